/*
 * A ScrollablePanel whose constructors pass straight to the library's constructors, adding only a
 * getter that exposes the panel's inner RecyclerView so callers can work with its scrolling
 * content directly.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class MyFormView extends ScrollablePanel {

    public MyFormView(Context context, PanelAdapter mPanelAdapter) {
        super(context, mPanelAdapter);
    }

    public MyFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFormView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }

    /**
     * Returns the inherited recyclerView field itself.
     */
    public RecyclerView getContentView(){
        return recyclerView;
    }
}
