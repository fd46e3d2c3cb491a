/*
 * Contract between the report sort edit screen and its data source. The view side shows loading,
 * draws the sort list, refreshes the page status and returns a result code. The model side loads
 * the current sort entries and submits a new order, and both of its methods report back through
 * HttpResponseListener callbacks.
 */
package com.jw.iworker.module.homepage.ui.report.mvp;

import android.content.Intent;

import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;

import java.util.List;
import java.util.Map;

public interface ReportSortEditContact {

    interface IReportSortEditView extends ILoadViewInterface {
        public void notifyRefreshData();
        public void refreshPageStatus(int status);

        public void initSortDataView(List<ReportSortBean> reportSortAllDatas);
        public void setResult(int code, Intent i);
    }

    interface IReportSortEditModel {
        public void getCurReportSortData(Map<String, Object> params, HttpResponseListener<List<ReportSortBean>> responseListener);
        public void submitCurReportSortData(Map<String, Object> params, HttpResponseListener<String> responseListener);
    }

}
