/*
 * Marker view type that adds no methods to IView.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.module.base.baseInterface.IView;

public interface ToolsStatementInterface extends IView {
}
