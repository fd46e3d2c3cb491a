/*
 * Shows a paged, searchable goods list and lets the user collect goods into a local cart, then
 * hands the cart back to the calling form. onCreate takes the SimpleListTemplate sticky event;
 * initData builds the presenter, applies the intent extras to the presenter and search bar, builds
 * the adapter and starts the first load. The presenter reports back through successfulToNet,
 * searchSuccessfulToNet and failToNet. These share page, pages and searchContent with the refresh
 * and search callbacks. Goods reach mHasAddErpGoods by inline quantity editing, a dialog or a
 * direct add. Submitting merges each cart item with its original JSON and posts it over EventBus
 * before finishing.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsGetGoodsDetailParamModel;
import com.jw.iworker.commons.RecyclerItemClick;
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
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.CartAddAnimationView;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品列表界面
 */
public class NewToolsGoodsListActivity extends BaseActivity implements ToolsGoodsListInterface {
    /**
     * SHOW_PRICE and OBJECT_KEY are also forwarded to the detail screen; SINGLE_CHOOSE_RESULT is
     * the result extra holding the one chosen item's merged JSON.
     */
    public static final String SHOW_PRICE = "show_price";
    public static final String SINGLE_CHOOSE = "single_choose";
    public static final String SINGLE_CHOOSE_RESULT = "single_choose_result";

    // 顶部搜索框
    protected ErpSearchTilteLayout mErpSearchTitleLayout;
    // 中间列表
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Created in initPresenter before initIntent configures it. It keeps the object key, search
     * type, member id and filters, and calls this activity back through ToolsGoodsListInterface.
     */
    private ToolsGoodsListPresenter toolsGoodsListPresenter;
    public static final String INFO_STOCK_ORDER = "info_stock_order";
    public static final String IN_STOCK = "in_stock";
    public static final String SEARCH_TYPE = "search_type";
    public static final String MEMBER_ID = "member_id";
    public static final String SEARCH_SKU_NAME = "search_sku_name";
    public static final String SEARCH_IS_PATCH_SCAN = "search_is_patch_scan";
    public static final String LIST_TYPE = "list_type";
    public static final String OBJECT_KEY = "object_key";
    public static final String PROPERTY_PARAM = "property_param";
    /**
     * Read only when SEARCH_SKU_NAME is also present; when true, the first load runs
     * searchGoodsForNet instead of the paged list.
     */
    private boolean isPatchScan;
    /**
     * Comes from the SEARCH_SKU_NAME extra or the search bar callback; while it is non-blank,
     * refreshMore pages through the search layout instead of the presenter's list.
     */
    private String searchContent;
    /**
     * 当前加载到第几页
     */
    private int page = 1;
    /**
     * 共多少页
     */
    private int pages = 1;

