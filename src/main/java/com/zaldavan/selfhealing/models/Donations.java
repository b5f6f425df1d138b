/*
 * Holds one donation record as a nested DynamoDB map. Each field is mapped to an attribute of the
 * same name through its annotated getter, and the matching setter lets the mapper fill the object
 * when it reads.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class Donations {
    private String ChannelName;
    /**
     * CreatedTime is a long stored as a DynamoDB number, so a map without it leaves 0 here.
     */
    private long CreatedTime;
    private String NGOID;
    /**
     * Platform and Points are primitive ints, so an attribute absent from the stored map leaves
     * them at 0 rather than null.
     */
    private int Platform, Points;


    @DynamoDBAttribute(attributeName = "ChannelName")
    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    @DynamoDBAttribute(attributeName = "CreatedTime")
    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    @DynamoDBAttribute(attributeName = "NGOID")
    public String getNGOID() {
        return NGOID;
    }

    public void setNGOID(String NGOID) {
        this.NGOID = NGOID;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    @DynamoDBAttribute(attributeName = "Points")
    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }
}
