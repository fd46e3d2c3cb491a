/*
 * Presenter side of the bill detail screen. Its single request takes the bill id as a String and
 * fills the supplied ToolsDetailDataVolumeView.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;

public interface ToolsBillDetailPresenterInterface {

    /**
     * 获取单据模板以及Header Data
     */
    void getBillTemplateForNet(final String title, final String billId, final long type, final ToolsDetailDataVolumeView layout);
}
