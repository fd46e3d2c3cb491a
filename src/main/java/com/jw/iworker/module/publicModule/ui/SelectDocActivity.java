/*
 * Browses external storage and lets the user pick up to ten files with a combined size of at most
 * 20 MB. On confirm, it stores the picks in the application object and returns RESULT_OK.
 * refreshFiles lists a folder through getAllFiles, sorts it with FileComparator, re-marks rows
 * already in mSelectFiles, and records the folder's parent for back navigation. Tapping a folder
 * opens it, tapping a file toggles it, and the confirm button's count is refreshed after every
 * tap. Cancel and back climb one level at a time until the parent of the storage root is reached,
 * then close the screen.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDocAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择文件，支持Doc
 *
 */
public class SelectDocActivity extends BaseActivity {
    private ListView mDocLv;
    private SelectDocAdapter mSelectDocAdapter;
    public static final int FILE_TYPE_ALL = 0;  //全部文件
    public static final int FILE_TYPE_DOC = 1;  //doc
    /**
     * Suffixes accepted in FILE_TYPE_DOC mode. The match is case-sensitive, so "PDF" is not
     * accepted.
     */
    public static final List<String> FILE_TYPES = new ArrayList<String>();
    static {
        FILE_TYPES.add("pdf");
        FILE_TYPES.add("doc");
        FILE_TYPES.add("docx");
        FILE_TYPES.add("xls");
        FILE_TYPES.add("xlsx");
        FILE_TYPES.add("ppt");
        FILE_TYPES.add("pptx");
        FILE_TYPES.add("txt");
    }
    private List<FileItem> mOldFileInfos = new ArrayList<>();
    /**
     * Picks persist across folders and are matched by url, so a file stays picked while the user
     * browses elsewhere.
     */
    private List<FileItem> mSelectFiles = new ArrayList<>();
    private final File path = Environment.getExternalStorageDirectory();
    /**
     * Stop point for back navigation. Once the parent to return to equals this path, the screen
     * closes instead.
     */
    private String	rootParentFile; // 外存根目录的父目录
    /**
     * Parent of the folder last listed. It is set only when a listing is non-empty.
     */
    private File parentFile = null;
    private int fileType = FILE_TYPE_DOC;

    @Override
    protected int getActivityTag() {
        return R.integer.SelectDocActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_select_file_layout;
    }

