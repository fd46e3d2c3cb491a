/*
 * Fetches pages of tasks for a list screen and passes them to a ModelDataProcessing listener set
 * through setModelDataProcessing. connectFresh asks for items newer than a time and connectMore
 * for items older than a time. Both share one NetService and pick the URL with getUrl and the
 * parameters with prepareParamter. Type 3 responses are read as TaskListEntity, whose data is the
 * list itself. Every other type is read as NotAllTaskListEntity, and only its create_data list is
 * passed on. Without a listener, successful responses are dropped.
 */
package com.jw.iworker.module.task.engine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.entity.NotAllTaskListEntity;
import com.jw.iworker.entity.TaskListEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskListEngine extends BaseEngine {
    /**
     * Created in the constructor and reused for every request; its raw type lets it parse either
     * entity class.
     */
    private INetService service;
    private ModelDataProcessing mModelDataProcessing;

    public interface ModelDataProcessing {
        void processModle(List<TaskModel> mTaskModels);

        void processFail(String msg);
    }

    public TaskListEngine(BaseActivity activity) {
        super(activity);
        service = new NetService<TaskListEntity>(activity);
    }

    /**
     * A refresh failure only stops the swipe spinner, and only when a layout is given; it does not
     * call processFail. On success this method does not touch the layout.
     */
    public void connectFresh(int type, String freshTime, String statusIds, long userId, final SwipeRefreshLayout pSwipeRefreshLayout) {
        if (type == 3) {
            // The empty string fills the load-more slot, so a non-blank freshTime is sent as
            // since_time. A blank freshTime instead sends max_time with an empty value.
            service.getRequest(getUrl(type), TaskListEntity.class, prepareParamter(freshTime, "", statusIds, userId), new Response.Listener<TaskListEntity>() {
                @Override
                public void onResponse(TaskListEntity mTaskListEntity) {
                    if (mModelDataProcessing != null) {
                        // A null entity or null data is ignored, and the listener is not called at
                        // all.
                        if (mTaskListEntity != null && mTaskListEntity.getData() != null) {
                            mModelDataProcessing.processModle(mTaskListEntity.getData());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (pSwipeRefreshLayout != null) {
                        pSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            service.getRequest(getUrl(type), NotAllTaskListEntity.class, prepareParamter(freshTime, "", statusIds, userId), new Response.Listener<NotAllTaskListEntity>() {
                @Override
                public void onResponse(NotAllTaskListEntity mTaskListEntity) {
                    if (mModelDataProcessing != null) {
                        if (mTaskListEntity != null && mTaskListEntity.getData() != null) {
                            mModelDataProcessing.processModle(mTaskListEntity.getData().getCreate_data());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (pSwipeRefreshLayout != null) {
                        pSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    public void connectMore(int type, String moretime, String statusIds, long userId) {
        if (type == 3) {
            // Here freshTime is empty, so prepareParamter sends max_time with moretime.
            service.getRequest(getUrl(type), TaskListEntity.class, prepareParamter("", moretime, statusIds, userId), new Response.Listener<TaskListEntity>() {
                @Override
                public void onResponse(TaskListEntity mTaskListEntity) {
                    if (mModelDataProcessing != null) {
                        if (mTaskListEntity != null && mTaskListEntity.getData() != null) {
                            mModelDataProcessing.processModle(mTaskListEntity.getData());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Load-more errors for type 3 are reported through processFail, as for other
                // types.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (mModelDataProcessing != null) {
                        mModelDataProcessing.processFail(volleyError.getMessage());
                    }
                }
            });
        } else {
            service.getRequest(getUrl(type), NotAllTaskListEntity.class, prepareParamter("", moretime, statusIds, userId), new Response.Listener<NotAllTaskListEntity>() {
                @Override
                public void onResponse(NotAllTaskListEntity mTaskListEntity) {
                    if (mModelDataProcessing != null) {
                        if (mTaskListEntity != null && mTaskListEntity.getData() != null) {
                            mModelDataProcessing.processModle(mTaskListEntity.getData().getCreate_data());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (mModelDataProcessing != null) {
                        mModelDataProcessing.processFail(volleyError.getMessage());
                    }
                }
            });
        }
    }

    private String getUrl(int type) {
        // Type 0 maps to the message list URL, 1 to the overtime URL, and every other value,
        // including 2 and 3, to the all-tasks URL. For example, type 3 uses the all-tasks URL and
        // parses TaskListEntity, while type 2 uses the same URL but parses NotAllTaskListEntity.
        return type == 0 ? URLConstants.getUrl(URLConstants.TASK_LIST_MESSAGE_URL) : type == 1 ? URLConstants.getUrl(URLConstants.TASK_LIST_OVER_TIME_URL) : URLConstants.getUrl(URLConstants.GET_ALL_TASK_LIST_URL);
    }

    private Class getClass(int type) {
        return type == 3 ? TaskListEntity.class : NotAllTaskListEntity.class;
    }

    /**
     * Exactly one of since_time and max_time is sent, decided by whether freshTime is blank. For
     * example, freshTime "1500" with ids "7,8" gives since_time=1500, count=10, update_time=0 and
     * ids=7,8.
     */
    private List<PostParameter> prepareParamter(String freshTime, String moreTome, String statusIds, long userId) {
        List<PostParameter> postParameters = new ArrayList<PostParameter>();
        if (StringUtils.isNotBlank(freshTime)) {
            postParameters.add(new PostParameter("since_time", String.valueOf(freshTime)));
        } else {
            postParameters.add(new PostParameter("max_time", String.valueOf(moreTome)));
        }
        // Every page asks for 10 items.
        postParameters.add(new PostParameter("count", 10));

        if (StringUtils.isNotBlank(statusIds)) {
            // update_time 0 is sent only together with a non-blank ids list.
            postParameters.add(new PostParameter("update_time", 0));
            postParameters.add(new PostParameter("ids", statusIds));
        }
        return postParameters;
    }

    /**
     * Each callback reads this field when it fires, so the listener must be set before responses
     * arrive and can be replaced at any time.
     */
    public void setModelDataProcessing(ModelDataProcessing mModelDataProcessing) {
        this.mModelDataProcessing = mModelDataProcessing;
    }
}
