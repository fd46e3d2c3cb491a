/*
 * Turns a tools template JSON into a ToolsTemplateData and pulls the beans for a personal-records
 * screen out of its nested view_items. Header beans get their show_value from a header JSON object
 * keyed by db_field_name. Input type 67 beans have their nested input_items rebuilt, filled the
 * same way and written back as JSON. Input type 65 beans take their value from an entries JSON
 * array matched by name. The beans are changed in place, so a ToolsTemplateData passed to both
 * getters carries the filled values.
 */
package com.jw.iworker.module.personal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.personal.model.ToolsTemplateData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：工具集详情模板
 */
public class ToolsTemplateHelper {


    /**
     * 将json串转为对象
     * */
    public static ToolsTemplateData parseData(JSONObject resultJson){
        // Round-trips through a JSON string to bind the object to ToolsTemplateData; any failure,
        // including a null resultJson, returns null instead of throwing.
        try {
            return JSON.parseObject(resultJson.toJSONString(), ToolsTemplateData.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取个人管理头部模块
     * */
    public static List<TemplateViewItemBean> getPersonalHeader(ToolsTemplateData templateData, String resultJson) {
        // A null templateData or view_items throws here; the nested rows are walked in order and
        // flattened into one list.
        List<List<TemplateViewItemBean>> viewItems = templateData.getView_items();
        List<TemplateViewItemBean> headerItem = new ArrayList<>();
        for (List<TemplateViewItemBean> items : viewItems) {
            for (TemplateViewItemBean bean : items) {
                if ("header".equals(bean.getStructure())) {
                    // Header items of input type 67 are left out here; getPersonalEntry handles
                    // that type.
                    if(67 != bean.getInput_type()){
                        setViewItemsHeaderValue(bean, resultJson);
                        headerItem.add(bean);
                    }
                }
            }
        }
        return headerItem;
    }

    /**
     * 获取个人管理机构信息
     * @param resultJson 头部信息
     * @param entriesJson 机构信息
     */
    public static List<TemplateViewItemBean> getPersonalEntry(ToolsTemplateData templateData, String resultJson, String entriesJson) {
        List<List<TemplateViewItemBean>> viewItems = templateData.getView_items();
        List<TemplateViewItemBean> entryItem = new ArrayList<>();
        for (List<TemplateViewItemBean> items : viewItems) {
            for(TemplateViewItemBean viewItem : items){
                int inputType = viewItem.getInput_type();
                // Only types 67 and 65 are collected; every other item is skipped.
                if(inputType == 67){
                    List<TemplateViewItemBean> tabItems = ToolsTemplateHelper.getViewItems(viewItem.getInput_items());
                    if (CollectionUtils.isNotEmpty(tabItems)) {
                        for (TemplateViewItemBean bean : tabItems) {
                            setViewItemsHeaderValue(bean, resultJson);
                        }
                        // The filled children are serialised back into input_items, so later
                        // readers of that string see the header values. When no children parse,
                        // input_items is left as it was, but the item is still added.
                        viewItem.setInput_items(JSON.toJSONString(tabItems));
                    }

                    entryItem .add(viewItem);

                }else if(inputType == 65){
                    // The entries string is reparsed for every type 65 item; with no matching
                    // entry, show_value becomes an empty string.
                    JSONArray entriesArray = JSONArray.parseArray(entriesJson);
                    String showValue = getEntryData(entriesArray, viewItem.getStructure());
                    viewItem.setShow_value(showValue);
                    entryItem .add(viewItem);
                }
            }
        }
        return entryItem;
    }



    /*从头部数据中取对应字段值*/
    private static void setViewItemsHeaderValue(TemplateViewItemBean bean, String headerValue) {
        // A blank header string leaves the bean untouched.
        if(bean == null || !StringUtils.isNotBlank(headerValue)){
            return;
        }
        String db_field_name = bean.getDb_field_name();
        JSONObject jsonObject = JSONObject.parseObject(headerValue);
        if(jsonObject != null){
            // Only a present key overwrites show_value, so a missing field keeps whatever value
            // the bean already had.
            if(jsonObject.containsKey(db_field_name)){
                String dbValue = jsonObject.getString(db_field_name);
                bean.setShow_value(dbValue);
            }
        }
    }

    /*获取entry对应值*/
    private static String getEntryData(JSONArray entriesArray, String entryName){
        if(CollectionUtils.isNotEmpty(entriesArray) && StringUtils.isNotBlank(entryName)){
            int length = entriesArray.size();
            // Returns the data of the first entry whose name equals entryName. For example, for
            // [{"name":"a","data":"x"}] and "a" the result is "x", and for "b" it is the empty
            // string.
            for (int i = 0; i < length; i++) {
                JSONObject entryJson = entriesArray.getJSONObject(i);
                if(entryJson != null && entryJson.containsKey("name")){
                    String name = entryJson.getString("name");
                    if(name.equals(entryName)){
                        return entryJson.getString("data");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Parses a JSON array of item definitions into beans through TemplateBeanHelper, keeping their
     * order; an empty array gives an empty list rather than null.
     */
    public static List<TemplateViewItemBean> getViewItems(String inputItems){
        List<TemplateViewItemBean> tabViewItems = new ArrayList<>();

        JSONArray items = JSONArray.parseArray(inputItems);
        if (CollectionUtils.isNotEmpty(items)) {
            int length = items.size();
            for (int i = 0; i < length; i++) {
                JSONObject tabJson = items.getJSONObject(i);
                TemplateViewItemBean tabViewItemBean = TemplateBeanHelper.updateTemplateViewForNet(tabJson);
                tabViewItems.add(tabViewItemBean);
            }
        }
        return tabViewItems;
    }

}
