/*
 * Shows one ERP goods SKU inside a sliding detail layout: a picture pager, price and quantity, up
 * to two inline promotion rows, an HTML introduction and a parameter table, plus a popup for
 * picking another SKU by its properties. initData reads the fragment arguments and calls
 * getGoodsDetailFromNetwork, whose response fills goodsDetailModel, the sibling SKU list and the
 * promotions, then builds erpGoodsParamSelect. The popup is built by showGoodsParams from a
 * freshly inflated layout; each property press goes through checkedChangedListener, which swaps
 * goodsDetailModel for the matching SKU and refreshes both screens through resetGoodsInfo. Closing
 * the popup copies its quantity back and refetches details for the chosen skuId. Both numeric
 * widgets write their count into goodsDetailModel's cart number.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSaleHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpBillInterfaceModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.MyViewPagerAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.homepage.ui.adapter.ListItemAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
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

import io.realm.RealmList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Erp商品详情
 *
 */
public class ErpGoodsInfoFragment extends BaseFragment {
    /**
     * Detail content inflated separately and added into mScrollView; the upper-screen views are
     * looked up from it rather than from the fragment root.
     */
    private LinearLayout mFragment;
    private SlideDetailsLayout mSlideDetailsLayout;
    private ScrollView mScrollView;
    private LinearLayout mSelectTypeLayout;
    private TextView mTvDescription;
    private MoneyTextView mTvPrice;
    private MoneyTextView mTvOldPrice;
    private TextView mTvParam;
    private ImageView mTvParamIv;
    private LogRelativeLayout mLlNumber;
    private LogTextView mTvNumber;
    private NumericGoodsLinearLayout mNumNumber;
    private LogTextView mTvMoreDetails;
    private LinearLayout mLlParams;
    private LogScrollview mLlGoodsParam;
    private LinearLayout mLlParamDetail;
    private LinearLayout goodsSalesPromotionLayout;
    private LinearLayout goodsSalesPromotionDetailLayout;
    private ImageView goodsSaleRightIv;
    private ViewPager mVpPicture;
    private ViewPager mVpDetailMore;
    private TabLayout mTabMoreDetail;
    private View mLlWebView;
    private LogWebView mWvDetail;
    private MyViewPagerAdapter mVpAdapterPicture;
    private MyViewPagerAdapter mVpAdapterMoreDetail;

    /**
     * Host activity cast in onAttach; open and close only forward to it, so they cannot be used
     * before the fragment is attached.
     */
    private SlideDetailsLayout.ISlideCallback mISlideCallback;
    /**
     * Index 0 always holds the main picture view, which each detail response and each property
     * change reloads in place; showGoodsDetail drops every later entry before appending gallery
     * pages.
     */
    private ArrayList<View> pictures;      //是一个View参数，作为pageAdapter的参数
    /**
     * Holds the Base64-decoded introduction body last set by setMoreDetailIntroduce.
     */
    private String url = "";
    // Param Layout
    private PopupWindow paramPopupWindow;
    /**
     * Last "groupTag-boxText" pressed in the property popup; checkedChangedListener compares
     * against it to drop an immediate repeat of the same press.
     */
    private String lastPressTag;
    // contain param type and ErpGoodsParamUtil
    private HashMap<String, ErpGoodsParamUtil> paramUtilMap;
    /**
     * The SKU currently shown. It is null until the first response arrives, which is why the
     * listeners in initEvent check it; later responses and property choices replace it.
     */
    private ErpGoodsModel goodsDetailModel;
    private NumericGoodsLinearLayout paramNumber;
    private LinearLayout paramList;
    private BottomLongButton paramSubmit;
    private LogImageView paramIcon;
    private LogTextView paramPrice;
    private LogTextView paramCode;
    private LogTextView paramStock;
    private LogTextView paramTvNumber;
    private PopupWindow salesMessagePopupWindow;

    private ImageView paramClose;
    private ErpGoodsSalesEntryHelper erpGoodsSalesEntryHelper;

    /**
     * Sent to the server only when positive; 0 is used when the argument is absent.
     */
    private long storeId = 0;
    /**
     * SKU to load; -1 means initData makes no request. resetGoodsInfo overwrites it with the
     * chosen SKU's id, so the refetch after the popup closes loads that SKU.
     */
    private long skuId = -1;
    private double goodsNumber;
    /**
     * Passed to both numeric widgets for batch selection; 0 when the shorter factory is used.
     */
    private long defaultStockId;
    private MaterialDialog materialDialog;
    /**
     * Built from the unit's decimal count in showGoodsDetail and reused by the popup's numeric
     * widget, so a detail response must arrive before the popup is built.
     */
    private DecimalFormat numberFormat;
    /**
     * Set by getInstance directly on the instance, not through the arguments bundle, and attached
     * to the popup's submit button.
     */
    private View.OnClickListener submitOnClickListener;
    /**
     * Built in initData from viewType; its submit tag decides whether the popup's submit button is
     * shown and what it says.
     */
    private ErpBillInterfaceModel billInterfaceModel;
    private ErpCommonEnum.BillType viewType;
    /**
     * Sibling SKUs from the response's sku_list; replaced only when a response carries a non-empty
     * list.
     */
    private List<ErpGoodsModel> goodsModelList;
    /**
     * Promotions parsed from sale_activity; assigned only when at least one model parses, so an
     * earlier list stays when a later response has none.
     */
    private List<ErpGoodsSaleModel> salesAllList;
    private long tagGoodsId;
    /**
     * Created only after a response carrying both a parsable property_value and a SKU list; the
     * popup does not open while it is null.
     */
    private ErpGoodsParamSelect erpGoodsParamSelect;
    private ListItemAdapter saleListAdapter;

