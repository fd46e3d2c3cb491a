/*
 * Filter screen for the profit statement. The user picks an accounting level and toggles whether
 * auxiliary accounting is shown. The sure button returns both as result extras and finishes:
 * LEVEL_CHOOSE as a level number string and DISPLAY_AUXILIARY_ACCOUNTING as a boolean. Although it
 * extends a list activity, only the fixed header is used; no rows are created and a refresh just
 * ends the refresh state. The available levels come from the same current period and subject level
 * request that the statement screen makes, and they fill a wheel dialog.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfitStatementFilterActivity extends BaseGrayListActivity<String> {
    private ContentRelativeLayout showOtherListView;
    private boolean isShowList = false;
    /**
     * Wheel entries, refilled from each server response. The level row opens the wheel only once
     * this list is non-empty.
     */
    final List<SingleSelectInfo> mLevelTypes = new ArrayList<>();
    public static String LEVEL_CHOOSE = "level_choose";
    public static String ACCOUNTING_ONE = "1";
    public static String ACCOUNTING_ZERO = "0";
    public static String DISPLAY_AUXILIARY_ACCOUNTING = "display_auxiliary_accounting";
    /**
     * Level number string sent back as the result. It starts at ACCOUNTING_ONE, and reset returns
     * it there.
     */
    private String levelChoose = ACCOUNTING_ONE;
    private ContentRelativeLayout levelView;
    private WheelViewHelper mSourceWheelViewHelper;


    @Override
    protected void initView() {
        super.initView();
        FrameLayout temp = (FrameLayout) findViewById(R.id.bottom_layout_container);
        View filterBottomLayout = View.inflate(activity, R.layout.filter_layout_bottom_view, null);
        filterBottomLayout.findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores the defaults on screen and does not close the screen; only
                // the sure button returns a result.
                isShowList = false;
                showOtherListView.setRightImageView(R.mipmap.whole_day_no);
                levelChoose = ACCOUNTING_ONE;
                levelView.setRightTextViewText(levelChoose + "级");
            }
        });
        filterBottomLayout.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(LEVEL_CHOOSE, levelChoose);
                intent.putExtra(DISPLAY_AUXILIARY_ACCOUNTING, isShowList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        temp.addView(filterBottomLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list has no rows, so loading more and pull-to-refresh are both switched off.
        enableLoadMore(false);
        enablePullToRefresh(false);
        // Created before the level request is sent, because the response handler configures this
        // helper.
        mSourceWheelViewHelper = new WheelViewHelper(activity, mPullRecycler);
        getArPeriodRange();
    }

    @Override
    protected View addFixedHeadView() {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        levelView = new ContentRelativeLayout(activity);
        levelView.setLeftTextViewText(getString(R.string.profit_statement_filter_level));
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CollectionUtils.isNotEmpty(mLevelTypes)) {
                    mSourceWheelViewHelper.showSelectDialog();
                }
            }
        });
        levelView.setRightTextViewText(ACCOUNTING_ONE);
        container.addView(levelView);
        showOtherListView = new ContentRelativeLayout(activity);
        showOtherListView.setLeftTextViewText(getString(R.string.profit_statement_filter_is_show));
        showOtherListView.setRightImageView(isShowList ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
        container.addView(showOtherListView);
        showOtherListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowList = !isShowList;
                showOtherListView.setRightImageView(isShowList ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
            }
        });
        return container;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.profit_statement_filter_title);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProfitStatementFilterActivity;
    }

    @Override
    public void onRefresh(int screen) {
        // Any refresh call just ends the refresh state, since there is nothing to load.
        onRefreshCompleted();
    }

    public void getArPeriodRange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        NetworkLayerApi.getCurrentPeriodAndSubjectLevel(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (CollectionUtils.isNotEmpty(response)) {
                    if (response.containsKey("level")) {
                        // Cleared first so a repeated response replaces the entries instead of
                        // adding to them. Each level string L becomes the wheel text L级.
                        mLevelTypes.clear();
                        List<String> level = JSONObject.parseArray(response.getString("level"), String.class);
                        for (String levels : level) {
                            SingleSelectInfo startSelectInfo = new SingleSelectInfo(levels+"级", 0, false);
                            mLevelTypes.add(startSelectInfo);
                        }
                        mSourceWheelViewHelper.setSingleSelectStrings(mLevelTypes);
                        mSourceWheelViewHelper.setTime("", 1, 2);
                        // The callback receives the shown text and the picked index. For levels 1,
                        // 2 and 3, picking index 2 sets levelChoose to "3" and the row text to
                        // "3级".
                        mSourceWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                            @Override
                            public void callback(String time, int select) {
                                // levels are numbered from 1 in list order
                                levelChoose = (select+1)+"";
                                levelView.setRightTextViewText(time);
                            }

                            @Override
                            public void dismissCallBack() {
                            }
                        });
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the wheel stays empty, so tapping the level row does nothing and
                // levelChoose keeps ACCOUNTING_ONE.
                ToastUtils.showNetErrorToast();
                error.printStackTrace();
            }
        });
    }

}
