/*
 * Holds one feedback record as a nested DynamoDB map with channel name, creation time, text,
 * platform and type. Each getter names its attribute, and the matching setter lets the mapper
 * rebuild the object on read. Unlike the list entry classes, it is not a Realm object, so it
 * exists only in memory.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class Feedbacks {
    private String ChannelName;
    private long CreatedTime;
    private String Feedback;
    /**
     * Platform is a primitive int and CreatedTime a long, so a stored map lacking them leaves 0 in
     * each.
     */
    private int Platform;
    private String Type;

    @DynamoDBAttribute(attributeName = "ChannelName")
    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    @DynamoDBAttribute(attributeName = "CreatedTime")
    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    @DynamoDBAttribute(attributeName = "Feedback")
    public String getFeedback() {
        return Feedback;
    }

    public void setFeedback(String Feedback) {
        this.Feedback = Feedback;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }


    @DynamoDBAttribute(attributeName = "Type")
    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
