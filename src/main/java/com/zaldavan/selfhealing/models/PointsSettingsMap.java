/*
 * Holds one points-list entry, an action name and the points it earns, which DynamoDB stores as a
 * nested map and Realm can also store as a row. As the Realm primary key, ActionName must be
 * unique among stored rows. PointsAllocated is a boxed Integer, so it can be null, and unboxing it
 * without a check throws.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class PointsSettingsMap extends RealmObject {

    @PrimaryKey
    public String ActionName;
    public Integer PointsAllocated;

    @DynamoDBAttribute(attributeName = "ActionName")
    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    @DynamoDBAttribute(attributeName = "PointsAllocated")
    public Integer getPointsAllocated() {
        return PointsAllocated;
    }

    public void setPointsAllocated(Integer pointsAllocated) {
        PointsAllocated = pointsAllocated;
    }

}
