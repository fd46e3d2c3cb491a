/*
 * Maps TaskFlowNodeModel properties onto the columns of the "class_TaskFlowNodeModel" table of a
 * Realm database, so each overridden getter and setter reads or writes the object's current row
 * instead of a Java field. initTable creates the table, creating linked tables first.
 * validateTable checks an existing table and fills the static column indices that every accessor
 * uses, so it has to run before any instance is read or written. Objects reach the table through
 * the two JSON readers or through copyOrUpdate, which either copies a source object into a new row
 * or, with update set and a row of the same id present, overwrites that row through update. A
 * cache map passed down through the nested copy calls lets each source object become at most one
 * row; equals and hashCode compare objects by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.TaskFLowOptionalAssignModel;
import com.jw.iworker.db.model.TaskFlowNodeAssign;
import com.jw.iworker.db.model.TaskFlowNodeModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is only usable once its realm and row fields point at a stored row, as
 * createOrUpdateUsingJsonObject and copyOrUpdate set them by hand right after construction.
 */
public class TaskFlowNodeModelRealmProxy extends TaskFlowNodeModel
    implements RealmObjectProxy {

    /**
     * Column positions of each property, shared by every instance. The only assignments are in
     * validateTable, which looks each one up by column name, so until it has run they hold the
     * default 0 and accessors would address column 0.
     */
    private static long INDEX_ASSIGNS;
    private static long INDEX_ASSIGN_TYPE;
    private static long INDEX_ASSIGN_USERS_COUNT;
    private static long INDEX_BEGIN_DATE;
    private static long INDEX_CLAIM_LIMIT;
    private static long INDEX_FINISH_DATE;
    private static long INDEX_ID;
    private static long INDEX_IS_NEED_CLAIM;
    private static long INDEX_LEVEL;
    private static long INDEX_ONLY_NEED_ONE_FINISH;
    private static long INDEX_OPTIONAL_ASSIGN;
    private static long INDEX_OPTIONAL_ASSIGN_USERS;
    private static long INDEX_REMARK;
    private static long INDEX_REQUIRE_ATTACH;
    private static long INDEX_REQUIRE_ATTEND;
    private static long INDEX_REQUIRE_PHOTO;
    private static long INDEX_STATE_DESCRIPTION;
    private static long INDEX_STATUS;
    /**
     * Holds null until validateTable fills it with one entry per name in FIELD_NAMES, mapping the
     * field name to its column position; getColumnIndices hands out this same map.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the column order that initTable creates, and validateTable walks
        // this list to require each column; the 18 names match its expectedColumnCount of 18.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("level");
        fieldNames.add("assign_type");
        fieldNames.add("optional_assign");
        fieldNames.add("optional_assign_users");
        fieldNames.add("require_attach");
        fieldNames.add("require_attend");
        fieldNames.add("require_photo");
        fieldNames.add("only_need_one_finish");
        fieldNames.add("state_description");
        fieldNames.add("remark");
        fieldNames.add("is_need_claim");
        fieldNames.add("claim_limit");
        fieldNames.add("assign_users_count");
        fieldNames.add("begin_date");
        fieldNames.add("finish_date");
        fieldNames.add("status");
        fieldNames.add("assigns");
        // Wrapped as unmodifiable so that callers of getFieldNames cannot change the list that
        // validateTable checks against.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public long getId() {
        // Each scalar accessor calls realm.checkIfValid before touching the row and then goes
        // straight to the stored column, so a read always reflects the row's current value and
        // nothing is cached on the Java side.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        // id is the primary-key column that createOrUpdateUsingJsonObject and copyOrUpdate search
        // with findFirstLong, so the value written here decides which row a later update by id
        // will find.
        row.setLong(INDEX_ID, value);
    }

    @Override
    public int getLevel() {
        realm.checkIfValid();
        // The INTEGER column holds 64-bit values and the cast keeps only the low 32 bits: a stored
        // 4294967297 reads back as 1. Values written through setLevel start as int, so they read
        // back unchanged.
        return (int) row.getLong(INDEX_LEVEL);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEVEL, value);
    }

    @Override
    public int getAssign_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ASSIGN_TYPE);
    }

    @Override
    public void setAssign_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ASSIGN_TYPE, value);
    }

    @Override
    public TaskFLowOptionalAssignModel getOptional_assign() {
        // An empty link yields null rather than a proxy; otherwise realm.get builds an object for
        // the target row whose index the link holds.
        if (row.isNullLink(INDEX_OPTIONAL_ASSIGN)) {
            return null;
        }
        return realm.get(TaskFLowOptionalAssignModel.class, row.getLink(INDEX_OPTIONAL_ASSIGN));
    }

    @Override
    public void setOptional_assign(TaskFLowOptionalAssignModel value) {
        // Passing null clears the link instead of writing a row index.
        if (value == null) {
            row.nullifyLink(INDEX_OPTIONAL_ASSIGN);
            return;
        }
        // Only the target's row index is stored, so value has to be an object already stored in
        // the class_TaskFLowOptionalAssignModel table of this Realm, such as a result of
        // copyOrUpdate.
        row.setLink(INDEX_OPTIONAL_ASSIGN, value.row.getIndex());
    }

    @Override
    public RealmList<UserModel> getOptional_assign_users() {
        // Every call returns a fresh RealmList over the same live link list, so adds and clears
        // through any returned list change the stored links at once; the JSON readers call this
        // getter repeatedly and all calls see the same links.
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_OPTIONAL_ASSIGN_USERS), realm);
    }

    @Override
    public void setOptional_assign_users(RealmList<UserModel> value) {
        // A null value returns with the current links untouched rather than emptying them; to
        // empty the list, clear the list the getter returns.
        LinkView links = row.getLinkList(INDEX_OPTIONAL_ASSIGN_USERS);
        if (value == null) {
            return;
        }
        // Clearing first and then adding in order makes the stored links equal value's order
        // exactly; a repeated element in value becomes a repeated link, and each element must
        // already have a row in the UserModel table.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public int getRequire_attach() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_REQUIRE_ATTACH);
    }

    @Override
    public void setRequire_attach(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_REQUIRE_ATTACH, value);
    }

    @Override
    public int getRequire_attend() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_REQUIRE_ATTEND);
    }

    @Override
    public void setRequire_attend(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_REQUIRE_ATTEND, value);
    }

    @Override
    public int getRequire_photo() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_REQUIRE_PHOTO);
    }

    @Override
    public void setRequire_photo(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_REQUIRE_PHOTO, value);
    }

    @Override
    public int getOnly_need_one_finish() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ONLY_NEED_ONE_FINISH);
    }

    @Override
    public void setOnly_need_one_finish(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ONLY_NEED_ONE_FINISH, value);
    }

    @Override
    public String getState_description() {
        realm.checkIfValid();
        return row.getString(INDEX_STATE_DESCRIPTION);
    }

    @Override
    public void setState_description(String value) {
        realm.checkIfValid();
        // The JSON readers, copy and update never pass null to this and the other string setters;
        // they substitute an empty string for a null source value.
        row.setString(INDEX_STATE_DESCRIPTION, value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return row.getString(INDEX_REMARK);
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMARK, value);
    }

    @Override
    public int getIs_need_claim() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_NEED_CLAIM);
    }

    @Override
    public void setIs_need_claim(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_NEED_CLAIM, value);
    }

    @Override
    public int getClaim_limit() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CLAIM_LIMIT);
    }

    @Override
    public void setClaim_limit(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CLAIM_LIMIT, value);
    }

    @Override
    public int getAssign_users_count() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ASSIGN_USERS_COUNT);
    }

    @Override
    public void setAssign_users_count(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ASSIGN_USERS_COUNT, value);
    }

    @Override
    public double getBegin_date() {
        realm.checkIfValid();
        // begin_date and finish_date live in DOUBLE columns and pass through with no conversion in
        // either direction.
        return row.getDouble(INDEX_BEGIN_DATE);
    }

    @Override
    public void setBegin_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_BEGIN_DATE, value);
    }

    @Override
    public double getFinish_date() {
        realm.checkIfValid();
        return row.getDouble(INDEX_FINISH_DATE);
    }

    @Override
    public void setFinish_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_FINISH_DATE, value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS);
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS, value);
    }

    @Override
    public RealmList<TaskFlowNodeAssign> getAssigns() {
        // Same live-view behaviour as getOptional_assign_users, over the link list that points
        // into the TaskFlowNodeAssign table.
        return new RealmList<TaskFlowNodeAssign>(TaskFlowNodeAssign.class, row.getLinkList(INDEX_ASSIGNS), realm);
    }

    @Override
    public void setAssigns(RealmList<TaskFlowNodeAssign> value) {
        // Same replace rules as setOptional_assign_users: null keeps the current links, anything
        // else replaces them in value's order.
        LinkView links = row.getLinkList(INDEX_ASSIGNS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent; when it already exists it is returned as it is,
     * with no comparison of its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_TaskFlowNodeModel")) {
            // The hasTable check before this call means getTable is being used here to create the
            // missing table that the columns are then added to.
            Table table = transaction.getTable("class_TaskFlowNodeModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.INTEGER, "assign_type");
            // A link column needs its target Table object, so each target table is created before
            // the link column that points at it; the hasTable guard keeps the target's initTable
            // from running when that table already exists.
            if (!transaction.hasTable("class_TaskFLowOptionalAssignModel")) {
                TaskFLowOptionalAssignModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "optional_assign", transaction.getTable("class_TaskFLowOptionalAssignModel"));
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "optional_assign_users", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.INTEGER, "require_attach");
            table.addColumn(ColumnType.INTEGER, "require_attend");
            table.addColumn(ColumnType.INTEGER, "require_photo");
            table.addColumn(ColumnType.INTEGER, "only_need_one_finish");
            table.addColumn(ColumnType.STRING, "state_description");
            table.addColumn(ColumnType.STRING, "remark");
            table.addColumn(ColumnType.INTEGER, "is_need_claim");
            table.addColumn(ColumnType.INTEGER, "claim_limit");
            table.addColumn(ColumnType.INTEGER, "assign_users_count");
            table.addColumn(ColumnType.DOUBLE, "begin_date");
            table.addColumn(ColumnType.DOUBLE, "finish_date");
            table.addColumn(ColumnType.STRING, "status");
            if (!transaction.hasTable("class_TaskFlowNodeAssign")) {
                TaskFlowNodeAssignRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "assigns", transaction.getTable("class_TaskFlowNodeAssign"));
            // The search index and the primary key on id are both set here because validateTable
            // rejects a table that lacks either of them.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        } else {
            return transaction.getTable("class_TaskFlowNodeModel");
        }
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and what
     * this class expects, and along the way sets columnIndices and every INDEX_ field, which the
     * accessors need.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TaskFlowNodeModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskFlowNodeModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskFlowNodeModel");
        // A table with any extra or missing column fails here, before any per-field check runs.
        final long expectedColumnCount = 18;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Records the name and type of columns 0 through 17, so the checks below can test presence
        // and type by name without further table lookups.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt from scratch on each call; getColumnIndex returns -1 for an unknown name, which
        // stops validation with the field named in the message.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskFlowNodeModel");
            }
            columnIndices.put(fieldName, index);
        }
        // These assignments are the only place the static indices get their values, and every
        // instance of the class then uses them.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_LEVEL = table.getColumnIndex("level");
        INDEX_ASSIGN_TYPE = table.getColumnIndex("assign_type");
        INDEX_OPTIONAL_ASSIGN = table.getColumnIndex("optional_assign");
        INDEX_OPTIONAL_ASSIGN_USERS = table.getColumnIndex("optional_assign_users");
        INDEX_REQUIRE_ATTACH = table.getColumnIndex("require_attach");
        INDEX_REQUIRE_ATTEND = table.getColumnIndex("require_attend");
        INDEX_REQUIRE_PHOTO = table.getColumnIndex("require_photo");
        INDEX_ONLY_NEED_ONE_FINISH = table.getColumnIndex("only_need_one_finish");
        INDEX_STATE_DESCRIPTION = table.getColumnIndex("state_description");
        INDEX_REMARK = table.getColumnIndex("remark");
        INDEX_IS_NEED_CLAIM = table.getColumnIndex("is_need_claim");
        INDEX_CLAIM_LIMIT = table.getColumnIndex("claim_limit");
        INDEX_ASSIGN_USERS_COUNT = table.getColumnIndex("assign_users_count");
        INDEX_BEGIN_DATE = table.getColumnIndex("begin_date");
        INDEX_FINISH_DATE = table.getColumnIndex("finish_date");
        INDEX_STATUS = table.getColumnIndex("status");
        INDEX_ASSIGNS = table.getColumnIndex("assigns");

        // Each field below is checked in two steps, presence and then column type, with the Java
        // type the property expects named in the message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key must be the id column and that column must carry a search index,
        // matching what initTable creates.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level'");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level'");
        }
        if (!columnTypes.containsKey("assign_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assign_type'");
        }
        if (columnTypes.get("assign_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'assign_type'");
        }
        if (!columnTypes.containsKey("optional_assign")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'optional_assign'");
        }
        if (columnTypes.get("optional_assign") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskFLowOptionalAssignModel' for field 'optional_assign'");
        }
        // A link field also needs its target table to exist and to have the same schema as the
        // table the link column actually points to, compared with hasSameSchema.
        if (!transaction.hasTable("class_TaskFLowOptionalAssignModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskFLowOptionalAssignModel' for field 'optional_assign'");
        }
        Table table_3 = transaction.getTable("class_TaskFLowOptionalAssignModel");
        if (!table.getLinkTarget(INDEX_OPTIONAL_ASSIGN).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'optional_assign': '" + table.getLinkTarget(INDEX_OPTIONAL_ASSIGN).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("optional_assign_users")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'optional_assign_users'");
        }
        if (columnTypes.get("optional_assign_users") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'optional_assign_users'");
        }
        // Same target checks for the UserModel list column as for the single optional_assign link.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'optional_assign_users'");
        }
        Table table_4 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_OPTIONAL_ASSIGN_USERS).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'optional_assign_users': '" + table.getLinkTarget(INDEX_OPTIONAL_ASSIGN_USERS).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("require_attach")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'require_attach'");
        }
        if (columnTypes.get("require_attach") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'require_attach'");
        }
        if (!columnTypes.containsKey("require_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'require_attend'");
        }
        if (columnTypes.get("require_attend") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'require_attend'");
        }
        if (!columnTypes.containsKey("require_photo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'require_photo'");
        }
        if (columnTypes.get("require_photo") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'require_photo'");
        }
        if (!columnTypes.containsKey("only_need_one_finish")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'only_need_one_finish'");
        }
        if (columnTypes.get("only_need_one_finish") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'only_need_one_finish'");
        }
        if (!columnTypes.containsKey("state_description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state_description'");
        }
        if (columnTypes.get("state_description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'state_description'");
        }
        if (!columnTypes.containsKey("remark")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remark'");
        }
        if (columnTypes.get("remark") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remark'");
        }
        if (!columnTypes.containsKey("is_need_claim")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_need_claim'");
        }
        if (columnTypes.get("is_need_claim") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_need_claim'");
        }
        if (!columnTypes.containsKey("claim_limit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'claim_limit'");
        }
        if (columnTypes.get("claim_limit") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'claim_limit'");
        }
        if (!columnTypes.containsKey("assign_users_count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assign_users_count'");
        }
        if (columnTypes.get("assign_users_count") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'assign_users_count'");
        }
        if (!columnTypes.containsKey("begin_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'begin_date'");
        }
        if (columnTypes.get("begin_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'begin_date'");
        }
        if (!columnTypes.containsKey("finish_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'finish_date'");
        }
        if (columnTypes.get("finish_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'finish_date'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status'");
        }
        if (columnTypes.get("status") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status'");
        }
        if (!columnTypes.containsKey("assigns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assigns'");
        }
        if (columnTypes.get("assigns") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskFlowNodeAssign' for field 'assigns'");
        }
        // Same target checks for the assigns list column, against the TaskFlowNodeAssign table.
        if (!transaction.hasTable("class_TaskFlowNodeAssign")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskFlowNodeAssign' for field 'assigns'");
        }
        Table table_17 = transaction.getTable("class_TaskFlowNodeAssign");
        if (!table.getLinkTarget(INDEX_ASSIGNS).hasSameSchema(table_17)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'assigns': '" + table.getLinkTarget(INDEX_ASSIGNS).getName() + "' expected - was '" + table_17.getName() + "'");
        }
    }

    /**
     * Must stay equal to the table name used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_TaskFlowNodeModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map, which is null until validateTable has run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a matching id already stored, the existing row is changed in place;
     * otherwise a new row is created. Keys that are absent or null are skipped for numbers and
     * links, so for a found row those columns keep their old values; example:
     * {"id":5,"remark":null} with update and row 5 present changes only remark, to "".
     */
    public static TaskFlowNodeModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TaskFlowNodeModel obj = null;
        if (update) {
            Table table = realm.getTable(TaskFlowNodeModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is also true for a key that is missing, so JSON without an id
            // always gets a new object even when update is set.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row has this id, and obj then stays null so the
                // next block creates one.
                if (rowIndex != -1) {
                    obj = new TaskFlowNodeModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(TaskFlowNodeModel.class);
        }
        // On a found row this rewrites the same id it was found by; on a new row it sets the key
        // for the first time.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("level")) {
            obj.setLevel(json.getInt("level"));
        }
        if (!json.isNull("assign_type")) {
            obj.setAssign_type(json.getInt("assign_type"));
        }
        // The nested object is created or updated with the same update flag and then linked; a
        // null or missing key leaves the current link as it is.
        if (!json.isNull("optional_assign")) {
            TaskFLowOptionalAssignModel optional_assignObj = TaskFLowOptionalAssignModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("optional_assign"), update);
            obj.setOptional_assign(optional_assignObj);
        }
        if (!json.isNull("optional_assign_users")) {
            // The list is emptied before the array is read, so the JSON array replaces the stored
            // list; an empty array leaves it empty, while a null or missing key leaves it
            // untouched.
            obj.getOptional_assign_users().clear();
            JSONArray array = json.getJSONArray("optional_assign_users");
            for (int i = 0; i < array.length(); i++) {
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getOptional_assign_users().add(item);
            }
        }
        // Numeric keys that are missing or null are skipped, leaving the previous value on an
        // updated row or the column default on a new one.
        if (!json.isNull("require_attach")) {
            obj.setRequire_attach(json.getInt("require_attach"));
        }
        if (!json.isNull("require_attend")) {
            obj.setRequire_attend(json.getInt("require_attend"));
        }
        if (!json.isNull("require_photo")) {
            obj.setRequire_photo(json.getInt("require_photo"));
        }
        if (!json.isNull("only_need_one_finish")) {
            obj.setOnly_need_one_finish(json.getInt("only_need_one_finish"));
        }
        // Strings are handled in three ways: a missing key leaves the value, an explicit null
        // stores "", and anything else is stored as given.
        if (json.has("state_description")) {
            if (json.isNull("state_description")) {
                obj.setState_description("");
            } else {
                obj.setState_description(json.getString("state_description"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.setRemark("");
            } else {
                obj.setRemark(json.getString("remark"));
            }
        }
        if (!json.isNull("is_need_claim")) {
            obj.setIs_need_claim(json.getInt("is_need_claim"));
        }
        if (!json.isNull("claim_limit")) {
            obj.setClaim_limit(json.getInt("claim_limit"));
        }
        if (!json.isNull("assign_users_count")) {
            obj.setAssign_users_count(json.getInt("assign_users_count"));
        }
        if (!json.isNull("begin_date")) {
            obj.setBegin_date(json.getDouble("begin_date"));
        }
        if (!json.isNull("finish_date")) {
            obj.setFinish_date(json.getDouble("finish_date"));
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus("");
            } else {
                obj.setStatus(json.getString("status"));
            }
        }
        // Same replace-on-present rule as optional_assign_users, with each element passed to
        // TaskFlowNodeAssignRealmProxy with the same update flag.
        if (!json.isNull("assigns")) {
            obj.getAssigns().clear();
            JSONArray array = json.getJSONArray("assigns");
            for (int i = 0; i < array.length(); i++) {
                TaskFlowNodeAssign item = TaskFlowNodeAssignRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAssigns().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new object and never looks up an existing row by id; properties are applied
     * in the order the stream delivers them.
     */
    public static TaskFlowNodeModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TaskFlowNodeModel obj = realm.createObject(TaskFlowNodeModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // When the value is null, this test and every similar one fail, so control reaches the
            // final else, whose skipValue consumes the null and leaves the column at its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel(reader.nextInt());
            } else if (name.equals("assign_type") && reader.peek() != JsonToken.NULL) {
                obj.setAssign_type(reader.nextInt());
            } else if (name.equals("optional_assign") && reader.peek() != JsonToken.NULL) {
                // The nested reader consumes the whole nested object from the same stream, leaving
                // this reader positioned at the next name.
                TaskFLowOptionalAssignModel optional_assignObj = TaskFLowOptionalAssignModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setOptional_assign(optional_assignObj);
            } else if (name.equals("optional_assign_users") && reader.peek() != JsonToken.NULL) {
                // The object was just created, so its list starts empty and elements are only
                // appended, one per array entry, in stream order.
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getOptional_assign_users().add(item);
                }
                reader.endArray();
            } else if (name.equals("require_attach") && reader.peek() != JsonToken.NULL) {
                obj.setRequire_attach(reader.nextInt());
            } else if (name.equals("require_attend") && reader.peek() != JsonToken.NULL) {
                obj.setRequire_attend(reader.nextInt());
            } else if (name.equals("require_photo") && reader.peek() != JsonToken.NULL) {
                obj.setRequire_photo(reader.nextInt());
            } else if (name.equals("only_need_one_finish") && reader.peek() != JsonToken.NULL) {
                obj.setOnly_need_one_finish(reader.nextInt());
            } else if (name.equals("state_description")) {
                // A null string is stored as "" and then skipValue consumes the null token;
                // without that, the following nextName call would find a value where it expects a
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setState_description("");
                    reader.skipValue();
                } else {
                    obj.setState_description(reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemark("");
                    reader.skipValue();
                } else {
                    obj.setRemark(reader.nextString());
                }
            } else if (name.equals("is_need_claim") && reader.peek() != JsonToken.NULL) {
                obj.setIs_need_claim(reader.nextInt());
            } else if (name.equals("claim_limit") && reader.peek() != JsonToken.NULL) {
                obj.setClaim_limit(reader.nextInt());
            } else if (name.equals("assign_users_count") && reader.peek() != JsonToken.NULL) {
                obj.setAssign_users_count(reader.nextInt());
            } else if (name.equals("begin_date") && reader.peek() != JsonToken.NULL) {
                obj.setBegin_date(reader.nextDouble());
            } else if (name.equals("finish_date") && reader.peek() != JsonToken.NULL) {
                obj.setFinish_date(reader.nextDouble());
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setStatus("");
                    reader.skipValue();
                } else {
                    obj.setStatus(reader.nextString());
                }
            } else if (name.equals("assigns") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    TaskFlowNodeAssign item = TaskFlowNodeAssignRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAssigns().add(item);
                }
                reader.endArray();
            } else {
                // Unknown names, and null values for non-string fields, are consumed here without
                // effect, so extra JSON keys do not stop the read.
                reader.skipValue();
            }
        }
        // The loop ends at the closing brace, and endObject consumes it so the caller's reader
        // continues after this object.
        reader.endObject();
        return obj;
    }

    /**
     * An object already stored in a Realm with the same path is returned unchanged. Otherwise,
     * with update set, a row whose id matches is overwritten through update; in every other case
     * copy creates a new row.
     */
    public static TaskFlowNodeModel copyOrUpdate(Realm realm, TaskFlowNodeModel object, boolean update, Map<RealmObject,
    RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TaskFlowNodeModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskFlowNodeModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the primary-key column returned by getPrimaryKey, which
            // validateTable requires to be id.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new TaskFlowNodeModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update runs, so a nested object that links back
                // to this one reuses this row instead of creating another.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no row for this id, copy takes over; the original update flag is still
                // passed on, so linked objects can update their own matching rows.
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
     * Writes every property of newObject into a newly created row. Linked objects go through the
     * cache first and otherwise through their own copyOrUpdate with the same update flag.
     */
    public static TaskFlowNodeModel copy(Realm realm, TaskFlowNodeModel newObject, boolean update, Map<RealmObject,
    RealmObjectProxy> cache) {
        // The row is created with newObject's id as its primary-key value, so a second row with
        // the same id is never made here.
        TaskFlowNodeModel realmObject = realm.createObject(TaskFlowNodeModel.class, Long.valueOf(newObject.getId()));
        // Cached before any link is copied, so a chain of links that loops back to newObject finds
        // this row instead of recursing again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setAssign_type(newObject.getAssign_type());
        TaskFLowOptionalAssignModel optional_assignObj = newObject.getOptional_assign();
        // A null link on the source leaves the new row's link empty.
        if (optional_assignObj != null) {
            TaskFLowOptionalAssignModel cacheoptional_assign = (TaskFLowOptionalAssignModel) cache.get(optional_assignObj);
            if (cacheoptional_assign != null) {
                realmObject.setOptional_assign(cacheoptional_assign);
            } else {
                realmObject.setOptional_assign(TaskFLowOptionalAssignModelRealmProxy.copyOrUpdate(realm, optional_assignObj, update, cache));
            }
        }
        RealmList<UserModel> optional_assign_usersList = newObject.getOptional_assign_users();
        // The new row's list is empty, so source elements are appended in order with no clearing;
        // an element already in the cache is linked as it is.
        if (optional_assign_usersList != null) {
            RealmList<UserModel> optional_assign_usersRealmList = realmObject.getOptional_assign_users();
            for (int i = 0; i < optional_assign_usersList.size(); i++) {
                UserModel optional_assign_usersItem = optional_assign_usersList.get(i);
                UserModel cacheoptional_assign_users = (UserModel) cache.get(optional_assign_usersItem);
                if (cacheoptional_assign_users != null) {
                    optional_assign_usersRealmList.add(cacheoptional_assign_users);
                } else {
                    optional_assign_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, optional_assign_usersList.get(i), update, cache));
                }
            }
        }
        realmObject.setRequire_attach(newObject.getRequire_attach());
        realmObject.setRequire_attend(newObject.getRequire_attend());
        realmObject.setRequire_photo(newObject.getRequire_photo());
        realmObject.setOnly_need_one_finish(newObject.getOnly_need_one_finish());
        // Null source strings are stored as "", here and for remark and status.
        realmObject.setState_description(newObject.getState_description() != null ? newObject.getState_description() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setIs_need_claim(newObject.getIs_need_claim());
        realmObject.setClaim_limit(newObject.getClaim_limit());
        realmObject.setAssign_users_count(newObject.getAssign_users_count());
        realmObject.setBegin_date(newObject.getBegin_date());
        realmObject.setFinish_date(newObject.getFinish_date());
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        RealmList<TaskFlowNodeAssign> assignsList = newObject.getAssigns();
        if (assignsList != null) {
            RealmList<TaskFlowNodeAssign> assignsRealmList = realmObject.getAssigns();
            for (int i = 0; i < assignsList.size(); i++) {
                TaskFlowNodeAssign assignsItem = assignsList.get(i);
                TaskFlowNodeAssign cacheassigns = (TaskFlowNodeAssign) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    assignsRealmList.add(TaskFlowNodeAssignRealmProxy.copyOrUpdate(realm, assignsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing row found by id with newObject's values; id itself is not written
     * because the row was matched on it.
     */
    static TaskFlowNodeModel update(Realm realm, TaskFlowNodeModel realmObject, TaskFlowNodeModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setLevel(newObject.getLevel());
        realmObject.setAssign_type(newObject.getAssign_type());
        TaskFLowOptionalAssignModel optional_assignObj = newObject.getOptional_assign();
        if (optional_assignObj != null) {
            TaskFLowOptionalAssignModel cacheoptional_assign = (TaskFLowOptionalAssignModel) cache.get(optional_assignObj);
            if (cacheoptional_assign != null) {
                realmObject.setOptional_assign(cacheoptional_assign);
            } else {
                realmObject.setOptional_assign(TaskFLowOptionalAssignModelRealmProxy.copyOrUpdate(realm, optional_assignObj, true, cache));
            }
        } else {
            // A null source link clears the stored link, whereas copy leaves an empty link
            // untouched.
            realmObject.setOptional_assign(null);
        }
        RealmList<UserModel> optional_assign_usersList = newObject.getOptional_assign_users();
        RealmList<UserModel> optional_assign_usersRealmList = realmObject.getOptional_assign_users();
        // The stored list is emptied before the null check, so a null source list leaves it empty
        // rather than keeping the old links.
        optional_assign_usersRealmList.clear();
        if (optional_assign_usersList != null) {
            for (int i = 0; i < optional_assign_usersList.size(); i++) {
                UserModel optional_assign_usersItem = optional_assign_usersList.get(i);
                UserModel cacheoptional_assign_users = (UserModel) cache.get(optional_assign_usersItem);
                if (cacheoptional_assign_users != null) {
                    optional_assign_usersRealmList.add(cacheoptional_assign_users);
                } else {
                    // Linked objects not found in the cache always go through copyOrUpdate with
                    // update set to true, whatever flag the caller used.
                    optional_assign_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, optional_assign_usersList.get(i), true, cache));
                }
            }
        }
        realmObject.setRequire_attach(newObject.getRequire_attach());
        realmObject.setRequire_attend(newObject.getRequire_attend());
        realmObject.setRequire_photo(newObject.getRequire_photo());
        realmObject.setOnly_need_one_finish(newObject.getOnly_need_one_finish());
        realmObject.setState_description(newObject.getState_description() != null ? newObject.getState_description() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setIs_need_claim(newObject.getIs_need_claim());
        realmObject.setClaim_limit(newObject.getClaim_limit());
        realmObject.setAssign_users_count(newObject.getAssign_users_count());
        realmObject.setBegin_date(newObject.getBegin_date());
        realmObject.setFinish_date(newObject.getFinish_date());
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        RealmList<TaskFlowNodeAssign> assignsList = newObject.getAssigns();
        RealmList<TaskFlowNodeAssign> assignsRealmList = realmObject.getAssigns();
        // Same clear-then-rebuild rule for assigns as for optional_assign_users.
        assignsRealmList.clear();
        if (assignsList != null) {
            for (int i = 0; i < assignsList.size(); i++) {
                TaskFlowNodeAssign assignsItem = assignsList.get(i);
                TaskFlowNodeAssign cacheassigns = (TaskFlowNodeAssign) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    assignsRealmList.add(TaskFlowNodeAssignRealmProxy.copyOrUpdate(realm, assignsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is described by fixed text without reading its row.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("TaskFlowNodeModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assign_type:");
        stringBuilder.append(getAssign_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional_assign:");
        // Linked values appear only as a type name or null, and lists only as their size, so the
        // text never recurses into linked objects and a cycle of links cannot make it loop.
        stringBuilder.append(getOptional_assign() != null ? "TaskFLowOptionalAssignModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional_assign_users:");
        stringBuilder.append("RealmList<UserModel>[").append(getOptional_assign_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{require_attach:");
        stringBuilder.append(getRequire_attach());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{require_attend:");
        stringBuilder.append(getRequire_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{require_photo:");
        stringBuilder.append(getRequire_photo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{only_need_one_finish:");
        stringBuilder.append(getOnly_need_one_finish());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state_description:");
        stringBuilder.append(getState_description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_need_claim:");
        stringBuilder.append(getIs_need_claim());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{claim_limit:");
        stringBuilder.append(getClaim_limit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assign_users_count:");
        stringBuilder.append(getAssign_users_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{begin_date:");
        stringBuilder.append(getBegin_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finish_date:");
        stringBuilder.append(getFinish_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assigns:");
        stringBuilder.append("RealmList<TaskFlowNodeAssign>[").append(getAssigns().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from where the object is stored, not from its property values,
        // matching the fields that equals compares.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: index 5 contributes 5, and index 4294967297
        // becomes 4294967297 ^ 1 = 4294967296, which the cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain TaskFlowNodeModel is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        TaskFlowNodeModelRealmProxy aTaskFlowNodeModel = (TaskFlowNodeModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskFlowNodeModel.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskFlowNodeModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances pointing at the same row of the same table in the same
        // Realm are equal, whatever their property values.
        if (row.getIndex() != aTaskFlowNodeModel.row.getIndex()) return false;

        return true;
    }

}
