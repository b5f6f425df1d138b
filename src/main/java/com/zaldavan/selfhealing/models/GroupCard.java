/*
 * Maps a prod_StaticContent item, chosen by its Name hash key, that carries a URL, a "Values" list
 * of GroupItem entries, a "Quotes" list and a LastUpdatedTime. It shares both the table and the
 * "Values" attribute name with FAQ and DownloadOurOtherApps, so the element type the list is read
 * into depends on which class loads the item. It is not a Realm object, so nothing here is stored
 * locally.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.ArrayList;

@DynamoDBTable(tableName = "prod_StaticContent")
public class GroupCard {
    private String Name, URL;
    private ArrayList<GroupItem> groupItemArrayList;
    private ArrayList<Quotes> quotesArrayList;
    /**
     * A long, so an item without LastUpdatedTime reads as 0.
     */
    private long LastUpdatedTime;


    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @DynamoDBAttribute(attributeName = "URL")
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @DynamoDBAttribute(attributeName = "Values")
    public ArrayList<GroupItem> getGroupItemArrayList() {
        return groupItemArrayList;
    }

    public void setGroupItemArrayList(ArrayList<GroupItem> groupItemArrayList) {
        this.groupItemArrayList = groupItemArrayList;
    }

    @DynamoDBAttribute(attributeName = "Quotes")
    public ArrayList<Quotes> getQuotesArrayList() {
        return quotesArrayList;
    }

    public void setQuotesArrayList(ArrayList<Quotes> quotesArrayList) {
        this.quotesArrayList = quotesArrayList;
    }

    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long LastUpdatedTime) {
        this.LastUpdatedTime = LastUpdatedTime;
    }
}
