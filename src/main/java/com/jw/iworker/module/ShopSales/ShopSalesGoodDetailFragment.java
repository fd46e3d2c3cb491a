/*
 * Shows one goods item's detail for a shop sale and lets the user pick its SKU properties and
 * quantity. initView builds the picture pager, a second pager (web introduction plus a parameter
 * list) with its tabs, and the promotion area. initData reads the store header, stock, chosen good
 * and cart list from the intent, then requests the detail. Its callback fills goodsDetailModel,
 * the SKU list, the promotions and the ErpGoodsParamSelect selector. Tapping the property row
 * opens a popup whose option groups, kept in paramUtilMap, swap goodsDetailModel on each click;
 * closing the popup copies the quantity and chosen properties back to the main view.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSaleHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsParamSelect;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsParamUtil;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.MyViewPagerAdapter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BottomLongButton;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.MultiLineRadioGroup;
import com.jw.iworker.widget.NumericGoodsLinearLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.SlideDetailsLayout;
import com.jw.iworker.widget.logWidget.LogCheckBox;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogScrollview;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.logWidget.LogWebView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An Activity on the BaseActivity template. goodsDetailModel, erpGoodsParamSelect and paramUtilMap
 * are shared between the network callback, the popup listeners and the refresh helpers.
 */
public class ShopSalesGoodDetailFragment extends BaseActivity {
    private ViewPager mVpPicture;
    private LinearLayout mFragment;
    private ScrollView mScrollView;

    private TextView mTvParam;
    private TextView mTvDescription;
    private MoneyTextView mTvPrice;

    private MoneyTextView mTvOldPrice;
    private NumericGoodsLinearLayout mNumNumber;
    private LinearLayout mSelectTypeLayout;
    private LogTextView mTvNumber;



    /**
     * The SKU currently shown. It is replaced by the network response and again on every property
     * click, and the chosen quantity is stored on it through setCartnNumber.
     */
    private ErpGoodsModel goodsDetailModel;
    /**
     * Built only when the detail has property_value JSON and a non-empty sku_list came back. While
     * it is null, the property popup is not offered.
     */
    private ErpGoodsParamSelect erpGoodsParamSelect;
    private LinearLayout mLlParams;
    private TabLayout mTabMoreDetail;
    private SlideDetailsLayout mSlideDetailsLayout;//侧滑控件，下滑关闭详情
    private SlideDetailsLayout.ISlideCallback mISlideCallback;//滑动监听

    private MyViewPagerAdapter mVpAdapterPicture;
    private MyViewPagerAdapter mVpAdapterMoreDetail;
    private LinearLayout mLlParamDetail;
    private PopupWindow salesMessagePopupWindow;
    /**
     * Request code for the batch selection screen; onActivityResult accepts a returned cart list
     * only for this code.
     */
    public static final int SELECT_BATCH_REQUEST = 257;

    // 图片集合
    private ArrayList<View> pictures;
    private ViewPager mVpDetailMore;
    private LogWebView mWvDetail;

    private NumericGoodsLinearLayout paramNumber;
    private LogImageView paramIcon;
    private LogTextView paramPrice,paramCode;
    private LogTextView paramStock; //库存
    private LinearLayout paramList; //参数选择
    private BottomLongButton paramSubmit;
    private LogTextView paramTvNumber;
    private ImageView paramClose;

    private MaterialDialog materialDialog;
    /**
     * Built from the goods' unit decimal count in showGoodsDetail and reused by the popup's
     * quantity control, so both counters format alike.
     */
    private DecimalFormat numberFormat; //数量格式化

    private PopupWindow paramPopupWindow; //参数选择弹出窗口

    /**
     * Holds the decoded HTML description, not an address.
     */
    private String url = "";
    private View mLlWebView;
    private LogScrollview mLlGoodsParam;
    private View.OnClickListener submitOnClickListener; //提交方法回传


    /**
     * Assigned only when parsing yields at least one promotion model, so a non-empty value means
     * the promotion detail popup has something to list.
     */
    private List<ErpGoodsSaleModel> salesAllList; //促销信息完整列表

    private LinearLayout goodsSalesPromotionLayout;//促销布局
    private LinearLayout goodsSalesPromotionDetailLayout; //促销详情，二级页面可查看列表



    private ErpGoodsSalesEntryHelper erpGoodsSalesEntryHelper;  //促销信息展示辅助类

