/*
 * Maps the AuditInfo model onto a Realm table named class_AuditInfo, and each instance reads and
 * writes its fields directly through a table row. Column positions live in static fields that
 * validateTable fills in, so accessors rely on that call having run against the open schema.
 * initTable builds a fresh table, and builds the linked UserModel table first if it is absent.
 * Records come in from a JSONObject, a streamed JsonReader, or an unmanaged instance passed to
 * copyOrUpdate, which picks update or copy by looking up flow_id as the primary key. A cache map,
 * shared through the copy and update calls, pairs each source object with its managed copy so
 * nested UserModel links can reuse copies already made.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.dao.AuditInfo;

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

public class AuditInfoRealmProxy extends com.jw.iworker.module.flow.dao.AuditInfo
        implements RealmObjectProxy {
    /**
     * Names in the same order in which initTable adds the columns; validateTable walks this list
     * to build columnIndices, and the list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("flow_id");
        fieldNames.add("user");
        fieldNames.add("audit_date");
        fieldNames.add("state");
        fieldNames.add("level");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
    /**
     * Each index stays 0 until validateTable runs, so before then every accessor would address
     * column 0.
     */
    private static long INDEX_FLOW_ID = 0L;
    private static long INDEX_USER = 0L;
    private static long INDEX_AUDIT_DATE = 0L;
    private static long INDEX_STATE = 0L;
    private static long INDEX_LEVEL = 0L;
    /**
     * Null until validateTable assigns it, so getColumnIndices returns null before validation.
     */
    private static Map<String, Long> columnIndices = null;

    public int getFlow_id() {
        realm.checkIfValid();
        // Values are stored as long; the narrowing cast keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) (long) row.getLong(INDEX_FLOW_ID);
    }

    public void setFlow_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_FLOW_ID, (long) value);
    }

    public UserModel getUser() {
        // An empty link gives null instead of a lookup.
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        // The stored link is a row index in the UserModel table, which realm.get turns back into
        // an object.
        return (UserModel) realm.get(com.jw.iworker.db.model.UserModel.class, row.getLink(INDEX_USER));
    }

    public void setUser(UserModel value) {
        if (value == null) {
            // Only the link is cleared; the UserModel row it pointed to is left in place.
            row.nullifyLink(INDEX_USER);
            return;
        }

        // The value's own row field is read directly, so it must be a managed object; the link
        // records that row's index.
        row.setLink(INDEX_USER, (value).row.getIndex());
    }

    public String getAudit_date() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AUDIT_DATE);
    }

    public void setAudit_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUDIT_DATE, value);
    }

    public int getState() {
        realm.checkIfValid();
        return (int) (long) row.getLong(INDEX_STATE);
    }

    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, (long) value);
    }

    public int getLevel() {
        realm.checkIfValid();
        return (int) (long) row.getLong(INDEX_LEVEL);
    }

    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, (long) value);
    }


    /**
     * Columns are added in FIELD_NAMES order, so a new table gets indices 0 to 4 in that order. An
     * existing table is returned untouched and its columns are not checked here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AuditInfo")) {
            Table table = transaction.getTable("class_AuditInfo");
            table.addColumn(ColumnType.INTEGER, "flow_id");
            // The link column needs its target table to exist, so the UserModel table is created
            // before addColumnLink.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.STRING, "audit_date");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "level");
            // The search index and primary key on flow_id are both required later by
            // validateTable.
            table.addSearchIndex(table.getColumnIndex("flow_id"));
            table.setPrimaryKey("flow_id");
            return table;
        }
        return transaction.getTable("class_AuditInfo");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch, checking in this order: the
     * table exists, it has exactly five columns, every field name is present, and then each
     * field's type, plus the key, the index and the link target.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AuditInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AuditInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AuditInfo");
        // A table that has gained a sixth column fails here, before any name is checked.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects a name-to-type map for the five columns so that the type checks below can look
        // each field up by name.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex answers -1 for a name the table lacks.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type AuditInfo");
            }
            columnIndices.put(fieldName, index);
        }

        // The static indices are set before the type checks below run, and the accessors read them
        // from here on.
        INDEX_FLOW_ID = table.getColumnIndex("flow_id");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_AUDIT_DATE = table.getColumnIndex("audit_date");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_LEVEL = table.getColumnIndex("level");

        if (!columnTypes.containsKey("flow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flow_id'");
        } else if (columnTypes.get("flow_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'flow_id'");
        } else if (table.getPrimaryKey() != table.getColumnIndex("flow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'flow_id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("flow_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'flow_id'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_3 = transaction.getTable("class_UserModel");
        // The link column's target table must share its schema with the class_UserModel table.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("audit_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_date'");
        } else if (columnTypes.get("audit_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audit_date'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        } else if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
    }

    public static String getTableName() {
        return "class_AuditInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a flow_id in the JSON, an existing row with that key is wrapped in a new
     * proxy; otherwise a new row is created. JSONObject.isNull is also true for absent keys, so a
     * missing or null flow_id, user, state or level is skipped, while a null audit_date is stored
     * as "". Example: {"flow_id":7,"audit_date":null} with row 7 present reuses that row, sets
     * audit_date to "", and leaves user, state and level as they were.
     */
    @SuppressWarnings("cast")
    public static AuditInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AuditInfo obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.module.flow.dao.AuditInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("flow_id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("flow_id"));
                if (rowIndex != -1L) {
                    obj = new io.realm.AuditInfoRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(com.jw.iworker.module.flow.dao.AuditInfo.class);
        }
        if (!json.isNull("flow_id")) {
            obj.setFlow_id((int) json.getInt("flow_id"));
        }
        if (!json.isNull("user")) {
            // The nested user object is created or updated recursively with the same update flag,
            // then linked.
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (json.has("audit_date")) {
            if (json.isNull("audit_date")) {
                obj.setAudit_date("");
            } else {
                obj.setAudit_date((java.lang.String) json.getString("audit_date"));
            }
        }
        if (!json.isNull("state")) {
            obj.setState((int) json.getInt("state"));
        }
        if (!json.isNull("level")) {
            obj.setLevel((int) json.getInt("level"));
        }
        return obj;
    }

    /**
     * Always creates a new row, with no primary-key lookup. Unknown names are skipped, and null
     * values for flow_id, user, state and level are skipped too, leaving defaults.
     */
    public static AuditInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        AuditInfo obj = realm.createObject(com.jw.iworker.module.flow.dao.AuditInfo.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("flow_id") && reader.peek() != JsonToken.NULL) {
                obj.setFlow_id((int) reader.nextInt());
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("audit_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAudit_date("");
                    // The NULL token must still be consumed, or the next nextName call would meet
                    // a value instead of a name.
                    reader.skipValue();
                } else {
                    obj.setAudit_date((java.lang.String) reader.nextString());
                }
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState((int) reader.nextInt());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel((int) reader.nextInt());
            } else {
                // Consumes the value of an unknown key, or the null value of a guarded field, so
                // the reader stays positioned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned as is. With update, the
     * flow_id is looked up: a match reuses that row and overwrites it through update, and no match
     * falls back to copy. Example: update true and flow_id 3 absent sets canUpdate false, so copy
     * runs.
     */
    public static AuditInfo copyOrUpdate(Realm realm, AuditInfo object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        AuditInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jw.iworker.module.flow.dao.AuditInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getFlow_id());
            if (rowIndex != -1L) {
                realmObject = new io.realm.AuditInfoRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached before update runs, so references back to it inside the
                // graph resolve to this row.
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

    /**
     * The row is created with flow_id as its primary key value and cached at once, so a later
     * reference to newObject in the same graph gets this copy. A null user leaves the new row's
     * link empty.
     */
    public static AuditInfo copy(Realm realm, AuditInfo newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        AuditInfo realmObject = realm.createObject(com.jw.iworker.module.flow.dao.AuditInfo.class, newObject.getFlow_id());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setFlow_id(newObject.getFlow_id());
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            // A user already copied in this pass is reused; otherwise it goes through copyOrUpdate
            // with the caller's update flag.
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        // A null date is stored as an empty string.
        realmObject.setAudit_date((newObject.getAudit_date() != null) ? newObject.getAudit_date() : "");
        realmObject.setState(newObject.getState());
        realmObject.setLevel(newObject.getLevel());
        return realmObject;
    }

    /**
     * Overwrites every field except flow_id, the key that located the row. Unlike copy, a null
     * user clears any existing link, and a nested user is always copied with update set to true.
     */
    static AuditInfo update(Realm realm, AuditInfo realmObject, AuditInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        realmObject.setAudit_date((newObject.getAudit_date() != null) ? newObject.getAudit_date() : "");
        realmObject.setState(newObject.getState());
        realmObject.setLevel(newObject.getLevel());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A removed or closed row gives fixed text instead of a failing read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AuditInfo = [");
        stringBuilder.append("{flow_id:");
        stringBuilder.append(getFlow_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only records whether a user is linked, not its contents.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_date:");
        stringBuilder.append(getAudit_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the Realm path, table name and row index, the same three values equals compares.
     * Example: row index 5 folds to 5 ^ (5 >>> 32) = 5.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so an unmanaged AuditInfo never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AuditInfoRealmProxy aAuditInfo = (AuditInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAuditInfo.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAuditInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // Realm, whatever their field values.
        if (row.getIndex() != aAuditInfo.row.getIndex()) return false;

        return true;
    }

}
