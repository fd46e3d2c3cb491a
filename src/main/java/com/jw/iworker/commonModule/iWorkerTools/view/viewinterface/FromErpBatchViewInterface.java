/*
 * View contract that lays out a list of template view items and opens another screen from a title,
 * a bill type and a bill id.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

import java.util.List;

public interface FromErpBatchViewInterface extends TemplateViewInterface {

    void initTemplateLayout(List<TemplateViewItemBean> items);

    void jumpToOtherActivity(String title, String billType, String billId);
}
