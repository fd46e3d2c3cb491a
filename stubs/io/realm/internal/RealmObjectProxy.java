// Stand-in for io.realm.internal.RealmObjectProxy of the Realm Java library. The library's
// generated proxies implement it; the in-memory stand-in keeps the model objects themselves and
// has no proxies, so no object implements it and the models' "instanceof RealmObjectProxy"
// branches do not run.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
