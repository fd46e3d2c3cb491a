/*
 * Shows one of three task lists (all, unfinished or overdue), chosen by a TaskType passed in the
 * launching Intent. A tapped task either opens its detail screen or is sent back to the caller as
 * the activity result. Data flows from server to local database to screen: each network response
 * is parsed into MyTask rows plus MyTaskReplace link rows tagged with the list type, and the
 * adapter is then refilled from the database by loadDataFromLocal, not from the response itself.
 * onResume shows cached rows first and then asks the server for newer ones; pull-to-refresh
 * fetches newer items and scrolling to the end fetches older ones. The isFirstGetData flag, shared
 * by the parameter builders and parse, decides whether a refresh clears this type's cached links
 * and whether since_time comes from the first shown item.
 */
package com.jw.iworker.module.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskReplace;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;
import com.jw.iworker.module.task.ui.adapter.TaskListAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ListStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务流列表页面
 */
public class TaskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mTaskListRv;
    private TaskListAdapter mTaskListAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static final String REQUEST_TYPE_KEY = "type_key";

    public static final int BACK_TO_REFRESH_REQUEST_CODE = 192;
    public static final int BACK_TO_REFRESH_FROM_CREATE_TASK = 123;
    public static final String TASK_FLOW_SELECT_TYPE = "task_flow_select_type";
    public static final int SELECT_TYPE_DETAIL = 0;
    public static final int SELECT_TYPE_BACK = 1;
    /**
     * Decides what an item tap does: SELECT_TYPE_DETAIL opens the detail screen, and any other
     * value returns the tapped task's id and text to the caller and closes; it is read from the
     * TASK_FLOW_SELECT_TYPE extra in initView.
     */
    private int hasSelectType =SELECT_TYPE_DETAIL;
    public static final String SELECT_BACK_NAME = "select_back_name";
    public static final String SELECT_BACK_ID = "select_back_id";

    /**
     * When non-blank, both parameter builders add ids and an update_time of 0 to every request.
     */
    private String statusIds ="";
    /**
     * Stays true until parse handles the first response that is not a load-more; while true,
     * refreshes send since_time 0 and this list type's cached link rows have not yet been cleared.
     */
    private boolean isFirstGetData = true;

    /**
     * The int code is the value stored in MyTaskReplace.task_type and folded into its id, so each
     * list keeps its own cached membership in the database.
     */
    public enum TaskType{
        TASK_ALL_TASK_FLAG("任务列表",1),
        TASK_RUNNING_FLAG("未完成任务", 2),
        TASK_OVER_TIME_FLAG("超期任务",3);
        private String taskTypeString;
        private int taskTypeInt;
        TaskType(String taskTypeString,int taskTypeInt){
            this.taskTypeString = taskTypeString;
            this.taskTypeInt = taskTypeInt;
        }

    }
    private ListStatusLayout mListStatusLayout;



    /**
     * Defaults to the full list when the Intent carries no REQUEST_TYPE_KEY extra; both the title
     * and the request that is sent depend on it.
     */
    private TaskType mTaskType = TaskType.TASK_ALL_TASK_FLAG;
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.task_list_fragment_layout;
    }

    @Override
    protected void initView() {
        mTaskListRv = (RecyclerView)findViewById(R.id.task_list_rv);
        mTaskListRv.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TaskListActivity.this,CreateTaskActivity.class);
                startActivity(intent);
            }
        });
        //根据type来显示不一样的列表页面
        Intent intent = getIntent();
        // The extra must be a TaskType sent as a Serializable, since it is cast directly.
        if (intent.hasExtra(REQUEST_TYPE_KEY)){
            mTaskType = (TaskType)intent.getSerializableExtra(REQUEST_TYPE_KEY);
        }
        if (intent.hasExtra(TASK_FLOW_SELECT_TYPE)){
            hasSelectType = intent.getIntExtra(TASK_FLOW_SELECT_TYPE,SELECT_TYPE_DETAIL);
        }
        // Only the full list gets the filter button, which opens the shared filter screen with the
        // task post type.
        if(mTaskType == TaskType.TASK_ALL_TASK_FLAG) {
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFilterActivity.goToFilterActivity(TaskListActivity.this, NewFilterType.TASK.getPost_type());
                }
            });
        }
        // Must run after mTaskType is read from the Intent, because the empty page it builds
        // depends on the type.
        setNodataStatusPic();
    }

    private void setNodataStatusPic() {
        mListStatusLayout = (ListStatusLayout)findViewById(R.id.list_status_layout);
        mListStatusLayout.setStatus(4);

        // Unfinished and overdue lists get a type-specific empty message with an empty subtitle;
        // the full list instead gets an empty page whose link opens task creation, like the title
        // bar's create button.
        if (mTaskType == TaskType.TASK_OVER_TIME_FLAG || mTaskType == TaskType.TASK_RUNNING_FLAG){
            View emptyView = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(this, R.mipmap.ic_no_data_beach_status_style,
                    mTaskType == TaskType.TASK_OVER_TIME_FLAG? getString(R.string.no_over_time_task_please_keep):
                            getString(R.string.no_unfinish_task_please_keep),
                    "");
            mListStatusLayout.setEmptyPage(emptyView);
        }else{
            if (mTaskType == TaskType.TASK_ALL_TASK_FLAG){
                View emptyView = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(this, R.mipmap.ic_no_data_beach_status_style, getString(R.string.sorry_no_data),
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(TaskListActivity.this,CreateTaskActivity.class);
                                startActivity(intent);
                            }
                        });
                mListStatusLayout.setEmptyPage(emptyView);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Uses mListStatusLayout and mTaskType set in initView, so it must run after initView.
        mLayoutManager = new LinearLayoutManager(getBaseContext());
        mTaskListAdapter = new TaskListAdapter(getBaseContext());
        RecyclerItemClick itemClickListener = new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which after any load is the
                // list rebuilt from the database by loadDataFromLocal.
                MyTask myTask = (MyTask)mTaskListAdapter.getDataAtPosition(position);
                if (hasSelectType == 0) {
                    Intent intent = new Intent();
                    intent.setClass(TaskListActivity.this, TaskDetailActivity.class);
                    // A task without a user sends a null image URL.
                    intent.putExtra("user_url",myTask.getUser() != null ? myTask.getUser().getProfile_image_url() : null);
                    intent.putExtra("id",myTask.getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_BACK_ID,myTask.getId());
                    intent.putExtra(SELECT_BACK_NAME,myTask.getText());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        };
        mTaskListAdapter.setOnItemClickListener(itemClickListener);
        mTaskListRv.setLayoutManager(mLayoutManager);
        mTaskListRv.setAdapter(mTaskListAdapter);

        if(mTaskType == TaskType.TASK_ALL_TASK_FLAG) {
            setText(getResources().getString(R.string.task_detail_title_value));
        } else if(mTaskType == TaskType.TASK_RUNNING_FLAG) {
            setText(getResources().getString(R.string.is_unfinished_task));
        } else if(mTaskType == TaskType.TASK_OVER_TIME_FLAG) {
            setText(getResources().getString(R.string.is_overtime_task));
        } else {
            setText(getResources().getString(R.string.task_detail_title_value));
        }


        //获得SwipeRefreshLayout 用来做下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts at the top edge and ends 24dp lower, converted to pixels for the
        // screen density; true lets it scale while pulling.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        //列表滑动加载更多
        mTaskListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads older items only once scrolling stops with the last row visible; with 10
                // items, for example, the last visible position must be 9. It is skipped while a
                // refresh is running or the list is empty, so a max_time request is never sent
                // from an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1
                        == mTaskListAdapter.getItemCount()) {
                    if (!mSwipeRefreshLayout.isRefreshing()
                            && mTaskListAdapter.getItemCount() != 0) {
                        loadDataFromNet(mTaskType,true);
                    }
                }
            }
        });

        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Shows the spinner before onRefresh, which sends the same newer-items request as
                // a pull.
                mSwipeRefreshLayout.setRefreshing(true);
                mListStatusLayout.setStatus(4);
                onRefresh();
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskListActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While no response has been parsed yet, up to 10 cached tasks are shown; later resumes
        // keep as many rows as are already shown (for example 30 after two load-mores), so coming
        // back from the detail or create screen does not shrink the list. Both paths then request
        // newer items.
        if (isFirstGetData) {
            loadDataFromLocal(10, true);
        } else if (mTaskListAdapter != null) {
            loadDataFromLocal(mTaskListAdapter.getItemCount(), true);
        }
    }

    @Override
    public void onRefresh() {
        loadDataFromNet(mTaskType, false);
    }

    /**
     * Rebuilds the visible list from the database. Link rows give the task ids in this list type,
     * tasks are read ordered by lastreply, and those whose id is in that set are kept in that
     * order. At most count of them are shown, so 15 matches with count 10 leave the first 10.
     * requestData true follows with a newer-items request; parse passes false so reloading does
     * not trigger another request.
     */
    private void loadDataFromLocal(int count, boolean requestData) {
        if (mTaskType == null) {
            return;
        }

        List<MyTaskReplace> myTaskReplaces = DbHandler.findAllWithNoSort(MyTaskReplace.class, "task_type", mTaskType.taskTypeInt);
        List<Long> taskIds = new ArrayList<Long>();
        if (myTaskReplaces != null && myTaskReplaces.size() > 0) {
            for (MyTaskReplace myTaskReplace : myTaskReplaces) {
                taskIds.add(myTaskReplace.getTask_id());
            }
        }
        String[] columnOrder = new String[]{"lastreply"};
        List<MyTask> localTasks = DbHandler.findAllOrderBy(MyTask.class, columnOrder);
        List<MyTask> tasksNeedToAdd = new ArrayList<>();
        for (MyTask myTask : localTasks) {
            if (taskIds.contains(myTask.getId())) {
                tasksNeedToAdd.add(myTask);
            }
        }
        if (tasksNeedToAdd.size() > count) {
            tasksNeedToAdd = tasksNeedToAdd.subList(0, count);
        }
        mTaskListAdapter.refreshWithLocalData(tasksNeedToAdd);
        if (requestData) {
            loadDataFromNet(mTaskType, false);
        }
    }




    /**
     * isRefreshMore true asks for older items through max_time, false for newer ones through
     * since_time.
     */
    private  void loadDataFromNet(TaskType taskType, boolean isRefreshMore){
        switch (taskType){
            case TASK_ALL_TASK_FLAG:
                loadTaskTimeLine(isRefreshMore);
                break;
            case TASK_RUNNING_FLAG:
                loadRunningTask(isRefreshMore);
                break;
            case TASK_OVER_TIME_FLAG:
                loadOverTimeTask(isRefreshMore);
                break;
        }
    }

    /**
     * This endpoint answers with a bare array; a null response only stops the spinner and leaves
     * the status layout unchanged.
     */
    private void loadTaskTimeLine(final boolean isRefreshMore){
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String,Object> params = prepareParams(isRefreshMore);
        NetworkLayerApi.requestTaskTimeLine(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (response != null) {
                    parse(response, isRefreshMore);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                mSwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(e);

            }
        });
    }



    //加载正在进行中的任务
    private void loadRunningTask(final boolean isRefreshMore){
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String,Object> params = prepareParams(isRefreshMore);
        // This endpoint wraps the tasks in an object under create_data; a response without that
        // key only stops the spinner.
        NetworkLayerApi.requestRunningTask(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeRefreshLayout.setRefreshing(false);
                if(response != null && response.containsKey("create_data")) {
                        JSONArray mJsonArray = response.getJSONArray("create_data");
                        parse(mJsonArray, isRefreshMore);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                mSwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(e);

            }
        });
    }

    //加载超期任务
    private void loadOverTimeTask(final boolean isRefreshMore){
        mSwipeRefreshLayout.setRefreshing(true);
        // Overdue tasks are paged by created_at instead of lastreply, so they use the other
        // parameter builder.
        Map<String,Object> params = prepareParamsPrepare(isRefreshMore);
        NetworkLayerApi.requestOverTimeTask(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeRefreshLayout.setRefreshing(false);
                if(response != null && response.containsKey("create_data")) {
                    JSONArray mJsonArray = response.getJSONArray("create_data");
                        parse(mJsonArray, isRefreshMore);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                mSwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(e);

            }
        });
    }


    /**
     * Passes the error together with the rows already shown, so the status layout decides what to
     * display for a failure.
     */
    private void listStatuaLayoutErrorHandler(VolleyError error){
        mListStatusLayout.checkListDataIsException(error, mTaskListAdapter.getData());
    }

    /**
     * 获取参数列表
     * @param isRefreshMore 是否是加载更多
     * @return 参数列表
     */
    private Map<String,Object> prepareParams(boolean isRefreshMore){
        // Page size is 10. For load-more, time is the last shown task's lastreply, converted and
        // divided by 1000, sent as max_time; for a later refresh it is the first task's, sent as
        // since_time. For example, a lastreply converting to 1500000000000 sends 1500000000. With
        // no rows, or before the first parsed refresh, 0 is sent.
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("count", 10);
        //since_time 和 max_time 最多只能传一个
        long time = 0l;
        if (mTaskListAdapter.getItemCount() >0) {
            if (isRefreshMore) {
                MyTask myTask = (MyTask) mTaskListAdapter.getData().get(mTaskListAdapter.getItemCount() - 1);
                time = DateUtils.mDoubletoLong(myTask.getLastreply())/1000;
            } else {
                if (!isFirstGetData) {
                    MyTask myTask = (MyTask) mTaskListAdapter.getDataAtPosition(0);
                    time = DateUtils.mDoubletoLong(myTask.getLastreply())/1000;
                }

            }
        }
        if (isRefreshMore){
            params.put("max_time",time);
        }else {
            params.put("since_time",time);
        }
        // ids and update_time 0 are sent alongside whichever time key was set.
        if (StringUtils.isNotBlank(statusIds)){
            params.put("update_time",0);
            params.put("ids",statusIds);
        }
        return  params;
    }

    private Map<String,Object> prepareParamsPrepare(boolean isRefreshMore){
        Map<String,Object> params = new HashMap<>();
        params.put("count", 10);
        //since_time 和 max_time 最多只能传一个
        long time = 0l;
        // For load-more, every shown task is scanned for the smallest created_at, with 0 meaning
        // not set yet; values 3000, 2000 and 5000 give max_time 2000. The oldest item is found by
        // scanning, not by its position.
        if (mTaskListAdapter.getItemCount() >0) {
            if (isRefreshMore){
                for (Object item : mTaskListAdapter.getData()) {
                    long created = DateUtils.mDoubletoLong(((MyTask) item).getCreated_at())/1000;
                    if (time == 0l || created < time) {
                        time = created;
                    }
                }
            }else {
                // A refresh takes since_time from the first shown task's created_at, but only
                // after the first parsed refresh.
                if (!isFirstGetData) {
                    MyTask myTask = (MyTask) mTaskListAdapter.getDataAtPosition(0);
                    time = DateUtils.mDoubletoLong(myTask.getCreated_at())/1000;
                }

            }
        }
        if (isRefreshMore){
            params.put("max_time",time);
        }else {
            params.put("since_time",time);
        }
        if (StringUtils.isNotBlank(statusIds)){
            params.put("update_time",0);
            params.put("ids",statusIds);
        }
        return params;
    }

    private void parse(JSONArray taskArray, boolean isLoadMore){
        if (taskArray != null){
            // Only the first refresh response clears this type's link rows, so tasks the server no
            // longer lists drop out of the cache; load-more and later refreshes only add rows.
            if (!isLoadMore && isFirstGetData){
                DbHandler.delete(MyTaskReplace.class,"task_type",mTaskType.taskTypeInt);
                isFirstGetData = false;
            }

            for (int i=0;i<taskArray.size();i++) {
                JSONObject jsonObject = taskArray.getJSONObject(i);
                MyTask task = TaskHelper.taskWithDictionary(jsonObject);
                MyTaskReplace myTaskReplace = new MyTaskReplace();
                myTaskReplace.setTask_id(task.getId());
                myTaskReplace.setTask_type(mTaskType.taskTypeInt);
                // One link row per task and list type (types are 1 to 3), so no two rows share an id.
                myTaskReplace.setId(task.getId() * 10 + mTaskType.taskTypeInt);
                DbHandler.add(task);
                DbHandler.add(myTaskReplace);
            }
            // Reloads from the database with the limit widened by the number received, so 10 shown
            // plus 10 received allows 20; false stops another request from following.
            loadDataFromLocal(mTaskListAdapter.getItemCount() + taskArray.size(), false);
        }
        // Runs even when the array is null, so the status layout always reflects the rows now in
        // the adapter.
        mListStatusLayout.checkListDataSetStatus( mTaskListAdapter.getData(), 1);

    }
}
