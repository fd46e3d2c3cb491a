/*
 * Declares the view, model and callback interfaces for the return-money report screen: a
 * ReportModel fetches organisation-wide or per-user report data from a parameter map and answers
 * through a CallBack, and a ReportView shows either result.
 */
package com.jw.iworker.module.flow.returnMoney.contract;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;

import java.util.Map;

/**
 *  回款报表Contract
 */
public class ReturnMoneyReportContract {
    
    /**
     * View
     */
    public interface ReportView extends IView{
        void showReportData(CompletedRateOrgInfo data);
        void showUserReportData(CompletedRateDetailInfo data);
    }
    
    /**
     * Model
     */
    public interface ReportModel{
        void getReportDataFromNet(Map<String, Object> params, CallBack callBack);
        void getUserReportDataFromNet(Map<String, Object> params, CallBack callBack);
    }

    /**
     * 回调
     * @param <T>
     */
    public interface CallBack<T>{
        /**
         * ReportModel takes CallBack as a raw type, so the type of data passed here is not checked
         * at compile time.
         */
        void onSuccess(T data);
        void onFailed(String msg);
    }
}
