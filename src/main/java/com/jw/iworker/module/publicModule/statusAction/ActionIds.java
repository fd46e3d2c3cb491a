/*
 * Defines integer ids for status actions and four lookup tables keyed by them. Three tables map an
 * id to an image resource id, and one maps it to a display label. Callers look a value up by id:
 * SparseIntArray.get gives 0 and SparseArray.get gives null for an id that is not in a table. Each
 * table is an anonymous subclass whose instance initializer fills it once, when ActionIds is
 * initialized. The tables do not all hold the same ids, so a lookup can succeed in one table and
 * miss in another.
 */
package com.jw.iworker.module.publicModule.statusAction;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;

public class ActionIds {

    /**
     * Negative, so it can never clash with an action id of zero or above; it is in none of the
     * four tables, so every lookup for it returns 0 or null.
     */
    public static final int NOTHING = -3; //无权限 或者 无动作

    /**
     * Listed in all three image tables under the relation image, but not in ACTION_NAMES, so its
     * label lookup returns null.
     */
    public static final int TOOLS = -2; //相关

    /**
     * Zero is an ordinary key here; the 0 that SparseIntArray.get returns for a missing key is a
     * value, not this id.
     */
    public static final int EDIT = 0;//编辑

    /**
     * Ids are looked up by value, not position, so this out-of-sequence 30 is harmless; ERP_COPY
     * (59) is a separate id with its own label.
     */
    public static final int COPY = 30; //拷贝

    public static final int DELETE = 1;//废弃

    public static final int URGE = 2;//催办

    public static final int RESTART = 3;//重启

    public static final int STOP = 4;//停止

    public static final int FINISH = 5;//完成

    public static final int CLAIM = 6;//认领

    public static final int ACCEPT = 7;//接受

    /**
     * Has an image of its own, unlike BACK, ERP_CALLBACK and CALL_BACK, which all share the
     * repulse image.
     */
    public static final int REJECT = 8;//拒绝(退回)

    public static final int PAUSE = 9;//暂停

    public static final int RESUME = 10;//恢复

    public static final int TRANSFER = 11;//转办

    /**
     * Uses the same images as TRANSFER in every image table, but has its own label string.
     */
    public static final int AUDIT_TRANSFER = 36;//审核转办

    public static final int REPLY = 12;//批复(回复)

    public static final int AUDIT = 13;//审核

    public static final int UN_AUDIT = 14;//反审

    public static final int EVALUATE = 15;//评价

    /**
     * Uses action_evaluate_normal in the first two image tables instead of EVALUATE's image; in
     * MORE_ACTION_DRAWABLES both use the same image.
     */
    public static final int TOOLS_EVALUATE = 58;//相关的评价

    public static final int TO_TASK = 16;//转任务

    public static final int BACK = 17;//驳回

    public static final int TO_AFR = 18;//转费用报销

    public static final int PRAISE = 19;//赞

    public static final int CANCEL_PRAISE = 20;//取消赞

    public static final int ATTEND = 21;//考勤

    public static final int FLOW = 22;//流程

    public static final int AGREE = 23;//同意

    /**
     * This id and CANCEL_ATTEND have images in all three image tables but no label, so
     * ACTION_NAMES returns null for them.
     */
    public static final int ADD_ATTEND = 24;//追加审批人

    public static final int CANCEL_ATTEND = 25;//取消追加审批人

    public static final int CLOSE = 26;//完成(关闭)

    /**
     * Has camera images but is missing from ACTION_NAMES, while DETAIL_PHOTO, which shares its
     * images, has a label.
     */
    public static final int PHOTO = 27;//拍照签到(日程)

    public static final int DETAIL_ATTEND = 28;//查看考勤(日程)

    public static final int DETAIL_PHOTO = 29;//查看照片考勤(日程)

    public static final int TASK_CONFIRM = 31;//任务确认

    public static final int CALL_BACK = 32;//沟通

    public static final int SUBMIT = 33;//提交

    public static final int REVOKE = 34;//撤销提交

    public static final int SUB_TASK = 35;//提交下一步

