/*
 * Builds a report filter form from a server view template and turns the values the user enters
 * into a JSON query returned to the caller. initView reads the root view key, object key and title
 * from the intent. initData then loads the template; handlerSearchFilterConfig adjusts its view
 * items and collects each search button's field rules into filterFieldMap before the layout is
 * filled. When the user confirms, getParams_2 walks the form's results and matches each one to its
 * rule by key. It builds a condition for every filled or required field, groups the conditions
 * into header filters and per-entry detail filters, and returns the JSON string as the PARAM
 * result extra.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListSearchConfigBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KangLiXinReportFilterActivity extends ToolsListFilterActivity {
    private String objectKey;
    /**
     * Filter rules keyed by item_key. It is filled only from search-button configs, and a later
     * rule with the same key replaces an earlier one.
     */
    private Map<String, ToolsListSearchConfigBean> filterFieldMap;
    public static final String PARAM = "param";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String URL = "url";


    /**
     * Maps a rule's numeric action to the operator text sent in each condition's "action". Any
     * code outside 1 to 11 yields null from SparseArray.get.
     */
    private static SparseArray<String> actionArray = new SparseArray<String>(){{
        put(1, "=");
        put(2, "LIKE");
        put(3, "in");
        put(4, "date_range");
        put(5, "<>");
        put(6, ">=");
        put(7, "<=");
        put(8, ">");
        put(9, "<");
        put(10, "LEFT_MATCH");
        put(11, "RIGHT_MATCH");
    }};
    private String title;

    @Override
    protected void initView() {
        super.initView();
        Intent it = getIntent();
        // Without an intent, the keys stay null and initData stops before loading any template.
        if(it == null) return;
        lookupRootViewKey = it.getStringExtra("root_view_key");
        objectKey = it.getStringExtra("object_key");
        title = it.getStringExtra("tools_title");
    }

    @Override
    protected void initData() {
        if(TextUtils.isEmpty(lookupRootViewKey)) return;

        IWorkerTemplateManager.getInstance().getKangLiXinFilterView(lookupRootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful( TemplateBean templateBean) {

                // The template must be adjusted before setData, because handlerSearchFilterConfig
                // rewrites view_items and also fills filterFieldMap.
                handlerSearchFilterConfig(templateBean);
                mTemplateLayout.setData(templateBean, false, ToolsHelper.getTemplateLayoutTagModel("filter", 1));
                handleBillStatusCacheData(templateBean);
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


    @Override
    protected void parseSearchConfig(JSONObject jsonObject) {
        // Reads the filter_fields JSON text for the search_btn_conf entry of a button's config.
        String value = JSONParseUtils.getJsonObjString(jsonObject, "search_btn_conf", "filter_fields");
        if(!TextUtils.isEmpty(value)) {
            try {
                // The map is created once and added to on each call, so fields from several search
                // buttons end up merged in one map.
                if(filterFieldMap == null) filterFieldMap = new HashMap<>();
                List<ToolsListSearchConfigBean> filterConfigList = JSON.parseArray(value, ToolsListSearchConfigBean.class);
                if(CollectionUtils.isEmpty(filterConfigList)) return;
                int len = filterConfigList.size();
                for(int i = 0; i < len; i++) {
                    ToolsListSearchConfigBean toolsListSearchConfigBean = filterConfigList.get(i);
                    if(toolsListSearchConfigBean == null) continue;
                    String itemKey = toolsListSearchConfigBean.getItem_key();
                    filterFieldMap.put(itemKey, toolsListSearchConfigBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // With no rules, filterFieldMap may stay null, so confirming later returns an almost
            // empty "{}" payload.
            ToastUtils.showShort("未配置筛选规则");
        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText(title);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getParams_2 returns null after a toast when a required field is empty. The blank
                // check keeps the screen open in that case.
                final String text = getParams_2();
                if(StringUtils.isBlank(text)) return;
                Intent intent = new Intent();
                intent.putExtra(PARAM, text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void handlerSearchFilterConfig(TemplateBean templateModels) {

        if(templateModels == null) return;

        List<List<TemplateViewItemBean>> getFilterField = TemplateBeanHelper.getKangLiXinReportFilterView(templateModels.getView_items());
        if(CollectionUtils.isEmpty(getFilterField)) return;
        int length = getFilterField.size();
        for(int i = 0; i <  length; i++) {
            List<TemplateViewItemBean> items = getFilterField.get(i);
            if(CollectionUtils.isEmpty(items)) continue;
            int len = items.size();
            for(int j = 0; j < len; j++) {
                TemplateViewItemBean templateViewItemBean = items.get(j);
                // Input type 112 is changed to 11200 so that splitDbField later tries to send its
                // value as a JSON object.
                if(templateViewItemBean.getInput_type() == 112){
                    templateViewItemBean.setInput_type(11200);
                }
                String config = templateViewItemBean.getItem_config();
                // Items with no config text cannot hold a search button and are skipped.
                if(!StringUtils.isNotBlank(config)) continue;
                JSONObject confObj = JSONObject.parseObject(config);
                if(confObj == null) {
                    continue;
                }
                if(confObj.containsKey("button_type")){
                    String button = confObj.getString("button_type");
                    if(!TextUtils.isEmpty(button) && button.contains("search")) {
                        parseSearchConfig(confObj);
                    }
                }

            }

        }
        // The changed items are written back as a JSON string, so the rendered layout sees the
        // remapped input types.
        templateModels.setView_items(JSONArray.toJSONString(getFilterField));
    }

    private String getParams_2() {
        JSONObject ret = new JSONObject();
        // Whenever there are no rules, no layout or no results, "{}" is returned, which is not
        // blank, so the confirm button still closes with that value.
        if(CollectionUtils.isEmpty(filterFieldMap)) return ret.toString();
        JSONArray filterParams = new JSONArray();
        JSONObject filterDetailParams = new JSONObject();
        if(mTemplateLayout == null) return ret.toString();
        ReturnResultModel returnResultModel = mTemplateLayout.getReturnResultModel();
        if(returnResultModel == null) return ret.toString();
        List<BackResultModel> param = returnResultModel.getData();
        if(CollectionUtils.isEmpty(param)) return ret.toString();
        int paramsLength = param.size();
        for(int k = 0; k < paramsLength; k++) {
            BackResultModel backResultModel = param.get(k);
            if(backResultModel == null) continue;
            String key = backResultModel.getKey();
            ToolsListSearchConfigBean toolsListSearchConfigBean = filterFieldMap.get(key);
            if(toolsListSearchConfigBean == null) continue;
            // Blank optional fields are left out. A blank required field makes the whole call
            // return null, so the caller gets no result.
            if(StringUtils.isBlank(backResultModel.getValues()) && !toolsListSearchConfigBean.isNeed()) continue;
            String structrue = toolsListSearchConfigBean.getStructrue();

            String relation = toolsListSearchConfigBean.getRelation();
            boolean isNeed = toolsListSearchConfigBean.isNeed();
            if(isNeed) {
                if(StringUtils.isBlank(backResultModel.getValues())) {
                    toast(backResultModel.getTitle() + "未填写");
                    return null;
                }
            }
            JSONArray val = new JSONArray();
            JSONArray values = splitDbField(backResultModel, toolsListSearchConfigBean);
            val.addAll(values);
            JSONObject temp = new JSONObject();
            temp.put("val", val);
            temp.put("relation", relation);
            // "header" conditions go into the flat filter list. Any structure containing "entry"
            // is grouped under its own name, so two fields with structure "entry1" give
            // {"entry1":[c1,c2]}. Any other structure is dropped.
            if("header".equals(structrue)) {
                filterParams.add(temp);
            }else if(StringUtils.isNotBlank(structrue) && structrue.contains("entry")){
                JSONArray tempArray = filterDetailParams.getJSONArray(structrue);
                if(tempArray == null) tempArray = new JSONArray();
                tempArray.add(temp);
                filterDetailParams.put(structrue, tempArray);
            }


        }
        // The payload always carries the company, user, view key and object key next to the two
        // filter groups.
        ret.put("filter", filterParams);
        ret.put("filter_detail", filterDetailParams);
        ret.put("company_id", GlobalVariableUtils.getCompanyId());
        ret.put("user_id", GlobalVariableUtils.getUserId());
        ret.put("view_key", lookupRootViewKey);
        ret.put("object_key", objectKey);

        return ret.toString();
    }


    /**
     * Builds one condition per database column named in the rule, each holding the column name,
     * the possibly wrapped value and the operator text.
     */
    private JSONArray splitDbField(BackResultModel backResultModel, ToolsListSearchConfigBean toolsListSearchConfigBean) {

        JSONArray array = new JSONArray();
        int inputType = backResultModel.getInput_type();
        String dbFieldName = toolsListSearchConfigBean.getDb_field_name();
        int action = toolsListSearchConfigBean.getAction();
        String values = backResultModel.getValues();
        // With no db_field_name there is a single condition whose name is the empty string.
        String[] temp = {""};
        // A comma-separated list gives one condition per column. For "a,b" with value "x" and
        // action 1, the result is [{name:a,val:x,action:"="},{name:b,val:x,action:"="}].
        if(StringUtils.isNotBlank(dbFieldName)) temp = dbFieldName.split(",");
        for(String name : temp) {
            // The value is re-read on each pass so that the % wrapping from one column does not
            // pile up on the next.
            values = backResultModel.getValues();
            // sku_long_id always gets only a trailing %, whatever the action. Otherwise action 2
            // (LIKE) wraps both sides, so "abc" becomes "%abc%".
            if(name.equals("sku_long_id")) {
                values = values + "%";
            }else if(action == 2) {
                values = "%" + values + "%";
            }
            JSONObject object = new JSONObject();
            object.put("name", name);

            // For these input types the value is sent as a JSON object when it parses as one. It
            // falls back to the plain string when parsing returns null or throws.
            if(inputType == 11200 ||
                    inputType == 107 ||
                    inputType == 33
                    ) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(values);
                    if(jsonObject == null) {
                        object.put("val", values);
                    }else {
                        object.put("val", jsonObject);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    object.put("val", values);
                }
            }else {
                object.put("val", values);
            }

            // Looks up the operator text for the rule's action code and stores it in the
            // condition.
            object.put("action", actionArray.get(action));
            array.add(object);
        }
        return array;
    }
}
