/*
 * Adds a max_count limit to the category list inherited from CategoryRadioSelectModel.
 */
package com.jw.iworker.module.filter.model;

public class CategoryMutilSelectModel extends CategoryRadioSelectModel {
    private int max_count;

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }
}
