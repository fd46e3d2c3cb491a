/*
 * Shows a titled row for picking one date and submits the date text shown on that row. refreshView
 * builds the row inside the layout's condition container. Only when the context is an Activity
 * does it wire a TimeViewHelper whose dialog opens on tap. The dialog opens at time_data, and its
 * callback stores the picked date and shows it as yyyy-MM-dd. The row starts with empty right-hand
 * text, so nothing is picked until the dialog returns.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.help.TimeViewHelper;
import com.jw.iworker.module.filter.model.FilterItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;

/**
 * 日期选择控件
 */
public class DateFilterView extends SelectFilterView<FilterItemModel> {
    private ContentRelativeLayout relativeLayout;
    /**
     * Date the dialog opens at; it starts as the time the view was created and is replaced by
     * every picked date.
     */
    private long time_data = System.currentTimeMillis();
    public DateFilterView(Context context) {
        super(context);
    }

    public DateFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refreshView(FilterItemModel model) {
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.widget_radio_filter_condition_container);
        if(filterItemModel != null) {
            String time = DateUtils.format(time_data, "yyyy-MM-dd");
            relativeLayout = ViewUtils.createContentRelativeLayout(linearLayout, filterItemModel.getTitle(), "", true);
            Context context = getContext();
            if(context instanceof Activity) {
                final TimeViewHelper viewHelper = new TimeViewHelper((Activity) context, relativeLayout);
                viewHelper.setCallBack(new CallBack<String>() {
                    @Override
                    public void callBack(String result) {

                        // The result string is parsed back into milliseconds so the next dialog
                        // opens on the date just picked.
                        time_data = DateUtils.getLongDateTime(result);
                        String timeRight = DateUtils.format(time_data, "yyyy-MM-dd");
                        relativeLayout.setRightTextViewText(timeRight);
                    }
                });
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the current date as long text with weekday, in the
                        // pattern shown.
                        String text = DateUtils.format(time_data, "yyyy年M月d日 EEEE");
                        viewHelper.showDocumentDialog(text);
                    }
                });
            }
        }

    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());
        ArrayList values = new ArrayList<>();
        if(relativeLayout != null) {
            values.add(relativeLayout.getText());
        }
        model.setValues(values);
        return model;
    }



    @Override
    public boolean checkCanBeSubmitted() {
        // A required item passes only once the row text is non-blank, which after reset means a
        // new pick.
        boolean isRequired = getFilterItemModel().getIs_required() == 1;
        boolean isBlank = StringUtils.isBlank(relativeLayout.getText().toString());
       return !isRequired || !isBlank;
    }


    @Override
    public void reset() {
        // Reset empties the row, as it starts, so no date is submitted until one is picked;
        // time_data itself is not changed.
        if(relativeLayout != null) {
            relativeLayout.setRightTextViewText("");
        }
    }

    @Override
    public String getWaringTip() {
        return "请选择"+filterItemModel.getTitle();
    }
}
