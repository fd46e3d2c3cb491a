/*
 * Stores one project activity record as a Realm-persisted object. It holds scalar fields for ids,
 * state, priority, dates, location, text and counts, plus boolean permission and link flags. It
 * also holds references or RealmLists to other Realm objects: audit entries, assignees, files,
 * pictures, a reminder, a customer, a project, a group and a user. No method has logic or
 * validation; each one reads or writes exactly one field, so nothing changes unless its setter
 * runs, and no call order is needed. The id field, marked as the Realm primary key, identifies a
 * stored record.
 */
package com.jw.iworker.db.model.pbcModel;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.TaskAssignModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.AuditInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm persist and query instances. Realm creates them through the
 * implicit public no-argument constructor, so adding a constructor with parameters would also need
 * an explicit no-argument one.
 */
public class MyProjectDynamicModel extends RealmObject{


    /**
     * Plain int with no range check; any value the caller sets is stored, and an unset record
     * reads 0.
     */
    private int current_level;
    /**
     * Single linked Realm object; it stays null until setRelation_data is called, so readers must
     * allow for null.
     */
    private MyProjectRelationData relation_data;

    /**
     * Like every RealmList field here, this is null on a newly constructed, unmanaged instance
     * until its setter runs, so callers iterating it should check for null first.
     */
    private RealmList<AuditEntrys> audit_entrys    ;


    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public MyProjectRelationData getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(MyProjectRelationData relation_data) {
        this.relation_data = relation_data;
    }

    public RealmList<AuditEntrys> getAudit_entrys() {
        return audit_entrys;
    }

    public void setAudit_entrys(RealmList<AuditEntrys> audit_entrys) {
        this.audit_entrys = audit_entrys;
    }

    public RealmList<AuditInfo> getAudits() {
        return audits;
    }

    public void setAudits(RealmList<AuditInfo> audits) {
        this.audits = audits;
    }

    /**
     * Declared below its accessors, which Java allows. It is a separate list from audit_entrys and
     * holds AuditInfo items, so filling one leaves the other unchanged.
     */
    private RealmList<AuditInfo> audits ;



    private String wf_name;

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    private boolean is_complete_data;

    /**
     * Returns the same field as is_complete_data() further down; setIs_complete_data is the only
     * method in this class that writes it.
     */
    public boolean getIs_complete_data() {
        return is_complete_data;
    }


    private boolean group_can_view;

    /**
     * Same field as isGroup_can_view; written only by setGroup_can_view.
     */
    public boolean getGroup_can_view() {
        return group_can_view;
    }

    /**
     * These flags default to false, so on a record whose setters were never called, every getter
     * in this group returns false.
     */
    private boolean if_can_delete;
    private boolean is_sms_remind;
    private boolean if_can_edit     ;
    private boolean if_can_finish   ;
    private boolean if_can_restart  ;
    private boolean if_can_urge     ;
    private boolean if_can_transfer ;
    private boolean if_can_evaluate ;
    private boolean has_attend      ;
    private boolean is_whole        ;

    /**
     * Each get-prefixed getter in this block has an is-prefixed or bare twin later in the class
     * that reads the same field, so both forms always agree. For example, getIf_can_edit and
     * isIf_can_edit both return if_can_edit.
     */
    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public boolean getIs_sms_remind() {
        return is_sms_remind;
    }

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    public boolean getIf_can_finish() {
        return if_can_finish;
    }

    public boolean getIf_can_restart() {
        return if_can_restart;
    }

    public boolean getIf_can_urge() {
        return if_can_urge;
    }

    public boolean getIf_can_transfer() {
        return if_can_transfer;
    }

    public boolean getIf_can_evaluate() {
        return if_can_evaluate;
    }

    public boolean getHas_attend() {
        return has_attend;
    }

    public boolean getIs_whole() {
        return is_whole;
    }


    /**
     * Task assignments as a RealmList of TaskAssignModel; setAssigns swaps the whole list
     * reference rather than merging items.
     */
    private RealmList<TaskAssignModel> assigns;

    public RealmList<TaskAssignModel> getAssigns() {
        return assigns;
    }

    public void setAssigns(RealmList<TaskAssignModel> assigns) {
        this.assigns = assigns;
    }

    private boolean link_customer;
    private boolean link_project;
    private boolean link_flow;
    private boolean is_attend;


