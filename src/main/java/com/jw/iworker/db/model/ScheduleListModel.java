/*
 * Holds one schedule entry as a Realm-stored object. It has a long primary key, links to a
 * UserModel and a PicturesModel, integer codes and counters, two coordinates as doubles, text
 * fields and a set of boolean flags. Each accessor reads or writes exactly one field, with no
 * checks or conversions. Unlike MyFlowModel, created_at, start_date and end_date are doubles here,
 * not Strings. On an instance already managed by Realm, setters must run inside a write
 * transaction.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 日程表对象
 */
public class ScheduleListModel extends RealmObject {
    /**
     * The primary key must be unique. An update-style write of another entry with the same id
     * replaces the stored one.
     */
    @PrimaryKey
    private long id;
    /**
     * Stored as a link to a separate UserModel row, not an embedded copy, and null when unset.
     */
    private UserModel user;
    private long groupid;
    /**
     * State, relation type, priority and the other int fields are raw codes with no meaning given
     * in this class. Each reads 0 when never set.
     */
    private int state;
    private int relation_type;
    private int is_media;
    private int priority;
    private int apptype;
    /**
     * lng and lat are independent doubles with no range check. An entry whose location was never
     * set reads 0.0 for both.
     */
    private double lng;
    private double lat;
    private int point;
    private int comments;
    /**
     * A link to a single PicturesModel row, null when no picture has been set.
     */
    private PicturesModel picture;
    private long plan_id;
    private int plan_type;
    /**
     * Kept as a double, so fractional values are stored as given. Its getter and setter sit apart
     * from each other further down the class.
     */
    private double limit_day;
    /**
     * This and every boolean field below default to false, so any flag the caller never set reads
     * false.
     */
    private boolean has_attend;
    private boolean if_can_evaluate;
    private boolean if_can_restart;
    private boolean if_can_urge;
    private boolean if_can_finish;
    private boolean if_can_edit;
    private boolean if_can_transfer;
    private boolean is_whole;
    private boolean is_complete_data;
    private boolean if_can_delete;
    private boolean group_can_view;
    private boolean is_sms_remind;
    /**
     * Kept as a double, like start_date and end_date. No conversion to a date type happens in this
     * class.
     */
    private double created_at;
    private String text;
    private String task_type;
    /**
     * Kept as a String, unlike the double-typed date fields. The class neither parses nor checks
     * its format.
     */
    private String remind1_time;
    private String source;
    private String address;
    private String linked_flow;
    private double lastreply;
    private double start_date;
    private double end_date;
    private long task_id;
    /**
     * An int, while task_id above it is a long, so values beyond the int range cannot be stored
     * here.
     */
    private int task_post_id;

    public PicturesModel getPicture() {
        return picture;
    }

    public void setPicture(PicturesModel picture) {
        this.picture = picture;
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

    /**
     * Declared among the methods, away from the other fields. Realm still persists it like any
     * other field, because a field's position in the class has no effect on storage.
     */
    private long leave_id;

    public double getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(double leave_days) {
        this.leave_days = leave_days;
    }

    /**
     * Also declared mid-class and persisted normally. As a double it keeps fractional values such
     * as 0.5 as given.
     */
    private double leave_days;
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

    public void setTask_id(long task_id) {
        this.task_id = task_id;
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

    public void setComments(int comments) {
        this.comments = comments;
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
     * This getter, along with is_sms_remind() and is_complete_data(), is named after the field
     * itself, not in the isXxx form of the other boolean getters, so callers must use these exact
     * names.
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

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
