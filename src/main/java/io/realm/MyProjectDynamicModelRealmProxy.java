/*
 * Backs the MyProjectDynamicModel entity with a row of the Realm table
 * "class_MyProjectDynamicModel", so each property read or write becomes a column access through
 * column indexes held in static fields. initTable creates the table and every table it links to.
 * validateTable checks an existing table against the expected 52 columns and fills the index
 * fields, so it must run before any accessor is used. Objects enter the table in three ways: from
 * a JSONObject, from a JsonReader stream, or by copying a model object through copyOrUpdate, copy
 * and update, which share an identity cache so linked objects are reused. Equality and hashing go
 * by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.TaskAssignModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicItemTemplete;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.db.model.pbcModel.MyProjectGroupModel;
import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;
import com.jw.iworker.db.model.pbcModel.ProjectCustomerModel;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.AuditInfo;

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
 * Extends the model class, so callers keep using its getters and setters while every override
 * reads or writes the current row instead of Java fields. The inherited realm and row must be set
 * before any accessor runs, as copyOrUpdate and createOrUpdateUsingJsonObject do when they wrap a
 * row they found.
 */
public class MyProjectDynamicModelRealmProxy extends MyProjectDynamicModel
    implements RealmObjectProxy {

    /**
     * Column positions in the table, one per persisted property. Within this class they are
     * assigned only by validateTable, which looks each column up by name, so every accessor relies
     * on validateTable having run for the current file. Being static, one set of indexes is shared
     * by all proxies.
     */
    private static long INDEX_ADDRESS;
    private static long INDEX_APPTYPE;
    private static long INDEX_ASSIGNS;
    private static long INDEX_AUDITS;
    private static long INDEX_AUDIT_ENTRYS;
    private static long INDEX_COMMENTS;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CURRENT_LEVEL;
    private static long INDEX_CUSTOMER;
    private static long INDEX_END_DATE;
    private static long INDEX_FEEAPPLY_AMOUNT;
    private static long INDEX_FILES;
    private static long INDEX_GROUP;
    private static long INDEX_GROUPID;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_HAS_ATTEND;
    /**
     * Column of the primary key 'id', used by the id accessors. Lookups by key in this class go
     * through table.getPrimaryKey() instead of this field.
     */
    private static long INDEX_ID;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_EVALUATE;
    private static long INDEX_IF_CAN_FINISH;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_IS_SMS_REMIND;
    private static long INDEX_IS_WHOLE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_LAT;
    private static long INDEX_LIMIT_DAY;
    private static long INDEX_LINKED_FLOW;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LNG;
    private static long INDEX_PICTURES;
    private static long INDEX_POINT;
    private static long INDEX_PRIORITY;
    private static long INDEX_PROJECT;
    private static long INDEX_RELATION_DATA;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_REMIND1;
    private static long INDEX_SOURCE;
    private static long INDEX_START_DATE;
    private static long INDEX_STATE;
    private static long INDEX_TASK_ID;
    private static long INDEX_TASK_TYPE;
    private static long INDEX_TEXT;
    private static long INDEX_USER;
    private static long INDEX_WF_NAME;
    /**
     * Maps each field name to its column index. It is rebuilt on each validateTable call and
     * handed out by getColumnIndices, which returns null until the first validation has run.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Persisted property names in table column order. validateTable walks them to fill
     * columnIndices, and their 52 entries match the column count it expects.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("text");
        fieldNames.add("lastreply");
        fieldNames.add("source");
        fieldNames.add("created_at");
        fieldNames.add("is_complete_data");
        fieldNames.add("group_can_view");
        fieldNames.add("if_can_delete");
        fieldNames.add("is_sms_remind");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_finish");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_evaluate");
        fieldNames.add("has_attend");
        fieldNames.add("is_whole");
        fieldNames.add("wf_name");
        fieldNames.add("id");
        fieldNames.add("groupid");
        fieldNames.add("relation_type");
        fieldNames.add("apptype");
        fieldNames.add("comments");
        fieldNames.add("task_id");
        fieldNames.add("state");
        fieldNames.add("priority");
        fieldNames.add("limit_day");
        fieldNames.add("point");
        fieldNames.add("current_level");
        fieldNames.add("feeapply_amount");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("linked_flow");
        fieldNames.add("task_type");
        fieldNames.add("address");
        fieldNames.add("user");
        fieldNames.add("group");
        fieldNames.add("project");
        fieldNames.add("customer");
        fieldNames.add("assigns");
        fieldNames.add("audit_entrys");
        fieldNames.add("audits");
        fieldNames.add("relation_data");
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
        // Wrapped read-only so getFieldNames can hand out the shared list without callers being
        // able to change it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Reads the 'text' string column of this row. checkIfValid runs first so the Realm is checked
     * before the native read.
     */
    @Override
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    /**
     * Writes straight to the row, so the call must happen inside a write transaction of this
     * Realm. JSON import and copy never pass null here: they turn a null or JSON-null text into an
     * empty string.
     */
    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * Stored as a DOUBLE column. During JSON object import, an absent or null 'lastreply' leaves
     * this value as it was, because JSONObject.isNull is true in both cases.
     */
    @Override
    public double getLastreply() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LASTREPLY);
    }

    /**
     * Any double is stored as given, since nothing here limits the range.
     */
    @Override
    public void setLastreply(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LASTREPLY, value);
    }

    /**
     * Reads 'source'. In both JSON paths a JSON null becomes an empty string here, while a key
     * missing from a JSONObject leaves the stored string untouched.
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
     * Kept as a double, the same column type as 'lastreply'. JSONObject.getDouble also accepts a
     * numeric string, so "12.5" in a payload imports as 12.5.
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

    /**
     * Boolean column 'is_complete_data'. JSON object import writes it only when the key holds a
     * non-null value, and getBoolean there also accepts the strings "true" and "false".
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

    /**
     * One of the boolean flags that copy and update transfer verbatim. Unlike the string columns,
     * primitive flags have no null case to map.
     */
    @Override
    public boolean getGroup_can_view() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_GROUP_CAN_VIEW);
    }

    @Override
    public void setGroup_can_view(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_GROUP_CAN_VIEW, value);
    }

    /**
     * Reads 'if_can_delete' at the column index found by name, so its physical position in the
     * table may differ from its place in FIELD_NAMES without affecting this getter.
     */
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

    /**
     * The stream parser fills this with JsonReader.nextBoolean, which accepts only a JSON boolean
     * token. The JSONObject path also takes the strings "true" and "false".
     */
    @Override
    public boolean is_sms_remind() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_SMS_REMIND);
    }

    @Override
    public void setIs_sms_remind(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_SMS_REMIND, value);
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

    /**
     * Boolean 'if_can_finish'. Like the other if_can flags, it is read and written through
     * checkIfValid and the shared static index.
     */
    @Override
    public boolean getIf_can_finish() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_FINISH);
    }

    @Override
    public void setIf_can_finish(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_FINISH, value);
    }

    @Override
    public boolean getIf_can_restart() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_RESTART);
    }

    @Override
    public void setIf_can_restart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_RESTART, value);
    }

    @Override
    public boolean getIf_can_urge() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_URGE);
    }

    @Override
    public void setIf_can_urge(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_URGE, value);
    }

    @Override
    public boolean getIf_can_transfer() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_TRANSFER);
    }

    @Override
    public void setIf_can_transfer(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_TRANSFER, value);
    }

    @Override
    public boolean isIf_can_evaluate() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EVALUATE);
    }

    @Override
    public void setIf_can_evaluate(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EVALUATE, value);
    }

    @Override
    public boolean isHas_attend() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_HAS_ATTEND);
    }

    @Override
    public void setHas_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_HAS_ATTEND, value);
    }

    /**
     * Boolean 'is_whole'. toString prints it as true or false between the 'has_attend' and
     * 'wf_name' entries, following column order.
     */
    @Override
    public boolean getIs_whole() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IS_WHOLE);
    }

    @Override
    public void setIs_whole(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IS_WHOLE, value);
    }

    /**
     * String column 'wf_name'. copy and update substitute an empty string when the source object
     * returns null, so a value stored through those paths is never null.
     */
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
     * Reads the primary-key column. copyOrUpdate calls this on the source object to find an
     * existing row with the same id, and copy passes it as the key of the new row.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Rewrites the key value of this row. update never calls this, since the row it changes was
     * found by that same id. JSON import does call it, writing either the id the row was found by
     * or, for a new row, the incoming id.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Plain INTEGER column without an index. Unlike 'id', it is not used for lookups in this
     * class.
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
     * Stored as a 64-bit INTEGER and narrowed on read. Values written through the setter fit in an
     * int, so the cast returns them unchanged. JSONObject.getInt truncates a fractional number, so
     * 2.7 is stored as 2.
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
     * Uses the same narrowing as relation_type. The stream parser reads it with nextInt, which
     * rejects 2.7 instead of truncating it.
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
     * Kept as long, so unlike the int columns it is read without narrowing. Both JSON paths read
     * it as a 64-bit value.
     */
    @Override
    public long getTask_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_TASK_ID);
    }

    @Override
    public void setTask_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_TASK_ID, value);
    }

    /**
     * int column 'state'. The JSONObject path also accepts a numeric string such as "3", because
     * getInt coerces strings.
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
    public int getPriority() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PRIORITY);
    }

    @Override
    public void setPriority(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PRIORITY, value);
    }

    /**
     * int column 'limit_day'. JSONObject.getInt converts an oversized number through
     * Number.intValue, so 1e10 in a payload is stored as 2147483647.
     */
    @Override
    public int getLimit_day() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LIMIT_DAY);
    }

    @Override
    public void setLimit_day(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LIMIT_DAY, value);
    }

    @Override
    public int getPoint() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_POINT);
    }

    @Override
    public void setPoint(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_POINT, value);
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
     * Kept as text rather than a number. JSONObject.getString converts a number to its string
     * form, so a JSON 12.5 is stored as "12.5", and a JSON null becomes an empty string.
     */
    @Override
    public String getFeeapply_amount() {
        realm.checkIfValid();
        return row.getString(INDEX_FEEAPPLY_AMOUNT);
    }

    @Override
    public void setFeeapply_amount(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FEEAPPLY_AMOUNT, value);
    }

    /**
     * Date held as an unparsed string. Nothing in this class checks its format, so any text the
     * source supplies is stored.
     */
    @Override
    public String getStart_date() {
        realm.checkIfValid();
        return row.getString(INDEX_START_DATE);
    }

    @Override
    public void setStart_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_START_DATE, value);
    }

    /**
     * String 'end_date'. It follows the same null-to-empty rule as 'start_date' in JSON import,
     * copy and update.
     */
    @Override
    public String getEnd_date() {
        realm.checkIfValid();
        return row.getString(INDEX_END_DATE);
    }

    @Override
    public void setEnd_date(String value) {
        realm.checkIfValid();
        row.setString(INDEX_END_DATE, value);
    }

    /**
     * String 'linked_flow'. It is a plain text column, separate from the boolean 'link_flow'
     * column further down.
     */
    @Override
    public String getLinked_flow() {
        realm.checkIfValid();
        return row.getString(INDEX_LINKED_FLOW);
    }

    @Override
    public void setLinked_flow(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINKED_FLOW, value);
    }

    @Override
    public String getTask_type() {
        realm.checkIfValid();
        return row.getString(INDEX_TASK_TYPE);
    }

    @Override
    public void setTask_type(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TASK_TYPE, value);
    }

    /**
     * String 'address'. It is the last plain column before the link columns in both FIELD_NAMES
     * and initTable.
     */
    @Override
    public String getAddress() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESS);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESS, value);
    }

    /**
     * Resolves the to-one link. A null link yields null; otherwise realm.get wraps the linked row
     * index as a UserModel of this Realm.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Null clears the link. Otherwise only the row index of value is stored, so value must already
     * be backed by a row of the UserModel table in this Realm. That is why copy and update first
     * pass it through the cache or copyOrUpdate.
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
     * Same null-link handling as getUser, resolving against the MyProjectGroupModel table that
     * initTable attached to the 'group' column.
     */
    @Override
    public MyProjectGroupModel getGroup() {
        if (row.isNullLink(INDEX_GROUP)) {
            return null;
        }
        return realm.get(MyProjectGroupModel.class, row.getLink(INDEX_GROUP));
    }

    @Override
    public void setGroup(MyProjectGroupModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_GROUP);
            return;
        }
        row.setLink(INDEX_GROUP, value.row.getIndex());
    }

    /**
     * Resolves 'project' into the MyProjectDynamicItemTemplete table, returning null when the link
     * is empty.
     */
    @Override
    public MyProjectDynamicItemTemplete getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(MyProjectDynamicItemTemplete.class, row.getLink(INDEX_PROJECT));
    }

    @Override
    public void setProject(MyProjectDynamicItemTemplete value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * Resolves 'customer' into the ProjectCustomerModel table, returning null when the link is
     * empty.
     */
    @Override
    public ProjectCustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(ProjectCustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    @Override
    public void setCustomer(ProjectCustomerModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * Returns a RealmList backed by the row's LinkView, so adding to or clearing the result writes
     * through to the stored link list. The method never returns null; a row without links gives a
     * list of size 0.
     */
    @Override
    public RealmList<TaskAssignModel> getAssigns() {
        return new RealmList<TaskAssignModel>(TaskAssignModel.class, row.getLinkList(INDEX_ASSIGNS), realm);
    }

    /**
     * A null argument leaves the existing links in place. Otherwise the list is cleared and each
     * item's row index is appended in order, so duplicates stay duplicated and every item must
     * already be managed in this Realm.
     */
    @Override
    public void setAssigns(RealmList<TaskAssignModel> value) {
        LinkView links = row.getLinkList(INDEX_ASSIGNS);
        if (value != null) {
            // Clearing first makes the call a replacement, not an append: setting [a, b] over a
            // stored [c] leaves [a, b].
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * List of AuditEntrys rows, with the same write-through behaviour as getAssigns.
     */
    @Override
    public RealmList<AuditEntrys> getAudit_entrys() {
        return new RealmList<AuditEntrys>(AuditEntrys.class, row.getLinkList(INDEX_AUDIT_ENTRYS), realm);
    }

    /**
     * Replaces the 'audit_entrys' links following the same null and ordering rules as setAssigns.
     */
    @Override
    public void setAudit_entrys(RealmList<AuditEntrys> value) {
        LinkView links = row.getLinkList(INDEX_AUDIT_ENTRYS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * List of AuditInfo rows linked through the 'audits' column.
     */
    @Override
    public RealmList<AuditInfo> getAudits() {
        return new RealmList<AuditInfo>(AuditInfo.class, row.getLinkList(INDEX_AUDITS), realm);
    }

    @Override
    public void setAudits(RealmList<AuditInfo> value) {
        LinkView links = row.getLinkList(INDEX_AUDITS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Resolves 'relation_data' into the MyProjectRelationData table, returning null when the link
     * is empty.
     */
    @Override
    public MyProjectRelationData getRelation_data() {
        if (row.isNullLink(INDEX_RELATION_DATA)) {
            return null;
        }
        return realm.get(MyProjectRelationData.class, row.getLink(INDEX_RELATION_DATA));
    }

    @Override
    public void setRelation_data(MyProjectRelationData value) {
        if (value == null) {
            row.nullifyLink(INDEX_RELATION_DATA);
            return;
        }
        row.setLink(INDEX_RELATION_DATA, value.row.getIndex());
    }

    /**
     * Boolean column, not a link, despite the 'link_' prefix; no table is attached to it in
     * initTable.
     */
    @Override
    public boolean getLink_customer() {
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

    /**
     * Boolean 'is_attend', a column separate from the boolean 'has_attend'.
     */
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
     * Stored as INTEGER rather than BOOLEAN like the neighbouring 'is_attend', so any int
     * round-trips; for example, 2 reads back as 2.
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
     * Doubles are read and written unchanged. JSON object import sets each coordinate only when
     * its key is present and non-null, so a payload carrying only 'lng' keeps the old 'lat'.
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
     * List of FilesModel rows; a new RealmList view over the same LinkView is built on each call.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    @Override
    public void setFiles(RealmList<FilesModel> value) {
        LinkView links = row.getLinkList(INDEX_FILES);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * List of PicturesModel rows linked through the 'pictures' column.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    @Override
    public void setPictures(RealmList<PicturesModel> value) {
        LinkView links = row.getLinkList(INDEX_PICTURES);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Resolves 'remind1' into the RemindModel table, returning null when the link is empty.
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
     * Creates the table only when it is absent, adding columns in FIELD_NAMES order and creating
     * each linked table first through its own initTable. An existing table is returned without
     * inspecting its columns; validateTable does that separately.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyProjectDynamicModel")) {
            // hasTable just reported the table missing, so getTable yields an empty table here, to
            // which every column is then added.
            Table table = transaction.getTable("class_MyProjectDynamicModel");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "is_sms_remind");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_finish");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_evaluate");
            table.addColumn(ColumnType.BOOLEAN, "has_attend");
            table.addColumn(ColumnType.BOOLEAN, "is_whole");
            table.addColumn(ColumnType.STRING, "wf_name");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "task_id");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.INTEGER, "priority");
            table.addColumn(ColumnType.INTEGER, "limit_day");
            table.addColumn(ColumnType.INTEGER, "point");
            table.addColumn(ColumnType.INTEGER, "current_level");
            table.addColumn(ColumnType.STRING, "feeapply_amount");
            table.addColumn(ColumnType.STRING, "start_date");
            table.addColumn(ColumnType.STRING, "end_date");
            table.addColumn(ColumnType.STRING, "linked_flow");
            table.addColumn(ColumnType.STRING, "task_type");
            table.addColumn(ColumnType.STRING, "address");
            // A link column needs its target table to exist, so the target is initialised before
            // addColumnLink. The hasTable check keeps an existing target from being initialised a
            // second time.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_MyProjectGroupModel")) {
                MyProjectGroupModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "group", transaction.getTable("class_MyProjectGroupModel"));
            if (!transaction.hasTable("class_MyProjectDynamicItemTemplete")) {
                MyProjectDynamicItemTempleteRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_MyProjectDynamicItemTemplete"));
            if (!transaction.hasTable("class_ProjectCustomerModel")) {
                ProjectCustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_ProjectCustomerModel"));
            if (!transaction.hasTable("class_TaskAssignModel")) {
                TaskAssignModelRealmProxy.initTable(transaction);
            }
            // LINK_LIST stores an ordered list of row references and backs the RealmList getters,
            // whereas a LINK column holds at most one reference.
            table.addColumnLink(ColumnType.LINK_LIST, "assigns", transaction.getTable("class_TaskAssignModel"));
            if (!transaction.hasTable("class_AuditEntrys")) {
                AuditEntrysRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "audit_entrys", transaction.getTable("class_AuditEntrys"));
            if (!transaction.hasTable("class_AuditInfo")) {
                AuditInfoRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "audits", transaction.getTable("class_AuditInfo"));
            if (!transaction.hasTable("class_MyProjectRelationData")) {
                MyProjectRelationDataRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "relation_data", transaction.getTable("class_MyProjectRelationData"));
            // These plain columns come after the link columns so the table keeps the same order as
            // FIELD_NAMES.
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
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            // 'id' gets a search index and becomes the primary key. validateTable rejects a table
            // missing either, and the findFirstLong lookups in copyOrUpdate and JSON import run
            // against this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // The table already exists, so it is returned as found, leaving any check to
        // validateTable.
        return transaction.getTable("class_MyProjectDynamicModel");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch with the expected schema: a
     * missing table, a column count other than 52, a missing field, a wrong column type, a missing
     * key or index on 'id', or a link whose target has a different schema. On success,
     * columnIndices and every INDEX_ field are set for the accessors to use.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyProjectDynamicModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyProjectDynamicModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyProjectDynamicModel");
        // The count is checked first, so a table with 53 columns fails here even when all 52
        // expected fields are present.
        if (table.getColumnCount() != 52) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 52 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps column name to type for the per-field checks below. The loop relies on exactly 52
        // columns, which the count check above guarantees.
        for (long i = 0; i < 52; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is built on each call, so indexes from a previously validated file are
        // replaced rather than merged.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for an unknown name, which is turned into a migration error
            // naming the missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type MyProjectDynamicModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The index fields are assigned before the type and link checks below, which need
        // INDEX_USER and the other link indexes to call getLinkTarget.
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
        INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_IS_SMS_REMIND = table.getColumnIndex("is_sms_remind");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_FINISH = table.getColumnIndex("if_can_finish");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_EVALUATE = table.getColumnIndex("if_can_evaluate");
        INDEX_HAS_ATTEND = table.getColumnIndex("has_attend");
        INDEX_IS_WHOLE = table.getColumnIndex("is_whole");
        INDEX_WF_NAME = table.getColumnIndex("wf_name");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_GROUPID = table.getColumnIndex("groupid");
        INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_TASK_ID = table.getColumnIndex("task_id");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_PRIORITY = table.getColumnIndex("priority");
        INDEX_LIMIT_DAY = table.getColumnIndex("limit_day");
        INDEX_POINT = table.getColumnIndex("point");
        INDEX_CURRENT_LEVEL = table.getColumnIndex("current_level");
        INDEX_FEEAPPLY_AMOUNT = table.getColumnIndex("feeapply_amount");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_LINKED_FLOW = table.getColumnIndex("linked_flow");
        INDEX_TASK_TYPE = table.getColumnIndex("task_type");
        INDEX_ADDRESS = table.getColumnIndex("address");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_GROUP = table.getColumnIndex("group");
        INDEX_PROJECT = table.getColumnIndex("project");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_ASSIGNS = table.getColumnIndex("assigns");
        INDEX_AUDIT_ENTRYS = table.getColumnIndex("audit_entrys");
        INDEX_AUDITS = table.getColumnIndex("audits");
        INDEX_RELATION_DATA = table.getColumnIndex("relation_data");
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

        // Each field gets two checks, presence and column type. The error text names the Java type
        // expected, such as 'String' for a STRING column.
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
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
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        }
        if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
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
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        }
        if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("is_sms_remind")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_sms_remind'");
        }
        if (columnTypes.get("is_sms_remind") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_sms_remind'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        }
        if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_finish")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_finish'");
        }
        if (columnTypes.get("if_can_finish") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_finish'");
        }
        if (!columnTypes.containsKey("if_can_restart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_restart'");
        }
        if (columnTypes.get("if_can_restart") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_restart'");
        }
        if (!columnTypes.containsKey("if_can_urge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_urge'");
        }
        if (columnTypes.get("if_can_urge") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_urge'");
        }
        if (!columnTypes.containsKey("if_can_transfer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_transfer'");
        }
        if (columnTypes.get("if_can_transfer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_transfer'");
        }
        if (!columnTypes.containsKey("if_can_evaluate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_evaluate'");
        }
        if (columnTypes.get("if_can_evaluate") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_evaluate'");
        }
        if (!columnTypes.containsKey("has_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'has_attend'");
        }
        if (columnTypes.get("has_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'has_attend'");
        }
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_whole'");
        }
        if (columnTypes.get("is_whole") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_whole'");
        }
        if (!columnTypes.containsKey("wf_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wf_name'");
        }
        if (columnTypes.get("wf_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wf_name'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // Beyond its type, the key column must be the table's primary key and must carry a search
        // index, as initTable sets up.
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
        if (!columnTypes.containsKey("relation_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
        }
        // 'int' fields map to the same INTEGER column type as 'long' fields, so this check passes
        // for either Java type.
        if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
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
        if (!columnTypes.containsKey("task_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task_id'");
        }
        if (columnTypes.get("task_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'task_id'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        }
        if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("priority")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'priority'");
        }
        if (columnTypes.get("priority") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'priority'");
        }
        if (!columnTypes.containsKey("limit_day")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'limit_day'");
        }
        if (columnTypes.get("limit_day") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'limit_day'");
        }
        if (!columnTypes.containsKey("point")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'point'");
        }
        if (columnTypes.get("point") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'point'");
        }
        if (!columnTypes.containsKey("current_level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'current_level'");
        }
        if (columnTypes.get("current_level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'current_level'");
        }
        if (!columnTypes.containsKey("feeapply_amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'feeapply_amount'");
        }
        if (columnTypes.get("feeapply_amount") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'feeapply_amount'");
        }
        if (!columnTypes.containsKey("start_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'start_date'");
        }
        if (columnTypes.get("start_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'start_date'");
        }
        if (!columnTypes.containsKey("end_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
        }
        if (columnTypes.get("end_date") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'end_date'");
        }
        if (!columnTypes.containsKey("linked_flow")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'linked_flow'");
        }
        if (columnTypes.get("linked_flow") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'linked_flow'");
        }
        if (!columnTypes.containsKey("task_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task_type'");
        }
        if (columnTypes.get("task_type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'task_type'");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address'");
        }
        if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        }
        // A to-one link must satisfy three things: the column must be LINK, the target class table
        // must exist, and the link's actual target must have the same schema as that table.
        if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_UserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
        }
        Table table_user = transaction.getTable("class_UserModel");
        // getLinkTarget returns the table the column points to, and hasSameSchema compares it with
        // the UserModel table, catching a link that targets another class.
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_user)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_user.getName() + "'");
        }
        if (!columnTypes.containsKey("group")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group'");
        }
        if (columnTypes.get("group") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MyProjectGroupModel' for field 'group'");
        }
        if (!transaction.hasTable("class_MyProjectGroupModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MyProjectGroupModel' for field 'group'");
        }
        Table table_group = transaction.getTable("class_MyProjectGroupModel");
        if (!table.getLinkTarget(INDEX_GROUP).hasSameSchema(table_group)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'group': '" + table.getLinkTarget(INDEX_GROUP).getName() + "' expected - was '" + table_group.getName() + "'");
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
        Table table_project = transaction.getTable("class_MyProjectDynamicItemTemplete");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_project)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_project.getName() + "'");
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
        Table table_customer = transaction.getTable("class_ProjectCustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_customer)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_customer.getName() + "'");
        }
        if (!columnTypes.containsKey("assigns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assigns'");
        }
        // List fields need LINK_LIST, so a to-one LINK column under the same name fails here.
        if (columnTypes.get("assigns") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskAssignModel' for field 'assigns'");
        }
        if (!transaction.hasTable("class_TaskAssignModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskAssignModel' for field 'assigns'");
        }
        Table table_assigns = transaction.getTable("class_TaskAssignModel");
        if (!table.getLinkTarget(INDEX_ASSIGNS).hasSameSchema(table_assigns)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'assigns': '" + table.getLinkTarget(INDEX_ASSIGNS).getName() + "' expected - was '" + table_assigns.getName() + "'");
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
        Table table_audit_entrys = transaction.getTable("class_AuditEntrys");
        if (!table.getLinkTarget(INDEX_AUDIT_ENTRYS).hasSameSchema(table_audit_entrys)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audit_entrys': '" + table.getLinkTarget(INDEX_AUDIT_ENTRYS).getName() + "' expected - was '" + table_audit_entrys.getName() + "'");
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
        Table table_audits = transaction.getTable("class_AuditInfo");
        if (!table.getLinkTarget(INDEX_AUDITS).hasSameSchema(table_audits)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'audits': '" + table.getLinkTarget(INDEX_AUDITS).getName() + "' expected - was '" + table_audits.getName() + "'");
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
        Table table_relation_data = transaction.getTable("class_MyProjectRelationData");
        if (!table.getLinkTarget(INDEX_RELATION_DATA).hasSameSchema(table_relation_data)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'relation_data': '" + table.getLinkTarget(INDEX_RELATION_DATA).getName() + "' expected - was '" + table_relation_data.getName() + "'");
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
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        }
        if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_files = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_files)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_files.getName() + "'");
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
        Table table_pictures = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_pictures)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_pictures.getName() + "'");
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
        Table table_remind1 = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(table_remind1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + table_remind1.getName() + "'");
        }
    }

    /**
     * Name of the backing table, prefixed with 'class_' like every linked table name used in
     * initTable.
     */
    public static String getTableName() {
        return "class_MyProjectDynamicModel";
    }

    /**
     * Returns the shared read-only list in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map filled by the last validateTable call, or null if validation has not run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or refreshes one object from a JSONObject, recursing into linked objects and arrays
     * with the same update flag. With update set and a non-null 'id' that matches a row, that row
     * is wrapped and overwritten; otherwise a new row is created. Absent or null keys leave
     * numeric, boolean, link and list fields untouched, while string fields turn an explicit JSON
     * null into an empty string. It must run inside a write transaction.
     */
    public static MyProjectDynamicModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyProjectDynamicModel obj = null;
        if (update) {
            Table table = realm.getTable(MyProjectDynamicModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is also true for an absent 'id', so a payload without one always falls
            // through to creating a new row.
            if (!json.isNull("id")) {
                // findFirstLong searches the primary-key column and returns -1 when no row
                // matches; for example, when no row holds id 42 the result is -1 and a new row is
                // created below.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // Wraps the existing row directly by setting realm and row, the two fields
                    // every accessor depends on.
                    obj = new MyProjectDynamicModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // New rows come from createObject without a key value; the incoming 'id' is written
            // later by setId.
            obj = realm.createObject(MyProjectDynamicModel.class);
        }
        // Strings use has() before isNull() to tell an absent key, which leaves the stored value
        // alone, from an explicit null, which stores an empty string.
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText("");
            } else {
                obj.setText(json.getString("text"));
            }
        }
        // Primitive fields use only isNull, which covers both an absent key and a JSON null, so
        // either case skips the write.
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                obj.setSource("");
            } else {
                obj.setSource(json.getString("source"));
            }
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("is_complete_data")) {
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("is_sms_remind")) {
            obj.setIs_sms_remind(json.getBoolean("is_sms_remind"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_finish")) {
            obj.setIf_can_finish(json.getBoolean("if_can_finish"));
        }
        if (!json.isNull("if_can_restart")) {
            obj.setIf_can_restart(json.getBoolean("if_can_restart"));
        }
        if (!json.isNull("if_can_urge")) {
            obj.setIf_can_urge(json.getBoolean("if_can_urge"));
        }
        if (!json.isNull("if_can_transfer")) {
            obj.setIf_can_transfer(json.getBoolean("if_can_transfer"));
        }
        if (!json.isNull("if_can_evaluate")) {
            obj.setIf_can_evaluate(json.getBoolean("if_can_evaluate"));
        }
        if (!json.isNull("has_attend")) {
            obj.setHas_attend(json.getBoolean("has_attend"));
        }
        if (!json.isNull("is_whole")) {
            obj.setIs_whole(json.getBoolean("is_whole"));
        }
        if (json.has("wf_name")) {
            if (json.isNull("wf_name")) {
                obj.setWf_name("");
            } else {
                obj.setWf_name(json.getString("wf_name"));
            }
        }
        // On a row found by this id, this writes the same value again; on a new row it sets the
        // key.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getLong("groupid"));
        }
        if (!json.isNull("relation_type")) {
            // getInt truncates a fractional number here, so a relation_type of 2.7 is stored as 2.
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (!json.isNull("task_id")) {
            obj.setTask_id(json.getLong("task_id"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("priority")) {
            obj.setPriority(json.getInt("priority"));
        }
        if (!json.isNull("limit_day")) {
            obj.setLimit_day(json.getInt("limit_day"));
        }
        if (!json.isNull("point")) {
            obj.setPoint(json.getInt("point"));
        }
        if (!json.isNull("current_level")) {
            obj.setCurrent_level(json.getInt("current_level"));
        }
        if (json.has("feeapply_amount")) {
            if (json.isNull("feeapply_amount")) {
                obj.setFeeapply_amount("");
            } else {
                obj.setFeeapply_amount(json.getString("feeapply_amount"));
            }
        }
        if (json.has("start_date")) {
            if (json.isNull("start_date")) {
                obj.setStart_date("");
            } else {
                obj.setStart_date(json.getString("start_date"));
            }
        }
        if (json.has("end_date")) {
            if (json.isNull("end_date")) {
                obj.setEnd_date("");
            } else {
                obj.setEnd_date(json.getString("end_date"));
            }
        }
        if (json.has("linked_flow")) {
            if (json.isNull("linked_flow")) {
                obj.setLinked_flow("");
            } else {
                obj.setLinked_flow(json.getString("linked_flow"));
            }
        }
        if (json.has("task_type")) {
            if (json.isNull("task_type")) {
                obj.setTask_type("");
            } else {
                obj.setTask_type(json.getString("task_type"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress("");
            } else {
                obj.setAddress(json.getString("address"));
            }
        }
        // A nested object is imported through its own proxy with the same update flag and then
        // linked. getJSONObject throws JSONException if the value is not an object.
        if (!json.isNull("user")) {
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("group")) {
            MyProjectGroupModel groupObj = MyProjectGroupModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("group"), update);
            obj.setGroup(groupObj);
        }
        if (!json.isNull("project")) {
            MyProjectDynamicItemTemplete projectObj = MyProjectDynamicItemTempleteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        if (!json.isNull("customer")) {
            ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        if (!json.isNull("assigns")) {
            // The stored list is emptied before the array is imported, so it ends up holding
            // exactly the array's items; for example, [x, y] over a stored [z] gives [x, y], and
            // an empty array clears the list.
            obj.getAssigns().clear();
            JSONArray array = json.getJSONArray("assigns");
            for (int i = 0; i < array.length(); i++) {
                TaskAssignModel item = TaskAssignModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                // getAssigns is called again for each item, but every returned RealmList writes to
                // the same stored link list, so the items accumulate in array order.
                obj.getAssigns().add(item);
            }
        }
        if (!json.isNull("audit_entrys")) {
            obj.getAudit_entrys().clear();
            JSONArray array = json.getJSONArray("audit_entrys");
            for (int i = 0; i < array.length(); i++) {
                AuditEntrys item = AuditEntrysRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAudit_entrys().add(item);
            }
        }
        if (!json.isNull("audits")) {
            obj.getAudits().clear();
            JSONArray array = json.getJSONArray("audits");
            for (int i = 0; i < array.length(); i++) {
                AuditInfo item = AuditInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAudits().add(item);
            }
        }
        // relation_data is imported like the other to-one links, placed between the list fields
        // and the trailing flags to follow column order.
        if (!json.isNull("relation_data")) {
            MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("relation_data"), update);
            obj.setRelation_data(relation_dataObj);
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
        // is_media is read with getInt because its column is INTEGER, even though its neighbours
        // are booleans.
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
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
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        // Returns the managed object, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the reader into a new row, consuming tokens up to and including
     * its closing brace, so the reader must be positioned at the object's start. There is no
     * primary-key lookup, so every call creates a row. Nested objects and arrays are parsed from
     * the same reader by the linked proxies, and malformed or mistyped tokens surface as the
     * reader's exceptions.
     */
    public static MyProjectDynamicModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyProjectDynamicModel obj = realm.createObject(MyProjectDynamicModel.class);
        reader.beginObject();
        // Fields may arrive in any order; the loop dispatches on each name and stops at the end of
        // the object.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("text")) {
                // peek chooses between value and null without consuming anything; skipValue then
                // consumes the null so that the next nextName lines up with the following field.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    reader.skipValue();
                } else {
                    obj.setText(reader.nextString());
                }
            } else if (name.equals("lastreply")) {
                // For non-string fields a null is simply skipped, leaving the new row's column as
                // createObject made it.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLastreply(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSource("");
                    reader.skipValue();
                } else {
                    obj.setSource(reader.nextString());
                }
            } else if (name.equals("created_at")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCreated_at(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_complete_data")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_complete_data(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("group_can_view")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGroup_can_view(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_delete(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_sms_remind")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_sms_remind(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_edit")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_edit(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_finish")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_finish(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_restart")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_restart(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_urge")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_urge(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_transfer")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_transfer(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("if_can_evaluate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIf_can_evaluate(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("has_attend")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setHas_attend(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_whole")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_whole(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("wf_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWf_name("");
                    reader.skipValue();
                } else {
                    obj.setWf_name(reader.nextString());
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Writes the key of the newly created row from the stream. nextLong accepts a
                    // JSON number or a numeric string such as "42".
                    obj.setId(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("groupid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setGroupid(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("relation_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRelation_type(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("apptype")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setApptype(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("comments")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setComments(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("task_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setTask_id(reader.nextLong());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setState(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("priority")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPriority(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("limit_day")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLimit_day(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("point")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPoint(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("current_level")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCurrent_level(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("feeapply_amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setFeeapply_amount("");
                    reader.skipValue();
                } else {
                    obj.setFeeapply_amount(reader.nextString());
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setStart_date("");
                    reader.skipValue();
                } else {
                    obj.setStart_date(reader.nextString());
                }
            } else if (name.equals("end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEnd_date("");
                    reader.skipValue();
                } else {
                    obj.setEnd_date(reader.nextString());
                }
            } else if (name.equals("linked_flow")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLinked_flow("");
                    reader.skipValue();
                } else {
                    obj.setLinked_flow(reader.nextString());
                }
            } else if (name.equals("task_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTask_type("");
                    reader.skipValue();
                } else {
                    obj.setTask_type(reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAddress("");
                    reader.skipValue();
                } else {
                    obj.setAddress(reader.nextString());
                }
            } else if (name.equals("user")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested proxy consumes the whole linked object, braces included, before
                    // control returns to this loop.
                    UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUser(userObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("group")) {
                if (reader.peek() != JsonToken.NULL) {
                    MyProjectGroupModel groupObj = MyProjectGroupModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setGroup(groupObj);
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
            } else if (name.equals("customer")) {
                if (reader.peek() != JsonToken.NULL) {
                    ProjectCustomerModel customerObj = ProjectCustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCustomer(customerObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("assigns")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Array elements are parsed and appended one by one until endArray. The list
                    // on a new row starts empty, so the result holds the array's items in order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TaskAssignModel item = TaskAssignModelRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getAssigns().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("audit_entrys")) {
                if (reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AuditEntrys item = AuditEntrysRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getAudit_entrys().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("audits")) {
                if (reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AuditInfo item = AuditInfoRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getAudits().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("relation_data")) {
                if (reader.peek() != JsonToken.NULL) {
                    MyProjectRelationData relation_dataObj = MyProjectRelationDataRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setRelation_data(relation_dataObj);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("link_customer")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLink_customer(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("link_project")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLink_project(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("link_flow")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLink_flow(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_attend")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_attend(reader.nextBoolean());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("is_media")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIs_media(reader.nextInt());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("lng")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLng(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("lat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLat(reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("files")) {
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
            } else {
                // An unknown name is skipped together with its whole value, nested or not, so
                // extra payload fields are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Turns a model object into one managed by this Realm. An object already attached to a Realm
     * with the same path is returned unchanged. Otherwise, with update set and an existing row
     * whose key equals the object's id, that row is wrapped, cached and overwritten by update; in
     * every other case copy inserts a new row. The cache maps source objects to their managed
     * counterparts throughout the recursion over links.
     */
    public static MyProjectDynamicModel copyOrUpdate(Realm realm, MyProjectDynamicModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths treats two Realm instances opened on the same file as one, so no copy is
        // made.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyProjectDynamicModel realmObject = null;

        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyProjectDynamicModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new MyProjectDynamicModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caching before update runs lets a link cycle leading back to this object reuse
                // the found row instead of looking it up or copying it again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this id exists, so the update request falls back to an insert
                // through copy.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's update flag and passes it on to linked objects, so those
            // may still be updated even though this row is new.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row keyed by newObject's id and copies every field. Null strings become empty
     * strings, to-one links and list items are resolved through the cache or copied recursively
     * with the same update flag, and source lists are appended to the new row's empty lists. Null
     * links and null lists are skipped.
     */
    public static MyProjectDynamicModel copy(Realm realm, MyProjectDynamicModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is passed as the key of the new row at creation time.
        MyProjectDynamicModel realmObject = realm.createObject(MyProjectDynamicModel.class, Long.valueOf(newObject.getId()));
        // The new row is registered in the cache at once, before any link is followed, so a child
        // that points back to newObject resolves to this row instead of starting a second copy
        // with the same id.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIs_sms_remind(newObject.is_sms_remind());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_finish(newObject.getIf_can_finish());
        realmObject.setIf_can_restart(newObject.getIf_can_restart());
        realmObject.setIf_can_urge(newObject.getIf_can_urge());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_evaluate(newObject.isIf_can_evaluate());
        realmObject.setHas_attend(newObject.isHas_attend());
        realmObject.setIs_whole(newObject.getIs_whole());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        // Writes the same id that was passed to createObject.
        realmObject.setId(newObject.getId());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        realmObject.setTask_id(newObject.getTask_id());
        realmObject.setState(newObject.getState());
        realmObject.setPriority(newObject.getPriority());
        realmObject.setLimit_day(newObject.getLimit_day());
        realmObject.setPoint(newObject.getPoint());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount() != null ? newObject.getFeeapply_amount() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ? newObject.getStart_date() : "");
        realmObject.setEnd_date(newObject.getEnd_date() != null ? newObject.getEnd_date() : "");
        realmObject.setLinked_flow(newObject.getLinked_flow() != null ? newObject.getLinked_flow() : "");
        realmObject.setTask_type(newObject.getTask_type() != null ? newObject.getTask_type() : "");
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");

        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            // Cache keys are the source objects, so a user shared by several objects in one copy
            // is inserted once and then linked from each of them.
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }

        MyProjectGroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            MyProjectGroupModel cachegroup = (MyProjectGroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(MyProjectGroupModelRealmProxy.copyOrUpdate(realm, groupObj, update, cache));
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

        // The source list may be a plain list built by the caller; a null list leaves the new
        // row's list empty.
        RealmList<TaskAssignModel> assignsList = newObject.getAssigns();
        if (assignsList != null) {
            RealmList<TaskAssignModel> assignsRealmList = realmObject.getAssigns();
            for (int i = 0; i < assignsList.size(); i++) {
                // Each item is looked up in the cache before copying, so an item repeated in the
                // list is linked twice but stored once.
                TaskAssignModel assignsItem = assignsList.get(i);
                TaskAssignModel cacheassigns = (TaskAssignModel) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    assignsRealmList.add(TaskAssignModelRealmProxy.copyOrUpdate(realm, assignsList.get(i), update, cache));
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

        MyProjectRelationData relation_dataObj = newObject.getRelation_data();
        if (relation_dataObj != null) {
            MyProjectRelationData cacherelation_data = (MyProjectRelationData) cache.get(relation_dataObj);
            if (cacherelation_data != null) {
                realmObject.setRelation_data(cacherelation_data);
            } else {
                realmObject.setRelation_data(MyProjectRelationDataRealmProxy.copyOrUpdate(realm, relation_dataObj, update, cache));
            }
        }
        // The trailing scalar flags are copied after relation_data, following the column order
        // from initTable.
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIs_media(newObject.getIs_media());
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

        // remind1 is the last link; once it is set, every column of the new row has been written.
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
     * Overwrites an existing managed row from newObject. Unlike copy, null links are cleared,
     * every list is emptied before refilling, and nested objects always go through copyOrUpdate
     * with update set, so linked rows with matching keys are updated too. The primary key is not
     * written, since realmObject was found by it.
     */
    static MyProjectDynamicModel update(Realm realm, MyProjectDynamicModel realmObject, MyProjectDynamicModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Scalars are overwritten unconditionally, so a source field left at its default replaces
        // whatever the row held.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIs_sms_remind(newObject.is_sms_remind());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_finish(newObject.getIf_can_finish());
        realmObject.setIf_can_restart(newObject.getIf_can_restart());
        realmObject.setIf_can_urge(newObject.getIf_can_urge());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_evaluate(newObject.isIf_can_evaluate());
        realmObject.setHas_attend(newObject.isHas_attend());
        realmObject.setIs_whole(newObject.getIs_whole());
        realmObject.setWf_name(newObject.getWf_name() != null ? newObject.getWf_name() : "");
        // id is skipped between wf_name and groupid, keeping the key of the found row.
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setComments(newObject.getComments());
        realmObject.setTask_id(newObject.getTask_id());
        realmObject.setState(newObject.getState());
        realmObject.setPriority(newObject.getPriority());
        realmObject.setLimit_day(newObject.getLimit_day());
        realmObject.setPoint(newObject.getPoint());
        realmObject.setCurrent_level(newObject.getCurrent_level());
        realmObject.setFeeapply_amount(newObject.getFeeapply_amount() != null ? newObject.getFeeapply_amount() : "");
        realmObject.setStart_date(newObject.getStart_date() != null ? newObject.getStart_date() : "");
        realmObject.setEnd_date(newObject.getEnd_date() != null ? newObject.getEnd_date() : "");
        realmObject.setLinked_flow(newObject.getLinked_flow() != null ? newObject.getLinked_flow() : "");
        realmObject.setTask_type(newObject.getTask_type() != null ? newObject.getTask_type() : "");
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");

        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            // A null source link clears the stored link, so after update the row matches the
            // source instead of keeping the old target.
            realmObject.setUser(null);
        }

        MyProjectGroupModel groupObj = newObject.getGroup();
        if (groupObj != null) {
            MyProjectGroupModel cachegroup = (MyProjectGroupModel) cache.get(groupObj);
            if (cachegroup != null) {
                realmObject.setGroup(cachegroup);
            } else {
                realmObject.setGroup(MyProjectGroupModelRealmProxy.copyOrUpdate(realm, groupObj, true, cache));
            }
        } else {
            realmObject.setGroup(null);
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

        RealmList<TaskAssignModel> assignsList = newObject.getAssigns();
        RealmList<TaskAssignModel> assignsRealmList = realmObject.getAssigns();
        // Clearing happens before the null check, so a null source list also leaves the stored
        // list empty.
        assignsRealmList.clear();
        if (assignsList != null) {
            for (int i = 0; i < assignsList.size(); i++) {
                TaskAssignModel assignsItem = assignsList.get(i);
                TaskAssignModel cacheassigns = (TaskAssignModel) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    // Linked items are passed with update set to true regardless of how this
                    // method was reached, so an item whose key already exists is refreshed in
                    // place.
                    assignsRealmList.add(TaskAssignModelRealmProxy.copyOrUpdate(realm, assignsList.get(i), true, cache));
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

        RealmList<AuditInfo> auditsList = newObject.getAudits();
        RealmList<AuditInfo> auditsRealmList = realmObject.getAudits();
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
        // The boolean and coordinate columns are overwritten from the source exactly as in copy.
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.is_attend());
        realmObject.setIs_media(newObject.getIs_media());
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
            // A null remind1 in the source removes the stored link.
            realmObject.setRemind1(null);
        }
        return realmObject;
    }

    /**
     * Lists scalar fields with their values, to-one links by class name or 'null', and lists by
     * type and size, such as '{assigns:RealmList<TaskAssignModel>[3]}'. An invalid object prints
     * 'Invalid object' without touching its row.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyProjectDynamicModel = [");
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
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete_data:");
        stringBuilder.append(is_complete_data());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_can_view:");
        stringBuilder.append(getGroup_can_view());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(isIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_sms_remind:");
        stringBuilder.append(is_sms_remind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(isIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_finish:");
        stringBuilder.append(getIf_can_finish());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_restart:");
        stringBuilder.append(getIf_can_restart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_urge:");
        stringBuilder.append(getIf_can_urge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_transfer:");
        stringBuilder.append(getIf_can_transfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_evaluate:");
        stringBuilder.append(isIf_can_evaluate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{has_attend:");
        stringBuilder.append(isHas_attend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(getIs_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wf_name:");
        stringBuilder.append(getWf_name());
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
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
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
        stringBuilder.append("{task_id:");
        stringBuilder.append(getTask_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{limit_day:");
        stringBuilder.append(getLimit_day());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{point:");
        stringBuilder.append(getPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current_level:");
        stringBuilder.append(getCurrent_level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_amount:");
        stringBuilder.append(getFeeapply_amount());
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
        stringBuilder.append("{linked_flow:");
        stringBuilder.append(getLinked_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_type:");
        stringBuilder.append(getTask_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only the presence of a link is shown, not the linked object's contents, which keeps the
        // output to one level.
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(getGroup() != null ? "MyProjectGroupModel" : "null");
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
        stringBuilder.append("{assigns:");
        // A list appears as its element type followed by its size in brackets; an empty list
        // prints as RealmList<TaskAssignModel>[0].
        stringBuilder.append("RealmList<TaskAssignModel>[").append(getAssigns().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audit_entrys:");
        stringBuilder.append("RealmList<AuditEntrys>[").append(getAudit_entrys().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audits:");
        stringBuilder.append("RealmList<AuditInfo>[").append(getAudits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_data:");
        stringBuilder.append(getRelation_data() != null ? "MyProjectRelationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_customer:");
        stringBuilder.append(getLink_customer());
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
        // The closing bracket ends the output; entries are separated by commas without spaces, for
        // example "MyProjectDynamicModel = [{text:abc},{lastreply:0.0},...]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index with the usual 17 and 31 scheme, matching what
     * equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded with its upper half: index 5 contributes 5, while
        // 4294967299 (2^32 + 3) contributes 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is trivially equal, which skips the path and table lookups.
        if (this == o) return true;
        // The getClass comparison means only proxies of this class can be equal; an unmanaged
        // MyProjectDynamicModel with the same field values is not.
        if (o == null || getClass() != o.getClass()) return false;

        MyProjectDynamicModelRealmProxy aMyProjectDynamicModel = (MyProjectDynamicModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyProjectDynamicModel.realm.getPath();
        // The paths must match, with two null paths counting as equal, so rows from different
        // files never compare equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyProjectDynamicModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is the row position, not the field contents: two proxies obtained separately
        // for the same row in the same file are equal.
        if (row.getIndex() != aMyProjectDynamicModel.row.getIndex()) return false;

        return true;
    }

}
