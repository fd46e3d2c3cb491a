/*
 * Builds radio list items from a fastjson array: each non-null object becomes an item with id,
 * name, a checked flag and a list of Actions parsed from its nested array.
 * Action.changeToValControlModel then turns those actions into ToolsItemValControlModel entries
 * keyed by each action's value, mapping its event code to a control action. Fallback values for
 * missing data go through ShopSalesUtil, and both parsers return a new empty list rather than null
 * when CollectionUtils reports the input empty.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RadioListItemModle implements Serializable {

    private List<Action> actions;
    private String id;
    private String name;
    /**
     * Filled from the is_checked key, with 0 passed as the fallback value.
     */
    private int isCheck;


    /**
     * Walks the array by index and skips entries that come back null, so the result can be shorter
     * than the input; output order follows input order.
     */
    public static List<RadioListItemModle> parseFromJsonArray(JSONArray jsonArrayList) {
        List<RadioListItemModle> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(jsonArrayList)) {
            return list;
        }
        int size = jsonArrayList.size();
        for (int i = 0; i < size; i++) {
            JSONObject valueJsonObject = jsonArrayList.getJSONObject(i);
            if (valueJsonObject != null) {
                RadioListItemModle radioListItemModle = new RadioListItemModle();
                radioListItemModle.setId(ShopSalesUtil.getStringValue(valueJsonObject, "id", ""));
                radioListItemModle.setName(ShopSalesUtil.getStringValue(valueJsonObject, "name", ""));
                radioListItemModle.setIsCheck(ShopSalesUtil.getIntValue(valueJsonObject, "is_checked", 0));
                // The nested key is action, singular; its array goes straight to Action's parser,
                // which returns an empty list for an empty array.
                radioListItemModle.setActions(Action.parseFromJsonArray(valueJsonObject.getJSONArray("action")));
                list.add(radioListItemModle);
            }
        }
        return list;
    }


    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * One rule attached to an option: an event code, a value used as the target item key, and
     * view-key and container strings that are parsed but not read by the conversion below.
     */
    public static class Action {

        private int event;
        private String value;
        private String actionViewKey;
        private String actionContainer;


        public static List<Action> parseFromJsonArray(JSONArray jsonArrayList) {
            List<Action> list = new ArrayList<>();
            if (CollectionUtils.isEmpty(jsonArrayList)) {
                return list;
            }
            int size = jsonArrayList.size();
            for (int i = 0; i < size; i++) {
                JSONObject valueJsonObject = jsonArrayList.getJSONObject(i);
                if (valueJsonObject != null) {
                    Action action = new Action();
                    // 1 is passed as the fallback event, which the conversion below turns into
                    // control action 1.
                    action.setEvent(ShopSalesUtil.getIntValue(valueJsonObject, "event", 1));
                    action.setValue(ShopSalesUtil.getStringValue(valueJsonObject, "value", ""));
                    action.setActionViewKey(ShopSalesUtil.getStringValue(valueJsonObject, "action_view_key", ""));
                    action.setActionContainer(ShopSalesUtil.getStringValue(valueJsonObject, "action_container", ""));
                    list.add(action);
                }
            }
            return list;
        }

        /**
         * Null actions are dropped and order is kept. Example: value "a" with event 2 gives
         * item_key "a" and action 0; an event other than 1 or 2 sets no action, so the entry keeps
         * whatever ToolsItemValControlModel starts with, yet it is still added.
         */
        public static List<ToolsItemValControlModel> changeToValControlModel(List<Action> actions){
            List<ToolsItemValControlModel> list = new ArrayList<>();
            if (CollectionUtils.isEmpty(actions)){
                return list;
            }
            int size = actions.size();
            for (int i = 0; i < size; i++) {
                Action action = actions.get(i);
                if (action != null){
                    String itemKey = action.getValue();
                    int event = action.getEvent();
                    ToolsItemValControlModel toolsItemValControlModel = new ToolsItemValControlModel();
                    toolsItemValControlModel.setItem_key(itemKey);
                    // event 1 maps to control action 1, event 2 to control action 0
                    if (event == 1){
                        toolsItemValControlModel.setAction(1);
                    }else if (event == 2){
                        toolsItemValControlModel.setAction(0);
                    }
                    list.add(toolsItemValControlModel);
                }

            }
            return list;
        }

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getActionViewKey() {
            return actionViewKey;
        }

        public void setActionViewKey(String actionViewKey) {
            this.actionViewKey = actionViewKey;
        }

        public String getActionContainer() {
            return actionContainer;
        }

        public void setActionContainer(String actionContainer) {
            this.actionContainer = actionContainer;
        }

    }




}
