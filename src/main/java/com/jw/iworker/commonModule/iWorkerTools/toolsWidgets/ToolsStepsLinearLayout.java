/*
 * Builds a horizontal row of step indicators, one per flow node, and sends clicks on selectable
 * nodes to a caller-supplied interface. Each call replaces the earlier steps, unless the list is
 * empty.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNodeViewInterface;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

/**
 * @ClassName: ToolsStepsLinearLayout
 * @Description: 流程图
 */

public class ToolsStepsLinearLayout extends LinearLayout {


    public ToolsStepsLinearLayout(Context context) {
        this(context, null);
    }

    public ToolsStepsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolsStepsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does nothing; the constructor calls it with no setup.
     */
    private void init(Context context) {

    }

    /**
     * An empty list leaves the current steps untouched; otherwise the old steps are removed before
     * the new ones are added.
     */
    public void addViewData(List<ToolsBusinessFlowNodeModel> modelList,
            ToolsNodeViewInterface toolsNodeViewInterface) {
        if (CollectionUtils.isNotEmpty(modelList)) {
            removeAllViews();
            for (int i = 0; i < modelList.size(); i++) {
                ToolsBusinessFlowNodeModel model = modelList.get(i);
                ToolsStepsIndicator view = new ToolsStepsIndicator(getContext());
                // Passing isFirst and isLast hides the outer lines. With three nodes, for example,
                // node 0 hides its left line, node 2 hides its right line, and node 1 keeps both.
                boolean isFirst = i == 0;
                boolean isLast = i == modelList.size() - 1;
                view.setModel(model,isFirst,isLast);
                // The listener is set after setModel, because ToolsStepsIndicator only accepts it
                // once it knows the node can be selected.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toolsNodeViewInterface.onItemtClick(model);

                    }
                });
                addView(view);
            }
        }


    }
}