    /**
     * Creates a fragment without store or default stock, so initData falls back to 0 for both. The
     * listener is kept on the instance and later becomes the popup's submit handler.
     */
    public static ErpGoodsInfoFragment getInstance(long goodsSkuId, double goodsNumber
            , ErpCommonEnum.BillType viewType, View.OnClickListener mPositiveListener) {
        ErpGoodsInfoFragment fragment = new ErpGoodsInfoFragment();
        Bundle args = new Bundle();
        args.putLong("sku_id", goodsSkuId);
        args.putDouble("number", goodsNumber);
        args.putSerializable("view_type", viewType);
        fragment.setArguments(args);
        fragment.submitOnClickListener=mPositiveListener;
        return fragment;
    }

    /**
     * Like the shorter factory, but also passes a store and default stock: a positive storeId is
     * added to the detail request, and defaultStockId goes to the batch selection of both numeric
     * widgets.
     */
    public static ErpGoodsInfoFragment getInstance(long storeId, long goodsSkuId
            , long defaultStockId, double goodsNumber, ErpCommonEnum.BillType viewType
            , View.OnClickListener mPositiveListener) {
        ErpGoodsInfoFragment fragment = new ErpGoodsInfoFragment();
        Bundle args = new Bundle();
        args.putLong("store_id", storeId);
        args.putLong("sku_id", goodsSkuId);
        args.putDouble("number", goodsNumber);
        args.putSerializable("view_type", viewType);
        args.putLong("default_stock_id", defaultStockId);
        fragment.setArguments(args);
        fragment.submitOnClickListener=mPositiveListener;
        return fragment;
    }

