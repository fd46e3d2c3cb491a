/*
 * Screen that creates a new supplier or edits an existing one, chosen in initData by whether the
 * "bill_data" extra holds a SupplierModel. Each tappable row opens an editor, picker, wheel or
 * location screen; results come back through onActivityResult by request code and are written into
 * the rows and into the fields mUserId, mUserName, mLatitude and mLongitude. The submit button
 * first checks every required row collected in hasMust during initView, then calls the presenter.
 * getParam, part of the view interface, builds the save request from the current row text and
 * those fields. The province and city wheels are built once and cached, and picking a different
 * province discards the cached city wheel.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.presenter.SupplierCreatePresenter;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.viewInterface.SupplierCreateView;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.ppc.ui.activity.AddressBookActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.LinkManHelper;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 供应商组件
 */
public class NewSupplierActivity extends BaseActivity implements View.OnClickListener, SupplierCreateView<SupplierModel> {

    @Override
    protected int getActivityTag() {
        return R.integer.ErpNewSupplierActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_new_supplier_layout;
    }


    /**
     * Request codes let onActivityResult tell the returning screens apart; the location screen
     * uses the literal 200 both when started and when its result is matched, so the two must stay
     * equal.
     */
    private static final int RQ_CODE_USER = 102;
    private static final int RQ_CODE_NAME = 103;
    private static final int RQ_CODE_AREA = 104;
    private static final int RQ_CODE_ADDRESS = 105;
    private static final int RQ_CODE_CONTACT_NAME = 106;
    private static final int RQ_CODE_CONTACT_PHONE = 107;
    private static final int RQ_CODE_SELECT_CONTACT = 108;

    private View mParentView;
    private ContentRelativeLayout mUserLayout;
    private ContentRelativeLayout mCanSeeLayout;
    private ContentRelativeLayout mNameLayout;
    private ContentRelativeLayout mAreaLayout;
    private ContentRelativeLayout mCityLayout;
    private ContentRelativeLayout mAddressLayout;
    private ContentRelativeLayout mAttendLayout;
    private ContentRelativeLayout mContactName;
    private ContentRelativeLayout mContactPhone;
    private ContentRelativeLayout mChooseContact;

    private long mUserId;
    private String mUserName;
    /**
     * Filled by the three-argument getViewById in initView order (user, name, contact name,
     * contact phone), so submit reports the first empty required row in that order.
     */
    List<ContentRelativeLayout> hasMust = new ArrayList<>();//存储所有必填项
    /**
     * True only when the screen was opened with a "bill_data" model.
     */
    private boolean isEditLeave;
    /**
     * Built lazily for the current province's cities and set to null when the province changes, so
     * the next city tap rebuilds it with the new list.
     */
    private WheelViewHelper mWheelCityHelper;
    private WheelViewHelper mWheelProvinceHelper;
    /**
     * Province currently chosen; while blank, tapping the city row does nothing.
     */
    private String provinceString;
    /**
     * Coordinates from the location screen or the edited model; setEditView treats 0 in either one
     * as no location.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Non-null only in edit mode; its id is sent as data_id in the save header.
     */
    private SupplierModel supplierModel;
    private SupplierCreatePresenter createPresenter;

    @Override
    protected void initView() {
        // Used as the anchor view for both wheel helpers.
        mParentView = getViewById(R.id.parent_view);

        // The boolean marks the row as required, which shows its red marker and adds it to
        // hasMust.
        mUserLayout = getViewById(R.id.supplier_main_user_layout, NewSupplierActivity.this, true);
        mCanSeeLayout = getViewById(R.id.supplier_can_see_layout, NewSupplierActivity.this, false);
        mNameLayout = getViewById(R.id.supplier_name_layout, NewSupplierActivity.this, true);
        mAreaLayout = getViewById(R.id.supplier_area_layout, NewSupplierActivity.this, false);
        mCityLayout = getViewById(R.id.supplier_city_layout, NewSupplierActivity.this, false);
        mAddressLayout = getViewById(R.id.supplier_address_layout, NewSupplierActivity.this, false);
        mAttendLayout = getViewById(R.id.supplier_attend_layout, NewSupplierActivity.this, false);
        mContactName = getViewById(R.id.supplier_contact_name_layout, NewSupplierActivity.this, true);
        mContactPhone = getViewById(R.id.supplier_contact_phone_layout, NewSupplierActivity.this, true);
        mChooseContact = getViewById(R.id.supplier_select_contact_layout, NewSupplierActivity.this, false);

        mCanSeeLayout.setVisibility(View.GONE);

    }

