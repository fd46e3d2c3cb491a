/*
 * Runs the task workbench screen as two tabs of TaskWorkBeachListFragment: tasks in state "doing"
 * and tasks in state "create". Both tabs get task_type "over_time" when the inherited taskType is
 * "over_time", and "running" otherwise. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy, so onMessageEvent can rewrite tab titles with the counts carried by
 * WorkBeachTabTitleEvenObject. The create action opens CreateTaskActivity for a result.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskWorkBeachListActivity extends WorkBeachListActivity {


    /**
     * Request code passed to startActivityForResult when opening CreateTaskActivity.
     */
    public static final int NEW_TASK_CODE = 20001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Any taskType other than "over_time", including null, gets the second title.
        if("over_time".equals(taskType)){
            setText("\u8d85\u671f\u4efb\u52a1");
        } else {
            setText("\u672a\u5b8c\u6210\u4efb\u52a1");
        }
    }

    @Override
    protected void jumpCreateActivity() {
        Intent intent = new Intent();
        intent.setClass(TaskWorkBeachListActivity.this,CreateTaskActivity.class);
        startActivityForResult(intent, NEW_TASK_CODE);
    }

    /**
     * MAIN thread mode runs setTabTitle on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorkBeachTabTitleEvenObject object){
        if(object == null){
            return;
        }
        String taskState = object.getType();
        int totalCount = object.getTotalCount();
        // "doing" updates tab 0 and "create" updates tab 1, each with the count in parentheses;
        // for example, a count of 5 ends the title with "(5)". Any other type is ignored.
        if("doing".equals(taskState)){
            setTabTitle(0, "\u5f85\u6211\u5904\u7406\u7684(" + totalCount + ")");
        } else if("create".equals(taskState)){
            setTabTitle(1, "\u6211\u53d1\u8d77\u7684(" + totalCount + ")");
        }
    }

    @Override
    protected List<BaseAllFragment> getFragments() {
        List<BaseAllFragment> fragments = new ArrayList<>();
        Bundle taskDoingBundle = new Bundle();
        // Every taskType other than "over_time" maps to "running" for the fragment.
        if("over_time".equals(taskType)){
            taskDoingBundle.putString("task_type", "over_time");
        } else {
            taskDoingBundle.putString("task_type", "running");
        }
        taskDoingBundle.putInt("index", 1);
        taskDoingBundle.putString("state", "doing");
        BaseAllFragment wait_do_task = new TaskWorkBeachListFragment();
        wait_do_task.setArguments(taskDoingBundle);

        Bundle taskCreateBundle = new Bundle();
        if("over_time".equals(taskType)){
            taskCreateBundle.putString("task_type", "over_time");
        } else {
            taskCreateBundle.putString("task_type", "running");
        }
        taskCreateBundle.putInt("index", 2);
        taskCreateBundle.putString("state", "create");
        BaseAllFragment do_task = new TaskWorkBeachListFragment();
        do_task.setArguments(taskCreateBundle);

        // The order in which the fragments are added fixes the tab order: doing first, matching
        // index 0 in onMessageEvent.
        fragments.add(wait_do_task);
        fragments.add(do_task);

        return fragments;
    }
}
