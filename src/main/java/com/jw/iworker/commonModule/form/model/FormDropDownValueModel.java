/*
 * Holds one drop-down option as plain get/set fields; nothing here checks or derives a value.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One choice of a drop-down box: its id and shown name, and the whole row it came from.
 */
public class FormDropDownValueModel implements Serializable {
    private String id;
    private String name;
    /**
     * The option's full JSON object; both constructors leave it null until setValueObject is
     * called.
     */
    private JSONObject valueObject;
    /**
     * Kept as text, not a boolean, so callers compare its string value.
     */
    private String isStandard;

    public FormDropDownValueModel() {
    }

    /**
     * Fills only id and name; the no-argument constructor leaves all four fields null.
     */
    public FormDropDownValueModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONObject getValueObject() {
        return valueObject;
    }

    public void setValueObject(JSONObject valueObject) {
        this.valueObject = valueObject;
    }

    public String getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(String isStandard) {
        this.isStandard = isStandard;
    }
}
