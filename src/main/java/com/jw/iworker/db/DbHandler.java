/*
 * Static Realm data-access helpers, with a thin per-table instance wrapper over some of them. Each
 * call gets its Realm from getRealm: on the main thread this reuses one cached instance held in a
 * static field, and on other threads it opens a new instance each time. The file name is built
 * from the stored user id, app version code and company id, and a file that needs a schema
 * migration is deleted. Reads return live RealmResults, ArrayList copies of managed objects, or
 * detached copies, depending on the method. Writes run in executeTransaction using
 * copyToRealmOrUpdate or deleteAllFromRealm.
 */
package com.jw.iworker.db;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T is the model class behind the instance methods, which pass table to the static methods.
 */
public class DbHandler<T extends RealmObject> {
    /**
     * This is the main-thread instance shared by every static call on that thread. getRealm sets
     * it, and closeReadRealm() closes it and clears it.
     */
    protected static Realm realm;
    private Class<T> table;
    /**
     * This is captured at construction and closed by close(), but only when close() runs off the
     * main thread.
     */
    private Realm handlerRealm;

    /**
     * This leaves table and handlerRealm null. close() is then a no-op, because closeReadRealm
     * skips null.
     */
    public DbHandler() {
    }

    /**
     * On a worker thread, getRealm opens a fresh instance here, and close() should later release
     * it.
     */
    public DbHandler(Class<T> table) {
        this.table = table;
        this.handlerRealm = getRealm();
    }

    public T findById(long id) {
        return findById(table, id);
    }

    public List<T> findResultByNameValue(String name, long value) {
        return findResultByNameValue(table, name, value);
    }

    /**
     * Work plans of one plan type (day/week/month) written by the user, newest first.
     */
    public List<T> findAllWorkplan(int planType, long userId) {
        // This queries a new getRealm() result rather than handlerRealm. "user.id" follows the
        // user link to its id field.
        return getRealm().where(table).equalTo("plan_type", planType).equalTo("user.id", userId)
                .findAllSorted("created_at", Sort.DESCENDING);
    }

    public void delete(long id) {
        delete(table, id);
    }

    public void close() {
        closeReadRealm(handlerRealm);
    }

    public static Realm getSaveRealm() {
        return getRealm();
    }

    public static Realm getRealm() {
        // Off the main thread each call opens its own instance, and the caller is expected to
        // release it with closeReadRealm(Realm).
        if (!ThreadPoolManager.isMainThread()) {
            return Realm.getInstance(getRealmConfiguration());
        }
        try {
            // When an instance is already cached, it is returned unchanged.
            if (null != realm) {
            } else {
                realm = Realm.getInstance(getRealmConfiguration());
            }
        } catch (Exception e) {
            // If opening throws, the whole file for this user, version and company is deleted and
            // opened again empty. A second failure propagates to the caller.
            e.printStackTrace();
            Realm.deleteRealm(getRealmConfiguration());
            realm = Realm.getInstance(getRealmConfiguration());
        }
        return realm;
    }

    /**
     * getRealm creates the instance first if it is missing, so ret stays true only when getRealm
     * returns null; otherwise it reflects that instance's isClosed.
     */
    public static boolean realmIsClose() {
        Realm realm = getRealm();
        boolean ret = true;
        if (realm != null) {
            ret = realm.isClosed();
        }
        return ret;
    }

    /**
     * After this, the next main-thread getRealm opens a new instance, which picks up a new file
     * name if the stored user or company has changed.
     */
    public static void closeReadRealm() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    public static String getDataBaseName() {
        long user_id = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        int version = AppUtils.getVersonCode(IworkerApplication.getContext());
        long orgid = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        // For example, user 123, version code 45 and company 6 give "123456.realm". Before login
        // both ids default to 0, so version 45 gives "0450.realm".
        String name = String.valueOf(user_id) + version + orgid + ".realm";
        return name;
    }

