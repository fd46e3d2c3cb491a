/*
 * Maps one attendance setting JSON object onto a new AttendSetting, copying each of its eight keys
 * only when present.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendSetting;

public class AttendSettingHelper {
    public static AttendSetting attendSettingWithDic(JSONObject dic) {
        AttendSetting item = new AttendSetting();

        //1.id
        if (dic.containsKey("id")) {
            // id and company_id are read as long and type as int. The remaining keys, including
            // user_id and org_id, are read as strings, so numeric ids in the JSON become their
            // text form.
            long id = dic.getLongValue("id");
            item.setId(id);
        }

        //2.company_id
        if (dic.containsKey("company_id")) {
            long company_id = dic.getLongValue("company_id");
            item.setCompany_id(company_id);
        }

        //3.type
        if (dic.containsKey("type")) {
            int type = dic.getIntValue("type");
            item.setType(type);
        }

        //4.date
        if (dic.containsKey("date")) {
            String date = dic.getString("date");
            item.setDate(date);
        }

        //5.location
        if (dic.containsKey("location")) {
            String location = dic.getString("location");
            item.setLocation(location);
        }

        //6.user_id
        if (dic.containsKey("user_id")) {
            String user_id = dic.getString("user_id");
            item.setUser_id(user_id);
        }

        //7.org_id
        if (dic.containsKey("org_id")) {
            String org_id = dic.getString("org_id");
            item.setOrg_id(org_id);
        }

        //8.address
        if (dic.containsKey("address")) {
            String address = dic.getString("address");
            item.setAddress(address);
        }

        // Nothing is looked up or stored; absent keys leave AttendSetting's defaults.
        return  item;


    }
}
