/*
 * Holds one nested DynamoDB document from the Values list of TimeConfigurations: a content name, a
 * last-updated time and a sequence number.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class TimeConfigurationsMap {
    /**
     * ContentName and LastUpdatedTime are public, so callers can change them without the setters;
     * SeqNo is reachable only through its accessors.
     */
    public String ContentName;
    public long LastUpdatedTime;
    private int SeqNo;

    @DynamoDBAttribute(attributeName = "ContentName")
    public String getContentName() {
        return ContentName;
    }

    public void setContentName(String contentName) {
        ContentName = contentName;
    }

    /**
     * Primitive types mean an entry that lacks this attribute, or SeqNo, is left at the Java
     * default of 0 rather than null.
     */
    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }

    @DynamoDBAttribute(attributeName = "SeqNo")
    public int getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(int seqNo) {
        SeqNo = seqNo;
    }
}
