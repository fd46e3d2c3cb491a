/*
 * Builds a fresh StateClass from a JSON object, copying the state code and four need_* flags only
 * for keys that are present, with no database lookup.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.taskFlow.model.StateClass;

public class StateClassHelper {

    public static StateClass stateClassWithJson(JSONObject json) {
        StateClass item = new StateClass();
        if (json.containsKey("state")) {
            item.setState(json.getInteger("state"));
        }
        // getBooleanValue turns a null value into false, so a key that is present but null still
        // sets the flag to false.
        if (json.containsKey("need_next_node_assigner")) {
            item.setNeed_next_node_assigner(json.getBooleanValue("need_next_node_assigner"));
        }
        if (json.containsKey("need_attach")) {
            item.setNeed_attach(json.getBooleanValue("need_attach"));
        }
        if (json.containsKey("need_attend")) {
            item.setNeed_attend(json.getBooleanValue("need_attend"));
        }
        if (json.containsKey("need_photo")) {
            item.setNeed_photo(json.getBooleanValue("need_photo"));
        }
        return item;
    }
}
