/*
 * Shows a survey-type post in the post detail screen, using a header view above the comment list
 * for the text, images, files, survey deadline, an answer button and a liked-by line. refresh
 * stores the post and fills the header, including the deadline text and the button state;
 * refreshComments only feeds the comment adapter, and refreshPraisePeople builds the liked-by
 * line. The answer button passes the stored post to SurveyActivity through the application object
 * and starts it from the host activity. Tapping a comment opens the reply/delete dialog, which
 * starts a reply or calls the callback given through setReplayDeleteBack.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

/**
 * @描述 动态详情-调查
 */

public class StatusSurveyFragment extends BaseFragment {
    /**
     * Used with getActivity().startActivityForResult, so the survey result is delivered to the
     * host activity, not to this fragment.
     */
    private static final int REQEUST_CODE = 17;
    private int postId;
    private ListView mCommentListView;
    private MyPost mMyPost;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private View mHeadView;

    private RelativeLayout commentTitleLayout; // 评论标题View

    private LogTextView mContentText;
    private ImageGridView gridView;

    private FileDisplayView mFileDisplayView;
    private TextView mSurveyButton;
    private TextView mTimeText;
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;

    private View praiseDividerView;
    private TextView praiseTitleText;
    private TextView praiseText;

    private StringBuilder lStringBuilder;

