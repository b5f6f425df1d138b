/*
 * Records one sign-up entry as a nested DynamoDB map: a channel name, a sign-up name, an update
 * time held as a long, and platform and active values held as raw ints whose codes are not defined
 * here.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class SignUpInfo {

    private String ChannelName;
    private long UpdatedTime;
    private String SignUpName;
    private int Platform;
    private int isActive;

    @DynamoDBAttribute(attributeName = "ChannelName")
    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    @DynamoDBAttribute(attributeName = "UpdatedTime")
    public long getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(long Update) {
        this.UpdatedTime = Update;
    }

    @DynamoDBAttribute(attributeName = "SignUpName")
    public String getSignUpName() {
        return SignUpName;
    }

    public void setSignUpName(String SignUpName) {
        this.SignUpName = SignUpName;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }

    /**
     * The accessor pair is named getActive and setActive, so the mapper sees a property called
     * active. This annotation is what keeps the stored attribute named isActive rather than a name
     * derived from the methods. Removing it would change the name that gets written.
     */
    @DynamoDBAttribute(attributeName = "isActive")
    public int getActive() {
        return isActive;
    }

    public void setActive(int isActive) {
        this.isActive = isActive;
    }
}
