/*
 * Lists one user's leave requests page by page and shows each as a mobile card; tapping a card
 * opens its flow detail screen. The user id and name arrive as intent extras in initView.
 * onRefresh sets current_page and calls getLeaveForNet, which fills the shared mListData from the
 * server response. Each card holder built in onCreateItemViewHolder shares the flowViewHold and
 * flowOnItemClick callbacks, and both read mListData by position. flowViewHold fills the fixed
 * header, then initContentView rebuilds the custom body, and setBillAuditMessage adds the audit
 * rows for leave-type flows.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LeaveEverListActivity extends BaseGrayListActivity<MyFlow> {
    /**
     * Intent extra keys; LevelFragment sets both when it opens this screen.
     */
    public  static final String USER_ID="user_id";
    public  static final String USER_NAME="user_name";
    /**
     * Whose leave history is requested; stays 0 when the extra is absent.
     */
    private long userId;

    /**
     * 1-based page sent to the server; it goes up on load-more and is rolled back if that load
     * fails.
     */
    private int current_page = 1;
    private String userName;

    MobileListCardViewBuild.MobileCardOnItemClick flowOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // Position indexes mListData directly, so the list must be in step with the adapter.
            MyFlow flow = mListData.get(position);
            if (flow==null)
                return;
            Intent intent = new Intent();
            intent.setClass(LeaveEverListActivity.this, FlowDetailsActivity.class);
            intent.putExtra("postid", flow.getId());
            intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
            intent.putExtra("apptype", flow.getApptype());
            // Empty string rather than null when the flow has no user, so the detail screen always
            // gets a string extra.
            String url = "";
            if (flow.getUser() != null) {
                url = flow.getUser().getProfile_image_url();
            }
            intent.putExtra("user_url", url);
            intent.putExtra("name", UserManager.getName(flow.getUser()));
            startActivity(intent);
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder flowViewHold = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // Holders are recycled, so every visible field is set on each bind, including hiding
            // views that a previous flow may have shown.
            MyFlow flow = mListData.get(position);
            ToolsMobileFixedModel toolsMobileFixedModel=new ToolsMobileFixedModel();

            try {
                if (flow.getUser()!=null) {
                    toolsMobileFixedModel.setLeftIvUrl(flow.getUser().getProfile_image_url());
                    toolsMobileFixedModel.setCenterTopStr(UserManager.getName(flow.getUser()));
                }
                String bill_no=flow.getBill_no();
                // The card's second line prefers bill_no and falls back to bill_number when
                // bill_no is blank.
                if (StringUtils.isNotBlank(bill_no)){
                    toolsMobileFixedModel.setCenterBottomStr(bill_no);
                }else
                    toolsMobileFixedModel.setCenterBottomStr(flow.getBill_number());
                viewHold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
                // The external-company badge is explicitly set to GONE in the else branch, so a
                // recycled card doesn't keep the previous flow's badge.
                if (flow.getUser()!=null && flow.getUser().getIs_external()){
                    viewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                    viewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                }else {
                    viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //初始化Lin
            initContentView(viewHold, flow);
            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from)+flow.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(flow.getCreated_at())+getBaseContext().getString(R.string.is_initiate));

            // The comment count row is hidden, not shown with 0, when the flow has no comments.
            if (flow.getComments()!=0){
                ((View)viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(""+flow.getComments());
            }else {
                ((View)viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra(USER_ID)) {
            // Extras are read before super.initView() so userId and userName are set before the
            // base class setup runs.
            userId = intent.getLongExtra(USER_ID,0);
        }
        if (intent.hasExtra(USER_NAME)) {
            userName = intent.getStringExtra(USER_NAME);
        }
        super.initView();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // A new builder per holder; the two shared callbacks are attached before the holder is
        // taken from it.
        MobileListCardViewBuild mobileListCardViewBuild=new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(flowOnItemClick);
        mobileListCardViewBuild.setViewHolder(flowViewHold);
        return mobileListCardViewBuild.getViewHold();
    }


    @Override
    protected String getMiddleTitleText() {
        return userName+getString(R.string.is_leave_ever) ;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.LeaveEverListActivity;
    }



    @Override
    public void onRefresh(int state) {
        // State 1 means reload from the first page; any other state loads the next page.
        if (state == 1) {
            current_page = 1;
            getLeaveForNet(true);
        } else {
            current_page++;
            getLeaveForNet(false);
        }
    }

    private void getLeaveForNet(final boolean isNewGet) {
        Map<String,Object> map = new HashMap<>();
        map.put("user_id",userId);
        // Fixed page size of 20 items per request.
        map.put("page_count",20);
        map.put("current_page",current_page);
        NetworkLayerApi.getRecentLeave(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The refresh indicator is stopped even when the response is null.
                onRefreshCompleted();
                if (response!=null){
                    // The old list is cleared only after a successful first-page response, so a
                    // failed refresh keeps the cards already shown.
                    if (isNewGet){
                        mListData.clear();
                    }
                    int net_size = response.size();
                    for(int i=0;i<net_size;i++){
                        JSONObject options = response.getJSONObject(i);
                        // Null array entries are skipped, so a page can add fewer than net_size
                        // items.
                        if(options != null) {
                            MyFlow flow = FlowHelper.singleInfoWithDictionary(options);
                            mListData.add(flow);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the current_page++ from onRefresh so the next load-more asks for the same
                // page again; a first-page refresh needs no undo.
                if (!isNewGet) {
                    current_page--;
                }
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void initContentView(MobileListCardViewBuild.MobileCardViewHold viewHold,MyFlow model){
        // Cleared first because the holder is reused; otherwise the rows of earlier flows would
        // pile up.
        viewHold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        String text= FlowManager.getAtContent(model.getText());
        // ERP flows of type 11 show up to two "name:content" rows parsed from the text instead of
        // a text block.
        if (model.getApptype() == 11 && model.is_erp()) {
            try {
                if (StringUtils.isNotBlank(text)) {
                    String datas = text.replace("<br />", "\n");
                    // Text with no line break or no colon produces no rows at all in this branch.
                    if (datas.contains("\n") && datas.contains(":")) {
                        String dataContent[]=datas.split("\n");
                        int length=dataContent.length;
                        for (int pos=0;pos<length;pos++){
                            if (pos>1){
                                break;
                            }
                            String data=dataContent[pos];
                            if (StringUtils.isNotBlank(data)){
                                if (data.contains(":")) {
                                    String name = data.substring(0, data.indexOf(":"));
                                    // Math.max keeps the end index from falling below the start.
                                    // For example, "ab:" gives indexOf 2, start 3 and length-1 =
                                    // 2, so the end becomes 3 and the content is empty instead of
                                    // an exception.
                                    String content = data.substring(data.indexOf(":") + 1, Math.max(data.indexOf(":") + 1, data.length() - 1)).trim();
                                    MobileCardListHelp.getMobileLinLayout(getBaseContext(), name, content, viewHold.cartMobileCustomLayout);
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For type 12, a non-blank note replaces the text.
            if (model.getApptype() == 12 && StringUtils.isNotBlank(model.getNote())) {
                text = model.getNote();
            }
            TextView textView=new TextView(getBaseContext());
            LinearLayout.LayoutParams paramsText=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsText.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            // The body is fixed at two lines with an ellipsis at the end, so long text is cut off.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(paramsText);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textView.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            if (StringUtils.isNotBlank(text)) {
                textView.setText(Utils.fromHtml(text));
            }else
                textView.setText("");
            linearLayout.addView(textView);
        }
        viewHold.cartMobileCustomLayout.addView(linearLayout);

        // Only type 7 (leave) flows get the audit rows. The unit depends on time_unit: hours when
        // it equals TIME_UNIT_HOUR, days otherwise.
        if(model.getApptype() == 7){
            if(NewLeaveActivity.TIME_UNIT_HOUR.equals(model.getTime_unit())){
                setBillAuditMessage(viewHold,model,"当前审核人", "请假时长",String.valueOf(model.getLeave_days()) + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
            }else {
                setBillAuditMessage(viewHold,model,"当前审核人", "请假天数",String.valueOf(model.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
            }
        }
    }

    private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold viewHold, MyFlow model, String content, String label, String num, String name) {
        int state = model.getState();
        int level = model.getCurrent_level();
        StringBuffer value = new StringBuffer();
        // getStateReBackOrAgree writes into value; when it returns true, that text replaces the
        // blue state label and no current-auditor row is added.
        if (FlowManager.getStateReBackOrAgree(state, level, value, model)) {
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(value.toString()));
        }else {
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(model.getState()) + "</font>"));
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), content, Utils.fromHtml(FlowManager.getAuditsNameString(model.getAudit_entrys(), state, level)).toString(), viewHold.cartMobileCustomLayout);
        }
        // The duration row is added only for a non-blank label; the callers in this class always
        // pass one.
        if (StringUtils.isNotBlank(label)) {
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), label, num, viewHold.cartMobileCustomLayout);
        }
        viewHold.cartFixedLayout.setPostTypeView(name, MobileCardListHelp.getImageRes(model));
    }
}
