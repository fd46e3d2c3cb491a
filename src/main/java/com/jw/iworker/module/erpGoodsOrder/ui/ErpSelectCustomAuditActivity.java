/*
 * Lets the user pick one auditor for each custom audit level of a bill, then submits the bill with
 * the chosen action. initData reads the bill id, object key, audit entries JSON and action id from
 * the Intent, and adds one clickable row per entry whose audit type is 11. Tapping a row opens a
 * single-user picker; onActivityResult writes the chosen name into that row and stores the user id
 * in mAuditUserMap under the row's level number. Submitting checks that every row has a value,
 * posts the request, and on success either finishes at once or, when the response names a wait
 * service, polls through ToolsResidualStockLooper. For credit-checked object keys, error codes 7
 * and 53 show a confirm dialog that resubmits with is_check set.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerCreditVerifyHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.CustomAuditModelHelper;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpSelectCustomAuditActivity extends BaseActivity {
    private LinearLayout mSelectAuditUserLayout;
    private long mBillId;
    private String mObjectkey;
    private String mEntries;
    /**
     * Chosen auditor per level number; a level picked again overwrites its earlier user.
     */
    private HashMap<Integer, Long> mAuditUserMap;
    private String action_id;
    /**
     * Shared between a row's click and onActivityResult so the result is written back to the row
     * that opened the picker.
     */
    private ContentRelativeLayout mCurrentClickNodeView;
    /**
     * Kept as a field because the looper callbacks, not the method that shows it, must dismiss it.
     */
    private MaterialDialog residualStockDialog;
    ToolsResidualStockLooper.ResidualStockLooperBack looperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {
        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            postBillSuccessEnd();
        }

        @Override
        public void netFailed(boolean isNetError, int e, String message) {
            PromptManager.dismissDialog(residualStockDialog);
            // Only server-side errors are examined by code; network failures just show the
            // message.
            if (!isNetError) {
                // 负库存错误
                if (e == 1005) {
                    ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                    // For error code 1005 the activity still returns RESULT_OK but adds code and
                    // data extras, which lets the caller tell this case from a plain success.
                    Intent intent = new Intent();
                    intent.putExtra("code", 1005);
                    intent.putExtra("data", message);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            }else{
                ToastUtils.showShort(message);
            }
        }
    };
    @Override
    protected void initView() {
        setText(getString(R.string.erp_select_custom_audit_list));
        mSelectAuditUserLayout = (LinearLayout) findViewById(R.id.erp_select_audit_user_list);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightText(getString(R.string.button_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput shows its own toast for an empty level, so a failed check just
                // returns.
                if (!checkInput()) {
                    return;
                }

                submitBill(false);
            }
        });
    }

    private void submitBill(boolean isCheck) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Company id comes from preferences with 0 as the default when it is missing.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        JSONArray billIds=new JSONArray();
        // The single bill id is sent as a one-element JSON array string; for example bill 42
        // becomes "[42]".
        billIds.add(mBillId);
        params.put("bill_ids", billIds.toJSONString());
        params.put("object_key", mObjectkey);
        params.put("action_id", action_id);

        // other_params with is_check = 1 is added only on the resubmit from the confirm dialog.
        if (isCheck){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_check", 1);
            params.put("other_params",jsonObject);
        }

        addAuditUserParam(params);

        // The progress dialog is dismissed on both the success and the error path before anything
        // else runs.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(ErpSelectCustomAuditActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.sendHandlerDisposeBillStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                handleSendResult(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                if (ToolsHelper.checkCustomerCreditClass(mObjectkey)) {
                    // Code and message are read from ResponseCodeHandler's current state, not from
                    // the VolleyError passed in.
                    int errorCode = ResponseCodeHandler.getCurrentCode();
                    String message = ResponseCodeHandler.getMessage();
                    if (errorCode == 7){
                        initSubmitDialog(message);
                    } else if (errorCode == 53) {
                        initSubmitDialog(message);
                    }  else {
                        ToastUtils.showLong(message);
                    }
                } else {
                    ToastUtils.showNetErrorToast();
                }
            }
        });
    }

    private void handleSendResult(JSONObject json) {
        // A null response or one without wait_service counts as finished, and the activity closes
        // at once.
        if (json==null||(!json.containsKey("wait_service"))){
            postBillSuccessEnd();
            return;
        }
        String waitService=json.getString("wait_service");
        if(StringUtils.isNotBlank(waitService)) {
            // The bill id to poll is taken from "bill_id", else "id", else left at 0.
            long billID = 0;
            if (json.containsKey("bill_id")) {
                billID = json.getLongValue("bill_id");
            }else if (json.containsKey("id")){
                billID = json.getLongValue("id");
            }
            residualStockDialog = PromptManager.showIndeterminateProgressDialog(ErpSelectCustomAuditActivity.this, getString(R.string.select_stock_loading));
            ToolsResidualStockLooper looper = new ToolsResidualStockLooper(looperBack);
            // From here on the activity ends or reports errors only through looperBack's
            // callbacks.
            looper.startLooper(mObjectkey,billID,waitService);
        }else{
            postBillSuccessEnd();
        }
    }

    private void postBillSuccessEnd(){
        // No extras are attached, unlike the 1005 failure path.
        setResult(RESULT_OK);
        this.finish();
    }

    private void initSubmitDialog(String msg) {
        ToolsCustomerCreditVerifyHelper.showSubmitDialog(ErpSelectCustomAuditActivity.this,msg,new MaterialDialog.ButtonCallback(){
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                // Confirming resubmits the same bill with the check flag; a further error code 7
                // or 53 would open the dialog again.
                submitBill(true);
            }
        });
    }

    private void addAuditUserParam(Map<String, Object> params) {
        // Audit users are sent only when at least one level row was built.
        if (mSelectAuditUserLayout.getChildCount() > 0) {
            params.put("audit_user", SelectCustomAuditUtils.getAuditUserArray(mAuditUserMap));
        }
    }

    private boolean checkInput() {
        // With no rows the submit is refused silently, without a toast.
        if (mSelectAuditUserLayout.getChildCount() == 0) {
            return false;
        }

        int childCount = mSelectAuditUserLayout.getChildCount();

        for (int i = 0; i< childCount; i++) {
            ContentRelativeLayout contentRelativeLayout =(ContentRelativeLayout)  mSelectAuditUserLayout.getChildAt(i);
            if (StringUtils.isBlank(contentRelativeLayout.getText().toString())){
                // The row's tag holds its level number, so the toast names the first level still
                // without a user.
                ToastUtils.showShort(String.format(getString(R.string.erp_select_custom_audit_level), contentRelativeLayout.getTag()));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        mAuditUserMap =  new HashMap<Integer, Long>();

        Intent intent = getIntent();
        if (intent.hasExtra("bill_id")) {
            mBillId = intent.getLongExtra("bill_id", 0L);
        }

        if (intent.hasExtra("object_key")) {
            mObjectkey = intent.getStringExtra("object_key");
        }

        if (intent.hasExtra("entrys")) {
            mEntries = intent.getStringExtra("entrys");
        }

        if (intent.hasExtra("action_id")) {
            action_id = intent.getStringExtra("action_id");
        }

        // Rows can only be built after mEntries has been read from the Intent above.
        loadCustomViews();
    }

    private void loadCustomViews() {
        if (StringUtils.isNotBlank(mEntries)) {
            try {
                // Any parse failure falls into the catch; rows added before the failure stay on
                // screen.
                JSONArray array = JSONArray.parseArray(mEntries);
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        CustomAuditModel customAuditModel = CustomAuditModelHelper.parseErpCustomerAuditModel(jsonObject);

                        // Only entries with audit type 11 get a row; other entries are skipped.
                        if (customAuditModel != null && customAuditModel.getAudit_type() ==11){
                            addDynamicNode(customAuditModel);
                        }
                    }
                }
            } catch (Exception e) {
                ToastUtils.showShort(getString(R.string.erp_parse_data_failed));
            }
        }

    }

    private void addDynamicNode(final CustomAuditModel customAuditModel) {
        ContentRelativeLayout awContentRelativeLayout = new ContentRelativeLayout(this);
        awContentRelativeLayout.setLeftTextViewText(String.format(getString(R.string.erp_custom_audit_level),customAuditModel.getLevel_no()));
        awContentRelativeLayout.setRightHintText(customAuditModel.getInfo());
        // The level number is stored as the tag; onActivityResult casts it back to Integer to key
        // mAuditUserMap, and checkInput prints it.
        awContentRelativeLayout.setTag(customAuditModel.getLevel_no());

        awContentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentClickNodeView = (ContentRelativeLayout) v;
                Intent intent = new Intent();
                intent.setClass(ErpSelectCustomAuditActivity.this, SelectDGOUserActivity.class);
                // The picker is limited to the user ids in this entry's audit scope and set to
                // single selection.
                intent.putExtra("user_id_can_view", SelectCustomAuditUtils.parseUserIds(customAuditModel.getAudit_scope()));
                intent.putExtra("user_id_can_view_boolean", true);
                intent.putExtra("single_user", true);
                intent.putExtra("select_holder_layout", 0);
                startActivityForResult(intent, SelectCustomAuditUtils.SELECT_AUDIT_USER_CODE);
            }
        });

        mSelectAuditUserLayout.addView(awContentRelativeLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SelectCustomAuditUtils.SELECT_AUDIT_USER_CODE) {
            List<Long> selectedUserIdList = (List<Long>)data.getSerializableExtra("extra.param.obj.key");
            Map<Long,String> selectedUserMap = (Map<Long,String>)data.getSerializableExtra("extra.param.obj1.key");
            // Only the first selected id is used; its display name is looked up in the returned
            // id-to-name map.
            if (selectedUserIdList.size() > 0) {
                mCurrentClickNodeView.setRightTextViewText(selectedUserMap.get(selectedUserIdList.get(0)));
                Long userId = selectedUserIdList.get(0);
                int level_no = (Integer) mCurrentClickNodeView.getTag();
                mAuditUserMap.put(level_no, userId);
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpSelectCustomAuditActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_select_custom_audit_layout;
    }
}
