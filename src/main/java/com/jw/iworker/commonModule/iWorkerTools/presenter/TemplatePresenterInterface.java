/*
 * Declares the template presenter contract: getTemplateData by object key and id, by parameter map
 * or by root view key, plus sendBillToNet, saveBillToNet (with an operate string) and
 * getBillListData, which take flow-node and audit layouts or a parameter map.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;

import java.util.Map;

public interface TemplatePresenterInterface {
    void getTemplateData(String object_key,int object_id);
    void getTemplateData(Map<String, Object> params);
    void sendBillToNet(Object object,ToolsBusinessFlowNodeLayout workflowNode,ToolsBullAuditLayout bullAuiLayout);
    void saveBillToNet(Object object,ToolsBusinessFlowNodeLayout workflowNode,ToolsBullAuditLayout bullAuiLayout,String operate);
    void getBillListData(Map<String, Object> params);

    void getTemplateData(String rootViewKey);
}