    @Override
    protected void initView() {
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIsfinish();
            }
        });
        fileType = getIntent().getIntExtra("file_type", FILE_TYPE_DOC);
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CollectionUtils.isEmpty(mSelectFiles)){
                    ToastUtils.showShort(getString(R.string.select_doc_choose_file));
                    return;
                }
                // 20971520 bytes is 20 × 1024 × 1024, or 20 MB, checked against the summed sizes
                // of all picked files.
                if(getFileSize() > 20971520){
                    ToastUtils.showShort(getString(R.string.select_doc_file_big));
                    return;
                }
                Intent intent = new Intent();

                // The picks travel through the application instance; the result intent carries no
                // extras.
                IworkerApplication.getInstance().setFileItems(mSelectFiles);
                setResult(RESULT_OK,intent);

                finish();
            }
        });
        mDocLv = (ListView) findViewById(R.id.select_doc_lv);
    }

    @Override
    public void initEvent() {
        setText(getString(R.string.select_doc_choose));
        mSelectDocAdapter = new SelectDocAdapter(this);
        mSelectDocAdapter.setData(mOldFileInfos);
        mDocLv.setAdapter(mSelectDocAdapter);
        IworkerApplication.getInstance().getFileItems();
        mDocLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectDocAdapter.getItem(position) != null) {
                    FileItem mTemp;
                    mTemp = (FileItem) mSelectDocAdapter.getItem(position);
                    if (mTemp != null) {
                        //type等于1，说明是文件夹
                        if(mTemp.isFileType == 0) {
                            if (mTemp.isSelect()) {
                                mTemp.setSelect(false);
                                removeSelectFile(mTemp);
                            } else {
                                // Blocks an eleventh pick, while already-picked files can still be
                                // unpicked.
                                if(mSelectFiles.size() >= 10){
                                    ToastUtils.showShort(getString(R.string.select_doc_choose_ten_file));
                                    return;
                                }
                                mSelectFiles.add(mTemp);
                                mTemp.setSelect(true);
                            }
                            mSelectDocAdapter.notifyDataSetChanged();
                        }else{
                            // Only directories open. An empty or unreadable folder keeps the
                            // current list and shows a toast.
                            File temp = new File(mTemp.getUrl());
                            if(temp.isDirectory()){
                                refreshFiles(temp);
                            }
                        }
                    }
                }
                refreshSureText();
            }
        });
    }

    @Override
    protected void initData() {
        try{
            // getParentFile returns null for a root with no parent, and the exception falls back
            // to a fixed path.
            rootParentFile = path.getParentFile().getPath();
        }catch (Exception e){
            rootParentFile = "/storage/emulated";
        }
        refreshFiles(path);
    }

    private long getFileSize(){
        long size = 0;
        for (int i = 0,e = mSelectFiles.size(); i < e; i++) {
            FileItem tempModel = mSelectFiles.get(i);
            if(tempModel != null){
                size += tempModel.getFileSize();
            }
        }
        return size;
    }

    private List<FileItem> getAllFiles(File currentFile){
        List<FileItem> fileItems = new ArrayList<>();
        File files[] = currentFile.listFiles();
        if(files != null && files.length > 0){
            for (int i = 0; i < files.length; i++) {
                File baseTemp = files[i];
                // Readable, visible folders become rows with isFileType 1. Everything else,
                // including hidden or unreadable folders, goes through the suffix check below.
                if(baseTemp.isDirectory() && baseTemp.canRead() && !baseTemp.isHidden()){
                    FileItem tempFile = new FileItem();
                    String typeName = baseTemp.getName();
                    tempFile.setUrl(baseTemp.getAbsolutePath());
                    // Gives this folder the id Integer.MAX_VALUE so FileComparator puts it ahead
                    // of the other folders.
                    if("iWorker".equals(typeName)){
                        tempFile.setId(Integer.MAX_VALUE);
                    }
                    tempFile.setName(typeName);
                    tempFile.setIsFileType(1);
                    tempFile.setLastUpdateTime(baseTemp.lastModified());
                    tempFile.setFileSize(baseTemp.length());
                    fileItems.add(tempFile);
                }else{
                    // Takes the text after the last dot. Example: "report.pdf" gives "pdf". A name
                    // without a dot gives lastIndexOf -1 + 1 = 0, so "README" yields "README",
                    // which is kept only in FILE_TYPE_ALL mode.
                    String  tempSuffix = baseTemp.getName().substring(baseTemp.getName().lastIndexOf(".") + 1);
                    if(fileType == FILE_TYPE_ALL || FILE_TYPES .contains(tempSuffix)){
                        FileItem tempFile = new FileItem();
                        tempFile.setTypeUpdate(1);
                        tempFile.setUrl(baseTemp.getAbsolutePath());
                        tempFile.setmFilePath(baseTemp.getAbsolutePath());
                        tempFile.setName(baseTemp.getName());
                        tempFile.setType(tempSuffix);
                        tempFile.setSelect(false);
                        tempFile.setThumbnailsUrl(FileUtils.getThumbUrl(tempFile.getType()));
                        tempFile.setLastUpdateTime(baseTemp.lastModified());
                        tempFile.setFileSize(baseTemp.length());
                        tempFile.setIsFileType(0);
                        fileItems.add(tempFile);
                    }
                }
            }
        }
        return fileItems;
    }

    private void refreshSureText(){
        if(CollectionUtils.isEmpty(mSelectFiles)){
            // The label shows the pick count, such as "确定(3)".
            setRightText("确定(0)");
        }else{
            setRightText("确定(" + mSelectFiles.size() + ")");
        }
    }

    private void removeSelectFile(FileItem tempFile){
        if (CollectionUtils.isEmpty(mSelectFiles) || tempFile == null) {
            return;
        }
        // Removes the first url match found from the end of the list. The clicked item may be a
        // fresh object from a later listing, which is why matching uses the url rather than the
        // object.
        for (int i = mSelectFiles.size() - 1; i >= 0 ; i--) {
            if(tempFile.getUrl().equals(mSelectFiles.get(i).getUrl())){
                mSelectFiles.remove(i);
                return;
            }
        }
    }

    private void refreshFiles(File path) {
        List<FileItem> files = getAllFiles(path);
        if(CollectionUtils.isNotEmpty(files)){
            // The old rows are cleared only when the new folder has entries. An empty folder keeps
            // both the current list and parentFile.
            mOldFileInfos.clear();
            mOldFileInfos.addAll(files);
            //文件夹在前，再按id和名称排序
            Collections.sort(mOldFileInfos, new FileComparator());
            //判断是否以前已经添加了部分
            isToJudge(mOldFileInfos);
            mSelectDocAdapter.setData(mOldFileInfos);
            mSelectDocAdapter.notifyDataSetChanged();
            // Recorded after the listing succeeds, so back goes up one level from the folder now
            // shown.
            parentFile = path.getParentFile();
        }else{
            ToastUtils.showShort(getString(R.string.select_doc_file_empty));
        }

    }

    /**
     * getAllFiles builds every row with select false, so rows whose url matches a picked file are
     * marked again here.
     */
    private void isToJudge(List<FileItem> oldFileInfos) {
        if(CollectionUtils.isNotEmpty(mSelectFiles) && CollectionUtils.isNotEmpty(oldFileInfos)){
            int selectNum = mSelectFiles.size();
            int filesNum = oldFileInfos.size();
            for(int i = selectNum -1; i >= 0 ; i--){
                for(int j = 0; j <= filesNum-1; j++){
                    if(oldFileInfos.get(j).getUrl().equals(mSelectFiles.get(i).getUrl())){
                        oldFileInfos.get(j).setSelect(true);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        checkIsfinish();
    }

    private void checkIsfinish() {
        // Example: with root /storage/emulated/0, rootParentFile is /storage/emulated. From
        // /storage/emulated/0/Download, back lists /storage/emulated/0. From the root, parentFile
        // equals rootParentFile, so the activity finishes.
        if(parentFile != null && !parentFile.getPath().equals(rootParentFile)){
            refreshFiles(parentFile);
        }else{
            finish();
        }
    }

    /**
     * Puts folders (isFileType 1) before files, then higher id first, then names compared ignoring
     * case. Example: the "iWorker" folder with id Integer.MAX_VALUE sorts ahead of other folders.
     */
    private class FileComparator implements Comparator<FileItem>{
        @Override
        public int compare(FileItem file0, FileItem file1) {
            int flag = file1.isFileType - file0.isFileType;
            if(flag == 0){

                int mTime = file1.getId() - file0.getId();
                if(mTime != 0) {
                    return file1.getId() - file0.getId();
                }else{
                    return file0.getName().compareToIgnoreCase(file1.getName());
                }
            }else{
                return flag;
            }

        }

        @Override
        public boolean equals(Object obj) {
            // Affects only comparing this comparator with another object; it has no effect on the
            // order produced by compare.
            return false;
        }

    }
}
