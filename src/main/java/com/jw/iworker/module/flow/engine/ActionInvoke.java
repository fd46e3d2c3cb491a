/*
 * Handles the user-facing side of flow actions for one activity. It opens the flow chart and
 * comment screens. For delete, rebut, urge, restart and transfer it shows a confirmation or input
 * dialog, then a progress dialog, then posts the request. Each network action builds a
 * PostParameter list with post_id first and joins the base URL, version segment and endpoint path.
 * It then hands off to postData, which closes the progress dialog and shows a success or failure
 * toast. The held activity is the context for every dialog, string, intent and network call.
 */
package com.jw.iworker.module.flow.engine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionInvoke {

    private FragmentActivity activity;
    /**
     * Used by invokeFlowImage and invokeComments. Each call replaces it with a fresh Intent, so
     * nothing carries over between actions.
     */
    private Intent intent;

    public ActionInvoke(FragmentActivity activity) {
        this.activity = activity;
    }

    public void invokeAgreen() {

    }

    /**
     * Needs the details, audit entries and audits all non-null; otherwise only a toast appears.
     * The chart screen receives the audit count as level, the current level, and the entry count
     * as dataSize. Each entry is stored under its index as a string key, so three entries go under
     * "0", "1" and "2" with dataSize 3.
     */
    public void invokeFlowImage(FlowDetailsInfo flowDetailsInfo) {
        if (flowDetailsInfo != null && flowDetailsInfo.getAudit_entrys() != null && flowDetailsInfo.getAudits() != null) {
            intent = new Intent(activity, FlowImageActivity.class);
            intent.putExtra("level", flowDetailsInfo.getAudits().size());
            intent.putExtra("currentlevel", flowDetailsInfo.getCurrent_level());
            intent.putExtra("dataSize", flowDetailsInfo.getAudit_entrys().size());
            for (int i = 0; i < flowDetailsInfo.getAudit_entrys().size(); i++) {
                // The cast throws ClassCastException at runtime if an entry is not Serializable.
                intent.putExtra("" + i, (Serializable) flowDetailsInfo.getAudit_entrys().get(i));
            }
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort(activity.getString(R.string.is_flow_image_not_use));
        }
    }

    /**
     * Opens the comment screen with no extras, so it carries no post id.
     */
    public void invokeComments() {
        intent = new Intent(activity, NewCommentActivity.class);
        activity.startActivity(intent);
    }

    public void invokeEidt() {
    }

    /**
     * 删除
     *
     * @param postId
     */
    public void invokeDelete(final int postId) {
        // Nothing is sent unless the user confirms. The progress dialog is created inside the
        // positive callback, so it appears only when the request is about to go out.
        PromptManager.showMessageWithBtnDialog(activity, activity.getString(R.string.is_delete), activity.getString(R.string.is_delete_this_post), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                // The progress dialog is passed to postData so the network callbacks can close it.
                // Its cancel listener takes no action.
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_deleting, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                List<PostParameter> p = new ArrayList<>();
                p.add(new PostParameter("post_id", postId));
                // The endpoint URL is base, then version segment, then the delete path, the same
                // pattern every action here uses.
                String urlfinal = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_DELETE_URL;
                postData(urlfinal, materialDialog, p, R.string.is_delte_failed, R.string.is_delete_success);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * 退回
     *
     * @param postId
     */
    public void invokeBack(final int postId) {
        // The reason typed into the input dialog is sent as reason, alongside the post id.
        PromptManager.showEditTextDialog(activity, R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason, new OnSimpleDialogClickInvoke() {
            @Override
            public void onInputOkInvoke(CharSequence input) {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_rebuting, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                List<PostParameter> p = new ArrayList<>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("reason", input.toString()));
                String urlfinal = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_REUBT_URL;
                postData(urlfinal, materialDialog, p, R.string.is_rebut_failed, R.string.is_rebut_success);
            }
        });
    }

    /**
     * Reads the reason from data[0] and the SMS flag from data[1], so the urge dialog must pass at
     * least two strings in that order or the indexing throws.
     */
    public void urge(final int postid) {
        PromptManager.showUrgeDialog(activity, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... data) {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_sending, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                List<PostParameter> p = new ArrayList<>();
                p.add(new PostParameter("post_id", postid));
                p.add(new PostParameter("is_sms", data[1]));
                p.add(new PostParameter("reason", data[0]));
                String urlfinal = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_URGE_URL;
                postData(urlfinal, materialDialog, p, R.string.is_sending_failed, R.string.is_sending_success);
            }
        });
    }

    /**
     * 重启
     *
     * @param postId
     */
    public void restartTask(final int postId) {
        // Asks for confirmation first; on yes, posts finished=false for the post to the task
        // restart endpoint.
        PromptManager.showMessageWithBtnDialog(activity, activity.getString(R.string.is_restart_task), activity.getString(R.string.is_restart_task_sure), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_deleting, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                List<PostParameter> p = new ArrayList<>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("finished", "false"));
                String urlfinal = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.TASK_RESTART_STATUSES;
                postData(urlfinal, materialDialog, p, R.string.is_restart_failed, R.string.is_restart_success);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * 转任务
     */
    public void flowToTask() {

    }

    /**
     * 转发给别人
     *
     * @param postId
     * @param userId
     * @param userName
     */
    public void transferFlowToOther(final int postId, final int userId, String userName) {
        // userName appears only in the confirmation text. The request carries the numeric userId
        // as user_id.
        PromptManager.showMessageWithBtnDialog(activity, activity.getString(R.string.is_transfer_flow), activity.getString(R.string.is_transfer_to) + userName, new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_deleting, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                List<PostParameter> p = new ArrayList<>();
                p.add(new PostParameter("post_id", postId));
                p.add(new PostParameter("user_id", userId));
                String urlfinal = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUS_TRANSFER_URL;
                postData(urlfinal, materialDialog, p, R.string.is_transfer_failed, R.string.is_transfer_success);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }


    /**
     * Shared sender for all actions. It posts the parameters, expects a BaseEntity back, and
     * dismisses the progress dialog on every path, whether response or error. Success means a
     * non-null entity with ret 0. A null entity or any other ret shows failedResId, and a network
     * error shows the generic network error toast instead of either resource.
     */
    private void postData(String urlfinal, final MaterialDialog materialDialog, List<PostParameter> p, final int failedResId, final int successResId) {
        NetService<BaseEntity> netService = new NetService<>(activity);
        netService.postRequest(urlfinal, BaseEntity.class, p, new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity baseEntity) {
                materialDialog.dismiss();
                if (baseEntity == null) {
                    ToastUtils.showShort(failedResId);
                } else {
                    if (baseEntity.getRet() != 0) {
                        ToastUtils.showShort(failedResId);
                    } else {
                        ToastUtils.showShort(activity.getString(successResId));
                    }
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
}
