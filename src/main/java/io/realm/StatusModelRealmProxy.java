/*
 * Maps StatusModel objects onto rows of the Realm table class_StatusModel, where each accessor
 * reads or writes one column of the backing row through a column index kept in a static field.
 * validateTable must run against the open file before any accessor is used, because it is what
 * looks up those indices by column name and fills columnIndices; until then every INDEX_ field is
 * 0. initTable creates the table when the file lacks it, first creating the tables its links point
 * to. Objects enter the table from a JSONObject, from a streamed JsonReader, or by copying a plain
 * StatusModel through copyOrUpdate, which chooses between copy and update by looking up the
 * primary key id. Nested user, group and relation_data objects are handed to their own proxies'
 * matching methods, and the managed results are then linked.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;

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
 * Used for objects held in a Realm: it relies on the realm and row fields inherited from
 * StatusModel, so the accessors below go to the row rather than to Java fields, and equality is by
 * row identity.
 */
public class StatusModelRealmProxy extends StatusModel
    implements RealmObjectProxy {

    /**
     * Column positions of the persisted fields in class_StatusModel. All are assigned by
     * validateTable from the column names, so they follow the file's actual layout rather than the
     * order in which initTable adds columns.
     */
    private static long INDEX_ID;
    private static long INDEX_CREATEDTIME;
    private static long INDEX_LASTREPLYTIME;
    private static long INDEX_TITLE;
    private static long INDEX_CONTENT;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_COMMENTS;
    private static long INDEX_SOURCE;
    private static long INDEX_APPTYPE;
    private static long INDEX_GROUPID;
    private static long INDEX_PICTURES;
    private static long INDEX_ISFILES;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_SOUND_URL;
    /**
     * Positions of the three link columns; a link stores a row index in the target class's table,
     * which the link getters turn back into an object through realm.get.
     */
    private static long INDEX_USER;
    private static long INDEX_GROUP;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_PRAISE;
    private static long INDEX_PRAISES;
    private static long INDEX_RELATION_DATA;

    /**
     * Field name to column index, rebuilt on each validateTable call; null until the first call,
     * and getColumnIndices hands out this same map.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Persisted field names in the same order as the columns initTable adds; validateTable walks
     * this list and requires each name to exist as a column.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("createdTime");
        fieldNames.add("lastreplyTime");
        fieldNames.add("title");
        fieldNames.add("content");
        fieldNames.add("is_media");
        fieldNames.add("comments");
        fieldNames.add("source");
        fieldNames.add("apptype");
        fieldNames.add("groupid");
        fieldNames.add("pictures");
        fieldNames.add("isFiles");
        fieldNames.add("group_can_view");
        fieldNames.add("sound_url");
        fieldNames.add("user");
        fieldNames.add("group");
        fieldNames.add("if_can_delete");
        fieldNames.add("if_can_praise");
        fieldNames.add("praises");
        fieldNames.add("relation_data");
        // Wrapped as unmodifiable so getFieldNames can return the shared list without callers
        // changing the set of names that validateTable checks.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Integer fields live in 64-bit INTEGER columns and are narrowed on read, so a stored value
     * outside int range wraps: 4294967297 reads back as 1. The primitive and String accessors call
     * realm.checkIfValid before touching the row.
     */
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Times are kept in DOUBLE columns, so a fractional part survives the round trip.
     */
    public double getCreatedTime() {
        realm.checkIfValid();
        return row.getDouble(INDEX_CREATEDTIME);
    }

    public void setCreatedTime(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATEDTIME, value);
    }

    public double getLastreplyTime() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LASTREPLYTIME);
    }

    public void setLastreplyTime(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLYTIME, value);
    }

    /**
     * The JSON and copy paths below turn a null title into "" before calling this setter, so rows
     * written through them hold "" rather than null.
     */
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    public String getContent() {
        realm.checkIfValid();
        return row.getString(INDEX_CONTENT);
    }

    public void setContent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CONTENT, value);
    }

    /**
     * is_media is an INTEGER column read as int, not a boolean column; any int value is stored as
     * given.
     */
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
    }

    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, value);
    }

    public String getSource() {
        realm.checkIfValid();
        return row.getString(INDEX_SOURCE);
    }

    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    public int getGroupid() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUPID);
    }

    public void setGroupid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, value);
    }

    public int getPictures() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PICTURES);
    }

    public void setPictures(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PICTURES, value);
    }

    /**
     * Boolean getters mix the get and is prefixes (getIsFiles, isGroup_can_view, getIf_can_delete,
     * isIf_can_praise), and copy, update and toString call each one by that exact name.
     */
    public boolean getIsFiles() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISFILES);
    }

    public void setIsFiles(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISFILES, value);
    }

    public boolean isGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    public String getSound_url() {
        realm.checkIfValid();
        return row.getString(INDEX_SOUND_URL);
    }

    public void setSound_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOUND_URL, value);
    }

    /**
     * A null link yields null. Otherwise the stored row index of the target is turned into a
     * UserModel through realm.get.
     */
    public UserModel getUser() {
        return row.isNullLink(INDEX_USER) ? null : realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Null clears the link. Otherwise only value.row.getIndex() is stored, so value must already
     * be backed by a row of class_UserModel in this Realm; copy and update below pass only objects
     * taken from the cache or returned by UserModelRealmProxy.copyOrUpdate.
     */
    public void setUser(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * Same link read as getUser, resolved against GroupModel.
     */
    public GroupModel getGroup() {
        return row.isNullLink(INDEX_GROUP) ? null : realm.get(GroupModel.class, row.getLink(INDEX_GROUP));
    }

    /**
     * Same contract as setUser: the stored index must refer to a row of class_GroupModel.
     */
    public void setGroup(GroupModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_GROUP);
            return;
        }
        row.setLink(INDEX_GROUP, value.row.getIndex());
    }

    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    public boolean isIf_can_praise() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_PRAISE);
    }

    public void setIf_can_praise(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_PRAISE, value);
    }

    /**
     * praises is an INTEGER column narrowed to int, so it wraps the same way id does.
     */
    public int getPraises() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PRAISES);
    }

    public void setPraises(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRAISES, value);
    }

    /**
     * Same link read as getUser, resolved against MyProjectRelationData.
     */
    public MyProjectRelationData getRelation_data() {
        return row.isNullLink(INDEX_RELATION_DATA) ? null : realm.get(MyProjectRelationData.class, row.getLink(INDEX_RELATION_DATA));
    }

    /**
     * Same contract as setUser: the stored index must refer to a row of
     * class_MyProjectRelationData.
     */
    public void setRelation_data(MyProjectRelationData value) {
        if (value == null) {
            row.nullifyLink(INDEX_RELATION_DATA);
            return;
        }
        row.setLink(INDEX_RELATION_DATA, value.row.getIndex());
    }

    /**
     * Creates class_StatusModel with its 20 columns when the transaction has no such table, and
     * returns it. An existing table is returned unchanged and its columns are not checked here;
     * validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StatusModel")) {
            Table table = transaction.getTable("class_StatusModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.DOUBLE, "createdTime");
            table.addColumn(ColumnType.DOUBLE, "lastreplyTime");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "content");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "pictures");
            table.addColumn(ColumnType.BOOLEAN, "isFiles");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.STRING, "sound_url");
            // A link column needs its target table when it is added, so the UserModel table is
            // built first if missing; GroupModel and MyProjectRelationData get the same treatment
            // before their links.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_GroupModel")) {
                GroupModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "group", transaction.getTable("class_GroupModel"));
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "if_can_praise");
            table.addColumn(ColumnType.INTEGER, "praises");
            if (!transaction.hasTable("class_MyProjectRelationData")) {
                MyProjectRelationDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "relation_data", transaction.getTable("class_MyProjectRelationData"));
            // id gets a search index and becomes the primary key. validateTable requires both, and
            // copyOrUpdate and the JSON update path find existing rows through
            // table.getPrimaryKey().
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_StatusModel");
    }

    /**
     * Checks the opened file's class_StatusModel table against this class and, along the way,
     * records the real column indices in columnIndices and the INDEX_ fields. A mismatch throws
     * RealmMigrationNeededException with the file path; the checks run in a fixed order and the
     * first failure is the one reported.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StatusModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StatusModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StatusModel");
        // The count must be exactly 20, so an extra column fails here as well. It also keeps the
        // loop below within columns 0 to 19.
        if (table.getColumnCount() != 20) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 20 but was " + table.getColumnCount());
        }
        // Column name to type, used by the per-field type checks further down.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 20; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Each field name must resolve to a column, and getColumnIndex gives -1 for an absent
        // name. Example: a table with 20 columns where some other column stands in place of
        // praises passes the count check but fails here.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type StatusModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Assigned before the type checks, which need them: the link checks below read INDEX_USER,
        // INDEX_GROUP and INDEX_RELATION_DATA. If a later check throws, these fields keep the
        // values set here.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_CREATEDTIME = table.getColumnIndex("createdTime");
        INDEX_LASTREPLYTIME = table.getColumnIndex("lastreplyTime");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_CONTENT = table.getColumnIndex("content");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_ISFILES = table.getColumnIndex("isFiles");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_SOUND_URL = table.getColumnIndex("sound_url");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_GROUP = table.getColumnIndex("group");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_IF_CAN_PRAISE = table.getColumnIndex("if_can_praise");
        INDEX_PRAISES = table.getColumnIndex("praises");
        INDEX_RELATION_DATA = table.getColumnIndex("relation_data");

        // Each field's containsKey test repeats the name check above; the type test after it is
        // what rejects, for example, a title column stored as INTEGER.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // id must be both the primary key and search-indexed, as initTable sets up; the
        // primary-key lookups in copyOrUpdate and createOrUpdateUsingJsonObject depend on this.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("createdTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdTime'");
        }
        if (columnTypes.get("createdTime") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'createdTime'");
        }
        if (!columnTypes.containsKey("lastreplyTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreplyTime'");
        }
        if (columnTypes.get("lastreplyTime") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreplyTime'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        }
        if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content'");
        }
        if (columnTypes.get("content") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        }
        if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        }
        if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        }
        if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        }
        if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        }
        if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        }
        if (columnTypes.get("pictures") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'pictures'");
        }
        if (!columnTypes.containsKey("isFiles")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isFiles'");
        }
        if (columnTypes.get("isFiles") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isFiles'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("sound_url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sound_url'");
        }
        if (columnTypes.get("sound_url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sound_url'");
        }
        // Each link field is checked in three steps: the column is a LINK, the target class table
        // exists, and the link's actual target table has the same schema as that class table.
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_11 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        if (!columnTypes.containsKey("group")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group'");
        }
        if (columnTypes.get("group") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'GroupModel' for field 'group'");
        }
        if (!transaction.hasTable("class_GroupModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_GroupModel' for field 'group'");
        }
        Table table_12 = transaction.getTable("class_GroupModel");
        if (!table.getLinkTarget(INDEX_GROUP).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'group': '" + table.getLinkTarget(INDEX_GROUP).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("if_can_praise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_praise'");
        }
        if (columnTypes.get("if_can_praise") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_praise'");
        }
        if (!columnTypes.containsKey("praises")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'praises'");
        }
        if (columnTypes.get("praises") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'praises'");
        }
        if (!columnTypes.containsKey("relation_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_data'");
        }
        if (columnTypes.get("relation_data") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectRelationData' for field 'relation_data'");
        }
        if (!transaction.hasTable("class_MyProjectRelationData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectRelationData' for field 'relation_data'");
        }
        // Last link check; once it passes, the table matches all 20 fields and the indices
        // recorded above are in use.
        Table table_20 = transaction.getTable("class_MyProjectRelationData");
        if (!table.getLinkTarget(INDEX_RELATION_DATA).hasSameSchema(table_20)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'relation_data': '" + table.getLinkTarget(INDEX_RELATION_DATA).getName() + "' expected - was '" + table_20.getName() + "'");
        }
    }

    /**
     * The same name initTable and validateTable use: the class name prefixed with class_.
     */
    public static String getTableName() {
        return "class_StatusModel";
    }

    /**
     * The shared unmodifiable list, in initTable's column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run; afterwards the map built by its most recent call.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or refreshes a StatusModel from a JSONObject. With update true and a non-null id, an
     * existing row with that primary key is reused; otherwise a new row is created. Only keys
     * present in json are written, so on update the absent fields keep their old values. Example:
     * {"id":7,"praises":3} with update true and a stored id 7 changes praises to 3 and leaves
     * title and every other column as they were.
     */
    @SuppressWarnings("cast")
    public static StatusModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        StatusModel obj = null;
        if (update) {
            Table table = realm.getTable(StatusModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row has this id. A found row is wrapped in a
                // proxy built by hand instead of through createObject.
                if (rowIndex != -1) {
                    obj = new StatusModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is null or missing, or when no row matched; the
        // new row's id is then set from json just below.
        if (obj == null) {
            obj = realm.createObject(StatusModel.class);
        }

        // JSONObject.isNull is true both for a JSON null and for a missing key, so primitive
        // fields are skipped in either case rather than reset.
        if (!json.isNull("id")) {
            obj.setId((int) json.getInt("id"));
        }

        if (!json.isNull("createdTime")) {
            obj.setCreatedTime((double) json.getDouble("createdTime"));
        }

        if (!json.isNull("lastreplyTime")) {
            obj.setLastreplyTime((double) json.getDouble("lastreplyTime"));
        }

        // String fields tell the two cases apart: a missing key leaves the column alone, while an
        // explicit null stores "". Example: {"title":null} sets title to the empty string.
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle("");
            } else {
                obj.setTitle((String) json.getString("title"));
            }
        }

        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent("");
            } else {
                obj.setContent((String) json.getString("content"));
            }
        }

        if (!json.isNull("is_media")) {
            obj.setIs_media((int) json.getInt("is_media"));
        }

        if (!json.isNull("comments")) {
            obj.setComments((int) json.getInt("comments"));
        }

        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource((String) json.getString("source"));
            }
        }

        if (!json.isNull("apptype")) {
            obj.setApptype((int) json.getInt("apptype"));
        }

        if (!json.isNull("groupid")) {
            obj.setGroupid((int) json.getInt("groupid"));
        }

        if (!json.isNull("pictures")) {
            obj.setPictures((int) json.getInt("pictures"));
        }

        if (!json.isNull("isFiles")) {
            obj.setIsFiles((boolean) json.getBoolean("isFiles"));
        }

        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view((boolean) json.getBoolean("group_can_view"));
        }

        if (json.has("sound_url")) {
            if (json.isNull("sound_url")) {
                obj.setSound_url("");
            } else {
                obj.setSound_url((String) json.getString("sound_url"));
            }
        }

        // Nested objects go to their own proxy with the same update flag, so a nested user whose
        // id is already stored can refresh that row rather than add one; the returned managed
        // object is then linked. A null or missing user leaves the link as it was.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }

        if (!json.isNull("group")) {
            GroupModel groupObj = GroupModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("group"), update);
            obj.setGroup(groupObj);
        }

        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete((boolean) json.getBoolean("if_can_delete"));
        }

        if (!json.isNull("if_can_praise")) {
            obj.setIf_can_praise((boolean) json.getBoolean("if_can_praise"));
        }

        if (!json.isNull("praises")) {
            obj.setPraises((int) json.getInt("praises"));
        }

        // Same handling as user and group; after this step obj is returned.
        if (!json.isNull("relation_data")) {
            MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("relation_data"), update);
            obj.setRelation_data(relation_dataObj);
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a newly created row. Unlike the JSONObject path it
     * never looks up an existing row, so there is no update mode. The reader must be positioned at
     * the start of the object, and endObject leaves it just past the object's end.
     */
    public static StatusModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        StatusModel obj = realm.createObject(StatusModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch matches the field name and, for primitives, also requires the next token
            // not to be null; a null primitive falls through to the final else, where skipValue
            // consumes it and the column keeps its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((int) reader.nextInt());
            } else if (name.equals("createdTime") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedTime((double) reader.nextDouble());
            } else if (name.equals("lastreplyTime") && reader.peek() != JsonToken.NULL) {
                obj.setLastreplyTime((double) reader.nextDouble());
            } else if (name.equals("title")) {
                // The null token is still pending after peek, so skipValue must consume it before
                // the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTitle("");
                    reader.skipValue();
                } else {
                    obj.setTitle((String) reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setContent("");
                    reader.skipValue();
                } else {
                    obj.setContent((String) reader.nextString());
                }
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media((int) reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments((int) reader.nextInt());
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource((String) reader.nextString());
                }
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype((int) reader.nextInt());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid((int) reader.nextInt());
            } else if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                obj.setPictures((int) reader.nextInt());
            } else if (name.equals("isFiles") && reader.peek() != JsonToken.NULL) {
                obj.setIsFiles((boolean) reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view((boolean) reader.nextBoolean());
            } else if (name.equals("sound_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSound_url("");
                    reader.skipValue();
                } else {
                    obj.setSound_url((String) reader.nextString());
                }
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested proxy reads the whole nested object from the same reader, which
                // leaves it at this object's next name.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("group") && reader.peek() != JsonToken.NULL) {
                GroupModel groupObj = GroupModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setGroup(groupObj);
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_praise") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_praise((boolean) reader.nextBoolean());
            } else if (name.equals("praises") && reader.peek() != JsonToken.NULL) {
                obj.setPraises((int) reader.nextInt());
            } else if (name.equals("relation_data") && reader.peek() != JsonToken.NULL) {
                MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRelation_data(relation_dataObj);
            } else {
                // Unknown names and null primitives both land here; skipping the value keeps the
                // loop in step with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a StatusModel managed by realm for the given object. An object that already belongs
     * to a Realm with the same path is returned as is. Otherwise, with update true, a row with the
     * same id is looked up: if one is found, update overwrites it; if none is found, or update is
     * false, copy inserts a new row. cache maps each source object to its managed counterpart for
     * the whole call tree.
     */
    public static StatusModel copyOrUpdate(Realm realm, StatusModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        StatusModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StatusModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new StatusModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update follows the links, so later cache lookups of object during
                // this call tree return this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so the object is inserted by copy, which still receives the
                // original update flag for its links.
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
     * Inserts newObject as a new row keyed by its id and copies every field. Null strings become
     * "", so a title of null is stored as "". A null link stays unset on the new row. A linked
     * object is taken from cache if it is already there; otherwise it goes to its own copyOrUpdate
     * with the same update flag.
     */
    public static StatusModel copy(Realm realm, StatusModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        StatusModel realmObject = realm.createObject(StatusModel.class, ((int) newObject.getId()));
        // Registered before any link is followed, so a later lookup of newObject in the same cache
        // finds this row instead of inserting a second row with the same id.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(((int) newObject.getId()));
        realmObject.setCreatedTime(((double) newObject.getCreatedTime()));
        realmObject.setLastreplyTime(((double) newObject.getLastreplyTime()));
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setIs_media(((int) newObject.getIs_media()));
        realmObject.setComments(((int) newObject.getComments()));
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setApptype(((int) newObject.getApptype()));
        realmObject.setGroupid(((int) newObject.getGroupid()));
        realmObject.setPictures(((int) newObject.getPictures()));
        realmObject.setIsFiles(((boolean) newObject.getIsFiles()));
        realmObject.setGroup_can_view(((boolean) newObject.isGroup_can_view()));
        realmObject.setSound_url(newObject.getSound_url() != null ? newObject.getSound_url() : "");
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        GroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            GroupModel cachegroup = (GroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupModelRealmProxy.copyOrUpdate(realm, groupObj, update, cache));
            }
        }
        realmObject.setIf_can_delete(((boolean) newObject.getIf_can_delete()));
        realmObject.setIf_can_praise(((boolean) newObject.isIf_can_praise()));
        realmObject.setPraises(((int) newObject.getPraises()));
        MyProjectRelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            MyProjectRelationData cacherelation_data = (MyProjectRelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(MyProjectRelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field except id of an existing row, which copyOrUpdate found by that id.
     * Unlike copy, a null link in newObject clears the stored link, and linked objects not found
     * in cache are always passed on with update true, so rows with matching primary keys in those
     * tables are refreshed too.
     */
    static StatusModel update(Realm realm, StatusModel realmObject, StatusModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCreatedTime(((double) newObject.getCreatedTime()));
        realmObject.setLastreplyTime(((double) newObject.getLastreplyTime()));
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setIs_media(((int) newObject.getIs_media()));
        realmObject.setComments(((int) newObject.getComments()));
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setApptype(((int) newObject.getApptype()));
        realmObject.setGroupid(((int) newObject.getGroupid()));
        realmObject.setPictures(((int) newObject.getPictures()));
        realmObject.setIsFiles(((boolean) newObject.getIsFiles()));
        realmObject.setGroup_can_view(((boolean) newObject.isGroup_can_view()));
        realmObject.setSound_url(newObject.getSound_url() != null ? newObject.getSound_url() : "");
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // Clearing here makes the stored row mirror newObject, including links that newObject
            // lacks.
            realmObject.setUser(null);
        }
        GroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            GroupModel cachegroup = (GroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(GroupModelRealmProxy.copyOrUpdate(realm, groupObj, true, cache));
            }
        } else {
            realmObject.setGroup(null);
        }
        realmObject.setIf_can_delete(((boolean) newObject.getIf_can_delete()));
        realmObject.setIf_can_praise(((boolean) newObject.isIf_can_praise()));
        realmObject.setPraises(((int) newObject.getPraises()));
        MyProjectRelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            MyProjectRelationData cacherelation_data = (MyProjectRelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(MyProjectRelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, true, cache));
            }
        } else {
            realmObject.setRelation_data(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false the fields are not read, and only this text is returned.
        if (!isValid()) { return "Invalid object"; }
        // Output looks like StatusModel = [{id:7},{createdTime:...},...]; link fields show only
        // the target type name or null, so printing never walks into linked objects.
        StringBuilder stringBuilder = new StringBuilder("StatusModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdTime:");
        stringBuilder.append(getCreatedTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreplyTime:");
        stringBuilder.append(getLastreplyTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictures:");
        stringBuilder.append(getPictures());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFiles:");
        stringBuilder.append(getIsFiles());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(isGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sound_url:");
        stringBuilder.append(getSound_url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(getGroup() != null ? "GroupModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_praise:");
        stringBuilder.append(isIf_can_praise());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{praises:");
        stringBuilder.append(getPraises());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_data:");
        stringBuilder.append(getRelation_data() != null ? "MyProjectRelationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the row index, the same three
        // things equals compares, so equal proxies hash alike and field values play no part.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Seed 17 and multiplier 31; a null path or table name counts as 0. The row index is
        // folded as its high 32 bits XOR its low 32 bits, so index 3 contributes 3.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another StatusModelRealmProxy can be equal; a plain StatusModel holding the same
        // values never is.
        if (o == null || getClass() != o.getClass()) return false;

        StatusModelRealmProxy aStatusModel = (StatusModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStatusModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStatusModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // Realm file, even if they are separate instances.
        if (row.getIndex() != aStatusModel.row.getIndex()) return false;

        return true;
    }

}
