/*
 * Shows one product with its batches in a given stock and lets the user tick batches, set counts
 * and change the unit price, then hands the ticked list back. initData reads the arguments bundle,
 * builds the bottom buttons from the from-scan flag and fills the header. getBatchList then pages
 * batches from the server, and dealWithData wraps each row as a CartGoodModel in batchGoods. The
 * adapter listener treats cartGoods as the selection, matched through CartGoodModel.isContains.
 * The selection leaves either as an EventBus post that relaunches the scan screen, or as an
 * activity result.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the PullRecycler refresh listener; onRefresh is the entry point for reloading or paging
 * batches.
 */
public class ShopSalesScanBarFragment extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener{
    public static final String BATCH_ROOT_VIEW_KEY = "batch_root_view_key";
    /**
     * Bundle key read in initData that decides which bottom button row is shown.
     */
    public static final String FROM_SCAN = "from_scan";

    private ImageView goodImg;
    private TextView barCodeText;
    private TextView goodNameText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView stockAgeTitle;

    private PullRecycler goodBatchRecycler;
    private ShopSalesSelectBatchAdapter adapter;

    private View oneLayoutTopLine;
    private LinearLayout operateOneLayout;
    private TextView cancelText;
    private TextView submitText;

    private LinearLayout operateTwoLayout;
    private TextView finishScanText;
    private TextView continueScanText;
    private TextView changePriceText;
    private TextView batchTitleText;


    /**
     * Batch rows in server order, appended page by page; adapter positions index into this list.
     */
    private List<CartGoodModel> batchGoods = new ArrayList<>();
    /**
     * Current selection, seeded from "has_selected_goods" so picks from earlier scans carry over;
     * entries are found by CartGoodModel.isContains, which returns -1 when absent.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    private ErpGoodsModel good;
    private ShopsSalesStockModel stock;
    private ShopSalesHeaderModel headerInfo;
    private ShopSalesStoreModel store;
    /**
     * One-based value sent as start_index; advanced only when a non-empty page arrives and reset
     * to 1 by a mode 1 refresh.
     */
    private int page = 1;

    private String batchViewKey;
    private String stockViewKey;
    private boolean fromScan = false;

    private ShopSalesChangePriceWindow changePriceWindow;
    /**
     * Seeded with the computed sale price in initData and replaced when the change-price window
     * submits; every new batch row takes this value, so pages loaded after a price change keep the
     * changed price.
     */
    private double priceAfter = 0.0d;


