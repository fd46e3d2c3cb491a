/*
 * Stores one expense-related record as a Realm-persisted object. It holds amount and department
 * text, ids, state and level counters, dates kept as a mix of Strings and doubles, location, and
 * boolean permission and link flags. It also holds references or RealmLists to audit entries,
 * files, pictures, a reminder, a customer, a project and a user. Every method only reads or writes
 * one field, with no validation and no required call order. The id field is the Realm primary key,
 * while feeapply_id and groupid are ordinary longs that this class never checks or links.
 */
package com.jw.iworker.db.model.pbcModel;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extends RealmObject so Realm can persist it; Realm builds instances with the implicit public
 * no-argument constructor.
 */
public class MyProjectExpenseModel extends RealmObject {



    /**
     * Most flags are declared beside a get-prefixed getter, with an is-prefixed getter and a
     * setter for the same field placed elsewhere in the class. link_task and link_feeapply instead
     * have their setter right beside the getter and no is-prefixed form.
     */
    private boolean link_task;

    public boolean getLink_task() {
        return link_task;
    }
    public void setLink_task(boolean link_task) {
        this.link_task = link_task;
    }


    private boolean link_feeapply;

    public boolean getLink_feeapply() {
        return link_feeapply;
    }
    public void setLink_feeapply(boolean link_feeapply) {
        this.link_feeapply = link_feeapply;
    }

    /**
     * getLink_afr has no setter next to it; setLink_afr and isLink_afr appear further down and
     * share this field.
     */
    private boolean link_afr;

    public boolean getLink_afr() {
        return link_afr;
    }

    private boolean if_can_to_afr ;

    public boolean getIf_can_to_afr() {
        return if_can_to_afr;
    }

    /**
     * Defaults to false like the other permission flags, so an instance whose setters were never
     * called returns false from every such getter.
     */
    private boolean  if_can_audit ;

    public boolean getIf_can_audit() {
        return if_can_audit;
    }

    private boolean if_can_restart ;

    public boolean getIf_can_restart() {
        return if_can_restart;
    }

    /**
     * can_view_amount is only a stored flag; nothing in this class hides or clears the amount
     * fields when it is false.
     */
    private boolean can_view_amount;

    public boolean getCan_view_amount() {
        return can_view_amount;
    }

    private boolean if_can_urge;

    public boolean getIf_can_urge() {
        return if_can_urge;
    }

    private boolean if_can_edit;

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    private boolean if_can_transfer;

    public boolean getIf_can_transfer() {
        return if_can_transfer;
    }

    private boolean if_can_auditor_edit;

    public boolean getIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    private boolean if_can_to_task;

    public boolean getIf_can_to_task() {
        return if_can_to_task;
    }

    private boolean if_can_back;

    public boolean getIf_can_back() {
        return if_can_back;
    }

    private boolean is_complete_data ;

    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    private boolean if_can_delete ;

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    private boolean group_can_view ;

    public boolean getGroup_can_view() {
        return group_can_view;
    }

    /**
     * These audit entries are MyProjectExpenseAuditModel items, a different element type from the
     * AuditEntrys list in the dynamic model. The list is null on a new unmanaged instance until
     * setAudit_entrys runs.
     */
    private RealmList<MyProjectExpenseAuditModel> audit_entrys;

    public RealmList<MyProjectExpenseAuditModel> getAudit_entrys() {
        return audit_entrys;
    }

    public void setAudit_entrys(RealmList<MyProjectExpenseAuditModel> audit_entrys) {
        this.audit_entrys = audit_entrys;
    }


    private boolean link_customer;
    private boolean link_project;
    private boolean link_flow;
    private boolean is_attend;

    public boolean getLink_customer() {
        return link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    /**
     * Same field as is_attend(), which is named without a get or is prefix.
     */
    public boolean getIs_attend() {
        return is_attend;
    }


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

    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    /**
     * lng and lat default to 0.0, so an unset location reads as coordinates 0,0 rather than as
     * absent.
     */
    private double lng;
    private double lat;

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


    /**
     * files and pictures are separate lists; each setter replaces only its own list reference.
     */
    private RealmList<FilesModel> files ;

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }


