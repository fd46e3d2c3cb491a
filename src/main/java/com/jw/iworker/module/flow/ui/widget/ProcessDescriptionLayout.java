/*
 * A title-and-text block inflated from expense_process_description. setDescription sets the title,
 * using the expense_process_title string when the given title is blank, and then shows the text.
 * setDescriptionText hides the text view completely when there is nothing to show.
 */
package com.jw.iworker.module.flow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public  class ProcessDescriptionLayout extends LinearLayout {
    private LogTextView mTitle;
    private LogTextView mDescription;

    public LogTextView getmTitle() {
        return mTitle;
    }

    /**
     * Swapping these references does not change the inflated layout; later setDescription calls
     * write to whichever view is stored.
     */
    public void setmTitle(LogTextView mTitle) {
        this.mTitle = mTitle;
    }

    public LogTextView getmDescription() {
        return mDescription;
    }

    public void setmDescription(LogTextView mDescription) {
        this.mDescription = mDescription;
    }

    public ProcessDescriptionLayout(Context context) {
        super(context);
        init(context);
    }

    public ProcessDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.expense_process_description, this);
        mTitle = (LogTextView) findViewById(R.id.process_title);
        mDescription = (LogTextView) findViewById(R.id.process_detail);
    }

    public void setDescription(String title, String description) {
        if (StringUtils.isBlank(title)) {
            mTitle.setText(getResources().getString(R.string.expense_process_title));
        } else {
            mTitle.setText(title);
        }
        setDescriptionText(description);
    }

    public void setDescriptionText(String description){
        // Blank or null text sets the view to GONE so it takes no space; for example, a missing
        // remark leaves only the title.
        if (StringUtils.isNotBlank(description)) {
            mDescription.setVisibility(VISIBLE);
            mDescription.setText(description);
        } else {
            mDescription.setVisibility(GONE);
        }
    }
}
