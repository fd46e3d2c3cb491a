/*
 * Shows one scrolling list that mixes task-flow records and business-flow records, fetched ten at
 * a time from a single list request. onRefresh(1) clears the shared mListData and loads from the
 * start. onRefresh(2) asks only for items older than the last loaded item's lastreply value. Each
 * JSON element is turned into a MyTaskFlow or a BizFlowListItemBean according to its apptype
 * field. The adapter then picks a view type from the runtime class of each entry, so each of the
 * two holders can cast its mListData entry to its own bean type, build a card from it and open the
 * matching detail screen on click. The activity registers with an event bus in onCreate and
 * unregisters in onDestroy, and one event code triggers a full reload.
 */
package com.jw.iworker.module.businessFlow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBusinessFlowDetailActivity;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.businessFlow.bean.AuditBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowNodeBean;
import com.jw.iworker.module.businessFlow.bean.BusinessFlowBean;
import com.jw.iworker.module.businessFlow.bean.ViewDataBean;
import com.jw.iworker.module.businessFlow.contract.BizFlowContract;
import com.jw.iworker.module.businessFlow.model.BizFlowModel;
import com.jw.iworker.module.businessFlow.model.TaskFlowModel;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Typed on Object because mListData holds two unrelated bean classes side by side. Both inner
 * holders read the same mListData by adapter position, so the list must not change between the
 * adapter's view-type decision and the bind.
 */
public class TaskFlowBusinessFlowListActivity extends BaseGrayListActivity<Object>  {
    /**
     * Reset to 1 on a full reload and increased by one after each non-empty response. The request
     * built in getListData pages by time cursor and does not send this counter.
     */
    protected int page = 1;
    /**
     * Compared with each element's apptype: 15 is parsed as MyTaskFlow and 16 as
     * BizFlowListItemBean, and elements with any other value are dropped.
     */
    public static final int DATA_TYPE_TASK_FLOW=15;
    public static final int DATA_TYPE_BIZ_FLOW=16;

    /**
     * The business type is 0 + 3 = 3. The adapter returns 1 and 2 for header and footer, so item
     * types have to avoid those values. onCreateViewHolder tests the literal 0 rather than this
     * constant, so both places must change together.
     */
    public static final int ITEM_TYPE_TASK_FLOW_ITEM = 0;
    public static final int ITEM_TYPE_BUSINESS_FLOW_ITEM = ITEM_TYPE_TASK_FLOW_ITEM + 3;

    /**
     * Assigned in initData before the base class's initData runs.
     */
    private BizFlowContract.TaskFlowListModel model;

