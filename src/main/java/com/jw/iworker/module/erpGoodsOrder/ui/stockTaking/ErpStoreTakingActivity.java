/*
 * Runs the stock-taking bill screen for two bill types. In one the user picks a store and then one
 * of its stocks; in the other a stock is picked directly. Choosing a stock loads that stock's
 * positions, selecting the first by default. It also fetches any draft bill the server holds for
 * that stock; when a locally cached list exists too, the user chooses which to keep, and server
 * entries that are replaced get queued for deletion. Goods arrive through the goods list, search
 * or scanner, pass through the presenter, and are counted in a dialog. Submit and staging both
 * validate the list, pack a header plus entries into JSON and hand it to the presenter. Most
 * actions are refused until a stock is selected.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.AddAuditUserHelper;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpFlowModelHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.model.StockPositionModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsSearchActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpStockSpaceActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpStoreTakingGoodsAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StockSelectActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreSelectActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.StockTakingPresenter;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.interfaces.StockTakingView;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view.StockDownLoadView;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view.WidgetChooseLoadDialog;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view.WidgetStockTakingDialog;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogListView;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点单
 */
public class ErpStoreTakingActivity extends ErpBaseActivity implements StockTakingView {

    private ContentRelativeLayout mErpStoreTakingDataLayout;//盘点日期
    private ContentRelativeLayout mErpStoreTakingWarehouseLayout;//仓库
    private ContentRelativeLayout mErpStockSpaceLayout; // 货位
    private ContentRelativeLayout takingNumberLayout;//盘点数量
    private ContentRelativeLayout mErpOrderNoteLayout;//盘点笔数

    /**
     * Created near the end of initData, so it is still null for anything that runs before then;
     * selectPosition checks for that.
     */
    private StockTakingPresenter takingPresenter;
    /**
     * Store chosen by the user or loaded for them. It is read only for STOCK_TAKING_BILL, for the
     * goods-list intent and the header's store fields.
     */
    private ErpUserInfoStoresModel erpUserInfoStoresModel;
    /**
     * Stock being counted; null means none is chosen yet. The list, scan, search and position
     * clicks, submit, staging and caching all stop with a toast or do nothing while it is null.
     */
    private ErpStockInfoModel curSelectedStockModel;
    private StockDownLoadView loadView;
    private ErpStoreTakingGoodsAdapter listItemAdapter;
    private LogListView mErpOrderGoodsList;
    private AddAuditUserHelper auditUserHelper;
    /**
     * Entries of the last loaded bill, parsed either from the server response or from the local
     * cache.
     */
    private List<ErpNewGoodsModel> mMyStockTakingEntry;
    /**
     * Header of the draft bill the server returned for the current stock, or null when there is
     * none.
     */
    private ErpFlowModel myStockTaking;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True only after the server returned a draft header for the current stock. It is passed to
     * commitStockTakingBill as isReject, so saves reuse that draft's id and send deleted entry
     * ids. When the list is empty, a back press also deletes the draft.
     */
    private boolean isLoadingSave = false;


    /**
     * Positions of the current stock from the last successful fetch; this is the list handed to
     * the position picker.
     */
    private List<StockPositionModel> stockPositionModels;
    /**
     * Currently selected position; null means none, and the intents then send 0L and an empty
     * name.
     */
    private StockPositionModel stockPositionModel;
    private TitleLinearLayout stockLayout;



    @Override
    protected int getLayoutResId() {
        return R.layout.erp_stock_taking_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreTakingActivity;
    }

