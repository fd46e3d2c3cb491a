/*
 * Shows the files handed in by the launching intent, lets the user pick a target folder in the
 * project document center, then uploads every listed file to that folder and project. initData
 * merges the "data" extra and the FileShareActivity.FILE_LIST extra into mFileList and
 * addFileLayout renders one row per file. Choosing a folder starts ProjectDocumentCenterActivity
 * with request code 193, and onActivityResult stores the returned folder id in mSelectFileId. The
 * title's right button runs upFileToService, which checks the total size and, if allowed, calls
 * sendFile; success returns RESULT_OK and closes the screen.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件上传
 */
public class ProjectUploadFileActivity extends BaseActivity {
    private LinearLayout mFileListLayout;
    /**
     * Files to upload; replaced wholesale by the "data" extra when present, then extended with the
     * FILE_LIST extra.
     */
    private List<FileItem> mFileList = new ArrayList();
    /**
     * Lower-case extension to icon resource, shared by all instances and filled by the instance
     * initializer below.
     */
    private static final Map<String, Integer> ICON_MAPS = new HashMap<>();
    private static final int ICON_FILE = R.mipmap.icon_jw_doc_file;
    private ContentRelativeLayout mSendDocumentLayout;
    private FileDocumentInfo mSelectItem;
    /**
     * Sent as folder_id; stays 0 until a folder is picked in the document center.
     */
    private long mSelectFileId = 0;
    public static int UPLOAD_FILE_SUCCESS_EVENT = 244;
    private long projectId;
    public static final String SET_PROJECT_ID = "set_project_id";