    public static RealmConfiguration getRealmConfiguration() {
        String dataBaseName = getDataBaseName();
        // A schema change within one file drops its data instead of migrating it; a new version
        // code already leads to a different file name.
        return new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name(dataBaseName).build();
    }

    public static long RealmDataCount(Class table) {
        Realm realm = getSaveRealm();
            long count= 0;
        try {
          // A query that throws IllegalStateException is logged, and the method returns 0.
          count = realm.where(table).count();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        return count;
    }

    /**
     * This returns the first row whose id matches, or null. The row is a managed object tied to
     * the instance it came from. E is only an unchecked cast, so asking for the wrong type fails
     * at the caller's assignment.
     */
    public static <E extends RealmModel> E findById(Class table, long id) {
        RealmResults<RealmObject> results = getRealm().where(table).equalTo("id", id).findAll();
        if (results.size() == 0)
            return null;
        else
            return (E) results.first();
    }

    /**
     * The int overload makes equalTo compare as an int, for tables whose id field is an int.
     */
    public static <E extends RealmModel> E findById(Class table, int id) {
        RealmResults<RealmObject> results = getRealm().where(table).equalTo("id", id).findAll();
        if (results.size() == 0)
            return null;
        else
            return (E) results.first();
    }

    public static <E extends RealmModel> E findById(Class table, String column, long value) {
        RealmResults<RealmObject> results = getRealm().where(table).equalTo(column, value).findAll();
        if (results.size() == 0)
            return null;
        else
            return (E) results.first();
    }

    public static <E extends RealmModel> E findById(Class table, String column, String value) {
        RealmResults<RealmObject> results = getRealm().where(table).equalTo(column, value).findAll();
        if (results.size() == 0)
            return null;
        else
            return (E) results.first();
    }

    /**
     * The row must also have the state column equal to value.
     */
    public static <E extends RealmModel> E findByIdWithState(Class table, long id, String state, int value) {
        RealmResults<RealmObject> results = getRealm().where(table).equalTo("id", id).equalTo(state, value).findAll();
        if (results.size() == 0)
            return null;
        else
            return (E) results.first();
    }

    public static <E extends RealmModel> RealmResults<E> findAll(Class<E> table) {
        return getRealm().where(table).findAll();
    }

    public static long findAllCount(Class table) {
        return getRealm().where(table).count();
    }

    /**
     * Every column is sorted descending, and earlier columns take precedence. The ArrayList copies
     * only the references, so its elements are still managed objects.
     */
    public static <E extends RealmModel> List<E> findAllOrderBy(Class<E> table, String... columns) {
        Realm realm = getRealm();
        Sort[] sortArrays = new Sort[columns.length];
        String[] columnsArrays = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            sortArrays[i] = Sort.DESCENDING;
            columnsArrays[i] = columns[i];
        }

        RealmResults<RealmObject> all = realm.where((Class) table).findAll().sort(columnsArrays, sortArrays);
        ArrayList<RealmObject> results = new ArrayList<RealmObject>(all);
        return (List) results;
    }

    public static <E extends RealmModel> List<E> findTopElements(Class<E> table, String column, int count) {
        // If there are more rows than count, subList gives a view of the first count rows. For
        // example, 25 rows and a count of 10 give the 10 highest values of column. A smaller
        // result is returned whole.
        RealmResults<RealmObject> all = getRealm().where((Class) table).findAll().sort(column, Sort.DESCENDING);
        if (all.size() > count)
            return (List) all.subList(0, count);
        else
            return (List) all;
    }

    public static <E extends RealmModel> List<E> findAllTopElements(Class<E> table, String column) {
        Realm realm = getRealm();
        RealmResults<RealmObject> all = realm.where((Class) table).findAll().sort(column, Sort.DESCENDING);
        // copyFromRealm detaches the objects, so they stay readable after the instance closes, but
        // changes to them are not stored until written back.
        return (List)  realm.copyFromRealm(all);
    }

    public static <E extends RealmModel> List<E> findTenElements(Class<E> table, String column) {
        return findTopElements(table, column, 10);
    }

