/*
 * Shows one user's monthly collection summary and the list of that user's individual collection
 * records. newInstance stores the id, onCreate reads it back, and initView and initEvent bind the
 * views and the adapter. initData fetches through GetBackMoneyEngine.getUserBackMoney, fills the
 * header and gauge, and sorts the detail items with ReturnMoneyUserComparator. Tapping an item
 * opens the flow details screen for that record.
 */
package com.jw.iworker.module.returnMoney.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyInfo;
import com.jw.iworker.module.returnMoney.engine.GetBackMoneyEngine;
import com.jw.iworker.module.returnMoney.engine.ReturnMoneyUserComparator;
import com.jw.iworker.module.returnMoney.ui.adapter.ReturnUserMoneyReportAdapter;
import com.jw.iworker.widget.WaveProgressView;

import java.util.Collections;

public class MonthUserReturnMoneyFragment extends BaseFragment {

    private WaveProgressView mWaveProgressView;

    private TextView mReturnMoneyTarget;
    private TextView mReturnMoneyTargetSet;
    private TextView mReturnMoneyCount;
    private TextView mMoneyPercent;
    private ListView mListView;
    private ReturnUserMoneyReportAdapter mReturnMoneyReportAdapter;

    /**
     * Replaced in onCreate by the "id" argument, so the value passed to newInstance as orgId ends
     * up here as the user id.
     */
    private int mUserId = 0;


    public static final MonthUserReturnMoneyFragment newInstance(int orgId) {
        MonthUserReturnMoneyFragment lMonthReturnMoneyFragment = new MonthUserReturnMoneyFragment();
        Bundle args = new Bundle();
        args.putInt("id", orgId);
        lMonthReturnMoneyFragment.setArguments(args);
        return lMonthReturnMoneyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getInt("id");
    }
    @Override
    protected int getResourceId() {
        return R.layout.return_user_month_layout;
    }

    @Override
    protected void initView() {
        mWaveProgressView = (WaveProgressView) findViewById(R.id.return_money_year_wv);
        mMoneyPercent = (TextView) findViewById(R.id.month_return_money_percent_tv);
        mReturnMoneyCount = (TextView) findViewById(R.id.month_return_money_complete_num_tv);
        mReturnMoneyTarget = (TextView) findViewById(R.id.month_return_money_total_num_tv);
        mReturnMoneyTargetSet = (TextView) findViewById(R.id.set_return_money_tv);
    }

    @Override
    protected void initEvent() {
        mReturnMoneyTargetSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lIntent = new Intent(getActivity(), SetReturnMoneyTargetActivity.class);
                startActivity(lIntent);
            }
        });
        // The initData callback writes to this adapter, so it relies on initEvent having run
        // before a response arrives.
        mListView = (ListView) findViewById(R.id.month_return_money_listview);
        mReturnMoneyReportAdapter = new ReturnUserMoneyReportAdapter(getActivity());
        mListView.setAdapter(mReturnMoneyReportAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is a ReturnMoneyInfo.DetialsItem. Its id and text go out as postid and
                // postname, along with the author's avatar URL and a display name from
                // UserManager.getName.
                ReturnMoneyInfo.DetialsItem lDetialsItem = (ReturnMoneyInfo.DetialsItem) mReturnMoneyReportAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlowDetailsActivity.class);
                intent.putExtra("postid", lDetialsItem.getId());
                intent.putExtra("postname", lDetialsItem.getText());
                intent.putExtra("apptype", 12);
                intent.putExtra("user_url", lDetialsItem.getUser().getProfile_image_url());
                intent.putExtra("name", UserManager.getName(lDetialsItem.getUser()));
                startActivityForResult(intent, 193);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests data for mUserId. The callback replaces the header and the list, so calling
        // initData again refreshes the whole view.
        new GetBackMoneyEngine(getActivity()).getUserBackMoney(0L,0L,mUserId,false, new Response.Listener<ReturnMoneyInfo>() {
            @Override
            public void onResponse(ReturnMoneyInfo pReturnMoneyOrgInfo) {
                // A null response leaves the screen unchanged. Otherwise rate, plan and actual are
                // parsed from strings and printed with two decimals, using a percent sign or the 万
                // suffix as in MonthReturnMoneyFragment.
                if (pReturnMoneyOrgInfo != null) {
                    mMoneyPercent.setText(String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getRate())) + "%");
                    mReturnMoneyTarget.setText("目标" + String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getPlan())) + "万");
                    mReturnMoneyCount.setText("回款" + String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getAct())) + "万");
                    mWaveProgressView.setProgress(ReturnMoneyOrgDetailsActivity.getProgress(pReturnMoneyOrgInfo.getData().getTotal().getRate()));
                    // The detail list is sorted in place before it reaches the adapter, so rows
                    // appear in the comparator's order.
                    Collections.sort(pReturnMoneyOrgInfo.getData().getDetail(),new ReturnMoneyUserComparator());
                    mReturnMoneyReportAdapter.setData(pReturnMoneyOrgInfo.getData().getDetail());
                }
            }
        });
    }

}
