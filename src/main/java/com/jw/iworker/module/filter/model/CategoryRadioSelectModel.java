/*
 * Serializable holder for a list of CategroySelectItemModel entries. The list is stored and
 * returned by reference and is null until set.
 */
package com.jw.iworker.module.filter.model;

import java.io.Serializable;
import java.util.List;

public class CategoryRadioSelectModel implements Serializable {

    private List<CategroySelectItemModel> categories;

    public List<CategroySelectItemModel> getCategories() {
        return categories;
    }

    public void setCategories(List<CategroySelectItemModel> categories) {
        this.categories = categories;
    }
}
