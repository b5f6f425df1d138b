/*
 * Declares paired accessors for six string fields and one int Platform of a listed app entry. Each
 * field is read through realmGet$ and written through realmSet$.
 */
package io.realm;

public interface DownloadOurOtherAppsMapRealmProxyInterface {
    public String realmGet$ChannelID();
    public void realmSet$ChannelID(String value);
    public String realmGet$ChannelAbbreviation();
    public void realmSet$ChannelAbbreviation(String value);
    public String realmGet$AppName();
    public void realmSet$AppName(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public String realmGet$AppStoreURL();
    public void realmSet$AppStoreURL(String value);
    public String realmGet$AppIconURL();
    public void realmSet$AppIconURL(String value);
    /**
     * Platform is the only primitive field here, so its type does not allow null.
     */
    public int realmGet$Platform();
    public void realmSet$Platform(int value);
}
