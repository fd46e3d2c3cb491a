/*
 * Maps the two string fields of OauthModel onto columns of the class_OauthModel Realm table, with
 * each accessor reading or writing the stored row. validateTable must run first, because it sets
 * the static column indexes and the columnIndices map shared by all instances. initTable creates
 * the two-column table when it is absent. The JSON and copy helpers create a fresh row and fill it
 * through the setters, storing "" wherever the source value is null. equals and hashCode identify
 * an object by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.OauthModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthModelRealmProxy extends OauthModel
    implements RealmObjectProxy {

    /**
     * Column positions, assigned by validateTable and 0 before it runs.
     */
    private static long INDEX_OAUTH_TOKEN;
    private static long INDEX_OAUTH_TOKEN_SECRET;
    /**
     * Field names in the column order initTable uses; validateTable looks up each of them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("oauth_token");
        fieldNames.add("oauth_token_secret");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static Map<String, Long> columnIndices;

    /**
     * Each accessor calls realm.checkIfValid and then reads or writes the row column directly.
     */
    @Override
    public String getOauth_token() {
        realm.checkIfValid();
        return row.getString(INDEX_OAUTH_TOKEN);
    }

    @Override
    public void setOauth_token(String value) {
        realm.checkIfValid();
        row.setString(INDEX_OAUTH_TOKEN, value);
    }

    @Override
    public String getOauth_token_secret() {
        realm.checkIfValid();
        return row.getString(INDEX_OAUTH_TOKEN_SECRET);
    }

    @Override
    public void setOauth_token_secret(String value) {
        realm.checkIfValid();
        row.setString(INDEX_OAUTH_TOKEN_SECRET, value);
    }

    /**
     * Adds the two STRING columns only when the table does not exist yet; an existing table is
     * returned unchecked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_OauthModel")) {
            table = transaction.getTable("class_OauthModel");
            table.addColumn(ColumnType.STRING, "oauth_token");
            table.addColumn(ColumnType.STRING, "oauth_token_secret");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_OauthModel");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException on a missing table, a column count other than 2, an
     * unresolved field name, or a non-STRING column. A third column fails with "expected 2 but was
     * 3" before any name is checked.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OauthModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The OauthModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OauthModel");
        final long columnCount = table.getColumnCount();
        if (columnCount != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + columnCount);
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type OauthModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Assigned only after both names resolved to real column positions.
        INDEX_OAUTH_TOKEN = table.getColumnIndex("oauth_token");
        INDEX_OAUTH_TOKEN_SECRET = table.getColumnIndex("oauth_token_secret");

        if (!columnTypes.containsKey("oauth_token")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oauth_token'");
        } else if (columnTypes.get("oauth_token") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'oauth_token'");
        }
        if (!columnTypes.containsKey("oauth_token_secret")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oauth_token_secret'");
        } else if (columnTypes.get("oauth_token_secret") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'oauth_token_secret'");
        }
    }

    public static String getTableName() {
        return "class_OauthModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map from the latest validation, or null before it.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always adds a new row. An absent key leaves that column at its default, and an explicit JSON
     * null stores "". For example, {"oauth_token":"abc"} sets the token to "abc" and leaves the
     * secret untouched.
     */
    public static OauthModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        OauthModel obj = realm.createObject(OauthModel.class);
        if (json.has("oauth_token")) {
            if (json.isNull("oauth_token")) {
                obj.setOauth_token("");
            } else {
                obj.setOauth_token(json.getString("oauth_token"));
            }
        }
        if (json.has("oauth_token_secret")) {
            if (json.isNull("oauth_token_secret")) {
                obj.setOauth_token_secret("");
            } else {
                obj.setOauth_token_secret(json.getString("oauth_token_secret"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row, skipping keys this model does not know. A null value
     * stores "" and is then consumed with skipValue so the reader moves on to the next name. For a
     * repeated key, the last value wins.
     */
    public static OauthModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OauthModel obj = realm.createObject(OauthModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("oauth_token")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOauth_token("");
                    reader.skipValue();
                } else {
                    obj.setOauth_token(reader.nextString());
                }
            } else if (name.equals("oauth_token_secret")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOauth_token_secret("");
                    reader.skipValue();
                } else {
                    obj.setOauth_token_secret(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object as is when its realm has the same path as realm; an object with a null
     * realm, or one from a different path, is copied.
     */
    public static OauthModel copyOrUpdate(Realm realm, OauthModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Puts the source-to-copy pair into cache before setting fields; null strings are stored as
     * "".
     */
    public static OauthModel copy(Realm realm, OauthModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        OauthModel realmObject = realm.createObject(OauthModel.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setOauth_token(newObject.getOauth_token() != null ? newObject.getOauth_token() : "");
        realmObject.setOauth_token_secret(newObject.getOauth_token_secret() != null ? newObject.getOauth_token_secret() : "");
        return realmObject;
    }

    /**
     * Overwrites both columns of the existing row, turning null into "", and returns that same
     * row.
     */
    static OauthModel update(Realm realm, OauthModel realmObject, OauthModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setOauth_token(newObject.getOauth_token() != null ? newObject.getOauth_token() : "");
        realmObject.setOauth_token_secret(newObject.getOauth_token_secret() != null ? newObject.getOauth_token_secret() : "");
        return realmObject;
    }

    /**
     * An invalid object gets a placeholder instead of calling accessors that check validity.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "OauthModel = [" +
                "{oauth_token:" + getOauth_token() +
                "},{oauth_token_secret:" + getOauth_token_secret() +
                "}]";
    }

    /**
     * Hash built from realm path, table name and row index, the same values equals compares, so
     * field contents do not affect it.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class with matching realm path, table name and row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OauthModelRealmProxy aOauthModel = (OauthModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aOauthModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aOauthModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aOauthModel.row.getIndex()) return false;

        return true;
    }

}
