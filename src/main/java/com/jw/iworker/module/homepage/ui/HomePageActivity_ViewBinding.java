/*
 * Binds HomePageActivity's homeAppTv field to the home_app_tv view, found in the window's decor
 * view by default, and clears it again in unbind.
 */
package com.jw.iworker.module.homepage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;
import com.jw.iworker.widget.HomePageTabLayout;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.homeAppTv = Utils.findRequiredViewAsType(source, R.id.home_app_tv, "field 'homeAppTv'", HomePageTabLayout.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeAppTv = null;
  }
}
