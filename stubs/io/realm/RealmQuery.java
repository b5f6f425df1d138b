// Stand-in for Realm's io.realm.RealmQuery: AND-ed equality filters over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The results come from a list matched once at call time, unlike Realm's RealmResults, which
     * update live as the data changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        // Only the field name is checked here, where Realm also throws IllegalArgumentException
        // when the value's type does not match the field's type.
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(fieldName)) {
                fields.add(f);
                values.add(value);
                return this;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (RealmObject object : store.table(clazz).values()) {
                if (matches(object)) {
                    found.add((E) object);
                }
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                Object expected = values.get(i);
                boolean equal = actual instanceof Number && expected instanceof Number
                        ? ((Number) actual).longValue() == ((Number) expected).longValue()
                        : Objects.equals(actual, expected);
                if (!equal) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
