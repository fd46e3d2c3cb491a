/*
 * Turns an ActionBean's flags into an ordered array of integer button codes and adds the
 * more-button code 0 to every non-null result.
 */
package com.jw.iworker.util.action;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：任务流和工作圈操作按钮管理类
 */
public class ActionManager   {

    /**
     * Returns null for a null bean; otherwise the array is never empty, since code 0 is always
     * added.
     */
    public static int[] getActionBtns(ActionBean actionBean){
        int[] res = null;
        if(actionBean == null){
            return res;
        }else{
            List<Integer> actionList = new ArrayList<>();
            //赞和取消赞只取其一，放在第一个
            if(actionBean.isIf_can_praise())
                actionList.add(17);//赞

            else if(actionBean.isIf_can_no_praise())
                actionList.add(18);//取消赞

            if(actionBean.isIf_can_audit())
                actionList.add(9);//审核

            if(actionBean.isIf_can_back())
                actionList.add(8);//退回

            if(actionBean.isIf_can_unaudit())
                actionList.add(14);//反审核

            if(actionBean.isIf_can_to_task())
                actionList.add(5);//转任务

            if(actionBean.isIf_can_to_afr())
                actionList.add(16);//转售后

            if(actionBean.isIf_can_flow())
                actionList.add(1);//审批

            if(actionBean.isIf_can_edit() ||  actionBean.isIf_can_auditor_edit())
                actionList.add(2);//编辑

            if(actionBean.isIf_can_restart())
                actionList.add(4);//重启

            if(actionBean.isIf_can_delete())
                actionList.add(3);//删除

            if(actionBean.isIf_can_transfer())
                actionList.add(7);//转交

            if(actionBean.isIf_can_urge())
                actionList.add(6);//催办

            if(actionBean.isIf_can_score())
                actionList.add(13);//工作评分

            //更多按钮：超过3个时插在第三位，否则放在最后
            if(actionList.size() > 3){
                actionList.add(2, 0);
            } else {
                actionList.add(0);
            }

            res = setActionBtn(actionList);
        }
        return res;
    }

    /**
     * Unboxes the list into a primitive array in the same order; a null list gives null.
     */
    private static int[] setActionBtn(List<Integer> actionBtn){
        int[] res = null;
        if(actionBtn == null){
            return res;
        }else{
            res = new int[actionBtn.size()];
            for(int i=0;i<res.length;i++){
                res[i] = actionBtn.get(i);
            }
        }
        return res;
    }


}
