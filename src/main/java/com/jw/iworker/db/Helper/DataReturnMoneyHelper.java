/*
 * Maps one JSON object onto a new DataReturnMoneyBean without any database lookup.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.flow.returnMoney.model.DataReturnMoneyBean;

/**
 *  DataReturnMoneyBean
 */

public class DataReturnMoneyHelper {

    /**
     * json must not be null. Each key is copied only when present; amount, month and year are kept
     * as strings, so {"amount":1.5} is stored as "1.5", and a missing id leaves the bean's
     * default.
     */
    public static DataReturnMoneyBean returnMoneyParsWithJson(JSONObject json){
        DataReturnMoneyBean dataReturnMoneyBean = new DataReturnMoneyBean();
        if(json.containsKey("id")){
            dataReturnMoneyBean.setId(json.getLongValue("id"));
        }
        if(json.containsKey("amount")){
            dataReturnMoneyBean.setAmount(json.getString("amount"));
        }
        if(json.containsKey("month")){
            dataReturnMoneyBean.setMonth(json.getString("month"));
        }
        if(json.containsKey("year")){
            dataReturnMoneyBean.setYear(json.getString("year"));
        }
        if(json.containsKey("fullname")){
            dataReturnMoneyBean.setFullname(json.getString("fullname"));
        }
        return dataReturnMoneyBean;
    }

}
