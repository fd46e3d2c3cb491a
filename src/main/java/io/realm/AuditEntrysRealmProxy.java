/*
 * Maps the AuditEntrys model onto a Realm table named class_AuditEntrys. Each getter or setter
 * reads or writes one column of the bound row, using column indices held in static fields.
 * initTable creates the table, and the linked UserModel table if it is absent, with flow_id as the
 * indexed primary key. validateTable checks an existing table and fills those static indices, so
 * it has to run before any accessor is used. The JSON import, copy and update methods fill rows
 * and pass the user link to UserModelRealmProxy, sharing a cache map so a source object already
 * copied in the same call is reused.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.dao.AuditEntrys;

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

public class AuditEntrysRealmProxy extends AuditEntrys implements RealmObjectProxy {

    /**
     * Column positions in class_AuditEntrys, assigned only by validateTable; until it runs they
     * keep the default 0, so every accessor would address column 0.
     */
    private static long INDEX_FLOW_ID;
    private static long INDEX_ID;
    private static long INDEX_AUDIT_TYPE;
    private static long INDEX_USER;
    private static long INDEX_AUDIT_DATE;
    private static long INDEX_STATE;
    private static long INDEX_LEVEL;
    /**
     * Model field names in table column order; validateTable iterates this list to confirm each
     * column exists and to build columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("flow_id");
        fieldNames.add("id");
        fieldNames.add("audit_type");
        fieldNames.add("user");
        fieldNames.add("audit_date");
        fieldNames.add("state");
        fieldNames.add("level");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-column-index map, rebuilt on each validateTable call and null before the first one.
     */
    private static Map<String, Long> columnIndices;

    /**
     * The column stores a long, so the value is narrowed to int; a stored value outside int range
     * would be truncated by the cast.
     */
    @Override
    public int getFlow_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_FLOW_ID);
    }

    /**
     * flow_id is the primary key column, so writing a value another row already holds conflicts
     * with that row's key.
     */
    @Override
    public void setFlow_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_FLOW_ID, value);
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
    public int getAudit_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUDIT_TYPE);
    }

    @Override
    public void setAudit_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUDIT_TYPE, value);
    }

    /**
     * A null link yields null; otherwise realm.get builds a UserModel bound to the linked row
     * index in the UserModel table.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * A null value clears the link. Any other value must already be bound to a row, such as one
     * returned by copyOrUpdate, because only its row index is stored.
     */
    @Override
    public void setUser(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * Reads the string column directly; copy, update and the JSON importers store "" instead of
     * null.
     */
    @Override
    public String getAudit_date() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AUDIT_DATE);
    }

    @Override
    public void setAudit_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUDIT_DATE, value);
    }

    @Override
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, value);
    }

    @Override
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEVEL);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, value);
    }

    /**
     * Creates the table only when it does not exist yet, otherwise returns the existing one
     * unchanged. Columns are appended in the same order as FIELD_NAMES, which sets their indices.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AuditEntrys")) {
            Table table = transaction.getTable("class_AuditEntrys");
            table.addColumn(ColumnType.INTEGER, "flow_id");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "audit_type");
            // The link column needs its target table at creation time, so the UserModel table is
            // created first when missing.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.STRING, "audit_date");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "level");
            // flow_id gets a search index and becomes the primary key; validateTable later rejects
            // a table lacking either.
            table.addSearchIndex(table.getColumnIndex("flow_id"));
            table.setPrimaryKey("flow_id");
            return table;
        }
        return transaction.getTable("class_AuditEntrys");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and this
     * model. When it succeeds, it fills columnIndices and every INDEX_ field that the accessors
     * depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AuditEntrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AuditEntrys class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AuditEntrys");
        // Exactly 7 columns are required, so a table with an extra column fails here even if all
        // expected fields are present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records each stored column's type by name so the per-field type checks below can look
        // them up.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for an absent name, which is reported as a missing field.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type AuditEntrys");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are assigned before the type checks, so they are already filled even
        // if a later check throws.
        INDEX_FLOW_ID = table.getColumnIndex("flow_id");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_AUDIT_TYPE = table.getColumnIndex("audit_type");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_AUDIT_DATE = table.getColumnIndex("audit_date");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_LEVEL = table.getColumnIndex("level");

        if (!columnTypes.containsKey("flow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flow_id'");
        }
        if (columnTypes.get("flow_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'flow_id'");
        }
        // The primary key must be the flow_id column itself, not just any column.
        if (table.getPrimaryKey() != table.getColumnIndex("flow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'flow_id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("flow_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'flow_id'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        if (!columnTypes.containsKey("audit_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_type'");
        }
        if (columnTypes.get("audit_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'audit_type'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // The user column links to UserModel rows, so that table must exist and match the link
        // target's schema.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_1 = transaction.getTable("class_UserModel");
        // Compares the schema of the table the user column actually links to with the stored
        // class_UserModel table.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("audit_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_date'");
        }
        if (columnTypes.get("audit_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audit_date'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
    }

    /**
     * Same name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_AuditEntrys";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by validateTable; null if validation has not run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null flow_id, the row holding that primary key is looked up and a
     * new proxy is bound to it; otherwise a new row is created. org.json's isNull is true both for
     * missing keys and for explicit nulls, so such fields are left untouched. For example,
     * update=true with {"flow_id":5,"state":2} and an existing row 5 rewrites only flow_id and
     * state.
     */
    public static AuditEntrys createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AuditEntrys obj = null;
        if (update) {
            Table table = realm.getTable(AuditEntrys.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("flow_id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("flow_id"));
                // findFirstLong returns -1 when no row has this key, which falls through to
                // creating a new object.
                if (rowIndex != -1) {
                    obj = new AuditEntrysRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(AuditEntrys.class);
        }
        if (!json.isNull("flow_id")) {
            obj.setFlow_id((int) json.getInt("flow_id"));
        }
        if (!json.isNull("id")) {
            obj.setId((int) json.getInt("id"));
        }
        if (!json.isNull("audit_type")) {
            obj.setAudit_type((int) json.getInt("audit_type"));
        }
        // The nested user object is imported with the same update flag and then linked; a null or
        // missing user leaves the existing link as it is.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        // Uses has() instead of isNull: a missing key leaves audit_date unchanged, while an
        // explicit null stores "".
        if (json.has("audit_date")) {
            if (json.isNull("audit_date")) {
                obj.setAudit_date("");
            } else {
                obj.setAudit_date((String) json.getString("audit_date"));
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
     * Always creates a new row, with no primary-key lookup, then reads keys in whatever order the
     * stream gives them. Unknown keys and null values are skipped, except a null audit_date, which
     * stores "".
     */
    public static AuditEntrys createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        AuditEntrys obj = realm.createObject(AuditEntrys.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("flow_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setFlow_id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("audit_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAudit_type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("user")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUser(userObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("audit_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAudit_date("");
                    // The null token still has to be consumed after storing "", or the reader
                    // would not advance to the next name.
                    reader.skipValue();
                } else {
                    obj.setAudit_date((String) reader.nextString());
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setState((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("level")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLevel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already bound to a Realm with the same path is returned as is. Otherwise, with
     * update true, the row whose primary key equals the object's flow_id is looked up; if it
     * exists it is overwritten through update, and if not the object is copied into a new row.
     */
    public static AuditEntrys copyOrUpdate(Realm realm, AuditEntrys object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }

        AuditEntrys realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AuditEntrys.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getFlow_id());
            if (rowIndex != -1) {
                realmObject = new AuditEntrysRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached before its fields are written, so later references
                // to it in the same copy resolve to this row.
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
     * Creates the row with flow_id as its primary key and caches it right away, then copies every
     * field. A user already copied in this call is taken from the cache; otherwise it goes through
     * UserModelRealmProxy.copyOrUpdate with the same update flag. A null user leaves the link
     * unset, and a null audit_date is stored as "".
     */
    public static AuditEntrys copy(Realm realm, AuditEntrys newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        AuditEntrys realmObject = realm.createObject(AuditEntrys.class, newObject.getFlow_id());
        cache.put(newObject, (RealmObjectProxy) realmObject);

            // flow_id is written again although createObject already received it as the primary
            // key value.
            realmObject.setFlow_id((int) newObject.getFlow_id());
            realmObject.setId((int) newObject.getId());
            realmObject.setAudit_type((int) newObject.getAudit_type());

        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
            realmObject.setAudit_date(newObject.getAudit_date() != null ? newObject.getAudit_date() : "");
            realmObject.setState((int) newObject.getState());
            realmObject.setLevel((int) newObject.getLevel());
        return realmObject;
    }

    /**
     * Overwrites every field except flow_id, which copyOrUpdate already matched. The user is
     * merged with update forced to true, and a null user clears the existing link, unlike copy,
     * which leaves it unset.
     */
    static AuditEntrys update(Realm realm, AuditEntrys realmObject, AuditEntrys newObject, Map<RealmObject,RealmObjectProxy> cache) {
            realmObject.setId((int) newObject.getId());
            realmObject.setAudit_type((int) newObject.getAudit_type());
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
            realmObject.setAudit_date(newObject.getAudit_date() != null ? newObject.getAudit_date() : "");
            realmObject.setState((int) newObject.getState());
            realmObject.setLevel((int) newObject.getLevel());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid. The user is shown only as the
     * type name or null, not by its contents.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AuditEntrys = [");
        stringBuilder.append("{flow_id:");
        stringBuilder.append(getFlow_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_type:");
        stringBuilder.append(getAudit_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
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
     * Combines realm path, table name and row index with the 17/31 scheme, matching equals. The
     * long index is folded by XOR-ing its high and low halves; for index 3, (3 ^ 0) gives 3.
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
     * Two proxies are equal when they are the same class and share realm path, table name and row
     * index, so separate instances bound to the same row compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuditEntrysRealmProxy aAuditEntrys = (AuditEntrysRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAuditEntrys.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAuditEntrys.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aAuditEntrys.row.getIndex()) return false;

        return true;
    }

}
