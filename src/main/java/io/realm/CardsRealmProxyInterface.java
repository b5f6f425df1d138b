/*
 * Declares paired realmGet$ and realmSet$ accessors for the stored fields of a card. These are
 * text and URL strings, int sequence, type and time values, and one long update time. Every getter
 * has a setter that takes the same type, so a value that is read can be passed back unchanged.
 */
package io.realm;

public interface CardsRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$AudioS3Details();
    public void realmSet$AudioS3Details(String value);
    public String realmGet$AndroidContentURL();
    public void realmSet$AndroidContentURL(String value);
    public String realmGet$IOSContentURL();
    public void realmSet$IOSContentURL(String value);
    public String realmGet$WebContentURL();
    public void realmSet$WebContentURL(String value);
    /**
     * SeqNo is a primitive int, so its type, unlike that of the string fields before it, does not
     * allow null.
     */
    public int realmGet$SeqNo();
    public void realmSet$SeqNo(int value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$ShortDescription();
    public void realmSet$ShortDescription(String value);
    public String realmGet$ThumbPhotoURL();
    public void realmSet$ThumbPhotoURL(String value);
    public String realmGet$PhotosURLsWithComma();
    public void realmSet$PhotosURLsWithComma(String value);
    public String realmGet$VideoURL();
    public void realmSet$VideoURL(String value);
    public String realmGet$AudioURL();
    public void realmSet$AudioURL(String value);
    public String realmGet$ShareURL();
    public void realmSet$ShareURL(String value);
    /**
     * LastUpdatedTime is the only long here and is wider than the int fields that follow.
     */
    public long realmGet$LastUpdatedTime();
    public void realmSet$LastUpdatedTime(long value);
    public int realmGet$TypeOfCard();
    public void realmSet$TypeOfCard(int value);
    public int realmGet$PlayingOrReadingTime();
    public void realmSet$PlayingOrReadingTime(int value);
    public int realmGet$TypeOfTemplate();
    public void realmSet$TypeOfTemplate(int value);
}
