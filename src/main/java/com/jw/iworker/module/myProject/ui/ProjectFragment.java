/*
 * Shows one tab of the project list in a swipe-refresh layout and loads it through
 * ProjectFragmentEngine1. Each load gets the tab index ("type") and an optional project type
 * filter, typeId. A pull for new data sends the newest item's time, and a load-more sends the
 * oldest item's time. Tapping an item either returns it to a picker caller when
 * MyProjectActivity.needToReplay is set, or opens its detail screen. A result from that screen can
 * then remove the tapped row.
 */
package com.jw.iworker.module.myProject.ui;

import android.app.Activity;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myProject.adapter.MyProjectAdapter;
import com.jw.iworker.module.myProject.engine.ProjectFragmentEngine1;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

/**
 * 项目
 */
public class ProjectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    MyProjectAdapter myProjectAdapter;
    ProjectFragmentEngine1 projectFragmentEngine;
    MySwipeRefreshLayout mySwipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    int type = 0;
    /**
     * Index of the last tapped item; onActivityResult removes the row at this index.
     */
    private int currentPosition;
    /**
     * Project type filter, 0 until refresh receives an Integer.
     */
    int typeId=0;

    public static ProjectFragment getInstance() {
        ProjectFragment projectFragment = new ProjectFragment();
        return projectFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView() {
        myProjectAdapter = new MyProjectAdapter();
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.setAdapter(myProjectAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Needs the "type" argument that MyProjectActivity sets; with no arguments, getArguments()
        // returns null and this line throws.
        type = getArguments().getInt("type");
        projectFragmentEngine = new ProjectFragmentEngine1((BaseActivity) getActivity());
        myProjectAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                MyProjectModel projectModel = (MyProjectModel) myProjectAdapter.getDataAtPosition(position);
                // In picker mode the flag is cleared after one pick, so a later tap opens the
                // detail screen instead.
                if (MyProjectActivity.needToReplay != 0) {
                    projectFragmentEngine.loadDetailData(projectModel.getId());
                    MyProjectActivity.needToReplay = 0;
                } else {
                    projectFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity.class, projectModel.getApptype(), projectModel
                            .getId());
                }
            }
        });
        // onRefresh has an empty body, so this call loads nothing; the first load comes from
        // onResume.
        onRefresh();
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                    // Reads the last item, so this path expects a non-empty list. Its lastreply
                    // goes as the third argument, with no division by 1000.
                    MyProjectModel mMyProjectModel = (MyProjectModel) myProjectAdapter.getDataAtPosition((myProjectAdapter.getItemCount() - 1));
                    projectFragmentEngine.loadAllData(type, typeId, DateUtils.mDoubletoLong(mMyProjectModel.getLastreply()), 0L, true, mySwipeRefreshLayout);

            }
        };
        mySwipeRefreshLayout.setRefreshAction(refreshInterface);
    }

    @Override
    public void onRefresh() {
    }

    private void getData() {
        // An empty list gives maxTime 0. Otherwise maxTime is the first item's lastreply,
        // converted by mDoubletoLong and then divided by 1000.
        long maxTime=0;
        if (myProjectAdapter.getItemCount() == 0) {
            maxTime = (0);
        } else {
            MyProjectModel mMyProjectModel = (MyProjectModel) myProjectAdapter.getDataAtPosition(0);
            maxTime  = (DateUtils.mDoubletoLong(mMyProjectModel.getLastreply()) / 1000);
        }

        projectFragmentEngine.loadAllData(type, typeId, 0, maxTime, true, mySwipeRefreshLayout);
    }

    @Override
    public void onResume() {
        // refreshInterface is assigned in initData, which must already have run. Skipping while a
        // refresh is running avoids starting a second load on top of it.
        if (!mySwipeRefreshLayout.isRefreshing()) {
            refreshInterface.refreshNew();
        }

        super.onResume();
    }


    @Override
    public void refresh(Object obj) {
        if (obj instanceof Integer) {
            // Only an Integer sets the filter. The list is emptied and the spinner shown before
            // reloading, so getData sends maxTime 0 and fetches from the start.
            typeId = IntegerUtils.parse(obj);
            myProjectAdapter.getData().clear();
            mySwipeRefreshLayout.notifyDataSetChanged(false);
            mySwipeRefreshLayout.setRefreshing(true);

            refreshInterface.refreshNew();
        }else if (obj instanceof List){
            List<MyProjectModel> myProjectModels=(List<MyProjectModel>)obj;
            if(myProjectModels.size()==0){
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data must be non-null here.
        if (resultCode == Activity.RESULT_OK) {
            // A non-zero "id" removes the tapped row. An "attend" value of false removes it only
            // on the second tab (type 1), and only when the list is not empty.
            if (data.hasExtra("id")) {
                long projectId = data.getLongExtra("id", 0);

                if (projectId != 0) {
                    List<WorkPlanModel> projectList = myProjectAdapter.getData();
                    projectList.remove(currentPosition);

                    myProjectAdapter.notifyDataSetChanged();
                }
            } else if (data.hasExtra("attend")) {
                boolean isAttend = data.getBooleanExtra("attend", true);
                if (!isAttend && type == 1) {
                    List<WorkPlanModel> myProjectModels = myProjectAdapter.getData();
                    if (CollectionUtils.isNotEmpty(myProjectModels)) {
                        myProjectModels.remove(currentPosition);
                    }
                    myProjectAdapter.notifyDataSetChanged();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
