/*
 * Shows a swipe-refresh list of work plans and keeps it in step with the detail and create
 * screens. initData sets up the adapter, the title bar and a RefreshInterface. The interface's two
 * callbacks pass WorkplanEngine.loadData a time cursor, taken from the first or last loaded item,
 * together with the refresh layout. onResume starts the newest-items load. A positive result from
 * the detail screen removes the row that was opened, which it finds through currentPosition.
 */
package com.jw.iworker.module.workplanmodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanListAdapter;
import com.jw.iworker.module.workplanmodule.engine.WorkplanEngine;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class WorkPlanActivity extends BaseActivity {

    MySwipeRefreshLayout swipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    WorkplanEngine workplanEngine;
    String latestTime = "0";
    private WorkPlanListAdapter workPlanListAdapter;
    /**
     * Index of the row last opened from the list; onActivityResult removes the row at this index,
     * so it must still match the adapter's data when the detail screen returns.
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
        workplanEngine = new WorkplanEngine(WorkPlanActivity.this);
        workPlanListAdapter = new WorkPlanListAdapter();
        workPlanListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                WorkPlanModel workPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(position);
                workplanEngine.jumpToOtherActivity(WorkPlanDetailActivity.class,workPlanModel.getId());
            }
        });
        setText(R.string.is_workplan);
        setLeftDefault();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workplanEngine.jumpToOtherActivity(CreateWorkPlanActivity.class);
            }
        });
        swipeRefreshLayout.setAdapter(workPlanListAdapter);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Stays "0" when getDataAtPosition(0) returns null; otherwise the first item's
                // lastreply goes through DateUtils.mDoubletoLong and is integer-divided by 1000,
                // so 12345678 becomes "12345".
                String time = "0";
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(0);
                if(mWorkPlanModel != null){
                    time = String.valueOf(DateUtils.mDoubletoLong(mWorkPlanModel.getLastreply())/1000);
                }
                // The cursor goes in the first argument and the second is left empty; refreshMore
                // fills these two slots the other way round.
                workplanEngine.loadData(time, "", swipeRefreshLayout);
            }

            @Override
            public void refreshMore() {
                // Uses the last row, at getItemCount() - 1, scaled the same way as in refreshNew.
                WorkPlanModel mWorkPlanModel = (WorkPlanModel) workPlanListAdapter.getDataAtPosition(workPlanListAdapter.getItemCount()-1);
                workplanEngine.loadData("" , String.valueOf(DateUtils.mDoubletoLong(mWorkPlanModel.getLastreply())/1000),swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(refreshInterface);
    }


    @Override
    protected void onResume() {
        // Skips the load while the layout already shows a refresh, so coming back to the screen
        // does not start a second load over a running one.
        if (!swipeRefreshLayout.isRefreshing()) {
            refreshInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // onActivityResult runs before onResume, so the row is removed before onResume reloads;
        // the id extra only has to be non-zero and is not compared with the removed item.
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
