package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpGoodsShowAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ErpSearchTilteLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ERP 搜索商品
 */
public class ErpGoodsSearchActivity extends ErpBaseActivity {

    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private ErpGoodsShowAdapter erpGoodsShowAdapter;
    /**
     * Page number sent as "index"; set to 1 when a search starts and raised only after a page with
     * items comes back, so after an empty page the next load-more asks for the same page again.
     */
    private int mIndex ;
    /**
     * Goes up each time a new search starts, so responses sent for an earlier search are ignored.
     */
    private int mSearchGeneration;
    /**
     * Text of the current search, reused by load-more.
     */
    private String mSearcValue;
    /**
     * Every result shown, in reply order; adapter positions index straight into it, so item clicks
     * and cart adds look up the model by position.
     */
    private List<ErpGoodsModel> mAllData = new ArrayList<>();
    private ErpSearchTilteLayout mErpSearLayout;
    private EditText serchEdit;
    private MaterialDialog materialDialog;


    @Override
    protected void initView() {
        setText(getString(R.string.is_search));
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mErpSearLayout = (ErpSearchTilteLayout) findViewById(R.id.erp_search_layout);
        mCartCountTv = (TextView) findViewById(R.id.count_tv);
        mCartMoneyTv = (TextView) findViewById(R.id.erp_shopping_cart_money_tv);
        mCartRedNumberView = (LinearLayout) findViewById(R.id.erp_cart_red_count);
        mChartGoodsShowRl = (RelativeLayout) findViewById(R.id.erp_shopping_goods_rl);
        serchEdit = mErpSearLayout.getmSearchValueEt();
        erpGoodsShowAdapter = new ErpGoodsShowAdapter( activity,billType);
        mySwipeRefreshLayout.setAdapter(erpGoodsShowAdapter );
        mErpSearLayout.setSearchRightTvTextAndBack(getResources().getString(R.string.is_search), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭键盘
                if(mErpSearLayout!=null){
                    KeyBoardUtils.closeKeybord(serchEdit, IworkerApplication.getContext());
                }
                // Clearing the list, resetting the page and raising the generation before the
                // request makes late replies to the previous query miss the check in onResponse:
                // query "a" is sent under generation 1, the user searches "b" under generation 2,
                // and the late reply to "a" (1 != 2) is dropped.
                String searchValue = mErpSearLayout.getSearchValue();
                if(StringUtils.isNotBlank(searchValue)){
                    if(mAllData!=null){
                        mAllData.clear();
                    }
                    mSearcValue = searchValue;
                    mIndex = 1;
                    mSearchGeneration ++ ;
                    todoSearch(mSearcValue,true,mIndex);
                }else {
                    ToastUtils.showShort(getString(R.string.erp_is_search_value_empty));
                }
            }
        });
        mErpSearLayout.setLeftIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back arrow opens the goods type screen instead of closing; only
                // sale bills pass the store id along.
                Intent intent = ErpGoodsTypeActivity.jumpErpGoodsTypeActivity(activity, billType,null);
                if(billType == ErpCommonEnum.BillType.SALE_BILL){
                    intent.putExtra(ERP_STORE_ID,store_id);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                //当刷新的时候执行的操作
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }


            @Override
            public void refreshMore() {
                //刷新更多的时候执行的操作
                todoSearch(mSearcValue,false,mIndex);
            }
        },false);
        erpGoodsShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Stock-taking and goods-taking bills never open a detail page.
                if(billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL || billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL){
                    return ;
                }
                // Bounds check guards against a position that no longer matches mAllData, for
                // example right after a new search cleared it.
                if( position>-1 && position< mAllData.size()){
                    ErpGoodsModel erpGoodsModel = mAllData.get(position);
                    if( erpGoodsModel!=null){
                        Intent intent = new Intent();
                        intent.setClass(ErpGoodsSearchActivity.this,ErpGoodsDetailsActivity.class);
                        intent.putExtra("sku_id", erpGoodsModel.getId()); //id 商品id或促销id
                        intent.putExtra("sku_number", erpGoodsModel.getCartnNumber());
                        if(store_id>0){
                            intent.putExtra("store_id", store_id);
                        }
                        intent.putExtra("view_type",billType);
                        startActivity(intent);
                    }

                }
            }
        });
        erpGoodsShowAdapter.setErpGoodsAddBack(new ErpGoodsShowAdapter.ErpGoodsAddBack() {
            @Override
            public void addGoodsToBack(View view, int position, double pointCount) {
                // The model is looked up by the same position the adapter reports; any exception
                // from the lookup or cart update is printed and swallowed.
                if(CollectionUtils.isNotEmpty(mAllData) && position>-1 && position<mAllData.size()){
                    try {
                        ErpGoodsModel  model = mAllData.get(position);
                        if(updateCartData(model,false,view,pointCount)){
                            return ;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        //通过业务类型KEY 来改变搜索框
        mErpSearLayout.setSearchHintKey(ErpTitleComapnyTypeUtils.getStrByObjectKey(billType.getObject_key()));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A search starts here only for non-blank text, with no progress dialog, and the text is
        // copied into the box so the user sees the query; store_id is replaced only when the extra
        // is present.
        mSearcValue = intent.getStringExtra("search_content");
        if(intent.hasExtra(ERP_STORE_ID)){
            store_id = intent.getLongExtra(ERP_STORE_ID,0);
        }
        if(StringUtils.isNotBlank(mSearcValue)){
            mIndex = 1;
            todoSearch(mSearcValue,false,mIndex);
            serchEdit.setText(mSearcValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the cart list into the adapter so rows show the current cart each time this
        // screen comes back to the front.
        erpGoodsShowAdapter.setHasAddGoods(mHasAddErpGoods);
    }

    @Override
    protected void refreshListAdapter(){
        super.refreshListAdapter();
        erpGoodsShowAdapter.setHasAddGoods(mHasAddErpGoods);
        erpGoodsShowAdapter.refreshAdapter();
    }

    @Override
    public void setInfoStoresToUi(ErpUserInfoStoresModel userInfoStoresModel) {

    }

    /*
     * 搜索商品
     */
    private void todoSearch(String searContent , boolean showDialog ,final int index){
        // Captures the generation at send time for the stale-reply check.
        final int generation = mSearchGeneration;
        Map<String, Object> map = new HashMap<String, Object>();
        // Company id comes from preferences, 0 when unset.
        long company_id = ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L)).longValue();
        map.put("company_id",company_id);
        map.put("search_content",searContent);
        map.put("index",index);
        // Stock-taking is matched by object key rather than by enum identity.
        if( billType!=null && billType.getObject_key().equals(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key())){
            map.put("is_agent","2"); //盘点搜索商品 不搜索代理商品
        }
        if(billType == ErpCommonEnum.BillType.SALE_BILL && store_id > 0){
            //销售单界面添加门店ID
            map.put("store_id",store_id);
        }
        getParamToNewPrice(map);
        // Only button searches show a dialog; the first search and load-more show none.
        if(showDialog){
            materialDialog = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_searching));
        }
        NetworkLayerApi.getGoodsForFuzzySearch(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A stale reply returns before dismissing anything, so the dialog of the newer
                // search stays up until its own reply.
                if(generation != mSearchGeneration){
                    return ;
                }
                dissDialog();
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // Without a "sku_list" key the list is left as is, but the empty-state check below
                // still runs.
                if(response!=null && response.containsKey("sku_list")){
                    JSONArray dataArray = response.getJSONArray("sku_list");
                    List<ErpGoodsModel> newAlldata = new ArrayList<>();
                    if(dataArray!=null && dataArray.size()>0){
                        // Example: page 1 returns 20 items, mIndex becomes 2 and load-more sends
                        // 2; if page 2 is empty, mIndex stays 2.
                        mIndex ++ ;
                        for (int i = 0; i < dataArray.size() ; i++) {
                            JSONObject dataItem = dataArray.getJSONObject(i);
                            if(dataItem!=null){
                                // Items the helper cannot turn into a model come back null and are
                                // skipped.
                                ErpGoodsModel  model  = ErpGoodsDetailHelper.getGoodsWithDic(dataItem);
                                if(model!=null){
                                    newAlldata.add(model);
                                }
                            }
                        }
                    }
                    mAllData.addAll(newAlldata);
                    // The adapter always gets the whole accumulated list, not just the new page.
                    erpGoodsShowAdapter.refreshWithLocalData(mAllData);
                }
                if(erpGoodsShowAdapter.getItemCount()>0){
                    mySwipeRefreshLayout.setDefaultImageGone();
                }else {
                    // The empty-state image depends on the adapter's count, so it also shows when
                    // a search returns nothing.
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors skip the generation check; they close whichever dialog is current and
                // leave the list unchanged.
                dissDialog();
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    private void dissDialog(){
        // Called from both listeners, so it tolerates a dialog that was never created or is
        // already closed.
        if(materialDialog!=null && materialDialog.isShowing()){
            PromptManager.dismissDialog(materialDialog);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cart popup is closed whenever the screen leaves the foreground.
        if(mGoodsCartListPw!=null && mGoodsCartListPw.isShowing()){
            mGoodsCartListPw.dismiss();
        }
    }

    @Override
    public ErpCommonEnum.BillType initBillType() {
        // Falls back to a sale bill when no bill type is passed.
        ErpCommonEnum.BillType  billType =(ErpCommonEnum.BillType) getIntent().getSerializableExtra(ERP_BILL_TYPE);
        if(billType!=null){
            return  billType;
        }
        return ErpCommonEnum.BillType.SALE_BILL;
    }


    @Override
    public int bottomModel() {
        // Stock-taking, goods-taking and transfer bills get bottom model 2; every other bill type
        // gets 1.
        if(billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL
                || billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL
                || billType == ErpCommonEnum.BillType.TRANSFER_BILL
                ){
            return  2;
        }
        return 1;
    }

    @Override
    public int titleModel() {
        return  3;
    }


    @Override
    public void setUiCacheData() {
        //关闭键盘
        KeyBoardUtils.closeKeybord(serchEdit, IworkerApplication.getContext());
        // Before leaving, the keyboard is closed and the cart list is cached under the current
        // bill type.
        ErpCacheDataFromUI.saveCacheUICartGoodsList(mHasAddErpGoods,billType);
    }

    /**
     * Rebuilds the cart count and money views from mHasAddErpGoods, then refreshes the cart
     * detail.
     */
    @Override
    public void getUiCacheData() {
        //获取购物车数量
        changeCartVale(mHasAddErpGoods);
        shoppingCartDetail();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsSearchActivity;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.erp_new_goods_search;
    }




}
