/*
 * Renders a chat conversation as a multi-type list. Type 0 is a system message; types 1, 2, 3, 8,
 * 9 and 11 use left-side layouts and 4, 5, 6, 7, 10 and 12 use right-side ones, each set covering
 * text, image, voice, file, location and video. setNewData precomputes which positions show a
 * timestamp into timePosition, and convert reads it while binding each row. convert binds the
 * shared parts first, then the sender's avatar, delivery status and read receipt, then the content
 * for the item type. getDataByUID finds a message's position by its send unique value.
 */
package com.jw.iworker.module.imchat.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.MyChatImgTransformationUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.voice.AsyncVoiceLoader;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.JWImageProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImMessageListAdapter extends BaseMultiItemQuickAdapter<MyMessageBean, BaseViewHolder> {

    private static final String TAG = ImMessageListAdapter.class.getSimpleName();
    /**
     * Adapter positions that show a timestamp; rebuilt by setNewData and looked up by convert, so
     * it has to be recomputed whenever the message list changes.
     */
    private List<Integer> timePosition = new ArrayList<>();
    /**
     * In group chats, others' messages show the sender name, and the unread receipt is prefixed
     * with a number of people.
     */
    private boolean isGroup = false;
    private Activity activity;
    private ChatBitmapUtils chatBitmapUtils;

    public ImMessageListAdapter(List<MyMessageBean> data, boolean isGroup, Activity activity) {
        super(data);
        this.isGroup = isGroup;
        this.activity = activity;

        addItemType(0, R.layout.chating_newitem_system);

        addItemType(1, R.layout.chat_new_left_text);
        addItemType(2, R.layout.chat_new_left_image);
        addItemType(3, R.layout.chat_new_left_audio);
        addItemType(11, R.layout.chat_new_left_video);
        addItemType(8, R.layout.chat_new_left_file);
        addItemType(9, R.layout.chat_new_left_location);

        addItemType(4, R.layout.chat_new_right_text);
        addItemType(5, R.layout.chat_new_right_image);
        addItemType(6, R.layout.chat_new_right_audio);
        addItemType(12, R.layout.chat_new_right_video);
        addItemType(7, R.layout.chat_new_right_file);
        addItemType(10, R.layout.chat_new_right_location);

        chatBitmapUtils = new ChatBitmapUtils(activity);
    }

    @Override
    public void setNewData(List<MyMessageBean> data) {
        // Stamps go at index 0, after a gap of more than 30 * 60 seconds from lastCreateTime, or
        // after 20 positions without a stamp. E.g. messages at 0, 600 and 2500 s stamp positions 0
        // and 2, since 2500 - 0 > 1800; 25 messages one minute apart stamp 0 and 20.
        timePosition.clear();

        long lastCreateTime = 0L;
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                timePosition.add(i);
                lastCreateTime = data.get(i).getMsg().getCreated_at();
            } else if (data.get(i).getMsg().getCreated_at() - lastCreateTime > 30 * 60) {
                timePosition.add(i);
                lastCreateTime = mData.get(i).getMsg().getCreated_at();
            }else if(i - timePosition.get(timePosition.size() - 1) >= 20){
                timePosition.add(i);
                lastCreateTime = mData.get(i).getMsg().getCreated_at();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
        MyMessage msg = item.getMsg();
        // Every row binds its time text; setGone shows it only at positions stamped by setNewData,
        // and the content area is clickable on every row.
        helper.setText(R.id.chatting_time_tv, DateUtils.getMessageFormatDate(msg.getCreated_at() *1000L))
                .setGone(R.id.chatting_time_tv, timePosition.contains(helper.getAdapterPosition()))
                .addOnClickListener(R.id.layout_content);

        // 0 为系统消息
        if (item.getItemType() != 0) {
            // Non-system rows also get a long-press on the content and a click on the avatar.
            helper.addOnLongClickListener(R.id.layout_content)
                    .addOnClickListener(R.id.user_logo_iv);
            // A message with no sender is treated as the user's own; its avatar then comes from
            // the stored record for the current user id.
            if (msg.getSender() == null || msg.getSender().getId() == UserUtils.getUserId()) { //我的消息

                if(msg.getSender() == null){
                    setUserHeader(helper, DbHandler.findById(MyUser.class,UserUtils.getUserId()));
                }else{
                    setUserHeader(helper, msg.getSender());
                }


                // sendStatus 0 means sending, 1 sent and -1 failed. The indicator is hidden once
                // sent; otherwise it shows the sending icon, the error selector, or chat_ok for
                // any other value.
                helper.setVisible(R.id.chat_sending_status, msg.getSendStatus() != 1) // 1表示发送成功
                        .setImageResource(R.id.chat_sending_status  // setSendStatus  状态
                                , msg.getSendStatus() == 0 ? R.mipmap.sendmsg_1 :   //正在发送
                                        msg.getSendStatus() == -1 ? R.drawable.chat_error_select : R.drawable.chat_ok) //  -1 为发送失败
                        .addOnClickListener(R.id.message_read_tv);
                    View sendStatus = helper.getView(R.id.chat_sending_status);
                // While sending, the indicator spins endlessly and the read label is hidden; any
                // other status clears that animation, so a reused row view stops spinning.
                if (msg.getSendStatus() == 0) {
                    sendStatus.setAnimation(getSendingAnim());
                    helper.setGone(R.id.message_read_tv, false);
                } else {
                    sendStatus.clearAnimation();
                    if(msg.getSendStatus() == 1){
                        // Sent messages show a read receipt. With unread readers it shows the
                        // count plus 人 (people) in groups, or just the not-read hint in one-to-one
                        // chats, in blue; with none unread it shows the all-read text in the
                        // no-read colour.
                        helper.setGone(R.id.message_read_tv,true)
                                .setText(R.id.message_read_tv,msg.getUn_read() > 0 ? (isGroup ? msg.getUn_read() + "人" : "") + mContext.getString(R.string.message_no_read_hint) : mContext.getString(R.string.message_has_all_read))
                                .setTextColor(R.id.message_read_tv, msg.getUn_read() > 0 ? mContext.getResources().getColor(R.color.press_bule_color) :mContext.getResources().getColor(R.color.no_read_text_color));
                    }else if(msg.getSendStatus() == -1){
                        // Only a failed message makes the status icon clickable, so the host's
                        // item-child click handler can act on it.
                        helper.addOnClickListener(R.id.chat_sending_status);
                    }

                }
            } else {//他人消息
                // Others' messages show the sender name only in group chats, and their avatar also
                // takes a long-press.
                helper.setGone(R.id.user_name_tv, isGroup)
                        .setText(R.id.user_name_tv, msg.getSender().getName())
                .addOnLongClickListener(R.id.user_logo_iv);
                setUserHeader(helper, msg.getSender());
            }
        }

        switch (item.getItemType()) {
            // 系统消息、文本消息
            case 0:
            case 1:
            case 4:
                helper.setText(R.id.content, msg.getText())
                        .addOnLongClickListener(R.id.content);
                break;
            // 图片消息
            case 2:
            case 5:
                ImageView chatImg = helper.getView(R.id.chatting_img_iv);
                String url = "";
                // Image source priority is local path, then local URL, then the first server
                // picture's medium URL; if all are blank, url stays empty.
                if (StringUtils.isNotBlank(msg.getLocalImagePath())) {
                    url = msg.getLocalImagePath();
                } else if (StringUtils.isNotBlank(msg.getLocalImageUrl())) {
                    url = msg.getLocalImageUrl();
                } else if (!CollectionUtils.isEmpty(msg.getPictures())) {
                    url = msg.getPictures().get(0).getBmiddle_pic();
                }
                // Loaded as a bitmap into a MyChatImgTransformationUtils target built around the
                // chat ImageView, instead of straight into the view, with img_im_imgdefault as the
                // placeholder.
                Glide.with(activity).asBitmap().load(url).placeholder(R.mipmap.img_im_imgdefault)
                        .into(new MyChatImgTransformationUtils(chatImg));
                helper.addOnClickListener(R.id.chatting_img_iv)
                        .addOnLongClickListener(R.id.chatting_img_iv);
                break;
            // 语音消息
            case 3:
            case 6:
                helper.addOnClickListener(R.id.private_message_content)
                        .addOnLongClickListener(R.id.private_message_content);
                final JWImageProgress loadingVoice = (JWImageProgress) helper.getView(R.id.private_loadingVoice);
                // Tagging the progress view with this row's sound URL lets the async callback see
                // that the view was rebound to another message, and drop the result.
                loadingVoice.setTag(msg.getSound_url());
                // A blank URL or the value snap skips loading the voice file.
                if (!StringUtils.isBlank(msg.getSound_url())
                        && !msg.getSound_url().equals("snap")) {//加载此条语音信息的文件
                    String sound_url = msg.getSound_url();

                    VoiceUtils.loadVoiceFile(AsyncVoiceLoader.getInstance(), sound_url, new AsyncVoiceLoader.VoiceCallback() {
                        @Override
                        public void VoiceLoaded(File file, String paramString) {
                            if (!sound_url.equals(loadingVoice.getTag())) {
                                return;
                            }
                            loadingVoice.stopAnimationDrawable();
                            loadingVoice.setVisibility(View.GONE);
                            if (file != null) {
                                // On success the duration in seconds is shown followed by '', and
                                // the playback icon gets the incoming (type 3) or outgoing
                                // animation frames.
                                int sound_length = msg.getSound_len();

                                helper.setVisible(R.id.private_voice_timelong, true)
                                        .setText(R.id.private_voice_timelong, sound_length + "''");

                                // 3 为收到的语音
                                AnimationDrawable animationDrawable = item.getItemType() == 3 ?
                                        (AnimationDrawable) mContext.getResources()
                                                .getDrawable(R.drawable.msg_voice_play_from_progress) :
                                        (AnimationDrawable) mContext.getResources()
                                                .getDrawable(R.drawable.msg_voice_play_to_progress);

                                ((ImageView) helper.getView(R.id.private_playback)).setBackgroundDrawable(animationDrawable);
                            } else {
                                // A null file hides the duration as well as the loading spinner.
                                loadingVoice.stopAnimationDrawable();
                                loadingVoice.setVisibility(View.GONE);
                                helper.setVisible(R.id.private_voice_timelong, false);
                            }

                        }
                    }, true);
                }
                // Runs as soon as the load has been started and shows the duration only for sent
                // messages; a callback that arrives later can still change it.
                helper.setVisible(R.id.private_voice_timelong, (msg.getSendStatus() == 1));


                break;
            // 视频消息
            case 11:
                // Video rows bind nothing beyond the shared parts above.
                break;
            case 12:
                break;
            // 文件消息
            case 8:
            case 7:
                // File rows use only the first attachment: its name, its size formatted by
                // FileUtils, and an icon chosen from the file type taken from the name.
                helper.setText(R.id.chatting_attachment_tv, msg.getFiles().get(0).getFilename())
                        .setText(R.id.file_size, FileUtils.getFileStrSize(msg.getFiles().get(0).getFilesize()))
                        .setImageResource(R.id.file_icon, FileUtils.getThumbUrlRes(FileUtils.getTypeByName(msg.getFiles().get(0).getFilename())))
                        .addOnClickListener(R.id.files_layout)
                        .addOnLongClickListener(R.id.files_layout);
                break;
            // 位置消息
            case 9:
            case 10:
                helper.setText(R.id.content, msg.getAddress())
                        .addOnClickListener(R.id.ll_location)
                        .addOnLongClickListener(R.id.ll_location);

                ImageView locImg = helper.getView(R.id.chatting_img_iv);
                // Map thumbnail source is the first picture's medium URL, else the first file's
                // original, else the bundled default location image; centerCrop fills the view.
                if (!CollectionUtils.isEmpty(msg.getPictures())) {
                    Glide.with(mContext).load(msg.getPictures().get(0).getBmiddle_pic())
                            .centerCrop().into(locImg);
                } else if (!CollectionUtils.isEmpty(msg.getFiles())) {
                    Glide.with(mContext).load(msg.getFiles().get(0).getFile_original())
                            .centerCrop().into(locImg);
                } else {
                    locImg.setImageResource(R.mipmap.img_im_location_default);
                }
                break;
        }



        // Every row, system rows included, gets a click on its parent layout.
        helper.addOnClickListener(R.id.parent_layout);

    }


    /**
     * Loads the avatar into user_logo_iv with corners rounded by 4 dp, passing img_default_head as
     * the default image resource.
     */
    private void setUserHeader(BaseViewHolder helper, MyUser user) {
        ImageView userHead = helper.getView(R.id.user_logo_iv);
        GlideUtils.loadRoundImage(user.getProfile_image_url(),
                R.mipmap.img_default_head, ViewUtils.dip2px(4),
                userHead);
    }

    /**
     * Spins the sending icon around its own centre: 3,600,000 degrees over 7,000,000 ms is about
     * 514 degrees per second at a linear rate, restarting endlessly.
     */
    private RotateAnimation getSendingAnim() {
        RotateAnimation sendingAnim = new RotateAnimation(0f, 3600000,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sendingAnim.setDuration(7000000);
        sendingAnim.setInterpolator(new LinearInterpolator());
        sendingAnim.setRepeatCount(Animation.INFINITE);
        sendingAnim.setRepeatMode(Animation.RESTART);

        return sendingAnim;
    }

    /**
     * Returns the index of the first message whose send unique value equals server_uid, skipping
     * messages where it is null. It returns -1 when mData is null, when no message matches, or
     * when the scan throws.
     */
    public int getDataByUID(String server_uid) {
        int dataPosition = -1;
        try {
            if(mData == null)
                return dataPosition;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getMsg().getSend_unique_value() !=null &&
                        mData.get(i).getMsg().getSend_unique_value().equals(server_uid)) {
                    dataPosition = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return dataPosition;
        }
        return dataPosition;

    }
}
