/*
 * Shows one vote post as the header of a comment list: content text, vote choices, a vote button,
 * a deadline and total-votes line, images, files and the names of people who praised it, with
 * replies below through a WorkPlanReplayAdapter. refresh stores the MyPost in mMyPost and fills
 * the header from it. Voting, the vote-id mapping and the vote-count helpers all read mMyPost, so
 * refresh must have run first. A successful vote asks the host StatusDetailsActivity to reload
 * comments and then locks the choices. Tapping a comment opens a dialog that either starts a reply
 * screen or passes the comment to the delete callback given through setReplayDeleteBack.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.jw.iworker.widget.VoteMultChoiceLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusVoteFragment extends BaseFragment {

    boolean isFirstUpdate = true;

    /**
     * Read from the "id" argument in onCreate and cast from long to int; higher bits are lost for
     * ids beyond the int range.
     */
    private int postId;
    /**
     * Null until refresh receives a post; vote, preparams and the getVote helpers dereference it
     * without a check.
     */
    private MyPost mMyPost;

    private ListView mCommentListView;
    private View mHeadView;

    private LogTextView mContentText;
    private VoteMultChoiceLayout mMultChoiceLayout;
    private TextView mVoteButton;
    private TextView mTimeText;
    private ImageGridView imageGridView;
    private FileDisplayView mFileDisplayView;
    private TextView praiseTitleText;
    private TextView praiseText;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private RelativeLayout commentTitleLayout;
    private View praiseDividerView;
    /**
     * Reused by refreshPraisePeople for each rebuild and cleared after the text is set.
     */
    private StringBuilder lStringBuilder;

    /**
     * Factory that stores the post id in the arguments bundle under "id", which onCreate reads
     * back, so the id survives fragment recreation.
     */
    public static StatusVoteFragment getInstance(long id) {
        StatusVoteFragment lStatusSelfFragment = new StatusVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        lStatusSelfFragment.setArguments(bundle);
        return lStatusSelfFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.announcement_layout;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.StatusVoteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = (int) getArguments().getLong("id");
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        // The head view is inflated without a parent and added as a ListView header, so it scrolls
        // together with the comment rows.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.status_vote_headview, null);
        mCommentListView.addHeaderView(mHeadView);
        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
        mContentText = (LogTextView) mHeadView.findViewById(R.id.announce_content);
        mMultChoiceLayout = (VoteMultChoiceLayout) findViewById(R.id.vote_choice);
        mVoteButton = (TextView) mHeadView.findViewById(R.id.vote_btn);
        mTimeText = (TextView) mHeadView.findViewById(R.id.time);
        imageGridView = (ImageGridView) mHeadView.findViewById(R.id.vote_img_grid);
        mFileDisplayView = (FileDisplayView) mHeadView.findViewById(R.id.fileView);
        praiseTitleText = (TextView) mHeadView.findViewById(R.id.praise_title_text);
        praiseText = (TextView) mHeadView.findViewById(R.id.praise_text);
        // Praise, comment-title and divider views start hidden and are shown only once
        // refreshPraisePeople or refresh find data for them.
        praiseTitleText.setVisibility(View.GONE);
        praiseText.setVisibility(View.GONE);
        commentTitleLayout = (RelativeLayout) mHeadView.findViewById(R.id.comments_title_layout);
        commentTitleLayout.setVisibility(View.GONE);
        praiseDividerView = mHeadView.findViewById(R.id.praise_divider_view);
        praiseDividerView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mVoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a non-null MyComment opens the action dialog; a null item from the adapter
                // is ignored.
                final MyComment commentModel = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                if (commentModel != null) {
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                            Intent intent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class, commentModel.getId());
                            // Starts the reply screen for this comment's id with request code 193
                            // so the result returns to this fragment.
                            startActivityForResult(intent, 193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                            // Deletion is delegated to the callback from setReplayDeleteBack,
                            // passing the comment's link status and id; it is null until that
                            // setter has been called.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(), commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });

    }

    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replaydelectface) {
        this.replayDelectFace = replaydelectface;
    }

    @Override
    public void refresh(Object object) {
        // A null post leaves the current header untouched.
        if (object == null) {
            return;
        }
        mMyPost = (MyPost) object;
        // Text is set only when is_media is 0. If the HTML-rendered text comes out empty, the raw
        // at-processed content is shown instead, so the text view does not go blank.
        if (mMyPost.getIs_media() == 0) {
            String atContent = FlowManager.getAtContent(mMyPost.getText());
            String contentText = Utils.fromHtml(FlowManager.getAtContent(mMyPost.getText())).toString();
            mContentText.setText(contentText.equals("") ? atContent : contentText, true);
        }
        // The first argument is true unless type is 1, the type the time label shows as 单选, single
        // choice. getVoteChoice returns null when the post has no option list.
        mMultChoiceLayout.addChoice(!(mMyPost.getType() == 1), getVoteChoice());
        // A post already voted on or ended gets a locked button and visible result bars; otherwise
        // the choices stay enabled for a vote.
        if (mMyPost.is_vote() || mMyPost.is_end()) {
            updateViewWithCanNotVote();
            mMultChoiceLayout.updateProgressBarWithText(mMyPost, false);
        } else {
            updateViewWithCanVote();
        }
        // Passing 0 shows the server totals as they are, unlike the post-vote update, which adds
        // one.
        mTimeText.setText(getVoteTimeWithMessage(0));
        ImageGridView.setStatusImage(imageGridView, mMyPost.getPictures());
        FileDisplayView.setStatusFile(mFileDisplayView , mMyPost.getFiles());
        // The comment title is shown only when the post reports at least one comment.
        if (mMyPost.getComments() == 0) {
            commentTitleLayout.setVisibility(View.GONE);
        } else {
            commentTitleLayout.setVisibility(View.VISIBLE);
        }
        isFirstUpdate = false;
    }

    /**
     * Stops with a toast when nothing is checked. Otherwise it shows a progress dialog and sends
     * the vote; on success it reloads comments through the host activity and switches the UI to
     * voted. On failure it only dismisses the dialog, so the user can try again.
     */
    private void vote() {
        List<Integer> voteIds = mMultChoiceLayout.getCheckedPosition();
        if (voteIds.size() == 0) {
            ToastUtils.showShort("请选择一个选项");
            return;
        }

        final MaterialDialog progressDialog = PromptManager.showIndeterminateProgressDialog(getActivity(), R.string.is_vote_ing, null);
        NetworkLayerApi.vote(preparams(voteIds),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        ((StatusDetailsActivity)getActivity()).getComment();
                        updateVoteUiToVoted();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the request body. Checked positions are turned into option ids joined by commas; for
     * example, option ids 11, 12 and 13 with positions 0 and 2 checked give post_str "11,13".
     */
    private Map<String, Object> preparams(List<Integer> voteIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mMyPost.getId());
        params.put("post_str", StringUtils.join(Arrays.asList(getVoteIds(voteIds)), ","));

        return params;
    }

    /**
     * mMyPost is not reloaded after voting, so the total is shown with count 1 to include the
     * user's new vote, and the progress bars are redrawn with true where refresh passes false.
     */
    private void updateVoteUiToVoted() {
        mMultChoiceLayout.setChoiceEnable(false);
        mVoteButton.setText("已投票");
        mVoteButton.setTextColor(getResources().getColor(R.color.grey2_dedfe0));
        mVoteButton.setEnabled(false);
        mVoteButton.setBackgroundResource(R.drawable.iworker_button_grey_bg);
        mTimeText.setText(getVoteTimeWithMessage(1));
        mMultChoiceLayout.updateProgressBarWithText(mMyPost, true);
    }

    /**
     * Walks the options in list order and keeps the id of each option whose index was checked. The
     * output therefore follows option order, not the order of the checked list, and duplicate
     * positions yield one id.
     */
    private String[] getVoteIds(List<Integer> voteIds) {
        List<Integer> voteIdList = new ArrayList<>();
        for (int i = 0; i < mMyPost.getOpt_list().size(); i++) {
            if (voteIds.contains(i)) {
                mMyPost.getOpt_list();
                voteIdList.add(Integer.parseInt(mMyPost.getOpt_list().get(i).getId() + ""));
            }
        }
        String[] voteId = new String[voteIdList.size()];
        for (int j = 0; j < voteId.length; j++) {
            voteId[j] = voteIdList.get(j) + "";
        }

        return voteId;
    }

    /**
     * is_vote takes precedence: a voted post shows 已投票 with the user's own choices checked, and an
     * ended but unvoted post shows 已结束. Either way the choices are disabled.
     */
    private void updateViewWithCanNotVote() {
        if (mMyPost.is_vote()) {
            mVoteButton.setText("已投票");
            mVoteButton.setTextColor(getResources().getColor(R.color.grey2_dedfe0));
            mVoteButton.setEnabled(false);
            mVoteButton.setBackgroundResource(R.drawable.iworker_button_grey_bg);
            mMultChoiceLayout.setChecked(getCheckedItem());
        } else if (mMyPost.is_end()) {
            mVoteButton.setText("已结束");
            mVoteButton.setTextColor(getResources().getColor(R.color.grey2_dedfe0));
            mVoteButton.setEnabled(false);
            mVoteButton.setBackgroundResource(R.drawable.iworker_button_grey_bg);
        }
        mMultChoiceLayout.setChoiceEnable(false);
    }

    private void updateViewWithCanVote() {
        // The getActivity check guards getResources, which needs an attached fragment.
        if (getActivity() != null) {
            mVoteButton.setText("投票");
            mVoteButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            mVoteButton.setEnabled(true);
            mVoteButton.setBackgroundResource(R.drawable.iworker_button_blue_bg);
            mMultChoiceLayout.setChoiceEnable(true);
        }
    }

    /**
     * Returns the indexes of options the server marks as voted by this user, used to restore the
     * checked state.
     */
    private List<Integer> getCheckedItem() {
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < mMyPost.getOpt_list().size(); i++) {
            if (mMyPost.getOpt_list().get(i).is_vote()) {
                integerList.add(i);
            }
        }

        return integerList;
    }

    /**
     * Builds a label like 截止时间 2024年3月5日 9:05 (单选)总共7票 from the end time, the type and
     * getVoteCount(count).
     */
    private String getVoteTimeWithMessage(int count) {
        return "截止时间 " + DateUtils.format(mMyPost.getEndtime(), "yyyy年M月d日 H:mm") + " (" + (mMyPost.getType() == 1 ? "单选" : "多选") + ")" + "总共" + getVoteCount(count) + "票";
    }

    /**
     * Adds every option's num to the starting count; for example, nums 3 and 5 with count 1 return
     * 9.
     */
    private int getVoteCount(int count) {
        for (int i = 0; i < mMyPost.getOpt_list().size(); i++) {
            count += mMyPost.getOpt_list().get(i).getNum();
        }

        return count;
    }

    /**
     * Returns option titles in list order, or null when opt_list is null.
     */
    private String[] getVoteChoice() {
        String[] choices = null;
        if (mMyPost.getOpt_list() != null) {
            choices = new String[mMyPost.getOpt_list().size()];
            for (int i = 0; i < choices.length; i++) {
                choices[i] = mMyPost.getOpt_list().get(i).getTitle();
            }
        }

        return choices;
    }

    @Override
    public void refreshComments(List<MyComment> commentList) {
        notifyDataChanged(commentList);
    }

    @Override
    public void refreshPraisePeople(boolean is_praise, List<MyUser> praiseUserList) {
        // Joins each user's display name with commas, drops the trailing comma and appends the
        // count; for example, two users A and B give "A,B   2人已赞". An empty list hides the praise
        // views.
        int praiseSize = praiseUserList.size();
        if (praiseSize == 0) {
            praiseTitleText.setVisibility(View.GONE);
            praiseText.setVisibility(View.GONE);
            praiseDividerView.setVisibility(View.GONE);
        } else {
            praiseTitleText.setVisibility(View.VISIBLE);
            praiseText.setVisibility(View.VISIBLE);
            praiseDividerView.setVisibility(View.VISIBLE);
            lStringBuilder = new StringBuilder();
            for (int i = 0; i < praiseSize; i++) {
                lStringBuilder.append(UserManager.getName(praiseUserList.get(i))).append(",");
            }
            if (lStringBuilder.toString().endsWith(",")) {
                lStringBuilder.deleteCharAt(lStringBuilder.length() - 1);
            }
            lStringBuilder.append("   " + praiseSize + "人已赞");
            praiseText.setText(lStringBuilder.toString());
            lStringBuilder.setLength(0);
        }
    }

    /**
     * 数据改变
     */
    public void notifyDataChanged(List<MyComment> postList) {
        // Replaces the adapter data with the given comment list.
        mWorkPlanReplayAdapter.setData(postList);
    }

}
