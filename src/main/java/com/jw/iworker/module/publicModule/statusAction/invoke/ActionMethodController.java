/*
 * Runs the status actions on a detail screen for one post id. Some actions open another screen
 * with request code 193 or 200: editor, comment, score, transfer, location, task, expense or flow
 * image. The others send urge, delete, restart, finish, approve, reject, write-off, transfer and
 * praise requests to the server. The constructor fixes the activity, post id and Realm entity
 * class, and every call shares them. On several success paths, saveToDateBase parses the
 * response's "data" object into an entity class, stores it through DbHandler and hands it to
 * activity.refresh. finishInvoke reads the owner id, which setTaskUserId must set beforehand.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.db.model.TaskReplaceModel;
import com.jw.iworker.db.model.pbcModel.ScoreModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.flow.ui.NewExpenseActivity;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.ScoreActivity;
import com.jw.iworker.module.task.ui.TranslateActivity;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * T is the Realm entity type that server responses are parsed into and saved as. Generic methods
 * below declare their own T (and sometimes their own clazz), which shadows this one inside them.
 */
public class ActionMethodController<T extends RealmObject> {
    private BaseActivity activity;
    private long postId;
    private Class<T> clazz;         //数据库实体类
    /**
     * Stays 0 until setTaskUserId is called. Only finishInvoke reads it.
     */
    private int userId;                    // 任务归属人的id
    private int mApptype;                    // 所属于哪个app

    public ActionMethodController(BaseActivity activity, Class<T> clazz, long postId) {
        this.activity = activity;
        this.postId = postId;
        this.clazz = clazz;
    }


