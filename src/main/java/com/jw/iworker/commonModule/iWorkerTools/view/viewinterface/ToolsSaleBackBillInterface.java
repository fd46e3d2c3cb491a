/*
 * ToolsAllTemplateInterface plus one extra no-argument view hook.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

public interface ToolsSaleBackBillInterface extends ToolsAllTemplateInterface{
    void initOldPayViewItemHandle();
}
