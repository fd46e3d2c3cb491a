/*
 * Shows the logged-in user's wage details for one month in an expandable list and lets the user
 * pick another month. initData sets the year and month strings from the current time and sends the
 * first request. Tapping the time row opens a wheel picker. Its selection callback updates the
 * shown month and, through setTimeParam, the request strings, and closing the picker sends the
 * request again. Results are copied into datas and then into the adapter. A failure hides the item
 * layout.
 */
package com.jw.iworker.module.wageQuery.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.model.WageQueryModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.wageQuery.WageQueryParam;
import com.jw.iworker.module.wageQuery.engine.WageQueryEngine;
import com.jw.iworker.module.wageQuery.ui.adapter.WageDetailAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 查询工资
 */
public class WageQueryActivity extends BaseActivity {

    private ContentRelativeLayout mQueryNameLayout, mQueryTimeLayout;
    private ExpandableListView mWageDetatilLv;
    /**
     * Used only to label the time row with the current month when the view is built.
     */
    private long mWageQueryTime = System.currentTimeMillis();
    private WheelViewHelper mWheelViewHelper;
    private int mColNum;
    /**
     * Holds the picked month as a "yyyy年M月" string. It stays empty until the picker is first
     * opened, and it is compared against new picks to detect a change.
     */
    private String mMonthStartTime = "";
    private String mUserCode;
    /**
     * The year and month sent with each request; the month is 1-based and has no leading zero.
     */
    private String mYearParam, mMOthParam;
    /**
     * Passed to the adapter constructor, but the adapter copies it, so changes here only show
     * after setDatas.
     */
    private List<WageQueryModel> datas = new ArrayList<>();
    private WageDetailAdapter mWageDetailAdapter;
    private WageQueryEngine mWageQueryEngine;
    private LinearLayout mSelectWageItemLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_wage_query_layout;
    }

    @Override
    protected void initView() {
        mQueryNameLayout = (ContentRelativeLayout) findViewById(R.id.wage_query_name);
        mQueryNameLayout.setShowArrow(false);
        mQueryNameLayout.setRightTextColor(getResources().getColor(R.color.text_black_color));
        mQueryNameLayout.setRightTextViewText(PreferencesUtils.getUserName(getBaseContext()));
        mQueryTimeLayout = (ContentRelativeLayout) findViewById(R.id.wage_query_time);
        // Uses the same "yyyy年M月" pattern that setTimeParam later parses back.
        mQueryTimeLayout.setRightTextViewText(DateUtils.format(mWageQueryTime, "yyyy年M月"));
        mWageDetailAdapter = new WageDetailAdapter(getBaseContext(), datas);
        mSelectWageItemLayout = (LinearLayout) findViewById(R.id.select_wage_layout);
        mWageDetatilLv = (ExpandableListView) findViewById(R.id.wage_list_item_layout);
        mWageDetatilLv.setAdapter(mWageDetailAdapter);
        mWageDetatilLv.setGroupIndicator(null);
        mWageDetatilLv.setDivider(null);
        setText(getResources().getString(R.string.is_wage_query));

    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQueryTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first open the picker is seeded with the current month.
                if (StringUtils.isBlank(mMonthStartTime)) {
                    mMonthStartTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月");
                }
                mColNum = 2;
                // A new helper is built on every tap, anchored to the name row, with the last
                // picked month as its start value.
                mWheelViewHelper = new WheelViewHelper(WageQueryActivity.this, mQueryNameLayout);
                mWheelViewHelper.setIsSelectWage(true);
                mWheelViewHelper.setTime(mMonthStartTime, mColNum, 1);
                mWheelViewHelper.setCallBack(mTimeSelectCallBack);
                mWheelViewHelper.showSelectDialog();
            }
        });
    }


    @Override
    protected void initData() {
        mUserCode = PreferencesUtils.getUserAccount(getBaseContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getDate(System.currentTimeMillis()));
        mYearParam = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March gives 2, which becomes "3".
        mMOthParam = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mWageQueryEngine = new WageQueryEngine(getBaseContext());
        // Loads the current month's wages as soon as the screen's data is set up.
        getWageForService();
    }

    private void getWageForService() {
        WageQueryParam wageQueryParam = new WageQueryParam();
        wageQueryParam.setYear(mYearParam);
        wageQueryParam.setMonth(mMOthParam);
        mWageQueryEngine.getWageQuery(wageQueryParam, new WageQueryEngine.DataBackShow() {
            @Override
            public void baceSuceess(List<WageQueryModel> mWageQueryModel) {
                // A null list shows the no-data toast and hides the item layout.
                if (mWageQueryModel == null) {
                    ToastUtils.showShort("暂无数据");
                    if (mSelectWageItemLayout != null) {
                        mSelectWageItemLayout.setVisibility(View.GONE);
                    } else {
                        if (mSelectWageItemLayout != null) {
                            mSelectWageItemLayout.setVisibility(View.VISIBLE);
                        }
                        showQuerryData(mWageQueryModel);
                    }
                } else {
                    // Any non-null list, even an empty one, shows the layout and replaces the
                    // rows.
                    if (mSelectWageItemLayout != null) {
                        mSelectWageItemLayout.setVisibility(View.VISIBLE);
                    }
                    showQuerryData(mWageQueryModel);
                }
            }

            @Override
            public void baceFaile() {
                // Rows from an earlier query are not cleared here and stay in the list.
                ToastUtils.showShort(getResources().getString(R.string.is_wage_querry_fail));
                if (mSelectWageItemLayout != null) {
                    mSelectWageItemLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A null list is ignored, so the previous rows stay on screen.
     */
    private void showQuerryData(List<WageQueryModel> mWageQueryModel) {
        if (mWageQueryModel != null) {
            datas.clear();
            datas.addAll(mWageQueryModel);
            mWageDetailAdapter.setDatas(datas);
            mWageDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 回调，时间选择
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mTimeStr, int selectIndex) {
            // Only a non-blank pick that differs from the current month updates the label and the
            // request parameters; picking the same month changes nothing.
            if (StringUtils.isNotBlank(mTimeStr)
                    && !mTimeStr.equals(mMonthStartTime)) {
                mMonthStartTime = mTimeStr;
                mQueryTimeLayout.setRightTextViewText(mMonthStartTime);
                setTimeParam();
            }
        }

        @Override
        public void dismissCallBack() {
            // Closing the picker always sends a request with the current parameters, even when the
            // month did not change.
            getWageForService();
        }
    };

    /**
     * Turns the picked label back into request strings; for example, "2023年11月" gives year "2023"
     * and month "11".
     */
    public void setTimeParam() {
        if (StringUtils.isNotBlank(mMonthStartTime)) {
            Date date = DateUtils.parse(mMonthStartTime, "yyyy年M月");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mYearParam = String.valueOf(calendar.get(Calendar.YEAR));
            mMOthParam = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        }
    }
}
