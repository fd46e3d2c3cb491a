/*
 * Binds ImageShowActivity's pager, page counter and download view from a source view and routes
 * clicks on download to target.onClick. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.jw.iworker.module.publicModule.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;
import com.jw.iworker.widget.PhotoViewPager;

public class ImageShowActivity_ViewBinding implements Unbinder {
    private ImageShowActivity target;

    private View downloadView;

    public ImageShowActivity_ViewBinding(ImageShowActivity target) {
        // Uses the activity's window decor view as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", PhotoViewPager.class);
        target.mPageTextView = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPageTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.download, "field 'downloadTv' and method 'onClick'");
        target.downloadTv = Utils.castView(view, R.id.download, "field 'downloadTv'", TextView.class);
        downloadView = view;
        // Butterknife's debouncing listener ignores repeat clicks that arrive before the next
        // frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageShowActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mPageTextView = null;
        target.downloadTv = null;

        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
