/*
 * Declares accessors for a string ActionName and a boxed Integer PointsAllocated, whose type
 * allows null.
 */
package io.realm;

public interface PointsSettingsMapRealmProxyInterface {
    public String realmGet$ActionName();
    public void realmSet$ActionName(String value);
    public Integer realmGet$PointsAllocated();
    public void realmSet$PointsAllocated(Integer value);
}
