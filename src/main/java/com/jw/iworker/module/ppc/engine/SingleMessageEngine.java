/*
 * Loads the paged lists for a project, customer or business detail screen (return money, expenses,
 * timeline, related projects and customer business) from the server, and the team members from the
 * local database. The static MyProjectDetailActivity.type is shared state that each loader reads
 * to pick the owner key and the endpoint. Every paged loader sends a page size of 10 plus one
 * cursor in seconds: max_time when it is positive, since_time otherwise. Before the new list
 * reaches MySwipeRefreshLayout.notifyDataSetChanged, most success handlers drop adapter entries
 * whose id reappears in the response. That call also gets a flag saying whether the load used
 * max_time, and failures call the one-argument overload with that flag.
 */
package com.jw.iworker.module.ppc.engine;

import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.db.model.pbcModel.MyReturnMoneyModel;
import com.jw.iworker.entity.MyBussinessEntity;
import com.jw.iworker.entity.pbc.MyProjectDynamicEntity;
import com.jw.iworker.entity.pbc.MyProjectEntity;
import com.jw.iworker.entity.pbc.MyProjectExpenseEntity;
import com.jw.iworker.entity.pbc.MyReturnMoneyEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myProject.adapter.MyProjectMemberAdapter;
import com.jw.iworker.module.ppc.ui.MyProjectDetailActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SingleMessageEngine extends BaseEngine {

    /**
     * The activity is handed to BaseEngine, and each loader later builds its NetService from the
     * inherited activity field, so the engine should be created with the screen it serves.
     */
    public SingleMessageEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Loads return-money records. When type is 1 the id is sent as "project", and when it is 2 as
     * "customer"; any other type adds no owner key. The URL is the project endpoint only for type
     * 1 and the customer endpoint otherwise.
     */
    public void loadReturnMoneyData(final long post_id, final long max_time, long since_time, final MySwipeRefreshLayout recyclerView) {
        List<PostParameter> parameters = new ArrayList<>();
        if (MyProjectDetailActivity.type == 1) {
            parameters.add(new PostParameter("project", post_id));
        } else if (MyProjectDetailActivity.type == 2) {
            parameters.add(new PostParameter("customer", post_id));
        }
        parameters.add(new PostParameter("count", 10));
        // Times arrive in milliseconds and are sent as whole seconds, and integer division
        // truncates, e.g. 90500 becomes 90. A positive max_time selects the max_time cursor; with
        // 0 or less, since_time is sent instead.
        if (max_time > 0) {
            parameters.add(new PostParameter("max_time", String.valueOf(max_time / 1000)));
        } else {
            // Unlike max_time above, since_time is passed here as a number rather than a String.
            parameters.add(new PostParameter("since_time", since_time / 1000));
        }
        INetService<MyReturnMoneyEntity> netService = new NetService<>(activity);
        netService.getRequest(MyProjectDetailActivity.type == 1 ? URLConstants.getUrl(URLConstants.MYPROJECT_BACK_URL) : URLConstants.getUrl(URLConstants.MYCUSTOMER_BACK_URL),
                MyReturnMoneyEntity.class, parameters, new Response.Listener<MyReturnMoneyEntity>() {
                    @Override
                    public void onResponse(MyReturnMoneyEntity entity) {
                        List<MyReturnMoneyModel> list = entity.getData();
                        // For each incoming record the adapter list is walked from its end,
                        // removing every entry with the same id. Walking backwards keeps the
                        // indices of entries not yet visited unchanged after a removal. E.g.
                        // adapter ids [5, 7, 9] and incoming [7] leave the adapter with [5, 9]
                        // before the response list is passed on.
                        if (CollectionUtils.isNotEmpty(list)) {
                            List<MyReturnMoneyModel> listAdapter = recyclerView.getAdapter().getData();
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = listAdapter.size() - 1; j >= 0; j--) {
                                    if (listAdapter.get(j).getId() == list.get(i).getId()) {
                                        listAdapter.remove(listAdapter.get(j));
                                    }
                                }
                            }
                        }
                        // The second argument is true only for a max_time load. It is passed even
                        // when the response list is empty or null, because the dedupe above is
                        // skipped in that case.
                        recyclerView.notifyDataSetChanged(list, max_time > 0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure, only the load-direction flag reaches the layout, with no
                        // data.
                        recyclerView.notifyDataSetChanged(max_time > 0);
                    }
                });
    }


    /**
     * Loads expense records. The URL is chosen by type: 1 gives the project endpoint, 2 the
     * customer endpoint, and any other value the business endpoint. The owner id is always sent as
     * post_id, whatever the type.
     */
    public void loadCostData(final long post_id, final long maxtime, long since_time, final MySwipeRefreshLayout recyclerView) {
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", post_id));
        parameters.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            parameters.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            parameters.add(new PostParameter("since_time", String.valueOf(since_time / 1000)));
        }
        INetService<MyProjectExpenseEntity> netService = new NetService<>(activity);
        netService.getRequest(MyProjectDetailActivity.type == 1 ? URLConstants.getUrl(URLConstants.MYPROJECT_FEE_URL) : MyProjectDetailActivity.type == 2 ? URLConstants.getUrl(URLConstants.MYCUSTOMER_FEE_URL) : URLConstants.getUrl(URLConstants.MYBUSSINESS_FEE_URL),
                MyProjectExpenseEntity.class, parameters, new Response.Listener<MyProjectExpenseEntity>() {
                    @Override
                    public void onResponse(MyProjectExpenseEntity projectExpenseEntity) {
                        List<MyProjectExpenseModel> myProjectExpenseData = recyclerView.getAdapter().getData();
                        // The dedupe runs only when both the adapter list and the response list
                        // are non-empty. It walks the adapter with an Iterator and deletes through
                        // iterator.remove, which avoids the ConcurrentModificationException a
                        // direct List.remove would raise during the loop.
                        if (CollectionUtils.isNotEmpty(myProjectExpenseData)) {
                            if(CollectionUtils.isNotEmpty(projectExpenseEntity.getData())){
                                Iterator<MyProjectExpenseModel> iterator = myProjectExpenseData.iterator();
                                while (iterator.hasNext()) {
                                    MyProjectExpenseModel mMyProjectExpenseModel = iterator.next();
                                    for (MyProjectExpenseModel mprojectExpenseEntity : projectExpenseEntity.getData()) {
                                        if (mMyProjectExpenseModel.getId() == mprojectExpenseEntity.getId()) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                        // The response list goes to the layout even when the dedupe was skipped;
                        // the flag is true only for a max_time load.
                        recyclerView.notifyDataSetChanged(projectExpenseEntity.getData(), maxtime > 0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        recyclerView.notifyDataSetChanged(maxtime > 0);
                    }
                });
        netService.getStringRequest(MyProjectDetailActivity.type == 1 ? URLConstants.getUrl(URLConstants.MYPROJECT_FEE_URL) : MyProjectDetailActivity.type == 2 ? URLConstants.getUrl(URLConstants.MYCUSTOMER_FEE_URL) : URLConstants.getUrl(URLConstants.MYBUSSINESS_FEE_URL),
                parameters, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    /**
     * Loads timeline entries, sent as post_id with module 1. The endpoint is picked by type just
     * as in loadCostData.
     */
    public void loadDynamicData(final long post_id, final long maxtime, long sincetime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", post_id));
        parameters.add(new PostParameter("module", 1));
        parameters.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            parameters.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            parameters.add(new PostParameter("since_time", String.valueOf(sincetime / 1000)));
        }
        INetService<MyProjectDynamicEntity> netService = new NetService<>(activity);
        netService.getRequest(MyProjectDetailActivity.type == 1 ? URLConstants.getUrl(URLConstants.MYPROJECT_TIMELINE_URL) : MyProjectDetailActivity.type == 2 ? URLConstants.getUrl(URLConstants.MYCUSTOMER_TIMELINE_URL) : URLConstants.getUrl(URLConstants.MYBUSSINESS_TIMELINE_URL),
                MyProjectDynamicEntity.class, parameters, new Response.Listener<MyProjectDynamicEntity>() {
                    @Override
                    public void onResponse(MyProjectDynamicEntity myProjectDynamicEntity) {
                        List<MyProjectDynamicModel> mAdapterData = mySwipeRefreshLayout.getAdapter().getData();
                        // Both lists must be non-empty before adapter entries matching any
                        // incoming id are removed through the iterator.
                        if (CollectionUtils.isNotEmpty(mAdapterData) && CollectionUtils.isNotEmpty(myProjectDynamicEntity.getData())) {
                            Iterator<MyProjectDynamicModel> iterator = mAdapterData.iterator();
                            while (iterator.hasNext()) {
                                MyProjectDynamicModel myProjectDynamicModel = iterator.next();
                                for (MyProjectDynamicModel myProjectDynamicModel1 : myProjectDynamicEntity.getData()) {
                                    if (myProjectDynamicModel.getId() == myProjectDynamicModel1.getId()) {
                                        iterator.remove();
                                    }
                                }
                            }

                        }
                        mySwipeRefreshLayout.notifyDataSetChanged(myProjectDynamicEntity.getData(), maxtime > 0);
                    }
                }, new Response.ErrorListener() {
                    // Unlike the other loaders, a failure here does not call notifyDataSetChanged;
                    // it only turns the refresh indicator off.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The null check covers a caller that passed no layout.
                        if (mySwipeRefreshLayout != null)
                            mySwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Reads the team from the locally stored MyProjectModel with id post_id, so no request is made
     * and the list fills synchronously. The ListView adapter must be a MyProjectMemberAdapter, or
     * the casts below throw ClassCastException.
     */
    public void loadMemberData(final long post_id, final ListView listView) {
        MyProjectModel myProjectModel = (MyProjectModel) DbHandler.findById(MyProjectModel.class, post_id);
        RealmList<UserModel> list = myProjectModel.getTeam_users();
        ((MyProjectMemberAdapter) listView.getAdapter()).setData(list);
        ((MyProjectMemberAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Loads projects related to a customer, sent as post_id with module 2. It always uses the
     * customer-project endpoint, whatever the type.
     */
    public void loadProjectData(final long post_id, final long max_time, final long since_time, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", post_id));
        parameters.add(new PostParameter("module", 2));
        parameters.add(new PostParameter("count", 10));
        if (max_time > 0) {
            parameters.add(new PostParameter("max_time", String.valueOf(max_time / 1000)));
        } else {
            parameters.add(new PostParameter("since_time", since_time / 1000));
        }
        INetService<MyProjectEntity> netService = new NetService<>(activity);
        netService.getRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_PROJECT_URL), MyProjectEntity.class,
                parameters, new Response.Listener<MyProjectEntity>() {
                    @Override
                    public void onResponse(MyProjectEntity singleProjectEntity) {
                        // No dedupe is done here, so the response list goes to the layout exactly
                        // as received.
                        mySwipeRefreshLayout.notifyDataSetChanged(singleProjectEntity.getData(), max_time > 0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mySwipeRefreshLayout.notifyDataSetChanged(max_time > 0);
                    }
                });
    }

    /**
     * Loads business records for a customer. The arguments take since_time before maxtime, the
     * reverse of the other loaders, so callers must pass them in this order. The max_time cursor
     * is sent here as a number.
     */
    public void loadCusstomerBussiness(final long customer_id, final long since_time, final long maxtime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        INetService<MyBussinessEntity> netService = new NetService<>(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("customer", customer_id));
        parameters.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            parameters.add(new PostParameter("max_time", maxtime / 1000));
        } else {
            parameters.add(new PostParameter("since_time", since_time / 1000));
        }
        netService.getRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER__BUSINESS_URL),
                MyBussinessEntity.class, parameters, new Response.Listener<MyBussinessEntity>() {
                    @Override
                    public void onResponse(MyBussinessEntity entity) {
                        // The same iterator-based dedupe as in loadCostData; it runs only when
                        // both the adapter list and the response list are non-empty.
                        List<BussinessModel> BussinessData=mySwipeRefreshLayout.getAdapter().getData();
                        if(CollectionUtils.isNotEmpty(BussinessData)){
                            if(CollectionUtils.isNotEmpty(entity.getData())){
                                Iterator<BussinessModel> iterator=BussinessData.iterator();
                                while (iterator.hasNext()){
                                  BussinessModel mBussinessModel=iterator.next();
                                    for(BussinessModel mBussinessEntity:entity.getData()){
                                        if(mBussinessModel.getId()==mBussinessEntity.getId()){
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                        // The flag is true only when maxtime was positive, i.e. a max_time load.
                        mySwipeRefreshLayout.notifyDataSetChanged(entity.getData(),maxtime>0);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
                    }
                });
    }

    /**
     * A generic holder that pairs a list with its element class and an int flag; all three are
     * final and fixed at construction. Because it is an inner, non-static class, an instance can
     * only be made through an enclosing SingleMessageEngine.
     */
    public class Bean<T> {
        public final int flag;
        public final List<T> data;
        public final Class<T> clazz;


        public Bean(Class<T> clazz, List<T> data, int flag) {
            this.clazz = clazz;
            this.data = data;
            this.flag = flag;
        }


    }

}
