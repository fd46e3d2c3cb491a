/*
 * Empty interface; implementing it requires no methods.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

public interface ToolsStatementPFace {
}