    // 底部布局
    protected TextView mGoCartSendTv;
    // 购物车颜色块内容
    private TextView cartMoneyTv;
    // 购物车数量
    private TextView cartRedTv;
    // 购物车图片
    private ImageView shoppingCartIv;
    // 购物车popwindow
    protected PopupWindow mGoodsCartListPw;
    // 购物车帮助类
    private ErpGoodsCartHelp erpGoodsCartHelp;
    // 购物车数据
    private List<ErpGoodsModel> mHasAddErpGoods;
    // 适配器
    private ToolsGoodsShowAdapter toolsGoodsShowAdapter;
    // 页面根布局
    private View rootView;
    /**
     * Category filter map returned by the type picker; an empty or null map switches the sort type
     * back to all_data.
     */
    private HashMap<String, Object> chooseGoodsSearch;
    /**
     * Passed to the presenter with the filter so the next load knows whether to list everything or
     * one category.
     */
    private GoodsSortType mListSortType = GoodsSortType.all_data;
    /**
     * Only the values "out" and "diaobo" matter here: they select the adapter's boolean
     * constructor.
     */
    private String stockOrder;
    /**
     * Submit does nothing unless this was passed in; it receives the selected goods as a JSON
     * array string.
     */
    private BackResultModel backResultModel;
    private String objectKey;
    /**
     * Template taken in onCreate. Its fields decide the quantity field name on submit and whether
     * an add edits inline, opens a dialog or adds directly.
     */
    private SimpleListTemplate stickyEvent;
    /**
     * Built lazily on the first dialog-path add, then reused with setEntryModel for later items.
     */
    private WidgetGoodsListItemDialog widgetGoodsListItemDialog;
    /**
     * When true, row taps are ignored and the add button returns a single item at once.
     */
    private boolean singleChoose;
    /**
     * Defaults to true when the SHOW_PRICE extra is absent; passed to the adapter, the detail
     * screen and the cart helper.
     */
    private boolean showPrice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the field is already set for any setup the base class
        // runs during creation; removing it afterwards stops a later screen from reusing the same
        // template.
        stickyEvent = EventBus.getDefault().getStickyEvent(SimpleListTemplate.class);
        EventBus.getDefault().removeStickyEvent(SimpleListTemplate.class);
        super.onCreate(savedInstanceState);
    }

    // 进入详情界面标志
    private final int DETAIL_ADD_CORD = 1;
    // 扫描的标志
    private final int SEARCH_CORD = 1110;

    // 按全部数据排序，按分类列表排序
    public enum GoodsSortType {
        /**
         * all_data lists every goods; type_data lists the category chosen in the type picker.
         */
        all_data, type_data
    }

    @Override
    protected void initView() {
        setText(getString(R.string.erp_goods_title));
        setRightVisibility(true);
        rootView = findViewById(R.id.tools_goods_list_root_view);
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mErpSearchTitleLayout = (ErpSearchTilteLayout) findViewById(R.id.tools_search_title_layout);
        mErpSearchTitleLayout.setBillType(ErpCommonEnum.BillType.TOOLS_CONTROLS);
        // 购物车区域
        cartMoneyTv = (TextView) findViewById(R.id.erp_shopping_cart_money_tv);
        // The money text stays hidden; only the count badge is shown later by shoppingCartDetail.
        cartMoneyTv.setVisibility(View.GONE);
        cartRedTv = (TextView) findViewById(R.id.count_tv);
        // The badge stays hidden until the cart holds at least one item.
        cartRedTv.setVisibility(View.GONE);
        shoppingCartIv = (ImageView) findViewById(R.id.erp_shooping_hint_iv);
        mGoCartSendTv = (TextView) findViewById(R.id.erp_to_send_goods_tv);

    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pull-down only dismisses the spinner and never reloads; loading more is driven by
        // refreshMore.
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }

            public void refreshMore() {
                // There are two paging modes. With search text, the search layout's index is
                // bumped and the search rerun, and its result arrives in resultCallBack. Otherwise
                // the next page loads while page <= pages. Example: after the server reports page
                // 2 of 3, page is 3 and pages 3, so one more load runs; after page 3, page is 4,
                // which is greater than 3, so only the spinner is dismissed.
                if (searchContent != null && StringUtils.isNotBlank(searchContent)) {
                    mErpSearchTitleLayout.setmIndex(mErpSearchTitleLayout.getmIndex() + 1);
                    mErpSearchTitleLayout.searchOrJump(searchContent);
                } else {
                    if (page <= pages) {
                        handlerGetDataForNet();
                    } else {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }
                }
            }
        }, false);

        // 设置搜索后的回调
        mErpSearchTitleLayout.setSearchResultCallBack(new ErpSearchTilteLayout.SearchResultCallBack() {

            @Override
            public void resultCallBack(JSONObject result, int pageIndex, String content) {
                searchContent = content;
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // A pageIndex of 1 means a fresh search: the list is cleared and page reset, so
                // later non-search paging starts from the first page again; later search pages are
                // appended.
                if (pageIndex == 1) {
                    toolsGoodsShowAdapter.clearAllData();
                    page = 1;
                }
                if (result != null) {
                    ErpGoodsListModel model = ErpGoodsListHelper.getGoodsListWithDic(result);
                    List<ErpGoodsModel> goodList = model.getSku_list();
                    toolsGoodsShowAdapter.addList(goodList);
                }
            }

        });
        shoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart popup opens only when the cart has items.
                if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
                    addChatItemView();
                }
            }
        });

        // Shared by the bottom send button and the cart popup's submit button. It acts only when
        // backResultModel exists and the cart is non-empty; otherwise the screen stays open.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backResultModel != null && CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
                    try {
                        // When the template names a quantity field other than "qty", each item's
                        // custom quantity is copied under that field name and the custom quantity
                        // removed, so the returned JSON carries the amount where the form expects
                        // it.
                        String qtyFiledName = ErpGoodsDetailHelper.getDbFiledNameLikeQTY(stickyEvent);
                        if (StringUtils.isNotBlank(qtyFiledName) && !qtyFiledName.equals("qty")) {
                            for (ErpGoodsModel mHasAddErpGood : mHasAddErpGoods) {
                                ErpGoodsDetailHelper.setGoodsCustomDbFiledName(mHasAddErpGood, String.valueOf(ErpGoodsDetailHelper.getGoodsCustomQty(mHasAddErpGood)), qtyFiledName);
                                ErpGoodsDetailHelper.removeGoodsCustomQty(mHasAddErpGood);
                            }
                        }
                        for (ErpGoodsModel mHasAddErpGood : mHasAddErpGoods) {
                            // Goods flagged "1" for expiry management also get their expire value
                            // written under the "expire" field.
                            if ("1".equals(mHasAddErpGood.getIs_open_expire_manager())) {
                                ErpGoodsDetailHelper.setGoodsCustomDbFiledName(mHasAddErpGood, mHasAddErpGood.getExpire(), "expire");
                            }
                        }
                        // Null only for an empty cart, which the guard above already excludes. The
                        // event code 2 and the filled model go to whatever form subscribes on
                        // EventBus.
                        JSONArray mJsonArray = handleSelectGoods();
                        if (mJsonArray != null) {
                            backResultModel.setPostListValue(mJsonArray.toJSONString());
                            ToolsEventBusModel model = new ToolsEventBusModel();
                            model.setEventCode(2);
                            model.setEventObject(backResultModel);
                            EventBus.getDefault().post(model);
                        }
                    } catch (Exception e) {
                        // Any failure while building the result is only logged; the screen still
                        // finishes.
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        };
        // 购物车返回
        mGoCartSendTv.setOnClickListener(onClickListener);
        mErpSearchTitleLayout.setErpScanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture screen's result comes back to onActivityResult under SEARCH_CORD.
                mErpSearchTitleLayout.getUserToolsConfigAndJumpCapture(toolsGoodsListPresenter.getObjectKey(), SEARCH_CORD);
            }
        });
    }

    /**
     * Builds one JSON object per non-null cart item, in cart order; returns null when the cart is
     * null or empty.
     */
    private JSONArray handleSelectGoods() {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            JSONArray mJsonArray = new JSONArray();
            int length = mHasAddErpGoods.size();
            for (int i = 0; i < length; i++) {
                ErpGoodsModel goods = mHasAddErpGoods.get(i);
                if (goods != null) {
                    mJsonArray.add(handleItemSelectGoods(goods));
                }
            }
            return mJsonArray;
        }
        return null;
    }

    /**
     * Merges the model with its original JSON. The model's serialized fields win, and keys found
     * only in the origin are copied in. Example: origin {"id":5,"unit":"box"} and model
     * {"id":5,"price":3} give {"id":5,"price":3,"unit":"box"}.
     */
    private JSONObject handleItemSelectGoods(ErpGoodsModel goods) {
        JSONObject oldJson = JSONObject.parseObject(goods.getGoodsOrigin());
        JSONObject newJson = (JSONObject) JSONObject.toJSON(goods);
        for (String key : oldJson.keySet()) {
            if (!newJson.containsKey(key)) {
                newJson.put(key, oldJson.get(key));
            }
        }
        return newJson;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_goods_list_layout;
    }

    /**
     * The presenter must exist first, because initIntent passes the extras straight to it.
     */
    @Override
    protected void initData() {
        // 1、初始化P层
        initPresenter();
        // 2、初始化入口
        initIntent(getIntent());

    }

    private void initToolsGoodsShowAdapter() {
        // Outbound and "diaobo" orders get the adapter built with true; every other order,
        // including none, uses the default constructor.
        if (StringUtils.isNotBlank(stockOrder) && ("out".equals(stockOrder) || "diaobo".equals(stockOrder))) {
            toolsGoodsShowAdapter = new ToolsGoodsShowAdapter(true);
        } else {
            toolsGoodsShowAdapter = new ToolsGoodsShowAdapter();
        }
        toolsGoodsShowAdapter.setObjectKey(objectKey);
        toolsGoodsShowAdapter.setSimpleListTemplate(stickyEvent);
        toolsGoodsShowAdapter.setShowPrice(showPrice);
        toolsGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // In single-choose mode rows do not open the detail screen; only the add button
                // picks an item.
                if (singleChoose) {
                    return;
                }
                List<ErpGoodsModel> mlist = toolsGoodsShowAdapter.getData();
                // Guards against a stale position after the list has been cleared or replaced.
                if (position > -1 && position < mlist.size()) {
                    ErpGoodsModel erpGoodsModel = mlist.get(position);
                    if (erpGoodsModel != null) {
                        Intent detailIntent = new Intent();
                        detailIntent.setClass(activity, ToolsGoodsDetailActivity.class);
                        detailIntent.putExtra(SHOW_PRICE, showPrice);
                        ToolsGetGoodsDetailParamModel param = new ToolsGetGoodsDetailParamModel();
                        param.setObjectKey(toolsGoodsListPresenter.getObjectKey());
                        // The presenter's detail parameters plus this row's sku_id. The detail
                        // screen answers under DETAIL_ADD_CORD with a "goods_model" extra.
                        Map<String, Object> listParam = toolsGoodsListPresenter.getGoodsDetailParam();
                        listParam.put("sku_id", erpGoodsModel.getId());
                        param.setParam(listParam);
                        detailIntent.putExtra("net_param", param);
                        detailIntent.putExtra(OBJECT_KEY, objectKey);
                        startActivityForResult(detailIntent, DETAIL_ADD_CORD);
                    }
                }
            }
        });

        toolsGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(View view, int position, double quantity) {
                // The add button's callback; the item at position is taken from the adapter's
                // current data.
                List<ErpGoodsModel> addGoodList = toolsGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(addGoodList)) {
                    ErpGoodsModel item = addGoodList.get(position);
                    // Single-choose returns the merged JSON of this one item with RESULT_OK, and
                    // closes at once without touching the cart.
                    if (singleChoose) {
                        Intent intent = new Intent();
                        intent.putExtra(SINGLE_CHOOSE_RESULT, handleItemSelectGoods(item));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    // In multi-choose mode the add button leads to inline editing, the dialog or a
                    // direct add.
                    showItemGoodsDetail(view, item, position);
                }
            }
        });
        mySwipeRefreshLayout.setAdapter(toolsGoodsShowAdapter);
    }

    /**
     * Picks one of three add paths. The inline path needs a template with exactly one field whose
     * db name contains "qty", a position of 0 or more, and setGoodsCustomQty succeeding; that row
     * then becomes an editable quantity. Any other non-empty template uses the dialog. No template
     * adds directly with quantity 1. Calls from the cart popup pass position -1, so they never
     * take the inline path.
     */
    private void showItemGoodsDetail(View view, ErpGoodsModel item, int position) {
        if (stickyEvent != null && !CollectionUtils.isEmpty(stickyEvent.getSimpleTemplates())) {
            if (stickyEvent.getSimpleTemplates().size() == 1 && position >= 0
                    && stickyEvent.getSimpleTemplates().get(0).getDb_field_name().contains("qty")
                    && ErpGoodsDetailHelper.setGoodsCustomQty(item, 1.0)) {
                // Keeps the cart in step with the row's quantity edits, matching by id. Example:
                // an item already in the cart edited to 0 is removed, and edited to 3 is updated
                // to 3. An item not yet in the cart is appended only for a positive amount.
                toolsGoodsShowAdapter.setQtyEditTextChange(new ToolsGoodsShowAdapter.EditTextChangedBack() {

                    @Override
                    public void onChanged(ErpGoodsModel mErpGoodsmodel, double number) {
                        if (mHasAddErpGoods == null) {
                            mHasAddErpGoods = new ArrayList<ErpGoodsModel>();
                        }
                        boolean hasAdd = false;
                        for (ErpGoodsModel mErpGoodsmodel2 : mHasAddErpGoods) {
                            if (mErpGoodsmodel2.getId() == mErpGoodsmodel.getId()) {
                                hasAdd = true;
                                if (number == 0) {
                                    mHasAddErpGoods.remove(mErpGoodsmodel2);
                                    shoppingCartDetail();
                                } else {
                                    ErpGoodsDetailHelper.setGoodsCustomQty(mErpGoodsmodel2, number);
                                }
                                break;
                            }
                        }
                        if (!hasAdd && number > 0) {
                            ErpGoodsDetailHelper.setGoodsCustomQty(mErpGoodsmodel, number);
                            mHasAddErpGoods.add(mErpGoodsmodel);
                            shoppingCartDetail();
                        }
                    }
                });
                toolsGoodsShowAdapter.showItemViewAt(position, item);
                // Also puts the item into the cart at quantity 1 if its id is not there yet,
                // before any edit fires.
                handleAddGoodsToList(view, item);
            } else {
                // Each confirm adds the dialog's current model and refreshes the badge; a cancel
                // changes nothing.
                if (widgetGoodsListItemDialog == null) {
                    widgetGoodsListItemDialog = new WidgetGoodsListItemDialog(NewToolsGoodsListActivity.this,
                            item, stickyEvent, new CallBack2<WidgetGoodsListItemDialog, Boolean>() {
                        @Override
                        public void callBack(WidgetGoodsListItemDialog dialog, Boolean isSure) {
                            if (isSure) {
                                // The view is null when this comes from the cart popup, so no
                                // fly-in animation runs there.
                                handleAddGoodsToList(view, dialog.getErpGoodsModel());
                                shoppingCartDetail();
                            }
                        }
                    });

                } else {
                    widgetGoodsListItemDialog.setEntryModel(item);
                }
            }
        } else {
            // With no template the item goes straight in at quantity 1.
            handleAddGoodsToList(view, item);
        }
    }

    /**
     * Deduplicates by id. A new item is set to quantity 1, appended and animated; an item already
     * present is left as it is. The badge refresh happens at the end of the animation, so callers
     * passing a null view must call shoppingCartDetail themselves.
     */
    private void handleAddGoodsToList(View view, ErpGoodsModel item) {
        if (mHasAddErpGoods != null) {
            boolean hasAdd = false;
            for (ErpGoodsModel dg : mHasAddErpGoods) {
                if (dg.getId() == item.getId()) {
                    hasAdd = true;
                    break;
                }
            }
            if (!hasAdd) {
                ErpGoodsDetailHelper.setGoodsCustomQty(item, 1.0);
                mHasAddErpGoods.add(item);
                initAddCartAnimation(view);
            }
        } else {
            mHasAddErpGoods = new ArrayList<ErpGoodsModel>();
            ErpGoodsDetailHelper.setGoodsCustomQty(item, 1.0);
            mHasAddErpGoods.add(item);
            initAddCartAnimation(view);
        }
    }

    /**
     * 添加购物车详情显示
     */
    protected void addChatItemView() {
        // The cart helper is created once with this screen's bill type and price setting, then
        // reused for every popup.
        if (erpGoodsCartHelp == null) {
            erpGoodsCartHelp = new ErpGoodsCartHelp(activity, ErpCommonEnum.BillType.TOOLS_CONTROLS);
            erpGoodsCartHelp.setCartNumberShow(false);
            erpGoodsCartHelp.setShowPrice(showPrice);
        }
        // The popup shows the current cart under a title derived from the object key, and its
        // submit button runs the same listener as the send button.
        mGoodsCartListPw = erpGoodsCartHelp.showCartItemPopWindow(mHasAddErpGoods, rootView,
                ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey),
                getString(R.string.member_btn_submit), onClickListener);
        erpGoodsCartHelp.setOnItemClick(new CallBack<ErpGoodsModel>() {
            @Override
            public void callBack(ErpGoodsModel mErpGoodsModel) {
                // Tapping a cart item reopens editing with position -1, so it goes through the
                // dialog rather than the inline row.
                if (stickyEvent != null && CollectionUtils.isNotEmpty(stickyEvent.getSimpleTemplates())) {
                    showItemGoodsDetail(null, mErpGoodsModel, -1);
                }
            }
        });
        erpGoodsCartHelp.setItemRemoveCallBack(new CallBack<ErpGoodsModel>() {
            @Override
            public void callBack(ErpGoodsModel mErpGoodsModel) {
                if (stickyEvent != null && CollectionUtils.isNotEmpty(stickyEvent.getSimpleTemplates())) {
                    // A position of -1 asks the adapter to refresh the removed item's row rather
                    // than open it for editing.
                    toolsGoodsShowAdapter.showItemViewAt(-1, mErpGoodsModel);
                }
            }
        });
        erpGoodsCartHelp.setPopWindDissMissFace(new ErpGoodsCartHelp.PopWindDissMissFace() {
            @Override
            public void disMissToGoods(List<ErpGoodsModel> erpGoodsModelList) {
                // On dismiss, the helper's list replaces the cart, so removals and edits made in
                // the popup become the cart.
                mHasAddErpGoods = erpGoodsModelList;
                shoppingCartDetail();
            }
        });
    }

    /**
     * Assigned in initEvent and shared by the send button and the cart popup.
     */
    private View.OnClickListener onClickListener;

    /**
     * The badge counts distinct cart items, not the sum of their quantities; an empty cart
     * disables the send button and hides the badge.
     */
    protected void shoppingCartDetail() {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            if (mGoCartSendTv != null) {
                mGoCartSendTv.setEnabled(true);
            }
            cartRedTv.setVisibility(View.VISIBLE);
            cartRedTv.setText(String.valueOf(mHasAddErpGoods.size()));
        } else {
            if (mGoCartSendTv != null) {
                mGoCartSendTv.setEnabled(false);
            }
            cartRedTv.setVisibility(View.GONE);
        }
    }

    /**
     * 商品添加到购物车的动画
     */
    private void initAddCartAnimation(View view) {
        // There is no source view when adding from the cart popup or the detail result, so the
        // animation is skipped.
        if (view == null) {
            return;
        }

        CartAddAnimationView cartAddAnimationView = new CartAddAnimationView(this);
        cartAddAnimationView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cartAddAnimationView.setViewBackgroundIm(R.mipmap.cart_add_animation_view);
        cartAddAnimationView.setCartImageView(shoppingCartIv);
        // 获取整个根布局
        final ViewGroup parentsLayout = (ViewGroup) getWindow().getDecorView();
        // Added to the decor view so it can fly across the whole window. It is removed again when
        // the animation ends, which is also when the badge is refreshed.
        parentsLayout.addView(cartAddAnimationView);
        cartAddAnimationView.setAnimationEndInterface(new CartAddAnimationView.AnimationEndInterface() {
            @Override
            public void animationEnd() {
                parentsLayout.removeView(cartAddAnimationView);
                shoppingCartDetail();
            }
        });

        // Both positions are in window coordinates. The start is shifted a quarter of the view's
        // width left and down, and the end a quarter of the icon's width right. Example: a view at
        // (400,800) with width 80 starts at (380,820).
        int[] parentLocation = new int[2];
        view.getLocationInWindow(parentLocation);

        int[] mCartLocation = new int[2];
        shoppingCartIv.getLocationInWindow(mCartLocation);

        //添加view x轴，y轴，动画完成后的位置x轴y轴
        cartAddAnimationView.initAnimation(parentLocation[0] - view.getWidth() / 4, parentLocation[1] + view.getWidth() / 4,
                mCartLocation[0] + shoppingCartIv.getWidth() / 4, mCartLocation[1]);

    }


    /**
     * 获取数据的时候执行此方法
     */
    private void handlerGetDataForNet() {
        // Loads the page stored in page; the presenter answers through successfulToNet or
        // failToNet.
        mySwipeRefreshLayout.setRefreshing(true);
        toolsGoodsListPresenter.getGoodsListForNet(searchContent, page);
    }

    private void handlerGetDataForNetIsPatch() {
        mySwipeRefreshLayout.setRefreshing(true);
        // A patch-scan search is sent with the search text and flag only, without a page number.
        toolsGoodsListPresenter.searchGoodsForNet(searchContent, isPatchScan);
    }

    /**
     * 初始化入门数据
     */
    @SuppressWarnings("unchecked")
    private void initIntent(Intent intent) {
        // Every extra is optional; the presenter and search bar are configured only for the extras
        // present.
        if (intent.hasExtra(PROPERTY_PARAM)) {
            Map<String, Object> proMap = (Map<String, Object>) intent.getSerializableExtra(PROPERTY_PARAM);
            mErpSearchTitleLayout.setFilterParam(proMap);
            toolsGoodsListPresenter.setPropertyParam(proMap);
        }

        if (intent.hasExtra(OBJECT_KEY)) {
            objectKey = intent.getStringExtra(OBJECT_KEY);
            mErpSearchTitleLayout.setObjectKey(objectKey);
            toolsGoodsListPresenter.setObjectKey(objectKey);
            setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey));
        }
        if (intent.hasExtra(IN_STOCK)) {
            int inStock = intent.getIntExtra(IN_STOCK, -1);
            toolsGoodsListPresenter.setIsInStock(inStock);
        }
        if (intent.hasExtra(MEMBER_ID)) {
            long memberId = intent.getLongExtra(MEMBER_ID, 0L);
            toolsGoodsListPresenter.setMemberID(memberId);
        }

        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if (intent.hasExtra(INFO_STOCK_ORDER)) {
            stockOrder = intent.getStringExtra(INFO_STOCK_ORDER);
        }
        if (intent.hasExtra(SEARCH_TYPE)) {
            String mSearchType = intent.getStringExtra(SEARCH_TYPE);
            mErpSearchTitleLayout.setSearchType(mSearchType);
            // Takes the member id that the MEMBER_ID branch above already stored, so that branch
            // must stay before this one.
            mErpSearchTitleLayout.setMemberID(toolsGoodsListPresenter.getMemberID());
            toolsGoodsListPresenter.setSearchType(mSearchType);
        }
        if (intent.hasExtra(LIST_TYPE)) {
            String listType = intent.getStringExtra(LIST_TYPE);
            toolsGoodsListPresenter.setListType(listType);
        }
        if (intent.hasExtra(SEARCH_SKU_NAME)) {
            searchContent = intent.getStringExtra(SEARCH_SKU_NAME);
            mErpSearchTitleLayout.getmSearchValueEt().setText(searchContent);
            if(intent.hasExtra(SEARCH_IS_PATCH_SCAN)){
                isPatchScan = intent.getBooleanExtra(SEARCH_IS_PATCH_SCAN,false);
            }
        }
        if (intent.hasExtra(SINGLE_CHOOSE)) {
            singleChoose = intent.getBooleanExtra(SINGLE_CHOOSE, false);
        }
        if (intent.hasExtra(SHOW_PRICE)) {
            showPrice = intent.getBooleanExtra(SHOW_PRICE, true);
        }

        // The adapter is built only after the extras are read, because it uses objectKey,
        // showPrice and stockOrder; then the first load starts.
        initToolsGoodsShowAdapter();
        if (isPatchScan) {
            handlerGetDataForNetIsPatch();
        } else {
            handlerGetDataForNet();
        }
    }

    /**
     * 实例化P层
     */
    private void initPresenter() {
        toolsGoodsListPresenter = new ToolsGoodsListPresenter(this, new ToolsGoodsListManager());
    }

    /**
     * 从网络获取数据成功
     */
    @Override
    public void successfulToNet(ErpGoodsListModel erpGoodsListModel) {
        // A first page clears the list. page becomes the server's page plus 1 and pages its total.
        // Example: a reply for page 1 of 4 sets page 2 and pages 4. An empty list shows the
        // no-goods image.
        mySwipeRefreshLayout.disMissRefreshAnimation();

        if (page == 1) {
            mySwipeRefreshLayout.getAdapter().getData().clear();
        }

        page = erpGoodsListModel.getPage() + 1;
        pages = erpGoodsListModel.getPages();
        List<ErpGoodsModel> goodsList = erpGoodsListModel.getSku_list();
        toolsGoodsShowAdapter.addList(goodsList);
        if (toolsGoodsShowAdapter.getItemCount() > 0) {
            mySwipeRefreshLayout.setDefaultImageGone();
        } else {
            mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
        }

    }

    /**
     * 从网络获取数据失败
     */
    @Override
    public void failToNet(VolleyError error) {
        // Only the spinner stops; page is not advanced, so the next refreshMore asks for the same
        // page again.
        mySwipeRefreshLayout.disMissRefreshAnimation();
    }

    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> erpGoodsModels) {
        // Search results replace the whole list instead of being appended, and page is not updated
        // here.
        mySwipeRefreshLayout.disMissRefreshAnimation();

        mySwipeRefreshLayout.getAdapter().getData().clear();
        if (CollectionUtils.isNotEmpty(erpGoodsModels)) {
            toolsGoodsShowAdapter.addList(erpGoodsModels);
        }
        if (toolsGoodsShowAdapter.getItemCount() > 0) {
            mySwipeRefreshLayout.setDefaultImageGone();
        } else {
            mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
        }

    }

    @Override
    protected int getActivityTag() {
        // Tag the base activity uses to identify this screen.
        return R.integer.ErpGoodsListActivity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回后搜索
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_CORD) {
            if (data != null) {
                if (data.hasExtra("capture_activity")) {
                    String captureVal = data.getStringExtra("capture_activity");
                    boolean isPatch = data.getBooleanExtra("is_picker_number", false);
                    page = 1;
                    toolsGoodsListPresenter.searchGoodsForNet(captureVal, isPatch);
                }
            }
        }
        // Result from the goods type picker. The search text is taken from the bar and the
        // returned filter map and title are applied. Then the list reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            searchContent = mErpSearchTitleLayout.getSearchValue();
            @SuppressWarnings("unchecked")
            final HashMap<String, Object> typeHashMap = (HashMap<String, Object>) data
                    .getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);

            chooseGoodsSearch = typeHashMap;
            mErpSearchTitleLayout.setLastChoose(typeHashMap);
            String title = data.getStringExtra(ErpGoodsTypeActivity.DATA_TYPE_TITLE);
            if (StringUtils.isNotBlank(title)) {
                setText(title);
            }

            // An empty selection lists all goods again; any category switches to type_data.
            if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                mListSortType = GoodsSortType.all_data;
            } else {
                mListSortType = GoodsSortType.type_data;
            }
            toolsGoodsListPresenter.setChooseGoodsSearch(chooseGoodsSearch);
            toolsGoodsListPresenter.setListSortType(mListSortType);
            page = 1;
            handlerGetDataForNet();

        }
        if (resultCode == Activity.RESULT_OK && requestCode == DETAIL_ADD_CORD) {
            // The detail screen's goods are added with the same id check. The badge is refreshed
            // here because a null view skips the animation that would otherwise do it.
            ErpGoodsModel mGoodsModel = (ErpGoodsModel) data.getSerializableExtra("goods_model");
            if (mGoodsModel != null) {
                handleAddGoodsToList(null, mGoodsModel);
                shoppingCartDetail();
            }
        }
    }
}
