/*
 * Switches the category popup to multi-select mode and applies the item's selection limit.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.module.filter.model.CategoryMutilSelectModel;

/**
 * 分类多选
 */

public class CategoryMultiSelectFilterView extends CategorySelectFilterView<CategoryMutilSelectModel> {
    private CategoryMutilSelectModel multiSelectModel;
    public CategoryMultiSelectFilterView(Context context) {
        super(context);
    }

    public CategoryMultiSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryMultiSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refresh(CategoryMutilSelectModel model) {
        this.multiSelectModel = model;
        isSingleOption = false;
        maxCount = multiSelectModel.getMax_count();
    }
}
