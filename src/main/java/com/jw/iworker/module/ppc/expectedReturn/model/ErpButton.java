/*
 * Holds three button lists for a bill (bill state, push-down and workflow) and maps each button's
 * string key to an integer action id. The value -3 marks a key with no mapping, and such buttons
 * are dropped. getAllButton merges the bill ids with the workflow ids. It puts 52 first when the
 * workflow list holds "to_returned_money" and inserts the push id 10035 at index 2. The static
 * helpers work in place: run setActionIds before filterNothingButton, because the filter only
 * looks at stored action ids.
 */
package com.jw.iworker.module.ppc.expectedReturn.model;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ErpButton {
    private List<PushButton> bill; //单据状态下的按钮
    private List<PushButton> push; //下推单里的按钮
    private List<PushButton> workflow;//工作流里的按钮

    public List<PushButton> getBill() {
        return bill;
    }

    public void setBill(List<PushButton> bill) {
        this.bill = bill;
    }

    public List<PushButton> getPush() {
        return push;
    }

    public void setPush(List<PushButton> push) {
        this.push = push;
    }

    public List<PushButton> getWorkflow() {
        return workflow;
    }

    public void setWorkflow(List<PushButton> workflow) {
        this.workflow = workflow;
    }

    /**
     * 对按钮进行actionId设置
     * @param buttons
     */
    public static List<PushButton> setActionIds(List<PushButton> buttons) {
        if (CollectionUtils.isEmpty(buttons)) {
            return buttons;
        }
        int countSize = buttons.size();
        PushButton pushButton = null;
        for (int i=0;i<countSize;i++) {
            pushButton = buttons.get(i);
            int actionId = getErpActionId(pushButton);
            if (actionId == -3) {
                actionId = getWorkFlowActionId(pushButton);
            }
            pushButton.setActionId(actionId);
        }
        return buttons;
    }

    /**
     * 过滤掉不需要的按钮
     * @param buttons
     * @return
     */
    public static List<PushButton> filterNothingButton(List<PushButton> buttons) {
        if (CollectionUtils.isEmpty(buttons)) {
            return buttons;
        }

        PushButton pushButton = null;

        for (int i=buttons.size()-1;i>=0;i--) {
            pushButton = buttons.get(i);
            if (pushButton.getActionId() == -3) {
                buttons.remove(pushButton);
            }
        }
        return buttons;
    }


    /**
     * 传入只是单据的按钮集合
     *
     * @param pushButton
     * @return
     */
    public static int getErpActionId(PushButton pushButton) {
        if (pushButton == null) {
            return -3;
        }
        switch (pushButton.getKey()) {
            case "erp_revoke":
                return 42;//撤销
            case "erp_edit":
                return 43;//修改
            case "erp_delete":
                return 44;//删除
            case "erp_submit":
                return 45;//提交
            case "erp_confirm":
                return 46;//确认
            case "erp_callback":
                return 47;//退回
            case "erp_agree":
                return 48;//审核
            case "erp_unaudit":
                return 49;
            case "erp_close":
                return 50;//关闭
            case "erp_open":
                return 51;//打开
            case "submit_pay":
                return 54;
            case "erp_cancellation":
                return 53;//取消
            case "erp_copy":
                return 59;//复制
            //MES
            case "mes_start":
                return 60;//生产领料
            case "mes_report":
                return 61;//生产报工
            case "mes_report_sum":
                return 62;//完工入库
            case "mes_report_num":
                return 63;//委外收货
            case "mes_check":
                return 64;//计量检验
            case "direct_chromatography_print": //点击此按钮后，会直接连接色母打印机，进行打印，且不再弹出打印弹框
                return 65;//打印标签
            case "chromatography_print": //点击此按钮后，会弹出打印弹框，且可以连接色母打印机打印
                return 66;//打印标签
            default:
                break;
        }
        return -3;

    }

    /**
     * Needs bill to be non-null. Unmapped keys are skipped, so the result can be shorter than
     * bill.
     */
    public List<Integer> getBillButton() {
        List<Integer> actionIds = new ArrayList<>();
        for (int i = 0; i < bill.size(); i++) {
            int actionId = getErpActionId(bill.get(i));
            if (actionId != -3) {
                //过滤掉错误的按钮
                actionIds.add(actionId);
            }
        }
        return actionIds;
    }

    /**
     * Yields at most one id, 10035, however many push buttons exist. Needs push to be non-null.
     */
    public List<Integer> getPushAssociatedButton() {
        List<Integer> actionIds = new ArrayList<>();
        if (push.size() > 0) {
            actionIds.add(10035);
        }
        return actionIds;
    }

    /**
     * 针对下推单据
     * @param objectKey
     * @return
     */
    public int getPushActionId(String objectKey) {
        if (ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key().equals(objectKey)) {
            return 10036;//关联工作流新建按钮的id
        } else if (ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(objectKey)) {
            return 10041;
        }
        return -2;
    }

    /**
     * workflow_button
     * 传入只是工作流的按钮集合
     * @param pushButton
     * @return
     */
    public static int getWorkFlowActionId(PushButton pushButton) {
        if (pushButton == null) {
            return -3;
        }
        switch (pushButton.getKey()) {
            case "edit":
                return 0;//流程修改
            case "delete":
                return 1;//删除
            case "restart":
                return 3;//重新提交
            case "audit":
                return 13;//去审核
            case "unaudit":
                return 14;//撤销审核
            case "back"://会签（协审）撤回
                return 17;//撤回
            case "transfer":
                return 11;
            case "urge":
                return 2;//催办
            case "to_task":
                return 16;//发任务
            case "agree":
                return 23;
            case "reply":
                return 12;//回复
            default:
                break;
        }
        return -3;
    }

    public ArrayList<Integer> getWorkFlowButton() {
        ArrayList<Integer> actionIds = new ArrayList<>();
        for (int i = 0; i < workflow.size(); i++) {
            int actionId = getWorkFlowActionId(workflow.get(i));
            if (actionId != -3) {
                //过滤掉错误的按钮
                actionIds.add(actionId);
            }
        }
        return actionIds;
    }

    /**
     * 自带隐藏键,单据中的快速回款按钮
     *
     * @return
     */
    public boolean hasReturnMonet() {
        return hasButton("to_returned_money");
    }

    /**
     * 工作流按钮中是否包含指定key的按钮
     *
     * @return
     */
    public boolean hasButton(String keyword) {
        String key = "";
        for (int i = 0; i < workflow.size(); i++) {
            key = workflow.get(i).getKey();
            if (keyword.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: bill ids [43,44], workflow ids [13] and a return-money key give [52,43,44,13]. A
     * non-empty push list then gives [52,43,10035,44,13].
     */
    public List<Integer> getAllButton() {
        List<Integer> billButton = getBillButton();
        ArrayList<Integer> workFlowButton = getWorkFlowButton();
        //合并列表
        List<Integer> actionIds = new ArrayList<>();
        actionIds.addAll(billButton);
        actionIds.addAll(workFlowButton);
        if (hasReturnMonet()) {//添加快速回款按钮到第一位置
            actionIds.add(0, 52);
        }
        //关联下推单据按钮插入到第三个位置
        List<Integer> pushAssociatedButton = getPushAssociatedButton();
        // With fewer than two ids, index 2 would be out of range, so the push id is appended
        // instead.
        if (actionIds.size() >= 2) {
            actionIds.addAll(2, pushAssociatedButton);
        } else {
            actionIds.addAll(pushAssociatedButton);
        }

        return actionIds;
    }


}
