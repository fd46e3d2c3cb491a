/*
 * Base view contract for the template screens: a title setter plus success and failure callbacks
 * for network results, on top of ILoadViewInterface.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;

public interface TemplateViewInterface extends ILoadViewInterface {

    void setTemplateTitle(String title);

    void networkSuccessfully(final JSONObject serializable);

    void networkFailure();
}
