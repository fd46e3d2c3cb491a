/*
 * Fetches form templates from the server by view key, root view key, object key, QR-code
 * parameters or edit parameters, and passes bill, submit and business-flow requests through to
 * NetworkLayerApi. Most template fetches follow one path: check the input, build a parameter map
 * that holds the company id from preferences, and send the request. The JSON reply is turned into
 * a TemplateBean by TemplateBeanHelper, cached as raw JSON under the bean's view key and object
 * key, and handed to a TemplateDataCallBack. Network errors reach the callback's fail method and
 * also show a network-error toast. One shared instance holds the notInitValue flag, which
 * setNotInitValue stores and handleViewConfig passes on with a template's view_config.
 */
package com.jw.iworker.commonModule.iWorkerTools.model;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板的一些相关操作
 */

public class IWorkerTemplateManager {
    /**
     * Shared instance; getInstance creates it on the first call and returns the same object after
     * that, so every caller sees the same notInitValue.
     */
    private static IWorkerTemplateManager iworkerTemplateManager;
    /**
     * False until setNotInitValue changes it; handleViewConfig reads it on each call.
     */
    private boolean notInitValue;

    /**
     * Private, so instances come only from getInstance.
     */
    private IWorkerTemplateManager(){}

    public static IWorkerTemplateManager getInstance(){
        if(iworkerTemplateManager != null)
            return iworkerTemplateManager;
        iworkerTemplateManager = new IWorkerTemplateManager();
        return iworkerTemplateManager;
    }

    //TemplateBean保存到数据库
    public void saveTemplate(TemplateBean tb){
        // A null bean is ignored and never reaches DbHandler.
        if(tb != null)
            DbHandler.add(tb);
    }

    //根据viewKey从数据库中取出模板
    public TemplateBean getTemplateByIdForDB(String viewKey){
        // Matches stored templates whose view_key column equals viewKey; when several match, the
        // first result wins, and null is returned when nothing matches or the query itself returns
        // null.
        RealmResults<TemplateBean> templateBeanRealmResults =
                DbHandler.findResultByNameValue(TemplateBean.class, "view_key", viewKey);
        if(templateBeanRealmResults != null && templateBeanRealmResults.size() > 0){
            return templateBeanRealmResults.get(0);
        }
        return null;
    }

    /**
     * Passes an empty string as object_key, so the request still carries an object_key entry.
     */
    public void getTemPlateByViewKeyForNet(String viewKey, final TemplateDataCallBack templateCallBack){
        getTemPlateByViewKeyForNet(viewKey,"",templateCallBack);
    }

