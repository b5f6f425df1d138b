// Stand-in for Realm's io.realm.Realm: an in-memory store, one per Realm directory.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps model objects in memory, one store per directory given to init; unlike Realm, nothing is
 * written to a file.
 */
public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static String directory;

    final Store store;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        initDirectory(context.getFilesDir().getAbsolutePath());
    }

    // Remembers the realm directory; getDefaultInstance() uses its store.
    static synchronized void initDirectory(String directoryPath) {
        directory = directoryPath;
    }

    /**
     * The configuration is ignored here, unlike Realm, where it sets what getDefaultInstance
     * opens.
     */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /**
     * Each call gives a new Realm with its own transaction flag, unlike Realm, which hands a
     * thread the same cached instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (directory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = STORES.get(directory);
        if (store == null) {
            store = new Store();
            STORES.put(directory, store);
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    // Writes take effect at once here, so cancelling only ends the transaction.
    public void cancelTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * No write transaction is checked here, unlike Realm, which throws IllegalStateException when
     * this is called outside one.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (store) {
            if (object.realmStore == store) {
                return object;
            }
            Class<?> clazz = object.getClass();
            List<Field> fields = fields(clazz);
            Field primaryKey = null;
            for (Field f : fields) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = f;
                }
            }
            if (primaryKey == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            try {
                Map<Object, RealmObject> table = store.table(clazz);
                Object key = primaryKey.get(object);
                RealmObject managed = table.get(key);
                if (managed == null) {
                    Constructor<?> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    managed = (RealmObject) constructor.newInstance();
                    managed.realmStore = store;
                    table.put(key, managed);
                }
                for (Field f : fields) {
                    f.set(managed, f.get(object));
                }
                return (E) managed;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /**
     * Does nothing here, unlike Realm, which releases the instance.
     */
    public void close() {
    }

    // Named by the generated proxies only (no job runs through them): trivial bodies.
    Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return null;
    }

    <E extends RealmModel> E copyToRealm(E object) {
        return null;
    }

    // Persisted fields: non-static, non-@Ignore fields of the model class and its superclasses up to RealmObject.
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Ignore.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    // The data of one Realm directory: per model class, primary key -> managed instance, in insertion order.
    static final class Store {
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

        LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            return table;
        }

        synchronized void remove(RealmObject object) {
            Iterator<RealmObject> it = table(object.getClass()).values().iterator();
            while (it.hasNext()) {
                if (it.next() == object) {
                    it.remove();
                }
            }
            object.realmStore = null;
        }
    }
}
