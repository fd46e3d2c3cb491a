/*
 * Holds one money-return record as a Realm object. It stores an amount, dates, a note, audit state
 * and permission flags, links to a user, a MyProjectDynamicItemTemplete project entry, a
 * ProjectCustomerModel customer and a reminder, and lists of files and pictures. Rows are keyed by
 * the long id, so saving a second object with the same id replaces or clashes with the stored row.
 * Dates come in two forms, text fields such as create_date, back_date and audit_date and double
 * fields such as created_at and lastreply, and nothing here converts between them. Fields declared
 * between the methods are persisted the same as those at the top.
 */
package com.jw.iworker.db.model.pbcModel;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyReturnMoneyModel extends RealmObject{

    @PrimaryKey
    private long id;
    private String text;
    /**
     * create_date is text while created_at is a double. They are stored separately, and nothing
     * here derives one from the other.
     */
    private String create_date;
    private double created_at;
    private String back_date;
    private double lastreply;
    private String source;
    private int relation_type;
    private boolean group_can_view;
    private boolean is_attend;
    /**
     * lng and lat are two separate double columns, both 0.0 until set.
     */
    private double lng,lat;
    private boolean if_can_delete;

    private int is_media;
    private UserModel user;

    private boolean link_customer;
    private boolean link_project;
    private boolean link_flow;

    private boolean if_can_edit;

    /**
     * is_need_audit, if_can_audit and if_can_back are plain flags. Nothing here ties them to
     * audit_state, so changing audit_state leaves them as they were.
     */
    private boolean is_need_audit;

    private boolean if_can_audit;

    private boolean if_can_back;

    private boolean is_complete_data;

    /**
     * project links to a MyProjectDynamicItemTemplete row rather than a MyProjectModel.
     */
    private MyProjectDynamicItemTemplete project;

    /**
     * customer links to a ProjectCustomerModel rather than the CustomerModel used in
     * MyProjectModel.
     */
    private ProjectCustomerModel customer;
    /**
     * audit_state is an int whose values are not checked here, 0 when never set.
     */
    private int audit_state;
    private long groupid;
    private int comments;
    private RemindModel remind1;
    /**
     * files and pictures stay null on an instance not yet stored until a setter assigns a list, so
     * iterating them needs a null check.
     */
    private RealmList<FilesModel> files;
    private RealmList<PicturesModel> pictures;

    public boolean isLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public boolean isLink_project() {
        return link_project;
    }

    public void setLink_project(boolean link_project) {
        this.link_project = link_project;
    }

    public boolean isLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    /**
     * This class offers only is-style readers for its flags, without the extra get-style readers
     * that MyProjectModel has.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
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

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }

    public MyProjectDynamicItemTemplete getProject() {
        return project;
    }

    /**
     * Passing null clears the link. In Realm, clearing a link does not delete the linked row.
     */
    public void setProject(MyProjectDynamicItemTemplete project) {
        this.project = project;
    }


    public ProjectCustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(ProjectCustomerModel customer) {
        this.customer = customer;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean is_need_audit() {
        return is_need_audit;
    }

    public void setIs_need_audit(boolean is_need_audit) {
        this.is_need_audit = is_need_audit;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean if_can_back) {
        this.if_can_back = if_can_back;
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    /**
     * amount is stored as a double here, unlike the String amount in MyProjectModel. A decimal
     * such as 0.1 is held as the nearest binary value.
     */
    private double amount;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * note is persisted like the fields at the top even though it is declared after its accessors.
     */
    private String note;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    public String getBack_date() {
        return back_date;
    }
    public void setBack_date(String back_date) {
        this.back_date = back_date;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAudit_date() {
        return audit_date;
    }

    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    /**
     * audit_date is kept as text, separate from the numeric audit_state.
     */
    private String audit_date;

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

    public int getAudit_state() {
        return audit_state;
    }

    /**
     * Any int is accepted, and no other field changes with it.
     */
    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    private int apptype;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public long getId() {
        return id;
    }

    /**
     * On a stored object setters must run inside a write transaction. Set id before copying the
     * object in, since the key picks the row it lands in.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }


    public long getB_id() {
        return b_id;
    }

    public void setB_id(long b_id) {
        this.b_id = b_id;
    }

    /**
     * b_id is a long column separate from id and groupid. Nothing here relates them, and it is 0
     * until set.
     */
    private long b_id;
}
