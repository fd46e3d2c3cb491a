/*
 * Stores MyProjectModel objects in a Realm table named class_MyProjectModel: each getter and
 * setter reads or writes one column of the bound row, using a column index held in a static field.
 * initTable builds the 39-column table, creating the linked user, project type, customer, file,
 * picture and remind tables first. validateTable checks an existing table and fills the static
 * column indices that every accessor reads; until it runs they hold 0. Objects enter the Realm in
 * three ways: from a JSONObject (optionally matched to an existing row by the id primary key),
 * from a streaming JsonReader, or by copying a detached model through copyOrUpdate. copyOrUpdate
 * chooses between copy and update and shares a cache map with them, so each source object maps to
 * one stored row. toString, hashCode and equals work on the bound row's Realm path, table name and
 * row index rather than on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BaseAll.MyProjectTypeModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;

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
 * Each instance is bound to one stored row through the inherited realm and row fields. Instances
 * come either from realm.createObject or, when an existing primary-key row is found, from new with
 * both fields assigned by hand. A proxy whose realm or row is unset cannot serve any accessor,
 * since every accessor dereferences them.
 */
public class MyProjectModelRealmProxy extends MyProjectModel implements RealmObjectProxy {

    /**
     * Column positions, one per persisted field, assigned only in validateTable from the live
     * table's getColumnIndex. They stay 0 until then, so an accessor called before validation
     * would address column 0 for every field. Because they are looked up by name, not fixed, the
     * table's physical column order may differ from the FIELD_NAMES order and still resolve
     * correctly.
     */
    private static long INDEX_AMOUNT;
    private static long INDEX_APPTYPE;
    private static long INDEX_COMMENTS;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CUSTOMER;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_END_DATE;
    private static long INDEX_FILES;
    private static long INDEX_GROUPID;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_GROUP_ID;
    private static long INDEX_ID;
    private static long INDEX_IF_CAN_CLOSE;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_LASTREPLY;
    private static long INDEX_LAT;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LNG;
    private static long INDEX_MANAGER;
    private static long INDEX_PICTURES;
    private static long INDEX_PROJECTTYPE;
    private static long INDEX_PROJECT_ID;
    private static long INDEX_PROJECT_NAME;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_REMIND1;
    private static long INDEX_SOURCE;
    private static long INDEX_START_DATE;
    private static long INDEX_STATE;
    private static long INDEX_TEAM_USERS;
    private static long INDEX_TEXT;
    private static long INDEX_TYPE;
    private static long INDEX_USER;
    /**
     * Map from field name to column index, replaced with a new map at each validateTable call and
     * exposed through getColumnIndices. It is null before the first validation. It holds the same
     * numbers as the INDEX_ fields, because both are taken from getColumnIndex on the same table.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Persisted field names in schema order. It matches the order in which initTable adds columns,
     * and validateTable walks it to require each column. Its size, 39, is the exact column count
     * validateTable insists on, so adding a field means changing this list, initTable,
     * validateTable and that count together.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a local list and published as an unmodifiable view, so callers of getFieldNames
        // cannot add or remove names and throw off the 39-column checks in validateTable.
        final List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("groupid");
        fieldNames.add("project_id");
        fieldNames.add("type");
        fieldNames.add("comments");
        fieldNames.add("apptype");
        fieldNames.add("relation_type");
        fieldNames.add("created_at");
        fieldNames.add("text");
        fieldNames.add("source");
        fieldNames.add("lastreply");
        fieldNames.add("user");
        fieldNames.add("is_complete_data");
        fieldNames.add("group_can_view");
        fieldNames.add("project_name");
        fieldNames.add("amount");
        fieldNames.add("group_id");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_close");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("state");
        fieldNames.add("description");
        fieldNames.add("if_can_delete");
        fieldNames.add("manager");
        fieldNames.add("projecttype");
        fieldNames.add("customer");
        fieldNames.add("team_users");
        fieldNames.add("link_customer");
        fieldNames.add("link_project");
        fieldNames.add("link_flow");
        fieldNames.add("is_attend");
        fieldNames.add("is_media");
        fieldNames.add("lng");
        fieldNames.add("lat");
        fieldNames.add("files");
        fieldNames.add("pictures");
        fieldNames.add("remind1");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each scalar accessor first calls realm.checkIfValid on the owning Realm, then reads or
     * writes the bound row at the column index set by validateTable. id is the primary-key column
     * that copyOrUpdate and the JSONObject update path search with findFirstLong.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Writing id changes the key that later findFirstLong lookups match on. update never calls
     * this setter, so a row refreshed from another object keeps the key it was found by.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * groupid is a 64-bit INTEGER column read back unchanged. It is independent of the separate
     * group_id column further down: each is set only from its own JSON key or its own accessor.
     */
    @Override
    public long getGroupid() {
        realm.checkIfValid();
        return row.getLong(INDEX_GROUPID);
    }

