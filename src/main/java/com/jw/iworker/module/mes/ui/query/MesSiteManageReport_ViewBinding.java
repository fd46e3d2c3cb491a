/*
 * Binds MesSiteManageReport's ll_custom field to the ll_custom_view LinearLayout, searching the
 * window's decor view when no source view is given. unbind clears that field and the target
 * reference, and any later call throws IllegalStateException.
 */
package com.jw.iworker.module.mes.ui.query;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class MesSiteManageReport_ViewBinding implements Unbinder {
    private MesSiteManageReport target;

    public MesSiteManageReport_ViewBinding(MesSiteManageReport target) {
        this(target, target.getWindow().getDecorView());
    }

    public MesSiteManageReport_ViewBinding(MesSiteManageReport target, View source) {
        this.target = target;

        target.ll_custom = Utils.findRequiredViewAsType(source, R.id.ll_custom_view, "field 'll_custom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MesSiteManageReport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_custom = null;
    }
}
