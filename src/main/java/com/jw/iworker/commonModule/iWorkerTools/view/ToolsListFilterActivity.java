/*
 * Builds a filter form from a template fetched by the lookup_root_view_key extra and returns the
 * user's chosen conditions to the list page. When the template arrives, the filter button's config
 * is first parsed into filterParamsMapBeans (item key to ToolsFilterParamsBean); the layout is
 * then built, and status dropdowns are filled afterward because that step looks up views the
 * layout has created. On 确定, the form's values are matched against that map by key, person pickers
 * are swapped for the chosen user_id, required fields are enforced, and values that are blank or
 * contain 全部/选择 are dropped. The kept beans go back as an ArrayList under
 * "tools_intent_filter_data" with RESULT_OK.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSelectUserView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListSearchConfigBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 只适用于列表页的单个筛选条件页面
 */
public class ToolsListFilterActivity extends ToolsBaseActivity {
    /**
     * Left null when the extra is empty, in which case initData returns early and no template is
     * loaded.
     */
    protected String lookupRootViewKey;// 查看后台配置页面 模板key
    protected TemplateLayout mTemplateLayout;
    /**
     * Filled only by converToolsFilterParams; form items whose key is missing here are ignored on
     * submit, and a duplicate item_key keeps the last config.
     */
    private Map<String, ToolsFilterParamsBean> filterParamsMapBeans = new HashMap<>();
    private RelativeLayout mFlToolsContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_tools_list_filter;
    }

    @Override
    protected void initView() {
        mFlToolsContainer = (RelativeLayout) findViewById(R.id.tools_filter_container_layout);
        mTemplateLayout = (TemplateLayout) findViewById(R.id.tools_filter_template_layout);
        String tag = getIntent().getStringExtra("lookup_root_view_key");
        if (!TextUtils.isEmpty(tag)) {
            lookupRootViewKey = tag;
        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText("筛选");
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });
    }

    //点击确认按钮,提交筛选数据
    private void submitFilter() {
        ArrayList<ToolsFilterParamsBean> backList = new ArrayList<>();
        Intent backIntent = new Intent();
        ReturnResultModel resultModel = mTemplateLayout.getReturnResultModel();
        // With no form data the result is RESULT_OK with no filter extra, so the caller receives
        // an intent without tools_intent_filter_data.
        if (resultModel == null || !CollectionUtils.isNotEmpty(resultModel.getData())) {
            setResult(RESULT_OK, backIntent);
            finish();
            return;
        }
        List<BackResultModel> datas = resultModel.getData();
        for (BackResultModel backResultModel : datas) {
            String key = backResultModel.getKey();
            ToolsFilterParamsBean filterParamsBean = filterParamsMapBeans.get(key);
            if (filterParamsBean != null) {
                String values = backResultModel.getValues();
                //选人控件取所选人员的user_id
                if (backResultModel.getInput_type() == 107) {
                    FormSelectUserView formSelectUserView = (FormSelectUserView) mTemplateLayout.getToolsViewForItemKey(key);
                    JSONObject valObject = formSelectUserView.getUserObject();
                    if (valObject != null && valObject.containsKey("user_id")) {
                        values = valObject.getString("user_id");
                    }
                }
                // Runs after the user_id swap, so a person picker counts as filled only when a
                // value remains. Returning here keeps the page open and discards the beans
                // collected so far.
                if (filterParamsBean.isNeed() && TextUtils.isEmpty(values)) {
                    //展示未填写的提示信息
                    BaseFormView view = mTemplateLayout.getToolsViewForItemKey(backResultModel.getKey());
                    String name = view != null ? view.getFormWidgetModel().getName() : "";
                    ToastUtils.showLong(name + " 必填项未填写");
                    return;
                }
                // A required field holding "全部" passes the check above but is still dropped here,
                // so it is sent as no condition.
                if (checkValIsValid(values)) {
                    filterParamsBean.setVal(values);
                    backList.add(filterParamsBean);
                }
            }
        }
        // ArrayList is Serializable, which lets the whole list travel as a single extra.
        backIntent.putExtra("tools_intent_filter_data", backList);
        setResult(RESULT_OK, backIntent);
        finish();
    }

    private boolean checkValIsValid(String values) {
        boolean isEmpty = TextUtils.isEmpty(values);
        if (!isEmpty) {//再次过滤所有 全部 ,选择
            // Null or empty returns false; any other string is judged only by whether
            // it contains 全部 or 选择, so "全部状态" gives false.
            isEmpty = values.contains("全部") || values.contains("选择");
        }
        return !isEmpty;
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(lookupRootViewKey)) {
            return;
        }
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(lookupRootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean templateBean) {
                // Must run before setData and before any submit, since submitFilter depends on
                // filterParamsMapBeans.
                handlerSearchFilterConfig(templateBean);//筛选规则的解析
                mTemplateLayout.setData(templateBean, false, ToolsHelper.getTemplateLayoutTagModel("filter", 1));
                // Runs after setData because it locates dropdown views by database field name.
                handleBillStatusCacheData(templateBean);//处理单据状态下拉框
                initEventManagerCenter();
                mTemplateLayout.dispatchDefault();
                IWorkerTemplateManager.getInstance().handleViewConfig(templateBean.getOriginalJsonString());
            }

            @Override
            public void getTemplateDataFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 如果模板中后台配置的单据状态，查询出来配置，赋值给下拉框
     *
     * @param templateBean
     */
    protected void handleBillStatusCacheData(TemplateBean templateBean) {
        // A null or empty list means the template configured no statuses, and the dropdowns keep
        // their own options.
        List<FormDropDownValueModel> statusModels = parseBillStatusArr(templateBean);
        if (CollectionUtils.isEmpty(statusModels)) {
            return;
        }
        // The same status list is given to both a bill_status_name and a status_name dropdown if
        // the template has them.
        BaseFormView baseFormView = mTemplateLayout.getToolsViewForDbFieldName("bill_status_name");
        if (baseFormView != null && baseFormView instanceof FromDropDownBoxView) {
            FromDropDownBoxView view = (FromDropDownBoxView) baseFormView;
            view.setCacheList(statusModels);
        }
        baseFormView = mTemplateLayout.getToolsViewForDbFieldName("status_name");
        if (baseFormView != null && baseFormView instanceof FromDropDownBoxView) {
            FromDropDownBoxView view = (FromDropDownBoxView) baseFormView;
            view.setCacheList(statusModels);
        }
    }

    /**
     * 从模板中找到筛选按钮的配置并解析筛选规则
     * 找到第一个即返回
     *
     * @param templateBean
     */
    protected void handlerSearchFilterConfig(TemplateBean templateBean) {
        if (templateBean == null) {
            return;
        }
        String viewItem = templateBean.getView_items();
        if (TextUtils.isEmpty(viewItem)) {
            return;
        }
        try {
            // view_items is read as an array of arrays of item objects; the first item whose
            // item_config.button_type contains "filter" wins, so "filter" and "list_filter" both
            // match.
            JSONArray jsonArrayOut = JSON.parseArray(viewItem);
            for (int k = 0; k < jsonArrayOut.size(); k++) {
                JSONArray jsonArrayInner = jsonArrayOut.getJSONArray(k);
                for (int i = 0; i < jsonArrayInner.size(); i++) {
                    JSONObject bean = jsonArrayInner.getJSONObject(i);
                    if (bean.containsKey("input_type") && bean.containsKey("item_config")) {
                        JSONObject itemConfigObj = bean.getJSONObject("item_config");
                        if (itemConfigObj.containsKey("button_type")) {
                            String type = itemConfigObj.getString("button_type");
                            if (!TextUtils.isEmpty(type) && type.contains("filter")) {
                                parseSearchConfig(itemConfigObj);
                                return;
                            }
                        }
                    }
                }
            }

        } catch (Exception exp) {
            // Bad JSON is only logged, leaving the map empty, so submit returns no conditions.
            exp.printStackTrace();
        }
    }

    /**
     * 解析出来筛选规则中的单据状态模型
     *
     * @param templateBean
     * @return
     */
    public List<FormDropDownValueModel> parseBillStatusArr(TemplateBean templateBean) {
        // Returns null in every failure case, which handleBillStatusCacheData treats the same as
        // an empty list.
        if (templateBean != null && !TextUtils.isEmpty(templateBean.getInfo())) {
            String infoStr = templateBean.getInfo();
            JSONObject jsonObject = (JSONObject) JSONObject.parse(infoStr);
            if (jsonObject == null) {
                return null;
            }
            String statusStr = JSONParseUtils.getJsonObjString(jsonObject, "status_names");
            if (TextUtils.isEmpty(statusStr)) {
                return null;
            }
            List<String> statusArr = JSONArray.parseArray(statusStr, String.class);
            if (!CollectionUtils.isNotEmpty(statusArr)) {
                return null;
            }
            //单据状态的id为空
            List<FormDropDownValueModel> statusModels = new ArrayList<>();
            for (String str : statusArr) {
                // Each status name becomes an option with an empty id, so only the display name
                // identifies it.
                FormDropDownValueModel valueModel = new FormDropDownValueModel("", str);
                statusModels.add(valueModel);
            }
            return statusModels;
        }
        return null;
    }

    /**
     * 解析search_btn_conf 中配置的数据
     * 没有配置筛选条件,就直接提示并结束
     *
     * @param jsonObject
     */
    protected void parseSearchConfig(JSONObject jsonObject) {
        // The rule list is read through the search_btn_conf and filter_fields keys of the button's
        // item_config.
        String configStr = JSONParseUtils.getJsonObjString(jsonObject, "search_btn_conf", "filter_fields");
        if (TextUtils.isEmpty(configStr)) {
            ToastUtils.showShort("未配置筛选规则");
            return;
        }
        try {
            List<ToolsListSearchConfigBean> bullsListFilterParamsBeanList = JSON.parseArray(configStr, ToolsListSearchConfigBean.class);
            converToolsFilterParams(bullsListFilterParamsBeanList);
            // A rule list that is present but yields no entries gets its own warning, distinct
            // from a missing one.
            if (CollectionUtils.isEmpty(filterParamsMapBeans)) {
                ToastUtils.showShort("未配置筛选规则!");
            }
        } catch (Exception exp) {
            // Parse failures are only logged, with no toast.
            exp.printStackTrace();
        }
    }

    /**
     * 将实体转换成筛选条件实体
     */
    private void converToolsFilterParams(List<ToolsListSearchConfigBean> bullsListFilterParamsBeanList) {
        if (CollectionUtils.isNotEmpty(bullsListFilterParamsBeanList)) {
            for (ToolsListSearchConfigBean configBean : bullsListFilterParamsBeanList) {
                String fields = configBean.getDb_field_name();
                int action = configBean.getAction();
                String itemKey = configBean.getItem_key();
                String relation = configBean.getRelation();
                String structrue = configBean.getStructrue();
                boolean isNeed = configBean.isNeed();
                // The where clause is derived from the numeric action by ToolsFilterHelper;
                // fields, relation, structure and the required flag are copied as-is.
                ToolsFilterParamsBean paramsBean = new ToolsFilterParamsBean.Build().setFields(fields).setWhere(ToolsFilterHelper.getFilterWhereParams(action)).build();
                paramsBean.setRelation(relation);
                paramsBean.setStructrue(structrue);
                paramsBean.setNeed(isNeed);
                filterParamsMapBeans.put(itemKey, paramsBean);
            }
        }
    }

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        // Exposes the single filter layout under the "filter" tag.
        return ToolsHelper.converAutoNumberTemplateLayoutMap("filter", mTemplateLayout);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsListFilterActivity;
    }
}
