/*
 * Draws one step of a horizontal flow chart: a label, a middle point, and lines to the left and
 * right neighbours. setModel fills the step from a flow-node model and decides which connecting
 * lines show. The step's clickability follows the model's can_select flag, so setModel has to be
 * called before setOnClickListener.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;

public class ToolsStepsIndicator extends FrameLayout {

    private ToolsBusinessFlowNodeModel model;
    private Context context;
    private TextView textBottom;
    private View lineRight;
    private View lineLeft;
    private View pointMiddle;

    private boolean canSelect;

    public ToolsStepsIndicator(Context context) {
        super(context);
        init(context);
    }

    public ToolsStepsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolsStepsIndicator(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with no parent and then adds the view with an explicit width of a quarter of the
     * screen. On a 1080 px wide screen each step is 270 px, so four steps fill one width.
     */
    private void init(Context context){
        this.context = context;
        View view = View.inflate(getContext(), R.layout.tools_step_indicator, null);
        int width = getResources().getDisplayMetrics().widthPixels/4;
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);

        textBottom = (TextView) view.findViewById(R.id.text_bottom);
        lineRight = view.findViewById(R.id.line_right);
        lineLeft = view.findViewById(R.id.line_left);
        pointMiddle = view.findViewById(R.id.point_middle);

    }

    /**
     * Marks this view as selected when the node can be chosen, and the selection reaches the child
     * lines and point. For the current node, the right line is then deselected again, which only
     * works because it comes after setSelected.
     */
    public void setModel(ToolsBusinessFlowNodeModel model, boolean hideLineLeft,boolean hideLineRight) {
        this.model = model;
        textBottom.setText(model.getName());
        canSelect = model.isCan_select();
        setSelected(canSelect);
        boolean specified_state = model.isSpecified_state();
        pointMiddle.setEnabled(specified_state);
        if (specified_state){
            pointMiddle.setBackgroundResource(R.drawable.tools_step_current_check);
        }
        if (specified_state) {
            lineRight.setSelected(false);
        }

        // Lines are made INVISIBLE rather than GONE, so the first and last steps keep the same
        // width as the others.
        if (hideLineLeft) {
            lineLeft.setVisibility(View.INVISIBLE);
        }
        if (hideLineRight) {
            lineRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (canSelect){
            super.setOnClickListener(listener);
        }
    }
}
