/*
 * Shows one tab of workflow items, set up through its arguments: a FlowActivity.Type chooses the
 * endpoint and sort key, and an integer type tags cached rows. A network response is parsed into
 * MyFlow objects, and savePost stores each one next to a FlowReplaceModel row that links its id to
 * this type. loadDataFromLocal then reads the rows for this type, keeps the stored flows whose ids
 * match, and hands detached copies to the adapter. isFirstGetData decides whether a refresh
 * fetches from time 0 and clears this type's old rows. The adapter's current items supply the
 * paging times for the next request.
 */
package com.jw.iworker.module.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.FlowReplaceModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.flow.ui.adapter.FlowAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * module：工作流主页的每个Fragment
 **/
public class FlowFragment extends BaseFragment {

    public FlowAdapter adapter;
    private ListStatusLayout mListStatusLayout;
    /**
     * Chooses the request method in loadDataFromNet and the sort key in loadDataFromLocal.
     */
    private FlowActivity.Type mType;
    /**
     * Written onto every FlowReplaceModel this fragment saves; when it is 0, loadDataFromLocal
     * reads rows of every type.
     */
    private int mTypeValue;
    /**
     * Holds the latest "update_time" from the unfinished-list response and is sent back only on
     * load-more.
     */
    private long mUpdateTime = 0;
    /**
     * While true, a refresh sends since_time 0, and the first flow saved deletes this type's
     * cached rows before adding its own.
     */
    private boolean isFirstGetData = true;
    /**
     * Static, so it is shared by every instance; ids only grow, e.g. with lastRowId 1000 and the
     * clock at 1000, the next id is 1001.
     */
    private static long lastRowId;
    private MySwipeRefreshLayout mySwipeRefreshLayout;//下拉刷新控件

    private static final String LOCAL_DATA_WORKPLAN_TYPE = "local_data_work_plan_type";
    private static final String LOCAL_DATA_TRANSFORM_KEY = "local_data_transform_key";

