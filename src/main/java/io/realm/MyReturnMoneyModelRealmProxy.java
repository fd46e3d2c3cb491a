/*
 * Maps the MyReturnMoneyModel entity onto a row of the Realm table class_MyReturnMoneyModel: each
 * overridden getter and setter reads or writes one column of that row. initTable builds the 36
 * columns, building linked tables first, and validateTable checks an existing table and stores
 * each column's index in static fields that the accessors read, so it must run before any accessor
 * is used. Two JSON readers fill rows from JSONObject or JsonReader input. copyOrUpdate, copy and
 * update write a plain object and its related objects into a Realm, sharing a cache that maps
 * source objects to rows.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicItemTemplete;
import com.jw.iworker.db.model.pbcModel.MyReturnMoneyModel;
import com.jw.iworker.db.model.pbcModel.ProjectCustomerModel;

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
 * State lives in the native row held in row, inside the Realm held in realm.
 * createOrUpdateUsingJsonObject and copyOrUpdate also build proxies directly, assigning both
 * fields to wrap a row they found by primary key.
 */
public class MyReturnMoneyModelRealmProxy extends MyReturnMoneyModel implements RealmObjectProxy {

    /**
     * Column positions in class_MyReturnMoneyModel, one per persisted field. They are assigned
     * only in validateTable, by name lookup, so until it runs they hold Java's default 0 and every
     * accessor would address column 0. Being static, they are shared by all proxies of this class.
     */
    private static long INDEX_IS_NEED_AUDIT;
    private static long INDEX_IF_CAN_AUDIT;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_BACK;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_CREATE_DATE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_NOTE;
    private static long INDEX_TEXT;
    private static long INDEX_BACK_DATE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_SOURCE;
    private static long INDEX_AUDIT_DATE;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_AUDIT_STATE;
    private static long INDEX_AMOUNT;
    private static long INDEX_APPTYPE;
    private static long INDEX_COMMENTS;
    private static long INDEX_ID;
    private static long INDEX_GROUPID;
    private static long INDEX_B_ID;
    private static long INDEX_USER;
    private static long INDEX_CUSTOMER;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_LNG;
    private static long INDEX_LAT;
    private static long INDEX_FILES;
    private static long INDEX_PICTURES;
    private static long INDEX_REMIND1;
    private static long INDEX_PROJECT;