    @Override
    protected int getActivityTag() {
        return R.integer.ProjectUploadFileActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_upload_file_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectUploadFileActivity.this.finish();
            }
        });
        setRightText(R.string.is_send_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upFileToService();
            }
        });
        setText(R.string.is_send_file);
        mFileListLayout = (LinearLayout) findViewById(R.id.file_list_layout);
        mSendDocumentLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_doucument_layout);
        mSendDocumentLayout.setRightTextViewText("项目文档中心");
    }

    @Override
    protected void initEvent() {
        mSendDocumentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ProjectUploadFileActivity.this, ProjectDocumentCenterActivity.class);
                intent.putExtra("set_center_show_type", 1);
                intent.putExtra(SET_PROJECT_ID,projectId);
                // Request code 193 is the one onActivityResult matches to accept the chosen
                // folder.
                startActivityForResult(intent,193);
            }
        });
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        if (null != it) {
            if (it.hasExtra("data")) {
                mFileList = (List<FileItem>) it.getSerializableExtra("data");
            }
            if(it.hasExtra(SET_PROJECT_ID)){
                projectId = it.getLongExtra(SET_PROJECT_ID,0);
            }
        }
        // A list here is appended after the "data" entries, so the two sources are shown and
        // uploaded together in that order.
        ArrayList<FileItem> fileList = (ArrayList<FileItem>) it.getSerializableExtra(FileShareActivity.FILE_LIST);
        if (CollectionUtils.isNotEmpty(fileList)){
            mFileList.addAll(fileList);
        }
        if (CollectionUtils.isNotEmpty(mFileList)) {
            addFileLayout(mFileList);
        } else {
            ToastUtils.showShort("请选择上传文件");
        }
    }

    private void addFileLayout(List<FileItem> list) {
        // Clears previous rows so repeated calls rebuild the list instead of duplicating it.
        mFileListLayout.removeAllViews();
        for (FileItem info : list) {
            if (null != info) {
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_upfile_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.file_iamge_iv);
                ImageView fileImage = (ImageView) view.findViewById(R.id.file_doc_iv);
                TextView textView = (TextView) view.findViewById(R.id.file_name_tv);
                // Type 0 shows a thumbnail of the local image; type 1 shows a document icon by
                // extension; any other value leaves both views as inflated.
                if (info.getTypeUpdate() == 0) {
                    fileImage.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    String url = info.getImageUrl();
                    if (url.startsWith("file://")) {
                        url = url.substring(6);
                    }
                    File file = new File(url);
                    Glide.with(getBaseContext()).asBitmap().load(file).into(imageView);
                } else if (info.getTypeUpdate() == 1) {
                    fileImage.setVisibility(View.VISIBLE);
                    String type = info.getType();
                    // A blank type leaves the layout's default icon in place.
                    if (StringUtils.isNotBlank(type)) {
                        int icon_id = getIcon(type);
                        fileImage.setImageResource(icon_id);
                    }
                    imageView.setVisibility(View.GONE);
                }
                textView.setText(info.getName());
                mFileListLayout.addView(view);
            }
        }
    }

    private void upFileToService() {
        // Sizes are summed so the limit is checked once for the whole batch, e.g. files of 3 MB
        // and 2 MB give 5 MB.
        long fileSize = 0;
        for (FileItem fileItem : mFileList) {
            fileSize += fileItem.getFileSize();
        }
        // The helper decides from the total; only the accepting callback uploads, and a rejected
        // size does nothing further here.
        FileUtils.detailFileUploadSize(this, fileSize,
                new FileUtils.DetailFileResult() {
                    @Override
                    public void conformDownloadConditions() {
                        sendFile();
                    }

                    @Override
                    public void notConformConditions() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and code 193 are required, so a cancelled folder pick keeps the
        // previous selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 193) {
            FileDocumentInfo item = (FileDocumentInfo) data.getSerializableExtra("data");
            mSelectItem = item;
            if (null != mSelectItem) {
                mSendDocumentLayout.setRightTextViewText(mSelectItem.getTitle());
                // The chosen folder's title replaces the default label, and its id becomes the
                // upload target.
                mSelectFileId = mSelectItem.getId();
            }
        }
    }


    private void sendFile() {
        final MaterialDialog mMaterialDialog
                = PromptManager.showIndeterminateProgressDialog(this,"正在上传文件");
        // Folder and project ids travel with the file list as request parameters.
        Map<String,Object> colums = new HashMap<>();
        colums.put("folder_id",mSelectFileId);
        colums.put("project_id",projectId);
        NetworkLayerApi.projectUpFileToService(colums,mFileList, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The progress dialog is dismissed on both the success and the error path so it
                // never stays open.
                PromptManager.dismissDialog(mMaterialDialog);
                ToastUtils.showShort("上传成功");
                // RESULT_OK tells the caller the upload finished before this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(mMaterialDialog);
                // On failure the screen stays open with the list intact, so the user can press
                // send again.
                if(null != error){
                    ToastUtils.showShort(error.getMessage());
                }
            }
        });
    }

    {
        ICON_MAPS.put("txt", R.mipmap.icon_jw_doc_file);
        ICON_MAPS.put("jpg", R.mipmap.icon_jw_doc_file_img);
        ICON_MAPS.put("png", R.mipmap.icon_jw_doc_file_img);
        ICON_MAPS.put("gif", R.mipmap.icon_jw_doc_file_img);
        ICON_MAPS.put("bmp", R.mipmap.icon_jw_doc_file_img);
        ICON_MAPS.put("pdf", R.mipmap.icon_jw_doc_file_pdf);
        ICON_MAPS.put("doc", R.mipmap.icon_jw_doc_file_doc);
        ICON_MAPS.put("docx", R.mipmap.icon_jw_doc_file_doc);
        ICON_MAPS.put("rtf", R.mipmap.icon_jw_doc_file_doc);
        ICON_MAPS.put("xls", R.mipmap.icon_jw_doc_file_xls);
        ICON_MAPS.put("xlsx", R.mipmap.icon_jw_doc_file_xls);
    }

    private static int getIcon(String type) {
        if (StringUtils.isBlank(type)) {
            return ICON_FILE;
        }
        // Locale.US keeps lower-casing independent of the device locale, so "XLSX" becomes "xlsx"
        // and gets the spreadsheet icon; an unmapped extension such as "zip" falls back to
        // ICON_FILE.
        type = type.toLowerCase(Locale.US);
        Integer value = ICON_MAPS.get(type);
        if (null == value) {
            return ICON_FILE;
        } else {
            return value;
        }
    }
}
