/*
 * Runs the "more actions" menu of a work plan (log) detail screen, using the activity and
 * MyWorkPlan given to the constructor. Editing and commenting open screens with request code 193.
 * Evaluating opens ScoreActivity with code 200 and a single grade for the logged-in user, built
 * from stored preferences. Deleting asks for confirmation and sends deleteStatus behind a progress
 * dialog. On success it removes the local row, returns the id in the result intent and closes the
 * screen.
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
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.task.ui.ScoreActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志更多功能操作
 */
public class WorkPlanActionInvoke extends ActionMethod {

    private WorkPlanDetailActivity mWorkPlanDetailActivity;
    private MyWorkPlan mWorkPlanModel;

    /**
     * The planid argument is not stored. Ids always come from the model's getId().
     */
    public WorkPlanActionInvoke(WorkPlanDetailActivity mWorkPlanDetailActivity, long planid, MyWorkPlan myWorkPlanModel) {
        this.mWorkPlanModel = myWorkPlanModel;
        this.mWorkPlanDetailActivity = mWorkPlanDetailActivity;
    }

    @Override
    public void editInvoke() {
        Intent intent = new Intent(mWorkPlanDetailActivity, CreateWorkPlanActivity.class);
        intent.putExtra("extra.param.id.key", mWorkPlanModel.getId());
        mWorkPlanDetailActivity.startActivityForResult(intent, 193);
    }

    @Override

    public void deleteInvoke() {
        // Only the positive button deletes; the negative button does nothing.
        PromptManager.showMessageWithBtnDialog(mWorkPlanDetailActivity, "是否删除该日志", "", new OnDialogClickInvoke() {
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
        params.put("post_id", mWorkPlanModel.getId());

        // Shown before the request and dismissed in both callbacks.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mWorkPlanDetailActivity,mWorkPlanDetailActivity.getResources().getString(R.string.is_posting));

        NetworkLayerApi.deleteStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_delete_success);
                // The result intent carries the deleted id under "delete_id" together with
                // RESULT_OK. The local row is removed before the screen finishes.
                Intent intent = new Intent();
                intent.putExtra("delete_id", mWorkPlanModel.getId());
                DbHandler.delete(MyWorkPlan.class, "id", mWorkPlanModel.getId());
                mWorkPlanDetailActivity.setResult(Activity.RESULT_OK, intent);
                mWorkPlanDetailActivity.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);

                // On failure the screen stays open with a failure toast.
                ToastUtils.showShort(R.string.is_delete_failed);
            }
        });

    }

    @Override
    public void replayInvoke() {
        // Unlike the task version, no type extra is sent, only the id.
        Intent intent = new Intent(mWorkPlanDetailActivity, NewCommentActivity.class);
        intent.putExtra("extra.param.id.key", mWorkPlanModel.getId());

        mWorkPlanDetailActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void evaluate() {
        List<MyUser> myUsers = new ArrayList<>();
        // The single grade is for the logged-in user. The id is read from preference
        // "iworker.userid" with default 0L, and the cast assumes a Long is stored there.
        MyUser user =  new MyUser();
        user.setId((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        user.setName(UserHelper.getLoginUserName());
        myUsers.add(user);
        Intent intent = new Intent();
        intent.setClass(mWorkPlanDetailActivity, ScoreActivity.class);
        intent.putExtra("postId", mWorkPlanModel.getId());
        intent.putExtra("type", ScoreActivity.ScoreType.WORKPLAN);
        intent.putExtra("extra.param.obj.key", (Serializable) buidleMyTaskGrade(myUsers, mWorkPlanModel));
        mWorkPlanDetailActivity.startActivityForResult(intent, 200);
    }
    /**
     * Makes one MyTaskGrade per user. The id comes from the user and the point is the plan's point
     * as text, so point 3 becomes "3". The description is set to the name and then to the plan's
     * content, so it ends up as the content. Returns null for an empty list or a null plan.
     */
    private List<Object> buidleMyTaskGrade(List<MyUser> list, MyWorkPlan workPlan) {
        if (CollectionUtils.isNotEmpty(list) && workPlan != null) {
            int size = list.size();
            List<Object> myTaskGrades = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MyUser assignUserDto = list.get(i);
                MyTaskGrade myTaskGrade = new MyTaskGrade();
                myTaskGrade.setId(assignUserDto.getId());
                myTaskGrade.setDesc(assignUserDto.getName());
                myTaskGrade.setDesc(workPlan.getContent());
                myTaskGrade.setPoint(String.valueOf(workPlan.getPoint()));
                myTaskGrades.add(myTaskGrade);
            }
            return myTaskGrades;
        }
        return null;
    }

}
