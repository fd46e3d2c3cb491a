/*
 * Maps MyProjectExpenseModel objects onto rows of the class_MyProjectExpenseModel table in a Realm
 * database. Static code either creates that table (initTable) or checks an existing one and caches
 * its column indices (validateTable). The instance accessors then read and write the bound row
 * through those cached indices: scalar values are stored directly, and related objects are stored
 * as links or link lists into other proxies' tables. Objects enter the Realm from a parsed
 * JSONObject, from a streamed JsonReader, or by copyOrUpdate, copy and update, which share one
 * identity cache. equals and hashCode compare the Realm path, the table name and the row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicItemTemplete;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseAuditModel;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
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
 * Each instance is bound to one row through the inherited realm and row fields, which the creating
 * code in this class assigns. Every overridden accessor works on that row rather than on the model
 * class's own Java fields, so a value passed to a setter is written to the row at once.
 */
public class MyProjectExpenseModelRealmProxy extends MyProjectExpenseModel implements RealmObjectProxy {

    /**
     * Column positions, one per table column. They are static, so all proxies of this class share
     * them. They stay 0, the Java default, until validateTable fills them in, so validateTable
     * must run before any accessor; otherwise every accessor would address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_FEEAPPLY_ID;
    private static long INDEX_GROUPID;
    private static long INDEX_LINK_AFR;
    private static long INDEX_STATE;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_CURRENT_LEVEL;
    private static long INDEX_IS_HAVE_TARGET;
    private static long INDEX_APPTYPE;
    private static long INDEX_COMMENTS;
    private static long INDEX_CAN_USE_AMOUNT;
    private static long INDEX_IF_CAN_TO_AFR;
    private static long INDEX_IF_CAN_AUDIT;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_CAN_VIEW_AMOUNT;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_AUDITOR_EDIT;
    private static long INDEX_IF_CAN_TO_TASK;
    private static long INDEX_IF_CAN_BACK;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_FEE_TIP;
    private static long INDEX_FEEAPPLY_DEPT;
    private static long INDEX_END_DATE;
    private static long INDEX_CREATED_AT;
    private static long INDEX_FEEAPPLY_AMOUNT;
    private static long INDEX_AFR_AMOUNT;
    private static long INDEX_TEXT;
    private static long INDEX_LASTREPLY;
    private static long INDEX_SOURCE;
    private static long INDEX_LINKED_TASK;
    private static long INDEX_START_DATE;
    private static long INDEX_USER;
    private static long INDEX_PROJECT;
    private static long INDEX_CUSTOMER;
    private static long INDEX_AUDIT_ENTRYS;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_LNG;
    private static long INDEX_LAT;
    private static long INDEX_FILES;
    private static long INDEX_PICTURES;
    private static long INDEX_REMIND1;
    private static long INDEX_LINK_FEEAPPLY;
    private static long INDEX_LINK_TASK;
    /**
     * Name-to-column map that validateTable builds from the live table. It is null until then, and
     * getColumnIndices returns this same map object.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The 51 persisted field names, in the order initTable adds the columns. validateTable expects
     * exactly this many columns and looks each one up by name.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Filled once when the class loads and then wrapped read-only, so callers of getFieldNames
        // cannot add or remove names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("feeapply_id");
        fieldNames.add("groupid");
        fieldNames.add("link_afr");
        fieldNames.add("state");
        fieldNames.add("relation_type");
        fieldNames.add("is_media");
        fieldNames.add("current_level");
        fieldNames.add("is_have_target");
        fieldNames.add("apptype");
        fieldNames.add("comments");
        fieldNames.add("can_use_amount");
        fieldNames.add("if_can_to_afr");
        fieldNames.add("if_can_audit");
        fieldNames.add("if_can_restart");
        fieldNames.add("can_view_amount");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_auditor_edit");
        fieldNames.add("if_can_to_task");
        fieldNames.add("if_can_back");
        fieldNames.add("is_complete_data");
        fieldNames.add("if_can_delete");
        fieldNames.add("group_can_view");
        fieldNames.add("fee_tip");
        fieldNames.add("feeapply_dept");
        fieldNames.add("end_date");
        fieldNames.add("created_at");
        fieldNames.add("feeapply_amount");
        fieldNames.add("afr_amount");
        fieldNames.add("text");
        fieldNames.add("lastreply");
        fieldNames.add("source");
        fieldNames.add("linked_task");
        fieldNames.add("start_date");
        fieldNames.add("user");
        fieldNames.add("project");
        fieldNames.add("customer");
        fieldNames.add("audit_entrys");
        fieldNames.add("link_customer");
        fieldNames.add("link_project");
        fieldNames.add("link_flow");
        fieldNames.add("is_attend");
        fieldNames.add("lng");
        fieldNames.add("lat");
        fieldNames.add("files");
        fieldNames.add("pictures");
        fieldNames.add("remind1");
        fieldNames.add("link_feeapply");
        fieldNames.add("link_task");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Scalar getters all follow one pattern: check the Realm, then read the cell of this row at
     * the cached column index. id is the primary key column set up in initTable.
     */
    @Override
    public long getId() {
        // The Realm is checked before the row is touched, so an unusable Realm fails at this call
        // rather than partway through the read.
        realm.checkIfValid();
        return (long) row.getLong(INDEX_ID);
    }

