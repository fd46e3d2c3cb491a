/*
 * Connects ChatHistoryActivity's annotated fields to views found under a source view and routes
 * clicks on the clear icon and the image and file buttons to the activity's onClick. The
 * one-argument constructor uses the window's decor view as that source. Each click view is kept in
 * a field so unbind can detach its listener, and unbind nulls every bound field; a second unbind
 * throws IllegalStateException.
 */
package com.jw.iworker.module.imchat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  private ChatHistoryActivity target;

  private View searchTextClearIvView;

  private View searchImgView;

  private View searchFileView;

  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryActivity_ViewBinding(final ChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from the source, so a layout missing
    // any of these views fails at bind time rather than later.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_text_clear_iv, "field 'searchTextClearIv' and method 'onClick'");
    target.searchTextClearIv = Utils.castView(view, R.id.search_text_clear_iv, "field 'searchTextClearIv'", ImageView.class);
    searchTextClearIvView = view;
    // DebouncingOnClickListener drops clicks arriving right after one it has just handled, then
    // forwards the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", Button.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_file, "field 'searchFile' and method 'onClick'");
    target.searchFile = Utils.castView(view, R.id.search_file, "field 'searchFile'", Button.class);
    searchFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // target is nulled right after this check, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchTextClearIv = null;
    target.recylerView = null;
    target.searchImg = null;
    target.searchFile = null;
    target.searchRl = null;

    // Listeners are removed so the views no longer hold callbacks pointing back at the activity.
    searchTextClearIvView.setOnClickListener(null);
    searchTextClearIvView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    searchFileView.setOnClickListener(null);
    searchFileView = null;
  }
}
