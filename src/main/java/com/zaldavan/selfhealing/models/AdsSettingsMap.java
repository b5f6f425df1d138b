/*
 * One entry of the Values list inside an AdsSettings item. @DynamoDBDocument makes the mapper
 * convert it as a nested map rather than as an item of its own table, and each getter names the
 * map key it reads. It also extends RealmObject with ID as primary key, so an entry stored in
 * Realm becomes its own object keyed by ID, apart from the parent's ignored list.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class AdsSettingsMap extends RealmObject {
    /**
     * This is the Realm primary key, so two entries with the same ID cannot both exist in the
     * local database.
     */
    @PrimaryKey
    public String ID;
    public String Primary;
    /**
     * Platform is a plain int copied from the Platform key, and this class gives its values no
     * meaning.
     */
    public int Platform;
    public String PrimaryAdID;
    public String Secondary;
    public String SecondaryAdID;
    public String AdPlaceHolderName;
    public String ChannelID;
    /**
     * The attribute names match the public field names exactly, including case, because they are
     * the keys of the stored nested map.
     */
    @DynamoDBAttribute(attributeName = "ID")
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @DynamoDBAttribute(attributeName = "ChannelID")
    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    @DynamoDBAttribute(attributeName = "AdPlaceHolderName")
    public String getAdPlaceHolderName() {
        return AdPlaceHolderName;
    }

    public void setAdPlaceHolderName(String adPlaceHolderName) {
        AdPlaceHolderName = adPlaceHolderName;
    }

    @DynamoDBAttribute(attributeName = "Primary")
    public String getPrimary() {
        return Primary;
    }

    public void setPrimary(String primary) {
        Primary = primary;
    }

    @DynamoDBAttribute(attributeName = "PrimaryAdID")
    public String getPrimaryAdID() {
        return PrimaryAdID;
    }

    public void setPrimaryAdID(String primaryAdID) {
        PrimaryAdID = primaryAdID;
    }

    @DynamoDBAttribute(attributeName = "Secondary")
    public String getSecondary() {
        return Secondary;
    }

    public void setSecondary(String secondary) {
        Secondary = secondary;
    }

    @DynamoDBAttribute(attributeName = "SecondaryAdID")
    public String getSecondaryAdID() {
        return SecondaryAdID;
    }

    public void setSecondaryAdID(String secondaryAdID) {
        SecondaryAdID = secondaryAdID;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

}
