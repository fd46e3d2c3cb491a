/*
 * Binds this POS device to a store under a user-given name, using a server record looked up by the
 * device number. initData shows the local device id and the cached store, then
 * loadDeviceBindConfig fetches the record. If the record's status equals the closed constant, the
 * store spinner is offered for selection. Otherwise the fragment shows the bound store and name,
 * disables the action button and copies the record into the shared store info. The button calls
 * postDeviceBindConfig, which posts the chosen store and typed name and, on success, reloads the
 * record. One loading dialog is reused by both requests.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.PosDeviceSettingInfo;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosDeviceSettingFragment extends BaseAllFragment {

    private TextView mTvDeviceNo;
    private TextView mTvDeviceSetTip;
    private TextView mTvShopName;
    private EditText mEtPosName;
    private CashierColorButton mBtnAction;
    private MaterialSpinner mSpiStoreName;
    /**
     * Record id from the last load. It is sent back as data_id when saving.
     */
    private String id;
    private String storeName;
    private String storeId;


    /**
     * Stores returned by the server, in the same order as the spinner items, so a spinner position
     * indexes this list directly.
     */
    private List<PosDeviceSettingInfo.StoresBean> mStores;
    /**
     * Store picked in the spinner. When it is null, a save falls back to the cached store.
     */
    private PosDeviceSettingInfo.StoresBean mSelectStoresBean;
    private MaterialDialog materialDialog;

    @Override
    protected int getFragmentTag() {
        return R.integer.PosDeviceSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_device;
    }

    @Override
    protected void initView(View view) {
        mTvDeviceSetTip = (TextView)findViewById(R.id.cashier_setting_device_tip_tv);
        mTvDeviceNo = (TextView)findViewById(R.id.cashier_setting_device_no_tv);
        mTvShopName = (TextView)findViewById(R.id.cashier_setting_bind_shopname_tv);
        mBtnAction = (CashierColorButton)findViewById(R.id.cashier_setting_device_submit_btn);
        mEtPosName = (EditText)findViewById(R.id.cashier_setting_local_pos_name_et);
        mSpiStoreName = (MaterialSpinner) findViewById(R.id.cashier_set_store_name_spi);
        mTvDeviceSetTip.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The number shown here comes from DeviceUtils, while the load request uses the number
        // held by CashierConfigManager.
        String deviceNo = DeviceUtils.getDeviceIdCode();
        mTvDeviceNo.setText(deviceNo);
        storeId = CashierConfigManager.getInstance().getStoreId();
        storeName = CashierConfigManager.getInstance().getStoreName();
        mTvShopName.setText(storeName);
        loadDeviceBindConfig();
    }

    private void loadDeviceBindConfig() {
        showLoadDialog("读取中...");
        Map<String, Object> map = new HashMap<>();
        map.put("object_key", "pay_pos_setting_key");
        map.put("data_id", CashierConfigManager.getInstance().getDeviceNo());
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getPosBindConfig(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply without a header is treated as bad data. The dialog is still hidden at
                // the end of this callback.
                if(null == response || !response.containsKey("header")){
                    ToastUtils.showShort("数据返回异常");
                }else{
                    String content = response.getJSONObject("header").toJSONString();
                    try{
                        PosDeviceSettingInfo posDeviceSettingInfo = JSON.parseObject(content, PosDeviceSettingInfo.class);
                        mStores = posDeviceSettingInfo.getStores();
                        id = posDeviceSettingInfo.getId();
                        // With no store list there is nothing to show. The dialog is hidden here
                        // because the early return skips the hide at the end of the callback.
                        if(mStores == null){
                            PromptManager.hideMaterialLoadView(materialDialog);
                            return;
                        }
                        // The closed status marks a device that is not bound yet, so the user may
                        // pick a store.
                        if(posDeviceSettingInfo.getStatus_id() == CashierConstans.SATAUS_CLOSE){
                            mSpiStoreName.setVisibility(View.VISIBLE);
                            mTvShopName.setVisibility(View.GONE);
                            // An empty list still gets one entry built from the cached store, so
                            // the spinner always offers the current store.
                            if(CollectionUtils.isEmpty(mStores)){
                                PosDeviceSettingInfo.StoresBean storesBean = new PosDeviceSettingInfo.StoresBean();
                                storesBean.setStore_id(CashierConfigManager.getInstance().getStoreId());
                                storesBean.setStore_name(CashierConfigManager.getInstance().getStoreName());
                                mStores.add(storesBean);
                            }
                            List<String> storeList = converStoreStrList(mStores);
                            mSpiStoreName.setItems(storeList);
                            // Preselects the cached store by name. This also sets
                            // mSelectStoresBean.
                            setSpinnerChecked(mSpiStoreName,CashierConfigManager.getInstance().getStoreName());
                        }else{
                            // Any other status is shown as bound. The store and name come from the
                            // record, the button is disabled and labelled with the server's status
                            // name, and the record is copied into the shared config.
                            mSpiStoreName.setVisibility(View.GONE);
                            mTvShopName.setVisibility(View.VISIBLE);
                            mTvShopName.setText(posDeviceSettingInfo.getStore_name());
                            mEtPosName.setText(posDeviceSettingInfo.getDevice_info());
                            ViewUtils.setEditTextReadOnly(mEtPosName,false);
                            mBtnAction.setEnabled(false);
                            mBtnAction.setText(posDeviceSettingInfo.getStatus_name());
                            mTvDeviceSetTip.setVisibility(View.VISIBLE);
                            updateGlobalDeviceConfig(posDeviceSettingInfo);
                        }
                    }catch (JSONException e){
                        // A parse failure leaves the screen as it was and only shows a toast.
                        e.printStackTrace();
                        ToastUtils.showShort("数据解析异常");
                    }
                }
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        });
    }

    /**
     * 保存全局配置
     */
    private void updateGlobalDeviceConfig(PosDeviceSettingInfo posDeviceSettingInfo) {
        // Writes into the bean held by CashierConfigManager in place, creating its pos_info part
        // when absent, so code reading that bean sees this binding. Status and store ids are
        // stored as strings; for example, status 1 becomes "1".
        StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        if(null != posDeviceSettingInfo){
            StoreBaseInfoBean.PosDeviceBean posDeviceBean = storeBaseInfoBean.getPos_info();
            if(null == posDeviceBean){
                posDeviceBean = new StoreBaseInfoBean.PosDeviceBean();
                storeBaseInfoBean.setPos_info(posDeviceBean);
            }
            posDeviceBean.setCompany_id(posDeviceSettingInfo.getCompany_id());
            posDeviceBean.setDevice_info(posDeviceSettingInfo.getDevice_info());
            posDeviceBean.setDevice_no(posDeviceSettingInfo.getDevice_no());
            posDeviceBean.setStatus_id(posDeviceSettingInfo.getStatus_id() + "");
            posDeviceBean.setStore_id(posDeviceSettingInfo.getStore_id() + "");
        }
    }

    /**
     * Maps stores to their names and keeps their order. A null or empty list gives an empty list.
     */
    private List<String> converStoreStrList(List<PosDeviceSettingInfo.StoresBean> storesBeanList){
        List<String> storeStrList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(storesBeanList)){
            for(PosDeviceSettingInfo.StoresBean storesBean : storesBeanList){
                storeStrList.add(storesBean.getStore_name());
            }
        }
        return storeStrList;
    }

    /**
     * The first call creates the dialog. Later calls reuse it, set its message and show it again
     * if it had been hidden.
     */
    private void showLoadDialog(String msg){
        if(null != materialDialog ){
            materialDialog.setContent(msg);
            if(!materialDialog.isShowing()){
                materialDialog.show();
            }
        }else{
            materialDialog = PromptManager.showMaterialLoadView(getActivity(),"读取中...");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDeviceBindConfig();
            }
        });
        mSpiStoreName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The null check covers a selection made before the first load filled the list.
                if(null != mStores){
                    mSelectStoresBean = mStores.get(position);
                }
            }
        });
    }

    private void postDeviceBindConfig(){
        String deviceNo = DeviceUtils.getDeviceIdCode();
        String deviceInfo = mEtPosName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces is rejected before any request
        // is made.
        if(TextUtils.isEmpty(deviceInfo)){
            ToastUtils.showShort("设备名称不能为空");
            return;
        }
        showLoadDialog("配置提交中..");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("object_key", "pay_pos_setting_key");
        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject headerObj = new JSONObject();
        // The store comes from the spinner choice when there is one, otherwise from the cached
        // store.
        headerObj.put("store_id",mSelectStoresBean != null ? mSelectStoresBean.getStore_id() : CashierConfigManager.getInstance().getStoreId());
        headerObj.put("store_name", mSelectStoresBean != null ? mSelectStoresBean.getStore_name() : CashierConfigManager.getInstance().getStoreName());
        headerObj.put("device_no", deviceNo);
        headerObj.put("device_info", deviceInfo);
        // data_id is included only when the last load returned an id.
        if(!TextUtils.isEmpty(id)){
            headerObj.put("data_id", id);
        }
        headerObj.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        //状态固定传1
        headerObj.put("status_id", 1);
        headerObj.put("status_name", "已绑定");
        jsonObject.put("structure", "header");
        jsonObject.put("data", headerObj);
        jsonArray.add(jsonObject);

        // save_data carries JSON array text with a single element of the form {structure: header,
        // data: {...}}.
        paramsMap.put("save_data", jsonArray.toJSONString());
        CashierApiService.postPosBindConfig(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                PromptManager.hideMaterialLoadView(materialDialog);
                // A null reply hides the dialog with no message and no reload.
                if(data != null){
                    ToastUtils.showShort("提交成功");
                    // Reloading refreshes the screen from the server, so it shows whatever status
                    // the record now holds. It also reopens the loading dialog.
                    loadDeviceBindConfig();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        });
    }

    /**
     * Looks for the name among the spinner items and selects the first match. The items were built
     * from mStores in order, so the same index picks the matching bean. For example, stores [A, B]
     * with name B select index 1, and mSelectStoresBean becomes B. If nothing matches, the
     * selection is left unchanged.
     */
    private void setSpinnerChecked(MaterialSpinner spinner,String name){
        if(TextUtils.isEmpty(name)){
            return;
        }
        List<String> items = spinner.<String>getItems();
        int itemSize = items.size();
        for(int index = 0;index < itemSize;index++){
            if(name.equals(items.get(index).toString())){
                spinner.setSelectedIndex(index);
                if(CollectionUtils.isNotEmpty(mStores)){
                    mSelectStoresBean = mStores.get(index);
                }
                break;
            }
        }
    }
}
