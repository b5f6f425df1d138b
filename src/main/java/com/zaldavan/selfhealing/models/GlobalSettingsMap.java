/*
 * Maps one named integer setting, both as a nested DynamoDB map element and as a Realm object
 * keyed by VariableName, so each name occurs at most once locally.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class GlobalSettingsMap extends RealmObject {
    @PrimaryKey
    public String VariableName;
    /**
     * Integer rather than int, so a setting with no stored value stays null instead of becoming 0.
     */
    public Integer VariableValue;

    @DynamoDBAttribute(attributeName = "VariableName")
    public String getVariableName() {
        return VariableName;
    }

    public void setVariableName(String VariableName) {
        this.VariableName = VariableName;
    }

    @DynamoDBAttribute(attributeName = "VariableValue")
    public Integer getVariableValue() {
        return VariableValue;
    }

    public void setVariableValue(Integer VariableValue) {
        this.VariableValue = VariableValue;
    }
}