    public static final int PRINT = 37;//打印

    public static final int IF_CAN_SIGN = 38;//还能签到

    /**
     * Ids from 10034 upward form a separate range, and 10037 and 10039 are unused. Every id in
     * this range maps to the relation image in the first two tables and to the associated image in
     * MORE_ACTION_DRAWABLES.
     */
    public static final int RELATION_WORKFLOW = 10034;//相关工作流(仓库人工出入库-领料)

    public static final int ASSOCIATED = 10035;//关联(ERP下推单据)

    public static final int ASSOCIATEDWORKFLOW = 10036;//关联工作流

    public static final int ASSOCIATED_EXPECTED_RETURNED_MONEY = 10038;//关联已回款(tbm)

    public static final int BILL_CONTRACT = 10040;//合同

    public static final int BASE_CRM_BUSINESS = 10041;//商机

    public static final int BILL_RETURN_SALE = 10042;//退货单

    //以下ERP 操作
    public static final int ERP_EDIT = 43;// 编辑  有匹配不同的
    public static final int ERP_DELETE = 44; // 删除
    public static final int ERP_SUBMIT = 45; // 提交
    /**
     * Shares its images with TASK_CONFIRM rather than with FINISH.
     */
    public static final int ERP_CONFIRM = 46;//  确认
    public static final int ERP_CALLBACK = 47;//  驳回
    public static final int ERP_AGREE = 48;//  审核
    public static final int ERP_UNAUDIT = 49;//  反审核
    public static final int ERP_CLOSE = 50;//  关闭
    /**
     * Reuses RESTART's images in every image table.
     */
    public static final int ERP_OPEN = 51;//打开
    /**
     * Numbered 42, below ERP_EDIT, even though it is declared after the other ERP ids.
     */
    public static final int ERP_REVOKE = 42;//撤销
    public static final int TO_RETURNED_MONEY = 52;//转回款
    public static final int INVALID = 53;//作废
    public static final int PAY = 54;//支付
    public static final int CONVERT = 55;//转换
    public static final int IN_STOCK = 56;//转入库
    public static final int PICKING = 57;//转出库
    /**
     * This id and ERP_PRINT_MODEL appear only in NEW_ACTION_DRAWABLES and ACTION_NAMES, so the
     * other two image tables return 0 for them.
     */
    public static final int ERP_PRINT = 65;//erp 打印
    public static final int ERP_PRINT_MODEL = 66;//erp 打印 模版
    /**
     * Like ERP_PRINT, it has an entry only in NEW_ACTION_DRAWABLES and ACTION_NAMES.
     */
    public static final int ERP_COPY = 59;//复制

    /**
     * Ids 60 to 64 fill the gap between ERP_COPY and ERP_PRINT. They have labels and, in
     * NEW_ACTION_DRAWABLES only, the copy image, so ACTION_DRAWABLES and MORE_ACTION_DRAWABLES
     * return 0 for all five.
     */
    public static final int MES_BILL_START = 60;//开始(mes 报工单)
    public static final int MES_BILL_REPORT = 61;//报工(mes 报工单)
    public static final int MES_BILL_REPORT_SUM = 62;//汇报-汇总(mes 报工单)
    public static final int MES_BILL_REPORT_NUM = 63;//汇报-数量(mes 报工单)
    public static final int MES_CHECK = 64;//点检(mes 报工单)

