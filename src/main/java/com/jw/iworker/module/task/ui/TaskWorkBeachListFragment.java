/*
 * Shows a paged list of task cards on the work bench. Rows come from a running-task or
 * overtime-task endpoint, chosen by the task_type argument and filtered by the create or doing
 * state from the base fragment. A full refresh clears mListData, resets page to 1 and requests
 * again. Each reply appends rows whose ids are not yet listed, advances page from the server's
 * page number and posts the total on EventBus so a receiver can update a tab title. The fragment
 * stays registered on EventBus from onCreate to onDestroy, so task delete and update events keep
 * the shown rows in step.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.publicModule.ui.bean.TaskEventObject;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//工作台任务列表
public class TaskWorkBeachListFragment extends WorkBeachListFragment<MyTask> {
    /**
     * Values of the task_type argument: OVER_TIME switches both the endpoint and the empty-page
     * title, while UN_FINISH changes only the empty-page title.
     */
    public static final String UN_FINISH = "running";
    public static final String OVER_TIME = "over_time";
    /**
     * Next page to request; set to 1 on a full refresh and to the server's page plus one after a
     * reply with rows, so an empty reply leaves it unchanged.
     */
    private int page;
    public static final String TASK_TYPE = "task_type";
    /**
     * Null when the arguments lack task_type, in which case the running endpoint and a blank
     * empty-page title are used.
     */
    private String taskType;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Bundle bundle = getArguments();

        // The arguments bundle must be set; the base initView has already read STATE from it.
        if (bundle.containsKey(TASK_TYPE)) {
            taskType = bundle.getString(TASK_TYPE);
        }
        initListStatusLayout();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRefresh(int type) {
        // Type 1 is a full reload: the rows are emptied and the adapter told before page returns
        // to 1, while other types keep existing rows and fetch the page after the last one loaded.
        if (type == 1) {
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            page = 1;
        }
        getListData(type);
    }


    /**
     * Runs on the main thread because it edits mListData and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEventObject taskEventObject) {
        if (taskEventObject == null) {
            return;
        }
        int target = taskEventObject.getAction();
        // DELETE passes a null task so the row is dropped, UPDATE parses the event's JSON into a
        // task, and any other action is ignored.
        if (TaskEventObject.DELETE == target) {
            updateSelectTaskInfo(taskEventObject.getId(), null);

        } else if (TaskEventObject.UPDATE == target) {
            MyTask myTask = TaskHelper.taskWithDictionary(taskEventObject.getTaskJson());
            updateSelectTaskInfo(taskEventObject.getId(), myTask);
        }
    }

    /**
     * Finds the matching row by a linear id scan that stops at the first hit; an unknown id or an
     * empty list changes nothing.
     */
    private void updateSelectTaskInfo(long taskId, MyTask newTask) {
        if (CollectionUtils.isEmpty(mListData)) {
            return;
        }
        int index = -1;
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            long id = mListData.get(i).getId();
            if (taskId == id) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        if (newTask == null) {
            getAdapter().notifyItemRemoved(index);
            mListData.remove(index);
        } else {
            // An updated task replaces the old row and moves to the top only when its last reply
            // value differs; otherwise the old row stays with its fields and position.
            boolean updateContent = (newTask.getLastreply() != mListData.get(index).getLastreply());
            if (updateContent) {
                mListData.remove(index);
                mListData.add(0, newTask);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus drops its reference to the fragment when
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void getListData(int type) {
        // Example: after a full refresh on the create tab the request carries page=1, count=10,
        // filter_type=create; any other state, null included, sends doing.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        if (CREATE.equals(state)) {
            map.put("filter_type", CREATE);
        } else {
            map.put("filter_type", DOING);
        }
        NetworkLayerApi.getWorkBeachList(getUrl(), map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is stopped before the reply is handled, so it ends even when the
                // response is null.
                onRefreshCompleted();
                if (response != null) {
                    JSONArray rows = response.getJSONArray("rows");
                    dealWithData(rows, 0);

                    // Page advances only when rows came back, so after the last page the same page
                    // number is requested again.
                    if (CollectionUtils.isNotEmpty(rows)) {
                        int retPage = response.getIntValue("page");
                        page = retPage + 1;
                    }
                    int total = response.getIntValue("total");
                    // The total is posted together with this fragment's state so the receiver can
                    // tell which tab the count belongs to.
                    EventBus.getDefault().post(new WorkBeachTabTitleEvenObject(state, total));
                }
                listStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Errors leave the rows and page as they were; the status layout receives both the
                // error and the current rows.
                dealWithError(error);
            }
        });
    }

    private void initListStatusLayout() {
        // Task types other than OVER_TIME and UN_FINISH get an empty title.
        String title = "";
        if (OVER_TIME.equals(taskType)) {
            title = getString(R.string.no_over_time_task_please_keep);
        } else if (UN_FINISH.equals(taskType)) {
            title = getString(R.string.no_unfinish_task_please_keep);
        }
        String detailsText = "";
        View nodata = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(getContext(),
                R.mipmap.ic_no_data_beach_status_style, title, detailsText);
        listStatusLayout.setEmptyPage(nodata);
    }

    /**
     * Relative endpoint path: the overtime list only for OVER_TIME, and the running list for every
     * other task type, null included.
     */
    protected String getUrl() {
        String url = "home/running_task_classification.json";
        if (OVER_TIME.equals(taskType)) {
            url = "home/overtime_task_classification.json";
        }
        return url;
    }

    /**
     * Turns each JSON row into a MyTask, skipping null entries and ids already in mListData, and
     * appends the rest in reply order. The check looks only at rows already listed, so two rows
     * with the same id in one reply are both added. A null or empty array returns before any
     * notify.
     */
    protected void dealWithData(JSONArray jsonData, int type) {
        if (CollectionUtils.isEmpty(jsonData)) {
            return;
        }
        int size = jsonData.size();
        List<MyTask> myTasks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonData.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            MyTask myTask = new MyTask();
            TaskHelper.upDateTaskWithDict(myTask, jsonObject);
            if (!isContains(myTask)) {
                myTasks.add(myTask);
            }
        }
        mListData.addAll(myTasks);
        notifyDataSetChanged();
    }

    /**
     * Linear id scan over mListData that skips null entries and returns false for an empty list.
     */
    private boolean isContains(MyTask myTask) {
        if (CollectionUtils.isEmpty(mListData)) {
            return false;
        }
        long dataId = myTask.getId();
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            MyTask task = mListData.get(i);
            if (task == null) {
                continue;
            }
            if (dataId == task.getId()) {
                return true;
            }
        }
        return false;
    }

    protected void dealWithError(VolleyError error) {
        listStatusLayout.checkListDataIsException(error, mListData);
    }

    @Override
    protected void jumpDetail(int position) {
        if (position < 0 || position >= mListData.size()) {
            return;
        }
        MyTask myTask = mListData.get(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), TaskDetailActivity.class);
        MyUser myUser = myTask.getUser();
        // Passes the avatar url, or null when the task has no user, along with the task id for the
        // detail screen.
        intent.putExtra("user_url", myUser != null ? myUser.getProfile_image_url() : null);
        intent.putExtra("id", myTask.getId());
        startActivity(intent);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        MyTask myTask = mListData.get(position);
        if (myTask == null) {
            return;
        }
        MyUser myUser = myTask.getUser();
        String userUrl = null;
        String avatarName = null;
        if (myUser != null) {
            userUrl = myUser.getProfile_image_url();
            avatarName = myUser.getName();
        }
        GlideUtils.loadUserCircle(userUrl, viewHolder.userImg);
        viewHolder.userNameText.setText(avatarName);
        String bill_number = myTask.getBill_number();
        // A blank bill number is cleared explicitly because the holder is reused and could still
        // show an earlier row's number.
        if (StringUtils.isNotBlank(bill_number)) {
            viewHolder.taskNumberText.setText(bill_number);
        } else {
            viewHolder.taskNumberText.setText("");
        }
        // apptype is used directly as an index into STATUS_TYPE, so it must lie within that
        // array's bounds.
        viewHolder.typeInfo.setTextWithImageRes(Constants.STATUS_TYPE[myTask.getApptype()], IconUtils.getImageRes(myTask));
        viewHolder.stateText.setText(Utils.fromHtml(TaskHelper.taskStateView(myTask.getStyle())));
        // Custom rows are added on every bind, so the layout is emptied first; without this a
        // recycled card would stack the body and executor rows of earlier tasks.
        viewHolder.customLayout.removeAllViews();
        setMainContent(myTask, viewHolder.customLayout);
        setTaskExecustor(myTask, viewHolder.customLayout);

        String source = myTask.getSource();
        viewHolder.sourceText.setText(getString(R.string.is_from) + source);
        String createdAt = DateUtils.getStatusFormatDate(myTask.getCreated_at());
        viewHolder.createTimeText.setText(createdAt + getString(R.string.is_initiate));

        // Both branches set visibility because a recycled view may carry the state of a previous
        // row.
        if (myTask.getRead_count() > 0) {
            viewHolder.hasReadLayout.setVisibility(View.VISIBLE);
            viewHolder.hasReadLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
            viewHolder.hasReadLayout.setRightTextView(myTask.getRead_count() + "");
        } else {
            viewHolder.hasReadLayout.setVisibility(View.GONE);
        }

        // The parent of the count text is toggled, so the whole container hides when there are no
        // comments, not just the number.
        int commentCount = myTask.getComments();
        if (commentCount > 0) {
            ((View) viewHolder.commentCountText.getParent()).setVisibility(View.VISIBLE);
            viewHolder.commentCountText.setText("" + commentCount);
        } else {
            ((View) viewHolder.commentCountText.getParent()).setVisibility(View.GONE);
        }


    }

    /**
     * Builds HTML for the executor names: assignees in state 1 are wrapped in a green font tag,
     * others appear plain, and each name is followed by a space. Names are HTML-escaped so
     * characters such as angle brackets show as text. Example: A in state 1 and B in state 0 give
     * "<font color=#45bf7b>A</font> B ". Every assign needs a user, and a null or empty list gives
     * an empty string.
     */
    private String showTaskDoUser(List<MyTaskAssign> assigns) {
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isEmpty(assigns)) {
            return stringBuffer.toString();
        }
        for (MyTaskAssign assign : assigns) {
            if (assign.getState() == 1) {
                stringBuffer.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
                stringBuffer.append(" ");
            } else {
                stringBuffer.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
            }
        }
        return stringBuffer.toString();
    }


    /**
     * The task text goes through FlowManager.getAtContent and is then rendered as HTML in a
     * freshly inflated row.
     */
    private void setMainContent(MyTask myTask, LinearLayout customLayout) {
        TextView mainContentText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.associated_task_list_item_text_layout, customLayout, false);
        mainContentText.setText(Utils.fromHtml(FlowManager.getAtContent(myTask.getText())));
        customLayout.addView(mainContentText);
    }

    /**
     * Adds a label/value row holding the executor label and the HTML name list from
     * showTaskDoUser.
     */
    private void setTaskExecustor(MyTask myTask, LinearLayout customLayout) {
        RelativeLayout linearLayout = null;
        linearLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.i_mobile_list_linlayout, customLayout, false);
        TextView nameText = ((TextView) linearLayout.findViewById(R.id.line_mobile_name_tv));
        TextView value = ((TextView) linearLayout.findViewById(R.id.line_mobile_value_tv));
        nameText.setText(getResources().getString(R.string.is_taskExecutor));
        value.setText(Html.fromHtml(showTaskDoUser(myTask.getAssigns())));
        customLayout.addView(linearLayout);
    }


    private void setAssociatedInfo(MyTask myTask, LinearLayout customLayout) {
        RelativeLayout linearLayout = null;
        linearLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.i_mobile_list_linlayout, customLayout, false);
        TextView nameText = ((TextView) linearLayout.findViewById(R.id.line_mobile_name_tv));
        String associateTaskName = myTask.getCharacter_level();
        int totalCount = myTask.getSub_num_all();
        int doneCount = myTask.getSub_num_finished();
        String infoText = String.format(getString(R.string.is_associated_task_info), associateTaskName, doneCount, totalCount);
        SpannableString spannableString = new SpannableString(infoText);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, infoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_666)), 5, infoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nameText.setText(spannableString);
        customLayout.addView(linearLayout);
    }

    @Override
    public void activeDropDown() {
        super.activeDropDown();
        mListData.clear();
        getAdapter().notifyDataSetChanged();
        page = 1;
        getListData(1);
    }
}
