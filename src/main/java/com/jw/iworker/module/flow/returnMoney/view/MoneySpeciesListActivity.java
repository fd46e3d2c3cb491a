/*
 * Shows the company's currencies as a single non-paged list and returns the tapped one to the
 * caller. Entries are fetched in onRefresh and kept in responseList rather than the base class's
 * mListData, so getListDataCount and the holder both read responseList by position. Tapping a row
 * puts the model under MONEY_SPECIES_OBTAIN as a Serializable extra, sets RESULT_OK and finishes.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.returnMoney.model.MoneySpeciesModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class MoneySpeciesListActivity extends BaseListActivity<MoneySpeciesModel> {


    /**
     * Backing list for the rows. It stays null until the first non-empty response, which is why
     * getListDataCount checks for null.
     */
    private ArrayList<MoneySpeciesModel>responseList;
    /**
     * Request code callers can use with startActivityForResult to receive the chosen currency.
     */
    public static final int REQUEST_MONEY_SPECIES=0x32A;
    public static final String MONEY_SPECIES_OBTAIN="money_species_obtain";

    @Override
    protected void initView() {
        super.initView();
        // With paging and pull-to-refresh off, the list loads only when onRefresh is invoked.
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
        ContentRelativeLayout itemView = new ContentRelativeLayout(this);
        itemView.setVisibleBottomLine(false);
        return new MoneySpeciesHolder(itemView);
    }

    @Override
    public void onRefresh(int flag) {
        getDateFromService();
    }
    /**
     * 获取服务器收款单当前企业设定的币别
     */
    private void getDateFromService() {
        Map<String, Object> params=new HashMap<>();
        // The company id comes from preferences, 0 when unset.
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        NetworkLayerApi.getMoneySpecies(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (response != null){
                    List<MoneySpeciesModel> moneySpeciesModels= JSON.parseArray(response.toJSONString(),MoneySpeciesModel.class);
                    if (CollectionUtils.isNotEmpty(moneySpeciesModels)){
                        // A later non-empty response replaces the previous entries instead of
                        // appending to them.
                        if (responseList==null){
                            responseList=new ArrayList<>();
                        }else {
                            responseList.clear();
                        }
                        responseList.addAll(moneySpeciesModels);
                        notifyDataSetChanged();
                    }else {
                        // An empty parse leaves any earlier entries in place and sets status 1 on
                        // the list status layout. A null response only ends the refresh.
                        mListStatusLayout.setStatus(1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Network errors set status 2 and keep any entries already shown.
                mListStatusLayout.setStatus(2);
            }
        });
    }
    class MoneySpeciesHolder extends BaseViewHolder{

        private ContentRelativeLayout moneySpecie;

        public MoneySpeciesHolder(View itemView) {
            super(itemView);
            moneySpecie=(ContentRelativeLayout)itemView;
        }

        @Override
        protected void onItemClick(View view, int position) {
            // The position indexes responseList, the same list getListDataCount counts.
            MoneySpeciesModel moneySpeciesModel=responseList.get(position);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable(MONEY_SPECIES_OBTAIN,moneySpeciesModel);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

        @Override
        protected void onBindViewHolder(int position) {
            MoneySpeciesModel moneySpeciesModel=responseList.get(position);
            moneySpecie.setLeftTextViewText(moneySpeciesModel.getCurrency_name());
            moneySpecie.setShowArrow(false);
        }
    }

    @Override
    protected int getListDataCount() {
        // Counts responseList, so the adapter sizes itself to the fetched currencies, with 0
        // before any load.
        return responseList != null ? responseList.size() : 0;
    }


    @Override
    protected int getActivityTag() {
        return R.integer.MoneySpeciesListActivity;
    }

    /**
     * Intent for starting this screen; callers read the result under MONEY_SPECIES_OBTAIN.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, MoneySpeciesListActivity.class);
    }
    @Override
    protected String getMiddleTitleText() {
        return "币别";
    }
}
