/*
 * Shows, for one product, each warehouse's stock quantity outside the current store view, built
 * from two chained network requests whose results are merged into one list. initData reads the
 * product and store from the intent and starts the first request, and that request's success or
 * error handler always starts the second. showHasQtyStock then merges both results, converts
 * units, sorts by quantity descending and lists the rows with stock above zero. The filter icon
 * toggles between those rows and every row in the merged list held in allAssignStoreModel.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpTransferStoreOutHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.StockProductBatchNoDetailListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 库存查询-其他仓库
 * =============================================
 */

public class ErpStoreQueryOtherStockActivity extends BaseActivity {
    /** 图片*/
    private ImageView mErpGoodsDescribeImage;
    /** 商品名称*/
    private TextView mErpGoodsDescribeTv;
    /** 编号*/
    private TextView mErpGoodsDescribeBill;
    /** 其他仓库列表*/
    private ListView mErpChooseStockItem;
    /** 商品*/
    private ErpGoodsModel erpGoodsModel;
    /** 仓库库存数据*/
    private List<ErpAssignStoreModel> allAssignStoreModel;
    /** 筛选*/
    private boolean filterType = true;
    /**
     * Toggle icon for the filter. The whole_day_yes image marks the positive-stock-only mode and
     * whole_day_no marks the show-all mode.
     */
    private LogImageView filterIv;
    /**
     * Store sent as store_id in the first request. It arrives under the "chooseStock" extra and
     * must be non-null before that request runs.
     */
    private ErpUserInfoStoresModel mStoreInfo;

    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreQueryOtherStockActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_goods_transfer_choose_stock;
    }

    @Override
    protected void initView() {
        mErpGoodsDescribeBill = (TextView) findViewById(R.id.erp_goods_bill_id);
        mErpGoodsDescribeBill.setVisibility(View.VISIBLE);
        mErpGoodsDescribeImage = (ImageView) findViewById(R.id.erp_goods_describe_image);
        mErpGoodsDescribeTv = (TextView) findViewById(R.id.erp_goods_describe_tv);
        mErpChooseStockItem = (ListView) findViewById(R.id.erp_choose_stock_item);
        filterIv = (LogImageView) findViewById(R.id.erp_filter_store_cb);
        // The shared layout has a stock-position section, which this screen hides.
        findViewById(R.id.stock_position_layout).setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.store_query_stock_detail_other_stock));
        setLeftDefault();
        filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterType starts true, so the first tap switches to showing every row, zero
                // quantities included.
                filterType = !filterType;
                filterIv.setImageResource(filterType ?
                        R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
                initFilterAction(filterType);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("chooseGoods")) {
            erpGoodsModel = (ErpGoodsModel) intent.getSerializableExtra("chooseGoods");
        }
        if (intent.hasExtra("chooseStock")) {
            mStoreInfo = (ErpUserInfoStoresModel) intent.getSerializableExtra("chooseStock");
        }
        // Without a product, the header stays empty and no request is sent, so the list stays
        // empty.
        if (erpGoodsModel != null) {
            Glide.with(IworkerApplication.getContext()).load(erpGoodsModel.getBmiddle_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(mErpGoodsDescribeImage);
            mErpGoodsDescribeTv.setText(erpGoodsModel.getName());
            mErpGoodsDescribeBill.setText(erpGoodsModel.getNumber());
            getErpBasicGetAreaSkuList(erpGoodsModel.getId());
        }
        // The adapter starts empty. Volley delivers its responses later on the main thread, and
        // showHasQtyStock fills the adapter then.
        mErpChooseStockItem.setAdapter(adapter);
    }

    private ListItemAdapter<ErpAssignStoreModel> adapter = new ListItemAdapter<ErpAssignStoreModel>(activity) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContentRelativeLayout mContentRelativeLayout;
            // Reuses the recycled row when the ListView offers one, because every row is a
            // ContentRelativeLayout.
            if (convertView == null) {
                mContentRelativeLayout = new ContentRelativeLayout(activity);
            } else {
                mContentRelativeLayout = (ContentRelativeLayout) convertView;
            }
            final ErpAssignStoreModel item = adapter.getItem(position);
            mContentRelativeLayout.setLeftTextViewText(item.getStock_name());
            double stockQty = item.getQty();
            mContentRelativeLayout.setRightTextViewText(ErpUtils.getStringFormat(
                    stockQty, erpGoodsModel.getUnit_decimal()));
            // Only rows with stock above zero, for a product whose is_open_batch is "1", open the
            // batch list. For example, qty 5 with batches on gets the arrow and the click, while
            // qty 0 gets neither.
            if (stockQty > 0 && "1".equals(erpGoodsModel.getIs_open_batch())) {
                mContentRelativeLayout.setShowArrow(true);
                mContentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StockProductBatchNoDetailListActivity.jumpActivity(activity, erpGoodsModel);
                        intent.putExtra("stock_id", item.getStock_id());//库存id
                        intent.putExtra("title", item.getStock_name());//标题
                        startActivity(intent);
                    }
                });
                mContentRelativeLayout.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // A recycled view may still hold the listener, color and arrow of an earlier
                // clickable row, so each one is reset here.
                mContentRelativeLayout.setOnClickListener(null);
                mContentRelativeLayout.setRightTextColor(getResources().getColor(R.color.black1_666666));
                mContentRelativeLayout.setShowArrow(false);
            }
            return mContentRelativeLayout;
        }
    };

    /**
     * 获取本门店的商品
     * @param skuId
     */
    private void getErpBasicGetAreaSkuList(final long skuId) {
        // A store id or sku id of zero or below stops the load with a toast. The second request
        // then never runs and the list stays empty.
        if (mStoreInfo.getId() <= 0 || skuId <= 0) {
            ToastUtils.showShort(getString(R.string.message_unread_message_param));
            return;
        }
        // Company id comes from preferences and falls back to 0 when none is stored.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("company_id", company_id);
        params.put("store_id", mStoreInfo.getId());
        params.put("sku_id", skuId);
        NetworkLayerApi.getErpBasicGetOtherSkuList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null && response.size() > 0) {
                    // A non-empty response replaces the list. An empty one leaves
                    // allAssignStoreModel as it was, which is null on the first load.
                    allAssignStoreModel = new ArrayList<ErpAssignStoreModel>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject data = response.getJSONObject(i);
                        if (data != null) {
                            ErpAssignStoreModel assignStoreModel = ErpTransferStoreOutHelper.getAssignStoreModelWithDic(data);
                            allAssignStoreModel.add(assignStoreModel);
                        }
                    }
                }
                // The second request starts only after this one has finished, so the merge in
                // showHasQtyStock sees the first request's rows already stored.
                getOtherStockForNet();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first request still runs the second, so the screen shows whatever the
                // other request returns.
                getOtherStockForNet();
            }
        });
    }

    /**
     * 请求参数
     *
     * @return
     */
    private Map<String, Object> getStockParam() {
        // Parameters for the second request. Unlike the first, it sends a fixed stock_id of 1 and
        // include_myself of 1 instead of the store id.
        Map<String, Object> map = new HashMap<String, Object>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        long skuId = erpGoodsModel.getId();
        map.put("company_id", companyId);
        map.put("stock_id", 1);
        map.put("sku_id", skuId);
        map.put("include_myself", 1);
        return map;
    }

    private void getOtherStockForNet() {
        NetworkLayerApi.getErpOtherStockSkuList(getStockParam(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null or empty response shows only the rows from the first request.
                if (response != null && response.size() > 0) {
                    // Entries that are null, or that the helper cannot turn into a model, are
                    // skipped.
                    int conut = response.size();
                    List<ErpAssignStoreModel> erpAssignStoreList = new ArrayList<ErpAssignStoreModel>();
                    for (int i = 0; i < conut; i++) {
                        JSONObject data = response.getJSONObject(i);
                        if (data != null) {
                            ErpAssignStoreModel otherItem = ErpTransferStoreOutHelper.getAssignStoreModelWithDic(data);
                            if (otherItem != null) {
                                erpAssignStoreList.add(otherItem);
                            }
                        }
                    }

                    showHasQtyStock(erpAssignStoreList);
                } else {
                    // Passing null still runs the merge, so rows from the first request are shown
                    // even when this request returns nothing.
                    showHasQtyStock(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showHasQtyStock(null);
            }
        });
    }

    /**
     * 显示所有有库存的仓库
     * @param erpAssignStoreList
     */
    private void showHasQtyStock(List<ErpAssignStoreModel> erpAssignStoreList) {
        // Rows from the first request go first and then rows from the second. Rows with the same
        // warehouse are kept twice, since nothing removes duplicates.
        List<ErpAssignStoreModel> tempList = new ArrayList<ErpAssignStoreModel>();
        if (CollectionUtils.isNotEmpty(allAssignStoreModel)) {
            tempList.addAll(allAssignStoreModel);
        }
        if (CollectionUtils.isNotEmpty(erpAssignStoreList)) {
            tempList.addAll(erpAssignStoreList);
        }
        // Quantities are converted before sorting and filtering, so the greater-than-zero checks
        // below use the converted values.
        ToolsUnitUtil.changeBillInventoryToUsually(tempList, erpGoodsModel);//转化为常用单位
        // allAssignStoreModel now points to the same list that is sorted next, so the filter
        // toggle later sees the merged, sorted rows.
        allAssignStoreModel = tempList;

        // Sorts in descending order by comparing next against current. For example, quantities 3,
        // 10, 0 come out as 10, 3, 0.
        Collections.sort(tempList, new Comparator<ErpAssignStoreModel>() {
            @Override
            public int compare(ErpAssignStoreModel currentModel, ErpAssignStoreModel nextModel) {
                return Double.compare(nextModel.getQty(), currentModel.getQty());
            }
        });

        // Matches the default filterType of true: only warehouses with a quantity above zero are
        // listed at first.
        List<ErpAssignStoreModel> hasQtyStockList = new ArrayList<ErpAssignStoreModel>();
        for (ErpAssignStoreModel erpAssignStoreModel : allAssignStoreModel) {
            if (erpAssignStoreModel.getQty() > 0) {
                hasQtyStockList.add(erpAssignStoreModel);
            }
        }
        adapter.addList(hasQtyStockList);
    }

    /**
     * Launcher. The store object is cast to Serializable, and initData reads it back under the
     * same "chooseStock" key as an ErpUserInfoStoresModel, so the caller must pass that type.
     */
    public static void jumpErpStoreQueryOtherStockActivity(Activity mActivity,
                                                 ErpGoodsModel mErpGoodsModel, Object mStoreInfo) {
        Intent intent = new Intent(mActivity, ErpStoreQueryOtherStockActivity.class);
        intent.putExtra("chooseGoods", mErpGoodsModel);
        intent.putExtra("chooseStock", (Serializable) mStoreInfo);
        mActivity.startActivity(intent);
    }

    /**
     * 筛选 有无库存
     */
    private void initFilterAction(boolean type) {
        // The toggle does nothing until a response has set allAssignStoreModel.
        if (this.allAssignStoreModel == null || this.adapter == null) {
            return;
        }
        // true rebuilds the positive-quantity subset from the merged list, and false shows the
        // merged list itself, zero quantities included.
        if (type) {
            int count = this.allAssignStoreModel.size();
            List<ErpAssignStoreModel> list = new ArrayList<ErpAssignStoreModel>();
            for (int i = 0; i < count; i++) {
                ErpAssignStoreModel erpAssignStoreModel = this.allAssignStoreModel.get(i);
                if (erpAssignStoreModel.getQty() > 0) {
                    list.add(erpAssignStoreModel);
                }
            }
            this.adapter.setList(list);
        } else {
            this.adapter.setList(this.allAssignStoreModel);
        }
    }
}
