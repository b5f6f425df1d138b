/*
 * Maps one item of the DynamoDB table prod_StaticContent, found by its Name hash key. The item's
 * "Values" attribute becomes a list of TimeConfigurationsMap entries, and its "GlobalSettings"
 * attribute becomes a list of GlobalSettingsMap entries.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

@DynamoDBTable(tableName = "prod_StaticContent")
public class TimeConfigurations {
    private String Name;
    private List<TimeConfigurationsMap> timeConfigurationsMaps;
    private List<GlobalSettingsMap> globalSettingsMap;

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * TopLeaderboard maps the same table and the same "Values" attribute name to a list of a
     * different element type. Each class therefore has to be loaded with the Name of an item whose
     * Values hold its element shape.
     */
    @DynamoDBAttribute(attributeName = "Values")
    public List<TimeConfigurationsMap> getTimeConfigurationsMaps() {
        return timeConfigurationsMaps;
    }

    public void setTimeConfigurationsMaps(List<TimeConfigurationsMap> timeConfigurationsMaps) {
        this.timeConfigurationsMaps = timeConfigurationsMaps;
    }

    @DynamoDBAttribute(attributeName = "GlobalSettings")
    public List<GlobalSettingsMap> getGlobalSettingsMap() {
        return globalSettingsMap;
    }

    public void setGlobalSettingsMap(List<GlobalSettingsMap> globalSettingsMap) {
        this.globalSettingsMap = globalSettingsMap;
    }
}
