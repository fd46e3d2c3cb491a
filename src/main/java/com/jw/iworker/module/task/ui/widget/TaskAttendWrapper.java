/*
 * Shows a titled task location row. init inflates the frame into this LinearLayout and caches both
 * text views, and the three-argument constructor fills them. A blank title falls back to the
 * task-address string.
 */
package com.jw.iworker.module.task.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TaskAttendWrapper extends LinearLayout {

    private LogTextView mAttendTitle;
    private LogTextView mAttendDescription;



    public TaskAttendWrapper(Context context) {
        super(context);
        init(context);

    }


    public TaskAttendWrapper(Context context, String titleStr, String descriptionStr) {
        super(context);
        init(context);
        if (StringUtils.isBlank(titleStr)) {
            mAttendTitle.setText(context.getResources().getString(R.string.is_task_adress));
        } else {
            mAttendTitle.setText(titleStr);
        }
        // A blank description, not only a null one, is skipped, and the layout's own text stays in
        // place.
        if (StringUtils.isNotBlank(descriptionStr)) {
            mAttendDescription.setText(descriptionStr);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.task_attend_frame, this);
        mAttendTitle = (LogTextView) findViewById(R.id.task_attend_title);
        mAttendDescription = (LogTextView) findViewById(R.id.status_task_location_textview);



    }

}
