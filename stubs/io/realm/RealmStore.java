// Part of the in-memory stand-in for the Realm Java library (io.realm); it has no counterpart in
// the library. It holds the data of one Realm (one configuration name): the stored objects per
// model class, the write lock, the undo journal of the open write transaction and the change
// listeners. Fields of the models are found by reflection over their declared fields (walking the
// superclasses), as Realm's schema names them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private List<Runnable> undo;
    /** Counts every change, so that live results know when to look again. */
    volatile long modCount;
    long version;
    private final List<Listener> listeners = new ArrayList<>();

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore get(String name) {
        synchronized (STORES) {
            RealmStore store = STORES.get(name);
            if (store == null) {
                store = new RealmStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    static RealmStore storeOf(Object object) {
        return object instanceof RealmObject ? ((RealmObject) object).realm$store : null;
    }

    // ---------------------------------------------------------------- schema by reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> result = FIELDS.get(clazz);
        if (result == null) {
            result = new ArrayList<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            FIELDS.put(clazz, result);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    static void write(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    // ---------------------------------------------------------------- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        synchronized (this) {
            undo = new ArrayList<>();
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            undo = null;
            version++;
            modCount++;
        }
        writeLock.unlock();
        notifyListeners();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (int i = undo.size() - 1; i >= 0; i--) {
                undo.get(i).run();
            }
            undo = null;
            modCount++;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void journal(Runnable action) {
        if (undo != null) {
            undo.add(action);
        }
    }

    // ---------------------------------------------------------------- data

    synchronized List<Object> snapshot(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized long count(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? 0 : table.size();
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private void add(final Object object) {
        final List<Object> table = table(object.getClass());
        table.add(object);
        ((RealmObject) object).realm$store = this;
        ((RealmObject) object).realm$deleted = false;
        journal(new Runnable() {
            @Override
            public void run() {
                removeIdentity(table, object);
                ((RealmObject) object).realm$store = null;
            }
        });
    }

    private Object findByKey(Class<?> clazz, Field key, Object value) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            return null;
        }
        for (Object o : table) {
            if (RealmQuery.same(read(key, o), value)) {
                return o;
            }
        }
        return null;
    }

    /** Stores a copy of the object graph (Realm.copyToRealm / copyToRealmOrUpdate / insert ...). */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (storeOf(object) == this) {
            return object;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        E target = null;
        if (key != null) {
            Object existing = findByKey(clazz, key, read(key, object));
            if (existing != null) {
                if (!update) {
                    throw new RealmException("Primary key value already exists: " + read(key, object)
                            + " in " + clazz.getSimpleName());
                }
                target = (E) existing;
                final Object restore = existing;
                final Object[] old = values(existing);
                journal(new Runnable() {
                    @Override
                    public void run() {
                        setValues(restore, old);
                    }
                });
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field f : fields(clazz)) {
            Object value = read(f, object);
            if (isModel(value)) {
                value = copyIn(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<Object>) value) {
                    list.add(isModel(element) ? copyIn(element, update, done) : element);
                }
                value = list;
            } else if (value == null && RealmList.class.isAssignableFrom(f.getType())) {
                // a stored object's list is never null in Realm: an unset one reads as empty
                value = new RealmList<>();
            }
            write(f, target, value);
        }
        if (fresh) {
            add(target);
        }
        modCount++;
        return target;
    }

    synchronized <E> E create(Class<E> clazz, Object primaryKeyValue, boolean withKey) {
        E object = newInstance(clazz);
        Field key = primaryKey(clazz);
        // When withKey is false nothing is checked, so a class with a primary key keeps its
        // default key value, and two such calls store two objects with equal keys. Realm instead
        // throws a RealmException that asks for createObject with a key value.
        if (withKey) {
            if (key == null) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
            }
            if (findByKey(clazz, key, primaryKeyValue) != null) {
                throw new RealmException("Primary key value already exists: " + primaryKeyValue
                        + " in " + clazz.getSimpleName());
            }
            write(key, object, RealmQuery.convert(primaryKeyValue, key.getType()));
        }
        for (Field f : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(f.getType())) {
                write(f, object, new RealmList<>());
            }
        }
        add(object);
        modCount++;
        return object;
    }

    private Object[] values(Object object) {
        List<Field> fs = fields(object.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(fs.get(i), object);
        }
        return values;
    }

    private void setValues(Object object, Object[] values) {
        List<Field> fs = fields(object.getClass());
        for (int i = 0; i < values.length; i++) {
            write(fs.get(i), object, values[i]);
        }
    }

    /** Removes the objects and every link to them, as deleting Realm rows does. */
    synchronized void delete(Collection<?> objects) {
        if (objects.isEmpty()) {
            return;
        }
        final Set<Object> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object o : objects) {
            if (storeOf(o) == this) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (final Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            final List<Object> table = entry.getValue();
            final List<Object> before = new ArrayList<>(table);
            boolean changed = false;
            for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                if (gone.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            if (changed) {
                journal(new Runnable() {
                    @Override
                    public void run() {
                        table.clear();
                        table.addAll(before);
                    }
                });
            }
            for (final Object o : table) {
                unlink(o, gone);
            }
        }
        for (final Object o : gone) {
            ((RealmObject) o).realm$store = null;
            ((RealmObject) o).realm$deleted = true;
        }
        journal(new Runnable() {
            @Override
            public void run() {
                for (Object o : gone) {
                    ((RealmObject) o).realm$store = RealmStore.this;
                    ((RealmObject) o).realm$deleted = false;
                }
            }
        });
        modCount++;
    }

    @SuppressWarnings("unchecked")
    private void unlink(final Object holder, Set<Object> gone) {
        for (final Field f : fields(holder.getClass())) {
            Object value = read(f, holder);
            if (value != null && gone.contains(value)) {
                final Object old = value;
                write(f, holder, null);
                journal(new Runnable() {
                    @Override
                    public void run() {
                        write(f, holder, old);
                    }
                });
            } else if (value instanceof RealmList) {
                final RealmList<Object> list = (RealmList<Object>) value;
                final List<Object> before = new ArrayList<>(list);
                boolean changed = false;
                for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                    if (gone.contains(it.next())) {
                        it.remove();
                        changed = true;
                    }
                }
                if (changed) {
                    journal(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            list.addAll(before);
                        }
                    });
                }
            }
        }
    }

    synchronized void deleteClass(Class<?> clazz) {
        delete(snapshot(clazz));
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        delete(all);
    }

    /** Realm.deleteRealm: the data of this Realm is dropped. */
    synchronized void clear() {
        // Nothing checks for Realm instances still open on this configuration. Realm.deleteRealm
        // throws IllegalStateException while any is open.
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                ((RealmObject) o).realm$store = null;
                ((RealmObject) o).realm$deleted = true;
            }
        }
        tables.clear();
        version = 0;
        modCount++;
    }

    private static boolean removeIdentity(List<Object> list, Object object) {
        for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Realm.copyFromRealm: a detached copy of the object graph, down to maxDepth links. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> done) {
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newInstance(clazz);
        done.put(object, copy);
        for (Field f : fields(clazz)) {
            Object value = read(f, object);
            if (isModel(value)) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth < maxDepth) {
                    for (Object element : (RealmList<Object>) value) {
                        list.add(isModel(element) ? copyOut(element, depth + 1, maxDepth, done) : element);
                    }
                }
                value = list;
            }
            write(f, copy, value);
        }
        return copy;
    }

    // ---------------------------------------------------------------- change listeners

    /** One registered listener; notifications reach it on the looper of the thread that added it. */
    static final class Listener {
        final Object owner;
        final RealmChangeListener<Object> listener;
        final Object target;
        final Handler handler;
        boolean pending;

        @SuppressWarnings("unchecked")
        Listener(Object owner, RealmChangeListener<?> listener, Object target) {
            this.owner = owner;
            this.listener = (RealmChangeListener<Object>) listener;
            this.target = target;
            Looper looper = Looper.myLooper();
            // Without a looper the handler stays null, and deliver then calls the listener at once
            // on the thread that committed. Realm refuses with IllegalStateException to register a
            // listener on a thread that has no Looper.
            this.handler = looper == null ? null : new Handler(looper);
        }
    }

    void addListener(Object owner, RealmChangeListener<?> listener, Object target) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (listeners) {
            listeners.add(new Listener(owner, listener, target));
        }
    }

    /** For results of findAllAsync: the listener hears once the query is "done". */
    void notifyLater(Object owner) {
        List<Listener> targets = new ArrayList<>();
        synchronized (listeners) {
            for (Listener l : listeners) {
                if (l.owner == owner) {
                    targets.add(l);
                }
            }
        }
        deliver(targets);
    }

    void removeListener(Object owner, RealmChangeListener<?> listener) {
        synchronized (listeners) {
            for (Iterator<Listener> it = listeners.iterator(); it.hasNext(); ) {
                Listener l = it.next();
                if (l.owner == owner && (listener == null || l.listener == listener)) {
                    it.remove();
                }
            }
        }
    }

    private boolean registered(Listener listener) {
        synchronized (listeners) {
            return listeners.contains(listener);
        }
    }

    private void notifyListeners() {
        List<Listener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        deliver(targets);
    }

    private void deliver(List<Listener> targets) {
        for (final Listener l : targets) {
            if (l.handler == null) {
                call(l);
                continue;
            }
            synchronized (l) {
                if (l.pending) {
                    continue;
                }
                l.pending = true;
            }
            l.handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (l) {
                        l.pending = false;
                    }
                    call(l);
                }
            });
        }
    }

    private void call(Listener l) {
        if (!registered(l)) {
            return;
        }
        if (l.owner instanceof Realm && ((Realm) l.owner).isClosed()) {
            return;
        }
        if (l.owner instanceof RealmObject && !((RealmObject) l.owner).isValid()) {
            return;
        }
        l.listener.onChange(l.target);
    }
}
