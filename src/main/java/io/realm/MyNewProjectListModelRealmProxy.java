/*
 * Maps one Realm table row to the MyNewProjectListModel getters and setters, so every property
 * read or write goes straight to a database column instead of a Java field. The static side
 * creates or checks the table schema, caches each column's index, and builds managed instances
 * from JSON objects, JSON streams or unmanaged model objects. validateTable must run before any
 * accessor is used, because the accessors read the static INDEX_ fields that it fills. Two proxies
 * are equal when they point at the same row of the same table in the same Realm file, and hashCode
 * hashes those same three values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.pbcModel.MyNewProjectListModel;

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
 * Each instance is bound to one row through the realm and row fields it inherits, and it overrides
 * every property accessor of the model class. Any value set on such an instance lands in the
 * database, so setters need whatever write context the Realm demands.
 */
public class MyNewProjectListModelRealmProxy extends MyNewProjectListModel
  implements RealmObjectProxy {

    /**
     * Column positions shared by all instances, one per property, filled by validateTable; until
     * then each holds 0, so every accessor would read or write the first column.
     */
    private static long INDEX_GROUP_ID;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_ID;
    private static long INDEX_PROJECT_ID;
    private static long INDEX_GROUPID;
    private static long INDEX_APPTYPE;
    private static long INDEX_COMMENTS;
    private static long INDEX_TEXT;
    private static long INDEX_PROJECT_NAME;
    private static long INDEX_STATE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_SOURCE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CAN_VIEW;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IF_CAN_CLOSE;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_IF_CAN_EDIT;

    /**
     * Holds the 21 column names in the same order initTable adds them; validateTable walks this
     * list to fill columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a local list and wrapped once at the end, so callers of getFieldNames cannot
        // add or remove names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("group_id");
        fieldNames.add("relation_type");
        fieldNames.add("is_media");
        fieldNames.add("id");
        fieldNames.add("project_id");
        fieldNames.add("groupid");
        fieldNames.add("apptype");
        fieldNames.add("comments");
        fieldNames.add("text");
        fieldNames.add("project_name");
        fieldNames.add("state");
        fieldNames.add("lastreply");
        fieldNames.add("source");
        fieldNames.add("created_at");
        fieldNames.add("can_view");
        fieldNames.add("link_customer");
        fieldNames.add("is_attend");
        fieldNames.add("if_can_close");
        fieldNames.add("if_can_restart");
        fieldNames.add("group_can_view");
        fieldNames.add("if_can_edit");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map rebuilt by each validateTable call; it stays null until the first
     * validation succeeds.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each int getter checks the owning Realm is still usable, then reads the 64-bit column and
     * narrows it; a stored 4294967297 comes back as 1, because the cast keeps only the low 32
     * bits.
     */
    @SuppressWarnings("cast")
    public int getGroup_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUP_ID);
    }

    /**
     * Each int setter widens the value to long before storing it, so every int round-trips
     * unchanged through its INTEGER column.
     */
    public void setGroup_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUP_ID, (long) value);
    }

    @SuppressWarnings("cast")
    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, (long) value);
    }

    @SuppressWarnings("cast")
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, (long) value);
    }

    /**
     * The id column is an ordinary INTEGER column here; nothing in this class rejects two rows
     * that share an id.
     */
    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @SuppressWarnings("cast")
    public int getProject_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PROJECT_ID);
    }

    public void setProject_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PROJECT_ID, (long) value);
    }

    @SuppressWarnings("cast")
    public int getGroupid() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUPID);
    }

    public void setGroupid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, (long) value);
    }

    @SuppressWarnings("cast")
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, (long) value);
    }

    @SuppressWarnings("cast")
    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, (long) value);
    }

    /**
     * String getters return whatever the row holds in that column; the JSON and copy paths in this
     * class store an empty string in place of null, so rows written through them do not hold null
     * in these columns.
     */
    public String getText() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TEXT);
    }

    /**
     * Stores the value as given, including null, whatever the column accepts; the null-to-empty
     * conversion only happens in the JSON and copy methods.
     */
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    public String getProject_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PROJECT_NAME);
    }

    public void setProject_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROJECT_NAME, value);
    }

    public String getState() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_STATE);
    }

    public void setState(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATE, value);
    }

    public String getLastreply() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LASTREPLY);
    }

    public void setLastreply(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LASTREPLY, value);
    }

    public String getSource() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_SOURCE);
    }

    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    public String getCreated_at() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_CREATED_AT);
    }

    public void setCreated_at(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATED_AT, value);
    }

    /**
     * Boolean getters and setters follow the same pattern as the int ones: check the Realm first,
     * then read or write the BOOLEAN column at the cached index.
     */
    public boolean isCan_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_CAN_VIEW);
    }

    public void setCan_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW, value);
    }

    public boolean isLink_customer() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_CUSTOMER);
    }

    public void setLink_customer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_CUSTOMER, value);
    }

    /**
     * The accessor name drops the usual "is" prefix pattern of its neighbours, so callers and
     * copy/update use is_attend() to read this column.
     */
    public boolean is_attend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_ATTEND);
    }

    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, value);
    }

    public boolean isIf_can_close() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_CLOSE);
    }

    public void setIf_can_close(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_CLOSE, value);
    }

    public boolean isIf_can_restart() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_RESTART);
    }

    public void setIf_can_restart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESTART, value);
    }

    public boolean isGroup_can_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    public boolean isIf_can_edit() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    /**
     * Returns the table for this model, creating it with all 21 typed columns only when the file
     * lacks it; an existing table is returned as is, with no check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The first-creation branch adds the columns in the exact order of FIELD_NAMES, so in a
        // fresh table INDEX_GROUP_ID ends up 0, INDEX_RELATION_TYPE 1 and so on up to
        // INDEX_IF_CAN_EDIT at 20.
        if (!transaction.hasTable("class_MyNewProjectListModel")) {
            Table table = transaction.getTable("class_MyNewProjectListModel");
            table.addColumn(ColumnType.INTEGER, "group_id");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "project_id");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "project_name");
            table.addColumn(ColumnType.STRING, "state");
            table.addColumn(ColumnType.STRING, "lastreply");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.STRING, "created_at");
            table.addColumn(ColumnType.BOOLEAN, "can_view");
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.BOOLEAN, "if_can_close");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.setPrimaryKey("");
            return table;
        }
        // Reached when the table already exists; validateTable is still needed to confirm its
        // layout and cache the indices.
        return transaction.getTable("class_MyNewProjectListModel");
    }

    /**
     * Confirms the stored table matches this model and caches column positions; any mismatch
     * throws RealmMigrationNeededException carrying the Realm path, and the first failing check
     * wins.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyNewProjectListModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyNewProjectListModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyNewProjectListModel");
        // Exactly 21 columns are required, one per entry in FIELD_NAMES; a table with 22 columns
        // fails here even if all 21 expected names are present.
        final long columnCount = table.getColumnCount();
        if (columnCount != 21) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 21 but was " + columnCount);
        }
        // Snapshots every column's name and type so the per-field type checks below can look them
        // up by name instead of by position.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is assigned before the loop, so if a field is missing the map is left partly
        // filled for this validation run.
        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for an unknown name, which turns a renamed or dropped column
        // into a migration error rather than a bad index later.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyNewProjectListModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name, not assumed from position, so a table whose columns sit
        // in a different order still maps each property to the right column.
        INDEX_GROUP_ID = table.getColumnIndex("group_id");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_PROJECT_ID = table.getColumnIndex("project_id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_PROJECT_NAME = table.getColumnIndex("project_name");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_CAN_VIEW = table.getColumnIndex("can_view");
        INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_IF_CAN_CLOSE = table.getColumnIndex("if_can_close");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");

        // Each field is checked for presence and then for the exact column type the accessors
        // expect; for example an INTEGER column named text would fail the STRING check and stop
        // validation.
        if (!columnTypes.containsKey("group_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_id'");
        }
        // INTEGER columns back the int properties; the message names the Java type the model
        // expects.
        if (columnTypes.get("group_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'group_id'");
        }
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        }
        if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        if (!columnTypes.containsKey("project_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_id'");
        }
        if (columnTypes.get("project_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'project_id'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        }
        if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        }
        if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        }
        if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        // STRING columns back the six String properties read through getString and written through
        // setString.
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("project_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_name'");
        }
        if (columnTypes.get("project_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'project_name'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'state'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        }
        if (columnTypes.get("lastreply") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastreply'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        }
        if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'created_at'");
        }
        if (!columnTypes.containsKey("can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view'");
        }
        // BOOLEAN columns back the seven boolean properties read through getBoolean and written
        // through setBoolean.
        if (columnTypes.get("can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'can_view'");
        }
        if (!columnTypes.containsKey("link_customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_customer'");
        }
        if (columnTypes.get("link_customer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_customer'");
        }
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        }
        if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }
        if (!columnTypes.containsKey("if_can_close")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_close'");
        }
        if (columnTypes.get("if_can_close") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_close'");
        }
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        }
        if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
    }

    /**
     * The table name matches the one used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_MyNewProjectListModel";
    }

    /**
     * Returns the shared unmodifiable list, so the same instance is handed to every caller.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map filled by the last validateTable call, or null if it has not run yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always adds a new row, whatever update says, then copies the recognised keys from the JSON
     * object into it; keys not listed are ignored.
     */
    public static MyNewProjectListModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any value is read, so a JSONException partway through leaves a row
        // with only the earlier fields set.
        MyNewProjectListModel obj = realm.createObject(MyNewProjectListModel.class);
        // isNull is true both for a missing key and for an explicit JSON null, so in either case
        // the int column keeps its default; a string such as "7" is coerced by getInt, while "abc"
        // throws JSONException.
        if (!json.isNull("group_id")) {
            obj.setGroup_id((int) json.getInt("group_id"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type((int) json.getInt("relation_type"));
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media((int) json.getInt("is_media"));
        }
        if (!json.isNull("id")) {
            obj.setId((int) json.getInt("id"));
        }
        if (!json.isNull("project_id")) {
            obj.setProject_id((int) json.getInt("project_id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid((int) json.getInt("groupid"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype((int) json.getInt("apptype"));
        }
        if (!json.isNull("comments")) {
            obj.setComments((int) json.getInt("comments"));
        }
        // Strings distinguish the two cases: a missing key leaves the column untouched, while an
        // explicit null writes an empty string.
        if (json.has("text")) {
            if (json.isNull("text")) {
                // An explicit null becomes an empty string, matching how copy and the stream
                // reader treat null text.
                obj.setText("");
            } else {
                obj.setText((String) json.getString("text"));
            }
        }
        if (json.has("project_name")) {
            if (json.isNull("project_name")) {
                obj.setProject_name("");
            } else {
                obj.setProject_name((String) json.getString("project_name"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                obj.setState("");
            } else {
                obj.setState((String) json.getString("state"));
            }
        }
        if (json.has("lastreply")) {
            if (json.isNull("lastreply")) {
                obj.setLastreply("");
            } else {
                obj.setLastreply((String) json.getString("lastreply"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource((String) json.getString("source"));
            }
        }
        if (json.has("created_at")) {
            if (json.isNull("created_at")) {
                obj.setCreated_at("");
            } else {
                obj.setCreated_at((String) json.getString("created_at"));
            }
        }
        // Booleans follow the int rule: missing or null keeps the default, and a non-boolean value
        // makes getBoolean throw JSONException.
        if (!json.isNull("can_view")) {
            obj.setCan_view((boolean) json.getBoolean("can_view"));
        }
        if (!json.isNull("link_customer")) {
            obj.setLink_customer((boolean) json.getBoolean("link_customer"));
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend((boolean) json.getBoolean("is_attend"));
        }
        if (!json.isNull("if_can_close")) {
            obj.setIf_can_close((boolean) json.getBoolean("if_can_close"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart((boolean) json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view((boolean) json.getBoolean("group_can_view"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit((boolean) json.getBoolean("if_can_edit"));
        }
        // The returned object is the managed row, not the JSON source, so later setter calls on it
        // write to the database.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row; keys may come in any order, and a key
     * that repeats is applied again, so its last value wins.
     */
    public static MyNewProjectListModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyNewProjectListModel obj = realm.createObject(MyNewProjectListModel.class);
        // The reader must be positioned at the start of an object; after endObject it sits just
        // past the closing brace for the caller to continue.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // For int and boolean keys the null test is part of the branch condition, so a null
            // value falls through to the final else and is skipped, leaving the column default;
            // for example "id":null leaves id at its default.
            if (name.equals("group_id") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_id((int) reader.nextInt());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type((int) reader.nextInt());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media((int) reader.nextInt());
            } else if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((int) reader.nextInt());
            } else if (name.equals("project_id") && reader.peek() != JsonToken.NULL) {
                obj.setProject_id((int) reader.nextInt());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid((int) reader.nextInt());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype((int) reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments((int) reader.nextInt());
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setText((String) reader.nextString());
                } else {
                    obj.setText("");
                    // Without this skipValue the null token would stay unread and the next
                    // nextName call would fail on it.
                    reader.skipValue();
                }
            } else if (name.equals("project_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setProject_name((String) reader.nextString());
                } else {
                    obj.setProject_name("");
                    reader.skipValue();
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setState((String) reader.nextString());
                } else {
                    obj.setState("");
                    reader.skipValue();
                }
            } else if (name.equals("lastreply")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLastreply((String) reader.nextString());
                } else {
                    obj.setLastreply("");
                    reader.skipValue();
                }
            } else if (name.equals("source")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSource((String) reader.nextString());
                } else {
                    obj.setSource("");
                    reader.skipValue();
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCreated_at((String) reader.nextString());
                } else {
                    obj.setCreated_at("");
                    reader.skipValue();
                }
            } else if (name.equals("can_view") && reader.peek() != JsonToken.NULL) {
                obj.setCan_view((boolean) reader.nextBoolean());
            } else if (name.equals("link_customer") && reader.peek() != JsonToken.NULL) {
                obj.setLink_customer((boolean) reader.nextBoolean());
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_close") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_close((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart((boolean) reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit((boolean) reader.nextBoolean());
            } else {
                // Consumes the value of an unknown key, or of a null int or boolean key, so
                // reading continues with the next name; nested objects and arrays are skipped
                // whole.
                reader.skipValue();
            }
        }
        // Closes the object begun above; a stream that ends early throws IOException before this
        // point.
        reader.endObject();
        return obj;
    }

    /**
     * Chooses between reusing and copying: the update flag is not consulted here and is only
     * passed through to copy.
     */
    public static MyNewProjectListModel copyOrUpdate(Realm realm, MyNewProjectListModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already attached to a Realm whose file path equals this Realm's path is
        // returned unchanged; an unmanaged object has a null realm and is always copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every property of newObject into it; the source may be
     * unmanaged or belong to another Realm.
     */
    public static MyNewProjectListModel copy(Realm realm, MyNewProjectListModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        MyNewProjectListModel realmObject = realm.createObject(MyNewProjectListModel.class);
        // The source-to-copy mapping is recorded before the fields are copied, so callers that
        // share the cache can find this copy by its source object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setGroup_id(newObject.getGroup_id());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setId(newObject.getId());
        realmObject.setProject_id(newObject.getProject_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        // Null strings from the source become empty strings, so a copied row holds "" wherever the
        // unmanaged object held null.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setLastreply(newObject.getLastreply() != null ? newObject.getLastreply() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        // Booleans and ints are copied as read, with no defaults applied, since primitives cannot
        // be null.
        realmObject.setCan_view(newObject.isCan_view());
        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIf_can_close(newObject.isIf_can_close());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        return realmObject;
    }

    /**
     * Overwrites every column of an existing managed object with newObject's values and returns
     * that same object; no new row is added and the cache is not touched.
     */
    static MyNewProjectListModel update(Realm realm, MyNewProjectListModel realmObject, MyNewProjectListModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setGroup_id(newObject.getGroup_id());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setId(newObject.getId());
        realmObject.setProject_id(newObject.getProject_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        // Applies the same null-to-empty rule as copy, so updating from an object with a null text
        // clears the column to "".
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setLastreply(newObject.getLastreply() != null ? newObject.getLastreply() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at() != null ? newObject.getCreated_at() : "");
        realmObject.setCan_view(newObject.isCan_view());
        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIf_can_close(newObject.isIf_can_close());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the row is detached; otherwise it lists every field in column
     * order, for example "MyNewProjectListModel =
     * [{group_id:3},{relation_type:0},...,{if_can_edit:false}]".
     */
    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyNewProjectListModel = [");
            stringBuilder.append("{group_id:");
                    stringBuilder.append(getGroup_id());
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
                    stringBuilder.append("{id:");
                    stringBuilder.append(getId());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{project_id:");
                    stringBuilder.append(getProject_id());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{groupid:");
                    stringBuilder.append(getGroupid());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{apptype:");
                    stringBuilder.append(getApptype());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{comments:");
                    stringBuilder.append(getComments());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{text:");
                    // A null string stored through setText is appended as the four letters null.
                    stringBuilder.append(getText());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{project_name:");
                    stringBuilder.append(getProject_name());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{state:");
                    stringBuilder.append(getState());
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
                    stringBuilder.append("{created_at:");
                    stringBuilder.append(getCreated_at());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{can_view:");
                    stringBuilder.append(isCan_view());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{link_customer:");
                    stringBuilder.append(isLink_customer());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{is_attend:");
                    stringBuilder.append(is_attend());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{if_can_close:");
                    stringBuilder.append(isIf_can_close());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{if_can_restart:");
                    stringBuilder.append(isIf_can_restart());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{group_can_view:");
                    stringBuilder.append(isGroup_can_view());
                    stringBuilder.append("}");
                    stringBuilder.append(",");
                    stringBuilder.append("{if_can_edit:");
                    stringBuilder.append(isIf_can_edit());
                    stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combining; a null path or table name contributes 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half; for row 5 the upper
        // half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity of a proxy is its row position, not its field values: two proxies with equal fields
     * but different rows are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so an unmanaged MyNewProjectListModel never equals a
        // proxy even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        MyNewProjectListModelRealmProxy aMyNewProjectListModel = (MyNewProjectListModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyNewProjectListModel.realm.getPath();
        // Paths are compared null-safely; two proxies in different Realm files are unequal even at
        // the same row index.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyNewProjectListModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table, same row index means the same stored object, so the check ends
        // here with true.
        if (row.getIndex() != aMyNewProjectListModel.row.getIndex()) return false;

        return true;
    }

}
