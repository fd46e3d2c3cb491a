/*
 * Member management dashboard: a pager holding a single MemberGradeFragment, a create-member
 * button, and a total-expense row. initData fetches the company's common dashboard info. Only when
 * that info's module list contains "summary" is the row shown and a second request made, whose
 * total expense fills the row. Tapping the row opens MemberDashBoardActivity, passing the common
 * info's id and id_type once that info has arrived. Each onResume calls the grade fragment's
 * member and level/category loaders, so initEvent must have created the fragment first.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.base.MemberBaseActivity;
import com.jw.iworker.module.member.model.dashboard.MemberDashBoardCommonModel;
import com.jw.iworker.module.member.model.dashboard.MemberSummaryModel;
import com.jw.iworker.module.member.parse.MemberReportModelParse;
import com.jw.iworker.module.member.parse.MemberSummaryHelper;
import com.jw.iworker.module.member.ui.fragment.MemberGradeFragment;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberManageActivity extends MemberBaseActivity {

    private LogViewPager mMemberViewPager;
    private TextView mMemberTotalExpense;
    private RelativeLayout mMemberTotalRl;
    /**
     * Pages for the pager, filled once in initEvent and handed to MyFragmentPagerAdapter as the
     * same list object.
     */
    private ArrayList<BaseAllFragment> mViewPagerFragments = new ArrayList<>();
    private MemberGradeFragment memberGradeFragment;
    private MemberSummaryModel summaryModel;
    /**
     * Null until the common-info request succeeds; until then the total row opens the dashboard
     * without id extras.
     */
    private MemberDashBoardCommonModel commonInfo;

    @Override
    protected void initView() {
        mMemberViewPager = findViewById(R.id.member_view_pager);
        mMemberTotalExpense = findViewById(R.id.member_total_expense);
        mMemberTotalRl = findViewById(R.id.member_total_rl);
        mMemberViewPager.setNoScroll(true);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.member_manage_title));
        setLeftDefault();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberManageActivity.this, ToolsCreateMemberActivity.class);
                intent.putExtra("object_key", ErpCommonEnum.BillType.BASE_MEMBERSHIP.getObject_key());
                startActivity(intent);
            }
        });
        mMemberTotalRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event named from this class and the weekly-expense string
                // before opening the dashboard.
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_member_week_expense));
                Intent intent = new Intent(activity,MemberDashBoardActivity.class);
                // Without common info the dashboard opens with no id or id_type extras.
                if (commonInfo != null){
                    intent.putExtra("id", commonInfo.getId());
                    intent.putExtra("id_type", commonInfo.getId_type());
                }
                startActivity(intent);
            }
        });
        memberGradeFragment = new MemberGradeFragment();
        mViewPagerFragments.add(memberGradeFragment);
        // The adapter keeps this list object, so its count and pages come straight from
        // mViewPagerFragments.
        mMemberViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),mViewPagerFragments));
    }

    @Override
    protected void initData() {
        // Selects the only page, then starts the common-info request that may in turn start the
        // summary request.
        mMemberViewPager.setCurrentItem(0);
        summaryModel = new MemberSummaryModel();
        getMemberModel();
    }

    private void getMemberModel(){
        Map<String, Object> map = new HashMap<>();
        // Company id comes from preferences, 0 if never stored.
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id",(long)0);
        map.put("company_id",company_id);
        NetworkLayerApi.getMemberDashboardCommonData(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    commonInfo = MemberReportModelParse.parseCommonInfo(response);
                    // The summary request is made only when the server lists a "summary" module; a
                    // null response or an error hides the row instead.
                    if (commonInfo.getModule().contains("summary")){
                        mMemberTotalRl.setVisibility(View.VISIBLE);
                        getMemberSummaryData();
                    }else {
                        mMemberTotalRl.setVisibility(View.GONE);
                    }
                }else {
                    mMemberTotalRl.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mMemberTotalRl.setVisibility(View.GONE);
            }
        });
    }

    private void getMemberSummaryData(){
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> map = new HashMap<>();
        map.put("company_id",company_id);
        map.put("module","summary");
        // Asks for the summary module with date_type 1.
        map.put("date_type",1);
        NetworkLayerApi.getMemberDashboardStatisticsDataForObject(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                 summaryModel = MemberSummaryHelper.getUserInfoFopDrc(response);
                 // A null parse result leaves the row's previous text in place.
                 if (summaryModel != null){
                     double total_expense = summaryModel.getTotal_expense();
                     // Totals under 10000 use the price formatter, e.g. 9800 goes through
                     // getPriceString, while 10000 and above, e.g. 25000, go through
                     // amountFormatParse; both get the ¥ sign and two spaces in front.
                     if(total_expense < 10000){
                         mMemberTotalExpense.setText("¥  "+ ErpUtils.getPriceString(total_expense, true));
                     }else{
                         mMemberTotalExpense.setText("¥  "+ ErpNumberHelper.amountFormatParse(total_expense));
                     }
                 }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the row keeps whatever text it had.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.member_manage_activity;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MemberManageActivity;
    }

    /**
     * Serves the given fragment list as pages, returning the stored instances rather than creating
     * new ones.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter{

        ArrayList<BaseAllFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseAllFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and requires memberGradeFragment, which is only assigned in
        // initEvent; the level/category call uses the fragment's own current selection.
        memberGradeFragment.getMembersModel();
        memberGradeFragment.getMemberLevelAndCategory(memberGradeFragment.getItemDatesIsWhat());
    }
}
