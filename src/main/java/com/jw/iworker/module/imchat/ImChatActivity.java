/*
 * Shows one conversation, keyed by the link id from the launching intent. Messages come from the
 * local Realm store into a RecyclerView whose adapter shares the `data` list. Pull-to-refresh,
 * socket listeners, event-bus events and connectivity changes reload that list or ask the
 * presenter for more. Text, image, voice, file and location messages are each sent as a
 * `MessageParam`: a snapshot is stored and shown as sending, then it is replaced by the server
 * copy on success or marked failed. `onCreate` registers the listeners and receivers that
 * `onDestroy` removes. `onPause` saves the draft and marks messages read, and `onResume` restores
 * the draft and the unread banner.
 */
package com.jw.iworker.module.imchat;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.ChatLegacyInformation;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.event.ImEvent;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.help.ChatToolHelper;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.help.SelectFaceHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.chatUtil.CurrentBitmapWithPath;
import com.jw.iworker.module.chat.chatUtil.MessageParam;
import com.jw.iworker.module.chat.chatUtil.SendMessageController;
import com.jw.iworker.module.chat.chatUtil.SendMessageListener;
import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;
import com.jw.iworker.module.chat.help.ChatDetailReaderHelp;
import com.jw.iworker.module.chat.info.LocationInfo;
import com.jw.iworker.module.chat.listener.EditGroupInfoListener;
import com.jw.iworker.module.chat.ui.ChatReadUserActivity;
import com.jw.iworker.module.chat.ui.ChatSendSMSActivity;
import com.jw.iworker.module.chat.ui.ConversationListActivity;
import com.jw.iworker.module.chat.ui.EditChatGroupActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.globeNetwork.SocketChatChangeListener;
import com.jw.iworker.module.globeNetwork.SocketChatMsgUnreadListener;
import com.jw.iworker.module.globeNetwork.SocketIncrementalListener;
import com.jw.iworker.module.imchat.adapter.ImMessageListAdapter;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.module.imchat.listener.ImScrollListener;
import com.jw.iworker.module.imchat.model.ImChatModel;
import com.jw.iworker.module.imchat.presenter.ImChatPresenter;
import com.jw.iworker.module.imchat.view.ImChatView;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideSimpleLoader;
import com.jw.iworker.util.ImUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.RomUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.emoji.ParseEmojiMsgUtil;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.DecorationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.realm.Realm;
import io.realm.RealmList;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;

