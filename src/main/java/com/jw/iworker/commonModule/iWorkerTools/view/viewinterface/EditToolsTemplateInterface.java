/*
 * View callbacks for editing a template-based bill. It adds setters for loading keys, tabs,
 * entries and template data to everything inherited from ToolsNewTemplateInterface.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;

public interface EditToolsTemplateInterface extends ToolsNewTemplateInterface {
    void setTemplateLoadingData(String key, String id);

    void setTemplateTabsData(final JSONObject data);

    void setTemplateEntryData(final String tabId, final JSONArray jsonArray);

    void initTemplateData(final JSONObject data);

    /**
     * This overload of initTemplateData also receives the TemplateBean alongside the data object.
     */
    void initTemplateData(TemplateBean template, JSONObject data);

    void addObjectKey(String id);
}
