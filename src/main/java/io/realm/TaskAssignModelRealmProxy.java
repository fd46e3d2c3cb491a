/*
 * Binds TaskAssignModel to a Realm table named class_TaskAssignModel: the subclass overrides each
 * getter and setter so reads and writes go straight to the current table row instead of Java
 * fields. The static side either builds the table (initTable) or checks an existing one against
 * the seven expected columns (validateTable). validateTable is what fills the static column
 * indices every accessor uses, so it must run before any accessor. Objects enter the Realm from a
 * JSONObject, from a streaming JsonReader, or by copying another object, and each path hands the
 * user link to UserModelRealmProxy. Equality and hashing go by Realm path, table name and row
 * index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.TaskAssignModel;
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

public class TaskAssignModelRealmProxy extends TaskAssignModel implements RealmObjectProxy {

    /**
     * Column positions of each field in the table. All stay 0 until validateTable reads them from
     * the schema, and every accessor below indexes the row with them.
     */
    private static long INDEX_ASSIGN_ID;
    private static long INDEX_STATE;
    private static long INDEX_TASKID;
    private static long INDEX_UPDATE_DATE;
    private static long INDEX_USER;
    private static long INDEX_USERID;
    private static long INDEX_USERNAME;

    /**
     * Persisted field names, in the same order initTable adds the columns. validateTable walks
     * this list to require each column and to build columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("assign_id");
        fieldNames.add("taskId");
        fieldNames.add("userId");
        fieldNames.add("userName");
        fieldNames.add("state");
        fieldNames.add("update_date");
        fieldNames.add("user");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index map, filled by validateTable and handed out by getColumnIndices;
     * it is null until validation has run.
     */
    private static Map<String, Long> columnIndices;

    @Override
    @SuppressWarnings("cast")
    public long getAssign_id() {
        // Every column accessor first asks the owning Realm to confirm it is still usable before
        // the row is read or written.
        realm.checkIfValid();
        return row.getLong(INDEX_ASSIGN_ID);
    }

    @Override
    @SuppressWarnings("cast")
    public void setAssign_id(long assign_id) {
        realm.checkIfValid();
        row.setLong(INDEX_ASSIGN_ID, (long) assign_id);
    }

    @Override
    @SuppressWarnings("cast")
    public long getTaskId() {
        realm.checkIfValid();
        return row.getLong(INDEX_TASKID);
    }

    @Override
    @SuppressWarnings("cast")
    public void setTaskId(long taskId) {
        realm.checkIfValid();
        row.setLong(INDEX_TASKID, (long) taskId);
    }

    @Override
    @SuppressWarnings("cast")
    public long getUserId() {
        realm.checkIfValid();
        return row.getLong(INDEX_USERID);
    }

    @Override
    @SuppressWarnings("cast")
    public void setUserId(long userId) {
        realm.checkIfValid();
        row.setLong(INDEX_USERID, (long) userId);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUserName() {
        realm.checkIfValid();
        return row.getString(INDEX_USERNAME);
    }

    @Override
    @SuppressWarnings("cast")
    public void setUserName(String userName) {
        realm.checkIfValid();
        row.setString(INDEX_USERNAME, (String) userName);
    }

    @Override
    @SuppressWarnings("cast")
    public int getState() {
        realm.checkIfValid();
        // state is stored in an INTEGER column as a long and narrowed back to int here. Values
        // written through setState always fit, since they start out as int.
        return (int) row.getLong(INDEX_STATE);
    }

    @Override
    @SuppressWarnings("cast")
    public void setState(int state) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, (long) state);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUpdate_date() {
        realm.checkIfValid();
        return row.getString(INDEX_UPDATE_DATE);
    }

    @Override
    @SuppressWarnings("cast")
    public void setUpdate_date(String update_date) {
        realm.checkIfValid();
        row.setString(INDEX_UPDATE_DATE, (String) update_date);
    }

    @Override
    public UserModel getUser() {
        // A null link reads back as null; otherwise the linked row index is turned into a
        // UserModel proxy by the same Realm.
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    @Override
    public void setUser(UserModel user) {
        // Null clears the link. Any other user is linked by its row index, so the user passed in
        // must already be a managed object backed by a row.
        if (user == null) {
            row.nullifyLink(INDEX_USER);
        } else {
            row.setLink(INDEX_USER, user.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table only when it does not exist yet. An existing table is returned
        // unchanged without checking its columns, which is left to validateTable.
        if (!transaction.hasTable("class_TaskAssignModel")) {
            Table table = transaction.getTable("class_TaskAssignModel");
            table.addColumn(ColumnType.INTEGER, "assign_id");
            table.addColumn(ColumnType.INTEGER, "taskId");
            table.addColumn(ColumnType.INTEGER, "userId");
            table.addColumn(ColumnType.STRING, "userName");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.STRING, "update_date");
            // The UserModel table must exist before the link column can point at it, so it is
            // created here on demand.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_TaskAssignModel");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // Throws RealmMigrationNeededException on the first mismatch found: missing table, wrong
        // column count, a listed field missing, a wrong column type, or a user link aimed at a
        // table whose schema differs from class_UserModel.
        if (!transaction.hasTable("class_TaskAssignModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskAssignModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskAssignModel");
        // Exactly 7 columns are required, so a table with one extra column fails here even when
        // every expected field is present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the stored type of each column by name, so the per-field checks below can
        // compare it against the expected ColumnType.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for an absent name, which aborts validation before any
            // INDEX_ field is assigned.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskAssignModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The INDEX_ fields are read from the live schema, so a table whose columns sit in a
        // different order still maps each accessor to the right column.
        INDEX_ASSIGN_ID = table.getColumnIndex("assign_id");
        INDEX_TASKID = table.getColumnIndex("taskId");
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_USERNAME = table.getColumnIndex("userName");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_UPDATE_DATE = table.getColumnIndex("update_date");
        INDEX_USER = table.getColumnIndex("user");

        // Each field is checked first for presence, then for its column type: int and long fields
        // map to INTEGER, String to STRING, and the UserModel reference to LINK.
        if (!columnTypes.containsKey("assign_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assign_id'");
        } else if (columnTypes.get("assign_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'assign_id'");
        }
        if (!columnTypes.containsKey("taskId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'taskId'");
        } else if (columnTypes.get("taskId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'taskId'");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        } else if (columnTypes.get("userId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'userId'");
        }
        if (!columnTypes.containsKey("userName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userName'");
        } else if (columnTypes.get("userName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userName'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("update_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'update_date'");
        } else if (columnTypes.get("update_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'update_date'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_4 = transaction.getTable("class_UserModel");
        // The link column's target table is compared by schema with the stored UserModel table,
        // catching a link that points at some other class.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" +
                    table.getLinkTarget(INDEX_USER).getName() +
                    "' expected - was '" +
                    table_4.getName() +
                    "'");
        }
    }

    public static String getTableName() {
        return "class_TaskAssignModel";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, so callers cannot change the field set.
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        // Returns the map built by the most recent validateTable call.
        return columnIndices;
    }

    /**
     * Always creates a new row, then sets only the keys present in the JSON, leaving other columns
     * as created. For userName and update_date a JSON null is stored as an empty string, while a
     * null numeric field is skipped. Example: {"taskId":5,"userName":null} gives taskId 5 and
     * userName "", with the other columns not set here.
     */
    public static TaskAssignModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        TaskAssignModel obj = realm.createObject(TaskAssignModel.class);
        if (json.has("assign_id") && !json.isNull("assign_id")) {
            obj.setAssign_id((long) json.getLong("assign_id"));
        }
        if (json.has("taskId") && !json.isNull("taskId")) {
            obj.setTaskId((long) json.getLong("taskId"));
        }
        if (json.has("userId") && !json.isNull("userId")) {
            obj.setUserId((long) json.getLong("userId"));
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                obj.setUserName("");
            } else {
                obj.setUserName((String) json.getString("userName"));
            }
        }
        if (json.has("state") && !json.isNull("state")) {
            obj.setState((int) json.getInt("state"));
        }
        if (json.has("update_date")) {
            if (json.isNull("update_date")) {
                obj.setUpdate_date("");
            } else {
                obj.setUpdate_date((String) json.getString("update_date"));
            }
        }
        if (json.has("user") && !json.isNull("user")) {
            // A nested user object is built by UserModelRealmProxy with the same update flag and
            // then linked; an absent or null user leaves the link empty.
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token in whatever key order the stream has, creating the row
     * up front. Unknown keys, and null values for the numeric and user fields, fall through to
     * skipValue so the reader stays positioned at the next name.
     */
    public static TaskAssignModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        TaskAssignModel obj = realm.createObject(TaskAssignModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("assign_id") && reader.peek() != JsonToken.NULL) {
                obj.setAssign_id((long) reader.nextLong());
            } else if (name.equals("taskId") && reader.peek() != JsonToken.NULL) {
                obj.setTaskId((long) reader.nextLong());
            } else if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((long) reader.nextLong());
            } else if (name.equals("userName")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUserName("");
                    // The null token must still be consumed after the empty string is stored, or
                    // the next nextName call would land on the null value.
                    reader.skipValue();
                } else {
                    obj.setUserName((String) reader.nextString());
                }
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState((int) reader.nextInt());
            } else if (name.equals("update_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUpdate_date("");
                    reader.skipValue();
                } else {
                    obj.setUpdate_date((String) reader.nextString());
                }
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested call reads the user object from the same reader before this loop
                // moves on to the next key.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else {
                reader.skipValue();
            }
        }
        // Closes the object so the caller's reader is left positioned after it.
        reader.endObject();
        return obj;
    }

    public static TaskAssignModel copyOrUpdate(Realm realm, TaskAssignModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is. Anything else,
        // including a standalone object whose realm is null, is copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static TaskAssignModel copy(Realm realm, TaskAssignModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        TaskAssignModel realmObject = realm.createObject(TaskAssignModel.class);
        // The source object is mapped to its new managed copy in the cache before the user link is
        // followed.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setAssign_id((long) newObject.getAssign_id());
        realmObject.setTaskId((long) newObject.getTaskId());
        realmObject.setUserId((long) newObject.getUserId());
        // Null strings are stored as empty strings, here and in update, matching what the JSON
        // paths store for a JSON null.
        realmObject.setUserName(newObject.getUserName() != null ? newObject.getUserName() : "");
        realmObject.setState((int) newObject.getState());
        realmObject.setUpdate_date(newObject.getUpdate_date() != null ? newObject.getUpdate_date() : "");

        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            // A user already copied during this operation is reused from the cache, so two tasks
            // sharing one source user end up linked to one stored user rather than to two copies.
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every column of an existing row from newObject. Unlike copy, a null user clears
     * the link here, and a user not yet in the cache is passed on with update forced to true.
     */
    static TaskAssignModel update(Realm realm, TaskAssignModel realmObject, TaskAssignModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAssign_id((long) newObject.getAssign_id());
        realmObject.setTaskId((long) newObject.getTaskId());
        realmObject.setUserId((long) newObject.getUserId());
        realmObject.setUserName(newObject.getUserName() != null ? newObject.getUserName() : "");
        realmObject.setState((int) newObject.getState());
        realmObject.setUpdate_date(newObject.getUpdate_date() != null ? newObject.getUpdate_date() : "");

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
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker instead of reading columns from its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskAssignModel = [");
        stringBuilder.append("{assign_id:");
        stringBuilder.append(getAssign_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskId:");
        stringBuilder.append(getTaskId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(getUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_date:");
        stringBuilder.append(getUpdate_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // The link prints only as the class name or null, so printing does not walk into the
        // related user's fields.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes Realm path, table name and row index using the 17/31 scheme. The long row
        // index is folded into an int by XOR of its high and low halves, so index 5 contributes 5.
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
        // Only two proxies of exactly this class can be equal; a standalone TaskAssignModel never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TaskAssignModelRealmProxy aTaskAssignModel = (TaskAssignModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskAssignModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskAssignModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they address the same row of the same table in the same Realm
        // file, whatever their field values, which keeps equals consistent with hashCode.
        if (row.getIndex() != aTaskAssignModel.row.getIndex()) return false;

        return true;
    }

}
