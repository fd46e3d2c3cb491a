/*
 * Supplies list templates and list rows for a tools list through a lazily created singleton. The
 * three template getters call IWorkerTemplateManager and turn its callback into an
 * HttpResponseListener. After reporting success, they apply the template's view_config through
 * handleViewConfig. getListData fetches a JSON array of rows and turns each row into a
 * ToolsListBaseBean. Keys that match the bean's declared fields are copied by reflection, and all
 * other keys go into the bean's custom-field map.
 */
package com.jw.iworker.commonModule.iWorkerTools.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.contract.ToolsListContract;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToolsListModel implements ToolsListContract.IToolsListModel {
    private static  ToolsListModel model;
    /**
     * Defaults to false and is passed with each view_config to ToolsControlsConfigCenter in
     * handleViewConfig.
     */
    private boolean notInitValue;

    public static ToolsListModel getInstance(){
        if(model == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ToolsListModel.class){
                if(model == null){
                    model = new ToolsListModel();
                }
            }
        }
        return model;
    }

    @Override
    public void getListTemplateByObjKey(String objKey, final HttpResponseListener<TemplateBean> listener) {
        // Requests view_type 32 by object key; the listener is told of success before the
        // view_config is applied.
        IWorkerTemplateManager.getInstance().getTemPlateByObjectKeyForNet(objKey, 32, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean tmp) {
                listener.onSuccess(tmp);
                //处理view_config
                handleViewConfig(tmp.getOriginalJsonString());
            }

            @Override
            public void getTemplateDataFail(String errorMessage) {
                listener.onFailure(new HttpResponseException(errorMessage));
            }
        });
    }

    @Override
    public void getListTemplateByViewKey(String viewKey, final HttpResponseListener<TemplateBean> listener) {
        // Uses the overload that sends an empty object_key.
        IWorkerTemplateManager.getInstance().getTemPlateByViewKeyForNet(viewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean tmp) {
                listener.onSuccess(tmp);
                //处理view_config
                handleViewConfig(tmp.getOriginalJsonString());
            }

            @Override
            public void getTemplateDataFail(String errorMessage) {
                listener.onFailure(new HttpResponseException(errorMessage));
            }
        });
    }

    @Override
    public void getListTemplateByRootViewKey(String rootViewKey, final HttpResponseListener<TemplateBean> listener) {
        // Wraps success and failure the same way as the object-key fetch, keyed by root view key.
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(rootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean tmp) {
                listener.onSuccess(tmp);
                //处理view_config
                handleViewConfig(tmp.getOriginalJsonString());
            }

            @Override
            public void getTemplateDataFail(String errorMessage) {
                listener.onFailure(new HttpResponseException(errorMessage));
            }
        });
    }

    @Override
    public void getListData(Map<String, Object> params, final HttpResponseListener<List<ToolsListBaseBean>> listener) {
        // The reply here is a JSON array of rows, not a single object.
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray respJson) {
                List<ToolsListBaseBean> modelList = null;
                if(respJson != null){
                    List<String> keys = new ArrayList<>();
                    modelList = parseToolsListData(respJson,keys);
                    listener.onSuccess(modelList);
                }else {
                    // A null array is reported as a failure with a localized parse-failed message,
                    // not as an empty list.
                    listener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.erp_parse_data_failed)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    /**
     * 解析业务流/单据模板数据
     */
    public List<ToolsListBaseBean> parseToolsListData(JSONArray array,List<String> customeFields){
        List<ToolsListBaseBean> list = new ArrayList<ToolsListBaseBean>();
        // The declared field names of ToolsListBaseBean decide whether a JSON key fills a real
        // field or goes into the custom-field map.
        ArrayList<String> classFields = getClassAllFields(ToolsListBaseBean.class);
        for(int i = 0;i< array.size();i++){
            // Each element is cast to JSONObject, so the array must hold objects.
            JSONObject obj = (JSONObject) array.get(i);
            ToolsListBaseBean bean = new ToolsListBaseBean();
            // The whole row is kept as a JSON string before any field mapping.
            bean.setInitial_data(obj.toJSONString());
            for(Map.Entry<String,Object> entry :obj.entrySet()){
                String key = entry.getKey();
                // A key that matches no declared field, say extra, is stored as a string in the
                // custom map; a matching key takes the reflection path, and so does every key when
                // the field list is empty.
                if(CollectionUtils.isNotEmpty(classFields) && key != null && !classFields.contains(key)){
                    bean.getToolsCustomeFileds().put(key,obj.getString(key));
                    continue;
                }else {
                    Field field;
                    try {
                        // Values are read as strings, so a field that is not a String raises
                        // IllegalArgumentException, which is printed and the key skipped; a null
                        // value leaves the field unchanged, and NoSuchFieldException is ignored
                        // silently.
                        field = ReflectUtils.getField(bean.getClass(),key);
                        String value = obj.getString(key);
                        if(value != null){
                            field.set(bean,value);
                        }
                    } catch (NoSuchFieldException e) {
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every element yields a bean, even when none of its keys matched a field.
            list.add(bean);
        }
        return list;
    }
    // 解析class获取所有的字段
    public ArrayList<String> getClassAllFields(Class cl){
        ArrayList<String> fields = new ArrayList<>();
        try {
            // Only fields declared on the class itself are listed, not inherited ones, so keys
            // that match superclass fields go into the custom map.
            Field[] fs = cl.getDeclaredFields();
            if(fs.length > 0){
                for(Field f:fs){
                    fields.add(f.getName());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return fields;
    }

    /**
     * 处理模板里面的view_config
     */
    public void handleViewConfig(String jsonStr) {
        // Blank strings are skipped; any other string is parsed and passed with notInitValue, the
        // same way IWorkerTemplateManager.handleViewConfig does.
        if (StringUtils.isNotBlank(jsonStr)) {
            ToolsControlsConfigCenter.getViewConfig(JSONObject.parseObject(jsonStr), notInitValue);
        }
    }
}
