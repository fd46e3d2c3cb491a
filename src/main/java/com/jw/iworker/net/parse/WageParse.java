/*
 * Turns a wage query response into WageQueryModel objects. paseWage checks ret through
 * continueToParse, which may broadcast an intent via the application context, then converts each
 * data element with convert2WageModel. That method labels the entry as wage or bonus and splits
 * the DesUtils-decoded item string into name/money pairs. ret and can_Parse are instance fields
 * overwritten on every paseWage call.
 */
package com.jw.iworker.net.parse;

import android.content.Intent;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.MyQueryWageModel;
import com.jw.iworker.db.model.WageQueryModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WageParse {
    private int ret;
    private boolean can_Parse = true;

    /**
     * Never returns null: a null object, a missing ret, a non-zero ret or a missing data key all
     * give an empty list. A JSONException stops parsing but keeps the models already added.
     */
    public List<WageQueryModel> paseWage(JSONObject jsonObject) {
        List<WageQueryModel> mListWage = new ArrayList<WageQueryModel>();
        if(null !=  jsonObject){
            try {
                if(jsonObject.has("ret")){
                    ret = jsonObject.getInt("ret");
                    can_Parse = continueToParse(ret);
                    if(can_Parse && jsonObject.has("data")){
                        JSONArray  jsonArray = jsonObject.optJSONArray("data");
                        int length = null == jsonArray ? 0 : jsonArray.length();
                        for(int i=0;i<length;i++){
                            JSONObject  jsonObject1 = (JSONObject)jsonArray.get(i);
                            if(null != jsonObject1){
                                WageQueryModel mNewModel = convert2WageModel(jsonObject1);
                                if(null != mNewModel){
                                    mListWage.add(mNewModel);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException jsonExcepense) {
                jsonExcepense.printStackTrace();
            }
        }
        return mListWage;
    }

    /**
     * 返回此时要不要继续解析
     */
    private boolean continueToParse(int ret) {
        // Only ret 0 allows parsing. Code 21315 also broadcasts the action
        // public.receiver.action.token.expired through the application's base context; every other
        // code just returns false.
        boolean is_canParse = true;
        if(ret == 0){
            is_canParse = true;
        }else if(ret != 21315){
            is_canParse = false;
        }else{
            // token expired
            Intent intent = new Intent();
            intent.setAction("public.receiver.action.token.expired");
            IworkerApplication.getInstance().getBaseContext()
                    .sendBroadcast(intent);
            is_canParse = false;
        }
        return is_canParse;
    }

    private WageQueryModel convert2WageModel(JSONObject jsonObject) {
        WageQueryModel wageQueryModel = null;
        if(null != jsonObject){
            wageQueryModel = new WageQueryModel();
            // bonus_date is the default time. For a wage entry it is replaced by year and month
            // when both are positive; for example, year 0 keeps bonus_date.
            wageQueryModel.setTime(jsonObject.optString("bonus_date"));
            wageQueryModel.setBonusMark(jsonObject.optString("bonus_mark"));
            String bonus = jsonObject.optString("bonus");
            // A blank bonus marks a wage entry (type 0, title 工资), and any other value marks a
            // bonus entry (type 1, title 奖金).
            if(StringUtils.isBlank(bonus)){
                wageQueryModel.setBonusType(0);
                wageQueryModel.setTitle("工资");
                int year = jsonObject.optInt("year");
                int month = jsonObject.optInt("month");
                if (year>0 && month>0){
                    wageQueryModel.setTime(year+"年"+month+"月");
                }
            }else{
                wageQueryModel.setBonusType(1);
                wageQueryModel.setTitle("奖金");
            }
            // Any exception while decoding or splitting is swallowed, leaving the model without
            // wages; items parsed before the failure are dropped with the list.
            try {
                String mWagesStr =  DesUtils.decode(jsonObject.optString("item"));
                if(StringUtils.isNotBlank(mWagesStr) && mWagesStr.contains(";")){
                    // Drops the first character and the last two before splitting. For example,
                    // the 10-character "Xa:1;b:2;Y" becomes "a:1;b:2", which splits into two
                    // items.
                    mWagesStr = mWagesStr.substring(1, mWagesStr.length()-2);
                    String[] mWagesArray = mWagesStr.split(";");
                    int len = mWagesArray.length;
                    List<MyQueryWageModel> wages = new ArrayList<MyQueryWageModel>();
                    for(int i=0;i<len;i++){
                        String mWageItem = mWagesArray[i];
                        if(StringUtils.isNotBlank(mWageItem) && mWageItem.contains(":")){
                            MyQueryWageModel myQueryWageModel = new MyQueryWageModel();
                            // Name is the text before the first colon and money the text between
                            // the first and second, so "a:b:c" gives a and b.
                            myQueryWageModel.setName(mWageItem.split(":")[0]);
                            myQueryWageModel.setMoney(mWageItem.split(":")[1]);
                            wages.add(myQueryWageModel);
                        }
                    }
                    // wages stays unset when no item was parsed.
                    if(CollectionUtils.isNotEmpty(wages)){
                        wageQueryModel.setWages(wages);
                    }
                }
            }catch (Exception mException){
            }
        }
        return wageQueryModel;
    }
}
