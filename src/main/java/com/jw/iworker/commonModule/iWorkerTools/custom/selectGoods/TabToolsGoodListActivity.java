/*
 * A goods-picking screen with two pager pages: a stock list on the left (page 0) and an all-goods
 * list on the right (page 1). The all-goods list loads through ToolsGoodsListPresenter, which
 * reports back through the ToolsGoodsListInterface callbacks. The stock list loads through a
 * direct NetworkLayerApi call. Both adapters, the cart popup, the detail dialog and the submit
 * listener read and change the one shared selection list, mHasAddErpGoods, and the cart badge is
 * redrawn from it. Submitting turns the selection into a JSON array, stores it on the
 * BackResultModel, posts it on EventBus with event code 2 and closes the screen; in single-choose
 * mode one item goes back through setResult instead.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsGetGoodsDetailParamModel;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsCartHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpGoodsShowAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.CartAddAnimationView;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.TitleSwithStateLayout;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ToolsGoodsListInterface so the presenter can hand all-goods page loads and barcode
 * search results back through successfulToNet, failToNet and searchSuccessfulToNet.
 */
public class TabToolsGoodListActivity extends BaseActivity implements ToolsGoodsListInterface {

    /**
     * Read from the OBJECT_KEY extra and passed on to the search title, the presenter and both
     * adapters; it also supplies the label suffix on both tab titles and in the cart popup.
     */
    protected String objectKey;
    protected LogViewPager listViewPager;

    protected ErpSearchTilteLayout mErpSearchTitleLayout;

    protected TextView cartMoneyTv;
    protected TextView mGoCartSendTv;
    protected TextView cartRedTv;
    protected ImageView shoppingCartIv;

    protected ToolsGoodsListPresenter toolsGoodsListPresenter;
    /**
     * List template taken from the sticky EventBus event. When it is null or has no templates,
     * goods are added straight to the selection with no detail dialog, and the cart popup's item
     * click, remove and sync callbacks do nothing.
     */
    protected SimpleListTemplate stickyEvent;
    /**
     * Request code used to launch the scan capture; its result starts a barcode search in
     * onActivityResult.
     */
    protected final int SEARCH_CORD = 1110;
    /**
     * Request code for ToolsGoodsDetailActivity; a returned "goods_model" extra is added to the
     * selection.
     */
    protected final int DETAIL_ADD_CORD = 1;
    //选中的物品列表
    protected List<ErpGoodsModel> mHasAddErpGoods;

    /**
     * Filter map from the PROPERTY_PARAM extra, shared with the search title and the presenter.
     */
    protected Map<String, Object> propertyParam;
    /**
     * Stays false unless the SHOW_PRICE extra is present; it is copied into the adapters when they
     * are built, so it must be read before initToolsGoodsShowAdapter runs.
     */
    protected boolean showPrice;
    /**
     * Target that the submitted selection is written into; without it the submit listener does
     * nothing.
     */
    protected BackResultModel backResultModel;
    /**
     * Built on first use in showItemGoodsDetail and then reused by swapping its model.
     */
    protected WidgetGoodsListItemDialog widgetGoodsListItemDialog;
    /**
     * The row view from the latest showItemGoodsDetail call; the dialog callback reads it to
     * decide whether to animate.
     */
    private View itemDialogView;
    /**
     * Intent extra keys read in initIntent; callers must use these exact strings.
     */
    public static final String PROPERTY_PARAM = "property_param";
    public static final String SHOW_PRICE = "show_price";
    public static final String OBJECT_KEY = "object_key";
    /**
     * Only present extras are read, so the -1 default in initIntent never reaches the presenter.
     */
    public static final String IN_STOCK = "in_stock";
    public static final String MEMBER_ID = "member_id";
    /**
     * Only the presence of this extra matters: its value is ignored and the presenter is always
     * set to "common". The same string is also used as the request key that getLeftGoodList fills
     * with "stock".
     */
    public static final String LIST_TYPE = "list_type";
    //进销存下的库存订单
    public static final String INFO_STOCK_ORDER = "info_stock_order";
    public static final String SEARCH_TYPE = "search_type";
    //第一次进入是否需要进行搜索商品
    public static final String SEARCH_SKU_NAME = "search_sku_name";
    /**
     * Read only when SEARCH_SKU_NAME is also present; if true, the first load is a search instead
     * of the normal paged lists.
     */
    public static final String SEARCH_IS_PATCH_SCAN = "search_is_patch_scan";
    // 是否单选
    public static final String SINGLE_CHOOSE = "single_choose";
    /**
     * Result extra in single-choose mode: a JSON string of the tapped goods.
     */
    public static final String SINGLE_CHOOSE_RESULT = "single_choose_result";

    /**
     * Anchor view for the cart popup window.
     */
    protected View rootView;
    //提交回调
    protected View.OnClickListener onClickListener;
    //条件搜索回调码
    public static final int SEARCH_TYPE_REQUEST = 1111;
    /**
     * Created lazily on the first cart open and kept for later opens.
     */
    protected ErpGoodsCartHelp erpGoodsCartHelp;
    //购物车弹窗
    protected PopupWindow mGoodsCartListPw;

    /**
     * Pager adapter that serves the two refresh layouts built in initViewPager.
     */
    protected ViewPagerAdapter viewPagerAdapter;
    protected TitleSwithStateLayout switchLayout;
    /**
     * Adapter of the right (all goods, page 1) list; it is also what
     * getAllRefreshLayout().getAdapter() returns once initRightListAdapter has run.
     */
    protected TabGoodsListAdapter allGoodsShowAdapter;
    /**
     * Adapter of the left (stock, page 0) list, built with the stock flag and stock display turned
     * on.
     */
    protected TabGoodsListAdapter stockGoodsShowAdapter;
    //搜索词
    protected String searchContent;
    protected boolean isPatchScan;
    //是否单选
    protected boolean singleChoose = false;

