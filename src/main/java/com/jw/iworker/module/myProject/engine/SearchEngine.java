/*
 * Runs a keyword search for projects, customers or business records and shows the parsed results
 * in a MySwipeRefreshLayout. loadSearchData picks the endpoint from type and asks for every match
 * in a single request. On success it clears the adapter's list, then deserialises the data array
 * into the model class that matches type.
 */
package com.jw.iworker.module.myProject.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.pbc.MyProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchEngine extends BaseEngine{
    public SearchEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * For the request, type 5 searches projects, type 4 searches customers, and any other value
     * uses the business endpoint. When the response is parsed, only 5, 4 and 13 are handled; other
     * values get a not-available toast.
     */
    public void loadSearchData(String content, final MySwipeRefreshLayout mySwipeRefreshLayout, final int type){
        INetService<MyProjectEntity> iNetService = new NetService<MyProjectEntity>(activity);
        List<PostParameter> paramList = new ArrayList<PostParameter>();
        paramList.add(new PostParameter("keywords", content));
        // A count of Integer.MAX_VALUE asks for all matches in one page, so this search has no
        // paging.
        paramList.add(new PostParameter("count", Integer.MAX_VALUE));
        String url = "";
        if(type == 5){
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYPROJECT_URL;
        }else if(type == 4){
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYCUSTOMER_URL;
        }else {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYBUSSINESS_URL;
        }
        iNetService.getStringRequest(url, paramList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A non-zero ret is a server-side failure: its msg is shown as a toast and the
                // current list is kept.
                if(response.optInt("ret") != 0){
                    ToastUtils.showShort( response.optString("msg"));
                    mySwipeRefreshLayout.notifyDataSetChanged(false);
                }else {
                    // Old results are cleared before parsing, so every successful reply, even an
                    // empty one, replaces the list rather than extending it.
                    mySwipeRefreshLayout.getAdapter().getData().clear();
                    // A missing data array is treated as "[]", so Gson yields an empty list and
                    // parsing still runs.
                    String data = response.optJSONArray("data") == null ? "[]" : response.optJSONArray("data").toString();
                    if(type == 5){
                        List<MyProjectModel> list = GsonBuilder.getGson().fromJson(data, new TypeToken<List<MyProjectModel>>() {}.getType());
                        // An empty result still reaches notifyDataSetChanged, so the cleared list
                        // is shown, along with a toast saying nothing was found.
                        if(CollectionUtils.isEmpty(list)){
                            ToastUtils.showShort("没有找到需要搜索的内容");
                        }
                        mySwipeRefreshLayout.notifyDataSetChanged(list,false);
                    }else if(type == 4){
                        List<CustomerModel> list = GsonBuilder.getGson().fromJson(data, new TypeToken<List<CustomerModel>>() {}.getType());
                        if(CollectionUtils.isEmpty(list)){
                            ToastUtils.showShort("没有找到需要搜索的内容");
                        }
                        mySwipeRefreshLayout.notifyDataSetChanged(list,false);
                    }else if(type == 13){
                        List<BussinessModel> list = GsonBuilder.getGson().fromJson(data, new TypeToken<List<BussinessModel>>() {}.getType());
                        if(CollectionUtils.isEmpty(list)){
                            ToastUtils.showShort("没有找到需要搜索的内容");
                        }
                        mySwipeRefreshLayout.notifyDataSetChanged(list,false);
                    } else {
                        ToastUtils.showShort("还未开放的功能");
                        mySwipeRefreshLayout.notifyDataSetChanged(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors leave the list as it was and only notify the layout with true.
                mySwipeRefreshLayout.notifyDataSetChanged(true);
            }
        });
    }
}
