/*
 * An expandable list that measures itself to the full height of its rows and ignores drag
 * gestures, so it can sit inside another scrolling container that does the scrolling. It also
 * carries a holder that styles group title rows and tags them for reuse.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

public class LogExpandableListView extends ExpandableListView {

    public LogExpandableListView(Context context) {
        super(context);
    }

    public LogExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec,
        // so with AT_MOST the list reports the summed height of all its rows rather than a window
        // onto them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Move events are consumed here and never reach the base class, so the list does not
        // scroll by dragging, while down and up still pass through and taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public class TitleViewHolder {
        public TextView tvTitle;
        public ImageView ivStatusArrow;
        public View bottomLineView;
        public View topBlockView;

        /**
         * The view must contain all four ids, since a missing title or top block throws a
         * NullPointerException in the styling calls. Tagging the view with this holder lets an
         * adapter get it back through getTag.
         */
        public TitleViewHolder(View titleView) {
            tvTitle = (TextView) titleView.findViewById(R.id.erp_send_goods_group_title_tv);
            ivStatusArrow = (ImageView) titleView.findViewById(R.id.erp_send_goods_group_status_arrow_tv);
            bottomLineView = titleView.findViewById(R.id.erp_send_goods_group_divide_line);
            topBlockView = titleView.findViewById(R.id.erp_send_goods_group_top_divide_block);
            topBlockView.setBackgroundColor(Color.parseColor("#eeeeee"));

            tvTitle.setPadding(ViewUtils.dip2px(10), 0, 0, 0);
            bottomLineView.setPadding(ViewUtils.dip2px(12), 0, ViewUtils.dip2px(12), 0);
            bottomLineView.setVisibility(View.VISIBLE);
            ((ViewGroup) tvTitle.getParent()).setBackgroundColor(Color.WHITE);
            titleView.setTag(this);
        }
    }
}
