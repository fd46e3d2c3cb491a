package com.jw.iworker.widget.Spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * A MaterialSpinner whose arrow can be replaced by a drawable and whose listener is told the
 * spinner as this class.
 */
public class CustomMaterialSpinner extends MaterialSpinner {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(CustomMaterialSpinner view, int position, long id, T item);
    }

    public CustomMaterialSpinner(Context context) {
        super(context);
    }

    public CustomMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the drawable at the right end in place of the default arrow.
     */
    public void setArrowDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnItemSelectedListener(final OnItemSelectedListener<T> listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<T>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, T item) {
                listener.onItemSelected(CustomMaterialSpinner.this, position, id, item);
            }
        });
    }
}
