/*
 * Shows a refreshable list of workflow records limited to one bill kind, expense or fee
 * application, chosen by an intent extra. It also lets the user start a new bill of that kind or
 * open a filter screen. initView stores the bill key, and init builds a "workflow" filter whose
 * template_id group holds "afr" or "feeapply". parse turns each JSON element into a MyFlow, and
 * the card binder and click listener read mListData by position to draw and open rows. Create
 * screens are started for a result, so an OK result reloads page 1.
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
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.filter.FilterActivity;
import com.jw.iworker.module.filter.list.BaseResultListActivity;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销
 */
public class ExpenseListActivity extends BaseResultListActivity<MyFlow> {

    /**
     * Intent extra names: the first carries the bill object key, the second the title shown in the
     * middle of the bar.
     */
    public static String EXPENSE_OBJECT_KEY = "expense_object_key";
    public static String EXPENSE_TITLE = "title";

    /**
     * Request code used when launching the create screens; onActivityResult checks it before
     * refreshing.
     */
    public static int REFRESH_REQUEST = 312;

    /**
     * Compared against the object keys of BILL_AFR and BILL_FEEAPPLY. Any other value, including
     * null, leaves the filter values empty and makes the add button do nothing.
     */
    private String expenseObjectKey;

    protected void initView(){
        // Assigned before super.initView() so that anything that runs during that call already
        // sees the key.
        expenseObjectKey = getIntent().getStringExtra(EXPENSE_OBJECT_KEY);
        super.initView();
    }

    @Override
    public void init() {
        List<FilterSubmitModel.SubmitItemModel> groups = new ArrayList<>();
        FilterSubmitModel.SubmitItemModel item0 = new FilterSubmitModel.SubmitItemModel();
        item0.setGroup_key("template_id");
        item0.setType("category_multi_select");
        ArrayList<String> values = new ArrayList<>();
        // Picks the template value from the key, so an expense list filters on "afr" and a fee
        // application list on "feeapply". An unmatched key adds an empty values list.
        if(ErpCommonEnum.BillType.BILL_AFR.getObject_key().equals(expenseObjectKey)){
            values.add("afr");
        }else if(ErpCommonEnum.BillType.BILL_FEEAPPLY.getObject_key().equals(expenseObjectKey)){
            values.add("feeapply");
        }
        item0.setValues(values);
        groups.add(item0);
        // filterSubmitModel and key are inherited fields; key is copied from the model so it
        // always equals "workflow".
        filterSubmitModel = new FilterSubmitModel();
        filterSubmitModel.setKey("workflow");
        filterSubmitModel.setGroups(groups);
        key = filterSubmitModel.getKey();
    }

