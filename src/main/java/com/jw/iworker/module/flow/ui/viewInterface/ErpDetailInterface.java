/*
 * Adds no members; implementers get their whole contract from ToolsAllTemplateInterface.
 */
package com.jw.iworker.module.flow.ui.viewInterface;

import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;

public interface ErpDetailInterface extends ToolsAllTemplateInterface {
}
