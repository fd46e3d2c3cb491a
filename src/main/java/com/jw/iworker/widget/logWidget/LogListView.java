package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LogListView extends ListView {

    public LogListView(Context context) {
        super(context);
    }

    public LogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
