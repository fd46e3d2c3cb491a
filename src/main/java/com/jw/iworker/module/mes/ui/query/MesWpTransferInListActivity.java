/*
 * Lists job-check cards for work-procedure transfer-in, paged and searchable by keyword or scan,
 * and opens MesWpTransferInDetailActivity for the chosen card. initData reads object_key and
 * view_key from the intent first, then loads the template columns and total count and requests
 * page 1. getDataForService builds its query with getParam and fetches through ToolsListModel. A
 * single match on page 1 skips the list and opens the detail directly. When the detail returns
 * RESULT_OK, the search text is cleared and page 1 reloads; scanned text triggers a keyword
 * search.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.mes.ui.query.adapter.MesWpTransferListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesScanListActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**   转入流转卡扫描界面
 */
public class MesWpTransferInListActivity extends BaseMesScanListActivity implements View.OnClickListener{
    /**
     * Created by getAdapter; getDataForService fills it and onItemClick reads rows from it.
     */
    public MesWpTransferListAdapter WpentryPlanListAdapter;
    /**
     * Used for the detail screen; a RESULT_OK return triggers a full reload.
     */
    private static final int REQUEST_START_CODE =  0x121;
    /**
     * Matches scanner results in onActivityResult, which read "capture_data" from the returned
     * intent.
     */
    private static final int REQUEST_CAPTURE_CODE =  0x123;
    /**
     * Taken from the intent in initData and sent with every list request; null if the intent lacks
     * them.
     */
    private String object_key,view_key;

