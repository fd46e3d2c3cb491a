/*
 * Lets the user pick the default stock of the current store and save it as the
 * cashier_default_stock config. initData starts loadStockList, which fetches the company's allowed
 * stores and merges them with handleStoreListData into mErpStoreList. Only then does
 * getDefaultStockConfig read the saved default, and initStockList fills the spinner from the stock
 * list of the store cached in CashierConfigManager, preselecting that default. Spinner picks
 * update curSelectedStockBean, and submit saves it as JSON, updates the cached store info and
 * reloads through initData.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpMyStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierConfigBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierStockBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierConfigModel;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门店设置
 */

public class CashierStoreSettingFragment extends BaseAllFragment implements MaterialSpinner.OnItemSelectedListener{

    private MaterialSpinner mSpiStockList;
    private View mBtnSubmit;

    private List<ErpUserInfoStoresModel> mErpStoreList;
    private List<ErpStockInfoModel> stockList;
    private MaterialDialog loadingDialog;

    /**
     * Id of the stored config record, set only when a non-empty value was read; passed as-is to
     * saveConfig and stays null if none was read.
     */
    private String mConfigId;
    /**
     * The stock that submit saves; set by initStockList when the default matches and by
     * onItemSelected.
     */
    private CashierStockBean curSelectedStockBean;

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_store;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CashierStoreSettingFragment;
    }

    @Override
    protected void initView(View view) {
        mSpiStockList = (MaterialSpinner) findViewById(R.id.cashier_set_store_stock_spi);
        mSpiStockList.setOnItemSelectedListener(this);
        mBtnSubmit = findViewById(R.id.submit_btn);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDefaultStockConfig();
            }
        });
    }

    private void saveDefaultStockConfig() {
        // Nothing can be saved until initStockList matched a default or the user picked an item.
        if (curSelectedStockBean == null) {
            ToastUtils.showShort("没有已经选择的门店仓库");
            return;
        }
        // Stored as the bean's JSON string, which getDefaultStockConfig later parses back into a
        // CashierStockBean.
        String value = JSON.toJSONString(curSelectedStockBean);
        CashierConfigModel.getInstance().saveConfig(mConfigId, "cashier_default_stock", value, new HttpResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showShort("保存成功");
                loadingDialog.dismiss();
                //更新本地缓存
                if (curSelectedStockBean != null) {
                    StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
                    if (storeBaseInfoBean != null) {
                        StoreBaseInfoBean.StoreInfoBean storeInfoBean = storeBaseInfoBean.getStore_info();
                        if (storeInfoBean != null) {
                            storeInfoBean.setDefault_stock_id("" + curSelectedStockBean.getStock_id());
                            storeInfoBean.setDefault_stock_name(curSelectedStockBean.getStock_name());
                        }
                    }
                }
                // Reloads the list, which re-reads the config and reselects the saved stock.
                initData();
            }

            @Override
            public void onFailure(HttpResponseException httpException) {
                ToastUtils.showShort("提交失败，请重试");
            }
        });
    }

    private void getDefaultStockConfig() {
        CashierConfigModel.getInstance().getConfig("cashier_default_stock", new HttpResponseListener<CashierConfigBean>() {
            @Override
            public void onSuccess(CashierConfigBean cashierConfigBean) {
                CashierStockBean defaultStockBean = null;
                // A missing or empty value leaves defaultStockBean null, so initStockList falls
                // back to the cached store default.
                if (cashierConfigBean != null && !TextUtils.isEmpty(cashierConfigBean.getValue())) {
                    mConfigId = cashierConfigBean.getId();
                    // The value is parsed to a JSONObject, then re-serialized and parsed again
                    // into the bean.
                    JSONObject jsonObject = JSON.parseObject(cashierConfigBean.getValue());
                    defaultStockBean = JSON.parseObject(jsonObject.toJSONString(), CashierStockBean.class);
                }

                initStockList(defaultStockBean);
            }

            @Override
            public void onFailure(HttpResponseException httpException) {
                // On a failed request the cached store default is used as well.
                initStockList(null);
            }
        });
    }

    @Override
    public void initData() {
        loadStockList();
    }

    private void loadStockList() {
        showLoadDialog("加载门店仓库列表数据...");
        HashMap<String, Object> params = new HashMap<>();
        // Company id comes from preferences and is 0 when absent.
        long cmpId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", cmpId);
        CashierApiService.getAllowedStoreListData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // For a null or empty response no list is built and no config is fetched; only the
                // dialog is closed.
                if (response != null && response.size() > 0) {
                    ErpMyStoreModel erpMyStoreModel = JSON.parseObject(response.toJSONString(), ErpMyStoreModel.class);
                    List<ErpUserInfoStoresModel> in_store = erpMyStoreModel.getIn_store();
                    List<ErpUserInfoStoresModel> see_store = erpMyStoreModel.getSee_store();

                    List<ErpUserInfoStoresModel> erpUserInfoStoresModels = handleStoreListData(in_store, see_store);
                    mErpStoreList = erpUserInfoStoresModels;
                    // Started only after mErpStoreList is set, because initStockList looks the
                    // current store up in it.
                    getDefaultStockConfig();
                }
                // Dismissed right after the asynchronous config request starts, not when it
                // finishes.
                loadingDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getString needs the fragment attached to a context, hence the isAdded check
                // first.
                if (isAdded()) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(getString(R.string.erp_store_id_get_error));
                }
            }
        });
    }

    private void initStockList(CashierStockBean stockBean){
        StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        // Each early return below leaves the spinner and curSelectedStockBean unchanged.
        if (storeBaseInfoBean == null || storeBaseInfoBean.getStore_info() == null) {
            return;
        }

        StoreBaseInfoBean.StoreInfoBean store_info = storeBaseInfoBean.getStore_info();
        String storeId = store_info.getStore_id();
        // The saved config takes precedence over the cached store default; ids are compared as
        // strings.
        String defaultStockId = stockBean != null?(""+stockBean.getStock_id()): store_info.getDefault_stock_id();
        if (TextUtils.isEmpty(storeId) || !CollectionUtils.isNotEmpty(mErpStoreList)) {
            return;
        }

        ErpUserInfoStoresModel userInfoStoresModel = null;
        for (ErpUserInfoStoresModel model: mErpStoreList) {
            // store_id is a String, so the model id is turned into a string to compare.
            if (storeId.equals(""+model.getId())) {
                userInfoStoresModel = model;
                break;
            }
        }
        if (userInfoStoresModel == null) {
            return;
        }

        if (!CollectionUtils.isNotEmpty(userInfoStoresModel.getStock_list())) {
            return;
        }

        stockList = userInfoStoresModel.getStock_list();
        List<String> namesList = new ArrayList<>();
        // Stays 0 when nothing matches, so the first item is shown while curSelectedStockBean
        // keeps its previous value; with ids 11, 12, 13 and default "12", the index becomes 1 and
        // the bean gets id 12.
        int selectedIndex = 0;
        for (int i = 0; i < stockList.size(); i++) {
            ErpStockInfoModel stockInfoModel = stockList.get(i);
            namesList.add(stockInfoModel.getName());
            if (defaultStockId != null && defaultStockId.equals(""+stockInfoModel.getId())) {
                selectedIndex = i;
                CashierStockBean localCurSelectedStockBean = new CashierStockBean();
                localCurSelectedStockBean.setStock_name(stockInfoModel.getName());
                localCurSelectedStockBean.setStock_id(stockInfoModel.getId());
                curSelectedStockBean = localCurSelectedStockBean;
            }
        }
        mSpiStockList.setItems(namesList);
        if (selectedIndex < namesList.size()) {
            mSpiStockList.setSelectedIndex(selectedIndex);
        }
    }

    private void showLoadDialog(String content) {
        // One dialog is reused; on the first call it is created with the fixed loading text, and
        // the content argument is only applied on later calls.
        if (loadingDialog != null) {
            loadingDialog.setContent(content);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = PromptManager.showMaterialLoadView(getActivity(), "加载门店仓库列表数据...");
        }
    }

    /**
     * Puts the first in_store entry ahead of all see_store entries unless see_store has the same
     * id; in [5] with see [7, 5] gives [7, 5], in [5] with see [7] gives [5, 7].
     */
    private List<ErpUserInfoStoresModel> handleStoreListData(List<ErpUserInfoStoresModel> inStore,
                                                             List<ErpUserInfoStoresModel> seeStore) {
        List<ErpUserInfoStoresModel> models = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(inStore)) {
            ErpUserInfoStoresModel userInfoStoresModel = inStore.get(0);
            boolean isContain = false;
            if (userInfoStoresModel != null && CollectionUtils.isNotEmpty(seeStore)) {
                for (ErpUserInfoStoresModel storesModel : seeStore) {
                    if (storesModel.getId() == userInfoStoresModel.getId()) {
                        isContain = true;
                        break;
                    }
                }
            }
            if (!isContain) {
                models.add(0, userInfoStoresModel);
            }
        }

        if (CollectionUtils.isNotEmpty(seeStore)) {
            models.addAll(seeStore);
        }

        return models;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // stockList is null until initStockList succeeds, so earlier selections are ignored;
        // position indexes stockList because namesList was built in the same order.
        if (stockList != null) {
            ErpStockInfoModel stockInfoModel = stockList.get(position);
            if (curSelectedStockBean == null) {
                // Created here when no default matched during initStockList.
                curSelectedStockBean = new CashierStockBean();
            }
            curSelectedStockBean.setStock_id(stockInfoModel.getId());
            curSelectedStockBean.setStock_name(stockInfoModel.getName());
        }
    }
}
