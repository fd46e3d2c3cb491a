/*
 * Lists job-check records for the inbound process-transfer screen, pages them from the server, and
 * opens a detail screen for the tapped record. getAdapter creates the adapter that the network
 * callback fills. getDataForService builds its request through getParam. On a response it clears
 * the list for page 1, appends the parsed records, and updates the empty-state image and the total
 * count. A RESULT_OK return from the detail screen, or a capture result carrying a code, reloads
 * page 1 with the new search text.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.adapter.MesWpTransferListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesScanListActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesJobcheckListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MesWpTransferInStoreListActivity extends BaseMesScanListActivity implements View.OnClickListener {

    /**
     * Created in getAdapter and shared with the response callback and item clicks, so it must
     * exist before the first response arrives.
     */
    public MesWpTransferListAdapter WpentryPlanListAdapter;
    private static final int REQUEST_CAPTURE_CODE = 0x00000123;
    /**
     * Request code for the detail screen; a RESULT_OK return under it triggers a full reload.
     */
    private static final int REQUEST_START_CODE = 0x00000121;
    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        super.initView();
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_rc_wptransfer_instore));
        mMesSearchTilteLayout.setmSearchValueEt("流转卡/派工单/物料/工序");
        // Loads the first page with no search value, so getParam falls back to whatever text is
        // already in the search field.
        getDataForService("",1);
    }
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Keys passed by the launcher; together with the field names below they select the
        // template the custom-field helper fetches.
        String object_key = intent.getStringExtra("object_key");
        String root_view_key = intent.getStringExtra("root_view_key");
        List<String> item =new ArrayList<>();
        item.add("rc_bill_no");
        item.add("sku_no");
        item.add("sku_name");
        item.add("product_detail");
        item.add("dept_name");
        item.add("order_no");
        item.add("wp_name");

        item.add("jobbill_uqty");
        item.add("exe_jobbill_uqty");
        item.add("subplus_jobbill_uqty");
        item.add("operate_date");
        item.add("status_name");
        MesShowCustomHelper.Companion.get().getTemplateListModel(this,object_key,root_view_key,item);
    }

    @Override
    protected void getDataForService(String searchValue, final int page) {
        NetworkLayerApi.getMesWpTransferList(getParam(searchValue,page), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    // A first-page response replaces the list and later pages append to it, so a
                    // new search does not keep rows from the previous query.
                    if(page == 1){
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        WpentryPlanListAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesjobcheckModel> jobchecklist = MesJobcheckListHelp.getjobcheckListWithDic(response).getJob_check_list();
                    WpentryPlanListAdapter.addList(jobchecklist);
                    WpentryPlanListAdapter.notifyDataSetChanged();
                }

                // Runs even when the response is null, so an empty adapter still shows the
                // placeholder image.
                if(WpentryPlanListAdapter.getItemCount()>0){
                    MySwipeRefreshLayout.setDefaultImageGone();
                }else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
                // The count label changes only when the server sends a non-blank total.
                if (response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))){
                    setTextCount(response.getString("total"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the refresh animation stops; existing rows and the count stay as
                // they were.
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }
    /**
     * Returns null when no positive company id is stored; otherwise returns a map asking for the
     * given page with 10 rows per page.
     */
    private HashMap<String, Object> getParam(String searchValue, int page) {
        HashMap<String, Object> parma = new HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        if(company_id > 0){
            parma.put("company_id", company_id);
            // An explicit search value wins; otherwise the text typed in the search field is used,
            // and with both empty no search_content key is sent.
            if(StringUtils.isNotBlank(searchValue)){
                parma.put("search_content", searchValue);
            }else {
                if(!TextUtils.isEmpty(((EditText) findViewById(R.id.edi_search_content)).getText())){
                    parma.put("search_content", ((EditText) findViewById(R.id.edi_search_content)).getText().toString());
                }
            }
            parma.put("page", page);
            parma.put("count",10);
            parma.put("is_agent","2");
            parma.put("type","2");
            return parma;
        }
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        WpentryPlanListAdapter = new MesWpTransferListAdapter(this);
        return WpentryPlanListAdapter;
    }


    @Override
    protected void onItemClick(int position) {
        // Guards against stale positions, for example a click on index 10 when the adapter holds
        // only rows 0 to 9.
        if (position < 0 || position >= WpentryPlanListAdapter.getItemCount()) {
            return;
        }
        Intent intent = new Intent();
        MesjobcheckModel model = (MesjobcheckModel) WpentryPlanListAdapter.getDataAtPosition(position);
        model.getId();
        intent.setClass(this, MesWpTransferInDetailActivity.class);
        // The record travels to the detail screen as a serializable extra under "choosejobcheck".
        intent.putExtra("choosejobcheck", model);
        startActivityForResult(intent, REQUEST_START_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String captureData = data.getStringExtra("capture_data");
            if (android.text.TextUtils.isEmpty(captureData)) {
                return;
            }
            // Reduces the scanned text to a process-card number through StringUtils.getMesRcNumber
            // before it is used as the search value.
            captureData = StringUtils.getMesRcNumber(captureData);
            boolean isPickerNumber = data.getBooleanExtra("is_picker_number", false);
            // A picker result is applied even when the reduced number is blank; a plain scan is
            // applied only when it is non-blank.
            if (isPickerNumber) {
                mSearchContentTv.setText(captureData);
                getDataForService(captureData, 1);
            } else {
                if (StringUtils.isNotBlank(captureData)) {
                    mSearchContentTv.setText(captureData);
                    getDataForService(captureData, 1);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {
            // After the detail screen reports success, the search is cleared and page 1 is
            // refetched without a filter.
            mSearchContentTv.setText("");
            getDataForService("",1);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanListActivity;
    }

}
