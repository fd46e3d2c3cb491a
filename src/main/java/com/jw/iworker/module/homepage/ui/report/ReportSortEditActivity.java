/*
 * Report-management screen that switches between a normal mode and an edit mode. curActionStatus
 * decides both the title's right button and whether ReportSortActionView allows dragging, and
 * refreshPageStatus is the one method that changes it. In normal mode, tapping an item reported at
 * position 1 opens ReportSortSetPopActivity with that item's children. In edit mode, the right
 * button sends the view's current order to the presenter. When the pop-up comes back with a
 * refresh flag, the data is reloaded and a refresh result is set for this screen's caller.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseMvpExtendedActivity;
import com.jw.iworker.module.homepage.ui.ReportFragment;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;
import com.jw.iworker.module.homepage.ui.report.bean.SortDataIntentWrapBean;
import com.jw.iworker.module.homepage.ui.report.mvp.ReportSortEditContact;
import com.jw.iworker.module.homepage.ui.report.mvp.ReportSortEditModel;
import com.jw.iworker.module.homepage.ui.report.mvp.ReportSortEditPresenter;
import com.jw.iworker.module.homepage.ui.report.widget.ReportSortActionView;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class ReportSortEditActivity extends BaseMvpExtendedActivity<ReportSortEditPresenter> implements ReportSortEditContact.IReportSortEditView {
    public static final int STATUS_NORMAL = 0x01;
    public static final int STATUS_EDIT = 0x02;
    public static final String IS_REFRESH = "is_refresh";
    private ReportSortActionView mSortActionView;
    /**
     * Starts in normal mode, which matches the drag mode set in initView and the edit button set
     * in initEvent.
     */
    private int curActionStatus = STATUS_NORMAL;
    @Override
    protected int getLayoutResId() {
        return R.layout.act_report_sort_edit;
    }

    @Override
    protected ReportSortEditPresenter loadPresenter() {
        return new ReportSortEditPresenter(this, new ReportSortEditModel());
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText("报表管理");
        mSortActionView = (ReportSortActionView) findViewById(R.id.report_sort_edit_right_sort_action_view);
        mSortActionView.setDragMode(false);
    }

    @Override
    protected void initEvent() {
        // Reads curActionStatus, so at this point it puts up the edit button for the starting
        // normal mode.
        changeTitleRightAction();
        mSortActionView.setOnItemClickListener(new ReportSortActionView.OnItemClickListener() {

            @Override
            public void onItemClick(int position, int childItemPosition, ReportSortBean reportSortBean) {
                // Item clicks are ignored in edit mode, so dragging items cannot open the pop-up.
                if (curActionStatus == STATUS_NORMAL) {
                    if (position == 1 && reportSortBean != null) { // 显示排序设置弹框
                        Intent startIntent = new Intent(ReportSortEditActivity.this, ReportSortSetPopActivity.class);
                        startIntent.putExtra(ReportSortSetPopActivity.SORT_LIST_DATA, new SortDataIntentWrapBean(reportSortBean.getItem()));
                        // ReportSortSetPopActivity also uses 0x00c1 as the result code it sets on
                        // back press and on a successful submit.
                        startActivityForResult(startIntent, 0x00c1);
                    }
                }
            }
        });
    }

    @Override
    public void notifyRefreshData() {

    }

    /**
     * Replaces the right button's text and listener on every call. An unknown status changes
     * nothing, so the previous button stays. The complete listener does not change the mode
     * itself; the mode only changes when refreshPageStatus is called again.
     */
    private void changeTitleRightAction() {
        if (curActionStatus == STATUS_NORMAL) {
            setRightText(getString(R.string.text_edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshPageStatus(STATUS_EDIT);
                }
            });
        } else if (curActionStatus == STATUS_EDIT) {
            setRightText(getString(R.string.text_complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the order from the sort view at click time, so it includes every drag
                    // made since edit mode began.
                    getPresenter().submitData(mSortActionView.getResultData());
                }
            });
        }
    }

    @Override
    public void refreshPageStatus(int status) {
        this.curActionStatus = status;
        changeTitleRightAction();
        if (curActionStatus == STATUS_NORMAL) {
            mSortActionView.setDragMode(false);
        } else if (curActionStatus == STATUS_EDIT) {
            mSortActionView.setDragMode(true);
        }
    }

    @Override
    public void initSortDataView(List<ReportSortBean> sortListData) {
        // Shows the presenter's combined category list rather than the list passed in. A null or
        // empty result shows the no-data tip instead.
        List<ReportSortBean> mData = getPresenter().getAllCateReportSortData();
        if (CollectionUtils.isNotEmpty(mData)) {
            mSortActionView.setData(mData);
        } else {
            mSortActionView.showNoDataTip(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent with IS_REFRESH set to true triggers a reload. Cancel returns no
        // intent, and back press returns the wrapper without the flag, so neither one reloads.
        if (data != null) {
            boolean isRefresh = data.getBooleanExtra(IS_REFRESH, false);
            if (isRefresh) {
                getPresenter().getNetData();
                // REFRESH_RESULT_CODE tells this screen's caller that the order changed.
                setResult(ReportFragment.REFRESH_RESULT_CODE);
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ReportSortEditActivity;
    }
}
