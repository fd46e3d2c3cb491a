/*
 * Builds a new AttendBaseData from the attendance base-data JSON without reading the database
 * itself. Nested objects go to AttendRulesHelper, AttendSettingHelper and AttendAddressListHelper.
 * Each section is set only when its key is present and, for objects, non-null; otherwise the field
 * keeps its default.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendBaseData;
import com.jw.iworker.db.model.New.AttendRules;
import com.jw.iworker.db.model.New.AttendSetting;

import io.realm.RealmList;

public class AttendBaseDataHelper {
    public static AttendBaseData attendBaseDataWithDic(JSONObject dic){
        AttendBaseData attendBaseData = new AttendBaseData();

        //1.设置考勤距离
        if (dic.containsKey("attend_distance")) {

            // A present key with a null value gives a distance of 0.
            int distance = dic.getIntValue("attend_distance");
            attendBaseData.setAttend_distance(distance);
        }

        //2.设置考勤规则
        if (dic.containsKey("attend_rule")) {

            JSONObject rules = dic.getJSONObject("attend_rule");
            if (rules != null) {
                AttendRules rule = AttendRulesHelper.attendRulesWithDic(rules);
                attendBaseData.setAttendRules(rule);
            }
        }




        //4.设置打卡设置
        if (dic.containsKey("start_attend_setting")) {
            JSONObject signSetting = dic.getJSONObject("start_attend_setting");
            if (signSetting != null) {
                // start_attend_setting and end_attend_setting go through the same helper into
                // separate sign-in and sign-out fields.
                AttendSetting signSettingObj = AttendSettingHelper.attendSettingWithDic(signSetting);
                attendBaseData.setSignSetting(signSettingObj);
            }
        }

        //3.设置公司地点列表
        if (dic.containsKey("company_addresses")) {
            // A null or empty array leaves companyAddresses unset rather than setting an empty
            // list. Items are built by AttendAddressListHelper.attendAddressListModelWithDic.
            JSONArray addresses = dic.getJSONArray("company_addresses");
            if (addresses != null && addresses.size() > 0) {
                RealmList array = new RealmList<>();
                for (int i = 0; i < addresses.size(); i++) {
                    JSONObject item = addresses.getJSONObject(i);
                    // Each item is resolved against the stored address with the same id, so it
                    // carries stored values for keys the JSON lacks.
                    array.add(AttendAddressListHelper.attendAddressListModelWithDic(item));
                }
                attendBaseData.setCompanyAddresses(array);
            }
        }


        if (dic.containsKey("end_attend_setting")) {
            JSONObject signOutSetting = dic.getJSONObject("end_attend_setting");
            if (signOutSetting != null) {

                AttendSetting signOutSettingObj = AttendSettingHelper.attendSettingWithDic(signOutSetting);
                attendBaseData.setSignOutSetting(signOutSettingObj);
            }
        }

        // The result is unmanaged and is not saved here.
        return  attendBaseData;

    }
}
