/*
 * startRecord stops any playing and recording before it starts, and startPlay stops any playing,
 * so each MediaRecorder or MediaPlayer is released by the matching stop before a new one is made.
 * Timing comes from Runnables re-posted on a main-looper Handler: a one-second counter while
 * recording or playing, and a volume poll while recording. Each stop removes its Runnables before
 * releasing. stopRecord copies the recorded seconds into totalTime, so a following playback shows
 * its length. A chat helper writes each recording to a new timestamped file; any other helper
 * reuses one fixed file.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.jw.iworker.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * Records a voice message (AMR) and plays voice files, reporting to a MediaPlayListner on the main
 * thread: the start and end of recording and playing, the seconds recorded or played each second
 * with their text, and the recording volume (0 to 7).
 */
public class AudioRecordHelper {

    /** The recording of a post (task, status); a chat recording gets a file of its own. */
    public static final String STATUS_RECORD_VOICE_FILE_NAME = FileUtils.BASE_VOICE_DISK_DIR + "status_record_voice.amr";

    private static final int MAX_VOLUME_LEVEL = 7;
    /**
     * The max amplitude from MediaRecorder is a 16-bit value, at most 32767, so this divisor maps
     * the full range to levels 0 to 7.
     */
    private static final int MAX_AMPLITUDE = 32768;
    private static final long TICK_MILLIS = 1000;
    /**
     * The volume is polled five times a second, more often than the seconds counter.
     */
    private static final long VOLUME_MILLIS = 200;

    public interface MediaPlayListner {
        void StartRecord();

        void StopRecord(int seconds, String filePath);

        void RecordTotalTime(int seconds, String formatTime);

        void RecordFailed();

        void volumeLevel(int level);

        void StartPlay();

        void PlayCurrentTime(int seconds, String formatTime);

        void stopPlay();

        void PlayFailed();
    }

    private final Context context;
    private final MediaPlayListner listener;
    private final boolean isChat;
    /**
     * All ticks run on the main looper, whatever thread starts recording or playing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private int recordSeconds;
    private int playSeconds;
    private int totalTime;

    /**
     * First fires one second after start, so recordSeconds is 1 after one second; it counts ticks,
     * not the recorder's own clock.
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            listener.RecordTotalTime(recordSeconds, getFormatTime(recordSeconds));
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                // getMaxAmplitude gives the peak since its last call. Example: 16384 gives 16384 *
                // 8 / 32768 = 4, and 32767 gives 262136 / 32768 = 7.
                int level = recorder.getMaxAmplitude() * (MAX_VOLUME_LEVEL + 1) / MAX_AMPLITUDE;
                listener.volumeLevel(Math.min(MAX_VOLUME_LEVEL, level));
                // Re-posts only while recorder is set, so the poll ends by itself once the
                // recorder is released.
                handler.postDelayed(this, VOLUME_MILLIS);
            }
        }
    };

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            playSeconds++;
            // Example: playSeconds 5 and totalTime 12 give "0:05 / 0:12".
            listener.PlayCurrentTime(playSeconds, getFormatTime(playSeconds) + " / " + getFormatTime(totalTime));
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public AudioRecordHelper(Context context, MediaPlayListner listener) {
        // A helper made this way is not for chat, so every recording overwrites
        // STATUS_RECORD_VOICE_FILE_NAME.
        this(context, listener, false);
    }

    public AudioRecordHelper(Context context, MediaPlayListner listener, boolean isChat) {
        this.context = context;
        this.listener = listener;
        this.isChat = isChat;
    }

    /** Seconds as "m:ss". */
    public static String getFormatTime(int seconds) {
        // Example: 75 seconds gives "1:15" and 5 gives "0:05".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The length in seconds of the voice being played, for the text of the played time. */
    public void setTotalTime(int totalTime) {
        // stopRecord also sets this, to the seconds just recorded.
        this.totalTime = totalTime;
    }

    /** Starts recording; the file the recording goes to, null when it can't start. */
    public String startRecord() {
        stopPlay();
        // A recording already running is stopped here and reported through StopRecord before the
        // new one begins.
        stopRecord();
        File dir = new File(FileUtils.BASE_VOICE_DISK_DIR);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; a missing directory would show up as an
            // exception in the try below.
            dir.mkdirs();
        }
        // Chat recordings get a name from the current time, so earlier ones are kept.
        recordPath = isChat ? FileUtils.BASE_VOICE_DISK_DIR + "voice_" + System.currentTimeMillis() + ".amr"
                : STATUS_RECORD_VOICE_FILE_NAME;
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, then start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-made recorder and returns null; StartRecord is not called and no
            // ticks are posted.
            releaseRecorder();
            listener.RecordFailed();
            return null;
        }
        recordSeconds = 0;
        listener.StartRecord();
        // The volume poll starts at once; the seconds counter first fires after one second.
        handler.postDelayed(recordTick, TICK_MILLIS);
        handler.post(volumeTick);
        return recordPath;
    }

    public void stopRecord() {
        // Does nothing when no recording runs, so StopRecord is not reported twice.
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(recordTick);
        handler.removeCallbacks(volumeTick);
        try {
            // MediaRecorder.stop throws a RuntimeException when stopped before any data was
            // recorded; this is only printed, and StopRecord still reports the path.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
        totalTime = recordSeconds;
        listener.StopRecord(recordSeconds, recordPath);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void startPlay(String path) {
        // Any earlier playback is stopped first and reported through stopPlay.
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the file, playback goes through the same stop, so the player
                    // is released and the listener told.
                    stopPlay();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed start releases the player and reports PlayFailed; StartPlay is not called
            // and no tick is posted.
            releasePlayer();
            listener.PlayFailed();
            return;
        }
        // Reset only after a successful start, so a failed start leaves the count as it was.
        playSeconds = 0;
        listener.StartPlay();
        handler.postDelayed(playTick, TICK_MILLIS);
    }

    public void stopPlay() {
        if (player == null) {
            // Does nothing when nothing plays, so the stopPlay listener call happens once per
            // playback.
            return;
        }
        handler.removeCallbacks(playTick);
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        releasePlayer();
        listener.stopPlay();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
