/*
 * Filter screen for reports that returns a JSON parameter string to the activity that started it.
 * initView reads the root view key, object key and title extras. handlerSearchFilterConfig,
 * overriding the parent's hook, walks the template's view items, rewrites input type 112 to 11200,
 * records the configuration of a search-type button and writes the items back into the bean. When
 * the confirm button is pressed, getParams_2 collects the layout's result values into filter_data
 * together with the view key, object key, company, user and token. The string is then returned as
 * the "param" extra with RESULT_OK.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报表 筛选页面
 */
public class ToolsReportFilterActivity extends ToolsListFilterActivity{
    private String objectKey;

    private String title;
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String PARAM = "param";
    private TemplateBean templateBean;
    /**
     * item_config text of the last type-51 item whose button_type contains "search"; it stays null
     * when no such item exists.
     */
    private String searchItemConfig;
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if(null == intent) {
            return;
        }
        lookupRootViewKey = intent.getStringExtra("root_view_key");
        objectKey = intent.getStringExtra("object_key");
        title = intent.getStringExtra("tools_title");
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText(title);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = getParams_2();
                // A blank result returns nothing and leaves the screen open.
                if (StringUtils.isBlank(params)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(PARAM, params);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 从类型51（搜索按钮）的配置中取出 report_view_key，作为请求参数中的 view_key。
     */
    private String getViewKeyFor51() {
        // Gives "" when no search config was found; a config without report_view_key yields null
        // from getString.
        return StringUtils.isNotBlank(searchItemConfig)? JSONObject.parseObject(searchItemConfig).getString("report_view_key"):"";
    }

    @Override
    protected void handlerSearchFilterConfig(TemplateBean templateBean) {
        // The bean is changed in place after the parent has handled it, and view_items is
        // serialized again at the end so later readers see the rewritten types.
        super.handlerSearchFilterConfig(templateBean);
        this.templateBean = templateBean;
        if(null == templateBean) {
            return;
        }
        List<List<TemplateViewItemBean>> lists = TemplateBeanHelper.getTemplateViewForNet(templateBean.getView_items());
        if(CollectionUtils.isEmpty(lists)) {
            return;
        }
        int listSize = lists.size();
        for (int listIndex = 0; listIndex < listSize; listIndex++) {
            List<TemplateViewItemBean> rowItems = lists.get(listIndex);
            if(CollectionUtils.isEmpty(rowItems)) {
                continue;
            }
            int rowItemsSize = rowItems.size();
            for (int itemIndex = 0; itemIndex < rowItemsSize; itemIndex++) {
                TemplateViewItemBean item = rowItems.get(itemIndex);
                // getParams_2 treats the rewritten type 11200 as a field whose value is JSON
                // object text.
                if (item.getInput_type() == 112) {
                    item.setInput_type(11200);
                } else if(item.getInput_type() == 51) {
                    String item_config = item.getItem_config();
                    String btnType = JSONObject.parseObject(item_config).getString("button_type");
                    if (StringUtils.isNotBlank(btnType) && btnType.contains("search") ) {
                        // A later matching button overwrites an earlier one, so the last one found
                        // wins.
                        searchItemConfig = item_config;
                    }
                }

            }
        }
        templateBean.setView_items(JSONArray.toJSONString(lists));
    }


    private String changToUrl(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        // Each pair is appended as key=URL-encoded value followed by "&", so {a: "x y"} gives
        // base?a=x+y&; an encoding failure stops the loop but still returns what was built so far.
        sb.append(URLConstants.getUrl("mobile_report")).append("?");
        if (CollectionUtils.isEmpty(params)) {
            return sb.toString();
        }
        Iterator<String> iterator = params.keySet().iterator();
        try {

            while (iterator.hasNext()) {
                String key = iterator.next();
                sb.append(key  + "=" + URLEncoder.encode(params.get(key), "UTF-8") + "&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private String getParams_2() {
        JSONObject params = new JSONObject();
        // With no layout, result model or result data, the early returns give the string "{}".
        if (null == mTemplateLayout) {
            return params.toString();
        }
        ReturnResultModel returnResultModel = mTemplateLayout.getReturnResultModel();
        if (null == returnResultModel) {
            return params.toString();
        }
        List<BackResultModel> list = returnResultModel.getData();
        if(CollectionUtils.isEmpty(list)) {
            return params.toString();
        }
        String object = objectKey;
        // Company, user and token are read when confirm is pressed, not when the screen opens.
        long companyId = GlobalVariableUtils.getCompanyId();
        long userId = GlobalVariableUtils.getUserId();
        String token = GlobalVariableUtils.getAccessToken();
        JSONObject filterValues = new JSONObject();
        String viewKey = null;
        int resultSize = list.size();
        for (int i = 0; i < resultSize; i++) {
            BackResultModel backResultModel = list.get(i);
            if (null == backResultModel) {
                continue;
            }
            int inPutType = backResultModel.getInput_type();
            String key = backResultModel.getDb_field_name();
            String values = backResultModel.getValues();
            if (StringUtils.isBlank(values)) {
                values = "";
            }
            // Type 123 is not a filter field: its value becomes view_key. If several appear the
            // last wins, and a blank one falls back to the search button's report_view_key.
            if (inPutType == 123){
                viewKey = values;
                continue;
            }
            // Values without a database field name cannot be keyed and are dropped.
            if(StringUtils.isBlank(key)) {
                continue;
            }
            // These types hold JSON object text and are nested as objects in filter_data. An empty
            // string parses to null and is stored as "", and text that does not parse as an object
            // is kept as the raw string.
            if (inPutType == 11200 || inPutType == 107 || inPutType == 33) {
                try {
                    JSONObject value = JSONObject.parseObject(values);
                    if(null == value) {
                        filterValues.put(key, "");
                    } else {
                        filterValues.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filterValues.put(key, values);
                }
            } else {
                filterValues.put(key, values);
            }
        }
        // The result looks like {"view_key":..., "object_key":..., "company_id":"12",
        // "user_id":"34", "token":..., "filter_data":{...}}, with both ids sent as strings.
        params.put("view_key", StringUtils.isBlank(viewKey) ? getViewKeyFor51() :viewKey);
        params.put("object_key", object);
        params.put("company_id", companyId + "");
        params.put("user_id", userId + "");
        params.put("token", token);
        params.put("filter_data", filterValues);
        return params.toString();
    }

}