    //根据viewKey获取模板
    public void getTemPlateByViewKeyForNet(String viewKey, final String objectKey, final TemplateDataCallBack templateCallBack){
        // With no callback there is nowhere to deliver the result, so no request is sent.
        if(templateCallBack == null)
            return;
        // A blank view key is reported through the fail callback with no network call and no
        // toast.
        if(StringUtils.isBlank(viewKey)) {
            templateCallBack.getTemplateDataFail("模板view_key为空");
            return;
        }
        // The preference default is 0, so company_id is sent as 0 when no company id was stored.
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id",Long.valueOf(0));
        Map<String,Object> params = getViewKeyParam(viewKey,companyId);
        // Added after the shared builder runs, because getViewKeyParam sets only company_id and
        // view_key.
        params.put("object_key",objectKey);
        NetworkLayerApi.getTemPlateByViewKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The success method runs only when the reply is non-null and TemplateBeanHelper
                // builds a bean from it; otherwise neither callback method is called.
                if(response != null){
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if(tmpBean != null){
                        // The whole reply is cached as a JSON string and the bean's info is stored
                        // by view key, and both writes happen before the caller's success method
                        // runs.
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(),tmpBean.getObject_key(),response.toJSONString());
                        TemplateBeanHelper.setInfoToDB(tmpBean.getView_key(),tmpBean.getInfo());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error's message is passed on as it is, and a generic network-error toast is
                // shown as well.
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 根据root_view_key 拿模板信息
     */
    public void getTemPlateByRootViewKeyForNet(String rootViewKey,final TemplateDataCallBack templateCallBack){
        if(templateCallBack == null)
            return;
        if(StringUtils.isBlank(rootViewKey)) {
            templateCallBack.getTemplateDataFail("模板view_key为空");
            return;
        }
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id",Long.valueOf(0));
        // Sends root_view_key in place of view_key and no object_key; the reply is handled the
        // same way as in the view-key fetch.
        Map<String,Object> params = getRootViewKeyParam(rootViewKey,companyId);
        NetworkLayerApi.getTemPlateByRootViewKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if(tmpBean != null){
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(),tmpBean.getObject_key(),response.toJSONString());
                        TemplateBeanHelper.setInfoToDB(tmpBean.getView_key(),tmpBean.getInfo());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 根据root_view_key获取筛选模板
     */
    public void getKangLiXinFilterView(String rootViewKey,final TemplateDataCallBack templateCallBack){
        if (templateCallBack == null){
            return;
        }
        if (StringUtils.isBlank(rootViewKey)){
            templateCallBack.getTemplateDataFail("模板view_key为空");
            return;
        }
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id",Long.valueOf(0));
        // Builds the same parameters as the root-view-key fetch but sends them to the filter-view
        // endpoint; the reply is cached and its info stored in the same way.
        Map<String,Object> params = getRootViewKeyParam(rootViewKey,companyId);
        NetworkLayerApi.getKangLiXinFilterView(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if (tmpBean != null) {
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(), tmpBean.getObject_key(), response.toJSONString());
                        TemplateBeanHelper.setInfoToDB(tmpBean.getView_key(),tmpBean.getInfo());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    //根据dataID获取模板
    public void getTemplateByDataIdForNet(Map<String,Object> params, final Response.Listener<JSONObject> listener,
                                          final Response.ErrorListener errorListener){
        // Plain pass-through: the reply and the error go to the caller's listeners unchanged, with
        // no parsing, caching or toast.
        NetworkLayerApi.getAllTempalteByDataId(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * 编辑单据时候获取编辑模板
     */
    public void getEditTemplate(Map<String,Object> params,final TemplateDataCallBack templateCallBack){
        // The params are sent exactly as the caller built them, with no blank-key check; a
        // successful reply is cached and its info stored by view key.
        NetworkLayerApi.getToolsEditTemplate(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if (tmpBean != null){
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(),tmpBean.getObject_key(),response.toJSONString());
                        TemplateBeanHelper.setInfoToDB(tmpBean.getView_key(),tmpBean.getInfo());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    //根据要请求的模板的key去获取模板
    public void getTemPlateByObjectKeyForNet(String key,int view_type, final TemplateDataCallBack templateCallBack){
        if(templateCallBack == null)
            return;
        if(StringUtils.isBlank(key)) {
            templateCallBack.getTemplateDataFail("模板object_key不能为空");
            return;
        }
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id",Long.valueOf(0));
        // view_type is sent alongside object_key; ToolsListModel calls this method with 32.
        Map<String,Object> params = getObjectKeyParam(key,view_type,companyId);
        NetworkLayerApi.getTemplateByObjectKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if(tmpBean != null){
                        // Only the raw-JSON cache is written here; unlike the view-key fetches,
                        // setInfoToDB is not called.
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(),tmpBean.getObject_key(),response.toJSONString());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    //根据二维码扫描的结果获取模板
    public void getTemPlateByQRcodeForNet(Map<String,Object> params, final TemplateDataCallBack templateCallBack){
        // A null map is dropped without a callback, because the object_key check below reads from
        // it.
        if(templateCallBack == null || params == null)
            return;
        if(StringUtils.isBlank((String) params.get("object_key"))){
            templateCallBack.getTemplateDataFail("模板object_key不能为空");
            return;
        }
        // Writes company_id into the caller's own map, so the map passed in is changed by this
        // call.
        params.put("company_id", (long)PreferencesUtils.getPreferenceValue("iworker.company_id",Long.valueOf(0)));
        NetworkLayerApi.getTemplateByQRcode(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    TemplateBean tmpBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if(tmpBean != null){
                        // As in the object-key fetch, the bean's info is not stored in the
                        // database.
                        ToolsCacheTemplateHelp.putCacheTemplate(tmpBean.getView_key(),tmpBean.getObject_key(),response.toJSONString());
                        templateCallBack.getTemplateDataSuccessful(tmpBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                templateCallBack.getTemplateDataFail(error.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    //获取单据data
    public void getBillDetailForNet(Map<String,Object> params, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener){
        // The listeners go straight to NetworkLayerApi without being wrapped.
        NetworkLayerApi.getToolsBillForNet(params,listener,errorListener);
    }

    /**
     * 拼装一下view_key的params
     */
    private Map<String,Object> getViewKeyParam(String viewKey,long companyId){
        // A new map is built on every call, so callers such as getTemPlateByViewKeyForNet can add
        // keys without affecting other requests.
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",companyId);
        params.put("view_key",viewKey);
        return params;
    }

    //拼装一下root_view_key的params
    private Map<String,Object> getRootViewKeyParam(String rootViewKey,long companyId){
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",companyId);
        params.put("root_view_key",rootViewKey);
        return params;
    }

    /**
     * 拼装一下object_key的params
     * @param vType viewType类型，表示哪个模板
     */
    private Map<String,Object> getObjectKeyParam(String obj_key,int vType,long companyId){
        // company_id is boxed as a Long and view_type as an Integer.
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",companyId);
        params.put("object_key",obj_key);
        params.put("view_type",vType);
        return params;
    }

    /**
     * 保存编辑的数据
     */
    public void saveToolsBillToNet(Map<String, Object> map, final Response.Listener<JSONObject> listener,
                                   final Response.ErrorListener errorListener){
        // Forwards both listeners unchanged to NetworkLayerApi.sendToolsBillToNet.
        NetworkLayerApi.sendToolsBillToNet(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public void sendToolsBillToNet(Map<String, Object> map, final Response.Listener<JSONObject> listener,
                                   final Response.ErrorListener errorListener){
        // Uses NetworkLayerApi.sendHandlerNewCommitData with the same unchanged forwarding as
        // saveToolsBillToNet.
        NetworkLayerApi.sendHandlerNewCommitData(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * 获取业务流程
     */
    public void getBusinessFlowToNet(Map<String, Object> params,final Response.Listener<JSONObject> listener,
                                     final Response.ErrorListener errorListener){
        // Pass-through to getBusinessFlow; the reply and the error reach the caller's listeners
        // unchanged.
        NetworkLayerApi.getBusinessFlow(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public MyUser getUserById(long uid){
        // Ids of 0 or below return null without a database lookup.
        if(uid > 0)
            return (MyUser)DbHandler.findById(MyUser.class,uid);
        return null;
    }

    /**
     * 新建的时候默认值相关的处理
     */
    public void setNotInitValue(Boolean value){
        // Stored on the shared instance, so the value applies to every later handleViewConfig call
        // until it is set again.
        this.notInitValue = value;
    }

    /**
     * 处理模板里面的view_config
     */
    public void handleViewConfig(String jsonStr) {
        // Blank strings are skipped; any other string is parsed into a JSONObject and passed to
        // ToolsControlsConfigCenter together with notInitValue.
        if (StringUtils.isNotBlank(jsonStr)) {
            ToolsControlsConfigCenter.getViewConfig(JSONObject.parseObject(jsonStr), notInitValue);
        }
    }

    /**
     * 获取模板内容的callback
     */
    public interface TemplateDataCallBack{
        /**
         * Called with the built bean only when the reply parsed into a TemplateBean.
         */
        void getTemplateDataSuccessful(TemplateBean tmp);
        /**
         * Receives either a local validation message for a blank key or the network error's
         * message.
         */
        void getTemplateDataFail(String errorMessage);
    }
}
