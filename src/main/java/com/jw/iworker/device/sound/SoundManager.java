/*
 * Plays a short notification sound at most once per five seconds.
 */
package com.jw.iworker.device.sound;

import com.jw.iworker.util.SoundPlayUtils;

public class SoundManager {
    public static long lastPlayMsgSoundTime;
    public static int SOUND_MAXIMUM_TIME = 5000;

    public static void playMessageSound(String soundID) {
        SoundPlayUtils.init();
        long currentTimeMillis = System.currentTimeMillis();
        // Throttling example: after a play at 10000 ms, a call at 13000 is skipped and leaves the
        // timestamp unchanged, while a call at 15000 plays. A null soundID throws here.
        if (currentTimeMillis - lastPlayMsgSoundTime >= ((long) SOUND_MAXIMUM_TIME)) {
            lastPlayMsgSoundTime = currentTimeMillis;
            // "di" plays sound 3; "dingdong" and every other ID play sound 4.
            if (soundID.equals("di")) {
                SoundPlayUtils.play(3);
            } else if (soundID.equals("dingdong")) {
                SoundPlayUtils.play(4);
            } else {
                SoundPlayUtils.play(4);
            }
        }
    }
}
