/*
 * Turns a JSON array of filter results into NewFilterResultBean objects: parseBaseInfo fills the
 * fields common to every item, then parseBusinessInfo uses the apptype it stored to attach a
 * parsed source object. An item whose base parsing throws is left out, while a failure in the
 * source parser keeps the item without a source object.
 */
package com.jw.iworker.module.newFilter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFilterParseUtils {
    /**
     * Returns null, not an empty list, when CollectionUtils.isEmpty reports the array empty, so
     * callers must check for null; null entries inside the array are skipped.
     */
    public static List<NewFilterResultBean> parseListData(JSONArray jsonArray){
        List<NewFilterResultBean>  result = new ArrayList<>();
        if(CollectionUtils.isEmpty(jsonArray)){
            return null;
        }

        for (int i = 0;i<jsonArray.size();i++){
            JSONObject itemObject = jsonArray.getJSONObject(i);
            if(itemObject!= null){
                NewFilterResultBean tempBezhi = new NewFilterResultBean();
                try {
                    parseBaseInfo(tempBezhi,itemObject);
                    parseBusinessInfo(tempBezhi,itemObject);
                    result.add(tempBezhi);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * parseBaseInfo must run first because apptype is read from the bean, not from the JSON.
     * Apptype 0, which getIntValue gives for a missing field, and any value outside the listed
     * cases leave the source object unset; e.g. 7 goes to FlowHelper and 15 to MyTaskFlowHelper.
     */
    private static void parseBusinessInfo(NewFilterResultBean tempBezhi, JSONObject itemObject) {
        // pick the source object parser by apptype
        int apptype = tempBezhi.getApptype();
        if (apptype == 0) return;
        try {
            switch (apptype) {
                case 1:
                case 6:
                case 8:
                case 9:
                    tempBezhi.setSourceObj(MyPostHelper.postWithDictionary(itemObject));
                    break;
                case 2:
                    tempBezhi.setSourceObj(TaskHelper.taskWithDictionary(itemObject));
                    break;
                case 3:
                case 7:
                case 11:
                case 12:
                case 14:
                case 18:
                    tempBezhi.setSourceObj(FlowHelper.singleInfoWithDictionary(itemObject));
                    break;
                case 10:
                    tempBezhi.setSourceObj(WorkPlanHelper.workPlanWithDictionary(itemObject));
                    break;
                case 15:
                    tempBezhi.setSourceObj(MyTaskFlowHelper.taskFlowWithDictionary(itemObject));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * bill_no falls back to bill_number when absent or empty. Missing numeric fields read as 0
     * through fastjson's getLongValue, getIntValue and getDoubleValue, so a missing created_at is
     * formatted from 0.
     */
    private static void parseBaseInfo(NewFilterResultBean tempBezhi, JSONObject itemObject) {
        tempBezhi.setMyUser(UserHelper.userWithDictionary(itemObject.getJSONObject("user")));
        String bill_no = itemObject.getString("bill_no");
        if( TextUtils.isEmpty(bill_no))bill_no = itemObject.getString("bill_number");
        tempBezhi.setBill_no(bill_no);
        tempBezhi.setId(itemObject.getLongValue("id"));
        tempBezhi.setApptype(itemObject.getIntValue("apptype"));
        tempBezhi.setText(itemObject.getString("text"));
        tempBezhi.setCreated_at(DateUtils.getStatusFormatDate(itemObject.getDoubleValue("created_at")));
        tempBezhi.setComments(itemObject.getIntValue("comments"));
    }
}
