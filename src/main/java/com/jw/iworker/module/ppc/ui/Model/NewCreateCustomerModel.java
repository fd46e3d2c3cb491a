/*
 * Data source for the customer create/edit screen. It reads the stored customer form definition
 * from the local database once and caches it, then serves its header or entry layout arrays. Audit
 * template fetches and create or update requests go through NetworkLayerApi and are handed back to
 * the caller's listener.
 */
package com.jw.iworker.module.ppc.ui.Model;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.List;
import java.util.Map;

public class NewCreateCustomerModel {
    /**
     * Single shared instance, created lazily on the first getInstance call.
     */
    private static NewCreateCustomerModel model;
    public static NewCreateCustomerModel getInstance() {
        if (model == null) {
            synchronized (NewCreateCustomerModel.class) {
                if (model == null)
                    model = new NewCreateCustomerModel();
            }
        }
        return model;
    }
    /**
     * Static cache: once parsed it is reused for the rest of the process and never reloaded.
     */
    private static JSONObject customerDef;
    /**
     * Leaves the cache null when no MyBaseAll record exists, so the next call tries again.
     */
    private void getCustomerDef() {
        if (customerDef != null) {
            return;
        }
        // Copies every MyBaseAll record out of Realm and uses only the first.
        List<MyBaseAll> list = DbHandler.getRealm().copyFromRealm(DbHandler.findAll(MyBaseAll.class));
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        MyBaseAll myBaseAll = list.get(0);
        if (myBaseAll == null) {
            return;
        }
        customerDef = JSON.parseObject(myBaseAll.getCustomer_def());
    }
    /**
     * The presenter passes "header" or "entry"; returns null when no definition is stored.
     */
    public JSONArray getHeaderOrEntryView(String type) {
        getCustomerDef();
        if (customerDef == null) {
            return null;
        }
        return customerDef.getJSONArray(type);
    }

    /**
     * The listener's onSuccess is called only for a non-null response. A network error only shows
     * its message as a toast; the listener's onFailure is never called here.
     */
    public void getAuditTemplate(Map<String, Object> params, final HttpResponseListener<TemplateBean> responseListener) {
        NetworkLayerApi.getTemplateByObjectKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (responseListener != null) {
                    if (jsonObject != null) {
                        TemplateBean bean = TemplateBeanHelper.inviteTemplateWithDic(jsonObject);
                        responseListener.onSuccess(bean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }



    /**
     * create picks createCustomer, otherwise updateCustomer. Both paths deliver only non-null
     * responses to the listener and pass no error listener.
     */
    public void submitData(FragmentActivity activity, boolean create, Map<String, Object> param, List<FileItem> fileItems, final HttpResponseListener<JSONObject> responseListener) {
        if (create)
        NetworkLayerApi.createCustomer(activity,param,fileItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (responseListener != null) {
                    if (jsonObject != null) {
                        responseListener.onSuccess(jsonObject);
                    }
                }
            }
        });
        else
            NetworkLayerApi.updateCustomer(activity,param,fileItems, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (responseListener != null) {
                        if (jsonObject != null) {
                            responseListener.onSuccess(jsonObject);
                        }
                    }
                }
            });
    }
}
