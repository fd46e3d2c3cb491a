/*
 * Shows a message-type post in the post detail screen, using a header view placed above the
 * comment list to hold the text, images, files, an optional voice clip and a liked-by line. The
 * host pushes data in through refresh, refreshComments and refreshPraisePeople, and the voice
 * button reads the media of the post that refresh stored. Voice playback is a small state machine
 * in mAudioState: the button click, the download callback and the AudioRecordHelper listener
 * change it, and setProgressVisble turns each state into one visible progress bar. Tapping a
 * comment opens a dialog that either starts a reply or hands the comment to the callback given
 * through setReplayDeleteBack.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.voice.AsyncVoiceLoader;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.File;
import java.util.List;

/**
 * @描述 动态详情-消息
 */

public class StatusMessageFragment extends BaseFragment {
    private long postId;
    private ListView mCommentListView;
    private MyPost mMyPost;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private View mHeadView;

    private RelativeLayout commentTitleLayout; // 评论标题View

    private LogTextView mContentText;
    private ImageGridView imageGridView;
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;

    private ProgressBar mPlayPb;
    private RelativeLayout mRecordModeLayout;
    private TextView mRecordTimetv;
    private ImageView mRecordOpratorIv;
    private ProgressBar mReadyPb;
    private ProgressBar mStartRecordPb;
    private FileDisplayView mFileDisplayView;
    //录音播放 1:下载中 2:待播放 3:播放中
    private int mAudioState = 2;
    private ImageButton mRecordIb;
    private int mTotalVoiceTime;
    private AudioRecordHelper audioRecordHelper;

    private View praiseDividerView;
    private TextView praiseTitleText;
    private TextView praiseText;

    private StringBuilder lStringBuilder;

    /**
     * Puts the post id into the arguments under the key "id", which onCreate reads back, so a
     * fragment built here still has its id after the system recreates it.
     */
    public static StatusMessageFragment getInstance(long postId){
        StatusMessageFragment statusMessageFragment = new StatusMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",postId);
        statusMessageFragment.setArguments(bundle);
        return statusMessageFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.announcement_layout;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.StatusMessageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // getArguments is only non-null when the fragment was built through getInstance.
       postId = getArguments().getLong("id");
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated without a parent and added to the list, so the post body scrolls
        // together with the comments.
        mHeadView = inflater.inflate(R.layout.status_message_headview, null);
        mCommentListView.addHeaderView(mHeadView);



        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(this.getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);

        mContentText = (LogTextView) mHeadView.findViewById(R.id.announce_content);
        imageGridView = (ImageGridView) mHeadView.findViewById(R.id.status_images_gv);
        mFileDisplayView= (FileDisplayView) mHeadView.findViewById(R.id.fileView);

        // audioPlay is a field initializer, so it already exists when initView runs and can be
        // passed to the helper here.
        audioRecordHelper=new AudioRecordHelper(this.getActivity(),audioPlay);
        mRecordModeLayout = (RelativeLayout) mHeadView.findViewById(R.id.media_layout);
        mRecordTimetv = (TextView) mHeadView.findViewById(R.id.media_recorder_time_tv);
        mRecordOpratorIv= (ImageView) mHeadView.findViewById(R.id.recorder_media_oprator_iv);
        mReadyPb= (ProgressBar) mHeadView.findViewById(R.id.status_record_ready_rpb);
        mStartRecordPb= (ProgressBar) mHeadView.findViewById(R.id.status_record_rpb);
        mPlayPb= (ProgressBar) mHeadView.findViewById(R.id.status_play_rpb);

        // The start icon matches the initial state 2 (ready to play).
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        //点赞人
        praiseTitleText = (TextView) mHeadView.findViewById(R.id.praise_title_text);
        praiseText = (TextView) mHeadView.findViewById(R.id.praise_text);
        // The liked-by views stay hidden until refreshPraisePeople receives a non-empty list.
        praiseTitleText.setVisibility(View.GONE);
        praiseText.setVisibility(View.GONE);

        //这个控件为默认不显示
        commentTitleLayout = (RelativeLayout) mHeadView.findViewById(R.id.comments_title_layout);
        // notifyDataChanged makes this header visible once a non-empty comment list arrives.
        commentTitleLayout.setVisibility(View.GONE);

        praiseDividerView = mHeadView.findViewById(R.id.praise_divider_view);
        praiseDividerView.setVisibility(View.GONE);

    }



