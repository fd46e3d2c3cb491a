/*
 * Builds one collapsible card for a single task-flow stage. The constructor inflates the card
 * layout into itself, finds its views and hides the detail section. A tap on the header toggles
 * that section and rotates the arrow. bindData fills in the stage status icon, name, elapsed time,
 * assignee status, the flow's time range and the remark, and opens the card when it belongs to the
 * current stage.
 */
package com.jw.iworker.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

public class TaskFlowDetailsNodeItem extends FrameLayout {

    private TextView mTaskFlowLevelName;
    private TextView mTaskFlowAllTime;
    private TextView mTaskFlowPerson;
    private TextView mTaskFlowTime;
    private TextView mTaskDescription;
    private ImageView mTaskFlowLevelState;
    private ImageView mArrowImage;
    private RelativeLayout mHeadLayout;
    private RelativeLayout mUnFlodLayout;
    
    public TaskFlowDetailsNodeItem(Context context) {
        this(context, null);
    }

    public TaskFlowDetailsNodeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFlowDetailsNodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.task_flow_node_item, this, true);
        
        initView();
        initClickListener();
    }

    private void initView(){
        mTaskFlowLevelName = (TextView) findViewById(R.id.task_flow_level_name);
        mTaskFlowAllTime = (TextView) findViewById(R.id.task_flow_all_time);
        mTaskFlowPerson = (TextView) findViewById(R.id.task_flow_people);
        mTaskFlowTime = (TextView) findViewById(R.id.task_flow_time);
        mTaskDescription = (TextView) findViewById(R.id.task_flow_desciption);
        mTaskFlowLevelState = (ImageView) findViewById(R.id.task_flow_state_icon);
        mArrowImage = (ImageView) findViewById(R.id.task_flow_arrow);
        mHeadLayout = (RelativeLayout) findViewById(R.id.header_layout);
        mUnFlodLayout = (RelativeLayout) findViewById(R.id.unfold_layout);
        // Every card starts collapsed. bindData can open it but never closes it.
        mUnFlodLayout.setVisibility(GONE);
    }

    private void initClickListener(){
        mHeadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header tap flips the detail section between shown and gone, and the arrow
                // animation follows the new state.
                if (mUnFlodLayout.getVisibility() == VISIBLE) {
                    mUnFlodLayout.setVisibility(GONE);
                    animationArrow(false);
                } else{
                    mUnFlodLayout.setVisibility(VISIBLE);
                    animationArrow(true);
                }
            }
        });
    }

    private void animationArrow(boolean up){
        // Opening rotates the arrow from 0 to -180 degrees and closing rotates it back. bindData
        // sets -180 on an opened card directly, so the first tap on it animates from -180 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mArrowImage,"rotation",up ? 0 : -180,up ? -180 : 0);
        animator.start();
    }

    public void bindData(TaskFlowNodeModel nodeModel, int currentLevel, int flowState , int allLevel, MyTaskFlow myTaskFlow){

        if (nodeModel.getLevel() == currentLevel) {
            mUnFlodLayout.setVisibility(VISIBLE);
            mArrowImage.setRotation(-180);
        }

        // 流程状态和节点状态
        if (1 == flowState) {// 已完结
            mTaskFlowLevelState.setImageResource(R.mipmap.task_flow_finish);
        }else {
            // While the flow is not finished, the icon comes from comparing the node level with
            // currentLevel. With currentLevel 2, levels 1, 2 and 3 show finished, in progress and
            // not started.
            mTaskFlowLevelState.setImageResource(nodeModel.getLevel() == currentLevel ? R.mipmap.task_flow_making
                    : nodeModel.getLevel() > currentLevel ? R.mipmap.task_flow_unstart
                    : R.mipmap.task_flow_finish);
        }


        // 阶段名称和节点时间
        double start = nodeModel.getBegin_date();
        // Judging by the current time divided by 1000 used below, begin and finish dates are in
        // seconds, and a value of 0 means the date is not set.
        double end = nodeModel.getFinish_date();

        String name;
        String flowLevelName = nodeModel.getState_description();
        if (StringUtils.isNotBlank(flowLevelName)) {
            name = "" + flowLevelName;
        } else {
            // When the node has no stage description, the name falls back to a numbered stage
            // label built from the node level.
            name = String.format("第%s阶段", nodeModel.getLevel());
        }
        mTaskFlowLevelName.setText(name);
        // Only when both dates are 0 does the card show the not-started text instead of a
        // duration.
        if(start == 0 && end == 0){
            mTaskFlowAllTime.setText("尚未开始");

        }else{
            // A missing finish date is replaced by the current time in seconds, so a running stage
            // shows the time spent so far. The last argument is 0 for the current stage and 1 for
            // any other. The result is parsed as HTML.
            mTaskFlowAllTime.setText(Utils.fromHtml(DateUtils.getUsedTimeString(nodeModel.getBegin_date(),
                    end == 0 ? System.currentTimeMillis() / 1000 : nodeModel.getFinish_date(),nodeModel.getLevel() == currentLevel ? 0 : 1)));
        }



        // 处理人状态和时间
        mTaskFlowPerson.setText(Utils.fromHtml(TaskFlowParse.getTaskDetialAssignsUserState(currentLevel,flowState,nodeModel)));
        
        
        // The time range comes from the whole flow, not from the node, so every card in the flow
        // shows the same start and end. Both dates are formatted according to the flow's is_whole
        // value.
        mTaskFlowTime.setText(DateUtils.getStatusFormatDate(myTaskFlow.getStart_date(),myTaskFlow.getIs_whole()) + "~"+ DateUtils.getStatusFormatDate(myTaskFlow.getEnd_date(),myTaskFlow.getIs_whole()));

        // 描述
        String description = nodeModel.getRemark();
        // A blank remark is shown as a "not filled in" placeholder.
        if (StringUtils.isBlank(description)) {
            description = "未填写";
        }
        mTaskDescription.setText(description);

    }
}