    /**
     * Wraps the two-argument lookup so every row gets its click listener and, when required, its
     * marker and validation entry in a single call.
     */
    protected ContentRelativeLayout getViewById(int viewId, View.OnClickListener listener, boolean isMust) {
        ContentRelativeLayout layout = (ContentRelativeLayout) getViewById(viewId, listener);
        layout.setLeftRedTvVisible(isMust);
        if (isMust) hasMust.add(layout);
        return layout;
    }

    @Override
    protected void initEvent() {
        createPresenter = new SupplierCreatePresenter(this);
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the name row empty, the toast reads the row's left label plus
                // "不能为空" and the method returns, so commit is never reached until all required
                // rows have text.
                for (int i = 0; i < hasMust.size(); i++) {
                    ContentRelativeLayout layout = hasMust.get(i);
                    if (StringUtils.isBlank(layout.getText())) {
                        ToastUtils.showShort(layout.getLeftText() + "不能为空");
                        return;
                    }
                }
                createPresenter.commit(activity);
            }
        });
        setLeftDefault();
    }

    @Override
    protected void initData() {

        // A non-null model means edit mode, with fields prefilled; otherwise the screen starts
        // empty with the current user as manager.
        supplierModel = (SupplierModel) getIntent().getSerializableExtra("bill_data");
        if (supplierModel != null) {
            setText("编辑供应商");
            setEditView(supplierModel);
            isEditLeave = true;//进编辑页后标记
        } else {
            setText("新建供应商");
            setInitView();
            isEditLeave = false;
        }
    }

    @Override
    public void setInitView() {
        //组件初始化时值得获取
        mUserId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);//初始默认值为自己
        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, mUserId);
        if (myUser != null) {
            mUserLayout.setRightTextViewText(mUserName = myUser.getName());
        }
        mAttendLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);

    }

    @Override
    public void setEditView(SupplierModel model) {
        // Copies the model into both the rows and the backing fields, so an untouched field is
        // saved back with its original value.
        this.supplierModel = model;
        mUserId = model.getManager_id();
        mUserName = model.getManager_name();
        mUserLayout.setRightTextViewText(model.getManager_name());
        mNameLayout.setRightTextViewText(model.getName());
        // provinceString is set here as well so the city row works immediately in edit mode
        // without first reopening the province wheel.
        mAreaLayout.setRightTextViewText(provinceString = model.getProvince());
        mCityLayout.setRightTextViewText(model.getCity());
        mAddressLayout.setRightTextViewText(model.getAddress());
        mLatitude = model.getLat();
        mLongitude = model.getLng();
        // A coordinate of exactly 0 in either axis is shown as no location.
        if (mLatitude == 0 || mLongitude == 0)
            mAttendLayout.setRightImageView(R.mipmap.icon_jw_location_nor);//默认是没有值的
        else
            mAttendLayout.setRightImageView(R.mipmap.icon_jw_location_prs);
        mContactName.setRightTextViewText(model.getLink_man());
        mContactPhone.setRightTextViewText(model.getLink_phone());

    }

    @Override
    public void onClick(View v) {
        // Shared by the location and manager cases; the other cases build their own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.supplier_address_layout:
                startActivityForResult(
                        EditInformationActivity.setOpenEditTextIntent(activity, mAddressLayout.getLeftText(), mAddressLayout.getText(), 50, false), RQ_CODE_ADDRESS);
                break;
            case R.id.supplier_area_layout:
                // The province list is split on commas once, when the wheel is first built; later
                // taps reuse the cached helper and ignore this string.
                showWheelViewAddDefaultInfo("北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省,浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区", new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String string, int which) {
                        try {
                            // which indexes the helper's own list, which starts with the default
                            // entry, so position 0 is that entry and not the first province; any
                            // exception leaves the rows as they were.
                            provinceString = mWheelProvinceHelper.getSingleSelectData().get(which).getName();
                            // Example: changing from 北京市 to 上海市 clears the city and drops the city
                            // wheel, while picking 北京市 again keeps the city already chosen.
                            if (!provinceString.equals(mAreaLayout.getText())) {
                                mWheelCityHelper = null;
                                mCityLayout.setRightTextViewText("");
                            }
                            mAreaLayout.setRightTextViewText(provinceString);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void dismissCallBack() {
                        // Closing the wheel with a blank province or the literal "无" clears both
                        // province and city, so no city is kept without a province.
                        if (StringUtils.isBlank(provinceString) || "无".equals(provinceString)) {
                            provinceString = "";
                            mAreaLayout.setRightTextViewText("");
                            mCityLayout.setRightTextViewText("");
                        }
                    }
                });
                break;
            case R.id.supplier_city_layout:
                if (StringUtils.isNotBlank(provinceString)) {
                    // If the province has no entry in the map, citys is null and showWheelView
                    // builds an empty list.
                    String citys = LinkManHelper.PROVINCE_CITYS.get(provinceString);
                    showWheelView(citys, new WheelViewHelper.SelectCallBack() {
                        @Override
                        public void callback(String string, int which) {
                            try {
                                // Reads from mWheelCityHelper, which showWheelView has just
                                // created if it was null, so which lines up with the cities of the
                                // current province.
                                String city = mWheelCityHelper.getSingleSelectData().get(which).getName();
                                mCityLayout.setRightTextViewText(city);
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void dismissCallBack() {

                        }
                    });
                }
                break;
            case R.id.supplier_attend_layout:
                //定位
                AndPermission.with(activity)
                        .runtime()
                        .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                        .onDenied(permissions -> ToastUtils.showLong("请开启定位权限！"))
                        .onGranted(permissions -> {
                            intent.setClass(activity, CustomerLocationActivity.class);
                            intent.putExtra("type", true);
                            intent.putExtra("right_name", "确定");
                            intent.putExtra("title_name", "供应商定位");
                            startActivityForResult(intent, 200);
                        }).start();
                break;

            case R.id.supplier_main_user_layout:
                // The user picker opens in single-select mode with the current manager preselected
                // by both id and name.
                List<Long> select_list = new ArrayList<>();
                select_list.add(mUserId);
                LinkedHashMap<Long, String> mMembers = new LinkedHashMap<>();
                mMembers.put(mUserId, mUserName);
                intent.putExtra("has_select_id", (Serializable) select_list);
                intent.putExtra("has_select_name", mMembers);
                intent.putExtra("single_user", true);//true 选择单人,false:复选
                intent.putExtra("select_holder_layout", 0);
                intent.setClass(activity, SelectDGOUserActivity.class);
                startActivityForResult(intent, RQ_CODE_USER);
                break;
            case R.id.supplier_name_layout:
                startActivityForResult(
                        EditInformationActivity.setOpenEditTextIntent(activity, mNameLayout.getLeftText(), mNameLayout.getText(), 50, false), RQ_CODE_NAME);
                break;
            case R.id.supplier_contact_name_layout:
                startActivityForResult(
                        EditInformationActivity.setOpenEditTextIntent(activity, mContactName.getLeftText(), mContactName.getText(), 20, false), RQ_CODE_CONTACT_NAME);
                break;
            case R.id.supplier_contact_phone_layout:
                startActivityForResult(
                        EditInformationActivity.setOpenEditTextIntent(activity, mContactPhone.getLeftText(), mContactPhone.getText(), 20, false), RQ_CODE_CONTACT_PHONE);
                break;
            case R.id.supplier_select_contact_layout:
                // Address book pick; its result fills both the contact name and the contact phone
                // rows.
                Intent addressBookIntent = new Intent(activity, AddressBookActivity.class);
                addressBookIntent.putExtra("extra.param.type.key", 1);
                startActivityForResult(addressBookIntent, RQ_CODE_SELECT_CONTACT);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves rows and fields unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == RQ_CODE_USER) {
                @SuppressWarnings("unchecked")
                List<Long> select_userid_list = (ArrayList<Long>) data.getExtras().get("extra.param.obj.key");
                HashMap<Long, String> select_userid_name_map = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                // The id and name change only when both the list and the map came back; the row is
                // then refreshed from mUserName either way.
                if (CollectionUtils.isNotEmpty(select_userid_list) && select_userid_name_map != null) {
                    // Single-select mode, so only the first id is used and its name is looked up
                    // in the returned map.
                    mUserId = select_userid_list.get(0);
                    mUserName = select_userid_name_map.get(mUserId);
                }
                mUserLayout.setRightTextViewText(mUserName);
            } else if (requestCode == RQ_CODE_NAME) {
                mNameLayout.setRightTextViewText(data.getExtras().getString("extra.param.obj.key"));
            } else if (requestCode == RQ_CODE_AREA) {
                mAreaLayout.setRightTextViewText(data.getExtras().getString("extra.param.obj.key"));
            } else if (requestCode == RQ_CODE_ADDRESS) {
                mAddressLayout.setRightTextViewText(data.getExtras().getString("extra.param.obj.key"));
            } else if (requestCode == RQ_CODE_CONTACT_NAME) {
                mContactName.setRightTextViewText(data.getExtras().getString("extra.param.obj.key"));
            } else if (requestCode == RQ_CODE_CONTACT_PHONE) {
                mContactPhone.setRightTextViewText(data.getExtras().getString("extra.param.obj.key"));
            } else if (requestCode == RQ_CODE_SELECT_CONTACT) {
                mContactName.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME));
                mContactPhone.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE));
            } else if (requestCode == 200) {
                // With an address already entered the user is asked whether to replace it; both
                // answers store the new coordinates and icon, but only the positive one overwrites
                // the address.
                if (StringUtils.isNotBlank(mAddressLayout.getText())) {
                    PromptManager.showMessageWithBtnDialog(NewSupplierActivity.this,
                            getString(R.string.is_well_notify),
                            getString(R.string.is_replace_location_address_to_cutomer_address),
                            new OnDialogClickInvoke() {
                                @Override
                                public void onPositiveInvoke() {
                                    mAttendLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                                    mAddressLayout.setRightTextViewText(data.getStringExtra("address"));
                                    mLatitude = data.getDoubleExtra("lat", 0);
                                    mLongitude = data.getDoubleExtra("lng", 0);
                                }

                                @Override
                                public void onNegativeInvoke() {
                                    mAttendLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                                    mLatitude = data.getDoubleExtra("lat", 0);
                                    mLongitude = data.getDoubleExtra("lng", 0);
                                }
                            });
                } else {
                    // With no address yet, the located address is applied directly along with the
                    // coordinates.
                    mAttendLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                    mAddressLayout.setRightTextViewText(data.getStringExtra("address"));
                    mLatitude = data.getDoubleExtra("lat", 0);
                    mLongitude = data.getDoubleExtra("lng", 0);
                }
            }
        }
    }

    @Override
    public HashMap<String, Object> getParam() {
        HashMap<String, Object> map = new HashMap<>();
        // The company id from preferences (0 if absent) is sent both at the top level and inside
        // the header object.
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id", company_id);

        JSONObject headerObject = getHeaderJsonObject(company_id);

        JSONObject mainObject = new JSONObject();
        mainObject.put("object_data_key", "base_supplier_header");
        mainObject.put("structure", "header");
        mainObject.put("data", headerObject);

        // save_data is a JSON array string holding one header object, tagged with its data key and
        // "header" structure.
        JSONArray stringRequest = new JSONArray();
        stringRequest.add(mainObject);
        map.put("save_data", stringRequest.toJSONString());
        map.put("object_key", ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key());
        // Audit users are added only when the dynamic node layout has child views.
        if (mDynamicNodeLayout != null && mDynamicNodeLayout.getChildCount() > 0) {
            map.put("audit_user", SelectCustomAuditUtils.getAuditUserArray(mAuditUserMap));
        }
        return map;
    }

    /**
     * Reads every value from the rows and fields at call time, so it reflects whatever is on
     * screen when the request is built.
     */
    private JSONObject getHeaderJsonObject(long company_id) {
        JSONObject headerObject = new JSONObject();
        headerObject.put("manager_id", mUserId);
        headerObject.put("manager_name", mUserName);
        headerObject.put("name", mNameLayout.getText());
        headerObject.put("province", mAreaLayout.getText().trim());
        // A blank or "无" province forces the city to empty, so a stale city is never saved without
        // its province.
        if ((StringUtils.isBlank(mAreaLayout.getText().trim())) || "无".equals(mAreaLayout.getText().trim())) {
            headerObject.put("city", "");
        } else {
            headerObject.put("city", mCityLayout.getText());
        }

        headerObject.put("county", "");
        headerObject.put("address", mAddressLayout.getText());
        headerObject.put("link_man", mContactName.getText());
        headerObject.put("link_phone", mContactPhone.getText());
        // location joins province, city and county with no separator; example: "广东省" + "广州市" + ""
        // gives "广东省广州市".
        headerObject.put("location", headerObject.getString("province")
                + headerObject.getString("city")
                + headerObject.getString("county"));
        headerObject.put("lat", mLatitude);
        headerObject.put("lng", mLongitude);
        // data_id is only set in edit mode.
        if (supplierModel != null)
            headerObject.put("data_id", supplierModel.getId());
        headerObject.put("company_id", company_id);

        return headerObject;
    }

    /**
     * Builds the city wheel only when the cached helper is null; a null list string becomes an
     * empty wheel rather than an error.
     */
    private void showWheelView(String stringsData, WheelViewHelper.SelectCallBack callBack) {
        if (mWheelCityHelper == null) {
            mWheelCityHelper = new WheelViewHelper(this, mParentView);
            StringTokenizer tokenizerData = new StringTokenizer(stringsData == null ? "" : stringsData, ",");
            List<SingleSelectInfo> singleSelectInfoList = new ArrayList<>();
            while (tokenizerData.hasMoreElements()) {
                SingleSelectInfo info = new SingleSelectInfo();
                info.setName(tokenizerData.nextToken());
                singleSelectInfoList.add(info);
            }
            mWheelCityHelper.setSingleSelectStrings(singleSelectInfoList);
            mWheelCityHelper.setTime("", 1, 2);
            mWheelCityHelper.setCallBack(callBack);
        }
        mWheelCityHelper.showSelectDialog();
    }

    /**
     * Same as showWheelView, except that the shared default entry is placed first, which shifts
     * every province index up by one.
     */
    private void showWheelViewAddDefaultInfo(String stringsData, WheelViewHelper.SelectCallBack callBack) {
        if (mWheelProvinceHelper == null) {
            mWheelProvinceHelper = new WheelViewHelper(this, mParentView);
            StringTokenizer tokenizerData = new StringTokenizer(stringsData, ",");
            List<SingleSelectInfo> singleSelectInfoList = new ArrayList<>();

            singleSelectInfoList.add(SingleSelectInfo.mDefaultInfo);
            while (tokenizerData.hasMoreElements()) {
                SingleSelectInfo info = new SingleSelectInfo();
                info.setName(tokenizerData.nextToken());
                singleSelectInfoList.add(info);
            }
            mWheelProvinceHelper.setSingleSelectStrings(singleSelectInfoList);
            mWheelProvinceHelper.setTime("", 1, 2);
            mWheelProvinceHelper.setCallBack(callBack);
        }
        mWheelProvinceHelper.showSelectDialog();
    }
}
