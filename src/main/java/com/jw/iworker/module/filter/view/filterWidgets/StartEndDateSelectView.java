/*
 * Compound view with a start-date label and an end-date label, each opening its own wheel date
 * dialog when tapped. Each dialog's callback parses the picked string to milliseconds, formats it
 * as yyyy-MM-dd, stores it in startTime or endTime and shows it on the label. The getters return
 * those stored strings, which stay null until a date is picked or set. The dialogs exist only when
 * the view's context is an Activity.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;

public class StartEndDateSelectView extends LinearLayout {
    private TextView mTvStartTime,mTvEndTime;
    private WheelViewHelper mWheelStartTimeHelper ,mWheelEndTimeHelper;

    /**
     * Null until a date is picked or set. RadioSelectFilterView sends a null or empty value as an
     * empty time.
     */
    private String startTime;
    private String endTime;
    public StartEndDateSelectView(Context context) {
        super(context);
        init();
    }

    public StartEndDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartEndDateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the labels and helpers exist whichever constructor built
     * the view.
     */
    private void init(){
        View view = View.inflate(getContext(), R.layout.widget_start_end_data_view, null);
        addView(view);
        mTvStartTime = (TextView) view.findViewById(R.id.widget_select_time_start_time_tv);
        mTvEndTime = (TextView) view.findViewById(R.id.widget_select_time_end_time_tv);

        mTvStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a context that is not an Activity, where no helper is
                // built and a tap does nothing.
                if (mWheelStartTimeHelper != null) {
                    mWheelStartTimeHelper.showSelectDialog();
                }
            }
        });
        mTvEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWheelEndTimeHelper != null) {
                    mWheelEndTimeHelper.showSelectDialog();
                }
            }
        });

        // Both helpers attach to the activity's decor view, so a context that is not an Activity
        // gets no dialogs.
        if (getContext() instanceof Activity){
            Activity activity = (Activity)getContext();
            mWheelStartTimeHelper = new WheelViewHelper(activity,activity.getWindow().getDecorView());
            mWheelStartTimeHelper.setTime("", 3,1);
            mWheelStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                @Override
                public void callback(String s, int i) {
                    // The picked string is parsed and reformatted, so the stored value is always
                    // in yyyy-MM-dd form, whatever format the wheel reports.
                    long timeMillis = DateUtils.getLongDateTime(s);
                    startTime = DateUtils.format(timeMillis,"yyyy-MM-dd");
                    mTvStartTime.setText(startTime);
                }

                @Override
                public void dismissCallBack() {

                }
            });
            mWheelEndTimeHelper = new WheelViewHelper(activity,activity.getWindow().getDecorView());
            mWheelEndTimeHelper.setTime("", 3,1);
            mWheelEndTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                @Override
                public void callback(String s, int i) {
                    long timeMillis = DateUtils.getLongDateTime(s);
                    endTime = DateUtils.format(timeMillis,"yyyy-MM-dd");
                    mTvEndTime.setText(endTime);
                }

                @Override
                public void dismissCallBack() {

                }
            });
        }

    }


    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Stores the value even when it is null, but only updates the label for non-null input.
     * Passing null clears what getStartTime returns while the old label text stays.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        if (startTime != null){
            mTvStartTime.setText(startTime);
        }
    }

    /**
     * Behaves like setStartTime: a null value clears what getEndTime returns but leaves the label
     * unchanged.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        if (endTime != null){
            mTvEndTime.setText(endTime);
        }

    }
}
