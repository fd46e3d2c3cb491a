/*
 * Runs the member lookup screen. It sends a search keyword to the model with the company id and an
 * is_authority flag, shows the member found, and keeps it for later use through getCurrentMember.
 * An empty response produces a not-found toast, a failed request shows the exception text, and the
 * loading dialog is hidden in every case.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberQueryContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierMemberModel;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;

public class CashierMemberQueryPresenter extends BasePresenter<CashierMemberQueryContrat.ICashierMemberQueryView, ICashierMemberModel> {

    /**
     * Only a non-null lookup result replaces this field. A later not-found or failed search leaves
     * the previous member in place, so getCurrentMember can return an earlier match.
     */
    private CashierMemberBean currentMember;

    public CashierMemberQueryPresenter(CashierMemberQueryContrat.ICashierMemberQueryView ICashierBaiduFaceView, ICashierMemberModel ICashierBaiduFaceModel) {
        super(ICashierBaiduFaceView, ICashierBaiduFaceModel);
    }

    @Override
    public void initData() {

    }

    public void queryMemberDetail(String keyword) {
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_member_query));
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("search", keyword);
        // company_id falls back to 0L when the preference is unset, and is_authority is always
        // sent as the string "0".
        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        paramsMap.put("is_authority", "0");
        getIModel().getMemberDetail(paramsMap, new HttpResponseListener<CashierMemberBean>() {
            @Override
            public void onSuccess(CashierMemberBean memberInfo) {
                if (memberInfo != null) {
                    currentMember = memberInfo;
                    getIView().showMemberDetail(memberInfo);
                } else {
                    getIView().toast(getIView().getString(R.string.toast_tip_member_no_find));
                }
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                // The toast uses e.toString() rather than getDetailMessage, so it includes the
                // exception class name.
                getIView().toast(e.toString());
                getIView().hideLoadDialog();
            }
        });
    }

    public CashierMemberBean getCurrentMember() {
        return currentMember;
    }
}
