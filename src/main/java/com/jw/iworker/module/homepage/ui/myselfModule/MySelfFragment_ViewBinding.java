/*
 * Binds MySelfFragment's annotated fields to views under a given root view and sends clicks on
 * three of them to the fragment's onClick. The constructor looks up each required view with a type
 * check. For the three clickable views it also keeps the view, so unbind can remove the listener
 * later. unbind clears the fragment's bound fields and those listeners, and can be called only
 * once.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class MySelfFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings have already been cleared.
   */
  private MySelfFragment target;

  private View aboutrlView;
  private View checkUpdateLayView;
  private View titleContentView;

  public MySelfFragment_ViewBinding(final MySelfFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is missing or the view has the wrong
    // type. The message string names the field for that error.
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutrl, "field 'aboutrl' and method 'onClick'");
    target.aboutrl = Utils.castView(view, R.id.aboutrl, "field 'aboutrl'", ContentRelativeLayout.class);
    aboutrlView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession before passing one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.newVersionToRemind = Utils.findRequiredViewAsType(source, R.id.new_version_to_remind, "field 'newVersionToRemind'", ImageView.class);
    target.appVersionView = Utils.findRequiredViewAsType(source, R.id.app_version_view, "field 'appVersionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkUpdateLay, "field 'checkUpdateLay' and method 'onClick'");
    target.checkUpdateLay = Utils.castView(view, R.id.checkUpdateLay, "field 'checkUpdateLay'", RelativeLayout.class);
    checkUpdateLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", LogTextView.class);
    view = Utils.findRequiredView(source, R.id.titleContent, "field 'titleContent' and method 'onClick'");
    target.titleContent = Utils.castView(view, R.id.titleContent, "field 'titleContent'", RelativeLayout.class);
    titleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MySelfFragment target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSex = null;
    target.txtSignature = null;
    target.aboutrl = null;
    target.newVersionToRemind = null;
    target.appVersionView = null;
    target.checkUpdateLay = null;
    target.titleTv = null;
    target.titleContent = null;

    // Removing the listeners stops these views from keeping references to the fragment after
    // unbinding.
    aboutrlView.setOnClickListener(null);
    aboutrlView = null;
    checkUpdateLayView.setOnClickListener(null);
    checkUpdateLayView = null;
    titleContentView.setOnClickListener(null);
    titleContentView = null;
  }
}
