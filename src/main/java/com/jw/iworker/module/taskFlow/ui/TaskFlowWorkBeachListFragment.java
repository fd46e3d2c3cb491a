/*
 * Shows a paged list of pending workflow items that mixes two kinds of rows, task flows and
 * business flows, held in the inherited mListData. getListData requests one page filtered by
 * state. dealWithData turns each returned row into a MyTaskFlow or a BizFlowListItemBean according
 * to its apptype and appends it. bindViewHolder then fills reused row holders and builds extra
 * detail lines for each kind. Events from other screens arrive on EventBus and remove rows, update
 * them or move them to the top without a reload. The page field is shared by the refresh paths and
 * the response handler.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBusinessFlowDetailActivity;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.businessFlow.bean.AuditBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowNodeBean;
import com.jw.iworker.module.businessFlow.bean.BusinessFlowBean;
import com.jw.iworker.module.businessFlow.bean.ViewDataBean;
import com.jw.iworker.module.businessFlow.model.BizFlowModel;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.publicModule.ui.bean.TaskFlowEventObject;
import com.jw.iworker.module.task.ui.WorkBeachListFragment;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The methods below check a row's class with instanceof before casting it, since mListData holds
 * both MyTaskFlow and BizFlowListItemBean objects.
 */
public class TaskFlowWorkBeachListFragment extends WorkBeachListFragment {

    /**
     * Next page number to request. It keeps Java's default of 0 until a refresh with type 1 or
     * activeDropDown sets it to 1. After a response with rows, it becomes the returned page plus
     * one.
     */
    private int page;

    /**
     * Registers for TaskFlowEventObject events, so that edits, comments and deletions made on
     * other screens change this list in place. onDestroy undoes the registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering pairs with the register call in onCreate. Without it, EventBus would keep a
     * reference to this fragment and go on delivering events after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes mListData and notifies the adapter. DELETE passes
     * null to the update helpers, which they treat as removal. UPDATE passes the new data. Other
     * actions or types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskFlowEventObject taskFlowEventObject) {
        if (taskFlowEventObject == null) {
            return;
        }
        int action = taskFlowEventObject.getAction();
        if (TaskFlowEventObject.DELETE == action) {
            int type = taskFlowEventObject.getType();
            if (type == TaskFlowEventObject.TASK_FLOW) {
                updateSelectTaskInfo(taskFlowEventObject.getId(), null);
            } else if (type == TaskFlowEventObject.BIZ_FLOW) {
                updateSelectBizFlow(taskFlowEventObject.getId(), null);
            }
        } else if (TaskFlowEventObject.UPDATE == action) {
            int type = taskFlowEventObject.getType();
            JSONObject dictionaryJson = taskFlowEventObject.getTaskJson();
            if (type == TaskFlowEventObject.TASK_FLOW) {
                // The dictionary becomes a fresh MyTaskFlow. updateSelectTaskInfo then compares
                // its last reply with the existing row's to decide whether to replace the row.
                MyTaskFlow myTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(dictionaryJson);
                updateSelectTaskInfo(taskFlowEventObject.getId(), myTaskFlow);
            } else if (type == TaskFlowEventObject.BIZ_FLOW) {
                //当评论时之更新评论数
                if (dictionaryJson.containsKey("comment_size")) {
                    // A payload carrying comment_size only changes the count and moves the row to
                    // the top. Because of the early return, view_data and business_flow in the
                    // same payload are not applied.
                    updateSelectBizFlowComment(taskFlowEventObject.getId(), dictionaryJson.getIntValue("comment_size"));
                    return;
                }
                // Any other payload updates the view data and step information of the matching
                // business flow row.
                updateSelectBizFlow(taskFlowEventObject.getId(), dictionaryJson);
            }
        }
    }

    /**
     * Finds the first MyTaskFlow row whose id equals biz_id. Nothing happens if the list is empty
     * or no such row exists. A null taskFlow removes that row; otherwise the new object replaces
     * the old one at position 0.
     */
    private void updateSelectTaskInfo(long biz_id, MyTaskFlow taskFlow) {
        if (CollectionUtils.isEmpty(mListData)) {
            return;
        }
        int size = mListData.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (mListData.get(i) instanceof MyTaskFlow) {//任务流
                if (biz_id == ((MyTaskFlow) mListData.get(i)).getId()) {
                    index = i;
                    break;
                }
            }

        }
        if (index == -1) {
            return;
        }
        // Deletion path: the row is reported to the adapter by its position and then taken out of
        // the list.
        if (taskFlow == null) {
            getAdapter().notifyItemRemoved(index);
            mListData.remove(index);
            return;
        }
        //已经是最新不更新
        if (taskFlow.getLastreply().equals(((MyTaskFlow) mListData.get(index)).getLastreply())) {
            return;
        }

