// Stand-in for io.realm.RealmList of the Realm Java library (in-memory, see RealmStore): the list
// of a model's to-many link (or of plain values). It is an ordinary list; a stored object holds its
// own RealmList, whose elements are the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        addAll(Arrays.asList(objects));
    }
}
