/*
 * Converts a file JSON object into a FileInfo by copying name, original URL, size, type and upload
 * date, plus preview and thumbnail URLs only when the caller passes type 1.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.documenCenter.ui.bean.FileInfo;

public class FileDataHelper {
    /**
     * Returns null for a null fileJson; otherwise returns a new FileInfo in which only the keys
     * present in the JSON are set.
     */
    public static FileInfo fileInfoWithDictionary(JSONObject fileJson, int type) {

        FileInfo fileInfo = null;

        if (fileJson != null) {
            fileInfo = new FileInfo();
            parsFIleInfoWithDictJson(fileInfo, fileJson, type);
        }
        return fileInfo;
    }


    private static void parsFIleInfoWithDictJson(FileInfo fileInfo, JSONObject dictJson, int type) {

        if (dictJson.containsKey("title")) {
            fileInfo.setName(dictJson.getString("title"));
        }

        if (dictJson.containsKey("file_original")) {
            fileInfo.setOriginal_url(dictJson.getString("file_original"));
        }
        if (dictJson.containsKey("filesize")) {
            fileInfo.setFilesize(dictJson.getString("filesize"));
        }
        if (dictJson.containsKey("file_type")) {
            fileInfo.setFile_type(dictJson.getString("file_type"));
        }
        if (dictJson.containsKey("upldate")) {
            fileInfo.setDate(dictJson.getString("upldate"));
        }
        // Preview and thumbnail URLs are read only for type 1; any other type leaves them at
        // FileInfo's defaults.
        if (type == 1) {
            if (dictJson.containsKey("file_preview")) {
                fileInfo.setMiddleUrl(dictJson.getString("file_preview"));
            }
            if (dictJson.containsKey("file_thumbnail")) {
                fileInfo.setThumbnailUrl(dictJson.getString("file_thumbnail"));
            }
        }

    }

}
