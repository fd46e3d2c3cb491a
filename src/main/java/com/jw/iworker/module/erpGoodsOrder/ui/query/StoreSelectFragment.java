/*
 * Loads the stores the user may view from a network endpoint, merges the user's own store into
 * that list, and shows it in a list that can be filtered by typing and jumped through with a
 * letter side bar. One request is started either when the fragment first becomes visible or from
 * initData if visibility has not already started it, and a list that already has rows is not
 * reloaded. After every request, whether it succeeded or failed, a registered StoreSelectListener
 * gets onRequestStore(true). A tap always reports the store to the listener. Unless the arguments
 * turned on return-only mode, the tap also opens ErpStoreQueryActivity for that store.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpMyStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpStoreListAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询门店
 */
public class StoreSelectFragment extends BaseAllFragment implements MySideBar.OnTouchingLetterChangedListener {
    private ListStatusLayout mListStatusLayout;
    public ListView mSotoreLV;
    private ErpStoreListAdapter mErpStoreListAdapter;
    private EditText mSearchEt;
    private MySideBar mySideBar;
    public static final String INTENT_STORE_MODEL = "stores_model";
    private ImageView mSearchClearIv;
    private ErpUserInfoStoresModel mSelectData;
    private ErpUserInfoStoresModel erpUserInfoStoresModel;
    private List<ErpUserInfoStoresModel> mErpStoreList;
    private LinearLayout layoutLoading;
    private StoreSelectListener listener;
    private List<ErpUserInfoStoresModel> myStore;

    /**
     * This is the default relative endpoint. A non-blank "request_url" argument replaces it in
     * setArguments.
     */
    private String requestUrl = "erp_basic/get_my_all_store_list.json";

    /**
     * When this is true, a tap only notifies the listener, and the host decides where to navigate.
     */
    private boolean isReturnDataAndFinish;
    public static final String IS_RETURN_DATA_AND_FINISH = "is_return_data_and_finish";

    /**
     * The flags are read here, when the host hands over the bundle, so they are set before
     * initView and initData run. A null bundle keeps the defaults: false and the default URL.
     */
    @Override
    public void setArguments(Bundle arguments) {
        if (arguments != null) {
            isReturnDataAndFinish = arguments.getBoolean(IS_RETURN_DATA_AND_FINISH, false);
            String url = arguments.getString("request_url");
            if (StringUtils.isNotBlank(url)) {
                requestUrl = url;
            }
        }
        super.setArguments(arguments);
    }

    /**
     * This stays null until the first response whose JSON is non-empty, and callers must treat
     * null as "no stores".
     */
    public List<ErpUserInfoStoresModel> getmErpStoreList() {
        return mErpStoreList;
    }

    @Override
    protected int getResourceId() {
        return R.layout.erp_base_list_view;
    }

