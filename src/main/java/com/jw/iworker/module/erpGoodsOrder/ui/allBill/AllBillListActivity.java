/*
 * Shows a paged list of related bills for one object key, loading ten at a time from the server
 * and appending them to the inherited list. initView reads the title, the object key and an
 * optional map of extra request parameters from the launching intent, and jumpAllBillListActivity
 * builds such an intent. getListData overrides the base list's load hook and requests the current
 * page. A non-empty response is parsed and appended, and the page counter advances only when
 * parsing yields items, so an empty page is asked for again with the same index. Errors show a
 * toast, end the refresh and hand the error to the status layout.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.publicModule.statusAction.invoke.BillDetailAction;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联列表 更多
 */
public class AllBillListActivity extends ToolsListActivity {

    /**
     * Intent extra key for the serialized map of additional request parameters.
     */
    public static final String HASH_MAP_PARAM="hash_map_param";
    private String object_key;
    /**
     * Entries are merged after the fixed request keys, so a key such as page_size or object_key in
     * this map replaces the built-in value.
     */
    private HashMap mParam;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if(intent.hasExtra("title")){
            setText(intent.getStringExtra("title"));
        }
        if(intent.hasExtra(BillDetailAction.OBJECT_KEY)){
            object_key = intent.getStringExtra(BillDetailAction.OBJECT_KEY);
        }
        if (intent.hasExtra(HASH_MAP_PARAM)) {
            mParam = (HashMap) intent.getSerializableExtra(HASH_MAP_PARAM);
        }
    }

    /**
     * No title extra is set here, so initView leaves the title unchanged for intents built by this
     * method.
     */
    public static Intent jumpAllBillListActivity(Context context, String objectKey,HashMap mParam){
        Intent intent = new Intent(context,AllBillListActivity.class);
        intent.putExtra(BillDetailAction.OBJECT_KEY,objectKey);
        intent.putExtra(HASH_MAP_PARAM,mParam);
        return intent;
    }

    @Override
    protected void getListData() {
        getDataForService(page);
    }

    private void getDataForService(int page) {
        // The stored company id defaults to 0L when none is saved. The cast assumes the preference
        // returns a boxed long.
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map requestMap = new HashMap();
        requestMap.put("company_id", company_id);
        // Sends the inherited page counter as start_index; with page_size fixed at 10, each
        // successful load moves the counter on by one.
        requestMap.put("start_index", page);
        requestMap.put("page_size", 10);
        requestMap.put("object_key", object_key);
        if (mParam != null && mParam.size() > 0) {
            // putAll overwrites any fixed key that also appears in mParam.
            requestMap.putAll(mParam);
        }
        NetworkLayerApi.getHandlerSelectRelationList(requestMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (CollectionUtils.isNotEmpty(response)) {
                    ArrayList<String> templateIds = new ArrayList<>();
                    List<ToolsListBaseBean> listData = ToolsListModel.getInstance().parseToolsListData(response, templateIds);
                    if (CollectionUtils.isNotEmpty(listData)) {
                        mListData.addAll(listData);
                        // Qualified with the outer class because the method parameter named page
                        // shadows the field.
                        AllBillListActivity.this.page++;
                    }
                    notifyDataSetChanged();
                    mListStatusLayout.checkListDataSetStatus(mListData, 1);
                    // If earlier pages are shown but this page parsed to nothing, the user is told
                    // there is no more data. An empty list with no items gets only the status
                    // layout's empty state.
                    if (CollectionUtils.isNotEmpty(mListData) && CollectionUtils.isEmpty(listData)){
                        toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
                    }
                }
                // Runs for every response, including a null or empty array, which skips the update
                // and status check above.
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
                onRefreshCompleted();
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpBillListActivity;
    }
}
