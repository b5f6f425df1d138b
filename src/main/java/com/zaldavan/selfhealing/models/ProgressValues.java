/*
 * Carries a user's progress totals as a nested DynamoDB map inside another mapped item. It is not
 * a Realm class and has no key of its own. The mapper pairs each annotated getter with the setter
 * of the same property and reads or writes the attribute named in the annotation, which here
 * always matches the field name. Every value is a primitive int, so an attribute missing from the
 * stored map leaves its field at 0, and a stored total can never be null.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class ProgressValues {
    /**
     * Unlike OfflinePendingProgressSync, this document has donated, redeemable and meditation
     * totals but no collected-points total and no email, so the two classes cannot be copied field
     * for field.
     */
    private int TotalDonatedPoints;
    private int TotalCardsViewed;
    private int TotalMeditationsCompleted;
    private int TotalCalmingMusicCompleted;
    private int TotalComments;
    private int TotalLikes;
    private int TotalQuickTipReads;
    /**
     * Nothing here ties the redeemable and donated totals together, so keeping them consistent is
     * up to the code that sets them.
     */
    private int TotalRedeemablePoints;
    private int TotalScienceBehindItReads;
    private int TotalSessionsCompleted;
    private int TotalShares;
    private int TotalTimeofPlayingCalmingMusic;
    private int TotalTimeofPlayingSessions;

    /**
     * The stored attribute name comes from this annotation, not from the method name. The mapper
     * still finds the setter through the getter's property name, so a getter and its setter must
     * be renamed as a pair.
     */
    @DynamoDBAttribute(attributeName = "TotalDonatedPoints")
    public int getTotalDonatedPoints() {
        return TotalDonatedPoints;
    }

    public void setTotalDonatedPoints(int totalDonatedPoints) {
        TotalDonatedPoints = totalDonatedPoints;
    }

    @DynamoDBAttribute(attributeName = "TotalCardsViewed")
    public int getTotalCardsViewed() {
        return TotalCardsViewed;
    }

    public void setTotalCardsViewed(int totalCardsViewed) {
        TotalCardsViewed = totalCardsViewed;
    }

    @DynamoDBAttribute(attributeName = "TotalMeditationsCompleted")
    public int getTotalMeditationsCompleted() {
        return TotalMeditationsCompleted;
    }

    public void setTotalMeditationsCompleted(int totalMeditationsCompleted) {
        TotalMeditationsCompleted = totalMeditationsCompleted;
    }

    @DynamoDBAttribute(attributeName = "TotalCalmingMusicCompleted")
    public int getTotalCalmingMusicCompleted() {
        return TotalCalmingMusicCompleted;
    }

    public void setTotalCalmingMusicCompleted(int totalCalmingMusicCompleted) {
        TotalCalmingMusicCompleted = totalCalmingMusicCompleted;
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

    @DynamoDBAttribute(attributeName = "TotalQuickTipReads")
    public int getTotalQuickTipReads() {
        return TotalQuickTipReads;
    }

    public void setTotalQuickTipReads(int totalQuickTipReads) {
        TotalQuickTipReads = totalQuickTipReads;
    }

    @DynamoDBAttribute(attributeName = "TotalRedeemablePoints")
    public int getTotalRedeemablePoints() {
        return TotalRedeemablePoints;
    }

    public void setTotalRedeemablePoints(int totalRedeemablePoints) {
        TotalRedeemablePoints = totalRedeemablePoints;
    }

    @DynamoDBAttribute(attributeName = "TotalScienceBehindItReads")
    public int getTotalScienceBehindItReads() {
        return TotalScienceBehindItReads;
    }

    public void setTotalScienceBehindItReads(int totalScienceBehindItReads) {
        TotalScienceBehindItReads = totalScienceBehindItReads;
    }

    @DynamoDBAttribute(attributeName = "TotalSessionsCompleted")
    public int getTotalSessionsCompleted() {
        return TotalSessionsCompleted;
    }

    public void setTotalSessionsCompleted(int totalSessionsCompleted) {
        TotalSessionsCompleted = totalSessionsCompleted;
    }

    @DynamoDBAttribute(attributeName = "TotalShares")
    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    @DynamoDBAttribute(attributeName = "TotalTimeofPlayingCalmingMusic")
    public int getTotalTimeofPlayingCalmingMusic() {
        return TotalTimeofPlayingCalmingMusic;
    }

    public void setTotalTimeofPlayingCalmingMusic(int totalTimeofPlayingCalmingMusic) {
        TotalTimeofPlayingCalmingMusic = totalTimeofPlayingCalmingMusic;
    }

    /**
     * The time totals are ints like the counts, with no unit fixed in this class, so long running
     * times bring them closer to the int maximum.
     */
    @DynamoDBAttribute(attributeName = "TotalTimeofPlayingSessions")
    public int getTotalTimeofPlayingSessions() {
        return TotalTimeofPlayingSessions;
    }

    public void setTotalTimeofPlayingSessions(int totalTimeofPlayingSessions) {
        TotalTimeofPlayingSessions = totalTimeofPlayingSessions;
    }
}
