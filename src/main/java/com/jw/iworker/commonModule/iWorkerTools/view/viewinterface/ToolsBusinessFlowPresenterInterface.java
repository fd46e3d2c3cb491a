/*
 * Presenter contract for the business-flow screen. It loads a flow's detail template by flow id
 * and bill type, or a plain detail template by title, into a ToolsDetailDataVolumeView. It also
 * builds a steps layout from a list of flow nodes.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;

import java.util.List;

public interface ToolsBusinessFlowPresenterInterface {

    void getBusinessFlowDetailTemplate(final long flowId, final String billType, final ToolsDetailDataVolumeView view);

    void initBusinessFlowView(final List<ToolsBusinessFlowNodeModel> tabsData, final ToolsStepsLinearLayout toolsStepsLinearLayout);

    void getDetailTemplate(final String title, final ToolsDetailDataVolumeView view);
}
