/*
 * Plain holder for one filter entry. FilterLayout passes type to the type-to-widget mapping to
 * pick a widget class, then gives the whole model to that widget. is_required is an int flag and
 * data a raw string, and both are kept exactly as set.
 */
package com.jw.iworker.module.filter.model;

public class FilterItemModel {
    private int is_required;
    private String title;
    private String group_key;
    private String type;
    private String data;

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
