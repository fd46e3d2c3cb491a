/*
 * Binds a Pictures object to one row of the "class_Pictures" table in a Realm database. Every
 * getter and setter reads or writes that row through column indices held in static fields. Those
 * fields are shared by all instances and are set only by validateTable, so validateTable must run
 * before any field access. initTable creates the four-column table when it is absent. Static
 * factories build managed objects from a JSONObject, a streaming JsonReader, or an unmanaged
 * Pictures instance. Identity rests on Realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.flow.dao.Pictures;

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

public class PicturesRealmProxy extends Pictures
        implements RealmObjectProxy {

    /**
     * Column positions resolved by validateTable; until it runs they hold the default 0, so
     * accessors would all address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_THUMBNAIL_PIC;
    private static long INDEX_BMIDDLE_PIC;
    private static long INDEX_ORIGINAL_PIC;
    /**
     * Unmodifiable so callers of getFieldNames cannot alter the names validateTable checks; order
     * matches the columns initTable adds.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("thumbnail_pic");
        fieldNames.add("bmiddle_pic");
        fieldNames.add("original_pic");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until validateTable runs; each validateTable call replaces the map rather than merging
     * into it.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public int getId() {
        // Checks the owning Realm before every row access, so a closed Realm fails here instead of
        // inside the row call.
        realm.checkIfValid();
        // The column stores a long; the cast keeps only the low 32 bits, which is exact for any
        // value written through setId.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int id) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) id);
    }

    @Override
    public String getThumbnail_pic() {
        realm.checkIfValid();
        return row.getString(INDEX_THUMBNAIL_PIC);
    }

    @Override
    public void setThumbnail_pic(String thumbnail_pic) {
        realm.checkIfValid();
        row.setString(INDEX_THUMBNAIL_PIC, thumbnail_pic);
    }

    @Override
    public String getBmiddle_pic() {
        realm.checkIfValid();
        return row.getString(INDEX_BMIDDLE_PIC);
    }

    @Override
    public void setBmiddle_pic(String bmiddle_pic) {
        realm.checkIfValid();
        row.setString(INDEX_BMIDDLE_PIC, bmiddle_pic);
    }

    @Override
    public String getOriginal_pic() {
        realm.checkIfValid();
        return row.getString(INDEX_ORIGINAL_PIC);
    }

    @Override
    public void setOriginal_pic(String original_pic) {
        realm.checkIfValid();
        row.setString(INDEX_ORIGINAL_PIC, original_pic);
    }

    /**
     * Adds the columns only when the table does not exist yet, so an existing table is returned
     * untouched and never reshaped here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Pictures")) {
            Table table = transaction.getTable("class_Pictures");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "thumbnail_pic");
            table.addColumn(ColumnType.STRING, "bmiddle_pic");
            table.addColumn(ColumnType.STRING, "original_pic");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Pictures");
    }

    /**
     * Any mismatch with the expected schema throws RealmMigrationNeededException carrying the
     * Realm path, so the caller can run a migration.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Pictures class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Pictures");
        // The column count is checked first so the loop below can read exactly columns 0 to 3
        // without going out of range.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Fails on the first field name the table lacks, before any type is compared.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Pictures");
            }
            columnIndices.put(fieldName, index);
        }

        // Writes shared static state: every PicturesRealmProxy instance afterwards uses these
        // positions.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_THUMBNAIL_PIC = table.getColumnIndex("thumbnail_pic");
        INDEX_BMIDDLE_PIC = table.getColumnIndex("bmiddle_pic");
        INDEX_ORIGINAL_PIC = table.getColumnIndex("original_pic");

        // A type mismatch is reported with the Java type the field expects, for example a STRING
        // column named id gives "Invalid type 'int'".
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        if (!columnTypes.containsKey("thumbnail_pic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbnail_pic'");
        } else if (columnTypes.get("thumbnail_pic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumbnail_pic'");
        }
        if (!columnTypes.containsKey("bmiddle_pic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bmiddle_pic'");
        } else if (columnTypes.get("bmiddle_pic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bmiddle_pic'");
        }
        if (!columnTypes.containsKey("original_pic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'original_pic'");
        } else if (columnTypes.get("original_pic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'original_pic'");
        }
    }

    public static String getTableName() {
        return "class_Pictures";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates a new row on every call, whatever the update flag. For {"id":3,"bmiddle_pic":null},
     * id becomes 3, bmiddle_pic an empty string, and the other two strings are left as created.
     */
    public static Pictures createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Pictures obj = realm.createObject(Pictures.class);
        // A missing or null id leaves the default value in place
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        // An absent key leaves the field unset, while an explicit JSON null writes an empty
        // string.
        if (json.has("thumbnail_pic")) {
            if (json.isNull("thumbnail_pic")) {
                obj.setThumbnail_pic("");
            } else {
                obj.setThumbnail_pic(json.getString("thumbnail_pic"));
            }
        }
        if (json.has("bmiddle_pic")) {
            if (json.isNull("bmiddle_pic")) {
                obj.setBmiddle_pic("");
            } else {
                obj.setBmiddle_pic(json.getString("bmiddle_pic"));
            }
        }
        if (json.has("original_pic")) {
            if (json.isNull("original_pic")) {
                obj.setOriginal_pic("");
            } else {
                obj.setOriginal_pic(json.getString("original_pic"));
            }
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader; keys it does not know are skipped so the
     * reader stays positioned correctly.
     */
    public static Pictures createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Pictures obj = realm.createObject(Pictures.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null id does not match here and falls through to the final else, where skipValue
            // consumes the null.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
            } else if (name.equals("thumbnail_pic")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setThumbnail_pic("");
                    // The null token must still be consumed, otherwise the next nextName call
                    // would find a value instead of a name.
                    reader.skipValue();
                } else {
                    obj.setThumbnail_pic(reader.nextString());
                }
            } else if (name.equals("bmiddle_pic")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBmiddle_pic("");
                    reader.skipValue();
                } else {
                    obj.setBmiddle_pic(reader.nextString());
                }
            } else if (name.equals("original_pic")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setOriginal_pic("");
                    reader.skipValue();
                } else {
                    obj.setOriginal_pic(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned as is; anything else,
     * including an unmanaged object whose realm is null, is copied.
     */
    public static Pictures copyOrUpdate(Realm realm, Pictures object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Pictures copy(Realm realm, Pictures newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Pictures realmObject = realm.createObject(Pictures.class);
        // The source is registered in the cache before its fields are copied, mapping it to its
        // managed copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        // Null strings are stored as empty strings, so a null thumbnail on the source reads back
        // as "" on the copy.
        realmObject.setThumbnail_pic(newObject.getThumbnail_pic() != null ? newObject.getThumbnail_pic() : "");
        realmObject.setBmiddle_pic(newObject.getBmiddle_pic() != null ? newObject.getBmiddle_pic() : "");
        realmObject.setOriginal_pic(newObject.getOriginal_pic() != null ? newObject.getOriginal_pic() : "");
        return realmObject;
    }

    /**
     * Overwrites all four fields of an existing managed object with the same null-to-empty rule
     * that copy uses.
     */
    static Pictures update(Realm realm, Pictures realmObject, Pictures newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId(newObject.getId());
        realmObject.setThumbnail_pic(newObject.getThumbnail_pic() != null ? newObject.getThumbnail_pic() : "");
        realmObject.setBmiddle_pic(newObject.getBmiddle_pic() != null ? newObject.getBmiddle_pic() : "");
        realmObject.setOriginal_pic(newObject.getOriginal_pic() != null ? newObject.getOriginal_pic() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object's row can no longer be read, so no field getter is called in that
        // case.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Pictures = [");
            stringBuilder.append("{id:");
            stringBuilder.append(getId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{thumbnail_pic:");
            stringBuilder.append(getThumbnail_pic());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{bmiddle_pic:");
            stringBuilder.append(getBmiddle_pic());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{original_pic:");
            stringBuilder.append(getOriginal_pic());
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes location, not content, so two rows with equal field values still get different
        // codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; row 4294967297 gives 4294967297 ^ 1 = 4294967296,
        // whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain unmanaged Pictures is never equal to a
        // managed one.
        if (o == null || getClass() != o.getClass()) return false;

        PicturesRealmProxy aPictures = (PicturesRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aPictures.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPictures.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm path, same table and same row index mean the same stored object, matching
        // what hashCode combines.
        if (row.getIndex() != aPictures.row.getIndex()) return false;

        return true;
    }

}
