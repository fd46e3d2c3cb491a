/*
 * Shows one salary statement: a header with a title and an amount, followed by name/value rows.
 * With no "data_id" extra it loads the current statement and offers a link to
 * HistoricalSalariesListActivity. With a non-zero id it loads only that record and hides the link.
 * onRefresh posts the query, and parseNetData splits the response into "entry" rows, which go into
 * mListData for SalaryItemHolder, and "header" fields. Like the history list, it registers a
 * receiver in onResume and removes it in onPause. That receiver, the screen-off flag or an
 * "is_home_back" extra set isHomeBack, and the next resume then opens SalaryHomeVerifyActivity.
 */
package com.jw.iworker.module.salary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.salary.model.SalaryModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalaryDetailActivity extends BaseListActivity<SalaryModel> {

    private TextView headerLeftAmount;
    private TextView headerLeftName;
    private TextView headerRightName;
    private long salaryId;
    /**
     * Inflated header, kept so the error and empty paths can hide it.
     */
    private View view;
    private boolean isHomeBack=false;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is a plain ContentRelativeLayout built in code, which is why SalaryItemHolder
        // casts itemView to that type.
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(parent.getContext());
        return new SalaryItemHolder(contentRelativeLayout);
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected View addFixedHeadView() {
        view = View.inflate(activity,R.layout.act_salary_detail_header,null);
        headerLeftAmount = (TextView) view.findViewById(R.id.header_left_amount);
        headerLeftName = (TextView) view.findViewById(R.id.header_left_name);
        headerRightName = (TextView) view.findViewById(R.id.header_right_name);
        return view;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The link leads to the history list; it is shown only when no specific record id was
        // passed in.
        headerRightName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,HistoricalSalariesListActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
         // A missing extra yields 0, which means "current statement"; any other value is a record
         // id, for example one passed from the history list.
         salaryId= intent.getLongExtra("data_id",0);
        if(salaryId != 0){
            headerRightName.setVisibility(View.GONE);
        }
        // The hasExtra check keeps the existing isHomeBack value when the intent does not carry
        // the flag.
        if(intent.hasExtra("is_home_back")){
            isHomeBack = intent.getBooleanExtra("is_home_back",false);
        }
        super.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity that is brought back with a new intent can also be told to re-verify; the
        // flag is then acted on in the following onResume.
        if(intent.hasExtra("is_home_back")){
            isHomeBack = intent.getBooleanExtra("is_home_back",false);
        }
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_wage_query);
    }

    @Override
    public void onRefresh(int page) {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        // A specific record is selected by sending its id as "keyword" together with "filter" set
        // to "id".
        if(salaryId != 0 ){
            params.put("keyword",salaryId);
            params.put("filter","id");
        }
        NetworkLayerApi.getUserWages(params, response -> {
            onRefreshCompleted();
            parseNetData(response);
        }, error -> {
            onRefreshCompleted();
            // On failure the header is hidden and the title is reset, because an earlier response
            // may have replaced the title with a header value.
            if(view != null){
                view.setVisibility(View.GONE);
            }
            setText(getMiddleTitleText());
            // error status
            mListStatusLayout.setStatus(2);
        });
    }

    @Override
    protected void onResume() {
        if (IworkerApplication.action_screen_off) {
            isHomeBack = true;
        }
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyEventReceiver, intentFilter);
        if (isHomeBack) {
            isHomeBack = false;
            startActivity(new Intent(activity, SalaryHomeVerifyActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mHomeKeyEventReceiver);
    }

    BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Unlike the history list, both the Home key and the recent-apps key mark the
                // screen for re-verification here.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    isHomeBack = true;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    isHomeBack = true;
                }
            }
        }
    };

    /**
     * A null response is ignored.
     */
    private void parseNetData(JSONObject response) {
        if(response != null){
            if(response.containsKey("entry")){
                List<SalaryModel> contentList = JSONArray.parseArray(response.getJSONArray("entry").toJSONString(),
                        SalaryModel.class);
                // An empty "entry" list hides the header, shows a salary-specific empty image and
                // text, and returns before any "header" fields are applied. If the response has no
                // "entry" key at all, the header is still filled.
                if(CollectionUtils.isNotEmpty(contentList)){
                    // New rows are appended to mListData, which SalaryItemHolder reads by
                    // position.
                    mListData.addAll(contentList);
                    notifyDataSetChanged();
                }else {
                    if(view != null){
                        view.setVisibility(View.GONE);
                    }
                    setText(getMiddleTitleText());
                    mListStatusLayout.setEmptyImage(R.mipmap.ic_no_data_status_style1);
                    mListStatusLayout.setEmptyText(getString(R.string.salary_detail_no_list_text));
                    // empty status
                    mListStatusLayout.setStatus(1);
                    return;
                }
            }
            if(response.containsKey("header")){
                JSONArray headerList = response.getJSONArray("header");
                if(CollectionUtils.isNotEmpty(headerList)){
                    List<SalaryModel> headerModelList = JSONArray.parseArray(headerList.toJSONString(), SalaryModel.class);
                    for(SalaryModel salaryModel : headerModelList){
                        // A field whose type is "title" replaces the screen title; every other
                        // field writes the header amount and label, so when there are several such
                        // fields the last one shown wins.
                        if("title".equals(salaryModel.getField_type())){
                            SalaryDetailActivity.this.setText(salaryModel.getField_value());
                        }else{
                            headerLeftAmount.setText(salaryModel.getField_value());
                            headerLeftName.setText(salaryModel.getField_name());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    class SalaryItemHolder extends BaseViewHolder{

        ContentRelativeLayout relativeLayout;

        public SalaryItemHolder(View itemView) {
            super(itemView);
            relativeLayout = (ContentRelativeLayout) itemView;
            // Detail rows are not clickable, so the arrow is hidden.
            relativeLayout.setShowArrow(false);
        }

        @Override
        protected void onBindViewHolder(int position) {
            SalaryModel salaryModel = mListData.get(position);
            relativeLayout.setLeftTextViewText(salaryModel.getField_name());
            relativeLayout.setRightTextViewText(salaryModel.getField_value());
        }

        @Override
        protected void onItemClick(View v, int position) {

        }
    }


    @Override
    protected int getActivityTag() {
        return R.integer.SalaryDetailActivity;
    }
}
