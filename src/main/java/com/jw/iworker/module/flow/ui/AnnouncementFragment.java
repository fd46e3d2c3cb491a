/*
 * Shows one announcement as a list header above its comment list. A host passes the flow through
 * refresh, comments through refreshComments and likers through refreshPraisePeople; each fills
 * part of the header or adapter that initView built. The praise and comment-title sections start
 * hidden and are shown only when their data is non-empty. Tapping a comment opens an action dialog
 * that either starts a reply screen or forwards deletion to the callback set through
 * setReplayDeleteBack. The full-content button works only after refresh has stored a flow.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class AnnouncementFragment extends BaseFragment {
    private ListView mCommentListView;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private int postId;
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;
    private ImageGridView imageGridView;
    private FileDisplayView mFileDisplayView;
    private View mHeadView;
    private TextView praiseTitleText;
    private TextView praiseText;
    private StringBuilder lStringBuilder;
    private RelativeLayout commentTitleLayout;
    private View praiseDividerView;
    private LogTextView mContentText;
    private MyFlow mMyFlow;
    private TextView mContentDetialsBtn;

    /**
     * Stores the id as a long under "id"; onCreate reads it back and narrows it to int.
     */
    public static AnnouncementFragment getInstance(long postId) {

        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", postId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = (int) getArguments().getLong("id");
    }

    @Override

    protected void initView() {
        // The header view holds the content, pictures, files, praise line and comment title, and
        // it must be added before setAdapter so it sits above the comment rows.
        mCommentListView = (ListView) findViewById(R.id.list_view);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeadView = inflater.inflate(R.layout.announcement_headview, null);
        mContentText = (LogTextView) mHeadView.findViewById(R.id.announce_content);
        mContentDetialsBtn = (TextView) mHeadView.findViewById(R.id.look_announce);
        imageGridView = (ImageGridView) mHeadView.findViewById(R.id.imgGridView);
        mFileDisplayView = (FileDisplayView) mHeadView.findViewById(R.id.fileView);
        mCommentListView.addHeaderView(mHeadView);
        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
        praiseTitleText = (TextView) mHeadView.findViewById(R.id.praise_title_text);
        praiseText = (TextView) mHeadView.findViewById(R.id.praise_text);
        // Praise and comment-title widgets start hidden; refreshPraisePeople and notifyDataChanged
        // show them once there is data for them.
        praiseTitleText.setVisibility(View.GONE);
        praiseText.setVisibility(View.GONE);
        commentTitleLayout= (RelativeLayout) mHeadView.findViewById(R.id.comments_title_layout);
        commentTitleLayout.setVisibility(View.GONE);
        praiseDividerView=mHeadView.findViewById(R.id.praise_divider_view);
        praiseDividerView.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mContentDetialsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mMyFlow is null until refresh accepts a MyFlow, so taps before then do nothing.
                if (mMyFlow != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // Opens the raw HTML from getContent, not the text shown in the header, in a
                    // web view titled with the announcement label.
                    intent.putExtra("title", "公告");
                    intent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.HTML);
                    intent.putExtra("html", mMyFlow.getContent());
                    getActivity().startActivity(intent);
                }
            }
        });
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position from the click is passed straight to the adapter to pick the
                // tapped comment.
                final MyComment commentModel = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                if (commentModel != null) {
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Reply path: opens NewCommentActivity for this comment's id, with
                            // request code 193 for the result.
                            Intent mIntent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class, commentModel.getId());
                            startActivityForResult(mIntent, 193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Other dialog path: hands the comment's link status and id to the
                            // callback set in setReplayDeleteBack.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(), commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replayDelectFaceBack) {
        this.replayDelectFace = replayDelectFaceBack;
    }

    @Override
    public void refresh(Object data) {
        // Input that is null or not a MyFlow is ignored, and the previously shown flow stays in
        // place.
        if (data == null) {
            return;
        }
        try {
            mMyFlow = (MyFlow) data;
        } catch (Exception e) {
            return;
        }
        // Text is rendered through the at-mention and HTML conversion only when getIs_media is 0;
        // otherwise the old text remains, while pictures and files below are refreshed every time.
        if (mMyFlow.getIs_media() == 0) {
            mContentText.setText(Utils.fromHtml(FlowManager.getAtContent(mMyFlow.getText())), true);
        }
        ImageGridView.setStatusImage(imageGridView, mMyFlow.getPictures());
        FileDisplayView.setStatusFile(mFileDisplayView, mMyFlow.getFiles());
    }

    @Override
    public void refreshComments(List<MyComment> data) {
        notifyDataChanged(data);
    }

    @Override
    public void refreshPraisePeople(boolean canOperation,List<MyUser> praiseList) {
        // Example: likers named A and B give "A,B" plus three spaces and "2人已赞"; an empty list
        // hides the praise title, text and divider.
        int praiseNumber = praiseList.size();
        if(praiseNumber==0){
            praiseTitleText.setVisibility(View.GONE);
            praiseText.setVisibility(View.GONE);
            praiseDividerView.setVisibility(View.GONE);
        }else {
            praiseTitleText.setVisibility(View.VISIBLE);
            praiseText.setVisibility(View.VISIBLE);
            praiseDividerView.setVisibility(View.VISIBLE);
            lStringBuilder=new StringBuilder();
            for (int i = 0; i <praiseNumber ; i++) {
                String praiseListName= UserManager.getName(praiseList.get(i));
                lStringBuilder.append(praiseListName).append(",");
            }
            // Removes the comma added after the last name.
            if (lStringBuilder.toString().endsWith(",")){
                lStringBuilder.deleteCharAt(lStringBuilder.length()-1);
            }
            lStringBuilder.append("   "+praiseNumber+"人已赞");
            praiseText.setText(lStringBuilder.toString());
            // Emptied after use so the builder holds nothing until the next call builds it again.
            lStringBuilder.setLength(0);
        }
    }

    public void notifyDataChanged(List<MyComment> data) {
        // The comment title shows only for a non-empty list, but the adapter receives the list
        // either way, so an empty or null list also reaches setData.
        if (CollectionUtils.isEmpty(data)) {
            commentTitleLayout.setVisibility(View.GONE);
        } else {
            commentTitleLayout.setVisibility(View.VISIBLE);
        }
        mWorkPlanReplayAdapter.setData(data);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.AnnouncementFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.announcement_layout;
    }
}
