/*
 * Lists the task flows of one template that are related to a task flow, from the network.
 * initEvent reads the post id, the template id and the title from the intent. It also sets up the
 * adapter and row clicks. initData wires pull-to-refresh and load-more to loadDataFromNet and
 * starts the first load. Each load builds its paging parameters from the adapter's rows. It parses
 * every JSON element into a MyTaskFlow, then replaces or extends the adapter's data. It also
 * switches the status layout between the list and the empty page.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.module.taskFlow.ui.adapter.TaskFlowListAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * com.jw.iworker.module.taskFlow.ui
 * 关联工作流列表
 * The task flows of one template (RELATION_TASK_FLOW_ID) related to a task flow (TASK_FLOW_POST_ID),
 * paged from the network ten at a time; a row opens its details.
 */
public class RelationTaskFlowListActivity extends BaseActivity {

    /**
     * Intent extra keys that callers fill to open this screen. The name is only the title.
     */
    public static final String TASK_FLOW_POST_ID = "task_flow_post_id";
    public static final String RELATION_TASK_FLOW_ID = "relation_task_flow_id";
    public static final String RELATION_TASK_FLOW_NAME = "relation_task_flow_name";

    private MySwipeRefreshLayout swipeRefreshLayout;
    private ListStatusLayout mListStatusLayout;
    private TaskFlowListAdapter mTaskFlowListAdapter;
    /**
     * Both ids default to 0 when the extra is missing, and are sent as they are.
     */
    private long mPostId;
    private long mRelationTemplateId;

    @Override
    protected int getActivityTag() {
        return R.integer.RelationTaskFlowListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_flow_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        swipeRefreshLayout.removeItemDecoration();
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        // The same codes are set after each load: 1 when the adapter holds no rows, 0 otherwise.
        mListStatusLayout.setStatus(0);
        mListStatusLayout.setEmptyPage(ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(this,
                R.mipmap.ic_no_data_status_style3, getString(R.string.sorry_no_data), null));
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                // Reload starts again from the first page, not from the last row.
                mListStatusLayout.setStatus(0);
                loadDataFromNet(false);
            }
        });
    }

    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        mPostId = intent.getLongExtra(TASK_FLOW_POST_ID, 0);
        mRelationTemplateId = intent.getLongExtra(RELATION_TASK_FLOW_ID, 0);
        String name = intent.getStringExtra(RELATION_TASK_FLOW_NAME);
        // Without a name, the title falls back to the text of the ALL type.
        setText(name != null ? name : TaskFlowEnum.Type.ALL.typeString);
        mTaskFlowListAdapter = new TaskFlowListAdapter(this);
        swipeRefreshLayout.setAdapter(mTaskFlowListAdapter);
        mTaskFlowListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The row is read back from the adapter as a MyTaskFlow. User picture and name go
                // to the details screen only when the task flow has a user.
                MyTaskFlow myTaskFlow = (MyTaskFlow) mTaskFlowListAdapter.getDataAtPosition(position);
                Intent intent = new Intent(RelationTaskFlowListActivity.this, TaskFlowDetailsActivity.class);
                intent.putExtra("id", myTaskFlow.getId());
                intent.putExtra("task_flow_name", myTaskFlow.getName());
                if (myTaskFlow.getUser() != null) {
                    intent.putExtra("user_url", myTaskFlow.getUser().getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(myTaskFlow.getUser()));
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // A pull reloads the first page and replaces the list; reaching the end asks for the next
        // page and appends it.
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                loadDataFromNet(false);
            }

            @Override
            public void refreshMore() {
                loadDataFromNet(true);
            }
        }, false);
        loadDataFromNet(false);
    }

    private void loadDataFromNet(final boolean isLoadMore) {
        // The spinner runs for both kinds of load and stops in either callback.
        swipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestTaskFlowList(TaskFlowEnum.Type.ALL, prepareParams(isLoadMore), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                swipeRefreshLayout.disMissRefreshAnimation();
                List<MyTaskFlow> myTaskFlows = new ArrayList<>();
                // A null response counts as an empty page. A refresh then clears the list, while
                // load-more appends nothing.
                if (response != null) {
                    for (int i = 0; i < response.size(); i++) {
                        myTaskFlows.add(MyTaskFlowHelper.taskFlowWithDictionary(response.getJSONObject(i)));
                    }
                }
                // Only the isLoadMore flag of this request decides between replacing and
                // appending.
                if (isLoadMore) {
                    mTaskFlowListAdapter.refreshMore(myTaskFlows);
                } else {
                    mTaskFlowListAdapter.refreshAfterClear(myTaskFlows);
                }
                // The check uses all of the adapter's data, not just this page. An empty load-more
                // page after earlier rows keeps the list visible.
                mListStatusLayout.setStatus(CollectionUtils.isEmpty(mTaskFlowListAdapter.getData()) ? 1 : 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.disMissRefreshAnimation();
                // On failure the status layout gets the rows already shown, so it can choose the
                // page to show.
                mListStatusLayout.checkListDataIsException(error, mTaskFlowListAdapter.getData());
            }
        });
    }

    /**
     * A refresh asks for the newest page (since_time 0); load-more sends the lastreply of the last
     * row as max_time.
     */
    private Map<String, Object> prepareParams(boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        // Load-more with no rows falls back to since_time 0. The request then looks like a
        // refresh, but its result is appended because isLoadMore is still true.
        if (isLoadMore && mTaskFlowListAdapter.getItemCount() > 0) {
            MyTaskFlow last = (MyTaskFlow) mTaskFlowListAdapter.getDataAtPosition(mTaskFlowListAdapter.getItemCount() - 1);
            params.put("max_time", last.getLastreply());
        } else {
            params.put("since_time", 0);
        }
        // Page size is 10 rows, and every request is filtered by both the post and the template.
        params.put("count", 10);
        params.put("post_id", mPostId);
        params.put("template_id", mRelationTemplateId);
        return params;
    }
}