    public boolean getLink_customer() {
        return link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    /**
     * Returns the same value as is_attend(). has_attend is a different field, with its own
     * getHas_attend, isHas_attend and setHas_attend.
     */
    public boolean getIs_attend() {
        return is_attend;
    }


    public boolean isLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public boolean isLink_project() {
        return link_project;
    }

    public void setLink_project(boolean link_project) {
        this.link_project = link_project;
    }

    public boolean isLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    /**
     * Named without a get or is prefix; it reads is_attend, the same field as getIs_attend.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }




    private RealmList<FilesModel> files ;

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }


    private RealmList<PicturesModel> pictures ;

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
        this.pictures = pictures;
    }


    /**
     * Single reminder reference, null until setRemind1 runs.
     */
    private RemindModel remind1 ;

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }


    private ProjectCustomerModel customer ;

    public ProjectCustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(ProjectCustomerModel customer) {
        this.customer = customer;
    }


    /**
     * Typed MyProjectDynamicItemTemplete, the same type the expense model uses for its project
     * field.
     */
    private MyProjectDynamicItemTemplete   project ;

    public MyProjectDynamicItemTemplete getProject() {
        return project;
    }

    public void setProject(MyProjectDynamicItemTemplete project) {
        this.project = project;
    }

    /**
     * Reads is_sms_remind, matching getIs_sms_remind; the setter below updates what both return.
     */
    public boolean is_sms_remind() {
        return is_sms_remind;
    }

    public void setIs_sms_remind(boolean is_sms_remind) {
        this.is_sms_remind = is_sms_remind;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_finish() {
        return if_can_finish;
    }

    public void setIf_can_finish(boolean if_can_finish) {
        this.if_can_finish = if_can_finish;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    public boolean isIf_can_evaluate() {
        return if_can_evaluate;
    }

    public void setIf_can_evaluate(boolean if_can_evaluate) {
        this.if_can_evaluate = if_can_evaluate;
    }

    public boolean isHas_attend() {
        return has_attend;
    }

    public void setHas_attend(boolean has_attend) {
        this.has_attend = has_attend;
    }

    /**
     * Bare-named twin of getIs_whole; both read is_whole.
     */
    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }


    /**
     * The annotation applies to id below even with the blank lines between them, so Realm keeps id
     * unique among stored MyProjectDynamicModel records.
     */
    @PrimaryKey


    private long id;
    /**
     * groupid and the group object reference are independent fields. Setting one does not update
     * the other, so callers must keep them consistent themselves.
     */
    private long groupid;
    /**
     * task_id is a separate long from the primary key id; nothing here links the two.
     */
    private long task_id;
    private int state;
    private int priority;
    private int limit_day;
    private int point;
    /**
     * lat and lng default to 0.0, so these fields alone cannot tell a record without a location
     * apart from one at coordinates 0,0.
     */
    private double lat;
    private double lng;

    /**
     * start_date and end_date are kept as Strings with no parsing or format check. created_at and
     * lastreply below are doubles instead.
     */
    private String start_date;
    private String end_date;
    private String linked_flow;
    private String task_type;
    private String address;

    public String getFeeapply_amount() {
        return feeapply_amount;
    }

    public void setFeeapply_amount(String feeapply_amount) {
        this.feeapply_amount = feeapply_amount;
    }

    /**
     * Amount stored as text; no numeric conversion or validation happens in this class.
     */
    private String feeapply_amount;

    public MyProjectGroupModel getGroup() {
        return group;
    }

    public void setGroup(MyProjectGroupModel group) {
        this.group = group;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    /**
     * Both are single Realm object references, null until their setters are called.
     */
    private MyProjectGroupModel group;
    private UserModel user;

    private String text;
    /**
     * Held as double, so any conversion to a date or time happens outside this class.
     */
    private double lastreply;
    private double created_at;
    private String source;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(int limit_day) {
        this.limit_day = limit_day;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getLinked_flow() {
        return linked_flow;
    }

    public void setLinked_flow(String linked_flow) {
        this.linked_flow = linked_flow;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }


    /**
     * relation_type and is_media are ints rather than booleans; any int is accepted and stored as
     * given.
     */
    private int relation_type;
    private int is_media;

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    /**
     * apptype and comments are plain ints with no checks. comments is stored as set and is not
     * derived from any list here.
     */
    private int apptype;
    private int comments;

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }


}
