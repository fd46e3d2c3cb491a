/*
 * Click callback that hands back the business-flow node model of the tapped item.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;

public interface ToolsNodeViewInterface {

    void onItemtClick(ToolsBusinessFlowNodeModel model);
}
