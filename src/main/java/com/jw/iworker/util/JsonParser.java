/*
 * Parses one JSON value from the stored text and converts it recursively, so nested objects and
 * arrays become maps and lists at every depth. parse reads only the first value in the text and
 * throws JSONException for empty or malformed input.
 */
package com.jw.iworker.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Parses JSON text into plain Java values: objects become HashMaps keeping the key order
 * (LinkedHashMap), arrays ArrayLists, JSON null null.
 */
public class JsonParser {

    private final String json;

    public JsonParser(String json) {
        this.json = json;
    }

    public Object parse() throws JSONException {
        return convert(new JSONTokener(json).nextValue());
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through as org.json produced them, and only the NULL
        // marker becomes Java null; for example, [1,null] gives a list of 1 and null.
        return value == JSONObject.NULL ? null : value;
    }
}
