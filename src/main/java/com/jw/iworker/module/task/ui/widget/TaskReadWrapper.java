/*
 * Shows a titled read-count row. init inflates the frame into this LinearLayout and caches the
 * title and number views, and the three-argument constructor fills them. A blank title falls back
 * to the have-read string. A blank number leaves the layout's default text in place.
 */
package com.jw.iworker.module.task.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

/**
 * 任务阅读 --》已阅读
 */
public class TaskReadWrapper extends LinearLayout {

    private LogTextView mReadTitle;
    private LogTextView mReadNumber;



    public TaskReadWrapper(Context context) {
        super(context);
        init(context);

    }


    public TaskReadWrapper(Context context, String titleStr, String numberStr) {
        super(context);
        init(context);
        if (StringUtils.isBlank(titleStr)) {
            mReadTitle.setText(context.getResources().getString(R.string.have_read));
        } else {
            mReadTitle.setText(titleStr);
        }
        if (StringUtils.isNotBlank(numberStr)) {
            mReadNumber.setText(numberStr);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.task_read_frame, this);
        mReadTitle = (LogTextView) findViewById(R.id.task_read_title);
        mReadNumber = (LogTextView) findViewById(R.id.task_read_textview);



    }

}
