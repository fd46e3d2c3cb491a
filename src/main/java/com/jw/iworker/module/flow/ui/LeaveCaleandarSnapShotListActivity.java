/*
 * Shows a paged list of leave flow records for one user and one calendar date, read from the
 * network, and lets the user open a record or start a new leave request. A refresh or load-more
 * from the base list calls onRefresh, which drives getFlowListForNet; that builds its query from
 * getParamter and the shared paging state (cache_key, current_page), then turns each returned JSON
 * item into a MyFlow in mListData. Rows are drawn by flowViewHold, which hands the card body to
 * initContentView and from there to setBillAuditMessage for type-specific lines. Coming back from
 * the new-leave screen reloads from page zero.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LeaveCaleandarSnapShotListActivity extends BaseGrayListActivity<MyFlow> {

    /**
     * Intent extra keys a caller uses to pass the user id and the calendar time; both are read as
     * longs in initView.
     */
    public static String USER_ID = "user_id";
    public static String CALEANDAR_TIME = "caleandar_time";
    private final int REQUEST_CODE= 10010;
    /**
     * Sent as the app_type query value, so the server returns only leave flows.
     */
    private RelationPostType type = RelationPostType.LEAVE;
    private long userId = 0;
    private long sinceTime;
    /**
     * Paging token echoed back to the server on each request; cleared on a full refresh so the
     * server starts a new listing.
     */
    private String cache_key ="";
    /**
     * Zero-based page index; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int current_page = 0;
    private int pages = 1;

    @Override
    protected void initView() {
        super.initView();
        // Missing extras leave userId and sinceTime at zero, and getParamter then refuses to build
        // a request, so the list stays empty.
        Intent intent = getIntent();
        if (intent.hasExtra(USER_ID)) {
           userId = intent.getLongExtra(USER_ID,0);
        }
        if (intent.hasExtra(CALEANDAR_TIME)) {
            sinceTime = intent.getLongExtra(CALEANDAR_TIME,0);
        }
        // The date shown here is passed on as "key_since" so the new leave form can use it; the
        // result comes back through onActivityResult.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaveCaleandarSnapShotListActivity.this, NewLeaveActivity.class);
                intent.putExtra("key_since",sinceTime);
                intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG, true);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }



    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each card gets the shared click and bind callbacks, so every row reads its data from
        // mListData by position.
        MobileListCardViewBuild mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(flowOnItemClick);
        mobileListCardViewBuild.setViewHolder(flowViewHold);
        return mobileListCardViewBuild.getViewHold();
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.flow_leave);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.LeaveCaleandarSnapShotListActivity;
    }

    @Override
    public void onRefresh(int mode) {
        // Mode 1 is a full reload: paging state is reset and the list is cleared when the reply
        // arrives; any other mode asks for the next page and appends.
        if(mode == 1){
            cache_key = "";
            current_page = 0;
            pages = 1;
            getFlowListForNet(true);
        }else {
            current_page ++;
            getFlowListForNet(false);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    private Map<String,Object> getParamter(){
        // Both the user id and the date are required; returning null makes getFlowListForNet skip
        // the request entirely.
        if (userId == 0 || sinceTime == 0) {
            return null;
        }
        Map<String , Object> map = new HashMap<>();
        map.put("cache_key",cache_key);
        map.put("app_type",type.getName());
        map.put("select_user_id",userId);
        // The stored time is divided by 1000 before sending, e.g. 86,400,000 becomes 86,400.
        map.put("select_date",sinceTime/1000);
        map.put("page_count", 20);
        map.put("current_page", current_page);
        return map;
    }

    private void getFlowListForNet(final boolean isNewGet){
        Map<String , Object> params = getParamter();
        if (params == null) {
            return;
        }
        NetworkLayerApi.getUserSchedulePostList( params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Called first so the pull or load-more indicator stops even if the reply holds no
                // data.
                onRefreshCompleted();
                if (response != null) {
                    if (response.containsKey("cache_key")) {
                        cache_key = response.getString("cache_key");
                    }
                    if (response.containsKey("pages")) {
                        pages = response.getIntValue("pages");
                    }
                    // The server's page number replaces the local one, so the next load-more
                    // continues from what the server reports.
                    if (response.containsKey("page")) {
                        current_page = response.getIntValue("page");
                    }
                    if (response.containsKey("data")) {
                        JSONArray array = response.getJSONArray("data");
                        // The list is cleared only here, inside the reply, so old rows stay
                        // visible while a full reload is in flight; null items in the array are
                        // skipped.
                        if (isNewGet) {
                            mListData.clear();
                        }
                        if (array != null) {
                            int length = array.size();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                if (jsonObject != null) {
                                    mListData.add(FlowHelper.singleInfoWithDictionary(jsonObject));
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Undoes the increment made in onRefresh so the same page is asked for again on
                // the next load-more; a full reload has nothing to undo.
                if (!isNewGet && current_page > 0) {
                    current_page--;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }



    MobileListCardViewBuild.MobileCardOnItemClick flowOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View layout, int position, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {
            // Opens the detail screen with the flow id, type and display names; a missing user
            // gives an empty avatar url.
            MyFlow info = mListData.get(position);
            Intent intent = new Intent();
            intent.setClass(LeaveCaleandarSnapShotListActivity.this, FlowDetailsActivity.class);
            intent.putExtra("postid", info.getId());
            intent.putExtra("postname", FlowManager.getFlowTypeName(info.getApptype(), info.getWf_name()));
            intent.putExtra("apptype",info.getApptype());
            intent.putExtra("user_url", info.getUser() == null ? "" : info.getUser().getProfile_image_url());
            intent.putExtra("name",UserManager.getName(info.getUser()));
            startActivity(intent);
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder flowViewHold = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold) {
            MyFlow info = mListData.get(position);
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            // Header errors are caught so the body, source and time lines below are still filled
            // for the row.
            try {
                if (info.getUser() != null) {
                    fixedModel.setLeftIvUrl(info.getUser().getProfile_image_url());
                    fixedModel.setCenterTopStr(UserManager.getName(info.getUser()));
                }
                mobileCardViewHold.cartFixedLayout.setFixedViewData(fixedModel);
                // The outside-company badge is shown only for external users and hidden otherwise,
                // since recycled cards may still show it from an earlier row.
                if (info.getUser() != null && info.getUser().getIs_external())
                {
                    mobileCardViewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                    mobileCardViewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                } else {
                    mobileCardViewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initContentView(mobileCardViewHold, info);
            mobileCardViewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + info.getSource());
            mobileCardViewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(info.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            // The comment counter's parent view is hidden when there are no comments, so a
            // recycled card never keeps an old count.
            if (info.getComments() != 0) {
                (((View) mobileCardViewHold.commentTv.getParent())).setVisibility(View.VISIBLE);
                mobileCardViewHold.commentTv.setText("" + info.getComments());
            } else {
                (((View) mobileCardViewHold.commentTv.getParent())).setVisibility(View.GONE);
            }
        }
    };

    private void initContentView(MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold, MyFlow info) {
        // Cleared first because cards are recycled; without it the rows from earlier bindings
        // would pile up.
        mobileCardViewHold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        String str = FlowManager.getAtContent(info.getText());
        // ERP items of type 11 are drawn as label/value rows; every other type gets one two-line
        // text view.
        if (info.getApptype() == 11 && info.is_erp()) {
            // ERP content: show up to the first two "label:value" lines
            try {
                if (StringUtils.isNotBlank(str)) {
                    str = str.replace("<br />", "\n");
                    // Lines are parsed only when the text has both a line break and a colon, and
                    // at most the first two lines become rows.
                    if (str.contains("\n") && str.contains(":")) {
                        String[] lines = str.split("\n");
                        int length = lines.length;
                        for (int i = 0; i < 2 && i < length; i++) {
                            String line = lines[i];
                            if (StringUtils.isNotBlank(line) && line.contains(":")) {
                                // The label is the text before the first colon; the value ends one
                                // character before the line's end, and Math.max keeps the end from
                                // falling before the start, e.g. "Total:" has its colon at 5, so
                                // start 6, end max(6, 5) = 6, giving an empty value.
                                MobileCardListHelp.getMobileLinLayout(getBaseContext(), line.substring(0, line.indexOf(":")), line.substring(line.indexOf(":") + 1, Math.max(line.indexOf(":") + 1, line.length() - 1)).trim(), mobileCardViewHold.cartMobileCustomLayout);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Type 12 shows its note instead of the main text when the note is not blank.
            if (info.getApptype() == 12) {
                if (StringUtils.isNotBlank(info.getNote())) {
                    str = info.getNote();
                }
            }
            TextView textView = new TextView(getBaseContext());
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            // Two lines with an end ellipsis keep every card the same height whatever the text
            // length.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            if (StringUtils.isNotBlank(str)) {
                textView.setText(Utils.fromHtml(str));
            } else {
                textView.setText("");
            }
            linearLayout.addView(textView);
        }
        // Rows added by the ERP branch sit above this container, and the lines added by
        // setBillAuditMessage below are appended after it.
        mobileCardViewHold.cartMobileCustomLayout.addView(linearLayout);
        int appType = info.getApptype();
        // Each known type adds its state, auditor and amount lines through setBillAuditMessage;
        // type 6 only sets the notice label, and any other type adds nothing.
        switch (appType) {
            case 3: {
                setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "报销金额", ErpUtils.getStringFormat(info.getAfr_amount()), IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            }
            case 4:
            case 11: {
                setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "", "", info.getWf_name());
                break;
            }
            case 12: {
                setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "回款金额", getReturnMoney(info), IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            }
            case 7: {
                // The leave amount is shown in hours when the flow's unit matches the hour
                // constant, else as days.
                if (NewLeaveActivity.TIME_UNIT_HOUR.equals(info.getTime_unit())) {
                    setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "请假时长", String.valueOf(info.getLeave_days()) + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                } else {
                    setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "请假天数", String.valueOf(info.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            }
            case 14: {
                setBillAuditMessage(mobileCardViewHold, info, "当前审核人", "费用申请金额", ErpUtils.getStringFormat(info.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            }
            case 6: {
                mobileCardViewHold.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice), MobileCardListHelp.getImageRes(info));
                break;
            }
        }
    }

    /**
     * With a currency name the amount is shown with that name after it; without one a yuan sign is
     * put in front.
     */
    private String getReturnMoney(MyFlow info) {
        String sign = info.getCurrency_name();
        String money = ErpUtils.getStringFormat(info.getAmount_former());
        if (StringUtils.isNotBlank(sign)) {
            return " " + ErpUtils.getStringFormat(money) + "  " + sign;
        } else {
            return "¥" + "   " + money;
        }
    }

    private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold mobileCardViewHold, MyFlow info, String auditHeader, String content, String amout, String postName) {
        int state = info.getState();
        int current_level = info.getCurrent_level();
        StringBuffer stringBuffer = new StringBuffer();
        // When FlowManager fills the buffer with a rejected or agreed message, that text goes in
        // the corner; otherwise the state label is shown in blue and a row lists the current
        // auditors.
        if (FlowManager.getStateReBackOrAgree(state, current_level, stringBuffer, info)) {
            mobileCardViewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(stringBuffer.toString()));
        } else {
            mobileCardViewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=" + "#4a90e2" + ">" + FlowManager.getStateLabel(state) + "</font>"));
            String auditName = FlowManager.getAuditsNameString(info.getAudit_entrys(),state, current_level);
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), auditHeader, Utils.fromHtml(auditName).toString(), mobileCardViewHold.cartMobileCustomLayout);
        }
        // Callers pass an empty label (types 4 and 11) to skip the amount row; the post type view
        // is set in either case.
        if (StringUtils.isNotBlank(content)) {
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), content, amout, mobileCardViewHold.cartMobileCustomLayout);
        }
        mobileCardViewHold.cartFixedLayout.setPostTypeView(postName, MobileCardListHelp.getImageRes(info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the new-leave screen triggers a full reload, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            onRefresh(1);
        }
    }
}
