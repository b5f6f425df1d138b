/*
 * Maps one item of the prod_Comments DynamoDB table to a bean. Each annotated getter names the
 * stored attribute, and the matching setter receives the loaded value. ID is the only key, so an
 * item is loaded, saved or deleted by ID alone. Because one class serves both kinds of row, a
 * loaded comment row keeps the count fields at 0 and a loaded count row keeps its text fields
 * null: the mapper skips attributes the item lacks.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

// A card's comment (ID "<CardID>_<n>") or its counts (ID "<CardID>_TotalComments")
@DynamoDBTable(tableName = "prod_Comments")
public class Comments {
    /**
     * Only key of the table. A save with a null ID fails, and a save with an existing ID
     * overwrites that item's modelled attributes.
     */
    private String ID;
    private String Comment;
    private String Name;
    private String Email;
    private String PhotoURL;
    private long CreatedTime;
    /**
     * This is an int rather than a boolean, so it is stored as a number attribute, and a missing
     * attribute loads as 0.
     */
    private int Marked;
    private String MarkedReason;
    /**
     * These two counters are primitives, so every save writes them, even as 0. Saving a comment
     * row through this bean therefore also stores TotalComments = 0 and InValidComments = 0 on it.
     */
    private int TotalComments;
    private int InValidComments;

    @DynamoDBHashKey(attributeName = "ID")
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @DynamoDBAttribute(attributeName = "Comment")
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    @DynamoDBAttribute(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @DynamoDBAttribute(attributeName = "Email")
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    @DynamoDBAttribute(attributeName = "PhotoURL")
    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    @DynamoDBAttribute(attributeName = "CreatedTime")
    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    @DynamoDBAttribute(attributeName = "Marked")
    public int getMarked() {
        return Marked;
    }

    public void setMarked(int marked) {
        Marked = marked;
    }

    @DynamoDBAttribute(attributeName = "MarkedReason")
    public String getMarkedReason() {
        return MarkedReason;
    }

    public void setMarkedReason(String markedReason) {
        MarkedReason = markedReason;
    }

    @DynamoDBAttribute(attributeName = "TotalComments")
    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    @DynamoDBAttribute(attributeName = "InValidComments")
    public int getInValidComments() {
        return InValidComments;
    }

    public void setInValidComments(int inValidComments) {
        InValidComments = inValidComments;
    }
}
