/*
 * Holds one work plan as a Realm-stored record, keyed by id, with its times, author and evaluator,
 * linked customer, project and business, copied users, attachments, reminder, location and
 * per-viewer permission flags. Callers fill it through setters and read it back through getters;
 * no accessor here validates, converts or derives a value, so each field returns what was last
 * stored. Several boolean fields have two readers, a get-prefixed and an is-prefixed one, that
 * read the same field. Declaring Serializable lets an instance be passed to APIs that take a
 * Serializable.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MyWorkPlan extends RealmObject implements Serializable{
    /**
     * Realm treats id as the table's primary key, so two stored plans cannot share one id; whether
     * saving a duplicate id replaces the row or fails depends on which Realm call the caller uses.
     */
    @PrimaryKey
    private long id;
    /**
     * Kept apart from id: plan_id is the server-side plan id, while id is the local primary key,
     * and no code here ties the two together.
     */
    private long plan_id; //工作计划数据库ID
    private int plan_type; //工作计划类型
    /**
     * Times are held as double, not long, so they keep whatever fractional part the source value
     * had; no unit conversion happens in this class.
     */
    private double created_at; //创建时间
    private double start_date;//开始日期
    private double end_date;//结束时间
    private double evaluate_date;//评价时间
    private MyUser evaluate_user;//评价人
    private MyCustomer customer;//关联客户
    /**
     * Custom fields are stored as one raw string; any parsing into structured values happens
     * outside this class.
     */
    private String data_list;//自定义字段
    /**
     * A plain counter set by the caller; this class never compares it with the size of
     * copy_to_users, so the two can differ.
     */
    private int copy_user_count;
    private String text;
    private String source;
    private MyProject project;
    /**
     * An int flag rather than a boolean, so any value the caller stores is returned unchanged.
     */
    private int is_media;// 是否含有图片
    private int comments;//回复数
    private int read_count;// 阅读数
    private double lastreply;// 回复时间
    private String content;

    private int apptype;

    private MyUser user;
    private int groupid;
    private double point;

    /**
     * Starts false for a newly built instance until setIs_complete_data is called.
     */
    private boolean is_complete_data = false;

    /**
     * Reads the same field as is_complete_data() further down; both readers always agree.
     */
    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    /**
     * An int flag, like is_media, not a boolean.
     */
    private int is_template;

    /**
     * Starts false for a new instance; getGroup_can_view and isGroup_can_view both read it.
     */
    private boolean group_can_view = false;

    public boolean getGroup_can_view() {
        return group_can_view;
    }


    /**
     * Realm stores these users as links to MyUser rows rather than copies inside this record.
     */
    private RealmList<MyUser> copy_to_users;//抄送人

    private int relation_type;
    private int state;
    private String attend_record;
    private boolean is_attend;//我是否签到签退
    /**
     * Relations are kept as a raw string; this class does no parsing of it.
     */
    private String post_relations;

    /**
     * Like the other permission flags, this one is only stored and read here; nothing in this
     * class computes it from the plan's data.
     */
    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    private boolean if_can_edit;

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    private boolean if_can_delete;

    public boolean getIf_can_evaluate() {
        return if_can_evaluate;
    }

    private boolean if_can_evaluate;

    public boolean getIf_can_view_eval_content() {
        return if_can_view_eval_content;
    }

    private boolean if_can_view_eval_content;
    /**
     * evaluateDesc and evaluateDate are stored apart from evaluate_date; setting evaluateDate, a
     * long, does not change the double evaluate_date, or the reverse.
     */
    private String evaluateDesc;
    private long evaluateDate;


    /**
     * Attached files and pictures are Realm link lists to PostFile and PostPicture rows, read and
     * replaced whole through their accessors.
     */
    private RealmList<PostFile> files;

    private RealmList<PostPicture> pictures;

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

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    //判断是否可以关联客户
    private boolean link_customer;
    //判断是否可以关联项目
    private boolean link_project;
    // 可关联流程
    private boolean link_flow;

    //地理位置经纬度
    private double lng;
    /**
     * Latitude and longitude default to 0.0 when never set, so a plan without a location reads as
     * the point 0,0.
     */
    private double lat;

    /**
     * The reminder is a single linked MyRemindOption row and may be null when none was set.
     */
    private MyRemindOption remind1;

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

    public MyRemindOption getRemind1() {
        return remind1;
    }

    public void setRemind1(MyRemindOption remind1) {
        this.remind1 = remind1;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public String getEvaluateDesc() {
        return evaluateDesc;
    }

    public void setEvaluateDesc(String evaluateDesc) {
        this.evaluateDesc = evaluateDesc;
    }

    public long getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(long evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    /**
     * Reads the same is_attend field as getIs_attend.
     */
    public boolean is_attend() {
        return is_attend;
    }

    /**
     * These is-prefixed readers return the same fields as getLink_customer, getLink_flow and
     * getLink_project above.
     */
    public boolean isLink_customer() {
        return link_customer;
    }

    public boolean isLink_flow() {
        return link_flow;
    }

    public boolean isLink_project() {
        return link_project;
    }

    /**
     * Questions are stored as a raw string with no parsing in this class.
     */
    private String questions;

    public MyProject getProject() {
        return project;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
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

    public MyBusiness getBusiness() {
        return business;
    }

    public void setBusiness(MyBusiness business) {
        this.business = business;
    }

    /**
     * Declared after its accessors, but it is an ordinary Realm-stored link to a MyBusiness row
     * like customer and project.
     */
    private MyBusiness business;//关联销售机会

    public MyUser getEvaluate_user() {
        return evaluate_user;
    }

    public void setEvaluate_user(MyUser evaluate_user) {
        this.evaluate_user = evaluate_user;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public RealmList<MyUser> getCopy_to_users() {
        return copy_to_users;
    }

    public void setCopy_to_users(RealmList<MyUser> copy_to_users) {
        this.copy_to_users = copy_to_users;
    }

    public int getIs_template() {
        return is_template;
    }

    public void setIs_template(int is_template) {
        this.is_template = is_template;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    /**
     * Same field as getIs_complete_data; setIs_complete_data below is the one writer for it.
     */
    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    /**
     * Same field as getGroup_can_view.
     */
    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean isIf_can_evaluate() {
        return if_can_evaluate;
    }

    public void setIf_can_evaluate(boolean if_can_evaluate) {
        this.if_can_evaluate = if_can_evaluate;
    }

    public boolean isIf_can_view_eval_content() {
        return if_can_view_eval_content;
    }

    public void setIf_can_view_eval_content(boolean if_can_view_eval_content) {
        this.if_can_view_eval_content = if_can_view_eval_content;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    /**
     * Returns the server plan id, not the primary key returned by getId.
     */
    public long getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public int getCopy_user_count() {
        return copy_user_count;
    }

    public void setCopy_user_count(int copy_user_count) {
        this.copy_user_count = copy_user_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the double evaluation time, independent of getEvaluateDate.
     */
    public double getEvaluate_date() {
        return evaluate_date;
    }

    public void setEvaluate_date(double evaluate_date) {
        this.evaluate_date = evaluate_date;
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

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    /**
     * Returns the custom-field string exactly as stored, which may be null if never set.
     */
    public String getData_list() {
        return data_list;
    }

    public void setData_list(String data_list) {
        this.data_list = data_list;
    }

    public String getPost_relations() {
        return post_relations;
    }

    public void setPost_relations(String post_relations) {
        this.post_relations = post_relations;
    }

    /**
     * Attendance record string, stored and returned as is; is_attend is a separate flag and
     * neither is updated from the other.
     */
    public String getAttend_record() {
        return attend_record;
    }

    public void setAttend_record(String attend_record) {
        this.attend_record = attend_record;
    }
}
