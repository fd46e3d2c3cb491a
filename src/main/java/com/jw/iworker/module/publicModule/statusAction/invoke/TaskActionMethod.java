/*
 * Runs the "more actions" menu of a task detail screen. Each action either opens another screen
 * with startActivityForResult, passing the task's id as an extra, or sends a request through
 * NetworkLayerApi. After a successful request the code parses the reply into a MyTask, updates the
 * local DbHandler rows, and then reloads or updates the detail screen. Every action shares the
 * activity and the MyTask given to the constructor. Evaluating first builds one grade per
 * assignee, overlays any earlier scores, and then opens ScoreActivity.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyTaskReplace;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.publicModule.ui.bean.TaskEventObject;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.ScoreActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.task.ui.TaskTranslateActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务更多功能操作
 */
public class TaskActionMethod extends ActionMethod {
    /**
     * Screen that starts every sub-screen and gets results back under request code 193 or 200. It
     * is also reloaded or updated after server actions.
     */
    private TaskDetailActivity mTaskDetailActivity;
    /**
     * Task whose id goes into every request and intent. Only createSubTask and buidleMyTaskGrade
     * check it for null; the other methods dereference it directly.
     */
    private MyTask mTaskModel;

    /**
     * The taskId argument is not kept. Every id used later comes from mTaskModel.getId().
     */
    public TaskActionMethod(TaskDetailActivity activity, long taskId, MyTask mTaskModel) {
        this.mTaskModel = mTaskModel;
        mTaskDetailActivity = activity;
    }

    @Override
    public void replayInvoke() {
        // Opens the comment screen under request code 193, the same code editInvoke uses.
        Intent intent = new Intent(mTaskDetailActivity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", 1);//1:任务
        intent.putExtra("extra.param.id.key", mTaskModel.getId());

        mTaskDetailActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void attendInvoke() {
        Intent intent = new Intent();
        intent.setClass(mTaskDetailActivity, CreateMyLocationActivity.class);
        // Here the id is sent as a String, made by appending an empty string. The other screens
        // receive it as a long.
        intent.putExtra("taskId", mTaskModel.getId() + "");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        mTaskDetailActivity.startActivityForResult(intent, 200);
    }

    @Override
    public void transferInvoke() {
        Intent intent = new Intent();
        intent.setClass(mTaskDetailActivity, TaskTranslateActivity.class);
        intent.putExtra("postId", mTaskModel.getId());
        mTaskDetailActivity.startActivityForResult(intent, 200);
    }

    @Override
    public void urgeInvoke() {
        // The dialog passes its values as strings. urge reads index 0 as the reason, index 1 as
        // the SMS flag and index 2 as the email flag.
        PromptManager.showUrgeDialog(mTaskDetailActivity, true, true, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... strings) {
                urge(strings);
            }
        });
    }

    /**
     * Needs at least three strings; with fewer, indexing throws ArrayIndexOutOfBoundsException
     * before any request is sent.
     */
    private void urge(final String... strings) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_sms", strings[1]);
        params.put("is_email", strings[2]);
        params.put("reason", strings[0]);
        params.put("post_id", mTaskModel.getId());

