/*
 * Parses JSON array strings into lists: plain BaseOptionElements records, or business phases and
 * sources built through their helpers. Every method returns null, not an empty list, for input
 * that fails the isNotBlank check, for an empty array and for any exception during parsing, so
 * callers must check for null.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.BaseOptionElements;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.util.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class BaseOptionElementsHelper {

    /**
     * Fields are copied key by key, and a missing key leaves the model default. Example:
     * [{"id":5,"name":"A"}] gives one element with id 5 and name "A" and every other field
     * untouched.
     */
    public static List<BaseOptionElements> parse(String jsonString) {
        if (!StringUtils.isNotBlank(jsonString)) {
            return null;
        }
        // Any exception, even one raised by a single record, is caught and discards the whole
        // list.
        try {
            JSONArray jsonArray = JSON.parseArray(jsonString);

            if (jsonArray == null || jsonArray.size() == 0) {
                return null;
            }
            List<BaseOptionElements> list = new ArrayList<BaseOptionElements>();
            for (int i = 0; i < jsonArray.size(); i++) {
                BaseOptionElements obj = new BaseOptionElements();
                JSONObject record = jsonArray.getJSONObject(i);
                if (record.containsKey("id")) {
                    obj.setId(record.getLongValue("id"));
                }
                if(record.containsKey("company_id")){
                    obj.setCompany_id(record.getIntValue("company_id"));
                }
                if (record.containsKey("is_used")) {
                    obj.setIs_used(record.getIntValue("is_used"));
                }
                if (record.containsKey("default_value")) {
                    obj.setDefault_value(record.getString("default_value"));
                }
                if (record.containsKey("name")) {
                    obj.setName(record.getString("name"));
                }
                if (record.containsKey("state")) {
                    obj.setState(record.getIntValue("state"));
                }
                if (record.containsKey("grade")) {
                    obj.setGrade(record.getIntValue("grade"));
                }
                if(record.containsKey("type")){
                    obj.setType(record.getString("type"));
                }
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Each element is cast to JSONObject, so a non-object element throws ClassCastException, which
     * the catch turns into a null result for the whole list.
     */
    public static RealmList<MyBusinessPhase> parseBusinessPhase(String jsonString) {
        if (!StringUtils.isNotBlank(jsonString)) {
            return null;
        }
        try {
            JSONArray jsonArray = JSONArray.parseArray(jsonString);
            if (jsonArray.size() == 0) {
                return null;
            }
            RealmList<MyBusinessPhase> list = new RealmList<MyBusinessPhase>();
            for (int i = 0; i < jsonArray.size(); i++) {
                MyBusinessPhase phase = BussinessPhaseHelper.businessPhaseWithDictionary((JSONObject) jsonArray.get(i));
                list.add(phase);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Follows the same rules as parseBusinessPhase, with each element converted by
     * BussinessSourceHelper.
     */
    public static RealmList<MyBusinessSource> parseBusinessSource(String jsonString) {
        if (!StringUtils.isNotBlank(jsonString)) {
            return null;
        }
        try {
            JSONArray jsonArray = JSONArray.parseArray(jsonString);
            if (jsonArray.size() == 0) {
                return null;
            }
            RealmList<MyBusinessSource> list = new RealmList<MyBusinessSource>();
            for (int i = 0; i < jsonArray.size(); i++) {
                MyBusinessSource source = BussinessSourceHelper.businessSourceWithDictionary((JSONObject) jsonArray.get(i));
                list.add(source);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
