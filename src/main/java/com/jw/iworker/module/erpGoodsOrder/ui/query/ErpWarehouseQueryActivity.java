/*
 * Shows the stock held in one warehouse as a paged list and lets the user narrow it by typed text,
 * a chosen goods category or a scanned code. Each filter change resets the shared paging state
 * (page, pages), clears the adapter and calls getDataForService, which builds request parameters
 * in getParam and loads them in getInventory. The search text, category map and scanned models are
 * kept in fields and all merged into every request, so each entry point clears the ones it
 * replaces. Tapping a row opens the stock detail screen with the chosen goods and warehouse.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpQueryAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进销存查询
 *
 */
public class ErpWarehouseQueryActivity extends ErpBaseActivity {

    /**
     * Sent as "count" with every inventory request, so each page asks for 10 rows.
     */
    private final static int REQUEST_DATA_COUNT = 10;


    private ErpQueryAdapter erpQueryAdapter;
    /**
     * Next page to request; the response sets it to the returned page plus one.
     */
    private int page = 1;
    /**
     * Page total reported by the server; loading more continues only while page <= pages.
     */
    private int pages = 1;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Category filter from the goods type screen; its entries are merged into each request.
     */
    private HashMap<String,Object> chooseGoodsSearch;
    private ErpStockInfoModel mCurrenErpStockInfoModel;
    /**
     * Free text sent as "search_content"; empty means no text filter.
     */
    private String mAllSearchStr = "";
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();


    @Override
    public ErpCommonEnum.BillType initBillType() {

        // Uses the bill type passed in the extras when present, otherwise falls back to warehouse
        // inventory.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null&&bundle.containsKey(ERP_BILL_TYPE)){

            return   (ErpCommonEnum.BillType)bundle.getSerializable(ERP_BILL_TYPE);
        }


