/*
 * Drives a stock-taking screen. A scanned code is first matched against local GoodsModel rows and,
 * failing that, sent to a fuzzy-search request. The resulting goods row is moved or inserted at
 * the top of the adapter list, and for rows not yet listed the inventory is then fetched and
 * merged in. The presenter also keeps a per-company, per-stock draft in Realm, and it submits,
 * saves or deletes the bill, clearing that draft on success. company_id is read once at
 * construction, while stock_id and the position are set by the view through setters and should be
 * set before scanning so new rows and inventory queries carry them.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDetailRefrshModel;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum.BillType;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockTakingCacheUIDataModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpStoreTakingGoodsAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.GoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.interfaces.StockTakingView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理业务逻辑
 */

public class  StockTakingPresenter implements StockPresenter{

    private StockTakingView takingView;
    private Activity activity;
    private long company_id;
    /**
     * Holds only the most recently created progress dialog; each response dismisses whatever this
     * field refers to when it arrives.
     */
    private MaterialDialog materialDialog;
    private ErpStoreTakingGoodsAdapter listItemAdapter;
    private BillType billType;
    private long stock_id;
    /**
     * Zero means no position is chosen; every use tests for a value above zero.
     */
    private long position_id;
    private String position_name;

    /**
     * The adapter and activity are taken from the view once, so the view must have its adapter
     * ready before building the presenter. A missing company id preference falls back to 0.
     */
    public StockTakingPresenter(StockTakingView takingView, BillType billType) {
        this.takingView = takingView;
        this.billType = billType;
        company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        activity = takingView.getActivity();
        listItemAdapter = takingView.getErpStockGoodsListAdapter();
    }


    @Override
    public void searchFormLoc(String search) {
        // If several rows share the stripe code, only the first is used; its taking quantity
        // starts at 0.
        List<GoodsModel> goodsModels = DbHandler.findAllWithEqual(GoodsModel.class, "stripe_code", search);
        if (goodsModels != null && goodsModels.size() > 0) {
            GoodsModel goodsModel = goodsModels.get(0);
            ErpNewGoodsModel erpNewGoodsModel = new ErpNewGoodsModel();
            erpNewGoodsModel.setSku_name(goodsModel.getName());
            erpNewGoodsModel.setParentname(goodsModel.getParentname());
            erpNewGoodsModel.setProperty_value(goodsModel.getProperty_value());
            erpNewGoodsModel.setSku_no(goodsModel.getNumber());
            erpNewGoodsModel.setSku_code(goodsModel.getStripe_code());
            erpNewGoodsModel.setSku_id(goodsModel.getSku_id());
            erpNewGoodsModel.setSku_pic(goodsModel.getPic_url());
            erpNewGoodsModel.setUnit(goodsModel.getUnit());
            erpNewGoodsModel.setTaking_qty(0d);
            // A position is attached only when one is chosen, which also makes the duplicate check
            // below compare positions.
            if(position_id>0){
                erpNewGoodsModel.setPosition_id(position_id);
                erpNewGoodsModel.setPosition_name(position_name);
            }

            setGoodsChangeEntry(erpNewGoodsModel);
        } else {
            // No local match sends the same text to the server instead.
            searchFormNet(search);
        }
    }

