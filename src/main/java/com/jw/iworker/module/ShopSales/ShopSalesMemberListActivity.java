/*
 * Lets the user pick a member for a retail sale and hands the choice back to the caller as an
 * activity result. The store id and root view key come from the intent, and a header_info extra
 * overrides both. getToolsData first resolves viewKey from the template service, then triggers
 * onRefresh(1), so getListData never runs before viewKey is known. Members load 20 per page, with
 * page counting upward, and pressing Enter in the search box restarts from page 1 filtered by
 * name. Tapping a member either returns it at once or, when the cart has goods and the member
 * changes, asks for confirmation first.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.member.ui.activity.ToolsCreateMemberActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 零售开单--会员选择列表
 */
public class ShopSalesMemberListActivity extends BaseListActivity<ShopSalesMemberModel> {

    /**
     * Extra names read in initData; IS_CLEAR_CART is written into the result.
     */
    public static final String MEMBER_ROOT_VIEW_KEY = "member_root_view_key";
    public static final String STORE_ID = "store_id";
    public static final String IS_CLEAR_CART = "is_clear_cart";

    /**
     * rootViewKey is sent to the template lookup; viewKey is the key that lookup returns and the
     * list request uses.
     */
    private String rootViewKey;
    private String viewKey;
    private long storeId;
    /**
     * Next page number to request, sent as start_index; reset to 1 on refresh and raised after
     * each non-null response.
     */
    private int page = 1;
    private String searchKey;
    private EditText searchEdit;
    /**
     * Built lazily by initDialog and reused on later taps.
     */
    protected MaterialDialog warmDialog;
    private List<CartGoodModel> cartGoods;
    private ShopSalesHeaderModel headerInfo;
    public static final String SELECT_MEMBER = "select_member";
    /**
     * Set on each item tap before showWarning runs, because both showWarning and the dialog's
     * confirm button read it.
     */
    private ShopSalesMemberModel selectMember;


    @Override
    protected void initView() {
        super.initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        Intent intent = getIntent();
        // header_info is read after these two extras, so when present its store id and first view
        // key replace them.
        if (intent.hasExtra(MEMBER_ROOT_VIEW_KEY)) {
            rootViewKey = intent.getStringExtra(MEMBER_ROOT_VIEW_KEY);
        }
        if (intent.hasExtra(STORE_ID)) {
            storeId = intent.getLongExtra(STORE_ID, 0);
        }
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
            storeId = headerInfo.getStoreId();
            rootViewKey = headerInfo.getViewKeys()[0];
        }
        if (intent.hasExtra("has_selected_goods")) {
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        // The spinner stays on until the template or list request calls onRefreshCompleted.
        setSwipeRefreshing(true);
        getToolsData();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press runs it once, not
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(searchEdit, IworkerApplication.getContext());
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    // Any value other than 1 would append to the current results instead of
                    // starting a fresh filtered list.
                    onRefresh(1);
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses startActivity, so nothing comes back to this screen and the list is not
                // reloaded from here.
                Intent intent = new Intent(ShopSalesMemberListActivity.this, ToolsCreateMemberActivity.class);
                intent.putExtra("object_key", ErpCommonEnum.BillType.BASE_MEMBERSHIP.getObject_key());
                startActivity(intent);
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
        View headView = LayoutInflater.from(this).inflate(R.layout.shop_sales_member_seach_header_layout, null);
        // initEvent attaches its key listener to searchEdit, so this header must already be built
        // when initEvent runs.
        searchEdit = (EditText) headView.findViewById(R.id.search_edit);
        return headView;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_member_item_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onRefresh(int startIndex) {
        // startIndex 1 clears the list and restarts paging; any other value loads the next page
        // from the page counter and ignores the number passed in.
        if (startIndex == 1) {
            mListData.clear();
            page = 1;
        }
        getListData();
    }

    /**
     * 获取工具部分内容
     */
    private void getToolsData() {

        // The toast only warns; the request below is still sent with the blank key.
        if (StringUtils.isBlank(rootViewKey)) {
            ToastUtils.showShort("root_view_key为空");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("root_view_key", rootViewKey);

        NetworkLayerApi.getTemPlateByRootViewKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Only after viewKey is set does the first list load start; a null response
                    // ends the spinner and leaves the list empty.
                    viewKey = ShopSalesToolsHelp.getSelectViewKey(response, "nielfrp");
                    onRefresh(1);
                } else {
                    onRefreshCompleted();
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

    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // page_size is fixed at 20, and keyword and filter are added only for a non-blank search,
        // which matches on name.
        params.put("view_key", viewKey);
        params.put("page_size", 20);
        if (StringUtils.isNotBlank(searchKey)) {
            params.put("keyword", searchKey);
            params.put("filter", "name");
        }
        params.put("start_index", page);

        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (response != null) {
                    // After loads of pages 1 and 2, page is 3. A failed request leaves page
                    // unchanged, so the next load asks for the same page again.
                    page += 1;
                    mListData.addAll(ShopSalesMemberModel.parseFromJsonArray(response));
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

    /**
     * Builds one filter entry requiring store_id to equal storeId.
     */
    private JSONArray prepareOtherParam() {
        JSONArray otherParam = new JSONArray();

        JSONObject storeParam = new JSONObject();
        storeParam.put("where", "eq");
        storeParam.put("field", "store_id");
        storeParam.put("value", storeId);
        otherParam.add(storeParam);

        return otherParam;
    }

    /**
     * Returns true when the member should not be returned yet, either because none is selected or
     * because the confirm dialog was shown. With an empty cart, or a header member whose id equals
     * the selection, it returns false and the caller returns the member at once.
     */
    private boolean showWarning() {
        if (null == selectMember) {
            toast("所选会员不能为空");
            return true;
        }
        if (CollectionUtils.isEmpty(cartGoods)) {
            return false;
        }
        if (null != headerInfo.getMember() &&
                (null == headerInfo.getMember() || headerInfo.getMember().getId() == selectMember.getId())) {
            return false;
        }
        if (null == warmDialog) {
            initDialog();
        }
        // Guards against showing the same dialog twice on quick repeated taps.
        if (!warmDialog.isShowing()) {
            warmDialog.show();
        }
        return true;
    }

    private void initDialog() {
        warmDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .theme(Theme.LIGHT)
                .content("更换会员将清空购物车商品!")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // Confirming hands the member back; cancelling just closes the dialog and
                        // keeps this screen open.
                        returnSelectMember();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
    }

    private void returnSelectMember() {
        if (null == selectMember) {
            toast("所选会员不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SELECT_MEMBER, selectMember);
        // Every returned result sets the clear-cart flag to true, whether or not the dialog was
        // shown.
        intent.putExtra(IS_CLEAR_CART, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog belongs to this activity's window, so it is closed when the activity goes
        // away.
        PromptManager.dismissDialog(warmDialog);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected String getMiddleTitleText() {
        return "会员";
    }

    public class ViewHolder extends BaseViewHolder {

        TextView memberNameText;
        TextView memberPhoneText;

        public ViewHolder(View itemView) {
            super(itemView);
            memberNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            memberPhoneText = (TextView) itemView.findViewById(R.id.member_phone_text);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Position indexes mListData directly.
            selectMember = mListData.get(position);
            if (showWarning()) {
                return;
            }
            returnSelectMember();
        }

        @Override
        protected void onBindViewHolder(int position) {
            ShopSalesMemberModel member = mListData.get(position);
            memberNameText.setText(member.getName());
            memberPhoneText.setText(member.getPhone());
        }
    }
}
