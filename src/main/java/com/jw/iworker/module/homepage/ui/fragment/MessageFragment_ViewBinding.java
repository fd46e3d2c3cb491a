/*
 * Connects MessageFragment's three view fields and its search-bar click to views under the given
 * root, and unbind reverses this once. The search layout view is kept in its own field so unbind
 * can remove its click listener.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

/**
 * ButterKnife binding for MessageFragment. Each required view must exist in the layout, or binding
 * fails at that field.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View homeSearchLayoutView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the homeSearchLayout field and the click listener.
    view = Utils.findRequiredView(source, R.id.home_search_layout, "field 'homeSearchLayout' and method 'onClick'");
    target.homeSearchLayout = Utils.castView(view, R.id.home_search_layout, "field 'homeSearchLayout'", LinearLayout.class);
    homeSearchLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated taps and forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearchLayout = null;
    target.refreshLayout = null;
    target.recyclerview = null;

    // The listener is removed so the view no longer calls back into the fragment.
    homeSearchLayoutView.setOnClickListener(null);
    homeSearchLayoutView = null;
  }
}
