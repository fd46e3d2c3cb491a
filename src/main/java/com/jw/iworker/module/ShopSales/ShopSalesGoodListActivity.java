/*
 * Shows the goods that can be sold from one stock, page by page, and lets the user build a cart of
 * CartGoodModel entries, which it hands back to the calling screen with RESULT_OK. initData takes
 * the starting cart and the header info from the intent and builds the current stock from the
 * header's store. onRefresh then sends either the normal or the search parameters to
 * getErpGoodsSalesData, and dealWithData appends each returned page to mListData. The cartGoods
 * list is shared by the row bindings, the pop-up cart, the batch-selection screen and the returned
 * result, and updateCartInfo recomputes the totals after every change to it. A header_info extra
 * must arrive, because both parameter builders and the category button read headerInfo and stock.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the list screen for ErpGoodsModel rows on top of BaseListActivity, which holds the list
 * data (mListData) and its adapter. This class supplies the header, the rows, the paging requests
 * and the cart handling.
 */
public class ShopSalesGoodListActivity extends BaseListActivity<ErpGoodsModel> {

    /**
     * One extra key carries the cart in four directions: into this screen, out of it as the
     * result, into the batch screen, and back from the batch screen.
     */
    public static final String HAS_SELECTED_GOODS = "has_selected_goods";

    /**
     * onActivityResult tells the category-picker result apart from the batch-screen result by
     * these request codes.
     */
    public static final int SELECT_TYPE_REQUEST = 0X100;
    public static final int SELECT_BATCH_REQUEST = 0X101;

    public static final String SELECT_GOOD = "select_good";

    private FrameLayout bottomContainerLayout;

    private ImageView goodTypeImg;
    private TextView allGoodsText;
    private EditText searchEdit;

    /**
     * Number of the next page to request. It is reset to 1 on a full reload and set to the
     * server's page plus one after each non-empty response.
     */
    private int page;
    /**
     * Stock whose goods are listed. A cart entry is matched by both good and stock, so the counts
     * a row shows depend on this value.
     */
    private ShopsSalesStockModel stock;
    /**
     * Search text. When it is not blank, onRefresh sends the search parameters instead of the
     * normal ones.
     */
    private String searchKey;
    /**
     * Category ids from the category picker, merged into the request parameters. It is null when
     * no category is applied.
     */
    private HashMap<String, Integer> typeMap;
    /**
     * When true, list_type "common" is requested and the stock columns are hidden. When false,
     * "stock" is requested and the stock columns are shown.
     */
    private boolean isAll = false;

    private TextView totalText;
    private TextView hasSelectText;
    private TextView submitText;

    private ShopSalesHeaderModel headerInfo;
    /**
     * Both pop-up windows are created lazily on first use and then reused.
     */
    private ShopSalesSelectStockWindow selectStockWindow;
    private ShopSalesChangePriceWindow changePriceWindow;

    /**
     * The cart itself. onActivityResult replaces this list with the batch screen's list, so code
     * that needs the current cart must read this field again rather than keep an older reference.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    /**
     * Created on the first tap of the bottom-bar selection text. Until then the cart views below
     * are null, and updateCartInfo checks each of them for null.
     */
    private PopupWindow cartWindow;
    //购物车布局所有子 view
    private TextView countInfoText;
    private TextView clearCartText;
    private RecyclerView cartListRecycler;
    private ShopSalesCartAdapter cartAdapter;
    private TextView hasSelectInCartText;
    private TextView submitInCartText;
    private TextView totalInCartText;


