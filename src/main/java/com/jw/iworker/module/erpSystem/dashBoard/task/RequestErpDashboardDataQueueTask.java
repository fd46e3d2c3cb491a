/*
 * Loads dashboard data in two stages: one common-info request, then one statistics request per
 * module name that the common info returns, issued strictly one after another. The common-info
 * reply replaces the model's common info, and that info supplies the request parameters for every
 * later module request. executeProgressIndex picks the next module. Each successful reply is
 * parsed and written by reflection into the ErpReportModel field named after the module. A cancel
 * flag stops further requests and drops late successful replies, and each stage reports to the
 * callback.
 */
package com.jw.iworker.module.erpSystem.dashBoard.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpReportModel;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpStatisticsCommonInfo;
import com.jw.iworker.module.erpSystem.dashBoard.parse.ErpReportModelParse;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求仪表盘数据队列任务
 */
public class RequestErpDashboardDataQueueTask {
    /**
     * Supplies the request parameters through its common info and receives each parsed module
     * result in the field of the same name.
     */
    private ErpReportModel erpReportModel;
    /**
     * Position in modules of the request in flight; it goes back to 0 after a failure or after the
     * last module succeeds.
     */
    private int executeProgressIndex = 0;
    private boolean isCancel;
    private boolean isAllDataFinish;
    protected boolean isSuccessLoadCommonData;
    private RequestDashboardDataQueueTaskCallback mCallback;
    /**
     * Module names from the common-info reply, requested in list order.
     */
    private List<String> modules;

    public RequestErpDashboardDataQueueTask(ErpReportModel erpReportModel) {
        this.erpReportModel = erpReportModel;
    }

    public void setCallback(RequestDashboardDataQueueTaskCallback callback) {
        this.mCallback = callback;
    }

    public void run() {
        getDashboardCommonInfo();
    }

