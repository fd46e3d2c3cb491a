/*
 * Routes calls from report pages to native screens. Because it extends AutoExeMethodHybridAction,
 * each private method taking (WebView, String, String) can be a target chosen by the bridge method
 * name, and receives URL-decoded JSON params. Each handler reads the JSON, builds Bundle or Intent
 * extras or a search map, and starts an activity from the WebView's context; none of them answers
 * the JS callback. The public Context overloads open the same screens when there is no WebView.
 */
package com.jw.iworker.hybrid.action.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ProfitStatementActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ProfitStatementTargetActivity;
import com.jw.iworker.hybrid.action.AutoExeMethodHybridAction;
import com.jw.iworker.hybrid.param.report.ReportTaskFlowParam;
import com.jw.iworker.hybrid.util.ActivityUtil;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsDetailsActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.AllBillListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.BillSaleReportActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.CruiseShopRecordListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.ui.DashBoardActivity;
import com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyReportActivity;
import com.jw.iworker.module.flow.returnMoney.view.SetTargetActivity;
import com.jw.iworker.module.homepage.ui.report.HybridLeaveListActivity;
import com.jw.iworker.module.homepage.ui.report.HybridTaskFlowListActivity;
import com.jw.iworker.module.homepage.ui.report.HybridTaskListActivity;
import com.jw.iworker.module.homepage.ui.report.HybridWorkPlanListActivity;
import com.jw.iworker.module.ppc.contract.view.ContractSignReportActivity;

import java.util.HashMap;

/**
 * report跳转路由
 */
public class ReportHybridAction extends AutoExeMethodHybridAction {

    public static String REPORT_HOME_PATH = "apps/report/index.html";
    public static String REPORT_LIST_PATH = "file:///android_asset/webapp/apps/report/list/index.html";
    public static String REPORT_DETAIL_PATH = "file:///android_asset/webapp/apps/report/detail/index.html";

    public static String TIME_LINE_TASKFLOW = "taskflow";
    public static String TIME_LINE_TASK = "task";
    public static String TIME_LINE_WORKPLAN = "workplan";
    public static String LEAVE_FOR_DETAILS = "attend";
    /**
     * hybrid转化activity
     * @param webView
     * @param params
     * @param callback
     */
    private void timeline(WebView webView,String params,String callback){
        Bundle bundle = new Bundle();
        ReportTaskFlowParam reportTaskFlowParam = JSON.parseObject(params,ReportTaskFlowParam.class);
        // Every top-level key except "callback" is copied as a string extra, so the target list
        // screen receives report_item_key and any filters too.
        autoSetBundleParams(params,bundle);
        // Example: {"report_item_key":"task","child_key":"5"} opens HybridTaskListActivity with
        // both keys as extras; a key matching none of the four constants opens nothing, and a
        // missing key fails on the equals call.
        if(reportTaskFlowParam.getReport_item_key().equals(TIME_LINE_TASKFLOW)) {
            ActivityUtil.toActivity(webView.getContext(), HybridTaskFlowListActivity.class,bundle);
        }else if (reportTaskFlowParam.getReport_item_key().equals(TIME_LINE_TASK)){
            ActivityUtil.toActivity(webView.getContext(), HybridTaskListActivity.class,bundle);
        }else if(reportTaskFlowParam.getReport_item_key().equals(TIME_LINE_WORKPLAN)){
            ActivityUtil.toActivity(webView.getContext(), HybridWorkPlanListActivity.class,bundle);
        }else if(reportTaskFlowParam.getReport_item_key().equals(LEAVE_FOR_DETAILS)){
            ActivityUtil.toActivity(webView.getContext(), HybridLeaveListActivity.class,bundle);
        }
    }

    /**
     * 应收款报表
     * @param webView
     * @param params
     * @param callback
     */
    private void backsection(WebView webView,String params,String callback){
        ActivityUtil.toActivity(webView.getContext(), ReturnMoneyReportActivity.class);
    }

    /**
     * 利润表
     * @param webView
     * @param params
     * @param callback
     */
    private void profitstatement(WebView webView,String params,String callback){
        ActivityUtil.toActivity(webView.getContext(), ProfitStatementActivity.class);
    }
    /**
     * 店面报表
     * @param webView
     * @param params
     * @param callback
     */
    private void store(WebView webView,String params,String callback){
        ActivityUtil.toActivity(webView.getContext(), DashBoardActivity.class);
    }

