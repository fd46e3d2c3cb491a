/*
 * Base for print-preview layouts. Every constructor calls initView to build the child views, and
 * callers then bind a model of type T through initData.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BasePrintPreviewView<T> extends LinearLayout {

    public BasePrintPreviewView(Context context) {
        super(context);
        initView();
    }

    public BasePrintPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BasePrintPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    } 
    
    /**
     * Runs inside the superclass constructor, before any subclass field initializers, so it must
     * not depend on them.
     */
    protected abstract void initView();

    public abstract void initData(T t); 
}
