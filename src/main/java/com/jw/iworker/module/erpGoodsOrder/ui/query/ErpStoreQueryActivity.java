/*
 * Shows the stock held in one stock location of a store as a paged list. The user can narrow the
 * list by text search, by a goods-category filter or by a scanned code. The store comes from the
 * stores_model extra: postStoreModelAction and setTitleAction pick the location, then
 * changeSceneToValue resets paging and getDataForService loads the page through getParam and
 * getCurentStoreInventory. The fields page, pages, mAllSearchStr and chooseGoodsSearch are shared
 * by every one of these paths, so setting a new filter clears the others and restarts at page 1.
 * Tapping a row opens the per-stock detail screen for that goods item.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * 查看库存Activity
 */
public class ErpStoreQueryActivity extends ErpBaseActivity {

    public static String CAN_SEE_DETAIL = "can_see_detail";

    private MySwipeRefreshLayout mySwipeRefreshLayout;

    private ErpQueryAdapter erpQueryAdapter;

    /**
     * 当前正在查询的仓库  以及对应的仓库下的仓位列表
     */
    private ErpUserInfoStoresModel mCurrentStoresModel;

    /**
     * Stock locations of mCurrentStoresModel, in the same order as the title popup entries, so a
     * popup index maps straight back to an element here.
     */
    private List<ErpStockInfoModel> curStoreStockList;

    /**
     * Location whose inventory is listed. While it is null, getDataForService sends nothing and
     * the list stays empty. It is also handed to the detail screen when a row is tapped.
     */
    private ErpStockInfoModel curSelectedStockModel;

    /**
     * Category filter received in onNewIntent, whose entries are merged into the inventory
     * request. A text search or a newly adopted store sets it back to null.
     */
    private HashMap<String,Object> chooseGoodsSearch;

    /**
     * Next inventory page to request, not the last page loaded: after a response it becomes the
     * server's page plus one.
     */
    private int page = 1;

    /**
     * Page total from the last inventory response. refreshMore loads while page <= pages. For
     * example, after page 2 of 3, page is 3 and one more load runs; after page 3, page is 4 and
     * loading stops.
     */
    private int pages = 1;