    /**
     * Runs whenever the property popup closes. It copies the popup quantity to the main counter,
     * then refreshes the property text, title, price and parameter tab from the selector's current
     * state. The block is wrapped in try so a missing view or model cannot stop the background
     * alpha from being restored afterwards.
     */
    PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            try {
                mNumNumber.setNumber(paramNumber.getNumber());
                mTvParam.setText(getParamFromJson(erpGoodsParamSelect.getCurrentParamJson()));
                mTvDescription.setText(goodsDetailModel.getNumber() + " " + goodsDetailModel.getName());
                mTvPrice.setMoneyText(ErpUtils.getPriceString(goodsDetailModel.getPrice()));
                setMoreDetailParam(erpGoodsParamSelect.getCurrentParamJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            PopupWindowUtils.backgroundAlpha(1.0f);
            if (paramPopupWindow != null && paramPopupWindow.isShowing()) {
                paramPopupWindow.dismiss();
            }
        }
    };
    /**
     * Key of the last pressed option, built as group tag plus "-" plus button text.
     */
    private String lastPressTag;//上次按下的tag
    private List<ErpGoodsModel> goodsModelList;

    /**
     * Handles option clicks in the property popup. State 1 selects an unselected value and state 2
     * re-chooses an already selected one; state 0 does nothing. Both handled states end by taking
     * the selector's current model and refreshing the images and popup info.
     */
    MultiLineRadioGroup.OnCheckedChangedListener checkedChangedListener = new MultiLineRadioGroup.OnCheckedChangedListener() {
        @Override
        public void onItemChecked(MultiLineRadioGroup v, int checkedId, int state) {
            // The group tag prefix keeps equal labels in different groups apart. For example,
            // "Size-3" and "Length-3" give different keys, so pressing one after the other is not
            // treated as a repeated press.
            String currentPressTag = v.getTag().toString() + "-" + v.getViewList().get(checkedId).getText();
            if (currentPressTag.equals(lastPressTag)) {
                //同一button连续点击直接跳过一切动作，防重点
                return;
            }
            lastPressTag = currentPressTag;
            if (state == 0) {
                return;
            } else if (state == 1) { //点击未选择
                //重置参数
                erpGoodsParamSelect.resetSelectedParam(v.getTag().toString(), v
                        .getViewList()
                        .get(checkedId).getText()
                        .toString());
                resetParamState();
            } else if (state == 2) { //点击已选择
                erpGoodsParamSelect.reChooseExistParam(v.getTag().toString(), v
                        .getViewList()
                        .get(checkedId).getText()
                        .toString());
                initParam(erpGoodsParamSelect.getCurrentParamJson()); //按照已选择的改变按钮状态
            }
            // The selector's model becomes the shown SKU. A stored quantity of 0 is raised to 1 so
            // the counters never show zero after switching.
            goodsDetailModel = erpGoodsParamSelect.getCurrentGoodsModel();
            if (goodsDetailModel.getCartnNumber() == 0) {
                goodsDetailModel.setCartnNumber(1);
            }
            //重置图片、商品信息
            ImageView newView = (ImageView) pictures.get(0);
            Glide.with(IworkerApplication.getContext())
                    .load(goodsDetailModel.getBmiddle_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(newView);
            if (mVpPicture.getCurrentItem() != 0) {
                mVpPicture.setCurrentItem(0);
            }
            resetGoodsInfo();           //要先更新model
        }
    };

    private ErpGoodsModel good;
    private ShopsSalesStockModel stock;
    private List<CartGoodModel> cartGoods;
    private ShopSalesHeaderModel headerInfo;
    private TextView submitText;

    /**
     * Inflates the detail body into the scroll view and sets up both pagers. The picture pager
     * starts with a single empty ImageView that later loads fill. The lower pager holds exactly
     * two pages, the web introduction and the parameter list, each with a tab.
     */
    @Override
    protected void initView() {
        mSlideDetailsLayout = (SlideDetailsLayout) findViewById(R.id.slideDetails);
        mScrollView = (ScrollView) findViewById(R.id.goodsDetailScrollView);
        // Inflated without a parent and then added by hand, because the body lives inside a
        // ScrollView from the activity layout.
        mFragment = (LinearLayout) LayoutInflater.from(ShopSalesGoodDetailFragment.this)
                .inflate(R.layout.erp_goods_detail_fragment, null);
        mScrollView.addView(mFragment);
        mTvDescription = (TextView) mFragment.findViewById(R.id.tv_leftTextView);
        mTvPrice = (MoneyTextView) mFragment.findViewById(R.id.tv_bottomTextView);
        mTvOldPrice = (MoneyTextView) mFragment.findViewById(R.id.tv_old_price);
        mSelectTypeLayout = (LinearLayout) mFragment.findViewById(R.id.goods_has_choose_layout);
        mTvParam = (TextView) mFragment.findViewById(R.id.goodsField);
        mTvNumber = (LogTextView) mFragment.findViewById(R.id.goodsCount);
        mNumNumber = (NumericGoodsLinearLayout) mFragment.findViewById(R.id.numeric);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mVpPicture = (ViewPager) mFragment.findViewById(R.id.goodsPicture);
        goodsSalesPromotionLayout = (LinearLayout)mFragment.findViewById(R.id.goods_sales_promotion_layout);
        goodsSalesPromotionDetailLayout = (LinearLayout)mFragment.findViewById(R.id.goods_sales_promotion_detail);
        pictures = new ArrayList<>();
        // The placeholder that becomes pictures index 0; later code casts it to ImageView and
        // reloads it.
        pictures.add(new ImageView(ShopSalesGoodDetailFragment.this));
        mVpAdapterPicture = new MyViewPagerAdapter(ShopSalesGoodDetailFragment.this, pictures, null);
        mVpPicture.setAdapter(mVpAdapterPicture);

        mVpDetailMore = (ViewPager) findViewById(R.id.goodsDetailMore);
        mLlWebView = LayoutInflater.from(ShopSalesGoodDetailFragment.this).inflate(R.layout.erp_goods_detail_webview, null);
        mWvDetail = (LogWebView) mLlWebView.findViewById(R.id.erp_web_view);
        mWvDetail.setSetIsLanJieEvent(true);
        // WebView settings must be applied here before setMoreDetailIntroduce loads HTML into it.
        setWebViewContent();

        mLlGoodsParam = (LogScrollview) LayoutInflater.from(this).inflate(R.layout.erp_goods_detail_param, null);
        mLlGoodsParam.setSetIsLanJieEvent(true);
        mLlParams = (LinearLayout) mLlGoodsParam.findViewById(R.id.goodsParamLayout);

        List<View> viewList = new ArrayList<>();
        viewList.add(mLlWebView);
        viewList.add(mLlGoodsParam);
        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.button_goods_introduce));
        tabList.add(getString(R.string.button_goods_param));
        mVpAdapterMoreDetail = new MyViewPagerAdapter(ShopSalesGoodDetailFragment.this, viewList, tabList);
        mVpDetailMore.setAdapter(mVpAdapterMoreDetail);
        // The limit equals the tab count (2), so both pages stay alive while the user switches
        // tabs and the loaded web content is not rebuilt.
        mVpDetailMore.setOffscreenPageLimit(tabList.size());
        mVpDetailMore.setCurrentItem(0);
        mTabMoreDetail = (TabLayout) findViewById(R.id.goodsDetailTab);

