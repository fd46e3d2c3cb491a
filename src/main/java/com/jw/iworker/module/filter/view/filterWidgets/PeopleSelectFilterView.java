/*
 * Filter widget whose hooks all do nothing: layout id 0, nothing drawn on refresh, no submit
 * model, no reset work and no warning text. It extends the raw BaseFilterWidgetView type, so
 * refreshView takes a plain Object.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.module.filter.model.FilterSubmitModel;

public class PeopleSelectFilterView extends BaseFilterWidgetView {
    public PeopleSelectFilterView(Context context) {
        super(context);
    }

    public PeopleSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void refreshView(Object o) {

    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean checkCanBeSubmitted() {
        // Returns false whatever the state, so this widget never passes the submit check.
        return false;
    }

    @Override
    public String getWaringTip() {
        return null;
    }
}
