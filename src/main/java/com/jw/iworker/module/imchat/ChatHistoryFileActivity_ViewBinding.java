/*
 * Binds the activity's recyclerview field to the view with that id under the source view, the
 * decor view by default; unbind nulls it and throws if called twice.
 */
package com.jw.iworker.module.imchat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class ChatHistoryFileActivity_ViewBinding implements Unbinder {
  private ChatHistoryFileActivity target;

  public ChatHistoryFileActivity_ViewBinding(ChatHistoryFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryFileActivity_ViewBinding(ChatHistoryFileActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatHistoryFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
