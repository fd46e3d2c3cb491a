/*
 * A PopupWindow that dims the host activity's layout to alpha 0.3 when shown and restores alpha 1
 * on dismiss, through PopWindowViewHelper.setLayoutAlpha.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.jw.iworker.help.PopWindowViewHelper;

/**
 * @description popupwindow 基类，用来做蒙层用
 */
public class ShopSalesWindow extends PopupWindow{

    /**
     * When this is null the window shows and dismisses without any dimming; setActivity can supply
     * it later.
     */
    public Activity activity;

    public ShopSalesWindow(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != this.activity) {
            PopWindowViewHelper.setLayoutAlpha(this.activity,1f);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (null != this.activity) {
            PopWindowViewHelper.setLayoutAlpha(this.activity, 0.3f);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (null != this.activity) {
            PopWindowViewHelper.setLayoutAlpha(this.activity, 0.3f);
        }
    }
}
