/*
 * Turns template JSON from the network into TemplateBean and TemplateViewItemBean objects, then
 * filters the resulting view items, mostly by reading fields out of each item's item_config JSON
 * text. View layouts arrive as a JSON array of arrays. getTemplateViewForNet and the report-filter
 * variants walk both levels and build each item with updateTemplateViewForNet.
 * getParentContainerType42View, getUndefinedUrl and getReportUrl pick items out of a nested list
 * of that shape. inviteTemplateWithDic merges fresh JSON into a detached copy of a Realm-stored
 * template, while setInfoToDB stores a template's info JSON as a ToolsTemplateInfoModel that
 * getInfoMessage later reads back by view_key and a dotted key path.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DbHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc    iWorkerTools的数据缓存与解析的工具类：方便共业务场景使用
 *
 */

public class TemplateBeanHelper extends DbHelper{

    private static final String TAG = TemplateBeanHelper.class.getSimpleName();

    /**
     * Builds a template for the JSON object's id. A bean found by findById for that id is copied
     * out of Realm and then overwritten by the keys present in the JSON; an unknown id gives a new
     * bean holding only the id plus those keys. Returns null for null input, and a missing id
     * becomes 0 through getLongValue. The result is not saved here.
     */
    public static TemplateBean inviteTemplateWithDic(JSONObject jsonObject){

        if(null == jsonObject){
            return  null;
        }

        long objectId = jsonObject.getLongValue("id");

        // The Realm is opened before the lookup, and closeReadRealm is called only after the bean
        // has been copied and filled, so every read of the stored record happens while it is open.
        Realm realm = getRealm();
        TemplateBean templateBean = (TemplateBean) findById(realm, TemplateBean.class, objectId);

        if(null == templateBean){
            templateBean = new TemplateBean();
            templateBean.setId(objectId);
        }else{
            // copyFromRealm gives an unmanaged copy. The setters called below therefore change
            // only this copy, not the stored record, and the returned bean stays usable after the
            // Realm is closed.
            templateBean = realm.copyFromRealm(templateBean);
        }

        // Runs for both branches: keys absent from the JSON keep the stored record's values, or
        // stay unset on a new bean.
        updateTemplateBeanForNet(templateBean, jsonObject);

        closeReadRealm(realm);

        return templateBean;
    }

    /**
     * Parses a JSON array of arrays into a list of item lists, one inner list per inner array, in
     * order. For example, [[{"id":1},{"id":2}],[]] gives two inner lists of sizes 2 and 0. Blank
     * input or a null parse result gives an empty list; parse errors are not caught and reach the
     * caller.
     */
    public static List<List<TemplateViewItemBean>> getTemplateViewForNet (String nodeArray){

        if(StringUtils.isNotBlank(nodeArray)){

            JSONArray jsonArray = JSONArray.parseArray(nodeArray);
            if(null == jsonArray){
                return new ArrayList<>();
            }

            List<List<TemplateViewItemBean>> templateViewItemBeanList = new ArrayList<>();

            /**
             * 外层循环
             */
            int jsonArraySize = jsonArray.size();
            for (int i = 0; i < jsonArraySize; i++) {
                JSONArray nodeJsonArray = jsonArray.getJSONArray(i);
                int nodeJsonArraySize = nodeJsonArray.size();

                List<TemplateViewItemBean> temps = new ArrayList<>();

                /**
                 * 内层循环
                 */
                for (int j = 0; j < nodeJsonArraySize; j++) {
                    // A null element becomes a null entry, since updateTemplateViewForNet returns
                    // null for null input.
                    TemplateViewItemBean templateViewItemBean = updateTemplateViewForNet(nodeJsonArray.getJSONObject(j));
                    temps.add(templateViewItemBean);
                }
                templateViewItemBeanList.add(temps);
            }

            return templateViewItemBeanList;


        }else {
            return new ArrayList<>();
        }

    }

