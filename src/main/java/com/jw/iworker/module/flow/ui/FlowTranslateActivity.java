/*
 * Lets the user hand an approval step to other people, choosing the new approvers on a picker
 * screen, whether they themselves stay approver, and, for non-assign transfers, an extra audit
 * option. The app type from the intent decides both the endpoint and the request field names. On a
 * successful reply the returned flow is stored locally and the activity finishes with RESULT_OK
 * carrying the post id. Targets must be picked (request code 215) before confirming, or only a
 * toast is shown.
 */
package com.jw.iworker.module.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowTranslateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * App-type codes for business-flow transfers; both post to the same endpoint and are told
     * apart by the "event" parameter.
     */
    public static final int BUSINESS_ASSIGN_TRANSFER = 20001;
    public static final int BUSINESS_AUDIT_TRANSFER = 20002;
    private AtEditText mTransferContentEditText;
    private ContentRelativeLayout mTransferUserLayout;
    private ContentRelativeLayout mTransferMySelfLayout;

    private long mPostId;
    /**
     * Starts true, so the icon set in initEvent shows the user still remaining approver by
     * default.
     */
    private boolean isSelectMySelf = true;
    /**
     * Toggled by the option row added in addTransferOption; it only affects the request when that
     * row exists.
     */
    private boolean isOnAboveAll = false;
    private long userId;
    /**
     * Ids returned by the picker; an empty list blocks the transfer.
     */
    private List<Long> mTransferUserIds = new ArrayList<>();
    private int mAppType;
    private LinearLayout transferContainerLL;
    private ContentRelativeLayout mTransfAuditTypeLayout;

    @Override
    protected void initView() {
        // Both extras default to 0, and app type 0 has no URL, so a missing extra makes confirming
        // do nothing.
        mPostId = getIntent().getLongExtra("postId",0);
        mAppType = getIntent().getIntExtra("mAppType",0);
        mTransferContentEditText = (AtEditText) findViewById(R.id.content_et);
        mTransferMySelfLayout = (ContentRelativeLayout) findViewById(R.id.myselef_crl);
        // Default labels, replaced below for assign transfers.
        mTransferMySelfLayout.setLeftTextViewText("自己仍然为该级审批人");

        mTransferUserLayout =(ContentRelativeLayout) findViewById(R.id.executor_crl);
        mTransferUserLayout.setLeftTextViewText("审批人");

        transferContainerLL = (LinearLayout)findViewById(R.id.transfer_container);
        // Assign transfers get different labels and no audit-type row, so isOnAboveAll stays false
        // for them.
        if(mAppType != BUSINESS_ASSIGN_TRANSFER){
            addTransferOption();
        }else{
            mTransferMySelfLayout.setLeftTextViewText(getResources().getString(R.string.tools_business_flow_assign));
            mTransferUserLayout.setLeftTextViewText(getResources().getString(R.string.tools_business_flow_assign_hint));
        }
    }

    /**
     * Adds a toggle row whose icon mirrors isOnAboveAll; each tap flips the flag and swaps the
     * icon.
     */
    private void addTransferOption(){
        mTransfAuditTypeLayout = new ContentRelativeLayout(this);
        mTransfAuditTypeLayout.setVisibleBottomLine(false);
        mTransfAuditTypeLayout.setLeftTextViewText(getString(R.string.transfer_flow_audit_type));
        if(isOnAboveAll){
            mTransfAuditTypeLayout.setRightImageView(R.mipmap.whole_day_yes);
        }else{
            mTransfAuditTypeLayout.setRightImageView(R.mipmap.whole_day_no);
        }

        mTransfAuditTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOnAboveAll = !isOnAboveAll;
                if (isOnAboveAll){
                    mTransfAuditTypeLayout.setRightImageView(R.mipmap.whole_day_yes);
                }else{
                    mTransfAuditTypeLayout.setRightImageView(R.mipmap.whole_day_no);
                }
            }
        });

        transferContainerLL.addView(mTransfAuditTypeLayout);
    }

    @Override
    protected void initEvent() {

        mTransferMySelfLayout.setOnClickListener(this);
        mTransferUserLayout.setOnClickListener(this);

        if (isSelectMySelf){
            mTransferMySelfLayout.setRightImageView(R.mipmap.whole_day_yes);
        }else{
            mTransferMySelfLayout.setRightImageView(R.mipmap.whole_day_no);
        }

    }

    @Override
    protected void initData() {
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setText(R.string.is_transfer_flow);
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferFlowToOther();
            }
        });
    }

    /**
     * 决定转移接口
     *
     */
    private void transferFlowToOther() {
        // The id string is null when nothing was picked, which routes to the "choose a user"
        // toast.
        String transferUserString = getTransferUserIdString();
        if (!StringUtils.isBlank(transferUserString)) {
            String url = "";
            switch(mAppType){
                case 2 :
                    url = URLConstants.getUrl(URLConstants.TRANSFER_TASK_AUDIT);
                    break;
                case 7 :
                    url = URLConstants.getUrl(URLConstants.LEAVE_TRANSFER_URL);
                    break;
                case 11 :
                    url = URLConstants.getUrl(URLConstants.STATUS_TRANSFER_URL);
                    break;
                case 3 :
                    url = URLConstants.getUrl(URLConstants.EXPENSE_TRANSFET_URL);
                    break;
                case 4 :
                    url = URLConstants.getUrl(URLConstants.STATUS_TRANSFER_URL);
                    break;
                case BUSINESS_ASSIGN_TRANSFER :
                    url = URLConstants.getUrl("erp_client_tools/handler_businessflow_event.json");
                    break;
                case BUSINESS_AUDIT_TRANSFER:
                    url = URLConstants.getUrl("erp_client_tools/handler_businessflow_event.json");
                    break;
                case 14:
                    url = URLConstants.getUrl(URLConstants.FEEAPPLY_TRANSFER_URL);
                    break;
                // Unknown app types return before any dialog is shown, so no request is made and
                // no message appears.
                default:
                    return;
            }
            // The progress dialog is dismissed in both the success and error callbacks.
            final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(FlowTranslateActivity.this, R.string.is_loading_relay, null);
            NetworkLayerApi.transferFlowToOther(url, getRequestParam(transferUserString), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    PromptManager.dismissDialog(materialDialog);
                    // A null reply closes the dialog but leaves the screen open with no result.
                    if (object != null) {
                        DbHandler.add(FlowHelper.singleInfoWithDictionary(object));
                        Intent result = new Intent();
                        result.putExtra("extra.param.user.id.key", mPostId);
                        FlowTranslateActivity.this.setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    PromptManager.dismissDialog(materialDialog);
                    ToastUtils.showNetErrorToast();
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.is_plz_choice_transfer_user));
        }
    }

    /**
     * 转移接口参数
     *
     * @param userId 转移用户ID
     */
    private Map<String, Object> getRequestParam(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        map.put("transfer_user", "["+userId+"]");
        // Non-business flows use reason and with_self; when the extra option is on, app type 11
        // sends audit_type 2 and every other type sends 7.
        if(mAppType != BUSINESS_ASSIGN_TRANSFER && mAppType != BUSINESS_AUDIT_TRANSFER){
            if (mTransferContentEditText != null) {
                map.put("reason", mTransferContentEditText.getEditText());
            }
            map.put("with_self", isSelectMySelf ? 1:0);
            if(isOnAboveAll){
                if(mAppType == 11){
                    map.put("audit_type",2);
                }else{
                    map.put("audit_type",7);
                }
            }
        }else{
            // Business flows use transfer_reason plus event-specific flags; is_one_audit is sent
            // only for audit transfers with the option on.
            if (mTransferContentEditText != null) {
                map.put("transfer_reason", mTransferContentEditText.getEditText());
            }
            if(mAppType == BUSINESS_ASSIGN_TRANSFER){
                map.put("is_self_assign", isSelectMySelf ? 1:0);
                map.put("event","assign_transfer");
            }else{
                map.put("event","audit_transfer");
                map.put("is_self_audit", isSelectMySelf ? 1:0);
                if(isOnAboveAll){
                    map.put("is_one_audit", 1);
                }
            }
        }
        return map;
    }

    /**
     * @return 获取已选择的转移到的人的id组成的字符串
     */
    private String getTransferUserIdString() {
        // List.toString gives "[12, 34]"; removing the first and last characters leaves "12, 34",
        // spaces included.
        if(CollectionUtils.isNotEmpty(mTransferUserIds)) {
            StringBuilder ids = new StringBuilder(mTransferUserIds.toString());
            if (ids.length() > 0){
                ids.deleteCharAt(0).deleteCharAt(ids.length() - 1);
            }
            return ids.toString();
        }
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskTranslateActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translate;
    }

    /**
     * The picker is opened with holder-layout code 8 and request code 215, which onActivityResult
     * matches.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.executor_crl:
                Intent intent = new Intent(this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout",8);
                startActivityForResult(intent, 215);
                break;
            case R.id.myselef_crl:
                // The icon is chosen from the value before the flip, so it always ends up matching
                // the new state.
                mTransferMySelfLayout.setRightImageView(isSelectMySelf ? R.mipmap.whole_day_no:R.mipmap.whole_day_yes);
                isSelectMySelf = isSelectMySelf ? false:true;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned data for 215 replaces the selected ids and the
        // summary text.
        if(data != null){
            switch (requestCode){
                case 215:
                    // The ids list and the id-to-name map come from the picker's extras and feed
                    // the request and the label respectively.
                    mTransferUserIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
                    HashMap transfer_users =
                            (HashMap)data.getExtras().get("extra.param.obj1.key");
                    mTransferUserLayout.setRightTextViewText(StringUtils.getSelectUserFormations(transfer_users));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
