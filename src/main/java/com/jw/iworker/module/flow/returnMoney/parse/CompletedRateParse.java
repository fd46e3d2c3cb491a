/*
 * Converts fastjson objects from the return-money report replies into report beans. The two
 * top-level parsers read an organisation summary (users, orgs, total) or a personal detail page
 * (total, detail, row) and hand each nested object to completedRateSituationParse, detailItemParse
 * or rowsInfoParse. Every parser checks a key with containsKey before reading it, so a missing key
 * leaves that bean field at whatever its constructor set.
 */
package com.jw.iworker.module.flow.returnMoney.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateSituation;
import com.jw.iworker.module.flow.returnMoney.bean.DetailItem;
import com.jw.iworker.module.flow.returnMoney.bean.RowsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台 回款报表解析
 */
public class CompletedRateParse {
    /**
     * 机构总统计完成率解析
     * @param response
     * @return
     */
    public static CompletedRateOrgInfo completedRateOrgInfoParse(JSONObject response) {
        // Only a null reply yields null; any non-null object, even an empty one, yields a bean.
        if(response != null){
            JSONArray jsonArray;
            CompletedRateOrgInfo orgInfo = new CompletedRateOrgInfo();

            if(response.containsKey("users")){
                jsonArray = response.getJSONArray("users");
                // An absent or empty users array leaves users unset rather than setting an empty
                // list; orgs below works the same way.
                if(jsonArray != null && jsonArray.size() > 0){
                    List<CompletedRateSituation> completedRateSituations = new ArrayList<>();
                    for(int i = 0;i < jsonArray.size(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Null array entries are skipped, so the list can be shorter than the JSON
                        // array: [a, null, b] gives two entries.
                        if(object != null){
                            CompletedRateSituation completedRateSituation = completedRateSituationParse(object);
                            completedRateSituations.add(completedRateSituation);
                        }
                    }
                    orgInfo.setUsers(completedRateSituations);
                }
            }
            if(response.containsKey("orgs")){
                jsonArray = response.getJSONArray("orgs");
                if(jsonArray != null && jsonArray.size() > 0){
                    List<CompletedRateSituation> completedRateSituations = new ArrayList<>();
                    for(int i = 0;i < jsonArray.size(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        if(object != null){
                            CompletedRateSituation completedRateSituation = completedRateSituationParse(object);
                            completedRateSituations.add(completedRateSituation);
                        }
                    }
                    orgInfo.setOrgs(completedRateSituations);
                }
            }
            if(response.containsKey("total")){
                JSONObject total = response.getJSONObject("total");
                if(total != null){
                    CompletedRateSituation completedRateSituation = completedRateSituationParse(total);
                    orgInfo.setTotal(completedRateSituation);
                }
            }
            return orgInfo;
        }else{
            return null;
        }
    }

    /**
     * 个人回款明细详情解析
     * @param response
     * @return
     */
    public static CompletedRateDetailInfo completedRateDetailInfoParse(JSONObject response) {
        // No null check on response here, so a null argument throws NullPointerException at the
        // first containsKey; callers must check first, as ReturnMoneyReportModel does.
        JSONArray jsonArray;
        CompletedRateDetailInfo completedRateDetailInfo = new CompletedRateDetailInfo();

        if(response.containsKey("total")){
            JSONObject total = response.getJSONObject("total");
            if(total != null){
                CompletedRateSituation completedRateSituation = completedRateSituationParse(total);
                completedRateDetailInfo.setTotal(completedRateSituation);
            }
        }

        if(response.containsKey("detail")){
            jsonArray = response.getJSONArray("detail");
            if(jsonArray != null && jsonArray.size() > 0){
                List<DetailItem> detailItems = new ArrayList<>();
                for (int i = 0; i< jsonArray.size(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    if(object != null){
                        DetailItem detailItem = detailItemParse(object);
                        detailItems.add(detailItem);
                    }
                }
                completedRateDetailInfo.setDetail(detailItems);
            }
        }

        // Paging data is read from the singular key row.
        if(response.containsKey("row")){
            JSONObject rows = response.getJSONObject("row");
            if(rows != null){
                RowsInfo rowsInfo = rowsInfoParse(rows);
                completedRateDetailInfo.setRowsInfo(rowsInfo);
            }
        }
        return completedRateDetailInfo;
    }

    /**
     * 回款条目解析
     * @param object
     * @return
     */
    public static DetailItem detailItemParse(JSONObject object) {
        DetailItem detailItem = new DetailItem();
        // Keeps the whole source object as a JSON string, so fields not copied below can still be
        // read later.
        detailItem.setInitial_data(object.toJSONString());
        if(object.containsKey("id")){
            // getLongValue returns 0 when the key holds null, so a present but null id still sets
            // 0.
            detailItem.setId(object.getLongValue("id"));
        }
        // back_date and date feed the same date field; date is read second and wins, so
        // {"back_date": 1, "date": 2} sets date to 2.
        if(object.containsKey("back_date")){
            detailItem.setDate(object.getDoubleValue("back_date"));
        }
        if(object.containsKey("date")){
            detailItem.setDate(object.getDoubleValue("date"));
        }
        if(object.containsKey("created_at")){
            detailItem.setCreated_at(object.getDoubleValue("created_at"));
        }
        if(object.containsKey("amount")){
            detailItem.setAmount(object.getDoubleValue("amount"));
        }
        // Customer id and name are first taken from a nested customer object, then overwritten by
        // top-level customer_id and customer_name when those keys exist.
        if(object.containsKey("customer")){
            JSONObject customer = object.getJSONObject("customer");
            if(customer != null){
                if(customer.containsKey("customer_id")){
                    detailItem.setCustomer_id(customer.getLongValue("customer_id"));
                }
                if(customer.containsKey("customer_name")){
                    detailItem.setCustomer_name(customer.getString("customer_name"));
                }
            }
        }
        if(object.containsKey("customer_id")){
            detailItem.setCustomer_id(object.getLongValue("customer_id"));
        }
        if(object.containsKey("customer_name")){
            detailItem.setCustomer_name(object.getString("customer_name"));
        }
        if(object.containsKey("app_type")){
            detailItem.setAppType(object.getIntValue("app_type"));
        }
        return detailItem;
    }

    /**
     * Builds one completion row from the optional keys id, name, expect, plan, act and rate; used
     * for users, orgs and total entries alike.
     */
    public static CompletedRateSituation completedRateSituationParse(JSONObject object){

        CompletedRateSituation completedRateSituation = new CompletedRateSituation();
        if(object.containsKey("id")){
            completedRateSituation.setId(object.getLongValue("id"));
        }
        if(object.containsKey("name")){
            completedRateSituation.setName(object.getString("name"));
        }
        if(object.containsKey("expect")){
            // getFloatValue turns a null value into 0, so an explicit null expect, plan or act
            // becomes 0.
            completedRateSituation.setExpect(object.getFloatValue("expect"));
        }
        if(object.containsKey("plan")){
            completedRateSituation.setPlan(object.getFloatValue("plan"));
        }
        if(object.containsKey("act")){
            completedRateSituation.setAct(object.getFloatValue("act"));
        }
        if(object.containsKey("rate")){
            // rate is read boxed so that an explicit null leaves the bean's rate untouched instead
            // of writing 0.
            Float rate = object.getFloat("rate"); 
            if(rate != null){
                completedRateSituation.setRate(rate);
            }
        }
        return completedRateSituation;
    }
    
    /**
     * Copies the paging counters total, count, page and pages as ints; absent keys leave them at
     * the bean's defaults.
     */
    public static RowsInfo rowsInfoParse(JSONObject object){
        RowsInfo rowsInfo = new RowsInfo();
        if(object.containsKey("total")){
            rowsInfo.setTotal(object.getIntValue("total"));
        }
        if(object.containsKey("count")){
            rowsInfo.setCount(object.getIntValue("count"));
        }
        if(object.containsKey("page")){
            rowsInfo.setPage(object.getIntValue("page"));
        }
        if(object.containsKey("pages")){
            rowsInfo.setPages(object.getIntValue("pages"));
        }
        return rowsInfo;
    }
}
