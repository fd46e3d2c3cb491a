/*
 * Lists suppliers ten per page, and either hands a chosen supplier back to its caller or opens its
 * detail screen. A non-zero long "extra.param.obj.key" extra turns on picking mode, which is also
 * forwarded to SupplierSearchActivity. In picking mode, a tapped row here or a pick returned from
 * search goes back as a Parameter carrying id and name, and the screen finishes. Otherwise a tap
 * opens SupplierDetailActivity with request code START_CREATE_ER, and a RESULT_OK return reloads
 * from page 1. getDataForService(1) clears the adapter and resets currentPage before appending, so
 * page 1 always replaces the list.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.adapter.SupplierListAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.MiddleActivity;
import com.jw.iworker.widget.ListStatusLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierListActivity extends MiddleActivity implements View.OnClickListener, RecyclerItemClick {
    /**
     * Only tested against zero here, apart from being forwarded to the search screen, where it
     * selects the same picking behaviour.
     */
    private long needToReplay;
    private SupplierListAdapter listAdapter;
    /**
     * The same request code that SupplierDetailActivity checks, and the one that triggers a reload
     * from page 1 here.
     */
    public static final int START_CREATE_ER = 1400;
    /**
     * Static and non-final, so any assignment changes the object key for every list request and
     * every detail launch from this class.
     */
    public static ErpCommonEnum.BillType billType = ErpCommonEnum.BillType.BASE_SUPPLIER;

    @Override
    protected void initData() {
        needToReplay = getIntent().getLongExtra("extra.param.obj.key", 0);
        String title = getIntent().getStringExtra("title");
        if(StringUtils.isNotBlank(title)){
            setText(title);
        }else {
            setText(getString(R.string.flow_supplier));
        }
        setLeftDefault();
        // A tap on the right icon is routed to this activity's onClick, which handles only
        // R.id.right_iv.
        setRightImageRes(R.drawable.new_select, SupplierListActivity.this);
        initSwipe();
        jumpSearchLy.setVisibility(View.VISIBLE);
        jumpSearchLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupplierListActivity.this, SupplierSearchActivity.class);
                intent.putExtra("extra.param.obj.key", needToReplay);
                // Request code 1043 identifies the search screen, whose result is relayed in
                // onActivityResult.
                startActivityForResult(intent, 1043);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_iv:
                // Opens the template screen to create a "base_supplier" record. It is started
                // without a request code, so returning from it does not reload the list.
                Intent intent = new Intent(this, NewTemplateActivity.class);
                intent.putExtra("object_key", "base_supplier");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_CREATE_ER:
                    getDataForService(1);
                    break;
                // Search sets a result only in picking mode, so this branch passes its pick up the
                // chain. It copies the pick's id and name into a new Parameter and finishes.
                case 1043:
                    Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
                    Intent intent = new Intent();
                    Parameter parameter1 = new Parameter();
                    parameter1.setId(parameter.getId());
                    parameter1.setName(parameter.getName());
                    intent.putExtra("extra.param.obj.key", parameter1);
                    setResult(RESULT_OK, intent);
                    SupplierListActivity.this.finish();
                    break;
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ExpectedRListActivity;
    }

    @Override
    protected BaseRecyclerViewAdapter setAdapter(ListStatusLayout ls) {
        listAdapter = new SupplierListAdapter();
        listAdapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setAdapter(listAdapter);
        return listAdapter;
    }

    @Override
    public void onItemClick(int position) {
        // The row is read by adapter position. Picking mode uses it without the null check that
        // the detail branch applies.
        SupplierModel model = listAdapter.getData().get(position);
        if (needToReplay != 0) {
            Intent intent = new Intent();
            Parameter parameter = new Parameter();
            parameter.setId(model.getId());
            parameter.setName(model.getName());
            intent.putExtra("extra.param.obj.key", parameter);
            setResult(RESULT_OK, intent);
            SupplierListActivity.this.finish();
        } else {
            if (model != null) {
                Intent intent = new Intent();
                intent.setClass(this, SupplierDetailActivity.class);
                intent.putExtra("bill_id", model.getId());
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, SupplierListActivity.billType);
                startActivityForResult(intent, START_CREATE_ER);
            }
        }
    }

    @Override
    public void getDataForService(final int pageName) {
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("start_index", pageName);
        params.put("page_size", 10);
        params.put("object_key", SupplierListActivity.billType.getObject_key());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("build_date", 1);
        params.put("order_by", jsonObject.toJSONString());
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // On page 1 the list is emptied and currentPage reset before anything is appended,
                // so a refresh replaces rows instead of duplicating them.
                if (pageName == 1) {
                    currentPage = 1;
                    mSwipeRefreshLayout.getAdapter().getData().clear();
                    listAdapter.notifyDataSetChanged();
                }
                mSwipeRefreshLayout.disMissRefreshAnimation();
                if (null != jsonArray && jsonArray.size() > 0) {
                    // currentPage advances only when rows arrive. After a full first page it goes
                    // from 1 to 2, and an empty page leaves it unchanged.
                    currentPage++;
                    List<SupplierModel> items = JSON.parseArray(jsonArray.toJSONString(), SupplierModel.class);
                    listAdapter.addList(items);
                }
                // The status check looks at all accumulated rows, so an empty later page still
                // leaves the earlier rows shown.
                mListStatusLayout.checkListDataSetStatus(listAdapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the rows already loaded are kept, and the status layout decides what
                // to show from the error and the current data.
                mSwipeRefreshLayout.disMissRefreshAnimation();
                mListStatusLayout.checkListDataIsException(error, listAdapter.getData());
            }
        });

    }
}
