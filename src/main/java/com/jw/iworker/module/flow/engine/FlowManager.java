/*
 * Decides which action buttons a flow detail screen shows. It turns the permission flags on a
 * FlowDetailsInfo, the flow type and local feature permissions into an ActionBean, then lets
 * ActionManager map that bean to button ids.
 */
package com.jw.iworker.module.flow.engine;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.FlowType;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.action.ActionBean;
import com.jw.iworker.util.action.ActionManager;

public class FlowManager {

    /**
     * Returns null for null details. type is the caller's flow kind, while the flow chart rule
     * below reads the detail's own app type instead.
     */
    public static int[] getActionBtns(FlowDetailsInfo flowDetailsInfo, int type, BaseActivity pBaseActivity) {
        if (flowDetailsInfo == null) return null;
        ActionBean lActionBean = new ActionBean();
        // Announcements always get exactly one praise button, either praise or no-praise, chosen
        // from if_can_praise. Other types get neither.
        if (type == FlowType.ANNOUCEMENT) {
            if (!flowDetailsInfo.isIf_can_praise()) {
                lActionBean.setIf_can_no_praise(true);
            } else {
                lActionBean.setIf_can_praise(true);
            }
        }
        if (flowDetailsInfo.isIf_can_back()) {
            lActionBean.setIf_can_back(true);
            // For return-money flows, a granted back right becomes an unaudit button instead of a
            // back button.
            if (type == FlowType.RETURN_MONEY) {
                lActionBean.setIf_can_back(false);
                lActionBean.setIf_can_unaudit(true);
            }
        }
        if (flowDetailsInfo.isIf_can_urge()) {
            lActionBean.setIf_can_urge(true);
        }

        if (flowDetailsInfo.getApptype() != FlowType.RETURN_MONEY && flowDetailsInfo.getApptype() != FlowType.ANNOUCEMENT) {
            lActionBean.setIf_can_flow(true);
        }

        if (flowDetailsInfo.isIf_can_edit() || flowDetailsInfo.isIf_can_auditor_edit()) {
            lActionBean.setIf_can_edit(true);
        }
        if (flowDetailsInfo.isIf_can_delete()) {
            lActionBean.setIf_can_delete(true);

        }
        if (flowDetailsInfo.isIf_can_unaudit()) {
            lActionBean.setIf_can_unaudit(true);
        }
        if (flowDetailsInfo.isIf_can_audit()) {
            lActionBean.setIf_can_audit(true);
        }
        if (flowDetailsInfo.isIf_can_transfer()) {
            lActionBean.setIf_can_transfer(true);
        }
        // To-task and to-afr each need both the detail's flag and the local permission check; if
        // either is false, the button stays hidden.
        if (flowDetailsInfo.isIf_can_to_task() && (PermissionUtils.isTaskVisible(pBaseActivity))) {
            lActionBean.setIf_can_to_task(true);
        }

        if (flowDetailsInfo.isIf_can_to_afr() && PermissionUtils.isAfrVisible(pBaseActivity)) {
            lActionBean.setIf_can_to_afr(true);
        }

        return ActionManager.getActionBtns(lActionBean);
    }
}
