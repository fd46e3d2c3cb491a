/*
 * Runs a goods-picking screen with two ViewPager pages: an inventory-and-sales list on the left
 * and the all-goods list on the right. The left page is loaded page by page from
 * NetworkLayerApi.getInventorySaleList, using a filter JSON and an order_by JSON built from this
 * activity's fields. A bar above it opens a time-range popup and a sort popup; each change
 * rewrites those fields and reloads from page 1. Both adapters share mHasAddErpGoods as the
 * selection list, and a quantity edit in one adapter is copied into the other. onActivityResult
 * applies scan results (1110), goods returned from the detail screen (1) and type or brand choices
 * (1111).
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsGetGoodsDetailParamModel;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpGoodsShowAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述  : 库销查询
 */

public class InventorySalesListActivity extends TabToolsGoodListActivity implements ToolsGoodsListInterface {

    /**
     * Left-page refresh layout, created in addLeftPageLayout and returned by getLeftRefreshLayout,
     * so every left-page call depends on addLeftPageLayout having run first.
     */
    protected MySwipeRefreshLayout inventorySalefreshLayout;
    //当前页
    private int inventoryPage = 1;
    //总页数
    private int inventoryPages = 1;

    //顶部销售库存标签
    private LinearLayout listTopLayout;
    //是否是库销标签
    private boolean isInventoryView = true;

    //范围popWindow
    private PopupWindow mLeftSelectListPopWindow;
    //排序popWindow
    private ListPopWindow mRightSelectListPopWindow;
    //范围时间+标题内容
    private TextView topLeftTv, topLeftTimeTv;
    //顶部左右view
    private RelativeLayout topLeftLayout, topRightLayout;
    //范围popWindow内容
    //自定义radio布局
    private LinearLayout customLayout;
    //自定义开始时间
    private TextView customStartTv;
    //自定义结束时间
    private TextView customEndTv;
    //范围按钮
    private RadioButton range7Day, range30Day, rangeWeek, rangeMonth;
    //自定义按钮
    private TextView rangeCustom;


    //品牌id
    private String brandId;
    //分类id
    private String typeId;
    //批号
    private String displayContents;
    //搜索内容
    private String searchContent;

    //范围集合
    private String[] rangeTitles = new String[]{"近7天", "近30天", "本周", "本月", "自定义时间"};
    //排序集合
    private String[] sortTitles = new String[]{"按销售降序", "按销售升序", "按库存降序", "按库存升序"};
    //开始时间,截止时间
    private long saleStartDate = System.currentTimeMillis() / 1000;
    /**
     * Both range bounds are Unix seconds, because every assignment divides milliseconds by 1000.
     * initView replaces these start-up values with the 30-day default, and the same seconds go
     * into the filter's start_date and end_date.
     */
    private long saleEntDate = System.currentTimeMillis() / 1000;
    //销售量排序 1 降序 0 升序 -1忽略此参数排序
    private int saleQty = 1;
    //库存量排序 1 降序 0 升序 -1忽略此参数排序
    private int actualQty = -1;

    //topView
    private View topView;

    /**
     * addListTopView must run before the two setText calls, because it creates topLeftTv and
     * topLeftTimeTv. The default range matches case 1 of handleTopLeftSelectMessage: 30 days back
     * to now, labelled rangeTitles[1]. The range popup does not exist yet, so no radio button is
     * touched here.
     */
    @Override
    protected void initView() {
        super.initView();
        listTopLayout = (LinearLayout) findViewById(R.id.tools_goods_list_top_layout);
        //标题上添加view
        addListTopView();
        saleStartDate = DateUtils.dateAddDay(new Date(), -30).getTime() / 1000;
        saleEntDate = System.currentTimeMillis() / 1000;
        topLeftTv.setText(rangeTitles[1]);
        topLeftTimeTv.setText(DateUtils.getStatusFormatDateNoHM(saleStartDate) + "~" + DateUtils.getStatusFormatDateNoHM(saleEntDate));
    }

    @Override
    protected void initData() {
        // The range/sort bar is only visible while the inventory page is the active tab; the tab
        // handlers in initTopTabTitleEvent hide and show it later.
        if (isInventoryView) {
            listTopLayout.setVisibility(View.VISIBLE);
        }
        // The presenter must exist before initIntent, because the list and detail calls read
        // toolsGoodsListPresenter.
        initPresenter();
        initIntent(getIntent());
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // Binds the left adapter again after the superclass has handled the intent, so the left
        // list always shows stockGoodsShowAdapter.
        getLeftRefreshLayout().setAdapter(stockGoodsShowAdapter);
    }

