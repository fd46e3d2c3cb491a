/*
 * Builds a request parameter map from the fragment's arguments, asks the model to fetch it, and
 * hands the result back to the view. getReportData serves the organisation summary and
 * getUserReportData the paged rows for one salesperson. Both send success to a view display method
 * and any failure message to the view's toast.
 */
package com.jw.iworker.module.ppc.contract.presenter;

import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.ppc.contract.contractSignContract.ContractSignReportContract;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 合同签约
 */

public class ContractSignReportPresenter extends BasePresenter<ContractSignReportContract.ReportView, ContractSignReportContract.ReportModel> {

    public ContractSignReportPresenter(ContractSignReportContract.ReportView view, ContractSignReportContract.ReportModel reportModel) {
        super(view, reportModel);
    }

    @Override
    public void initData() {

    }

    public void getReportData(int orgType, long org_id, int typeReq){
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        // id_type is added only for a positive org_id: 2 when orgType is 1, otherwise 4. For
        // org_id 0 the key is left out, but org_id 0 is still sent.
        if (org_id > 0){
          params.put("id_type", orgType == 1 ? 2 : 4);
        }
        params.put("org_id",org_id);
        // typeReq 0, the month tab, sends date_type 3; any other value, such as 1 for the year
        // tab, sends 5.
        params.put("date_type", typeReq == 0 ? 3 : 5);
        params.put("item_type", 3);

        M.getReportDataFromNet(params, new ContractSignReportContract.CallBack<CompletedRateOrgInfo>() {
            @Override
            public void onSuccess(CompletedRateOrgInfo data) {
                V.showReportData(data);
            }

            @Override
            public void onFailed(String message) {
                V.toast(message);
            }
        });
    }

    public void getUserReportData(long userId, int typeReq, int pageReq){
        Map<String, Object> params = new HashMap<>();
        params.put("saler_id",userId);
        params.put("object_key", "bill_contract");
        params.put("date_type", typeReq == 0 ? 3 : 5);
        // The fragment starts current_page at 1 and asks for 10 rows per page.
        params.put("current_page", pageReq);
        params.put("page_size", 10);

        M.getUserReportDataFromNet(params, new ContractSignReportContract.CallBack<CompletedRateDetailInfo>() {
            @Override
            public void onSuccess(CompletedRateDetailInfo data) {
                V.showUserReportData(data);
            }

            @Override
            public void onFailed(String message) {
                V.toast(message);
            }

        });
    }
}
