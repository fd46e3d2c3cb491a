/*
 * Lists a group's status posts in a swipe-refresh list and opens each post's detail screen on tap.
 * initData creates the engine, reads groupId from the host GroupDetailActivity and wires up
 * pull-to-refresh. refreshNew asks for posts after the first item, and refreshMore asks for posts
 * before the last item, both through engine.loadGroup. The fetched list comes back through
 * refresh, which replaces the adapter data. onResume starts refreshNew each time the fragment
 * resumes, and onActivityResult drops the clicked item when the opened screen returns an id.
 */
package com.jw.iworker.module.groupModule.fragment;

import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.dynamicState.ui.adapter.StatusAdapter;
import com.jw.iworker.module.groupModule.engine.GroupDynamicFragmentEngine;
import com.jw.iworker.module.groupModule.ui.GroupDetailActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class GroupDynamicFragment extends BaseFragment {
    MySwipeRefreshLayout recyclerView;

    private StatusAdapter statusAdapter;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * Position of the last clicked item. That item is removed if the detail screen returns OK with
     * a nonzero id.
     */
    private int currentPosition;
    GroupDynamicFragmentEngine engine;
    long groupId;
    @Override
    protected int getResourceId() {
        return R.layout.flow_all_layout;
    }

    @Override
    protected void initView() {
        statusAdapter = new StatusAdapter(getActivity());
        recyclerView = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }




    @Override
    protected void initEvent() {
        statusAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                StatusModel statusModel = (StatusModel) statusAdapter.getDataAtPosition(position);
                // Apptype 2 opens the task screen with request 161, and every other type opens the
                // status screen with request 193. onActivityResult handles both codes the same
                // way.
                if (statusModel.getApptype() == 2) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("extra.param.type.key", (long) statusModel.getId());
                    intent.putExtra("user_url", statusModel.getUser().getProfile_image_url());
                    startActivityForResult(intent, 161);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StatusDetailsActivity.class);
                    intent.putExtra("postid", statusModel.getId());
                    intent.putExtra("postname", StatusManager.getStatusTypeName(statusModel));
                    intent.putExtra("apptype", statusModel.getApptype());
                    intent.putExtra("name", UserManager.getName(statusModel.getUser()));
                    startActivityForResult(intent, 193);
                }
            }
        });
    }

    @Override
    protected void initData() {
        engine=new GroupDynamicFragmentEngine((BaseActivity) getActivity());
        groupId=((GroupDetailActivity)getActivity()).getGroupId();
        recyclerView.setAdapter(statusAdapter);


        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // Paging back keys on the last item's reply time divided by 1000. For example,
                // 1,600,000 becomes 1,600, which is passed as the second argument with 0 as the
                // third.
                StatusModel mStatusModel = (StatusModel) statusAdapter.getDataAtPosition(statusAdapter.getItemCount() - 1);
                engine.loadGroup(groupId,DateUtils.mDoubletoLong(mStatusModel.getLastreplyTime()) / 1000,0,recyclerView);
            }
        };
        recyclerView.setRefreshAction(refreshInterface, false);
    }


    private void getData(){
        // With an empty list, sincId stays 0 and both time arguments are 0. Otherwise, the first
        // item's reply time divided by 1000 becomes the third argument.
        long sincId = 0;
        if (statusAdapter.getItemCount() != 0){
            StatusModel mStatusModel = (StatusModel) statusAdapter.getDataAtPosition(0);
            sincId =  DateUtils.mDoubletoLong(mStatusModel.getLastreplyTime()) / 1000;
        }
        engine.loadGroup(groupId,0,sincId,recyclerView);

    }

    @Override
    public void refresh(Object data) {
        List<StatusModel> statusModels = (List<StatusModel>) data;
        statusAdapter.refresh(statusModels);
        recyclerView.setAdapter(statusAdapter);
        super.refresh(data);
    }
    @Override
    public void onResume() {
        // Skipped while a refresh is already running, so resuming during a load does not start a
        // second request.
        if (!recyclerView.isRefreshing()){
            refreshInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode==BaseActivity.RESULT_OK){
            // A nonzero "id" in the result removes the item at currentPosition, and the list is
            // redrawn.
            long id = data.getLongExtra("id",0);
                if (id != 0){
                    List<WorkPlanModel> listData = statusAdapter.getData();
                    listData.remove(currentPosition);
                    statusAdapter.notifyDataSetChanged();
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
