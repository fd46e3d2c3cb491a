/*
 * Shows one goods item's detail page: price, pictures, a spec row, a quantity row, promotions, and
 * two swipeable tabs for an HTML introduction and a parameter list. initData reads the request
 * parameters from the arguments and calls getGoodsDetailFromNetwork, whose callback fills
 * goodsDetailModel, goodsModelList and salesAllList, calls showGoodsDetail, and builds
 * erpGoodsParamSelect. Tapping the spec row builds a popup in showGoodsParams. Checking an option
 * there runs checkedChangedListener, which swaps goodsDetailModel for the matching SKU model and
 * refreshes the popup through resetGoodsInfo. When the popup closes, mOnDismissListener copies
 * quantity, spec text and price back to the main page. initData reads views found in initView, so
 * initView must run first.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.app.Activity;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsGetGoodsDetailParamModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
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
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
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
import com.jw.iworker.widget.logWidget.LogRelativeLayout;
import com.jw.iworker.widget.logWidget.LogScrollview;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.logWidget.LogWebView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情界面
 */
public class ToolsGoodsInfoFragment extends BaseFragment {
    /**
     * Arguments key for the price flag. When it is false, initData hides both price views
     * permanently and showGoodsParams hides the popup price.
     */
    public static final String SHOW_PRICE   = "show_price";
    /**
     * Object key taken from the net_param argument. It hides the quantity row for transfer and
     * order bills, limits old price and promotions to sale bills, and supplies the tab and hint
     * titles.
     */
    private String     objectKey;
    /**
     * 滑动监听
     */
    private SlideDetailsLayout.ISlideCallback mISlideCallback;
    /**
     * 商品详细
     */
    private ErpGoodsModel    goodsDetailModel;
    /**
     * 商品sku 列表
     */
    private List<ErpGoodsModel> goodsModelList;

    private long     defaultStockId; // 默认的仓库id


    private long storeId = 0;
    /**
     * Id of the SKU last applied by resetGoodsInfo; it stays -1 until a spec option has been
     * handled.
     */
    private          long              skuId         = -1;

    /**
     * Decoded HTML body of the goods description, set by setMoreDetailIntroduce before it is
     * wrapped and loaded into the web view.
     */
    private          String            url           = "";
    private          double            goodsNumber;
    /**
     * Built from the goods unit_decimal in showGoodsDetail and reused by the popup stepper, so it
     * is null until the detail response has been shown.
     */
    private DecimalFormat              numberFormat;
    /**
     * Defaults to true when the arguments carry no SHOW_PRICE key.
     */
    private boolean showPrice = true;

    /**
     * 规格选择
     */
    private ErpGoodsParamSelect erpGoodsParamSelect;

    /**
     * Spec row on the main page; tapping it opens the spec popup only when the goods has a
     * property_value.
     */
    private LinearLayout mSelectTypeLayout;
    private View mLlWebView;
    /**
     * Second tab page; its inner mLlParams holds one row per parameter, rebuilt by the
     * setMoreDetailParam overloads.
     */
    private LogScrollview mLlGoodsParam;
    private LinearLayout mLlParams;

    private SlideDetailsLayout mSlideDetailsLayout;
    private ScrollView mScrollView;
    private TextView   mTvDescription;
    private TextView   mTvParam;
    private MoneyTextView mTvOldPrice;
    private MoneyTextView mTvPrice;
    private ImageView  mTvParamIv;
    private ImageView goodsSaleRightIv;
    private LogTextView mTvMoreDetails;

    private LinearLayout mFragment;

    private ViewPager mVpPicture;
    private MyViewPagerAdapter mVpAdapterPicture;
    private ArrayList<View> pictures;

    private ViewPager mVpDetailMore;
    private TabLayout mTabMoreDetail;
    private MyViewPagerAdapter mVpAdapterMoreDetail;
    private LogRelativeLayout mLlNumber;
    private LogTextView       mTvNumber;
    private NumericGoodsLinearLayout mNumNumber;
    private LinearLayout goodsSalesPromotionLayout;
    private LinearLayout goodsSalesPromotionDetailLayout;

    private LogWebView mWvDetail;

    private PopupWindow paramPopupWindow;
    private PopupWindow salesMessagePopupWindow;
    /**
     * Popup layout inflated fresh on every tap of the spec row, so all the param* views below are
     * rebound in showGoodsParams each time the popup opens.
     */
    private LinearLayout mLlParamDetail;
    private LogImageView paramIcon;
    private LogTextView  paramPrice;
    private ImageView    paramClose;
    private LogTextView paramCode;
    private LogTextView paramStock;
    private LogTextView         paramTvNumber;
    private NumericGoodsLinearLayout paramNumber;
    private BottomLongButton paramSubmit;
    private LinearLayout     paramList;