    public static <E extends RealmModel> List<E> findTenElements(Class<E> table, String column, String sub_column) {
        // Rows are sorted by column, then by sub_column to break ties, both descending, and at
        // most the first 10 are kept.
        RealmResults<RealmObject> all = getRealm().where((Class) table).findAll().sort(column, Sort.DESCENDING, sub_column, Sort.DESCENDING);
        if (all.size() > 10)
            return (List) all.subList(0, 10);
        else
            return (List) all;
    }

    public static <E extends RealmModel> List<E> findTenElementsByEqualFields(Class<E> table, String column, String filterColumn, String filterValue) {
        return (List) findTopElementsByEqualFields(table, column, filterColumn, filterValue, 10);
    }

    public static <E extends RealmModel> List<E> findTopElementsByEqualFields(Class<E> table, String column, String filterColumn, String filterValue, int count) {
        // The string equality filter runs before the sort and the limit.
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(filterColumn, filterValue).findAll().sort(column, Sort.DESCENDING);
        if (all.size() > count)
            return (List) all.subList(0, count);
        else
            return (List) all;
    }

    public static <E extends RealmModel> List<E> findTopElementsByEqualFields(Class<E> table, String column, String filterColumn, int filterValue, int count) {
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(filterColumn, filterValue).findAll().sort(column, Sort.DESCENDING);
        if (all.size() > count)
            return (List) all.subList(0, count);
        else
            return (List) all;
    }

    /**
     * Each map entry adds an equalTo, and all entries must match; an empty map matches every row.
     * The overload is chosen by the value's runtime type, and any other type is compared as its
     * toString(). For example, {"state": 1, "name": "a"} keeps rows where state == 1 and name ==
     * "a", newest-first by sortColumn.
     */
    public static <E extends RealmModel> List<E> findTopElementsWithSortByFields(Class<E> table, String sortColumn,Map<String,Object> columnValues, int count) {
        RealmQuery<RealmObject> query= getRealm().where((Class) table);
         Set<String> keys = columnValues.keySet();
         Object obj = null;
        Iterator iterator = keys.iterator();
        String column = "";
        while (iterator.hasNext()) {
            column = (String) iterator.next();
            obj = columnValues.get(column);
            if (obj instanceof String) {
                query.equalTo(column,(String)obj);
            } else if (obj instanceof Integer) {
                query.equalTo(column,(Integer)obj);
            } else if (obj instanceof Boolean) {
                query.equalTo(column,(Boolean)obj);
            } else if (obj instanceof Float) {
                query.equalTo(column,(Float)obj);
            } else if (obj instanceof Long) {
                query.equalTo(column,(Long)obj);
            } else {
                // A null map value reaches this branch and throws NullPointerException at
                // toString().
                query.equalTo(column,obj.toString());
            }
        }

        RealmResults<RealmObject> all = query.findAll().sort(sortColumn, Sort.DESCENDING);
        if (all.size() > count)
            return (List) all.subList(0, count);
        else
            return (List) all;
    }

