/*
 * Holds one task as a Realm-persisted record. Its scalar fields cover the text, timing, location,
 * priority and per-action permission flags. It links to related Realm objects such as a user,
 * business, customer, project, media and two reminders, and keeps lists of assignees, evaluations,
 * pictures and files. Each field is private and paired with a getter and setter that only read or
 * assign it, with no validation or derived values, so whatever a caller sets is what gets stored.
 * Being Serializable lets the object pass through Java serialization, and TaskModelSerializer
 * reads it back out through the getters to build JSON.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Extending RealmObject makes each instance storable in Realm, which maps every non-static field
 * to a column, so adding, removing or renaming a field changes the stored schema.
 */
public class TaskModel extends RealmObject implements Serializable{
    /**
     * id is the primary key: Realm keeps at most one stored TaskModel per id, and update-style
     * writes match existing rows by it.
     */
    @PrimaryKey
    private long id;

    /**
     * task_id is kept apart from id and has no uniqueness rule; nothing in this class sets one
     * from the other, and the serializer writes both.
     */
    private long task_id;

    private int apptype;

    private String text;

    private String source;

    /**
     * created_at and the other double time fields below are stored and serialized exactly as
     * given, with no unit conversion anywhere in this class.
     */
    private double created_at;

    private int comments;

    /**
     * state, apptype and priority are plain ints: their setters accept any value, and an unset
     * field reads as 0.
     */
    private int state;

    private double lastreply;

    private double start_date;

    private double end_date;

    private boolean is_whole;

    /**
     * Each permission flag is stored on its own and never derived from state or from another flag,
     * so a caller updating a task must set every flag it relies on; unset flags read as false.
     */
    private boolean if_can_edit;

    private boolean if_can_delete;

    private boolean if_can_finish;

    private boolean if_can_restart;

    private boolean if_can_urge;

    private boolean if_can_transfer;

    private boolean if_can_evaluate;

    private boolean has_attend;

    /**
     * An unset coordinate reads as 0.0, which cannot be told apart from a real coordinate of zero.
     */
    private double lng;

    private double lat;

    private String address;

    private int priority;

    /**
     * limit_day is a float, so it can hold a fractional value such as 1.5, while priority above
     * stays an integer.
     */
    private float limit_day;

    private String task_type;

    /**
     * is_media is an int rather than a boolean, so any number may be stored, and the serializer
     * writes it out as that number.
     */
    private int is_media;

    private String link_flow_name;

    /**
     * link_flow_postid and link_flow_name are independent of the link_flow flag declared below;
     * setting any one of them leaves the others unchanged.
     */
    private long link_flow_postid;

    private boolean link_customer;

    private boolean link_project;

    /**
     * On an instance not yet managed by Realm this list stays null until setAssigns is called; the
     * same holds for list_evaluate, pictures and files.
     */
    private RealmList<TaskAssignModel> assigns;

    private MediaModel media;

    private NewUserModel user;

    private BussinessModel business;

    private CustomerModel customer;

    private ProjectModel project;

    /**
     * Each reminder link has a matching String time field; the two are set separately and nothing
     * here checks that they agree.
     */
    private RemindModel remind1;

    private String remind1_time;

    private RemindModel remind2;

    private String remind2_time;

    private float point;

    private RealmList<EvaluateModel> list_evaluate;

    private RealmList<PicturesModel> pictures;

    private RealmList<FilesModel> files;

    private boolean link_flow;

    private boolean is_attend;

    public int getState() {
        return state;
    }

    public void setState(int pState) {
        this.state = pState;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public long getTask_id() { return task_id; }

    public void setTask_id(long task_id) { this.task_id = task_id; }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }


    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double start_date) {
        this.start_date = start_date;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    /**
     * Boolean getters use a get prefix rather than is, and TaskModelSerializer calls them by these
     * names, so renaming one means changing the serializer as well.
     */
    public boolean getIs_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean getIf_can_finish() {
        return if_can_finish;
    }

    public void setIf_can_finish(boolean if_can_finish) {
        this.if_can_finish = if_can_finish;
    }

    public boolean getIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean getIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    public boolean getIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    public boolean getIf_can_evaluate() {
        return if_can_evaluate;
    }

    public void setIf_can_evaluate(boolean if_can_evaluate) {
        this.if_can_evaluate = if_can_evaluate;
    }

    public boolean getHas_attend() {
        return has_attend;
    }

    public void setHas_attend(boolean has_attend) {
        this.has_attend = has_attend;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(float limit_day) {
        this.limit_day = limit_day;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    public String getLink_flow_name() {
        return link_flow_name;
    }

    public void setLink_flow_name(String link_flow_name) {
        this.link_flow_name = link_flow_name;
    }

    public long getLink_flow_postid() {
        return link_flow_postid;
    }

    public void setLink_flow_postid(long link_flow_postid) {
        this.link_flow_postid = link_flow_postid;
    }

    public MediaModel getMedia() {
        return media;
    }

    public void setMedia(MediaModel media) {
        this.media = media;
    }

    public RealmList<TaskAssignModel> getAssigns() {
        return assigns;
    }

    public void setAssigns(RealmList<TaskAssignModel> assigns) {
        this.assigns = assigns;
    }

    public NewUserModel getUser() {
        return user;
    }

    public void setUser(NewUserModel user) {
        this.user = user;
    }

    public boolean getLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public void setLink_project(boolean link_project) {
        this.link_project = link_project;
    }

    public BussinessModel getBusiness() {
        return business;
    }

    public void setBusiness(BussinessModel business) {
        this.business = business;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    public ProjectModel getProject() {
        return project;
    }

    public void setProject(ProjectModel project) {
        this.project = project;
    }

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }

    public String getRemind1_time() {
        return remind1_time;
    }

    public void setRemind1_time(String remind1_time) {
        this.remind1_time = remind1_time;
    }

    public RemindModel getRemind2() {
        return remind2;
    }

    public void setRemind2(RemindModel remind2) {
        this.remind2 = remind2;
    }

    public String getRemind2_time() {
        return remind2_time;
    }

    public void setRemind2_time(String remind2_time) {
        this.remind2_time = remind2_time;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public RealmList<EvaluateModel> getList_evaluate() {
        return list_evaluate;
    }

    public void setList_evaluate(RealmList<EvaluateModel> list_evaluate) {
        this.list_evaluate = list_evaluate;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
        this.pictures = pictures;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }
}
