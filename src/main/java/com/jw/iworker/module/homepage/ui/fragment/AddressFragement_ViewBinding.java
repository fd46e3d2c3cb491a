/*
 * Connects AddressFragement's three view fields to views found under a given root view, and clears
 * them again on unbind.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;
import com.jw.iworker.widget.MySideBar;

public class AddressFragement_ViewBinding implements Unbinder {
  private AddressFragement target;

  public AddressFragement_ViewBinding(AddressFragement target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated type,
    // naming the field in the message.
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    target.InviteMySideBar = Utils.findRequiredViewAsType(source, R.id.Invite_MySideBar, "field 'InviteMySideBar'", MySideBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.recylerView = null;
    target.InviteMySideBar = null;
    target.searchEt = null;
  }
}
