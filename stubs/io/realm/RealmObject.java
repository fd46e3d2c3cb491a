// Stand-in for io.realm.RealmObject of the Realm Java library (in-memory, see RealmStore): the base
// of the models. An object is "managed" while it is kept in a Realm, and invalid once deleted.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realm$store;
    transient boolean realm$deleted;

    public final boolean isValid() {
        return !realm$deleted;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.checkInTransaction();
        realm$store.delete(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm$store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        realm$store.addListener(this, listener, this);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        // On an unmanaged object this silently does nothing, and a null listener removes all of
        // the object's listeners; Realm throws IllegalArgumentException in both cases.
        if (realm$store != null) {
            realm$store.removeListener(this, listener);
        }
    }

    public final void removeChangeListeners() {
        // On an unmanaged object this silently does nothing; Realm throws IllegalArgumentException
        // there.
        if (realm$store != null) {
            realm$store.removeListener(this, null);
        }
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static void deleteFromRealm(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ((RealmObject) object).deleteFromRealm();
    }
}
