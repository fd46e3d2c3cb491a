/*
 * Shows the paged work reports of one device, the one passed in the choosedevices extra, as a
 * pull-to-refresh list of products. initData takes that device's number before the first load, and
 * getParam sends it with each page request, ten rows at a time. refreshNew and refreshMore move
 * the shared page counter and call getDataForService, which clears the list on page 1, appends
 * later pages and steps page back after a failed request.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceCollectProductListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesCollectDeviceProductListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectProductModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * mes-设备报工
 */
public class MesDeviceControlReportActivity extends BaseActivity {

    /**
     * Ten rows are requested per page, so each refreshMore asks for the next ten product records.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Device handed over as choosedevices; only its number is used here.
     */
    private MesBsDeviceModel models;
    private String device_number;
    private Intent intent;
    private int page = 1;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesDeviceCollectProductListAdapter MesCollectProductAdapter;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_device_control_report_detial));
        setLeftDefault();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesDeviceCollectProductListAdapter adpter = MesCollectProductAdapter = new MesDeviceCollectProductListAdapter(this);
        MySwipeRefreshLayout.setAdapter(adpter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                MesDeviceControlReportActivity.this.page = 1;
                MesDeviceControlReportActivity.this.getDataForService();
            }
            @Override
            public void refreshMore() {
                MesDeviceControlReportActivity.this.page++;
                MesDeviceControlReportActivity.this.getDataForService();
            }
        }, false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Needs the choosedevices extra: device_number is taken from it before getDataForService
        // runs, because every request filters on it.
        intent= getIntent();
        if (intent.hasExtra("choosedevices")) {
            models = (MesBsDeviceModel) intent.getSerializableExtra("choosedevices");
        }
        device_number= models.getNumber();
        getDataForService();
    }
    /*访问网络请求参数*/
    private HashMap<String, Object> getParam() {
        // Returns null when no company id above 0 is stored; otherwise the map carries
        // device_number, the current page and the page size.
        HashMap<String, Object> map = new HashMap<String, Object>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (company_id > 0) {
            map.put("company_id", company_id);
            map.put("device_number", device_number);
            map.put("page", page);
            map.put("count", REQUEST_DATA_COUNT);
            map.put("is_agent", "2");
            return map;
        }
        return null;
    }
    /*提供访问数据*/
    private void getDataForService() {
        // On success page 1 clears the shown rows before appending so a refresh replaces the list;
        // later pages are appended from the response's product list. A null response leaves rows
        // untouched but still updates the empty-state image.
        NetworkLayerApi.getMesDeviceCollectReportList(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (MesDeviceControlReportActivity.this.page == 1) {//第一页，保证刷新操作
                        MesDeviceControlReportActivity.this.MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesDeviceControlReportActivity.this.MesCollectProductAdapter.notifyDataSetChanged();
                    }
                    MesDeviceControlReportActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesDeviceCollectProductModel> productionLineList = MesCollectDeviceProductListHelp.getCollectProductListWithDic(response)
                            .getProduct_list();
                    MesDeviceControlReportActivity.this.MesCollectProductAdapter.addList(productionLineList);
                }
                // No rows shows the empty placeholder image, otherwise it is hidden.
                if (MesCollectProductAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stepping back only above page 1 means a failed page 3 leaves page 2, so the next
                // refreshMore retries page 3, while a failed page 1 stays at 1.
                if (MesDeviceControlReportActivity.this.page > 1) {
                    MesDeviceControlReportActivity.this.page--;
                }
                MesDeviceControlReportActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }
    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceControlReportActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_control_report_layout;
    }
}
