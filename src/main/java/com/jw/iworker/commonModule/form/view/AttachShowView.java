/*
 * A LoadFileAndImageView subtype adding no behaviour, only forwarding the three standard view
 * constructors so it can be built in code or inflated from layout XML.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.widget.LoadFileAndImageView;

public class AttachShowView extends LoadFileAndImageView {
    public AttachShowView(Context context) {
        super(context);
    }

    public AttachShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
