/*
 * Maps one user's row in prod_UsersDetails, where an item is identified by the pair ID and Range.
 * Loading therefore needs both keys, and two rows may share an ID as long as their Range values
 * differ. Besides the profile fields, the row carries running totals and two nested values:
 * ProgressValues and a list of LastActiveSource.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

@DynamoDBTable(tableName = "prod_UsersDetails")
public class UsersDetails {
    private String ID;
    /**
     * Range key. Being a primitive, it is 0 unless set, so a save without setRange writes the row
     * whose key is (ID, 0).
     */
    private int Range;
    private String Name;
    private String Password;
    private String PhotoURL;
    /**
     * Gender and SignUpBy are int codes whose meaning is set by callers. An item without either
     * attribute loads it as 0.
     */
    private int Gender;
    private int SignUpBy;
    private long CreatedTime;
    /**
     * All totals are ints, so every save writes them, 0 included. For example, a bean holding only
     * ID, Range and Name, saved over an existing user, writes TotalCollectedPoints = 0 and
     * TotalTimeOfMeditation = 0 to the stored row.
     */
    private int TotalCollectedPoints;
    private int TotalTimeOfMeditation;
    /**
     * When this field or the list below is null at save time, that attribute is removed from the
     * item. Both stay null after a load when the item has no such attribute.
     */
    private ProgressValues progressValues;
    private List<LastActiveSource> lastActiveSourceList;

    @DynamoDBHashKey(attributeName = "ID")
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @DynamoDBRangeKey(attributeName = "Range")
    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        Range = range;
    }

    @DynamoDBAttribute(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @DynamoDBAttribute(attributeName = "Password")
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    @DynamoDBAttribute(attributeName = "PhotoURL")
    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    @DynamoDBAttribute(attributeName = "Gender")
    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    @DynamoDBAttribute(attributeName = "SignUpBy")
    public int getSignUpBy() {
        return SignUpBy;
    }

    public void setSignUpBy(int signUpBy) {
        SignUpBy = signUpBy;
    }

    @DynamoDBAttribute(attributeName = "CreatedTime")
    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    @DynamoDBAttribute(attributeName = "TotalCollectedPoints")
    public int getTotalCollectedPoints() {
        return TotalCollectedPoints;
    }

    public void setTotalCollectedPoints(int totalCollectedPoints) {
        TotalCollectedPoints = totalCollectedPoints;
    }

    @DynamoDBAttribute(attributeName = "TotalTimeOfMeditation")
    public int getTotalTimeOfMeditation() {
        return TotalTimeOfMeditation;
    }

    public void setTotalTimeOfMeditation(int totalTimeOfMeditation) {
        TotalTimeOfMeditation = totalTimeOfMeditation;
    }

    @DynamoDBAttribute(attributeName = "ProgressValues")
    public ProgressValues getProgressValues() {
        return progressValues;
    }

    public void setProgressValues(ProgressValues progressValues) {
        this.progressValues = progressValues;
    }

    @DynamoDBAttribute(attributeName = "LastActiveSourceList")
    public List<LastActiveSource> getLastActiveSourceList() {
        return lastActiveSourceList;
    }

    public void setLastActiveSourceList(List<LastActiveSource> lastActiveSourceList) {
        this.lastActiveSourceList = lastActiveSourceList;
    }
}
