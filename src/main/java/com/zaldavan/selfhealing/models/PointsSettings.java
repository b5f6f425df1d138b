/*
 * Maps one item of the shared DynamoDB content table, selected by its Name hash key, to a Realm
 * row that keeps only that name and its last-updated time. The per-action point list comes from
 * the item's Values attribute but is marked @Ignore for Realm. It therefore exists only on the
 * Java object, such as one the mapper has just loaded, and is not restored when the row is read
 * back from Realm.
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
public class PointsSettings extends RealmObject {

    @PrimaryKey
    private String Name;

    private long LastUpdatedTime;

    @Ignore
    private List<PointsSettingsMap> pointsSettingsMap;

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public List<PointsSettingsMap> getPointsSettingsMap() {
        return pointsSettingsMap;
    }

    public void setPointsSettingsMap(List<PointsSettingsMap> pointsSettingsMap) {
        this.pointsSettingsMap = pointsSettingsMap;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long Last) {
        this.LastUpdatedTime = Last;
    }
}
