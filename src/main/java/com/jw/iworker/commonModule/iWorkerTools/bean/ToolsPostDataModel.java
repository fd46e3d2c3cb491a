/*
 * Serializable description of one value to post. value_type is meant to pick whether the value
 * comes from a fixed constant, a system variable or an item in the template layout; is_necessary
 * flags a required value, and the notice fields hold the related notice key and text. The class
 * only stores data: nothing here checks value_type against the three constants or requires the
 * matching field to be set.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

public class ToolsPostDataModel implements Serializable{
    public static final int VALUE_TYPE_CONST = 1;//固定值
    public static final int VALUE_TYPE_SYS_VAR = 2;//系统变量
    public static final int VALUE_TYPE_ITEM_KEY = 3;//模板布局中元素值
    /**
     * Expected to be VALUE_TYPE_CONST, VALUE_TYPE_SYS_VAR or VALUE_TYPE_ITEM_KEY; it defaults to
     * 0, which matches none of them.
     */
    private int value_type;
    private String variable;//系统变量
    private String constant;//固定值
    private boolean is_necessary;//非空判断
    private String db_field_name;//字段名字
    private String item_key;//布局中控件的item_key
    private String notice_item_key;//布局中通知对应key
    private String notice;//布局中通知的文字
    /**
     * During Java serialization a non-null value here must itself be serializable, or writing this
     * model fails with NotSerializableException.
     */
    private TemplateLayoutTagModel tagNumModel;//标签或编号样式对象
    private String viewItemKey;

    public int getValue_type() {
        return value_type;
    }

    public void setValue_type(int value_type) {
        this.value_type = value_type;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }

    public boolean is_necessary() {
        return is_necessary;
    }

    public void setIs_necessary(boolean is_necessary) {
        this.is_necessary = is_necessary;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getNotice_item_key() {
        return notice_item_key;
    }

    public void setNotice_item_key(String notice_item_key) {
        this.notice_item_key = notice_item_key;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public TemplateLayoutTagModel getTagNumModel() {
        return tagNumModel;
    }

    public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
        this.tagNumModel = tagNumModel;
    }

    public String getViewItemKey() {
        return viewItemKey;
    }

    public void setViewItemKey(String viewItemKey) {
        this.viewItemKey = viewItemKey;
    }
}
