package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpProductInventoryQueryAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Erp 产品，物料
 *  库存查询
 */
public class ErpProductInventorySelectActivity extends ErpBaseActivity {

    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * page holds the next page to request. It starts at 1 and after each response becomes the
     * returned page plus 1. pages is the total the server reported.
     */
    private int page=1;
    private int pages=1;
    private static final int REQUEST_DATA_COUNT = 10;
    private ErpProductInventoryQueryAdapter erpQueryAdapter;
    private String mAllSearchStr = "";
    private String erpTitle;
    private NewToolsGoodsListActivity.GoodsSortType mListSortType;
    private HashMap<String, Object> chooseGoodsSearch;
    private ListPopWindow mSelectListPopWindow;
    private View mTitleContainer;
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    /**
     * Request code for the scanner. Result code 1111 in onActivityResult is the category filter.
     */
    private static final int REQUEST_CAPTURE_CODE = 0x123;

    @Override
    public ErpCommonEnum.BillType initBillType() {
        return ErpCommonEnum.BillType.TOOLS_CONTROLS;
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        erpQueryAdapter = new ErpProductInventoryQueryAdapter();
        mySwipeRefreshLayout.setAdapter(erpQueryAdapter);
    }

    /**
     * Built on the first title tap, so the title container has been measured by then. The vertical
     * offset is its height plus the status bar height, computed once. Item 1 opens
     * StoreroomsActivity and closes this screen; item 0 does nothing.
     */
    private void initPopWindow() {
        if (mSelectListPopWindow == null) {
            mTitleContainer = findViewById(R.id.id_titleContainer);
            String[] itemList = new String[]{erpTitle + "库存", getString(R.string.choose_warehouse_inventory)};
            int offY = mTitleContainer.getMeasuredHeight() + DeviceUtils.getStatusBarHeight(this);
            mSelectListPopWindow = new ListPopWindow(this, itemList, 0, offY);
            mSelectListPopWindow.setOnPopWindowClickListener(new ListPopWindow.OnClickListener() {

                @Override
                public void onSubmit(int position) {
                    if (position == 1) {
                        Intent intent = new Intent(ErpProductInventorySelectActivity.this, StoreroomsActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpWarehouseQueryActivity;
    }

    @Override
    protected void initEvent() {
        // erpTitle is used in the title, the first popup item, the search hint and the not-found
        // toast.
        erpTitle = getIntent().getStringExtra("erp_type_title");
        setText(erpTitle + "库存",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow();
                if (!mSelectListPopWindow.isShowing()) {
                    mSelectListPopWindow.showAsDropDown(mTitleContainer);
                } else {
                    mSelectListPopWindow.dismiss();
                }
            }
        });

        // refreshNew sets page to 1, so the response clears the list before adding. Because page
        // is the next page, refreshMore loads only while page <= pages. For example, after page 2
        // of 3, page is 3 and another load runs. After page 3, page is 4, so only the animation
        // stops.
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                if (page <= pages) {
                    getDataForService();
                } else {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, false);

        setLeftDefault();
        erpQueryAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside the adapter, for example a tap on an item that is no
                // longer in the list.
                if (position < 0 || position >= erpQueryAdapter.getItemCount()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ErpProductInventorySelectActivity.this, ErpProductStockListInventoryAcitvity.class);
                ErpGoodsModel goodsModel = (ErpGoodsModel) erpQueryAdapter.getDataAtPosition(position);
                intent.putExtra("chooseGoods", goodsModel);
                startActivity(intent);
            }
        });
        mErpSearchTilteLayout.setSearchHintKey(erpTitle);
        mErpSearchTilteLayout.setAllowSearchEmptyStr(true);
        // Empty text is allowed, so submitting a blank search reloads everything. Each search
        // resets paging and drops the scan restriction and the old rows, then loads page 1 with
        // the new keyword.
        mErpSearchTilteLayout.setSearValueBack(true, new ErpSearchTilteLayout.SearchStrCallBack() {
            @Override
            public void searchStr(String searchStr) {
                page = 1;
                pages = 1;
                mScanModels.clear();
                erpQueryAdapter.clearAllData();
                if (StringUtils.isNotBlank(searchStr)) {
                    mAllSearchStr = searchStr;
                } else {
                    mAllSearchStr = "";
                }
                getDataForService();
            }
        });
        mErpSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ErpProductInventorySelectActivity.this,CaptureNewBillActivity.class);
                // Tells the scanner it was opened from this picker; the returned is_picker_number
                // flag decides the path in onActivityResult.
                intent.putExtra("is_picker_bill",true);
                startActivityForResult(intent,REQUEST_CAPTURE_CODE);
            }
        });
    }

    @Override
    protected void initData() {
        getDataForService();
    }

    @Override
    protected void todoSearch(String searchStr) {
        Map<String, Object> map = new HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id", company_id);
        map.put("search_content", searchStr.trim());
        map.put("is_agent","2");
        getParamToNewPrice(map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                boolean finish = false;
                if (response != null) {
                    if (response.containsKey("sku_list")) {
                        ErpGoodsListModel erpGoodsListModel = ErpGoodsListHelper.getGoodsListWithDic(response);
                        List<ErpGoodsModel> goodsModels = erpGoodsListModel.getSku_list();
                        if (CollectionUtils.isNotEmpty(goodsModels)) {
                            page = erpGoodsListModel.getPage() + 1;
                            pages = erpGoodsListModel.getPages();
                            // The keyword is dropped because from here on the sku_ids list decides
                            // which goods later pages return.
                            mAllSearchStr = "";
                            mScanModels.clear();
                            mScanModels.addAll(goodsModels);
                            erpQueryAdapter.refreshAfterClear(goodsModels);
                            finish = true;
                        }
                    }
                }
                if (!finish) {
                    ToastUtils.showShort("未找到该" + erpTitle);
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }

        };
        NetworkLayerApi.getGoodsForFuzzySearch(map, listener, errorListener);
    }


    /**
     * Requests the page in page with getParam. The response on page 1 clears the old rows before
     * adding, so a refresh replaces the list and later pages append to it.
     */
    private void getDataForService() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The clear happens when the response arrives, not when the request is sent,
                    // so old rows stay visible until the new ones land.
                    if (page == 1) {
                        mySwipeRefreshLayout.getAdapter().getData().clear();
                        erpQueryAdapter.notifyDataSetChanged();
                    }
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    ErpGoodsListModel erpGoodsListModel = ErpGoodsListHelper.getGoodsListWithDic(response);
                    page = erpGoodsListModel.getPage() + 1;
                    pages = erpGoodsListModel.getPages();
                    List<ErpGoodsModel> goodsModels = erpGoodsListModel.getSku_list();
                    erpQueryAdapter.addList(goodsModels);
                }
                // Runs even when the response is null, so the empty image follows the adapter's
                // current contents.
                if(erpQueryAdapter.getItemCount()>0){
                    mySwipeRefreshLayout.setDefaultImageGone();
                }else{
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only stops the animation. page is unchanged, so the next pull requests the same
                // page again.
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }

        };
        NetworkLayerApi.getErpGoodsSalesData(getParam(), listener, errorListener);
    }

    /**
     * Returns null when the stored company id is not above 0. Keys from chooseGoodsSearch are put
     * after search_content and can replace it, while sku_ids, page, count and is_agent are put
     * last and win. For example, keyword abc, one scanned id 7 and page 2 give company_id,
     * search_content abc, sku_ids [7], page 2, count 10 and is_agent 2.
     */
    private HashMap<String, Object> getParam() {
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        if (company_id > 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("company_id", company_id);
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                map.put("search_content", mAllSearchStr);
            }
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                map.putAll(chooseGoodsSearch);
            }
            String skuIds = getSkuIdsToJson();
            if (StringUtils.isNotBlank(skuIds)) {
                map.put("sku_ids", skuIds);
            }
            map.put("page", page);
            map.put("count", REQUEST_DATA_COUNT);
            map.put("is_agent","2");
            return map;
        } else {
            return null;
        }
    }

    /**
     * 扫码所得商品的 id 列表转为 JSON 数组字符串，无则返回空串
     */
    private String getSkuIdsToJson() {
        if (CollectionUtils.isNotEmpty(mScanModels)) {
            JSONArray array = new JSONArray();
            for (ErpGoodsModel data : mScanModels) {
                // Ids keep the order of mScanModels; ids 12 and 15 give [12,15].
                array.add(data.getId());
            }
            return array.toJSONString();
        } else {
            return "";
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.my_swipe_refresh_layout;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A category filter result replaces chooseGoodsSearch and shows it in the search bar. It
        // keeps the keyword and any scan restriction, so the reload of page 1 combines them.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            chooseGoodsSearch = (HashMap<String, Object>) data.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTilteLayout.setLastChoose(chooseGoodsSearch);
            if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.all_data;
            } else {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.type_data;
            }
            page = 1;
            getDataForService();
        }
        if(resultCode==RESULT_OK&&REQUEST_CAPTURE_CODE==requestCode){
            String barcode = data.getStringExtra("capture_data");
            if(TextUtils.isEmpty(barcode)){
                return;
            }
            // When the scanner sets is_picker_number, the code is looked up by fuzzy search.
            // Otherwise it becomes the keyword, after the scan restriction, search box, rows and
            // category filter are cleared.
            boolean isComfirmJump=data.getBooleanExtra("is_picker_number",false);
            if(isComfirmJump){
                todoSearch(barcode);
            }else {
                // A code made only of whitespace passes the isEmpty check above but is dropped
                // here, with no request.
                if (StringUtils.isNotBlank(barcode)) {
                    mAllSearchStr = barcode;
                    mScanModels.clear();
                    mErpSearchTilteLayout.clearEditValue();
                    erpQueryAdapter.clearAllData();
                    chooseGoodsSearch = null;
                    page = 1;
                    getDataForService();
                    return;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is set to null only when the popup was still showing.
        if (mSelectListPopWindow != null) {
            if (mSelectListPopWindow.isShowing()) {
                mSelectListPopWindow.dismiss();
                mSelectListPopWindow = null;
            }
        }
    }

    @Override
    public int titleModel() {
        return 1;
    }

    /**
     * This screen keeps no UI cache and uses no store info, so these overrides are empty.
     */
    @Override
    public void getUiCacheData() {

    }

    @Override
    public void setUiCacheData() {

    }

    @Override
    protected void getUserInfoInStore() {

    }

    @Override
    public void setInfoStoresToUi(ErpUserInfoStoresModel erpUserInfoStoresModel) {

    }

    @Override
    public int bottomModel() {
        return 2;
    }
}
