/*
 * Holds one task record as a Realm-persisted model whose field names mirror the server's keys, so
 * a renamed or added field also changes the stored schema and the JSON mapping. Callers fill it
 * through the setters, and Realm saves it keyed by id. It links other records through object
 * references and RealmLists: user, customer, project, business, media, reminders, assignees,
 * pictures, files and evaluations. For an instance managed by Realm, the accessors read and write
 * the database, so setters must run inside a write transaction. No method validates or derives
 * anything; each getter returns its stored value and each setter overwrites it.
 */
package com.jw.iworker.db.model.New;

import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.task.ui.model.PatrolStore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 此类有与服务器数据结构直接对应
 *
 */
public class MyTask extends RealmObject implements Serializable {

    private String style;
    private String source;
    private int read_count;        //浏览次数
    private String longid;
    private String text;
    private int comments;
    /**
     * Realm keeps at most one stored MyTask per id, so a task saved again with the same id refers
     * to the same record rather than creating a second one.
     */
    @PrimaryKey
    private long id;
    /**
     * The three time fields are doubles, and nothing here checks that start_date is not after
     * end_date.
     */
    private double start_date;
    private double end_date;
    private double created_at;
    private double lastreply;        //最后回复时间
    /**
     * The value passes through unchecked, so a number outside 0–3 is stored as given. On a fresh
     * object it defaults to 0, which the state notes below read as 未开始.
     */
    private int state;        //状态，
    /**
     * media is only meaningful when this is 1 or 2. With the default 0, media may stay null, so
     * callers should test this flag before dereferencing media.
     */
    private int is_media;        //主body是否媒体，0表示不是，1表示图片、2表示视频
    private long link_flow_postid;
    private String link_flow_name;
    private float point;
    private MyMedia media;//主body的媒体内容，只有在该内容是媒体时才有
    private boolean link_flow;//是否有连接流程
    private MyUser user;
    /**
     * A float, so fractional values such as 1.5 survive a round trip; an unset value reads as 0.0.
     */
    private float limit_day;//工作日
    private MyBusiness business;    //任务关联商机
    private boolean link_customer;                //是否连接客户
    private MyCustomer customer;
    private boolean link_project;                //是否有关联项目
    private MyProject project;//连接的项目
    private String address;
    private double lat;//纬度
    private double lng;//经度
    /**
     * Sorting ascending by this number puts priority 1 ahead of priority 3. An unset task reads 0,
     * which sorts ahead of both.
     */
    private int priority;//优先级，数字低的优先级高
    /**
     * Only the value 3 is singled out; every other number, including the default 0, is treated as
     * a normal task.
     */
    private int apptype;//类型，3表示周报/日报，为其它时表示正常任务
    private boolean is_whole;//是否整天，默认是false，表示不是整天
    private String data_list;//表单数据json

    /**
     * is_attend and has_attend are stored separately, and setting one never changes the other.
     */
    private boolean is_attend;//是否签到
    private boolean has_attend;//是否有签到
    /**
     * Nothing keeps sub_num_finished between 0 and sub_num_all. A caller dividing finished by all
     * must handle sub_num_all == 0, the default for a task without subtasks.
     */
    private int sub_num_all;//当前任务总的子任务
    private int sub_num_finished;//已完成的子任务
    private boolean if_can_sub_task;    //是否有更改子任务权限



//任务状态说明：
    // state=0：未开始
    // state=1：进行中
    // state=2：待确认
    // state=3：已完成

    private boolean if_can_edit;//判断是否拥有编辑权限
    /**
     * The permission flags are copied as received and are not derived from state or user here.
     * Each one defaults to false, so an object built locally grants nothing until they are set.
     */
    private boolean if_can_delete;//判断是否拥有删除权限
    private boolean if_can_confirm;//判断是否拥有确定权限
    private boolean if_can_finish2;//判断是否拥有完成权限
    private boolean if_can_restart2;//判断是否拥有重做权限
    private boolean if_can_urge;//判断是否拥有催办权限
    private boolean if_can_transfer;//判断是否拥有转交权限
    private boolean if_can_evaluate;//判断是否拥有评价权限
    /**
     * On an object created with new and never filled, this list and the other RealmLists stay
     * null.
     */
    private RealmList<MyTaskGrade> list_evaluate;//评价任务
    /**
     * "normal" and the empty string both mean an ordinary task, so a check for the plain case must
     * accept both values.
     */
    private String task_type;//计划任务类型  sport:微运动   location:位置任务    normal/空字符串    普通任务

    private RealmList<PostPicture>  pictures;
    private RealmList<PostFile> files;

    /**
     * Each reminder is a pair of an option object and a time kept as a raw String. The string is
     * never parsed here, so its format is whatever the sender supplied.
     */
    private MyRemindOption remind1;
    private String remind1_time;
    private MyRemindOption remind2;
    private String remind2_time;

    /**
     * The executors are held as a RealmList of MyTaskAssign records, replaced wholesale by
     * setAssigns.
     */
    private RealmList<MyTaskAssign> assigns;//任务执行人


    /**
     * task_id is an ordinary column, separate from the primary key id; Realm does not make it
     * unique.
     */
    private long task_id;
    /**
     * Mentioned users are kept as one String, not a list of user objects.
     */
    private String at_users;//提及用户

    private boolean is_send_sms;
    private boolean is_send_email;
    private boolean is_email_remind;
    private boolean is_sms_remind;
    private PatrolStore patrol_store;
    private String bill_number;//单据号


    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getLongid() {
        return longid;
    }

