/*
 * Holds one workflow record as a Realm-persisted object with a long primary key, plain scalar
 * columns, links to single related objects and RealmList links to collections of files, custom
 * fields, audit records, pictures and detail rows. It has no logic of its own. Each method only
 * reads or writes one field, and none derives one field from another. Related fields, such as a
 * link flag and its post id, or business and business_id, match only if callers set both. On a
 * stored instance every accessor goes through Realm, so access stays on the owning Realm's thread
 * and setters need an open write transaction.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Extending RealmObject makes Realm keep a table for this class; an instance created with new is
 * unmanaged until copied into a Realm, and from then on reads return database values rather than
 * the Java fields. The Serializable marker lets an instance pass through Java serialization
 * alongside its persistence role.
 */
public class MyFlow extends RealmObject implements Serializable {
    /**
     * Realm keeps this key unique per table, so an insert with an existing id collides while an
     * update-style copy replaces the stored row. Unset, a long stays 0, so two fresh records both
     * left at 0 would share key 0.
     */
    @PrimaryKey
    private long id;
    /**
     * Free text of the record; nothing here limits its length or checks it for null, unlike the
     * primitive columns below which can never be null.
     */
    private String text;
    private String type;

    /**
     * To-many links; on a stored record Realm returns a live list backed by the database, while on
     * a record built with new these stay null until a setter assigns them.
     */
    private RealmList<PostFile> files;
    private RealmList<MyCustomFlowField> fields;
    /**
     * audit_entrys and audits hold the same element type but are two independent lists; adding to
     * one never changes the other, so code moving entries between them must update both.
     */
    private RealmList<MyFlowAudit> audit_entrys;
    private RealmList<MyFlowAudit> audits;

    /**
     * Like every boolean flag in this class, a primitive that reads false until assigned; a record
     * parsed without this value therefore reports the action as not allowed rather than unknown.
     */
    private boolean if_can_sign;

    public boolean isIf_can_sign() {
        return if_can_sign;
    }

    public void setIf_can_sign(boolean if_can_sign) {
        this.if_can_sign = if_can_sign;
    }

    /**
     * pay_org_type, pay_org_id and pay_org_name are three separate columns with no shared setter,
     * so updating the organisation means calling all three setters or the id and name can
     * disagree.
     */
    private String pay_org_type;

    public String getPay_org_type() {
        return pay_org_type;
    }

    public void setPay_org_type(String pay_org_type) {
        this.pay_org_type = pay_org_type;
    }

    /**
     * Both kept as plain text; the class never parses source_bill_data, so any structure inside it
     * is the caller's concern.
     */
    private String source_bill_no;
    private String source_bill_data;

    private String bill_no;
    private String launch_scope;
    private String erp_id;

    /**
     * Stored as long, so it holds the full 64-bit range, unlike the int id columns such as
     * feeapply_id and leave_id further down.
     */
    private long data_id;

    private String object_key;

    public void setObject_key(String object_key){
        this.object_key = object_key;
    }

    public String getObject_key(){
        return object_key;
    }

    private long b_id;

    private long pay_org_id;
    private String bill_status_name;
    private String bill_status;

    /**
     * Java allows accessors to appear before the field they use, as here and for pay,
     * currency_name and content, so the declaration order of fields and methods carries no meaning
     * for Realm or for callers.
     */
    public double getExpect_backsection_date() {
        return expect_backsection_date;
    }

    private double expect_backsection_date;

    public double getCan_use_amount() {
        return can_use_amount;
    }

    public void setCan_use_amount(double can_use_amount) {
        this.can_use_amount = can_use_amount;
    }

    public void setExpect_backsection_date(double expect_backsection_date) {
        this.expect_backsection_date = expect_backsection_date;
    }


    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    private String pay;
    private String time_unit;

    public String getTime_unit() {
        return time_unit;
    }

    public void setTime_unit(String time_unit) {
        this.time_unit = time_unit;
    }

    public String getErp_id() {
        return erp_id;
    }

    public void setErp_id(String erp_id) {
        this.erp_id = erp_id;
    }

    public String getBill_status_name() {
        return bill_status_name;
    }

    public void setBill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    private String wf_template_key;
    private String relation_workflow;

    public String getWf_template_key() {
        return wf_template_key;
    }

    public void setWf_template_key(String wf_template_key) {
        this.wf_template_key = wf_template_key;
    }

    public String getRelation_workflow() {
        return relation_workflow;
    }

    public void setRelation_workflow(String relation_workflow) {
        this.relation_workflow = relation_workflow;
    }

