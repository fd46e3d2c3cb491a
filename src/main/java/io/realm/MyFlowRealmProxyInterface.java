/*
 * Declares the accessor contract for a flow record stored with Realm, the widest of these
 * interfaces. Each persisted field has a realmGet$ and a realmSet$ method of the same type. Plain
 * values are primitives or Strings. Related records are reached through single links to MyUser,
 * MyProject, MyBusiness and MyCustomer, and through RealmLists of MyCustomFlowField, MyFlowAudit,
 * MyExpenseDetail, PostPicture and PostFile. For a managed object, every setter writes to the
 * database inside a write transaction.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

/**
 * Getter and setter types must stay identical for each field. Changing one signature without the
 * other breaks every implementor.
 */
public interface MyFlowRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * id, b_id and data_id are independent longs. Setting one never updates the others.
     */
    public long realmGet$b_id();
    public void realmSet$b_id(long value);
    public long realmGet$data_id();
    public void realmSet$data_id(long value);
    /**
     * amount is a double, while afr_amount below is a String. Moving a value between them needs
     * formatting or parsing; for example, the String "12.50" parses to the double 12.5.
     */
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public String realmGet$source();
    public void realmSet$source(String value);
    /**
     * The fields named with date here are doubles, except audit_date further down, which is a
     * String. These values do not share one type.
     */
    public double realmGet$start_date();
    public void realmSet$start_date(double value);
    public double realmGet$end_date();
    public void realmSet$end_date(double value);
    public double realmGet$expect_backsection_date();
    public void realmSet$expect_backsection_date(double value);
    public String realmGet$wf_name();
    public void realmSet$wf_name(String value);
    /**
     * wf_template_id is a long and wf_template_key further down is a String. They are two distinct
     * fields that are set separately.
     */
    public long realmGet$wf_template_id();
    public void realmSet$wf_template_id(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$comments();
    public void realmSet$comments(int value);
    public double realmGet$created_at();
    public void realmSet$created_at(double value);
    public int realmGet$is_media();
    public void realmSet$is_media(int value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public int realmGet$groupid();
    public void realmSet$groupid(int value);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean value);
    public long realmGet$expect_backsection_id();
    public void realmSet$expect_backsection_id(long value);
    public double realmGet$expect_backsection_amount();
    public void realmSet$expect_backsection_amount(double value);
    public double realmGet$back_date();
    public void realmSet$back_date(double value);
    /**
     * leave_id is an int, while leave_days is a double and can hold fractions such as 0.5.
     */
    public int realmGet$leave_id();
    public void realmSet$leave_id(int value);
    public String realmGet$leave_type();
    public void realmSet$leave_type(String value);
    public double realmGet$leave_days();
    public void realmSet$leave_days(double value);
    /**
     * relation_data, source_bill_data, relation_workflow and field_data_text are each a single
     * String. Any structure inside them is invisible to this contract.
     */
    public String realmGet$relation_data();
    public void realmSet$relation_data(String value);
    public RealmList<MyCustomFlowField> realmGet$fields();
    public void realmSet$fields(RealmList<MyCustomFlowField> value);
    /**
     * audit_user and the later user are two separate MyUser links. Assigning one does not change
     * the other.
     */
    public MyUser realmGet$audit_user();
    public void realmSet$audit_user(MyUser value);
    public String realmGet$audit_date();
    public void realmSet$audit_date(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int value);
    public String realmGet$source_bill_data();
    public void realmSet$source_bill_data(String value);
    /**
     * audits and audit_entrys further down are two independent lists of MyFlowAudit. An audit
     * added to one list does not appear in the other.
     */
    public RealmList<MyFlowAudit> realmGet$audits();
    public void realmSet$audits(RealmList<MyFlowAudit> value);
    public String realmGet$feeapply_fee_type();
    public void realmSet$feeapply_fee_type(String value);
    public double realmGet$feeapply_amount();
    public void realmSet$feeapply_amount(double value);
    public String realmGet$feeapply_dept();
    public void realmSet$feeapply_dept(String value);
    /**
     * feeapply_id is an int, while afr_id below is a long. Values cannot be exchanged between them
     * without a cast.
     */
    public int realmGet$feeapply_id();
    public void realmSet$feeapply_id(int value);
    public boolean realmGet$if_can_transfer();
    public void realmSet$if_can_transfer(boolean value);
    /**
     * project, business and customer are single links that may be null. business_id and
     * business_name further down are plain values stored next to the business link.
     */
    public MyProject realmGet$project();
    public void realmSet$project(MyProject value);
    public MyBusiness realmGet$business();
    public void realmSet$business(MyBusiness value);
    public MyCustomer realmGet$customer();
    public void realmSet$customer(MyCustomer value);
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> value);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> value);
    /**
     * Each boolean link_ flag sits beside a long post id: link_feeapply_postid, link_afr_postid
     * and link_task_postid. They are set by separate calls, so callers keep each pair consistent
     * themselves.
     */
    public boolean realmGet$link_feeapply();
    public void realmSet$link_feeapply(boolean value);
    public long realmGet$link_feeapply_postid();
    public void realmSet$link_feeapply_postid(long value);
    public boolean realmGet$link_afr();
    public void realmSet$link_afr(boolean value);
    public long realmGet$link_afr_postid();
    public void realmSet$link_afr_postid(long value);
    public long realmGet$afr_id();
    public void realmSet$afr_id(long value);
    public String realmGet$afr_amount();
    public void realmSet$afr_amount(String value);
    public String realmGet$afr_fee_type();
    public void realmSet$afr_fee_type(String value);
    public boolean realmGet$if_can_to_afr();
    public void realmSet$if_can_to_afr(boolean value);
    public String realmGet$relation_workflow();
    public void realmSet$relation_workflow(String value);
    public boolean realmGet$is_complete_data();
    public void realmSet$is_complete_data(boolean value);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double value);
    public double realmGet$amount_former();
    public void realmSet$amount_former(double value);
    /**
     * entry is a RealmList of MyExpenseDetail rows, whose amounts are Strings even though this
     * record's amount is a double.
     */
    public RealmList<MyExpenseDetail> realmGet$entry();
    public void realmSet$entry(RealmList<MyExpenseDetail> value);
    public boolean realmGet$if_can_to_task();
    public void realmSet$if_can_to_task(boolean value);
    public long realmGet$link_task_postid();
    public void realmSet$link_task_postid(long value);
    /**
     * link_task is a boolean, while linked_task below is an int.
     */
    public boolean realmGet$link_task();
    public void realmSet$link_task(boolean value);
    public int realmGet$linked_task();
    public void realmSet$linked_task(int value);
    public String realmGet$wf_template_key();
    public void realmSet$wf_template_key(String value);
    public String realmGet$launch_scope();
    public void realmSet$launch_scope(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean value);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean value);
    public boolean realmGet$if_can_praise();
    public void realmSet$if_can_praise(boolean value);
    public boolean realmGet$if_can_auditor_edit();
    public void realmSet$if_can_auditor_edit(boolean value);
    public boolean realmGet$if_can_unaudit();
    public void realmSet$if_can_unaudit(boolean value);
    public boolean realmGet$if_can_audit();
    public void realmSet$if_can_audit(boolean value);
    public boolean realmGet$if_can_restart();
    public void realmSet$if_can_restart(boolean value);
    public MyUser realmGet$user();
    public void realmSet$user(MyUser value);
    public boolean realmGet$if_can_urge();
    public void realmSet$if_can_urge(boolean value);
    /**
     * audit_agree_type is a long, although the other type fields here are Strings or ints.
     */
    public long realmGet$audit_agree_type();
    public void realmSet$audit_agree_type(long value);
    public boolean realmGet$if_can_back();
    public void realmSet$if_can_back(boolean value);
    public boolean realmGet$is_erp();
    public void realmSet$is_erp(boolean value);
    /**
     * can_use_amount is a double here, while MyExpenseDetail declares the same name as a String.
     */
    public double realmGet$can_use_amount();
    public void realmSet$can_use_amount(double value);
    public String realmGet$pay_org_type();
    public void realmSet$pay_org_type(String value);
    /**
     * pay_org_id is a long, while receive_account_id below is a String.
     */
    public long realmGet$pay_org_id();
    public void realmSet$pay_org_id(long value);
    public String realmGet$pay_org_name();
    public void realmSet$pay_org_name(String value);
    public String realmGet$pay();
    public void realmSet$pay(String value);
    public String realmGet$receive_account();
    public void realmSet$receive_account(String value);
    public String realmGet$receive_account_id();
    public void realmSet$receive_account_id(String value);
    public String realmGet$currency_name();
    public void realmSet$currency_name(String value);
    public String realmGet$currency_key();
    public void realmSet$currency_key(String value);
    public String realmGet$time_unit();
    public void realmSet$time_unit(String value);
    /**
     * praises is an int, and at_users holds its value as one String rather than a list of MyUser.
     */
    public int realmGet$praises();
    public void realmSet$praises(int value);
    public String realmGet$at_users();
    public void realmSet$at_users(String value);
    public String realmGet$myBillString();
    public void realmSet$myBillString(String value);
    public String realmGet$audit_state();
    public void realmSet$audit_state(String value);
    public String realmGet$bill_status_name();
    public void realmSet$bill_status_name(String value);
    /**
     * check_user_id is an int, while saler_id below is a long. User references are therefore not
     * one numeric type.
     */
    public int realmGet$check_user_id();
    public void realmSet$check_user_id(int value);
    public boolean realmGet$if_can_sign();
    public void realmSet$if_can_sign(boolean value);
    public String realmGet$erp_id();
    public void realmSet$erp_id(String value);
    /**
     * bill_number, bill_no, bill_status, source_bill_no and contract_bill_no are separate Strings.
     * Nothing here derives one from another.
     */
    public String realmGet$bill_number();
    public void realmSet$bill_number(String value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    public String realmGet$bill_status();
    public void realmSet$bill_status(String value);
    public String realmGet$source_bill_no();
    public void realmSet$source_bill_no(String value);
    public boolean realmGet$is_whole();
    public void realmSet$is_whole(boolean value);
    public String realmGet$field_data_text();
    public void realmSet$field_data_text(String value);
    public boolean realmGet$is_need_audit();
    public void realmSet$is_need_audit(boolean value);
    public int realmGet$current_level();
    public void realmSet$current_level(int value);
    public int realmGet$apptype();
    public void realmSet$apptype(int value);
    public String realmGet$object_key();
    public void realmSet$object_key(String value);
    public String realmGet$saler_fullname();
    public void realmSet$saler_fullname(String value);
    public long realmGet$saler_id();
    public void realmSet$saler_id(long value);
    public long realmGet$contract_id();
    public void realmSet$contract_id(long value);
    public String realmGet$contract_bill_no();
    public void realmSet$contract_bill_no(String value);
    public String realmGet$business_name();
    public void realmSet$business_name(String value);
    public long realmGet$business_id();
    public void realmSet$business_id(long value);
    public RealmList<MyFlowAudit> realmGet$audit_entrys();
    public void realmSet$audit_entrys(RealmList<MyFlowAudit> value);
    /**
     * no_right is an int rather than a boolean, so it must be written with int values.
     */
    public int realmGet$no_right();
    public void realmSet$no_right(int value);
}