    /**
     * The caller shows the progress dialog; this method dismisses it on every outcome. A non-zero
     * "ret" is a failure: the server's "msg" is shown if not blank, otherwise failedResId. On
     * success the data is saved as the field clazz, and a FlowDetailsActivity host reloads its
     * flow.
     */
    private void postData(final String urlfinal, final MaterialDialog materialDialog, final List<PostParameter> p, final int failedResId, final int successResId) {
        new NetService<BaseEntity>(activity).postStringRequest(urlfinal, p,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        materialDialog.dismiss();
                        // optInt gives 0 when "ret" is missing, so such a response is taken as
                        // success.
                        if (jsonObject.optInt("ret") != 0) {
                            if (StringUtils.isNotBlank(jsonObject.optString("msg"))) {
                                ToastUtils.showShort(jsonObject.optString("msg"));
                            } else {
                                ToastUtils.showShort(failedResId);
                            }
                        } else {
                            saveToDateBase(clazz, jsonObject);
                            if ((Object) activity instanceof FlowDetailsActivity) {
                                FlowDetailsActivity mFlowDetailsActivity = (FlowDetailsActivity) (Object) activity;
                                // The long id goes through a string into Integer.parseInt, which
                                // throws NumberFormatException for ids above 2147483647. isRebut
                                // is set after the reload is requested.
                                mFlowDetailsActivity.getData(Integer.parseInt(String.valueOf(postId)));
                                ((FlowDetailsActivity) (Object) activity).isRebut = true;
                            }
                            ToastUtils.showShort(activity.getString(successResId));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                        materialDialog.dismiss();
                    }
                });
    }

    /**
     * A null info or a null audit list shows a toast instead of opening FlowImageActivity. The
     * "level" extra is the highest level among the audit entries.
     */
    public void flowInvoke(FlowDetailsInfo flowDetailsInfo) {
        if (flowDetailsInfo != null && flowDetailsInfo.getAudit_entrys() != null) {
            Intent intent = new Intent(activity, FlowImageActivity.class);
            intent.putExtra("level", getAllLevle(flowDetailsInfo.getAudit_entrys()));
            intent.putExtra("currentlevel", flowDetailsInfo.getCurrent_level());
            // The audit list is not put in the intent. It goes through the application instance
            // and is set before startActivity.
            IworkerApplication.getInstance().setFlowAuditEntrys(flowDetailsInfo.getAudit_entrys());
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort(activity.getString(R.string.is_flow_image_not_use));
        }
    }

    /**
     * Type key 1 with the post id, whereas replyBackInvoke sends type key 0 with a comment id.
     * Both use request code 193.
     */
    public void replayInvoke() {
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", 1);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    public void editInvoke(Class<? extends BaseActivity> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * The urge dialog passes data[0] as the reason and data[1] as the SMS flag. The request goes
     * through postData, so a success also saves the response and refreshes.
     */
    public void urgeInvoke() {
        PromptManager.showUrgeDialog(activity, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... data) {
                MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_sending, null);
                List<PostParameter> p = new ArrayList<PostParameter>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("is_sms", data[1]));
                p.add(new PostParameter("reason", data[0]));
                postData(URLConstants.getUrl(URLConstants.POST_URGE_URL), materialDialog, p, R.string.is_sending_failed, R.string.is_sending_success);
            }
        });
    }

    /**
     * @param activityClass 调用编辑用哪个类
     * @param tt            编辑时传递什么值过去
     */
    public <T extends Serializable> void editInvoke(Class<? extends BaseActivity> activityClass, T tt) {
        Intent intent = new Intent(activity, activityClass);
        // tt is cast to FlowDetailsInfo, so any other Serializable throws ClassCastException
        // before the activity starts.
        IworkerApplication.getInstance().setFlowDetailsInfo((FlowDetailsInfo) tt);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * Sends the delete after a confirmation that reads "delete" plus title. If "data" reads true,
     * the screen finishes with RESULT_OK and the id in the "id" extra. If "data" reads false, the
     * server's "msg" is shown when present. A response without "data" does nothing, and so does an
     * error.
     */
    public <T extends RealmObject> void deleteInvoke(String title, Class<T> clazz) {
        List<PostParameter> paramList = new ArrayList<>();
        paramList.add(new PostParameter("post_id", IntegerUtils.parse(postId)));
        HttpRequestHandler.postJsonString(activity, "是否删除" + title, URLConstants.getUrl(URLConstants.POST_DELETE_URL), paramList, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject != null && jsonObject.has("data")) {
                        // The default of true applies only when "data" exists but optBoolean
                        // cannot read it as a boolean, because has() was checked first.
                        Boolean mBoolean = jsonObject.optBoolean("data", true);
                        if (mBoolean) {
                            ToastUtils.showShort(R.string.is_delete_success);
                            Intent intent = new Intent();
                            intent.putExtra("id", postId);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else if (jsonObject.has("msg")) {
                            ToastUtils.showShort(jsonObject.get("msg").toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {

            }
        });
    }


    /**
     * The id is passed as a string under "taskId", with request code 200.
     */
    public void attendInvoke() {
        Intent it = new Intent();
        it.setClass(activity, CreateMyLocationActivity.class);
        it.putExtra("taskId", postId + "");
        activity.startActivityForResult(it, 200);
    }

    /**
     * 任务重启
     * 这个方法中要传递一个clazz保存到数据库中，
     */
    public <T extends RealmObject> void restartInvoke(final Class<T> clazz) {
        // On success the response is saved as clazz and refreshed. Both toasts build their text
        // from Constants.OPERATE_NAMES[3].
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl(URLConstants.TASK_RESTART_STATUSES), params, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz, jsonObject);
                ToastUtils.showShort("任务" + Constants.OPERATE_NAMES[3] + "成功");

            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort("任务" + Constants.OPERATE_NAMES[3] + "失败");
            }
        });
    }


    /**
     * 更新数据库
     */
    private <T extends RealmObject> void saveToDateBase(Class<T> clazz, JSONObject jsonObject) {
        // A null response is skipped. Otherwise the response must hold a "data" object:
        // optJSONObject returns null without one, and toString would then throw.
        if (jsonObject != null) {
            T t = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), clazz);
            DbHandler.add(t);
            // refresh receives the same parsed instance that was just stored.
            activity.refresh(t);
        }
    }

    /**
     * 从数据库删除
     */
    private <T extends RealmObject> void deleteToDataBase(Class<T> clazz) {
        // Removes the row of clazz whose key matches this controller's postId.
        DbHandler.delete(clazz, postId);
    }


    /**
     * 任务完成
     *
     * @param clazz
     */
    public <T extends RealmObject> void finishInvoke(final Class<T> clazz) {
        // The confirmation text depends on the owner: if userId equals the logged-in user's id,
        // the "all finished" wording is used, otherwise the plain "finish this task" wording. The
        // response is saved, then parsed again as TaskModel.
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        HttpRequestHandler.postJsonString(activity, userId == PreferencesUtils.getUserID(activity.getApplicationContext()) ? "是否确认任务全部完成" : "是否确认完成该任务", URLConstants.getUrl(URLConstants.TASK_FINISH_STATUSES), params, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz, jsonObject);
                Class<TaskReplaceModel> c = TaskReplaceModel.class;
                // The cast requires clazz to be TaskModel, or a subtype of it; any other entity
                // class throws ClassCastException here, after the first save.
                TaskModel t = (TaskModel) GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), clazz);
                // Clears every TaskReplaceModel row whose task_id equals the finished task's id,
                // then refreshes a second time with this new instance.
                DbHandler.delete(c, "task_id", t.getId());
                activity.refresh(t);
                ToastUtils.showShort("任务" + Constants.OPERATE_NAMES[2] + "成功");
            }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
        });
    }


    /**
     * 任务评分,传递taskExecutor参数用于确认ui
     *
     * @param taskExecutor
     */
    public void scoreInvoke(List<ScoreModel> taskExecutor, ScoreActivity.ScoreType pScoreType) {
        Intent it = new Intent();
        it.setClass(activity, ScoreActivity.class);
        it.putExtra("postId", postId);
        it.putExtra("type", pScoreType);
        // The cast works for an ArrayList. A List that is not Serializable throws
        // ClassCastException here.
        it.putExtra("extra.param.obj.key", (Serializable) taskExecutor);
        activity.startActivityForResult(it, 200);
    }


    /**
     * 任务转接
     */
    public void transferInvoke() {
        // Opens TranslateActivity with the post id under "postId" and request code 200.
        Intent it = new Intent();
        it.setClass(activity, TranslateActivity.class);
        it.putExtra("postId", postId);
        activity.startActivityForResult(it, 200);
    }

    /**
     * 转让给其他人
     */
    public void transferFlowToOther(final int pAppType, final long userId, String userName) {
        // The userId parameter shadows the field, so the transfer target is the chosen user, not
        // the task owner. App types 7, 3, 2, 11 and 14 each pick a transfer URL.
        PromptManager.showMessageWithBtnDialog(activity, activity.getString(R.string.is_transfer_flow), activity.getString(R.string.is_transfer_to) + userName, new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                String strUrl = "";
                switch (pAppType) {
                    case 7:
                        strUrl = URLConstants.getUrl(URLConstants.LEAVE_TRANSFER_URL);
                        break;
                    case 3:
                        strUrl = URLConstants.getUrl(URLConstants.EXPENSE_TRANSFET_URL);
                        break;
                    case 2:
                        strUrl = URLConstants.getUrl(URLConstants.TRANSFER_TASK_AUDIT);
                        break;
                    case 11:
                        strUrl = URLConstants.getUrl(URLConstants.STATUS_TRANSFER_URL);
                        break;
                    case 14:
                        strUrl = URLConstants.getUrl(URLConstants.FEEAPPLY_TRANSFER_URL);
                        break;
                }
                // For any app type outside the switch, strUrl stays "" and the request is still
                // posted to it.
                MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_loading_relay, null);
                List<PostParameter> p = new ArrayList<PostParameter>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("user_id", userId));
                postData(strUrl, materialDialog, p, R.string.is_transfer_failed, R.string.is_transfer_success);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * Replies to a comment: the comment id, not the post id, goes into the id extra.
     */
    public void replyBackInvoke(long commentId) {

        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", 0);
        intent.putExtra("extra.param.id.key", commentId);
        activity.startActivityForResult(intent, 193);
    }

    /***
     * 一键排期
     * @param taskModel
     */
    public void toTaskInvoke(TaskModel taskModel) {
        // A null model does nothing. Otherwise id, task_id and text go to CreateTaskActivity.
        if (taskModel != null) {
            Intent intent = new Intent(activity, CreateTaskActivity.class);
            intent.putExtra("id", taskModel.getId());
            intent.putExtra("task_id", taskModel.getTask_id());
            intent.putExtra("text", taskModel.getText());
            activity.startActivityForResult(intent, 193);
        }
    }


    /**
     * 费用转入费用申请
     *
     * @param mFlowDetailsInfo
     */
    public void toAfrInvoke(FlowDetailsInfo mFlowDetailsInfo) {
        // The flow info is handed over through the application instance, as in the flow
        // editInvoke, with "isTOAFR" set to true.
        Intent intent = new Intent(activity, NewExpenseActivity.class);
        intent.putExtra("isTOAFR", true);
        IworkerApplication.getInstance().setFlowDetailsInfo(mFlowDetailsInfo);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * 审批同意
     */
    public void agreeInvoke(int type) {
        // Only types 3, 7, 11, 12, 6 and 14 are accepted; any other type throws before a request
        // is made. On success the screen calls refresh() without saving the response; on error the
        // server's message is shown.
        if (type != 3 && type != 7 && type != 11 && type != 12 && type != 6 && type != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        String url = "";
        switch (type) {
            case 3:
                url = URLConstants.getUrl(URLConstants.EXPENSES_AGREE_STATUSES);
                break;
            case 7:
                url = URLConstants.getUrl(URLConstants.LEAVE_AUDIT);
                break;
            case 11:
                url = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_AGREE_AUDIT);
                break;
            case 12:
                url = URLConstants.getUrl(URLConstants.RETURN_MONEY_AGREE_AUDIT);
                break;
            case 6:
                url = URLConstants.getUrl(URLConstants.ANNOUNCED_AUDIT_AUDIT);
                break;

            case 14:
                url = URLConstants.getUrl(URLConstants.COST_REQUEST_AUDIT_AUDIT);
                break;
        }
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        HttpRequestHandler.updateCreateData(activity, url, params, null, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                activity.refresh();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * 驳回，需填写驳回理由
     */
    public void disagreeInvoke(int type) {
        // Uses the same type check as agreeInvoke. A reason is required through an input dialog
        // before posting through postData.
        if (type != 3 && type != 7 && type != 11 && type != 12 && type != 6 && type != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        String url = "";
        switch (type) {
            case 3:
                url = URLConstants.getUrl(URLConstants.EXPENSES_BACK_STATUSES);
                break;
            case 7:
                url = URLConstants.getUrl(URLConstants.LEAVE_DISAGREE_AUDIT);
                break;
            case 11:
                url = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
                break;
            case 12:
                url = URLConstants.getUrl(URLConstants.RETURN_MONEY_BACK_AUDIT);
                break;
            case 6:
                url = URLConstants.getUrl(URLConstants.ANNOUNCED_BACK_AUDIT);
                break;
            case 14:
                url = URLConstants.getUrl(URLConstants.COST_REQUEST_BACK_AUDIT);
                break;
        }
        // url is reassigned in the switch, so a final copy is needed for the anonymous dialog
        // callback to capture it.
        final String s = url;
        PromptManager.showEditTextDialog(activity, R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason, new OnSimpleDialogClickInvoke() {
            @Override
            public void onInputOkInvoke(CharSequence input) {
                MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_rebuting, null);
                List<PostParameter> p = new ArrayList<PostParameter>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("reason", input.toString()));
                postData(s, materialDialog, p, R.string.is_rebut_failed, R.string.is_rebut_success);
            }
        });
    }

    /**
     * 冲销action
     *
     * @param postId
     * @param type
     */
    public void actionAntiTriai(long postId, int type) {
        // The postId parameter shadows the field and is the id that is sent. Types 7, 3, 12, 11
        // and 14 map to a URL; any other type, including 6, leaves urlStr "".
        String urlStr = "";
        switch (type) {
            case 7:
                urlStr = URLConstants.getUrl(URLConstants.LEAVE_HAS_DISAGREE_AUDIT);
                break;
            case 3:
                urlStr = URLConstants.getUrl(URLConstants.EXPENSE_DISAGREE_AUDIT);
                break;
            case 12:
                urlStr = URLConstants.getUrl(URLConstants.RETURN_MONEY_DISAGREE_AUDIT);
                break;
            case 11:
                urlStr = URLConstants.getUrl(URLConstants.WORKER_FLOW_DISAGREE_AUDIT);
                break;

            case 14:
                urlStr = URLConstants.getUrl(URLConstants.FEEAPPLY_HAS_DISAGREE_AUDIT);
                break;
        }
        final String mURl = urlStr;
        final List<PostParameter> mPostParameter = new ArrayList<>();
        mPostParameter.add(new PostParameter("post_id", postId));
        PromptManager.showTriaiThreeBtn(activity, R.string.is_flow_anti, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                HttpRequestHandler.postJsonStringWithThreeBtn(activity, mURl, mPostParameter, new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // clazz here is the field from the constructor, because this method
                        // declares no clazz of its own.
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");
                        activity.refresh();
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }
                });
            }
        });


    }

    /**
     * Returns the highest level, or 0 for a null or empty list. For example, levels 1, 3, 2 give
     * 3. Because the running value starts at 0, a list of only negative levels also gives 0.
     */
    public static int getAllLevle(List<AuditEntrys> audits) {
        int allLeave = 0;
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditEntrys mAudit : audits) {
                if (allLeave > mAudit.getLevel()) {

                } else {
                    allLeave = mAudit.getLevel();
                }
            }
        }
        return allLeave;
    }

    public void setApptype(int mApptype) {
        this.mApptype = mApptype;
    }

    public void setTaskUserId(int pId) {
        this.userId = pId;
    }
    /**
     * Saves the updated post as clazz on success, as unPraise does for the unpraise path.
     */
    public void praise() {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl("statuses/praise.json"), params, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz, jsonObject);
                ToastUtils.showShort("点赞成功");

            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort("点赞失败");
            }
        });
    }

    public void unPraise() {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl("statuses/unpraise.json"), params, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz, jsonObject);
                ToastUtils.showShort("取消赞成功");

            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort("取消赞失败");
            }
        });
    }
}
