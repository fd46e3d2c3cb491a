/*
 * Defines the link-module strings that system notifications carry, and a check for whether a given
 * link module is one of them.
 */
package com.jw.iworker.module.notification.common;

import com.jw.iworker.util.StringUtils;

public class Common {
    public static final String MODIFY_ALERT_TO_ATTEND = "new_attend"; //打卡提醒
    public static final String MODIFY_ALERT_TO_DAY_WORKPLAN = "new_workplan_day"; //留一天工作计划
    public static final String MODIFY_ALERT_TO_WEEK_WORKPLAN = "new_workplan_week"; //留一周工作计划
    public static final String MODIFY_ALERT_TO_MONTH_WORKPLAN = "new_workplan_month"; //留一个月工作计划
    public static final String MODIFY_PASSWORD = "modify_password"; //修改密码
    public static final String MODIFY_POST = "post";


    /**
     * True only for a non-blank value that equals one of the six constants exactly, case included;
     * null or blank gives false, so "new_attend" passes while "New_attend" does not.
     */
    public static boolean isVisbleAdapterArrows(String link_module){
        if (!StringUtils.isBlank(link_module)&&(link_module.equals(MODIFY_ALERT_TO_ATTEND)
                ||link_module.equals(MODIFY_ALERT_TO_DAY_WORKPLAN)
                ||link_module.equals(MODIFY_ALERT_TO_MONTH_WORKPLAN)
        ||link_module.equals(MODIFY_ALERT_TO_WEEK_WORKPLAN)
        ||link_module.equals(MODIFY_PASSWORD)
        ||link_module.equals(MODIFY_POST))){
            return true;
        }else{
            return false;
        }
    }
}