    /**
     * The template is read and removed from the sticky bus before super.onCreate, so the field is
     * already set for anything the base class runs from there, and a later screen cannot pick up
     * the same event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stickyEvent = EventBus.getDefault().getStickyEvent(SimpleListTemplate.class);
        EventBus.getDefault().removeStickyEvent(SimpleListTemplate.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tabs_goods_list_layout;
    }

    /**
     * Builds the widgets and the two pager pages. initIntent later calls getLeftRefreshLayout and
     * getAllRefreshLayout, which only return non-null after initViewPager here has run.
     */
    @Override
    protected void initView() {
        rootView = findViewById(R.id.tools_goods_list_root_view);
        mErpSearchTitleLayout = (ErpSearchTilteLayout) findViewById(R.id.tools_search_title_layout);
        mErpSearchTitleLayout.setBillType(ErpCommonEnum.BillType.TOOLS_CONTROLS);
        cartMoneyTv = (TextView) findViewById(R.id.erp_shopping_cart_money_tv);
        cartMoneyTv.setVisibility(View.GONE);
        cartRedTv = (TextView) findViewById(R.id.count_tv);
        cartRedTv.setVisibility(View.GONE);
        shoppingCartIv = (ImageView) findViewById(R.id.erp_shooping_hint_iv);
        mGoCartSendTv = (TextView) findViewById(R.id.erp_to_send_goods_tv);
        switchLayout = (TitleSwithStateLayout) findViewById(R.id.title_swith_state_layout);
        TextView stateLeft = (TextView) switchLayout.findViewById(R.id.state_left_tv);
        TextView stateRight = (TextView) switchLayout.findViewById(R.id.state_right_tv);
        LinearLayout.LayoutParams marginLeft = (LinearLayout.LayoutParams) stateLeft.getLayoutParams();
        // Adds 8dp between the two switch titles: a right margin on the left one and a left margin
        // on the right one.
        marginLeft.setMargins(0, 0, ViewUtils.dip2px(8), 0);
        stateLeft.setLayoutParams(marginLeft);
        LinearLayout.LayoutParams marginRight = (LinearLayout.LayoutParams) stateRight.getLayoutParams();
        marginRight.setMargins(ViewUtils.dip2px(8), 0, 0, 0);
        stateRight.setLayoutParams(marginRight);
        switchLayout.setVisibility(View.VISIBLE);
        listViewPager = (LogViewPager) findViewById(R.id.tabs_goods_list_view_pager);
        // Swiping is turned off, so the pages change only through the switch titles and
        // onActivityResult.
        listViewPager.setNoScroll(true);
        initViewPager();
    }

    @Override
    protected void initData() {
        initPresenter();
        initIntent(getIntent());
    }