    /**
     * put overwrites an existing key, so two constants with the same value would silently replace
     * one entry here and in every other table. Keeping the ids unique keeps all four tables
     * consistent.
     */
    public static final SparseIntArray ACTION_DRAWABLES = new SparseIntArray() {
        {
            put(EDIT, R.mipmap.new_action_edit);
            put(ERP_EDIT, R.mipmap.new_action_edit);
            put(DELETE, R.mipmap.new_action_delete);
            put(ERP_DELETE, R.mipmap.new_action_delete);
            put(URGE, R.mipmap.new_action_urge);
            put(RESTART, R.mipmap.new_action_restart);
            put(ERP_OPEN, R.mipmap.new_action_restart);
            put(STOP, R.mipmap.new_action_stop);
            // FINISH gets the confirm image here but the agree image in NEW_ACTION_DRAWABLES;
            // these are the only values on which the two tables differ.
            put(FINISH, R.mipmap.new_action_confirm);
            put(CLAIM, R.mipmap.new_action_claim);
            put(ACCEPT, R.mipmap.new_action_accept);
            put(REJECT, R.mipmap.new_action_reject);
            put(PAUSE, R.mipmap.new_action_pause);
            put(RESUME, R.mipmap.new_action_continue);
            put(TRANSFER, R.mipmap.new_action_transfer);
            put(AUDIT_TRANSFER, R.mipmap.new_action_transfer);
            put(REPLY, R.mipmap.new_action_reply);
            put(AUDIT, R.mipmap.new_action_audit);
            put(UN_AUDIT, R.mipmap.new_action_antiaudit);
            put(ERP_UNAUDIT, R.mipmap.new_action_antiaudit);
            put(EVALUATE, R.mipmap.new_action_evaluate);
            put(TOOLS_EVALUATE, R.mipmap.action_evaluate_normal);
            put(TO_TASK, R.mipmap.new_action_totask);
            put(TO_RETURNED_MONEY, R.mipmap.new_action_return_money);
            put(BACK, R.mipmap.new_action_repulse);
            put(ERP_CALLBACK, R.mipmap.new_action_repulse);
            put(TO_AFR, R.mipmap.new_action_toreimbursement);
            put(PRAISE, R.mipmap.action_praise);
            put(CANCEL_PRAISE, R.mipmap.action_un_praise);
            put(ATTEND, R.mipmap.new_action_attendance);
            put(FLOW, R.mipmap.new_action_flow);
            put(AGREE, R.mipmap.new_action_agree);
            put(ERP_AGREE, R.mipmap.new_action_agree);
            put(ADD_ATTEND, R.mipmap.action_look_no);
            put(CANCEL_ATTEND, R.mipmap.action_look_yes);
            // CLOSE and ERP_CLOSE show the same image as STOP.
            put(CLOSE, R.mipmap.new_action_stop);
            put(ERP_CLOSE, R.mipmap.new_action_stop);
            put(PHOTO, R.mipmap.new_action_camera);
            put(DETAIL_ATTEND, R.mipmap.new_action_attendance);
            put(IF_CAN_SIGN, R.mipmap.new_action_attendance);
            put(DETAIL_PHOTO, R.mipmap.new_action_camera);
            put(COPY, R.mipmap.new_action_copy);
            put(TASK_CONFIRM, R.mipmap.new_action_confirm);
            put(ERP_CONFIRM, R.mipmap.new_action_confirm);
            put(CALL_BACK, R.mipmap.new_action_repulse);
            put(SUBMIT, R.mipmap.new_action_agree);
            put(ERP_SUBMIT, R.mipmap.new_action_agree);
            put(REVOKE, R.mipmap.new_action_revoke);
            put(PRINT, R.mipmap.new_action_printing);
            put(ERP_REVOKE, R.mipmap.new_action_revoke);
            // All ids of the associated kind, plus TOOLS, share one relation image, so the image
            // alone does not tell them apart.
            put(ASSOCIATED, R.mipmap.new_action_relation);
            put(ASSOCIATEDWORKFLOW, R.mipmap.new_action_relation);
            put(ASSOCIATED_EXPECTED_RETURNED_MONEY, R.mipmap.new_action_relation);
            put(BILL_CONTRACT, R.mipmap.new_action_relation);
            put(BASE_CRM_BUSINESS, R.mipmap.new_action_relation);
            put(BILL_RETURN_SALE, R.mipmap.new_action_relation);
            put(RELATION_WORKFLOW, R.mipmap.new_action_relation);
            put(TOOLS, R.mipmap.new_action_relation);
            put(INVALID, R.mipmap.new_action_invalid);
            put(PAY, R.mipmap.new_action_pay);
            put(CONVERT, R.mipmap.new_action_convert);
            put(IN_STOCK, R.mipmap.new_action_convert);
            put(PICKING, R.mipmap.new_action_picking);
            put(SUB_TASK, R.mipmap.new_action_subtask);
        }
    };
    /**
     * Holds every key of ACTION_DRAWABLES plus eight more: ERP_COPY, the five MES ids and the two
     * ERP print ids. Its values match ACTION_DRAWABLES except for FINISH.
     */
    public static final SparseIntArray NEW_ACTION_DRAWABLES = new SparseIntArray() {
        {
            put(EDIT, R.mipmap.new_action_edit);
            put(ERP_EDIT, R.mipmap.new_action_edit);
            put(DELETE, R.mipmap.new_action_delete);
            put(ERP_DELETE, R.mipmap.new_action_delete);
            put(URGE, R.mipmap.new_action_urge);
            put(RESTART, R.mipmap.new_action_restart);
            put(ERP_OPEN, R.mipmap.new_action_restart);
            put(STOP, R.mipmap.new_action_stop);
            // Differs from ACTION_DRAWABLES, which maps FINISH to the confirm image.
            put(FINISH, R.mipmap.new_action_agree);
            put(CLAIM, R.mipmap.new_action_claim);
            put(ACCEPT, R.mipmap.new_action_accept);
            put(REJECT, R.mipmap.new_action_reject);
            put(PAUSE, R.mipmap.new_action_pause);
            put(RESUME, R.mipmap.new_action_continue);
            put(TRANSFER, R.mipmap.new_action_transfer);
            put(AUDIT_TRANSFER, R.mipmap.new_action_transfer);
            put(REPLY, R.mipmap.new_action_reply);
            put(AUDIT, R.mipmap.new_action_audit);
            put(UN_AUDIT, R.mipmap.new_action_antiaudit);
            put(ERP_UNAUDIT, R.mipmap.new_action_antiaudit);
            put(EVALUATE, R.mipmap.new_action_evaluate);
            put(TOOLS_EVALUATE, R.mipmap.action_evaluate_normal);
            put(TO_TASK, R.mipmap.new_action_totask);
            put(TO_RETURNED_MONEY, R.mipmap.new_action_return_money);
            put(BACK, R.mipmap.new_action_repulse);
            put(ERP_CALLBACK, R.mipmap.new_action_repulse);
            put(TO_AFR, R.mipmap.new_action_toreimbursement);
            put(PRAISE, R.mipmap.action_praise);
            put(CANCEL_PRAISE, R.mipmap.action_un_praise);
            put(ATTEND, R.mipmap.new_action_attendance);
            put(FLOW, R.mipmap.new_action_flow);
            put(AGREE, R.mipmap.new_action_agree);
            put(ERP_AGREE, R.mipmap.new_action_agree);
            put(ADD_ATTEND, R.mipmap.action_look_no);
            put(CANCEL_ATTEND, R.mipmap.action_look_yes);
            put(CLOSE, R.mipmap.new_action_stop);
            put(ERP_CLOSE, R.mipmap.new_action_stop);
            put(PHOTO, R.mipmap.new_action_camera);
            put(DETAIL_ATTEND, R.mipmap.new_action_attendance);
            put(IF_CAN_SIGN, R.mipmap.new_action_attendance);
            put(DETAIL_PHOTO, R.mipmap.new_action_camera);
            put(COPY, R.mipmap.new_action_copy);
            put(TASK_CONFIRM, R.mipmap.new_action_confirm);
            put(ERP_CONFIRM, R.mipmap.new_action_confirm);
            put(CALL_BACK, R.mipmap.new_action_repulse);
            put(SUBMIT, R.mipmap.new_action_agree);
            put(ERP_SUBMIT, R.mipmap.new_action_agree);
            put(REVOKE, R.mipmap.new_action_revoke);
            put(PRINT, R.mipmap.new_action_printing);
            put(ERP_REVOKE, R.mipmap.new_action_revoke);
            put(ASSOCIATED, R.mipmap.new_action_relation);
            put(ASSOCIATEDWORKFLOW, R.mipmap.new_action_relation);
            put(ASSOCIATED_EXPECTED_RETURNED_MONEY, R.mipmap.new_action_relation);
            put(BILL_CONTRACT, R.mipmap.new_action_relation);
            put(BASE_CRM_BUSINESS, R.mipmap.new_action_relation);
            put(BILL_RETURN_SALE, R.mipmap.new_action_relation);
            put(RELATION_WORKFLOW, R.mipmap.new_action_relation);
            put(TOOLS, R.mipmap.new_action_relation);
            put(INVALID, R.mipmap.new_action_invalid);
            put(PAY, R.mipmap.new_action_pay);
            put(CONVERT, R.mipmap.new_action_convert);
            put(IN_STOCK, R.mipmap.new_action_convert);
            put(PICKING, R.mipmap.new_action_picking);
            put(SUB_TASK, R.mipmap.new_action_subtask);
            put(ERP_COPY, R.mipmap.new_action_copy);
            // All five MES ids reuse the copy image, so only their labels tell them apart.
            put(MES_BILL_START, R.mipmap.new_action_copy);
            put(MES_BILL_REPORT, R.mipmap.new_action_copy);
            put(MES_BILL_REPORT_SUM, R.mipmap.new_action_copy);
            put(MES_BILL_REPORT_NUM, R.mipmap.new_action_copy);
            put(MES_CHECK, R.mipmap.new_action_copy);
            // Both print ids share PRINT's image.
            put(ERP_PRINT, R.mipmap.new_action_printing);
            put(ERP_PRINT_MODEL, R.mipmap.new_action_printing);
        }
    };

