/*
 * Has the same shape as AdsSettings on the same prod_StaticContent table. It is a Name-keyed item
 * whose Values attribute becomes a list of BadgeSettingsMap entries. Name is both the DynamoDB
 * hash key and the Realm primary key, and LastUpdatedTime is kept in both stores.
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

public class BadgeSettings extends RealmObject {
    @PrimaryKey
    private String Name;
    /**
     * Realm skips this list, so only the DynamoDB mapper fills it, from Values, and it is not
     * saved with the local object.
     */
    @Ignore
    private List<BadgeSettingsMap> badgeSettingsMap;
    private long LastUpdatedTime;

    @DynamoDBHashKey(attributeName = "Name")

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public List<BadgeSettingsMap> getBadgeSettingsMap() {
        return badgeSettingsMap;
    }

    public void setBadgeSettingsMap(List<BadgeSettingsMap> badgeSettingsMap) {
        this.badgeSettingsMap = badgeSettingsMap;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")

    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }

}