    /**
     * Maps each property name from property_all to its option group. It is rebuilt with each
     * popup, and initParam looks groups up by the names in the current selection JSON.
     */
    private HashMap<String, ErpGoodsParamUtil> paramUtilMap;//规格列表

    private ErpGoodsSalesEntryHelper erpGoodsSalesEntryHelper;

    private MaterialDialog materialDialog;
    /**
     * Held only on this instance and not in the arguments bundle; it is attached to the popup
     * submit button in showGoodsParams.
     */
    private View.OnClickListener submitOnClickListener;

    /**
     * Set to the current goods id when the popup opens and again when it is dismissed.
     */
    private long tagGoodsId ;

    /**
     * 参数弹框消失方法。
     */
    PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Copies the popup result to the main page: the stepper quantity, the spec values as
            // text, the number and name, and the price. The parameter tab is then rebuilt from the
            // current spec. Any exception is only printed, so the alpha reset and dismiss below
            // still run.
            try{
                mNumNumber.setNumber(paramNumber.getNumber());
                mTvParam.setText(getParamFromJson(erpGoodsParamSelect.getCurrentParamJson()));
                mTvDescription.setText(goodsDetailModel.getNumber() + " " + goodsDetailModel.getName());
                mTvPrice.setMoneyText(ErpUtils.getPriceString(goodsDetailModel.getPrice()));
                // The JSONObject overload clears mLlParams first, and the JSONArray overload then
                // appends user-defined fields. Swapping these two calls would wipe out the
                // user-defined rows.
                setMoreDetailParam(erpGoodsParamSelect.getCurrentParamJson());
                if (StringUtils.isNotBlank(goodsDetailModel.getUser_defined_fields())) {
                    setMoreDetailParam(JSON.parseArray(goodsDetailModel.getUser_defined_fields()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returns the window alpha to fully opaque, undoing the dimming behind the popup.
            PopupWindowUtils.backgroundAlpha(1f);
            if (paramPopupWindow != null) {
                if (paramPopupWindow.isShowing()) {
                    paramPopupWindow.dismiss();
                }
            }
            // goodsDetailModel may now be a different SKU than when the popup opened, because
            // checkedChangedListener replaces it.
            tagGoodsId = goodsDetailModel.getId();
        }
    };
    /**
     * The "groupTag-optionText" of the last option event that was handled. A repeated event for
     * the same option is ignored in checkedChangedListener.
     */
    private String lastPressTag;

    /**
     * 创建实例
     */
    public static ToolsGoodsInfoFragment getInstance(ToolsGetGoodsDetailParamModel model, View.OnClickListener submitOnClickListener, boolean showPrice){
        // The request model and price flag travel in the arguments bundle, while the submit
        // listener is assigned straight to the new instance.
        ToolsGoodsInfoFragment fragment = new ToolsGoodsInfoFragment();
        Bundle                          bundle   = new Bundle();
        bundle.putSerializable("net_param", model);
        bundle.putBoolean(SHOW_PRICE,showPrice);
        fragment.setArguments(bundle);
        fragment.submitOnClickListener = submitOnClickListener;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ISlideCallback, because open and close forward to it.
        // Any other activity fails here with IllegalArgumentException.
        if (!(activity instanceof SlideDetailsLayout.ISlideCallback)) {
            throw new IllegalArgumentException("Your activity must be implements ISlideCallback");
        }
        mISlideCallback = (SlideDetailsLayout.ISlideCallback) activity;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ErpGoodsInfoFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.erp_goods_info;
    }

    @Override
    protected void initView() {
        mSlideDetailsLayout = (SlideDetailsLayout) findViewById(R.id.slideDetails);


        mScrollView = (ScrollView) findViewById(R.id.goodsDetailScrollView);
        // 首页
        mFragment = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_fragment, null);
        mScrollView.addView(mFragment);

        mTvDescription = mFragment.findViewById(R.id.tv_leftTextView);
        mTvPrice = mFragment.findViewById(R.id.tv_bottomTextView);
        mTvOldPrice = (MoneyTextView) mFragment.findViewById(R.id.tv_old_price);
        mSelectTypeLayout = mFragment.findViewById(R.id.goods_has_choose_layout);
        mTvParam = mFragment.findViewById(R.id.goodsField);
        mTvParamIv = mFragment.findViewById(R.id.goods_choose_right_image);

        mLlNumber = mFragment.findViewById(R.id.goodsCountLayout);
        mTvNumber = mFragment.findViewById(R.id.goodsCount);
        mNumNumber = mFragment.findViewById(R.id.numeric);
        // The main stepper stays hidden but still holds the quantity. mOnDismissListener and
        // resetGoodsInfo write to it, and the popup reads its value.
        mNumNumber.setVisibility(View.GONE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏键盘的输入框、
        mTvMoreDetails = mFragment.findViewById(R.id.moreDetailsSeparateSpace);

        mVpPicture = mFragment.findViewById(R.id.goodsPicture);
        goodsSalesPromotionLayout = mFragment.findViewById(R.id.goods_sales_promotion_layout);
        goodsSalesPromotionDetailLayout = mFragment.findViewById(R.id.goods_sales_promotion_detail);
        goodsSaleRightIv = mFragment.findViewById(R.id.goods_sale_right_image);
        pictures = new ArrayList<>();
        // Placeholder page at index 0. The detail response and each spec change load the main
        // picture into it, and downloadImage appends further pictures after it, so pictures.get(0)
        // always exists.
        View v = new ImageView(getActivity());
        pictures.add(0, (ImageView) v);
        mVpAdapterPicture = new MyViewPagerAdapter(getActivity(), pictures, null);
        mVpPicture.setAdapter(mVpAdapterPicture);

        mVpDetailMore = (ViewPager) findViewById(R.id.goodsDetailMore);
        mLlWebView = LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_webview, null);
        mWvDetail = mLlWebView.findViewById(R.id.erp_web_view);
        mWvDetail.setSetIsLanJieEvent(true);
        setWebViewContent();
        mLlGoodsParam = (LogScrollview) LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_param, null);
        mLlGoodsParam.setSetIsLanJieEvent(true);
        mLlParams = mLlGoodsParam.findViewById(R.id.goodsParamLayout);

        // Page order is introduction then parameters, matching titleList, and initData retitles
        // the pages in the same order.
        List<View> viewList = new ArrayList<>();
        viewList.add(mLlWebView);
        viewList.add(mLlGoodsParam);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.button_goods_introduce));
        titleList.add(getString(R.string.button_goods_param));

        mVpAdapterMoreDetail = new MyViewPagerAdapter(getActivity(), viewList, titleList);
        mVpDetailMore.setAdapter(mVpAdapterMoreDetail);
        // With the limit equal to the page count (2), both pages stay alive, so the web view and
        // the parameter rows are not torn down when the user swaps tabs.
        mVpDetailMore.setOffscreenPageLimit(titleList.size());
        mVpDetailMore.setCurrentItem(0);
        mTabMoreDetail = (TabLayout) findViewById(R.id.goodsDetailTab);
        for (int i = 0; i < titleList.size(); i++) {
            mTabMoreDetail.addTab(mTabMoreDetail.newTab().setText(titleList.get(i)));
        }
        mTabMoreDetail.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabMoreDetail.setTabsFromPagerAdapter(mVpAdapterMoreDetail);
        // setupWithViewPager fills the tabs from the pager adapter and links selection both ways.
        // The adapter's titles, not the tabs added by hand above, are what the user ends up
        // seeing.
        mTabMoreDetail.setupWithViewPager(mVpDetailMore);
        mVpDetailMore.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabMoreDetail));
        erpGoodsSalesEntryHelper = new ErpGoodsSalesEntryHelper();
    }


    @Override
    protected void initEvent() {
        mSelectTypeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup needs a spec JSON. Goods without property_value ignore the tap even
                // when user-defined fields made the row visible.
                boolean isHasChooseParam = goodsDetailModel != null && StringUtils.isNotBlank(goodsDetailModel.getProperty_value());
                if (isHasChooseParam) {
                    // A new layout is inflated and bound by showGoodsParams before it is shown, so
                    // no state from an earlier popup carries over.
                    mLlParamDetail = (LinearLayout) LayoutInflater.from(ToolsGoodsInfoFragment.this.getActivity()).inflate(R.layout.erp_goods_param_select, null);
                    showGoodsParams();
                    tagGoodsId = goodsDetailModel.getId();
                    paramPopupWindow = PopupWindowUtils.showGoodsParamLayout((BaseActivity)getActivity(), mSlideDetailsLayout, mLlParamDetail);
                    paramPopupWindow.setOnDismissListener(mOnDismissListener);
                }
            }
        });
        goodsSalesPromotionDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full promotion list opens only after a response has set salesAllList. This
                // popup lists every promotion, unlike the two shown inline by addSalesMessage.
                if (CollectionUtils.isNotEmpty(salesAllList)) {
                    View moreSalesView = LayoutInflater.from(IworkerApplication.getContext()).inflate(R.layout.goods_sales_message_layout, null);
                    LinearLayout moreSalesMessageLayout = moreSalesView.findViewById(R.id.goods_sale_message_lv);
                    ImageView dissmissMoreSales = moreSalesView.findViewById(R.id.goods_sales_dissmiss_pop);
                    dissmissMoreSales.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (salesMessagePopupWindow != null) {
                                salesMessagePopupWindow.dismiss();
                            }
                        }
                    });
                    List<View> allSalesView = erpGoodsSalesEntryHelper.initSaleModelToView(ToolsGoodsInfoFragment.this.getActivity(), salesAllList, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, true);
                    if (CollectionUtils.isNotEmpty(allSalesView)) {
                        for (View view1 : allSalesView) {
                            moreSalesMessageLayout.addView(view1);
                        }
                    }
                    // The popup is 40% of the display height; for example, a 1920 px screen gives
                    // (int) 768.0 = 768 px.
                    double height = ToolsGoodsInfoFragment.this.getActivity().getWindowManager().getDefaultDisplay().getHeight();
                    salesMessagePopupWindow = PopupWindowUtils.showSimplePopupWindow((BaseActivity)getActivity(), mSlideDetailsLayout, moreSalesView, Gravity.BOTTOM, (int) (height * 0.4));
                    salesMessagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores window opacity and dismisses again on close, whether the
                            // user closed it with the close icon or by another route.
                            PopupWindowUtils.backgroundAlpha(1f);
                            salesMessagePopupWindow.dismiss();
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        boolean hasKey = bundle.containsKey(SHOW_PRICE);
        if(hasKey){
            // A missing value falls back to true; when false, both price views are hidden through
            // setForeverGone rather than by a plain visibility change.
            showPrice = bundle.getBoolean(SHOW_PRICE,true);
            if(!showPrice){
                mTvPrice.setForeverGone(true);
                mTvOldPrice.setForeverGone(true);
            }
        }
        Map<String, Object> requestParam = new HashMap<>();
        ToolsGetGoodsDetailParamModel netParam = null;
        if (bundle != null) {
            if (bundle.containsKey("net_param")) {
                netParam = (ToolsGetGoodsDetailParamModel) bundle.getSerializable("net_param");
                // The request map and objectKey come from the serialized model. Without net_param
                // the request goes out with an empty map and objectKey stays null.
                requestParam = netParam.getParam();
                objectKey = netParam.getObjectKey();
            }
            // Quantity starts at 1 before the request. The detail callback sets the same value on
            // the model, and showGoodsDetail pushes it back to the stepper.
            mNumNumber.setNumber(1);
            getGoodsDetailFromNetwork(requestParam);
            // Transfer bills (both keys) and order bills hide the quantity row on the main page.
            // The popup instead hides quantity for transfer bills and NOT_BILL.
            if (ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.ORDER_BILL.getObject_key().equals(objectKey)) {
                mLlNumber.setVisibility(View.GONE);
            }
        }

        // 刷新标题
        if (!TextUtils.isEmpty(objectKey)) {
            List<String> titleList = new ArrayList<>();
            titleList.add(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "介绍");
            titleList.add(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "参数");
            mVpAdapterMoreDetail.setTitle(titleList);
            mVpAdapterMoreDetail.notifyDataSetChanged();
            mTvMoreDetails.setText("继续拖动查看" + ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "介绍");
        }
    }

    /**
     * Expands the slide-out details through the host activity; close collapses them the same way.
     */
    protected void open(boolean smooth) {
        mISlideCallback.openDetails(smooth);
    }

    protected void close(boolean smooth) {
        mISlideCallback.closeDetails(smooth);
    }

    @JavascriptInterface
    private void setWebViewContent() {
        // Single-column layout, JavaScript and DOM storage are turned on for the description HTML,
        // with UTF-8 as the default encoding.
        WebSettings ws = mWvDetail.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕大小
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);//打开本地缓存提供JS调用，至关重要
        ws.setDefaultTextEncodingName("UTF-8");

        mWvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);


    }

    /**
     * 通过网络获取数据
     */
    private void getGoodsDetailFromNetwork(Map<String, Object> param) {
        // Clears the inline promotion rows first, so a repeated request does not stack rows from
        // an earlier response.
        goodsSalesPromotionDetailLayout.removeAllViews();
        // 获取全部参数
        materialDialog = PromptManager.showIndeterminateProgressDialog(ToolsGoodsInfoFragment.this.getActivity(), this.getString(R.string.is_pull_refresh_header_hint_loading));
        // The request is asynchronous. Everything in this callback runs after initData returns, so
        // goodsDetailModel and erpGoodsParamSelect stay null until then.
        NetworkLayerApi.getErpGoodsDetail(param, resultObject -> {
            PromptManager.dismissDialog(materialDialog);
            if (resultObject != null) {
                if (resultObject.containsKey("detail")) {
                    JSONObject dicDetail = resultObject.getJSONObject("detail");
                    if (dicDetail != null) {
                        // The first picture page gets the middle-size image, and the cart quantity
                        // starts at 1 before showGoodsDetail copies it to the stepper.
                        goodsDetailModel = ErpGoodsDetailHelper.getGoodsWithDic(dicDetail);
                        ImageView imageView = (ImageView) pictures.get(0);
                        Glide.with(IworkerApplication.getContext()).load(goodsDetailModel.getBmiddle_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(imageView);
                        goodsDetailModel.setCartnNumber(1f);
                        showGoodsDetail();
                    }
                }
                if (resultObject.containsKey("sku_list")) {
                    JSONArray getGoodsDetailResultArr = resultObject.getJSONArray("sku_list");
                    // Each SKU entry is parsed into its own model. The list is replaced only when
                    // the array is non-empty, so an empty sku_list leaves goodsModelList as it
                    // was.
                    if (getGoodsDetailResultArr != null && getGoodsDetailResultArr.size() > 0) {
                        goodsModelList = new ArrayList<>();
                        for (int i = 0; i < getGoodsDetailResultArr.size(); i ++) {
                            JSONObject jsonObject = getGoodsDetailResultArr.getJSONObject(i);
                            ErpGoodsModel model = ErpGoodsDetailHelper.getGoodsWithDic(jsonObject);
                            goodsModelList.add(model);
                        }
                    }
                }
                // Promotions are read only for sale bills, and entries that parse to null are
                // skipped. salesAllList is assigned before addSalesMessage because that method
                // builds its rule models from salesAllList.
                if(resultObject.containsKey("sale_activity") && ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)){
                    JSONArray getGoodsSaleResultArr = resultObject.getJSONArray("sale_activity");
                    if (getGoodsSaleResultArr != null && getGoodsSaleResultArr.size() > 0) {
                        int size = getGoodsSaleResultArr.size();
                        ErpGoodsSaleModel purchaseModel = null;
                        List<ErpGoodsSaleModel> salesArr = new ArrayList<>();
                        for (int i = 0 ;i < size ; i ++){
                            purchaseModel = ErpGoodsSaleHelper.parsGoodsSaleModelForJson(getGoodsSaleResultArr.getJSONObject(i));
                            if(purchaseModel != null){
                                salesArr.add(purchaseModel);
                            }
                        }
                        if(CollectionUtils.isNotEmpty(salesArr)){
                            salesAllList = salesArr;
                            addSalesMessage(salesArr);
                        }
                    }
                }
                // The spec selector is created only when both the spec JSON and the SKU list are
                // present; otherwise it keeps its earlier value, which is null on first load.
                JSONObject jsonParam = goodsDetailModel == null ? null : JSONObject.parseObject(goodsDetailModel.getProperty_value());
                if (jsonParam != null && goodsModelList != null) {
                    erpGoodsParamSelect = new ErpGoodsParamSelect(jsonParam, goodsModelList);
                }
            }
        }, errorResult -> {
            // On failure the loading dialog is closed and a network error toast is shown; no model
            // fields change.
            materialDialog.dismiss();
            ToastUtils.showNetErrorToast();
        });
    }

    private List<ErpGoodsSaleModel> salesAllList;

    private void addSalesMessage(List<ErpGoodsSaleModel> salesArr) {
        // Shows at most two promotion rows: the loop breaks once index 1 has been added, so five
        // views give rows 0 and 1. Rows are made non-clickable so taps reach the container, which
        // opens the full list.
        List<View> allSalesView = erpGoodsSalesEntryHelper.initSaleModelToView(this.getActivity(), salesArr, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, false);
        if (CollectionUtils.isNotEmpty(allSalesView)) {
            goodsSalesPromotionLayout.setVisibility(View.VISIBLE);
            int size = allSalesView.size();
            for (int i = 0; i < size; i++) {
                View view = allSalesView.get(i);
                view.setClickable(false);
                goodsSalesPromotionDetailLayout.addView(view);
                if (i == 1) {
                    break;
                }
            }

        } else {
            goodsSalesPromotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取规格json
     */
    private String getParamFromJson(JSONObject jsonObject) {
        String paramDescription = "";
        if (jsonObject != null) {
            List<Object> paramList = new ArrayList<>(jsonObject.values());
            paramDescription = StringUtils.join(paramList, " ");
        }
        return paramDescription;
    }

    /**
     * 商品详情界面获取数据后操作
     */
    private void showGoodsDetail() {
        // Fills the main page from goodsDetailModel. Any exception is only printed, so a failure
        // partway, such as a bad picture JSON, leaves the later steps, including the introduction
        // and spec rows, undone.
        try {
            mTvDescription.setText(goodsDetailModel.getNumber() + " " + goodsDetailModel.getName());
            mTvPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getPrice(),2));
            if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)) {
                // The struck-out old price is shown only for sale bills and only when it is above
                // 0. For other bills its visibility is left as it is.
                if (goodsDetailModel.getOld_price() > 0) {
                    mTvOldPrice.setVisibility(View.VISIBLE);
                    mTvOldPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getOld_price(),2));
                } else {
                    mTvOldPrice.setVisibility(View.GONE);
                }
            }
            mTvNumber.setText(String.format(ToolsGoodsInfoFragment.this.getString(R.string.erp_count), goodsDetailModel.getUnit()));
            // The quantity format and input precision both follow the unit's decimal count. Typed
            // input updates the model's cart quantity only when the text is not empty.
            numberFormat = ErpUtils.getDecimalFormat(goodsDetailModel.getUnit_decimal());
            mNumNumber.setNumberFormat(numberFormat);
            mNumNumber.setNumber(goodsDetailModel.getCartnNumber());

            resetGoodModelBatchAction();


            ErpUtils.setEditTextAccuracy(mNumNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence input) {
                    if (!TextUtils.isEmpty(input)) {
                        goodsDetailModel.setCartnNumber(mNumNumber.getNumber());
                    }
                }
            });


            // 洗照片
            JSONArray jsonArray = JSONArray.parseArray(goodsDetailModel.getAll_pic());
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    downloadImage(0, jsonObject.getString("bmiddle_pic"));
                }
            }

            setMoreDetailIntroduce();

            // The spec row is shown when either spec values or a non-empty user-defined field
            // array exist. The object overload runs first because it clears the parameter rows
            // that the array overload then appends to.
            if (StringUtils.isNotBlank(goodsDetailModel.getProperty_value())) {
                mSelectTypeLayout.setVisibility(View.VISIBLE);
                JSONObject paramJsonObject = JSONObject.parseObject(goodsDetailModel.getProperty_value());
                mTvParam.setText(getParamFromJson(paramJsonObject));
                setMoreDetailParam(paramJsonObject);
            } else {
                mSelectTypeLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(goodsDetailModel.getUser_defined_fields())) {
                JSONArray paramJsonArray = JSON.parseArray(goodsDetailModel.getUser_defined_fields());
                if (paramJsonArray != null && paramJsonArray.size() > 0){
                    mSelectTypeLayout.setVisibility(View.VISIBLE);
                    setMoreDetailParam(paramJsonArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 商品介绍(webview)
     */
    private void setMoreDetailIntroduce() {
        try {
            // The description is Base64-encoded HTML. It is wrapped in a page that caps image
            // width at 100% and loaded with no base URL. A decode failure shows a toast and leaves
            // the web view as it was.
            url = new String(Base64.decode(goodsDetailModel.getDescription(), Base64.DEFAULT));
            String header = "<html><style>body{padding:1px;}img{max-width:100%}</style><body>";
            final String footer = "</body></html>";
            String html = header + url + footer;
            mWvDetail.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.toast_goods_detail_decode_failed);
        }
    }

    /**
     * 商品参数(自定义参数)
     */
    private void setMoreDetailParam(JSONObject jsonObject) {
        // Removes the previous rows, then adds one key and value row per JSON key. A null object
        // leaves the list empty.
        mLlParams.removeAllViewsInLayout();
        if (jsonObject != null) {
            Set<String> mKeySet = jsonObject.keySet();
            Iterator iterator = mKeySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();

                ContentRelativeLayout crlParam = new ContentRelativeLayout(getActivity());
                crlParam.setLeftTextViewText(key);
                crlParam.setShowArrow(false);
                crlParam.setRightTextViewText(jsonObject.getString(key));

                mLlParams.addView(crlParam);
            }
        }
    }

    /**
     * 商品参数(系统参数)
     */
    private void setMoreDetailParam(JSONArray jsonObject) {
        // Appends one row per item using its "name" and "value" fields, without clearing, so it
        // must run after the object overload.
        if (jsonObject != null) {
            for (int i = 0; i < jsonObject.size(); i++) {
                JSONObject jsonItem = jsonObject.getJSONObject(i);

                ContentRelativeLayout crlParam = new ContentRelativeLayout(getActivity());
                crlParam.setLeftTextViewText(jsonItem.getString("name"));
                crlParam.setShowArrow(false);
                crlParam.setRightTextViewText(jsonItem.getString("value"));

                mLlParams.addView(crlParam);
            }
        }
    }

    /**
     * 根据url下载图片，然后显示
     */
    private void downloadImage(int flag, String path) {
        // Flag 0 appends a new picture page, skipped when the fragment is detached. Flag 1 loads
        // into the popup icon, which is set only after showGoodsParams has bound it; other flag
        // values do nothing.
        if (flag == 0) {
            if (getActivity() != null) {
                ImageView view = new ImageView(getActivity());
                Glide.with(IworkerApplication.getContext()).load(path).centerCrop().placeholder(R.mipmap.erp_default_graph).into(view);
                pictures.add(view);
                mVpAdapterPicture.notifyDataSetChanged();
            }
        } else if (flag == 1) {
            Glide.with(IworkerApplication.getContext()).load(path).centerCrop().placeholder(R.mipmap.erp_default_graph).into(paramIcon);
        }
    }


    public ErpGoodsModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the spec popup here also triggers mOnDismissListener, so leaving the screen
        // still copies the popup's quantity and spec back to the main page.
        if (paramPopupWindow != null) {
            // 隐藏规格选择弹框
            if (paramPopupWindow.isShowing()) {
                paramPopupWindow.dismiss();
            }
        }
        // 关闭详细的弹出框
        if (salesMessagePopupWindow != null) {
            if (salesMessagePopupWindow.isShowing()) {
                salesMessagePopupWindow.dismiss();
            }
        }
    }

    /***
     * 显示商品参数
     */
    private void showGoodsParams() {
        // Binds the freshly inflated popup. Quantity is hidden for NOT_BILL and transfer bills,
        // and both typed input and the up or down buttons write the quantity into
        // goodsDetailModel. The close button dismisses the popup, which runs mOnDismissListener,
        // and submit uses the listener passed to getInstance.
        if (mLlParamDetail != null) {
            paramIcon = mLlParamDetail.findViewById(R.id.image);
            paramIcon.setCircularBead(true);
            paramPrice = mLlParamDetail.findViewById(R.id.price);
            if(!showPrice){
                paramPrice.setVisibility(View.GONE);
            }
            paramCode = mLlParamDetail.findViewById(R.id.skuId);
            paramStock = mLlParamDetail.findViewById(R.id.stock);
            paramTvNumber = mLlParamDetail.findViewById(R.id.goodsCount);
            paramClose = mLlParamDetail.findViewById(R.id.close_iv);
            View paramNumberLayout = mLlParamDetail.findViewById(R.id.goodsCountLayout);
            if (ErpCommonEnum.BillType.NOT_BILL.getObject_key().equals(objectKey) || ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey) ||ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(objectKey) ) {
                paramNumberLayout.setVisibility(View.GONE);
            }
            paramTvNumber.setText(String.format(ToolsGoodsInfoFragment.this.getString(R.string.erp_count), goodsDetailModel.getUnit()));
            resetGoodModelBatchAction();
            paramNumber = mLlParamDetail.findViewById(R.id.numeric);
            ErpUtils.setEditTextAccuracy(paramNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence input) {
                    if (!TextUtils.isEmpty(input)) {
                        goodsDetailModel.setCartnNumber(paramNumber.getNumber());
                    }
                }
            });
            paramNumber.setNumberFormat(numberFormat);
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
                    if (paramPopupWindow != null) {
                        // 隐藏规格选择弹框
                        if (paramPopupWindow.isShowing()) {
                            paramPopupWindow.dismiss();
                        }
                    }
                }
            });
            paramList = mLlParamDetail.findViewById(R.id.goodsParam);
            paramSubmit = mLlParamDetail.findViewById(R.id.submit);
            paramSubmit.setOnClickListener(submitOnClickListener);
            downloadImage(1, goodsDetailModel.getBmiddle_pic());
            paramPrice.setText("¥  " + ErpUtils.getPriceString(goodsDetailModel));
            paramCode.setText(goodsDetailModel.getNumber());
            paramStock.setText(String.valueOf(goodsDetailModel.getStock_qty()));
            // 数量更新
            paramNumber.setNumber(mNumNumber.getNumber());
            paramUtilMap = new HashMap<>();

            // property_all maps each property name to a comma-separated list of its options. Each
            // name gets a single-choice group tagged with that name, and all groups share
            // checkedChangedListener.
            JSONObject jsonParam = JSONObject.parseObject(goodsDetailModel.getProperty_all());
            if (jsonParam != null) {
                Set<String> keySet = jsonParam.keySet();
                Iterator iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String param = iterator.next().toString();
                    ErpGoodsParamUtil paramUtil = new ErpGoodsParamUtil(getActivity());
                    paramUtil.setIsSingle(true);
                    paramUtil.setOnCheckChangedListener(checkedChangedListener);

                    paramUtil.setParamName(param);
                    paramUtil.setMultiLineGroupTag(param);
                    // For example, "红,蓝,绿" yields three options in that order. An empty string
                    // still yields one empty option, because split returns a single element.
                    String[] itemArrs = jsonParam.getString(param).split(",");
                    for (String str : itemArrs) {
                        paramUtil.addParam(str);
                    }
                    paramList.addView(paramUtil);
                    paramUtilMap.put(param, paramUtil);
                }
            }
            // Pre-selects the current SKU's options so the popup opens showing what is already
            // chosen.
            initParam(erpGoodsParamSelect.getCurrentParamJson());
        }
    }

    /**
     * 重置商品信息
     */
    private void resetGoodsInfo() {
        // Refreshes the popup header for the SKU now in goodsDetailModel, using the thumbnail
        // picture. It copies the cart quantity to both steppers, so the main page and the popup
        // agree.
        downloadImage(1, goodsDetailModel.getThumbnail_pic());
        skuId = goodsDetailModel.getId();
        paramPrice.setText("¥  " + ErpUtils.getPriceString(goodsDetailModel));
        paramCode.setText(goodsDetailModel.getNumber());
        paramStock.setText(String.valueOf(goodsDetailModel.getStock_qty()));
        mNumNumber.setNumber(goodsDetailModel.getCartnNumber());
        paramNumber.setNumber(goodsDetailModel.getCartnNumber());
        resetGoodModelBatchAction();
    }

    /**
     * 初始化商品参数
     *
     */
    private void initParam(JSONObject jsonParam) {
        // For each property in the selection, finds the option whose text equals the selected
        // value, sets its state to 0 and simulates a click on it. For example, {颜色:红, 尺码:L} clicks
        // 红 at index 0 and L at index 1. resetParamState runs only when the last property's value
        // matches an option. A name missing from paramUtilMap throws, which is caught and printed.
        try {
            Set<String> nameSets = jsonParam.keySet();
            Iterator nameInterator = nameSets.iterator();
            int index = 0;
            while (nameInterator.hasNext()) {
                String name = nameInterator.next().toString();
                ErpGoodsParamUtil paramUtil = paramUtilMap.get(name);

                List<LogCheckBox> allChild = paramUtil.getMultiLineGroup().getViewList();
                for (LogCheckBox item : allChild) {
                    if (!item.getText().equals(jsonParam.getString(name))) {
                        continue;
                    }
                    item.setState(0);
                    paramUtil.getMultiLineGroup().onClick(item);
                    if (index == jsonParam.values().size() - 1) {
                        resetParamState();
                    }
                    break;
                }
                index++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置所有多选框的状态
     */
    private void resetParamState() {
        // Recomputes every option that is not in state 0. Options erpGoodsParamSelect allows with
        // the current choice get state 1, and the rest get state 2.
        try {
            Collection<ErpGoodsParamUtil> params = paramUtilMap.values();
            for (ErpGoodsParamUtil param : params) {
                List<LogCheckBox> checkBoxs = param.getMultiLineGroup().getViewList();
                for (LogCheckBox checkBox : checkBoxs) {
                    if (checkBox.getState() == 0) {
                        continue;
                    }
                    boolean isCanSelect = erpGoodsParamSelect.isCanSelect(param.getMultiLineGroupTag(), checkBox.getText().toString());
                    if (isCanSelect) {
                        checkBox.setState(1);
                    } else {
                        checkBox.setState(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetGoodModelBatchAction() {

    }
    /**
     * 规格选择现在的选择和之前选择时候的变化
     */
    MultiLineRadioGroup.OnCheckedChangedListener checkedChangedListener = new MultiLineRadioGroup.OnCheckedChangedListener() {
        @Override
        public void onItemChecked(MultiLineRadioGroup parent, int checkedPosition, int state) {
            // The key is the group tag plus option text, e.g. "颜色-红". A repeat of the last key is
            // ignored. State 0 still records the key and then returns, so a later event for that
            // same option is also ignored until another option is pressed.
            String newTag = parent.getTag().toString() + "-" + parent.getViewList().get(checkedPosition).getText();
            if (newTag.equals(lastPressTag)) {
                return;
            } else {
                lastPressTag = newTag;
                //对方产生了独斥
                if (state == 0) {
                    return;
                }
                //改变选中状态
                int checkedState = state;
                // State 1 changes one property of the current choice and then re-marks which
                // options remain possible.
                if (checkedState == 1) {
                    erpGoodsParamSelect.resetSelectedParam(parent.getTag().toString(), parent.getViewList().get(checkedPosition).getText().toString());
                    resetParamState();
                }
                // State 2 asks the selector for an existing combination containing this option,
                // then re-applies that whole selection to the groups through initParam.
                if (checkedState == 2) {
                    erpGoodsParamSelect.reChooseExistParam(parent.getTag().toString(), parent.getViewList().get(checkedPosition).getText().toString());
                    initParam(erpGoodsParamSelect.getCurrentParamJson());
                }
                // The selected SKU model replaces goodsDetailModel, so every later read, including
                // mOnDismissListener and the submit handler's getGoodsDetailModel, sees this SKU.
                goodsDetailModel = erpGoodsParamSelect.getCurrentGoodsModel();
                // 数量为0时默认为1
                if (goodsDetailModel.getCartnNumber() == 0) {
                    goodsDetailModel.setCartnNumber(1);
                }
                // 替换首张图片并切回第一页
                ImageView imageView = (ImageView) pictures.get(0);
                Glide.with(IworkerApplication.getContext()).load(goodsDetailModel.getBmiddle_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(imageView);
                if (mVpPicture.getCurrentItem() != 0) {
                    mVpPicture.setCurrentItem(0);
                }
                resetGoodsInfo();
            }
        }
    };

}
