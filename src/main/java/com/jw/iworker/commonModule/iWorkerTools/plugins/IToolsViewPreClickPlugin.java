package com.jw.iworker.commonModule.iWorkerTools.plugins;

import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;

/**
 *  添加插件
 *  在对应的View执行对应Formatter的onClickMethod之前执行
 *
 */
public interface IToolsViewPreClickPlugin {

    /**
     * 在对应的View执行对应Formatter的onClickMethod之前执行
     * 当return true 执行Formatter的onClickMethod中对应的onClick方法
     * return false 则不执行onClickMethod中对应的onClick方法
     * @param view
     * @return 是否继续执行
     */
    boolean onClickAndIsIntercept(BaseFormView view);
}
