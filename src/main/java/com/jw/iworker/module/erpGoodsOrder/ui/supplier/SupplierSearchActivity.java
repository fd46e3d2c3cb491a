/*
 * Searches suppliers by name with one request for up to 50 rows and shows the results in a
 * SupplierListAdapter. A search runs only when the search icon is tapped with non-blank text, and
 * each response replaces the list. Pull-to-refresh and load-more only stop the spinner, so there
 * is no paging. Row taps follow the same rules as SupplierListActivity: a non-zero
 * "extra.param.obj.key" returns the tapped supplier as a Parameter and finishes, and otherwise its
 * detail screen opens.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.adapter.SupplierListAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivSearchBtn;

    private EditText etKeyWord;

    private ImageView ivBack;

    private MySwipeRefreshLayout swipeRefreshLayout;

    private SupplierListAdapter listAdapter;

    /**
     * An instance field fixed to BASE_SUPPLIER, separate from SupplierListActivity's static
     * billType, so changes there do not reach this screen's requests.
     */
    private ErpCommonEnum.BillType billType = ErpCommonEnum.BillType.BASE_SUPPLIER;

    private long needToReplay;
    /**
     * Same value as SupplierListActivity.START_CREATE_ER, but this class does not override
     * onActivityResult, so returning from the detail screen does not rerun the search.
     */
    public static final int START_CREATE_ER = 1400;

    @Override
    protected int getActivityTag() {
        return R.integer.ExpectedRListActivity;
    }

    @Override
    protected void initView() {
        // The window spans the full width but is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivSearchBtn = (ImageView) findViewById(R.id.imageView3);
        etKeyWord = (EditText) findViewById(R.id.keyword_et);
        ivBack = (ImageView) findViewById(R.id.backIv);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void refreshMore() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);
        listAdapter = new SupplierListAdapter();
        swipeRefreshLayout.setAdapter(listAdapter);
    }

    @Override
    protected void initEvent() {
        ivSearchBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        listAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The tap handler reads needToReplay when tapped, so it sees the value initData
                // has set by then.
                SupplierModel model = listAdapter.getData().get(position);
                if (needToReplay != 0) {
                    Intent intent = new Intent();
                    Parameter parameter = new Parameter();
                    parameter.setId(model.getId());
                    parameter.setName(model.getName());
                    intent.putExtra("extra.param.obj.key", parameter);
                    setResult(RESULT_OK, intent);
                    SupplierSearchActivity.this.finish();
                } else {
                    if (model != null) {
                        Intent intent = new Intent();
                        intent.setClass(SupplierSearchActivity.this, SupplierDetailActivity.class);
                        intent.putExtra("bill_id", model.getId());
                        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.BASE_SUPPLIER);
                        startActivityForResult(intent, START_CREATE_ER);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Read from the same extra key that SupplierListActivity forwards; zero means rows open
        // the detail screen.
        needToReplay = getIntent().getLongExtra("extra.param.obj.key", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.imageView3:
                toDoSearch();
                break;
        }
    }

    private void toDoSearch() {
        // The text is sent as typed, and blank input shows a toast without sending a request.
        String key = etKeyWord.getText().toString();
        if (StringUtils.isNotBlank(key)) {
            swipeRefreshLayout.setRefreshing(true);
            NetworkLayerApi.getHandlerSelectList(getParam(key), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The old results are cleared before the new ones are added, so an empty
                    // response leaves an empty list. A failed request leaves the previous results
                    // in place.
                    listAdapter.clearAllData();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        List<SupplierModel> models = JSON.parseArray(jsonArray.toJSONString(), SupplierModel.class);
                        listAdapter.addList(models);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            ToastUtils.showShort("没有输入任何数据");
        }
    }

    /**
     * Matches the keyword against the "name" field and asks for the first 50 rows, using the same
     * company id, object key and {"build_date":1} ordering as the list screen.
     */
    private Map<String, Object> getParam(String keyword) {
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("filter", "name");
        params.put("page_size", 50);
        params.put("start_index", 1);
        params.put("company_id", companyId);
        params.put("object_key", billType.getObject_key());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("build_date", 1);
        params.put("order_by", jsonObject.toJSONString());
        return params;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }
}
