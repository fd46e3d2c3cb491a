/*
 * Carries out the actions offered for a flow post: viewing the audit chart, replying, editing,
 * converting to a task or an expense, urging, transferring, rejecting, approving, reverting an
 * approval, deleting and praising. It works on the screen, post id, type and MyFlow given at
 * construction. Most actions either start another screen with startActivityForResult on
 * mBaseActivity, or send a Volley request through NetworkLayerApi behind a progress dialog. On
 * success they drop the cached MyFlow and FlowReplaceModel rows for mPostId and reload through
 * refreshActivity. Approval is a chain: agreeInvoke may check with the server, ask for a next
 * approver or ask for a handwritten signature. The host must pass its results to onActivityResult
 * so the signature image in lPItems is uploaded with the final request.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.EntrysModelHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.MyAnnouncement;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.flow.ui.CreateCustomFlowActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseApplyActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.flow.ui.FlowTranslateActivity;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.flow.ui.helper.FlowTypeHelper;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ActionMethod callbacks are overridden here to act on the fields below. The no-argument
 * constructor leaves those fields null or zero, and the callbacks dereference mBaseActivity, so
 * they need the five-argument constructor or a caller or subclass that assigns the fields.
 */
public class FlowActionInvoke extends ActionMethod {
    protected BaseActivity mBaseActivity;
    protected BaseFragment mCurrentFragment;
    /**
     * Detail record of the post. flowInvoke, relationWorkflow, the edit calls and the
     * audit_agree_type checks in agreeInvoke and assignFinishWithInput read it.
     */
    protected MyFlow mFlowDetailsInfo;
    /**
     * Numeric kind of the post. Every type switch in this class branches on it, and agreeInvoke
     * and disagreeInvoke throw for any value other than 3, 6, 7, 11, 12 and 14.
     */
    protected int mAppType;
    /**
     * Server id of the post. It is sent as post_id in every request and is the key used when
     * cached rows are deleted.
     */
    protected long mPostId;
    /**
     * Request code for the signature screen started by assignFinishWithInput. onActivityResult
     * answers it by sending auditAssignFinishWithInput with the stored approver choice.
     */
    public static final int GET_PIC_REQUEST = 1158;
    /**
     * Request code for the signature screen started by agreeInvoke for types 6 and 12.
     * onActivityResult answers it by sending auditAgreeInvoke.
     */
    public static final int NOT_GET_PIC_REQUEST = 1157;
    /**
     * 下个节点选择用户
     */
    public static final int NEXT_SELECT_USER = 153;
    /**
     * Attachments sent with signed approvals. getFilePathToDo replaces this list each time a
     * result arrives, leaving it with zero or one image item.
     */
    protected List<FileItem> lPItems;
    /**
     * Becomes true only when the leave-remaining dialog is accepted and is never reset. From then
     * on, the check, select and signed approval requests from this instance add audit_index=1.
     */
    private boolean sendIndex;
    /**
     * Optional callback. When it is null, results are shown only as toasts.
     */
    protected NetworkActionListener networkActionListener;
    /**
     * Server response code that makes the approval error handlers parse ResponseCodeHandler's data
     * string as leave-remaining details instead of showing a network error toast.
     */
    private final int ERROR_1053 = 1053;

    /**
     * Set only by relationWorkflow and cleared only through setRefresh. Callers read it through
     * isRefresh.
     */
    private boolean isRefresh = false;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public FlowActionInvoke() {
    }

    /**
     * The fragment is read only by toTaskInvoke() and toAfrInvoke(), which ask it for the content
     * to convert.
     */
    public FlowActionInvoke(BaseActivity mBaseActivity, int mAppType, long mPostId, MyFlow myFlow, BaseFragment fragment) {
        this.mBaseActivity = mBaseActivity;
        this.mAppType = mAppType;
        this.mFlowDetailsInfo = myFlow;
        this.mPostId = mPostId;
        this.mCurrentFragment = fragment;
    }

    /**
     * @return int
     * @Module 公共模块
     * @Description 获取所有的节点(返回所有节点中的最大节点)
     */
    public static int getAllLevle(List<MyFlowAudit> levles) {
        // Keeps the largest level seen: an audit whose level is below the running value is
        // skipped, and any other overwrites it. For levels 1, 3 and 2 the result is 3. A null or
        // empty list gives 0, and so does a list whose levels are all zero or negative, because
        // the running value starts at 0.
        int allLevle = 0;
        if (!CollectionUtils.isEmpty(levles))
            for (MyFlowAudit audit : levles) {
                if (allLevle > audit.getLevel()) {
                    continue;
                }
                allLevle = audit.getLevel();
            }
        return allLevle;
    }

