/*
 * Maps a named item of the prod_StaticContent DynamoDB table onto a Realm object. Name is both the
 * DynamoDB hash key and the Realm primary key, and LastUpdatedTime is kept in both stores. The
 * Values attribute is converted into a list of AdsSettingsMap documents.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

@DynamoDBTable(tableName = "prod_StaticContent")

public class AdsSettings extends RealmObject {
    @PrimaryKey
    private String Name;
    /**
     * Realm skips this list, so only the DynamoDB mapper fills it, from the Values attribute, and
     * it is not saved with the local object.
     */
    @Ignore
    private List<AdsSettingsMap> adsSettingsMap;
    private long LastUpdatedTime;

    @DynamoDBHashKey(attributeName = "Name")

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public List<AdsSettingsMap> getAdsSettingsMap() {
        return adsSettingsMap;
    }

    public void setAdsSettingsMap(List<AdsSettingsMap> adsSettingsMap) {
        this.adsSettingsMap = adsSettingsMap;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")

    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }

}
