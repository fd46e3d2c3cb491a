/*
 * Integer codes for the record kinds that ActionParse switches on and compares against; the parse
 * methods take one of these as their type argument.
 */
package com.jw.iworker.module.publicModule.statusAction;

public class StatusType {

    /**
     * 状态/任务/费用/项目/客户/公告/请假/投票/调研
     *
     **/

    public static final int STATUS = 1;

    public static final int TASK = 2;

    public static final int EXPENSE = 3;

    public static final int CUSTOMER = 4;

    public static final int PROJECT = 5;

    public static final int ANNOUCEMENT = 6;

    public static final int LEAVE = 7;

    public static final int VOTE = 8;

    public static final int SURVEY = 9;

    public static final int WORKPLAN = 10;

    public static final int STORE = 11;

    public static final int RETURN_MONEY = 12;//回款
    public static final int BUSSINESS = 13;//商机
    public static final int EXPENSE_APPLY = 14;//费用申请
    public static final int TASK_FLOW = 15;//任务流程
    public static final int ORDER = 16;//订单
    public static final int SUPPLIER = 17;//供应商
    public static final int EXPECTED_RETURN_MONEY = 18;//预计回款
    /**
     * Shares the value 17 with SUPPLIER, so code that compares types cannot tell the two apart.
     */
    public static final int SALE_GOODS = 17;//商品

    //打卡类型
    public static final int ATTEND_TYPE = 1000;


    /**
     * Shares the value 11 with STORE, so checkWhetherHasFlow treats store records as a flow type.
     */
    public static final int CUSTOM_FLOW =11;
}
