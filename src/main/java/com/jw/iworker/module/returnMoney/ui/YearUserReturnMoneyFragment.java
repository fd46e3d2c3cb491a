/*
 * Shows the yearly return-money summary for one user: a header with completion rate, target and
 * collected amount plus a wave progress view, and a list of that user's return-money records.
 * newInstance stores the id under "id", onCreate reads it into mUserId, and initData fetches the
 * data through GetBackMoneyEngine.getUserBackMoney. The response fills the header when rate and
 * plan are present, then sorts the detail records with ReturnUserMoneyReportAdapter's data set to
 * them in ReturnMoneyUserComparator order. Tapping a record opens FlowDetailsActivity for it, and
 * the set-target text opens SetReturnMoneyTargetActivity.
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

public class YearUserReturnMoneyFragment extends BaseFragment{

    private WaveProgressView mWaveProgressView;
    private TextView mMoneyPercent;
    private TextView mReturnMoneyCount;
    private TextView mReturnMoneyTarget;
    private TextView mReturnMoneyTargetSet;
    private ListView mListView;
    private ReturnUserMoneyReportAdapter mReturnMoneyReportAdapter;
    /**
     * Holds 0 until onCreate copies the id from the arguments.
     */
    private int mUserId = 0;

    /**
     * The value passed as orgId is the one later read into mUserId and sent as the user of the
     * request.
     */
    public static final YearUserReturnMoneyFragment newInstance(int orgId){
        YearUserReturnMoneyFragment lMonthReturnMoneyFragment = new YearUserReturnMoneyFragment();
        Bundle args = new Bundle();
        args.putInt("id",orgId);
        lMonthReturnMoneyFragment.setArguments(args);
        return  lMonthReturnMoneyFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getInt("id");
    }

    @Override
    protected int getResourceId() {
        return  R.layout.return_user_month_layout;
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
        mReturnMoneyReportAdapter = new ReturnUserMoneyReportAdapter(getActivity());
        mListView.setAdapter(mReturnMoneyReportAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is a record; its id, text and the owning user's image URL and display
                // name are passed to the flow details screen together with app type 12.
                ReturnMoneyInfo.DetialsItem lDetialsItem = (ReturnMoneyInfo.DetialsItem) mReturnMoneyReportAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlowDetailsActivity.class);
                intent.putExtra("postid", lDetialsItem.getId());
                intent.putExtra("postname", lDetialsItem.getText());
                intent.putExtra("apptype", 12);
                intent.putExtra("user_url",lDetialsItem.getUser().getProfile_image_url());
                intent.putExtra("name", UserManager.getName(lDetialsItem.getUser()));
                startActivityForResult(intent, 193);
            }
        });
    }

    @Override
    protected void initData() {

        GetBackMoneyEngine lGetBackMoneyEngine = new GetBackMoneyEngine(getActivity());
        // The first two arguments are always 0L from this fragment; only mUserId varies.
        lGetBackMoneyEngine.getUserBackMoney(0L, 0L,mUserId, true, new Response.Listener<ReturnMoneyInfo>() {

            @Override
            public void onResponse(ReturnMoneyInfo pReturnMoneyOrgInfo) {
                if(pReturnMoneyOrgInfo != null) {
                    // A missing rate or plan skips only the header; the record list is still
                    // filled below.
                    if(pReturnMoneyOrgInfo.getData().getTotal().getRate() != null && pReturnMoneyOrgInfo.getData().getTotal().getPlan() != null){
                    // Rate, target and collected amounts are parsed as floats and shown with two
                    // decimals, for example a plan of "12.5" shows as "目标12.50万"; a non-numeric
                    // value throws from parseFloat.
                    mMoneyPercent.setText(String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getRate())) + "%");
                    mReturnMoneyTarget.setText("目标" + String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getPlan()))+"万");
                    mReturnMoneyCount.setText("回款"+String.format("%1$.2f",Float.parseFloat(pReturnMoneyOrgInfo.getData().getTotal().getAct()))+"万");
                    // The wave view gets its progress from the same rate string through
                    // ReturnMoneyOrgDetailsActivity.getProgress.
                    mWaveProgressView.setProgress(ReturnMoneyOrgDetailsActivity.getProgress(pReturnMoneyOrgInfo.getData().getTotal().getRate()));
                    }
                }
                // A null response ends here, leaving the list as it was.
                if (pReturnMoneyOrgInfo == null) {
                    return;
                }
                // The response's detail list is sorted in place and that same list becomes the
                // adapter's data.
                Collections.sort(pReturnMoneyOrgInfo.getData().getDetail(),new ReturnMoneyUserComparator());
                mReturnMoneyReportAdapter.setData(pReturnMoneyOrgInfo.getData().getDetail());

            }
        });

    }
}
