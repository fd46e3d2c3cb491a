/*
 * Maps the TaskModel fields onto one row of the class_TaskModel table in a Realm database, so each
 * getter and setter reads or writes that row through the inherited realm and row references
 * instead of Java fields. The static methods create the table and the tables it links to
 * (initTable), check an existing table and cache its column positions in static index fields
 * (validateTable), and fill rows from org.json objects, from streaming JSON, or from unmanaged
 * TaskModel instances. The cached column indices are shared by all instances and only
 * validateTable fills them, so validation has to run before any accessor is used. Copying and JSON
 * import walk the seven single links and the four link lists through the matching proxies. Copying
 * passes one cache map through the whole operation so that already handled source objects are
 * linked rather than copied again.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.EvaluateModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.MediaModel;
import com.jw.iworker.db.model.NewUserModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.ProjectModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.TaskAssignModel;
import com.jw.iworker.db.model.TaskModel;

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
 * Subclass of TaskModel whose accessors work on a database row rather than on fields. The
 * inherited realm and row references are what every accessor uses, so an instance only works once
 * both are set. createOrUpdateUsingJsonObject and copyOrUpdate set them right after constructing a
 * proxy.
 */
public class TaskModelRealmProxy extends TaskModel
    implements RealmObjectProxy {

    /**
     * Column positions in class_TaskModel, one per persisted field, shared by every proxy
     * instance. They hold the Java default 0 until validateTable looks each one up by name, so
     * validateTable has to run before any accessor reads them.
     */
    private static long INDEX_ADDRESS;
    private static long INDEX_APPTYPE;
    private static long INDEX_ASSIGNS;
    private static long INDEX_BUSINESS;
    private static long INDEX_COMMENTS;
    private static long INDEX_CREATED_AT;
    private static long INDEX_CUSTOMER;
    private static long INDEX_END_DATE;
    private static long INDEX_FILES;
    private static long INDEX_HAS_ATTEND;
    private static long INDEX_ID;
    private static long INDEX_IF_CAN_DELETE;
    private static long INDEX_IF_CAN_EDIT;
    private static long INDEX_IF_CAN_EVALUATE;
    private static long INDEX_IF_CAN_FINISH;
    private static long INDEX_IF_CAN_RESTART;
    private static long INDEX_IF_CAN_TRANSFER;
    private static long INDEX_IF_CAN_URGE;
    private static long INDEX_IS_ATTEND;
    private static long INDEX_IS_MEDIA;
    private static long INDEX_IS_WHOLE;
    private static long INDEX_LASTREPLY;
    private static long INDEX_LAT;
    private static long INDEX_LIMIT_DAY;
    private static long INDEX_LINK_CUSTOMER;
    private static long INDEX_LINK_FLOW;
    private static long INDEX_LINK_FLOW_NAME;
    private static long INDEX_LINK_FLOW_POSTID;
    private static long INDEX_LINK_PROJECT;
    private static long INDEX_LIST_EVALUATE;
    private static long INDEX_LNG;
    private static long INDEX_MEDIA;
    private static long INDEX_PICTURES;
    private static long INDEX_POINT;
    private static long INDEX_PRIORITY;
    private static long INDEX_PROJECT;
    private static long INDEX_REMIND1;
    private static long INDEX_REMIND1_TIME;
    private static long INDEX_REMIND2;
    private static long INDEX_REMIND2_TIME;
    private static long INDEX_SOURCE;
    private static long INDEX_START_DATE;
    private static long INDEX_STATE;
    private static long INDEX_TASK_ID;
    private static long INDEX_TASK_TYPE;
    private static long INDEX_TEXT;
    private static long INDEX_USER;
    /**
     * Name-to-position map that validateTable builds and getColumnIndices returns. It is null
     * until validation has run once, and each later validation replaces it with a fresh map.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The persisted field names, in the same order initTable adds columns. The list has 47
     * entries, matching the literal 47 that validateTable checks against the table's column count.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once when the class loads and then wrapped as unmodifiable, so getFieldNames can
        // hand the same list to every caller without letting any caller change it.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("task_id");
        fieldNames.add("apptype");
        fieldNames.add("id");
        fieldNames.add("text");
        fieldNames.add("source");
        fieldNames.add("created_at");
        fieldNames.add("comments");
        fieldNames.add("state");
        fieldNames.add("lastreply");
        fieldNames.add("start_date");
        fieldNames.add("end_date");
        fieldNames.add("is_whole");
        fieldNames.add("if_can_edit");
        fieldNames.add("if_can_delete");
        fieldNames.add("if_can_finish");
        fieldNames.add("if_can_restart");
        fieldNames.add("if_can_urge");
        fieldNames.add("if_can_transfer");
        fieldNames.add("if_can_evaluate");
        fieldNames.add("has_attend");
        fieldNames.add("lng");
        fieldNames.add("lat");
        fieldNames.add("address");
        fieldNames.add("priority");
        fieldNames.add("limit_day");
        fieldNames.add("task_type");
        fieldNames.add("is_media");
        fieldNames.add("link_flow_name");
        fieldNames.add("link_flow_postid");
        fieldNames.add("media");
        fieldNames.add("assigns");
        fieldNames.add("user");
        fieldNames.add("link_customer");
        fieldNames.add("link_project");
        fieldNames.add("business");
        fieldNames.add("customer");
        fieldNames.add("project");
        fieldNames.add("remind1");
        fieldNames.add("remind1_time");
        fieldNames.add("remind2");
        fieldNames.add("remind2_time");
        fieldNames.add("point");
        fieldNames.add("list_evaluate");
        fieldNames.add("pictures");
        fieldNames.add("files");
        fieldNames.add("link_flow");
        fieldNames.add("is_attend");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The scalar accessors all follow one pattern. realm.checkIfValid runs first, then the value
     * is read from or written to this proxy's row at the cached column index, so nothing is held
     * in the Java object itself.
     */
    @Override
    public long getTask_id() {
        realm.checkIfValid();
        return row.getLong(INDEX_TASK_ID);
    }

    /**
     * Writes go straight to the row; this class has no separate save step, so the stored value
     * changes as soon as the call returns.
     */
    @Override
    public void setTask_id(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_TASK_ID, value);
    }

    /**
     * INTEGER columns hold 64-bit values, so the int getters narrow with a cast and only the low
     * 32 bits survive. For example, a stored 4294967297 comes back as 1.
     */
    @Override
    public int getApptype() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_APPTYPE);
    }

    /**
     * The int argument widens to long without loss, so any int written here reads back unchanged
     * through getApptype.
     */
    @Override
    public void setApptype(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_APPTYPE, value);
    }

    /**
     * id is the table's primary key and has a search index (see initTable). copyOrUpdate and
     * createOrUpdateUsingJsonObject find existing rows by this value.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    /**
     * Changing id changes which row later primary-key lookups in copyOrUpdate and
     * createOrUpdateUsingJsonObject will find for this task.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Returns whatever string the row holds. The JSON and copy paths store "" in place of null, so
     * a task written through them reads back "" when its text was absent.
     */
    @Override
    public String getText() {
        realm.checkIfValid();
        return row.getString(INDEX_TEXT);
    }

    /**
     * Passes value to the row as given. The conversion of null to "" happens only in the JSON and
     * copy paths, not here.
     */
    @Override
    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    /**
     * source gets the same string handling as text: the import and copy paths substitute "" for
     * null.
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
     * Stored in a DOUBLE column. The JSON paths read it with getDouble or nextDouble, so an
     * integer JSON number is accepted and widened, and 1500 is stored as 1500.0.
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
     * comments is narrowed from the stored long, like the other int fields.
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
     * state follows the same long-to-int narrowing as apptype.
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
     * lastreply uses the same DOUBLE storage and JSON conversion as created_at.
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
     * start_date and end_date are DOUBLE columns, read and written without conversion, and nothing
     * here checks one against the other.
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
     * BOOLEAN column. In the JSON paths a null value leaves the stored flag as it was instead of
     * writing false.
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
     * The if_can_* flags from here down to if_can_evaluate are separate BOOLEAN columns; this
     * class never checks one against another.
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
    public boolean getIf_can_delete() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_IF_CAN_DELETE);
    }

    @Override
    public void setIf_can_delete(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_IF_CAN_DELETE, value);
    }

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
     * has_attend and is_attend are separate BOOLEAN columns, and each is read and written only
     * through its own index.
     */
    @Override
    public boolean getHas_attend() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_HAS_ATTEND);
    }

    @Override
    public void setHas_attend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_HAS_ATTEND, value);
    }

    /**
     * lng and lat are separate DOUBLE columns. Nothing here ties them together or limits their
     * range.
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
     * address gets the same null-to-"" treatment as text in the import and copy paths.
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
     * priority narrows from long to int, like apptype.
     */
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
     * FLOAT column. JSON values arrive as double and are cast, so 0.1 is stored as the float
     * nearest 0.1 and reads back as 0.1f, not as the double 0.1.
     */
    @Override
    public float getLimit_day() {
        realm.checkIfValid();
        return row.getFloat(INDEX_LIMIT_DAY);
    }

    @Override
    public void setLimit_day(float value) {
        realm.checkIfValid();
        row.setFloat(INDEX_LIMIT_DAY, value);
    }

    /**
     * task_type is held as free text; it is not an integer code.
     */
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
     * is_media is an INTEGER column exposed as int, not as a boolean. The import paths copy
     * whatever number they are given.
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
     * Like the other string fields, link_flow_name becomes "" when the import or copy source holds
     * null.
     */
    @Override
    public String getLink_flow_name() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK_FLOW_NAME);
    }

    @Override
    public void setLink_flow_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK_FLOW_NAME, value);
    }

    /**
     * link_flow_postid keeps the full 64-bit long, with no narrowing.
     */
    @Override
    public long getLink_flow_postid() {
        realm.checkIfValid();
        return row.getLong(INDEX_LINK_FLOW_POSTID);
    }

    @Override
    public void setLink_flow_postid(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LINK_FLOW_POSTID, value);
    }

    /**
     * A single LINK column stores the index of a MediaModel row. An empty link gives null;
     * otherwise realm.get builds a MediaModel for that row index.
     */
    @Override
    public MediaModel getMedia() {
        if (row.isNullLink(INDEX_MEDIA)) {
            return null;
        }
        return realm.get(MediaModel.class, row.getLink(INDEX_MEDIA));
    }

    /**
     * Null clears the link. A non-null value must already have a row in this Realm, because only
     * its row index is stored; the copy and JSON paths pass objects they have just created or
     * found.
     */
    @Override
    public void setMedia(MediaModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_MEDIA);
            return;
        }
        // Only the row index is written and none of the linked object's fields are copied, so
        // later edits to that MediaModel row show through this link.
        row.setLink(INDEX_MEDIA, value.row.getIndex());
    }

    /**
     * Each call wraps the stored link list in a new RealmList. Several wrappers can therefore
     * exist at once, and all of them act on the same stored links.
     */
    @Override
    public RealmList<TaskAssignModel> getAssigns() {
        return new RealmList<TaskAssignModel>(TaskAssignModel.class, row.getLinkList(INDEX_ASSIGNS), realm);
    }

    /**
     * Replaces the stored links with those of value. A null argument returns before anything is
     * cleared and leaves the existing links as they were; an empty list clears them all.
     */
    @Override
    public void setAssigns(RealmList<TaskAssignModel> value) {
        LinkView links = row.getLinkList(INDEX_ASSIGNS);
        if (value == null) {
            return;
        }
        // Clearing first makes the stored list match value exactly, in order. Each element must be
        // backed by a row, because its row index is what gets added.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same empty-link rule as getMedia, resolved to a NewUserModel.
     */
    @Override
    public NewUserModel getUser() {
        if (row.isNullLink(INDEX_USER)) {
            return null;
        }
        return realm.get(NewUserModel.class, row.getLink(INDEX_USER));
    }

    /**
     * Same contract as setMedia: null clears the user link, otherwise the row index of value is
     * stored.
     */
    @Override
    public void setUser(NewUserModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_USER);
            return;
        }
        row.setLink(INDEX_USER, value.row.getIndex());
    }

    /**
     * link_customer is a plain BOOLEAN column, separate from the customer link column.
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
     * link_project is likewise a flag, independent of the project link.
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
     * Link to a BussinessModel row, with the same null handling as getMedia.
     */
    @Override
    public BussinessModel getBusiness() {
        if (row.isNullLink(INDEX_BUSINESS)) {
            return null;
        }
        return realm.get(BussinessModel.class, row.getLink(INDEX_BUSINESS));
    }

    /**
     * Null clears the business link; otherwise value must be backed by a row whose index can be
     * stored.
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
     * customer link; returns null when the link column is empty.
     */
    @Override
    public CustomerModel getCustomer() {
        if (row.isNullLink(INDEX_CUSTOMER)) {
            return null;
        }
        return realm.get(CustomerModel.class, row.getLink(INDEX_CUSTOMER));
    }

    @Override
    public void setCustomer(CustomerModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_CUSTOMER);
            return;
        }
        row.setLink(INDEX_CUSTOMER, value.row.getIndex());
    }

    /**
     * project link; returns null when unset.
     */
    @Override
    public ProjectModel getProject() {
        if (row.isNullLink(INDEX_PROJECT)) {
            return null;
        }
        return realm.get(ProjectModel.class, row.getLink(INDEX_PROJECT));
    }

    @Override
    public void setProject(ProjectModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_PROJECT);
            return;
        }
        row.setLink(INDEX_PROJECT, value.row.getIndex());
    }

    /**
     * remind1 and remind2 both link into class_RemindModel, so they can point to the same row or
     * to different ones.
     */
    @Override
    public RemindModel getRemind1() {
        if (row.isNullLink(INDEX_REMIND1)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND1));
    }

    /**
     * Null clears only the remind1 link. remind1_time is a separate column and is not touched.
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
     * remind1_time is stored as text, not as a number or a date.
     */
    @Override
    public String getRemind1_time() {
        realm.checkIfValid();
        return row.getString(INDEX_REMIND1_TIME);
    }

    @Override
    public void setRemind1_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMIND1_TIME, value);
    }

    /**
     * The second RemindModel link, handled the same way as remind1.
     */
    @Override
    public RemindModel getRemind2() {
        if (row.isNullLink(INDEX_REMIND2)) {
            return null;
        }
        return realm.get(RemindModel.class, row.getLink(INDEX_REMIND2));
    }

    @Override
    public void setRemind2(RemindModel value) {
        if (value == null) {
            row.nullifyLink(INDEX_REMIND2);
            return;
        }
        row.setLink(INDEX_REMIND2, value.row.getIndex());
    }

    /**
     * Text column paired by name with remind2. The import and copy paths store "" when the source
     * holds null.
     */
    @Override
    public String getRemind2_time() {
        realm.checkIfValid();
        return row.getString(INDEX_REMIND2_TIME);
    }

    @Override
    public void setRemind2_time(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REMIND2_TIME, value);
    }

    /**
     * FLOAT column; JSON doubles are cast to float, as for limit_day.
     */
    @Override
    public float getPoint() {
        realm.checkIfValid();
        return row.getFloat(INDEX_POINT);
    }

    @Override
    public void setPoint(float value) {
        realm.checkIfValid();
        row.setFloat(INDEX_POINT, value);
    }

    /**
     * Wraps the list_evaluate link list; see getAssigns for how these wrappers share the stored
     * list.
     */
    @Override
    public RealmList<EvaluateModel> getList_evaluate() {
        return new RealmList<EvaluateModel>(EvaluateModel.class, row.getLinkList(INDEX_LIST_EVALUATE), realm);
    }

    /**
     * Same replace-or-ignore-null behaviour as setAssigns, applied to the evaluation links.
     */
    @Override
    public void setList_evaluate(RealmList<EvaluateModel> value) {
        LinkView links = row.getLinkList(INDEX_LIST_EVALUATE);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Live wrapper over the pictures link list, rebuilt on each call.
     */
    @Override
    public RealmList<PicturesModel> getPictures() {
        return new RealmList<PicturesModel>(PicturesModel.class, row.getLinkList(INDEX_PICTURES), realm);
    }

    /**
     * A null argument leaves the stored pictures untouched. Otherwise they are replaced by value's
     * row indices, in value's order.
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
     * Live wrapper over the files link list.
     */
    @Override
    public RealmList<FilesModel> getFiles() {
        return new RealmList<FilesModel>(FilesModel.class, row.getLinkList(INDEX_FILES), realm);
    }

    /**
     * Same contract as setPictures, applied to files.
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
     * link_flow is a BOOLEAN column, separate from link_flow_name and link_flow_postid.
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
     * is_attend is the last column in FIELD_NAMES and the last one initTable adds.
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
     * Returns class_TaskModel, creating it first when it is absent. An existing table is returned
     * without inspection, because validateTable is what checks its shape.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TaskModel")) {
            // Columns are added in FIELD_NAMES order, so on a fresh table the positions 0 to 46
            // follow that list. validateTable still looks positions up by name instead of relying
            // on this order.
            Table table = transaction.getTable("class_TaskModel");
            table.addColumn(ColumnType.INTEGER, "task_id");
            table.addColumn(ColumnType.INTEGER, "apptype");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.STRING, "source");
            table.addColumn(ColumnType.DOUBLE, "created_at");
            table.addColumn(ColumnType.INTEGER, "comments");
            table.addColumn(ColumnType.INTEGER, "state");
            table.addColumn(ColumnType.DOUBLE, "lastreply");
            table.addColumn(ColumnType.DOUBLE, "start_date");
            table.addColumn(ColumnType.DOUBLE, "end_date");
            table.addColumn(ColumnType.BOOLEAN, "is_whole");
            table.addColumn(ColumnType.BOOLEAN, "if_can_edit");
            table.addColumn(ColumnType.BOOLEAN, "if_can_delete");
            table.addColumn(ColumnType.BOOLEAN, "if_can_finish");
            table.addColumn(ColumnType.BOOLEAN, "if_can_restart");
            table.addColumn(ColumnType.BOOLEAN, "if_can_urge");
            table.addColumn(ColumnType.BOOLEAN, "if_can_transfer");
            table.addColumn(ColumnType.BOOLEAN, "if_can_evaluate");
            table.addColumn(ColumnType.BOOLEAN, "has_attend");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.DOUBLE, "lat");
            table.addColumn(ColumnType.STRING, "address");
            table.addColumn(ColumnType.INTEGER, "priority");
            table.addColumn(ColumnType.FLOAT, "limit_day");
            table.addColumn(ColumnType.STRING, "task_type");
            table.addColumn(ColumnType.INTEGER, "is_media");
            table.addColumn(ColumnType.STRING, "link_flow_name");
            table.addColumn(ColumnType.INTEGER, "link_flow_postid");
            // A link column needs its target table to exist, so each linked class's initTable runs
            // before addColumnLink. The hasTable guard skips creation when the target is already
            // there, so a shared target is never created twice.
            if (!transaction.hasTable("class_MediaModel")) {
                MediaModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "media", transaction.getTable("class_MediaModel"));
            if (!transaction.hasTable("class_TaskAssignModel")) {
                TaskAssignModelRealmProxy.initTable(transaction);
            }
            // LINK_LIST columns hold ordered row references into the target table; getAssigns and
            // setAssigns work on this one.
            table.addColumnLink(ColumnType.LINK_LIST, "assigns", transaction.getTable("class_TaskAssignModel"));
            if (!transaction.hasTable("class_NewUserModel")) {
                NewUserModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "user", transaction.getTable("class_NewUserModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_customer");
            table.addColumn(ColumnType.BOOLEAN, "link_project");
            if (!transaction.hasTable("class_BussinessModel")) {
                BussinessModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "business", transaction.getTable("class_BussinessModel"));
            if (!transaction.hasTable("class_CustomerModel")) {
                CustomerModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "customer", transaction.getTable("class_CustomerModel"));
            if (!transaction.hasTable("class_ProjectModel")) {
                ProjectModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "project", transaction.getTable("class_ProjectModel"));
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind1", transaction.getTable("class_RemindModel"));
            table.addColumn(ColumnType.STRING, "remind1_time");
            // By this point remind1's step has already ensured class_RemindModel exists, so this
            // guard finds it and remind2 links to the same table.
            if (!transaction.hasTable("class_RemindModel")) {
                RemindModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "remind2", transaction.getTable("class_RemindModel"));
            table.addColumn(ColumnType.STRING, "remind2_time");
            table.addColumn(ColumnType.FLOAT, "point");
            if (!transaction.hasTable("class_EvaluateModel")) {
                EvaluateModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "list_evaluate", transaction.getTable("class_EvaluateModel"));
            if (!transaction.hasTable("class_PicturesModel")) {
                PicturesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "pictures", transaction.getTable("class_PicturesModel"));
            if (!transaction.hasTable("class_FilesModel")) {
                FilesModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "files", transaction.getTable("class_FilesModel"));
            table.addColumn(ColumnType.BOOLEAN, "link_flow");
            table.addColumn(ColumnType.BOOLEAN, "is_attend");
            // The search index on id lets findFirstLong in the update paths find rows by primary
            // key quickly, and validateTable rejects a table that lacks it.
            table.addSearchIndex(table.getColumnIndex("id"));
            // id becomes the primary key column that createOrUpdateUsingJsonObject and
            // copyOrUpdate read back through getPrimaryKey.
            table.setPrimaryKey("id");
            return table;
        }
        // The existing table is returned as it is, with no columns added or changed.
        return transaction.getTable("class_TaskModel");
    }

    /**
     * Compares the stored table with the fields this class expects and throws
     * RealmMigrationNeededException at the first difference. On success it has filled
     * columnIndices and every INDEX_ field, which all accessors depend on.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // A Realm file without the table fails here, before any column is read.
        if (!transaction.hasTable("class_TaskModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TaskModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TaskModel");
        // The count must be exactly 47. A table with one column too few fails with "expected 47
        // but was 46" before any name is checked.
        if (table.getColumnCount() != 47) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 47 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The fixed bound of 47 is safe only because the count check above has already confirmed
        // that many columns. The map then gives each column's type by name for the per-field
        // checks further down.
        for (long i = 0; i < 47; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map replaces any earlier one, and every expected name must resolve to a column.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for an unknown name, which becomes a migration error naming
            // the missing field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type TaskModel");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are assigned before the type checks. If a later check throws, they
        // already hold this table's positions.
        INDEX_TASK_ID = table.getColumnIndex("task_id");
        INDEX_APPTYPE = table.getColumnIndex("apptype");
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_SOURCE = table.getColumnIndex("source");
        INDEX_CREATED_AT = table.getColumnIndex("created_at");
        INDEX_COMMENTS = table.getColumnIndex("comments");
        INDEX_STATE = table.getColumnIndex("state");
        INDEX_LASTREPLY = table.getColumnIndex("lastreply");
        INDEX_START_DATE = table.getColumnIndex("start_date");
        INDEX_END_DATE = table.getColumnIndex("end_date");
        INDEX_IS_WHOLE = table.getColumnIndex("is_whole");
        INDEX_IF_CAN_EDIT = table.getColumnIndex("if_can_edit");
        INDEX_IF_CAN_DELETE = table.getColumnIndex("if_can_delete");
        INDEX_IF_CAN_FINISH = table.getColumnIndex("if_can_finish");
        INDEX_IF_CAN_RESTART = table.getColumnIndex("if_can_restart");
        INDEX_IF_CAN_URGE = table.getColumnIndex("if_can_urge");
        INDEX_IF_CAN_TRANSFER = table.getColumnIndex("if_can_transfer");
        INDEX_IF_CAN_EVALUATE = table.getColumnIndex("if_can_evaluate");
        INDEX_HAS_ATTEND = table.getColumnIndex("has_attend");
        INDEX_LNG = table.getColumnIndex("lng");
        INDEX_LAT = table.getColumnIndex("lat");
        INDEX_ADDRESS = table.getColumnIndex("address");
        INDEX_PRIORITY = table.getColumnIndex("priority");
        INDEX_LIMIT_DAY = table.getColumnIndex("limit_day");
        INDEX_TASK_TYPE = table.getColumnIndex("task_type");
        INDEX_IS_MEDIA = table.getColumnIndex("is_media");
        INDEX_LINK_FLOW_NAME = table.getColumnIndex("link_flow_name");
        INDEX_LINK_FLOW_POSTID = table.getColumnIndex("link_flow_postid");
        INDEX_MEDIA = table.getColumnIndex("media");
        INDEX_ASSIGNS = table.getColumnIndex("assigns");
        INDEX_USER = table.getColumnIndex("user");
        INDEX_LINK_CUSTOMER = table.getColumnIndex("link_customer");
        INDEX_LINK_PROJECT = table.getColumnIndex("link_project");
        INDEX_BUSINESS = table.getColumnIndex("business");
        INDEX_CUSTOMER = table.getColumnIndex("customer");
        INDEX_PROJECT = table.getColumnIndex("project");
        INDEX_REMIND1 = table.getColumnIndex("remind1");
        INDEX_REMIND1_TIME = table.getColumnIndex("remind1_time");
        INDEX_REMIND2 = table.getColumnIndex("remind2");
        INDEX_REMIND2_TIME = table.getColumnIndex("remind2_time");
        INDEX_POINT = table.getColumnIndex("point");
        INDEX_LIST_EVALUATE = table.getColumnIndex("list_evaluate");
        INDEX_PICTURES = table.getColumnIndex("pictures");
        INDEX_FILES = table.getColumnIndex("files");
        INDEX_LINK_FLOW = table.getColumnIndex("link_flow");
        INDEX_IS_ATTEND = table.getColumnIndex("is_attend");

        // Each field is checked for presence and for the column type its accessor uses: INTEGER
        // for long and int, then STRING, DOUBLE, FLOAT, BOOLEAN, LINK or LINK_LIST.
        if (!columnTypes.containsKey("task_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task_id'");
        } else if (columnTypes.get("task_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'task_id'");
        }
        if (!columnTypes.containsKey("apptype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apptype'");
        } else if (columnTypes.get("apptype") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'apptype'");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // Beyond its type, id must be the table's primary key and must carry a search index, as
        // initTable sets up; the update paths depend on both.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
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
        if (!columnTypes.containsKey("created_at")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'created_at'");
        } else if (columnTypes.get("created_at") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'created_at'");
        }
        if (!columnTypes.containsKey("comments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comments'");
        } else if (columnTypes.get("comments") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'comments'");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'state'");
        } else if (columnTypes.get("state") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'state'");
        }
        if (!columnTypes.containsKey("lastreply")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastreply'");
        } else if (columnTypes.get("lastreply") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lastreply'");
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
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_whole'");
        } else if (columnTypes.get("is_whole") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_whole'");
        }
        if (!columnTypes.containsKey("if_can_edit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_edit'");
        } else if (columnTypes.get("if_can_edit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_edit'");
        }
        if (!columnTypes.containsKey("if_can_delete")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_delete'");
        } else if (columnTypes.get("if_can_delete") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_delete'");
        }
        if (!columnTypes.containsKey("if_can_finish")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_finish'");
        } else if (columnTypes.get("if_can_finish") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_finish'");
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
        if (!columnTypes.containsKey("if_can_transfer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_transfer'");
        } else if (columnTypes.get("if_can_transfer") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_transfer'");
        }
        if (!columnTypes.containsKey("if_can_evaluate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'if_can_evaluate'");
        } else if (columnTypes.get("if_can_evaluate") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'if_can_evaluate'");
        }
        if (!columnTypes.containsKey("has_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'has_attend'");
        } else if (columnTypes.get("has_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'has_attend'");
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
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address'");
        } else if (columnTypes.get("address") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address'");
        }
        if (!columnTypes.containsKey("priority")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'priority'");
        } else if (columnTypes.get("priority") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'priority'");
        }
        if (!columnTypes.containsKey("limit_day")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'limit_day'");
        } else if (columnTypes.get("limit_day") != ColumnType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'limit_day'");
        }
        if (!columnTypes.containsKey("task_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'task_type'");
        } else if (columnTypes.get("task_type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'task_type'");
        }
        if (!columnTypes.containsKey("is_media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_media'");
        } else if (columnTypes.get("is_media") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_media'");
        }
        if (!columnTypes.containsKey("link_flow_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow_name'");
        } else if (columnTypes.get("link_flow_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link_flow_name'");
        }
        if (!columnTypes.containsKey("link_flow_postid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow_postid'");
        } else if (columnTypes.get("link_flow_postid") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'link_flow_postid'");
        }
        // Link fields get two more checks: the target class table must exist, and the column's
        // link target must have the same schema as that table.
        if (!columnTypes.containsKey("media")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'media'");
        } else if (columnTypes.get("media") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MediaModel' for field 'media'");
        }
        if (!transaction.hasTable("class_MediaModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MediaModel' for field 'media'");
        }
        Table table_2 = transaction.getTable("class_MediaModel");
        // hasSameSchema compares the column's actual target with the table looked up by class
        // name, so a link that points at some other table is rejected.
        if (!table.getLinkTarget(INDEX_MEDIA).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'media': '" + table.getLinkTarget(INDEX_MEDIA).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        // LINK_LIST fields such as assigns get the same target-table checks as single links.
        if (!columnTypes.containsKey("assigns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'assigns'");
        } else if (columnTypes.get("assigns") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TaskAssignModel' for field 'assigns'");
        }
        if (!transaction.hasTable("class_TaskAssignModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_TaskAssignModel' for field 'assigns'");
        }
        Table table_3 = transaction.getTable("class_TaskAssignModel");
        if (!table.getLinkTarget(INDEX_ASSIGNS).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'assigns': '" + table.getLinkTarget(INDEX_ASSIGNS).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("user")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'user'");
        } else if (columnTypes.get("user") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'NewUserModel' for field 'user'");
        }
        if (!transaction.hasTable("class_NewUserModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_NewUserModel' for field 'user'");
        }
        Table table_4 = transaction.getTable("class_NewUserModel");
        if (!table.getLinkTarget(INDEX_USER).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'user': '" + table.getLinkTarget(INDEX_USER).getName() + "' expected - was '" + table_4.getName() + "'");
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
        if (!columnTypes.containsKey("business")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'business'");
        } else if (columnTypes.get("business") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'BussinessModel' for field 'business'");
        }
        if (!transaction.hasTable("class_BussinessModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_BussinessModel' for field 'business'");
        }
        Table table_5 = transaction.getTable("class_BussinessModel");
        if (!table.getLinkTarget(INDEX_BUSINESS).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'business': '" + table.getLinkTarget(INDEX_BUSINESS).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customer'");
        } else if (columnTypes.get("customer") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CustomerModel' for field 'customer'");
        }
        if (!transaction.hasTable("class_CustomerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CustomerModel' for field 'customer'");
        }
        Table table_6 = transaction.getTable("class_CustomerModel");
        if (!table.getLinkTarget(INDEX_CUSTOMER).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customer': '" + table.getLinkTarget(INDEX_CUSTOMER).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("project")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'project'");
        } else if (columnTypes.get("project") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProjectModel' for field 'project'");
        }
        if (!transaction.hasTable("class_ProjectModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProjectModel' for field 'project'");
        }
        Table table_7 = transaction.getTable("class_ProjectModel");
        if (!table.getLinkTarget(INDEX_PROJECT).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'project': '" + table.getLinkTarget(INDEX_PROJECT).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        if (!columnTypes.containsKey("remind1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1'");
        } else if (columnTypes.get("remind1") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind1'");
        }
        if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind1'");
        }
        Table table_8 = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND1).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind1': '" + table.getLinkTarget(INDEX_REMIND1).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        if (!columnTypes.containsKey("remind1_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind1_time'");
        } else if (columnTypes.get("remind1_time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remind1_time'");
        }
        if (!columnTypes.containsKey("remind2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind2'");
        } else if (columnTypes.get("remind2") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RemindModel' for field 'remind2'");
        }
        // remind2 repeats the class_RemindModel checks done for remind1, against a fresh lookup of
        // the same table.
        if (!transaction.hasTable("class_RemindModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RemindModel' for field 'remind2'");
        }
        Table table_9 = transaction.getTable("class_RemindModel");
        if (!table.getLinkTarget(INDEX_REMIND2).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'remind2': '" + table.getLinkTarget(INDEX_REMIND2).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        if (!columnTypes.containsKey("remind2_time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remind2_time'");
        } else if (columnTypes.get("remind2_time") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remind2_time'");
        }
        if (!columnTypes.containsKey("point")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'point'");
        } else if (columnTypes.get("point") != ColumnType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'point'");
        }
        if (!columnTypes.containsKey("list_evaluate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'list_evaluate'");
        } else if (columnTypes.get("list_evaluate") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'EvaluateModel' for field 'list_evaluate'");
        }
        if (!transaction.hasTable("class_EvaluateModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_EvaluateModel' for field 'list_evaluate'");
        }
        Table table_10 = transaction.getTable("class_EvaluateModel");
        if (!table.getLinkTarget(INDEX_LIST_EVALUATE).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'list_evaluate': '" + table.getLinkTarget(INDEX_LIST_EVALUATE).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        if (!columnTypes.containsKey("pictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictures'");
        } else if (columnTypes.get("pictures") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PicturesModel' for field 'pictures'");
        }
        if (!transaction.hasTable("class_PicturesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PicturesModel' for field 'pictures'");
        }
        Table table_11 = transaction.getTable("class_PicturesModel");
        if (!table.getLinkTarget(INDEX_PICTURES).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pictures': '" + table.getLinkTarget(INDEX_PICTURES).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        if (!columnTypes.containsKey("files")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'files'");
        } else if (columnTypes.get("files") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'FilesModel' for field 'files'");
        }
        if (!transaction.hasTable("class_FilesModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_FilesModel' for field 'files'");
        }
        Table table_12 = transaction.getTable("class_FilesModel");
        if (!table.getLinkTarget(INDEX_FILES).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'files': '" + table.getLinkTarget(INDEX_FILES).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        if (!columnTypes.containsKey("link_flow")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link_flow'");
        } else if (columnTypes.get("link_flow") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'link_flow'");
        }
        // This is the last check; reaching the end without an exception means the table fits this
        // class.
        if (!columnTypes.containsKey("is_attend")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_attend'");
        } else if (columnTypes.get("is_attend") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'is_attend'");
        }
    }

    /**
     * The table name used throughout this class for TaskModel rows.
     */
    public static String getTableName() {
        return "class_TaskModel";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the names that validateTable
     * checks.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run; after that, the map built by the latest validation.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Writes one TaskModel from a JSON object and returns the managed object. With update true and
     * a non-null id, an existing row with that primary key is reused and only the fields present
     * in the JSON are overwritten; otherwise a new row is created. Nested objects and arrays go
     * through the matching proxies with the same update flag.
     */
    public static TaskModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TaskModel obj = null;
        // A row is only ever reused when update is true; with false, every call adds a new row.
        if (update) {
            Table table = realm.getTable(TaskModel.class);
            // The primary key column position as recorded in the table, which is id per initTable.
            long pkColumnIndex = table.getPrimaryKey();
            // org.json isNull is true for a missing key as well as for an explicit null, so either
            // case skips the lookup and creates a new row.
            if (!json.isNull("id")) {
                // A JSON id of 42 finds the first row whose id is 42. A result of -1 means no such
                // row, and the code goes on to create a new object.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // Binds a fresh proxy to the found row by setting the inherited realm and row
                    // directly, without copying any values.
                    obj = new TaskModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is missing or null, or when no row matched.
        if (obj == null) {
            obj = realm.createObject(TaskModel.class);
        }
        // Missing or null primitive fields are left unchanged.
        if (!json.isNull("task_id")) {
            obj.setTask_id(json.getLong("task_id"));
        }
        if (!json.isNull("apptype")) {
            obj.setApptype(json.getInt("apptype"));
        }
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        // String fields tell absent from null: a missing key leaves the value alone, while an
        // explicit null stores "". With update true, {"id":7,"text":null} sets the text of row 7
        // to "" and leaves every other field as it was.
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
        if (!json.isNull("created_at")) {
            obj.setCreated_at(json.getDouble("created_at"));
        }
        if (!json.isNull("comments")) {
            obj.setComments(json.getInt("comments"));
        }
        if (!json.isNull("state")) {
            obj.setState(json.getInt("state"));
        }
        if (!json.isNull("lastreply")) {
            obj.setLastreply(json.getDouble("lastreply"));
        }
        if (!json.isNull("start_date")) {
            obj.setStart_date(json.getDouble("start_date"));
        }
        if (!json.isNull("end_date")) {
            obj.setEnd_date(json.getDouble("end_date"));
        }
        if (!json.isNull("is_whole")) {
            obj.setIs_whole(json.getBoolean("is_whole"));
        }
        if (!json.isNull("if_can_edit")) {
            obj.setIf_can_edit(json.getBoolean("if_can_edit"));
        }
        if (!json.isNull("if_can_delete")) {
            obj.setIf_can_delete(json.getBoolean("if_can_delete"));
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
        if (!json.isNull("lng")) {
            obj.setLng(json.getDouble("lng"));
        }
        if (!json.isNull("lat")) {
            obj.setLat(json.getDouble("lat"));
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress("");
            } else {
                obj.setAddress(json.getString("address"));
            }
        }
        if (!json.isNull("priority")) {
            obj.setPriority(json.getInt("priority"));
        }
        if (!json.isNull("limit_day")) {
            // JSON numbers come back as double and are narrowed to float, so 3 becomes 3.0f.
            obj.setLimit_day((float) json.getDouble("limit_day"));
        }
        if (json.has("task_type")) {
            if (json.isNull("task_type")) {
                obj.setTask_type("");
            } else {
                obj.setTask_type(json.getString("task_type"));
            }
        }
        if (!json.isNull("is_media")) {
            obj.setIs_media(json.getInt("is_media"));
        }
        if (json.has("link_flow_name")) {
            if (json.isNull("link_flow_name")) {
                obj.setLink_flow_name("");
            } else {
                obj.setLink_flow_name(json.getString("link_flow_name"));
            }
        }
        if (!json.isNull("link_flow_postid")) {
            obj.setLink_flow_postid(json.getLong("link_flow_postid"));
        }
        // A null or missing media leaves the current link in place rather than clearing it. A
        // present object is created or matched by MediaModelRealmProxy and then linked.
        if (!json.isNull("media")) {
            MediaModel mediaObj = MediaModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("media"), update);
            obj.setMedia(mediaObj);
        }
        if (!json.isNull("assigns")) {
            // The list is emptied first so the JSON array replaces it. getAssigns returns a new
            // wrapper on each call, but every wrapper sits on the same stored list, so the clear
            // and the adds below act on one list.
            obj.getAssigns().clear();
            JSONArray array = json.getJSONArray("assigns");
            // Items keep the JSON array order. An empty array leaves the list empty, while a null
            // or missing array skips this block and keeps the old list.
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object; the
                // items before it have already been added by then.
                TaskAssignModel item = TaskAssignModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getAssigns().add(item);
            }
        }
        // user follows the media rule: a JSON null keeps the current link.
        if (!json.isNull("user")) {
            NewUserModel userObj = NewUserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
            obj.setUser(userObj);
        }
        // Boolean flags between the links follow the primitive rule: only a present, non-null
        // value is written.
        if (!json.isNull("link_customer")) {
            obj.setLink_customer(json.getBoolean("link_customer"));
        }
        if (!json.isNull("link_project")) {
            obj.setLink_project(json.getBoolean("link_project"));
        }
        if (!json.isNull("business")) {
            // The business object is created or matched by its own proxy and then linked; a null
            // value leaves the old link in place.
            BussinessModel businessObj = BussinessModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("business"), update);
            obj.setBusiness(businessObj);
        }
        if (!json.isNull("customer")) {
            CustomerModel customerObj = CustomerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
            obj.setCustomer(customerObj);
        }
        if (!json.isNull("project")) {
            ProjectModel projectObj = ProjectModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
            obj.setProject(projectObj);
        }
        // remind1 and its time string are handled independently, so a null remind1 keeps the old
        // link even when remind1_time is updated.
        if (!json.isNull("remind1")) {
            RemindModel remind1Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind1"), update);
            obj.setRemind1(remind1Obj);
        }
        if (json.has("remind1_time")) {
            if (json.isNull("remind1_time")) {
                obj.setRemind1_time("");
            } else {
                obj.setRemind1_time(json.getString("remind1_time"));
            }
        }
        if (!json.isNull("remind2")) {
            RemindModel remind2Obj = RemindModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("remind2"), update);
            obj.setRemind2(remind2Obj);
        }
        if (json.has("remind2_time")) {
            if (json.isNull("remind2_time")) {
                obj.setRemind2_time("");
            } else {
                obj.setRemind2_time(json.getString("remind2_time"));
            }
        }
        // point is cast from double to float, as limit_day is.
        if (!json.isNull("point")) {
            obj.setPoint((float) json.getDouble("point"));
        }
        // Same clear-then-rebuild as assigns, applied to the evaluation list.
        if (!json.isNull("list_evaluate")) {
            obj.getList_evaluate().clear();
            JSONArray array = json.getJSONArray("list_evaluate");
            for (int i = 0; i < array.length(); i++) {
                EvaluateModel item = EvaluateModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getList_evaluate().add(item);
            }
        }
        // pictures are replaced as a whole when the key holds an array; items come from
        // PicturesModelRealmProxy in array order.
        if (!json.isNull("pictures")) {
            obj.getPictures().clear();
            JSONArray array = json.getJSONArray("pictures");
            for (int i = 0; i < array.length(); i++) {
                PicturesModel item = PicturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPictures().add(item);
            }
        }
        // files follow the same clear-then-append rule.
        if (!json.isNull("files")) {
            obj.getFiles().clear();
            JSONArray array = json.getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                FilesModel item = FilesModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getFiles().add(item);
            }
        }
        if (!json.isNull("link_flow")) {
            obj.setLink_flow(json.getBoolean("link_flow"));
        }
        if (!json.isNull("is_attend")) {
            obj.setIs_attend(json.getBoolean("is_attend"));
        }
        // Returns the managed object, whether it wraps a reused row or a newly created one.
        return obj;
    }

    /**
     * Reads one TaskModel from streaming JSON into a newly created row. Unlike the JSONObject path
     * it never looks for an existing row, whatever the id. The reader must sit at the object's
     * opening brace and is left just past its closing brace.
     */
    public static TaskModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before any field is read, so an IOException partway through leaves a row
        // holding only the fields read so far.
        TaskModel obj = realm.createObject(TaskModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Unknown names and null values for non-string fields are skipped.
            if (name.equals("task_id") && reader.peek() != JsonToken.NULL) {
                obj.setTask_id(reader.nextLong());
            } else if (name.equals("apptype") && reader.peek() != JsonToken.NULL) {
                obj.setApptype(reader.nextInt());
            } else if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                // id is set like any other field; because the object already exists, this path
                // does no primary-key lookup.
                obj.setId(reader.nextLong());
            } else if (name.equals("text")) {
                // For string fields a JSON null stores "". skipValue then consumes the null token;
                // without it, nextName on the next pass would run into the unread value.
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
            } else if (name.equals("created_at") && reader.peek() != JsonToken.NULL) {
                obj.setCreated_at(reader.nextDouble());
            } else if (name.equals("comments") && reader.peek() != JsonToken.NULL) {
                obj.setComments(reader.nextInt());
            } else if (name.equals("state") && reader.peek() != JsonToken.NULL) {
                obj.setState(reader.nextInt());
            } else if (name.equals("lastreply") && reader.peek() != JsonToken.NULL) {
                obj.setLastreply(reader.nextDouble());
            } else if (name.equals("start_date") && reader.peek() != JsonToken.NULL) {
                obj.setStart_date(reader.nextDouble());
            } else if (name.equals("end_date") && reader.peek() != JsonToken.NULL) {
                obj.setEnd_date(reader.nextDouble());
            } else if (name.equals("is_whole") && reader.peek() != JsonToken.NULL) {
                obj.setIs_whole(reader.nextBoolean());
            } else if (name.equals("if_can_edit") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_edit(reader.nextBoolean());
            } else if (name.equals("if_can_delete") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_delete(reader.nextBoolean());
            } else if (name.equals("if_can_finish") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_finish(reader.nextBoolean());
            } else if (name.equals("if_can_restart") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_restart(reader.nextBoolean());
            } else if (name.equals("if_can_urge") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_urge(reader.nextBoolean());
            } else if (name.equals("if_can_transfer") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_transfer(reader.nextBoolean());
            } else if (name.equals("if_can_evaluate") && reader.peek() != JsonToken.NULL) {
                obj.setIf_can_evaluate(reader.nextBoolean());
            } else if (name.equals("has_attend") && reader.peek() != JsonToken.NULL) {
                obj.setHas_attend(reader.nextBoolean());
            } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
                obj.setLng(reader.nextDouble());
            } else if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
                obj.setLat(reader.nextDouble());
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAddress("");
                    reader.skipValue();
                } else {
                    obj.setAddress(reader.nextString());
                }
            } else if (name.equals("priority") && reader.peek() != JsonToken.NULL) {
                obj.setPriority(reader.nextInt());
            } else if (name.equals("limit_day") && reader.peek() != JsonToken.NULL) {
                // limit_day arrives as double and is cast to float, as in the JSONObject path.
                obj.setLimit_day((float) reader.nextDouble());
            } else if (name.equals("task_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTask_type("");
                    reader.skipValue();
                } else {
                    obj.setTask_type(reader.nextString());
                }
            } else if (name.equals("is_media") && reader.peek() != JsonToken.NULL) {
                obj.setIs_media(reader.nextInt());
            } else if (name.equals("link_flow_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLink_flow_name("");
                    reader.skipValue();
                } else {
                    obj.setLink_flow_name(reader.nextString());
                }
            } else if (name.equals("link_flow_postid") && reader.peek() != JsonToken.NULL) {
                obj.setLink_flow_postid(reader.nextLong());
            } else if (name.equals("media") && reader.peek() != JsonToken.NULL) {
                MediaModel mediaObj = MediaModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setMedia(mediaObj);
            } else if (name.equals("assigns") && reader.peek() != JsonToken.NULL) {
                // Arrays are read element by element, and each object is handed to the child
                // proxy. Items are appended, and because the row is new the list starts empty;
                // endArray must follow the last element for the reader to resume at the next name.
                reader.beginArray();
                while (reader.hasNext()) {
                    TaskAssignModel item = TaskAssignModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getAssigns().add(item);
                }
                reader.endArray();
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                // The nested user object is read in place by its proxy, just as media is.
                NewUserModel userObj = NewUserModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setUser(userObj);
            } else if (name.equals("link_customer") && reader.peek() != JsonToken.NULL) {
                obj.setLink_customer(reader.nextBoolean());
            } else if (name.equals("link_project") && reader.peek() != JsonToken.NULL) {
                obj.setLink_project(reader.nextBoolean());
            } else if (name.equals("business") && reader.peek() != JsonToken.NULL) {
                BussinessModel businessObj = BussinessModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setBusiness(businessObj);
            } else if (name.equals("customer") && reader.peek() != JsonToken.NULL) {
                CustomerModel customerObj = CustomerModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setCustomer(customerObj);
            } else if (name.equals("project") && reader.peek() != JsonToken.NULL) {
                ProjectModel projectObj = ProjectModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setProject(projectObj);
            } else if (name.equals("remind1") && reader.peek() != JsonToken.NULL) {
                RemindModel remind1Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRemind1(remind1Obj);
            } else if (name.equals("remind1_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemind1_time("");
                    reader.skipValue();
                } else {
                    obj.setRemind1_time(reader.nextString());
                }
            } else if (name.equals("remind2") && reader.peek() != JsonToken.NULL) {
                RemindModel remind2Obj = RemindModelRealmProxy.createUsingJsonStream(realm, reader);
                obj.setRemind2(remind2Obj);
            } else if (name.equals("remind2_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemind2_time("");
                    reader.skipValue();
                } else {
                    obj.setRemind2_time(reader.nextString());
                }
            } else if (name.equals("point") && reader.peek() != JsonToken.NULL) {
                obj.setPoint((float) reader.nextDouble());
            } else if (name.equals("list_evaluate") && reader.peek() != JsonToken.NULL) {
                // Same array handling as assigns, producing EvaluateModel items in stream order.
                reader.beginArray();
                while (reader.hasNext()) {
                    EvaluateModel item = EvaluateModelRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getList_evaluate().add(item);
                }
                reader.endArray();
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
            } else if (name.equals("link_flow") && reader.peek() != JsonToken.NULL) {
                obj.setLink_flow(reader.nextBoolean());
            } else if (name.equals("is_attend") && reader.peek() != JsonToken.NULL) {
                obj.setIs_attend(reader.nextBoolean());
            } else {
                // This branch covers unknown names and nulls for non-string fields. skipValue
                // consumes the whole value, including any nested objects or arrays.
                reader.skipValue();
            }
        }
        // Closes the object so the caller's reader sits after it, which matters when this runs for
        // one element inside an array.
        reader.endObject();
        return obj;
    }

    /**
     * Stores object in realm and returns the managed result. An object already tied to a Realm at
     * the same path is returned as it is. With update true, a row with the same id is reused and
     * overwritten by update; otherwise copy makes a new row.
     */
    public static TaskModel copyOrUpdate(Realm realm, TaskModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Comparing paths means an object from another Realm instance on the same file also counts
        // as already stored, while one from a different file gets copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TaskModel realmObject = null;
        // canUpdate starts as update and turns false when no row has the id, so the final branch
        // chooses update only when a row was found.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // With object id 42 and a stored row holding 42, rowIndex is that row's index and the
            // branch below reuses it. If no row holds 42, findFirstLong gives -1.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new TaskModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so cache lookups of this same source object
                // during the nested copies find this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row, so the method falls back to copy, which still passes the
                // caller's original update flag on to linked objects.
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
     * become "", a null link is simply left unset, and list items are appended to the new row's
     * empty lists. A linked object reuses its cache entry if there is one; otherwise it goes
     * through its own copyOrUpdate with the caller's update flag.
     */
    public static TaskModel copy(Realm realm, TaskModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // createObject receives the id as the primary key value, so the row carries its key from
        // the moment it is created.
        TaskModel realmObject = realm.createObject(TaskModel.class, Long.valueOf(newObject.getId()));
        // Cached before any linked object is handled, so a later cache lookup of newObject in this
        // operation finds this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setTask_id(newObject.getTask_id());
        realmObject.setApptype(newObject.getApptype());
        realmObject.setId(newObject.getId());
        // null becomes "", so copied rows never hold null in text. The same rule covers source,
        // address, task_type, link_flow_name and both remind times below.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setComments(newObject.getComments());
        realmObject.setState(newObject.getState());
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setIs_whole(newObject.getIs_whole());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        realmObject.setIf_can_finish(newObject.getIf_can_finish());
        realmObject.setIf_can_restart(newObject.getIf_can_restart());
        realmObject.setIf_can_urge(newObject.getIf_can_urge());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_evaluate(newObject.getIf_can_evaluate());
        realmObject.setHas_attend(newObject.getHas_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setPriority(newObject.getPriority());
        realmObject.setLimit_day(newObject.getLimit_day());
        realmObject.setTask_type(newObject.getTask_type() != null ? newObject.getTask_type() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLink_flow_name(newObject.getLink_flow_name() != null ? newObject.getLink_flow_name() : "");
        realmObject.setLink_flow_postid(newObject.getLink_flow_postid());

        // Each single link follows the same steps: skip it when null, reuse the cached managed
        // copy if this source object was already handled, and otherwise copy or update it through
        // its proxy.
        MediaModel mediaObj = newObject.getMedia();
        if (mediaObj != null) {
            // The cache maps source objects to their managed counterparts, so the cast recovers
            // the MediaModel stored for mediaObj earlier in this operation.
            MediaModel cachemedia = (MediaModel) cache.get(mediaObj);
            if (cachemedia != null) {
                realmObject.setMedia(cachemedia);
            } else {
                realmObject.setMedia(MediaModelRealmProxy.copyOrUpdate(realm, mediaObj, update, cache));
            }
        }

        // Lists keep their order, and each element goes through the same cache-or-copy choice as a
        // single link.
        RealmList<TaskAssignModel> assignsList = newObject.getAssigns();
        if (assignsList != null) {
            RealmList<TaskAssignModel> assignsRealmList = realmObject.getAssigns();
            // The loop reads each element by index with get(i) and does nothing for an empty list.
            for (int i = 0; i < assignsList.size(); i++) {
                TaskAssignModel assignsItem = assignsList.get(i);
                TaskAssignModel cacheassigns = (TaskAssignModel) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    // The caller's update flag is passed on, so copy behaves like the top-level
                    // call for each assign.
                    assignsRealmList.add(TaskAssignModelRealmProxy.copyOrUpdate(realm, assignsList.get(i), update, cache));
                }
            }
        }

        // user is handled like media: the cached copy if there is one, otherwise
        // NewUserModelRealmProxy.copyOrUpdate.
        NewUserModel userObj = newObject.getUser();
        if (userObj != null) {
            NewUserModel cacheuser = (NewUserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(NewUserModelRealmProxy.copyOrUpdate(realm, userObj, update, cache));
            }
        }
        // Plain flags sit between the links in FIELD_NAMES order and are copied directly.
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());

        BussinessModel businessObj = newObject.getBusiness();
        if (businessObj != null) {
            BussinessModel cachebusiness = (BussinessModel) cache.get(businessObj);
            if (cachebusiness != null) {
                realmObject.setBusiness(cachebusiness);
            } else {
                realmObject.setBusiness(BussinessModelRealmProxy.copyOrUpdate(realm, businessObj, update, cache));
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

        ProjectModel projectObj = newObject.getProject();
        if (projectObj != null) {
            ProjectModel cacheproject = (ProjectModel) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectModelRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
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
        // remind1_time is copied whether or not remind1 is null.
        realmObject.setRemind1_time(newObject.getRemind1_time() != null ? newObject.getRemind1_time() : "");

        RemindModel remind2Obj = newObject.getRemind2();
        if (remind2Obj != null) {
            RemindModel cacheremind2 = (RemindModel) cache.get(remind2Obj);
            if (cacheremind2 != null) {
                realmObject.setRemind2(cacheremind2);
            } else {
                realmObject.setRemind2(RemindModelRealmProxy.copyOrUpdate(realm, remind2Obj, update, cache));
            }
        }
        realmObject.setRemind2_time(newObject.getRemind2_time() != null ? newObject.getRemind2_time() : "");
        realmObject.setPoint(newObject.getPoint());

        // Evaluations are appended in source order, each one cached or copied.
        RealmList<EvaluateModel> list_evaluateList = newObject.getList_evaluate();
        if (list_evaluateList != null) {
            RealmList<EvaluateModel> list_evaluateRealmList = realmObject.getList_evaluate();
            for (int i = 0; i < list_evaluateList.size(); i++) {
                EvaluateModel list_evaluateItem = list_evaluateList.get(i);
                EvaluateModel cachelist_evaluate = (EvaluateModel) cache.get(list_evaluateItem);
                if (cachelist_evaluate != null) {
                    list_evaluateRealmList.add(cachelist_evaluate);
                } else {
                    list_evaluateRealmList.add(EvaluateModelRealmProxy.copyOrUpdate(realm, list_evaluateList.get(i), update, cache));
                }
            }
        }

        // Pictures are appended the same way to the new row's empty list.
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

        // Files are handled last among the lists, with the same cache-or-copy rule.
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
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        // Returns the managed row, which is registered in the cache under newObject.
        return realmObject;
    }

    /**
     * Overwrites an existing managed row with every value from newObject except id, which already
     * matches. Unlike copy, it clears links that are null in newObject and empties each list
     * before refilling it, so the row ends up mirroring newObject. Linked objects go through
     * copyOrUpdate with update forced to true.
     */
    static TaskModel update(Realm realm, TaskModel realmObject, TaskModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTask_id(newObject.getTask_id());
        realmObject.setApptype(newObject.getApptype());
        // Null strings become "" here too, so an update can blank a string field but never stores
        // null through this path.
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setSource(newObject.getSource() != null ? newObject.getSource() : "");
        realmObject.setCreated_at(newObject.getCreated_at());
        realmObject.setComments(newObject.getComments());
        realmObject.setState(newObject.getState());
        realmObject.setLastreply(newObject.getLastreply());
        realmObject.setStart_date(newObject.getStart_date());
        realmObject.setEnd_date(newObject.getEnd_date());
        realmObject.setIs_whole(newObject.getIs_whole());
        realmObject.setIf_can_edit(newObject.getIf_can_edit());
        realmObject.setIf_can_delete(newObject.getIf_can_delete());
        realmObject.setIf_can_finish(newObject.getIf_can_finish());
        realmObject.setIf_can_restart(newObject.getIf_can_restart());
        realmObject.setIf_can_urge(newObject.getIf_can_urge());
        realmObject.setIf_can_transfer(newObject.getIf_can_transfer());
        realmObject.setIf_can_evaluate(newObject.getIf_can_evaluate());
        realmObject.setHas_attend(newObject.getHas_attend());
        realmObject.setLng(newObject.getLng());
        realmObject.setLat(newObject.getLat());
        realmObject.setAddress(newObject.getAddress() != null ? newObject.getAddress() : "");
        realmObject.setPriority(newObject.getPriority());
        realmObject.setLimit_day(newObject.getLimit_day());
        realmObject.setTask_type(newObject.getTask_type() != null ? newObject.getTask_type() : "");
        realmObject.setIs_media(newObject.getIs_media());
        realmObject.setLink_flow_name(newObject.getLink_flow_name() != null ? newObject.getLink_flow_name() : "");
        realmObject.setLink_flow_postid(newObject.getLink_flow_postid());

        // A null media in newObject clears the stored link in the else branch, where copy would
        // have left it unset.
        MediaModel mediaObj = newObject.getMedia();
        if (mediaObj != null) {
            MediaModel cachemedia = (MediaModel) cache.get(mediaObj);
            if (cachemedia != null) {
                realmObject.setMedia(cachemedia);
            } else {
                // update is passed as true whatever flag the top-level caller used.
                realmObject.setMedia(MediaModelRealmProxy.copyOrUpdate(realm, mediaObj, true, cache));
            }
        } else {
            realmObject.setMedia(null);
        }

        RealmList<TaskAssignModel> assignsList = newObject.getAssigns();
        RealmList<TaskAssignModel> assignsRealmList = realmObject.getAssigns();
        // Cleared unconditionally, so a null or empty assigns list in newObject leaves the row
        // with no assigns.
        assignsRealmList.clear();
        if (assignsList != null) {
            for (int i = 0; i < assignsList.size(); i++) {
                TaskAssignModel assignsItem = assignsList.get(i);
                TaskAssignModel cacheassigns = (TaskAssignModel) cache.get(assignsItem);
                if (cacheassigns != null) {
                    assignsRealmList.add(cacheassigns);
                } else {
                    assignsRealmList.add(TaskAssignModelRealmProxy.copyOrUpdate(realm, assignsList.get(i), true, cache));
                }
            }
        }


        // user, business, customer, project and both reminds follow the media pattern: reuse the
        // cache, else copyOrUpdate with true, and clear the link on null.
        NewUserModel userObj = newObject.getUser();
        if (userObj != null) {
            NewUserModel cacheuser = (NewUserModel) cache.get(userObj);
            if (cacheuser != null) {
                realmObject.setUser(cacheuser);
            } else {
                realmObject.setUser(NewUserModelRealmProxy.copyOrUpdate(realm, userObj, true, cache));
            }
        } else {
            realmObject.setUser(null);
        }
        realmObject.setLink_customer(newObject.getLink_customer());
        realmObject.setLink_project(newObject.getLink_project());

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

        ProjectModel projectObj = newObject.getProject();
        if (projectObj != null) {
            ProjectModel cacheproject = (ProjectModel) cache.get(projectObj);
            if (cacheproject != null) {
                realmObject.setProject(cacheproject);
            } else {
                realmObject.setProject(ProjectModelRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        } else {
            realmObject.setProject(null);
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
            realmObject.setRemind1(null);
        }
        // remind1_time is written even when remind1 was cleared just above.
        realmObject.setRemind1_time(newObject.getRemind1_time() != null ? newObject.getRemind1_time() : "");

        RemindModel remind2Obj = newObject.getRemind2();
        if (remind2Obj != null) {
            RemindModel cacheremind2 = (RemindModel) cache.get(remind2Obj);
            if (cacheremind2 != null) {
                realmObject.setRemind2(cacheremind2);
            } else {
                realmObject.setRemind2(RemindModelRealmProxy.copyOrUpdate(realm, remind2Obj, true, cache));
            }
        } else {
            realmObject.setRemind2(null);
        }
        realmObject.setRemind2_time(newObject.getRemind2_time() != null ? newObject.getRemind2_time() : "");
        realmObject.setPoint(newObject.getPoint());

        RealmList<EvaluateModel> list_evaluateList = newObject.getList_evaluate();
        RealmList<EvaluateModel> list_evaluateRealmList = realmObject.getList_evaluate();
        // Cleared first, like assigns, so evaluations missing from newObject do not survive the
        // update.
        list_evaluateRealmList.clear();
        if (list_evaluateList != null) {
            for (int i = 0; i < list_evaluateList.size(); i++) {
                EvaluateModel list_evaluateItem = list_evaluateList.get(i);
                EvaluateModel cachelist_evaluate = (EvaluateModel) cache.get(list_evaluateItem);
                if (cachelist_evaluate != null) {
                    list_evaluateRealmList.add(cachelist_evaluate);
                } else {
                    list_evaluateRealmList.add(EvaluateModelRealmProxy.copyOrUpdate(realm, list_evaluateList.get(i), true, cache));
                }
            }
        }


        RealmList<PicturesModel> picturesList = newObject.getPictures();
        RealmList<PicturesModel> picturesRealmList = realmObject.getPictures();
        // The pictures list is emptied before refilling, giving the same mirror behaviour as the
        // other lists.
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


        RealmList<FilesModel> filesList = newObject.getFiles();
        RealmList<FilesModel> filesRealmList = realmObject.getFiles();
        // files are cleared and rebuilt in newObject's order.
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
        // These are the last flags; the method returns the same managed object it was given.
        realmObject.setLink_flow(newObject.getLink_flow());
        realmObject.setIs_attend(newObject.getIs_attend());
        return realmObject;
    }

    /**
     * Describes the row for logs. Scalar fields print their values, links print the target class
     * name or null, and lists print their element type and size, such as RealmList<FilesModel>[3],
     * so linked objects are never expanded.
     */
    @Override
    public String toString() {
        // An invalid proxy returns fixed text instead of reading columns that can no longer be
        // used.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskModel = [");
        stringBuilder.append("{task_id:");
        stringBuilder.append(getTask_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apptype:");
        stringBuilder.append(getApptype());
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
        stringBuilder.append("{source:");
        stringBuilder.append(getSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(getCreated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments());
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
        stringBuilder.append("{start_date:");
        stringBuilder.append(getStart_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(getEnd_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(getIs_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_edit:");
        stringBuilder.append(getIf_can_edit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_can_delete:");
        stringBuilder.append(getIf_can_delete());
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
        stringBuilder.append(getIf_can_evaluate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{has_attend:");
        stringBuilder.append(getHas_attend());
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
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress());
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
        stringBuilder.append("{task_type:");
        stringBuilder.append(getTask_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_media:");
        stringBuilder.append(getIs_media());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow_name:");
        stringBuilder.append(getLink_flow_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link_flow_postid:");
        stringBuilder.append(getLink_flow_postid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        // Links print only whether they are set, decided by the getter's null check.
        stringBuilder.append(getMedia() != null ? "MediaModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assigns:");
        // Only the list size is read, so a task with many assigns still prints briefly.
        stringBuilder.append("RealmList<TaskAssignModel>[").append(getAssigns().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(getUser() != null ? "NewUserModel" : "null");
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
        stringBuilder.append("{business:");
        stringBuilder.append(getBusiness() != null ? "BussinessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(getCustomer() != null ? "CustomerModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(getProject() != null ? "ProjectModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remind1:");
        stringBuilder.append(getRemind1() != null ? "RemindModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remind1_time:");
        stringBuilder.append(getRemind1_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remind2:");
        stringBuilder.append(getRemind2() != null ? "RemindModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remind2_time:");
        stringBuilder.append(getRemind2_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{point:");
        stringBuilder.append(getPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{list_evaluate:");
        stringBuilder.append("RealmList<EvaluateModel>[").append(getList_evaluate().size()).append("]");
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
        stringBuilder.append("{link_flow:");
        stringBuilder.append(getLink_flow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_attend:");
        stringBuilder.append(getIs_attend());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three things equals
     * compares, so proxies for one row give equal hashes.
     */
    @Override
    public int hashCode() {
        // realm and row must both be set, because all three inputs are read from them.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17 and 31 combination. The row index folds its high half into its low
        // half: index 5 contributes 5, while index 4294967299 gives 4294967299 ^ 1, which is
        // 4294967298 and casts to 2.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row: same class, same Realm path, same
     * table name and same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an object of any other class, a plain
        // TaskModel included, is never equal to a proxy even when its values match.
        if (o == null || getClass() != o.getClass()) return false;

        TaskModelRealmProxy aTaskModel = (TaskModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTaskModel.realm.getPath();
        // The path comparison tolerates null: two null paths count as equal, and null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTaskModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index comparison comes last; two proxies with index 2 in the same table and file
        // point at the same row.
        if (row.getIndex() != aTaskModel.row.getIndex()) return false;

        return true;
    }

}