    /**
     * 商品分析报表
     * @param webView
     * @param params
     * @param callback
     */
    private void product(WebView webView,String params,String callback){
        Bundle bundle = new Bundle();
        JSONObject param = (JSONObject)JSON.parse(params);
        // getLongValue yields 0 when child_key is absent, so {"child_key":"42"} opens SKU 42 and
        // {} opens SKU 0.
        bundle.putLong("sku_id",param.getLongValue("child_key"));
        ActivityUtil.toActivity(webView.getContext(),ErpGoodsDetailsActivity.class, bundle);
    }

    /**
     * 合同签约分析
     * @param webView
     * @param params
     * @param callback
     */
    private void contract(WebView webView,String params,String callback){
        ActivityUtil.toActivity(webView.getContext(), ContractSignReportActivity.class);
    }

    /**
     * 回款目标
     * */
    private void new_for_payment(WebView webView,String params,String callback){
        Intent intent = new Intent(webView.getContext(), SetTargetActivity.class);
        // The same target screen serves both goals: type 1 with tag 回款 here, type 2 with tag 签约 in
        // new_for_sign.
        intent.putExtra("target_type",1);
        intent.putExtra("target_tag","回款");
        webView.getContext().startActivity(intent);
    }

    /**
     * 签约目标
     * */
    private void new_for_sign(WebView webView,String params,String callback){
        Intent intent = new Intent(webView.getContext(), SetTargetActivity.class);
        intent.putExtra("target_type",2);
        intent.putExtra("target_tag","签约");
        webView.getContext().startActivity(intent);
    }

    /**
     * 利润目标
     * */
    private void new_for_profits(WebView webView,String params,String callback){
        Intent intent = new Intent(webView.getContext(), ProfitStatementTargetActivity.class);
        intent.putExtra(ProfitStatementTargetActivity.TARGET_TITLE,"利润目标设置");
        webView.getContext().startActivity(intent);
    }

    /**
     * 供系统调用
     * @param context
     */
    public void backsection(Context context){
        ActivityUtil.toActivity(context, ReturnMoneyReportActivity.class);
    }

    public void profitstatement(Context context){
        ActivityUtil.toActivity(context, ProfitStatementActivity.class);
    }

    public void store(Context context){
        ActivityUtil.toActivity(context, DashBoardActivity.class);
    }

    public void contract(Context context){
        ActivityUtil.toActivity(context, ContractSignReportActivity.class);
    }

    /**
     * 回款目标
     * */
    public void new_for_payment(Context context){
        Intent intent = new Intent(context, SetTargetActivity.class);
        intent.putExtra("target_type",1);
        intent.putExtra("target_tag","回款");
        context.startActivity(intent);
    }

    /**
     * 签约目标
     * */
    public void new_for_sign(Context context){
        Intent intent = new Intent(context, SetTargetActivity.class);
        intent.putExtra("target_type",2);
        intent.putExtra("target_tag","签约");
        context.startActivity(intent);
    }

    /**
     * 利润目标
     * */
    public void new_for_profits(Context context){
        Intent intent = new Intent(context, ProfitStatementTargetActivity.class);
        intent.putExtra(ProfitStatementTargetActivity.TARGET_TITLE,"利润目标设置");
        context.startActivity(intent);
    }



    /**
     * 自动将数据放入Bundle里
     * @param json
     * @param bundle
     */
    private void autoSetBundleParams(String json,Bundle bundle){
        // A blank or null JSON string parses to null and leaves the bundle unchanged; nested
        // objects are stored as their JSON text.
        JSONObject jsonObject = JSON.parseObject(json);
        if(jsonObject != null){
            for(String key : jsonObject.keySet()){
                if(!key.equals("callback")){
                    bundle.putString(key,jsonObject.getString(key));
                }
            }
        }
    }


