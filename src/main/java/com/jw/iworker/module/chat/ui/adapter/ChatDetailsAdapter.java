/*
 * Displays a chat conversation in a list by adapting a list of MyMessage rows into eleven row
 * layouts. getItemViewType picks the layout from three things: whether the entry is a system
 * entry, whether the sender is the signed-in user (right side) or someone else (left side), and
 * the message type (text, image, voice, file or location). getView then inflates or reuses a
 * per-type holder and fills four parts in order: the time header from the timePosition flags, the
 * send-status icon, the sender header, and the type-specific body. Taps and long presses are
 * passed outward through CallBack, OnImgLongClickListener, OnResendMessage and NoReadMessageBack.
 * Images and voice files load asynchronously, and each callback checks a tag on its target view so
 * that a row recycled for another message is left untouched.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.chat.comparator.MessageCreatedAtSort;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.emoji.EmojiParser;
import com.jw.iworker.util.emoji.ParseEmojiMsgUtil;
import com.jw.iworker.util.voice.AsyncVoiceLoader;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.JWImageProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <h3>IWorker</h3>
 * <p>消息详情页</p>
 */
public class ChatDetailsAdapter extends BaseAdapter {
    private static final String TAG = ChatDetailsAdapter.class.getSimpleName();
    /**
     * Messages in display order; the index here is the list position used by getView, timePosition
     * and the long-click callbacks. notifyDataChanged(List) replaces this reference with the
     * caller's list.
     */
    private List<MyMessage> mData = new ArrayList<>();
    /**
     * One flag per entry of mData, at the same index: 1 means the row shows a time header, 0 means
     * it does not. initTimeTip rebuilds it, and setChatTime reads it by position, so it must be
     * rebuilt whenever mData gains or reorders entries.
     */
    private List<Integer> timePosition = new ArrayList<>();
    private Activity mActivity;
    /**
     * Id of the signed-in user, read from preferences once in the constructor; getItemViewType
     * puts a message on the left only when it has a sender whose id differs from this value.
     */
    private int userId;
    private Context mContext;
    /**
     * Status drawable last returned by setChatStatusImage for a right-side row; setChatStatus
     * starts it only when the row's message is still sending (status 0).
     */
    AnimationDrawable animationDrawable;
    private LayoutInflater mLayoutInflater;
    /**
     * When true, rows show the sender's name, and read labels on the user's own messages show an
     * unread count instead of a one-line hint.
     */
    private Boolean isGroup = false;
    private MediaPlayer mMediaPlayer;//录音播放器
    /**
     * Sound URL of the voice message the user last tapped, or empty when none. initAnimation
     * starts the playback animation on any rebound row whose sound URL equals this value, so the
     * animation survives row recycling.
     */
    private String mVoiceTag = "";
    private OnImgLongClickListener onImgLongClickListener;
    /**
     * Row type codes run densely from 0 to 10, matching getViewTypeCount's 11; the list only
     * accepts type values below that count.
     */
    public static final int VALUE_SYSTEM_ITEM = 0;
    public static final int VALUE_LEFT_TEXT = 1;
    public static final int VALUE_LEFT_IMAGE = 2;
    public static final int VALUE_LEFT_AUDIO = 3;
    public static final int VALUE_RIGHT_TEXT = 4;
    public static final int VALUE_RIGHT_IMAGE = 5;
    public static final int VALUE_RIGHT_AUDIO = 6;
    public static final int VALUE_RIGHT_FILE = 7;
    public static final int VALUE_LEFT_FILE = 8;
    public static final int VALUE_LEFT_LOCATION = 9;
    public static final int VALUE_RIGHT_LOCATION = 10;

    /**
     * Orders messages by creation time. It is applied after the notifyDataChanged merges, so that
     * timePosition gaps are computed on chronological order.
     */
    MessageCreatedAtSort messageCreatedAtSort = new MessageCreatedAtSort();
    /**
     * Original-picture URLs of image messages, in the order they appear in mData. loadImageDetail
     * passes the whole array to the image viewer, so the viewer can page through every picture in
     * the conversation.
     */
    private List<String> urls = new ArrayList<>();
    private int position = -1;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Horizontal space kept free beside a bubble: the activity_48 dimension plus 30 dp. Text
     * bubbles subtract it twice from the screen width, system rows once.
     */
    private int mDialogMaxWidth;
    /**
     * Pixel size of the 14sp font dimension; emoji spans are drawn at this size plus 10 px.
     */
    private int mFaceSize;

    private int mScreenWidth;
    /**
     * Bitmap cache measured in kilobytes on newer devices (see the constructor); only
     * addBitmapToMemoryCache and getBitmapFromMemCache touch it.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    private CallBack mImageCallBack;
    private NoReadMessageBack mNoReadMessageBack;
    /**
     * Holder fields like this one are reassigned on every getView call, and setChatTime,
     * setChatStatus and the body setters read them. They are only valid for the row currently
     * being bound, so the holder must be assigned before those helpers run.
     */
    ViewHolderSystem mHolderSystem = null;

    /**
     * Holder for system rows: an optional time header and the centred log text.
     */
    class ViewHolderSystem {
        private TextView createAtTv;
        private TextView mSystemLogTv;
    }

    ViewHolderRightText mHolderRightText = null;

    /**
     * Holder for the user's own text rows. Like the other right-side holders, it adds a
     * send-status icon and a read-receipt label that left-side holders lack.
     */
    class ViewHolderRightText {
        private TextView tvRightChattingTime;
        private TextView tvRightUserName;
        private ImageView ivRightUserLogo;
        private TextView tvRightContent;
        private ImageView ivRightChatStatus;
        private TextView tvReadNumber;

    }

    ViewHolderRightImg mHolderRightImg = null;

    /**
     * Holder for the user's own image rows; tvReadNumber's position is moved above or below the
     * picture once the picture's height is known.
     */
    class ViewHolderRightImg {
        private TextView tvRightChattingTime;
        private TextView tvRightUserName;
        private TextView tvRightContent;
        private ImageView ivRightUserLogo;
        private ImageView ivRightImage;
        private ImageView ivRightChatStatus;
        private LinearLayout containerView;
        private TextView tvReadNumber;

    }

    ViewHolderRightAudio mHolderRightAudio = null;

    /**
     * Holder for the user's own voice rows. jwRightVoiceProgress spins while the file loads;
     * rlRightPlayBack and voiceBgIv show the play icon and its animation once loaded.
     */
    class ViewHolderRightAudio {
        private TextView tvRightChattingTime;
        private TextView tvRightUserName;
        private ImageView ivRightUserLogo;
        private TextView tvRightVoiceTime;
        private RelativeLayout rlRightPlayBack;
        private JWImageProgress jwRightVoiceProgress;
        public RelativeLayout contentLayout;
        public ImageView voiceBgIv;
        private ImageView ivRightChatStatus;
        private TextView tvReadNumber;
    }

    ViewHolderLeftText mHolderLeftText = null;

    /**
     * Holder for text rows from other senders: time header, name, avatar and bubble text only.
     */
    class ViewHolderLeftText {
        private TextView tvLeftChattingTime;
        private TextView tvLeftUserName;
        private ImageView ivLeftUserLogo;
        private TextView tvLeftContent;
    }

    ViewHolderLeftImg mHolderLeftImg = null;

    class ViewHolderLeftImg {
        private TextView tvLeftChattingTime;
        private TextView tvLeftUserName;
        private TextView tvLeftContent;
        private ImageView ivLeftUserLogo;
        private ImageView ivLeftImage;
    }

    ViewHolderLeftAudio mHolderLeftAudio = null;

    /**
     * Holder for voice rows from other senders; it has the same loading and playback views as the
     * right-side voice holder, but no status icon or read label.
     */
    class ViewHolderLeftAudio {
        private TextView tvLeftChattingTime;
        private TextView tvLeftUserName;
        private ImageView ivLeftUserLogo;
        private TextView tvLeftVoiceTime;
        private RelativeLayout rlLeftPlayBack;
        private JWImageProgress jwLeftVoiceProgress;
        public RelativeLayout contentLayout;
        public ImageView voiceBgIv;
    }


    ViewHolderLeftLocation mHolerLeftLocation = null;

    /**
     * Holder for location rows from other senders; ivLeftAttendIv shows the first picture attached
     * to the message.
     */
    class ViewHolderLeftLocation {
        private TextView tvLeftChattingTime;
        private TextView tvLeftUserName;
        private TextView tvLeftContent;
        private ImageView ivLeftUserLogo;
        private ImageView ivLeftAttendIv;
    }

    ViewHolderRightLocation mHolderRightLocation = null;

    class ViewHolderRightLocation {
        private TextView tvRightChattingTime;
        private TextView tvRightUserName;
        private TextView tvRightContent;
        private ImageView ivRightUserLogo;
        private ImageView ivRightAttendIv;
        private ImageView ivRightChatStatus;
        private TextView tvReadNumber;
    }