    private String mAllSearchStr = "";
    /**
     * 重写父类判断该界面
     */
    @Override
    public ErpCommonEnum.BillType initBillType() {
        // Uses the bill type the caller passed under ERP_BILL_TYPE, and falls back to
        // STORE_INVENTORY. getParam adds that type's object key to the request when it has one.
        if(getIntent().getExtras() != null && (ErpCommonEnum.BillType) getIntent().getExtras().getSerializable(ERP_BILL_TYPE) != null){
            return (ErpCommonEnum.BillType) getIntent().getExtras().getSerializable(ERP_BILL_TYPE);
        }else {
            return ErpCommonEnum.BillType.STORE_INVENTORY;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreQueryActivity;
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        erpQueryAdapter = new ErpQueryAdapter(true);
        mySwipeRefreshLayout.setAdapter(erpQueryAdapter);
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh only hides the spinner and does not reload. Loading more depends on page
        // and pages as left by the last inventory response.
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                if(page<=pages){
                    getDataForService();
                }else {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        },false);

        erpQueryAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Rows are cast to ErpGoodsModel, which holds for both inventory and fuzzy-search
                // results because both fill the adapter with ErpGoodsModel lists.
                if(position >= 0 && position<erpQueryAdapter.getItemCount()){
                    Intent intent = new Intent();
                    intent.setClass(ErpStoreQueryActivity.this,ErpStoreQueryStockDetailActivity.class);
                    ErpGoodsModel goodsModel = (ErpGoodsModel) erpQueryAdapter.getDataAtPosition(position);
                    intent.putExtra("chooseGoods",goodsModel);
                    intent.putExtra("chooseStock",curSelectedStockModel);
                    intent.putExtra("chooseStore",mCurrentStoresModel);
                    startActivity(intent);
                }
            }
        });

        // Blank input is ignored, so the current filter and list stay as they are. A non-blank
        // string replaces the category filter and reloads from page 1.
        mErpSearchTilteLayout.setSearValueBack(true, new ErpSearchTilteLayout.SearchStrCallBack() {
            @Override
            public void searchStr(String str) {
                if(StringUtils.isNotBlank(str)){
                    page = 1;
                    mAllSearchStr = str;
                    chooseGoodsSearch = null;
                    changeSceneToValue();
                }
            }
        });
    }

    @Override
    protected void initData() {
        postStoreModelAction(getIntent());
        setLeftDefault();
    }

    /**
     * Runs a fuzzy goods search for the company, independent of the selected location. Non-empty
     * results replace the whole list. An empty or missing sku_list shows a not-found toast and
     * leaves the list unchanged.
     */
    @Override
    protected void todoSearch(String search) {
        Map<String,Object> param = new HashMap<>();
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        param.put("company_id",companyId);
        param.put("search_content",search.trim());

        getParamToNewPrice(param);
        NetworkLayerApi.getGoodsForFuzzySearch(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null && response.containsKey("sku_list")){
                    ErpGoodsListModel model = ErpGoodsListHelper.getGoodsListWithDic(response);
                    List<ErpGoodsModel> goodsModels = model.getSku_list();
                    if(CollectionUtils.isNotEmpty(goodsModels)){
                        // Paging state is shared with the inventory list, so shown fuzzy results
                        // stop refreshMore from appending inventory pages.
                        page = pages + 1;
                        erpQueryAdapter.refreshAfterClear(goodsModels);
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

    @Override
    protected void getUserInfoInStore() {

    }

    /**
     * Handles results sent back to this running screen: a category map under DATA_TYPE_ID, or a
     * scanned string under capture_activity. A category clears the text search and a text scan
     * clears the category, so at most one of the two filters is active.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if(intent.hasExtra(ErpGoodsTypeActivity.DATA_TYPE_ID)){
            chooseGoodsSearch = (HashMap<String, Object>) intent.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTilteLayout.setLastChoose(chooseGoodsSearch);
            mErpSearchTilteLayout.clearEditValue();
            mAllSearchStr = "";
            changeSceneToValue();
        }else if(intent.hasExtra("capture_activity")){
            String searchName = intent.getExtras().getString("capture_activity");
            boolean ispickerNumber = intent.getBooleanExtra("is_picker_number",false);
            // With is_picker_number, the scan goes through the fuzzy goods search instead of
            // filtering this location's inventory. Otherwise a non-blank scan becomes the text
            // filter.
            if(ispickerNumber){
                todoSearch(searchName);
            }else {
                if(StringUtils.isNotBlank(searchName)){
                    mAllSearchStr = searchName;
                    chooseGoodsSearch = null;
                    mErpSearchTilteLayout.clearEditValue();
                    changeSceneToValue();
                }
            }
        }
    }

    /**
     * Acts only when the intent carries stores_model. It clears both filters and the search box,
     * adopts the store's locations and an optional default_stock_model, then sets the title and
     * loads page 1.
     */
    private void postStoreModelAction(Intent intent) {
        if(intent.getExtras()!=null){
            Serializable object =intent.getExtras().getSerializable("stores_model");
            Serializable stockModel = intent.getExtras().getSerializable("default_stock_model");
            if(object!=null){
                chooseGoodsSearch = null;
                mAllSearchStr = "";
                mErpSearchTilteLayout.clearEditValue();
                mCurrentStoresModel = (ErpUserInfoStoresModel) object;
                this.curStoreStockList = mCurrentStoresModel.getStock_list();
                if(stockModel!=null){
                    curSelectedStockModel = (ErpStockInfoModel) stockModel;
                }
                setTitleAction(mCurrentStoresModel);
                changeSceneToValue();
            }
        }
    }

    private void setTitleAction(ErpUserInfoStoresModel curModel) {
        if(mCurrentStoresModel !=null) {
            if(CollectionUtils.isNotEmpty(curStoreStockList)) {
                int storeSize = curStoreStockList.size();
                final ArrayList<String> titles = new ArrayList<String>();
                String title;
                for (int i = 0; i < storeSize; i++){
                    ErpStockInfoModel infoModel = curStoreStockList.get(i);
                    // A location passed in by the caller is kept; only when none was passed does
                    // the store's default_stock_id pick one. If no id matches, the selection stays
                    // null and nothing loads.
                    if(curSelectedStockModel == null && infoModel.getId() == mCurrentStoresModel.getDefault_stock_id()){
                        curSelectedStockModel = infoModel;
                    }
                    title = infoModel.getName();
                    titles.add(title);
                }
                // A selector popup is offered only when there are two or more locations and one is
                // selected. Otherwise the title is the plain name, or empty.
                if(storeSize>1&&curSelectedStockModel != null){
                    setText(curSelectedStockModel.getName(),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptManager.showCustomMessage(ErpStoreQueryActivity.this, titles, new PromptManager.PopMenuCallback() {
                                @Override
                                public void onPopMenuItemClick(List itemList, int index) {
                                    // titles was built from curStoreStockList in order, so index
                                    // selects the same location the user saw.
                                    ErpStockInfoModel stockInfoModel = curStoreStockList.get(index);
                                    if(stockInfoModel != null){
                                        curSelectedStockModel = stockInfoModel;
                                        setText(curSelectedStockModel.getName());
                                        changeSceneToValue();
                                    }
                                }
                            });
                        }
                    });
                }else {
                    setText(curSelectedStockModel != null ?curSelectedStockModel.getName():"");
                }
            }
        }
    }

    @Override
    public void getUiCacheData() {}

    @Override
    public void setUiCacheData() {}

    private void getDataForService() {
        if(curSelectedStockModel == null){
            return;
        }
        Map<String, Object> param = getParam(curSelectedStockModel.getId());
        if(param!=null){
            getCurentStoreInventory(param);
        }else {
            ToastUtils.showShort(getString(R.string.erp_no_has_stroe_error));
        }
    }

    private void getCurentStoreInventory(Map<String, Object> par) {
        if(par != null){
            NetworkLayerApi.erpGetInventory(par, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    if(response!=null){
                        // page still holds the requested page at this point, so a first-page
                        // response replaces the list and later pages append to it.
                        if(page == 1) {
                            erpQueryAdapter.clearAllData();
                        }
                        ErpGoodsListModel model = ErpGoodsListHelper.getGoodsListWithDic(response);
                        // The model's page is the page just served, so adding one keeps page as
                        // the next page to request.
                        page = model.getPage() + 1;
                        pages = model.getPages();
                        List<ErpGoodsModel> goodsModels = model.getSku_list();
                        if(goodsModels!=null) {
                            erpQueryAdapter.addList(goodsModels);
                        }else {
                            ToastUtils.showShort(getString(R.string.product_list_data_error));
                        }
                    }
                    // This also runs for a null response, so an empty adapter always shows the
                    // no-goods placeholder.
                    if(erpQueryAdapter.getItemCount() > 0){
                        mySwipeRefreshLayout.setDefaultImageGone();
                    }else {
                        mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
            });
        }
    }

    /**
     * Builds the inventory request: company, location, page and a fixed page size of 10, plus the
     * bill type's object key, the category entries and the search text when present. The category
     * entries go in with putAll after the base keys, so a same-named key replaces the base value.
     * Returns null when the stored company id or stockId is 0 or less.
     */
    private Map<String,Object> getParam(long stockId ) {
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if(companyId > 0 && stockId > 0){
            Map<String,Object> par = new HashMap<>();

            par.put("company_id", companyId);
            par.put("stock_id", stockId);
            par.put("page", page);
            par.put("count", 10);
            if(billType.isHasObjectKey()){
                par.put("object_key", billType.getObject_key());
            }

            if(!CollectionUtils.isEmpty(chooseGoodsSearch)){
                par.putAll(chooseGoodsSearch);
            }

            if(StringUtils.isNotBlank(mAllSearchStr)){
                par.put("search_content",mAllSearchStr);
            }
            return par;
        }
        return null;
    }

    /**
     * Restarts the listing after a filter or location change. Paging goes back to page 1 of 1 and
     * the list is emptied at once, so old rows disappear before page 1 is requested.
     */
    private void changeSceneToValue() {
        page = 1;
        pages = 1;
        erpQueryAdapter.clearAllData();
        getDataForService();
    }

    @Override
    public int bottomModel() {
        return 2;
    }

    @Override
    public int titleModel() {
        return 1;
    }

    @Override
    public void setInfoStoresToUi(ErpUserInfoStoresModel storesModel) {

    }

}
