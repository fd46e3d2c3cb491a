package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jw.iworker.R;

/**
 * The body holder of the ERP search frame (erp_base_search_title_activity). The screens it holds
 * start with their own title bar, while the frame's search bar must sit under that title bar: when
 * the screen's layout is put in, its first row, if it holds the title (title_tv), moves into the
 * frame's title slot (erp_frame_title_holder) above the search bar, so the order reads title bar,
 * search bar, then the rest of the screen. The moved views keep their ids, so lookups still find
 * them.
 */
public class ErpSearchFrameContainer extends FrameLayout {

    public ErpSearchFrameContainer(Context context) {
        super(context);
    }

    public ErpSearchFrameContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErpSearchFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof ViewGroup) || !(getParent() instanceof View)) {
            return;
        }
        ViewGroup body = (ViewGroup) child;
        ViewGroup holder = (ViewGroup) ((View) getParent()).findViewById(R.id.erp_frame_title_holder);
        if (holder == null || body.getChildCount() == 0) {
            return;
        }
        View titleBar = body.getChildAt(0);
        if (!(titleBar instanceof ViewGroup) || titleBar.findViewById(R.id.title_tv) == null) {
            return;
        }
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        body.removeViewAt(0);
        holder.addView(titleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.height));
    }
}