    @Override
    protected void initView(View view) {
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        mSotoreLV = (ListView) findViewById(R.id.erp_store_list);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mySideBar = (MySideBar) findViewById(R.id.Invite_MySideBar);
        mSearchClearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
        mErpStoreListAdapter = new ErpStoreListAdapter(getActivity());
        mSotoreLV.setAdapter(mErpStoreListAdapter);
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                getUserInfoInStore();
            }
        });
    }

    /**
     * When the list is null or empty, the empty message is set before status 1 is applied.
     * Otherwise status 0 is applied.
     */
    public void setLayoutLoadingShow() {
        if (CollectionUtils.isEmpty(mErpStoreList)) {
            mListStatusLayout.setEmptyText("没有可供选择的门店");
            mListStatusLayout.setStatus(1);
        } else {
            mListStatusLayout.setStatus(0);
        }
    }

    /**
     * This is set the first time the fragment turns visible with no data and starts a request.
     * initData checks it so that a second request is not started.
     */
    private boolean isVisibleToU = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mErpStoreList == null && !isVisibleToU) {
                isVisibleToU = true;
                getUserInfoInStore();
            }
        }

    }

    /**
     * This returns at once if the adapter already holds rows, so a reload click after success does
     * nothing. A JSON that is null or empty leaves mErpStoreList unchanged, but the status and the
     * listener are still updated.
     */
    private void getUserInfoInStore() {
        if (mErpStoreListAdapter.getCount() > 0) {
            return;
        }
        // Status 4 is kept while the request runs. It is replaced by setLayoutLoadingShow on
        // success, or by the status layout's error check on failure.
        mListStatusLayout.setStatus(4);
        // The company id is read from preferences as a boxed Long, and it defaults to 0 when
        // nothing is stored.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();

        map.put("company_id", company_id);
        NetworkLayerApi.getErpAllowedViewStoreList(requestUrl, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null && jsonObject.size() > 0) {
                    ErpMyStoreModel erpMyStoreModel = JSON.parseObject(jsonObject.toJSONString(), ErpMyStoreModel.class);
                    // in_store holds the user's own store or stores, and see_store holds the
                    // stores the user may view. Only the first entry of in_store is used below.
                    myStore = erpMyStoreModel.getIn_store();
                    List<ErpUserInfoStoresModel> stores = erpMyStoreModel.getSee_store();
                    mErpStoreList = handleStoreListData(myStore, stores);
                    setData(mErpStoreList);
                }
                setLayoutLoadingShow();
                if (listener != null) {
                    listener.onRequestStore(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The host is notified with true even on failure, so its flag means "request
                // finished", not "data received".
                if (listener != null) {
                    listener.onRequestStore(true);
                }
                // getString and the status layout need an attached fragment, so the error UI is
                // skipped once the fragment is detached.
                if (isAdded()) {
                    mListStatusLayout.checkListDataIsException(volleyError, mErpStoreList);
                    ToastUtils.showShort(getString(R.string.erp_store_id_get_error));
                }
            }
        });

    }

    /**
     * The first own store goes first, unless a viewable store has the same id; after that, all
     * viewable stores follow in their original order. For example, own [A id 5] with viewable [B
     * 3, C 7] gives [A, B, C], while own [A id 5] with viewable [B 3, A' 5] gives [B, A']. If both
     * lists are empty or null, the result is an empty list.
     */
    private List<ErpUserInfoStoresModel> handleStoreListData(List<ErpUserInfoStoresModel> myStore, List<ErpUserInfoStoresModel> stores) {
        List<ErpUserInfoStoresModel> returnList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(myStore)) {
            ErpUserInfoStoresModel userInfoStoresModel = myStore.get(0);

            boolean isExist = false;
            if (CollectionUtils.isNotEmpty(stores) && userInfoStoresModel != null) {
                for (ErpUserInfoStoresModel info : stores) {
                    if (info.getId() == userInfoStoresModel.getId()) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                returnList.add(0, userInfoStoresModel);
            }
        }
        if (CollectionUtils.isNotEmpty(stores)) {
            returnList.addAll(stores);
        }
        return returnList;
    }

    /**
     * This is true only when an own store exists and its first entry has this id. The result
     * becomes the CAN_SEE_DETAIL flag.
     */
    public boolean isMySelfStore(long storeId) {
        return hasMyStore() && storeId == myStore.get(0).getId();
    }

    public boolean hasMyStore() {
        return myStore != null && myStore.size() > 0 ? true : false;
    }

    /**
     * The listeners are wired first, so that they exist before data can arrive.
     */
    @Override
    public void initData() {
        mSotoreLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is checked against the adapter's current count, because filtering
                // changes how many rows are shown.
                if (position >= 0 && mErpStoreListAdapter != null && position < mErpStoreListAdapter.getCount()) {
                    // The tapped store is kept so that onActivityResult can later open the query
                    // screen for it together with a chosen stock.
                    erpUserInfoStoresModel = (ErpUserInfoStoresModel) mErpStoreListAdapter.getItem(position);
                    if (listener != null) {
                        listener.onSelectedStore(erpUserInfoStoresModel);
                    }
                    // In return-only mode the tap ends here, after the listener has been told.
                    if (isReturnDataAndFinish) {
                        return;
                    }
                    if (erpUserInfoStoresModel != null) {
                        mSelectData = erpUserInfoStoresModel;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ErpStoreQueryActivity.class);
                        intent.putExtra(INTENT_STORE_MODEL, mSelectData);

                        intent.putExtra(ErpStoreQueryActivity.CAN_SEE_DETAIL, isMySelfStore(mSelectData.getId()));
                        startActivity(intent);
                    }

                }
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters the adapter. The clear icon sets empty text, which also
                // comes through here and clears the filter.
                if (mErpStoreListAdapter != null && editable != null) {
                    mErpStoreListAdapter.setFilter(editable.toString());
                }
            }
        });
        mSearchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEt.setText("");
            }
        });
        mySideBar.setOnTouchingLetterChangedListener(this);
        // This covers the case where setUserVisibleHint has not started a load before initData
        // runs.
        if (!isVisibleToU) {
            getUserInfoInStore();
        }
    }

    /**
     * The shown rows are scanned for the first one whose first_char starts with the touched
     * letter, ignoring case, and the list scrolls to it. Rows with a blank first_char are skipped,
     * and a null row stops the scan without scrolling. For example, with "b" and first_char values
     * "A", "Bx", "b", the position is 1.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (s != null) {
            int position = -1;
            List<ErpUserInfoStoresModel> list = mErpStoreListAdapter.getShowAlldata();
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    ErpUserInfoStoresModel model = list.get(i);
                    if (model == null) {
                        return;
                    }
                    String firstStr = model.getFirst_char();
                    if (StringUtils.isNotBlank(firstStr)) {
                        if (firstStr.substring(0, 1).equalsIgnoreCase(s)) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position > -1) {
                    mSotoreLV.setSelection(position);
                }
            }
        }
    }

    public void setData(List<ErpUserInfoStoresModel> mErpStoreEntityList) {
        mErpStoreListAdapter.setData(mErpStoreEntityList);
    }

    public List<ErpUserInfoStoresModel> getMyStore() {
        return myStore;
    }

    public void setStoreSelectListener(StoreSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The host sets this before it forwards a stock result, so that onActivityResult pairs the
     * stock with the right store.
     */
    public void setCurSelectStore(ErpUserInfoStoresModel curSelectStore) {
        erpUserInfoStoresModel = curSelectStore;
    }

    /**
     * For STOCK_SELECT_BACK with data, this opens ErpStoreQueryActivity with the remembered store,
     * its detail flag and the chosen stock as the default. resultCode is not checked, and the host
     * calls this directly with 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StockSelectActivity.STOCK_SELECT_BACK && data != null) {
            ErpStockInfoModel stockModel = (ErpStockInfoModel) data.getSerializableExtra("stock_model");
            if (erpUserInfoStoresModel != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ErpStoreQueryActivity.class);
                intent.putExtra(INTENT_STORE_MODEL, erpUserInfoStoresModel);
                intent.putExtra(ErpStoreQueryActivity.CAN_SEE_DETAIL, isMySelfStore(erpUserInfoStoresModel.getId()));
                intent.putExtra("default_stock_model", stockModel);
                startActivity(intent);
            }
        }
    }

    /**
     * onRequestStore fires after each request ends. onSelectedStore fires on every in-range tap,
     * before the return-only check.
     */
    public interface StoreSelectListener {
        void onRequestStore(boolean isRequest);

        void onSelectedStore(ErpUserInfoStoresModel storeModel);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.StoreSelectFragment;
    }
}
