/*
 * A HorizontalScrollView that reports every scroll offset change to one optional listener, passing
 * itself with the new and old offsets.
 */
package com.jw.iworker.module.mes.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.jw.iworker.module.mes.ui.listener.MyHorizontalScrollListener;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private MyHorizontalScrollListener listener;
    public MyHorizontalScrollView(Context context) {
        this(context , null);
    }

    public MyHorizontalScrollView(Context context , AttributeSet attr){
        this(context , attr, 0);
    }
    public MyHorizontalScrollView(Context context , AttributeSet attr , int defStyle ){
        super(context , attr , defStyle);
    }
    public void setListener(MyHorizontalScrollListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The base call runs first so the scroll state is updated before the listener hears of it.
        // When no listener is set, changes are only handled by the base class.
        super.onScrollChanged(l , t , oldl , oldt);
        if (listener != null)
        {
            listener.onScrollViewChanged(this , l , t , oldl , oldt);
        }
    }
}
