/*
 * Filter widget whose content is the date range layout inflated by the base constructor; its
 * overrides return fixed values.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.FilterSubmitModel;

public class DateRangeSelectView extends BaseFilterWidgetView<DateRangeSelectView> {


    /**
     * It has only a Context constructor, so it can be created in code but not inflated from XML.
     */
    public DateRangeSelectView(Context context) {

        super(context);
    }

    @Override
    public boolean checkCanBeSubmitted() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.widget_date_range_filter_view;
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    protected void refreshView(DateRangeSelectView conditionModel) {

    }

    @Override
    public String getWaringTip() {
        return null;
    }
}
