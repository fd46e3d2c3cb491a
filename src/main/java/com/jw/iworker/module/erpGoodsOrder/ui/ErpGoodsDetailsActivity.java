/*
 * Shows one product's details and turns a submit into the right action for the current bill type.
 * initData reads the bill type, SKU id, held quantity, default warehouse and store id from the
 * extras. It uses ErpBillInterfaceModel to label or hide the bottom button, then adds an
 * ErpGoodsInfoFragment that loads the product. The bottom button and the fragment share one submit
 * listener. On submit, the fragment's loaded goods model goes one of three ways: a stock-taking
 * screen, a batch dialog, or the cached cart for this bill type, which closes the page.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum.BillType;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpBillInterfaceModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.ErpStoreTakingActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BottomLongButton;
import com.jw.iworker.widget.SlideDetailsLayout;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErpGoodsDetailsActivity extends BaseActivity implements SlideDetailsLayout.ISlideCallback {

    public static final String EXTRA_SKU_ID = "sku_id";
    public static final String EXTRA_SKU_NUMBER = "sku_number";
    public static final String EXTRA_VIEW_TYPE = "view_type";
    public static final String EXTRA_STORE_ID = "store_id";

    private Intent intent;
    /**
     * Stays -1 when the extras carry no SKU id.
     */
    private long skuId = -1;
    private double goodsNumber;
    private BottomLongButton longButton;
    /**
     * Stays 0 unless the extras contain EXTRA_STORE_ID.
     */
    private long store_id = 0L;
    private ErpCommonEnum.BillType billType;
    private ErpBillInterfaceModel billInterfaceModel;
    private ErpGoodsInfoFragment goodsInfoFragment;
    private ErpStockInfoModel salesStockInfo;//指定的二级仓库信息,销售开单默认仓库装配信息
    private String salesStockName;
    /**
     * 0 when "default_stock_id" is absent; only a value above 0 together with a non-null name is
     * applied to the goods.
     */
    private long salesStockId;//指定的二级仓库id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsDetailsActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_goods_details;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.act_title_goods_detail));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        longButton = (BottomLongButton) findViewById(R.id.submit);
    }

    @Override
    protected void initEvent() {
        longButton.setOnClickListener(submitOnClickListener);
    }


    /***
     * 提交事件
     */
    View.OnClickListener submitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //统计
            AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + billType);
            setSubmitIntent(billType);
        }
    };

    /***
     * 提交表单添加数据
     */
    private void setSubmitIntent(final BillType viewType) {

        // Does nothing until the fragment exists and has loaded its model; the fragment is only
        // created when the launch intent has extras.
        if (goodsInfoFragment == null || goodsInfoFragment.getGoodsDetailModel() == null) {
            return;
        }
        List<ErpGoodsModel> goodsList = new ArrayList<>();
        final ErpGoodsModel goodsDetailModel = goodsInfoFragment.getGoodsDetailModel();
        // Any quantity below 1 stops submission with a toast, before anything is added or opened.
        if (goodsDetailModel.getCartnNumber() < 1) {//库存是否为空
            ToastUtils.showShort(getString(R.string.erp_qty_in_store_empty));
            return;
        }
        goodsList.add(goodsDetailModel);
        Intent intent = new Intent();
        // Both stock-taking bill types open ErpStoreTakingActivity with a one-item list under
        // "pass_goods_intent"; this page is not finished, so back returns here.
        if (viewType == BillType.STOCK_TAKING_BILL || viewType == BillType.GOODS_TAKING_BILL) {//盘点
            intent.setClass(getBaseContext(), ErpStoreTakingActivity.class);
            intent.putExtra("pass_goods_intent", (Serializable) goodsList);
            startActivity(intent);
        } else {
            // GoodsBatchHelper decides from this product and bill type whether batches must be
            // chosen before the item can be added.
            GoodsBatchHelper batchHelper = new GoodsBatchHelper(goodsDetailModel, viewType);
            if (batchHelper.isOpenBatch()) {//判断是否开启了批次
                WidgetBatchListDialog batchListDialog = new WidgetBatchListDialog(activity, salesStockId, billType, goodsDetailModel, null);
                batchListDialog.setOnDialogActionListener(new WidgetBatchListDialog.OnDialogActionListener() {
                    @Override
                    public void enSure(RealmList<ProductBatchDetailBean> selectBatchList, ErpStockInfoModel stockInfoModel) {
                        // Only when a warehouse is chosen does the product take that warehouse and
                        // cache its selected batches for this bill type, then this page closes;
                        // otherwise it stays open.
                        if (stockInfoModel != null) {
                            goodsDetailModel.setStock_id(stockInfoModel.getId());
                            goodsDetailModel.setStock_name(stockInfoModel.getName());
                            ErpCacheDataFromUI.setCacheSelectGoodBatchNum(viewType, goodsDetailModel, selectBatchList, true);
                            finish();
                        }
                    }

                    @Override
                    public void enCancel() {


                    }
                });
            } else {//不需要批次的开单类型 直接加入购物车
                // The cart is kept per bill type, so it is read, changed and saved back under the
                // same billType.
                List<ErpGoodsModel> goods = ErpCacheDataFromUI.getCacheUICartGoodsList(billType);
                // For example, with default_stock_id 5 and a name set, the product gets warehouse
                // 5; with the extra absent, salesStockId is 0 and the product keeps its own
                // warehouse.
                if (salesStockId > 0 && salesStockName != null) {//包含销售指定仓库，为产品进行装配
                    goodsDetailModel.setStock_id(salesStockId);
                    goodsDetailModel.setStock_name(salesStockName);
                }
                // The last argument is true only for SALE_BILL, so adapterAddItem merges sale
                // items under its own rule.
                goods = ErpUtils.adapterAddItem(goods, goodsDetailModel, billType == BillType.SALE_BILL);
                ErpCacheDataFromUI.saveCacheUICartGoodsList(goods, billType);
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, billType stays null and no fragment is added, so any submit returns at
        // the first check.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(EXTRA_VIEW_TYPE)) {//获取视图开单类型
            billType = (BillType) bundle.getSerializable(EXTRA_VIEW_TYPE);
        } else {//默认未知类型
            billType = BillType.NOT_BILL;
        }
        // The submit tag comes from the bill type; a blank tag hides the bottom button entirely.
        billInterfaceModel = new ErpBillInterfaceModel(billType);//设置模型

        skuId = bundle.getLong(EXTRA_SKU_ID, -1);//获取id
        goodsNumber = bundle.getDouble(EXTRA_SKU_NUMBER, 0);//获取当前拥有数量
        salesStockId = bundle.getLong("default_stock_id", 0);//获取仓库信息
        salesStockName = bundle.getString("default_stock_name");//仓库名称
        if (bundle.containsKey(EXTRA_STORE_ID)) {
            store_id = bundle.getLong(EXTRA_STORE_ID);
        }


        if (StringUtils.isBlank(billInterfaceModel.getBillSubmitTag())) {
            longButton.setVisibility(View.GONE);
        } else {
            longButton.setButtonText(billInterfaceModel.getBillSubmitTag());//设置下单标识
        }
        // Any exception while creating or adding the fragment shows a load-failed toast instead of
        // crashing.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            goodsInfoFragment = ErpGoodsInfoFragment.getInstance(store_id, skuId, salesStockId, goodsNumber, billType, submitOnClickListener);
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved.
            fragmentManager.beginTransaction()
                    .add(R.id.goodsDetail, goodsInfoFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getString(R.string.toast_load_page_failed));
        }

    }


    /**
     * This screen does nothing in response to any of these three callbacks.
     */
    @Override
    public void refresh(Object result) {

    }

    @Override
    public void openDetails(boolean isScroll) {

    }

    @Override
    public void closeDetails(boolean isScroll) {

    }
}
