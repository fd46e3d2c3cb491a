/*
 * Binds the activity's ll_custom field to the LinearLayout with id ll_custom_view, searching the
 * window's decor view when no source view is given. unbind clears the field, and a second call
 * throws IllegalStateException.
 */
package com.jw.iworker.module.mes.ui.query;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class MesReportWpQuparaActivity_ViewBinding implements Unbinder {
  private MesReportWpQuparaActivity target;

  public MesReportWpQuparaActivity_ViewBinding(MesReportWpQuparaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MesReportWpQuparaActivity_ViewBinding(MesReportWpQuparaActivity target, View source) {
    this.target = target;

    target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom_view, "field 'll_custom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MesReportWpQuparaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_custom = null;
  }
}
