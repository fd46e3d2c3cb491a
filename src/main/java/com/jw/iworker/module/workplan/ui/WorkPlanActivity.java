/*
 * Shows work plans in a swipe-refresh list that first displays cached database rows and then loads
 * from the network through WorkplanEngine. A pull for newer rows sends the top row's lastreply
 * time in seconds as the first time argument. Paging sends the bottom row's lastreply time as the
 * second. Clicking a row records its position and opens the detail screen, and the title-bar image
 * opens the create screen. An OK result from the create screen reloads the newest rows, while
 * other OK results that carry a nonzero "id" drop the row at the recorded position.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanListAdapter;
import com.jw.iworker.module.workplan.engine.WorkplanEngine;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

/**
 * 工作计划列表。
 */
public class WorkPlanActivity extends BaseActivity {
    MySwipeRefreshLayout swipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    WorkplanEngine workplanEngine;
    private WorkPlanListAdapter workPlanListAdapter;
    /**
     * Index of the last clicked row; onActivityResult removes the row at this index for non-create
     * results, so it must be set before the detail screen opens.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_plan;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        workplanEngine = new WorkplanEngine(this);
        workPlanListAdapter = new WorkPlanListAdapter();
        workPlanListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Stored before the jump so the returned result refers to this row.
                currentPosition = position;
                WorkPlanModel workPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(position);
                workplanEngine.jumpToOtherActivity(WorkPlanDetailActivity.class,
                        workPlanModel.getId());
            }
        });


        setText(R.string.is_workplan);
        setLeftDefault();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lIntent = new Intent(WorkPlanActivity.this, CreateWorkPlanActivity.class);
                // Request code 0 marks the create flow, which onActivityResult answers with
                // refreshNew.
                startActivityForResult(lIntent, 0);
            }
        });

        swipeRefreshLayout.setAdapter(workPlanListAdapter);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(0);
                // With an empty list "0" is sent; otherwise the top row's lastreply goes through
                // mDoubletoLong and is divided by 1000, e.g. 1500000000123 becomes "1500000000".
                String time = "0";
                if (mWorkPlanModel != null) {
                    time = String.valueOf(DateUtils.mDoubletoLong(mWorkPlanModel.getLastreply()) / 1000);
                }
                // Newer rows use the first argument with an empty second one; refreshMore does the
                // reverse.
                workplanEngine.loadData(time, "", swipeRefreshLayout);
            }

            @Override
            public void refreshMore() {
                // The bottom row's lastreply, in whole seconds, bounds the next page.
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(workPlanListAdapter.getItemCount() - 1);
                workplanEngine.loadData("", String.valueOf
                        (DateUtils.mDoubletoLong(mWorkPlanModel.getLastreply()) / 1000), swipeRefreshLayout);
            }
        };
        // Cached rows ordered by lastreply are shown at once, before the network load below
        // replaces or extends them.
        swipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElements(WorkPlanModel.class, "lastreply"), true);
        // The callbacks are attached before the first load so refreshNew can be called right
        // below.
        swipeRefreshLayout.setRefreshAction(refreshInterface, false);
        // Starts the first load only when no refresh is already running, so it is not requested
        // twice.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            refreshInterface.refreshNew();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (refreshInterface != null) {
                    refreshInterface.refreshNew();
                }
            } else {
                // The id only gates the removal; the row removed is the one at currentPosition,
                // not one matched by id.
                long id = data.getLongExtra("id", 0);
                if (id != 0) {
                    List<WorkPlanModel> listData = workPlanListAdapter.getData();
                    listData.remove(currentPosition);
                    workPlanListAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
