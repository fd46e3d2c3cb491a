/*
 * Builds request parameters for return-money completion reports and relays the results. Both
 * methods take the boundaries of the current month (dateType 0) or year (any other value) from
 * DateUtils and convert them from milliseconds to seconds. They pass the parameters with a
 * callback that sends a success result to a show method and a failure message to toast.
 * getReportData asks for an organisation summary, and getUserReportData pages through detail rows
 * ten at a time.
 */
package com.jw.iworker.module.flow.returnMoney.presenter;

import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.contract.ReturnMoneyReportContract;
import com.jw.iworker.util.DateUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ReturnMoneyReportPresenter extends BasePresenter<ReturnMoneyReportContract.ReportView, ReturnMoneyReportContract.ReportModel> {
    public ReturnMoneyReportPresenter(ReturnMoneyReportContract.ReportView view, ReturnMoneyReportContract.ReportModel model) {
        super(view, model);
    }

    /**
     * Nothing is loaded up front; reports are fetched only when a caller invokes one of the get
     * methods.
     */
    @Override
    public void initData() {

    }

    public void getReportData(long orgId, int dateType) {
        Map<String, Object> params = new HashMap<>();
        long millSeconds = System.currentTimeMillis();
        //获取起始时间以秒为单位
        long startTime = DateUtils.getStartTime(millSeconds, dateType == 0 ? "date_type_month" : "date_type_year") / 1000;
        long endTime = DateUtils.getEndTime(millSeconds, dateType == 0 ? "date_type_month" : "date_type_year") / 1000;
        params.put("date_type", dateType == 0 ? "month" : "year");
        params.put("type_id", 1);
        params.put("start", startTime);
        params.put("end", endTime);
        // Unlike getUserReportData, this request carries date_type and a fixed type_id of 1 along
        // with the period.
        params.put("post_org", orgId);
        M.getReportDataFromNet(params, new ReturnMoneyReportContract.CallBack<CompletedRateOrgInfo>() {
            @Override
            public void onSuccess(CompletedRateOrgInfo completedRateOrgInfo) {
                V.showReportData(completedRateOrgInfo);
            }

            @Override
            public void onFailed(String msg) {
                V.toast(msg);
            }
        });
    }
    public void getUserReportData(long orgId, int dateType,double after_time) {
        Map<String, Object> params = new HashMap<>();
        long millSeconds = System.currentTimeMillis();
        //获取起始时间以秒为单位
        int count = 10;
        params.put("count", count);
        long startTime = DateUtils.getStartTime(millSeconds, dateType == 0 ? "date_type_month" : "date_type_year") / 1000;
        long endTime = DateUtils.getEndTime(millSeconds, dateType == 0 ? "date_type_month" : "date_type_year") / 1000;
        params.put("start", startTime);
        params.put("end", endTime);
        // The id arrives as orgId but is sent under the user key.
        params.put("user", orgId);
        // A zero after_time requests the first page with since_time 0; any other value is sent as
        // max_time instead.
        if (after_time == 0) {
            params.put("since_time", 0);
        } else {
            // new BigDecimal(double).toString() writes the value in plain digits, e.g. 1.5E9
            // becomes "1500000000" rather than the "1.5E9" that Double.toString would give.
            params.put("max_time",new BigDecimal(after_time).toString());
        }
        M.getUserReportDataFromNet(params, new ReturnMoneyReportContract.CallBack<CompletedRateDetailInfo>() {
            @Override
            public void onSuccess(CompletedRateDetailInfo completedRateOrgInfo) {
                V.showUserReportData(completedRateOrgInfo);
            }

            @Override
            public void onFailed(String msg) {
                V.toast(msg);
            }
        });
    }

}
