/*
 * Shows a member's total spending and a paged list of their expense records fetched from the
 * network. The intent supplies the member id and the total, which is shown to two decimals. Paging
 * uses page, pages and cache_key. The first load asks for page 1 with an empty key, and each later
 * request sends back the key returned by the previous response. Load-more stops once page reaches
 * the page count that response reported.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.member.adapter.MemberRecordAdapter;
import com.jw.iworker.module.member.base.MemberBaseActivity;
import com.jw.iworker.module.member.model.MemberScoreListModel;
import com.jw.iworker.module.member.parse.MemberScoreListHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberRecordActivity extends MemberBaseActivity {

    /**
     * Intent extra keys read in initData; a missing id or total defaults to 0.
     */
    public static String INCOMING_MEMBER_ID = "incoming_member_id";
    public static String TOTAL_EXPENSE_MONEY = "total_expense_money";

    private long memberID = 0;
    private double memberTotalExpenseMoney = 0;

    private PullRecycler mMemberListView;
    private MemberRecordAdapter memberRecordAdapter;

    private TextView memberTotalExpenseTv;

    /**
     * Taken from each response and sent with the next request; a refresh resets it to empty along
     * with page.
     */
    private String cache_key = "";
    private int page = 1;
    /**
     * Starting at 1 means load-more requests nothing until a response reports more pages.
     */
    private int pages = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.member_record_activity;
    }

    @Override
    protected void initView() {
        mMemberListView = (PullRecycler) findViewById(R.id.member_record_list);
        mMemberListView.setLayoutManager(new LinearLayoutManager(this));
        mMemberListView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // With pull-to-refresh off, the branch below that resets paging is reached only by
        // whatever other status the recycler reports.
        mMemberListView.enablePullToRefresh(false);
        mMemberListView.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                // status 2 means loading the next page
                if (status == 2) {
                    // On the last page the loading state is closed without a request; otherwise
                    // page advances before the fetch.
                    if (page >= pages) {
                        mMemberListView.onRefreshCompleted();
                        return;
                    } else {
                        page++;
                    }
                } else {
                    page = 1;
                    cache_key = "";
                }
                getScoreRecordDataForNet();
            }
        });

        memberTotalExpenseTv = (TextView) findViewById(R.id.member_total_expense);
    }

    @Override
    protected void initEvent() {
        setText(getResources().getString(R.string.member_record));
        setLeftDefault();

        memberRecordAdapter = new MemberRecordAdapter(activity, 0);
        mMemberListView.setAdapter(memberRecordAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        intent.getExtras();
        if (intent != null) {
            memberID = intent.getLongExtra(INCOMING_MEMBER_ID, 0);
            memberTotalExpenseMoney = intent.getDoubleExtra(TOTAL_EXPENSE_MONEY, 0);
        }
        memberTotalExpenseTv.setText("¥  " + ErpUtils.getStringFormat(memberTotalExpenseMoney, 2));
        getScoreRecordDataForNet();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MemberManageActivity;
    }

    /**
     * Requests ten rows for the current page using the stored cache key; the response handler
     * clears the adapter's data only when the current page is 1.
     */
    public void getScoreRecordDataForNet() {
        long company_id = (long) PreferencesUtils.getPreferenceValue(
                "iworker.company_id", 0l);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("id", memberID);
        params.put("page", page);
        params.put("count", 10);
        params.put("cache_key", cache_key);

        NetworkLayerApi.getExpenseList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (page <= 1) {
                        memberRecordAdapter.getDetailData().clear();
                    }
                    MemberScoreListModel scoreList = MemberScoreListHelper
                            .parsingScoreListForNet(response);
                    if (scoreList != null) {
                        // pages and cache_key are updated even when the returned row list is
                        // empty.
                        pages = scoreList.getPages();
                        cache_key = scoreList.getCache_key();
                        List<MemberScoreListModel.MemberScoreDetailModel> detailModelList = scoreList.getRows();
                        if (CollectionUtils.isNotEmpty(detailModelList)) {
                            memberRecordAdapter.setDetailData(detailModelList);
                        }
                    }
                }

                // Completion is signalled after every response, including null or unparsable ones,
                // so the loading indicator always ends.
                mMemberListView.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolling page back means the next load-more retries the same page. Example: a
                // failure on page 3 returns page to 2, and the next load-more asks for page 3
                // again.
                if (page > 1) {
                    page--;
                }
                mMemberListView.onRefreshCompleted();
            }
        });
    }

}