    /**
     * Has the same key set as ACTION_DRAWABLES, so it lacks the ERP_COPY, MES and ERP print
     * entries. Its values mix R.drawable and R.mipmap ids; both are plain int resource ids, so one
     * table holds them.
     */
    public static final SparseIntArray MORE_ACTION_DRAWABLES = new SparseIntArray() {
        {
            put(EDIT, R.drawable.action_more_edit);
            put(ERP_EDIT, R.drawable.action_more_edit);
            put(DELETE, R.drawable.action_more_delete);
            put(ERP_DELETE, R.drawable.action_more_delete);
            put(URGE, R.drawable.action_more_urge);
            put(RESTART, R.drawable.action_more_restart);
            put(ERP_OPEN, R.drawable.action_more_restart);
            put(STOP, R.drawable.action_more_stop);
            put(FINISH, R.drawable.action_more_finish);
            put(CLAIM, R.drawable.action_more_claim);
            put(ACCEPT, R.drawable.action_more_accept);
            put(REJECT, R.drawable.action_more_reject);
            put(PAUSE, R.drawable.action_more_pause);
            put(RESUME, R.drawable.action_more_start);
            put(TRANSFER, R.drawable.action_more_trasfer);
            put(AUDIT_TRANSFER, R.drawable.action_more_trasfer);
            put(REPLY, R.drawable.action_more_reply);
            put(AUDIT, R.drawable.action_more_audit);
            put(UN_AUDIT, R.drawable.action_more_un_audit);
            put(ERP_UNAUDIT, R.drawable.action_more_un_audit);
            put(EVALUATE, R.drawable.action_more_evaluate);
            put(TOOLS_EVALUATE, R.drawable.action_more_evaluate);
            put(TO_TASK, R.drawable.action_more_to_task);
            // Reuses TO_TASK's image here, although the other two image tables give it an image of
            // its own.
            put(TO_RETURNED_MONEY, R.drawable.action_more_to_task);
            put(BACK, R.drawable.action_more_back);
            put(ERP_CALLBACK, R.drawable.action_more_back);
            put(TO_AFR, R.drawable.action_more_to_far);
            // PRAISE, CANCEL_PRAISE, ADD_ATTEND and CANCEL_ATTEND take mipmap resources, while the
            // other entries in this table take drawables.
            put(PRAISE, R.mipmap.action_more_praise);
            put(CANCEL_PRAISE, R.mipmap.action_more_un_praise);
            put(ATTEND, R.drawable.action_more_attend);
            put(FLOW, R.drawable.action_more_flow);
            put(AGREE, R.drawable.action_more_agree);
            put(ERP_AGREE, R.drawable.action_more_agree);
            put(ADD_ATTEND, R.mipmap.action_more_look_no);
            put(CANCEL_ATTEND, R.mipmap.action_more_look_yes);
            put(CLOSE, R.drawable.action_more_close);
            put(ERP_CLOSE, R.drawable.action_more_close);
            put(PHOTO, R.drawable.action_more_photo);
            put(DETAIL_ATTEND, R.drawable.action_more_attend);
            put(IF_CAN_SIGN, R.drawable.action_more_attend);
            put(DETAIL_PHOTO, R.drawable.action_more_photo);
            put(COPY, R.drawable.action_more_copy);
            put(TASK_CONFIRM, R.drawable.action_more_task_confirm);
            put(ERP_CONFIRM, R.drawable.action_more_task_confirm);
            put(CALL_BACK, R.drawable.action_more_call_back);
            put(SUBMIT, R.drawable.action_more_commit);
            put(ERP_SUBMIT, R.drawable.action_more_commit);
            put(REVOKE, R.drawable.action_more_revoke);
            put(PRINT, R.drawable.action_more_print);
            put(ERP_REVOKE, R.drawable.action_more_revoke);
            put(ASSOCIATED, R.drawable.action_more_associated);
            put(ASSOCIATEDWORKFLOW, R.drawable.action_more_associated);
            put(ASSOCIATED_EXPECTED_RETURNED_MONEY, R.drawable.action_more_associated);
            put(BILL_CONTRACT, R.drawable.action_more_associated);
            put(BASE_CRM_BUSINESS, R.drawable.action_more_associated);
            put(BILL_RETURN_SALE, R.drawable.action_more_associated);
            put(RELATION_WORKFLOW, R.drawable.action_more_associated);
            put(TOOLS, R.drawable.action_more_associated);
            // INVALID borrows REJECT's image and PAY borrows FINISH's image in this table only.
            put(INVALID, R.drawable.action_more_reject);
            put(PAY, R.drawable.action_more_finish);
            put(CONVERT, R.drawable.action_more_convert);
            put(IN_STOCK, R.drawable.action_more_convert);
            put(PICKING, R.drawable.action_more_picking);
            put(SUB_TASK, R.drawable.action_more_sub_task);
        }
    };

