/*
 * Maps one item of the same DynamoDB content table that PointsSettings uses, selected by its Name
 * hash key, to a Realm row that keeps only that name and its last-updated time. Both classes share
 * the table and its key, so only the Name passed to a load tells their items apart. The entry list
 * comes from the item's Values attribute but is marked @Ignore for Realm, so it is not restored
 * when the row is read back from Realm.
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
public class SupportedNGOs extends RealmObject {

    @PrimaryKey
    private String Name;

    private long LastUpdatedTime;

    @Ignore
    private List<SupportedNGOsMap> supportedNGOsMap;

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public List<SupportedNGOsMap> getSupportedNGOsMap() {
        return supportedNGOsMap;
    }

    public void setSupportedNGOsMap(List<SupportedNGOsMap> supportedNGOsMap) {
        this.supportedNGOsMap = supportedNGOsMap;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long Last) {
        this.LastUpdatedTime = Last;
    }
}
