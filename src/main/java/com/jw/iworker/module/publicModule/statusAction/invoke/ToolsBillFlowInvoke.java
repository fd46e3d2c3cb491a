/*
 * Runs the actions offered on a bill detail screen, such as deleting, submitting, confirming,
 * approving, rejecting, urging, printing, pushing into another bill type and the production job
 * reports, for a hosting BaseActivity. Each action builds a request map, calls NetworkLayerApi and
 * handles the reply in Volley callbacks. The constructor reads the bill's header and workflow JSON
 * into fields (bill id, object key, view keys, flow post id, app type) that the later requests
 * reuse. Most status changes go doActionKey, then sendHandlerDisposeBillStatus, then
 * startResidualStockLooper, which either finishes at once or first polls a waiting stock service.
 * Approval can open a user picker or a signature screen, so the host must forward its activity
 * results to onActivityResult for the flow to continue.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerCreditVerifyHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.EntrysModelHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpSelectCustomAuditActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpStamp.ErpStampActivity;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.flow.ui.FlowTranslateActivity;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.ppc.ui.activity.CreateBusinessActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.model.ToolsFlowToTaskModel;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.widget.ActionLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Action handler bound to one bill and one host activity. The host calls the overridden
 * ActionMethod callbacks from its buttons. Every result is shown through mBaseActivity, which it
 * refreshes, finishes or uses to start other screens.
 */
public class ToolsBillFlowInvoke extends ActionMethod {
    /**
     * Extra key for the bill header parsed as ErpFlowModel. associatedWorkflow puts it inside a
     * "param" map, and baseCrmBusiness puts it directly on the intent.
     */
    public static final String ASSOCIATE_BILL_DATA = "associate_bill_data";
    private BaseActivity mBaseActivity;
    /**
     * Null when the workflow JSON is blank. assignFinishWithInput reads it whenever isCheckScope
     * is true, so the approval path needs a parsed workflow.
     */
    private MyFlow mFlowDetailsInfo;
    /**
     * Id of the workflow post, 0 when there is no workflow. It is sent as post_id or id in the
     * flow requests and is the key for deleting cached MyFlow and FlowReplaceModel rows.
     */
    private long postId;
    /**
     * Flow app type copied from the workflow. auditAgreeInvoke uses it to choose the approval URL,
     * and transferInvoke passes it on.
     */
    private int apptype;
    /**
     * Image attachments for audit requests. getFilePathToDo rebuilds the list from each signature
     * result, and it stays empty when no image could be produced.
     */
    protected List<FileItem> lPItems;
    /**
     * Request codes that onActivityResult dispatches on. NOT_GET_PIC_REQUEST leads to
     * auditAgreeInvoke, GET_PIC_REQUEST to auditAssignFinishWithInput and NEXT_SELECT_USER to
     * assignFinishWithInput with the chosen user.
     */
    public static final int NOT_GET_PIC_REQUEST = 1157;
    public static final int GET_PIC_REQUEST = 1158;
    public static final int NEXT_SELECT_USER = 153;
    /**
     * Header data_id, 0 when missing. Requests that take several ids send it as the only element
     * of an array.
     */
    private long billId;
    /**
     * objectKey names the bill type for the server, and ToolsHelper uses it to pick the edit or
     * create screen. addViewKey is used when editing or copying, and detailViewKey in the
     * production job requests.
     */
    private String objectKey;
    private String addViewKey;
    private String detailViewKey;
    /**
     * Whole parsed header, kept so pay() can read the store, amount and customer without parsing
     * again.
     */
    private JSONObject headerObject;
    private ToolsBillDetailModel toolsBillDetailModel;
    private OnGetToolsTemplateParamListener onGetToolsTemplateParamListener;
    /**
     * When it is non-null, assignFinishWithInput and actionAntiTriai pass the server response to
     * it instead of finishing or refreshing the host.
     */
    private OperateAfterSubmitListener operaterListener;
    /**
     * Progress dialog of the most recent sendHandlerDisposeBillStatus call. postBillSuccessEnd
     * dismisses it again because the stock-looper path reaches success later through another
     * callback.
     */
    private MaterialDialog materialDialog;
    /**
     * Request code used only by editBillInvoke. editInvoke starts the same screen without asking
     * for a result.
     */
    public static int EDIT_REQUEST_CODE = 101;

    /**
     * With a null model every field keeps its default: ids are 0, keys and flow are null. Later
     * requests then carry those defaults. Each header key is copied only when present, so a header
     * without object_key leaves objectKey null.
     */
    public ToolsBillFlowInvoke(BaseActivity baseActivity, ToolsBillDetailModel rowsEntity) {
        mBaseActivity = baseActivity;
        if (rowsEntity != null) {
            toolsBillDetailModel = rowsEntity;
            String header = rowsEntity.getHeader();
            String workflow = rowsEntity.getWorkflow();
            if (StringUtils.isNotBlank(header)) {
                // fastjson throws out of the constructor on a non-blank header that is not valid
                // JSON, so the model must carry well-formed header text.
                JSONObject headerJsonObj = JSONObject.parseObject(header);
                headerObject = headerJsonObj;
                if(headerJsonObj.containsKey("data_id")){
                    billId = headerJsonObj.getLongValue("data_id");
                }
                if(headerJsonObj.containsKey("detail_view_key")){
                    detailViewKey = headerJsonObj.getString("detail_view_key");
                }
                if(headerJsonObj.containsKey("add_view_key")){
                    addViewKey = headerJsonObj.getString("add_view_key");
                }
                if(headerJsonObj.containsKey("object_key")){
                    objectKey = headerJsonObj.getString("object_key");
                }
            }
            if (StringUtils.isNotBlank(workflow)) {
                // The workflow text becomes a MyFlow, and its id and app type are cached so the
                // flow actions need not parse it again.
                mFlowDetailsInfo = JSON.parseObject(workflow, MyFlow.class);
                postId = mFlowDetailsInfo.getId();
                apptype = mFlowDetailsInfo.getApptype();
            }
        }
    }

