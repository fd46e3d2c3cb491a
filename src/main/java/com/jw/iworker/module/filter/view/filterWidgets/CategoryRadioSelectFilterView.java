/*
 * Switches the category popup to single-select mode, where each tap replaces the previous choice.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.module.filter.model.CategoryRadioSelectModel;

/**
 * 分类单选
 */

public class CategoryRadioSelectFilterView extends CategorySelectFilterView<CategoryRadioSelectModel> {
    private CategoryRadioSelectModel radioSelectModel;
    public CategoryRadioSelectFilterView(Context context) {
        super(context);
    }

    public CategoryRadioSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryRadioSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refresh(CategoryRadioSelectModel model) {
        this.radioSelectModel = model;
        isSingleOption = true;
    }



}
