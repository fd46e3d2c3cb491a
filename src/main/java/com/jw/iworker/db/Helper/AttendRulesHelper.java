/*
 * Copies the four attendance rule integers sign, sign_out, late and leave_early from JSON into a
 * new AttendRules.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendRules;

public class AttendRulesHelper {

    public static AttendRules attendRulesWithDic(JSONObject dic) {

        AttendRules rules = new AttendRules();

        if (dic.containsKey("sign")) {
            // A missing key leaves the field at its default; a null value reads as 0.
            int value = dic.getIntValue("sign");
            rules.setSign(value);

        }
        if (dic.containsKey("sign_out")) {
            int value = dic.getIntValue("sign_out");
            rules.setSign_out(value);
        }
        if (dic.containsKey("late")) {
            int value = dic.getIntValue("late");
            rules.setLate(value);
        }
        if (dic.containsKey("leave_early")) {
            int value = dic.getIntValue("leave_early");
            rules.setLeave_early(value);
        }

        return rules;
    }

}
