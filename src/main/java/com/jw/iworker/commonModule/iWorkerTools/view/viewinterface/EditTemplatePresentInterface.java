package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;

/**
 * Presenter calls for the edit screen: load a bill template with its details, then save the edited
 * bill or submit it.
 */
public interface EditTemplatePresentInterface {

    /**
     * 获取单据模板以及详情
     * @param title 模板标题
     * @param billId 模块单据ID
     * @param type 模块单据类型
     */
    void getEditTemplateData(final String title, final long billId, long type);

    /**
     *
     * 保存单据
     * @param type 单据类别
     */
    void saveEditBillToNet(Object netToools, ToolsBusinessFlowNodeLayout statusLayout, ToolsBullAuditLayout recordRoot, long flowId, long type);


    /**
     *
     * 提交单据
     * @param type 单据类别
     */
    void sendEditBillToNet(Object netToools, ToolsBusinessFlowNodeLayout statusLayout, ToolsBullAuditLayout recordRoot, long flowId, long type);
}
