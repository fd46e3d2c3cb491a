/*
 * Reads the JSON a form item carries in item_config and data_property, and a layout's view_config,
 * and turns it into models. Each model is either posted on the default EventBus inside a
 * ToolsEventBusModel or written straight into a TemplateLayout. eventHandle parses item_config
 * once and passes the wrap_data_property, express_control and linkage_control sections, in that
 * order, to handlers that each post their own event. getViewConfig walks view_config.item_control,
 * checks each optional condition against the same JSON, and flattens the results into
 * ToolsItemValControlModel entries for a callback or the bus. The class holds no mutable state;
 * its only fields are string constants.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.CommonEventModel;
import com.jw.iworker.commonModule.form.model.ToolsNumberControlModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlConditionModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlElementModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so callers use the class without an instance.
 */
public class ToolsControlsConfigCenter {



    /**
     *item_config
     * 1.wrap_data_property
     * 2.express_control
     * 3.linkage_control
     */
    public static void eventHandle(TemplateViewItemBean bean, final BackResultModel backResultModel){
        // Both arguments must be non-null; otherwise nothing is parsed and no event is posted.
        if(backResultModel != null && bean != null){
            String config = bean.getItem_config();
            if(StringUtils.isNotBlank(config)){
                try{
                    // Everything below runs in one try, so a malformed config or an exception in
                    // one section stops the sections after it. The exception is printed and never
                    // reaches the caller.
                    JSONObject configObject = JSONObject.parseObject(config);
                    if(configObject.containsKey("wrap_data_property")){
                        // getJSONObject can give null when the section holds a JSON null;
                        // dealWithWrapDataProperty returns quietly in that case.
                        dealWithWrapDataProperty(configObject.getJSONObject("wrap_data_property"),backResultModel);
                    }
                    if(configObject.containsKey("express_control")){
                        // The express_control handler reads trigger_action and data at once, so an
                        // error in them ends up in the catch below.
                        dealWithExpressControl(configObject.getJSONObject("express_control"),backResultModel);
                    }
                    if(configObject.containsKey("linkage_control")){
                        // The whole config object is passed, not the section, because that
                        // overload pulls linkage_control out itself.
                        handleLinkageControl(configObject,backResultModel);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /*
    * 解析 linkage_control 并逐条通过 EventBus 分发
    * */
    public static void handleLinkageControl(JSONObject configObject,BackResultModel backResultModel){
        // Delegates to the JSONArray overload. It returns null for a missing or empty array, and
        // the isNotEmpty check below covers that case.
        List<LinkageControlModel> linkageControlModelList =  handleLinkageControl(configObject.getJSONArray("linkage_control"));
        if (CollectionUtils.isNotEmpty(linkageControlModelList)){
            for (LinkageControlModel model: linkageControlModelList){
                // Every model built from one config gets the tag model of the triggering result
                // before it is posted.
                model.setTemplateLayoutTagModel(backResultModel.getTagNumModel());
                ToolsEventBusModel busModel = new ToolsEventBusModel();
                // One event with code 8 is posted per linkage model, in list order.
                busModel.setEventCode(8);
                busModel.setEventObject(model);
                EventBus.getDefault().post(busModel);
            }
        }
    }

    private static void dealWithWrapDataProperty(JSONObject wrapDataPropertyObject,BackResultModel backResultModel){
        // A missing or null section returns without posting anything.
        if(wrapDataPropertyObject == null)return;
        // Only cal_row is read here. The target_items and new_target_items keys in the same
        // section are read by handleTargetItems and getKeyFormTargetItems instead.
        if(wrapDataPropertyObject.containsKey("cal_row")){
            String entryString = wrapDataPropertyObject.getString("cal_row");
            CommonEventModel eventModel = new CommonEventModel();
            eventModel.setTagNumModel(backResultModel.getTagNumModel());
            eventModel.setKey(backResultModel.getKey());
            eventModel.setEntryString(entryString);
            // Uses the same action type 2 and event code 7 as dealWithExpressControl, but sets a
            // single entryString instead of a list.
            eventModel.setActionType(2);
            eventModel.setSendInputType(backResultModel.getInput_type());
            ToolsEventBusModel busModel = new ToolsEventBusModel();
            busModel.setEventCode(7);
            busModel.setEventObject(eventModel);
            EventBus.getDefault().post(busModel);
        }
    }

    /**
     * The top-level keys of values choose which new_target_items configs apply. For each matching
     * key, every config entry maps a property name to a target item key, and that property's value
     * is collected under the target key. Example: config {row:{qty:"n1"}} and values {row:{qty:5}}
     * give the map {n1:"5"}, which is then posted.
     */
    private static void dealWithNewTargetItems(JSONObject newTargetItemsObject, Object values, TemplateLayoutTagModel tagModel, String key){
        // values.toString() must be JSON object text; anything else throws here, and the exception
        // goes to the caller because this method has no catch.
        JSONObject targetItemsValuesObject = JSONObject.parseObject(values.toString().trim());
        Set<String> keys = targetItemsValuesObject.keySet();
        for(String k : keys){
            if(newTargetItemsObject.containsKey(k)){
                JSONObject config = newTargetItemsObject.getJSONObject(k);
                JSONObject dataProperties = targetItemsValuesObject.getJSONObject(k);
                // A key whose config or data entry is not an object is skipped.
                if(config == null || dataProperties == null){
                    continue;
                }
                Iterator<String> iterator = config.keySet().iterator();
                Map<String , String> map = new HashMap<>();
                while (iterator.hasNext()){
                    String configKey = iterator.next();
                    String value1 = config.getString(configKey);
                    String value2 = dataProperties.getString(configKey);
                    dealWithTargetItems(map,value1,value2);
                }
                // The map is posted separately for each top-level key of values, so targets from
                // different keys are never merged.
                dealWithSetTargetValue(map,tagModel,key);
            }
        }
    }

    /**
     * Adds v to the map under target key k. When several properties point at the same target,
     * their values are joined with commas, newest first. Example: "a" and then "b" for one k give
     * "b,a". A null v is dropped.
     */
    private static void dealWithTargetItems(Map<String, String> targetItems, String k, String v) {
        if(v == null)return;
        if(targetItems == null){
            targetItems = new HashMap<>();
        }
        if(targetItems.containsKey(k)) {
            targetItems.put(k, v + "," + targetItems.get(k));
        }else {
            targetItems.put(k, v);
        }
    }

    /**
     * Posts each map entry through distributionDataProperty but holds back the entry whose key
     * equals the item's own key, posting it after all the others.
     */
    private static void dealWithSetTargetValue(Map<String, String> stringMap, TemplateLayoutTagModel tagModel, String key){
        if(stringMap == null)return;
        boolean isSend = false;
        Set<String> keySet = stringMap.keySet();
        for(String k : keySet){
            // key must be non-null, since equals is called on it.
            if(key.equals(k)){
                isSend = true;
            }else {
                distributionDataProperty(k,stringMap.get(k),tagModel);
            }
        }
        if(isSend){
            distributionDataProperty(key,stringMap.get(key),tagModel);
        }
    }





    /**
     * Flat variant: targetItemsObject maps a property name in values to a target item key. Each
     * property's value is posted to its target in key-set order, and the target equal to key is
     * posted last. Example: {price:"p1", qty:"self"} with key "self" posts p1 first, then self
     * with values.qty.
     */
    private static void deailWithTargetItems(JSONObject targetItemsObject, Object values, TemplateLayoutTagModel tagModel, String key){
        // values is parsed before the null check on targetItemsObject, so text that is not JSON
        // throws even when there is no config.
        JSONObject targetItemsValuesObject = JSONObject.parseObject(values.toString().trim());
        if(targetItemsObject == null || targetItemsValuesObject == null){
            return;
        }
        boolean isSend = false;
        String sendValue = "";
        Set<String> keys = targetItemsObject.keySet();
        for(String k : keys){
            String value = targetItemsObject.getString(k);
            String targetValue = targetItemsValuesObject.getString(k);
            // If several properties map to key, only the last one iterated is kept in sendValue.
            if(key.equals(value)){
                isSend = true;
                sendValue = targetValue;
            }else {
                distributionDataProperty(value,targetValue,tagModel);
            }
        }
        if(isSend){
            distributionDataProperty(key,sendValue,tagModel);
        }

    }

    /**
     * Wraps one target key and its value in a fresh BackResultModel carrying the given tag, posts
     * it with event code 2 and also prints the pair to standard output.
     */
    public static void distributionDataProperty(String targetKey, String postValues, TemplateLayoutTagModel tagModel){
        BackResultModel backResultModel = new BackResultModel();
        backResultModel.setTagNumModel(tagModel);
        backResultModel.setKey(targetKey);
        backResultModel.setPostValues(postValues);
        ToolsEventBusModel model = new ToolsEventBusModel();
        model.setEventCode(2);
        model.setEventObject(backResultModel);
        EventBus.getDefault().post(model);
        System.out.println("distributionDataProperty----"+targetKey+":"+postValues);
    }

    /**
     * Builds the post_data field mappings of an item. When post_data is an object, each entry
     * gives one model. When reading it as an object throws, for example because it is an array,
     * the catch falls back to handlePostDataArr, which parses it as a list of models.
     */
    public static List<ToolsPostDataModel> detailDataProperty(TemplateViewItemBean bean, TemplateLayoutTagModel tagModel){
        // bean must be non-null, because it is read before the try.
        String dataPropertyString = bean.getData_property();
        if(StringUtils.isNotBlank(dataPropertyString)){
            try{
                JSONObject dataPropertyObject = JSONObject.parseObject(dataPropertyString);
                if(dataPropertyObject.containsKey("post_data")){
                    List<ToolsPostDataModel> dataModelList = new ArrayList<ToolsPostDataModel>();
                    try{
                        JSONObject postDataObject = dataPropertyObject.getJSONObject("post_data");
                        // An object that has its own item_key entry is not treated as a field map,
                        // and the result is an empty list.
                        if(!postDataObject.containsKey("item_key")){
                            Set<String> keySet = postDataObject.keySet();
                            for (String k : keySet){
                                ToolsPostDataModel postDataModel = new ToolsPostDataModel();
                                postDataModel.setDb_field_name(k);
                                // The JSON key becomes db_field_name and its value the target
                                // item_key. The key of the item being configured is stored with it
                                // as viewItemKey.
                                postDataModel.setItem_key(postDataObject.getString(k));
                                postDataModel.setTagNumModel(tagModel);
                                postDataModel.setViewItemKey(bean.getItem_key());
                                dataModelList.add(postDataModel);
                            }
                        }
                        return dataModelList;
                    }catch (Exception e){
                        return handlePostDataArr(dataPropertyObject,tagModel,bean.getItem_key());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Null means a blank data_property, no post_data or a parse failure. This differs from the
        // empty list returned for an object that holds item_key.
        return null;
    }

    /**
     * Parses post_data as an array of ToolsPostDataModel and gives each the tag model and the
     * owning item key. It returns null on a JSONException; other exceptions go to the caller.
     */
    private static List<ToolsPostDataModel> handlePostDataArr(JSONObject dataPropertyObject, TemplateLayoutTagModel tagModel ,String item_key){
        try{
            List<ToolsPostDataModel> postDataModels = JSONArray.parseArray(dataPropertyObject.getString("post_data"),ToolsPostDataModel.class);
            if(CollectionUtils.isNotEmpty(postDataModels)){
                // Walking backwards only changes the order of the setter calls; the list keeps its
                // parsed order.
                for(int i=postDataModels.size()-1;i >= 0;i--){
                    ToolsPostDataModel postDataModel = postDataModels.get(i);
                    postDataModel.setTagNumModel(tagModel);
                    postDataModel.setViewItemKey(item_key);
                }
            }
            return postDataModels;
        }catch (JSONException e){
            return null;
        }
    }

    public static void getViewConfig(JSONObject ret){
        // With no callback, the result is posted on the bus with event code 1.
        getViewConfig(ret, null);
    }

    public static void getViewConfig(JSONObject ret, boolean skip){
        // When skip is true nothing happens; otherwise this behaves like the one-argument form.
        if(!skip){
            // null selects the CallBack overload, since a boolean parameter cannot take null.
            getViewConfig(ret, null);
        }
    }



    /**
     *
     * ToolHeaderModel(hidden，full，half ...) > ToolsItemValControlModel() > keys(H1,H2 ...)
     *
     * @param ret
     */
    public static void getViewConfig(JSONObject ret,CallBack<ToolsHeaderControlEntryModel> callBack){
        // With no ret, view_config or item_control, the method returns and delivers neither a
        // callback nor an event.
        if(ret == null)return;
        JSONObject view_config = ret.getJSONObject("view_config");
        if(view_config == null)return;
        JSONObject item_control = view_config.getJSONObject("item_control");
        if(item_control == null)return;
            // The lists below are filled in step, one entry per control, so index i describes the
            // same control in each. prepareForToolsHeaderControlEntryModel relies on the four
            // lists it receives staying the same length.
            Iterator<String> iterator = item_control.keySet().iterator();

            List<String> action_arr = new ArrayList<>();
            List<List<String>> keys_arr = new ArrayList<>();
            List<String> action_types = new ArrayList<>();
            List<String> defaultValList = new ArrayList<>();
            List<String> inputReplace = new ArrayList<>();
            List<String> dbFields = new ArrayList<>();


            while (iterator.hasNext()){
                String key = iterator.next();

                // Each item_control entry must be an object; any other value throws here, and
                // nothing is delivered.
                JSONObject condition = item_control.getJSONObject(key).getJSONObject("condition");
                JSONObject result = item_control.getJSONObject(key).getJSONObject("result");
                // A control without result is skipped before any list is touched, so the lists
                // stay aligned.
                if(result == null)continue;
                // action must be present, because action.equals below is called on it.
                String action = result.getString("action");
                dbFields.add(result.getString("db_field_name"));

                if(condition == null){
                    action_arr.add(action);
                }else{
                    // With a condition, the stored action is either this action or "-1" when the
                    // condition fails. "-1" entries are dropped when the models are built.
                    action_arr.add(getAction(ret,condition,action));
                }

                // The test uses the raw action, not the result of the condition. Only actions "2"
                // and "4" get a resolved default value, and only "4" gets a replace_word. Other
                // actions get null so that positions line up.
                if(action.equals("2")||action.equals("4")){
                    defaultValList.add(getDefaultVal(result,ret));
                }else{
                    defaultValList.add(null);
                }

                if(action.equals("4")){
                    inputReplace.add(result.getString("replace_word"));
                }else{
                    inputReplace.add(null);
                }

                // Every key in result.keys later gets the same action, value and replace word.
                keys_arr.add(getKey(result));

                action_types.add(action);

            }

            ToolsHeaderControlEntryModel controlEntryModel = prepareForToolsHeaderControlEntryModel(action_arr,keys_arr,defaultValList,inputReplace);

            // The entry model is delivered once: to the callback if there is one, otherwise on the
            // bus with event code 1.
            if(callBack!=null){
                callBack.callBack(controlEntryModel);
            }else{
                ToolsEventBusModel model = new ToolsEventBusModel();
                model.setEventCode(1);
                model.setEventObject(controlEntryModel);
                EventBus.getDefault().post(model);
            }

    }

    /**
     * Resolves a control's default value. A missing is_variable also reads as 0 through
     * getIntValue and returns the literal default_val. Otherwise default_val is a dot path looked
     * up in the full ret object. Example: "order.customer.name" descends into order and then
     * customer, and reads name as a string.
     */
    private static String getDefaultVal(JSONObject result,JSONObject json){
        // is_variable: 0 为固定值，其他为变量路径
        if(result.getIntValue("is_variable") == 0){
            return result.getString("default_val");
        }else{
            String default_val = result.getString("default_val");
            if(StringUtils.isBlank(default_val))return null;
            String[] split = default_val.split("\\.");
            // The walk starts at the root of ret.
            JSONObject target = new JSONObject(json);
            if(split == null)return null;
            for (int k=0;k<split.length-1;k++){
                if(target == null)return null;
                // A missing segment is skipped and the search stays at the same level, so "a.x.b"
                // finds b inside a when x is absent.
                if(!target.containsKey(split[k]))continue;
                try{
                    // A segment that holds a non-object value throws. The stack trace is printed
                    // and target stays at the current level.
                    target = target.getJSONObject(split[k]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Only the last segment is read as a value; a missing last key gives null.
            if(target != null && target.containsKey(split[split.length - 1])){
                return target.getString(split[split.length-1]);
            }
        }
        return null;
    }


    /**
     * Flattens the aligned lists into one ToolsItemValControlModel per key. Each list needs at
     * least keys_arr.size() entries, and every non-"-1" action must be integer text for parseInt.
     * Example: actions ["2","-1"] and keys [[H1,H2],[H3]] give two models, H1 and H2 with action
     * 2, and none for H3.
     */
    public static ToolsHeaderControlEntryModel prepareForToolsHeaderControlEntryModel(List<String> action_arr, List<List<String>> keys_arr, List<String> valuesObject, List<String> inputReplace){
        ToolsHeaderControlEntryModel controlEntryModel = new ToolsHeaderControlEntryModel();
        List<ToolsItemValControlModel> list = new ArrayList<>();
        for (int i=0;i<keys_arr.size();i++){
            List<String> keys = keys_arr.get(i);
            String action = action_arr.get(i);
            String json = valuesObject.get(i);
            String replaceWord = inputReplace.get(i);
            if ("-1".equals(action)){
                continue;//-1不需要操作
            } else {
                for (int j=0;j<keys.size();j++){
                    ToolsItemValControlModel model = new ToolsItemValControlModel();
                    String key = keys.get(j);
                    model.setAction(Integer.parseInt(action));
                    model.setItem_key(key);
                    model.setValuesObject(json);
                    model.setReplaceWord(replaceWord);
                    model.setViewConfig(true);
                    list.add(model);
                }
            }
        }
        controlEntryModel.setToolsItemValControlModels(list);
        return controlEntryModel;
    }

    /**
     * Checks one condition. set_var is a dot path into json, set_sign is the operator and set_val
     * is the operand. Returns action_arr when the condition holds. Returns "-1" when it fails,
     * when set_var is missing or when the last segment is not found. Example: set_var
     * "view_config.is_edit", sign "=", value "1" and is_edit true give "1" and a match.
     */
    private static String getAction(JSONObject json, JSONObject condition, String action_arr) {
        String set_var = condition.getString("set_var");
        String set_sign = condition.getString("set_sign");
        String set_val = condition.getString("set_val");

        String ret_action = "-1";

        // set_sign must be present once set_var is, because set_sign.equals is called outside the
        // try below.
        if(set_var == null){
            return ret_action;
        }
        String[] split = set_var.split("\\.");
        JSONObject object_view_config = new JSONObject(json);
        // This walk descends through every path segment that exists. For "a.b.flag", "flag" is
        // looked up inside "a.b". Missing segments are skipped, so if no segment exists, the
        // lookup runs on the top level.
        for(int i=0;i<split.length-1;i++){
            if(object_view_config == null || !object_view_config.containsKey(split[i]))continue;
            object_view_config = object_view_config.getJSONObject(split[i]);
        }

        if(object_view_config == null || !object_view_config.containsKey(split[split.length-1]))return ret_action;
        Object o  = object_view_config.get(split[split.length-1]);
        // A Boolean turns into "1" or "0" so it can match set_val as text. A key holding JSON null
        // leaves input_val as the empty string.
        String input_val = "";
        if(o !=null){
            if(o instanceof  Boolean){
                if(object_view_config.getBoolean(split[split.length-1])){
                    input_val = "1";
                }else{
                    input_val = "0";
                }
            }else{
                input_val = object_view_config.getString(split[split.length-1]);
            }
        }
        // A comparison with "<>" or "=" is done on strings, so "1.0" and "1" differ. ">" and "<"
        // parse both sides as numbers, and a value that is not a number leaves the result at
        // "-1". Any other sign leaves the result at "-1".
        if(set_sign.equals("<>") && !input_val.equals(set_val)){
            ret_action = action_arr;
        }
        if(set_sign.equals("=") && input_val.equals(set_val)){
            ret_action = action_arr;
        }
        try{
            if(set_sign.equals(">")){
                if(Double.parseDouble(input_val)>Double.parseDouble(set_val))
                    ret_action = action_arr;
            }
            if(set_sign.equals("<")){
                if(Double.parseDouble(input_val)<Double.parseDouble(set_val))
                    ret_action = action_arr;
            }
        }catch (NumberFormatException | NullPointerException e){
            e.printStackTrace();
        }
        return ret_action;
    }

    /**
     * Copies result.keys into a list. A missing keys array gives an empty list, so that control
     * yields no models. Each element is cast to String, so a key that is not a string throws.
     */
    private static List<String> getKey(JSONObject result){
        JSONArray keys_arr = result.getJSONArray("keys");

        List<String> keys = new ArrayList<>();
        if(keys_arr != null){
            for (int i=0;i<keys_arr.size();i++){
                keys.add((String) keys_arr.get(i));
            }
        }
        return keys;
    }

    /**
     * Builds one formula string for each data item that has result2 and posts the whole list in
     * one event with code 7 and action type 2. Items without result2 add nothing.
     */
    private static void dealWithExpressControl(JSONObject expressControlObject, BackResultModel backResultModel) {
        //自定义desc和row
        List<String> entryStrings = new ArrayList<>();
        // trigger_action must be present, because unboxing the Integer from getInteger throws when
        // it is missing.
        int trigger_action = expressControlObject.getInteger("trigger_action");
        // data must be an array of objects; each element is read with getJSONObject.
        JSONArray data = expressControlObject.getJSONArray("data");
        for (int i=0;i<data.size();i++){
            JSONObject item = data.getJSONObject(i);

            StringBuffer stringBuffer = new StringBuffer();

            JSONArray result = null;
            if(item.containsKey("condition")){
                result = item.getJSONArray("condition");
            }

            if(item.containsKey("result2")){
                JSONObject result2 = item.getJSONObject("result2");

                String result2Key = "";
                // result2.type must be present. Only type "item" supplies the target key.
                if(result2.getString("type").equals("item")){
                    result2Key = result2.getString("view_item_key");
                }

                JSONArray result1 = null;
                if(item.containsKey("result1")){
                    result1 = item.getJSONArray("result1");
                    int size = result1.size();
                    for (int j=0;j<size;j++){
                        JSONObject value = result1.getJSONObject(j);
                        String type = value.getString("type");
                        // An item fragment adds its view_item_key in brackets. Fragment types
                        // other than item and express are ignored.
                        if(type.equals("item")){//item
                            String view_item_key = value.getString("view_item_key");
                            String name = value.getString("name");
                            stringBuffer.append("[" + view_item_key + "]");
                        }else if(type.equals("express")){//express
                            String param = value.getString("data");
                            param = param.replace("&nbsp;", "");
                            // An express fragment that is blank after the replacement adds
                            // nothing.
                            if(StringUtils.isNotBlank(param)){
                                stringBuffer.append(param);
                            }

                        }

                    }

                }
                // Each data item that has result2 becomes one formula line. For example, result1
                // [item qty, express "*", item price] with result2 item amount gives
                // "[qty]*[price]=[amount]". A result2 whose type is not "item" gives "=[]", and
                // &nbsp; is removed from express fragments.
                String entryString = stringBuffer.append("=[" + result2Key + "]").toString();
                entryStrings.add(entryString);
            }
        }

        // No event is posted when no data item had result2.
        if(CollectionUtils.isNotEmpty(entryStrings)){

            CommonEventModel eventModel = new CommonEventModel();
            eventModel.setTagNumModel(backResultModel.getTagNumModel());
            eventModel.setKey(backResultModel.getKey());
            eventModel.setEntryStrings(entryStrings);
            eventModel.setActionType(2);
            eventModel.setSendInputType(backResultModel.getInput_type());
            ToolsEventBusModel busModel = new ToolsEventBusModel();
            busModel.setEventCode(7);
            busModel.setEventObject(eventModel);
            EventBus.getDefault().post(busModel);

        }



    }

    //处理逻辑控制器
   public static List<LinkageControlModel> handleLinkageControl(JSONArray linkageControlArray){

       // Turns each linkage rule into models, one per usable result entry, all sharing the rule's
       // parsed condition list. A null or empty array gives null; otherwise the returned list can
       // still be empty.
       if(linkageControlArray == null || linkageControlArray.size() <= 0 ){
           return null;
       }

       List<LinkageControlModel> linkageControlModelList = new ArrayList<>();

       int size = linkageControlArray.size();
       for (int i=0 ;i < size ;i++){
           JSONObject item = linkageControlArray.getJSONObject(i);
           // A null item, or an item without result, is skipped, and later items are still
           // handled.
           if(item == null){
               continue;
           }
           JSONArray result = null;
           if(item.containsKey("result")){
               result = item.getJSONArray("result");
           }
           List<LinkageControlConditionModel> conditionModelList = null;

           if(item.containsKey("condition")){
               JSONArray condition = item.getJSONArray("condition");
               try {
                   // The condition is parsed from its text into typed models. If that fails, the
                   // stack trace is printed and the rule's models carry a null condition list.
                   conditionModelList = JSON.parseArray(item.getString("condition"),LinkageControlConditionModel.class);
               }catch (Exception e){
                   e.printStackTrace();
               }
           }

           if(result == null){
               continue;
           }
            // The same condition list object is attached to every model from this rule.
            List<LinkageControlModel> tmpList = handleLinkageControlResult(result,conditionModelList);

            if(CollectionUtils.isNotEmpty(tmpList)){
                linkageControlModelList.addAll(tmpList);
            }

       }

       return linkageControlModelList;
   }

   /**
    * Builds a model for each result entry in order. A null entry ends the loop, so entries after
    * it are dropped. Entries that yield no model are skipped.
    */
   private static List<LinkageControlModel> handleLinkageControlResult(JSONArray resultArray,List<LinkageControlConditionModel> conditionModels){

       List<LinkageControlModel> linkageControlModelList = new ArrayList<>();

       int size = resultArray.size();
       for (int i = 0; i < size; i++) {
           JSONObject resultItem = resultArray.getJSONObject(i);
           if(resultItem == null){
               break;
           }

           LinkageControlModel tmpItem = handleLinkageResultItem(resultItem,conditionModels);
           if(tmpItem != null){
               linkageControlModelList.add(tmpItem);
           }

       }

       return linkageControlModelList;
   }

   /**
    * A result entry needs both result1, with a non-empty data array, and result2; otherwise it
    * yields null. Each element of result1.data becomes a left element, and result2 becomes the
    * single right element.
    */
   private static LinkageControlModel handleLinkageResultItem(JSONObject resultItem,List<LinkageControlConditionModel> conditionModels){
        JSONObject leftObject = null;
        JSONObject resultObject = null;
       if(resultItem.containsKey("result1")){
           leftObject = resultItem.getJSONObject("result1");
       }
       if(resultItem.containsKey("result2")){
           resultObject = resultItem.getJSONObject("result2");
       }

       if(leftObject == null || resultObject == null){
           return null;
       }

       JSONArray dataJSONArray = leftObject.getJSONArray("data");
       if(dataJSONArray == null || dataJSONArray.size() <= 0 ){
           return null;
       }
       LinkageControlModel model = new LinkageControlModel();
       LinkageControlElementModel resultLeftElement = null;
       List<LinkageControlElementModel> list = new ArrayList<>();
       int size = dataJSONArray.size();
       for (int i = 0; i < size; i++) {
           // Binds each object to LinkageControlElementModel by round-tripping it through JSON
           // text; an element of data that is not an object throws.
           resultLeftElement = JSON.parseObject(dataJSONArray.getJSONObject(i).toJSONString(),LinkageControlElementModel.class);
           list.add(resultLeftElement);
       }
       model.setResultLeft(list);

       LinkageControlElementModel resultRightElement = JSON.parseObject(resultObject.toJSONString(),LinkageControlElementModel.class);
       model.setResultRight(resultRightElement);

       model.setControlConditionModels(conditionModels);

        return model;
   }


   /*处理关联订单标签*/
    public static List<String> handleAssociatedOrderTabs(String data_property){
        // Returns the strings under tabs in data_property, or null when data_property is blank,
        // has no tabs or tabs is empty. Text that is not a JSON object throws from parseObject,
        // which sits outside the try.
        JSONObject tmpObject = null;
        if(StringUtils.isNotBlank(data_property)){
            tmpObject = JSONObject.parseObject(data_property);
        }

        if( tmpObject != null && tmpObject.containsKey("tabs")){

            try {
                JSONArray tabsJSOnArray = tmpObject.getJSONArray("tabs");
                if(tabsJSOnArray != null && tabsJSOnArray.size()>0){
                    // toJavaList converts each element to a String.
                    List<String> results = tabsJSOnArray.toJavaList(String.class);
                    return results;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Looks up what key maps to in the item's wrap_data_property. new_target_items wins over
     * target_items, as in handleTargetItems. Returns "" for a null bean, a blank key, a missing
     * section or any exception, but null when the chosen map lacks key. Under new_target_items the
     * value is an object, so its JSON text is returned.
     */
    public static String getKeyFormTargetItems(TemplateViewItemBean bean ,String key){
        try {
            if(bean == null || StringUtils.isBlank(key)){
                return "";
            }
            String item_config = bean.getItem_config();
            JSONObject tmpObject = JSONObject.parseObject(item_config);
            if(tmpObject.containsKey("wrap_data_property")){
                JSONObject wrap_data_property = tmpObject.getJSONObject("wrap_data_property");
                JSONObject targetItems = null;
                if(wrap_data_property != null && wrap_data_property.containsKey("new_target_items")){
                    targetItems = wrap_data_property.getJSONObject("new_target_items");
                }else if(wrap_data_property != null && wrap_data_property.containsKey("target_items")){
                    targetItems = wrap_data_property.getJSONObject("target_items");
                }

                if(targetItems != null){
                    return targetItems.getString(key);
                }


            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Collects targets the same way as dealWithNewTargetItems, but writes each one straight into
     * the layout with postUpdateViewData instead of the bus. A target equal to the item's own key
     * is skipped, so the item is not written to itself.
     */
    private static void handleNewTargetItemsParams(TemplateLayout templateLayout, JSONObject newTargetItemsObject, Object values, TemplateLayoutTagModel tagModel, TemplateViewItemBean bean){
        JSONObject targetItemsValuesObject = JSONObject.parseObject(values.toString().trim());
        Set<String> keys = targetItemsValuesObject.keySet();
        for(String k : keys){
            if(newTargetItemsObject.containsKey(k)){
                JSONObject config = newTargetItemsObject.getJSONObject(k);
                JSONObject dataProperties = targetItemsValuesObject.getJSONObject(k);
                if(config == null || dataProperties == null){
                    continue;
                }
                Iterator<String> iterator = config.keySet().iterator();
                Map<String , String> map = new HashMap<>();
                while (iterator.hasNext()){
                    String configKey = iterator.next();
                    String value1 = config.getString(configKey);
                    String value2 = dataProperties.getString(configKey);
                    dealWithTargetItems(map,value1,value2);
                }
                Set<String> kys = map.keySet();
                for (String ky : kys){
                    String value = map.get(ky);
                    if(ky != null && ky.equals(bean.getItem_key())){
                        continue;
                    }
                    BackResultModel backResultModel = new BackResultModel();
                    backResultModel.setTagNumModel(tagModel);
                    backResultModel.setKey(ky);
                    backResultModel.setPostValues(value);
                    // A null layout writes nothing. Values here are never null, because
                    // dealWithTargetItems drops null values.
                    if(backResultModel.getPostValues() != null && templateLayout != null){
                        templateLayout.postUpdateViewData(backResultModel);
                    }
                }
            }
        }
    }


    /*
    * 处理带target_items，实现状态增加或者减少改变*/
    public static void handleTargetItems(TemplateLayout templateLayout,TemplateViewItemBean bean, BackResultModel backResultModel){

        // Nothing happens unless there are a result and a bean, a non-blank item_config and posted
        // values.
        if(backResultModel == null || bean == null){
            return;
        }

        TemplateLayoutTagModel tagModel = backResultModel.getTagNumModel();
        Object values = backResultModel.getPostValues();
        String item_config = bean.getItem_config();
        String key = bean.getItem_key();

        if(StringUtils.isNotBlank(item_config) && values != null){
            try{
                JSONObject configObject = JSONObject.parseObject(item_config);
                if(configObject.containsKey("wrap_data_property")){
                    JSONObject wrap_data_property =configObject.getJSONObject("wrap_data_property");
                    // new_target_items takes precedence. target_items is used only when it is
                    // absent, and its values first pass through unitCostOperate.
                    if(wrap_data_property != null && wrap_data_property.containsKey("new_target_items")) {
                        JSONObject new_target_items = wrap_data_property.getJSONObject("new_target_items");
                        handleNewTargetItemsParams(templateLayout,new_target_items, values, tagModel,bean);
                    }else if(wrap_data_property != null && wrap_data_property.containsKey("target_items")) {
                        JSONObject target_items = wrap_data_property.getJSONObject("target_items");
                        handleTargetItemsParams(templateLayout,target_items,unitCostOperate(bean,values),tagModel,bean);
                    }
                }
            }catch (Exception e){
                // Parse failures in the config or the values are printed here and stop the update.
                e.printStackTrace();
            }
        }


    }

    /**
     * targetItemsObject maps a property of values to the target item key. Example:
     * {price_cost:"p2"} with values {price_cost:3} writes "3" into p2. The item's own key is
     * skipped only when its input_type is 24; otherwise it receives its own value too.
     */
    private static void handleTargetItemsParams(TemplateLayout templateLayout,JSONObject targetItemsObject, Object values, TemplateLayoutTagModel tagModel,TemplateViewItemBean viewItemBean){
        JSONObject targetItems = JSONObject.parseObject(values.toString().trim());
        if(targetItemsObject == null || targetItems == null){
            return;
        }


        Set<String> keys = targetItemsObject.keySet();
        for (String ky : keys) {
            String newKey = targetItemsObject.getString(ky);
            String newValue = targetItems.getString(ky);

            if(newKey != null && newKey.equals(viewItemBean.getItem_key()) && viewItemBean.getInput_type() == 24){
                continue;
            }

            BackResultModel backResultModel = new BackResultModel();
            backResultModel.setTagNumModel(tagModel);
            backResultModel.setKey(newKey);
            backResultModel.setPostValues(newValue);
            // Properties missing from values give null and are not written.
            if(backResultModel.getPostValues() != null && templateLayout != null){
                templateLayout.postUpdateViewData(backResultModel);
            }
        }
    }


    /**
     * JSON keys read and written by unitCostOperate. unitCostKey is the db field name that turns
     * the substitution on.
     */
    private static final String unitCostKey = "sku_name";
    private static final String OUT_AMOUNT="amount";//交易金额
    private static final String TARGET_ITEMS_COST_OUT="cost_out";//转入单位成本
    private static final String TRANSFER_IN_UNIT_COST="unit_cost";//转入商品单位成本
    private static final String price_cost="price_cost";
    private static final String UNIT_COST_OUT = "unit_cost_out";
    /**
     * <p/>单位成本不为零，不做处理，单位成本为零，则更换成进货价
     * <p/>1.调拨作业单，2.调拨开单，3.领料作业，4.退料作业，5.订货开单（不处理）6.代付开单（不处理），7.采购入库（不处理）
     */
    public static Object unitCostOperate(TemplateViewItemBean bean,Object values){

        // Returns values unchanged unless the item is the sku_name field on one of the four bill
        // types below and the unit_cost in values is zero, blank or missing.
        if(bean == null || values == null){
            return values;
        }
        String bill_type = bean.getObject_key();


        if(!unitCostKey.equals(bean.getDb_field_name())){

            return values;
        }

        if(!ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(bill_type)
                && !ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(bill_type)
                && !ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(bill_type)
                && !ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(bill_type)
                ){

            return values;
        }


        // From here on, values must be JSON object text.
        JSONObject valueObject = JSONObject.parseObject(values.toString().trim());

        double unitCost = 0;
        if(valueObject.containsKey(TRANSFER_IN_UNIT_COST) ){
            String unitCostStr = valueObject.getString(TRANSFER_IN_UNIT_COST);
            if(StringUtils.isNotBlank(unitCostStr)){
                // Text that is not a number throws NumberFormatException. When called from
                // handleTargetItems, that lands in its catch.
                unitCost = Double.valueOf(unitCostStr);
            }
        }

        if(unitCost != 0){
            return values;
        }

        double priceCost = 0;
        if(valueObject.containsKey(price_cost)){
            String priceCostStr = valueObject.getString(price_cost);
            if(StringUtils.isNotBlank(priceCostStr)){
                priceCost = Double.valueOf(priceCostStr);
            }
        }
        // Example: unit_cost "0" and price_cost "12.5" set unit_cost, cost_out, amount and
        // unit_cost_out all to 12.5, and the result is returned as a JSON string, not the original
        // object. A missing price_cost writes 0 to all four.
        valueObject.put(TRANSFER_IN_UNIT_COST,priceCost);//转入商品单位成本
        valueObject.put(TARGET_ITEMS_COST_OUT,priceCost);//转入单位成本
        valueObject.put(OUT_AMOUNT,priceCost);//金额
        valueObject.put(UNIT_COST_OUT,priceCost);//单位成本
        return valueObject.toJSONString();
    }

    /**
     * Reads number formatting from item_config into controlModel, which must be non-null.
     * formatter takes precedence over a top-level decimal. Errors are printed and can leave the
     * model partly filled, since setters run before the failing step.
     */
    public static void getUnitPrecision(final BaseFormView baseFormView, final TemplateLayout templateLayout, final ToolsNumberControlModel controlModel, TemplateViewItemBean bean){
        if(bean == null) {
            return;
        }
        try {
            String itemString = bean.getItem_config();
            if (TextUtils.isEmpty(itemString)) {
                return;
            }
            JSONObject item_config = JSONObject.parseObject(itemString);
            // A formatter key that holds JSON null falls through to the decimal branch.
            if (item_config.containsKey("formatter") && item_config.getJSONObject("formatter") != null) {
                JSONObject formatter = item_config.getJSONObject("formatter");
                if (formatter.containsKey("decimal_digits")) {
                    controlModel.setSetUnitPrecision(true);
                    handleDecimal(baseFormView,templateLayout,controlModel, bean, formatter.getJSONObject("decimal_digits"));
                }
                // Runs whenever formatter exists, so both flags are set to false when their keys
                // are absent.
                handleThousandsSeparator(controlModel, formatter);
                if (formatter.containsKey("range")) {
                    handleHasRange(controlModel, formatter.getString("range"));
                }
            } else if (item_config.containsKey("decimal")) {
                controlModel.setSetUnitPrecision(true);
                // getIntValue gives 0 when decimal holds null.
                controlModel.setUnitPrecision(item_config.getIntValue("decimal"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * val_type defaults to 1. Type 1 reads decimal as the digit count, blank meaning 0. Type 2
     * gets the digit count from TemplateBeanHelper.getInfoMessage with the item's view_key, blank
     * meaning 0. Type 3 keeps decimal as rule text, fixes precision at 2 and passes the rule to
     * the layout. Any other type only sets the precision type.
     */
    private static void handleDecimal(BaseFormView baseFormView,TemplateLayout templateLayout,final ToolsNumberControlModel controlModel, TemplateViewItemBean bean, JSONObject decimalObject){
        if(decimalObject == null){
            return;
        }
        if (decimalObject.containsKey("decimal")) {
            String tmp = decimalObject.getString("decimal");
            int val_type = 1;
            if (decimalObject.containsKey("val_type")) {
                val_type = decimalObject.getInteger("val_type");
            }
            controlModel.setPrecisionType(val_type);
            if (val_type == 1) {
                if (StringUtils.isNotBlank(tmp)) {
                    // parseInt throws on text that is not an integer. The caller's catch absorbs
                    // it after setPrecisionType has already run.
                    controlModel.setUnitPrecision(Integer.parseInt(tmp));
                }else{
                    controlModel.setUnitPrecision(0);
                }
            }else if(val_type == 2){//银行小数点
                String info = TemplateBeanHelper.getInfoMessage(bean.getView_key(), tmp);
                if (StringUtils.isNotBlank(info)) {
                    controlModel.setUnitPrecision(Integer.parseInt(info));
                } else {
                    controlModel.setUnitPrecision(0);
                }
            }else if(val_type == 3){//小数点规则
                controlModel.setPrecisionDecimal(tmp);
                controlModel.setUnitPrecision(2);
                // templateLayout must be non-null for type 3 in this variant.
                templateLayout.setToDoDecimal(baseFormView,tmp);
            }
        }
    }

    /**
     * Same reading as the layout variant, with two differences. A formatter key holding JSON null
     * throws at formatter.containsKey and is caught, so the top-level decimal is not read. Type 3
     * rules are not passed to any layout.
     */
    public static void getUnitPrecision(ToolsNumberControlModel controlModel, TemplateViewItemBean bean){
        if(bean == null) {
            return;
        }
        try {
            String itemString = bean.getItem_config();
            if (TextUtils.isEmpty(itemString)) {
                return;
            }
            JSONObject item_config = JSONObject.parseObject(itemString);
            if (item_config.containsKey("formatter")) {
                JSONObject formatter = item_config.getJSONObject("formatter");
                if (formatter.containsKey("decimal_digits")) {
                    controlModel.setSetUnitPrecision(true);
                    handleDecimal(controlModel, bean, formatter.getJSONObject("decimal_digits"));
                }
                handleThousandsSeparator(controlModel, formatter);
                if (formatter.containsKey("range")) {
                    handleHasRange(controlModel, formatter.getString("range"));
                }
            } else if (item_config.containsKey("decimal")) {
                controlModel.setSetUnitPrecision(true);
                controlModel.setUnitPrecision(item_config.getIntValue("decimal"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same branches as the layout handleDecimal, without the setToDoDecimal call.
     */
    private static void handleDecimal(ToolsNumberControlModel controlModel,TemplateViewItemBean bean,JSONObject decimalObject){
        if(decimalObject == null){
            return;
        }
        if (decimalObject.containsKey("decimal")) {
            String tmp = decimalObject.getString("decimal");
            int val_type = 1;
            if (decimalObject.containsKey("val_type")) {
                val_type = decimalObject.getInteger("val_type");
            }
            controlModel.setPrecisionType(val_type);

            if (val_type == 1) {
                if (StringUtils.isNotBlank(tmp)) {
                    controlModel.setUnitPrecision(Integer.parseInt(tmp));
                }else{
                    controlModel.setUnitPrecision(0);
                }
            }else if(val_type == 2){
                String info = TemplateBeanHelper.getInfoMessage(bean.getView_key(), tmp);
                if (StringUtils.isNotBlank(info)) {
                    controlModel.setUnitPrecision(Integer.parseInt(info));
                } else {
                    controlModel.setUnitPrecision(0);
                }
            }else if(val_type == 3){
                controlModel.setPrecisionDecimal(tmp);
                controlModel.setUnitPrecision(2);

            }
        }
    }

    /**
     * Both flags depend only on whether the key is present: a thousands_sepapator or percent key
     * whose value is false still turns the flag on.
     */
    private static void handleThousandsSeparator(ToolsNumberControlModel controlModel,JSONObject formatter){
        if(formatter == null){
            return;
        }

        controlModel.setThousandsSeparator(formatter.containsKey("thousands_sepapator"));

        controlModel.setPercent(formatter.containsKey("percent"));
    }

    /**
     * Marks the model as having a range once range parses as a JSON object, and copies min_val,
     * min_contain, max_val and max_contain only when present. Example:
     * {"min_val":"0","min_contain":true} gives a minimum of 0, inclusive, and no maximum.
     */
    private static void handleHasRange(ToolsNumberControlModel controlModel,String range){
        if (StringUtils.isNotBlank(range)) {
            try {
                JSONObject rangeObject = JSONObject.parseObject(range);
                // hasRange is set before any bound is read, so an empty range object still counts
                // as a range.
                controlModel.setHasRange(true);
                if (rangeObject.containsKey("min_val")) {
                    controlModel.setMinValue(rangeObject.getString("min_val"));
                }
                if (rangeObject.containsKey("min_contain")) {
                    controlModel.setMinContain(rangeObject.getBooleanValue("min_contain"));
                }
                if (rangeObject.containsKey("max_val")) {
                    controlModel.setMaxValue(rangeObject.getString("max_val"));
                }
                if (rangeObject.containsKey("max_contain")) {
                    controlModel.setMaxContain(rangeObject.getBooleanValue("max_contain"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
