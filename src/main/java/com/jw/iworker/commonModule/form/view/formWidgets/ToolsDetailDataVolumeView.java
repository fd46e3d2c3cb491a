/*
 * Renders a form template inside a single TemplateLayout child of a vertical LinearLayout and
 * fills its widgets from a record's JSON. initTemplate hands the TemplateBean to the layout.
 * initData writes values into widgets by db_field_name, queues widgets with no field name so they
 * can be filled later from other widgets, and runs value-control rules in edit or detail mode.
 * After that it applies decimal places to FormDetailSingleView widgets. setEntryData and
 * setTabsData push rows into sub-form widgets, adding a combined province, city and county string
 * for input_type 105 items.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemConfigModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ToolsDetailDataVolumeView extends LinearLayout {

    /**
     * The only child view, created in the constructor. Every widget lookup and update in this
     * class goes through it.
     */
    private TemplateLayout templateLayout;
    /**
     * Holds the template from the latest initTemplate call or the three-argument initData call.
     */
    private TemplateBean templateBean;
    /**
     * Collects widgets that have a blank db_field_name during one initData pass. It is reset to
     * null at the start of each pass and stays null when no such widget exists.
     */
    private List<BaseFormView> toBeProcessedBaseFormView;

    public ToolsDetailDataVolumeView(Context context) {
        this(context,null);
    }

    public ToolsDetailDataVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolsDetailDataVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(this.VERTICAL);
        initView();
    }

    private void initView() {
        // Because this runs in the constructor, templateLayout is non-null for the life of the
        // view.
        templateLayout = new TemplateLayout(getContext());
        addView(templateLayout);
    }

    /**
     * The bean is stored even when it is null, but the layout is only configured for a non-null
     * bean.
     */
    public void initTemplate(TemplateBean templateBean){
        this.templateBean = templateBean;
        if (templateLayout != null && templateBean != null){
            TemplateLayoutTagModel templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel("header",1);
            templateLayout.setData(templateBean,true,templateLayoutTagModel);
        }
    }

    public TemplateLayout getTemplateLayout() {
        return templateLayout;
    }

    /**
     * 初始化参数内容
     * @param templateBean
     * @param dataJson
     */
    public void initData(TemplateBean templateBean , JSONObject dataJson,boolean isEdit){
        // Stores the template, then delegates to the data-only overload, which works from the
        // layout's existing widgets.
        this.templateBean = templateBean;
        initData(dataJson,isEdit);
    }

    /**
     * Defaults to detail mode, where isEdit is false.
     */
    public void initData(TemplateBean templateBean , JSONObject dataJson){

        initData(templateBean,dataJson,false);
    }

    /**
     * Fills every widget from dataJson and then runs the value-control, name-resolution and
     * decimal steps, in that order. If there are no widgets or dataJson is null, only the
     * bottom-line step runs.
     */
    public void initData(JSONObject dataJson ,boolean isEdit){
        if (templateLayout != null){
            List<BaseFormView> baseViewList = templateLayout.getListBaseFormView();
            // The current value JSON is set before any widget is filled, because handleDecimal
            // later reads the raw field values from it.
            templateLayout.setCurrentValueJson(dataJson);
            // These three maps are keyed by item_key, so a later widget with a duplicate key
            // overwrites an earlier one. entryMap and entryEditMap are always filled together, so
            // they share the same keys.
            HashMap<String,JSONObject> entryMap = new HashMap();
            HashMap<String,ToolsHeaderControlEntryModel> entryEditMap = new HashMap();
            HashMap<String,ToolsHeaderControlEntryModel> entryDetailMap = new HashMap();
            // Clears the queue left from a previous call so that widgets are not processed twice.
            toBeProcessedBaseFormView = null;
            if (CollectionUtils.isNotEmpty(baseViewList) && dataJson != null){
                for (BaseFormView baseFormView : baseViewList){
                    // initDetailView fills the widget and, when possible, queues it. It returns
                    // the object that JSONParseUtils.getJsonObj yields for item_config under
                    // wrap_data_property and new_target_items, or null.
                    JSONObject entryJson = initDetailView(baseFormView,dataJson);
                    // Only widgets that carry at least one value-control model take part in the
                    // control handling.
                    if (baseFormView.toolsHeaderControlEntryModel != null
                            && CollectionUtils.isNotEmpty(baseFormView.toolsHeaderControlEntryModel.getToolsItemValControlModels())){
                        if (isEdit){
                            // In edit mode a controlled widget without a new_target_items object
                            // is left out of the control handling entirely.
                            if (entryJson != null){
                                TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
                                if (viewItemBean != null){
                                    String item_key = viewItemBean.getItem_key();
                                    entryMap.put(item_key,entryJson);
                                    entryEditMap.put(item_key,baseFormView.toolsHeaderControlEntryModel);
                                }
                            }
                        } else {
                            TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
                            if (viewItemBean != null){
                                String item_key = viewItemBean.getItem_key();
                                entryDetailMap.put(item_key,baseFormView.toolsHeaderControlEntryModel);
                            }
                        }
                    }
                }
                if (isEdit){
                    handleEditToolsControl(entryMap,entryEditMap);
                } else {
                    handleDetailToolsControl(entryDetailMap);
                }
                // Runs only after the loop has filled every widget, because both steps read other
                // widgets' current values.
                detailBeProcessedBaseFormView();
                detailSingleViewDecimal();
            }
            TemplateLayout.setLastBottomLineGone(templateLayout);
        }
    }

    /**
     * For each controlled item key, this computes a source value for each control model, then
     * fires ToolsBusinessHelp.eventItemValControl with a new entry model. For example, a row
     * config {"r1":{"a":"k7"}} where widget k7 holds "3" builds the result {"r1":{"a":"3"}}.
     */
    private void handleEditToolsControl(HashMap<String, JSONObject> entryMap, HashMap<String, ToolsHeaderControlEntryModel> entryEditMap) {
        if (CollectionUtils.isNotEmpty(entryMap)){
            for (String key : entryMap.keySet()){
                List<ToolsItemValControlModel> models = entryEditMap.get(key).getToolsItemValControlModels();
                JSONObject jsonObject = entryMap.get(key);
                for (ToolsItemValControlModel controlModel : models){
                    // A model that already has a value is not recomputed.
                    if (controlModel.getValuesObject() != null){
                        continue;
                    }
                    // Sources are tried in this order of priority: set_val, then set_info_val,
                    // then the owning widget itself.
                    String val_from = controlModel.getSet_val();
                    String info_val_from = controlModel.getSet_info_val();
                    Set<String> set1 = jsonObject.keySet();
                    JSONObject result = new JSONObject();
                    for (String rowLine : set1){
                        JSONObject innerJsonObj = jsonObject.getJSONObject(rowLine);
                        Set<String> innerSet = innerJsonObj.keySet();
                        JSONObject innerResult = new JSONObject();
                        for (String itemKey : innerSet){
                            String values = innerJsonObj.getString(itemKey);
                            // Each inner value is treated as the item key of another widget, and
                            // that widget's current value replaces it. Keys with no matching
                            // widget are dropped from the row.
                            BaseFormView formView = templateLayout.getToolsViewForItemKey(values);
                            if (formView != null){
                                innerResult.put(itemKey,formView.getBackResultModel().getValues());
                            }
                        }
                        result.put(rowLine,innerResult);
                    }
                    /**
                     * 同类型更新一个控件数据源的情况 只供参考了解 !!!
                     */
                    if (StringUtils.isNotBlank(val_from)){
                        // A set_val wrapped in double brackets names a widget. For example,
                        // "[[price]]" is reduced to "price".
                        if (val_from.contains("[[") && val_from.contains("]]")){
                            val_from = val_from.substring(2,val_from.length()-2);
                            // The control refers to its own widget. If its input type matches the
                            // target item's input type in the cached template, the whole row
                            // result is used, but only when it is non-empty. Otherwise the
                            // widget's plain value is used. The continue skips the assignment at
                            // the end.
                            if (key.equals(val_from)){
                                if (compareInputTypeByItemKey(key, getTemplateLayout().getTempalteViewKey(), controlModel.getItem_key())){
                                    if (CollectionUtils.isNotEmpty(result)){
                                        controlModel.setValuesObject(result.toJSONString());
                                    }
                                } else {
                                    BaseFormView formView = templateLayout.getToolsViewForItemKey(val_from);
                                    if (formView != null){
                                        controlModel.setValuesObject(formView.getBackResultModel().getValues());
                                    }
                                }
                                continue;
                            } else {
                                // The control refers to another widget, so that widget's value is
                                // used. If there is no such widget, val_from becomes null and
                                // nothing is set.
                                BaseFormView formView = templateLayout.getToolsViewForItemKey(val_from);
                                val_from = null;
                                if (formView != null){
                                    val_from = formView.getBackResultModel().getValues();
                                }
                            }
                        }
                        // A set_val without brackets reaches this point unchanged and is used as a
                        // literal value.
                        if (val_from != null){
                            controlModel.setValuesObject(val_from);
                        }
                    } else if (StringUtils.isNotBlank(info_val_from)){
                        controlModel.setValuesObject(ToolsUtils.getTemplateInfoData(getTemplateLayout().getTempalteViewKey(),info_val_from));
                    } else {
                        // With no configured source, the owning widget supplies the value, using
                        // the same input-type rule as the bracketed self-reference.
                        if (compareInputTypeByItemKey(key, getTemplateLayout().getTempalteViewKey(), controlModel.getItem_key())){
                            if (CollectionUtils.isNotEmpty(result)){
                                controlModel.setValuesObject(result.toJSONString());
                            }
                        } else {
                            BaseFormView formView = templateLayout.getToolsViewForItemKey(key);
                            if (formView != null){
                                controlModel.setValuesObject(formView.getBackResultModel().getValues());
                            }
                        }
                    }
                }
                // The list of the same models, now holding their values, is wrapped with the item
                // key and fired together with the layout's tag model.
                ToolsHeaderControlEntryModel entryModel = new ToolsHeaderControlEntryModel();
                entryModel.setToolsItemValControlModels(models);
                entryModel.setItemKey(key);
                ToolsBusinessHelp.eventItemValControl(templateLayout.getTagNumModel(),entryModel,templateLayout);
            }
        }
    }

    /**
     * For each item key collected from the layout's widgets, this asks that widget to apply its
     * value controls. Its current result values are passed as both arguments.
     */
    public void handleDetailToolsControl(HashMap<String, ToolsHeaderControlEntryModel> entryHeaderMap) {
        if (entryHeaderMap != null && entryHeaderMap.size() > 0){
            for (String itemkey : entryHeaderMap.keySet()){
                BaseFormView toolsView = templateLayout.getToolsViewForItemKey(itemkey);
                toolsView.detailItemValControl(toolsView.getResultValues(),toolsView.getResultValues());
            }
        }
    }

    /**
     * Fills queued widgets from other widgets named in their target_items config. A
     * FormSelectUserView reads only the "user_name" entry. A FormErpPickerView tries every key
     * that contains "name" and stops at the first lookup that succeeds. Any exception is printed
     * and abandons the rest of the queue.
     */
    private void detailBeProcessedBaseFormView() {
        try {
            if (toBeProcessedBaseFormView != null){
                for (BaseFormView baseFormView : toBeProcessedBaseFormView){
                    if (baseFormView instanceof FormSelectUserView){
                        FormSelectUserView formSelectUserView = (FormSelectUserView) baseFormView;
                        TemplateLayoutTagModel tagNumModel = baseFormView.getBackResultModel().getTagNumModel();
                        JSONObject configJson = getSpecifiedConfigViewKeyValue(baseFormView);
                        // A missing config or a missing user_name entry leaves the widget as it
                        // is.
                        if (configJson != null && configJson.containsKey("user_name")){
                            String user_name = configJson.getString("user_name");
                            if (templateLayout != null && StringUtils.isNotBlank(user_name)){
                                SelectKeyResultModel selectKeyResultModel = templateLayout.getToolsViewValForItemKey(tagNumModel,user_name,false);
                                if (selectKeyResultModel != null){
                                    formSelectUserView.updateViewData(selectKeyResultModel.getValue());
                                }
                            }
                        }
                    } else if (baseFormView instanceof FormErpPickerView){
                        FormErpPickerView formErpPickerView = (FormErpPickerView) baseFormView;
                        TemplateLayoutTagModel tagNumModel = baseFormView.getBackResultModel().getTagNumModel();
                        JSONObject configJson = getSpecifiedConfigViewKeyValue(baseFormView);
                        if (configJson == null) continue;
                        Set<String> keySet = configJson.keySet();
                        for (String key : keySet){
                            if (StringUtils.isNotBlank(key) && key.contains("name")){
                                String user_name = configJson.getString(key);
                                if (templateLayout != null && StringUtils.isNotBlank(user_name)){
                                    SelectKeyResultModel selectKeyResultModel = templateLayout.getToolsViewValForItemKey(tagNumModel,user_name,false);
                                    if (selectKeyResultModel != null){
                                        formErpPickerView.updateViewData(selectKeyResultModel.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Entries from getToDoDecimal map an item key to the widget that needs formatting. The widget
     * found under that item key supplies the number of decimal places.
     */
    public void detailSingleViewDecimal() {
        Map<String,BaseFormView> baseFormViewMap = templateLayout.getToDoDecimal();
        if (baseFormViewMap != null && baseFormViewMap.size() > 0){
            for (String itemKey : baseFormViewMap.keySet()){
                BaseFormView baseFormView = baseFormViewMap.get(itemKey);
                handleDecimal(baseFormView,itemKey);
            }
        }
    }

    /**
     * For example, if the widget for itemKey holds "2", a FormDetailSingleView is re-rendered with
     * 2 decimals, using the raw value of its db field from the current value JSON. A blank or
     * non-numeric count throws, the exception is caught and printed, and the view is left
     * unchanged.
     */
    private void handleDecimal(BaseFormView baseFormView, String itemKey) {
        BaseFormView toolsView = templateLayout.getToolsViewForItemKey(itemKey);
        if (toolsView != null){
            String decimal = toolsView.getBackResultModel().getValues();
            try {
                int decimalInt = Integer.parseInt(decimal);
                if (baseFormView instanceof FormDetailSingleView){
                    FormDetailSingleView formDetailSingleView = (FormDetailSingleView) baseFormView;
                    formDetailSingleView.setDecimalForLayout(decimalInt, templateLayout.getCurrentValueJson().getString(formDetailSingleView.getDbFieldName()));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Every widget whose structure equals the given structure receives the whole data array as a
     * JSON string, after input_type 105 values are added. A blank structure or null data does
     * nothing.
     */
    public void setEntryData(String structure, JSONArray data){
        if(StringUtils.isNotBlank(structure) && data != null){
            List<BaseFormView> baseViewList = templateLayout.getListBaseFormView();
            if (CollectionUtils.isNotEmpty(baseViewList)){
                for (BaseFormView baseFormView : baseViewList){
                    TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
                    if (viewItemBean != null){
                        String structure_ = viewItemBean.getStructure();
                        if (StringUtils.isNotBlank(structure_) && structure_.equals(structure)){
                            baseFormView.updateViewData(this.dealWithEntry105InputType(viewItemBean,data).toJSONString());
                        }
                    }
                }
            }
        }
    }

    /**
     * 由于子表单中的input_type 105 字段需要手動添加到data中
     * @param viewItemBean
     * @param dataArray
     * @return
     */
    private JSONArray dealWithEntry105InputType(TemplateViewItemBean viewItemBean, JSONArray dataArray){
        // Writes item_key_<item_key> into each data row, in place, for every input_type 105
        // sub-form item. For example, item_key "3" and the row {"province":"A","city":"B"} give
        // the row item_key_3 = "AB". Without input_items, or without any 105 item, dataArray is
        // returned unchanged.
        String inputItems = viewItemBean.getInput_items();
        if(StringUtils.isBlank(inputItems)) return dataArray;
        JSONArray inputItemsArr = JSONArray.parseArray(inputItems);
        if(inputItemsArr == null) return dataArray;
        int inputItemsArrSize = inputItemsArr.size();
        JSONArray resultArray = new JSONArray();
        for(int i = 0; i < inputItemsArrSize; i++){
            JSONObject inputItemObj = inputItemsArr.getJSONObject(i);
            if(inputItemObj !=null){
                String inputType = inputItemObj.getString("input_type");
                if("105".equals(inputType)){
                    int dataArraySize = dataArray.size();
                    String itemKey = "item_key_"+inputItemObj.getString("item_key");
                    for(int j = 0; j < dataArraySize; j++){
                        JSONObject dataObj = dataArray.getJSONObject(j);
                        dataObj.put(itemKey,getInputType105value(dataObj));
                        // The size cap adds each row only once, even when several 105 items loop
                        // over the rows. resultArray therefore holds the same row objects as
                        // dataArray, in the same order.
                        if (resultArray.size() < dataArraySize) resultArray.add(dataObj);
                    }
                }
            }
        }
        // An empty resultArray, which happens with no 105 items or no rows, falls back to the
        // original array.
        return !CollectionUtils.isEmpty(resultArray)? resultArray:dataArray;
    }

    /**
     * TAB子表单特殊处理的触发行为
     * @param jsonData
     */
    public void setTabsData(JSONObject jsonData){
        // Only sub-form widgets with input_type 67 and a non-blank structure are updated. Each one
        // gets a one-row array built from the header data.
        List<BaseFormView> baseViewList = templateLayout.getListBaseFormView();
        if (CollectionUtils.isNotEmpty(baseViewList) && jsonData != null){
            for (BaseFormView baseFormView : baseViewList){
                TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
                if (viewItemBean != null){
                    String structure = viewItemBean.getStructure();
                    int input_type = viewItemBean.getInput_type();
                    if (StringUtils.isNotBlank(structure) && input_type == 67){
                        JSONObject specObject = getSpeciHeaderData(viewItemBean,jsonData);
                        JSONArray array = new JSONArray();
                        array.add(specObject);
                        baseFormView.updateViewData(array.toJSONString());
                    }
                }
            }
        }
    }

    /**
     * 获取子表单对应的特殊数据处理
     * @param viewItemBean
     * @param header_data
     * @return
     */
    private JSONObject getSpeciHeaderData(TemplateViewItemBean viewItemBean, JSONObject header_data){
        // Builds one row by copying each input item's db_field_name value from header_data when
        // that key is present. Otherwise, for 105 items, it stores the combined address under
        // item_key_<item_key>. Items that match neither case are left out, and a blank or
        // unparsable input_items string yields an empty object.
        JSONObject jo = new JSONObject();
        String inputItems = viewItemBean.getInput_items();
        if(StringUtils.isBlank(inputItems)) return jo;
        JSONArray inputItemsArr = JSONArray.parseArray(inputItems);
        if(inputItemsArr == null) return jo;
        int inputItemsArrSize = inputItemsArr.size();
        for(int i = 0; i < inputItemsArrSize; i++){
            JSONObject inputItemObj = inputItemsArr.getJSONObject(i);
            if(inputItemObj !=null){
                String dbFieldName = inputItemObj.containsKey("db_field_name")? inputItemObj.getString("db_field_name"):"";
                if(StringUtils.isNotBlank(dbFieldName) && header_data.containsKey(dbFieldName)){
                    jo.put(dbFieldName,header_data.get(dbFieldName));
                } else {
                    //因为105数据都放在了data的item_key下，所以在获取数据时根据其类型进行处理
                    String inputType = inputItemObj.getString("input_type");
                    if("105".equals(inputType)){
                        jo.put("item_key_"+inputItemObj.getString("item_key"),getInputType105value(header_data));
                    }
                }
            }
        }
        return jo;
    }

    /**
     * 获取输入类型是105的input_value
     * @param header_data
     * @return
     */
    private String getInputType105value(JSONObject header_data){
        // A blank or missing part becomes an empty string, so the result is never null. For
        // example, province "X", no city and county "Z" give "XZ".
        String province = StringUtils.isNotBlank(header_data.getString("province"))?header_data.getString("province"):"";
        String city = StringUtils.isNotBlank(header_data.getString("city"))?header_data.getString("city"):"";
        String county = StringUtils.isNotBlank(header_data.getString("county"))?header_data.getString("county"):"";

        return province+city+county;
    }

    /**
     * With a blank db_field_name the widget is queued for detailBeProcessedBaseFormView. With a
     * field name present in the data, the widget shows that value. A field name that is absent
     * from the data leaves the widget untouched. A widget without a form model is neither filled
     * nor queued, and the method returns null for it.
     */
    private JSONObject initDetailView(BaseFormView baseFormView,JSONObject dataJson) {
        TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
        if (viewItemBean != null){
            String db_field_name = viewItemBean.getDb_field_name();
            viewItemBean.getInput_type();
            if (StringUtils.isBlank(db_field_name)){
                if (toBeProcessedBaseFormView == null){
                    toBeProcessedBaseFormView = new ArrayList<>();
                }
                toBeProcessedBaseFormView.add(baseFormView);
            } else if (StringUtils.isNotBlank(db_field_name) && dataJson.containsKey(db_field_name)){
                baseFormView.updateViewData(dataJson.getString(db_field_name));
            }
            // The config object is returned in all three cases, whether the widget was filled,
            // queued or skipped.
            JSONObject jsonObject = JSONParseUtils.getJsonObj(viewItemBean.getItem_config(),"wrap_data_property","new_target_items");
            if (jsonObject != null){
                return jsonObject;
            }
        }
        return null;
    }

    /**
     * Removes the widgets inside the template layout. The layout itself stays as this view's
     * child, so initTemplate can fill it again.
     */
    public void clearChildView(){
        templateLayout.removeAllViews();
    }

    /**
     *  获取指定控件配置的Key信息
     * @param formView
     * @return
     */
    private JSONObject getSpecifiedConfigViewKeyValue(BaseFormView formView) {
        // Parses item_config into ToolsItemConfigModel and returns wrap_data_property.target_items
        // parsed as a JSON object. It returns null when there is no config or no
        // wrap_data_property.
        TemplateViewItemBean viewItemBean = formView.getFormWidgetModel();
        String item_config = viewItemBean.getItem_config();
        ToolsItemConfigModel bean = JSONObject.parseObject(item_config, ToolsItemConfigModel.class);
        if (bean == null || bean.getWrap_data_property() == null) return null;
        String target_items = bean.getWrap_data_property().getTarget_items();
        return JSONObject.parseObject(target_items);
    }

    /**
     * Looks up the cached template for template_id and reports whether the item keys from and base
     * have the same input type in it.
     */
    private boolean compareInputTypeByItemKey(String from,String template_id,String base){
        ToolsCacheTemplateHelp.ToolsCacheTemplateModel model = ToolsCacheTemplateHelp.getCacheTemplateModel(template_id);
        int form_input_type = ToolsCacheTemplateHelp.getInputTypeByItemKeyForModel(base,model);
        int base_input_type = ToolsCacheTemplateHelp.getInputTypeByItemKeyForModel(from,model);
        return form_input_type == base_input_type;
    }
}
