/*
 * Template view that also accepts an extra View to add to its layout.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import android.view.View;

public interface ToolsEntryInterface extends TemplateViewInterface {

    /**
     * 添加产品
     */
    void addSelectGoodsView(final View view);
}
