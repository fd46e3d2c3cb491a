/*
 * Creates or edits an expense application and sends it to the server, with local draft support.
 * initData picks the mode: a positive postId loads the flow the application object hands over, and
 * otherwise the screen starts empty and, if the intent asks for it, offers draft saving and
 * restoring. getParam builds the shared request map and also picks mSendUrl, so it must run before
 * mSendUrl is read. A successful send replaces the local flow record, deletes the draft and closes
 * with RESULT_OK.
 */
package com.jw.iworker.module.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.flow.ui.helper.CostApplyHelper;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.flow.ui.widget.CreateCustomFlowLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateExpenseApplyActivity extends ExpenseBaseActivity {

    private boolean mIsEdit;
    /**
     * Id of the draft this screen saves to and deletes after sending; 0 until a draft is picked
     * through request code 232.
     */
    private long mDraftTagId = 0;

    @Override
    protected void initView() {
        super.initView();
        mAtEditText.setFragmentActivity(this);
        mAtEditText.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        setText(getResources().getString(R.string.flow_expense_apply));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendExpenseApply();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        MyFlow mMyFlow = null;
        if (postId > 0) {
            // The flow is read from the application object and then cleared there, so each
            // handed-over flow is used by one screen only.
            mIsEdit = true;
            mMyFlow = IworkerApplication.getInstance().getMyFlow();
            IworkerApplication.getInstance().setMyFlow(null);
            if (mMyFlow != null) {
                MyUser myUser = mMyFlow.getUser();
                if (myUser != null) {
                    // Creator id kept so getParam can tell whether someone other than the creator
                    // is editing.
                    createUserId = myUser.getId();
                }
                initWidgeView(mMyFlow);
            }
        } else {
            createCustomFlowLayout.setProcess(processDescriptionLayout);
            costDetailLayout.initItemtView();
            // Draft saving and the restore prompt are offered only for new applications whose
            // intent sets NEED_DRAFT_TAG.
            if (getIntent().getBooleanExtra(NEED_DRAFT_TAG, false)) {
                stagingExpense();
                judgeCache();
            }
        }
        // Custom fields load with the flow's saved field_data_text when editing, or "" for a new
        // application.
        createCustomFlowLayout.getFlowFliedItem(null,
                CreateCustomFlowLayout.EXPENSE_APPLY, null == mMyFlow ? "" : mMyFlow.getField_data_text());
    }

    private void stagingExpense() {
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(
                        CreateExpenseApplyActivity.this, getString(R.string.save_flow_doing));
                // Saves the same fields as a submit, plus custom fields, without audit_user or
                // client_version; images become URLs before saving.
                Map<String, Object> paramDictionary = getParam();
                paramDictionary.putAll(createCustomFlowLayout.getStringObjectMap());
                // Written under mDraftTagId, which is 0 for a fresh screen and the restored
                // draft's id after a restore.
                DraftHelper.draftDictionary(mDraftTagId, mAtEditText.getEditText(),
                        paramDictionary, DraftHelper.DraFtType.expenseApply,
                        DraftHelper.handleDraftImageTOUrl(mLoadFileAndImageView.getFileItems()));
                PromptManager.dismissDialog(dialog);
                finish();
            }
        });
    }

    private void judgeCache() {
        if (postId == 0) {
            boolean isExist = DraftHelper.compareDraftData(DraftHelper.DraFtType.expenseApply);
            // Asks whether to continue an unsent expense draft; accepting hands off to
            // DraftHelper.stagMessage, and declining does nothing.
            if (isExist) {
                PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify),
                        getString(R.string.is_create_expense_apply_no_send), new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        DraftHelper.stagMessage(CreateExpenseApplyActivity.this, DraftHelper.DraFtType.expenseApply);
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
            }
        }
    }

    /**
     * 发送费用申请
     */
    private void sendExpenseApply() {
        // Nothing is sent unless checkParameter passes; the dialog text tells editing apart from
        // creating.
        if (checkParameter()){
            final MaterialDialog PromptDialog = PromptManager.showIndeterminateProgressDialog(this,
                    mIsEdit?getResources().getString(R.string.edit_expense_apply):(getResources().getString(R.string.create_expense_apply_loading)));
            // getParam runs first because it sets mSendUrl, which the request below reads.
            Map<String, Object> paramDictionary = getParam();
            Map<String, Object> customParams = createCustomFlowLayout.getStringObjectMap();
            // Approvers and client_version are added only on submit, and custom-layout fields go
            // in last, so they replace any base key with the same name.
            paramDictionary.put("audit_user", getExecuterArray());
            paramDictionary.put("client_version", 6);
            paramDictionary.putAll(customParams);
            NetworkLayerApi.requestCreateExpense(mSendUrl, paramDictionary, mLoadFileAndImageView.getFileItems(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            PromptManager.dismissDialog(PromptDialog);
                            // A null response dismisses the dialog but leaves the screen open, as
                            // a network error does.
                            if (object != null) {
                                String toastString = getResources().getString(R.string.create_expense_apply_success);
                                if (mIsEdit) {
                                    toastString = getResources().getString(R.string.edit_expense_apply_success);
                                    // When editing, the local flow with the returned id is deleted
                                    // before the parsed response is added, so the record is
                                    // replaced, not duplicated.
                                    DbHandler.delete(MyFlow.class, object.getLongValue("id"));
                                }
                                ToastUtils.showShort(toastString);
                                DbHandler.add(FlowHelper.singleInfoWithDictionary(object));
                                // Drops the draft this screen was working from, if any, once the
                                // send succeeds.
                                DraftHelper.deleteDraftModel(mDraftTagId);
                                Intent mIntent = new Intent();
                                setResult(Activity.RESULT_OK, mIntent);
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            PromptManager.dismissDialog(PromptDialog);
                        }
                    });
        }
    }

    @Override
    protected void initWidgeView(MyFlow mMyFlow) {
        // The total amount comes from the flow's feeapply amount and is set before the base fills
        // the remaining widgets.
        mExpendAllMoneyStr = String.valueOf(mMyFlow.getFeeapply_amount());
        super.initWidgeView(mMyFlow);
    }

    private Map<String, Object> getParam() {
        Map<String , Object> map = new HashMap<String , Object>();
        map.put("status", mAtEditText.getEditText());
        map.put("pay_org", mOrgSelectId);
        map.put("pay_org_name", mOrgSelectName);
        map.put("pay_org_type", mOrgSelectType);
        if (selectCurrencyModel != null){
            map.put("currency_id", selectCurrencyModel.getId());
            map.put("currency_accuracy", selectCurrencyModel.getAccuracy());
            map.put("currency_key", selectCurrencyModel.getCurrency_key());
            map.put("currency_exchange_rate", selectCurrencyModel.getExchange_rate());
            map.put("currency_name", selectCurrencyModel.getCurrency_name());
        }
        map.put("amount", mExpendAllMoneyStr);
        map.put("project", associateLayoutHelper.getAssociateModel().getProject_id());
        map.put("customer", associateLayoutHelper.getAssociateModel().getCustomer_id());
        String string= associateLayoutHelper.getAssociateModel().getFlow_string();
        map.put("relation_workflow",string);
        // Cost lines are serialized from every control in the cost detail layout.
        map.put("entry", CostApplyHelper.getEntryJsonStr(costDetailLayout.getAllControlsData().values()));
        map.put("at_user_ids", mAtEditText.getmAtUserIds());
        long business_id = associateLayoutHelper.getAssociateModel().getBusiness_id();
        // A linked business record with a positive id sets both the relation and the link fields
        // to that same id; with no such record, neither is sent.
        if (business_id > 0) {
            map.put("relation_type", 2);
            map.put("relation_id", business_id);
            map.put("link_type", 3);
            map.put("link_data", business_id);
        }
        if (mIsEdit) {
            map.put("post_id", postId);
            map.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
            // Example: createUserId 42 and a stored "iworker.userid" of 7 add other_edit=true; a
            // missing preference counts as 0.
            if (createUserId != ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue()) {
                map.put("other_edit", true);
            }
            // Editing and creating post to different endpoints; both also send the same base
            // fields.
            mSendUrl = URLConstants.getUrl(URLConstants.EDI_EXPENSEAPPLY_URL);
        } else {
            mSendUrl = URLConstants.getUrl(URLConstants.SEND_EXPENSEAPPLY_URL);
        }
        return map;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the at-mention field loses focus and is made non-focusable, but only when
        // mBottomLayout exists.
        if (mBottomLayout != null) {
            mAtEditText.clearFocus();
            mAtEditText.setFocusable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK and carrying data are handled; the custom field whose row
        // was last tapped gets them first if its tag is an ExpenseItem.
        if (resultCode == Activity.RESULT_OK && null != data) {
            View view = createCustomFlowLayout.currentView;
            if (view != null) {
                Object obj = view.getTag();
                if (obj != null && obj instanceof ExpenseItem) {
                    ((ExpenseItem) obj).onActivityResult(requestCode, resultCode, data);
                }
            }
            // result of picking a saved draft
            if (requestCode == 232) {
                // Draft restore: the picked draft's id becomes mDraftTagId, so later saves
                // overwrite it and a successful send deletes it.
                DraftModel draftModel = IworkerApplication.getInstance().getDraftModel();
                if (null != draftModel) {
                    mDraftTagId = draftModel.getId();
                    MyFlow mMyFlow = DraftHelper.partFlowWithFileValue(draftModel);
                    // Images come back through the draftImageBack callback set on the next line,
                    // not as a return value.
                    DraftHelper.handleDraftUrlTOImage(draftModel.getDraftImageUrl());
                    DraftHelper.draftImageBack = draftImageBack;
                    if (null != mMyFlow) {
                        // Existing cost rows are removed before the draft's flow is loaded into
                        // the widgets.
                        costDetailLayout.removeAllControls();
                        initWidgeView(mMyFlow);
                    }
                    // Cleared so the same draft is not picked up again.
                    IworkerApplication.getInstance().setDraftModel(null);
                }
            }
        }
    }

    @Override
    public String getTypeString() {
        // Type key this screen reports for expense applications.
        return "feeapply";
    }

    /**
     * Receives restored draft images, adds them to the attachment view and then clears
     * DraftHelper's shared file list; an empty or null list is ignored.
     */
    DraftHelper.DraftImageBack draftImageBack = new DraftHelper.DraftImageBack() {
        @Override
        public void getDraftImage(List<FileItem> list) {
            if (CollectionUtils.isNotEmpty(list)) {
                mLoadFileAndImageView.addPictureItemts(list);
                DraftHelper.fileItems.clear();
            }
        }
    };
}