        NetworkLayerApi.statusUrge(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply does nothing: no toast, no database write, no reload.
                if (response != null) {
                    ToastUtils.showShort(R.string.is_sending_success);
                    // The server returns the updated task. It is stored locally before the screen
                    // reloads from the network.
                    MyTask taskModel = TaskHelper.taskWithDictionary(response);
                    DbHandler.add(taskModel);
                    mTaskDetailActivity.loadTaskDetailFromNet();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure shows only the generic network-error toast.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void finishInvoke() {
        finish();
    }

    private void finish() {
        // The progress dialog opens before the request. Both callbacks dismiss it, so it closes on
        // success and on failure.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mTaskDetailActivity, mTaskDetailActivity.getString(R.string.is_posting));
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mTaskModel.getId());
        NetworkLayerApi.finishTask(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    MyTask model = TaskHelper.taskWithDictionary(response);
                    // Once the task is finished, cached replace rows and task rows keyed by column
                    // "task_id" are removed, and then the screen reloads from the server.
                    DbHandler.delete(MyTaskReplace.class, "task_id", mTaskModel.getId());
                    DbHandler.delete(MyTask.class, "task_id", mTaskModel.getId());
                    mTaskDetailActivity.loadTaskDetailFromNet();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog just closes, with no message to the user.
                PromptManager.dismissDialog(materialDialog);

            }
        });
    }

    @Override
    public void restartInvoke() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mTaskModel.getId());
        // Unlike the other calls, restartTask also receives the activity. Its error listener is
        // empty, so a failed restart is silent.
        NetworkLayerApi.restartTask(mTaskDetailActivity, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    MyTask taskmodel = TaskHelper.taskWithDictionary(response);
                    DbHandler.add(taskmodel);
                    mTaskDetailActivity.loadTaskDetailFromNet();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void evaluate() {
        // Collects the user of each assignee, keeping their order. getAssigns() must not be null.
        List<MyUser> myUsers = new ArrayList<>();
        for (int i = 0; i < mTaskModel.getAssigns().size(); i++) {
            myUsers.add(mTaskModel.getAssigns().get(i).getUser());
        }
        // With no assignees this returns null, and ScoreActivity then receives a null grade list.
        List<MyTaskGrade> myTaskGrades = buidleMyTaskGrade(myUsers);
        scoreInvoke(myTaskGrades, ScoreActivity.ScoreType.TASK);
    }

    @Override
    public void editInvoke() {
        Intent intent = new Intent(mTaskDetailActivity, CreateTaskActivity.class);
        intent.putExtra("extra.param.id.key", mTaskModel.getId());

        mTaskDetailActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void deleteInvoke() {
        // Only the positive button calls delete; the negative button does nothing.
        PromptManager.showMessageWithBtnDialog(mTaskDetailActivity, "是否删除该任务", "", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                delete();
            }

            @Override
            public void onNegativeInvoke(){

            }
        });
    }

    private void delete() {
        Map<String, Object> params = new HashMap<>();

        // Captured as a final local so the deletion event can carry the id.
        final long taskId = mTaskModel.getId();
        params.put("post_id", taskId);
        NetworkLayerApi.deleteStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The success path does not check the reply for null. It clears replace rows by
                // "task_id" and the task row by "id", sets RESULT_OK, posts a DELETE event on the
                // event bus, and finishes the screen.
                ToastUtils.showShort(mTaskDetailActivity.getString(R.string.is_delete_success));
                DbHandler.delete(MyTaskReplace.class, "task_id", mTaskModel.getId());
                DbHandler.delete(MyTask.class, "id", mTaskModel.getId());
                mTaskDetailActivity.setResult(Activity.RESULT_OK);
                EventBusUtils.post(new TaskEventObject(taskId,response, TaskEventObject.DELETE));
                mTaskDetailActivity.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open and only a failure toast is shown.
                ToastUtils.showShort(R.string.is_delete_failed);
            }
        });
    }

    /**
     * Makes one grade per user, with the user's name as its description. Returns null when the
     * list is empty or the task is null.
     */
    private List<MyTaskGrade> buidleMyTaskGrade(List<MyUser> list) {
        if (CollectionUtils.isNotEmpty(list) && mTaskModel != null) {
            int size = list.size();
            List<MyTaskGrade> myTaskGrades = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MyUser assignUserDto = list.get(i);
                MyTaskGrade myTaskGrade = new MyTaskGrade();
                myTaskGrade.setUser(assignUserDto);
                myTaskGrade.setDesc(assignUserDto.getName());
                myTaskGrades.add(myTaskGrade);
            }
            // Earlier evaluations are overlaid only when the task already has a point above zero.
            // Each is copied onto the first grade whose user's id equals its user's id; the break
            // stops it touching later matches.
            if (CollectionUtils.isNotEmpty(mTaskModel.getList_evaluate()) && mTaskModel.getPoint() > 0) {
                for (MyTaskGrade evaluate : mTaskModel.getList_evaluate()) {
                    for (MyTaskGrade myEvaluate : myTaskGrades) {
                        // Example: assignees are users 5 and 7, and an earlier evaluation for user
                        // 7 has point "4". The second grade takes point "4" and that evaluation's
                        // description, while user 5's grade keeps the name.
                        if (myEvaluate.getUser().getId() == evaluate.getUser().getId()) {
                            myEvaluate.setPoint(evaluate.getPoint());
                            myEvaluate.setDesc(evaluate.getDesc());
                            break;
                        }
                    }
                }
            }
            return myTaskGrades;
        }
        return null;
    }

    /**
     * Public so other callers can pass their own list and score type. The list is cast to
     * Serializable for the extra, and a null list passes through the cast unchanged.
     */
    public void scoreInvoke(List<MyTaskGrade> list, ScoreActivity.ScoreType scoreType) {

        Intent intent = new Intent();
        intent.setClass(mTaskDetailActivity, ScoreActivity.class);
        intent.putExtra("postId", mTaskModel.getId());
        intent.putExtra("type", scoreType);
        intent.putExtra("extra.param.obj.key", (Serializable) list);
        mTaskDetailActivity.startActivityForResult(intent, 200);
    }

    @Override

    public void taskConfirm() {
        // Same flow as finish, except that on success the parsed model goes straight to updateUI
        // instead of a network reload.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mTaskDetailActivity, mTaskDetailActivity.getString(R.string.is_posting));
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mTaskModel.getId());
        NetworkLayerApi.confirmTask(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                   MyTask model = TaskHelper.taskWithDictionary(response);
                    DbHandler.delete(MyTaskReplace.class, "task_id", mTaskModel.getId());
                    DbHandler.delete(MyTask.class, "task_id", mTaskModel.getId());
                    mTaskDetailActivity.updateUI(model);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    @Override
    public void createSubTask() {
        // Without a task there are no parent ids to pass, so nothing opens.
        if(mTaskModel == null){
            return;
        }

        Intent intent = new Intent(mTaskDetailActivity, CreateTaskActivity.class);
        // The sub-task screen gets both the parent's task_id and its id. The result returns under
        // the activity's CREATE_SUB_TASK_REQUEST code.
        intent.putExtra("parent_task_id",mTaskModel.getTask_id());
        intent.putExtra("parent_id",mTaskModel.getId());
        mTaskDetailActivity.startActivityForResult(intent, TaskDetailActivity.CREATE_SUB_TASK_REQUEST);
    }
}
