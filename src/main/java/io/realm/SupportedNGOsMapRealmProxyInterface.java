/*
 * Declares paired realmGet$ and realmSet$ accessors for seven string fields of one supported
 * entry. Every field is a reference type, so the type of each getter allows null.
 */
package io.realm;

public interface SupportedNGOsMapRealmProxyInterface {
    public String realmGet$NgoID();
    public void realmSet$NgoID(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public String realmGet$PhotoURL();
    public void realmSet$PhotoURL(String value);
    public String realmGet$VideoID();
    public void realmSet$VideoID(String value);
    public String realmGet$WebURL();
    public void realmSet$WebURL(String value);
    public String realmGet$DonationURL();
    public void realmSet$DonationURL(String value);
}
