// Stand-in for io.realm.RealmResults of the Realm Java library (in-memory, see RealmStore): the live
// result of a query. It runs its query again whenever the Realm's data changed, so it always shows
// the stored objects that match now; it cannot be changed through the List methods.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends java.util.AbstractList<E> {

    private final RealmQuery<E> query;
    private RealmQuery.Order order;
    private String distinctField;
    private final boolean async;
    private List<E> data;
    private long seen = -1;

    RealmResults(RealmQuery<E> query, RealmQuery.Order order, boolean async) {
        this.query = query;
        this.order = order;
        this.async = async;
    }

    RealmResults<E> distinctBy(String fieldName) {
        distinctField = fieldName;
        return this;
    }

    private List<E> data() {
        RealmStore store = query.realm.store;
        long now = store.modCount;
        if (data == null || seen != now) {
            List<E> result = query.evaluate();
            if (distinctField != null) {
                List<E> unique = new ArrayList<>();
                List<Object> values = new ArrayList<>();
                outer:
                for (E e : result) {
                    Object v = RealmQuery.first(RealmQuery.values(e, distinctField));
                    for (Object seenValue : values) {
                        if (RealmQuery.same(seenValue, v)) {
                            continue outer;
                        }
                    }
                    values.add(v);
                    unique.add(e);
                }
                result = unique;
            }
            if (order != null) {
                Collections.sort(result, order);
            }
            data = result;
            seen = now;
        }
        return data;
    }

    @Override
    public E get(int location) {
        return data().get(location);
    }

    @Override
    public int size() {
        return data().size();
    }

    /** Iterates over the results as they are when iteration starts. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(data())).iterator();
    }

    public E first() {
        List<E> all = data();
        if (all.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return all.get(0);
    }

    public E last() {
        List<E> all = data();
        if (all.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return all.get(all.size() - 1);
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    public boolean isLoaded() {
        // Always true here, since the query runs synchronously. Realm's results from findAllAsync
        // report false until the background query has finished.
        return true;
    }

    public boolean load() {
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.clazz, this);
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkIfValid();
        List<E> all = new ArrayList<>(data());
        if (all.isEmpty()) {
            return false;
        }
        query.realm.store.checkInTransaction();
        query.realm.store.delete(all);
        return true;
    }

    /** Older Realm's clear(): deletes the results' objects from the Realm, as deleteAllFromRealm. */
    @Override
    public void clear() {
        deleteAllFromRealm();
    }

    public boolean deleteFirstFromRealm() {
        query.realm.checkIfValid();
        List<E> all = data();
        if (all.isEmpty()) {
            return false;
        }
        query.realm.store.checkInTransaction();
        query.realm.store.delete(Collections.singletonList(all.get(0)));
        return true;
    }

    public boolean deleteLastFromRealm() {
        query.realm.checkIfValid();
        List<E> all = data();
        if (all.isEmpty()) {
            return false;
        }
        query.realm.store.checkInTransaction();
        query.realm.store.delete(Collections.singletonList(all.get(all.size() - 1)));
        return true;
    }

    public void deleteFromRealm(int location) {
        query.realm.checkIfValid();
        E object = data().get(location);
        query.realm.store.checkInTransaction();
        query.realm.store.delete(Collections.singletonList(object));
    }

    /**
     * Sorts these results (older Realm versions sorted in place, newer ones return sorted results;
     * callers use both, so both hold) and returns them.
     */
    public RealmResults<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName, boolean sortAscending) {
        return sort(fieldName, sortAscending ? Sort.ASCENDING : Sort.DESCENDING);
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        query.realm.checkIfValid();
        for (String name : fieldNames) {
            RealmStore.field(query.clazz, name.split("\\.")[0]);
        }
        order = new RealmQuery.Order(fieldNames, sortOrders);
        data = null;
        return this;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkIfValid();
        query.realm.store.addListener(this, listener, this);
        if (async) {
            query.realm.store.notifyLater(this);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        // A null listener here removes every listener of these results, as removeChangeListeners
        // does. Realm throws IllegalArgumentException for a null listener.
        query.realm.store.removeListener(this, listener);
    }

    public void removeChangeListeners() {
        query.realm.store.removeListener(this, null);
    }
}
