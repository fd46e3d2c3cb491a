/*
 * Fragment that draws the nodes of one task flow in a TaskFlowDetailsNodeLayout bound in initView;
 * callers push data through refresh, which clears the layout and then adds the nodes again.
 */
package com.jw.iworker.module.taskFlow.ui;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.widget.TaskFlowDetailsNodeLayout;

import java.util.List;

/**
 * 审批流节点
 * */

public class TaskFlowNodesFragment extends BaseFragment {

    TaskFlowDetailsNodeLayout mTaskFlowNodeLayout;

    @Override
    protected int getFragmentTag() {
        return R.integer.TaskFlowNodesFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.task_flow_node;
    }

    @Override
    protected void initView() {
        mTaskFlowNodeLayout= (TaskFlowDetailsNodeLayout) findViewById(R.id.task_flow_node_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Must be called after initView has bound the layout; it clears old node views first, so
     * repeated calls do not stack nodes.
     */
    public void refresh(List<TaskFlowNodeModel> list, int id, int name, MyTaskFlow mMyTaskFlow) {
        mTaskFlowNodeLayout.removeAllViews();
        mTaskFlowNodeLayout.addNodes(list, id, name, mMyTaskFlow);
    }

    public static TaskFlowNodesFragment newInstance() {
        TaskFlowNodesFragment fragment = new TaskFlowNodesFragment();
        return fragment;
    }

}
