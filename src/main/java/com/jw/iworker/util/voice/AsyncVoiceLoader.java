/*
 * Puts voice files on local storage, reusing a file already in the voice directory or downloading
 * it on a fixed pool of worker threads. If the file exists, loadVoiceFile returns it at once.
 * Otherwise it returns null and later delivers the result through a Handler, which means the
 * callback runs on the calling thread, and that thread needs a Looper. When a download fails, the
 * callback receives a null file. Files that are found or downloaded are recorded in a static map
 * that every access synchronizes on.
 */
package com.jw.iworker.util.voice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 说明 ：语音文件异步下载类
 */
public class AsyncVoiceLoader {
    private static AsyncVoiceLoader Voiceinstance = new AsyncVoiceLoader();
    private static final String TAG = AsyncVoiceLoader.class.getSimpleName();
    /**
     * Maps each name to its file. Soft references let the garbage collector drop the File objects
     * under memory pressure. Every write synchronizes on this map because pool threads write to it
     * too.
     */
    private static HashMap<String, SoftReference<File>> VoiceFILECache = new HashMap<String, SoftReference<File>>();
    public static HashMap<String, String> VoiceDownLoadCache = new HashMap<String, String>();
    private ExecutorService Voice_executorService;

    public static AsyncVoiceLoader getInstance() {
        return Voiceinstance;
    }

    public AsyncVoiceLoader() {
        // At most five downloads run at once, and further submissions wait in the pool's queue.
        int poolSize = 5;
        Voice_executorService = Executors.newFixedThreadPool(poolSize);
    }

    public File loadVoiceFile(final String VoiceName, final String VoiceUrl, final VoiceCallback fileCallback,
                              boolean callbackWhenExists) {
        File baseDir = new File(FileUtils.BASE_VOICE_DISK_DIR);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        if (StringUtils.isBlank(FileUtils.BASE_VOICE_DISK_DIR)) {
            ToastUtils.showShort("无法保存语音，请检查SD卡是否挂载");
            return null;
        }
        File VoiceFile = new File(FileUtils.BASE_VOICE_DISK_DIR, VoiceName);
        // A file already on disk is returned synchronously. The callback fires only when
        // callbackWhenExists is true, so callers that don't request it must use the return value.
        if (VoiceFile.exists()) {
            synchronized (VoiceFILECache) {
                VoiceFILECache.put(VoiceName, new SoftReference<File>(VoiceFile));
            }
            if (callbackWhenExists) {
                fileCallback.VoiceLoaded(VoiceFile, VoiceUrl);
            }
            return VoiceFile;
        }
        // The no-argument Handler binds to the calling thread's Looper, which is how the download
        // result moves from the pool thread back to the caller's thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                fileCallback.VoiceLoaded((File) message.obj, VoiceUrl);

            }
        };
        Voice_executorService.submit(new Runnable() {
            @Override
            public void run() {
                File f = null;
                try {
                    f = downloadFromUrlAndSaveToSdCard(VoiceUrl, VoiceName);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                // A null f means the download or the write failed. In that case the cleanup branch
                // deletes the file at the download path so no partial file remains.
                if (f != null) {
                    synchronized (VoiceFILECache) {
                        VoiceFILECache.put(VoiceName, new SoftReference<File>(f));
                    }
                } else {
                    /** 下载文件出错，删除对应的文件<br/> */
                    final File _f = new File(FileUtils.BASE_VOICE_DISK_DIR + VoiceName);
                    _f.delete();
                }
                // This message is sent even when f is null, so the callback runs once for every
                // submitted download and must handle a null file.
                Message message = handler.obtainMessage(0, f);
                handler.sendMessage(message);
            }
        });
        // Null here means the file is not ready yet, and the result arrives later through the
        // callback.
        return null;
    }


    @SuppressWarnings("resource")
    private static File downloadFromUrlAndSaveToSdCard(String Voiceurl, String VoiceName) {
        if (StringUtils.isBlank(VoiceName)) {
            return null;
        }
        try {
            createStoreVoiceDir();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File myVoice = null;
        try {
            URL mVoiceUrl = new URL(Voiceurl);
            URLConnection mVoiceurlConnection = mVoiceUrl.openConnection();
            // A read can stall for at most 20000 ms (20 seconds) before it throws a timeout
            // exception, which the catch below turns into a null result.
            mVoiceurlConnection.setReadTimeout(20000);
            mVoiceurlConnection.connect();
            inputStream = mVoiceurlConnection.getInputStream();
            if (inputStream == null) {
                throw new RuntimeException("stream is null" + ",Request URL is [" + Voiceurl + "]");
            }
            myVoice = new File(FileUtils.BASE_VOICE_DISK_DIR + VoiceName);
            if (myVoice.exists()) {
                myVoice.delete();
            }
            myVoice.getParentFile().mkdirs();
            myVoice.createNewFile();
            // 完成文件创建前的准备工作
            outputStream = new FileOutputStream(myVoice);
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            // read returns -1 at the end of the stream, which ends the loop. Bytes are written
            // only while FileUtils.isExistSDCard is true; otherwise the stream is drained and the
            // file stays empty.
            while ((hasRead = inputStream.read(buffer)) > 0) {
                if (FileUtils.isExistSDCard) {
                    outputStream.write(buffer, 0, hasRead);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            // Any failure, including a timeout or a write error, makes the method return null, and
            // the streams are still closed in finally.
            myVoice = null;
        } finally {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(outputStream);
        }
        return myVoice;
    }

    /**
     * 如果语音目录不存在，在SD卡中创建<br/>
     */
    public static void createStoreVoiceDir() throws IOException {
        if (!FileUtils.isExistSDCard)
            return;
        File baseDir = new File(FileUtils.BASE_VOICE_DISK_DIR);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
    }

    /**
     * Receives the local file, or null after a failed download, together with the URL it came
     * from.
     */
    public interface VoiceCallback {
        public void VoiceLoaded(File VoiceFile, String imageUrl);
    }


}
