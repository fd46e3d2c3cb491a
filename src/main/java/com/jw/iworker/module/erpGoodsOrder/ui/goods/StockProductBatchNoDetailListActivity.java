/*
 * Lists batch-level stock for one SKU: batch number, quantity and stock age, from
 * NetworkLayerApi.getBatchInventory. Request parameters come from intent extras. Paging and
 * pull-to-refresh are off, so data loads only when onRefresh receives mode 1. When a goods model
 * was passed, the batch label is fetched through GoodsBatchHelper before the request. Each
 * quantity is then converted from the base unit into that goods' usual unit and shown with the
 * usual unit's accuracy.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存中商品批号详情列表
 */

public class StockProductBatchNoDetailListActivity extends BaseListActivity<ProductBatchDetailBean> {
    /**
     * Intent extra keys. jumpActivity sets only SKU_ID and "goods_data", so title, stock id and
     * the usable-only flag keep their defaults unless the caller adds them.
     */
    public static final String BATCH_TITLE = "title";
    public static final String SKU_ID = "sku_id";
    public static final String STOCK_ID = "stock_id";
    public static final String IS_ONLY_GET_CAN_USE = "is_only_get_can_use";
    public static final String STOCK_PRODUCT_MODEL = "stock_product_model";
    /**
     * 0 means no SKU, and then no request is sent.
     */
    private long skuId;
    private long stockId;
    private boolean isOnlyGetCanUse;
    private GoodsBatchHelper pickerHelper;
    private TextView ProductBatchTitleLeftView;
    private ErpGoodsModel goodsData;


    public static Intent jumpActivity(Activity context, ErpGoodsModel goodsModel){
        Intent intent = new Intent(context,StockProductBatchNoDetailListActivity.class);
        intent.putExtra(StockProductBatchNoDetailListActivity.SKU_ID, goodsModel.getId());
        intent.putExtra("goods_data", goodsModel);
        return intent;
    }
    @Override
    protected void initView() {
        super.initView();

        // With both turned off, onRefresh mode 1 is the only path that fills the list.
        mPullRecycler.enableLoadMore(false);
        mPullRecycler.enablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Each extra is read only when present; otherwise the field keeps its default of 0, false
        // or the existing title.
        if (intent.hasExtra(BATCH_TITLE))
        setText(intent.getStringExtra(BATCH_TITLE));
        if (intent.hasExtra(SKU_ID))
        skuId = intent.getLongExtra(SKU_ID, 0);
        if (intent.hasExtra(STOCK_ID))
        stockId = intent.getLongExtra(STOCK_ID, 0);
        if (intent.hasExtra(IS_ONLY_GET_CAN_USE))
        isOnlyGetCanUse = intent.getBooleanExtra(IS_ONLY_GET_CAN_USE, false);

        // Without this model there is no batch label and no unit conversion, and raw quantities
        // are shown.
        goodsData = (ErpGoodsModel) intent.getSerializableExtra("goods_data");
        if (goodsData != null) {
            pickerHelper = new GoodsBatchHelper(goodsData);

            pickerHelper.getBatchFieldName(new CallBack<String>() {
                @Override
                public void callBack(String batchName) {
                    // Relies on addListHeadView having already created the header text view.
                    ProductBatchTitleLeftView.setText(batchName);
                }
            });
        }
    }

    /**
     * Sends one request and appends the parsed rows to mListData. It returns at once when skuId is
     * 0.
     */
    public void getBatchNoDetailListForNet() {
        if (skuId == 0) {
            return;
        }
        // 公司id company_id
        // sku_id
        // stock_id 库存id
        // is_only_get_can_use 是否仅获取可用的库存:0-否、1-是
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("company_id", companyId);
        paramMap.put("sku_id", skuId);
        paramMap.put("stock_id", stockId);
        int isOnlyGetCanUseInt = isOnlyGetCanUse ? 1 : 0;
        // Only the true case is sent, as 1. When false the key is left out rather than sent as 0.
        if (isOnlyGetCanUseInt != 0) {
            paramMap.put("is_only_get_can_use", isOnlyGetCanUseInt);
        }

        NetworkLayerApi.getBatchInventory(paramMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Re-serializes the response so fastjson can map each element onto
                    // ProductBatchDetailBean.
                    List<ProductBatchDetailBean> list = JSONArray.parseArray(response.toJSONString(), ProductBatchDetailBean.class);
                    if (CollectionUtils.isNotEmpty(list)) {
                        // Rows are added to the existing list; nothing clears it before the add.
                        mListData.addAll(list);
                        getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                // Ends the refresh state after success, after an empty result and after a parse
                // failure alike.
                onRefreshCompleted();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also ends the refresh state, leaving the list unchanged.
                onRefreshCompleted();
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.item_stock_product_batch_list_detail, null);
        // Each row is fixed at 40dp high and spans the full width.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(40)));
        return new StockProductBatchDetailViewHolder(view);
    }

    @Override
    protected View addListHeadView() {
        // The header reuses the row layout so its columns line up with the data. Its batch column
        // cell is kept so it can show the batch label.
        View view = View.inflate(this, R.layout.item_stock_product_batch_list_detail, null);
        ProductBatchTitleLeftView = (TextView) view.findViewById(R.id.item_stock_product_batch_list_detail_batch_no_tv);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(40)));
        return view;
    }

    @Override
    public void onRefresh(int modeType) {
        // Mode 1 sets the header label first and starts the request only inside the callback.
        // Without a helper it starts the request directly.
        if (modeType == 1) {
            if (pickerHelper != null) {
                pickerHelper.getBatchFieldName(new CallBack<String>() {
                    @Override
                    public void callBack(String batchName) {
                        if (ProductBatchTitleLeftView != null) {
                            ProductBatchTitleLeftView.setText(batchName);
                        }
                        getBatchNoDetailListForNet();
                    }
                });
            } else {
                getBatchNoDetailListForNet();
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.StockProductBatchNoDetailListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "商品批号详情";
    }


    class StockProductBatchDetailViewHolder extends BaseViewHolder {

        private TextView tvBatchNo;
        private TextView tvQty;
        private TextView tvStockAge;

        public StockProductBatchDetailViewHolder(View itemView) {
            super(itemView);
            tvBatchNo = (TextView) itemView.findViewById(R.id.item_stock_product_batch_list_detail_batch_no_tv);
            tvQty = (TextView) itemView.findViewById(R.id.item_stock_product_batch_list_detail_qty_tv);
            tvStockAge = (TextView) itemView.findViewById(R.id.item_stock_product_batch_list_detail_stock_age_tv);
        }

        @Override
        protected void onBindViewHolder(int position) {
            ProductBatchDetailBean model = mListData.get(position);
            if (model != null) {
                // Defaults to the bean's own quantity and decimal count. With a goods model, both
                // are replaced by the usual-unit quantity and that unit's accuracy.
                double tmpQty = model.getQty();
                int tmpDicmalPart = model.getUnit_decimal();

                if (goodsData!=null)
                {
                    tmpQty = ToolsUnitUtil.getUsuallyFromBase(tmpQty,goodsData);
                    tmpDicmalPart = goodsData.getUsually_unit_accuracy();
                }
                tvBatchNo.setText(model.getBatch_no());
                tvQty.setText(ErpUtils.getStringFormat(tmpQty,tmpDicmalPart));
                tvStockAge.setText(model.getStock_age());
            }

        }

        /**
         * Rows don't respond to taps.
         */
        @Override
        protected void onItemClick(View v, int position) {
        }

    }

}