        // The new object is not merged into the old one; it replaces it entirely. Example: rows
        // [A, B, C] with an update for C give [C', A, B]. The whole adapter is refreshed because
        // every position shifted.
        mListData.remove(index);

        mListData.add(0, taskFlow);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets the comment count on the first business flow row whose id equals biz_id, changing that
     * bean in place, then moves it to the top. Task flow rows are skipped even if their id
     * matches.
     */
    private void updateSelectBizFlowComment(long biz_id, int commentSize) {
        if (CollectionUtils.isEmpty(mListData)) {
            return;
        }
        int size = mListData.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (!(mListData.get(i) instanceof BizFlowListItemBean)) {
                continue;
            }
            BizFlowListItemBean mBizFlowListItem = (BizFlowListItemBean) mListData.get(i);
            if (biz_id == mBizFlowListItem.getId()) {
                mBizFlowListItem.setComments(commentSize);
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }
        // The bean was already updated inside the loop; here it is only moved to position 0 before
        // a full adapter refresh.
        BizFlowListItemBean mBizFlowListItem = (BizFlowListItemBean) mListData.get(index);
        mListData.remove(index);
        mListData.add(0, mBizFlowListItem);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Uses the same search as updateSelectTaskInfo, but over business flow rows. Unlike the task
     * flow path, it keeps the existing bean and overwrites only the fields present in the payload.
     * Keys other than view_data and business_flow have no effect on the row.
     */
    private void updateSelectBizFlow(long biz_id, JSONObject dictionaryJson) {
        if (CollectionUtils.isEmpty(mListData)) {
            return;
        }
        int size = mListData.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (mListData.get(i) instanceof BizFlowListItemBean) {//业务流
                if (biz_id == ((BizFlowListItemBean) mListData.get(i)).getId()) {
                    index = i;
                    break;
                }
            }

        }
        if (index == -1) {
            return;
        }
        if (dictionaryJson == null) {
            getAdapter().notifyItemRemoved(index);
            mListData.remove(index);
            return;
        }
        // The row object itself is modified, so the change is already in mListData before the row
        // is moved.
        BizFlowListItemBean bizFlowListItemBean = (BizFlowListItemBean) mListData.get(index);
        //修改viewData
        if (dictionaryJson.containsKey("view_data")) {
            String view_data_str = dictionaryJson.getString("view_data");
            ViewDataBean viewDataBean = JSON.parseObject(view_data_str, ViewDataBean.class);
            bizFlowListItemBean.setView_data(viewDataBean);
        }
        //修改 业务流 步骤管理信息
        if (dictionaryJson.containsKey("business_flow")) {
            String business_flow = dictionaryJson.getString("business_flow");
            BusinessFlowBean business_flow_bean = JSON.parseObject(business_flow, BusinessFlowBean.class);
            bizFlowListItemBean.setBusinessflow(business_flow_bean);
            // business_flow is parsed twice. Once into the bean, for step and node data. Once as a
            // raw JSONObject, which BizFlowModel uses to recompute the audit text stored on the
            // row.
            JSONObject jsonObject = JSONObject.parseObject(business_flow);
            BizFlowModel.getAuditStrFromBusFlow(jsonObject, bizFlowListItemBean);
        }


        // Whether or not either key was present, the row still moves to the top and the adapter is
        // refreshed.
        mListData.remove(index);

        mListData.add(0, bizFlowListItemBean);
        getAdapter().notifyDataSetChanged();
    }




