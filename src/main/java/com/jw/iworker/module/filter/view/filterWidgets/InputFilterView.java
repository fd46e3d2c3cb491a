/*
 * Free-text filter field. refreshView inflates a labelled EditText into the shared condition
 * container from SelectFilterView's layout, and the other methods read that one EditText. Unlike
 * its parent, it submits the typed text instead of selectedIds, and reset clears the text instead
 * of unchecking boxes. refreshView must run first, because the other methods only reach the field
 * after refreshView sets it.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.FilterItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InputFilterView extends SelectFilterView<FilterItemModel> {
    /**
     * Set only by refreshView. It stays null when there is no item model; then getSubmitModel
     * sends an empty value list and reset does nothing.
     */
    private EditText editSearch;

    public InputFilterView(Context context) {
        super(context);
    }

    public InputFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refreshView(FilterItemModel model) {
        LinearLayout mLlConditionContainer = (LinearLayout) findViewById(R.id.widget_radio_filter_condition_container);
        // These padding values are raw pixels, not dp, and there is no bottom padding.
        mLlConditionContainer.setPadding(16, 16, 16, 0);
        // This reads the inherited filterItemModel field, not the model argument. With no item
        // model, nothing is added to the container.
        if (filterItemModel != null) {
            View view = View.inflate(getContext(), R.layout.edit_search_layout, null);

            TextView paramName = ((TextView) view.findViewById(R.id.paramName));
            paramName.setText(filterItemModel.getTitle());

            editSearch = (EditText) view.findViewById(R.id.home_search);
            // Keeps the inflated params, which the cast assumes are LinearLayout params, and only
            // widens them so the box spans the whole row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editSearch.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            editSearch.setLayoutParams(layoutParams);

            //删除查询引导图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The relative-drawable setter exists only from API 17, so older devices keep the
                // layout's drawables. Passing 0 for every side clears all four.
                editSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            editSearch.setHint("搜索" + filterItemModel.getTitle());
            mLlConditionContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        // Always returns a model, unlike SelectFilterView, which returns null when empty. The
        // value list holds the raw text, which may be empty or blank, or holds nothing when the
        // field was never built.
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());

        List<String> list = new ArrayList<>();
        if (editSearch != null) {
            list.add(editSearch.getText().toString());
        }
        model.setValues(list);
        return model;
    }

    @Override
    public boolean checkCanBeSubmitted() {
        // Only is_required equal to 1 makes the field mandatory. In that case, text that
        // StringUtils.isBlank calls blank fails the check.
        boolean isMust = getFilterItemModel().getIs_required() == 1;
        boolean isEmpty = StringUtils.isBlank(editSearch.getText().toString());
        return !isMust || !isEmpty;
    }

    @Override
    public void reset() {
        if (editSearch != null){
            editSearch.setText("");
        }
    }

    @Override
    public String getWaringTip() {
        // This prompt is shown when checkCanBeSubmitted fails, and is built from the item title.
        return "请输入"+filterItemModel.getTitle();
    }
}
