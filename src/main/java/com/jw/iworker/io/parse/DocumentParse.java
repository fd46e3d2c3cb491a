/*
 * Converts a document-center JSON response into one flat list of FileDocumentInfo items for a
 * single folder view. paseNewDocument is the public entry and calls convertNew2Documents. That
 * method builds a header item for the current folder, parses "folders" through convertNew2Folders
 * and "files" through convertNew2File, and records every child id on the header. The list comes
 * back as header first, then folders, then files, told apart by allType 0, 2 and 1. getDateTime
 * separately turns an English date string into epoch milliseconds.
 */
package com.jw.iworker.io.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.FileDataHelper;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("rawtypes")
public class DocumentParse  {


    /**
     * Returns null only for a null object. Otherwise the header is always the first element, even
     * when parsing throws part way, because it is added after the try block.
     */
    private List<FileDocumentInfo> convertNew2Documents(JSONObject jsonObject )
    {
        List<FileDocumentInfo> fileDocumentInfos = new ArrayList<FileDocumentInfo>();
        List<FileDocumentInfo> folders = new ArrayList<FileDocumentInfo>();
        List<FileDocumentInfo> files = new ArrayList<FileDocumentInfo>();
        FileDocumentInfo folderInfo = new FileDocumentInfo();
        folderInfo.setAllType(0);
        folderInfo.setIsExpanded(true);
        if(jsonObject == null){
            return null;
        }
        try {
            if(jsonObject.containsKey("id")){
                folderInfo.setId(jsonObject.getLongValue("id"));
            }
            if(jsonObject.containsKey("parent")){
                folderInfo.setParent(jsonObject.getLongValue("parent"));
            }
            if(jsonObject.containsKey("title")){
                folderInfo.setTitle(jsonObject.getString("title"));
            }
            if(jsonObject.containsKey("folders")){
                folders = convertNew2Folders(jsonObject.getJSONArray("folders"));
            }
            if(jsonObject.containsKey("files")){
                files = convertNew2File(jsonObject.getJSONArray("files"));
                if(files != null){
                    // Files are reversed before use, so both the child id list and the output have
                    // them in the opposite order to the response. For response files [a, b, c],
                    // the list ends with c, b, a.
                    Collections.reverse(files);
                }
            }
            // Child ids follow the output order: folder ids first, then file ids.
            List<Long> chileIds = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(folders)){
                for(FileDocumentInfo fileDocumentInfo : folders){
                    chileIds.add(fileDocumentInfo.getId());
                }
            }
            if(CollectionUtils.isNotEmpty(files)){
                for(FileDocumentInfo fileDocumentInfo : files){
                    chileIds.add(fileDocumentInfo.getId());
                }
            }
            folderInfo.setChilesId(chileIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        fileDocumentInfos.add(folderInfo);
        if(folders !=null){
            fileDocumentInfos.addAll(folders);
        }

        if(files != null){
            fileDocumentInfos.addAll(files);
        }
        return fileDocumentInfos;
    }

    public List<FileDocumentInfo> paseNewDocument(JSONObject jsonObject){
        List<FileDocumentInfo> fileDocumentInfoList = new ArrayList<FileDocumentInfo>();
        if(jsonObject == null){
            return fileDocumentInfoList;
        }

        try {
            // If the conversion throws a JSONException, the assignment never happens and the empty
            // list created above is returned.
            fileDocumentInfoList = convertNew2Documents(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileDocumentInfoList;
    }

    /**
     * 文档文件夹解析
     * @param jsonArray
     * @return
     */
    private List<FileDocumentInfo> convertNew2Folders(JSONArray jsonArray) {
        // A null array gives null rather than an empty list, and the caller checks for that before
        // copying. The try encloses the whole loop, so a failure on any element stops it and
        // returns the folders parsed so far.
        if(jsonArray == null){
            return null;
        }
        List<FileDocumentInfo> fileDocumentInfoList = new ArrayList<FileDocumentInfo>();
        try {
            for(int i=0; i< jsonArray.size(); i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                FileDocumentInfo fileDocumentInfo = new FileDocumentInfo();
                fileDocumentInfo.setAllType(2);
                if(jsonObject.containsKey("id")){
                    fileDocumentInfo.setId(jsonObject.getLong("id"));
                }
                if(jsonObject.containsKey("title")){
                    fileDocumentInfo.setTitle(jsonObject.getString("title"));
                }
                if(jsonObject.containsKey("has_children")){
                    fileDocumentInfo.setHas_children(jsonObject.getIntValue("has_children"));
                }
                if(jsonObject.containsKey("perm")){
                    fileDocumentInfo.setPerm(jsonObject.getIntValue("perm"));
                }
                if(jsonObject.containsKey("parent_id")){
                    // A folder reads its parent from "parent_id", while the header reads it from
                    // "parent".
                    fileDocumentInfo.setParent_id(jsonObject.getLong("parent_id"));
                }
                fileDocumentInfoList.add(fileDocumentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileDocumentInfoList;
    }

    private List<FileDocumentInfo> convertNew2File(JSONArray jsonArray ){
        if(jsonArray == null){
            return null;
        }
        List<FileDocumentInfo> fileDocumentInfoList = new ArrayList<FileDocumentInfo>();
        // Unlike convertNew2Folders, the try sits inside the loop, so one bad element is logged
        // and skipped while the remaining files are still parsed.
        for(int i=0; i< jsonArray.size(); i++){
            try {
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                FileDocumentInfo fileDocumentInfo = new FileDocumentInfo();
                fileDocumentInfo.setAllType(1);
                if(jsonObject.containsKey("icon")){
                    fileDocumentInfo.setIcon(jsonObject.getString("icon"));
                }
                if(jsonObject.containsKey("title")){
                    fileDocumentInfo.setTitle(jsonObject.getString("title"));
                }
                if(jsonObject.containsKey("pid")){
                    fileDocumentInfo.setPid(jsonObject.getLong("pid"));
                }
                // The type defaults to 1 when absent and is passed to
                // FileDataHelper.fileInfoWithDictionary along with "file_data", so it has to be
                // read first.
                int type = 1;
                if(jsonObject.containsKey("type")){
                    type = jsonObject.getIntValue("type");
                    fileDocumentInfo.setType(jsonObject.getIntValue("type"));
                }
                if(jsonObject.containsKey("file_data")){
                    fileDocumentInfo.setFile_data(FileDataHelper.fileInfoWithDictionary((JSONObject)jsonObject.get("file_data"),type));
                }
                // The file id is also written onto the nested file data built above, so both carry
                // the same id. Any exception here drops this file through the catch below.
                if(jsonObject.containsKey("file_id")){
                    fileDocumentInfo.setFile_id(jsonObject.getLongValue("file_id"));
                    fileDocumentInfo.getFile_data().setId(jsonObject.getLongValue("file_id"));
                }
                fileDocumentInfoList.add(fileDocumentInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileDocumentInfoList;
    }


    /**
     * Blank input and an unparseable string both give 0, so the result cannot tell them apart. A
     * new formatter is created on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static long getDateTime(String str){
        if(StringUtils.isBlank(str)){
            return 0;
        }
        long dateTime = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date createTime;
        try {
            createTime = formatter.parse(str);
            if(createTime == null){
                return 0;
            }
            dateTime = createTime.getTime();
        } catch (ParseException e) {
        }
        return dateTime;
    }




}
