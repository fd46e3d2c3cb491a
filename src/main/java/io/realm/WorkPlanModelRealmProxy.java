/*
 * Maps the WorkPlanModel entity onto a Realm table named class_WorkPlanModel, and each column
 * accessor reads or writes one column of the current row through a column position held in a
 * static field. initTable creates that table with 44 columns, first creating the user, project,
 * customer, business, reminder, picture, file, question and copy-recipient tables its links point
 * to. validateTable checks an existing table against the same schema and is the only code that
 * fills the static positions, so it has to run before the accessors are used. Rows are filled from
 * an org.json object, from an Android JsonReader stream, or by copying a standalone WorkPlanModel
 * graph, where a shared cache keeps linked objects from being copied twice. Two proxies are equal
 * when they share Realm path, table name and row index; field values are not compared.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.ProjectModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.db.model.WorkPlanWithPersonModel;
import com.jw.iworker.module.workplan.dao.Question;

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
 * Overrides every accessor of WorkPlanModel so that values live in the Realm row held by the
 * inherited row field rather than in Java fields, and the inherited realm field supplies the Realm
 * used to resolve links and check the Realm's state.
 */
public class WorkPlanModelRealmProxy extends WorkPlanModel implements RealmObjectProxy {

    /**
     * Column positions in class_WorkPlanModel, one per entry of FIELD_NAMES. Only validateTable
     * assigns them, so until it has run each one is 0 and every accessor that uses them would
     * address column 0 of the row.
     */
    private static long INDEX_ID;
    private static long INDEX_CREATED_AT;
    /**
     * Double column evaluate_date; it is a separate column from the long evaluateDate held at
     * INDEX_EVALUATEDATE, and the two are never synchronised by this class.
     */
    private static long INDEX_EVALUATE_DATE;
    private static long INDEX_START_DATE;
    private static long INDEX_END_DATE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_TEXT;
    private static long INDEX_SOURCE;
    private static long INDEX_PLAN_TYPE;
    private static long INDEX_COPY_USER_COUNT;
    private static long INDEX_COMMENTS;
    private static long INDEX_CONTENT;
    private static long INDEX_APPTYPE;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_GROUPID;
    private static long INDEX_IS_TEMPLATE;
    private static long INDEX_IS_COMPLETE_DATA;
    private static long INDEX_GROUP_CAN_VIEW;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EVALUATE;
    private static long INDEX_IF_CAN_VIEW_EVAL_CONTENT;
    private static long INDEX_RELATION_TYPE;
    private static long INDEX_PLAN_ID;
    private static long INDEX_STATE;
    private static long INDEX_POINT;
    private static long INDEX_EVALUATEDESC;
    /**
     * Position of the 64-bit integer column evaluateDate, distinct from the double column
     * evaluate_date despite the similar name.
     */
    private static long INDEX_EVALUATEDATE;
    /**
     * Positions of the single-object link columns; evaluate_user and user both target the
     * class_UserModel table.
     */
    private static long INDEX_EVALUATE_USER;
    private static long INDEX_USER;
    private static long INDEX_PROJECT;
    private static long INDEX_CUSTOMER;
    private static long INDEX_BUSINESS;
    /**
     * Position of the copy_to_users link-list column, an ordered list of WorkPlanWithPersonModel
     * rows rather than a single link.
     */
    private static long INDEX_COPY_TO_USERS;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_IS_ATTEND;
    /**
     * Positions of the lng and lat double columns, stored and returned without conversion.
     */
    private static long INDEX_LNG;
    private static long INDEX_LAT;
    private static long INDEX_REMIND1;
    /**
     * Positions of the link-list columns pictures, files and questions, which validateTable
     * requires to be LINK_LIST columns.
     */
    private static long INDEX_PICTURES;
    private static long INDEX_FILES;
    private static long INDEX_QUESTIONS;

    /**
     * Field names in the same order in which initTable adds the columns, so on a freshly created
     * table column i carries the name at position i here; validateTable looks each name up and
     * fails if any is absent.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("created_at");
        fieldNames.add("evaluate_date");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("lastreply");
        fieldNames.add("text");
        fieldNames.add("source");
        fieldNames.add("plan_type");
        fieldNames.add("copy_user_count");
        fieldNames.add("comments");
        fieldNames.add("content");
        fieldNames.add("apptype");
        fieldNames.add("is_media");
        fieldNames.add("groupid");
        fieldNames.add("is_template");
        fieldNames.add("is_complete_data");
        fieldNames.add("group_can_view");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_delete");
        fieldNames.add("if_can_evaluate");
        fieldNames.add("if_can_view_eval_content");
        fieldNames.add("relation_type");
        fieldNames.add("plan_id");
        fieldNames.add("state");
        fieldNames.add("point");
        fieldNames.add("evaluateDesc");
        fieldNames.add("evaluateDate");
        fieldNames.add("evaluate_user");
        fieldNames.add("user");
        fieldNames.add("project");
        fieldNames.add("customer");
        fieldNames.add("business");
        fieldNames.add("copy_to_users");
        fieldNames.add("link_customer");
        fieldNames.add("link_project");
        fieldNames.add("link_flow");
        fieldNames.add("is_attend");
        fieldNames.add("lng");
        fieldNames.add("lat");
        fieldNames.add("remind1");
        fieldNames.add("pictures");
        fieldNames.add("files");
        fieldNames.add("questions");
        // The list is wrapped read-only because getFieldNames hands out this same instance;
        // calling add or remove on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Map from field name to column position, rebuilt by each validateTable call; it is null until
     * validateTable has been called once, and getColumnIndices returns it as is.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Returns the primary key column; checkIfValid lets the owning Realm reject the call before
     * the native row is read if the Realm is no longer usable.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Writes the primary key of this row in place; update never calls it, because the row it
     * updates was located by this same id.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * created_at is a DOUBLE column, so the value comes back exactly as stored, with no rounding
     * to whole numbers.
     */
    @Override
    public double getCreated_at() {
        realm.checkIfValid();
        return row.getDouble(INDEX_CREATED_AT);
    }

