// Stand-in for Realm's io.realm.internal.SharedRealm: the members the generated proxies name; no job runs through them here.
package io.realm.internal;

public final class SharedRealm {
    public String getPath() {
        return null;
    }

    public boolean hasTable(String name) {
        return false;
    }

    public Table getTable(String name) {
        return null;
    }
}
