/*
 * Shows one store's details as label/value rows under a title set from the store name. The store
 * comes either ready-made as a serialized model in the intent or as a JSON key string, from which
 * "id" and "object_key" are sent with the company id in a detail request. Both paths end in
 * initDetailView and then showStoreDetail. Only the response's "header" object is turned into the
 * model. A progress dialog covers the request and is dismissed on every outcome.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailActivity extends BaseActivity {
    /**
     * Extra key for a serialized ErpUserInfoStoresModel; when it is present, no request is made.
     */
    public static String STORE_DETAIL = "store_detail";
    private static final String TAG = "StoreDetailActivity";
    /**
     * Extra key for a JSON string that holds "id" and "object_key" for the detail request.
     */
    public static String STORE_KEY_VALUE = "store_key_value";
    private LinearLayout storeInfoLayout;
    private ErpUserInfoStoresModel storesModel;


    @Override
    protected void initView() {
        setLeftDefault();
        setText("门店详情");
        storeInfoLayout = (LinearLayout) findViewById(R.id.main_container_fl);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The serialized model takes priority; the JSON key string is read only when it is
            // absent.
            storesModel = (ErpUserInfoStoresModel) intent.getSerializableExtra(STORE_DETAIL);
            if (storesModel != null) {
                initDetailView(storesModel);
                showStoreDetail(storesModel);
            } else {
                String object_key_jsonvalue = intent.getStringExtra(STORE_KEY_VALUE);
                JSONObject queryObj = JSONObject.parseObject(object_key_jsonvalue);
                // When parsing gives null, nothing is requested and the page keeps the title set
                // in initView.
                if (queryObj != null) {
                    getStoreInfo(queryObj);
                }
            }
        }
    }

    /**
     * Appends eight rows in a fixed order without clearing the container, so each call adds a full
     * set.
     */
    private void showStoreDetail(ErpUserInfoStoresModel storesModel) {
        ContentRelativeLayout erpStoreName = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_name), storesModel.getName());
        storeInfoLayout.addView(erpStoreName);

        ContentRelativeLayout storeLevel = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_level), storesModel.getStore_level());
        storeInfoLayout.addView(storeLevel);

        ContentRelativeLayout storeDepartment = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_relative_department), storesModel.getCon_dept_name());
        storeInfoLayout.addView(storeDepartment);

        // The three parts are joined before the blank check, so this row always has text, for
        // example "Zhejiang-Hangzhou-Xihu".
        ContentRelativeLayout storeProvice = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_province), storesModel.getProvince() + "-" + storesModel.getCity()+ "-" + storesModel.getCounty());
        storeInfoLayout.addView(storeProvice);

        ContentRelativeLayout storeAddress = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_address), storesModel.getAddress());
        storeInfoLayout.addView(storeAddress);

        ContentRelativeLayout storeMaster = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_master), storesModel.getMaster_name());
        storeInfoLayout.addView(storeMaster);

        ContentRelativeLayout storeContect = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_contact), storesModel.getPhone());
        storeInfoLayout.addView(storeContect);

        ContentRelativeLayout storeMember = createContentRelativeLayout(getBaseContext(), getString(R.string.erp_store_members), storesModel.getMember_name());
        storeInfoLayout.addView(storeMember);

    }

    private void getStoreInfo(JSONObject queryObj) {
        // Shown before the request; every branch of both callbacks dismisses it.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_requesting));
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        Map<String, Object> params = new HashMap<>();
        // "id" must be a decimal string: Long.valueOf turns "1024" into 1024L before the request
        // is sent.
        params.put("data_id" , Long.valueOf(queryObj.getString("id")));
        params.put("object_key" , queryObj.getString("object_key"));
        params.put("company_id" , companyId);
        NetworkLayerApi.getStoreDetiles(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    PromptManager.dismissDialog(materialDialog);
                    if (jsonObject != null) {
                        // Without a "header" object, the dialog closes and no rows are added.
                        if(jsonObject.containsKey("header")){
                            JSONObject header_object = jsonObject.getJSONObject("header");
                            String headerJson = header_object.toJSONString();
                            storesModel = JSONObject.parseObject(headerJson, ErpUserInfoStoresModel.class);
                            if(storesModel != null){
                                initDetailView(storesModel);
                                showStoreDetail(storesModel);
                            }

                        }
                    }
                } catch (Exception e) {
                    PromptManager.dismissDialog(materialDialog);
                    ToastUtils.showNetErrorToast();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });


    }

    /**
     * storeContect becomes the left label and erpStoreMember the right value, with a blank value
     * shown as empty text and the arrow hidden.
     */
    private ContentRelativeLayout createContentRelativeLayout(Context mContext, String storeContect, String erpStoreMember) {
        ContentRelativeLayout bankNameLayout = new ContentRelativeLayout(mContext);
        bankNameLayout.setLeftTextViewText(storeContect);
        bankNameLayout.setRightTextViewText(StringUtils.isNotBlank(erpStoreMember) ? erpStoreMember : "");
        bankNameLayout.setShowArrow(false);
        return bankNameLayout;
    }

    @Override
    protected void initEvent() {

    }

    private void initDetailView(ErpUserInfoStoresModel listModel) {
        // Falls back to the default title "门店详情" when the store name is blank.
        String department_name = StringUtils.isNotBlank(listModel.getName()) ? listModel.getName() : "门店详情";
        setText(department_name);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.StoreDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_store_detail_layout;
    }

    @Override
    public void refresh(Object o) {

    }
}
