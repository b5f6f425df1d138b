/*
 * Records a source, its last active time and a token as a nested DynamoDB map. Annotated getters
 * name the attributes and the setters let the mapper fill the object.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class LastActiveSource {
    private String Source;
    private long LastActiveTime;
    private String token;

    @DynamoDBAttribute(attributeName = "LastActiveTime")
    public long getLastActiveTime() {
        return LastActiveTime;
    }

    public void setLastActiveTime(long LastActiveTime) {
        this.LastActiveTime = LastActiveTime;
    }


    @DynamoDBAttribute(attributeName = "Source")
    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    /**
     * The attribute name is lowercase "token", unlike the capitalised names beside it, so stored
     * data must use that exact key.
     */
    @DynamoDBAttribute(attributeName = "token")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