    /**
     * 1.请求仪表盘公共统计信息(运行仪表盘统计查询的权限列表和时间等字段)
     */
    private void getDashboardCommonInfo() {
        // With no model nothing is requested and no callback fires.
        if (erpReportModel == null) {
            return;
        }
        Map<String, Object> params = getNetRequestParams(null);
        NetworkLayerApi.getErpDashboardCommonData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response ends the task silently, with neither success nor failure
                // reported.
                if (response != null) {
                    ErpStatisticsCommonInfo commonInfo = ErpReportModelParse.parseCommonInfo(response);

                    //保留请求前的时间类型
                    commonInfo.setDate_type(erpReportModel.getCommonInfo().getDate_type());
                    erpReportModel.setCommonInfo(commonInfo);
                    //取出动态模块字段，请求相应的模块数据
                    modules = commonInfo.getModule();
                    if (mCallback != null) {

                        // Success is reported before the module check, so a caller can get success
                        // and then failure when the reply has no module list.
                        mCallback.onGetCommonDataSuccess(commonInfo);
                    }
                    // An empty but non-null list passes here; runGetOtherDataTask then returns at
                    // once, so neither failure nor completion is reported.
                    if (modules == null) {
                        if (mCallback != null) {
                            mCallback.onGetCommonDataFailure(new Exception("No modules available for viewing "));
                        }
                    } else {
                        //如果有列表数据权限  则请求数据
                        runGetOtherDataTask();

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null) {
                    mCallback.onGetCommonDataFailure(error);
                }

            }
        });
    }

    /**
     * 2.执行其他仪表盘统计数据请求
     */
    private void runGetOtherDataTask() {
        // The caller has already checked that modules is non-null; the index itself is not
        // bounds-checked.
        if (modules.size() == 0 || isCancel) {
            return;
        }
        final String moudleName = modules.get(executeProgressIndex);

        //trend 和 attention 模块返回数组 []，其余模块返回对象 {}
        Map<String, Object> params = getNetRequestParams(moudleName);
        // Only these two names use the array endpoint; every other name uses the object endpoint.
        if (moudleName.equals("trend") || moudleName.equals("attention")) {

            NetworkLayerApi.getErpDashboardStatisticsDataForArray(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Only successful replies are dropped after cancel; error replies still reach
                    // the callback.
                    if (isCancel) {
                        return;
                    }
                    requestStatisticsDataSuceessAction(response, moudleName);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestStatisticsDataFailAction(error, moudleName);
                }
            });
        } else {

            NetworkLayerApi.getErpDashboardStatisticsDataForObject(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isCancel) {
                        return;
                    }
                    requestStatisticsDataSuceessAction(response, moudleName);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestStatisticsDataFailAction(error, moudleName);
                }
            });
        }
    }

    /**
     * 2.1 请求其他仪表盘统计数据失败，重置执行进度并通知回调
     *
     * @param error
     */
    private void requestStatisticsDataFailAction(VolleyError error, String moudleName) {
        // Modules after the failed one are never requested, and the next run starts again from the
        // first module.
        executeProgressIndex=0;
        if (mCallback != null) {
            mCallback.onGetOtherStatisticsDataFailure(moudleName, error);
        }

    }

    /**
     * 2.2 请求其他仪表盘统计数据成功
     *
     * @param data        统计数据集合
     * @param moudleName 统计类型
     */
    private void requestStatisticsDataSuceessAction(Object data, String moudleName) {
        // The index advances before parsing, so a reflection error still moves on to the next
        // module.
        executeProgressIndex++;
        //根据动态字段反射类获取解析类型
        Class erpReportModelTz = ReflectUtils.getFieldTypeClass(ErpReportModel.class, moudleName);
        Object mValue = null;
        try {
            mValue = ErpReportModelParse.parseData(data, moudleName, erpReportModelTz);
            Field erpModelField = ReflectUtils.getField(ErpReportModel.class, moudleName);
            // If any of the caught exceptions occurs, the error is only printed and mValue may
            // stay null, which is then passed to the callback.
            erpModelField.set(erpReportModel, mValue);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }


        // For modules [a, b, c], the reply for c raises the index to 3, which equals the size, so
        // loading is finished.
        if (executeProgressIndex == modules.size()) {
            //当所有模块统计数据返回则标记加载完成
            isAllDataFinish = true;
            executeProgressIndex = 0;//重置执行进度，用于重新运行，刷新数据

        } else {
            //立即请求下一个模块的统计数据
            runGetOtherDataTask();
        }
        // The success callback for this module runs after the request for the next module has
        // already been sent.
        if (mCallback != null) {

            mCallback.onGetOtherStatisticsDataSuccess(moudleName, mValue);
        }
    }
    /**
     * 获取网络请求公共参数
     *
     * @param moudleName
     * @return
     */
    private Map<String, Object> getNetRequestParams(String moudleName) {
        // Both the common-info request and the module requests read the model's current common
        // info, so it must be non-null.
        ErpStatisticsCommonInfo commonInfo = erpReportModel.getCommonInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("date_type", commonInfo.getDate_type());
        // id_type is sent only when positive, while id and date_type are always sent.
        if (commonInfo.getId_type() > 0) {
            params.put("id_type", commonInfo.getId_type());
        }
        params.put("id", commonInfo.getId());
        // The preference defaults to 0L, so without a stored company id the parameter is left out.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
        }
        // The common-info request passes null, so module is sent only on per-module requests.
        if (!TextUtils.isEmpty(moudleName)) {
            params.put("module", moudleName);
        }

        if (!TextUtils.isEmpty(commonInfo.getGuid_key())) {
            params.put("guid_key", commonInfo.getGuid_key());
        }
        return params;
    }

    public boolean isAllDataFinish() {
        return isAllDataFinish;
    }

    public void setAllDataFinish(boolean allDataFinish) {
        isAllDataFinish = allDataFinish;
    }

    /**
     * This does not reset the index or clear the flag; after a cancel, run still requests common
     * info but sends no module requests until setCancel(false).
     */
    public void cancel() {
        this.isCancel = true;
        setAllDataFinish(false);
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    /**
     * Lets a caller restart from the first module, for example after a cancel in the middle of the
     * sequence.
     */
    public void resetExecuteProgressIndex() {
        executeProgressIndex = 0;
    }

    /**
     * 请求仪表盘数据队列任务回调
     */
    public interface RequestDashboardDataQueueTaskCallback {
        /**
         * 获取公共统计数据成功
         *
         * @param commonInfo
         */
        void onGetCommonDataSuccess(ErpStatisticsCommonInfo commonInfo);

        /**
         * 获取公共统计数据失败
         *
         * @param error
         */
        void onGetCommonDataFailure(Exception error);

        /**
         * 获取其他统计数据成功
         * 每当一个统计数据返回会调该方法
         *
         * @param moudleName 统计类型
         * @param data       统计数据对象
         */
        void onGetOtherStatisticsDataSuccess(String moudleName, Object data);

        /**
         * 获取其他统计数据失败
         * 每当一个统计数据返回会调该方法
         *
         * @param error
         */
        void onGetOtherStatisticsDataFailure(String moudleName, Exception error);


    }
}
