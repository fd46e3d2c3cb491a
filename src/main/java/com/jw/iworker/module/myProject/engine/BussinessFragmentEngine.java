/*
 * Loads one page of business records for a swipe-refresh list, either newer items on a pull or
 * older ones on a scroll, through a GET request built from follow, count and time parameters. A
 * non-empty page is saved to the local database, copies already held by the adapter are dropped,
 * and the page is handed to the layout with a flag for the paging direction. An empty page
 * notifies the layout with false and an error with true.
 */
package com.jw.iworker.module.myProject.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.entity.MyBussinessEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myProject.adapter.MyBussinessAdapter;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BussinessFragmentEngine extends BaseEngine {

    public BussinessFragmentEngine(BaseActivity activity) {
        super(activity);
    }
    /**
     * @param follow 是否关注的
     * @param maxTime 上拉加载的最大时间
     * @param sincetime 下拉刷新的最新时间
     */
    public void loadAllData(int follow, final long maxTime,  final long sincetime, boolean isOwner, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        // Parameters are rebuilt on each call; a follow value of 0 sends no is_follow filter, and
        // the page size is fixed at 10.
        List<PostParameter> parameters = new ArrayList<>();
        if (0 != follow) {
            parameters.add(new PostParameter("is_follow", follow));
        }
        parameters.add(new PostParameter("count", 10));
        // A positive maxTime selects paging back and is sent divided by 1000 (5000 becomes "5");
        // otherwise sincetime goes out unchanged, so only one time bound is ever sent.
        if (maxTime > 0){
            parameters.add(new PostParameter("max_time", String.valueOf(maxTime/1000)));
        } else {
            parameters.add(new PostParameter("since_time", String.valueOf(sincetime)));
        }
        INetService<MyBussinessEntity> service = new NetService<>(activity);
        service.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYBUSSINESS_URL, MyBussinessEntity.class, parameters, new Response.Listener<MyBussinessEntity>() {

            @Override
            public void onResponse(MyBussinessEntity myBussinessEntity) {
                List<BussinessModel> data = myBussinessEntity.getData();
                if (null == data || data.size() == 0) {
                    mySwipeRefreshLayout.notifyDataSetChanged(false);
                } else {
                    // The page is stored before the list is touched, and the handler is closed
                    // right after addAll.
                    DbHandler<BussinessModel> projectModelDbHandler = new DbHandler<>(BussinessModel.class);
                    projectModelDbHandler.addAll(data);
                    projectModelDbHandler.close();
                    List<BussinessModel> models = mySwipeRefreshLayout.getAdapter().getData();
                    // drop already shown items that come again in the new data
                    for (int i=0;i<data.size();i++) {
                        for (int j=models.size()-1;j>=0;j--){
                            if (models.get(j).getId() == data.get(i).getId()) {
                                models.remove(models.get(j));
                            }
                        }
                    }
                    MyBussinessAdapter adapter = (MyBussinessAdapter) mySwipeRefreshLayout.getAdapter();
                        // The flag is true for a page fetched with maxTime and false for a
                        // refresh.
                        if (maxTime > 0) {
                            mySwipeRefreshLayout.notifyDataSetChanged(data, true);
                        } else {
                            mySwipeRefreshLayout.notifyDataSetChanged(data, false);
                        }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mySwipeRefreshLayout.notifyDataSetChanged(true);
                Logger.e("cause 啊 error: %s", volleyError.getMessage());
            }
        });

    }
}
