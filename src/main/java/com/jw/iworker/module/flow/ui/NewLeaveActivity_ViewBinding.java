/*
 * Binds NewLeaveActivity's holiday-year and holiday-detail views by id and sends holiday-year
 * layout taps, debounced, to the activity's onClick. With only the target given, the window's
 * decor view is used as the search root. unbind clears the four fields and detaches the listener.
 * A second call throws IllegalStateException because target is already null.
 */
package com.jw.iworker.module.flow.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class NewLeaveActivity_ViewBinding implements Unbinder {
  private NewLeaveActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View holidayYearLayoutView;

  public NewLeaveActivity_ViewBinding(NewLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLeaveActivity_ViewBinding(final NewLeaveActivity target, View source) {
    this.target = target;

    target.holidayYearLabelTv = Utils.findRequiredViewAsType(source, R.id.holiday_year_tv, "field 'holidayYearLabelTv'", TextView.class);
    View view;
    // A required lookup: binding fails if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.holiday_year_layout, "field 'holidayYearLayout' and method 'onClick'");
    target.holidayYearLayout = Utils.castView(view, R.id.holiday_year_layout, "field 'holidayYearLayout'", RelativeLayout.class);
    holidayYearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.holidayDetailLabelTv = Utils.findRequiredViewAsType(source, R.id.holiday_detail_tv, "field 'holidayDetailLabelTv'", TextView.class);
    target.holidayDetailLayout = Utils.findRequiredViewAsType(source, R.id.holiday_detail_layout, "field 'holidayDetailLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holidayYearLabelTv = null;
    target.holidayYearLayout = null;
    target.holidayDetailLabelTv = null;
    target.holidayDetailLayout = null;

    holidayYearLayoutView.setOnClickListener(null);
    holidayYearLayoutView = null;
  }
}