    /**
     * Writes the primary key cell directly. copy and the JSON importers call this after the row
     * exists. update never rewrites id, because it found the row by that id.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public long getFeeapply_id() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_FEEAPPLY_ID);
    }

    @Override
    public void setFeeapply_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_FEEAPPLY_ID, (long) value);
    }

    @Override
    public long getGroupid() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_GROUPID);
    }

    @Override
    public void setGroupid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_GROUPID, (long) value);
    }

    /**
     * Boolean columns map one-to-one to Java booleans, so the cast does no conversion.
     */
    @Override
    public boolean getLink_afr() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_AFR);
    }

    @Override
    public void setLink_afr(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_AFR, value);
    }

    /**
     * int fields live in INTEGER columns, which hold 64-bit values. The (int) cast keeps only the
     * low 32 bits, so a stored 4294967297 would read back as 1.
     */
    @Override
    public int getState() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_STATE);
    }

    /**
     * Widening to long loses nothing, so any int written here reads back unchanged through
     * getState.
     */
    @Override
    public void setState(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_STATE, (long) value);
    }

    @Override
    public int getRelation_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_RELATION_TYPE);
    }

    @Override
    public void setRelation_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RELATION_TYPE, (long) value);
    }

    @Override
    public int getIs_media() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_MEDIA);
    }

    @Override
    public void setIs_media(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_MEDIA, (long) value);
    }

    @Override
    public int getCurrent_level() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CURRENT_LEVEL);
    }

    @Override
    public void setCurrent_level(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CURRENT_LEVEL, (long) value);
    }

    @Override
    public int getIs_have_target() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_HAVE_TARGET);
    }

    @Override
    public void setIs_have_target(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_HAVE_TARGET, (long) value);
    }

    @Override
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    @Override
    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, (long) value);
    }

    @Override
    public int getComments() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COMMENTS);
    }

    @Override
    public void setComments(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COMMENTS, (long) value);
    }

    @Override
    public int getCan_use_amount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CAN_USE_AMOUNT);
    }

    @Override
    public void setCan_use_amount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CAN_USE_AMOUNT, (long) value);
    }

    @Override
    public boolean getIf_can_to_afr() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_TO_AFR);
    }

    @Override
    public void setIf_can_to_afr(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TO_AFR, value);
    }

    /**
     * Some boolean getters use an is prefix and others a get prefix. Which column is read depends
     * only on the index constant, here INDEX_IF_CAN_AUDIT, not on the method name.
     */
    @Override
    public boolean isIf_can_audit() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_AUDIT);
    }

    @Override
    public void setIf_can_audit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDIT, value);
    }

    @Override
    public boolean isIf_can_restart() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_RESTART);
    }

    @Override
    public void setIf_can_restart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESTART, value);
    }

    @Override
    public boolean getCan_view_amount() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_CAN_VIEW_AMOUNT);
    }

    @Override
    public void setCan_view_amount(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_CAN_VIEW_AMOUNT, value);
    }

    @Override
    public boolean isIf_can_urge() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_URGE);
    }

    @Override
    public void setIf_can_urge(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_URGE, value);
    }

    @Override
    public boolean getIf_can_edit() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_EDIT);
    }

    @Override
    public void setIf_can_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EDIT, value);
    }

    @Override
    public boolean getIf_can_transfer() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_TRANSFER);
    }

    @Override
    public void setIf_can_transfer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TRANSFER, value);
    }

    @Override
    public boolean isIf_can_auditor_edit() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_AUDITOR_EDIT);
    }

    @Override
    public void setIf_can_auditor_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDITOR_EDIT, value);
    }

    @Override
    public boolean getIf_can_to_task() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_TO_TASK);
    }

    @Override
    public void setIf_can_to_task(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TO_TASK, value);
    }

    @Override
    public boolean getIf_can_back() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_BACK);
    }

    @Override
    public void setIf_can_back(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_BACK, value);
    }

    /**
     * Reads the is_complete_data column. copy, update and toString all call this exact method name
     * when they read the field.
     */
    @Override
    public boolean is_complete_data() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_COMPLETE_DATA);
    }

    @Override
    public void setIs_complete_data(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_COMPLETE_DATA, value);
    }

    @Override
    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

    @Override
    public boolean getGroup_can_view() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    /**
     * String cells are returned as stored. The JSON importers, copy and update replace a null
     * source value with "" before calling the setter, so those paths never pass null to it.
     */
    @Override
    public String getFee_tip() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_FEE_TIP);
    }

    /**
     * Writes the argument straight to the cell. Callers inside this class substitute "" for null
     * before calling.
     */
    @Override
    public void setFee_tip(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEE_TIP, value);
    }

    @Override
    public String getFeeapply_dept() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_FEEAPPLY_DEPT);
    }

    @Override
    public void setFeeapply_dept(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEAPPLY_DEPT, value);
    }

    /**
     * end_date is kept in a DOUBLE column, so values round-trip exactly as Java doubles and the
     * casts are no-ops.
     */
    @Override
    public double getEnd_date() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_END_DATE);
    }

    @Override
    public void setEnd_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_END_DATE, (double) value);
    }

    @Override
    public double getCreated_at() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, (double) value);
    }

    @Override
    public String getFeeapply_amount() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_FEEAPPLY_AMOUNT);
    }

    @Override
    public void setFeeapply_amount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEAPPLY_AMOUNT, value);
    }

    @Override
    public String getAfr_amount() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_AFR_AMOUNT);
    }

    @Override
    public void setAfr_amount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AFR_AMOUNT, value);
    }

    @Override
    public String getText() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_TEXT);
    }

    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    @Override
    public double getLastreply() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LASTREPLY);
    }

    @Override
    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, (double) value);
    }

    @Override
    public String getSource() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_SOURCE);
    }

    @Override
    public void setSource(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SOURCE, value);
    }

    @Override
    public String getLinked_task() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_LINKED_TASK);
    }

    @Override
    public void setLinked_task(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINKED_TASK, value);
    }

    /**
     * start_date is a STRING column, unlike end_date and created_at, so it is read and written as
     * text.
     */
    @Override
    public String getStart_date() {
        realm.checkIfValid();
        return (String) row.getString(INDEX_START_DATE);
    }

    @Override
    public void setStart_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_START_DATE, value);
    }

    /**
     * A LINK column holds either nothing or the index of one row in class_UserModel. isNullLink
     * tells the two cases apart; otherwise realm.get wraps the row index from getLink as a
     * UserModel object.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Passing null clears the link. Otherwise only the argument's row index is stored, so the
     * argument must already be backed by a row of class_UserModel in this Realm. copy and update
     * ensure this by first sending related objects through copyOrUpdate.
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
     * Same null-link handling as getUser, resolved against the class_MyProjectDynamicItemTemplete
     * table.
     */
    @Override
    public MyProjectDynamicItemTemplete getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(MyProjectDynamicItemTemplete.class, row.getLink(INDEX_PROJECT));
    }

    /**
     * Null clears the link. Any other argument must already own a row in this Realm, because only
     * its row index is stored.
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
     * Returns null for an empty link; otherwise wraps the linked row of
     * class_ProjectCustomerModel.
     */
    @Override
    public ProjectCustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(ProjectCustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Same rule as setUser: null clears the link, and a non-null argument must already be a
     * managed row.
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
     * Returns a fresh RealmList wrapper over the row's LinkView on every call. The wrapper reads
     * and writes the stored link list directly, so the adds made by the JSON importers and by copy
     * change the database rather than a local list.
     */
    @Override
    public RealmList<MyProjectExpenseAuditModel> getAudit_entrys() {
        return new RealmList<MyProjectExpenseAuditModel>(MyProjectExpenseAuditModel.class, row.getLinkList(INDEX_AUDIT_ENTRYS), realm);
    }

    /**
     * A null argument leaves the stored links untouched. Any other list clears them and adds each
     * element's row index in order, so duplicates are kept. Every element must already have a row
     * in class_MyProjectExpenseAuditModel.
     */
    @Override
    public void setAudit_entrys(RealmList<MyProjectExpenseAuditModel> value) {
        LinkView links = row.getLinkList(INDEX_AUDIT_ENTRYS);
        if (value != null) {
            links.clear();
            // Each element is read through its inherited row field, so each one needs a row before
            // it can be added here.
            for (RealmObject _realmObject : value) {
                links.add(_realmObject.row.getIndex());
            }
        }
    }

    @Override
    public boolean getLink_customer() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_CUSTOMER);
    }

    @Override
    public void setLink_customer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_CUSTOMER, value);
    }

    @Override
    public boolean isLink_project() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_PROJECT);
    }

    @Override
    public void setLink_project(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_PROJECT, value);
    }

    @Override
    public boolean getLink_flow() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_FLOW);
    }

    @Override
    public void setLink_flow(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FLOW, value);
    }

    @Override
    public boolean is_attend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_IS_ATTEND);
    }

    @Override
    public void setIs_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_ATTEND, value);
    }

    /**
     * lng is a DOUBLE column. Like lat, it is copied, parsed and printed the same way as the other
     * double fields.
     */
    @Override
    public double getLng() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LNG);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, (double) value);
    }

    @Override
    public double getLat() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_LAT);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, (double) value);
    }

    /**
     * Works like getAudit_entrys: a live wrapper over the files link list, rebuilt on each call.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Same rule as setAudit_entrys: null keeps the current links, and any list replaces them in
     * order.
     */
    @Override
    public void setFiles(RealmList<FilesModel> value) {
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value != null) {
            links.clear();
            for (RealmObject _realmObject : value) {
                links.add(_realmObject.row.getIndex());
            }
        }
    }

    /**
     * Live wrapper over the pictures link list. Each call builds a new wrapper over the same
     * stored list.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Null keeps the stored pictures. A non-null list replaces them with its elements' row
     * indices, in order.
     */
    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value != null) {
            links.clear();
            for (RealmObject _realmObject : value) {
                links.add(_realmObject.row.getIndex());
            }
        }
    }

    /**
     * remind1 is a single link, like user. An empty link gives null; otherwise the target row is
     * wrapped as a RemindModel.
     */
    @Override
    public RemindModel getRemind1() {
        if (row.isNullLink(INDEX_REMIND1)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    /**
     * Null clears the reminder link. Otherwise the argument's row index in class_RemindModel is
     * stored.
     */
    @Override
    public void setRemind1(RemindModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_REMIND1);
            return;
        }
        row.setLink(INDEX_REMIND1, value.row.getIndex());
    }

    @Override
    public boolean getLink_feeapply() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_FEEAPPLY);
    }

    @Override
    public void setLink_feeapply(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FEEAPPLY, value);
    }

    @Override
    public boolean getLink_task() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_LINK_TASK);
    }

    @Override
    public void setLink_task(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_TASK, value);
    }

    /**
     * Creates and fills the table only when the transaction does not have it yet. On an existing
     * file it changes nothing and just returns the table. Columns are added in FIELD_NAMES order.
     * The target table of each link column is set up first, which is why other proxies' initTable
     * methods are called from inside this one.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // hasTable is checked before getTable because getTable, as used on the next line, also
        // yields a table that did not exist. Checking first keeps an existing table from getting a
        // second set of columns.
        if (!transaction.hasTable("class_MyProjectExpenseModel")) {
            table = transaction.getTable("class_MyProjectExpenseModel");
            // The column kind decides the accessor mapping: INTEGER backs both long and int
            // fields, while BOOLEAN, STRING and DOUBLE map directly.
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "feeapply_id");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.BOOLEAN, "link_afr");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "current_level");
            table.addColumn(ColumnType.INTEGER, "is_have_target");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "can_use_amount");
            table.addColumn(ColumnType.BOOLEAN, "if_can_to_afr");
            table.addColumn(ColumnType.BOOLEAN, "if_can_audit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "can_view_amount");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_auditor_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_to_task");
            table.addColumn(ColumnType.BOOLEAN, "if_can_back");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.STRING, "fee_tip");
            table.addColumn(ColumnType.STRING, "feeapply_dept");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.STRING, "feeapply_amount");
            table.addColumn(ColumnType.STRING, "afr_amount");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.STRING, "linked_task");
            table.addColumn(ColumnType.STRING, "start_date");
            // The target table must exist with its own columns before a link to it is added.
            // Calling UserModelRealmProxy.initTable here makes sure of that, instead of relying on
            // getTable to supply the table.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            // A LINK column stores at most one row index into class_UserModel; getUser reads it
            // back.
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_MyProjectDynamicItemTemplete")) {
                MyProjectDynamicItemTempleteRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_MyProjectDynamicItemTemplete"));
            if (!transaction.hasTable("class_ProjectCustomerModel")) {
                ProjectCustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_ProjectCustomerModel"));
            if (!transaction.hasTable("class_MyProjectExpenseAuditModel")) {
                MyProjectExpenseAuditModelRealmProxy.initTable(transaction);
            }
            // A LINK_LIST column holds an ordered list of row indices into its target table, which
            // getAudit_entrys exposes as a RealmList. The files and pictures columns below work
            // the same way.
            table.addColumnLink(ColumnType.LINK_LIST, "audit_entrys", transaction.getTable("class_MyProjectExpenseAuditModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "link_project");
            table.addColumn(ColumnType.BOOLEAN, "link_flow");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.DOUBLE, "lat");
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_feeapply");
            table.addColumn(ColumnType.BOOLEAN, "link_task");
            // id gets a search index and is then named as the primary key. validateTable later
            // rejects a table that lacks either one.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        } else {
            // An existing table is returned without any checks; schema checking is left to
            // validateTable.
            table = transaction.getTable("class_MyProjectExpenseModel");
        }
        return table;
    }

    /**
     * Checks an existing table against this class and, as a side effect, fills columnIndices and
     * every INDEX_ field. At the first mismatch it throws RealmMigrationNeededException carrying
     * the Realm file path. Mismatches are: the table is absent, the column count is wrong, a name
     * is absent, a column type is wrong, id lacks the primary key or search index, or a link
     * column's target differs from the expected class table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyProjectExpenseModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyProjectExpenseModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyProjectExpenseModel");
        // Exactly 51 columns are required, one per FIELD_NAMES entry. An extra column fails here
        // just as a lacking one does; for example, 52 columns gives "expected 51 but was 52".
        if (table.getColumnCount() != 51) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 51 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map by column position. This depends on the count check above,
        // since positions 0 to 50 are only known to exist once the table has 51 columns.
        for (long i = 0; i < 51; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Each call builds a new map, so validating again after a schema change leaves no stale
        // entries from the earlier call.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            // getColumnIndex returns -1 for an unknown name, which becomes a migration error that
            // names the field.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyProjectExpenseModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are looked up by name, not position, so the accessors keep working
        // even if the columns sit in a different order from the one initTable used.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_FEEAPPLY_ID = table.getColumnIndex("feeapply_id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_LINK_AFR = table.getColumnIndex("link_afr");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_CURRENT_LEVEL = table.getColumnIndex("current_level");
        INDEX_IS_HAVE_TARGET = table.getColumnIndex("is_have_target");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_CAN_USE_AMOUNT = table.getColumnIndex("can_use_amount");
        INDEX_IF_CAN_TO_AFR = table.getColumnIndex("if_can_to_afr");
        INDEX_IF_CAN_AUDIT = table.getColumnIndex("if_can_audit");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_CAN_VIEW_AMOUNT = table.getColumnIndex("can_view_amount");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_AUDITOR_EDIT = table.getColumnIndex("if_can_auditor_edit");
        INDEX_IF_CAN_TO_TASK = table.getColumnIndex("if_can_to_task");
        INDEX_IF_CAN_BACK = table.getColumnIndex("if_can_back");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_FEE_TIP = table.getColumnIndex("fee_tip");
        INDEX_FEEAPPLY_DEPT = table.getColumnIndex("feeapply_dept");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_FEEAPPLY_AMOUNT = table.getColumnIndex("feeapply_amount");
        INDEX_AFR_AMOUNT = table.getColumnIndex("afr_amount");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_LINKED_TASK = table.getColumnIndex("linked_task");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_PROJECT = table.getColumnIndex("project");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_AUDIT_ENTRYS = table.getColumnIndex("audit_entrys");
        INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
        INDEX_LINK_PROJECT = table.getColumnIndex("link_project");
        INDEX_LINK_FLOW = table.getColumnIndex("link_flow");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_REMIND1 = table.getColumnIndex("remind1");
        INDEX_LINK_FEEAPPLY = table.getColumnIndex("link_feeapply");
        INDEX_LINK_TASK = table.getColumnIndex("link_task");
        // From here on, each field is checked for presence and column type. The message names the
        // Java type the model expects. For example, an int field such as state needs INTEGER, and
        // a double such as end_date needs DOUBLE.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // getPrimaryKey returns a column index, so this check passes only when id itself is the
        // key column. copyOrUpdate and createOrUpdateUsingJsonObject rely on that when they look
        // rows up by id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // id must also have a search index. findFirstLong on this column is the lookup that both
        // update paths use.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("feeapply_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_id'");
        } else if (columnTypes.get("feeapply_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'feeapply_id'");
        }
        if (!columnTypes.containsKey("groupid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
        } else if (columnTypes.get("groupid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'groupid'");
        }
        if (!columnTypes.containsKey("link_afr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_afr'");
        } else if (columnTypes.get("link_afr") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_afr'");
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
        if (!columnTypes.containsKey("is_have_target")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_have_target'");
        } else if (columnTypes.get("is_have_target") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_have_target'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        } else if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        } else if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("can_use_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_use_amount'");
        } else if (columnTypes.get("can_use_amount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'can_use_amount'");
        }
        if (!columnTypes.containsKey("if_can_to_afr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_to_afr'");
        } else if (columnTypes.get("if_can_to_afr") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_to_afr'");
        }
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
        if (!columnTypes.containsKey("can_view_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'can_view_amount'");
        } else if (columnTypes.get("can_view_amount") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'can_view_amount'");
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
        if (!columnTypes.containsKey("fee_tip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fee_tip'");
        } else if (columnTypes.get("fee_tip") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fee_tip'");
        }
        if (!columnTypes.containsKey("feeapply_dept")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_dept'");
        } else if (columnTypes.get("feeapply_dept") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeapply_dept'");
        }
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        } else if (columnTypes.get("end_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'end_date'");
        }
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("feeapply_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_amount'");
        } else if (columnTypes.get("feeapply_amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeapply_amount'");
        }
        if (!columnTypes.containsKey("afr_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'afr_amount'");
        } else if (columnTypes.get("afr_amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'afr_amount'");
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
        // Link fields get two extra checks. The target class table must exist in the Realm, and,
        // below, the column's link target must have the same schema as that table.
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        } else if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        // The class table is fetched separately, so the user column's actual link target can be
        // compared with the table that getUser resolves links in.
        Table table_11 = transaction.getTable("class_UserModel");
        // hasSameSchema compares the column's link target with class_UserModel. The error message
        // gives the link target's name first and the class table's name second.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        } else if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectDynamicItemTemplete' for field 'project'");
        } else if (!transaction.hasTable("class_MyProjectDynamicItemTemplete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectDynamicItemTemplete' for field 'project'");
        }
        Table table_12 = transaction.getTable("class_MyProjectDynamicItemTemplete");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        } else if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProjectCustomerModel' for field 'customer'");
        } else if (!transaction.hasTable("class_ProjectCustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProjectCustomerModel' for field 'customer'");
        }
        Table table_13 = transaction.getTable("class_ProjectCustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_13)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_13.getName() + "'");
        }
        // LINK_LIST columns are checked the same way: audit_entrys must be a link list whose
        // target matches class_MyProjectExpenseAuditModel.
        if (!columnTypes.containsKey("audit_entrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_entrys'");
        } else if (columnTypes.get("audit_entrys") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectExpenseAuditModel' for field 'audit_entrys'");
        } else if (!transaction.hasTable("class_MyProjectExpenseAuditModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectExpenseAuditModel' for field 'audit_entrys'");
        }
        Table table_14 = transaction.getTable("class_MyProjectExpenseAuditModel");
        if (!table.getLinkTarget(INDEX_AUDIT_ENTRYS).hasSameSchema(table_14)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audit_entrys': '" + table.getLinkTarget(INDEX_AUDIT_ENTRYS).getName() + "' expected - was '" + table_14.getName() + "'");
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
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        } else if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        } else if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_15 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_15)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_15.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        } else if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
        } else if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table table_16 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_16)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_16.getName() + "'");
        }
        if (!columnTypes.containsKey("remind1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
        } else if (columnTypes.get("remind1") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind1'");
        } else if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind1'");
        }
        Table table_17 = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(table_17)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + table_17.getName() + "'");
        }
        if (!columnTypes.containsKey("link_feeapply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_feeapply'");
        } else if (columnTypes.get("link_feeapply") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_feeapply'");
        }
        if (!columnTypes.containsKey("link_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_task'");
        } else if (columnTypes.get("link_task") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_task'");
        }
    }

    /**
     * Fixed table name. initTable and validateTable spell the same string out in full rather than
     * calling this method.
     */
    public static String getTableName() {
        return "class_MyProjectExpenseModel";
    }

    /**
     * Returns the shared read-only list, so every caller gets the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the most recent validateTable call, or null before the first one.
     * It is the map itself, not a copy.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Imports one JSON object into a managed object. If update is set and the JSON has a non-null
     * id that matches a row, that row is reused; otherwise a new object is created. Each field is
     * then written only if its key carries a value. Nested objects and arrays are imported
     * recursively through the related proxies with the same update flag, so one call can create or
     * refresh a whole object graph. A JSONException from a wrongly typed value reaches the caller.
     */
    @SuppressWarnings("cast")
    public static MyProjectExpenseModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        MyProjectExpenseModel obj = null;
        if (update) {
            Table table = realm.getTable(MyProjectExpenseModel.class);
            // The key column index is read from the table itself, and validateTable has checked
            // that it is id.
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong searches the key column for the JSON id and returns -1 when no row
                // holds it. For example, id 42 with no row 42 falls through to creating a new
                // object.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // The proxy is bound to the found row by hand. Both realm and row must be set
                    // before any setter below runs, since every setter goes through them.
                    obj = new MyProjectExpenseModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is null or absent, or when no row matched.
        if (obj == null) {
            obj = realm.createObject(MyProjectExpenseModel.class);
        }
        // org.json's isNull is true both for an absent key and for an explicit null, so either one
        // leaves the field unchanged. For a reused row, the value written is the same id the row
        // was found by.
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("feeapply_id")) {
            obj.setFeeapply_id((long) json.getLong("feeapply_id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid((long) json.getLong("groupid"));
        }
        if (!json.isNull("link_afr")) {
            obj.setLink_afr((boolean) json.getBoolean("link_afr"));
        }
        // getInt accepts a JSON number or a numeric string. A fractional number such as 2.9 is
        // truncated to 2 before it is stored.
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
        if (!json.isNull("is_have_target")) {
            obj.setIs_have_target((int) json.getInt("is_have_target"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype((int) json.getInt("apptype"));
        }
        if (!json.isNull("comments")) {
            obj.setComments((int) json.getInt("comments"));
        }
        if (!json.isNull("can_use_amount")) {
            obj.setCan_use_amount((int) json.getInt("can_use_amount"));
        }
        if (!json.isNull("if_can_to_afr")) {
            obj.setIf_can_to_afr((boolean) json.getBoolean("if_can_to_afr"));
        }
        if (!json.isNull("if_can_audit")) {
            obj.setIf_can_audit((boolean) json.getBoolean("if_can_audit"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart((boolean) json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("can_view_amount")) {
            obj.setCan_view_amount((boolean) json.getBoolean("can_view_amount"));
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
        // String fields have three cases: an absent key leaves the cell alone, an explicit null
        // stores "", and any other value is stored as a string.
        if (json.has("fee_tip")) {
            if (json.isNull("fee_tip")) {
                // Null becomes "" instead of being passed on, so this path never sets a string
                // cell to null.
                obj.setFee_tip("");
            } else {
                obj.setFee_tip((String) json.getString("fee_tip"));
            }
        }
        if (json.has("feeapply_dept")) {
            if (json.isNull("feeapply_dept")) {
                obj.setFeeapply_dept("");
            } else {
                obj.setFeeapply_dept((String) json.getString("feeapply_dept"));
            }
        }
        // Doubles follow the scalar rule: absent or null keys are skipped, so an update keeps the
        // previous end_date.
        if (!json.isNull("end_date")) {
            obj.setEnd_date((double) json.getDouble("end_date"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at((double) json.getDouble("created_at"));
        }
        if (json.has("feeapply_amount")) {
            if (json.isNull("feeapply_amount")) {
                obj.setFeeapply_amount("");
            } else {
                obj.setFeeapply_amount((String) json.getString("feeapply_amount"));
            }
        }
        if (json.has("afr_amount")) {
            if (json.isNull("afr_amount")) {
                obj.setAfr_amount("");
            } else {
                obj.setAfr_amount((String) json.getString("afr_amount"));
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
        // A non-null nested object is imported first, created or merged by its own key according
        // to update, and then linked. An absent or null key leaves the existing link as it is
        // rather than clearing it.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("project")) {
            MyProjectDynamicItemTemplete projectObj = MyProjectDynamicItemTempleteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        if (!json.isNull("customer")) {
            ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        // A present array replaces the whole list: it is cleared, then refilled in array order
        // with each element imported recursively. An empty array leaves the list empty, while an
        // absent or null key keeps the old entries.
        if (!json.isNull("audit_entrys")) {
            obj.getAudit_entrys().clear();
            JSONArray array = json.getJSONArray("audit_entrys");
            // getAudit_entrys builds a new wrapper on each call, but all the wrappers share the
            // row's stored list, so every add lands in the same list.
            for (int i = 0; i < array.length(); i++) {
                MyProjectExpenseAuditModel item = MyProjectExpenseAuditModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAudit_entrys().add(item);
            }
        }
        if (!json.isNull("link_customer")) {
            obj.setLink_customer((boolean) json.getBoolean("link_customer"));
        }
        if (!json.isNull("link_project")) {
            obj.setLink_project((boolean) json.getBoolean("link_project"));
        }
        if (!json.isNull("link_flow")) {
            obj.setLink_flow((boolean) json.getBoolean("link_flow"));
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend((boolean) json.getBoolean("is_attend"));
        }
        if (!json.isNull("lng")) {
            obj.setLng((double) json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat((double) json.getDouble("lat"));
        }
        // Same replace-on-present rule for files: clear, then import and append each array element
        // in order.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        // Same rule for pictures. Each element goes through PicturesModelRealmProxy with the
        // caller's update flag.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // Handled like user: a present reminder is imported and then linked; an absent or null one
        // keeps the old link.
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        if (!json.isNull("link_feeapply")) {
            obj.setLink_feeapply((boolean) json.getBoolean("link_feeapply"));
        }
        if (!json.isNull("link_task")) {
            obj.setLink_task((boolean) json.getBoolean("link_task"));
        }
        // Returns the managed proxy bound to the created or reused row.
        return obj;
    }

    /**
     * Streams one JSON object from the reader into a newly created managed object. Unlike
     * createOrUpdateUsingJsonObject, it never looks up an existing row by id. The reader must be
     * positioned at the object's opening brace. On return it has consumed the matching closing
     * brace, which is what lets nested calls share the same reader.
     */
    @SuppressWarnings("cast")
    public static MyProjectExpenseModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object is created before any field is read, so nested objects and list items can be
        // linked to it as they stream in.
        MyProjectExpenseModel obj = realm.createObject(MyProjectExpenseModel.class);
        reader.beginObject();
        // Keys may arrive in any order. Each pass consumes one name and exactly one value;
        // consuming anything else would leave the reader out of step.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The null check is part of the condition. A null value for a scalar field makes the
            // branch fail and falls through to the final skipValue, which consumes the null and
            // leaves the field unset.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("feeapply_id") && reader.peek() != JsonToken.NULL) {
                obj.setFeeapply_id((long) reader.nextLong());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid((long) reader.nextLong());
            } else if (name.equals("link_afr") && reader.peek() != JsonToken.NULL) {
                obj.setLink_afr((boolean) reader.nextBoolean());
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                // nextInt also accepts a numeric string, but throws NumberFormatException for a
                // number that is not a whole int, such as 1.5.
                obj.setState((int) reader.nextInt());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type((int) reader.nextInt());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media((int) reader.nextInt());
            } else if (name.equals("current_level") && reader.peek() != JsonToken.NULL) {
                obj.setCurrent_level((int) reader.nextInt());
            } else if (name.equals("is_have_target") && reader.peek() != JsonToken.NULL) {
                obj.setIs_have_target((int) reader.nextInt());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype((int) reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments((int) reader.nextInt());
            } else if (name.equals("can_use_amount") && reader.peek() != JsonToken.NULL) {
                obj.setCan_use_amount((int) reader.nextInt());
            } else if (name.equals("if_can_to_afr") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_to_afr((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_audit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_audit((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart((boolean) reader.nextBoolean());
            } else if (name.equals("can_view_amount") && reader.peek() != JsonToken.NULL) {
                obj.setCan_view_amount((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_urge") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_urge((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_transfer") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_transfer((boolean) reader.nextBoolean());
            } else if (name.equals("if_can_auditor_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_auditor_edit((boolean) reader.nextBoolean());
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
            } else if (name.equals("fee_tip")) {
                // String fields handle null inside the branch: "" is stored, and skipValue then
                // consumes the null token so the loop stays in step with the next name.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFee_tip("");
                    reader.skipValue();
                } else {
                    obj.setFee_tip((String) reader.nextString());
                }
            } else if (name.equals("feeapply_dept")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFeeapply_dept("");
                    reader.skipValue();
                } else {
                    obj.setFeeapply_dept((String) reader.nextString());
                }
            } else if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date((double) reader.nextDouble());
            } else if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at((double) reader.nextDouble());
            } else if (name.equals("feeapply_amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFeeapply_amount("");
                    reader.skipValue();
                } else {
                    obj.setFeeapply_amount((String) reader.nextString());
                }
            } else if (name.equals("afr_amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAfr_amount("");
                    reader.skipValue();
                } else {
                    obj.setAfr_amount((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText((String) reader.nextString());
                }
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply((double) reader.nextDouble());
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource((String) reader.nextString());
                }
            } else if (name.equals("linked_task")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLinked_task("");
                    reader.skipValue();
                } else {
                    obj.setLinked_task((String) reader.nextString());
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setStart_date("");
                    reader.skipValue();
                } else {
                    obj.setStart_date((String) reader.nextString());
                }
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested reader call consumes the whole nested object, braces included, before
                // the link is set.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                MyProjectDynamicItemTemplete projectObj = MyProjectDynamicItemTempleteRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("audit_entrys") && reader.peek() != JsonToken.NULL) {
                // Array elements are read one by one and appended. The object was just created, so
                // its list starts empty and no clear is needed.
                reader.beginArray();
                while (reader.hasNext()) {
                    MyProjectExpenseAuditModel item = MyProjectExpenseAuditModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAudit_entrys().add(item);
                }
                reader.endArray();
            } else if (name.equals("link_customer") && reader.peek() != JsonToken.NULL) {
                obj.setLink_customer((boolean) reader.nextBoolean());
            } else if (name.equals("link_project") && reader.peek() != JsonToken.NULL) {
                obj.setLink_project((boolean) reader.nextBoolean());
            } else if (name.equals("link_flow") && reader.peek() != JsonToken.NULL) {
                obj.setLink_flow((boolean) reader.nextBoolean());
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend((boolean) reader.nextBoolean());
            } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng((double) reader.nextDouble());
            } else if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat((double) reader.nextDouble());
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
            } else if (name.equals("link_feeapply") && reader.peek() != JsonToken.NULL) {
                obj.setLink_feeapply((boolean) reader.nextBoolean());
            } else if (name.equals("link_task") && reader.peek() != JsonToken.NULL) {
                obj.setLink_task((boolean) reader.nextBoolean());
            } else {
                // Names not matched above, and nulls for non-string fields, are skipped along with
                // their whole value, nested or not.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm. If it already belongs to a Realm with the same file path,
     * it is returned unchanged. Otherwise, when update is set and a row with the same id exists,
     * that row is overwritten through update; in every other case copy builds a new row. The cache
     * maps source objects to the managed objects made for them, and all nested calls share it.
     */
    public static MyProjectExpenseModel copyOrUpdate(Realm realm, MyProjectExpenseModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The same path means the same database, so no copy is made. An object whose realm is null
        // takes the copy or update route.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyProjectExpenseModel realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has the id, which
        // sends the object to copy instead of update.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyProjectExpenseModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks the row up by the source's id. For example, a source with id 7 and an existing
            // row 7 takes the update path.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new MyProjectExpenseModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is cached before update follows any links. A related object that points
                // back to this one then finds the cached proxy instead of being copied again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy still receives the caller's update flag, so nested objects can be merged even
            // though this object is new.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every field into it; null source
     * strings become "". A single link is copied only when it is non-null, and list elements are
     * appended in order. Each related object is taken from the cache if it was already handled;
     * otherwise it goes through its proxy's copyOrUpdate with the same update flag.
     */
    public static MyProjectExpenseModel copy(Realm realm, MyProjectExpenseModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The key value is given at creation, so the row exists with its id before anything else
        // is set.
        MyProjectExpenseModel realmObject = realm.createObject(MyProjectExpenseModel.class, newObject.getId());
        // Registered in the cache at once, before any link is followed, so cycles and repeated
        // references resolve to this one new row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes id again; the value matches the one given at creation.
        realmObject.setId(newObject.getId());
        realmObject.setFeeapply_id(newObject.getFeeapply_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setLink_afr(newObject.getLink_afr());
        realmObject.setState(newObject.getState());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setIs_have_target(newObject.getIs_have_target());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        realmObject.setCan_use_amount(newObject.getCan_use_amount());
        realmObject.setIf_can_to_afr(newObject.getIf_can_to_afr());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setCan_view_amount(newObject.getCan_view_amount());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setIf_can_to_task(newObject.getIf_can_to_task());
        realmObject.setIf_can_back(newObject.getIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        // For example, a source with fee_tip null gets "" in the stored row.
        realmObject.setFee_tip(newObject.getFee_tip() != null ?  newObject.getFee_tip() : "");
        realmObject.setFeeapply_dept(newObject.getFeeapply_dept() != null ?  newObject.getFeeapply_dept() : "");
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount() != null ?  newObject.getFeeapply_amount() : "");
        realmObject.setAfr_amount(newObject.getAfr_amount() != null ?  newObject.getAfr_amount() : "");
        realmObject.setText(newObject.getText() != null ?  newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ?  newObject.getSource() : "");
        realmObject.setLinked_task(newObject.getLinked_task() != null ?  newObject.getLinked_task() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ?  newObject.getStart_date() : "");
        // A null link is skipped, so the new row keeps the link state it was created with.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            // The cache is a Map keyed by source objects. A hit returns the managed object made
            // for that source earlier in the same copy.
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // On a cache miss, the related proxy's copyOrUpdate decides whether to copy the
                // object or merge it into an existing row.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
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
        ProjectCustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            ProjectCustomerModel cachecustomer = (ProjectCustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(ProjectCustomerModelRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }
        RealmList<MyProjectExpenseAuditModel> audit_entrysList = newObject.getAudit_entrys();
        // A null list is skipped. Otherwise each source element is appended in index order,
        // duplicates included.
        if (audit_entrysList != null) {
            RealmList<MyProjectExpenseAuditModel> audit_entrysRealmList = realmObject.getAudit_entrys();
            for (int i = 0; i < audit_entrysList.size(); i++) {
                MyProjectExpenseAuditModel audit_entrysItem = audit_entrysList.get(i);
                MyProjectExpenseAuditModel cacheaudit_entrys = (MyProjectExpenseAuditModel) cache.get(audit_entrysItem);
                if (cacheaudit_entrys != null) {
                    audit_entrysRealmList.add(cacheaudit_entrys);
                } else {
                    // Each uncached element goes through
                    // MyProjectExpenseAuditModelRealmProxy.copyOrUpdate with the caller's update
                    // flag, and the result is appended.
                    audit_entrysRealmList.add(MyProjectExpenseAuditModelRealmProxy.copyOrUpdate(realm, audit_entrysList.get(i), update, cache));
                }
            }
        }
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.isLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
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
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, update, cache));
            }
        }
        realmObject.setLink_feeapply(newObject.getLink_feeapply());
        realmObject.setLink_task(newObject.getLink_task());
        return realmObject;
    }

    /**
     * Overwrites an existing row with the source object's values; id is not written because the
     * row was found by it. Unlike copy, a null single link in the source clears the stored link,
     * and every link list is cleared before it is refilled, so the row ends up mirroring the
     * source. Nested objects are always merged with update set to true, whatever flag the
     * top-level call used.
     */
    static MyProjectExpenseModel update(Realm realm, MyProjectExpenseModel realmObject, MyProjectExpenseModel newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setFeeapply_id(newObject.getFeeapply_id());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setLink_afr(newObject.getLink_afr());
        realmObject.setState(newObject.getState());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setIs_have_target(newObject.getIs_have_target());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        realmObject.setCan_use_amount(newObject.getCan_use_amount());
        realmObject.setIf_can_to_afr(newObject.getIf_can_to_afr());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setCan_view_amount(newObject.getCan_view_amount());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setIf_can_to_task(newObject.getIf_can_to_task());
        realmObject.setIf_can_back(newObject.getIf_can_back());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        // Null strings become "" here too, so this path never writes null into a string cell.
        realmObject.setFee_tip(newObject.getFee_tip() != null ?  newObject.getFee_tip() : "");
        realmObject.setFeeapply_dept(newObject.getFeeapply_dept() != null ?  newObject.getFeeapply_dept() : "");
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount() != null ?  newObject.getFeeapply_amount() : "");
        realmObject.setAfr_amount(newObject.getAfr_amount() != null ?  newObject.getAfr_amount() : "");
        realmObject.setText(newObject.getText() != null ?  newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ?  newObject.getSource() : "");
        realmObject.setLinked_task(newObject.getLinked_task() != null ?  newObject.getLinked_task() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ?  newObject.getStart_date() : "");
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // Always passes true, so nested objects of an updated row are merged with rows
                // that share their key.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null user in the source removes the stored link instead of keeping the old one.
            realmObject.setUser(null);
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
        ProjectCustomerModel customerObj = newObject.getCustomer();
        if (customerObj != null) {
            ProjectCustomerModel cachecustomer = (ProjectCustomerModel) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(ProjectCustomerModelRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            realmObject.setCustomer(null);
        }
        RealmList<MyProjectExpenseAuditModel> audit_entrysList = newObject.getAudit_entrys();
        RealmList<MyProjectExpenseAuditModel> audit_entrysRealmList = realmObject.getAudit_entrys();
        // The list is cleared before the null check, so a null source list also empties it. For
        // example, a stored list of 3 audit entries and a source with none ends with 0 entries.
        audit_entrysRealmList.clear();
        if (audit_entrysList != null) {
            for (int i = 0; i < audit_entrysList.size(); i++) {
                MyProjectExpenseAuditModel audit_entrysItem = audit_entrysList.get(i);
                MyProjectExpenseAuditModel cacheaudit_entrys = (MyProjectExpenseAuditModel) cache.get(audit_entrysItem);
                if (cacheaudit_entrys != null) {
                    audit_entrysRealmList.add(cacheaudit_entrys);
                } else {
                    // Uncached entries are merged with update true and appended in source order.
                    audit_entrysRealmList.add(MyProjectExpenseAuditModelRealmProxy.copyOrUpdate(realm, audit_entrysList.get(i), true, cache));
                }
            }
        }
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.isLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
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
            // Same clearing rule as user: a null source reminder removes the stored link.
            realmObject.setRemind1(null);
        }
        realmObject.setLink_feeapply(newObject.getLink_feeapply());
        realmObject.setLink_task(newObject.getLink_task());
        return realmObject;
    }

    /**
     * Builds a one-line dump of every field in table order. Scalars print by value; a single link
     * shows only its target type name or null, and a list shows only its size, so the text never
     * recurses into related objects.
     */
    @Override
    public String toString() {
        // A row that is no longer valid gives a fixed text instead of reading any cells.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyProjectExpenseModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_id:");
        stringBuilder.append(getFeeapply_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_afr:");
        stringBuilder.append(getLink_afr());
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
        stringBuilder.append("{is_have_target:");
        stringBuilder.append(getIs_have_target());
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
        stringBuilder.append("{can_use_amount:");
        stringBuilder.append(getCan_use_amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_to_afr:");
        stringBuilder.append(getIf_can_to_afr());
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
        stringBuilder.append("{can_view_amount:");
        stringBuilder.append(getCan_view_amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_urge:");
        stringBuilder.append(isIf_can_urge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(getIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_transfer:");
        stringBuilder.append(getIf_can_transfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_auditor_edit:");
        stringBuilder.append(isIf_can_auditor_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_to_task:");
        stringBuilder.append(getIf_can_to_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_back:");
        stringBuilder.append(getIf_can_back());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(is_complete_data());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(getGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fee_tip:");
        stringBuilder.append(getFee_tip());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_dept:");
        stringBuilder.append(getFeeapply_dept());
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
        stringBuilder.append("{feeapply_amount:");
        stringBuilder.append(getFeeapply_amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_amount:");
        stringBuilder.append(getAfr_amount());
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
        stringBuilder.append("{user:");
        // For example, this prints "{user:UserModel}" when a user is linked and "{user:null}" when
        // none is.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "MyProjectDynamicItemTemplete" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "ProjectCustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_entrys:");
        // For example, two linked audit entries print as RealmList<MyProjectExpenseAuditModel>[2].
        stringBuilder.append("RealmList<MyProjectExpenseAuditModel>[").append(getAudit_entrys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_customer:");
        stringBuilder.append(getLink_customer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_project:");
        stringBuilder.append(isLink_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow:");
        stringBuilder.append(getLink_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(is_attend());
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
        stringBuilder.append(",");
        stringBuilder.append("{link_feeapply:");
        stringBuilder.append(getLink_feeapply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_task:");
        stringBuilder.append(getLink_task());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its contents: the Realm file path, the table name and the row
     * index, combined with the 17/31 scheme. Two proxies for the same row therefore hash alike,
     * which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // The first step gives 31*17 = 527 plus the path's hash. A null part adds 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its two halves. Index 5 gives 5; index
        // 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain MyProjectExpenseModel object never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MyProjectExpenseModelRealmProxy aMyProjectExpenseModel = (MyProjectExpenseModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyProjectExpenseModel.realm.getPath();
        // The path comparison is null-safe: two null paths count as equal, and one null path as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyProjectExpenseModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is checked last: the same file and table but a different row gives false.
        if (row.getIndex() != aMyProjectExpenseModel.row.getIndex()) return false;

        return true;
    }

}
