/*
 * Shows the order types that can be linked to a form field and opens the order list for the type
 * the user taps. initData copies the caller's intent extras into fields and then requests the
 * order types for the given object key, which is why the fetch is the last step. On a response,
 * the code parses each array entry and adds one tappable row for it, keeping only entries listed
 * in tabsList when that list is non-empty. Tapping a row forwards the stored extras plus that
 * entry's keys to FormOrderListActivity and closes this screen.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsAssociatedOrderBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsAssociatedOrderHepler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormOrderTypeActivity extends BaseActivity {
    public final static String OBJECT_KEY = "object_key";
    private String objectKey;
    /**
     * Only used to decide whether the fetch runs; returnResult is read from the same extra and is
     * the copy passed on to the list screen.
     */
    private BackResultModel backResultModel;
    //是否多选
    public static final String IS_MULTI_SELECT = "is_multi";
    private boolean isMultiSelect;
    public final static String DB_FIELD_NAME = "db_field_name";
    //选中列表直接返回
    public final static String IS_DIRECT_RETURN = "is_direct_return";
    private boolean isDirectReturn;
    private LinearLayout orderTypeLayout;
    private String dbFieldName;
    private BackResultModel returnResult;
    public static final String TABS_LIST = "tabs_list";
    /**
     * When non-empty, it filters which order types get rows, and it causes each row's object_key
     * to be sent as TITLE_OBJECT_KEY.
     */
    private List<String> tabsList;
    //多个字段取参
    public static String HAS_OTHER_PARAM = "has_other_param";
    /**
     * Received as a map of extra parameters and handed unchanged to the list screen.
     */
    private HashMap<String,Object> hasParam;
    @Override
    protected int getLayoutResId() {
        return R.layout.tools_order_type_layout;
    }

    @Override
    protected void initView() {
     orderTypeLayout= (LinearLayout) findViewById(R.id.order_type_layout);


    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setText("选择关联订单");
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel= (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if (intent.hasExtra(OBJECT_KEY)){
            objectKey=intent.getStringExtra(OBJECT_KEY);
        }
        if (intent.hasExtra(DB_FIELD_NAME)){
            dbFieldName=intent.getStringExtra(DB_FIELD_NAME);
        }
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            returnResult= (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if (intent.hasExtra(TABS_LIST)){
            tabsList= (List<String>) intent.getSerializableExtra(TABS_LIST);
        }
        if (intent.hasExtra(HAS_OTHER_PARAM)){
            hasParam= (HashMap<String,Object>) intent.getSerializableExtra(HAS_OTHER_PARAM);

        }
            // Both flags default to false when the caller omits them, and are only passed through
            // to the list screen.
            isMultiSelect = intent.getBooleanExtra(IS_MULTI_SELECT, false);
            isDirectReturn = intent.getBooleanExtra(IS_DIRECT_RETURN, false);
        getOrderTypeForNet();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FormOrderTypeActivity;
    }

    private void getOrderTypeForNet() {
        // Nothing is requested or shown unless the form result model was supplied and the object
        // key is non-blank, so the screen stays empty otherwise.
        if (backResultModel==null|| StringUtils.isBlank(objectKey)){
            return;
        }
        // The company id comes from preferences and falls back to 0 when it was never stored.
        long companyId= (long) PreferencesUtils.getPreferenceValue("iworker.company_id",0l);
        Map<String,Object> params= new HashMap<>();
        params.put("object_key",objectKey);
        params.put("direction","select");
        params.put("company_id",companyId);
        NetworkLayerApi.getToolsOrderType(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response==null){
                    return;
                }
                // Rows are cleared before rebuilding so a repeated response does not duplicate
                // entries; a null response leaves existing rows as they are.
                orderTypeLayout.removeAllViews();
                int lenth=response.size();
                // An empty array shows a toast and leaves the list empty; the screen stays open.
                if (lenth==0){
                    ToastUtils.showShort("没有关联单据");
                    return;
                }
                for (int i = 0; i <lenth ; i++) {
                    ToolsAssociatedOrderBean toolsAssociatedOrderBean= ToolsAssociatedOrderHepler.parsToolsAssociatedOrderBean(response.getJSONObject(i));
                    // Example: tabsList ["a"] with entries whose object_key is "a" and "b" adds
                    // only the "a" row; with a null or empty tabsList both rows are added.
                    if (CollectionUtils.isNotEmpty(tabsList)){
                        if (tabsList.contains(toolsAssociatedOrderBean.getObject_key())){
                            addShowView(toolsAssociatedOrderBean);
                        }
                    }else {
                        addShowView(toolsAssociatedOrderBean);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });

    }

    private void addShowView(final ToolsAssociatedOrderBean toolsAssociatedOrderBean) {
        // Guards against an entry that failed to parse so a bad array item is skipped instead of
        // adding a row.
        if (  toolsAssociatedOrderBean==null){
            return;
        }
        ContentRelativeLayout itemLayout=new ContentRelativeLayout(getBaseContext());
        itemLayout.setLeftTextViewText(toolsAssociatedOrderBean.getName());
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FormOrderTypeActivity.this, FormOrderListActivity.class);
                    intent.putExtra(FormOrderListActivity.RETURN_RESULT_MODEL, returnResult);
                    // The list screen receives the entry's t_object_key as its object key, while
                    // the entry's own object_key is only sent as the title key.
                    intent.putExtra(FormOrderListActivity.OBJECT_KEY, toolsAssociatedOrderBean.getT_object_key());
                    intent.putExtra(FormOrderListActivity.RULE_KEY, toolsAssociatedOrderBean.getRule_key());
                    intent.putExtra(FormOrderListActivity.LIST_TITLE, toolsAssociatedOrderBean.getName());
                    if (CollectionUtils.isNotEmpty(tabsList)){
                        intent.putExtra(FormOrderListActivity.TITLE_OBJECT_KEY, toolsAssociatedOrderBean.getObject_key());
                    }
                    intent.putExtra(FormOrderListActivity.IS_MULTI_SELECT, isMultiSelect);
                    intent.putExtra(FormOrderListActivity.DB_FIELD_NAME, dbFieldName);
                    intent.putExtra(FormOrderListActivity.IS_DIRECT_RETURN, isDirectReturn);
                    intent.putExtra(FormOrderListActivity.HAS_OTHER_PARAM, hasParam);
                    startActivity(intent);
                    // This screen finishes right after starting the list, so going back from the
                    // list does not return to the type chooser.
                    finish();
                }
            });

        orderTypeLayout.addView(itemLayout);
    }
}