    @Override
    protected void initData() {

    }

    @Override
    public void onStop() {
        super.onStop();
       //正在播放
        mAudioState=3;
        audioRecordHelper.stopPlay();
    }

    @Override
    protected void initEvent() {
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a row with a comment model behind it opens the reply/delete dialog.
                final MyComment commentModel = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                if (commentModel!=null){
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                            Intent intent = IntentUtils.setReplayCommentIntent(getActivity(),
                                    NewCommentActivity.class, commentModel.getId());
                            // The reply screen is started from this fragment with request code
                            // 193.
                            startActivityForResult(intent, 193);
                        }

                        @Override
                        public void onReplayItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // replayDelectFace must have been set through setReplayDeleteBack
                            // before a comment is tapped; it receives the comment's link status
                            // and id.
                            replayDelectFace.replayDelectWay(commentModel.getLink_status(), commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });
        mRecordOpratorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 2 the clip plays from the local cache if it is there, otherwise it is
                // downloaded first; in state 3 a tap stops playback; in state 1 (downloading) taps
                // are ignored, and the button is hidden in that state anyway.
                if (mAudioState == 2) {
                    // The cache path is the voice directory plus a file name taken from the sound
                    // URL; loadDownVoice builds the same path, so a downloaded clip is found here
                    // on the next tap.
                    String path= FileUtils.BASE_VOICE_DISK_DIR+ VoiceUtils.getFileNameFromUrl(mMyPost.getMedia().getSound_url());
                    File audioFile=new File(path);
                    if (audioFile.exists()){
                        audioRecordHelper.startPlay(path);
                    }else{
                        loadDownVoice(mMyPost.getMedia().getSound_url());
                    }
                } else if (mAudioState == 3) {
                    audioRecordHelper.stopPlay();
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
        mMyPost = (MyPost)entry;
        try{
            // The voice panel is shown only when is_media is 1 and media is present; any exception
            // while it is filled in ends in a toast, and the rest of refresh still runs.
            if (mMyPost.getIs_media()==1&&mMyPost.getMedia()!=null){
                mRecordModeLayout.setVisibility(View.VISIBLE);
                mTotalVoiceTime=mMyPost.getMedia().getSound_len();
                if (audioRecordHelper != null) {
                    audioRecordHelper.setTotalTime(mTotalVoiceTime);
                }
                // Shows the time as elapsed/total with elapsed set to 0 and no spaces around the
                // slash; changeReadyToPlayState later writes it with " / ".
                mRecordTimetv.setText(AudioRecordHelper.getFormatTime(0)+"/"+AudioRecordHelper.getFormatTime(mTotalVoiceTime));
            }else{
                mRecordModeLayout.setVisibility(View.GONE);
            }
        }catch(Exception e){
            ToastUtils.showShort("语言文件不存在");
        }
        // The text body is only rendered for posts whose is_media is 0: at-mentions are converted
        // by FlowManager, then the result is parsed as HTML.
        if (mMyPost.getIs_media()==0){
            mContentText.setText(Utils.fromHtml(FlowManager.getAtContent(mMyPost.getText())), true);
        }
        // Images and files are filled on every refresh, whatever the media flag is.
        ImageGridView.setStatusImage(imageGridView,mMyPost.getPictures());
        FileDisplayView.setStatusFile(mFileDisplayView,mMyPost.getFiles());

    }

    @Override
    public void refreshComments(List<MyComment> commentModels){
        notifyDataChanged(commentModels);
    }

