package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The voucher list inside HideTitleScrollView: setScale(0) stops its own flings while the outer
 * view slides its bands away, setScale(1) lets it fling normally again.
 */
public class VoucherRecyclerView extends RecyclerView {
    private int scale = 1;

    public VoucherRecyclerView(Context context) {
        super(context);
    }

    public VoucherRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoucherRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX * scale, velocityY * scale);
    }
}
