/*
 * Carries one project activity entry as a plain bean: ids and ints for state and counts, dates as
 * Strings, timestamps and coordinates as doubles, permission flags, related project, user, group
 * and customer models, and lists of files, pictures, audits and assignments. It has no logic, and
 * every method reads or writes one field directly. Many boolean fields have two readers, a
 * get-prefixed one and an is-prefixed one, and both return the same field. Setters store the given
 * references unchanged, lists included, so a caller that later changes a list also changes what
 * this object returns.
 */
package com.jw.iworker.module.ppc.bean;

import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

import java.util.List;

public class MyProjectDynamicModel {

    /**
     * The numeric ids are primitives, so an unset id reads as 0 rather than null.
     */
    private long id;
    private long groupid;
    private long task_id;
    /**
     * state, priority, point and limit_day are ints with no range check here, so any int is
     * stored.
     */
    private int state;
    private int priority;
    private int point;
    private int limit_day;
    /**
     * Coordinates are doubles that default to 0.0, so an unset location reads as 0,0 and cannot be
     * told apart from a real zero.
     */
    private double lat;
    private double lng;
    /**
     * Dates stay exactly as the text given to setStart_date and setEnd_date, with no parsing or
     * format check in this class.
     */
    private String start_date;
    private String end_date;
    private String linked_flow;
    /**
     * linked_flow, task_type and address are Strings stored verbatim and null until set.
     */
    private String task_type;
    private String address;
    /**
     * The fee amount is a String, so callers parse it before any arithmetic, and it stays null
     * when unset.
     */
    private String feeapply_amount;
    private String text;
    /**
     * lastreply and created_at are doubles, and whatever unit the caller supplies is stored
     * unchanged.
     */
    private double lastreply;
    private double created_at;
    /**
     * source and style are free text with no fixed set of allowed values in this class.
     */
    private String source;
    private String style;

    /**
     * Booleans default to false, so each flag reads false until its setter is called.
     */
    private boolean is_sms_remind;
    private boolean if_can_edit;
    private boolean if_can_finish;
    private boolean if_can_restart;
    private boolean if_can_urge;
    private boolean if_can_delete;
    private boolean if_can_transfer;
    private boolean if_can_evaluate;
    private boolean has_attend;
    private boolean is_whole;
    private boolean link_customer;
    private boolean link_project;
    private boolean link_flow;
    private boolean is_attend;
    private boolean is_complete_data;
    private boolean group_can_view;
    private boolean if_can_praise;

    /**
     * Related models are held by reference and stay null until set, because nothing here creates
     * defaults.
     */
    private MyProject project;
    private MyUser user;
    private MyGroup group;
    private MyCustomer customer;

    /**
     * relation_data is kept as raw text; relation_simple_data_name and relation_simple_data_id are
     * separate fields, each set on its own.
     */
    private String relation_data;
    private String  relation_simple_data_name;
    /**
     * is_media is an int, not a boolean, so any int value can be stored.
     */
    private int is_media;

    /**
     * List fields start as null rather than empty, so callers check for null before iterating.
     */
    private List<PostFile> files;
    private List<PostPicture> pictures;
    /**
     * audit_entrys and audits share the type MyFlowAudit but are separate fields with separate
     * accessors.
     */
    private List<MyFlowAudit> audit_entrys;
    private int apptype;
    private int comments;
    private List<MyTaskAssign> assigns;
    private List<MyFlowAudit> audits;
    /**
     * remind1 holds one MyRemindOption by reference and stays null until set.
     */
    private MyRemindOption remind1;
    private int relation_type;
    private int praises;
    private int current_level;
    /**
     * wf_name and current_level are stored exactly as given, with no link to the audit lists
     * checked here.
     */
    private String wf_name;

    private long relation_simple_data_id;


    public String getRelation_simple_data_name() {
        return relation_simple_data_name;
    }

    public void setRelation_simple_data_name(String relation_simple_data_name) {
        this.relation_simple_data_name = relation_simple_data_name;
    }

    /**
     * Returns 0 when no id was set, because the field is a primitive long.
     */
    public long getRelation_simple_data_id() {
        return relation_simple_data_id;
    }

    public void setRelation_simple_data_id(long relation_simple_data_id) {
        this.relation_simple_data_id = relation_simple_data_id;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    /**
     * These get-prefixed boolean readers duplicate the is-prefixed ones further down; both read
     * the same field, so one setter call changes what both return.
     */
    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    public boolean getGroup_can_view() {
        return group_can_view;
    }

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

    public boolean getLink_customer() {
        return link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    /**
     * isLink_customer, isLink_project and isLink_flow return the same fields as the get-prefixed
     * readers above.
     */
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
     * is_attend() uses the field's own name as the method name and returns the same value as
     * getIs_attend.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * is_sms_remind() and getIs_sms_remind read the same field, and setIs_sms_remind is its only
     * writer.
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
     * is_whole() matches getIs_whole, and setIs_whole is the only writer of that field.
     */
    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public long getId() {
        return id;
    }

    /**
     * setId accepts any long, including 0 and negative values.
     */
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

    /**
     * Returns 0 until setState is called, because the field is a primitive int.
     */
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

    public String getFeeapply_amount() {
        return feeapply_amount;
    }

    public void setFeeapply_amount(String feeapply_amount) {
        this.feeapply_amount = feeapply_amount;
    }

    /**
     * Returns the user reference as stored, which is null until setUser is called.
     */
    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public MyGroup getGroup() {
        return group;
    }

    public void setGroup(MyGroup group) {
        this.group = group;
    }

    public MyProject getProject() {
        return project;
    }

    public void setProject(MyProject project) {
        this.project = project;
    }

    public MyCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(MyCustomer customer) {
        this.customer = customer;
    }

    public String getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(String relation_data) {
        this.relation_data = relation_data;
    }

    /**
     * Returns the remind option as stored, without a default when unset.
     */
    public MyRemindOption getRemind1() {
        return remind1;
    }

    public void setRemind1(MyRemindOption remind1) {
        this.remind1 = remind1;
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

    /**
     * is_complete_data() and getIs_complete_data return the same field.
     */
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

    /**
     * isIf_can_delete returns the same field as getIf_can_delete.
     */
    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    /**
     * Returns the int as stored; this class gives no meaning to particular values.
     */
    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    /**
     * apptype and relation_type are plain ints, and no mapping to named kinds happens here.
     */
    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    /**
     * comments and praises are counts stored as ints with no lower-bound check.
     */
    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored list itself, so edits made through the returned list change this object's
     * data.
     */
    public List<MyTaskAssign> getAssigns() {
        return assigns;
    }

    public void setAssigns(List<MyTaskAssign> assigns) {
        this.assigns = assigns;
    }

    public List<MyFlowAudit> getAudit_entrys() {
        return audit_entrys;
    }

    public void setAudit_entrys(List<MyFlowAudit> audit_entrys) {
        this.audit_entrys = audit_entrys;
    }

    public List<MyFlowAudit> getAudits() {
        return audits;
    }

    public void setAudits(List<MyFlowAudit> audits) {
        this.audits = audits;
    }

    /**
     * Files and pictures are stored and returned by reference, just like the other lists.
     */
    public List<PostFile> getFiles() {
        return files;
    }

    public void setFiles(List<PostFile> files) {
        this.files = files;
    }

    public List<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(List<PostPicture> pictures) {
        this.pictures = pictures;
    }

    /**
     * if_can_praise has only this is-prefixed reader, unlike the other permission flags, which
     * also have a get-prefixed one.
     */
    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

}