    @Override
    public void refreshPraisePeople(boolean isPraise, List<MyUser> list) {
        // The list must be non-null; an empty list hides the whole liked-by block.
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
                // Example: users named a and b give "a,b,", then the comma is trimmed, and three
                // spaces, the count 2 and a fixed suffix are appended.
                lStringBuilder.append(UserManager.getName(list.get(i))).append(",");
            }
            // Every loop pass ends with a comma, so for a non-empty list this always removes the
            // last one.
            if (lStringBuilder.toString().endsWith(",")) {
                lStringBuilder.deleteCharAt(lStringBuilder.length() - 1);
            }
            lStringBuilder .append("   "+length+"人已赞");
            praiseText.setText(lStringBuilder.toString());
            lStringBuilder.setLength(0);
        }
    }

    /**
     * The comment header is shown only for a non-empty list, and the adapter receives the list
     * exactly as passed.
     */
    public void notifyDataChanged(List<MyComment> replayModels) {
        if (CollectionUtils.isEmpty(replayModels)) {
            commentTitleLayout.setVisibility(View.GONE);
        } else {
            commentTitleLayout.setVisibility(View.VISIBLE);
        }
        mWorkPlanReplayAdapter.setData(replayModels);
    }

    /**
     * Returns the player to state 2: time text reset to zero over the total, start icon, button
     * visible, ready bar shown. Both the stopPlay and PlayFailed callbacks end here.
     */
    private void changeReadyToPlayState(){
        mRecordTimetv.setText(AudioRecordHelper
                .getFormatTime(0)+" / "+AudioRecordHelper.getFormatTime(mTotalVoiceTime));
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        mAudioState = 2;
        mRecordOpratorIv.setVisibility(View.VISIBLE);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        setProgressVisble();
    }

    /**
     * Exactly one of the three bars is visible: state 1 shows mStartRecordPb, state 3 shows
     * mPlayPb, and any other value, in practice 2, shows mReadyPb.
     */
    private void setProgressVisble(){
        switch (mAudioState){
            case 1:{
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.VISIBLE);
                mPlayPb.setVisibility(View.GONE);
            }
            break;
            case 3:{
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.VISIBLE);
            }
            break;
            default:{
                mReadyPb.setVisibility(View.VISIBLE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.GONE);
            }
            break;
        }

    }

    /**
     * Runs on the helper's StartPlay callback; the stop icon means the next tap takes the state-3
     * branch and stops playback.
     */
    private  void changePlayingState(){
        mAudioState=3;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRecordOpratorIv.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    /**
     * Only the playback callbacks do anything, because this fragment plays clips and never
     * records; PlayCurrentTime writes the helper's already formatted time straight into the label.
     */
    private AudioRecordHelper.MediaPlayListner audioPlay =new AudioRecordHelper.MediaPlayListner() {
        @Override
        public void StartPlay() {
            changePlayingState();
        }

        @Override
        public void PlayFailed() {
            ToastUtils.showShort("播放失败!");
            changeReadyToPlayState();
        }

        @Override
        public void StartRecord() {

        }

        @Override
        public void StopRecord(int seconds, String currentTime) {

        }

        @Override
        public void RecordFailed() {

        }
        @Override
        public void RecordTotalTime(int seconds, String currentTime) {

        }

        @Override
        public void PlayCurrentTime(int seconds, String currentTime) {
            mRecordTimetv.setText(currentTime);
        }
        @Override
        public void stopPlay() {
            changeReadyToPlayState();
        }

        @Override
        public void volumeLevel(int level) {

        }

    };


    /**
     * Hides the button and enters state 1 with the downloading bar shown. In the callback, a
     * non-null file switches to state 3 with the stop icon and plays from the path built from the
     * URL, while a null file goes back to state 2. In both cases the button is shown again and the
     * bars are updated.
     */
    private void loadDownVoice(String url){
        mRecordOpratorIv.setVisibility(View.GONE);
        mAudioState=1;
        setProgressVisble();
        VoiceUtils.loadVoiceFile(AsyncVoiceLoader.getInstance(),mMyPost.getMedia().getSound_url(),new AsyncVoiceLoader.VoiceCallback() {
            @Override
            public void VoiceLoaded(File voiceFile,String url) {
                try{
                    if (voiceFile!=null){
                        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        String path= FileUtils.BASE_VOICE_DISK_DIR+ VoiceUtils.getFileNameFromUrl(mMyPost.getMedia().getSound_url());
                        mAudioState=3;
                        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
                        audioRecordHelper.startPlay(path);
                    } else {
                        mAudioState=2;
                    }
                    mRecordOpratorIv.setVisibility(View.VISIBLE);
                    setProgressVisble();
                }catch(Exception e){

                }
            }
        },true);
    }

}
