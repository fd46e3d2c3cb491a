/*
 * Defines one persisted row of a schedule list as a Realm model: each private field becomes a
 * column, and the public getters and setters are the only way other code reads or writes them. No
 * method does more than return or assign its field, so the class holds no logic, no validation and
 * no derived values; every number, flag and text is stored exactly as the caller sets it. Two
 * fields link to other stored objects, the user and the picture, while the task, plan, leave and
 * group references are held only as plain numbers.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class ScheduleListModel extends RealmObject {

    private String text;
    private String task_type;
    /**
     * Stored as an object link rather than an id, so the user's data comes from the linked record;
     * it stays null until setUser is called.
     */
    private MyUser user;
    private long id;
    private long groupid;
    private String source;
    private String linked_flow;//关联的数据流。（拜访）
    private String address;
    /**
     * Kept as text while the start, end, creation and last-reply times are doubles, so a caller
     * comparing the reminder with the start time must convert one of them first.
     */
    private String remind1_time;//日程提醒
    /**
     * Unset time fields read 0.0, which callers cannot tell apart from a real stored zero.
     */
    private double end_date;//结束日期
    /**
     * task_id and task_post_id are separate columns of different widths, long and int; each has
     * its own setter and neither updates the other.
     */
    private long task_id;//结合的任务id
    private int task_post_id;//关联的任务ID
    private int state;// 状态（拜访）
    private int relation_type;//关联的类型。（拜访）
    /**
     * Held as an int, not a boolean like the other is_ fields, so it can carry more than two
     * values and reads 0 when never set.
     */
    private int is_media;
    private int priority;//急事
    private int point;//激励
    private int comments;//评论详细
    private int apptype;//app类型（拜访）
    private double lastreply;
    private double start_date;//开始时间
    private double lng;//拜访经度
    private double lat;//拜访维度
    private long plan_id;//任务id/考勤id
    /**
     * A double, so fractional values survive; its getter and setter are not adjacent in the class
     * body.
     */
    private double limit_day;//外勤条次，休息时长
    private int plan_type;//（考勤）
    private long leave_id;
    private double leave_days;


    /**
     * Every boolean from here on defaults to false for a new object, so a flag never filled in
     * reads the same as one explicitly set to false.
     */
    private boolean has_attend;//是否有激励
    private boolean if_can_evaluate;//绩效
    private boolean if_can_restart;//绩效
    private boolean if_can_urge;//绩效
    private boolean if_can_finish;//绩效
    private boolean if_can_edit;//编辑（拜访）
    private boolean if_can_transfer;//转发（拜访）
    private boolean is_whole;//考勤
    private boolean is_sms_remind;//考勤（拜访）
    private boolean is_complete_data;//考勤
    private boolean if_can_delete;
    private boolean group_can_view;//回复（拜访）

    /**
     * Linked object that may be null; getPicture returns it as stored, with no placeholder.
     */
    private PostPicture picture;//图片

    private double created_at;//创建时间


    /**
     * Realm builds instances through a public no-argument constructor, so it must remain even
     * though it does nothing; every field starts at its Java default.
     */
    public ScheduleListModel() {
    }

    public int getTask_post_id() {
        return task_post_id;
    }

    public void setTask_post_id(int task_post_id) {
        this.task_post_id = task_post_id;
    }

    public double getLimit_day() {
        return limit_day;
    }

    public long getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(long leave_id) {
        this.leave_id = leave_id;
    }

    public double getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(double leave_days) {
        this.leave_days = leave_days;
    }

    public long getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }

    public void setLimit_day(double limit_day) {
        this.limit_day = limit_day;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    public String getLinked_flow() {
        return linked_flow;
    }

    public void setLinked_flow(String linked_flow) {
        this.linked_flow = linked_flow;
    }


    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getRemind1_time() {
        return remind1_time;
    }

    public void setRemind1_time(String remind1_time) {
        this.remind1_time = remind1_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public long getTask_id() {
        return task_id;
    }

    /**
     * The parameter is named relation_id, but the value goes into task_id and is read back by
     * getTask_id.
     */
    public void setTask_id(long relation_id) {
        this.task_id = relation_id;
    }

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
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

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getComments() {
        return comments;
    }

    /**
     * Stores a count in comments; the parameter spelling differs from the field, but the
     * assignment targets the field.
     */
    public void setComments(int coments) {
        this.comments = coments;
    }



    public boolean isHas_attend() {
        return has_attend;
    }

    public void setHas_attend(boolean has_attend) {
        this.has_attend = has_attend;
    }

    public boolean isIf_can_evaluate() {
        return if_can_evaluate;
    }

    public void setIf_can_evaluate(boolean if_can_evaluate) {
        this.if_can_evaluate = if_can_evaluate;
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

    public boolean isIf_can_finish() {
        return if_can_finish;
    }

    public void setIf_can_finish(boolean if_can_finish) {
        this.if_can_finish = if_can_finish;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }



    /**
     * Named after the field rather than with an isIs_ prefix, unlike the other boolean getters;
     * callers must use is_whole(), and is_sms_remind() and is_complete_data() follow the same
     * form.
     */
    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public boolean is_sms_remind() {
        return is_sms_remind;
    }

    public void setIs_sms_remind(boolean is_sms_remind) {
        this.is_sms_remind = is_sms_remind;
    }

    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public PostPicture getPicture() {
        return picture;
    }

    public void setPicture(PostPicture picture) {
        this.picture = picture;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }
}