    ViewHolderLeftFile mHolderLeftFile = null;

    class ViewHolderLeftFile {
        private TextView tvLeftChattingTime;
        private TextView tvLeftUserName;
        private ImageView ivLeftUserLogo;
        private TextView tvLeftFile;
    }

    ViewHolderRightFile mHolderRightFile = null;

    /**
     * Holder for the user's own file rows; tvRightFile shows the first attachment's name.
     * setChatStatus has no case for this type, so ivRightChatStatus is never filled here.
     */
    class ViewHolderRightFile {
        private TextView tvRightChattingTime;
        private TextView tvRightUserName;
        private TextView tvRightContent;
        private ImageView ivRightUserLogo;
        private ImageView ivRightChatStatus;
        private TextView tvRightFile;
        private TextView tvReadNumber;
    }


    /**
     * Sizes image bubbles; the screen dimensions it reports give the thresholds that setRightImage
     * and setLeftImage use to classify pictures as wide, tall, small or normal.
     */
    private final ChatBitmapUtils chatBitmapUtils;
    private final int screenWidth;
    private final int screenHeight;

    /**
     * Captures the activity used to start other screens and load images, and reads the user id and
     * display metrics. It also sizes the bitmap cache and builds an empty data list, which makes
     * an initial initTimeTip produce no flags.
     */
    public ChatDetailsAdapter(Activity mActivity) {
        super();
        this.mActivity = mActivity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mData = new ArrayList<>();
        initTimeTip();
        // The stored id is a long. It is turned into a string and then parsed into an int, so a
        // stored 12345 becomes "12345" and then 12345.
        userId = IntegerUtils.parse(PreferencesUtils.getPreferenceValue("iworker.userid", 0l) + "");
        mContext = IworkerApplication.getContext();
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // For example, at density 2.0 the 30 dp part adds 60 px to the activity_48 dimension.
        mDialogMaxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.activity_48) + (int) (mDisplayMetrics.density * 30);
        mFaceSize = mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14sp);
        // Full display width in pixels, from the default display; bubble maximum widths are
        // derived from it.
        mScreenWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //获取应用程序最大可用内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // maxMemory is in kilobytes here, so a 256 MB heap gives 262144 KB and a cache of 32768
        // KB.
        int cacheSize = maxMemory / 8;
        // Bitmap.getByteCount exists only from API 12. Up to API 11 sizeOf is left at its default
        // of 1 per entry, so there the cache holds up to cacheSize bitmaps rather than cacheSize
        // kilobytes.
        if (Build.VERSION.SDK_INT <= 11) {
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize);
        } else {
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                // Reports each bitmap's size in kilobytes, so that it uses the same unit as
                // cacheSize.
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
        chatBitmapUtils = new ChatBitmapUtils(mContext);
        screenWidth = chatBitmapUtils.getScreenWidth();
        screenHeight = chatBitmapUtils.getScreenHeight();
    }

    /**
     * Returns the adapter's own list object rather than a copy, so changes made through it bypass
     * initTimeTip and updateImageUrls.
     */
    public List<MyMessage> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Linear search by send_unique_value, the key a message carries before it has a server id.
     * Entries whose key is null never match. Returns -1 when nothing matches.
     */
    public int getPosition(MyMessage text) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSend_unique_value() != null
                    && mData.get(i).getSend_unique_value().equals(text.getSend_unique_value())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (position < 0 || position > getCount() - 1) {
            return null;
        }
        try {
            return mData.get(position);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever a message is inserted before a
        // row.
        return position;
    }

    /**
     * Checks are ordered: the system flag first, then the side, then type codes 0, 1 and 2, then a
     * non-empty file list, then type 4. A type-4 message that carries files therefore renders as a
     * file row. Anything unmatched falls back to VALUE_SYSTEM_ITEM. A null sender goes to the
     * right side. Example: sender id 7, userId 3 and type 1 give VALUE_LEFT_IMAGE.
     */
    @Override
    public int getItemViewType(int position) {
        MyMessage entry = mData.get(position);
        if (entry.getIs_system() == 1) {
            return VALUE_SYSTEM_ITEM;
        } else {
            if (entry.getSender() != null && entry.getSender().getId() != userId) {//left
                if (entry.getType() == 0) {//文本
                    return VALUE_LEFT_TEXT;
                } else if (entry.getType() == 1) {//图片
                    return VALUE_LEFT_IMAGE;
                } else if (entry.getType() == 2) {//音频
                    return VALUE_LEFT_AUDIO;
                } else if (!CollectionUtils.isEmpty(entry.getFiles())) {//附件
                    return VALUE_LEFT_FILE;
                } else if (entry.getType() == 4) {
                    return VALUE_LEFT_LOCATION;
                }
            } else {//right
                if (entry.getType() == 0) {//文本
                    return VALUE_RIGHT_TEXT;
                } else if (entry.getType() == 1) {//图片
                    return VALUE_RIGHT_IMAGE;
                } else if (entry.getType() == 2) {
                    return VALUE_RIGHT_AUDIO;
                } else if (!CollectionUtils.isEmpty(entry.getFiles())) {//附件
                    return VALUE_RIGHT_FILE;
                } else if (entry.getType() == 4) {
                    return VALUE_RIGHT_LOCATION;
                }
            }
        }
        return VALUE_SYSTEM_ITEM;
    }


    /**
     * Drops the message from the list by equality, refreshes the rows, then deletes the stored row
     * that matches both the message's link_id and its id.
     */
    public void remove(MyMessage message) {
        this.mData.remove(message);
        this.notifyDataSetChanged();
        DbHandler.delete(MyMessage.class, "link_id", message.getLink_id(), "id", message.getId());
    }

    /**
     * Binds one row. A new view is inflated with a fresh holder stored as its tag, or the tag of a
     * reused view is cast back. Then the time header, status icon, sender header and type-specific
     * body are filled. Because getItemViewType and getViewTypeCount separate the layouts, a
     * recycled view always comes from a row of the same type, so the tag casts below hold.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final MyMessage entry = mData.get(position);
        int viewType = getItemViewType(position);
        // No view to reuse: inflate the layout for this type and look up its child views once, so
        // later binds only need getTag.
        if (v == null) {
            switch (viewType) {
                case VALUE_SYSTEM_ITEM:
                    mHolderSystem = new ViewHolderSystem();
                    // Inflating with a null parent means the root's layout params from the XML are
                    // not applied; the list assigns its own.
                    v = mLayoutInflater.inflate(R.layout.chatting_item_system, null);
                    mHolderSystem.mSystemLogTv = (TextView) v.findViewById(R.id.chatting_system_log_tv);
                    mHolderSystem.createAtTv = (TextView) v.findViewById(R.id.chatting_time_tv);
                    v.setTag(mHolderSystem);
                    break;
                case VALUE_LEFT_TEXT:
                    mHolderLeftText = new ViewHolderLeftText();
                    v = mLayoutInflater.inflate(R.layout.chat_left_text, null);
                    mHolderLeftText.tvLeftChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderLeftText.tvLeftUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderLeftText.ivLeftUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderLeftText.tvLeftContent = (TextView) v.findViewById(R.id.content);
                    v.setTag(mHolderLeftText);
                    break;
                case VALUE_LEFT_IMAGE:
                    mHolderLeftImg = new ViewHolderLeftImg();
                    v = mLayoutInflater.inflate(R.layout.chat_left_image, null);
                    mHolderLeftImg.tvLeftChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderLeftImg.tvLeftUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderLeftImg.tvLeftContent = (TextView) v.findViewById(R.id.content);
                    mHolderLeftImg.ivLeftUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderLeftImg.ivLeftImage = (ImageView) v.findViewById(R.id.chatting_img_iv);
                    v.setTag(mHolderLeftImg);
                    break;
                case VALUE_LEFT_LOCATION:
                    mHolerLeftLocation = new ViewHolderLeftLocation();
                    v = mLayoutInflater.inflate(R.layout.chat_left_location, null);
                    mHolerLeftLocation.ivLeftUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolerLeftLocation.tvLeftChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolerLeftLocation.tvLeftContent = (TextView) v.findViewById(R.id.content);
                    mHolerLeftLocation.tvLeftUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolerLeftLocation.ivLeftAttendIv = (ImageView) v.findViewById(R.id.location_bg);
                    v.setTag(mHolerLeftLocation);
                    break;
                case VALUE_LEFT_AUDIO:
                    mHolderLeftAudio = new ViewHolderLeftAudio();
                    v = mLayoutInflater.inflate(R.layout.chat_left_video, null);
                    mHolderLeftAudio.tvLeftChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderLeftAudio.tvLeftUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderLeftAudio.ivLeftUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderLeftAudio.tvLeftVoiceTime = (TextView) v.findViewById(R.id.private_voice_timelong);
                    mHolderLeftAudio.rlLeftPlayBack = (RelativeLayout) v.findViewById(R.id.private_voice_all);
                    mHolderLeftAudio.jwLeftVoiceProgress = (JWImageProgress) v.findViewById(R.id.private_loadingVoice);
                    mHolderLeftAudio.contentLayout = (RelativeLayout) v.findViewById(R.id.private_message_content);
                    mHolderLeftAudio.voiceBgIv = (ImageView) v.findViewById(R.id.private_playback);
                    v.setTag(mHolderLeftAudio);
                    break;
                case VALUE_RIGHT_TEXT:
                    mHolderRightText = new ViewHolderRightText();
                    v = mLayoutInflater.inflate(R.layout.chat_right_text, null);
                    mHolderRightText.tvRightChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderRightText.tvRightUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderRightText.ivRightUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderRightText.tvRightContent = (TextView) v.findViewById(R.id.content);
                    mHolderRightText.ivRightChatStatus = (ImageView) v.findViewById(R.id.chat_sending_status);
                    mHolderRightText.tvReadNumber = (TextView) v.findViewById(R.id.message_read_tv);
                    // The read label starts hidden; setReadMessage shows it only for sent messages
                    // from the signed-in user.
                    mHolderRightText.tvReadNumber.setVisibility(View.GONE);
                    v.setTag(mHolderRightText);
                    break;
                case VALUE_RIGHT_IMAGE:
                    mHolderRightImg = new ViewHolderRightImg();
                    v = mLayoutInflater.inflate(R.layout.chat_right_image, null);
                    mHolderRightImg.tvRightChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderRightImg.tvRightUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderRightImg.tvRightContent = (TextView) v.findViewById(R.id.content);
                    mHolderRightImg.ivRightUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderRightImg.ivRightImage = (ImageView) v.findViewById(R.id.chatting_img_iv);
                    mHolderRightImg.ivRightChatStatus = (ImageView) v.findViewById(R.id.chat_sending_status);
                    mHolderRightImg.containerView = (LinearLayout) v.findViewById(R.id.left);
                    mHolderRightImg.tvReadNumber = (TextView) v.findViewById(R.id.message_read_tv);
                    mHolderRightImg.tvReadNumber.setVisibility(View.GONE);
                    v.setTag(mHolderRightImg);
                    break;
                case VALUE_RIGHT_LOCATION:
                    mHolderRightLocation = new ViewHolderRightLocation();
                    v = mLayoutInflater.inflate(R.layout.chat_right_location, null);
                    mHolderRightLocation.ivRightAttendIv = (ImageView) v.findViewById(R.id.chatting_img_iv);
                    mHolderRightLocation.tvRightUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderRightLocation.ivRightUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderRightLocation.tvRightChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderRightLocation.tvRightContent = (TextView) v.findViewById(R.id.content);
                    mHolderRightLocation.ivRightChatStatus = (ImageView) v.findViewById(R.id.chat_sending_status);
                    mHolderRightLocation.tvReadNumber = (TextView) v.findViewById(R.id.message_read_tv);
                    mHolderRightLocation.tvReadNumber.setVisibility(View.GONE);
                    v.setTag(mHolderRightLocation);
                    break;
                case VALUE_RIGHT_AUDIO:
                    mHolderRightAudio = new ViewHolderRightAudio();
                    v = mLayoutInflater.inflate(R.layout.chat_right_voice, null);
                    mHolderRightAudio.tvRightChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderRightAudio.tvRightUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderRightAudio.ivRightUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderRightAudio.tvRightVoiceTime = (TextView) v.findViewById(R.id.private_voice_timelong);
                    mHolderRightAudio.rlRightPlayBack = (RelativeLayout) v.findViewById(R.id.private_voice_all);
                    mHolderRightAudio.jwRightVoiceProgress = (JWImageProgress) v.findViewById(R.id.private_loadingVoice);
                    mHolderRightAudio.contentLayout = (RelativeLayout) v.findViewById(R.id.private_message_content);
                    mHolderRightAudio.voiceBgIv = (ImageView) v.findViewById(R.id.private_playback);
                    mHolderRightAudio.ivRightChatStatus = (ImageView) v.findViewById(R.id.chat_sending_status);
                    mHolderRightAudio.tvReadNumber = (TextView) v.findViewById(R.id.message_read_tv);
                    mHolderRightAudio.tvReadNumber.setVisibility(View.GONE);
                    v.setTag(mHolderRightAudio);
                    break;
                case VALUE_RIGHT_FILE:
                    mHolderRightFile = new ViewHolderRightFile();
                    v = mLayoutInflater.inflate(R.layout.chat_right_file, null);
                    mHolderRightFile.tvRightChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderRightFile.tvRightUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderRightFile.ivRightUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderRightFile.tvRightFile = (TextView) v.findViewById(R.id.chatting_attachment_tv);
                    mHolderRightFile.tvReadNumber = (TextView) v.findViewById(R.id.message_read_tv);
                    mHolderRightFile.tvReadNumber.setVisibility(View.GONE);
                    v.setTag(mHolderRightFile);
                    break;
                case VALUE_LEFT_FILE:
                    mHolderLeftFile = new ViewHolderLeftFile();
                    v = mLayoutInflater.inflate(R.layout.chat_left_file, null);
                    mHolderLeftFile.tvLeftChattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
                    mHolderLeftFile.tvLeftUserName = (TextView) v.findViewById(R.id.user_name_tv);
                    mHolderLeftFile.ivLeftUserLogo = (ImageView) v.findViewById(R.id.user_logo_iv);
                    mHolderLeftFile.tvLeftFile = (TextView) v.findViewById(R.id.chatting_attachment_tv);
                    v.setTag(mHolderLeftFile);
                    break;
            }
        } else {
            switch (viewType) {
                case VALUE_SYSTEM_ITEM:
                    mHolderSystem = (ViewHolderSystem) v.getTag();
                    break;
                case VALUE_LEFT_TEXT:
                    mHolderLeftText = (ViewHolderLeftText) v.getTag();
                    break;
                case VALUE_LEFT_IMAGE:
                    mHolderLeftImg = (ViewHolderLeftImg) v.getTag();
                    break;
                case VALUE_LEFT_LOCATION:
                    mHolerLeftLocation = (ViewHolderLeftLocation) v.getTag();
                    break;
                case VALUE_LEFT_AUDIO:
                    mHolderLeftAudio = (ViewHolderLeftAudio) v.getTag();
                    break;
                case VALUE_RIGHT_TEXT:
                    mHolderRightText = (ViewHolderRightText) v.getTag();
                    break;
                case VALUE_RIGHT_IMAGE:
                    mHolderRightImg = (ViewHolderRightImg) v.getTag();
                    break;
                case VALUE_RIGHT_LOCATION:
                    mHolderRightLocation = (ViewHolderRightLocation) v.getTag();
                    break;
                case VALUE_RIGHT_AUDIO:
                    mHolderRightAudio = (ViewHolderRightAudio) v.getTag();
                    break;
                case VALUE_RIGHT_FILE:
                    mHolderRightFile = (ViewHolderRightFile) v.getTag();
                    break;
                case VALUE_LEFT_FILE:
                    mHolderLeftFile = (ViewHolderLeftFile) v.getTag();
                    break;
            }
        }
        // Both calls read the holder fields assigned above, so they must stay after the
        // inflate-or-reuse step.
        setChatTime(viewType, position, entry);
        setChatStatus(viewType, position, entry);
        switch (viewType) {
            case VALUE_SYSTEM_ITEM:
                mHolderSystem.mSystemLogTv.setText(entry.getText());
                // System text may use the screen width minus one margin, which is wider than chat
                // bubbles.
                mHolderSystem.mSystemLogTv.setMaxWidth(mScreenWidth - mDialogMaxWidth);
                break;
            case VALUE_LEFT_TEXT:
                initUserHeaderData(mHolderLeftText.tvLeftUserName, mHolderLeftText.ivLeftUserLogo, entry, position);
                setLeftText(mHolderLeftText, entry, position);
                break;
            case VALUE_LEFT_IMAGE:
                initUserHeaderData(mHolderLeftImg.tvLeftUserName, mHolderLeftImg.ivLeftUserLogo, entry, position);
                setLeftImage(mHolderLeftImg, entry, position);
                break;
            case VALUE_LEFT_LOCATION:
                initUserHeaderData(mHolerLeftLocation.tvLeftUserName, mHolerLeftLocation.ivLeftUserLogo, entry, position);
                setLeftLocation(mHolerLeftLocation, entry, position);
                break;
            case VALUE_LEFT_AUDIO:
                initUserHeaderData(mHolderLeftAudio.tvLeftUserName, mHolderLeftAudio.ivLeftUserLogo, entry, position);
                setLeftVoice(mHolderLeftAudio, entry, position);
                break;
            case VALUE_RIGHT_TEXT:
                initUserHeaderData(mHolderRightText.tvRightUserName, mHolderRightText.ivRightUserLogo, entry, position);
                setRightText(mHolderRightText, entry, position);
                setReadMessage(mHolderRightText.tvReadNumber, entry);
                break;
            case VALUE_RIGHT_IMAGE:
                initUserHeaderData(mHolderRightImg.tvRightUserName, mHolderRightImg.ivRightUserLogo, entry, position);
                setRightImage(mHolderRightImg, entry, position);
                setReadMessage(mHolderRightImg.tvReadNumber, entry);
                break;
            case VALUE_RIGHT_LOCATION:
                initUserHeaderData(mHolderRightLocation.tvRightUserName, mHolderRightLocation.ivRightUserLogo, entry, position);
                setRightLocation(mHolderRightLocation, entry, position);
                setReadMessage(mHolderRightLocation.tvReadNumber, entry);
                break;
            case VALUE_RIGHT_AUDIO:
                initUserHeaderData(mHolderRightAudio.tvRightUserName, mHolderRightAudio.ivRightUserLogo, entry, position);
                setRightVoice(mHolderRightAudio, entry, position);
                setReadMessage(mHolderRightAudio.tvReadNumber, entry);
                break;
            case VALUE_RIGHT_FILE:
                initUserHeaderData(mHolderRightFile.tvRightUserName, mHolderRightFile.ivRightUserLogo, entry, position);
                setRightAttachmentsData(mHolderRightFile, entry, position);
                setReadMessage(mHolderRightFile.tvReadNumber, entry);
                break;
            case VALUE_LEFT_FILE:
                initUserHeaderData(mHolderLeftFile.tvLeftUserName, mHolderLeftFile.ivLeftUserLogo, entry, position);
                setLeftAttachmentsData(mHolderLeftFile, entry, position);
                break;
        }
        return v;
    }


    /**
     * Shows the address text and the first attached picture of a location message. A tap on the
     * bubble (the text's parent) goes to CallBack.locatioinClick, and a long press reports this
     * row's index.
     */
    private void setLeftLocation(final ViewHolderLeftLocation mHolerLeftLocation, final MyMessage pChatMessageModel, final int index) {
        // The listeners are set on the parent so the whole bubble, not just the text, reacts.
        mHolerLeftLocation.tvLeftContent.setText(pChatMessageModel.getAddress());
        ((ViewGroup) mHolerLeftLocation.tvLeftContent.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCallBack != null) {
                    mImageCallBack.locatioinClick(pChatMessageModel);
                }
            }
        });
        ((ViewGroup) mHolerLeftLocation.tvLeftContent.getParent()).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImgLongClickListener != null) {
                    onImgLongClickListener.onClick(index);
                }
                return true;
            }
        });
        // Only the first picture is shown, loaded from its medium-size URL.
        if (CollectionUtils.isNotEmpty(pChatMessageModel.getPictures())){
            PostPicture pictureImage=pChatMessageModel.getPictures().get(0);
            Glide.with(mContext).load(pictureImage.getBmiddle_pic()).into(mHolerLeftLocation.ivLeftAttendIv);
        }

    }

    /**
     * Same as setLeftLocation, for the user's own location messages.
     */
    private void setRightLocation(final ViewHolderRightLocation mHolderRightLocation, final MyMessage pChatMessageModel, final int index) {
        // Listeners go on the text's parent so the whole bubble responds.
        mHolderRightLocation.tvRightContent.setText(pChatMessageModel.getAddress());
        ((ViewGroup) mHolderRightLocation.tvRightContent.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCallBack != null) {
                    mImageCallBack.locatioinClick(pChatMessageModel);
                }
            }
        });
        ((ViewGroup) mHolderRightLocation.tvRightContent.getParent()).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImgLongClickListener != null) {
                    onImgLongClickListener.onClick(index);
                }
                return true;
            }
        });
        if (CollectionUtils.isNotEmpty(pChatMessageModel.getPictures())){
            PostPicture pictureImage=pChatMessageModel.getPictures().get(0);
            Glide.with(mContext).load(pictureImage.getBmiddle_pic()).into(mHolderRightLocation.ivRightAttendIv);
        }

    }

    /**
     * Only right-side text, image, location and voice rows have a status icon to fill. Left-side
     * rows, system rows and file rows skip the switch body.
     */
    private void setChatStatus(int viewType, int position, MyMessage entry) {
        switch (viewType) {
            case VALUE_SYSTEM_ITEM:
                break;
            case VALUE_LEFT_TEXT:
                break;
            case VALUE_LEFT_IMAGE:
                break;
            case VALUE_LEFT_AUDIO:
                break;
            case VALUE_LEFT_LOCATION:
                break;
            case VALUE_RIGHT_TEXT:
                animationDrawable = setChatStatusImage(mHolderRightText.ivRightChatStatus, entry);
                break;
            case VALUE_RIGHT_IMAGE:
                animationDrawable = setChatStatusImage(mHolderRightImg.ivRightChatStatus, entry);
                break;
            case VALUE_RIGHT_LOCATION:
                animationDrawable = setChatStatusImage(mHolderRightLocation.ivRightChatStatus, entry);
                break;
            case VALUE_RIGHT_AUDIO:
                animationDrawable = setChatStatusImage(mHolderRightAudio.ivRightChatStatus, entry);
                break;
        }
        // Status 0 means sending, so only then does the spinner-style drawable animate.
        if (animationDrawable != null && entry.getSendStatus() == 0) {
            animationDrawable.start();
        }
    }

    /**
     * 设置已读
     *
     * @param tvReadNumber
     * @param entry
     */
    private void setReadMessage(TextView tvReadNumber, MyMessage entry) {
        // Read labels apply only to messages with status 1 (sent) from the signed-in user; any
        // other row hides the label. The id is re-read here as a long. In a group, an un_read
        // count of 3 shows "3" followed by the unread string, and tapping it reports the message
        // id. One-to-one chats show a fixed hint instead. When nothing is unread, the label turns
        // grey and is disabled.
        long userID = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
        if (entry != null && entry.getSendStatus() == 1
                && entry.getSender() != null
                && entry.getSender().getId() == userID) {
            tvReadNumber.setVisibility(View.VISIBLE);
            if (isGroup) {
                if (entry.getUn_read() > 0) {
                    tvReadNumber.setText(entry.getUn_read() + mContext.getString(R.string.message_has_no_read));
                    tvReadNumber.setTextColor(mContext.getResources().getColor(R.color.press_bule_color));
                    tvReadNumber.setEnabled(true);
                    // Copied into a final local so the click listener reports this row's id even
                    // after the holder is rebound.
                    final long message_id = entry.getId();
                    tvReadNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNoReadMessageBack != null) {
                                mNoReadMessageBack.noReadMessageBack(message_id);
                            }
                        }
                    });
                } else {
                    tvReadNumber.setText(mContext.getString(R.string.message_has_all_read));
                    tvReadNumber.setEnabled(false);
                    tvReadNumber.setTextColor(mContext.getResources().getColor(R.color.no_read_text_color));
                }
            } else {
                if (entry.getUn_read() > 0) {
                    tvReadNumber.setText(mContext.getString(R.string.message_no_read_hint));
                    tvReadNumber.setTextColor(mContext.getResources().getColor(R.color.press_bule_color));
                    tvReadNumber.setEnabled(true);
                    final long message_id = entry.getId();
                    tvReadNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNoReadMessageBack != null) {
                                mNoReadMessageBack.noReadMessageBack(message_id);
                            }
                        }
                    });
                } else {
                    tvReadNumber.setText(mContext.getString(R.string.message_has_all_read));
                    tvReadNumber.setEnabled(false);
                    tvReadNumber.setTextColor(mContext.getResources().getColor(R.color.no_read_text_color));
                }
            }
        } else {
            tvReadNumber.setVisibility(View.GONE);
        }
    }

    private void setLeftAttachmentsData(ViewHolderLeftFile mHolderLeftFile, final MyMessage entry, final int index) {
        ((View) (mHolderLeftFile.tvLeftFile.getParent())).setVisibility(View.VISIBLE);
        // Fills a file row from the first attachment only. getItemViewType picks a file type only
        // when the file list is non-empty, so get(0) has an element. A blank original URL leaves
        // the text and listeners as the recycled row had them. A tap stores the file model on the
        // application object and opens FileViewActivity; a long press reports the row index.
        if (entry.getFiles().size() > 0) {
            final String fileUrl = entry.getFiles().get(0).getFile_original();
            String fileName = entry.getFiles().get(0).getFilename();
            if (StringUtils.isNotBlank(fileUrl)) {
                mHolderLeftFile.tvLeftFile.setTag(fileUrl);
                mHolderLeftFile.tvLeftFile.setText(fileName);
                // Caps the file name's width with the write_taskContentHigh dimension so long
                // names stay inside the bubble.
                mHolderLeftFile.tvLeftFile.setMaxWidth((int) mActivity.getResources().getDimension(R.dimen.write_taskContentHigh));
                mHolderLeftFile.tvLeftFile.setFocusable(false);
                // The file text does not mirror the row's pressed state and takes no focus, so its
                // own click and long-click listeners receive the touches.
                mHolderLeftFile.tvLeftFile.setDuplicateParentStateEnabled(false);
                mHolderLeftFile.tvLeftFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fileView = new Intent(mActivity, FileViewActivity.class);
                        IworkerApplication.getInstance().setFilesModel(entry.getFiles().get(0));
                        mActivity.startActivity(fileView);
                    }
                });
                mHolderLeftFile.tvLeftFile.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onImgLongClickListener != null) {
                            onImgLongClickListener.onClick(index);
                        }
                        return true;
                    }
                });
            }
        }
    }

    private void setRightAttachmentsData(ViewHolderRightFile mHolderRightFile, final MyMessage entry, final int index) {
        ((View) (mHolderRightFile.tvRightFile.getParent())).setVisibility(View.VISIBLE);
        // Same as setLeftAttachmentsData, for the user's own attachments.
        if (entry.getFiles().size() > 0) {
            final String fileUrl = entry.getFiles().get(0).getFile_original();
            String fileName = entry.getFiles().get(0).getFilename();
            if (StringUtils.isNotBlank(fileUrl)) {
                mHolderRightFile.tvRightFile.setTag(fileUrl);
                mHolderRightFile.tvRightFile.setText(fileName);
                mHolderRightFile.tvRightFile.setMaxWidth((int) mActivity.getResources().getDimension(R.dimen.write_taskContentHigh));
                mHolderRightFile.tvRightFile.setFocusable(false);
                mHolderRightFile.tvRightFile.setDuplicateParentStateEnabled(false);
                mHolderRightFile.tvRightFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fileView = new Intent(mActivity, FileViewActivity.class);
                        IworkerApplication.getInstance().setFilesModel(entry.getFiles().get(0));
                        mActivity.startActivity(fileView);
                    }
                });
                mHolderRightFile.tvRightFile.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onImgLongClickListener != null) {
                            onImgLongClickListener.onClick(index);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Picks the status icon: 0 gives the sending drawable, -1 the error drawable, any other value
     * the done drawable. For -1, tapping the icon hands the message to OnResendMessage. Returns
     * the icon's drawable when it is an AnimationDrawable, so the caller can start it, and null
     * otherwise.
     */
    private AnimationDrawable setChatStatusImage(ImageView ivRightChatStatus, final MyMessage entry) {
        try {
            ivRightChatStatus.setImageResource(entry.getSendStatus() == 0 ? R.drawable.chat_sending_drawable : entry.getSendStatus() == -1 ? R.drawable.chat_error_select : R.drawable.chat_ok);
        } catch (Exception ex) {

        }
        // Example: a message with status -1 gets chat_error_select, and tapping it calls
        // reSendMessage with that message.
        if (entry.getSendStatus() == -1) {
            ivRightChatStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onResendMessage != null) {
                        onResendMessage.reSendMessage(entry);
                    }
                }
            });
        }
        if (ivRightChatStatus.getDrawable() instanceof AnimationDrawable) {
            return (AnimationDrawable) ivRightChatStatus.getDrawable();
        } else {
            return null;
        }
    }

    /**
     * Receives failed messages the user taps to resend; it may be null, in which case taps do
     * nothing.
     */
    private OnResendMessage onResendMessage;


    public interface OnResendMessage {
        void reSendMessage(MyMessage reSendMeesage);
    }

    public void setOnResendMessage(OnResendMessage onResendMessage) {
        this.onResendMessage = onResendMessage;
    }


    /**
     * Routes each row type to its time TextView. System rows are handled inline because their
     * holder also carries the log text.
     */
    private void setChatTime(int viewType, int position, MyMessage entry) {
        switch (viewType) {
            case VALUE_SYSTEM_ITEM:
                mHolderSystem.createAtTv.setText("");
                mHolderSystem.createAtTv.setVisibility(View.GONE);
                // timePosition is indexed by list position, so it must have been rebuilt after the
                // last change to mData.
                if (timePosition.get(position) == 1) {
                    mHolderSystem.createAtTv.setVisibility(View.VISIBLE);
                    if (entry.getCreated_at() != 0) {
                        mHolderSystem.createAtTv.setText(DateUtils.getMessageFormatDate(entry.getCreated_at() * 1000l));
                    }
                }
                mHolderSystem.mSystemLogTv.setText(entry.getText());
                mHolderSystem.mSystemLogTv.setMaxWidth(mScreenWidth - mDialogMaxWidth);
                break;
            case VALUE_LEFT_TEXT:
                setChatTime(mHolderLeftText.tvLeftChattingTime, position, entry);
                break;
            case VALUE_LEFT_IMAGE:
                setChatTime(mHolderLeftImg.tvLeftChattingTime, position, entry);
                break;
            case VALUE_LEFT_LOCATION:
                setChatTime(mHolerLeftLocation.tvLeftChattingTime, position, entry);
                break;
            case VALUE_LEFT_AUDIO:
                setChatTime(mHolderLeftAudio.tvLeftChattingTime, position, entry);
                break;
            case VALUE_RIGHT_TEXT:
                setChatTime(mHolderRightText.tvRightChattingTime, position, entry);
                break;
            case VALUE_RIGHT_LOCATION:
                setChatTime(mHolderRightLocation.tvRightChattingTime, position, entry);
                break;
            case VALUE_RIGHT_IMAGE:
                setChatTime(mHolderRightImg.tvRightChattingTime, position, entry);
                break;
            case VALUE_RIGHT_AUDIO:
                setChatTime(mHolderRightAudio.tvRightChattingTime, position, entry);
                break;
            case VALUE_RIGHT_FILE:
                setChatTime(mHolderRightFile.tvRightChattingTime, position, entry);
                break;
            case VALUE_LEFT_FILE:
                setChatTime(mHolderLeftFile.tvLeftChattingTime, position, entry);
                break;
        }
    }

    /**
     * Clears and hides first, because a recycled view may still show the previous row's header.
     * created_at is in seconds and is multiplied by 1000 to get the milliseconds DateUtils
     * expects. A flagged row with created_at 0 shows an empty, visible header.
     */
    private void setChatTime(TextView tvChatTime, int position, MyMessage entry) {
        tvChatTime.setText("");
        tvChatTime.setVisibility(View.GONE);
        if (timePosition.get(position) == 1) {
            tvChatTime.setVisibility(View.VISIBLE);
            if (entry.getCreated_at() != 0) {
                tvChatTime.setText(DateUtils.getMessageFormatDate(entry.getCreated_at() * 1000l));
            }
        }
    }


    /**
     * Renders text in two steps: EmojiParser rewrites the raw text, then ParseEmojiMsgUtil turns
     * it into styled text with faces at mFaceSize + 10 px. Width example: with mScreenWidth 1080
     * and mDialogMaxWidth 150, the bubble caps at 780 px.
     */
    private void setRightText(final ViewHolderRightText pViewHolderRightText, final MyMessage pChatMessageModel, final int index) {
        pViewHolderRightText.tvRightContent.setVisibility(View.VISIBLE);
        pViewHolderRightText.tvRightContent.setMaxWidth(mScreenWidth - mDialogMaxWidth * 2);
        pViewHolderRightText.tvRightContent.setTag(pChatMessageModel.getText());
        String parseEmojiStr = EmojiParser.getInstance(mContext).parseEmoji(pChatMessageModel.getText());
        pViewHolderRightText.tvRightContent.setText(ParseEmojiMsgUtil.getExpressionString(mContext, parseEmojiStr, mFaceSize + 10));
    }

    /**
     * Same rendering as setRightText, for text from other senders.
     */
    private void setLeftText(final ViewHolderLeftText pViewHolderLeftText, final MyMessage pChatMessageModel, final int index) {
        pViewHolderLeftText.tvLeftContent.setMaxWidth(mScreenWidth - mDialogMaxWidth * 2);
        pViewHolderLeftText.tvLeftContent.setTag(pChatMessageModel.getText());
        String parseEmojiStr = EmojiParser.getInstance(mContext).parseEmoji(pChatMessageModel.getText());
        pViewHolderLeftText.tvLeftContent.setText(ParseEmojiMsgUtil.getExpressionString(mContext, parseEmojiStr, mFaceSize + 10));
        pViewHolderLeftText.tvLeftContent.setVisibility(View.VISIBLE);
    }


    /**
     * Resets the image to the local placeholder and disables it, then tags the image view with
     * this message so the async result can detect that the row has been recycled. Loading only
     * starts when the first picture has an original URL and a medium URL; otherwise the
     * placeholder stays and the view is not clickable.
     */
    private void setRightImage(final ViewHolderRightImg viewHolderRightImg, final MyMessage pChatMessageModel, final int index) {
        int imageCount = pChatMessageModel.getPictures().size();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
        viewHolderRightImg.ivRightImage.setImageBitmap(bitmapDrawable.getBitmap());
        viewHolderRightImg.ivRightImage.setEnabled(false);
        viewHolderRightImg.ivRightImage.setTag(pChatMessageModel);
        if (imageCount > 0) {
            if (pChatMessageModel.getPictures().get(0).getOriginal_pic() != null) {
                viewHolderRightImg.tvRightContent.setVisibility(View.GONE);
                String imageUrl = pChatMessageModel.getPictures().get(0).getBmiddle_pic();
                if (imageUrl == null) {
                    viewHolderRightImg.ivRightImage.setClickable(false);
                    viewHolderRightImg.ivRightImage.setEnabled(false);
                    viewHolderRightImg.ivRightImage.setImageBitmap(null);
                    BitmapDrawable mChatFace = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
                    viewHolderRightImg.ivRightImage.setImageBitmap(mChatFace.getBitmap());
                } else {
                    BitmapDrawable mChatFace = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
                    viewHolderRightImg.ivRightImage.setImageBitmap(mChatFace.getBitmap());
                    viewHolderRightImg.ivRightImage.setEnabled(true);
                    viewHolderRightImg.ivRightImage.setClickable(true);
                    viewHolderRightImg.ivRightImage.setFocusable(false);
                    viewHolderRightImg.ivRightImage.setDuplicateParentStateEnabled(false);
                    // Glide delivers the decoded bitmap to a custom target instead of an
                    // ImageView, so the bubble can be sized by the picture's shape before it is
                    // shown.
                    Glide.with(mActivity).asBitmap()
                            .load(imageUrl)
                            .placeholder(R.mipmap.icon_jw_stand_local_pic)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // A different tag means this view now shows another message,
                                    // so a late result is dropped.
                                    if (viewHolderRightImg.ivRightImage.getTag() != pChatMessageModel) {
                                        return;
                                    }
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    final Bitmap mBitmap = Bitmap.createBitmap(resource, 0, 0, w, h);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderRightImg.ivRightImage.getLayoutParams();
                                    // With a 1080x1920 screen: 800x300 is wide (w > 540, h < 384)
                                    // and w is halved to 400; 200x700 is tall (w < 270, h > 640)
                                    // and h becomes 350; 100x100 is small and kept as is; anything
                                    // else goes to setAnotherChatBitmap.
                                    if (w > screenWidth / 2 && h < screenHeight / 5) {//宽长
                                        w = w / 2;
                                        chatBitmapUtils.setChatBitmap(mBitmap, viewHolderRightImg.ivRightImage, params, w, h);
                                    } else if (w < screenWidth / 4 && h > screenHeight / 3) {//竖长
                                        h = h / 2;
                                        chatBitmapUtils.setChatBitmap(mBitmap, viewHolderRightImg.ivRightImage, params, w, h);
                                    } else if (w < screenWidth / 4 && h < screenHeight / 5) {//小图
                                        chatBitmapUtils.setChatBitmap(mBitmap, viewHolderRightImg.ivRightImage, params, w, h);
                                    } else {//普通图
                                        chatBitmapUtils.setAnotherChatBitmap(mBitmap, viewHolderRightImg.ivRightImage, params, w, h);
                                    }

                                    //已读消息显示位置 在图片下面和上面
                                    processReadNumTextViewShowPosition(h, viewHolderRightImg);
                                }
                            });
                    // Opens the full-screen viewer at this message's picture within urls.
                    viewHolderRightImg.ivRightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadImageDetail(pChatMessageModel);
                        }
                    });
                    viewHolderRightImg.ivRightImage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onImgLongClickListener != null) {
                                onImgLongClickListener.onClick(index);
                            }
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * 显示位置处理
     *
     * @param h                  高
     * @param viewHolderRightImg 未读信息所在的条目
     */
    private void processReadNumTextViewShowPosition(int h, ViewHolderRightImg viewHolderRightImg) {
        // Places the read label relative to the picture block chat_main_content: pinned to its top
        // when the picture is no taller than the label, otherwise to its bottom. Before the first
        // layout, the measured height is 0, so any positive h picks the bottom.
        int readHeight = viewHolderRightImg.tvReadNumber.getMeasuredHeight();
        RelativeLayout.LayoutParams imageLayoutParam = (RelativeLayout.LayoutParams) viewHolderRightImg.tvReadNumber.getLayoutParams();
        //清除规则
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // removeRule exists only from API 17, hence the version check before clearing the
            // previous alignment.
            imageLayoutParam.removeRule(RelativeLayout.ALIGN_TOP);
            imageLayoutParam.removeRule(RelativeLayout.ALIGN_BOTTOM);
        }

        if (h <= readHeight) {
            imageLayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.chat_main_content);
        } else {
            imageLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.chat_main_content);
        }
    }

    /**
     * Left-side counterpart of setRightImage. It needs no original URL to load, uses LinearLayout
     * params, and has no read label to place. A message with no pictures just shows the
     * placeholder.
     */
    private void setLeftImage(final ViewHolderLeftImg pViewHolderLeftImg, final MyMessage pChatMessageModel, final int index) {
        pViewHolderLeftImg.ivLeftImage.setTag(pChatMessageModel);
        if (pChatMessageModel.getPictures().size() > 0) {
            pViewHolderLeftImg.tvLeftContent.setVisibility(View.GONE);
            String imageUrl = pChatMessageModel.getPictures().get(0).getBmiddle_pic();
            if (imageUrl == null) {
                pViewHolderLeftImg.ivLeftImage.setClickable(false);
                pViewHolderLeftImg.ivLeftImage.setEnabled(false);
                pViewHolderLeftImg.ivLeftImage.setImageBitmap(null);
                BitmapDrawable mChatFace = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
                pViewHolderLeftImg.ivLeftImage.setImageBitmap(mChatFace.getBitmap());
            } else {
                BitmapDrawable mChatFace = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
                pViewHolderLeftImg.ivLeftImage.setImageBitmap(mChatFace.getBitmap());
                pViewHolderLeftImg.ivLeftImage.setFocusable(false);
                pViewHolderLeftImg.ivLeftImage.setDuplicateParentStateEnabled(false);
                Glide.with(mActivity).asBitmap()
                        .load(imageUrl)
                        .placeholder(R.mipmap.icon_jw_stand_local_pic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (pViewHolderLeftImg.ivLeftImage.getTag() != pChatMessageModel) {
                                    return;
                                }
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                final Bitmap mBitmap = Bitmap.createBitmap(resource, 0, 0, w, h);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pViewHolderLeftImg.ivLeftImage.getLayoutParams();
                                if (w > screenWidth / 2 && h < screenHeight / 5) {//宽长
                                    w = w / 2;
                                    chatBitmapUtils.setChatBitmap(mBitmap, pViewHolderLeftImg.ivLeftImage, params, w, h);
                                } else if (w < screenWidth / 4 && h > screenHeight / 3) {//竖长
                                    h = h / 2;
                                    chatBitmapUtils.setChatBitmap(mBitmap, pViewHolderLeftImg.ivLeftImage, params, w, h);
                                } else if (w < screenWidth / 4 && h < screenHeight / 5) {//小图
                                    chatBitmapUtils.setChatBitmap(mBitmap, pViewHolderLeftImg.ivLeftImage, params, w, h);
                                } else {//普通图
                                    chatBitmapUtils.setAnotherChatBitmap(mBitmap, pViewHolderLeftImg.ivLeftImage, params, w, h);
                                }
                            }
                        });
                pViewHolderLeftImg.ivLeftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadImageDetail(pChatMessageModel);
                    }
                });
                pViewHolderLeftImg.ivLeftImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onImgLongClickListener != null) {
                            onImgLongClickListener.onClick(index);
                        }
                        return true;
                    }
                });
            }
        } else {
            BitmapDrawable mChatFace = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.icon_jw_stand_local_pic);
            pViewHolderLeftImg.ivLeftImage.setImageBitmap(mChatFace.getBitmap());
        }
    }

    /**
     * Adds only when the key is absent, so an existing bitmap for the key is kept. Like any
     * LruCache, it does not accept null keys or values.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


    /**
     * Opens ImageShowActivity with every image URL in the conversation and the index of this
     * message's original picture. getClickImagePosition returns 0 when the URL is absent, so the
     * viewer then opens at the first image.
     */
    private void loadImageDetail(MyMessage entity) {
        Intent intent = new Intent(mActivity, ImageShowActivity.class);
        intent.putExtra("url", urls.toArray(new String[urls.size()]));
        int clickPosition = getClickImagePosition(entity.getPictures().get(0).getOriginal_pic());
        intent.putExtra("position", clickPosition);
        mActivity.startActivity(intent);
    }

    /**
     * Shows the sender's name only in group chats and loads the avatar through GlideUtils. A
     * message without a sender leaves both views unchanged.
     */
    private void initUserHeaderData(final TextView tvUserName, final ImageView ivUserLogo, MyMessage messageEntry, final int index) {
        final MyUser entry = messageEntry.getSender();
        if (entry != null) {
            if (isGroup) {
                tvUserName.setVisibility(View.VISIBLE);
                tvUserName.setText(entry.getName());
            } else {
                tvUserName.setVisibility(View.GONE);
            }
            GlideUtils.loadUserCircle(entry,ivUserLogo);
            ivUserLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Starts in the loading state: spinner visible, playback hidden. A sound URL of exactly "snap"
     * has no file, so it shows a static icon at the width of a 6-second clip. Other URLs load the
     * file asynchronously. On success the row shows the length, for example 12 as "12''", and
     * widens by that length; on failure it gets the 6-second width with no length. Playback taps
     * are enabled only once the message has status 1.
     */
    private void setRightVoice(final ViewHolderRightAudio viewHolderRightAudio, final MyMessage pChatMessageModel, final int index) {
        viewHolderRightAudio.jwRightVoiceProgress.startAnimationDrawable();
        viewHolderRightAudio.jwRightVoiceProgress.setVisibility(View.VISIBLE);
        viewHolderRightAudio.rlRightPlayBack.setVisibility(View.GONE);
        viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.GONE);
        String finalPath = pChatMessageModel.getSound_url();
        // The tag identifies which sound this view is bound to; the load callback compares against
        // it.
        viewHolderRightAudio.contentLayout.setTag(finalPath);
        //快照没有正真的文件，存储的文件名称为snap
        if (finalPath.contains("snap") && finalPath.length() == 4) {
            // The contains check together with length 4 means the whole string equals "snap".
            viewHolderRightAudio.jwRightVoiceProgress.stopAnimationDrawable();
            viewHolderRightAudio.jwRightVoiceProgress.setVisibility(View.GONE);
            viewHolderRightAudio.rlRightPlayBack.setVisibility(View.VISIBLE);
            viewHolderRightAudio.voiceBgIv.setVisibility(View.VISIBLE);
            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.GONE);
            viewHolderRightAudio.contentLayout.setMinimumWidth(ViewUtils.getVoiceMinWidth(6, mScreenWidth - mDialogMaxWidth * 2, (int) mDisplayMetrics.density));
        } else {
            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.GONE);
            viewHolderRightAudio.tvRightVoiceTime.setText("");

            if (StringUtils.isNotBlank(finalPath)) {
                final String file = finalPath;
                viewHolderRightAudio.voiceBgIv.setTag(file);
                viewHolderRightAudio.contentLayout.setTag(file);
                VoiceUtils.loadVoiceFile(AsyncVoiceLoader.getInstance(), finalPath, new AsyncVoiceLoader.VoiceCallback() {
                    public void VoiceLoaded(File voiceFile, String voiceUrl) {
                        // A mismatch means the row was rebound to another message while loading,
                        // so this result is ignored.
                        if (!file.equals(viewHolderRightAudio.contentLayout.getTag())) {
                            return;
                        }
                        if (voiceFile != null) {
                            viewHolderRightAudio.jwRightVoiceProgress.stopAnimationDrawable();
                            viewHolderRightAudio.jwRightVoiceProgress.setVisibility(View.GONE);
                            viewHolderRightAudio.rlRightPlayBack.setVisibility(View.VISIBLE);
                            viewHolderRightAudio.voiceBgIv.setVisibility(View.VISIBLE);
                            // true selects the outgoing animation; it starts only if this message
                            // is the one last tapped.
                            initAnimation(pChatMessageModel, viewHolderRightAudio.voiceBgIv, true);
                            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.VISIBLE);
                            int playLengh = pChatMessageModel.getSound_len();
                            viewHolderRightAudio.tvRightVoiceTime.setText(playLengh + "''");
                            // getVoiceMinWidth scales the bubble by clip length within the screen
                            // width minus two margins, using the integer part of the screen
                            // density.
                            viewHolderRightAudio.contentLayout.setMinimumWidth(ViewUtils.getVoiceMinWidth(playLengh, mScreenWidth - mDialogMaxWidth * 2, (int) mDisplayMetrics.density));
                        } else {
                            viewHolderRightAudio.jwRightVoiceProgress.stopAnimationDrawable();
                            viewHolderRightAudio.jwRightVoiceProgress.setVisibility(View.GONE);
                            viewHolderRightAudio.rlRightPlayBack.setVisibility(View.VISIBLE);
                            viewHolderRightAudio.voiceBgIv.setVisibility(View.VISIBLE);
                            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.GONE);
                            viewHolderRightAudio.contentLayout.setMinimumWidth(ViewUtils.getVoiceMinWidth(6, mScreenWidth - mDialogMaxWidth * 2, (int) mDisplayMetrics.density));
                        }
                    }
                }, true);
            }
            viewHolderRightAudio.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onImgLongClickListener != null) {
                        onImgLongClickListener.onClick(index);
                    }
                    return true;
                }
            });
        }
        // Tapping plays only sent messages; other statuses also hide the length label.
        if (pChatMessageModel.getSendStatus() == 1) {
            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.VISIBLE);
            viewHolderRightAudio.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCallBack != null) {
                        // Stored before the callback so that rows rebuilt during playback restart
                        // their animation in initAnimation.
                        mVoiceTag = pChatMessageModel.getSound_url();
                        mImageCallBack.voiceClick(pChatMessageModel, viewHolderRightAudio.voiceBgIv);
                    }
                }
            });
        } else {
            viewHolderRightAudio.tvRightVoiceTime.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setRightVoice for received clips, with three differences: a "snap" placeholder is
     * sized as a 1-second clip, a failed load shows "0''", and the tap and long-press listeners
     * are always set.
     */
    private void setLeftVoice(final ViewHolderLeftAudio viewHolderLeftAudio, final MyMessage pChatMessageModel, final int index) {
        viewHolderLeftAudio.jwLeftVoiceProgress.startAnimationDrawable();
        viewHolderLeftAudio.jwLeftVoiceProgress.setVisibility(View.VISIBLE);
        viewHolderLeftAudio.rlLeftPlayBack.setVisibility(View.GONE);
        viewHolderLeftAudio.tvLeftVoiceTime.setVisibility(View.GONE);
        String finalPath = pChatMessageModel.getSound_url();
        viewHolderLeftAudio.contentLayout.setTag(finalPath);
        if (finalPath.contains("snap") && finalPath.length() == 4) {     //快照没有正真的文件，存储的文件名称为snap
            viewHolderLeftAudio.jwLeftVoiceProgress.stopAnimationDrawable();
            viewHolderLeftAudio.jwLeftVoiceProgress.setVisibility(View.GONE);
            viewHolderLeftAudio.rlLeftPlayBack.setVisibility(View.VISIBLE);
            viewHolderLeftAudio.voiceBgIv.setVisibility(View.VISIBLE);
            viewHolderLeftAudio.tvLeftVoiceTime.setVisibility(View.GONE);
            viewHolderLeftAudio.contentLayout.setMinimumWidth(ViewUtils.getVoiceMinWidth(1, mScreenWidth - mDialogMaxWidth * 2, (int) mDisplayMetrics.density));
        } else if (StringUtils.isNotBlank(finalPath)) {
            final String file = finalPath;
            viewHolderLeftAudio.voiceBgIv.setTag(file);
            viewHolderLeftAudio.contentLayout.setTag(file);
            VoiceUtils.loadVoiceFile(AsyncVoiceLoader.getInstance(), finalPath, new AsyncVoiceLoader.VoiceCallback() {
                public void VoiceLoaded(File voiceFile, String voiceUrl) {
                    if (!file.equals(viewHolderLeftAudio.contentLayout.getTag())) {
                        return;
                    }
                    if (voiceFile != null) {
                        viewHolderLeftAudio.jwLeftVoiceProgress.stopAnimationDrawable();
                        viewHolderLeftAudio.jwLeftVoiceProgress.setVisibility(View.GONE);
                        viewHolderLeftAudio.rlLeftPlayBack.setVisibility(View.VISIBLE);
                        viewHolderLeftAudio.voiceBgIv.setVisibility(View.VISIBLE);
                        // false selects the incoming animation drawable.
                        initAnimation(pChatMessageModel, viewHolderLeftAudio.voiceBgIv, false);
                        viewHolderLeftAudio.tvLeftVoiceTime.setVisibility(View.VISIBLE);
                        int playLengh = pChatMessageModel.getSound_len();
                        viewHolderLeftAudio.tvLeftVoiceTime.setText(playLengh + "''");
                        viewHolderLeftAudio.contentLayout.setMinimumWidth(ViewUtils.getVoiceMinWidth(playLengh, mScreenWidth - mDialogMaxWidth * 2, (int) mDisplayMetrics.density));

                    } else {
                        viewHolderLeftAudio.jwLeftVoiceProgress.stopAnimationDrawable();
                        viewHolderLeftAudio.jwLeftVoiceProgress.setVisibility(View.GONE);
                        viewHolderLeftAudio.rlLeftPlayBack.setVisibility(View.VISIBLE);
                        viewHolderLeftAudio.voiceBgIv.setVisibility(View.VISIBLE);
                        viewHolderLeftAudio.tvLeftVoiceTime.setVisibility(View.VISIBLE);
                        viewHolderLeftAudio.tvLeftVoiceTime.setText("0''");


                    }
                }
            }, true);
        }
        viewHolderLeftAudio.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCallBack != null) {
                    mVoiceTag = pChatMessageModel.getSound_url();
                    mImageCallBack.voiceClick(pChatMessageModel, viewHolderLeftAudio.voiceBgIv);
                }
            }
        });
        viewHolderLeftAudio.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImgLongClickListener != null) {
                    onImgLongClickListener.onClick(index);
                }
                return true;
            }
        });

    }


    /**
     * Only rows bound afterwards pick up the change, so call it before the data is shown or
     * refresh the list afterwards.
     */
    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Stops and releases the player only while it is playing; the field is not cleared afterwards.
     */
    public void stopPlayer() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    /**
     * Replaces the data with the caller's list, sorting that list in place because it is stored
     * directly. It then rebuilds the time flags and image URLs and refreshes. Null or empty input
     * is ignored, so use removeAllData to clear.
     */
    public void notifyDataChanged(List<MyMessage> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        mData = data;
        Collections.sort(mData, messageCreatedAtSort);
        initTimeTip();
        updateImageUrls();
        this.notifyDataSetChanged();
    }

    /**
     * Appends one message and re-sorts the list by creation time, so an older message lands in its
     * chronological slot. Time flags and image URLs are rebuilt before the refresh. Exceptions
     * from initTimeTip are swallowed.
     */
    public void notifyDataChanged(MyMessage entry) {
        if (entry == null) {
            return;
        }
        if (mData == null) {
            this.mData = new ArrayList<>();
            mData.add(entry);
        } else {
            mData.add(entry);
            Collections.sort(mData, messageCreatedAtSort);
        }
        try {
            initTimeTip();
        } catch (Exception ex) {

        }
        updateImageUrls();
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list and the image URL list; with no rows, the stale time flags are never read.
     */
    public void removeAllData() {
        if (mData != null) {
            this.mData.clear();
        }
        updateImageUrls();
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds urls from scratch: only type-1 messages whose first picture has an original URL
     * contribute, in mData order, so an index in urls counts image messages from the top.
     */
    public void updateImageUrls() {
        urls.clear();
        for (MyMessage entry : mData) {
            if (entry.getType() == 1
                    && entry.getPictures() != null
                    && entry.getPictures().size() > 0
                    && entry.getPictures().get(0).getOriginal_pic() != null) {
                urls.add(entry.getPictures().get(0).getOriginal_pic());
            }
        }
    }

    /**
     * Appends one URL to the end of urls, which matches mData order only when the message was also
     * appended at the end; it expects a non-null picture list.
     */
    public void updateImageUrl(MyMessage entry) {
        if (entry.getType() == 1
                && entry.getPictures().size() > 0
                && entry.getPictures().get(0).getOriginal_pic() != null) {
            urls.add(entry.getPictures().get(0).getOriginal_pic());
        }
    }

    /**
     * Appends without sorting, so messages must arrive in creation order for the 30-minute header
     * gaps to be right.
     */
    public void addMessage(MyMessage msg) {
        if (msg != null) {
            mData.add(msg);
            initTimeTip();
            notifyDataSetChanged();
            updateImageUrl(msg);
        }
    }

    /**
     * Appends the whole list without sorting, then rebuilds image URLs and time flags before
     * refreshing.
     */
    public void addMessage(List<MyMessage> list) {
        if (list != null) {
            mData.addAll(list);
            updateImageUrls();
            initTimeTip();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first index whose send_unique_value equals the argument, or -1 if none matches
     * or the list is null.
     */
    public int getPosition(String send_unique_value) {
        try {
            if (mData == null) {
                return -1;
            }
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getSend_unique_value() != null && mData.get(i).getSend_unique_value().equals(send_unique_value)) {
                    return i;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the first index with this message id, or -1 if none matches or the list is null.
     */
    public int getPosition(long id) {
        try {
            if (mData == null) {
                return -1;
            }
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getId() == id) {
                    return i;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * 初始化时间段
     */
    private void initTimeTip() {
        // Flags rows that start a new time block. The first row is always flagged. A later row is
        // flagged when it is more than 1800 seconds after the last flagged row, not the row just
        // before it. Example: created_at 1000, 2000, 2900, 3000 gives flags 1, 0, 1, 0, because
        // 2900 − 1000 = 1900 exceeds 1800.
        timePosition.clear();
        long tempTime = 0l;
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                timePosition.add(1);
                tempTime = mData.get(i).getCreated_at();
            } else {
                if (mData.get(i).getCreated_at() - tempTime > 60 * 30) {
                    timePosition.add(1);
                    tempTime = mData.get(i).getCreated_at();
                } else {
                    timePosition.add(0);
                }
            }
        }
    }

    /**
     * Sets the direction-specific playback animation as the icon background, and starts it only
     * when this message's sound URL equals mVoiceTag. A null mVoiceTag is reset to empty first, so
     * the comparison cannot throw.
     */
    private void initAnimation(MyMessage entry, ImageView voiceBgIv, Boolean isSend) {
        if (entry == null) {
            return;
        }

        AnimationDrawable animationDrawable = null;
        if (!isSend) {//接收
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.msg_voice_play_from_progress);
        } else {
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.msg_voice_play_to_progress);
        }
        voiceBgIv.setBackgroundDrawable(animationDrawable);
        if (mVoiceTag == null) {
            setVoiceTagIsNull();
        }
        if (mVoiceTag.equals(entry.getSound_url())) {
            animationDrawable.start();
        }
    }

    /**
     * Clears the playing-sound marker so that no row animates when next bound.
     */
    public void setVoiceTagIsNull() {
        this.mVoiceTag = "";
    }

    /**
     * Marks which sound URL counts as playing; rows bound afterwards animate if their URL matches.
     */
    public void setVoiceTag(String mVoiceTag) {
        this.mVoiceTag = mVoiceTag;
    }

    /**
     * Must stay one above the largest VALUE_ constant (10) so that every type returned by
     * getItemViewType is valid.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }


    public void setImageCallBack(CallBack callBack) {
        this.mImageCallBack = callBack;
    }

    public void setNoReadMessageBack(NoReadMessageBack noReadMessageBack) {
        this.mNoReadMessageBack = noReadMessageBack;
    }

    /**
     * Row events the hosting screen handles. voiceClick receives the message and its icon view
     * when a voice bubble is tapped. locatioinClick receives the message when a location bubble is
     * tapped.
     */
    public interface CallBack {

        void longClick(MyMessage msg);

        void voiceClick(MyMessage msg, ImageView voice_img);

        void locatioinClick(MyMessage msg);
    }

    /**
     * Receives the id of a sent message whose unread label was tapped.
     */
    public interface NoReadMessageBack {
        void noReadMessageBack(long messageId);
    }

    /**
     * Returns the first index in urls equal to the given URL, or 0 when none is found or the URL
     * is null.
     */
    public int getClickImagePosition(String url) {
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
     * Looks for a message with the same id; a null message or empty list gives false.
     */
    public boolean checkMsgIsExistsInAdapter(MyMessage msg) {
        if (getData() != null && msg != null) {
            if (getData().size() == 0) {
                return false;
            } else {
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).getId() == msg.getId()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Receives the list position of a long-pressed image, location, file or voice bubble.
     */
    public interface OnImgLongClickListener {
        void onClick(int position);
    }

    public void setOnImgLongClickListener(OnImgLongClickListener onImgLongClickListener) {
        this.onImgLongClickListener = onImgLongClickListener;
    }

}
