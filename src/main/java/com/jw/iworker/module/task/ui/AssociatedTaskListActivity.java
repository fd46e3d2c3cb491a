/*
 * Shows a paged list of tasks linked to one associated id taken from the launching intent, fetched
 * from the server ten at a time. onRefresh drives loading: action 1 clears the list and requests
 * with since_time, and any other action appends a page requested with max_time, which is taken
 * from the creation time of the last loaded task. Task events from the event bus arrive on the
 * main thread while the activity is registered, and they remove or replace the matching row in
 * place. Each row is filled by the inner ViewHolder, which sets fixed views and rebuilds a
 * container with content, executor and sub-task summary rows; tapping a row opens the task detail
 * screen for a result.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.publicModule.ui.bean.TaskEventObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociatedTaskListActivity extends BaseGrayListActivity<MyTask> {

    /**
     * Intent extra key; initData reads the associated id from it.
     */
    public static String ASSOCIATED_ID = "associated_id";
    public static String NEED_TO_REFRESH = "need_to_refresh";

    /**
     * Request code passed to startActivityForResult when a row opens TaskDetailActivity.
     */
    public static int TASK_DETAIL = 120;


    /**
     * Sent as the "longid" request parameter; stays null when the intent has no ASSOCIATED_ID
     * extra.
     */
    private String associatedId;
    /**
     * Load-more cursor, starting at 0 and set from the created_at of the last task in mListData
     * after each non-empty response.
     */
    private long maxTime = 0;
    /**
     * Cursor sent on refresh; updateSinceAndMax sets it back to 0 after every parsed page.
     */
    private long sinceTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so the subscriber exists before the base
        // class setup runs; onDestroy unregisters it.
        EventBusUtils.register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread, so mListData and the adapter are changed on the UI thread. DELETE
     * passes a null task, which means remove; UPDATE parses the event's JSON into a new MyTask;
     * other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEventObject eventObject) {
        if (eventObject == null) {
            return;
        }

        int action = eventObject.getAction();
        if (TaskEventObject.DELETE == action) {
            updateSelectTaskInfo(eventObject.getId(), null);
        } else if (TaskEventObject.UPDATE == action) {
            MyTask updateTask = TaskHelper.taskWithDictionary(eventObject.getTaskJson());
            updateSelectTaskInfo(eventObject.getId(), updateTask);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Read before super.initData runs, so associatedId is set before any base-class data
        // setup.
        if(intent.hasExtra(ASSOCIATED_ID)){
            associatedId = intent.getStringExtra(ASSOCIATED_ID);
        }
        super.initData();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).
                inflate(R.layout.associated_task_list_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.AssociatedTaskListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.task_list_title_value);
    }

    @Override
    public void onRefresh(int action) {
        // action 1 is a refresh: start the list over
        if (action == 1) {
            mListData.clear();
            notifyDataSetChanged();
        }
        // Used for both refresh and load more; prepareParams picks the cursor from the same action
        // value.
        getDataFromAssociatedId(action);
    }

    /**
     * Finds the first row whose id matches by linear search; an id not in the list does nothing. A
     * null updateTask removes the row, otherwise the row is replaced. Example: ids [5, 9, 12] with
     * DELETE for 9 gives position 1, and the list becomes [5, 12].
     */
    private void updateSelectTaskInfo(long id, MyTask updateTask) {
        int cartListItemCount = mListData.size();
        int position = -1;
        for (int i = 0; i < cartListItemCount; i++) {
            if (id == mListData.get(i).getId()) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        if (updateTask == null) {
            getAdapter().notifyItemRemoved(position);
            mListData.remove(position);
        } else {
            mListData.set(position,updateTask);
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Both callbacks call onRefreshCompleted first, so the loading indicator stops on success,
     * empty result or error. An empty or null response leaves the list and both cursors as they
     * were, so the next load more sends the same max_time again.
     */
    private void getDataFromAssociatedId(final int action){
        Map<String,Object> params = prepareParams(action);
        NetworkLayerApi.getAssociatedTaskList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (CollectionUtils.isNotEmpty(response)) {
                    parseTaskListData(response, action);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Null entries in the array are skipped. Parsed tasks are appended to mListData, which
     * onRefresh has already cleared for a refresh, and then the cursors are moved to the new last
     * item.
     */
    private void parseTaskListData(JSONArray resultArray,
                                       int action) {
        List<MyTask> taskList = new ArrayList<>();
        int resultCount = resultArray.size();
        for (int index = 0; index < resultCount; index ++) {
            JSONObject object = resultArray.getJSONObject(index);
            if(object != null){
                MyTask myTask = new MyTask();
                TaskHelper.upDateTaskWithDict(myTask, object);
                taskList.add(myTask);
            }
        }
        mListData.addAll(taskList);
        notifyDataSetChanged();
        updateSinceAndMax();
    }

    /**
     * maxTime comes from the created_at of the last element. Grouping is turned off so the
     * formatted value is plain digits, for example 1500000000000 rather than 1,500,000,000,000,
     * which Long.valueOf can parse. Any failure is caught and leaves maxTime unchanged, while
     * sinceTime has already been set to 0.
     */
    private void updateSinceAndMax() {
        if(CollectionUtils.isEmpty(mListData)){
            return;
        }
        int size = mListData.size();
        try{
            sinceTime = 0;
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setGroupingUsed(false);
            maxTime = Long.valueOf(formatter.format(mListData.get(size - 1).getCreated_at()));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Always asks for 10 tasks for the associated id and sends only one cursor: since_time when
     * action is 1, max_time for every other action.
     */
    private Map<String,Object> prepareParams(int action){
        Map<String,Object> params = new HashMap<>();
        params.put("count",10);
        params.put("longid",associatedId);
        if(action == 1){
            params.put("since_time",sinceTime);
        }else{
            params.put("max_time",maxTime);
        }
        return params;
    }

    /**
     * Builds an HTML string with one entry per assignee, each followed by a space. Assignees in
     * state 1 are wrapped in a green font tag and the rest are plain. Example: A in state 1 and B
     * in state 0 give "<font color=#45bf7b>A</font> B ". A null or empty list gives "".
     */
    private String showTaskDoUser(List<MyTaskAssign> taskAssigns) {
        StringBuffer sbUser = new StringBuffer();
        if (CollectionUtils.isEmpty(taskAssigns)) {
            return sbUser.toString();
        }
        for (MyTaskAssign taskAssign : taskAssigns) {
            if (taskAssign.getState() == 1) {
                sbUser.append("<font color=#45bf7b>"
                        + taskAssign.getUser().getName() + "</font>");
                sbUser.append(" ");
            } else {
                sbUser.append(taskAssign.getUser().getName() + " ");
            }
        }
        return sbUser.toString();

    }

    /**
     * Inflated against parentLayout without attaching, so it gets the parent's layout params, then
     * added explicitly. The text goes through FlowManager.getAtContent before being rendered as
     * HTML.
     */
    private void setMainContent(MyTask myTask, LinearLayout parentLayout) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        TextView contentView = (TextView) layoutInflater.inflate(R.layout
                .associated_task_list_item_text_layout, parentLayout, false);
        String textContent = myTask.getText();
        String viewContent = FlowManager.getAtContent(textContent);
        contentView.setText(Utils.fromHtml(viewContent));
        parentLayout.addView(contentView);
    }

    /**
     * Adds a label/value row: the left text is the executor label, and the right text is the HTML
     * from showTaskDoUser rendered with Html.fromHtml.
     */
    private void setTaskExecustor(MyTask myTask, LinearLayout parentLayout) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        RelativeLayout userLayout = (RelativeLayout) layoutInflater.inflate(R
                .layout.i_mobile_list_linlayout, parentLayout, false);
        TextView leftTop = (TextView) userLayout.findViewById(R.id
                .line_mobile_name_tv);
        TextView rightTop = (TextView) userLayout.findViewById(R.id
                .line_mobile_value_tv);
        leftTop.setText(getResources().getString(R.string.is_taskExecutor));
        String usersName = showTaskDoUser(myTask.getAssigns());
        Spanned usersHTML = Html.fromHtml(usersName);
        rightTop.setText(usersHTML);
        parentLayout.addView(userLayout);
    }

    /**
     * Formats character level, finished sub-task count and total sub-task count into one string
     * resource and styles the whole string at 14dp (the true flag means dip) in grey. Only the
     * left TextView of the inflated row is set.
     */
    private void setAssociatedInfo(MyTask myTask, LinearLayout parentLayout){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        RelativeLayout userLayout = (RelativeLayout) layoutInflater.inflate(R
                .layout.i_mobile_list_linlayout, parentLayout, false);
        TextView leftTop = (TextView) userLayout.findViewById(R.id
                .line_mobile_name_tv);
        String characterLevel = myTask.getCharacter_level();
        int subNumAll = myTask.getSub_num_all();
        int subNumFinished = myTask.getSub_num_finished();
        String associatedInfo = String.format(getString(R.string.is_associated_task_info),characterLevel,subNumFinished,subNumAll);
        SpannableString text = new SpannableString(associatedInfo);
        text.setSpan(new AbsoluteSizeSpan(14, true), 0, associatedInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_666)), 0, associatedInfo
                .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftTop.setText(text);
        parentLayout.addView(userLayout);
    }



    /**
     * Looks up its views once in the constructor; binding reads the task at the given position
     * from the activity's mListData.
     */
    class ViewHolder extends BaseViewHolder {
        private CircleImageView userImg;                         //头像控件
        private LogTextView userNameText;                        //用户名
        private TextView commentCountText;                     //评论数控件
        private PostTypeView typeInfo;                  //类型图标显示
        private LinearLayout customLayout;                      //详细内容显示
        private LogTextView sourceText;                          //来源
        private LogTextView createTimeText;                      //创建时间
        private LogTextView stateText;                           //是否完成
        private TagDataLayout hasReadLayout;  //是否已读
        private LogTextView taskNumberText;  //任务号


        public ViewHolder(View itemView) {
            super(itemView);
            userImg = (CircleImageView) itemView.findViewById(R.id.mobile_fixed_left_iv);
            userNameText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_center_top_tv);
            typeInfo = (PostTypeView) itemView.findViewById(R.id.mobile_fixed_right_top_pv);
            sourceText = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            createTimeText = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            hasReadLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            customLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            commentCountText = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            stateText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_right_bottom_tv);
            taskNumberText = (LogTextView)itemView.findViewById(R.id.mobile_fixed_center_bottom_tv);
        }


        /**
         * pos indexes mListData directly. The detail screen receives the poster's profile image
         * URL, or null when there is no user, and the task id.
         */
        @Override
        protected void onItemClick(View view, int pos) {
            MyTask myTask = mListData.get(pos);
            if(myTask == null){
                return;
            }
            Intent intent = new Intent();
            intent.setClass(AssociatedTaskListActivity.this,
                    TaskDetailActivity.class);
            MyUser user = myTask.getUser();
            intent.putExtra("user_url", user != null ? user.getProfile_image_url() : (String) null);
            intent.putExtra("id", myTask.getId());
            startActivityForResult(intent, TASK_DETAIL);
        }

        @Override
        protected void onBindViewHolder(int position) {
            // A task without a user leaves both the icon URL and the name null, and both are still
            // passed on to the views.
            MyTask myTask = mListData.get(position);
            if(myTask == null){
                return;
            }
            MyUser user = myTask.getUser();
            String iconUrl = null;
            String userName = null;
            if (user != null) {
                iconUrl = user.getProfile_image_url();
                userName = user.getName();
            }
            GlideUtils.loadUserCircle(iconUrl, userImg);
            userNameText.setText(userName);
            String taskNumberForShow = myTask
                    .getBill_number();
            // A blank bill number clears the field, so a recycled row does not keep the previous
            // task's number.
            if (StringUtils
                    .isNotBlank(taskNumberForShow)) {
                taskNumberText.setText(taskNumberForShow);
            }else{
                taskNumberText.setText("");
            }
            // getApptype must be a valid index into Constants.STATUS_TYPE.
            String typeName = Constants.STATUS_TYPE[myTask.getApptype()];
            int imageRes[] = IconUtils.getImageRes(myTask);
            typeInfo.setTextWithImageRes(typeName, imageRes);
            stateText.setText(Utils.fromHtml(TaskHelper
                    .taskStateView(myTask.getStyle())));
            // Rows are recycled, so the old child views must be cleared first; without this each
            // bind would stack another content, executor and summary row under the previous
            // task's. They are added in that order.
            customLayout.removeAllViews();
            setMainContent(myTask, customLayout);
            setTaskExecustor(myTask, customLayout);
            setAssociatedInfo(myTask, customLayout);
            String fromText = myTask.getSource();
            sourceText.setText(getString(R.string.is_from) + fromText);
            String createTime = DateUtils
                    .getStatusFormatDate(myTask.getCreated_at());
            createTimeText.setText(createTime
                    + getString(R.string.is_initiate));
            // The read badge shows only for a positive read count and is hidden otherwise, so
            // recycled rows reset it.
            if (myTask.getRead_count() > 0) {
                hasReadLayout.setVisibility(View.VISIBLE);
                hasReadLayout
                        .setLeftImageSrc(R.mipmap.post_read_state_image);
                hasReadLayout.setRightTextView("" + myTask.getRead_count());
            } else {
                hasReadLayout.setVisibility(View.GONE);
            }
            int commentCount = myTask.getComments();
            // Visibility is set on the count's parent view, so the whole comment area hides when
            // there are no comments.
            if (commentCount > 0) {
                ((View) commentCountText.getParent())
                        .setVisibility(View.VISIBLE);
                commentCountText.setText(commentCount + "");
            } else {
                ((View) commentCountText.getParent())
                        .setVisibility(View.GONE);
            }

        }
    }
}
