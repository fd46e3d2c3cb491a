/*
 * Binds the MyFlowModel entity to a Realm table named class_MyFlowModel, so that every property is
 * read from and written to a native row instead of a Java field. initTable builds the 30-column
 * schema: 29 scalar columns plus a link to the UserModel table, with id as the indexed primary
 * key. validateTable checks an existing schema and fills the static column indexes that every
 * accessor relies on, so it must run before any getter or setter. Data arrives from a JSONObject,
 * from a streaming JsonReader, or from a plain MyFlowModel through copyOrUpdate, which hands new
 * rows to copy and existing ids to update. equals and hashCode identify an object by Realm path,
 * table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.MyFlowModel;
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
 * Subclasses MyFlowModel so it can stand wherever the model type is expected. Each overridden
 * accessor goes to the inherited realm and row fields instead of holding values itself. Within
 * this file, instances are built directly around an existing row in createOrUpdateUsingJsonObject
 * and copyOrUpdate, by setting realm and row right after construction.
 */
public class MyFlowModelRealmProxy extends MyFlowModel implements RealmObjectProxy {

    /**
     * Column positions of each property in class_MyFlowModel. They are static, so they are shared
     * by every proxy instance. They keep their default of 0 until validateTable assigns them from
     * the actual table, so all accessors depend on validateTable having run first for the current
     * schema.
     */
    private static long INDEX_ID;
    private static long INDEX_LEAVE_ID;
    private static long INDEX_GROUPID;
    private static long INDEX_STATE;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_CURRENT_LEVEL;
    private static long INDEX_COMMENTS;
    private static long INDEX_APPTYPE;
    private static long INDEX_LEAVE_DAYS;
    private static long INDEX_END_DATE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_TEXT;
    private static long INDEX_LASTREPLY;
    private static long INDEX_SOURCE;
    private static long INDEX_LINKED_TASK;
    private static long INDEX_START_DATE;
    private static long INDEX_IF_CAN_AUDIT;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_AUDITOR_EDIT;
    private static long INDEX_IS_WHOLE;
    private static long INDEX_IF_CAN_TO_TASK;
    private static long INDEX_IF_CAN_BACK;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_GROUP_CAN_VIEW;
    /**
     * Position of the link column that points into the UserModel table; getUser, setUser and the
     * link-target check in validateTable read it.
     */
    private static long INDEX_USER;

