// Stand-in for Realm's io.realm.RealmModel: the marker interface of model classes, named by the generated proxies.
package io.realm;

public interface RealmModel {
}
