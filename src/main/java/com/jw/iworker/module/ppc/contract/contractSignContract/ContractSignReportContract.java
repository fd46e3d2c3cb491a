/*
 * Groups the interfaces for a report screen. A model fetches organisation-level and per-user
 * report data and answers through a callback, which carries either a result or a failure message.
 * A view shows each kind of result.
 */
package com.jw.iworker.module.ppc.contract.contractSignContract;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;

import java.util.Map;

public class ContractSignReportContract {
    public interface ReportModel {
        void getReportDataFromNet(Map<String, Object> params,CallBack callBack);
        void getUserReportDataFromNet(Map<String, Object> params,CallBack callBack);
    }
    public interface CallBack<T> {
        void onSuccess(T result);
        void onFailed(String info);
    }
    public interface ReportView extends IView {
        void showReportData(CompletedRateOrgInfo completedRateInfo);
        void showUserReportData(CompletedRateDetailInfo completedRateInfo);
    }
}
