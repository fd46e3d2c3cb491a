/*
 * Maps ProjectCustomerModel onto a Realm table named class_ProjectCustomerModel with eight
 * columns, keyed by the long id. initTable creates the table. validateTable must run before any
 * accessor, because it checks the stored schema and fills the static column indexes that every
 * getter and setter reads. Rows are filled from JSON objects, JSON streams or detached model
 * instances, and copyOrUpdate chooses between overwriting a row found by primary key (update) and
 * inserting a new one (copy). Equality and hashing use the realm path, table name and row index,
 * never field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.pbcModel.ProjectCustomerModel;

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

/**
 * Accessors read and write the backing row instead of Java fields. The inherited realm and row
 * must both be set before any accessor runs, which the JSON and copy paths do by hand for rows
 * they find by key.
 */
public class ProjectCustomerModelRealmProxy extends ProjectCustomerModel
        implements RealmObjectProxy{

    /**
     * Column positions for each field, zero until validateTable reads them from the open table.
     * They are static and shared by all instances, so every proxy assumes one table layout.
     */
    private static long INDEX_ID;
    private static long INDEX_CUSTOMER_ID;
    private static long INDEX_CUSTOMER_LAT;
    private static long INDEX_CUSTOMER_LNG;
    private static long INDEX_CUSTOMER_NAME;
    private static long INDEX_CUSTOMER_ADDRESS;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_CAN_VIEW;

    /**
     * Field names in the same order as the columns initTable adds. validateTable walks this list
     * to require that every one of them exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("customer_id");
        fieldNames.add("customer_lat");
        fieldNames.add("customer_lng");
        fieldNames.add("customer_name");
        fieldNames.add("customer_address");
        fieldNames.add("is_attend");
        fieldNames.add("can_view");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Map from field name to column position; it stays null until validateTable builds it.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each accessor first calls realm.checkIfValid, so a closed or invalid realm is reported
     * before the row is touched.
     */
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_ID);
    }

    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    public long getCustomer_id() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_CUSTOMER_ID);
    }

    public void setCustomer_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_CUSTOMER_ID, (long) value);
    }

    public double getCustomer_lat() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_CUSTOMER_LAT);
    }

    public void setCustomer_lat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CUSTOMER_LAT, (double) value);
    }

    public double getCustomer_lng() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_CUSTOMER_LNG);
    }

    public void setCustomer_lng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CUSTOMER_LNG, (double) value);
    }

    public String getCustomer_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_NAME);
    }

    /**
     * The JSON and copy paths in this class pass "" rather than null, so these string columns are
     * filled with empty text when the source has none.
     */
    public void setCustomer_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_NAME, (String) value);
    }

    public String getCustomer_address() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CUSTOMER_ADDRESS);
    }

    public void setCustomer_address(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CUSTOMER_ADDRESS, (String) value);
    }

    public boolean is_attend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_ATTEND);
    }

    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, (boolean) value);
    }

    public boolean isCan_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_CAN_VIEW);
    }

    public void setCan_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW, (boolean) value);
    }

    /**
     * Creates the table only when it is absent. It adds the eight columns in FIELD_NAMES order,
     * then a search index and the primary key on id. An existing table is returned as it is, with
     * no column checks; validateTable does those.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_ProjectCustomerModel")) {
            Table table = transaction.getTable("class_ProjectCustomerModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "customer_id");
            table.addColumn(ColumnType.DOUBLE, "customer_lat");
            table.addColumn(ColumnType.DOUBLE, "customer_lng");
            table.addColumn(ColumnType.STRING, "customer_name");
            table.addColumn(ColumnType.STRING, "customer_address");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.BOOLEAN, "can_view");
            // The search index is added before setPrimaryKey, and validateTable later demands
            // both. Dropping either one makes every later validation fail with a migration error.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ProjectCustomerModel");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch it meets. The checks run in this
     * order: missing table, column count other than 8, missing column, wrong column type, and an
     * id without its primary key or search index. On success it leaves columnIndices and the
     * INDEX_ fields set, which the accessors depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_ProjectCustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ProjectCustomerModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ProjectCustomerModel");
        // Exactly eight columns are required, so an extra column fails here even when all the
        // expected ones exist.
        if(table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading positions 0 through 7 relies on the count check above having passed.
        for(long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if(index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ProjectCustomerModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The INDEX_ fields are assigned before the type checks below, so a type failure after
        // this point still leaves them updated.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_CUSTOMER_ID = table.getColumnIndex("customer_id");
        INDEX_CUSTOMER_LAT = table.getColumnIndex("customer_lat");
        INDEX_CUSTOMER_LNG = table.getColumnIndex("customer_lng");
        INDEX_CUSTOMER_NAME = table.getColumnIndex("customer_name");
        INDEX_CUSTOMER_ADDRESS = table.getColumnIndex("customer_address");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_CAN_VIEW = table.getColumnIndex("can_view");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // getPrimaryKey returns a column position, which is compared here with the position of id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("customer_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_id'");
        } else if (columnTypes.get("customer_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'customer_id'");
        }
        if (!columnTypes.containsKey("customer_lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_lat'");
        } else if (columnTypes.get("customer_lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'customer_lat'");
        }
        if (!columnTypes.containsKey("customer_lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_lng'");
        } else if (columnTypes.get("customer_lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'customer_lng'");
        }
        if (!columnTypes.containsKey("customer_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_name'");
        } else if (columnTypes.get("customer_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_name'");
        }
        if (!columnTypes.containsKey("customer_address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer_address'");
        } else if (columnTypes.get("customer_address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customer_address'");
        }
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        } else if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }
        if (!columnTypes.containsKey("can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view'");
        } else if (columnTypes.get("can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'can_view'");
        }
    }

    public static String getTableName() {
        return "class_ProjectCustomerModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the row whose primary key matches is reused. Otherwise a
     * new row comes from createObject, which is given no key value here. Numbers and booleans are
     * set only when their key is present and not null, because org.json isNull also returns true
     * for missing keys. Strings given as null become "", and absent strings are left alone.
     * Example: {"id":7,"customer_name":null} with update true and an existing row 7 sets id to 7
     * and name to "" on that row, keeping its other columns.
     */
    public static ProjectCustomerModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ProjectCustomerModel obj = null;
        if (update) {
            Table table = realm.getTable(ProjectCustomerModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this id. That leaves obj null, so the
                // code falls through to creating a new row.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    obj = new ProjectCustomerModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(ProjectCustomerModel.class);
        }
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("customer_id")) {
            obj.setCustomer_id((long) json.getLong("customer_id"));
        }
        if (!json.isNull("customer_lat")) {
            obj.setCustomer_lat((double) json.getDouble("customer_lat"));
        }
        if (!json.isNull("customer_lng")) {
            obj.setCustomer_lng((double) json.getDouble("customer_lng"));
        }
        if (json.has("customer_name")) {
            if (json.isNull("customer_name")) {
                obj.setCustomer_name("");
            } else {
                obj.setCustomer_name((String) json.getString("customer_name"));
            }
        }
        if (json.has("customer_address")) {
            if (json.isNull("customer_address")) {
                obj.setCustomer_address("");
            } else {
                obj.setCustomer_address((String) json.getString("customer_address"));
            }
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend((boolean) json.getBoolean("is_attend"));
        }
        if (!json.isNull("can_view")) {
            obj.setCan_view((boolean) json.getBoolean("can_view"));
        }
    return obj;
    }

    /**
     * Always creates a new row, then reads one JSON object field by field. A null number or
     * boolean fails its branch condition and reaches the final else, where skipValue consumes the
     * null; unknown names are skipped the same way. A null string is stored as "", and its null
     * token is skipped explicitly so the reader still advances.
     */
    public static ProjectCustomerModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ProjectCustomerModel obj = realm.createObject(ProjectCustomerModel.class);
        // Expects the reader to be positioned at the start of an object, and leaves it just past
        // the matching end.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("customer_id") && reader.peek() != JsonToken.NULL) {
                obj.setCustomer_id((long) reader.nextLong());
            } else if (name.equals("customer_lat") && reader.peek() != JsonToken.NULL) {
                obj.setCustomer_lat((double) reader.nextDouble());
            } else if (name.equals("customer_lng") && reader.peek() != JsonToken.NULL) {
                obj.setCustomer_lng((double) reader.nextDouble());
            } else if (name.equals("customer_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_name("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_name((String) reader.nextString());
                }
            } else if (name.equals("customer_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCustomer_address("");
                    reader.skipValue();
                } else {
                    obj.setCustomer_address((String) reader.nextString());
                }
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend((boolean) reader.nextBoolean());
            } else if (name.equals("can_view") && reader.peek() != JsonToken.NULL) {
                obj.setCan_view((boolean) reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object whose realm has the same path as the target is returned unchanged, with no copy
     * and no cache entry. Otherwise, with update true, a row whose id matches object.getId() is
     * wrapped, cached and overwritten through update. When no such row exists, canUpdate drops to
     * false and copy inserts a new row instead.
     */
    public static ProjectCustomerModel copyOrUpdate(Realm realm, ProjectCustomerModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            ProjectCustomerModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ProjectCustomerModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
                if (rowIndex != -1L) {
                    realmObject = new ProjectCustomerModelRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The cache maps the source object to its proxy, and the entry is recorded
                    // before any field is written.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates the row with the source id as its primary key, then registers the pair in the cache
     * before setting fields. Null names and addresses in the source are stored as "".
     */
    public static ProjectCustomerModel copy(Realm realm, ProjectCustomerModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        ProjectCustomerModel realmObject = realm.createObject(ProjectCustomerModel.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
                realmObject.setId(newObject.getId());

                realmObject.setCustomer_id(newObject.getCustomer_id());

                realmObject.setCustomer_lat(newObject.getCustomer_lat());

                realmObject.setCustomer_lng(newObject.getCustomer_lng());

                realmObject.setCustomer_name(newObject.getCustomer_name() != null ? newObject.getCustomer_name() : "");

                realmObject.setCustomer_address(newObject.getCustomer_address() != null ? newObject.getCustomer_address() : "");

                realmObject.setIs_attend(newObject.is_attend());

                realmObject.setCan_view(newObject.isCan_view());

        return realmObject;
    }

    /**
     * Overwrites every column except id, which already matches because the row was found by that
     * id. Null strings become "", as in copy.
     */
    static ProjectCustomerModel update(Realm realm, ProjectCustomerModel realmObject, ProjectCustomerModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
            realmObject.setCustomer_id((long) newObject.getCustomer_id());
            realmObject.setCustomer_lat((double) newObject.getCustomer_lat());
            realmObject.setCustomer_lng((double) newObject.getCustomer_lng());
                    realmObject.setCustomer_name(newObject.getCustomer_name() != null ? newObject.getCustomer_name() : "");
                    realmObject.setCustomer_address(newObject.getCustomer_address() != null ? newObject.getCustomer_address() : "");
            realmObject.setIs_attend((boolean) newObject.is_attend());
            realmObject.setCan_view((boolean) newObject.isCan_view());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when the proxy is no longer valid, before any getter is called.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "ProjectCustomerModel = [" +
                "{id:" + getId() +
                "},{customer_id:" + getCustomer_id() +
                "},{customer_lat:" + getCustomer_lat() +
                "},{customer_lng:" + getCustomer_lng() +
                "},{customer_name:" + getCustomer_name() +
                "},{customer_address:" + getCustomer_address() +
                "},{is_attend:" + is_attend() +
                "},{can_view:" + isCan_view() +
                "}]";
    }

    /**
     * Hashes the realm path, table name and row index with the 17/31 scheme, which are the same
     * three things equals compares. The row index is folded to an int by XOR of its high and low
     * halves. For example, index 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path or table name adds 0, matching how equals treats two nulls as equal.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxy instances are equal when they point to the same row of the same table in
     * realm files with the same path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, a plain ProjectCustomerModel is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ProjectCustomerModelRealmProxy aProjectCustomerModel = (ProjectCustomerModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aProjectCustomerModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aProjectCustomerModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aProjectCustomerModel.row.getIndex()) return false;

        return true;
    }

}
