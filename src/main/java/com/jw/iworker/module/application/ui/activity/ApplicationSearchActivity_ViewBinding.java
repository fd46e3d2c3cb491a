/*
 * Binds ApplicationSearchActivity's views with ButterKnife. It looks up each required view in the
 * given root, stores it in the activity's fields and routes clicks on the cancel view to the
 * activity's onClick. unbind undoes this by clearing the fields and the listener.
 */
package com.jw.iworker.module.application.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class ApplicationSearchActivity_ViewBinding implements Unbinder {
    private ApplicationSearchActivity target;

    private View cancelView;

    public ApplicationSearchActivity_ViewBinding(ApplicationSearchActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ApplicationSearchActivity_ViewBinding(final ApplicationSearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // quick burst of taps runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNoinpt = Utils.findRequiredViewAsType(source, R.id.tv_noinpt, "field 'tvNoinpt'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplicationSearchActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.cancel = null;
        target.tvNoinpt = null;
        target.recyclerview = null;

        // Removing the listener drops its reference to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