    /**
     * Single link to a user record, kept apart from the user field below; the two may point to
     * different users or to the same one.
     */
    private MyUser audit_user;
    /**
     * Dates in this class are kept as double numbers, not date types, so comparisons and
     * arithmetic are numeric and a value never set reads as 0.0 rather than null.
     */
    private double back_date;
    private int check_user_id;
    private int comments;
    private double end_date;
    private int current_level;
    private double feeapply_amount;
    private String feeapply_dept;
    /**
     * Unlike amount, feeapply_amount and can_use_amount, which are doubles, this amount is held as
     * text, so numeric use needs parsing by the caller and a missing value is null rather than
     * 0.0.
     */
    private String afr_amount;
    private long afr_id;
    private String afr_fee_type;
    private String feeapply_fee_type;
    private long contract_id;
    /**
     * Declared here but accessed through the getter and setter near the top of the class; reads
     * 0.0 until set.
     */
    private double can_use_amount;
    private String currency_key;

    public String getCurrency_key() {
        return currency_key;
    }

    public void setCurrency_key(String currency_key) {
        this.currency_key = currency_key;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getReceive_account_id() {
        return receive_account_id;
    }

    public void setReceive_account_id(String receive_account_id) {
        this.receive_account_id = receive_account_id;
    }

    public String getReceive_account() {
        return receive_account;
    }

    public void setReceive_account(String receive_account) {
        this.receive_account = receive_account;
    }

    private String currency_name;
    private String receive_account_id;
    private String receive_account;

    public String getContract_bill_no() {
        return contract_bill_no;
    }

    public void setContract_bill_no(String contract_bill_no) {
        this.contract_bill_no = contract_bill_no;
    }

    private String contract_bill_no;
    private String leave_type;

    public String getFeeapply_fee_type() {
        return feeapply_fee_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setFeeapply_fee_type(String feeapply_fee_type) {
        this.feeapply_fee_type = feeapply_fee_type;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getAfr_fee_type() {
        return afr_fee_type;
    }

    public void setAfr_fee_type(String afr_fee_type) {
        this.afr_fee_type = afr_fee_type;
    }

    /**
     * feeapply_id, leave_id, check_user_id and groupid are int columns while afr_id and
     * contract_id are long, so a caller holding a long id must narrow it to int before calling
     * these setters.
     */
    private int feeapply_id;

    private boolean group_can_view;
    private int groupid;

    /**
     * Permission flags read one by one through isIf_can_* getters; the class never combines them,
     * so each is read on its own and an unset flag is simply false.
     */
    private boolean if_can_audit;
    private boolean if_can_auditor_edit;
    private boolean if_can_back;
    private boolean if_can_delete;
    private boolean if_can_edit;
    private boolean if_can_praise;
    private boolean if_can_restart;
    private boolean if_can_to_afr;
    private boolean if_can_to_task;
    private boolean if_can_transfer;
    private boolean if_can_unaudit;
    private boolean if_can_urge;
    /**
     * Its getter is is_complete_data() while the setter is setIs_complete_data(), so tools pairing
     * accessors by bean naming will not treat them as one property; the same holds for is_whole,
     * is_erp and is_need_audit.
     */
    private boolean is_complete_data;

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    /**
     * Despite the is_ prefix this column is an int, not a boolean, so callers compare it against
     * numbers; it reads 0 until set.
     */
    private int is_media;
    private boolean is_whole;
    private double lastreply;
    private double leave_days;
    private int leave_id;

    /**
     * Each link flag sits beside its own post id; setting link_afr to true does not fill
     * link_afr_postid, and clearing the flag leaves the old id in place.
     */
    private boolean link_afr;
    private long link_afr_postid;
    private boolean link_feeapply;
    private long link_feeapply_postid;
    private boolean link_task;
    private long link_task_postid;
    private int linked_task;

    private String note;
    /**
     * Realm list of picture records, separate from the files list declared near the top; on an
     * unmanaged record it stays null until setPictures is called.
     */
    private RealmList<PostPicture> pictures;
    private int praises;
    private String relation_data;
    /**
     * The explicit 0 equals Java's default for int, so removing the initializer would not change a
     * new record's value.
     */
    private int relation_type = 0;
    private String source;
    private double start_date;
    private double amount;
    private int apptype;
    private int state;

    /**
     * Owning user link; set independently of audit_user, which setAudit_user writes instead of
     * this field.
     */
    private MyUser user;

    public String getMyBillString() {
        return myBillString;
    }

    public void setMyBillString(String myBillString) {
        this.myBillString = myBillString;
    }

    /**
     * Plain text column with a normal getter and setter; the class neither builds nor reads its
     * contents.
     */
    private String myBillString;
    public RealmList<MyExpenseDetail> getEntry() {
        return entry;
    }

    public void setEntry(RealmList<MyExpenseDetail> entry) {
        this.entry = entry;
    }

    /**
     * Realm list of detail rows; like the other lists it is live on a stored record and null on a
     * fresh one until setEntry runs.
     */
    private RealmList<MyExpenseDetail> entry;
    private String wf_name;
    private long wf_template_id;
    /**
     * Stored as a double like the other timestamps, so a record created without this value reports
     * 0.0 and sorts before any set time.
     */
    private double created_at;
    private String at_users;
    private double amount_former;

    public double getAmount_former() {
        return amount_former;
    }

    public void setAmount_former(double amount_former) {
        this.amount_former = amount_former;
    }

    private long audit_agree_type;
    private boolean is_erp;

    /**
     * Named after the field itself instead of isIs_erp; callers must use exactly is_erp() to read
     * the flag set through setIs_erp.
     */
    public boolean is_erp() {
        return is_erp;
    }

    public void setIs_erp(boolean is_erp) {
        this.is_erp = is_erp;
    }

    public long getAudit_agree_type() {
        return audit_agree_type;
    }

    public void setAudit_agree_type(long audit_agree_type) {
        this.audit_agree_type = audit_agree_type;
    }

    private String saler_fullname;

    public String getSaler_fullname() {
        return saler_fullname;
    }

    public void setSaler_fullname(String saler_fullname) {
        this.saler_fullname = saler_fullname;
    }

    public long getSaler_id() {
        return saler_id;
    }

    public void setSaler_id(long saler_id) {
        this.saler_id = saler_id;
    }

    private long saler_id;
    private long business_id;
    private String business_name;
    private double expect_backsection_amount;
    /**
     * Full linked objects kept beside the flat business_id and business_name columns; setting the
     * object does not update the id or name, nor the reverse.
     */
    private MyBusiness business;
    private MyCustomer customer;

    public MyBusiness getBusiness() {
        return business;
    }

    public void setBusiness(MyBusiness business) {
        this.business = business;
    }

    public MyCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(MyCustomer customer) {
        this.customer = customer;
    }

    public MyProject getProject() {
        return project;
    }

    public void setProject(MyProject project) {
        this.project = project;
    }

    public long getPay_org_id() {
        return pay_org_id;
    }

    public void setPay_org_id(long pay_org_id) {
        this.pay_org_id = pay_org_id;
    }

    public String getPay_org_name() {
        return pay_org_name;
    }

    public void setPay_org_name(String pay_org_name) {
        this.pay_org_name = pay_org_name;
    }

    /**
     * Link to a project record, reachable only through getProject and setProject, which appear
     * earlier in the class than this declaration.
     */
    private MyProject project;
    private String pay_org_name;

    private String bill_number;

    public long getExpect_backsection_id() {
        return expect_backsection_id;
    }

    public void setExpect_backsection_id(long expect_backsection_id) {
        this.expect_backsection_id = expect_backsection_id;
    }

    public double getExpect_backsection_amount() {
        return expect_backsection_amount;
    }

    public void setExpect_backsection_amount(double expect_backsection_amount) {
        this.expect_backsection_amount = expect_backsection_amount;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }
    private long expect_backsection_id;



    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    private String field_data_text;

    public String getField_data_text() {
        return field_data_text;
    }

    public void setField_data_text(String field_data_text) {
        this.field_data_text = field_data_text;
    }

    public long getContract_id() {
        return contract_id;
    }

    public void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getAt_users() {
        return at_users;
    }

    public void setAt_users(String at_users) {
        this.at_users = at_users;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    public long getWf_template_id() {
        return wf_template_id;
    }

    public void setWf_template_id(long wf_template_id) {
        this.wf_template_id = wf_template_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MyUser getAudit_user() {
        return audit_user;
    }

    /**
     * The parameter is named user but is stored into audit_user, not the user field, so this call
     * leaves getUser() unchanged.
     */
    public void setAudit_user(MyUser user) {
        this.audit_user = user;
    }

    public double getBack_date() {
        return back_date;
    }

    public void setBack_date(double back_date) {
        this.back_date = back_date;
    }

    public int getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(int check_user_id) {
        this.check_user_id = check_user_id;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public int getNo_right() {
        return no_right;
    }

    public void setNo_right(int no_right) {
        this.no_right = no_right;
    }

    /**
     * The explicit 0 matches the int default, so a fresh record reports no_right as 0 whether or
     * not this initializer stays.
     */
    private int no_right = 0;

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    public double getFeeapply_amount() {
        return feeapply_amount;
    }

    public void setFeeapply_amount(double feeapply_amount) {
        this.feeapply_amount = feeapply_amount;
    }

    public String getFeeapply_dept() {
        return feeapply_dept;
    }

    public void setFeeapply_dept(String feeapply_dept) {
        this.feeapply_dept = feeapply_dept;
    }

    public int getFeeapply_id() {
        return feeapply_id;
    }

    public void setFeeapply_id(int feeapply_id) {
        this.feeapply_id = feeapply_id;
    }

    /**
     * Returns the list object itself, not a copy; on a stored record changes made through it need
     * a write transaction and are visible to every holder of the same record.
     */
    public RealmList<MyFlowAudit> getAudit_entrys() {
        return audit_entrys;
    }

    /**
     * Replaces the whole list reference; on a stored record Realm takes the new contents in place
     * of the old ones inside the write transaction.
     */
    public void setAudit_entrys(RealmList<MyFlowAudit> audit_entrys) {
        this.audit_entrys = audit_entrys;
    }

    public RealmList<MyFlowAudit> getAudits() {
        return audits;
    }

    public void setAudits(RealmList<MyFlowAudit> audits) {
        this.audits = audits;
    }

    public RealmList<MyCustomFlowField> getFields() {
        return fields;
    }

    public void setFields(RealmList<MyCustomFlowField> fields) {
        this.fields = fields;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public long getB_id() {
        return b_id;
    }

    public void setB_id(long b_id) {
        this.b_id = b_id;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public boolean isIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    public void setIf_can_auditor_edit(boolean if_can_auditor_edit) {
        this.if_can_auditor_edit = if_can_auditor_edit;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean if_can_back) {
        this.if_can_back = if_can_back;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isIf_can_to_afr() {
        return if_can_to_afr;
    }

    public void setIf_can_to_afr(boolean if_can_to_afr) {
        this.if_can_to_afr = if_can_to_afr;
    }

    public boolean isIf_can_to_task() {
        return if_can_to_task;
    }

    public void setIf_can_to_task(boolean if_can_to_task) {
        this.if_can_to_task = if_can_to_task;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    public boolean isIf_can_unaudit() {
        return if_can_unaudit;
    }

    public void setIf_can_unaudit(boolean if_can_unaudit) {
        this.if_can_unaudit = if_can_unaudit;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public double getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(double leave_days) {
        this.leave_days = leave_days;
    }

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int leave_id) {
        this.leave_id = leave_id;
    }

    public boolean isLink_afr() {
        return link_afr;
    }

    public void setLink_afr(boolean link_afr) {
        this.link_afr = link_afr;
    }

    public long getLink_afr_postid() {
        return link_afr_postid;
    }

    public void setLink_afr_postid(long link_afr_postid) {
        this.link_afr_postid = link_afr_postid;
    }

    public boolean isLink_feeapply() {
        return link_feeapply;
    }

    public void setLink_feeapply(boolean link_feeapply) {
        this.link_feeapply = link_feeapply;
    }

    public long getLink_feeapply_postid() {
        return link_feeapply_postid;
    }

    public void setLink_feeapply_postid(long link_feeapply_postid) {
        this.link_feeapply_postid = link_feeapply_postid;
    }

    public boolean isLink_task() {
        return link_task;
    }

    public void setLink_task(boolean link_task) {
        this.link_task = link_task;
    }

    public long getLink_task_postid() {
        return link_task_postid;
    }

    public void setLink_task_postid(long link_task_postid) {
        this.link_task_postid = link_task_postid;
    }

    public int getLinked_task() {
        return linked_task;
    }

    public void setLinked_task(int linked_task) {
        this.linked_task = linked_task;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }


    public String getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(String relation_data) {
        this.relation_data = relation_data;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double start_date) {
        this.start_date = start_date;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public String getAfr_amount() {
        return afr_amount;
    }

    public void setAfr_amount(String afr_amount) {
        this.afr_amount = afr_amount;
    }

    public long getAfr_id() {
        return afr_id;
    }

    public void setAfr_id(long afr_id) {
        this.afr_id = afr_id;
    }
    public void setSource_bill_no (String source_bill_no){
        this.source_bill_no = source_bill_no;
    }

    public String getSource_bill_no(){
        return source_bill_no;
    }

    public void  setSource_bill_data (String source_bill_data){
        this.source_bill_data = source_bill_data;
    }

    public String getSource_bill_data(){
        return source_bill_data;
    }

    public String getAudit_date() {
        return audit_date;
    }

    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    /**
     * Primitive boolean, so a record never given this value reports false; the getter name
     * is_need_audit pairs with setter setIs_need_audit.
     */
    public boolean is_need_audit() {
        return is_need_audit;
    }

    public void setIs_need_audit(boolean is_need_audit) {
        this.is_need_audit = is_need_audit;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    /**
     * audit_date is kept as text, unlike start_date, end_date and created_at, which are doubles,
     * so comparing it with those needs a conversion the class does not supply.
     */
    private String audit_date;
    private boolean is_need_audit;
    private String audit_state;

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public String getLaunch_scope() {
        return launch_scope;
    }

    public void setLaunch_scope(String launch_scope) {
        this.launch_scope = launch_scope;
    }

}
