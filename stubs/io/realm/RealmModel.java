// Stand-in for io.realm.RealmModel of the Realm Java library: marks a class whose objects can be
// kept in a Realm.
package io.realm;

public interface RealmModel {
}
