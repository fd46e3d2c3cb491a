/*
 * Shows a paged list of goods for one ERP bill type and lets the user open a goods' details or add
 * it to the cart. The list is filled either from the server or from a search run in the title
 * layout. initData reads the launching intent through initIntent, which sets the title, type
 * filter, store and position. It then fetches page 1, except for ORDER_BILL without store info,
 * where it calls getUserInfoInStore. getDataForService and the search callback both fill the same
 * adapter and share the page counters. Pull-to-load-more repeats the search or requests the next
 * page until page passes pages.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpGoodsShowAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseHelper;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpGoodsListActivity extends ErpBaseActivity {

    /**
     * Decides whether requests are filtered: type_data merges chooseGoodsSearch into the request
     * parameters, while all_data sends no type filter.
     */
    private GoodsSortType mListSortType = GoodsSortType.all_data;
    private HashMap<String, Object> chooseGoodsSearch;
    private ErpGoodsShowAdapter erpGoodsShowAdapter;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * page is the next page to request and pages is the total the server last reported. For
     * example, a response for page 2 of 3 sets page=3 and pages=3, so one more load is allowed;
     * after page 3 arrives, page=4 > 3 and loading stops.
     */
    private int page = 1;
    private int pages = 1;
    /**
     * Last search text passed back by the search callback; while it is non-blank, loading more
     * goes through the search layout instead of getDataForService.
     */
    private String searchContent;

    @Override
    protected void initView() {
        setRightVisibility(false);
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                // In search mode the search layout pages the results itself, so the page counters
                // here are not used.
                if (StringUtils.isNotBlank(searchContent)) {
                    mErpSearchTilteLayout.startSearch();
                }else {
                    if (page <= pages) {
                        getDataForService(page);
                    }else {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }
                }

            }
        }, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    /**
     * Called from initData and from onNewIntent, so a reused activity re-reads the extras and
     * reloads from page 1.
     */
    private void initIntent(Intent intent) {
        setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(billType.getObject_key()));
        mErpSearchTilteLayout.setSearchHintKey(ErpTitleComapnyTypeUtils.getStrByObjectKey(billType.getObject_key()));
        if (intent.hasExtra(ErpGoodsTypeActivity.DATA_TYPE_ID)) {
            chooseGoodsSearch = (HashMap<String, Object>) intent.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTilteLayout.setLastChoose(chooseGoodsSearch);
            String typeStr = intent.getStringExtra(ErpGoodsTypeActivity.DATA_TYPE_TITLE);
            if (StringUtils.isNotBlank(typeStr)) {
                setText(typeStr);
            }

            // An empty filter map falls back to all_data, so no type parameters are added to the
            // request.
            if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                mListSortType = GoodsSortType.all_data;
            } else {
                mListSortType = GoodsSortType.type_data;
            }
            // A goods_type value in the filter map replaces the title taken from DATA_TYPE_TITLE.
            Object goodsType = chooseGoodsSearch.get("goods_type");
            if (goodsType != null) {
                setText(goodsType.toString());
            }
        }

        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        // Store and position fields change only when the extra is present, so earlier values
        // survive a new intent that lacks them.
        if (intent.hasExtra(ERP_STORE_ID)) {
            store_id = intent.getLongExtra(ERP_STORE_ID, 0);
        }
        if(intent.hasExtra(ERP_POSITION_ID)){
            position_id = intent.getLongExtra(ERP_POSITION_ID, 0);
        }
        if(intent.hasExtra(ERP_POSITION_NAME)){
            position_name = intent.getStringExtra(ERP_POSITION_NAME);
        }
        mErpSearchTilteLayout.setStoreId(store_id);
        if (billType == ErpCommonEnum.BillType.SALE_BILL) {
            mErpSearchTilteLayout.setHandleBySelf(true);
        }
        // Resets paging so every new intent starts again from the first page.
        page = 1;
        if (billType == ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL
                || billType == ErpCommonEnum.BillType.ORDER_BILL) {
            // CUSTOMER_ORDER_BILL fetches directly, and ORDER_BILL fetches only once
            // erpUserInfoStoresModel is set; otherwise store info is requested first and
            // setInfoStoresToUi starts the fetch. Every other bill type fetches at once.
            if (billType == ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL
                    || (billType == ErpCommonEnum.BillType.ORDER_BILL
                    && erpUserInfoStoresModel != null)) {
                getDataForService(page);
            } else {
                getUserInfoInStore();
            }
        } else {
            getDataForService(page);
        }
    }

    /**
     * Replaces any cart entry with the same id by the given model, which ends up at the end of the
     * list. The loop stops right after remove, so iteration does not go on over the changed list.
     */
    private void addScanModel(ErpGoodsModel erpGoodsModel) {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            for (final ErpGoodsModel eModel : mHasAddErpGoods) {
                if (eModel.getId() == erpGoodsModel.getId()) {
                    mHasAddErpGoods.remove(eModel);
                    break;
                }
            }

            mHasAddErpGoods.add(erpGoodsModel);
        } else {
            mHasAddErpGoods.add(erpGoodsModel);
        }
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightText("");
        // A result for page 1 clears the adapter and resets the page field; results for later
        // pages are appended. The page parameter here hides the field of the same name.
        mErpSearchTilteLayout.setSearchResultCallBack(new ErpSearchTilteLayout.SearchResultCallBack() {
            @Override
            public void resultCallBack(JSONObject jsonObject, int page, String searchContent) {
                //处理搜索结果列表
                ErpGoodsListActivity.this.searchContent = searchContent;
                mySwipeRefreshLayout.disMissRefreshAnimation();
                if (page == 1) {
                    erpGoodsShowAdapter.clearAllData();
                    ErpGoodsListActivity.this.page = 1;
                }
                if (jsonObject != null) {
                    ErpGoodsListModel goodsListModel = ErpGoodsListHelper.getGoodsListWithDic(jsonObject);
                    List<ErpGoodsModel> sku_list = goodsListModel.getSku_list();
                    erpGoodsShowAdapter.addList(sku_list);
                }
            }
        });

        //列表适配器
        erpGoodsShowAdapter = new ErpGoodsShowAdapter(activity, billType);
        erpGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Tool control, stock taking and goods taking lists do not open the details screen
                // on click.
                if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                    return;
                }
                if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL) {
                    return;
                }

                if (billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
                    return;
                }

                List<ErpGoodsModel> data = erpGoodsShowAdapter.getData();
                // The bounds check guards against a stale position after the data has been cleared
                // or replaced.
                if (position > -1 && position < data.size()) {
                    ErpGoodsModel erpGoodsModel = data.get(position);
                    if (erpGoodsModel != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ErpGoodsDetailsActivity.class);
                        intent.putExtra("sku_id", erpGoodsModel.getId());
                        intent.putExtra("sku_number", erpGoodsModel.getCartnNumber());
                        intent.putExtra("view_type", billType);
                        // The store id is only sent for sale bills with a positive store.
                        if (billType == ErpCommonEnum.BillType.SALE_BILL && store_id > 0) {
                            intent.putExtra("store_id", store_id);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        erpGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(View view, int position, double number) {
                // Any exception from the lookup or from updateCartData is printed, and the tap is
                // then ignored.
                List<ErpGoodsModel> data = erpGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    try {
                        ErpGoodsModel erpGoodsModel = data.get(position);
                        updateCartData(erpGoodsModel, false, view, number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        mySwipeRefreshLayout.setAdapter(erpGoodsShowAdapter);

        // Uses the base class's onClickListener when one is set; otherwise it uses the default
        // commit listener for this bill type.
        mCartSendTv.setOnClickListener(onClickListener == null ? ErpBaseHelper.getCommitOnClickListener(activity, billType) : onClickListener);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initData() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initIntent(getIntent());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes the current cart list into the adapter each time the screen returns to the
        // foreground.
        erpGoodsShowAdapter.setHasAddGoods(mHasAddErpGoods);
    }

    @Override
    protected void refreshListAdapter() {
        super.refreshListAdapter();
        erpGoodsShowAdapter.setHasAddGoods(mHasAddErpGoods);
        erpGoodsShowAdapter.refreshAdapter();
    }

    /**
     * Builds the request parameters in this order: company id from preferences (default 0), page,
     * is_agent "2" for stock taking, store for sale bills, object_key, then price parameters. The
     * type filter is merged last, so its keys override earlier ones with the same name.
     */
    private void getDataForService(final int pageName) {
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("company_id", company_id);
        mParams.put("page", pageName);
        // Stock taking is matched by object key rather than by enum identity.
        if (billType != null && billType.getObject_key().equals(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key())) {
            mParams.put("is_agent", "2");
        }
        if (billType == ErpCommonEnum.BillType.SALE_BILL && store_id > 0) {
            mParams.put("store_id", store_id);
        }
        if (billType != null) {
            mParams.put("object_key", billType.getObject_key());
        }
        getParamToNewPrice(mParams);

        if (mListSortType == GoodsSortType.type_data && !CollectionUtils.isEmpty(chooseGoodsSearch)) {
            mParams.putAll(chooseGoodsSearch);
        }

        NetworkLayerApi.getErpGoodsSalesData(mParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // The list is cleared when the page-1 response arrives rather than when it is
                    // requested, so the old rows stay visible until new data replace them.
                    if (pageName == 1) {
                        page = 1;
                        mySwipeRefreshLayout.setRefreshing(true);
                        mySwipeRefreshLayout.getAdapter().getData().clear();
                        erpGoodsShowAdapter.notifyDataSetChanged();
                    }
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    ErpGoodsListModel goodsListModel = ErpGoodsListHelper.getGoodsListWithDic(jsonObject);
                    // The server's current page plus one becomes the next page. For example, page
                    // 1 of 4 gives page=2 and pages=4.
                    page = goodsListModel.getPage() + 1;
                    pages = goodsListModel.getPages();
                    List<ErpGoodsModel> sku_list = goodsListModel.getSku_list();
                    erpGoodsShowAdapter.addList(sku_list);

                }
                // The placeholder image is shown whenever the adapter is empty, including after a
                // null response.
                if(erpGoodsShowAdapter.getItemCount() > 0){
                    mySwipeRefreshLayout.setDefaultImageGone();
                }else{
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error only the animation stops; page stays the same, so the next pull retries
                // the same page.
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }


    @Override
    public ErpCommonEnum.BillType initBillType() {
        // Takes the bill type from the intent and defaults to ORDER_BILL when the extra is
        // missing.
        ErpCommonEnum.BillType temPyType = (ErpCommonEnum.BillType) getIntent().getSerializableExtra(ERP_BILL_TYPE);
        if (temPyType != null) {
            return temPyType;
        }
        return ErpCommonEnum.BillType.ORDER_BILL;
    }

    @Override
    public int bottomModel() {
        // Returns 2 for stock taking, transfer and goods taking bills, and 1 for every other type.
        if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL || billType == ErpCommonEnum.BillType.TRANSFER_BILL
                || billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
            return 2;
        }
        return 1;
    }

    @Override
    public void setUiCacheData() {
        // Saves the cart list under the current bill type.
        ErpCacheDataFromUI.saveCacheUICartGoodsList(mHasAddErpGoods, billType);
    }

    @Override
    public void setInfoStoresToUi(ErpUserInfoStoresModel erpUserInfoStoresModel) {
        // Once store info has arrived, hides the store info and reloads from page 1.
        setShowInfoStores(false);
        page = 1;
        getDataForService(page);
    }

    @Override
    public int titleModel() {
        return 1;
    }

    @Override
    public void getUiCacheData() {
        shoppingCartDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the placeholder image whenever the screen pauses.
        mySwipeRefreshLayout.setDefaultImageGone();
    }

    public enum GoodsSortType {
        all_data,
        type_data,
    }
}