        return ErpCommonEnum.BillType.WAREHOUSE_INVENTORY;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpWarehouseQueryActivity;
        
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_swipe_refresh_layout;

    }


    @Override
    protected void initView() {

        mySwipeRefreshLayout = (MySwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // The adapter holds every page loaded so far; later pages are appended in getInventory.
        erpQueryAdapter = new ErpQueryAdapter(false);
        mySwipeRefreshLayout.setAdapter(erpQueryAdapter);

    }

    @Override
    protected void initEvent() {
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Pulling down only stops the spinner here; it does not reload the list.
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {

                // With page 2 and pages 3 another page is fetched; once page reaches 4 the spinner
                // is just dismissed.
                if(page <= pages){

                    getDataForService(mStockId);

                }else{
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }

            }
        },false);


        setLeftDefault();
        erpQueryAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps outside the adapter's current range before reading the row.
                if (position<0||position>=erpQueryAdapter.getItemCount()){
                    return ;
                }
                Intent intent = new Intent();
                intent.setClass(ErpWarehouseQueryActivity.this, ErpWareHouseQueryStockDetailActivity.class);
                intent.putExtra("chooseGoods",(ErpGoodsModel)erpQueryAdapter.getDataAtPosition(position));
                intent.putExtra("chooseStock",mCurrenErpStockInfoModel);
                startActivity(intent);
            }
        });


        mErpSearchTilteLayout.setSearValueBack(true,  new ErpSearchTilteLayout.SearchStrCallBack() {
            @Override
            public void searchStr(String searchStr) {
                // Blank text is ignored; otherwise the category filter is dropped and loading
                // restarts from page 1 with only the new text.
                if (StringUtils.isNotBlank(searchStr)){
                    page = 1;
                    pages = 1;
                    mAllSearchStr = searchStr;
                    chooseGoodsSearch = null;
                    mScanModels.clear();
                    erpQueryAdapter.clearAllData();
                    getDataForService(mStockId);
                }
            }
        });



    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The warehouse must come in as "stock_model"; without it there is nothing to query and
        // the screen closes.
        if(intent.hasExtra("stock_model")){
            mCurrenErpStockInfoModel = (ErpStockInfoModel) intent.getSerializableExtra("stock_model");
            detailSelect(mCurrenErpStockInfoModel);
        }else{
            finish();
        }
    }

    private void setTitleValue(String stockName) {
        setText(stockName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErpWarehouseQueryActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Paging is reset before either branch below so a new filter starts again from page 1.
        page = 1;
        pages = 1;

        // A category result replaces the text search and becomes the only filter, and the search
        // bar is told which category is chosen.
        if (intent.hasExtra(ErpGoodsTypeActivity.DATA_TYPE_ID)){
            String categoryName = intent.getStringExtra(ErpGoodsTypeActivity.DATA_TYPE_TITLE);
            if (StringUtils.isNotBlank(categoryName)){
                setText(categoryName);
            }
            mScanModels.clear();
            mErpSearchTilteLayout.clearEditValue();
            mAllSearchStr = "";
            chooseGoodsSearch = (HashMap<String, Object>)intent.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTilteLayout.setLastChoose(chooseGoodsSearch);
            erpQueryAdapter.clearAllData();
            getDataForService(mStockId);
        }

        // A scan either runs a fuzzy goods search or, for a plain scan, uses the scanned text as
        // the search filter in place of the category.
        if (intent.hasExtra("capture_activity")){
            String scanNumber = intent.getExtras().getString("capture_activity");
            if(intent.getBooleanExtra("is_picker_number",false)){
                todoSearch(scanNumber);
            }else{
                if (StringUtils.isNotBlank(scanNumber)){
                    mAllSearchStr = scanNumber;
                    mScanModels.clear();
                    mErpSearchTilteLayout.clearEditValue();
                    chooseGoodsSearch = null;
                    erpQueryAdapter.clearAllData();
                    getDataForService(mStockId);
                }
            }

        }

    }

    // 扫描查询
    @Override
    protected void todoSearch(String scanNumber) {
        Map<String,Object> map = new HashMap<>();

        // Company id comes from preferences with 0 as the default.
        map.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        map.put("search_content",scanNumber.trim());
        getParamToNewPrice(map);

        NetworkLayerApi.getGoodsForFuzzySearch(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response must hold a non-empty "sku_list"; anything else falls through to
                // the not-found toast.
                if (response!=null&&response.containsKey("sku_list")){
                    ErpGoodsListModel erpGoodsListModel = ErpGoodsListHelper.getGoodsListWithDic(response);
                    List<ErpGoodsModel> list = erpGoodsListModel.getSku_list();
                    if (CollectionUtils.isNotEmpty(list)){
                        // With a returned page of 1 this sets page to 2 and pages to 1, so
                        // refreshMore's page <= pages check fails.
                        page = erpGoodsListModel.getPage() + 1;
                        // Fuzzy results cannot be paged through the inventory query, so further loads stop.
                        pages = erpGoodsListModel.getPage();
                        // Fuzzy results replace the list rather than being appended.
                        erpQueryAdapter.refreshAfterClear(list);
                        return;
                    }
                }
                ToastUtils.showShort(getResources().getString(R.string.msg_not_find_goods));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Stays 0 until a warehouse is chosen; getParam rejects 0, so no request is sent before then.
     */
    private long mStockId = 0;

    private void detailSelect(ErpStockInfoModel detailErpStockInfmt){

        if(detailErpStockInfmt != null){
            // Stores the warehouse id that each later page request and filter change reuses.
            mStockId = detailErpStockInfmt.getId();
            setTitleValue(detailErpStockInfmt.getName());
            erpQueryAdapter.clearAllData();
            getDataForService(mStockId);
        }
    }


    private  void getDataForService(long mStockId){
        // Paging, filters and search text are read from fields inside getParam, so they must be
        // updated before this call.
        getInventory(getParam(mStockId));
    }

    private HashMap<String, Object> getParam(long storeId) {

        HashMap<String, Object> map = new HashMap<>();

        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id",0L);

        // A missing company or warehouse id yields null, which getInventory turns into a toast
        // instead of a request.
        if(companyId <=0 || storeId <=0){
            return null;
        }
        map.put("company_id", companyId);
        map.put("stock_id",storeId);

        // Category entries are merged after the ids, so a category key equal to "company_id" or
        // "stock_id" would replace it; the keys added below override the category map.
        if(!CollectionUtils.isEmpty(chooseGoodsSearch)){
            map.putAll(chooseGoodsSearch);
        }

        if(StringUtils.isNotBlank(mAllSearchStr)){
            map.put("search_content",mAllSearchStr);
        }

        if(billType.isHasObjectKey()){
            map.put("object_key", billType.getObject_key());
        }

        // Scanned models become a JSON array of ids; with none the key is left out.
        String jsonIds = getSkuIdsToJson();
        if(StringUtils.isNotBlank(jsonIds)){
            map.put("sku_ids", jsonIds);
        }




        // The current page is sent, then replaced by the response, so two overlapping loads could
        // both request the same page.
        map.put("page",page);
        map.put("count",REQUEST_DATA_COUNT);


        return map;
    }

    private String getSkuIdsToJson() {

        String result = "";
        // Returns an empty string when nothing was scanned; for ids 5 and 9 it returns [5,9].
        if(CollectionUtils.isNotEmpty(mScanModels)){
            JSONArray jsonArray = new JSONArray();
            for (ErpGoodsModel erpGoodsModel:mScanModels){
                jsonArray.add(erpGoodsModel.getId());
            }

            result = jsonArray.toJSONString();
        }

        return result;
    }


    private void getInventory(HashMap<String, Object> params){
        if(params == null){
            ToastUtils.showShort(getString(R.string.message_unread_message_param));
            return;
        }
        NetworkLayerApi.erpGetInventory(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is stopped whether or not the response holds data.
                mySwipeRefreshLayout.disMissRefreshAnimation();
                if (response!=null){

                    // page still holds the requested page here, so a first-page response replaces
                    // the list while later pages are appended.
                    if(page == 1){
                        erpQueryAdapter.clearAllData();
                    }

                    ErpGoodsListModel erpGoodsListModel = ErpGoodsListHelper.getGoodsListWithDic(response);
                    // The paging fields move ahead only when a response arrives; with no response
                    // they stay as they were.
                    page = erpGoodsListModel.getPage() + 1;
                    pages = erpGoodsListModel.getPages();
                    List<ErpGoodsModel> list = erpGoodsListModel.getSku_list();
                    if (CollectionUtils.isNotEmpty(list)){
                        erpQueryAdapter.addList(list);
                    }
                }

                // The placeholder image is chosen by what the adapter holds after this response,
                // not by the size of this page.
                if(erpQueryAdapter.getItemCount() > 0){
                    mySwipeRefreshLayout.setDefaultImageGone();
                }else{
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure paging is left unchanged, so the next pull retries the same page.
                mySwipeRefreshLayout.disMissRefreshAnimation();
                ToastUtils.showNetErrorToast();
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public int titleModel() {
        return 1;
    }

    @Override
    public int bottomModel() {
        return 2;
    }



    @Override
    public void setInfoStoresToUi(ErpUserInfoStoresModel model) {

    }

    @Override
    public void setUiCacheData() {

    }

    @Override
    public void getUiCacheData() {

    }
}
