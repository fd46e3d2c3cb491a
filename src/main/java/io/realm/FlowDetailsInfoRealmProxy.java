/*
 * Maps FlowDetailsInfo objects onto rows of the Realm table class_FlowDetailsInfo: each overridden
 * accessor reads or writes one column of the wrapped row through a column index held in a static
 * field. initTable creates the table, its 66 columns and any linked tables. validateTable checks
 * an existing table and fills the cached indices, so it must run before any accessor or
 * getColumnIndices is used. Rows are filled from a JSONObject, which can merge into the row with
 * the same id, from a streamed JsonReader, which always creates rows, or by copyOrUpdate from a
 * standalone object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.dao.AfrFeeType;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.AuditInfo;
import com.jw.iworker.module.flow.dao.Business;
import com.jw.iworker.module.flow.dao.Customer;
import com.jw.iworker.module.flow.dao.EntryInfo;
import com.jw.iworker.module.flow.dao.Fields;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.dao.LeaveType;
import com.jw.iworker.module.flow.dao.PayOrg;
import com.jw.iworker.module.flow.dao.Project;
import com.jw.iworker.module.flow.dao.RelationData;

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
 * Each instance wraps one table row; the inherited realm and row fields are set by whoever builds
 * the proxy, as createOrUpdateUsingJsonObject and copyOrUpdate do directly. Scalar accessors call
 * realm.checkIfValid() before touching the row. Link accessors go straight to the row. Identity,
 * as equals and hashCode define it, is the Realm path, the table name and the row index, not the
 * Java object.
 */
