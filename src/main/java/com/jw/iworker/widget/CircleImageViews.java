/*
 * Adds nothing to CircleImageView; each of its three constructors only forwards its arguments to
 * the matching parent constructor.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round image (avatar).
 */
public class CircleImageViews extends CircleImageView {

    public CircleImageViews(Context context) {
        super(context);
    }

    public CircleImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
