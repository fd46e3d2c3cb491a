/*
 * Connects RegisterActivity's package-private view fields to the views with matching ids in
 * source. When only the activity is given, source is the window's decor view. Clicks on tv_resend
 * and ll_choose_business go to RegisterActivity.onClick through Butter Knife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. The two clickable views are kept in
 * their own fields so unbind can detach their listeners. unbind clears every bound field and may
 * run only once.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f091091;

  private View view7f0908d8;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted description appears in that error message.
    target.editRegisterCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'editRegisterCode'", EditText.class);
    // This view is both bound to a field and given a click listener, so it is fetched untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    view7f091091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tv_company_business, "field 'tvCompanyBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_business, "field 'llChooseBusiness' and method 'onClick'");
    target.llChooseBusiness = Utils.castView(view, R.id.ll_choose_business, "field 'llChooseBusiness'", LinearLayout.class);
    view7f0908d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRegisterCode = null;
    target.tvResend = null;
    target.editCompanyName = null;
    target.tvCompanyBusiness = null;
    target.llChooseBusiness = null;
    target.editUsername = null;
    target.editPassword = null;
    target.contentView = null;
    target.flBottom = null;
    target.content = null;

    // Removing the listeners drops their references to the captured target.
    view7f091091.setOnClickListener(null);
    view7f091091 = null;
    view7f0908d8.setOnClickListener(null);
    view7f0908d8 = null;
  }
}
