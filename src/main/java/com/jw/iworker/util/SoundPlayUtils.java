/*
 * Keeps one static SoundPool with up to ten streams on the system audio stream, and loads five raw
 * sounds into it the first time init is called. play then plays a loaded sound once at full volume
 * and normal speed.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;

public class SoundPlayUtils {

    public static SoundPlayUtils soundPlayUtils;
    static Context mContext;

    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);

    public static SoundPlayUtils init() {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
            mContext = IworkerApplication.getContext();
            initSoundRes();
        }
        return soundPlayUtils;
    }

    private static void initSoundRes() {
        // The last load argument is a priority, not a sound id. play needs the id that SoundPool
        // returns from load, and loading finishes asynchronously, so a sound played right after
        // init may not be ready.
        mSoundPlayer.load(mContext, R.raw.scan_barcode, 1);
        mSoundPlayer.load(mContext, R.raw.scan_fail, 2);
        mSoundPlayer.load(mContext, R.raw.di, 3);
        mSoundPlayer.load(mContext, R.raw.dingdong, 4);
        mSoundPlayer.load(mContext, R.raw.scan_err, 5);
    }

    public static void play(int soundID) {
        // Left and right volume 1, stream priority 0, loop 0 so the sound plays once, and rate 1
        // for normal speed.
        mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
    }
}
