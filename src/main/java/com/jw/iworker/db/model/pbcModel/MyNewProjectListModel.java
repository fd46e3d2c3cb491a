/*
 * Holds one entry of the current user's project list as a Realm row, mixing ids, counts, display
 * text and permission flags that are read straight from their fields. There is no primary key, so
 * saving the same project twice leaves two rows, and old rows must be removed before a refreshed
 * list is saved. Unset ints read 0, unset booleans read false and unset Strings read null.
 */
package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;

/**
 * 我的项目
 */
public class MyNewProjectListModel extends RealmObject {

    private int id;  // 项目id
    private int project_id;    // 聊天项目id
    /**
     * This field is kept apart from group_id further down. The class never copies one into the
     * other, so each must be set on its own.
     */
    private int groupid;
    private int apptype;
    /**
     * Because this is an int, 0 means either no comments or a count that was never set.
     */
    private int comments ;//评论条数
    private String text; //内容
    private String project_name; //项目名称
    /**
     * The state is free text, and no set of allowed values is enforced here.
     */
    private String state;
    private String lastreply;
    private String source;
    /**
     * The time is kept as text, so sorting on it compares characters, not times.
     */
    private String created_at;// 时间
    private boolean can_view;   //是否可以查看
    private boolean link_customer;   //是否关联客户
    private boolean is_attend;   //是否关注
    private boolean if_can_close;   //是否可以关闭
    private boolean if_can_restart;   //是否可以重开
    private boolean group_can_view;   //群内是否能看
    private boolean if_can_edit;   //是否可以编辑
    /**
     * This is an int rather than a boolean, so it can hold more than two values. It reads 0 when
     * unset.
     */
    private int is_media;
    /**
     * The relation type is a bare int with no constants defined in this class, and it reads 0 both
     * when unset and when sent as 0.
     */
    private int relation_type;
    private int group_id;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLastreply() {
        return lastreply;
    }

    public void setLastreply(String lastreply) {
        this.lastreply = lastreply;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }

    public boolean isLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    /**
     * Unlike the other boolean getters here, this one is named after the field rather than
     * isIs_attend.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public boolean isIf_can_close() {
        return if_can_close;
    }

    public void setIf_can_close(boolean if_can_close) {
        this.if_can_close = if_can_close;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    /**
     * Setters store each flag as given, and no flag depends on another. For example, if_can_edit
     * can be true while can_view is false.
     */
    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

}
