/*
 * Prepares the member recharge detail header by adding a derived recharge_amount to the data, then
 * passes it to the generic template detail header. For example, bill_amount 100 and
 * donation_amount 20.5 give 120.5 kept to two decimal places.
 */
package com.jw.iworker.module.member.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;

public class ToolsMemberRechargeDetailActivity extends ToolsAllTemplateDetailActivity {
    @Override
    public void initDetailHeaderView(TemplateBean bean, JSONObject dataJson) {
        // With null data, the base header is not built at all.
        if(dataJson == null){
            return;
        }
        // Both keys must be present, or recharge_amount is never added.
        if(dataJson.containsKey("bill_amount") && dataJson.containsKey("donation_amount")){
            try {
                dataJson.put("recharge_amount", ErpNumberHelper.getKeepDecimalNumStr(dataJson.getDoubleValue("bill_amount") + dataJson.getDoubleValue("donation_amount"), 2));
            } catch (Exception e){
                // A failure is only logged, and the header is still built without recharge_amount.
                e.printStackTrace();
            }

        }
        super.initDetailHeaderView(bean, dataJson);
    }
}
