/*
 * Holds the ordered template field list that WidgetGoodsListItemDialog turns into rows, one row
 * per item.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

import java.util.ArrayList;

public class SimpleListTemplate {
    /**
     * A null list keeps the dialog from showing.
     */
    private ArrayList<TemplateViewItemBean> simpleTemplates;

    public ArrayList<TemplateViewItemBean> getSimpleTemplates() {
        return simpleTemplates;
    }

    public void setSimpleTemplates(ArrayList<TemplateViewItemBean> simpleTemplates) {
        this.simpleTemplates = simpleTemplates;
    }
}
