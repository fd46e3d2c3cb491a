/*
 * Shows a paged list of bills related to one source bill and opens a row's detail when it is
 * tapped. initView copies the intent extras into fields, and getOrderListForNet sends those fields
 * as request parameters to NetworkLayerApi.getBillRelationItems. Each response element is parsed
 * into a ToolsOrderListBean and appended to the inherited mListData. Every row card comes from
 * MobileListCardViewBuild, which is wired to two callbacks: itemViewHolder fills the card and
 * viewOnItemClick navigates. Both callbacks use the screen-level objectKey to pick a special
 * layout for actual returned money and CRM business rows; all other rows get a generic card.
 * pageIndex is shared state: onRefresh resets it to 1 on a full reload, and each successful
 * response increments it.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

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
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListHelper;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单据关联列表
 *
 */
public class ToolsDetailAssociatedOrderListActivity extends BaseGrayListActivity<ToolsOrderListBean> {
    /**
     * 跳转模块标识
     */
    public static String OBJECT_KEY = "object_key";
    /**
     * 规则标识
     */
    public static String RULE_KEY = "rule_key";
    /**
     * 当前操作模块的标识
     */
    public static String CURRENT_OBJECT_KEY = "current_object_key";
    /**
     * 详情里面带过来的单据ID
     */
    public static String BILL_ID = "bill_id";
    /**
     * 单据转单列表接口需要的方向参数
     */
    public static String DIRECTION = "direction";
    /**
     * 关联单据主体title
     */
    public static String LIST_TITLE = "list_title";
    /**
     * Each of these fields is set in initView only when the matching extra exists; otherwise it
     * stays null (or 0 for billId) and is still sent as is in the request parameters.
     */
    private String objectKey;
    private String ruleKey;
    private String currentObjectKey;
    private long billId;
    private String direction;
    private String title;
    //接口的page
    private int pageIndex = 1;
    //接口的size
    private int pageSize = 20;
    //接口的sort
    private int orderBy = 0;

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FormOrderTypeActivity;
    }

    @Override
    protected void initView() {
        super.initView();
        // Every read is guarded by hasExtra, so a missing extra leaves the field at its default
        // instead of overwriting it with the getter's fallback.
        final Intent intent = getIntent();
        if (intent.hasExtra(OBJECT_KEY)) {
            objectKey = intent.getStringExtra(OBJECT_KEY);
        }
        if (intent.hasExtra(RULE_KEY)) {
            ruleKey = intent.getStringExtra(RULE_KEY);
        }
        if (intent.hasExtra(CURRENT_OBJECT_KEY)) {
            currentObjectKey = intent.getStringExtra(CURRENT_OBJECT_KEY);
        }
        if (intent.hasExtra(BILL_ID)) {
            billId = intent.getLongExtra(BILL_ID, 0);
        }
        if (intent.hasExtra(DIRECTION)) {
            direction = intent.getStringExtra(DIRECTION);
        }
        if (intent.hasExtra(LIST_TITLE)) {
            title = intent.getStringExtra(LIST_TITLE);
            // The title is applied here only when LIST_TITLE is present; getMiddleTitleText
            // returns null.
            setText(title);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // A new builder is created for each view holder, and both callbacks are attached before
        // getViewHold returns the holder to the list.
        MobileListCardViewBuild cardViewBuild = new MobileListCardViewBuild(getBaseContext());
        cardViewBuild.setOnItemClick(viewOnItemClick);
        cardViewBuild.setViewHolder(itemViewHolder);
        return cardViewBuild.getViewHold();
    }

    /**
     * The branch is chosen by the screen's objectKey, not the row's. Returned-money rows open the
     * return-money detail, and business rows open BussinessDetailActivity. Every other case uses
     * the generic template detail, keyed by the row's own objectKey.
     */
    MobileListCardViewBuild.MobileCardOnItemClick viewOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHolder) {
            // position indexes mListData directly, so it must match the order in which
            // getOrderListForNet appended the rows.
            ToolsOrderListBean bean = mListData.get(position);
            if (bean == null) {
                return;
            }
            //特殊处理
            if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)) {
                String initialData = bean.getInitial_data();
                if (StringUtils.isNotBlank(initialData)) {
                    JSONObject returnMoneyJSONObject = JSONObject.parseObject(initialData);
                    if (CollectionUtils.isNotEmpty(returnMoneyJSONObject)) {
                        MyFlow myFlow = FlowHelper.singleInfoWithDictionary(returnMoneyJSONObject);
                        ToolsHelper.startReturnMoneyDetail(activity, myFlow);
                        // The early return happens only when initial_data parses to a non-empty
                        // object; a blank or empty value falls through to the generic detail
                        // below.
                        return;
                    }
                }
            } else if (ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(objectKey)) {
                //商机
                Intent intent = new Intent(activity, BussinessDetailActivity.class);
                // The value 13 and the row id are passed unchanged under the keys
                // BussinessDetailActivity reads.
                intent.putExtra("apptype_key", 13);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
                return;
            }
            //通用详情处理
            Intent intent = new Intent(ToolsDetailAssociatedOrderListActivity.this, ToolsHelper.getToolsDetailClass(bean.getObjectKey()));
            intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, bean.getObjectKey());
            // The bill id wins when it is positive; for example, billId 0 and dataId 57 send 57,
            // while billId 8 sends 8 regardless of dataId.
            long id = 0;
            if (bean.getBillId() > 0) {
                id = bean.getBillId();
            } else {
                id = bean.getDataId();
            }
            intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, id);
            startActivity(intent);
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder itemViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHolder) {
            ToolsOrderListBean bean = mListData.get(position);
            if (bean == null) {
                return;
            }
            ((View) viewHolder.commentTv.getParent()).setVisibility(View.GONE);
            JSONObject jsonObject = JSONObject.parseObject(bean.getInitial_data());
            // Rows whose initial_data is blank or parses to nothing skip the special cards below
            // and get the generic card.
            boolean hasInitialData = CollectionUtils.isNotEmpty(jsonObject);

            // The source text is prefixed with the localized is_from string.
            viewHolder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + bean.getSource());
            // build_date is in seconds and is scaled to milliseconds for DateUtils. For example,
            // 12.5 becomes 12500; the cast drops any fraction left after scaling.
            long builDate = (long) (bean.getBuild_date() * 1000);
            viewHolder.mStateLastUpdateTv.setText(DateUtils.getMessageFormatDate(builDate) + getBaseContext().getString(R.string.is_initiate));
            // The returned-money card is used only when the parsed flow exists and its apptype
            // equals 12. Any other result falls through to the generic card below.
            if (hasInitialData && ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)) {
                MyFlow myFlow = FlowHelper.singleInfoWithDictionary(jsonObject);
                if (myFlow != null && myFlow.getApptype() == 12) {
                    detailReturnMoneyView(viewHolder, myFlow);
                    //操作用 cart 布局中显示
                    initReturnMoneyContextView(viewHolder, myFlow);
                    // The return skips the generic card, because both helpers have already filled
                    // the fixed and custom layouts.
                    return;
                }
            } else if (hasInitialData && ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(objectKey)) {
                // The business card hides the avatar, shows the JSON "name" value and puts a fixed
                // label in the top-right slot.
                viewHolder.cartFixedLayout.leftIv.setVisibility(View.GONE);
                viewHolder.cartFixedLayout.setCenterTopTv(jsonObject.getString("name"));
                viewHolder.cartFixedLayout.rightTopPv.setTextWithImageRes("商机");
                return;
            }
            // The builder is looked up in the local database by id. If no record is found, the
            // avatar and name stay unset in the model.
            MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, bean.getBuilderId());
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            if (myUser != null) {
                fixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                fixedModel.setCenterTopStr(UserManager.getName(myUser));
            }
            // The bill number and status are set only when non-blank, leaving the model's defaults
            // otherwise; the type name is always set.
            if (StringUtils.isNotBlank(bean.getBill_no())) {
                fixedModel.setCenterBottomStr(bean.getBill_no());
            }
            fixedModel.setRightTopStr(bean.getBill_type_name());
            if (!TextUtils.isEmpty(bean.getBill_status_name())) {
                fixedModel.setRightBottomStr(bean.getBill_status_name());
            }
            viewHolder.cartFixedLayout.setFixedViewData(fixedModel);
            // The row's own objectKey, not the screen's, chooses the business-specific middle
            // line.
            initBizContextView(viewHolder, bean.getObjectKey(), bean);
        }

    };

    @Override
    public void onRefresh(int refreshType) {

        // Type 2 loads more, keeping pageIndex and appending. Type 1 reloads from page 1 and
        // replaces the list. Any other value does nothing.
        switch (refreshType) {
            case 2:
                getOrderListForNet(false);
                break;
            case 1:
                pageIndex = 1;
                getOrderListForNet(true);
                break;
        }

    }

    /**
     * isNewGet decides whether the response replaces mListData or is appended to it. The company
     * id comes from preferences and defaults to 0.
     */
    private void getOrderListForNet(boolean isNewGet) {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", objectKey);
        params.put("current_object_key", currentObjectKey);
        params.put("rule_key", ruleKey);
        params.put("bill_id", billId);
        params.put("direction", direction);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("order_by", orderBy);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        NetworkLayerApi.getBillRelationItems(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The page advances before the null check, so even an empty or null reply moves
                // on. For example, a reload sends page 1, after which pageIndex is 2 and the next
                // load-more sends page 2.
                pageIndex++;
                onRefreshCompleted();
                if (isNewGet) {
                    // Clearing happens before the null check, so a null reply to a reload leaves
                    // mListData empty.
                    mListData.clear();
                }
                if (response == null) {
                    return;
                }

                List<ToolsOrderListBean> listBeanList = new ArrayList<>();
                int size = response.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    // Beans are added in response order. The bind and click callbacks return early
                    // on any null entry.
                    ToolsOrderListBean orderListBean = ToolsOrderListHelper.parsToolsOrderListBean(jsonObject);
                    listBeanList.add(orderListBean);
                }
                mListData.addAll(listBeanList);
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // pageIndex is not advanced on error, so the next attempt requests the same page
                // again.
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * 列表卡片上的中间内容显示
     */
    private void initBizContextView(MobileListCardViewBuild.MobileCardViewHold viewHolder, String objectKey, ToolsOrderListBean bean) {
        // The custom area is emptied first because holders are recycled; it then receives one
        // vertical container holding a single name/value line.
        viewHolder.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        //单行名称/数值
        View codeView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        codeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView mobileName = (LogTextView) codeView.findViewById(R.id.line_mobile_name_tv);
        LogTextView mobileValue = (LogTextView) codeView.findViewById(R.id.line_mobile_value_tv);
        //业务定制
        if (ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(objectKey)) {
            //采购
            mobileName.setText(getString(R.string.work_flow_list_supplier));
            mobileValue.setText(bean.getSupplier_name());
        } else if (ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(objectKey)) {
            //配货
            mobileName.setText(getString(R.string.work_flow_list_to_the_store));
            mobileValue.setText(bean.getStock_in_name());
        } else if (ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(objectKey)) {
            //退货
            mobileName.setText(getString(R.string.work_flow_list_to_the_warehouse));
            mobileValue.setText(bean.getStock_in_name());
        } else if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)) {
            //实际回款
            mobileName.setText(getString(R.string.actual_rm_amount));
            JSONObject jsonObject = JSONObject.parseObject(bean.getInitial_data());
            if (jsonObject != null && jsonObject.containsKey("amount_former")) {
                // The value is set only when initial_data parses and contains amount_former. It is
                // formatted with ErpUtils.getThousands, using 2 as the second argument.
                mobileValue.setText(ErpUtils.getThousands(jsonObject.getString("amount_former"), 2));
            }
        } else if (ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key().equals(objectKey)) {
            //预期回款
            mobileName.setText(getString(R.string.expected_r_back_money));
            JSONObject jsonObject = JSONObject.parseObject(bean.getInitial_data());
            if (jsonObject != null && jsonObject.containsKey("amount")) {
                // The same pattern applies, using the "amount" key for expected returns.
                mobileValue.setText(ErpUtils.getThousands(jsonObject.getString("amount"), 2));
            }
        } else {
            // For any other type the line is hidden rather than left out, so the empty container
            // is still added to the card.
            codeView.setVisibility(View.GONE);
        }
        linearLayout.addView(codeView);

        viewHolder.cartMobileCustomLayout.addView(linearLayout);

    }

    /**
     * 回款卡片上的固定布局显示
     */
    private void detailReturnMoneyView(MobileListCardViewBuild.MobileCardViewHold viewHolder, MyFlow myFlow) {
        // The fixed area is filled from the flow's user rather than the bean's builder. With no
        // user, the model is applied without an avatar or name.
        ToolsMobileFixedModel viewModel = new ToolsMobileFixedModel();
        MyUser user = myFlow.getUser();
        if (user != null) {
            viewModel.setLeftIvUrl(user.getProfile_image_url());
            viewModel.setCenterTopStr(UserManager.getName(user));
        }
        viewHolder.cartFixedLayout.setFixedViewData(viewModel);
        // The VIP badge is shown only for external users and is set to GONE otherwise, so a
        // recycled card does not keep a badge from a previous row.
        if (user != null && user.getIs_external()) {
            viewHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            viewHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            viewHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
    }

    /**
     * 操作用上下文展示 回款
     */
    private void initReturnMoneyContextView(MobileListCardViewBuild.MobileCardViewHold viewHolder, MyFlow myFlow) {
        // The card's contents are added in this order: the note container first, then the amount
        // row and the auditor row that setBillAuditMessage appends to the same custom layout.
        viewHolder.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        String note = myFlow.getNote();
        //备注
        if (StringUtils.isNotBlank(note)) {
            // The note is rendered from HTML at 14sp, limited to two lines with a trailing
            // ellipsis and a 10dp top margin.
            TextView contactsTv = new TextView(getBaseContext());
            LinearLayout.LayoutParams contactsTvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contactsTvLayoutParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
            contactsTv.setLines(2);
            contactsTv.setEllipsize(TextUtils.TruncateAt.END);
            contactsTv.setLayoutParams(contactsTvLayoutParams);
            contactsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contactsTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            contactsTv.setText(Utils.fromHtml(note));

            linearLayout.addView(contactsTv);
        }
        viewHolder.cartMobileCustomLayout.addView(linearLayout);


        // The auditor and amount labels are literal text, while the module title comes from the
        // flow_return_money resource.
        setBillAuditMessage(viewHolder, myFlow, "当前审核人", "回款金额", getReturnMoney(myFlow), IworkerApplication.getContext().getString(R.string.flow_return_money));
    }

    /**
     * 展示回款金额
     */
    private String getReturnMoney(MyFlow myFlow) {
        // With a currency name, the result is a space, the formatted amount, two spaces and the
        // name, for example " 1,200.00  USD". Without one, it is "¥" and three spaces before the
        // formatted amount.
        String currency_name = myFlow.getCurrency_name();
        String amount_former = String.valueOf(myFlow.getAmount_former());
        amount_former = ErpUtils.getStringFormat(amount_former);
        if (StringUtils.isNotBlank(currency_name)) {
            return " " + ErpUtils.getStringFormat(amount_former) + "  " + currency_name;
        } else {
            return "¥" + "   " + amount_former;
        }
    }

    /**
     * 设置流程信息
     *
     * @param nLabel       审核人标签名，例如：当前审核人
     * @param mLabel       中间标签名，例如：金额
     * @param amount       标签名对应的内容
     * @param moduleApName 审核标题
     */
    private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold viewHolder, MyFlow myFlow, String nLabel, String mLabel, String amount, String moduleApName) {
        // An amount row is added only when mLabel is non-blank. The state and current level of the
        // flow then decide which status text and which rows follow.
        int state = myFlow.getState();
        int currentLevel = myFlow.getCurrent_level();
        // 中间标签
        if (StringUtils.isNotBlank(mLabel)) {
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), mLabel, amount, viewHolder.cartMobileCustomLayout);
        }

        // 状态显示
        StringBuffer auditLabels = new StringBuffer();
        // When FlowManager reports a returned or agreed state, the labels it wrote into
        // auditLabels become the status, and no auditor row is added.
        if (FlowManager.getStateReBackOrAgree(state, currentLevel, auditLabels, myFlow)) {
            viewHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(auditLabels.toString()));
        } else {
            String stateLabel = FlowManager.getStateLabel(state);
            // Otherwise the plain state label is shown in #4a90e2 and a current-auditor row is
            // appended, built from the audit entries for this state and level.
            viewHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + stateLabel + "</font>"));
            //当前审核人
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), nLabel, Utils.fromHtml(FlowManager.getAuditsNameString(myFlow.getAudit_entrys(), state, currentLevel)).toString(), viewHolder.cartMobileCustomLayout);
        }

        // The post-type view is set in both branches, using the module title and the icon
        // MobileCardListHelp picks for this flow.
        viewHolder.cartFixedLayout.setPostTypeView(moduleApName, MobileCardListHelp.getImageRes(myFlow));
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

}
