/*
 * Lists work-plan query rows from the server in a pull-to-refresh list, ten rows per page,
 * filtered by the search box text or a scanned code. The initial load, refresh, load-more, and
 * results from the scan or start screen all go through getDataForService. That method stores the
 * requested page, sends the parameters built by getParam, and on success either replaces the rows
 * (page 1) or appends them. The shared page field keeps load-more in step: refresh sets it to 1,
 * load-more adds one, and every request overwrites it.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.adapter.WpentryPlanQueryAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesScanListActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesWpentryPlanQueryListHelper;
import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class MesWpentryPlanQueryControlActivity extends BaseMesScanListActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; when that screen returns OK, the search is cleared
     * and page 1 is reloaded.
     */
    private static final int REQUEST_START_CODE = 289;
    /**
     * Request code for the scan screen; its OK result fills the search box and loads page 1 of
     * matches.
     */
    private static final int REQUEST_CAPTURE_CODE = 291; //二维码扫描
    /**
     * Current page, starting at 1; load-more reads it to ask for the next page.
     */
    private int page = 1;
    public WpentryPlanQueryAdapter WpentryPlanQueryAdapter;
    /**
     * Page size, sent as "count"; with page 2 the server is asked for the second block of 10 rows.
     */
    private static final int REQUEST_DATA_COUNT = 10;

    @Override
    protected void initView() { //初始化页面数据
        super.initView();
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_rc_wpentry_plan_query));
        mMesSearchTilteLayout.setmSearchValueEt("任务单号/流转卡号/物料/工序");
        WpentryPlanQueryAdapter = new WpentryPlanQueryAdapter(this);
        MySwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        MySwipeRefreshLayout.setAdapter(WpentryPlanQueryAdapter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Restarting at page 1 makes the response clear the old rows, so the list is
                // replaced with the current search's results.
                page = 1;
                getDataForService(mSearchContentTv.getText().toString(), page);
            }
            @Override
            public void refreshMore() {
                // Incremented before the request, so after page 1 this asks for page 2 and its
                // rows are appended.
                page += 1;
                getDataForService(mSearchContentTv.getText().toString(), page);
            }
        }, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load has no search text and uses page 1, the field's starting value.
        getDataForService("", page); //初始化页面数据
    }

    @Override
    protected void getDataForService(String searchContext, int page) { //初始化访问网络数据
        // Every load keeps the page it asks for, so load-more continues after a search's first page.
        this.page = page;
        NetworkLayerApi.get_mes_rc_wpentry_plan_query(getParam(searchContext, page), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) { //成功访问网络
                if (response != null) {
                    // This is the page argument of this call, not the field, so a reply that
                    // arrives after a later request still knows whether it was a first-page load.
                    if (page == 1) { //如果是第一页
                        MySwipeRefreshLayout.getAdapter().getData().clear(); //清除旧数据
                        WpentryPlanQueryAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();  //数据加载完毕
                    List<MesWpentryPlanModel> mesWpentryPlanQueryList = MesWpentryPlanQueryListHelper.ggetMesWpentryPlanQueryListWithDic(response).getData_list(); //将数据进行解析
                    WpentryPlanQueryAdapter.addList(mesWpentryPlanQueryList);
                    WpentryPlanQueryAdapter.notifyDataSetChanged();
                }
                // Runs even when the response is null, so an empty list still shows the
                // placeholder image.
                if (WpentryPlanQueryAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone(); //设置没有数据不显示
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
                // The total counter only updates when the reply carries a non-blank "total";
                // otherwise it keeps its last value.
                if (response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))) {
                    setTextCount(response.getString("total"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is stopped; the rows already shown stay.
                MySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * 整理需要请求的参数数据
     */
    private HashMap<String, Object> getParam(String searchContext, int page) {
        HashMap<String, Object> param = new HashMap<>();
        // Company id comes from preferences with 0 as the default; without a positive id no map is
        // built and null is returned.
        long id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (id > 0) {
            param.put("company_id", id);
            // A blank search sends no sel_text key at all rather than an empty one.
            if (StringUtils.isNotBlank(searchContext)) {
                param.put("sel_text", searchContext);
            }
            param.put("page", page);
            param.put("count", REQUEST_DATA_COUNT);
            param.put("is_agent", "2");
            param.put("type", "1");
            return param;
        }
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // Each call makes a new adapter and points the public field at it.
        WpentryPlanQueryAdapter = new WpentryPlanQueryAdapter(this);
        return WpentryPlanQueryAdapter;
    }

    @Override
    protected void onItemClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) { // 二维码扫描页面返回，请求搜索并加载数据
            String capture = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(capture)) {
                return;
            }
            // Scanned text is reduced by StringUtils.getMesRcNumber before it is used as the
            // search.
            capture = StringUtils.getMesRcNumber(capture);
            boolean isSearchData = data.getBooleanExtra("is_picker_number", false);
            // When the scan screen sets is_picker_number, the search runs even if the reduced text
            // is blank; otherwise a blank result loads nothing.
            if (isSearchData) {
                mSearchContentTv.setText(capture);
                getDataForService(capture, 1);
            } else if (StringUtils.isNotBlank(capture)) {
                mSearchContentTv.setText(capture);
                getDataForService(capture, 1);
            }
        }
        // Returning from the start screen drops any search filter and reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {//开始页面返回的结果
            mSearchContentTv.setText("");
            getDataForService("", 1);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanQueryControlActivity;
    }
}
