/*
 * Pairs a database field name with its value as a string, together with a TemplateLayoutTagModel.
 * It only stores these three, so any conversion of non-text values is done by the code that fills
 * it.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 数据库字段和value
 **/

public class ToolsDBSetModel implements Serializable {
    private TemplateLayoutTagModel tagNumModel;
    private String dbFieldName;
    private String value;

    public TemplateLayoutTagModel getTagNumModel() {
        return tagNumModel;
    }

    public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
        this.tagNumModel = tagNumModel;
    }

    public String getDbFieldName() {
        return dbFieldName;
    }

    public void setDbFieldName(String dbFieldName) {
        this.dbFieldName = dbFieldName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