    @Override
    protected void initView() {
        mErpStoreTakingDataLayout = (ContentRelativeLayout) findViewById(R.id.erp_stock_taking_data_layout);
        // The date row only displays today's date, so its arrow is hidden.
        mErpStoreTakingDataLayout.setShowArrow(false);
        mErpStoreTakingDataLayout.setRightTextViewText(DateUtils.format(System.currentTimeMillis(), "yyyy年MM月dd日"));
        mErpStoreTakingWarehouseLayout = (ContentRelativeLayout) findViewById(R.id.erp_stock_taking_warehouse_layout);
        mErpStoreTakingWarehouseLayout.setShowArrow(true);

        mErpStockSpaceLayout = (ContentRelativeLayout) findViewById(R.id.erp_stock_taking_space_layout);
        mErpStockSpaceLayout.setShowArrow(true);

        mErpOrderNoteLayout = (ContentRelativeLayout) findViewById(R.id.erp_order_note_layout);
        takingNumberLayout = (ContentRelativeLayout) findViewById(R.id.erp_taking_number_layout);
        loadView = (StockDownLoadView) findViewById(R.id.load_view);
        loadView.setTypeState(1);
        mErpOrderGoodsList = (LogListView) findViewById(R.id.erp_order_goods_list);
        mNoGoodsTagIv = (ImageView) findViewById(R.id.erp_no_goods_iv);
        mDynamicNodeLayout = (LinearLayout) findViewById(R.id.dynamic_node_layout);
        // The adapter is given the count and quantity rows so it can update them itself as items
        // change.
        listItemAdapter = new ErpStoreTakingGoodsAdapter(activity, mErpOrderGoodsList);
        mErpOrderGoodsList.setAdapter(listItemAdapter);
        listItemAdapter.setmErpOrderNoteLayout(mErpOrderNoteLayout);
        listItemAdapter.setErpTakingNumberLayout(takingNumberLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        stockLayout = (TitleLinearLayout) findViewById(R.id.stock_title_layout);

        mErpSearchTilteLayout.setErpViewGoodListClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For STOCK_TAKING_BILL the goods list also needs a loaded store, and without one
                // the click does nothing. GOODS_TAKING_BILL needs only the stock and sends no
                // store id.
                if(curSelectedStockModel != null) {
                    if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL) {
                        if (erpUserInfoStoresModel != null) {
                            Intent intent = new Intent(activity, ErpGoodsListActivity.class);
                            intent.putExtra(ERP_BILL_TYPE, billType);
                            intent.putExtra(ERP_STORE_ID, erpUserInfoStoresModel.getId());

                            // With no position selected, the list opens with position id 0L and an
                            // empty name.
                            intent.putExtra(ERP_POSITION_ID, stockPositionModel != null ? stockPositionModel.getId() : 0L);
                            intent.putExtra(ERP_POSITION_NAME,stockPositionModel != null ?  stockPositionModel.getName() : "");

                            startActivity(intent);
                        }
                    } else if (billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
                        Intent intent = new Intent(activity, ErpGoodsListActivity.class);
                        intent.putExtra(ERP_BILL_TYPE, billType);

                        intent.putExtra(ERP_POSITION_ID, stockPositionModel != null ? stockPositionModel.getId() : 0L);
                        intent.putExtra(ERP_POSITION_NAME,stockPositionModel != null ?  stockPositionModel.getName() : "");

                        startActivity(intent);
                    }
                }else{
                    ToastUtils.showShort(getString(R.string.erp_select_stock_tasking));
                }
            }
        });
        mErpSearchTilteLayout.setErpScanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner is opened only once a stock is chosen; its result comes back through
                // onNewIntent.
                if(curSelectedStockModel != null) {
                    mErpSearchTilteLayout.getUserToolsConfigAndJumpCapture();
                }else{
                    ToastUtils.showShort(getString(R.string.erp_select_stock_tasking));
                }
            }
        });
        mErpSearchTilteLayout.setTakingSearchEditClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(curSelectedStockModel != null) {
                    // Both bill types start the search with the same extras: the bill type and the
                    // current position, with no store id.
                    if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL) {
                        Intent intent = new Intent(activity, ErpGoodsSearchActivity.class);
                        intent.putExtra(ERP_BILL_TYPE, billType);

                        intent.putExtra(ERP_POSITION_ID, stockPositionModel != null ? stockPositionModel.getId() : 0L);
                        intent.putExtra(ERP_POSITION_NAME, stockPositionModel != null ? stockPositionModel.getName() : "");
                        activity.startActivity(intent);
                    } else if (billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
                        Intent intent = new Intent(activity, ErpGoodsSearchActivity.class);
                        intent.putExtra(ERP_BILL_TYPE, billType);

                        intent.putExtra(ERP_POSITION_ID, stockPositionModel != null ? stockPositionModel.getId() : 0L);
                        intent.putExtra(ERP_POSITION_NAME, stockPositionModel != null ? stockPositionModel.getName() : "");

                        activity.startActivity(intent);
                    }
                }else{
                    ToastUtils.showShort(getString(R.string.erp_select_stock_tasking));
                }
            }
        });

        //切换选中的货位
        mErpStockSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when a stock is chosen and at least one position was
                // loaded; otherwise the same "select a stock" toast is shown.
                if (curSelectedStockModel != null&& CollectionUtils.isNotEmpty(stockPositionModels)) {
                    Intent intent = new Intent(activity, ErpStockSpaceActivity.class);
                    intent.putExtra("space_list_tag", (Serializable) stockPositionModels);
                    startActivityForResult(intent, StoreSelectActivity.STOCK_SPACE_SELECT_BACK);
                } else {
                    ToastUtils.showShort(getString(R.string.erp_select_stock_tasking));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Submit and staging differ only in the first flag. isLoadingSave decides whether the save
        // updates the existing server draft.
        setRightText(R.string.button_submit,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                commitStockTakingBill(true,isLoadingSave);
            }
        });
        setRightStaging(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                commitStockTakingBill(false,isLoadingSave);
            }
        });
        listItemAdapter.setRefreshCartMoney(new ErpStoreTakingGoodsAdapter.RefreshCartMoney() {
            @Override
            public void refreshCartMoney() {
                // Called by the adapter after the cart changes, so the empty-list image follows
                // the item count.
                setNoGoodsVisibility(listItemAdapter.getCount() == 0);
            }
        });

        //切换仓库
        mErpStoreTakingWarehouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Store bills go through the store picker, whose STORE_SELECT_BACK result then
                // chains into the stock picker. Goods bills go straight to the stock picker.
                if(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key().equals(billType.getObject_key())) {
                    intent.setClass(ErpStoreTakingActivity.this, StoreSelectActivity.class);
                    startActivityForResult(intent, StoreSelectActivity.STORE_SELECT_BACK);
                }else if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(billType.getObject_key())) {
                    intent.setClass(ErpStoreTakingActivity.this, StockSelectActivity.class);
                    startActivityForResult(intent, StockSelectActivity.STOCK_SELECT_BACK);
                }
            }
        });



    }


    @Override
    protected void initData() {
        if(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key().equals(billType.getObject_key())){
            setText(getResources().getString(R.string.erp_stock_taking));
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pulling to refresh fetches store info again only while none is loaded; once
                    // a store is known it just stops the spinner.
                    if(erpUserInfoStoresModel == null){
                         getUserInfoInStore();
                    }else{
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // Store bills load the user's store info at once. Goods bills wait until the user
            // picks a stock.
            getUserInfoInStore();
        }else if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(billType.getObject_key())){
            setText(getResources().getString(R.string.erp_goods_taking));
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        setNoGoodsVisibility(listItemAdapter.getCount() == 0);
        setReturnCallBack(new SearchReturnCallBack<ErpGoodsModel>() {

            @Override
            public void returnCallBack(List<ErpGoodsModel> list) {
                // Only the first returned goods item is used. It is converted, stamped with the
                // current position if there is one, and handed to the presenter.
                ErpNewGoodsModel model = ErpGoodsDetailHelper.changeGoodsModel(list.get(0));
                if(stockPositionModel != null){
                    model.setPosition_id(stockPositionModel.getId());
                    model.setPosition_name(stockPositionModel.getName());
                }
                takingPresenter.setGoodsChangeEntry(model);
            }
        });
        erpGoodsSearchReturn(getIntent());
        auditUserHelper = new AddAuditUserHelper(this, mDynamicNodeLayout);
        auditUserHelper.getCustomAuditLevelList(billType.getObject_key(),getCustomAuditLevelUrl());
        // The presenter is created here, after the calls above. The callbacks registered earlier
        // use it only when they fire later.
        takingPresenter = new StockTakingPresenter(this, billType);
        mErpSearchTilteLayout.setSearchHintKey(ErpTitleComapnyTypeUtils.getStrByObjectKey(billType.getObject_key()));
        //设置显示
        stockLayout.setTitle("盘点"+ErpTitleComapnyTypeUtils.getStrByObjectKey(billType.getObject_key()));
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public ErpUserInfoStoresModel getUserInfoStoresModel() {
        return erpUserInfoStoresModel;
    }

    @Override
    public ErpStoreTakingGoodsAdapter getErpStockGoodsListAdapter() {
        return listItemAdapter;
    }

    @Override
    public void noGoodsVisibility(boolean isShow) {
        setNoGoodsVisibility(isShow);
    }

    @Override
    public void setErpStockGoodsModel(final ErpNewGoodsModel goodsModel) {
        // The dialog returns the entered count as text. It is parsed to a double, stored as the
        // row's counted quantity, and the adapter is refreshed so the row shows it.
        new WidgetStockTakingDialog(activity, goodsModel, new CallBack<String>() {

            @Override
            public void callBack(String datas) {
                goodsModel.setTaking_qty(Double.parseDouble(datas));
                listItemAdapter.flushAdapter();
            }
        }, billType);
    }

    @Override
    protected void onNewIntent(Intent intent){

        // The scanner delivers its result as a new intent with the "capture_activity" extra; any
        // other new intent goes to the base class.
        if (intent.hasExtra("capture_activity")) {
            String result = intent.getStringExtra("capture_activity");
            takingPresenter.searchFormLoc(result);
        }else{
            super.onNewIntent(intent);
        }

    }
    @Override
    public ErpCommonEnum.BillType initBillType(){
        // With no bill type extra, the screen acts as a store stock-taking bill.
        ErpCommonEnum.BillType billType =(ErpCommonEnum.BillType) getIntent().getSerializableExtra(ERP_BILL_TYPE);
        if(billType != null){
            return billType;
        }else{
            return ErpCommonEnum.BillType.STOCK_TAKING_BILL;
        }
    }


    @Override
    public void setUiCacheData() {
        // Caches the stock and its rows only when a stock is chosen and the list is not empty, so
        // an empty list never overwrites data cached earlier.
        if(curSelectedStockModel != null&& listItemAdapter != null){
            List<ErpNewGoodsModel> list = listItemAdapter.getList();
            if(CollectionUtils.isNotEmpty(list)){
                takingPresenter.saveLocalDbSelectedStockModel(curSelectedStockModel);
                takingPresenter.saveLocalDbStockModelData(listItemAdapter.getList());
            }
        }
    }

    @Override
    public void getUiCacheData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current store,
        // stock and position unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SelectCustomAuditUtils.SELECT_AUDIT_USER_CODE:
                    if (data == null) {
                        break;
                    }
                    // selects holds the chosen keys and dataMap maps each key to a display name.
                    // Only the first choice is used. The clicked node view's tag holds its level
                    // index, which becomes the key in mAuditUserMap.
                    List<Object> selects = (List<Object>) data.getSerializableExtra("extra.param.obj.key");
                    Map<Object, Object> dataMap = (Map<Object, Object>) data.getSerializableExtra("extra.param.obj1.key");
                    if (selects.size() > 0 && dataMap != null) {
                        auditUserHelper.getCurrentClickNodeView().setRightTextViewText((String)dataMap.get(selects.get(0)));
                        int currentClickIndex = (int) auditUserHelper.getCurrentClickNodeView().getTag();
                        mAuditUserMap.put(currentClickIndex,(Long) selects.get(0));
                    }
                    break;
                case StoreSelectActivity.STORE_SELECT_BACK:
                    if (data != null) {
                        com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel storesModel = (com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel) data.getSerializableExtra("stores_model");
                        if (storesModel != null) {
                            // A new store drops the current stock and all rows. The stock picker
                            // is then opened with that store's stock list, and its answer comes
                            // back as STOCK_SELECT_BACK.
                            this.erpUserInfoStoresModel = storesModel;
                            curSelectedStockModel = null;
                            listItemAdapter.clearAll();
                            //去选择仓库
                            Intent intent = new Intent();
                            intent.setClass(this, StockSelectActivity.class);
                            intent.putExtra("intent_is_put_stock_list_flag", true);
                            intent.putExtra("store_stock_list", (Serializable) erpUserInfoStoresModel.getStock_list());
                            startActivityForResult(intent, StockSelectActivity.STOCK_SELECT_BACK);
                        }
                    }
                    break;
                case StockSelectActivity.STOCK_SELECT_BACK:
                    if (data != null) {
                        ErpStockInfoModel stockModel = (ErpStockInfoModel) data.getSerializableExtra("stock_model");
                        if (stockModel != null) {
                            // Picking the stock that is already selected keeps the current rows
                            // and positions untouched.
                            if(curSelectedStockModel != null&& curSelectedStockModel.getId() == stockModel.getId()){

                            }else{
                                // setStockInfoToUi resets the presenter's position and loads the
                                // stock's draft first; the position request is started afterwards.
                                listItemAdapter.clearAll();
                                setStockInfoToUi(stockModel);
                                getStockSpaceListForNet(stockModel.getId());

                            }
                        }
                    }
                    break;
                case StoreSelectActivity.STOCK_SPACE_SELECT_BACK:
                    if(data != null){
                        StockPositionModel  stockPositionModel = (StockPositionModel) data.getSerializableExtra("space_model_tag");
                        // The returned position may be null, in which case selectPosition clears
                        // the selection and hides the row.
                        selectPosition(stockPositionModel);
                    }
                    break;



            }
        }
    }


    //选中仓库后加载该仓库的货位，默认选中第一个
    private void getStockSpaceListForNet(long id) {
        // Id 0 is treated as no stock; a toast is shown and nothing is requested.
        if(id == 0){
            ToastUtils.showShort(getString(R.string.erp_select_stock_space));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("stock_ids", String.valueOf(id));
        params.put("status_id", 1);
        // The old position is cleared and its row hidden before the request. If the request fails,
        // or the response has no "data" key, the screen stays with no position.
        selectPosition(null);
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.erp_stock_space));
        NetworkLayerApi.getStockSpaceList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(dialog);
                if (jsonObject != null && jsonObject.containsKey("data")) {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    if (CollectionUtils.isNotEmpty(datas)) {
                        // The previous list is replaced, not merged, and the first position is
                        // selected by default.
                        stockPositionModels  = JSONArray.parseArray(datas.toJSONString(),StockPositionModel.class);
                        //默认设置第一个
                        selectPosition(stockPositionModels.get(0));
                    }else{
                        // An empty response empties the old list, so the position picker will not
                        // open for this stock.
                        if(CollectionUtils.isNotEmpty(stockPositionModels)){
                            stockPositionModels.clear();
                        }
                        selectPosition(null);
                    }
                    // The row becomes visible only here, when positions exist; selectPosition
                    // itself only ever hides it.
                    if(CollectionUtils.isNotEmpty(stockPositionModels)){
                        mErpStockSpaceLayout.setVisibility(View.VISIBLE);
                    }else{
                        mErpStockSpaceLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress dialog is closed; the position stays cleared by the
                // call made before the request.
                PromptManager.dismissDialog(dialog);
            }
        });
    }

    /**
     * A null storeName keeps the current warehouse text. The count is written to the entries row
     * as a plain number, and the empty image follows the adapter's count.
     */
    public void setStockTakingToUI(String storeName, int count) {
        if (storeName != null) {
            mErpStoreTakingWarehouseLayout.setRightTextViewText(storeName);
        }
        mErpOrderNoteLayout.setRightTextViewText(count + "");
        setNoGoodsVisibility(listItemAdapter.getCount() == 0);
    }

    private void commitStockTakingBill(boolean isCommit,boolean isReject){
        // The toast depends on the bill type: store bills ask for a store and stock, goods bills
        // ask for a stock.
        if(curSelectedStockModel == null){
            if(billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL){
                ToastUtils.showShort(getString(R.string.erp_select_store_stock));
            }else{
                ToastUtils.showShort(getString(R.string.erp_select_one_stock));
            }
            return;
        }
        List<ErpNewGoodsModel> mList = listItemAdapter.getList();
        boolean isLegal = checkInput(isCommit, mList);
        if (!isLegal) {
            return;
        }
        //判断下其中商品的数量
        for(int i = 0; i < mList.size(); i++){
            ErpNewGoodsModel model = mList.get(i);
            if(model != null && model.getTaking_qty() == -1){
                ToastUtils.showShort(getString(R.string.erp_stock_err_goods,(i + 1)+""));
                mErpOrderGoodsList.setSelection(i);
                return;
            }
        }
        AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_staging));
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", takingPresenter.getCompany_id());
        // Null only when the header cannot be built, which happens when no stock is selected.
        JSONArray data_arr = getSaveData(isReject);
        if (data_arr == null) {
            return;
        }
        params.put("save_data", data_arr.toJSONString());
        params.put("object_key", billType.getObject_key());
        addAuditUserParam(params, isCommit);
        // When editing a server draft, the ids of removed server entries are sent under "entry1"
        // of delete_data, and only if there is at least one.
        if ( isReject ) {
            JSONObject delete_data = new JSONObject();
            JSONArray delete_ids = getDelete_idsJson();
            if ( delete_ids != null && delete_ids.size() > 0 ) {
                delete_data.put("entry1",delete_ids);
                params.put("delete_data", delete_data.toJSONString());
            }
        }
        // Submit goes through the presenter's commit path; staging goes through its save path with
        // the same parameters.
        if ( isCommit ) {
            takingPresenter.sendHandlerNewCommitData(params);
        }else{
            takingPresenter.sendHandlerSaveData(params);
        }
    }

    /**
     * Builds a two-element array: the header object keyed by the bill's object key plus "_header",
     * then the entries keyed by the object key plus "_entry1". For an object key K these are
     * "K_header" and "K_entry1". When editing a draft, the header also carries the draft's data_id
     * so that draft is updated.
     */
    private JSONArray getSaveData(boolean reject) {

        JSONObject header = getHeaderJson();
        if ( header == null ) {
            return null;
        }
        JSONArray entry1 = getEntriesJson();
        if ( reject ) {
            if ( myStockTaking != null ) {
                header.put("data_id", myStockTaking.getId());
            }
        }
        JSONObject keyHeader = new JSONObject();
        keyHeader.put("object_data_key",  this.billType.getObject_key() + "_header");
        keyHeader.put("structure","header");
        keyHeader.put("data", header);

        JSONObject key1 = new JSONObject();
        key1.put("object_data_key",  this.billType.getObject_key() + "_entry1");
        key1.put("structure","entry1");
        key1.put("data", entry1);
        JSONArray data_arr = new JSONArray();
        data_arr.add(keyHeader);
        data_arr.add(key1);
        return data_arr;
    }

    private void addAuditUserParam(Map<String, Object> params, boolean isCommit) {
        // Audit users are attached only on submit, and only when the screen shows audit level
        // nodes.
        if ( isCommit && mDynamicNodeLayout.getChildCount() > 0 ) {
            JSONArray array = SelectCustomAuditUtils.getAuditUserArray(mAuditUserMap);
            params.put("audit_user", array);
        }
    }

    /**
     * The cart must not be empty. When checkCustom is set, every audit node must also have a
     * chosen user; the first blank node stops the save, and its tag is put into the message.
     */
    private boolean checkInput(boolean checkCustom, List<ErpNewGoodsModel> cartList) {
        if ( CollectionUtils.isEmpty(cartList)) {
            ToastUtils.showShort(getString(R.string.erp_stock_choose_goods));
            return false;
        }
        if ( checkCustom && mDynamicNodeLayout.getChildCount() > 0 ) {
            int size = mDynamicNodeLayout.getChildCount();
            for (int i = 0; i < size; i ++ ) {
                ContentRelativeLayout l = (ContentRelativeLayout) mDynamicNodeLayout.getChildAt(i);
                if ( StringUtils.isBlank(l.getText().toString())) {
                    ToastUtils.showShort(String.format(getString(R.string.erp_select_custom_audit_level), l.getTag()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds one JSON object per adapter row, in adapter order. Each object carries the base-unit
     * quantity and the entered unit quantity, the unit fields, the selected stock, the SKU, and
     * the position when one is set.
     */
    private JSONArray getEntriesJson() {
        JSONArray entry = new JSONArray();
        List<ErpNewGoodsModel> list = listItemAdapter.getList();
        int size = list.size();
        for (int i = 0; i < size; i ++ ) {
            JSONObject js = new JSONObject();
            ErpNewGoodsModel goodInfo = list.get(i);
            //盘点数量
            double taking_qty = goodInfo.getTaking_qty();
            //如果盘点单开启多单位，则盘点基本单位数，为盘点单位数乘以基本单位率
            js.put("taking_qty", ErpUtils.handleMoreUnitSwitch(goodInfo));
            //盘点单位数
            js.put("usually_taking_qty", taking_qty);
            //盘点单位id
            //盘点单位
            js.put("usually_unit_id",goodInfo.getUsually_unit_id());
            js.put("unit_group_name",goodInfo.getUnit_group_name());
            js.put("usually_unit_name",goodInfo.getUsually_unit_name());
            js.put("usually_unit_exchange_rate",goodInfo.getUsually_unit_exchange_rate());
            js.put("unit_group_id",goodInfo.getUnit_group_id());
            js.put("is_open_multi_unit",goodInfo.getIs_open_multi_unit());
            if (curSelectedStockModel != null) {
                js.put("stock_id", curSelectedStockModel.getId());
                js.put("stock_name", curSelectedStockModel.getName());
            }

            js.put("sku_id", goodInfo.getSku_id());
            long position_id = 0;
            // Position fields are written only for a position id above 0, so rows with no position
            // omit both keys.
            if((position_id = goodInfo.getPosition_id())> 0){
                js.put("position_id",position_id);
                js.put("position_name",goodInfo.getPosition_name());
            }

            // Rows with a nonzero id are sent with it as data_id; rows with id 0 carry no data_id.
            if ( goodInfo.getId() != 0 ) {
                js.put("data_id", goodInfo.getId());
            }

            entry.add(js);
        }
        return entry;
    }


    /**
     * The stock is required, and without it a toast is shown and null returned. The store is added
     * only for STOCK_TAKING_BILL, and only when one is loaded.
     */
    private JSONObject getHeaderJson() {
        JSONObject header = new JSONObject();
        if (curSelectedStockModel != null) {
            header.put("stock_id", curSelectedStockModel.getId());
            header.put("stock_name", curSelectedStockModel.getName());
        } else {
            ToastUtils.showShort(getString(R.string.erp_no_get_stock));
            return null;
        }
        header.put("company_id", takingPresenter.getCompany_id());
        if(billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL){
            if (erpUserInfoStoresModel != null) {
                header.put("store_id", erpUserInfoStoresModel.getId());
                header.put("store_name", erpUserInfoStoresModel.getName());
            }
        }
        return header;
    }

    /**
     * Copies the ids the adapter has marked as deleted into a JSON array. Any exception yields
     * null, which commitStockTakingBill treats the same as having nothing to delete.
     */
    private JSONArray getDelete_idsJson() {
        try {
            JSONArray ids = new JSONArray();
            List<Long> delete_idsList = listItemAdapter.getDeleteItemId();
            for ( int i = 0; i < delete_idsList.size(); i ++ ) {
                ids.add(Long.valueOf(delete_idsList.get(i).longValue()));
            }
            return ids;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public void setInfoStoresToUi(com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel erpUserInfoEntry) {
        // Null store info resets the warehouse row to the "please select" text with a count of 0.
        if(erpUserInfoEntry != null){
            erpUserInfoStoresModel = erpUserInfoEntry;
            // The default stock is applied only while no stock is chosen, so later store info
            // updates leave the user's stock alone.
            if(curSelectedStockModel == null){
                List<ErpStockInfoModel> stock_list = erpUserInfoEntry.getStock_list();
                if(CollectionUtils.isNotEmpty(stock_list)){
                    // Searches the store's stocks for the default stock id; if several match, the
                    // loop keeps the last one.
                    for(ErpStockInfoModel model : stock_list){
                        if(model.getId() == erpUserInfoEntry.getDefault_stock_id()){
                            curSelectedStockModel = model;
                        }
                    }
                }
                // When no listed stock matches, including when the list is empty, a bare model is
                // built from the default id and name. A default id of 0 then makes the position
                // fetch stop with a toast.
                if(curSelectedStockModel == null){
                    curSelectedStockModel = new ErpStockInfoModel();
                    curSelectedStockModel.setId(erpUserInfoEntry.getDefault_stock_id());
                    curSelectedStockModel.setName(erpUserInfoEntry.getDefault_stock_name());
                }
                // The position request starts before setStockInfoToUi resets the presenter's
                // position to 0. Because the response arrives later, the default first position
                // set in its callback wins.
                getStockSpaceListForNet(curSelectedStockModel.getId());
                setStockInfoToUi(curSelectedStockModel);

            }
        }else{
            setStockTakingToUI(getString(R.string.is_pleaseSelect), 0);
        }
    }
    private void setStockInfoToUi(ErpStockInfoModel stockInfoModel){

        // Makes the stock current and caches it locally. It shows the stock name with a count of
        // 0, points the presenter at the stock with no position, requests the stock's draft bill,
        // resets the download view and stops the refresh spinner.
        curSelectedStockModel = stockInfoModel;
        takingPresenter.saveLocalDbSelectedStockModel(curSelectedStockModel);
        setStockTakingToUI(curSelectedStockModel.getName(), 0);
        takingPresenter.setStock_id(curSelectedStockModel.getId());
        takingPresenter.setPositionId(0,"");

        getErpStockTakingBillList(curSelectedStockModel.getId());
        loadView.initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Loads the user's draft bill for the stock and decides which rows to show. A server draft
     * with no local cache shows the server rows. A server draft together with a local cache asks
     * the user which to keep. A local cache alone shows the cache. With neither, the adapter is
     * left as it was.
     */
    private void getErpStockTakingBillList(final long stock_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", takingPresenter.getCompany_id());
        params.put("stock_id", stock_id);
        if(billType != null){
            params.put("object_key",billType.getObject_key());
        }

        NetworkLayerApi.getErpStockTakingBillByUser(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Every non-null response resets the draft state first, so the flags never
                    // carry over from a previous stock.
                    mMyStockTakingEntry = new ArrayList<>();
                    myStockTaking = null;
                    isLoadingSave = false;
                    final List<Long> entry_ids = new ArrayList<>();
                    if ( jsonObject.containsKey("entry1") ) {
                        JSONArray entry1 = jsonObject.getJSONArray("entry1");
                        if ( entry1 != null && entry1.size() > 0 ) {
                            for (int i = 0; i < entry1.size(); i++) {
                                JSONObject js = (JSONObject) entry1.get(i);
                                if (js != null) {
                                    ErpNewGoodsModel goodsModel = ErpGoodsDetailHelper.getStockGoodsWithDic(js);
                                    // Rows read back the entered unit quantity from
                                    // usually_taking_qty, the same field getEntriesJson writes.
                                    goodsModel.setTaking_qty(js.getDoubleValue("usually_taking_qty"));
                                    if (goodsModel != null ) {
                                        // The server row ids are collected so they can be queued
                                        // for deletion if the local list replaces them.
                                        entry_ids.add(goodsModel.getId());
                                        mMyStockTakingEntry.add(goodsModel);
                                    }
                                }
                            }
                        }
                    }
                    if (jsonObject.containsKey("header")) {
                        JSONObject header = jsonObject.getJSONObject("header");
                        if (header != null) {
                            //从表头映射过来
                            myStockTaking = ErpFlowModelHelper.getErpFlowModelWithDic(header);
                        }
                    }

                    //比较网络与本地保存的数据
                    final StockGoodsModel goodsModel = takingPresenter.getLocalDbStockModelData(stock_id);
                    if(myStockTaking != null){
                        // A draft header exists, so later saves update that draft and a back press
                        // with an empty list deletes it.
                        isLoadingSave = true;
                        if (goodsModel != null && StringUtils.isNotBlank(goodsModel.getRealmList())) {
                            //解析是否需要更新
                            double localUpdateTime = goodsModel.getTime();
                            double netUpdateTime = myStockTaking.getBuild_date();

                            final String top = getString(R.string.erp_local_save_update_time) +  DateUtils.format(localUpdateTime, "yyyy-MM-dd HH:mm:ss");
                            final String bottom = getString(R.string.erp_net_save_update_time) + DateUtils.format(netUpdateTime, "yyyy-MM-dd HH:mm:ss");

                            // In the chooser, the top choice keeps the local list and the bottom
                            // choice keeps the server's.
                            new WidgetChooseLoadDialog(activity, top, bottom, new WidgetChooseLoadDialog.ChooseCallBack() {
                                @Override
                                public void top() {
                                    //将本地和网络的都进行删除
                                    listItemAdapter.addDeleteItemId(entry_ids);
                                    // The cached rows are stored as a JSON string and parsed back
                                    // into goods models.
                                    String localData = goodsModel.getRealmList();
                                    mMyStockTakingEntry = JSONArray.parseArray(localData).toJavaList(ErpNewGoodsModel.class);
                                    listItemAdapter.setList(mMyStockTakingEntry);
                                    setStockTakingToUI(null, listItemAdapter.getCount());

                                }

                                @Override
                                public void bottom() {
                                    // Keeping the server version drops the cached rows and queues
                                    // no deletions.
                                    listItemAdapter.setList(mMyStockTakingEntry);
                                    setStockTakingToUI(null, listItemAdapter.getCount());
                                }
                            }).show();
                        } else {
                            // With no cache, or an empty one, the server rows are shown without
                            // asking.
                            listItemAdapter.setList(mMyStockTakingEntry);
                            setStockTakingToUI(null, listItemAdapter.getCount());
                        }
                    }else {
                        if (goodsModel != null && StringUtils.isNotBlank(goodsModel.getRealmList())) {
                            //将本地和网络的都进行删除
                            listItemAdapter.addDeleteItemId(entry_ids);
                            String localData = goodsModel.getRealmList();
                            mMyStockTakingEntry = JSONArray.parseArray(localData).toJavaList(ErpNewGoodsModel.class);
                            listItemAdapter.setList(mMyStockTakingEntry);
                            setStockTakingToUI(null, listItemAdapter.getCount());
                        }
                    }

                }else{
                    // A null response clears only the draft flag and leaves the rows as they are.
                    isLoadingSave = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the rows fall back to the local cache for this stock, if
                // there is one.
                ToastUtils.showNetErrorToast();
                isLoadingSave = false;
                loadStockGoodsLoc(stock_id);
            }
        });
    }

    /**
     * Shows the cached rows for the stock only when a cache exists and its stored text is not
     * blank.
     */
    private void loadStockGoodsLoc(long stockId) {
        //网络请求失败时加载本地保存的数据
        StockGoodsModel goodsModel = takingPresenter.getLocalDbStockModelData(stockId);
        if(goodsModel != null){
            String localData = goodsModel.getRealmList();
            if(StringUtils.isNotBlank(localData)){
                mMyStockTakingEntry = JSONArray.parseArray(localData).toJavaList(ErpNewGoodsModel.class);
                listItemAdapter.setList(mMyStockTakingEntry);
                setStockTakingToUI(null, listItemAdapter.getCount());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With rows present, the dialog's positive button leaves without saving and its negative
        // button stages the bill.
        if(listItemAdapter != null&&listItemAdapter.getCount() > 0){
            PromptManager.dialogShow(this,
                    getString(R.string.erp_left_back_stock_tasking),
                    R.string.is_btn_text_quit,R.string.erp_cart_goods_staging,
                    new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            PromptManager.dismissDialog(dialog);
                            finish();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            PromptManager.dismissDialog(dialog);
                            commitStockTakingBill(false,isLoadingSave);
                        }
                    });
        }else{
            // With no rows but a server draft, the presenter is asked to delete that draft by its
            // id before leaving.
            if(isLoadingSave){
                takingPresenter.sendHandlerDeleteData(myStockTaking.getId());
                super.onBackPressed();
            }else{
                super.onBackPressed();
            }
        }
    }

    @Override
    protected boolean updateCartData(ErpGoodsModel good, boolean isAddItem, View v) {

        // A stock quantity of 0 or -1 is replaced by 1, and the counted quantity starts at 1.
        if (good.getStock_qty() == 0||good.getStock_qty() == -1) {
            good.setStock_qty(1);
        }
        good.setTaking_qty(1);
        ArrayList<ErpGoodsModel> gList = new ArrayList<>();
        gList.add(good);
        if (CollectionUtils.isNotEmpty(gList)
                && returnCallBack != null) {
            // The single item goes through the return callback set in initData, which converts it,
            // stamps the position and passes it to the presenter.
            returnCallBack.returnCallBack(gList);
        }
        return true;
    }

    @Override
    protected void noSelfStoreNotifyAction() {
        Intent intent = new Intent();
        intent.setClass(this, StoreSelectActivity.class);
        startActivityForResult(intent, StoreSelectActivity.STORE_SELECT_BACK);

    }

    /**
     * Groups the given rows in a map with one entry, keyed by the current position id, or by -1
     * when no position is selected.
     */
    public LinkedHashMap<Long, List<ErpNewGoodsModel>> initShowData(List<ErpNewGoodsModel> stockGoodsByUserList) {
        LinkedHashMap<Long,List<ErpNewGoodsModel>> showDatas = new LinkedHashMap<>();
        if(stockPositionModel != null){
            showDatas.put(stockPositionModel.getId(),stockGoodsByUserList);
        }else{
            showDatas.put(-1l,stockGoodsByUserList);
        }
        return showDatas;
    }


    @Override
    public int titleModel() {
        return 2;
    }

    @Override
    public int bottomModel() {
        return 2;
    }

    /**
     * Stores the position and mirrors it to the presenter once the presenter exists, using id 0
     * and an empty name for none. Clearing hides the position row, while setting one only updates
     * its text; making the row visible is left to getStockSpaceListForNet.
     */
    private void selectPosition(StockPositionModel stockPositionModel) {
        this.stockPositionModel = stockPositionModel;
        if(this.stockPositionModel == null){
            if(takingPresenter != null){
                takingPresenter.setPositionId(0,"");
            }
            mErpStockSpaceLayout.setVisibility(View.GONE);
        }else{
            if(takingPresenter != null){
                takingPresenter.setPositionId(stockPositionModel.getId(),stockPositionModel.getName());
            }
            mErpStockSpaceLayout.setRightTextViewText(stockPositionModel.getName());
        }
    }
}
