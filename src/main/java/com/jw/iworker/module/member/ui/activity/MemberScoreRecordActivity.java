/*
 * Shows one member's score history as a paged list, with the member's total score shown above it.
 * initData reads the member id and the total from the launching intent, shows the total, and
 * fetches page 1 only when the id is positive. The pull recycler's load-more callback moves to the
 * next page, and any other callback status starts over from page 1. The fields page, pages and
 * cache_key are shared between that callback and the network handlers. A successful response
 * updates pages and cache_key, while a failed request rolls page back. Rows whose integral is zero
 * are dropped before they reach the adapter.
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
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.adapter.MemberRecordAdapter;
import com.jw.iworker.module.member.base.MemberBaseActivity;
import com.jw.iworker.module.member.model.MemberScoreListModel;
import com.jw.iworker.module.member.parse.MemberScoreListHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberScoreRecordActivity extends MemberBaseActivity {

    private PullRecycler scoreListLv;
    private TextView totalScoreTv;
    private MemberRecordAdapter adapter;
    /**
     * This starts empty for the first request. The key the server returns is sent back with each
     * later page, and a refresh resets it to empty.
     */
    private String cache_key = "";
    /**
     * page is the 1-based page last requested. pages is the total page count from the last
     * response, and it starts at 1 so load-more does nothing until a response arrives.
     */
    private int page = 1;
    private int pages = 1;
    private long memberID;
    private double totalScoreNumber;
    public static String INCOMING_MEMBER_ID = "incoming_member_id";
    public static String TOTAL_SCORE_NUMBER = "total_score_number";

    @Override
    protected int getActivityTag() {
        return R.integer.MemberScoreRecordActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.member_score_record_layout;
    }

    @Override
    protected void initView() {
        scoreListLv = (PullRecycler) findViewById(R.id.member_score_list);
        scoreListLv.setLayoutManager(new LinearLayoutManager(this));
        scoreListLv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        scoreListLv.enablePullToRefresh(false);
        scoreListLv.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                // status 2 means loading the next page
                if (status == 2) {
                    // For example, with pages 3 and page 3, load-more just stops the indicator and
                    // sends no request.
                    if (page >= pages) {
                        scoreListLv.onRefreshCompleted();
                        return;
                    }
                    page++;
                } else {
                    // Any status other than 2 restarts from the first page with no cache key.
                    page = 1;
                    cache_key = "";
                }
                getScoreRecordDataForNet();
            }
        });
        totalScoreTv = (TextView) findViewById(R.id.member_total_score);
    }

    @Override
    protected void initEvent() {
        setText(getResources().getString(R.string.member_score_record));
        setLeftDefault();
        adapter = new MemberRecordAdapter(activity, 1);
        scoreListLv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        intent.getExtras();
        if (intent != null) {
            // The id defaults to 0 when the extra is absent, and the check further down then skips
            // the fetch.
            memberID = intent.getLongExtra(INCOMING_MEMBER_ID, 0);
            totalScoreNumber = intent.getDoubleExtra(TOTAL_SCORE_NUMBER, 0);
        }
        // The total is shown as an integer through ErpNumberHelper.getIntValue.
        totalScoreTv.setText(ErpNumberHelper.getIntValue(totalScoreNumber));
        if (memberID > 0) {
            getScoreRecordDataForNet();
        }
    }

    public void getScoreRecordDataForNet() {
        // The cast requires the stored preference to be a Long, and 0L is the fallback.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);

        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("id", memberID);
        params.put("page", page);
        // The page size is fixed at 10 rows.
        params.put("count", 10);
        params.put("cache_key", cache_key);
        NetworkLayerApi.getExpenseList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The first page clears the adapter so that a refresh replaces the list. Later
                    // pages leave the existing rows in place before setDetailData is called.
                    if (page <= 1) {
                        adapter.getDetailData().clear();
                    }
                    MemberScoreListModel model = MemberScoreListHelper.parsingScoreListForNet(response);
                    if (model != null) {
                        pages = model.getPages();
                        cache_key = model.getCache_key();
                        List<MemberScoreListModel.MemberScoreDetailModel> detailModels = model.getRows();
                        if (CollectionUtils.isNotEmpty(detailModels)) {
                            List<MemberScoreListModel.MemberScoreDetailModel> tempDetail = new ArrayList<>();
                            for (MemberScoreListModel.MemberScoreDetailModel detailModel :detailModels) {
                                // Zero-integral rows are skipped, so a page can add fewer than 10
                                // rows, or none at all.
                                if(detailModel.getIntegral() != 0){
                                    tempDetail.add(detailModel);
                                }
                            }
                            adapter.setDetailData(tempDetail);
                        }
                    }
                }
                // The indicator is ended even when the response or the parsed model is null.
                scoreListLv.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This undoes the increment made in onRefresh so the next load-more asks for the
                // same page again. For example, if page 3 fails, page goes back to 2, and the next
                // load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                scoreListLv.onRefreshCompleted();
            }
        });
    }
}