    /**
     * Only stores arguments; initView and initEvent read them later.
     */
    public static FlowFragment newInstance(FlowActivity.Type workPlan ,int workPlanType) {
        FlowFragment giftFragment = new FlowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOCAL_DATA_TRANSFORM_KEY, workPlan);
        bundle.putInt(LOCAL_DATA_WORKPLAN_TYPE, workPlanType);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used by both launches in the item click, so any screen opened
        // from this list that returns OK makes the next refresh reload from scratch.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            isFirstGetData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached list at once, then refreshes from the network on every resume.
        loadDataFromLocal(10, true);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.FlowFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.flow_all_layout;
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        mySwipeRefreshLayout.removeItemDecoration();

        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        mListStatusLayout.setStatus(4);
        // Only the unfinished tab gets its own empty page.
        if(getArguments() != null && getArguments().getSerializable(LOCAL_DATA_TRANSFORM_KEY) == FlowActivity.Type.UN_FINISH){
            String title = getString(R.string.no_approval_to_be_processed);
            View nodataView = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(getActivity(),R.mipmap.ic_no_data_beach_status_style,title,"");
            mListStatusLayout.setEmptyPage(nodataView);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The refresh callback holds the fragment weakly (see MyRefreshInvoke).
        mySwipeRefreshLayout.setRefreshAction(new MyRefreshInvoke(this), false);

        // The defaults apply only when there are no arguments; with arguments and a missing int
        // key, Bundle.getInt gives 0, which makes loadDataFromLocal read rows of all types.
        mType = (FlowActivity.Type) ((getArguments()  != null) ? getArguments().getSerializable(LOCAL_DATA_TRANSFORM_KEY) : FlowActivity.Type.ALL);
        mTypeValue = ((getArguments() != null) ? getArguments().getInt(LOCAL_DATA_WORKPLAN_TYPE) : -1);

        // The adapter must exist before loadDataFromLocal or any param builder runs, because each
        // of them reads it.
        adapter = new FlowAdapter(getContext());
        mySwipeRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerItemClick() {

            @Override
            public void onItemClick(int position) {
                MyFlow flow = (MyFlow) adapter.getDataAtPosition(position);
                // A value of 1 blocks opening the item and shows a toast instead.
                if (flow.getNo_right() == 1) {
                    ToastUtils.showShort("您不具备【" + flow.getWf_name() + "】的查看权限，请联系系统管理员进行权限配置");
                    return;
                }
                // Items with apptype 3 always take the older detail screen, whatever their ERP
                // flag says.
                if(flow.getApptype() == 3){
                    flow.setIs_erp(false);
                }
                if (flow.is_erp()) {//判断是不是新版的审批流;
                    Intent intent = ToolsHelper.getFlowStartIntent(getActivity(), flow);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FlowDetailsActivity.class);
                    intent.putExtra("postid", flow.getId());
                    intent.putExtra("object_key", flow.getObject_key());
                    intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
                    intent.putExtra("apptype", flow.getApptype());
                    intent.putExtra("user_url", flow.getUser() == null ? null : flow.getUser().getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(flow.getUser()));
                    startActivityForResult(intent, 0);
                }
            }
        });
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Resets the status view and starts a fresh refresh, not a load-more.
                mListStatusLayout.setStatus(4);
                mySwipeRefreshLayout.setRefreshing(true);
                loadDataFromNet(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The int argument is not read here; isNet chooses whether a network refresh follows the local
     * load.
     */
    public void loadDataFromLocal(int i, boolean isNet){
        List<FlowReplaceModel> replaceArray = null;
        // Non-zero type reads only this tab's mapping rows, 0 reads all of them.
        if(mTypeValue != 0 ) {
            replaceArray = DbHandler.findAllWithNoSort(FlowReplaceModel.class, "type", mTypeValue);
        }else{
            replaceArray = DbHandler.findAll(FlowReplaceModel.class);
        }
        // If no mapping rows are returned as null, the adapter keeps what it had.
        if(replaceArray != null){
            List<Long> replaceIDs = new ArrayList<>();
            for(FlowReplaceModel model:replaceArray){
                replaceIDs.add(model.getPost_id());
            }

            // The list order comes from this sort over all stored flows, not from the order of the
            // mapping rows.
            String sortKey = mType == FlowActivity.Type.ALL ? "lastreply" : "created_at";
            List<MyFlow> all = DbHandler.findAllOrderBy(MyFlow.class, sortKey);
            List<MyFlow> newList = new ArrayList<>();
            for(MyFlow flow:all){
                if(replaceIDs.contains(flow.getId())){
                    // Copies out of Realm so the adapter holds objects that do not depend on an
                    // open Realm instance.
                    MyFlow newFlow = DbHandler.getRealm().copyFromRealm(flow);
                    newList.add(newFlow);

                }
            }
            adapter.refreshWithLocalData(newList);
        }
        // Network callbacks pass false here so that reloading after a response does not start
        // another request.
        if(isNet) {
            loadDataFromNet(false);
        }
    }

    /**
     * 刷新逻辑
     */
    public void loadDataFromNet(boolean isLoadMore) {
        // No default case, so a type outside these three loads nothing from the network.
        switch (mType) {
            case ALL:
                requestHomeTimeLine(isLoadMore);
                break;
            case UN_FINISH:
                requestUnFinshTimeLine(isLoadMore);
                break;
            case APP_POST:
                requestAppTimeLine(isLoadMore);
                break;
        }
    }

    /**
     * Holds the fragment through a WeakReference so the refresh layout does not keep it alive;
     * once it is collected, the callbacks do nothing.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface{

        private WeakReference<FlowFragment> mFlowActivityWeakReference = null;

        public MyRefreshInvoke(FlowFragment flowActivity){
            mFlowActivityWeakReference = new WeakReference<FlowFragment>(flowActivity);
        }

        @Override
        public void refreshNew() {
            if(mFlowActivityWeakReference != null){
                FlowFragment flowActivity = mFlowActivityWeakReference.get();
                if(flowActivity != null){
                    flowActivity.loadDataFromNet(false);
                }
            }

        }

        @Override
        public void refreshMore() {
            if(mFlowActivityWeakReference != null){
                FlowFragment flowActivity = mFlowActivityWeakReference.get();
                if(flowActivity != null){
                    flowActivity.loadDataFromNet(true);
                }
            }
        }
    }


    /**
     * The response is a plain array of flow objects, each saved before the list is rebuilt from
     * the cache.
     */
    private void requestHomeTimeLine(final boolean isLoadMore){
        mySwipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestHomeFlowList(prepareHomeTimeLineParams(isLoadMore), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mySwipeRefreshLayout.setRefreshing(false);
                if(response != null && response.size() > 0){
                    JSONObject object = null;
                    for (int i = 0; i < response.size(); i++) {
                        object = response.getJSONObject(i);
                        if(object != null) {
                            MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                            savePost(flow, isLoadMore);
                        }
                    }
                    // Rebuilds the adapter from the cache, which now includes the newly saved
                    // flows.
                    loadDataFromLocal(adapter.getItemCount() + response.size(), false);
                }
                // Runs for empty and null responses too, so the empty state can show.
                mListStatusLayout.checkListDataSetStatus(adapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(error);
            }
        });
    }

    /**
     * The response is an object carrying "update_time" and the items under "create_data".
     */
    private void requestUnFinshTimeLine(final boolean isLoadMore){
        mySwipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestUnFinishFlowList(prepareUnfinishedFlowParams(isLoadMore), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mySwipeRefreshLayout.setRefreshing(false);
                JSONObject object = null;
                if (response != null) {
                    // Overwritten on every successful response, refresh or load-more, and becomes
                    // 0 when the key is absent.
                    mUpdateTime = response.getLongValue("update_time");
                    JSONArray array = response.getJSONArray("create_data");
                    if(array != null && array.size() > 0){
                        for (int i = 0; i < array.size(); i++) {
                            object = array.getJSONObject(i);
                            if(object != null) {
                                MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                                savePost(flow, isLoadMore);
                            }
                        }
                        loadDataFromLocal(adapter.getItemCount() + array.size(), false);
                    }
                }
                mListStatusLayout.checkListDataSetStatus(adapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(error);
            }
        });
    }

    /**
     * Same flow as the unfinished list, but sends the type value and does not track update_time.
     */
    private void requestAppTimeLine(final boolean isLoadMore){
        mySwipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestAppFlowList(prepareAppTimeLineParams(isLoadMore),new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                mySwipeRefreshLayout.setRefreshing(false);
                JSONObject object = null;
                if (response != null) {
                    JSONArray data = response.getJSONArray("create_data");
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            object = data.getJSONObject(i);
                            if(object != null) {
                                MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                                savePost(flow, isLoadMore);
                            }
                        }
                        loadDataFromLocal(adapter.getItemCount() + response.size(), false);
                    }
                }
                mListStatusLayout.checkListDataSetStatus(adapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.setRefreshing(false);
                listStatuaLayoutErrorHandler(error);

            }
        });
    }
    /**
     * Lets the status layout choose between an error page and the list, using the error and the
     * current items.
     */
    private void listStatuaLayoutErrorHandler(VolleyError error) {
        mListStatusLayout.checkListDataIsException(error,adapter.getData());
    }

    /**
     * Every saved flow adds a new mapping row with a fresh id, so repeated saves of one post give
     * several rows with the same post id.
     */
    private void savePost(MyFlow po, boolean isLoadMore){
        po.getClass().getPackage().toString();
        FlowReplaceModel cm = new FlowReplaceModel();
        // Uses the larger of the previous id plus one and the current time, so two saves in the
        // same millisecond still get distinct ids.
        cm.setId(lastRowId = Math.max(lastRowId + 1, System.currentTimeMillis()));
        cm.setPost_id(po.getId());
        cm.setType(mTypeValue);

        // Deletion runs only once per fresh refresh and only when at least one item arrives; an
        // empty refresh leaves the old rows in place.
        if(!isLoadMore && isFirstGetData){
            DbHandler.delete(FlowReplaceModel.class, "type",mTypeValue);
            isFirstGetData = false;
        }
        // The mapping row is added before the flow itself; both are needed for loadDataFromLocal
        // to show the item.
        DbHandler.add(cm);
        DbHandler.add(po);
    }

    /**
     * Load-more sends the last item's created_at as max_time; refresh sends the first item's as
     * since_time, or 0 when the list is empty or isFirstGetData is set.
     */
    private Map<String, Object> prepareAppTimeLineParams(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10);
        long lastTime = 0;
        int number = adapter.getItemCount();
        if (number > 0) {
            if (isLoadMore) {
                // The converted value is divided by 1000 and truncated, e.g. 1234567 becomes 1234.
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(adapter.getItemCount() - 1)).getCreated_at()) / 1000;
            } else if(!isFirstGetData){
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(0)).getCreated_at()) / 1000;
            }
        }
        map.put("type", mTypeValue);
        if (isLoadMore) {
            map.put("max_time", lastTime);
        } else {
            map.put("since_time", lastTime);
        }
        return map;
    }

    /**
     * Same paging rules as the app list, but based on lastreply, which matches the "lastreply"
     * sort used for this tab, and no type is sent.
     */
    private Map<String, Object> prepareHomeTimeLineParams(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10);
        long lastTime = 0;
        int number = adapter.getItemCount();
        if (number > 0) {
            if (isLoadMore) {
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(adapter.getItemCount() - 1)).getLastreply()) / 1000;
            } else if(!isFirstGetData){
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(0)).getLastreply()) / 1000;
            }
        }
        if (isLoadMore) {
            map.put("max_time", lastTime);
        } else {
            map.put("since_time", lastTime);
        }
        return map;
    }

    /**
     * The parameter is the load-more flag passed in from requestUnFinshTimeLine.
     */
    private Map<String, Object> prepareUnfinishedFlowParams(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10);
        long lastTime = 0;
        int number = adapter.getItemCount();
        if (number > 0) {
            if (refresh) {
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(adapter.getItemCount() - 1)).getCreated_at()) / 1000;
            } else if(!isFirstGetData){
                lastTime = DateUtils.mDoubletoLong(((MyFlow) adapter.getDataAtPosition(0)).getCreated_at()) / 1000;
            }
        }
        if (refresh) {
            map.put("max_time", lastTime);
            // Load-more also returns the last server update time along with the ids of every item
            // in the adapter.
            map.put("update_time", mUpdateTime);
            List<Long> idList = new ArrayList<>();
            for(int i=0;i<adapter.getData().size();i++){
                idList.add(((MyFlow) adapter.getData().get(i)).getId());
            }
            // The ids are joined with commas, e.g. items 5 and 9 give "5,9".
            map.put("ids", StringUtils.join(idList, ","));
        } else {
            map.put("since_time", lastTime);
        }
        return map;
    }
}
