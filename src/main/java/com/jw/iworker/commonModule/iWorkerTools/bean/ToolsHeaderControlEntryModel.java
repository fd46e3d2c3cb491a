/*
 * Groups ToolsItemValControlModel rules under one header item key so that the rules for a field
 * are kept together. The list is stored by reference and stays null until it is set.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用于header字段动画隐藏
 **/

public class ToolsHeaderControlEntryModel implements Serializable {
    private String itemKey;//"partner"
    private List<ToolsItemValControlModel> toolsItemValControlModels;

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public List<ToolsItemValControlModel> getToolsItemValControlModels() {
        return toolsItemValControlModels;
    }

    public void setToolsItemValControlModels(List<ToolsItemValControlModel> toolsItemValControlModels) {
        this.toolsItemValControlModels = toolsItemValControlModels;
    }
}
