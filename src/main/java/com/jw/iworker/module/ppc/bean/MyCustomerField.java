package com.jw.iworker.module.ppc.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One field of the customer form template (the header items and the items of each entry of
 * customer_def). type is the field type as text ("3" date, "6" option list, "8" picked from a
 * list screen, "9" drop-down, "10" hidden); is_required is "1" for a required field.
 * A drop-down (type 9) holds its choices in options as a JSON array of objects; display_field
 * names the property shown for a choice (else "name"), db_field_name_match maps choice
 * properties to the customer's table fields, default_value picks the preset choice.
 */
public class MyCustomerField implements Serializable {
    private String name;
    private String key;
    private String type;
    private String is_required;
    private String options;
    private String length;
    private String display_field;
    private String lookup_root_view_key;
    private String db_field_name_match;
    private String default_value;

    public static MyCustomerField parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        MyCustomerField field = new MyCustomerField();
        field.name = object.getString("name");
        field.key = object.getString("key");
        field.type = object.getString("type");
        field.is_required = object.getString("is_required");
        field.options = object.getString("options");
        field.length = object.getString("length");
        field.display_field = object.getString("display_field");
        field.lookup_root_view_key = object.getString("lookup_root_view_key");
        field.db_field_name_match = object.getString("db_field_name_match");
        field.default_value = object.getString("default_value");
        return field;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getIs_required() {
        return is_required;
    }

    public String getOptions() {
        return options;
    }

    public String getLength() {
        return length;
    }

    public String getDisplay_field() {
        return display_field;
    }

    public String getLookup_root_view_key() {
        return lookup_root_view_key;
    }

    public String getDb_field_name_match() {
        return db_field_name_match;
    }

    /**
     * db_field_name_match as a JSON object (choice property -> table field); null when it is
     * blank or no JSON object.
     */
    public JSONObject getDbFieldNameMatch() {
        return parseObject(db_field_name_match);
    }

    /**
     * The choices of a drop-down field, in the order of options; each carries its JSON object.
     */
    public static List<SingleSelectInfo> getType9Options(MyCustomerField field) {
        List<SingleSelectInfo> infos = new ArrayList<>();
        if (field == null || StringUtils.isBlank(field.options)) {
            return infos;
        }
        JSONArray array;
        try {
            array = JSON.parseArray(field.options);
        } catch (Exception e) {
            return infos;
        }
        if (array == null) {
            return infos;
        }
        String displayField = StringUtils.isBlank(field.display_field) ? "name" : field.display_field;
        for (int i = 0; i < array.size(); i++) {
            JSONObject option = array.getJSONObject(i);
            if (option == null) {
                continue;
            }
            SingleSelectInfo info = new SingleSelectInfo(option.getString(displayField), i, false);
            info.setmObj(option);
            infos.add(info);
        }
        return infos;
    }

    /**
     * The preset choice: default_value is either a JSON object of choice properties or the shown
     * text of a choice. null when there is none.
     */
    public static SingleSelectInfo getType9DefaultOption(MyCustomerField field) {
        if (field == null || StringUtils.isBlank(field.default_value)) {
            return null;
        }
        JSONObject values = parseObject(field.default_value);
        if (values != null) {
            return getType9OptionFromJson(field, values);
        }
        for (SingleSelectInfo info : getType9Options(field)) {
            if (field.default_value.equals(info.getName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The choice whose properties equal every property of values; null when none does.
     */
    public static SingleSelectInfo getType9OptionFromJson(MyCustomerField field, JSONObject values) {
        if (field == null || values == null || values.isEmpty()) {
            return null;
        }
        for (SingleSelectInfo info : getType9Options(field)) {
            JSONObject option = (JSONObject) info.getmObj();
            boolean match = true;
            for (String key : values.keySet()) {
                if (!Objects.equals(values.getString(key), option.getString(key))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return info;
            }
        }
        return null;
    }

    private static JSONObject parseObject(String text) {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
