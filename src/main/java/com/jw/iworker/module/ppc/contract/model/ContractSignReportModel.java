/*
 * Implements the report model with two network requests through NetworkLayerApi, one for
 * organisation-level data and one for per-user data. Each JSON reply is parsed by
 * CompletedRateParse, and the resulting info object is handed to the caller's callback. An empty
 * reply, a failed parse of the organisation reply, and a network error all produce the same fixed
 * failure text, so the caller cannot tell them apart by message. Callers reach the shared instance
 * through getInstance.
 */
package com.jw.iworker.module.ppc.contract.model;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.parse.CompletedRateParse;
import com.jw.iworker.module.ppc.contract.contractSignContract.ContractSignReportContract;

import java.util.Map;

public class ContractSignReportModel implements ContractSignReportContract.ReportModel{
    /**
     * Lazily created single instance. The outer null check skips locking once the instance exists,
     * and the inner check stops two threads that both passed the outer check from creating two
     * instances.
     */
    private static ContractSignReportModel model;
    public static ContractSignReportModel getInstance(){
        if(model==null){
            synchronized(ContractSignReportModel.class){
                if(model==null){
                    model = new ContractSignReportModel();
                }
            }
        }
        return model;
    }
    @Override
    public void getReportDataFromNet(Map<String, Object> params, final ContractSignReportContract.CallBack callBack) {
        NetworkLayerApi.getContractSignReport(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    CompletedRateOrgInfo completedRateOrgInfo= CompletedRateParse.completedRateOrgInfoParse(response);
                    // For the organisation report, a null parse result counts as a failure.
                    if (completedRateOrgInfo!=null){
                        callBack.onSuccess(completedRateOrgInfo);
                    }else {
                        callBack.onFailed("暂无数据");
                    }

                }else {
                    callBack.onFailed("暂无数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and server errors are reported with the same message as an empty
                // reply.
                callBack.onFailed("暂无数据");
            }
        });
    }

    @Override
    public void getUserReportDataFromNet(Map<String, Object> params, final ContractSignReportContract.CallBack callBack) {
        NetworkLayerApi.getUserContractSignReport(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    // Here the parsed result goes to onSuccess without a null check, so a null
                    // parse reaches the caller as a success.
                    CompletedRateDetailInfo completedRateOrgInfo= CompletedRateParse.completedRateDetailInfoParse(response);
                    callBack.onSuccess(completedRateOrgInfo);
                }else {
                    callBack.onFailed("暂无数据");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailed("暂无数据");
            }
        });
    }
}
