/*
 * Maps one item of the DynamoDB table prod_StaticContent, found by its Name hash key. The item's
 * "Values" attribute is read as a list of UserRankInfo rows, and it carries a LastUpdatedTime
 * alongside.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

@DynamoDBTable(tableName = "prod_StaticContent")
public class TopLeaderboard {

    private List<UserRankInfo> userRanksMap;
    private String Name;
    private long LastUpdatedTime;

    /**
     * The list keeps the order it was stored in; nothing here sorts it, and each row carries its
     * own Rank.
     */
    @DynamoDBAttribute(attributeName = "Values")
    public List<UserRankInfo> getUserRanksMap() {
        return userRanksMap;
    }

    public void setUserRanksMap(List<UserRankInfo> userRanksMap) {
        this.userRanksMap = userRanksMap;
    }

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * LastUpdatedTime is a primitive long, so an item without this attribute reads as 0.
     */
    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }
}
