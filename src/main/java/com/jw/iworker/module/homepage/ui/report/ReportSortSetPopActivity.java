/*
 * Dialog-styled screen for reordering one report category's items and uploading the new order. It
 * receives a SortDataIntentWrapBean under SORT_LIST_DATA and shows its data in a drag-enabled
 * ReportSortActionView. On submit it posts the view's current order as JSON through
 * ReportSortEditModel. Success sets result 0x00c1 with IS_REFRESH true and closes; failure keeps
 * the screen open and shows the error message. Cancel finishes without setting a result, and back
 * press returns the received wrapper without a refresh flag.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;
import com.jw.iworker.module.homepage.ui.report.bean.SortDataIntentWrapBean;
import com.jw.iworker.module.homepage.ui.report.mvp.ReportSortEditModel;
import com.jw.iworker.module.homepage.ui.report.widget.ReportSortActionView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ReportSortSetPopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same key is used for the incoming extra and for the wrapper returned on back press.
     */
    public static String SORT_LIST_DATA = "sort_list_data";
    private LinearLayout mLlSortPopMainContainer;
    private ReportSortActionView mSortActionView;
    private SortDataIntentWrapBean sortDataIntentWrapBean;
    private View mBtnCancel;
    private View mBtnSubmit;
    private MaterialDialog loadDialog;
    /**
     * Holds the list handed to the sort view. It stays null when the intent brings no wrapper or
     * an empty list.
     */
    private List<ReportSortBean> listDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_report_sort_pop_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mLlSortPopMainContainer = (LinearLayout) findViewById(R.id.report_sort_edit_main_container);
        mSortActionView = (ReportSortActionView) findViewById(R.id.report_sort_edit_right_sort_action_view);
        // Sizes the container to 83% of the screen width and 64% of the height, cut down to whole
        // pixels. For example, a 1080×1920 screen gives 896×1228.
        mLlSortPopMainContainer.setLayoutParams(new FrameLayout.LayoutParams((int) (sScreenWidth * 0.83), (int) (sScreenHeight * 0.64)));
        sortDataIntentWrapBean = (SortDataIntentWrapBean) getIntent().getSerializableExtra(SORT_LIST_DATA);
        mSortActionView.setDragMode(true);
        // A missing wrapper or an empty list leaves the view without data. Submit then reports
        // that there is nothing to submit.
        if (sortDataIntentWrapBean != null && CollectionUtils.isNotEmpty(sortDataIntentWrapBean.data)) {
            listDatas = sortDataIntentWrapBean.data;
            mSortActionView.setData(listDatas);
        }

        mBtnCancel = findViewById(R.id.report_sort_edit_pop_cancel_btn);
        mBtnSubmit = findViewById(R.id.report_sort_edit_pop_submit_btn);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog when the screen is destroyed, so it is not left showing for a
        // finished activity.
        PromptManager.hideMaterialLoadView(loadDialog);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(SORT_LIST_DATA, sortDataIntentWrapBean);
        setResult(0x00c1, intent);
        super.onBackPressed();
    }

    private void submit() {
        List<ReportSortBean> reportSortBeanList = mSortActionView.getResultData();
        if (CollectionUtils.isNotEmpty(reportSortBeanList)) {
            // The loading dialog is created on the first submit and shown again on later ones
            // instead of being rebuilt.
            if (loadDialog == null) {
                loadDialog = PromptManager.showMaterialLoadView(this, getString(R.string.loading_text_data_uploading));
            } else {
                loadDialog.show();
            }
            HashMap<String, Object> sortParams = new HashMap<>();
            // The whole ordered list is serialized into one JSON string under "report_orders" and
            // sent in a single request.
            sortParams.put("report_orders", JSON.toJSONString(reportSortBeanList));
            ReportSortEditModel httpMode = new ReportSortEditModel();
            httpMode.submitCurReportSortData(sortParams, new HttpResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.showShort(getString(R.string.toast_text_submit_success));
                    PromptManager.hideMaterialLoadView(loadDialog);
                    Intent intent = new Intent();
                    intent.putExtra(ReportSortEditActivity.IS_REFRESH, true);
                    // IS_REFRESH true makes ReportSortEditActivity reload its data and set its own
                    // refresh result.
                    setResult(0x00c1, intent);
                    finish();
                }

                @Override
                public void onFailure(HttpResponseException exception) {
                    ToastUtils.showLong(exception.getMessage());
                    PromptManager.hideMaterialLoadView(loadDialog);
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.toast_text_no_data_submit));
        }
    }

    /**
     * Finishes without setting a result, so the caller gets a null intent and does not refresh.
     */
    private void cancel() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_sort_edit_pop_cancel_btn:
                cancel();
                break;
            case R.id.report_sort_edit_pop_submit_btn:
                submit();
                break;
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ReportSortSetPopActivity;
    }
}
