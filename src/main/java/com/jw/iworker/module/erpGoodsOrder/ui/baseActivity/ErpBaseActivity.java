/*
 * Abstract base screen for goods bills: it wraps each subclass layout in a shared search-title
 * layout, builds a bottom cart bar and keeps a cart list that is reloaded from a per-bill-type UI
 * cache in onResume and saved back in onPause. Subclasses supply the bill type, title style and
 * bottom style, and load or save their own cached UI state. Goods reach the cart from search or
 * capture results delivered through onNewIntent, from PDA barcode scans that run a fuzzy search,
 * or from updateCartData. Stock-taking and goods-taking bills send each chosen item through a
 * quantity dialog to ErpStoreTakingActivity instead of the local cart.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.baseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsCartHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUserInfoStoreHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockTakingCacheUIDataModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.ErpStoreTakingActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.StockGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view.WidgetStockTakingDialog;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.CartAddAnimationView;
import com.jw.iworker.widget.ErpSearchTilteLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement initBillType, bottomModel and titleModel, because setContentView reads
 * all three while building the screen.
 */
public abstract class ErpBaseActivity extends BaseActivity{
    protected View rootView;
    protected ErpCommonEnum.BillType billType;
    protected ErpSearchTilteLayout mErpSearchTilteLayout;
    protected BackResultModel backResultModel;
    protected long position_id;
    protected String position_name;
    protected long store_id;
    protected PopupWindow mGoodsCartListPw;
    protected SearchReturnCallBack returnCallBack;
    protected ErpUserInfoStoresModel erpUserInfoStoresModel;
    /**
     * When false, getUserInfoInStore still clears the store UI but skips the
     * noSelfStoreNotifyAction prompt.
     */
    private boolean isShowInfoStores = true;
    protected void setShowInfoStores(boolean isShowInfoStores) {
        this.isShowInfoStores = isShowInfoStores;
    }

    /**
     * These values match the three cases handled by the bottomModel switch in initBottom.
     */
    public static final int BOTTOM_TYPE_ZERO = 0;
    public static final int BOTTOM_TYPE_ONE = 1;
    public static final int BOTTOM_TYPE_TWO = 2;

    /**
     * Passed as entryType to getParam, so one hook serves both the submit button and the staging
     * button.
     */
    protected final int SUBMIT_ORDER = 1;
    protected final int TEMPORARY_ORDER = 2;

    //单行商品合计金额上限
    public static final double MAX_TOTAL_AMOUNT = 10E8;

    /**
     * Read in onPause: when false, setUiCacheData is skipped and the screen's state is not written
     * to the cache.
     */
    protected boolean isSaveGoodsModel = true;
    protected boolean isGoHomePage = false;
    protected boolean isBackPressed = false;

