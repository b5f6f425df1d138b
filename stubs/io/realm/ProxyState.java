// Stand-in for Realm's io.realm.ProxyState: the state a generated proxy keeps; no job runs through it here.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;

    ProxyState(E model) {
    }

    void setConstructionFinished() {
        underConstruction = false;
    }

    boolean isUnderConstruction() {
        return underConstruction;
    }

    BaseRealm getRealm$realm() {
        return realm;
    }

    void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    Row getRow$realm() {
        return row;
    }

    void setRow$realm(Row row) {
        this.row = row;
    }

    boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /**
     * Drops its argument in this stub, where Realm's ProxyState stores the excluded field names.
     */
    void setExcludeFields$realm(List<String> excludeFields) {
    }
}