    @Override
    public void searchFormNet(String search) {
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity,"正在获取扫描结果,请稍后...");
        materialDialog.setCancelable(true);
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
        todoSearch(search);
    }

    private String getString(int id) {
        return activity.getString(id);
    }
    /**
     * 搜索
     */
    synchronized private void todoSearch(String search) {
        // Sends the company and the raw search text.
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("search_content", search);
        // Only the stock-taking bill type adds is_agent = "2"; a null billType skips it.
        if (billType != null && billType.getObject_key().equals(BillType.STOCK_TAKING_BILL.getObject_key())) {
            params.put("is_agent", "2");
        }
        NetworkLayerApi.getGoodsForFuzzySearch(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                PromptManager.dismissDialog(materialDialog);
                // A missing sku_list key and an empty array both fall through to the not-found
                // sound and toast; the return after a hit prevents that.
                if (response.containsKey("sku_list")) {
                    JSONArray sku_lists = response.getJSONArray("sku_list");
                    if (sku_lists != null && sku_lists.size() > 0) {
                        JSONObject skuList = sku_lists.getJSONObject(0);
                        // Only the first server result is used, converted to the list's row type
                        // with taking quantity 0.
                        ErpGoodsModel goodsWithDic = ErpGoodsDetailHelper.getGoodsWithDic(skuList);

                        ErpNewGoodsModel erpNewGoodsModel = ErpGoodsDetailHelper.changeGoodsModel(goodsWithDic);
                        erpNewGoodsModel.setTaking_qty(0d);
                        if(position_id > 0){
                            erpNewGoodsModel.setPosition_id(position_id);
                            erpNewGoodsModel.setPosition_name(position_name);
                        }
                        setGoodsChangeEntry(erpNewGoodsModel);
                        return;
                    }
                }
                // Sound 5 plays for both not-found and network failure.
                SoundPlayUtils.play(5);
                ToastUtils.showShort(getString(R.string.msg_not_find_goods));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            SoundPlayUtils.play(5);
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /**
     * 获取库存
     *
     * @param erpNewGoodsModel GoodsModel
     */
    public void getErpStoreInventoryList(final ErpNewGoodsModel erpNewGoodsModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        // stock_id and position_id are sent only when positive, so with neither set the query is
        // company-wide.
        if (stock_id > 0) {
            params.put("stock_id", stock_id);
        }
        if(position_id>0){
            params.put("position_id",position_id);
        }
        // sku_ids is a JSON array string of one id, e.g. "[1001]". A null model dismisses the
        // dialog and sends nothing.
        if (erpNewGoodsModel != null) {
            JSONArray array = new JSONArray();
            array.add(erpNewGoodsModel.getSku_id());
            params.put("sku_ids", array.toString());
        } else {
            PromptManager.dismissDialog(materialDialog);
            return;
        }
        NetworkLayerApi.erpGetInventory(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                List<ErpGoodsModel> goodsModels = ErpGoodsListHelper.getGoodsModels(response);
                if (goodsModels != null && goodsModels.size() > 0) {
                    ErpGoodsModel goodsModel = goodsModels.get(0);
                    ErpNewGoodsModel goodsModel1 = ErpGoodsDetailHelper.changeGoodsModel(goodsModel);
                    List<ErpNewGoodsModel> goodsModelList = StockTakingPresenter.this.listItemAdapter.getList();

                    //根据仓位进行判断
                    if(position_id>0){
                        goodsModel1.setPosition_id(position_id);
                        goodsModel1.setPosition_name(position_name);
                    }


                    // Matching uses the same SKU-plus-position rule as setGoodsChangeEntry, so the
                    // row found is the one for the current position.
                    int position = entryListHasGoodsModel(goodsModel1, goodsModelList);
                    if (position == -1) {
                        goodsModel1.setUsually_stock_qty(goodsModel.getUsually_stock_qty());

                    } else {
                        ErpNewGoodsModel goodsModels1 = goodsModelList.get(position);
                        // Stock values are copied onto the listed row only when the returned goods
                        // id equals that row's SKU id; the row is redrawn either way.
                        if(goodsModel.getId() == goodsModels1.getSku_id()){
                        goodsModels1.setStock_qty(goodsModel.getStock_qty());
                        goodsModels1.setUsually_stock_qty(goodsModel.getUsually_stock_qty());
                        }
                        StockTakingPresenter.this.listItemAdapter.updateView(position);

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * 将商品添加到盘点数量列表中
     *
     * @param erpNewGoodsModel ErpNewGoodsModel
     */
    public void setGoodsChangeEntry(ErpNewGoodsModel erpNewGoodsModel) {
        // A row counts as already listed when entryListHasGoodsModel finds the same SKU, and the
        // same position when one is set. For example, with list [A(pos 3), B], scanning A at
        // position 3 finds index 0. The old A is removed and the new A is put at index 0 with the
        // old stock and taking quantities, and no inventory request is made.
        List<ErpNewGoodsModel> goodsModelList = listItemAdapter.getList();
        int position = entryListHasGoodsModel(erpNewGoodsModel, goodsModelList);
        if (position != -1) {
            ErpNewGoodsModel goodsModel = goodsModelList.get(position);
            //把库存值传递过去
            erpNewGoodsModel.setStock_qty(goodsModel.getStock_qty());
            erpNewGoodsModel.setUsually_stock_qty(goodsModel.getUsually_stock_qty());
            // Rows added through search keep their own taking quantity; other additions inherit
            // the listed quantity.
            if (!ErpBaseActivity.SEARCH_ADD_GOODS.equals(erpNewGoodsModel.getAddType())) {
                erpNewGoodsModel.setTaking_qty( goodsModel.getTaking_qty());
            }
            // The old row is removed and the new one is inserted at index 0, so the latest scan is
            // on top and no SKU/position pair appears twice.
            listItemAdapter.deleteItem(position);
        }
        listItemAdapter.addItem(erpNewGoodsModel, 0);
        // Search-added rows are not pushed to the view as the current goods.
        if (!ErpBaseActivity.SEARCH_ADD_GOODS.equals(erpNewGoodsModel.getAddType())) {
            takingView.setErpStockGoodsModel(erpNewGoodsModel);
        }
        //所有页面无货提示判断
        takingView.noGoodsVisibility(listItemAdapter.getCount() == 0);
        // Inventory is fetched only for rows that were not already listed; existing rows already
        // had their stock values copied above.
        if (position == -1) {
            getErpStoreInventoryList(erpNewGoodsModel);
        }

    }

    /**
     * 判断商品是否已经存在列表中
     */
    private static int entryListHasGoodsModel(ErpNewGoodsModel goodsModel, List<ErpNewGoodsModel> goodsModelList) {
        // Returns the index of the first row with the same SKU id, or -1 when there is none or the
        // list is empty. When the probe has a position above 0, the row's position must also
        // match; otherwise any position matches. With [{sku 5, pos 2}, {sku 5, pos 9}], probe {sku
        // 5, pos 9} gives 1 and probe {sku 5, pos 0} gives 0.
        int goodsHasList = -1;
        if (CollectionUtils.isNotEmpty(goodsModelList)) {
            for (int i = 0; i < goodsModelList.size(); i++) {
                ErpNewGoodsModel goodsModel1 = goodsModelList.get(i);

                //此方法请勿轻易改动
                if (goodsModel1.getSku_id() == goodsModel.getSku_id()) {
                    // A probe without a position matches the first row with its SKU, whatever that
                    // row's position.
                    if (goodsModel.getPosition_id() > 0) {
                        if (goodsModel.getPosition_id() == goodsModel1.getPosition_id()) {
                            goodsHasList = i;
                            break;
                        }
                    } else {
                        goodsHasList = i;
                        break;
                    }
                }

            }

        }
        return goodsHasList;
    }

    //提交盘点
    public void sendHandlerNewCommitData(HashMap<String, Object> params) {
        // On success the activity finishes; on failure the dialog closes, the list stays and the
        // local draft is kept.
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity, getString(R.string.is_posting));
        materialDialog.show();
        NetworkLayerApi.sendHandlerNewCommitData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The draft is cleared before the null check, so even a null response removes it.
                delLocalDbStockModelData();
                PromptManager.dismissDialog(materialDialog);
                // Only a non-null response clears the list, posts the refresh event and closes the
                // screen.
                if (response != null) {
                    ToastUtils.showShort(getString(R.string.is_commit_succeed));
                    listItemAdapter.clearAll();
                    EventBus.getDefault().post(new ToolsDetailRefrshModel());
                    activity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 删除当前数据库的缓存商品型号
     */
    private void delLocalDbStockModelData() {
        // Deletes the Realm draft for the current stock_id and drops the in-memory UI cache as
        // well.
        delLocalDbStockModelData(stock_id);
        ErpCacheDataFromUI.setStockTakingCacheUIDataModel(null);
    }

    private void delLocalDbStockModelData(long stock_id) {
        // Uses the same key format as saving and loading: company 12 and stock 7 give "12_7".
        DbHandler.delete(StockGoodsModel.class, "companyStockKey", company_id + "_" + stock_id);
    }

    /**
     * 保存本地缓存当前的仓库数据
     */
    public void saveLocalDbSelectedStockModel(ErpStockInfoModel stockModel) {
        // The shared UI cache is created on first use, so saveLocalDbStockModelData can rely on it
        // afterwards.
        ErpStockTakingCacheUIDataModel stockTakingCacheUIDataModel = ErpCacheDataFromUI.getStockTakingCacheUIDataModel();
        if (stockTakingCacheUIDataModel == null) {
            stockTakingCacheUIDataModel = new ErpStockTakingCacheUIDataModel();
            ErpCacheDataFromUI.setStockTakingCacheUIDataModel(stockTakingCacheUIDataModel);
        }

        ErpStockInfoModel oldStockModel = stockTakingCacheUIDataModel.getCurSelectedStockModel();
        // The first selection is only recorded in the cache; stock_id and the database are left
        // unchanged.
        if (oldStockModel == null) {
            stockTakingCacheUIDataModel.setCurSelectedStockModel(stockModel);
        } else {
            // Switching to another stock deletes the previous stock's draft row and updates
            // stock_id. A null model leaves the current selection as it is.
            if (stockModel != null) {
                //删除本地原来的仓库数据
                delLocalDbStockModelData(oldStockModel.getId());
                this.setStock_id(stockModel.getId());
                stockTakingCacheUIDataModel.setCurSelectedStockModel(stockModel);
            }
        }
    }

    /**
     * 保存当前的商品数据
     */
    public void saveLocalDbStockModelData(List<ErpNewGoodsModel> goodsModels) {
        // The UI cache is dereferenced directly, so saveLocalDbSelectedStockModel must have run
        // first. Nothing is saved while no stock is selected.
        ErpStockTakingCacheUIDataModel stockTakingCacheUIDataModel = ErpCacheDataFromUI.getStockTakingCacheUIDataModel();
        ErpStockInfoModel curSelectedStockModel = stockTakingCacheUIDataModel.getCurSelectedStockModel();


        if (curSelectedStockModel != null) {
            StockGoodsModel stockGoodsModel = new StockGoodsModel();
            // Stores seconds: the millisecond value is integer-divided before widening, so 5123 ms
            // becomes 5.0.
            stockGoodsModel.setTime(System.currentTimeMillis() / 1000);
            stockGoodsModel.setRealmList(JSONArray.toJSONString(goodsModels));
            stockGoodsModel.setCompany_id(company_id);
            // The key comes from the selected stock model rather than the stock_id field.
            stockGoodsModel.setCompanyStockKey(company_id + "_" + curSelectedStockModel.getId());
            DbHandler.add(stockGoodsModel);
            // The same JSON is mirrored into the in-memory cache.
            stockTakingCacheUIDataModel.setGoodsModelList(JSONArray.toJSONString(goodsModels));
        }
    }


    public StockGoodsModel getLocalDbStockModelData(long stock_id) {
        // Looks up the draft with the same "company_stock" key used when saving.
        return (StockGoodsModel) DbHandler.findById(StockGoodsModel.class, "companyStockKey", company_id + "_" + stock_id);
    }

    //保存盘点
    public void sendHandlerSaveData(HashMap<String, Object> params) {
        // Follows the same flow as sendHandlerNewCommitData but calls the save endpoint and shows
        // the save-success text.
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity, getString(R.string.is_posting));
        materialDialog.show();
        NetworkLayerApi.sendHandlerSaveData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                delLocalDbStockModelData();
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    ToastUtils.showShort(getString(R.string.is_save_succeed));
                    listItemAdapter.clearAll();
                    EventBus.getDefault().post(new ToolsDetailRefrshModel());
                    activity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 删除单据接口
     */
    public void sendHandlerDeleteData(long id) {
        // The local cache is cleared once the request succeeds. A failure shows the network
        // error toast and keeps the cache.
        HashMap<String, Object> params = new HashMap<>();
        // No progress dialog is shown for deletion. The single id is sent as a JSON array string,
        // e.g. "[42]".
        params.put("company_id", company_id);
        JSONArray idArray = new JSONArray();
        idArray.add(id);
        params.put("delete_ids", idArray.toJSONString());
        params.put("object_key", billType.getObject_key());

        NetworkLayerApi.sendHandlerDeleteData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                delLocalDbStockModelData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }


    public long getCompany_id() {
        return company_id;
    }

    /**
     * This id goes into inventory queries and forms the key used when the draft is deleted.
     */
    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    /**
     * A position above 0 is attached to later scanned rows and narrows duplicate matching to that
     * position; 0 turns both off.
     */
    public void setPositionId(long position_id, String position_name) {
        this.position_id = position_id;
        this.position_name = position_name;
    }
}
