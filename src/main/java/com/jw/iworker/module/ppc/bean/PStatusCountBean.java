/*
 * Serializable data holder whose private fields are each reached through a plain getter and setter
 * pair. It has no validation and no derived values, and it starts with Java defaults (0 for ints,
 * null for strings) until a setter is called.
 */
package com.jw.iworker.module.ppc.bean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PStatusCountBean implements Serializable{
    private String object_key;
    /**
     * Held as an int, not a boolean. The bean itself gives no meaning to particular values.
     */
    private int is_erp;
    private String view_key;
    /**
     * Stays 0 until setRow_nums is called, so an unset count cannot be told apart from a real
     * count of zero.
     */
    private int row_nums;
    private String name;
    private String app_type;
    private String other_params;

    public int getIs_erp() {
        return is_erp;
    }

    public void setIs_erp(int is_erp) {
        this.is_erp = is_erp;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public int getRow_nums() {
        return row_nums;
    }

    public void setRow_nums(int row_nums) {
        this.row_nums = row_nums;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getOther_params() {
        return other_params;
    }

    public void setOther_params(String other_params) {
        this.other_params = other_params;
    }

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }
}
