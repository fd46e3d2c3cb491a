/*
 * Shows a paged list of task flows of one type, combining a local Realm cache with network pages.
 * Callers pass the type, an optional post id, a select mode and relation-bill parameters through
 * the Intent. initEvent reads these before initData hands the refresh callbacks to the swipe
 * layout. Each network path turns the JSON into MyTaskFlow records plus MyTaskFlowListReplace
 * index rows tagged with the type, and writes both to the database. It then calls loadLocalData,
 * so the adapter is filled from the database rather than from the responses directly. Paging state
 * in page, noMoreData and isFirstGetData is shared by all request paths.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowListReplace;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;
import com.jw.iworker.module.ppc.expectedReturn.model.RelationItemParamBean;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.module.taskFlow.ui.adapter.TaskFlowListAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFlowListActivity extends BaseActivity {

    /**
     * Result extra keys filled when a row is picked in SELECT_TYPE_BACK mode.
     */
    public static final String SELECT_BACK_ID = "select_back_id";
    public static final String SELECT_BACK_NAME = "select_back_name";
    /**
     * Intent key for the post id; a positive value makes onResume go straight to the network
     * instead of showing the cache first.
     */
    public static final String CONTNNT_POST_ID = "content_post_id";
    /**
     * 进入审批流列表有两种方式 1、点击直接跳转到详情页面
     * 2、点击之后 返回到前一个页面
     */
    public static final int SELECT_TYPE_DETAIL = 0;
    public static final int SELECT_TYPE_BACK = 1;
    /**
     * Read from TASK_FLOW_SELECT_TYPE in initEvent; decides whether a row click opens details or
     * returns the picked id and name to the caller.
     */
    private int hasSelectType = SELECT_TYPE_DETAIL;
    public static final String TASK_FLOW_SELECT_TYPE = "task_flow_select_type";
    public static final String TYPE_STRING = "type";


    /**
     * Set only when the Intent carries relation_bill_flag; when the flag is true, every load goes
     * through getRelationData and the type-based requests are skipped.
     */
    private RelationItemParamBean relationParam;
    private boolean relationBillFlag;
    private final static int REQUEST_CODE_FOR_EDIT = 0x93;
    private TaskFlowListAdapter mTaskFlowListAdapter;
    private boolean isUseCache = true;
    /**
     * True until the first refresh page arrives. While true, refreshes send since_time 0 and the
     * first result deletes this type's old index rows. The 800001 event sets it back to true.
     */
    private boolean isFirstGetData = true;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private MySwipeRefreshLayout.RefreshInterface refreshInterface;
    private ListStatusLayout mListStatusLayout;
    private TaskFlowEnum.Type mTaskFlowType = TaskFlowEnum.Type.ALL;
    private long mPostId;
    /**
     * page is the 1-based page index used only by getRelationData. noMoreData is set by
     * showListData or a null relation response, and read only by getRelationData.
     */
    private int page = 1;
    private boolean noMoreData;
    private ImageView mImageView;

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowListActivity;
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
        mImageView = (ImageView) findViewById(R.id.default_bg);
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the empty-page view for the current type, so it must run after initEvent has read
     * mTaskFlowType. UN_DEAL gets a message-only page, ALL gets a link that opens
     * TaskFlowTypeListActivity, and other types get a page with no link. The reload button
     * restarts from the first page.
     */
    private void setNoDataStatusPic() {
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        // Status 0 is also what loadNetData sets when rows exist, and 1 is what the load paths set
        // when the list is empty.
        mListStatusLayout.setStatus(0);
        View contentView;
        if (mTaskFlowType == TaskFlowEnum.Type.UN_DEAL) {
            contentView = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(TaskFlowListActivity.this, R.mipmap.ic_no_data_status_style3,
                    getString(R.string.no_workflow_to_be_processed),
                    "");
            mListStatusLayout.setEmptyPage(contentView);
        } else if (mTaskFlowType == TaskFlowEnum.Type.ALL) {
            contentView = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(TaskFlowListActivity.this,
                    R.mipmap.ic_no_data_status_style3, getString(R.string.sorry_no_data),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(TaskFlowListActivity.this, TaskFlowTypeListActivity.class);
                            startActivityForResult(intent,217);
                        }
                    });
            mListStatusLayout.setEmptyPage(contentView);
        } else {
            contentView = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(TaskFlowListActivity.this,
                    R.mipmap.ic_no_data_status_style3, getString(R.string.sorry_no_data), null);
            mListStatusLayout.setEmptyPage(contentView);
        }
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                mListStatusLayout.setStatus(0);
                swipeRefreshLayout.setRefreshing(true);
                loadDataFromNet(false);
            }
        });
    }

    @Override
    protected void initEvent() {
        // All Intent options are read first, since the title, filter button, click mode and empty
        // page depend on them.
        Intent intent=getIntent();
        if(intent.hasExtra("relation_bill_flag")){
            relationBillFlag=intent.getBooleanExtra("relation_bill_flag",false);
            if(intent.hasExtra("relation_param_bean")){
                this.relationParam= (RelationItemParamBean) intent.getSerializableExtra("relation_param_bean");
            }
        }
        if (intent.hasExtra(TYPE_STRING)) {
            mTaskFlowType = (TaskFlowEnum.Type) intent.getSerializableExtra(TYPE_STRING);
        }
        // Only the ALL list offers the filter screen.
        if(mTaskFlowType==TaskFlowEnum.Type.ALL){
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFilterActivity.goToFilterActivity(TaskFlowListActivity.this, NewFilterType.TASKFLOW.getPost_type());
                }
            });
        }
        setText(mTaskFlowType.typeString);
        if (intent.hasExtra(CONTNNT_POST_ID)) {
            mPostId = intent.getLongExtra(CONTNNT_POST_ID, 0);
        }
        if (intent.hasExtra(TASK_FLOW_SELECT_TYPE)) {
            hasSelectType = intent.getIntExtra(TASK_FLOW_SELECT_TYPE, SELECT_TYPE_DETAIL);
        }
        // Defaults to true, so the add button shows unless the caller passes false.
        if (getIntent().getBooleanExtra("next_list_page_is_allow_add",true)) {
            setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TaskFlowListActivity.this, TaskFlowTypeListActivity.class);
                    startActivity(intent);
                }
            });
        }
        mTaskFlowListAdapter = new TaskFlowListAdapter(this);
        swipeRefreshLayout.setAdapter(mTaskFlowListAdapter);
        mTaskFlowListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Rows are MyTaskFlow objects copied out of Realm by loadLocalData.
                MyTaskFlow myTaskFlow = (MyTaskFlow) mTaskFlowListAdapter.getDataAtPosition(position);
                if (hasSelectType == SELECT_TYPE_DETAIL) {
                    Intent intent = new Intent(TaskFlowListActivity.this, TaskFlowDetailsActivity.class);
                    intent.putExtra("id", myTaskFlow.getId());
                    intent.putExtra("task_flow_name", myTaskFlow.getName());
                    // The creator's image and name are passed only when the flow has a user.
                    if (myTaskFlow.getUser() != null) {
                        intent.putExtra("user_url", myTaskFlow.getUser().getProfile_image_url());
                        intent.putExtra("name", UserManager.getName(myTaskFlow.getUser()));
                    }
                    startActivityForResult(intent, REQUEST_CODE_FOR_EDIT);
                } else if (hasSelectType == SELECT_TYPE_BACK) {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_BACK_ID, myTaskFlow.getId());
                    intent.putExtra(SELECT_BACK_NAME, myTaskFlow.getName());
                    // Hands the picked id and name back under SELECT_BACK_ID and SELECT_BACK_NAME
                    // and closes the list.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // refreshNew reloads the first page and refreshMore appends the next one; both are routed
        // by loadDataFromNet.
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                loadDataFromNet(false);
            }

            @Override
            public void refreshMore() {
                loadDataFromNet(true);
            }
        };
        setNoDataStatusPic();


    }

    @Override
    protected void initData() {
        // Installs the callbacks with false as the second argument; the first load itself comes
        // from onResume.
        swipeRefreshLayout.setRefreshAction(refreshInterface, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lists tied to a post skip the cache. Otherwise the cache is shown with a limit of 10
        // rows, or as many rows as are already shown, and then a network refresh runs. Example: an
        // adapter with 23 rows reloads 23 cached rows.
        if (mPostId > 0) {
            loadDataFromNet(false);
        }else {
            loadLocalData(mTaskFlowListAdapter.getItemCount() == 0 ? 10 : mTaskFlowListAdapter.getItemCount(),true);
        }
    }

    /**
     * Rebuilds the adapter from the database. It collects task flow ids from this type's index
     * rows, walks every stored MyTaskFlow sorted newest first, keeps those whose id is in that
     * set, and caps the result at limit rows.
     */
    private void loadLocalData(int limit,boolean isNeedNet) {
        Realm db = DbHandler.getRealm();
        // The index rows tie flows to this list type; one flow may have index rows for several
        // types.
        RealmResults<MyTaskFlowListReplace> realmResults = db.where(MyTaskFlowListReplace.class).equalTo("task_flow_type", mTaskFlowType.typeInt).findAll();
        List<MyTaskFlowListReplace> replaces = new ArrayList<>(realmResults);
        List<Long> lon = new ArrayList<>();
        for (MyTaskFlowListReplace replace : replaces) {
            lon.add(replace.getTask_flow_id());
        }
        // ALL sorts by lastreply and other types by created_at, the same fields getTime reads as
        // the paging cursor.
        List<MyTaskFlow> mList = mTaskFlowType == TaskFlowEnum.Type.ALL ?
                db.copyFromRealm(db.where(MyTaskFlow.class).findAllSorted("lastreply", Sort.DESCENDING)) :
                db.copyFromRealm(db.where(MyTaskFlow.class).findAllSorted("created_at", Sort.DESCENDING));
        List<MyTaskFlow> list = new ArrayList<>();
        for (MyTaskFlow book : mList) {
            if (book != null && lon.contains(book.getId()))
                list.add(book);
        }
        // Example: 25 matches with a limit of 10 show the first 10.
        if (list.size() > limit) {
            mTaskFlowListAdapter.refreshWithLocalData(list.subList(0, limit));
        } else {
            mTaskFlowListAdapter.refreshWithLocalData(list);
        }
        // The default background image shows only when no rows are shown.
        if(mTaskFlowListAdapter.getData().size()==0){
            mImageView.setVisibility(View.VISIBLE);
        }else{
            mImageView.setVisibility(View.GONE);
        }
        // The network paths pass false, so redisplaying their results does not start another
        // request.
        if(isNeedNet){
            swipeRefreshLayout.setRefreshing(true);
            loadDataFromNet(false);
        }
        mTaskFlowListAdapter.notifyDataSetChanged();

    }

    /**
     * Routes a load: relation-bill mode takes priority over the type; UN_DEAL then uses its own
     * endpoint, and every other type uses the general list endpoint.
     */
    private void loadDataFromNet(final boolean isLoadMore) {
        if(relationBillFlag){
           getRelationData(relationParam,isLoadMore);
           return;
        }
        if (mTaskFlowType == TaskFlowEnum.Type.UN_DEAL) {
            loadUnFinishData(isLoadMore);
        } else {
            loadNetData(isLoadMore);
        }

    }

    private void getRelationData(RelationItemParamBean relationParam,final boolean isLoadMore) {
        // Once noMoreData is set, a load-more returns here with no request. A refresh clears it
        // below.
        if(isLoadMore && noMoreData){
            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.disMissRefreshAnimation();
            }
            return;
        }
        // A refresh restarts at page 1 and clears the end flag.
        if(!isLoadMore){
            page=1;
            noMoreData=false;
        }
        // Without parameters no request is sent; the spinner is stopped and a toast is shown.
        if(relationParam==null){
            ToastUtils.showShort("缺少请求参数");
            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.disMissRefreshAnimation();
            }
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("object_key", relationParam.getObject_key());
        params.put("current_object_key", relationParam.getCurrent_object_key());
        params.put("rule_key", relationParam.getRule_key());
        params.put("bill_id", relationParam.getBill_id());
        params.put("direction", relationParam.getDirection());
        // The page size is fixed at 10, the same threshold showListData uses to set noMoreData.
        // page advances only after a non-null response.
        params.put("page_index", page);
        params.put("page_size", 10);
        String view_key = relationParam.getView_key();
        if (StringUtils.isNotBlank(view_key)) {
            params.put("view_key", view_key);
        }
        NetworkLayerApi.getBillRelationItems(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
                // A null body marks the end; otherwise the page is stored and shown through
                // showListData.
                if(response!=null){
                    page++;
                    showListData(response,isLoadMore);
                }else{
                    noMoreData=true;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
                mListStatusLayout.checkListDataIsException(error,mTaskFlowListAdapter.getData());
            }
        });
    }


    /**
     * Fetches the to-do list. Its rows come in the create_data array of the response object and
     * then follow the same path as relation data through showListData.
     */
    private void loadUnFinishData(final boolean isLoadMore) {
        swipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestUnFinishTaskFlowList(prepareParams(mTaskFlowType, getTime(isLoadMore), isLoadMore, mPostId), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
                if (response == null) {
                    return;
                }
                JSONArray array = response.getJSONArray("create_data");
                showListData(array,isLoadMore);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
                mListStatusLayout.checkListDataIsException(error,mTaskFlowListAdapter.getData());

            }
        });
    }

    /**
     * Shared by the relation and to-do paths. It converts each JSON object, writes the flows and
     * their index rows, and redisplays from the database with the limit grown by the number of
     * flows not already shown.
     */
    private void showListData(final JSONArray array, final boolean isLoadMore) {
        if (array != null) {
            List<MyTaskFlow> myTaskFlows = new ArrayList<>();
            List<MyTaskFlowListReplace> replaces = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                MyTaskFlow myTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(array.getJSONObject(i));
                myTaskFlows.add(myTaskFlow);
                MyTaskFlowListReplace replace = new MyTaskFlowListReplace();
                // One index row per task flow and type (types are 1 to 5): no two rows share an id.
                replace.setId(myTaskFlow.getId() * 10 + mTaskFlowType.typeInt);
                replace.setTask_flow_id(myTaskFlow.getId());
                replace.setTask_flow_type(mTaskFlowType.typeInt);
                replaces.add(replace);
            }
            // A page shorter than 10 rows means no more pages; only getRelationData checks this
            // flag.
            if(replaces.size()<10){
                noMoreData=true;
            }
            // Only the first refresh after start, or after the 800001 event, drops this type's old
            // index rows, so flows missing from that response leave the cached list. Load-more
            // pages never delete.
            if (!isLoadMore && isFirstGetData) {
                DbHandler.delete(MyTaskFlowListReplace.class, "task_flow_type", mTaskFlowType.typeInt);
                isFirstGetData = false;
            }
            DbHandler.addAll(myTaskFlows);
            DbHandler.addAll(replaces);
            // num counts returned flows already in the adapter. Example: 8 shown and 10 returned,
            // 3 of them known, gives a limit of 8 + 7 = 15.
            int num = 0;
            for (MyTaskFlow flow : myTaskFlows) {
                if (mTaskFlowListAdapter != null && mTaskFlowListAdapter.contains(flow)) {
                    num++;
                }
            }
            loadLocalData(mTaskFlowListAdapter.getItemCount()+(myTaskFlows.size() - num),false);
        }
        // Switches to the empty page when nothing is shown.
        if (CollectionUtils.isEmpty(mTaskFlowListAdapter.getData())) {
            mListStatusLayout.setStatus(1);
        }
    }


    /**
     * Uses the same storing steps as showListData for every other type. An empty or null response
     * stores nothing, and the status layout is set to 0 whenever rows exist and to 1 otherwise.
     * noMoreData is not touched here.
     */
    private void loadNetData(final boolean isLoadMore) {
        swipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestTaskFlowList(mTaskFlowType, prepareParams(mTaskFlowType, getTime(isLoadMore), isLoadMore, mPostId),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray response) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.disMissRefreshAnimation();
                        }
                        if (response != null && response.size() > 0) {
                            List<MyTaskFlow> myTaskFlows = new ArrayList<>();
                            List<MyTaskFlowListReplace> replaces = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                MyTaskFlow myTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response.getJSONObject(i));
                                myTaskFlows.add(myTaskFlow);
                                MyTaskFlowListReplace replace = new MyTaskFlowListReplace();
                                // Example: flow id 42 in a type whose typeInt is 3 gets index id
                                // 423.
                                replace.setId(myTaskFlow.getId() * 10 + mTaskFlowType.typeInt);
                                replace.setTask_flow_id(myTaskFlow.getId());
                                replace.setTask_flow_type(mTaskFlowType.typeInt);
                                replaces.add(replace);
                            }
                            if (!isLoadMore && isFirstGetData) {
                                DbHandler.delete(MyTaskFlowListReplace.class, "task_flow_type", mTaskFlowType.typeInt);
                                isFirstGetData = false;
                            }
                            DbHandler.addAll(myTaskFlows);
                            DbHandler.addAll(replaces);
                            int num = 0;
                            for (MyTaskFlow flow : myTaskFlows) {
                                if (mTaskFlowListAdapter != null && mTaskFlowListAdapter.contains(flow)) {
                                    num++;
                                }
                            }
                            loadLocalData(mTaskFlowListAdapter.getItemCount()+(myTaskFlows.size() - num),false);
                        }
                        if (CollectionUtils.isEmpty(mTaskFlowListAdapter.getData())) {
                            mListStatusLayout.setStatus(1);
                        } else {
                            mListStatusLayout.setStatus(0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
                mListStatusLayout.checkListDataIsException(error,mTaskFlowListAdapter.getData());
            }
        });
    }

    /**
     * Paging cursor for the general and to-do requests. It is "0" when nothing is shown; otherwise
     * it is the first row's time for a refresh, or the last row's time for load-more. ALL sends
     * lastreply as stored, and other types render created_at with BigDecimal.toPlainString, so no
     * exponent notation is sent.
     */
    private String getTime(boolean isLoadMore) {
        if (mTaskFlowListAdapter.getItemCount() == 0) {
            return "0";
        }
        MyTaskFlow myTaskFlow = (MyTaskFlow) mTaskFlowListAdapter.getDataAtPosition(isLoadMore ? mTaskFlowListAdapter.getItemCount() - 1 : 0);
        return mTaskFlowType == TaskFlowEnum.Type.ALL ? myTaskFlow.getLastreply() : new BigDecimal(myTaskFlow.getCreated_at()).toPlainString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Load-more sends max_time and a refresh sends since_time, which is forced to 0 while
     * isFirstGetData is set. UN_DEAL adds an empty ids field, and the three CONTANT_ types add the
     * post_id read from the Intent.
     */
    private Map<String, Object> prepareParams(TaskFlowEnum.Type type, String time, boolean isLoadMore, long post_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (isLoadMore) {
            params.put("max_time", time);
        } else {
            if (isFirstGetData) {
                params.put("since_time", 0);
            } else {
                params.put("since_time", time);
            }
        }
        params.put("count", 10);
        if (type == TaskFlowEnum.Type.UN_DEAL) {
            params.put("ids", "");
        } else if (type == TaskFlowEnum.Type.CONTANT_CUSTONER || type == TaskFlowEnum.Type.CONTANT_PROJECT
                || type == TaskFlowEnum.Type.CONTANT_BUSINESS) {
            params.put("post_id", post_id);
        }
        return params;
    }

    /**
     * On an event with code 800001, empties the adapter and sets isFirstGetData, so the next
     * refresh requests from time 0 and replaces this type's cached index rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean eventBusBean) {
        if (eventBusBean != null && eventBusBean.getEventCode() == 800001) {
            mTaskFlowListAdapter.clearAllData();
            mTaskFlowListAdapter.notifyDataSetChanged();
            isFirstGetData = true;
        }
    }


    /**
     * Registers with EventBus so onMessageEvent is delivered; onDestroy unregisters, so the bus
     * stops delivering to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
