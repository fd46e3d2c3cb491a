/*
 * A form widget for picking ERP items. It shows a title and a default value from the template
 * model, and it keeps the picked text in `value` and, when stored as JSON, the raw JSON in
 * `jsonValue`. A tap either posts an event-bus message with code 5 that carries
 * `toolsPostDataModels`, or builds an intent for `FormErpBatchViewActivity` with the lookup key,
 * tabs, params, target item and multi-select flag. Results come back through `backAction`,
 * `setViewData` and `setBackModel`. For each entry the display text takes "name" over "fullname",
 * and entries are joined with commas.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.ToolsViewCommonHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemConfigModel;
import com.jw.iworker.commonModule.iWorkerTools.view.FormErpBatchViewActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * ERP 管理项目
 * json 存储方式下，如果无法解析为 json，会直接显示原始值
 */

public class FormErpPickerView extends NormalFromView<String> implements View.OnClickListener {

    /**
     * Text shown in the content layout and returned by `getResultValues`. It is set from the
     * default value, from picker results or from raw data.
     */
    private String value;
    /**
     * Read from `item_config`'s `wrap_data_property` in `detailWantParam`. It is sent as the
     * "target_item" extra only when it is not blank.
     */
    private String newTargetItems;
    /**
     * Becomes true only when `data_property` has "multi" equal to "y", and nothing here sets it
     * back to false. It is sent as the "multi_select" extra.
     */
    private boolean multiSelect;
    /**
     * Raw JSON returned by `getStorageJson`. It stays null until `setViewData` runs in json
     * storage mode or `setBackModel` finds a "pick_array".
     */
    private String jsonValue;

    public FormErpPickerView(Context context) {
        super(context);
    }

