/*
 * WebView subclass that adds no behaviour. Its three constructors only forward to WebView's, so it
 * can be created from code or inflated from layout XML.
 */
package com.jw.iworker.hybrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 仅仅作为一个标记使用
 */
public class IworkerHybridWebView extends WebView {
    public IworkerHybridWebView(Context context) {
        super(context);
    }

    public IworkerHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IworkerHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
