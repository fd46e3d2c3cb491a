/*
 * Holds one work plan as a Realm-persisted record. Its fields cover ids and type codes, text and
 * content, timing, evaluation results, permission flags and location. It links to a user, a
 * reviewing user, a business, a customer, a project and a reminder, and keeps lists of copied-to
 * people, pictures, files and questions. Every field is private and reached through accessors that
 * only read or assign it, so nothing is validated or computed here. Several boolean fields can be
 * read under two names, a get-prefixed and an is-prefixed getter (or the bare is_complete_data()),
 * and both return the same field.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.module.workplan.dao.Question;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * As a RealmObject every non-static field here becomes a stored column, and Serializable lets an
 * instance go through Java serialization.
 */
public class WorkPlanModel extends RealmObject implements Serializable{
    /**
     * id is the long Realm primary key; plan_id below is a separate int with no uniqueness rule,
     * so keyed lookups and updates must go by id.
     */
    @PrimaryKey
    private long id;

    private int apptype;

    /**
     * As an int, plan_id cannot hold a value above 2147483647.
     */
    private int plan_id;

    private int plan_type;

    private RemindModel remind1;

    /**
     * point is a double here, while TaskModel keeps its point as a float.
     */
    private double point;

    /**
     * content and text are separate strings; no accessor copies one into the other.
     */
    private String content;

    private String text;

    /**
     * created_at and the other double time fields are stored exactly as given, with no unit
     * conversion.
     */
    private double created_at;

    private int comments;

    private double evaluate_date;

    private double start_date;

    private double end_date;

    /**
     * copy_user_count is set on its own and is not computed from copy_to_users, so the two agree
     * only when a caller sets both.
     */
    private int copy_user_count;

    private int state;

    private BussinessModel business;

    private CustomerModel customer;

    private boolean link_project;

    private boolean link_customer;

    private boolean link_flow;

    /**
     * is_media and is_template are ints, so any number may be stored in them.
     */
    private int is_media;

    private int is_template;

    private int relation_type;

    private int groupid;
    /**
     * 是否被查看权限
     */
    private boolean group_can_view;

    /**
     * user and evaluate_user both link UserModel objects, unlike TaskModel, which links a
     * NewUserModel.
     */
    private UserModel user;
    /**
     * 审核人
     */
    private UserModel evaluate_user;
    /**
     * 项目
     */
    private ProjectModel project;

    private String source;
    /**
     * 评语
     */
    private String evaluateDesc;

    /**
     * evaluateDate is a long held apart from the double evaluate_date. Each setter touches only
     * its own field, so setting one leaves the other at its old value, which is 0 on a new
     * instance.
     */
    private long evaluateDate;

    private double lastreply;
    /**
     * 抄送人
     */
    private RealmList<WorkPlanWithPersonModel> copy_to_users;

    /**
     * Readable through both getIs_complete_data() and is_complete_data(), which return this same
     * field.
     */
    private boolean is_complete_data;

    private RealmList<PicturesModel> pictures;

    private RealmList<FilesModel> files;

    /**
     * RealmList requires its element type to be a Realm model, so Question must be one for this
     * list to be stored.
     */
    private RealmList<Question> questions;

    private boolean is_attend;

    /**
     * Each permission flag from here on has a get-prefixed getter near the top and an is-prefixed
     * getter beside its setter further down. Both getters read the same field, and an unset flag
     * reads false.
     */
    private boolean if_can_view_eval_content;
    /**
     * 编辑权限
     */
    private boolean if_can_edit;
    /**
     * 评审权限
     */
    private boolean if_can_evaluate;
    /**
     * 删除权限
     */
    private boolean if_can_delete;

    /**
     * An unset coordinate reads 0.0, which looks the same as a real coordinate of zero.
     */
    private double lat;
    private double lng;

    /**
     * The get-prefixed boolean getters in this block have no setters beside them; their setters
     * sit with the is-prefixed getters further down.
     */
    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    public boolean getGroup_can_view() {
        return group_can_view;
    }

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public boolean getIf_can_evaluate() {
        return if_can_evaluate;
    }

    public boolean getIf_can_view_eval_content() {
        return if_can_view_eval_content;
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

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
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

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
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

    public RealmList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(RealmList<Question> questions) {
        this.questions = questions;
    }

    public ProjectModel getProject() {
        return project;
    }

    public void setProject(ProjectModel project) {
        this.project = project;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    public BussinessModel getBusiness() {
        return business;
    }

    public void setBusiness(BussinessModel business) {
        this.business = business;
    }

    public UserModel getEvaluate_user() {
        return evaluate_user;
    }

    public void setEvaluate_user(UserModel evaluate_user) {
        this.evaluate_user = evaluate_user;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public RealmList<WorkPlanWithPersonModel> getCopy_to_users() {
        return copy_to_users;
    }

    public void setCopy_to_users(RealmList<WorkPlanWithPersonModel> copy_to_users) {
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

    public void setId(long pId) {
        this.id = pId;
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
     * Named without a get or is prefix, it returns the same field as getIs_complete_data() and
     * pairs with setIs_complete_data just below.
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

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * state is a plain int; the setter accepts any value, and an unset state reads 0.
     */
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

    /**
     * lastreply is a double time value like created_at, set independently of it.
     */
    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }
}
