/*
 * Shows and edits the push-notification settings: a master on/off switch, sound and vibration
 * switches, and a sound choice among default, "di" and "dingdong". initData loads the two clips
 * into a SoundPool, paints each switch from stored preferences and asks the server for the current
 * sound name. Each switch tap flips a boolean in PreferencesUtils and mirrors it into
 * SocketConfig, so the two stores are written together. Picking a sound plays it, uploads it and
 * updates the label, and the old label comes back if the upload fails.
 */
package com.jw.iworker.module.more.ui;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;

import java.util.HashMap;
import java.util.Map;

public class MorePushSoundSetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivMusic;
    private ImageView ivArrow;
    private ImageView ivVibration;
    private RelativeLayout mPushVoiceLayout;
    private TextView mPushMusicName;
    private String[] mShowStr;
    /**
     * Created in initData and set to null in onDestroy, so playMusice must not run after the
     * activity is destroyed.
     */
    SoundPool soundPool;
    /**
     * Ids returned by SoundPool.load; -1 means no clip, which playMusice treats as nothing to
     * play.
     */
    private int diSoundId = -1;
    private int dingdongSoundId = -1;
    /**
     * Kept so onPause can dismiss the picker if it is still open.
     */
    private AlertViewLikeIp alertViewLikeIp;

    @Override
    protected int getActivityTag() {
        return R.integer.MorePushSoundSetActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_push_sound_set;
    }

    @Override
    protected void initView() {
        ivMusic = (ImageView) findViewById(R.id.push_music_Arrow);
        ivArrow = (ImageView) findViewById(R.id.pushArrow);
        ivVibration = (ImageView) findViewById(R.id.push_vibration_Arrow);
        mPushVoiceLayout = (RelativeLayout) findViewById(R.id.push_voice_type_layout);
        mPushMusicName = (TextView) findViewById(R.id.push_voice_type_tv);

        setText(R.string.is_alert_message_setting);
        setLeftDefault();
        // The sound-type row starts hidden; it still gets a click listener in initEvent, so the
        // picker opens only once something makes the row visible.
        mPushVoiceLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        ivMusic.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivVibration.setOnClickListener(this);
        mPushVoiceLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Up to three sounds can play at once, on the system audio stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
        diSoundId = soundPool.load(this, R.raw.di, 1);
        dingdongSoundId = soundPool.load(this, R.raw.dingdong, 2);
        // This index order is shared by playMusice, getSetParam and getSetMusicForNet: 0 default,
        // 1 "di", 2 "dingdong".
        mShowStr = new String[]{getString(R.string.message_music_the_default), getString(R.string.message_music_the_ding), getString(R.string.message_music_the_dingdong)};
        // Paints the switches from local preferences first, so the screen is filled in before the
        // server reply arrives.
        switchClickShow();
        getSetMusicForNet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pushArrow:
                // Defaults to true, so on a fresh install the first tap writes false and turns
                // push off.
                boolean tossCloseFlag = (boolean) PreferencesUtils.getPreferenceValue("key.open_push_msg_flag", true);
                PreferencesUtils.putPreferenceValue("key.open_push_msg_flag", !tossCloseFlag);
                SocketConfig.putIsOpenPushMsg(IworkerApplication.getContext(), !tossCloseFlag);
                // Turning the master switch off or on also forces sound and vibration to the same
                // value, both in preferences and in SocketConfig.
                switchClickClose(!tossCloseFlag);
                break;
            case R.id.push_music_Arrow:
                boolean isMusicunt = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.sound.flag", true);
                PreferencesUtils.putPreferenceValue("key.push.msg.sound.flag", !isMusicunt);
                SocketConfig.putPushMsgSound(IworkerApplication.getContext(), !isMusicunt);
                // Re-reads the flag just written, so the icon shows the new state: after a tap
                // that stores true it shows push_image_prs, matching switchClickShow.
                ivMusic.setBackgroundResource(!(boolean) PreferencesUtils.getPreferenceValue("key.push.msg.sound.flag", true) ? R.mipmap.push_image_on : R.mipmap.push_image_prs);
                break;
            case R.id.push_vibration_Arrow:
                boolean isVibration = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.vibration.flag", true);
                PreferencesUtils.putPreferenceValue("key.push.msg.vibration.flag", !isVibration);
                SocketConfig.putPushVibration(IworkerApplication.getContext(), !isVibration);
                ivVibration.setBackgroundResource(!(boolean) PreferencesUtils.getPreferenceValue("key.push.msg.vibration.flag", true) ? R.mipmap.push_image_on : R.mipmap.push_image_prs);
                break;
            case R.id.push_voice_type_layout:
                getSelectMusicPupWind();
                break;
        }
    }

    private void getSelectMusicPupWind() {
        alertViewLikeIp = new AlertViewLikeIp(mShowStr, this, new AlertViewLikeIp.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The alert reports -1 for a tap that is not on a list item, and that case only
                // closes the alert.
                if (position != -1) {
                    playMusice(position);
                    setPushMusicToNet(position);
                    // Runs after setPushMusicToNet, so that call still reads the old label and can
                    // put it back on failure.
                    mPushMusicName.setText(mShowStr[position]);
                } else {
                    ((AlertViewLikeIp)o).dismiss();
                }
            }
        }).setCancelable(true);
        alertViewLikeIp.show();
    }

    @Override
    protected void onPause() {
        if (null != alertViewLikeIp) {
            alertViewLikeIp.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != soundPool) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * 播放声音
     */
    private void playMusice(int position) {
        // The default sound has no clip, so choosing it plays nothing.
        if (position == 0) {
            return;
        }
        int soundId = -1;
        if (position == 1) {
            soundId = diSoundId;
        } else if (position == 2) {
            soundId = dingdongSoundId;
        }
        if (soundId != -1) {
            // Full volume on both channels, lowest priority, no loop, normal rate.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * 获取网络拉取回来的声音字符串   确定显示的声音名称
     */
    private void getSetMusicForNet() {
        NetworkLayerApi.getPushSetFotNet(new HashMap<String, Object>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A reply without "data" leaves the label as it was; a blank or unknown value
                // shows the default name, and "dingdong" gives mShowStr[2].
                if (null != jsonObject && jsonObject.containsKey("data")) {
                    String showStr = jsonObject.getString("data");
                    if (StringUtils.isNotBlank(showStr)) {
                        if (showStr.equals("di")) {
                            mPushMusicName.setText(mShowStr[1]);
                        } else if (showStr.equals("dingdong")) {
                            mPushMusicName.setText(mShowStr[2]);
                        } else {
                            mPushMusicName.setText(mShowStr[0]);
                        }
                    } else {
                        mPushMusicName.setText(mShowStr[0]);
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, leaving the label unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 上传设置了的声音
     */
    private void setPushMusicToNet(int position) {
        // Read before the request is sent and before onItemClick sets the new name, so it holds
        // the name shown before this choice.
        final String previousName = mPushMusicName.getText().toString();
        NetworkLayerApi.setPushMusicToNet(getSetParam(position), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed upload puts the earlier label back, even though the chosen sound has
                // already been played.
                mPushMusicName.setText(previousName);
            }
        });
    }

    /**
     * 得到上传参数
     */
    private Map<String, Object> getSetParam(int position) {
        // Maps the position to a server name: 0 gives "default", 1 "di", 2 "dingdong"; a negative
        // or too large position, such as 5, returns an empty map with no "sound" key.
        Map<String, Object> params = new HashMap<>();
        if (position > 0 && position < mShowStr.length) {
            String showStr = "default";
            if (position == 1) {
                showStr = "di";
            } else if (position == 2) {
                showStr = "dingdong";
            }
            params.put("sound", showStr);
        } else if (position == 0) {
            String showStr = "default";
            params.put("sound", showStr);
        }
        return params;
    }

    /**
     * Sets all three switches to one state: true shows push_image_prs on each icon and writes true
     * to all three preference keys and SocketConfig entries.
     */
    public void switchClickClose(boolean isOpen) {
        ivArrow.setBackgroundResource(isOpen ? R.mipmap.push_image_prs : R.mipmap.push_image_on);
        ivMusic.setBackgroundResource(isOpen ? R.mipmap.push_image_prs : R.mipmap.push_image_on);
        ivVibration.setBackgroundResource(isOpen ? R.mipmap.push_image_prs : R.mipmap.push_image_on);
        PreferencesUtils.putPreferenceValue("key.open_push_msg_flag", isOpen);
        SocketConfig.putIsOpenPushMsg(IworkerApplication.getContext(), isOpen);

        PreferencesUtils.putPreferenceValue("key.push.msg.sound.flag", isOpen);
        SocketConfig.putPushMsgSound(IworkerApplication.getContext(), isOpen);

        PreferencesUtils.putPreferenceValue("key.push.msg.vibration.flag", isOpen);
        SocketConfig.putPushVibration(IworkerApplication.getContext(), isOpen);
    }


    /**
     * 根据保存的设置显示各开关的状态
     */
    private void switchClickShow() {

        // Each flag defaults to true when it was never stored, so on first run all three switches
        // show push_image_prs.
        boolean tossCloseFlag = (boolean) PreferencesUtils.getPreferenceValue("key.open_push_msg_flag", true);
        ivArrow.setBackgroundResource(tossCloseFlag ? R.mipmap.push_image_prs : R.mipmap.push_image_on);

        boolean isMusicunt = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.sound.flag", true);
        ivMusic.setBackgroundResource(isMusicunt ? R.mipmap.push_image_prs : R.mipmap.push_image_on);

        boolean isVibration = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.vibration.flag", true);
        ivVibration.setBackgroundResource(isVibration ? R.mipmap.push_image_prs : R.mipmap.push_image_on);

    }

}
