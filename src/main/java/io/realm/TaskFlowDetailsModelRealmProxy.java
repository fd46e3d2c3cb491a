/*
 * Maps each property of TaskFlowDetailsModel onto a row of the Realm table
 * "class_TaskFlowDetailsModel", so every getter and setter reads or writes that row instead of a
 * Java field. initTable creates the 43-column table and any linked user, location, node, field,
 * file and picture tables that are missing. validateTable checks an existing table and fills the
 * static column indices that every accessor relies on, so it must run before any getter or setter
 * is used. Static factories build or refresh managed rows from a JSONObject, from a streaming
 * JsonReader, or from an unmanaged instance through copyOrUpdate, copy and update. Those copy
 * paths share an identity cache, so a linked object met a second time maps to the row already
 * made. Equality and hashing use only the Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.LocationModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.TaskFlowDetailsModel;
import com.jw.iworker.db.model.TaskFlowFieldModel;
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
 * Within this class, new proxies are made in createOrUpdateUsingJsonObject and copyOrUpdate, which
 * set the inherited realm and row fields directly. Every accessor below goes through those two
 * fields, so a proxy is usable only after both are set.
 */
public class TaskFlowDetailsModelRealmProxy extends TaskFlowDetailsModel
    implements RealmObjectProxy {

    /**
     * Column positions for each property. They are assigned together in validateTable by looking
     * up each column's name, and nothing else in this class writes them. Until validateTable has
     * run, each holds the Java default 0.
     */
    private static long INDEX_APPTYPE;
    private static long INDEX_ATTEND_RECORD;
    private static long INDEX_COMMENTS;
    private static long INDEX_COPY_USERS;
    private static long INDEX_COPY_USER_NUM;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CURRENT_LEVEL;
    private static long INDEX_END_DATE;
    private static long INDEX_FIELDS;
    private static long INDEX_FILES;
    private static long INDEX_GROUPID;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_ID;
    private static long INDEX_IF_CAN_ACCEPT;
    private static long INDEX_IF_CAN_CLAIM;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_FINISH;
    private static long INDEX_IF_CAN_PAUSE;
    private static long INDEX_IF_CAN_PRAISE;
    private static long INDEX_IF_CAN_REJECT;
    private static long INDEX_IF_CAN_REPLY;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IF_CAN_RESUME;
    private static long INDEX_IF_CAN_STOP;
    private static long INDEX_IF_CAN_TAKE_ATTEND;
    private static long INDEX_IF_CAN_TAKE_PHOTO;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_IS_WHOLE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_NAME;
    private static long INDEX_NODES;
    private static long INDEX_PICTURES;
    private static long INDEX_PRAISES;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_SOURCE;
    private static long INDEX_START_DATE;
    private static long INDEX_STATE;
    private static long INDEX_TASKFLOW_ID;
    private static long INDEX_TEXT;
    private static long INDEX_USER;
    /**
     * Map from field name to column index, rebuilt on every validateTable call and returned by
     * getColumnIndices. It stays null until validateTable first runs.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the order in which initTable adds columns. In a table made by
        // initTable, list position i therefore equals column index i; created_at is 0 and
        // copy_user_num is 42, giving the 43 entries that validateTable expects.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("created_at");
        fieldNames.add("id");
        fieldNames.add("text");
        fieldNames.add("is_media");
        fieldNames.add("comments");
        fieldNames.add("source");
        fieldNames.add("lastreply");
        fieldNames.add("apptype");
        fieldNames.add("groupid");
        fieldNames.add("user");
        fieldNames.add("group_can_view");
        fieldNames.add("relation_type");
        fieldNames.add("if_can_praise");
        fieldNames.add("praises");
        fieldNames.add("taskflow_id");
        fieldNames.add("name");
        fieldNames.add("state");
        fieldNames.add("current_level");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_delete");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_stop");
        fieldNames.add("if_can_finish");
        fieldNames.add("if_can_claim");
        fieldNames.add("if_can_accept");
        fieldNames.add("if_can_reject");
        fieldNames.add("if_can_pause");
        fieldNames.add("if_can_resume");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_reply");
        fieldNames.add("if_can_take_photo");
        fieldNames.add("if_can_take_attend");
        fieldNames.add("attend_record");
        fieldNames.add("nodes");
        fieldNames.add("fields");
        fieldNames.add("files");
        fieldNames.add("pictures");
        fieldNames.add("is_whole");
        fieldNames.add("copy_users");
        fieldNames.add("copy_user_num");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the list that
        // validateTable walks.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public double getCreated_at() {
        // Confirms the owning Realm is still usable before the row is read. Every primitive
        // accessor in this class starts with the same call, while the link and list accessors
        // further down do not make it.
        realm.checkIfValid();
        // Read from a DOUBLE column. start_date and end_date use the same pattern, so all three
        // values keep their fractional part.
        return row.getDouble(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, value);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        // The column holds a 64-bit long and the cast keeps only the low 32 bits. For example, a
        // stored 4294967297 would read back as 1. Values written through setId always round-trip,
        // because an int widens to a long without loss.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // id is the primary key column set up in initTable. The value written here is the one that
        // createOrUpdateUsingJsonObject and copyOrUpdate later search for with findFirstLong.
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getText() {
        realm.checkIfValid();
        // May return whatever string the column holds. The JSON and copy paths in this class never
        // store null here, because they substitute "" first.
        return row.getString(INDEX_TEXT);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        // The JSON and copy paths pass "" instead of null, so any null that reaches this column
        // comes from another caller.
        row.setString(INDEX_TEXT, value);
    }

    @Override
    public int getIs_media() {
        realm.checkIfValid();
        // is_media is kept as a plain integer column rather than a boolean. Any int, not just 0 or
        // 1, round-trips through this getter and its setter.
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    @Override
    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
    }

    @Override
    public int getComments() {
        realm.checkIfValid();
        // comments is an INTEGER column, read back through the same long-to-int narrowing as
        // getId.
        return (int) row.getLong(INDEX_COMMENTS);
    }

    @Override
    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, value);
    }

    @Override
    public String getSource() {
        realm.checkIfValid();
        // source follows the same null-to-empty rule as text in every JSON and copy path of this
        // class.
        return row.getString(INDEX_SOURCE);
    }

    @Override
    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    @Override
    public int getLastreply() {
        realm.checkIfValid();
        // lastreply is stored as an integer. Apart from the 32-bit narrowing, nothing here
        // interprets or limits the value.
        return (int) row.getLong(INDEX_LASTREPLY);
    }

    @Override
    public void setLastreply(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LASTREPLY, value);
    }

    @Override
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    @Override
    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    @Override
    public int getGroupid() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_GROUPID);
    }

    @Override
    public void setGroupid(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, value);
    }

    @Override
    public UserModel getUser() {
        // A LINK column holds either null or the index of a target row. A null link yields null;
        // otherwise realm.get wraps the class_UserModel row at that index in a UserModel object.
        if (row.isNullLink(INDEX_USER))
            return null;
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    @Override
    public void setUser(UserModel value) {
        // Passing null removes the link without touching the UserModel row it pointed to.
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        // Only the target's row index is stored, so value must be a managed object whose row is
        // already set. For this reason, copy and update pass in the result of copyOrUpdate rather
        // than the caller's original UserModel.
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    @Override
    public boolean isGroup_can_view() {
        realm.checkIfValid();
        // Boolean columns are read directly. group_can_view and all of the if_can_* flags share
        // this shape and default to false on a newly created row.
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    @Override
    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    @Override
    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, value);
    }

    @Override
    public boolean isIf_can_praise() {
        realm.checkIfValid();
        // The flag is read directly from the row. toString reports it with isIf_can_praise, using
        // the same getter.
        return row.getBoolean(INDEX_IF_CAN_PRAISE);
    }

    @Override
    public void setIf_can_praise(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_PRAISE, value);
    }

    @Override
    public int getPraises() {
        realm.checkIfValid();
        // praises is held as an int column, separate from the if_can_praise flag. Nothing here
        // links the two values.
        return (int) row.getLong(INDEX_PRAISES);
    }

    @Override
    public void setPraises(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRAISES, value);
    }

    @Override
    public int getTaskflow_id() {
        realm.checkIfValid();
        // taskflow_id is an ordinary integer column. Unlike id, it is neither indexed nor used as
        // the lookup key.
        return (int) row.getLong(INDEX_TASKFLOW_ID);
    }

    @Override
    public void setTaskflow_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TASKFLOW_ID, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        // name follows the same null-to-empty rule as text and source in the JSON and copy paths.
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public int getState() {
        realm.checkIfValid();
        // state is stored as a raw integer, with no range check in either direction.
        return (int) row.getLong(INDEX_STATE);
    }

    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, value);
    }

    @Override
    public int getCurrent_level() {
        realm.checkIfValid();
        // current_level is stored as a raw int through the same long narrowing as the other
        // integer fields.
        return (int) row.getLong(INDEX_CURRENT_LEVEL);
    }

    @Override
    public void setCurrent_level(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CURRENT_LEVEL, value);
    }

    @Override
    public double getStart_date() {
        realm.checkIfValid();
        // start_date is a double like created_at. JSON input read with getDouble or nextDouble
        // keeps any fractional part.
        return row.getDouble(INDEX_START_DATE);
    }

    @Override
    public void setStart_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_START_DATE, value);
    }

    @Override
    public double getEnd_date() {
        realm.checkIfValid();
        return row.getDouble(INDEX_END_DATE);
    }

    @Override
    public void setEnd_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_END_DATE, value);
    }

    @Override
    public boolean isIf_can_edit() {
        realm.checkIfValid();
        // Each permission flag from here to if_can_take_attend maps one-to-one onto its own
        // BOOLEAN column. All are copied unconditionally by copy and update.
        return row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    @Override
    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    @Override
    public boolean isIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    @Override
    public boolean isIf_can_urge() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_URGE);
    }

    @Override
    public void setIf_can_urge(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_URGE, value);
    }

    @Override
    public boolean isIf_can_restart() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_RESTART);
    }

    @Override
    public void setIf_can_restart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESTART, value);
    }

    @Override
    public boolean isIf_can_stop() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_STOP);
    }

    @Override
    public void setIf_can_stop(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_STOP, value);
    }

    @Override
    public boolean isIf_can_finish() {
        realm.checkIfValid();
        // if_can_finish is read exactly like the other if_can_* flags, with the Realm check first.
        return row.getBoolean(INDEX_IF_CAN_FINISH);
    }

    @Override
    public void setIf_can_finish(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_FINISH, value);
    }

    @Override
    public boolean isIf_can_claim() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_CLAIM);
    }

    @Override
    public void setIf_can_claim(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_CLAIM, value);
    }

    @Override
    public boolean isIf_can_accept() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_ACCEPT);
    }

    @Override
    public void setIf_can_accept(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_ACCEPT, value);
    }

    @Override
    public boolean isIf_can_reject() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_REJECT);
    }

    @Override
    public void setIf_can_reject(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_REJECT, value);
    }

    @Override
    public boolean isIf_can_pause() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_PAUSE);
    }

    @Override
    public void setIf_can_pause(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_PAUSE, value);
    }

    @Override
    public boolean isIf_can_resume() {
        realm.checkIfValid();
        // if_can_resume is independent of if_can_pause; nothing in this class keeps the two
        // consistent.
        return row.getBoolean(INDEX_IF_CAN_RESUME);
    }

    @Override
    public void setIf_can_resume(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESUME, value);
    }

    @Override
    public boolean isIf_can_transfer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TRANSFER);
    }

    @Override
    public void setIf_can_transfer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TRANSFER, value);
    }

    @Override
    public boolean isIf_can_reply() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_REPLY);
    }

    @Override
    public void setIf_can_reply(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_REPLY, value);
    }

    @Override
    public boolean isIf_can_take_photo() {
        realm.checkIfValid();
        // if_can_take_photo is a BOOLEAN column copied as-is by copy and update.
        return row.getBoolean(INDEX_IF_CAN_TAKE_PHOTO);
    }

    @Override
    public void setIf_can_take_photo(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TAKE_PHOTO, value);
    }

    @Override
    public boolean isIf_can_take_attend() {
        realm.checkIfValid();
        // if_can_take_attend is a boolean, whereas attend_record below is a link to a
        // LocationModel row. The two are stored separately.
        return row.getBoolean(INDEX_IF_CAN_TAKE_ATTEND);
    }

    @Override
    public void setIf_can_take_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TAKE_ATTEND, value);
    }

    @Override
    public LocationModel getAttend_record() {
        // Works like getUser, but against class_LocationModel: a null link gives null, and
        // otherwise the target row is wrapped.
        if (row.isNullLink(INDEX_ATTEND_RECORD))
            return null;
        return realm.get(LocationModel.class, row.getLink(INDEX_ATTEND_RECORD));
    }

    @Override
    public void setAttend_record(LocationModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_ATTEND_RECORD);
            return;
        }
        // As with setUser, value must already be managed, since only its row index is written into
        // the link.
        row.setLink(INDEX_ATTEND_RECORD, value.row.getIndex());
    }

    @Override
    public RealmList<TaskFlowNodeModel> getNodes() {
        // Each call wraps the row's live link list in a new RealmList. Adds and clears through the
        // returned list write straight to this row, and two calls return distinct wrappers over
        // the same links.
        return new RealmList<TaskFlowNodeModel>(TaskFlowNodeModel.class, row.getLinkList(INDEX_NODES), realm);
    }

    @Override
    public void setNodes(RealmList<TaskFlowNodeModel> value) {
        LinkView links = row.getLinkList(INDEX_NODES);
        // A null argument leaves the current links untouched rather than clearing them.
        if (value == null) {
            return;
        }
        // The old links are dropped first, so the stored list ends up matching value element for
        // element and in order. Each element must be managed, because only its row index is added.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<TaskFlowFieldModel> getFields() {
        return new RealmList<TaskFlowFieldModel>(TaskFlowFieldModel.class, row.getLinkList(INDEX_FIELDS), realm);
    }

    @Override
    public void setFields(RealmList<TaskFlowFieldModel> value) {
        // Same replace-all rule as setNodes: null keeps the current field links, and any other
        // list replaces them with the elements' row indices in order.
        LinkView links = row.getLinkList(INDEX_FIELDS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    @Override
    public void setFiles(RealmList<FilesModel> value) {
        // A null list keeps the existing file links. An empty list clears them, because clear()
        // runs before the loop adds nothing.
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        // For a non-null value, the picture links are rebuilt from scratch. Each element's row
        // index becomes one link, so duplicates in value give duplicate links.
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public int getIs_whole() {
        realm.checkIfValid();
        // is_whole is an integer column, not a boolean, so any int value round-trips.
        return (int) row.getLong(INDEX_IS_WHOLE);
    }

    @Override
    public void setIs_whole(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_WHOLE, value);
    }

    @Override
    public RealmList<UserModel> getCopy_users() {
        // copy_users is a second relation to class_UserModel, alongside the single user link. It
        // is a list, so one row can point at many users and can share users with other rows.
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_COPY_USERS), realm);
    }

    @Override
    public void setCopy_users(RealmList<UserModel> value) {
        // Replaces the copy_users links only when value is non-null, with the same
        // clear-then-append steps as the other list setters.
        LinkView links = row.getLinkList(INDEX_COPY_USERS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public int getCopy_user_num() {
        realm.checkIfValid();
        // copy_user_num is stored separately from copy_users. Nothing in this class keeps it equal
        // to that list's size.
        return (int) row.getLong(INDEX_COPY_USER_NUM);
    }

    @Override
    public void setCopy_user_num(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COPY_USER_NUM, value);
    }

    /**
     * Creates the table and its columns only when the table is absent, then returns it. If the
     * table already exists, it is returned untouched and without any column checks, which are left
     * to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TaskFlowDetailsModel")) {
            Table table = transaction.getTable("class_TaskFlowDetailsModel");
            // Columns are added in the same order as FIELD_NAMES. Keeping the two in step is what
            // makes list position equal column index in a new table.
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.INTEGER, "lastreply");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            // A link column needs its target table to exist first, so the target's own initTable
            // runs when that table is missing. addColumnLink then takes the target Table object.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.BOOLEAN, "if_can_praise");
            table.addColumn(ColumnType.INTEGER, "praises");
            table.addColumn(ColumnType.INTEGER, "taskflow_id");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "current_level");
            table.addColumn(ColumnType.DOUBLE, "start_date");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_stop");
            table.addColumn(ColumnType.BOOLEAN, "if_can_finish");
            table.addColumn(ColumnType.BOOLEAN, "if_can_claim");
            table.addColumn(ColumnType.BOOLEAN, "if_can_accept");
            table.addColumn(ColumnType.BOOLEAN, "if_can_reject");
            table.addColumn(ColumnType.BOOLEAN, "if_can_pause");
            table.addColumn(ColumnType.BOOLEAN, "if_can_resume");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_reply");
            table.addColumn(ColumnType.BOOLEAN, "if_can_take_photo");
            table.addColumn(ColumnType.BOOLEAN, "if_can_take_attend");
            // The same ensure-then-link step is repeated for the location, node, field, file and
            // picture targets before each of their link columns is added.
            if (!transaction.hasTable("class_LocationModel")) {
                LocationModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "attend_record", transaction.getTable("class_LocationModel"));
            if (!transaction.hasTable("class_TaskFlowNodeModel")) {
                TaskFlowNodeModelRealmProxy.initTable(transaction);
            }
            // LINK_LIST, unlike LINK, lets one row refer to many target rows. nodes, fields,
            // files, pictures and copy_users all use it.
            table.addColumnLink(ColumnType.LINK_LIST, "nodes", transaction.getTable("class_TaskFlowNodeModel"));
            if (!transaction.hasTable("class_TaskFlowFieldModel")) {
                TaskFlowFieldModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "fields", transaction.getTable("class_TaskFlowFieldModel"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            table.addColumn(ColumnType.INTEGER, "is_whole");
            // copy_users targets the same class_UserModel table that the user column already
            // required. At this point the check finds the table already present unless something
            // removed it in between.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "copy_users", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.INTEGER, "copy_user_num");
            // The search index on id supports the findFirstLong lookups used by the upsert paths.
            // setPrimaryKey marks id as the key, which validateTable later insists on.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // For an existing table this returns the stored table as it is. A schema that differs from
        // this class is not noticed until validateTable runs.
        return transaction.getTable("class_TaskFlowDetailsModel");
    }

    /**
     * Confirms that an existing table matches this model and records where each column sits.
     * Checks run in this order: table present, exactly 43 columns, every FIELD_NAMES entry found,
     * then per-field type, primary key, search index and link-target checks. Any mismatch throws
     * RealmMigrationNeededException with the Realm file path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TaskFlowDetailsModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskFlowDetailsModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskFlowDetailsModel");
        // An exact count is required, so a table with one extra column fails here even if every
        // expected field is present.
        if (table.getColumnCount() != 43) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 43 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The loop bound of 43 is only reached after the count check above has passed, so each
        // index from 0 to 42 names a real column.
        for (long i = 0; i < 43; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The new map is assigned before it is filled. If a field is missing, the exception leaves
        // getColumnIndices returning a partly filled map.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex reports an unknown column name as -1, which is turned into a
            // migration error naming the missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskFlowDetailsModel");
            }
            columnIndices.put(fieldName, index);
        }
        // Indices are looked up by name rather than by position. Accessors therefore still hit the
        // right columns when a table stores them in a different order from FIELD_NAMES.
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_IF_CAN_PRAISE = table.getColumnIndex("if_can_praise");
        INDEX_PRAISES = table.getColumnIndex("praises");
        INDEX_TASKFLOW_ID = table.getColumnIndex("taskflow_id");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_CURRENT_LEVEL = table.getColumnIndex("current_level");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_STOP = table.getColumnIndex("if_can_stop");
        INDEX_IF_CAN_FINISH = table.getColumnIndex("if_can_finish");
        INDEX_IF_CAN_CLAIM = table.getColumnIndex("if_can_claim");
        INDEX_IF_CAN_ACCEPT = table.getColumnIndex("if_can_accept");
        INDEX_IF_CAN_REJECT = table.getColumnIndex("if_can_reject");
        INDEX_IF_CAN_PAUSE = table.getColumnIndex("if_can_pause");
        INDEX_IF_CAN_RESUME = table.getColumnIndex("if_can_resume");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_REPLY = table.getColumnIndex("if_can_reply");
        INDEX_IF_CAN_TAKE_PHOTO = table.getColumnIndex("if_can_take_photo");
        INDEX_IF_CAN_TAKE_ATTEND = table.getColumnIndex("if_can_take_attend");
        INDEX_ATTEND_RECORD = table.getColumnIndex("attend_record");
        INDEX_NODES = table.getColumnIndex("nodes");
        INDEX_FIELDS = table.getColumnIndex("fields");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_IS_WHOLE = table.getColumnIndex("is_whole");
        INDEX_COPY_USERS = table.getColumnIndex("copy_users");
        INDEX_COPY_USER_NUM = table.getColumnIndex("copy_user_num");

        // Every FIELD_NAMES entry was already found in the loop above, and columnTypes holds every
        // column by name, so each containsKey check here passes. The type comparisons are the
        // checks that can actually fail.
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // id must be both the table's primary key and search-indexed, matching what initTable sets
        // up. Otherwise the findFirstLong lookups in the upsert paths would not be keyed as
        // expected.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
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
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        }
        if (columnTypes.get("lastreply") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'lastreply'");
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
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        // For a link field, the column type alone is not enough. The target table must also exist
        // and have the same schema as class_UserModel.
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_3 = transaction.getTable("class_UserModel");
        // Compares the table that the user column actually links to against the current
        // class_UserModel table. A link to any other class fails even though the column type is
        // LINK.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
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
        if (!columnTypes.containsKey("taskflow_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'taskflow_id'");
        }
        if (columnTypes.get("taskflow_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'taskflow_id'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("current_level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'current_level'");
        }
        if (columnTypes.get("current_level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'current_level'");
        }
        if (!columnTypes.containsKey("start_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'start_date'");
        }
        if (columnTypes.get("start_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'start_date'");
        }
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        }
        if (columnTypes.get("end_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'end_date'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("if_can_urge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_urge'");
        }
        if (columnTypes.get("if_can_urge") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_urge'");
        }
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        }
        if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
        }
        if (!columnTypes.containsKey("if_can_stop")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_stop'");
        }
        if (columnTypes.get("if_can_stop") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_stop'");
        }
        if (!columnTypes.containsKey("if_can_finish")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_finish'");
        }
        if (columnTypes.get("if_can_finish") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_finish'");
        }
        if (!columnTypes.containsKey("if_can_claim")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_claim'");
        }
        if (columnTypes.get("if_can_claim") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_claim'");
        }
        if (!columnTypes.containsKey("if_can_accept")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_accept'");
        }
        if (columnTypes.get("if_can_accept") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_accept'");
        }
        if (!columnTypes.containsKey("if_can_reject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_reject'");
        }
        if (columnTypes.get("if_can_reject") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_reject'");
        }
        if (!columnTypes.containsKey("if_can_pause")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_pause'");
        }
        if (columnTypes.get("if_can_pause") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_pause'");
        }
        if (!columnTypes.containsKey("if_can_resume")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_resume'");
        }
        if (columnTypes.get("if_can_resume") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_resume'");
        }
        if (!columnTypes.containsKey("if_can_transfer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_transfer'");
        }
        if (columnTypes.get("if_can_transfer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_transfer'");
        }
        if (!columnTypes.containsKey("if_can_reply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_reply'");
        }
        if (columnTypes.get("if_can_reply") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_reply'");
        }
        if (!columnTypes.containsKey("if_can_take_photo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_take_photo'");
        }
        if (columnTypes.get("if_can_take_photo") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_take_photo'");
        }
        if (!columnTypes.containsKey("if_can_take_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_take_attend'");
        }
        if (columnTypes.get("if_can_take_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_take_attend'");
        }
        if (!columnTypes.containsKey("attend_record")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'attend_record'");
        }
        // attend_record gets the same three-step link check as user: type LINK, target table
        // present, and a target schema equal to class_LocationModel.
        if (columnTypes.get("attend_record") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LocationModel' for field 'attend_record'");
        }
        if (!transaction.hasTable("class_LocationModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LocationModel' for field 'attend_record'");
        }
        Table table_11 = transaction.getTable("class_LocationModel");
        if (!table.getLinkTarget(INDEX_ATTEND_RECORD).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'attend_record': '" + table.getLinkTarget(INDEX_ATTEND_RECORD).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        if (!columnTypes.containsKey("nodes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nodes'");
        }
        // List relations must be LINK_LIST. A single LINK column under this name fails here before
        // its target is checked.
        if (columnTypes.get("nodes") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskFlowNodeModel' for field 'nodes'");
        }
        if (!transaction.hasTable("class_TaskFlowNodeModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskFlowNodeModel' for field 'nodes'");
        }
        Table table_12 = transaction.getTable("class_TaskFlowNodeModel");
        // The nodes list must point at a table shaped like class_TaskFlowNodeModel. The fields,
        // files, pictures and copy_users checks below repeat this against their own target tables.
        if (!table.getLinkTarget(INDEX_NODES).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'nodes': '" + table.getLinkTarget(INDEX_NODES).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        if (!columnTypes.containsKey("fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fields'");
        }
        if (columnTypes.get("fields") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskFlowFieldModel' for field 'fields'");
        }
        if (!transaction.hasTable("class_TaskFlowFieldModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskFlowFieldModel' for field 'fields'");
        }
        Table table_13 = transaction.getTable("class_TaskFlowFieldModel");
        if (!table.getLinkTarget(INDEX_FIELDS).hasSameSchema(table_13)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'fields': '" + table.getLinkTarget(INDEX_FIELDS).getName() + "' expected - was '" + table_13.getName() + "'");
        }
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        }
        if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_14 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_14)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_14.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        }
        if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
        }
        if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table table_15 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_15)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_15.getName() + "'");
        }
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_whole'");
        }
        if (columnTypes.get("is_whole") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_whole'");
        }
        if (!columnTypes.containsKey("copy_users")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'copy_users'");
        }
        if (columnTypes.get("copy_users") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'copy_users'");
        }
        // copy_users repeats the class_UserModel check already made for user, then confirms that
        // this list's own link target matches that table.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'copy_users'");
        }
        Table table_17 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_COPY_USERS).hasSameSchema(table_17)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'copy_users': '" + table.getLinkTarget(INDEX_COPY_USERS).getName() + "' expected - was '" + table_17.getName() + "'");
        }
        if (!columnTypes.containsKey("copy_user_num")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'copy_user_num'");
        }
        // This is the final check; on success, columnIndices and every INDEX field hold values
        // taken from this table.
        if (columnTypes.get("copy_user_num") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'copy_user_num'");
        }
    }

    /**
     * The "class_" prefix joined to the model name is the table name used by initTable and
     * validateTable above.
     */
    public static String getTableName() {
        return "class_TaskFlowDetailsModel";
    }

    /**
     * Returns the shared unmodifiable list, in the same order as the columns created by initTable.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run at least once; after that, it reflects the most recent
     * validation.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Fills a managed TaskFlowDetailsModel from a JSONObject. With update true and a non-null id,
     * an existing row with that id is reused; otherwise a new row is created. Keys that are absent
     * or null leave primitive fields and links as they were, while text, source and name turn an
     * explicit null into "". Nested objects and list items are built recursively with the same
     * update flag.
     */
    public static TaskFlowDetailsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TaskFlowDetailsModel obj = null;
        if (update) {
            Table table = realm.getTable(TaskFlowDetailsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for an explicit null, so either
            // case skips the lookup.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary key column and returns -1 when no row has
                // that id.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // The proxy is built directly rather than through the Realm, so that it can be
                    // pointed at the row just found.
                    obj = new TaskFlowDetailsModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, when id is missing or null, or when no row has that
            // id. A fresh row is then created and filled from json.
            obj = realm.createObject(TaskFlowDetailsModel.class);
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("id")) {
            // getInt coerces the JSON value, so both 42 and the string "42" yield 42. A value that
            // cannot be converted throws JSONException.
            obj.setId(json.getInt("id"));
        }
        // Unlike the numeric fields, the string fields test has() first so that an explicit null
        // is stored as "". For example, {"text":null} sets text to "", while leaving the key out
        // keeps the old text.
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource(json.getString("source"));
            }
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getInt("lastreply"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getInt("groupid"));
        }
        // An absent or null user leaves any existing link in place rather than clearing it. A
        // present object is upserted through the UserModel proxy and then linked.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("group_can_view")) {
            // getBoolean accepts a JSON boolean, and org.json also accepts the strings "true" and
            // "false". Any other value throws JSONException.
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("if_can_praise")) {
            obj.setIf_can_praise(json.getBoolean("if_can_praise"));
        }
        if (!json.isNull("praises")) {
            obj.setPraises(json.getInt("praises"));
        }
        if (!json.isNull("taskflow_id")) {
            obj.setTaskflow_id(json.getInt("taskflow_id"));
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            } else {
                obj.setName(json.getString("name"));
            }
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("current_level")) {
            obj.setCurrent_level(json.getInt("current_level"));
        }
        if (!json.isNull("start_date")) {
            // getDouble keeps fractions, so 1.5 is stored as 1.5 in the DOUBLE column.
            obj.setStart_date(json.getDouble("start_date"));
        }
        if (!json.isNull("end_date")) {
            obj.setEnd_date(json.getDouble("end_date"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("if_can_urge")) {
            obj.setIf_can_urge(json.getBoolean("if_can_urge"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart(json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("if_can_stop")) {
            obj.setIf_can_stop(json.getBoolean("if_can_stop"));
        }
        if (!json.isNull("if_can_finish")) {
            obj.setIf_can_finish(json.getBoolean("if_can_finish"));
        }
        if (!json.isNull("if_can_claim")) {
            obj.setIf_can_claim(json.getBoolean("if_can_claim"));
        }
        if (!json.isNull("if_can_accept")) {
            obj.setIf_can_accept(json.getBoolean("if_can_accept"));
        }
        if (!json.isNull("if_can_reject")) {
            obj.setIf_can_reject(json.getBoolean("if_can_reject"));
        }
        if (!json.isNull("if_can_pause")) {
            obj.setIf_can_pause(json.getBoolean("if_can_pause"));
        }
        if (!json.isNull("if_can_resume")) {
            obj.setIf_can_resume(json.getBoolean("if_can_resume"));
        }
        if (!json.isNull("if_can_transfer")) {
            obj.setIf_can_transfer(json.getBoolean("if_can_transfer"));
        }
        if (!json.isNull("if_can_reply")) {
            obj.setIf_can_reply(json.getBoolean("if_can_reply"));
        }
        if (!json.isNull("if_can_take_photo")) {
            obj.setIf_can_take_photo(json.getBoolean("if_can_take_photo"));
        }
        if (!json.isNull("if_can_take_attend")) {
            obj.setIf_can_take_attend(json.getBoolean("if_can_take_attend"));
        }
        if (!json.isNull("attend_record")) {
            // As with user, an absent or null attend_record keeps the current link. Otherwise the
            // nested object is created or updated first and then linked.
            LocationModel attend_recordObj = LocationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("attend_record"), update);
            obj.setAttend_record(attend_recordObj);
        }
        if (!json.isNull("nodes")) {
            // A present nodes array replaces the list: current links are cleared, then each
            // element is created or updated and appended in array order. An empty array leaves the
            // list empty, while an absent or null key keeps the list as it was.
            obj.getNodes().clear();
            JSONArray array = json.getJSONArray("nodes");
            for (int i = 0; i < array.length(); i++) {
                TaskFlowNodeModel item = TaskFlowNodeModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                // getNodes() returns a new wrapper on every call, but every wrapper points at the
                // same link list, so each add lands on this row.
                obj.getNodes().add(item);
            }
        }
        if (!json.isNull("fields")) {
            // fields follows the same clear-then-rebuild rule as nodes. Array order becomes list
            // order.
            obj.getFields().clear();
            JSONArray array = json.getJSONArray("fields");
            for (int i = 0; i < array.length(); i++) {
                TaskFlowFieldModel item = TaskFlowFieldModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFields().add(item);
            }
        }
        if (!json.isNull("files")) {
            // files is rebuilt from the array in order. Element i of the JSON array becomes
            // position i of the list.
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        if (!json.isNull("pictures")) {
            // pictures is handled like the other lists: cleared only when the key is present and
            // not null.
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        if (!json.isNull("is_whole")) {
            obj.setIs_whole(json.getInt("is_whole"));
        }
        if (!json.isNull("copy_users")) {
            // copy_users is rebuilt from the array. copy_user_num below is read as a separate
            // value and is not derived from this array's length.
            obj.getCopy_users().clear();
            JSONArray array = json.getJSONArray("copy_users");
            for (int i = 0; i < array.length(); i++) {
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getCopy_users().add(item);
            }
        }
        if (!json.isNull("copy_user_num")) {
            obj.setCopy_user_num(json.getInt("copy_user_num"));
        }
        return obj;
    }

    /**
     * Always creates a new row and fills it while reading a single JSON object one token at a
     * time. Unlike the JSONObject path there is no lookup by id, and nested values are handed to
     * the other proxies' createUsingJsonStream.
     */
    public static TaskFlowDetailsModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TaskFlowDetailsModel obj = realm.createObject(TaskFlowDetailsModel.class);
        // The reader must be positioned at the start of an object. beginObject consumes the
        // opening brace, and endObject below consumes the closing one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch must consume exactly one value. A name whose value is JSON null fails
            // the peek test here and reaches skipValue at the bottom, so the field keeps its
            // default.
            if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
                continue;
            }
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
                continue;
            }
            if (name.equals("text")) {
                // An explicit null is stored as "". skipValue then consumes the null token;
                // without that, the next nextName call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                    continue;
                }
                obj.setText(reader.nextString());
                continue;
            }
            if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media(reader.nextInt());
                continue;
            }
            if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
                continue;
            }
            if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                    continue;
                }
                obj.setSource(reader.nextString());
                continue;
            }
            if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextInt());
                continue;
            }
            if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
                continue;
            }
            if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid(reader.nextInt());
                continue;
            }
            if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested call reads the entire user object, nested fields included, so the
                // loop resumes at the next name of this object.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
                continue;
            }
            if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view(reader.nextBoolean());
                continue;
            }
            if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type(reader.nextInt());
                continue;
            }
            if (name.equals("if_can_praise") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_praise(reader.nextBoolean());
                continue;
            }
            if (name.equals("praises") && reader.peek() != JsonToken.NULL) {
                obj.setPraises(reader.nextInt());
                continue;
            }
            if (name.equals("taskflow_id") && reader.peek() != JsonToken.NULL) {
                obj.setTaskflow_id(reader.nextInt());
                continue;
            }
            if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setName("");
                    reader.skipValue();
                    continue;
                }
                obj.setName(reader.nextString());
                continue;
            }
            if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState(reader.nextInt());
                continue;
            }
            if (name.equals("current_level") && reader.peek() != JsonToken.NULL) {
                obj.setCurrent_level(reader.nextInt());
                continue;
            }
            if (name.equals("start_date") && reader.peek() != JsonToken.NULL) {
                obj.setStart_date(reader.nextDouble());
                continue;
            }
            if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date(reader.nextDouble());
                continue;
            }
            if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_urge") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_urge(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_stop") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_stop(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_finish") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_finish(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_claim") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_claim(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_accept") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_accept(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_reject") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_reject(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_pause") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_pause(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_resume") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_resume(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_transfer") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_transfer(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_reply") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_reply(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_take_photo") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_take_photo(reader.nextBoolean());
                continue;
            }
            if (name.equals("if_can_take_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_take_attend(reader.nextBoolean());
                continue;
            }
            if (name.equals("attend_record") && reader.peek() != JsonToken.NULL) {
                LocationModel attend_recordObj = LocationModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setAttend_record(attend_recordObj);
                continue;
            }
            if (name.equals("nodes") && reader.peek() != JsonToken.NULL) {
                // Items are appended to the list of the row just created, with no clear() as in
                // the JSONObject path. Each loop pass reads one array element until hasNext
                // reports the closing bracket.
                reader.beginArray();
                while (reader.hasNext()) {
                    TaskFlowNodeModel item = TaskFlowNodeModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getNodes().add(item);
                }
                // endArray consumes the closing bracket. Without it, the next nextName call would
                // fail.
                reader.endArray();
                continue;
            }
            if (name.equals("fields") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    TaskFlowFieldModel item = TaskFlowFieldModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFields().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("is_whole") && reader.peek() != JsonToken.NULL) {
                obj.setIs_whole(reader.nextInt());
                continue;
            }
            if (name.equals("copy_users") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each copy_users element creates a user through the UserModel proxy's
                    // streaming reader. Duplicates in the array are not merged by this loop.
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getCopy_users().add(item);
                }
                reader.endArray();
                continue;
            }
            if (name.equals("copy_user_num") && reader.peek() != JsonToken.NULL) {
                obj.setCopy_user_num(reader.nextInt());
                continue;
            }
            // unknown names and null values are skipped
            reader.skipValue();
        }
        reader.endObject();
        // The returned object is already managed and linked, with every field not present in the
        // stream left at its default.
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm with the same path. Otherwise,
     * with update true, it searches for the id: on a hit it records object in cache and overwrites
     * that row through update, and on a miss it falls back to copy. update is still passed to copy
     * so that nested links can be upserted.
     */
    public static TaskFlowDetailsModel copyOrUpdate(Realm realm, TaskFlowDetailsModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The Realm path is what decides, so an object managed by a different Realm file is copied
        // into this one rather than returned.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TaskFlowDetailsModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskFlowDetailsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // object.getId() is read from the source object, so the lookup uses whatever id the
            // caller set.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new TaskFlowDetailsModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The mapping is stored before update walks the links. A link that leads back to
                // object then reuses this row instead of creating another.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no existing row for this id, the call goes to copy and a new row is made.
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
     * Creates a row keyed by newObject's id and copies every field into it. newObject is put in
     * cache before any link is followed, so a linked object that points back to newObject resolves
     * to this new row.
     */
    public static TaskFlowDetailsModel copy(Realm realm, TaskFlowDetailsModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Passing the id as the primary key value makes the new row carry it from the moment it is
        // created.
        TaskFlowDetailsModel realmObject = realm.createObject(TaskFlowDetailsModel.class, Integer.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setId(newObject.getId());
        // A null text, source or name becomes "". This matches the JSON paths, so a row produced
        // by either route never has a null string in those columns.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());

        // A null user leaves the new row's link empty. Otherwise an entry already in cache is
        // reused, or the user is copied or upserted with the same update flag.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }

        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        realmObject.setTaskflow_id(newObject.getTaskflow_id());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setState(newObject.getState());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_stop(newObject.isIf_can_stop());
        realmObject.setIf_can_finish(newObject.isIf_can_finish());
        realmObject.setIf_can_claim(newObject.isIf_can_claim());
        realmObject.setIf_can_accept(newObject.isIf_can_accept());
        realmObject.setIf_can_reject(newObject.isIf_can_reject());
        realmObject.setIf_can_pause(newObject.isIf_can_pause());
        realmObject.setIf_can_resume(newObject.isIf_can_resume());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_reply(newObject.isIf_can_reply());
        realmObject.setIf_can_take_photo(newObject.isIf_can_take_photo());
        realmObject.setIf_can_take_attend(newObject.isIf_can_take_attend());

        // attend_record follows the same three cases as user: null, already in cache, or handed to
        // the LocationModel proxy.
        LocationModel attend_recordObj = newObject.getAttend_record();
        if (attend_recordObj != null) {
            LocationModel cacheattend_record = (LocationModel) cache.get(attend_recordObj);
            if (cacheattend_record != null) {
                realmObject.setAttend_record(cacheattend_record);
            } else {
                realmObject.setAttend_record(LocationModelRealmProxy.copyOrUpdate(realm, attend_recordObj, update, cache));
            }
        }

        // Items are appended in source order. An item that already has an entry in cache is linked
        // to that entry instead of being copied again.
        RealmList<TaskFlowNodeModel> nodesList = newObject.getNodes();
        if (nodesList != null) {
            RealmList<TaskFlowNodeModel> nodesRealmList = realmObject.getNodes();
            for (int i = 0; i < nodesList.size(); i++) {
                TaskFlowNodeModel nodesItem = nodesList.get(i);
                TaskFlowNodeModel cachenodes = (TaskFlowNodeModel) cache.get(nodesItem);
                if (cachenodes != null) {
                    nodesRealmList.add(cachenodes);
                } else {
                    nodesRealmList.add(TaskFlowNodeModelRealmProxy.copyOrUpdate(realm, nodesList.get(i), update, cache));
                }
            }
        }

        // The new row's fields list starts empty, so after this loop it holds exactly the copied
        // items.
        RealmList<TaskFlowFieldModel> fieldsList = newObject.getFields();
        if (fieldsList != null) {
            RealmList<TaskFlowFieldModel> fieldsRealmList = realmObject.getFields();
            for (int i = 0; i < fieldsList.size(); i++) {
                TaskFlowFieldModel fieldsItem = fieldsList.get(i);
                TaskFlowFieldModel cachefields = (TaskFlowFieldModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(TaskFlowFieldModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), update, cache));
                }
            }
        }

        // Each file item is resolved through cache first and copied or upserted only on a miss.
        RealmList<FilesModel> filesList = newObject.getFiles();
        if (filesList != null) {
            RealmList<FilesModel> filesRealmList = realmObject.getFiles();
            for (int i = 0; i < filesList.size(); i++) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), update, cache));
                }
            }
        }

        // Pictures are handled the same way; a null source list leaves the new list empty.
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        if (picturesList != null) {
            RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
            for (int i = 0; i < picturesList.size(); i++) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), update, cache));
                }
            }
        }

        realmObject.setIs_whole(newObject.getIs_whole());

        // Every copy_users item is resolved through cache first, then copied or upserted through
        // the UserModel proxy.
        RealmList<UserModel> copy_usersList = newObject.getCopy_users();
        if (copy_usersList != null) {
            RealmList<UserModel> copy_usersRealmList = realmObject.getCopy_users();
            for (int i = 0; i < copy_usersList.size(); i++) {
                UserModel copy_usersItem = copy_usersList.get(i);
                UserModel cachecopy_users = (UserModel) cache.get(copy_usersItem);
                if (cachecopy_users != null) {
                    copy_usersRealmList.add(cachecopy_users);
                } else {
                    copy_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, copy_usersList.get(i), update, cache));
                }
            }
        }

        // copy_user_num is copied as-is and is not recomputed from copy_users.
        realmObject.setCopy_user_num(newObject.getCopy_user_num());
        return realmObject;
    }

    /**
     * Overwrites every field of realmObject except id with the values from newObject. Unlike copy
     * and the JSON paths, a null link or null list here clears what was stored. Nested objects are
     * always upserted with true, whatever flag the caller started with.
     */
    static TaskFlowDetailsModel update(Realm realm, TaskFlowDetailsModel realmObject, TaskFlowDetailsModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());
        // The link is resolved through cache first. Otherwise the user is upserted, so an existing
        // UserModel row with a matching key would be updated in place.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null source link removes the stored link, so after update the link always mirrors
            // newObject.
            realmObject.setUser(null);
        }
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        realmObject.setTaskflow_id(newObject.getTaskflow_id());
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setState(newObject.getState());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_stop(newObject.isIf_can_stop());
        realmObject.setIf_can_finish(newObject.isIf_can_finish());
        realmObject.setIf_can_claim(newObject.isIf_can_claim());
        realmObject.setIf_can_accept(newObject.isIf_can_accept());
        realmObject.setIf_can_reject(newObject.isIf_can_reject());
        realmObject.setIf_can_pause(newObject.isIf_can_pause());
        realmObject.setIf_can_resume(newObject.isIf_can_resume());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_reply(newObject.isIf_can_reply());
        realmObject.setIf_can_take_photo(newObject.isIf_can_take_photo());
        realmObject.setIf_can_take_attend(newObject.isIf_can_take_attend());
        LocationModel attend_recordObj = newObject.getAttend_record();
        if (attend_recordObj != null) {
            LocationModel cacheattend_record = (LocationModel) cache.get(attend_recordObj);
            if (cacheattend_record != null) {
                realmObject.setAttend_record(cacheattend_record);
            } else {
                realmObject.setAttend_record(LocationModelRealmProxy.copyOrUpdate(realm, attend_recordObj, true, cache));
            }
        } else {
            // A null attend_record in the source clears the stored link.
            realmObject.setAttend_record(null);
        }
        RealmList<TaskFlowNodeModel> nodesList = newObject.getNodes();
        RealmList<TaskFlowNodeModel> nodesRealmList = realmObject.getNodes();
        // The list is cleared before the null check, so a null source list leaves the stored list
        // empty rather than unchanged.
        nodesRealmList.clear();
        if (nodesList != null) {
            for (int i = 0; i < nodesList.size(); i++) {
                TaskFlowNodeModel nodesItem = nodesList.get(i);
                TaskFlowNodeModel cachenodes = (TaskFlowNodeModel) cache.get(nodesItem);
                if (cachenodes != null) {
                    nodesRealmList.add(cachenodes);
                } else {
                    nodesRealmList.add(TaskFlowNodeModelRealmProxy.copyOrUpdate(realm, nodesList.get(i), true, cache));
                }
            }
        }
        RealmList<TaskFlowFieldModel> fieldsList = newObject.getFields();
        RealmList<TaskFlowFieldModel> fieldsRealmList = realmObject.getFields();
        // fields is cleared and rebuilt, with each item resolved through cache or upserted with
        // true.
        fieldsRealmList.clear();
        if (fieldsList != null) {
            for (int i = 0; i < fieldsList.size(); i++) {
                TaskFlowFieldModel fieldsItem = fieldsList.get(i);
                TaskFlowFieldModel cachefields = (TaskFlowFieldModel) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(TaskFlowFieldModelRealmProxy.copyOrUpdate(realm, fieldsList.get(i), true, cache));
                }
            }
        }
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // The stored files list is emptied first, so after this block it equals the source list in
        // length and order.
        filesRealmList.clear();
        if (filesList != null) {
            for (int i = 0; i < filesList.size(); i++) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), true, cache));
                }
            }
        }
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
        // pictures follows the same clear-then-rebuild rule. An empty or null source leaves it
        // empty.
        picturesRealmList.clear();
        if (picturesList != null) {
            for (int i = 0; i < picturesList.size(); i++) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), true, cache));
                }
            }
        }
        realmObject.setIs_whole(newObject.getIs_whole());
        RealmList<UserModel> copy_usersList = newObject.getCopy_users();
        RealmList<UserModel> copy_usersRealmList = realmObject.getCopy_users();
        // copy_users is cleared and refilled, and copy_user_num below is written separately from
        // the source's own value.
        copy_usersRealmList.clear();
        if (copy_usersList != null) {
            for (int i = 0; i < copy_usersList.size(); i++) {
                UserModel copy_usersItem = copy_usersList.get(i);
                UserModel cachecopy_users = (UserModel) cache.get(copy_usersItem);
                if (cachecopy_users != null) {
                    copy_usersRealmList.add(cachecopy_users);
                } else {
                    copy_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, copy_usersList.get(i), true, cache));
                }
            }
        }
        realmObject.setCopy_user_num(newObject.getCopy_user_num());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed string before any getter runs, so a proxy whose row is no longer valid
        // never reads its columns here.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskFlowDetailsModel = [");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText());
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
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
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
        stringBuilder.append("{user:");
        // Links are printed only as their type name or null, and the linked object's fields are
        // not read.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(isGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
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
        stringBuilder.append("{taskflow_id:");
        stringBuilder.append(getTaskflow_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current_level:");
        stringBuilder.append(getCurrent_level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_date:");
        stringBuilder.append(getStart_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(getEnd_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(isIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(isIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_urge:");
        stringBuilder.append(isIf_can_urge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_restart:");
        stringBuilder.append(isIf_can_restart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_stop:");
        stringBuilder.append(isIf_can_stop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_finish:");
        stringBuilder.append(isIf_can_finish());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_claim:");
        stringBuilder.append(isIf_can_claim());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_accept:");
        stringBuilder.append(isIf_can_accept());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_reject:");
        stringBuilder.append(isIf_can_reject());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_pause:");
        stringBuilder.append(isIf_can_pause());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_resume:");
        stringBuilder.append(isIf_can_resume());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_transfer:");
        stringBuilder.append(isIf_can_transfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_reply:");
        stringBuilder.append(isIf_can_reply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_take_photo:");
        stringBuilder.append(isIf_can_take_photo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_take_attend:");
        stringBuilder.append(isIf_can_take_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attend_record:");
        stringBuilder.append(getAttend_record() != null ? "LocationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nodes:");
        // Lists are shown by size alone; for example, a row with three nodes prints
        // {nodes:RealmList<TaskFlowNodeModel>[3]}. The linked rows themselves are not printed.
        stringBuilder.append("RealmList<TaskFlowNodeModel>[").append(getNodes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fields:");
        stringBuilder.append("RealmList<TaskFlowFieldModel>[").append(getFields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FilesModel>[").append(getFiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictures:");
        stringBuilder.append("RealmList<PicturesModel>[").append(getPictures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(getIs_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copy_users:");
        stringBuilder.append("RealmList<UserModel>[").append(getCopy_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copy_user_num:");
        stringBuilder.append(getCopy_user_num());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so equal proxies
        // always hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XOR of its high and low halves; for row 5 that
        // gives 5 ^ 0 = 5. Starting from 17, each part is added after multiplying by 31.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are in the same Realm file, the same table and the same row
     * index. Field values are never compared, so two proxies over one row are equal even if
     * fetched separately.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain TaskFlowDetailsModel, or any other subclass, never
        // equals this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TaskFlowDetailsModelRealmProxy aTaskFlowDetailsModel = (TaskFlowDetailsModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskFlowDetailsModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskFlowDetailsModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final test; path and table have already matched at this point.
        if (row.getIndex() != aTaskFlowDetailsModel.row.getIndex()) return false;

        return true;
    }

}
