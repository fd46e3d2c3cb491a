/*
 * Drives the member add or edit screen. A member passed in the intent switches the screen to edit
 * mode, and without one the screen adds a new member. Both save paths go through
 * submitMemberAction, which adds the company id to the caller's map and sends it to the model. The
 * chosen success action decides what happens after the save: either close the screen, or open the
 * recharge screen with the saved member and then close. Member levels are loaded separately
 * through getMemberLevel.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberLevelConfig;
import com.jw.iworker.module.erpSystem.cashier.module.member.CashierMemberRechargeActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberAddOrEditContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierMemberModel;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CashierMemberAddOrEditPresenter extends BasePresenter<CashierMemberAddOrEditContrat.ICashierMemberAddOrEditView, ICashierMemberModel> {

    /**
     * These codes are passed into submitMemberAction and read in onSuccess to choose between
     * opening recharge and simply finishing.
     */
    private static final int SUCCESS_ACTION_GO_RECHARGE = 1;
    private static final int SUCCESS_ACTION_EXIT = 2;
    /**
     * Set from the intent in initData, or built in addOrUpdateMemberGoRecharge when absent. A null
     * value means add mode, and getMemberInfo exposes it as is.
     */
    private CashierMemberBean memberInfo ;
    /**
     * True only when the recharge path built memberInfo itself, so the success toast still says
     * add even though memberInfo is no longer null.
     */
    private boolean isNewMember;
    public CashierMemberAddOrEditPresenter(CashierMemberAddOrEditContrat.ICashierMemberAddOrEditView ICashierBaiduFaceView, ICashierMemberModel ICashierBaiduFaceModel) {
        super(ICashierBaiduFaceView, ICashierBaiduFaceModel);
    }

    @Override
    public void initData() {
        if (getIView().getIntent() != null) {
            // The extra key must match the one used when starting the recharge screen below. A
            // missing or null extra leaves memberInfo null and nothing is shown.
            CashierMemberBean member = (CashierMemberBean) getIView().getIntent().getSerializableExtra("intent_key_for_cashier_member");
            if (member != null) {
                memberInfo = member;
                getIView().showMemberDetail(memberInfo);
            }
        }
    }

    public void addOrUpdateMemberGoRecharge(String mPhoneNumber, String mMemberName , Map<String, Object> paramsMap) {
        // With no member passed in, a bean is built from the two arguments. Its balance, name and
        // phone are copied onto the save result before recharge opens. The caller passes the name
        // first and the phone second, whatever the parameter names say.
        if (memberInfo == null) {
            memberInfo = new CashierMemberBean();
            memberInfo.setName(mPhoneNumber);
            memberInfo.setPhone(mMemberName);
            isNewMember = true;
        }
        // Because memberInfo is set on the first call, a repeated call reuses that bean and keeps
        // isNewMember true.
        submitMemberAction(SUCCESS_ACTION_GO_RECHARGE,paramsMap);

    }

    public void addOrUpdateMemberGoExit(Map<String, Object> paramsMap) {
        submitMemberAction(SUCCESS_ACTION_EXIT,paramsMap);
    }

    /**
     * The caller's map is changed in place: company_id is added from preferences, falling back to
     * 0L when the preference is unset.
     */
    private void submitMemberAction(final int successAction,Map<String, Object> paramsMap){
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_data_uploading));
        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        getIModel().addOrUpdateMember(paramsMap, new HttpResponseListener<CashierMemberBean>() {
            @Override
            public void onSuccess(CashierMemberBean result) {
                // Add or edit wording depends on whether memberInfo is null or was built here for a
                // new member when the response arrives.
                getIView().toast(getIView().getString(R.string.text_filed_name_member) + (memberInfo== null || isNewMember ? getIView().getString(R.string.text_action_name_add) : getIView().getString(R.string.text_action_name_edit)) + getIView().getString(R.string.text_tip_sataus_success));
                // The exit path finishes without reading the result, so a null result still closes
                // the screen.
                if (successAction == SUCCESS_ACTION_EXIT) {
                    getIView().finish();
                } else if (successAction == SUCCESS_ACTION_GO_RECHARGE && result != null) {
                    if (memberInfo != null) {
                        result.setBalance(memberInfo.getBalance());
                        result.setName(memberInfo.getName());
                        result.setPhone(memberInfo.getPhone());
                    }
                    // The member is passed under the same extra key that initData reads, and this
                    // screen finishes right after the recharge screen starts.
                    Intent mIntent = new Intent();
                    mIntent.setClass((Context) getIView(),CashierMemberRechargeActivity.class);
                    mIntent.putExtra("intent_key_for_cashier_member",result);
                    getIView().startActivity(mIntent);
                    getIView().finish();
                }
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getDetailMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    public CashierMemberBean getMemberInfo() {
        return memberInfo;
    }

    /**
     * The company id here comes from GlobalVariableUtils, not the preference that
     * submitMemberAction reads. No loading dialog is shown, and a failure only toasts.
     */
    public void getMemberLevel() {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("company_id", GlobalVariableUtils.getCompanyId());
        getIModel().getMemberLevelConfig(paramsMap, new HttpResponseListener<MemberLevelConfig>() {
            @Override
            public void onSuccess(MemberLevelConfig results) {
                getIView().showMemberLevel(results);
            }
            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getDetailMessage());
            }
        });
    }
}
