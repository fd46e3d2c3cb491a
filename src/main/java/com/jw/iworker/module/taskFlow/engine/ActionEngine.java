/*
 * Runs the user actions on one task-flow post from its host screen. Most public methods show a
 * progress dialog and post form parameters built by the prepareParameter overloads. They then
 * close the dialog and either refresh the host BaseActivity with the returned details, finish it
 * with RESULT_OK, or show a toast. Restart, finish and edit take two steps: a check request
 * returns a state that picks a direct request, a confirm dialog, or launching
 * EditTaskFlowActivity. Uploads with files go through HttpRequestHandler.loadFile instead of the
 * INetService. Results that close the screen, and the model handed to the editor, pass through
 * IworkerApplication holders; only delete puts data in the result intent.
 */
package com.jw.iworker.module.taskFlow.engine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.TaskFlowDetailsModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.entity.StateClass;
import com.jw.iworker.entity.TaskFlowCheckEditModelEntity;
import com.jw.iworker.entity.TaskFlowCheckRestartEntity;
import com.jw.iworker.entity.TaskFlowDetailsEntity;
import com.jw.iworker.entity.TaskFlowTransferEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.taskFlow.ui.EditTaskFlowActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowListActivity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds one host activity and one details model for its whole life; every action takes the post id
 * as an argument instead of reading it from the model.
 */
public class ActionEngine {

    /**
     * Host screen: it shows the dialogs, supplies string resources, receives refresh(o) after most
     * actions, and is finished with a result by transfer, attend, photo and delete.
     */
    private BaseActivity mBaseActivity;
    /**
     * Carries every plain form post in this class; requests that upload files bypass it and go
     * through HttpRequestHandler.loadFile.
     */
    private INetService mINetService;
    /**
     * Read only when launching EditTaskFlowActivity, where it is stored in IworkerApplication for
     * the editor; it may be null, and only editAssign checks for that.
     */
    private TaskFlowDetailsModel mTaskFlowDetailsModel;

    public ActionEngine(BaseActivity pBaseActivity, TaskFlowDetailsModel pTaskFlowDetailsModel) {
        // The service is built from the application context, while the activity itself is kept
        // separately for dialogs, strings and results.
        mINetService = new NetService<>(pBaseActivity.getApplicationContext());
        mBaseActivity = pBaseActivity;
        mTaskFlowDetailsModel = pTaskFlowDetailsModel;
    }

