/*
 * Keeps process-wide caches of form templates and of custom sort strings, each held in a static
 * HashMap keyed by view key. putCacheTemplate parses a template's "view_items", an array of arrays
 * of item objects, into a flat map from item_key to the item's JSON text, expanding input_type 65
 * items into their input_items. getInputTypeByItemKeyForModel later reads an item's input_type
 * back from that text, and deleteCacheTemplate clears both caches for a key.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * desc: 缓存模板工具类
 */

public class ToolsCacheTemplateHelp {
    private static Map<String, ToolsCacheTemplateModel> cacheTemplateMap = new HashMap<>();
    private static Map<String, String> cacheSortTemplateMap = new HashMap<>();

    /**
     * 缓存表单明细项自定义排序字段
     *
     * @param viewKey
     * @param sortStr
     */
    public static void putCacheSortTemplate(String viewKey, String sortStr) {
        // A blank view key is ignored; a null sortStr is stored as given.
        if (StringUtils.isNotBlank(viewKey)) {
            cacheSortTemplateMap.put(viewKey, sortStr);
        }
    }

    /**
     * 获取缓存的自定义模板排序字段
     *
     * @param viewKey
     * @return
     */
    public static String getCacheSortTemplate(String viewKey) {
        // Returns null when nothing is cached for the key.
        return cacheSortTemplateMap.get(viewKey);
    }

    /**
     * 缓存模板数据
     *
     * @param templateStr
     */
    public static void putCacheTemplate(String viewKey, String objectKey, String templateStr) {
        // A blank view key or template leaves any cached entry in place. Otherwise a new model
        // replaces the old one, even when "view_items" is missing and the map stays empty.
        if (StringUtils.isBlank(viewKey) || StringUtils.isBlank(templateStr)) {
            return;
        }
        JSONObject object = JSONObject.parseObject(templateStr);
        Map<String, String> templateMap = new HashMap<>();
        if (object.containsKey("view_items")) {
            JSONArray array = JSONArray.parseArray(object.getString("view_items"));

            int size = array.size();
            for (int i = 0; i < size; i++) {
                // Each element of view_items is itself an array of items; a null or empty one is
                // skipped.
                JSONArray childArray = array.getJSONArray(i);
                if (childArray != null && childArray.size() != 0) {
                    addTemplateMessage(childArray, templateMap);
                } else {
                    continue;
                }
            }
        }
        ToolsCacheTemplateModel model = new ToolsCacheTemplateModel();
        model.setViewKey(viewKey);
        model.setObjectKey(objectKey);
        model.setTemplateMap(templateMap);
        if (cacheTemplateMap == null) {
            cacheTemplateMap = new HashMap<>();
        }
        cacheTemplateMap.put(viewKey, model);
    }

    // 轮询控件
    private static void addTemplateMessage(JSONArray array, Map<String, String> templateMap) {
        // Items without an item_key are skipped, including input_type 65 items and their children.
        // A type 65 item is not stored itself: its input_items string is parsed and walked by this
        // same method, so nested groups are flattened. For example, a 65 item "g" holding item "a"
        // adds only "a". A later item with the same key overwrites an earlier one.
        int size = array.size();
        for (int i = 0; i < size; i++) {
            JSONObject tempObject = array.getJSONObject(i);
            if (tempObject != null) {
                String itemKey = "";
                if (tempObject.containsKey("item_key")) {
                    itemKey = tempObject.getString("item_key");
                }
                int input_type = 0;
                if (tempObject.containsKey("input_type")) {
                    input_type = tempObject.getIntValue("input_type");
                }
                if (StringUtils.isBlank(itemKey)) {
                    continue;
                }
                if (input_type == 65) {
                    String input_items = tempObject.getString("input_items");
                    if (StringUtils.isNotBlank(input_items)) {
                        addTemplateMessage(JSONArray.parseArray(input_items), templateMap);
                    }
                } else {
                    templateMap.put(itemKey, tempObject.toJSONString());
                }
            }
        }
    }

    /**
     * Stores the template with an empty object key.
     */
    public static void putCacheTemplate(String viewKey, String templateStr) {
        putCacheTemplate(viewKey, "", templateStr);
    }

    /**
     * 删除模板
     *
     * @param viewKey
     */
    public static void deleteCacheTemplate(String viewKey) {
        if (!StringUtils.isBlank(viewKey) && cacheTemplateMap != null) {
            cacheTemplateMap.remove(viewKey);
            // The sort string is removed along with the template.
            cacheSortTemplateMap.remove(viewKey);
        }
    }

    /**
     * 获取缓存的模板数据
     *
     * @param viewKey
     * @return
     */
    public static ToolsCacheTemplateModel getCacheTemplateModel(String viewKey) {
        if (cacheTemplateMap != null && !StringUtils.isBlank(viewKey)) {
            return cacheTemplateMap.get(viewKey);
        }
        return null;
    }

    /**
     * Parses the stored item JSON again on each call. Returns 0 for a null model, a blank or
     * unknown key, or an item without input_type.
     */
    public static int getInputTypeByItemKeyForModel(String itemKey, ToolsCacheTemplateModel model) {
        if (model != null && StringUtils.isNotBlank(itemKey)) {
            Map<String, String> templateMap = model.getTemplateMap();
            if (templateMap != null) {
                String itemStr = templateMap.get(itemKey);
                if (StringUtils.isNotBlank(itemStr)) {
                    JSONObject object = JSONObject.parseObject(itemStr);
                    return object.getIntValue("input_type");
                }
            }
        }
        return 0;
    }

    /**
     * One cached template: its view key, its object key and its map from item_key to item JSON
     * text.
     */
    public static class ToolsCacheTemplateModel implements Serializable {
        private String viewKey;
        private String ObjectKey;
        private Map<String, String> templateMap;

        public String getViewKey() {
            return viewKey;
        }

        public void setViewKey(String viewKey) {
            this.viewKey = viewKey;
        }

        public String getObjectKey() {
            return ObjectKey;
        }

        public void setObjectKey(String objectKey) {
            ObjectKey = objectKey;
        }

        public Map<String, String> getTemplateMap() {
            return templateMap;
        }

        public void setTemplateMap(Map<String, String> templateMap) {
            this.templateMap = templateMap;
        }
    }
}