    /**
     * Stores the double unchanged; no range or unit check is made here.
     */
    @Override
    public void setCreated_at(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_CREATED_AT, value);
    }

    /**
     * Reads the double evaluate_date column, not the long evaluateDate column.
     */
    @Override
    public double getEvaluate_date() {
        realm.checkIfValid();
        return row.getDouble(INDEX_EVALUATE_DATE);
    }

    @Override
    public void setEvaluate_date(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_EVALUATE_DATE, value);
    }

    /**
     * start_date and end_date are separate double columns; nothing in this class checks that
     * start_date is not after end_date.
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
     * lastreply is kept as a double like the other date-named fields except evaluateDate.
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

    /**
     * Returns the text string column; the JSON loaders and the copy paths never write null here,
     * since they turn a null source value into an empty string.
     */
    @Override
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    /**
     * Writes the string as given; the callers in this class replace null with an empty string
     * before calling.
     */
    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * source is a STRING column handled with the same null-to-empty rule as text in the loaders
     * and copy paths.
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
     * The column is a 64-bit INTEGER, and the cast to int keeps only the low 32 bits, so a stored
     * 4294967297 reads back as 1.
     */
    @Override
    public int getPlan_type() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PLAN_TYPE);
    }

    /**
     * The int widens to long with its sign kept, so -1 is stored as -1 and reads back as -1.
     */
    @Override
    public void setPlan_type(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PLAN_TYPE, value);
    }

    /**
     * copy_user_count is its own integer column; nothing in this class derives it from the size of
     * copy_to_users, so the two can differ.
     */
    @Override
    public int getCopy_user_count() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_COPY_USER_COUNT);
    }

    @Override
    public void setCopy_user_count(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_COPY_USER_COUNT, value);
    }

    /**
     * comments is an integer column narrowed to int on read, just as plan_type is.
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
     * content is a STRING column; a JSON null or a null on copy is stored as an empty string.
     */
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

    /**
     * apptype is kept in an INTEGER column and narrowed to int on read.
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
     * is_media is an INTEGER column rather than a BOOLEAN one, so any int value round-trips, not
     * just 0 and 1.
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
     * groupid is an INTEGER column narrowed to int on read.
     */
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
     * is_template is also an INTEGER column, so values other than 0 and 1 are kept as they are.
     */
    @Override
    public int getIs_template() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IS_TEMPLATE);
    }

    @Override
    public void setIs_template(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IS_TEMPLATE, value);
    }

    /**
     * Boolean getter without a get or is prefix; copy, update and toString all read the flag
     * through this name.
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
     * group_can_view is a BOOLEAN column, read as stored.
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
     * if_can_edit is a BOOLEAN column; the flag is whatever the loaders or copy last wrote.
     */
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
     * if_can_delete is a BOOLEAN column, read as stored.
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
     * if_can_evaluate uses a get prefix while the neighbouring flags use is; copy and update call
     * it by this name.
     */
    @Override
    public boolean getIf_can_evaluate() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_EVALUATE);
    }

    @Override
    public void setIf_can_evaluate(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_EVALUATE, value);
    }

    /**
     * if_can_view_eval_content is a BOOLEAN column, read as stored.
     */
    @Override
    public boolean isIf_can_view_eval_content() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_VIEW_EVAL_CONTENT);
    }

    @Override
    public void setIf_can_view_eval_content(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_VIEW_EVAL_CONTENT, value);
    }

    /**
     * relation_type is an INTEGER column narrowed to int on read.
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
     * plan_id is an integer column separate from the primary key id; nothing in this class ties
     * the two values together.
     */
    @Override
    public int getPlan_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_PLAN_ID);
    }

    @Override
    public void setPlan_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_PLAN_ID, value);
    }

    /**
     * state is an INTEGER column narrowed to int on read.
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

    /**
     * point is a DOUBLE column, returned as stored.
     */
    @Override
    public double getPoint() {
        realm.checkIfValid();
        return row.getDouble(INDEX_POINT);
    }

    @Override
    public void setPoint(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_POINT, value);
    }

    /**
     * evaluateDesc is a STRING column; the loaders and copy paths store an empty string in place
     * of null.
     */
    @Override
    public String getEvaluateDesc() {
        realm.checkIfValid();
        return row.getString(INDEX_EVALUATEDESC);
    }

    @Override
    public void setEvaluateDesc(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EVALUATEDESC, value);
    }

    /**
     * Returns the full 64-bit value with no narrowing, unlike the int getters.
     */
    @Override
    public long getEvaluateDate() {
        realm.checkIfValid();
        return row.getLong(INDEX_EVALUATEDATE);
    }

    @Override
    public void setEvaluateDate(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_EVALUATEDATE, value);
    }

    /**
     * A null link yields null; otherwise the row index stored in the link column is passed to
     * realm.get to obtain the UserModel for that row.
     */
    @Override
    public UserModel getEvaluate_user() {
        if (row.isNullLink(INDEX_EVALUATE_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_EVALUATE_USER));
    }

    /**
     * null clears the link. Otherwise only value.row.getIndex() is stored, so the argument must
     * already be backed by a row in this Realm's class_UserModel table.
     */
    @Override
    public void setEvaluate_user(UserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_EVALUATE_USER);
            return;
        }
        row.setLink(INDEX_EVALUATE_USER, value.row.getIndex());
    }

    /**
     * user links into the same class_UserModel table as evaluate_user, so both may name the same
     * row.
     */
    @Override
    public UserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(UserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * null clears the user link; a non-null value must already have a row in class_UserModel,
     * because only its row index is written.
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
     * Resolves the project link through the class_ProjectModel table, or returns null when the
     * link is empty.
     */
    @Override
    public ProjectModel getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(ProjectModel.class, row.getLink(INDEX_PROJECT));
    }

    /**
     * Stores the row index of a managed ProjectModel, or clears the link for null.
     */
    @Override
    public void setProject(ProjectModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * Resolves the customer link through class_CustomerModel; independent of the boolean
     * link_customer column.
     */
    @Override
    public CustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(CustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    /**
     * Stores the row index of a managed CustomerModel, or clears the link for null.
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
     * Resolves the business link through the class_BussinessModel table, or returns null when
     * empty.
     */
    @Override
    public BussinessModel getBusiness() {
        if (row.isNullLink(INDEX_BUSINESS)) {
            return null;
        }
        return realm.get(BussinessModel.class, row.getLink(INDEX_BUSINESS));
    }

    /**
     * Stores the row index of a managed BussinessModel, or clears the link for null.
     */
    @Override
    public void setBusiness(BussinessModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_BUSINESS);
            return;
        }
        row.setLink(INDEX_BUSINESS, value.row.getIndex());
    }

    /**
     * Builds a new RealmList wrapper on each call over the row's stored link list; the wrapper is
     * backed by that LinkView, so clear and add on it change the row, which the JSON loaders rely
     * on when they call the getter repeatedly.
     */
    @Override
    public RealmList<WorkPlanWithPersonModel> getCopy_to_users() {
        return new RealmList<WorkPlanWithPersonModel>(WorkPlanWithPersonModel.class, row.getLinkList(INDEX_COPY_TO_USERS), realm);
    }

    /**
     * Replaces the stored links with the row indices of the given items, in order. A null argument
     * leaves the current links as they are, while an empty list clears them; each item must
     * already have a row in this Realm, because only its index is stored.
     */
    @Override
    public void setCopy_to_users(RealmList<WorkPlanWithPersonModel> value) {
        LinkView links = row.getLinkList(INDEX_COPY_TO_USERS);
        if (value != null) {
            // Clearing first makes the stored list match value exactly instead of appending to the
            // old links.
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * link_customer is a plain BOOLEAN flag column; it is not derived from whether the customer
     * link is set.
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

    /**
     * link_project is a BOOLEAN column, independent of the project link.
     */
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

    /**
     * link_flow is a BOOLEAN column, read as stored.
     */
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
     * is_attend is a BOOLEAN column, read as stored.
     */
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
     * lng is a DOUBLE column stored and returned unchanged; there is no range check on write.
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

    /**
     * lat is a DOUBLE column stored and returned unchanged.
     */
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
     * Resolves the remind1 link through the class_RemindModel table, or returns null when empty.
     */
    @Override
    public RemindModel getRemind1() {
        if (row.isNullLink(INDEX_REMIND1)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    /**
     * Stores the row index of a managed RemindModel, or clears the link for null.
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
     * Live wrapper over the pictures link list, built anew on each call.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * Same replace rule as setCopy_to_users: null keeps the current pictures, while any other
     * list, even an empty one, replaces them.
     */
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
     * Live wrapper over the files link list, built anew on each call.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * null leaves the stored files untouched; otherwise the links become the row indices of the
     * given FilesModel items, in order.
     */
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
     * Live wrapper over the questions link list, built anew on each call.
     */
    @Override
    public RealmList<Question> getQuestions() {
        return new RealmList<Question>(Question.class, row.getLinkList(INDEX_QUESTIONS), realm);
    }

    /**
     * null leaves the stored questions untouched; otherwise the links are cleared and refilled
     * from the managed Question items given.
     */
    @Override
    public void setQuestions(RealmList<Question> value) {
        LinkView links = row.getLinkList(INDEX_QUESTIONS);
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    /**
     * Returns class_WorkPlanModel, creating it and all its columns only when the table does not
     * exist yet. An existing table is returned untouched and its columns are not checked here;
     * validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // getTable on a missing name yields the new empty table to which the columns are then
        // added, in the same order as FIELD_NAMES.
        if (!transaction.hasTable("class_WorkPlanModel")) {
            table = transaction.getTable("class_WorkPlanModel");
            // id is added as a plain INTEGER column first; it only becomes the primary key at the
            // end of this branch.
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.DOUBLE, "evaluate_date");
            table.addColumn(ColumnType.DOUBLE, "start_date");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.INTEGER, "plan_type");
            table.addColumn(ColumnType.INTEGER, "copy_user_count");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.STRING, "content");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.INTEGER, "groupid");
            table.addColumn(ColumnType.INTEGER, "is_template");
            table.addColumn(ColumnType.BOOLEAN, "is_complete_data");
            table.addColumn(ColumnType.BOOLEAN, "group_can_view");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "if_can_evaluate");
            table.addColumn(ColumnType.BOOLEAN, "if_can_view_eval_content");
            table.addColumn(ColumnType.INTEGER, "relation_type");
            table.addColumn(ColumnType.INTEGER, "plan_id");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.DOUBLE, "point");
            table.addColumn(ColumnType.STRING, "evaluateDesc");
            table.addColumn(ColumnType.INTEGER, "evaluateDate");
            // A link column needs its target table to exist when it is added, so each target
            // class's initTable runs first if that table is missing.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "evaluate_user", transaction.getTable("class_UserModel"));
            // user targets the same class_UserModel table as evaluate_user, which the check above
            // has already created if it was missing.
            if (!transaction.hasTable("class_UserModel")) {
                UserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_UserModel"));
            if (!transaction.hasTable("class_ProjectModel")) {
                ProjectModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_ProjectModel"));
            if (!transaction.hasTable("class_CustomerModel")) {
                CustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_CustomerModel"));
            if (!transaction.hasTable("class_BussinessModel")) {
                BussinessModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "business", transaction.getTable("class_BussinessModel"));
            if (!transaction.hasTable("class_WorkPlanWithPersonModel")) {
                WorkPlanWithPersonModelRealmProxy.initTable(transaction);
            }
            // LINK_LIST holds an ordered list of rows, while the LINK columns above hold at most
            // one row each.
            table.addColumnLink(ColumnType.LINK_LIST, "copy_to_users", transaction.getTable("class_WorkPlanWithPersonModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "link_project");
            table.addColumn(ColumnType.BOOLEAN, "link_flow");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.DOUBLE, "lat");
            // remind1 is a single link into class_RemindModel, created on demand like the other
            // targets.
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            if (!transaction.hasTable("class_Question")) {
                QuestionRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "questions", transaction.getTable("class_Question"));
            // The search index on id is added before the primary key is set; validateTable later
            // requires both, and fails with a different message for each if either is missing.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // The table already exists: it is returned without adding or checking any column.
        table = transaction.getTable("class_WorkPlanModel");
        return table;
    }

    /**
     * Checks that class_WorkPlanModel exists and matches the schema initTable would build,
     * throwing RealmMigrationNeededException on the first mismatch found. As a side effect it
     * fills columnIndices and every INDEX_ field, so accessors only work after this has run.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_WorkPlanModel")) {
            Table table = transaction.getTable("class_WorkPlanModel");
            // The count has to be exactly 44, so an extra column fails as well as a missing one; a
            // table with 45 columns throws with the message ending "expected 44 but was 45".
            if (table.getColumnCount() != 44) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 44 but was " + table.getColumnCount());
            }
            // Name-to-type map of the stored columns, used by the type checks below.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading positions 0 to 43 stays within the table because the count was just
            // confirmed as 44.
            for (long i = 0; i < 44; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // Rebuilt on every call, so a table whose column positions changed is reflected in the
            // new map.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex returns -1 for an unknown name, so any field of FIELD_NAMES
                // missing from the table stops validation here.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type WorkPlanModel");
                }
                columnIndices.put(fieldName, index);
            }
            // Every name was found above, so none of these positions is -1.
            INDEX_ID = table.getColumnIndex("id");
            INDEX_CREATED_AT = table.getColumnIndex("created_at");
            INDEX_EVALUATE_DATE = table.getColumnIndex("evaluate_date");
            INDEX_START_DATE = table.getColumnIndex("start_date");
            INDEX_END_DATE = table.getColumnIndex("end_date");
            INDEX_LASTREPLY = table.getColumnIndex("lastreply");
            INDEX_TEXT = table.getColumnIndex("text");
            INDEX_SOURCE = table.getColumnIndex("source");
            INDEX_PLAN_TYPE = table.getColumnIndex("plan_type");
            INDEX_COPY_USER_COUNT = table.getColumnIndex("copy_user_count");
            INDEX_COMMENTS = table.getColumnIndex("comments");
            INDEX_CONTENT = table.getColumnIndex("content");
            INDEX_APPTYPE = table.getColumnIndex("apptype");
            INDEX_IS_MEDIA = table.getColumnIndex("is_media");
            INDEX_GROUPID = table.getColumnIndex("groupid");
            INDEX_IS_TEMPLATE = table.getColumnIndex("is_template");
            INDEX_IS_COMPLETE_DATA = table.getColumnIndex("is_complete_data");
            INDEX_GROUP_CAN_VIEW = table.getColumnIndex("group_can_view");
            INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
            INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
            INDEX_IF_CAN_EVALUATE = table.getColumnIndex("if_can_evaluate");
            INDEX_IF_CAN_VIEW_EVAL_CONTENT = table.getColumnIndex("if_can_view_eval_content");
            INDEX_RELATION_TYPE = table.getColumnIndex("relation_type");
            INDEX_PLAN_ID = table.getColumnIndex("plan_id");
            INDEX_STATE = table.getColumnIndex("state");
            INDEX_POINT = table.getColumnIndex("point");
            INDEX_EVALUATEDESC = table.getColumnIndex("evaluateDesc");
            INDEX_EVALUATEDATE = table.getColumnIndex("evaluateDate");
            INDEX_EVALUATE_USER = table.getColumnIndex("evaluate_user");
            INDEX_USER = table.getColumnIndex("user");
            INDEX_PROJECT = table.getColumnIndex("project");
            INDEX_CUSTOMER = table.getColumnIndex("customer");
            INDEX_BUSINESS = table.getColumnIndex("business");
            INDEX_COPY_TO_USERS = table.getColumnIndex("copy_to_users");
            INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
            INDEX_LINK_PROJECT = table.getColumnIndex("link_project");
            INDEX_LINK_FLOW = table.getColumnIndex("link_flow");
            INDEX_IS_ATTEND = table.getColumnIndex("is_attend");
            INDEX_LNG = table.getColumnIndex("lng");
            INDEX_LAT = table.getColumnIndex("lat");
            INDEX_REMIND1 = table.getColumnIndex("remind1");
            INDEX_PICTURES = table.getColumnIndex("pictures");
            INDEX_FILES = table.getColumnIndex("files");
            INDEX_QUESTIONS = table.getColumnIndex("questions");
            // Type checks run in FIELD_NAMES order and stop at the first problem, so the exception
            // names the earliest mismatching field.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            } else if (columnTypes.get("id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
            } else if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
            } else if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
            } else if (!columnTypes.containsKey("created_at")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
            } else if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
            } else if (!columnTypes.containsKey("evaluate_date")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evaluate_date'");
            } else if (columnTypes.get("evaluate_date") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'evaluate_date'");
            } else if (!columnTypes.containsKey("start_date")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'start_date'");
            } else if (columnTypes.get("start_date") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'start_date'");
            } else if (!columnTypes.containsKey("end_date")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end_date'");
            } else if (columnTypes.get("end_date") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'end_date'");
            } else if (!columnTypes.containsKey("lastreply")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
            } else if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
            } else if (!columnTypes.containsKey("text")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text'");
            } else if (columnTypes.get("text") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text'");
            } else if (!columnTypes.containsKey("source")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'source'");
            } else if (columnTypes.get("source") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'source'");
            } else if (!columnTypes.containsKey("plan_type")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plan_type'");
            } else if (columnTypes.get("plan_type") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'plan_type'");
            } else if (!columnTypes.containsKey("copy_user_count")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'copy_user_count'");
            } else if (columnTypes.get("copy_user_count") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'copy_user_count'");
            } else if (!columnTypes.containsKey("comments")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
            } else if (columnTypes.get("comments") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
            } else if (!columnTypes.containsKey("content")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content'");
            } else if (columnTypes.get("content") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content'");
            } else if (!columnTypes.containsKey("apptype")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
            } else if (columnTypes.get("apptype") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
            } else if (!columnTypes.containsKey("is_media")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
            } else if (columnTypes.get("is_media") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
            } else if (!columnTypes.containsKey("groupid")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupid'");
            } else if (columnTypes.get("groupid") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupid'");
            } else if (!columnTypes.containsKey("is_template")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_template'");
            } else if (columnTypes.get("is_template") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_template'");
            } else if (!columnTypes.containsKey("is_complete_data")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_complete_data'");
            } else if (columnTypes.get("is_complete_data") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_complete_data'");
            } else if (!columnTypes.containsKey("group_can_view")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'group_can_view'");
            } else if (columnTypes.get("group_can_view") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'group_can_view'");
            } else if (!columnTypes.containsKey("if_can_edit")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
            } else if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
            } else if (!columnTypes.containsKey("if_can_delete")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
            } else if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
            } else if (!columnTypes.containsKey("if_can_evaluate")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_evaluate'");
            } else if (columnTypes.get("if_can_evaluate") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_evaluate'");
            } else if (!columnTypes.containsKey("if_can_view_eval_content")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_view_eval_content'");
            } else if (columnTypes.get("if_can_view_eval_content") != ColumnType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_view_eval_content'");
            } else if (!columnTypes.containsKey("relation_type")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relation_type'");
            } else if (columnTypes.get("relation_type") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'relation_type'");
            } else if (!columnTypes.containsKey("plan_id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plan_id'");
            } else if (columnTypes.get("plan_id") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'plan_id'");
            } else if (!columnTypes.containsKey("state")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
            } else if (columnTypes.get("state") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
            } else if (!columnTypes.containsKey("point")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'point'");
            } else if (columnTypes.get("point") != ColumnType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'point'");
            } else if (!columnTypes.containsKey("evaluateDesc")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evaluateDesc'");
            } else if (columnTypes.get("evaluateDesc") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'evaluateDesc'");
            } else if (!columnTypes.containsKey("evaluateDate")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evaluateDate'");
            } else if (columnTypes.get("evaluateDate") != ColumnType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'evaluateDate'");
            } else if (!columnTypes.containsKey("evaluate_user")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evaluate_user'");
            } else if (columnTypes.get("evaluate_user") != ColumnType.LINK) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'evaluate_user'");
            } else if (transaction.hasTable("class_UserModel")) {
                Table table_28 = transaction.getTable("class_UserModel");
                // hasSameSchema compares the link column's actual target with the expected class
                // table, so a link that points to a table with another schema fails even if the
                // column type is right.
                if (!table.getLinkTarget(INDEX_EVALUATE_USER).hasSameSchema(table_28)) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'evaluate_user': '" + table.getLinkTarget(INDEX_EVALUATE_USER).getName() + "' expected - was '" + table_28.getName() + "'");
                } else if (!columnTypes.containsKey("user")) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
                } else if (columnTypes.get("user") != ColumnType.LINK) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserModel' for field 'user'");
                } else if (transaction.hasTable("class_UserModel")) {
                    Table table_29 = transaction.getTable("class_UserModel");
                    if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_29)) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_29.getName() + "'");
                    } else if (!columnTypes.containsKey("project")) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
                    } else if (columnTypes.get("project") != ColumnType.LINK) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProjectModel' for field 'project'");
                    } else if (transaction.hasTable("class_ProjectModel")) {
                        Table table_30 = transaction.getTable("class_ProjectModel");
                        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_30)) {
                            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_30.getName() + "'");
                        } else if (!columnTypes.containsKey("customer")) {
                            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
                        } else if (columnTypes.get("customer") != ColumnType.LINK) {
                            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CustomerModel' for field 'customer'");
                        } else if (transaction.hasTable("class_CustomerModel")) {
                            Table table_31 = transaction.getTable("class_CustomerModel");
                            if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_31)) {
                                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_31.getName() + "'");
                            } else if (!columnTypes.containsKey("business")) {
                                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'business'");
                            } else if (columnTypes.get("business") != ColumnType.LINK) {
                                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'BussinessModel' for field 'business'");
                            } else if (transaction.hasTable("class_BussinessModel")) {
                                Table table_32 = transaction.getTable("class_BussinessModel");
                                if (!table.getLinkTarget(INDEX_BUSINESS).hasSameSchema(table_32)) {
                                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'business': '" + table.getLinkTarget(INDEX_BUSINESS).getName() + "' expected - was '" + table_32.getName() + "'");
                                } else if (!columnTypes.containsKey("copy_to_users")) {
                                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'copy_to_users'");
                                } else if (columnTypes.get("copy_to_users") != ColumnType.LINK_LIST) {
                                    // A single LINK column stored under copy_to_users fails here,
                                    // because the model expects a LINK_LIST.
                                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'WorkPlanWithPersonModel' for field 'copy_to_users'");
                                } else if (transaction.hasTable("class_WorkPlanWithPersonModel")) {
                                    Table table_33 = transaction.getTable("class_WorkPlanWithPersonModel");
                                    if (!table.getLinkTarget(INDEX_COPY_TO_USERS).hasSameSchema(table_33)) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'copy_to_users': '" + table.getLinkTarget(INDEX_COPY_TO_USERS).getName() + "' expected - was '" + table_33.getName() + "'");
                                    } else if (!columnTypes.containsKey("link_customer")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_customer'");
                                    } else if (columnTypes.get("link_customer") != ColumnType.BOOLEAN) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_customer'");
                                    } else if (!columnTypes.containsKey("link_project")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_project'");
                                    } else if (columnTypes.get("link_project") != ColumnType.BOOLEAN) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_project'");
                                    } else if (!columnTypes.containsKey("link_flow")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow'");
                                    } else if (columnTypes.get("link_flow") != ColumnType.BOOLEAN) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_flow'");
                                    } else if (!columnTypes.containsKey("is_attend")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
                                    } else if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
                                    } else if (!columnTypes.containsKey("lng")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
                                    } else if (columnTypes.get("lng") != ColumnType.DOUBLE) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
                                    } else if (!columnTypes.containsKey("lat")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
                                    } else if (columnTypes.get("lat") != ColumnType.DOUBLE) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
                                    } else if (!columnTypes.containsKey("remind1")) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
                                    } else if (columnTypes.get("remind1") != ColumnType.LINK) {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind1'");
                                    } else if (transaction.hasTable("class_RemindModel")) {
                                        Table table_40 = transaction.getTable("class_RemindModel");
                                        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(table_40)) {
                                            // remind1 must point to a table with the same schema
                                            // as class_RemindModel.
                                            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + table_40.getName() + "'");
                                        } else if (!columnTypes.containsKey("pictures")) {
                                            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
                                        } else if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
                                            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
                                        } else if (transaction.hasTable("class_PicturesModel")) {
                                            Table table_41 = transaction.getTable("class_PicturesModel");
                                            if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_41)) {
                                                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_41.getName() + "'");
                                            } else if (!columnTypes.containsKey("files")) {
                                                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
                                            } else if (columnTypes.get("files") != ColumnType.LINK_LIST) {
                                                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
                                            } else if (transaction.hasTable("class_FilesModel")) {
                                                Table table_42 = transaction.getTable("class_FilesModel");
                                                if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_42)) {
                                                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_42.getName() + "'");
                                                } else if (!columnTypes.containsKey("questions")) {
                                                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'questions'");
                                                } else if (columnTypes.get("questions") != ColumnType.LINK_LIST) {
                                                    throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Question' for field 'questions'");
                                                } else if (transaction.hasTable("class_Question")) {
                                                    // Last check of the chain; if the questions target
                                                    // matches, the nested ifs close without throwing and
                                                    // the method returns.
                                                    Table table_43 = transaction.getTable("class_Question");
                                                    if (!table.getLinkTarget(INDEX_QUESTIONS).hasSameSchema(table_43)) {
                                                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'questions': '" + table.getLinkTarget(INDEX_QUESTIONS).getName() + "' expected - was '" + table_43.getName() + "'");
                                                    }
                                                } else {
                                                    // The questions column exists with the right type
                                                    // but class_Question is absent from the Realm.
                                                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Question' for field 'questions'");
                                                }
                                            } else {
                                                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
                                            }
                                        } else {
                                            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
                                        }
                                    } else {
                                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind1'");
                                    }
                                } else {
                                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_WorkPlanWithPersonModel' for field 'copy_to_users'");
                                }
                            } else {
                                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_BussinessModel' for field 'business'");
                            }
                        } else {
                            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CustomerModel' for field 'customer'");
                        }
                    } else {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProjectModel' for field 'project'");
                    }
                } else {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'user'");
                }
            } else {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserModel' for field 'evaluate_user'");
            }
            // Every check passed and the static positions now point at the right columns.
            return;
        }
        // Reached only when class_WorkPlanModel is missing entirely.
        throw new RealmMigrationNeededException(transaction.getPath(), "The WorkPlanModel class is missing from the schema for this Realm.");
    }

    /**
     * Must match the literal table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_WorkPlanModel";
    }

    /**
     * Returns the shared read-only FIELD_NAMES list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the last validateTable call, or null if none has been made.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Writes one WorkPlanModel row from a JSONObject. With update true and a non-null id matching
     * a row by primary key, that row is filled in; in every other case a new row is created and
     * its id set from the JSON. Nested objects and arrays go through the linked classes' own JSON
     * methods with the same update flag.
     */
    public static WorkPlanModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        Table table;
        WorkPlanModel obj = null;
        if (update) {
            table = realm.getTable(WorkPlanModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is also true when the key is absent, so a JSON object without id
            // never triggers a lookup.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new WorkPlanModelRealmProxy();
                    obj.realm = realm;
                    // The row index comes from findFirstLong on this same table, so it refers to
                    // an existing row.
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new row is created without a key, and its id is written only by the setId call
            // just below.
            obj = realm.createObject(WorkPlanModel.class);
        }
        // Numeric and boolean fields are only written when the key is present and not null, so on
        // update a missing or null key keeps the row's stored value.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("evaluate_date")) {
            obj.setEvaluate_date(json.getDouble("evaluate_date"));
        }
        if (!json.isNull("start_date")) {
            obj.setStart_date(json.getDouble("start_date"));
        }
        if (!json.isNull("end_date")) {
            obj.setEnd_date(json.getDouble("end_date"));
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        // Strings use has first: an absent key leaves the value alone, while an explicit null
        // stores an empty string, for example "text": null gives getText() returning "".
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
        if (!json.isNull("plan_type")) {
            // getInt throws JSONException when the value cannot be read as a number, and that
            // exception leaves this method at once, with the fields before it already written.
            obj.setPlan_type(json.getInt("plan_type"));
        }
        if (!json.isNull("copy_user_count")) {
            obj.setCopy_user_count(json.getInt("copy_user_count"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.setContent("");
            } else {
                obj.setContent(json.getString("content"));
            }
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (!json.isNull("groupid")) {
            obj.setGroupid(json.getInt("groupid"));
        }
        if (!json.isNull("is_template")) {
            obj.setIs_template(json.getInt("is_template"));
        }
        if (!json.isNull("is_complete_data")) {
            // Flags go through getBoolean, so a value that is not a boolean raises JSONException
            // like the numeric fields.
            obj.setIs_complete_data(json.getBoolean("is_complete_data"));
        }
        if (!json.isNull("group_can_view")) {
            obj.setGroup_can_view(json.getBoolean("group_can_view"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
        }
        if (!json.isNull("if_can_evaluate")) {
            obj.setIf_can_evaluate(json.getBoolean("if_can_evaluate"));
        }
        if (!json.isNull("if_can_view_eval_content")) {
            obj.setIf_can_view_eval_content(json.getBoolean("if_can_view_eval_content"));
        }
        if (!json.isNull("relation_type")) {
            obj.setRelation_type(json.getInt("relation_type"));
        }
        if (!json.isNull("plan_id")) {
            obj.setPlan_id(json.getInt("plan_id"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("point")) {
            obj.setPoint(json.getDouble("point"));
        }
        if (json.has("evaluateDesc")) {
            if (json.isNull("evaluateDesc")) {
                obj.setEvaluateDesc("");
            } else {
                obj.setEvaluateDesc(json.getString("evaluateDesc"));
            }
        }
        if (!json.isNull("evaluateDate")) {
            obj.setEvaluateDate(json.getLong("evaluateDate"));
        }
        if (!json.isNull("evaluate_user")) {
            // The nested object is created or updated by the UserModel proxy with the same update
            // flag, and its result is then linked from this row.
            UserModel evaluate_userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("evaluate_user"), update);
            obj.setEvaluate_user(evaluate_userObj);
        }
        if (!json.isNull("user")) {
            // user is handled independently of evaluate_user, through a second call into the
            // UserModel proxy.
            UserModel userObj = UserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        if (!json.isNull("project")) {
            ProjectModel projectObj = ProjectModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        if (!json.isNull("customer")) {
            CustomerModel customerObj = CustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        if (!json.isNull("business")) {
            BussinessModel businessObj = BussinessModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("business"), update);
            obj.setBusiness(businessObj);
        }
        if (!json.isNull("copy_to_users")) {
            // The list is cleared before refilling, so on update it is replaced rather than
            // appended to, and an empty array leaves it empty.
            obj.getCopy_to_users().clear();
            JSONArray array = json.getJSONArray("copy_to_users");
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException if an array element is not an object.
                WorkPlanWithPersonModel item = WorkPlanWithPersonModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getCopy_to_users().add(item);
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
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        // pictures follows the same clear-then-refill rule as copy_to_users, one PicturesModel per
        // array element in array order.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // files is cleared and rebuilt from the array in order, each element going through
        // FilesModelRealmProxy.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        // questions is cleared and rebuilt from the array in order, each element going through
        // QuestionRealmProxy.
        if (!json.isNull("questions")) {
            obj.getQuestions().clear();
            JSONArray array = json.getJSONArray("questions");
            for (int i = 0; i < array.length(); i++) {
                Question item = QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getQuestions().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new row and fills it from the fields of one JSON object as they appear in
     * the stream; there is no primary key lookup and no update path. Nested objects and arrays are
     * read from the same reader by the linked classes' stream methods.
     */
    public static WorkPlanModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        WorkPlanModel obj = realm.createObject(WorkPlanModel.class);
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // For numeric, boolean and link fields a JSON null fails the condition and falls
            // through to the catch-all branch, which skips it and leaves the field at its default.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextLong());
            } else if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
            } else if (name.equals("evaluate_date") && reader.peek() != JsonToken.NULL) {
                obj.setEvaluate_date(reader.nextDouble());
            } else if (name.equals("start_date") && reader.peek() != JsonToken.NULL) {
                obj.setStart_date(reader.nextDouble());
            } else if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date(reader.nextDouble());
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextDouble());
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setText("");
                    // skipValue consumes the null token; without it the reader would still be on
                    // the value when the next nextName call comes.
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
            } else if (name.equals("plan_type") && reader.peek() != JsonToken.NULL) {
                obj.setPlan_type(reader.nextInt());
            } else if (name.equals("copy_user_count") && reader.peek() != JsonToken.NULL) {
                obj.setCopy_user_count(reader.nextInt());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setContent("");
                    reader.skipValue();
                } else {
                    obj.setContent(reader.nextString());
                }
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media(reader.nextInt());
            } else if (name.equals("groupid") && reader.peek() != JsonToken.NULL) {
                obj.setGroupid(reader.nextInt());
            } else if (name.equals("is_template") && reader.peek() != JsonToken.NULL) {
                obj.setIs_template(reader.nextInt());
            } else if (name.equals("is_complete_data") && reader.peek() != JsonToken.NULL) {
                obj.setIs_complete_data(reader.nextBoolean());
            } else if (name.equals("group_can_view") && reader.peek() != JsonToken.NULL) {
                obj.setGroup_can_view(reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
            } else if (name.equals("if_can_evaluate") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_evaluate(reader.nextBoolean());
            } else if (name.equals("if_can_view_eval_content") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_view_eval_content(reader.nextBoolean());
            } else if (name.equals("relation_type") && reader.peek() != JsonToken.NULL) {
                obj.setRelation_type(reader.nextInt());
            } else if (name.equals("plan_id") && reader.peek() != JsonToken.NULL) {
                obj.setPlan_id(reader.nextInt());
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState(reader.nextInt());
            } else if (name.equals("point") && reader.peek() != JsonToken.NULL) {
                obj.setPoint(reader.nextDouble());
            } else if (name.equals("evaluateDesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEvaluateDesc("");
                    reader.skipValue();
                } else {
                    obj.setEvaluateDesc(reader.nextString());
                }
            } else if (name.equals("evaluateDate") && reader.peek() != JsonToken.NULL) {
                obj.setEvaluateDate(reader.nextLong());
            } else if (name.equals("evaluate_user") && reader.peek() != JsonToken.NULL) {
                // The nested call reads the whole nested object from the same reader, so the loop
                // resumes at the next field name of this object.
                UserModel evaluate_userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setEvaluate_user(evaluate_userObj);
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                UserModel userObj = UserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                ProjectModel projectObj = ProjectModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                CustomerModel customerObj = CustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("business") && reader.peek() != JsonToken.NULL) {
                BussinessModel businessObj = BussinessModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setBusiness(businessObj);
            } else if (name.equals("copy_to_users") && reader.peek() != JsonToken.NULL) {
                // Elements are appended to the new row's list, which starts empty, so no clear is
                // needed here.
                reader.beginArray();
                while (reader.hasNext()) {
                    WorkPlanWithPersonModel item = WorkPlanWithPersonModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getCopy_to_users().add(item);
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
            } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng(reader.nextDouble());
            } else if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat(reader.nextDouble());
            } else if (name.equals("remind1") && reader.peek() != JsonToken.NULL) {
                RemindModel remind1Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRemind1(remind1Obj);
            } else if (name.equals("pictures") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    PicturesModel item = PicturesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getPictures().add(item);
                }
                reader.endArray();
            } else if (name.equals("files") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    FilesModel item = FilesModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getFiles().add(item);
                }
                reader.endArray();
            } else if (!name.equals("questions") || reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                reader.beginArray();
                while (reader.hasNext()) {
                    Question item = QuestionRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getQuestions().add(item);
                }
                reader.endArray();
            }
        }
        // Consumes the closing brace, so the caller's reader is left just past this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object managed by realm for the given WorkPlanModel. An object already in a Realm
     * with the same path is returned as is; otherwise it is either merged into the row with the
     * same id (update true and a match found) or copied into a new row.
     */
    public static WorkPlanModel copyOrUpdate(Realm realm, WorkPlanModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A standalone object has no realm, and an object from another Realm file has a different
        // path; both need to be written into this Realm.
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            Table table;
            WorkPlanModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                table = realm.getTable(WorkPlanModel.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the row whose primary key equals the source object's id.
                long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
                if (rowIndex != -1) {
                    realmObject = new WorkPlanModelRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The source object is cached before update runs, so linked objects that refer
                    // back to it resolve to this existing row instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row has that id, so the object is copied as new; copy still passes the
                    // original update flag on to linked objects.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            }
            return copy(realm, object, update, cache);
        }
        return object;
    }

    /**
     * Creates a new row keyed by newObject's id and copies every field into it, then copies or
     * reuses each linked object through the cache. Null links are skipped, so the new row keeps an
     * empty link for them.
     */
    public static WorkPlanModel copy(Realm realm, WorkPlanModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        WorkPlanModel realmObject = realm.createObject(WorkPlanModel.class, Long.valueOf(newObject.getId()));
        // Registered before any link is followed, so a linked graph that leads back to newObject
        // reuses realmObject instead of copying it again and recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same id already given to createObject.
        realmObject.setId(newObject.getId());
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setEvaluate_date(newObject.getEvaluate_date());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setLastreply(newObject.getLastreply());
        // Null strings become empty strings; the same rule applies to source, content and
        // evaluateDesc.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setPlan_type(newObject.getPlan_type());
        realmObject.setCopy_user_count(newObject.getCopy_user_count());
        realmObject.setComments(newObject.getComments());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setApptype(newObject.getApptype());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setIs_template(newObject.getIs_template());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_evaluate(newObject.getIf_can_evaluate());
        realmObject.setIf_can_view_eval_content(newObject.isIf_can_view_eval_content());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setPlan_id(newObject.getPlan_id());
        realmObject.setState(newObject.getState());
        realmObject.setPoint(newObject.getPoint());
        realmObject.setEvaluateDesc(newObject.getEvaluateDesc() != null ? newObject.getEvaluateDesc() : "");
        realmObject.setEvaluateDate(newObject.getEvaluateDate());
        UserModel evaluate_userObj = newObject.getEvaluate_user();
        if (evaluate_userObj != null) {
            // The cache maps source objects to the copies already made, so one UserModel
            // referenced from several places ends up as a single row.
            UserModel cacheevaluate_user = (UserModel) cache.get(evaluate_userObj);
            if (cacheevaluate_user != null) {
                realmObject.setEvaluate_user(cacheevaluate_user);
            } else {
                // No copy yet: the linked object is passed to UserModelRealmProxy.copyOrUpdate
                // with the caller's update flag.
                realmObject.setEvaluate_user(UserModelRealmProxy.copyOrUpdate(realm, evaluate_userObj, update, cache));
            }
        }
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // user gets the same cache-first handling; if it is the same source object as
                // evaluate_user, the copy made for evaluate_user is used, provided the UserModel
                // proxy put that copy in the cache.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        ProjectModel projectObj = newObject.getProject();
        if (projectObj != null) {
            ProjectModel cacheproject = (ProjectModel) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectModelRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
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
        BussinessModel businessObj = newObject.getBusiness();
        if (businessObj != null) {
            BussinessModel cachebusiness = (BussinessModel) cache.get(businessObj);
            if (cachebusiness != null) {
                realmObject.setBusiness(cachebusiness);
            } else {
                realmObject.setBusiness(BussinessModelRealmProxy.copyOrUpdate(realm, businessObj, update, cache));
            }
        }
        RealmList<WorkPlanWithPersonModel> copy_to_usersList = newObject.getCopy_to_users();
        // A null list is skipped; otherwise each item is appended in order, taken from the cache
        // when present. For items [a, b] where a was cached while an earlier link was copied, a's
        // existing copy is appended and only b goes through copyOrUpdate.
        if (copy_to_usersList != null) {
            RealmList<WorkPlanWithPersonModel> copy_to_usersRealmList = realmObject.getCopy_to_users();
            int i = 0;
            while (i < copy_to_usersList.size()) {
                WorkPlanWithPersonModel copy_to_usersItem = copy_to_usersList.get(i);
                WorkPlanWithPersonModel cachecopy_to_users = (WorkPlanWithPersonModel) cache.get(copy_to_usersItem);
                if (cachecopy_to_users != null) {
                    copy_to_usersRealmList.add(cachecopy_to_users);
                } else {
                    copy_to_usersRealmList.add(WorkPlanWithPersonModelRealmProxy.copyOrUpdate(realm, copy_to_usersList.get(i), update, cache));
                }
                i++;
            }
        }
        // Flag and coordinate columns are copied unchanged.
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                // remind1 goes through the cache and then RemindModelRealmProxy.copyOrUpdate, like
                // the other single links.
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, update, cache));
            }
        }
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        // pictures are appended in source order, each reused from the cache or copied.
        if (picturesList != null) {
            RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
            int i = 0;
            while (i < picturesList.size()) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), update, cache));
                }
                i++;
            }
        }
        RealmList<FilesModel> filesList = newObject.getFiles();
        // files are appended in source order, each reused from the cache or copied.
        if (filesList != null) {
            RealmList<FilesModel> filesRealmList = realmObject.getFiles();
            int i = 0;
            while (i < filesList.size()) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), update, cache));
                }
                i++;
            }
        }
        RealmList<Question> questionsList = newObject.getQuestions();
        // questions are appended in source order, each reused from the cache or copied.
        if (questionsList != null) {
            RealmList<Question> questionsRealmList = realmObject.getQuestions();
            int i = 0;
            while (i < questionsList.size()) {
                Question questionsItem = questionsList.get(i);
                Question cachequestions = (Question) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsRealmList.add(cachequestions);
                } else {
                    questionsRealmList.add(QuestionRealmProxy.copyOrUpdate(realm, questionsList.get(i), update, cache));
                }
                i++;
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field except id of an existing managed row with newObject's values. Unlike
     * copy, a null link clears the stored link, and each list is emptied before refilling, so the
     * row ends up mirroring newObject; linked objects are always passed on with update true,
     * whatever flag the caller started with.
     */
    static WorkPlanModel update(Realm realm, WorkPlanModel realmObject, WorkPlanModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written, because the row was found by that id.
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setEvaluate_date(newObject.getEvaluate_date());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setPlan_type(newObject.getPlan_type());
        realmObject.setCopy_user_count(newObject.getCopy_user_count());
        realmObject.setComments(newObject.getComments());
        realmObject.setContent(newObject.getContent() != null ? newObject.getContent() : "");
        realmObject.setApptype(newObject.getApptype());
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setGroupid(newObject.getGroupid());
        realmObject.setIs_template(newObject.getIs_template());
        realmObject.setIs_complete_data(newObject.is_complete_data());
        realmObject.setGroup_can_view(newObject.getGroup_can_view());
        realmObject.setIf_can_edit(newObject.isIf_can_edit());
        realmObject.setIf_can_delete(newObject.isIf_can_delete());
        realmObject.setIf_can_evaluate(newObject.getIf_can_evaluate());
        realmObject.setIf_can_view_eval_content(newObject.isIf_can_view_eval_content());
        realmObject.setRelation_type(newObject.getRelation_type());
        realmObject.setPlan_id(newObject.getPlan_id());
        realmObject.setState(newObject.getState());
        realmObject.setPoint(newObject.getPoint());
        realmObject.setEvaluateDesc(newObject.getEvaluateDesc() != null ? newObject.getEvaluateDesc() : "");
        realmObject.setEvaluateDate(newObject.getEvaluateDate());
        UserModel evaluate_userObj = newObject.getEvaluate_user();
        if (evaluate_userObj != null) {
            UserModel cacheevaluate_user = (UserModel) cache.get(evaluate_userObj);
            if (cacheevaluate_user != null) {
                realmObject.setEvaluate_user(cacheevaluate_user);
            } else {
                realmObject.setEvaluate_user(UserModelRealmProxy.copyOrUpdate(realm, evaluate_userObj, true, cache));
            }
        } else {
            // A null link in newObject clears the stored link rather than keeping the old target.
            realmObject.setEvaluate_user(null);
        }
        UserModel userObj = newObject.getUser();
        if (userObj != null) {
            UserModel cacheuser = (UserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                // Linked objects not yet in the cache are merged by primary key where possible,
                // since true is passed regardless of the caller's flag.
                realmObject.setUser(UserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        ProjectModel projectObj = newObject.getProject();
        if (projectObj != null) {
            ProjectModel cacheproject = (ProjectModel) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectModelRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        } else {
            // A null project clears the stored project link.
            realmObject.setProject(null);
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
        BussinessModel businessObj = newObject.getBusiness();
        if (businessObj != null) {
            BussinessModel cachebusiness = (BussinessModel) cache.get(businessObj);
            if (cachebusiness != null) {
                realmObject.setBusiness(cachebusiness);
            } else {
                realmObject.setBusiness(BussinessModelRealmProxy.copyOrUpdate(realm, businessObj, true, cache));
            }
        } else {
            realmObject.setBusiness(null);
        }
        RealmList<WorkPlanWithPersonModel> copy_to_usersList = newObject.getCopy_to_users();
        RealmList<WorkPlanWithPersonModel> copy_to_usersRealmList = realmObject.getCopy_to_users();
        // The clear runs even when the new list is null, so a null list empties the stored one: a
        // row holding 3 copy_to_users links ends with 0.
        copy_to_usersRealmList.clear();
        if (copy_to_usersList != null) {
            int i = 0;
            while (i < copy_to_usersList.size()) {
                WorkPlanWithPersonModel copy_to_usersItem = copy_to_usersList.get(i);
                WorkPlanWithPersonModel cachecopy_to_users = (WorkPlanWithPersonModel) cache.get(copy_to_usersItem);
                if (cachecopy_to_users != null) {
                    copy_to_usersRealmList.add(cachecopy_to_users);
                } else {
                    // Each item not already in the cache is copied or merged with update true.
                    copy_to_usersRealmList.add(WorkPlanWithPersonModelRealmProxy.copyOrUpdate(realm, copy_to_usersList.get(i), true, cache));
                }
                i++;
            }
        }
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        RemindModel remind1Obj = newObject.getRemind1();
        if (remind1Obj != null) {
            RemindModel cacheremind1 = (RemindModel) cache.get(remind1Obj);
            if (cacheremind1 != null) {
                realmObject.setRemind1(cacheremind1);
            } else {
                realmObject.setRemind1(RemindModelRealmProxy.copyOrUpdate(realm, remind1Obj, true, cache));
            }
        } else {
            // A null remind1 clears the stored reminder link.
            realmObject.setRemind1(null);
        }
        RealmList<PicturesModel> picturesList = newObject.getPictures();
        RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
        // Stored pictures are dropped before refilling, so items absent from newObject disappear
        // from the row.
        picturesRealmList.clear();
        if (picturesList != null) {
            int i = 0;
            while (i < picturesList.size()) {
                PicturesModel picturesItem = picturesList.get(i);
                PicturesModel cachepictures = (PicturesModel) cache.get(picturesItem);
                if (cachepictures != null) {
                    picturesRealmList.add(cachepictures);
                } else {
                    picturesRealmList.add(PicturesModelRealmProxy.copyOrUpdate(realm, picturesList.get(i), true, cache));
                }
                i++;
            }
        }
        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // Stored files are dropped before refilling, even when newObject has no list.
        filesRealmList.clear();
        if (filesList != null) {
            int i = 0;
            while (i < filesList.size()) {
                FilesModel filesItem = filesList.get(i);
                FilesModel cachefiles = (FilesModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FilesModelRealmProxy.copyOrUpdate(realm, filesList.get(i), true, cache));
                }
                i++;
            }
        }
        RealmList<Question> questionsList = newObject.getQuestions();
        RealmList<Question> questionsRealmList = realmObject.getQuestions();
        // Stored questions are dropped before refilling; a null source list leaves the list empty.
        questionsRealmList.clear();
        if (questionsList != null) {
            int i = 0;
            while (i < questionsList.size()) {
                Question questionsItem = questionsList.get(i);
                Question cachequestions = (Question) cache.get(questionsItem);
                if (cachequestions != null) {
                    questionsRealmList.add(cachequestions);
                } else {
                    questionsRealmList.add(QuestionRealmProxy.copyOrUpdate(realm, questionsList.get(i), true, cache));
                }
                i++;
            }
        }
        return realmObject;
    }

    /**
     * Builds a one-line summary of every field in FIELD_NAMES order, or "Invalid object" when the
     * row can no longer be read. Linked objects show only their type name or null, and lists show
     * their size, for example {pictures:RealmList<PicturesModel>[2]}.
     */
    @Override
    public String toString() {
        // isValid is checked first because every getter below reads the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkPlanModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluate_date:");
        stringBuilder.append(getEvaluate_date());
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
        stringBuilder.append("{lastreply:");
        stringBuilder.append(getLastreply());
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
        stringBuilder.append("{plan_type:");
        stringBuilder.append(getPlan_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copy_user_count:");
        stringBuilder.append(getCopy_user_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupid:");
        stringBuilder.append(getGroupid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_template:");
        stringBuilder.append(getIs_template());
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
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(isIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(isIf_can_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_evaluate:");
        stringBuilder.append(getIf_can_evaluate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_view_eval_content:");
        stringBuilder.append(isIf_can_view_eval_content());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relation_type:");
        stringBuilder.append(getRelation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan_id:");
        stringBuilder.append(getPlan_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{point:");
        stringBuilder.append(getPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluateDesc:");
        stringBuilder.append(getEvaluateDesc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluateDate:");
        stringBuilder.append(getEvaluateDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluate_user:");
        // Only the type name is printed for a link, so toString never descends into linked objects
        // and cannot loop through cycles.
        stringBuilder.append(getEvaluate_user() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "UserModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "ProjectModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "CustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{business:");
        stringBuilder.append(getBusiness() != null ? "BussinessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copy_to_users:");
        // Lists show only their element count.
        stringBuilder.append("RealmList<WorkPlanWithPersonModel>[").append(getCopy_to_users().size()).append("]");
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
        stringBuilder.append(getIs_attend());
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
        stringBuilder.append("{remind1:");
        stringBuilder.append(getRemind1() != null ? "RemindModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictures:");
        stringBuilder.append("RealmList<PicturesModel>[").append(getPictures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FilesModel>[").append(getFiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questions:");
        stringBuilder.append("RealmList<Question>[").append(getQuestions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares: Realm path, table name and row index, combined
     * with multiplier 31. With a null path the first step gives (0 + 527) * 31 = 16337, and the
     * table-name hash is then added before the next multiplication by 31.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long index = row.getIndex();
        int hashCode = ((realmName != null ? realmName.hashCode() : 0) + 527) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        }
        // The index is folded to int by XOR of its high and low halves; for index 5 the high half
        // is 0, so 5 is added.
        return ((hashCode + i) * 31) + ((int) ((index >>> 32) ^ index));
    }

    /**
     * Two proxies are equal when they are the same class and share Realm path, table name and row
     * index, so separately created proxies for one row compare equal while field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this != o) {
            // getClass is compared exactly, so a plain WorkPlanModel is never equal to a proxy.
            if (o == null || getClass() != o.getClass()) {
                z = false;
            } else {
                WorkPlanModelRealmProxy aWorkPlanModel = (WorkPlanModelRealmProxy) o;
                String path = realm.getPath();
                String otherPath = aWorkPlanModel.realm.getPath();
                // The path comparison treats two null paths as equal and a null path paired with a
                // non-null one as unequal; the table-name comparison below does the same.
                if (path == null ? otherPath != null : !path.equals(otherPath)) {
                    z = false;
                } else {
                    String tableName = row.getTable().getName();
                    String otherTableName = aWorkPlanModel.row.getTable().getName();
                    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
                        z = false;
                    } else if (row.getIndex() != aWorkPlanModel.row.getIndex()) {
                        z = false;
                    }
                }
            }
        }
        return z;
    }
}
