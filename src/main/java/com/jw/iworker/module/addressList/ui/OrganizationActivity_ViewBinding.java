/*
 * Connects the activity's search list field to the view with id search_list in a given root view,
 * which by default is the window's decor view, and sets that field back to null when unbound.
 */
package com.jw.iworker.module.addressList.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationActivity_ViewBinding(OrganizationActivity target, View source) {
    this.target = target;

    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;
  }
}
