/*
 * Holds one helper that adds a labelled value row to a container.
 */
package com.jw.iworker.module.myProject.ui;

import android.view.ViewGroup;

import com.jw.iworker.R;
import com.jw.iworker.widget.ContentRelativeLayout;

public class PBCUtils {
    /**
     * The value text uses the highlight color when the arrow is shown and black otherwise. The row
     * is appended to llContent and also returned so the caller can set more on it.
     */
    private ContentRelativeLayout createFooterContentRelativeLayout(ViewGroup llContent,
                                                                    String textName ,
                                                                    String value,boolean showarrow){
        ContentRelativeLayout mContentRL = new ContentRelativeLayout(llContent.getContext());
        mContentRL.setLeftTextViewText(textName);
        mContentRL.setRightTextViewText(value);
        mContentRL.setShowArrow(showarrow);
        mContentRL.setRightTextColor(llContent.getContext().getResources().getColor(showarrow?
                R.color.left_main_menu_select_color:R.color.black));
        llContent.addView(mContentRL);
        return mContentRL;
    }
}