    @Override
    protected void initView() {
        goodImg = (ImageView) findViewById(R.id.good_detail_img);
        barCodeText = (TextView) findViewById(R.id.good_bar_code_name);
        stockAgeTitle = (TextView) findViewById(R.id.stock_age_title);
        goodNameText = (TextView) findViewById(R.id.good_name_text);
        priceText = (TextView) findViewById(R.id.price_text);
        oldPriceText = (TextView) findViewById(R.id.old_price_text);
        // ORs in the strike-through flag so the paint's other flags stay set and the old price is
        // drawn crossed out.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodBatchRecycler = (PullRecycler) findViewById(R.id.good_batch_recycler);
        changePriceText = (TextView) findViewById(R.id.change_price_text);
        batchTitleText = (TextView) findViewById(R.id.batch_title_text);

        goodBatchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodBatchRecycler.setAdapter(adapter = new ShopSalesSelectBatchAdapter(getActivity()));
        goodBatchRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1,
                ContextCompat.getDrawable(getContext(), R.drawable.shop_sales_member_item_divier_bg)));
        // The listener is registered even though pull-down is switched off; onRefresh treats mode
        // 1 as a reset and any other mode as a fetch of the next page.
        goodBatchRecycler.setRecyclerListener(this);
        goodBatchRecycler.enablePullToRefresh(false);

        oneLayoutTopLine = findViewById(R.id.operate_one_layout_top_line);
        operateOneLayout = (LinearLayout) findViewById(R.id.operate_one_layout);
        operateTwoLayout = (LinearLayout) findViewById(R.id.operate_two_layout);
        batchTitleText.setText(ShopSalesActivity.BATCH_TITLE);
    }

    @Override
    protected void initEvent() {
        adapter.setAdapterListener(new ShopSalesSelectBatchAdapter.BatchAdapterListener() {
            @Override
            public int getItemCount() {
                return CollectionUtils.isEmpty(batchGoods) ? 0:batchGoods.size();
            }

            @Override
            public CartGoodModel getCartGood(int position) {
                return batchGoods.get(position);
            }

            @Override
            public void select(int position) {
                CartGoodModel cartGood = batchGoods.get(position);
                // Toggles selection: the row object itself is added when absent, and the matched
                // entry is removed when present, which may be an entry carried in from the bundle
                // rather than this row.
                int indexCartGood = CartGoodModel.isContains(cartGoods, cartGood);
                if (indexCartGood == -1) {
                    cartGoods.add(cartGood);
                } else {
                    cartGoods.remove(indexCartGood);
                }
                // Full redraw so the tick icon and the shown count switch to the selection's
                // values.
                adapter.notifyDataSetChanged();
            }

            @Override
            public CartGoodModel isContains(int position) {
                CartGoodModel cartGoodModel = batchGoods.get(position);
                int indexCartGood = CartGoodModel.isContains(cartGoods, cartGoodModel);
                if (indexCartGood == -1) {
                    return null;
                }else {
                    return cartGoods.get(indexCartGood);
                }
            }

            @Override
            public double getSelectCount(int position) {
                CartGoodModel cartGoodModel = batchGoods.get(position);
                int indexCartGood = CartGoodModel.isContains(cartGoods, cartGoodModel);
                if (indexCartGood == -1) {
                    return cartGoodModel.getSelectCount();
                }else {
                    return cartGoods.get(indexCartGood).getSelectCount();
                }
            }

            @Override
            public void setSelectCount(int position, double selectCount) {
                CartGoodModel cartGoodModel = batchGoods.get(position);
                int indexCartGood = CartGoodModel.isContains(cartGoods, cartGoodModel);
                if (indexCartGood != -1) {
                    cartGoods.get(indexCartGood).setSelectCount(selectCount);
                }else {
                    cartGoodModel.setSelectCount(selectCount);
                }
            }
        });

        changePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData returns early without a product, so there is nothing to reprice.
                if (good == null) {
                    return;
                }
                // Window is built once and reused; its listener writes straight into this
                // fragment's fields.
                if (changePriceWindow == null) {
                    changePriceWindow = new ShopSalesChangePriceWindow(getActivity());
                    changePriceWindow.setChangePriceListener(new ShopSalesChangePriceWindow.ChangePriceListener() {
                        @Override
                        public void cancel() {
                            changePriceWindow.dismiss();
                        }

                        @Override
                        public void submit(double priceAfter, CartGoodModel cartGoodModel) {
                            changePriceWindow.dismiss();
                            // priceAfter is stored before updatePrice so batches fetched
                            // afterwards also take the new price.
                            ShopSalesScanBarFragment.this.priceAfter = priceAfter;
                            updatePrice(priceAfter);
                        }
                    });
                }
                if (changePriceWindow.isShowing()) {
                    changePriceWindow.dismiss();
                }else {
                    // Opens with a fresh model for the product and stock rather than a batch row;
                    // submit ignores the model it gets back.
                    changePriceWindow.showInCenter(new CartGoodModel(good, stock), findViewById(R.id.root_layout));
                }
            }
        });
    }

    /**
     * Shows the struck-out sale price only when it differs from the new one, then sets the price
     * on every loaded batch row. Example: old 10.00, new 8.50 shows 10.00 crossed out, the label
     * shows 8.50, and every row gets 8.50. Cart entries that are not loaded rows keep their own
     * price.
     */
    private void updatePrice(double currentPrice) {
        double oldPrice = ToolsUnitUtil.getCorrectOldPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        if (oldPrice != currentPrice) {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(ErpUtils.getStringFormat(oldPrice, ShopSalesActivity.PRICE_DECIMAL));
        }else {
            oldPriceText.setVisibility(View.GONE);
        }
        priceText.setText("单价: "+ErpUtils.getStringFormat(currentPrice, ShopSalesActivity.PRICE_DECIMAL));
        if (CollectionUtils.isEmpty(batchGoods)) {
            return;
        }
        for (int i = 0, size = batchGoods.size(); i < size; i++) {
            batchGoods.get(i).setCurrentPrice(currentPrice);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("stock")) {
            stock = (ShopsSalesStockModel) bundle.getSerializable("stock");
        }
        if (bundle.containsKey("good")) {
            good = (ErpGoodsModel) bundle.getSerializable("good");
        }
        if (bundle.containsKey("header_info")) {
            headerInfo = (ShopSalesHeaderModel) bundle.getSerializable("header_info");
            // The header must carry at least five view keys; the one at index 3 is the view_key
            // for the batch request.
            store = headerInfo.getStore();
            batchViewKey = headerInfo.getViewKeys()[3];
            stockViewKey = headerInfo.getViewKeys()[4];
        }
        if (bundle.containsKey(FROM_SCAN)) {
            fromScan = bundle.getBoolean(FROM_SCAN, false);
        }
        if (bundle.containsKey("has_selected_goods")) {
            // Unchecked cast of the serialized list; its entries are appended to the selection.
            List<CartGoodModel> lastGoods = (List<CartGoodModel>) bundle.getSerializable("has_selected_goods");
            cartGoods.addAll(lastGoods);
        }
        // Bottom buttons are wired before the null-product return so cancel, submit or finish
        // still work without a product.
        initBottomLayout();
        if (good == null) {
            return;
        }
        // Thumbnail loads with the application context; the default graphic shows until it arrives
        // or if it fails.
        Glide.with(IworkerApplication.getContext())
                .load(good.getThumbnail_pic()).centerCrop()
                .placeholder(R.mipmap.erp_default_graph)
                .into(goodImg);
        if (StringUtils.isNotBlank(good.getStripe_code())) {
            barCodeText.setText("条形码: " + good.getStripe_code());
        }else {
            barCodeText.setText("");
        }
        // The product number prefixes the name when present, for example "A01 Tea"; otherwise only
        // the name is shown.
        if (StringUtils.isNotBlank(good.getNumber())) {
            goodNameText.setText(good.getNumber()+" "+good.getName());
        }else {
            goodNameText.setText(good.getName());
        }
        // Both prices use the sale bill key; seeding priceAfter here makes the first page's rows
        // take this price.
        double currentPrice = ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        double oldPrice = ToolsUnitUtil.getCorrectOldPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        priceAfter = currentPrice;
        priceText.setText("单价："+ErpUtils.getStringFormat(currentPrice, ShopSalesActivity.PRICE_DECIMAL));
        if (oldPrice != currentPrice) {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(ErpUtils.getStringFormat(oldPrice, ShopSalesActivity.PRICE_DECIMAL));
        }else {
            oldPriceText.setVisibility(View.GONE);
        }
        String batchType = good.getBatch_type();
        adapter.setBatchType(batchType);
        // The stock age column header appears only for the "xlh" batch type, and the adapter is
        // given the same type.
        if ("xlh".equals(batchType)) {
            stockAgeTitle.setVisibility(View.VISIBLE);
        }else {
            stockAgeTitle.setVisibility(View.GONE);
        }
        // Loads the first page; stock must be set by now because the request reads its id and
        // name.
        getBatchList();
    }

    /**
     * fromScan shows the finish and continue row, otherwise the cancel and submit row; only the
     * visible pair is looked up and given listeners.
     */
    private void initBottomLayout() {
        if (fromScan) {
            oneLayoutTopLine.setVisibility(View.GONE);
            operateOneLayout.setVisibility(View.GONE);
            operateTwoLayout.setVisibility(View.VISIBLE);

            finishScanText = (TextView) findViewById(R.id.finish_scan_text);
            continueScanText = (TextView) findViewById(R.id.continue_scan_text);
            finishScanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the selection list object itself to EventBus subscribers, then closes
                    // the screen.
                    EventBus.getDefault().post(cartGoods);
                    getActivity().finish();
                }
            });
            continueScanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the selection, then reopens the scan screen with the stock, the
                    // selection and the header so the next scan starts from the same picks, and
                    // finishes this one.
                    EventBus.getDefault().post(cartGoods);
                    Intent intent = new Intent(getActivity(), ShopSalesScanActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                    intent.putExtra("header_info",headerInfo);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }else {
            oneLayoutTopLine.setVisibility(View.VISIBLE);
            operateOneLayout.setVisibility(View.VISIBLE);
            operateTwoLayout.setVisibility(View.GONE);

            cancelText = (TextView) findViewById(R.id.cancel_text);
            submitText = (TextView) findViewById(R.id.submit_text);

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes without setting a result, so the caller receives
                    // Activity.RESULT_CANCELED.
                    getActivity().finish();
                }
            });

            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the selection under "has_selected_goods" with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Requests one page of 20 batches at start_index page for the saved company id, which defaults
     * to 0. The request is filtered by stock id, product id and stock name, with an order_by of
     * build_date set to 1.
     */
    private void getBatchList() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("view_key", batchViewKey);
        params.put("is_positive", 1);
        params.put("is_get_multi_unit", 1);
        params.put("bill_object_key", ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        JSONArray otherParams = new JSONArray();
        JSONObject param = new JSONObject();
        param.put("where", "eq");
        param.put("filed", "stock_id");
        param.put("value", stock.getId());
        JSONObject param2 = new JSONObject();
        param2.put("where", "eq");
        param2.put("filed", "sku_id");
        param2.put("value", good.getId());
        JSONObject param3 = new JSONObject();
        param3.put("where", "eq");
        param3.put("filed", "stock_name");
        param3.put("value", stock.getName());
        otherParams.add(param);
        otherParams.add(param2);
        otherParams.add(param3);
        params.put("other_params", otherParams);
        JSONObject orderBy = new JSONObject();
        orderBy.put("build_date", 1);
        params.put("order_by", orderBy);
        // Both callbacks end the recycler's refresh state; a null response is skipped, and on
        // error the message is shown as a toast.
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (goodBatchRecycler != null) {
                    goodBatchRecycler.onRefreshCompleted();
                }
                if (response != null) {
                    dealWithData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (goodBatchRecycler != null) {
                    goodBatchRecycler.onRefreshCompleted();
                }
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * A null or empty page returns without advancing page, so the next load asks for the same
     * index again. Each non-null row becomes a model with count 1.0 and price priceAfter; for
     * example, a first page of 20 rows moves page to 2 and adds 20 rows.
     */
    private void dealWithData(JSONArray response) {
        if (CollectionUtils.isEmpty(response)) {
            return;
        }
        // Advanced once per non-empty response, whatever the number of rows.
        page += 1;
        for (int i = 0, size = response.size(); i < size; i++) {
            JSONObject jsonObject = response.getJSONObject(i);
            if (jsonObject == null) {
               continue;
            }
            CartGoodModel cartGoodModel = new CartGoodModel(good, stock);
            cartGoodModel.setBatchInfo(jsonObject);
            cartGoodModel.setSelectCount(1.0d);
            cartGoodModel.setCurrentPrice(priceAfter);
            batchGoods.add(cartGoodModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.shop_sales_select_batch_layout;
    }

    @Override
    public void onRefresh(int mode) {
        // mode 1: pull down, reload from the first page
        if (mode == 1) {
            page = 1;
            batchGoods.clear();
            adapter.notifyDataSetChanged();
        }
        getBatchList();
    }
}