    @Override
    public void flowInvoke() {
        // Without audit entries there is nothing to draw, so only a toast is shown. The entries
        // reach the chart screen through the application singleton, not the Intent. The Intent
        // carries only the highest level and the current level.
        if (null != mFlowDetailsInfo && null != mFlowDetailsInfo.getAudit_entrys()) {
            Intent lIntent = new Intent(mBaseActivity, FlowImageActivity.class);
            lIntent.putExtra("level", getAllLevle(mFlowDetailsInfo.getAudit_entrys()));
            lIntent.putExtra("currentlevel", mFlowDetailsInfo.getCurrent_level());
            IworkerApplication.getInstance().setFlowMyFlowAudit(mFlowDetailsInfo.getAudit_entrys());
            mBaseActivity.startActivity(lIntent);
        } else {
            ToastUtils.showShort(mBaseActivity.getString(R.string.is_flow_image_not_use));
        }
    }

    @Override
    public void replayInvoke() {
        // The reply screen gets only the post id. Its result comes back under request code 193,
        // the same code used by the edit, outing, task, expense and relation screens.
        Intent lIntent = new Intent(mBaseActivity, NewCommentActivity.class);
        lIntent.putExtra("extra.param.id.key", mPostId);
        mBaseActivity.startActivityForResult(lIntent, 193);
    }

