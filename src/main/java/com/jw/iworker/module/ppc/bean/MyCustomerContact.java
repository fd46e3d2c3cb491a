/*
 * Holds seven String attributes of a customer-detail contact; parse fills them from a fastjson
 * JSONObject, and plain accessors read and write them.
 */
package com.jw.iworker.module.ppc.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 我的客户详情联系人
 */
public class MyCustomerContact {

    private String id;
    /**
     * is_required and is_system are kept as Strings, so callers compare the text rather than a
     * boolean.
     */
    private String is_required;
    private String type;
    private String is_system;
    private String key;
    /**
     * options is kept as raw text and is not parsed into a list here.
     */
    private String options;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getOptions() {
        return options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies each of the seven keys only when it is present, so an absent key leaves its field
     * null, and a key holding JSON null also gives null. getString returns non-string JSON values
     * as text. A null argument throws NullPointerException at the first containsKey.
     */
    public static MyCustomerContact parse(JSONObject jsonObject) {
        MyCustomerContact contact = new MyCustomerContact();
        if (jsonObject.containsKey("id")) {
            contact.setId(jsonObject.getString("id"));
        }
        if (jsonObject.containsKey("key")) {
            contact.setKey(jsonObject.getString("key"));
        }
        if (jsonObject.containsKey("name")) {
            contact.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("type")) {
            contact.setType(jsonObject.getString("type"));
        }
        if (jsonObject.containsKey("options")) {
            contact.setOptions(jsonObject.getString("options"));
        }
        if (jsonObject.containsKey("is_system")) {
            contact.setIs_system(jsonObject.getString("is_system"));
        }
        if (jsonObject.containsKey("is_required")) {
            contact.setIs_required(jsonObject.getString("is_required"));
        }
        return contact;
    }

}
