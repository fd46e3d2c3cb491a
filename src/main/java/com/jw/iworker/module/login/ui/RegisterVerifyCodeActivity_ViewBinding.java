/*
 * Binds user_number_et and get_check_number_btn into RegisterVerifyCodeActivity and sends the
 * button's clicks, debounced, to its onClick. unbind clears both fields and the button's listener,
 * and throws if called a second time.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class RegisterVerifyCodeActivity_ViewBinding implements Unbinder {
  private RegisterVerifyCodeActivity target;

  private View view7f0906a4;

  public RegisterVerifyCodeActivity_ViewBinding(RegisterVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree that is searched; the one-argument constructor passes the window's
   * decor view.
   */
  public RegisterVerifyCodeActivity_ViewBinding(final RegisterVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.user_number_et, "field 'mInputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_check_number_btn, "field 'mRequestCodeButton' and method 'onClick'");
    target.mRequestCodeButton = Utils.castView(view, R.id.get_check_number_btn, "field 'mRequestCodeButton'", Button.class);
    // The button is kept in view7f0906a4 so unbind can remove its listener.
    view7f0906a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEditText = null;
    target.mRequestCodeButton = null;

    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
  }
}
