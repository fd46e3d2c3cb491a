/*
 * Filter screen for the report. It receives a serialized TemplateBean, keeps only the report
 * filter containers, shows them in the inherited mTemplateLayout, and on confirm returns a JSON
 * param plus the report url. While it prepares the template, handlerSearchFilterConfig takes the
 * report url from input type 128 items, renumbers type 112 items to 11200, and has
 * parseSearchConfig record filter rules by item key in filterFieldMap. getParams_2 then pairs each
 * entered value with its rule, builds name/val/action entries through splitDbField, and groups
 * them under filter or filter_detail according to the rule's structure.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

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

public class ToolsUndefinedUrlReportFilterActivity extends ToolsListFilterActivity {

    /**
     * Extra key under which the report activity passes the TemplateBean.
     */
    public final static String TEMPLATEBEAN = "templateBean";
    //过滤的参数
    public final static String PARAM = "param";
    public final static String TITLE = "title";
    public final static String TYPE = "type";
    public final static String URL = "url";
    /**
     * Report url taken from the last type 128 item in the filter containers. It stays null if
     * there is none and is returned both as the URL extra and inside the param JSON.
     */
    private String url = null;

    /**
     * Maps a rule's action code to the operator string written into each filter item. For example,
     * action 2 gives "LIKE", and splitDbField then wraps the value in %. A code that is not listed
     * gives a null action.
     */
    private static SparseArray<String> actionArray = new SparseArray<String>() {
        {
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
        }
    };

    /**
     * Filter rules keyed by item key, filled by parseSearchConfig and looked up by BackResultModel
     * key in getParams_2. A later rule with the same item key replaces the earlier one.
     */
    private Map<String, ToolsListSearchConfigBean> filterFieldMap;
    private String objectKey;
    private String title;


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // lookupRootViewKey is inherited. getParams_2 writes it as view_key.
        lookupRootViewKey = intent.getStringExtra("root_view_key");
        objectKey = intent.getStringExtra("object_key");
        title = intent.getStringExtra("tools_title");
    }

    /**
     * 增加并解析筛选范围
     */
    @Override
    protected void parseSearchConfig(JSONObject param) {
        // Takes search_btn_conf.filter_fields as a JSON array of rules. When it is blank, only a
        // toast is shown and the map stays as it was.
        String search_btn_conf = JSONParseUtils.getJsonObjString(param, "search_btn_conf", "filter_fields");
        if (!TextUtils.isEmpty(search_btn_conf)) {
            try {
                // The map is created before parsing, so a list that is empty or fails to parse
                // still leaves a non-null map. A parse failure is printed, and rules added before
                // it are kept.
                if (filterFieldMap == null)
                    filterFieldMap = new HashMap<>();
                //真正开始解析
                List<ToolsListSearchConfigBean> fields = JSON.parseArray(search_btn_conf, ToolsListSearchConfigBean.class);
                if (CollectionUtils.isEmpty(fields)) {
                    return;
                }
                int sizes = fields.size();
                for (int i = 0; i < sizes; i++) {
                    ToolsListSearchConfigBean field = fields.get(i);
                    if (field == null) {
                        continue;
                    }
                    String item_key = field.getItem_key();
                    filterFieldMap.put(item_key, field);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("未配置筛选规则");
        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText(title);
        // getParams_2 returns null after a toast when a required field is empty, and then the
        // screen stays open. Otherwise the param JSON and the report url go back with RESULT_OK.
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String param = getParams_2();
                if (StringUtils.isBlank(param)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(PARAM, param);
                intent.putExtra(URL, url);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a bean, nothing is laid out. The bean is first cut down to its filter containers
        // and its rules are collected, and only then is it passed to setData, so the layout shows
        // only the filter fields.
        Intent intent = getIntent();
        TemplateBean bean = (TemplateBean) intent.getSerializableExtra(TEMPLATEBEAN);
        if (bean == null) {
            return;
        }
        //处理筛选范围
        handlerSearchFilterConfig(bean);
        mTemplateLayout.setData(bean, false,
                ToolsHelper.getTemplateLayoutTagModel("filter", 1));

        //单据状态的缓存数据处理
        handleBillStatusCacheData(bean);
        //初始化事件中心
        initEventManagerCenter();
        //开始分配数据
        mTemplateLayout.dispatchDefault();
        IWorkerTemplateManager.getInstance().handleViewConfig(bean.getOriginalJsonString());
    }

    @Override
    protected void handlerSearchFilterConfig(TemplateBean mTemplateBean) {
        if (mTemplateBean == null) {
            return;
        }
        List<List<TemplateViewItemBean>> filterContainer
                = TemplateBeanHelper.getUndefinedUrlReportFilterView(mTemplateBean.getView_items());
        if (CollectionUtils.isEmpty(filterContainer)) {
            return;
        }
        int size = filterContainer.size();
        for (int i = 0; i < size; i++) {
            List<TemplateViewItemBean> containers = filterContainer.get(i);
            if (CollectionUtils.isEmpty(containers)) {
                continue;
            }
            int childSize = containers.size();
            for (int j = 0; j < childSize; j++) {
                TemplateViewItemBean child = containers.get(j);
                int input_type = child.getInput_type();
                // A type 128 item only supplies the url and is not checked for search config. A
                // later one overwrites the url.
                if (input_type == 128) {
                    url = TemplateBeanHelper.getReportUrl(child);
                    continue;
                }
                // The renumbered type 11200 is one of the types whose values splitDbField tries to
                // parse as JSON objects.
                if(input_type == 112){
                    child.setInput_type(11200);
                }
                String item_config = child.getItem_config();
                // Items with no item_config, or with one lacking button_type, add no rules.
                if (!StringUtils.isNotBlank(item_config)) {
                    continue;
                }
                JSONObject filter = JSONObject.parseObject(item_config);
                if (filter == null || !filter.containsKey("button_type")) {
                    continue;
                }
                String buttonType = filter.getString("button_type");
                if (TextUtils.isEmpty(buttonType)) {
                    continue;
                }
                // Only button types whose text contains "search" contribute rules.
                if (buttonType.contains("search")) {
                    parseSearchConfig(filter);
                }
            }
        }
        // Writes the filtered containers, including the renumbered input types, back as view_items
        // JSON. setData reads them from there.
        mTemplateBean.setView_items(JSONArray.toJSONString(filterContainer));
    }


    /**
     * The root always has company_id, user_id, view_key, object_key and url. When there are no
     * rules, no layout, no result model or no data, it returns only those keys, without filter and
     * filter_detail.
     */
    private String getParams_2() {
        JSONObject root = new JSONObject();
        root.put("company_id", GlobalVariableUtils.getCompanyId());
        root.put("user_id", GlobalVariableUtils.getUserId());
        root.put("view_key", lookupRootViewKey);
        root.put("object_key", objectKey);
        root.put("url", url);
        if (CollectionUtils.isEmpty(filterFieldMap)) {
            return root.toString();
        }
        JSONArray filters = new JSONArray();
        JSONObject filter_detail = new JSONObject();
        if (mTemplateLayout == null) {
            return root.toString();
        }
        ReturnResultModel returnResultModel = mTemplateLayout.getReturnResultModel();
        if (returnResultModel == null) {
            return root.toString();
        }
        List<BackResultModel> data = returnResultModel.getData();
        if (CollectionUtils.isEmpty(data)) {
            return root.toString();
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BackResultModel model = data.get(i);
            if (model == null) {
                continue;
            }
            String key = model.getKey();
            ToolsListSearchConfigBean rule = filterFieldMap.get(key);
            if (rule == null) {
                continue;
            }
            // A blank optional value is skipped. A blank required value shows a toast and returns
            // null, which discards the whole result.
            if (StringUtils.isBlank(model.getValues()) && !rule.isNeed()) {
                continue;
            }
            String structrue = rule.getStructrue();
            String relation = rule.getRelation();
            if (rule.isNeed()) {
                if (StringUtils.isBlank(model.getValues())) {
                    toast(model.getTitle() + "未填写");
                    return null;
                }
            }

            //对字段进行分拆
            JSONArray val = new JSONArray();
            JSONArray val_ = splitDbField(model, rule);
            val.addAll(val_);

            JSONObject filterJson = new JSONObject();
            filterJson.put("val", val);
            filterJson.put("relation", relation);
            // A "header" structure goes into the filter array. A structure containing "entry" is
            // appended to filter_detail under that structure name. Any other structure is dropped.
            // For example, two rules with structure "entry1" become filter_detail
            // {"entry1":[f1,f2]}.
            if ("header".equals(structrue)) {
                filters.add(filterJson);
            } else {
                if (StringUtils.isNotBlank(structrue)
                        && structrue.contains("entry")) {

                    JSONArray tempFilter = filter_detail.getJSONArray(structrue);
                    if (tempFilter == null) {
                        tempFilter = new JSONArray();
                    }
                    tempFilter.add(filterJson);
                    filter_detail.put(structrue, tempFilter);
                }
            }
        }
        root.put("filter", filters);
        root.put("filter_detail", filter_detail);
        return root.toString();
    }

    /**
     * Builds one item per comma-separated db field name. With db_field_name "a,b", action 2 and
     * value "x", it gives two items, a and b, each with val "%x%" and action "LIKE". A blank name
     * list gives a single item named "".
     */
    private JSONArray splitDbField(BackResultModel model, ToolsListSearchConfigBean
            rule) {
        int input_type = model.getInput_type();
        String db_field_name = rule.getDb_field_name();
        int action = rule.getAction();
        String dbName = "";
        String valueString = model.getValues();
        String[] dbNames = {dbName};
        if (StringUtils.isNotBlank(db_field_name)) {
            dbNames = db_field_name.split(",");
        }
        JSONArray array = new JSONArray();
        int length = dbNames.length;
        for (int j = 0; j < length; j++) {
            String item = dbNames[j];
            // The value is reread on each pass, so % wrapping does not build up across field
            // names. For sku_long_id only a trailing % is added, whatever the action.
            valueString = model.getValues();
            if (item.equals("sku_long_id")) {
                valueString += "%";
            } else {
                if (action == 2) {
                    valueString = "%" + valueString + "%";
                }
            }
            JSONObject detailFilterItem = new JSONObject();
            detailFilterItem.put("name", item);
            // For these input types the value is parsed as a JSON object. If parsing returns null
            // or throws, the raw string is kept.
            if (input_type == 11200
                    || input_type == 107
                    || input_type == 33) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(valueString);
                    if (jsonObject == null) {
                        detailFilterItem.put("val", valueString);
                    } else {
                        detailFilterItem.put("val", jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    detailFilterItem.put("val", valueString);
                }
            } else {
                detailFilterItem.put("val", valueString);
            }
            detailFilterItem.put("action", actionArray.get(action));
            array.add(detailFilterItem);
        }
        return array;
    }


}
