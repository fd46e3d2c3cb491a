/*
 * Runs the action buttons of a post's detail screen. Each action either starts another screen or
 * sends a request with the post id. The id, the host activity and the Realm class are fixed in the
 * constructor and shared by every action. Most server replies go through saveToDateBase, which
 * parses the returned "data" object, stores it locally and hands it to the host's refresh. Call
 * setApptype before transferFlowToOther and setTaskUserId before finishInvoke, because those two
 * read fields that only the setters fill.
 */
package com.jw.iworker.module.flow;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.db.model.pbcModel.ScoreModel;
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
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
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
 * 流程/任务详情中各操作按钮的回调处理
 */
public class FlowActionAbstractCallBack<T extends RealmObject> {
    /**
     * Host screen, used for dialogs, string lookups, starting screens and refresh callbacks; a
     * FlowDetailsActivity host is also told to reload in postData.
     */
    private BaseActivity activity;
    /**
     * Post id that every request and screen extra is built from; it is fixed at construction and
     * has no setter.
     */
    private long postId;
    /**
     * Realm class that saveToDateBase uses when an action takes no class of its own, as in
     * postData, threeBtnToChoose, the audit methods, praise and unPraise.
     */
    private Class<T> clazz;
    /**
     * Post type that picks the transfer endpoint in transferFlowToOther; it stays 0 until
     * setApptype is called.
     */
    private int mApptype;
    /**
     * Task owner id, compared only in finishInvoke to choose the confirmation text.
     */
    private int userId;

    public FlowActionAbstractCallBack(BaseActivity ma, Class<T> clazz, long postId) {
        activity = ma;
        // A zero id is only logged, not rejected, so the object is still built and every later
        // request would carry post_id 0.
        if (postId == 0) {
            Logger.e("你的PostId值传的不对哦，目前是0,请查看是否先获取到postId再实例化FlowActionAbstractCallBack");
        }
        this.postId = postId;
        this.clazz = clazz;

    }

