/*
 * Shows the detail's comments in a list whose container stays hidden until refreshComment delivers
 * data. Tapping a comment opens an action dialog. Reply opens NewCommentActivity for that comment,
 * and delete goes to the callback set by setReplayDeleteBack. Height changes of the list are
 * passed to an optional CommentHeightListener. refreshComment needs initView and initEvent to have
 * run, because it uses the list and adapter they create.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.ToolsReplayListAdapter;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.FixedListView;

import java.util.List;

public class ToolsCommentsFragment extends BaseFragment {

    protected FixedListView mListView;

    /**
     * Set by the host activity. It must be set before delete is chosen, because
     * onReplayItemSelected calls it without a null check.
     */
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;

    /**
     * Optional receiver of list height changes. When it is null, height changes are dropped.
     */
    private CommentHeightListener listener;
    private ToolsReplayListAdapter toolsReplayListAdapter;

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replayDeleteBack) {
        this.replayDelectFace = replayDeleteBack;
    }

    public void refreshComment(List<MyComment> list) {
        ((ViewGroup)mListView.getParent()).setVisibility(View.VISIBLE);
        toolsReplayListAdapter.setData(list);
        }

    @Override
    protected int getFragmentTag() {
        return R.integer.TaskFlowCommentsFragment;
    }

    @Override
    protected void initView() {
        mListView = (FixedListView) findViewById(R.id.list_comment);
        // The FixedListView reports each new height, and it is forwarded only when a listener is
        // registered.
        mListView.setOnHeightChangeListener(new FixedListView.OnHeightChangeListener() {
            @Override
            public void setHeight(int height) {
                if (listener != null) {
                    listener.setCommentHeight(height);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ((ViewGroup)mListView.getParent()).setVisibility(View.GONE);
        toolsReplayListAdapter = new ToolsReplayListAdapter(getActivity());
        mListView.setAdapter(toolsReplayListAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is resolved through the adapter by position. A null item opens no
                // dialog.
                final MyComment commentModel = (MyComment) toolsReplayListAdapter.getItem(position);
                if(commentModel != null){
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke(){

                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            // The reply screen receives the tapped comment's id and is started
                            // with request code 193.
                            Intent intent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class,commentModel.getId());
                            startActivityForResult(intent,193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            // The comment's link_status value is passed as the postId argument,
                            // and its id as the comment to delete.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(),commentModel.getId());
                        }
                    }, commentModel.getText());
                }

            }
        });
    }

    public int getListViewHeight() {
        return 0;
    }

    @Override
    protected int getResourceId() {
        return R.layout.task_flow_comments;
    }


    public void setListener(CommentHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react when the comment list's height changes.
     */
    public interface CommentHeightListener {

        void setCommentHeight(int height);
    }
}
