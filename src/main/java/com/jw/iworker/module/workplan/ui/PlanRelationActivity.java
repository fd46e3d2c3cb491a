/*
 * Shows a paged list of posts related to one work plan, as either tasks or task flows depending on
 * the relation type passed in the launching intent. initView reads that type and the plan's post
 * id. onRefresh either resets the paging state or advances it, then calls getRelationData, which
 * sends cache_key, type and current_page and parses each returned object into a MyTask or
 * MyTaskFlow in mListData. onCreateItemViewHolder wires a card builder to the matching bind and
 * click callbacks, which cast mListData entries back to that model, so type must not change while
 * the list is shown.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanRelationActivity extends BaseGrayListActivity {
    /**
     * Intent extra key for the plan's post id, read as a long; if it is absent or 0,
     * workPlanPostId stays 0 and onRefresh never sends a request.
     */
    public static String WORK_PLAN_ID = "work_plan_id";
    /**
     * Intent extra key for a serializable RelationPostType; only TASK and TASKFLOW get a title,
     * parsed rows and a view holder in this class.
     */
    public static String RELATION_TYPE_HINT = "relation_type_hint";
    private RelationPostType type;
    /**
     * Echoed back with every page request and replaced by whatever the server returns; a full
     * refresh clears it so the first page is requested without one.
     */
    private String cache_key = "";
    /**
     * Page index sent as current_page; a full refresh resets it to 0, the load-more path
     * increments it, and each response overwrites it with the server's page value.
     */
    private int current_page = 0;
    /**
     * Page count reported by the server; it starts at 1 so a load-more before any response can
     * still pass the bound check.
     */
    private int pages = 1;
    private long workPlanPostId ;
    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent.hasExtra(RELATION_TYPE_HINT)){
            type = (RelationPostType) intent.getSerializableExtra(RELATION_TYPE_HINT);
        }
        if (intent.hasExtra(WORK_PLAN_ID)){
            workPlanPostId = intent.getLongExtra(WORK_PLAN_ID,0);
        }
        // Any other relation type leaves the title text unset.
        if (type == RelationPostType.TASK){
            setText(getString(R.string.is_task));
        }else if (type == RelationPostType.TASKFLOW){
            setText(getString(R.string.is_task_flow_title));
        }
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(int refresh_what) {
        // Returning here also skips onRefreshCompleted, which is called only from the network
        // callbacks below.
        if (workPlanPostId==0){
            return;
        }
        // 1 requests a fresh first page; anything else loads the next page
        if (refresh_what == 1) {
            cache_key = "";
            current_page=0;
            pages = 1;
            getRelationData(true);
        }else if(++current_page <= pages){
            getRelationData(false);
        }
    }
    /**
     * isAdd true means a fresh first page, so existing rows are dropped once data arrives; false
     * appends the next page's rows to the end of mListData.
     */
    private void getRelationData(final boolean isAdd){
        Map<String, Object> map = getParam();
        if (map == null && map.size()==0){
            return;
        }
        NetworkLayerApi.getRelationPostList(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // Ends the refresh indicator before any parsing, so it stops even when the result
                // is null or has no data key.
                onRefreshCompleted();
                if (result!=null){
                    // Each paging field is overwritten only when its key is present; otherwise the
                    // previous cache_key, pages or page value stays in use for the next request.
                    if (result.containsKey("cache_key")){
                        cache_key = result.getString("cache_key");
                    }
                    if (result.containsKey("pages")){
                        pages = result.getIntValue("pages");
                    }
                    if (result.containsKey("page")){
                      current_page = result.getIntValue("page");
                    }
                    if (result.containsKey("data")){
                        JSONArray array = result.getJSONArray("data");
                        int length = array.size();
                        // Clearing happens only after a successful response with data, so a failed
                        // refresh keeps the rows already shown.
                        if (isAdd){
                            mListData.clear();
                        }
                        for (int i =0;i<length;i++){
                            JSONObject obj = array.getJSONObject(i);
                            // Null entries are skipped, and each object is parsed with the helper
                            // for the current type; for any other type nothing is added.
                            if (obj!=null){
                                if (type == RelationPostType.TASK){
                                    MyTask myTask = TaskHelper.taskWithDictionary(obj);
                                    mListData.add(myTask);
                                }
                                if (type == RelationPostType.TASKFLOW){
                                    MyTaskFlow myTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(obj);
                                    mListData.add(myTaskFlow);
                                }
                            }
                        }
                        // The adapter is notified only when the response carries a data key.
                        notifyDataSetChanged();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Only a failed load-more steps the counter back, so the same page is requested
                // again next time; a failed fresh load leaves it at the reset value.
                if (!isAdd) {
                    current_page--;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * Builds the request body from the shared paging fields; the page size is fixed at 20 and
     * app_type comes from the relation type's name.
     */
    private Map<String ,Object> getParam(){
        Map<String,Object> param = new HashMap<>();
        param.put("cache_key",cache_key);
        param.put("app_type",type.getName());
        param.put("source_post_id",workPlanPostId);
        param.put("page_count",20);
        param.put("current_page",current_page);
        return param;
    }
    /**
     * Both branches build the same card type on the base context and differ only in the click and
     * bind callbacks; other types get no holder.
     */
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        if (type == RelationPostType.TASK){
            MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext());
            build.setOnItemClick(taskOnItemClick);
            build.setViewHolder(taskViewHolder);
            return build.getViewHold();
        }
        if (type == RelationPostType.TASKFLOW){
            MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext());
            build.setOnItemClick(mobileCardOnItemClick);
            build.setViewHolder(taskFlowViewHolder);
            return build.getViewHold();
        }
      return null;
    }

    /**
     * Binds a MyTask into a fixed layout found by view ids: creator, content, assignees, comment
     * count, state, source, creation time, post type and read count.
     */
    class TaskHoldView extends BaseViewHolder {

        private LogLinearLayout mTaskStateLayout;

        private LogTextView mCreaterNameTv;

        private LogTextView mTaskFormTv;

        private LogTextView mTaskLastUpdateTv;

        private LogTextView mTaskStateTv;

        private TextView mStatusTaskAssignUsersTv;

        private ImageView mUserLogoIv;

        private ImageView mVipLogoIv;

        private TextView mStatusReplayNumberIv;

        private View mTaskItemView;

        private LogTextView mTaskConntentTv;
        private PostTypeView postTypeView;
        private TagDataLayout mTagDataLayout;


        public TaskHoldView(View rootView) {
            super(rootView);
            mCreaterNameTv = (LogTextView) rootView.findViewById(R.id.status_creator_textview);
            mTaskConntentTv = (LogTextView) rootView.findViewById(R.id.task_item_text_tv);
            mStatusTaskAssignUsersTv = (TextView) rootView.findViewById(R.id.status_task_assign_users_textview);
            mStatusReplayNumberIv = (TextView) rootView.findViewById(R.id.status_comment_count_textview);
            mTaskFormTv = (LogTextView) rootView.findViewById(R.id.status_from_textview);
            mTaskLastUpdateTv = (LogTextView) rootView.findViewById(R.id.status_lastupdatetime_textview);
            postTypeView = (PostTypeView) rootView.findViewById(R.id.postAction);
            mUserLogoIv = (LogImageView) rootView.findViewById(R.id.user_logo_imageview);
            mVipLogoIv = (LogImageView) rootView.findViewById(R.id.user_vip_logo_iv);
            mTaskStateLayout = (LogLinearLayout) rootView.findViewById(R.id.status_task_worker_state_layout);
            mTaskStateTv = (LogTextView) rootView.findViewById(R.id.status_task_worker_textview);
            mTagDataLayout = (TagDataLayout) rootView.findViewById(R.id.reading_detail_layout);
            mTaskItemView = rootView.findViewById(R.id.select_task_item_layout);

        }

        @Override
        protected void onItemClick(View v, int adapterPosition) {
            // Opens the task detail screen with the task id and the creator's avatar url.
            MyTask task = (MyTask) mListData.get(adapterPosition);
            if (task != null) {
                Intent intent = new Intent();
                intent.setClass(PlanRelationActivity.this, TaskDetailActivity.class);
                intent.putExtra("user_url", task.getUser().getProfile_image_url());
                intent.putExtra("id", task.getId());
                startActivity(intent);
            }

        }

        @Override
        protected void onBindViewHolder(int i) {
            MyTask task = (MyTask) mListData.get(i);
            // The task text goes through FlowManager.getAtContent and is then rendered as HTML.
            mTaskConntentTv.setText(Utils.fromHtml(FlowManager.getAtContent(task.getText())));
            if (task.getUser() != null){
                mCreaterNameTv.setText(task.getUser().getName());
                initUserLogo(mUserLogoIv,task.getUser().getProfile_image_url());
            }
            mStatusTaskAssignUsersTv.setText(Utils.fromHtml(showTaskDoUser(task.getAssigns())));

            // The count view's whole parent is hidden when the task has no comments, and shown
            // with the count otherwise.
            if (task.getComments() != 0) {
                ((View) mStatusReplayNumberIv.getParent()).setVisibility(View.VISIBLE);
                mStatusReplayNumberIv.setText(task.getComments() + "");
            } else {
                ((View) mStatusReplayNumberIv.getParent()).setVisibility(View.GONE);
            }
            // The state row appears only for a non-blank style, whose HTML comes from
            // TaskHelper.taskStateView.
            if(StringUtils.isNotBlank(task.getStyle())){
                mTaskStateLayout.setVisibility(View.VISIBLE);
                mTaskStateTv.setText(Utils.fromHtml(TaskHelper.taskStateView(task.getStyle())));
            }else{
                mTaskStateLayout.setVisibility(View.GONE);
            }
            mTaskFormTv.setText("来自:" + task.getSource());
            mTaskLastUpdateTv.setText(task.getText());
            mTaskLastUpdateTv.setText(DateUtils.getStatusFormatDate(task.getCreated_at()) + " 发起");
            // Constants.STATUS_TYPE is indexed by the task's app type, so that value must be a
            // valid index into the array.
            postTypeView.setTextWithImageRes(Constants.STATUS_TYPE[task.getApptype()], IconUtils.getImageRes(task));
            // The read tag is shown only for a positive read count, with the count as its text.
            if (task.getRead_count()>0){
                mTagDataLayout.setVisibility(View.VISIBLE);
                mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                mTagDataLayout.setRightTextView(task.getRead_count()+"");
            }else{
                mTagDataLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads a circular avatar only for a non-blank url; otherwise the image view keeps whatever it
     * already shows.
     */
    private void initUserLogo(ImageView imageView, String imgUrl) {
        if (StringUtils.isNotBlank(imgUrl)) {
            GlideUtils.loadUserCircle(imgUrl,imageView);
        }
    }
    /**
     * Builds HTML for the assignee line. Names are HTML-escaped and each is followed by a space,
     * and assignees in state 1 are wrapped in a green font tag. Example: A in state 1 and B in
     * state 0 give "<font color=#45bf7b>A</font> B ". A null or empty list gives "", and each
     * assign must have a user.
     */
    private String showTaskDoUser(List<MyTaskAssign> assigns) {
        StringBuffer sb = new StringBuffer();
        if (CollectionUtils.isNotEmpty(assigns)) {
            for (MyTaskAssign assign : assigns) {
                if (assign.getState() == 1) {
                    sb.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
                    sb.append(" ");
                } else {
                    sb.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
                }
            }
        }
        return sb.toString();
    }
    /**
     * Builds a vertical block with the content text (14sp, 10dp top margin, capped at two lines
     * with an end ellipsis), followed by an inflated label/value row whose value is the assignee
     * markup.
     */
    private LinearLayout taskInitContentView(String text,Spanned doUser) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        TextView contentTv = new TextView(getBaseContext());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        contentTv.setLines(2);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setLayoutParams(contentParams);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        contentTv.setText(text);
        linearLayout.addView(contentTv);
        View view = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lineParams);
        LogTextView nameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        nameTv.setText("执行人");//指派
        LogTextView valueTv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        valueTv.setText(doUser);
        linearLayout.addView(view);
        return linearLayout;
    }
    /**
     * Opens the task detail screen for the clicked row, passing a null avatar url when the task
     * has no user.
     */
    MobileListCardViewBuild.MobileCardOnItemClick taskOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold hold) {
            MyTask task = (MyTask) mListData.get(position);
            if (task != null) {
                Intent intent = new Intent();
                intent.setClass(PlanRelationActivity.this, TaskDetailActivity.class);
                intent.putExtra("user_url", task.getUser() != null ? task.getUser().getProfile_image_url() : null);
                intent.putExtra("id", task.getId());
                startActivity(intent);
            }
        }
    };
    /**
     * Fills a mobile card for a task. The creator sets the avatar and top text, the bill number
     * sets the bottom text, the app type sets the type label and icons, and the style sets the
     * state.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder taskViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int i, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyTask task = (MyTask) mListData.get(i);
            if (task != null) {
                ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
                MyUser user = task.getUser();
                if (user != null) {
                    fixedModel.setLeftIvUrl(user.getProfile_image_url());
                    fixedModel.setCenterTopStr(user.getName());
                }
                if (StringUtils.isNotBlank(task.getBill_number())) {
                    fixedModel.setCenterBottomStr(task.getBill_number());
                } else {
                    fixedModel.setCenterBottomStr("");
                }
                fixedModel.setRightTopStr(Constants.STATUS_TYPE[task.getApptype()]);
                viewHold.cartFixedLayout.setFixedViewData(fixedModel);
                viewHold.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[task.getApptype()], IconUtils.getImageRes(task));
                viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(task.getStyle())));//显示任务状态
                String text = "";
                // If stripping the @-content markup leaves an empty string, the raw task text is
                // shown instead.
                text = Utils.fromHtml(FlowManager.getAtContent(task.getText())).toString();
                if (text.equals("")) {
                    text = task.getText();
                }
                LinearLayout linearLayout = taskInitContentView(text, Html.fromHtml(showTaskDoUser(task.getAssigns())));
                // Old content is removed before adding, so a reused holder shows only this task's
                // block.
                viewHold.cartMobileCustomLayout.removeAllViews();
                viewHold.cartMobileCustomLayout.addView(linearLayout);
                viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + task.getSource());
                viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(task.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
                // Hides the comment count's parent when the task has no comments.
                if (task.getComments() != 0) {
                    ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                    viewHold.commentTv.setText(task.getComments() + "");
                } else {
                    ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
                }
                // The read tag is shown only when at least one read is counted.
                if (task.getRead_count()>0){
                    viewHold.mTagDataLayout.setVisibility(View.VISIBLE);
                    viewHold.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                    viewHold.mTagDataLayout.setRightTextView(task.getRead_count()+"");
                }else{
                    viewHold.mTagDataLayout.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * TaskFlowParse fills the layout with the flow's own content first, so the assignee row built
     * here is always the last child.
     */
    private LinearLayout initContentView(MyTaskFlow myTaskFlow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        TaskFlowParse.getTaskFlowContent(myTaskFlow, linearLayout,getBaseContext());
        View view = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lineParams);
        LogTextView nameTv = (LogTextView) view.findViewById(R.id.line_mobile_name_tv);
        nameTv.setText("执行人");//指派
        LogTextView valueTv = (LogTextView) view.findViewById(R.id.line_mobile_value_tv);
        valueTv.setText(Utils.fromHtml(myTaskFlow.getAssignContent()));
        linearLayout.addView(view);
        return linearLayout;
    }
    /**
     * Opens the task flow detail screen with the flow id and name, plus the creator's avatar and
     * display name, or nulls when the flow has no user.
     */
    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold hold) {
            MyTaskFlow taskFlow = (MyTaskFlow) mListData.get(position);
            if (taskFlow != null) {
                Intent intent = new Intent(PlanRelationActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", taskFlow.getId());
                intent.putExtra("task_flow_name", taskFlow.getName());
                MyUser user = taskFlow.getUser();
                intent.putExtra("user_url", user != null ? user.getProfile_image_url() : null);
                intent.putExtra("name", user != null ? UserManager.getName(user) : null);
                startActivity(intent);
            }
        }
    };
    /**
     * Fills a mobile card for a task flow. The right-top view shows the flow name with file and
     * picture icons, and the right-bottom text shows the flow's state description.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder taskFlowViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int i, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            MyTaskFlow taskFlow = (MyTaskFlow) mListData.get(i);
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser user = taskFlow.getUser();
            if (user != null) {
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
            }
            fixedModel.setRightBottomStr(taskFlow.getStateDescription());
            viewHold.cartFixedLayout.setFixedViewData(fixedModel);
            setTypeLayout(taskFlow, viewHold.cartFixedLayout.getRightTopPv());
            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + taskFlow.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(taskFlow.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout view = initContentView(taskFlow);
            // Clears the custom area before adding this flow's content, so recycled cards don't
            // stack old views.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(view);
            if (taskFlow.getComments() != 0) {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(taskFlow.getComments() + "");
            } else {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }
        }
    };
    /**
     * Collects at most two icons, the attachment icon first and then one picture icon. For
     * example, 1 file and 3 pictures give [attachment, multi-picture], 1 picture alone gives
     * [picture], and neither gives an empty array.
     */
    private void setTypeLayout(MyTaskFlow taskFlow, PostTypeView rightTopPv) {
        List<Integer> integerList = new ArrayList<>();
        if (taskFlow.getFiles() != null && taskFlow.getFiles().size() > 0) {
            integerList.add(R.mipmap.icon_jw_status_attachment);
        }
        if (taskFlow.getPictures() != null && taskFlow.getPictures().size() > 0) {
            int imgRes = R.mipmap.icon_jw_status_picture;
            if (taskFlow.getPictures().size() > 1) {
                imgRes = R.mipmap.icon_jw_status_multi_picture;
            }
            integerList.add(imgRes);
        }
        // The list is copied into an int array because setTextWithImageRes is called with int icon
        // resources.
        int[] imgRes = new int[integerList.size()];
        for (int i = 0; i < integerList.size(); i++) {
            imgRes[i] = integerList.get(i);
        }
        rightTopPv.setTextWithImageRes(taskFlow.getName(), imgRes);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        // Returns the integer resource id itself, not the value stored in that resource.
        return R.integer.PlanRelationActivity;
    }
}
