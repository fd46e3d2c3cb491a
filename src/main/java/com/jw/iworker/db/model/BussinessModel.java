/*
 * A Realm-stored business record keyed by a long id. It combines scalar fields (amount, dates,
 * status, counts), permission and link flags, and links to other Realm objects: file and picture
 * lists, a reminder, two selector values, a customer, a manager and a team list. It only holds
 * data: callers fill it through setters before saving and read it back through getters. It also
 * implements Serializable.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.db.model.pbcModel.BussinessSourceModel;
import com.jw.iworker.db.model.pbcModel.ProjectCustomerModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BussinessModel extends RealmObject implements Serializable {
    //在Realm中设置主键
    @PrimaryKey
    private long id;
    /**
     * b_id is a separate long beside the primary key id; nothing here enforces its uniqueness or
     * keeps it equal to id.
     */
    private long b_id;
    private String business_name;
    /**
     * group_id (long) and groupid (int, declared further down) are two independent fields, so
     * writing one leaves the other unchanged and readers must know which one was filled.
     */
    private long group_id;
    /**
     * state is a plain int with no range check, while status and status_name below are strings;
     * all three are stored independently.
     */
    private int state;
    /**
     * amount is kept as text, as is possibility, so any arithmetic or comparison needs parsing by
     * the caller and must cope with null or non-numeric values.
     */
    private String amount;
    private String name;
    /**
     * signing_date, lastreply and created_at are doubles; no conversion or unit handling happens
     * in this class.
     */
    private double signing_date;
    private String possibility;
    private int relation_type;//1项目 2附件 3公告 4客户(已添加lianxi人）
    private double lastreply;
    private String status;
    private String status_name;
    private int comments;
    private String source;
    private String text;
    private double created_at;//创建日期
    private int is_media;//1. 有图片有附件
    /**
     * Although its comment lists numbers, type is a String, so compare it with "1" rather than
     * with the int 1.
     */
    private String type;//1.公告 2.审批 3.任务
    /**
     * apptype is an int stored independently of the String type above.
     */
    private int apptype;//应用的类型
    /**
     * group_can_view and can_view are distinct flags with separate accessors.
     */
    private boolean group_can_view;
    private boolean can_view;
    private int groupid;

    private boolean is_complete_data;//附件关联过来的，完成了客户和项目，还差个预计成交时间和预计成交金额

    private boolean link_customer;//是否关联了客户
    private boolean link_flow;//是否关联了审批
    private boolean link_project;//是否关联了项目

    /**
     * The four permission flags default to false until set, so an object built locally grants none
     * of them.
     */
    private boolean if_can_edit;
    private boolean if_can_delete;
    private boolean if_can_restart;
    private boolean if_can_close;//标记完成按钮

    /**
     * lng and lat default to 0.0, which cannot be told apart from a real zero coordinate.
     */
    private double lng;
    private double lat;
    /**
     * On an object built with new, these lists stay null until setFiles or setPictures is called,
     * so check for null before iterating.
     */
    private RealmList<FilesModel> files;
    private RealmList<PicturesModel> pictures;
    /**
     * A single optional link; getRemind1 returns null when none was set.
     */
    private RemindModel remind1;//提醒我

    //1-3
    //1.项目提醒我
    //2.客户提醒我
    //3.商机提醒我

    //枚举3 商机里面的selector
    private BussinessSourceModel phase;//业务阶段
    /**
     * phase and business_source share the type BussinessSourceModel, so one kind of object fills
     * both selectors.
     */
    private BussinessSourceModel business_source;//业务来源

    /**
     * customer and manager are links to other Realm objects, so deleting this record does not
     * delete them.
     */
    private ProjectCustomerModel customer; //关联客户
    private UserModel manager; //商机负责人

    private boolean is_attend;

    /**
     * A list of links, so the same UserModel can appear here and as manager.
     */
    private RealmList<UserModel> team_users;


    /**
     * is_attend() and getIs_attend() both return the same field; setIs_attend is the only setter.
     */
    public boolean is_attend() {
        return is_attend;
    }

    /**
     * Each link flag has an is- form and a get- form that return the same value, plus one set-
     * method.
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

    public String getType() {
        return type;
    }


    public void setType(String pType) {
        type = pType;
    }

    public boolean getLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean pLink_customer) {
        link_customer = pLink_customer;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean pLink_flow) {
        link_flow = pLink_flow;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public void setLink_project(boolean pLink_project) {
        link_project = pLink_project;
    }


    public double getLng() {
        return lng;
    }

    public void setLng(double pLng) {
        lng = pLng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double pLat) {
        lat = pLat;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> pFiles) {
        files = pFiles;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pPictures) {
        pictures = pPictures;
    }

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel pRemind1) {
        remind1 = pRemind1;
    }

    public BussinessSourceModel getPhase() {
        return phase;
    }

    public void setPhase(BussinessSourceModel pPhase) {
        phase = pPhase;
    }

    public double getSigning_date() {
        return signing_date;
    }

    public void setSigning_date(double pSigning_date) {
        signing_date = pSigning_date;
    }

    public String getPossibility() {
        return possibility;
    }

    public void setPossibility(String pPossibility) {
        possibility = pPossibility;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String pStatus) {
        status = pStatus;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String pStatus_name) {
        status_name = pStatus_name;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean pIf_can_edit) {
        if_can_edit = pIf_can_edit;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean pIf_can_delete) {
        if_can_delete = pIf_can_delete;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean pIf_can_restart) {
        if_can_restart = pIf_can_restart;
    }

    public boolean isIf_can_close() {
        return if_can_close;
    }

    public void setIf_can_close(boolean pIf_can_close) {
        if_can_close = pIf_can_close;
    }

    public BussinessSourceModel getBusiness_source() {
        return business_source;
    }

    public void setBusiness_source(BussinessSourceModel pBusiness_source) {
        business_source = pBusiness_source;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String pAmount) {
        amount = pAmount;
    }

    public ProjectCustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(ProjectCustomerModel pCustomer) {
        customer = pCustomer;
    }

    public UserModel getManager() {
        return manager;
    }

    public void setManager(UserModel pManager) {
        manager = pManager;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double pCreated_at) {
        created_at = pCreated_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String pText) {
        text = pText;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double pLastreply) {
        lastreply = pLastreply;
    }

    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean pIs_complete_data) {
        is_complete_data = pIs_complete_data;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean pGroup_can_view) {
        group_can_view = pGroup_can_view;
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

    /**
     * Returns the raw relation code; the setter accepts any int, not only the values listed on the
     * field.
     */
    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int pRelation_type) {
        relation_type = pRelation_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public long getB_id() {
        return b_id;
    }

    public void setB_id(long pB_id) {
        b_id = pB_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String pBusiness_name) {
        business_name = pBusiness_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean pIs_attend) {
        is_attend = pIs_attend;
    }

    public int getState() {
        return state;
    }

    public void setState(int pState) {
        state = pState;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long pGroup_id) {
        group_id = pGroup_id;
    }

    public RealmList<UserModel> getTeam_users() {
        return team_users;
    }

    public void setTeam_users(RealmList<UserModel> pTeam_users) {
        team_users = pTeam_users;
    }

    /**
     * Reads can_view, not group_can_view.
     */
    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean pCan_view) {
        can_view = pCan_view;
    }
}
