package com.jw.iworker.commonModule.iWorkerTools.plugins;

import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;

/**
 *  业务逻辑代码插件
 *
 */
public interface ToolsSetValueCallbackPlugin {

    /**
     * 对应的View调用onBack或者onApplayData时会执行该方法
     * @param key
     * @param value
     */
    void onSetValue(BaseFormView view,String key, String value);

}
