/*
 * Drives the report sort edit screen. initData loads the current entries through the model and
 * hands them to the view, and submitData sends a reordered list back. A loading dialog is shown
 * before each request and hidden in both callbacks, and failures appear as a toast with the
 * exception message. The loaded list lives in reportSortAllDatas, which getAllCateReportSortData
 * creates lazily and each successful load replaces with the server's list. A successful submit
 * returns the screen to its normal status and sets REFRESH_RESULT_CODE as the result.
 */
package com.jw.iworker.module.homepage.ui.report.mvp;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.homepage.ui.ReportFragment;
import com.jw.iworker.module.homepage.ui.report.ReportSortEditActivity;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSortEditPresenter extends BasePresenter<ReportSortEditContact.IReportSortEditView, ReportSortEditContact.IReportSortEditModel> {

    private List<ReportSortBean> reportSortAllDatas;

    public ReportSortEditPresenter(ReportSortEditContact.IReportSortEditView iView, ReportSortEditContact.IReportSortEditModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        getNetData();
    }

    public void getNetData(){
        getIView().showLoadDialog(getIView().getString(R.string.text_data_loading));
        // The old list is emptied before the request starts. The model adds the company and user
        // ids to the empty map passed here.
        getAllCateReportSortData().clear();
        getIModel().getCurReportSortData(new HashMap<String, Object>(), new HttpResponseListener<List<ReportSortBean>>() {
            @Override
            public void onSuccess(List<ReportSortBean> saleSortOrders) {
                // The previous list is cleared and the view refreshed before the field points at
                // the new server list, so the old instance is left empty.
                getAllCateReportSortData().clear();
                getIView().notifyRefreshData();
                reportSortAllDatas = saleSortOrders;

                ReportSortEditContact.IReportSortEditView iView = getIView();
                iView.initSortDataView(reportSortAllDatas);
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * 获得报表排序数据
     */
    public List<ReportSortBean> getAllCateReportSortData() {
        if(reportSortAllDatas == null) {
            reportSortAllDatas = new ArrayList<>();
        }
        return reportSortAllDatas;
    }

    public void submitData(List<ReportSortBean> saleSortOrderBeans) {
        // A null or empty list sends nothing and shows no dialog.
        if(CollectionUtils.isEmpty(saleSortOrderBeans)) {
            return;
        }

        HashMap<String,Object> params=new HashMap<>();
        // The whole list goes out as one JSON string under report_orders, in list order.
        params.put("report_orders", JSON.toJSONString(saleSortOrderBeans));

        String loadingText = getIView().getString(R.string.loading_text_data_uploading);
        getIView().showLoadDialog(loadingText, false);

        getIModel().submitCurReportSortData(params, new HttpResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                getIView().toast(getIView().getString(R.string.toast_text_submit_success));
                getIView().hideLoadDialog();
                getIView().refreshPageStatus(ReportSortEditActivity.STATUS_NORMAL);
                // No Intent is attached; only the result code is returned.
                getIView().setResult(ReportFragment.REFRESH_RESULT_CODE, null);
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

}
