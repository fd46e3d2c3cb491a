/*
 * Shows a paged list of bills linked to one task flow, identified by the type and task flow id
 * passed in the launching intent. initData stores those extras, and each refresh builds a request
 * from them plus the current page. Parsed rows are appended to the inherited list data, or replace
 * it on a fresh load. BillListViewHolder binds each row in one of three ways chosen by the bill's
 * object key: returned-money bills from their embedded flow data, CRM business records from their
 * initial data, and all others from plain bill fields. A tap opens a detail screen picked by the
 * same key.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFlowRelationBillActivity extends BaseListActivity<ToolsOrderListBean> {
    /**
     * Intent extra keys read in initData; a caller launching this screen puts the type string and
     * the task flow id, as a long, under these names.
     */
    public static final String TYPE = "type";
    public static final String TASKFLOW_ID = "taskflow_id";
    /**
     * Current page, starting at 1; reset to 1 on a fresh load, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as page_num, so every request asks for 20 rows.
     */
    private int pageSize = 20;
    /**
     * Sent as order_by; nothing here changes it, so every request uses 0.
     */
    private int orderBy = 0;
    private String type;
    /**
     * Stays 0 when the launching intent carries no task flow id extra.
     */
    private long taskFlowId;
    private String objectKey;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout_* attributes on the layout's root view are not
        // applied.
        View view = View.inflate(getBaseContext(), R.layout.biz_flow_list_item_layout, null);
        BillListViewHolder billListViewHolder = new BillListViewHolder(view);
        return billListViewHolder;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_task_flow_relation_bill);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FormOrderTypeActivity;
    }

    @Override
    public void onRefresh(int refreshState) {
        // State 1 restarts from the first page and drops the old rows once the response arrives;
        // state 2 asks for the next page and keeps the existing rows. Any other value is ignored.
        switch (refreshState) {
            case 1:
                pageIndex = 1;
                getOrderListForNet(true);
                break;
            case 2:
                pageIndex++;
                getOrderListForNet(false);
                break;
        }
    }

    @Override
    protected void initData() {
        // Runs the base setup first, then stores the extras that getOrderListForNet sends; a
        // request made before this point would carry a null type and a zero id.
        super.initData();
        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE);
        taskFlowId = intent.getLongExtra(TASKFLOW_ID, 0);
    }

    /**
     * isNewGet decides whether the response replaces the list or is appended to it, and whether a
     * failure rolls back the page counter.
     */
    private void getOrderListForNet(final boolean isNewGet) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("taskflow_id", taskFlowId);
        params.put("page", pageIndex);
        params.put("page_num", pageSize);
        params.put("order_by", orderBy);
        // The company id comes from stored preferences and falls back to 0 when none was saved.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.getTaskFlowRelationBill(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The list is cleared here rather than when the refresh starts, so the old rows
                // stay in place until the new response arrives.
                onRefreshCompleted();
                if (isNewGet) {
                    mListData.clear();
                }
                if (response != null) {
                    List<ToolsOrderListBean> mList = new ArrayList<ToolsOrderListBean>();
                    int len = response.size();
                    for (int i = 0; i < len; i++) {
                        JSONObject json = response.getJSONObject(i);
                        ToolsOrderListBean type = ToolsOrderListHelper.parsToolsOrderListBean(json);
                        // objectKey is overwritten on every row, so after a page loads it holds
                        // the key of the last parsed row; the click and bind branches compare
                        // each bean's own key instead.
                        objectKey = type.getObjectKey();
                        mList.add(type);
                    }
                    mListData.addAll(mList);
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Undoes the increment made in onRefresh so the next load-more retries the same
                // page; e.g. page 3 becomes 4 for the request and goes back to 3 when it fails. A
                // fresh load leaves the counter at 1.
                if (!isNewGet) {
                    pageIndex--;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void setTypeLayout(PostTypeView postTypeView, String typeName) {
        // The bind code passes the bill type name straight through to the type view.
        postTypeView.setTextWithImageRes(typeName);

    }

    /**
     * Views are looked up once per holder and the holder is reused across rows, which is why the
     * generic branch re-shows views that the business branch hides.
     */
    public class BillListViewHolder extends BaseViewHolder {

        private ImageView mHeadView;
        private TextView mTitleView;
        private TextView mNameView;
        private TextView mContentView;
        private TextView mLevelNmaeText;
        private TextView mSourceWithTimeView;
        private PostTypeView mTypeLinearLayout;
        private TextView mCommentsView;
        private TextView mFlowStoreTv;
        private View userView;

        public BillListViewHolder(View itemView) {
            super(itemView);
            mTypeLinearLayout = (PostTypeView) itemView.findViewById(R.id.linear_type);
            mHeadView = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            mTitleView = (TextView) itemView.findViewById(R.id.flow_title);
            mNameView = (TextView) itemView.findViewById(R.id.flow_name);
            mContentView = (TextView) itemView.findViewById(R.id.status_task_assign_users_textview);
            mLevelNmaeText = (TextView) itemView.findViewById(R.id.status_task_level_textview);
            mSourceWithTimeView = (TextView) itemView.findViewById(R.id.source_with_time);
            mCommentsView = (TextView) itemView.findViewById(R.id.comments);
            mFlowStoreTv = (TextView) itemView.findViewById(R.id.flow_store);
            userView = itemView.findViewById(R.id.status_task_layout);
            // The status block starts hidden; the generic bind branch shows it only for bills that
            // have a status name.
            userView.setVisibility(View.GONE);
        }

        @Override
        protected void onItemClick(View v, int position) {
            // The destination is chosen by the row's own object key; a returned-money bill needs
            // non-empty initial data to open its dedicated screen.
            ToolsOrderListBean bean = mListData.get(position);
            if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(bean.getObjectKey())) {
                JSONObject flow = JSONObject.parseObject(bean.getInitial_data());
                if (CollectionUtils.isNotEmpty(flow)) {
                    MyFlow myFlow = FlowHelper.singleInfoWithDictionary(flow);
                    ToolsHelper.startReturnMoneyDetail(activity, myFlow);
                    return;
                }
            } else if (ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(bean.getObjectKey())) {
                Intent intent = new Intent(activity, BussinessDetailActivity.class);
                // The business detail screen gets a fixed apptype key of 13 and the row id, not
                // the bill or data id used for the generic screen.
                intent.putExtra("apptype_key", 13);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
                return;
            }
            // Returned-money bills without initial data also open the generic detail page
            Intent intent = new Intent(TaskFlowRelationBillActivity.this, ToolsHelper.getToolsDetailClass(bean.getObjectKey()));
            intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, bean.getObjectKey());
            // The bill id is preferred when it is positive, otherwise the data id is used; e.g.
            // billId 0 and dataId 57 send 57.
            long dataId = bean.getBillId() > 0 ? bean.getBillId() : bean.getDataId();
            intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, dataId);
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            // A returned-money row falls through to the generic layout when its initial data is
            // empty, yields no flow, or yields a flow whose apptype is not 12.
            ToolsOrderListBean bean = mListData.get(position);
            if (bean != null) {
                if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(bean.getObjectKey())) {
                    JSONObject flowJson = JSONObject.parseObject(bean.getInitial_data());
                    if (CollectionUtils.isNotEmpty(flowJson)) {
                        MyFlow flow = FlowHelper.singleInfoWithDictionary(flowJson);
                        if (flow != null && flow.getApptype() == 12) {
                            GlideUtils.loadUserCircle(flow.getUser(), mHeadView);
                            mNameView.setText(bean.getBuilderName());
                            mTitleView.setVisibility(View.VISIBLE);
                            mTitleView.setText(StringUtils.isNotBlank(flow.getNote()) ? flow.getNote() : flow.getText());
                            // created_at is multiplied by 1000 before truncating to long, e.g. 1.5
                            // gives 1500, the same scaling the generic branch applies to
                            // build_date.
                            mSourceWithTimeView.setText(FlowManager.getSourceWithTime(flow.getSource(), (long)(flow.getCreated_at() * 1000)));
                            return;
                        }
                    }
                } else if (ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(bean.getObjectKey())) {
                    JSONObject object = JSONObject.parseObject(bean.getInitial_data());
                    // Missing initial data becomes an empty object, so the getters below return
                    // null or zero instead of failing.
                    if (object == null) {
                        object = new JSONObject();
                    }
                    mHeadView.setImageResource(R.mipmap.iworker_business_list_logo);
                    mNameView.setText(object.getString("name"));
                    // The manager name is shown only when that user exists in the local database;
                    // otherwise the text is cleared.
                    MyUser user = DbHandler.findById(MyUser.class, object.getLongValue("manager_id"));
                    if (user != null) {
                        mContentView.setText(user.getName());
                    } else {
                        mContentView.setText("");
                    }
                    mTitleView.setText("");
                    mFlowStoreTv.setVisibility(View.GONE);
                    mTypeLinearLayout.setVisibility(View.GONE);
                    mCommentsView.setVisibility(View.GONE);
                    // The source line is built here rather than through FlowManager: a fixed
                    // prefix, the bill's source, two spaces, the formatted create date and a fixed
                    // suffix.
                    String str = "来自" + bean.getSource() + "  "
                            + DateUtils.getStatusFormatDate(object.getDoubleValue("create_date")) + "发起";
                    mSourceWithTimeView.setText(str);
                    return;
                }
                // Generic branch: the builder avatar comes from the local user table, then the
                // name, title, store, status, source and type lines are set.
                MyUser user = DbHandler.findById(MyUser.class, bean.getBuilderId());
                GlideUtils.loadUserCircle(user, mHeadView);
                mNameView.setText(bean.getBuilderName());
                String objectKey = bean.getObjectKey();
                if (!TextUtils.isEmpty(bean.getBill_no())) {
                    mTitleView.setVisibility(View.VISIBLE);
                    mTitleView.setText("单据编号：" + bean.getBill_no());
                } else {
                    mTitleView.setVisibility(View.INVISIBLE);
                }
                // Only purchase, stock-in, distribution and stock-return bills set the store line;
                // for other types the text is cleared.
                if (ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(objectKey)
                        || ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(objectKey)) {
                    mFlowStoreTv.setText("供应商：" + bean.getSupplier_name());
                } else if (ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(objectKey)) {
                    mFlowStoreTv.setText("调入门店：" + bean.getStock_in_name());
                } else if (ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(objectKey)) {
                    mFlowStoreTv.setText("调入仓库：" + bean.getStock_in_name());
                } else {
                    mFlowStoreTv.setText("");
                }
                if (!TextUtils.isEmpty(bean.getBill_status_name())) {
                    userView.setVisibility(View.VISIBLE);
                    mContentView.setText(bean.getBill_status_name());
                } else {
                    userView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getSource())) {
                    mSourceWithTimeView.setText(FlowManager.getSourceWithTime(bean.getSource(), (long) (bean.getBuild_date() * 1000)));
                }
                // These two are shown again here because the business branch hides them, and this
                // holder may have displayed a business row before.
                mFlowStoreTv.setVisibility(View.VISIBLE);
                mTypeLinearLayout.setVisibility(View.VISIBLE);
                setTypeLayout(mTypeLinearLayout, bean.getBill_type_name());
                mCommentsView.setVisibility(View.GONE);
            }
        }
    }
}
