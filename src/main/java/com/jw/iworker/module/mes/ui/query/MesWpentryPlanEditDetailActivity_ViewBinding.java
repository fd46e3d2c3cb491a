/*
 * Butter Knife binding that sets the activity's recyclerView from the view with id main_recycler
 * and clears it again on unbind.
 */
package com.jw.iworker.module.mes.ui.query;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class MesWpentryPlanEditDetailActivity_ViewBinding implements Unbinder {
  private MesWpentryPlanEditDetailActivity target;

  public MesWpentryPlanEditDetailActivity_ViewBinding(
      MesWpentryPlanEditDetailActivity target) {
    // With no root given, the window's decor view is searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  public MesWpentryPlanEditDetailActivity_ViewBinding(
      MesWpentryPlanEditDetailActivity target, View source) {
    this.target = target;

    // This throws if no view with that id exists or if it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MesWpentryPlanEditDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is cleared makes any second unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
