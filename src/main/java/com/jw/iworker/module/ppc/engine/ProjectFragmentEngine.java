/*
 * Loads project list pages and single project details. loadAllData works like the customer list
 * loader: it builds filter and paging parameters and fetches a page of MyProjectModel rows. It
 * then removes adapter rows with the same ids, stores the page with DbHandler and passes it to the
 * MySwipeRefreshLayout. loadDetailData fetches one project and, when it exists, returns it and its
 * customer as Parameter entries in the activity result before finishing. List errors only stop the
 * refresh animation; detail errors show the network toast.
 */
package com.jw.iworker.module.ppc.engine;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.pbc.MyProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.net.HttpRequestHandler;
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

public class ProjectFragmentEngine extends BaseEngine{

    public ProjectFragmentEngine(BaseActivity activity) {
        super(activity);
    }
    /**
     * 加载全部类型的数据
     * @param follow
     * @param pType
     * @param maxTime
     * @param sincetime
     * @param isOwner
     * @param mySwipeRefreshLayout
     */
    public void  loadAllData( final int follow,
                              final int pType,
                              final long maxTime,
                              long sincetime,
                              boolean isOwner,
                              final MySwipeRefreshLayout mySwipeRefreshLayout){
        List<PostParameter> parameters = new ArrayList<>();

        if(follow != 0){
            parameters.add( new PostParameter("is_follow", follow ));
        }
         // A pType of 0 sends no ptype. The same value, including 0, is written into each returned
         // row's type field below.
         if(pType != 0){//项目筛选条件
            parameters.add( new PostParameter("ptype", pType ));
        }
        parameters.add( new PostParameter("count", 10 ));

        // A positive maxTime is sent as max_time in seconds, so 15000 ms becomes 15. When maxTime
        // is 0 or less, sincetime is sent as since_time unchanged.
        if (maxTime>0){
            parameters.add( new PostParameter("max_time",String.valueOf(maxTime/1000) ));
        }else{

            parameters.add(new PostParameter("since_time", String.valueOf(sincetime)));
        }
        final INetService<MyProjectEntity> service = new NetService<>(activity);
        service.getRequest(URLConstants.getUrl(URLConstants.MYPROJECT_URL),MyProjectEntity.class ,parameters,
                new Response.Listener<MyProjectEntity>() {
                    @Override
                    public void onResponse(MyProjectEntity myProjectEntity) {
                        List<MyProjectModel> data = myProjectEntity.getData();
                        if (CollectionUtils.isEmpty(data)) {
                            mySwipeRefreshLayout.disMissRefreshAnimation();
                        } else {
                            List<MyProjectModel> models = mySwipeRefreshLayout.getAdapter().getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(String.valueOf(pType));
                                //查询是否有
                                for (int j = models.size() - 1; j >=0 ; j--) {
                                    if (models.get(j).getId() == data.get(i).getId()) {
                                        models.remove(models.get(j));
                                    }
                                }
                            }
                            DbHandler.addAll(data);
                            // true is passed only when the page was requested with max_time.
                            mySwipeRefreshLayout.notifyDataSetChanged(data, maxTime > 0);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }
                });
    }

    /**
     * Fetches one project by post_id as a GET through HttpRequestHandler. When data is present,
     * the project is stored and its id and name are packed into a Parameter list under
     * extra.param.obj.key. The result code is set to 10012 and the activity finishes. A response
     * without data does nothing, so the screen stays open.
     */
    public void loadDetailData(long postid){

        INetService  service = new NetService(activity);
        List<PostParameter> postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("post_id",postid));
        HttpRequestHandler.updateCreateDataByGetWay(activity, URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL),
                postParameters,
                null,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        if(jsonObject.optJSONObject("data") != null){
                            MyProjectModel projectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                            DbHandler.add(projectModel);
                            Intent it = new Intent();
                            ArrayList<Parameter> parameters = new ArrayList<Parameter>();
                            Parameter parameter = new Parameter();
                            parameter.setId(projectModel.getId());
                            parameter.setName(projectModel.getProject_name());
                            parameters.add(parameter);
                            // The customer entry is optional, so the list holds one or two
                            // entries, with the project always first.
                            if(projectModel.getCustomer() != null){
                                Parameter parameter1 = new Parameter();
                                parameter1.setId( projectModel.getCustomer().getId());
                                parameter1.setName( projectModel.getCustomer().getCustomer_name());
                                parameters.add( parameter1);
                            }
                            it.putParcelableArrayListExtra( "extra.param.obj.key" , parameters);
                            activity.setResult(10012,it);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showNetErrorToast();
                    }
                });

    }
}
