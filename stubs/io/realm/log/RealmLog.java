// Stand-in for Realm's io.realm.log.RealmLog: the logger the generated proxies name; it logs nothing here.
package io.realm.log;

public final class RealmLog {
    public static void debug(String message, Object... args) {
    }
}