    /**
     * Besides the base views, fills the bottom bar. The right title text starts at the dimmed
     * color, which matches isAll being false.
     */
    @Override
    protected void initView() {
        super.initView();
        bottomContainerLayout = (FrameLayout) findViewById(R.id.bottom_layout_container);
        allGoodsText = (TextView) findViewById(R.id.right_text_tv);
        allGoodsText.setTextColor(Color.parseColor("#80ffffff"));
        allGoodsText.setText("全部商品");
        allGoodsText.setVisibility(View.VISIBLE);

        // Passing the container as root attaches the layout to it and returns the container, so
        // the findViewById calls below find the children inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_good_list_bottom_layout,bottomContainerLayout);
        totalText = (TextView) view.findViewById(R.id.total_price_text);
        hasSelectText = (TextView) view.findViewById(R.id.has_select_text);
        submitText = (TextView) view.findViewById(R.id.submit_text);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The soft-input mode is set before the layout goes in, so the keyboard stays hidden when
        // the screen opens and the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.setContentView(layoutResId);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        allGoodsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between stock-only and all goods. The full-white color marks "all" and the
                // dimmed color marks stock-only, and a page-1 reload applies the change.
                isAll = !isAll;
                if(isAll){
                    allGoodsText.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    allGoodsText.setTextColor(Color.parseColor("#80ffffff"));
                }
                onRefresh(1);
            }
        });

        hasSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cartWindow == null){
                    initCartWindow();
                }
                // The same text both opens and closes the cart pop-up.
                if(cartWindow.isShowing()){
                    cartWindow.dismiss();
                }else {
                    // Row edits change cartGoods while the pop-up is closed, so the adapter is
                    // refreshed before the pop-up is shown.
                    cartAdapter.notifyDataSetChanged();
                    cartWindow.showAtLocation((View) findViewById(R.id.refresh_layout_container),
                            Gravity.BOTTOM, 0, 0);
                    // Refreshed after showing so that the pop-up's own count line, which only
                    // exists once the window is built, matches the cart.
                    updateCartInfo();
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the current cart as the result. The cast relies on the list object being
                // Serializable.
                intent.putExtra(HAS_SELECTED_GOODS, (Serializable) cartGoods);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * The extras are read before super.initData(), so cartGoods, headerInfo and stock are already
     * set for any list request that call starts.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent.hasExtra(HAS_SELECTED_GOODS)){
            List<CartGoodModel> goodsTmp = (List<CartGoodModel>) intent.getSerializableExtra(HAS_SELECTED_GOODS);
            if(CollectionUtils.isNotEmpty(goodsTmp)){
                // The incoming entries are copied into this screen's own list, not adopted as the
                // list.
                cartGoods.addAll(goodsTmp);
            }
        }
        if(intent.hasExtra("header_info")){
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
            // The starting stock is taken from the header's store. intStockWindow then shows its
            // name as the title and wires up stock switching.
            stock = new ShopsSalesStockModel(headerInfo.getStore());
            intStockWindow();
        }
        // Fills the bottom-bar totals for an incoming cart before any row is shown.
        updateCartInfo();
        super.initData();
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return new DividerItemDecoration(this, 1,
                ContextCompat.getDrawable(this, R.drawable.shop_sales_member_item_divier_bg));
    }

    /**
     * Builds the fixed header with the category button and the search field. The category button
     * reads headerInfo, so it needs the header extra.
     */
    @Override
    protected View addFixedHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_good_list_header_layout,null);
        goodTypeImg = (ImageView) view.findViewById(R.id.good_type_img);
        searchEdit = (EditText) view.findViewById(R.id.search_edit);
        goodTypeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category picker for the header's stock and passes this class's name.
                // The chosen ids come back through onActivityResult as SELECT_TYPE_REQUEST.
                Intent intent = ErpGoodsTypeActivity.jumpErpGoodsTypeActivity(activity, ErpCommonEnum.BillType.TOOLS_CONTROLS,null);
                intent.putExtra(ErpBaseActivity.ERP_STORE_ID,headerInfo.getStockId());
                intent.putExtra(ErpGoodsTypeActivity.CLASS_TYPE, activity.getClass().getName());
                startActivityForResult(intent,SELECT_TYPE_REQUEST);
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The key listener fires for both key down and key up, so acting only on the ENTER
                // release runs one search per press. Returning false lets the event continue to
                // the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(searchEdit,IworkerApplication.getContext());
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    onRefresh(1);
                }
                return false;
            }
        });
        return view;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_good_list_item_second_adapter,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Binds one good row. Its cart controls change cartGoods directly for ordinary goods, or open
     * the batch screen for batch goods.
     */
    public class ViewHolder extends BaseViewHolder{
        private TextView goodNameText;
        private MoneyTextView priceText;
        private TextView restText;
        private TextView restTitle;
        private NumericUpDownLinearLayout goodCountLayout;
        private ImageView goodImg;
        private TextView describeText;
        private MoneyTextView oldPriceText;
        private ImageView addToCartImg;
        private GoodsSalesPromotionLayout salesPromotionLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            goodNameText = (TextView) itemView.findViewById(R.id.good_name_text);
            priceText = (MoneyTextView) itemView.findViewById(R.id.price_text);
            restText = (TextView) itemView.findViewById(R.id.rest_text);
            restTitle = (TextView) itemView.findViewById(R.id.rest_title);
            goodCountLayout = (NumericUpDownLinearLayout) itemView.findViewById(R.id.good_count_layout);
            goodImg = (ImageView) itemView.findViewById(R.id.good_img);
            describeText = (TextView) itemView.findViewById(R.id.describe_text);
            oldPriceText = (MoneyTextView) itemView.findViewById(R.id.old_price_text);
            addToCartImg = (ImageView) itemView.findViewById(R.id.add_to_cart_img);
            salesPromotionLayout = (GoodsSalesPromotionLayout) itemView.findViewById(R.id.sales_promotion_layout);
            // Sets a style flag on the promotion badge once per holder, since the holder's views
            // are reused across rows.
            salesPromotionLayout.setRedBackgroundBackFont(true);
        }

        /**
         * Rebinds a recycled row. Every view state and listener set for a previous good is reset
         * here before this good's values go in.
         */
        @Override
        protected void onBindViewHolder(final int position) {
            final ErpGoodsModel good = mListData.get(position);
            if(good == null){
                return;
            }
            Glide.with(IworkerApplication.getContext()).load(good.getThumbnail_pic())
                    .centerCrop().placeholder(R.mipmap.erp_default_graph).into(goodImg);

            String number = good.getNumber();
            String name = good.getName();
            // Joins number and name with a space when both are present, otherwise shows whichever
            // is not blank. For example, number "A01" and name "Pen" give "A01 Pen", and a good
            // with only a name shows the name.
            if(StringUtils.isNotBlank(number) && StringUtils.isNotBlank(name)){
                describeText.setText(good.getNumber() + " " + good.getName());
            }else if(StringUtils.isNotBlank(name)){
                describeText.setText(good.getName());
            }else if(StringUtils.isNotBlank(number)){
                describeText.setText(number);
            }else {
                describeText.setText("");
            }

            // Prices, accuracy, unit and stock amount are all looked up for the sale-bill object
            // key. The list request also sends object_key "bill_order_sale".
            double price = ToolsUnitUtil.getCorrectPrice(good,ErpCommonEnum.BillType.SALE_BILL
                    .getObject_key());
            double old_price = ToolsUnitUtil.getCorrectOldPrice(good,ErpCommonEnum.BillType
                    .SALE_BILL.getObject_key());

            priceText.setText(ErpUtils.getStringFormat(price,ShopSalesActivity.PRICE_DECIMAL));

            int accuracy = ToolsUnitUtil.getCorrectUnitAccuracy(good,ErpCommonEnum.BillType
                    .SALE_BILL.getObject_key());
            String unitName = ToolsUnitUtil.getCorrectUnit(good,ErpCommonEnum.BillType.SALE_BILL
                    .getObject_key());
            double rest = ToolsUnitUtil.getCorrectStockNum(good,ErpCommonEnum.BillType.SALE_BILL
                    .getObject_key());
            restText.setText(" " + ErpUtils.getStringFormat(rest,accuracy) + unitName);

            // In all-goods mode the stock figure is hidden with INVISIBLE, not GONE, so the row
            // keeps its layout.
            if(isAll){
                restTitle.setVisibility(View.INVISIBLE);
                restText.setVisibility(View.INVISIBLE);
            } else {
                restTitle.setVisibility(View.VISIBLE);
                restText.setVisibility(View.VISIBLE);
            }

            // Doubles are compared exactly. The old price appears with a strike-through only when
            // it differs from the current price. The flag is never cleared, which does no harm
            // because the view is hidden whenever the prices match.
            if(old_price == price){
                oldPriceText.setVisibility(View.GONE);
            }else {
                oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceText.setVisibility(View.VISIBLE);
            }
            oldPriceText.setText(ErpUtils.getStringFormat(old_price,ShopSalesActivity.PRICE_DECIMAL));

            // The badge is hidden by default. is_sale is parsed as a JSON array. One element
            // "reduce" shows "促销", and any other single element shows "打折". Two elements show the
            // combined label, and any other size leaves the badge hidden.
            salesPromotionLayout.setVisibility(View.GONE);
            String is_sale = good.getIs_sale();
            if(StringUtils.isNotBlank(is_sale)){
                JSONArray array = JSONArray.parseArray(is_sale);
                if(array != null && array.size() == 1){
                    if("reduce".equals(array.get(0))){
                        salesPromotionLayout.setVisibility(View.VISIBLE);
                        salesPromotionLayout.setText("促销");
                    }else {
                        salesPromotionLayout.setVisibility(View.VISIBLE);
                        salesPromotionLayout.setText("打折");
                    }
                }else if(array != null && array.size() == 2){
                    salesPromotionLayout.setVisibility(View.VISIBLE);
                    salesPromotionLayout.setText("促销 + 打折");
                }
            }

            // Listeners are detached before the count is reset and re-attached only at the end.
            // Any callback the layout makes from setNumber therefore cannot reach a listener still
            // bound to the good this holder showed before.
            addToCartImg.setOnClickListener(null);
            goodCountLayout.setEditTextChangedBack(null,accuracy);
            goodCountLayout.setNumber(0);

            // For a batch good, the number shown is the total over all its batches in the cart for
            // this stock. A total of 0 means the good is not in the cart, so the add button is
            // shown instead of the counter.
            if("1".equals(good.getIs_open_batch())){
                double batchCount = CartGoodModel.containBatchCount(cartGoods,good,stock);
                if(batchCount == 0){
                    showGoodCountLayout(false);
                }else {
                    showGoodCountLayout(true);
                    goodCountLayout.setNumber(batchCount);
                }

            }else {
                // For an ordinary good, isContains gives the cart index for this good and stock,
                // or -1 when it is absent.
                int index = CartGoodModel.isContains(cartGoods,good,stock);
                if(index == -1){
                    showGoodCountLayout(false);
                }else {
                    showGoodCountLayout(true);
                    goodCountLayout.setNumber(cartGoods.get(index).getSelectCount());
                }
            }

            // The same is_open_batch test picks the event wiring. Batch goods are edited only
            // through the batch screen.
            if ("1".equals(good.getIs_open_batch())) {
                onBatchEvent(good, position);
            } else {
                onNormalEvent(good,position);
            }
        }

        /**
         * 非批次商品事件处理
         */
        private void onNormalEvent(final ErpGoodsModel good, final int position) {
            // Adds the good with count 1 only if it is not already in the cart. notifyItemChanged
            // rebinds the row, which swaps the add button for the counter.
            addToCartImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = CartGoodModel.isContains(cartGoods,good,stock);
                    if(index == -1){
                        CartGoodModel cartGoodModel = new CartGoodModel(good,stock);
                        cartGoodModel.setSelectCount(1);
                        cartGoods.add(cartGoodModel);
                        getAdapter().notifyItemChanged(position);
                        updateCartInfo();
                    }

                }
            });

            // Ordinary goods edit the number in place, so no cover click is needed.
            goodCountLayout.setNumberCoverClick(null);
            goodCountLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                @Override
                public void onChanged(NumericUpDownLinearLayout layout) {
                    // A count of 0 removes the entry. Any other count updates the existing entry,
                    // or adds one when the good and stock pair is missing. For example, typing 3
                    // for a good not yet in the cart adds an entry with count 3.
                    double curNum = layout.getNumber();
                    if(curNum == 0){
                        int index = CartGoodModel.isContains(cartGoods,good,stock);
                        if(index != -1){
                            cartGoods.remove(index);
                        }
                    }else {
                        int index = CartGoodModel.isContains(cartGoods,good,stock);
                        if(index != -1){
                            cartGoods.get(index).setSelectCount(curNum);
                        }else {
                            CartGoodModel cartGoodModel = new CartGoodModel(good,stock);
                            cartGoodModel.setSelectCount(curNum);
                            cartGoods.add(cartGoodModel);
                        }
                    }
                    updateCartInfo();
                }
            },ToolsUnitUtil.getCorrectUnitAccuracy(good,ErpCommonEnum.BillType.SALE_BILL
                    .getObject_key()));
        }

        /**
         * 批次商品事件处理
         */
        private void onBatchEvent(final ErpGoodsModel good, final int position) {
            // Both the add button and a tap on the counter open the batch screen with the stock,
            // good, header and current cart. onActivityResult then replaces cartGoods with the
            // list that screen returns.
            addToCartImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShopSalesGoodListActivity.this,
                            ShopSalesSelectBatchActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("good", good);
                    intent.putExtra("header_info",headerInfo);
                    intent.putExtra(HAS_SELECTED_GOODS,(Serializable) cartGoods);
                    startActivityForResult(intent,SELECT_BATCH_REQUEST);
                }
            });

            goodCountLayout.setNumberCoverClick(new NumericUpDownLinearLayout.OnCoverClick() {
                @Override
                public void coverClick(NumericUpDownLinearLayout layout) {
                    Intent intent = new Intent(ShopSalesGoodListActivity.this,
                            ShopSalesSelectBatchActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("good", good);
                    intent.putExtra("header_info",headerInfo);
                    intent.putExtra(HAS_SELECTED_GOODS,(Serializable) cartGoods);
                    startActivityForResult(intent,SELECT_BATCH_REQUEST);
                }
            });
        }

        /**
         * Shows exactly one of the two controls: the counter when the good is in the cart, the add
         * button when it is not.
         */
        private void showGoodCountLayout(boolean isShow){
            if(isShow){
                addToCartImg.setVisibility(View.GONE);
                goodCountLayout.setVisibility(View.VISIBLE);
            }else {
                addToCartImg.setVisibility(View.VISIBLE);
                goodCountLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onItemClick(View view, int position) {

        }
    }


    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    /**
     * Type 1 clears the rows and restarts at page 1. Any other type keeps the rows and requests
     * the page held in page, which appends the next page. A non-blank search text selects the
     * search request.
     */
    @Override
    public void onRefresh(int type) {
        if(type == 1){
            page = 1;
            mListData.clear();
            notifyDataSetChanged();
        }

        if(StringUtils.isNotBlank(searchKey)){
            getListDataSearch();
        }else {
            Map<String, Object> param = prepareParam();
            getListData(param);
        }
    }

    /**
     * Both callbacks end the refresh indicator. Only a non-null response is parsed, and an error
     * leaves the list and page unchanged.
     */
    private void getListData(Map<String, Object> param){
        NetworkLayerApi.getErpGoodsSalesData(param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onRefreshCompleted();
                        if (response != null) {
                            dealWithData(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshCompleted();
                    }
                });
    }

    /**
     * Works like getListData, but with the search parameter set, which also fixes the page size.
     */
    private void getListDataSearch(){
        NetworkLayerApi.getErpGoodsSalesData(prepareParamSearch(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onRefreshCompleted();
                        if (response != null) {
                            dealWithData(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshCompleted();
                    }
                });
    }

    /**
     * Appends the returned goods and moves page one past the server's page: a response for page 2
     * sets page to 3. An empty list changes neither the rows nor page, so the next load asks for
     * the same page again.
     */
    private void dealWithData(JSONObject response) {
        ErpGoodsListModel erpGoodsListModel = ErpGoodsListHelper.getGoodsListWithDic(response);
        List<ErpGoodsModel> list = erpGoodsListModel.getSku_list();
        if(CollectionUtils.isNotEmpty(list)){
            mListData.addAll(list);
            page = erpGoodsListModel.getPage() + 1;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the normal request. typeMap is merged after the fixed keys above it, so a category
     * key with the same name replaces one of those. Keys put after the merge replace any category
     * value with the same name. The company id falls back to 0 when the preference is missing.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("store_id",headerInfo.getStoreId());
        map.put("class_name","store_member");
        map.put("stock_id",stock.getId());
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        map.put("search_type","cost");
        map.put("page",page);
        map.put("auth_type",1);
        if(typeMap != null){
            map.putAll(typeMap);
        }
        map.put("is_agent","2");
        if(headerInfo.getMember() != null){
            // The member id is sent as class_id only when the header has a member.
            map.put("class_id",headerInfo.getMember().getId());
        }
        if(isAll){
            map.put("list_type","common");
        }else {
            map.put("list_type","stock");
        }
        map.put("object_key","bill_order_sale");
        if(StringUtils.isNotBlank(searchKey)){
            map.put("search_content", searchKey);
        }
        return map;
    }

    /**
     * Holds the same keys as prepareParam plus a fixed count of 20 per page. Both builders send
     * search_content whenever the search text is not blank.
     */
    private Map<String, Object> prepareParamSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("store_id",headerInfo.getStoreId());
        map.put("auth_type",1);
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        map.put("count",20);
        map.put("class_name","store_member");
        map.put("stock_id",stock.getId());
        map.put("search_type","cost");
        map.put("page",page);
        if(typeMap != null){
            map.putAll(typeMap);
        }
        map.put("is_agent","2");
        if(headerInfo.getMember() != null){
            map.put("class_id",headerInfo.getMember().getId());
        }
        if(isAll){
            map.put("list_type","common");
        }else {
            map.put("list_type","stock");
        }
        map.put("object_key","bill_order_sale");
        if(StringUtils.isNotBlank(searchKey)){
            map.put("search_content", searchKey);
        }
        return map;
    }

    /**
     * Builds the stock picker once, then sets the title to the current stock name and makes the
     * title toggle the picker. Its dismiss listener resets the page alpha to 1.
     */
    private void intStockWindow() {
        if(selectStockWindow == null){
            selectStockWindow = new ShopSalesSelectStockWindow(ShopSalesGoodListActivity.this,headerInfo.getStore(),headerInfo.getViewKeys()[4]);
            selectStockWindow.setStockWindowListener(new ShopSalesSelectStockWindow.StockWindowListener() {
                @Override
                public void selectStock(ShopsSalesStockModel stock) {
                    selectStockWindow.dismiss();
                    // Choosing the stock already shown only closes the picker. Any other stock
                    // becomes current, is shown as the title, and triggers a page-1 reload.
                    if(ShopSalesGoodListActivity.this.stock.getId() == stock.getId()){
                        return;
                    }
                    ShopSalesGoodListActivity.this.stock = stock;
                    setText(ShopSalesGoodListActivity.this.stock.getName());
                    setSwipeRefreshing(true);
                    onRefresh(1);
                }
            });
            selectStockWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopWindowViewHelper.setLayoutAlpha(activity,1);
                }
            });
        }
        setText(stock.getName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectStockWindow.isShowing()){
                    selectStockWindow.dismiss();
                }else {
                    selectStockWindow.showAsDropDown(findViewById(R.id.title));
                }
            }
        });
    }

    /**
     * The cart window takes the full width and a 400dp height. Closing it notifies the list so the
     * rows show any counts, removals or clearing done inside the cart.
     */
    private void initCartWindow(){
        cartWindow = new ShopSalesWindow(this);
        cartWindow.setContentView(initCartContentLayout());
        cartWindow.setOutsideTouchable(true);
        cartWindow.setTouchable(true);
        cartWindow.setFocusable(true);
        cartWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cartWindow.setHeight(ViewUtils.dip2px(400));
        cartWindow.setAnimationStyle(R.style.menu_animation);
        cartWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cartWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Inflates the cart content with its own copies of the bottom-bar views, so updateCartInfo
     * must update both sets. All adapter callbacks read the cartGoods field itself rather than a
     * saved copy.
     */
    private View initCartContentLayout(){
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_cart_layout,null);
        countInfoText = (TextView) view.findViewById(R.id.count_info_text);
        clearCartText = (TextView) view.findViewById(R.id.clear_cart_text);
        cartListRecycler = (RecyclerView) view.findViewById(R.id.cart_list_recycler);
        hasSelectInCartText = (TextView) view.findViewById(R.id.has_select_text);
        submitInCartText = (TextView) view.findViewById(R.id.submit_text);
        totalInCartText = (TextView) view.findViewById(R.id.total_price_text);

        // Inside the pop-up, the selection text only closes the pop-up.
        hasSelectInCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cartWindow.isShowing()){
                    cartWindow.dismiss();
                }
            }
        });
        submitInCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dismissed before the screen finishes, and then the cart is
                // returned just as from the bottom bar.
                cartWindow.dismiss();
                Intent intent = new Intent();
                intent.putExtra(HAS_SELECTED_GOODS,(Serializable) cartGoods);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        cartListRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartListRecycler.addItemDecoration(new DividerItemDecoration(this,1));
        cartAdapter = new ShopSalesCartAdapter(this,new ShopSalesCartAdapter.CartAdapterListener(){
            @Override
            public int getItemCount() {
                // Reports zero rows for an empty or null cart.
                if(CollectionUtils.isEmpty(cartGoods)){
                    return 0;
                }
                return cartGoods.size();
            }

            @Override
            public CartGoodModel getCartGood(int position) {
                return cartGoods.get(position);
            }

            // Ignores a model that is no longer in the cart, and refuses gift entries with a short
            // toast. The price window is created on first use and shown only when it is not
            // already visible.
            @Override
            public void changePrice(CartGoodModel model) {
                if(CollectionUtils.isEmpty(cartGoods)){
                    return;
                }
                int index = CartGoodModel.isContains(cartGoods,model);
                if(index == -1){
                    return;
                }
                if(cartGoods.get(index).getIsPresent()){
                    ToastUtils.showShort("赠品无法改价");
                    return;
                }
                if(changePriceWindow == null){
                    changePriceWindow = new ShopSalesChangePriceWindow(ShopSalesGoodListActivity.this);
                    changePriceWindow.setChangePriceListener(new ShopSalesChangePriceWindow.ChangePriceListener() {
                        @Override
                        public void cancel() {
                            changePriceWindow.dismiss();
                        }

                        @Override
                        public void submit(double newPrice, CartGoodModel currentModel) {
                            // The entry is looked up again at submit time, because the cart may
                            // have changed while the window was open. The new price is stored as
                            // the entry's current price.
                            int index = CartGoodModel.isContains(cartGoods,currentModel);
                            if(index != -1){
                                cartGoods.get(index).setCurrentPrice(newPrice);
                                cartAdapter.notifyItemChanged(index);
                            }
                            changePriceWindow.dismiss();
                            updateCartInfo();
                        }
                    });
                }
                if(!changePriceWindow.isShowing()){
                    changePriceWindow.showInCenter(model,findViewById(R.id.refresh_layout_container));
                }
            }

            // Defers the update with post so that it reads the counter's number after the current
            // event finishes. It skips the update when the cart is empty or the entry has gone. It
            // always returns false.
            @Override
            public boolean countChange(final CartGoodModel cartGood, final NumericUpDownLinearLayout countLayout) {
                cartListRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(CollectionUtils.isEmpty(cartGoods)){
                            return;
                        }
                        int index = CartGoodModel.isContains(cartGoods, cartGood);
                        if (index != -1) {
                            cartGoods.get(index).setSelectCount(countLayout.getNumber());
                            updateCartInfo();
                        }
                    }
                });
                return false;
            }

            @Override
            public void remove(CartGoodModel model) {
                // Removes the entry and redraws the whole cart list, since positions after it
                // shift.
                CartGoodModel.removeGood(cartGoods,model);
                cartAdapter.notifyDataSetChanged();
                updateCartInfo();
            }
        });
        cartListRecycler.setAdapter(cartAdapter);

        clearCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cart returns at once. Otherwise every entry is removed, and both the
                // cart list and the totals are refreshed.
                if(CollectionUtils.isEmpty(cartGoods)){
                    return;
                }
                cartGoods.clear();
                cartAdapter.notifyDataSetChanged();
                updateCartInfo();
            }
        });
        return view;
    }

    /**
     * Reads the cart totals by position: index 1 is the total amount shown in both bars, index 0
     * is the quantity, and index 2 is the count of kinds. Each view is checked for null because
     * the cart views exist only after the first open.
     */
    private void updateCartInfo() {
        double[] infoArry = CartGoodModel.getTotalInfo(cartGoods);
        if(totalText != null){
            totalText.setText(ErpUtils.getStringFormat(infoArry[1],ShopSalesActivity.ACCURACY));
        }

        if(totalInCartText != null){
            totalInCartText.setText(ErpUtils.getStringFormat(infoArry[1],ShopSalesActivity.ACCURACY));
        }

        if(countInfoText != null){
            // The quantity uses the largest unit decimal count found in the cart, and the kinds
            // count uses no decimals.
            int accuracy = CartGoodModel.getLargestUnitDecimal(cartGoods);
            countInfoText.setText("已选" + ErpUtils.getStringFormat(infoArry[2],0)+
                    "种,共" + ErpUtils.getStringFormat(infoArry[0],accuracy) + "件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (requestCode == SELECT_TYPE_REQUEST) {
                // A category selection reloads from page 1 with the category ids merged into the
                // normal parameters, and later pages keep them. An empty selection clears a kept
                // selection and reloads, else it leaves the list unchanged. The search text is
                // still sent as search_content when it is not blank.
                HashMap<String, Integer> map = (HashMap<String, Integer>) data.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
                if(CollectionUtils.isNotEmpty(map) || typeMap != null){
                    // The search text is read from the field again, so text typed without pressing
                    // Enter also applies to the category reload.
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    page = 1;
                    mListData.clear();
                    notifyDataSetChanged();

                    typeMap = CollectionUtils.isNotEmpty(map) ? map : null;
                    Map<String, Object> param = prepareParam();
                    getListData(param);
                }
            }

            if(requestCode == SELECT_BATCH_REQUEST){
                // The batch screen's list replaces the cart as a new object. The row adapter and
                // cart callbacks read the field, so they see it. Notifying the list redraws the
                // batch totals on the rows.
                cartGoods = (List<CartGoodModel>) data.getSerializableExtra(HAS_SELECTED_GOODS);
                notifyDataSetChanged();
                updateCartInfo();
            }
        }
    }

}
