/*
 * Describes one rule that changes a property of a form item. item_key names the item; equ_val,
 * set_val and set_info_val hold the related values as strings; action chooses the kind of change.
 * The other fields carry a default value, a replacement word, a status, an input type, a
 * view-config flag and an untyped value object. All are stored as given, with no checks in this
 * class.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 属性自动设置
 **/

public class ToolsItemValControlModel implements Serializable {
    private String item_key;//"isRequired"
    private String equ_val; //"all"
    private String set_val; //true 值
    private String set_info_val;
    private String defaultVal;
    private  String replaceWord;
    private int action;//1 显示/隐藏   2 只读或者可改   3 修改字段名称或者原字段修改 显示replaceWord    4  设置默认值或者可能存在的值
    /**
     * status and inputType have no codes defined here and default to 0, so a 0 cannot be told
     * apart from an unset value.
     */
    private int status;
    /**
     * Typed as Object, so readers must cast it to whatever the writer stored.
     */
    private Object valuesObject;
    private int inputType;
    private boolean isViewConfig;

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEqu_val() {
        return equ_val;
    }

    public void setEqu_val(String equ_val) {
        this.equ_val = equ_val;
    }

    public Object getValuesObject() {
        return valuesObject;
    }

    public void setValuesObject(Object valuesObject) {
        this.valuesObject = valuesObject;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getReplaceWord() {
        return replaceWord;
    }

    public void setReplaceWord(String replaceWord) {
        this.replaceWord = replaceWord;
    }

    public String getSet_val() {
        return set_val;
    }

    public void setSet_val(String set_val) {
        this.set_val = set_val;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getSet_info_val() {
        return set_info_val;
    }

    public void setSet_info_val(String set_info_val) {
        this.set_info_val = set_info_val;
    }

    public boolean isViewConfig() {
        return isViewConfig;
    }

    /**
     * The field isViewConfig is exposed through isViewConfig and setViewConfig, so bean-style
     * tools see it as the property viewConfig.
     */
    public void setViewConfig(boolean viewConfig) {
        isViewConfig = viewConfig;
    }
}
