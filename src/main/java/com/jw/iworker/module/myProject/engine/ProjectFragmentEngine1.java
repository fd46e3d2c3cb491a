/*
 * Loads the project list and single project details from the server, and keeps the local database
 * and the UI in step with them. loadAllData sends a GET request for one page of ten projects and
 * stores the returned models through DbHandler. It then removes entries with matching ids from the
 * adapter's current list and hands the page to the MyProjectAdapter held by the given
 * MySwipeRefreshLayout. loadDetailData fetches one post and stores it. It returns the project, and
 * the customer when there is one, to the calling activity as a result, then finishes that
 * activity.
 */
package com.jw.iworker.module.myProject.engine;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.pbc.MyProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myProject.adapter.MyProjectAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectFragmentEngine1 extends BaseEngine {
    public ProjectFragmentEngine1(BaseActivity activity) {
        super(activity);
    }
    /**
     * source and myTypy are sent only when non-zero, so 0 means no filter for them. A positive
     * maxid asks for items older than it; any other value asks for items newer than sinceTime.
     */
    public void loadAllData(int source, int myTypy, final long maxid, long sinceTime, boolean isShow, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> paramList = new ArrayList<PostParameter>();

        if (source != 0) {
            paramList.add(new PostParameter("is_follow", source));
        }
        if (myTypy != 0) {
            paramList.add(new PostParameter("ptype", myTypy));
        }
        paramList.add(new PostParameter("count", 10));
        // maxid is in milliseconds and is sent as whole seconds: 1500000000999 becomes
        // "1500000000". sinceTime is sent exactly as passed.
        if (maxid > 0) {
            paramList.add(new PostParameter("max_time", String.valueOf(maxid / 1000)));
        } else {
            paramList.add(new PostParameter("since_time", String.valueOf(sinceTime)));
        }
        INetService<MyProjectEntity> iNetService = new NetService<>(activity);
        iNetService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYPROJECT_URL,
                MyProjectEntity.class, paramList, new Response.Listener<MyProjectEntity>() {
                    @Override
                    public void onResponse(MyProjectEntity RoleEntity) {
                        List<MyProjectModel> data = RoleEntity.getData();
                        // An empty page still notifies the layout, but the adapter and the
                        // database are left untouched.
                        if (CollectionUtils.isEmpty(data)) {
                            mySwipeRefreshLayout.notifyDataSetChanged(false);
                            return;
                        } else {
                            // The models are saved before the adapter is touched, and the handler
                            // is closed right after the write.
                            DbHandler<MyProjectModel> myProjectModelDbHandler = new DbHandler<>(MyProjectModel.class);
                            myProjectModelDbHandler.addAll(data);
                            myProjectModelDbHandler.close();
                            MyProjectAdapter adapter = (MyProjectAdapter) mySwipeRefreshLayout.getAdapter();
                            List<MyProjectModel> models = mySwipeRefreshLayout.getAdapter().getData();
                            // Removes every adapter entry whose id also appears in the new page,
                            // so a project that was fetched again does not show twice. The inner
                            // loop runs backwards so that removing index j does not shift entries
                            // that are still to be checked. For example, adapter ids [1, 2, 3]
                            // with page ids [2, 4] leave [1, 3].
                            for (int i = 0; i < data.size(); i++) {
                                for (int j = models.size() - 1; j >= 0; j--) {
                                    if (models.get(j).getId() == data.get(i).getId())
                                        models.remove(models.get(j));
                                }
                            }
                            // A positive maxid means an older page was requested, so the data goes
                            // to refreshMore; a first load or a pull-to-refresh goes to refresh.
                            if (maxid > 0) {
                                adapter.refreshMore(data);
                            } else {
                                adapter.refresh(data);
                            }
                            mySwipeRefreshLayout.notifyDataSetChanged(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e("cause 啊 error: %s", volleyError.getMessage());
                        // Errors are only logged, and the layout is notified with true, where the
                        // response path passes false.
                        mySwipeRefreshLayout.notifyDataSetChanged(true);
                    }
                });
    }
    /**
     * Requests one post by id through NetHelp's GET helper. Nothing happens when the response
     * carries no data object.
     */
    public void loadDetailData(long id){
        INetService<MyProjectEntity> iNetService = new NetService<>(activity);
        List<PostParameter> paramList = new ArrayList<>();
        paramList.add(new PostParameter("post_id", id));
        NetHelp.updateCreateDataByGetWay(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.STATUSES_DETAIL_URL, paramList, null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if(response.optJSONObject("data")!=null){
                    // The data object is parsed with the shared Gson into a MyProjectModel and
                    // stored locally, so later lookups by id, such as
                    // SingleMessageEngine.loadMemberData, can find it.
                    MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(response.optJSONObject("data").toString(),MyProjectModel.class);
                    DbHandler<MyProjectModel> myProjectModelDbHandler = new DbHandler<>(MyProjectModel.class);
                    myProjectModelDbHandler.add(myProjectModel);
                    myProjectModelDbHandler.close();
                    Intent it = new Intent();
                    // The result list holds the project first and, only when the model has a
                    // customer, the customer second, so receivers can read them by position.
                    ArrayList<Parameter> list =new ArrayList<>();
                    Parameter p = new Parameter();
                    p.setId(myProjectModel.getId());
                    p.setName(myProjectModel.getProject_name());
                    list.add(p);
                    if(myProjectModel.getCustomer()!=null){
                        Parameter p1 = new Parameter();
                        p1.setId(myProjectModel.getCustomer().getId());
                        p1.setName(myProjectModel.getCustomer().getCustomer_name());
                        list.add(p1);
                    }
                    it.putParcelableArrayListExtra("extra.param.obj.key", list);
                    // Returns result code 10012 with the list under extra.param.obj.key, then
                    // closes the activity. The caller's result handling must use the same code and
                    // key.
                    activity.setResult(10012, it);
                    activity.finish();
                }
            }
            @Override
            public void onErrorResponse(String msg) {
                // Network errors only show a toast; the activity stays open.
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
