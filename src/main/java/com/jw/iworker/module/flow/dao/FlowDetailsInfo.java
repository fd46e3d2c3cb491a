/*
 * Realm-persisted detail record of one flow item, keyed by id. It bundles amounts and numeric
 * dates with links to other Realm objects: users, project, customer, business, pay org, and leave
 * and fee types. It also holds lists of audit entries, audit history, entries, fields, files and
 * pictures, plus a set of if_can_ permission flags. The class has no logic beyond plain getters
 * and setters. Setters on a managed instance write to the Realm and must run inside a write
 * transaction; on an unmanaged copy they only change Java fields.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.New.RelationData;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm needs a public no-argument constructor, which this class gets by declaring none; adding a
 * constructor with arguments would need an explicit no-argument one beside it.
 */
public class FlowDetailsInfo extends RealmObject implements Serializable {
    /**
     * Held as a String, unlike the double amount and feeapply_amount, so any arithmetic on it
     * needs a parse first, and Double.parseDouble throws NumberFormatException on non-numeric
     * text.
     */
    private String afr_amount;
    /**
     * The same AfrFeeType class is reused for feeapply_fee_type, so both links point into one
     * Realm table.
     */
    private AfrFeeType afr_fee_type;
    private int afr_id;
    private int apptype;
    /**
     * On a managed object Realm returns an empty RealmList rather than null when nothing is
     * linked. On an object built with new, this and the other RealmList fields stay null until a
     * setter assigns them.
     */
    private RealmList<AuditEntrys> audit_entrys;
    private UserModel audit_user;
    /**
     * Copying this list into the Realm stores each AuditInfo under its flow_id primary key, so
     * rows with equal flow_id resolve to the same stored object.
     */
    private RealmList<AuditInfo> audits;// 历史记录
    /**
     * A bare int kept apart from the audit_user link; setting one does not change the other.
     */
    private int check_user_id;
    private int comments;
    /**
     * created_at, end_date, back_date, start_date and lastreply are numeric timestamps held as
     * double; this class stores whatever unit the caller supplies and converts nothing.
     */
    private double created_at;
    private double amount;
    private double end_date;
    private double back_date;
    private double leave_days;
    private RealmList<EntryInfo> entry;
    private double feeapply_amount;
    private String feeapply_dept;
    private AfrFeeType feeapply_fee_type;
    private int feeapply_id;
    private RealmList<Fields> fields;
    private boolean if_can_audit;//是否有权审核
    private boolean if_can_auditor_edit;//true允许编辑
    private boolean if_can_back;//是否可以再起申请
    private boolean if_can_delete;
    private boolean if_can_edit;//是否有权编辑
    private boolean is_complete_data;
    private boolean if_can_restart;//是否有权重走申请
    private boolean if_can_to_afr;// 是否有权转为费用报销
    private boolean if_can_to_task;//是否有权转为任务
    private boolean if_can_transfer;//是否有权转交审核
    private boolean if_can_unaudit;//是否有权退回流程
    private boolean if_can_urge;// 是否有权催办
    private RealmList<FilesModel> files;
    private int groupid;
    /**
     * Primary key: Realm allows one stored FlowDetailsInfo per id, and copyToRealmOrUpdate with an
     * existing id overwrites that record's fields instead of adding a row.
     */
    @PrimaryKey
    private int id;
    /**
     * An int, unlike the boolean is_whole and is_complete_data, so callers compare it with a
     * number rather than test it as a flag.
     */
    private int is_media;
    private boolean is_whole;
    private int state;
    private int current_level;//当前处于第几级报销
    private boolean link_afr;
    private boolean link_feeapply;
    private double lastreply;
    private double start_date;
    private int leave_id;
    private LeaveType leave_type;
    private boolean link_task;
    private int linked_task;
    /**
     * The three postid fields are long, unlike the int ids afr_id, feeapply_id, leave_id and
     * linked_task; moving one into an int field needs a cast that drops the high bits.
     */
    private long link_afr_postid;
    private long link_feeapply_postid;
    private long link_task_postid;
    private Project project;
    /**
     * The explicit 0 equals Java's int default, so an object built with new reads 0 here until
     * setRelation_type is called.
     */
    private int relation_type = 0;
    private RelationData relation_data;
    private String note;
    private PayOrg pay_org;
    private int praises;
    private String source;
    private String text;
    private UserModel user;
    private String wf_name;
    private Business business;
    private Customer customer;
    private String content;
    private RealmList<PicturesModel> pictures;
    private boolean group_can_view;

