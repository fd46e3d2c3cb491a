/*
 * Shows a photo picker view and, on confirm, uploads its photos for a task-flow post, closing with
 * RESULT_OK once the upload succeeds. initEvent reads the request type, an optional starting photo
 * and the post id from the intent. The confirm button only acts for TASK_FLOW, and
 * sendTaskFlowFileItem then needs a non-zero post id and at least one photo. Activity results are
 * forwarded to LoadFileAndImageView, which holds the photos.
 */
package com.jw.iworker.module.publicModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.util.HashMap;
import java.util.Map;

public class TakePhotoActivity extends BaseActivity {


    /**
     * Intent extra keys: TYPE_KEY holds a RequestType, POST_ID_KEY a long, and LOCAL_PHOTO a
     * FileItem shown at start.
     */
    public static final String TYPE_KEY = "type_key";
    public static final String POST_ID_KEY = "post_id_key";
    public static final String LOCAL_PHOTO = "local_photo";

    private LoadFileAndImageView mLoadFileAndImageView = null;
    public static final int REQUEST_CODE = 0x1009;

    public enum RequestType {
        TASK_FLOW
    }


    /**
     * Zero means no post id was passed, and uploads are skipped in that case.
     */
    private long mPostId = 0;
    private RequestType mRequestType = null;

    @Override
    protected int getActivityTag() {
        return R.integer.TakePhotoActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.take_photo_activity;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.is_add_photo));
        setLeftImageRes(R.drawable.title_back_select, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_sure, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no type passed, or any other type, the button does nothing.
                if(mRequestType != null && mRequestType == RequestType.TASK_FLOW) {
                    sendTaskFlowFileItem();
                }
            }
        });

        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.add_photo);
        mLoadFileAndImageView.setFileType(LoadFileAndImageView.FileType.TAKE_PHOTO);
        mLoadFileAndImageView.bindActivity(this);
        mLoadFileAndImageView.setLeftTextViewText(getString(R.string.is_add_photo));
    }

    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        if(intent != null) {
            if(intent.hasExtra(TYPE_KEY)) {
                mRequestType = (RequestType) intent.getSerializableExtra(TYPE_KEY);

            }

            if(intent.hasExtra(LOCAL_PHOTO)) {
                FileItem fileItem = (FileItem) intent.getSerializableExtra(LOCAL_PHOTO);
                if(fileItem!=null){
                    mLoadFileAndImageView.add(fileItem);
                }
            }
            if(intent.hasExtra(POST_ID_KEY)) {
                mPostId = intent.getLongExtra(POST_ID_KEY, 0);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mLoadFileAndImageView != null) {
            // Forwards every result, whatever its request code, to the photo view.
            mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendTaskFlowFileItem() {
        // A zero post id or a null or empty file list leaves the screen open with no message.
        if(mPostId != 0 && mLoadFileAndImageView.getFileItems()!= null && mLoadFileAndImageView.getFileItems().size() != 0) {
            takePhoto();
        }
    }

    private void takePhoto() {
        Map<String,Object> params = new HashMap<String, Object>();
        // The post id is the only form field; the files travel as a separate argument.
        params.put("post_id",mPostId);
        // Progress dialog shown during the upload; both callbacks dismiss it.
        final MaterialDialog lPromptManager = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_posting));

        NetworkLayerApi.taskFlowTaskPhoto(params, mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lPromptManager);
                Intent intent = new Intent();
                // The result intent carries no data, so the caller only learns that the upload
                // succeeded.
                TakePhotoActivity.this.setResult(Activity.RESULT_OK, intent);
                TakePhotoActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog closes; the screen stays open with its photos.
                PromptManager.dismissDialog(lPromptManager);
            }
        });
    }
}
