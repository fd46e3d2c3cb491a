/*
 * Runs a keyword search over projects, customers or business records and shows the matches in a
 * MySwipeRefreshLayout. loadSearchData chooses the list endpoint from activityType and asks for
 * all matches in one page. In the response it replaces the adapter's content with the parsed list
 * for the model type that activityType selects. A non-zero ret, a network error or an unsupported
 * type ends the refresh animation without adding rows.
 */
package com.jw.iworker.module.ppc.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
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

public class SearchEngine extends BaseEngine {

    public SearchEngine(BaseActivity activity) {
        super(activity);
    }

    public void loadSearchData(String keywords,  final MySwipeRefreshLayout swipeRefreshLayout,  final int  activityType){
        INetService<MyProjectEntity> iNetService = new NetService<>(activity);
        List<PostParameter> paramMap = new ArrayList<>();
        paramMap.add(new PostParameter("keywords",keywords));
        // Integer.MAX_VALUE as the count asks for every match at once, so search results are not
        // paged.
        paramMap.add(new PostParameter("count",Integer.MAX_VALUE));
        String url;
        // 5 selects the project URL and 4 the customer URL. Every other type, including 13, uses
        // the business list URL.
        if (activityType == 5) {
            url = URLConstants.getUrl(URLConstants.MYPROJECT_URL);
        } else if (activityType == 4) {
            url = URLConstants.getUrl(URLConstants.MYCUSTOMER_URL);
        } else {
            url = URLConstants.getUrl(URLConstants.MYBUSSINESS_URL);
        }
        iNetService.getStringRequest(url,
                paramMap,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A non-zero ret shows the server's msg and leaves the current results in
                        // the adapter.
                        if(jsonObject.optInt("ret") != 0){
                            ToastUtils.showShort(jsonObject.optString("msg"));
                                swipeRefreshLayout.disMissRefreshAnimation();
                        }else{
                            // Results replace the list rather than extend it. The clear runs
                            // before the type check, so an unsupported type also ends with an
                            // empty list.
                            swipeRefreshLayout.getAdapter().getData().clear();
                            // A missing data array is parsed as [], which gives an empty list. The
                            // "nothing found" toast then fires, and notifyDataSetChanged still
                            // runs with no rows.
                            String data = jsonObject.optJSONArray("data") == null ? "[]" : jsonObject.optJSONArray("data").toString();
                            if(activityType == 5){
                                List<MyProjectModel> projectModels= GsonBuilder.getGson().fromJson(data, new TypeToken<List<MyProjectModel>>(){}.getType());
                                if(CollectionUtils.isEmpty(projectModels)){
                                    ToastUtils.showShort("没有找到需要搜索的内容");
                                }
                                    swipeRefreshLayout.notifyDataSetChanged(projectModels,false);
                            } else if(activityType == 4){
                                List<CustomerModel> customerModels = GsonBuilder.getGson().fromJson(data, new TypeToken<List<CustomerModel>>(){}.getType());
                                if(CollectionUtils.isEmpty(customerModels)){
                                    ToastUtils.showShort("没有找到需要搜索的内容");
                                }
                                    swipeRefreshLayout.notifyDataSetChanged(customerModels,false);
                            } else if(activityType == 13){

                                // Business results are parsed as BussinessModel, even though the
                                // variable name says customer.
                                List<BussinessModel> customerModels = GsonBuilder.getGson().fromJson(data, new TypeToken<List<BussinessModel>>(){}.getType());
                                if(CollectionUtils.isEmpty(customerModels)){
                                    ToastUtils.showShort("没有找到需要搜索的内容");
                                }
                                swipeRefreshLayout.notifyDataSetChanged(customerModels,false);
                            } else {
                                // Types other than 5, 4 and 13 show 还未开放的功能 ("feature not yet
                                // available") and only stop the refresh animation.
                                ToastUtils.showShort("还未开放的功能");
                                swipeRefreshLayout.disMissRefreshAnimation();
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        swipeRefreshLayout.disMissRefreshAnimation();
                    }
                });

    }
}