    /**
     * Labels are looked up once, while ActionIds is being initialized, and are then kept as
     * strings. There are no entries for NOTHING, TOOLS, ADD_ATTEND, CANCEL_ATTEND and PHOTO, so
     * get returns null for them.
     */
    public final static SparseArray<String> ACTION_NAMES = new SparseArray<String>() {
        {
            put(EDIT, getString(R.string.button_name_edit));
            put(ERP_EDIT, getString(R.string.button_name_erp_edit));
            put(DELETE, getString(R.string.button_name_delete));
            put(ERP_DELETE, getString(R.string.button_name_erp_delete));
            put(URGE, getString(R.string.button_name_urge));
            put(RESTART, getString(R.string.button_name_restart));
            put(ERP_OPEN, getString(R.string.button_name_erp_open));
            put(STOP, getString(R.string.button_name_stop));
            put(FINISH, getString(R.string.button_name_finish));
            put(CLAIM, getString(R.string.button_name_claim));
            put(ACCEPT, getString(R.string.button_name_accept));
            put(REJECT, getString(R.string.button_name_reject));
            put(PAUSE, getString(R.string.button_name_pause));
            put(RESUME, getString(R.string.button_name_resume));
            put(TRANSFER, getString(R.string.button_name_transfer));
            put(AUDIT_TRANSFER, getString(R.string.button_name_audit_transfer));
            put(REPLY, getString(R.string.button_name_reply));
            put(AUDIT, getString(R.string.button_name_audit));
            put(UN_AUDIT, getString(R.string.button_name_un_audit));
            put(ERP_UNAUDIT, getString(R.string.button_name_erp_unaudit));
            put(EVALUATE, getString(R.string.button_name_evaluate));
            put(TOOLS_EVALUATE, getString(R.string.button_name_tools_evaluate));
            put(TO_TASK, getString(R.string.button_name_to_task));
            put(BACK, getString(R.string.button_name_back));
            put(ERP_CALLBACK, getString(R.string.button_name_erp_callback));
            put(TO_AFR, getString(R.string.button_name_to_afr));
            put(PRAISE, getString(R.string.button_name_praise));
            put(CANCEL_PRAISE, getString(R.string.button_name_cancel_praise));
            put(ATTEND, getString(R.string.button_name_attend));
            put(FLOW, getString(R.string.button_name_flow));
            put(AGREE, getString(R.string.button_name_agree));
            put(ERP_AGREE, getString(R.string.button_name_erp_agree));
            put(CLOSE, getString(R.string.button_name_close));
            put(ERP_CLOSE, getString(R.string.button_name_erp_close));
            put(DETAIL_ATTEND, getString(R.string.button_name_detail_attend));
            put(IF_CAN_SIGN, getString(R.string.button_name_if_can_sign));
            put(DETAIL_PHOTO, getString(R.string.button_name_detail_photo));
            put(COPY, getString(R.string.button_name_copy));
            put(TASK_CONFIRM, getString(R.string.button_name_task_confirm));
            put(ERP_CONFIRM, getString(R.string.button_name_erp_confirm));
            put(CALL_BACK, getString(R.string.button_name_call_back));
            put(SUBMIT, getString(R.string.button_name_submit));
            put(ERP_SUBMIT, getString(R.string.button_name_erp_submit));
            put(REVOKE, getString(R.string.button_name_revoke));
            put(PRINT, getString(R.string.button_name_print));
            put(ERP_REVOKE, getString(R.string.button_name_erp_revoke));
            put(ASSOCIATED, getString(R.string.button_name_associated));
            put(ASSOCIATEDWORKFLOW, getString(R.string.button_name_associated_workflow));
            put(ASSOCIATED_EXPECTED_RETURNED_MONEY, getString(R.string.button_name_associated_expected_returned_money));
            put(BILL_CONTRACT, getString(R.string.button_name_bill_contract));
            put(BASE_CRM_BUSINESS, getString(R.string.button_name_base_crm_business));
            put(BILL_RETURN_SALE, getString(R.string.button_name_bill_return_sale));
            put(RELATION_WORKFLOW, getString(R.string.button_name_relation_workflow));
            put(TO_RETURNED_MONEY, getString(R.string.button_name_to_returned_money));
            put(INVALID, getString(R.string.button_name_invalid));
            put(PAY, getString(R.string.button_name_pay));
            put(CONVERT, getString(R.string.button_name_convert));
            put(IN_STOCK, getString(R.string.button_name_in_stock));
            put(PICKING, getString(R.string.button_name_picking));
            put(SUB_TASK, getString(R.string.button_name_sub_task));
            put(ERP_COPY, getString(R.string.button_name_erp_copy));
            put(MES_BILL_START, getString(R.string.button_name_mes_bill_start));
            put(MES_BILL_REPORT, getString(R.string.button_name_mes_bill_report));
            put(MES_BILL_REPORT_SUM, getString(R.string.button_name_mes_bill_report_sum));
            put(MES_BILL_REPORT_NUM, getString(R.string.button_name_mes_bill_report_num));
            put(MES_CHECK, getString(R.string.button_name_mes_check));
            // The two print ids take their text from print_text and print_model_text rather than
            // from the button_name_ strings used elsewhere.
            put(ERP_PRINT, getString(R.string.print_text));
            put(ERP_PRINT_MODEL, getString(R.string.print_model_text));
        }

        // SparseArray has no getString, so the unqualified calls in the initializer above resolve
        // to this helper, which forwards to StringUtils.
        private String getString(int id) {
            return StringUtils.getString(id);
        }
    };
}