    public void setLongid(String longid) {
        this.longid = longid;
    }

    /**
     * The accessors for character_level sit above its declaration further down; Java allows a
     * field to be used before the line that declares it.
     */
    public String getCharacter_level() {
        return character_level;
    }

    public void setCharacter_level(String character_level) {
        this.character_level = character_level;
    }


    /****配置任务性质*****/
    private String character_level;    //工作性质/优先级     high:高  medium:中  low:低


    public int getSub_num_all() {
        return sub_num_all;
    }

    public void setSub_num_all(int sub_num_all) {
        this.sub_num_all = sub_num_all;
    }

    public int getSub_num_finished() {
        return sub_num_finished;
    }

    public void setSub_num_finished(int sub_num_finished) {
        this.sub_num_finished = sub_num_finished;
    }

    public boolean isIf_can_sub_task() {
        return if_can_sub_task;
    }

    public void setIf_can_sub_task(boolean if_can_sub_task) {
        this.if_can_sub_task = if_can_sub_task;
    }


    /**
     * These four accessors reuse the field name without a get or is prefix, unlike getIs_attend,
     * so callers must use these exact names.
     */
    public boolean is_email_remind() {
        return is_email_remind;
    }

    public void setIs_email_remind(boolean is_email_remind) {
        this.is_email_remind = is_email_remind;
    }

    public boolean is_sms_remind() {
        return is_sms_remind;
    }

    public void setIs_sms_remind(boolean is_sms_remind) {
        this.is_sms_remind = is_sms_remind;
    }

    public boolean is_send_sms() {
        return is_send_sms;
    }

    public void setIs_send_sms(boolean is_send_sms) {
        this.is_send_sms = is_send_sms;
    }

    public boolean is_send_email() {
        return is_send_email;
    }

    public void setIs_send_email(boolean is_send_email) {
        this.is_send_email = is_send_email;
    }

    public PatrolStore getPatrol_store() {
        return patrol_store;
    }

    public void setPatrol_store(PatrolStore patrol_store) {
        this.patrol_store = patrol_store;
    }

    public String getAt_users() {
        return at_users;
    }

    public void setAt_users(String at_users) {
        this.at_users = at_users;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getData_list() {
        return data_list;
    }

    public void setData_list(String data_list) {
        this.data_list = data_list;
    }

    /**
     * Returns false both when attendance was reported as false and when it was never set.
     */
    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    public RealmList<MyTaskAssign> getAssigns() {
        return assigns;
    }

    public void setAssigns(RealmList<MyTaskAssign> assigns) {
        this.assigns = assigns;
    }

    public MyRemindOption getRemind1() {
        return remind1;
    }

    public void setRemind1(MyRemindOption remind1) {
        this.remind1 = remind1;
    }

    public String getRemind1_time() {
        return remind1_time;
    }

    public void setRemind1_time(String remind1_time) {
        this.remind1_time = remind1_time;
    }

    public MyRemindOption getRemind2() {
        return remind2;
    }

    public void setRemind2(MyRemindOption remind2) {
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

    public RealmList<MyTaskGrade> getList_evaluate() {
        return list_evaluate;
    }

    public void setList_evaluate(RealmList<MyTaskGrade> list_evaluate) {
        this.list_evaluate = list_evaluate;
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

    public MyBusiness getBusiness() {
        return business;
    }

    public void setBusiness(MyBusiness business) {
        this.business = business;
    }

    public MyCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(MyCustomer customer) {
        this.customer = customer;
    }

    public MyProject getProject() {
        return project;
    }

    public void setProject(MyProject project) {
        this.project = project;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public MyMedia getMedia() {
        return media;
    }

    /**
     * The stored media goes with is_media, and this setter does not update that flag, so callers
     * must keep the two consistent themselves.
     */
    public void setMedia(MyMedia _body_media) {
        this.media = _body_media;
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

    /**
     * Returns the raw code. For example, 2 indicates that media holds video, and 0 means the body
     * carries no media.
     */
    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    /**
     * A plain int with no enum behind it, so comparisons against the documented codes are left to
     * the caller.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isIf_can_confirm() {
        return if_can_confirm;
    }

    public void setIf_can_confirm(boolean if_can_confirm) {
        this.if_can_confirm = if_can_confirm;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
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

    /**
     * This primary key is what ties the object to its stored row in Realm.
     */
    public long getId() {
        return id;
    }

    /**
     * Set this before the object is saved; changing it afterwards would point the object at a
     * different record key.
     */
    public void setId(long id) {
        this.id = id;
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
     * Defaults to false for a new object, matching the field's documented default.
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

    public boolean isIf_can_finish2() {

        return if_can_finish2;
    }

    public void setIf_can_finish2(boolean if_can_finish2) {
        this.if_can_finish2 = if_can_finish2;
    }

    public boolean isIf_can_restart2() {
        return if_can_restart2;
    }

    public void setIf_can_restart2(boolean if_can_restart2) {
        this.if_can_restart2 = if_can_restart2;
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

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public boolean getHas_attend() {
        return has_attend;
    }

    public void setHas_attend(boolean has_attend) {
        this.has_attend = has_attend;
    }

    /**
     * An unset coordinate reads 0.0, which cannot be told apart from a real zero latitude or
     * longitude.
     */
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

    /**
     * Returns the float as stored; 0.0 may mean no limit was given or a literal zero.
     */
    public float getLimit_day() {
        return limit_day;
    }

    public void setLimit_day(float limit_day) {
        this.limit_day = limit_day;
    }

}
