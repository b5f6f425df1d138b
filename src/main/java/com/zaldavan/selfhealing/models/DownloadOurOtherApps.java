/*
 * Maps one item of the prod_StaticContent table, selected by its Name hash key, whose "Values"
 * attribute is a list of app entries. The same object is also a Realm object keyed by that Name,
 * but Realm keeps only Name and LastUpdatedTime. The list lives on the instance the DynamoDB
 * mapper filled.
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
public class DownloadOurOtherApps extends RealmObject {
    @PrimaryKey
    private String Name;
    private long LastUpdatedTime;
    /**
     * Realm does not persist this list, so it exists only on the instance the mapper loaded, not
     * in the local store.
     */
    @Ignore
    private List<DownloadOurOtherAppsMap> downloadOurOtherAppsMap;

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public List<DownloadOurOtherAppsMap> getDownloadOurOtherAppsMap() {
        return downloadOurOtherAppsMap;
    }

    public void setDownloadOurOtherAppsMap(List<DownloadOurOtherAppsMap> downloadOurOtherAppsMap) {
        this.downloadOurOtherAppsMap = downloadOurOtherAppsMap;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long LastUpdatedTime) {
        this.LastUpdatedTime = LastUpdatedTime;
    }
}