    /**
     * Declared apart from the other if_can_ flags but persisted like them, since Realm stores
     * every field not marked as ignored.
     */
    private boolean if_can_praise;
    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean pIf_can_praise) {
        if_can_praise = pIf_can_praise;
    }

    /**
     * Stored as given; setPraises and setIf_can_praise are independent, so neither updates the
     * other.
     */
    public int getPraises() {
        return praises;
    }

    public void setPraises(int pPraises) {
        praises = pPraises;
    }


    public String getAfr_amount() {
        return afr_amount;
    }

    public void setAfr_amount(String pAfr_amount) {
        afr_amount = pAfr_amount;
    }

    public AfrFeeType getAfr_fee_type() {
        return afr_fee_type;
    }

    public void setAfr_fee_type(AfrFeeType pAfr_fee_type) {
        afr_fee_type = pAfr_fee_type;
    }

    public int getAfr_id() {
        return afr_id;
    }

    public void setAfr_id(int pAfr_id) {
        afr_id = pAfr_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double pAmount) {
        amount = pAmount;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int pApptype) {
        apptype = pApptype;
    }

    /**
     * Returns the list itself, so on a managed object adding or removing items through it changes
     * the stored links and needs a write transaction.
     */
    public RealmList<AuditEntrys> getAudit_entrys() {
        return audit_entrys;
    }

    public void setAudit_entrys(RealmList<AuditEntrys> pAudit_entrys) {
        audit_entrys = pAudit_entrys;
    }

    public UserModel getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(UserModel pAudit_user) {
        audit_user = pAudit_user;
    }

    public RealmList<AuditInfo> getAudits() {
        return audits;
    }

    public void setAudits(RealmList<AuditInfo> pAudits) {
        audits = pAudits;
    }

    public double getBack_date() {
        return back_date;
    }

    public void setBack_date(double pBack_date) {
        back_date = pBack_date;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business pBusiness) {
        business = pBusiness;
    }

    public int getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(int pCheck_user_id) {
        check_user_id = pCheck_user_id;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int pComments) {
        comments = pComments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String pContent) {
        content = pContent;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double pCreated_at) {
        created_at = pCreated_at;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int pCurrent_level) {
        current_level = pCurrent_level;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer pCustomer) {
        customer = pCustomer;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double pEnd_date) {
        end_date = pEnd_date;
    }

    public RealmList<EntryInfo> getEntry() {
        return entry;
    }

    public void setEntry(RealmList<EntryInfo> pEntry) {
        entry = pEntry;
    }

    /**
     * Returns 0.0 when never set, so a zero here cannot tell an unset amount from a real zero.
     */
    public double getFeeapply_amount() {
        return feeapply_amount;
    }

    public void setFeeapply_amount(double pFeeapply_amount) {
        feeapply_amount = pFeeapply_amount;
    }

    public String getFeeapply_dept() {
        return feeapply_dept;
    }

    public void setFeeapply_dept(String pFeeapply_dept) {
        feeapply_dept = pFeeapply_dept;
    }

    public AfrFeeType getFeeapply_fee_type() {
        return feeapply_fee_type;
    }

    public void setFeeapply_fee_type(AfrFeeType pFeeapply_fee_type) {
        feeapply_fee_type = pFeeapply_fee_type;
    }

    public int getFeeapply_id() {
        return feeapply_id;
    }

    public void setFeeapply_id(int pFeeapply_id) {
        feeapply_id = pFeeapply_id;
    }

    public RealmList<Fields> getFields() {
        return fields;
    }

    public void setFields(RealmList<Fields> pFields) {
        fields = pFields;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> pFiles) {
        files = pFiles;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean pGroup_can_view) {
        group_can_view = pGroup_can_view;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int pGroupid) {
        groupid = pGroupid;
    }

    public int getId() {
        return id;
    }

    /**
     * Realm rejects a primary key change on a managed object, so set id only on an unmanaged
     * instance before it is copied in.
     */
    public void setId(int pId) {
        id = pId;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean pIf_can_audit) {
        if_can_audit = pIf_can_audit;
    }

    public boolean isIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    public void setIf_can_auditor_edit(boolean pIf_can_auditor_edit) {
        if_can_auditor_edit = pIf_can_auditor_edit;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean pIf_can_back) {
        if_can_back = pIf_can_back;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean pIf_can_delete) {
        if_can_delete = pIf_can_delete;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean pIf_can_edit) {
        if_can_edit = pIf_can_edit;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean pIf_can_restart) {
        if_can_restart = pIf_can_restart;
    }

    public boolean isIf_can_to_afr() {
        return if_can_to_afr;
    }

    public void setIf_can_to_afr(boolean pIf_can_to_afr) {
        if_can_to_afr = pIf_can_to_afr;
    }

    public boolean isIf_can_to_task() {
        return if_can_to_task;
    }

    public void setIf_can_to_task(boolean pIf_can_to_task) {
        if_can_to_task = pIf_can_to_task;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean pIf_can_transfer) {
        if_can_transfer = pIf_can_transfer;
    }

    public boolean isIf_can_unaudit() {
        return if_can_unaudit;
    }

    public void setIf_can_unaudit(boolean pIf_can_unaudit) {
        if_can_unaudit = pIf_can_unaudit;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean pIf_can_urge) {
        if_can_urge = pIf_can_urge;
    }

    /**
     * The getter is named is_complete_data(), not isIs_complete_data(), while the setter keeps the
     * setIs_ form; callers must use these exact names.
     */
    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean pIs_complete_data) {
        is_complete_data = pIs_complete_data;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int pIs_media) {
        is_media = pIs_media;
    }

    /**
     * Same naming as is_complete_data(): the getter is is_whole(), paired with setIs_whole.
     */
    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean pIs_whole) {
        is_whole = pIs_whole;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double pLastreply) {
        lastreply = pLastreply;
    }

    /**
     * A double, so fractional values such as 0.5 are kept as given.
     */
    public double getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(double pLeave_days) {
        leave_days = pLeave_days;
    }

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int pLeave_id) {
        leave_id = pLeave_id;
    }

    public LeaveType getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(LeaveType pLeave_type) {
        leave_type = pLeave_type;
    }

    public boolean isLink_afr() {
        return link_afr;
    }

    public void setLink_afr(boolean pLink_afr) {
        link_afr = pLink_afr;
    }

    /**
     * Returns 0 when no linked afr post id was ever set.
     */
    public long getLink_afr_postid() {
        return link_afr_postid;
    }

    public void setLink_afr_postid(long pLink_afr_postid) {
        link_afr_postid = pLink_afr_postid;
    }

    public boolean isLink_feeapply() {
        return link_feeapply;
    }

    public void setLink_feeapply(boolean pLink_feeapply) {
        link_feeapply = pLink_feeapply;
    }

    public long getLink_feeapply_postid() {
        return link_feeapply_postid;
    }

    public void setLink_feeapply_postid(long pLink_feeapply_postid) {
        link_feeapply_postid = pLink_feeapply_postid;
    }

    public boolean isLink_task() {
        return link_task;
    }

    public void setLink_task(boolean pLink_task) {
        link_task = pLink_task;
    }

    public long getLink_task_postid() {
        return link_task_postid;
    }

    public void setLink_task_postid(long pLink_task_postid) {
        link_task_postid = pLink_task_postid;
    }

    public int getLinked_task() {
        return linked_task;
    }

    public void setLinked_task(int pLinked_task) {
        linked_task = pLinked_task;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String pNote) {
        note = pNote;
    }

    public PayOrg getPay_org() {
        return pay_org;
    }

    public void setPay_org(PayOrg pPay_org) {
        pay_org = pPay_org;
    }

    /**
     * Returns the list field itself, so on a managed object edits through it go to the Realm, as
     * with audit_entrys.
     */
    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pPictures) {
        pictures = pPictures;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project pProject) {
        project = pProject;
    }

    public RelationData getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(RelationData pRelation_data) {
        relation_data = pRelation_data;
    }

    /**
     * Returns 0 when no relation type was set, because of the field's initializer.
     */
    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int pRelation_type) {
        relation_type = pRelation_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double pStart_date) {
        start_date = pStart_date;
    }

    public int getState() {
        return state;
    }

    /**
     * Stored as given, with no range check, so any int is accepted.
     */
    public void setState(int pState) {
        state = pState;
    }

    public String getText() {
        return text;
    }

    public void setText(String pText) {
        text = pText;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel pUser) {
        user = pUser;
    }

    public String getWf_name() {
        return wf_name;
    }

    /**
     * Shares its name with FlowConfigData.wf_name, but nothing here links the two objects.
     */
    public void setWf_name(String pWf_name) {
        wf_name = pWf_name;
    }
}
