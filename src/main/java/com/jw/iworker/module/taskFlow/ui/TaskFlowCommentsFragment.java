/*
 * Shows a task flow's comments in a ListView whose parent stays hidden until the host calls
 * refreshComment with the data. initEvent creates the adapter, so it must run before
 * refreshComment. Tapping a comment opens an action dialog. One choice starts NewCommentActivity
 * to reply to that comment, and the other passes the comment's link status and id to the
 * ReplayDelectFace callback that the host registered through setReplayDeleteBack.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.taskFlow.ui.adapter.TaskFlowReplayAdapter;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowCommentsFragment extends BaseFragment {

    private ListView mListView;
    private TaskFlowReplayAdapter mTaskFlowReplayAdapter;

    /**
     * This is set only through setReplayDeleteBack. The delete choice in the dialog calls it, so
     * the host must register it before comments can be deleted.
     */
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;


    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.list_comment);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.TaskFlowCommentsFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.task_flow_comments;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replayDelectFace) {
        this.replayDelectFace = replayDelectFace;

    }

    @Override
    protected void initEvent() {
        ((ViewGroup) mListView.getParent()).setVisibility(View.GONE);
        // The adapter is created here, not in initData, and refreshComment relies on this having
        // already run.
        mTaskFlowReplayAdapter = new TaskFlowReplayAdapter(getActivity());
        mListView.setAdapter(mTaskFlowReplayAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyComment commentModel = (MyComment) mTaskFlowReplayAdapter.getItem(position);
                if (commentModel != null) {
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            Intent intent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class, commentModel.getId());
                            // Request code 193 marks the reply result, which is sent back through
                            // onActivityResult.
                            startActivityForResult(intent, 193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // The fragment does not delete anything itself. It only forwards the
                            // link status and id to the host's callback.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(), commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });
    }

    public void refreshComment(List<ArrayList<MyComment>> listData, List<TaskFlowNodeModel> statusList) {
        ((ViewGroup) mListView.getParent()).setVisibility(View.VISIBLE);
        mTaskFlowReplayAdapter.setData(listData, statusList);
    }
}
