/*
 * Shows the process entries of one trace card, fetched in one request with no paging. initData
 * reads the card's rc_no, work_no and time from the extras and starts the only load; the refresh
 * gestures just stop their animation. Tapping an entry opens the report list for that process with
 * the card's rc_no and the entry's wp_id.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesRcWpentryListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesRcWpentryHelp;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 流转卡工序列表页面
 */

public class MesQualityTraceabilityProcessActivity extends BaseActivity {
    private static final int REQUEST_DATA_COUNT = 10;
    private static final int REQUEST_START_CODE = 0x121;
    /**View*/
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesRcWpentryListAdapter MesWpAdapter;
    private String rc_no;
    private String work_no;
    /**
     * From the time extra, which the card list fills with the card's build_date, or 0 if absent;
     * getParam sends it as work_time.
     */
    private long work_time;
    private Intent intent;
    /**
     * Never changed in this class, so every response takes the page-1 path and replaces the list.
     */
    private int page = 1;
    @Override
    protected int getActivityTag() {
        return R.integer.MesQualityTraceabilityProcessActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_quality_traceability_prccess_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_quality_traceability_process));
        setLeftDefault();
        MySwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        MesWpAdapter=new MesRcWpentryListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesWpAdapter);

        // Both gestures only stop the spinner. The list is loaded once in initData and is not
        // fetched again here.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        }, false);
    }

    @Override
    protected void initEvent() {
        MesWpAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside the adapter. Only wp_id comes from the tapped entry;
                // rc_no is this activity's own extra.
                if (position>=0&&position< MesWpAdapter.getItemCount()){
                    final Intent intent = new Intent();
                    MesRcWpentryModel rcartModel = (MesRcWpentryModel) MesWpAdapter.getDataAtPosition(position);
                    long wp_id = rcartModel.getWp_id();
                    intent.putExtra("rc_no", rc_no);
                    intent.putExtra("wp_id", wp_id);
                    intent.setClass(MesQualityTraceabilityProcessActivity.this, MesQualityTraceabilityProcessReportActivity.class);
                    startActivityForResult(intent, REQUEST_START_CODE);
                }
            }


        });
    }

    @Override
    protected void initData() {
        // The extras must be read before getDataForService, since getParam sends rc_no and
        // work_time.
        intent = getIntent();
        rc_no = intent.getStringExtra("rc_no");
        work_no = intent.getStringExtra("work_no");
        work_time = intent.getLongExtra("time",0);
        getDataForService();
    }

    private void getDataForService() {
        NetworkLayerApi.getMesRcCardQualityWpList(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the list as it was, but the empty image is still set from
                // the item count below.
                if (response != null) {
                    if (page == 1) {
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesWpAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesRcWpentryModel> rcWpList = MesRcWpentryHelp.getCollectListWithDic(response).getRc_wp_list();
                    MesWpAdapter.addList(rcWpList);
                }
                if (MesWpAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * http请求参数
     */
    private HashMap<String, Object> getParam() {
        // Returns null when no company_id above 0 is stored. count 999 with no page field asks for
        // up to 999 entries in one response.
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            params.put("rc_no", rc_no);
            params.put("work_time", work_time);
            params.put("count", 999);
            params.put("is_agent", "2");
            return params;
        } else {
            return null;
        }
    }




}
