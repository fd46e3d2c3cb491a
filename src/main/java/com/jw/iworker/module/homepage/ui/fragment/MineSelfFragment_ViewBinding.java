/*
 * Binds the fragment's recycler view and title view by id when constructed and clears both fields
 * on unbind; a second unbind throws IllegalStateException because the target is already null.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;
import com.jw.iworker.widget.logWidget.LogTextView;

public class MineSelfFragment_ViewBinding implements Unbinder {
  private MineSelfFragment target;

  public MineSelfFragment_ViewBinding(MineSelfFragment target, View source) {
    this.target = target;

    // Both views are required, so a missing view or one of another type makes construction fail.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", LogTextView.class);
  }

  @Override
  public void unbind() {
    MineSelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.titleTv = null;
  }
}
