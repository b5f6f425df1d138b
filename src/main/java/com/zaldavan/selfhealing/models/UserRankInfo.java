/*
 * Holds one user's row inside the TopLeaderboard Values list: identity fields (ID, Name,
 * PhotoURL), a Rank and seven integer totals. It is a nested DynamoDB document with no key of its
 * own. The totals start at 0, and Rank defaults to 0 as a Java int, so an attribute missing from
 * the stored map reads as zero.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class UserRankInfo {
    private String Name;
    private String PhotoURL;
    private int Rank;
    /**
     * All counters are int, so each total is limited to the int range, with a maximum of
     * 2147483647.
     */
    private int TotalCollectedPoints = 0;
    private int TotalTimeOfMeditation = 0;
    private int TotalMeditationsCompleted = 0;
    private int TotalDonatedPoints = 0;
    private int TotalComments = 0;
    private int TotalLikes = 0;
    private int TotalShares = 0;
    /**
     * ID is an ordinary attribute here, not a hash key, because this class only appears nested
     * inside another item.
     */
    private String ID;

    @DynamoDBAttribute(attributeName = "PhotoURL")
    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    @DynamoDBAttribute(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @DynamoDBAttribute(attributeName = "TotalCollectedPoints")
    public int getTotalCollectedPoints() {
        return TotalCollectedPoints;
    }

    public void setTotalCollectedPoints(int totalCollectedPoints) {
        this.TotalCollectedPoints = totalCollectedPoints;
    }

    @DynamoDBAttribute(attributeName = "TotalTimeOfMeditation")
    public int getTotalTimeOfMeditation() {
        return TotalTimeOfMeditation;
    }

    public void setTotalTimeOfMeditation(int totalTimeOfMeditation) {
        this.TotalTimeOfMeditation = totalTimeOfMeditation;
    }

    @DynamoDBAttribute(attributeName = "TotalMeditationsCompleted")
    public int getTotalMeditationsCompleted() {
        return TotalMeditationsCompleted;
    }

    public void setTotalMeditationsCompleted(int totalMeditationsCompleted) {
        this.TotalMeditationsCompleted = totalMeditationsCompleted;
    }

    @DynamoDBAttribute(attributeName = "TotalDonatedPoints")
    public int getTotalDonatedPoints() {
        return TotalDonatedPoints;
    }

    public void setTotalDonatedPoints(int totalDonatedPoints) {
        TotalDonatedPoints = totalDonatedPoints;
    }

    @DynamoDBAttribute(attributeName = "TotalComments")
    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    @DynamoDBAttribute(attributeName = "TotalLikes")
    public int getTotalLikes() {
        return TotalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        TotalLikes = totalLikes;
    }

    @DynamoDBAttribute(attributeName = "TotalShares")
    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    @DynamoDBAttribute(attributeName = "ID")
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Rank is taken as stored; nothing in this class derives it from the totals.
     */
    @DynamoDBAttribute(attributeName = "Rank")
    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }
}
