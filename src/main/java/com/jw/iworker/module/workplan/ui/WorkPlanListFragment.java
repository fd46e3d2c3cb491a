/*
 * Shows work plans as a paged card list that is loaded from the network. The arguments set in
 * newInstance choose the source: the timeline, or the application list filtered by plan type.
 * onRefresh sends the request through loadDataFromNet, which builds a time cursor from the last
 * loaded plan's lastreply. A successful response fills mListData, which ViewHolder reads to bind
 * each card and build its content block. setmScheduleUserId fills mUserIds with one user or with a
 * permission-filtered organization tree, and those ids are sent only with application-list
 * requests.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListFragment;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class WorkPlanListFragment extends BaseListFragment<MyWorkPlan> {


    /**
     * Request code passed to startActivityForResult when a card opens WorkPlanDetailActivity.
     */
    public static final int WORKPLAN_DETAIL = 17;

    /**
     * Argument key for the serialized WorkPlanType that decides which endpoint loadDataFromNet
     * calls.
     */
    private static final String LOCAL_DATA_TRANSFORM_KEY = "local_data_transform_key";
    /**
     * Argument key for the integer plan type; it is sent as plan_type and also drives the switch
     * in prepareApplicationWorkPlan.
     */
    private static final String LOCAL_DATA_WORKPLAN_TYPE = "local_data_work_plan_type";

    /**
     * Read from the arguments in initView; while it is null, loadDataFromNet returns without
     * making a request.
     */
    private WorkPlanListActivity.WorkPlanType mWorkPlanType;
    /**
     * Falls back to -1 in initView when the fragment has no arguments.
     */
    private int mWorkPlanTypeValue;
    /**
     * User ids sent as user_ids with application-list requests; a changed value takes effect only
     * on the next request.
     */
    private List<Long> mUserIds = new ArrayList<Long>();

    /**
     * Stores both values in the arguments Bundle so that initView can read them back.
     */
    public static WorkPlanListFragment newInstance(WorkPlanListActivity.WorkPlanType workPlanType, int workplanType) {
        WorkPlanListFragment workPlanListFragment = new WorkPlanListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOCAL_DATA_TRANSFORM_KEY, workPlanType);
        bundle.putInt(LOCAL_DATA_WORKPLAN_TYPE, workplanType);
        workPlanListFragment.setArguments(bundle);
        return workPlanListFragment;
    }

    /**
     * Replaces the whole id list on each call: with isDepartment the id is treated as an
     * organization and expanded to its permitted members, otherwise it is added as a single user
     * id.
     */
    public void setmScheduleUserId(long mScheduleUserId, boolean isDepartment) {
        this.mUserIds.clear();
        if (isDepartment) {
            this.mUserIds.addAll(getAllUsersByOrgId(mScheduleUserId));
        } else {
            this.mUserIds.add(mScheduleUserId);
        }

    }

    /**
     * Collects users from the organization and all its descendants, then keeps only ids found in
     * the current user's permission set. For example, collected ids [3, 8, 9] with permitted ids
     * {3, 9} give [3, 9].
     */
    private List<Long> getAllUsersByOrgId(long orgId) {
        List<Long> userIds = new ArrayList<>();
        MyOrganization currentOrg = (MyOrganization) DbHandler.findById(MyOrganization.class, orgId);
        getSubOrgUsers(currentOrg, userIds);
        /**
         * 当前用户有权限的用户ID
         */
        Set<Long> users = PermissionUtils.getPermissionUsers(UserUtils.getUserId(), true);

        // Removes entries through the iterator so the list can be changed while it is being
        // walked.
        Iterator<Long> iterator = userIds.iterator();
        while (iterator.hasNext()) {
            long iworkId = iterator.next();
            if (!users.contains(iworkId)) {
                iterator.remove();
            }
        }
        return userIds;
    }

    /**
     * Recurses depth-first into child organizations whose parent field matches and whose status is
     * 1, so descendants' users are added before this organization's own users. Any exception, such
     * as a non-numeric entry in the other-manager list, ends the walk for this organization; ids
     * already added stay in the list.
     */
    private void getSubOrgUsers(MyOrganization currentOrg, List<Long> userIds) {
        try {
            List<MyOrganization> orgList =
                    (List<MyOrganization>) DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent", currentOrg.getId(), "status", 1);
            if (CollectionUtils.isNotEmpty(orgList)) {
                for (MyOrganization org : orgList) {
                    // A child with id 0 is skipped rather than recursed into.
                    if (0 == org.getId()) {
                        continue;
                    }
                    getSubOrgUsers(org, userIds);
                }
            }
            /*部门负责人*/
            if (0 != currentOrg.getManager_id()) {
                // The manager is added only when the user record exists, is not external, and has
                // a state other than -1, -3 or 0.
                MyUser user = (MyUser) DbHandler.findById(MyUser.class, currentOrg.getManager_id());
                if (user != null &&
                        !user.getIs_external() &&
                        user.getState() != -1 &&
                        user.getState() != -3 &&
                        user.getState() != 0) {
                    userIds.add(user.getId());
                }
            }
            /*其他负责人*/
            if (StringUtils.isNotBlank(currentOrg.getOtherManager())) {
                // The other-manager field is a comma-separated id list; each id passes the same
                // existence, external and state checks as the main manager.
                StringTokenizer st = new StringTokenizer(currentOrg.getOtherManager(), ",");
                while (st.hasMoreTokens()) {
                    // Long.parseLong throws on a non-numeric token, which leaves the loop and
                    // lands in the catch below.
                    long item = Long.parseLong(st.nextToken());
                    MyUser user = (MyUser) DbHandler.findById(MyUser.class, item);
                    if (user != null &&
                            !user.getIs_external() &&
                            user.getState() != -1 &&
                            user.getState() != -3 &&
                            user.getState() != 0) {
                        userIds.add(user.getId());
                    }
                }
            }
            // Users belonging to the organization are added without the state or external checks
            // applied to managers.
            RealmResults<MyUser> currentOrgUsers = (RealmResults<MyUser>) DbHandler.findResultByOrgID(MyUser.class, currentOrg.getId());
            for (MyUser user : currentOrgUsers) {
                // Only this loop checks the list for an id before adding it, so an id that is
                // already present is not added again here.
                if (!userIds.contains(user.getId())) {
                    userIds.add(user.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Without arguments the fragment falls back to the timeline source.
        mWorkPlanType = getArguments() != null ? (WorkPlanListActivity.WorkPlanType) getArguments().getSerializable(LOCAL_DATA_TRANSFORM_KEY) : WorkPlanListActivity.WorkPlanType.WORK_PLAN_TIMELINE;
        // The default of -1 matches no case in the switch inside prepareApplicationWorkPlan.
        mWorkPlanTypeValue = getArguments() != null ? getArguments().getInt(LOCAL_DATA_WORKPLAN_TYPE) : -1;
        getPullRecycler().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
    }

    @Override
    public void initData() {
        super.initData();
        initListStatusLayout();
    }
    private ListStatusLayout listStatusLayout;
    private void initListStatusLayout () {
        listStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        String noDataText = getString(R.string.sorry_no_data);
        // The empty page has a create action that opens CreateWorkPlanActivity for a result.
        View emptyPage = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(getActivity(), R.mipmap.ic_no_data_status_style3,noDataText , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent workplanIntent = new Intent(getActivity(), CreateWorkPlanActivity.class);
                startActivityForResult(workplanIntent, 193);
            }
        });
        listStatusLayout.setEmptyPage(emptyPage);
        // Sets the status layout's starting state before the first load.
        listStatusLayout.setStatus(4);

        listStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Reload resets the status layout, shows the refresh spinner and calls onRefresh
                // on the pull recycler directly, which starts a new request.
                listStatusLayout.setStatus(0);
                mPullRecycler.setSwipeRefreshing(true);
                mPullRecycler.onRefresh();
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.WorkPlanListFragment;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each card is inflated from work_plan_card_layout; the plan-specific content is added
        // later in onBindViewHolder.
        View itemView = View.inflate(getActivity(), R.layout.work_plan_card_layout, null);
        return new ViewHolder(itemView);
    }

    /**
     * Holds the card's views. It reads the outer fragment's mListData, so a position is valid only
     * against the list as it is at click or bind time.
     */
    public class ViewHolder extends BaseViewHolder {

        private ToolsMobileListFixedView workPlanFixedLayout;
        private LinearLayout workPlanMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TextView commentTv;
        private TagDataLayout mTagDataLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            workPlanFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.work_plan_fixed_layout);
            workPlanMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.work_plan_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mTagDataLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
        }

        @Override
        protected void onItemClick(View v, int position) {
            // A position outside the current list, which is possible while the data is changing,
            // is ignored.
            if (position >= 0 && position < mListData.size()) {
                MyWorkPlan workPlan = mListData.get(position);
                Intent intent = new Intent(getActivity(), WorkPlanDetailActivity.class);
                intent.putExtra("id", workPlan.getId());
                startActivityForResult(intent, WORKPLAN_DETAIL);
            }
        }

        @Override
        protected void onBindViewHolder(int posInData) {
            // The same bounds check as in onItemClick; an out-of-range position leaves the
            // recycled views unchanged.
            if (posInData >= 0 && posInData < mListData.size()) {
                MyWorkPlan plan = mListData.get(posInData);
                ToolsMobileFixedModel workPlanModel = new ToolsMobileFixedModel();
                // When the plan has no user, the avatar and name are left unset on the new model.
                MyUser mUser = plan.getUser();
                if (null != mUser) {
                    workPlanModel.setLeftIvUrl(mUser.getProfile_image_url());
                    workPlanModel.setCenterTopStr(mUser.getName());
                }
                workPlanFixedLayout.setFixedViewData(workPlanModel);
                // The read counter row shows only for a count above zero; at zero or below it is
                // removed from the layout with GONE.
                if (plan.getRead_count() > 0) {
                    mTagDataLayout.setVisibility(View.VISIBLE);
                    mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                    mTagDataLayout.setRightTextView(plan.getRead_count() + "");
                } else {
                    mTagDataLayout.setVisibility(View.GONE);
                }
                stateFormTv.setText(getActivity().getString(R.string.is_from) + plan.getSource());
                mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(plan.getCreated_at())
                        + getActivity().getString(R.string.is_initiate));

                // The comment count's parent view is shown or hidden, so the whole row disappears
                // when there are no comments.
                if (plan.getComments() != 0) {
                    ((View) commentTv.getParent()).setVisibility(View.VISIBLE);
                    commentTv.setText(plan.getComments() + "");
                } else {
                    ((View) commentTv.getParent()).setVisibility(View.GONE);
                }

                // Plan types 1, 2 and 3 map to the day, week and month labels; any other type
                // keeps the day label.
                String typeStr = getActivity().getResources().getString(R.string.work_plan_day_type);
                if (plan.getPlan_type() == 1) {
                    typeStr = getActivity().getResources().getString(R.string.work_plan_day_type);
                } else if (plan.getPlan_type() == 2) {
                    typeStr = getActivity().getResources().getString(R.string.work_plan_week_type);
                } else if (plan.getPlan_type() == 3) {
                    typeStr = getActivity().getResources().getString(R.string.work_plan_month_type);
                }
                // The icon is chosen by IconUtils from the whole plan, separately from the label.
                workPlanFixedLayout.setPostTypeView(typeStr, IconUtils.getImageRes(plan));
                LinearLayout linearLayout = initContentView(plan);
                // Old content is cleared before the new block is added, so a recycled holder never
                // shows stacked content from a previous plan.
                workPlanMobileCustomLayout.removeAllViews();
                workPlanMobileCustomLayout.addView(linearLayout);
            }

        }
    }

    @Override
    public void onRefresh(int flag) {
        // Flag 1 reloads from the start with since_time and replaces the list on success; any
        // other flag pages further with max_time and appends.
        if(flag == 1){
            //刷新
            loadDataFromNet(false);
        }else {
            loadDataFromNet(true);
        }

    }

    private void loadDataFromNet(final boolean isLoadData) {
        // Only the timeline and application sources issue requests; other types fall to the
        // default case and do nothing.
        if (mWorkPlanType == null) {
            return;
        }
        switch (mWorkPlanType) {
            case WORK_PLAN_TIMELINE:
                requestTimeLine(isLoadData);
                break;
            case WORK_PLAN_APPLICATION:
                requestApplicationWorkPlanList(isLoadData);
                break;
            default:
                break;
        }

    }

    private Map<String, Object> prepareTimeLineParams(final boolean isLoadData) {
        Map<String, Object> params = new HashMap<>();
        double firstTime = 0.0;
        // When paging, the cursor is the lastreply of the last loaded plan; on a refresh, or with
        // an empty list, firstTime stays 0.0.
        if (mListData.size() > 0 && isLoadData) {
            firstTime = mListData.get(mListData.size() - 1).getLastreply();
        }
        // The timeline endpoint gets the DateUtils conversion of the cursor divided by 1000, as a
        // long.
        long mMinTimeStart = DateUtils.mDoubletoLong(firstTime)/1000;
        // The key selects direction: max_time fetches older pages while loading more, since_time
        // is used on refresh. Each page asks for 10 items.
        params.put((isLoadData ? "max_time" : "since_time"), mMinTimeStart);
        params.put("count", 10);
        return params;
    }

    private void requestTimeLine(final boolean isLoadData) {
        NetworkLayerApi.requestWorkPlanTimeLine(prepareTimeLineParams(isLoadData), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The list is cleared only on a refresh and only after a successful response, so a
                // failed refresh keeps the old items.
                if (!isLoadData) {
                    mListData.clear();
                }
                parseData(response);
                notifyDataSetChanged();
                listStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is left unchanged; the status layout decides from the error
                // and the current data what to show.
                notifyDataSetChanged();
                ToastUtils.showNetErrorToast();
                listStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    private Map<String, Object> prepareApplicationWorkPlan(final boolean isLoadData) {
        Map<String, Object> params = new HashMap<>();
        double firstTime = 0.0;
        // Same cursor rule as the timeline, but the application endpoint gets the raw double
        // cursor, not the converted one.
        if (mListData.size() > 0 && isLoadData) {
            firstTime = mListData.get(mListData.size() - 1).getLastreply();
        }
        DateUtils.mDoubletoLong(firstTime);
        params.put((isLoadData ? "max_time" : "since_time"), firstTime);
        params.put("count", 10);
        params.put("plan_type", mWorkPlanTypeValue);
        // The first and last characters of the id string are dropped before splitting on commas,
        // so the string must be wrapped. For example, "[5,7]" becomes "5,7", giving tokens "5" and
        // "7".
        String userIds = StringUtils.getUserIds(mUserIds);
        // When the id string is empty, no user_ids parameter is sent.
        if (userIds.length() > 0) {
            StringTokenizer st = new StringTokenizer(userIds.substring(1, userIds.length() -1), ",");
            JSONArray array = new JSONArray();
            while (st.hasMoreElements()) {
                array.add(st.nextElement());
            }
            switch (mWorkPlanTypeValue) {
                case 1:
                    PermissionUtils.getPermissionOrgs(UserUtils.getUserId(), true);
                    break;
                case 2:
                    PermissionUtils.getPermissionUsers(UserUtils.getUserId(), true);
                    break;
                default:
                    new HashSet<>();
                    break;
            }
            JSONArray sendArray = new JSONArray();
            for (Object o : array) {
                sendArray.add(o);
            }
            // The tokens are kept as strings, so with fastjson serialization the parameter reads
            // ["5","7"] for the example above.
            params.put("user_ids", sendArray.toString());
        }
        return params;
    }

    private void requestApplicationWorkPlanList(final boolean isLoadData) {
        NetworkLayerApi.requestApplicationWorkPlanList(prepareApplicationWorkPlan(isLoadData), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Same success path as the timeline request: clear on refresh, then append the
                // parsed plans and update the status layout.
                if (!isLoadData) {
                    mListData.clear();
                }
                parseData(response);
                notifyDataSetChanged();
                listStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                notifyDataSetChanged();
                listStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    /**
     * Each JSON object is converted by WorkPlanHelper. The whole batch is appended only after
     * every item has been parsed, so the adapter never sees a half-filled page.
     */
    private void parseData(JSONArray array) {
        final List<MyWorkPlan> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject dict = array.getJSONObject(i);
            list.add(WorkPlanHelper.workPlanWithDictionary(dict));
        }
        // Items are appended after the existing data; any clearing has already been done by the
        // caller.
        mListData.addAll(list);
        notifyDataSetChanged();
    }

    private LinearLayout initContentView(MyWorkPlan plan) {
        Context context = getContext();
        LinearLayout.LayoutParams layoutParams;
        /*工作计划容器View*/
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout waterHeadLinLayout = new LinearLayout(context);
        waterHeadLinLayout.setOrientation(LinearLayout.VERTICAL);
        waterHeadLinLayout.setLayoutParams(layoutParams);

        /*工作计划内容*/
        LinearLayout.LayoutParams linearLp;
        linearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp top margin separates the plan text from the header row above it.
        linearLp.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        TextView contentTestView = new TextView(context);
        // The text is fixed at two lines and ends with an ellipsis when it runs longer.
        contentTestView.setLines(2);
        contentTestView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        contentTestView.setLayoutParams(linearLp);
        contentTestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTestView.setTextColor(context.getResources().getColor(R.color.black2_333333));
        contentTestView.setText(plan.getText());
        waterHeadLinLayout.addView(contentTestView);

        /*工作计划时间*/
        View dateLayout = View.inflate(context, R.layout.i_mobile_list_lin_right_lin_layou, null);
        linearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateLayout.setLayoutParams(linearLp);
        LogTextView nameTv = (LogTextView) dateLayout.findViewById(R.id.line_mobile_name_tv);
        nameTv.setText(context.getString(R.string.work_plan_date_title));
        LogLinearLayout linearLayout = (LogLinearLayout) dateLayout.findViewById(R.id.line_mobile_lin_layout);
        String value = "";
        String value2 = "";
        // A day plan shows only its start date, in yyyy-M-d format, for example 2-digit months
        // with no padding such as 3 for March.
        if (plan.getPlan_type() == 1) {
            value = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(context.getResources().getColor(R.color.black1_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(value);
            linearLayout.addView(textView);
        } else if (plan.getPlan_type() == 2) {
            value = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            value2 = DateUtils.format(plan.getEnd_date(), "yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(linearLayout, value, value2);
        } else if (plan.getPlan_type() == 3) {
            value = DateUtils.format(plan.getStart_date(), "yyyy-M-d");
            value2 = DateUtils.format(plan.getEnd_date(), "yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(linearLayout, value, value2);
        }
        waterHeadLinLayout.addView(dateLayout);

        /*工作计划写给*/
        View sendToLayout = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        linearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sendToLayout.setLayoutParams(linearLp);
        LogTextView  sendtotv = (LogTextView) sendToLayout.findViewById(R.id.line_mobile_name_tv);
        sendtotv.setText(context.getString(R.string.work_plan_send_do));
        LogTextView valueTv= (LogTextView) sendToLayout.findViewById(R.id.line_mobile_value_tv);
        // When there is no evaluate user, the value text keeps whatever the inflated layout holds;
        // the name is passed through Utils.fromHtml before display.
        MyUser user = plan.getEvaluate_user();
        if (user != null) {
            String sendStr = user.getName();
            valueTv.setText(Utils.fromHtml(sendStr));
        }
        waterHeadLinLayout.addView(sendToLayout);
        // A new container is built on every bind; onBindViewHolder swaps it into the card's custom
        // layout.
        return waterHeadLinLayout;

    }

    @Override
    protected int getResourceId() {
        return R.layout.work_beach_fragment_layout;
    }
}
