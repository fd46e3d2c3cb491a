/*
 * Holds default form values as a two-level JSON object, keyed first by structure and then by field
 * name, and applies them to form widgets. parseDefaultData or the String constructor builds the
 * map. isContains checks whether a default exists for a structure/field pair, and setValue pushes
 * that default into a BaseFormView as a string.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

public class DefaultDataModel {
    private JSONObject map;

    /**
     * Leaves map null; only the String constructor always sets a map.
     */
    public DefaultDataModel() {
    }

    public DefaultDataModel(String data) {
        // Blank input, or a parse that yields null, gives an empty object, so the static helpers
        // return early instead of looking up keys.
        if (StringUtils.isBlank(data)) {
            map = new JSONObject();
            return;
        }
        JSONObject obj = JSONObject.parseObject(data);
        if (obj == null) {
            map = new JSONObject();
        } else {
            map = obj;
        }
    }

    public static DefaultDataModel parseDefaultData(String data) {
        return new DefaultDataModel(data);
    }

    public static boolean isContains(DefaultDataModel model, String structureValue, String fieldNameValue) {
        if (model == null) {
            return false;
        }
        JSONObject data = model.getMap();
        if (CollectionUtils.isEmpty(data)) return false;
        if (data.containsKey(structureValue)) {
            // The structure entry is read as a nested object. Example: with {"s":{"f":"x"}},
            // ("s","f") gives true and ("s","g") gives false.
            JSONObject jsonObject = data.getJSONObject(structureValue);
            if (jsonObject != null && jsonObject.containsKey(fieldNameValue)) {
                return true;
            }
        }
        return false;
    }

    public static void setValue(BaseFormView view, DefaultDataModel model, String structureValue, String fieldNameValue) {
        if (model == null) {
            return;
        }
        JSONObject data = model.getMap();
        if (CollectionUtils.isEmpty(data)) return;
        if (view == null) return;
        if (StringUtils.isBlank(structureValue)) return;
        if (data.containsKey(structureValue)) {
            JSONObject jsonObject = data.getJSONObject(structureValue);
            if (CollectionUtils.isEmpty(jsonObject)) return;
            if (StringUtils.isBlank(fieldNameValue)) return;
            if (jsonObject.containsKey(fieldNameValue)) {
                // A non-string value is passed on in string form, so the number 3 becomes "3". A
                // null value leaves the view untouched.
                String s = jsonObject.getString(fieldNameValue);
                if (s == null) return;
                view.setViewData(s);
            }
        }
    }

    public JSONObject getMap() {
        return map;
    }
}
