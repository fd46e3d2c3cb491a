/*
 * Shows one product's stock in one chosen warehouse. initData reads the product and the warehouse
 * from the launching intent and fills the header with the image, name and number. It then builds
 * label/value rows with getStockDetailAtUi and hands them to ViewTypeHelp to render into the
 * detail layout. Some rows carry click listeners that open a batch list or an in/out detail
 * screen. The product and warehouse fields are shared by the row builder and both listeners, so
 * rows are built only when both are non-null.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.StockProductBatchNoDetailListActivity;
import com.jw.iworker.util.ToolsUnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示商品在所选仓库中的库存明细
 */
public class ErpProductStockDetailActivity extends BaseActivity {

    private ImageView mErpGoodsDescribeImage;
    private TextView mErpGoodsDescribeTv;
    private TextView mErpGoodsDescribeBill;
    private LinearLayout mErpStockDetail;

    /**
     * Product passed in as the "chooseGoods" extra; stays null if that extra is absent.
     */
    private ErpGoodsModel erpGoodsModel;

    /**
     * Warehouse passed in as the "chooseStock" extra; it supplies the name, position and id used
     * in the rows and in the batch intent.
     */
    private ErpStockInfoModel mStockInfo;

    @Override
    protected void initView() {
        mErpGoodsDescribeImage = (ImageView) findViewById(R.id.erp_goods_describe_image);
        mErpGoodsDescribeBill = (TextView) findViewById(R.id.erp_goods_bill_id);
        // Made visible here so the product number set in initData is shown under the name.
        mErpGoodsDescribeBill.setVisibility(View.VISIBLE);
        mErpGoodsDescribeTv = (TextView) findViewById(R.id.erp_goods_describe_tv);
        mErpStockDetail = (LinearLayout) findViewById(R.id.stock_detail_layout);
        mErpStockDetail.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.store_query_stock_detail_title_string));
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("chooseGoods")) {
            erpGoodsModel = (ErpGoodsModel) getIntent().getSerializableExtra("chooseGoods");
        }

        if (intent.hasExtra("chooseStock")) {
            mStockInfo = (ErpStockInfoModel) getIntent().getSerializableExtra("chooseStock");
        }

        // If either extra is missing, nothing below runs and the header and detail rows stay
        // unfilled, which also keeps getStockDetailAtUi from reading a null field.
        if (erpGoodsModel != null && mStockInfo != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(IworkerApplication.getContext())
                    .load(erpGoodsModel.getBmiddle_pic())
                    .centerCrop())
                    .placeholder(R.mipmap.erp_default_graph))
                    .into(mErpGoodsDescribeImage);
            mErpGoodsDescribeTv.setText(erpGoodsModel.getName());
            mErpGoodsDescribeBill.setText(erpGoodsModel.getNumber());
            List<ViewTypeHelp> typeHelps = getStockDetailAtUi();
            ViewTypeHelp.setViewTypeHelpsToUi(mErpStockDetail, typeHelps);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreQueryStockDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_inventory_stock_detail;
    }

    /**
     * Builds rows in display order: warehouse, an optional position, available quantity, stock
     * quantity, customer price, retail price, and a link row for in/out details; it requires both
     * fields to be non-null.
     */
    public List<ViewTypeHelp> getStockDetailAtUi() {
        List<ViewTypeHelp> viewTypeHelps = new ArrayList<>();
        viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_current_stock), mStockInfo.getName(), null, false, true));
        // A position id of 0 is treated as no position, so the position row is left out.
        if (mStockInfo.getPosition_id() != 0) {
            viewTypeHelps.add(new ViewTypeHelp("所在仓位", mStockInfo.getPosition_name(), null, false, false));
        }

        double stock_qty = erpGoodsModel.getStock_qty();
        double can_user_qty = erpGoodsModel.getCan_user_qty();
        // Both quantity rows use the same accuracy and unit, which ToolsUnitUtil picks for the
        // warehouse-inventory bill type, so they read alike.
        int correctUnitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        String correctUnit = ToolsUnitUtil.getCorrectUnit(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

        ViewTypeHelp can_use_qty = new ViewTypeHelp(getString(R.string.store_query_stock_detail_can_use_qty), ErpUtils.getStringFormat(can_user_qty, correctUnitAccuracy) + correctUnit);
        ViewTypeHelp stock_number = new ViewTypeHelp(getString(R.string.store_query_stock_detail_stock_number), ErpUtils.getStringFormat(stock_qty, correctUnitAccuracy) + correctUnit);
        // 开启批次且有库存时，库存数量可点击查看批次明细
        if ("1".equals(erpGoodsModel.getIs_open_batch())) {
            // Zero or negative stock leaves the row as plain text with no listener, because there
            // would be no batches to list.
            if (stock_qty > 0) {
                stock_number.listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Passes false as "is_only_get_can_use", so the batch list is not limited
                        // to usable batches.
                        toBatchNoListActivity(false);
                    }
                };
                // The primary colour is set together with the listener, so only the clickable
                // stock value is tinted.
                stock_number.colorText = R.color.colorPrimary;
            }
        }

        double correctPrice = ToolsUnitUtil.getCorrectPrice(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        double correctRetailPrice = ToolsUnitUtil.getCorrectRetailPrice(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

        viewTypeHelps.add(can_use_qty);
        viewTypeHelps.add(stock_number);
        // Prices go through String.valueOf rather than the unit accuracy, so 12.5 is shown as
        // "12.5" with no unit appended.
        viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_customer_price), String.valueOf(correctPrice), null, false, true));
        viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_retail_price), String.valueOf(correctRetailPrice), null, false, false));
        // This row has an empty value and acts as a link that opens the in/out detail screen for
        // the same product and warehouse.
        viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_inout_store_detail), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErpStoreQueryDetailToGoodsActivity.jumpErpStoreQueryDetailToGoodsActivity(activity, erpGoodsModel, mStockInfo);
            }
        }, true, true));

        return viewTypeHelps;
    }

    private void toBatchNoListActivity(boolean isOnlyGetCanUse) {
        // Adds the warehouse id and its name as the title to the intent built for the product, so
        // the batch list is scoped to this warehouse.
        Intent intent = StockProductBatchNoDetailListActivity.jumpActivity(activity, erpGoodsModel);
        intent.putExtra("stock_id", mStockInfo.getId());
        intent.putExtra("title", mStockInfo.getName());
        intent.putExtra("is_only_get_can_use", isOnlyGetCanUse);
        startActivity(intent);
    }
}
