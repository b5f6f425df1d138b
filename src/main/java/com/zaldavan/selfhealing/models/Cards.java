/*
 * Content card mapped to both the prod_StaticContent DynamoDB table and a local Realm table, so
 * the same object can be loaded from the server and saved on the device. Name is the key in both
 * places, and LastUpdatedTime is a long carried along with the content. The other fields describe
 * the card: media links, text, a sequence number, playing or reading time and two int type codes.
 * The DynamoDB mapping comes entirely from annotations on the getters, and the mapper pairs each
 * annotated getter with its setter to fill loaded items.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBTable(tableName = "prod_StaticContent")

public class Cards extends RealmObject {

    /**
     * This is the Realm primary key, and the same value is the DynamoDB hash key through getName,
     * so a card has one identity in both stores.
     */
    @PrimaryKey
    private String Name;

    private long LastUpdatedTime;
    private int PlayingOrReadingTime;
    private String ShareURL;
    private String AudioS3Details;
    private String AudioURL;
    private String VideoURL;
    /**
     * The sequence number is stored as read, and this class applies no ordering by it.
     */
    private int SeqNo;
    private String ShortDescription;
    private String ThumbPhotoURL;
    private String Title;
    /**
     * TypeOfCard and TypeOfTemplate are raw int codes copied as read, and this class neither
     * checks nor interprets them.
     */
    private int TypeOfCard;
    private int TypeOfTemplate;
    private String AndroidContentURL;
    private String IOSContentURL;
    private String WebContentURL;
    /**
     * A single String holds all the photo links. Nothing here splits it, so callers get the raw
     * text exactly as stored.
     */
    private String PhotosURLsWithComma;

    /**
     * Realm and the DynamoDB mapper both need this public no-argument constructor to create
     * instances by reflection.
     */
    public Cards() {
    }

    @DynamoDBAttribute(attributeName = "ShareURL")
    public String getShareURL() {
        return ShareURL;
    }

    public void setShareURL(String shareURL) {
        ShareURL = shareURL;
    }

    @DynamoDBAttribute(attributeName = "AudioS3Details")
    public String getAudioS3Details() {
        return AudioS3Details;
    }

    public void setAudioS3Details(String audioS3Details) {
        AudioS3Details = audioS3Details;
    }

    @DynamoDBAttribute(attributeName = "AudioURL")
    public String getAudioURL() {
        return AudioURL;
    }

    public void setAudioURL(String audioURL) {
        AudioURL = audioURL;
    }

    @DynamoDBAttribute(attributeName = "VideoURL")
    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    @DynamoDBHashKey(attributeName = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The LastUpdatedTime attribute is read as a long, and this class does not fix its unit.
     */
    @DynamoDBAttribute(attributeName = "LastUpdatedTime")
    public long getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }

    @DynamoDBAttribute(attributeName = "PlayingOrReadingTime")
    public int getPlayingOrReadingTime() {
        return PlayingOrReadingTime;
    }

    public void setPlayingOrReadingTime(int playingOrReadingTime) {
        PlayingOrReadingTime = playingOrReadingTime;
    }

    @DynamoDBAttribute(attributeName = "SeqNo")
    public int getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(int seqNo) {
        SeqNo = seqNo;
    }

    @DynamoDBAttribute(attributeName = "ShortDescription")
    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    @DynamoDBAttribute(attributeName = "ThumbPhotoURL")
    public String getThumbPhotoURL() {
        return ThumbPhotoURL;
    }

    public void setThumbPhotoURL(String thumbPhotoURL) {
        ThumbPhotoURL = thumbPhotoURL;
    }

    @DynamoDBAttribute(attributeName = "Title")
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @DynamoDBAttribute(attributeName = "TypeOfCard")
    public int getTypeOfCard() {
        return TypeOfCard;
    }

    public void setTypeOfCard(int typeOfCard) {
        TypeOfCard = typeOfCard;
    }

    @DynamoDBAttribute(attributeName = "TypeOfTemplate")
    public int getTypeOfTemplate() {
        return TypeOfTemplate;
    }

    public void setTypeOfTemplate(int typeOfTemplate) {
        TypeOfTemplate = typeOfTemplate;
    }

    @DynamoDBAttribute(attributeName = "AndroidContentURL")
    public String getAndroidContentURL() {
        return AndroidContentURL;
    }

    public void setAndroidContentURL(String androidContentURL) {
        AndroidContentURL = androidContentURL;
    }

    @DynamoDBAttribute(attributeName = "IOSContentURL")
    public String getIOSContentURL() {
        return IOSContentURL;
    }

    /**
     * The parameter shadows the field of the same name, so the assignment has to go through this.
     */
    public void setIOSContentURL(String IOSContentURL) {
        this.IOSContentURL = IOSContentURL;
    }

    @DynamoDBAttribute(attributeName = "WebContentURL")
    public String getWebContentURL() {
        return WebContentURL;
    }

    public void setWebContentURL(String webContentURL) {
        WebContentURL = webContentURL;
    }

    @DynamoDBAttribute(attributeName = "PhotosURLsWithComma")
    public String getPhotosURLsWithComma() {
        return PhotosURLsWithComma;
    }

    public void setPhotosURLsWithComma(String photosURLsWithComma) {
        PhotosURLsWithComma = photosURLsWithComma;
    }
}
