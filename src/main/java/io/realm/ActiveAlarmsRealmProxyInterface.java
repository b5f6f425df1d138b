/*
 * Declares paired getters and setters for four string fields, each read through realmGet$ and
 * written through realmSet$ under the same name.
 */
package io.realm;

public interface ActiveAlarmsRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$timeString();
    public void realmSet$timeString(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$TypeOfCardAndTemplate();
    public void realmSet$TypeOfCardAndTemplate(String value);
}
