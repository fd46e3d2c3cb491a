/*
 * Builds a click listener for a given bill type. On each tap it logs an analytics event named
 * after the hosting activity. It then opens the main activity that ErpBillInterfaceModel resolves
 * for that bill type.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.baseActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpBillInterfaceModel;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

public class ErpBaseHelper {
    public static View.OnClickListener getCommitOnClickListener(final Activity activity, final ErpCommonEnum.BillType billType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the activity's simple class name and the submit event string,
                // joined by a hyphen.
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + activity.getString(R.string.event_to_submit));
                ErpBillInterfaceModel billInterfaceModel = new ErpBillInterfaceModel(billType);
                Intent intent = new Intent();
                Class jumpActivity = billInterfaceModel.getBillMainActivity();
                // If no main activity is resolved for the bill type, the tap only records the
                // event and opens nothing.
                if (jumpActivity != null) {
                    intent.setClass(activity, jumpActivity);
                    activity.startActivity(intent);
                }
            }
        };
    }

}
