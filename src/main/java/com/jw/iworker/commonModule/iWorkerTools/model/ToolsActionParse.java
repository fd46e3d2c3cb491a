/*
 * Turns a JSON action list into a list of integer codes. parseBusinessflow expects an array of
 * strings, and parseBill expects an array of objects that each carry a key field. Both map known
 * keys through a fixed switch, keep the array's order and any duplicates, and skip unknown keys. A
 * parse or element failure is printed, and the codes gathered up to that point are returned, so
 * the result is never null.
 */
package com.jw.iworker.commonModule.iWorkerTools.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * action列表转换规则
 */

public class ToolsActionParse {
    public static List<Integer> parseBusinessflow(String actionStr){
        List<Integer> resultList = new ArrayList<>();
        try{
            JSONArray jsonArray = JSONArray.parseArray(actionStr);
            // parseArray returns null for null input, and that case gives an empty list.
            if (jsonArray == null) {
                return resultList;
            }
            int size1 = jsonArray.size();
            for (int i = 0; i < size1; i++) {
                // A null element makes the string switch throw, which ends the loop through the
                // catch; for example, ["finish","foo","delete"] gives [5, 1].
                String actionKey = jsonArray.getString(i);
                switch (actionKey) {
                    case "finish":
                        resultList.add(5);
                        break;
                    case "audit":
                        resultList.add(13);
                        break;
                    case "agree":
                        resultList.add(23);
                        break;
                    case "unaudit":
                        resultList.add(14);
                        break;
                    case "callback":
                        resultList.add(17);
                        break;
                    case "restart":
                        resultList.add(3);
                        break;
                    case "reply":
                        resultList.add(12);
                        break;
                    case "evaluate":
                        resultList.add(58);
                        break;
                    case "convert":
                        resultList.add(55);
                        break;
                    case "assign_transfer":
                        resultList.add(11);
                        break;
                    case "audit_transfer":
                        resultList.add(36);
                        break;
                    case "delete":
                        resultList.add(1);
                        break;
                    case "edit":
                        resultList.add(0);
                        break;
                    case "picking":
                        resultList.add(57);
                        break;
                    case "in_stock":
                        resultList.add(56);
                        break;
                    // Unknown keys add nothing, so the result can be shorter than the input.
                    default:
                        break;
                }
            }
        }catch (Exception e){
            // Any exception stops the loop, but the list built so far is still returned.
            e.printStackTrace();
        }
        return resultList;
    }
    /**
     * Unlike parseBusinessflow, the elements here are objects, and each code comes from the
     * object's key field.
     */
    public static List<Integer> parseBill(String actionStr){
        List<Integer> resultList = new ArrayList<>();
        try{
            JSONArray jsonArray = JSONArray.parseArray(actionStr);
            if (jsonArray == null) {
                return resultList;
            }
            int size1 = jsonArray.size();
            for (int i = 0; i < size1; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Null elements and objects with no key are skipped without stopping the loop; for
                // example, [{"key":"erp_edit"},{},{"key":"erp_open"}] gives [43, 51].
                if(object == null || !object.containsKey("key")){
                    continue;
                }
                // A key that is present with a null value makes the switch throw, which ends the
                // loop through the catch.
                String actionKey = object.getString("key");
                switch (actionKey) {
                    case "erp_delete":
                        resultList.add(44);
                        break;
                    case "erp_edit":
                        resultList.add(43);
                        break;
                    case "erp_submit":
                        resultList.add(45);
                        break;
                    case "erp_revoke":
                        resultList.add(42);
                        break;
                    case "erp_confirm":
                        resultList.add(46);
                        break;
                    case "erp_callback":
                        resultList.add(47);
                        break;
                    case "erp_agree":
                        resultList.add(48);
                        break;
                    case "erp_unaudit":
                        resultList.add(49);
                        break;
                    case "erp_close":
                        resultList.add(50);
                        break;
                    case "erp_open":
                        resultList.add(51);
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultList;
    }
}
