/*
 * Carries a change to one record: its id, a JSON payload and an action code, either UPDATE (1) or
 * DELETE (0). The static helpers build such payloads. Each parse helper copies the input's
 * top-level entries into a new JSONObject and removes some keys from the copy, leaving the input
 * map untouched. A null or empty input yields an empty object.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;

public class FlowEventObject {
    public static int UPDATE = 1;
    public static int DELETE = 0;
    private JSONObject contentJson ;
    /**
     * The -1 default is always overwritten, because the only constructor sets the action.
     */
    private int action = -1;
    private long id;

    public FlowEventObject(long id,JSONObject map,int action) {
        this.id = id;
        this.contentJson = map;
        this.action = action;
    }

    public JSONObject getContentJson() {
        return contentJson;
    }

    public void setContentJson(JSONObject map) {
        this.contentJson = map;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Removes only fields and erp, so header and entry stay, unlike in customerPareFlow.
     */
    public static JSONObject voucherParseFlow(JSONObject update_map) {
        JSONObject map = new JSONObject();
        if (CollectionUtils.isNotEmpty(update_map)){
            // The copy is shallow, so nested JSON values are shared with the input.
            map.putAll(update_map);
        }
        if (map.containsKey("fields")){
            map.remove("fields");
        }
        if (map.containsKey("erp")){
            map.remove("erp");
        }
        return map;
    }

    /**
     * Copies the given object without its fields, header, entry and erp entries.
     */
    public static JSONObject customerPareFlow(JSONObject update_map) {
        JSONObject map = new JSONObject();
        if (CollectionUtils.isNotEmpty(update_map)){
            map.putAll(update_map);
        }
        if (map.containsKey("fields")){
            map.remove("fields");
        }
        if (map.containsKey("header")){
            map.remove("header");
        }
        if (map.containsKey("entry")){
            map.remove("entry");
        }
        if (map.containsKey("erp")){
            map.remove("erp");
        }
        return map;
    }

    /**
     * Removes only erp and keeps fields, header and entry.
     */
    public static JSONObject erpParseFlow(JSONObject update_map) {
        JSONObject map = new JSONObject();
        if (CollectionUtils.isNotEmpty(update_map)){
            map.putAll(update_map);
        }
        if (map.containsKey("erp")){
            map.remove("erp");
        }
        return map;
    }

    /**
     * Builds a payload holding just the comment count. For example, size 3 gives
     * {"comment_size":3}.
     */
    public static JSONObject updateCommentSize(int size) {
        JSONObject object = new JSONObject();
        object.put("comment_size", size);
        return object;

    }
}