    /**
     * Applies each optional extra to the fields, the search title and the presenter, then builds
     * the adapters and starts the first loads. Any extra that is absent leaves the default in
     * place.
     */
    protected void initIntent(Intent intent) {
        if (intent.hasExtra(PROPERTY_PARAM)) {
            // Unchecked cast: the extra is assumed to be a serialized Map<String, Object>.
            propertyParam = (Map<String, Object>) intent.getSerializableExtra(PROPERTY_PARAM);
            mErpSearchTitleLayout.setFilterParam(propertyParam);
            toolsGoodsListPresenter.setPropertyParam(propertyParam);
        }
        if (intent.hasExtra(SHOW_PRICE)) {
            showPrice = intent.getBooleanExtra(SHOW_PRICE, true);
        }
        if (intent.hasExtra(OBJECT_KEY)) {
            objectKey = intent.getStringExtra(OBJECT_KEY);
            mErpSearchTitleLayout.setObjectKey(objectKey);
            toolsGoodsListPresenter.setObjectKey(objectKey);
        }
        if (intent.hasExtra(IN_STOCK)) {
            int inStock = intent.getIntExtra(IN_STOCK, -1);
            toolsGoodsListPresenter.setIsInStock(inStock);
        }
        if (intent.hasExtra(MEMBER_ID)) {
            long memberId = intent.getLongExtra(MEMBER_ID, 0);
            toolsGoodsListPresenter.setMemberID(memberId);
        }
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if (intent.hasExtra(INFO_STOCK_ORDER)) {
            stockOrder = intent.getStringExtra(INFO_STOCK_ORDER);
        }
        if (intent.hasExtra(SEARCH_TYPE)) {
            String searchType = intent.getStringExtra(SEARCH_TYPE);
            mErpSearchTitleLayout.setSearchType(searchType);
            // Uses the member ID the presenter holds, so MEMBER_ID has to be handled before
            // SEARCH_TYPE, as the order here does.
            mErpSearchTitleLayout.setMemberID(toolsGoodsListPresenter.getMemberID());
            toolsGoodsListPresenter.setSearchType(searchType);
        }
        if (intent.hasExtra(LIST_TYPE)) {
            toolsGoodsListPresenter.setListType("common");
        }
        if (intent.hasExtra(SEARCH_SKU_NAME)) {
            searchContent = intent.getStringExtra(SEARCH_SKU_NAME);
            // Puts the text into the search box so the first load and later "load more" calls
            // search for it.
            mErpSearchTitleLayout.getmSearchValueEt().setText(searchContent);
            if (intent.hasExtra(SEARCH_IS_PATCH_SCAN)) {
                isPatchScan = intent.getBooleanExtra(SEARCH_IS_PATCH_SCAN, false);
            }
        }
        if (intent.hasExtra(SINGLE_CHOOSE)) {
            singleChoose = intent.getBooleanExtra(SINGLE_CHOOSE, false);
        }
        // Adapters are built only after showPrice and objectKey are read, because they copy both
        // values when created.
        initToolsGoodsShowAdapter();
        // In patch-scan mode only the all-goods list gets a search request. Otherwise the
        // all-goods list loads the current page and the stock list reloads from page 1, each with
        // its refresh spinner shown.
        if (isPatchScan) {
            handlerGetDataForNetIsPatch();
        } else {
            handlerGetDataForNet();
            getLeftRefreshLayout().setRefreshing(true);
            getLeftGoodList(true);
        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        initTabTitleEvent();
        mErpSearchTitleLayout.setSearchResultCallBack(new ErpSearchTilteLayout.SearchResultCallBack() {
            // type 1 is handled as a fresh result: it clears whichever list is visible and resets
            // the all-goods page to 1. Any other type appends. A null data only stops the spinner
            // and applies the clear when type is 1.
            @Override
            public void resultCallBack(JSONObject data, int type, String searchContent) {
                TabToolsGoodListActivity.this.searchContent = searchContent;
                getAllRefreshLayout().disMissRefreshAnimation();
                if (type == 1) {
                    if (isAll) {
                        getAllRefreshLayout().getAdapter().clearAllData();
                    } else {
                        getLeftRefreshLayout().getAdapter().clearAllData();
                    }
                    page = 1;
                }
                if (data != null) {
                    // The raw response is turned into a list model, and its sku_list rows go to
                    // the visible tab's adapter.
                    ErpGoodsListModel goodsListModel = ErpGoodsListHelper.getGoodsListWithDic(data);
                    List<ErpGoodsModel> erpGoodsModels = goodsListModel.getSku_list();
                    if (isAll) {
                        getAllRefreshLayout().getAdapter().addList(erpGoodsModels);
                    } else {
                        getLeftRefreshLayout().getAdapter().addList(erpGoodsModels);
                    }
                }
            }
        });

        // The cart popup opens only when something is selected; tapping an empty cart does
        // nothing.
        shoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
                    addChatItemView();
                }
            }
        });
        // Shared submit handler, attached to the send button and passed as the popup's submit
        // action. It runs only with a backResultModel and a non-empty selection, and it closes the
        // screen even if building the result throws, because finish() is outside the try.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != backResultModel) {
                    if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
                        try {
                            // When the template's quantity-like field has another name, the
                            // quantity is moved to that name. Example: field "num" and qty 3 give
                            // "num" = "3", and the qty entry is removed.
                            String qtyDbFieldName = ErpGoodsDetailHelper.getDbFiledNameLikeQTY(stickyEvent);
                            if (StringUtils.isNotBlank(qtyDbFieldName) && !qtyDbFieldName.equals("qty")) {
                                for (ErpGoodsModel erpGoodsModel : mHasAddErpGoods) {
                                    ErpGoodsDetailHelper.setGoodsCustomDbFiledName(erpGoodsModel,
                                            String.valueOf(ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel)), qtyDbFieldName);
                                    ErpGoodsDetailHelper.removeGoodsCustomQty(erpGoodsModel);
                                }
                            }
                            for (ErpGoodsModel erpGoodsModel : mHasAddErpGoods) {
                                // Goods with expiry management set to "1" also carry their expire
                                // value under the "expire" field name.
                                if ("1".equals(erpGoodsModel.getIs_open_expire_manager())) {
                                    ErpGoodsDetailHelper.setGoodsCustomDbFiledName(erpGoodsModel,
                                            erpGoodsModel.getExpire(), "expire");
                                }
                            }
                            // Not null here because the selection was checked as non-empty above.
                            JSONArray jsonArray = handleSelectGoods();
                            if (null != jsonArray) {
                                // Serialized with fastjson's write-null features, so keys with
                                // null values stay in the output and are not dropped.
                                String result = JSONArray.toJSONString(jsonArray, SerializerFeature.WRITE_MAP_NULL_FEATURES);
                                backResultModel.setPostListValue(result);
                                //eventbus
                                ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                                // The receiver of this event is chosen by the code and the object
                                // it carries; this screen does not wait for any reply.
                                toolsEventBusModel.setEventCode(2);
                                toolsEventBusModel.setEventObject(backResultModel);
                                EventBus.getDefault().post(toolsEventBusModel);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }
            }
        };
        mGoCartSendTv.setOnClickListener(onClickListener);
        // The scan button asks the title layout to fetch the tools config and open capture with
        // SEARCH_CORD, so the barcode comes back in onActivityResult.
        mErpSearchTitleLayout.setErpScanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErpSearchTitleLayout.getUserToolsConfigAndJumpCapture(toolsGoodsListPresenter.getObjectKey(), SEARCH_CORD);
            }
        });
        mErpSearchTitleLayout.setSearchClickListener(new ErpSearchTilteLayout.onSearchClickListener() {
            // Blank text does nothing. A real search hides the tab switch, and on the stock tab it
            // also tells the title layout to search stock.
            @Override
            public void search(String ArriveStarTime) {
                if (StringUtils.isBlank(ArriveStarTime)) {
                    return;
                }
                switchLayout.setVisibility(View.GONE);
                if (!isAll) {
                    mErpSearchTitleLayout.setIsStock(true);
                }
            }
        });
    }

    protected void initTabTitleEvent() {
        // Left title selects the stock page and right title selects the all-goods page. The
        // selected title is white and the other is half-alpha white. A tap on the tab already
        // shown is ignored, so isAll only flips on a real change.
        switchLayout.setSwitchStateLeftTitle(0, "库存" +
                        ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey), R.color.white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAll) {
                            isAll = !isAll;
                            listViewPager.setCurrentItem(0);
                            switchLayout.setSwitchStateLeft(0,
                                    R.color.white);
                            switchLayout.setSwitchStateright(0,
                                    R.color.fifty_alpha_white);
                        }
                    }
                });
        switchLayout.setSwitchStateRightTitle(0, "全部" +
                        ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey), R.color.fifty_alpha_white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isAll) {
                            isAll = !isAll;
                            listViewPager.setCurrentItem(1);
                            switchLayout.setSwitchStateLeft(0,
                                    R.color.fifty_alpha_white);
                            switchLayout.setSwitchStateright(0,
                                    R.color.white);
                        }
                    }
                });
    }

    /**
     * Opens the cart popup with the current selection. The helper is reused, but the popup and all
     * four callbacks are set again on each open, so they always act on the latest state.
     */
    protected void addChatItemView() {
        if (null == erpGoodsCartHelp) {
            erpGoodsCartHelp = new ErpGoodsCartHelp(this, ErpCommonEnum.BillType.TOOLS_CONTROLS);
            erpGoodsCartHelp.setCartNumberShow(false);
            erpGoodsCartHelp.setShowPrice(showPrice);
        }
        mGoodsCartListPw = erpGoodsCartHelp.showCartItemPopWindow(mHasAddErpGoods, rootView,
                ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey),
                getString(R.string.member_btn_submit), onClickListener);
        // Passes position -1, so showItemGoodsDetail skips the one-tap quantity shortcut and uses
        // the dialog.
        erpGoodsCartHelp.setOnItemClick(new CallBack<ErpGoodsModel>() {
            @Override
            public void callBack(ErpGoodsModel erpGoodsModel) {
                if (null == stickyEvent || CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
                    return;
                }
                showItemGoodsDetail(null, erpGoodsModel, -1);
            }
        });
        //移除商品回调
        erpGoodsCartHelp.setItemRemoveCallBack(new CallBack<ErpGoodsModel>() {
            @Override
            public void callBack(ErpGoodsModel erpGoodsModel) {
                if (null == stickyEvent || CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
                    return;
                }
                // Both adapters get the removed goods with position -1, because the goods may be
                // shown in either list.
                stockGoodsShowAdapter.showItemViewAt(-1, erpGoodsModel);
                allGoodsShowAdapter.showItemViewAt(-1, erpGoodsModel);
            }
        });
        erpGoodsCartHelp.setPopWindDissMissFace(new ErpGoodsCartHelp.PopWindDissMissFace() {
            @Override
            public void disMissToGoods(List<ErpGoodsModel> erpGoodsModels) {
                mHasAddErpGoods = erpGoodsModels;
                shoppingCartDetail();
                if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
                    return;
                }
                if (null == stickyEvent || CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
                    return;
                }
                int size = mHasAddErpGoods.size();
                for (int i = 0; i < size; i++) {
                    ErpGoodsModel erpGoodsModel = mHasAddErpGoods.get(i);
                    allGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                    stockGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                }
            }
        });
        erpGoodsCartHelp.setClearAllListener(new ErpGoodsCartHelp.OnClearAllListener() {
            @Override
            public void clearAll(List<ErpGoodsModel> erpGoodsModels) {
                // Uses the list passed in, i.e. the goods that were cleared, to reset their rows
                // in both adapters.
                if (CollectionUtils.isEmpty(erpGoodsModels)) {
                    return;
                }
                if (null == stickyEvent || CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
                    return;
                }
                for (ErpGoodsModel erpGoodsModel : erpGoodsModels) {
                    stockGoodsShowAdapter.showItemViewAt(-1, erpGoodsModel);
                    allGoodsShowAdapter.showItemViewAt(-1, erpGoodsModel);
                }
            }
        });
    }

    /**
     * The badge counts distinct selected goods, not total quantity. Example: two goods with
     * quantities 5 and 1 show "2". An empty or null selection hides the badge and disables the
     * send button.
     */
    protected void shoppingCartDetail() {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            if (null != mGoCartSendTv) {
                mGoCartSendTv.setEnabled(true);
            }
            String mSumCount = String.valueOf(mHasAddErpGoods.size());
            cartRedTv.setVisibility(View.VISIBLE);
            cartRedTv.setText(mSumCount);
        } else {
            if (null != mGoCartSendTv) {
                mGoCartSendTv.setEnabled(false);
            }
            cartRedTv.setVisibility(View.GONE);
        }
    }

    /**
     * Flies an icon from the tapped view to the cart on top of the decor view. When it finishes,
     * the icon is removed and the badge is redrawn, so callers that pass a view get their badge
     * update late. A null view returns at once without redrawing, which is why callers that pass
     * null call shoppingCartDetail themselves.
     */
    protected void initAddCartAnimation(final View viewRoot) {
        if (null == viewRoot) {
            return;
        }
        final CartAddAnimationView cartAddAnimationView = new CartAddAnimationView(this);
        cartAddAnimationView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置要开始的图片
        cartAddAnimationView.setViewBackgroundIm(R.mipmap.cart_add_animation_view);
        cartAddAnimationView.setCartImageView(shoppingCartIv);
        final ViewGroup parentsLayout = (ViewGroup) this.getWindow().getDecorView();
        parentsLayout.addView(cartAddAnimationView);
        cartAddAnimationView.setAnimationEndInterface(new CartAddAnimationView.AnimationEndInterface() {
            @Override
            public void animationEnd() {
                parentsLayout.removeView(cartAddAnimationView);
                shoppingCartDetail();
            }
        });
        //添加商品的点击位置数据
        int[] positions = new int[2];
        viewRoot.getLocationInWindow(positions);
        //购物车的位置数据
        int[] shopPositions = new int[2];
        shoppingCartIv.getLocationInWindow(shopPositions);
        // The start point is shifted a quarter of the view's width left and down; the end is a
        // quarter of the cart's width to the right. Example: a view at (400, 900) that is 80 wide
        // starts at (380, 920), and a cart at (50, 1800) that is 40 wide ends at (60, 1800).
        cartAddAnimationView.initAnimation(positions[0] - viewRoot.getWidth() / 4, positions[1] + viewRoot.getWidth() / 4, shopPositions[0] + shoppingCartIv.getWidth() / 4, shopPositions[1]);
    }

    /**
     * Picks one of three add paths. With no template, it adds directly. With a single qty-type
     * template and a real row position, it sets the quantity to 1 in place. Otherwise it goes
     * through the item dialog.
     */
    protected void showItemGoodsDetail(final View view, final ErpGoodsModel erpGoodsModel, final int position) {
        if (null != stickyEvent && !CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
            // The shortcut needs position >= 0, so calls from the cart popup (-1) always fall
            // through to the dialog.
            if (stickyEvent.getSimpleTemplates().size() == 1 && position >= 0) {
                TemplateViewItemBean widgetNormalBean = stickyEvent.getSimpleTemplates().get(0);
                if (widgetNormalBean.getDb_field_name().contains("qty")
                        && ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel, 1D)) {
                    // The row is redrawn in the list it was tapped in, and its quantity is
                    // mirrored into the other list, which shows the same goods.
                    if (erpGoodsModel.isInStockList()) {
                        stockGoodsShowAdapter.showItemViewAt(position, erpGoodsModel);
                        allGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                    } else {
                        allGoodsShowAdapter.showItemViewAt(position, erpGoodsModel);
                        stockGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                    }
                    handleAddGoodsToList(view, erpGoodsModel);
                    return;
                }
            }
            // The dialog is created once and then reused with the new model. Its callback uses
            // the view passed on the latest call.
            itemDialogView = view;
            if (null == widgetGoodsListItemDialog) {
                widgetGoodsListItemDialog = new WidgetGoodsListItemDialog(this, erpGoodsModel, stickyEvent, new CallBack2<WidgetGoodsListItemDialog, Boolean>() {
                    @Override
                    public void callBack(WidgetGoodsListItemDialog value01, Boolean value02) {
                        // value02 true means the dialog confirmed the add. With no row view there
                        // is no animation to trigger the badge update, so it is done here.
                        if (value02) {
                            handleAddGoodsToList(itemDialogView, value01.getErpGoodsModel());
                            if (null == itemDialogView) {
                                shoppingCartDetail();
                            }
                        }
                    }
                });
            } else {
                widgetGoodsListItemDialog.setEntryModel(erpGoodsModel);
            }
        } else {
            handleAddGoodsToList(view, erpGoodsModel);
        }
    }

    /**
     * Adds goods to the selection with quantity set to 1, whatever quantity the model carried.
     * Goods whose id is already selected are not added again; a short toast is shown instead. The
     * first add also creates the list.
     */
    public void handleAddGoodsToList(View view, ErpGoodsModel erpGoodsModel) {
        if (null == mHasAddErpGoods) {
            mHasAddErpGoods = new ArrayList<>();
            ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel, 1d);
            mHasAddErpGoods.add(erpGoodsModel);
            initAddCartAnimation(view);
        } else {
            for (ErpGoodsModel goodsModel : mHasAddErpGoods) {
                if (goodsModel.getId() == erpGoodsModel.getId()) {
                    ToastUtils.showShort("该商品已选");
                    return;
                }
            }
            ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel, 1d);
            mHasAddErpGoods.add(erpGoodsModel);
            initAddCartAnimation(view);
        }
    }

    /**
     * Requests the page held in page, with the current search text; the result comes back in
     * successfulToNet or failToNet.
     */
    protected void handlerGetDataForNet() {
        getAllRefreshLayout().setRefreshing(true);
        toolsGoodsListPresenter.getGoodsListForNet(searchContent, page);
    }

    /**
     * Asks the presenter for a search on the current text with the patch flag instead of a paged
     * load.
     */
    private void handlerGetDataForNetIsPatch() {
        getAllRefreshLayout().setRefreshing(true);
        toolsGoodsListPresenter.searchGoodsForNet(searchContent, isPatchScan);
    }

    private void initToolsGoodsShowAdapter() {
        initLeftListAdapter();
        initRightListAdapter();
    }

    /**
     * Sets up the all-goods adapter: row tap opens the detail screen, the add button adds or
     * returns a single choice, the quantity stepper edits the selection, and the containment check
     * shows selected quantities.
     */
    protected void initRightListAdapter() {
        allGoodsShowAdapter = new TabGoodsListAdapter();
        allGoodsShowAdapter.setSimpleListTemplate(stickyEvent);
        allGoodsShowAdapter.setShowPrice(showPrice);
        allGoodsShowAdapter.setObjectKey(objectKey);
        allGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // In single-choose mode, row taps do nothing; only the add button picks.
                if (singleChoose) {
                    return;
                }
                List<ErpGoodsModel> erpGoodsModelList = allGoodsShowAdapter.getData();
                if (position > -1 && position < erpGoodsModelList.size()) {
                    ErpGoodsModel erpGoodsModel = erpGoodsModelList.get(position);
                    if (null != erpGoodsModel) {
                        Intent intent = new Intent();
                        intent.setClass(TabToolsGoodListActivity.this, ToolsGoodsDetailActivity.class);
                        intent.putExtra(SHOW_PRICE, showPrice);
                        ToolsGetGoodsDetailParamModel param = new ToolsGetGoodsDetailParamModel();
                        param.setObjectKey(toolsGoodsListPresenter.getObjectKey());
                        // Detail request parameters come from the presenter, with the tapped
                        // goods' id added as sku_id.
                        Map<String, Object> paramMap = toolsGoodsListPresenter.getGoodsDetailParam();
                        paramMap.put("sku_id", erpGoodsModel.getId());
                        param.setParam(paramMap);
                        intent.putExtra("net_param", param);
                        startActivityForResult(intent, DETAIL_ADD_CORD);
                    }
                }
            }
        });
        allGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(final View view, final int position, double oldMath) {
                final List<ErpGoodsModel> erpGoodsModels = allGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(erpGoodsModels)) {
                    final ErpGoodsModel erpGoodsModel = erpGoodsModels.get(position);
                    // Single-choose returns the goods merged with its original JSON through
                    // handleItemSelectGoods and closes the screen without touching the selection.
                    if (singleChoose) {
                        Intent intent = new Intent();
                        intent.putExtra(SINGLE_CHOOSE_RESULT, handleItemSelectGoods(erpGoodsModel));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    // Marks the goods as coming from the all-goods list, which tells
                    // showItemGoodsDetail which adapter to redraw.
                    erpGoodsModel.setInStockList(false);
                    showItemGoodsDetail(view, erpGoodsModel, position);
                }
            }
        });
        allGoodsShowAdapter.setEditTextChangedBackTwo(new TabGoodsListAdapter.EditTextChangedBackTwo() {
            @Override
            public void onChanged(final ErpGoodsModel erpGoodsModel, double Math, NumericUpDownLinearLayout numericUpDownLinearLayout) {

                if (null == mHasAddErpGoods) {
                    mHasAddErpGoods = new ArrayList<>();
                }
                ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel, Math);
                stockGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                boolean replace = false;
                for (ErpGoodsModel goods : mHasAddErpGoods) {
                    if (goods.getId() == erpGoodsModel.getId()) {
                        replace = true;
                        if (Math == 0) {
                            // The loop breaks right after removing, so the for-each iterator is
                            // never advanced over the changed list, which would throw
                            // ConcurrentModificationException.
                            mHasAddErpGoods.remove(goods);
                            shoppingCartDetail();
                        } else {
                            // Also written to the selected entry, because it can be a different
                            // object from the row model with the same id.
                            ErpGoodsDetailHelper.setGoodsCustomQty(goods, Math);
                        }
                        break;
                    }
                }
                if (!replace && Math > 0) {
                    mHasAddErpGoods.add(erpGoodsModel);
                    initAddCartAnimation(numericUpDownLinearLayout);
                }
            }
        });
        allGoodsShowAdapter.setIsContainsGoodListener(new TabGoodsListAdapter.IsContainsGoodListener() {
            @Override
            public boolean isContainsGood(ErpGoodsModel erpGoodsModel) {
                if (null == mHasAddErpGoods || mHasAddErpGoods.size() == 0) {
                    return false;
                }
                for (ErpGoodsModel goods : mHasAddErpGoods) {
                    if (erpGoodsModel.getId() == goods.getId()) {
                        ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel,
                                ErpGoodsDetailHelper.getGoodsCustomQty(goods));
                        return true;
                    }
                }
                return false;
            }
        });
        getAllRefreshLayout().setAdapter(allGoodsShowAdapter);
    }

    /**
     * Same wiring as the all-goods adapter, built with the stock flag and with stock shown. Its
     * stepper mirrors into the all-goods list instead.
     */
    protected void initLeftListAdapter() {
        stockGoodsShowAdapter = new TabGoodsListAdapter(true);
        stockGoodsShowAdapter.setSimpleListTemplate(stickyEvent);
        stockGoodsShowAdapter.setShowStock(true);
        stockGoodsShowAdapter.setShowPrice(showPrice);
        stockGoodsShowAdapter.setObjectKey(objectKey);
        stockGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                if (singleChoose) {
                    return;
                }
                List<ErpGoodsModel> erpGoodsModelList = stockGoodsShowAdapter.getData();
                if (position > -1 && position < erpGoodsModelList.size()) {
                    ErpGoodsModel erpGoodsModel = erpGoodsModelList.get(position);
                    if (null != erpGoodsModel) {
                        Intent intent = new Intent();
                        intent.setClass(TabToolsGoodListActivity.this, ToolsGoodsDetailActivity.class);
                        intent.putExtra(SHOW_PRICE, showPrice);
                        ToolsGetGoodsDetailParamModel param = new ToolsGetGoodsDetailParamModel();
                        param.setObjectKey(toolsGoodsListPresenter.getObjectKey());
                        Map<String, Object> paramMap = toolsGoodsListPresenter.getGoodsDetailParam();
                        paramMap.put("sku_id", erpGoodsModel.getId());
                        param.setParam(paramMap);
                        intent.putExtra("net_param", param);
                        startActivityForResult(intent, DETAIL_ADD_CORD);
                    }
                }
            }
        });
        stockGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(final View view, final int position, double oldMath) {
                final List<ErpGoodsModel> erpGoodsModels = stockGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(erpGoodsModels)) {
                    ErpGoodsModel erpGoodsModel = erpGoodsModels.get(position);
                    if (singleChoose) {
                        Intent intent = new Intent();
                        // Here the single choice is the plain serialized model, without the merge
                        // of original fields that the all-goods list applies.
                        intent.putExtra(SINGLE_CHOOSE_RESULT, JSON.toJSONString(erpGoodsModel));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    // Marks the goods as coming from the stock list, so showItemGoodsDetail
                    // redraws this adapter and mirrors into the other one.
                    erpGoodsModel.setInStockList(true);
                    showItemGoodsDetail(view, erpGoodsModel, position);
                }
            }
        });
        stockGoodsShowAdapter.setEditTextChangedBackTwo(new TabGoodsListAdapter.EditTextChangedBackTwo() {
            @Override
            public void onChanged(final ErpGoodsModel erpGoodsModel, double Math, NumericUpDownLinearLayout numericUpDownLinearLayout) {

                if (null == mHasAddErpGoods) {
                    mHasAddErpGoods = new ArrayList<>();
                }
                ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel, Math);
                allGoodsShowAdapter.replaceSelectDataQty(erpGoodsModel);
                boolean replace = false;
                for (ErpGoodsModel goods : mHasAddErpGoods) {
                    if (goods.getId() == erpGoodsModel.getId()) {
                        replace = true;
                        if (Math == 0) {
                            mHasAddErpGoods.remove(goods);
                            shoppingCartDetail();
                        } else {
                            ErpGoodsDetailHelper.setGoodsCustomQty(goods, Math);
                        }
                        break;
                    }
                }
                if (!replace && Math > 0) {
                    mHasAddErpGoods.add(erpGoodsModel);
                    initAddCartAnimation(numericUpDownLinearLayout);
                }
            }
        });
        stockGoodsShowAdapter.setIsContainsGoodListener(new TabGoodsListAdapter.IsContainsGoodListener() {
            @Override
            public boolean isContainsGood(ErpGoodsModel erpGoodsModel) {
                if (null == mHasAddErpGoods || mHasAddErpGoods.size() == 0) {
                    return false;
                }
                for (ErpGoodsModel goods : mHasAddErpGoods) {
                    if (erpGoodsModel.getId() == goods.getId()) {
                        ErpGoodsDetailHelper.setGoodsCustomQty(erpGoodsModel,
                                ErpGoodsDetailHelper.getGoodsCustomQty(goods));
                        return true;
                    }
                }
                return false;
            }
        });
        getLeftRefreshLayout().setAdapter(stockGoodsShowAdapter);
    }

    protected void initPresenter() {
        // The presenter gets this screen as its callback interface and a new
        // ToolsGoodsListManager.
        toolsGoodsListPresenter = new ToolsGoodsListPresenter(this, new ToolsGoodsListManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == SEARCH_CORD) {
            if (data != null && data.hasExtra("capture_activity")) {
                String barCode = data.getStringExtra("capture_activity");
                // "is_picker_number" selects the patch search; the page counter is reset before
                // searching.
                boolean isPatch = data.getBooleanExtra("is_picker_number", false);
                page = 1;
                toolsGoodsListPresenter.searchGoodsForNet(barCode, isPatch);
            }
        }
        if (RESULT_OK == resultCode && requestCode == DETAIL_ADD_CORD) {
            ErpGoodsModel erpGoodsModel = (ErpGoodsModel) data.getSerializableExtra("goods_model");
            if (null != erpGoodsModel) {
                handleAddGoodsToList(null, erpGoodsModel);
                // The add passes no view, so no animation runs and the badge has to be redrawn
                // here.
                shoppingCartDetail();
            }
        }
        if (RESULT_OK == resultCode && requestCode == SEARCH_TYPE_REQUEST) {
            // Type filtering always shows the all-goods page and hides the switch, so the switch
            // colors are left as they were.
            switchLayout.setVisibility(View.GONE);
            if (!isAll) {
                isAll = !isAll;
                listViewPager.setCurrentItem(1);
            }
            searchContent = mErpSearchTitleLayout.getSearchValue();
            chooseGoodsSearch = (HashMap<String, Object>) data.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTitleLayout.setLastChoose(chooseGoodsSearch);
            String typeName = data.getStringExtra(ErpGoodsTypeActivity.DATA_TYPE_TITLE);
            if (StringUtils.isNotBlank(typeName)) {
                setText(typeName);
            }
            // An empty or missing type map means unfiltered sorting (all_data); otherwise
            // type_data is used.
            if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.all_data;
            } else {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.type_data;
            }
            toolsGoodsListPresenter.setChooseGoodsSearch(chooseGoodsSearch);
            toolsGoodsListPresenter.setListSortType(mListSortType);
            page = 1;
            handlerGetDataForNet();
        }
    }

    //处理已选商品列表的数据
    private JSONArray handleSelectGoods() {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            JSONArray postListArray = new JSONArray();
            int size = mHasAddErpGoods.size();
            for (int i = 0; i < size; i++) {
                ErpGoodsModel erpGoodsModel = mHasAddErpGoods.get(i);
                if (null != erpGoodsModel) {
                    postListArray.add(handleItemSelectGoods(erpGoodsModel));
                }
            }
            return postListArray;
        }
        return null;
    }

    // 将原始商品数据中缺少的字段补充到商品对象的 JSON 中
    private JSONObject handleItemSelectGoods(ErpGoodsModel goods) {
        // Model fields take priority, and original keys are added only when missing. Example:
        // origin {id:5, unit:"box"} and model {id:5, qty:2} give {id:5, qty:2, unit:"box"}.
        String goodsOriginStr = goods.getGoodsOrigin();
        com.alibaba.fastjson.JSONObject origin01 = com.alibaba.fastjson.JSONObject.parseObject(goodsOriginStr);
        com.alibaba.fastjson.JSONObject origin02 =
                (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.toJSON(goods);
        for (String key : origin01.keySet()) {
            if (!origin02.containsKey(key)) {
                origin02.put(key, origin01.get(key));
            }
        }
        return origin02;
    }


    @Override
    public void successfulToNet(ErpGoodsListModel goodsListModel) {
        getAllRefreshLayout().disMissRefreshAnimation();
        if (page == 1) {
            getAllRefreshLayout().getAdapter().getData().clear();
        }
        page = goodsListModel.getPage() + 1;
        pages = goodsListModel.getPages();
        List<ErpGoodsModel> erpGoodsModels = goodsListModel.getSku_list();
        getAllRefreshLayout().getAdapter().addList(erpGoodsModels);
        if (getAllRefreshLayout().getAdapter().getItemCount() > 0) {
            getAllRefreshLayout().setDefaultImageGone();
        } else {
            getAllRefreshLayout().setDefaultImage(R.mipmap.erp_have_not_goods);
        }
    }

    @Override
    public void failToNet(VolleyError volleyError) {
        getAllRefreshLayout().disMissRefreshAnimation();
    }

    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> erpGoodsModels) {
        getAllRefreshLayout().disMissRefreshAnimation();
        getAllRefreshLayout().getAdapter().getData().clear();
        if (CollectionUtils.isNotEmpty(erpGoodsModels)) {
            getAllRefreshLayout().getAdapter().addList(erpGoodsModels);
        }
        if (getAllRefreshLayout().getAdapter().getItemCount() > 0) {
            getAllRefreshLayout().setDefaultImageGone();
        } else {
            getAllRefreshLayout().setDefaultImage(R.mipmap.erp_have_not_goods);
        }
    }


    /**
     * Next all-goods page to request; pages is the total last reported by the server.
     */
    protected int page = 1;
    protected int pages = 1;
    protected NewToolsGoodsListActivity.GoodsSortType mListSortType = NewToolsGoodsListActivity.GoodsSortType.all_data;
    /**
     * false while the stock page (0) is shown, true on the all-goods page (1); search callbacks
     * use it to pick which adapter to fill.
     */
    protected boolean isAll = false;
    protected String stockOrder;
    /**
     * Goods type filter returned by the type screen, passed to the search title and the presenter.
     */
    protected HashMap<String, Object> chooseGoodsSearch;


    /**
     * The two pages' refresh layouts; their parent views are what the pager adds and removes.
     */
    protected MySwipeRefreshLayout allRefreshLayout;
    protected MySwipeRefreshLayout stockRefreshLayout;
    /**
     * Paging state of the stock list, kept separately from page/pages so the tabs page
     * independently.
     */
    protected int stockPage = 1;
    protected int stockPages = 1;

    /**
     * Both pages must exist before the adapter is set, because instantiateItem reads their
     * parents.
     */
    private void initViewPager() {
        addLeftPageLayout();
        addRightPageLayout();
        viewPagerAdapter = new ViewPagerAdapter();
        listViewPager.setAdapter(viewPagerAdapter);
    }

    public void addLeftPageLayout() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent; the pager attaches the refresh layout's parent view later in
        // instantiateItem.
        ListStatusLayout view = (ListStatusLayout) mInflater.inflate(R.layout.tabs_goods_list_fragment, null);

        MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        this.stockRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Pull-down reloads the stock list from page 1.
                getLeftGoodList(true);
            }

            @Override
            public void refreshMore() {
                // With search text, "load more" moves the title layout's index forward and repeats
                // the search; the rows come back through resultCallBack and are appended.
                if (StringUtils.isNotBlank(searchContent)) {
                    mErpSearchTitleLayout.setmIndex(mErpSearchTitleLayout.getmIndex() + 1);
                    mErpSearchTitleLayout.searchOrJump(searchContent);
                    return;
                }
                if (stockPage <= stockPages) {
                    getLeftGoodList(false);
                } else {
                    stockRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, false);
    }

    public void addRightPageLayout() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        ListStatusLayout view = (ListStatusLayout) mInflater.inflate(R.layout.tabs_goods_list_fragment, null);

        MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        this.allRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Pull-down on the all-goods page only stops the spinner; this list reloads only
                // through search, type filter or paging.
                allRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                if (StringUtils.isNotBlank(searchContent)) {
                    mErpSearchTitleLayout.setmIndex(mErpSearchTitleLayout.getmIndex() + 1);
                    mErpSearchTitleLayout.searchOrJump(searchContent);
                    return;
                }
                if (page <= pages) {
                    handlerGetDataForNet();
                } else {
                    allRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, false);
    }


    public MySwipeRefreshLayout getAllRefreshLayout() {
        return allRefreshLayout;
    }

    public MySwipeRefreshLayout getLeftRefreshLayout() {
        return stockRefreshLayout;
    }

    /**
     * Loads one stock page. The parameters are built with the current stockPage, so a fresh load
     * must write page 1 into them as well as reset the counter.
     */
    public void getLeftGoodList(boolean isNew) {
        Map<String, Object> param = toolsGoodsListPresenter.parameterMap(null, stockPage);
        param.put(LIST_TYPE, "stock");
        if (isNew) {
            param.put("page", 1);
            stockPage = 1;
        }
        NetworkLayerApi.getErpGoodsSalesData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                getLeftRefreshLayout().disMissRefreshAnimation();
                if (response != null) {
                    ErpGoodsListModel bean = ErpGoodsListHelper.getGoodsListWithDic(response);
                    // Only the first page replaces the rows; the counters then follow the server's
                    // page and total, as in successfulToNet.
                    if (stockPage == 1) {
                        getLeftRefreshLayout().getAdapter().getData().clear();
                    }
                    stockPage = bean.getPage() + 1;
                    stockPages = bean.getPages();
                    List<ErpGoodsModel> erpGoodsModels = bean.getSku_list();
                    getLeftRefreshLayout().getAdapter().addList(erpGoodsModels);
                    if (getLeftRefreshLayout().getAdapter().getItemCount() > 0) {
                        getLeftRefreshLayout().setDefaultImageGone();
                    } else {
                        getLeftRefreshLayout().setDefaultImage(R.mipmap.erp_have_not_goods);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getLeftRefreshLayout().disMissRefreshAnimation();
                // Failures stop the spinner and show the error message as a toast.
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Serves the same two views every time. destroyItem detaches them so instantiateItem can add
     * them again, because a view can have only one parent.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 is the stock page and any other position is the all-goods page; getCount
            // fixes the total at two.
            if (position == 0) {
                container.addView((View) getLeftRefreshLayout().getParent());
                return getLeftRefreshLayout().getParent();
            } else {
                container.addView((View) getAllRefreshLayout().getParent());
                return getAllRefreshLayout().getParent();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
