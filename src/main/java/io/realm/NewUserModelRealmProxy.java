/*
 * Backs the seven NewUserModel fields with columns of the class_NewUserModel Realm table, so every
 * getter and setter here reads or writes the stored row instead of Java fields. validateTable must
 * run against a transaction before any accessor is used, because it fills the static column
 * indexes and the columnIndices map that all proxy instances share. initTable creates the table
 * when it is absent. The JSON and copy helpers create a row through realm.createObject and then
 * fill it through the setters. equals and hashCode identify an object by realm path, table name
 * and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.NewUserModel;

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

public class NewUserModelRealmProxy extends NewUserModel
    implements RealmObjectProxy {

    /**
     * Column positions, assigned only by validateTable; until then they hold the default 0.
     */
    private static long INDEX_STATE;
    private static long INDEX_ORG_ID;
    private static long INDEX_ID;
    private static long INDEX_IS_EXTERNAL;
    private static long INDEX_IS_PAID;
    private static long INDEX_PROFILE_IMAGE_URL;
    private static long INDEX_NAME;
    /**
     * Field names in the same order initTable adds the columns; validateTable looks up each one,
     * so a new field must appear here, in initTable and in its own index field.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("state");
        fieldNames.add("org_id");
        fieldNames.add("id");
        fieldNames.add("is_external");
        fieldNames.add("is_paid");
        fieldNames.add("profile_image_url");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index, replaced by a fresh map on each validateTable call and null
     * before the first one.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each accessor calls realm.checkIfValid before touching the row. The INTEGER column is read
     * as a long and narrowed to int, which keeps only the low 32 bits, so a stored 4294967297
     * would read back as 1.
     */
    @Override
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    /**
     * The int is widened to long for the INTEGER column, so every int value round-trips unchanged.
     */
    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, value);
    }

    @Override
    public int getOrg_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ORG_ID);
    }

    @Override
    public void setOrg_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ORG_ID, value);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public boolean is_external() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_EXTERNAL);
    }

    @Override
    public void setIs_external(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_EXTERNAL, value);
    }

    @Override
    public boolean is_paid() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_PAID);
    }

    @Override
    public void setIs_paid(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_PAID, value);
    }

    @Override
    public String getProfile_image_url() {
        realm.checkIfValid();
        return row.getString(INDEX_PROFILE_IMAGE_URL);
    }

    @Override
    public void setProfile_image_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROFILE_IMAGE_URL, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    /**
     * Adds the seven columns only when no class_NewUserModel table exists yet; getTable in that
     * branch yields the new table. An existing table is returned without checking its columns,
     * since that is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_NewUserModel")) {
            table = transaction.getTable("class_NewUserModel");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "org_id");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.BOOLEAN, "is_external");
            table.addColumn(ColumnType.BOOLEAN, "is_paid");
            table.addColumn(ColumnType.STRING, "profile_image_url");
            table.addColumn(ColumnType.STRING, "name");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_NewUserModel");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException, carrying the realm path, on the first mismatch:
     * missing table, a column count other than 7, a field name not found, or a wrong column type.
     * The count is checked first, so a table with an eighth extra column fails with "expected 7
     * but was 8" even though all seven fields exist.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_NewUserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The NewUserModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_NewUserModel");
        final long columnCount = table.getColumnCount();
        if (columnCount != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + columnCount);
        }
        // Snapshot of every stored column's type by name, used by the type checks below.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            // getColumnIndex gives -1 for an unknown name, which becomes a migration exception
            // naming the field.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type NewUserModel");
            }
            columnIndices.put(fieldName, index);
        }

        // The static indexes are assigned only once every field name has resolved, so accessors
        // use the positions of this table.
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_ORG_ID = table.getColumnIndex("org_id");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_IS_EXTERNAL = table.getColumnIndex("is_external");
        INDEX_IS_PAID = table.getColumnIndex("is_paid");
        INDEX_PROFILE_IMAGE_URL = table.getColumnIndex("profile_image_url");
        INDEX_NAME = table.getColumnIndex("name");

        // Each int field needs an INTEGER column, each boolean a BOOLEAN column and each String a
        // STRING column; for example, a 'state' column stored as STRING fails with "Invalid type
        // 'int' for field 'state'".
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("org_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'org_id'");
        } else if (columnTypes.get("org_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'org_id'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        if (!columnTypes.containsKey("is_external")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_external'");
        } else if (columnTypes.get("is_external") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_external'");
        }
        if (!columnTypes.containsKey("is_paid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_paid'");
        } else if (columnTypes.get("is_paid") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_paid'");
        }
        if (!columnTypes.containsKey("profile_image_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profile_image_url'");
        } else if (columnTypes.get("profile_image_url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profile_image_url'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        } else if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
    }

    public static String getTableName() {
        return "class_NewUserModel";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot alter it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map from the latest validateTable call, or null if validation has not run
     * yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Each call adds a new row through realm.createObject and copies the JSON keys into it through
     * the setters. For example, {"id":5,"name":null} yields id 5 and name "", while the other
     * columns keep their defaults. getInt and getBoolean throw JSONException for values they
     * cannot convert.
     */
    public static NewUserModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        NewUserModel obj = realm.createObject(NewUserModel.class);
        // isNull is also true for missing keys, so absent primitives keep their defaults
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("org_id")) {
            obj.setOrg_id(json.getInt("org_id"));
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("is_external")) {
            obj.setIs_external(json.getBoolean("is_external"));
        }
        if (!json.isNull("is_paid")) {
            obj.setIs_paid(json.getBoolean("is_paid"));
        }
        // String fields separate an absent key, which leaves the column untouched, from an
        // explicit JSON null, which stores "".
        if (json.has("profile_image_url")) {
            if (json.isNull("profile_image_url")) {
                obj.setProfile_image_url("");
            } else {
                obj.setProfile_image_url(json.getString("profile_image_url"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            } else {
                obj.setName(json.getString("name"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row. beginObject before the loop and
     * endObject after it leave the reader just past the closing brace. A null for a number or
     * boolean is skipped, keeping the default. Keys this model does not know are ignored. A
     * repeated key is applied again, so its last value wins.
     */
    public static NewUserModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        NewUserModel obj = realm.createObject(NewUserModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setState(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("org_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setOrg_id(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_external")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_external(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_paid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_paid(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("profile_image_url")) {
                // After storing "", the null token must still be consumed with skipValue;
                // otherwise the next nextName call would find this value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProfile_image_url("");
                    reader.skipValue();
                } else {
                    obj.setProfile_image_url(reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setName("");
                    reader.skipValue();
                } else {
                    obj.setName(reader.nextString());
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a realm with the same path. Realms
     * are compared by path string, so two Realm instances on the same file count as one. An object
     * whose realm is null is copied as a new row.
     */
    public static NewUserModel copyOrUpdate(Realm realm, NewUserModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Records the source-to-copy pair in cache before the fields are set, and the cast relies on
     * createObject returning this proxy type. Null strings are stored as "", so a model with name
     * null yields name "".
     */
    public static NewUserModel copy(Realm realm, NewUserModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        NewUserModel realmObject = realm.createObject(NewUserModel.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setState(newObject.getState());
        realmObject.setOrg_id(newObject.getOrg_id());
        realmObject.setId(newObject.getId());
        realmObject.setIs_external(newObject.is_external());
        realmObject.setIs_paid(newObject.is_paid());
        realmObject.setProfile_image_url(newObject.getProfile_image_url() != null ? newObject.getProfile_image_url() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        return realmObject;
    }

    /**
     * Overwrites every column of the existing row with newObject's values, again turning null
     * strings into "", and returns the same row.
     */
    static NewUserModel update(Realm realm, NewUserModel realmObject, NewUserModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setState(newObject.getState());
        realmObject.setOrg_id(newObject.getOrg_id());
        realmObject.setId(newObject.getId());
        realmObject.setIs_external(newObject.is_external());
        realmObject.setIs_paid(newObject.is_paid());
        realmObject.setProfile_image_url(newObject.getProfile_image_url() != null ? newObject.getProfile_image_url() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        return realmObject;
    }

    /**
     * An invalid object returns a placeholder instead of reading through the accessors, which each
     * call checkIfValid.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "NewUserModel = [" +
                "{state:" + getState() +
                "},{org_id:" + getOrg_id() +
                "},{id:" + getId() +
                "},{is_external:" + is_external() +
                "},{is_paid:" + is_paid() +
                "},{profile_image_url:" + getProfile_image_url() +
                "},{name:" + getName() +
                "}]";
    }

    /**
     * Combines path, table name and row index with the 17/31 scheme, using the same three values
     * that equals compares. The long row index is folded to an int by XOR of its high and low
     * halves, so index 5 stays 5. Changing a field therefore leaves the hash unchanged.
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
     * Two objects are equal when they are the same proxy class and share realm path, table name
     * and row index; the string comparisons also treat two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewUserModelRealmProxy aNewUserModel = (NewUserModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aNewUserModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aNewUserModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aNewUserModel.row.getIndex()) return false;

        return true;
    }

}