    //底部模块
    protected List<ErpGoodsModel> mHasAddErpGoods;
    protected TextView mCartCountTv;
    protected ImageView mCartHintIv;
    protected LinearLayout mCartRedNumberView;
    protected double cartNumber = 0;
    protected double mCartMoney = 0;
    protected TextView mCartMoneyTv,mCartAmount;
    protected TextView mCartStagingTv, mCartSendTv;
    /**
     * Placeholder label; initBottom replaces it with the visible send button's text, and it is
     * passed on to the cart popup.
     */
    protected String mCartSendTvString = "提交";
    protected TextView mGoCartSendTv;
    //底部控制
    public View erpListCommit,  erpCommitLayout;
    //商品展示
    protected RelativeLayout mChartGoodsShowRl;
    protected ImageView mNoGoodsTagIv;
    protected LinearLayout mChartGoodsLl;
    //合计
    protected TextView mTotalAmountTv;
    protected boolean isEditBill = false;
    /**
     * Null-safe, because subclass layouts may not contain the empty-cart image.
     */
    protected void setNoGoodsVisibility(boolean visible){
        if (mNoGoodsTagIv!=null){
            mNoGoodsTagIv.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sound playback is set up before any subclass code can trigger scan or cart feedback.
        SoundPlayUtils.init();
    }
    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is inflated into the shared template's container, and everything
        // below searches rootView; that is why rootView must exist before initTitle and initBottom
        // run.
        rootView = View.inflate(this, R.layout.erp_base_search_title_activity, null);
        FrameLayout view = (FrameLayout) rootView.findViewById(R.id.container);
        View.inflate(this, layoutResID, view);
        // Called during setContentView, so a subclass's initBillType must not depend on fields it
        // sets after setContentView returns.
        billType = initBillType();

        // For tool-control bills the commit action returns the cart to the caller: the list is
        // serialized to JSON on backResultModel and posted on EventBus. The catch lets finish
        // still run if serialization or posting throws, and nothing happens while backResultModel
        // is null.
        if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS){
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backResultModel!=null){
                        try {
                            backResultModel.setPostListValue(JSONArray.toJSONString(mHasAddErpGoods));
                            EventBus.getDefault().post(backResultModel);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        finish();
                    }
                }
            };
        }else{
            // Other bill types get their commit behaviour from ErpBaseHelper for this billType.
            onClickListener   = ErpBaseHelper.getCommitOnClickListener(activity,billType);
        }
        // The listener has to be assigned before initBottom, because initBottom attaches it to the
        // go-to-send button and addChatItemtView passes it to the cart popup.
        isEditBill = false;
        initTitle();
        initBottom();
        // The wrapped rootView, not the raw layout, becomes the window content.
        super.setContentView(rootView);
    }
    protected View.OnClickListener onClickListener;
    private void initBottom() {
        // Starts with an empty cart; onResume later replaces it with the cached list.
        mHasAddErpGoods = new ArrayList<>();
        erpListCommit=findViewByIdBottom(R.id.erp_list_commit_layout);
        erpCommitLayout =findViewByIdBottom(R.id.erp_commit_layout);
        mCartStagingTv =(TextView)findViewByIdBottom( R.id.erp_cart_staging_tv);
        mCartSendTv=(TextView)findViewByIdBottom( R.id.erp_cart_send_goods_tv);
        mGoCartSendTv=(TextView)findViewByIdBottom(R.id.erp_to_send_goods_tv);
        mCartRedNumberView =(LinearLayout)findViewById( R.id.erp_cart_red_count);
        mCartCountTv=(TextView)findViewByIdBottom( R.id.count_tv);
        mCartHintIv=(ImageView)findViewByIdBottom( R.id.erp_shooping_hint_iv);
        mCartMoneyTv=(TextView)findViewByIdBottom( R.id.erp_shopping_cart_money_tv);
        mCartAmount=(TextView)findViewByIdBottom( R.id.erp_combined_amount_tv);
        mChartGoodsShowRl=(RelativeLayout)findViewByIdBottom( R.id.erp_shopping_goods_rl);
        mChartGoodsLl=(LinearLayout)findViewByIdBottom( R.id.erp_shopping_goods_ll);
        mTotalAmountTv=(TextView)findViewByIdBottom( R.id.erp_combined_amount_tv);
        // Style 0 wires the separate staging and submit buttons and hides the list-commit bar.
        // Style 1 keeps the list-commit bar and takes its send label from the go-to-send button.
        // Style 2 hides both bars and returns early, so neither the go-to-send listener nor the
        // cart-area click is attached.
        switch (bottomModel()) {
            case 0:
                mCartStagingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit check runs before analytics and getParam, so an oversized line
                        // stops the action before anything is sent.
                        if (checkIsOverMaxTotalAmount()) return;
                        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_staging));
                        getParam(TEMPORARY_ORDER,false);
                    }
                });
                mCartSendTvString =mCartSendTv.getText().toString();
                mCartSendTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkIsOverMaxTotalAmount()) return;
                        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                        getParam(SUBMIT_ORDER,false);
                    }
                });
                erpListCommit.setVisibility(View.GONE);
                break;
            case 1:
                mCartSendTvString =mGoCartSendTv.getText().toString();
                erpCommitLayout.setVisibility(View.GONE);
                break;
            case 2:
                erpListCommit.setVisibility(View.GONE);
                erpCommitLayout.setVisibility(View.GONE);
                return;
        }
        // Reached only for styles 0 and 1.
        mGoCartSendTv.setOnClickListener(onClickListener);
        mChartGoodsShowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cart area opens the cart popup only when the cart holds items.
                if (CollectionUtils.isNotEmpty(mHasAddErpGoods))
                    addChatItemtView();
            }
        });
    }

    /**
     * Scans lines in order and stops at the first one over MAX_TOTAL_AMOUNT. The toast shows a
     * 1-based line number, so index 2 is reported as line "3". An empty cart returns false.
     */
    protected boolean checkIsOverMaxTotalAmount() {
        for (int i = 0; i < mHasAddErpGoods.size(); i++) {
            if (mHasAddErpGoods.get(i).getTotalPrices()>MAX_TOTAL_AMOUNT){
                ToastUtils.showShort(String.format(getString(R.string.erp_line_number),String.valueOf(i + 1))+getString(R.string.erp_product_edit_amount_max_tip));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The flag is set before super.onBackPressed, so it is already true while the activity
        // finishes; subclasses can use it to tell a back press apart from other exits.
        isBackPressed = true;
        super.onBackPressed();
    }

    protected void initTitle() {
        // titleModel is read once and held in a final local; the title callback then keeps
        // returning that value, while billType is read each time the callback runs.
        final int titleType = titleModel();
        mErpSearchTilteLayout = (ErpSearchTilteLayout) rootView.findViewById(R.id.erpSearchTilteLayout);
        mErpSearchTilteLayout.setCb(new ErpSearchTilteLayout.SearchAndScanCallBack() {
            @Override
            public int typeViewCallBack() {
                return titleType;
            }

            @Override
            public ErpCommonEnum.BillType billTypeCallBack() {
                return billType;
            }

        });
    }
    /**
     * 获取底部 样式模版
     */
    public abstract int bottomModel ();

    /**
     * Default does nothing; subclasses override it to build and send the bill when submit or
     * staging is pressed.
     */
    protected void getParam(int entryType, boolean verify) {}
    protected void getParamToNewPrice(Map<String,Object> map){}
    /** 获取单据类型 */
    public abstract ErpCommonEnum.BillType initBillType();

    /**
     * Called after the cart popup closes so subclasses can redraw their goods list against the
     * updated cart.
     */
    protected void refreshListAdapter() {
    }

    /**
     * @return 获取标题样式
     */
    public abstract int titleModel();

    @Override
    protected void onResume() {
        super.onResume();
            // Reloads the cart shared across screens of this bill type; onNewIntent runs before
            // onResume, so goods saved there by erpGoodsSearchReturn show up here.
            mHasAddErpGoods=ErpCacheDataFromUI.getCacheUICartGoodsList(billType);
            if (mHasAddErpGoods==null){mHasAddErpGoods=new ArrayList<>();}
        // Scanning is resumed here and torn down in onPause, so the scanner is active only while
        // this screen is in front.
        if (PdaManager.isPdaAndSupportScan()) {
            ErpPdaScanHelper.getInstance(this).resume();
        }

        // Runs after the cart list is restored, so subclasses can read mHasAddErpGoods while
        // loading their state.
        getUiCacheData();
    }

    public abstract void getUiCacheData();

    @Override
    protected void onPause() {
        super.onPause();
        // The cart popup is closed before pausing so it is not left attached to a window that is
        // going to the background.
        if (mGoodsCartListPw!=null&&mGoodsCartListPw.isShowing()){
            mGoodsCartListPw.dismiss();
        }
        if(isSaveGoodsModel){
            setUiCacheData();
        }
        if (PdaManager.isPdaAndSupportScan()) {
            ErpPdaScanHelper.getInstance(this).destroy();
            PdaManager.destroyScanModule();
        }
    }

    public abstract void setUiCacheData();

    /**
     * Intent extra keys shared by the screens that open these bill activities.
     */
    public static String  ERP_BILL_TYPE = "erp_model_type";
    public static String ERP_BILL_OBJECT_KEY = "erp_bill_object_key";
    public static String ERP_STORE_ID = "erp_store_id";
    public static String ERP_POSITION_ID = "erp_position_id";
    public static String ERP_POSITION_NAME = "erp_position_name";

    /**
     * Marker set as the add type on goods sent to the stock-taking screen from updateCartData.
     */
    public static String SEARCH_ADD_GOODS = "search_add_goods";

    /**
     * Extra key for a serializable list of goods passed between screens.
     */
    public static final String PASS_GOODS_INTENT = "pass_goods_intent";
    public void setReturnCallBack(SearchReturnCallBack returnCallBack) {
        this.returnCallBack = returnCallBack;
    }



    /**
     * Lets a screen receive returned goods directly instead of having them saved to the cart
     * cache.
     */
    public  interface SearchReturnCallBack<T> {
        void returnCallBack(List<T> mTagsList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        erpGoodsSearchReturn( intent);
    }

    /**
     * PASS_GOODS_INTENT is checked first, so the "capture_activity" extra is read only when the
     * former is absent. A non-empty list goes to returnCallBack when one is set; otherwise it is
     * saved as this bill type's cached cart, which onResume then reloads. An empty or missing list
     * is ignored.
     */
    protected void erpGoodsSearchReturn(Intent intent) {
        List erpGoodsModels = null;
        if (intent.hasExtra(PASS_GOODS_INTENT)) {
            erpGoodsModels = (List) intent.getSerializableExtra(PASS_GOODS_INTENT);
        } else if (intent.hasExtra("capture_activity")) {
            erpGoodsModels = (List) intent.getSerializableExtra("capture_activity");
        }
        if (CollectionUtils.isNotEmpty(erpGoodsModels)) {
            if (returnCallBack == null) {
                ErpCacheDataFromUI.saveCacheUICartGoodsList(erpGoodsModels, billType);
            } else {
                returnCallBack.returnCallBack(erpGoodsModels);
            }
        }
    }

    /**
     * The lookup is limited to rootView, the wrapped content, so subclass layout views and shared
     * title or bottom views are all found the same way; findViewByIdBottom performs the same
     * search.
     */
    @Override
    public View findViewById(int id) {
        return  rootView.findViewById(id);
    }public View findViewByIdBottom(int id) {
        return  rootView.findViewById(id);
    }
    protected void getUserInfoInStore() {
        NetworkLayerApi.getErpUserInfoInStore(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // A ret of 10000, or a "data" key whose value is null, counts as the user
                    // having no store: the UI gets null and a prompt is shown if isShowInfoStores
                    // allows it.
                    if((jsonObject.containsKey("ret") && jsonObject.getIntValue("ret")==10000)||(jsonObject.containsKey("data")&&  jsonObject.get("data")==null) )  {
                        setInfoStoresToUi(null);
                        if (isShowInfoStores) {
                            noSelfStoreNotifyAction();
                        }
                    }else {
                        // The parsed model is stored on the application even when parsing yields
                        // null; only a non-null model reaches the title bar, the UI cache and
                        // setInfoStoresToUi.
                        erpUserInfoStoresModel = ErpUserInfoStoreHelper.getUserInfoFopDrc(jsonObject);
                        IworkerApplication.erpUserInfoStoresModel =erpUserInfoStoresModel;
                        if (erpUserInfoStoresModel!=null){
                            mErpSearchTilteLayout.setStoreInfoModel(erpUserInfoStoresModel);
                            ErpCacheDataFromUI.setErpUserInfoStoresModel(erpUserInfoStoresModel);
                            setInfoStoresToUi(erpUserInfoStoresModel);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the global store model is cleared so no earlier store carries
                // over.
                IworkerApplication.erpUserInfoStoresModel=null;
                setInfoStoresToUi(null);
            }
        });
    }
    public abstract void setInfoStoresToUi(ErpUserInfoStoresModel erpUserInfoStoresModel);

    /**
     * Callback for a popup menu, giving the list shown and the index that was tapped.
     */
    public interface PopMenuCallback<T>{
        void onPopMenuItemClick(List<T> popData, int position);

    }

    /** 获取审核流程自定义url */
    protected String getCustomAuditLevelUrl(){
        // Relative request path for the audit flow entry; subclasses can override it to point
        // elsewhere.
        return "erp_basic/get_wf_entry.json";
    }

    /**
     * The cart popup edits the list, and when it is dismissed the list it hands back replaces
     * mHasAddErpGoods; totals are then recomputed and the subclass list is refreshed so both views
     * stay in step.
     */
    protected void addChatItemtView(){
        ErpGoodsCartHelp erpGoodsCartHelp=new ErpGoodsCartHelp(activity,billType);
        mGoodsCartListPw=erpGoodsCartHelp.showCartItemPopWindow(mHasAddErpGoods, rootView, "",mCartSendTvString,onClickListener);
        erpGoodsCartHelp.setPopWindDissMissFace(new ErpGoodsCartHelp.PopWindDissMissFace() {
            @Override
            public void disMissToGoods(List<ErpGoodsModel> mHasAddErpGoods) {
                ErpBaseActivity.this.mHasAddErpGoods=mHasAddErpGoods;
                shoppingCartDetail();
                refreshListAdapter();
            }
        });
    }
    /**
     * Enables both send buttons for a non-empty list and disables them for an empty or null one;
     * each button is checked for null because some bottom styles may not have it.
     */
    protected void setSendIsOk(List<ErpGoodsModel> list){
        if(CollectionUtils.isNotEmpty(list)){
            if (mGoCartSendTv!=null){
                mGoCartSendTv.setEnabled(true);
            }
            if (mCartSendTv!=null){
                mCartSendTv.setEnabled(true);}
        }else{
            if (mGoCartSendTv!=null){
                mGoCartSendTv.setEnabled(false);
            }
            if (mCartSendTv!=null){
                mCartSendTv.setEnabled(false);}
        }
    }
    /**
     * Totals are recomputed first so the badge and amount show current values. Stock-taking and
     * goods-taking bills count lines in the badge, while other bills show the summed quantity with
     * no decimals.
     */
    protected void shoppingCartDetail() {
        changeCartVale(mHasAddErpGoods);
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            if (mGoCartSendTv!=null){
                mGoCartSendTv.setEnabled(true);
            }
            if (mCartSendTv!=null){
            mCartSendTv.setEnabled(true);
            mCartRedNumberView.setVisibility(View.VISIBLE);
            if (mCartStagingTv != null) {
                mCartStagingTv.setBackgroundResource(R.drawable.erp_goods_carts_commit);
            }
            if (billType==ErpCommonEnum.BillType.STOCK_TAKING_BILL){
                mCartCountTv.setText(mHasAddErpGoods.size()+"");
            } else if (billType==ErpCommonEnum.BillType.GOODS_TAKING_BILL){
                mCartCountTv.setText(mHasAddErpGoods.size()+"");
            }else{
                mCartCountTv.setText(ErpUtils.getStringFormat(cartNumber, 0));
            }
          // The money text is the yen sign followed by the total to two decimals; for example 2 ×
          // 10 plus 3 × 4 shows 32.00.
          mCartMoneyTv.setText("\u00A5  " + ErpUtils.getStringFormat(mCartMoney, 2));
            }
        } else {
            if (mGoCartSendTv!=null){
                mGoCartSendTv.setEnabled(false);
            }
            if (mCartSendTv!=null){
            mCartSendTv.setEnabled(false);
            }
            mCartRedNumberView.setVisibility(View.GONE);
            if (mCartStagingTv != null) {
                mCartStagingTv.setBackgroundResource(R.drawable.erp_goods_cartsno_commit);
            }

            mCartMoneyTv.setText( ErpUtils.getStringFormat(cartNumber, 2));
        }
    }
    /**
     * Both totals are reset, then summed over every line: quantity adds up, and money adds price ×
     * quantity. Lines of qty 2 at price 10 and qty 3 at price 4 give cartNumber 5 and mCartMoney
     * 32. An empty list yields zeros.
     */
    protected void changeCartVale(List<ErpGoodsModel> list){
        cartNumber=0;
        mCartMoney=0;
        for (ErpGoodsModel erpGoodsModel:list){
            cartNumber=cartNumber+erpGoodsModel.getCartnNumber();
            mCartMoney=mCartMoney+(erpGoodsModel.getPrice()*erpGoodsModel.getCartnNumber());
        }
    }

    /**
     * A null listener is ignored. Otherwise the same listener goes to the title's right icon and,
     * if the layout has one, to the scan area, so both start the same action.
     */
    protected void setErpSearchLayoutRightIvClickCallbck(View.OnClickListener onClickListener){
        if (onClickListener==null)return;
        if (mErpSearchTilteLayout!=null){
            mErpSearchTilteLayout.setSearchRightIVBack(onClickListener);
        }
        View scan = findViewById(R.id.erp_store_sales_scan_layout);
        if (scan!=null){
            scan.setOnClickListener(onClickListener);
        }
    }

    private PdaScanCallback pdaScanCallback;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Decoding starts only for a key-down of codes 136 or 137 on a device with PDA scan
        // support; the event still goes to super afterwards, so normal key handling is kept.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (PdaManager.isPdaAndSupportScan()) {
                if (keyCode == 136
                        || keyCode == 137) {
                    //开始扫描
                    ErpPdaScanHelper.getInstance(this).startDecode();
                }

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delegates with quantity 0. For ordinary bills that removes a matching cart line, and adds
     * nothing when no line matches.
     */
    protected boolean  updateCartData(ErpGoodsModel erpTagsModel, boolean isAnimate, View anchor) {
       return updateCartData(erpTagsModel,isAnimate,anchor,0);
    }

    /**
     * Stock-taking and goods-taking bills skip the local cart entirely and always return true.
     * Other bills update the cart and return false, including when goodsModel is null, in which
     * case nothing changes.
     */
    protected boolean updateCartData(ErpGoodsModel goodsModel, boolean isAnimate, View anchor, double cartnNumber) {

        if (mHasAddErpGoods == null) mHasAddErpGoods = new ArrayList<>();
        if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL ||billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
         ErpStockTakingCacheUIDataModel stockTakingCacheUIDataModel=  ErpCacheDataFromUI.getStockTakingCacheUIDataModel();
            if (stockTakingCacheUIDataModel!=null){
                ErpStockInfoModel selectedStock=  stockTakingCacheUIDataModel.getCurSelectedStockModel();
                // The entry is looked up for the currently selected stock, or for id 0 when no
                // stock is selected.
                ErpNewGoodsModel mErpNewGoodsModel=getChooseErpMyOrderEntry(goodsModel,selectedStock!=null?selectedStock.getId():0);
                final WidgetStockTakingDialog widgetStockTakingDialog=new WidgetStockTakingDialog(activity, "取消", "加入盘点单",mErpNewGoodsModel ,billType);
                widgetStockTakingDialog.setDialogCallBack(new WidgetStockTakingDialog.DialogCallBack() {
                    @Override
                    public void enSure(String agr) {
                        // The confirmed text is parsed as the counted quantity, and the item is
                        // passed in a one-element list to ErpStoreTakingActivity, which receives
                        // it through erpGoodsSearchReturn.
                        goodsModel.setTaking_qty(Double.parseDouble(agr));
                        goodsModel.setAddType(SEARCH_ADD_GOODS);
                        Intent intent=new Intent(activity, ErpStoreTakingActivity.class);
                        ArrayList<ErpGoodsModel> list=new ArrayList<>();
                        list.add(goodsModel);
                        intent.putExtra(PASS_GOODS_INTENT,list);
                        startActivity(intent);
                    }
                    @Override
                    public void enCancel() {
                        widgetStockTakingDialog.dismiss();
                    }
                });
            }
            return true;
        } else {
            boolean isUpdate=false;
            if (goodsModel != null) {
                // Lines are matched by id. If the cart holds id 7 with qty 2, a call for id 7 with
                // qty 0 removes it, and a call with qty 5 sets it to 5. An id 9 not in the cart
                // with qty 3 is appended with 3.
                for (ErpGoodsModel tags : mHasAddErpGoods) {
                    if (tags.getId()== goodsModel.getId()) {
                        //购物车数量
                        tags.setCartnNumber(cartnNumber);
                        isUpdate = true;
                        if (cartnNumber==0){
                            mHasAddErpGoods.remove(tags);
                        }
                        // The loop breaks right after the line is found, so iteration does not
                        // continue over the list after a removal.
                        break;
                    }
                }
                if (!isUpdate&&cartnNumber!=0) {
                    goodsModel.setCartnNumber(cartnNumber);
                    mHasAddErpGoods.add(goodsModel);
                }

                if (isAnimate && anchor != null && mChartGoodsShowRl != null) {
                    final CartAddAnimationView cartAddAnimationView = new CartAddAnimationView(this);
                    cartAddAnimationView.setLayoutParams(
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                    cartAddAnimationView.setViewBackgroundIm(R.mipmap.cart_add_animation_view);
                    cartAddAnimationView.setCartImageView(mCartHintIv);
                    // The flying view sits on the window's decor view, so it can cross the whole
                    // screen, and it removes itself when the animation ends.
                    ViewGroup anim_mask_layout =(ViewGroup) getWindow().getDecorView();
                    anim_mask_layout.addView(cartAddAnimationView);
                    final ViewGroup finalAnim_mask_layout = anim_mask_layout;
                    cartAddAnimationView.setAnimationEndInterface(new CartAddAnimationView.AnimationEndInterface() {
                        @Override
                        public void animationEnd() {
                            finalAnim_mask_layout.removeView(cartAddAnimationView);
                        }
                    });
                    int loaction1[] = new int[2];
                    anchor.getLocationInWindow(loaction1);
                    int loaction2[] = new int[2];
                    mChartGoodsShowRl.getLocationInWindow(loaction2);
                    // The animation starts a quarter of the anchor's width left of and below the
                    // anchor's window position, and ends a quarter of the cart area's width into
                    // its left edge.
                    cartAddAnimationView.initAnimation(loaction1[0] - anchor.getWidth() / 4, loaction1[1] + anchor.getWidth() / 4, loaction2[0] + mChartGoodsShowRl.getWidth() / 4, loaction2[1]);
                }
                shoppingCartDetail();
                return false;
            }
        }
        return false;
    }

    /**
     * Looks up the stored stock row under the key "companyId_storeid", for example "12_5", and
     * parses its JSON into entries. The first entry whose sku_id equals the goods id is used when
     * no position is set. With a position set, it must also match that position. When nothing
     * matches, the goods model is converted and given a taking quantity of 0.
     */
    protected ErpNewGoodsModel getChooseErpMyOrderEntry(ErpGoodsModel erpGoodsModel, long storeid){

        long companyId=(Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        StockGoodsModel cartnGoodsModel=(StockGoodsModel) DbHandler.findById(StockGoodsModel.class,"companyStockKey", companyId +"_" + storeid);
        if ((cartnGoodsModel!=null)&&(cartnGoodsModel.getRealmList()!=null)) {
            String realmString=cartnGoodsModel.getRealmList();
            if (StringUtils.isNotBlank(realmString)){
                JSONArray jsonArray = JSONArray.parseArray(realmString);
                List<ErpNewGoodsModel> erpNewGoodsModelList= jsonArray.toJavaList(com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel.class);
                for (int i=0;i<erpNewGoodsModelList.size();i++){
               ErpNewGoodsModel erpNewGoodsModel=erpNewGoodsModelList.get(i);
                    if (erpGoodsModel.getId()==erpNewGoodsModel.getSku_id()){
                        if (position_id<=0){
                            erpNewGoodsModel.setParentname(erpGoodsModel.getParentname());
                            erpNewGoodsModel.setProperty_value(erpGoodsModel.getProperty_value());
                            return erpNewGoodsModel;
                        }
                        // With a position set, the goods model is stamped with the current
                        // position on every sku match, even when that entry's position turns out
                        // not to match.
                        erpGoodsModel.setPosition_id(position_id);
                        erpGoodsModel.setPosition_name(position_name);
                        if (erpNewGoodsModel!=null&&(erpNewGoodsModel.getPosition_id()==position_id)){
                            erpNewGoodsModel.setParentname(erpGoodsModel.getParentname());
                            erpNewGoodsModel.setProperty_value(erpGoodsModel.getProperty_value());
                            return erpNewGoodsModel;
                        }
                    }
                }
            }
        }
        ErpNewGoodsModel model= ErpGoodsDetailHelper.changeGoodsModel(erpGoodsModel);
        model.setTaking_qty(0);
        return model;
    }

    /**
     * 模糊查询商品
     */
    protected void todoSearch(String barCode) {
        // The request carries the company id from preferences and the trimmed search text, plus
        // whatever getParamToNewPrice adds.
        Map<String, Object> params = new HashMap<String, Object>();
        long comId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", comId);
        params.put("search_content", barCode.trim());
        getParamToNewPrice(params);
        NetworkLayerApi.getGoodsForFuzzySearch(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null && jsonObject.containsKey("sku_list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("sku_list");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // Only the first result is used. It goes into the cart with quantity 1, so
                        // a good already in the cart has its quantity set to 1 rather than
                        // increased.
                        JSONObject dict = jsonArray.getJSONObject(0);
                        ErpGoodsModel model = ErpGoodsDetailHelper.getGoodsWithDic(dict);
                        if (model.getCartnNumber()<=0){
                            model.setCartnNumber(1);
                        }
                        updateCartData(model, false, null, 1);
                        return;
                    }
                }
                // An empty or missing sku_list reports failure to the scan callback and shows a
                // toast.
                if (pdaScanCallback != null) {
                    pdaScanCallback.onFail(new PdaScanException("not find goods!"));
                }
                ToastUtils.showShort(getResources().getString(R.string.msg_not_find_goods));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
                if (pdaScanCallback != null) {
                    pdaScanCallback.onFail(new PdaScanException("net error!"));
                }
            }
        });
    }

    /**
     * Default prompt for a user with no store; subclasses can override it, and getUserInfoInStore
     * calls it only when isShowInfoStores is true.
     */
    protected void noSelfStoreNotifyAction(){
        ToastUtils.showShort(getString(R.string.erp_no_get_userinfo_in_sort));
    }
}
