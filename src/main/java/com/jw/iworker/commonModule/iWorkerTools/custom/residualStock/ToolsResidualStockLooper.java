/*
 * Polls a server stock check for one bill until it gives an answer, for at most 30 seconds counted
 * from construction. startLooper posts a runnable on the main handler. When the runnable runs, it
 * lengthens the delay and sends the request. The error listener either reports a result or calls
 * startLooper again, so the loop lives in that listener. Results reach the ResidualStockLooperBack
 * as netSuccess or netFailed, and removeRun cancels a poll that has not been sent yet.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.residualStock;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ToolsResidualStockLooper {

    private ResidualStockLooperBack residualStockLooperBack;
    private long endMillis = 30 * 1000;// 持续轮询时间 30秒
    private int delayMillis = 1000; //延时
    public final static int looperCode = 1005;
    /**
     * Set once in the constructor and never reset, so polling again after a timeout needs a new
     * instance.
     */
    private long startTime = 0;

    public ToolsResidualStockLooper(ResidualStockLooperBack residualStockLooperBack) {
        this.residualStockLooperBack = residualStockLooperBack;
        startTime = System.currentTimeMillis();
    }

    public void startLooper(final String objectKey, final long bill_id, final String wait_service) {
        // Checked only before each scheduling, so a poll posted just under 30 s may still be
        // answered later. On timeout, netFailed gets isTimeOut true and code -1.
        if (endMillis <= System.currentTimeMillis() - startTime) {
            removeRun();
            if (residualStockLooperBack != null) {
                residualStockLooperBack.netFailed(true, -1, "库存查询超时");
            }
            return;
        }
        countTimeRun = new Runnable() {
            @Override
            public void run() {
                // Grows by 500 ms per poll, capped at 2000 ms. It grows before the next
                // startLooper posts, so the waits are 1000 ms, then 1500 ms, then 2000 ms for
                // every later poll.
                delayMillis += 500;
                if (delayMillis >= 2000){
                    delayMillis = 2000;
                }
                Map<String, Object> params = new HashMap<>();
                // The company id comes from stored preferences and defaults to 0 when none is
                // saved.
                params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                params.put("object_key", objectKey);
                params.put("bill_id", bill_id);
                params.put("wait_service", wait_service);
                Response.Listener<JSONObject> lis = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (residualStockLooperBack != null) {
                            residualStockLooperBack.netSuccess();
                        }
                    }
                };
                Response.ErrorListener ler = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The code and data come from ResponseCodeHandler's static getters, not
                        // from the VolleyError passed in.
                        int currentCode = ResponseCodeHandler.getCurrentCode();
                        // With code 1005, a non-empty JSON array in the data goes to netFailed as
                        // the error text with isTimeOut false. Blank data or an empty array
                        // schedules another poll. Data that fails to parse ends the loop with a
                        // fixed message.
                        if (currentCode == looperCode){
                            String s = ResponseCodeHandler.getDataStr();
                            if (StringUtils.isNotBlank(s)){
                                try {
                                    JSONArray jsonArray = JSONObject.parseArray(s);
                                    if (jsonArray != null &&jsonArray.size() > 0){
                                        if (residualStockLooperBack != null){
                                            residualStockLooperBack.netFailed(false, currentCode, s);
                                        }
                                    }else {
                                        startLooper(objectKey, bill_id, wait_service);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    if (residualStockLooperBack != null){
                                        residualStockLooperBack.netFailed(false, currentCode, "负库存查询失败");
                                    }
                                }
                            }else {
                                startLooper(objectKey, bill_id, wait_service);
                            }
                        }else if(currentCode == 0){
                            if (residualStockLooperBack != null) {
                                residualStockLooperBack.netSuccess();
                            }
                        }else {
                            // Any other code ends polling and passes the handler's message to
                            // netFailed.
                            if (residualStockLooperBack != null){
                                residualStockLooperBack.netFailed(false, currentCode, ResponseCodeHandler.getMessage());
                            }

                        }
                    }
                };
                NetworkLayerApi.handNegativeLooper(params, lis, ler);
            }
        };
        MainHandler.getInstance().postDelayed(countTimeRun, delayMillis);
    }


    private Runnable countTimeRun;

    /**
     * Cancels only the runnable stored by the latest startLooper. One that has already started is
     * not stopped, and its listeners may still call back.
     */
    public void removeRun() {
        if (countTimeRun != null) {
            MainHandler.getInstance().removeCallbacks(countTimeRun);
        }
    }

    public interface ResidualStockLooperBack {
        void netSuccess();

        void netFailed(boolean isTimeOut, int responseCode, String error);
    }
}
