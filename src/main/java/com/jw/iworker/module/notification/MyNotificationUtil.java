/*
 * Holds the link_module values that notification rows act on, and decides from one of them whether
 * a row shows its navigation arrow.
 */
package com.jw.iworker.module.notification;

import com.jw.iworker.util.StringUtils;

public class MyNotificationUtil {
    public static final String MODIFY_ALERT_TO_ATTEND = "new_attend";
    public static final String MODIFY_ALERT_TO_DAY_WORKPLAN = "new_workplan_day";
    public static final String MODIFY_ALERT_TO_WEEK_WORKPLAN = "new_workplan_week";
    public static final String MODIFY_ALERT_TO_MONTH_WORKPLAN = "new_workplan_month";
    public static final String MODIFY_PASSWORD = "modify_password";
    public static final String MODIFY_POST = "post";

    /**
     * Does an exact, case-sensitive match against the six constants. "new_attend" gives true,
     * while "New_Attend" or "task" gives false. A blank value returns false before any equals
     * call.
     */
    public static boolean isVisbleAdapterArrows(String linkModule){
        if (StringUtils.isBlank(linkModule)) return false;
        if (linkModule.equals(MyNotificationUtil.MODIFY_ALERT_TO_ATTEND) ||
                linkModule.equals(MyNotificationUtil.MODIFY_ALERT_TO_DAY_WORKPLAN) ||
                linkModule.equals(MyNotificationUtil.MODIFY_ALERT_TO_MONTH_WORKPLAN)||
                linkModule.equals(MyNotificationUtil.MODIFY_ALERT_TO_WEEK_WORKPLAN)||
                linkModule.equals(MyNotificationUtil.MODIFY_PASSWORD) ||
                linkModule.equals(MyNotificationUtil.MODIFY_POST)
                ){
            return true;
        }
        return false;
    }
}