    /**
     * Each scalar accessor follows one pattern. realm.checkIfValid() runs first, so a Realm that
     * can no longer be used fails before the native row is touched. The value then moves to or
     * from the column named by the matching INDEX_ field.
     */
    @Override
    public boolean is_need_audit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_NEED_AUDIT);
    }

    /**
     * Setters write straight through to the native row rather than to a Java field. Realm requires
     * this to happen inside a write transaction.
     */
    @Override
    public void setIs_need_audit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_NEED_AUDIT, value);
    }

    @Override
    public boolean isIf_can_audit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_AUDIT);
    }

    @Override
    public void setIf_can_audit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDIT, value);
    }

    @Override
    public boolean isIf_can_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    @Override
    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    @Override
    public boolean isIf_can_back() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_BACK);
    }

    @Override
    public void setIf_can_back(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_BACK, value);
    }

    @Override
    public boolean is_complete_data() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_COMPLETE_DATA);
    }

    @Override
    public void setIs_complete_data(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPLETE_DATA, value);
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
    public boolean isGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    /**
     * String columns return whatever was last stored. Where the source value is null, the JSON
     * readers and copy or update in this class store "" instead, so rows they write hold "" rather
     * than null for create_date, note, text, back_date, source and audit_date.
     */
    @Override
    public String getCreate_date() {
        realm.checkIfValid();
        return row.getString(INDEX_CREATE_DATE);
    }

    @Override
    public void setCreate_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CREATE_DATE, value);
    }

    /**
     * Doubles pass through the column unchanged, with no rounding. created_at is filled from a
     * JSON number by getDouble or nextDouble in the readers below.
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
    public String getNote() {
        realm.checkIfValid();
        return row.getString(INDEX_NOTE);
    }

    @Override
    public void setNote(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NOTE, value);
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

    @Override
    public String getBack_date() {
        realm.checkIfValid();
        return row.getString(INDEX_BACK_DATE);
    }

    @Override
    public void setBack_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BACK_DATE, value);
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
    public String getAudit_date() {
        realm.checkIfValid();
        return row.getString(INDEX_AUDIT_DATE);
    }

    @Override
    public void setAudit_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AUDIT_DATE, value);
    }

    /**
     * INTEGER columns hold longs, and this getter narrows with an (int) cast that keeps only the
     * low 32 bits. For example, a stored 4294967297 (2^32 + 1) reads back as 1. audit_state,
     * apptype, comments and is_media narrow the same way, while their setters widen the int
     * without loss.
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

    @Override
    public int getAudit_state() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AUDIT_STATE);
    }

    @Override
    public void setAudit_state(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AUDIT_STATE, value);
    }

    @Override
    public double getAmount() {
        realm.checkIfValid();
        return row.getDouble(INDEX_AMOUNT);
    }

    @Override
    public void setAmount(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_AMOUNT, value);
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
     * id is the primary key column set up in initTable, and createOrUpdateUsingJsonObject and
     * copyOrUpdate search it with findFirstLong. Changing it through this setter changes which of
     * those lookups finds the row.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * groupid and b_id keep the full 64-bit long on both read and write, unlike the int fields
     * that are narrowed on read.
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

    @Override
    public long getB_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_B_ID);
    }

    @Override
    public void setB_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_B_ID, value);
    }

    /**
     * An empty link yields null without asking realm.get for anything. Otherwise the target row
     * index stored in the link is passed to realm.get, which returns the UserModel for that row of
     * the linked table.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * null empties the link column. Otherwise the link records value.row.getIndex(), so value must
     * already be backed by a row of its own, such as an object returned by copyOrUpdate, not a
     * plain unsaved instance.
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
     * Same single-link pattern as user, with rows of class_ProjectCustomerModel as targets.
     */
    @Override
    public ProjectCustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(ProjectCustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Passing null clears the customer link. A non-null value is linked by the index of its own
     * row, as in setUser.
     */
    @Override
    public void setCustomer(ProjectCustomerModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * link_customer, link_project and link_flow are plain BOOLEAN columns, not links. Nothing in
     * this class keeps them consistent with whether the customer or project link columns are set.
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
    public boolean isLink_project() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_PROJECT);
    }

    @Override
    public void setLink_project(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_PROJECT, value);
    }

    @Override
    public boolean isLink_flow() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_FLOW);
    }

    @Override
    public void setLink_flow(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FLOW, value);
    }

    @Override
    public boolean is_attend() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_ATTEND);
    }

    @Override
    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, value);
    }

    /**
     * is_media is an INTEGER column exposed as int, so it is narrowed on read like relation_type,
     * not stored as a boolean.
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
     * lng and lat are separate DOUBLE columns. No range check is made here, so any double given is
     * stored as is.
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
     * Each call wraps the row's live link list in a new RealmList, so adds and removals through
     * the returned list write to the row immediately. Repeated getFiles() calls, as in
     * createOrUpdateUsingJsonObject, all see the same underlying links.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * A null argument returns before any change and keeps the current links. Any other list
     * replaces them: the link list is cleared, then each element's row index is appended in order,
     * so every element needs a row and a repeated element gives a repeated link. Example: links
     * [A, B] with value [C, C] become [C, C].
     */
    @Override
    public void setFiles(RealmList<FilesModel> value) {
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same live-wrapper behaviour as getFiles, over the pictures link list.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Same replace rule as setFiles: null keeps the current picture links, and a list clears and
     * re-adds them by row index in list order.
     */
    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Single link to a RemindModel row. An empty link returns null, otherwise realm.get supplies
     * the object for the stored row index.
     */
    @Override
    public RemindModel getRemind1() {
        if (row.isNullLink(INDEX_REMIND1)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    /**
     * null clears remind1. Otherwise the value's own row index is linked, so value must already
     * have a row.
     */
    @Override
    public void setRemind1(RemindModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_REMIND1);
            return;
        }
        row.setLink(INDEX_REMIND1, value.row.getIndex());
    }

    /**
     * Single link to a MyProjectDynamicItemTemplete row, read the same way as user and remind1.
     */
    @Override
    public MyProjectDynamicItemTemplete getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(MyProjectDynamicItemTemplete.class, row.getLink(INDEX_PROJECT));
    }

    /**
     * null empties the project link. Otherwise the link records the row index of value's own row.
     */
    @Override
    public void setProject(MyProjectDynamicItemTemplete value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * Returns an existing table untouched, without looking at its columns; validateTable does that
     * check. Otherwise it builds the table with 36 columns in the same order as FIELD_NAMES, makes
     * id the indexed primary key and returns it. The caller passes the transaction, and all linked
     * tables are created through the same transaction.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_MyReturnMoneyModel")) {
            return transaction.getTable("class_MyReturnMoneyModel");
        }
        // hasTable has just reported the table absent, so getTable here creates it empty. The
        // columns below are then added in order.
        Table table = transaction.getTable("class_MyReturnMoneyModel");
        table.addColumn(ColumnType.BOOLEAN, "is_need_audit");
        table.addColumn(ColumnType.BOOLEAN, "if_can_audit");
        table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
        table.addColumn(ColumnType.BOOLEAN, "if_can_back");
        table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
        table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
        table.addColumn(ColumnType.BOOLEAN, "group_can_view");
        table.addColumn(ColumnType.STRING, "create_date");
        table.addColumn(ColumnType.DOUBLE, "created_at");
        table.addColumn(ColumnType.STRING, "note");
        table.addColumn(ColumnType.STRING, "text");
        table.addColumn(ColumnType.STRING, "back_date");
        table.addColumn(ColumnType.DOUBLE, "lastreply");
        table.addColumn(ColumnType.STRING, "source");
        table.addColumn(ColumnType.STRING, "audit_date");
        table.addColumn(ColumnType.INTEGER, "relation_type");
        table.addColumn(ColumnType.INTEGER, "audit_state");
        table.addColumn(ColumnType.DOUBLE, "amount");
        table.addColumn(ColumnType.INTEGER, "apptype");
        table.addColumn(ColumnType.INTEGER, "comments");
        table.addColumn(ColumnType.INTEGER, "id");
        table.addColumn(ColumnType.INTEGER, "groupid");
        table.addColumn(ColumnType.INTEGER, "b_id");
        // Before each link column, a missing target table is built through that model's own
        // initTable, so it gets its full columns rather than being created empty by the getTable
        // call passed to addColumnLink. If a linked model links back here, the hasTable check at
        // the top returns this table, which at that point has only the columns added so far.
        if (!transaction.hasTable("class_UserModel")) {
            UserModelRealmProxy.initTable(transaction);
        }
        table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
        if (!transaction.hasTable("class_ProjectCustomerModel")) {
            ProjectCustomerModelRealmProxy.initTable(transaction);
        }
        table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_ProjectCustomerModel"));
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
        // files and pictures are LINK_LIST columns that keep an ordered list of target rows. user,
        // customer, remind1 and project are LINK columns that hold at most one target row.
        table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
        if (!transaction.hasTable("class_PicturesModel")) {
            PicturesModelRealmProxy.initTable(transaction);
        }
        table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
        if (!transaction.hasTable("class_RemindModel")) {
            RemindModelRealmProxy.initTable(transaction);
        }
        table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
        if (!transaction.hasTable("class_MyProjectDynamicItemTemplete")) {
            MyProjectDynamicItemTempleteRealmProxy.initTable(transaction);
        }
        table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_MyProjectDynamicItemTemplete"));
        // id gets a search index and becomes the primary key. validateTable rejects a table
        // lacking either, and the lookups in createOrUpdateUsingJsonObject and copyOrUpdate find
        // this column through getPrimaryKey.
        table.addSearchIndex(table.getColumnIndex("id"));
        table.setPrimaryKey("id");
        return table;
    }

    /**
     * Checks run in this order: the table exists, it has exactly 36 columns, every name in
     * FIELD_NAMES resolves to a column, each field has its expected type, id is the indexed
     * primary key, and each link points at the right table. Any mismatch throws
     * RealmMigrationNeededException carrying the Realm file path. Otherwise the column indices are
     * recorded for the accessors and getColumnIndices.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table fails at once, before any column is inspected.
        if (!transaction.hasTable("class_MyReturnMoneyModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyReturnMoneyModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyReturnMoneyModel");
        // The count must equal 36 exactly, matching both initTable and the size of FIELD_NAMES, so
        // one extra unknown column fails here even when all expected names exist. Adding a field
        // means changing this number, the loop bound below, initTable, FIELD_NAMES, the INDEX_
        // fields and the type checks together.
        if (table.getColumnCount() != 36) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 36 but was " + table.getColumnCount());
        }
        // Maps each existing column name to its type for the per-field checks below. The loop
        // bound of 36 stays within range only because the column count was just confirmed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 36; i++) {
          columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // columnIndices is rebuilt on each call, replacing the previous map. A getColumnIndex
        // result of -1 marks an absent name, reported as the first missing field in FIELD_NAMES
        // order.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyReturnMoneyModel");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name, so a table whose columns sit in a different order from
        // initTable's still resolves. These assignments must come before the link checks below,
        // which pass INDEX_USER, INDEX_CUSTOMER, INDEX_FILES, INDEX_PICTURES, INDEX_REMIND1 and
        // INDEX_PROJECT to getLinkTarget.
        INDEX_IS_NEED_AUDIT = table.getColumnIndex("is_need_audit");
        INDEX_IF_CAN_AUDIT = table.getColumnIndex("if_can_audit");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_BACK = table.getColumnIndex("if_can_back");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_CREATE_DATE = table.getColumnIndex("create_date");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_NOTE = table.getColumnIndex("note");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_BACK_DATE = table.getColumnIndex("back_date");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_AUDIT_DATE = table.getColumnIndex("audit_date");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_AUDIT_STATE = table.getColumnIndex("audit_state");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_B_ID = table.getColumnIndex("b_id");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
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
        INDEX_PROJECT = table.getColumnIndex("project");

        // Each per-field check confirms presence in columnTypes and then the exact ColumnType. The
        // message names the Java type expected, for example 'boolean' for a BOOLEAN column, so a
        // STRING column named is_need_audit fails here.
        if (!columnTypes.containsKey("is_need_audit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_need_audit'");
        }
        if (columnTypes.get("is_need_audit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_need_audit'");
        }

        if (!columnTypes.containsKey("if_can_audit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_audit'");
        }
        if (columnTypes.get("if_can_audit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_audit'");
        }

        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }

        if (!columnTypes.containsKey("if_can_back")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_back'");
        }
        if (columnTypes.get("if_can_back") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_back'");
        }

        if (!columnTypes.containsKey("is_complete_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
        }
        if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_complete_data'");
        }

        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }

        if (!columnTypes.containsKey("group_can_view")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
        }
        if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
        }

        if (!columnTypes.containsKey("create_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'create_date'");
        }
        // Text fields need STRING; the DOUBLE, INTEGER and link checks below follow the same
        // two-step pattern.
        if (columnTypes.get("create_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'create_date'");
        }

        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }

        if (!columnTypes.containsKey("note")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'note'");
        }
        if (columnTypes.get("note") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'note'");
        }

        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
        }

        if (!columnTypes.containsKey("back_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'back_date'");
        }
        if (columnTypes.get("back_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'back_date'");
        }

        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        }
        if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
        }

        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
        }
        if (columnTypes.get("source") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
        }

        if (!columnTypes.containsKey("audit_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_date'");
        }
        if (columnTypes.get("audit_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audit_date'");
        }

        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
        }

        if (!columnTypes.containsKey("audit_state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_state'");
        }
        if (columnTypes.get("audit_state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'audit_state'");
        }

        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        }
        if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount'");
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

        // id is the only field with checks beyond its type: it must also be the table's primary
        // key and carry a search index, the two properties initTable gives it.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // getPrimaryKey returns a column position, so this compares positions: the primary key
        // must be the very column named id, not just some INTEGER column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }

        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        }
        if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'groupid'");
        }

        if (!columnTypes.containsKey("b_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'b_id'");
        }
        if (columnTypes.get("b_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'b_id'");
        }

        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // Link checks go three deep: the column must be LINK, the class_UserModel table must
        // exist, and the column's actual link target must have the same schema as that table. A
        // link column aimed at a table with different columns is rejected even if the column type
        // is right.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_9 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_9.getName() + "'");
        }

        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        }
        if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProjectCustomerModel' for field 'customer'");
        }
        if (!transaction.hasTable("class_ProjectCustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProjectCustomerModel' for field 'customer'");
        }
        // Same three-step link check for customer against class_ProjectCustomerModel.
        Table table_10 = transaction.getTable("class_ProjectCustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_10.getName() + "'");
        }

        if (!columnTypes.containsKey("link_customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_customer'");
        }
        if (columnTypes.get("link_customer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_customer'");
        }

        if (!columnTypes.containsKey("link_project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_project'");
        }
        if (columnTypes.get("link_project") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_project'");
        }

        if (!columnTypes.containsKey("link_flow")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow'");
        }
        if (columnTypes.get("link_flow") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_flow'");
        }

        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        }
        if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }

        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        }
        if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }

        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
        }
        if (columnTypes.get("lng") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
        }

        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
        }
        if (columnTypes.get("lat") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
        }

        // LINK_LIST columns are checked like single links except for the expected type, so a plain
        // LINK column named files is rejected here.
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        }
        if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_11 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_11.getName() + "'");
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
        // Pictures are checked against class_PicturesModel the same way files are against
        // class_FilesModel.
        Table table_12 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_12.getName() + "'");
        }

        if (!columnTypes.containsKey("remind1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
        }
        if (columnTypes.get("remind1") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind1'");
        }
        if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind1'");
        }
        // remind1 and project below are single LINK columns checked against class_RemindModel and
        // class_MyProjectDynamicItemTemplete.
        Table table_13 = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(table_13)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + table_13.getName() + "'");
        }

        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        }
        if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectDynamicItemTemplete' for field 'project'");
        }
        if (!transaction.hasTable("class_MyProjectDynamicItemTemplete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectDynamicItemTemplete' for field 'project'");
        }
        Table table_14 = transaction.getTable("class_MyProjectDynamicItemTemplete");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_14)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_14.getName() + "'");
        }

    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_MyReturnMoneyModel";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it; validateTable walks it to
     * fill columnIndices.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the last validateTable call, or null before validateTable has run,
     * since the field has no initializer and is assigned nowhere else.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    private static Map<String,Long> columnIndices;

    /**
     * Holds the field names in the order initTable adds columns, 36 entries to match the count
     * validateTable requires. The static block fills it once at class load and wraps it with
     * Collections.unmodifiableList.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("is_need_audit");
        fieldNameList.add("if_can_audit");
        fieldNameList.add("if_can_edit");
        fieldNameList.add("if_can_back");
        fieldNameList.add("is_complete_data");
        fieldNameList.add("if_can_delete");
        fieldNameList.add("group_can_view");
        fieldNameList.add("create_date");
        fieldNameList.add("created_at");
        fieldNameList.add("note");
        fieldNameList.add("text");
        fieldNameList.add("back_date");
        fieldNameList.add("lastreply");
        fieldNameList.add("source");
        fieldNameList.add("audit_date");
        fieldNameList.add("relation_type");
        fieldNameList.add("audit_state");
        fieldNameList.add("amount");
        fieldNameList.add("apptype");
        fieldNameList.add("comments");
        fieldNameList.add("id");
        fieldNameList.add("groupid");
        fieldNameList.add("b_id");
        fieldNameList.add("user");
        fieldNameList.add("customer");
        fieldNameList.add("link_customer");
        fieldNameList.add("link_project");
        fieldNameList.add("link_flow");
        fieldNameList.add("is_attend");
        fieldNameList.add("is_media");
        fieldNameList.add("lng");
        fieldNameList.add("lat");
        fieldNameList.add("files");
        fieldNameList.add("pictures");
        fieldNameList.add("remind1");
        fieldNameList.add("project");
        FIELD_NAMES = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * With update true and a non-null id in the JSON, an existing row with that id is reused;
     * otherwise a new row is created. Each present key then overwrites its column, and nested
     * user, customer, remind1, project, files and pictures go through their own proxies with the
     * same update flag. Example: {"id":5,"note":null} with update true and row 5 present sets that
     * row's note to "" and leaves every other column as it was. Malformed values raise
     * JSONException.
     */
    public static MyReturnMoneyModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyReturnMoneyModel obj = null;
        if (update) {
            // The lookup searches the primary key column, which initTable set to id. findFirstLong
            // returns -1 when no row holds the value, and the code then falls through to create a
            // new row.
            Table table = realm.getTable(MyReturnMoneyModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // A found row is wrapped in a fresh proxy by assigning realm and row directly,
                    // so no new row is added.
                    obj = new MyReturnMoneyModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new row starts without an id; the JSON id, when present, is written further down
            // by setId.
            obj = realm.createObject(MyReturnMoneyModel.class);
        }
        // Missing or null primitive fields are left unchanged
        if (!json.isNull("is_need_audit")) {
            // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false" in
            // any case, and throws JSONException for anything else.
            obj.setIs_need_audit(json.getBoolean("is_need_audit"));
        }
        if (!json.isNull("if_can_audit")) {
            obj.setIf_can_audit(json.getBoolean("if_can_audit"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_back")) {
            obj.setIf_can_back(json.getBoolean("if_can_back"));
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        // Strings differ from primitives. A missing key leaves the column alone, but an explicit
        // JSON null stores "" instead of being skipped. Example: {"create_date":null} sets
        // create_date to "".
        if (json.has("create_date")) {
            if (json.isNull("create_date")) {
                obj.setCreate_date((String) "");
            } else {
                obj.setCreate_date((String) json.getString("create_date"));
            }
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                obj.setNote((String) "");
            } else {
                obj.setNote((String) json.getString("note"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText((String) "");
            } else {
                obj.setText((String) json.getString("text"));
            }
        }
        if (json.has("back_date")) {
            if (json.isNull("back_date")) {
                obj.setBack_date((String) "");
            } else {
                obj.setBack_date((String) json.getString("back_date"));
            }
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource((String) "");
            } else {
                obj.setSource((String) json.getString("source"));
            }
        }
        if (json.has("audit_date")) {
            if (json.isNull("audit_date")) {
                obj.setAudit_date((String) "");
            } else {
                obj.setAudit_date((String) json.getString("audit_date"));
            }
        }
        if (!json.isNull("relation_type")) {
            // getInt narrows a JSON number to int, so 3.9 is stored as 3.
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("audit_state")) {
            obj.setAudit_state(json.getInt("audit_state"));
        }
        if (!json.isNull("amount")) {
            obj.setAmount(json.getDouble("amount"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (!json.isNull("id")) {
            // For a row found by id this writes the same value back. For a newly created row, this
            // is where the primary key gets filled.
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getLong("groupid"));
        }
        if (!json.isNull("b_id")) {
            obj.setB_id(json.getLong("b_id"));
        }
        // A nested object is built or updated by its own proxy with the same update flag, and the
        // link then points at the result. A null or missing user key leaves the current link in
        // place rather than clearing it.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("customer")) {
            ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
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
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        // A present files array replaces the list: clear() drops the old links, then each element
        // is created or updated and appended in array order. An empty array leaves the list empty,
        // while a missing or null key keeps the old links. getJSONArray throws JSONException if
        // the value is not an array.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        // pictures follows the files rule: clear, then append each built item, and keep the old
        // links on a null or missing key.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // remind1 and project follow the single-link rule of user: set when present, untouched
        // when null or missing.
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        if (!json.isNull("project")) {
            MyProjectDynamicItemTemplete projectObj = MyProjectDynamicItemTempleteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        return obj;
    }

    /**
     * Creates a new row before reading anything and never looks for an existing row with the same
     * id. It then walks the object's keys in stream order, dispatching on each name, and unknown
     * keys are skipped so extra input fields are ignored. IOException comes from the reader.
     */
    public static MyReturnMoneyModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyReturnMoneyModel obj = realm.createObject(MyReturnMoneyModel.class);
        // The reader must sit at the start of a JSON object. This method consumes exactly one
        // object from beginObject to endObject, which lets a parent loop continue at its next key
        // after a nested call.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("is_need_audit")) {
                // A JSON null for a primitive must still be consumed with skipValue, or the next
                // nextName call would meet a value instead of a name. The column keeps its initial
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIs_need_audit(reader.nextBoolean());
                }
            } else if (name.equals("if_can_audit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIf_can_audit(reader.nextBoolean());
                }
            } else if (name.equals("if_can_edit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIf_can_edit(reader.nextBoolean());
                }
            } else if (name.equals("if_can_back")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIf_can_back(reader.nextBoolean());
                }
            } else if (name.equals("is_complete_data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIs_complete_data(reader.nextBoolean());
                }
            } else if (name.equals("if_can_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIf_can_delete(reader.nextBoolean());
                }
            } else if (name.equals("group_can_view")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGroup_can_view(reader.nextBoolean());
                }
            } else if (name.equals("create_date")) {
                // A null string stores "" and then skips the null token so the reader advances.
                // The two calls can run in either order since the setter does not touch the
                // reader.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setCreate_date((String) "");
                    reader.skipValue();
                } else {
                    obj.setCreate_date((String) reader.nextString());
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCreated_at(reader.nextDouble());
                }
            } else if (name.equals("note")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setNote((String) "");
                    reader.skipValue();
                } else {
                    obj.setNote((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText((String) "");
                    reader.skipValue();
                } else {
                    obj.setText((String) reader.nextString());
                }
            } else if (name.equals("back_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBack_date((String) "");
                    reader.skipValue();
                } else {
                    obj.setBack_date((String) reader.nextString());
                }
            } else if (name.equals("lastreply")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLastreply(reader.nextDouble());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource((String) "");
                    reader.skipValue();
                } else {
                    obj.setSource((String) reader.nextString());
                }
            } else if (name.equals("audit_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAudit_date((String) "");
                    reader.skipValue();
                } else {
                    obj.setAudit_date((String) reader.nextString());
                }
            } else if (name.equals("relation_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // JsonReader.nextInt throws NumberFormatException when the number has a
                    // fraction or does not fit an int, for example 3.5. The JSONObject path
                    // narrows such a value instead.
                    obj.setRelation_type(reader.nextInt());
                }
            } else if (name.equals("audit_state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAudit_state(reader.nextInt());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAmount(reader.nextDouble());
                }
            } else if (name.equals("apptype")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setApptype(reader.nextInt());
                }
            } else if (name.equals("comments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setComments(reader.nextInt());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextLong has the same exactness rule for id: a value with a fraction or out
                    // of long range throws instead of being stored.
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("groupid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGroupid(reader.nextLong());
                }
            } else if (name.equals("b_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setB_id(reader.nextLong());
                }
            } else if (name.equals("user")) {
                // A non-null nested object is read from the same reader by the UserModel proxy and
                // then linked. A null only advances past the token and leaves the link as created.
                if (reader.peek() != JsonToken.NULL) {
                    UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUser(userObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("customer")) {
                if (reader.peek() != JsonToken.NULL) {
                    // customer, remind1 and project use the same read-then-link step with their
                    // own proxies.
                    ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCustomer(customerObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("link_customer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLink_customer(reader.nextBoolean());
                }
            } else if (name.equals("link_project")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLink_project(reader.nextBoolean());
                }
            } else if (name.equals("link_flow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLink_flow(reader.nextBoolean());
                }
            } else if (name.equals("is_attend")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIs_attend(reader.nextBoolean());
                }
            } else if (name.equals("is_media")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIs_media(reader.nextInt());
                }
            } else if (name.equals("lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLng(reader.nextDouble());
                }
            } else if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLat(reader.nextDouble());
                }
            } else if (name.equals("files")) {
                // Each array element is read and appended in order, and beginArray and endArray
                // bracket the loop so the reader ends just past the array. The list is only
                // appended to here, never cleared.
                if (reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getFiles().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("pictures")) {
                // pictures are read and appended the same way as files.
                if (reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPictures().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("remind1")) {
                if (reader.peek() != JsonToken.NULL) {
                    RemindModel remind1Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setRemind1(remind1Obj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("project")) {
                if (reader.peek() != JsonToken.NULL) {
                    MyProjectDynamicItemTemplete projectObj = MyProjectDynamicItemTempleteRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setProject(projectObj);
                } else {
                    reader.skipValue();
                }
            } else {
                // Keys not matched above, including names that differ only in letter case, are
                // skipped along with their whole value, nested content included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an array or parent object can continue.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm at the same path. Otherwise,
     * with update true and a row holding the same id, update overwrites that row; with no such
     * row, or with update false, copy makes a new one. cache maps each source object to its
     * managed proxy for the whole operation. Example: update true with id 7 goes to update if row
     * 7 exists and to copy if it does not.
     */
    public static MyReturnMoneyModel copyOrUpdate(Realm realm, MyReturnMoneyModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Paths are compared rather than Realm instances, so two handles on the same file count as
        // the same Realm. An object whose realm is null always goes on to the copy logic.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyReturnMoneyModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyReturnMoneyModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new MyReturnMoneyModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The found row enters cache before update runs, so related objects that refer
                // back to this source object resolve to this row instead of being copied again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching id the request falls back to copy, which still receives the
                // original update flag for related objects.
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
     * Creates a row keyed by newObject's id and writes every field from newObject, storing "" for
     * null strings. Related objects are reused from cache when present; otherwise they go through
     * their own copyOrUpdate with the same update flag. Null single links and null lists are
     * skipped, leaving the new row's columns as created.
     */
    public static MyReturnMoneyModel copy(Realm realm, MyReturnMoneyModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        MyReturnMoneyModel realmObject = realm.createObject(MyReturnMoneyModel.class, newObject.getId());
        // The cache entry is added before any related object is copied, so a cycle leading back to
        // newObject finds this row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIs_need_audit(newObject.is_need_audit());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        // A source with create_date null stores "" here, so reading it back gives "" rather than
        // null.
        realmObject.setCreate_date(newObject.getCreate_date() != null ? newObject.getCreate_date() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setBack_date(newObject.getBack_date() != null ? newObject.getBack_date() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setAudit_date(newObject.getAudit_date() != null ? newObject.getAudit_date() : "");
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setAudit_state(newObject.getAudit_state());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        // createObject already received this id; the value written here is the same.
        realmObject.setId(newObject.getId());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setB_id(newObject.getB_id());
        // For each related single object, a cache hit reuses the row already made for that source
        // object during this operation. A miss hands the object to its own copyOrUpdate.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        // customer, remind1 and project below use the same cache-then-copyOrUpdate step.
        ProjectCustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            ProjectCustomerModel cachecustomer = (ProjectCustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(ProjectCustomerModelRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }
        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setLink_project(newObject.isLink_project());
        realmObject.setLink_flow(newObject.isLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        // Files are appended in source order onto the new row's link list, reusing cached rows
        // where the source item has one.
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
        // pictures are appended the same way, each item checked against cache first.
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
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, update, cache));
            }
        }
        MyProjectDynamicItemTemplete projectObj = newObject.getProject();
        if (projectObj != null) {
            MyProjectDynamicItemTemplete cacheproject = (MyProjectDynamicItemTemplete) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(MyProjectDynamicItemTempleteRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites a row found by id with every field of newObject except id, which already matches.
     * Unlike copy, a null single link clears the column and the file and picture lists are emptied
     * before refilling, so none of the row's old links survive. Related objects go through
     * copyOrUpdate with update fixed to true.
     */
    static MyReturnMoneyModel update(Realm realm, MyReturnMoneyModel realmObject, MyReturnMoneyModel newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setIs_need_audit(newObject.is_need_audit());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setCreate_date(newObject.getCreate_date() != null ? newObject.getCreate_date() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setBack_date(newObject.getBack_date() != null ? newObject.getBack_date() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setAudit_date(newObject.getAudit_date() != null ? newObject.getAudit_date() : "");
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setAudit_state(newObject.getAudit_state());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        // id is not written here: the row was found by this value and it is the primary key.
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setB_id(newObject.getB_id());
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null related object clears the link, whereas copy leaves the column as created.
            realmObject.setUser(null);
        }
        ProjectCustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            ProjectCustomerModel cachecustomer = (ProjectCustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(ProjectCustomerModelRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            // Clearing customer on null keeps the row in line with newObject, the same as user
            // above.
            realmObject.setCustomer(null);
        }
        realmObject.setLink_customer(newObject.isLink_customer());
        realmObject.setLink_project(newObject.isLink_project());
        realmObject.setLink_flow(newObject.isLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // The list is cleared before the null check, so a null source list leaves the row with no
        // files instead of the old ones. Example: old [A, B] with source [C] gives [C], and source
        // null gives [].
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
        // Pictures are cleared and refilled under the same rule as files.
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
            // A null remind1 or project in newObject clears the matching link.
            realmObject.setRemind1(null);
        }
        MyProjectDynamicItemTemplete projectObj = newObject.getProject();
        if (projectObj != null) {
            MyProjectDynamicItemTemplete cacheproject = (MyProjectDynamicItemTemplete) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(MyProjectDynamicItemTempleteRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        } else {
            realmObject.setProject(null);
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when isValid() is false. Otherwise it lists each field as
     * {name:value} in FIELD_NAMES order, comma separated and wrapped in MyReturnMoneyModel = [ ].
     * Linked objects show only their type name or null, and lists only their size, so the output
     * never follows a link and cannot loop on a cycle.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyReturnMoneyModel = [");
        stringBuilder.append("{is_need_audit:");
        stringBuilder.append(is_need_audit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_audit:");
        stringBuilder.append(isIf_can_audit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(isIf_can_edit());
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
        stringBuilder.append("{create_date:");
        stringBuilder.append(getCreate_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(getNote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{back_date:");
        stringBuilder.append(getBack_date());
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
        stringBuilder.append("{audit_date:");
        stringBuilder.append(getAudit_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_state:");
        stringBuilder.append(getAudit_state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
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
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{b_id:");
        stringBuilder.append(getB_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only whether a user is linked is shown; the linked object's own toString is never
        // called.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "ProjectCustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_customer:");
        stringBuilder.append(isLink_customer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_project:");
        stringBuilder.append(isLink_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow:");
        stringBuilder.append(isLink_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(is_attend());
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
        // Lists print as their element type with a count. Example: two linked files give
        // {files:RealmList<FilesModel>[2]}.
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
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "MyProjectDynamicItemTemplete" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * two proxies for one row hash alike. The long index folds to int by xor with its upper 32
     * bits. Example: index 5 gives (int)(5 ^ 0) = 5, and 2^32 + 5 gives (int)((2^32 + 5) ^ 1) = 4.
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
     * Two proxies are equal when they reach the same row: same Realm path, same table name and
     * same row index. getClass must match exactly, so a plain MyReturnMoneyModel is never equal to
     * a proxy, even with identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyReturnMoneyModelRealmProxy aMyReturnMoneyModel = (MyReturnMoneyModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyReturnMoneyModel.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and one null path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyReturnMoneyModel.row.getTable().getName();
        // Table names are compared with the same null rule as paths, so equal row indices in
        // different tables do not match.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after differing files and tables are already ruled out.
        if (row.getIndex() != aMyReturnMoneyModel.row.getIndex()) return false;

        return true;
    }

}
