/*
 * Shows a pull-to-refresh list of the user's projects, first filled with up to ten locally stored
 * rows ordered by lastreply and then kept current through ProjectFragmentEngine. Refreshing asks
 * the engine for newer rows, using the first row's lastreply as the bound, while loading more
 * passes the last row's lastreply instead. Tapping a row either loads its detail data for a
 * calling screen or opens MyProjectDetailActivity. The tapped index is kept so that a returned
 * activity result can drop that row from the adapter's list.
 */
package com.jw.iworker.module.ppc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.ppc.engine.ProjectFragmentEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class ProjectFragment extends BaseFragment {

    MyProjectAdapter myProjectAdapter;
    MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * List filter read from the "type" argument. 0 shows all stored projects, any other value
     * filters stored rows by their type column, and 1 also lets an attend=false result remove the
     * tapped row.
     */
    int type = 0;
    /**
     * Changed only by refresh() from an Integer value and passed to every engine load; it starts
     * at 0.
     */
    int typeId = 0;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * Index of the last tapped row, which onActivityResult uses to remove that row after the
     * detail screen returns.
     */
    private int currentPosition;
    ProjectFragmentEngine projectFragmentEngine;

    public static ProjectFragment getInstance() {
        return new ProjectFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView() {
        myProjectAdapter = new MyProjectAdapter(getActivity());
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.setAdapter(myProjectAdapter);
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        projectFragmentEngine = new ProjectFragmentEngine((BaseActivity) getActivity());
        myProjectAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                MyProjectModel projectModel = (MyProjectModel) myProjectAdapter.getDataAtPosition(position);
                // A nonzero static flag on MyProjectActivity means this screen is picking a
                // project for a caller, so detail data is loaded instead of opening the detail
                // screen.
                if (MyProjectActivity.needToReplay != 0) {
                    //需要返回结果
                    projectFragmentEngine.loadDetailData(projectModel.getId());
                }else {
                    projectFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity.class, projectModel.getApptype(), projectModel.getId());
                }

            }
        });
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // Reads the last row to use its lastreply as the paging bound for older entries.
                MyProjectModel mMyProjectModel = (MyProjectModel) myProjectAdapter.getDataAtPosition(myProjectAdapter.getItemCount() - 1);
                // Divides by 1000.0 before the conversion, so 1,500,000 becomes 1,500; the bound
                // goes in the third argument with 0 in the fourth, the reverse of getData.
                projectFragmentEngine.loadAllData(type, typeId, DateUtils.mDoubletoLong(mMyProjectModel.getLastreply() / 1000.0), 0, true, mySwipeRefreshLayout);
            }
        };
        mySwipeRefreshLayout.setRefreshAction(refreshInterface, false);
    }

    @Override
    protected void initData() {
        // Type 0 loads the ten stored rows without a filter; other types match the type column
        // against the value as a string.
        if (type == 0) {
            mySwipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElements(MyProjectModel.class, "lastreply"), false);
        } else {
            mySwipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElementsByEqualFields(MyProjectModel.class, "lastreply", "type", String.valueOf(type)), false);
        }
    }

    private void getData() {
        long time = 0;
        // With an empty list, time stays 0 and the request has no newer-than bound.
        if (myProjectAdapter.getItemCount() != 0) {
            // Uses the first (newest) row. The long result is divided by 1000 with integer
            // division, so 1,500,999 becomes 1,500.
            time = DateUtils.mDoubletoLong(((MyProjectModel) myProjectAdapter.getDataAtPosition(0)).getLastreply()) / 1000;
        }
        projectFragmentEngine.loadAllData(type, typeId, 0, time, true, mySwipeRefreshLayout);

    }

    @Override
    public void onResume() {
        // Skips the fetch while a refresh is already running, so returning to the screen does not
        // start a second concurrent load.
        if (!mySwipeRefreshLayout.isRefreshing()) {
            mySwipeRefreshLayout.setRefreshing(true);
            getData();
        }
        super.onResume();
    }

    @Override
    public void refresh(Object data) {
        // Only Integer values are acted on; any other data is ignored.
        if (data instanceof Integer) {
            typeId = IntegerUtils.parse(data);
            // Clearing the list first makes getData see zero items and send time 0, so the new
            // typeId reloads from scratch rather than only newer rows.
            myProjectAdapter.getData().clear();
            mySwipeRefreshLayout.disMissRefreshAnimation();
            mySwipeRefreshLayout.setRefreshing(true);
            refreshInterface.refreshNew();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            // A nonzero "id" extra removes the tapped row; an id of 0 leaves the list unchanged.
            if (data.hasExtra("id")) {
                long id = data.getLongExtra("id", 0);
                if (id != 0) {
                    List<WorkPlanModel> listData = myProjectAdapter.getData();
                    listData.remove(currentPosition);
                    myProjectAdapter.notifyDataSetChanged();
                }
            } else if (data.hasExtra("attend")) {
                // A missing value defaults to true, so the row is kept. Only an explicit false on
                // the type 1 list removes it, and only when currentPosition is still within the
                // list.
                boolean isAttend = data.getBooleanExtra("attend", true);
                if (!isAttend && type == 1) {
                    List<WorkPlanModel> listData = myProjectAdapter.getData();
                    if (CollectionUtils.isNotEmpty(listData) && listData.size() > currentPosition) {
                        listData.remove(currentPosition);
                    }
                    myProjectAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
