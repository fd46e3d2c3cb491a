/*
 * Turns document-listing JSON responses into two shapes: a TreeNode<FileInfo> tree through
 * paseDocument, and a flat FileDocumentInfo list through paseNewDocument. Both entry points first
 * pass the response's ret through continueToParse and read data only when it allows. They keep ret
 * and the parse flag in instance fields that later calls on the same object also see. The tree
 * path recurses through nested folder arrays and turns each file entry into a leaf whose source is
 * a FileInfo or ImageInfo chosen by type. The list path emits the folder itself, then its child
 * folders, then its files, each tagged with an allType code.
 */
package com.jw.iworker.net.parse;

import android.content.Intent;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.entity.FileDocumentInfo;
import com.jw.iworker.entity.FileInfo;
import com.jw.iworker.entity.ImageInfo;
import com.jw.iworker.entity.TreeNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentParse {
    /**
     * Result of the last tree parse. paseDocument returns this field, so a call that parses
     * nothing returns whatever an earlier call on this instance stored, or null.
     */
    private TreeNode<FileInfo> mTreeNode;
    /**
     * Last ret read from a response; both parse entry points write it.
     */
    private int ret;
    /**
     * Starts true, so a response without ret is parsed. Once a ret sets it false, it stays false
     * for later calls on this instance whose response has no ret.
     */
    private boolean can_Parse = true;

    /**
     * A ret that is not an int throws a JSONException, which is caught and skips the data step.
     */
    public TreeNode<FileInfo> paseDocument(JSONObject jsonObject) {
        if (null != jsonObject) {
            try {
                if (jsonObject.has("ret")) {
                    ret =  jsonObject.getInt("ret");
                    can_Parse = continueToParse(ret);
                }

                if (can_Parse && jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // When data is present but not an object, optJSONObject gives null,
                    // convert2Documents returns null, and the field is cleared to null.
                    mTreeNode = convert2Documents(dataObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mTreeNode;
    }

    /**
     * 判断当前账号是否失效
     * @return
     */
    public Boolean continueToParse (int retNumber) {
        // The result is true only for 0 and 21315; every other code, negative ones included,
        // blocks parsing. For example, 0 gives true, 21315 gives true and 1 gives false.
        boolean is_canParse = false;
        // The broadcast is sent through the application context before the result is decided, so
        // 21315 both notifies receivers and still lets parsing continue.
        if (retNumber == 21315) {
            //当前token过期，发送广播
            Intent intent = new Intent();
            intent.setAction("public.receiver.action.token.expired");
            IworkerApplication.getInstance().getContext().sendBroadcast(intent);
        }

        if (retNumber == 0 || retNumber == 21315) {
            is_canParse = true;
        } else {
            is_canParse = false;
        }

        if (retNumber == 0) {
            is_canParse = true;
        }
        return is_canParse;
    }

    /**
     * Builds the root node. id, parent and title are required here: if any is missing or has the
     * wrong type, the constructor call throws, the exception is caught, and null is returned. The
     * root reads its parent from the key parent, while nested folders read pid.
     */
    public TreeNode<FileInfo> convert2Documents(JSONObject map) {
        if (null == map) {
            return null;
        }
        TreeNode<FileInfo> mTreeNode = null;
        try {
            mTreeNode = new TreeNode<FileInfo>(
                    map.getLong("id"),
                    map.getLong("parent"),
                    map.getString("title")
            );

            // setChildren is called twice, first with the folders and then with the files sorted
            // by CollectionUtils.sortDocmentDesc.
            mTreeNode.setLeaf(false);
            mTreeNode.setChildren(convert2Folders(map.optJSONArray("folders")));
            List<TreeNode<FileInfo>> mFileList = convert2Documents(map.optJSONArray("files"));
            // When files is missing or not an array, the array overload returns
            // Collections.emptyList(), and that list is what gets sorted and set.
            CollectionUtils.sortDocmentDesc(mFileList);
            mTreeNode.setChildren(mFileList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mTreeNode;
    }

    /**
     * Maps each folder object through convert2Folder, which calls back here for nested folders, so
     * the tree depth follows the JSON nesting. A null array gives an immutable empty list. An
     * element that is not an object throws inside the loop and ends it, keeping the folders added
     * before it.
     */
    private List<TreeNode<FileInfo>> convert2Folders(JSONArray array) {
        if (null == array) {
            return Collections.emptyList();
        }

        List<TreeNode<FileInfo>> mFolderList = new ArrayList<TreeNode<FileInfo>>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject map = array.getJSONObject(i);
                TreeNode<FileInfo> mTreeNode = convert2Folder(map);
                if (null != mTreeNode)
                    mFolderList.add(mTreeNode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mFolderList;
    }

    /**
     * Unlike the root, every key here is optional and absent keys leave the node's defaults. A
     * value of the wrong type stops the remaining keys, and the partly filled node is still
     * returned, without setLeaf(false) having run.
     */
    private TreeNode<FileInfo> convert2Folder(JSONObject map) {
        if (null == map)
            return null;
        TreeNode<FileInfo> mTreeNode = new TreeNode<FileInfo>();
        try {
            if (map.has("id"))
                mTreeNode.setId(map.getLong("id"));
            if (map.has("pid"))
                mTreeNode.setParent_id(map.getLong("pid"));
            if (map.has("title"))
                mTreeNode.setName(map.getString("title"));

            if (map.has("perm")) {
                mTreeNode.setPerm(map.getInt("perm"));
            }

            // Nested folders are converted before the files are sorted and set, in the same order
            // as the root.
            if (map.has("folders"))
                mTreeNode.setChildren(convert2Folders(map.optJSONArray("folders")));
            if (map.has("files")) {
                List<TreeNode<FileInfo>> mFileList = convert2Documents(map.optJSONArray("files"));
                CollectionUtils.sortDocmentDesc(mFileList);
                mTreeNode.setChildren(mFileList);
            }

            mTreeNode.setLeaf(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTreeNode;
    }

    /**
     * Overload of the public convert2Documents that takes the files array. Each entry becomes a
     * leaf through convert2Document. It returns an empty list on null and stops at the first bad
     * element, the same as convert2Folders.
     */
    private List<TreeNode<FileInfo>> convert2Documents(JSONArray array) {
        if (null == array)
            return Collections.emptyList();
        List<TreeNode<FileInfo>> mDocumentList = new ArrayList<TreeNode<FileInfo>>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject map = array.getJSONObject(i);
                TreeNode<FileInfo> mTreeNode = convert2Document(map);
                if (null != mTreeNode)
                    mDocumentList.add(mTreeNode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mDocumentList;
    }

    /**
     * File entries take their node id from file_id rather than id, and they are marked as leaves.
     */
    private TreeNode<FileInfo> convert2Document(JSONObject map) {
        if (null == map) {
            return null;
        }
        TreeNode<FileInfo> mTreeNode = new TreeNode<FileInfo>();
        try {
            if (map.has("file_id"))
                mTreeNode.setId(map.getLong ("file_id"));
            if (map.has("pid"))
                mTreeNode.setParent_id(map.getLong ("pid"));
            if (map.has("title"))
                mTreeNode.setName(map.getString("title"));
            mTreeNode.setLeaf(true);

            // convert2DocFile runs twice. The FileInfo stored as source is therefore a separate
            // object from the one whose date is copied onto the node; both are built from the same
            // map, so their values match.
            FileInfo mFileInfo = convert2DocFile(map);
            mTreeNode.setSource(convert2DocFile(map));
            mTreeNode.setmDate(mFileInfo.getDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mTreeNode;
    }

    /**
     * Picks ImageInfo for type 1 and FileInfo for any other or missing type, then fills it from
     * file_data. A missing or non-object file_data is replaced by an empty object, so every
     * data.has check below fails.
     */
    private FileInfo convert2DocFile(JSONObject map) {
        if (null == map) {
            return null;
        }
        FileInfo doc = null;
        try {
            int type = 0;
            // A type that is present but not an int throws before doc is created, so the method
            // returns null.
            if (map.has("type"))
                type = map.getInt("type");

            JSONObject data = map.optJSONObject("file_data");
            if (null == data)
                data = new JSONObject();

            switch (type) {
                case 1: // picture
                    doc = new ImageInfo();
                    break;
                default:
                    doc = new FileInfo();
                    break;
            }

            // The id is checked for and read from the outer object.
            if (map.has("file_id"))
                doc.setId(map.getLong("file_id"));
            if (data.has("title"))
                doc.setName(data.getString("title"));
            if (data.has("file_original"))
                doc.setOriginal_url((String)data.get("file_original"));
            if (data.has("filesize"))
                doc.setFilesize(data.getString("filesize"));
            if (data.has("file_type"))
                doc.setFile_type(data.getString("file_type"));

            // upldate is kept as the raw string; no date parsing happens here.
            if (data.has("upldate"))
                doc.setDate(data.getString("upldate"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return doc;
    }


    /**
     * Flattens one folder response into a list: first the folder itself (allType 0, expanded),
     * then its child folders (allType 2), then its files (allType 1). For example, folders 5 and 6
     * with files 8 then 9 in the JSON give the list root, 5, 6, 9, 8, and chilesId is [5, 6, 9,
     * 8].
     */
    private List<FileDocumentInfo> convertNew2Documents(JSONObject map) {
        List<FileDocumentInfo> mFileDocumentInfos = new ArrayList<FileDocumentInfo>();
        List<FileDocumentInfo> mFolders = new ArrayList<FileDocumentInfo>();
        List<FileDocumentInfo> mFiles = new ArrayList<FileDocumentInfo>();

        // The root object is built before the null check, and a null map returns null rather than
        // an empty list.
        FileDocumentInfo mFileDocumentInfo = new FileDocumentInfo();
        mFileDocumentInfo.setAllType(0);
        mFileDocumentInfo.setIsExpanded(true);
        if (null == map) {
            return null;
        }
        try {
            if (map.has("id")) {
                mFileDocumentInfo.setId(map.getLong("id"));
            }
            if (map.has("parent")) {
                mFileDocumentInfo.setParent(map.getLong("parent"));
            }
            if (map.has("title")) {
                mFileDocumentInfo.setTitle(map.getString("title"));
            }
            // A folders or files key whose value is not an array makes its helper return null,
            // which the null checks below allow for. An absent key leaves the empty list.
            if (map.has("folders")) {
                mFolders = convertNew2Folders(map.optJSONArray("folders"));
            }
            if (map.has("files")) {
                mFiles = convertNew2File(map.optJSONArray("files"));

                // The reversal happens before the ids are collected, so chilesId also lists the
                // files in reversed order.
                if (null != mFiles)
                    Collections.reverse(mFiles);
            }
            List<Long> id = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mFolders)){
                for (FileDocumentInfo mfile:mFolders) {
                    id.add(mfile.getId());
                }
            }
            if (CollectionUtils.isNotEmpty(mFiles)){
                for (FileDocumentInfo mfile:mFiles) {
                    id.add(mfile.getId());
                }
            }
            mFileDocumentInfo.setChilesId(id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException, the root is still added with whatever fields were set, together
        // with any children already converted.
        mFileDocumentInfos.add(mFileDocumentInfo);
        if (null != mFolders){
            mFileDocumentInfos.addAll(mFolders);
        }

        if (null != mFiles) {
            mFileDocumentInfos.addAll(mFiles);
        }
        return mFileDocumentInfos;
    }

    /**
     * Uses the same ret handling as paseDocument and shares the ret and can_Parse fields with it.
     * It returns an empty list when nothing is parsed, or null when data is present but not an
     * object.
     */
    public List<FileDocumentInfo> paseNewDocument(JSONObject jsonObject) {
        List<FileDocumentInfo> mFileDocumentInfo = new ArrayList<>();
        if (null != jsonObject) {
            try {
                if (jsonObject.has("ret")) {
                    ret =  jsonObject.getInt("ret");
                    can_Parse = continueToParse(ret);
                }

                if (can_Parse && jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    mFileDocumentInfo = convertNew2Documents(dataObject);
                } else if (jsonObject.has("msg")) {
                    String msg = jsonObject.get("msg").toString();
                    if (StringUtils.isNotBlank(msg)) {
                        ToastUtils.showShort(msg);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mFileDocumentInfo;
    }

    /**
     * 解析文件夹列表
     * @param maps
     * @return
     */
    private List<FileDocumentInfo> convertNew2Folders(JSONArray maps) {
        // Returns null rather than an empty list for a null array; convertNew2Documents checks for
        // that.
        if (null == maps){
            return null;
        }
        List<FileDocumentInfo> mFileDocumentInfos = new ArrayList<>();
        try {
            // Folders here read their parent from parent_id and are not recursed into. Every
            // Exception is caught, so a bad element ends the loop and the folders read so far are
            // kept.
            for (int index = 0; index < maps.length(); index ++) {
                JSONObject mObject = maps.getJSONObject(index);
                FileDocumentInfo mFileDocumentInfo = new FileDocumentInfo();
                // 代表文件夹
                mFileDocumentInfo.setAllType(2);
                if (mObject.has("id")) {
                    mFileDocumentInfo.setId(mObject.getLong("id"));
                }
                if (mObject.has("title")) {
                    mFileDocumentInfo.setTitle(mObject.getString("title"));
                }
                if (mObject.has("has_children")) {
                    mFileDocumentInfo.setHas_children(mObject.getInt("has_children"));
                }
                if (mObject.has("perm")) {
                    mFileDocumentInfo.setPerm(mObject.getInt("perm"));
                }
                if (mObject.has("parent_id")) {
                    mFileDocumentInfo.setParent_id(mObject.getLong("parent_id"));
                }
                mFileDocumentInfos.add(mFileDocumentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFileDocumentInfos;
    }

    /**
     * Builds allType 1 entries for files. type defaults to 1 here, so a file without type gets an
     * ImageInfo, unlike convert2DocFile, where a missing type gives a FileInfo.
     */
    private List<FileDocumentInfo> convertNew2File(JSONArray maps) {

        if (null == maps){
            return null;
        }
        List<FileDocumentInfo> mFileDocumentInfos = new ArrayList<>();
        try {
            for (int index = 0; index < maps.length();index++) {
                JSONObject mObject = maps.getJSONObject(index);
                FileDocumentInfo mFileDocumentInfo = new FileDocumentInfo();
                mFileDocumentInfo.setAllType(1);

                if (mObject.has("icon")) {
                    mFileDocumentInfo.setIcon(mObject.getString("icon"));
                }
                if (mObject.has("title")) {
                    mFileDocumentInfo.setTitle(mObject.getString("title"));
                }
                if (mObject.has("pid")) {
                    mFileDocumentInfo.setPid(mObject.getLong("pid"));
                }
                int type = 1;
                if (mObject.has("type")) {
                    type = mObject.getInt("type");
                    mFileDocumentInfo.setType(mObject.getInt("type"));
                }
                // The FileInfo is built only when file_data exists, so file_id is read only in
                // that case. file_data is cast directly, and a non-object value throws
                // ClassCastException, which the outer catch turns into the end of the loop.
                if (mObject.has("file_data")) {
                    JSONObject data  = (JSONObject) mObject.get("file_data");
                    FileInfo doc = null;
                    switch (type) {
                        case 1: // picture
                            doc = new ImageInfo();
                            break;
                        default:
                            doc = new FileInfo();
                            break;
                    }
                    if (mObject.has("file_id")) {
                        // file_id is read as text and parsed for the FileInfo, and read as a long
                        // for the list entry. A non-numeric value throws NumberFormatException,
                        // which the outer handler catches.
                        doc.setId(Long.parseLong(mObject.getString("file_id")));
                        mFileDocumentInfo.setFile_id(mObject.getLong("file_id"));
                    }
                    if (data.has("title")) {
                        doc.setName(data.getString("title"));
                    }
                    if (data.has("file_original")) {
                        doc.setOriginal_url((String)data.get("file_original"));
                    }
                    if (data.has("filesize")) {
                        doc.setFilesize(data.getString("filesize"));
                    }
                    if (data.has("file_type")) {
                        doc.setFile_type(data.getString("file_type"));
                    }

                    if (data.has("upldate")) {
                        doc.setDate(data.getString("upldate"));
                    }
                    mFileDocumentInfo.setFile_data(doc);
                }

                mFileDocumentInfos.add(mFileDocumentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFileDocumentInfos;
    }

    /**
     * Parses text in the layout that Date.toString produces, with English day and month names, and
     * returns epoch milliseconds. It returns 0 when the text is blank or does not parse.
     */
    private static long getDateTime(String dt) {
        if (StringUtils.isBlank(dt))
            return 0L;

        long ts = 0L;
        try {
            // The z field reads the time zone from the text itself.
            final SimpleDateFormat SDF = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
            SDF.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = SDF.parse(dt);
            if (null != d)
                ts = d.getTime();
        } catch (ParseException e) {
        }
        return ts;
    }
}
