/*
 * Work-bench screen for task flows with two tabs, "doing" and "create", each a
 * TaskFlowWorkBeachListFragment told its mode through a "state" argument. The activity listens on
 * the default EventBus from onCreate to onDestroy. Count events posted there update the matching
 * tab title. The create action opens TaskFlowTypeListActivity for a result with
 * NEW_TASK_FLOW_CODE.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.task.ui.WorkBeachListActivity;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFlowWorkBeachListActivity extends WorkBeachListActivity {

    public static final int NEW_TASK_FLOW_CODE = 20002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onMessageEvent to receive tab-count events; onDestroy
        // unregisters so a destroyed screen stops getting events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setText("待处理工作流");
    }

    @Override
    protected void jumpCreateActivity() {
        Intent intent = new Intent(TaskFlowWorkBeachListActivity.this, TaskFlowTypeListActivity.class);
        startActivityForResult(intent, NEW_TASK_FLOW_CODE);
    }

    /**
     * Runs on the main thread because it updates tab views; null events and types other than
     * "doing" and "create" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorkBeachTabTitleEvenObject obj) {
        if (obj == null) {
            return;
        }
        String type = obj.getType();
        int totalCount = obj.getTotalCount();

        if ("doing".equals(type)) {
            setTabTitle(0, "待我处理的(" + totalCount + ")");
        } else if ("create".equals(type)) {
            setTabTitle(1, "我发起的(" + totalCount + ")");
        }
    }

    @Override
    protected List<BaseAllFragment> getFragments() {
        // List order sets the tab index: "doing" is tab 0 and "create" is tab 1, matching the
        // indices used in onMessageEvent.
        List<BaseAllFragment> fragmentList = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("state", "doing");
        BaseAllFragment doingFragment = new TaskFlowWorkBeachListFragment();
        doingFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "create");
        BaseAllFragment createFragment = new TaskFlowWorkBeachListFragment();
        createFragment.setArguments(bundle2);

        fragmentList.add(doingFragment);
        fragmentList.add(createFragment);

        return fragmentList;
    }

}
