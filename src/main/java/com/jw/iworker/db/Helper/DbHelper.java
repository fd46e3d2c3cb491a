/*
 * Base for the Realm helpers, giving them one way to obtain a realm, store objects by
 * insert-or-update inside a transaction, release a realm and fetch one object by a field value.
 * Read helpers follow the order getRealm, query, closeReadRealm.
 */
package com.jw.iworker.db.Helper;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.util.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 *  数据库基类
 */

public class DbHelper {

    public static Realm getRealm(){
        return DbHandler.getRealm();
    }

    protected static void add(final RealmObject realObject){
        // Each call runs its own transaction. copyToRealmOrUpdate replaces a stored row that has
        // the same primary key. Off the main thread the realm is closed afterwards.
        Realm writeRealm = getRealm();
        try {
            writeRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(realObject);
                }
            });
        } finally {
            closeReadRealm(writeRealm);
        }
    }

    /**
     * The whole list is written in one transaction, so either every object is stored or none is;
     * an empty list returns before any realm is opened.
     */
    protected static void addAll(final List<? extends RealmObject> realObjects){
        if(CollectionUtils.isEmpty(realObjects)){
            return;
        }
        Realm writeRealm = getRealm();
        try {
            writeRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(realObjects);
                }
            });
        } finally {
            closeReadRealm(writeRealm);
        }
    }

    /**
     * Null and already closed realms are ignored, so a second call is harmless; a realm obtained
     * on the main thread is left open.
     */
    protected static void closeReadRealm(Realm realm){
        if (realm != null&&!realm.isClosed()&& !ThreadPoolManager.isMainThread()) {
            realm.close();
        }
    }

    /**
     * The class must have an "id" field. Only the first match is returned, and an
     * IllegalStateException from the query is printed and reported as null, the same as no match.
     */
    protected static <E extends RealmModel> E findById(Realm realm, Class c, long id) {
        try {
            RealmResults results = realm.where(c).equalTo("id",id).findAll();
            if(results.size() == 0){
                return null;
            }
            return (E) results.first();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 通过自定义key搜索对应的数据
     * @param realm
     * @param c
     * @param id
     * @param key
     * @return
     *
     */
    protected static <E extends RealmModel> E findByKey(Realm realm, Class c, String key, long id) {
        // Unlike findById, exceptions from this query are not caught and reach the caller; key
        // names the field compared with id.
        RealmResults results = realm.where(c).equalTo(key,id).findAll();
        if(results.size() == 0){
            return null;
        }
        return (E) results.first();

    }

    /**
     * Matches a string field. Any exception from the query is swallowed and yields null, the same
     * result as no match.
     */
    public static <E extends RealmModel> E findByElement(Realm realm, Class c, String key, String element) {
        try {
            RealmResults results = realm.where(c).equalTo(key,element).findAll();
            if(results.size() == 0){
                return null;
            }
            return (E) results.first();

        }catch (Exception e){
            return null;

        }
    }
}