    /**
     * Property names in the same order that initTable adds the columns. validateTable walks this
     * list to confirm that each name exists. It is wrapped as unmodifiable so callers of
     * getFieldNames cannot change what later validations check.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("leave_id");
        fieldNames.add("groupid");
        fieldNames.add("state");
        fieldNames.add("relation_type");
        fieldNames.add("is_media");
        fieldNames.add("current_level");
        fieldNames.add("comments");
        fieldNames.add("apptype");
        fieldNames.add("leave_days");
        fieldNames.add("end_date");
        fieldNames.add("created_at");
        fieldNames.add("text");
        fieldNames.add("lastreply");
        fieldNames.add("source");
        fieldNames.add("linked_task");
        fieldNames.add("start_date");
        fieldNames.add("if_can_audit");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_auditor_edit");
        fieldNames.add("is_whole");
        fieldNames.add("if_can_to_task");
        fieldNames.add("if_can_back");
        fieldNames.add("is_complete_data");
        fieldNames.add("if_can_delete");
        fieldNames.add("group_can_view");
        fieldNames.add("user");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Maps each property name to its column position. validateTable replaces it with a fresh map
     * on every run, and it stays null until the first run succeeds past the column-count check.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Every scalar accessor follows the same two steps: it asks the owning Realm to confirm it is
     * still usable through checkIfValid, then reads or writes the row at the cached static index.
     * id is the primary key column, which copyOrUpdate and createOrUpdateUsingJsonObject search
     * on.
     */
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Writes straight into the primary key column. The copy and JSON paths call it even after the
     * row was found or created by that same key, so on those paths the value written matches the
     * one already stored.
     */
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    public long getLeave_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_LEAVE_ID);
    }

    public void setLeave_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEAVE_ID, value);
    }

    public long getGroupid() {
        realm.checkIfValid();
        return row.getLong(INDEX_GROUPID);
    }

    public void setGroupid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, value);
    }

    /**
     * The state column is a 64-bit INTEGER, and the cast keeps only the low 32 bits. A stored
     * value of 4294967297 comes back as 1, while every value written through setState round-trips
     * unchanged. The same holds for the other int accessors below.
     */
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    /**
     * The int is widened to long on write, so no value is lost going into the column.
     */
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, value);
    }

    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, value);
    }

    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
    }

    public int getCurrent_level() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CURRENT_LEVEL);
    }

    public void setCurrent_level(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CURRENT_LEVEL, value);
    }

    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, value);
    }

    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    /**
     * Backed by a DOUBLE column, so fractional values such as 1.5 are kept exactly as the double
     * holds them.
     */
    public double getLeave_days() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LEAVE_DAYS);
    }

    public void setLeave_days(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LEAVE_DAYS, value);
    }

    /**
     * Dates are kept as plain text in a STRING column; nothing here parses or checks their format.
     */
    public String getEnd_date() {
        realm.checkIfValid();
        return row.getString(INDEX_END_DATE);
    }

    /**
     * The import and copy paths in this file always pass a non-null string, turning a missing
     * value into an empty string before calling this setter.
     */
    public void setEnd_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_END_DATE, value);
    }

    public String getCreated_at() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATED_AT);
    }

    public void setCreated_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATED_AT, value);
    }

    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * Stored in a DOUBLE column like leave_days, even though the JSON readers below fetch it with
     * getDouble or nextDouble as for any number.
     */
    public double getLastreply() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LASTREPLY);
    }

    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, value);
    }

    public String getSource() {
        realm.checkIfValid();
        return row.getString(INDEX_SOURCE);
    }

    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    public String getLinked_task() {
        realm.checkIfValid();
        return row.getString(INDEX_LINKED_TASK);
    }

    public void setLinked_task(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINKED_TASK, value);
    }

    public String getStart_date() {
        realm.checkIfValid();
        return row.getString(INDEX_START_DATE);
    }

    public void setStart_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_START_DATE, value);
    }

    /**
     * The permission-style flags from here through group_can_view are each stored in their own
     * BOOLEAN column and follow the same validity check before access.
     */
    public boolean isIf_can_audit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_AUDIT);
    }

    public void setIf_can_audit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDIT, value);
    }

    public boolean isIf_can_restart() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_RESTART);
    }

    public void setIf_can_restart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESTART, value);
    }

    public boolean isIf_can_urge() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_URGE);
    }

    public void setIf_can_urge(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_URGE, value);
    }

    public boolean isIf_can_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    public boolean isIf_can_transfer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TRANSFER);
    }

    public void setIf_can_transfer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TRANSFER, value);
    }

    public boolean isIf_can_auditor_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_AUDITOR_EDIT);
    }

    public void setIf_can_auditor_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDITOR_EDIT, value);
    }

    /**
     * Getter for the is_whole column. copy, update and toString call it under this name, paired
     * with setIs_whole.
     */
    public boolean is_whole() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_WHOLE);
    }

    public void setIs_whole(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_WHOLE, value);
    }

    public boolean isIf_can_to_task() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TO_TASK);
    }

    public void setIf_can_to_task(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TO_TASK, value);
    }

    public boolean isIf_can_back() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_BACK);
    }

    public void setIf_can_back(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_BACK, value);
    }

    /**
     * Getter for the is_complete_data column, used in the same way as is_whole by copy, update and
     * toString.
     */
    public boolean is_complete_data() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_COMPLETE_DATA);
    }

    public void setIs_complete_data(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPLETE_DATA, value);
    }

    public boolean isIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    public boolean isGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise it turns the stored target row index
     * into a UserModel through realm.get, so each call yields an object bound to that UserModel
     * row rather than a copy of it.
     */
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER))
            return null;
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Passing null empties the link. Otherwise only the target's row index is stored, so value
     * must already be backed by a row in the UserModel table; its field values are not copied.
     */
    public void setUser(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * Creates the table only when the transaction does not have it yet, adding the columns in the
     * same order as FIELD_NAMES. An existing table is returned as it is, with no checks; checking
     * is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyFlowModel")) {
            Table table = transaction.getTable("class_MyFlowModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "leave_id");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "current_level");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.DOUBLE, "leave_days");
            table.addColumn(ColumnType.STRING, "end_date");
            table.addColumn(ColumnType.STRING, "created_at");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.STRING, "linked_task");
            table.addColumn(ColumnType.STRING, "start_date");
            table.addColumn(ColumnType.BOOLEAN, "if_can_audit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_auditor_edit");
            table.addColumn(ColumnType.BOOLEAN, "is_whole");
            table.addColumn(ColumnType.BOOLEAN, "if_can_to_task");
            table.addColumn(ColumnType.BOOLEAN, "if_can_back");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            // The link column needs its target table to exist, so UserModel's table is created
            // first when absent.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            // id gets a search index and is then made the primary key; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_MyFlowModel");
    }

    /**
     * Rejects a schema that does not match this class by throwing RealmMigrationNeededException at
     * the first mismatch it finds. It checks in this order: the table exists, the column count,
     * every name, then each column's type, plus the primary key and index on id and the link
     * target for user. On success it leaves columnIndices and the static INDEX_ values set for the
     * accessors.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyFlowModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyFlowModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyFlowModel");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 30, so a table holding all expected columns plus one extra
        // still fails here.
        if (columnCount != 30) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 30 but was " + columnCount);
        }
        // Snapshot of name to type for every column, used by the per-field type checks below.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();

        // getColumnIndex gives -1 for a name the table lacks, which ends validation before any
        // static index is assigned.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyFlowModel");
            }
            columnIndices.put(fieldName, index);
        }

        // These assignments run only after every name was found. From here on, the accessors and
        // the link check at the end read these indexes.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_LEAVE_ID = table.getColumnIndex("leave_id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_CURRENT_LEVEL = table.getColumnIndex("current_level");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_LEAVE_DAYS = table.getColumnIndex("leave_days");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LINKED_TASK = table.getColumnIndex("linked_task");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_IF_CAN_AUDIT = table.getColumnIndex("if_can_audit");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_AUDITOR_EDIT = table.getColumnIndex("if_can_auditor_edit");
        INDEX_IS_WHOLE = table.getColumnIndex("is_whole");
        INDEX_IF_CAN_TO_TASK = table.getColumnIndex("if_can_to_task");
        INDEX_IF_CAN_BACK = table.getColumnIndex("if_can_back");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_USER = table.getColumnIndex("user");

        // id must be an INTEGER column, must be the table's primary key, and must carry a search
        // index; each missing condition has its own message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        } else if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        // From here each property gets the same two-step check: the name must be present, and the
        // column's type must equal the ColumnType that initTable would have created for it.
        if (!columnTypes.containsKey("leave_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave_id'");
        } else if (columnTypes.get("leave_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'leave_id'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        } else if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'groupid'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        } else if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        } else if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("current_level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'current_level'");
        } else if (columnTypes.get("current_level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'current_level'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        } else if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        } else if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        // leave_days and lastreply must be DOUBLE columns.
        if (!columnTypes.containsKey("leave_days")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave_days'");
        } else if (columnTypes.get("leave_days") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'leave_days'");
        }
        // The text-valued properties must be STRING columns.
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        } else if (columnTypes.get("end_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'end_date'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'created_at'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        } else if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        } else if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        } else if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("linked_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'linked_task'");
        } else if (columnTypes.get("linked_task") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'linked_task'");
        }
        if (!columnTypes.containsKey("start_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'start_date'");
        } else if (columnTypes.get("start_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'start_date'");
        }
        // Each flag column from if_can_audit to group_can_view must be BOOLEAN.
        if (!columnTypes.containsKey("if_can_audit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_audit'");
        } else if (columnTypes.get("if_can_audit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_audit'");
        }
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        } else if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
        }
        if (!columnTypes.containsKey("if_can_urge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_urge'");
        } else if (columnTypes.get("if_can_urge") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_urge'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        } else if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_transfer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_transfer'");
        } else if (columnTypes.get("if_can_transfer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_transfer'");
        }
        if (!columnTypes.containsKey("if_can_auditor_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_auditor_edit'");
        } else if (columnTypes.get("if_can_auditor_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_auditor_edit'");
        }
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_whole'");
        } else if (columnTypes.get("is_whole") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_whole'");
        }
        if (!columnTypes.containsKey("if_can_to_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_to_task'");
        } else if (columnTypes.get("if_can_to_task") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_to_task'");
        }
        if (!columnTypes.containsKey("if_can_back")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_back'");
        } else if (columnTypes.get("if_can_back") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_back'");
        }
        if (!columnTypes.containsKey("is_complete_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
        } else if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_complete_data'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        } else if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        } else if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        // user must be a LINK column, and the UserModel table must exist before its schema can be
        // compared.
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        } else if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_2 = transaction.getTable("class_UserModel");
        // The table this link actually points to must have the same schema as class_UserModel; the
        // message reports both table names when they differ.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    /**
     * Same literal that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_MyFlowModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Hands out the map itself, not a copy; it is null until validateTable has run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a non-null id in the JSON, it reuses the row that already has that
     * primary key; otherwise it creates a new object. It then writes each property found in the
     * JSON. Example: for the JSON with id 5, state 2 and a null text, where a row with id 5
     * exists, that row's state becomes 2 and its text becomes an empty string. Every other column
     * keeps its value. If no row has id 5, a new object is created and given id 5.
     */
    @SuppressWarnings("cast")
    public static MyFlowModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyFlowModel obj = null;
        if (update) {
            Table table = realm.getTable(MyFlowModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row holds this key, which leaves obj null and
                // falls through to creating a new object.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // Wraps the found row directly, so the setters below write into the stored row
                    // itself.
                    obj = new MyFlowModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(MyFlowModel.class);
        }
        // JSONObject.isNull is true both for a missing key and for an explicit JSON null. A
        // numeric or boolean property that is absent or null therefore leaves its column
        // unchanged: the existing value on update, the column default on a new object. A value
        // that cannot be read as the needed type throws JSONException.
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("leave_id")) {
            obj.setLeave_id((long) json.getLong("leave_id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid((long) json.getLong("groupid"));
        }
        if (!json.isNull("state")) {
            obj.setState((int) json.getInt("state"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type((int) json.getInt("relation_type"));
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media((int) json.getInt("is_media"));
        }
        if (!json.isNull("current_level")) {
            obj.setCurrent_level((int) json.getInt("current_level"));
        }
        if (!json.isNull("comments")) {
            obj.setComments((int) json.getInt("comments"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype((int) json.getInt("apptype"));
        }
        if (!json.isNull("leave_days")) {
            obj.setLeave_days((double) json.getDouble("leave_days"));
        }
        // Strings use has() first, so an explicit null is stored as an empty string while an
        // absent key leaves the column untouched; this differs from the numeric fields above.
        if (json.has("end_date")) {
            if (json.isNull("end_date")) {
                obj.setEnd_date("");
            } else {
                obj.setEnd_date((String) json.getString("end_date"));
            }
        }
        if (json.has("created_at")) {
            if (json.isNull("created_at")) {
                obj.setCreated_at("");
            } else {
                obj.setCreated_at((String) json.getString("created_at"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText((String) json.getString("text"));
            }
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply((double) json.getDouble("lastreply"));
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource((String) json.getString("source"));
            }
        }
        if (json.has("linked_task")) {
            if (json.isNull("linked_task")) {
                obj.setLinked_task("");
            } else {
                obj.setLinked_task((String) json.getString("linked_task"));
            }
        }
        if (json.has("start_date")) {
            if (json.isNull("start_date")) {
                obj.setStart_date("");
            } else {
                obj.setStart_date((String) json.getString("start_date"));
            }
        }
        if (!json.isNull("if_can_audit")) {
            obj.setIf_can_audit((boolean) json.getBoolean("if_can_audit"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart((boolean) json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("if_can_urge")) {
            obj.setIf_can_urge((boolean) json.getBoolean("if_can_urge"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit((boolean) json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_transfer")) {
            obj.setIf_can_transfer((boolean) json.getBoolean("if_can_transfer"));
        }
        if (!json.isNull("if_can_auditor_edit")) {
            obj.setIf_can_auditor_edit((boolean) json.getBoolean("if_can_auditor_edit"));
        }
        if (!json.isNull("is_whole")) {
            obj.setIs_whole((boolean) json.getBoolean("is_whole"));
        }
        if (!json.isNull("if_can_to_task")) {
            obj.setIf_can_to_task((boolean) json.getBoolean("if_can_to_task"));
        }
        if (!json.isNull("if_can_back")) {
            obj.setIf_can_back((boolean) json.getBoolean("if_can_back"));
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data((boolean) json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete((boolean) json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view((boolean) json.getBoolean("group_can_view"));
        }
        // The nested user object is created or updated recursively with the same update flag, then
        // linked. An absent or null user keeps whatever link the row already had.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        return obj;
    }

    /**
     * Always creates a new object and never looks up an existing id. It expects the reader to be
     * positioned at the start of a JSON object and consumes everything through its closing brace.
     * Keys may come in any order, and a key that appears twice is written twice, so the last value
     * wins.
     */
    @SuppressWarnings("cast")
    public static MyFlowModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        MyFlowModel obj = realm.createObject(MyFlowModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Because the name test is joined with the null test, a JSON null for a numeric or
            // boolean key falls through to the final else, which skips the null token and leaves
            // the column at its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("leave_id") && reader.peek() != JsonToken.NULL) {
                obj.setLeave_id((long) reader.nextLong());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid((long) reader.nextLong());
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState((int) reader.nextInt());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type((int) reader.nextInt());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media((int) reader.nextInt());
            } else if (name.equals("current_level") && reader.peek() != JsonToken.NULL) {
                obj.setCurrent_level((int) reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments((int) reader.nextInt());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype((int) reader.nextInt());
            } else if (name.equals("leave_days") && reader.peek() != JsonToken.NULL) {
                obj.setLeave_days((double) reader.nextDouble());
            } else if (name.equals("end_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setEnd_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setEnd_date("");
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCreated_at((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setCreated_at("");
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setText("");
                }
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply((double) reader.nextDouble());
            } else if (name.equals("source")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSource((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSource("");
                }
            } else if (name.equals("linked_task")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLinked_task((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setLinked_task("");
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setStart_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setStart_date("");
                }
            } else if (name.equals("if_can_audit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_audit((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_urge") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_urge((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_transfer") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_transfer((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_auditor_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_auditor_edit((boolean) reader.nextBoolean());
            } else if (name.equals("is_whole") && reader.peek() != JsonToken.NULL) {
                obj.setIs_whole((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_to_task") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_to_task((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_back") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_back((boolean) reader.nextBoolean());
            } else if (name.equals("is_complete_data") && reader.peek() != JsonToken.NULL) {
                obj.setIs_complete_data((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete((boolean) reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view((boolean) reader.nextBoolean());
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, which keeps
                // the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already owned by a Realm with the same path is returned unchanged. Anything else
     * is copied in: with update set, a row with the same id is found and overwritten through
     * update, or a new row is made through copy when none exists. cache maps each source object to
     * its stored counterpart, so a UserModel reached twice is stored once.
     */
    public static MyFlowModel copyOrUpdate(Realm realm, MyFlowModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Only the path is compared, so an object owned by a Realm with a different path is
        // treated like an unmanaged one and copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyFlowModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyFlowModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new MyFlowModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so nested copies that reach this same source
                // object reuse the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this id, so the object is copied as new. copy still receives the
                // caller's original update flag for the linked user.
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
     * Creates a row keyed by newObject's id and writes every property into it, storing null
     * strings as empty strings. The linked user is taken from cache when present; otherwise it is
     * copied or updated with the caller's update flag.
     */
    public static MyFlowModel copy(Realm realm, MyFlowModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        MyFlowModel realmObject = realm.createObject(MyFlowModel.class, newObject.getId());
        // Cached before any linked object is handled, so a nested copy that leads back to
        // newObject finds this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setLeave_id(newObject.getLeave_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setState(newObject.getState());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setLeave_days(newObject.getLeave_days());
        // A null string from the source object becomes an empty string; the same applies to every
        // string property below.
        realmObject.setEnd_date(newObject.getEnd_date() != null ? newObject.getEnd_date() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLinked_task(newObject.getLinked_task() != null ? newObject.getLinked_task() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ? newObject.getStart_date() : "");
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setIs_whole(newObject.is_whole());
        realmObject.setIf_can_to_task(newObject.isIf_can_to_task());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        // A null user leaves the link as created, which for this new row means empty.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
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
     * Overwrites every property of an existing row except id, which already matches because it was
     * the lookup key. Unlike copy, a null user here clears the link, so the stored row ends up
     * mirroring newObject. Linked users missing from cache are always copied or updated with
     * update set to true.
     */
    static MyFlowModel update(Realm realm, MyFlowModel realmObject, MyFlowModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setLeave_id(newObject.getLeave_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setState(newObject.getState());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setLeave_days(newObject.getLeave_days());
        realmObject.setEnd_date(newObject.getEnd_date() != null ? newObject.getEnd_date() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLinked_task(newObject.getLinked_task() != null ? newObject.getLinked_task() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ? newObject.getStart_date() : "");
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setIs_whole(newObject.is_whole());
        realmObject.setIf_can_to_task(newObject.isIf_can_to_task());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // Clears any link the row held before, so a null user in newObject takes effect.
            realmObject.setUser(null);
        }
        return realmObject;
    }

    /**
     * Gives "Invalid object" once the object is no longer valid; otherwise it lists each property
     * in column order as a braced name:value pair. For id 5 and state 2 the output starts as
     * "MyFlowModel = [{id:5},{leave_id:0},{groupid:0},{state:2}" and continues the same way
     * through user.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyFlowModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave_id:");
        stringBuilder.append(getLeave_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current_level:");
        stringBuilder.append(getCurrent_level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave_days:");
        stringBuilder.append(getLeave_days());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(getEnd_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linked_task:");
        stringBuilder.append(getLinked_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_date:");
        stringBuilder.append(getStart_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_audit:");
        stringBuilder.append(isIf_can_audit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_restart:");
        stringBuilder.append(isIf_can_restart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_urge:");
        stringBuilder.append(isIf_can_urge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(isIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_transfer:");
        stringBuilder.append(isIf_can_transfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_auditor_edit:");
        stringBuilder.append(isIf_can_auditor_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(is_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_to_task:");
        stringBuilder.append(isIf_can_to_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_back:");
        stringBuilder.append(isIf_can_back());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(is_complete_data());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(isIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(isGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only whether a user is linked is shown, as the word UserModel or null; the user's own
        // fields are not printed.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the Realm path, table name and row index with the usual start of 17 and factor of 31,
     * matching the three things equals compares. Two proxies over the same row therefore hash
     * alike, whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; a small index
        // such as 3 contributes 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the same Realm path, table name and row index; field
     * values are never compared. An object of any other class, including a plain MyFlowModel, is
     * never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyFlowModelRealmProxy aMyFlowModel = (MyFlowModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyFlowModel.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one. The table-name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyFlowModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (row.getIndex() != aMyFlowModel.row.getIndex()) return false;

        return true;
    }

}
