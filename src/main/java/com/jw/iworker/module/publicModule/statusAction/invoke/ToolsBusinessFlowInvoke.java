/*
 * Turns the generic status-action callbacks inherited from ActionMethod into network requests and
 * screen launches for one business-flow bill shown in a hosting BaseActivity. The constructor
 * parses the model's businessflow and view_data JSON once into postId, objectKey, addViewKey and
 * data_id, and later actions reuse those fields. Status changes such as finish, audit, unaudit,
 * restart and callback all go through one event submission. That submission may first hand off to
 * a specified-audit screen, may ask the user to confirm and resend with is_check, and may then
 * poll residual stock before refreshing the activity. The other actions either start another
 * screen with the stored ids or send a Volley request (void, delete, push-down conversion, print,
 * evaluation) and act on its response; where a progress dialog is shown, both the success and
 * error callbacks dismiss it.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEvaluateBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerCreditVerifyHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.production.ToolsProductionPickingListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBusinessFlowDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEvaluateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsSpecifiedAuditActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpStamp.ErpStampActivity;
import com.jw.iworker.module.flow.ui.FlowTranslateActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.bean.TaskFlowEventObject;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ToolsBusinessFlowInvoke extends ActionMethod {
    /**
     * Request code used when editInvoke opens the bill editor, so the host activity can recognise
     * that result in onActivityResult; it is public, static and not final.
     */
    public static int EDIT_REQUEST_CODE = 101;
    private BaseActivity mBaseActivity;
    private ToolsBusinessFlowModel toolsBusinessFlowModel;
    private MaterialDialog materialDialog;
    /**
     * Taken from businessflow.post_id and sent as post_id, id or bill_ids; it stays 0 when the key
     * is absent.
     */
    private long postId;
    /**
     * Read from view_data.header.object_key; it picks the edit and create screens through
     * ToolsHelper and is sent as object_key; it stays null when the header lacks it.
     */
    private String objectKey;
    /**
     * Editing is refused with a toast while this is blank.
     */
    private String addViewKey;
    private long data_id;
    /**
     * Optional supplier, consulted only when the "finish" event is submitted.
     */
    private FinshStorageNumber storageNumber;
    /**
     * Kept in a field because it is dismissed later by bckLooperBack, not in the method that shows
     * it.
     */
    private MaterialDialog residualStockDialog;

    /**
     * Parses the model eagerly; with a null model, or without the keys, postId and data_id stay 0
     * and the string fields stay null.
     */
    public ToolsBusinessFlowInvoke(BaseActivity mBaseActivity, ToolsBusinessFlowModel toolsBusinessFlowModel, FinshStorageNumber storageNumber){
        this.storageNumber = storageNumber;
        this.mBaseActivity = mBaseActivity;
        this.toolsBusinessFlowModel = toolsBusinessFlowModel;
        if(toolsBusinessFlowModel != null){
            String businessflow = toolsBusinessFlowModel.getBusinessflow();
            String view_data = toolsBusinessFlowModel.getView_data();
            if(StringUtils.isNotBlank(businessflow)){
                JSONObject object = JSONObject.parseObject(businessflow);
                if(object.containsKey("post_id")){
                    postId = object.getLongValue("post_id");
                }
            }
            if(StringUtils.isNotBlank(view_data)){
                JSONObject object = JSONObject.parseObject(view_data);
                // Only a header object supplies the three view fields; view_data without "header"
                // leaves them unset.
                if(object != null && object.containsKey("header")){
                    JSONObject jsonObject = object.getJSONObject("header");
                    if(jsonObject.containsKey("add_view_key")){
                        addViewKey = jsonObject.getString("add_view_key");
                    }
                    if(jsonObject.containsKey("object_key")){
                        objectKey = jsonObject.getString("object_key");
                    }
                    if(jsonObject.containsKey("data_id")){
                        data_id = jsonObject.getLong("data_id");
                    }
                }
            }
        }

    }

    @Override
    public void finishInvoke() {
        detailBusinessFlowEvent("finish");
    }


    @Override
    public void restartInvoke() {
        detailBusinessFlowEvent("restart");
    }

    @Override
    public void auditInvoke() {
        detailBusinessFlowEvent("audit");
    }

    /**
     * Sends the same "audit" event as auditInvoke, so the specified-audit routing below applies
     * here too.
     */
    @Override
    public void agree() {
        detailBusinessFlowEvent("audit");
    }

    @Override
    public void unAuditInvoke() {
        detailBusinessFlowEvent("unaudit");
    }

    @Override
    public void callBack() {
        detailBusinessFlowEvent("callback");
    }

    /**
     * Shares the "callback" event with callBack.
     */
    @Override
    public void backInvoke() {
        detailBusinessFlowEvent("callback");
    }

    /**
     * Opens the transfer screen for the bill's post, tagged with app type 20002; transferInvoke
     * opens the same screen with 20001, and both use request code 233.
     */
    @Override
    public void toBusinessFlowAuditTransfer() {
        Intent intent = new Intent();
        intent.setClass(mBaseActivity, FlowTranslateActivity.class);
        intent.putExtra("postId",postId);
        intent.putExtra("mAppType", 20002);
        mBaseActivity.startActivityForResult(intent, 233);
    }

    @Override
    public void replayInvoke() {
        replayAction();
    }

    /**
     * Voids the bill in one request: bill_ids is a JSON array string holding only postId (postId
     * 42 gives "[42]"), together with the erp_cancellation action and the stored company id.
     */
    @Override
    public void invalid() {
        materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity,"正在作废中...");

        Map<String,Object> map = new HashMap<>();
        map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        JSONArray array = new JSONArray();
        array.add(postId);
        map.put("bill_ids",array.toJSONString());
        map.put("object_key",objectKey);
        map.put("action_id","erp_cancellation");

        NetworkLayerApi.sendHandlerDisposeBillStatus(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // The response body is not inspected; any success triggers a reload of the host
                // activity.
                mBaseActivity.refresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Runs the base behaviour first, then asks the server to turn this flow into a task.
     */
    @Override
    public void toTaskInvoke() {
        super.toTaskInvoke();
        dealWithFlowToTask();
    }

    @Override
    public void editInvoke() {
        // The editor class comes from objectKey; the goods-taking bill type also gets
        // ERP_BILL_TYPE so the shared ERP editor knows which bill it edits.
        if(StringUtils.isNotBlank(addViewKey)){
            Intent intent = new Intent(mBaseActivity, ToolsHelper.getToolsEditClass(objectKey));
            if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(objectKey)){
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE,ErpCommonEnum.BillType.GOODS_TAKING_BILL);
            }
            intent.putExtra("view_key",addViewKey);
            intent.putExtra("business_flow_post_id",postId);
            intent.putExtra("data_id",data_id);
            mBaseActivity.startActivityForResult(intent, EDIT_REQUEST_CODE);
        }else {
            ToastUtils.showShort(mBaseActivity.getString(R.string.tools_view_key_has_not));
        }
    }

    @Override
    public void deleteInvoke() {
        detailBusinessFlowDelete();
    }

    /**
     * Shared path for every status event: it builds the request map, then either hands the map to
     * the specified-audit screen or sends it directly.
     */
    private void detailBusinessFlowEvent(String event){
        materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity,"正在提交中...");
        materialDialog.show();
        Map<String,Object> map = new HashMap<>();
        map.put("event",event);
        map.put("post_id",postId);
        // save_data is attached only for "finish", and only when the supplier returns a non-blank
        // value; otherwise the key is left out.
        if(event.equals("finish") && storageNumber != null){
            String storageNumber1 = storageNumber.getStorageNumber();
            if(StringUtils.isNotBlank(storageNumber1)){
                map.put("save_data",storageNumber1);
            }
        }
        String appointNote ;
        // The && keeps the lookup from running for other events. For "finish" only
        // supper_appoint.assign_node counts. When it is present, the map travels to
        // ToolsSpecifiedAuditActivity as a Serializable extra, and no request is sent from here.
        if(event.equals("finish") && StringUtils.isNotBlank((appointNote = judgeAssignNoteUser()))){
            Intent intent = new Intent();
            intent.setClass(mBaseActivity, ToolsSpecifiedAuditActivity.class);
            intent.putExtra(ToolsSpecifiedAuditActivity.SUPPER_APPOINT_STR,appointNote);
            // HashMap is Serializable, so the cast lets the whole pending request go through the
            // Intent unchanged.
            intent.putExtra(ToolsSpecifiedAuditActivity.SEND_DATA, (Serializable) map);
            intent.putExtra(ToolsSpecifiedAuditActivity.IS_FISH,true);
            mBaseActivity.startActivityForResult(intent,ToolsSpecifiedAuditActivity.REQUEST_CODE);
            PromptManager.dismissDialog(materialDialog);
            return;
        }

        // For "audit" the workflow value is preferred and assign_node is the fallback. For
        // example, supper_appoint {"assign_node":"x"} returns "x" and opens the audit screen with
        // IS_FISH set to false, whereas "finish" passes true.
        if(event.equals("audit") && StringUtils.isNotBlank((appointNote = judgeWorkflowNoteUser()))){
            Intent intent = new Intent();
            intent.setClass(mBaseActivity, ToolsSpecifiedAuditActivity.class);
            intent.putExtra(ToolsSpecifiedAuditActivity.SUPPER_APPOINT_STR,appointNote);
            intent.putExtra(ToolsSpecifiedAuditActivity.SEND_DATA, (Serializable) map);
            intent.putExtra(ToolsSpecifiedAuditActivity.IS_FISH,false);
            mBaseActivity.startActivityForResult(intent,ToolsSpecifiedAuditActivity.REQUEST_CODE);
            PromptManager.dismissDialog(materialDialog);
            return;
        }
        detailBusinessFlowToNet(map);
    }

    /**
     * The map is final because the confirmation dialog may add is_check to it and submit it again.
     */
    private void detailBusinessFlowToNet(final Map<String,Object> mparam){
        NetworkLayerApi.detailBusinessFlowEvent(mparam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                residualStockLooper(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                // The code and message are read from ResponseCodeHandler rather than from the
                // VolleyError.
                int currentCode = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                // 53: the server asks for confirmation before resubmitting with "is_check"
                if(currentCode == 53){
                    initBackSubmitDialog(message,mparam);
                }else{
                    ToastUtils.showLong(message);
                }


            }
        });
    }

    /**
     * Only the positive button is handled, and no other path here sends the request.
     */
    private void initBackSubmitDialog(String message, final Map<String,Object> mParam){
        ToolsCustomerCreditVerifyHelper.showSubmitDialog(mBaseActivity, message, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
                // This mutates the caller's map, so is_check stays set for any later resubmission
                // of it.
                mParam.put("is_check",1);
                detailBusinessFlowToNet(mParam);
            }
        });
    }

    /**
     * Refreshes at once for a null response, for no wait_service key, or for a blank value; only a
     * non-blank wait_service starts stock polling.
     */
    private void residualStockLooper(JSONObject response) {
        if(response != null){
            if(response.containsKey("wait_service")){
                String string = response.getString("wait_service");
                if(StringUtils.isNotBlank(string)){
                    judgeBackResidualStockLooper(response,string);
                }else{
                    detailBusinessFlowToNetEnd();
                }
            }else{
                detailBusinessFlowToNetEnd();
            }
        }else{
            detailBusinessFlowToNetEnd();
        }
    }

    /**
     * The bill id comes from bill_id, then id, then 0. For example, {"id":7,"wait_service":"s"}
     * polls with objectKey, bill 7 and "s".
     */
    private void judgeBackResidualStockLooper(JSONObject response, String string) {
        long mBillId = 0l;
        if(response.containsKey("bill_id")){
            mBillId = response.getLongValue("bill_id");
        }else if(response.containsKey("id")){
            mBillId = response.getLongValue("id");
        }
        residualStockDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getResources().getString(R.string.select_stock_loading));
        // A new looper is created per response, but every looper reports to the one shared
        // bckLooperBack.
        ToolsResidualStockLooper stockLooper = new ToolsResidualStockLooper(bckLooperBack);
        stockLooper.startLooper(objectKey,mBillId,string);
    }

    /**
     * Callback shared by all stock loopers; either outcome first dismisses the stock progress
     * dialog.
     */
    ToolsResidualStockLooper.ResidualStockLooperBack bckLooperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {


        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            detailBusinessFlowToNetEnd();
        }

        @Override
        public void netFailed(boolean isLocal, int code, String message) {
            PromptManager.dismissDialog(residualStockDialog);
            // Local failures and any server code other than 1005 just toast the message.
            if(!isLocal){
                // 1005: negative stock
                if(code == 1005){
                    // For 1005 only the two detail activity types receive the message through
                    // getStockLooperData; any other host shows nothing beyond the dismissed
                    // dialog.
                    if (mBaseActivity instanceof ToolsAllTemplateDetailActivity) {
                          ToastUtils.showShort(mBaseActivity.getResources().getString(R.string.negative_stock_error_message));
                        ((ToolsAllTemplateDetailActivity) mBaseActivity).getStockLooperData(message);
                    }else if (mBaseActivity instanceof ToolsBusinessFlowDetailActivity){
                        ToastUtils.showShort(mBaseActivity.getResources().getString(R.string.negative_stock_error_message));
                        ((ToolsBusinessFlowDetailActivity) mBaseActivity).getStockLooperData(message);
                    }

                }else{
                    ToastUtils.showShort(message);
                }
            }else{
                ToastUtils.showShort(message);
            }
        }
    };

    /**
     * Single end point of a successful status event: the host activity reloads.
     */
    private void detailBusinessFlowToNetEnd(){
        mBaseActivity.refresh();
    }

    /**
     * Asks for confirmation, then deletes by post_id; cancelling does nothing.
     */
    private void detailBusinessFlowDelete(){
        PromptManager.showMessageWithBtnDialog(mBaseActivity, mBaseActivity.getString(R.string.is_well_notify),
                mBaseActivity.getString(R.string.is_delete), new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        // This local dialog shadows the field, so the delete progress dialog is
                        // independent of the status-event dialog.
                        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity,mBaseActivity.getString(R.string.is_posting));
                        Response.Listener listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                PromptManager.dismissDialog(materialDialog);
                                // A null response only dismisses the dialog; the activity stays
                                // open.
                                if (response != null) {
                                    // The EventBus post tells subscribers that this business-flow
                                    // post was deleted, and RESULT_OK with finish() returns the
                                    // caller to its previous screen.
                                    EventBus.getDefault().post(new TaskFlowEventObject(postId,response, TaskFlowEventObject.DELETE,TaskFlowEventObject.BIZ_FLOW));
                                    ToastUtils.showShort(mBaseActivity.getString(R.string.is_delete_success));
                                    mBaseActivity.setResult(BaseActivity.RESULT_OK);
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
                        HashMap<String,Object> map = new HashMap();
                        map.put("post_id",postId);
                        NetworkLayerApi.detailBusinessFlowDelete(map, listener, errorListener);
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
    }
    /**
     * Opens the comment screen for this post in business-flow reply mode, using request code 193.
     */
    private void replayAction(){
        Intent intent = new Intent(mBaseActivity, NewCommentActivity.class);
        intent.putExtra("extra.param.id.key",postId);
        intent.putExtra("is_business_flow_replay",true);
        mBaseActivity.startActivityForResult(intent,193);
    }

    /**
     * Returns supper_appoint.assign_node from the businessflow JSON, or null when the JSON is
     * blank or either key is missing.
     */
    private String judgeAssignNoteUser(){
        JSONObject object;
        String businessflow = toolsBusinessFlowModel.getBusinessflow();
        if(StringUtils.isNotBlank(businessflow)){
            object = JSONObject.parseObject(businessflow);
            if(object.containsKey("supper_appoint")){
                JSONObject jsonObject = object.getJSONObject("supper_appoint");
                if(jsonObject != null && jsonObject.containsKey("assign_node")){
                    return jsonObject.getString("assign_node");
                }
            }
        }
        return null;
    }

    /**
     * Like judgeAssignNoteUser, but workflow wins over assign_node:
     * {"workflow":"a","assign_node":"b"} returns "a".
     */
    private String judgeWorkflowNoteUser(){
        JSONObject object;
        String businessflow = toolsBusinessFlowModel.getBusinessflow();
        if(StringUtils.isNotBlank(businessflow)){
            object = JSONObject.parseObject(businessflow);
            if(object.containsKey("supper_appoint")){
                JSONObject jsonObject = object.getJSONObject("supper_appoint");
                if(jsonObject != null && jsonObject.containsKey("workflow")){
                    return jsonObject.getString("workflow");
                }else if(jsonObject != null && jsonObject.containsKey("assign_node")){
                    return jsonObject.getString("assign_node");
                }
            }
        }
        return null;
    }


    /**
     * Push-down conversion driven by the "convert" entry of the bill's btns.
     */
    @Override
    public void convert() {
        toolsPushOtherBill("convert");
    }

    /**
     * Sends id=postId and source_id=data_id; a successful response is ignored and only failures
     * are reported.
     */
    private void dealWithFlowToTask(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",postId);
        map.put("source_id",data_id);
        NetworkLayerApi.toolsFlowToTask(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /**
     * Pushes this bill into the target object named by the button. It quietly returns when the
     * button, the header or the entrys are missing.
     */
    @Override
    public void toolsBillRelevance(PushButton button) {
        super.toolsBillRelevance(button);
        if(button == null){
            return;
        }

        JSONObject header = null;
        JSONArray entrys = null ;
        String view_data = toolsBusinessFlowModel.getView_data();

        if(StringUtils.isNotBlank(view_data)){
            JSONObject object = JSONObject.parseObject(view_data);
            if(object!= null && object.containsKey("header")){
                header = object.getJSONObject("header");
            }
            if(object!= null && object.containsKey("entrys")){
                entrys = object.getJSONArray("entrys");
            }
        }
        if(header == null){
            return;
        }

        if(entrys == null){
            return;
        }
        final String to_object_key = button.getKey();
        String rule_key = button.getRule_key();
        JSONObject object = new JSONObject();
        // need_convert_data maps "header" to the header id and each entry's structure to the ids
        // of its rows. For example, header id 5 and entrys
        // [{"structure":"goods","data":[{"id":11},{"id":12}]}] give {"header":5,"goods":[11,12]}.
        if(header.containsKey("id")){
            long head_id = header.getLongValue("id");
            object.put("header",head_id);
        }
        int size = entrys.size();
        for(int i = 0;i<size;i++){
            JSONArray idArray = new JSONArray();
            JSONObject jsonObject = entrys.getJSONObject(i);
            // Entries without a structure default to "" and are left out at the check below; rows
            // without an id are skipped.
            String structure = "";
            if(jsonObject.containsKey("structure")){
                structure = jsonObject.getString("structure");
            }
            if(jsonObject.containsKey("data")){
                JSONArray array = jsonObject.getJSONArray("data");
                int siz2 = array.size();
                for(int j= 0; j<siz2;j++){
                    JSONObject jsonObjectId = array.getJSONObject(j);
                    if(jsonObjectId.containsKey("id")){
                        long entry_id = jsonObjectId.getLongValue("id");
                        idArray.add(entry_id);
                    }
                }
            }
            if(StringUtils.isNotBlank(structure)){
                object.put(structure,idArray);
            }
        }


        // The stored preference comes back as Object; the 0L default keeps the cast valid when no
        // company id is saved.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.push_in_storage_message));
        Map<String,Object> mParam = new HashMap<>();
        mParam.put("object_key",objectKey);
        mParam.put("to_object_key",to_object_key);
        mParam.put("rule_key",rule_key);
        mParam.put("direction","push");
        // Sent as the bare object, whereas toolsPushOtherBill wraps its object in a one-element
        // array.
        mParam.put("need_convert_data",object.toJSONString());
        mParam.put("company_id",companyId);
        NetworkLayerApi.toolsHandlerBillConvert(mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    Intent intent = new Intent();
                    intent.setClass(mBaseActivity, ToolsHelper.getToolsCreateClass(to_object_key));
                    intent.putExtra("object_key", to_object_key);
                    // Without convert_data the create screen still opens, but with no prefilled
                    // push_down_data and no is_push flag.
                    if (response.containsKey("convert_data")) {
                        JSONObject object = response.getJSONObject("convert_data");
                        intent.putExtra("push_down_data", ToolsBillDetailHelper.parsingToolsBillDetail(object));
                        intent.putExtra("is_push", true);
                    }
                    // Unlike pushBillForNet, this opens the create screen for a result, with
                    // request code 193.
                    mBaseActivity.startActivityForResult(intent, 193);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Push-down using the "in_stock" btns entry.
     */
    @Override
    public void toDoproductionInStock() {
        super.toDoproductionInStock();
        toolsPushOtherBill("in_stock");
    }

    /**
     * Opens the production picking list whose parent is this bill's data_id.
     */
    @Override
    public void toDoproductionPicking() {
        super.toDoproductionPicking();
        Intent intent = new Intent(mBaseActivity, ToolsProductionPickingListActivity.class);
        intent.putExtra("parent_id", data_id);
        mBaseActivity.startActivityForResult(intent,193);
    }

    /**
     * Builds a push request from view_data.btns. The payload carries only the header id, not entry
     * ids.
     */
    private void toolsPushOtherBill(String actionKey) {
        JSONObject object = new JSONObject();
        String view_data = toolsBusinessFlowModel.getView_data();
        // Only a null view_data stops here; the parsed JSON is used directly afterwards.
        if(view_data == null){
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(view_data);
        if(jsonObject.containsKey("header")){
            JSONObject header = jsonObject.getJSONObject("header");
            if(header.containsKey("id")){
                object.put("header",header.getLongValue("id"));
            }
        }

        String to_object_key = "";
        String rule_key = "";
        if(jsonObject.containsKey("btns")){
            JSONObject jsonObjectBtn = jsonObject.getJSONObject("btns");
            if(jsonObjectBtn.containsKey("businessflow")){
                JSONArray array = jsonObjectBtn.getJSONArray("businessflow");
                // Takes the first businessflow entry whose key equals actionKey. Its
                // to_object_key, or t_object_key when that is empty, becomes the target, together
                // with its rule_key.
                for(int i = 0 ; i<array.size();i++){
                    JSONObject obj = array.getJSONObject(i);
                    if(actionKey.equals(obj.getString("key"))){
                        to_object_key = obj.getString("to_object_key");
                        if(TextUtils.isEmpty(to_object_key) && obj.containsKey("t_object_key")){
                            to_object_key = obj.getString("t_object_key");
                        }
                        rule_key = obj.getString("rule_key");
                        break;
                    }
                }
            }

            // A push list overrides the target with the key and rule_key of its first element,
            // where present. For example, a businessflow match with "A" and push[0] {"key":"B"}
            // targets "B" but keeps the matched rule_key.
            if(jsonObjectBtn.containsKey("push")){
                JSONArray array = jsonObjectBtn.getJSONArray("push");
                JSONObject object1 = (array != null && array.size() > 0) ? array.getJSONObject(0) : null;
                if(object1 != null && object1.containsKey("key")){
                    to_object_key = object1.getString("key");
                }
                if(object1 != null && object1.containsKey("rule_key")){
                    rule_key = object1.getString("rule_key");
                }
            }

        }
        // need_convert_data is an array holding the one header object, e.g. [{"header":5}].
        JSONArray newArray = new JSONArray();
        newArray.add(object);


        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.push_in_storage_message));
        Map<String,Object> mParam = new HashMap<>();
        mParam.put("object_key",objectKey);
        mParam.put("to_object_key",to_object_key);
        mParam.put("rule_key",rule_key);
        mParam.put("direction","push");
        mParam.put("need_convert_data",newArray.toJSONString());
        mParam.put("company_id",companyId);
        pushBillForNet(mParam, to_object_key, materialDialog);
    }

    /**
     * Sends the conversion and, on a non-null response, opens the create screen for the target key
     * with startActivity, so no result comes back to the host.
     */
    private void pushBillForNet(Map<String,Object> mParam, final String finalTo_obejct_key, final MaterialDialog materialDialog) {
        NetworkLayerApi.toolsHandlerBillConvert(mParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response != null){
                    Intent intent = new Intent();
                    intent.setClass(mBaseActivity, ToolsHelper.getToolsCreateClass(finalTo_obejct_key));
                    intent.putExtra("object_key",finalTo_obejct_key);
                    if(response.containsKey("convert_data")){
                        JSONObject object = response.getJSONObject("convert_data");
                        intent.putExtra("push_down_data",ToolsBillDetailHelper.parsingToolsBillDetail(object));
                        intent.putExtra("is_push",true);
                    }
                    mBaseActivity.startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /**
     * Same transfer screen as toBusinessFlowAuditTransfer, but with app type 20001.
     */
    @Override
    public void transferInvoke() {
        super.transferInvoke();
        Intent intent = new Intent();
        intent.setClass(mBaseActivity,FlowTranslateActivity.class);
        intent.putExtra("postId",postId);
        intent.putExtra("mAppType",20001);
        mBaseActivity.startActivityForResult(intent,233);
    }

    /**
     * Loads the evaluation of this post; the server key postid is prefixed, so postId 42 is sent
     * as "public_42".
     */
    @Override
    public void toolsEvaluate() {
        super.toolsEvaluate();
        Map<String,Object> map = new HashMap<>();
        map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        map.put("postid","public_"+postId);
        map.put("data_id",data_id);
        NetworkLayerApi.getEvaluateDetail(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!= null && response.containsKey("data")){
                    JSONArray array =  response.getJSONArray("data");
                    // Only the first data element is read, and its evaluation_msg is parsed as a
                    // list of ToolsEvaluateBean. With empty data or without that key, nothing
                    // opens and nothing is shown.
                    if(array.size()>0){
                        JSONObject jsonObject = array.getJSONObject(0);
                        if(jsonObject.containsKey("evaluation_msg")){
                            String str = jsonObject.getString("evaluation_msg");
                            List<ToolsEvaluateBean> list =  JSONObject.parseArray(str, ToolsEvaluateBean.class);
                            Intent intent = new Intent();
                            intent.setClass(mBaseActivity, ToolsEvaluateActivity.class);
                            intent.putExtra("value_tag", (Serializable) list);
                            intent.putExtra("data_id", data_id);
                            intent.putExtra("post_id", postId);
                            mBaseActivity.startActivityForResult(intent, 240);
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

    /**
     * Supplies save_data for the "finish" event; it is called at submit time, so it returns the
     * value current at that moment.
     */
    public interface FinshStorageNumber{
        String getStorageNumber();
    }

    /**
     * Prints with the template directly: one data_id sent as a string inside data_ids, with
     * print_type 1. Success only shows a toast.
     */
    @Override
    public void erpPrint() {
        super.erpPrint();
        Map<String,Object> idsMap = new HashMap<>();
        JSONArray idArray = new JSONArray();
        idArray.add(data_id+"");
        idsMap.put("data_ids",idArray);
        idsMap.put("print_type",1);
        idsMap.put("object_key",objectKey);
        MaterialDialog loadView = PromptManager.showMaterialLoadView(mBaseActivity);
        NetworkLayerApi.sendStampTemplate(idsMap, (JSONObject object) -> {
            PromptManager.dismissDialog(loadView);
            ToastUtils.showLong(mBaseActivity.getString(R.string.print_success));
        }, (VolleyError error) -> {
            PromptManager.dismissDialog(loadView);
            ToastUtils.showNetErrorToast();
        });
    }

    /**
     * Opens the stamp screen so the user can choose a template for this single bill id; no result
     * is expected back.
     */
    @Override
    public void erpModelPrint() {
        super.erpModelPrint();
        Intent intent = new Intent(mBaseActivity,ErpStampActivity.class);
        intent.putExtra("object_key",objectKey);
        intent.putExtra("root_view_key","");
        ArrayList<String> list = new ArrayList();
        list.add(data_id+"");
        intent.putExtra("data_ids",list);
        mBaseActivity.startActivity(intent);
    }

}
