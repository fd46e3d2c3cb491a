/*
 * Drives the attendance screen by fetching a location, then nearby sign-in addresses for it,
 * loading rules and records on request, and posting sign-ins or remark edits through the model it
 * was given. The fix, its request time and the chosen address live in fields shared by
 * isLocationRight, the parameter builder and startActivity, so a sign-in goes out only after the
 * location passes its checks. Four after flags turn false when a request starts and true when its
 * listener runs, letting the view ask which steps have finished.
 */
package com.jw.iworker.module.location.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.module.location.model.AttendanceAddressModel;
import com.jw.iworker.module.location.model.AttendanceContants;
import com.jw.iworker.module.location.model.AttendanceRecordModel;
import com.jw.iworker.module.location.ui.contract.NewAttendanceContract;
import com.jw.iworker.module.location.ui.model.LocationModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAttendancePresenter extends BasePresenter<NewAttendanceContract.AttendanceIView, NewAttendanceContract.AttendanceModel> {

    private static final String TAG = "NewAttendancePresenter";
    private AMapLocation location;
    /**
     * Set only when an address lookup yields at least one parsed entry; cleared together with
     * addressModel.
     */
    private boolean hasRealAddress;
    /**
     * Seconds since the epoch when the last location request started, not when it answered; the
     * age limit in isLocationRight counts from here.
     */
    private long locationTime;
    /**
     * First address from the last lookup, or the place picked on the address screen; its id and
     * type decide which id key the sign-in carries.
     */
    private AttendanceAddressModel addressModel;
    /**
     * Completion flags: each is reset when its request starts and set in both the success and
     * error paths, so true means finished, not succeeded.
     */
    private boolean afterLocation;
    private boolean afterAddress;
    private boolean afterRule;
    private boolean afterRecord;


    public NewAttendancePresenter(NewAttendanceContract.AttendanceIView iView, NewAttendanceContract.AttendanceModel iModel) {
        super(iView, iModel);
    }

    public void getLocation(boolean isLoading) {//获取位置
        afterLocation = false;
        // Old address and fix are dropped before asking, so no reader pairs a new fix with a stale
        // address.
        clearAddressModel();
        clearLocation();
        // Taken before the request, so the wait for a fix already counts toward the age limit.
        locationTime = System.currentTimeMillis() / 1000;
        getIModel().getLocation(response -> {
            afterLocation = true;
            location = response;
            Boolean isDebug = (Boolean) PreferencesUtils.getPreferenceValue("openDebug", false);
            // A rejected fix skips the address lookup; afterAddress is set here so the view does
            // not wait on a lookup that will not run.
            if (!isLocationRight()) {
                afterAddress = true;
                getIView().updateOtherUi(3);
                return;
            }
            // Only the coordinates are sent; the server answers with addresses near them.
            Map<String, Object> params = new HashMap<>();
            params.put("lat", location.getLatitude());
            params.put("lng", location.getLongitude());
            getAttendanceAddress(params);//获取签到地址(周边地址)
        }, isLoading);
    }

    public void getLocation() {//获取位置
        getLocation(true);
    }

    public void getAttendanceAddress(Map<String, Object> params) {//获取签到地址(周边地址)
        afterAddress = false;
        getIModel().getAttendanceAddress(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray array) {
                afterAddress = true;
                getIView().updateOtherUi(3);
                // A null or empty array shows no address and leaves addressModel and
                // hasRealAddress as they were.
                if (CollectionUtils.isEmpty(array)) {
                    getIView().updateAttendanceAddress(null);
                    return;
                }
                // The first parsed entry becomes the default sign-in address; if parsing yields an
                // empty list, the view still receives that list.
                List<AttendanceAddressModel> list = AttendanceAddressModel.parseFromJsonArray(array);
                if (CollectionUtils.isNotEmpty(list)) {
                    addressModel = list.get(0);
                    hasRealAddress = true;
                }
                getIView().updateAttendanceAddress(list);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                afterAddress = true;
                getIView().updateOtherUi(3);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public void getAttendanceRule(long date) {
        afterRule = false;
        Map<String, Object> params = new HashMap<>();
        // The date value is sent as given under search_date; the view gets the parsed rules or a
        // toast.
        params.put("search_date", date);
        getIModel().getAttendanceRules(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                afterRule = true;
                getIView().updateOtherUi(3);
                // A null body tells the view that no photo is needed and that there is no tip or
                // rule list.
                if (null == object) {
                    getIView().updateAttendanceRules(false, null, null);
                    return;
                }
                // The flag is read as an int with 0 as the default, so any non-zero value, such as
                // 1, means a photo is required.
                boolean isNeedPhoto = ShopSalesUtil.getIntValue(object, "is_need_photo", 0) != 0;
                String tip = ShopSalesUtil.getStringValue(object, "text_show", "");
                List<AttendData> attendDataList = AttendData.parseFromJsonArray(object.getJSONArray("attend_list"));
                getIView().updateAttendanceRules(isNeedPhoto, tip, attendDataList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                afterRule = true;
                getIView().updateOtherUi(3);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public void getAttendanceRecord(Map<String, Object> recordParams) {
        afterRecord = false;
        getIModel().getAttendanceRecords(recordParams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                afterRecord = true;
                // Both listeners send signals 3 and 0 before any data, so the view's waiting state
                // ends even when the body is null.
                getIView().updateOtherUi(3);
                getIView().updateOtherUi(0);
                if (null == array) {
                    getIView().updateAttendanceRecords(null);
                    return;
                }
                List<AttendanceRecordModel> list = AttendanceRecordModel.parseFromJsonArray(array);
                getIView().updateAttendanceRecords(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                afterRecord = true;
                getIView().updateOtherUi(3);
                getIView().updateOtherUi(0);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public void postAttendanceInfo(String attentionImages, String attentionDesc) {
        Map<String, Object> params = prepareAttendanceParams(attentionImages, attentionDesc);
        // A null map means isLocationRight failed and has already shown its toast, so nothing is
        // sent and the view only gets signal 3.
        if (params == null) {
            getIView().updateOtherUi(3);
            return;
        }
        // Signal 17 is sent just before the request and signal 6 in both listeners, so the two
        // bracket the network call.
        getIView().updateOtherUi(17);
        getIModel().postAttendanceInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                getIView().updateOtherUi(6);
                getIView().updateOtherUi(15);
                // View signals 6 and 15 go out even for a null body; only the success toast
                // depends on it.
                if (null == object) {
                    return;
                }
                ToastUtils.showShort("打卡成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                getIView().updateOtherUi(6);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public void updateAttendRecord(long currentId, String remark) {
        Map<String, Object> params = prepareRecordUpdateParams(currentId, remark);
        if (params == null) {
            return;
        }
        getIModel().updateAttendRecord(params, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object object) {
                // A null response ends with no view signal and no toast.
                if (null == object) {
                    return;
                }
                getIView().updateOtherUi(5);
                getIView().updateOtherUi(15);
                ToastUtils.showShort("修改成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public AttendanceAddressModel getAddressModel() {
        return addressModel;
    }

    public void clearAddressModel() {
        // Resets both address fields together, as getLocation does before each new fix.
        this.addressModel = null;
        hasRealAddress = false;
    }

    public void clearLocation() {
        this.location = null;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: no location, a
     * non-zero AMap error code, a fix older than AttendanceContants.LIMIT_TIME seconds, or a zero
     * coordinate. Example: a fix requested at second 1000 fails at second 1000 + LIMIT_TIME + 1.
     */
    public boolean isLocationRight() {
        if (this.location == null) {
            ToastUtils.showShort("未定位，请稍后");
            return false;
        }
        if (this.location.getErrorCode() != 0) {
            ToastUtils.showShort("请下拉刷新重新定位");
            return false;
        }
        if (this.location == null) {
            ToastUtils.showShort("请下拉刷新重新定位");
            return false;
        }
        // Both sides are whole seconds, the same unit used when locationTime was stored.
        if (System.currentTimeMillis() / 1000 - this.locationTime > AttendanceContants.LIMIT_TIME) {
            ToastUtils.showShort("定位已经失效，请下拉刷新定位");
            return false;
        }
        String address = this.location.getAddress();
        double lat = this.location.getLatitude();
        double lng = this.location.getLongitude();
        // An exact zero on either axis is taken as no usable fix.
        if (lat == 0 || lng == 0) {
            ToastUtils.showShort("请下拉刷新重新定位");
            return false;
        }
        return true;
    }

    private Map<String, Object> prepareRecordUpdateParams(long currentId, String remark) {
        // Holds just the record id and the remark text; a null remark is still put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("id", currentId);
        map.put("remarks", remark);
        return map;
    }

    private Map<String, Object> prepareAttendanceParams(String attentionImages, String attentionDesc) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The location check comes first, so every map returned has checked coordinates, and null
        // is the only failure result.
        if (!isLocationRight()) {
            return null;
        }
        if (this.addressModel != null) {
            String type = addressModel.getType();
            long addressId = addressModel.getId();
            // An id of zero or below adds no address key, and a non-blank type other than customer
            // or store adds none either, so the sign-in then carries only coordinates.
            if (addressId > 0) {
                if (StringUtils.isNotBlank(type)) {
                    //客户传递customer_id
                    if ("customer".equals(type)) {
                        map.put("customer_id", addressId);
                    } else if ("store".equals(type)) {
                        //门店传递store_id
                        map.put("store_id", addressId);
                    }
                } else {
                    //未指定类型传递address_id
                    map.put("address_id", addressId);
                }
            }
        }
        double lat = this.location.getLatitude();
        double lng = this.location.getLongitude();
        String address = this.location.getAddress();
        // When the fix has no address text, a fallback naming the coordinates is sent instead; for
        // example, latitude 31.2 and longitude 121.5 both appear in that text.
        if (TextUtils.isEmpty(address)) {
            address = "定位地址坐标:纬度="+lat+",经度="+lng;
        }

        //经纬度
        map.put("lat", lat);
        map.put("lng", lng);
        //用户签到描述
        map.put("attend_address", address);
        //用户签到详细描述
        if (StringUtils.isNotBlank(attentionDesc)) {
            map.put("remarks", attentionDesc);
        }
        //设备ID
        map.put("device_token", Utils.getDeviceId(IworkerApplication.getContext()));
        //签到图片
        if (StringUtils.isNotBlank(attentionImages)) {
            map.put("attach_key", attentionImages);
        }
        return map;
    }

    public void startActivity(Activity activity, Class cls) {
        // The next screen receives the address model, a LocationModel converted from the fix and
        // the fix's request time.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("attendance_address_model", addressModel);
        // Without a fix the method returns before starting anything, so the caller sees no
        // navigation.
        if (location == null) {
            return;
        }
        intent.putExtra("location", LocationModel.parseFromAmpLocation(location));
        intent.putExtra("location_tome", locationTime);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100 is handled; other results leave the presenter's
        // state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The extra called status supplies the address name; missing numeric extras
                    // default to 0.
                    String name = data.getStringExtra("status");
                    String address = data.getStringExtra("address");
                    int type = data.getIntExtra("type", 0);
                    long id = data.getLongExtra("id", 0);
                    double lng = data.getDoubleExtra("lng", 0);
                    double lat = data.getDoubleExtra("lat", 0);

                    AttendAddressListModel model = new AttendAddressListModel();
                    model.setId(id);
                    model.setName(name);
                    model.setAddress(address);
                    model.setLng(lng);
                    model.setLat(lat);
                    model.setType(type);
                    List<AttendanceAddressModel> list = new ArrayList<>();
                    // The pick is rebuilt as an AttendanceAddressModel, replaces addressModel and
                    // is shown as a one-item list.
                    AttendanceAddressModel addressModel = AttendanceAddressModel.changeFromAddressListModel(model);
                    list.add(addressModel);
                    this.addressModel = addressModel;
                    // The current fix takes the picked coordinates and address, so a later sign-in
                    // sends the picked place but keeps the original request time and error code.
                    if (location != null) {
                        location.setLatitude(lat);
                        location.setLongitude(lng);
                        location.setAddress(address);
                    }

                    getIView().updateAttendanceAddress(list);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * May be null between the start of a request and its answer, because getLocation clears it
     * first.
     */
    public AMapLocation getLocationInfo() {

        return location;
    }

    public boolean getAfterLocation() {
        // True once the location callback has run, whatever the quality of the fix.
        return afterLocation;
    }

    public boolean getAfterAddress() {
        return afterAddress;
    }

    public boolean getAfterRule() {
        return afterRule;
    }

    public boolean getAfterRecord() {
        return afterRecord;
    }

    public boolean getHasRealAddress() {
        // False again after each new location request until a lookup parses at least one address.
        return hasRealAddress;
    }
}
