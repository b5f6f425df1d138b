/*
 * Declares accessors for a string VariableName and a boxed Integer VariableValue, whose type
 * allows null.
 */
package io.realm;

public interface GlobalSettingsMapRealmProxyInterface {
    public String realmGet$VariableName();
    public void realmSet$VariableName(String value);
    public Integer realmGet$VariableValue();
    public void realmSet$VariableValue(Integer value);
}
