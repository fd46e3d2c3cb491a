/*
 * Shows the detail of one product in one chosen warehouse: header, available and on-hand
 * quantities, two prices, and rows that lead to other screens. initData reads the product, store,
 * warehouse and a flag from the intent. Only when both the product and the warehouse are present
 * does it build the rows with getStockDetailAtUi and hand them to
 * ViewTypeHelp.setViewTypeHelpsToUi for the detail layout. The flag decides whether the row that
 * opens ErpStoreQueryOtherStockActivity for the same product and store appears.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.StockProductBatchNoDetailListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToolsUnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 库存查询-库存详情
 * =============================================
 */

public class ErpStoreQueryStockDetailActivity extends BaseActivity {
    /** 图片*/
    private ImageView mErpGoodsDescribeImage;
    /** 商品名称*/
    private TextView mErpGoodsDescribeTv;
    /** 编号*/
    private TextView mErpGoodsDescribeBill;
    /** 布局*/
    private LinearLayout mErpStockDetail;

    /** 商品*/
    private ErpGoodsModel erpGoodsModel;
    /** 仓库*/
    private ErpStockInfoModel mStockInfo;
    /** 门店*/
    private ErpUserInfoStoresModel mStoreInfo;
    /**
     * Set from the IS_JUMP_OTHER_STOCK extra. When the extra is missing, the other-warehouse row
     * is shown.
     */
    private boolean isAllowJumpOtherStock = true;//是否允许跳转到其它仓库

    @Override
    protected void initView() {
        mErpGoodsDescribeImage = (ImageView) findViewById(R.id.erp_goods_describe_image);
        mErpGoodsDescribeBill = (TextView) findViewById(R.id.erp_goods_bill_id);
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
            erpGoodsModel = (ErpGoodsModel) intent.getSerializableExtra("chooseGoods");
        }
        if (intent.hasExtra("chooseStore")) {
            // The store arrives under "chooseStore", and the warehouse under "chooseStock". The
            // other-stock screen later receives this store under its own "chooseStock" key.
            mStoreInfo = (ErpUserInfoStoresModel) intent.getSerializableExtra("chooseStore");
        }
        if (intent.hasExtra("chooseStock")) {
            mStockInfo = (ErpStockInfoModel) intent.getSerializableExtra("chooseStock");
        }
        if (intent.hasExtra(IS_JUMP_OTHER_STOCK)) {
            isAllowJumpOtherStock = intent.getBooleanExtra(IS_JUMP_OTHER_STOCK, true);
        }
        // Both models are needed: the rows read the warehouse name and id, and the product's
        // quantities and prices.
        if (erpGoodsModel != null && mStockInfo != null) {
            Glide.with(IworkerApplication.getContext()).load(erpGoodsModel.getBmiddle_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(mErpGoodsDescribeImage);
            mErpGoodsDescribeTv.setText(erpGoodsModel.getName());
            mErpGoodsDescribeBill.setText(erpGoodsModel.getNumber());
            List<ViewTypeHelp> dicList = getStockDetailAtUi();
            ViewTypeHelp.setViewTypeHelpsToUi(mErpStockDetail, dicList);
        }
    }

    /**
     * 显示 当前仓库详情
     */
    public List<ViewTypeHelp> getStockDetailAtUi() {
        // Rows are added in the on-screen order: current warehouse, available quantity, stock
        // quantity, customer price, retail price, optional other warehouses, and in/out detail.
        List<ViewTypeHelp> list = new ArrayList<ViewTypeHelp>();
        list.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_current_stock), mStockInfo.getName(), null, false, true));
        // Both quantities come from the product model, formatted to the product's unit_decimal
        // with its unit name appended.
        double stockQty = erpGoodsModel.getStock_qty();
        double canUseQty = erpGoodsModel.getCan_user_qty();
        ViewTypeHelp canUseH = new ViewTypeHelp<>(getString(R.string.store_query_stock_detail_can_use_qty),
                ErpUtils.getStringFormat(canUseQty, erpGoodsModel.getUnit_decimal()) + erpGoodsModel.getUnit());
        ViewTypeHelp stockNumberH = new ViewTypeHelp<>(getString(R.string.store_query_stock_detail_stock_number),
                ErpUtils.getStringFormat(stockQty, erpGoodsModel.getUnit_decimal()) + erpGoodsModel.getUnit());
        // The stock quantity row becomes clickable and gets the primary color only when stock is
        // above zero and the product has is_open_batch "1". The click opens the batch list for
        // this warehouse's id and name.
        if (stockQty > 0 && "1".equals(erpGoodsModel.getIs_open_batch())) {
            stockNumberH.listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = StockProductBatchNoDetailListActivity.jumpActivity(activity, erpGoodsModel);
                    intent.putExtra("stock_id", mStockInfo.getId());//库存id
                    intent.putExtra("title", mStockInfo.getName());//标题
                    startActivity(intent);
                }
            };
            stockNumberH.colorText = R.color.colorPrimary;
        }
        list.add(canUseH);
        list.add(stockNumberH);
        // Both prices are resolved for the warehouse-inventory bill type and shown with 2
        // decimals.
        double customerPrice = ToolsUnitUtil.getCorrectPrice(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        double retialPrice = ToolsUnitUtil.getCorrectRetailPrice(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        list.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_customer_price),
                ErpNumberHelper.getKeepDecimalNumStr(customerPrice, 2), null, false, true));

        list.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_retail_price), ErpNumberHelper.getKeepDecimalNumStr(retialPrice, 2), null
                , false, false));
        // Hidden when the caller passed false for IS_JUMP_OTHER_STOCK.
        if (isAllowJumpOtherStock) {
            list.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_other_stock), "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the store, not the warehouse. The other-stock screen needs a
                            // store id above zero, or it shows a toast and loads nothing.
                            ErpStoreQueryOtherStockActivity.jumpErpStoreQueryOtherStockActivity(activity, erpGoodsModel, mStoreInfo);
                        }
                    }, true, true));
        }

        // Always present. It opens the in/out record screen for this product in the current
        // warehouse.
        list.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_inout_store_detail), "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ErpStoreQueryDetailToGoodsActivity.jumpErpStoreQueryDetailToGoodsActivity(activity, erpGoodsModel, mStockInfo);
                    }
                }, true, true));

        return list;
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
     * Intent key for the flag that controls the other-warehouse row.
     */
    private static final String IS_JUMP_OTHER_STOCK = "is_jump_other_stock";

}
