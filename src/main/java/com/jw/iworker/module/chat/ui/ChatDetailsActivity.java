/*
 * Shows one chat conversation, chosen by the "link_id" extra, and sends text, image, voice and
 * location messages into it. Server pages are fetched with since_id or max_id cursors, parsed by
 * PrivateHelper, written to the Realm store, and then shown by loadLocalDatas, which always reads
 * the list back from Realm rather than from the response. A send first stores a local snapshot
 * message with send status 0 and shows it in the adapter; SendMessageController's callbacks later
 * replace it with the server's message or mark it -1. The pending image (mSelectedBitmap), voice
 * clip (voiceFile, mVoiceTitalTime) and location (mLocationInfo) are shared fields that
 * sendMessage reads and then clears. onCreate registers the socket listeners, two broadcast
 * receivers and the link subscription, and onDestroy undoes each of them.
 */
package com.jw.iworker.module.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.ChatLegacyInformation;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.help.ChatToolHelper;
import com.jw.iworker.help.SelectFaceHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.chatUtil.CurrentBitmapWithPath;
import com.jw.iworker.module.chat.chatUtil.MessageParam;
import com.jw.iworker.module.chat.chatUtil.SendMessageController;
import com.jw.iworker.module.chat.chatUtil.SendMessageListener;
import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;
import com.jw.iworker.module.chat.info.LocationInfo;
import com.jw.iworker.module.chat.listener.EditGroupInfoListener;
import com.jw.iworker.module.chat.ui.adapter.ChatDetailsAdapter;
import com.jw.iworker.module.globeNetwork.SocketChatChangeListener;
import com.jw.iworker.module.globeNetwork.SocketChatMsgUnreadListener;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.emoji.ParseEmojiMsgUtil;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.ChatGalleryView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/***
 * 私有化聊天页面
 */