    /**
     * Adds the empty page and the reload behaviour on top of the base class's view setup.
     */
    @Override
    public void initView(View view){
        super.initView(view);
        initListStatusLayout();
    }

    /**
     * The empty page shows a no-data image and a message that there is no pending workflow, with
     * an empty subtitle. The initial status is set to 4. A reload click sets status 0, shows the
     * refresh spinner and calls onRefresh on the pull recycler, so the normal load path runs
     * again.
     */
    private void initListStatusLayout(){
        View emptyPage =ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(getContext(),R.mipmap.ic_no_data_beach_status_style,"没有待处理工作流","");
        listStatusLayout.setEmptyPage(emptyPage);
        listStatusLayout.setStatus(4);
        listStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                listStatusLayout.setStatus(0);
                mPullRecycler.setSwipeRefreshing(true);
                mPullRecycler.onRefresh();
            }
        });
    }


    /**
     * A curType of 1 starts over: the list is emptied, the adapter is told at once so stale rows
     * disappear, and page goes back to 1. Any other value keeps the list and page, so the request
     * fetches the next page and its rows are appended.
     */
    @Override
    public void onRefresh(int curType) {
        if (curType == 1) {
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            page = 1;
        }
        getListData(curType);
    }

    /**
     * Requests one page of 10 items. filter_type is create only when state equals create; any
     * other state, including null, asks for doing items.
     */
    private void getListData(final int curType){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", 10);
        if ("create".equals(state)) {
            params.put("filter_type", "create");
        } else {
            params.put("filter_type", "doing");
        }

        NetworkLayerApi.getWorkBeachList(getUrl(), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The refresh spinner is stopped first on both the success and the error path, so
                // it does not stay active after either outcome.
                onRefreshCompleted();
                if (response != null) {
                    JSONArray array = response.getJSONArray("rows");
                    dealWithData(array, 0);

                    // page only advances when rows came back. Example: a response with page 2 and
                    // 10 rows sets page to 3. A response with no rows leaves page unchanged, so
                    // the next load asks for the same page again.
                    if (CollectionUtils.isNotEmpty(array)) {
                        int pageStr = response.getIntValue("page");
                        page = pageStr + 1;

                    }

                    // The server's total is posted with the current state as a
                    // WorkBeachTabTitleEvenObject, whether or not any rows were returned.
                    int total = response.getIntValue("total");
                    EventBus.getDefault().post(new WorkBeachTabTitleEvenObject(state, total));
                }

                // Runs even for a null response, so the status layout checks the list after every
                // successful callback.
                listStatusLayout.checkListDataSetStatus(mListData,1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error and the current rows go to the status layout. Rows already loaded stay
                // in mListData.
                onRefreshCompleted();
                dealWithError(volleyError);
            }
        });
    }

    /**
     * Converts raw rows into list objects by apptype and appends them after the existing rows. New
     * rows are gathered in a local list, added with one addAll and followed by a single
     * notifyDataSetChanged. An array that CollectionUtils reports as empty returns without
     * touching the list or the adapter.
     */
    protected void dealWithData(JSONArray list, int type) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        int size = list.size();
        List<Object> objects = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = list.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            int apptype = jsonObject.getIntValue("apptype");
            // apptype 15 rows become MyTaskFlow objects filled by MyTaskFlowHelper, and apptype 16
            // rows become BizFlowListItemBean objects. Rows with any other apptype are dropped,
            // and null entries are skipped.
            if (apptype == 15) {
                MyTaskFlow myTaskFlow = new MyTaskFlow();
                MyTaskFlowHelper.upDatetaskFlowWithDictJson(myTaskFlow, jsonObject);
                // A task flow whose id is already in mListData is skipped, so asking for the same
                // page again does not duplicate it. isContains checks rows of both kinds, but only
                // rows that were in the list before this batch.
                boolean contains = isContains(myTaskFlow.getId());
                if (!contains) {
                    objects.add(myTaskFlow);
                }
            } else if (apptype == 16) {
                String jsonStr = jsonObject.toJSONString();
                BizFlowListItemBean bizFlowListItemBean = JSON.parseObject(jsonStr, BizFlowListItemBean.class);
                if (jsonObject.containsKey("view_data")) {
                    JSONObject viewDataJson = jsonObject.getJSONObject("view_data");
                    if (viewDataJson.containsKey("header")) {
                        JSONObject erpJson = viewDataJson.getJSONObject("header");
                        // object_key and data_id are copied only when both exist in
                        // view_data.header; otherwise the bean keeps whatever parseObject gave it.
                        // jumpDetail later passes both values to the business flow detail screen.
                        if (erpJson.containsKey("data_id") && erpJson.containsKey("object_key")) {
                            bizFlowListItemBean.setObject_key(erpJson.getString("object_key"));
                            bizFlowListItemBean.setData_id(erpJson.getString("data_id"));
                        }
                    }
                }
                // BizFlowModel derives the row's audit text from the raw JSON before the bean is
                // queued for adding.
                BizFlowModel.getAuditStr(jsonObject, bizFlowListItemBean);
                objects.add(bizFlowListItemBean);
            }
        }
        mListData.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Linear scan that compares the ids of both row kinds and skips null rows. A row of any other
     * class counts as id 0.
     */
    private boolean isContains(long id) {
        if (CollectionUtils.isEmpty(mListData)) {
            return false;
        }
        int size = mListData.size();

        for (int i = 0; i < size; i++) {
            Object o = mListData.get(i);
            if (o == null) {
                continue;
            }
            long _id = 0;
            if (o instanceof MyTaskFlow) {
                _id = ((MyTaskFlow) o).getId();
            }
            if (o instanceof BizFlowListItemBean) {//业务流
                _id = ((BizFlowListItemBean) o).getId();
            }
            if (id == _id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Protected so subclasses can change how load failures are shown. The default passes the error
     * and the current rows to the status layout.
     */
    protected void dealWithError(VolleyError volleyError){
        listStatusLayout.checkListDataIsException(volleyError,mListData);
    }

    /**
     * Ignores positions outside the list. The row is first converted to a JSONObject by fastjson,
     * so no_right can be read whatever the row's class is. A nonzero no_right shows a permission
     * toast and stops before any screen opens.
     */
    @Override
    protected void jumpDetail(final int position){
        if (position < 0 || position >= mListData.size()) {
            return;
        }
        Object object = mListData.get(position);
        JSONObject json = (JSONObject) JSONObject.toJSON(object);
        if (json.containsKey("no_right") && (int)json.get("no_right") != 0){
            if (json.containsKey("businessflow")){
                // When the business flow is present, its name is put into the message; otherwise a
                // generic message is shown.
                JSONObject businessflow = (JSONObject) json.get("businessflow");
                Object name = businessflow.get("name");
                ToastUtils.showShort("您不具备【"+name+"】的查看权限，请联系系统管理员进行权限配置");
            }else {
                ToastUtils.showShort("您不具备此单据的查看权限，请联系系统管理员进行权限配置");
            }
            return;
        }

        if (object instanceof MyTaskFlow) {
            MyTaskFlow mTaskFlow = (MyTaskFlow) object;
            // Task flow rows open TaskFlowDetailsActivity with the id, name and creation time. The
            // creator's avatar URL and display name are added only when a user is attached.
            Intent intent = new Intent(getActivity(), TaskFlowDetailsActivity.class);
            intent.putExtra("id", mTaskFlow.getId());
            intent.putExtra("task_flow_name",mTaskFlow.getName());
            intent.putExtra("created_time", mTaskFlow.getCreated_at());

            MyUser user = mTaskFlow.getUser();
            if (user != null) {
                intent.putExtra("user_url", user.getProfile_image_url());
                String name = UserManager.getName(user);
                intent.putExtra("name", name);
            }
            startActivity(intent);
        }
        if (object instanceof BizFlowListItemBean) {//业务流
            BizFlowListItemBean bizFlowListItemBean = (BizFlowListItemBean) object;
            BusinessFlowBean businessflow = bizFlowListItemBean.getBusinessflow();
            // Without a businessflow there is no post id to open, so the tap does nothing.
            if (businessflow == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), ToolsBusinessFlowDetailActivity.class);
            // The detail screen receives the post id, the object_key and data_id copied in
            // dealWithData, and the creation time.
            intent.putExtra("bill_detail_post_id", businessflow.getPost_id());
            intent.putExtra("object_key", bizFlowListItemBean.getObject_key());
            intent.putExtra("data_id", bizFlowListItemBean.getData_id());
            intent.putExtra("create_time", bizFlowListItemBean.getCreated_at());
            startActivity(intent);
        }
    }

    /**
     * Fills a row of either kind. Holders are reused between positions, so each path sets every
     * text and clears customLayout before rebuilding the detail lines for that kind. A null row
     * returns without touching the holder.
     */
    @Override
    protected void bindViewHolder(ViewHolder viewHolder,int position) {
        Object object = mListData.get(position);
        if ( object == null ) {
            return;
        }
        MyUser user = null;
        String userHead = null;
        String userName = null;
        if ( object instanceof MyTaskFlow ) {
            MyTaskFlow mTaskFlow = (MyTaskFlow) mListData.get(position);
            if ( mTaskFlow == null ) {
                return ;
            }

            user = mTaskFlow.getUser();
            if ( user != null ) {
                userHead = user.getProfile_image_url();
                userName = user.getName();
            }
            GlideUtils.loadUserCircle(userHead,viewHolder.userImg);
            viewHolder.userNameText.setText(userName);

            int[] typeResId= IconUtils.getImageRes(mTaskFlow);
            viewHolder.typeInfo.setTextWithImageRes(mTaskFlow.getName(),typeResId);

            // For task flow states 1 and 2, the state line shows the assignment text as HTML. For
            // other states it shows the state description, and setTaskExecustor adds the
            // assignment as a separate executor line instead.
            if ( mTaskFlow.getState() == 1 || mTaskFlow.getState() == 2 ) {
                viewHolder.stateText.setText(Utils.fromHtml(mTaskFlow.getAssignContent()));
            }  else {
                viewHolder.stateText.setText(mTaskFlow.getStateDescription());
            }

            String infoStr = mTaskFlow.getBill_number();
            if ( StringUtils.isNotBlank(infoStr) ) {
                viewHolder.infoText.setText(infoStr);
            } else {
                viewHolder.infoText.setText("");
            }
            // Detail lines are appended in order: main content first, then the executor line when
            // it applies.
            viewHolder.customLayout.removeAllViews();
            setMainContent(mTaskFlow,viewHolder.customLayout);
            setTaskExecustor(mTaskFlow,viewHolder.customLayout);
            String sourceText = mTaskFlow.getSource();
            viewHolder.sourceText.setText(getString(R.string.is_from)+sourceText);
            String createdAtStr = DateUtils.getStatusFormatDate(mTaskFlow.getCreated_at());
            viewHolder.createTimeText.setText(createdAtStr+getString(R.string.is_initiate));
            int commentCount = mTaskFlow.getComments();
            // The comment counter's parent view is hidden when the count is zero or less, so no 0
            // is shown.
            if(commentCount > 0){
                ((View)viewHolder.commentCountText.getParent()).setVisibility(View.VISIBLE);
                viewHolder.commentCountText.setText(commentCount+"");
            } else {
                ((View)viewHolder.commentCountText.getParent()).setVisibility(View.GONE);
            }
        } else if ( object instanceof BizFlowListItemBean ) {
            BizFlowListItemBean mListItemBean = (BizFlowListItemBean) object;
            user = mListItemBean.getUser();
            if ( user != null ) {
                userHead = user.getProfile_image_url();
                userName = user.getName();
            }
            GlideUtils.loadUserCircle(userHead,viewHolder.userImg);
            viewHolder.userNameText.setText(userName);
            ErpFlowModel erpFlowModel = null;
            ViewDataBean viewDataBean = mListItemBean.getView_data();
            if ( viewDataBean != null ) {
                erpFlowModel = viewDataBean.getHeader();
            }
            // Both texts are cleared first. Otherwise a business flow without a header, bill
            // number or status would keep the values of the item this holder showed before.
            viewHolder.infoText.setText("");
            viewHolder.stateText.setText("");
            if ( erpFlowModel != null ) {
                //业务流信息
                String infoStr = erpFlowModel.getBill_no();
                if ( !TextUtils.isEmpty(infoStr) ) {
                    viewHolder.infoText.setText(infoStr);
                }
                //单据状态
                String statusStr = erpFlowModel.getBill_status();
                if ( StringUtils.isNotBlank(statusStr) ) {
                    // ErpCommonEnum maps the status to an HTML string, which is rendered with
                    // fromHtml.
                    String statusColor = ErpCommonEnum.getBillStatusColor(statusStr);
                    viewHolder.stateText.setText(Utils.fromHtml(statusColor));
                }
            }

            setTypeInfo(mListItemBean,viewHolder.typeInfo);
            // Lines are added in order: the content line for the bill type, the current stage,
            // then the current executors. Each helper may add nothing visible.
            viewHolder.customLayout.removeAllViews();
            setBizContentLayout(mListItemBean, viewHolder.customLayout);
            setBizFlowStep(mListItemBean,viewHolder.customLayout);
            setBizFlowExecustor(mListItemBean,viewHolder.customLayout);
            String sourceText = mListItemBean.getSource();
            viewHolder.sourceText.setText(getString(R.string.is_from)+sourceText);
            String createText = DateUtils.getStatusFormatDate(mListItemBean.getCreated_at());
            viewHolder.createTimeText.setText(createText+getString(R.string.is_initiate));
            int comments = mListItemBean.getComments();
            if(comments > 0){
                ((View)viewHolder.commentCountText.getParent()).setVisibility(View.VISIBLE);
                viewHolder.commentCountText.setText(comments+"");
            }else{
                ((View)viewHolder.commentCountText.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置业务流的标签
     * @param mListItemBean
     * @param typeInfo
     */
    private void setTypeInfo(BizFlowListItemBean mListItemBean,PostTypeView typeInfo){
        // The label needs both view_data and its header; without either, typeInfo is left as it
        // was.
        String formName = mListItemBean.getText();
        ViewDataBean viewDataBean = mListItemBean.getView_data();
        if ( viewDataBean == null ) {
            return ;
        }
        ErpFlowModel erpFlowModel = viewDataBean.getHeader();
        if ( erpFlowModel == null ) {
            return ;
        }
        List<Integer> list = new ArrayList<>();
        if ( StringUtils.isNotBlank(erpFlowModel.getFiles()) ) {
            list.add(R.mipmap.icon_jw_status_attachment);
        }
        if ( StringUtils.isNotBlank(erpFlowModel.getPictures()) ) {
            // pictures is a string. A single character selects the single-picture icon, and any
            // longer non-blank value selects the multi-picture icon. The attachment icon, when
            // present, comes first.
            boolean isSingle = erpFlowModel.getPictures().length() == 1;
            int resId = isSingle ? R.mipmap.icon_jw_status_picture : R.mipmap.icon_jw_status_multi_picture;
            list.add(resId);
        }
        // The icon list is copied into an int array because setTextWithImageRes takes int[]. When
        // there are neither files nor pictures, an empty array is passed.
        int[] typeRes = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            typeRes[i] = list.get(i);
        }

        typeInfo.setTextWithImageRes(formName,typeRes);
    }

    /**
     * 设置任务流的内容信息
     * @param mTaskFlow
     * @param layout
     */
    private void setMainContent(MyTaskFlow mTaskFlow, LinearLayout layout){
        // A vertical container is filled by TaskFlowParse with the task flow's content and then
        // appended to the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(layoutParams);

        TaskFlowParse.getTaskFlowContent(mTaskFlow, mainLayout,getContext());
        layout.addView(mainLayout);
    }

    /**
     * 设置任务流的执行人
     * @param mTaskFlow
     * @param layout
     */
    private void setTaskExecustor(MyTaskFlow mTaskFlow, LinearLayout layout){
        // Only for states other than 1 and 2; bindViewHolder shows the assignment on the state
        // line for those two. The line is inflated against the parent for its layout params but is
        // attached only by addView.
        if ( mTaskFlow.getState() != 1 && mTaskFlow.getState() != 2 ) {
            RelativeLayout taskExecutorLayout = (RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.i_mobile_list_linlayout, layout,false);
            TextView nameText = (TextView) taskExecutorLayout.findViewById(R.id.line_mobile_name_tv);
            TextView valueText = (TextView) taskExecutorLayout.findViewById(R.id.line_mobile_value_tv);

            nameText.setText(getResources().getString(R.string.is_taskExecutor));
            valueText.setText(Utils.fromHtml(mTaskFlow.getAssignContent()));
            layout.addView(taskExecutorLayout);
        }
    }

    /**
     * 设置业务流内容，不同的业务流拿不同的信息作为内容展示
     * @param mListItemBean 业务流单据实体类
     * @param contentLayout 容器
     */
    private void setBizContentLayout(BizFlowListItemBean mListItemBean, LinearLayout contentLayout){
        // Without a header no content line is added at all.
        ViewDataBean viewDataBean = mListItemBean.getView_data();
        ErpFlowModel erpFlowModel = null;
        if ( viewDataBean == null ) {
            erpFlowModel = null;
        } else {
            erpFlowModel = viewDataBean.getHeader();
        }
        if ( erpFlowModel == null ) {
            return ;
        }
        View view = View.inflate(getContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams listLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(listLayoutParam);
        LogTextView nameText = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        LogTextView valueText = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);

        String objectKey = erpFlowModel.getObject_key();
        //采购单：供应商
        if (ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(objectKey)) {
            String supplierName = getString(R.string.work_flow_list_supplier);
            nameText.setText(supplierName);
            valueText.setText(erpFlowModel.getSupplier_name());
            //配货单：到店
        } else if (ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(objectKey)) {
            String distr = getString(R.string.work_flow_list_to_the_store);
            nameText.setText(distr);
            valueText.setText(erpFlowModel.getStore_in_name());
            //退货单：入到库房
        } else if (ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(objectKey)) {
            String distr = getString(R.string.work_flow_list_to_the_warehouse);
            nameText.setText(distr);
            valueText.setText(erpFlowModel.getStock_in_name());
        } else {
            // Bill types not matched above still get the inflated line added, but hidden with
            // GONE. Once a header exists, this method always adds exactly one child.
            view.setVisibility(View.GONE);
        }
        contentLayout.addView(view);
    }
    /**
     * 设置业务流当前执行阶段
     * @param mListItemBean 业务流单据实体类
     * @param contentLayout 容器
     */
    private void setBizFlowStep(BizFlowListItemBean mListItemBean, LinearLayout contentLayout){
        // Adds a current stage line only when the business flow has a node at its current level.
        BusinessFlowBean businessFlowBean = mListItemBean.getBusinessflow();
        if (businessFlowBean == null) {
            return;
        }
        BizFlowNodeBean mBizFlowNode = getCurrentStage(businessFlowBean);
        if (mBizFlowNode == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams listLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(listLayoutParam);
        LogTextView nameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        LogTextView jobTv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        nameTv.setText("当前执行阶段");
        jobTv.setText(mBizFlowNode.getName());
        contentLayout.addView(view);
    }

    /**
     * 设置执行人
     * @param mListItemBean2
     * @param contentLayout
     */
    private void setBizFlowExecustor(BizFlowListItemBean mListItemBean2, LinearLayout contentLayout){
        BusinessFlowBean businessFlowBean = mListItemBean2.getBusinessflow();
        if ( businessFlowBean == null ) {
            return ;
        }
        BizFlowNodeBean mBizFlowNode = getCurrentStage(businessFlowBean);
        if ( mBizFlowNode == null ) {
            return ;
        }
        // assign_state 0 lists the node's assigns; any other value lists its audits. Nothing is
        // added if the resulting text is blank, for example when the chosen list is empty.
        int assignState = mBizFlowNode.getAssign_state();
        String executorStr = "";
        //分配人
        if (assignState == 0) {
            executorStr = stageUsers(mBizFlowNode.getAssigns());
            //审核人
        } else {
            executorStr = stageUsers(mBizFlowNode.getAudits());
        }
        if ( StringUtils.isBlank(executorStr) ) {
            return ;
        }

        View view = View.inflate(getContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams listLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(listLayoutParam);
        LogTextView nameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        LogTextView jobTv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        nameTv.setText("当前执行人");
        // The executor text may contain font tags from stageUsers, so it is rendered with
        // fromHtml.
        jobTv.setText(Utils.fromHtml(executorStr));
        contentLayout.addView(view);
    }

    /**
     * 获取业务流当前执行的 步骤管理信息
     * @param businessFlowBean
     * @return
     */
    private BizFlowNodeBean getCurrentStage(BusinessFlowBean businessFlowBean){
        // Returns the first node whose level equals current_level, or null when there are no nodes
        // or none matches. Example: current_level 2 with nodes at levels 1, 2 and 3 returns the
        // level 2 node.
        int currentLevel = businessFlowBean.getCurrent_level();
        List<BizFlowNodeBean> nodeList = businessFlowBean.getNodes();
        if ( CollectionUtils.isNotEmpty(nodeList) ) {
            for (BizFlowNodeBean mBizFlowNode : nodeList) {
                if ( currentLevel == mBizFlowNode.getLevel() ) {
                    return mBizFlowNode;
                }
            }
        }
        return null;
    }

    /**
     * 设置每一步骤的执行人
     *
     * @param list
     * @return
     */
    private String stageUsers(List<AuditBean> list) {
        // Builds an HTML string. Users with state 0 appear as plain names followed by a space; any
        // other state wraps the name in a green font tag with no trailing space. Example: [A with
        // state 0, B with state 1] gives "A <font color=#45bf7b>B</font>". An empty list gives an
        // empty string.
        String result = "";
        if (CollectionUtils.isNotEmpty(list)) {
            for (AuditBean mAudit : list) {
                int state = mAudit.getState();
                if (state == 0) {
                    result += mAudit.getUser_fullname() + " ";
                } else {
                    result += "<font color=#45bf7b>" + mAudit.getUser_fullname() + "</font>";
                }
            }
        }
        return result;
    }

    /**
     * Reloads from the first page directly rather than through onRefresh, doing the same reset:
     * clear the rows, notify the adapter, set page to 1 and request with curType 1.
     */
    @Override
    public void activeDropDown() {
        super.activeDropDown();
        mListData.clear();
        getAdapter().notifyDataSetChanged();
        page = 1;
        getListData(1);
    }

    /**
     * Endpoint that getListData sends page, count and filter_type to. Subclasses can override it
     * to load a different list.
     */
    protected String getUrl(){
        return "home/running_taskflow_classification.json";
    }
}
