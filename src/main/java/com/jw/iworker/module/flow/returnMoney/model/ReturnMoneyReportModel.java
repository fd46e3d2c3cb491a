/*
 * Fetches report data over the network and turns each reply into a bean or a failure message. One
 * shared instance comes from getInstance; each request method hands the caller's parameter map to
 * NetworkLayerApi, parses the JSON reply with CompletedRateParse, and answers through onSuccess or
 * onFailed.
 */
package com.jw.iworker.module.flow.returnMoney.model;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.contract.ReturnMoneyReportContract;
import com.jw.iworker.module.flow.returnMoney.parse.CompletedRateParse;

import java.util.Map;

/**
 * 回款报表Model
 */
public class ReturnMoneyReportModel implements ReturnMoneyReportContract.ReportModel{

    /**
     * Created lazily on the first getInstance call and reused afterwards; the object holds no
     * other state.
     */
    private static ReturnMoneyReportModel model;

    /**
     * 单例
     * @return
     */
    public static ReturnMoneyReportModel getInstance(){
        // Checked once outside the lock so later calls skip synchronisation, and again inside so
        // two threads racing on the first call do not both create an instance.
        if(model == null){
            synchronized (ReturnMoneyReportModel.class){
                if(model == null){
                    model = new ReturnMoneyReportModel();
                }
            }
        }
        return model;
    }

    /**
     * 请求回款报表
     * @param declareParams
     */
    @Override
    public void getReportDataFromNet(Map<String, Object> declareParams, final ReturnMoneyReportContract.CallBack callBack) {
        NetworkLayerApi.requestTotalBackMoney(declareParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){

                    // The parser returns an empty bean, not null, for a reply that has none of the
                    // expected keys, so such a reply still reaches onSuccess.
                    CompletedRateOrgInfo completedRateOrgInfo = CompletedRateParse.completedRateOrgInfoParse(response);
                    if(completedRateOrgInfo == null){
                        callBack.onFailed("暂无数据");
                        return;
                    }
                    callBack.onSuccess(completedRateOrgInfo);
                }else{
                    callBack.onFailed("暂无数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error becomes the same message; the error's details are not passed
                // on.
                callBack.onFailed("网络请求失败");
            }
        });
    }

    /**
     * 获取个人报表
     * @param declareParams
     * @param callBack
     */
    @Override
    public void getUserReportDataFromNet(Map<String, Object> declareParams, final ReturnMoneyReportContract.CallBack callBack) {
        NetworkLayerApi.requestUserBackMoney(declareParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    // No null check on the parsed bean here, since this parser returns a new
                    // object for any non-null reply.
                    CompletedRateDetailInfo completedRateDetailInfo = CompletedRateParse.completedRateDetailInfoParse(response);
                    callBack.onSuccess(completedRateDetailInfo);
                }else{
                    callBack.onFailed("暂无数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailed("网络请求失败");
            }
        });
    }
}