    public FormErpPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormErpPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean widgetModel) {
        // A null model leaves the widget with no title, no click listener and no picker config.
        if (widgetModel != null) {
            getBaseStyleContentLayout().setTitle(widgetModel.getName());
            String default_value = widgetModel.getDefault_value();
            if (StringUtils.isNotBlank(default_value)) {
                value = default_value;
                getBaseStyleContentLayout().setValue(value);
            }
            setMultiSelect(widgetModel);
            setOnClickListener(this);
            // Reads `item_config` through `getFormWidgetModel()` rather than the argument, and
            // parses it with no catch, so a parse error propagates out of `initWidgetView`.
            detailWantParam();
        }
    }

    /**
     * 设置是否多选
     */
    private void setMultiSelect(TemplateViewItemBean widgetModel) {
        String data_property = widgetModel.getData_property();
        if (StringUtils.isBlank(data_property)) {
            return;
        }
        // Malformed JSON is caught and logged, and `multiSelect` keeps its current value.
        try {
            JSONObject jsonObject = JSONObject.parseObject(data_property);
            if (jsonObject == null) {
                return;
            }
            String multi = jsonObject.getString("multi");
            if ("y".equals(multi)) {
                multiSelect = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void backAction(String result) {
        //{"EBI5HHDYCT":{"fullname":" 11111 "}}
        try {
            // Each top-level key maps to an object. For {"EBI5HHDYCT":{"fullname":" 11111 "}},
            // `value` becomes " 11111 ". With several keys, the last key's text is the one
            // displayed.
            JSONObject jsonObject = JSONObject.parseObject(result);
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                JSONObject tmpJsonObject = jsonObject.getJSONObject(key);
                if (tmpJsonObject.containsKey("fullname")) {
                    value = tmpJsonObject.getString("fullname");
                }
                // Checked after "fullname", so "name" wins when an object has both.
                if (tmpJsonObject.containsKey("name")) {
                    value = tmpJsonObject.getString("name");
                }
                // Called once per key with the whole result string and the text picked so far.
                detailItemValControl(result, value);
            }
            getBaseStyleContentLayout().setValue(value);
        } catch (Exception e) {
            // Any failure, such as text that is not JSON or a key whose value is not an object,
            // hands the raw result to `setViewData` instead.
            setViewData(result);
        }
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    @Override
    public void onClick(View v) {
        // A plugin that returns true consumes the click, and nothing below runs.
        if (preClickPlugin != null) {
            boolean isIntercept = preClickPlugin.onClickAndIsIntercept(this);
            if (isIntercept) {
                return;
            }
        }
        detailDataProperty();
        // When post data models exist, they are broadcast as an event with code 5 instead of
        // opening the picker directly.
        if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
            ToolsEventBusModel pastModel = new ToolsEventBusModel();
            pastModel.setEventCode(5);
            pastModel.setEventObject(toolsPostDataModels);
            EventBus.getDefault().post(pastModel);
        } else {
            JumpOtherActivity(null);
        }
    }

    @Override
    public void setViewData(String data) {
        // Blank data leaves the current value and `jsonValue` as they are.
        if (StringUtils.isBlank(data)) {
            return;
        }
        if ("json".equals(pickerStorageType)) {
            try {
                //{"Gwl9Q4kjbv":[{"name":"test","fullname":"部门/test"}]}
                JSONObject jsonObject = JSONObject.parseObject(data);
                if (jsonObject != null) {
                    value = getDisplayValue(jsonObject);
                    jsonValue = data;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Text that is not JSON, or a key whose value is not an array, is shown and stored
                // as is.
                value = data;
                jsonValue = data;
            }
        } else {
            // Non-json storage updates only the display value, and `jsonValue` keeps whatever it
            // held.
            value = data;
        }
        getBaseStyleContentLayout().setValue(value);
    }

    //值显示
    private String getDisplayValue(JSONObject jsonObject) {
        // Each array's text starts with a comma, so the joined text is stripped of its first
        // character. For example, {"a":[{"name":"x"}],"b":[{"fullname":"d/y"}]} gives ",x" +
        // ",d/y", which becomes "x,d/y".
        if (CollectionUtils.isEmpty(jsonObject)) {
            return "";
        }
        Set<String> keys = jsonObject.keySet();
        String content = "";
        for (String key : keys) {
            content += getDisplayArray(jsonObject.getJSONArray(key));
        }
        if (StringUtils.isNotBlank(content)) {
            content = content.substring(1);//去掉第一个逗号
        }
        return content;
    }

    //[{"name":"test","fullname":"部门/test"}]
    private String getDisplayArray(JSONArray jsonArray) {
        if (CollectionUtils.isEmpty(jsonArray)) {
            return "";
        }
        int size = jsonArray.size();
        String content = "";
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                // An entry with neither key still adds a lone comma. Null entries are skipped.
                String fullname = "";
                if (jsonObject.containsKey("fullname")) {
                    fullname = jsonObject.getString("fullname");
                }
                if (jsonObject.containsKey("name")) {
                    fullname = jsonObject.getString("name");
                }
                content += "," + fullname;
            }
        }
        return content;
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void setSelectItems(List<SelectKeyResultModel> selectKeyResultModels) {
        // A non-empty selection is checked against `toolsPostDataModels`, and a null result means
        // the picker is not opened. A null or empty list opens the picker without params.
        if (CollectionUtils.isNotEmpty(selectKeyResultModels)) {
            Map<String, Object> param = judgeDataStandard(selectKeyResultModels);
            if (param != null) {
                JumpOtherActivity(param);
            }
        } else {
            JumpOtherActivity(null);
        }
    }

    /**
     * 判断选择的数据是否能够拼接页面
     */
    private Map<String, Object> judgeDataStandard(List<SelectKeyResultModel> selectKeyResultModels) {
        return ToolsViewCommonHelper.judgeDataStandard(toolsPostDataModels, selectKeyResultModels);
    }


    /**
     * 获取选择页面跳转时候的tabs值
     */
    private List<String> detailWrapDataProperty() {
        // Returns the "tabs" array as strings. It returns null when the key is absent or when
        // parsing fails, including a blank `data_property`, which makes `jsonObject` null and is
        // caught.
        String data_property = getFormWidgetModel().getData_property();
        try {
            JSONObject jsonObject = JSONObject.parseObject(data_property);
            if (jsonObject.containsKey("tabs")) {
                JSONArray array = jsonObject.getJSONArray("tabs");
                return array.toJavaList(String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 跳转到批量数据选择页面
     */
    private void JumpOtherActivity(Map<String, Object> param) {
        TemplateViewItemBean templateModel = getFormWidgetModel();
        Intent intent = new Intent(getContext(), FormErpBatchViewActivity.class);
        // Nothing happens without a model or with a blank `lookup_root_view_key`. The intent is
        // then handed to `postReturnResultModelToPage`, which this method does not start itself.
        if (templateModel != null) {
            String lookup_root_view_key = templateModel.getLookup_root_view_key();
            if (StringUtils.isNotBlank(lookup_root_view_key)) {
                List<String> canSelectItems = detailWrapDataProperty();
                if (CollectionUtils.isNotEmpty(canSelectItems)) {
                    // Tabs are attached only when some are configured. The extra key is used
                    // exactly as written.
                    intent.putExtra("can_sekect_data", (Serializable) canSelectItems);
                }
                intent.putExtra("view_title", templateModel.getName());
                intent.putExtra("lookup_root_view_key", lookup_root_view_key);
                if (param != null) {
                    intent.putExtra("property_param", (Serializable) param);
                }
                if (StringUtils.isNotBlank(newTargetItems)) {
                    intent.putExtra("target_item", newTargetItems);
                }
                intent.putExtra("multi_select", multiSelect);
                postReturnResultModelToPage(intent);
            }
        }

    }

    /**
     * 获取改变目标的值
     */
    private void detailWantParam() {
        String item_config = getFormWidgetModel().getItem_config();
        if (StringUtils.isNotBlank(item_config)) {
            // A blank config leaves `newTargetItems` unchanged.
            ToolsItemConfigModel configModel = JSONObject.parseObject(item_config, ToolsItemConfigModel.class);
            ToolsItemConfigModel.TargetItem targetItem = configModel.getWrap_data_property();
            if (targetItem != null) {
                newTargetItems = targetItem.getNew_target_items();
            }
        }
    }

    @Override
    public void setBackModel(BackResultModel backModel) {
        // Reshapes the post values, for example {"JOS9DWU8A5":{...,"pick_array":[...]}}, into
        // {"JOS9DWU8A5":[...]}. This is the key-to-array form that `setViewData` parses.
        if ("json".equals(pickerStorageType)) {
            //{"JOS9DWU8A5":{"create_time":1519291708000,"_id":55247799742246,"tag":6,"update_time":1519291708000,"pick_array":[{"content":"..."}]}}
            String json = (String) backModel.getPostValues();
            if (StringUtils.isNotBlank(json)) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                Set<String> keys = jsonObject.keySet();
                Iterator<String> iterator = keys.iterator();
                // Only the first key is used. The post values must be a String holding a JSON
                // object, since nothing here catches a cast or parse failure.
                String key = iterator.next();
                JSONObject object = jsonObject.getJSONObject(key);
                if (object.containsKey("pick_array")) {
                    JSONArray jsonArray = object.getJSONArray("pick_array");
                    JSONObject tmpJsonObject = new JSONObject();
                    tmpJsonObject.put(key, jsonArray);
                    jsonValue = tmpJsonObject.toJSONString();
                }
            }
        }
        // The superclass handler runs after `jsonValue` is updated, in every storage mode.
        super.setBackModel(backModel);
    }

    @Override
    public String getStorageJson() {
        return jsonValue;
    }
}