    /**
     * Same walk as getTemplateViewForNet, but each inner list keeps only the items whose
     * item_config has parent_container_type "42". The nesting is kept, so a group with no match
     * still yields an empty inner list. For example, [[A,B],[C]] where only B matches gives
     * [[B],[]].
     */
    public static List<List<TemplateViewItemBean>> getKangLiXinReportFilterView (String nodeArray){
        if(StringUtils.isNotBlank(nodeArray)){

            JSONArray jsonArray = JSONArray.parseArray(nodeArray);
            if(null == jsonArray){
                return new ArrayList<>();
            }

            List<List<TemplateViewItemBean>> templateViewItemBeanList = new ArrayList<>();

            /**
             * 外层循环
             */
            int jsonArraySize = jsonArray.size();
            for (int i = 0; i < jsonArraySize; i++) {
                JSONArray nodeJsonArray = jsonArray.getJSONArray(i);
                int nodeJsonArraySize = nodeJsonArray.size();

                List<TemplateViewItemBean> temps = new ArrayList<>();

                /**
                 * 内层循环
                 */
                for (int j = 0; j < nodeJsonArraySize; j++) {
                    TemplateViewItemBean templateViewItemBean = updateTemplateViewForNet(nodeJsonArray.getJSONObject(j));
                    // Any exception while reading one item, such as unparsable item_config text,
                    // is printed and drops only that item; the loop goes on with the next.
                    try {

                        String config = templateViewItemBean.getItem_config();
                        if (StringUtils.isBlank(config)) {
                            continue;
                        }

                        JSONObject json = JSONObject.parseObject(config);
                        String parent_container_type = json.getString("parent_container_type");
                        // getString returns the text form of any value, so a numeric 42 matches as
                        // well as the string "42". Putting the literal first keeps a missing key
                        // (null) from throwing.
                        if ("42".equals(parent_container_type)) {
                            temps.add(templateViewItemBean);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                templateViewItemBeanList.add(temps);
            }

            return templateViewItemBeanList;


        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Like getKangLiXinReportFilterView, but an item with input_type 128 is kept without looking
     * at its config, while other items still need parent_container_type "42". The result thus also
     * holds the items getUndefinedUrl reads its URL from.
     */
    public static List<List<TemplateViewItemBean>> getUndefinedUrlReportFilterView (String nodeArray){
        if(StringUtils.isNotBlank(nodeArray)){

            JSONArray jsonArray = JSONArray.parseArray(nodeArray);
            if(null == jsonArray){
                return new ArrayList<>();
            }

            List<List<TemplateViewItemBean>> templateViewItemBeanList = new ArrayList<>();

            /**
             * 外层循环
             */
            int jsonArraySize = jsonArray.size();
            for (int i = 0; i < jsonArraySize; i++) {
                JSONArray nodeJsonArray = jsonArray.getJSONArray(i);
                int nodeJsonArraySize = nodeJsonArray.size();

                List<TemplateViewItemBean> temps = new ArrayList<>();

                /**
                 * 内层循环
                 */
                for (int j = 0; j < nodeJsonArraySize; j++) {
                    TemplateViewItemBean templateViewItemBean = updateTemplateViewForNet(nodeJsonArray.getJSONObject(j));
                    try {

                        // Checked before the config, so such an item is kept even when its
                        // item_config is blank.
                        if (templateViewItemBean.getInput_type() == 128) {
                            temps.add(templateViewItemBean);
                            continue;
                        }

                        String config = templateViewItemBean.getItem_config();
                        if (StringUtils.isBlank(config)) {
                            continue;
                        }

                        JSONObject json = JSONObject.parseObject(config);
                        String parent_container_type = json.getString("parent_container_type");
                        if ("42".equals(parent_container_type)) {
                            temps.add(templateViewItemBean);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                templateViewItemBeanList.add(temps);
            }

            return templateViewItemBeanList;


        }else {
            return new ArrayList<>();
        }

    }


    /**
     * Flattens a nested item list into one new list holding, in traversal order, each item whose
     * item_config has parent_container_type "42". Empty input gives an empty list, and an item
     * whose config cannot be parsed is printed and skipped.
     */
    public static List<TemplateViewItemBean> getParentContainerType42View(List<List<TemplateViewItemBean>> nodeArray){

        List<TemplateViewItemBean> temps = new ArrayList<>();

        if(CollectionUtils.isEmpty(nodeArray)){
            return temps;
        }

        /**
         * 外层循环
         */
        int nodeSize = nodeArray.size();
        for (int i = 0; i < nodeSize; i++) {
            List<TemplateViewItemBean> nodeList = nodeArray.get(i);
            if(CollectionUtils.isEmpty(nodeList)){
                continue;
            }
            int nodeListSize = nodeList.size();

            /**
             * 内层循环
             */
            for (int j = 0; j < nodeListSize; j++) {
                TemplateViewItemBean itemBean = nodeList.get(j);

                try{

                    String config = itemBean.getItem_config();
                    if(StringUtils.isBlank(config)){
                        continue;
                    }

                    JSONObject json = JSONObject.parseObject(config);
                    String parent_container_type = json.getString("parent_container_type");
                    if("42".equals(parent_container_type)){
                        temps.add(itemBean);
                    }


                }catch (Exception e){

                    e.printStackTrace();

                }

            }

        }
        return temps;

    }

    /**
     * Returns the define_template_url of the last item with input_type 128; each match overwrites
     * the earlier one. For example, matches with URLs "a" then "b" give "b". No such item gives
     * "", and a match whose config lacks the key gives null.
     */
    public static String getUndefinedUrl(List<List<TemplateViewItemBean>> nodeArray){
        if(CollectionUtils.isEmpty(nodeArray)){
            return "";
        }

        String url = "";

        /**
         * 外层循环
         */
        int nodeSize = nodeArray.size();
        for (int i = 0; i < nodeSize; i++) {
            List<TemplateViewItemBean> nodeList = nodeArray.get(i);
            if(CollectionUtils.isEmpty(nodeList)){
                continue;
            }
            int nodeListSize = nodeList.size();

            /**
             * 内层循环
             */
            for (int j = 0; j < nodeListSize; j++) {
                TemplateViewItemBean itemBean = nodeList.get(j);

                int input_type = itemBean.getInput_type();
                if(input_type == 128){
                    url = getReportUrl(itemBean);
                }

            }

        }

        return url;

    }

    /**
     * Reads define_template_url from the item's item_config JSON. Returns "" for a null item, a
     * blank config or a config that parses to null, and null when the key is absent. Parse errors
     * reach the caller.
     */
    public static String getReportUrl(TemplateViewItemBean itemBean){

        if(null == itemBean){
            return "";
        }

        String config = itemBean.getItem_config();
        if(StringUtils.isBlank(config)){
            return "";
        }

        JSONObject json = JSONObject.parseObject(config);

        if(null == json){
            return "";
        }

        String url =  json.getString("define_template_url");
        return url;

    }

    /**
     * Converts each object in nodeJson's input_items array and appends it to the caller's list,
     * which is changed in place. nodeJson must be non-null; a missing or empty input_items array
     * leaves the list untouched.
     */
    public static void handleEntryInputItems(JSONObject nodeJson, List<TemplateViewItemBean> list){
        JSONArray input_items = nodeJson.getJSONArray("input_items");
        if(null != input_items && input_items.size() > 0){
            for (int i = 0; i < input_items.size(); i++) {
                TemplateViewItemBean templateViewItemBean = updateTemplateViewForNet(input_items.getJSONObject(i));
                list.add(templateViewItemBean);
            }
        }
    }

    /**
     * Copies only the keys that are present, so an absent key keeps the bean's current value; this
     * is what lets inviteTemplateWithDic merge partial JSON into a stored template. getString
     * writes nested objects or arrays out as JSON text.
     */
    private static void updateTemplateBeanForNet(TemplateBean templateBean, JSONObject jsonObject){

        if(jsonObject.containsKey("show_name")){
            templateBean.setShow_name(jsonObject.getString("show_name"));
        }

        if(jsonObject.containsKey("view_key")){
            templateBean.setView_key(jsonObject.getString("view_key"));
        }

        if(jsonObject.containsKey("root_view_key")){
            templateBean.setRoot_view_key(jsonObject.getString("root_view_key"));
        }

        if(jsonObject.containsKey("view_config")){
            templateBean.setView_config(jsonObject.getString("view_config"));
        }

        if(jsonObject.containsKey("view_item_config")){
            templateBean.setView_item_config(jsonObject.getString("view_item_config"));
        }

        if(jsonObject.containsKey("object_key")){
            templateBean.setObject_key(jsonObject.getString("object_key"));
        }

        if(jsonObject.containsKey("view_items")){
            templateBean.setView_items(jsonObject.getString("view_items"));
        }

        if(jsonObject.containsKey("sender_appoint")){
            templateBean.setSender_appoint(jsonObject.getString("sender_appoint"));
        }

        if(jsonObject.containsKey("template_id")){
            templateBean.setTemplate_id(jsonObject.getLongValue("template_id"));
        }

        if(jsonObject.containsKey("workflow_template")){
            templateBean.setWorkflow_template(jsonObject.getString("workflow_template"));
        }

        if(jsonObject.containsKey("info")) {
            templateBean.setInfo(jsonObject.getString("info"));
        }

        if(jsonObject.containsKey("default_data")){
            templateBean.setDefault_data(jsonObject.getString("default_data"));
        }

        // Always set to the full incoming JSON, even when no other key was present.
        templateBean.setOriginalJsonString(jsonObject.toJSONString());
    }

    /**
     * Builds a fresh bean from one view-item JSON object, copying each known key that is present.
     * Absent keys leave Java defaults (0, null, false), and nested values such as item_config or
     * input_items are kept as JSON text. Returns null for null input.
     */
    public static TemplateViewItemBean updateTemplateViewForNet(JSONObject jsonObject){

        if(null == jsonObject){
            return null;
        }

        TemplateViewItemBean templateViewItemBean = new TemplateViewItemBean();

        if(jsonObject.containsKey("id")){
            templateViewItemBean.setId(jsonObject.getLongValue("id"));
        }

        if(jsonObject.containsKey("company_id")){
            templateViewItemBean.setCompany_id(jsonObject.getLongValue("company_id"));
        }

        if(jsonObject.containsKey("view_key")){
            templateViewItemBean.setView_key(jsonObject.getString("view_key"));
        }

        if(jsonObject.containsKey("item_key")){
            templateViewItemBean.setItem_key(jsonObject.getString("item_key"));
        }

        if(jsonObject.containsKey("root_item_key")){
            templateViewItemBean.setRoot_item_key(jsonObject.getString("root_item_key"));
        }

        if(jsonObject.containsKey("parent_item_key")){
            templateViewItemBean.setParent_item_key(jsonObject.getString("parent_item_key"));
        }

        if(jsonObject.containsKey("order_index")){
            templateViewItemBean.setOrder_index(jsonObject.getIntValue("order_index"));
        }

        if(jsonObject.containsKey("name")){
            templateViewItemBean.setName(jsonObject.getString("name"));
        }

        if(jsonObject.containsKey("first_char")){
            templateViewItemBean.setFirst_char(jsonObject.getString("first_char"));
        }

        if(jsonObject.containsKey("full_char")){
            templateViewItemBean.setFull_char(jsonObject.getString("full_char"));
        }

        if(jsonObject.containsKey("is_visible")){
            // Only the integer 1 counts as visible; any other number, or null, gives false.
            templateViewItemBean.setIs_visible(jsonObject.getIntValue("is_visible") == 1);
        }

        // Read after is_visible, so when both keys exist "visible" decides:
        // {"is_visible":1,"visible":false} ends up not visible.
        if(jsonObject.containsKey("visible")){
            templateViewItemBean.setIs_visible(jsonObject.getBooleanValue("visible"));
        }

        if(jsonObject.containsKey("input_type")){
            templateViewItemBean.setInput_type(jsonObject.getIntValue("input_type"));
        }

        if(jsonObject.containsKey("need_data")){
            templateViewItemBean.setNeed_data(jsonObject.getBooleanValue("need_data"));
        }

        if(jsonObject.containsKey("structure")){
            templateViewItemBean.setStructure(jsonObject.getString("structure"));
        }

        if(jsonObject.containsKey("object_data_key")){
            templateViewItemBean.setObject_data_key(jsonObject.getString("object_data_key"));
        }

        if(jsonObject.containsKey("action")){
            templateViewItemBean.setAction(jsonObject.getString("action"));
        }

        if(jsonObject.containsKey("list_data")){
            templateViewItemBean.setList_data(jsonObject.getString("list_data"));
        }

        if(jsonObject.containsKey("default_value")){
            templateViewItemBean.setDefault_value(jsonObject.getString("default_value"));
        }

        if(jsonObject.containsKey("item_config")){
            templateViewItemBean.setItem_config(jsonObject.getString("item_config"));
        }

        if(jsonObject.containsKey("target_items")){
            templateViewItemBean.setTarget_items(jsonObject.getString("target_items"));
        }

        if(jsonObject.containsKey("lookup_root_view_key")){
            templateViewItemBean.setLookup_root_view_key(jsonObject.getString("lookup_root_view_key"));
        }

        if(jsonObject.containsKey("db_field_name")){
            templateViewItemBean.setDb_field_name(jsonObject.getString("db_field_name"));
        }


        if(jsonObject.containsKey("input_items")){
            templateViewItemBean.setInput_items(jsonObject.getString("input_items"));
        }

        if(jsonObject.containsKey("data_property")){
            templateViewItemBean.setData_property(jsonObject.getString("data_property"));
        }

        if(jsonObject.containsKey("object_key")){
            templateViewItemBean.setObject_key(jsonObject.getString("object_key"));
        }

        if(jsonObject.containsKey("show_value")){
            templateViewItemBean.setShow_value(jsonObject.getString("show_value"));
        }

        return templateViewItemBean;

    }

    /**
     * Stores a template's info JSON as a ToolsTemplateInfoModel keyed by view_key. The model is
     * saved only when the JSON has a batch object containing is_open, because that branch is the
     * only place this method sets view_key; otherwise the parsed model, stock_order included, is
     * dropped. Blank info does nothing, and any exception while parsing or saving is printed and
     * swallowed.
     */
    public static void setInfoToDB(String view_key, String infoString){


        if (StringUtils.isNotBlank(infoString)) {
            try {
                JSONObject schema = JSON.parseObject(infoString);
                ToolsTemplateInfoModel model = new ToolsTemplateInfoModel();
                model.setInfoJson(infoString);
                if (schema != null && schema.containsKey("batch")) {
                    JSONObject batch = schema.getJSONObject("batch");
                    if (batch.containsKey("is_open")) {
                        model.setView_key(view_key);
                        // Only is_open equal to 1 turns batch on; batch_type and batch_field_name
                        // are copied as given, null when absent.
                        model.setBatch_is_open(batch.getIntValue("is_open") == 1);
                        model.setBatch_type(batch.getString("batch_type"));
                        model.setBatchName(batch.getString("batch_field_name"));
                    }
                }
                if (schema != null &&  schema.containsKey("object_data")) {
                    JSONObject object_data = schema.getJSONObject("object_data");
                    if(object_data != null &&  object_data.containsKey("stock_order")){
                        String stock_order = object_data.getString("stock_order");
                        model.setStock_order(stock_order);
                    }
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a model without a
                // view_key is never written.
                if(!TextUtils.isEmpty(model.getView_key())) {
                    DbHandler.add(model);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the stored info model for view_key and resolves a dotted path inside its info JSON.
     * For example, "info.batch.is_open" returns is_open from the stored batch object. Returns ""
     * when either argument is blank, no model is found, or the path is not "info" followed by at
     * least one more segment.
     */
    public static String getInfoMessage(String view_key, String key_path){

        String info_value = "";

        if(StringUtils.isNotBlank(view_key) && StringUtils.isNotBlank(key_path)){
            RealmModel realmModel = DbHandler.findById(ToolsTemplateInfoModel.class,"view_key",view_key);
            if(null != realmModel){
                ToolsTemplateInfoModel toolsTemplateInfoModel = (ToolsTemplateInfoModel)realmModel;

                String[] keys = key_path.split("\\.");
                if("info".equals(keys[0]) && keys.length > 1){
                    info_value = getInfoKeyData(toolsTemplateInfoModel.getInfoJson(), key_path);
                }

            }
        }


        return info_value;
    }

    /**
     * Splits key_path on dots and resolves it against infoString parsed as JSON. The first segment
     * is skipped without being checked, so "info.a" and "x.a" read the same key; a blank key_path
     * gives "".
     */
    public static String getInfoKeyData(String infoString, String key_path){

        if(StringUtils.isNotBlank(key_path)){
            String[] keys = key_path.split("\\.");
            return getInfoKeyData(JSONObject.parseObject(infoString), keys);
        }else {
            return "";
        }

    }

    /**
     * Descends one object per key from the second key to the next-to-last, then reads the last key
     * as text. Trace for [info, batch, is_open]: i=1 moves into batch, the loop ends, and batch's
     * is_open is returned. A missing middle key gives ""; a missing last key gives null.
     */
    private static String getInfoKeyData(JSONObject json, String[] keys){
        int keysLen = keys.length;

        /**
         * 1 表示消掉  info
         */
        for(int i = 1; i<keysLen - 1; i++){
            if(json.containsKey(keys[i])){
                json = json.getJSONObject(keys[i]);
            }else {
                return "";
            }
        }

        return json.getString(keys[keysLen - 1]);

    }


    /**
     * Converts only the first inner array of the nested JSON into a flat list; any later inner
     * arrays are ignored. Blank input, a null parse result or an empty outer array gives an empty
     * list.
     */
    public static List<TemplateViewItemBean> getTemplateHeaderViewForNet (String nodeArray){
        if(StringUtils.isNotBlank(nodeArray)){

            JSONArray jsonArray = JSONArray.parseArray(nodeArray);
            if(null == jsonArray || jsonArray.isEmpty()){
                return new ArrayList<>();
            }

            List<TemplateViewItemBean> templateViewItemBeanList = new ArrayList<>();

            JSONArray nodeJsonArray = jsonArray.getJSONArray(0);
            int nodeJsonArraySize = nodeJsonArray.size();

            for (int j = 0; j < nodeJsonArraySize; j++) {
                TemplateViewItemBean templateViewItemBean = updateTemplateViewForNet(nodeJsonArray.getJSONObject(j));
                templateViewItemBeanList.add(templateViewItemBean);
            }

            return templateViewItemBeanList;


        }else {
            return new ArrayList<>();
        }
    }


}
