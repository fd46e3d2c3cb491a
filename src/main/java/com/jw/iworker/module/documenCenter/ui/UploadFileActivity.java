/*
 * Collects files to upload, lists them on screen, lets the user pick a destination folder and then
 * uploads them. initData fills mFileList from the "data" extra plus any
 * FileShareActivity.FILE_LIST extra, and a sticky UploadEvent can later replace that list. Tapping
 * the destination row opens DocumentCenterActivity for a result that sets mSelectFileId. The
 * title's right text runs upFileToService, which checks the combined size before sendFile posts
 * every file with that folder id. A successful upload closes the screen with RESULT_OK and
 * broadcasts UPLOAD_FILE_SUCCESS_EVENT on the event bus.
 */
package com.jw.iworker.module.documenCenter.ui;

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
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UploadFileActivity extends BaseActivity {

    private final static String TAG = "UploadFileActivity";
    private List<FileItem> mFileList = new ArrayList<FileItem>();
    private LinearLayout mFileListLayout;
    private ContentRelativeLayout mSendDocumentLayout;
    private FileDocumentInfo mSelectItem;
    /**
     * Sent as folder_id; it stays 0 until onActivityResult receives a selection.
     */
    private long mSelectFileId = 0L;

    /**
     * Code carried by the EventBusBean posted after a successful upload, so subscribers can tell
     * this event apart from others.
     */
    public static int UPLOAD_FILE_SUCCESS_EVENT = 244;


    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        mSendDocumentLayout =  (ContentRelativeLayout) findViewById(R.id.file_send_to_doucument_layout);
        // Default destination label, replaced by the chosen folder's title in onActivityResult.
        mSendDocumentLayout.setRightTextViewText("公司文档中心");


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_upload_file_layout;
    }

    @Override
    protected void initEvent() {
        mSendDocumentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadFileActivity.this,
                        DocumentCenterActivity.class);
                intent.putExtra("type", 1);
                // Request code 193 must match the check in onActivityResult, or the picked folder
                // is ignored.
                startActivityForResult(intent, 193);
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.UploadFileActivity;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null&&intent.hasExtra("data")){
            // The "data" extra replaces the initial empty list; FILE_LIST items below are appended
            // to whichever list is current, so both sources combine.
            mFileList = (ArrayList<FileItem>) intent.getSerializableExtra("data");
        }
        ArrayList<FileItem> files = (ArrayList<FileItem>) intent.getSerializableExtra(FileShareActivity.FILE_LIST);
        if(CollectionUtils.isNotEmpty(files)){
            mFileList.addAll(files);
        }
        if(CollectionUtils.isNotEmpty(mFileList)){
            addFileLayout(mFileList);
        }else{
            // With nothing to show, only a toast appears and the screen stays open.
            ToastUtils.showShort("请选择上传文件");
        }
    }

    private void addFileLayout(List<FileItem> files) {
        // Clearing first keeps repeated calls from duplicating rows.
        mFileListLayout.removeAllViews();
        for (FileItem file : files) {
            if(file != null){
                View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_upfile_layout, null);
                ImageView iamge = (ImageView) v.findViewById(R.id.file_iamge_iv);
                ImageView iamge1 = (ImageView) v.findViewById(R.id.file_doc_iv);
                TextView textView = (TextView) v.findViewById(R.id.file_name_tv);

                // 0: image file, 1: document file
                if(file.getTypeUpdate() == 0){
                    iamge1.setVisibility(View.GONE);
                    // Image files get a thumbnail that Glide loads asynchronously from
                    // getImageUrl; typeUpdate values other than 0 and 1 keep both icons as
                    // inflated.
                    Glide.with(getBaseContext())
                            .asBitmap()
                            .load(file.getImageUrl())
                            .into(iamge);
                }else if(file.getTypeUpdate() == 1){
                    iamge1.setVisibility(View.VISIBLE);
                    iamge.setVisibility(View.GONE);
                }
                textView.setText(file.getName());
                mFileListLayout.addView(v);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-193 picker updates the destination; a
        // cancelled pick keeps the previous title and id.
        if(resultCode == RESULT_OK && requestCode == 193){
            mSelectItem = (FileDocumentInfo) data.getSerializableExtra("data");
            if(mSelectItem != null){
                mSendDocumentLayout.setRightTextViewText(mSelectItem.getTitle());
                mSelectFileId =mSelectItem.getId();
            }
        }
    }

    /**
     * 检查上传文件大小是否在租用内存范围之内
     */
    private void upFileToService() {
        // Sizes are summed over every list entry; for files of 300 and 700 the check receives
        // 1000.
        long totalMemory = 0;
        for (FileItem file : mFileList) {
            totalMemory += file.getFileSize();
        }
        FileUtils.detailFileUploadSize(this, totalMemory, new FileUtils.DetailFileResult() {
            @Override
            public void conformDownloadConditions() {
                // The upload starts only when the size check reports the total fits.
                // notConformConditions does nothing here, so the user stays on this screen.
                sendFile();
            }

            @Override
            public void notConformConditions() {

            }
        });
    }

    /**
     * 上传文件
     */
    private void sendFile() {
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(UploadFileActivity.this, "正在上传文件");
        Map<String,Object> map = new HashMap<>();
        // Without a picked folder the request carries 0.
        map.put("folder_id",mSelectFileId);
        NetworkLayerApi.upFileToService(map,mFileList, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(mMaterialDialog);
                ToastUtils.showShort("上传成功");
                // setResult comes before finish so the caller receives RESULT_OK. The event is
                // still posted after finish, because finish does not stop this method.
                setResult(RESULT_OK);
                finish();
                EventBusUtils.post(new EventBusBean(UPLOAD_FILE_SUCCESS_EVENT));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is dismissed on both paths. The toast joins the Volley error
                // message with ResponseCodeHandler.message, and a null error shows nothing.
                PromptManager.dismissDialog(mMaterialDialog);
                if(error != null){
                    ToastUtils.showShort(error.getMessage() + ResponseCodeHandler.message);
                }
            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(sticky = true)
    public void onEvent(UploadEvent event){
        // Removing the sticky event first keeps it from being delivered again to later
        // subscribers.
        EventBusUtils.removeStickyEvent(UploadEvent.class);
        if(!CollectionUtils.isEmpty(event.getData())) {
            // A non-empty payload replaces the list that upFileToService sums and sendFile
            // uploads; an empty one leaves the current list. The rows built by addFileLayout are
            // not redrawn here.
            mFileList = event.getData();
        }
    }


}