    private RealmList<PicturesModel> pictures ;

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
        this.pictures = pictures;
    }

    /**
     * Single reference fields such as remind1, customer, project and user stay null until their
     * setters are called.
     */
    private RemindModel remind1 ;

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }


    private ProjectCustomerModel customer ;

    public ProjectCustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(ProjectCustomerModel customer) {
        this.customer = customer;
    }


    /**
     * Uses the same MyProjectDynamicItemTemplete type as the dynamic model's project field.
     */
    private MyProjectDynamicItemTemplete   project ;

    public MyProjectDynamicItemTemplete getProject() {
        return project;
    }

    public void setProject(MyProjectDynamicItemTemplete project) {
        this.project = project;
    }

    private UserModel user;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }


    /**
     * The amount fields afr_amount and feeapply_amount are Strings kept exactly as set; no parsing
     * or arithmetic happens here.
     */
    private String fee_tip;
    private String feeapply_dept;
    /**
     * end_date and created_at are doubles, while start_date further down is a String. A record's
     * start and end therefore use different representations, and callers must convert each one
     * separately.
     */
    private double end_date;
    private double created_at;
    private String afr_amount;
    private String feeapply_amount;

    public String getFee_tip() {
        return fee_tip;
    }

    public void setFee_tip(String fee_tip) {
        this.fee_tip = fee_tip;
    }

    public String getFeeapply_dept() {
        return feeapply_dept;
    }

    public void setFeeapply_dept(String feeapply_dept) {
        this.feeapply_dept = feeapply_dept;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public String getAfr_amount() {
        return afr_amount;
    }

    public void setAfr_amount(String afr_amount) {
        this.afr_amount = afr_amount;
    }

    public String getFeeapply_amount() {
        return feeapply_amount;
    }

    public void setFeeapply_amount(String feeapply_amount) {
        this.feeapply_amount = feeapply_amount;
    }

    /**
     * Realm treats id as the primary key, so it must be unique among stored MyProjectExpenseModel
     * records.
     */
    @PrimaryKey
    private long id;
    /**
     * feeapply_id is an ordinary long stored alongside id; nothing here ties it to any other
     * record.
     */
    private long feeapply_id;


    private String text;

    private double lastreply;
    private String source;
    /**
     * linked_task is free text and is not kept in step with the link_task flag; each has its own
     * setter.
     */
    private String linked_task;
    private String start_date;

   public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public String getLinked_task() {
        return linked_task;
    }

    public void setLinked_task(String linked_task) {
        this.linked_task = linked_task;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFeeapply_id() {
        return feeapply_id;
    }

    public void setFeeapply_id(long feeapply_id) {
        this.feeapply_id = feeapply_id;
    }



    /**
     * Returns the same field as getLink_afr; setLink_afr below is the only method that writes it.
     */
    public boolean isLink_afr() {
        return link_afr;
    }

    public void setLink_afr(boolean link_afr) {
        this.link_afr = link_afr;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    private int relation_type;
    private int is_media;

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

    private int current_level;

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    /**
     * is_have_target is an int, not a boolean; any value is stored as given, and an unset record
     * reads 0.
     */
    private int is_have_target;

    public int getIs_have_target() {
        return is_have_target;
    }

    public void setIs_have_target(int is_have_target) {
        this.is_have_target = is_have_target;
    }

    /**
     * groupid is a bare long; unlike the dynamic model, this class has no group object reference
     * to keep in step with it.
     */
    private long groupid;

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    private int apptype;

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    private int comments;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * can_use_amount is an int, so it holds only whole numbers, unlike the String amount fields,
     * which keep whatever text they receive.
     */
    private int can_use_amount;

    public int getCan_use_amount() {
        return can_use_amount;
    }

    public void setCan_use_amount(int can_use_amount) {
        this.can_use_amount = can_use_amount;
    }

    /**
     * From here to the end, each is-prefixed or bare getter reads the same field as the
     * get-prefixed getter declared beside that field above, so both forms always return the same
     * value. For example, isIf_can_audit and getIf_can_audit both return if_can_audit.
     */
    public boolean isIf_can_to_afr() {
        return if_can_to_afr;
    }

    public void setIf_can_to_afr(boolean if_can_to_afr) {
        this.if_can_to_afr = if_can_to_afr;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isCan_view_amount() {
        return can_view_amount;
    }

    public void setCan_view_amount(boolean can_view_amount) {
        this.can_view_amount = can_view_amount;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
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

    public boolean isIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    public void setIf_can_auditor_edit(boolean if_can_auditor_edit) {
        this.if_can_auditor_edit = if_can_auditor_edit;
    }

    public boolean isIf_can_to_task() {
        return if_can_to_task;
    }

    public void setIf_can_to_task(boolean if_can_to_task) {
        this.if_can_to_task = if_can_to_task;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean if_can_back) {
        this.if_can_back = if_can_back;
    }

    /**
     * Bare-named twin of getIs_complete_data; both read is_complete_data, and setIs_complete_data
     * below is its only writer.
     */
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





}
