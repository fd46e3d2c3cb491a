/*
 * Lists a store's clerks for multiple selection and returns the chosen ones to the calling screen.
 * On start, initData reads the root view key and store id from the intent, and getToolsData
 * fetches a template to resolve viewKey. It then calls onRefresh(1), which loads the first page
 * through getListData, filtered by store_id and by an optional name keyword. Tapping a row toggles
 * that clerk in clerks by id, and bound rows show a check mark for selected clerks. The "确定"
 * button returns the selection with RESULT_OK, and pressing Enter in the search box reloads from
 * page 1.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSalesClerkListActivity extends BaseListActivity<ShopSalesClerkModel> {

   /**
    * CLERK_ROOT_VIEW_KEY and STORE_ID are read from the starting intent; SELECT_CLERK names the
    * result extra.
    */
   public final static String CLERK_ROOT_VIEW_KEY="clerk_root_view_key";
   public final static String SELECT_CLERK="select_clerk";
   public static final String STORE_ID = "store_id";

    private EditText searchEdit;

    private String rootViewKey;
    private String searchKey;
    /**
     * Sent as start_index and raised by one after each non-null page response. For example, the
     * first load sends 1 and the next request sends 2.
     */
    private int  page;
    /**
     * Filled from the template response; getListData is first called only after it is set.
     */
    private String viewKey;
    /**
     * The selection. It is kept separately from mListData and is never cleared on refresh, so
     * clerks picked before a new search stay selected.
     */
    private List<ShopSalesClerkModel> clerks=new ArrayList<>();

    /**
     * Stays 0 when the intent has no STORE_ID extra; it is sent as the store_id filter value.
     */
    private long storeId;






    @Override
    protected void initView() {
        super.initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initData() {
        // The list is emptied before any request so appended pages start clean.
        mListData=new ArrayList<>();
        Intent intent=getIntent();
        if(intent.hasExtra(CLERK_ROOT_VIEW_KEY)){
            rootViewKey=intent.getStringExtra(CLERK_ROOT_VIEW_KEY);
        }
        if(intent.hasExtra(STORE_ID)){
            storeId=intent.getLongExtra(STORE_ID,0);
        }
        // Shows the refresh spinner; the response and error handlers end it with
        // onRefreshCompleted.
        setSwipeRefreshing(true);
        getToolsData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to finish with an empty selection.
                if(CollectionUtils.isEmpty(clerks)){
                    ToastUtils.showShort("请选择营业员");
                    return;
                }
                Intent intent=new Intent();
                // The cast holds because clerks is created as an ArrayList.
                intent.putExtra(SELECT_CLERK, (Serializable) clerks);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Reacting only on key-up runs the search once per Enter press. Returning false
                // leaves the event to the EditText as well.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(searchEdit, IworkerApplication.getContext());
                    searchKey = searchEdit.getText().toString();
                    setSwipeRefreshing(true);
                    onRefresh(1);
                }
                return false;
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, 1,
                ContextCompat.getDrawable(this, R.drawable.shop_sales_member_item_divier_bg));
        return dividerItemDecoration;
    }

    @Override
    protected View addFixedHeadView() {
        View root= LayoutInflater.from(this).inflate(R.layout.shop_sales_member_seach_header_layout,null);
        searchEdit=(EditText) root.findViewById(R.id.search_edit);
        return root;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.shop_sales_member_item_layout, parent, false);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    public void onRefresh(int refreshType) {
        // 1 is a pull-down refresh: restart from the first page
        if (refreshType == 1) {
            mListData.clear();
            page = 1;
        }
        getListData();

    }

    @Override
    protected String getMiddleTitleText() {
        return "营业员";
    }

    public class ViewHolder extends BaseViewHolder{

        TextView clerkNameText;
        TextView clerkPhoneText;
        ImageView arrowImg;
        ImageView selectImg;
        public ViewHolder(View itemView) {
            super(itemView);
            clerkNameText=itemView.findViewById(R.id.member_name_text);
            clerkPhoneText=itemView.findViewById(R.id.member_phone_text);
            arrowImg=itemView.findViewById(R.id.member_item_arrow);
            selectImg=itemView.findViewById(R.id.select_img);

            clerkPhoneText.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);

        }

        /**
         * Removes the clerk when it is already selected, otherwise adds it. The whole list is then
         * rebound so the check marks match clerks.
         */
        @Override
        protected void onItemClick(View view, int position) {
            ShopSalesClerkModel clerkModel=mListData.get(position);
            int index=isContainClerk(clerkModel);
            if(index!=-1){
                clerks.remove(index);
            }else{
                clerks.add(clerkModel);
            }
            notifyDataSetChanged();

        }

        @Override
        protected void onBindViewHolder(int position) {
            ShopSalesClerkModel clerkModel=mListData.get(position);
            clerkNameText.setText(clerkModel.getFullname());
            int index=isContainClerk(clerkModel);
            if(index!=-1){
                selectImg.setVisibility(View.VISIBLE);
            }else{
                selectImg.setVisibility(View.GONE);
            }
        }
    }

    private void getToolsData() {
        // A blank key only shows a toast; the template request is still sent.
        if(StringUtils.isBlank(rootViewKey)){
            ToastUtils.showShort("root_view_key为空");
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // Company id comes from preferences, with 0 when none is stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("root_view_key", rootViewKey);
        NetworkLayerApi.getTemPlateByRootViewKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                if (null != json) {
                    // The view key is taken from the template through ShopSalesToolsHelp before
                    // the first page load.
                    viewKey= ShopSalesToolsHelp.getSelectViewKey(json,"nielfrm");
                    onRefresh(1);
                } else {
                    // A null template response ends the spinner without loading any clerks.
                    onRefreshCompleted();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onRefreshCompleted();
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    private void getListData() {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("view_key", viewKey);
        params.put("page_size",20);
        params.put("start_index",page);

        //加入过滤条件
        if (StringUtils.isNotBlank(searchKey)){
            params.put("keyword",searchKey);
            params.put("filter","name");
        }
        params.put("other_params",prepareOtherParam());
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The spinner stops first. The page counter advances and rows are appended only
                // when a response arrives, so a null response leaves the page counter unchanged.
                onRefreshCompleted();
                if (response!=null){
                    page++;
                    mListData.addAll(ShopSalesClerkModel.parseFromJsonArray(response));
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
     * Builds a single equality condition on store_id, with the id sent as text, e.g. 12 becomes
     * "12".
     */
    private JSONArray prepareOtherParam(){
        JSONArray jsonArray=new JSONArray();
        JSONObject otherJsonObj=new JSONObject();
        otherJsonObj.put("where","eq");
        otherJsonObj.put("filed","store_id");
        otherJsonObj.put("value",""+storeId);
        jsonArray.add(otherJsonObj);
        return jsonArray;
    }

    /**
     * Linear search that returns the position in clerks of the first entry whose id equals the
     * given clerk's id by ==, or -1 when there is none or the selection is empty.
     */
    private int  isContainClerk(ShopSalesClerkModel clerkModel){
        if(CollectionUtils.isEmpty(clerks)){
            return -1;
        }
        int size=clerks.size();
        for(int i=0;i<size;i++){
            if(clerks.get(i).getId()==clerkModel.getId()){
                return i;
            }
        }
        return -1;

    }
}
