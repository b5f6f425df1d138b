/*
 * Declares paired realmGet$ and realmSet$ accessors for eight fields of an ads setting entry.
 * Seven of the fields are strings and one, Platform, is a primitive int.
 */
package io.realm;

public interface AdsSettingsMapRealmProxyInterface {
    public String realmGet$AdPlaceHolderName();
    public void realmSet$AdPlaceHolderName(String value);
    public String realmGet$ChannelID();
    public void realmSet$ChannelID(String value);
    public String realmGet$ID();
    public void realmSet$ID(String value);
    /**
     * Platform is a primitive int, so unlike the string fields its type does not allow null.
     */
    public int realmGet$Platform();
    public void realmSet$Platform(int value);
    public String realmGet$Primary();
    public void realmSet$Primary(String value);
    public String realmGet$PrimaryAdID();
    public void realmSet$PrimaryAdID(String value);
    public String realmGet$Secondary();
    public void realmSet$Secondary(String value);
    public String realmGet$SecondaryAdID();
    public void realmSet$SecondaryAdID(String value);
}
