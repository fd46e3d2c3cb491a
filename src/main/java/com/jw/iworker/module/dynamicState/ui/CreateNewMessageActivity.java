/*
 * Lets the user compose a message either as text, with @-mentions and attached pictures or files,
 * or as one voice recording, and post it to a chosen group. initIntent reads the relation context
 * and any shared items from the launching intent, and the group and name it finds shape the
 * send-to row and the default target. The recording widgets follow mAudioState, which only the
 * AudioRecordHelper callbacks and the reset paths change. sendMessage validates the current mode
 * and calls wayToSend, which builds parameters with getParameter or getFileMessage; these also set
 * mSendUrl, which the request then reads. A successful response is stored locally and the screen
 * closes with RESULT_OK.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectGroupActivity;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateNewMessageActivity extends BaseActivity {
    /**
     * Which input the screen shows; it starts as EDIT and only toggle() switches it.
     */
    private enum EditMode {
        EDIT,
        RECORD
    }
    private ImageButton mRecordIb;
    private TextView mRecordTimetv;
    private AtEditText mEditModeLayout;
    private RelativeLayout mRecordModeLayout;
    private ImageView mRecordOpratorIv;
    private TextView mChangeModeBtn;
    private ProgressBar mReadyPb, mStartRecordPb, mPlayPb;
    private String mContextStr;
    /**
     * Target group id as text; null, empty or "-1" means no target yet, and sendMessage refuses to
     * send in that case. wayToSend parses it with Long.parseLong.
     */
    private String mTODoGroupId = "-1";
    private String mTODOGroupName = "";
    private String mAtUiserIds = "";
    /**
     * Both flags are set by sendMessage on every send attempt, just before wayToSend reads them.
     */
    private boolean isSendFile = false;
    private boolean isVoice = false;
    private EditMode editMode = EditMode.EDIT;
    private ContentRelativeLayout sendtocrl;

    private MaterialDialog mMaterialDialog;
    private AudioRecordHelper mAudioRecordHelper;
    /**
     * Length of the last finished recording as reported by StopRecord; 0 means no finished
     * recording, which lets the mode switch skip its confirmation.
     */
    private int mVoiceTatalTime;

    private static final int STATUS_READY = 0;
    private static final int STATUS_RECORDING = 1;
    private static final int STATUS_READY_PLAY = 2;
    private static final int STATUS_PLAYING = 3;

    /**
     * The operator button's click handler reads this to choose the next helper call; the helper
     * callbacks and the reset paths write it.
     */
    private int mAudioState = STATUS_READY;

    /**
     * Relation context from the launching intent; a non-blank apptyName fixes the target group and
     * disables the send-to row.
     */
    private boolean is_relevance = false;
    private int appType = 0;
    private long apptyId = 0;
    private String apptyName;
    private long group_id = -1;
    private LoadFileAndImageView mLoadFileAndImageView;
    @Override
    protected int getLayoutResId() {
        return R.layout.create_new_message_layout;
    }

    @Override
    protected void initView() {
        // Removes a recording left at the fixed voice path, so an old file is not sent as this
        // message's voice.
        VoiceUtils.deleteVoiceFile(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
        setText(getString(R.string.is_new_message));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideInputManager(CreateNewMessageActivity.this);
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        mEditModeLayout = (AtEditText) findViewById(R.id.layout_tool_num);
        mRecordModeLayout = (RelativeLayout) findViewById(R.id.media_layout);
        mRecordTimetv = (TextView) findViewById(R.id.media_recorder_time_tv);
        mRecordOpratorIv = (ImageView) findViewById(R.id.recorder_media_oprator_iv);
        mRecordIb = (ImageButton) findViewById(R.id.record_ib);
        mReadyPb = (ProgressBar) findViewById(R.id.status_record_ready_rpb);
        mStartRecordPb = (ProgressBar) findViewById(R.id.status_record_rpb);
        mPlayPb = (ProgressBar) findViewById(R.id.status_play_rpb);
        mChangeModeBtn = (TextView) findViewById(R.id.change_mode_btn);
        sendtocrl = (ContentRelativeLayout) findViewById(R.id.send_to);
        mEditModeLayout.setFragmentActivity(this);
        mEditModeLayout.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.LoadFileAndImageViewCreateNewMessage);
        mLoadFileAndImageView.bindActivity(this);
        // Runs last because it adds shared items to mLoadFileAndImageView, which must already be
        // found and bound to this activity.
        initIntent();
    }

    @Override
    protected void initEvent() {
        mChangeModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode == EditMode.EDIT) {
                    // An empty text box loses nothing, so the mode switches at once without the
                    // dialog.
                    if (mEditModeLayout.getEditText() == null || mEditModeLayout.getEditText().length() == 0) {
                        toggle();
                        return;
                    }
                } else if (editMode == EditMode.RECORD) {
                    // With no finished recording there is nothing to discard, so the switch is
                    // immediate.
                    if (mVoiceTatalTime == 0) {
                        toggle();
                        return;
                    }
                }
                // Only the positive button clears the text and toggles; leaving RECORD through
                // toggle also deletes the recording. The negative button leaves both modes
                // untouched.
                PromptManager.showMessageWithBtnDialog(CreateNewMessageActivity.this, getString(R.string.is_iworker), editMode == EditMode.EDIT ? "切换语音模式将清空当前文本" : "切换文字模式将清空当前录音", new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        mEditModeLayout.setEditText("");
                        toggle();
                    }

                    @Override
                    public void onNegativeInvoke() {
                    }
                });
            }
        });

        mRecordOpratorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps step through READY → start recording, RECORDING → stop, READY_PLAY → play
                // the file, PLAYING → stop playback. The click only asks the helper; mAudioState
                // moves when the helper reports back through audioPlay.
                if (mAudioState == STATUS_READY) {
                    // The SD card is checked only before recording starts, not before playback.
                    if (!FileUtils.checkSDCardExist()) {
                        ToastUtils.showShort("没有SD卡");
                        return;
                    }
                    mAudioRecordHelper.startRecord();
                } else if (mAudioState == STATUS_RECORDING) {
                    mAudioRecordHelper.stopRecord();
                } else if (mAudioState == STATUS_READY_PLAY) {
                    mAudioRecordHelper.startPlay(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
                } else if (mAudioState == STATUS_PLAYING) {
                    mAudioRecordHelper.stopPlay();
                }
            }
        });

        mRecordIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-record: stop the helper whatever it is doing, delete the file at the fixed
                // path and return to the ready state with the length reset to 0.
                closeVoiceHelper();
                File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
                if (file.exists()) {
                    file.delete();
                }
                changeToReadyRecordState();
            }
        });

        // apptyName comes from initIntent, called at the end of initView, so this relies on
        // initView having run first. Without a name, tapping the row opens group selection with
        // request code 193, answered in onActivityResult.
        if(StringUtils.isNotBlank(apptyName)) {
            sendtocrl.setEnabled(false);
            sendtocrl.setRightTextColor(getResources().getColor(R.color.black2_333333));
        } else {
            sendtocrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CreateNewMessageActivity.this, SelectGroupActivity.class);
                    intent.putExtra("type", "发送到");
                    startActivityForResult(intent, 193);
                }
            });
        }
        // Created after the listeners are attached; the listeners reach it only on a click, and
        // closeVoiceHelper checks it for null.
        mAudioRecordHelper = new AudioRecordHelper(getApplicationContext(), audioPlay);
        // The screen always opens in text mode, matching editMode's starting value.
        showModeView(true);
    }
    private void initIntent(){
        Intent mIntent = getIntent();
        if (mIntent != null) {
            is_relevance = getIntent().getBooleanExtra("is_relevance",false);
            // The default 0 is the value getFileMessage checks before adding relation fields.
            appType = mIntent.getIntExtra("relecance_apptype", 0);
            apptyId = mIntent.getLongExtra("apptype_postid", 0);
            // group_id stays -1 unless the caller sent a group, which keeps sending blocked until
            // one is picked.
            if(mIntent.hasExtra("apptype_groupid")) {
                group_id = mIntent.getLongExtra("apptype_groupid", -1);
            }
            if(mIntent.hasExtra("apptype_name")) {
                apptyName = mIntent.getStringExtra("apptype_name");
                mTODOGroupName = apptyName;
            }

            // Shared items arrive from FileShareActivity; the type defaults to 0, which matches
            // neither branch, so untyped items are not added.
            ArrayList outerItmes = (ArrayList) mIntent.getSerializableExtra(FileShareActivity.FILE_LIST);
            int shareFileType = mIntent.getIntExtra(FileShareActivity.SHARE_TYPE, 0);
            if (CollectionUtils.isNotEmpty(outerItmes) && shareFileType >= 0) {
                // 1: shared pictures, 2: shared files
                if (shareFileType == 1) {
                    mLoadFileAndImageView.addPictureItemts(outerItmes);
                } else if (shareFileType == 2) {
                    mLoadFileAndImageView.addFileItemts(outerItmes);
                }
            }
        }
    }
    /**
     * Endpoint for the next send; empty at first and set as a side effect of getParameter or
     * getFileMessage, which wayToSend calls just before the request that reads it.
     */
    String mSendUrl = "";
    @Override
    protected void initData() {
        // Converts the numeric group into the text form sendMessage checks; with no
        // apptype_groupid extra this gives "-1".
        mTODoGroupId = String.valueOf(group_id);
        if (StringUtils.isNotBlank(mTODOGroupName)) {
            sendtocrl.setRightTextViewText(mTODOGroupName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 193 returns the chosen group's id and name in its
        // extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == 193 && data.getExtras() != null) {
                mTODoGroupId = data.getExtras().getString("id");
                mTODOGroupName = data.getExtras().getString("name");
                sendtocrl.setRightTextViewText(mTODOGroupName);
            }
            // Code 17 goes to the mention field; any other code, 193 included, is passed on to
            // mLoadFileAndImageView.
            if (requestCode == 17) {
                mEditModeLayout.onActivityResult(requestCode, data);
            } else {
                mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Full reset of the recording widgets: length 0, the ready icon, state READY, label "0'/60'"
     * in red and the ready progress bar.
     */
    private void changeToReadyRecordState() {
        mVoiceTatalTime = 0;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_speak);
        mAudioState = STATUS_READY;
        mRecordTimetv.setText("0'/" + 60 + "'");
        mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
        setProgressVisble();
    }

    private void setProgressVisble() {
        // READY and READY_PLAY both fall into default and show the ready bar; every state leaves
        // exactly one of the three bars visible.
        switch (mAudioState) {
            default:
                mReadyPb.setVisibility(View.VISIBLE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.GONE);
                break;
            case STATUS_RECORDING:
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.VISIBLE);
                mPlayPb.setVisibility(View.GONE);
                break;
            case STATUS_PLAYING:
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * All recording-state changes arrive through these callbacks. For example, StopRecord(15, …)
     * stores 15 before switching to READY_PLAY, so the label then shows getFormatTime(0) /
     * getFormatTime(15).
     */
    private AudioRecordHelper.MediaPlayListner audioPlay = new AudioRecordHelper.MediaPlayListner() {
        @Override
        public void StartRecord() {
            changeRecordingState();
        }

        @Override
        public void StartPlay() {
            changePlayingState();
        }

        @Override
        public void volumeLevel(int level) {
        }

        @Override
        public void RecordFailed() {
            // A failed recording resets the whole recording state, dropping any length shown.
            ToastUtils.showShort("录音失败!");
            changeToReadyRecordState();
        }

        @Override
        public void PlayFailed() {
            // A failed playback keeps the recording and returns to READY_PLAY so it can be tried
            // again.
            ToastUtils.showShort("播放失败!");
            changeReadyToPlayState();
        }

        @Override
        public void StopRecord(int time, String disPlayTime) {
            // Stored before the state change because changeReadyToPlayState reads it for the
            // label.
            mVoiceTatalTime = time;
            changeReadyToPlayState();
        }

        @Override
        public void PlayCurrentTime(int time, String disPlayTime) {
            mRecordTimetv.setText(disPlayTime);
        }

        @Override
        public void RecordTotalTime(int time, String disPlayTime) {
            mRecordTimetv.setText(disPlayTime);
        }

        @Override
        public void stopPlay() {
            changeReadyToPlayState();
        }
    };

    /**
     * Stops both recording and playback because callers don't track which one is running; it does
     * nothing before initEvent creates the helper.
     */
    private void closeVoiceHelper() {
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopRecord();
            mAudioRecordHelper.stopPlay();
        }
    }

    /**
     * EDIT → RECORD only swaps the views. RECORD → EDIT stops the helper, deletes the recording
     * and repeats the reset steps of changeToReadyRecordState before showing the text view.
     */
    private void toggle() {
        switch (editMode) {
            case EDIT: {
                editMode = EditMode.RECORD;
                showModeView(false);
                break;
            }
            case RECORD: {
                editMode = EditMode.EDIT;
                closeVoiceHelper();
                mVoiceTatalTime = 0;
                File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
                if (file.exists()) {
                    file.delete();
                }
                mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_speak);
                mAudioState = STATUS_READY;
                mRecordTimetv.setText("0'/" + 60 + "'");
                mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
                setProgressVisble();
                showModeView(true);
                break;
            }
        }
    }

    /**
     * Validates the current mode and sets isVoice and isSendFile for wayToSend. Text mode needs
     * non-blank text and a target; voice mode needs a target but not a recording, since wayToSend
     * checks for the file itself.
     */
    private void sendMessage() {
        if (editMode == EditMode.EDIT) {
            isVoice = false;
            isSendFile = CollectionUtils.isNotEmpty(mLoadFileAndImageView.getFileItems());
            mContextStr = mEditModeLayout.getEditText();
            if (StringUtils.isBlank(mContextStr)) {
                ToastUtils.showShort("请输入消息内容");
                return;
            }
            if (mTODoGroupId == null || mTODoGroupId.equals("") || mTODoGroupId.equals("-1")) {
                ToastUtils.showShort("未填写发送到");
                return;
            }
        } else if (editMode == EditMode.RECORD) {
            isVoice = true;
            // A running recording is stopped before sending so the file at the fixed path is
            // complete.
            if (mAudioRecordHelper != null && mAudioState == STATUS_RECORDING) {
                mAudioRecordHelper.stopRecord();
            }
            if (mTODoGroupId == null || mTODoGroupId.equals("") || mTODoGroupId.equals("-1")) {
                ToastUtils.showShort("未填写发送到");
                return;
            }
            isSendFile = CollectionUtils.isNotEmpty(mLoadFileAndImageView.getFileItems());
        }

        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
        // Mentions are read in both modes; when the field returns null the earlier value,
        // initially empty, is kept.
        if(mEditModeLayout.getmAtUserIds()!=null) {
           mAtUiserIds = mEditModeLayout.getmAtUserIds();
        }
        wayToSend(isSendFile, isVoice);
    }


    /**
     * Exactly one of the text field and the recording panel is visible, and the button names the
     * other mode.
     */
    private void showModeView(boolean isEditMode) {
        mEditModeLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mRecordModeLayout.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mChangeModeBtn.setText(isEditMode ? "切换语音模式" : "切换文字模式");
    }

    /**
     * The re-record button appears once recording starts.
     */
    private void changeRecordingState() {
        mAudioState = STATUS_RECORDING;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
        mRecordIb.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    private void changeReadyToPlayState() {
        // Shows start and total time, built with the helper's formatter from mVoiceTatalTime.
        mRecordTimetv.setText(AudioRecordHelper.getFormatTime(0) + " / " + AudioRecordHelper.getFormatTime(mVoiceTatalTime));
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        mAudioState = STATUS_READY_PLAY;
        mRecordIb.setVisibility(View.VISIBLE);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        setProgressVisble();
    }

    private void changePlayingState() {
        mAudioState = STATUS_PLAYING;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRecordIb.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    /**
     * Shows a progress dialog, builds the parameters and posts. Every outcome dismisses the
     * dialog; only a response that parses into a MyPost is saved through DbHandler and closes the
     * screen with RESULT_OK.
     */
    private void wayToSend(boolean isSendFile, boolean is_voice) {
        mMaterialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在发送消息");
        if (is_voice) {
            // With no file at the voice path the dialog closes and nothing is sent or shown.
            File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
            if (file != null && file.exists()) {
                FileItem item = new FileItem(file);
                // 2 marks the uploaded item as a voice recording
                item.setTypeUpdate(2);
                // The voice item goes first, followed by any attachments when isSendFile is set.
                List<FileItem> items = new ArrayList<>();
                items.add(item);
                if (CreateNewMessageActivity.this.isSendFile) {
                    items.addAll(mLoadFileAndImageView.getFileItems());
                }

                // Built before the request so getParameter has already set mSendUrl; for example,
                // group 42 with length 15 gives {group_id=42, sound_length=15} and the voice URL.
                Map<String, Object> map = getParameter(Long.parseLong(mTODoGroupId), mVoiceTatalTime,
                        is_relevance, appType, apptyId);

                NetworkLayerApi.requestCreateMessage(mSendUrl, map, items,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                PromptManager.dismissDialog(mMaterialDialog);
                                // A null response, or one that doesn't parse into a MyPost, leaves
                                // the screen open with the dialog closed and no message.
                                if (response != null) {
                                    MyPost messageResponse = MyPostHelper.postWithDictionary(response);
                                    if (messageResponse != null) {
                                        DbHandler.add(messageResponse);
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        CreateNewMessageActivity.this.finish();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                PromptManager.dismissDialog(mMaterialDialog);
                            }
                        });
            } else {
                PromptManager.dismissDialog(mMaterialDialog);
            }
        } else {
            if (isSendFile) {
                // getFileMessage picks mSendUrl here, before requestCreateMessage reads it.
                Map<String, Object> map = getFileMessage(Long.parseLong(mTODoGroupId), mContextStr,
                         is_relevance, appType, apptyId, mAtUiserIds);
                NetworkLayerApi.requestCreateMessage(mSendUrl, map, mLoadFileAndImageView.getFileItems(),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                PromptManager.dismissDialog(mMaterialDialog);
                                if (response != null) {
                                    MyPost messageResponse = MyPostHelper.postWithDictionary(response);
                                    if (messageResponse != null) {
                                        DbHandler.add(messageResponse);
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        CreateNewMessageActivity.this.finish();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                PromptManager.dismissDialog(mMaterialDialog);
                            }
                        });
            } else {
                Map<String, Object> map = getFileMessage(Long.parseLong(mTODoGroupId), mContextStr,
                          is_relevance, appType, apptyId, mAtUiserIds);
                NetworkLayerApi.requestCreateMessage(mSendUrl, map, mLoadFileAndImageView.getFileItems(),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                PromptManager.dismissDialog(mMaterialDialog);
                                if (response != null) {
                                    MyPost messageResponse = MyPostHelper.postWithDictionary(response);
                                    if (messageResponse != null) {
                                        DbHandler.add(messageResponse);
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        CreateNewMessageActivity.this.finish();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                PromptManager.dismissDialog(mMaterialDialog);
                            }
                        });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the progress dialog when the screen pauses; the request is not cancelled here.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only playback is stopped here; a running recording is left to the helper.
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopPlay();
        }
    }

    /**
     * Builds the request parameters for a voice message and sets the send URL.
     */
    private Map<String, Object> getParameter(long groupId, int length, boolean isRelecance,int appType, long apptypeId) {
       // A negative group id adds neither group fields nor a URL, so mSendUrl keeps its previous
       // value. Relation fields are added whenever isRelecance is true, even with appType 0.
       Map<String, Object> map = new HashMap<>();
        if (groupId >= 0) {
            map.put("group_id", groupId);
            map.put("sound_length", length);
            mSendUrl = URLConstants.getUrl(URLConstants.CREATE_VOICE_URL);
        }
        if(isRelecance) {
            map.put("relation_type", appType);
            map.put("relation_id", apptypeId);
        }
        return map;
    }

    /**
     * Builds the request parameters for a text message and picks the send URL
     * (whole company when the group id is 0, group URL for related messages).
     */
    private Map<String, Object> getFileMessage(long groupId, String status,boolean isRelecance, int appType, long apptypeId, String atUiserIds) {
        Map<String, Object> map = new HashMap<>();
        // Example: groupId 0 without relation gives {status, at_user_ids} and the whole-company
        // URL; groupId 42 gives group_id=42 and the message URL.
        if (groupId != 0) {
            map.put("group_id", groupId);
        }
        map.put("status", status);
        map.put("at_user_ids", atUiserIds);
        mSendUrl = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_URL);
        if (groupId == 0) {
            mSendUrl = URLConstants.getUrl(URLConstants.UPDATE_ALL_COMPANY_URL);
        }
        // A related message always uses the group URL and sets group_id even when it is 0;
        // relation fields are added only for a non-zero appType, e.g. appType 3 adds
        // relation_type=3 and relation_id=apptypeId.
        if(isRelecance) {
            if (appType != 0) {
                map.put("relation_type", appType);
                map.put("relation_id", apptypeId);
            }
            map.put("group_id", groupId);
            mSendUrl = URLConstants.getUrl(URLConstants.CREATE_MESSAGE_GROUP);
        }
        return map;
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource id that identifies this screen to BaseActivity.
        return R.integer.CreateNewMessageActivity;
    }
}