public class FlowDetailsInfoRealmProxy extends FlowDetailsInfo
        implements RealmObjectProxy {

    /**
     * Column positions for each persisted field, one per entry in FIELD_NAMES. They are static, so
     * one set serves every proxy of this class. They stay at Java's default of 0 until
     * validateTable assigns them from the live table, so an accessor called before validation
     * would read column 0 whatever field it names.
     */
    private static long INDEX_CREATED_AT;
    private static long INDEX_ID;
    private static long INDEX_TEXT;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_COMMENTS;
    private static long INDEX_SOURCE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_APPTYPE;
    private static long INDEX_GROUPID;
    private static long INDEX_USER;
    private static long INDEX_IF_CAN_PRAISE;
    private static long INDEX_PRAISES;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_RELATION_DATA;
    private static long INDEX_FEEAPPLY_AMOUNT;
    private static long INDEX_AFR_ID;
    private static long INDEX_AFR_AMOUNT;
    private static long INDEX_AFR_FEE_TYPE;
    private static long INDEX_FEEAPPLY_FEE_TYPE;
    private static long INDEX_FEEAPPLY_DEPT;
    private static long INDEX_FEEAPPLY_ID;
    private static long INDEX_LINK_TASK;
    private static long INDEX_LINK_TASK_POSTID;
    private static long INDEX_LINK_AFR;
    private static long INDEX_LINK_AFR_POSTID;
    private static long INDEX_LINK_FEEAPPLY_POSTID;
    private static long INDEX_LEAVE_ID;
    private static long INDEX_LEAVE_DAYS;
    private static long INDEX_LEAVE_TYPE;
    private static long INDEX_IS_WHOLE;
    private static long INDEX_CONTENT;
    private static long INDEX_CHECK_USER_ID;
    private static long INDEX_BACK_DATE;
    private static long INDEX_AMOUNT;
    private static long INDEX_NOTE;
    private static long INDEX_AUDIT_USER;
    private static long INDEX_WF_NAME;
    private static long INDEX_FIELDS;
    private static long INDEX_FILES;
    private static long INDEX_PICTURES;
    private static long INDEX_START_DATE;
    private static long INDEX_END_DATE;
    private static long INDEX_STATE;
    private static long INDEX_CURRENT_LEVEL;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_AUDIT;
    private static long INDEX_IF_CAN_BACK;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IF_CAN_TO_TASK;
    private static long INDEX_IF_CAN_AUDITOR_EDIT;
    private static long INDEX_LINK_FEEAPPLY;
    private static long INDEX_IF_CAN_UNAUDIT;
    private static long INDEX_IF_CAN_TO_AFR;
    private static long INDEX_LINKED_TASK;
    private static long INDEX_PAY_ORG;
    private static long INDEX_AUDITS;
    private static long INDEX_AUDIT_ENTRYS;
    private static long INDEX_ENTRY;
    private static long INDEX_PROJECT;
    private static long INDEX_CUSTOMER;
    private static long INDEX_BUSINESS;
    /**
     * Field name to column index, filled by validateTable from the same lookups as the INDEX_
     * fields. It stays null until validateTable has run, and getColumnIndices hands out this map
     * itself rather than a copy.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The 66 persisted field names in the order initTable adds their columns. validateTable
     * iterates this list to resolve every column, and getFieldNames returns it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order of these adds matches the column order in initTable and the INDEX_
        // declarations. Adding or renaming a field means changing this list, initTable,
        // validateTable's expected count of 66 and its checks, the accessors, the JSON readers,
        // copy and update together.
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
        fieldNames.add("if_can_praise");
        fieldNames.add("praises");
        fieldNames.add("is_complete_data");
        fieldNames.add("group_can_view");
        fieldNames.add("relation_type");
        fieldNames.add("relation_data");
        fieldNames.add("feeapply_amount");
        fieldNames.add("afr_id");
        fieldNames.add("afr_amount");
        fieldNames.add("afr_fee_type");
        fieldNames.add("feeapply_fee_type");
        fieldNames.add("feeapply_dept");
        fieldNames.add("feeapply_id");
        fieldNames.add("link_task");
        fieldNames.add("link_task_postid");
        fieldNames.add("link_afr");
        fieldNames.add("link_afr_postid");
        fieldNames.add("link_feeapply_postid");
        fieldNames.add("leave_id");
        fieldNames.add("leave_days");
        fieldNames.add("leave_type");
        fieldNames.add("is_whole");
        fieldNames.add("content");
        fieldNames.add("check_user_id");
        fieldNames.add("back_date");
        fieldNames.add("amount");
        fieldNames.add("note");
        fieldNames.add("audit_user");
        fieldNames.add("wf_name");
        fieldNames.add("fields");
        fieldNames.add("files");
        fieldNames.add("pictures");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("state");
        fieldNames.add("current_level");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_delete");
        fieldNames.add("if_can_audit");
        fieldNames.add("if_can_back");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_to_task");
        fieldNames.add("if_can_auditor_edit");
        fieldNames.add("link_feeapply");
        fieldNames.add("if_can_unaudit");
        fieldNames.add("if_can_to_afr");
        fieldNames.add("linked_task");
        fieldNames.add("pay_org");
        fieldNames.add("audits");
        fieldNames.add("audit_entrys");
        fieldNames.add("entry");
        fieldNames.add("project");
        fieldNames.add("customer");
        fieldNames.add("business");
        // Wrapping the list makes the list returned by getFieldNames read-only, so callers cannot
        // add or remove field names and throw validateTable's name loop out of step with the
        // table.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public double getCreated_at() {
        // Every scalar getter and setter starts with this check on the owning Realm instance, so a
        // closed or unusable Realm fails here instead of reading a stale row. getCreated_at
        // returns the stored double unchanged, with no conversion of units.
        realm.checkIfValid();
        return row.getDouble(INDEX_CREATED_AT);
    }

    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, value);
    }

    /**
     * Integer columns store 64-bit longs; this getter narrows with an int cast, which keeps the
     * low 32 bits. Values written through setId always fit, since they come from an int. A stored
     * 4294967297 would read back as 1.
     */
    @Override
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so any value from Integer.MIN_VALUE to
        // Integer.MAX_VALUE round-trips exactly through getId. id is the primary key column:
        // initTable declares it, and copyOrUpdate and the JSON merge path look rows up by it.
        row.setLong(INDEX_ID, value);
    }

    /**
     * The string comes straight from the row. The JSON readers, copy and update never store a Java
     * null here; they turn null input into an empty string before calling setText.
     */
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
     * is_media is an int column, not a boolean, so any int round-trips here. No range check limits
     * it to 0 or 1.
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
     * A plain string column like text. The JSON readers, copy and update store an empty string
     * whenever the incoming source value is null.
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

    /**
     * A double column with the same treatment as created_at. The JSON paths fill it with getDouble
     * or nextDouble.
     */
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

    /**
     * A link column either holds no target or the index of a row in class_UserModel. The null-link
     * check comes first, so an unset user returns null instead of asking the Realm for an object
     * at an undefined index.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Passing null clears the link and leaves the UserModel row itself in place. A non-null value
     * is stored only as its row index, so it must already be backed by a row of the
     * class_UserModel table in this Realm. copy and update ensure this by running copyOrUpdate on
     * the user before calling this setter.
     */
    @Override
    public void setUser(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        // Only the index is kept, not the object. A later change to the linked UserModel row shows
        // through getUser, and the Java object passed in is not retained.
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    @Override
    public boolean isIf_can_praise() {
        realm.checkIfValid();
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
        return (int) row.getLong(INDEX_PRAISES);
    }

    @Override
    public void setPraises(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRAISES, value);
    }

    /**
     * The accessor name for is_complete_data has no "is" prefix added in front of the field name.
     * It reads a boolean column at INDEX_IS_COMPLETE_DATA under the usual validity check.
     */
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
     * Same null-check-then-wrap scheme as getUser, targeting class_RelationData. The relation_type
     * int column is stored separately, and no code here ties its value to whether this link is
     * set.
     */
    @Override
    public RelationData getRelation_data() {
        if (row.isNullLink(INDEX_RELATION_DATA)) {
            return null;
        }
        return realm.get(RelationData.class, row.getLink(INDEX_RELATION_DATA));
    }

    @Override
    public void setRelation_data(RelationData value) {
        if (value == null) {
            row.nullifyLink(INDEX_RELATION_DATA);
            return;
        }
        // The RelationData value must already belong to this Realm, because only its row index is
        // written into the link column.
        row.setLink(INDEX_RELATION_DATA, value.row.getIndex());
    }

    @Override
    public double getFeeapply_amount() {
        realm.checkIfValid();
        return row.getDouble(INDEX_FEEAPPLY_AMOUNT);
    }

    @Override
    public void setFeeapply_amount(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_FEEAPPLY_AMOUNT, value);
    }

    @Override
    public int getAfr_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_AFR_ID);
    }

    @Override
    public void setAfr_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_AFR_ID, value);
    }

    /**
     * afr_amount is a string column even though feeapply_amount and amount are doubles, so
     * getAfr_amount returns the text as stored with no parsing.
     */
    @Override
    public String getAfr_amount() {
        realm.checkIfValid();
        return row.getString(INDEX_AFR_AMOUNT);
    }

    @Override
    public void setAfr_amount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AFR_AMOUNT, value);
    }

    /**
     * afr_fee_type and feeapply_fee_type are two separate link columns that both target
     * class_AfrFeeType. Setting one never touches the other, and both may point at the same
     * AfrFeeType row.
     */
    @Override
    public AfrFeeType getAfr_fee_type() {
        if (row.isNullLink(INDEX_AFR_FEE_TYPE)) {
            return null;
        }
        return realm.get(AfrFeeType.class, row.getLink(INDEX_AFR_FEE_TYPE));
    }

    @Override
    public void setAfr_fee_type(AfrFeeType value) {
        if (value == null) {
            row.nullifyLink(INDEX_AFR_FEE_TYPE);
            return;
        }
        row.setLink(INDEX_AFR_FEE_TYPE, value.row.getIndex());
    }

    /**
     * Reads the second AfrFeeType link, which is independent of afr_fee_type. It returns null when
     * the link is unset.
     */
    @Override
    public AfrFeeType getFeeapply_fee_type() {
        if (row.isNullLink(INDEX_FEEAPPLY_FEE_TYPE)) {
            return null;
        }
        return realm.get(AfrFeeType.class, row.getLink(INDEX_FEEAPPLY_FEE_TYPE));
    }

    @Override
    public void setFeeapply_fee_type(AfrFeeType value) {
        if (value == null) {
            row.nullifyLink(INDEX_FEEAPPLY_FEE_TYPE);
            return;
        }
        row.setLink(INDEX_FEEAPPLY_FEE_TYPE, value.row.getIndex());
    }

    @Override
    public String getFeeapply_dept() {
        realm.checkIfValid();
        return row.getString(INDEX_FEEAPPLY_DEPT);
    }

    @Override
    public void setFeeapply_dept(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEAPPLY_DEPT, value);
    }

    @Override
    public int getFeeapply_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_FEEAPPLY_ID);
    }

    @Override
    public void setFeeapply_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_FEEAPPLY_ID, value);
    }

    @Override
    public boolean isLink_task() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_TASK);
    }

    @Override
    public void setLink_task(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_TASK, value);
    }

    /**
     * The postid columns use the full long range: this getter returns the stored long with no int
     * narrowing, unlike the int-typed id getters such as getAfr_id.
     */
    @Override
    public long getLink_task_postid() {
        realm.checkIfValid();
        return row.getLong(INDEX_LINK_TASK_POSTID);
    }

    /**
     * The full 64-bit value is written. The JSON readers fill this with getLong or nextLong to
     * match.
     */
    @Override
    public void setLink_task_postid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINK_TASK_POSTID, value);
    }

    @Override
    public boolean isLink_afr() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_AFR);
    }

    @Override
    public void setLink_afr(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_AFR, value);
    }

    @Override
    public long getLink_afr_postid() {
        realm.checkIfValid();
        return row.getLong(INDEX_LINK_AFR_POSTID);
    }

    @Override
    public void setLink_afr_postid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINK_AFR_POSTID, value);
    }

    @Override
    public long getLink_feeapply_postid() {
        realm.checkIfValid();
        return row.getLong(INDEX_LINK_FEEAPPLY_POSTID);
    }

    @Override
    public void setLink_feeapply_postid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINK_FEEAPPLY_POSTID, value);
    }

    @Override
    public int getLeave_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LEAVE_ID);
    }

    @Override
    public void setLeave_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LEAVE_ID, value);
    }

    @Override
    public double getLeave_days() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LEAVE_DAYS);
    }

    @Override
    public void setLeave_days(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LEAVE_DAYS, value);
    }

    /**
     * Null-checked link into class_LeaveType. leave_id, an int, and leave_days, a double, are
     * separate columns, and nothing here keeps them in step with the linked LeaveType.
     */
    @Override
    public LeaveType getLeave_type() {
        if (row.isNullLink(INDEX_LEAVE_TYPE)) {
            return null;
        }
        return realm.get(LeaveType.class, row.getLink(INDEX_LEAVE_TYPE));
    }

    @Override
    public void setLeave_type(LeaveType value) {
        if (value == null) {
            row.nullifyLink(INDEX_LEAVE_TYPE);
            return;
        }
        row.setLink(INDEX_LEAVE_TYPE, value.row.getIndex());
    }

    /**
     * Like is_complete_data, the boolean getter for is_whole has no "is" prefix prepended to the
     * field name.
     */
    @Override
    public boolean is_whole() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_WHOLE);
    }

    @Override
    public void setIs_whole(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_WHOLE, value);
    }

    @Override
    public String getContent() {
        realm.checkIfValid();
        return row.getString(INDEX_CONTENT);
    }

    @Override
    public void setContent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CONTENT, value);
    }

    @Override
    public int getCheck_user_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CHECK_USER_ID);
    }

    @Override
    public void setCheck_user_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CHECK_USER_ID, value);
    }

    @Override
    public double getBack_date() {
        realm.checkIfValid();
        return row.getDouble(INDEX_BACK_DATE);
    }

    @Override
    public void setBack_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_BACK_DATE, value);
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
    public String getNote() {
        realm.checkIfValid();
        return row.getString(INDEX_NOTE);
    }

    @Override
    public void setNote(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NOTE, value);
    }

    /**
     * Second link to class_UserModel, independent of user. The two may refer to the same user row
     * or to different rows.
     */
    @Override
    public UserModel getAudit_user() {
        if (row.isNullLink(INDEX_AUDIT_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_AUDIT_USER));
    }

    @Override
    public void setAudit_user(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_AUDIT_USER);
            return;
        }
        row.setLink(INDEX_AUDIT_USER, value.row.getIndex());
    }

    @Override
    public String getWf_name() {
        realm.checkIfValid();
        return row.getString(INDEX_WF_NAME);
    }

    @Override
    public void setWf_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WF_NAME, value);
    }

    /**
     * Each call wraps the row's live link list in a new RealmList. Adding to or clearing the
     * returned list changes the stored links directly, which the JSON readers, copy and update
     * rely on when they fill the list through this getter.
     */
    @Override
    public RealmList<Fields> getFields() {
        return new RealmList<Fields>(Fields.class, row.getLinkList(INDEX_FIELDS), realm);
    }

    /**
     * Replaces the stored Fields links with the given list, in its order. A null value returns
     * before anything changes, so the existing links remain. For example, stored [A, B] with value
     * [C] becomes [C], and value [C, C] stores C twice, since duplicates are not removed.
     */
    @Override
    public void setFields(RealmList<Fields> value) {
        // The link view is fetched before the null check. A null argument therefore still reads
        // the column but leaves it unchanged.
        LinkView links = row.getLinkList(INDEX_FIELDS);
        if (value == null) {
            return;
        }
        links.clear();
        // Each element is added by its row index, so every element must already be backed by a row
        // of the Fields table in this Realm.
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same live-wrapper behaviour as getFields, over the class_FilesModel link list.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Clears and refills the files links in the order given; null leaves them untouched. Every
     * element must already have a row in this Realm.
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

    /**
     * Live RealmList over the class_PicturesModel link column. The list is rebuilt on every call
     * but always reflects the stored links.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Same replace-all rule as setFields and setFiles, applied to pictures.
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
     * start_date and end_date are independent double columns; neither setter compares them with
     * the other.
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
     * state and current_level are plain int columns. No value range is enforced here or by the
     * JSON readers.
     */
    @Override
    public int getState() {
        realm.checkIfValid();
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
        return (int) row.getLong(INDEX_CURRENT_LEVEL);
    }

    @Override
    public void setCurrent_level(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CURRENT_LEVEL, value);
    }

    /**
     * The boolean flags from if_can_restart to if_can_to_afr all follow this pattern: one BOOLEAN
     * column each, read under the validity check. The JSON readers only write them when a non-null
     * value is present.
     */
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
    public boolean isIf_can_to_task() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TO_TASK);
    }

    @Override
    public void setIf_can_to_task(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TO_TASK, value);
    }

    @Override
    public boolean isIf_can_auditor_edit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_AUDITOR_EDIT);
    }

    @Override
    public void setIf_can_auditor_edit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_AUDITOR_EDIT, value);
    }

    /**
     * link_feeapply sits among the if_can_ flags in column order but is otherwise another plain
     * boolean column, separate from link_feeapply_postid.
     */
    @Override
    public boolean isLink_feeapply() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_LINK_FEEAPPLY);
    }

    @Override
    public void setLink_feeapply(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_LINK_FEEAPPLY, value);
    }

    @Override
    public boolean isIf_can_unaudit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_UNAUDIT);
    }

    @Override
    public void setIf_can_unaudit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_UNAUDIT, value);
    }

    @Override
    public boolean isIf_can_to_afr() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TO_AFR);
    }

    @Override
    public void setIf_can_to_afr(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TO_AFR, value);
    }

    /**
     * linked_task is an int column, separate from the boolean link_task and the long
     * link_task_postid.
     */
    @Override
    public int getLinked_task() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LINKED_TASK);
    }

    @Override
    public void setLinked_task(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINKED_TASK, value);
    }

    /**
     * Null-checked link into class_PayOrg. It returns null when unset, otherwise a PayOrg bound to
     * the linked row.
     */
    @Override
    public PayOrg getPay_org() {
        if (row.isNullLink(INDEX_PAY_ORG)) {
            return null;
        }
        return realm.get(PayOrg.class, row.getLink(INDEX_PAY_ORG));
    }

    /**
     * Null clears the link. Otherwise the PayOrg must already be managed by this Realm, since its
     * row index is what gets stored.
     */
    @Override
    public void setPay_org(PayOrg value) {
        if (value == null) {
            row.nullifyLink(INDEX_PAY_ORG);
            return;
        }
        row.setLink(INDEX_PAY_ORG, value.row.getIndex());
    }

    /**
     * Live wrapper over the audits link list into class_AuditInfo. Changes through it persist
     * immediately in the row.
     */
    @Override
    public RealmList<AuditInfo> getAudits() {
        return new RealmList<AuditInfo>(AuditInfo.class, row.getLinkList(INDEX_AUDITS), realm);
    }

    /**
     * Replaces all AuditInfo links in order; null leaves the current links. copy and update do not
     * use this setter: they fill the list returned by getAudits.
     */
    @Override
    public void setAudits(RealmList<AuditInfo> value) {
        LinkView links = row.getLinkList(INDEX_AUDITS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Live list of AuditEntrys links. Its size is what toString prints for audit_entrys.
     */
    @Override
    public RealmList<AuditEntrys> getAudit_entrys() {
        return new RealmList<AuditEntrys>(AuditEntrys.class, row.getLinkList(INDEX_AUDIT_ENTRYS), realm);
    }

    @Override
    public void setAudit_entrys(RealmList<AuditEntrys> value) {
        LinkView links = row.getLinkList(INDEX_AUDIT_ENTRYS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Live list over the entry column, which links into class_EntryInfo.
     */
    @Override
    public RealmList<EntryInfo> getEntry() {
        return new RealmList<EntryInfo>(EntryInfo.class, row.getLinkList(INDEX_ENTRY), realm);
    }

    /**
     * Same replace-all semantics as the other list setters: clear, then add each element's row
     * index in order.
     */
    @Override
    public void setEntry(RealmList<EntryInfo> value) {
        LinkView links = row.getLinkList(INDEX_ENTRY);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * project, customer and business are three single links into class_Project, class_Customer and
     * class_Business, each with the same null-check-then-wrap getter.
     */
    @Override
    public Project getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(Project.class, row.getLink(INDEX_PROJECT));
    }

    @Override
    public void setProject(Project value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    @Override
    public Customer getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(Customer.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Null clears the customer link. A non-null Customer must already be backed by a row of
     * class_Customer in this Realm.
     */
    @Override
    public void setCustomer(Customer value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    @Override
    public Business getBusiness() {
        if (row.isNullLink(INDEX_BUSINESS)) {
            return null;
        }
        return realm.get(Business.class, row.getLink(INDEX_BUSINESS));
    }

    /**
     * Last of the single-link setters; same rules as setCustomer.
     */
    @Override
    public void setBusiness(Business value) {
        if (value == null) {
            row.nullifyLink(INDEX_BUSINESS);
            return;
        }
        row.setLink(INDEX_BUSINESS, value.row.getIndex());
    }

    /**
     * Creates class_FlowDetailsInfo with its 66 columns in FIELD_NAMES order when it is missing,
     * and returns the existing table unchanged otherwise. The transaction must allow writes, since
     * tables and columns are created inside it.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // When the table already exists the whole block is skipped, so this method never adds,
        // retypes or reorders columns on an existing table; validateTable detects any mismatch
        // instead.
        if (!transaction.hasTable("class_FlowDetailsInfo")) {
            Table table = transaction.getTable("class_FlowDetailsInfo");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "groupid");
            // A link column needs its target table to exist, so each link column is preceded by a
            // check that creates the target through its own proxy's initTable when absent.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            // LINK holds at most one target row; the target is looked up again by name after the
            // optional creation above.
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.BOOLEAN, "if_can_praise");
            table.addColumn(ColumnType.INTEGER, "praises");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            if (!transaction.hasTable("class_RelationData")) {
                RelationDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "relation_data", transaction.getTable("class_RelationData"));
            table.addColumn(ColumnType.DOUBLE, "feeapply_amount");
            table.addColumn(ColumnType.INTEGER, "afr_id");
            table.addColumn(ColumnType.STRING, "afr_amount");
            if (!transaction.hasTable("class_AfrFeeType")) {
                AfrFeeTypeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "afr_fee_type", transaction.getTable("class_AfrFeeType"));
            // The same check runs again for feeapply_fee_type. By now class_AfrFeeType exists from
            // the afr_fee_type step, so the check is false and the second column simply links to
            // the same table.
            if (!transaction.hasTable("class_AfrFeeType")) {
                AfrFeeTypeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "feeapply_fee_type", transaction.getTable("class_AfrFeeType"));
            table.addColumn(ColumnType.STRING, "feeapply_dept");
            table.addColumn(ColumnType.INTEGER, "feeapply_id");
            table.addColumn(ColumnType.BOOLEAN, "link_task");
            table.addColumn(ColumnType.INTEGER, "link_task_postid");
            table.addColumn(ColumnType.BOOLEAN, "link_afr");
            table.addColumn(ColumnType.INTEGER, "link_afr_postid");
            table.addColumn(ColumnType.INTEGER, "link_feeapply_postid");
            table.addColumn(ColumnType.INTEGER, "leave_id");
            table.addColumn(ColumnType.DOUBLE, "leave_days");
            if (!transaction.hasTable("class_LeaveType")) {
                LeaveTypeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "leave_type", transaction.getTable("class_LeaveType"));
            table.addColumn(ColumnType.BOOLEAN, "is_whole");
            table.addColumn(ColumnType.STRING, "content");
            table.addColumn(ColumnType.INTEGER, "check_user_id");
            table.addColumn(ColumnType.DOUBLE, "back_date");
            table.addColumn(ColumnType.DOUBLE, "amount");
            table.addColumn(ColumnType.STRING, "note");
            // class_UserModel was created before the user column if needed, so this check is
            // normally false; audit_user links to that same table.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "audit_user", transaction.getTable("class_UserModel"));
            table.addColumn(ColumnType.STRING, "wf_name");
            if (!transaction.hasTable("class_Fields")) {
                FieldsRealmProxy.initTable(transaction);
            }
            // LINK_LIST columns hold an ordered list of row indices into the target table. They
            // back getFields, getFiles, getPictures, getAudits, getAudit_entrys and getEntry.
            table.addColumnLink(ColumnType.LINK_LIST, "fields", transaction.getTable("class_Fields"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            table.addColumn(ColumnType.DOUBLE, "start_date");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "current_level");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "if_can_audit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_back");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_to_task");
            table.addColumn(ColumnType.BOOLEAN, "if_can_auditor_edit");
            table.addColumn(ColumnType.BOOLEAN, "link_feeapply");
            table.addColumn(ColumnType.BOOLEAN, "if_can_unaudit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_to_afr");
            table.addColumn(ColumnType.INTEGER, "linked_task");
            if (!transaction.hasTable("class_PayOrg")) {
                PayOrgRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "pay_org", transaction.getTable("class_PayOrg"));
            if (!transaction.hasTable("class_AuditInfo")) {
                AuditInfoRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "audits", transaction.getTable("class_AuditInfo"));
            if (!transaction.hasTable("class_AuditEntrys")) {
                AuditEntrysRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "audit_entrys", transaction.getTable("class_AuditEntrys"));
            if (!transaction.hasTable("class_EntryInfo")) {
                EntryInfoRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "entry", transaction.getTable("class_EntryInfo"));
            if (!transaction.hasTable("class_Project")) {
                ProjectRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_Project"));
            if (!transaction.hasTable("class_Customer")) {
                CustomerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_Customer"));
            if (!transaction.hasTable("class_Business")) {
                BusinessRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "business", transaction.getTable("class_Business"));
            // The search index goes on id before id becomes the primary key. validateTable later
            // requires both, so a table made without either fails validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Reached only when the table already existed; the returned table may not match the schema
        // until validateTable confirms it.
        return transaction.getTable("class_FlowDetailsInfo");
    }

    /**
     * Checks the live table against the expected schema and throws RealmMigrationNeededException,
     * carrying the Realm path, at the first difference. Along the way it assigns columnIndices and
     * every INDEX_ field, so it has to succeed before any proxy accessor is used.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FlowDetailsInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The FlowDetailsInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FlowDetailsInfo");
        // An exact count is required: a table with 65 or 67 columns fails here even if every
        // expected name is present.
        if (table.getColumnCount() != 66) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 66 but was " + table.getColumnCount());
        }
        // Maps each column name to its type for the first 66 columns. The count check above
        // guarantees there are exactly 66 to read.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 66; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Each name from FIELD_NAMES is resolved to its current position, so columns may sit in
        // any order as long as every name exists. A getColumnIndex result of -1 means the name is
        // absent.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field '" + fieldName + "' not found for type FlowDetailsInfo");
            }
            // Every entry in this map therefore holds a real index, never -1.
            columnIndices.put(fieldName, index);
        }

        // Every name was resolved in the loop above, so none of these lookups can return -1. All
        // 66 INDEX_ fields are set before any type check runs, and the link-target checks below
        // use them.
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
        INDEX_IF_CAN_PRAISE = table.getColumnIndex("if_can_praise");
        INDEX_PRAISES = table.getColumnIndex("praises");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_RELATION_DATA = table.getColumnIndex("relation_data");
        INDEX_FEEAPPLY_AMOUNT = table.getColumnIndex("feeapply_amount");
        INDEX_AFR_ID = table.getColumnIndex("afr_id");
        INDEX_AFR_AMOUNT = table.getColumnIndex("afr_amount");
        INDEX_AFR_FEE_TYPE = table.getColumnIndex("afr_fee_type");
        INDEX_FEEAPPLY_FEE_TYPE = table.getColumnIndex("feeapply_fee_type");
        INDEX_FEEAPPLY_DEPT = table.getColumnIndex("feeapply_dept");
        INDEX_FEEAPPLY_ID = table.getColumnIndex("feeapply_id");
        INDEX_LINK_TASK = table.getColumnIndex("link_task");
        INDEX_LINK_TASK_POSTID = table.getColumnIndex("link_task_postid");
        INDEX_LINK_AFR = table.getColumnIndex("link_afr");
        INDEX_LINK_AFR_POSTID = table.getColumnIndex("link_afr_postid");
        INDEX_LINK_FEEAPPLY_POSTID = table.getColumnIndex("link_feeapply_postid");
        INDEX_LEAVE_ID = table.getColumnIndex("leave_id");
        INDEX_LEAVE_DAYS = table.getColumnIndex("leave_days");
        INDEX_LEAVE_TYPE = table.getColumnIndex("leave_type");
        INDEX_IS_WHOLE = table.getColumnIndex("is_whole");
        INDEX_CONTENT = table.getColumnIndex("content");
        INDEX_CHECK_USER_ID = table.getColumnIndex("check_user_id");
        INDEX_BACK_DATE = table.getColumnIndex("back_date");
        INDEX_AMOUNT = table.getColumnIndex("amount");
        INDEX_NOTE = table.getColumnIndex("note");
        INDEX_AUDIT_USER = table.getColumnIndex("audit_user");
        INDEX_WF_NAME = table.getColumnIndex("wf_name");
        INDEX_FIELDS = table.getColumnIndex("fields");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_CURRENT_LEVEL = table.getColumnIndex("current_level");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_IF_CAN_AUDIT = table.getColumnIndex("if_can_audit");
        INDEX_IF_CAN_BACK = table.getColumnIndex("if_can_back");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_TO_TASK = table.getColumnIndex("if_can_to_task");
        INDEX_IF_CAN_AUDITOR_EDIT = table.getColumnIndex("if_can_auditor_edit");
        INDEX_LINK_FEEAPPLY = table.getColumnIndex("link_feeapply");
        INDEX_IF_CAN_UNAUDIT = table.getColumnIndex("if_can_unaudit");
        INDEX_IF_CAN_TO_AFR = table.getColumnIndex("if_can_to_afr");
        INDEX_LINKED_TASK = table.getColumnIndex("linked_task");
        INDEX_PAY_ORG = table.getColumnIndex("pay_org");
        INDEX_AUDITS = table.getColumnIndex("audits");
        INDEX_AUDIT_ENTRYS = table.getColumnIndex("audit_entrys");
        INDEX_ENTRY = table.getColumnIndex("entry");
        INDEX_PROJECT = table.getColumnIndex("project");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_BUSINESS = table.getColumnIndex("business");

        // Type checks go field by field in schema order. The first wrong type ends validation with
        // an exception naming the Java type the accessor expects, such as double for created_at.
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
        // id must be the table's primary key and carry a search index. These are the same two
        // properties initTable sets, and copyOrUpdate and the JSON merge path need them to find
        // rows with findFirstLong.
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
        if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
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
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        // For a link column the column type alone is not enough: the target table must exist and
        // have the same schema as class_UserModel, so that getUser can read the linked row as a
        // UserModel.
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_3 = transaction.getTable("class_UserModel");
        // hasSameSchema compares the link column's actual target table with the table found by
        // name. A link into some other table with a different schema fails here.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_3.getName() + "'");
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
        if (!columnTypes.containsKey("is_complete_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
        }
        if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_complete_data'");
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
        if (!columnTypes.containsKey("relation_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_data'");
        }
        if (columnTypes.get("relation_data") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RelationData' for field 'relation_data'");
        }
        if (!transaction.hasTable("class_RelationData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RelationData' for field 'relation_data'");
        }
        Table table_6 = transaction.getTable("class_RelationData");
        if (!table.getLinkTarget(INDEX_RELATION_DATA).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'relation_data': '" + table.getLinkTarget(INDEX_RELATION_DATA).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("feeapply_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_amount'");
        }
        if (columnTypes.get("feeapply_amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'feeapply_amount'");
        }
        if (!columnTypes.containsKey("afr_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'afr_id'");
        }
        if (columnTypes.get("afr_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'afr_id'");
        }
        if (!columnTypes.containsKey("afr_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'afr_amount'");
        }
        if (columnTypes.get("afr_amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'afr_amount'");
        }
        if (!columnTypes.containsKey("afr_fee_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'afr_fee_type'");
        }
        if (columnTypes.get("afr_fee_type") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'AfrFeeType' for field 'afr_fee_type'");
        }
        if (!transaction.hasTable("class_AfrFeeType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_AfrFeeType' for field 'afr_fee_type'");
        }
        // table_9 and table_10 further down are the same class_AfrFeeType table fetched twice,
        // once for each of the two links that target it.
        Table table_9 = transaction.getTable("class_AfrFeeType");
        if (!table.getLinkTarget(INDEX_AFR_FEE_TYPE).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'afr_fee_type': '" + table.getLinkTarget(INDEX_AFR_FEE_TYPE).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        if (!columnTypes.containsKey("feeapply_fee_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_fee_type'");
        }
        if (columnTypes.get("feeapply_fee_type") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'AfrFeeType' for field 'feeapply_fee_type'");
        }
        if (!transaction.hasTable("class_AfrFeeType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_AfrFeeType' for field 'feeapply_fee_type'");
        }
        Table table_10 = transaction.getTable("class_AfrFeeType");
        if (!table.getLinkTarget(INDEX_FEEAPPLY_FEE_TYPE).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'feeapply_fee_type': '" + table.getLinkTarget(INDEX_FEEAPPLY_FEE_TYPE).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        if (!columnTypes.containsKey("feeapply_dept")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_dept'");
        }
        if (columnTypes.get("feeapply_dept") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeapply_dept'");
        }
        if (!columnTypes.containsKey("feeapply_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_id'");
        }
        if (columnTypes.get("feeapply_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'feeapply_id'");
        }
        if (!columnTypes.containsKey("link_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_task'");
        }
        if (columnTypes.get("link_task") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_task'");
        }
        if (!columnTypes.containsKey("link_task_postid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_task_postid'");
        }
        // The link_task_postid, link_afr_postid and link_feeapply_postid columns are INTEGER like
        // the int fields, and their messages name long because their accessors use long.
        if (columnTypes.get("link_task_postid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'link_task_postid'");
        }
        if (!columnTypes.containsKey("link_afr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_afr'");
        }
        if (columnTypes.get("link_afr") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_afr'");
        }
        if (!columnTypes.containsKey("link_afr_postid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_afr_postid'");
        }
        if (columnTypes.get("link_afr_postid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'link_afr_postid'");
        }
        if (!columnTypes.containsKey("link_feeapply_postid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_feeapply_postid'");
        }
        if (columnTypes.get("link_feeapply_postid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'link_feeapply_postid'");
        }
        if (!columnTypes.containsKey("leave_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave_id'");
        }
        if (columnTypes.get("leave_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'leave_id'");
        }
        if (!columnTypes.containsKey("leave_days")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave_days'");
        }
        if (columnTypes.get("leave_days") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'leave_days'");
        }
        if (!columnTypes.containsKey("leave_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leave_type'");
        }
        if (columnTypes.get("leave_type") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LeaveType' for field 'leave_type'");
        }
        if (!transaction.hasTable("class_LeaveType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LeaveType' for field 'leave_type'");
        }
        Table table_18 = transaction.getTable("class_LeaveType");
        if (!table.getLinkTarget(INDEX_LEAVE_TYPE).hasSameSchema(table_18)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'leave_type': '" + table.getLinkTarget(INDEX_LEAVE_TYPE).getName() + "' expected - was '" + table_18.getName() + "'");
        }
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_whole'");
        }
        if (columnTypes.get("is_whole") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_whole'");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content'");
        }
        if (columnTypes.get("content") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content'");
        }
        if (!columnTypes.containsKey("check_user_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'check_user_id'");
        }
        if (columnTypes.get("check_user_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'check_user_id'");
        }
        if (!columnTypes.containsKey("back_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'back_date'");
        }
        if (columnTypes.get("back_date") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'back_date'");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'amount'");
        }
        if (columnTypes.get("amount") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'amount'");
        }
        if (!columnTypes.containsKey("note")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'note'");
        }
        if (columnTypes.get("note") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'note'");
        }
        if (!columnTypes.containsKey("audit_user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_user'");
        }
        if (columnTypes.get("audit_user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'audit_user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'audit_user'");
        }
        Table table_23 = transaction.getTable("class_UserModel");
        if (!table.getLinkTarget(INDEX_AUDIT_USER).hasSameSchema(table_23)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'audit_user': '" + table.getLinkTarget(INDEX_AUDIT_USER).getName() + "' expected - was '" + table_23.getName() + "'");
        }
        if (!columnTypes.containsKey("wf_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wf_name'");
        }
        if (columnTypes.get("wf_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wf_name'");
        }
        if (!columnTypes.containsKey("fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fields'");
        }
        // List columns are checked the same way as single links, except that the column type must
        // be LINK_LIST. The target check below reports a RealmList type mismatch.
        if (columnTypes.get("fields") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Fields' for field 'fields'");
        }
        if (!transaction.hasTable("class_Fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Fields' for field 'fields'");
        }
        Table table_25 = transaction.getTable("class_Fields");
        if (!table.getLinkTarget(INDEX_FIELDS).hasSameSchema(table_25)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'fields': '" + table.getLinkTarget(INDEX_FIELDS).getName() + "' expected - was '" + table_25.getName() + "'");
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
        Table table_26 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_26)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_26.getName() + "'");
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
        Table table_27 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_27)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_27.getName() + "'");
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
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        }
        if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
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
        if (!columnTypes.containsKey("if_can_audit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_audit'");
        }
        if (columnTypes.get("if_can_audit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_audit'");
        }
        if (!columnTypes.containsKey("if_can_back")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_back'");
        }
        if (columnTypes.get("if_can_back") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_back'");
        }
        if (!columnTypes.containsKey("if_can_transfer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_transfer'");
        }
        if (columnTypes.get("if_can_transfer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_transfer'");
        }
        if (!columnTypes.containsKey("if_can_urge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_urge'");
        }
        if (columnTypes.get("if_can_urge") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_urge'");
        }
        if (!columnTypes.containsKey("if_can_to_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_to_task'");
        }
        if (columnTypes.get("if_can_to_task") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_to_task'");
        }
        if (!columnTypes.containsKey("if_can_auditor_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_auditor_edit'");
        }
        if (columnTypes.get("if_can_auditor_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_auditor_edit'");
        }
        if (!columnTypes.containsKey("link_feeapply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_feeapply'");
        }
        if (columnTypes.get("link_feeapply") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_feeapply'");
        }
        if (!columnTypes.containsKey("if_can_unaudit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_unaudit'");
        }
        if (columnTypes.get("if_can_unaudit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_unaudit'");
        }
        if (!columnTypes.containsKey("if_can_to_afr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_to_afr'");
        }
        if (columnTypes.get("if_can_to_afr") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_to_afr'");
        }
        if (!columnTypes.containsKey("linked_task")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'linked_task'");
        }
        if (columnTypes.get("linked_task") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'linked_task'");
        }
        if (!columnTypes.containsKey("pay_org")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pay_org'");
        }
        if (columnTypes.get("pay_org") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PayOrg' for field 'pay_org'");
        }
        if (!transaction.hasTable("class_PayOrg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PayOrg' for field 'pay_org'");
        }
        // The check numbering in the local names jumps because only link and list fields create a
        // target-table variable. Scalar checks need none.
        Table table_44 = transaction.getTable("class_PayOrg");
        if (!table.getLinkTarget(INDEX_PAY_ORG).hasSameSchema(table_44)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'pay_org': '" + table.getLinkTarget(INDEX_PAY_ORG).getName() + "' expected - was '" + table_44.getName() + "'");
        }
        if (!columnTypes.containsKey("audits")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audits'");
        }
        if (columnTypes.get("audits") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'AuditInfo' for field 'audits'");
        }
        if (!transaction.hasTable("class_AuditInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_AuditInfo' for field 'audits'");
        }
        Table table_45 = transaction.getTable("class_AuditInfo");
        if (!table.getLinkTarget(INDEX_AUDITS).hasSameSchema(table_45)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audits': '" + table.getLinkTarget(INDEX_AUDITS).getName() + "' expected - was '" + table_45.getName() + "'");
        }
        if (!columnTypes.containsKey("audit_entrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audit_entrys'");
        }
        if (columnTypes.get("audit_entrys") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'AuditEntrys' for field 'audit_entrys'");
        }
        if (!transaction.hasTable("class_AuditEntrys")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_AuditEntrys' for field 'audit_entrys'");
        }
        Table table_46 = transaction.getTable("class_AuditEntrys");
        if (!table.getLinkTarget(INDEX_AUDIT_ENTRYS).hasSameSchema(table_46)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audit_entrys': '" + table.getLinkTarget(INDEX_AUDIT_ENTRYS).getName() + "' expected - was '" + table_46.getName() + "'");
        }
        if (!columnTypes.containsKey("entry")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entry'");
        }
        if (columnTypes.get("entry") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'EntryInfo' for field 'entry'");
        }
        if (!transaction.hasTable("class_EntryInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_EntryInfo' for field 'entry'");
        }
        Table table_47 = transaction.getTable("class_EntryInfo");
        if (!table.getLinkTarget(INDEX_ENTRY).hasSameSchema(table_47)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'entry': '" + table.getLinkTarget(INDEX_ENTRY).getName() + "' expected - was '" + table_47.getName() + "'");
        }
        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        }
        if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Project' for field 'project'");
        }
        if (!transaction.hasTable("class_Project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Project' for field 'project'");
        }
        Table table_48 = transaction.getTable("class_Project");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_48)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_48.getName() + "'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        }
        if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Customer' for field 'customer'");
        }
        if (!transaction.hasTable("class_Customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Customer' for field 'customer'");
        }
        Table table_49 = transaction.getTable("class_Customer");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_49)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_49.getName() + "'");
        }
        if (!columnTypes.containsKey("business")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'business'");
        }
        if (columnTypes.get("business") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Business' for field 'business'");
        }
        if (!transaction.hasTable("class_Business")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Business' for field 'business'");
        }
        Table table_50 = transaction.getTable("class_Business");
        // The last check is for business. Returning normally means every column name, type, link
        // target, the primary key and the id index all matched.
        if (!table.getLinkTarget(INDEX_BUSINESS).hasSameSchema(table_50)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'business': '" + table.getLinkTarget(INDEX_BUSINESS).getName() + "' expected - was '" + table_50.getName() + "'");
        }
    }

    /**
     * Fixed name with the class_ prefix that initTable and validateTable use for this model.
     */
    public static String getTableName() {
        return "class_FlowDetailsInfo";
    }

    /**
     * Returns the shared read-only list itself; validateTable uses it for its name loop.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live static map, or null if validateTable has not run yet in this process.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or merges one FlowDetailsInfo from a JSONObject. Keys that are absent or null leave
     * the target's current values alone, except string fields, which an explicit null sets to an
     * empty string. Nested objects and arrays go through the linked types' own
     * createOrUpdateUsingJsonObject with the same update flag. Type mismatches surface as
     * JSONException from the org.json getters.
     */
    public static FlowDetailsInfo createOrUpdateUsingJsonObject(Realm realm,
            JSONObject json, boolean update) throws JSONException {
        FlowDetailsInfo obj = null;
        // With update true and a non-null id, the row with that primary key is reused; otherwise a
        // new row is created below. For example, update true with id 42 already in the table at
        // row 7 wraps row 7, while id 43 not found falls through to createObject and then
        // setId(43).
        if (update) {
            Table table = realm.getTable(FlowDetailsInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a missing key and for an explicit null, so JSON
            // without an id always creates a new row even when update is true.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary key column, which validateTable required to
                // be id, and returns -1 when no row matches.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // The proxy is wired up by hand by setting its realm and the unchecked row at
                    // the found index, rather than through a lookup by class and row.
                    obj = new FlowDetailsInfoRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Both update false and a failed lookup end here with a new row. Its id comes from the
        // setId call below when the JSON has one.
        if (obj == null) {
            obj = realm.createObject(FlowDetailsInfo.class);
        }
        // For a non-string field, isNull covers both absent and null keys, so a missing created_at
        // leaves an existing row's value unchanged on update.
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        // Strings distinguish the two cases: an absent key leaves text unchanged, while an
        // explicit null stores an empty string. {"text": null} therefore clears text to "".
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
            obj.setLastreply(json.getDouble("lastreply"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getInt("groupid"));
        }
        // A nested user object is created or merged by UserModelRealmProxy with the same update
        // flag, then linked. An absent or null user leaves any existing link untouched, even on
        // update.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("if_can_praise")) {
            obj.setIf_can_praise(json.getBoolean("if_can_praise"));
        }
        if (!json.isNull("praises")) {
            obj.setPraises(json.getInt("praises"));
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("relation_data")) {
            RelationData relation_dataObj = RelationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("relation_data"), update);
            obj.setRelation_data(relation_dataObj);
        }
        if (!json.isNull("feeapply_amount")) {
            obj.setFeeapply_amount(json.getDouble("feeapply_amount"));
        }
        if (!json.isNull("afr_id")) {
            obj.setAfr_id(json.getInt("afr_id"));
        }
        if (json.has("afr_amount")) {
            if (json.isNull("afr_amount")) {
                obj.setAfr_amount("");
            } else {
                obj.setAfr_amount(json.getString("afr_amount"));
            }
        }
        // Both fee-type keys are parsed separately through AfrFeeTypeRealmProxy, even if the JSON
        // carries the same object under both.
        if (!json.isNull("afr_fee_type")) {
            AfrFeeType afr_fee_typeObj = AfrFeeTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("afr_fee_type"), update);
            obj.setAfr_fee_type(afr_fee_typeObj);
        }
        if (!json.isNull("feeapply_fee_type")) {
            AfrFeeType feeapply_fee_typeObj = AfrFeeTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("feeapply_fee_type"), update);
            obj.setFeeapply_fee_type(feeapply_fee_typeObj);
        }
        if (json.has("feeapply_dept")) {
            if (json.isNull("feeapply_dept")) {
                obj.setFeeapply_dept("");
            } else {
                obj.setFeeapply_dept(json.getString("feeapply_dept"));
            }
        }
        if (!json.isNull("feeapply_id")) {
            obj.setFeeapply_id(json.getInt("feeapply_id"));
        }
        if (!json.isNull("link_task")) {
            obj.setLink_task(json.getBoolean("link_task"));
        }
        // getLong keeps the full 64-bit post id, matching the long column, whereas int fields use
        // getInt.
        if (!json.isNull("link_task_postid")) {
            obj.setLink_task_postid(json.getLong("link_task_postid"));
        }
        if (!json.isNull("link_afr")) {
            obj.setLink_afr(json.getBoolean("link_afr"));
        }
        if (!json.isNull("link_afr_postid")) {
            obj.setLink_afr_postid(json.getLong("link_afr_postid"));
        }
        if (!json.isNull("link_feeapply_postid")) {
            obj.setLink_feeapply_postid(json.getLong("link_feeapply_postid"));
        }
        if (!json.isNull("leave_id")) {
            obj.setLeave_id(json.getInt("leave_id"));
        }
        if (!json.isNull("leave_days")) {
            obj.setLeave_days(json.getDouble("leave_days"));
        }
        if (!json.isNull("leave_type")) {
            LeaveType leave_typeObj = LeaveTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("leave_type"), update);
            obj.setLeave_type(leave_typeObj);
        }
        if (!json.isNull("is_whole")) {
            obj.setIs_whole(json.getBoolean("is_whole"));
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent("");
            } else {
                obj.setContent(json.getString("content"));
            }
        }
        if (!json.isNull("check_user_id")) {
            obj.setCheck_user_id(json.getInt("check_user_id"));
        }
        if (!json.isNull("back_date")) {
            obj.setBack_date(json.getDouble("back_date"));
        }
        if (!json.isNull("amount")) {
            obj.setAmount(json.getDouble("amount"));
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                obj.setNote("");
            } else {
                obj.setNote(json.getString("note"));
            }
        }
        if (!json.isNull("audit_user")) {
            UserModel audit_userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("audit_user"), update);
            obj.setAudit_user(audit_userObj);
        }
        if (json.has("wf_name")) {
            if (json.isNull("wf_name")) {
                obj.setWf_name("");
            } else {
                obj.setWf_name(json.getString("wf_name"));
            }
        }
        // When fields is present and non-null, the existing list is emptied and rebuilt from the
        // array, so [] removes every link. When it is absent or null, the current links are kept.
        if (!json.isNull("fields")) {
            // Clearing only removes links from this row; the previously linked Fields rows
            // themselves stay in the Realm.
            obj.getFields().clear();
            JSONArray array = json.getJSONArray("fields");
            // Each element must be a JSON object. A non-object element makes getJSONObject throw
            // JSONException partway through, after the clear above and any earlier adds have
            // already been applied to the row.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Fields fieldsObj = FieldsRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getFields().add(fieldsObj);
            }
        }
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                FilesModel filesObj = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getFiles().add(filesObj);
            }
        }
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PicturesModel picturesObj = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getPictures().add(picturesObj);
            }
        }
        if (!json.isNull("start_date")) {
            obj.setStart_date(json.getDouble("start_date"));
        }
        if (!json.isNull("end_date")) {
            obj.setEnd_date(json.getDouble("end_date"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("current_level")) {
            obj.setCurrent_level(json.getInt("current_level"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart(json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("if_can_audit")) {
            obj.setIf_can_audit(json.getBoolean("if_can_audit"));
        }
        if (!json.isNull("if_can_back")) {
            obj.setIf_can_back(json.getBoolean("if_can_back"));
        }
        if (!json.isNull("if_can_transfer")) {
            obj.setIf_can_transfer(json.getBoolean("if_can_transfer"));
        }
        if (!json.isNull("if_can_urge")) {
            obj.setIf_can_urge(json.getBoolean("if_can_urge"));
        }
        if (!json.isNull("if_can_to_task")) {
            obj.setIf_can_to_task(json.getBoolean("if_can_to_task"));
        }
        if (!json.isNull("if_can_auditor_edit")) {
            obj.setIf_can_auditor_edit(json.getBoolean("if_can_auditor_edit"));
        }
        if (!json.isNull("link_feeapply")) {
            obj.setLink_feeapply(json.getBoolean("link_feeapply"));
        }
        if (!json.isNull("if_can_unaudit")) {
            obj.setIf_can_unaudit(json.getBoolean("if_can_unaudit"));
        }
        if (!json.isNull("if_can_to_afr")) {
            obj.setIf_can_to_afr(json.getBoolean("if_can_to_afr"));
        }
        if (!json.isNull("linked_task")) {
            obj.setLinked_task(json.getInt("linked_task"));
        }
        if (!json.isNull("pay_org")) {
            PayOrg pay_orgObj = PayOrgRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("pay_org"), update);
            obj.setPay_org(pay_orgObj);
        }
        // Same clear-and-rebuild rule as fields, with AuditInfo rows made or merged through
        // AuditInfoRealmProxy.
        if (!json.isNull("audits")) {
            obj.getAudits().clear();
            JSONArray array = json.getJSONArray("audits");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AuditInfo auditsObj = AuditInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getAudits().add(auditsObj);
            }
        }
        if (!json.isNull("audit_entrys")) {
            obj.getAudit_entrys().clear();
            JSONArray array = json.getJSONArray("audit_entrys");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AuditEntrys audit_entrysObj = AuditEntrysRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getAudit_entrys().add(audit_entrysObj);
            }
        }
        // entry items are built by EntryInfoRealmProxy and appended in array order.
        if (!json.isNull("entry")) {
            obj.getEntry().clear();
            JSONArray array = json.getJSONArray("entry");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                EntryInfo entryObj = EntryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                obj.getEntry().add(entryObj);
            }
        }
        if (!json.isNull("project")) {
            Project projectObj = ProjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        if (!json.isNull("customer")) {
            Customer customerObj = CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        // business is the last key read. Any key not named in this method is ignored because
        // lookups go by name only.
        if (!json.isNull("business")) {
            Business businessObj = BusinessRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("business"), update);
            obj.setBusiness(businessObj);
        }
        // The result is a managed object: either the reused proxy or the object from
        // realm.createObject.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new row; unlike the JSONObject path, it never
     * looks up an existing row by id. Each name is matched in turn. Values that are null, or whose
     * names are unknown, are skipped so the reader stays positioned on the next name.
     */
    public static FlowDetailsInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The row is created before any value is read, so fields missing from the stream keep the
        // new row's defaults, and the lists start out empty.
        FlowDetailsInfo obj = realm.createObject(FlowDetailsInfo.class);
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        // Nested calls below consume their own objects from the same reader.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value fails the peek test, so control falls through every branch to the final
            // skipValue. For example, "created_at": null consumes the null and leaves the default
            // in place.
            if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
            } else if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
            } else if (name.equals("text")) {
                // Strings are the exception: a null is read through skipValue after storing an
                // empty string. Without consuming the null, the next nextName would fail on an
                // unread value.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText(reader.nextString());
                }
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media(reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource(reader.nextString());
                }
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextDouble());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid(reader.nextInt());
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested reader call consumes the whole user object, and the user row it
                // returns is always newly created, with no merging by key.
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("if_can_praise") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_praise(reader.nextBoolean());
            } else if (name.equals("praises") && reader.peek() != JsonToken.NULL) {
                obj.setPraises(reader.nextInt());
            } else if (name.equals("is_complete_data") && reader.peek() != JsonToken.NULL) {
                obj.setIs_complete_data(reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view(reader.nextBoolean());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type(reader.nextInt());
            } else if (name.equals("relation_data") && reader.peek() != JsonToken.NULL) {
                RelationData relation_dataObj = RelationDataRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRelation_data(relation_dataObj);
            } else if (name.equals("feeapply_amount") && reader.peek() != JsonToken.NULL) {
                obj.setFeeapply_amount(reader.nextDouble());
            } else if (name.equals("afr_id") && reader.peek() != JsonToken.NULL) {
                obj.setAfr_id(reader.nextInt());
            } else if (name.equals("afr_amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAfr_amount("");
                    reader.skipValue();
                } else {
                    obj.setAfr_amount(reader.nextString());
                }
            } else if (name.equals("afr_fee_type") && reader.peek() != JsonToken.NULL) {
                AfrFeeType afr_fee_typeObj = AfrFeeTypeRealmProxy.createUsingJsonStream(realm, reader);
                obj.setAfr_fee_type(afr_fee_typeObj);
            } else if (name.equals("feeapply_fee_type") && reader.peek() != JsonToken.NULL) {
                AfrFeeType feeapply_fee_typeObj = AfrFeeTypeRealmProxy.createUsingJsonStream(realm, reader);
                obj.setFeeapply_fee_type(feeapply_fee_typeObj);
            } else if (name.equals("feeapply_dept")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFeeapply_dept("");
                    reader.skipValue();
                } else {
                    obj.setFeeapply_dept(reader.nextString());
                }
            } else if (name.equals("feeapply_id") && reader.peek() != JsonToken.NULL) {
                obj.setFeeapply_id(reader.nextInt());
            } else if (name.equals("link_task") && reader.peek() != JsonToken.NULL) {
                obj.setLink_task(reader.nextBoolean());
            } else if (name.equals("link_task_postid") && reader.peek() != JsonToken.NULL) {
                obj.setLink_task_postid(reader.nextLong());
            } else if (name.equals("link_afr") && reader.peek() != JsonToken.NULL) {
                obj.setLink_afr(reader.nextBoolean());
            } else if (name.equals("link_afr_postid") && reader.peek() != JsonToken.NULL) {
                obj.setLink_afr_postid(reader.nextLong());
            } else if (name.equals("link_feeapply_postid") && reader.peek() != JsonToken.NULL) {
                obj.setLink_feeapply_postid(reader.nextLong());
            } else if (name.equals("leave_id") && reader.peek() != JsonToken.NULL) {
                obj.setLeave_id(reader.nextInt());
            } else if (name.equals("leave_days") && reader.peek() != JsonToken.NULL) {
                obj.setLeave_days(reader.nextDouble());
            } else if (name.equals("leave_type") && reader.peek() != JsonToken.NULL) {
                LeaveType leave_typeObj = LeaveTypeRealmProxy.createUsingJsonStream(realm, reader);
                obj.setLeave_type(leave_typeObj);
            } else if (name.equals("is_whole") && reader.peek() != JsonToken.NULL) {
                obj.setIs_whole(reader.nextBoolean());
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setContent("");
                    reader.skipValue();
                } else {
                    obj.setContent(reader.nextString());
                }
            } else if (name.equals("check_user_id") && reader.peek() != JsonToken.NULL) {
                obj.setCheck_user_id(reader.nextInt());
            } else if (name.equals("back_date") && reader.peek() != JsonToken.NULL) {
                obj.setBack_date(reader.nextDouble());
            } else if (name.equals("amount") && reader.peek() != JsonToken.NULL) {
                obj.setAmount(reader.nextDouble());
            } else if (name.equals("note")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setNote("");
                    reader.skipValue();
                } else {
                    obj.setNote(reader.nextString());
                }
            } else if (name.equals("audit_user") && reader.peek() != JsonToken.NULL) {
                UserModel audit_userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setAudit_user(audit_userObj);
            } else if (name.equals("wf_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWf_name("");
                    reader.skipValue();
                } else {
                    obj.setWf_name(reader.nextString());
                }
            } else if (name.equals("fields") && reader.peek() != JsonToken.NULL) {
                // For list fields the array is opened here and each element is parsed in place by
                // the item type's own stream method, then appended to the live list from
                // getFields.
                reader.beginArray();
                while (reader.hasNext()) {
                    Fields fieldsItem = FieldsRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFields().add(fieldsItem);
                }
                // endArray must match the beginArray above once hasNext reports no more elements;
                // otherwise the outer loop would misread the rest of the object.
                reader.endArray();
            } else if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel filesItem = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(filesItem);
                }
                reader.endArray();
            } else if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel picturesItem = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(picturesItem);
                }
                reader.endArray();
            } else if (name.equals("start_date") && reader.peek() != JsonToken.NULL) {
                obj.setStart_date(reader.nextDouble());
            } else if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date(reader.nextDouble());
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState(reader.nextInt());
            } else if (name.equals("current_level") && reader.peek() != JsonToken.NULL) {
                obj.setCurrent_level(reader.nextInt());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart(reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
            } else if (name.equals("if_can_audit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_audit(reader.nextBoolean());
            } else if (name.equals("if_can_back") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_back(reader.nextBoolean());
            } else if (name.equals("if_can_transfer") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_transfer(reader.nextBoolean());
            } else if (name.equals("if_can_urge") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_urge(reader.nextBoolean());
            } else if (name.equals("if_can_to_task") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_to_task(reader.nextBoolean());
            } else if (name.equals("if_can_auditor_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_auditor_edit(reader.nextBoolean());
            } else if (name.equals("link_feeapply") && reader.peek() != JsonToken.NULL) {
                obj.setLink_feeapply(reader.nextBoolean());
            } else if (name.equals("if_can_unaudit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_unaudit(reader.nextBoolean());
            } else if (name.equals("if_can_to_afr") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_to_afr(reader.nextBoolean());
            } else if (name.equals("linked_task") && reader.peek() != JsonToken.NULL) {
                obj.setLinked_task(reader.nextInt());
            } else if (name.equals("pay_org") && reader.peek() != JsonToken.NULL) {
                PayOrg pay_orgObj = PayOrgRealmProxy.createUsingJsonStream(realm, reader);
                obj.setPay_org(pay_orgObj);
            } else if (name.equals("audits") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    AuditInfo auditsItem = AuditInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAudits().add(auditsItem);
                }
                reader.endArray();
            } else if (name.equals("audit_entrys") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    AuditEntrys audit_entrysItem = AuditEntrysRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAudit_entrys().add(audit_entrysItem);
                }
                reader.endArray();
            } else if (name.equals("entry") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    EntryInfo entryItem = EntryInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getEntry().add(entryItem);
                }
                reader.endArray();
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                Project projectObj = ProjectRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                Customer customerObj = CustomerRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("business") && reader.peek() != JsonToken.NULL) {
                Business businessObj = BusinessRealmProxy.createUsingJsonStream(realm, reader);
                obj.setBusiness(businessObj);
            } else {
                reader.skipValue();
            }
        }
        // Closes the object opened above, leaving the reader just after it for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Entry point for putting a FlowDetailsInfo into this Realm. An object already in a Realm with
     * the same path is returned as is. With update true, a row with the same id is merged through
     * update; otherwise the object is copied into a new row.
     */
    public static FlowDetailsInfo copyOrUpdate(Realm realm, FlowDetailsInfo object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Only the Realm path is compared, so an object managed by a different Realm file is
        // copied like a standalone one. A standalone object has a null realm field and always gets
        // past this check.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        FlowDetailsInfo realmObject = null;
        // canUpdate starts from the caller's flag and drops to false when no row has the object's
        // id, so copy is chosen then. update itself still passes true to copy for linked objects.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FlowDetailsInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the primary key using the source object's getId. For example, id 42 stored
            // at row 7 gives rowIndex 7; an unknown id gives -1.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new FlowDetailsInfoRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached against the existing row before update runs. A link
                // that comes back to the same source object during the merge then resolves to this
                // row instead of another lookup or copy.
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

    /**
     * Creates a new row keyed by newObject's id and copies every field into it. Linked objects are
     * resolved from the cache or passed to their proxy's copyOrUpdate with the same update flag.
     * Null strings become empty strings, and null links or lists are left unset on the new row.
     */
    public static FlowDetailsInfo copy(Realm realm, FlowDetailsInfo newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The primary key value is supplied when the row is created, so the new row carries this
        // id from the start.
        FlowDetailsInfo realmObject = realm.createObject(FlowDetailsInfo.class, Integer.valueOf(newObject.getId()));
        // Caching before any link is followed means a linked object that refers back to newObject
        // finds this row in the cache instead of copying it again, which prevents endless
        // recursion on cycles.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCreated_at(newObject.getCreated_at());
        // Writes the same id given at creation again. It is part of the straight field-by-field
        // copy and does not change the key.
        realmObject.setId(newObject.getId());
        // The row is never given a null from this path: getText() == null stores "".
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());

        // Each single link is handled the same way: no action when null; reuse the row already
        // made for that exact source object if the cache has one; otherwise copy or merge it
        // through the linked type's proxy, which also adds it to the cache.
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            // The cast relies on cached values being proxies that are also instances of the model
            // type, as this class is for FlowDetailsInfo.
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setRelation_type(newObject.getRelation_type());

        RelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            RelationData cacherelation_data = (RelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(RelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, update, cache));
            }
        }
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount());
        realmObject.setAfr_id(newObject.getAfr_id());
        realmObject.setAfr_amount(newObject.getAfr_amount() != null ? newObject.getAfr_amount() : "");

        AfrFeeType afr_fee_typeObj = newObject.getAfr_fee_type();
        if (afr_fee_typeObj != null) {
            AfrFeeType cacheafr_fee_type = (AfrFeeType) cache.get(afr_fee_typeObj);
            if (cacheafr_fee_type != null) {
                realmObject.setAfr_fee_type(cacheafr_fee_type);
            } else {
                realmObject.setAfr_fee_type(AfrFeeTypeRealmProxy.copyOrUpdate(realm, afr_fee_typeObj, update, cache));
            }
        }

        AfrFeeType feeapply_fee_typeObj = newObject.getFeeapply_fee_type();
        if (feeapply_fee_typeObj != null) {
            AfrFeeType cachefeeapply_fee_type = (AfrFeeType) cache.get(feeapply_fee_typeObj);
            if (cachefeeapply_fee_type != null) {
                realmObject.setFeeapply_fee_type(cachefeeapply_fee_type);
            } else {
                realmObject.setFeeapply_fee_type(AfrFeeTypeRealmProxy.copyOrUpdate(realm, feeapply_fee_typeObj, update, cache));
            }
        }
        realmObject.setFeeapply_dept(newObject.getFeeapply_dept() != null ? newObject.getFeeapply_dept() : "");
        realmObject.setFeeapply_id(newObject.getFeeapply_id());
        realmObject.setLink_task(newObject.isLink_task());
        realmObject.setLink_task_postid(newObject.getLink_task_postid());
        realmObject.setLink_afr(newObject.isLink_afr());
        realmObject.setLink_afr_postid(newObject.getLink_afr_postid());
        realmObject.setLink_feeapply_postid(newObject.getLink_feeapply_postid());
        realmObject.setLeave_id(newObject.getLeave_id());
        realmObject.setLeave_days(newObject.getLeave_days());

        LeaveType leave_typeObj = newObject.getLeave_type();
        if (leave_typeObj != null) {
            LeaveType cacheleave_type = (LeaveType) cache.get(leave_typeObj);
            if (cacheleave_type != null) {
                realmObject.setLeave_type(cacheleave_type);
            } else {
                realmObject.setLeave_type(LeaveTypeRealmProxy.copyOrUpdate(realm, leave_typeObj, update, cache));
            }
        }
        realmObject.setIs_whole(newObject.is_whole());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setCheck_user_id(newObject.getCheck_user_id());
        realmObject.setBack_date(newObject.getBack_date());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");

        UserModel audit_userObj = newObject.getAudit_user();
        if (audit_userObj != null) {
            UserModel cacheaudit_user = (UserModel) cache.get(audit_userObj);
            if (cacheaudit_user != null) {
                realmObject.setAudit_user(cacheaudit_user);
            } else {
                realmObject.setAudit_user(UserModelRealmProxy.copyOrUpdate(realm, audit_userObj, update, cache));
            }
        }
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");

        // Lists are copied item by item into the new row's live list, and each item goes through
        // the cache first. A source list with the same object twice yields two links to one row,
        // because the second lookup hits the cache.
        RealmList<Fields> fieldsList = newObject.getFields();
        if (fieldsList != null) {
            RealmList<Fields> fieldsRealmList = realmObject.getFields();
            // The loop reads by index from the source list, and each add writes straight into the
            // stored links of the new row.
            for (int i = 0; i < fieldsList.size(); i++) {
                Fields fieldsItem = fieldsList.get(i);
                Fields cachefields = (Fields) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    // The item is read again by index rather than reusing fieldsItem; both refer
                    // to the same element.
                    fieldsRealmList.add(FieldsRealmProxy.copyOrUpdate(realm, fieldsList.get(i), update, cache));
                }
            }
        }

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
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setState(newObject.getState());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_to_task(newObject.isIf_can_to_task());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setLink_feeapply(newObject.isLink_feeapply());
        realmObject.setIf_can_unaudit(newObject.isIf_can_unaudit());
        realmObject.setIf_can_to_afr(newObject.isIf_can_to_afr());
        realmObject.setLinked_task(newObject.getLinked_task());

        // pay_org follows the single-link pattern. A null source leaves the new row's link empty
        // rather than calling setPay_org(null).
        PayOrg pay_orgObj = newObject.getPay_org();
        if (pay_orgObj != null) {
            PayOrg cachepay_org = (PayOrg) cache.get(pay_orgObj);
            if (cachepay_org != null) {
                realmObject.setPay_org(cachepay_org);
            } else {
                realmObject.setPay_org(PayOrgRealmProxy.copyOrUpdate(realm, pay_orgObj, update, cache));
            }
        }

        // audits, audit_entrys and entry are appended without clearing first because the row was
        // just created and its lists start empty.
        RealmList<AuditInfo> auditsList = newObject.getAudits();
        if (auditsList != null) {
            RealmList<AuditInfo> auditsRealmList = realmObject.getAudits();
            for (int i = 0; i < auditsList.size(); i++) {
                AuditInfo auditsItem = auditsList.get(i);
                AuditInfo cacheaudits = (AuditInfo) cache.get(auditsItem);
                if (cacheaudits != null) {
                    auditsRealmList.add(cacheaudits);
                } else {
                    auditsRealmList.add(AuditInfoRealmProxy.copyOrUpdate(realm, auditsList.get(i), update, cache));
                }
            }
        }

        RealmList<AuditEntrys> audit_entrysList = newObject.getAudit_entrys();
        if (audit_entrysList != null) {
            RealmList<AuditEntrys> audit_entrysRealmList = realmObject.getAudit_entrys();
            for (int i = 0; i < audit_entrysList.size(); i++) {
                AuditEntrys audit_entrysItem = audit_entrysList.get(i);
                AuditEntrys cacheaudit_entrys = (AuditEntrys) cache.get(audit_entrysItem);
                if (cacheaudit_entrys != null) {
                    audit_entrysRealmList.add(cacheaudit_entrys);
                } else {
                    audit_entrysRealmList.add(AuditEntrysRealmProxy.copyOrUpdate(realm, audit_entrysList.get(i), update, cache));
                }
            }
        }

        RealmList<EntryInfo> entryList = newObject.getEntry();
        if (entryList != null) {
            RealmList<EntryInfo> entryRealmList = realmObject.getEntry();
            for (int i = 0; i < entryList.size(); i++) {
                EntryInfo entryItem = entryList.get(i);
                EntryInfo cacheentry = (EntryInfo) cache.get(entryItem);
                if (cacheentry != null) {
                    entryRealmList.add(cacheentry);
                } else {
                    entryRealmList.add(EntryInfoRealmProxy.copyOrUpdate(realm, entryList.get(i), update, cache));
                }
            }
        }

        Project projectObj = newObject.getProject();
        if (projectObj != null) {
            Project cacheproject = (Project) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
            }
        }

        Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }

        Business businessObj = newObject.getBusiness();
        if (businessObj != null) {
            Business cachebusiness = (Business) cache.get(businessObj);
            if (cachebusiness != null) {
                realmObject.setBusiness(cachebusiness);
            } else {
                realmObject.setBusiness(BusinessRealmProxy.copyOrUpdate(realm, businessObj, update, cache));
            }
        }
        // The returned object is the managed copy; newObject itself is not modified.
        return realmObject;
    }

    /**
     * Merges newObject into the existing row realmObject field by field. Unlike copy, null links
     * are cleared explicitly and every list is emptied before refilling, so the row ends up
     * matching newObject exactly apart from id, which already matched.
     */
    static FlowDetailsInfo update(Realm realm, FlowDetailsInfo realmObject, FlowDetailsInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written because realmObject was found by that same id in copyOrUpdate.
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setComments(newObject.getComments());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setGroupid(newObject.getGroupid());

        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // Nested objects are always merged with update true here, whatever flag the
                // original caller passed to copyOrUpdate.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null source link removes the stored link. copy never needs this, because a new row
            // starts without links.
            realmObject.setUser(null);
        }
        realmObject.setIf_can_praise(newObject.isIf_can_praise());
        realmObject.setPraises(newObject.getPraises());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.isGroup_can_view());
        realmObject.setRelation_type(newObject.getRelation_type());

        RelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            RelationData cacherelation_data = (RelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(RelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, true, cache));
            }
        } else {
            realmObject.setRelation_data(null);
        }
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount());
        realmObject.setAfr_id(newObject.getAfr_id());
        realmObject.setAfr_amount(newObject.getAfr_amount() != null ? newObject.getAfr_amount() : "");

        AfrFeeType afr_fee_typeObj = newObject.getAfr_fee_type();
        if (afr_fee_typeObj != null) {
            AfrFeeType cacheafr_fee_type = (AfrFeeType) cache.get(afr_fee_typeObj);
            if (cacheafr_fee_type != null) {
                realmObject.setAfr_fee_type(cacheafr_fee_type);
            } else {
                realmObject.setAfr_fee_type(AfrFeeTypeRealmProxy.copyOrUpdate(realm, afr_fee_typeObj, true, cache));
            }
        } else {
            realmObject.setAfr_fee_type(null);
        }

        AfrFeeType feeapply_fee_typeObj = newObject.getFeeapply_fee_type();
        if (feeapply_fee_typeObj != null) {
            AfrFeeType cachefeeapply_fee_type = (AfrFeeType) cache.get(feeapply_fee_typeObj);
            if (cachefeeapply_fee_type != null) {
                realmObject.setFeeapply_fee_type(cachefeeapply_fee_type);
            } else {
                realmObject.setFeeapply_fee_type(AfrFeeTypeRealmProxy.copyOrUpdate(realm, feeapply_fee_typeObj, true, cache));
            }
        } else {
            realmObject.setFeeapply_fee_type(null);
        }
        realmObject.setFeeapply_dept(newObject.getFeeapply_dept() != null ? newObject.getFeeapply_dept() : "");
        realmObject.setFeeapply_id(newObject.getFeeapply_id());
        realmObject.setLink_task(newObject.isLink_task());
        realmObject.setLink_task_postid(newObject.getLink_task_postid());
        realmObject.setLink_afr(newObject.isLink_afr());
        realmObject.setLink_afr_postid(newObject.getLink_afr_postid());
        realmObject.setLink_feeapply_postid(newObject.getLink_feeapply_postid());
        realmObject.setLeave_id(newObject.getLeave_id());
        realmObject.setLeave_days(newObject.getLeave_days());

        LeaveType leave_typeObj = newObject.getLeave_type();
        if (leave_typeObj != null) {
            LeaveType cacheleave_type = (LeaveType) cache.get(leave_typeObj);
            if (cacheleave_type != null) {
                realmObject.setLeave_type(cacheleave_type);
            } else {
                realmObject.setLeave_type(LeaveTypeRealmProxy.copyOrUpdate(realm, leave_typeObj, true, cache));
            }
        } else {
            realmObject.setLeave_type(null);
        }
        realmObject.setIs_whole(newObject.is_whole());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setCheck_user_id(newObject.getCheck_user_id());
        realmObject.setBack_date(newObject.getBack_date());
        realmObject.setAmount(newObject.getAmount());
        realmObject.setNote(newObject.getNote() != null ? newObject.getNote() : "");

        UserModel audit_userObj = newObject.getAudit_user();
        if (audit_userObj != null) {
            UserModel cacheaudit_user = (UserModel) cache.get(audit_userObj);
            if (cacheaudit_user != null) {
                realmObject.setAudit_user(cacheaudit_user);
            } else {
                realmObject.setAudit_user(UserModelRealmProxy.copyOrUpdate(realm, audit_userObj, true, cache));
            }
        } else {
            realmObject.setAudit_user(null);
        }
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");

        // The list is cleared before the null check, so a null source list leaves the row with no
        // Fields links. For example, 3 stored links and newObject.getFields() null result in 0
        // links.
        RealmList<Fields> fieldsList = newObject.getFields();
        RealmList<Fields> fieldsRealmList = realmObject.getFields();
        fieldsRealmList.clear();
        // Items are appended in source order after the clear, each resolved through the cache or
        // FieldsRealmProxy.copyOrUpdate with update true.
        if (fieldsList != null) {
            for (int i = 0; i < fieldsList.size(); i++) {
                Fields fieldsItem = fieldsList.get(i);
                Fields cachefields = (Fields) cache.get(fieldsItem);
                if (cachefields != null) {
                    fieldsRealmList.add(cachefields);
                } else {
                    fieldsRealmList.add(FieldsRealmProxy.copyOrUpdate(realm, fieldsList.get(i), true, cache));
                }
            }
        }

        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // Same clear-then-refill order as fields; files removed from the source list are unlinked
        // but their rows are not deleted.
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
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setState(newObject.getState());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setIf_can_restart(newObject.isIf_can_restart());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_audit(newObject.isIf_can_audit());
        realmObject.setIf_can_back(newObject.isIf_can_back());
        realmObject.setIf_can_transfer(newObject.isIf_can_transfer());
        realmObject.setIf_can_urge(newObject.isIf_can_urge());
        realmObject.setIf_can_to_task(newObject.isIf_can_to_task());
        realmObject.setIf_can_auditor_edit(newObject.isIf_can_auditor_edit());
        realmObject.setLink_feeapply(newObject.isLink_feeapply());
        realmObject.setIf_can_unaudit(newObject.isIf_can_unaudit());
        realmObject.setIf_can_to_afr(newObject.isIf_can_to_afr());
        realmObject.setLinked_task(newObject.getLinked_task());

        PayOrg pay_orgObj = newObject.getPay_org();
        if (pay_orgObj != null) {
            PayOrg cachepay_org = (PayOrg) cache.get(pay_orgObj);
            if (cachepay_org != null) {
                realmObject.setPay_org(cachepay_org);
            } else {
                realmObject.setPay_org(PayOrgRealmProxy.copyOrUpdate(realm, pay_orgObj, true, cache));
            }
        } else {
            // Null source clears pay_org. A cached proxy, if present, is reused instead of merging
            // the same PayOrg twice.
            realmObject.setPay_org(null);
        }

        RealmList<AuditInfo> auditsList = newObject.getAudits();
        RealmList<AuditInfo> auditsRealmList = realmObject.getAudits();
        // audits are cleared unconditionally, then refilled when the source list is not null.
        auditsRealmList.clear();
        if (auditsList != null) {
            for (int i = 0; i < auditsList.size(); i++) {
                AuditInfo auditsItem = auditsList.get(i);
                AuditInfo cacheaudits = (AuditInfo) cache.get(auditsItem);
                if (cacheaudits != null) {
                    auditsRealmList.add(cacheaudits);
                } else {
                    auditsRealmList.add(AuditInfoRealmProxy.copyOrUpdate(realm, auditsList.get(i), true, cache));
                }
            }
        }

        RealmList<AuditEntrys> audit_entrysList = newObject.getAudit_entrys();
        RealmList<AuditEntrys> audit_entrysRealmList = realmObject.getAudit_entrys();
        audit_entrysRealmList.clear();
        if (audit_entrysList != null) {
            for (int i = 0; i < audit_entrysList.size(); i++) {
                AuditEntrys audit_entrysItem = audit_entrysList.get(i);
                AuditEntrys cacheaudit_entrys = (AuditEntrys) cache.get(audit_entrysItem);
                if (cacheaudit_entrys != null) {
                    audit_entrysRealmList.add(cacheaudit_entrys);
                } else {
                    audit_entrysRealmList.add(AuditEntrysRealmProxy.copyOrUpdate(realm, audit_entrysList.get(i), true, cache));
                }
            }
        }

        RealmList<EntryInfo> entryList = newObject.getEntry();
        RealmList<EntryInfo> entryRealmList = realmObject.getEntry();
        entryRealmList.clear();
        if (entryList != null) {
            for (int i = 0; i < entryList.size(); i++) {
                EntryInfo entryItem = entryList.get(i);
                EntryInfo cacheentry = (EntryInfo) cache.get(entryItem);
                if (cacheentry != null) {
                    entryRealmList.add(cacheentry);
                } else {
                    entryRealmList.add(EntryInfoRealmProxy.copyOrUpdate(realm, entryList.get(i), true, cache));
                }
            }
        }

        Project projectObj = newObject.getProject();
        if (projectObj != null) {
            Project cacheproject = (Project) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        } else {
            realmObject.setProject(null);
        }

        Customer customerObj = newObject.getCustomer();
        if (customerObj != null) {
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObject.setCustomer(cachecustomer);
            } else {
                realmObject.setCustomer(CustomerRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        } else {
            realmObject.setCustomer(null);
        }

        Business businessObj = newObject.getBusiness();
        if (businessObj != null) {
            Business cachebusiness = (Business) cache.get(businessObj);
            if (cachebusiness != null) {
                realmObject.setBusiness(cachebusiness);
            } else {
                realmObject.setBusiness(BusinessRealmProxy.copyOrUpdate(realm, businessObj, true, cache));
            }
        } else {
            // business is the last field merged; a null source clears the link.
            realmObject.setBusiness(null);
        }
        // Returns the same managed object passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds a one-line dump of every field in schema order as {name:value} pairs, wrapped in
     * FlowDetailsInfo = [ ... ]. Linked objects show only their type name or null, and lists show
     * only their size, so linked rows are not printed.
     */
    @Override
    public String toString() {
        // A proxy whose row is no longer valid returns a fixed text before any getter is called.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FlowDetailsInfo = [");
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
        // For links only presence is shown: a set user prints {user:UserModel} and an unset one
        // {user:null}.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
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
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(is_complete_data());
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
        stringBuilder.append("{relation_data:");
        stringBuilder.append(getRelation_data() != null ? "RelationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_amount:");
        stringBuilder.append(getFeeapply_amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_id:");
        stringBuilder.append(getAfr_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_amount:");
        stringBuilder.append(getAfr_amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_fee_type:");
        stringBuilder.append(getAfr_fee_type() != null ? "AfrFeeType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_fee_type:");
        stringBuilder.append(getFeeapply_fee_type() != null ? "AfrFeeType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_dept:");
        stringBuilder.append(getFeeapply_dept());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_id:");
        stringBuilder.append(getFeeapply_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_task:");
        stringBuilder.append(isLink_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_task_postid:");
        stringBuilder.append(getLink_task_postid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_afr:");
        stringBuilder.append(isLink_afr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_afr_postid:");
        stringBuilder.append(getLink_afr_postid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_feeapply_postid:");
        stringBuilder.append(getLink_feeapply_postid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave_id:");
        stringBuilder.append(getLeave_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave_days:");
        stringBuilder.append(getLeave_days());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leave_type:");
        stringBuilder.append(getLeave_type() != null ? "LeaveType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(is_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{check_user_id:");
        stringBuilder.append(getCheck_user_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{back_date:");
        stringBuilder.append(getBack_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(getNote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_user:");
        stringBuilder.append(getAudit_user() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wf_name:");
        stringBuilder.append(getWf_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fields:");
        // Lists print their element type and count, for example {fields:RealmList<Fields>[3]} for
        // three linked Fields rows.
        stringBuilder.append("RealmList<Fields>[").append(getFields().size()).append("]");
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
        stringBuilder.append("{current_level:");
        stringBuilder.append(getCurrent_level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_restart:");
        stringBuilder.append(isIf_can_restart());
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
        stringBuilder.append("{if_can_audit:");
        stringBuilder.append(isIf_can_audit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_back:");
        stringBuilder.append(isIf_can_back());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_transfer:");
        stringBuilder.append(isIf_can_transfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_urge:");
        stringBuilder.append(isIf_can_urge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_to_task:");
        stringBuilder.append(isIf_can_to_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_auditor_edit:");
        stringBuilder.append(isIf_can_auditor_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_feeapply:");
        stringBuilder.append(isLink_feeapply());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_unaudit:");
        stringBuilder.append(isIf_can_unaudit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_to_afr:");
        stringBuilder.append(isIf_can_to_afr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linked_task:");
        stringBuilder.append(getLinked_task());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pay_org:");
        stringBuilder.append(getPay_org() != null ? "PayOrg" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audits:");
        stringBuilder.append("RealmList<AuditInfo>[").append(getAudits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_entrys:");
        stringBuilder.append("RealmList<AuditEntrys>[").append(getAudit_entrys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entry:");
        stringBuilder.append("RealmList<EntryInfo>[").append(getEntry().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "Project" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "Customer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{business:");
        stringBuilder.append(getBusiness() != null ? "Business" : "null");
        stringBuilder.append("}");
        // Closes the bracket opened with the class name; the last field, business, has no trailing
        // comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash combines the same three things equals compares: Realm path, table name and row
     * index. Equal proxies therefore hash alike, and two proxy objects for one row share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combining, with a null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing the high half onto the low half. Row 5
        // gives 5. Row 4294967297 (high word 1, low word 1) gives 4294967296, which the int cast
        // turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they wrap the same row index of the same-named table in the same
     * Realm file, even if they are distinct Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality is required, so a standalone FlowDetailsInfo, or any other subclass,
        // is never equal to a proxy, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        FlowDetailsInfoRealmProxy aFlowDetailsInfo = (FlowDetailsInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aFlowDetailsInfo.realm.getPath();
        // Paths are compared null-safely; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFlowDetailsInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have matched.
        if (row.getIndex() != aFlowDetailsInfo.row.getIndex()) return false;

        return true;
    }

}
