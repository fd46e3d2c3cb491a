/*
 * View contract for creating a template bill, with callbacks for laying out the template,
 * appointee and audit lists, push data, and template load success or failure.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;

import java.util.List;

public interface ToolsNewTemplateInterface extends TemplateViewInterface{


    void initTemplateLayout(TemplateBean templateBean);

    void initAppointData(List<ToolsBusinessFlowAppointModel> appointModels);

    void getTemplateSuccessfully();

    void initAuditData(List<CustomAuditModel> result);

    void initPushData();

    void getTemplateFail();
}
