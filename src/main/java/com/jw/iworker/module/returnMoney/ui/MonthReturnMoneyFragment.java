/*
 * Shows one organisation's monthly collection summary and a ranked list of its sub-organisations
 * and users. newInstance puts the id into the arguments, onCreate reads it back, and initView and
 * initEvent bind the views and the list adapter. initData then fetches totals through
 * GetBackMoneyEngine and fills the header labels, the wave gauge and the adapter. A tag set on
 * each row decides which details screen a tap opens, and ReturnMoneyOrgDetailsActivity calls
 * initData again on resume to refresh.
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
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyOrgInfo;
import com.jw.iworker.module.returnMoney.engine.GetBackMoneyEngine;
import com.jw.iworker.module.returnMoney.engine.ReturnMoneyReportComparator;
import com.jw.iworker.module.returnMoney.ui.adapter.ReturnMoneyReportAdapter;
import com.jw.iworker.widget.WaveProgressView;

import java.util.Collections;
import java.util.List;

public class MonthReturnMoneyFragment extends BaseFragment {

    private WaveProgressView mWaveProgressView;

    private TextView mReturnMoneyTarget;
    private TextView mReturnMoneyTargetSet;
    private TextView mReturnMoneyCount;
    private TextView mMoneyPercent;
    private ListView mListView;
    private ReturnMoneyReportAdapter mReturnMoneyReportAdapter;

    /**
     * Stays -1 until onCreate replaces it with the "id" argument; Bundle.getInt yields 0 if that
     * argument is absent.
     */
    private int mOrgId = -1;
    /**
     * Holds the latest response and is assigned before the null check, so it can be null after an
     * empty reply.
     */
    private ReturnMoneyOrgInfo mReturnMoneyOrgInfo;

    /**
     * Arguments are set before the fragment is attached, so the id is kept when the system
     * recreates the fragment.
     */
    public static final MonthReturnMoneyFragment newInstance(int orgId,
                                                             ReturnMoneyActionType pReturnMoneyActionType) {
        MonthReturnMoneyFragment lMonthReturnMoneyFragment = new MonthReturnMoneyFragment();
        Bundle args = new Bundle();
        args.putInt("id", orgId);
        args.putSerializable("type", pReturnMoneyActionType);
        lMonthReturnMoneyFragment.setArguments(args);
        return lMonthReturnMoneyFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.return_month_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrgId = getArguments().getInt("id");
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
        mReturnMoneyReportAdapter = new ReturnMoneyReportAdapter(getActivity());
        mListView.setAdapter(mReturnMoneyReportAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReturnMoneyOrgInfo.OrgMoney lOrgMoney = (ReturnMoneyOrgInfo.OrgMoney) mReturnMoneyReportAdapter.getItem(position);
                Intent lIntent;
                // tag 0 marks a user entry, tag 1 an organisation entry
                if (lOrgMoney.getTag() == 0) {
                    lIntent = new Intent(getActivity(), ReturnMoneyUserDetailsActivity.class);
                } else {
                    lIntent = new Intent(getActivity(), ReturnMoneyOrgDetailsActivity.class);
                }
                // The id goes out as "id", which both details activities read with getStringExtra
                // and Integer.parseInt.
                lIntent.putExtra("title", lOrgMoney.getName());
                lIntent.putExtra("id", lOrgMoney.getId());
                // A type of 0 makes the details screen open on its first tab, through
                // setCurrentItem.
                lIntent.putExtra("type", 0);
                startActivity(lIntent);
            }
        });
    }
    @Override
    protected void initData() {
        // Requests totals for mOrgId. The callback replaces both the header and the whole list, so
        // calling initData again fully refreshes the view.
        new GetBackMoneyEngine(getActivity()).getTotalBackMoney(mOrgId,false, new Response.Listener<ReturnMoneyOrgInfo>() {
            @Override
            public void onResponse(ReturnMoneyOrgInfo pReturnMoneyOrgInfo) {
                mReturnMoneyOrgInfo = pReturnMoneyOrgInfo;
                // A null body or missing data leaves the previous header and list untouched.
                if (null == pReturnMoneyOrgInfo || null == pReturnMoneyOrgInfo.getData()) {
                    return;
                }
                if (pReturnMoneyOrgInfo != null) {
                    // Rate, plan and actual arrive as strings, are parsed to float and are printed
                    // with two decimals, so a rate of "87.456" becomes "87.46%". Plan and actual
                    // get the 万 suffix, meaning units of ten thousand.
                    mMoneyPercent.setText(String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getRate())) + "%");
                    mReturnMoneyTarget.setText("目标" + String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getPlan())) + "万");
                    mReturnMoneyCount.setText("回款" + String.format(ReturnMoneyOrgDetailsActivity._MONEY_FORMAT,Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getAct())) + "万");
                    // The gauge gets the clamped value from getProgress, not the raw rate, so a
                    // rate of "3" shows as 10.
                    mWaveProgressView.setProgress(ReturnMoneyOrgDetailsActivity.getProgress(pReturnMoneyOrgInfo.getData().getTotal().getRate()));
                }

                // Every org row is tagged 1 so a tap opens the organisation details; user rows
                // keep whatever tag the response gave them.
                if (pReturnMoneyOrgInfo.getData().getOrgs() != null) {
                    for (ReturnMoneyOrgInfo.OrgMoney lOrgMoney : pReturnMoneyOrgInfo.getData().getOrgs()) {
                        lOrgMoney.setTag(1);
                    }
                }
                // With no sub-organisations only the users are listed. Otherwise the users are
                // appended to the response's own org list, changing it in place, and the combined
                // list is sorted by ReturnMoneyReportComparator before display.
                if (pReturnMoneyOrgInfo.getData().getOrgs() == null || pReturnMoneyOrgInfo.getData().getOrgs().size() == 0) {
                    if (pReturnMoneyOrgInfo.getData().getUsers() != null) {
                        Collections.sort(pReturnMoneyOrgInfo.getData().getUsers(),new ReturnMoneyReportComparator());
                        mReturnMoneyReportAdapter.setData(mReturnMoneyOrgInfo.getData().getUsers());
                    }
                }else{
                    List<ReturnMoneyOrgInfo.OrgMoney> data = pReturnMoneyOrgInfo.getData().getOrgs();
                    if(pReturnMoneyOrgInfo.getData().getUsers() != null){
                        data.addAll(pReturnMoneyOrgInfo.getData().getUsers());
                    }
                    Collections.sort(data,new ReturnMoneyReportComparator());
                    mReturnMoneyReportAdapter.setData(data);
                }


            }
        });
    }
}
