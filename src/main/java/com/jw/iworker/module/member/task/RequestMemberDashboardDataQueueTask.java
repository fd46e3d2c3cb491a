/*
 * Loads a member dashboard in two stages: run() requests the common info, stores it on the shared
 * MemberReportModel and reads its module list, then fetches one statistics module at a time, each
 * success starting the next request. executeProgressIndex tracks the current module across the
 * asynchronous Volley callbacks, and each result is written into the model field whose name equals
 * the module name. isCancel stops further requests and drops pending responses, while
 * isAllDataFinish marks that the whole list was walked. Callers set the callback before run() and
 * clear the cancel flag with setCancel(false) before running again.
 */
package com.jw.iworker.module.member.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.member.model.dashboard.MemberDashBoardCommonModel;
import com.jw.iworker.module.member.model.dashboard.MemberReportModel;
import com.jw.iworker.module.member.parse.MemberReportModelParse;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestMemberDashboardDataQueueTask {
     private MemberReportModel memberReportModel;
     private List<String> modules;
    private RequestDashboardDataQueueTaskCallback mCallback;
    /**
     * Set only when the module list has been walked to its end; cancel() clears it.
     */
    private boolean isAllDataFinish;
    private boolean isCancel;
    protected boolean isSuccessLoadCommonData;
    public void setCallback(RequestDashboardDataQueueTaskCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Position in modules of the request in flight; it goes back to 0 on completion and on any
     * module failure, so a later run starts from the first module.
     */
    private int executeProgressIndex = 0;
    public RequestMemberDashboardDataQueueTask(MemberReportModel reportModel){
        memberReportModel = reportModel;
    }
    public void run(){
        getDashboardCommonInfo();
    }
    private void getDashboardCommonInfo(){
        if(memberReportModel == null){
            return;
        }
        NetworkLayerApi.getMemberDashboardCommonData(getNetRequestParams(null), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response gives no callback at all.
                if(response!=null){
                    MemberDashBoardCommonModel commonModel = MemberReportModelParse.parseCommonInfo(response);
                    // The parsed info replaces the model's common info but keeps the date_type of
                    // the previous info, so the requested range survives the refresh.
                    commonModel.setDate_type(memberReportModel.getCommonInfo().getDate_type());
                    memberReportModel.setCommonInfo(commonModel);
                    modules = commonModel.getModule();
                    // The success callback fires before the module check, so a null module list
                    // yields a success and then a failure.
                    if(mCallback!=null){
                        mCallback.onGetCommonDataSuccess(commonModel);
                    }
                    if(modules == null){
                        if(mCallback!=null){
                            mCallback.onGetCommonDataFailure(new Exception("No modules available for viewing "));
                        }
                        return;
                    }
                    runGetOtherDataTask();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mCallback!=null){
                    mCallback.onGetCommonDataFailure(error);
                }
            }
        });
    }
    private void runGetOtherDataTask() {
        // An empty list reports completion at once with (null, null) but leaves isAllDataFinish
        // false.
        if(modules.size() == 0){
            if(mCallback!=null){
                mCallback.onGetOtherStatisticsDataSuccess(null,null);
            }
            return;
        }
        // Reports completion with a null module and result. When not cancelled, isAllDataFinish is
        // set and the index returns to 0.
        if(isCancel||executeProgressIndex>=modules.size()){
            if(!isCancel){
                isAllDataFinish = true;
                executeProgressIndex = 0;
            }
            if(mCallback!=null){
                mCallback.onGetOtherStatisticsDataSuccess(null,null);
            }
            return;
        }
        final String moudleName = modules.get(executeProgressIndex);
        // Only these four module names are requested; each name also has to match a field of
        // MemberReportModel for the result to be stored.
        boolean isSupportedModule = moudleName.equals("attention")
                ||moudleName.equals("proportion")
                ||moudleName.equals("trend")
                ||moudleName.equals("rank");
        // unsupported modules are skipped
        if(!isSupportedModule){
          executeProgressIndex++;
          runGetOtherDataTask();
          return;
        }
        Map<String,Object> params = getNetRequestParams(moudleName);
        // For rank this replaces the get_all value of 0 set by getNetRequestParams with an empty
        // string.
        if(moudleName.equals("rank")){
            params.put("get_all","");
        }
        if(isSupportedModule){
            NetworkLayerApi.getMemberDashboardStatisticsDataForArray(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                   // A response that arrives after cancel() is dropped, so the index does not move
                   // and no further request starts.
                   if(isCancel){
                       return;
                   }
                    requestStatisticsDataSuceessAction(response,moudleName);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestStatisticsDataFailAction(error, moudleName);
                }
            });
        }else{
            NetworkLayerApi.getMemberDashboardStatisticsDataForObject(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(isCancel){
                        return;
                    }
                    requestStatisticsDataSuceessAction(response,moudleName);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestStatisticsDataFailAction(error, moudleName);
                }
            });
        }
    }

    private void requestStatisticsDataFailAction(VolleyError error, String moudleName) {
        // A failure stops the walk: the index goes back to 0 and no next module is requested, so
        // isAllDataFinish stays false.
        executeProgressIndex = 0;
        if(mCallback!=null){
            mCallback.onGetOtherStatisticsDataFailure(moudleName, error);
        }
    }

    private void requestStatisticsDataSuceessAction(Object response, String moudleName) {
        // The index advances even when parsing or storing below fails, since those exceptions are
        // only printed; the callback then receives whatever result was parsed, possibly null.
        executeProgressIndex++;
        Class clazz = ReflectUtils.getFieldTypeClass(MemberReportModel.class,moudleName);
        Object result = null;
        try {
            result = MemberReportModelParse.parseData(response,moudleName,clazz);
            Field field = ReflectUtils.getField(MemberReportModel.class,moudleName);
            field.set(memberReportModel,result);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // On the last module the walk ends here without a (null, null) call; otherwise the next
        // request starts before this module's callback fires. Example with modules [trend, rank]:
        // after trend, index 1 differs from 2, so rank is requested; after rank, index 2 equals
        // the size, so isAllDataFinish is set and the index reset.
        if(executeProgressIndex == modules.size()){
            isAllDataFinish = true;
            executeProgressIndex = 0;
        }else {
            runGetOtherDataTask();
        }
        if(mCallback!=null){
            mCallback.onGetOtherStatisticsDataSuccess(moudleName,result);
        }
    }

    /**
     * Builds the query from the current common info: date_type and id always, id_type only when
     * positive, company_id from preferences when positive, and module and guid_key only when
     * non-empty. A null module name gives the common-info request.
     */
    private Map<String, Object> getNetRequestParams(String moudleName) {
        MemberDashBoardCommonModel commonModel = memberReportModel.getCommonInfo();
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("date_type",commonModel.getDate_type());
        if(commonModel.getId_type()>0)
            params.put("id_type",commonModel.getId_type());
        params.put("id",commonModel.getId());
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if(company_id>0){
            params.put("company_id", company_id);
        }
        if(!TextUtils.isEmpty(moudleName))
           params.put("module",moudleName);
        if(!TextUtils.isEmpty(commonModel.getGuid_key()))
           params.put("guid_key",commonModel.getGuid_key());
        if(!TextUtils.isEmpty(moudleName)&&moudleName.equals("rank")){
            params.put("get_all",0);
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
     * The index is not reset here; resetExecuteProgressIndex() does that, and run() with the flag
     * still set reports completion right after the common info loads.
     */
    public void cancel(){
        this.isCancel = true;
        setAllDataFinish(false);
    }
    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
    public void resetExecuteProgressIndex(){
        this.executeProgressIndex = 0;
    }
    /**
     * Module success callbacks carry the module name and parsed result; (null, null) stands for an
     * empty, cancelled or finished walk.
     */
    public interface RequestDashboardDataQueueTaskCallback{
      void onGetCommonDataSuccess(MemberDashBoardCommonModel commonModel);
      void onGetCommonDataFailure(Exception e);
      void onGetOtherStatisticsDataSuccess(String module,Object result);
      void onGetOtherStatisticsDataFailure(String module,Exception e);
    }
}
