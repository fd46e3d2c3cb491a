/*
 * Stacks one TaskFlowDetailsNodeItem per node vertically, in the order of the list. Each item
 * receives the same current level, flow state, node count and flow object.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskFlowDetailsNodeLayout extends LinearLayout {

    private List<TaskFlowDetailsNodeItem> mTaskFlowNodeItems = null;

    public TaskFlowDetailsNodeLayout(Context context) {
        this(context, null);
    }

    public TaskFlowDetailsNodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFlowDetailsNodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
    }


    public void addNodes(List<TaskFlowNodeModel> nodes, int currentLevel, int flowState, MyTaskFlow myTaskFlow){
        // A null or empty list returns at once and leaves any existing children in place.
        if (nodes == null || nodes.size() == 0) {
            return;
        }

        Iterator<TaskFlowNodeModel> iterator = nodes.iterator();

        // The item list is replaced on every call, but existing child views are not removed, so a
        // second call appends its cards after the first set.
        mTaskFlowNodeItems = new ArrayList<>();

        while (iterator.hasNext()) {
            // Cards are created with the application context rather than this view's own context.
            TaskFlowDetailsNodeItem item = new TaskFlowDetailsNodeItem(getContext().getApplicationContext());
            TaskFlowNodeModel nodeModel = iterator.next();
            item.bindData(nodeModel, currentLevel,flowState, nodes.size(),myTaskFlow);
            mTaskFlowNodeItems.add(item);
            addView(item);
        }
    }

}
