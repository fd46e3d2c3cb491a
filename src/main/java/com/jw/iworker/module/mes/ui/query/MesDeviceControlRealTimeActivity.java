/*
 * Shows the paged real-time collection records for one device, the one passed in the choosedevices
 * extra, in a pull-to-refresh list. initData reads that device's number before the first load, and
 * getParam sends it with every page request, four rows at a time. refreshNew and refreshMore move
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
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceCollectListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesCollectDeviceListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * mes-设备实时采集
 */
public class MesDeviceControlRealTimeActivity extends BaseActivity {
    /**
     * Four rows are requested per page, so each refreshMore asks for the next four records.
     */
    private static final int REQUEST_DATA_COUNT = 4;

    /**
     * Device handed over as choosedevices; only its number is used here.
     */
    private MesBsDeviceModel models;
    private String device_number;

    private Intent intent;
    private int page = 1;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesDeviceCollectListAdapter MesCollectAdapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_device_control_real_time_detial));
        setLeftDefault();

        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesDeviceCollectListAdapter adpter = MesCollectAdapter = new MesDeviceCollectListAdapter(this);
        MySwipeRefreshLayout.setAdapter(adpter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                MesDeviceControlRealTimeActivity.this.page = 1;
                MesDeviceControlRealTimeActivity.this.getDataForService();
            }
            @Override
            public void refreshMore() {
                MesDeviceControlRealTimeActivity.this.page++;
                MesDeviceControlRealTimeActivity.this.getDataForService();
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
        // On success page 1 clears the shown rows before appending so a pull-to-refresh replaces
        // the list; a null response leaves rows untouched but still updates the empty-state image.
        // On error page is decremented only when above 1, so a failed page 3 leaves page 2 for the
        // next refreshMore and a failed page 1 stays at 1.
        NetworkLayerApi.getMesDeviceCollectList(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (MesDeviceControlRealTimeActivity.this.page == 1) {//第一页，保证刷新操作
                        MesDeviceControlRealTimeActivity.this.MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesDeviceControlRealTimeActivity.this.MesCollectAdapter.notifyDataSetChanged();
                    }
                    MesDeviceControlRealTimeActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesDeviceCollectModel> productionLineList = MesCollectDeviceListHelp.getCollectListWithDic(response)
                            .getDevice_list();
                    MesDeviceControlRealTimeActivity.this.MesCollectAdapter.addList(productionLineList);
                }
                // No rows shows the empty placeholder image, otherwise it is hidden.
                if (MesCollectAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MesDeviceControlRealTimeActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
                if (MesDeviceControlRealTimeActivity.this.page > 1) {
                    MesDeviceControlRealTimeActivity.this.page--;
                }
            }
        });
    }
    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceControlRealTimeActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_control_real_time_layout;
    }

}
