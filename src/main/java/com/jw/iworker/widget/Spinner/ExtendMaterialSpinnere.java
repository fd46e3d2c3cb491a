/*
 * Subclass of the MaterialSpinner library view that adds no behaviour: its three constructors only
 * forward to the matching superclass constructors, so it can stand wherever MaterialSpinner is
 * used.
 */
package com.jw.iworker.widget.Spinner;

import android.content.Context;
import android.util.AttributeSet;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class ExtendMaterialSpinnere extends MaterialSpinner {
    public ExtendMaterialSpinnere(Context context) {
        super(context);
    }

    public ExtendMaterialSpinnere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendMaterialSpinnere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
