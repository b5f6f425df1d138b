/*
 * Declares accessors for a string BadgeTitle and a boxed Integer PointsLessThan, whose type allows
 * null.
 */
package io.realm;

public interface BadgeSettingsMapRealmProxyInterface {
    public String realmGet$BadgeTitle();
    public void realmSet$BadgeTitle(String value);
    public Integer realmGet$PointsLessThan();
    public void realmSet$PointsLessThan(Integer value);
}
