/*
 * Flattens a JSON object string into a map from each top-level key to that value's string form,
 * using org.json.
 */
package com.jw.iworker.hybrid.parse;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardParamParse {

    /**
     * Returns null for null or empty input and for text that is not a JSON object, because the map
     * is only created after parsing succeeds.
     */
    public static Map<String,String> parseMapParam2Str(String jsonStr) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keys = jsonObject.keys();
                map = new HashMap<String, String>();
                while (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    // Non-string values such as numbers, booleans or nested objects are stored as
                    // their text form.
                    map.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
