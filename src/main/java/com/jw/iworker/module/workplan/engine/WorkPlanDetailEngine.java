/*
 * Fetches one work plan's detail by post id, gives each of its questions a key built from the plan
 * id and the question id, caches the plan locally, and passes it to WorkPlanDetailActivity. A
 * failed request only shows a network-error toast.
 */
package com.jw.iworker.module.workplan.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.entity.WorkPlanDetailEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.workplan.dao.Question;
import com.jw.iworker.module.workplanmodule.ui.WorkPlanDetailActivity;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanDetailEngine extends BaseEngine {


    public WorkPlanDetailEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * The post id is the only request parameter; a response with no data does nothing, and the
     * screen stays as it was.
     */
    public void loadData(long postId){
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",postId));
        this.iNetService.getRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), WorkPlanDetailEntity.class, params, new Response.Listener<WorkPlanDetailEntity>() {
            @Override
            public void onResponse(WorkPlanDetailEntity workPlanEntity) {
                WorkPlanModel workPlanModel = workPlanEntity.getData();
                if(workPlanModel != null){
                    // The question list may be absent, and null entries in it are skipped.
                    if(workPlanModel.getQuestions() != null){
                        for(Question item:workPlanModel.getQuestions()){
                            if(item != null) {
                                // The key joins the plan id and the question id: question "3" in
                                // plan 100 gives "100_3", question "4" in plan 99 gives "99_4".
                                item.setKeyId(workPlanModel.getId() + "_" + item.getId());
                            }
                        }
                    }
                    // The keys are set before saving, so the stored questions carry them.
                    DbHandler.add(workPlanModel);//保存到本地缓存数据库
                    ((WorkPlanDetailActivity)activity).showDetail(workPlanModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

}
