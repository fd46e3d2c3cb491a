/*
 * Shared base for the check-box filters. Subclasses fill the widget_radio_filter_view container
 * and record choices in selectedIds; this class turns that set into the submitted values, the
 * required check and the reset. reset both clears the set and walks the whole view tree to put
 * every LogCheckBox back to state 1, so the ids and the boxes stay in step.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.widget.logWidget.LogCheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectFilterView<T> extends BaseFilterWidgetView<T> {
    /**
     * Option ids chosen so far. Subclass check listeners add and remove entries, and the set holds
     * each id once.
     */
    protected Set<String> selectedIds = new HashSet<>();
    public SelectFilterView(Context context) {
        super(context);
    }

    public SelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());

        List<String> list = new ArrayList<>();
        // Values follow HashSet iteration order, not the order of the options.
        for (String id: selectedIds) {
            list.add(id);
        }
        model.setValues(list);
        // Returns null, not an empty model, when nothing is selected.
        return list.size() <= 0 ? null : model;
    }


    @Override
    public void reset() {
        selectedIds.clear();
        resetCheckBoxView(this);
    }

    // Recursively unchecks every LogCheckBox below the given view
    private void resetCheckBoxView(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) rootView;
            int count = container.getChildCount();
            if (count == 0) {
                return;
            }

            for (int i = 0; i < count; i++) {
                resetCheckBoxView(container.getChildAt(i));
            }
        } else if (rootView instanceof LogCheckBox) {
            ((LogCheckBox) rootView).setState(1);
        }
    }

    @Override
    public boolean checkCanBeSubmitted() {
        // Only is_required equal to 1 makes a choice mandatory. For example, 0 always passes, and
        // 1 passes once any id is held.
        boolean isMust = getFilterItemModel().getIs_required() == 1;
        boolean isEmpty = selectedIds.size() == 0;
        return !isMust || !isEmpty;
    }

    @Override
    public String getWaringTip() {
        return "请选择"+getFilterItemModel().getTitle();
    }

    @Override
    protected int getContentLayoutId() {
        // Subclasses look up widget_radio_filter_condition_container in this layout.
        return R.layout.widget_radio_filter_view;
    }

}
