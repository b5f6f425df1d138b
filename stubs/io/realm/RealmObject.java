// Stand-in for Realm's io.realm.RealmObject: base class of models; a managed instance knows its in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    // Set when this instance becomes the stored (managed) copy; null while unmanaged or after deletion.
    transient Realm.Store realmStore;

    public final void deleteFromRealm() {
        Realm.Store store = realmStore;
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(this);
    }

    // Named by the generated proxies only (no job runs through it).
    static boolean isValid(RealmModel object) {
        // Always true, even after deletion, unlike Realm.
        return true;
    }
}
