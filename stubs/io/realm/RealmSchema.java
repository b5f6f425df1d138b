// Stand-in for Realm's io.realm.RealmSchema: the members the generated proxies name; no job runs through them here.
package io.realm;

import io.realm.internal.ColumnInfo;

class RealmSchema {
    boolean contains(String className) {
        return false;
    }

    RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    RealmObjectSchema get(String className) {
        return null;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
