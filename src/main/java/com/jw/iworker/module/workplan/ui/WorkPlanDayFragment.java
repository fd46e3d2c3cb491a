/*
 * Lists work plans of one plan type, taken from the "type" argument, for a set of users that
 * starts as just the current user. The current user's cached rows from the database are shown
 * first, then getData asks WorkplanListEngine for rows using the top row's created_at in seconds.
 * refreshMore pages using the bottom row's time. refresh(Object) swaps the user set, clears the
 * list and reloads, refilling from the database only when the selection is the current user alone.
 * Detail results that carry a nonzero "id" remove the row with that id.
 */
package com.jw.iworker.module.workplan.ui;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanListAdapter;
import com.jw.iworker.module.workplan.engine.WorkplanListEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanDayFragment extends BaseFragment {
    /**
     * Plan type string; notifyDataFromDb parses it as an int, so it must be numeric.
     */
    String type;
    MySwipeRefreshLayout swipeRefreshLayout;
    WorkplanListEngine engine;
    WorkPlanListAdapter workPlanListAdapter;
    /**
     * Comma-joined user ids from StringUtils.getUserIds, replaced wholesale by refresh(Object).
     */
    String userids;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * Set on click but unused on return, since results are matched by id.
     */
    private int currentPosition = 0;
    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        engine = new WorkplanListEngine((BaseActivity) getActivity());
        workPlanListAdapter = new WorkPlanListAdapter();
        swipeRefreshLayout.setAdapter(workPlanListAdapter);
        workPlanListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                WorkPlanModel dataAtPosition = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(position);
                engine.jumpToOtherActivity(WorkPlanDetailActivity.class,dataAtPosition.getId());
            }
        });
    }

    @Override
    protected void initEvent() {
        // initData depends on type and userids set here, so initEvent must run before it.
        type = getArguments().getString("type");
        List<Long> userModels = new ArrayList<>();
        userModels.add(PreferencesUtils.getUserID(IworkerApplication.getInstance().getApplicationContext()));
        userids = StringUtils.getUserIds(userModels);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                WorkPlanModel workPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(workPlanListAdapter.getItemCount()-1);
                // Older page: first time argument 0, second the bottom row's created_at divided by
                // 1000.
                engine.loadData(type,userids,0,DateUtils.mDoubletoLong(workPlanModel.getCreated_at())/1000,swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(refreshInterface,false);
    }

    @Override
    protected void initData() {
        notifyDataFromDb();
        // Skips the first load if a refresh is already showing.
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            getData();
        }
    }
    private void getData(){
        // An empty list leaves time at 0; otherwise created_at, e.g. 1500000000999, becomes
        // 1500000000.
        WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(0);
        long time = 0;
        if(mWorkPlanModel != null){
            time = DateUtils.mDoubletoLong(mWorkPlanModel.getCreated_at())/1000;
        }
        engine.loadData(type,userids,time,0,swipeRefreshLayout);
    }

    @Override
    public void refresh(Object o) {
        super.refresh(o);
        // The check below expects a bracketed list: with current user 42, "[42]" qualifies, while
        // "[42, 7]" splits into two parts and does not.
        userids = o.toString();
        // Clearing empties the list, so getData sends time 0 unless database rows are put back
        // below.
        workPlanListAdapter.getData().clear();
        workPlanListAdapter.notifyDataSetChanged();
        ////TODO  当选择的人员是当前用户时，应该显示数据库里面的数据
        if( userids.startsWith("[") && userids.endsWith("]") && userids.split(",").length == 1 &&userids.substring(1, userids.length() - 1).trim().equals(PreferencesUtils.getUserID(IworkerApplication.getContext())+"")){
            notifyDataFromDb();
        }
        // Goes through the isRefreshing guard, so no new request starts while one is running.
        refresh();
    }

    @Override
    public void refresh() {
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            getData();
        }
    }

    private void notifyDataFromDb(){
        // Cached plans of this type, later filtered in memory to those owned by the current user.
        List<WorkPlanModel> lWorkPlanModels = DbHandler.findAllWithEqual(WorkPlanModel.class,
                "created_at","plan_type",Integer.parseInt(type));
        List<WorkPlanModel> myWorkPlanModels = new ArrayList<>();

        for (WorkPlanModel lWorkPlanModel : lWorkPlanModels) {
            if(lWorkPlanModel.getUser().getId() == PreferencesUtils.getUserID(IworkerApplication.getContext())){
                myWorkPlanModels.add(lWorkPlanModel);
            }
        }
        swipeRefreshLayout.notifyDataSetChanged(myWorkPlanModels, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rows are removed only when data and a nonzero "id" are present
        // and the list is not empty.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            long id = data.getLongExtra("id", 0);
            if (id != 0) {
                List<WorkPlanModel> listData = workPlanListAdapter.getData();
                if (CollectionUtils.isNotEmpty(listData)){
                    // Scans for the first row with the returned id; break stops the loop after
                    // removal so indices that shift afterwards are not read.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getId() == id) {
                            listData.remove(i);
                            workPlanListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