public class ChatDetailsActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener
        ,SocketChatChangeListener                                                                                       ,SocketChatMsgUnreadListener {

    /**
     * Request code used when the conversation list is opened to pick a target for forwarding a
     * message.
     */
    public static final  int              IS_FORWARD_MESSAGE         = 18;
    private SwipeRefreshLayout         mSwipeRefreshLayout;
    private ListView                   mRecyclerView;
    private SendMessageController      mSendMessageController;
    private ChatDetailsAdapter         mChatDetailsAdapter;
    /**
     * Conversation id taken from the intent; it keys every Realm query, server request, draft row
     * and socket subscription in this screen.
     */
    private String                                      mLinkId;
    /**
     * Group-chat flag from the "link_mult" extra; it picks the title-bar icon, the adapter's group
     * mode and the ChatToolHelper mode.
     */
    private boolean                                     isMultChat                 = false;
    /**
     * True while the last list row is visible; onChatRefresh shows the new-message banner only
     * when this is false.
     */
    private Boolean                                     isScrollBottomFlag         = true;
    /**
     * Stays true until the first server list response arrives. Until then getData sends cursor "0"
     * and skips the local-history path, and the first response clears the adapter before reloading
     * from Realm.
     */
    private boolean                                     isFisrtGetNetMsgListFlag   = true;
    private NetWorkChangeReciver    netWorkChangeReciver                           = null;
    /**
     * Set when every message in a server response already existed in Realm. While it is set, older
     * pages are served from Realm by loadLocalHistoryMessage instead of the network, until that
     * window reaches the first stored row.
     */
    private boolean                                     isLoadLocalHistoryMsgListFlag;
    /**
     * Last visible index and the screen Y of the last child, saved between two scroll-state
     * callbacks so that a second, unchanged settle at the bottom can be told apart from the first.
     */
    private int                                         getLastVisiblePosition;
    private int                                         lastVisiblePositionY;
    /**
     * Kept in a field so the adapter's image long-click callback can reuse the same menu logic.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    /*********** 私有化底部弹出框 *********/
    private LinearLayout mRecordingLayout,                                                                                  mCancelRecordingLayout;
    private View         mSpeakerView;
    private PopupWindow mPopSpeaker;
    private TextView    mRecorderTimeTv;
    private ImageView   mRecordingVolumeIv;
    /**
     * Set while the finger is dragged more than 150 px above the speak button; ACTION_UP then
     * drops the recording instead of sending it.
     */
    private boolean     isCancelSendVoiceMsg;
    /*********语音自定义键盘控件********/
    private int                        mVoiceTitalTime;
    private AnimationDrawable          mAnimationDrawable;
    /**
     * Message whose voice bubble was clicked last; voiceClick compares it with the new click to
     * choose between switching clips and toggling the same one.
     */
    private MyMessage                   mCurrentVoiceMsg;
    private ImageView                   mVoiceIv;
    /**
     * True when the clicked voice came from another user; stopPlay uses it to pick the incoming or
     * outgoing animation.
     */
    private boolean                     isFromMsg;
    /**
     * Updated by the StartPlay, stopPlay and PlayFailed callbacks; a repeat click on the same
     * voice stops playback when this is true and starts it otherwise.
     */
    private boolean                     isPlayingVoice;
    private TextView            mNewMessageRemind;
    private AudioRecordHelper mAudioRecordHelper;
    /**
     * File path returned by startRecord; sendMessage reads it and sets it back to null after every
     * send attempt that finds a connection.
     */
    private String              voiceFile;
    /***新消息发送工具类****/
    private View               mMoreToolView;
    private View               addFaceToolView;
    private TextView           mSentBtn;
    private EditText           mEditMessageEt;
    private ImageView          mImageBtn,mFaceBtn,mVoiceBtn;
    private TextView           mSpeakBtn;
    /**
     * Last selection reported by the gallery view through gallerySendBack; the gallery send button
     * sends each entry.
     */
    private List<FileItem>     mGalleryFileList;
    private LinearLayout       mSengGalleyLayout;
    private Button             mSendGalleyBt;
    private ChatGalleryView mChatGalleryView;

    /**
     * Mirrors whether the face panel is open, so btn_to_face can toggle it.
     */
    private boolean                    isVisbilityFace;
    private SelectFaceHelper mFaceHelper;
    /**
     * Mirrors whether the more-tools panel is open, so btn_to_image can toggle it.
     */
    private boolean                    isVisbilityMoreTool;
    private ChatToolHelper mChatToolHelper;
    //照片对应的信息封装类
    private CurrentBitmapWithPath mSelectedBitmap;
    private EditGroupInfoListener lEditGroupInfoListener;
    /**
     * Handler passed to EditGroupInfoListener; group-name changes arrive here and update the
     * title.
     */
    private MyHandler             lMyHandler;
    /**
     * Pending location built from the result of request 17. sendMessage uses it when no image is
     * pending and then sets it back to null.
     */
    private LocationInfo          mLocationInfo;

    @Override
    protected int getActivityTag() {
        return R.integer.ChatDetailsActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chat_details_layout;
    }

    @Override
    protected void initView() {
        // The back arrow returns RESULT_CANCELED with an intent naming ConversationListActivity
        // and then closes this screen.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatDetailsActivity.this,ConversationListActivity.class);
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mRecyclerView = (ListView) findViewById(R.id.recycler_view);
        mNewMessageRemind = (TextView) findViewById(R.id.new_chat_message_remind);
        initSendToolsView();
    }

    @Override
    protected void initData() {
        isLoadLocalHistoryMsgListFlag = false;
        // Clears the local-history mode so the next older-page request goes to the server. With an
        // empty adapter this asks for 20 rows; loadLocalDatas adds the current row count to the
        // size it is given.
        loadLocalDatas(mChatDetailsAdapter.getCount() == 0 ? 20 : mChatDetailsAdapter.getCount(), false);
    }


    @Override
    protected void initEvent() {
        // With no intent, none of the listeners, the adapter or the send tools below are wired up.
        if (getIntent() == null){
            return;
        }
        lMyHandler = new MyHandler(this);
        setText(getIntent().getStringExtra("link_name"));
        mLinkId = getIntent().getStringExtra("link_id");
        isMultChat = getIntent().getBooleanExtra("link_mult",false);
        setRightImage();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Places the refresh spinner's end position 24 dp from the top, converting dp to pixels
        // with the screen density.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll-state change. It only tries a fetch when the last adapter
                // row is on screen; any other position clears isScrollBottomFlag.
                if (view.getLastVisiblePosition() == (view.getCount()-1)) {
                    try {
                        isScrollBottomFlag = true;
                        mNewMessageRemind.setVisibility(View.GONE);
                        // The last child's screen Y is taken from getLocationOnScreen. If there is
                        // no child, the exception path marks the list as not at the bottom.
                        View lastChildView = view.getChildAt(view.getChildCount() - 1);
                        int[] location = new int[2];
                        lastChildView.getLocationOnScreen(location);
                        int lastChildBottomY = location[1];
                        // First settle at the bottom: the position and Y differ from the saved
                        // pair, so both are saved and the method returns before the reset below.
                        // Example: saved 0/0 and a new reading of 29/1650 saves 29/1650.
                        if (view.getLastVisiblePosition() != getLastVisiblePosition
                                && lastVisiblePositionY != lastChildBottomY) {
                            getLastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = lastChildBottomY;
                            return;
                        } else if (view.getLastVisiblePosition() == getLastVisiblePosition
                                && lastVisiblePositionY == lastChildBottomY
                                && !mSwipeRefreshLayout.isRefreshing()) {
                            // Second settle with the same position and Y, and no refresh running,
                            // fetches newer messages from the server. A reading where only one of
                            // the two values matches falls through to the reset instead.
                            mSwipeRefreshLayout.setRefreshing(true);
                            getData(false);
                        }
                    } catch (Exception e) {
                        isScrollBottomFlag = false;
                    }
                } else {
                    isScrollBottomFlag = false;
                }
                // Clears the saved pair after a fetch or a mismatch, so the next trigger again
                // needs two matching settles.
                getLastVisiblePosition = 0;
                lastVisiblePositionY = 0;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        onItemLongClickListener = new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the long-press menu. Null items and system messages (is_system 1) show no
                // menu.
                Object item = mChatDetailsAdapter.getItem(position);
                if(item == null){
                    return false;
                }
                final MyMessage msg = (MyMessage) item;
                if (msg == null) {
                    return false;
                }
                if (msg != null && msg.getIs_system() == 1) {
                    return false;
                }
                final String[] actionArray;
                // Types 1, 2 and 4 are the values sendMessage gives to image, voice and location
                // messages. Those types, and type 3, can only be forwarded or deleted; text can be
                // copied or sent by SMS, and only the sender's own text can also be deleted.
                if (msg.getType() == 4
                        || msg.getType() == 1
                        || msg.getType() == 2
                        || msg.getType() == 3){

                    actionArray = new String[]{"转发","删除"};
                }else if(msg.getSender() != null && msg.getSender().getId() == (long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L)){
                    actionArray = new String[]{"转发","拷贝","发短信","删除"};
                }else{
                    actionArray = new String[]{"转发","拷贝","发短信"};
                }
                // The labels are copied into a list so the dialog's chosen position can be mapped
                // back to its label.
                final List<String> actionList = new ArrayList<>();
                for(int i = 0;i < actionArray.length;i++){
                    actionList.add(actionArray[i]);
                }
                PromptManager.showListNoTitle(ChatDetailsActivity.this, actionArray, new PromptManager.OnListItemSelectedInvoke() {
                    @Override
                    public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        String opera = actionList.get(position);
                        // Each label is turned into an operation code: 0 copy, 1 SMS, 2 delete, 3
                        // forward. An unmatched label stays -1 and does nothing.
                        int operatoNum = -1;
                        switch (opera){
                            case "转发":
                                operatoNum = 3;
                                break;
                            case "拷贝":
                                operatoNum = 0;
                                break;
                            case "发短信":
                                operatoNum = 1;
                                break;
                            case "删除":
                                operatoNum = 2;
                        }
                        switch (operatoNum){
                            case 0://拷贝
                                String text1 = msg.getText();
                                Utils.copyContent(getApplicationContext(), text1);
                                break;
                            case 1:// 发送短信
                                Intent intent = new Intent(ChatDetailsActivity.this,ChatSendSMSActivity.class);
                                intent.putExtra("link_id", mLinkId);
                                intent.putExtra("message",msg.getText());
                                ChatDetailsActivity.this.startActivity(intent);
                                break;
                            case 2:
                                // Deletion is sent to the server first. Only on a successful
                                // response is the row removed from the adapter and every Realm row
                                // with the same id deleted; without a response, nothing changes
                                // locally.
                                Map<String, Object> params = new HashMap<>();
                                params.put("link_id", msg.getLink_id());
                                params.put("post_id", msg.getId());
                                params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                                NetworkLayerApi.removeChatMessage(ChatDetailsActivity.this, false,
                                        params, new Response.Listener() {
                                            @Override
                                            public void onResponse(Object response) {
                                                mChatDetailsAdapter.remove(msg);
                                                DbHandler.getRealm().executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        realm.where(MyMessage.class).equalTo("id", msg.getId()).findAll().clear();
                                                    }
                                                });
                                            }
                                        });
                                break;
                            case 3:
                                jumpToSelectConversation(msg);
                                break;
                        }
                    }
                });
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        };
        mRecyclerView.setOnItemLongClickListener(onItemLongClickListener);
        // The adapter is created after the extras are read, so setIsGroup gets this conversation's
        // flag.
        mChatDetailsAdapter = new ChatDetailsAdapter(ChatDetailsActivity.this);
        mChatDetailsAdapter.setIsGroup(isMultChat);
        mChatDetailsAdapter.setOnResendMessage(new ChatDetailsAdapter.OnResendMessage() {
            @Override
            public void reSendMessage(MyMessage message) {
                try {
                    // A FileNotFoundException from rebuilding the resend is only printed, and the
                    // row keeps its current status.
                    reSendMessage1(message);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(mChatDetailsAdapter);
        mChatDetailsAdapter.setImageCallBack(mCallBack);
        mChatDetailsAdapter.setOnImgLongClickListener(new ChatDetailsAdapter.OnImgLongClickListener() {
            @Override
            public void onClick(int position) {
                // The image long press reuses the list menu. Null parent and view are passed
                // because that listener only reads the position.
                onItemLongClickListener.onItemLongClick(null,null,position,0);
            }
        });
        mChatDetailsAdapter.setNoReadMessageBack(mNoReadMessageBack);
        mSendMessageController = new SendMessageController();
        mSendGalleyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected file goes through sendImageFile on its own, so N selected images
                // become N separate messages; the selection is then cleared.
                if (CollectionUtils.isNotEmpty(mGalleryFileList)) {
                    for (FileItem fileItem : mGalleryFileList) {
                        sendImageFile(fileItem.getImageUrl());
                    }
                    mChatGalleryView.clearGallerySelectList();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.is_please_select_send_picture));
                }
            }
        });
        initSendToolsEnent();
    }

    /**
     * Opens the conversation list in forward mode, passing the message's send_unique_value and
     * post id.
     */
    private void jumpToSelectConversation(MyMessage message) {
        Intent intent =new Intent(this,ConversationListActivity.class);
        intent.putExtra("is_for_forward_messgae",true);
        intent.putExtra("send_unique_value",message.getSend_unique_value());
        intent.putExtra("message_post_id",message.getId());
        startActivityForResult(intent,IS_FORWARD_MESSAGE);
    }

    private void markMessageAsReadAndClearRedPointNum() {
        // Clears this link's unread counter through PrivateHelper.
        PrivateHelper.clearMessageGroupNumber(mLinkId);
    }


    private void setRightImage() {
        // The icon depends on the chat type. Both icons open EditChatGroupActivity for this link
        // with request code 193.
        setRightImageRes(isMultChat?R.drawable.message_mutip_operator: R.drawable.message_single_operator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatDetailsActivity.this, EditChatGroupActivity.class);
                intent.putExtra("link_id", mLinkId);
                intent.putExtra("link_mult", isMultChat);
                ChatDetailsActivity.this.startActivityForResult(intent,193);
                ChatDetailsActivity.this.overridePendingTransition(R.anim.left_in,R.anim.left_out);

            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setText(intent.getStringExtra("link_name"));
        chatMsgSubscribeAction(false);
        mLinkId = intent.getStringExtra("link_id");
        chatMsgSubscribeAction(true);
        isMultChat = intent.getBooleanExtra("link_mult",false);
        setRightImage();
        if (mChatDetailsAdapter != null) {
            mChatDetailsAdapter.removeAllData();
            mChatDetailsAdapter.setIsGroup(isMultChat);
            loadLocalDatas(mChatDetailsAdapter.getCount()==0?10:mChatDetailsAdapter.getCount(), false);
            getData(false);
        }
    }


    /**
     * Binds the input-bar views. The speaker popup is inflated once here and shown and dismissed
     * for each recording.
     */
    public void initSendToolsView() {
        mVoiceBtn = (ImageView) findViewById(R.id.btn_to_voice);
        mImageBtn = (ImageView) findViewById(R.id.btn_to_image);
        mSpeakBtn = (TextView) findViewById(R.id.btnSendVoice);
        mEditMessageEt = (EditText) findViewById(R.id.txtMessage);
        mEditMessageEt.setFocusable(true);
        mSentBtn = (TextView) findViewById(R.id.btnSend);
        mFaceBtn = (ImageView) findViewById(R.id.btn_to_face);
        addFaceToolView = findViewById(R.id.add_tool);
        mMoreToolView = findViewById(R.id.more_tool);
        mSengGalleyLayout = (LinearLayout) findViewById(R.id.gallery_send_layout);
        mSendGalleyBt = (Button) findViewById(R.id.send_gallery_select_image_bt);
        mChatGalleryView = (ChatGalleryView) findViewById(R.id.chat_gallery_layout);
        mChatGalleryView.setGalleryBack(gallerySendBack);
        mSpeakerView = getLayoutInflater().inflate(R.layout.jw_private_speaker, null);
        mRecordingLayout = (LinearLayout) mSpeakerView.findViewById(R.id.recording_layout);
        mCancelRecordingLayout = (LinearLayout) mSpeakerView.findViewById(R.id.cancel_layout);
        mPopSpeaker = new PopupWindow(mSpeakerView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRecorderTimeTv = (TextView) mSpeakerView.findViewById(R.id.private_tv_timer);
        mRecordingVolumeIv = (ImageView) mSpeakerView.findViewById(R.id.volume_num_iv);
    }
    public void initSendToolsEnent() {
        // Swaps the send button and the more-tools button according to whether the editor holds
        // only whitespace.
        mEditMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(s.toString())) {
                    ViewUtils.setBtnUnEnableSent(mSentBtn);
                    mSentBtn.setVisibility(View.GONE);
                    mImageBtn.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setBtnEnableSent(mSentBtn);
                    mSentBtn.setVisibility(View.VISIBLE);
                    mImageBtn.setVisibility(View.GONE);
                }
            }
        });
        // Touching the editor closes the face, tool and gallery panels. It returns false so the
        // editor still takes focus and opens the keyboard.
        mEditMessageEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                isVisbilityMoreTool = false;
                mMoreToolView.setVisibility(View.GONE);
                mChatGalleryView.setVisibility(View.GONE);
                mSengGalleyLayout.setVisibility(View.GONE);
                return false;
            }
        });

        mSentBtn.setOnClickListener(this);
        mFaceBtn.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
        mImageBtn.setOnClickListener(this);
        mSpeakBtn.setOnLongClickListener(this);
        mSpeakBtn.setOnTouchListener(this);
        mNewMessageRemind.setOnClickListener(this);
    }


    @Override
    public void onChatRefresh(final MyMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyMessage newMsg =  msg;
                if(newMsg != null && newMsg.getLink_id().equals(mLinkId)){
                    // The banner appears only when the user has scrolled away from the bottom and
                    // the message came from someone else. Newer rows are then fetched without
                    // moving the scroll position.
                    if(!isScrollBottomFlag && newMsg.getSender()!= null && newMsg.getSender().getId()  != (long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L)) {
                        mNewMessageRemind.setVisibility(View.VISIBLE);
                    }
                    getData(false,false);
                }
            }
        });
    }
    @Override
    public void onMsgUnreadEvent(final UnreadEventMsgBean msg) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (msg != null && !TextUtils.isEmpty(mLinkId) && mLinkId.equals(msg.getLink_id())) {
                    long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                    if (msg.getUser_id() == userId) {
                        PrivateHelper.updateMsgUnreadNum(mChatDetailsAdapter.getData(), msg);
                        mChatDetailsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Registers the group-edit receiver with EditGroupInfoListener's own filter and lMyHandler as
     * its target.
     */
    private void registerGroupInfoEditedListener() {
        lEditGroupInfoListener = new EditGroupInfoListener(lMyHandler);
        this.registerReceiver(lEditGroupInfoListener, EditGroupInfoListener.getIntentFilter());
    }

    /**
     * Unregisters only when the receiver was registered earlier.
     */
    private void unRegisterGroupInfoEditedListener() {
        if(lEditGroupInfoListener!=null){
            this.unregisterReceiver(lEditGroupInfoListener);
        }
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive; messages are dropped once it is collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ChatDetailsActivity> mChatDetailsActivityWeakReference;
        public MyHandler(ChatDetailsActivity lChatDetailsActivity) {
            mChatDetailsActivityWeakReference = new WeakReference<ChatDetailsActivity>(lChatDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(mChatDetailsActivityWeakReference.get()!=null){
                ChatDetailsActivity lChatDetailsActivity = mChatDetailsActivityWeakReference.get();
                // An exit-group message carries the group's link id, not a new title.
                if(msg!=null && msg.what != EditGroupInfoListener.EXIT_GROUP_WHAT){
                    // For non-exit messages, obj is expected to be the new group name; a null name
                    // leaves the title unchanged.
                    String groupName = (String) msg.obj;
                    if(groupName==null){
                        return;
                    }
                    lChatDetailsActivity.setText(groupName);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        getData(false);
        try{
            ChatLegacyInformation cLegacyMessages = (ChatLegacyInformation) DbHandler.findById(ChatLegacyInformation.class, "linkId", mLinkId);
            if(cLegacyMessages!=null && StringUtils.isNotBlank(cLegacyMessages.getMessage()) && mEditMessageEt!=null){
                mEditMessageEt.setText(cLegacyMessages.getMessage());
            }
        }catch (Exception e){
        }
    }
    /**
     * Tells the server to start (value 1) or stop (value 0) pushing this link's messages to the
     * socket session stored in preferences, defaulting to "-1". Both the response and any error
     * are ignored.
     */
    private void chatMsgSubscribeAction(boolean is_sub) {
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        String sessionId = (String) PreferencesUtils.getPreferenceValue("socket.session_id", "-1");
        Map<String,Object> params = new HashMap<>();
        params.put("link_id", mLinkId);
        params.put("company_id", companyId);
        params.put("session_id", sessionId);
        params.put("value", is_sub == true ? 1 : 0);
        NetworkLayerApi.chatMsgSubscribe(params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.hideInputManager(this);
        if(mEditMessageEt!=null){
            String contet = ParseEmojiMsgUtil.convertToMsg(mEditMessageEt.getText(),getApplicationContext());
            if(StringUtils.isNotBlank(contet)){
                ChatLegacyInformation cLegacyMessages = new ChatLegacyInformation();
                cLegacyMessages.setLinkId(mLinkId);
                cLegacyMessages.setMessage(contet);
                DbHandler.add(cLegacyMessages);
            }else{
                DbHandler.delete(ChatLegacyInformation.class, "linkId", mLinkId);
            }
        }
    }

    @Override
    protected void onStop() {
        // Each stop issues dismissRedNumber's list request for this link.
        super.onStop();
        dismissRedNumber();
    }

    @Override
    protected void onDestroy() {
        chatMsgSubscribeAction(false);
        markMessageAsReadAndClearRedPointNum();
        setRrcorderExit();
        IworkerApplication.getInstance().mServiceManager.unRegisterChatListener(this );
        IworkerApplication.getInstance().mServiceManager.unChatMsgUnreadListener(this);
        unRegisterGroupInfoEditedListener();
        unRegisterNetworkChangeReceiver();
        super.onDestroy();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IworkerApplication.getInstance().mServiceManager.registerChatListener(this);
        IworkerApplication.getInstance().mServiceManager.registerChatMsgUnreadListener(this);
        registerGroupInfoEditedListener();
        registerNetworkChangeReceiver();
        chatMsgSubscribeAction(true);
    }
    /**
     * Rebuilds the adapter from Realm. It reads every row of this link sorted by created_at
     * ascending, copies them out of Realm and keeps the newest (row count + pageSize). Example: 50
     * stored, 10 shown, pageSize 10 keeps rows 30 to 49. Errors are printed and the adapter is
     * left as it was.
     */
    private synchronized void loadLocalDatas(int pageSize, boolean isGetMoreData,boolean isAutoScrollPostion) {
        try {
            Realm realm = DbHandler.getRealm();
            RealmResults<MyMessage> results = realm.where(MyMessage.class).equalTo("link_id", mLinkId).findAll().sort("created_at", Sort.ASCENDING);
            List<MyMessage> allMessage = realm.copyFromRealm(results);
            int currentPage = mChatDetailsAdapter.getCount() + pageSize;
            if (allMessage.size() > currentPage) {
                allMessage = allMessage.subList(allMessage.size() - currentPage, allMessage.size());
            }
            mChatDetailsAdapter.notifyDataChanged(allMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A load of newer rows jumps to the end; a load of older rows moves by pageSize through
        // scrollToIndexPosition. With isAutoScrollPostion false, the list stays where it is.
        if (isAutoScrollPostion) {
            if (!isGetMoreData) {
                scrollToLast();
            } else {
                scrollToIndexPosition(pageSize);
            }
        }
    }
    private void loadLocalDatas(int pageSize, boolean isGetMoreData) {
        loadLocalDatas(pageSize,isGetMoreData,true    );
    }

    /**
     * Sends a message-list request for this link with since_id "0" and no listeners, so nothing
     * here reacts to the reply.
     */
    private void dismissRedNumber() {
        Map<String, Object> params = prepareParams("0", false, mLinkId);
        NetworkLayerApi.requestChatMessageList(params, null, null);
    }

    /**
     * Fetches one server page. For older messages the cursor is the first row's id (max_id); for
     * newer ones it is the last row's id (since_id). The cursor is "0" when the list is empty or
     * before the first server response.
     */
    private void getData(boolean isMoreData,boolean isAutoScrollPostion) {
        String maxId = "0";
        if (mChatDetailsAdapter.getCount() != 0 && !isFisrtGetNetMsgListFlag) {
            Object item = mChatDetailsAdapter.getItem(isMoreData ? 0 : mChatDetailsAdapter.getCount() - 1);
            if (item != null) {
                maxId = String.valueOf(((MyMessage)item).getId());
            }
        }
        // Once the first response has arrived, older pages may come from Realm instead, and then
        // no request is sent.
        if((!isFisrtGetNetMsgListFlag) && loadLocalHistoryMessage(isMoreData)){
            return;
        }
        Map<String, Object> params = prepareParams(maxId, isMoreData, mLinkId);
        NetworkLayerApi.requestChatMessageList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                mSwipeRefreshLayout.setRefreshing(false);
                int droCount=0,insertNum = 0;
                // Each parsed message is written to Realm. droCount counts messages already stored
                // before the write, and insertNum counts messages the adapter already shows.
                for (int i = 0; i < array.size(); i++) {
                    MyMessage message = PrivateHelper.messageWithDictionary((JSONObject) array.get(i));
                    if (message != null) {
                        if(PrivateHelper.checkMsgIsExistsInDb(message)){ droCount++; }
                        DbHandler.add(message);
                        if( mChatDetailsAdapter.getData().contains(message)){    insertNum++;  }
                    }
                }
                // A non-empty page made only of already-stored messages switches older-page
                // loading to Realm.
                if(array.size() >0 && droCount == array.size()){ isLoadLocalHistoryMsgListFlag = true; }
                if (array.size() > 0) {
                    // Only messages not yet shown enlarge the window. Example: 10 returned with 3
                    // already shown gives pageSize 7. The first response clears the adapter and
                    // loads at least 10 rows.
                    int pageSize = array.size() - insertNum;
                    if (isFisrtGetNetMsgListFlag) {
                        mChatDetailsAdapter.getData().clear();
                        mChatDetailsAdapter.notifyDataSetChanged();
                        loadLocalDatas( pageSize < 10?10: pageSize, isMoreData);
                    } else {
                        loadLocalDatas(pageSize, isMoreData, isAutoScrollPostion);
                    }
                }
                // Runs for empty pages too: the first-load phase ends and this link's
                // MessageGroupNumber rows are deleted.
                isFisrtGetNetMsgListFlag = false;
                DbHandler.delete(MessageGroupNumber.class, "link_id", mLinkId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the refresh spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    private void getData(boolean isMoreData) {
        getData(isMoreData,true);
    }

    /**
     * Serves an older page from Realm when local-history mode is on. The window starts at size -
     * shown - 11, clamped to 0. Example: 40 stored, 20 shown gives rows 9 to 39. With fewer than
     * 10 stored rows, all of them are shown.
     */
    private boolean loadLocalHistoryMessage(boolean isMoreData){
        if (isMoreData && isLoadLocalHistoryMsgListFlag) {
            RealmResults<MyMessage> results = DbHandler.getRealm().where(MyMessage.class).equalTo("link_id", mLinkId).findAll().sort("created_at", Sort.ASCENDING);
            List<MyMessage> messageList = results;
            int From = results.size() - mChatDetailsAdapter.getCount() - 10 -1;
            int end = results.size();
            if(From < 0){ From = 0;}
            if (results.size() >= 10) {
                messageList = results.subList(From, end);
            }
            // The result is copied into a plain list before it is handed to the adapter.
            List<MyMessage> allMessage = new ArrayList<MyMessage>(messageList);
            mChatDetailsAdapter.notifyDataChanged(allMessage);
            mSwipeRefreshLayout.setRefreshing(false);
            // Reaching the first stored row ends local-history mode, so the next older request
            // goes to the server.
            if (From == 0) {  isLoadLocalHistoryMsgListFlag = false; }
            return true;
        }
        return false;
    }



    /**
     * Older pages use max_id and newer pages use since_id. Each request asks for 10 messages and
     * carries the company id from preferences and the link id.
     */
    private Map<String, Object> prepareParams(String id, boolean isMoreData, String linkId) {
        Map<String, Object> params = new HashMap<>();
        if (isMoreData)
            params.put("max_id", id);
        else
            params.put("since_id", id);
        params.put("count", String.valueOf(10));
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("link_id", linkId);
        return params;
    }

    private void scrollToLast() {
        // Selects the position equal to the row count, one past the last index, and hides the
        // new-message banner.
        mRecyclerView.setSelection(mChatDetailsAdapter.getCount());
        mNewMessageRemind.setVisibility(View.GONE);
    }

    private void scrollToIndexPosition(int position) {
        // Selection is pageSize minus the number of visible rows before the last one. Example:
        // pageSize 10 with rows 0 to 7 visible selects 3.
        mRecyclerView.setSelection(position - mRecyclerView.getLastVisiblePosition() + mRecyclerView.getFirstVisiblePosition());
    }

    @Override
    public void onClick(View v) {
        // Every click handled here first clears the gallery selection.
        if (mChatGalleryView != null) {
            mChatGalleryView.clearGallerySelectList();
        }
        switch (v.getId()) {
            case R.id.btnSend:
                AppAnalyticsUtil.eventAnalytics(ChatDetailsActivity.this,this.getClass().getSimpleName()+"-"+getString(R.string.event_submit));
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                sendMessage();
                break;
            case R.id.btn_to_voice:
                KeyBoardUtils.hideInputManager(this);
                // Toggles between voice and text input. Entering voice mode also closes the face,
                // tool and gallery panels.
                if (mSpeakBtn.isShown()) {
                    setMsgState();
                } else {
                    setVoiceState();
                    isVisbilityFace = false;
                    addFaceToolView.setVisibility(View.GONE);
                    isVisbilityMoreTool = false;
                    mMoreToolView.setVisibility(View.GONE);
                    mChatGalleryView.setVisibility(View.GONE);
                    mSengGalleyLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_to_image:
                KeyBoardUtils.hideInputManager(this);
                addFaceToolView.setVisibility(View.GONE);
                isVisbilityFace = false;
                // The tool helper is created once, with the link id and group flag current at that
                // moment.
                if (mChatToolHelper == null)
                    mChatToolHelper = new ChatToolHelper(this,isMultChat, getApplicationContext(),mMoreToolView,mLinkId);
                if (isVisbilityMoreTool) {
                    isVisbilityMoreTool = false;
                    mMoreToolView.setVisibility(View.GONE);
                    mChatGalleryView.setVisibility(View.GONE);
                    mSengGalleyLayout.setVisibility(View.GONE);
                } else {
                    isVisbilityMoreTool = true;
                    mMoreToolView.setVisibility(View.VISIBLE);
                    mChatGalleryView.setVisibility(View.VISIBLE);
                    // Opening the tools panel switches back to text input, so the speak button is
                    // hidden.
                    setMsgState();
                }
                break;
            case R.id.btn_to_face: {
                KeyBoardUtils.hideInputManager(this);
                isVisbilityMoreTool = false;
                mMoreToolView.setVisibility(View.GONE);
                mChatGalleryView.setVisibility(View.GONE);
                mSengGalleyLayout.setVisibility(View.GONE);
                // The face helper is created on first use and gets the listener that edits
                // mEditMessageEt.
                if (mFaceHelper == null) {
                    mFaceHelper = new SelectFaceHelper(getApplicationContext(), addFaceToolView);
                    mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
                }
                if (isVisbilityFace) {
                    isVisbilityFace = false;
                    addFaceToolView.setVisibility(View.GONE);
                } else {
                    isVisbilityFace = true;
                    addFaceToolView.setVisibility(View.VISIBLE);
                    setMsgState();
                }
            }
            break;
            case R.id.new_chat_message_remind:
                scrollToLast();
                break;
            default:
                break;
        }
    }
    /***
     * 切换到语音输入状态
     */
    private void setVoiceState() {
        // Hides the editor and send button and shows the speak and more-tools buttons; the voice
        // button shows the keyboard icon.
        mVoiceBtn.setBackgroundResource(R.mipmap.img_im_keybroad);
        mSpeakBtn.setVisibility(View.VISIBLE);
        mImageBtn.setVisibility(View.VISIBLE);
        mSentBtn.setVisibility(View.GONE);
        mEditMessageEt.setVisibility(View.GONE);
    }
    /***
     * 切换到文字输入状态
     */
    private void setMsgState() {
        // Restores the editor and picks the send or more-tools button by whether the text is
        // blank, the same rule as the text watcher.
        mSpeakBtn.setVisibility(View.GONE);
        mVoiceBtn.setBackgroundResource(R.mipmap.img_im_notice);
        mEditMessageEt.setVisibility(View.VISIBLE);
        if (StringUtils.isBlank(mEditMessageEt.getText().toString())) {
            mSentBtn.setVisibility(View.GONE);
            mImageBtn.setVisibility(View.VISIBLE);
        } else {
            mSentBtn.setVisibility(View.VISIBLE);
            mImageBtn.setVisibility(View.GONE);
        }
    }
    /***
     * 私有化语音发送
     */
    @Override
    public boolean onLongClick(View v) {
        // A long press on the speak button starts recording. It resets the cancel flag and the
        // timer text to 0''. Only when the SD card check passes does it toggle the popup and call
        // startRecord.
        switch (v.getId()){
            case R.id.btnSendVoice:{
                isCancelSendVoiceMsg = false;
                mCancelRecordingLayout.setVisibility(View.GONE);
                mRecordingLayout.setVisibility(View.VISIBLE);
                mSpeakBtn.setText(getString(R.string.release_tosent));
                mVoiceTitalTime=0;
                mRecorderTimeTv.setText(mVoiceTitalTime + "''");
                if (FileUtils.checkSDCardExist()) {
                    if(mPopSpeaker!=null){
                        if (mPopSpeaker.isShowing()) {
                            mPopSpeaker.dismiss();
                        } else {
                            mPopSpeaker.showAtLocation(v, Gravity.CENTER, 0, 0);
                        }
                    }
                    startRecord();
                }
            }
            break;
            default:break;
        }
        // Returns false, so the press is not reported as consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Touching the speak button stops any voice clip that is playing.
            case MotionEvent.ACTION_DOWN: {
                if(mAudioRecordHelper !=null){
                    mAudioRecordHelper.stopPlay();
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // The Y value is relative to the button's top, so a drag more than 150 px above it
                // switches to cancel mode; dragging back restores send mode.
                if ((event.getY() < -150)) {
                    mSpeakBtn.setText("松开手指,取消发送");
                    mSpeakBtn.setBackgroundResource(R.drawable.icon_jw_private_voice_prs);
                    isCancelSendVoiceMsg = true;
                    mRecordingLayout.setVisibility(View.GONE);
                    mCancelRecordingLayout.setVisibility(View.VISIBLE);
                } else {
                    mSpeakBtn.setText("松开发送");
                    isCancelSendVoiceMsg = false;
                    mSpeakBtn.setBackgroundResource(R.drawable.icon_jw_private_voice_prs);
                    mRecordingLayout.setVisibility(View.VISIBLE);
                    mCancelRecordingLayout.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP: {
                // Release dismisses the popup and stops the recorder before sendMessage reads
                // voiceFile and mVoiceTitalTime. A clip shorter than 1 is not sent, and a
                // cancelled clip only resets the timer.
                ViewUtils.dissmissPopWindow(mPopSpeaker);
                mSpeakBtn.setBackgroundResource(R.drawable.speak_voice_select);
                mSpeakBtn.setText("按住说话");
                setRrcorderExit();
                if (!isCancelSendVoiceMsg){
                    if (mVoiceTitalTime < 1){
                        mVoiceTitalTime=0;
                        ToastUtils.showShort("录音时间太短了!");
                    }else{
                        sendMessage();
                    }
                }else{
                    if(mVoiceTitalTime > 0)
                        mVoiceTitalTime=0;
                }
            }
            break;
            // A cancel event hides the cancel prompt, stops the recording without sending and
            // resets the button.
            case MotionEvent.ACTION_CANCEL:   //当手指移动到view外面，会cancel
                mCancelRecordingLayout.setVisibility(View.GONE);
                ViewUtils.dissmissPopWindow(mPopSpeaker);
                mSpeakBtn.setBackgroundResource(R.drawable.speak_voice_select);
                mSpeakBtn.setText("按住说话");
                setRrcorderExit();
                mVoiceTitalTime = 0;
                break;
        }
        // Returns false, so the view's own touch handling, which raises the long press, still
        // runs.
        return false;
    }
    public void startRecord() {
        // Refuses to record without an SD card or free space. Each recording gets a new
        // AudioRecordHelper wired to audioPlay, and its returned path becomes voiceFile.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort(R.string.is_no_sd_card);
            return;
        }
        if(!FileUtils.checkSdCardSpaceIsUseful()){
            ToastUtils.showShort(R.string.is_sd_card_is_full);
            return;
        }
        mAudioRecordHelper = new AudioRecordHelper(ChatDetailsActivity.this, audioPlay, true);
        voiceFile = mAudioRecordHelper.startRecord();

    }
    private void setRrcorderExit() {
        // Stops recording and drops the helper; does nothing when no helper exists.
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopRecord();
            mAudioRecordHelper = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. 10000 sends every image held by the application's
        // selection, 10001 sends the photo path stored in preferences, and 17 sends a location.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                List<FileItem> localImageslist = new ArrayList<FileItem>();
                localImageslist.addAll(IworkerApplication.getInstance().getSelctImages());
                for (FileItem s : localImageslist) {
                    sendImageFile(s.getImageUrl());
                }
            } else if (requestCode == 10001) {
                takePhotoLastPath = (String) PreferencesUtils.getPreferenceValue("iworker.take.photo.path", "");
                sendImageFile(takePhotoLastPath);
            }else if(requestCode == 17){
                // Missing lat or lng extras default to 0.0, which are stored as the strings "0.0".
                String  address = data.getStringExtra("address");
                Double lat = data.getDoubleExtra("lat", 0.0);
                Double lng = data.getDoubleExtra("lng",0.0);
                FileItem fileItem = (FileItem) data.getSerializableExtra("file");
                String message = data.getStringExtra("status");
                mLocationInfo = new LocationInfo(address,""+lat,""+lng,message,fileItem);
                sendMessage();
            }
        }
    }

    private void sendImageFile(String imagePath) {

        if (mSelectedBitmap == null) {
            mSelectedBitmap = new CurrentBitmapWithPath();
        }
        if (StringUtils.isNotBlank(imagePath)) {
            ExifInterface exifInterface;
            try {
                exifInterface = new ExifInterface(imagePath);
                // EXIF orientation is mapped to 0, 90, 180 or 270 degrees; any other tag value,
                // such as a mirrored one, is treated as 0.
                int result =  exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                int temp=0;
                switch (result){
                    case ExifInterface.ORIENTATION_NORMAL:
                        temp=0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        temp=90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        temp=180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        temp=270;
                        break;
                    default:
                        break;
                } Log.d("旋转", String.valueOf(temp));
                Bitmap bitmap = ImageUtils.getSuitableBitmap(imagePath);
                // Rotates only a decoded bitmap with a non-zero angle. The "path" tag later makes
                // sendMessage record the file path rather than a URL.
                if(temp > 0 && bitmap != null){
                    mSelectedBitmap.setBitmap(rotateBitmapByDegree(bitmap,temp));
                }else{
                    mSelectedBitmap.setBitmap(bitmap);
                }
                mSelectedBitmap.setTag("path");
                mSelectedBitmap.setUrl(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // After an IOException or a failed decode the bitmap is null, so a toast is shown
            // instead of sending.
            if (mSelectedBitmap != null && mSelectedBitmap.getBitmap() != null) {
                sendMessage();
            } else {
                ToastUtils.showShort("选择图片失败");
            }
        }
    }

    /*
     * 旋转图片
     * @param bm
     * @param degree
     * @return Bitmap
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
    /*
     * 重发消息
     */
    private synchronized void reSendMessage1(MyMessage message) throws FileNotFoundException {

        if(message == null){
            return ;
        }
        int sendStatus;
        try {
            sendStatus = message.getSendStatus();
        }catch (Exception e){
            e.printStackTrace();
            return ;
        }
        if (sendStatus == 0)
            return;
        if(!NetworkUtil.isNetworkConnected(getApplicationContext())){
            ToastUtils.showNetErrorToast();
            return;
        }
            MessageParam messageParam = new MessageParam();
            messageParam.setContent(message.getText());
            if (!StringUtils.isBlank(message.getLink_id()))
                messageParam.setLinkId(message.getLink_id());
            // Reuses the message's send_unique_value, so the callbacks find the same adapter row
            // and Realm row.
            messageParam.setUuid(message.getSend_unique_value());
            messageParam.setType(0);
            // An image is reloaded from its local path, or otherwise from its content URI, and
            // keeps the message's own type. Any pending image from the editor is discarded.
            if (isImageMsg(message)) {
                if (message.getLocalImagePath() != null) {
                    messageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(ImageUtils.getSuitableBitmap(message.getLocalImagePath()))));
                } else if (message.getLocalImageUrl() != null) {
                    messageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(ImageUtils.getSuitableBitmap(this.getContentResolver(), Uri.parse(message.getLocalImageUrl())))));
                }
                messageParam.setContent("[图片]");
                mSelectedBitmap = null;
                messageParam.setType(message.getType());
            }else if(message.getLocalVoicePath() != null){
                FileItem voiceFile  = null;
                try{
                    File file = new File(message.getLocalVoicePath());
                    // A voice resend needs the file to still exist and sound_len above 0;
                    // otherwise the type stays 0 and the text is sent.
                    if(file.exists() && message.getSound_len() > 0){
                        voiceFile = new FileItem(file);
                        try{
                            voiceFile.setTypeUpdate(2);
                        }catch (Exception ignored){}
                    }
                }catch (Exception e){ }
                if(voiceFile != null){
                    messageParam.setVoiceFile(voiceFile);
                    messageParam.setVoiceFileLength(message.getSound_len());
                    messageParam.setType(2);
                }
            }else if(message.getLocalVoicePath() == null && message.getLat() != 0.0 && message.getLng()!= 0.0){
                messageParam.setType(4);
                messageParam.setAddress(message.getAddress());
                messageParam.setLat(String.valueOf(message.getLat()));
                messageParam.setLng(String.valueOf(message.getLng()));
                messageParam.setContent(message.getText());
                mLocationInfo = null;
            }
        // The row is marked as sending (status 0) before the task starts.
        int position = mChatDetailsAdapter.getPosition(message.getSend_unique_value());
        if(position!=-1){
            Object item = mChatDetailsAdapter.getItem(position);
            if(item != null){
                MyMessage item1 = (MyMessage) item;
                updateMsgSendStatus(item1, item1.getSend_unique_value(), 0);
                mChatDetailsAdapter.notifyDataSetChanged();
            }
        }
        mSendMessageController.executeSendTask(messageParam, new SendMessageListener() {
            @Override
            public void success(final MyMessage resultMessage) {
                // A result the adapter already holds is skipped. Otherwise the snapshot row is
                // swapped for it and the local copies with this uuid and a different id are
                // deleted.
                if (mChatDetailsAdapter.getData().contains(resultMessage)) {
                    return;
                }
                replaceSnapMessageToRealMessage(resultMessage);
                removeLocalMsg(resultMessage.getSend_unique_value(), resultMessage.getId());
            }
            @Override
            public void failed(String sendUniqueValue) {
                // On failure the row is marked -1 again so it can be resent; a cancel leaves it as
                // it is.
                final int position = mChatDetailsAdapter.getPosition(sendUniqueValue);
                if(position!=-1){
                    Object item = mChatDetailsAdapter.getItem(position);
                    if(item != null){
                        MyMessage failedMessage = (MyMessage) item;
                        updateMsgSendStatus(failedMessage, failedMessage.getSend_unique_value(), -1);
                        mChatDetailsAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void cancle(String sendUniqueValue) {
            }
        });
    }

    /*
     * 发送消息
     */
    private void sendMessage() {
        // Offline, only a toast is shown and the pending image, clip and location stay set.
        if(NetworkUtil.isNetworkConnected(getApplicationContext())){
            MyMessage message = null;
            MessageParam messageParam = new MessageParam();
            messageParam.setContent(ParseEmojiMsgUtil.convertToMsg(mEditMessageEt.getText(), getApplicationContext()));
            if (!StringUtils.isBlank(mLinkId))
                messageParam.setLinkId(mLinkId);
            messageParam.setUuid(UUID.randomUUID() + "");
            messageParam.setType(0);
            // Priority: a pending image first; then, with no location, a voice clip if one exists;
            // otherwise the pending location. Without any of them the editor text goes out as type
            // 0.
            if (mSelectedBitmap != null && mSelectedBitmap.getBitmap() != null) {
                messageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(mSelectedBitmap.getBitmap())));
                messageParam.setContent("[图片]");
                messageParam.setType(1);
                if ("path".equals(mSelectedBitmap.getTag())) {
                    messageParam.setLocalImagePath(mSelectedBitmap.getUrl());
                } else {
                    messageParam.setLocalImageUrl(mSelectedBitmap.getUrl());
                }
                message = mSendMessageController.createSnapMessage(messageParam, true,false,false,false);
            } else if(mLocationInfo ==null){

                FileItem voiceFile  = null;
                try{
                    // With no recording, voiceFile is null, new File throws, and the catch leaves
                    // the message as text.
                    File file = new File(this.voiceFile);
                    if(file.exists() && mVoiceTitalTime > 0){
                        voiceFile = new FileItem(file);
                        try{
                            voiceFile.setTypeUpdate(2);
                        }catch (Exception ignored){}
                    }
                }catch (Exception e){ }

                if(voiceFile != null){
                    messageParam.setLocalVoicePath(this.voiceFile);
                    messageParam.setVoiceFile(voiceFile);
                    messageParam.setVoiceFileLength(mVoiceTitalTime);
                    messageParam.setType(2);
                    message = mSendMessageController.createSnapMessage(messageParam, false,true,false,false);;
                }
                mVoiceTitalTime = 0;
            }else if(mLocationInfo != null){
                messageParam.setType(4);
                messageParam.setAddress(mLocationInfo.getAddress());
                messageParam.setLat(mLocationInfo.getLat());
                messageParam.setLng(mLocationInfo.getLng());
                messageParam.setContent(mLocationInfo.getStatus());
                List<FileItem> mList = new ArrayList<>();
                mList.add(mLocationInfo.getmAttendImage());
                messageParam.setFiles(mList);
                message = mSendMessageController.createSnapMessage(messageParam, false,false,false,false);;
                mLocationInfo = null;
            }
        // Covers text and the case where no usable clip was found.
        if(message == null){
            message = mSendMessageController.createSnapMessage(messageParam, false,false,false,false);;
        }
        // The snapshot is written to Realm before sending, so updateMsgSendStatus can find its row
        // by uuid.
        DbHandler.add(message);
        final String sendUniqueValue = message.getSend_unique_value();
        mChatDetailsAdapter.addMessage(message);
        updateMsgSendStatus(message, message.getSend_unique_value(), 0);
        mChatDetailsAdapter.notifyDataSetChanged();
        mSendMessageController.executeSendTask(messageParam, new SendMessageListener() {
            @Override
            public void success(final MyMessage resultMessage) {
                if (mChatDetailsAdapter.getData().contains(resultMessage)) {
                    return;
                }
                replaceSnapMessageToRealMessage(resultMessage);
                // Deletes the snapshot by the uuid captured before the send; the row carrying the
                // server id is kept.
                removeLocalMsg(sendUniqueValue, resultMessage.getId());
            }

            @Override
            public void failed(String sendUniqueValue) {
                final int position = mChatDetailsAdapter.getPosition(sendUniqueValue);
                if (position != -1) {
                    Object item = mChatDetailsAdapter.getItem(position);
                    if (item != null) {
                        MyMessage failedMessage = (MyMessage) item;
                        updateMsgSendStatus(failedMessage, failedMessage.getSend_unique_value(), -1);
                        mChatDetailsAdapter.notifyDataSetChanged();
                        // On failure the row is marked -1 and the list jumps to the end so the
                        // failed message is visible.
                        scrollToLast();
                    }
                }
            }

            @Override
            public void cancle(String sendUniqueValue) {
                // A cancelled send is also marked -1, the same as a failure.
                final int position = mChatDetailsAdapter.getPosition(sendUniqueValue);
                if(position!=-1){
                    Object item = mChatDetailsAdapter.getItem(position);
                    if(item != null){
                        MyMessage failedMessage = (MyMessage) item;
                        updateMsgSendStatus(failedMessage, failedMessage.getSend_unique_value(), -1);
                        mChatDetailsAdapter.notifyDataSetChanged();
                    }
            }
            }
        });
        // The editor (only after a text send), recorded path and selected image are cleared
        // after each send, so the next send starts with no image or clip left over.
        if (messageParam.getType() == 0) {
            mEditMessageEt.setText("");
        }
        voiceFile = null;
        mSelectedBitmap = null;
        }
        else{
            ToastUtils.showShort("网络连接错误");
        }

    }
    /**
     * Marks the server result as sent (status 1) and puts it in place of the snapshot with the
     * same uuid. An old row that is already status 1 with the same id is left alone, which avoids
     * a second refresh and scroll.
     */
    private synchronized void replaceSnapMessageToRealMessage(MyMessage resultMessage) {
        if (resultMessage == null || resultMessage.getSend_unique_value() == null) {
            return;
        }
        resultMessage.setSendStatus(1);
        final int position = mChatDetailsAdapter.getPosition(resultMessage.getSend_unique_value());
        if (position != -1 && this.mChatDetailsAdapter.getData() != null) {
            Object item = mChatDetailsAdapter.getItem(position);
            if (item != null) {
                MyMessage oldItem = (MyMessage) item;
                if (oldItem.getSendStatus() == 1 && resultMessage.getId() == oldItem.getId()) {
                } else {
                    mChatDetailsAdapter.getData().set(position, resultMessage);
                    mChatDetailsAdapter.updateImageUrl(resultMessage);
                    mChatDetailsAdapter.notifyDataSetChanged();
                    scrollToLast();
                }
            }
        }
    }
    /**
     * Replaces the row that has the same server id. Results with an id of 0 or less are ignored.
     */
    private synchronized void replaceMessageToRealMessage(MyMessage resultMessage) {
        if (resultMessage == null || resultMessage.getId() <=0) {
            return;
        }
        if (this.mChatDetailsAdapter.getData() != null) {
            final int position = mChatDetailsAdapter.getPosition(resultMessage.getId());
            if (position != -1) {
                mChatDetailsAdapter.getData().set(position, resultMessage);
            }
        }
    }
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString span) {
            // A face is appended only when null is not passed and ParseEmojiMsgUtil allows another
            // face in the current text.
            if (span != null&&ParseEmojiMsgUtil.canAddFace(mEditMessageEt.getText(),getApplicationContext())) {
                mEditMessageEt.append(span);
            }
        }
        @Override
        public void onFaceDeleted() {
            // Backspace for the face panel. Example: "hi[smile]" with the cursor at 9 finds "[" at
            // 2 and deletes characters 2 to 8. Any other character is deleted singly; at position
            // 0 nothing happens.
            int selectionStart = mEditMessageEt.getSelectionStart();
            String body = mEditMessageEt.getText().toString();
            if (selectionStart > 0) {
                String tempStr = body.substring(selectionStart - 1, selectionStart);
                // 光标前是表情结尾时，删除整个表情
                int i = body.lastIndexOf("[", selectionStart - 1);
                if ("]".equals(tempStr) && i >= 0) {
                    mEditMessageEt.getText().delete(i, selectionStart);
                } else {
                    mEditMessageEt.getText().delete(selectionStart - 1,selectionStart);
                }
            }
        }
    };
    @Override
    public void onBackPressed() {
        backOprater();
    }
    private void backOprater() {
        // The first back press only closes the open face or tools panels. Otherwise playback is
        // stopped before the default back handling.
        if (addFaceToolView.isShown() || mMoreToolView.isShown()) {
            addFaceToolView.setVisibility(View.GONE);
            isVisbilityFace = false;
            isVisbilityMoreTool = false;
            mMoreToolView.setVisibility(View.GONE);
            mChatGalleryView.setVisibility(View.GONE);
            mSengGalleyLayout.setVisibility(View.GONE);
            return;
        }
        if(mChatDetailsAdapter != null){
            mChatDetailsAdapter.stopPlayer();
        }
        super.onBackPressed();
    }



    public boolean isImageMsg(MyMessage comment) {
        // A message counts as an image when its text is "[图片]" and it has a pictures value.
        if ("[图片]".equals(comment.getText()) && comment.getPictures() != null)
            return true;
        return false;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh loads newer messages on an empty list and older ones otherwise.
        if (mChatDetailsAdapter.getCount() == 0) {
            getData(false);
        } else {
            getData(true);
        }
    }
    GallerySendBack gallerySendBack = new GallerySendBack() {
        @Override
        public void gallerySendMessage(List<FileItem> list) {
            // A non-empty selection shows the send bar labelled with the count, for example
            // "发送3图片"; an empty or null selection hides it.
            if (CollectionUtils.isNotEmpty(list) && list.size() > 0) {
                mGalleryFileList = list;
                mSengGalleyLayout.setVisibility(View.VISIBLE);
                mSendGalleyBt.setText("发送" + mGalleryFileList.size() + "图片");
            } else {
                mSengGalleyLayout.setVisibility(View.GONE);
            }
        }
    };
    private void registerNetworkChangeReceiver() {
        // Listens for CONNECTIVITY_ACTION so that a reconnect fetches newer messages.
        netWorkChangeReciver = new NetWorkChangeReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkChangeReciver, filter);
    }
    private void unRegisterNetworkChangeReceiver() {
        if (this.netWorkChangeReciver != null) {
            unregisterReceiver(netWorkChangeReciver);
        }
    }
    class NetWorkChangeReciver extends BroadcastReceiver {
        /**
         * Starts at creation time, so a connected broadcast within 1000 ms of registering is
         * ignored, as is any within 1000 ms of the last one handled. Disconnect broadcasts do
         * nothing and leave the time unchanged.
         */
        long lastNotificationTime = System.currentTimeMillis();
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnected()) {
                if (System.currentTimeMillis() - lastNotificationTime < 1000) {
                    return;
                }
                lastNotificationTime = System.currentTimeMillis();
                ChatDetailsActivity.this.getData(false);
            }
        }
    }
    /**
     * Inside one transaction, sets the status on the given object and on the stored row with the
     * same uuid, when that row is still valid. Here 0 means sending and -1 means failed;
     * replaceSnapMessageToRealMessage sets 1.
     */
    private void updateMsgSendStatus(final MyMessage myMessage, final String uuid, final int status) {
        DbHandler.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                myMessage.setSendStatus(status);
                MyMessage postMessage = (MyMessage) DbHandler.findById(MyMessage.class, "send_unique_value", uuid);
                if (postMessage != null && postMessage.isValid()) {
                    postMessage.setSendStatus(status);
                }
            }
        });
    }
    /**
     * Deletes the stored rows that have this uuid but not the server id, so the snapshot goes and
     * any row with that id stays.
     */
    private void removeLocalMsg(final String uuid, final long realSendMsgId) {
        DbHandler.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MyMessage> result = realm.where(MyMessage.class).equalTo("send_unique_value", uuid).notEqualTo("id", realSendMsgId).findAll();
                result.clear();
            }
        });
        mChatDetailsAdapter.notifyDataSetChanged();
    }

    ChatDetailsAdapter.CallBack mCallBack = new ChatDetailsAdapter.CallBack() {
        @Override
        public void locatioinClick(MyMessage lMessage) {
            // Opens the location detail only when both coordinates are non-zero. created_at is
            // converted with DateUtils.mLongtoDouble for the model's date.
            if(lMessage.getLat()==0.0 || lMessage.getLng() == 0.0){
                return;
            }
            Intent intent = new Intent(ChatDetailsActivity.this, AttendDetailActivity.class);
            LocationOneModel lLocationModel = new LocationOneModel();
            lLocationModel.setDate(DateUtils.mLongtoDouble(lMessage.getCreated_at()));
            lLocationModel.setAddress(lMessage.getAddress());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            lLocationModel.setLat(lMessage.getLat());
            lLocationModel.setLng(lMessage.getLng());
            intent.putExtra("data", lLocationModel);
            intent.putExtra("title",   "位置信息");
            intent.putExtra("location_type",1);
            startActivity(intent);
        }

        /****
         *  点击语音 消息
         * 播放语音 • 普通点击时 ，如果是第一次点击直接启动播放，  播放过程中点击暂停播放；  如果是播放完毕，再次点击又启动播放。
         */
        @Override
        public void voiceClick(MyMessage lMessage,ImageView voiceImageView) {
            // The playback helper is created on first use. isFromMsg is false only for the
            // logged-in user's own messages.
            if (lMessage == null) {
                return;
            }
            if(mAudioRecordHelper == null){
                mAudioRecordHelper = new AudioRecordHelper(ChatDetailsActivity.this, audioPlay, true);
            }
            isFromMsg = true;
            if(lMessage.getSender()!= null && lMessage.getSender().getId() == (long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L)){
                isFromMsg = false;
            }
            // Clicking a different voice stops the current clip, records the new view and its
            // animation, tags the adapter with the URL and plays the file saved under
            // BASE_VOICE_DISK_DIR.
            if (mCurrentVoiceMsg != null && mCurrentVoiceMsg != lMessage) {
                //正在播放，再次点击其他语音播放
                mCurrentVoiceMsg = lMessage;
               mAudioRecordHelper.stopPlay();
                isPlayingVoice = false;
                mVoiceIv = voiceImageView;
                if (voiceImageView.getBackground() != null && voiceImageView.getBackground() instanceof AnimationDrawable) {
                    mAnimationDrawable = (AnimationDrawable) voiceImageView.getBackground();
                }
                String soundUrl = lMessage.getSound_url();
                if (StringUtils.isNotBlank(soundUrl)) {
                    mChatDetailsAdapter.setVoiceTag(soundUrl);
                    String fileName = VoiceUtils.getFileNameFromUrl(soundUrl);
                    String savePath = FileUtils.BASE_VOICE_DISK_DIR + fileName;
                    mAudioRecordHelper.startPlay(savePath);
                }
            } else {
                //普通点击
                mCurrentVoiceMsg = lMessage;
                mVoiceIv =  voiceImageView;
                if (voiceImageView.getBackground() != null && voiceImageView.getBackground() instanceof AnimationDrawable) {
                    mAnimationDrawable = (AnimationDrawable) voiceImageView.getBackground();
                }
                String soundUrl = lMessage.getSound_url();
                if (StringUtils.isNotBlank(soundUrl)) {
                    if (!isPlayingVoice) {
                        String fileName = VoiceUtils.getFileNameFromUrl(soundUrl);
                        String savePath = FileUtils.BASE_VOICE_DISK_DIR + fileName;
                        mAudioRecordHelper.startPlay(savePath);
                    } else {
                        mAudioRecordHelper.stopPlay();
                    }
                }

            }
        }

        @Override
        public void longClick(MyMessage item) {

        }
    };
	/**
	 * Receives both recording and playback events from AudioRecordHelper. Recording events update
	 * the timer and popup; playback events drive isPlayingVoice and the bubble animation.
	 */
	private AudioRecordHelper.MediaPlayListner audioPlay = new AudioRecordHelper.MediaPlayListner(){
        @Override
        public void PlayCurrentTime(int millTime, String str) {
        }

        @Override
        public void RecordTotalTime(int millTime, String str) {
            // The latest length reported here is what ACTION_UP and sendMessage check.
            mVoiceTitalTime  = millTime;
        }

        @Override
        public void StartRecord() {
        }

        @Override
        public void StopRecord(int seconds, String filepath) {
            // Resets the button text and closes the popup when recording stops.
            if(mSpeakBtn!=null){
                mSpeakBtn.setText(R.string.pressed_tospeaker);
            }
            ViewUtils.dissmissPopWindow(mPopSpeaker);
        }

        @Override
        public void RecordFailed() {
            // A failed recording resets the length, so release shows the too-short toast instead
            // of sending.
            mVoiceTitalTime  = 0;
            ToastUtils.showShort("录音失败!");
        }

        @Override
        public void PlayFailed() {
            isPlayingVoice = false;
        }

        @Override
        public void StartPlay() {
            isPlayingVoice = true;
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }

        @Override
        public void stopPlay() {
            // Stops the animation and gives the bubble a fresh animation drawable for the
            // message's direction, so the next play starts from its first frame, then refreshes
            // the list.
            isPlayingVoice = false;
            mChatDetailsAdapter.setVoiceTagIsNull();
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            mAnimationDrawable = null;
            if (isFromMsg) {
                mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.msg_voice_play_from_progress);
            } else {
                mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.msg_voice_play_to_progress);
            }
            mVoiceIv.setBackgroundDrawable(mAnimationDrawable);
            mChatDetailsAdapter.notifyDataSetChanged();
        }
        @Override
        public void volumeLevel(int level) {
            // Levels 1 to 7 each pick their own volume image, 0 hides the indicator, and any other
            // level keeps the last image visible.
            mRecordingVolumeIv.setVisibility(View.VISIBLE);
            switch (level) {
                case 0:
                    mRecordingVolumeIv.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_1);
                    break;
                case 2:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_2);
                    break;
                case 3:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_3);
                    break;
                case 4:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_4);
                    break;
                case 5:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_5);
                    break;
                case 6:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_6);
                    break;
                case 7:
                    mRecordingVolumeIv.setBackgroundResource(R.mipmap.iworker_voice_volume_level_7);
                    break;
                default:
                    break;
            }
        }
    };

    ChatDetailsAdapter.NoReadMessageBack mNoReadMessageBack = new ChatDetailsAdapter.NoReadMessageBack() {
        @Override
        public void noReadMessageBack(long messageId) {
            // Only a positive message id opens the read-user list for this link, with request code
            // 193.
            if(messageId > 0){
                Intent chatReadUserActivityIntent = new Intent(ChatDetailsActivity.this,ChatReadUserActivity.class);
                chatReadUserActivityIntent.putExtra(ChatReadUserActivity.MESSAGE_ID,messageId);
                chatReadUserActivityIntent.putExtra(ChatReadUserActivity.MESSAGE_LINK_ID,mLinkId);
                ChatDetailsActivity.this.startActivityForResult(chatReadUserActivityIntent,193);
                ChatDetailsActivity.this.overridePendingTransition(R.anim.left_in,R.anim.left_out);

            }
        }
    };

    /**
     * Callback through which ChatGalleryView reports its current selection; null or empty means
     * nothing is selected.
     */
    public interface GallerySendBack {
        void gallerySendMessage(List<FileItem> list);
    }
}
