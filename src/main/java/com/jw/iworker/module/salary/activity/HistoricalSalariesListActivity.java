/*
 * Shows the signed-in user's past salary records grouped under headings. It also sends the user
 * back through password verification after they leave with the Home key or after the screen was
 * turned off. onRefresh fetches a JSON array for the stored company and user IDs into
 * responseList, which both getListDataCount and HistoricalWageHolder read. Each array element is a
 * JSON object: its keys become headings and its values are arrays of HistoricalSalaryModel rows.
 * Tapping a row opens SalaryDetailActivity for that record. The Home-key receiver sets isHomeBack,
 * and the next onResume turns that flag into a launch of SalaryHomeVerifyActivity.
 */
package com.jw.iworker.module.salary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.salary.model.HistoricalSalaryModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoricalSalariesListActivity extends BaseListActivity<HistoricalSalaryModel> {

    /**
     * Raw server array backing the list; it stays null until the first response arrives, so the
     * item count is 0 before any response.
     */
    private JSONArray responseList;
    /**
     * Set by the Home-key receiver or by the screen-off flag, consumed once in onResume.
     */
    private boolean isHomeBack;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View views = View.inflate(this, R.layout.historical_wages_item_layout, null);
        return new HistoricalWageHolder(views);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is a single complete fetch with no paging or pull gesture, so both features are
        // switched off.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.historical_salaries_list_title);
    }

    @Override
    protected int getListDataCount() {
        // The count comes from responseList rather than the base list data, because rows are bound
        // straight from the raw JSON.
        if(responseList != null){
            return responseList.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onRefresh(int page) {
        Map<String,Object> params = new HashMap<>();
        // Company and user IDs come from stored preferences with 0 as the default, so a missing
        // value still sends a request with ID 0.
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        params.put("user_id",PreferencesUtils.getPreferenceValue("iworker.userid",0l));
        NetworkLayerApi.getPersonalHistoricalWagesList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                // The array is created on first use and cleared on each later response, so
                // repeated refreshes replace the rows instead of appending to them.
                if(responseList == null){
                    responseList = new JSONArray();
                }else{
                    responseList.clear();
                }
                // A null or empty response leaves the list cleared and shows the empty status.
                if(CollectionUtils.isNotEmpty(response)){
                     responseList.addAll(response);
                    notifyDataSetChanged();
                }else{
                    // empty status
                    mListStatusLayout.setStatus(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // error status
                mListStatusLayout.setStatus(2);
            }
        });
    }

    @Override
    protected void onResume() {
        // The screen-off flag is checked before super.onResume so that a return after screen-off
        // is treated like a return from the Home key.
        if (IworkerApplication.action_screen_off) {
            isHomeBack = true;
        }
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver is registered here and unregistered in onPause; keeping the two calls
        // paired matters because unregistering a receiver that was never registered throws.
        registerReceiver(mHomeKeyEventReceiver, intentFilter);
        if (isHomeBack) {
            // The flag is cleared before the verify screen starts, so each return triggers
            // verification only once.
            isHomeBack = false;
            startActivity(new Intent(activity, SalaryHomeVerifyActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mHomeKeyEventReceiver);
    }

    /**
     * The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra; a reason of "homekey"
     * marks that the user left with the Home key.
     */
    BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    isHomeBack = true;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                }
            }
        }
    };

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    class HistoricalWageHolder extends BaseViewHolder{

         LogTextView logTextView;
         LinearLayout listSalaryData;

        public HistoricalWageHolder(View itemView) {
            super(itemView);
            logTextView = (LogTextView) itemView.findViewById(R.id.wages_date_year);
            listSalaryData = (LinearLayout) itemView.findViewById(R.id.list_salary_data);
        }

        @Override
        protected void onBindViewHolder(int position) {
            // The position is always below getListDataCount, so it indexes an existing element of
            // responseList.
            JSONObject jsonObject = responseList.getJSONObject(position);
            Set<String> key = jsonObject.keySet();
            // Each key sets the heading to that key, clears the row container and rebuilds it from
            // the array stored under that key.
            for(Iterator it = key.iterator(); it.hasNext();) {
                try {
                    String str = (String) it.next();
                    logTextView.setVisibility(View.VISIBLE);
                    logTextView.setText(str);
                    listSalaryData.removeAllViews();
                    // The array under the key is serialized and parsed back into typed
                    // HistoricalSalaryModel objects.
                    List<HistoricalSalaryModel> dataStr = JSONArray.parseArray(jsonObject.getJSONArray(str).toString(),
                            HistoricalSalaryModel.class);
                    for(HistoricalSalaryModel salaryData : dataStr){
                        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(activity);
                        // The model is stored as the view tag so the click handler can read it
                        // back from the clicked view.
                        contentRelativeLayout.setTag(salaryData);
                        contentRelativeLayout.setLeftTextViewText(salaryData.getTitle());
                        contentRelativeLayout.setRightTextViewText(salaryData.getActual_wages());
                        contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HistoricalSalaryModel model = (HistoricalSalaryModel) v.getTag();
                                Intent intent = new Intent();
                                // SalaryDetailActivity reads "data_id" and, when it is non-zero,
                                // queries only that record and hides its history link.
                                intent.putExtra("data_id",model.getId());
                                intent.setClass(HistoricalSalariesListActivity.this,SalaryDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                        listSalaryData.addView(contentRelativeLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onItemClick(View v, int position) {

        }
    }


    @Override
    protected int getActivityTag() {
        return R.integer.HistoricalSalariesListActivity;
    }
}
