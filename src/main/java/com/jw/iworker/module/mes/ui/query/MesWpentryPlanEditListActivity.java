/*
 * Shows a paged list of process plan records for editing, built on BaseMesScanListActivity, which
 * provides the search title layout and the search field. getDataForService(search, page) is the
 * only load path: it records the page, clears the rows when page 1 arrives, appends the returned
 * rows, and updates the empty image and the total count. Refresh and load-more pass an empty
 * search, so getParam falls back to the field text. Scan results search from page 1, and a
 * RESULT_OK from the detail screen clears the field and reloads. Requests send type "1", where the
 * transfer-out list sends "0".
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.adapter.MesRcWpentryPlanListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesScanListActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesRcWpentryPlanListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MesWpentryPlanEditListActivity extends BaseMesScanListActivity implements View.OnClickListener {


    /**
     * Last page requested; refresh and load-more compute the next request from it.
     */
    private int page = 1;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesRcWpentryPlanListAdapter WpentryPlanListAdapter;
    private static final int REQUEST_CAPTURE_CODE = 291;
    private static final int REQUEST_START_CODE = 289;
    /**
     * Rows per page, sent as "count".
     */
    private static final int REQUEST_DATA_COUNT = 10;

    @Override
    protected void getDataForService(String searchName, int page) {
        // Every load keeps the page it asks for, so load-more continues after a search's first page.
        this.page = page;

        // From here on, page means the parameter, which equals the field set just above.
        NetworkLayerApi.mesWpentryPlanData(getParam(searchName,page), result -> {

            if (result != null) {
                // Clearing waits for the page-1 reply, so the old rows stay visible while the
                // request runs.
                if (page == 1) {
                    MySwipeRefreshLayout.getAdapter().getData().clear();
                    WpentryPlanListAdapter.notifyDataSetChanged();
                }
                MySwipeRefreshLayout.disMissRefreshAnimation();
                List<MesRcWpentryPlanModel> list = MesRcWpentryPlanListHelp.getCollectListWithDic(result)
                        .getRc_wp_list();
                WpentryPlanListAdapter.addList(list);
                WpentryPlanListAdapter.notifyDataSetChanged();

            }
            // This runs even when the result is null, so the image reflects the rows still held.
            if (WpentryPlanListAdapter.getItemCount() > 0) {
                MySwipeRefreshLayout.setDefaultImageGone();
            } else {
                MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
            }

            // The total is shown only when the reply has a non-blank value; otherwise the previous
            // count stays.
            if (result != null && result.containsKey("total") && StringUtils.isNotBlank(result.getString("total"))) {
                setTextCount(result.getString("total"));
            }


        }, e -> {
            // On failure, page keeps the value set at the start of the call.
            MySwipeRefreshLayout.disMissRefreshAnimation();
            ToastUtils.showNetErrorToast();
        });
    }

    /**
     * Returns null when no company id above zero is stored. For example, with searchName "" and
     * field "RC01" it sends search_content "RC01"; a non-blank searchName takes priority over the
     * field.
     */
    private HashMap<String, Object> getParam(String searchName,int page) {
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            if (StringUtils.isNotBlank(searchName)) {
                params.put("search_content", searchName);
            } else {
                if(!TextUtils.isEmpty(mSearchContentTv.getText())){
                    params.put("search_content",mSearchContentTv.getText().toString() );
                }
            }
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            params.put("type", "1");
            return params;

        }

        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setText(getString(R.string.application_name_for_mes_rc_wpentry_plan_edit));
        mMesSearchTilteLayout.setmSearchValueEt("流转卡/工序/物料");
        // This adapter is the one attached to the swipe layout, so it is the one that loads fill
        // and clicks read.
        WpentryPlanListAdapter = new MesRcWpentryPlanListAdapter(this);
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MySwipeRefreshLayout.setAdapter(WpentryPlanListAdapter);
        // Both actions pass an empty search, so the request uses the field text.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService("", page);
            }

            @Override
            public void refreshMore() {
                page += 1;
                getDataForService("", page);
            }
        }, false);

    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The keys are null when the launching intent lacks them and are passed on as they are.
        String dataKey = intent.getStringExtra("object_key");
        String rootKey = intent.getStringExtra("root_view_key");

        // Field keys handed, with the two intent keys, to MesShowCustomHelper for the list
        // template.
        List<String> list_search_content = new ArrayList<>();
        list_search_content.add("rc_bill_no");
        list_search_content.add("sku_no");
        list_search_content.add("sku_name");
        list_search_content.add("product_detail");
        list_search_content.add("dept_name");
        list_search_content.add("order_no");
        list_search_content.add("wp_name");
        list_search_content.add("jobbill_uqty");
        list_search_content.add("exe_jobbill_uqty");
        list_search_content.add("subplus_jobbill_uqty");
        list_search_content.add("operate_date");
        list_search_content.add("status_name");

        MesShowCustomHelper.Companion.get().getTemplateListModel(this, dataKey, rootKey,list_search_content);
        // The first load uses the page field, which is 1 on a new screen.
        getDataForService("",page);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // This also reassigns the field, so the field holds the newest adapter built by either
        // method.
        WpentryPlanListAdapter = new MesRcWpentryPlanListAdapter(this);
        return WpentryPlanListAdapter;
    }

    @Override
    protected void onItemClick(int position) {
        // Ignores positions outside the current rows.
        if (position >= 0 && position < WpentryPlanListAdapter.getItemCount()) {
            Intent intent = new Intent();
            MesRcWpentryPlanModel model = (MesRcWpentryPlanModel) WpentryPlanListAdapter.getDataAtPosition(position);
            model.getId();
            intent.setClass(this, MesWpentryPlanEditDetailActivity.class);
            // The detail screen receives the model under "choseplaneedit"; a RESULT_OK from it
            // triggers the reload below.
            intent.putExtra("choseplaneedit", model);
            startActivityForResult(intent, REQUEST_START_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches search the extracted number from page 1. The picker branch runs even when
        // the number is blank, which falls back to the field now holding it; the other branch runs
        // only for a non-blank number.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String scanData = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(scanData)) {
                return;
            }
            String number = StringUtils.getMesRcNumber(scanData);
            if (data.getBooleanExtra("is_picker_number", false)) {
                page = 1;
                mSearchContentTv.setText(number);
                getDataForService(number,1);
            } else {
                if (StringUtils.isNotBlank(number)) {
                    page = 1;
                    mSearchContentTv.setText(number);
                    getDataForService(number,1);
                }
            }
        }
        // Clearing the field first means the reload sends no search filter.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {
            mSearchContentTv.setText("");
            getDataForService("",1);
        }

    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanEditListActivity;
    }
}
