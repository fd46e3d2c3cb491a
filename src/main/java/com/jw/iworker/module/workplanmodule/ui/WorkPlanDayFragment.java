/*
 * Lists work plans of one kind, chosen by the "type" argument, for the user ids held in userids.
 * initView builds the adapter and the engine, plus a RefreshInterface whose callbacks pass
 * WorkplanListEngine.loadData a created_at cursor from the first or last row. refresh(Object)
 * swaps in new user ids, shows plans read through DbHandler at once, then starts refreshNew.
 * onPause cancels the engine's requests and onResume reloads. A positive result from the detail
 * screen removes the row opened last.
 */
package com.jw.iworker.module.workplanmodule.ui;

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
import com.jw.iworker.module.workplanmodule.engine.WorkplanListEngine;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanDayFragment extends BaseFragment {

    MySwipeRefreshLayout swipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    WorkplanListEngine engine;
    WorkPlanListAdapter workPlanListAdapter;
    String type;
    String userids;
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
        // getArguments() must hold a "type" string; loadData gets it as is, and refresh parses it
        // with IntegerUtils.parse for the database query.
        type = getArguments().getString("type");
        // Starts from the single user id stored in PreferencesUtils, formatted by
        // StringUtils.getUserIds; refresh replaces it later.
        List<Long> userModels = new ArrayList<Long>();
        userModels.add(Long.valueOf(PreferencesUtils.getUserID(IworkerApplication.getInstance().getApplicationContext())));
        userids = StringUtils.getUserIds(userModels);


        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(0);
                // With no first row the third argument is 0L; otherwise it is the first row's
                // created_at from mDoubletoLong integer-divided by 1000, e.g. 12345678 gives
                // 12345. The fourth stays 0, while refreshMore sets only the fourth.
                engine.loadData(type, userids, mWorkPlanModel != null ? (DateUtils.mDoubletoLong(mWorkPlanModel.getCreated_at()) / 1000) : 0L, 0, swipeRefreshLayout);
            }

            @Override
            public void refreshMore() {
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(workPlanListAdapter.getItemCount() - 1);
                engine.loadData(type, userids, 0L, (DateUtils.mDoubletoLong(mWorkPlanModel.getCreated_at()) / 1000), swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(refreshInterface);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void refresh(Object o) {
        userids = o.toString();
        workPlanListAdapter.getData().clear();
        workPlanListAdapter.notifyDataSetChanged();
        List<WorkPlanModel> allWorkplan= null;
        DbHandler<WorkPlanModel> handler = null;
        try {
            // Drops the first and last character, so a userids string such as [42] gives 42 for
            // Long.parseLong.
            String useridstr = userids.substring(1,userids.length()-1);
            handler = new DbHandler<>(WorkPlanModel.class);
            allWorkplan = handler.findAllWorkplan(IntegerUtils.parse(type), Long.parseLong(useridstr));
            swipeRefreshLayout.notifyDataSetChanged(allWorkplan, true);
        }catch (Exception e){
            swipeRefreshLayout.notifyDataSetChanged(allWorkplan, true);
        } finally {
            if (handler != null) {
                handler.close();
            }
        }
        // After the stored rows are shown, the spinner is turned on and refreshNew loads with the
        // first of those rows as its cursor.
        swipeRefreshLayout.setRefreshing(true);
        refreshInterface.refreshNew();
        super.refresh(o);
    }

    @Override
    public void onPause() {
        // Cancels the engine's pending requests while the fragment is paused; onResume starts a
        // fresh load when none is shown as running.
        engine.cancleRequest();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!swipeRefreshLayout.isRefreshing()) {
            refreshInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The row index saved on click is removed when the result is OK and the id extra is
        // non-zero.
        if (resultCode == Activity.RESULT_OK) {
            long id = data.getLongExtra("id", 0);
            if (id != 0) {
                List<WorkPlanModel> listData = workPlanListAdapter.getData();
                listData.remove(currentPosition);
                workPlanListAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