    @Override
    public void setGroupid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, value);
    }

    /**
     * project_id is a plain INTEGER value, not a link. Nothing here checks that it matches any
     * stored project row.
     */
    @Override
    public long getProject_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_PROJECT_ID);
    }

    @Override
    public void setProject_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_PROJECT_ID, value);
    }

    /**
     * String columns are returned as stored. The JSON and copy paths in this class never write
     * null here: they store the empty string in its place.
     */
    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    /**
     * The column is 64-bit, but this getter narrows it to int, so a stored value outside int range
     * wraps. For example 4294967297 (2^32 + 1) reads back as 1. Values written through the int
     * setter always round-trip, because the setter widens them.
     */
    @Override
    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    @Override
    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, value);
    }

    /**
     * apptype uses the same long-to-int narrowing as comments. validateTable accepts the column
     * only if it is INTEGER.
     */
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

    /**
     * relation_type is also narrowed from a 64-bit column. A value written as -1 reads back as -1,
     * because the sign survives the widening and the narrowing.
     */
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

    /**
     * created_at is a DOUBLE column, like lastreply, start_date and end_date. The number is stored
     * exactly as given, with no unit conversion, so whatever scale the JSON uses is kept.
     */
    @Override
    public double getCreated_at() {
        realm.checkIfValid();
        return row.getDouble(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, value);
    }

    @Override
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * source follows the string rule: JSON null becomes the empty string, and a missing key leaves
     * the column unchanged on an updated row.
     */
    @Override
    public String getSource() {
        realm.checkIfValid();
        return row.getString(INDEX_SOURCE);
    }

    @Override
    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    @Override
    public double getLastreply() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LASTREPLY);
    }

    @Override
    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, value);
    }

    /**
     * Single-link getters return null when the link column is empty. Otherwise the stored target
     * row index is passed to realm.get, which builds a UserModel bound to that row. These link
     * accessors do not call checkIfValid first, unlike the scalar ones.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Null clears the link rather than storing anything. A non-null value is linked by its own row
     * index, so it must already have a row in this Realm. copy and update pass only objects taken
     * from the cache or returned by UserModelRealmProxy.copyOrUpdate, never the caller's detached
     * object.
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
     * Boolean flags are stored as BOOLEAN columns and read back directly. validateTable rejects
     * any of them stored with another column type.
     */
    @Override
    public boolean getIs_complete_data() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_COMPLETE_DATA);
    }

    @Override
    public void setIs_complete_data(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPLETE_DATA, value);
    }

    /**
     * The boolean accessors mix get and is names exactly as MyProjectModel declares them. copy,
     * update and toString each call them by these names, so renaming one accessor touches all
     * three places.
     */
    @Override
    public boolean isGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    @Override
    public String getProject_name() {
        realm.checkIfValid();
        return row.getString(INDEX_PROJECT_NAME);
    }

    @Override
    public void setProject_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROJECT_NAME, value);
    }

    /**
     * amount is a STRING column, not a number. When the JSON carries a number, getString stores
     * its text form, and a JSON null becomes the empty string.
     */
    @Override
    public String getAmount() {
        realm.checkIfValid();
        return row.getString(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AMOUNT, value);
    }

    /**
     * group_id is a separate INTEGER column from groupid, with its own JSON key and its own
     * validation step.
     */
    @Override
    public long getGroup_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_GROUP_ID);
    }

    @Override
    public void setGroup_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUP_ID, value);
    }

    /**
     * if_can_edit, if_can_restart, if_can_close and if_can_delete are independent BOOLEAN columns.
     * No accessor here derives one from another.
     */
    @Override
    public boolean getIf_can_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    @Override
    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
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
    public boolean getIf_can_close() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_CLOSE);
    }

    @Override
    public void setIf_can_close(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_CLOSE, value);
    }

    /**
     * start_date and end_date are independent DOUBLE columns. Nothing here checks that start_date
     * is not after end_date.
     */
    @Override
    public double getStart_date() {
        realm.checkIfValid();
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

    /**
     * state is free text in a STRING column, with null turned into the empty string by the JSON
     * and copy paths.
     */
    @Override
    public String getState() {
        realm.checkIfValid();
        return row.getString(INDEX_STATE);
    }

    @Override
    public void setState(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATE, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    @Override
    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    /**
     * manager links into the same UserModel table as user and team_users. The columns are
     * independent, so one user row may be referenced by several of them at once, and clearing
     * manager leaves user untouched.
     */
    @Override
    public UserModel getManager() {
        if (row.isNullLink(INDEX_MANAGER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_MANAGER));
    }

    @Override
    public void setManager(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_MANAGER);
            return;
        }
        row.setLink(INDEX_MANAGER, value.row.getIndex());
    }

    /**
     * Resolved against the MyProjectTypeModel table. The getter returns null when no link is
     * stored.
     */
    @Override
    public MyProjectTypeModel getProjecttype() {
        if (row.isNullLink(INDEX_PROJECTTYPE)) {
            return null;
        }
        return realm.get(MyProjectTypeModel.class, row.getLink(INDEX_PROJECTTYPE));
    }

    @Override
    public void setProjecttype(MyProjectTypeModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECTTYPE);
            return;
        }
        row.setLink(INDEX_PROJECTTYPE, value.row.getIndex());
    }

    /**
     * customer is a single link into the CustomerModel table. It is unrelated to the link_customer
     * boolean column.
     */
    @Override
    public CustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(CustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Same rule as setUser: null clears the link, and otherwise the customer's own row index is
     * stored, so the customer must already live in this Realm.
     */
    @Override
    public void setCustomer(CustomerModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * Each call wraps the row's live LinkView in a new RealmList, so adds and clears made through
     * it change the stored links directly. copy and update hold one wrapper in a local while
     * appending, whereas the JSONObject path calls this getter again for each item.
     */
    @Override
    public RealmList<UserModel> getTeam_users() {
        return new RealmList<UserModel>(UserModel.class, row.getLinkList(INDEX_TEAM_USERS), realm);
    }

    /**
     * Replaces the link list in place: existing links are cleared, then each element's row index
     * is appended in iteration order, duplicates included. A null argument returns before the
     * clear, so the stored list is left as it was; an empty list clears it. Every element must
     * have a row in this Realm.
     */
    @Override
    public void setTeam_users(RealmList<UserModel> value) {
        LinkView links = row.getLinkList(INDEX_TEAM_USERS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * link_customer, link_project and link_flow are plain BOOLEAN flags, not link columns, and
     * reference no other table.
     */
    @Override
    public boolean isLink_customer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_CUSTOMER);
    }

    @Override
    public void setLink_customer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_CUSTOMER, value);
    }

    @Override
    public boolean getLink_project() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_PROJECT);
    }

    @Override
    public void setLink_project(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_PROJECT, value);
    }

    @Override
    public boolean getLink_flow() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_FLOW);
    }

    @Override
    public void setLink_flow(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FLOW, value);
    }

    @Override
    public boolean getIs_attend() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_ATTEND);
    }

    @Override
    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, value);
    }

    /**
     * Despite the is_ prefix, is_media is an INTEGER column narrowed to int, like comments.
     * validateTable fails if the stored column is BOOLEAN.
     */
    @Override
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    @Override
    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, value);
    }

    /**
     * lng and lat are separate DOUBLE columns. Setting one leaves the other as it was; nothing
     * keeps the pair consistent.
     */
    @Override
    public double getLng() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LNG);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, value);
    }

    @Override
    public double getLat() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LAT);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, value);
    }

    /**
     * Like getTeam_users, this returns a new wrapper over the live file link list on each call.
     * Its size reflects the stored links at the moment of reading.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Same replace-in-place rule as setTeam_users. Null keeps the current links; otherwise the
     * list is cleared and rebuilt from the given FilesModel rows in order.
     */
    @Override
    public void setFiles(RealmList<FilesModel> value) {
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

    /**
     * Pictures follow the same rule: a null argument changes nothing, while an empty list removes
     * every picture link.
     */
    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * remind1 is a single optional link into the RemindModel table, and the getter returns null
     * when it is unset.
     */
    @Override
    public RemindModel getRemind1() {
        if (row.isNullLink(INDEX_REMIND1)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    @Override
    public void setRemind1(RemindModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_REMIND1);
            return;
        }
        row.setLink(INDEX_REMIND1, value.row.getIndex());
    }

    /**
     * Creates class_MyProjectModel if the transaction lacks it; otherwise it returns the existing
     * table without checking its columns, since that check is done by validateTable. Columns are
     * added in FIELD_NAMES order, so on a new table column i holds FIELD_NAMES entry i. The result
     * for id, for example, is column 0.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyProjectModel")) {
            // hasTable has just reported the table absent, so this getTable call yields a new,
            // empty table that the following lines fill with columns.
            Table table = transaction.getTable("class_MyProjectModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "project_id");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            // A link column needs its target table to exist before addColumnLink can reference it,
            // so the target proxy's initTable runs first when that table is missing. The same
            // check repeats before the manager and team_users links, but once the user column has
            // created class_UserModel those later checks find it present.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            // The user column stores a reference to one class_UserModel row, which getUser and
            // setUser read and write by row index.
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.STRING, "project_name");
            table.addColumn(ColumnType.STRING, "amount");
            table.addColumn(ColumnType.INTEGER, "group_id");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_close");
            table.addColumn(ColumnType.DOUBLE, "start_date");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.STRING, "state");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "manager", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_MyProjectTypeModel")) {
                MyProjectTypeModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "projecttype", transaction.getTable("class_MyProjectTypeModel"));
            if (!transaction.hasTable("class_CustomerModel")) {
                CustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_CustomerModel"));
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            // team_users is LINK_LIST rather than LINK, so one project row can reference many user
            // rows, in order and with repeats allowed.
            table.addColumnLink(ColumnType.LINK_LIST, "team_users", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "link_project");
            table.addColumn(ColumnType.BOOLEAN, "link_flow");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.DOUBLE, "lat");
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            // files and pictures get their target tables created on demand in the same way before
            // their list columns are added.
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            // id gets a search index and becomes the primary key. validateTable later requires
            // both, and findFirstLong on the primary-key column is how copyOrUpdate and the
            // JSONObject update path locate an existing row.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as found. A table with an outdated schema is detected only
        // when validateTable runs.
        return transaction.getTable("class_MyProjectModel");
    }

    /**
     * Checks an existing table against this model and fills the static column indices. Any
     * mismatch throws RealmMigrationNeededException carrying the Realm file path, and nothing is
     * repaired. Checks run in a fixed order, stopping at the first failure: table presence, column
     * count, every field name, then per-column type, the primary key and index on id, and finally
     * link target tables.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyProjectModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyProjectModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyProjectModel");
        // Exactly 39 columns are required, so an extra column fails as surely as a missing one. A
        // table with 40 columns throws here before any name is looked up.
        if (table.getColumnCount() != 39) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 39 but was " + table.getColumnCount());
        }
        // Name-to-type map for all 39 columns, read by the per-field type checks below. Reading
        // indices 0 to 38 is safe because the count was just verified.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 39; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // every field must have a column in the existing table
        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for an absent name, and the first absent name aborts
        // validation with that field named. columnIndices was already replaced before this loop,
        // so on failure it is left holding only the names checked so far.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyProjectModel");
            }
            columnIndices.put(fieldName, index);
        }
        // These assignments run only after every name is known to exist, so none of them can be
        // -1. They are the values every accessor and link check below relies on.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_PROJECT_ID = table.getColumnIndex("project_id");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_PROJECT_NAME = table.getColumnIndex("project_name");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_GROUP_ID = table.getColumnIndex("group_id");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_CLOSE = table.getColumnIndex("if_can_close");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_MANAGER = table.getColumnIndex("manager");
        INDEX_PROJECTTYPE = table.getColumnIndex("projecttype");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_TEAM_USERS = table.getColumnIndex("team_users");
        INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
        INDEX_LINK_PROJECT = table.getColumnIndex("link_project");
        INDEX_LINK_FLOW = table.getColumnIndex("link_flow");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_REMIND1 = table.getColumnIndex("remind1");

        // Each field gets two checks: presence in columnTypes, then the exact ColumnType. The
        // message names the Java type of the model field, so both 'long' and 'int' fields map to
        // INTEGER, and 'double' fields to DOUBLE.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // id must be both the table's primary key and indexed. A table created by initTable passes
        // both checks, because initTable adds the search index and then sets the primary key.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        } else if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'groupid'");
        }
        if (!columnTypes.containsKey("project_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_id'");
        } else if (columnTypes.get("project_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'project_id'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        } else if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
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
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        } else if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        } else if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        } else if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        } else if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
        }
        // For link fields the column must be exactly LINK. A LINK_LIST column named user fails
        // here even though it targets the right table.
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // Link columns also need their target table present, and hasSameSchema must hold between
        // the column's recorded link target and that table. A user column pointing at some other
        // table therefore fails even when its type is LINK.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table userTable = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(userTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + userTable.getName() + "'");
        }
        if (!columnTypes.containsKey("is_complete_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
        } else if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_complete_data'");
        }
        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        } else if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }
        if (!columnTypes.containsKey("project_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project_name'");
        } else if (columnTypes.get("project_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'project_name'");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        } else if (columnTypes.get("amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'amount'");
        }
        if (!columnTypes.containsKey("group_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_id'");
        } else if (columnTypes.get("group_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'group_id'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        } else if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        } else if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
        }
        if (!columnTypes.containsKey("if_can_close")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_close'");
        } else if (columnTypes.get("if_can_close") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_close'");
        }
        if (!columnTypes.containsKey("start_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'start_date'");
        } else if (columnTypes.get("start_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'start_date'");
        }
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        } else if (columnTypes.get("end_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'end_date'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'state'");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        } else if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        } else if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("manager")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'manager'");
        } else if (columnTypes.get("manager") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'manager'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'manager'");
        }
        // manager is checked against class_UserModel on its own, independently of the earlier user
        // check, so each of the three user-linked columns is verified separately.
        Table managerTable = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_MANAGER).hasSameSchema(managerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'manager': '" + table.getLinkTarget(INDEX_MANAGER).getName() + "' expected - was '" + managerTable.getName() + "'");
        }
        if (!columnTypes.containsKey("projecttype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'projecttype'");
        } else if (columnTypes.get("projecttype") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectTypeModel' for field 'projecttype'");
        }
        if (!transaction.hasTable("class_MyProjectTypeModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectTypeModel' for field 'projecttype'");
        }
        Table projecttypeTable = transaction.getTable("class_MyProjectTypeModel");
        if (!table.getLinkTarget(INDEX_PROJECTTYPE).hasSameSchema(projecttypeTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'projecttype': '" + table.getLinkTarget(INDEX_PROJECTTYPE).getName() + "' expected - was '" + projecttypeTable.getName() + "'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        } else if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CustomerModel' for field 'customer'");
        }
        if (!transaction.hasTable("class_CustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CustomerModel' for field 'customer'");
        }
        Table customerTable = transaction.getTable("class_CustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(customerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + customerTable.getName() + "'");
        }
        // team_users must be LINK_LIST. A single LINK column of the same name fails this type
        // check even though it targets the same table.
        if (!columnTypes.containsKey("team_users")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'team_users'");
        } else if (columnTypes.get("team_users") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'team_users'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'team_users'");
        }
        Table teamUsersTable = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_TEAM_USERS).hasSameSchema(teamUsersTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'team_users': '" + table.getLinkTarget(INDEX_TEAM_USERS).getName() + "' expected - was '" + teamUsersTable.getName() + "'");
        }
        if (!columnTypes.containsKey("link_customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_customer'");
        } else if (columnTypes.get("link_customer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_customer'");
        }
        if (!columnTypes.containsKey("link_project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_project'");
        } else if (columnTypes.get("link_project") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_project'");
        }
        if (!columnTypes.containsKey("link_flow")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow'");
        } else if (columnTypes.get("link_flow") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_flow'");
        }
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        } else if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        } else if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
        } else if (columnTypes.get("lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
        } else if (columnTypes.get("lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
        }
        // files and pictures go through the same list-type and target-table checks as team_users,
        // against class_FilesModel and class_PicturesModel.
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        } else if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table filesTable = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(filesTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + filesTable.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        } else if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
        }
        if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table picturesTable = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(picturesTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + picturesTable.getName() + "'");
        }
        // remind1 is the last field checked. Reaching the end without an exception means all 39
        // columns matched by name, type and, for links, target schema.
        if (!columnTypes.containsKey("remind1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
        } else if (columnTypes.get("remind1") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind1'");
        }
        if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind1'");
        }
        Table remind1Table = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(remind1Table)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + remind1Table.getName() + "'");
        }
    }

    /**
     * Returns the same literal that initTable and validateTable use for this model's table.
     */
    public static String getTableName() {
        return "class_MyProjectModel";
    }

    /**
     * Returns the shared unmodifiable list built once in the static block, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run at least once; after that it reflects the most recently
     * validated table.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Applies one JSONObject to a stored object. With update true and a non-null id, the row
     * holding that id is found through the primary-key column and wrapped in a new proxy;
     * otherwise, or when no row matches, a new object is created. Fields are then written one by
     * one, and nested objects and list items go through their own proxy's matching method with the
     * same update flag.
     */
    public static MyProjectModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyProjectModel obj = null;
        if (update) {
            Table table = realm.getTable(MyProjectModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is true both for a missing key and for an explicit null. An object without an
            // id therefore never matches an existing row and always creates a new one.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new MyProjectModelRealmProxy();
                    obj.realm = realm;
                    // getUncheckedRow binds the wrapper to the found row. realm and row are both
                    // set by hand because this proxy was made with new rather than by the Realm.
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // A plain create with no key value; id is written right after from the JSON when
            // present.
            obj = realm.createObject(MyProjectModel.class);
        }

        // Numeric and boolean fields are written only when the key is present and not null. For
        // {"comments": null}, or with no comments key at all, an updated row keeps its old value.
        // A value of the wrong kind, such as "abc" for comments, makes getInt throw JSONException,
        // leaving the fields written before it in place.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getLong("groupid"));
        }
        if (!json.isNull("project_id")) {
            obj.setProject_id(json.getLong("project_id"));
        }
        // String fields work differently: a present null is stored as the empty string, while a
        // missing key leaves the column alone. So {"type": null} sets "", but {} keeps the old
        // type.
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType("");
            } else {
                obj.setType(json.getString("type"));
            }
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource(json.getString("source"));
            }
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        // A nested user object goes through UserModelRealmProxy.createOrUpdateUsingJsonObject with
        // the same update flag, then is linked. A JSON null, or no user key, leaves the existing
        // link as it was instead of clearing it.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (json.has("project_name")) {
            if (json.isNull("project_name")) {
                obj.setProject_name("");
            } else {
                obj.setProject_name(json.getString("project_name"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                obj.setAmount("");
            } else {
                obj.setAmount(json.getString("amount"));
            }
        }
        if (!json.isNull("group_id")) {
            obj.setGroup_id(json.getLong("group_id"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart(json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("if_can_close")) {
            obj.setIf_can_close(json.getBoolean("if_can_close"));
        }
        if (!json.isNull("start_date")) {
            obj.setStart_date(json.getDouble("start_date"));
        }
        if (!json.isNull("end_date")) {
            obj.setEnd_date(json.getDouble("end_date"));
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                obj.setState("");
            } else {
                obj.setState(json.getString("state"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription("");
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        // manager, projecttype and customer follow the same single-link rule as user: only a
        // non-null JSON object replaces the link.
        if (!json.isNull("manager")) {
            UserModel managerObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("manager"), update);
            obj.setManager(managerObj);
        }
        if (!json.isNull("projecttype")) {
            MyProjectTypeModel projecttypeObj = MyProjectTypeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("projecttype"), update);
            obj.setProjecttype(projecttypeObj);
        }
        if (!json.isNull("customer")) {
            CustomerModel customerObj = CustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        // A present team_users array replaces the list: it is cleared first, then each element is
        // passed to UserModelRealmProxy with the same update flag and appended in array order. An
        // empty array therefore leaves no team users, while a null or missing key keeps the
        // current ones.
        if (!json.isNull("team_users")) {
            obj.getTeam_users().clear();
            JSONArray array = json.getJSONArray("team_users");
            for (int i = 0; i < array.length(); i++) {
                UserModel item = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getTeam_users().add(item);
            }
        }
        if (!json.isNull("link_customer")) {
            obj.setLink_customer(json.getBoolean("link_customer"));
        }
        if (!json.isNull("link_project")) {
            obj.setLink_project(json.getBoolean("link_project"));
        }
        if (!json.isNull("link_flow")) {
            obj.setLink_flow(json.getBoolean("link_flow"));
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend(json.getBoolean("is_attend"));
        }
        // is_media is read with getInt, so a JSON boolean here throws JSONException rather than
        // being converted.
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        // files and pictures follow the same clear-then-append rule as team_users, each item
        // passing through its own proxy.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // remind1 is the final key applied. The returned obj is the matched or newly created
        // object with all present keys written.
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created object. Unlike the JSONObject
     * path, it never looks up an existing row by id. Keys are handled one at a time in stream
     * order, and the reader must be positioned at the object's opening brace, since beginObject is
     * called first.
     */
    public static MyProjectModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyProjectModel obj = realm.createObject(MyProjectModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known key with a null value fails its && condition and falls to the final else,
            // which skips the null. So {"id": null} leaves id unset instead of making nextLong
            // fail.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid(reader.nextLong());
            } else if (name.equals("project_id") && reader.peek() != JsonToken.NULL) {
                obj.setProject_id(reader.nextLong());
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setType("");
                    reader.skipValue();
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type(reader.nextInt());
            } else if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText(reader.nextString());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource(reader.nextString());
                }
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextDouble());
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("is_complete_data") && reader.peek() != JsonToken.NULL) {
                obj.setIs_complete_data(reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view(reader.nextBoolean());
            } else if (name.equals("project_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setProject_name("");
                    reader.skipValue();
                } else {
                    obj.setProject_name(reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAmount("");
                    reader.skipValue();
                } else {
                    obj.setAmount(reader.nextString());
                }
            } else if (name.equals("group_id") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_id(reader.nextLong());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart(reader.nextBoolean());
            } else if (name.equals("if_can_close") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_close(reader.nextBoolean());
            } else if (name.equals("start_date") && reader.peek() != JsonToken.NULL) {
                obj.setStart_date(reader.nextDouble());
            } else if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date(reader.nextDouble());
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setState("");
                    reader.skipValue();
                } else {
                    obj.setState(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDescription("");
                    reader.skipValue();
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
            } else if (name.equals("manager") && reader.peek() != JsonToken.NULL) {
                UserModel managerObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setManager(managerObj);
            } else if (name.equals("projecttype") && reader.peek() != JsonToken.NULL) {
                MyProjectTypeModel projecttypeObj = MyProjectTypeModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProjecttype(projecttypeObj);
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                CustomerModel customerObj = CustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("team_users") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    UserModel item = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getTeam_users().add(item);
                }
                reader.endArray();
            } else if (name.equals("link_customer") && reader.peek() != JsonToken.NULL) {
                obj.setLink_customer(reader.nextBoolean());
            } else if (name.equals("link_project") && reader.peek() != JsonToken.NULL) {
                obj.setLink_project(reader.nextBoolean());
            } else if (name.equals("link_flow") && reader.peek() != JsonToken.NULL) {
                obj.setLink_flow(reader.nextBoolean());
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend(reader.nextBoolean());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                // is_media uses nextInt, so a fractional number such as 1.5 makes the reader throw
                // instead of being truncated.
                obj.setIs_media(reader.nextInt());
            } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng(reader.nextDouble());
            } else if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat(reader.nextDouble());
            } else if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
            } else if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
            } else if (name.equals("remind1") && reader.peek() != JsonToken.NULL) {
                RemindModel remind1Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRemind1(remind1Obj);
            } else {
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, so the caller's reader ends up past this object.
        reader.endObject();
        return obj;
    }

    /**
     * Entry point for putting a MyProjectModel into this Realm. An object already bound to a Realm
     * with the same path is returned unchanged and nothing is copied. Otherwise, with update true,
     * the primary-key row matching the object's id is looked up: if found, update overwrites it;
     * if not, or with update false, copy creates a new row.
     */
    public static MyProjectModel copyOrUpdate(Realm realm, MyProjectModel object, boolean update, Map<RealmObject,
        RealmObjectProxy> cache) {
        // Only the file path is compared, so an object from another Realm instance on the same
        // file counts as already stored.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyProjectModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyProjectModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new MyProjectModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The match is cached before update runs, so nested objects that refer back to
                // this source object resolve to the existing row instead of being copied again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // When no row holds this id, the code falls back to copy. copy still passes the
                // original update flag to nested objects.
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
     * Creates a new row keyed by newObject's id and copies every field into it. Null strings
     * become empty strings, a null single link is left unset, and null lists add nothing. Each
     * linked object is first looked up in the cache and, if absent, copied or updated through its
     * own proxy with the same update flag, so a source object reached twice maps to one stored
     * row.
     */
    public static MyProjectModel copy(Realm realm, MyProjectModel newObject, boolean update, Map<RealmObject,
        RealmObjectProxy> cache) {
        // The primary-key value is passed at creation, so the row is keyed from the start.
        MyProjectModel realmObject = realm.createObject(MyProjectModel.class, Long.valueOf(newObject.getId()));
        // The new row is registered in the cache before any link is followed. A chain of nested
        // objects that leads back to newObject then finds this row instead of starting another
        // copy of it.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same id value that createObject already received.
        realmObject.setId(newObject.getId());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setProject_id(newObject.getProject_id());
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());

        // The cache is keyed by source objects. For MyProjectModelRealmProxy keys, equals and
        // hashCode below compare Realm path, table name and row index.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        realmObject.setIs_complete_data(newObject.getIs_complete_data());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setAmount(newObject.getAmount() != null ? newObject.getAmount() : "");
        realmObject.setGroup_id(newObject.getGroup_id());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_close(newObject.getIf_can_close());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setIf_can_delete(newObject.getIf_can_delete());

        UserModel managerObj = newObject.getManager();
        if (managerObj != null) {
            UserModel cachemanager = (UserModel) cache.get(managerObj);
            if (cachemanager != null) {
                realmObject.setManager(cachemanager);
            } else {
                realmObject.setManager(UserModelRealmProxy.copyOrUpdate(realm, managerObj, update, cache));
            }
        }

        MyProjectTypeModel projecttypeObj = newObject.getProjecttype();
        if (projecttypeObj != null) {
            MyProjectTypeModel cacheprojecttype = (MyProjectTypeModel) cache.get(projecttypeObj);
            if (cacheprojecttype != null) {
                realmObject.setProjecttype(cacheprojecttype);
            } else {
                realmObject.setProjecttype(MyProjectTypeModelRealmProxy.copyOrUpdate(realm, projecttypeObj, update, cache));
            }
        }

        CustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            CustomerModel cachecustomer = (CustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerModelRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }

        // Items are appended to the new row's list one by one, in source order, each resolved
        // through the cache first. A null source list leaves the new list empty.
        RealmList<UserModel> team_usersList = newObject.getTeam_users();
        if (team_usersList != null) {
            RealmList<UserModel> team_usersRealmList = realmObject.getTeam_users();
            for (int i = 0; i < team_usersList.size(); i++) {
                UserModel team_usersItem = team_usersList.get(i);
                UserModel cacheteam_users = (UserModel) cache.get(team_usersItem);
                if (cacheteam_users != null) {
                    team_usersRealmList.add(cacheteam_users);
                } else {
                    team_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, team_usersList.get(i), update, cache));
                }
            }
        }

        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());

        // files are copied with the same cache-then-copyOrUpdate step as team_users, keeping their
        // source order.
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

        // remind1 is resolved last. The returned realmObject is the row created at the top, now
        // filled in.
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites an existing row from newObject; id is left alone, since the row was found by that
     * key. Unlike copy, null links are cleared and every list is emptied before refilling, so the
     * row ends up mirroring newObject. Nested objects always go through copyOrUpdate with update
     * true, whatever flag the caller used.
     */
    static MyProjectModel update(Realm realm, MyProjectModel realmObject, MyProjectModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setProject_id(newObject.getProject_id());
        // Strings still go through the null-to-empty rule, so a null type on newObject stores ""
        // rather than keeping the old value.
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setComments(newObject.getComments());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null user clears the existing link here; copy, working on a fresh row, simply
            // skips it.
            realmObject.setUser(null);
        }
        realmObject.setIs_complete_data(newObject.getIs_complete_data());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setProject_name(newObject.getProject_name() != null ? newObject.getProject_name() : "");
        realmObject.setAmount(newObject.getAmount() != null ? newObject.getAmount() : "");
        realmObject.setGroup_id(newObject.getGroup_id());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_close(newObject.getIf_can_close());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setState(newObject.getState() != null ? newObject.getState() : "");
        realmObject.setDescription(newObject.getDescription() != null ? newObject.getDescription() : "");
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        UserModel managerObj = newObject.getManager();
        if (managerObj != null) {
            UserModel cachemanager = (UserModel) cache.get(managerObj);
            if (cachemanager != null) {
                realmObject.setManager(cachemanager);
            } else {
                realmObject.setManager(UserModelRealmProxy.copyOrUpdate(realm, managerObj, true, cache));
            }
        } else {
            realmObject.setManager(null);
        }
        MyProjectTypeModel projecttypeObj = newObject.getProjecttype();
        if (projecttypeObj != null) {
            MyProjectTypeModel cacheprojecttype = (MyProjectTypeModel) cache.get(projecttypeObj);
            if (cacheprojecttype != null) {
                realmObject.setProjecttype(cacheprojecttype);
            } else {
                realmObject.setProjecttype(MyProjectTypeModelRealmProxy.copyOrUpdate(realm, projecttypeObj, true, cache));
            }
        } else {
            realmObject.setProjecttype(null);
        }
        CustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            CustomerModel cachecustomer = (CustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerModelRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            realmObject.setCustomer(null);
        }
        RealmList<UserModel> team_usersList = newObject.getTeam_users();
        RealmList<UserModel> team_usersRealmList = realmObject.getTeam_users();
        // The list is cleared before the null check, so a null source list empties the stored list
        // rather than leaving it. For example, 3 stored team users and a null source list leave 0
        // links after update.
        team_usersRealmList.clear();
        if (team_usersList != null) {
            for (int i = 0; i < team_usersList.size(); i++) {
                UserModel team_usersItem = team_usersList.get(i);
                UserModel cacheteam_users = (UserModel) cache.get(team_usersItem);
                if (cacheteam_users != null) {
                    team_usersRealmList.add(cacheteam_users);
                } else {
                    team_usersRealmList.add(UserModelRealmProxy.copyOrUpdate(realm, team_usersList.get(i), true, cache));
                }
            }
        }
        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // files and pictures are emptied the same way before refilling, so an item dropped from
        // the source disappears from the row.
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
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, true, cache));
            }
        } else {
            // A null remind1 on the source removes the stored reminder link.
            realmObject.setRemind1(null);
        }
        return realmObject;
    }

    /**
     * Builds a bracketed list of {name:value} pairs in schema order. Single links print only the
     * target type name or null, and lists print their size: a project with 3 team users shows
     * {team_users:RealmList<UserModel>[3]}. The output therefore never descends into linked
     * objects. An object that is no longer valid prints Invalid object without touching the row.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyProjectModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project_id:");
        stringBuilder.append(getProject_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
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
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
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
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // getUser is called only to test for null; no field of the linked user is read.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(getIs_complete_data());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(isGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project_name:");
        stringBuilder.append(getProject_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_id:");
        stringBuilder.append(getGroup_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(getIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_restart:");
        stringBuilder.append(isIf_can_restart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_close:");
        stringBuilder.append(getIf_can_close());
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
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manager:");
        stringBuilder.append(getManager() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projecttype:");
        stringBuilder.append(getProjecttype() != null ? "MyProjectTypeModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "CustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team_users:");
        stringBuilder.append("RealmList<UserModel>[").append(getTeam_users().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_customer:");
        stringBuilder.append(isLink_customer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_project:");
        stringBuilder.append(getLink_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow:");
        stringBuilder.append(getLink_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(getIs_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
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
        stringBuilder.append("{remind1:");
        stringBuilder.append(getRemind1() != null ? "RemindModel" : "null");
        stringBuilder.append("}");
        // The closing bracket matches the opening "MyProjectModel = [" set at the start.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm file path, the table name and the row index with the usual 17/31 scheme,
     * matching the three things equals compares. Because it uses the row index rather than field
     * values, two proxies for one row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to int by XORing its high half into its low half. For row
        // 5 the high half is 0, so this term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same-named table, in a Realm with the same path. Field values are never compared. A detached
     * MyProjectModel is never equal to a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyProjectModelRealmProxy aMyProjectModel = (MyProjectModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyProjectModel.realm.getPath();
        // The null-aware comparison treats two null paths as equal and a null path as different
        // from a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyProjectModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last, so two rows with identical field values are still different
        // objects.
        if (row.getIndex() != aMyProjectModel.row.getIndex()) return false;

        return true;
    }

}
