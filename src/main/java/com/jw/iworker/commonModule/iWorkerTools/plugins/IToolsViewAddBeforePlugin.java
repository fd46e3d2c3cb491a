package com.jw.iworker.commonModule.iWorkerTools.plugins;

import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

/**
 * 插件
 * View加入FormView.addViews之前执行
 *
 */
public interface IToolsViewAddBeforePlugin {
    /**
     * View加入FormView.addViews之前执行
     * 业务代码可以操作View
     * @param view 表单视图
     * @param item 视图配置模型
     */
    void onAddBeforeIntercept(BaseFormView view, TemplateViewItemBean item);

}
