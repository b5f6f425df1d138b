/*
 * Plain, unpersisted card record that neither Realm nor DynamoDB maps. It holds a subset of the
 * Cards fields plus thumbnail width and height and three boolean flags.
 */
package com.zaldavan.selfhealing.models;

public class CardsView {

    public String Name;
    public int PlayingOrReadingTime;
    public String ShareURL;
    public int SeqNo;
    public String ShortDescription;
    public String ThumbPhotoURL;
    public String Title;
    public int TypeOfCard;
    public int TypeOfTemplate;
    public int ThumbPhotoWidth;
    public int ThumbPhotoHeight;

    public boolean isShared;
    public boolean isLiked;
    public boolean isWatchLaterSet;

}
