/*
 * A searchable, paged list screen for choosing one store (titled as supply units), which it
 * returns to the caller as an activity result. Loading runs in two steps. The template fetched for
 * the root view key from the intent yields the view key, and that key drives the paged list
 * requests. Both the search field and the template callback restart from page 1 through onRefresh.
 * Each successful response appends its rows and advances the page counter.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * 供货单位列表
 */
public class ShopSalesStoreListActivity extends BaseListActivity<ShopSalesStoreModel> {
    public static final String STORE_ROOT_VIEW_KEY = "store_root_view_key";
    /**
     * Extra name under which the chosen store is returned to the caller.
     */
    public static final String SELECT_STORE = "select_store";
    private String rootViewKey;
    /**
     * Next start_index to request. It starts at 1, rises after each successful page, and is reset
     * by onRefresh(1).
     */
    private int page = 1;
    private EditText searchEdit;
    private String viewKey;
    private String searchKey;

    @Override
    protected void initView() {
        super.initView();
        // Keeps the soft keyboard hidden on entry, even though the search field sits in the
        // header.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra(STORE_ROOT_VIEW_KEY)) {
            rootViewKey = intent.getStringExtra(STORE_ROOT_VIEW_KEY);
        }
        // Starts the spinner before the template request; onRefreshCompleted in the list callbacks
        // stops it.
        setSwipeRefreshing(true);
        getToolsData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(searchEdit, IworkerApplication.getContext());
                    // The keyword is saved before refreshing because getListData reads the field,
                    // not the edit text.
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    onRefresh(1);
                }
                // Returning false leaves the key event to the field's default handling.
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
        ShopSalesStoreListActivity.ViewHolder holder = new ShopSalesStoreListActivity.ViewHolder(itemView);
        return holder;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    public void onRefresh(int pageNum) {
        // Page 1 clears the rows and resets the counter. Other values append the next page using
        // the internal counter.
        if (pageNum == 1) {
            mListData.clear();
            page = 1;
        }
        getListData();
    }

    @Override
    protected String getMiddleTitleText() {
        return "供货单位";
    }

    /**
     * 获取tools
     */
    private void getToolsData() {
        // A blank key only shows a toast, and the template request is still sent with it.
        if (StringUtils.isBlank(rootViewKey)) {
            ToastUtils.showShort("root_view_key为空");
        }
        Map<String,Object> param = new HashMap<>();
        param.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("root_view_key",rootViewKey);
        NetworkLayerApi.getTemPlateByRootViewKey(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Stores the view key picked from the template by the fixed tag, then loads
                    // page 1 with it.
                    viewKey = ShopSalesToolsHelp.getSelectViewKey(response, "ycfhfn");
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
        //模糊搜索
        if (StringUtils.isNotBlank(searchKey)) {
            // Keyword and filter are sent together and only for non-blank text, so with no text no
            // search parameters go out.
            param.put("keyword",searchKey);
            param.put("filter","name");
        }
        NetworkLayerApi.getHandlerSelectList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The spinner stops before the null check, so it also ends on a null response.
                onRefreshCompleted();
                if (response != null) {
                    // Advances even when the page is empty. The first load leaves page at 2, so
                    // the next append requests start_index 2.
                    page++;
                    mListData.addAll(ShopSalesStoreModel.parseFromJsonArray(response));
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
        storeParam.put("field","store_id");
        storeParam.put("value","");
        otherArray.add(storeParam);
        return otherArray;
    }

    /**
     * Reuses the member row layout with the phone field hidden, showing only the store name.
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
            // Returns the tapped store under SELECT_STORE with RESULT_OK, then finishes the
            // screen.
            ShopSalesStoreModel model = mListData.get(position);
            Intent intent = new Intent();
            intent.putExtra(SELECT_STORE,model);
            setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        protected void onBindViewHolder(int position) {
            ShopSalesStoreModel model = mListData.get(position);
            storeNameText.setText(model.getName());
        }
    }
}
