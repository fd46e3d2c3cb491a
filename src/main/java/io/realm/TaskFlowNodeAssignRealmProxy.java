/*
 * Maps the TaskFlowNodeAssign model onto a Realm table named class_TaskFlowNodeAssign. The static
 * methods create or check the table's seven columns and record their column indices, and the
 * instance methods read and write one row through those indices. validateTable must run before any
 * accessor, because it is the only place the INDEX_ fields are assigned. Objects enter the table
 * three ways: from a JSONObject, from a streaming JsonReader, or by copying a plain object, where
 * copyOrUpdate chooses between updating a row matched on id and copying into a new one. The
 * assign_user link is handled through UserModelRealmProxy at each step, and copies share one cache
 * map.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.TaskFlowNodeAssign;
import com.jw.iworker.db.model.UserModel;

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
 * Subclasses the model so each getter and setter works on the backing row instead of Java fields.
 * The inherited realm and row fields must be set before any accessor is used, as the factory
 * methods below do.
 */
public class TaskFlowNodeAssignRealmProxy extends com.jw.iworker.db.model.TaskFlowNodeAssign
    implements RealmObjectProxy {

    /**
     * Column positions in the table, assigned only by validateTable; before that call each holds
     * 0.
     */
    private static long INDEX_ID;
    private static long INDEX_ASSIGN_USER;
    private static long INDEX_CLAIM_STATE;
    private static long INDEX_ASSIGN_STATE;
    private static long INDEX_STATE;
    private static long INDEX_HANDLE_TIME;
    private static long INDEX_STATUS;
    /**
     * Field names in the column order initTable adds them. validateTable walks this list and
     * requires each name to be a column. It is wrapped unmodifiable, so callers of getFieldNames
     * cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("assign_user");
        fieldNames.add("claim_state");
        fieldNames.add("assign_state");
        fieldNames.add("state");
        fieldNames.add("handle_time");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Map from field name to column index, rebuilt on every validateTable call and null before the
     * first one.
     */
    private static Map<String, Long> columnIndices;

    @SuppressWarnings("unchecked")
    @Override
    public long getId() {
        // checkIfValid runs before each row access in the primitive accessors, so a call on an
        // unusable Realm stops before the row is touched.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public com.jw.iworker.db.model.UserModel getAssign_user() {
        // A null link is returned as null; otherwise realm.get wraps the linked row index as a
        // UserModel.
        if (row.isNullLink(INDEX_ASSIGN_USER)) {
            return null;
        }
        return realm.get(com.jw.iworker.db.model.UserModel.class, row.getLink(INDEX_ASSIGN_USER));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAssign_user(com.jw.iworker.db.model.UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_ASSIGN_USER);
            return;
        }
        // Only the row index of value is stored, and value.row is read directly, so value must
        // already be backed by a row in this Realm's UserModel table.
        row.setLink(INDEX_ASSIGN_USER, value.row.getIndex());
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getClaim_state() {
        realm.checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits, so values written through
        // setClaim_state come back unchanged; the other int fields work the same way.
        return (int) row.getLong(INDEX_CLAIM_STATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setClaim_state(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CLAIM_STATE, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getAssign_state() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ASSIGN_STATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAssign_state(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ASSIGN_STATE, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getHandle_time() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_HANDLE_TIME);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setHandle_time(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_HANDLE_TIME, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is absent. An existing table is returned as it is,
        // with no column check, which is left to validateTable.
        if(!transaction.hasTable("class_TaskFlowNodeAssign")) {
            Table table = transaction.getTable("class_TaskFlowNodeAssign");
            table.addColumn(ColumnType.INTEGER, "id");
            // The link column needs its target table to exist first, so the UserModel table is
            // created before addColumnLink.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "assign_user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.INTEGER, "claim_state");
            table.addColumn(ColumnType.INTEGER, "assign_state");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "handle_time");
            table.addColumn(ColumnType.STRING, "status");
            // id gets a search index and becomes the primary key. validateTable requires both, and
            // the findFirstLong lookups in createOrUpdateUsingJsonObject and copyOrUpdate search
            // this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_TaskFlowNodeAssign");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_TaskFlowNodeAssign")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskFlowNodeAssign class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskFlowNodeAssign");
        // Exactly seven columns are accepted, so an extra column fails here even when every
        // expected name is present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a snapshot from column name to type for the seven columns, which the per-field
        // type checks below read.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A field name missing from the table gives index -1 and fails before any INDEX_ field is
        // assigned.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskFlowNodeAssign");
            }
            columnIndices.put(fieldName, index);
        }
        // These are the only assignments of the accessor indices. INDEX_ASSIGN_USER must be set
        // here before getLinkTarget uses it below.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_ASSIGN_USER = table.getColumnIndex("assign_user");
        INDEX_CLAIM_STATE = table.getColumnIndex("claim_state");
        INDEX_ASSIGN_STATE = table.getColumnIndex("assign_state");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_HANDLE_TIME = table.getColumnIndex("handle_time");
        INDEX_STATUS = table.getColumnIndex("status");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // For id, checks run in order: type, then primary key, then search index. The first
        // failure stops validation.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("assign_user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assign_user'");
        } else if (columnTypes.get("assign_user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'assign_user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'assign_user'");
        }
        Table table_1 = transaction.getTable("class_UserModel");
        // The link column's target must have the same schema as the UserModel table; it is not
        // enough for that table to exist.
        if (!table.getLinkTarget(INDEX_ASSIGN_USER).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'assign_user': '" + table.getLinkTarget(INDEX_ASSIGN_USER).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("claim_state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'claim_state'");
        } else if (columnTypes.get("claim_state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'claim_state'");
        }
        if (!columnTypes.containsKey("assign_state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assign_state'");
        } else if (columnTypes.get("assign_state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'assign_state'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("handle_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'handle_time'");
        } else if (columnTypes.get("handle_time") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'handle_time'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        } else if (columnTypes.get("status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status'");
        }
    }

    public static String getTableName() {
        return "class_TaskFlowNodeAssign";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static TaskFlowNodeAssign createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TaskFlowNodeAssign obj = null;
        // With update, an existing row whose id equals the JSON id is reused. If no id is given or
        // none matches, rowIndex stays -1 and a new object is created.
        if (update) {
            Table table = realm.getTable(TaskFlowNodeAssign.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // In org.json, isNull is true both for an explicit null and for a missing key, so here
            // and below an absent field leaves the row's current value in place.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                obj = new TaskFlowNodeAssignRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            obj = realm.createObject(TaskFlowNodeAssign.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("assign_user")) {
            // The nested user object is created or updated with the same update flag and then
            // linked. A null or missing assign_user leaves any existing link untouched.
            UserModel assign_userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("assign_user"), update);
            obj.setAssign_user(assign_userObj);
        }
        if (!json.isNull("claim_state")) {
            obj.setClaim_state(json.getInt("claim_state"));
        }
        if (!json.isNull("assign_state")) {
            obj.setAssign_state(json.getInt("assign_state"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("handle_time")) {
            obj.setHandle_time(json.getInt("handle_time"));
        }
        // status differs from the other fields: a present null is stored as the empty string, so
        // {'status': null} writes '', while a missing key writes nothing.
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus("");
            } else {
                obj.setStatus(json.getString("status"));
            }
        }
        return obj;
    }

    public static TaskFlowNodeAssign createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A new object is always created; unlike the JSONObject path, there is no lookup by id.
        TaskFlowNodeAssign obj = realm.createObject(TaskFlowNodeAssign.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must still be consumed with skipValue so the reader moves on to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("assign_user")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The recursive call consumes the whole nested object from the same reader
                    // before this loop continues.
                    UserModel assign_userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setAssign_user(assign_userObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("claim_state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setClaim_state(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("assign_state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAssign_state(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setState(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("handle_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setHandle_time(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("status")) {
                // A null status is stored as '' and then the null token is skipped, which matches
                // the JSONObject path.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setStatus("");
                    reader.skipValue();
                } else {
                    obj.setStatus(reader.nextString());
                }
            } else {
                // Unknown names are skipped, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static TaskFlowNodeAssign copyOrUpdate(Realm realm, TaskFlowNodeAssign object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned without copying. An
        // object from a Realm at another path is copied like a plain object.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TaskFlowNodeAssign realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskFlowNodeAssign.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by primary key. When no row has this id, canUpdate turns false and
            // the object is copied as a new row even though update was requested.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new TaskFlowNodeAssignRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The row is cached before update runs, so if the same source object is met again
                // during nested copies, it maps to this row.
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

    public static TaskFlowNodeAssign copy(Realm realm, TaskFlowNodeAssign newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Creates the row with its primary key value up front, then caches it before the link is
        // followed, for the same reason as in copyOrUpdate.
        TaskFlowNodeAssign realmObject = realm.createObject(TaskFlowNodeAssign.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());

        UserModel assign_userObj = newObject.getAssign_user();
        // A null link on the source is not set here, whereas update clears it.
        if (assign_userObj != null) {
            // A cache hit reuses the user already copied, so one source user reached twice in a
            // batch ends up as one row.
            UserModel cacheassign_user = (UserModel) cache.get(assign_userObj);
            if (cacheassign_user != null) {
                realmObject.setAssign_user(cacheassign_user);
            } else {
                realmObject.setAssign_user(UserModelRealmProxy.copyOrUpdate(realm, assign_userObj, update, cache));
            }
        }

        realmObject.setClaim_state(newObject.getClaim_state());

        realmObject.setAssign_state(newObject.getAssign_state());

        realmObject.setState(newObject.getState());

        realmObject.setHandle_time(newObject.getHandle_time());

        // A null status becomes '' in the copy, as it does in the JSON paths.
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    /**
     * Overwrites every non-key field of an existing row from newObject. id is left alone because
     * the row was found by it.
     */
    static TaskFlowNodeAssign update(Realm realm, TaskFlowNodeAssign realmObject, TaskFlowNodeAssign newObject, Map<RealmObject,RealmObjectProxy> cache) {
        UserModel assign_userObj = newObject.getAssign_user();
        if (assign_userObj != null) {
            UserModel cacheassign_user = (UserModel) cache.get(assign_userObj);
            if (cacheassign_user != null) {
                realmObject.setAssign_user(cacheassign_user);
            } else {
                // Nested users are always copied with update set to true, whatever flag the caller
                // of copyOrUpdate passed.
                realmObject.setAssign_user(UserModelRealmProxy.copyOrUpdate(realm, assign_userObj, true, cache));
            }
        } else {
            // Unlike copy, a null source link clears the existing link.
            realmObject.setAssign_user(null);
        }
        realmObject.setClaim_state(newObject.getClaim_state());
        realmObject.setAssign_state(newObject.getAssign_state());
        realmObject.setState(newObject.getState());
        realmObject.setHandle_time(newObject.getHandle_time());
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object prints a fixed marker instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskFlowNodeAssign = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assign_user:");
        // The linked user is not expanded, only shown as UserModel or null, so printing never
        // walks into linked objects.
        stringBuilder.append(getAssign_user() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{claim_state:");
        stringBuilder.append(getClaim_state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assign_state:");
        stringBuilder.append(getAssign_state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{handle_time:");
        stringBuilder.append(getHandle_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm path, the table name and the row index, the same three
        // values equals compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves. For example, row 5 gives 5
        // ^ 0 = 5, so with result r so far the final value is 31 * r + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain TaskFlowNodeAssign never equals a proxy, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        TaskFlowNodeAssignRealmProxy aTaskFlowNodeAssign = (TaskFlowNodeAssignRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskFlowNodeAssign.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskFlowNodeAssign.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is the row position within the same table and Realm file, not the stored field
        // values, so two proxies on the same row are equal.
        if (row.getIndex() != aTaskFlowNodeAssign.row.getIndex()) return false;

        return true;
    }

}
