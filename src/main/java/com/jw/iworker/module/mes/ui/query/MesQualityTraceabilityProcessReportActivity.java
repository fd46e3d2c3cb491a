/*
 * Lists the job reports for one process of one trace card, ten per page. initData reads rc_no and
 * wp_id from the extras and loads page 1. Pull-down resets page to 1 and load-more adds one, and
 * both go through getDataForService. Page-1 responses replace the list and later pages append.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesRcJobReportListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesRcJobReportListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesRcJobReportModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 质量追溯工序报工列表
 */

public class MesQualityTraceabilityProcessReportActivity extends BaseActivity {
    private static final int REQUEST_DATA_COUNT = 10;
    private static final int REQUEST_START_CODE = 0x121;
    /**View*/
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesRcJobReportListAdapter MesReportAdapter;
    private String rc_no;
    /**
     * From the wp_id extra, or 0 if absent; sent with rc_no to pick the process.
     */
    private long wp_id;//工序ID
    private Intent intent;
    private int page = 1;
    @Override
    protected int getActivityTag() {
        return R.integer.MesQualityTraceabilityProcessReportActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_quality_traceability_prccess_report_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_quality_traceability_process_wp));
        setLeftDefault();
        MySwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        MesReportAdapter=new MesRcJobReportListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesReportAdapter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                page = page + 1;
                getDataForService();
            }
        }, false);
    }

    /**
     * No click handling, so report rows open nothing.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Both extras must be set before the first load, since getParam reads them.
        rc_no = intent.getStringExtra("rc_no");
        wp_id = intent.getLongExtra("wp_id",0);
        getDataForService();
    }

    private void getDataForService() {
        NetworkLayerApi.getMesRcCardQualityWpReportList(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If a later page comes back null, page steps back. For example, load-more from
                // page 2 sets page 3; a null reply returns it to 2, so the next load-more asks for
                // 3 again.
                if (response != null) {
                    if (page == 1) {
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesReportAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesRcJobReportModel> reportList = MesRcJobReportListHelp.getCollectListWithDic(response).getReport_list();
                    MesReportAdapter.addList(reportList);
                } else if (page > 1) {
                    page = page - 1;
                }
                // Runs after every response, null or not, so an empty first load shows the
                // placeholder image.
                if (MesReportAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed later page steps page back, the same as a null reply, so load-more
                // retries that page.
                if (page > 1) {
                    page = page - 1;
                }
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * http请求参数
     */
    private HashMap<String, Object> getParam() {
        // Returns null when no company_id above 0 is stored. Otherwise it sends the card, the
        // process, and the page with REQUEST_DATA_COUNT rows per page.
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            params.put("rc_no", rc_no);
            params.put("wp_id", wp_id);
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            return params;
        } else {
            return null;
        }
    }


}
