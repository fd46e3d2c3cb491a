/*
 * Field (outside) check-in screen: it shows the place the user will check in at, lets them pick
 * another place, lists the day's outside check-ins and submits a new check-in with an optional
 * photo. Every displayed place goes through locationToUI, which stores it in addressListModel;
 * getAttendAddressToUi chooses that place from a JSON reply, and the picker result in
 * onActivityResult replaces it. sendsCreateLocation posts addressListModel, the remark and
 * lPhotoItems. modelsOutSide is the list handed to the adapter: refreshStateOutSide clears or
 * appends to it, a successful check-in puts its record at the front, and isRepeatModel skips ids
 * already present.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.AttendAddressListHelper;
import com.jw.iworker.db.Helper.AttendSignDetailHelper;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.location.ui.adapter.AttendAdapter;
import com.jw.iworker.module.location.ui.adapter.AttendOutListAdapter;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendOutsideFragment extends AttendFragment {
    /**
     * Place currently shown and used for check-in. It stays null until locationToUI first runs,
     * and while it is null both the location-row click and sendsCreateLocation do nothing.
     */
    private AttendAddressListModel addressListModel;
    /**
     * Records shown in the list and passed to adapter.setData. A refresh clears it, paging appends
     * to it and a new check-in is put at index 0.
     */
    private ArrayList<AttendSignDetailModel> modelsOutSide;
    /**
     * Makes the reset-to-date and list refresh in setUserVisibleHint run only the first time a
     * non-external user sees the initialised view.
     */
    private boolean isFirstStart = true;
    /**
     * Set when WorkerAttendAddress builds the customer-screen intent; the next visible call to
     * setUserVisibleHint refreshes the list once and clears it.
     */
    private boolean isCreateCusReturn;//客户库返回

    public static AttendOutsideFragment newInstance() {
        AttendOutsideFragment attendFragment = new AttendOutsideFragment();
        return attendFragment;
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        mWorkAttendLoactIcon.setImageResource(R.mipmap.work_attend_address_icon);
        mWorkAttendLoact.setTextColor(Color.BLACK);
        mStartAttendView.setCurrentAttend("签到", 1);
    }

    @Override
    protected AttendAdapter getAttendAdapter() {
        return new AttendOutListAdapter(getActivity());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //定位点的改变
        mWorkAttendLoactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressListModel == null) return;
                Intent intent = new Intent(getAttendActivity(), CreateMyLocationActivity.class);
                intent.putExtra("attend_state", true);
                intent.putExtra("mAttendState", 1);
                intent.putExtra("type", true);
                intent.putExtra("current_model", addressListModel);
                intent.putExtra("right_name", "确定");
                intent.putExtra("closs_phone", true);
                intent.putExtra("is_external", external);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 12576);
            }
        });
    }

    @Override
    public void initData() {
        modelsOutSide = new ArrayList<>();
    }

    @Override
    protected void locationToUI(AttendAddressListModel mAttendAddressModel) {
        //刷新定位
        disRefreshLocation();
        // Stored before getCustomerString runs, because that method reads the type from
        // addressListModel rather than from the argument.
        addressListModel = mAttendAddressModel;
        // Customer (1), store (5) or any other non-zero type hides the set-address bar with state
        // 2. Type 0 keeps whatever getAttendAddressToUi set.
        if (mAttendAddressModel.getType() != 0) {
            AttendUiHelper.workerAttendAddressState(mWorkerAttendAddress, 2);
        }
        getCustomerString();
        if (TextUtils.isEmpty(mAttendAddressModel.getName())) {
            mWorkAttendLoact.setText("位置");
        } else {
            mWorkAttendLoact.setText(mAttendAddressModel.getName());
        }
        String localAddress = mAttendAddressModel.getAddress();
        if (StringUtils.isNotBlank(localAddress)) {
            mWorkAttendLoactMessage.setText(localAddress);
        } else {
            mWorkAttendLoactMessage.setText("正在获取位置......");
            // With no stored address, a reverse geocode of lat/lng fills the text later, on the UI
            // thread.
            GdLocationUtils.doSearchQueryLocation(getAttendActivity(),
                    new LatLonPoint(mAttendAddressModel.getLat(), mAttendAddressModel.getLng()),
                    new GdLocationUtils.LatLonPointCallBack() {
                        @Override
                        public void getLatLonPointAddress(RegeocodeAddress regeocodeAddress) {
                            getAttendActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Identity check: if another locationToUI call replaced
                                    // addressListModel while the geocode was running, the late
                                    // reply is dropped so it cannot overwrite the newer place.
                                    if (addressListModel != mAttendAddressModel) {
                                        return;
                                    }
                                    String local;
                                    // A null result keeps the waiting text and leaves the address
                                    // null, so notModelsNull still blocks sendsCreateLocation.
                                    if (regeocodeAddress == null) {
                                        local = "正在获取位置......";

                                    } else {
                                        // Written back into the model so sendsCreateLocation sends
                                        // the geocoded text.
                                        local = regeocodeAddress.getFormatAddress() + "附近";
                                        addressListModel.setAddress(local);
                                    }
                                    mWorkAttendLoactMessage.setText(local);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // external is recomputed on every visibility change from the user id in preferences, with
        // 0 as the default.
        external = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        //进入页面需要把时间给复位
        if (!external && isVisibleToUser && isViewInitialized && isFirstStart) {
            // Uses the date already shown, or now when mCurrentShowTime is still 0.
            timeChangeData(mCurrentShowTime == 0 ? System.currentTimeMillis() : mCurrentShowTime);
            mDataListRecycler.onRefresh();
            isFirstStart = false;
        }
        if (isVisibleToUser && isViewInitialized && isCreateCusReturn) {
            mDataListRecycler.onRefresh();
            isCreateCusReturn = false;
        }
    }

    @Override
    public void getAttendAddressToUi(AttendAddressListModel attendLocationModel, JSONObject jsonObject) {
        // Preference order: first customer entry (type 1), then first store entry (type 5),
        // otherwise the device location (type 0). Example: "customer" present but empty and
        // "store" holding one entry gives the store. The store fallback is only reached inside the
        // "customer" branch, and external users skip both branches.
        boolean isStoreData = false;
        AttendAddressListModel storeModel = null;
        if (jsonObject.containsKey("store") && !external) {
            JSONArray store = jsonObject.getJSONArray("store");
            if (null != store && store.size() > 0) {
                storeModel = AttendAddressListHelper.attendAddressListModelWithDic(store.getJSONObject(0));
                isStoreData = true;
            }
        }
        if (jsonObject.containsKey("customer") && !external) {
            mWorkAttendLoactType.setVisibility(View.VISIBLE);
            JSONArray customer = jsonObject.getJSONArray("customer");
            if (customer != null && customer.size() > 0) {
                AttendAddressListModel attendAddressListModel = AttendAddressListHelper.attendAddressListModelWithDic(customer.getJSONObject(0));
                attendAddressListModel.setType(1);
                locationToUI(attendAddressListModel);
                return;
            } else {
                if (isStoreData && storeModel != null) {
                    storeModel.setType(5);
                    locationToUI(storeModel);
                    return;
                }
            }
        }
        // If no customer or store was used and attendLocationModel is null, the screen keeps its
        // previous place.
        if (attendLocationModel != null) {
            // State 1 shows the no-nearby-customer bar for a raw device location.
            AttendUiHelper.workerAttendAddressState(mWorkerAttendAddress, 1);
            attendLocationModel.setType(0);
            locationToUI(attendLocationModel);
        }
    }

    /**
     * With isrequest true (refresh) and a non-empty list it adds since_time 0. With isrequest
     * false (paging) it adds max_time, the date of the last listed record divided by 1000. An
     * empty list adds neither, and any exception while reading the adapter leaves only date and
     * count.
     */
    private Map<String, Object> getParam(boolean isrequest) {
        List adapterData;
        Map<String, Object> param = new HashMap<>();
        try {
            adapterData = adapter.getAdapterData();
            if (null != adapterData && adapterData.size() > 0) {
                if (isrequest) {//刷新的时候使用
                    if (CollectionUtils.isNotEmpty(adapterData)) {
                        param.put("since_time", 0);
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(adapterData)) {
                        AttendSignDetailModel attendSignDetailModel = (AttendSignDetailModel) adapterData.get(adapterData.size() - 1);
                        long mDateLong = DateUtils.mDoubletoLong(attendSignDetailModel.getDate()) / 1000;
                        param.put("max_time", mDateLong);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Shown day in seconds, e.g. 86,400,000 ms gives 86,400, with a page size of 10.
        param.put("date", mCurrentShowTime / 1000);
        param.put("count", 10);
        return param;
    }

    //刷新状态
    @Override
    public void refreshState(final boolean isNeedCustomer) {
        // The location is only re-read when the shown date is today. The list request at the end
        // is sent in every case, without waiting for the location callback.
        if (AttendBaseDataUtils.isToday(mCurrentShowTime)) {
            //刷新定位是为了获取当前位置去请求附近数据
            locationUtils.getListModel(new CallBack<AMapLocation>() {
                @Override
                public void callBack(AMapLocation aMapLocation) {
                    // A null fix just stops the refresh indicator and leaves the shown place
                    // unchanged.
                    if (aMapLocation == null) {
                        disRefreshLocation();
                    } else {
                        AttendAddressListModel model = GdLocationUtils.changeAMapLocation(aMapLocation);
                        // Non-external users ask for nearby customers and stores through
                        // requestAttendAddress; external users see the raw fix directly.
                        if (!external) {
                            requestAttendAddress(model);
                        } else {
                            locationToUI(model);
                        }
                    }
                }
            });
        }
        refreshStateOutSide(isNeedCustomer);
    }

    /**
     * 签到
     */
    @Override
    protected void sendsCreateLocation() {
        AppAnalyticsUtil.eventAnalytics(getAttendActivity(), getAttendActivity().getClass().getSimpleName() + "-1");
        Map<String, Object> param = new HashMap<String, Object>();
        // Without nonzero lat and lng and a non-null address, nothing is sent and no animation
        // starts.
        if (AttendUiHelper.notModelsNull(addressListModel)) {
            param.put("lat", addressListModel.getLat());
            param.put("lng", addressListModel.getLng());
            param.put("address", addressListModel.getAddress());
            String mNoteEdit = mWorkAttendNoteMessage.getText().toString().trim();
            if (StringUtils.isNotBlank(mNoteEdit)) {
                param.put("remarks", mNoteEdit);
            }
            // A non-zero id links the check-in to a customer (type 1) or a store (type 5); other
            // types send only coordinates and address. With id 0 the name is prefixed, e.g. name
            // "A" and address "B" give "A B", and a blank name with a blank address gives "未知".
            long id = addressListModel.getId();
            if (id != 0) {
                int type = addressListModel.getType();
                if (type == 1) {
                    param.put("customer_id", id);
                }
                if (type == 5) {
                    param.put("store_id", id);
                }
            } else {
                String name = addressListModel.getName();
                String address = addressListModel.getAddress();
                if (StringUtils.isNotBlank(name)) {
                    param.put("address", name + " " + address);
                } else if (StringUtils.isBlank(address)) {
                    param.put("address", "未知");
                } else {
                    param.put("address", address);
                }
            }
            mStartAttendView.startAnim();
            // Photos come from lPhotoItems, which onActivityResult fills with at most one image.
            NetworkLayerApi.requestOutSide(param, lPhotoItems, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (null != jsonObject) {
                        AttendSignDetailModel attendSignDetailModel = AttendSignDetailHelper.attendSignDetailModelWithDic(jsonObject);
                        if (null != attendSignDetailModel) {
                            // The new record goes to the front unless its id is already listed.
                            // The animation flag is then set on the same object.
                            isRepeatModel(modelsOutSide, attendSignDetailModel, true);
                            attendSignDetailModel.setHasAnimItem(true);
                            adapter.setData(modelsOutSide, false);
                        }
                    }
                    // Runs after any successful HTTP reply, including a null body or a record that
                    // could not be built.
                    attendFinishInit();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.showNetErrorToast();
                    stopAnim(true);
                }
            });
        }
    }

    @Override
    protected void getDataToUi() {
        refreshStateOutSide(true);
    }

    private void refreshStateOutSide(final boolean isNeedCustomer) {
        // isNeedCustomer doubles as the refresh flag: true clears modelsOutSide and asks from
        // since_time; false appends the next page before the last record's time.
        Map<String, Object> param = getParam(isNeedCustomer);
        NetworkLayerApi.requestOutSideLocationList(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Both checks only stop the refresh indicator: once a place is shown, or when the
                // shown date is not today.
                if (addressListModel != null) {
                    //刷新定位
                    disRefreshLocation();
                }
                if (!AttendBaseDataUtils.isToday(mCurrentShowTime)) {
                    //如果是其他日期
                    disRefreshLocation();
                }
                if (isNeedCustomer) {
                    if (modelsOutSide == null) {
                        modelsOutSide = new ArrayList<>();
                    } else {
                        modelsOutSide.clear();
                    }
                }
                // Each entry is saved with DbHandler.add and then appended unless its id is
                // already in the list.
                JSONArray outside_attend_list = jsonObject.getJSONArray("outside_attend_list");
                if (outside_attend_list.size() > 0) {
                    for (int i = 0, j = outside_attend_list.size(); i < j; i++) {
                        JSONObject dic = (JSONObject) outside_attend_list.get(i);
                        AttendSignDetailModel signDetailModel = AttendSignDetailHelper.attendSignDetailModelWithDic(dic);
                        DbHandler.add(signDetailModel);
                        isRepeatModel(modelsOutSide, signDetailModel, false);
                    }
                }
                // The adapter always gets the whole list, not just the new page.
                adapter.setData(modelsOutSide, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (addressListModel != null) {
                    //刷新定位
                    disRefreshLocation();
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void getCustomerString() {
        // Type to badge: 1 gives the blue customer-visit label, 5 the red store label, and any
        // other type hides the badge.
        int state = addressListModel.getType();
        if (state == 1) {
            mWorkAttendLoactType.setVisibility(View.VISIBLE);
            mWorkAttendLoactType.setBackgroundResource(R.mipmap.work_attend_blue);
            mWorkAttendLoactType.setText("客户拜访");
        } else if (state == 5) {
            mWorkAttendLoactType.setVisibility(View.VISIBLE);
            mWorkAttendLoactType.setBackgroundResource(R.mipmap.work_attend_red);
            mWorkAttendLoactType.setText("门店地址");
        } else {
            mWorkAttendLoactType.setVisibility(View.GONE);
        }
    }

    @Override
    public Intent WorkerAttendAddress() {
        // Builds the intent for the customer screen in mode 4 and sets isCreateCusReturn, so the
        // list refreshes the next time this fragment is visible.
        Intent intent = new Intent();
        intent.setClass(getAttendActivity(), PPCCustomerActivity.class);
        //设置进入模式
        intent.putExtra("extra.param.type.key", 4);
        isCreateCusReturn = true;
        return intent;
    }


    /**
     * Linear scan by id; null list entries are skipped. Example: ids [5, 3] with a check-in of id
     * 7 become [7, 5, 3]; a page entry with id 3 leaves the list unchanged.
     */
    private void isRepeatModel(ArrayList<AttendSignDetailModel> models, AttendSignDetailModel model, boolean isSign) {
        boolean isRepeat = false;
        for (AttendSignDetailModel itemList : models) {
            if (model != null && itemList != null) {
                if (model.getId() == itemList.getId()) {
                    isRepeat = true;
                    break;
                }
            }
        }
        if (!isRepeat) {
            if (isSign) {
                models.add(0, model);
            } else {
                models.add(model);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When disRefreshNoNet returns true, no result is handled at all.
        if (disRefreshNoNet())
            return;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Rebuilds the place from the picker extras: "status" becomes the name, and a missing id
        // or coordinate reads as 0.
        if (requestCode == 12576) {
            String status = data.getStringExtra("status");
            String address = data.getStringExtra("address");
            int selectType = data.getIntExtra("type", 0);
            long selectId = data.getLongExtra("id", 0);

            AttendAddressListModel model = new AttendAddressListModel();
            model.setId(selectId);
            model.setName(status);
            model.setAddress(address);
            model.setLng(data.getDoubleExtra("lng", 0));
            model.setLat(data.getDoubleExtra("lat", 0));
            model.setType(selectType);
            locationToUI(model);
        } else if (requestCode == 32) {
            // Code 32 loads the image at tmpPath, turning it when getBigMapRotation reports more
            // than 0 degrees. It then wraps the bytes in a FileItem and shows a centre-cropped
            // preview.
            if (StringUtils.isNotBlank(tmpPath)) {
                File file = new File(tmpPath);
                if (file.exists() && !file.isDirectory()) {
                    Bitmap b;
                    int rotation = ImageUtils.getBigMapRotation(tmpPath);
                    if (rotation > 0) {
                        Bitmap bitmap = ImageUtils.getSuitableBitmap(tmpPath);
                        //旋转
                        b = ImageUtils.rotateBitmapByDegree(bitmap, rotation);
                    } else {
                        b = ImageUtils.getSuitableBitmap(tmpPath);
                    }
                    byte[] bytes = ImageUtils.bitmap2Bytes(b);
                    FileItem fileItem = new FileItem(bytes);
                    fileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                    fileItem.setmFilePath(tmpPath);
                    fileItem.setType("image");
                    fileItem.setTypeUpdate(0);
                    if (file.isFile()) {
                        Glide.with(this)
                                .asBitmap()
                                .load(file)//file也可以是url或者Uri等
                                .centerCrop()
                                .into(mWorkAttendCamaraPhoto);
                        // A fresh list each time, so only the latest image is sent with the next
                        // check-in.
                        lPhotoItems = new ArrayList<>();
                        lPhotoItems.add(fileItem);
                    }

                }
            }
        }
    }


    @Override
    protected int getFragmentTag() {
        return R.integer.AttendOutsideFragment;
    }
}