    /**
     * The stock adapter is built with the sales, retail-price, user-stock and stock columns turned
     * on. A row tap opens ToolsGoodsDetailActivity with request code 1, passing the presenter's
     * object key and detail parameters with this row's sku_id added. Tapping a row does nothing in
     * single-choose mode.
     */
    @Override
    protected void initLeftListAdapter() {
        stockGoodsShowAdapter = new TabGoodsListAdapter(true);
        stockGoodsShowAdapter.setShowItemSale(true);
        stockGoodsShowAdapter.setRetailPrice(true);
        stockGoodsShowAdapter.setUserStockQty(true);

        stockGoodsShowAdapter.setSimpleListTemplate(stickyEvent);
        stockGoodsShowAdapter.setShowStock(true);
        stockGoodsShowAdapter.setShowPrice(showPrice);
        stockGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                if (singleChoose) {
                    return;
                }
                List<ErpGoodsModel> adapterGoods = stockGoodsShowAdapter.getData();
                // Guards against stale positions from the adapter, such as -1 or an index past the
                // current data after a reload cleared it.
                if (position > -1 && position < adapterGoods.size()) {
                    ErpGoodsModel erpGoodsModel = adapterGoods.get(position);
                    if (erpGoodsModel != null) {
                        Intent intent = new Intent();
                        intent.setClass(InventorySalesListActivity.this, ToolsGoodsDetailActivity.class);
                        intent.putExtra("show_price", showPrice);
                        ToolsGetGoodsDetailParamModel param = new ToolsGetGoodsDetailParamModel();
                        param.setObjectKey(toolsGoodsListPresenter.getObjectKey());
                        Map<String, Object> map = toolsGoodsListPresenter.getGoodsDetailParam();
                        map.put("sku_id", erpGoodsModel.getId());
                        param.setParam(map);
                        intent.putExtra("net_param", param);
                        // Request code 1 comes back in onActivityResult, where the returned
                        // goods_model is added to the selection and the cart summary is refreshed.
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        //加入清单操作
        stockGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(View view, int position, double qty) {
                // In single-choose mode, the add button ends the screen and returns the tapped
                // goods as JSON under single_choose_result with RESULT_OK. Otherwise it opens the
                // quantity editor for that goods.
                List<ErpGoodsModel> erpGoodsModelList = stockGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(erpGoodsModelList)) {
                    ErpGoodsModel goodsModel = erpGoodsModelList.get(position);
                    if (singleChoose) {
                        Intent intent = new Intent();
                        intent.putExtra("single_choose_result", JSON.toJSONString(goodsModel));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    // Marks the goods as picked from the stock list; the all-goods adapter sets
                    // false for the same flag.
                    goodsModel.setInStockList(true);
                    showItemGoodsDetail(view, goodsModel, position);
                }
            }
        });

        // The selection list is created lazily. The new quantity is written onto the model and
        // copied into the all-goods adapter. A match is then looked up by id: an existing entry is
        // removed when qty is 0 (and the cart refreshed), or its quantity is updated otherwise. A
        // goods not yet in the list is added, with the cart animation, only when qty > 0. For
        // example, qty 3 on a new id adds it, a later 0 removes it, and 0 on an absent id changes
        // nothing.
        stockGoodsShowAdapter.setEditTextChangedBackTwo(new TabGoodsListAdapter.EditTextChangedBackTwo() {
            @Override
            public void onChanged(ErpGoodsModel model, double qty, NumericUpDownLinearLayout addLayout) {
                if (mHasAddErpGoods == null) {
                    mHasAddErpGoods = new ArrayList<>();
                }
                ErpGoodsDetailHelper.setGoodsCustomQty(model, qty);
                allGoodsShowAdapter.replaceSelectDataQty(model);

                boolean needLogs = true;
                for (ErpGoodsModel gm : mHasAddErpGoods) {
                    if (gm.getId() == model.getId()) {
                        needLogs = false;
                        if (qty == 0) {
                            mHasAddErpGoods.remove(gm);
                            shoppingCartDetail();
                        } else {
                            ErpGoodsDetailHelper.setGoodsCustomQty(gm, qty);
                        }
                        // The break must follow the remove, because continuing a for-each after
                        // removing from an ArrayList throws ConcurrentModificationException.
                        break;
                    }
                }
                if (needLogs && qty > 0) {
                    mHasAddErpGoods.add(model);
                    //添加清单动画
                    initAddCartAnimation(addLayout);
                }
            }
        });

        // Called by the adapter to decide whether a row shows as selected. On a match by id, it
        // also copies the stored quantity onto the row's model, so a reloaded row shows the count
        // already chosen. It returns false when the selection list is null or empty.
        stockGoodsShowAdapter.setIsContainsGoodListener(new TabGoodsListAdapter.IsContainsGoodListener() {
            @Override
            public boolean isContainsGood(ErpGoodsModel model) {
                if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
                    return false;
                }
                for (int i = 0, size = mHasAddErpGoods.size(); i < size; i++) {
                    ErpGoodsModel gm = mHasAddErpGoods.get(i);
                    if (model.getId() == gm.getId()) {
                        ErpGoodsDetailHelper.setGoodsCustomQty(model, ErpGoodsDetailHelper.getGoodsCustomQty(gm));
                        return true;
                    }
                }
                return false;
            }
        });
        // The same adapter is bound again in initIntent after the superclass setup.
        getLeftRefreshLayout().setAdapter(stockGoodsShowAdapter);
    }

    /**
     * Same wiring as the left adapter but without the stock and sales columns. Quantity edits here
     * are copied into stockGoodsShowAdapter, so both pages agree on the shared mHasAddErpGoods
     * list.
     */
    @Override
    protected void initRightListAdapter() {
        allGoodsShowAdapter = new TabGoodsListAdapter();
        allGoodsShowAdapter.setSimpleListTemplate(stickyEvent);
        allGoodsShowAdapter.setShowPrice(showPrice);
        allGoodsShowAdapter.setRetailPrice(true);
        allGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                if (singleChoose) {
                    return;
                }
                List<ErpGoodsModel> adapterGoods = allGoodsShowAdapter.getData();
                if (position > -1 && position < adapterGoods.size()) {
                    ErpGoodsModel erpGoodsModel = adapterGoods.get(position);
                    if (erpGoodsModel != null) {
                        Intent intent = new Intent();
                        intent.setClass(InventorySalesListActivity.this, ToolsGoodsDetailActivity.class);
                        intent.putExtra("show_price", showPrice);
                        ToolsGetGoodsDetailParamModel param = new ToolsGetGoodsDetailParamModel();
                        param.setObjectKey(toolsGoodsListPresenter.getObjectKey());
                        Map<String, Object> map = toolsGoodsListPresenter.getGoodsDetailParam();
                        map.put("sku_id", erpGoodsModel.getId());
                        param.setParam(map);
                        intent.putExtra("net_param", param);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        //加入清单操作
        allGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(View view, int position, double qty) {
                List<ErpGoodsModel> erpGoodsModelList = allGoodsShowAdapter.getData();
                if (CollectionUtils.isNotEmpty(erpGoodsModelList)) {
                    ErpGoodsModel goodsModel = erpGoodsModelList.get(position);
                    if (singleChoose) {
                        Intent intent = new Intent();
                        intent.putExtra("single_choose_result", JSON.toJSONString(goodsModel));
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    // Marks the goods as not coming from the stock list, unlike the left adapter's
                    // true.
                    goodsModel.setInStockList(false);
                    showItemGoodsDetail(view, goodsModel, position);
                }
            }
        });
        allGoodsShowAdapter.setEditTextChangedBackTwo(new TabGoodsListAdapter.EditTextChangedBackTwo() {
            @Override
            public void onChanged(ErpGoodsModel model, double qty, NumericUpDownLinearLayout addLayout) {
                if (mHasAddErpGoods == null) {
                    mHasAddErpGoods = new ArrayList<>();
                }
                ErpGoodsDetailHelper.setGoodsCustomQty(model, qty);
                // Keeps the inventory page's row for the same goods in step with the quantity just
                // edited here.
                stockGoodsShowAdapter.replaceSelectDataQty(model);

                boolean needLogs = true;
                for (ErpGoodsModel gm : mHasAddErpGoods) {
                    if (gm.getId() == model.getId()) {
                        needLogs = false;
                        if (qty == 0) {
                            mHasAddErpGoods.remove(gm);
                            shoppingCartDetail();
                        } else {
                            ErpGoodsDetailHelper.setGoodsCustomQty(gm, qty);
                        }
                        break;
                    }
                }
                if (needLogs && qty > 0) {
                    // A goods is appended only on its first positive quantity, so an id appears at
                    // most once in the shared list.
                    mHasAddErpGoods.add(model);
                    //添加清单动画
                    initAddCartAnimation(addLayout);
                }
            }
        });

        allGoodsShowAdapter.setIsContainsGoodListener(new TabGoodsListAdapter.IsContainsGoodListener() {
            @Override
            public boolean isContainsGood(ErpGoodsModel model) {
                if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
                    return false;
                }
                for (int i = 0, size = mHasAddErpGoods.size(); i < size; i++) {
                    ErpGoodsModel gm = mHasAddErpGoods.get(i);
                    if (model.getId() == gm.getId()) {
                        ErpGoodsDetailHelper.setGoodsCustomQty(model, ErpGoodsDetailHelper.getGoodsCustomQty(gm));
                        return true;
                    }
                }
                return false;
            }
        });
        getAllRefreshLayout().setAdapter(allGoodsShowAdapter);
    }

    /**
     * Inflates the 56dp range/sort bar, wires its two halves to topLeftOnclick and
     * topRightOnclick, and appends it to listTopLayout. topView is kept because both popups drop
     * down from it and use its measured height.
     */
    private void addListTopView() {

        topView = View.inflate(getBaseContext(), R.layout.inventory_list_top_layout, null);
        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(56)));
        //顶部布局
        topLeftLayout = (RelativeLayout) topView.findViewById(R.id.select_left_layout);
        topLeftTv = (TextView) topView.findViewById(R.id.select_left_tv);
        topLeftTimeTv = (TextView) topView.findViewById(R.id.select_left_time_tv);
        topLeftLayout.setOnClickListener(topLeftOnclick);

        topRightLayout = (RelativeLayout) topView.findViewById(R.id.select_right_layout);
        topRightLayout.setOnClickListener(topRightOnclick);

        listTopLayout.addView(topView);
    }

    /**
     * On Enter key-up, closes the keyboard and reads the search text. On the all-goods tab it
     * delegates to searchOrJump. On the inventory tab it stores the text in searchContent, which
     * becomes the filter's search_content, and reloads page 1. It returns true to consume the
     * Enter key and false for any other key.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        mErpSearchTitleLayout.mSearchValueEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {//回车键
                    KeyBoardUtils.closeKeybord(mErpSearchTitleLayout.mSearchValueEt, IworkerApplication.getContext());
                    String value = ((TextView) v).getText().toString();
                    if (isAll) {
                        mErpSearchTitleLayout.searchOrJump(value);
                    } else {
                        searchContent = value;
                        getLeftGoodList(true);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        mGoCartSendTv.setOnClickListener(onClickListener);
    }

    /**
     * Each tab handler acts only when the tap actually changes isAll, so repeated taps on the
     * current tab do nothing. Switching to all goods hides the range/sort bar and dismisses both
     * of its popups, because they belong to the inventory page.
     */
    @Override
    protected void initTabTitleEvent() {
        switchLayout.setSwitchStateLeftTitle(0, "库销查询", R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAll) {
                    isAll = !isAll;
                    listViewPager.setCurrentItem(0);
                    switchLayout.setSwitchStateLeft(0, R.color.white);
                    switchLayout.setSwitchStateright(0, R.color.fifty_alpha_white);
                    listTopLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        switchLayout.setSwitchStateRightTitle(0, "全部商品", R.color.fifty_alpha_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAll) {
                    isAll = !isAll;
                    listViewPager.setCurrentItem(1);
                    switchLayout.setSwitchStateLeft(0, R.color.fifty_alpha_white);
                    switchLayout.setSwitchStateright(0, R.color.white);
                    listTopLayout.setVisibility(View.GONE);
                    disLeftPopWindow();
                    if (mRightSelectListPopWindow != null && mRightSelectListPopWindow.isShowing()) {
                        mRightSelectListPopWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 内容区
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Pairs with instantiateItem: the object returned there is the page view itself, so it can
         * be removed directly.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Page 0 is the inflated page that holds the inventory refresh layout, and any other
         * position is the all-goods page. The parent of each refresh layout is added, so the whole
         * inflated page is shown and not just the list.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                ((ViewPager) container).addView((View) getLeftRefreshLayout().getParent());
                return (View) getLeftRefreshLayout().getParent();
            } else {
                ((ViewPager) container).addView((View) allRefreshLayout.getParent());
                return (View) allRefreshLayout.getParent();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the same view it added.
            return arg0 == arg1;
        }

    }

    @Override
    public MySwipeRefreshLayout getLeftRefreshLayout() {
        return inventorySalefreshLayout;
    }

    /**
     * The request is assembled from the presenter's class parameters, the company id from
     * preferences (0 if unset), the page, the filter JSON and the order_by JSON. needDefault
     * resets to page 1 and shows the refresh spinner. Otherwise the next page stored from the
     * previous response is requested.
     */
    @Override
    public void getLeftGoodList(final boolean needDefault) {
        Map<String, Object> param = new HashMap<>();
        toolsGoodsListPresenter.getClassParam(param);
        final long cpyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        param.put("company_id", cpyId);
        if (needDefault) {
            getLeftRefreshLayout().setRefreshing(true);
            param.put("page", 1);
            inventoryPage = 1;
        }
        param.put("page", inventoryPage);
        addFilterMap(param);
        addOrderBy(param);
        NetworkLayerApi.getInventorySaleList(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                getLeftRefreshLayout().disMissRefreshAnimation();
                if (jsonObject != null) {
                    // Nothing is updated on a null body beyond stopping the animation, so the list
                    // and paging state stay as they were.
                    ErpGoodsListModel listModel = ErpGoodsListHelper.getGoodsListWithDic(jsonObject);
                    // inventoryPage still holds the requested page at this point, so a first-page
                    // response replaces the list instead of appending to it.
                    if (inventoryPage == 1) {
                        getLeftRefreshLayout().getAdapter().getData().clear();
                    }
                    // Stores the next page to request. For example, a response of page 2 with
                    // pages 5 sets inventoryPage 3. refreshMore keeps loading while inventoryPage
                    // <= 5, so after page 5 arrives the value 6 stops further loads.
                    inventoryPage = listModel.getPage() + 1;
                    inventoryPages = listModel.getPages();
                    List<ErpGoodsModel> goodsModelList = listModel.getSku_list();
                    getLeftRefreshLayout().getAdapter().addList(goodsModelList);

                    // The empty-goods image is decided from the adapter's total count after
                    // appending, not from this page alone.
                    if (getLeftRefreshLayout().getAdapter().getItemCount() > 0) {
                        getLeftRefreshLayout().setDefaultImageGone();
                    } else {
                        getLeftRefreshLayout().setDefaultImage(R.mipmap.erp_have_not_goods);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only stop the spinner and toast the message; the list and paging state
                // are left unchanged.
                getLeftRefreshLayout().disMissRefreshAnimation();
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    @Override
    public void addLeftPageLayout() {
        // Inflates the left page and registers pull-to-refresh, which reloads from page 1, and
        // load-more.
        ListStatusLayout leftPageLayout = (ListStatusLayout) LayoutInflater.from(this).inflate(R.layout.tabs_goods_list_fragment, null);
        inventorySalefreshLayout = (MySwipeRefreshLayout) leftPageLayout.findViewById(R.id.swipeRefreshLayout);
        inventorySalefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getLeftGoodList(true);
            }

            @Override
            public void refreshMore() {
                // While a search text is set, load-more advances the search title layout's own
                // index and repeats the search, instead of using inventoryPage.
                if (StringUtils.isNotBlank(searchContent)) {
                    mErpSearchTitleLayout.setmIndex(mErpSearchTitleLayout.getmIndex() + 1);
                    mErpSearchTitleLayout.searchOrJump(searchContent);
                    return;
                }
                // inventoryPage already points past the last loaded page, so the comparison is <=
                // against the total page count.
                if (inventoryPage <= inventoryPages) {
                    getLeftGoodList(false);
                } else {
                    inventorySalefreshLayout.disMissRefreshAnimation();
                }
            }
        }, false);
    }

    /**
     * 创建筛选条件：时间范围、属性、分类、品牌、批号及搜索内容
     */
    public void addFilterMap(Map<String, Object> param) {
        // Dates are always sent, and the propertyParam entries are copied in afterwards. type_id
        // and brand_id are sent only when non-blank. search_batch and search_content are always
        // put, but fastjson's toJSONString leaves out null values by default, so they are absent
        // while unset.
        final JSONObject filterJson = new JSONObject();
        filterJson.put("start_date", saleStartDate);
        filterJson.put("end_date", saleEntDate);
        if (propertyParam != null) {
            for (String key : propertyParam.keySet()) {
                filterJson.put(key, propertyParam.get(key));
            }
        }
        if (StringUtils.isNotBlank(typeId)) {
            filterJson.put("type_id", typeId);
        }
        if (StringUtils.isNotBlank(brandId)) {
            filterJson.put("brand_id", brandId);
        }
        filterJson.put("search_batch", displayContents);
        filterJson.put("search_content", searchContent);
        param.put("filter", filterJson.toJSONString());
    }

    /**
     * Only one sort key is sent, and sales takes precedence. handleTopRightSelectMessage always
     * sets the other field to -1, so for example saleQty -1 with actualQty 0 gives {"qty":0}. If
     * both are negative, an empty object is sent.
     */
    private void addOrderBy(Map<String, Object> map) {
        JSONObject orderByJson = new JSONObject();
        if (saleQty >= 0) {
            orderByJson.put("sale_qty", saleQty);
        } else if (actualQty >= 0) {
            orderByJson.put("qty", actualQty);
        }
        map.put("order_by", orderByJson.toJSONString());
    }

    @Override
    public MySwipeRefreshLayout getAllRefreshLayout() {
        return allRefreshLayout;
    }

    private void disLeftPopWindow() {
        // Acts only while the range popup is showing. It first swaps the time label's right icon
        // to inventory_rang_prs; topLeftOnclick sets inventory_rang_nor when opening.
        if (mLeftSelectListPopWindow != null
                && mLeftSelectListPopWindow.isShowing()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.inventory_rang_prs);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topLeftTimeTv.setCompoundDrawables(null, null, drawable, null);
            PopupWindowUtils.dissPWind(mLeftSelectListPopWindow);
        }
    }

    /**
     * Closes the sort popup first so only one popup is open at a time, builds the range popup on
     * first use, then toggles it. Opening swaps the label icon, and closing goes through
     * disLeftPopWindow so the icon is restored.
     */
    View.OnClickListener topLeftOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mRightSelectListPopWindow != null && mRightSelectListPopWindow.isShowing()) {
                mRightSelectListPopWindow.dismiss();
            }
            initTopLeftPopWindow();
            if (!mLeftSelectListPopWindow.isShowing() && topView != null) {
                Drawable drawable = getResources().getDrawable(R.mipmap.inventory_rang_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                topLeftTimeTv.setCompoundDrawables(null, null, drawable, null);
                PopupWindowUtils.showPopupWindowDropDown(mLeftSelectListPopWindow, topView);
            } else {
                disLeftPopWindow();
            }
        }
    };

    /**
     * Mirrors topLeftOnclick for the sort popup: it closes the range popup, builds the sort list
     * once, then toggles it below topView.
     */
    View.OnClickListener topRightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            disLeftPopWindow();
            initTopListRightPopWindow();
            if (!mRightSelectListPopWindow.isShowing() && topView != null) {
                mRightSelectListPopWindow.showAsDropDown(topView);
            } else {
                mRightSelectListPopWindow.dismiss();
            }
        }
    };

    /**
     * The range popup is built once and reused. handleTopLeftSelectMessage(1, false) checks the
     * 30-day option to match initView's default. The height fills the screen below the bar, the
     * title bar and the status bar. For example, a 1920px device with 168, 144 and 72px bars gives
     * 1536px. The measured heights are only non-zero after layout, which has happened by the time
     * a tap builds the popup.
     */
    private void initTopLeftPopWindow() {
        if (mLeftSelectListPopWindow == null) {
            View view = initLeftShowView();
            handleTopLeftSelectMessage(1, false);
            View titleBarView = findViewById(R.id.custom_title_bar_layout);
            int i = 0;
            if (topView != null) {
                i += topView.getMeasuredHeight();
            }
            int needMinus = i + titleBarView.getMeasuredHeight() + DeviceUtils.getStatusBarHeight(this);
            mLeftSelectListPopWindow = PopupWindowUtils.initViewPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getDeviceHeight(getBaseContext()) - needMinus);
        }
    }

    /**
     * The sort list gets the same offset as the range popup and lists sortTitles, whose order
     * matches the cases in handleTopRightSelectMessage. Submitting applies the choice and closes
     * the list; cancel does nothing.
     */
    private void initTopListRightPopWindow() {
        if (mRightSelectListPopWindow == null) {
            View titleBarView = findViewById(R.id.custom_title_bar_layout);
            int i = 0;
            if (topView != null) {
                i += topView.getMeasuredHeight();
            }
            int needMinus = i + titleBarView.getMeasuredHeight() + DeviceUtils.getStatusBarHeight(this);
            mRightSelectListPopWindow = new ListPopWindow(this, sortTitles, 0, needMinus);

            mRightSelectListPopWindow.setOnPopWindowClickListener(new ListPopWindow.OnClickListener() {
                @Override
                public void onSubmit(int position) {
                    handleTopRightSelectMessage(position);
                    mRightSelectListPopWindow.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Positions 0 to 3 check the matching radio and set a preset range in seconds. Position 4
     * keeps the dates already chosen with the custom pickers. Calling setChecked on a button that
     * is already checked does not fire its listener again, so calls coming from the radio
     * listeners do not recurse. Afterwards the label and date text are refreshed, the popup is
     * closed, and the list is reloaded from page 1 only when upDate is true.
     */
    private void handleTopLeftSelectMessage(int position, boolean upDate) {
        // An unknown position falls back to the rangeTitles[1] label but leaves the dates
        // unchanged.
        String showStr = rangeTitles[1];
        switch (position) {
            case 0:
                range7Day.setChecked(true);
                // Seven days before the current moment up to now; the times of day are kept rather
                // than snapped to midnight.
                saleStartDate = DateUtils.dateAddDay(new Date(), -7).getTime() / 1000;
                saleEntDate = System.currentTimeMillis() / 1000;
                showStr = rangeTitles[0];
                break;
            case 1:
                range30Day.setChecked(true);
                saleStartDate = DateUtils.dateAddDay(new Date(), -30).getTime() / 1000;
                saleEntDate = System.currentTimeMillis() / 1000;
                showStr = rangeTitles[1];
                break;
            case 2:
                rangeWeek.setChecked(true);

                // The week start comes from DateUtils.getCurrentOne and the end from
                // getTimeSundayDate of today, so unlike the other presets the end is not the
                // current moment.
                Date firstDateOfWeek = DateUtils.getCurrentOne();
                Date sundayDate = DateUtils.getTimeSundayDate(new Date());
                saleStartDate = firstDateOfWeek.getTime() / 1000;
                saleEntDate = sundayDate.getTime() / 1000;
                showStr = rangeTitles[2];
                break;
            case 3:
                rangeMonth.setChecked(true);
                // From the first day of the current month up to now.
                saleStartDate = DateUtils.getFirstDateOfMonth(System.currentTimeMillis()) / 1000;
                saleEntDate = System.currentTimeMillis() / 1000;
                showStr = rangeTitles[3];
                break;
            case 4:
                // Unchecking all four presets lets a later tap on any of them register as a change
                // and fire its listener.
                range7Day.setChecked(false);
                range30Day.setChecked(false);
                rangeWeek.setChecked(false);
                rangeMonth.setChecked(false);
                showStr = "自定义";
                break;
        }
        // Any preset folds the custom date panel away and shows the custom button again. The null
        // check covers calls made before the popup view exists.
        if (position != 4) {
            if (rangeCustom != null) {
                rangeCustom.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.GONE);
            }
        }
        topLeftTv.setText(showStr);
        topLeftTimeTv.setText(DateUtils.getStatusFormatDateNoHM(saleStartDate) + "~" + DateUtils.getStatusFormatDateNoHM(saleEntDate));
        disLeftPopWindow();

        if (upDate) {
            getLeftGoodList(true);
        }
    }

    /**
     * Positions follow sortTitles: 0 and 1 sort by sales descending and ascending, and 2 and 3
     * sort by stock descending and ascending. The unused field is set to -1 so addOrderBy sends a
     * single key. A position outside 0 to 3 keeps the current sort but still reloads.
     */
    private void handleTopRightSelectMessage(int position) {
        switch (position) {
            case 0:
                saleQty = 1;
                actualQty = -1;
                break;
            case 1:
                saleQty = 0;
                actualQty = -1;
                break;
            case 2:
                saleQty = -1;
                actualQty = 1;
                break;
            case 3:
                saleQty = -1;
                actualQty = 0;
                break;
        }
        getLeftGoodList(true);
    }

    /**
     * Builds the range popup content. The two date fields open wheel pickers preset to the current
     * bound, and their callbacks write straight into saleStartDate and saleEntDate. Nothing
     * reloads until the confirm button calls handleTopLeftSelectMessage(4, true). The four presets
     * call the handler with their position only when they become checked.
     */
    private View initLeftShowView() {
        View view = View.inflate(getBaseContext(), R.layout.inventory_sales_time_range_layout, null);
        customLayout = (LinearLayout) view.findViewById(R.id.custom_radius_layout);
        TextView customSure = (TextView) view.findViewById(R.id.custom_sure_tv);
        customStartTv = (TextView) view.findViewById(R.id.select_time_start_time_tv);
        customEndTv = (TextView) view.findViewById(R.id.select_time_end_time_tv);
        customStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new picker that shows the bound in seconds converted back to
                // milliseconds.
                WheelViewHelper helper = new WheelViewHelper(InventorySalesListActivity.this, rootView);
                helper.setTime(DateUtils.format(saleStartDate * 1000, "yyyy年M月d日"), 3, 1);
                helper.setCallBack(mStartTimeCallBack);
                helper.showSelectDialogNoAlpha();
            }
        });
        customEndTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelViewHelper helper = new WheelViewHelper(InventorySalesListActivity.this, rootView);
                helper.setTime(DateUtils.format(saleEntDate * 1000, "yyyy年M月d日"), 3, 1);
                helper.setCallBack(mEndTimeCallBack);
                helper.showSelectDialogNoAlpha();
            }
        });

        range7Day = (RadioButton) view.findViewById(R.id.range_7_day);
        range7Day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    handleTopLeftSelectMessage(0, true);
                }
            }
        });
        range30Day = (RadioButton) view.findViewById(R.id.range_30_day);
        range30Day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    handleTopLeftSelectMessage(1, true);
                }
            }
        });
        rangeWeek = (RadioButton) view.findViewById(R.id.range_week);
        rangeWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    handleTopLeftSelectMessage(2, true);
                }
            }
        });
        rangeMonth = (RadioButton) view.findViewById(R.id.range_month);
        rangeMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    handleTopLeftSelectMessage(3, true);
                }
            }
        });
        // The onClick parameter named view shadows the outer view, so it is the custom button
        // itself that gets hidden while the custom date panel opens. The panel is pre-filled with
        // the current range.
        rangeCustom = (TextView) view.findViewById(R.id.custom_radius_tv);
        rangeCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customStartTv.setText(DateUtils.format(saleStartDate * 1000, "yyyy年MM月dd日"));
                customEndTv.setText(DateUtils.format(saleEntDate * 1000, "yyyy年MM月dd日"));
                customLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        });
        customSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleTopLeftSelectMessage(4, true);
            }
        });
        return view;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing keeps it from staying attached to the destroyed
        // activity's window.
        super.onDestroy();
        if (mLeftSelectListPopWindow != null && mLeftSelectListPopWindow.isShowing()) {
            mLeftSelectListPopWindow.dismiss();
            mLeftSelectListPopWindow = null;
        }
        if (mRightSelectListPopWindow != null && mRightSelectListPopWindow.isShowing()) {
            mRightSelectListPopWindow.dismiss();
            mRightSelectListPopWindow = null;
        }
    }

    /**
     * A blank result is ignored. Otherwise the picked text is shown and parsed with
     * getLongDateTime into milliseconds, then stored as seconds. The list is not reloaded until
     * the custom confirm button is pressed.
     */
    WheelViewHelper.SelectCallBack mStartTimeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String result, int popType) {
            if (StringUtils.isNotBlank(result)) {
                customStartTv.setText(result);
                saleStartDate = DateUtils.getLongDateTime(result) / 1000;
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * Same handling as the start callback, writing the end bound; a blank result leaves it
     * unchanged.
     */
    WheelViewHelper.SelectCallBack mEndTimeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String result, int popType) {
            if (StringUtils.isNotBlank(result)) {
                customEndTv.setText(result);
                saleEntDate = DateUtils.getLongDateTime(result) / 1000;
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scan result: the scanned text becomes displayContents, which the filter sends as
        // search_batch. The all-goods tab searches through the presenter, and the inventory tab
        // reloads from page 1. page is the superclass's all-goods page counter.
        if (resultCode == RESULT_OK && requestCode == 1110 && data != null) {
            if (data.hasExtra("capture_activity")) {
                displayContents = data.getStringExtra("capture_activity");
                boolean isPickerNumber = data.getBooleanExtra("is_picker_number", false);
                page = 1;
                if (isAll) {
                    toolsGoodsListPresenter.searchGoodsForNet(displayContents, isPickerNumber);
                } else {
                    getLeftGoodList(true);
                }
            }
        }
        // Goods returned from the detail screen opened with request code 1 are added to the
        // selection, and the cart summary is refreshed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ErpGoodsModel erpGoodsModel = (ErpGoodsModel) data.getSerializableExtra("goods_model");
            if (erpGoodsModel != null) {
                handleAddGoodsToList(null, erpGoodsModel);
                shoppingCartDetail();
            }
        }
        // Type or brand selection: the tab switch is hidden, the current search text is kept, and
        // the selection is saved on the search bar. The sort type becomes all_data for an empty
        // selection and type_data otherwise.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            switchLayout.setVisibility(View.GONE);
            searchContent = mErpSearchTitleLayout.getSearchValue();
            chooseGoodsSearch = (HashMap) data.getSerializableExtra(ErpGoodsTypeActivity.DATA_TYPE_ID);
            mErpSearchTitleLayout.setLastChoose(chooseGoodsSearch);
            String title = data.getStringExtra(ErpGoodsTypeActivity.DATA_TYPE_TITLE);
            if (StringUtils.isNotBlank(title)) {
                setText(title);
            }
            if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.all_data;
            } else {
                mListSortType = NewToolsGoodsListActivity.GoodsSortType.type_data;
            }
            // The all-goods tab hands the selection to the presenter and reloads from its first
            // page.
            if (isAll) {
                listViewPager.setCurrentItem(1);
                toolsGoodsListPresenter.setChooseGoodsSearch(chooseGoodsSearch);
                toolsGoodsListPresenter.setListSortType(mListSortType);
                page = 1;
                handlerGetDataForNet();
            } else {
                listViewPager.setCurrentItem(0);
                // An empty selection clears both ids, so addFilterMap leaves type_id and brand_id
                // out.
                if (CollectionUtils.isEmpty(chooseGoodsSearch)) {
                    typeId = "";
                    brandId = "";
                } else {
                    // The ids come from the other_params JSON string inside the selection map. A
                    // key that is missing leaves the previous id in place.
                    if (chooseGoodsSearch.containsKey("other_params")) {
                        String other_params = (String) chooseGoodsSearch.get("other_params");
                        JSONObject jsonObject = JSONObject.parseObject(other_params);
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("brand_id")) {
                                brandId = jsonObject.getString("brand_id");
                            }
                            if (jsonObject.containsKey("type_id")) {
                                typeId = jsonObject.getString("type_id");
                                // 分类id形如 "a;b;c;"，取最后一级
                                if (StringUtils.isNotBlank(typeId) && typeId.endsWith(";")) {
                                    // For example, "12;34;56;" loses its trailing separator and
                                    // becomes "12;34;56", then the text after the last ";" gives
                                    // "56". A value without a trailing ";" is used as it is.
                                    typeId = typeId.substring(0, typeId.length() - 1);
                                    int index = typeId.lastIndexOf(";");
                                    if (index >= 0) {
                                        typeId = typeId.substring(index + 1, typeId.length());
                                    }
                                }
                            }
                        }
                    }
                }
                // Reloads the inventory list from page 1 with the new type and brand filter.
                getLeftGoodList(true);
            }
        }
    }
}
