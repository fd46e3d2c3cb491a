/*
 * Reads values from fastjson objects, either by walking a path of keys through nested objects or
 * by fetching one key with a fallback default. The path readers step into one nested object per
 * key and return the value under the last key. The String overloads parse the text first and then
 * hand off to the JSONObject overloads. The single-key getters return the default for a null
 * object, a blank key, or a missing or blank value.
 */
package com.jw.iworker.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JSONParseUtils {

    //是对像链式取值：完成对象{key1:[1,2],key2:{key22:[{...},{...}]}}
    //如.JSONParseUtils.getJsonObjString（JSONObject转jsonObject,"key2","key22"）

    /**
     * JSONObject取值
     */
    public static String getJsonObjString(JSONObject jsonObj, String... keys) {

        // A null object or an empty key list gives null, so callers must handle null.
        if (jsonObj == null || keys == null || keys.length <= 0) {
            return null;
        }
        // Example: for {"a":{"b":"x"}} and keys "a","b", step 0 moves into the object under "a",
        // and step 1, the last key, returns "x"; with keys "a","c" the last key is absent, its get
        // is null, and null is returned.
        for (int i = 0; i < keys.length; i++) {
            String key=keys[i];
            // containsKey is true even when the stored value is JSON null, and getString then
            // returns null.
            if (i == keys.length - 1 && jsonObj.containsKey(key)) {//最后一个key
                return jsonObj.getString(key);
            }
            if(jsonObj.get(key) == null) {
                return null;
            }
            // Every key but the last is read as a nested object, which becomes the object searched
            // by the next key.
            jsonObj = jsonObj.getJSONObject(key);

        }
        return null;
    }

    /**
     *Json字符串
     */
    public static String getJsonObjString(String jsonStr, String... keys) {
        // Blank text gives null without being parsed.
        if (StringUtils.isNotBlank(jsonStr)) {
            JSONObject jsonObj = JSONObject.parseObject(jsonStr);
            if (CollectionUtils.isNotEmpty(jsonObj)) {
                return getJsonObjString(jsonObj, keys);
            }
        }
        return null;
    }

    //是对像链式取值：完成对象{key1:[1,2],key2:{key22:[{...},{...}]}}
    //如.JSONParseUtils.getJsonObj（json,"key2","key22"）

    /**
     * 取jsonObject
     */
    public static JSONObject getJsonObj(String jsonStr, String... keys) {
        if (StringUtils.isNotBlank(jsonStr)) {
            JSONObject jsonObj = JSONObject.parseObject(jsonStr);
            if (CollectionUtils.isNotEmpty(jsonObj)) {
                return getJsonObj(jsonObj, keys);
            }
        }
        return null;
    }

    /**
     * jsonObj对象取值
     */
    public static JSONObject getJsonObj(JSONObject jsonObj, String... keys) {
        // Same walk as the String-returning version, but the value under the last key is returned
        // as a JSONObject.
        if (jsonObj == null || keys == null || keys.length <= 0) {
            return null;
        }
        for (int i = 0; i < keys.length; i++) {
            String key=keys[i];
            if (i == keys.length - 1 && jsonObj.containsKey(key)) {//最后一个key
                return jsonObj.getJSONObject(key);
            }
            if (jsonObj.get(key) == null) {
                return null;
                }
                jsonObj = jsonObj.getJSONObject(key);
        }
        return null;
    }


    /**
     *
     * 利用fastJson解析Json字符串
     * @desc 判断JSONArray是否为空
     */
    public static boolean isEmpty(JSONArray array) {
        // isEmpty and isNotEmpty are exact opposites, and a null array counts as empty.
        if (array == null) {
            return true;
        }
        return array.size() == 0;
    }

    public static boolean isNotEmpty(JSONArray array) {
        if (array != null && array.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     *
     * @desc 同JSONObject.getBoolean
     * @desc 默认值
     */

    public static boolean getBooleanValue(JSONObject jsonObj, String key, boolean defValue){
        if(jsonObj==null|| StringUtils.isBlank(key)){
            return defValue;
        }
        // defValue is used only when the key is absent or its value is null.
        if(jsonObj.get(key) != null){
            return jsonObj.getBoolean(key);
        }
        return defValue;
    }
    public static long getLongValue(JSONObject jsonObj, String key, long defValue){
        if(jsonObj==null|| StringUtils.isBlank(key)){
            return defValue;
        }
        String value=null;
        // A missing key leaves value null, so both a missing key and a stored value that
        // StringUtils treats as blank fall back to defValue.
        if(jsonObj.containsKey(key)){
            value=jsonObj.getString(key);
        }
        if(StringUtils.isBlank(value)) {
            return defValue;
        }else{
            // Text that is not a whole number, such as "1.5", makes Long.valueOf throw
            // NumberFormatException instead of returning defValue.
            return Long.valueOf(value);
        }

    }

    public static double getDoubleValue(JSONObject jsonObj, String key, double defValue){
        if(jsonObj==null|| StringUtils.isBlank(key)){
            return defValue;
        }
        String value=null;
        if(jsonObj.containsKey(key)){
            value=jsonObj.getString(key);
        }
        if(StringUtils.isBlank(value)) {
            return defValue;
        }else{
            // Double.valueOf accepts forms like "1.5" or "1e3"; other text throws
            // NumberFormatException.
            return Double.valueOf(value);
        }

    }

    public static int getIntValue(JSONObject jsonObj, String key, int defValue){
        if(jsonObj==null|| StringUtils.isBlank(key)){
            return defValue;
        }
        String value=null;
        if(jsonObj.containsKey(key)){
            value=jsonObj.getString(key);
        }
        if(StringUtils.isBlank(value)) {
            return defValue;
        }else{
            // "12" gives 12, while "12.0" or a value beyond the int range throws
            // NumberFormatException.
            return Integer.valueOf(value);
        }

    }
    public static String getStringValue(JSONObject jsonObj, String key, String defValue){
        if(jsonObj==null|| StringUtils.isBlank(key)){
            return defValue;
        }
        String value=null;
        if(jsonObj.containsKey(key)){
            value=jsonObj.getString(key);
        }
        if(StringUtils.isBlank(value)) {
            return defValue;
        }
        return value;
    }


}
