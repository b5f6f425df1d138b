/*
 * Declares paired accessors for a string Key and a string Value.
 */
package io.realm;

public interface PersistentVariablesRealmProxyInterface {
    public String realmGet$Key();
    public void realmSet$Key(String value);
    public String realmGet$Value();
    public void realmSet$Value(String value);
}