    public ErpGoodsInfoFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        mFragment = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_fragment, null);
        mScrollView.addView(mFragment);
        mTvDescription = (TextView) mFragment.findViewById(R.id.tv_leftTextView);
        mTvPrice = (MoneyTextView) mFragment.findViewById(R.id.tv_bottomTextView);
        mTvOldPrice = (MoneyTextView) mFragment.findViewById(R.id.tv_old_price);
        mSelectTypeLayout = (LinearLayout) mFragment.findViewById(R.id.goods_has_choose_layout);
        mTvParam = (TextView) mFragment.findViewById(R.id.goodsField);
        mTvParamIv = (ImageView) mFragment.findViewById(R.id.goods_choose_right_image);
        mLlNumber = (LogRelativeLayout) mFragment.findViewById(R.id.goodsCountLayout);
        mTvNumber = (LogTextView) mFragment.findViewById(R.id.goodsCount);
        mNumNumber = (NumericGoodsLinearLayout) mFragment.findViewById(R.id.numeric);

        // Keeps the soft keyboard from showing when the window opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTvMoreDetails = (LogTextView) mFragment.findViewById(R.id.moreDetailsSeparateSpace);
        mVpPicture = (ViewPager) mFragment.findViewById(R.id.goodsPicture);
        goodsSalesPromotionLayout = (LinearLayout) mFragment.findViewById(R.id.goods_sales_promotion_layout);
        goodsSalesPromotionDetailLayout = (LinearLayout)mFragment.findViewById(R.id.goods_sales_promotion_detail);
        goodsSaleRightIv = (ImageView)mFragment.findViewById(R.id.goods_sale_right_image);
        // The first page is a blank ImageView that the detail response fills later;
        // showGoodsDetail keeps it and appends one page per gallery picture.
        pictures = new ArrayList<>();
        pictures.add(new ImageView(getActivity()));        //添加主页默认图片
        mVpAdapterPicture = new MyViewPagerAdapter(getActivity(), pictures, null);
        mVpPicture.setAdapter(mVpAdapterPicture);
        mVpDetailMore = (ViewPager) findViewById(R.id.goodsDetailMore);
        mLlWebView = LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_webview, null);
        mWvDetail = (LogWebView) mLlWebView.findViewById(R.id.erp_web_view);
        mWvDetail.setSetIsLanJieEvent(true);
        setWebViewContent();
        mLlGoodsParam = (LogScrollview) LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_detail_param, null);
        mLlGoodsParam.setSetIsLanJieEvent(true);
        mLlParams = (LinearLayout) mLlGoodsParam.findViewById(R.id.goodsParamLayout);
        List<View> ll = new ArrayList<>();
        ll.add(mLlWebView);
        ll.add(mLlGoodsParam);
        List<String> name = new ArrayList<>();
        name.add(getString(R.string.button_goods_introduce));        //添加标题名称
        name.add(getString(R.string.button_goods_param));        //添加标题名称
        mVpAdapterMoreDetail = new MyViewPagerAdapter(getActivity(), ll, name);
        mVpDetailMore.setAdapter(mVpAdapterMoreDetail);
        // With the limit equal to the page count, both pages stay created, so the WebView content
        // and the parameter rows persist while switching tabs.
        mVpDetailMore.setOffscreenPageLimit(name.size());
        mVpDetailMore.setCurrentItem(0);
        mTabMoreDetail = (TabLayout) findViewById(R.id.goodsDetailTab);
        for (int i = 0; i < name.size(); i++) {
            mTabMoreDetail.addTab(mTabMoreDetail.newTab().setText(name.get(i)));
        }
        mTabMoreDetail.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabMoreDetail.setTabsFromPagerAdapter(mVpAdapterMoreDetail);
        // Links the tabs and the lower pager so selecting either one moves the other.
        mTabMoreDetail.setupWithViewPager(mVpDetailMore);
        mVpDetailMore.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabMoreDetail));

        // One helper serves both the inline promotion rows and the full promotion popup.
        erpGoodsSalesEntryHelper = new ErpGoodsSalesEntryHelper();
    }

    @Override
    protected void initEvent() {
        mSelectTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector opens only for goods with properties, once the property selector
                // is built, and only for bill types other than NOT_BILL. The layout is inflated
                // again on every open, so showGoodsParams always works on fresh views.
                boolean isParam = goodsDetailModel != null && erpGoodsParamSelect != null && StringUtils.isNotBlank(goodsDetailModel.getProperty_value());
                if(isParam &&(viewType != ErpCommonEnum.BillType.NOT_BILL)){
                    mLlParamDetail = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.erp_goods_param_select, null);
                    showGoodsParams();
                    tagGoodsId = goodsDetailModel.getId();
                    paramPopupWindow = PopupWindowUtils.showGoodsParamLayout((BaseActivity)getActivity(), mSlideDetailsLayout, mLlParamDetail);
                    // On dismissal mOnDismissListener copies the popup's choice back to the main
                    // screen and reloads the details.
                    paramPopupWindow.setOnDismissListener(mOnDismissListener);
                }
            }
        });
        // Each arrow press writes the new count straight into the model; before the first response
        // sets the model nothing is stored.
        mNumNumber.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
            @Override
            public void downClick() {
                if(goodsDetailModel != null) {
                    goodsDetailModel.setCartnNumber(mNumNumber.getNumber());
                }
            }

            @Override
            public void upClick() {
                if(goodsDetailModel != null) {
                    goodsDetailModel.setCartnNumber(mNumNumber.getNumber());
                }
            }
        });

        goodsSalesPromotionDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a bottom popup listing every promotion in the expanded rendering (last
                // argument true), while the inline block shows at most two; nothing happens while
                // salesAllList is null or empty.
                if(CollectionUtils.isNotEmpty(salesAllList)){
                View saleDetailView = LayoutInflater.from(IworkerApplication.getContext()).inflate(R.layout.goods_sales_message_layout,null);
                LinearLayout salesListView = (LinearLayout)saleDetailView.findViewById(R.id.goods_sale_message_lv);
                ImageView closePop = (ImageView)saleDetailView.findViewById(R.id.goods_sales_dissmiss_pop);
                closePop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(salesMessagePopupWindow != null){
                            salesMessagePopupWindow.dismiss();
                        }
                    }
                });
                    List<View> saleList = erpGoodsSalesEntryHelper.initSaleModelToView(getActivity(), salesAllList, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, true);
                    if(CollectionUtils.isNotEmpty(saleList)){
                        for(View v : saleList){
                            salesListView.addView(v);
                        }
                    }
                // Popup height is 40% of the display height; for example, a 1920-pixel display
                // gives 768.0, cast to 768 pixels.
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                double shouldHeight = height * 0.4;
                salesMessagePopupWindow = PopupWindowUtils.showSimplePopupWindow((BaseActivity)getActivity(),mSlideDetailsLayout,saleDetailView, Gravity.BOTTOM,(int)shouldHeight);
                // Restores the window background to full opacity when the popup closes.
                salesMessagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PopupWindowUtils.backgroundAlpha(1.0F);
                        salesMessagePopupWindow.dismiss();
                    }
                });
                }
            }
        });

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            storeId = getArguments().getLong("store_id", 0);
            skuId = getArguments().getLong("sku_id", -1);
            goodsNumber = getArguments().getDouble("number", 0);
            defaultStockId = getArguments().getLong("default_stock_id", 0);
            viewType = (ErpCommonEnum.BillType) getArguments().getSerializable("view_type");
            //初始化数量框
            mNumNumber.setNumber(goodsNumber);
            if(skuId != -1){
                getGoodsDetailFromNetwork();
            }
            if (viewType == ErpCommonEnum.BillType.NOT_BILL) {
                mTvParamIv.setVisibility(View.GONE);
                mLlNumber.setVisibility(View.GONE);
            }
            if (viewType == ErpCommonEnum.BillType.TRANSFER_BILL || viewType == ErpCommonEnum.BillType.TRANSFER_BILL40 || viewType == ErpCommonEnum.BillType.ORDER_BILL) {
                mLlNumber.setVisibility(View.GONE);
            }
            // initData finishes before the asynchronous response can arrive, so this model exists
            // before the popup can be opened.
            billInterfaceModel = new ErpBillInterfaceModel(viewType);
        }
    }

    /**
     * Expands the lower detail section through the host activity.
     */
    protected void open(boolean isSmooth) {
        mISlideCallback.openDetails(isSmooth);
    }

    /**
     * Collapses the lower detail section through the host activity.
     */
    protected void close(boolean isSmooth) {
        mISlideCallback.closeDetails(isSmooth);
    }


    /**
     * Configures the introduction WebView: single-column layout, JavaScript on, UTF-8 default text
     * encoding and default caching. Links and redirects are loaded into the same view and reported
     * as handled, so they do not leave the app.
     */
    private void setWebViewContent() {
        WebSettings settings = mWvDetail.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");
        mWvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
                return true;
            }
        });
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }

    /**
     * Builds the request from the company id in preferences, skuId, an optional store and the bill
     * type's object key. It clears the inline promotion rows, shows a progress dialog, then parses
     * three optional sections: detail, sku_list and sale_activity. The dialog is dismissed on both
     * success and error. The property selector is built last and only when property_value parses
     * to an object and a SKU list exists. Otherwise the method returns early, and any selector
     * from an earlier response is kept.
     */
    private void getGoodsDetailFromNetwork() {
        Map<String, Object> param = new HashMap<>();
        // Company id falls back to 0 when the preference is missing.
        param.put("company_id", (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("sku_id", skuId);
        if(storeId > 0){
            param.put("store_id", storeId);
        }
        if(viewType != null) {
            param.put("object_key", viewType.getObject_key());
        }
        // sale_detail_remove_view
        goodsSalesPromotionDetailLayout.removeAllViews();
        // Created before the request, so the error path can dismiss it directly.
        materialDialog = PromptManager.showIndeterminateProgressDialog(getActivity(), getString(R.string.is_pull_refresh_header_hint_loading));
        NetworkLayerApi.getErpGoodsDetail(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);

                if(response != null){
                    //商品详情
                    if(response.containsKey("detail")){
                        JSONObject jsonDetail = response.getJSONObject("detail");
                        if(jsonDetail != null){
                            goodsDetailModel = ErpGoodsDetailHelper.getGoodsWithDic(jsonDetail);

                            // A cached selection for this bill type restores its quantity and
                            // batch number; without one the quantity starts at 1.
                            ErpGoodsModel cacheGoodsModel = ErpCacheDataFromUI.getCacheSelectGoodsList(viewType, goodsDetailModel);
                            // Reloads the main picture in the existing first pager page instead of
                            // adding a page.
                            ImageView pictureIV = (ImageView) pictures.get(0);
                            Glide.with(IworkerApplication.getContext()).load(goodsDetailModel.getBmiddle_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(pictureIV);
                            if(cacheGoodsModel == null){
                                goodsDetailModel.setCartnNumber(1d);
                            }else {
                                // cache's goods
                                goodsDetailModel.setCartnNumber(cacheGoodsModel.getCartnNumber());
                                goodsDetailModel.setBatch_number(cacheGoodsModel.getBatch_number());
                            }
                            // Runs after the cart number is set, so the quantity box shows the
                            // restored or default count.
                            showGoodsDetail();
                        }
                    }
                    //商品列表
                    if(response.containsKey("sku_list")){
                        JSONArray arrayDetail = response.getJSONArray("sku_list");
                        if(arrayDetail != null && arrayDetail.size() > 0){
                            // A new list for each response, so SKUs from an earlier response do
                            // not accumulate.
                            goodsModelList = new ArrayList<>();
                            for (int i = 0; i < arrayDetail.size(); i++) {
                                JSONObject object = arrayDetail.getJSONObject(i);
                                //实体化
                                ErpGoodsModel erpGoodsModel = ErpGoodsDetailHelper.getGoodsWithDic(object);
                                //接收到新的数据
                                goodsModelList.add(erpGoodsModel);
                            }
                        }
                    }
                    //商品促销
                    if(response.containsKey("sale_activity")){
                        JSONArray goodsSalesArr = response.getJSONArray("sale_activity");
                        if(goodsSalesArr != null && goodsSalesArr.size() > 0){
                            int length = goodsSalesArr.size();
                            List<ErpGoodsSaleModel> goodsSalesList = new ArrayList<>();
                            for(int i = 0;i < length; i++){
                                JSONObject obj = goodsSalesArr.getJSONObject(i);
                                ErpGoodsSaleModel model = ErpGoodsSaleHelper.parsGoodsSaleModelForJson(obj);
                                if(model != null){
                                    goodsSalesList.add(model);
                                }
                            }
                            // Models that fail to parse are dropped; when none remain, the inline
                            // block keeps whatever state it had.
                            if(CollectionUtils.isNotEmpty(goodsSalesList)){
                                //let outer field can assignment
                                salesAllList = goodsSalesList;
                                addSalesMessage(salesAllList);
                            }
                        }
                    }
                    //属性选项
                    JSONObject json = goodsDetailModel != null ? JSONObject.parseObject(goodsDetailModel.getProperty_value()) : null;
                    // Without a parsable property object or a SKU list there is nothing to match
                    // against, so no new selector is built.
                    if(json == null || goodsModelList == null){
                        return;
                    }
                    erpGoodsParamSelect = new ErpGoodsParamSelect(json,goodsModelList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path does not touch goodsDetailModel, so any earlier details stay on
                // screen.
                materialDialog.dismiss();
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * add goods_sale_message_to_view
     * @param goodsSalesList
     */
    private void addSalesMessage(List<ErpGoodsSaleModel> goodsSalesList) {
        // Renders the promotions in compact form (last argument false) and makes the block
        // visible. The loop returns after adding the second view, so five promotions give two
        // rows, and the full list is reached through the popup set up in initEvent. Rows are made
        // non-clickable so that taps reach goodsSalesPromotionDetailLayout and open that popup. An
        // empty rendering hides the block.
        List<View> saleViews = erpGoodsSalesEntryHelper.initSaleModelToView(getActivity(), goodsSalesList, erpGoodsSalesEntryHelper.initSaleRuleModels(salesAllList), null, false);
        if(CollectionUtils.isNotEmpty(saleViews)){
            goodsSalesPromotionLayout.setVisibility(View.VISIBLE);
            int length = saleViews.size();
            for(int i = 0 ; i < length ; i++){
            View view = saleViews.get(i);
            view.setClickable(false);
            goodsSalesPromotionDetailLayout.addView(view);
            if(i == 1){
                return;
            }
            }
        }else{
            goodsSalesPromotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins all property values with spaces in the object's iteration order, for example
     * {"color":"red","size":"L"} gives "red L"; a null object gives an empty string.
     */
    private String getParamFromJson(JSONObject json){
        if(json != null) {
            Collection<Object> values = json.values();
            return StringUtils.join(values, " ");
        } else {
            return "";
        }
    }

    /**
     * Fills the upper screen and the parameter table from goodsDetailModel. The number format
     * comes from the unit's decimal count before the cart number is shown, and the batch listeners
     * are rebound to the new model. The old price is only touched for SALE_BILL; other bill types
     * keep its layout visibility. Any exception is printed and the remaining steps are skipped.
     */
    private void showGoodsDetail() {
        try {
            mTvDescription.setText(goodsDetailModel.getNumber() + " " + goodsDetailModel.getName());
            // Price is shown with two decimals.
            mTvPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getPrice(), 2));
            if(viewType == ErpCommonEnum.BillType.SALE_BILL){
                if(goodsDetailModel.getOld_price() > 0){
                    mTvOldPrice.setVisibility(View.VISIBLE);
                    mTvOldPrice.setMoneyText(ErpNumberHelper.getKeepDecimalNumStr(goodsDetailModel.getOld_price(), 2));
                }else{
                    mTvOldPrice.setVisibility(View.GONE);
                }
            }
            mTvNumber.setText(String.format(getString(R.string.erp_count),goodsDetailModel.getUnit()));
            numberFormat = ErpUtils.getDecimalFormat(goodsDetailModel.getUnit_decimal());
            mNumNumber.setNumberFormat(numberFormat);
            mNumNumber.setNumber(goodsDetailModel.getCartnNumber());
            // Rebinds both numeric widgets to this model, so a batch pick applies to the SKU now
            // shown.
            resetGoodModelBatchAction();
            // Typed input is written to the model only when non-empty; clearing the box leaves the
            // previous count.
            ErpUtils.setEditTextAccuracy(mNumNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence charSequence) {
                    if (!TextUtils.isEmpty(charSequence)) {
                        goodsDetailModel.setCartnNumber(mNumNumber.getNumber());
                    }
                }
            });
            //picture
            pictures.subList(1, pictures.size()).clear();
            // The pages after index 0 from the previous SKU were removed just above; the adapter
            // is told before new pages are appended.
            mVpAdapterPicture.notifyDataSetChanged();
            // Each gallery entry's bmiddle_pic becomes a new page through downloadImage type 0,
            // after the main picture.
            JSONArray pictureArray = JSONArray.parseArray(goodsDetailModel.getAll_pic());
            if (pictureArray != null && pictureArray.size() > 0) {
                for (int i = 0; i < pictureArray.size(); i++) {
                    JSONObject object = pictureArray.getJSONObject(i);

                    downloadImage(0, object.getString("bmiddle_pic"));
                }
            }

            //more detail
            setMoreDetailIntroduce();

            // The property object becomes both the one-line summary and the parameter rows; a
            // blank value hides the selector row.
            if(StringUtils.isNotBlank(goodsDetailModel.getProperty_value())) {
                mSelectTypeLayout.setVisibility(View.VISIBLE);
                JSONObject json = JSONObject.parseObject(goodsDetailModel.getProperty_value());
                mTvParam.setText(getParamFromJson(json));
                setMoreDetailParam(json);
            }else {
                mSelectTypeLayout.setVisibility(View.GONE);
            }

            // User-defined fields are an array of objects with name and value. A non-empty array
            // makes the selector row visible even without properties, and its rows are added after
            // any property rows.
            if(StringUtils.isNotBlank(goodsDetailModel.getUser_defined_fields())){
                JSONArray jsonArray = JSON.parseArray(goodsDetailModel.getUser_defined_fields());
                if(jsonArray != null && jsonArray.size() >0){
                    mSelectTypeLayout.setVisibility(View.VISIBLE);
                    setMoreDetailParam(jsonArray);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The description is Base64-encoded HTML. The decoded bytes become a string in the platform
     * default charset and are wrapped in a minimal page whose image rule caps width at 100%, so
     * pictures fit the view. Any failure, such as invalid Base64, shows a toast and leaves the
     * WebView as it was.
     */
    private void setMoreDetailIntroduce() {
        String introduce;
        try {
            introduce = goodsDetailModel.getDescription();
            byte[] decodeContent = Base64.decode(introduce, Base64.DEFAULT);
            String descriptionContent = new String(decodeContent);
            url = descriptionContent;
            introduce =
                    "<html><style>body{padding:1px;}img{max-width:100%}</style><body>" + url + "</body></html>";
            mWvDetail.loadDataWithBaseURL(null, introduce.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.toast_goods_detail_decode_failed);
        }
    }

    /**
     * Clears the table, then adds one row per key with the key on the left and its value on the
     * right; a null object leaves the table empty.
     */
    private void setMoreDetailParam(JSONObject json) {
        mLlParams.removeAllViewsInLayout();
        if (json != null) {
            Iterator iterator = json.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                ContentRelativeLayout relativeLayout = new ContentRelativeLayout(getActivity());
                relativeLayout.setLeftTextViewText(key);
                relativeLayout.setShowArrow(false);
                relativeLayout.setRightTextViewText(json.getString(key));
                mLlParams.addView(relativeLayout);
            }
        }
    }
    /**
     * Appends rows without clearing, so they follow any rows added just before; each element is
     * read by its name and value keys.
     */
    private void setMoreDetailParam(JSONArray jsonArray) {

            if (jsonArray != null){
                for(int i = 0; i < jsonArray.size(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    ContentRelativeLayout relativeLayout = new ContentRelativeLayout(getActivity());
                    relativeLayout.setLeftTextViewText(json.getString("name"));
                    relativeLayout.setShowArrow(false);
                    relativeLayout.setRightTextViewText(json.getString("value"));
                    mLlParams.addView(relativeLayout);
                }


            }

    }


    /**
     * Type 0 appends a new pager page and is skipped when no activity is attached. Type 1 loads
     * into the popup icon, which showGoodsParams must have bound. Any other type does nothing.
     */
    private void downloadImage(int type, String url) {
        if (type == 0) {
            if (getActivity() != null) {
                ImageView imageView = new ImageView(getActivity());
                Glide.with(IworkerApplication.getContext()).load(url).centerCrop().placeholder(R.mipmap.erp_default_graph).into(imageView);
                pictures.add(imageView);
                mVpAdapterPicture.notifyDataSetChanged();
            }
        } else if (type == 1) {
            Glide.with(IworkerApplication.getContext()).load(url).centerCrop().placeholder(R.mipmap.erp_default_graph).into(paramIcon);
        }
    }

    /**
     * May return null before the first response.
     */
    public ErpGoodsModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(paramPopupWindow != null && paramPopupWindow.isShowing()){
            paramPopupWindow.dismiss();
        }
        if(salesMessagePopupWindow != null && salesMessagePopupWindow.isShowing()){
            salesMessagePopupWindow.dismiss();
        }

    }

    /**
     * Binds the views of the freshly inflated mLlParamDetail. It needs goodsDetailModel,
     * billInterfaceModel, numberFormat and erpGoodsParamSelect, and each is set before the popup
     * can open. It builds one single-choice group per property in property_all, for example
     * "red,blue,black" gives three boxes. initParam then marks the SKU's current selection.
     */
    private void showGoodsParams() {
        if (mLlParamDetail != null) {
            paramIcon = (LogImageView) mLlParamDetail.findViewById(R.id.image);
            paramIcon.setCircularBead(true);
            paramPrice = (LogTextView) mLlParamDetail.findViewById(R.id.price);
            paramCode = (LogTextView) mLlParamDetail.findViewById(R.id.skuId);
            paramStock = (LogTextView) mLlParamDetail.findViewById(R.id.stock);
            paramTvNumber = (LogTextView) mLlParamDetail.findViewById(R.id.goodsCount);
            paramClose = (ImageView) mLlParamDetail.findViewById(R.id.close_iv);
            View goodsCountLayout = mLlParamDetail.findViewById(R.id.goodsCountLayout);
            // The popup hides its count row for NOT_BILL and both transfer bills; ORDER_BILL keeps
            // it here, unlike the main screen.
            if((viewType == ErpCommonEnum.BillType.NOT_BILL) || (viewType == ErpCommonEnum.BillType.TRANSFER_BILL) || (viewType == ErpCommonEnum.BillType.TRANSFER_BILL40)){
                goodsCountLayout.setVisibility(View.GONE);
            }
            paramTvNumber.setText(String.format(getString(R.string.erp_count), goodsDetailModel.getUnit()));
            // mLlParamDetail is already set, so this call finds and binds the popup's numeric
            // widget itself.
            resetGoodModelBatchAction();
            //after count UI init
            paramNumber = (NumericGoodsLinearLayout) mLlParamDetail.findViewById(R.id.numeric);
            ErpUtils.setEditTextAccuracy(paramNumber.getNumberText(), goodsDetailModel.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence charSequence) {
                    if (!TextUtils.isEmpty(charSequence)) {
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
                    if(paramPopupWindow != null && paramPopupWindow.isShowing()){
                        paramPopupWindow.dismiss();
                    }
                }
            });
            paramList = (LinearLayout) mLlParamDetail.findViewById(R.id.goodsParam);
            paramSubmit = (BottomLongButton) mLlParamDetail.findViewById(R.id.submit);
            paramSubmit.setOnClickListener(submitOnClickListener);
            // A blank submit tag hides the submit button; otherwise the tag becomes its text.
            if(StringUtils.isBlank(billInterfaceModel.getBillSubmitTag())){
                paramSubmit.setVisibility(View.GONE);
            }else{
                paramSubmit.setButtonText(billInterfaceModel.getBillSubmitTag());
            }

                downloadImage(1, goodsDetailModel.getBmiddle_pic());
            paramPrice.setText("¥  " + ErpUtils.getPriceString(goodsDetailModel));
            paramCode.setText(goodsDetailModel.getNumber());
            paramStock.setText(String.valueOf(goodsDetailModel.getStock_qty()));
            // The popup quantity starts from the main screen's value.
            paramNumber.setNumber(mNumNumber.getNumber());
            // A new map on each open, because the groups are new views.
            paramUtilMap = new HashMap<>();
            JSONObject json = JSONObject.parseObject(goodsDetailModel.getProperty_all());
            if (json != null) {
                Iterator iterator = json.keySet().iterator();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next().toString();
                    ErpGoodsParamUtil paramUtil = new ErpGoodsParamUtil(getActivity());
                    paramUtil.setIsSingle(true);
                    paramUtil.setOnCheckChangedListener(checkedChangedListener);
                    paramUtil.setParamName(key);
                    paramUtil.setMultiLineGroupTag(key);
                    // Values are split on commas without trimming, so each box text must equal the
                    // selector's value exactly for initParam to match it.
                    String[] paramValues = json.getString(key).split(",");
                    for (String value : paramValues) {
                        paramUtil.addParam(value);
                    }
                    paramList.addView(paramUtil);
                    paramUtilMap.put(key, paramUtil);
                }
            }
            // Marks the boxes of the SKU's current selection and then recomputes which other boxes
            // can be picked.
            initParam(erpGoodsParamSelect.getCurrentParamJson());
        }
    }

    /**
     * Binds batch selection to the numeric widgets; cancelling does nothing in either. The popup
     * widget is bound only while the popup layout exists: confirming stores the stock if given,
     * caches the batches (flag true only for SALE_BILL), sets the popup count to the batch total
     * and finishes the host activity. The main widget acts only when stock info is given, caches
     * with flag true, shows the model's cart number and finishes the host activity.
     */
    private void resetGoodModelBatchAction() {
        // popwindow
        if (mLlParamDetail != null) {
            paramNumber = (NumericGoodsLinearLayout) mLlParamDetail.findViewById(R.id.numeric);
            paramNumber.setGoodsModel(goodsDetailModel, defaultStockId, viewType, new WidgetBatchListDialog.OnDialogActionListener() {
                @Override
                public void enSure(RealmList<ProductBatchDetailBean> realmList, ErpStockInfoModel stockInfoModel) {
                    if (stockInfoModel != null) {
                        goodsDetailModel.setStock_name(stockInfoModel.getName());
                        goodsDetailModel.setStock_id(stockInfoModel.getId());
                    }
                    ErpCacheDataFromUI.setCacheSelectGoodBatchNum(viewType, goodsDetailModel, realmList, viewType == ErpCommonEnum.BillType.SALE_BILL);
                    double number = GoodsBatchHelper.getBatchNumber(realmList, new GoodsBatchHelper(goodsDetailModel, viewType));
                    paramNumber.setNumber(number);
                    getActivity().finish();
                }

                @Override
                public void enCancel() {

                }
            });
        }
        // goodsDetailAcitvity
        mNumNumber.setGoodsModel(goodsDetailModel, defaultStockId, viewType, new WidgetBatchListDialog.OnDialogActionListener() {
            @Override
            public void enSure(RealmList<ProductBatchDetailBean> realmList, ErpStockInfoModel stockInfoModel) {
                if (stockInfoModel != null) {
                    goodsDetailModel.setStock_name(stockInfoModel.getName());
                    goodsDetailModel.setStock_id(stockInfoModel.getId());
                    ErpCacheDataFromUI.setCacheSelectGoodBatchNum(viewType, goodsDetailModel, realmList, true);
                    mNumNumber.setNumber(goodsDetailModel.getCartnNumber());
                    getActivity().finish();
                }
            }

            @Override
            public void enCancel() {

            }
        });
    }


    /**
     * Copies the popup's quantity, selected property summary, code, name and price to the main
     * screen; a failure there is printed and the rest still runs. It then restores background
     * opacity, refetches details for skuId and records the shown goods id.
     */
    PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            try{
            mNumNumber.setNumber(paramNumber.getNumber());
            mTvParam.setText(getParamFromJson(erpGoodsParamSelect.getCurrentParamJson()));
                mTvDescription.setText(goodsDetailModel.getNumber()+" "+goodsDetailModel.getName());
                mTvPrice.setMoneyText(ErpUtils.getPriceString(goodsDetailModel.getPrice()));
                setMoreDetailParam(erpGoodsParamSelect.getCurrentParamJson());
           } catch (Exception e){
            e.printStackTrace();
            }

            PopupWindowUtils.backgroundAlpha(1.0F);
            if(paramPopupWindow != null && paramPopupWindow.isShowing()){
                paramPopupWindow.dismiss();
            }
            // skuId was set by resetGoodsInfo to the chosen SKU, so this reloads its details,
            // promotions and a fresh selector.
            getGoodsDetailFromNetwork();
            tagGoodsId = goodsDetailModel.getId();
        }
    };

    MultiLineRadioGroup.OnCheckedChangedListener checkedChangedListener = new MultiLineRadioGroup.OnCheckedChangedListener() {
        @Override
        public void onItemChecked(MultiLineRadioGroup group, int position, int state) {
            // The tag joins the group's property name and the box text, for example group "color"
            // and box "red" give "color-red".
            String tag = group.getTag().toString() + "-" + group.getViewList().get(position).getText();
            // A second press of the same box in a row is skipped.
            if (tag.equals(lastPressTag)) {
                return;
            }
            lastPressTag = tag;

            // State 0 ends here after the tag is recorded. State 1 stores the new value and
            // recomputes which boxes stay available. State 2 calls reChooseExistParam and
            // reapplies the whole current selection through initParam.
            switch (state){

                case 0 : return ;
                case 1 :
                    erpGoodsParamSelect.resetSelectedParam(group.getTag().toString(),(group.getViewList().get(position).getText()).toString());
                    resetParamState();
                    break;
                case 2 :
                    erpGoodsParamSelect.reChooseExistParam(group.getTag().toString(),group.getViewList().get(position).getText().toString());
                    initParam(erpGoodsParamSelect.getCurrentParamJson());
                    break;
                default: break;

            }
            // For states 1 and 2 the shown SKU becomes the selector's current match, and a count
            // of zero becomes 1 so the quantity is never empty.
            goodsDetailModel = erpGoodsParamSelect.getCurrentGoodsModel();
            if(goodsDetailModel.getCartnNumber() == 0){
                goodsDetailModel.setCartnNumber(1d);
            }
            ImageView pictureIV = (ImageView) pictures.get(0);
            Glide.with(IworkerApplication.getContext())
                    .load(goodsDetailModel.getBmiddle_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(pictureIV);
            // Returns the pager to the main picture that was just reloaded.
            if (mVpPicture.getCurrentItem() != 0) {
                mVpPicture.setCurrentItem(0);
            }
            resetGoodsInfo();
        }
    };
    /**
     * Pushes the chosen SKU into the popup and both numeric widgets, so the popup views must be
     * bound. It also stores its id in skuId for the refetch on dismiss, and rebinds batch
     * selection to the new model.
     */
    private void resetGoodsInfo() {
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
     * For each property in the selection, finds the box whose text equals the value, forces it to
     * state 0 and simulates a click on its group. When the matched key is the last one,
     * availability is recomputed; for example {"color":"red","size":"L"} clicks red, then L, then
     * runs resetParamState. A value with no matching box just moves on. A key with no group
     * throws, is caught, and stops the remaining keys.
     */
    private void initParam(JSONObject json) {
        try {
            Iterator iterator = json.keySet().iterator();
            int position = 0;
            String key;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                ErpGoodsParamUtil paramUtil = paramUtilMap.get(key);
                for (LogCheckBox box : paramUtil.getMultiLineGroup().getViewList()) {
                    if (box.getText().equals(json.getString(key))) {
                        box.setState(0);
                        paramUtil.getMultiLineGroup().onClick(box);
                        if (position == (json.values().size() - 1)) {
                            resetParamState();
                        }
                        break;
                    }
                }
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves state-0 boxes unchanged; every other box becomes state 1 when the selector accepts
     * its group tag and text, and state 2 otherwise.
     */
    private void resetParamState() {
        try {
            for (ErpGoodsParamUtil paramUtil : paramUtilMap.values()) {
                for (LogCheckBox checkBox : paramUtil.getMultiLineGroup().getViewList()) {
                    if (checkBox.getState() == 0) {
                        continue;
                    }
                    if (erpGoodsParamSelect.isCanSelect(paramUtil.getMultiLineGroupTag(),checkBox.getText().toString())) {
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

}