    /**
     * @param mObject 发起人传递的对象
     * @return void
     * @Module 公共模块
     * @Description 编辑
     */
    public <T> void editInvoke(Class<? extends BaseActivity> cla, T mObject) {
        // Whatever mObject is, it is cast to MyFlow and stored on the application singleton for
        // the edit screen to read. A non-MyFlow argument therefore throws ClassCastException
        // before any screen opens.
        Intent mIntent = new Intent(mBaseActivity, cla);
        IworkerApplication.getInstance().setMyFlow((MyFlow) mObject);
        mIntent.putExtra("extra.param.id.key", mPostId);
        mBaseActivity.startActivityForResult(mIntent, 193);
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 转给外出签到
     */
    @Override
    public void outingAttendInvoke() {
        // Only type 11 posts can be turned into an outing check-in. Every other type returns
        // without doing anything.
        if (mAppType != 11)
            return;
        Intent mIntent = new Intent(mBaseActivity, CreateMyLocationActivity.class);
        // The post id travels inside a HashMap extra under outing_post_id. The OTHER_PARAMS
        // request type is passed alongside it, not as a standalone extra.
        Map<String, Object> lParams = new HashMap<String, Object>();
        lParams.put("outing_post_id", mPostId);
        mIntent.putExtra("request_type", CreateMyLocationActivity.RequestType.OTHER_PARAMS);
        mIntent.putExtra("other_params", (HashMap) lParams);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mBaseActivity.startActivityForResult(mIntent, 193);
    }

    @Override
    public void editInvoke() {
        // Picks the edit screen by type. Types other than 3, 7, 11 and 14 match no case and do
        // nothing.
        switch (mAppType) {
            case 3:
                editInvoke(CreateExpenseActivity.class, mFlowDetailsInfo);
                break;
            case 7:
                editInvoke(NewLeaveActivity.class, mFlowDetailsInfo);
                break;
            case 11:
                editInvoke(CreateCustomFlowActivity.class, mFlowDetailsInfo);
                break;
            case 14:
                editInvoke(CreateExpenseApplyActivity.class, mFlowDetailsInfo);
                break;
        }
    }

    @Override
    public void toTaskInvoke() {
        // Builds a transient MyTask that carries the post id and the fragment's text. Its task_id
        // of -1 is passed through unchanged to the task screen by toTaskInvoke(MyTask).
        MyTask lMyTask = new MyTask();
        lMyTask.setId(mPostId);
        lMyTask.setText(mCurrentFragment.getFlowToTaskContent());
        lMyTask.setTask_id(-1L);
        toTaskInvoke(lMyTask);
    }

    @Override
    public void toAfrInvoke() {
        // The fragment supplies the MyFlow to convert. A null flow is still placed on the
        // application singleton and the screen still opens.
        toAfrInvoke(mCurrentFragment.getToAfrContent());
    }

    @Override
    public void urgeInvoke() {
        urgeInvokeStatus();
    }

    @Override
    public void transferInvoke() {
        // The transfer screen receives both the post id and the type, and reports back under
        // request code 200.
        Intent lFlowTranslateIntent = new Intent();
        lFlowTranslateIntent.setClass(mBaseActivity, FlowTranslateActivity.class);
        lFlowTranslateIntent.putExtra("postId", mPostId);
        lFlowTranslateIntent.putExtra("mAppType", mAppType);
        mBaseActivity.startActivityForResult(lFlowTranslateIntent, 200);
    }

    @Override
    public void backInvoke() {
        // Rejects for the current type. disagreeInvoke throws IllegalArgumentException for types
        // outside 3, 6, 7, 11, 12 and 14.
        disagreeInvoke(mAppType);
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 签批
     */
    @Override
    public void auditInvoke() {
        // Same call as agree(). With isShould true, types 6 and 12 may detour through the
        // signature screen.
        agreeInvoke(mAppType, true);
    }


    /**
     * @return void
     * @Module 公共模块
     * @Description 同意
     */
    @Override
    public void agree() {
        agreeInvoke(mAppType, true);
    }

    @Override
    public void unAuditInvoke() {
        // Reverts an approval that was already given, using the current post id and type. See
        // actionAntiTriai.
        actionAntiTriai(mPostId, mAppType);
    }

    @Override
    public void deleteInvoke() {
        // Deletes on the server, removes the cached row, sets the result and closes the screen.
        // See deleteInvoke(String, Class).
        deleteInvoke("这个流程", MyFlow.class);
    }

    @Override
    public void praise() {
        praiseFlow();
    }

    @Override
    public void cancelPraise() {
        unPraise();
    }


    private void initSuperLeaveDialog() {
    }

    /**
     * @Module 公共模块
     * @Description 关联工作流
     */
    @Override
    public void relationWorkflow() {
        JSONArray jsonArray;
        // The flow is turned into a JSON array for the type list screen. The MyFlow itself is
        // posted as a sticky EventBus event, which stays deliverable to subscribers that register
        // after the screen starts.
        jsonArray = FlowTypeHelper.getJsonObject(mFlowDetailsInfo);
        Intent lAffaRIntent = new Intent();
        EventBusUtils.postSticky(mFlowDetailsInfo);
        lAffaRIntent.setClass(mBaseActivity, FlowTypeListActivity.class);
        lAffaRIntent.putExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE, jsonArray.toString());
        mBaseActivity.startActivityForResult(lAffaRIntent, 193);
        // The flag is raised as soon as the screen is launched, not when it returns a result.
        isRefresh = true;

    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 转任务
     */
    public void toTaskInvoke(MyTask mMyTask) {
        // A null task is ignored and nothing opens.
        if (mMyTask == null) {
            return;
        }
        Intent lIntent = new Intent(mBaseActivity, CreateTaskActivity.class);
        lIntent.putExtra("id", mMyTask.getId());
        lIntent.putExtra("task_id", mMyTask.getTask_id());
        lIntent.putExtra("text", mMyTask.getText());
        mBaseActivity.startActivityForResult(lIntent, 193);
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 转费用
     */
    public void toAfrInvoke(MyFlow flow) {
        // Opens the expense creation screen with turn_to_afr set. The source flow is handed over
        // through the application singleton rather than the Intent.
        Intent lIntent = new Intent(mBaseActivity, CreateExpenseActivity.class);
        lIntent.putExtra("turn_to_afr", true);
        IworkerApplication.getInstance().setMyFlow(flow);
        mBaseActivity.startActivityForResult(lIntent, 193);
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description MyFlow 或MayAnnounced 催促
     */
    public void urgeInvokeStatus() {
        // The urge dialog returns its inputs as varargs. text[0] is sent as reason and text[1] as
        // is_sms, so the dialog must supply at least two values.
        PromptManager.showUrgeDialog(mBaseActivity, true, false, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... text) {
                // The progress dialog is passed into postDataForUrgeInvoke so both of its
                // listeners can dismiss it.
                MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_sending, null);
                Map<String, Object> lParams = new HashMap<String, Object>();
                lParams.put("post_id", mPostId);
                lParams.put("is_sms", text[1]);
                lParams.put("reason", text[0]);
                postDataForUrgeInvoke(materialDialog, lParams);
            }
        });
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 请求Url
     */
    private void postDataForUrgeInvoke(final MaterialDialog mMaterialDialog, Map<String, Object> mParams) {
        // On success the response is parsed into a MyFlow, cached, and passed to the host's
        // refresh(MyFlow). A null body skips the cache step but still reports success. Both
        // outcomes use tag "2".
        NetworkLayerApi.statusUrge(mParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(mMaterialDialog);
                if (null != object) {
                    ToastUtils.showShort(mBaseActivity.getString(R.string.is_urge_success));
                    // FlowHelper can return null for a body it cannot read. In that case nothing
                    // is cached or refreshed.
                    MyFlow mMyFlow = FlowHelper.singleInfoWithDictionary(object);
                    if (null != mMyFlow) {
                        DbHandler.add(mMyFlow);
                        mBaseActivity.refresh(mMyFlow);
                    }
                }
                if (null != networkActionListener) {
                    networkActionListener.onActionSucceed("2");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(mBaseActivity.getString(R.string.is_urge_failed));
                PromptManager.dismissDialog(mMaterialDialog);
                if (null != networkActionListener) {
                    networkActionListener.onActionFaiure("2");
                }
            }
        });
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 驳回请求
     */
    public void disagreeInvoke(int type) {
        // Unsupported types throw before any dialog appears.
        if (type != 3 && type != 7 && type != 11 && type != 12 && type != 6 && type != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        String lUrl_temp = "";
        switch (type) {
            case 3:
                lUrl_temp = URLConstants.getUrl(URLConstants.EXPENSES_BACK_STATUSES);
                break;
            case 7:
                lUrl_temp = URLConstants.getUrl(URLConstants.LEAVE_DISAGREE_AUDIT);
                break;
            case 11:
                lUrl_temp = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
                break;
            case 12:
                lUrl_temp = URLConstants.getUrl(URLConstants.RETURN_MONEY_BACK_AUDIT);
                break;
            case 6:
                lUrl_temp = URLConstants.getUrl(URLConstants.ANNOUNCED_BACK_AUDIT);
                break;
            case 14:
                lUrl_temp = URLConstants.getUrl(URLConstants.COST_REQUEST_BACK_AUDIT);
                break;

        }
        // Copied to a final local so the anonymous dialog callback can capture it.
        final String url = lUrl_temp;
        // Asks for a reason first. The request is sent only from onInputOkInvoke, so cancelling
        // the dialog sends nothing.
        PromptManager.showEditTextDialog(mBaseActivity,
                R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason, new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence charSequence) {
                        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_rebuting, null);
                        Map<String, Object> lParamsMap = new HashMap();
                        // The reason is sent as typed, and the post id identifies what is
                        // rejected.
                        lParamsMap.put("post_id", mPostId);
                        lParamsMap.put("reason", charSequence.toString());
                        NetworkLayerApi.requestDisagree(url, lParamsMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The cached flow and its replace rows are dropped before
                                // refreshActivity runs. A null body skips that step but still
                                // reports success with tag "17".
                                PromptManager.dismissDialog(materialDialog);
                                if (null != response) {
                                    DbHandler.delete(MyFlow.class, mPostId);
                                    DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                                    refreshActivity();
                                }
                                if (null != networkActionListener) {
                                    networkActionListener.onActionSucceed("17");
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastUtils.showNetErrorToast();
                                PromptManager.dismissDialog(materialDialog);
                                if (null != networkActionListener) {
                                    networkActionListener.onActionFaiure("17");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 同意
     */
    public void agreeInvoke(int mType, boolean isShould) {
        // Same type check as disagreeInvoke. Anything outside the six supported types throws
        // before any request or screen.
        if (mType != 3 && mType != 7 && mType != 11 && mType != 12 && mType != 6 && mType != 14) {
            throw new IllegalArgumentException("The parameter type must be expense or leave or customFlow or returnMoney or notic!");
        }
        // Types 3, 7, 11 and 14 first ask the server how to proceed, through chickFlowExecutor.
        // Types 6 and 12 approve directly, with a signature first when one is required.
        switch (mType) {
            case 7:
                chickFlowExecutor(URLConstants.LEAVE_AUDIT_CHECK);
                break;
            case 3:
                chickFlowExecutor(URLConstants.EXPENSES_AUDIT_CHECK);
                break;
            case 14:
                chickFlowExecutor(URLConstants.FEEAPPLY_AUDIT_CHECK);
                break;
            case 11:
                chickFlowExecutor(URLConstants.CUSTOMER_FLOW_CHECK_AUDIT);
                break;

            default:
                final String urls;
                switch (mType) {
                    case 12:
                        urls = URLConstants.getUrl(URLConstants.RETURN_MONEY_AUDIT_AGREE);
                        break;
                    case 6:
                        urls = URLConstants.getUrl(URLConstants.ANNOUNCED_AUDIT_AUDIT_AGREE);
                        break;
                    default:
                        urls = "";
                        break;
                }
                // When isShould is true and audit_agree_type is 1, the approval waits for a
                // handwritten signature. The signature screen returns under NOT_GET_PIC_REQUEST,
                // and onActivityResult then uploads it through auditAgreeInvoke.
                if (isShould && mFlowDetailsInfo.getAudit_agree_type() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mBaseActivity, SignatureWriteActivity.class);
                    intent.putExtra("title_write", mBaseActivity.getString(R.string.signature_write_by_flow));
                    mBaseActivity.startActivityForResult(intent, NOT_GET_PIC_REQUEST);
                } else {
                    // Without a signature, the post is approved with post_id alone. The listener
                    // hears tag "23" on success, even when the body is null.
                    Map<String, Object> post = new HashMap<>();
                    post.put("post_id", mPostId);
                    final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
                    NetworkLayerApi.requestPostByUrlElment(urls, post, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            PromptManager.dismissDialog(materialDialog);
                            if (null != object) {
                                DbHandler.delete(MyFlow.class, mPostId);
                                DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                                ToastUtils.showShort("处理成功");
                                refreshActivity();
                            }
                            if (null != networkActionListener) {
                                networkActionListener.onActionSucceed("23");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showNetErrorToast();
                            PromptManager.dismissDialog(materialDialog);
                            if (null != networkActionListener) {
                                networkActionListener.onActionFaiure("23");
                            }
                        }
                    });

                }
        }
    }

    /**
     * Asks the server how an approval continues. If state is 1 and user_scope is present, a
     * single-choice user picker opens, limited to those ids, and its pick returns under
     * NEXT_SELECT_USER. Any other state goes straight to assignFinishWithInput with no chosen
     * user. A null response, or one without state, only closes the progress dialog.
     */
    public void chickFlowExecutor(String url) {
        Map<String, Object> post = new HashMap<>();
        post.put("post_id", mPostId);
        // audit_index is added only after the leave-remaining dialog has been accepted once.
        if (sendIndex) {
            post.put("audit_index", 1);
        }
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));
        NetworkLayerApi.requestCheckFlowExecut(url, post, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                PromptManager.dismissDialog(materialDialog);
                if (data != null && data.containsKey("state")) {
                    if (data.getIntValue("state") == 1 && data.containsKey("user_scope")) {
                        // user_scope is converted to a user id string by EntrysModelHelper before
                        // it is handed to the picker.
                        String user_scope = EntrysModelHelper.getAuditScopeUserIds(data.getString("user_scope"));
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, SelectDGOUserActivity.class);
                        intent.putExtra("user_id_can_view", user_scope);
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("single_user", true);
                        intent.putExtra("select_holder_layout", 0);
                        mBaseActivity.startActivityForResult(intent, NEXT_SELECT_USER);
                    } else {
                        // No picker is needed, so approval continues without a named user, with
                        // the signature check enabled.
                        assignFinishWithInput(false, "", true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                // For code 1053 the data string holds leave-remaining details. handleLeaveRemain
                // parses and shows them, and a parse failure is only logged, so no toast appears
                // in that case.
                if (ResponseCodeHandler.getCurrentCode() == ERROR_1053) {
                    String dataStr = ResponseCodeHandler.getDataStr();
                    if (StringUtils.isNotBlank(dataStr)) {
                        try {
                            JSONObject object = JSONObject.parseObject(dataStr);
                            handleLeaveRemain(object);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showNetErrorToast();
                        PromptManager.dismissDialog(materialDialog);
                    }

                } else {
                    ToastUtils.showNetErrorToast();
                    PromptManager.dismissDialog(materialDialog);
                }
            }
        });
    }

    /**
     * Builds the leave-remaining prompt from the error data. other_msg supplies the type,
     * requested days, remaining days and display type, and two known leave type codes are replaced
     * by display names. ctrl_type 1 shows the dialog with a confirm label, and 2 shows it with an
     * empty one. Any other value, or a missing ctrl_type, shows nothing.
     */
    private void handleLeaveRemain(JSONObject data) {
        String leave_type = "";
        String leave_day = "";
        String leave_remain = "";
        String display_type = "";
        int ctrl_type;
        if (data.containsKey("other_msg")) {
            JSONObject other_msg = data.getJSONObject("other_msg");
            leave_type = other_msg.getString("leave_type");
            if ("ANNUAL_LEAVE".equals(leave_type)) {
                leave_type = "年假";
            } else if ("ADJUST_LEAVE".equals(leave_type)) {
                leave_type = "调休";
            }
            leave_day = other_msg.getString("leave_days");
            leave_remain = other_msg.getString("remain_days");
            display_type = other_msg.getString("display_type");
        }
        try {
            // Remaining days are kept to two decimals by ErpNumberHelper. If that call throws, the
            // string from other_msg is kept as it was.
            leave_remain = String.valueOf(ErpNumberHelper.getKeepDecimalNumDouble(leave_remain, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prompt embeds the leave type name. That is the display name, the raw code, or an
        // empty string when other_msg is absent.
        String lflowDesc = "请假时长已超过可用" + leave_type + ",无法发起";
        if (data.containsKey("ctrl_type")) {
            ctrl_type = data.getIntValue("ctrl_type");
            if (ctrl_type == 1) {
                initSuperLeavePopwindow(lflowDesc, display_type, leave_type, leave_day, leave_remain, "确定");
            } else if (ctrl_type == 2) {
                initSuperLeavePopwindow(lflowDesc, display_type, leave_type, leave_day, leave_remain, "");

            }
        }
    }

    private void initSuperLeavePopwindow(String title, String display_type, String leave_type, String leave_day, String leave_remain, String value) {
        // Repackages the values into one JSONObject for PromptManager's dialog, under the keys
        // context, leave_type, leave_day, leave_remain and display_type.
        JSONObject leaveObject = new JSONObject();
        leaveObject.put("context", title);
        leaveObject.put("leave_type", leave_type);
        leaveObject.put("leave_day", leave_day);
        leaveObject.put("leave_remain", leave_remain);
        leaveObject.put("display_type", display_type);
        PromptManager.showSuperLeaveDialog(mBaseActivity, leaveObject, value, "取消", new PromptManager.SuperLeaveBack() {
            @Override
            public void handlePositive() {
                // Accepting sets sendIndex permanently and restarts approval as type 7, whatever
                // mAppType is. The repeated check then carries audit_index=1.
                sendIndex = true;
                agreeInvoke(7, true);
            }

            // Declining sends nothing and leaves sendIndex unchanged.
            @Override
            public void handleNegative() {

            }
        });

    }


    /**
     * Finishes an approval, optionally naming the next approver. The choice is stored in
     * ActionConstants first. When a signature is required, the request is sent later from
     * onActivityResult, which reads isSendUser and userId back from there.
     */
    public void assignFinishWithInput(boolean isSendUser, String userId, boolean isShould) {
        ActionConstants.isSendUser = isSendUser;
        ActionConstants.userId = userId;
        if (isShould && mFlowDetailsInfo.getAudit_agree_type() == 1) {
            Intent intent = new Intent();
            intent.setClass(mBaseActivity, SignatureWriteActivity.class);
            intent.putExtra("title_write", "手写签批");
            mBaseActivity.startActivityForResult(intent, GET_PIC_REQUEST);
        } else {
            final Map<String, Object> lParamsMap = new HashMap<>();
            lParamsMap.put("post_id", mPostId);
            // audit_user is sent only when a user was picked. The path with no picker passes false
            // and an empty id.
            if (isSendUser) {
                lParamsMap.put("audit_user", userId);
            }
            if (sendIndex) {
                lParamsMap.put("audit_index", 1);
            }
            final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
            String lUrls = "";
            // Only types 3, 7, 11 and 14 have a select URL here, which matches the types that
            // agreeInvoke routes through chickFlowExecutor.
            switch (mAppType) {
                case 3:
                    lUrls = URLConstants.EXPENSES_SELECT_AUDIT;
                    break;
                case 7:
                    lUrls = URLConstants.LEAVE_SELECT_AUDIT;
                    break;
                case 11:
                    lUrls = URLConstants.CUSTOMER_FLOW_SELECT_AUDIT;
                    break;
                case 14:
                    lUrls = URLConstants.FEEAPPLY_SELECT_AUDIT;
                    break;
            }
            NetworkLayerApi.flowSelectExect(lUrls, lParamsMap, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    PromptManager.dismissDialog(lMaterialDialog);
                    if (null != object) {
                        DbHandler.delete(MyFlow.class, mPostId);
                        DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                        ToastUtils.showShort("处理成功");
                        // When a next approver was named, the screen is closed instead of
                        // reloaded.
                        if (isSendUser) {
                            mBaseActivity.finish();
                        } else {
                            refreshActivity();
                        }
                    }
                    if (null != networkActionListener) {
                        networkActionListener.onActionSucceed("5");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    PromptManager.dismissDialog(lMaterialDialog);
                    // Code 1053 is routed to handleLeaveRemain as in chickFlowExecutor. The
                    // listener hears failure tag "5" only when the code differs or the data string
                    // is blank.
                    if (ResponseCodeHandler.getCurrentCode() == ERROR_1053) {
                        String dataStr = ResponseCodeHandler.getDataStr();
                        if (StringUtils.isNotBlank(dataStr)) {
                            try {
                                JSONObject object = JSONObject.parseObject(dataStr);
                                handleLeaveRemain(object);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showNetErrorToast();
                            if (null != networkActionListener) {
                                networkActionListener.onActionFaiure("5");
                            }
                        }

                    } else {
                        ToastUtils.showNetErrorToast();
                        if (null != networkActionListener) {
                            networkActionListener.onActionFaiure("5");
                        }
                    }
                }
            });
        }
    }

    /**
     * Reverses an earlier approval without a progress dialog. On success the cache is cleared by
     * the id parsed from the response, not by annouId, and only when FlowHelper can parse it. Both
     * outcomes report tag "14".
     */
    public void actionAntiTriai(long annouId, int appType) {
        String url = "";
        switch (appType) {
            case 3:
                url = URLConstants.getUrl(URLConstants.EXPENSE_DISAGREE_AUDIT);
                break;
            case 7:
                url = URLConstants.getUrl(URLConstants.LEAVE_HAS_DISAGREE_AUDIT);
                break;
            case 14:
                url = URLConstants.getUrl(URLConstants.FEEAPPLY_HAS_DISAGREE_AUDIT);
                break;
            case 11:
                url = URLConstants.getUrl(URLConstants.WORKER_FLOW_DISAGREE_AUDIT);
                break;
            case 12:
                url = URLConstants.getUrl(URLConstants.RETURN_MONEY_DISAGREE_AUDIT);
                break;
        }
        Map<String, Object> post = new HashMap<>();
        post.put("post_id", annouId);
        NetworkLayerApi.requestPostByUrlElment(url, post, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if (null != object) {
                    MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                    if (null != flow) {
                        DbHandler.delete(MyFlow.class, flow.getId());
                        DbHandler.delete(FlowReplaceModel.class, "post_id", flow.getId());
                        ToastUtils.showShort("处理成功");
                        refreshActivity();
                    }
                }
                if (null != networkActionListener) {
                    networkActionListener.onActionSucceed("14");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                if (null != networkActionListener) {
                    networkActionListener.onActionFaiure("14");
                }
            }
        });
    }

    public <T extends RealmObject> void deleteInvoke(String string, Class<T> myFlowClass) {
        // Deletes the post on the server and closes the screen on any successful response.
        // RESULT_OK with the id is set only if both cache deletes succeed. The finally block still
        // closes the activity when a delete throws.
        final Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.deleteStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_delete_success);
                try {
                    // Type 6 posts are removed from the MyAnnouncement cache, and all other types
                    // from the MyFlow cache.
                    if (mAppType == 6) {
                        DbHandler.delete(MyAnnouncement.class, mPostId);
                    } else {
                        DbHandler.delete(MyFlow.class, mPostId);
                    }
                    DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", mPostId);
                    mBaseActivity.setResult(Activity.RESULT_OK, mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mBaseActivity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_delete_failed);
            }
        });
    }

    public void praiseFlow() {
        // Praises the post. The response replaces the cached MyFlow and triggers the host's
        // refresh. For type 6 it is also stored through MyPostHelper, where a parse failure is
        // only logged. No dialog is shown and the listener is not called.
        Map<String, Object> post = new HashMap<>();
        post.put("post_id", mPostId);
        NetworkLayerApi.requestPraiseStatus(post, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if (null != object) {
                    if (mAppType == 6) {
                        try {
                            DbHandler.add(MyPostHelper.postWithDictionary(object));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    MyFlow mMyFlow = FlowHelper.singleInfoWithDictionary(object);
                    if (null != mMyFlow) {
                        DbHandler.add(mMyFlow);
                        mBaseActivity.refresh();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void unPraise() {
        // Mirror of praiseFlow against the un-praise endpoint, with the same caching and refresh
        // steps.
        Map<String, Object> post = new HashMap<>();
        post.put("post_id", mPostId);
        NetworkLayerApi.requestUnPraiseStatus(post, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if (null != object) {
                    if (mAppType == 6) {
                        try {
                            DbHandler.add(MyPostHelper.postWithDictionary(object));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    MyFlow mMyFlow = FlowHelper.singleInfoWithDictionary(object);
                    if (null != mMyFlow) {
                        DbHandler.add(mMyFlow);
                        mBaseActivity.refresh();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 处理手写签批返回的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the results of both signature request codes and ignores cancelled results and
        // null data. The returned file_path is loaded into lPItems first, and the signed request
        // is sent only when that yields an item. A missing image shows a toast only for
        // GET_PIC_REQUEST. Other request codes still rebuild lPItems but send nothing.
        if (resultCode == mBaseActivity.RESULT_OK && data != null) {
            String picPath = data.getStringExtra("file_path");
            getFilePathToDo(picPath);
            if (lPItems != null && lPItems.size() > 0) {
                switch (requestCode) {
                    case NOT_GET_PIC_REQUEST:
                        auditAgreeInvoke(mAppType);
                        break;
                    case GET_PIC_REQUEST:
                        auditAssignFinishWithInput(ActionConstants.isSendUser, ActionConstants.userId);
                        break;
                }
            } else {
                if (GET_PIC_REQUEST == requestCode) {
                    ToastUtils.showShort("SD卡信息获取失败");
                }
            }
        }
    }

    protected void getFilePathToDo(String filePath) {
        // Replaces lPItems with a fresh list, then adds one image item if filePath names an
        // existing file. The bitmap is loaded through getSuitableBitmap and rotated when
        // getBigMapRotation reports a positive angle. An encoding failure is logged and leaves the
        // list empty.
        lPItems = new ArrayList<>();
        if (StringUtils.isNotBlank(filePath)) {
            File file = new File(filePath);
            if (file.isFile()) {
                Bitmap bitmap = null;
                int degree = ImageUtils.getBigMapRotation(filePath);
                if (degree > 0) {
                    bitmap = ImageUtils.getSuitableBitmap(filePath);
                    bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);
                } else {
                    bitmap = ImageUtils.getSuitableBitmap(filePath);
                }
                try {
                    FileItem lFileItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                    lFileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                    lFileItem.setmFilePath(filePath);
                    lFileItem.setType("image");
                    lFileItem.setTypeUpdate(0);
                    lPItems.add(lFileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return void
     * @Module 公共模块
     * @Description 统一处理同意签批
     */
    public void auditAgreeInvoke(int mType) {
        // Uploads the signature in lPItems together with the approval. It is reached from
        // onActivityResult after agreeInvoke asked for a signature. audit_index is added once
        // sendIndex is set, and code 1053 goes to handleLeaveRemain. This path does not call the
        // listener.
        String url_temp = "";
        switch (mType) {
            case 7:
                url_temp = URLConstants.getUrl(URLConstants.LEAVE_AUDIT_AGREE);
                break;
            case 3:
                url_temp = URLConstants.getUrl(URLConstants.EXPENSES_AUDIT_AGREE_STATUSES);
                break;
            case 12:
                url_temp = URLConstants.getUrl(URLConstants.RETURN_MONEY_AUDIT_AGREE);
                break;
            case 14:
                url_temp = URLConstants.getUrl(URLConstants.COST_REQUEST_AUDIT_AUDIT_AGREE);
                break;
            case 6:
                url_temp = URLConstants.getUrl(URLConstants.ANNOUNCED_AUDIT_AUDIT_AGREE);
                break;
        }
        final String url = url_temp;
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        if (sendIndex) {
            params.put("audit_index", 1);
        }
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.requestPostByUrlElment(url, params, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(materialDialog);
                if (null != object) {
                    DbHandler.delete(MyFlow.class, mPostId);
                    DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                    ToastUtils.showShort("处理成功");
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                if (ResponseCodeHandler.getCurrentCode() == ERROR_1053) {
                    String dataStr = ResponseCodeHandler.getDataStr();
                    if (StringUtils.isNotBlank(dataStr)) {
                        try {
                            JSONObject object = JSONObject.parseObject(dataStr);
                            handleLeaveRemain(object);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showNetErrorToast();
                        PromptManager.dismissDialog(materialDialog);
                    }

                } else {
                    ToastUtils.showNetErrorToast();
                    PromptManager.dismissDialog(materialDialog);
                }
            }
        });
    }

    public void auditAssignFinishWithInput(boolean isSendUser, String userId) {
        // Signed counterpart of assignFinishWithInput, sending lPItems to the select-and-agree
        // URLs. isSendUser and userId arrive from ActionConstants through onActivityResult. On
        // success, a named approver leads to the host's refresh and no approver leads to
        // refreshActivity. Errors only show a toast.
        final Map<String, Object> lParamsMap = new HashMap<>();
        lParamsMap.put("post_id", mPostId);
        if (isSendUser) {
            lParamsMap.put("audit_user", userId);
        }
        if (sendIndex) {
            lParamsMap.put("audit_index", 1);
        }
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        String lUrls = "";
        switch (mAppType) {
            case 3:
                lUrls = URLConstants.EXPENSES_SELECT_AUDIT_AGREE;
                break;
            case 7:
                lUrls = URLConstants.LEAVE_SELECT_AUDIT_AGREE;
                break;
            case 11:
                lUrls = URLConstants.CUSTOMER_FLOW_SELECT_AUDIT_AGREE;
                break;
            case 14:
                lUrls = URLConstants.FEEAPPLY_SELECT_AUDIT_AGREE;
                break;
        }
        NetworkLayerApi.flowSelectExectAudio(lUrls, lParamsMap, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (null != object) {
                    DbHandler.delete(MyFlow.class, mPostId);
                    DbHandler.delete(FlowReplaceModel.class, "post_id", mPostId);
                    ToastUtils.showShort("处理成功");
                    if (isSendUser) {
                        mBaseActivity.refresh();
                    } else {
                        refreshActivity();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }


    /**
     * 刷新界面
     */
    public void refreshActivity() {
        // On the flow details screen, the post is reloaded by id and mShouldSaveData is cleared.
        // Any other host gets its generic refresh. The id passes through a string into parseInt,
        // which throws NumberFormatException for ids outside the int range.
        if (mBaseActivity instanceof FlowDetailsActivity) {
            FlowDetailsActivity flowDetailsActivity = (FlowDetailsActivity) mBaseActivity;
            flowDetailsActivity.getData(Integer.parseInt(mPostId + ""));
            flowDetailsActivity.mShouldSaveData = false;
        } else {
            mBaseActivity.refresh();
        }
    }

    public void setNetworkActionListener(NetworkActionListener networkActionListener) {
        // Replaces any earlier listener. Passing null stops all callbacks.
        this.networkActionListener = networkActionListener;
    }

    /**
     * Receives a fixed tag per action: "2" for urge, "17" for reject, "23" for direct approve, "5"
     * for select approve and "14" for revert. Success fires even when the response body is null.
     */
    public interface NetworkActionListener {
        void onActionSucceed(String actionTag);

        void onActionFaiure(String actionTag);
    }

}
