/*
 * Shows the yearly return-money summary for one organisation: a header with completion rate,
 * target and collected amount plus a wave progress view, and a list that mixes sub-organisations
 * and users. newInstance puts the organisation id into the arguments, onCreate reads it into
 * mOrgId, and initData requests the totals through GetBackMoneyEngine. The response fills the
 * header, tags every organisation with 1, appends users after the organisations, sorts the list
 * with ReturnMoneyReportComparator and hands it to the adapter. List clicks pick the details
 * screen by that tag, and the set-target text opens SetReturnMoneyTargetActivity.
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

public class YearReturnMoneyFragment extends BaseFragment{

    private WaveProgressView mWaveProgressView;
    private TextView mMoneyPercent;
    private TextView mReturnMoneyCount;
    private TextView mReturnMoneyTarget;
    private TextView mReturnMoneyTargetSet;
    private ListView mListView;
    private ReturnMoneyReportAdapter mReturnMoneyReportAdapter;
    private ReturnMoneyOrgInfo mReturnMoneyOrgInfo;
    /**
     * Holds 0 until onCreate copies the id from the arguments.
     */
    private int mOrgId = 0;

    /**
     * Only the organisation id is written to the arguments, under key "id", where the framework
     * keeps it across recreation of the fragment.
     */
    public static final YearReturnMoneyFragment newInstance(int orgId,ReturnMoneyActionType pReturnMoneyActionType){
        YearReturnMoneyFragment lMonthReturnMoneyFragment = new YearReturnMoneyFragment();
        Bundle args = new Bundle();
        args.putInt("id",orgId);
        lMonthReturnMoneyFragment.setArguments(args);
        return  lMonthReturnMoneyFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built with newInstance, since arguments are read
        // without a null check.
        mOrgId = getArguments().getInt("id");
    }

    @Override
    protected int getResourceId() {
        return  R.layout.return_month_layout;
    }

    @Override
    protected void initView() {
        mWaveProgressView = (WaveProgressView) findViewById(R.id.return_money_year_wv);
        mMoneyPercent = (TextView) findViewById(R.id.month_return_money_percent_tv);
        mReturnMoneyCount = (TextView) findViewById(R.id.month_return_money_complete_num_tv);
        mReturnMoneyTarget = (TextView ) findViewById(R.id.month_return_money_total_num_tv);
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

        mListView = (ListView) findViewById(R.id.month_return_money_listview);
        mReturnMoneyReportAdapter = new ReturnMoneyReportAdapter(getActivity());
        mListView.setAdapter(mReturnMoneyReportAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReturnMoneyOrgInfo.OrgMoney lOrgMoney = (ReturnMoneyOrgInfo.OrgMoney) mReturnMoneyReportAdapter.getItem(position);
                Intent lIntent;
                // Only organisations are set to 1 in initData, so tag 0 opens the user details
                // screen and any other tag opens the organisation details screen.
                if(lOrgMoney.getTag() == 0){
                    lIntent = new Intent(getActivity(), ReturnMoneyUserDetailsActivity.class);
                }else {
                    lIntent = new Intent(getActivity(), ReturnMoneyOrgDetailsActivity.class);
                }
                // Both details screens receive the row's name as title and its id; "type" is
                // always 1 from this fragment.
                lIntent.putExtra("title",lOrgMoney.getName());
                lIntent.putExtra("id",lOrgMoney.getId());
                lIntent.putExtra("type",1);
                startActivity(lIntent);
            }
        });

    }

    @Override
    protected void initData() {

        GetBackMoneyEngine lGetBackMoneyEngine = new GetBackMoneyEngine(getActivity());
        lGetBackMoneyEngine.getTotalBackMoney(mOrgId, true, new Response.Listener<ReturnMoneyOrgInfo>() {
            @Override
            public void onResponse(ReturnMoneyOrgInfo pReturnMoneyOrgInfo) {
                // A null response or one without data leaves the header and list unchanged; the
                // inner null check can never fail once this one passes.
                if(pReturnMoneyOrgInfo != null && pReturnMoneyOrgInfo.getData() != null) {
                    if(pReturnMoneyOrgInfo!= null) {
                        mReturnMoneyOrgInfo = pReturnMoneyOrgInfo;
                        // Each amount is parsed as a float and shown with two decimals, for
                        // example a rate of "87.456" becomes "87.46%"; target and collected
                        // amounts get the prefixes "目标" and "回款" and the unit "万". A missing or
                        // non-numeric value throws from parseFloat.
                        mMoneyPercent.setText(String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getRate())) + "%");
                        mReturnMoneyTarget.setText("目标"+String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getPlan()))+"万");
                        mReturnMoneyCount.setText("回款"+String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getAct()))+"万");
                        // The same rate string feeds the wave view through
                        // ReturnMoneyOrgDetailsActivity.getProgress.
                        mWaveProgressView.setProgress(ReturnMoneyOrgDetailsActivity.getProgress(pReturnMoneyOrgInfo.getData().getTotal().getRate()));
                    }
                    // Organisations are tagged 1 so item clicks open the org details instead of the user details
                    if (pReturnMoneyOrgInfo.getData().getOrgs() != null) {
                        for (ReturnMoneyOrgInfo.OrgMoney lOrgMoney : pReturnMoneyOrgInfo.getData().getOrgs()) {
                            lOrgMoney.setTag(1);
                        }
                    }
                    // With no organisations, only users are listed; no users list leaves the list
                    // as it was.
                    if(pReturnMoneyOrgInfo.getData().getOrgs() == null||pReturnMoneyOrgInfo.getData().getOrgs().size() == 0){
                        if (pReturnMoneyOrgInfo.getData().getUsers() != null) {
                            Collections.sort(pReturnMoneyOrgInfo.getData().getUsers(),new ReturnMoneyReportComparator());
                            // mReturnMoneyOrgInfo was just set to this response, so this is the
                            // same users list that was sorted on the line above.
                            mReturnMoneyReportAdapter.setData(mReturnMoneyOrgInfo.getData().getUsers());
                        }
                    }else {
                        // The response's own organisation list is reused, so adding the users
                        // mutates it in place and the sort can interleave organisations and users.
                        List<ReturnMoneyOrgInfo.OrgMoney> data = pReturnMoneyOrgInfo.getData().getOrgs();
                        if (pReturnMoneyOrgInfo.getData().getUsers() != null) {
                            data.addAll(pReturnMoneyOrgInfo.getData().getUsers());
                        }
                        Collections.sort(data, new ReturnMoneyReportComparator());
                        mReturnMoneyReportAdapter.setData(data);
                    }
                }
            }
        });

    }
}
