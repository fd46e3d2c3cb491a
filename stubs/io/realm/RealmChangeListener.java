// Stand-in for io.realm.RealmChangeListener of the Realm Java library.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