    @Override
    public void deleteBillInvoke() {
        // Deletion happens only after the user confirms the dialog, so the negative button leaves
        // the bill untouched.
        PromptManager.showMessageWithBtnDialog(mBaseActivity, mBaseActivity.getString(R.string.is_well_notify), mBaseActivity.getString(R.string.is_delete), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(materialDialog);
                        // A null response only closes the progress dialog. A non-null one also
                        // tells listeners through EventBus, sets RESULT_OK so the caller can
                        // reload, and closes this screen.
                        if (response != null) {
                            //发送消息通知列表刷新
                            EventBus.getDefault().post(new FlowEventObject(postId, response, FlowEventObject.DELETE));
                            ToastUtils.showShort(mBaseActivity.getString(R.string.is_delete_success));
                            mBaseActivity.setResult(Activity.RESULT_OK);
                            mBaseActivity.finish();
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(materialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                };
                HashMap<String, Object> mParam = new HashMap<>();
                // Company id comes from preferences with 0L as the fallback. The same lookup is
                // repeated in the other ERP requests.
                mParam.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                // The server takes a JSON array as text, so bill 42 is sent as delete_ids "[42]".
                jsonArray.add(billId);
                mParam.put("delete_ids", jsonArray.toJSONString());
                mParam.put("object_key", objectKey);
                NetworkLayerApi.sendHandlerDeleteData(mParam, listener, errorListener);
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    /**
     * Convenience overload: without isFinish the screen is refreshed after success rather than
     * closed.
     */
    private void doActionKey(final String bntName, final String url) {
        doActionKey(bntName,url,false);
    }
    /**
     * Builds the generic bill status request. For bill 42 and "erp_close" it sends bill_ids
     * "[42]", action_id "erp_close" and the object key, with the label used for the progress text
     * and the success toast.
     */
    private void doActionKey(final String actionName, final String actionKey ,boolean isFinish) {
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        jsonArray.add(billId);
        mParam.put("bill_ids", jsonArray.toJSONString());
        mParam.put("action_id", actionKey);
        mParam.put("object_key", objectKey);
        sendHandlerDisposeBillStatus(mParam, actionName,isFinish);
    }

    /**
     * Before submitting, the workflow entries for this bill type are fetched. If any entry has
     * audit_type 11, ErpSelectCustomAuditActivity opens with all entries and the erp_submit action
     * under request code 1001, and this method does nothing more. A null response, no "entrys" key
     * or no matching entry submits at once. A network error only shows a toast and submits
     * nothing.
     */
    @Override
    public void submitBillInvoke() {
        Map<String,Object> map =new HashMap<>();
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        map.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        map.put("object_key", objectKey);
        NetworkLayerApi.getCustomAuditLevelList("erp_basic/get_wf_entry.json", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null && response.containsKey("entrys")){
                    com.alibaba.fastjson.JSONArray jsonArray = response.getJSONArray("entrys");
                    for(int i = 0 ;i < jsonArray.size();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getIntValue yields 0 for a missing field, so entries without audit_type
                        // never match.
                        if(jsonObject.getIntValue("audit_type") ==11){
                            Intent intent = new Intent();
                            intent.putExtra("entrys", jsonArray.toJSONString());
                            intent.putExtra("bill_id",billId);
                            intent.putExtra("object_key",objectKey);
                            intent.putExtra("action_id", "erp_submit");
                            intent.setClass(mBaseActivity, ErpSelectCustomAuditActivity.class);
                            mBaseActivity.startActivityForResult(intent, 1001);
                            // Returning here skips the direct submit below, and only the first
                            // matching entry matters.
                            return;
                        }
                    }
                }
                doActionKey("提交","erp_submit");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Same decision as submitBillInvoke, with action id erp_confirm in both the picker extras and
     * the direct request. The direct request reuses the submit label.
     */
    @Override
    public void confirmBill() {
        Map<String,Object> map =new HashMap<>();
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        map.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        map.put("object_key", objectKey);
        NetworkLayerApi.getCustomAuditLevelList("erp_basic/get_wf_entry.json", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null && response.containsKey("entrys")){
                    com.alibaba.fastjson.JSONArray jsonArray = response.getJSONArray("entrys");
                    for(int i = 0 ;i < jsonArray.size();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(jsonObject.getIntValue("audit_type") ==11){
                            Intent intent = new Intent();
                            intent.putExtra("entrys", jsonArray.toJSONString());
                            intent.putExtra("bill_id",billId);
                            intent.putExtra("object_key",objectKey);
                            intent.putExtra("action_id", "erp_confirm");
                            intent.setClass(mBaseActivity, ErpSelectCustomAuditActivity.class);
                            mBaseActivity.startActivityForResult(intent, 1001);
                            return;
                        }
                    }
                }
                doActionKey("提交","erp_confirm");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * This group of overrides each maps one button to an ERP action id through doActionKey. The
     * label passed with it becomes the progress text and the prefix of the success toast.
     */
    @Override
    public void unAuditBillInvoke() {
        doActionKey("反审核","erp_unaudit");
    }

    @Override
    public void revokeBillInvoke() {
        doActionKey("撤销","erp_revoke");
    }

    @Override
    public void closeBill() {
        doActionKey("关闭","erp_close");
    }

    /**
     * agree, unAuditInvoke and backInvoke forward to the flow-level approve, counter-approve and
     * reject paths below.
     */
    @Override
    public void agree() {
        agreeInvoke();
    }

    @Override
    public void unAuditInvoke() {
        actionAntiTriai();
    }

    @Override
    public void backInvoke() {
        disagreeInvoke();
    }

    @Override
    public void invalid() {
        doActionKey("作废","erp_cancellation");
    }

    /**
     * Opens the transfer screen for this flow post with request code 200. That code is not one of
     * the cases in onActivityResult.
     */
    @Override
    public void transferInvoke() {
        Intent intent = new Intent();
        intent.setClass(mBaseActivity, FlowTranslateActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("mAppType", apptype);
        mBaseActivity.startActivityForResult(intent, 200);
    }

    public void agreeInvoke() {
        chickFlowExecutor();
    }

    /**
     * The parent's handling runs first, then the conversion request is sent.
     */
    @Override
    public void toTaskInvoke() {
        super.toTaskInvoke();
        dealWithFlowToTask();
    }

    /**
     * Asks the server whether the approver must choose the next executor before the approval is
     * sent. A null response or one without "state" only closes the progress dialog.
     */
    public void chickFlowExecutor() {
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("post_id", postId);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));
        NetworkLayerApi.requestCheckFlowExecut(mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null && response.containsKey("state")) {
                    // With state 1 and a user_scope, a single-user picker limited to those ids
                    // opens, and the choice comes back through NEXT_SELECT_USER. Any other state
                    // approves without choosing a user.
                    if (response.getIntValue("state") == 1 && response.containsKey("user_scope")) {
                        // The helper turns the raw user_scope value into the id string the picker
                        // reads from user_id_can_view.
                        String user_scope = EntrysModelHelper.getAuditScopeUserIds(response.getString("user_scope"));
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, SelectDGOUserActivity.class);
                        intent.putExtra("user_id_can_view", user_scope);
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("single_user", true);
                        intent.putExtra("select_holder_layout", 0);
                        mBaseActivity.startActivityForResult(intent, NEXT_SELECT_USER);
                    } else {
                        assignFinishWithInput(false, "", true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Sends the flow approval, with audit_user when a next executor was chosen. isCheckScope lets
     * the signature requirement be checked first.
     */
    public void assignFinishWithInput(final boolean isSendUser, String userId, boolean isCheckScope) {
        // The choice is stored in ActionConstants before any signature screen opens, so
        // onActivityResult can pass the same values to auditAssignFinishWithInput afterwards.
        ActionConstants.isSendUser = isSendUser;
        ActionConstants.userId = userId;
        // With audit_agree_type 1, a handwritten signature is required. The request is deferred
        // until SignatureWriteActivity returns under GET_PIC_REQUEST, and it is then sent together
        // with the image.
        if (isCheckScope && mFlowDetailsInfo.getAudit_agree_type() == 1) {
            Intent intent = new Intent();
            intent.setClass(mBaseActivity, SignatureWriteActivity.class);
            intent.putExtra("title_write", "手写签批");
            mBaseActivity.startActivityForResult(intent, GET_PIC_REQUEST);
            return;
        }
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("post_id", postId);
        // audit_user goes out only when a user was picked. For example, user "37" from the picker
        // gives {post_id, audit_user:"37"}.
        if (isSendUser) {
            mParam.put("audit_user", userId);
        }
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.workFlowSelectExect(mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    // The cached flow rows for this post are removed so that stale local data is
                    // not shown after the server state has changed.
                    DbHandler.delete(MyFlow.class, postId);
                    DbHandler.delete(FlowReplaceModel.class, "post_id", postId);
                    ToastUtils.showShort("处理成功");
                    if (operaterListener != null) {
                        operaterListener.operate(response);
                    } else {
                        // When a user was picked, the host closes, and otherwise it reloads in
                        // place.
                        if (isSendUser) {
                            mBaseActivity.finish();
                        } else {
                            refreshActivity();
                        }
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
     * The listener's map is merged into every production job request below.
     */
    public void setOnGetToolsTemplateParamListener(OnGetToolsTemplateParamListener onGetToolsTemplateParamListener) {
        this.onGetToolsTemplateParamListener = onGetToolsTemplateParamListener;
    }

    public void setOperateAfterSubmitListener(OperateAfterSubmitListener operaterListener) {

    }

    /**
     * Rejects the flow step. A text dialog asks for the reason, and post_id plus that reason are
     * sent to the customer-flow reject URL.
     */
    public void disagreeInvoke() {
        final String url = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
        PromptManager.showEditTextDialog(mBaseActivity, R.string.is_rebut_reason, R.string.is_not_input_hello, R.string.is_rebut_plz_reason, new OnSimpleDialogClickInvoke() {
            @Override
            public void onInputOkInvoke(CharSequence input) {
                final Map mParam = new HashMap<>();
                mParam.put("post_id", postId);
                mParam.put("reason", input.toString());
                beginDisagreeInvoke(url, mParam, input);
            }
        });
    }

    /**
     * Sends the reject request and handles retries. A reply goes to the stock check. An error
     * reads the last code and message from ResponseCodeHandler: code 53 asks the user to confirm
     * and resend, and any other code shows the message.
     */
    private void beginDisagreeInvoke(String url, final Map<String, Object> mParam, final CharSequence input) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_rebuting, null);
        NetworkLayerApi.requestDisagree(url, mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                disagreeStartResidualStockLooper(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                int code = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                if (code == 53) {
                    // The same map and reason are passed on, so a resend repeats the original
                    // post_id and reason.
                    initBackSubmitDialog(message, mParam, input);
                } else {
                    ToastUtils.showLong(message);
                }
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Only the positive button does anything. It puts is_check 1 directly into the shared map and
     * resends, so the flag stays in that map for any later attempt.
     */
    private void initBackSubmitDialog(String message, final Map<String, Object> mParam, final CharSequence input) {
        ToolsCustomerCreditVerifyHelper.showSubmitDialog(mBaseActivity,message,new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                String url = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
                mParam.put("is_check",1);
                beginDisagreeInvoke(url, mParam, input);
            }
        });
    }

    /**
     * A non-blank wait_service in the reply means stock must be rechecked before the reject is
     * complete. A null reply, a missing key or a blank value ends the reject at once.
     */
    private void disagreeStartResidualStockLooper(JSONObject data) {
        if (data != null && data.containsKey("wait_service")) {
            String waitService = data.getString("wait_service");
            if (StringUtils.isNotBlank(waitService)) {
                judgeBackResidualStockLooper(data, waitService);
            }else{
                disagreeBillSuccessEnd();
            }
        }else{
            disagreeBillSuccessEnd();
        }
    }
    /**
     * Picks the bill id from bill_id, then id, else 0. For example {"id":9,"wait_service":"s"}
     * polls with 9. The progress dialog goes into residualStockDialog so that bckLooperBack can
     * close it.
     */
    private void judgeBackResidualStockLooper(JSONObject data, String waitService) {
        long dataId = 0 ;
        if(data.containsKey("bill_id")){
            dataId = data.getLongValue("bill_id");
        }else if(data.containsKey("id")){
            dataId = data.getLongValue("id");
        }
        residualStockDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getResources().getString(R.string.select_stock_loading));
        new ToolsResidualStockLooper(bckLooperBack).startLooper( objectKey, dataId, waitService);
    }
    /**
     * Same as the reject variant, but it finishes through looperBack. Success there always uses
     * the generic label and refreshes, whatever label and isFinish the original action had.
     */
    private void judgeResidualStockLooper(JSONObject data, String waitService) {
        long dataId = 0 ;
        if(data.containsKey("bill_id")){
            dataId = data.getLongValue("bill_id");
        }else if(data.containsKey("id")){
            dataId = data.getLongValue("id");
        }
        residualStockDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getResources().getString(R.string.select_stock_loading));
        new ToolsResidualStockLooper(looperBack).startLooper( objectKey, dataId, waitService);
    }
    /**
     * Progress dialog shown while a stock looper runs, shared by both looper callbacks.
     */
    private MaterialDialog residualStockDialog;
    /**
     * Callback for the reject path. Success removes the cached flow and refreshes. Failure code
     * 1005 on a ToolsAllTemplateDetailActivity shows the negative-stock toast and hands the
     * payload s to that activity, and on any other host it shows nothing. Other failures and
     * network errors show s.
     */
    ToolsResidualStockLooper.ResidualStockLooperBack bckLooperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {
        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            disagreeBillSuccessEnd();
        }

        @Override
        public void netFailed(boolean isNetError,int code, String s) {
            PromptManager.dismissDialog(residualStockDialog);
            if(!isNetError){
                if(code == 1005){
                    if(mBaseActivity instanceof ToolsAllTemplateDetailActivity){
                        ToastUtils.showShort(mBaseActivity.getResources().getString(R.string.negative_stock_error_message));
                        ((ToolsAllTemplateDetailActivity) mBaseActivity).getStockLooperData(s);
                    }
                }else{
                    ToastUtils.showShort(s);
                }
            }else{
                ToastUtils.showShort(s);
            }
        }
    };
    /**
     * Callback for the bill status path. It handles failures the same way as bckLooperBack, and on
     * success it shows the generic success toast, sets RESULT_OK and refreshes.
     */
    ToolsResidualStockLooper.ResidualStockLooperBack looperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {
        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            postBillSuccessEnd("操作",false);
        }

        @Override
        public void netFailed(boolean isNetError,int code, String s) {
            PromptManager.dismissDialog(residualStockDialog);
            if(!isNetError){
                if(code == 1005){
                    if(mBaseActivity instanceof ToolsAllTemplateDetailActivity){
                        ToastUtils.showShort(mBaseActivity.getResources().getString(R.string.negative_stock_error_message));
                        ((ToolsAllTemplateDetailActivity) mBaseActivity).getStockLooperData(s);
                    }
                }else{
                    ToastUtils.showShort(s);
                }
            }else{
                ToastUtils.showShort(s);
            }
        }
    };
    private void judgeResuideStockErrorMessage() {

    }

    /**
     * Unlike postBillSuccessEnd, it shows no toast and sets no result. It only clears the cached
     * flow rows and reloads.
     */
    private void disagreeBillSuccessEnd() {
        DbHandler.delete(MyFlow.class, postId);
        DbHandler.delete(FlowReplaceModel.class, "post_id", postId);
        refreshActivity();
    }


    /**
     * Counter-approves the flow step after the three-button confirmation, acting only on the
     * positive button. No progress dialog is shown.
     */
    public void actionAntiTriai() {
        final Map mNewPostParameter = new HashMap<>();
        mNewPostParameter.put("post_id", postId);
        PromptManager.showTriaiThreeBtn(mBaseActivity, R.string.is_flow_anti, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                String url = URLConstants.getUrl(URLConstants.WORKER_FLOW_DISAGREE_AUDIT);
                NetworkLayerApi.requestPostByUrlElment(url, mNewPostParameter, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // The cache is cleared by the id of the flow parsed from the reply.
                            // When the reply cannot be parsed into a flow, nothing is shown at
                            // all.
                            MyFlow flow = FlowHelper.singleInfoWithDictionary(response);
                            if (flow != null) {
                                DbHandler.delete(MyFlow.class, flow.getId());
                                DbHandler.delete(FlowReplaceModel.class, "post_id", flow.getId());
                                ToastUtils.showShort("处理成功");
                                if (operaterListener != null) {
                                    operaterListener.operate(response);
                                } else {
                                    refreshActivity();
                                }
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
        });
    }

    @Override
    public void openBillInvoke() {
        doActionKey("重启","erp_open");
    }


    /**
     * Sends a bill status change with a progress text built from the label. The field keeps the
     * dialog so postBillSuccessEnd can close it.
     */
    public void sendHandlerDisposeBillStatus(final HashMap<String, Object> mParam, final String btnName, final boolean isFinish) {
        materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, "正在"+btnName+"中...");
        NetworkLayerApi.sendHandlerDisposeBillStatus(mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                startResidualStockLooper(response,btnName,isFinish);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                int code = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                // Code 7 offers the confirm-and-retry dialog only for bill types that ToolsHelper
                // marks for customer credit checks, and otherwise shows the generic network toast.
                // Code 53 always offers the retry, and other codes show the server message.
                if (code == 7) {
                    if (ToolsHelper.checkCustomerCreditClass(objectKey)) {
                        initSubmitDialog(message, mParam, btnName,isFinish);
                    }else{
                        ToastUtils.showNetErrorToast();
                    }
                }else if(code == 53){
                    initSubmitDialog(message, mParam, btnName,isFinish);
                }else{
                    ToastUtils.showLong(message);
                }
            }
        });
    }

    /**
     * A non-blank wait_service delays success until the stock looper reports back. A null reply, a
     * missing key or a blank value succeeds immediately with the caller's label and isFinish.
     */
    private void startResidualStockLooper(JSONObject data,String btnName, boolean isFinish) {
        if (data != null && data.containsKey("wait_service")) {
            String waitService = data.getString("wait_service");
            if (StringUtils.isNotBlank(waitService)) {
                judgeResidualStockLooper(data, waitService);
            }else{
                postBillSuccessEnd(btnName,isFinish);
            }
        }else{
            postBillSuccessEnd(btnName,isFinish);
        }
    }

    /**
     * Dismissing here covers the looper path too. RESULT_OK is set in both branches, so a caller
     * waiting for a result sees the change even when the screen only refreshes.
     */
    private void postBillSuccessEnd(String btnName, boolean isFinish) {
        PromptManager.dismissDialog(materialDialog);
        ToastUtils.showShort(btnName+"成功");
        mBaseActivity.setResult(Activity.RESULT_OK);
        if(isFinish){
            mBaseActivity.finish();
        }else{
            refreshActivity();
        }
    }

    /**
     * Unlike the reject retry, the flag is wrapped as other_params {"is_check":1}. The same map,
     * label and isFinish are then resent, and a second retry only overwrites other_params with the
     * same value.
     */
    private void initSubmitDialog(String message, final HashMap<String, Object> mParam, final String btnName, final boolean isFinish) {
        ToolsCustomerCreditVerifyHelper.showSubmitDialog(mBaseActivity,message,new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                JSONObject positiveBtnObject = new JSONObject();
                positiveBtnObject.put("is_check",1);
                mParam.put("other_params",positiveBtnObject);
                sendHandlerDisposeBillStatus(mParam,btnName,isFinish);
            }
        });
    }

    /**
     * Default completion step: the host reloads its data. Because the method is protected,
     * subclasses can change what happens after a successful action.
     */
    protected void refreshActivity() {
        mBaseActivity.refresh();
    }

    @Override
    public void urgeInvoke() {
        urgeInvokeStatus();
    }

    /**
     * The urge dialog returns the reason first and the SMS flag second, so params must hold at
     * least two values. The flag is sent under is_sms.
     */
    public void urgeInvokeStatus() {
        PromptManager.showUrgeDialog(mBaseActivity, true, false, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... params) {
                String reason = params[0];
                String is_sns = params[1];
                final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_sending, null);
                final Map<String, Object> map = new HashMap<>();
                map.put("post_id", postId);
                map.put("is_sms", is_sns);
                map.put("reason", reason);
                postData(dialog, map);
            }
        });
    }

    /**
     * On success, the returned flow is saved locally and passed to refresh(flow), so the host
     * updates from it rather than reloading. When no flow can be parsed, only the toast appears.
     */
    private void postData(final MaterialDialog materialDialog, Map<String, Object> map) {
        NetworkLayerApi.statusUrge(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    ToastUtils.showShort(mBaseActivity.getString(R.string.is_urge_success));
                    MyFlow flow = FlowHelper.singleInfoWithDictionary(response);
                    if(flow != null){
                        DbHandler.add(flow);
                        mBaseActivity.refresh(flow);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(mBaseActivity.getString(R.string.is_urge_failed));
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Opens the approval diagram. It does nothing without a model, a workflow or an audit_entrys
     * key, and shows a toast when that key holds null.
     */
    @Override
    public void flowInvoke() {
        if(toolsBillDetailModel == null){
            return;
        }
        String workflow = toolsBillDetailModel.getWorkflow();
        if(StringUtils.isNotBlank(workflow)){
            JSONObject workflowJsonObj = JSONObject.parseObject(workflow);
            if(workflowJsonObj.containsKey("audit_entrys")){
                com.alibaba.fastjson.JSONArray jsonArray = workflowJsonObj.getJSONArray("audit_entrys");
                if(jsonArray == null){
                    ToastUtils.showShort(mBaseActivity.getString(R.string.is_flow_image_not_use));
                    return ;
                }
                // The audit list is passed through the application object rather than the intent.
                // level carries the highest audit level, and currentlevel carries current_level,
                // which is 0 when missing.
                List<MyFlowAudit> lMyFlowAudits = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toString(), MyFlowAudit.class);
                Intent sIntent = new Intent(mBaseActivity, FlowImageActivity.class);
                sIntent.putExtra("level", getAllLevle(lMyFlowAudits));
                sIntent.putExtra("currentlevel", workflowJsonObj.getIntValue("current_level"));
                IworkerApplication.getInstance().setFlowMyFlowAudit(lMyFlowAudits);
                mBaseActivity.startActivity(sIntent);
            }
        }
    }
    /**
     * Returns the largest audit level, or 0 for an empty list. For levels 1, 3, 2: maxLevel goes 0
     * to 1, then to 3, then stays 3. Because it starts at 0, a list holding only negative levels
     * also gives 0.
     */
    public static int getAllLevle(List<MyFlowAudit> myFlowAudits) {
        int maxLevel = 0;
        if (!CollectionUtils.isEmpty(myFlowAudits)) {
            for (MyFlowAudit flowAudit : myFlowAudits) {
                if (maxLevel <= flowAudit.getLevel()) {
                    maxLevel = flowAudit.getLevel();
                } else {
                    continue;
                }
            }
        }
        return maxLevel;
    }

    /**
     * Opens the comment screen for this flow post with request code 193, the same code the
     * push-down in toolsBillRelevance uses.
     */
    @Override
    public void replayInvoke() {
        Intent replyIntent = new Intent(mBaseActivity, NewCommentActivity.class);
        replyIntent.putExtra("extra.param.id.key", postId);
        mBaseActivity.startActivityForResult(replyIntent, 193);
    }

    /**
     * Opens the edit screen for this bill type with the add view key, post id and bill id.
     * Goods-taking bills also carry ERP_BILL_TYPE. Without an add view key, only a toast is shown.
     */
    @Override
    public void editInvoke() {
        if(StringUtils.isNotBlank(addViewKey)){
            Intent intent = new Intent(mBaseActivity, ToolsHelper.getToolsEditClass(objectKey));
            if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(objectKey)){
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
            }
            intent.putExtra("view_key",addViewKey);
            intent.putExtra("business_flow_post_id",postId);
            intent.putExtra("data_id",billId);
            mBaseActivity.startActivity(intent);
        }else{
            ToastUtils.showShort(mBaseActivity.getString(R.string.tools_view_key_has_not));
        }
    }

    /**
     * Same intent as editInvoke, but started for a result under EDIT_REQUEST_CODE so the caller
     * can react when editing ends.
     */
    @Override
    public void editBillInvoke() {
        if(StringUtils.isNotBlank(addViewKey)){
            Intent intent = new Intent(mBaseActivity, ToolsHelper.getToolsEditClass(objectKey));
            if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(objectKey)){
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
            }
            intent.putExtra("view_key",addViewKey);
            intent.putExtra("business_flow_post_id",postId);
            intent.putExtra("data_id",billId);
            mBaseActivity.startActivityForResult(intent,EDIT_REQUEST_CODE);
        }else{
            ToastUtils.showShort(mBaseActivity.getString(R.string.tools_view_key_has_not));
        }
    }

    /**
     * The host must forward its results here. Only RESULT_OK with a data intent is handled, and
     * any other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case NOT_GET_PIC_REQUEST: {
                    // The image list is rebuilt from file_path. A blank path, a missing file or an
                    // encoding failure leaves it empty, and then nothing is sent.
                    getFilePathToDo(data.getStringExtra("file_path"));
                    if (lPItems == null || lPItems.size() <= 0) {
                        break;
                    } else {
                        auditAgreeInvoke(apptype);
                    }
                }
                break;
                case GET_PIC_REQUEST: {
                    getFilePathToDo(data.getStringExtra("file_path"));
                    if (lPItems == null || lPItems.size() <= 0) {
                        break;
                    } else {
                        auditAssignFinishWithInput(ActionConstants.isSendUser, ActionConstants.userId);
                    }
                }
                break;
                case NEXT_SELECT_USER: {
                    Bundle bundleExtra = data.getExtras();
                    // The picker returns a list under extra.param.obj.key, and only its first
                    // element is used as the user id. For example [37] gives "37".
                    List<Object> dataLists = (List<Object>) bundleExtra.get("extra.param.obj.key");
                    if(CollectionUtils.isNotEmpty(dataLists)){
                        // isCheckScope stays true, so a chosen user can still lead to the
                        // signature screen before the approval goes out.
                        assignFinishWithInput(true, String.valueOf(dataLists.get(0)), true);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
    /**
     * Sends the approval as a request that carries the signature images in lPItems. On success it
     * removes the cached flow and reloads the host in both branches. This path neither notifies
     * the listener nor finishes the screen.
     */
    public void auditAssignFinishWithInput(final boolean isSendUser, String userId) {
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("post_id", postId);
        if (isSendUser) {
            mParam.put("audit_user", userId);
        }
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.workFlowSelectExectAudio(mParam, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    DbHandler.delete(MyFlow.class, postId);
                    DbHandler.delete(FlowReplaceModel.class, "post_id", postId);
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
     * The approval URL depends on the flow app type: 3, 6, 7, 12 and 14 each have their own
     * endpoint. The signature images in lPItems go with post_id.
     */
    public void auditAgreeInvoke(int lAppType) {
        String mUrl = "";
        switch (lAppType) {
            case 3:
                mUrl = URLConstants.getUrl(URLConstants.EXPENSES_AUDIT_AGREE_STATUSES);
                break;
            case 6:
                mUrl = URLConstants.getUrl(URLConstants.ANNOUNCED_AUDIT_AUDIT_AGREE);
                break;
            case 7:
                mUrl = URLConstants.getUrl(URLConstants.LEAVE_AUDIT_AGREE);
                break;
            case 12:
                mUrl = URLConstants.getUrl(URLConstants.RETURN_MONEY_AUDIT_AGREE);
                break;
            case 14:
                mUrl = URLConstants.getUrl(URLConstants.COST_REQUEST_AUDIT_AUDIT_AGREE);
                break;
        }
        final String url = mUrl;
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("post_id", postId);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.requestPostByUrlElment(url, mParam, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    DbHandler.delete(MyFlow.class, postId);
                    DbHandler.delete(FlowReplaceModel.class, "post_id", postId);
                    ToastUtils.showShort("处理成功");
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Each call replaces lPItems, so only the latest image is sent. The bitmap is loaded at a
     * reduced size, turned by the angle ImageUtils reports when it is positive, encoded to bytes
     * and wrapped with its file URI as the thumbnail.
     */
    protected void getFilePathToDo(String mfilePathCamera) {
        lPItems = new ArrayList<FileItem>();
        if (StringUtils.isNotBlank(mfilePathCamera)) {
            File lFile = new File(mfilePathCamera);
            if (lFile.isFile()) {
                int degress = ImageUtils.getBigMapRotation(mfilePathCamera);
                Bitmap getSuitableBitmapBitmap = ImageUtils.getSuitableBitmap(mfilePathCamera);
                if (degress > 0) {
                    getSuitableBitmapBitmap = ImageUtils.rotateBitmapByDegree(getSuitableBitmapBitmap, degress);
                }
                try {
                    byte[] bs = ImageUtils.bitmap2Bytes(getSuitableBitmapBitmap);
                    FileItem mFileItem = new FileItem(bs);
                    Uri lUri = Uri.fromFile(lFile);
                    mFileItem.setThumbnailsUrl(lUri.toString());
                    mFileItem.setmFilePath(mfilePathCamera);
                    mFileItem.setType("image");
                    mFileItem.setTypeUpdate(0);
                    lPItems.add(mFileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the flow post id as id and the bill id as source_id. The reply, parsed as a
     * ToolsFlowToTaskModel, prefills CreateTaskActivity. A parse failure is printed and no screen
     * opens.
     */
    private void dealWithFlowToTask() {
        Map<String,Object> map =new HashMap<>();
        map.put("id",postId);
        map.put("source_id",billId);
        NetworkLayerApi.toolsFlowToTask(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
               if(response != null){
                   try{
                       ToolsFlowToTaskModel rowsEntity = JSON.parseObject(response.toJSONString(),ToolsFlowToTaskModel.class);
                       Intent intent = new Intent();
                       intent.setClass(mBaseActivity,CreateTaskActivity.class);
                       intent.putExtra("task_data",rowsEntity);
                       mBaseActivity.startActivity(intent);
                   }catch (Exception e){
                       e.printStackTrace();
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
     * Receives the raw server reply after a flow approval or counter-approval succeeds, in place
     * of the default finish or refresh.
     */
    public  interface OperateAfterSubmitListener {
        void operate(JSONObject response);
    }
    /**
     * Supplies extra form fields. Because putAll runs after company_id and view_key are set, any
     * matching keys from this map replace those values.
     */
    public  interface OnGetToolsTemplateParamListener {
        //获取表单提交的时需要的参数
        Map<String, Object> getToolsTemplateParamsListener();
    }

    /**
     * Opens payment for this bill with its store id and discount_total_amt. The amount is narrowed
     * to float, so 12.5 becomes 12.5f. member_id is added only for a non-zero customer_id, and
     * missing header fields read as 0. isRefresh is set so the host knows a reload is due.
     */
    @Override
    public void pay() {
        super.pay();
        Intent intent = new Intent();
        intent.setClass(mBaseActivity, PaymentSelectActivity.class);
        intent.putExtra("object_key",objectKey);
        intent.putExtra("bill_id",billId);
        if(headerObject!=null){
            intent.putExtra("store_id",headerObject.getLongValue("store_id"));
            intent.putExtra("pay_amount",(float)headerObject.getDoubleValue("discount_total_amt"));
            long customerId=headerObject.getLongValue("customer_id");
            if(customerId!=0)
                intent.putExtra("member_id",customerId);
        }
        mBaseActivity.startActivity( intent);
       mBaseActivity.isRefresh = true;
    }

    /**
     * When a model exists, the buttons come from its btns JSON. Otherwise the parent decides.
     */
    @Override
    public ErpButton associated(ActionLayout actionLayout) {
        if(toolsBillDetailModel!=null)
            return JSON.parseObject(toolsBillDetailModel.getBtns(), ErpButton.class);
        return super.associated(actionLayout);
    }


    /**
     * Opens the flow-type list with the header, as an ErpFlowModel, inside a map under "param". A
     * parse or intent failure is caught and leaves no message.
     */
    @Override
    public void associatedWorkflow() {
        if(toolsBillDetailModel!=null){
            try {
                ErpFlowModel erpFlowModel=JSON.parseObject(toolsBillDetailModel.getHeader(), ErpFlowModel.class);
                Map<String ,Serializable> params=new HashMap<>();
                params.put(ASSOCIATE_BILL_DATA,erpFlowModel);
                Intent intent=new Intent();
                intent.setClass(mBaseActivity,TaskFlowTypeListActivity.class);
                intent.putExtra("param", (Serializable) params);
                mBaseActivity.startActivity(intent);
            }catch (Exception e){

            }
        }
    }

    /**
     * A null button is ignored. The button's key is the target bill type, and its rule key selects
     * the conversion rule.
     */
    @Override
    public void toolsBillRelevance(PushButton pushButton) {
        if(pushButton == null ){
            return ;
        }
        toolsBillRelevance(pushButton.getKey(),pushButton.getRule_key());
    }

    /**
     * Asks the server to convert this bill into the target type and opens the prefilled create
     * screen. The model's header and entrys must be present.
     */
    private void toolsBillRelevance(final String toObjectKey,String ruleKey) {
        JSONObject needConvertData = new JSONObject();
        JSONObject headerJsonObj = JSONObject.parseObject(toolsBillDetailModel.getHeader());
        if(headerJsonObj.containsKey("id")){
            needConvertData.put("header",headerJsonObj.getLongValue("id"));
        }
        // need_convert_data maps "header" to the header id and each entry structure to the ids of
        // its rows. For example, header id 9 and an entry
        // {"structure":"goods","data":[{"id":5},{"id":6}]} give {"header":9,"goods":[5,6]}.
        // Entries without a structure name add nothing, and a repeated name keeps the later array.
        JSONArray entryArray = JSONArray.parseArray(toolsBillDetailModel.getEntrys());
        int size = entryArray.size();
        for(int i = 0 ;i < size;i++){
            JSONArray convertOtherArray = new JSONArray();
            JSONObject jsonObject = entryArray.getJSONObject(i);
            String structure = "";
            if(jsonObject.containsKey("structure")){
                structure = jsonObject.getString("structure");
            }
            if(jsonObject.containsKey("data")){
                JSONArray dataArray = jsonObject.getJSONArray("data");
                int dataSize = dataArray.size();
                for(int j = 0 ;j < dataSize;j++){
                    JSONObject dataObject = dataArray.getJSONObject(j);
                    if(dataObject.containsKey("id")){
                        convertOtherArray.add(dataObject.getLongValue("id"));
                    }
                }
            }
            if(StringUtils.isNotBlank(structure)){
                needConvertData.put(structure,convertOtherArray);
            }
        }
        // The cast requires the stored company id to come back as a Long. 0L is used when none is
        // stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final MaterialDialog pushMaterial = PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(R.string.push_tools_message));
        Map<String, Object> map = new HashMap<>();
        map.put("object_key", objectKey);
        map.put("to_object_key", toObjectKey);
        map.put("rule_key", ruleKey);
        map.put("direction", "push");
        map.put("need_convert_data", needConvertData.toJSONString());
        map.put("company_id", companyId);
        NetworkLayerApi.toolsHandlerBillConvert(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(pushMaterial);
                Intent intent = null;
                // A non-null reply always opens the target's create screen. The converted detail
                // and is_push are added only when convert_data is present, so otherwise the screen
                // opens empty.
                if(response != null){
                    intent = new Intent();
                    intent.setClass(mBaseActivity, ToolsHelper.getToolsCreateClass(toObjectKey));
                    intent.putExtra("object_key",toObjectKey);
                    if(response.containsKey("convert_data")){
                        intent.putExtra("push_down_data",ToolsBillDetailHelper.parsingToolsBillDetail(response.getJSONObject("convert_data")));
                        intent.putExtra("is_push",true);
                    }
                    mBaseActivity.startActivityForResult(intent,193);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(pushMaterial);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Hands the header, as ErpFlowModel, to the CRM business screen. There is no null check, so
     * the model must exist.
     */
    @Override
    public void baseCrmBusiness() {
        Intent intent=new Intent(mBaseActivity,CreateBusinessActivity.class);
        ErpFlowModel erpFlowModel=JSON.parseObject(toolsBillDetailModel.getHeader(), ErpFlowModel.class);
        intent.putExtra(ASSOCIATE_BILL_DATA,erpFlowModel);
        mBaseActivity.startActivity(intent);
    }

    /**
     * Push-down with fixed target and rule keys, from the expected returned-money bill to an
     * actual one.
     */
    @Override
    public void toReturnedMoney() {
        toolsBillRelevance("bill_actual_returned_money","bill_expect_returned_money_to_bill_actual_returned_money");
    }

    /**
     * The server copies the bill using the add view key and bill id. The edit screen then opens on
     * the copy and this screen closes.
     */
    @Override
    public void erpBillCopy() {
       Map<String,Object> param=new HashMap<>();
        param.put("view_key",addViewKey);
        param.put("data_id",billId);
       final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.erpCopyBillToTmp(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response!=null){
                    // These locals shadow the fields, so the fields keep describing the original
                    // bill while the intent uses the copy's id, object key and add_view_key from
                    // save_data.header. The copy opens with post id 0 because it has no flow yet.
                    long billId= JSONParseUtils.getLongValue(response,"id",0L);
                    String objectKey=JSONParseUtils.getStringValue(response,"object_key","");
                    String addViewKey=JSONParseUtils.getJsonObjString(response,"save_data","header","add_view_key");
                    Intent intent = new Intent(mBaseActivity, ToolsHelper.getToolsEditClass(objectKey));
                    if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(objectKey)){
                        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
                    }
                    intent.putExtra("view_key",addViewKey);
                    intent.putExtra("business_flow_post_id",0L);
                    intent.putExtra("data_id",billId);
                    mBaseActivity.startActivity(intent);
                    mBaseActivity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Production job start request: company id, detail view key and object key, then the
     * listener's fields. Since object_key is set before putAll here, the listener's map can
     * replace it. A reply reloads the host, and an error shows the Volley message.
     */
    @Override
    public void mesBillStart() {
        Map<String,Object> param=new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("view_key",detailViewKey);
        param.put("object_key",objectKey);
        if(onGetToolsTemplateParamListener!=null){
            param.putAll(onGetToolsTemplateParamListener.getToolsTemplateParamsListener());
        }
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.mesJobBillStart(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.hide();
                if (response != null){
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Report request built in the same way as the start request. Here object_key is added after
     * the listener's fields and only when it is not blank, so it wins over any listener value.
     */
    @Override
    public void mesBillReport() {
        Map<String,Object> param=new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("view_key",detailViewKey);
        if(onGetToolsTemplateParamListener!=null){
            param.putAll(onGetToolsTemplateParamListener.getToolsTemplateParamsListener());
        }
        if(StringUtils.isNotBlank(objectKey))
            param.put("object_key",objectKey);
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.mesJobBillReport(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.hide();
                if (response != null){
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Summary report variant: same parameters and ordering as mesBillReport, sent to the sum
     * endpoint.
     */
    @Override
    public void mesBillReportSum() {
        Map<String,Object> param=new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("view_key",detailViewKey);
        if(onGetToolsTemplateParamListener!=null){
            param.putAll(onGetToolsTemplateParamListener.getToolsTemplateParamsListener());
        }
        if(StringUtils.isNotBlank(objectKey))
            param.put("object_key",objectKey);
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.mesJobSumBillReport(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.hide();
                if (response != null){
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Quantity report variant: same parameters and ordering as mesBillReport, sent to the quantity
     * endpoint.
     */
    @Override
    public void mesBillReportNum() {
        Map<String,Object> param=new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("view_key",detailViewKey);
        if(onGetToolsTemplateParamListener!=null){
            param.putAll(onGetToolsTemplateParamListener.getToolsTemplateParamsListener());
        }
        if(StringUtils.isNotBlank(objectKey))
            param.put("object_key",objectKey);
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.mesJobNumBillReport(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.hide();
                if (response != null){
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Check variant: same parameters and ordering as mesBillReport, sent to the check endpoint.
     */
    @Override
    public void mesBillCheck() {
        Map<String,Object> param=new HashMap<>();
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("view_key",detailViewKey);
        if(onGetToolsTemplateParamListener!=null){
            param.putAll(onGetToolsTemplateParamListener.getToolsTemplateParamsListener());
        }
        if(StringUtils.isNotBlank(objectKey))
            param.put("object_key",objectKey);
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(com.jw.iworker.R.string.is_posting));
        NetworkLayerApi.mesJobBillCheck(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.hide();
                if (response != null){
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.hide();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }
    /**
     * Sends a direct print of this bill, with the id as a string in data_ids (bill 42 becomes
     * ["42"]) and print_type 1. There is no navigation, only a toast when it finishes.
     */
    @Override
    public void erpPrint() {
        super.erpPrint();
        Map<String,Object> param=new HashMap<>();
        JSONArray jsonArray =new JSONArray();
        jsonArray.add(""+billId);
        param.put("data_ids",jsonArray);
        param.put("print_type",1);
        param.put("object_key",objectKey);
        MaterialDialog dialog=PromptManager.showMaterialLoadView(mBaseActivity);
        NetworkLayerApi.sendStampTemplate(param, response -> {
            PromptManager.dismissDialog(dialog);
            ToastUtils.showLong(mBaseActivity.getString(R.string.print_success));
        }, error -> {
            PromptManager.dismissDialog(dialog);
            ToastUtils.showNetErrorToast();
        });
    }
    /**
     * Opens the template print screen for this bill type, with a one-element list holding the bill
     * id as a string.
     */
    @Override
    public void erpModelPrint() {
        super.erpModelPrint();
        Intent intent=new Intent(mBaseActivity,ErpStampActivity.class);
        intent.putExtra("object_key",objectKey);
        intent.putExtra("root_view_key","");
        List<String> dataIds=new ArrayList<>();
        dataIds.add(""+billId);
        intent.putExtra("data_ids",(Serializable) dataIds);
        mBaseActivity.startActivity(intent);
    }
}
