/*
 * Maps a prod_GroupMembers item keyed only by GroupName, whose member list is stored as a list of
 * nested maps, one for each Members object.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

// Members of a group in one month: hash key <GroupName>_<month>_<year>
@DynamoDBTable(tableName = "prod_GroupMembers")
public class GroupMembers {
    private String GroupName;
    /**
     * A save with a null list removes MembersList from the item rather than storing an empty list.
     */
    private List<Members> membersList;

    @DynamoDBHashKey(attributeName = "GroupName")
    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    @DynamoDBAttribute(attributeName = "MembersList")
    public List<Members> getMembersList() {
        return membersList;
    }

    public void setMembersList(List<Members> membersList) {
        this.membersList = membersList;
    }
}
