// Stand-in for Realm's io.realm.RealmResults: a snapshot list of managed objects, in insertion order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Unlike Realm's live results, this list never updates.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
