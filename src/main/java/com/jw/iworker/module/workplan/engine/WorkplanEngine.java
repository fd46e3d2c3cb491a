/*
 * Loads one page of the work plan feed into a MySwipeRefreshLayout list, newer than sinceTime or
 * older than maxTime, and asks for ten items per request. Items already shown are removed from the
 * adapter before the new page is handed over, and the page is cached in the local database. An
 * empty page, a nonzero ret or a network error each just stop the refresh animation; the error
 * case also shows a toast.
 */
package com.jw.iworker.module.workplan.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.entity.WorkPlanEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkplanEngine extends BaseEngine {
    private static final int MAX_DATA_COUNT = 10;
    public WorkplanEngine(BaseActivity activity) {
        super(activity);
    }


    /**
     * A non-blank sinceTime asks for newer items and maxTime is not sent; otherwise maxTime asks
     * for older ones.
     */
    public void loadData(final String sinceTime, final String maxTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        INetService<WorkPlanEntity> iNetService = new NetService<>(activity);
        List<PostParameter> mParams = new ArrayList<>();
        if (StringUtils.isNotBlank(sinceTime)) {
            mParams.add(new PostParameter("since_time", sinceTime));
        } else {
            mParams.add(new PostParameter("max_time", maxTime));
        }
        mParams.add(new PostParameter("count", MAX_DATA_COUNT));
        iNetService.getRequest(URLConstants.getUrl(URLConstants.WORKPLAN_URL),WorkPlanEntity.class, mParams, new Response.Listener<WorkPlanEntity>() {
            @Override
            public void onResponse(WorkPlanEntity workPlanEntity) {
                if(workPlanEntity.getRet() == 0){
                    List<WorkPlanModel> data = workPlanEntity.getData();
                    if(CollectionUtils.isEmpty(data)){
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }else {
                        // Removes from the shown list every item whose id appears in the new page,
                        // walking backward so a removal does not shift unvisited entries; e.g.
                        // shown [1,2,3] and new [2,5] leave [1,3] before [2,5] is handed to
                        // notifyDataSetChanged.
                        List<WorkPlanModel> models = mySwipeRefreshLayout.getAdapter().getData();
                        for(int i = 0;i < data.size();i++){
                            for(int m = models.size() - 1;m >= 0;m--){
                                if(models.get(m).getId() == data.get(i).getId()){
                                    models.remove(models.get(m));
                                }
                            }
                        }
                        DbHandler.addAll(data);//保存到本地缓存数据库
                        // The flag is true when sinceTime is blank, that is, for a page of older
                        // items requested by max_time.
                        mySwipeRefreshLayout.notifyDataSetChanged(data, StringUtils.isBlank(sinceTime));
                    }
                }else {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
