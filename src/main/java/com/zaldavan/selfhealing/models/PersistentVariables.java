/*
 * Stores string settings in Realm as key-value rows, one per unique Key. Values are plain strings,
 * so callers convert numbers or flags themselves.
 */
package com.zaldavan.selfhealing.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PersistentVariables extends RealmObject {

    @PrimaryKey
    private String Key;

    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
