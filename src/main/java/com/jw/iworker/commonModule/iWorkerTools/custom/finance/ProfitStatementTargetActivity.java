/*
 * Lets the user view and edit per-period profit targets for one ledger year and send changed rows
 * back to the server. The header's year text drives loading: the arrow buttons move mCalSelected
 * by one year, rewrite that text and call getSheetIncomeSetting, which sends the text as gl_year,
 * reloads mListData and empties the pending-edit queue. Tapping a row opens
 * EditMoneyNumberActivity, and the returned amount updates the row and appends it to commitArray.
 * The title-bar confirm action posts that queue with the year and org of the last edited row; the
 * save clears the queue only when the reply's data flag is true.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ProfitStatementTargetModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProfitStatementTargetActivity
        extends BaseListActivity<ProfitStatementTargetModel>
        implements View.OnClickListener {
    /**
     * Intent extra key whose string value becomes the middle title; a missing extra gives a null
     * title.
     */
    public static String TARGET_TITLE = "target_title";
    private static final int RQ_CODE_MONEY = 101;
    private TextView mTopDateTv;
    private ImageView mPreButton;
    private ImageView mNextButton;
    private ContentRelativeLayout mSettingCoverOrg;
    /**
     * Starts at the device's current year, and only the arrow handlers move it, in steps of one
     * year.
     */
    private Calendar mCalSelected = Calendar.getInstance();
    /**
     * commitYear and commitOrgId are copied from the most recently edited row, so one save assumes
     * every queued row shares them.
     */
    private String commitYear;
    private String commitOrgId;
    /**
     * Earliest year the back arrow may reach, read from start_year in each settings reply; it
     * stays 0 until a reply arrives, so before then any positive year passes the check.
     */
    private int startYear;
    /**
     * Rows edited since the last successful load or save, in edit order; editing the same row
     * again appends it a second time.
     */
    private JSONArray commitArray = new JSONArray();
    /**
     * Row index of the last tap, -1 until a row is tapped; onActivityResult ignores a returned
     * amount while it is -1.
     */
    private int mClickPosition = -1;
    private int currentYear;

    @Override
    protected View addFixedHeadView() {
        View view = View.inflate(activity, R.layout.title_change_time_layout, null);
        mPreButton = (ImageView) view.findViewById(R.id.btn_pre_day);
        mNextButton = (ImageView) view.findViewById(R.id.btn_next_day);
        mTopDateTv = (TextView) view.findViewById(R.id.tv_Top_Date);
        // Seeds the header with the current year; getSheetIncomeSetting sends this text as gl_year
        // and onClick parses it back as an int, so it must stay a plain year.
        mTopDateTv.setText(mCalSelected.get(Calendar.YEAR) + "");
        mPreButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mSettingCoverOrg = (ContentRelativeLayout) view.findViewById(R.id.setting_cover_org);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing edited the confirm action does nothing, so no empty save request
                // goes out.
                if (CollectionUtils.isNotEmpty(commitArray)) {
                    getSheetIncomeSettingSave();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load happens here, using the year that addFixedHeadView wrote into the header.
        getSheetIncomeSetting();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SetReturnMoneyTargetActivity;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ItemHolder(new ContentRelativeLayout(activity));
    }

    /**
     * Row holder built in code around a ContentRelativeLayout, with the period label on the left
     * and the formatted amount on the right.
     */
    protected class ItemHolder extends BaseViewHolder {
        private ContentRelativeLayout relativeLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            relativeLayout = (ContentRelativeLayout) itemView;
        }

        @Override
        protected void onItemClick(View itemView, int clickPosition) {
            // Remembered so onActivityResult knows which row the returned amount belongs to.
            mClickPosition = clickPosition;
            Intent intent = new Intent();
            intent.putExtra("textNumber", 2);
            intent.setClass(activity, EditMoneyNumberActivity.class);
            startActivityForResult(intent, RQ_CODE_MONEY);
        }

        @Override
        protected void onBindViewHolder(int position) {
            ProfitStatementTargetModel model = mListData.get(position);
            relativeLayout.setLeftTextViewText(model.getValue());
            // The amount is formatted by ErpUtils.getThousands to 2 decimals, then a fixed unit
            // suffix is appended.
            String show_text = ErpUtils.getThousands(model.getAmount(), 2) + " 万元";
            relativeLayout.setRightTextViewText(show_text);
        }
    }

    @Override
    protected String getMiddleTitleText() {
        return getIntent().getStringExtra(TARGET_TITLE);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    public void onRefresh(int page) {
        // Pull-to-refresh only stops the spinner; data is reloaded through initData and the year
        // arrows, not here.
        onRefreshCompleted();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned Intent for this request code is read for a
        // String under extra.param.obj.key.
        if (data != null) {
            if (requestCode == RQ_CODE_MONEY) {
                Bundle bundle = data.getExtras();
                String target_value = (String) bundle.get("extra.param.obj.key");
                if (mClickPosition != -1) {
                    ProfitStatementTargetModel model = mListData.get(mClickPosition);
                    model.setAmount(target_value);
                    notifyDataSetChanged();
                    // The row's year and org are copied for the save request before the row is
                    // queued.
                    commitYear = model.getYear();
                    commitOrgId = model.getOrg_id();
                    commitArray.add(model);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pre_day:
                try{
                    // The year is re-read from the header text. If startYear is N, the back arrow
                    // works while the header is above N and shows a toast once it reaches N; if
                    // the text is not a number, the step back happens without the check.
                    currentYear = Integer.parseInt(mTopDateTv.getText().toString());
                    if (currentYear > startYear) {
                        preAction();
                    }else {
                        ToastUtils.showShort("期间不得小于总账启用期间");
                    }
                }catch (NumberFormatException e){
                    preAction();
                }
                break;
            case R.id.btn_next_day:
                nextAction();
                break;
        }
    }

    private void preAction(){
        Date date = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.YEAR, -1);
        mCalSelected.setTime(date);
        mTopDateTv.setText(DateUtils.format(date.getTime(), "yyyy"));
        getSheetIncomeSetting();
    }

    private void nextAction(){
        Date date = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.YEAR, 1);
        mCalSelected.setTime(date);
        mTopDateTv.setText(DateUtils.format(date.getTime(), "yyyy"));
        getSheetIncomeSetting();
    }

    public void getSheetIncomeSetting() {
        // Shows the spinner; both callbacks call onRefreshCompleted to hide it.
        setSwipeRefreshing(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("gl_year", mTopDateTv.getText().toString());
        NetworkLayerApi.getSheetIncomeSetting(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onRefreshCompleted();
                // Pending edits are dropped on every successful reply, even one with no rows, so
                // queued edits always belong to the year last loaded.
                commitArray.clear();
                if (CollectionUtils.isNotEmpty(response)) {
                    if (response.containsKey("org_name")) {
                        JSONObject object = response.getJSONObject("org_name");
                        String org_name = object.getString("fullname");
                        mSettingCoverOrg.setRightTextViewText(org_name);
                    }
                    if (response.containsKey("start_year")) {
                        startYear = response.getIntValue("start_year");
                    }
                    if (response.containsKey("profit_period_arr")) {
                        // The list is cleared and redrawn first, so a reply with an empty
                        // profit_period_arr leaves the list empty instead of showing the previous
                        // year.
                        mListData.clear();
                        notifyDataSetChanged();
                        JSONArray data = response.getJSONArray("profit_period_arr");
                        if (CollectionUtils.isNotEmpty(data)) {
                            List<ProfitStatementTargetModel> models = JSONArray.parseArray(data.toJSONString(), ProfitStatementTargetModel.class);
                            // parseArray may give null; an empty list is added in that case.
                            mListData.addAll(CollectionUtils.isNotEmpty(models) ? models : new ArrayList<ProfitStatementTargetModel>());
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
                error.printStackTrace();
            }
        });
    }

    public void getSheetIncomeSettingSave() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(ProfitStatementTargetActivity.this, getString(R.string.is_posting));
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // Year and org come from the last edited row, not from the header text.
        params.put("gl_year", commitYear);
        params.put("org_id", commitOrgId);
        // Queued rows are sent as one JSON array string.
        params.put("save_data", commitArray.toString());
        NetworkLayerApi.getSheetIncomeSettingSave(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (CollectionUtils.isNotEmpty(response)) {
                    // Success means a true data flag; on any other reply the queue is kept, so
                    // pressing confirm again resends the same rows.
                    boolean data = response.getBooleanValue("data");
                    if (data) {
                        commitArray.clear();
                        ToastUtils.showShort(getString(R.string.is_send_issue_success));
                        return;
                    }
                }
                ToastUtils.showShort(getString(R.string.is_send_issue_failed));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
                error.printStackTrace();
            }
        });
    }
}
