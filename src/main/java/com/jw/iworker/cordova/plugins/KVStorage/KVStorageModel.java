/*
 * Data access for the key-value table. Each call gets the database from DatabaseHelper, runs one
 * query, insert, delete or update with a caller-supplied where clause and string arguments, and
 * closes the database before returning. Rows map to KVBean and back through the same five named
 * columns.
 */
package com.jw.iworker.cordova.plugins.KVStorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class KVStorageModel {


    private final DatabaseHelper databaseHelper;

    public KVStorageModel(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * An empty where reads the whole table; otherwise it follows "where", with its ? placeholders
     * bound from args in order. Columns are looked up by name, so their order in the table does
     * not matter.
     */
    public List<KVBean> query(String where, String[] args) throws SQLException {

        List<KVBean> list = new ArrayList<KVBean>();

        String sller="";
        if (!TextUtils.isEmpty(where))
            sller = " where "+where;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + KVStorageManager.CORDOVA_KV_DB_TABLE + sller + ";", args);

        while(cursor.moveToNext()){
            KVBean kvBean = new KVBean();
            kvBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            kvBean.setKey(cursor.getString(cursor.getColumnIndex("_key")));
            // companyId is an INTEGER column but is read with getString, which yields its decimal
            // text, e.g. "42".
            kvBean.setCompanyId(cursor.getString(cursor.getColumnIndex("companyId")));
            kvBean.setVal(cursor.getString(cursor.getColumnIndex("val")));
            kvBean.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            kvBean.setModifiedTime(cursor.getString(cursor.getColumnIndex("modifiedTime")));

            list.add(kvBean);
        }
        cursor.close();
        db.close();
        return list;
    }
    public void insert(KVBean kvBean) throws SQLException {
        ContentValues values = converContentValues(kvBean);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            // insertOrThrow raises SQLException on failure instead of returning -1; the catch
            // passes it on and finally still closes the database.
            db.insertOrThrow(KVStorageManager.CORDOVA_KV_DB_TABLE, null, values);
        } catch (SQLException e) {
            throw e;
        }finally {
            db.close();
        }
    }
    public void delete(String where,String[] args) throws SQLException{
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            // A null where deletes all rows; the count of removed rows is not returned.
            db.delete(KVStorageManager.CORDOVA_KV_DB_TABLE,where,args);
        } catch (SQLException e) {
            throw e;
        }finally {
            db.close();
        }
    }
    public void update(KVBean kvBean,String where,String[] args) throws SQLException{
        ContentValues values = converContentValues(kvBean);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            // Every matching row gets all five columns from the bean, so an update also refreshes
            // modifiedTime.
            db.update(KVStorageManager.CORDOVA_KV_DB_TABLE,values,where,args);
        } catch (SQLException e) {
            throw e;
        }finally {
            db.close();
        }
    }
    private ContentValues converContentValues(KVBean kvBean){
        ContentValues values = new ContentValues();
        values.put("_key", kvBean.getKey());
        values.put("val", kvBean.getVal());
        values.put("companyId",  kvBean.getCompanyId());
        values.put("appId",  kvBean.getAppId());
        // modifiedTime is whole seconds since the epoch, e.g. 1500000123456 ms gives 1500000123,
        // stored in a TEXT column.
        values.put("modifiedTime", System.currentTimeMillis()/1000);
        return values;
    }

    /**
     * Closes any database the helper still holds open; KVStorageManager calls this from onDestroy.
     */
    public void close(){
        if (databaseHelper != null){
            databaseHelper.close();
        }
    }

}
