/*
 * A work-bench tile that inflates its own layout and shows a TopicSummary's number above its name.
 * Tapping it logs an analytics event and opens the list screen that matches the summary type.
 * setTopicSummary builds the target intent once through getWorkBeachIntent, which also recolours
 * the number for overdue tasks. A type it does not recognise gets no intent, so a tap only records
 * the event.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.Helper.TopicSummaryHelper;
import com.jw.iworker.db.model.New.TopicSummary;
import com.jw.iworker.module.flow.ui.FlowWorkBeachListActivity;
import com.jw.iworker.module.task.ui.TaskWorkBeachListActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowWorkBeachListActivity;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

public class HomeMessageWorkBeachItem extends RelativeLayout {

    private Context context;
    private TextView textViewTop;
    private TextView textViewBottom;
    public HomeMessageWorkBeachItem(Context context) {
        super(context);
        init(context);
    }

    public HomeMessageWorkBeachItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeMessageWorkBeachItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * All three constructors share this setup. It keeps the context for starting activities and
     * for analytics, and looks up the two text views that setTopicSummary fills.
     */
    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.home_work_beach_item_one,this,true);
        textViewTop = (TextView)findViewById(R.id.text_content_top0);
        textViewBottom = (TextView)findViewById(R.id.text_content_bottom0);
    }

    /**
     * A null summary leaves the tile as it was, including any click listener from an earlier call.
     * Calling again replaces the listener with one bound to the new summary.
     */
    public void setTopicSummary(final TopicSummary topicSummary){
        if(topicSummary == null){
            return;
        }


        textViewTop.setText(topicSummary.getNumber());
        textViewBottom.setText(topicSummary.getName());

        final Intent intent = getWorkBeachIntent(topicSummary);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name joins the host context's simple class name and the summary type
                // with a hyphen. It is recorded even when no intent matched.
                AppAnalyticsUtil.eventAnalytics(context,context.getClass().getSimpleName() + "-" + topicSummary.getType());
                if(intent != null){
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Compares the summary type with four TopicSummaryType values. Both task cases open
     * TaskWorkBeachListActivity and differ only in the task_type extra, over_time or running. Only
     * the overdue branch changes the top text colour, and any other type returns null.
     */
    public Intent getWorkBeachIntent(TopicSummary topicSummary){
        Intent intent = null;
        if(TopicSummaryHelper.TopicSummaryType.OVER_TIME_TASK.type.equals(topicSummary.getType()) ){
            textViewTop.setTextColor(getResources().getColor(R.color.erp_goods_item_price_color));
            intent = new Intent(context,TaskWorkBeachListActivity.class);
            intent.putExtra("task_type","over_time");
        }else if(TopicSummaryHelper.TopicSummaryType.RUNNING_TASK.type.equals(topicSummary.getType()) ){
            intent = new Intent(context,TaskWorkBeachListActivity.class);
            intent.putExtra("task_type","running");
        }else if(TopicSummaryHelper.TopicSummaryType.TASK_FLOW_NUMS.type.equals(topicSummary.getType()) ){
            intent = new Intent(context,TaskFlowWorkBeachListActivity.class);
        }else if(TopicSummaryHelper.TopicSummaryType.FLOW_NUMS.type.equals(topicSummary.getType()) ){
            intent = new Intent(context,FlowWorkBeachListActivity.class);
        }

        return intent;
    }
}
