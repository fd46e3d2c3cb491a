/*
 * Holds one flow item as a Realm record: title, content, counts, state and level, source and app
 * type, and creation, last-reply, start and end times stored as doubles. It also holds a linked
 * UserModel and flags saying whether the item involves a project, customer, business, files or a
 * linked task. It has only accessors and nothing derives one value from another, so a caller must
 * set each field. Unset numbers read as 0, booleans as false, and strings and the user as null.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FlowModel extends RealmObject{
    /**
     * Realm key, an int here where CustomerModel uses a long, so ids above Integer.MAX_VALUE
     * cannot be stored.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String content;
    private int is_media;
    private int comments;
    private String source;
    private int apptype;
    private UserModel user;
    private int groupid;
    /**
     * lastreplyTime, createdTime, end_date and start_date are doubles with no unit enforced; 0.0
     * is both the default and a possible real value.
     */
    private double lastreplyTime;
    private int state;
    /**
     * The column is spelled currentlevle, and its accessors use the same spelling, so Realm
     * queries must name it exactly this way.
     */
    private int currentlevle;
    private double createdTime;
    private boolean isProject;
    private boolean isCustomer;
    private boolean isBusiness;
    private double end_date;
    private String wf_name;
    /**
     * pictures is an int here, unlike CustomerModel, where pictures is a list of PicturesModel
     * records.
     */
    private int pictures;
    private boolean linked_task;
    private boolean isFiles;
    private double start_date;
    private int planType;
    private String type;

    /**
     * isLinked_task and getLinked_task both read the same linked_task field.
     */
    public boolean isLinked_task() {
        return linked_task;
    }

    public String getType(){
        return type;
    }
    public void setType(String pType){
        type=pType;
    }
    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double start_date) {
        this.start_date = start_date;
    }

    public boolean isFiles() {
        return isFiles;
    }

    public void setIsFiles(boolean isFiles) {
        this.isFiles = isFiles;
    }

    public boolean getLinked_task() {
        return linked_task;
    }

    public void setLinked_task(boolean linked_task) {
        this.linked_task = linked_task;
    }

    public int getPictures() {
        return pictures;
    }

    public void setPictures(int pictures) {
        this.pictures = pictures;
    }

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurrentlevle() {
        return currentlevle;
    }

    public void setCurrentlevle(int currentlevle) {
        this.currentlevle = currentlevle;
    }

    public double getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(double createdTime) {
        this.createdTime = createdTime;
    }

    public double getLastreplyTime() {
        return lastreplyTime;
    }

    public void setLastreplyTime(double lastreplyTime) {
        this.lastreplyTime = lastreplyTime;
    }

    public String getTitle() {
        return title;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
     * isProject, isCustomer and isBusiness only return stored flags; nothing here checks them
     * against any linked data.
     */
    public boolean isProject() {
        return isProject;
    }

    public void setIsProject(boolean isProject) {
        this.isProject = isProject;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(boolean isCustomer) {
        this.isCustomer = isCustomer;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