    @Override
    protected void initData(){
        super.initData();
        // The add button opens the create screen that matches the key, with NEED_DRAFT_TAG set to
        // true. A blank or unmatched key builds the intent but never starts it.
        setRightImageRes(com.jw.iworker.R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if( StringUtils.isNotBlank(expenseObjectKey)){
                    if(ErpCommonEnum.BillType.BILL_AFR.getObject_key().equals(expenseObjectKey)){
                        intent.setClass(activity,CreateExpenseActivity.class);
                        intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG, true);
                        ExpenseListActivity.this.startActivityForResult(intent,REFRESH_REQUEST);
                    }else if(ErpCommonEnum.BillType.BILL_FEEAPPLY.getObject_key().equals(expenseObjectKey)){
                        intent.setClass(activity,CreateExpenseApplyActivity.class);
                        intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG, true);
                        ExpenseListActivity.this.startActivityForResult(intent,REFRESH_REQUEST);
                    }
                }
            }
        });
        setRightFilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with startActivity rather than for a result, so returning from the filter
                // screen does not trigger the refresh in onActivityResult. The key and the current
                // title are passed so the filter screen can be limited to the same bill kind.
                Intent intent = new Intent(activity, FilterActivity.class);
                intent.putExtra("filter_key", "workflow");
                intent.putExtra("filter_special_key", expenseObjectKey);
                intent.putExtra("filter_special_title_key", getMiddleTitleText());
                startActivity(intent);
            }
        });
    }

    /**
     * A null or empty array yields an empty list, and the server order is kept. Each element is
     * cast to JSONObject, so a non-object element throws instead of being skipped.
     */
    @Override
    protected List<MyFlow> parse(JSONArray response) {
        List<MyFlow> dataArray = new ArrayList<>();
        if(response!=null&&response.size()>0){
            for (int i = 0; i < response.size(); i++) {
                JSONObject flowJsonModel = (JSONObject) response.get(i);
                MyFlow myFlow= FlowHelper.singleInfoWithDictionary(flowJsonModel);
                dataArray.add(myFlow);
            }
        }
        return dataArray;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is a mobile card whose clicks go to flowOnItemClick and whose data binding goes
        // to flowViewHold.
        MobileListCardViewBuild mobileCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileCardViewBuild.setOnItemClick(flowOnItemClick);
        mobileCardViewBuild.setViewHolder(flowViewHold);
        return mobileCardViewBuild.getViewHold();
    }

    @Override
    protected String getMiddleTitleText() {
        // Returns null when the caller passed no title extra.
        return getIntent().getStringExtra(ExpenseListActivity.EXPENSE_TITLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: the detail screen is opened with request code 0, so its results
        // never trigger a reload here.
        if (resultCode == RESULT_OK && requestCode == REFRESH_REQUEST) {
            onRefresh(1);
        }
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource id R.integer.FlowResultActivity itself, not the integer value
        // stored in that resource.
        return R.integer.FlowResultActivity;
    }

    MobileListCardViewBuild.MobileCardOnItemClick flowOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // The bounds check ignores clicks whose position no longer exists in mListData, for
            // example after a refresh shrank the list.
            if (position >= 0 && position < mListData.size()) {
                MyFlow model = mListData.get(position);
                Intent intent = new Intent();
                intent.setClass(ExpenseListActivity.this, FlowDetailsActivity.class);
                intent.putExtra("postid", model.getId());
                intent.putExtra("postname", FlowManager.getFlowTypeName(model.getApptype(), model.getWf_name()));
                intent.putExtra("apptype", model.getApptype());
                // Avatar URL and display name are sent only when the record has a user; otherwise
                // the detail screen receives neither extra.
                MyUser user = model.getUser();
                if (user != null) {
                    intent.putExtra("user_url", user.getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(user));
                }
                startActivityForResult(intent, 0);
            }
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder flowViewHold = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // Unlike the click handler, binding does no bounds check and relies on the adapter
            // passing a valid position.
            MyFlow model = mListData.get(position);

            ToolsMobileFixedModel mobileFixedModel = new ToolsMobileFixedModel();
            // An exception here only skips the header part of the card; content, source, date and
            // comment count are still bound below.
            try {
                MyUser user = model.getUser();
                if (user != null) {
                    mobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
                    mobileFixedModel.setCenterTopStr(UserManager.getName(user));
                    // The badge is shown for external users and explicitly hidden in every other
                    // case, because recycled holders may still show it from an earlier row.
                    if (user.getIs_external()) {
                        viewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                        viewHold.cartFixedLayout.getCardVipView().setBackgroundResource(com.jw.iworker.R.mipmap.icon_jw_company_outside_logo);
                    } else {
                        viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                    }
                } else {
                    viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
                }

                // Prefers bill_no and falls back to bill_number when bill_no is blank.
                String billNo = model.getBill_no();
                if (StringUtils.isNotBlank(billNo)) {
                    mobileFixedModel.setCenterBottomStr(billNo);
                } else {
                    mobileFixedModel.setCenterBottomStr(model.getBill_number());
                }
                viewHold.cartFixedLayout.setFixedViewData(mobileFixedModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            initContentView(viewHold, model);

            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + model.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(model.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));

            // A zero count hides the whole parent of the comment text, not just the text.
            if(model.getComments()!=0){
                ((View)viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(model.getComments()+"");
            }else {
                ((View)viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };

    private void initContentView(MobileListCardViewBuild.MobileCardViewHold viewHold, MyFlow model) {
        // Cleared first because holders are reused, so rows from a previous record would otherwise
        // pile up.
        viewHold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout lin_layout = new LinearLayout(getBaseContext());
        lin_layout.setOrientation(LinearLayout.VERTICAL);
        lin_layout.setLayoutParams(par);

        String atContent = FlowManager.getAtContent(model.getText());
        // ERP records of type 11 show up to two "title: value" rows taken from the text. For
        // example, "A:1;<br />B:2;<br />C:3;" becomes the lines "A:1;", "B:2" and "C:3;", which
        // give rows A→1 and B→2. The third line is dropped.
        if (model.getApptype() == 11 && model.is_erp()) {
            try {
                if (StringUtils.isNotBlank(atContent)) {
                    String textReplace = atContent.replace("<br />", "\n");
                    // Text without both a line break and a colon produces no rows at all, so a
                    // single-line ERP text shows nothing here.
                    if (textReplace.contains("\n") && textReplace.contains(":")) {
                        String[] split = textReplace.split("\n");
                        int maxLength = 2;
                        // Caps the lines read at two; a text with one break gives two lines and
                        // both are used.
                        int realLength = split.length < maxLength ? split.length : maxLength;
                        for (int i = 0; i < realLength; i++) {
                            String itemContent = split[i];
                            if (StringUtils.isNotBlank(itemContent) && itemContent.contains(":")) {
                                int textIndexStart = itemContent.indexOf(":");
                                String itemTitle = itemContent.substring(0, textIndexStart);
                                // The value drops the line's last character, so "Amount: 12.50;"
                                // yields title "Amount" and value "12.50". A line ending in its
                                // colon gives "".
                                String itemStr = itemContent.substring(itemContent.indexOf(":") + 1, Math.max(itemContent.indexOf(":") + 1, itemContent.length() - 1)).trim();

                                // Rows go straight into cartMobileCustomLayout, so in this branch
                                // lin_layout stays empty.
                                MobileCardListHelp.getMobileLinLayout(getBaseContext(), itemTitle, itemStr, viewHold.cartMobileCustomLayout);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // Type 12 records show their note instead of the text when the note is not blank.
            if (model.getApptype() == 12) {
                if (StringUtils.isNotBlank(model.getNote())) {
                    atContent = model.getNote();
                }
            }
            TextView teTextView = new TextView(getBaseContext());
            LinearLayout.LayoutParams parTextView = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            parTextView.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            // The summary is fixed at two lines and ends with an ellipsis when longer.
            teTextView.setLines(2);
            teTextView.setEllipsize(TextUtils.TruncateAt.END);
            teTextView.setLayoutParams(parTextView);
            teTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            teTextView.setTextColor(getBaseContext().getResources().getColor(com.jw.iworker.R.color.black2_333333));
            if (StringUtils.isNotBlank(atContent)) {
                teTextView.setText(Utils.fromHtml(atContent));
            } else {
                teTextView.setText("");
            }
            lin_layout.addView(teTextView);
        }

        // Added after any ERP rows and before the audit rows that the switch below adds.
        viewHold.cartMobileCustomLayout.addView(lin_layout);

        // Only types 7, 4, 11, 3, 14, 12 and 6 get audit rows or a type badge; other types get
        // neither. Leave requests show hours or days depending on the time unit.
        switch (model.getApptype()) {
            case 7:
                if (NewLeaveActivity.TIME_UNIT_HOUR.equals(model.getTime_unit())) {
                    setBillAuditMessage(viewHold, model, "当前审核人", "请假时长", String.valueOf(model.getLeave_days()) + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
                } else {
                    setBillAuditMessage(viewHold, model, "当前审核人", "请假天数", String.valueOf(model.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
                }
                break;
            case 4:
            case 11:
                // An empty label means setBillAuditMessage adds no amount row for these types.
                setBillAuditMessage(viewHold, model, "当前审核人", "", "", model.getWf_name());
                break;
            case 3:
                setBillAuditMessage(viewHold, model, "当前审核人", "报销金额", ErpUtils.getStringFormat(model.getAfr_amount()), IworkerApplication.getContext().getString(R.string.flow_afr));
                break;
            case 14:
                setBillAuditMessage(viewHold, model, "当前审核人", "费用申请金额", ErpUtils.getStringFormat(model.getFeeapply_amount()), IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                break;
            case 12:
                setBillAuditMessage(viewHold, model, "当前审核人", "回款金额", getReturnMoney(model), IworkerApplication.getContext().getString(R.string.flow_return_money));
                break;
            case 6:
                // Notices only set the type badge; no audit state or auditor row is added.
                viewHold.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice), MobileCardListHelp.getImageRes(model));
                break;
        }
    }

    /**
     * When FlowManager.getStateReBackOrAgree returns true, the text it appended to changeSB
     * becomes the state line. Otherwise the state label is shown in blue, and a row naming the
     * current auditors is added under auditString.
     */
    private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold viewHold, MyFlow flowModel, String auditString, String label, String price, String typeStr){
        int state = flowModel.getState();
        int current_level = flowModel.getCurrent_level();
        StringBuffer changeSB = new StringBuffer();
        if(FlowManager.getStateReBackOrAgree(state, current_level, changeSB, flowModel)){
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(changeSB.toString()));
        }else {
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>"+FlowManager.getStateLabel(state)+ "</font>"));
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), auditString, Utils.fromHtml(FlowManager.getAuditsNameString(flowModel.getAudit_entrys(), state, current_level)).toString(), viewHold.cartMobileCustomLayout);
        }
        // The amount row is added only when a label is given, after the auditor row when one was
        // added.
        if(StringUtils.isNotBlank(label)){
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), label, price, viewHold.cartMobileCustomLayout);
        }
        // The type badge is set last, whichever state branch ran.
        viewHold.cartFixedLayout.setPostTypeView(typeStr, MobileCardListHelp.getImageRes(flowModel));
    }

    /**
     * With a currency name the result is a space, the amount passed through
     * ErpUtils.getStringFormat a second time, two spaces and the name. Without one, the amount is
     * prefixed with "¥" and three spaces.
     */
    private String getReturnMoney(MyFlow model) {
        String currency_name = model.getCurrency_name();
        String amount_name = ErpUtils.getStringFormat(model.getAmount_former());
        if(StringUtils.isNotBlank(currency_name)){
            return " "+ErpUtils.getStringFormat(amount_name)+"  "+currency_name;
        }else {
            return  "¥   "+amount_name;
        }
    }
}