    /**
     * 客户订货单
     * @param webView
     * @param params
     * @param callback
     */
    private void salebill(WebView webView,String params,String callback){
        HashMap<String, Object> searchParamMap = new HashMap<String, Object>();
        JSONObject order_by = new JSONObject();
        // Sort by build_date, sent as a JSON string in the search map.
        order_by.put("build_date",1);
        JSONObject jsonObject= (JSONObject) JSON.parse(params);
        searchParamMap.put("order_by",order_by.toJSONString());
        // cycle_time is passed on as date_type only when the page sends it; otherwise the list
        // uses its default period.
        if(jsonObject.containsKey("cycle_time")) {
            searchParamMap.put("date_type", jsonObject.getString("cycle_time"));
        }
        JSONObject other_params=new JSONObject();
        // Example: {"child_key":7} gives other_params containing saler_id 7 and relation_type
        // sale_report_customer; salecustomer builds the same map but under customer_id.
        other_params.put("saler_id",jsonObject.getLongValue("child_key"));
        other_params.put("relation_type", "sale_report_customer");
        searchParamMap.put("other_params", other_params.toJSONString());
        Context context=webView.getContext();
        Intent intent=  AllBillListActivity.jumpAllBillListActivity(context, "bill_order_customer", searchParamMap);
        intent.putExtra("title","客户订货单");
        context.startActivity(intent);
    }

    /**
     * 客户订货单
     * @param webView
     * @param params
     * @param callback
     */
    private void salecustomer(WebView webView,String params,String callback){
        HashMap<String, Object> searchParamMap = new HashMap<String, Object>();
        JSONObject order_by = new JSONObject();
        order_by.put("build_date",1);
        // params must be a JSON object, since the parse result is cast to JSONObject.
        JSONObject jsonObject= (JSONObject) JSON.parse(params);
        searchParamMap.put("order_by",order_by.toJSONString());
        if(jsonObject.containsKey("cycle_time")) {
            searchParamMap.put("date_type", jsonObject.getString("cycle_time"));
        }
        JSONObject other_params=new JSONObject();
        // Only the id key differs from salebill: the child key here is the customer, so the same
        // order list is filtered by customer_id.
        other_params.put("customer_id",jsonObject.getLongValue("child_key"));
        other_params.put("relation_type", "sale_report_customer");
        searchParamMap.put("other_params", other_params.toJSONString());
        Context context=webView.getContext();
        Intent intent=  AllBillListActivity.jumpAllBillListActivity(context, "bill_order_customer", searchParamMap);
        intent.putExtra("title","客户订货单");
        context.startActivity(intent);
    }

    /**
     * 销售订单
     * @param webView
     * @param params
     * @param callback
     */
    private void salesorder(WebView webView,String params,String callback){
        HashMap<String, Object> searchParamMap = new HashMap<String, Object>();
        JSONObject order_by = new JSONObject();
        order_by.put("build_date",1);
        JSONObject jsonObject= (JSONObject) JSON.parse(params);
        searchParamMap.put("order_by",order_by.toJSONString());
        // The page's other_params text is passed through unchanged; no ids are added here, unlike
        // salebill and salecustomer.
        if(jsonObject.containsKey("other_params")) {
            searchParamMap.put("other_params", jsonObject.getString("other_params"));
        }
        Context context=webView.getContext();
        context.startActivity(BillSaleReportActivity.jumpBillSaleReportActivity(context,searchParamMap));
    }

    /**
     * Extra key under which patroldetail passes its HashMap, which is serializable, to
     * CruiseShopRecordListActivity.
     */
    public static String HASH_MAP_PARAM = "hash_map_param";
    /**
     * 巡店详情
     * @param webView
     * @param params
     * @param callback
     */
    private void patroldetail(WebView webView,String params,String callback){
        // Unlike the other handlers, a parse failure or missing params is caught and only printed,
        // so nothing opens and the page gets no callback.
        try{
        HashMap<String, Object> otherParam = new HashMap<String, Object>();
        JSONObject jsonObject= (JSONObject) JSON.parse(params);
        // Without other_params the activity still opens, but with an empty map.
        if(jsonObject.containsKey("other_params")) {
           otherParam.put("other_params", jsonObject.getString("other_params"));
        }
            Context context=webView.getContext();
            Intent intent = new Intent(context, CruiseShopRecordListActivity.class);
            intent.putExtra(HASH_MAP_PARAM, otherParam);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

}