public class ImChatActivity extends BaseActivity implements View.OnClickListener, SocketChatChangeListener,
        SocketChatMsgUnreadListener, ImChatView, SocketIncrementalListener {
    /**
     * Request code used when `jumpToSelectConversation` opens the conversation picker to forward a
     * message.
     */
    public static final int IS_FORWARD_MESSAGE = 18;//转发消息

    @BindView(2131299532)
    RecyclerView recyclerView;
    @BindView(R.id.btn_to_voice)
    ImageView btnToVoice;
    @BindView(R.id.btnSendVoice)
    TextView btnSendVoice;
    @BindView(R.id.btn_to_image)
    ImageView btnToImage;
    @BindView(R.id.btnSend)
    TextView btnSend;
    @BindView(R.id.txtMessage)
    EditText txtMessage;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.unread_up)
    LinearLayout unreadUp;
    @BindView(R.id.unred_message)
    TextView unredMessage;
    @BindView(R.id.btn_to_face)
    ImageView btnToFace;
    @BindView(R.id.tool_center_layout)
    LinearLayout toolCenterLayout;
    @BindView(R.id.tool_right_layout)
    LinearLayout toolRightLayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.unread_down)
    LinearLayout unreadDown;
    private static final String TAG = "ImChatActivity";
    private EditGroupInfoListener lEditGroupInfoListener;
    /**
     * Created in `initEvent` and handed to the group-info receiver, whose messages carry a new
     * group title.
     */
    private MyHandler lMyHandler;
    private NetWorkChangeReciver netWorkChangeReciver;

    /**
     * Key of the open conversation. Every Realm query, listener filter, draft record and network
     * call in this class is keyed by it.
     */
    String mLinkId;
    private boolean isMultChat = false;
    private MyMessageGroup myGroup;//群组信息
    private LinearLayoutManager linearLayoutManager;
    private ImMessageListAdapter mAdapter;
    /**
     * This same list instance is given to the adapter, and `setNewData(data)` passes it back.
     * Adapter callback positions therefore index straight into it.
     */
    List<MyMessageBean> data = new ArrayList<>();
    private Map<Long, String> mentinList = new HashMap<>();//群聊@人员，key 为user id，value 为user name

    /**
     * Both listeners are built in `initView`. Each call schedules a one-shot Timer that does its
     * work 10,000 ms later on the timer's thread.
     */
    ImUtils.onSetReadListener onSetReadListener;
    ChatDetailReaderHelp.onUnreadNetFinishListerner onUnreadNetFinishListener;

    private AnimationDrawable mAnimationDrawable;

    private View mSpeakerView;
    private PopupWindow mPopSpeaker;
    private LinearLayout mRecordingLayout;
    private LinearLayout mCancelRecordingLayout;
    private ImageView mRecordingVolumeIv;
    private TextView mRecorderTimeTv;
    private AudioRecordHelper mAudioRecordHelper;
    private boolean isCancelSendVoiceMsg;
    private ImageView mVoiceIv;
    private boolean isPlayingVoice;
    /**
     * Compared by reference in `onMsgVoiceClick` to tell a tap on a new voice message from a
     * second tap on the playing one.
     */
    private MyMessage mCurrentVoiceMsg;
    private int mVoiceTotalTime;
    /**
     * False when the tapped voice message was sent by the current user. `stopPlay` uses it to pick
     * the incoming or outgoing animation.
     */
    private boolean isFromMsg;
    private ChatToolHelper mChatToolHelper;

    //下面的工具栏
    private boolean isVisbilityFace = false; //选择表情view
    private boolean isVisbilityMoreTool = false;//更多工具包

    private View addFaceToolView;
    private SelectFaceHelper mFaceHelper;
    private LocationInfo mLocationInfo;
    private String filePath;
    private View mMoreToolView;
    /**
     * Count of new messages, set in `onResume` only when the stored count is at least 20,
     * otherwise 0. The scroll listener and the unread_up button read it.
     */
    private int unReadMessage = 0;//底部消息
    private ImScrollListener listScrollListener;

    /**
     * Zero means no target message. When set, `initData` and `onNewIntent` call `loadSearchMsg`
     * instead of the normal load. `onPause` resets it.
     */
    private long searchId; //如果存此ID，则定位至该消息所在位置。
    private SendMessageController mSendMessageController;
    /**
     * Holds the decoded picture between `sendImageFile` and `sendMessage(1)`. `sendMessage` sets
     * it back to null after every send.
     */
    private CurrentBitmapWithPath mSelectedBitmap;

    @Override
    protected void initView() {
        // 用来判断@某人之后，编辑框内文本再变化的时候不会再重新跳转到@某人的页面
        isMentioned = false;
        addFaceToolView = findViewById(R.id.add_tool);
        mMoreToolView = findViewById(R.id.more_tool);
        // Must run before the group lookup and the list setup, because both read `mLinkId`, and
        // the adapter is built with `isMultChat`.
        initIntentInfo(getIntent());
        setRightImage();
        initMessageGroupInfo();
        initRecyclerView(0);

        if (onUnreadNetFinishListener == null) {
            onUnreadNetFinishListener = () -> {
                // A new Timer is made on each callback and cancelled inside its own task, so its
                // thread ends after the single run.
                Timer unreadTimer = new Timer();
                unreadTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        updateMessageGroup();
                        unreadTimer.cancel();
                    }
                }, 10000L);
            };
        }

        if (onSetReadListener == null) {
            // After a read report, the red number is cleared 10 seconds later via
            // `dismissRedNumber`.
            onSetReadListener = () -> {
                Timer readTimer = new Timer();
                readTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dismissRedNumber();
                        readTimer.cancel();
                    }
                }, 10000L);
            };
        }
    }

    /**
     * Sets the title-bar button to open the group editor with the intent's multi-chat flag.
     * `initMessageGroupInfo` replaces this listener when the group exists locally.
     */
    private void setRightImage() {
        setRightImageRes(R.mipmap.icon_jw_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ImChatActivity.this, EditChatGroupActivity.class);
                intent.putExtra("link_id", mLinkId);
                intent.putExtra("link_mult", isMultChat);
                startActivityForResult(intent, 193);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }

    /**
     * Scrolls so the item at `position` sits at the top edge. `scrollToPositionWithOffset` with
     * offset 0 aligns it exactly, which `scrollToPosition` alone does not. Scrolling to 0 also
     * hides the "new messages above" banner.
     */
    private void listScroll(int position) {
        if (position == 0) {
            unreadUp.setVisibility(View.GONE);
        }
        recyclerView.scrollToPosition(position);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * A nonzero `size` reloads that many messages and appends them to `data`. Zero asks the
     * presenter with the current count and prepends the result as older history. Callers that pass
     * a nonzero size clear `data` first.
     */
    private void getDataFromLocal(int size) {
        List<MyMessageBean> huanPgan = mPresenter.getDataFromLocal(size == 0 ? false : true, size != 0 ? size : data.size(), mLinkId);
        int dataListSize = data.size();
        if (size != 0) {
            data.addAll(huanPgan);
        } else {
            // On a first load only the newest 20 are kept. For example, 35 returned rows with an
            // empty list prepend rows 15 to 34.
            if (data.size() == 0 && huanPgan.size() > 20) {
                data.addAll(0, huanPgan.subList(huanPgan.size() - 20, huanPgan.size()));
            } else {
                data.addAll(0, huanPgan);
            }
        }
        // On API 24 and up, duplicates by `MyMessageBean` equality are removed, keeping the first
        // occurrence. Older devices keep the list as built.
        if (Build.VERSION. SDK_INT >= 24) {
            List<MyMessageBean> distinctList = data.stream().distinct().collect(Collectors.toList());
            data.clear();
            data.addAll(distinctList);
        }
        mAdapter.setNewData(data);

        // `updateImageUrl` rebuilds the whole `urls` list from `data` each time, so repeated calls
        // give the same result. With no item of type 2 or 5, `urls` stays empty.
        urls.clear();
        for (MyMessageBean bean : data) {
            if (bean.getItemType() == 2 || bean.getItemType() == 5) {
                updateImageUrl();
            }
        }
        // At the bottom, the list follows the newest message. When older history was prepended
        // while at the top, it keeps the old first item in view. For example, 15 new rows over 40
        // existing scroll to index 15, where the old first row now sits.
        if (isScrollBottomFlag()) {
            listScroll(data.size() - 1);
        } else {
            if (size == 0 && isScrollTopFlag()) {
                int huanPganSize = huanPgan.size();
                if (dataListSize == 0) {
                    listScroll(huanPganSize - 1);
                } else {
                    listScroll(huanPganSize);
                }
            }
        }
    }

    @Override
    protected void initRecyclerView(int size) {

        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Stacking from the end anchors a short history to the bottom of the screen, as chat views
        // expect.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new ImMessageListAdapter(data, isMultChat, this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setBackgroundColor(0xffeeeeed);
        // Only pull-down refresh is used; it loads older messages through `getMsgData`.
        smartRefresh.setEnableLoadmore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMsgData();
            }
        });

        // Any scroll closes the keyboard and tool panels. Away from the bottom, the unread banner
        // goes once the first unread row is reachable. For example, with 60 rows and 25 unread,
        // the first visible index must be 35 or less. At the bottom, the "new below" banner hides.
        listScrollListener = new ImScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideBottomTools();
                if (!isScrollBottomFlag()) {
                    //当前是否有未读消息
                    if (mAdapter.getData().size() >= unReadMessage &&
                            linearLayoutManager.findFirstVisibleItemPosition() <= mAdapter.getData().size() - unReadMessage) {
                        unreadUp.setVisibility(View.GONE);
                        unReadMessage = 0;
                    }
                } else {
                    unreadDown.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setOnScrollListener(listScrollListener);
        // Child clicks are routed by view id first. Taps on the message body fall through to the
        // item type, where types 2 and 5 open the image viewer, 3 and 6 play voice, 7 and 8 open
        // files, and 9 and 10 open a location.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            hideBottomTools();
            switch (view.getId()) {
                case R.id.user_logo_iv:
                    Intent intent = new Intent();
                    intent.setClass(ImChatActivity.this, UserViewActivity.class);
                    intent.putExtra("user_id", data.get(position).getMsg().getSender().getId());
                    startActivity(intent);
                    break;
                case R.id.chat_sending_status:
                    try {
                        // Tapping the status icon retries a failed send. `resendMessage` ignores
                        // messages still marked as sending.
                        resendMessage((data.get(position).getMsg()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.message_read_tv:
                    Intent readIntent = new Intent(ImChatActivity.this, ChatReadUserActivity.class);
                    readIntent.putExtra(ChatReadUserActivity.MESSAGE_ID, data.get(position).getMsg().getId());
                    readIntent.putExtra(ChatReadUserActivity.MESSAGE_LINK_ID, mLinkId);
                    startActivityForResult(readIntent, 193);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    break;
                default:
                    switch (data.get(position).getItemType()) {
                        case 2:
                        case 5:
                            onImageMsgClick(view.getId(), view, data.get(position).getMsg());
                            break;
                        case 3:
                        case 6:
                            onMsgVoiceClick(view, data.get(position).getMsg());
                            break;
                        case 7:
                        case 8:
                            onMsgFileClick(data.get(position).getMsg());
                            break;
                        case 9:
                        case 10:
                            onMsgLocationClick(data.get(position).getMsg());
                            break;
                    }
                    break;
            }
        });

        // A long press on the bubble opens the action list. A long press on an avatar in a group
        // chat mentions that sender, but only for a non-system message from another user.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.user_logo_iv) {
                    hideBottomTools();
                    showMessageAction(data.get(position).getMsg(), position);
                } else {
                    MyMessage msg = data.get(position).getMsg();

                    if (isMultChat && msg.getIs_system() == 0 && msg.getSender() != null && msg.getSender().getId() != UserUtils.getUserId()) {
                        mentionUser(msg.getSender().getId(), msg.getSender().getName());
                    }
                }
                return true;
            }
        });
        // From API 21 the viewer is given 0 as the translucent status offset; below that it gets
        // the measured status bar height.
        boolean picasoFlag = Build.VERSION.SDK_INT >= 21;
        // The decoration and the image viewer are built once and survive later calls to
        // `initRecyclerView`.
        if (layDecoration == null) {
            layDecoration = new DecorationLayout(this);
        }
        if (iwHelper == null) {
            iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                    .setTranslucentStatus(picasoFlag ? 0 : Utils.calcStatusBarHeight(this))
                    .setErrorImageRes(R.mipmap.img_im_imgdefault)
                    .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                        @Override
                        public void onPictureLongPress(ImageView pictureView, Uri uri, int pos) {
                        }
                    })
                    .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                        @Override
                        public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag) {

                        }

                        @Override
                        public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag) {
                        }
                    })
                    .setOtherView(layDecoration)
                    .addOnPageChangeListener(layDecoration);

        }
    }

    /**
     * Resends a stored message with its original `send_unique_value`, so the callbacks find the
     * same row through `getDataByUID`. It returns early for null, an unreadable status, status 0
     * or no network.
     */
    private void resendMessage(MyMessage msgModel) throws FileNotFoundException {

        if (msgModel == null) {
            return;
        }
        int sendStatus = 0;
        try {
            sendStatus = msgModel.getSendStatus();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (sendStatus == 0) { //发送中不处理
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            ToastUtils.showNetErrorToast();
            return;
        }
        // Only the fields the message type needs are copied. Types 0 to 4 are text, image, voice,
        // file and location, matching the branches in `sendMessage`.
        MessageParam mssageParam = new MessageParam();
        if (!StringUtils.isBlank(msgModel.getLink_id())) {
            mssageParam.setLinkId(msgModel.getLink_id());
        }
        mssageParam.setUuid(msgModel.getSend_unique_value());
        mssageParam.setType(msgModel.getType());
        int msgType = msgModel.getType();
        switch (msgType) {
            case 0:
                mssageParam.setContent(msgModel.getText());
                break;
            case 1:
                // A picture is re-read from the local file path when present, otherwise from the
                // content URI. Either way it is shrunk by `getSuitableBitmap` and sent as bytes.
                if (msgModel.getLocalImagePath() != null) {
                    mssageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(ImageUtils.getSuitableBitmap(msgModel.getLocalImagePath()))));
                } else if (msgModel.getLocalImageUrl() != null) {
                    mssageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(ImageUtils.getSuitableBitmap(getContentResolver(), Uri.parse(msgModel.getLocalImageUrl())))));
                }
                mssageParam.setContent("[图片]");
                mSelectedBitmap = null;
                break;
            case 2:
                FileItem file = null;
                try {
                    // The voice file is attached only when it still exists and the stored length
                    // is positive. Otherwise no voice file is set on the param.
                    File fileLocalVoice = new File(msgModel.getLocalVoicePath());
                    if (fileLocalVoice != null && fileLocalVoice.exists() && msgModel.getSound_len() > 0) {
                        file = new FileItem(fileLocalVoice);
                        try {
                            file.setTypeUpdate(2);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
                if (file != null) {
                    mssageParam.setVoiceFile(file);
                    mssageParam.setVoiceFileLength(msgModel.getSound_len());
                }
                break;
            case 3:
                // The first attached file's original path is taken to be a local path and re-read
                // from disk.
                File fileByPath = FileUtils.getFileByPath(msgModel.getFiles().get(0).getFile_original());
                mssageParam.addFile(new FileItem(fileByPath));
                mssageParam.setContent("[文件]");
                break;
            case 4:
                mssageParam.setAddress(msgModel.getAddress());
                mssageParam.setLat(msgModel.getLat() + "");
                mssageParam.setLng(msgModel.getLng() + "");
                mssageParam.setContent(msgModel.getText());
                mLocationInfo = null;
                break;
        }
        // On success, the shown snapshot is swapped for the server message and the local snapshot
        // row is removed. On failure or cancel, the row is marked -1 so the retry icon shows. Only
        // failure also scrolls to the end.
        mSendMessageController.executeSendTask(mssageParam, new SendMessageListener() {
            @Override
            public void success(MyMessage myMessage) {
                // Skips the swap when the server copy is already in the list, for example after a
                // socket refresh reloaded it first.
                if (mAdapter.getData().contains(myMessage)) return;
                replaceSnapMessageToRealMessage(myMessage);
                removeLocalMsg(myMessage.getSend_unique_value(), myMessage.getId());
            }

            @Override
            public void failed(String uuid) {
                int dataIndex = mAdapter.getDataByUID(uuid);
                if (dataIndex != -1) {
                    Object item = mAdapter.getItem(dataIndex);
                    if (item != null) {
                        MyMessage ms = ((MyMessageBean) item).getMsg();
                        updateMsgSendStatus(ms, ms.getSend_unique_value(), -1);
                        mAdapter.notifyDataSetChanged();
                        listScroll(data.size() - 1);
                    }
                }
            }

            @Override
            public void cancle(String uuid) {
                int dataIndex = mAdapter.getDataByUID(uuid);
                if (dataIndex != -1) {
                    Object item = mAdapter.getItem(dataIndex);
                    if (item != null) {
                        MyMessage ms = ((MyMessageBean) item).getMsg();
                        updateMsgSendStatus(ms, ms.getSend_unique_value(), -1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void onMsgLocationClick(MyMessage msg) {
        // A message with either coordinate exactly 0 is treated as having no location, and nothing
        // opens.
        if (msg.getLat() == 0 || msg.getLng() == 0) {
            return;
        }
        Intent intent;
        intent = new Intent(this, AttendDetailActivity.class);
        LocationOneModel dataBean = new LocationOneModel();
        // The creation time is converted with `DateUtils.mLongtoDouble` before being placed on the
        // model.
        dataBean.setDate(DateUtils.mLongtoDouble(msg.getCreated_at()));
        dataBean.setAddress(msg.getAddress());
        dataBean.setLat(msg.getLat());
        dataBean.setLng(msg.getLng());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("data", dataBean);
        intent.putExtra("title", "位置信息");
        intent.putExtra("location_type", 1);
        startActivity(intent);
    }

    private void onMsgFileClick(MyMessage msg) {
        Intent intent = new Intent(this, FileViewActivity.class);
        // The first attached file is stored on the application instance before the viewer starts.
        // It needs at least one file on the message.
        IworkerApplication.getInstance().setFilesModel(msg.getFiles().get(0));
        startActivity(intent);
    }

    private void onMsgVoiceClick(View view, MyMessage msg) {
        //播放录音需要做的事情.
        ImageView voiceIv = null;
        // The tapped view's child with id `private_voice_all` holds the speaker image as its first
        // child. That image's animation is played and reset.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getId() == R.id.private_voice_all) {
                voiceIv = (ImageView) ((ViewGroup) child).getChildAt(0);
                break;
            }
        }
        if (mAudioRecordHelper == null) {
            mAudioRecordHelper = new AudioRecordHelper(this, audioPlay, true);
        }
        isFromMsg = true;
        // Comparing the sender with the saved user id tells own messages from others. Each side
        // later gets its own animation in `stopPlay`.
        if (msg.getSender() != null && msg.getSender().getId() == ((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            isFromMsg = false;
        }
        // Tapping a different message than the current one stops the old playback and starts the
        // new one. Tapping the same one, or the first tap, toggles play and stop by
        // `isPlayingVoice`.
        if (mCurrentVoiceMsg != null && mCurrentVoiceMsg != msg) {
            mCurrentVoiceMsg = msg;
            mAudioRecordHelper.stopPlay();
            isPlayingVoice = false;
            mVoiceIv = voiceIv;
            if (mVoiceIv.getBackground() != null && mVoiceIv.getBackground() instanceof AnimationDrawable) {
                mAnimationDrawable = (AnimationDrawable) mVoiceIv.getBackground();
            }

            String audioUrl = msg.getSound_url();
            if (StringUtils.isNotBlank(audioUrl)) {
                // Plays from the local voice folder, using the file name taken from the message's
                // sound URL. Nothing plays when the URL is blank.
                String audioPath = FileUtils.BASE_VOICE_DISK_DIR + VoiceUtils.getFileNameFromUrl(audioUrl);
                mAudioRecordHelper.startPlay(audioPath);
            }
        } else {
            mCurrentVoiceMsg = msg;
            mVoiceIv = voiceIv;
            if (mVoiceIv.getBackground() != null && mVoiceIv.getBackground() instanceof AnimationDrawable) {
                mAnimationDrawable = (AnimationDrawable) mVoiceIv.getBackground();
            }
            String audioUrl = msg.getSound_url();
            if (StringUtils.isNotBlank(audioUrl)) {
                if (!isPlayingVoice) {
                    String audioPath = FileUtils.BASE_VOICE_DISK_DIR + VoiceUtils.getFileNameFromUrl(audioUrl);
                    mAudioRecordHelper.startPlay(audioPath);
                } else {
                    mAudioRecordHelper.stopPlay();
                }
            }
        }
    }

    private ImageWatcherHelper iwHelper;
    /**
     * One entry per image message, in list order. `getClickImagePosition` matches against it to
     * open the viewer at the tapped picture.
     */
    private List<String> urls = new ArrayList<>();

    private DecorationLayout layDecoration;

    private void onImageMsgClick(int viewId, View view, MyMessage message) {
        switch (viewId) {
            case R.id.chatting_img_iv:
                layDecoration.setBigUrls(urls.toArray(new String[urls.size()]));
                // Only the tapped view is registered, at its computed index, as the start of the
                // viewer's enter animation. The viewer pages through all of `urls`.
                SparseArray<ImageView> indexs = new SparseArray<>();
                int position = getClickImagePosition(message);
                ImageView imageView = (ImageView) view;
                indexs.put(position, imageView);
                iwHelper.show(imageView, indexs, convert(urls));
                break;
        }
    }

    private List<Uri> convert(List<String> urls) {
        List<Uri> list = new ArrayList<>();
        for (String url : urls) {
            list.add(Uri.parse(url));
        }
        return list;
    }

    /**
     * Picks the tapped message's URL: first the remote original picture, then the local URL, then
     * the local path. Returns its index in `urls`, or 0 when no entry matches.
     */
    public int getClickImagePosition(MyMessage message) {
        String url = "";
        if (!CollectionUtils.isEmpty(message.getPictures())) {
            url = message.getPictures().get(0).getOriginal_pic();
        } else {
            if (StringUtils.isNotBlank(message.getLocalImageUrl())) {
                url = message.getLocalImageUrl();
            } else if (StringUtils.isNotBlank(message.getLocalImagePath())) {
                url = message.getLocalImagePath();
            }
        }
        int position = 0;
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).equals(url)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Reports true before the scroll listener exists, so the first load in `initData` scrolls to
     * the newest message.
     */
    public boolean isScrollBottomFlag() {
        if (listScrollListener == null) {
            return true;
        }
        return listScrollListener.isScrollBottomFlag();
    }

    public boolean isScrollTopFlag() {
        if (listScrollListener == null) {
            return true;
        }
        return listScrollListener.isScrollTopFlag();
    }

    /**
     * Pull-to-refresh handler. When the local store gives 20 or fewer rows, it asks the network
     * for history, passing the id of the oldest shown message, or "0" when the list is empty.
     * Otherwise it prepends the local rows and ends the refresh here. `getDataFromNetSuccess` ends
     * it on the network path.
     */
    private void getMsgData() {
        List<MyMessageBean> huanPgan = mPresenter.getDataFromLocal(false, data.size(), mLinkId);
        if (huanPgan.size() <= 20) {
            mPresenter.getDataFromNet(data.size() == 0 ? "0" : data.get(0).getMsg().getId() + "", mLinkId);
        } else {
            data.addAll(0, huanPgan);
            if (Build.VERSION. SDK_INT >= 24) {
                List<MyMessageBean> distinctList = data.stream().distinct().collect(Collectors.toList());
                data.clear();
                data.addAll(distinctList);
            }
            mAdapter.setNewData(data);
            smartRefresh.finishRefresh();
            // After prepending, index 20 is kept at the top.
            listScroll(20);
        }
    }

    @Override
    @OnClick({R.id.btnSend, R.id.btn_to_voice, R.id.btn_to_image, R.id.btn_to_face, R.id.unread_up, R.id.unread_down})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSend:
                sendMessage(0);
                break;
            case R.id.btn_to_voice:
                recordPermission();
                break;
            // Hides the keyboard and the emoji panel, then toggles the more-tools panel. The tool
            // helper is created on first use. Opening the panel also switches the bar back to text
            // mode.
            case R.id.btn_to_image:
                KeyBoardUtils.hideInputManager(this);
                addFaceToolView.setVisibility(View.GONE);
                isVisbilityFace = false;
                if (mChatToolHelper == null) {
                    mChatToolHelper = new ChatToolHelper(this, isMultChat, getApplicationContext(), mMoreToolView, mLinkId);
                }
                if (isVisbilityMoreTool) {
                    isVisbilityMoreTool = false;
                    mMoreToolView.setVisibility(View.GONE);
                } else {
                    isVisbilityMoreTool = true;
                    mMoreToolView.setVisibility(View.VISIBLE);
                    setMsgState();
                }
                break;
            // Mirrors the tools button: hides the tools panel and toggles the emoji panel. The
            // face helper is created once and wired to `mOnFaceOprateListener`.
            case R.id.btn_to_face:
                KeyBoardUtils.hideInputManager(this);
                isVisbilityMoreTool = false;
                mMoreToolView.setVisibility(View.GONE);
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
                break;
            case R.id.unread_down://滚动到最下
                unreadDown.setVisibility(View.GONE);
                listScroll(data.size() - 1);
                break;
            case R.id.unread_up:
                // With 60 loaded and 25 unread, the view jumps to index 35. With 15 loaded, the
                // newest 25 are reloaded from the local store first, then the view jumps to the
                // top.
                if (data.size() == unReadMessage) {
                    listScroll(0);
                } else {
                    if (data.size() > unReadMessage) {
                        listScroll(data.size() - unReadMessage);
                    } else {
                        data.clear();
                        getDataFromLocal(unReadMessage);
                        listScroll(0);
                    }
                }
                unreadUp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Voice mode: the text box and send button are hidden, the hold-to-talk button shows, and the
     * voice icon turns into a keyboard icon.
     */
    private void setVoiceState() {
        btnToVoice.setBackgroundResource(R.mipmap.img_im_keybroad);
        btnSendVoice.setVisibility(View.VISIBLE);
        btnToImage.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
    }

    /**
     * Text mode: the send button shows only when the box has non-blank text, otherwise the tools
     * button takes its place.
     */
    private void setMsgState() {
        btnSendVoice.setVisibility(View.GONE);
        btnToVoice.setBackgroundResource(R.mipmap.img_im_notice);
        txtMessage.setVisibility(View.VISIBLE);
        if (StringUtils.isBlank(txtMessage.getText().toString())) {
            btnSend.setVisibility(View.GONE);
            btnToImage.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            btnToImage.setVisibility(View.GONE);
        }
    }

    private void hideBottomTools() {
        KeyBoardUtils.hideInputManager(this);
        addFaceToolView.setVisibility(View.GONE);
        isVisbilityFace = false;
        isVisbilityMoreTool = false;
        mMoreToolView.setVisibility(View.GONE);
    }

    private void mentionUser(long userId, String userName) {
        if (!mentinList.containsKey(userId)) {
            mentinList.put(userId, userName);
        }

        if (isMentioned) {
            if (editIndex != -1) {
                txtMessage.getText().insert(editIndex + 1, userName + " ");
                editIndex = -1;
            }
        } else {
            int selectionStart = txtMessage.getSelectionStart();
            txtMessage.getText().insert(selectionStart, "@" + userName + " ");
        }
    }

    /**
     * On MIUI the toggle runs without the runtime permission request. Elsewhere RECORD_AUDIO is
     * requested first, and a denial only shows a toast.
     */
    private void recordPermission() {
        if (RomUtils.isMiui()) {
            KeyBoardUtils.hideInputManager(this);
            if (btnSendVoice.isShown()) {
                setMsgState();
            } else {
                setVoiceState();
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                isVisbilityMoreTool = false;
                mMoreToolView.setVisibility(View.GONE);
            }
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            KeyBoardUtils.hideInputManager(ImChatActivity.this);
                            if (btnSendVoice.isShown()) {
                                setMsgState();
                            } else {
                                setVoiceState();
                                isVisbilityFace = false;
                                addFaceToolView.setVisibility(View.GONE);
                                isVisbilityMoreTool = false;
                                mMoreToolView.setVisibility(View.GONE);
                            }
                        }
                    })
                    .onDenied(permissions -> ToastUtils.showLong("未开启该权限录音功能无法正常使用"))
                    .start();
        }
    }

    /**
     * For each type-1 message it adds one URL: the first picture's original if present, else the
     * local path, else the local URL. A message with none of these adds nothing.
     */
    public void updateImageUrl() {
        urls.clear();

        for (MyMessageBean bean : data) {
            MyMessage myMessage = bean.getMsg();
            if (myMessage.getType() == 1) {
                int size = myMessage.getPictures().size();
                if (size > 0) {
                    if (myMessage.getPictures().get(0).getOriginal_pic() != null) {
                        urls.add(myMessage.getPictures().get(0).getOriginal_pic());
                    }
                } else if (StringUtils.isNotBlank(myMessage.getLocalImagePath())) {
                    urls.add(myMessage.getLocalImagePath());
                } else if (StringUtils.isNotBlank(myMessage.getLocalImageUrl())) {
                    urls.add(myMessage.getLocalImageUrl());
                }

            }
        }
    }

    /**
     * 发送消息
     *
     * @param msgType
     */
    private void sendMessage(int msgType) {
        // Without a network nothing is built or stored, and only a toast is shown.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            MessageParam mssageParam = new MessageParam();
            // Emoji spans in the input are turned into their text form before sending.
            String content = ParseEmojiMsgUtil.convertToMsg(txtMessage.getText(), this.getApplicationContext());
            if (!StringUtils.isBlank(mLinkId)) {
                mssageParam.setLinkId(mLinkId);
            }
            MyMessage sendModel = null;
            //创建定制唯一ID
            String uuidString = UUID.randomUUID() + "";
            // A fresh random UUID ties the local snapshot, the Realm row and the send callbacks
            // together.
            mssageParam.setUuid(uuidString);
            switch (msgType) {
                case 0:
                    mssageParam.setContent(content);
                    mssageParam.setType(0);
                    // For example, with mentions {7: Ann, 9: Bob} and content "@Ann hi", only 7 is
                    // sent. A user whose "@name " was deleted from the text is dropped.
                    if (!TextUtils.isEmpty(content) && mentinList.size() > 0) { // 对选中的用户处理，过滤掉未被@的用户
                        ArrayList<Long> invitedUserIds = new ArrayList<>();
                        for (Long key : mentinList.keySet()) {
                            if (content.contains("@" + mentinList.get(key) + " ")) {
                                invitedUserIds.add(key);
                            }
                        }
                        if (invitedUserIds.size() > 0) {
                            mssageParam.setMention_user(invitedUserIds);
                        }
                    }
                    mentinList.clear();
                    sendModel = mSendMessageController.createSnapMessage(mssageParam, false, false, false, false);
                    break;
                case 1:
                    // Needs `mSelectedBitmap` to have been filled by `sendImageFile`. The "path"
                    // tag decides whether the local file path or the local URL is stored on the
                    // snapshot.
                    mssageParam.addFile(new FileItem(ImageUtils.bitmap2Bytes(mSelectedBitmap.getBitmap())));
                    mssageParam.setContent("[图片]");
                    mssageParam.setType(1);
                    if ("path".equals(mSelectedBitmap.getTag())) {
                        mssageParam.setLocalImagePath(mSelectedBitmap.getUrl());
                    } else {
                        mssageParam.setLocalImageUrl(mSelectedBitmap.getUrl());
                    }
                    sendModel = mSendMessageController.createSnapMessage(mssageParam, true, false, false, false);
                    updateImageUrl();
                    break;
                case 2:
                    FileItem voiceFileItem = null;
                    try {
                        // The recording is attached only if the file exists and its length is
                        // positive. The recorder state is reset either way, and with no snapshot
                        // the method returns before anything is stored.
                        File fileLocalVoice = new File(voiceFile);
                        if (fileLocalVoice != null && fileLocalVoice.exists() && mVoiceTotalTime > 0) {
                            voiceFileItem = new FileItem(fileLocalVoice);
                            try {
                                voiceFileItem.setTypeUpdate(2);
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (voiceFileItem != null) {
                        mssageParam.setLocalVoicePath(voiceFile);
                        mssageParam.setVoiceFile(voiceFileItem);
                        mssageParam.setVoiceFileLength(mVoiceTotalTime);
                        mssageParam.setType(2);
                        sendModel = mSendMessageController.createSnapMessage(mssageParam, false, true, false, false);
                    }
                    mVoiceTotalTime = 0;
                    voiceFile = null;
                    if (sendModel == null) {
                        return;
                    }
                    break;
                case 3:
                    // A `PostFile` with name, size and local path is attached to the snapshot so
                    // the file bubble has details before upload finishes.
                    File fileByPath = FileUtils.getFileByPath(filePath);
                    mssageParam.addFile(new FileItem(fileByPath));
                    mssageParam.setLocalFilePath(filePath);
                    RealmList<PostFile> postFileRealmList = new RealmList<>();
                    PostFile postFile = new PostFile();
                    postFile.setFilename(fileByPath.getName());
                    postFile.setFilesize(fileByPath.length());
                    postFile.setFile_original(filePath);
                    postFileRealmList.add(postFile);
                    mssageParam.setContent("[文件]");
                    mssageParam.setType(3);
                    mssageParam.setLocalImagePath(filePath);
                    sendModel = mSendMessageController.createSnapMessage(mssageParam, false, true, false, false);
                    sendModel.setFiles(postFileRealmList);
                    filePath = null;
                    break;
                case 4:
                    // Location, status text and the attendance image all come from the
                    // `LocationInfo` built in `onActivityResult`. The field is cleared afterwards.
                    mssageParam.setType(4);
                    mssageParam.setAddress(mLocationInfo.getAddress());
                    mssageParam.setLat(mLocationInfo.getLat());
                    mssageParam.setLng(mLocationInfo.getLng());
                    mssageParam.setContent(mLocationInfo.getStatus());
                    List<FileItem> files = new ArrayList<>();
                    files.add(mLocationInfo.getmAttendImage());
                    mssageParam.setFiles(files);
                    sendModel = mSendMessageController.createSnapMessage(mssageParam, false, false, false, false);
                    mLocationInfo = null;
                    break;
            }

            // The snapshot is saved, appended and marked 0 (sending) before the upload starts. The
            // callbacks can then always find it by UUID.
            DbHandler.add(sendModel);
            String currentUUID = sendModel.getSend_unique_value();
            data.add(new MyMessageBean(sendModel));
            updateMsgSendStatus(sendModel, sendModel.getSend_unique_value(), 0);
            mAdapter.setNewData(data);
            listScroll(data.size() - 1);
            mSendMessageController.executeSendTask(mssageParam, new SendMessageListener() {
                @Override
                public void success(MyMessage myMessage) {
                    // Skips the swap when a socket reload already brought in the server copy.
                    if (mAdapter.getData().contains(myMessage)) return;
                    replaceSnapMessageToRealMessage(myMessage);
                    // Removes the stored snapshot, which shares the UUID but not the server id,
                    // leaving only the server row.
                    removeLocalMsg(currentUUID, myMessage.getId());
                }

                @Override
                public void failed(String uuid) {
                    // A failed send shows a network toast and marks the row -1, which the status
                    // icon offers to resend. A cancel marks it -1 without toast or scroll.
                    ToastUtils.showNetErrorToast();
                    int dataIndex = mAdapter.getDataByUID(uuid);
                    if (dataIndex != -1) {
                        Object item = mAdapter.getItem(dataIndex);
                        if (item != null) {
                            MyMessage ms = ((MyMessageBean) item).getMsg();
                            updateMsgSendStatus(ms, ms.getSend_unique_value(), -1);
                            mAdapter.notifyDataSetChanged();
                            listScroll(data.size() - 1);
                        }
                    }
                }

                @Override
                public void cancle(String uuid) {
                    int dataIndex = mAdapter.getDataByUID(uuid);
                    if (dataIndex != -1) {
                        Object item = mAdapter.getItem(dataIndex);
                        if (item != null) {
                            MyMessage ms = ((MyMessageBean) item).getMsg();
                            updateMsgSendStatus(ms, ms.getSend_unique_value(), -1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            // The input is cleared only after a text send; the selected bitmap after every type.
            if (msgType == 0) {
                txtMessage.setText("");
            }

            mSelectedBitmap = null;
        } else {
            ToastUtils.showShort("网络连接错误,请检查网络连接");
        }
    }

    /**
     * Inside one transaction, deletes the first stored message with this UUID whose id differs
     * from the server id.
     */
    private void removeLocalMsg(String sendUUid, long realId) {
        DbHandler.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MyMessage> sendUnique_valueList = realm.where(MyMessage.class).equalTo("send_unique_value", sendUUid).notEqualTo("id", realId).findAll();
                sendUnique_valueList.deleteFirstFromRealm();
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the status on the given object and on the stored row with the same UUID. Both setters
     * sit inside the transaction, as Realm requires for managed objects.
     */
    private void updateMsgSendStatus(MyMessage myMessage, String UUId, int status) {
        DbHandler.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                myMessage.setSendStatus(status);
                MyMessage myMessageRealm = (MyMessage) DbHandler.findById(MyMessage.class, "send_unique_value", UUId);
                if (myMessageRealm != null && myMessageRealm.isValid()) {
                    myMessageRealm.setSendStatus(status);
                }
            }
        });
    }

    /**
     * Socket callback for a new message. It runs on the UI thread and ignores other conversations.
     */
    @Override
    public void onChatRefresh(final MyMessage newMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newMsg != null && newMsg.getLink_id().equals(mLinkId)) {
                    // When the user has scrolled up, a message from someone else shows the "new
                    // below" banner.
                    if (!isScrollBottomFlag()) {
                        if (newMsg.getSender() != null && newMsg.getSender().getId() != ((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                            unreadDown.setVisibility(View.VISIBLE);
                        }
                    }
                    // The current user's own non-system messages sent from Android are left to the
                    // send callbacks, which replace the snapshot in place.
                    if (newMsg.getSend_unique_value() != null && newMsg.getSender() != null) {
                        if (newMsg.getSender().getId() == (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)) {
                            if ("Android".equals(newMsg.getSource())) {
                                if (newMsg.getIs_system() == 0) {
                                    return;
                                }
                            }
                        }
                    }
                    // Otherwise the list is rebuilt from the store with the same number of rows it
                    // had.
                    int size = data.size();
                    data.clear();
                    getDataFromLocal(size);
                }
            }
        });
    }

    /**
     * Marks the server copy as sent (1) and puts it where the snapshot with the same UUID sits.
     * Nothing happens if that UUID is not shown.
     */
    private synchronized void replaceSnapMessageToRealMessage(MyMessage realMessage) {
        if (realMessage == null || realMessage.getSend_unique_value() == null) {
            return;
        }
        realMessage.setSendStatus(1);
        int dataIndex = mAdapter.getDataByUID(realMessage.getSend_unique_value());
        if (dataIndex == -1) {
            return;
        }
        if (mAdapter.getData() == null) {
            return;
        }
        Object item = mAdapter.getItem(dataIndex);
        if (item != null) {
            MyMessage myMessage = ((MyMessageBean) item).getMsg();
            // For type 5, a local video path that still exists is carried over to the server copy.
            if (myMessage.getType() == 5
                    && !TextUtils.isEmpty(myMessage.getLocalVideoPath())
                    && FileUtils.isFileExists(myMessage.getLocalVideoPath())) {
                realMessage.setLocalVideoPath(myMessage.getLocalVideoPath());
            }

            // An entry already marked sent with the same id needs no swap.
            if (myMessage.getSendStatus() == 1) {
                if (realMessage.getId() == myMessage.getId()) {
                    return;
                }
            }
            data.set(dataIndex, new MyMessageBean(realMessage));
            if (realMessage.getType() == 1) {
                updateImageUrl();
            }
            mAdapter.setNewData(data);
        }
    }

    /**
     * 消息已读（在线）
     *
     * @param newMsg
     */
    @Override
    public void onMsgUnreadEvent(UnreadEventMsgBean newMsg) {
        // Runs on the main thread. It updates unread counts only for this conversation, and only
        // when the event's user id is the current user.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (newMsg != null) {
                    if (!TextUtils.isEmpty(mLinkId)) {
                        if (mLinkId.equals(newMsg.getLink_id())) {
                            long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                            if (newMsg.getUser_id() == userId) {
                                PrivateHelper.updateMsgBeanUnreadNum(mAdapter.getData(), newMsg);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Registers the socket, incremental and read-status listeners, both receivers and the
     * presenter subscription. `onDestroy` undoes each one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IworkerApplication.getInstance().mServiceManager.registerChatListener(this);
        IworkerApplication.getInstance().mServiceManager.registerIncrementalMsgListener(this);
        IworkerApplication.getInstance().mServiceManager.registerChatMsgUnreadListener(this);
        registerGroupInfoEditedListener();
        registerNetworkChangeReceiver();
        mPresenter.subscribeMsg(true, mLinkId);
    }

    /**
     * Drops everything `onCreate` registered. Timers already scheduled by the read listeners still
     * run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.subscribeMsg(false, mLinkId);
        IworkerApplication.getInstance().mServiceManager.unRegisterChatListener(this);
        IworkerApplication.getInstance().mServiceManager.unChatMsgUnreadListener(this);
        IworkerApplication.getInstance().mServiceManager.unRegisterIncrementalListener(this);
        unRegisterGroupInfoEditedListener();
        unRegisterNetworkChangeReceiver();
        onUnreadNetFinishListener = null;
        onSetReadListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the search target so a later resume or reload does not jump back to it.
        searchId = 0;
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopPlay();
        }
        KeyBoardUtils.hideInputManager(this);

        // Non-blank text is saved as the conversation draft. A blank box deletes any saved draft,
        // so `onResume` restores nothing.
        if (txtMessage != null) {
            String temContent = ParseEmojiMsgUtil.convertToMsg(txtMessage.getText(), this.getApplicationContext());
            if (StringUtils.isNotBlank(temContent)) {
                ChatLegacyInformation chatLegacyInformation = new ChatLegacyInformation();
                chatLegacyInformation.setLinkId(mLinkId);
                chatLegacyInformation.setMessage(temContent);
                DbHandler.add(chatLegacyInformation);
            } else {
                DbHandler.delete(ChatLegacyInformation.class, "linkId", mLinkId);
            }
        }

        dismissRedNumber();
        Realm realm = DbHandler.getRealm();
        MyMessageGroup messageGroup = realm.where(MyMessageGroup.class).equalTo("link_id", mLinkId).findFirst();
        if (messageGroup != null) {
            // With a local group and at least one message, the unread count is cleared up to the
            // newest shown message and the conversation time is updated.
            if (data.size() > 0) {
                PrivateHelper.clearMessageGroupNumber(mLinkId, data.get(data.size() - 1).getMsg());
                updateMessageGroup();
            }
        }
        DbHandler.closeReadRealm(realm);
        // Finally, reports every shown message that is not yet read locally.
        markMessageAsReadAndClearRedPointNum();
    }

    private void initIntentInfo(Intent intent) {
        mLinkId = intent.getStringExtra("link_id");
        isMultChat = intent.getBooleanExtra("link_mult", false);
        setText(intent.getStringExtra("link_name"));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back returns RESULT_CANCELED with the launching intent as the result.
                ImChatActivity.this.setResult(RESULT_CANCELED, intent);
                ImChatActivity.this.finish();
            }
        });
    }

    /**
     * With a stored group, the title button is rebound to use the group's own multi-chat flag. The
     * member count shows only for group chats.
     */
    private void initMessageGroupInfo() {
        myGroup = DbHandler.getRealm().where(MyMessageGroup.class)
                .equalTo("link_id", mLinkId).findFirst();
        if (myGroup != null) {
            setRightImageRes(R.mipmap.icon_jw_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ImChatActivity.this, EditChatGroupActivity.class);
                    intent.putExtra("link_id", mLinkId);
                    intent.putExtra("link_mult", myGroup.is_multi_prv());
                    startActivityForResult(intent, 193);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            });
            setText(myGroup.getTitle());
            count.setVisibility(myGroup.is_multi_prv() ? View.VISIBLE : View.GONE);
            count.setText("(" + myGroup.getGroup_users().size() + ")");
        }
    }

    /**
     * A successful history fetch reloads from the store with size 0 (older rows prepended), then
     * ends the refresh.
     */
    @Override
    public void getDataFromNetSuccess() {
        getDataFromLocal(0);
        smartRefresh.finishRefresh();
    }

    @Override
    public void getDataFromNetFailed() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void getChatGroupInfo(MyMessageGroup messageGroup) {
        // Either of these two response codes shows the leave dialog without touching the title.
        if (ResponseCodeHandler.getCurrentCode() == 10012 || ResponseCodeHandler.getCurrentCode() == 10011) {
            //解散群组或者是被移除群
            showDeleteGroup();
        } else {
            this.myGroup = messageGroup;
            if (myGroup.is_multi_prv() && this.myGroup.getGroup_users() != null) {
                setText(myGroup.getTitle());
                count.setVisibility(View.VISIBLE);
                count.setText("(" + myGroup.getGroup_users().size() + ")");
            } else {
                setText(myGroup.getTitle());
                count.setVisibility(View.GONE);
            }
            // In a group chat, a member list without the current user also shows the leave dialog.
            boolean flag = false;
            if (myGroup.is_multi_prv()) {
                for (MyUser user : this.myGroup.getGroup_users()) {
                    if (user.getId() == UserUtils.getUserId()) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    showDeleteGroup();
                }
            }
        }
    }

    private void showDeleteGroup() {
        PromptManager.showTheCustomDialog(this, "您已不在该群组,是否删除该群组?", "提示", "删除", "取消",
                new PromptManager.TheCustomInterface() {
                    @Override
                    public void onSureClick() {
                        // Confirming deletes the group and all its messages from the local store,
                        // then closes the screen.
                        DbHandler.delete(MyMessageGroup.class, "link_id", mLinkId);
                        DbHandler.delete(MyMessage.class, "link_id", mLinkId);
                        finish();
                    }

                    @Override
                    public void onCloseClick() {
                    }
                });
    }

    /**
     * Counts messages for this conversation and, when any arrived, reloads that many more rows.
     * For example, 30 shown plus 3 new clears the list and loads 33.
     */
    @Override
    public void onIncrementalData(List<MyMessage> incrementalDataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = 0;
                if (incrementalDataList != null) {
                    for (MyMessage newMsg : incrementalDataList) {
                        if (newMsg != null && newMsg.getLink_id() != null && newMsg.getLink_id().equals(mLinkId)) {
                            if (!isScrollBottomFlag()) {
                                if (newMsg.getSender() != null && newMsg.getSender().getId() != ((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                                    unreadDown.setVisibility(View.VISIBLE);
                                }
                            }
                            size++;
                        }
                    }
                }

                if (size == 0) {
                    return;
                }

                size = size + data.size();
                data.clear();
                getDataFromLocal(size);
            }
        });
    }

    /**
     * Listens for connectivity changes so `NetWorkChangeReciver` can refetch once a network is
     * back.
     */
    private void registerNetworkChangeReceiver() {
        netWorkChangeReciver = new NetWorkChangeReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册广播接收者
        registerReceiver(netWorkChangeReciver, intentFilter);
    }

    private void unRegisterNetworkChangeReceiverunRegisterNetworkChangeReceiver() {
        if (netWorkChangeReciver != null) {
            // 注销广播接收者
            unregisterReceiver(netWorkChangeReciver);
        }
    }

    private void registerGroupInfoEditedListener() {
        lEditGroupInfoListener = new EditGroupInfoListener(lMyHandler);
        registerReceiver(lEditGroupInfoListener, EditGroupInfoListener.getIntentFilter());
    }

    private void unRegisterGroupInfoEditedListener() {
        if (lEditGroupInfoListener != null) {
            // 注销广播接收者
            unregisterReceiver(lEditGroupInfoListener);
        }
    }

    private void unRegisterNetworkChangeReceiver() {
        if (netWorkChangeReciver != null) {
            // 注销广播接收者
            unregisterReceiver(netWorkChangeReciver);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ImChatActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imchat;
    }

    /**
     * Refetches from id "0" when a network is connected.
     */
    class NetWorkChangeReciver extends BroadcastReceiver {

        /**
         * Starts at creation time, so events within the first second after registering are ignored
         * too.
         */
        long lastNotificationTime = System.currentTimeMillis();

        @Override
        public void onReceive(Context context, Intent intent) {

            // 获取ConnectivityManager
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取NetworkInfo对象
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {
                long currentTime = System.currentTimeMillis();
                // Accepts at most one refetch per 1000 ms window.
                if (currentTime - lastNotificationTime >= 1000) {
                    lastNotificationTime = System.currentTimeMillis();
                    //有网刷新新数据
                    mPresenter.getDataFromNet("0", mLinkId);
                }
            }
        }
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a finished screen alive. It
     * does nothing once the activity is gone.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ImChatActivity> mChatDetailsActivityWeakReference;

        public MyHandler(ImChatActivity imChatActivity) {
            mChatDetailsActivityWeakReference =
                    new WeakReference<>(imChatActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mChatDetailsActivityWeakReference.get() != null) {
                ImChatActivity imChatActivity = mChatDetailsActivityWeakReference.get();
                if (msg != null) {
                    // The message object is the new group name. A null name changes nothing.
                    String groupName = (String) msg.obj;
                    if (groupName == null) {
                        return;
                    }
                    imChatActivity.setText(groupName);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes the back press first.
        if (iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops recording and discards the helper. The next record or playback builds a new one.
     */
    private void setRrcorderExit() {
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopRecord();
            mAudioRecordHelper = null;
        }
    }

    /**
     * Builds the recording popup and wires the input box and the hold-to-talk button.
     */
    private void initEditTextView() {
        mSpeakerView = getLayoutInflater().inflate(R.layout.jw_private_speaker, null);
        mRecordingLayout = mSpeakerView.findViewById(R.id.recording_layout);
        mCancelRecordingLayout = mSpeakerView.findViewById(R.id.cancel_layout);
        mPopSpeaker = new PopupWindow(mSpeakerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecorderTimeTv = mSpeakerView.findViewById(R.id.private_tv_timer);
        mRecordingVolumeIv = mSpeakerView.findViewById(R.id.volume_num_iv);
        txtMessage.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (isMultChat) {
                    // In a group chat, typing a single "@" records its index and opens the member
                    // picker. For example, typing "@" at index 3 sets `editIndex` to 3. Pasted
                    // text containing "@" (count above 1) does not.
                    if (s.length() > start && s.charAt(start) == '@' && count == 1) { // 输入了@字符时跳转到选择@用户页面
                        editIndex = start;
                        toMentionActivity();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only for non-blank text, otherwise the tools button.
                if (StringUtils.isBlank(s.toString())) {
                    ViewUtils.setBtnUnEnableSent(btnSend);
                    btnSend.setVisibility(View.GONE);
                    btnToImage.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setBtnEnableSent(btnSend);
                    btnSend.setVisibility(View.VISIBLE);
                    btnToImage.setVisibility(View.GONE);
                }
            }
        });
        // Touching the input closes both panels. Returning false lets the touch still reach the
        // text box.
        txtMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                isVisbilityMoreTool = false;
                mMoreToolView.setVisibility(View.GONE);
                return false;
            }
        });

        // A long press starts recording and shows the popup, but only when external storage is
        // present. The timer text starts at 0.
        btnSendVoice.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (view.getId() == R.id.btnSendVoice) {
                    isCancelSendVoiceMsg = false;
                    mCancelRecordingLayout.setVisibility(View.GONE);
                    mRecordingLayout.setVisibility(View.VISIBLE);
                    btnSendVoice.setText(getString(R.string.release_tosent));
                    mVoiceTotalTime = 0;
                    mRecorderTimeTv.setText(mVoiceTotalTime + "''");
                    if (FileUtils.checkSDCardExist()) {
                        if (mPopSpeaker != null) {
                            if (mPopSpeaker.isShowing()) {
                                mPopSpeaker.dismiss();
                            } else {
                                mPopSpeaker.showAtLocation(view, Gravity.CENTER, 0, 0);
                            }
                        }
                        startRecord();
                    }
                }
                return false;
            }
        });
        // Touch phases on the hold-to-talk button: down stops any playback, move toggles cancel
        // mode, up ends recording, and cancel discards.
        btnSendVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mAudioRecordHelper != null) {
                            mAudioRecordHelper.stopPlay();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        ViewUtils.dissmissPopWindow(mPopSpeaker);
                        btnSendVoice.setBackgroundResource(R.drawable.shape_im_edit_message);
                        btnSendVoice.setText("按住 说话");
                        // Recording is stopped before `sendMessage(2)` reads `voiceFile` and
                        // `mVoiceTotalTime`.
                        setRrcorderExit();
                        if (!isCancelSendVoiceMsg) {
                            // A recorded time under 1 is rejected with a toast, and a cancelled
                            // recording is dropped without sending.
                            if (mVoiceTotalTime < 1) {
                                mVoiceTotalTime = 0;
                                ToastUtils.showShort("录音时间太短了!");
                            } else {
                                sendMessage(2);
                            }
                        } else {
                            if (mVoiceTotalTime > 0) {
                                mVoiceTotalTime = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Moving more than 150 pixels above the button's top edge switches to
                        // cancel mode. Moving back below clears it.
                        if (event.getY() < -150) {
                            btnSendVoice.setText("松开手指,取消发送");
                            btnSendVoice.setBackgroundResource(R.drawable.shape_im_voice_pressed);
                            isCancelSendVoiceMsg = true;
                            mRecordingLayout.setVisibility(View.GONE);
                            mCancelRecordingLayout.setVisibility(View.VISIBLE);
                        } else {
                            btnSendVoice.setText("松开 发送");
                            isCancelSendVoiceMsg = false;
                            btnSendVoice.setBackgroundResource(R.drawable.shape_im_voice_pressed);
                            mRecordingLayout.setVisibility(View.VISIBLE);
                            mCancelRecordingLayout.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mCancelRecordingLayout.setVisibility(View.GONE);
                        ViewUtils.dissmissPopWindow(mPopSpeaker);
                        btnSendVoice.setBackgroundResource(R.drawable.shape_im_edit_message);
                        btnSendVoice.setText("按住 说话");
                        setRrcorderExit();
                        mVoiceTotalTime = 0;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Callbacks from the recorder helper. They keep `isPlayingVoice`, `mVoiceTotalTime` and the
     * popup in step with the helper.
     */
    private AudioRecordHelper.MediaPlayListner audioPlay = new AudioRecordHelper.MediaPlayListner() {
        @Override
        public void StartRecord() {
        }

        @Override
        public void stopPlay() {
            isPlayingVoice = false;
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            mAnimationDrawable = null;
            if (isFromMsg) {
                // The running animation is swapped for a fresh drawable for incoming or outgoing
                // voice, which shows the idle frame again.
                mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.msg_voice_play_from_progress);
            } else {
                mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.msg_voice_play_to_progress);
            }
            mVoiceIv.setBackgroundDrawable(mAnimationDrawable);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void volumeLevel(int level) {
            mRecordingVolumeIv.setVisibility(View.VISIBLE);
            // Level 0 hides the meter, and levels 1 to 7 pick a matching image. Any other value
            // leaves the meter visible and unchanged.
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

        @Override
        public void StartPlay() {
            isPlayingVoice = true;
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }

        // The latest recorded length. The touch handler compares it with 1 to decide whether to
        // send.
        @Override
        public void RecordTotalTime(int timeMillis, String str) {
            mVoiceTotalTime = timeMillis;
        }

        @Override
        public void PlayCurrentTime(int s, String str) {

        }

        @Override
        public void StopRecord(int second, String path) {
            if (btnSendVoice != null) {
                btnSendVoice.setText(R.string.pressed_tospeaker);
            }
            ViewUtils.dissmissPopWindow(mPopSpeaker);
        }

        @Override
        public void RecordFailed() {
            mVoiceTotalTime = 0;
            ToastUtils.showShort("录音失败!");
        }

        @Override
        public void PlayFailed() {
            isPlayingVoice = false;
        }

    };

    private void dismissRedNumber() {
        IworkerApplication.getInstance().imUtils.clearDynamic(mLinkId);
    }

    /**
     * Recording needs external storage with free space. Otherwise a toast explains which check
     * failed, and `voiceFile` is not set.
     */
    public void startRecord() {
        if (FileUtils.checkSDCardExist()) {
            if (FileUtils.checkSdCardSpaceIsUseful()) {
                mAudioRecordHelper = new AudioRecordHelper(this, audioPlay, true);
                voiceFile = mAudioRecordHelper.startRecord();
            } else {
                ToastUtils.showShort(R.string.is_sd_card_is_full);
            }
        } else {
            ToastUtils.showShort(R.string.is_no_sd_card);
        }
    }

    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString spannableString) {
            if (spannableString != null) {
                // A selected emoji is inserted at the cursor only if `canAddFace` allows another
                // one in the text.
                if (ParseEmojiMsgUtil.canAddFace(txtMessage.getText(), getApplicationContext())) {
                    txtMessage.getText().insert(txtMessage.getSelectionStart(), spannableString);
                }
            }
        }

        @Override
        public void onFaceDeleted() {
            int selectionStart = txtMessage.getSelectionStart();
            String body = txtMessage.getText().toString();
            if (selectionStart > 0) {
                String tempStr = body.substring(selectionStart - 1);
                // tempStr is the text from just before the cursor to the end, so it equals "]"
                // only when the cursor is at the end and the last character is ']'. For "ab[x]"
                // with the cursor at 5, the text from the last '[' at 2 up to 5 is removed,
                // leaving "ab". With no '[' only the ']' goes. Any other case removes one
                // character.
                if ("]".equals(tempStr)) {
                    int i = body.lastIndexOf("[");// 获取最后一个表情的位置
                    txtMessage.getText().delete(i >= 0 ? i : selectionStart - 1, selectionStart);
                } else {
                    txtMessage.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        }
    };

    /**
     * Collects the ids of shown messages not yet read locally. With none it returns without a
     * network call. Otherwise, after reporting, `onSetReadListener` clears the red number later.
     */
    final void markMessageAsReadAndClearRedPointNum() {
        List<Object> readIds = new ArrayList<>();
        for (MyMessageBean bean : data) {
            MyMessage msg = bean.getMsg();
            if (!msg.isLocalRead()) {
                readIds.add(msg.getId());
            }
        }

        if (readIds.size() == 0) {
            return;
        }
        IworkerApplication.getInstance().imUtils.setReadMessage(mLinkId, readIds, onSetReadListener);
    }

    /**
     * Uses the newest shown message, so the list must not be empty.
     */
    private void updateMessageGroup() {
        PrivateHelper.updateConversationTimeInfoToDB(data.get(data.size() - 1).getMsg());
    }

    private boolean isMentioned;//避免@某人之后，编辑框内文本再变化的时候不会再重新跳转到@某人的页面
    /**
     * Index where "@" was typed. `mentionUser` inserts the name just after it and resets it to -1.
     */
    private int editIndex = -1;

    /**
     * 启动群聊@页面，跳转到ChatMentionUserActivity
     */
    private void toMentionActivity() {
        // The flag is set even when no picker opens. `onResume` then skips restoring the draft
        // once, so a name inserted in `onActivityResult` is not overwritten.
        isMentioned = true;
        if (isMultChat) {
            if (myGroup.getGroup_users() != null && myGroup.getGroup_users().size() > 0) {
                Intent intent = new Intent(this, ChatMentionUserActivity.class);
                intent.putExtra("link_id", mLinkId);
                startActivityForResult(intent, MENTION_USER);
            }
        }
    }

    /**
     * Sends only an existing, non-empty path, by way of `filePath` and `sendMessage(3)`.
     */
    private void onSendSelectedFile(String path) {
        if (!TextUtils.isEmpty(path) && FileUtils.isFileExists(path)) {
            filePath = path;
            sendMessage(3);
        }
    }

    private void onSendSelectedImage(String path) {
        if (StringUtils.isNotBlank(path)) {
            File file = new File(path);
            if (file.isFile()) {
                // Decodes and rotates the image by its stored rotation, then hands the item's
                // image URL to `sendImageFile`, which does its own decoding and rotation.
                int rotationCode = ImageUtils.getBigMapRotation(path);
                Bitmap bitmap = null;
                if (rotationCode > 0) {
                    bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(path), rotationCode);
                } else {
                    bitmap = ImageUtils.getSuitableBitmap(path);
                }
                FileItem fileItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                fileItem.setUrl(path);
                fileItem.setThumbnailsUrl(path);
                sendImageFile(fileItem.getImageUrl());
            }
        }
    }

    /**
     * 消息长安事件
     */
    private void showMessageAction(MyMessage message, int position) {

        List<String> actionList = getMessageAction(message);

        // The dialog shows the array taken before the list is doubled. The picked index falls in
        // the first copy, so it maps to the label shown.
        String[] array = actionList.toArray(new String[actionList.size()]);
        actionList.addAll(actionList);

        PromptManager.showListNoTitle(this, array, new PromptManager.OnListItemSelectedInvoke() {
            @Override
            public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {

                // The label picked in the dialog maps to an action: copy text, open the SMS
                // screen, delete, forward, or recall.
                String messageAction = actionList.get(which);
                int flag = -1;
                switch (messageAction) {
                    case "拷贝":
                        flag = 0;
                        break;
                    case "发短信":
                        flag = 1;
                        break;
                    case "删除":
                        flag = 2;
                        break;
                    case "转发":
                        flag = 3;
                        break;
                    case "撤回":
                        flag = 4;
                        break;
                }
                switch (flag) {
                    case 0:
                        Utils.copyContent(getApplicationContext(), message.getText());
                        break;
                    case 1:
                        Intent intent = new Intent(ImChatActivity.this, ChatSendSMSActivity.class);
                        intent.putExtra("link_id", mLinkId);
                        intent.putExtra("message", message.getText());
                        startActivity(intent);
                        break;
                    case 2:
                        // Deletion goes to the server first. Only on a response is the row removed
                        // from the store and the list, and `urls` rebuilt for image messages.
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("link_id", message.getLink_id());
                        stringObjectMap.put("post_id", message.getId());
                        stringObjectMap.put("company_id", (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                        NetworkLayerApi.removeChatMessage(ImChatActivity.this, false, stringObjectMap, new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                long removedId = message.getId();
                                DbHandler.delete(MyMessage.class, "id", removedId);
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getMsg().getId() == removedId) {
                                        data.remove(i);
                                        break;
                                    }
                                }
                                if (message.getType() == 1) {
                                    updateImageUrl();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 3:
                        jumpToSelectConversation(message);
                        break;
                    case 4:
                        IworkerApplication.getInstance().imUtils.revokeMessage(message.getId());
                        break;
                }
            }
        });
    }

    /**
     * 跳转至消息转发的最近会话内
     */
    private void jumpToSelectConversation(MyMessage message) {
        Intent intent = new Intent(this, ConversationListActivity.class);
        intent.putExtra("is_for_forward_messgae", true);
        intent.putExtra("send_unique_value", message.getSend_unique_value());
        intent.putExtra("message_post_id", message.getId());
        startActivityForResult(intent, IS_FORWARD_MESSAGE);
    }

    /**
     * 根据消息类型选择消息操作事件
     */
    private ArrayList<String> getMessageAction(MyMessage message) {

        // Types 1, 3 and 5 offer forward, 2 and 4 offer nothing extra, and any other type offers
        // forward and copy. Delete is always offered.
        ArrayList<String> stringList = new ArrayList<>();

        switch (message.getType()) {
            case 1:
                stringList.add("转发");
                break;
            case 2:
                break;
            case 3:
                stringList.add("转发");
                break;
            case 4:
                break;
            case 5:
                stringList.add("转发");
                break;
            default:
                stringList.add("转发");
                stringList.add("拷贝");
                break;
        }
        stringList.add("删除");
        if (message.getSender() != null) {
            // Recall is offered only for the user's own sent (status 1) messages. `created_at` is
            // compared in seconds.
            if (message.getSender().getId() == UserUtils.getUserId() && message.getSendStatus() == 1) {
                //当前消息是自己发的
                long second = System.currentTimeMillis() / 1000 - message.getCreated_at();
                // For example, a message created 90 seconds ago can be recalled, one from 101
                // seconds ago cannot.
                if (second <= 100) {
                    stringList.add("撤回");
                }
            }
        }
        return stringList;
    }

    @Override
    protected void initEvent() {
        // The presenter and send controller are created here, and the rest of the class uses them
        // later.
        lMyHandler = new MyHandler(this);
        mPresenter = new ImChatPresenter(this, new ImChatModel());
        mSendMessageController = new SendMessageController();
        initEditTextView();
        searchId = getIntent().getLongExtra("searchId", 0);
    }

    private ImChatPresenter mPresenter;

    @Override
    protected void initData() {
        if (searchId != 0) {
            loadSearchMsg();
        } else {
            getDataFromLocal(0);
            // With fewer than 20 local rows, newer history is also fetched from the network
            // starting at id "0".
            if (data.size() < 20) {
                mPresenter.getDataFromNet("0", mLinkId); //先取出来数据，然后再去刷新
            }
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 用来判断@某人之后，编辑框内文本再变化的时候不会再重新跳转到@某人的页面
        isMentioned = false;

        // For a group chat, a nonzero person count is added to the title. For example, "Team" with
        // 5 becomes "Team(5)".
        isMultChat = intent.getBooleanExtra("link_mult", false);
        String linkName = intent.getStringExtra("link_name");
        if (isMultChat) {
            int number = intent.getIntExtra("personCount", 0);
            if (number != 0) {
                linkName += "(" + number + ")";
            }
        }

        searchId = intent.getLongExtra("searchId", 0);
        String linkId = intent.getStringExtra("link_id");
        // Switching to a different conversation empties the list so old messages do not mix with
        // the new ones.
        if (StringUtils.isNotBlank(mLinkId) && StringUtils.isNotBlank(linkId)) {
            if (!mLinkId.equals(linkId)) {
                data.clear();
            }
        }
        mLinkId = linkId;
        if (mAdapter != null) {
            if (searchId != 0) {
                loadSearchMsg();
            } else {
                getDataFromLocal(0);
            }
        }
        // If the list is still empty, for example before the adapter exists, it loads once more.
        if (CollectionUtils.isEmpty(data)) {
            getDataFromLocal(0);
        }
        setText(linkName);
        setRightImage();
        initShareMessage(intent);
    }

    /**
     * Loads every message of this conversation oldest first, copied out of Realm. If the target is
     * at index 10 or later, rows start 10 before it, so it lands at index 10. For example, a
     * target at 57 of 80 keeps rows 47 to 79. A missing target counts as index 0.
     */
    private void loadSearchMsg() {
        try {
            Realm realm = DbHandler.getRealm();

            RealmResults<MyMessage> realmResults = realm.where(MyMessage.class)
                    .equalTo("link_id", mLinkId).findAll();
            realmResults = realmResults.sort("created_at", Sort.ASCENDING);
            List<MyMessage> resultList = realm.copyFromRealm(realmResults);

            int searchPosition = 0;
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getId() == searchId) {
                    searchPosition = i;
                    break;
                }
            }
            data.clear();
            if (searchPosition >= 10) {
                for (MyMessage msg : resultList.subList(searchPosition - 10, resultList.size())) {
                    data.add(new MyMessageBean(msg));
                }
                mAdapter.setNewData(data);
            } else {
                for (MyMessage msg : resultList) {
                    data.add(new MyMessageBean(msg));
                }
                mAdapter.setNewData(data);
            }
            listScroll(searchPosition >= 10 ? 10 : searchPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share types 1 and 2 send an image or a file from `share_Path` when that file exists.
     */
    private void initShareMessage(Intent intent) {
        if (intent.hasExtra("share_type")) {
            int shareType = intent.getIntExtra("share_type", -1);
            if (shareType != -1) {
                if (intent.hasExtra("share_Path")) {
                    String filePath = intent.getStringExtra("share_Path");
                    if (!FileUtils.isFileExists(new File(filePath))) {
                        return;
                    }
                    switch (shareType) {
                        case 1:
                            onSendSelectedImage(filePath);
                            break;
                        case 2:
                            onSendSelectedFile(filePath);
                            break;
                    }

                    // Resetting the extras means a later look at this same intent sends nothing
                    // again.
                    intent.putExtra("share_type", -1);
                    intent.putExtra("share_Path", "");
                }
            }
        }
    }

    /**
     * Request code for the member picker started by `toMentionActivity`.
     */
    public final static int MENTION_USER = 10003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, `data` is the result intent and hides the message list field. Any
        // result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MENTION_USER:
                if (data != null && data.hasExtra("userId") && data.hasExtra("name")) {
                    Long mentionId = data.getLongExtra("userId", 0);
                    String mentionName = data.getStringExtra("name");
                    if (mentionId != 0) {
                        mentionUser(mentionId, mentionName);
                    }
                } else {
                    // A picker result without both extras only drops the pending "@" index.
                    editIndex = -1;
                }
                break;
            case 10001:
                // Code 10001 sends the photo whose path was saved in preferences as the last photo
                // taken.
                takePhotoLastPath = (String) PreferencesUtils.getPreferenceValue("iworker.take.photo.path", "");
                sendImageFile(takePhotoLastPath);
                break;
            case 17:
                // Code 17 builds `LocationInfo` from the returned address, coordinates, status and
                // image, then sends it as a location message.
                String address = data.getStringExtra("address");
                Double lat = data.getDoubleExtra("lat", 0);
                Double lng = data.getDoubleExtra("lng", 0);
                FileItem file = (FileItem) data.getSerializableExtra("file");
                String status = data.getStringExtra("status");
                mLocationInfo = new LocationInfo(address, lat + "", lng + "", status, file);
                sendMessage(4);
                break;
            case 1:
                // Code 1 sends each file the picker left on the application instance, working from
                // a copy of that list.
                if (IworkerApplication.getInstance().getFileItems() != null) {
                    List<FileItem> fileItems = new ArrayList<>();
                    fileItems.addAll(IworkerApplication.getInstance().getFileItems());
                    for (FileItem file1 : fileItems) {
                        onSendSelectedFile(file1.getUrl());
                    }
                }
                break;
            case 1001: //普通选择照片
                // Code 1001 sends every returned image. Code 1002 sends only the first.
                List<BaseMedia> imgs = Boxing.getResult(data);
                for (BaseMedia img : imgs) {
                    if (img instanceof ImageMedia) {
                        onSendSelectedImage(img.getPath());
                    }
                }
                break;
            case 1002:
                List<BaseMedia> images = Boxing.getResult(data);
                if (CollectionUtils.isNotEmpty(images)) {
                    onSendSelectedImage(images.get(0).getPath());
                }
                break;
        }

    }

    /**
     * Path returned by the recorder in `startRecord`. `sendMessage(2)` reads it and sets it to
     * null.
     */
    private String voiceFile;

    /**
     * Decodes the file, turns it upright by its EXIF orientation, and stores it with the "path"
     * tag before calling `sendMessage(1)`. If the EXIF read throws on a newly created holder, no
     * bitmap is set and the failure toast shows.
     */
    private void sendImageFile(String filePath) {
        if (mSelectedBitmap == null) {
            mSelectedBitmap = new CurrentBitmapWithPath();
        }
        if (StringUtils.isNotBlank(filePath)) {
            try {
                int rotationCode = 0;
                // Only the 90, 180 and 270 degree orientations rotate. Every other value leaves
                // the image as decoded.
                ExifInterface exifInterface = new ExifInterface(filePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationCode = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationCode = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationCode = 270;
                        break;
                }
                Bitmap bitmap = ImageUtils.getSuitableBitmap(filePath);
                if (rotationCode > 0 && bitmap != null) {
                    bitmap = rotateBitmapByDegree(bitmap, rotationCode);
                }
                mSelectedBitmap.setBitmap(bitmap);
                mSelectedBitmap.setTag("path");
                mSelectedBitmap.setUrl(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mSelectedBitmap != null && mSelectedBitmap.getBitmap() != null) {
                sendMessage(1);
            } else {
                ToastUtils.showShort("选择图片失败");
            }
        }
    }

    /**
     * Returns a rotated copy, or the input bitmap when the copy runs out of memory. When a copy is
     * made, the input is recycled, so callers must use only the return value. For example, a
     * 4000x3000 bitmap turned 90 degrees comes back as 3000x4000.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int orientationDegree) {
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {
        }
        if (bitmap == null) {
            bitmap = bm;
        }
        if (bm != bitmap) {
            bm.recycle();
        }
        return bitmap;
    }

    @Override
    protected void onResume() {
        // Each resume asks for fresh group info, whose answer goes to `getChatGroupInfo`.
        mPresenter.getChatGroupInfoFrom(mLinkId);
        IworkerApplication.getInstance().imUtils.initMessage();
        MessageGroupNumber messageGroupNumber = (MessageGroupNumber) DbHandler.findById(MessageGroupNumber.class, "link_id", mLinkId);
        // At 20 or more new messages the "N new messages" banner shows and `unReadMessage` is set
        // for the scroll logic. Below that it is 0 and hidden.
        if (messageGroupNumber != null && messageGroupNumber.getNumber() >= 20) {
            unReadMessage = messageGroupNumber.getNumber();
            unredMessage.setText(messageGroupNumber.getNumber() + "条新消息");
            unreadUp.setVisibility(View.VISIBLE);
        } else {
            unReadMessage = 0;
            unreadUp.setVisibility(View.GONE);
        }
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            PrivateHelper.clearMessageGroupNumber(mLinkId, mAdapter.getData().get(mAdapter.getData().size() - 1).getMsg());
        }

        try {
            // A saved draft replaces the box text, unless `isMentioned` is set. In that case the
            // flag is cleared and the text from the member picker is kept.
            ChatLegacyInformation chatLegacyInformation = (ChatLegacyInformation) DbHandler.findById(ChatLegacyInformation.class, "linkId", mLinkId);
            if (chatLegacyInformation != null) {
                if (StringUtils.isNotBlank(chatLegacyInformation.getMessage()) && txtMessage != null) {
                    if (!isMentioned) {
                        txtMessage.setText("");
                        txtMessage.append(chatLegacyInformation.getMessage());
                    } else {
                        isMentioned = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    /**
     * Event-bus delivery of new messages. Only a successful event with a non-empty list reaches
     * `onIncrementalData`.
     */
    @Subscribe
    public void onEvent(ImEvent event) {
        if (event.getSuccess()) {
            if (!CollectionUtils.isEmpty(event.getList())) {
                onIncrementalData(event.getList());
            }
        }
    }
}
