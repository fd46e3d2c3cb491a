/*
 * Adds a max_count limit to the data inherited from RadioSelectModel.
 */
package com.jw.iworker.module.filter.model;

public class MutilSelectModel extends RadioSelectModel {

    private int max_count;

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }
}