    /**
     * Shared sender for actions that show a progress dialog first. Every path dismisses that
     * dialog. A nonzero "ret" shows the server's "msg", or failedResId when msg is blank. A ret of
     * 0 persists the reply, reloads a FlowDetailsActivity host and shows successResId.
     */
    private void postData(String urlfinal, final MaterialDialog materialDialog, List<PostParameter> params, final int failedResId, final int successResId) {
        NetService<BaseEntity> service = new NetService<>(activity);

        service.postStringRequest(urlfinal, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        materialDialog.dismiss();
                        // optInt returns 0 when "ret" is missing, so a reply without "ret" is
                        // handled as a success.
                        if (jsonObject.optInt("ret") != 0) {
                            if (StringUtils.isNotBlank(jsonObject.optString("msg"))) {
                                ToastUtils.showShort(jsonObject.optString("msg"));
                            } else {
                                ToastUtils.showShort(failedResId);
                            }
                        } else {
                            saveToDateBase(clazz, jsonObject);
                            // The Object cast lets the instanceof check compile no matter how
                            // BaseActivity and FlowDetailsActivity are related.
                            if ((Object) activity instanceof FlowDetailsActivity) {
                                FlowDetailsActivity mFlowDetailsActivity = (FlowDetailsActivity) (Object) activity;
                                // postId is turned into text and parsed as an int, so an id above
                                // Integer.MAX_VALUE throws NumberFormatException here.
                                mFlowDetailsActivity.getData(Integer.parseInt(String.valueOf(postId)));
                                // The flag is set only after getData has been called on the detail
                                // screen.
                                mFlowDetailsActivity.isRebut = true;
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
     * Opens the flow chart screen. If the info or its audit entry list is null, it shows a toast
     * and starts nothing.
     */
    public void flowInvoke(FlowDetailsInfo flowDetailsInfo) {
        if (flowDetailsInfo == null || flowDetailsInfo.getAudit_entrys() == null) {
            ToastUtils.showShort(activity.getString(R.string.is_flow_image_not_use));
            return;
        }
        Intent intent = new Intent(activity, FlowImageActivity.class);
        // "level" holds the highest level among the entries, as getAllLevle computes it.
        intent.putExtra("level", getAllLevle(flowDetailsInfo.getAudit_entrys()));
        intent.putExtra("currentlevel", flowDetailsInfo.getCurrent_level());
        // The receiver reads dataSize and then the keys "0" to dataSize-1; for example, three
        // entries are stored under "0", "1" and "2".
        intent.putExtra("dataSize", flowDetailsInfo.getAudit_entrys().size());
        for (int i = 0; i < flowDetailsInfo.getAudit_entrys().size(); i++) {
            // Each entry is cast to Serializable, so every AuditEntrys instance must implement it
            // or this line throws ClassCastException.
            intent.putExtra("" + i, (Serializable) flowDetailsInfo.getAudit_entrys().get(i));
        }
        activity.startActivity(intent);
    }

    // 评论
    public void replayInvoke(int apptype) {
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", apptype);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * Same as replayInvoke(int), with the type fixed at 1.
     */
    public void replayInvoke() {
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", 1);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * Opens the given edit screen with only the post id. The overload below also passes a
     * Serializable object.
     */
    public void editInvoke(Class<? extends BaseActivity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * 催办
     */
    public void urgeInvoke() {
        // In the dialog callback, data[0] is sent as the reason and data[1] as is_sms. The
        // progress dialog opened here is closed by postData on every outcome.
        PromptManager.showUrgeDialog(activity, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... data) {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_sending, null);
                List<PostParameter> params = new ArrayList<>();
                params.add(new PostParameter("post_id", postId));
                params.add(new PostParameter("is_sms", data[1]));
                params.add(new PostParameter("reason", data[0]));
                postData(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_URGE_URL, materialDialog, params, R.string.is_sending_failed, R.string.is_sending_success);
            }
        });
    }


    /**
     * This method's type parameter T is a Serializable bound and is not the class's RealmObject T.
     */
    public <T extends Serializable> void editInvoke(Class<? extends BaseActivity> activityClass, T bundleObject) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("extra.param.bundle.key", bundleObject);
        intent.putExtra("extra.param.id.key", postId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * 驳回
     */
    public void backInvoke() {
        // Asks for a rebut reason, then posts post_id and reason to the expense back endpoint
        // through postData. returnMoneyAuditInvoke also calls this for its neutral button.
        PromptManager.showEditTextDialog(activity, R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason,
                new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence input) {
                        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_rebuting, null);
                        List<PostParameter> params = new ArrayList<>();
                        params.add(new PostParameter("post_id", postId));
                        params.add(new PostParameter("reason", input.toString()));
                        postData(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSES_BACK_STATUSES, materialDialog, params, R.string.is_rebut_failed, R.string.is_rebut_success);
                    }
                });
    }

    /**
     * 删除按钮
     */
    public <T extends RealmObject> void deleteInvoke(String title, final Class<T> clazz) {
        // The clazz parameter, not the constructor's, picks the table that deleteToDataBase
        // clears.
        List<PostParameter> paramList = new ArrayList<>();
        paramList.add(new PostParameter("post_id", IntegerUtils.parse(postId)));
        NetHelp.postJsonString(activity, "是否删除" + title, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_DELETE_URL, paramList, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject != null && jsonObject.has("data")) {
                        // With fallback true, a "data" value that is neither a boolean nor
                        // "true"/"false" also counts as a successful delete.
                        Boolean mBoolean = jsonObject.optBoolean("data", true);
                        if (mBoolean) {
                            ToastUtils.showShort(R.string.is_delete_success);
                            // The local row goes first. Then the host returns RESULT_OK with the
                            // deleted "id" and finishes, so the calling screen can drop the post
                            // from its list.
                            deleteToDataBase(clazz);
                            Intent intent = new Intent();
                            intent.putExtra("id", postId);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else
                            if (jsonObject.has("msg")) {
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
     * 考勤按钮
     */
    public void attendInvoke() {
        Intent it = new Intent();
        it.setClass(activity, CreateMyLocationActivity.class);
        // The id is sent as a String extra under "taskId", unlike the long "postId" extras used
        // elsewhere, and the screen returns under request code 200.
        it.putExtra("taskId", "" + postId);
        activity.startActivityForResult(it, 200);
    }

    /**
     * 重启/重开
     */
    public <T extends RealmObject> void restartInvoke(final Class<T> clazz) {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",postId));
        NetHelp.postJsonString(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.TASK_RESTART_STATUSES, params, new NetHelp.IResponse() {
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
     * A null reply is skipped. Otherwise the "data" object is parsed by Gson into clazz, added
     * through a DbHandler that is closed before the host's refresh receives the parsed object.
     */
    private <T extends RealmObject> void saveToDateBase(Class<T> clazz, JSONObject jsonObject) {
        if (jsonObject != null) {
            // optJSONObject returns null when "data" is missing or is not an object, and calling
            // toString on that null throws NullPointerException.
            T t = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), clazz);
            DbHandler<T> dbHandler = new DbHandler<>(clazz);
            dbHandler.add(t);
            dbHandler.close();
            activity.refresh(t);
        }
    }


    /**
     * Removes the row whose key is postId from the table of clazz and then closes the handler.
     */
    private <T extends RealmObject> void deleteToDataBase(Class<T> clazz) {
        DbHandler<T> dbHandler = new DbHandler<>(clazz);
        dbHandler.delete(postId);
        dbHandler.close();
    }

    /**
     * 完成
     */
    public <T extends RealmObject> void finishInvoke(final Class<T> clazz) {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",postId));
        // If the task owner id set by setTaskUserId equals the signed-in user, the dialog asks to
        // confirm the whole task is finished; otherwise it asks to confirm finishing this task.
        NetHelp.postJsonString(activity, userId == PreferencesUtils.getUserID(activity.getApplicationContext()) ? "是否确认任务全部完成" : "是否确认完成该任务", UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.TASK_FINISH_STATUSES, params, new NetHelp.IResponse() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                // saveToDateBase already calls refresh with a parsed copy, so the host's refresh
                // runs twice for one reply.
                saveToDateBase(clazz, jsonObject);
                T t = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), clazz);
                activity.refresh(t);
                ToastUtils.showShort("任务" + Constants.OPERATE_NAMES[2] + "成功");

            }

            @Override
            public void onErrorResponse(String errorMessage) {

            }
        });
    }

    /**
     * 报销审核同意
     */
    public void expenseAuditInvoke() {
        // Approves an expense with only post_id, through updateCreateData with a null fourth
        // argument. On success it reloads the detail screen.
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));

        String url=UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSES_AGREE_STATUSES;

        NetHelp.updateCreateData(activity, url, params, null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The cast has no instanceof check, so this action needs a FlowDetailsActivity
                // host or it throws ClassCastException.
                FlowDetailsActivity mFlowDetailsActivity = (FlowDetailsActivity) (Object) activity;
                mFlowDetailsActivity.getData(postId);
                ToastUtils.showShort("处理成功");

            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * 同意/不同意 两种选择的审核处理
     */
    private void threeBtnToChoose(final String url, String tips, final List<PostParameter> agreeParameter, final List<PostParameter> unagreeParameter) {
        final List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        PromptManager.showMessageWithBtnDialog(activity, tips, "", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                // The extra parameters are appended to the shared list. A second tap in the same
                // dialog would send the earlier additions too.
                params.addAll(agreeParameter);
                NetHelp.postJsonStringWithThreeBtn(activity, url, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");

                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }

            @Override
            public void onNegativeInvoke() {
                params.addAll(unagreeParameter);
                NetHelp.postJsonStringWithThreeBtn(activity, url, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The disagree reply is not stored, unlike the agree reply.
                        ToastUtils.showShort("处理成功");

                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }
        });
    }


    /**
     * 请假审核
     */
    public void leaveAuditInvoke() {
        // Both choices go to LEAVE_AUDIT and differ only in the "agree" value.
        List<PostParameter> agreeParams = new ArrayList<>();
        agreeParams.add(new PostParameter("agree", "true"));
        List<PostParameter> unagreeParams = new ArrayList<>();
        unagreeParams.add(new PostParameter("agree", "false"));

        String url=UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.LEAVE_AUDIT;
        threeBtnToChoose(url, "请假审核", agreeParams, unagreeParams);
    }

    /**
     * 自定义流程审批
     */

    public void customerAuditdInvoke(String reason) {
        final List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));
        params.add(new PostParameter("reason", reason));
        // The title is empty and the message is the in-progress text.
        PromptManager.showMessageWithBtnDialog(activity, "", "正在审核流程", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                NetHelp.postJsonStringWithThreeBtn(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_FLOW_AGREE_AUDIT, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }

            @Override
            public void onNegativeInvoke() {
                NetHelp.postJsonStringWithThreeBtn(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }

        });

    }

    /**
     * 回款审核
     */

    public void returnMoneyAuditInvoke(String reason) {
        final List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id", postId));

        PromptManager.showThreeBtn(activity, R.string.is_return_money_audit, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                NetHelp.postJsonStringWithThreeBtn(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.RETURN_MONEY_AGREE_AUDIT, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // The reason is added to the shared list only on the negative path, so the
                // positive request never carries it.
                params.add(new PostParameter("reason", reason));
                NetHelp.postJsonStringWithThreeBtn(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.RETURN_MONEY_DISAGREE_AUDIT, params, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        saveToDateBase(clazz, jsonObject);
                        ToastUtils.showShort("处理成功");
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {

                    }
                });
            }

            @Override
            public void onNeutral(MaterialDialog dialog) {
                backInvoke();
            }
        });
    }

    /**
     * 公告审核
     */

    public void announcementAuditInvoke(String content) {

        // Both choices carry the content. status "1" is sent for agree and "3" for disagree, to
        // the same announcement audit URL.
        List<PostParameter> agreeParameter = new ArrayList<>();
        agreeParameter.add(new PostParameter("content", content));
        agreeParameter.add(new PostParameter("status", "1"));

        List<PostParameter> disagreeParameter = new ArrayList<>();
        disagreeParameter.add(new PostParameter("content", content));
        disagreeParameter.add(new PostParameter("status", "3"));

        threeBtnToChoose(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.ANNOUNCED_AUDIT_AUDIT, "公告审核", agreeParameter, disagreeParameter);
    }

    /**
     * 费用申请审核
     */

    public void expenseApplyAuditInvok() {

        // Same agree=true/false pair as leave audit, sent to the cost request audit URL with the
        // "申请费用" tips text.
        List<PostParameter> agreeParams = new ArrayList<>();
        agreeParams.add(new PostParameter("agree", "true"));
        List<PostParameter> unagreeParams = new ArrayList<>();
        unagreeParams.add(new PostParameter("agree", "false"));

        threeBtnToChoose(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.COST_REQUEST_AUDIT_AUDIT, "申请费用", agreeParams, unagreeParams);
    }

    /**
     * 设置分数
     */
    public void scoreInvoke(List<ScoreModel> scoreModels, ScoreActivity.ScoreType scoreType) {
        // The screen gets the post id, the score type and the list under "extra.param.obj.key",
        // and returns under request code 200.
        Intent it = new Intent();
        it.setClass(activity, ScoreActivity.class);
        it.putExtra("postId", postId);
        it.putExtra("type", scoreType);
        // The list is cast to Serializable, so a List implementation that is not Serializable
        // throws ClassCastException here.
        it.putExtra("extra.param.obj.key", (Serializable)scoreModels);
        activity.startActivityForResult(it, 200);
    }

    /**
     * 转任务给他人
     */
    public void transferInvoke() {
        // Opens the task transfer screen with the post id and waits for a result under request
        // code 200.
        Intent it = new Intent();
        it.setClass(activity, TranslateActivity.class);
        it.putExtra("postId", postId);
        activity.startActivityForResult(it, 200);
    }

    /**
     * 工作流转交他人
     */

    public void transferFlowToOther(long userId, String userName) {
        PromptManager.showMessageWithBtnDialog(activity, activity.getString(R.string.is_transfer_flow), activity.getString(R.string.is_transfer_to) + userName, new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                String strUrl = "";
                // mApptype picks the endpoint: 14 fee apply, 7 leave, 3 expense, 2 task audit, 11
                // status. Any other value leaves strUrl unset, so setApptype must be called with
                // one of these first.
                switch (mApptype) {
                    case 14:
                        strUrl = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.FEEAPPLY_TRANSFER_URL;
                        break;
                    case 7:
                        strUrl = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.LEAVE_TRANSFER_URL;
                        break;
                    case 3:
                        strUrl = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSE_TRANSFET_URL;
                        break;
                    case 2:
                        strUrl = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.TRANSFER_TASK_AUDIT;
                        break;
                    case 11:
                        strUrl = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUS_TRANSFER_URL;
                        break;
                }
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_loading_relay, null);
                List<PostParameter> params = new ArrayList<>();
                params.add(new PostParameter("post_id", postId));
                params.add(new PostParameter("user_id", userId));
                // postData closes the "relaying" progress dialog and, on success, reloads a
                // FlowDetailsActivity host.
                postData(strUrl, materialDialog, params, R.string.is_transfer_failed, R.string.is_transfer_success);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * 回复
     */
    public void replyBackInvoke(long commentId) {
        // A reply uses type 0 and passes the comment's id in place of the post id under the same
        // key replayInvoke uses.
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra.param.type.key", 0);
        intent.putExtra("extra.param.id.key", commentId);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * 转为任务
     */
    public void toTaskInvoke(TaskModel taskModel) {
        // A null model is ignored. Otherwise the new-task screen is prefilled with the model's id,
        // task_id and text.
        if (taskModel != null) {
            Intent intent = new Intent(activity, CreateTaskActivity.class);
            intent.putExtra("id", taskModel.getId());
            intent.putExtra("task_id", taskModel.getTask_id());
            intent.putExtra("text", taskModel.getText());
            activity.startActivityForResult(intent, 193);
        }
    }

    /**
     * 对接AFR
     */
    public void toAfrInvoke(FlowDetailsInfo mFlowDetailsInfo) {
        // Opens the expense form with the isTOAFR flag and the flow details as the bundle extra.
        Intent intent = new Intent(activity, NewExpenseActivity.class);
        intent.putExtra("isTOAFR", true);
        intent.putExtra("extra.param.bundle.key", mFlowDetailsInfo);
        activity.startActivityForResult(intent, 193);
    }

    /**
     * 同意/通过/完成
     */
    public void agreeInvoke(int type) {
        // Only types 3, 7, 11, 12, 6 and 14 get past this check. Any other value throws before a
        // request is built. For example, type 12 selects RETURN_MONEY_AGREE_AUDIT.
        if (type != 3 && type != 7 && type != 11 && type != 12 && type != 6 && type != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        String url = "";
        switch (type) {
            case 3:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSES_AGREE_STATUSES;
                break;
            case 7:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.LEAVE_AUDIT;
                break;
            case 11:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_FLOW_AGREE_AUDIT;
                break;
            case 12:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.RETURN_MONEY_AGREE_AUDIT;
                break;
            case 6:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.ANNOUNCED_AUDIT_AUDIT;
                break;
            case 14:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.COST_REQUEST_AUDIT_AUDIT;
                break;
        }

        List<PostParameter> params= new ArrayList<>();
        params.add(new PostParameter("post_id", postId));

        // No confirmation and only post_id are sent. Success calls the argument-free refresh
        // instead of storing the reply, and failure shows the server's message.
        NetHelp.updateCreateData(activity, url, params, null, new NetHelp.IResponse() {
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
     * 驳回/不通过
     */

    public void disagreeInvoke(int type) {
        // Same allowed types as agreeInvoke, each mapped to its reject endpoint. For example, type
        // 7 selects LEAVE_DISAGREE_AUDIT.
        if (type != 3 && type != 7 && type != 11 && type != 12 && type != 6 && type != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        String url;
        switch (type) {
            case 3:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSES_BACK_STATUSES;
                break;
            case 7:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.LEAVE_DISAGREE_AUDIT;
                break;
            case 11:
                url =  UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT;
                break;
            case 12:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.RETURN_MONEY_BACK_AUDIT;
                break;
            case 6:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.ANNOUNCED_BACK_AUDIT;
                break;
            case 14:
                url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.COST_REQUEST_BACK_AUDIT;
                break;
            // The default branch cannot be reached after the check above. It makes url definitely
            // assigned, which the final copy below needs for the inner class.
            default:
                url = "";
                break;
        }
        final String finalUrl=url;

        // The reject is sent only after a reason is typed. postData then posts post_id and reason
        // and closes the progress dialog.
        PromptManager.showEditTextDialog(activity, R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason,
                new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence input) {
                        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_rebuting, null);
                        List<PostParameter> params = new ArrayList<>();
                        params.add(new PostParameter("post_id", postId));
                        params.add(new PostParameter("reason", input.toString()));
                        postData(finalUrl, materialDialog, params, R.string.is_rebut_failed, R.string.is_rebut_success);
                    }
                });
    }

    public void moreInvoe(ImageView imageView) {
    }

    /**
     * The postId parameter hides the field, so the request uses the id passed in. Types 3, 7, 11,
     * 12 and 14 each pick their own endpoint.
     */
    public void actionAntiTriai(long postId, int type) {
        String urlStr = "";
        switch (type) {
            case 3:
                urlStr = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.EXPENSE_DISAGREE_AUDIT;
                break;
            case 7:
                urlStr = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.LEAVE_HAS_DISAGREE_AUDIT;
                break;
            case 11:
                urlStr = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.WORKER_FLOW_DISAGREE_AUDIT;
                break;
            case 12:
                urlStr = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.RETURN_MONEY_DISAGREE_AUDIT;
                break;
            case 14:
                urlStr = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.FEEAPPLY_HAS_DISAGREE_AUDIT;
            default:
                break;
        }
        final String mURl = urlStr;

        final List<PostParameter> mPostParameter = new ArrayList<>();
        // The list is final so the dialog callback can use it after this method returns.
        mPostParameter.add(new PostParameter("post_id", postId));

        // Only the positive button is handled. On success the reply is stored, a toast is shown
        // and the host refreshes.
        PromptManager.showTriaiThreeBtn(activity, R.string.is_flow_anti, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                NetHelp.postJsonStringWithThreeBtn(activity, mURl, mPostParameter, new NetHelp.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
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
     * Returns the highest level in the list, or 0 for a null or empty list. Levels 1, 3, 2 give
     * 0→1, 1→3, then 2 is skipped as below 3, so the result is 3. Since the start value is 0,
     * negative levels also give 0.
     */
    public static int getAllLevle(List<AuditEntrys> audits) {
        int allLeave = 0;
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditEntrys mAudit : audits) {
                if (allLeave > mAudit.getLevel()) {
                    continue;
                }
                allLeave = mAudit.getLevel();
            }
        }
        return allLeave;
    }

    /**
     * Must be called before transferFlowToOther to pick its endpoint.
     */
    public void setApptype(int mApptype) {
        this.mApptype = mApptype;
    }


    /**
     * Read only by finishInvoke, to choose its confirmation text.
     */
    public void setTaskUserId(int id) {
        this.userId = id;
    }

    /**
     * 点赞
     */
    public void praise() {
        // Posts post_id to the praise endpoint, then stores the returned post so the host can show
        // the new praise state.
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",postId));
        NetHelp.postJsonString(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + "statuses/praise.json", params, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz,jsonObject);
                ToastUtils.showShort("点赞成功");
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort("点赞失败");
            }
        });
    }

    /**
     * 取消点赞
     */
    public void unPraise() {
        // Mirrors praise against the unpraise endpoint. The stored reply replaces the local row,
        // and the host's refresh gets the parsed object.
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",postId));
        NetHelp.postJsonString(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + "statuses/unpraise.json", params, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                saveToDateBase(clazz,jsonObject);
                ToastUtils.showShort("取消赞成功");
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort("取消赞失败");
            }
        });
    }
}
