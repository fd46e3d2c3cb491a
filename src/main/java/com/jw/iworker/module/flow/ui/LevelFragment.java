/*
 * Shows the detail tab of one leave flow and turns it into plain text for creating a task.
 * getInstance puts the flow id into the arguments, and onCreate copies it into the inherited
 * postId. The base class then calls initHeaderContentLayout and initAssociateLayout with the
 * loaded flow. The header shows the text, status, duration, leave type, dates, a link to the
 * user's earlier leave, and any extra fields. getFlowToTaskContent reads the inherited mMyFlow and
 * also sets mMyFlowAudites as it builds the text.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.BussinessPhaseHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.relativeUtils.HeaderItemLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

import java.util.List;

/**
 * 请假Tab
 */

public class LevelFragment extends UINewBaseFragment {
    /**
     * Set in initAssociateLayout and read later by the click listener, so a tap uses the id of the
     * last bound flow.
     */
    private long link_task_postid = 0;
    public static LevelFragment getInstance(long id){
        LevelFragment fragment = new LevelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is expected to be non-null; it is only set when the fragment is made
        // through getInstance.
        postId = getArguments().getLong("id");

    }

    @Override
    protected void initHeaderContentLayout(final MyFlow mMyFlow, HeaderItemLayout headerItemLayout) {
        // The text row is added only when is_media is 0.
        if (mMyFlow.getIs_media()==0){
            headerItemLayout.addTextView(Utils.fromHtml(FlowManager.getAtContent(mMyFlow.getText())), true);
        }
        headerItemLayout.addItemView("审批状态",Utils.fromHtml(FlowManager.getTypeString(7, mMyFlow))).setTopLineIsShow();
        String time_unit = mMyFlow.getTime_unit();
        // The unit follows time_unit: hours when it equals TIME_UNIT_HOUR, otherwise days.
        if(NewLeaveActivity.TIME_UNIT_HOUR.equals(time_unit)){
            headerItemLayout.addItemView("请假时长",mMyFlow.getLeave_days() + "小时");
        }else {
            headerItemLayout.addItemView("请假天数",mMyFlow.getLeave_days() + "天");
        }
        String leave_type = mMyFlow.getLeave_type();
        if(StringUtils.isNotBlank(leave_type)){
            // leave_type holds a JSON object string, parsed into a phase for its name and optional
            // balance year.
            JSONObject jsonObject = JSONObject.parseObject(leave_type);
            MyBusinessPhase phase = BussinessPhaseHelper.businessPhaseWithDictionary(jsonObject);
            headerItemLayout.addItemView(getString(R.string.is_leave_type),phase.getName());
            if(StringUtils.isNotBlank(phase.getLeave_year())){
                headerItemLayout.addItemView("扣减假期余额年份",phase.getLeave_year());
            }
        }
        headerItemLayout.addItemView(getString(R.string.is_startTime),DateUtils.mLeaveDetailTime(mMyFlow.getStart_date(),mMyFlow.is_whole()));
        headerItemLayout.addItemView(getString(R.string.is_endTime),DateUtils.mLeaveDetailTime(mMyFlow.getEnd_date(),mMyFlow.is_whole()));
        // The row has no value text and opens the history list for this flow's user; nothing
        // happens if the flow has no user.
        headerItemLayout.addItemView(getString(R.string.is_check_lately_leave), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUser user = mMyFlow.getUser();
                if(user!=null) {
                    Intent intent = new Intent(getActivity(), LeaveEverListActivity.class);
                    intent.putExtra(LeaveEverListActivity.USER_ID, user.getId());
                    intent.putExtra(LeaveEverListActivity.USER_NAME, user.getName());
                    startActivity(intent);
                }
            }
        });
        String field_data_text = mMyFlow.getField_data_text();
        if(StringUtils.isNotBlank(field_data_text)){
            // Extra fields come as a JSON array string; a gap and the field rows are added only
            // when it parses to a non-empty list.
            List<ExpenseItem> items =  JSONArray.parseArray(field_data_text,ExpenseItem.class);
            if(CollectionUtils.isNotEmpty(items)){
                headerItemLayout.addView(ViewUtils.addGap(getContext()));
                headerItemLayout.addExpenseFileds(items);
            }
        }

    }


    @Override
    protected void initAssociateLayout(MyFlow model, TitleAssociatedLayout titleAssociatedLayout) {
        // The task row appears only for flows linked to a task. The related workflows are always
        // added, then refreshVisibility runs after all rows are added.
        if(model.isLink_task()){
            link_task_postid = model.getLink_task_postid();
            titleAssociatedLayout.addItemView("关联任务", "查看",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("id",link_task_postid);
                    startActivity(intent);
                }
            });
        }
        titleAssociatedLayout.addRelationWorkflow(model);
        titleAssociatedLayout.refreshVisibility();
    }

    @Override
    public String getFlowToTaskContent() {
        StringBuilder text = new StringBuilder();
        // Returns an empty string when no flow is loaded.
        if (mMyFlow != null) {
            text.append(FlowManager.getAtContent(mMyFlow.getText()));
            text.append("\n");
            text.append("请假类型:");
            // Only the "name" key of the leave_type JSON is used; a blank leave_type gives an
            // empty value.
            text.append(StringUtils.isNotBlank(mMyFlow.getLeave_type()) ? JSON.parseObject(mMyFlow.getLeave_type()).getString("name") : "");
            text.append("\n");
            text.append("开始时间:");
            text.append(DateUtils.getStatusFormatDate(mMyFlow.getStart_date(),mMyFlow.is_whole()));
            text.append("\n");
            text.append("结束时间:");
            text.append(DateUtils.getStatusFormatDate(mMyFlow.getEnd_date(),mMyFlow.is_whole()));
            text.append("\n");
            if(NewLeaveActivity.TIME_UNIT_HOUR.equals(mMyFlow.getTime_unit())){
                text.append("请假时长");
                text.append(mMyFlow.getLeave_days() +"小时");
            }else {
                text.append("请假天数");
                // In the day branch only the number is appended, with no unit.
                text.append(mMyFlow.getLeave_days());
            }
            // Side effect: this refreshes the inherited mMyFlowAudites field before the levels are
            // counted.
            mMyFlowAudites = mMyFlow.getAudit_entrys();
            int level = getAllLevle(mMyFlowAudites);
            // One line per approval level, numbered from 1. A single-approver level shows one
            // name; otherwise names are joined with commas.
            for(int index=0;index < level;index++){
                text.append("\n");
                text.append("第" + (index+1) + "级审核人:");
                int currentLevel = index+1;
                boolean isSingle = FlowImageActivity.isSingleCheck(mMyFlowAudites,currentLevel);
                if(isSingle){
                    MyFlowAudit audit = FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites,currentLevel).get(0);
                    text.append(UserManager.getName(audit.getUser()));
                }else {
                    List<MyFlowAudit> auditList = FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites,currentLevel);
                    for(int i=0;i < auditList.size();i++){
                        text.append(UserManager.getName(auditList.get(i).getUser()));
                        text.append(",");
                    }
                }
                // Strips the comma left after the last name of a multi-approver level.
                if(text.toString().endsWith(",")){
                    text.deleteCharAt(text.toString().length() - 1);
                }
            }
            text.append("\n");
            text.append(FlowManager.getAuditsNameString(mMyFlow.getAudit_entrys(), mMyFlow.getState(), mMyFlow.getCurrent_level()));
            String field_data_text = mMyFlow.getField_data_text();
            if(StringUtils.isNotBlank(field_data_text)){
                // Parsed as a JSON array, then written back to a string and mapped to ExpenseItem;
                // each field becomes a "name:value" line, with blank values written as empty.
                List<ExpenseItem> items =   JSONArray.parseArray(JSON.parseArray(field_data_text).toJSONString(),ExpenseItem.class);
                for (ExpenseItem item : items) {
                    text.append(item.getName());
                    text.append(":");
                    text.append(StringUtils.isNotBlank(item.getValue()) ? item.getValue() : "");
                    text.append("\n");
                }
            }

        }

        return text.toString();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.LeavelFragment;
    }

}