    /**
     * The sort column comes before the filter column here, unlike the three-argument overloads.
     */
    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, String sort_column, String column, int value) {
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(column, value).findAll().sort(sort_column, Sort.DESCENDING);
        return (List) new ArrayList<RealmObject>(all);
    }

    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, String column, long value) {
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(column, value).findAll();
        return (List) new ArrayList<RealmObject>(all);
    }


    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, String column, String value) {
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(column, value).findAll();
        return (List) new ArrayList<RealmObject>(all);
    }

    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, String sort_column, String column, String value) {
        RealmResults<RealmObject> all = getRealm().where((Class) table).equalTo(column, value).findAll().sort(sort_column, Sort.DESCENDING);
        return (List) new ArrayList<RealmObject>(all);
    }

    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, String sort_column, String column, long value) {
        // This overload returns the live sorted RealmResults rather than an ArrayList copy.
        return (List) getRealm().where(table).equalTo(column, value).findAll().sort(sort_column, Sort.DESCENDING);
    }

    /**
     * A null or empty map returns every row. Unlike the other map queries, Double is handled here.
     * Any other type is cast to String, so a non-String value throws ClassCastException, and a
     * null value is passed as a null String.
     */
    public static <E extends RealmModel> List<E> findAllWithEqual(Class<E> table, Map<String,Object> columnValues){
        RealmQuery<RealmObject> realmQuery = getRealm().where((Class) table);
        if(columnValues != null && columnValues.size() > 0){
            for(Map.Entry<String,Object> itemValue : columnValues.entrySet()){
                if(itemValue.getValue() instanceof Long){
                    realmQuery.equalTo(itemValue.getKey(), (long)itemValue.getValue());
                }else if(itemValue.getValue() instanceof Integer){
                    realmQuery.equalTo(itemValue.getKey(), (Integer)itemValue.getValue());
                }else if(itemValue.getValue() instanceof Boolean){
                    realmQuery.equalTo(itemValue.getKey(), (Boolean)itemValue.getValue());
                }else if(itemValue.getValue() instanceof Float){
                    realmQuery.equalTo(itemValue.getKey(), (Float)itemValue.getValue());
                }else if(itemValue.getValue() instanceof Double){
                    realmQuery.equalTo(itemValue.getKey(), (Double)itemValue.getValue());
                }else{
                    realmQuery.equalTo(itemValue.getKey(), (String)itemValue.getValue());
                }
            }
        }
        RealmResults<RealmObject> all =  realmQuery.findAll();
        return (List) new ArrayList<RealmObject>(all);
    }




    /**
     * This returns live, unsorted results.
     */
    public static <E extends RealmModel> List<E> findAllWithNoSort(Class<E> table, String column, int value) {
        return (List) getRealm().where(table).equalTo(column, value).findAll();
    }

    /**
     * The row is inserted or replaced by its primary key; Realm's copyToRealmOrUpdate rejects
     * models without one. A null object gives an empty transaction. The instance is released in
     * finally, which takes effect only off the main thread.
     */
    public static void add(final RealmObject realmObject){
        Realm saveRealm = getSaveRealm();
        try {
            saveRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if(realmObject !=null) {
                        realm.copyToRealmOrUpdate(realmObject);
                    }
                }
            });
        } finally {
            closeReadRealm(saveRealm);
        }
    }
    /**
     * The caller owns this instance: it is neither opened nor closed here, and it must not already
     * be inside a transaction.
     */
    public static void add(final RealmObject realmObject,Realm realm){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if(realmObject !=null) {
                    realm.copyToRealmOrUpdate(realmObject);
                }
            }
        });
    }
    public static void addAll(final List<? extends RealmObject> realObjects){
        // A null or empty list returns at once, without opening a Realm.
        if(!CollectionUtils.isEmpty(realObjects)) {
            Realm saveRealm = getSaveRealm();
            try {
                saveRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(realObjects);
                    }
                });
            } finally {
                closeReadRealm(saveRealm);
            }
        }
    }

    public static void deleteDB(final Class table){
        // Removes every row of the table in a single transaction.
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =  realm.where(table).findAll();
                all.deleteAllFromRealm();
            }
        });

    }

    public static void delete() {
        FilesCleanUtils.clearData(true);
    }

    public static void delete(final Class table, final long id) {
        // Every row with a matching id is removed; when there is no match, the transaction is
        // empty.
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =  realm.where(table).equalTo("id", id).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final String value) {
        // Only the first column name is checked; value may be null, which matches rows where that
        // field is null.
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =  realm.where(table).equalTo(id, value).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final String value, final String id1, final String value1) {
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        // Both conditions must hold for a row to be deleted.
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =  realm.where(table).equalTo(id, value).equalTo(id1, value1).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final String value, final String id1, final long value1) {
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =  realm.where(table).equalTo(id, value).equalTo(id1, value1).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final long value) {
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =realm.where(table).equalTo(id, value).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final boolean value) {
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all =realm.where(table).equalTo(id, value).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void delete(final Class table, final String id, final int value) {
        if (id == null)
            throw new RuntimeException("column Name can not be null");
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> all = realm.where(table).equalTo(id, value).findAll();
                all.deleteAllFromRealm();
            }
        });
    }

    public static void update(final RealmObject realmObject) {
        // Inserts or replaces by primary key, like add, on the getSaveRealm instance.
        getSaveRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmObject);
            }
        });
    }

    public static RealmResults findResultByNamesValue(Class table, String name1, String name2, int value, boolean value2) {
          return getRealm().where(table).equalTo(name1, value).equalTo(name2, value2).findAll();
    }
    public static RealmResults findAsyncResultByNamesValue(Class table, String name1, String name2, int value, boolean value2) {
        // findAllAsync returns at once with results that fill in later, and Realm allows it only
        // on a thread with a Looper.
        return getRealm().where(table).equalTo(name1, value).equalTo(name2, value2).findAllAsync();
    }
    public static RealmResults findResultByOrgID(Class table, long org_id) {
        // Matches internal rows of the given org whose int state is 0 or more, because greaterThan
        // -1 excludes negative states.
        return getRealm().where(table).equalTo("is_external", false).equalTo("org_id", org_id).greaterThan("state", -1).findAll();
    }
    public static RealmResults findResultWithFilterUserList(Class table, String name1, int value, String name2,boolean value2) {
        // name2 must equal value2 and name1 must be strictly greater than value; the order of the
        // arguments does not follow the order of the conditions. The query is asynchronous.
        return getRealm().where(table).equalTo(name2, value2).greaterThan(name1, value).findAllAsync();
    }


    public static RealmResults findResultByNameValue(Class table, String name, boolean value) {
        return getRealm().where(table).equalTo(name, value).findAll();
    }
      public static RealmResults findResultByNameValue(Class table, String name, long value) {
        return getRealm().where(table).equalTo(name, value).findAll();
    }

    public static RealmResults findResultByNameValue(Class table, String name, String value) {
        return getRealm().where(table).equalTo(name, value).findAll();
    }

    public static RealmResults findResultByNameValueWithStatus(Class table, String name, long value,String state, int stateValue) {
        return getRealm().where(table).equalTo(name, value).equalTo(state,stateValue).findAll();
    }
    public static RealmResults findResultByNamesValues(Class table, Map<String,Object> columns) {
        // The map is turned into equalTo conditions as in findTopElementsWithSortByFields, but
        // without sorting or a limit, and the live results are returned.
        RealmQuery<RealmObject> realmQuery = getRealm().where(table);
        String column = "";
        Set<String> keys = columns.keySet();
        Iterator iterator = keys.iterator();
        Object obj;
        while (iterator.hasNext()) {
            column = (String) iterator.next();
            obj = columns.get(column);
            if (obj instanceof String) {
                realmQuery.equalTo(column,(String)obj);
            } else if (obj instanceof Integer) {
                realmQuery.equalTo(column,(Integer)obj);
            } else if (obj instanceof Boolean) {
                realmQuery.equalTo(column,(Boolean)obj);
            } else if (obj instanceof Float) {
                realmQuery.equalTo(column,(Float)obj);
            } else if (obj instanceof Long) {
                realmQuery.equalTo(column,(Long)obj);
            } else {
                realmQuery.equalTo(column,obj.toString());
            }
        }
        return  realmQuery.findAll();
    }

    public static  boolean contains(Class table,String column, String value) {
        Realm realm = getRealm();
        if (realm!=null)
             return realm.where(table).contains(column, value).count()>0;
        return false;
    }

    /**
     * Null or already closed instances are ignored. On the main thread nothing is closed, so the
     * shared cached instance stays open for reuse.
     */
    public static void closeReadRealm(Realm realm) {
        if (realm!=null)
            if (!realm.isClosed())
                if (!ThreadPoolManager.isMainThread())
                    realm.close();
    }
}
