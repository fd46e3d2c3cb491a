/*
 * Numeric ids for the actions a flow detail screen can offer, plus tables that turn an id into an
 * icon or a label. The ids run from 0 to 18 with no gaps, so each one can be used directly as an
 * index into the arrays of IOtherAction. The arrays are read by position, so adding or reordering
 * an id means updating every table at the same index.
 */
package com.jw.iworker.module.flow;

import com.jw.iworker.R;

public class FlowActionBtnIds {


    // 流程回复
    public static final int ACTION_REPLAY = 0;
    // 流程图
    public static final int ACTION_FLOW = 1;
    // 编辑
    public static final int ACTION_EDIT = 2;
    // 删除
    public static final int ACTION_DELETE = 3;
    // 重启
    public static final int ACTION_RESTART = 4;
    // 转任务
    public static final int ACTION_TO_TASK = 5;
    // 催办
    public static final int ACTION_URGE = 6;
    // 转发
    public static final int ACTION_TRANSFER = 7;
    // 打回
    public static final int ACTION_BACK = 8;
    // 审核
    public static final int ACTION_AUDIT = 9;
    // 审核人编辑
    public static final int ACTION_AUDITOR_EDIT = 10;
    // 签到
    public static final int ACTION_ATTENT = 11;
    // 完成
    public static final int ACTION_FINISH = 12;
    // 评分
    public static final int ACTION_SCORE = 13;
    // 反审核
    public static final int ACTION_ANTI_TRIAL = 14;
    // 同意
    public static final int ACTION_AGREE = 15;
    // 转费用
    public static final int ACTION_TO_AFR = 16;
    // 点赞
    public static final int ACTION_PRAISE_NO = 17;
    // 您已点赞
    public static final int ACTION_PRAISE_YES = 18;


    /**
     * Holds only tables. Fields in an interface are implicitly public, static and final, so every
     * caller shares them.
     */
    public interface IOtherAction {

        /**
         * One icon per action, at the position equal to the action's id. There are 19 entries,
         * from index 0 for ACTION_REPLAY to index 18 for ACTION_PRAISE_YES, so ACTION_URGE (6)
         * maps to the urgency icon.
         */
        int[] mipmapIds = {
                R.mipmap.icon_jw_comment_nor,
                R.mipmap.icon_js_status_flow_nor,
                R.mipmap.icon_jw_flow_edit_nor,
                R.mipmap.icon_jw_status_delete_nor,
                R.mipmap.icon_jw_task_restart_nor,
                R.mipmap.icon_js_to_task_nor,
                R.mipmap.icon_jw_urgency_nor,
                R.mipmap.icon_jw_translate_nor,
                R.mipmap.icon_jw_rebut_nor,
                R.mipmap.icon_jw_trial_nor,
                R.mipmap.icon_jw_flow_edit_nor,
                R.mipmap.icon_jw_attend_nor,
                R.mipmap.icon_jw_task_complete_nor,
                R.mipmap.icon_jw_workplan_score_nor,
                R.mipmap.icon_jw_anti_trial_nor,
                R.mipmap.icon_jw_agree_nor,
                R.mipmap.icon_js_to_expense_nor,
                R.mipmap.iworker_praise_no,
                R.mipmap.iworker_praise_ok,
        };

        /**
         * A second icon set in the same id order. It has 17 entries, so it covers ids 0 to 16
         * only, and the praise ids 17 and 18 have no entry here.
         */
        int[] WRITE_DRAWABLE = new int[]{
                R.mipmap.icon_flow_select_nor,
                R.mipmap.icon_flow_select_nor,
                R.mipmap.iworker_flow_edit_select_nor,
                R.mipmap.iworker_status_delete_select_nor,
                R.mipmap.iworker_task_restart_select_nor,
                R.mipmap.iworker_to_expense_select_nor,
                R.mipmap.iworker_urgency_select_nor,
                R.mipmap.iworker_accommodation_sale_select_nor,
                R.mipmap.iworker_rebut_select_nor,
                R.mipmap.iworker_trial_select_nor,
                R.mipmap.iworker_flow_edit_select_nor,
                R.mipmap.icon_jw_to_attend_logo_nor,
                R.mipmap.iworker_complete_select_nor,
                R.mipmap.iworker_workplan_select_nor,
                R.mipmap.iworker_anti_trial_select_nor,
                R.mipmap.iworker_complete_select_nor,
                R.mipmap.iworker_to_expense_select_nor,
        };
        /**
         * Labels in step with WRITE_DRAWABLE, also 17 entries for ids 0 to 16. Ids 2 and 10 both
         * read as the edit label.
         */
        String[] WRITE_TYPE = new String[]{
                "回复",
                "流程图",
                "编辑",
                "删除",
                "重启",
                "流程转任务",
                "催办",
                "转发",
                "打回",
                "审核",
                "编辑",
                "签到",
                "完成",
                "评分",
                "反审核",
                "同意",
                "报销"
        };


    }

}
