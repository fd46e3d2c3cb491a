/*
 * A Realm-stored row for one entry of an app list, holding counts, state and type codes, time
 * values, text, several flags and a link to its UserModel. It has no logic of its own: callers
 * fill it through the setters, and Realm persists it with id as the primary key.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppFlowModel extends RealmObject {
    /**
     * Realm rejects a second object with the same id on a plain insert, while an insert-or-update
     * overwrites the stored row.
     */
    @PrimaryKey
    private int id;
    //评论数
    private int comments;
    private int state;//0未开始  1进行中  2暂停  3撤销
    private int currentlevle;
    /**
     * Times are kept as doubles, and no unit conversion happens here, so readers and writers must
     * use the same unit.
     */
    private double createdTime;
    private double lastreplyTime;
    private String title;
    private String content;
    private int is_media;//1. 有图片有附件
    private String wf_name;//是什么申请
    private String source;//来源
    private int apptype; //0 关联核查  1  公告 2 审批  3 排班
    private int groupid;
    private boolean linked_task;    //任务的审批，不是审批的附件
    private String type;    //公告的等级
    private int pictures;   //图片个数

    /**
     * end_date and start_date are separate from createdTime and lastreplyTime, and nothing here
     * checks that start comes before end.
     */
    private double end_date;
    private double start_date;

    private boolean isFiles;//是否有附件,  附件时进入公告不需要在进入一次审批


    /**
     * Stored as a Realm link to a separate UserModel object, so deleting this row does not by
     * itself delete the user.
     */
    private UserModel user;

    /**
     * Three independent flags; nothing here stops more than one from being true at once.
     */
    private boolean isProject;
    private boolean isCustomer;
    private boolean isBusiness;

    private int planType;   //排班应用的类型,判断是否是被指派人
    /**
     * Returns the same field as getLinked_task below; the two accessors are interchangeable.
     */
    public boolean isLinked_task() {
        return linked_task;
    }

    public String getType() {
        return type;
    }

    public void setType(String pType) {
        type = pType;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int pPlanType) {
        planType = pPlanType;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double pEnd_date) {
        end_date = pEnd_date;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double pStart_date) {
        start_date = pStart_date;
    }

    public boolean isFiles() {
        return isFiles;
    }

    public void setIsFiles(boolean pIsFiles) {
        isFiles = pIsFiles;
    }

    public boolean getLinked_task() {
        return linked_task;
    }

    public void setLinked_task(boolean pLinked_task) {
        linked_task = pLinked_task;
    }

    public int getPictures() {
        return pictures;
    }

    public void setPictures(int pPictures) {
        pictures = pPictures;
    }

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String pWf_name) {
        wf_name = pWf_name;
    }

    /**
     * id is an int key here, while BussinessModel and CommentModel use long keys.
     */
    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }

    /**
     * Returns the raw state code; setState stores any int, including values outside those listed
     * on the field.
     */
    public int getState() {
        return state;
    }

    public void setState(int pState) {
        state = pState;
    }

    public int getCurrentlevle() {
        return currentlevle;
    }

    public void setCurrentlevle(int pCurrentlevle) {
        currentlevle = pCurrentlevle;
    }

    public double getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(double pCreatedTime) {
        createdTime = pCreatedTime;
    }

    public double getLastreplyTime() {
        return lastreplyTime;
    }

    public void setLastreplyTime(double pLastreplyTime) {
        lastreplyTime = pLastreplyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String pContent) {
        content = pContent;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int pIs_media) {
        is_media = pIs_media;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int pComments) {
        comments = pComments;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    /**
     * Returns the raw app type code; setApptype stores any int without checking it against the
     * listed codes.
     */
    public int getApptype() {
        return apptype;
    }

    public void setApptype(int pApptype) {
        apptype = pApptype;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int pGroupid) {
        groupid = pGroupid;
    }

    public boolean isProject() {
        return isProject;
    }

    public void setIsProject(boolean pIsProject) {
        isProject = pIsProject;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(boolean pIsCustomer) {
        isCustomer = pIsCustomer;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean pIsBusiness) {
        isBusiness = pIsBusiness;
    }

    /**
     * Returns the linked object, or null when none was set.
     */
    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel pUserModel) {
        user = pUserModel;
    }
}