    @Override
    protected void initView() {
        super.initView();
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_rc_wptransfer_in));
        // Sets the search field's hint.
        mMesSearchTilteLayout.setmSearchValueEt("流转卡号");
    }

    @Override
    protected void getDataForService(final String key, final int currentPage) {
        // getParam returns null when no positive company id is stored.
        ToolsListModel.getInstance().getListData(getParam(key,currentPage), new HttpResponseListener<List<ToolsListBaseBean>>() {
            @Override
            public void onSuccess(List<ToolsListBaseBean> result) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
                // A single match on the first page, typically from a scan, opens the detail screen directly. The
                // list is not updated in that case and keeps its previous rows.
                if (result.size() == 1 && currentPage == 1){
                    Intent mIntent = new Intent();
                    MesjobcheckModel models = JSON.parseObject(result.get(0).getInitial_data(), MesjobcheckModel.class);
                    mIntent.setClass(MesWpTransferInListActivity.this,MesWpTransferInDetailActivity.class);
                    mIntent.putExtra("choosejobcheck",models);
                    startActivityForResult(mIntent,REQUEST_START_CODE);
                } else  {
                    // Page 1 replaces the existing rows; later pages are appended to them.
                    if (currentPage == 1){
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        WpentryPlanListAdapter.notifyDataSetChanged();
                    }
                    WpentryPlanListAdapter.addList(result);
                    WpentryPlanListAdapter.notifyDataSetChanged();
                    // Shows the empty-list image when no rows remain after the update.
                    if (WpentryPlanListAdapter.getItemCount() > 0){
                        MySwipeRefreshLayout.setDefaultImageGone();
                    }else {
                        MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                    }
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // Failure only stops the refresh animation; existing rows stay as they were.
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }
    /**
     * Builds the paged list query for the given keyword and page. It returns null when the company
     * id is not positive, so no filter or paging is sent.
     */
    private HashMap<String,Object> getParam(String keyword,int index){
        HashMap<String,Object> map;
        map = new HashMap<>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            map.put("company_id", companyId);
            // A blank keyword sends no filter. Otherwise one OR group of exact matches is built;
            // for example, "RC001" matches rows whose rc_no, jobbill_no, wp_name, sku_name or
            // sku_no equals "RC001".
            if (StringUtils.isNotBlank(keyword)){
                JSONArray filIfo = new JSONArray();
                JSONObject inparm = new JSONObject();
                JSONArray parm = new JSONArray();
                JSONObject param = new JSONObject();
                param.put("val", keyword);
                param.put("action", "=");
                param.put("name", "rc_no");
                JSONObject param1 = new JSONObject();
                param1.put("val", keyword);
                param1.put("action", "=");
                param1.put("name", "jobbill_no");
                JSONObject param2 = new JSONObject();
                param2.put("val", keyword);
                param2.put("action", "=");
                param2.put("name", "wp_name");
                JSONObject param3 = new JSONObject();
                param3.put("val", keyword);
                param3.put("action", "=");
                param3.put("name", "sku_name");
                JSONObject param4 = new JSONObject();
                param4.put("val", keyword);
                param4.put("action", "=");
                param4.put("name", "sku_no");
                parm.add(param);
                parm.add(param1);
                parm.add(param2);
                parm.add(param3);
                parm.add(param4);
                inparm.put("val", parm);
                inparm.put("relation", "OR");
                filIfo.add(inparm);
                map.put("filter_params", filIfo);
            }
            // Receives the page number as passed in, so the first request uses 1, with 10 rows per
            // page.
            map.put("start_index", index);
            map.put("page_size", 10);
            map.put("keyword_is_detail","0");
            map.put("object_key", object_key);
            map.put("root_view_key", view_key);
            // view_key fills both the root and view key slots.
            map.put("view_key", view_key);
            return map;
        }
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        WpentryPlanListAdapter = new MesWpTransferListAdapter(this);
        return WpentryPlanListAdapter;
    }

    @Override
    protected void onItemClick(final int position) {
        // Ignores positions outside the adapter's current rows.
        if (position >= 0 && position < WpentryPlanListAdapter.getItemCount()) {
            Intent mIntent = new Intent();
            MesjobcheckModel models = JSON.parseObject(((ToolsListBaseBean)WpentryPlanListAdapter.getDataAtPosition(position)).getInitial_data(), MesjobcheckModel.class);
            mIntent.setClass(MesWpTransferInListActivity.this,MesWpTransferInDetailActivity.class);
            mIntent.putExtra("choosejobcheck",models);
            startActivityForResult(mIntent,REQUEST_START_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results are reduced by StringUtils.getMesRcNumber before being searched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE){
            String result = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(result)){
                return;
            }
            final String mesNumber = StringUtils.getMesRcNumber(result);
            boolean isPicker = data.getBooleanExtra("is_picker_number",false);
            // In picker mode the extracted number is searched even when blank; otherwise a blank
            // number is ignored and the list stays unchanged.
            if (isPicker){
                mSearchContentTv.setText(mesNumber);
                getDataForService(mesNumber,1);
            } else {
                if (StringUtils.isNotBlank(mesNumber)){
                    mSearchContentTv.setText(mesNumber);
                    getDataForService(mesNumber,1);
                }
            }
        }
        // A completed transfer clears the search and reloads page 1 so the updated card is shown.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE){
            mSearchContentTv.setText("");
            getDataForService("",1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The keys must be set before the template, count and list requests below, which all send
        // them.
        if (getIntent().hasExtra("object_key")){
            object_key = getIntent().getStringExtra("object_key");
        }
        if (getIntent().hasExtra("root_view_key")){
            view_key = getIntent().getStringExtra("root_view_key");
        }
        // Field keys handed to the template helper along with the object and view keys.
        ArrayList<String> keyList=new ArrayList<>();
        keyList.add("rc_bill_no");
        keyList.add("sku_no");
        keyList.add("sku_name");
        keyList.add("product_detail");
        keyList.add("order_no");
        keyList.add("wp_name");
        keyList.add("uqty");
        keyList.add("transfer_can_out_uqty");
        keyList.add("transfer_upwpout_uqty");
        keyList.add("transfer_downwpin_uqty");
        //获取选中的key
	MesShowCustomHelper.Companion.get().getTemplateListModel(this, object_key, view_key,keyList);
        HashMap<String,Object> map = new HashMap<>();
        map.put("company_id", UserUtils.getCompanyId());
        map.put("root_view_key",view_key);
        map.put("view_key",view_key);
        // Fetches the total record count for this view and displays it when the response has
        // "data"; a network error only shows a toast.
        NetworkLayerApi.getTemplateDataCountByRootViewKey(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.containsKey("data")){
                    setTextCount(response.getString("data"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
        // Initial load with no keyword; a single result here also opens the detail directly.
        getDataForService("",1);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanListActivity;
    }
}
