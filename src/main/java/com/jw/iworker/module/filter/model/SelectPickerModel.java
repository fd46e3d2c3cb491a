/*
 * Holds a list of FilterListItemModel options and a max_count value. Both are stored as set; by
 * default max_count is 0 and options is null.
 */
package com.jw.iworker.module.filter.model;

import java.util.List;

public class SelectPickerModel {

    private int max_count;

    private List<FilterListItemModel> options;

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public List<FilterListItemModel> getOptions() {
        return options;
    }

    public void setOptions(List<FilterListItemModel> options) {
        this.options = options;
    }
}
