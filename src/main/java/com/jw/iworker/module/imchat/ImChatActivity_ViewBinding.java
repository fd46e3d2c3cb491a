/*
 * Wires an ImChatActivity's view fields to views found under a source root and sends clicks from
 * six of those views to the activity's single onClick. The one-argument constructor uses the
 * activity's window decor view as the root and passes it to the two-argument constructor, which
 * does all the binding. The six clickable views are also kept in this object's own fields so that
 * unbind can later remove their listeners. unbind clears the activity's fields, then removes the
 * listeners, and can succeed only once per binding.
 */
package com.jw.iworker.module.imchat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

/**
 * ButterKnife binding for ImChatActivity. Each required view must exist in the layout, or binding
 * fails at that field.
 */
public class ImChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private ImChatActivity target;

  /**
   * This field and the five like it below hold the clickable views only so that unbind can remove
   * their click listeners. The activity's typed fields for the same views are cleared separately.
   */
  private View btnToVoiceView;

  private View btnToImageView;

  private View btnSendView;

  private View unreadUpView;

  private View btnToFaceView;

  private View unreadDownView;

  public ImChatActivity_ViewBinding(ImChatActivity target) {
    // Lookups search the decor view's tree, so the activity's content must already be inflated for
    // the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  public ImChatActivity_ViewBinding(final ImChatActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, cast for the activity's field,
    // stored for unbind and then given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted description is
    // used in the exception message when the view is absent or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131299532, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_voice, "field 'btnToVoice' and method 'onClick'");
    target.btnToVoice = Utils.castView(view, R.id.btn_to_voice, "field 'btnToVoice'", ImageView.class);
    btnToVoiceView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, then calls
    // doClick. All six listeners pass the clicked view to the same target.onClick, so onClick must
    // tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnSendVoice = Utils.findRequiredViewAsType(source, R.id.btnSendVoice, "field 'btnSendVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_image, "field 'btnToImage' and method 'onClick'");
    target.btnToImage = Utils.castView(view, R.id.btn_to_image, "field 'btnToImage'", ImageView.class);
    btnToImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unread_up, "field 'unreadUp' and method 'onClick'");
    target.unreadUp = Utils.castView(view, R.id.unread_up, "field 'unreadUp'", LinearLayout.class);
    unreadUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unredMessage = Utils.findRequiredViewAsType(source, R.id.unred_message, "field 'unredMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_face, "field 'btnToFace' and method 'onClick'");
    target.btnToFace = Utils.castView(view, R.id.btn_to_face, "field 'btnToFace'", ImageView.class);
    btnToFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolCenterLayout = Utils.findRequiredViewAsType(source, R.id.tool_center_layout, "field 'toolCenterLayout'", LinearLayout.class);
    target.toolRightLayout = Utils.findRequiredViewAsType(source, R.id.tool_right_layout, "field 'toolRightLayout'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.unread_down, "field 'unreadDown' and method 'onClick'");
    target.unreadDown = Utils.castView(view, R.id.unread_down, "field 'unreadDown'", LinearLayout.class);
    unreadDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still null the
    // activity's view fields.
    ImChatActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnToVoice = null;
    target.btnSendVoice = null;
    target.btnToImage = null;
    target.btnSend = null;
    target.txtMessage = null;
    target.count = null;
    target.unreadUp = null;
    target.unredMessage = null;
    target.btnToFace = null;
    target.toolCenterLayout = null;
    target.toolRightLayout = null;
    target.smartRefresh = null;
    target.unreadDown = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity. The stored view references are then cleared as well.
    btnToVoiceView.setOnClickListener(null);
    btnToVoiceView = null;
    btnToImageView.setOnClickListener(null);
    btnToImageView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    unreadUpView.setOnClickListener(null);
    unreadUpView = null;
    btnToFaceView.setOnClickListener(null);
    btnToFaceView = null;
    unreadDownView.setOnClickListener(null);
    unreadDownView = null;
  }
}
