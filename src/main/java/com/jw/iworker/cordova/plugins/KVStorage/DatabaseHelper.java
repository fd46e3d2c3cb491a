/*
 * Opens the key-value SQLite database under the file and table names defined by KVStorageManager,
 * at schema version 3, and creates the table on first open.
 */
package com.jw.iworker.cordova.plugins.KVStorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper  {

    private Context mContext = null;

    public DatabaseHelper(Context context) {
        super(context, KVStorageManager.CORDOVA_KV_DB_NAME, null, 3);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row holds one key and its value, scoped by companyId and appId; nothing here makes
        // _key unique, so one row per key depends on the delete-then-insert in the add action.
        String createTable = "CREATE TABLE " +
                " if not exists " +
                KVStorageManager.CORDOVA_KV_DB_TABLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "_key TEXT,"+
                "val TEXT,"+
                "companyId INTEGER,"+
                "appId TEXT,"+
                "modifiedTime TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
