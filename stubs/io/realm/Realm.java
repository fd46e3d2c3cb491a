// Stand-in for io.realm.Realm of the Realm Java library. Realm keeps its data in a native engine
// that does not load on a desktop JVM, so this stand-in keeps the objects in memory (RealmStore),
// one store per configuration name, for the life of the process. As in Realm, getInstance returns
// the same instance on the same thread, counting the calls, and close() ends it when the count
// reaches zero; a closed instance may no longer be used.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final RealmStore store;
    private final RealmConfiguration configuration;
    private int references;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.get(configuration.getRealmFileName());
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = INSTANCES.get();
        // A configuration with the same name but other settings gets the instance opened first,
        // which keeps that first configuration; Realm throws IllegalArgumentException when two
        // differing configurations open the same file.
        Realm realm = open.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration.getRealmFileName(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Drops all data of the Realm that the configuration names. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Clears the data even while instances of it are open, and always returns true; Realm
        // throws IllegalStateException while any instance is open and returns whether files were
        // deleted.
        RealmStore.get(configuration.getRealmFileName()).clear();
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    void checkIfValid() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return references <= 0;
    }

    public void close() {
        if (references <= 0) {
            return;
        }
        references--;
        if (references == 0) {
            if (store.isInTransaction()) {
                store.cancel();
            }
            store.removeListener(this, null);
            Map<String, Realm> open = INSTANCES.get();
            if (open.get(configuration.getRealmFileName()) == this) {
                open.remove(configuration.getRealmFileName());
            }
        }
    }

    public void refresh() {
        checkIfValid();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.isInTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new io.realm.exceptions.RealmException("Error during transaction.", e);
        }
    }

    private <E> E copy(E object, boolean update) {
        checkIfValid();
        store.checkInTransaction();
        return store.copyIn(object, update, new IdentityHashMap<Object, Object>());
    }

    private <E> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkIfValid();
        store.checkInTransaction();
        List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            result.add(store.copyIn(object, update, done));
        }
        return result;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insert(RealmModel object) {
        copy(object, false);
    }

    public void insert(java.util.Collection<? extends RealmModel> objects) {
        // A null collection inserts nothing here, while Realm throws IllegalArgumentException for
        // it.
        copyAll(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, true);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        // As with insert, a null collection does nothing here, while Realm throws
        // IllegalArgumentException.
        copyAll(objects, true);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        store.checkInTransaction();
        return store.create(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        store.checkInTransaction();
        return store.create(clazz, primaryKeyValue, true);
    }

    /** A detached copy of a stored object and of the objects it links to. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // No check is made on maxDepth; Realm throws IllegalArgumentException for a negative
        // depth.
        checkIfValid();
        checkStored(realmObject);
        return RealmStore.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<? extends E> realmObjects) {
        checkIfValid();
        List<E> result = new ArrayList<>();
        if (realmObjects == null) {
            return result;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkStored(object);
            result.add(RealmStore.copyOut(object, 0, Integer.MAX_VALUE, done));
        }
        return result;
    }

    private void checkStored(RealmModel object) {
        if (!RealmObject.isManaged(object) || !RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkIfValid();
        store.checkInTransaction();
        store.deleteAll();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        // No Looper is needed here; Realm throws IllegalStateException when a listener is added on
        // a thread that has none.
        checkIfValid();
        store.addListener(this, listener, this);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        // A null listener removes every listener of this instance here, as
        // removeAllChangeListeners does; Realm throws IllegalArgumentException for a null
        // listener.
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }
}
