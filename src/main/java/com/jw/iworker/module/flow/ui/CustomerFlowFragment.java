/*
 * Shows a customer approval flow in a base fragment and builds its text for turning the flow into
 * a task. The getInstance factory puts the flow id into the arguments, and onCreate copies it into
 * the inherited postId. The overridden hooks fill the header and the associate area from a MyFlow.
 * The header gets the flow text, the approval state and the form fields. The associate area gets
 * related workflows and an optional link to the linked task. getFlowToTaskContent reads the
 * inherited mMyFlow and writes one plain-text block: the flow text, one "name:value" line per
 * field, the approvers of each level, then an audit summary.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.relativeUtils.HeaderItemLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

import java.util.List;

public class CustomerFlowFragment extends UINewBaseFragment {

    /**
     * Linked task post id, set while the associate area is built; the click listener reads this
     * field when clicked, so it opens whatever id was set last.
     */
    private long taskPostId=0;

    /**
     * The "id" key written here must match the key onCreate reads back.
     */
    public static CustomerFlowFragment getInstance(long flowId) {
        CustomerFlowFragment fragment = new CustomerFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", flowId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Bundle.getLong gives 0 when "id" is absent, so postId stays 0 unless the fragment came
        // from getInstance.
        postId = bundle.getLong("id");
    }

    @Override
    protected void initHeaderContentLayout(MyFlow myFlow, HeaderItemLayout mHeaderContentLayout) {
        // Only non-media flows (is_media 0) show their text, rendered as HTML after at-mention
        // processing.
        if (myFlow.getIs_media() == 0) {
            mHeaderContentLayout.addTextView(Utils.fromHtml(FlowManager.getAtContent(myFlow.getText())), true);
        }
        //审批状态
        mHeaderContentLayout.addItemView("审批状态", Utils.fromHtml(FlowManager.getTypeString(7, myFlow))).setTopLineIsShow();

        //表单
        if (myFlow.getFields() != null) {
            // Form fields are added only when the flow carries a field list.
            mHeaderContentLayout.addFlowFileds(myFlow);
        }
    }

    @Override
    protected void initAssociateLayout(MyFlow flow,TitleAssociatedLayout mTitleAssociatedLayout) {
        mTitleAssociatedLayout.addRelationWorkflow(flow);
        // Related workflows are always added; the "view linked task" row appears only for flows
        // that link a task.
        if (flow.isLink_task()) {
            taskPostId=flow.getLink_task_postid();
            mTitleAssociatedLayout.addItemView("关联任务", "查看", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("id", taskPostId);
                    startActivity(intent);
                }
            });
        }
        // Run after every row has been added, so the visibility recheck sees the final set of
        // rows.
        mTitleAssociatedLayout.refreshVisibility();
    }

    /**
     * @Description:流程转任务 任务内容
     * @Param: []
     * @return: java.lang.String
     */
    @Override
    public String getFlowToTaskContent() {
        // Returns an empty string when no flow has been loaded yet.
        StringBuilder builder = new StringBuilder();
        if (mMyFlow != null) {
            builder.append(FlowManager.getAtContent(mMyFlow.getText()));
            builder.append("\n");
            if (mMyFlow.getFields() != null && mMyFlow.getFields().size() != 0) {
                for (MyCustomFlowField model : mMyFlow.getFields()) {
                    if (model != null) {
                        // Type "14" fields hold a JSON array of {name, num} objects; each pair
                        // with both values non-blank becomes "name(num) ", e.g.
                        // [{"name":"A","num":"2"},{"name":"B","num":""}] gives "A(2) ".
                        if ("14".equals(model.getField_type())) {
                            StringBuilder timeBuilder = new StringBuilder();
                            JSONArray array = JSONArray.parseArray(model.getField_value());
                            // A value that parses to null gives length 0, leaving the line as just
                            // "name:".
                            int length = array == null ? 0 : array.size();
                            for (int index = 0; index < length; index++) {
                                JSONObject object = array.getJSONObject(index);
                                String name = object.getString("name");
                                String num = object.getString("num");
                                if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(num)) {
                                    timeBuilder.append(name);
                                    timeBuilder.append("(");
                                    timeBuilder.append(num);
                                    timeBuilder.append(")");
                                    timeBuilder.append(" ");
                                }
                            }
                            builder.append(model.getField_name());
                            builder.append(":");
                            builder.append(!StringUtils.isNotBlank(timeBuilder.toString()) ? "" : timeBuilder.toString());
                            builder.append("\n");
                        } else if ("5".equals(model.getField_type())) {
                            MyCustomer customer = model.getCustomer();
                            if (customer != null) {
                                builder.append(model.getField_name());
                                builder.append(":");
                                builder.append(!StringUtils.isNotBlank(customer.getText()) ? "" : customer.getText());
                                builder.append("\n");
                            }
                        } else {
                            // Any other field type prints its raw value, or nothing after the
                            // colon when the value is blank.
                            builder.append(model.getField_name());
                            builder.append(":");
                            builder.append(!StringUtils.isNotBlank(model.getField_value()) ? "" : model.getField_value());
                            builder.append("\n");
                        }
                    }
                }
            }
            // Overwrites the inherited audit list, so later readers of mMyFlowAudites see this
            // flow's entries.
            mMyFlowAudites = mMyFlow.getAudit_entrys();


            // Levels are numbered from 1, hence i + 1; with two levels this writes "第1级审核人:" and
            // then "第2级审核人:".
            for (int i = 0; i < getAllLevle(mMyFlowAudites); i++) {
                builder.append("\n");
                builder.append("第" + (i + 1) + "级审核人:");
                // A single-check level prints only the first audit's user; other levels print
                // every user followed by a comma.
                if (FlowImageActivity.isSingleCheck(mMyFlowAudites, i + 1)) {
                    builder.append(UserManager.getName(FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites, i + 1).get(0).getUser()));
                } else {
                    List<MyFlowAudit> audits = FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites, i + 1);
                    for (int j = 0; j < audits.size(); j++) {
                        builder.append(UserManager.getName(audits.get(j).getUser()));
                        builder.append(",");
                    }
                }
                // Trims the trailing comma left by the multi-user loop, e.g. "A,B," becomes "A,B".
                if (builder.toString().endsWith(",")) {
                    builder.deleteCharAt(builder.toString().length() - 1);
                }
            }

            builder.append("\n");
            // The last line sums up the audits from the entries, the flow state and the current
            // level.
            builder.append(FlowManager.getAuditsNameString(mMyFlow.getAudit_entrys(), mMyFlow.getState(), mMyFlow.getCurrent_level()));
        }
        return builder.toString();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CustomerFlowFragment;
    }

}
