/*
 * Declares paired accessors for a string Name and a long LastUpdatedTime.
 */
package io.realm;

public interface FAQRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public long realmGet$LastUpdatedTime();
    public void realmSet$LastUpdatedTime(long value);
}
