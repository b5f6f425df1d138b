// Stand-in for Realm's io.realm.RealmObjectSchema: the members the generated proxies name; no job runs through them here.
package io.realm;

class RealmObjectSchema {
    void add(String fieldName, RealmFieldType fieldType, boolean primary, boolean indexed, boolean required) {
    }
}
