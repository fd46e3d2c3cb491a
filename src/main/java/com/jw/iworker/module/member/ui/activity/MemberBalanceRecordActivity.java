/*
 * Lists one member's balance records in a pull-to-refresh list, with the current balance from an
 * intent extra shown above it. initData reads the member id and balance and starts the first load
 * only for a positive id. getScoreRecordDataForNet asks for page `page` of 10 member-balance rows
 * filtered by customer id. The first page clears the adapter, a non-empty reply advances the page,
 * and an empty reply sets noMore. The refresh listener resets page and noMore on pull-down and
 * skips load-more while noMore is set.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.adapter.MemberBalanceRecordAdapter;
import com.jw.iworker.module.member.base.MemberBaseActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  会员余额记录
 *
 */

public class MemberBalanceRecordActivity extends MemberBaseActivity {

    /**
     * Intent keys read in initData for the member id and the current balance.
     */
    public static String INCOMING_MEMBER_ID = "incoming_member_id";
    public static String CURRENT_BALANCE_MONEY = "total_expense_money";
    private PullRecycler scoreListLv; // 会员余额记录列表
    private MemberBalanceRecordAdapter adapter;
    /**
     * Next start_index to request; it starts at 1 and rises only after a non-empty reply.
     */
    private int page = 1;
    private long memberID;
    private TextView totalScoreTv; // 当前余额
    /**
     * Set by an empty page. While true, load-more requests are skipped; a refresh clears it.
     */
    private boolean noMore;
    private double totalScoreNumber;

    @Override
    protected void initView() {
        scoreListLv = (PullRecycler) findViewById(R.id.member_record_list);
        scoreListLv.setLayoutManager(new LinearLayoutManager(this));
        scoreListLv.addItemDecoration(new DividerItemDecoration(this,1));
        scoreListLv.enablePullToRefresh(true);
        scoreListLv.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 2 表示加载更多，其他表示下拉刷新
                if (mode == 2) {
                    if (noMore) {
                        scoreListLv.onRefreshCompleted();
                        return;
                    }
                } else {
                    // A pull-down goes back to page 1 so the next reply clears the adapter and
                    // replaces the list.
                    page = 1;
                    noMore = false;
                }
                getScoreRecordDataForNet();
            }
        });
        totalScoreTv = (TextView) findViewById(R.id.member_balance_tv);
    }

    @Override
    protected void initEvent() {
        setText(getResources().getString(R.string.member_balance_record));
        setLeftDefault();
        adapter = new MemberBalanceRecordAdapter(activity);
        scoreListLv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        intent.getExtras();
        if(intent!=null) {
            memberID = intent.getLongExtra(INCOMING_MEMBER_ID, 0);
            totalScoreNumber=intent.getDoubleExtra(CURRENT_BALANCE_MONEY, 0);
        }
        // The balance passed in is shown to two decimals and defaults to 0 when the extra is
        // absent.
        totalScoreTv.setText(""+ErpNumberHelper.getKeepDecimalNumStr(totalScoreNumber,2));
        // A missing id reads as 0, so no request is made and the list stays empty.
        if(memberID > 0){
            getScoreRecordDataForNet();
        }
    }


    public  void getScoreRecordDataForNet(){
        long companyID = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String,Object>param = new HashMap<>();
        param.put("company_id",companyID);
        param.put("keyword",memberID);
        // The member id is sent as the keyword, and the filter names the field to match it
        // against.
        param.put("filter","customer_id");
        param.put("object_key", ErpCommonEnum.BillType.MEMBER_BALANCE.getObject_key());
        // start_index carries the page number, not a row offset, with 10 rows per page.
        param.put("start_index",page);
        param.put("page_size",10);
        NetworkLayerApi.getHandlerSelectList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Clearing only on page 1 lets a refresh replace the old rows while later pages
                // are added to them.
                if (page <= 1) {
                    adapter.getDetailData().clear();
                }
                if (response != null && response.size() > 0) {
                    // The page advances only when rows came back, so an empty page is not skipped
                    // over later.
                    page ++;
                    List<ErpFlowModel>dataList = new ArrayList<ErpFlowModel>();
                    for(int index=0;index < response.size();index++){
                        ErpFlowModel model = JSON.parseObject(((JSONObject) response.get(index)).toJSONString(),ErpFlowModel.class);
                        dataList.add(model);
                    }
                    adapter.setDetailData(dataList);
                } else {
                    noMore = true;
                }
                // Called on success and in the error listener alike, so the list leaves its
                // refreshing state either way.
                scoreListLv.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                scoreListLv.onRefreshCompleted();
            }
        });
    }



    @Override
    protected int getActivityTag() {
        return R.integer.MemberBalanceRecordActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.member_balance_record_layout;
    }
}
