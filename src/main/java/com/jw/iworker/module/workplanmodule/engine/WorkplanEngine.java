/*
 * Fetches one page of work plans from the server, either newer than a given time or older than
 * one, and merges it into a swipe-refresh list and the local database. The response handler
 * removes list entries that the page replaces, stores the page, updates a saved time window (a
 * time mark), and then hands the page to the layout.
 */
package com.jw.iworker.module.workplanmodule.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.TimeMarkManager;
import com.jw.iworker.db.model.TimeMarkModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.entity.WorkPlanEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WorkplanEngine extends BaseEngine {

    /**
     * Page size sent as "count", and also the id under which this list's time mark is read and
     * saved.
     */
    private final static int MAX_DATA_COUNT = 10;
    public WorkplanEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * A non-blank sinceTime is sent alone, and the layout gets false. Otherwise maxTime is sent to
     * page older items, and the layout gets true. A non-zero "ret" in the response leaves the
     * layout untouched.
     */
    public void loadData(final String sinceTime, String maxTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        INetService<WorkPlanEntity> iNetService = new NetService<>(activity);
        List<PostParameter> mParams = new ArrayList<>();
        if (StringUtils.isNotBlank(sinceTime)) {
            mParams.add(new PostParameter("since_time", sinceTime));
        } else {
            mParams.add(new PostParameter("max_time", maxTime));
        }
        mParams.add(new PostParameter("count", MAX_DATA_COUNT));
        iNetService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.WORKPLAN_URL, WorkPlanEntity.class, mParams, new Response.Listener<WorkPlanEntity>() {
            @Override
            public void onResponse(final WorkPlanEntity workPlanEntity) {
                if (workPlanEntity.getRet() == 0){
                    final List<WorkPlanModel> data = workPlanEntity.getData();
                    if (CollectionUtils.isEmpty(data)){
                        mySwipeRefreshLayout.notifyDataSetChanged(false);
                    } else {
                        // The mark starts from the stored window, so any field not reassigned
                        // below keeps its saved value.
                        final TimeMarkModel timeMarkModel = new TimeMarkModel();
                        timeMarkModel.setId(MAX_DATA_COUNT);
                        timeMarkModel.setEndTime(TimeMarkManager.getEndTime(MAX_DATA_COUNT));
                        timeMarkModel.setStartTime(TimeMarkManager.getStartTime(MAX_DATA_COUNT));
                        List<WorkPlanModel> models = mySwipeRefreshLayout.getAdapter().getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Walks backwards so that removing an element does not shift the next
                            // index still to check. The old copy of any re-fetched plan is dropped
                            // before the page is handed over.
                            for (int j = models.size() - 1; j >= 0; j--) {
                                if (models.get(j).getId() == data.get(i).getId()){
                                    models.remove(models.get(j));
                                }
                            }

                        }
                        DbHandler<WorkPlanModel> dbHandler = new DbHandler<>(WorkPlanModel.class);
                        dbHandler.addAll(data);
                        dbHandler.close();
                        if (StringUtils.isNotBlank(sinceTime)){
                            String since_time = workPlanEntity.getTime();
                            // The server's response time is divided by 1000 to get the new window
                            // start, e.g. 1,700,000,000,000 becomes 1,700,000,000.
                            timeMarkModel.setStartTime(DateUtils.getDateTime(since_time) / 1000L);
                            double maxTime = TimeMarkManager.getEndTime(MAX_DATA_COUNT);
                            // A refresh sets the end time only when none was saved yet. The loop
                            // acts only at its final index, so it is the same as reading the last
                            // item's lastreply.
                            if (maxTime == 0.0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (i == data.size() - 1){
                                        timeMarkModel.setEndTime(data.get(i).getLastreply());
                                    }
                                }
                            }
                            mySwipeRefreshLayout.notifyDataSetChanged(data, false);
                        }else {
                            for (int i = 0; i < data.size(); i++) {
                                if (i == data.size() - 1){
                                    timeMarkModel.setEndTime(data.get(i).getLastreply());
                                }
                            }
                            // sinceTime is always blank in this branch, so true is passed, and the
                            // window end always moves to the last item's lastreply.
                            mySwipeRefreshLayout.notifyDataSetChanged(data, StringUtils.isBlank(sinceTime));
                        }
                        TimeMarkManager.saveTimeMark(timeMarkModel);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("错误[%s]", error.getMessage());
                mySwipeRefreshLayout.notifyDataSetChanged(true);
            }
        });
    }
}
