package com.jw.iworker.module.filter.model;

import java.io.Serializable;
import java.util.List;

/**
 * One category of a category select filter: its header name and the options listed under it.
 */
public class CategroySelectItemModel implements Serializable {
    private String category_name;
    private List<SelectOptionModel> options;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<SelectOptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<SelectOptionModel> options) {
        this.options = options;
    }
}
