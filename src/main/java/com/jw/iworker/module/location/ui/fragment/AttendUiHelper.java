/*
 * Static UI helpers for the attendance fragments: they switch the set-address bar between its
 * admin, no-nearby-customer and hidden forms, check that a place has usable coordinates and an
 * address, and copy a place into a LocationOneModel.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

public class AttendUiHelper {

    //屏幕 范围内无客户切换设置考勤地址 布局隐藏
    public static void workerAttendAddressState(View mWorkerAttendAddress, int state) {
        // A null view is ignored. State 0 shows the bar only to company admins. State 1 is skipped
        // for external users and needs the "customer.status.disable" module switch. State 2 hides
        // the bar, and any other state changes nothing. When a condition fails, the view keeps its
        // earlier visibility.
        if (null == mWorkerAttendAddress) {
            return;
        }
        TextView topText = mWorkerAttendAddress.findViewById(R.id.worker_attend_address);
        ImageView centerIcon = mWorkerAttendAddress.findViewById(R.id.worker_attend_address_icon);
        ImageView bottomIcon = mWorkerAttendAddress.findViewById(R.id.work_attend_setting_icon);
        long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        switch (state) {
            case 0://达不到考勤地址显示
                if (PermissionUtils.isCompanyAdmin(userId)) {
                    mWorkerAttendAddress.setVisibility(View.VISIBLE);
                    mWorkerAttendAddress.setBackgroundResource(R.color.address_add_bg);
                    topText.setTextColor(Color.WHITE);
                    topText.setText("设置考勤地址");
                    centerIcon.setImageResource(R.mipmap.work_attend_warn_write);
                    bottomIcon.setImageResource(R.mipmap.work_attend_setting_white);
                }
                break;
            case 1://未设置考勤地址重新设置
                if (PermissionUtils.isExternal(userId)) {
                    return;
                }
                if (PermissionUtils.isModuleVisible("customer.status.disable")) {//开关
                    mWorkerAttendAddress.setVisibility(View.VISIBLE);
                    mWorkerAttendAddress.setBackgroundResource(R.color.white);
                    topText.setTextColor(Color.BLACK);
                    topText.setText("附近没有客户，请设置客户地址");
                    centerIcon.setImageResource(R.mipmap.work_attend_warnning);
                    bottomIcon.setImageResource(R.mipmap.work_attend_setting);
                }
                break;
            case 2://外勤地址列表地址选择 项目现场中非可用地址显示
                mWorkerAttendAddress.setVisibility(View.GONE);
                break;
        }
    }

    public static boolean notModelsNull(AttendAddressListModel attendAddressModel) {
        if (attendAddressModel == null) return false;
        // True only with both coordinates non-zero and a non-null address. A lat of exactly 0
        // fails, while an empty address string passes.
        if (attendAddressModel.getLng() == 0 || attendAddressModel.getLat() == 0 || attendAddressModel.getAddress() == null) {
            return false;
        } else {
            return true;
        }
    }

    public static LocationOneModel getLocationOneModel(AttendAddressListModel attendAddressListModel) {
        LocationOneModel locationOneModel = new LocationOneModel();
        locationOneModel.setLat(attendAddressListModel.getLat());
        locationOneModel.setLng(attendAddressListModel.getLng());
        // The address is copied only when present; lat and lng are always copied.
        if (attendAddressListModel.getAddress() != null) locationOneModel.setAddress(attendAddressListModel.getAddress());
        return locationOneModel;
    }

}
