package com.jw.iworker.module.ppc.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One field of the business opportunity form template (the "business" array of business_def):
 * title, key, field type as text ("2" amount, "3" date), "1" in is_required for a required field,
 * comma separated options and the maximum text length.
 */
public class MyBusinessField implements Serializable {
    private String name;
    private String key;
    private String type;
    private String is_required;
    private String options;
    private String length;

    public static MyBusinessField parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        MyBusinessField field = new MyBusinessField();
        field.name = object.getString("name");
        field.key = object.getString("key");
        field.type = object.getString("type");
        field.is_required = object.getString("is_required");
        field.options = object.getString("options");
        field.length = object.getString("length");
        return field;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getIs_required() {
        return is_required;
    }

    public String getOptions() {
        return options;
    }

    public String getLength() {
        return length;
    }
}