        for (int i = 0; i < tabList.size(); i++) {
            mTabMoreDetail.addTab(mTabMoreDetail.newTab().setText(tabList.get(i)));
        }

        mTabMoreDetail.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabMoreDetail.setTabsFromPagerAdapter(mVpAdapterMoreDetail);

        // Links the tabs and the lower pager, so selecting a tab switches the page and swiping
        // updates the tab.
        mTabMoreDetail.setupWithViewPager(mVpDetailMore);
        mVpDetailMore.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                mTabMoreDetail));
        erpGoodsSalesEntryHelper = new ErpGoodsSalesEntryHelper();

        submitText = (TextView) findViewById(R.id.submit_text);

    }

    /**
     * Wires the property row, the promotion preview and the submit text.
     */
    @Override
    protected void initEvent() {
        mSelectTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The property popup is only offered when the SKU has property values to choose
                // from and the property selector has been built.
                boolean isNeedShow = (goodsDetailModel != null && erpGoodsParamSelect != null && StringUtils.isNotBlank(goodsDetailModel
                        .getProperty_value()));
                if (isNeedShow) {
                    // The popup layout is inflated again on every open. showGoodsParams therefore
                    // rebuilds all popup views and paramUtilMap from scratch each time.
                    mLlParamDetail = (LinearLayout) LayoutInflater.from(activity)
                            .inflate(R.layout.erp_goods_param_select, null);
                    showGoodsParams();
                    paramPopupWindow = PopupWindowUtils.showGoodsParamLayout(activity, mSlideDetailsLayout, mLlParamDetail);
                    // Closing the popup in any way runs mOnDismissListener, which syncs quantity
                    // and properties back to the main view.
                    paramPopupWindow.setOnDismissListener(mOnDismissListener);
                }

            }
        });

        // Opens a bottom popup listing every promotion; the inline area shows only a preview.
        goodsSalesPromotionDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isNotEmpty(salesAllList)) {
                    View view = LayoutInflater.from(IworkerApplication.getContext()).inflate(R.layout.goods_sales_message_layout, null);
                    final LinearLayout goodsSalesLinearLayout = (LinearLayout) view.findViewById(R.id.goods_sale_message_lv);
                    ImageView dissmiss = (ImageView) view.findViewById(R.id.goods_sales_dissmiss_pop);
                    dissmiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (salesMessagePopupWindow != null) {
                                salesMessagePopupWindow.dismiss();
                            }
                        }
                    });

                    // Builds the full promotion list with the last argument true, where the inline
                    // preview in addSalesMessage passes false.
                    List<View> viewList = erpGoodsSalesEntryHelper.initSaleModelToView(activity, salesAllList, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, true);
                    if (CollectionUtils.isNotEmpty(viewList)) {
                        for (View goodsView : viewList) {
                            goodsSalesLinearLayout.addView(goodsView);
                        }
                    }
                    // The popup height is 40% of the screen; for example, a 2000-pixel-high
                    // display gives an 800-pixel popup.
                    int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                    salesMessagePopupWindow = PopupWindowUtils.showSimplePopupWindow(activity, mSlideDetailsLayout, view, Gravity.BOTTOM, (int) (screenHeight * 0.4));
                    salesMessagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the dimmed background that the popup helper applied when
                            // showing.
                            PopupWindowUtils.backgroundAlpha(1.0f);
                            salesMessagePopupWindow.dismiss();
                        }
                    });
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Reads the optional extras, sets up batch selection, then starts the detail request. The
     * batch check and prepareParam dereference good, stock and headerInfo, so the "select_good",
     * "stock" and "header_info" extras must be present.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }

        if (intent.hasExtra("has_selected_goods")) {
            // The cart list is read as a serialized List so it can be passed on to the batch
            // screen and replaced by its result.
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }

        if (intent.hasExtra("select_good")) {
            good =(ErpGoodsModel) intent.getSerializableExtra("select_good");
        }

        if (intent.hasExtra("stock")) {
            stock = (ShopsSalesStockModel) intent.getSerializableExtra("stock");
        }

        // 开启批次时点击数量进入批次选择
        if ("1".equals(good.getIs_open_batch())) {
            mNumNumber.setNumberCoverClick(new NumericUpDownLinearLayout.OnCoverClick() {
                @Override
                public void coverClick(NumericUpDownLinearLayout v) {
                    Intent intent = new Intent(ShopSalesGoodDetailFragment.this, ShopSalesSelectBatchActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("good", good);
                    intent.putExtra("header_info", headerInfo);
                    intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                    startActivityForResult(intent, SELECT_BATCH_REQUEST);
                }
            });
        }

        //加载商品信息
        getGoodsDetailFromNetwork(prepareParam());
    }

    /**
     * Builds the detail request from the header's store id, the stock id and the good's id as
     * sku_id. auth_type and object_key are fixed, and the company id comes from the global
     * settings.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("store_id", headerInfo.getStoreId());
        params.put("stock_id", stock.getId());
        params.put("sku_id", good.getId());
        params.put("auth_type", 1);
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        params.put("object_key", "bill_order_sale");
        return params;
    }

    /**
     * Opens the slide-down detail section through mISlideCallback.
     */
    protected void open(boolean smooth) {
        mISlideCallback.openDetails(smooth);
    }

    /**
     * Closes the detail section through mISlideCallback.
     */
    protected void close(boolean smooth) {
        mISlideCallback.closeDetails(smooth);
    }

    @JavascriptInterface
    private void setWebViewContent() {
        WebSettings settings = mWvDetail.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true); //Javascript解析
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        mWvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在内部打开网页
                view.loadUrl(url);
                return true;
            }
        });
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 获取商品详细信息
     *
     * @param params
     */
    private void getGoodsDetailFromNetwork(Map<String, Object> params) {

        // Clears the inline promotion preview first, so a repeated request does not add the same
        // views twice.
        goodsSalesPromotionDetailLayout.removeAllViews();
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity, getString(R.string
                .is_pull_refresh_header_hint_loading));

        NetworkLayerApi.getErpGoodsDetail(params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    if (response.containsKey("detail")) {
                        JSONObject detail = response.getJSONObject("detail");
                        if (detail != null) {
                            // The detail becomes goodsDetailModel with its cart quantity reset to
                            // 1 before the view is filled.
                            goodsDetailModel = ErpGoodsDetailHelper.getGoodsWithDic(detail);
                            ImageView newView = (ImageView) pictures.get(0);
                            Glide.with(IworkerApplication.getContext())
                                    .load(goodsDetailModel.getBmiddle_pic())
                                    .centerCrop()
                                    .placeholder(R.mipmap.erp_default_graph)
                                    .into(newView);
                            goodsDetailModel.setCartnNumber(1);
                            showGoodsDetail();
                        }
                    }
                    /*--------参数解析-------*/
                    if (response.containsKey("sku_list")) {
                        // Each SKU is parsed with the same helper as the detail. goodsModelList
                        // stays null when the list is missing or empty, and the selector is then
                        // not built.
                        JSONArray sku_list = response.getJSONArray("sku_list");
                        if (sku_list != null && sku_list.size() > 0) {
                            goodsModelList = new ArrayList<>();
                            for (int i = 0; i < sku_list.size(); i++) {
                                JSONObject jsonObject = sku_list.getJSONObject(i);
                                ErpGoodsModel goodsModel = ErpGoodsDetailHelper.getGoodsWithDic(jsonObject);
                                goodsModelList.add(goodsModel);
                            }
                        }
                    }
                    if (response.containsKey("sale_activity")) { //促销活动
                        JSONArray sale_activity = response.getJSONArray("sale_activity");
                        if (sale_activity != null && sale_activity.size() > 0) {
                            List<ErpGoodsSaleModel> salesModelList = new ArrayList<>();
                            int size = sale_activity.size();
                            ErpGoodsSaleModel model;
                            for (int i = 0; i < size; i++) {
                                // Promotion entries the parser returns as null are dropped. If
                                // none survive, salesAllList keeps its old value and no preview is
                                // added.
                                model = ErpGoodsSaleHelper.parsGoodsSaleModelForJson(sale_activity.getJSONObject(i));
                                if(model!=null){
                                    salesModelList.add(model);
                                }
                            }
                            if(CollectionUtils.isNotEmpty(salesModelList)){
                                salesAllList  = salesModelList;
                                addSalesMessage(salesAllList);
                            }
                        }
                    }
                    // The detail's property_value holds the chosen value for each property.
                    // Together with the SKU list, it lets the selector map a set of choices to one
                    // SKU.
                    JSONObject userDefinedField = goodsDetailModel != null ? JSONObject.parseObject(goodsDetailModel.getProperty_value()) : null;//关键数据获取
                    if (userDefinedField != null && goodsModelList != null) {
                        erpGoodsParamSelect = new ErpGoodsParamSelect(userDefinedField, goodsModelList); //初始化选择器
                    }
                    /*--------end-------*/
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and a network error toast is shown; the existing
                // view is left as it was.
                materialDialog.dismiss();
                ToastUtils.showNetErrorToast();

            }
        });
    }


    /**
     * Fills the inline promotion preview with at most two views. The loop returns right after
     * index 1; for example, five promotions show the first two, and the rest are reachable through
     * the detail popup.
     */
    private void addSalesMessage(List<ErpGoodsSaleModel> salesModelList) {
        List<View> viewList = erpGoodsSalesEntryHelper.initSaleModelToView(activity, salesModelList, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, false);
        if (CollectionUtils.isNotEmpty(viewList)) {
            goodsSalesPromotionLayout.setVisibility(View.VISIBLE);
            int length = viewList.size();
            for (int i = 0; i < length; i++) {
                View view = viewList.get(i);
                // Preview rows are made non-clickable so taps fall through to
                // goodsSalesPromotionDetailLayout, whose listener opens the full list.
                view.setClickable(false);
                goodsSalesPromotionDetailLayout.addView(view);
                if (i == 1) {
                    return;
                }
            }
        } else {
            goodsSalesPromotionLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Joins the object's values with spaces; for example, {"Color":"Red","Size":"L"} gives "Red
     * L". Null gives an empty string.
     */
    private String getParamFromJson(JSONObject jsonObject) {
        return jsonObject != null ? StringUtils.join(jsonObject.values(), " ") : "";
    }


    /**
     * 显示商品详情
     */
    private void showGoodsDetail() {
        try {
            mTvDescription.setText(goodsDetailModel.getNumber() + " " + goodsDetailModel.getName());
            // The price is shown with ShopSalesActivity.ACCURACY decimal places.
            mTvPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getPrice(), ShopSalesActivity.ACCURACY));

            // The old price appears only when it is positive; 0 or below hides it.
            if (goodsDetailModel.getOld_price() > 0) {
                mTvOldPrice.setVisibility(View.VISIBLE);
                mTvOldPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getOld_price(), ShopSalesActivity.ACCURACY));

            } else {
                mTvOldPrice.setVisibility(View.GONE);
            }

            mTvNumber.setText(String.format(getString(R.string.erp_count), goodsDetailModel.getUnit()));
            numberFormat = ErpUtils.getDecimalFormat(goodsDetailModel.getUnit_decimal());
            mNumNumber.setNumberFormat(numberFormat);
            mNumNumber.setNumber(goodsDetailModel.getCartnNumber());
            // Limits typed input to the unit's decimal places and writes each non-empty value back
            // to the model. Clearing the field keeps the previous quantity on the model.
            ErpUtils.setEditTextAccuracy(mNumNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new ErpUtils
                    .EditTextCallBack() {
                @Override
                public void callBack(CharSequence charSequence) {
                    if (!TextUtils.isEmpty(charSequence)) {
                        goodsDetailModel.setCartnNumber(mNumNumber.getNumber());
                    }
                }
            });

            //加载并展示图片
            JSONArray jsonarray = JSONArray.parseArray(goodsDetailModel.getAll_pic());
            if (jsonarray != null && jsonarray.size() > 0) {
                for (int i = 0; i < jsonarray.size(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String url = jsonobject.getString("bmiddle_pic");
                    downloadImage(0, url);
                }
            }
            //加载更多-商品介绍
            setMoreDetailIntroduce();

            //商品参数-商品款式
            if (StringUtils.isNotBlank(goodsDetailModel.getProperty_value())) {
                mSelectTypeLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSONObject.parseObject(goodsDetailModel.getProperty_value());
                mTvParam.setText(getParamFromJson(jsonObject));
                //加载更多-商品参数
                setMoreDetailParam(jsonObject);
            } else {
                mSelectTypeLayout.setVisibility(View.GONE);
            }

            //自定义字段
            if (StringUtils.isNotBlank(goodsDetailModel.getUser_defined_fields())) {
                JSONArray array = JSON.parseArray(goodsDetailModel.getUser_defined_fields());
                if (array != null && array.size() > 0) {
                    mSelectTypeLayout.setVisibility(View.VISIBLE);
                    setMoreDetailParam(array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置商品更多详细信息（商品介绍-介绍）
     */
    private void setMoreDetailIntroduce() {
        try {
            url = new String(Base64.decode(goodsDetailModel.getDescription(), Base64.DEFAULT));
            //格式化
            String html = "<html><style>body{padding:1px;}img{max-width:100%}</style><body>" + url + "</body></html>";
            mWvDetail.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.toast_goods_detail_decode_failed);
        }
    }

    /**
     * 设置商品更多详细信息（商品参数-参数）
     *
     * @param property_value
     */
    private void setMoreDetailParam(JSONObject property_value) {
        mLlParams.removeAllViewsInLayout();
        if (property_value != null) {
            //加载更多-商品参数
            Set<String> param = property_value.keySet();
            for (Object p : param) {
                String key = p.toString();
                ContentRelativeLayout view = new ContentRelativeLayout(activity);
                view.setLeftTextViewText(key);
                view.setShowArrow(false);
                view.setRightTextViewText(property_value.getString(key));
                mLlParams.addView(view);
            }
        }
    }

    /**
     * 设置商品更多详细信息（商品参数-参数）
     *
     * @param userDefinedFields
     */
    private void setMoreDetailParam(JSONArray userDefinedFields) {
        //加载更多-自定义字段
        if (userDefinedFields != null) {
            for (int i = 0; i < userDefinedFields.size(); i++) {
                JSONObject property = userDefinedFields.getJSONObject(i);
                ContentRelativeLayout view = new ContentRelativeLayout(activity);
                view.setLeftTextViewText(property.getString("name"));
                view.setShowArrow(false);
                view.setRightTextViewText(property.getString("value"));
                mLlParams.addView(view);
            }
        }
    }

    /**
     * Type 0 appends a new pager page for the picture and refreshes the adapter. Type 1 loads into
     * the popup's icon, which exists only after showGoodsParams has run. Any other type does
     * nothing.
     */
    private void downloadImage(int type, String url) {
        if (type == 0) {
            ImageView newView = new ImageView(ShopSalesGoodDetailFragment.this);
            Glide.with(IworkerApplication.getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(newView);
            pictures.add(newView);
            mVpAdapterPicture.notifyDataSetChanged();
        } else if (type == 1) {
            Glide.with(IworkerApplication.getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(paramIcon);
        }
    }


    /**
     * Returns the SKU currently shown, or null before the detail has loaded.
     */
    public ErpGoodsModel getGoodsDetailModel() {
        return goodsDetailModel;
    }


    /**
     * Closes both popups when the screen pauses. Closing the property popup also runs its dismiss
     * listener, so the chosen quantity is synced first.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (paramPopupWindow != null && paramPopupWindow.isShowing()) {
            paramPopupWindow.dismiss();
        }
        if (salesMessagePopupWindow != null && salesMessagePopupWindow.isShowing()) {
            salesMessagePopupWindow.dismiss();
        }
    }

    /**
     * paramUtilMap
     * 商品详情 分装参数及相关动作
     */
    private HashMap<String, ErpGoodsParamUtil> paramUtilMap;

    /**
     * Binds the freshly inflated popup to goodsDetailModel. It sets up the quantity control,
     * builds one single-choice option group per key of property_all, and then marks the current
     * selection. It must run after the popup layout is inflated and before the popup is shown.
     */
    private void showGoodsParams() {
        if (mLlParamDetail != null) {
            //view
            paramIcon = (LogImageView) mLlParamDetail.findViewById(R.id.image);
            paramIcon.setCircularBead(true);
            paramPrice = (LogTextView) mLlParamDetail.findViewById(R.id.price);
            paramCode = (LogTextView) mLlParamDetail.findViewById(R.id.skuId);
            paramStock = (LogTextView) mLlParamDetail.findViewById(R.id.stock);
            paramTvNumber = (LogTextView) mLlParamDetail.findViewById(R.id.goodsCount);
            paramClose = (ImageView) mLlParamDetail.findViewById(R.id.close_iv);
            paramTvNumber.setText(String.format(getString(R.string.erp_count), goodsDetailModel.getUnit()));
            paramNumber = (NumericGoodsLinearLayout) mLlParamDetail.findViewById(R.id.numeric);
            ErpUtils.setEditTextAccuracy(paramNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new
                    ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence charSequence) {
                    if (!TextUtils.isEmpty(charSequence)) {
                        goodsDetailModel.setCartnNumber(paramNumber.getNumber());
                    }
                }
            });
            paramNumber.setNumberFormat(numberFormat); //设置格式
            // The up and down buttons also store the new quantity on the model, as typed input
            // does through the text callback.
            paramNumber.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                @Override
                public void downClick() {
                    goodsDetailModel.setCartnNumber(paramNumber.getNumber());
                }

                @Override
                public void upClick() {
                    goodsDetailModel.setCartnNumber(paramNumber.getNumber());
                }
            });
            paramClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paramPopupWindow != null && paramPopupWindow.isShowing()) {
                        paramPopupWindow.dismiss();
                    }
                }
            });


            //ui
            paramList = (LinearLayout) mLlParamDetail.findViewById(R.id.goodsParam);
            //提交按钮
            paramSubmit = (BottomLongButton) mLlParamDetail.findViewById(R.id.submit);
            paramSubmit.setOnClickListener(submitOnClickListener);


            //数据
            downloadImage(1, goodsDetailModel.getBmiddle_pic());
            paramPrice.setText("¥  " + ErpUtils.getPriceString(goodsDetailModel));
            paramCode.setText(goodsDetailModel.getNumber());
            paramStock.setText(String.valueOf(goodsDetailModel.getStock_qty()));
            //数量
            paramNumber.setNumber(mNumNumber.getNumber());

            //参数
            paramUtilMap = new HashMap<>();
            JSONObject jsonObject = JSONObject.parseObject(goodsDetailModel.getProperty_all());
            if (jsonObject != null) {
                Set<String> keys = jsonObject.keySet();
                for (String key : keys) {
                    ErpGoodsParamUtil paramUtil = new ErpGoodsParamUtil(activity);
                    //设置单选多选
                    paramUtil.setIsSingle(true);
                    paramUtil.setOnCheckChangedListener(checkedChangedListener);
                    paramUtil.setParamName(key);
                    paramUtil.setMultiLineGroupTag(key); //设置此标记以屏蔽相同数值（13和3）多参数时的冲突
                    //参数
                    String[] goodsInfo = jsonObject.getString(key).split(",");
                    for (String aGoodsInfo : goodsInfo) {
                        paramUtil.addParam(aGoodsInfo);
                    }
                    paramList.addView(paramUtil);
                    paramUtilMap.put(key, paramUtil);
                }
            }
            // erpGoodsParamSelect is non-null here because the popup only opens after the
            // isNeedShow check.
            initParam(erpGoodsParamSelect.getCurrentParamJson()); //按照已选择的改变按钮状态
        }
    }

    /**
     * 重置商品信息（图片、价格、货号、库存、数量）
     */
    private void resetGoodsInfo() {
        //图片
        downloadImage(1, goodsDetailModel.getThumbnail_pic());
        //价格
        paramPrice.setText("¥  " + ErpUtils.getPriceString(goodsDetailModel));
        //货号
        paramCode.setText(goodsDetailModel.getNumber());
        //库存
        paramStock.setText(String.valueOf(goodsDetailModel.getStock_qty()));

        //数量
        mNumNumber.setNumber(goodsDetailModel.getCartnNumber());
        paramNumber.setNumber(goodsDetailModel.getCartnNumber());

    }

    /**
     * 初始化参数按钮状态
     *
     * @param jsonObject
     */
    private void initParam(JSONObject jsonObject) {
        try {
            Set<String> keys = jsonObject.keySet();
            int count = 0;
            CharSequence compareStr = "";
            for (String key : keys) {
                //找到当前key对应的paramUtil
                ErpGoodsParamUtil paramUtil = paramUtilMap.get(key); //间接找到paramUtil
                List<LogCheckBox> logCheckBoxList = paramUtil.getMultiLineGroup().getViewList();
                for (LogCheckBox checkBox : logCheckBoxList) {
                    compareStr = checkBox.getText(); //比对字符串
                    if (compareStr.equals(jsonObject.getString(key))) {
                        //设置按钮状态，改为已选择
                        checkBox.setState(0);
                        paramUtil.getMultiLineGroup().onClick(checkBox); //动作伪装，执行setState
                        if (count == jsonObject.values().size() - 1) {
                            //重置可选参数
                            resetParamState();
                        }
                        break;
                    }
                }
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置参数可选状态
     */
    private void resetParamState() {
        try {
            Collection<ErpGoodsParamUtil> collection = paramUtilMap.values();
            for (ErpGoodsParamUtil paramUtil : collection) {
                List<LogCheckBox> viewList_1 = paramUtil.getMultiLineGroup().getViewList();
                for (LogCheckBox checkBox : viewList_1) {
                    if (checkBox.getState() == 0) {
                        continue; //跳过已选
                    }

                    if (erpGoodsParamSelect.isCanSelect(paramUtil.getMultiLineGroupTag(), checkBox.getText().toString())) {
                        checkBox.setState(1); //设置可选，二次点击校验
                    } else {
                        checkBox.setState(2); //设置不可选
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a RESULT_OK for the batch request replaces the cart list, and that result must carry
     * "has_selected_goods". Other results and codes leave the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if(requestCode == SELECT_BATCH_REQUEST){
                    cartGoods = (List<CartGoodModel>) data.getSerializableExtra("has_selected_goods");
                }
                break;
        }
    }

    @Override
    protected int getActivityTag() {
        // Supplies the tag resource that BaseActivity asks for.
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        // The activity layout must contain the slide layout, scroll view, lower pager, tab bar and
        // submit text that initView looks up.
        return R.layout.shop_sales_good_detail_layout;
    }
}
