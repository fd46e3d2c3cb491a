/*
 * Fetches the data for the tabs of a project, customer or business detail screen, namely return
 * payments, costs, timeline, related projects and business records, and feeds each page to a
 * MySwipeRefreshLayout. Three loaders read the static MyProjectDetailActivity.type (1 for project,
 * 2 for customer, otherwise business) to choose the endpoint, so that field must be set before
 * they run. Every network loader asks for ten items. It pages to older items with max_time when
 * maxtime is positive, and otherwise to newer items with since_time, converting both from
 * milliseconds to seconds. Responses and failures both end in notifyDataSetChanged with maxtime >
 * 0. loadMemberData reads team members from the local database instead.
 */
package com.jw.iworker.module.myProject.engine;

import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.UserModel;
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
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleMessageEngine extends BaseEngine {
    public SingleMessageEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Type 1 filters by project and type 2 by customer, and any other type sends no filter.
     * Because the URL test only checks type == 1, every type other than 1 uses the customer
     * endpoint.
     */
    public void loadReturnMoneyData(final long id, final long maxtime, long sinceTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> paramList = new ArrayList<PostParameter>();
        if (MyProjectDetailActivity.type == 1) {
            paramList.add(new PostParameter("project", id));
        } else if (MyProjectDetailActivity.type == 2) {
            paramList.add(new PostParameter("customer", id));
        }
        paramList.add(new PostParameter("count", 10));
        // A maxtime of 1500000000999 ms is sent as max_time "1500000000". since_time is sent as a
        // number of seconds rather than as a string.
        if (maxtime > 0) {
            paramList.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            paramList.add(new PostParameter("since_time", sinceTime / 1000));
        }
        INetService<MyReturnMoneyEntity> iNetService = new NetService<>(activity);
        iNetService.getRequest(MyProjectDetailActivity.type == 1 ? UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYPROJECT_BACK_URL : UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYCUSTOMER_BACK_URL, MyReturnMoneyEntity.class, paramList, new Response.Listener<MyReturnMoneyEntity>() {
            @Override
            public void onResponse(MyReturnMoneyEntity response) {
                List<MyReturnMoneyModel> data = response.getData();
                // Before notifying, every adapter entry with an id from the new page is removed.
                // The scan runs backwards so that removals do not skip elements. An empty page
                // removes nothing but is still passed on.
                if (CollectionUtils.isNotEmpty(data)) {
                    List<MyReturnMoneyModel> models = mySwipeRefreshLayout.getAdapter().getData();
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = models.size() - 1; j >= 0; j--) {
                            if (models.get(j).getId() == data.get(i).getId())
                                models.remove(models.get(j));
                        }
                    }
                }
                // The second argument is true only for a request that paged back with max_time.
                mySwipeRefreshLayout.notifyDataSetChanged(data, maxtime > 0);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e(volleyError.getMessage());
                // On failure no list is passed, only the same paging flag.
                mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
            }
        });
    }

    /**
     * The detail id is sent as post_id for all three detail types; the chosen endpoint determines
     * whether project, customer or business costs come back.
     */
    public void loadCostData(final long id, final long maxtime, long sinceTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> paramList = new ArrayList<PostParameter>();
        paramList.add(new PostParameter("post_id", id));
        paramList.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            paramList.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            paramList.add(new PostParameter("since_time", sinceTime / 1000));
        }
        INetService<MyProjectExpenseEntity> iNetService = new NetService<>(activity);
        // This nested ternary picks project fees for type 1, customer fees for type 2 and business
        // fees for any other value.
        iNetService.getRequest(MyProjectDetailActivity.type == 1 ? UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYPROJECT_FEE_URL : MyProjectDetailActivity.type == 2 ? UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYCUSTOMER_FEE_URL : UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYBUSSINESS_FEE_URL,
                MyProjectExpenseEntity.class, paramList, new Response.Listener<MyProjectExpenseEntity>() {
            @Override
            public void onResponse(MyProjectExpenseEntity response) {
                // Cost pages are passed on without the duplicate-id removal that return payments
                // get.
                mySwipeRefreshLayout.notifyDataSetChanged(response.getData(), maxtime > 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e(volleyError.getMessage());
                mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
            }
        });

        String url = "";
        if (MyProjectDetailActivity.type == 1) {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYPROJECT_FEE_URL;
        } else if (MyProjectDetailActivity.type == 2) {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYCUSTOMER_FEE_URL;
        } else {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYBUSSINESS_FEE_URL;
        }
        iNetService.getStringRequest(url, paramList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * module is fixed at 1 here, whereas loadProjectData sends 2.
     */
    public void loadDynamicData(long id, final long maxtime, long sinceTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        List<PostParameter> paramList = new ArrayList<PostParameter>();
        paramList.add(new PostParameter("post_id", id));
        //临时用的大项目1是对项目详情，大2是客户对项目
        paramList.add(new PostParameter("module", 1));
        paramList.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            paramList.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            // Here since_time is sent as a string, while the other since_time values in this class
            // are sent as numbers; both carry seconds.
            paramList.add(new PostParameter("since_time", String.valueOf(sinceTime / 1000)));
        }
        INetService<MyProjectDynamicEntity> iNetService = new NetService<>(activity);
        // The timeline endpoint follows the same three-way type choice as loadCostData.
        iNetService.getRequest(MyProjectDetailActivity.type == 1 ? UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYPROJECT_TIMELINE_URL : MyProjectDetailActivity.type == 2 ? UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION +
                URLConstants.MYCUSTOMER_TIMELINE_URL : UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYBUSSINESS_TIMELINE_URL,
                MyProjectDynamicEntity.class, paramList, new Response.Listener<MyProjectDynamicEntity>() {

                    @Override
                    public void onResponse(MyProjectDynamicEntity response) {
                        mySwipeRefreshLayout.notifyDataSetChanged(response.getData(), maxtime > 0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e(volleyError.getMessage());
                        mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
                    }
                });
    }


    /**
     * Reads the members from the local database, so no network call or paging is involved. The
     * project must already be stored under this id, as loadAllData and loadDetailData in
     * ProjectFragmentEngine1 do. The ListView's adapter must be a MyProjectMemberAdapter.
     */
    public void loadMemberData(long id, ListView listView) {
        DbHandler<MyProjectModel> myProjectModelDbHandler = new DbHandler<>(MyProjectModel.class);
        MyProjectModel myProjectModel = myProjectModelDbHandler.findById(id);
        // The adapter receives the stored model's RealmList of team users directly; no copy is
        // made here.
        RealmList<UserModel> team_users = myProjectModel.getTeam_users();
        Logger.v("项目中成员：%s", team_users.toString());
        ((MyProjectMemberAdapter) listView.getAdapter()).setData(team_users);
        ((MyProjectMemberAdapter) listView.getAdapter()).notifyDataSetChanged();
        myProjectModelDbHandler.close();
    }

    /**
     * Lists the projects linked to a customer. The endpoint is always the customer-projects URL,
     * whatever MyProjectDetailActivity.type holds, and module 2 is sent with it.
     */
    public void loadProjectData(long id, final long maxtime, long sinceTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {

        List<PostParameter> paramList = new ArrayList<PostParameter>();
        paramList.add(new PostParameter("post_id", id));
        paramList.add(new PostParameter("module", 2));
        paramList.add(new PostParameter("count", 10));
        if (maxtime > 0) {
            paramList.add(new PostParameter("max_time", String.valueOf(maxtime / 1000)));
        } else {
            paramList.add(new PostParameter("since_time", sinceTime / 1000));
        }
        INetService<MyProjectEntity> iNetService = new NetService<>(activity);
        iNetService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYCUSTOMER_PROJECT_URL,
                MyProjectEntity.class, paramList, new Response.Listener<MyProjectEntity>() {

                    @Override
                    public void onResponse(MyProjectEntity response) {
                        Logger.v("客户->项目", response.getData());
                        mySwipeRefreshLayout.notifyDataSetChanged(response.getData(), maxtime > 0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e(volleyError.getMessage());
                        mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
                    }
                });

    }

    /**
     * Lists the business records for a customer id. The parameter order here is (id, sinceTime,
     * maxtime), whereas the other loaders take maxtime before sinceTime, so callers must not swap
     * the two.
     */
    public void loadCusstomerBussiness(long id, long sinceTime, final long maxtime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        INetService<MyBussinessEntity> request = new NetService<>(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("customer", id));
        params.add(new PostParameter("count", 10));
        // Both times are sent here as long numbers of seconds, not as strings.
        if (maxtime > 0)
            params.add(new PostParameter("max_time", maxtime / 1000));
        else
            params.add(new PostParameter("since_time", sinceTime / 1000));
        request.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYCUSTOMER__BUSINESS_URL,
                MyBussinessEntity.class, params, new Response.Listener<MyBussinessEntity>() {
                    @Override
                    public void onResponse(MyBussinessEntity response) {
                        Logger.v("客户->商机，%s", response.toString());
                        mySwipeRefreshLayout.notifyDataSetChanged(response.getData(),maxtime>0);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e(volleyError.getMessage());
                        mySwipeRefreshLayout.notifyDataSetChanged(maxtime > 0);
                    }
                });
    }


    /**
     * Holds an element class, a list of that type and an int flag in final fields. Because it is a
     * non-static inner class, each instance needs an enclosing SingleMessageEngine.
     */
    public class Bean<T> {
        public final Class<T> clazz;
        public final List<T> data;
        public final int flag;

        public Bean(Class<T> clazz, List<T> data, int flag) {
            this.clazz = clazz;
            this.data = data;
            this.flag = flag;
        }
    }


}
