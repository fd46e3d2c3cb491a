/*
 * Builds a new AttendState from the attendance state JSON. It holds the sign-in and sign-out
 * permissions, the button state strings, the server's system_time, and the latest sign-in and
 * sign-out records. Records go through AttendSignDetailHelper, so each one reuses the stored
 * record with its id.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.db.model.New.AttendState;

import io.realm.RealmList;

public class AttendStateHelper {
    public static AttendState attendSettingsWithDic(JSONObject dic) {

        AttendState attendState = new AttendState();

        //1.if_can_sign
        if (dic.containsKey("if_can_sign")) {
            // getBoolean yields a Boolean that is null when the key holds null.
            Boolean if_can_sign = dic.getBoolean("if_can_sign");
            attendState.setCanSign(if_can_sign);
        }

        //2.if_can_sign_out
        if (dic.containsKey("if_can_sign_out")) {
            Boolean if_can_sign_out = dic.getBoolean("if_can_sign_out");
            attendState.setCanSignOut(if_can_sign_out);
        }

        //3.sign_btn_state
        if (dic.containsKey("sign_btn_state")) {
            String sign_btn_state = dic.getString("sign_btn_state");
            attendState.setSignState(sign_btn_state);
        }

        //4.sign_out_btn_state
        if (dic.containsKey("sign_out_btn_state")) {
            String sign_out_btn_state = dic.getString("sign_out_btn_state");
            attendState.setSignOutState(sign_out_btn_state);
        }

        //5.system_time
        if (dic.containsKey("system_time")) {
            // system_time is stored as a double without conversion.
            double time = dic.getDoubleValue("system_time");
            attendState.setDate(time);
        }

        //6.设置最近的签到详细信息
        if (dic.containsKey("sign_list")) {
            JSONArray sign_list = dic.getJSONArray("sign_list");
            if (sign_list != null && sign_list.size() > 0) {
                RealmList<AttendSignDetailModel> array = new RealmList<>();

                // Only the first element is treated as the latest record and the rest of the list
                // is ignored; the cast needs that element to be a JSON object.
                JSONObject o1 = (JSONObject) sign_list.get(0);
                AttendSignDetailModel o = AttendSignDetailHelper.attendSignDetailModelWithDic(o1);

                array.add(o);
                attendState.setSignDetailModel(o);

            }
        }

        //7.设置最近的签退详细信息
        if (dic.containsKey("sign_out_list")) {
            JSONArray sign_out_list = dic.getJSONArray("sign_out_list");
            if (sign_out_list != null && sign_out_list.size() > 0) {
                RealmList<AttendSignDetailModel> array = new RealmList<>();

                // Same rule as sign_list: only the first element is used, and it goes into a
                // separate field.
                JSONObject o1 = (JSONObject) sign_out_list.get(0);
                AttendSignDetailModel o = AttendSignDetailHelper.attendSignDetailModelWithDic(o1);

                array.add(o);
                attendState.setSignOutDetailModel(o);

            }
        }

        // Nothing here is written to the database; the nested detail helpers only read it.
        return attendState;
    }
}
