/*
 * Shows the company's receiving accounts as a non-paged list and returns the tapped account to the
 * caller. getDateFromService posts the stored company id and keeps only accounts whose status_id
 * is the string "1". It appends those accounts to the base class's mListData, which the holder and
 * getListDataCount then read by position. Tapping a row returns the model under
 * MONEY_ACCOUNTS_OBTAIN as a Serializable extra, with RESULT_OK, and closes the screen.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.returnMoney.model.MoneyAccountModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class ReceiveAccountsListActivity extends BaseListActivity<MoneyAccountModel> {

    public static final String MONEY_ACCOUNTS_OBTAIN="money_accounts_obtain";

    /**
     * Request code callers can use to receive the chosen account.
     */
    public static final int REQUEST_MONEY_ACCCOUNTS=0x334;


    @Override
    protected void initView() {
        super.initView();
        // Paging and pull-to-refresh are off; the list fills only when onRefresh runs.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setLeftDefault();

    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is a plain TextView with 16dp padding on every side, kept to one line and
        // ellipsized at the end for long account names.
        TextView textView = new TextView(activity);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_16dp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return new ReceiveAccountHolder(textView);
    }

    @Override
    public void onRefresh(int flag) {
        getDateFromService();
    }
    /**
     * 获取服务器当前企业设定的收款账户
     */
    private void getDateFromService() {
        NetworkLayerApi.getReceivedAccounts(getStringObjectMap(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (response != null){
                    List<MoneyAccountModel> accountModels = new ArrayList<>();
                    // Each element is re-serialised and parsed on its own, so status_id can be
                    // checked per account before it is kept.
                    for (int i=0;i<response.size();i++){
                        JSONObject object = response.getJSONObject(i);
                        MoneyAccountModel moneyAccountModel = JSON.parseObject(object.toJSONString(), MoneyAccountModel.class);
                        // The check is a string comparison, so an account whose status_id is "1"
                        // is kept, while "0", null or any other value is dropped.
                        if ("1".equals(moneyAccountModel.getStatus_id())){
                           accountModels.add(moneyAccountModel);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(accountModels)){
                        mListData.addAll(accountModels);
                        notifyDataSetChanged();
                    }else {
                        // When no account passes the filter, status 1 is set on the list status
                        // layout and nothing is added.
                        mListStatusLayout.setStatus(1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // A network error sets status 2 and leaves mListData unchanged.
                mListStatusLayout.setStatus(2);
            }
        });
    }
    class ReceiveAccountHolder extends BaseViewHolder{

        TextView textView;

        public ReceiveAccountHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView;
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Positions index mListData directly, the same list getListDataCount counts.
            MoneyAccountModel moneyAccountModel=mListData.get(position);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable(MONEY_ACCOUNTS_OBTAIN,moneyAccountModel);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

        @Override
        protected void onBindViewHolder(int position) {
            MoneyAccountModel moneyAccountModel=mListData.get(position);
            textView.setText(moneyAccountModel.getName());
        }
    }

    @Override
    protected int getListDataCount() {
        return mListData != null ? mListData.size() : 0;
    }

    /**
     * Only company_id is sent, read from preferences with 0 when unset.
     */
    private Map<String, Object> getStringObjectMap() {
        Map<String, Object> params=new HashMap<>();
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        return params;
    }


    @Override
    protected int getActivityTag() {
        return R.integer.ReceiveAccountsListActivity;
    }

    /**
     * Intent for starting this screen; callers read the result under MONEY_ACCOUNTS_OBTAIN.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, ReceiveAccountsListActivity.class);
    }
    @Override
    protected String getMiddleTitleText() {
        return "收款账户";
    }
}
