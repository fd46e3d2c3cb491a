/*
 * Shows task assignees in a title/value row inflated into this LinearLayout. init inflates the
 * layout and caches both text views, and the three-argument constructor then fills them. A blank
 * title falls back to the task-executor string.
 */
package com.jw.iworker.module.task.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TaskAssignUserWrapper extends LinearLayout {

    private LogTextView mAssignTitle;//指派执行人(任务执行人)
    private LogTextView mAssignUser;//执行人名单



    public TaskAssignUserWrapper(Context context) {
        super(context);
        init(context);

    }


    public TaskAssignUserWrapper(Context context, String titleStr, CharSequence assignUserStr) {
        super(context);
        init(context);
        if (StringUtils.isBlank(titleStr)) {
            mAssignTitle.setText(context.getResources().getString(R.string.is_taskExecutor));
        } else {
            mAssignTitle.setText(titleStr);
        }
        // Only null skips this, so an empty value still clears the text. The value may be spanned
        // text such as coloured names.
        if (null != assignUserStr) {
            mAssignUser.setText(assignUserStr);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.task_assign_user_frame, this);
        mAssignTitle = (LogTextView) findViewById(R.id.task_assign_title);
        mAssignUser = (LogTextView) findViewById(R.id.task_users_textview);



    }

}
