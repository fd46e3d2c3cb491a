/*
 * Runs the status actions of a detail screen (mBaseActivity) for the post id and app type held by
 * PPCActionInvoke: withdrawing an audit, transfer, agree, reject with a reason, follow or
 * unfollow, and opening the audit flow image. Most network actions show a progress dialog and post
 * post_id. On a non-null response they delete the cached MyFlow and FlowReplaceModel rows, then
 * pass the response to operateListener or refresh the activity. Agreeing takes several steps:
 * agree() may open a user picker, assignFinishWithInput may open a signature screen, and the host
 * must forward onActivityResult so the chosen user or signature image can be submitted. Between
 * those steps the send flag and user id wait in static ActionConstants fields, and lPItems holds
 * the signature image.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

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
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.flow.ui.FlowTranslateActivity;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.ppc.ui.base.BasePPCDetailActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerActionInvoke extends PPCActionInvoke {

    /**
     * Request code for the single-user picker that agree() opens; onActivityResult answers it by
     * submitting with the chosen user.
     */
    final public static int NEXT_SELECT_USER               = 153;
    public static       int EDIT_REQUEST_CODE              = 101;
    /**
     * A result with this request code turns the returned image into lPItems and posts it through
     * auditAgreeInvoke with mAppType.
     */
    final public static int NOT_GET_PIC_REQUEST            = 1157;
    /**
     * Request code for the signature screen that assignFinishWithInput opens; its result resumes
     * the submit through auditAssignFinishWithInput.
     */
    public static final int GET_PIC_REQUEST                = 1158;

    /**
     * Optional callback; when set, most successful actions pass the server response to it instead
     * of calling mBaseActivity.refresh().
     */
    private ToolsBillFlowInvoke.OperateAfterSubmitListener operateListener;

    /**
     * The value 1 makes agreeing require a handwritten signature; it must be set with
     * setAuditAgreeType before agree() runs.
     */
    private int auditAgreeType;
    /**
     * Image attachments built by getFilePathToDo from a returned file path; they are sent by
     * auditAssignFinishWithInput and auditAgreeInvoke.
     */
    private List<FileItem> lPItems;

    private int currentLevel;
    /**
     * Raw audit step array parsed in flowInvoke; while it is null the flow image cannot be opened.
     */
    private JSONArray auditEntry;

    public CustomerActionInvoke(BasePPCDetailActivity cBasePPCDetailActivity, long id, int cAppType) {
        super(cBasePPCDetailActivity, id, cAppType);
    }

    /**
     * Only the positive button of the confirmation dialog sends the request, and no progress
     * dialog is shown. A non-null response is parsed into a MyFlow, and the cached rows are
     * removed by the id parsed from the response rather than by this.id.
     */
    public void unAuditInvoke() {
        final Map<String, Object> mNewPostParameter = new HashMap<>();
        mNewPostParameter.put("post_id",id);
        PromptManager.showTriaiThreeBtn(mBaseActivity, R.string.is_flow_anti,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Network failures only show the generic network error toast; the dialog
                        // callback does not retry.
                        NetworkLayerApi.requestPostByUrlElment(URLConstants.getUrl(URLConstants.WORKER_FLOW_DISAGREE_AUDIT),
                                mNewPostParameter, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject object) {
                                if(object != null){
                                    MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                                    DbHandler.delete(MyFlow.class, flow.getId());
                                    DbHandler.delete(FlowReplaceModel.class, "post_id",  flow.getId());
                                    if(flow != null){
                                        ToastUtils.showShort("处理成功");
                                        if(operateListener != null){
                                            operateListener.operate(object);
                                            return;
                                        }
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
                });
    }

    /**
     * Request code 200 is matched in onActivityResult, which refreshes the screen when the
     * transfer screen returns RESULT_OK with data.
     */
    public void transferInvoke(){
        Intent intent = new Intent();
        intent.setClass(mBaseActivity, FlowTranslateActivity.class);
        intent.putExtra("postId", id);
        intent.putExtra("mAppType", mAppType);
        mBaseActivity.startActivityForResult(intent, 200);
    }

    /**
     * Asks the server whether the next step needs a chosen handler. If state is 1 and user_scope
     * is present, a single-user picker limited to that scope opens. Any other state submits right
     * away with no user. A null response or one without "state" only closes the dialog.
     */
    public void agree() {
        final Map<String,Object> map = new HashMap<>();
        map.put("post_id",id);
        final  MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));
        NetworkLayerApi.requestCheckFlowExecut(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response != null && response.containsKey("state")){
                    if(response.getIntValue("state") == 1 && response.containsKey("user_scope")){
                        // Converts the user_scope value into the id string the picker uses to
                        // limit which users can be selected.
                        String str = EntrysModelHelper.getAuditScopeUserIds(response.getString("user_scope"));
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, SelectDGOUserActivity.class);
                        intent.putExtra("user_id_can_view", str);
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("single_user",true);
                        intent.putExtra("select_holder_layout", 0);
                        mBaseActivity.startActivityForResult(intent, NEXT_SELECT_USER);
                    }else{
                        // needSignature is derived from auditAgreeType, so a type of 1 sends this
                        // path to the signature screen first.
                        assignFinishWithInput(false, "", auditAgreeType == 1);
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
     * The user choice is stored in ActionConstants before anything else, so that after the
     * signature screen returns, onActivityResult can read it back for auditAssignFinishWithInput.
     * When a signature is needed, no request is sent here. Otherwise post_id is posted, with
     * audit_user added only when a user was chosen.
     */
    public void assignFinishWithInput(final boolean isSendUser, final  String userId, final boolean needSignature) {
        ActionConstants.isSendUser = isSendUser;
        ActionConstants.userId = userId;
        // Both flags must hold; a caller passing needSignature true while auditAgreeType is not 1
        // still submits without a signature.
        if(needSignature && auditAgreeType == 1){
            Intent intent = new Intent();
            intent.setClass(mBaseActivity, SignatureWriteActivity.class);
            intent.putExtra("title_write", "手写签批");
            mBaseActivity.startActivityForResult(intent, GET_PIC_REQUEST);
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("post_id",id);
        if(isSendUser){
            map.put("audit_user", userId);
        }
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.workFlowSelectExect(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(lMaterialDialog);
                if(object != null){
                    DbHandler.delete(MyFlow.class, id);
                    DbHandler.delete(FlowReplaceModel.class, "post_id",  id);
                    ToastUtils.showShort("处理成功");
                    // When a next handler was chosen, the screen closes, and operateListener is
                    // neither called nor used in place of a refresh.
                    if(isSendUser){
                        mBaseActivity.finish();
                    }else{
                        if(operateListener != null){
                            operateListener.operate(object);
                            return;
                        }
                        mBaseActivity.refresh();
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
     * The host activity must forward its results here. Cancelled results and results without data
     * are ignored for every request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有数据返回
        if(resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case NEXT_SELECT_USER:
                Bundle extras = data.getExtras();
                // The picker returns the selected ids as a list under this key. Only the first id
                // is used because the picker was opened in single-user mode. An empty list leaves
                // the flow unsubmitted.
                List<String> obj = (List<String>)extras.get("extra.param.obj.key");
                if(CollectionUtils.isNotEmpty(obj)){
                    assignFinishWithInput(true, String.valueOf(obj.get(0)), auditAgreeType == 1);
                }
                break;
            case NOT_GET_PIC_REQUEST:
                // getFilePathToDo rebuilds lPItems. If the image cannot be read or encoded, the
                // list stays empty and no request is sent.
                getFilePathToDo(data.getStringExtra("file_path"));
                if(lPItems != null && lPItems.size() > 0){
                    auditAgreeInvoke(mAppType);
                }
                break;
            case GET_PIC_REQUEST:
                getFilePathToDo(data.getStringExtra("file_path"));
                if(lPItems != null && lPItems.size() > 0){
                    // Reads back the send flag and user id that assignFinishWithInput stored
                    // before it opened the signature screen.
                    auditAssignFinishWithInput(ActionConstants.isSendUser, ActionConstants.userId);
                }
                break;
            // Matches the request code used by transferInvoke.
            case 200:
                mBaseActivity.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Does the same submit as the no-signature path of assignFinishWithInput but also uploads
     * lPItems. Unlike that path, choosing a user does not close the screen here; success always
     * goes to operateListener or refresh.
     */
    public void auditAssignFinishWithInput(final boolean isSendUser, final String userId) {
        Map<String,Object> map = new HashMap<>();
        map.put("post_id",id);
        if(isSendUser){
            map.put("audit_user", userId);
        }
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.workFlowSelectExectAudio(map, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(lMaterialDialog);
                boolean success = object != null;
                if (success) {
                    DbHandler.delete(MyFlow.class, id);
                    DbHandler.delete(FlowReplaceModel.class, "post_id",  id);
                    ToastUtils.showShort("处理成功");
                    if(operateListener != null){
                        operateListener.operate(object);
                        return;
                    }
                    mBaseActivity.refresh();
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
     * Only app types 7, 14, 3, 12 and 6 select an agree URL constant. The request carries post_id
     * plus the lPItems attachments prepared by getFilePathToDo.
     */
    public void auditAgreeInvoke(int appType){
        // agree url depends on the app type of the flow
        String url = "";
        switch (appType){
            case 7:
                url = URLConstants.getUrl(URLConstants.LEAVE_AUDIT_AGREE);
                break;
            case 14:
                url = URLConstants.getUrl(URLConstants.COST_REQUEST_AUDIT_AUDIT_AGREE);
                break;
            case 3:
                url = URLConstants.getUrl(URLConstants.EXPENSES_AUDIT_AGREE_STATUSES);
                break;
            case 12:
                url = URLConstants.getUrl(URLConstants.RETURN_MONEY_AUDIT_AGREE);
                break;
            case 6:
                url = URLConstants.getUrl(URLConstants.ANNOUNCED_AUDIT_AUDIT_AGREE);
                break;
            default:

        }
        Map<String,Object> map = new HashMap<>();
        map.put("post_id",id);
        final  MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.requestPostByUrlElment(url, map, lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PromptManager.dismissDialog(materialDialog);
                if(object != null){
                    DbHandler.delete(MyFlow.class, id);
                    DbHandler.delete(FlowReplaceModel.class, "post_id",  id);
                    ToastUtils.showShort("处理成功");
                    if(operateListener != null){
                        operateListener.operate(object);
                        return;
                    }
                    mBaseActivity.refresh();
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
     * lPItems is replaced with a new list first, so an image from an earlier call is never sent
     * again. A blank path or a path that is not a file leaves the list empty.
     */
    protected void getFilePathToDo(String path){
        lPItems = new ArrayList<>();
        if (StringUtils.isNotBlank(path)) {
            File file = new File(path);
            if (file.isFile()) {
                // Reads the rotation recorded for the image. A positive value such as 90 rotates
                // the scaled bitmap by 90 degrees before it is encoded. Zero or less uses the
                // scaled bitmap unchanged.
                int degree = ImageUtils.getBigMapRotation(path);
                Bitmap bitmap = null;
                if(degree > 0){
                    bitmap = ImageUtils.getSuitableBitmap(path);
                    bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);
                }else{
                    bitmap = ImageUtils.getSuitableBitmap(path);
                }
                try {
                    // Encoding errors are printed and the item is skipped, so callers see an empty
                    // list and do not submit.
                    byte[] bytes = ImageUtils.bitmap2Bytes(bitmap);
                    // The item keeps the encoded bytes for upload, the file URI as its thumbnail
                    // and the original path, and is typed as an image.
                    FileItem failedFileItem = new FileItem(bytes);
                    failedFileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                    failedFileItem.setmFilePath(path);
                    failedFileItem.setType("image");
                    failedFileItem.setTypeUpdate(0);
                    lPItems.add(failedFileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks for a rejection reason and posts it with post_id only after the user confirms. Unlike
     * the other actions, success clears the cached rows without showing a toast.
     */
    public void backInvoke() {
        final String url = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_UNAGREE_AUDIT);
        PromptManager.showEditTextDialog(mBaseActivity, R.string.is_rebut_reason,R.string.is_not_input_hello,R.string.is_rebut_plz_reason,  new OnSimpleDialogClickInvoke() {
            @Override
            public void onInputOkInvoke(CharSequence cs) {
                final  MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_rebuting,null);
                Map<String,Object> map = new HashMap<>();
                map.put("post_id",id);
                map.put("reason",cs.toString());
                NetworkLayerApi.requestDisagree(url, map,new  Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        PromptManager.dismissDialog(materialDialog);
                        if(object != null){
                            DbHandler.delete(MyFlow.class, id);
                            DbHandler.delete(FlowReplaceModel.class, "post_id",  id);
                            if(operateListener != null){
                                operateListener.operate(object);
                                return;
                            }
                            mBaseActivity.refresh();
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
        });
    }

    /**
     * Sends type 1 through attend.
     */
    public void addAttend() {
        attend(1);
    }

    /**
     * Sends type 0 through attend.
     */
    public void cancelAttend() {
        attend(0);
    }

    /**
     * Posts post_id and the follow flag. Only a non-null response with app type 4 reloads the
     * detail and broadcasts a sync intent carrying the id from the response, so list screens
     * registered for that action can update that row. Here operateListener runs in addition to the
     * reload, not in place of it. Errors only close the dialog, with no toast.
     */
    private void attend(int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", id);
        map.put("type", flag);

        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(
                mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.attentionPPC(map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(materialDialog);
                        // only app type 4 reloads and syncs the list
                        if (response != null && mAppType == 4) {
                            mBaseActivity.loadDetail();
                            long lId = response.getLongValue("id");
                            Intent intent = new Intent();
                            intent.setAction("com.jw.iworker.sync_list_data_receiver");
                            intent.putExtra("search_data_type", 4);
                            intent.putExtra("sync_action_data_id", lId);
                            mBaseActivity.sendBroadcast(intent);
                            if(operateListener != null){
                                operateListener.operate(response);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(materialDialog);
                    }
                });
    }

    public void flowInvoke() {
        if(auditEntry == null){
            ToastUtils.showShort(mBaseActivity.getString(R.string.is_flow_image_not_use));
            return;
        }
        // The steps are parsed from the stored array's JSON text. The list is handed over through
        // the application singleton, not the intent, and is set before the activity starts.
        List<MyFlowAudit> lJSONObjects = JSONArray.parseArray(auditEntry.toString(), MyFlowAudit.class);
        Intent intent = new Intent(mBaseActivity, FlowImageActivity.class);
        intent.putExtra("level", getAllLevle(lJSONObjects));
        intent.putExtra("currentlevel", currentLevel);
        IworkerApplication.getInstance().setFlowMyFlowAudit(lJSONObjects);
        mBaseActivity.startActivity(intent);
    }

    /**
     * Returns the highest level in the list, or 0 for an empty list. For levels 1, 3, 2 the
     * running maximum becomes 1, then 3, and 2 is skipped, giving 3. Because it starts at 0, a
     * list where every level is negative also returns 0.
     */
    public static int getAllLevle(List<MyFlowAudit> objects) {
        int maxLevle = 0;

        if (!CollectionUtils.isEmpty(objects)) {
            for (MyFlowAudit cMyFlowAudit : objects) {
                if (maxLevle <= cMyFlowAudit.getLevel()) {
                    maxLevle = cMyFlowAudit.getLevel();
                } else {
                    continue;
                }
            }
        }
        return maxLevle;
    }

    public void setAuditAgreeType(int auditAgreeType) {
        this.auditAgreeType = auditAgreeType;
    }

    /**
     * The listener also changes flow: successful actions return after calling it, skipping
     * mBaseActivity.refresh().
     */
    public void setOperateListener(ToolsBillFlowInvoke.OperateAfterSubmitListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Passed unchanged to the flow image screen as "currentlevel".
     */
    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setAuditEntry(JSONArray auditEntry) {
        this.auditEntry = auditEntry;
    }
}
