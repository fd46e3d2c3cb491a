/*
 * A searchable, paged list screen for choosing one stock of a store, which it returns to the
 * caller as an activity result. initData reads the root view key and the store from the intent,
 * then requests the template. The template response supplies the view key and triggers the first
 * page load. Each list request filters by the store's id when a store was given, and by the typed
 * keyword when one is set. The page counter advances on each successful response and is reset by
 * onRefresh(1), which both the search field and the template callback call.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 仓库选择界面
 */
public class ShopSalesStockListActivity extends BaseListActivity<ShopsSalesStockModel> {

    public static final String STOCK_ROOT_VIEW_KEY = "stock_root_view_key";
    /**
     * Holds the same string as SELECT_STOCK, so the store passed in and the stock returned travel
     * under one extra name.
     */
    public static final String SELECT_STORE = "select_stock";
    public static final String SELECT_STOCK = "select_stock";
    private String rootViewKey;
    /**
     * Next start_index to request. It starts at 1, rises by one after each successful page, and
     * returns to 1 on onRefresh(1).
     */
    private int page = 1;
    private EditText searchEdit;
    private String viewKey;
    /**
     * Last text submitted from the search field; blank means no keyword is sent.
     */
    private String searchKey;
    private ShopSalesStoreModel store;

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra(STOCK_ROOT_VIEW_KEY)) {
            rootViewKey = intent.getStringExtra(STOCK_ROOT_VIEW_KEY);
        }
        if (intent.hasExtra(SELECT_STORE)) {
            store = (ShopSalesStoreModel)intent.getSerializableExtra(SELECT_STORE);
        }
        // Both checks only show a toast, and loading still starts below.
        if (StringUtils.isBlank(rootViewKey)) {
            ToastUtils.showShort("root_view_key为空");
        } else if (store == null) {
            ToastUtils.showShort("门店为空");
        }
        // Starts the refresh spinner; onRefreshCompleted in either list callback stops it.
        setSwipeRefreshing(true);
        getToolsData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press, on key release, so the matching key-down does not
                // trigger a second search.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(searchEdit, IworkerApplication.getContext());
                    // The text is captured before refreshing so that getListData reads the new
                    // keyword.
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    onRefresh(1);
                }
                // Returning false lets the key event continue to the field's default handling.
                return false;
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return new DividerItemDecoration(this, 1,
                ContextCompat.getDrawable(this, R.drawable.shop_sales_member_item_divier_bg));
    }

    @Override
    protected View addFixedHeadView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.shop_sales_member_seach_header_layout, null);
        searchEdit = (EditText)inflate.findViewById(R.id.search_edit);
        return inflate;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.shop_sales_member_item_layout, parent, false);
        ShopSalesStockListActivity.ViewHolder holder = new ShopSalesStockListActivity.ViewHolder(itemView);
        return holder;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    public void onRefresh(int pageNum) {
        // Page 1 clears the shown rows and resets the counter. Any other pageNum appends rows
        // using the internal page counter, not the value passed in.
        if (pageNum == 1) {
            mListData.clear();
            page = 1;
        }
        getListData();
    }

    @Override
    protected String getMiddleTitleText() {
        return "门店仓库";
    }

    /**
     * 获取tools
     */
    private void getToolsData() {
        Map<String,Object> param = new HashMap<>();
        param.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("root_view_key",rootViewKey);
        NetworkLayerApi.getTemPlateByRootViewKey(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Every later list request needs this view key, which is chosen from the
                    // template by the fixed tag.
                    viewKey = ShopSalesToolsHelp.getSelectViewKey(response, "nielfrf");
                    onRefresh(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        Map<String,Object> param = new HashMap<>();
        param.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("view_key",viewKey);
        param.put("page_size",20);
        param.put("start_index",page);
        // The name filter is always sent, while keyword is added only when the search text is not
        // blank.
        param.put("filter","name");
        if (StringUtils.isNotBlank(searchKey))
        param.put("keyword",searchKey);
        param.put("other_params",prepareOtherParam());
        NetworkLayerApi.getHandlerSelectList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Stops the spinner first, so it ends even when the response is null.
                onRefreshCompleted();
                if (response != null) {
                    // The counter advances before parsing, even for an empty page. After the first
                    // page it is 2, so the next append asks for start_index 2.
                    page++;
                    mListData.addAll(ShopsSalesStockModel.parseFromJsonArray(response));
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private JSONArray prepareOtherParam() {
        JSONArray otherArray = new JSONArray();

        JSONObject storeParam = new JSONObject();
        storeParam.put("where","eq");
        storeParam.put("filed","store_id");
        // Restricts results to the stocks of the store passed in, when one was passed.
        if (store != null) {
            storeParam.put("value",store.getId());
            otherArray.add(storeParam);
        }
        return otherArray;
    }

    /**
     * Reuses the member row layout, showing only the name and hiding the phone field.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView storeNameText;
        TextView phoneText;

        public ViewHolder(View itemView) {
            super(itemView);
            storeNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            phoneText = (TextView)itemView.findViewById(R.id.member_phone_text);
            phoneText.setVisibility(View.GONE);
        }

        @Override
        protected void onItemClick(View v, int position) {
            // Returns the tapped stock under SELECT_STOCK with RESULT_OK and closes the screen, so
            // the position must index the rows currently in mListData.
            ShopsSalesStockModel model = mListData.get(position);
            Intent intent = new Intent();
            intent.putExtra(SELECT_STOCK,model);
            setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Only the name is shown, taken from the row at this position in mListData.
            ShopsSalesStockModel model = mListData.get(position);
            storeNameText.setText(model.getName());
        }
    }
}
