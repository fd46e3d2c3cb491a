/*
 * Loads one work plan and its replies from the server for WorkPlanDetailActivity. loadData fetches
 * the plan by post id, saves the result to the local WorkPlanModel table and shows it; a response
 * without data deletes the local row and closes the screen. loadComments fetches replies newer
 * than a given time and passes only non-empty results to the activity.
 */
package com.jw.iworker.module.workplanmodule.engine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.entity.TaskReplayEntity;
import com.jw.iworker.entity.WorkPlanDetailEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.workplan.dao.Question;
import com.jw.iworker.module.workplanmodule.ui.WorkPlanDetailActivity;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanDetailEngine extends BaseEngine {

    public WorkPlanDetailEngine(BaseActivity activity) {
        super(activity);
    }

    public void loadData(final long id) {

        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", id));
        iNetService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUSES_DETAIL_URL,
                WorkPlanDetailEntity.class, parameters, new Response.Listener<WorkPlanDetailEntity>() {
                    @Override
                    public void onResponse(WorkPlanDetailEntity workPlanEntity) {
                        // Empty data removes the local row and returns the id to the caller with
                        // RESULT_OK before the screen closes.
                        WorkPlanModel entity = workPlanEntity.getData();
                        if (entity == null) {
                            PromptManager.showToast(activity, "该数据已被删除");
                            DbHandler<WorkPlanModel> dbAllHandler = new DbHandler<>(WorkPlanModel.class);
                            dbAllHandler.delete(id);
                            dbAllHandler.close();
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            return;
                        }
                        DbHandler<WorkPlanModel> dbHandler = new DbHandler(WorkPlanModel.class);
                        // Otherwise the local copy is replaced with the fresh data before it is
                        // shown, each question keyed by the plan id and its own id.
                        if (entity.getQuestions() != null) {
                            for (Question item : entity.getQuestions()) {
                                if (item != null) {
                                    // For example, plan 42 with question 7 gets key 42_7, so equal
                                    // question ids in different plans get distinct keys.
                                    item.setKeyId(entity.getId() + "_" + item.getId());
                                }
                            }
                        }
                        dbHandler.add(entity);
                        dbHandler.close();
                        ((WorkPlanDetailActivity) activity).showDetail(entity);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure the local copy and the screen are left as they are; only a
                        // log line and a toast appear.
                        Logger.e("工作计划详情加载失败：%s", error.getMessage());
                        PromptManager.showToast(activity, "加载失败");
                    }
                });
    }

    public void loadComments(final long sincetime, long postId) {
        List<PostParameter> mParamMap = new ArrayList<>();
        // since_time is sent in seconds, so 1500000000999 becomes 1500000000, and a count of
        // Integer.MAX_VALUE requests all replies at once.
        mParamMap.add(new PostParameter("since_time", String.valueOf(sincetime / 1000)));
        mParamMap.add(new PostParameter("post_id", postId));
        mParamMap.add(new PostParameter("count", Integer.MAX_VALUE));
        iNetService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.Task_REPLAY_LIST_URL,
                TaskReplayEntity.class, mParamMap, new Response.Listener<TaskReplayEntity>() {
                    @Override
                    public void onResponse(TaskReplayEntity taskReplayEntity) {
                        // Missing or empty reply lists are not bound, so the widgets keep what
                        // they already show.
                        if (taskReplayEntity.getData() != null && taskReplayEntity.getData().size() != 0) {
                            activity.bindDataToWidget(taskReplayEntity);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reply errors are only logged, and no toast is shown.
                        Logger.e("日志回复有问题：%s", error.getMessage());
                    }
                });
    }

}
