/*
 * Sends a task flow post to other users, with a reason, and can include the current user.
 * initEvent reads post_id, is_claim, can_select_id and can_select_out_user from the intent and
 * sets up the title bar. Tapping the executor row opens SelectDGOUserActivity with request code
 * 215, and onActivityResult stores the returned ids and names. Confirming builds a bracketed id
 * list and transfer posts it behind a progress dialog; on success the activity finishes with
 * RESULT_OK. onDestroy clears two fields on the application object.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectOutSideUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * com.jw.iworker.module.taskFlow.ui
 * 任务流转发
 */

public class TaskFlowTransferActivity extends BaseActivity implements View.OnClickListener {

    private AtEditText mAtEditText;
    private ContentRelativeLayout mAddMyselfToTranslfer;
    private long mPostId;
    /**
     * Starts true, so the current user is added to the transfer list unless the row is tapped off.
     */
    boolean isSelectMSelf = true;
    public final static int TASK_FLOW_TRANSFER_CODE = 401;
    private boolean mIsClaim;
    /**
     * Ids picked in the user selector, kept with their names so that the selector can be reopened
     * with them preselected.
     */
    private List<Long> mHasSelectUserId = new ArrayList<>();
    private HashMap<Long, String> mSelectUserName = new HashMap<>();
    ContentRelativeLayout crlExcutor;
    private String mCanSelectUserIds;
    private boolean mCanSelectOutSideUser;

    @Override
    protected void initView() {
        mAtEditText = (AtEditText) findViewById(R.id.at_edit);
        mAddMyselfToTranslfer = (ContentRelativeLayout) findViewById(R.id.myselef_crl);
        crlExcutor = (ContentRelativeLayout) findViewById(R.id.transfer_person);
        mAddMyselfToTranslfer.setOnClickListener(this);
        crlExcutor.setOnClickListener(this);
        // The tick image is set to match the initial value of isSelectMSelf.
        if (isSelectMSelf) {
            mAddMyselfToTranslfer.setRightImageView(R.mipmap.whole_day_yes);
        }else {
            mAddMyselfToTranslfer.setRightImageView(R.mipmap.whole_day_no);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        setText(R.string.is_transfer_task_flow);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means no user was picked; in that case a toast is shown and
                // nothing is sent, even when the self option is on.
                String userIds = getTransferPeopleString();
                if (userIds == null) {
                    ToastUtils.showShort("请选择转发人");
                    return;
                }
                transfer(userIds);
            }
        });
        // A missing post_id gives -1, which shows an error toast and finishes the screen.
        mPostId = getIntent().getLongExtra("post_id", -1);
        mIsClaim = getIntent().getBooleanExtra("is_claim",false);
        mCanSelectUserIds = getIntent().getStringExtra("can_select_id");
        mCanSelectOutSideUser = getIntent().getBooleanExtra("can_select_out_user",false);

        if (mPostId == -1) {
            ToastUtils.showShort("数据出错");
            finish();
        }
        // In claim mode the self row is hidden, so the self option can't be toggled and
        // isSelectMSelf keeps its current value.
        if (mIsClaim) {
            mAddMyselfToTranslfer.setVisibility(View.GONE);
        }
    }

    private void transfer(String userIds) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog
                (TaskFlowTransferActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.transferTaskFlow(prepareParams(userIds), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed and a success toast shown before the RESULT_OK result is
                // set and the activity finishes.
                PromptManager.dismissDialog(lMaterialDialog);
                ToastUtils.showShort(getResources().getString(R.string.is_transfer_success));
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open, so the user can try again with the same
                // selection.
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    private Map<String, Object> prepareParams(String userIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        // transfer_user comes from getTransferPeopleString, reading the current selection;
        // with_self is sent as 1 or 0.
        params.put("transfer_user", getTransferPeopleString());
        params.put("reason", mAtEditText.getEditText());
        params.put("with_self", isSelectMSelf ? 1 : 0);
        return params;
    }

    private String getTransferPeopleString() {
        // Returns null when no user is selected, which the confirm handler treats as "nothing
        // chosen".
        if (!CollectionUtils.isNotEmpty(mHasSelectUserId)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append(mHasSelectUserId.toString());
        if (stringBuilder.length() > 0) {
            // The list's toString already has brackets, so the builder holds "[[1, 2]"; removing
            // the first and last characters leaves "[1, 2".
            stringBuilder.deleteCharAt(0).deleteCharAt(stringBuilder.length() -1);
        }
        // 是否包含我自己
        if (isSelectMSelf) {
            // With self on, the result for users 1 and 2 and own id 9 is "[1, 2,9]"; with self off
            // it is "[1, 2]".
            if (stringBuilder.length() > 1) {
                stringBuilder.append(",");
            }
            // The current user id is read from preferences under "iworker.userid", defaulting to
            // 0.
            stringBuilder.append(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0L))).longValue() + "");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.task_flow_transfer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myselef_crl :
                // The image is set from the old value, which is then flipped, so the image always
                // shows the new state.
                if (isSelectMSelf) {
                    mAddMyselfToTranslfer.setRightImageView(R.mipmap.whole_day_no);
                }else {
                    mAddMyselfToTranslfer.setRightImageView(R.mipmap.whole_day_yes);
                }
                isSelectMSelf = !isSelectMSelf;
                break;
            case R.id.transfer_person:
                Intent toSelectUserIntent = new Intent(TaskFlowTransferActivity.this, SelectDGOUserActivity.class);
                if (mIsClaim) {
                    // Claim mode limits the selector to a single user.
                    toSelectUserIntent.putExtra("single_user", true);
                }
                if (mCanSelectOutSideUser) {
                    // When outside users are allowed, layout mode 3 and the FOR_SUPERIOR source
                    // are passed; otherwise layout mode 0 is passed.
                    toSelectUserIntent.putExtra("select_holder_layout", 3);
                    toSelectUserIntent.putExtra("out_side_value_come_type", SelectOutSideUserActivity.OutSideValue.FOR_SUPERIOR);
                }else {
                    toSelectUserIntent.putExtra("select_holder_layout", 0);
                }
                toSelectUserIntent.putExtra("user_id_can_view",mCanSelectUserIds);
                toSelectUserIntent.putExtra("user_id_can_view_boolean",true);
                // Existing ids and names are sent back into the selector so it opens with them
                // preselected.
                if (CollectionUtils.isNotEmpty(mHasSelectUserId)) {
                    toSelectUserIntent.putExtra("has_select_id", (Serializable)
                            mHasSelectUserId);
                    toSelectUserIntent.putExtra("has_select_name", mSelectUserName);

                }
                startActivityForResult(toSelectUserIntent, 215);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 215) {
            // Any result carrying data for request 215 replaces both the id list and the name map,
            // whatever the result code; the row then shows the formatted names.
            mHasSelectUserId = (List<Long>) data.getExtras().get("extra.param.obj.key");
            mSelectUserName = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
            crlExcutor.setRightTextViewText(StringUtils.getSelectUserFormations(mSelectUserName));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IworkerApplication mApplication = (IworkerApplication) getApplication();
        // Both application-level fields are set to null when this screen is destroyed.
        mApplication.setReplaceUserModel(null);
        mApplication.setTaskFlowCanSelect(null);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowTransferActivity;
    }
}
