/*
 * Nested DynamoDB document that pairs one badge title with an Integer points threshold, and can be
 * stored in Realm keyed by that title.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class BadgeSettingsMap extends RealmObject {
    @PrimaryKey
    private String BadgeTitle;
    /**
     * This is a boxed Integer, so a missing PointsLessThan key can stay null instead of turning
     * into zero.
     */
    private Integer PointsLessThan;

    @DynamoDBAttribute(attributeName = "BadgeTitle")
    public String getBadgeTitle() {
        return BadgeTitle;
    }

    public void setBadgeTitle(String badgeTitle) {
        BadgeTitle = badgeTitle;
    }

    @DynamoDBAttribute(attributeName = "PointsLessThan")
    public Integer getPointsLessThan() {
        return PointsLessThan;
    }

    public void setPointsLessThan(Integer pointsLessThan) {
        PointsLessThan = pointsLessThan;
    }

}
