/*
 * Helpers that derive a local voice file name from a URL, start a load through AsyncVoiceLoader,
 * and delete a voice file by its path.
 */
package com.jw.iworker.util.voice;

import android.util.Log;

import java.io.File;

public class VoiceUtils {
    public static final String TAG = VoiceUtils.class.getSimpleName();
    public static String getFileNameFromUrl(String url) {
        String lastUrl = url.split("\\/")[url.split("\\/").length - 1];
        lastUrl = lastUrl.replace(":", "");
        return lastUrl;
    }

    public static File loadVoiceFile(AsyncVoiceLoader voiceLoader, String url,
                                          AsyncVoiceLoader.VoiceCallback callback, boolean executeCallbackWhenCached) {
        String fileName = VoiceUtils.getFileNameFromUrl(url);
        return voiceLoader.loadVoiceFile(fileName, url, callback, executeCallbackWhenCached);
    }

    /**
     * 根据文件路径删除文件
     * @param fileName
     */
    public static void deleteVoiceFile(String fileName){
        // The argument is a full path, not a bare name, and any failure is only logged.
        try {
            File file = new File(fileName);
            if(file.exists()){

                file.delete();
            }
        }catch (Exception e){
            Log.e(TAG,"e" + e.toString());
        }
    }
}