    /**
     * First step of a restart: check_restart.json answers with a state that picks the path. State
     * 0 restarts at once through assignRestart, state 1 asks the user to confirm and then calls
     * senderRestart, and any other state just closes the spinner. postId is final because the
     * anonymous listener reads it.
     */
    public void checkRestart(final long postId) {
        // Every request in this class opens a spinner like this, and both listeners dismiss it
        // before doing anything else, so it closes on success, server failure and network error
        // alike.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/check_restart.json"), TaskFlowCheckRestartEntity.class,
                prepareParameter(postId),
                new Response.Listener<TaskFlowCheckRestartEntity>() {
                    @Override
                    public void onResponse(TaskFlowCheckRestartEntity o) {
                        // Dismissed before dispatching, so the spinner from the follow-up request
                        // does not stack on this one.
                        PromptManager.dismissDialog(lMaterialDialog);
                        // A reply is a success only when it is non-null, carries data and has ret
                        // 0; a null reply, missing data or any nonzero ret shows the
                        // restart-failed toast.
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            if (o.getData().getState() == 0 ) {
                                // Restarts without asking, using the field activity as the host.
                                assignRestart(mBaseActivity, postId);
                            } else if (o.getData().getState() == 1) {
                                // A user confirmation is needed first; nothing is sent if the user
                                // declines.
                                showSenderCheckRestartDialog(mBaseActivity, postId);
                            }
                        } else {
                            ToastUtils.showShort(R.string.is_restart_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        // Errors reported by Volley land here and get the generic network toast
                        // rather than the action-specific one.
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * The parameter named mBaseActivity hides the field, so the spinner and refresh use the
     * activity passed in; the only caller passes the field itself. Posts assign_restart.json with
     * post_id only.
     */
    private void assignRestart(final BaseActivity mBaseActivity, final long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/assign_restart.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            // The whole reply entity is handed over; how the screen redraws is up
                            // to BaseActivity.refresh.
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_restart_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Title and message use the same string. Only the positive button acts, running senderRestart;
     * the negative handler is empty, so cancelling sends nothing.
     */
    private void showSenderCheckRestartDialog(final BaseActivity mBaseActivity, final long pPostId) {
        PromptManager.showMessageWithBtnDialog(mBaseActivity
                , mBaseActivity.getString(R.string.is_task_node_restart)
                , mBaseActivity.getString(R.string.is_task_node_restart)
                , new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                senderRestart(mBaseActivity, pPostId);
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    /**
     * Confirmation for state 2 of checkFinish, built like the restart dialog: positive runs
     * sendFinish, negative does nothing.
     */
    private void showCheckFinishDialog(final BaseActivity mBaseActivity, final long pPostId) {
        PromptManager.showMessageWithBtnDialog(mBaseActivity
                , mBaseActivity.getString(R.string.is_task_node_finish)
                , mBaseActivity.getString(R.string.is_task_node_finish)
                , new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        sendFinish(mBaseActivity, pPostId);
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
    }

    /**
     * Reached only after the user confirms in showSenderCheckRestartDialog; same success rule and
     * refresh as assignRestart but posts sender_restart.json.
     */
    private void senderRestart(final BaseActivity mBaseActivity, final long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/sender_restart.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            // On this path the screen is redrawn only after the second request
                            // succeeds; the check request itself never refreshes.
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_restart_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Stops the post with post_id only; success refreshes the screen, and a failed reply shows the
     * stop-failed toast.
     */
    public void stop(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/stop.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        // Same three-part success test as the other detail actions: non-null, data
                        // present, ret 0.
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_stop_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Pause and resume share pause.json and differ only in the state flag: for post 42, pause
     * sends post_id 42 with state 1, while resume sends post_id 42 with state 0.
     */
    public void pause(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/pause.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId, true),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        // Failure of a pause request gets its own toast, separate from resume's,
                        // although both hit the same endpoint.
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_pause_failed);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Same endpoint and reply handling as pause, with state 0; only the failure toast differs.
     */
    public void resume(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/pause.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId, false),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_resume_failed);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Hands the post to another user. Four fields are sent: post_id, transfer_user, reason (from
     * resion) and with_self. On success the reply is stored in IworkerApplication and the activity
     * finishes with RESULT_OK and an empty intent, so the caller has to read the transfer result
     * from the application holder.
     */
    public void transfer(long pPostId, String pTransferUser, String resion, int pWithSelf) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/transfer.json"), TaskFlowTransferEntity.class,
                prepareParameter(pPostId, pTransferUser, resion, pWithSelf),
                new Response.Listener<TaskFlowTransferEntity>() {
                    @Override
                    public void onResponse(TaskFlowTransferEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            Intent lIntent = new Intent();
                            // Stored before setResult and finish, so it is already in place when
                            // the previous screen receives the result.
                            IworkerApplication.getInstance().setTaskFlowTransferEntity(o);
                            // The intent carries no extras; RESULT_OK is the only signal it gives.
                            mBaseActivity.setResult(Activity.RESULT_OK, lIntent);
                            mBaseActivity.finish();
                        } else if (o!= null){
                            ToastUtils.showShort(StringUtils.isBlank(o.getMsg())?mBaseActivity.getResources().getString(R.string.is_transfer_failed):o.getMsg());
                        } else {
                            ToastUtils.showShort(R.string.is_transfer_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Accept and reject both post accept.json; here prepareParameter(id, true) adds state 1.
     */
    public void accept(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/accept.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId, true),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        // On success the post is refreshed in place; unlike transfer the screen
                        // stays open.
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_accept_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Reject is accept.json with state 0; success refreshes just like accept, and only the failure
     * toast differs.
     */
    public void reject(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/accept.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId, false),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_reject_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Posts claim.json with post_id only and refreshes on success.
     */
    public void claim(long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/claim.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_claim_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * 催办
     * @param pPostId
     */
    public void urge(long pPostId) {
        // The endpoint comes from URLConstants.POST_URGE_URL rather than an inline path; reply
        // handling matches claim, with its own failure toast.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl(URLConstants.POST_URGE_URL), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_urge_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * 编辑单个字段
     *
     * @param pPostId
     */
    public void editSingleFields(long pPostId, long pFieldId, String pFieldString, final Response.Listener<TaskFlowDetailsEntity> pListener) {
        // Sends post_id, id (the field id) and value (the new text) to edit_single_field.json. On
        // success exactly one of two things runs: the caller's listener if one is given, otherwise
        // the default refresh. Failure messages follow the transfer rule: the server's msg first,
        // the edit-failed string when msg is blank or the reply is null.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/edit_single_field.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId, pFieldId, pFieldString),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            // A null listener means the default behaviour of redrawing the host
                            // screen.
                            if (pListener == null) {
                                mBaseActivity.refresh(o);
                            } else {
                                // The caller takes over, so the host screen is not refreshed by
                                // this class on this path.
                                pListener.onResponse(o);
                            }
                        } else if (o!= null){
                            ToastUtils.showShort(StringUtils.isBlank(o.getMsg())?mBaseActivity.getResources().getString(R.string.is_edit_failed):o.getMsg());
                        } else {
                            ToastUtils.showShort(R.string.is_edit_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Opens the editor in mode 1, limited to the node ids the server allowed, and does nothing
     * when no details model is held. Request code 225 is shared with edit and
     * assignFinishWithInput, so the host's onActivityResult cannot tell them apart by code alone.
     */
    public void editAssign(ArrayList<Integer> pArray) {
        if (mTaskFlowDetailsModel != null) {
            // The model travels through the application holder; only the mode and the node list
            // travel as extras.
            IworkerApplication.getInstance().setTaskFlowDetailsModel(mTaskFlowDetailsModel);
            Intent lIntent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
            lIntent.putExtra("is_select_edit_type", 1);
            lIntent.putIntegerArrayListExtra("is_back_node_task_flow_model", pArray);
            mBaseActivity.startActivityForResult(lIntent, 225);
        }
    }

    /**
     * Full edit in mode 0 with no node restriction; unlike editAssign it does not check the model,
     * so a null model is stored as it is.
     */
    public void edit() {
        Intent lIntent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
        IworkerApplication.getInstance().setTaskFlowDetailsModel(mTaskFlowDetailsModel);
        lIntent.putExtra("is_select_edit_type",0);
        mBaseActivity.startActivityForResult(lIntent, 225);
    }

    /**
     * 检查编辑
     * @param postId
     */
    public void checkEdit(final long postId) {
        // Asks check_edit.json how editing may proceed: state 0 opens the full editor, state 1
        // opens it limited to getCan_edit_nodes(), and other states only close the spinner. The
        // spinner shows the checking-data text rather than the posting text.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));
        mINetService.postRequest(URLConstants.getUrl("taskflow/check_edit.json"), TaskFlowCheckEditModelEntity.class,
                prepareParameter(postId),
                new Response.Listener<TaskFlowCheckEditModelEntity>() {
                    @Override
                    public void onResponse(TaskFlowCheckEditModelEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            if (o.getData().getState() == 0 ) {
                                edit();
                            } else if (o.getData().getState() == 1) {
                                // The server-supplied list is passed through unchanged as the
                                // editor's allowed nodes.
                                editAssign(o.getData().getCan_edit_nodes());
                            }
                        } else {
                            ToastUtils.showShort(R.string.is_edict_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Finish after the user confirms the state 2 dialog of checkFinish. The spinner is attached to
     * the passed activity, but its text comes from the field activity.
     */
    private void sendFinish(final FragmentActivity pFragmentActivity, final long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(pFragmentActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/sender_finish.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            // Order matters here: the reply is first serialized with the shared
                            // Gson and passed to the static TaskFlowListActivity.finish, then this
                            // screen refreshes with the same entity.
                            TaskFlowListActivity.finish(GsonBuilder.getGson().toJson(o));
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_finish_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Direct finish for checkFinish state 0; same reply handling as sendFinish, but it posts
     * assign_finish.json and takes the spinner text from the passed activity.
     */
    private void assignFinish(final FragmentActivity pFragmentActivity, final long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(pFragmentActivity, pFragmentActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/assign_finish.json"), TaskFlowDetailsEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<TaskFlowDetailsEntity>() {
                    @Override
                    public void onResponse(TaskFlowDetailsEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            TaskFlowListActivity.finish(GsonBuilder.getGson().toJson(o));
                            mBaseActivity.refresh(o);
                        } else {
                            ToastUtils.showShort(R.string.is_finish_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Finish that needs more input: opens the editor in mode 2 and passes the StateClass from
     * check_finish as an extra, so StateClass must be a type an Intent extra accepts. The details
     * model goes through the application holder as in edit.
     */
    private void assignFinishWithInput(StateClass pData) {
        Intent lIntent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
        IworkerApplication.getInstance().setTaskFlowDetailsModel(mTaskFlowDetailsModel);
        lIntent.putExtra("is_select_edit_type", 2);
        lIntent.putExtra("is_back_finish_edit_model", pData);
        mBaseActivity.startActivityForResult(lIntent, 225);
    }

    /**
     * Three-way dispatch on the check_finish.json state: 0 finishes at once through assignFinish,
     * 1 opens the editor with the returned StateClass, and 2 asks for confirmation and then calls
     * sendFinish. Any other state is ignored once the spinner closes. The reply is parsed as
     * TaskFlowCheckRestartEntity, the same type check_restart uses.
     */
    public void checkFinish(final long postId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        mINetService.postRequest(URLConstants.getUrl("taskflow/check_finish.json"), TaskFlowCheckRestartEntity.class,
                prepareParameter(postId),
                new Response.Listener<TaskFlowCheckRestartEntity>() {
                    @Override
                    public void onResponse(TaskFlowCheckRestartEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getData() != null
                                && o.getRet() == 0) {
                            if (o.getData().getState() == 0 ) {
                                assignFinish(mBaseActivity, postId);
                            } else if (o.getData().getState() == 1) {
                                assignFinishWithInput(o.getData());
                            } else if (o.getData().getState() == 2) {
                                showCheckFinishDialog(mBaseActivity, postId);
                            }
                        } else {
                            // This single toast covers a null reply, missing data and any nonzero
                            // ret from the check.
                            ToastUtils.showShort(R.string.is_finish_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Checks in at a location; pLocationOptionModel must be non-null. Both branches post to
     * take_attend.json with the same fields from taskFlowAttedParameter, and both store the
     * details in IworkerApplication and finish with RESULT_OK and an empty intent on success.
     */
    public void attend(long pPostId, LocationOptionModel pLocationOptionModel) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));

        // A null list and an empty list both take the plain form path: size 0 goes through
        // postRequest, while size 2 goes to the upload call.
        if (pLocationOptionModel.getFileItem() == null || pLocationOptionModel.getFileItem().size() == 0) {

            mINetService.postRequest(URLConstants.getUrl("taskflow/take_attend.json"), TaskFlowDetailsEntity.class,
                    taskFlowAttedParameter(pPostId, pLocationOptionModel),
                    new Response.Listener<TaskFlowDetailsEntity>() {
                        @Override
                        public void onResponse(TaskFlowDetailsEntity o) {
                            PromptManager.dismissDialog(lMaterialDialog);
                            if (o!= null
                                    && o.getData() != null
                                    && o.getRet() == 0) {
                                // Stored before finish so the previous screen can read the result
                                // from the application holder.
                                IworkerApplication.getInstance().setTaskFlowDetailsEntity(o);
                                Intent lIntent = new Intent();
                                mBaseActivity.setResult(Activity.RESULT_OK, lIntent);
                                mBaseActivity.finish();
                            } else {
                                ToastUtils.showShort(R.string.is_fail_task_flow_attend);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError pVolleyError) {
                            PromptManager.dismissDialog(lMaterialDialog);
                            ToastUtils.showNetErrorToast();
                        }
                    });
        } else {
            // The same location fields go along with the files, so the server gets one request
            // either way.
            HttpRequestHandler.loadFile(URLConstants.getUrl("taskflow/take_attend.json"), taskFlowAttedParameter(pPostId, pLocationOptionModel), pLocationOptionModel.getFileItem(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject pJSONObject) {
                    PromptManager.dismissDialog(lMaterialDialog);
                    // The upload path does no ret or data check: any non-null JSON object is
                    // parsed and stored as a success.
                    if(pJSONObject != null){
                        // The raw JSON is parsed with the shared Gson into the same entity type
                        // the plain path stores, so the caller reads one type whichever path ran.
                        TaskFlowDetailsEntity lTaskFlowDetailsEntity = GsonBuilder.getGson().fromJson(pJSONObject.toString(),TaskFlowDetailsEntity.class);
                        IworkerApplication.getInstance().setTaskFlowDetailsEntity(lTaskFlowDetailsEntity);
                        Intent lIntent = new Intent();

                        mBaseActivity.setResult(Activity.RESULT_OK, lIntent);
                        mBaseActivity.finish();

                    } else {
                        ToastUtils.showShort(R.string.is_fail_task_flow_attend);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {
                    PromptManager.dismissDialog(lMaterialDialog);
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    /**
     * Uploads photos for a post with post_id as the only form field. On a non-null JSON reply it
     * behaves like the upload branch of attend: parse, store, finish with RESULT_OK.
     */
    public void photo(long pPostId, List<FileItem> pFileItems) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        HttpRequestHandler.loadFile(URLConstants.getUrl("taskflow/take_photo.json"), prepareParameter(pPostId), pFileItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject pJSONObject) {
                PromptManager.dismissDialog(lMaterialDialog);
                if(pJSONObject != null) {
                    TaskFlowDetailsEntity lTaskFlowDetailsEntity = GsonBuilder.getGson().fromJson(pJSONObject.toString(), TaskFlowDetailsEntity.class);
                    IworkerApplication.getInstance().setTaskFlowDetailsEntity(lTaskFlowDetailsEntity);
                    Intent lIntent = new Intent();
                    mBaseActivity.setResult(Activity.RESULT_OK, lIntent);
                    mBaseActivity.finish();
                } else {
                    // A null reply shows fixed literal text instead of a string resource.
                    ToastUtils.showShort("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                PromptManager.dismissDialog(lMaterialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Deletes the post. The reply is a plain BaseEntity, so success needs only a non-null reply
     * with ret 0 and no data check. pPostId is final because the listener puts it in the result.
     */
    public void delete(final long pPostId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_deleting));
        mINetService.postRequest(URLConstants.getUrl(URLConstants.POST_DELETE_URL), BaseEntity.class,
                prepareParameter(pPostId),
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (o!= null
                                && o.getRet() == 0) {
                            // Unlike the other finishing actions, the result travels in the
                            // intent: id holds the post id and type holds "delete".
                            Intent intent = new Intent();
                            intent.putExtra("id", pPostId);
                            intent.putExtra("type", "delete");
                            mBaseActivity.setResult(Activity.RESULT_OK, intent);
                            mBaseActivity.finish();
                        } else {
                            ToastUtils.showShort(R.string.is_delete_failed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Builds the location fields with plain keys: lng, lat, address and optionally post_id,
     * customer_id or address_id. taskFlowAttedParameter below builds the same set with attend_
     * keys and is the one attend uses.
     */
    public List<PostParameter> prepareAttendParameter(long pPostId, LocationOptionModel pLocationOptionModel) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("lng", pLocationOptionModel.getLng()));
        lPostParameters.add(new PostParameter("lat", pLocationOptionModel.getLat()));
        // Address and detail are joined with a comma, so "Main St" and "Room 3" give "Main St,Room
        // 3"; string concatenation writes a null part as the text null.
        lPostParameters.add(new PostParameter("address", pLocationOptionModel.getAddress()+","+pLocationOptionModel.getDetailAddress()));
        // post_id is optional here: an id of 0 or below leaves it out entirely.
        if (pPostId > 0) {
            lPostParameters.add(new PostParameter("post_id", pPostId));
        }
        // The type picks the id key: type 1 adds customer_id, type 3 adds address_id, and any
        // other type (2, for example) adds no id at all.
        if (pLocationOptionModel.getType() == 1) {
            lPostParameters.add(new PostParameter("customer_id", pLocationOptionModel.getId()));
        } else if (pLocationOptionModel.getType() == 3) {
            lPostParameters.add(new PostParameter("address_id", pLocationOptionModel.getId()));
        }


        return lPostParameters;
    }

    /**
     * Same rules as prepareAttendParameter with attend_ keys, so type 3 with id 7 adds
     * attend_address_id 7, and post id 0 omits post_id.
     */
    public List<PostParameter> taskFlowAttedParameter(long pPostId, LocationOptionModel pLocationOptionModel) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("attend_lng", pLocationOptionModel.getLng()));
        lPostParameters.add(new PostParameter("attend_lat", pLocationOptionModel.getLat()));
        lPostParameters.add(new PostParameter("attend_address", pLocationOptionModel.getAddress()+","+pLocationOptionModel.getDetailAddress()));
        if (pPostId > 0) {
            lPostParameters.add(new PostParameter("post_id", pPostId));
        }
        if (pLocationOptionModel.getType() == 1) {
            lPostParameters.add(new PostParameter("attend_customer_id", pLocationOptionModel.getId()));
        } else if (pLocationOptionModel.getType() == 3) {
            lPostParameters.add(new PostParameter("attend_address_id", pLocationOptionModel.getId()));
        }

        return lPostParameters;
    }

    /**
     * Transfer form: all four fields are always added, including null strings, and with_self is
     * passed through as the int given.
     */
    private List<PostParameter> prepareParameter(long pPostId, String pTransferUser, String resion, int pWithSelf) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("post_id", pPostId));
        lPostParameters.add(new PostParameter("transfer_user", pTransferUser));
        lPostParameters.add(new PostParameter("reason", resion));
        lPostParameters.add(new PostParameter("with_self", pWithSelf));
        return lPostParameters;
    }

    /**
     * Single-field edit form: id is the field id and value is its new text, both sent beside
     * post_id.
     */
    private List<PostParameter> prepareParameter(long pPostId, long fieldId, String fieldString) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("post_id", pPostId));
        lPostParameters.add(new PostParameter("id", fieldId));
        lPostParameters.add(new PostParameter("value", fieldString));
        return lPostParameters;
    }

    /**
     * Base form for most actions: post_id alone, added even when it is 0, unlike the location
     * builders.
     */
    private List<PostParameter> prepareParameter(long postId) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("post_id", postId));
        return lPostParameters;
    }

    /**
     * Adds state 1 for true and 0 for false; pause and accept pass true, resume and reject pass
     * false.
     */
    private List<PostParameter> prepareParameter(long postId, boolean pIsPause) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("post_id", postId));
        lPostParameters.add(new PostParameter("state", pIsPause? 1:0));
        return lPostParameters;
    }
}
