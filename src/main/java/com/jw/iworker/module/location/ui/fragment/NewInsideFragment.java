/*
 * Runs the in-office attendance screen: it locates the device, asks the server whether the
 * position falls inside a company attendance address, shows that address or an out-of-range state,
 * and submits a check-in against it. The field addressListModel links the steps:
 * getAttendAddressToUi and locationToUI set it, the address tap handler reads it, and
 * sendInsideAttend requires it to hold a nonzero id. getDataToUi loads the day's records, and
 * setAdapterList fills the list and sets the check-in button state from them. sendInsideAttend
 * first checks that the stored fix is no older than six minutes, relocating if it is.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.AttendAddressListHelper;
import com.jw.iworker.db.Helper.AttendSignDetailHelper;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.location.bean.AttendBean;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.location.ui.adapter.AttendAdapter;
import com.jw.iworker.module.location.ui.adapter.AttendInListAdapter;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewInsideFragment extends AttendFragment {

    /**
     * The address the user would check in at; it stays null until the first address result
     * arrives. Its identity is also compared in the reverse-geocode callback to drop answers for a
     * model that has since been replaced.
     */
    private AttendAddressListModel addressListModel;

    public NewInsideFragment() {
    }

    public static NewInsideFragment newInstance() {
        return new NewInsideFragment();
    }

    @Override
    protected AttendAdapter getAttendAdapter() {
        return new AttendInListAdapter(getActivity());
    }

    @Override
    public void initData() {
        // Attendance records for one day come in a single response, so paging is switched off.
        mDataListRecycler.enableLoadMore(false);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mWorkAttendLoactType.setBackgroundResource(R.mipmap.work_attend_red);
        mWorkAttendLoactType.setText("考勤地址");
        mWorkAttendLoactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any location has been resolved does nothing, since there is no
                // address to show yet.
                if (addressListModel == null)
                    return;
                Intent intent = new Intent(getAttendActivity(), AttendDetailActivity.class);
                LocationOneModel model = AttendUiHelper.getLocationOneModel(addressListModel);
                // The label text is used rather than the model's address, because locationToUI may
                // have shown a geocoded or placeholder text that was never stored on the model.
                model.setAddress(mWorkAttendLoactMessage.getText().toString());
                intent.putExtra("data", model);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(AttendDetailActivity.IS_SHOW_ADDRESS,true);
                startActivity(intent);
            }
        });



    }

    @Override
    public void refreshState(boolean isRefresh) {
        // Only the current day can be refreshed from a new fix; a past day, or a call with
        // isRefresh false, just ends the pull-to-refresh spinner.
        if (!AttendBaseDataUtils.isToday(mCurrentShowTime) || !isRefresh) {
            disRefreshLocation();
            return;
        }
        // Resets the shown time to now, so the date check and the list request made afterwards
        // treat the view as today.
        mCurrentShowTime = System.currentTimeMillis();
        locationUtils.getListModel(new CallBack<AMapLocation>() {
            @Override
            public void callBack(AMapLocation location) {
                // A failed fix leaves the old address in place and only stops the refresh
                // indicator.
                if (location == null) {
                    disRefreshLocation();
                    return;
                }
                AttendAddressListModel updateModels = GdLocationUtils.changeAMapLocation(location);
                requestAttendAddress(updateModels);
            }
        });
    }

    @Override
    public void getAttendAddressToUi(AttendAddressListModel addressListModel, JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("company");
        // A non-empty "company" array means the server matched the position to a company address.
        // Only its first entry is used, tagged type 3, and the check-in button is enabled. An
        // empty or missing array keeps the raw located model and disables check-in with the notice
        // "You are not within the attendance address range".
        if (CollectionUtils.isNotEmpty(jsonArray)) {
            mWorkAttendLoactType.setVisibility(View.VISIBLE);
            this.addressListModel = AttendAddressListHelper.attendAddressListModelWithDic(jsonArray.getJSONObject(0));
            this.addressListModel.setType(3);
            mStartAttendView.setNoAddressEnable("");
        } else {
            mWorkAttendLoactType.setVisibility(View.GONE);
            this.addressListModel = addressListModel;
            mStartAttendView.setNoAddressEnable("您不在考勤地址范围内");
        }
        // The records are reloaded before the address is drawn. locationToUI then reassigns the
        // field to the same model it was given.
        getDataToUi();
        locationToUI(this.addressListModel);
    }

    @Override
    protected void locationToUI(AttendAddressListModel locationModel) {
        this.addressListModel = locationModel;
        // Stamps the model with the time it was shown; sendInsideAttend uses this stamp to judge
        // whether the fix is too old.
        locationModel.setCurrentTime(System.currentTimeMillis());
        String address = locationModel.getAddress();
        String companyName = locationModel.getName();
        // Type 3 is the marker set in getAttendAddressToUi for a matched company address. Any
        // other type is drawn as outside range, using the red colour and the not-located icon.
        if (locationModel.getType() == 3) {
            AttendUiHelper.workerAttendAddressState(mWorkerAttendAddress, 2);
            mWorkAttendLoactMessage.setText(address);
            mWorkAttendLoactIcon.setImageResource(R.mipmap.work_attend_address_icon);
            mWorkAttendLoact.setTextColor(Color.BLACK);
            if (TextUtils.isEmpty(companyName)) {
                // When the matched address has no name, the company name stored in preferences is
                // shown, with an empty string as the fallback.
                String name = (String) PreferencesUtils.getPreferenceValue("iworker.company_name", "");
                mWorkAttendLoact.setText(name);
            } else {
                mWorkAttendLoact.setText(companyName);
            }
        } else {
            AttendUiHelper.workerAttendAddressState(mWorkerAttendAddress, 0);
            mWorkAttendLoact.setTextColor(Color.parseColor("#e15025"));
            mWorkAttendLoact.setText(AttendBaseDataUtils.isCompayAddressNull());
            mWorkAttendLoactIcon.setImageResource(R.mipmap.work_attend_not_location);
            if (StringUtils.isNotBlank(address)) {
                mWorkAttendLoactMessage.setText(address);
            } else {
                mWorkAttendLoactMessage.setText("正在获取位置......");
                // With no address text, the coordinates are reverse-geocoded. The label shows
                // "Getting location......" until the answer comes back.
                GdLocationUtils.doSearchQueryLocation(getAttendActivity(), new LatLonPoint(locationModel.getLat(), locationModel.getLng()), new GdLocationUtils.LatLonPointCallBack() {
                    @Override
                    public void getLatLonPointAddress(final RegeocodeAddress regeocodeAddress) {
                        // The geocoder answer may come off the main thread, so the label is
                        // updated through runOnUiThread.
                        getAttendActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If a newer location replaced this model while the lookup ran,
                                // the result is stale and is dropped.
                                if (addressListModel != locationModel) {
                                    return;
                                }
                                String address;
                                if (regeocodeAddress == null) {
                                    address = "正在获取位置......";
                                } else {
                                    // Only a successful lookup is saved on the model, with
                                    // "nearby" appended. A null result keeps the placeholder and
                                    // leaves the model's address blank.
                                    address = regeocodeAddress.getFormatAddress() + "附近";
                                    addressListModel.setAddress(address);
                                }
                                mWorkAttendLoactMessage.setText(address);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void getDataToUi() {
        AppAnalyticsUtil.eventAnalytics(getAttendActivity(), getAttendActivity().getClass().getSimpleName() + "-0");
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // search_date is sent only for a past day, converted from milliseconds to seconds. Without
        // it the server is left to return today's records.
        if (!AttendBaseDataUtils.isToday(mCurrentShowTime))
            params.put("search_date", mCurrentShowTime / 1000);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        params.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        NetworkLayerApi.requestAttendNewList(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The refresh indicator stops on every response, even a null one, so the
                        // spinner never hangs.
                        disRefreshLocation();
                        if (response != null)
                            setAdapterList(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        disRefreshLocation();
                        ToastUtils.showNetErrorToast();
                    }
                });
    }


    private void setAdapterList(JSONObject jsonObject) {
        // A missing is_work_day reads as false in fastjson's getBooleanValue, so such a response
        // takes the non-work-day branch.
        boolean is_work_day = jsonObject.getBooleanValue("is_work_day");
        List<AttendBean> list = JSONArray.parseArray(jsonObject.getString("attend_list"), AttendBean.class);
        if (is_work_day) {
            boolean isToday = AttendBaseDataUtils.isToday(mCurrentShowTime);
            adapter.setData(list, false);
            // The current attendance slot is applied only for today with at least one record. A
            // past day or an empty list greys the button with "You have no attendance rules,
            // please contact the system administrator".
            if (isToday && CollectionUtils.isNotEmpty(list)) {
                JSONObject currentAttend = jsonObject.getJSONObject("current_attend");
                mStartAttendView.setCurrentAttend(currentAttend);
            } else {
                mStartAttendView.setGrayEnable("您没有考勤规则，请联系系统管理员");
            }
        } else {
            adapter.setData(list, false);
            // On a non-work day the button is set to a plain "Sign in" with state 1.
            mStartAttendView.setCurrentAttend("签到", 1);
        }
    }

    @Override
    protected void sendsCreateLocation() {
        // State 2 is the clock-off punch, which needs confirmation that the user is leaving early.
        // The request is sent only if the dialog's positive button is pressed.
        if (mStartAttendView.getAttendState() == 2) {   //下班卡
            AttendBaseDataUtils.dialogShow(getAttendActivity(), "下班时间未到，您是否要早退？", R.string.is_ensure, R.string.is_cancel, new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    mStartAttendView.startAnim();
                    sendInsideAttend();
                    dialog.dismiss();
                }
            });
        } else {
            sendInsideAttend();
        }
    }

    /**
     * 签到
     */
    private void sendInsideAttend() {
        AppAnalyticsUtil.eventAnalytics(getAttendActivity(), getAttendActivity().getClass().getSimpleName() + "-0");
        Map<String, Object> params = new HashMap<>();
        // 公司考勤地址
        if (!AttendUiHelper.notModelsNull(addressListModel) || addressListModel.getId() == 0) {
            ToastUtils.showShort("不在考勤地址范围内");
            stopAnim(true);
            return;
        }
        params.put("address_id", addressListModel.getId());

        //判断时间与获取到地址时间相差大于六分钟。重新获取定位
        if (System.currentTimeMillis() - addressListModel.getCurrentTime() > 6 * 60 * 1000) {
            mCurrentShowTime = System.currentTimeMillis();
            locationUtils.getListModel(new CallBack<AMapLocation>() {
                @Override
                public void callBack(AMapLocation location) {
                    if (location == null) {
                        // A failed relocation stops the punch and asks the user to pull down to
                        // locate again.
                        ToastUtils.showShort("获取最新位置信息失败，请下拉重新定位");
                        stopAnim(true);
                        return;
                    }
                    addressListModel.setLat(location.getLatitude());
                    addressListModel.setLng(location.getLongitude());
                    addressListModel.setCurrentTime(System.currentTimeMillis());
                    sendInsideAttend();
                }
            });
        } else {
            params.put("lng", addressListModel.getLng());
            params.put("lat", addressListModel.getLat());

            // 备注
            String notes = mWorkAttendNoteMessage.getText().toString().trim();
            // A blank note is left out of the request rather than sent as empty text.
            if (StringUtils.isNotBlank(notes))
                params.put("remarks", notes);

            // 开始动画
            mStartAttendView.startAnim();
            // The photos attached in the base screen, lPhotoItems, are uploaded with the punch.
            NetworkLayerApi.sendInSideAttendData(
                    params,
                    lPhotoItems,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                // A successful response carries the updated day's records, so the
                                // list and button are refreshed straight from it without another
                                // request.
                                setAdapterList(jsonObject);
                                attendFinishInit();
                            } else {
                                stopAnim(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // An error can still mean the punch was stored. If the shared response
                            // handler's message contains "sign-in successful", the finish routine
                            // runs anyway, before the error toast and the animation stop.
                            if (StringUtils.isNotBlank(ResponseCodeHandler.message) && ResponseCodeHandler.message.contains("签到成功"))
                                attendFinishInit();
                            ToastUtils.showNetErrorToast();
                            stopAnim(true);
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only a result with this request code and RESULT_OK is handled. A missing lng or
                // lat extra reads as 0.
                case 325:
                    String status = data.getStringExtra("status");
                    String address = data.getStringExtra("address");
                    double lng = data.getDoubleExtra("lng", 0);
                    double lat = data.getDoubleExtra("lat", 0);
                    requestOutSideLocation(status, address, lng, lat);
                    break;
            }
        }
    }


    private void requestOutSideLocation(String status, final String address, double lng, double lat) {
        // Shows a cancellable progress dialog while the outside location is created. The response
        // listeners close it on success and on error.
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(getAttendActivity(), R.string.create_location, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("address", address);
        NetworkLayerApi.requestOutSideLocation(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(mMaterialDialog);
                // isAdded guards against touching views after the fragment has been detached
                // during the request.
                if (jsonObject != null && isAdded()) {
                    // The toast and the reload happen only when the response parses into a sign
                    // detail. timeChangeData then reloads the currently shown day.
                    if (AttendSignDetailHelper.attendSignDetailModelWithDic(jsonObject) != null) {
                        ToastUtils.showShort("设置成功");
                        AttendUiHelper.workerAttendAddressState(mWorkerAttendAddress, 2);
                        timeChangeData(mCurrentShowTime);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(mMaterialDialog);
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        // Returns a resource id, not a plain number, as this fragment's tag.
        return R.integer.AttendInsideFragment;
    }
}
