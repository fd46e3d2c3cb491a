/*
 * Integer codes for kinds of flow, matched against a flow's type or app type when action buttons
 * are chosen.
 */
package com.jw.iworker.module.flow;

public class FlowType {
    // 费用报销
    public static final int EXPENSE = 3;
    // 通知公告
    public static final int ANNOUCEMENT = 6;
    // 请假 ,出勤申请
    public static final int LEAVE = 7;
    public static final int CUSTOM_FLOW = 11;
    public static final int RETURN_MONEY = 12;
    public static final int EXPENSE_APPLY = 14; //出差申请
}