    @Override
    protected void initView() {
        super.initView();
        // The right-side filter opens the shared filter screen set to the task-flow post type.
        setRightFilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFilterActivity.goToFilterActivity(TaskFlowBusinessFlowListActivity.this, NewFilterType.TASKFLOW.getPost_type());
            }
        });
        // The right image button and the empty-page link below both open the flow type list, where
        // a new flow can be started.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskFlowBusinessFlowListActivity.this, TaskFlowTypeListActivity.class);
                startActivity(intent);
            }
        });

        // An empty result shows this custom page with a create link in place of the default empty
        // view.
        View view = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(this, R.mipmap.ic_no_data_status_style3, getString(R.string.sorry_no_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskFlowBusinessFlowListActivity.this, TaskFlowTypeListActivity.class);
                startActivity(intent);
            }
        });
        mListStatusLayout.setEmptyPage(view);
        mListStatusLayout.setStatus(4);
        // Retry after a failure resets the status layout, shows the refresh spinner and asks the
        // pull recycler to refresh again.
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                mListStatusLayout.setStatus(0);
                setSwipeRefreshing(true);
                mPullRecycler.onRefresh();
            }
        });
    }

    @Override
    protected BaseListAdapter setAdapter() {
        // The adapter builds its own holders per view type, so onCreateItemView is never needed
        // and returns null.
        return new BaseListAdapter() {
            @Override
            public int getItemViewType(int position) {
                // Header and footer positions are checked first. Any other entry that is not a
                // BizFlowListItemBean, which means every MyTaskFlow, falls through to type 0.
                if (checkIsHeaderView(position))
                    return 1;
                if (checkIsFootView(position))
                    return 2;
                if(mListData.get(position) instanceof BizFlowListItemBean){
                    return ITEM_TYPE_BUSINESS_FLOW_ITEM;//业务流程
                }
                return ITEM_TYPE_TASK_FLOW_ITEM;//任务流
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The base adapter returns a holder only for its own header and footer types. A
                // null result means the position is a data item and is handled below.
                BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
                if (baseViewHolder != null) {
                    return baseViewHolder;
                }
                // Only 0 gets the task-flow card. Every other value reaching this point, which
                // here means ITEM_TYPE_BUSINESS_FLOW_ITEM (3), gets the business-flow card.
                if (viewType == 0) {
                    View convertView = View.inflate(TaskFlowBusinessFlowListActivity.this, R.layout.i_task_flow_mobile_cart_layout, null);
                    return new TaskFlowBusinessFlowListActivity.TaskFlowListViewHolder(convertView);
                } else {
                    //业务流程
                    View view = View.inflate(TaskFlowBusinessFlowListActivity.this, R.layout.i_biz_flow_card_item_layout, null);
                    return new BizFlowListViewHolder(view);
                }


            }

            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return null;
            }

            @Override
            protected int getDataCount() {
                return getListDataCount();
            }
        };
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Not used: setAdapter above builds its own holders.
        return null;
    }

    @Override
    protected void initData() {
        model = new TaskFlowModel();
        super.initData();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowBusinessFlowListActivity;
    }

    /**
     * Returning null adds no divider decoration between the cards.
     */
    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {

        return null;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.activity_title_work_flow);
    }

    /**
     * 1 means a full reload and 2 means load more. Any other value does nothing. A full reload
     * clears the list and notifies the adapter before the request, so stale rows disappear while
     * the new page is loading.
     */
    @Override
    public void onRefresh(int current_page) {
        if (current_page == 1){
            mListData.clear();
            notifyDataSetChanged();
            page = 1;
            this.getListData(current_page);
        }else if (current_page == 2){
            this.getListData(current_page);
        }
    }
    /**
     * The parameter chooses the cursor. For 2 it sends max_time, the last item's lastreply, so the
     * server returns older items. Otherwise it sends since_time 0 to start from the newest. If the
     * list is empty on load-more, max_time is the string "0". Each request asks for 10 items.
     */
    protected void getListData(int postion){
        Map<String,Object> map = new HashMap<>();
        if (postion == 2)
            map.put("max_time", getLastDataMaxTimeVal());
        else
            map.put("since_time", 0L);
        map.put("count", 10);
        NetworkLayerApi.requestTaskFlowList(TaskFlowEnum.Type.ALL,map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null or empty array is treated as the end of the data. A toast is shown, and
                // the list and page counter stay unchanged.
                if (response != null && response.size() > 0){

                    List<Object> mPageList = new ArrayList<>();

                    // Each element is parsed in its own try block. An element that throws shows a
                    // parse-error toast and is skipped, and the remaining elements are still
                    // processed. Several bad elements produce several toasts.
                    for (int i = 0; i < response.size(); i++) {
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);

                            // Elements without an apptype key are skipped silently, and so are
                            // elements whose apptype is neither 15 nor 16.
                            if (jsonObject.containsKey("apptype")){
                                int apptype = jsonObject.getIntValue("apptype");
                                if (apptype ==DATA_TYPE_TASK_FLOW){
                                    MyTaskFlow mMyTaskFlow = JSON.parseObject(jsonObject.toJSONString(),MyTaskFlow.class);
                                    // The assignee text is derived from the raw JSON together with
                                    // the bean's current level and state, then cached on the bean.
                                    // The task-flow holder shows it in the card header when state
                                    // is 1 or 2. initContentView shows it as an executor row for
                                    // every other state.
                                    String approve_contend = MyTaskFlowHelper.getAssignsUserState(jsonObject, mMyTaskFlow.getCurrent_level(), mMyTaskFlow.getState(), mMyTaskFlow);
                                    mMyTaskFlow.setAssignContent(approve_contend);
                                    mPageList.add(mMyTaskFlow);
                                }else if (apptype ==DATA_TYPE_BIZ_FLOW){
                                    BizFlowListItemBean mMyTaskFlow = JSON.parseObject(jsonObject.toJSONString(), BizFlowListItemBean.class);
                                    // object_key and data_id are copied from view_data.header only
                                    // when the header has both keys. Otherwise they stay as
                                    // parsed, and showBillDetailActivity passes whatever values
                                    // they hold as intent extras.
                                    if (jsonObject.containsKey("view_data")){
                                        JSONObject jSONObject1 = jsonObject.getJSONObject("view_data");
                                        if (jSONObject1.containsKey("header")){
                                            JSONObject jSONObject2 = jSONObject1.getJSONObject("header");
                                            if (jSONObject2.containsKey("data_id") && jSONObject2.containsKey("object_key")){
                                                mMyTaskFlow.setObject_key(jSONObject2.getString("object_key"));
                                                mMyTaskFlow.setData_id(jSONObject2.getString("data_id"));
                                            }
                                        }

                                    }
                                    BizFlowModel.getAuditStr(jsonObject,mMyTaskFlow );//审批
                                    mPageList.add(mMyTaskFlow);
                                }

                            }
                        }catch (Exception e){
                            e.getMessage();
                            ToastUtils.showShort(R.string.response_data_parse_error);
                        }

                    }
                    // Incremented once for every non-empty response, even when every element in it
                    // was skipped.
                    page += 1;

                    // The whole page is appended after the loop, so the adapter is notified once
                    // per page. The status layout is then re-evaluated against the full
                    // accumulated list, not just the new page.
                    mListData.addAll(mPageList);
                    mListStatusLayout.checkListDataSetStatus(mListData, 1);
                    notifyDataSetChanged();
                }else {
                    ToastUtils.showShort(R.string.response_no_more_data);
                }
                // Called on both the data and the no-data path, so the refresh spinner always
                // stops after a successful response.
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list keeps its current contents. The status layout
                // decides what to show from the error and from whether any data is already loaded.
                ToastUtils.showShort(R.string.response_get_data_failure);
                onRefreshCompleted();
                listStatuaLayoutErrorHandler(error);
            }
        });
    }

    protected void listStatuaLayoutErrorHandler(VolleyError error) {
        mListStatusLayout.checkListDataIsException(error, mListData);
    }

    /**
     * Returns the last item's lastreply as the load-more cursor. An empty list gives "0". A last
     * item of neither bean type leaves the value null.
     */
    protected String getLastDataMaxTimeVal(){
        if(CollectionUtils.isNotEmpty(mListData)){
            Object businessFlowBean =  mListData.get(mListData.size()-1);
            String last_created_at = null;
            if(businessFlowBean instanceof BizFlowListItemBean){
                last_created_at = ((BizFlowListItemBean)businessFlowBean).getLastreply();
            }
            if(businessFlowBean instanceof MyTaskFlow){
                last_created_at = ((MyTaskFlow)businessFlowBean).getLastreply();
            }

            return last_created_at;
        }
        return "0";
    }

    /**
     * Uses created_at of the last item instead. DecimalFormat("0") prints no decimals and no
     * grouping and rounds half-even. For example, 1500.7 becomes "1501" and 1500.5 becomes "1500".
     * An empty list, or a last item of another type, gives "0".
     */
    protected String getUNDealLastDataMaxTimeVal(){
        if(CollectionUtils.isNotEmpty(mListData)){
            Object businessFlowBean =  mListData.get(mListData.size()-1);
            double last_created_at2 = 0.0;
            if(businessFlowBean instanceof BizFlowListItemBean){
                last_created_at2 = ((BizFlowListItemBean)businessFlowBean).getCreated_at();
            }
            if(businessFlowBean instanceof MyTaskFlow){
                last_created_at2 = ((MyTaskFlow)businessFlowBean).getCreated_at();
            }
            DecimalFormat decimalFormat = new DecimalFormat("0");//无小数位
            String p=decimalFormat.format(last_created_at2);//format 返回的是字符串

            return p;
        }
        return "0";
    }

    /**
     * Card holder for MyTaskFlow entries. It is created only for view type 0, which makes the
     * casts below hold.
     */
    class TaskFlowListViewHolder extends BaseViewHolder {
        private ToolsMobileListFixedView taskFlowFixedLayout;
        private LinearLayout taskFlowMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView commentTv;


        public TaskFlowListViewHolder(View itemView) {
            super(itemView);
            taskFlowFixedLayout = (ToolsMobileListFixedView)itemView.findViewById(R.id.task_flow_fixed_layout);
            taskFlowMobileCustomLayout = (LinearLayout)itemView.findViewById(R.id.task_flow_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView)itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView)itemView.findViewById(R.id.status_comment_count_textview);
        }

        @Override
        protected void onItemClick(View view, int position) {
            MyTaskFlow myTaskFlow = (MyTaskFlow) mListData.get(position);
            Intent flowIntent =  new Intent(TaskFlowBusinessFlowListActivity.this,TaskFlowDetailsActivity.class);
            // The detail screen always receives id, name and created_time. The avatar URL and
            // display name are added only when the flow has a user.
            flowIntent.putExtra("id",myTaskFlow.getId());
            flowIntent.putExtra("task_flow_name", myTaskFlow.getName());
            flowIntent.putExtra("created_time", myTaskFlow.getCreated_at());
            MyUser myUser = myTaskFlow.getUser();
            if(myUser!=null){
                flowIntent.putExtra("user_url", myUser.getProfile_image_url());
                flowIntent.putExtra("name", UserManager.getName(myUser));
            }
            startActivity(flowIntent);

        }

        @Override
        protected void onBindViewHolder(int position) {
            MyTaskFlow myTaskFlow = (MyTaskFlow) mListData.get(position);
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            MyUser myUser = myTaskFlow.getUser();
            if(myUser!=null){
                toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                String name = UserManager.getName(myTaskFlow.getUser());
                toolsMobileFixedModel.setCenterTopStr(name);
            }

            // In states 1 and 2 the right-bottom slot shows the cached assignee HTML. Every other
            // state shows the state description there, and initContentView adds the assignee text
            // as a separate row instead, so it appears only once per card.
            if(myTaskFlow.getState() == 1 || myTaskFlow.getState() == 2){
                toolsMobileFixedModel.setRightBottomStr(Utils.fromHtml(myTaskFlow.getAssignContent()));
            }else{
                toolsMobileFixedModel.setRightBottomStr(myTaskFlow.getStateDescription());
            }

            String bill_number = myTaskFlow.getBill_number();
            if(StringUtils.isNotBlank(bill_number)){
                toolsMobileFixedModel.setCenterBottomStr(bill_number);
            }

            taskFlowFixedLayout.setFixedViewData(toolsMobileFixedModel);
            // This fills the right-top type view with the flow name plus attachment and picture
            // icons. The call resolves to the outer two-argument setTypeLayout.
            setTypeLayout(myTaskFlow,taskFlowFixedLayout.getRightTopPv());
            stateFormTv.setText(getBaseContext().getString(R.string.is_from)+myTaskFlow.getSource());
            mStateLastUpdateTv.setText( DateUtils.getStatusFormatDate(myTaskFlow.getCreated_at())+getBaseContext().getString(R.string.is_initiate));
            LinearLayout mContentView = initContentView(myTaskFlow);
            // Holders are recycled, so the previous item's content rows are removed before the new
            // ones are added. Without this, rows would pile up on reuse.
            taskFlowMobileCustomLayout.removeAllViews();
            taskFlowMobileCustomLayout.addView(mContentView);
            // A comment count of 0 hides the count's whole parent view rather than showing "0".
            if (myTaskFlow.getComments() != 0) {
                ((View) commentTv.getParent()).setVisibility(View.VISIBLE);
                commentTv.setText(""+myTaskFlow.getComments());
            } else {
                ((View) commentTv.getParent()).setVisibility(View.GONE);
            }

        }

    }
    /**
     * Card holder for BizFlowListItemBean entries. It is created for view type 3.
     */
    class BizFlowListViewHolder extends BaseViewHolder {
        private ToolsMobileListFixedView bizFixedLayout;
        private LinearLayout bizMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView commentTv;
        public BizFlowListViewHolder(View itemView) {
            super(itemView);
            bizFixedLayout = (ToolsMobileListFixedView)itemView.findViewById(R.id.biz_fixed_layout);
            bizMobileCustomLayout = (LinearLayout)itemView.findViewById(R.id.biz_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView)itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView)itemView.findViewById(R.id.status_comment_count_textview);

        }

        @Override
        protected void onItemClick(View view, int position) {
            BizFlowListItemBean bizFlowListItemBean = (BizFlowListItemBean) mListData.get(position);
            // A no_right value of 0 opens the bill detail. Any other value only shows a permission
            // toast with the flow's name, or an empty name when businessflow is null.
            int no_right=((BizFlowListItemBean) mListData.get(position)).getNo_right();
            if(no_right==0){
                showBillDetailActivity(bizFlowListItemBean);
            }else{
                ToastUtils.showShort("您不具备【"+(bizFlowListItemBean.getBusinessflow() != null ? bizFlowListItemBean.getBusinessflow().getName() : "")+"】的查看权限，请联系系统管理员进行权限配置");
            }

        }

        /**
         * Does nothing when the item has no businessflow. Otherwise it passes the post id,
         * object_key, data_id and created_at to the detail screen.
         */
        private void showBillDetailActivity(BizFlowListItemBean bizFlowListItemBean){
            BusinessFlowBean businessFlowBean =  bizFlowListItemBean.getBusinessflow();
            if(businessFlowBean!=null){
                Intent tmpIntent = new Intent();
                tmpIntent.setClass(TaskFlowBusinessFlowListActivity.this, ToolsBusinessFlowDetailActivity.class);
                tmpIntent.putExtra("bill_detail_post_id", businessFlowBean.getPost_id());
                tmpIntent.putExtra("object_key",  bizFlowListItemBean.getObject_key());
                tmpIntent.putExtra("data_id",bizFlowListItemBean.getData_id());
                tmpIntent.putExtra("create_time",bizFlowListItemBean.getCreated_at());
                startActivity(tmpIntent);
            }

        }

        @Override
        protected void onBindViewHolder(int position) {
            BizFlowListItemBean bizFlowListItemBean = (BizFlowListItemBean) mListData.get(position);
            BusinessFlowBean businessFlowBean =  bizFlowListItemBean.getBusinessflow();
            MyUser myUser = bizFlowListItemBean.getUser();
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();

            if(myUser!=null){
                toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                String name = UserManager.getName(bizFlowListItemBean.getUser());
                toolsMobileFixedModel.setCenterTopStr(name);
            }
            // The header model comes from view_data and stays null when view_data is missing.
            // Everything below treats a null header as "no bill details".
            ViewDataBean viewDataBean = bizFlowListItemBean.getView_data();
            ErpFlowModel headerModel = null;
            if(viewDataBean != null){
                headerModel = viewDataBean.getHeader();
            }

            if(headerModel!=null){
                if (!TextUtils.isEmpty(headerModel.getBill_no()))
                    toolsMobileFixedModel.setCenterBottomStr(headerModel.getBill_no());
                // A non-blank bill status is mapped to an HTML string by ErpCommonEnum and
                // rendered with Utils.fromHtml. A blank status leaves the right-bottom slot unset.
                String bill_status = headerModel.getBill_status();
                if(StringUtils.isNotBlank(bill_status)){
                    String formatHtmlStr = ErpCommonEnum.getBillStatusColor(bill_status);
                    toolsMobileFixedModel.setRightBottomStr(Utils.fromHtml(formatHtmlStr));
                }
                bizFixedLayout.setFixedViewData(toolsMobileFixedModel);

            }else{
                bizFixedLayout.setFixedViewData(toolsMobileFixedModel);
            }
            // The right-top label shows the flow name only when businessflow exists and the item's
            // text is not blank. Otherwise the label is empty, but the attachment and picture
            // icons are still drawn.
            if(businessFlowBean!=null){
                String name = businessFlowBean.getName();
                if(StringUtils.isBlank(bizFlowListItemBean.getText())){
                    setTypeLayout(headerModel,bizFixedLayout.getRightTopPv(),"");
                }else{
                    setTypeLayout(headerModel,bizFixedLayout.getRightTopPv(),name);
                }

            }else{
                setTypeLayout(headerModel,bizFixedLayout.getRightTopPv(),"");
            }

            stateFormTv.setText(getBaseContext().getString(R.string.is_from)+bizFlowListItemBean.getSource());
            mStateLastUpdateTv.setText( DateUtils.getStatusFormatDate(bizFlowListItemBean.getCreated_at())+getBaseContext().getString(R.string.is_initiate));
            // A null header model gives an empty content layout. Old rows are still cleared first
            // because the holder may be reused.
            LinearLayout mContentView = initBizContextView(businessFlowBean,headerModel);
            bizMobileCustomLayout.removeAllViews();
            bizMobileCustomLayout.addView(mContentView);
            if (bizFlowListItemBean.getComments() != 0) {
                ((View) commentTv.getParent()).setVisibility(View.VISIBLE);
                commentTv.setText(""+bizFlowListItemBean.getComments());
            } else {
                ((View) commentTv.getParent()).setVisibility(View.GONE);
            }

        }
        /**
         * Declaring this name in the holder hides the outer setTypeLayout inside this class. Icons
         * are collected in order: an attachment icon if files has length > 0, then one picture
         * icon if pictures has length 1, or the multi-picture icon for a length such as 3. A null
         * model yields no icons.
         */
        private void setTypeLayout(ErpFlowModel erpFlowModel,PostTypeView view,String flowType){
            ArrayList<Integer> resList = new ArrayList<>();
            if (erpFlowModel != null && erpFlowModel.getFiles() != null && erpFlowModel.getFiles().length() > 0) {
                resList.add(R.mipmap.icon_jw_status_attachment);
            }
            if (erpFlowModel != null && erpFlowModel.getPictures() != null && erpFlowModel.getPictures().length() > 0) {
                resList.add(erpFlowModel.getPictures().length() == 1 ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture);
            }
            int[] tmpArray = new int[resList.size()];
            for (int i = 0; i < resList.size(); i++) {
                tmpArray[i] = resList.get(i);
            }
            view.setTextWithImageRes(flowType, tmpArray);
        }
    }
    /**
     * Same icon rules as the holder's version, but taken from the task flow's files and pictures
     * lists, with the flow name as the label. Neither list is required to be non-null.
     */
    private void setTypeLayout(MyTaskFlow myTaskFlow,PostTypeView view){
        ArrayList<Integer> resList = new ArrayList<>();
        if (myTaskFlow.getFiles() != null && myTaskFlow.getFiles().size() > 0) {
            resList.add(R.mipmap.icon_jw_status_attachment);
        }
        if (myTaskFlow.getPictures() != null && myTaskFlow.getPictures().size() > 0) {
            resList.add(myTaskFlow.getPictures().size() == 1 ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture);
        }
        int[] tmpArray = new int[resList.size()];
        for (int i = 0; i < resList.size(); i++) {
            tmpArray[i] = resList.get(i);
        }
        view.setTextWithImageRes(myTaskFlow.getName(), tmpArray);
    }
    /**
     * Delivered on the main thread. Only event code 800001 triggers a full reload through
     * onRefresh(1), and every other code and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            if (800001 == eventBusBean.getEventCode()) {
                onRefresh(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base onCreate and unregistered in onDestroy, so the bus does not
        // keep delivering to a destroyed activity.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
    /**
     * Builds a vertical column of rows for a task-flow card. TaskFlowParse fills in the flow's own
     * fields first. An executor row with the cached assignee HTML is appended only when state is
     * neither 1 nor 2, because in those states the header already shows that text.
     */
    private LinearLayout initContentView(MyTaskFlow myTaskFlow){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout tmpMobileView = new LinearLayout(getBaseContext());
        tmpMobileView.setOrientation(LinearLayout.VERTICAL);
        tmpMobileView.setLayoutParams(layoutParams);
        TaskFlowParse.getTaskFlowContent(myTaskFlow,tmpMobileView,getBaseContext());
        /**
         * 执行人
         */
        if( myTaskFlow.getState() != 1 && myTaskFlow.getState() != 2) {
            View mLineMobileItemView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
            mLineMobileItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LogTextView mLineNameView = (LogTextView) mLineMobileItemView.findViewById(R.id.line_mobile_name_tv);
            LogTextView mLineValueView = (LogTextView) mLineMobileItemView.findViewById(R.id.line_mobile_value_tv);
            mLineNameView.setText("执行人");
            final String approve_contend = myTaskFlow.getAssignContent();
            mLineValueView.setText(Utils.fromHtml(approve_contend));
            tmpMobileView.addView(mLineMobileItemView);
        }


        return tmpMobileView;

    }
    /**
     * mobile 业务流转
     */
    private LinearLayout initBizContextView(BusinessFlowBean businessFlowBean,ErpFlowModel erpFlowModel){
        // Builds the content rows for a business-flow card: an optional bill-type row, then the
        // current stage and its executors. It returns an empty column when the header model is
        // null.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout tmpMobileView = new LinearLayout(getBaseContext());
        tmpMobileView.setOrientation(LinearLayout.VERTICAL);
        tmpMobileView.setLayoutParams(layoutParams);
        if(erpFlowModel==null){
            return tmpMobileView;
        }
        /**
         * 供应商, 到货仓库,入库仓库
         */
        View mLineMobileItemView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        mLineMobileItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView mLineNameView = (LogTextView) mLineMobileItemView.findViewById(R.id.line_mobile_name_tv);
        LogTextView mLineValueView = (LogTextView) mLineMobileItemView.findViewById(R.id.line_mobile_value_tv);
        // object_key picks which field the first row shows: the supplier for purchase bills,
        // store_in_name for distribution stock-out and stock_in_name for stock returns. Any other
        // key, including null, adds the row but marks it GONE. Calling equals on the constant side
        // keeps a null key safe here.
        String object_key = erpFlowModel.getObject_key();
        if(ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(object_key)){
            //供应商
            mLineNameView.setText(getString(R.string.work_flow_list_supplier));
            mLineValueView.setText(erpFlowModel.getSupplier_name());
        }else if(ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(object_key)){
            //到货仓库
            mLineNameView.setText(getString(R.string.work_flow_list_to_the_store));
            mLineValueView.setText(erpFlowModel.getStore_in_name());
        }else if(ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(object_key)){
            //入库仓库
            mLineNameView.setText(getString(R.string.work_flow_list_to_the_warehouse));
            mLineValueView.setText(erpFlowModel.getStock_in_name());
        }else{
            //隐藏
            mLineMobileItemView.setVisibility(View.GONE);

        }
        tmpMobileView.addView(mLineMobileItemView);

        // Stage rows need businessflow and a node whose level matches current_level. If either is
        // missing, only the bill-type row is shown.
        if(businessFlowBean!=null){
            //当前执行阶段
            BizFlowNodeBean bizFlowNodeBean = getCurrentStage(businessFlowBean);
            if(bizFlowNodeBean!=null){
                View mStateLineMobileItemView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
                mStateLineMobileItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LogTextView mStateLineNameView = (LogTextView) mStateLineMobileItemView.findViewById(R.id.line_mobile_name_tv);
                LogTextView mStateLineValueView = (LogTextView) mStateLineMobileItemView.findViewById(R.id.line_mobile_value_tv);
                mStateLineNameView.setText("当前执行阶段");
                final String approve_contend = bizFlowNodeBean.getName();
                mStateLineValueView.setText(approve_contend);
                tmpMobileView.addView(mStateLineMobileItemView);

                /**
                 * 执行人
                 */
                String content = null;
                // An assign_state of 0 lists the node's assigns. Any other value lists its audits.
                // Both lists are formatted the same way by stageUsers.
                if(bizFlowNodeBean.getAssign_state() ==0){//指派
                    content  = stageUsers(bizFlowNodeBean.getAssigns());
                }else{
                    content  = stageUsers(bizFlowNodeBean.getAudits());
                }




                // When stageUsers returns an empty string, meaning there are no users, the
                // executor row is left out entirely.
                if(StringUtils.isNotBlank(content)){
                    View mLineMobileItemView3= View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
                    mLineMobileItemView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    LogTextView mLineNameView3 = (LogTextView) mLineMobileItemView3.findViewById(R.id.line_mobile_name_tv);
                    LogTextView mLineValueView3 = (LogTextView) mLineMobileItemView3.findViewById(R.id.line_mobile_value_tv);
                    mLineNameView3.setText("当前执行人");
                    mLineValueView3.setText(Utils.fromHtml(content));
                    tmpMobileView.addView(mLineMobileItemView3);
                }


            }


        }

        return tmpMobileView;
    }
    /**
     * Returns the first node whose level equals current_level, or null when there are no nodes or
     * none match. For example, current_level 2 with node levels 1, 2, 3 returns the second node.
     */
    private BizFlowNodeBean getCurrentStage(BusinessFlowBean bodyContents){
        int current_level =bodyContents.getCurrent_level();
        List<BizFlowNodeBean> bizFlowNodeBeens = bodyContents.getNodes();
        if(CollectionUtils.isNotEmpty(bizFlowNodeBeens)){
            for (BizFlowNodeBean bizFlowNodeBean:bizFlowNodeBeens){
                int level = bizFlowNodeBean.getLevel();
                if(current_level == level){
                    return bizFlowNodeBean;
                }
            }
        }
        return null;
    }
    /**
     * Joins user full names into one HTML string for Utils.fromHtml. A user with state 0 is added
     * as the plain name plus a space. Any other state wraps the name in a font colour tag with no
     * trailing space. For example, A (state 0) then B (state 1) gives "A <font
     * color=#45bf7b>B</font>". A null or empty list returns "".
     */
    private String stageUsers(List<AuditBean> auditBeanList){
        boolean isNotEmpty = CollectionUtils.isNotEmpty(auditBeanList);
        String content="";
        if(isNotEmpty){
            for (AuditBean auditBean:auditBeanList){
                if(auditBean.getState() ==0){
                    content+=auditBean.getUser_fullname()+" ";
                }else{
                    content+= "<font color=#45bf7b>"+auditBean.getUser_fullname()+"</font>";

                }

            }
        }
        return content;
    }
}
