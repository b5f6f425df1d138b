/*
 * Describes one entry of the app list nested under "Values". It is both a DynamoDB map element and
 * a Realm object, so an instance read from the remote item can then be stored locally. Each field
 * is public and is also exposed through an annotated getter and a plain setter; the mapper takes
 * the attribute name from the getter and writes through the paired setter.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class DownloadOurOtherAppsMap extends RealmObject {
    /**
     * Realm treats AppStoreURL as unique, so two list entries with the same store URL cannot exist
     * as separate local rows.
     */
    @PrimaryKey
    public String AppStoreURL;
    public String AppName;
    public String AppIconURL;
    public String ChannelAbbreviation;
    public String ChannelID;
    public String Description;
    /**
     * Platform is a primitive int, so an entry without that attribute keeps 0.
     */
    public int Platform;


    @DynamoDBAttribute(attributeName = "ChannelAbbreviation")
    public String getChannelAbbreviation() {
        return ChannelAbbreviation;
    }

    public void setChannelAbbreviation(String channelAbbreviation) {
        ChannelAbbreviation = channelAbbreviation;
    }

    @DynamoDBAttribute(attributeName = "ChannelID")
    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String ChannelID) {
        this.ChannelID = ChannelID;
    }

    @DynamoDBAttribute(attributeName = "AppStoreURL")
    public String getAppStoreURL() {
        return AppStoreURL;
    }

    public void setAppStoreURL(String AppStoreURL) {
        this.AppStoreURL = AppStoreURL;
    }


    @DynamoDBAttribute(attributeName = "AppName")
    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    @DynamoDBAttribute(attributeName = "AppIconURL")
    public String getAppIconURL() {
        return AppIconURL;
    }

    public void setAppIconURL(String AppIconURL) {
        this.AppIconURL = AppIconURL;
    }

    @DynamoDBAttribute(attributeName = "Description")
    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }




}