    /**
     * Puts the post id into the arguments under "id", which onCreate reads back, so it survives
     * recreation of the fragment.
     */
    public static StatusSurveyFragment getInstance(long postId){
        StatusSurveyFragment statusSurveryFragment  = new StatusSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",postId);
        statusSurveryFragment.setArguments(bundle);
        return statusSurveryFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.announcement_layout;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.StatusSurveyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       postId = (int) getArguments().getLong("id");
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeadView = inflater.inflate(R.layout.status_survey_headview, null);
        mCommentListView.addHeaderView(mHeadView);

        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(this.getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);

        mContentText = (LogTextView) mHeadView.findViewById(R.id.announce_content);
        gridView = (ImageGridView) mHeadView.findViewById(R.id.status_images_gv);
        mFileDisplayView= (FileDisplayView) mHeadView.findViewById(R.id.fileView);

        mSurveyButton = (TextView) mHeadView.findViewById(R.id.survey_btn);
        mTimeText = (TextView) mHeadView.findViewById(R.id.time);

        //点赞人
        praiseTitleText = (TextView) mHeadView.findViewById(R.id.praise_title_text);
        praiseText = (TextView) mHeadView.findViewById(R.id.praise_text);
        // The liked-by views stay hidden until refreshPraisePeople gets a non-empty list.
        praiseTitleText.setVisibility(View.GONE);
        praiseText.setVisibility(View.GONE);

        //这个控件为默认不显示
        commentTitleLayout = (RelativeLayout) mHeadView.findViewById(R.id.comments_title_layout);
        // In this class refresh alone shows or hides this header, based on the post's comment
        // count.
        commentTitleLayout.setVisibility(View.GONE);

        praiseDividerView = mHeadView.findViewById(R.id.praise_divider_view);
        praiseDividerView.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        mSurveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),SurveyActivity.class);
                // SurveyActivity gets the post from the application object rather than from the
                // intent, so it has to be set before the start; it is whatever refresh last
                // stored.
                IworkerApplication.getInstance().setMyPost(mMyPost);
                getActivity().startActivityForResult(intent, REQEUST_CODE);
            }
        });

        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyComment commentModel = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                if (commentModel!=null){
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                            Intent intent = IntentUtils.setReplayCommentIntent(getActivity(),
                                    NewCommentActivity.class, commentModel.getId());
                            // Replies use request code 193 on this fragment, unlike the survey,
                            // which goes through the activity.
                            startActivityForResult(intent, 193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // replayDelectFace must be set through setReplayDeleteBack before a
                            // comment is tapped.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(), commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });
    }

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replayDelectFace) {
        this.replayDelectFace = replayDelectFace;
    }

    @Override
    public void refresh(Object entry) {
        if (entry == null) {
            return;
        }
        mMyPost = (MyPost) entry;
        ImageGridView.setStatusImage(gridView, mMyPost.getPictures());
        FileDisplayView.setStatusFile(mFileDisplayView, mMyPost.getFiles());
        // The text body is only rendered for posts whose is_media is 0; images and files above are
        // filled for every post.
        if (mMyPost.getIs_media()==0) {
            CharSequence content  = FlowManager.getAtContent(mMyPost.getText());
            CharSequence sequence = Utils.fromHtml(FlowManager.getAtContent(mMyPost.getText()));
            // The HTML-parsed text is shown unless it comes out empty, in which case the unparsed
            // at-mention text is shown instead.
            mContentText.setText(TextUtils.isEmpty(sequence) ? content : sequence, true);
        }
        //评论
        if( mMyPost.getComments() == 0 ){
            // A comment count of 0 hides the comment header and any other count shows it.
            commentTitleLayout.setVisibility(View.GONE);
        }else {
            commentTitleLayout.setVisibility(View.VISIBLE);
        }

        mTimeText.setText(getSurveryEndTime());
        updateBtnText();
    }

    /**
     * Returns an empty string while no post is stored; otherwise a fixed prefix is followed by
     * su_endtime formatted with year, unpadded month and day, and 24-hour time.
     */
    private String getSurveryEndTime() {
        StringBuilder builder = new StringBuilder();
        if (mMyPost != null) {
            builder.append("截止时间 ");
            builder.append(DateUtils.format(mMyPost.getSu_endtime(), "yyyy年M月d日 H:mm"));
        }
        return builder.toString();
    }

    private void updateBtnText() {
        // getResources needs the fragment to be attached to an activity, so a refresh that arrives
        // while it is detached leaves the button as it was.
        if (!isAdded())
            return;
        // Having voted wins over the survey being over: either one gives a disabled grey button
        // with its own label, and only an open, unanswered survey gets the enabled blue button.
        if (mMyPost.is_vote()) {
            mSurveyButton.setText("已回答");
            mSurveyButton.setTextColor(getResources().getColor(R.color.grey2_dedfe0));
            mSurveyButton.setEnabled(false);
            mSurveyButton.setBackgroundResource(R.drawable.iworker_button_grey_bg);
        } else if (mMyPost.is_end()) {
            mSurveyButton.setText("已结束");
            mSurveyButton.setTextColor(getResources().getColor(R.color.grey2_dedfe0));
            mSurveyButton.setEnabled(false);
            mSurveyButton.setBackgroundResource(R.drawable.iworker_button_grey_bg);
        } else {
            mSurveyButton.setText("回答");
            mSurveyButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            mSurveyButton.setEnabled(true);
            mSurveyButton.setBackgroundResource(R.drawable.iworker_button_blue_bg);
        }
    }

    @Override
    public void refreshComments(List<MyComment> commentModels){
        notifyDataChanged(commentModels);
    }

    @Override
    public void refreshPraisePeople(boolean isPraise, List<MyUser> list) {
        // The list must be non-null; zero entries hide the block, otherwise the names are joined
        // with commas and followed by the count and a fixed suffix.
        int length = list.size();
        if (length == 0){
            //说明没有人点赞，那么就不显示点赞人
            praiseTitleText.setVisibility(View.GONE);
            praiseText.setVisibility(View.GONE);
            praiseDividerView.setVisibility(View.GONE);
        }else{
            praiseTitleText.setVisibility(View.VISIBLE);
            praiseText .setVisibility(View.VISIBLE);
            praiseDividerView.setVisibility(View.VISIBLE);
            lStringBuilder   = new StringBuilder();
            for (int i = 0; i < length; i ++){
                lStringBuilder.append(UserManager.getName(list.get(i))).append(",");
            }
            // Every loop pass ends with a comma, so this always removes the trailing one.
            if (lStringBuilder.toString().endsWith(",")) {
                lStringBuilder.deleteCharAt(lStringBuilder.length() - 1);
            }
            lStringBuilder.append("   "+length+"人已赞");
            praiseText.setText(lStringBuilder.toString());
            lStringBuilder.setLength(0);
        }
    }

    public void notifyDataChanged(List<MyComment> replayModels) {
        // Unlike the comment header logic in refresh, this only hands the list to the adapter and
        // leaves the header's visibility alone.
        mWorkPlanReplayAdapter.setData(replayModels);
    }
}
