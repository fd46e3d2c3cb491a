/*
 * Shows a date-time row. mDate holds the time as text in the format pattern, and the row shows it
 * followed by its weekday. A click opens a wheel dialog whose chosen string replaces mDate.
 * getResultValues parses mDate back with the same pattern and returns seconds since the epoch.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;

public class FormTimeSelectView extends NormalFromView<String> implements View.OnClickListener {

    private WheelViewHelper mWheelTimeHelper;
    /**
     * Held as formatted text, not as a number, so every writer must produce text in the same
     * pattern.
     */
    private String mDate;

    public FormTimeSelectView(Context context) {
        super(context);
    }

    public FormTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {
        // Defaults to the current time. A default value is read as epoch milliseconds; if parsing
        // fails, the current time stays.
        mDate = DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日 HH:mm");
        String default_value = formWidgetModel.getDefault_value();
        if (StringUtils.isNotBlank(default_value)) {
            try {
                mDate = DateUtils.format(Long.parseLong(default_value), "yyyy年M月d日 HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        getBaseStyleContentLayout().setTitle(formWidgetModel.getName());
        getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
        getBaseStyleContentLayout().setOnClickListener(this);
    }


    @Override
    protected void backAction(String backResultModel) {
        mDate = backResultModel;
        getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
    }

    @Override
    protected String getResultValues() {
        if (StringUtils.isBlank(mDate)) {
            return "";
        }
        // The text is parsed to milliseconds and divided by 1000. Example: 1700000000000 ms gives
        // "1700000000". The pattern keeps only minutes, so seconds are always zero.
        return Long.toString(DateUtils.format(mDate, "yyyy年M月d日 HH:mm") / 1000l);
    }

    @Override
    public boolean validForm() {
        return true;
    }

    @Override
    public void onClick(final View v) {
        // The keyboard is closed first so it does not cover the wheel dialog.
        KeyBoardUtils.closeNewKeybord(this, getContext());
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        mWheelTimeHelper = new WheelViewHelper((Activity) getContext(), v.getRootView());
        mWheelTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String date, int type) {
                // The chosen string replaces mDate as is. getResultValues later parses it with the
                // same pattern.
                mDate = date;
                getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
            }

            @Override
            public void dismissCallBack() {

            }
        });
        // wheel mode and option codes expected by WheelViewHelper
        mWheelTimeHelper.setTime(mDate,5,1);
        mWheelTimeHelper.showSelectDialog();
    }


    @Override
    public void setViewData(String value) {
        // Any parse or format failure is caught, leaving the previous mDate and display unchanged.
        try {
            mDate = DateUtils.format( Double.parseDouble(value),"yyyy年M月d日 HH:mm");
            getBaseStyleContentLayout().setValue(mDate + " " + DateUtils.dateStringToWeek(mDate));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
