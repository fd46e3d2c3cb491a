/*
 * Lets the user pick an earlier stage of a task flow and send it back there with a reason. The
 * post id comes from the intent. The task flow itself arrives as a sticky EventBus event, whose
 * handler lists every stage below the current level and preselects the one just before it. Tapping
 * a row moves the single check and records its level in mBackLevel. "确定" posts the post id, that
 * level, the reason text and the mentioned user ids. The subscription is opened in onCreate and
 * closed in onDestroy.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * iWorker
 * com.jw.iworker.module.taskFlow.ui
 * 任务流撤回
 * Calls a task flow back to one of the stages before its current one. The task flow comes as a
 * sticky event, the post id under "extra.param.id.key"; the stage (level, the previous one by
 * default) and a reason are sent, and RESULT_OK tells the details screen to reload.
 */
public class TaskFlowBackActivity extends BaseActivity {

    private AtEditText mAtEditText;
    private LinearLayout mNodeContainer;
    private long mPostId;
    /**
     * Stays 0 until the task flow event arrives. After that, it starts as current_level - 1 and
     * follows the tapped row.
     */
    private int mBackLevel;
    private List<ContentRelativeLayout> mNodeViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the views exist, so the sticky task flow can fill the stage list.
        EventBusUtils.register(this);
    }

    @Override
    protected void initView() {
        mAtEditText = (AtEditText) findViewById(R.id.at_edit);
        mNodeContainer = (LinearLayout) findViewById(R.id.task_flow_back_node_container);
    }

    @Override
    protected void initEvent() {
        setText(R.string.button_name_call_back);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack();
            }
        });
    }

    @Override
    protected void initData() {
        mPostId = getIntent().getLongExtra("extra.param.id.key", -1);
        if (mPostId == -1) {
            ToastUtils.showShort("数据出错");
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyTaskFlow myTaskFlow) {
        // Removes the sticky copy, so this task flow is taken once and not delivered to a later
        // registration.
        EventBusUtils.removeStickyEvent(MyTaskFlow.class);
        if (myTaskFlow == null) {
            return;
        }
        int currentLevel = myTaskFlow.getCurrent_level();
        // For example, with current level 3, level 2 is preselected and rows are shown for levels
        // 1 and 2.
        mBackLevel = currentLevel - 1;
        // Clearing first means a second event rebuilds the list instead of adding duplicate rows.
        mNodeContainer.removeAllViews();
        mNodeViews.clear();
        List<TaskFlowNodeModel> nodes = TaskFlowNodeModelHelper.nodeListWithDictionary(myTaskFlow.getNodes());
        for (TaskFlowNodeModel node : nodes) {
            // Null nodes and nodes at or after the current level are skipped, so only earlier
            // stages can be picked.
            if (node != null && node.getLevel() < currentLevel) {
                mNodeContainer.addView(createNodeView(node));
            }
        }
    }

    /**
     * A stage is named by its description or, when that is blank, by level ("第2阶段").
     */
    private ContentRelativeLayout createNodeView(TaskFlowNodeModel node) {
        ContentRelativeLayout view = new ContentRelativeLayout(this);
        String stateDes = node.getState_description();
        view.setLeftTextViewText(StringUtils.isNotBlank(stateDes) ? stateDes : String.format("第%s阶段", node.getLevel()));
        view.setShowArrow(false);
        // The tag holds the level as an Integer, which the click listener unboxes into mBackLevel.
        view.setTag(node.getLevel());
        // Only the default level starts checked. If no listed node has that level, no row is
        // checked, but mBackLevel still holds it and would be sent.
        view.setChecked(node.getLevel() == mBackLevel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio behaviour: every row is cleared, then the tapped one is checked. Tapping
                // the checked row keeps it checked.
                for (ContentRelativeLayout nodeView : mNodeViews) {
                    nodeView.setChecked(false);
                }
                ((ContentRelativeLayout) v).setChecked(true);
                mBackLevel = (Integer) v.getTag();
            }
        });
        mNodeViews.add(view);
        return view;
    }

    private void callBack() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        params.put("level", mBackLevel);
        // The reason text and the ids of the users mentioned in it are read at the moment of
        // sending.
        params.put("reason", mAtEditText.getEditText());
        params.put("at_user_ids", mAtEditText.getmAtUserIds());
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.requestTaskFlowCallBack(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open with the chosen stage and reason, so the user
                // can send again.
                PromptManager.dismissDialog(dialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so events stop reaching a destroyed screen.
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.task_flow_back;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowBackActivity;
    }
}
