/*
 * Lets the user pick one of the company's audit-agreement options loaded from the server and, for
 * the option with id 2, manage a signature image. getAuditAgreeSetting fetches the model, and
 * setDataToUi rebuilds one row per item and re-clicks the selected one. Tapping the image opens a
 * chooser whose position detailSelectValue sends to camera, gallery, the hand-written screen or
 * removal. onActivityResult gathers the chosen image into lPItems and updateSignature uploads it,
 * then the settings are reloaded. currentId is the shared selection: it starts at -1, takes the
 * server's current id on the first load, changes on row clicks, and is posted on save only if it
 * differs from the server's value.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.more.ui.model.AuditItemsModel;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.ImageZUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureSetActivity extends BaseActivity{

    private View signatureBottomLayout , signatureImageBottom;
    private LinearLayout signatureLinearLayout;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_GET_PHOTO = 10000;
    public static final int REQUEST_CODE_TAKE_PHOTO = 10001;
    public static final int REQUEST_CODE_SETTING = 10002;
    private AlertViewLikeIp alertViewLikeIp;
    /**
     * Files to upload; a new list is made on each successful result, and it is sent only when
     * something was added to it.
     */
    private List<FileItem> lPItems = null;

    private ImageView mSignatureBottom;
    /**
     * Labels for the chooser, in an order that detailSelectValue relies on: 0 camera, 1 gallery, 2
     * hand-written, and 3 removal, which is present only when a signature picture exists.
     */
    private String [] mShowStr;//显示内容
    public static final int SIGNATURE_WRITE_ACTIVITY = 292;
    /**
     * File path of the last photo or hand-written signature, read later by getFilePathToDo.
     */
    private String tmpPath;
    /**
     * -1 means no data has loaded yet; otherwise it holds the id of the row that is ticked.
     */
    private long currentId = -1;
    /**
     * Last server response; its current_id is the saved selection that the save button compares
     * against.
     */
    private AuditItemsModel auditItemsModel;

    @Override
    protected int getActivityTag() {
        return R.integer.SignatureSetActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_signature_get_layout;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.act_set_activity_signature_title));
        setLeftDefault();
        setRightText(R.string.is_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only once data has loaded and the selection has changed, e.g. server
                // current_id 1 and the user ticks id 2. finish runs right after the request
                // starts, without waiting for the reply.
                if(currentId != -1 && auditItemsModel != null && currentId != auditItemsModel.getCurrent_id()){
                    saveAuditAgreeSetting();
                }
                finish();
            }
        });
        signatureLinearLayout = (LinearLayout) findViewById(R.id.signature_linear_layout);
        mSignatureBottom = (ImageView) findViewById(R.id.electronic_signature_bg);
        signatureBottomLayout = findViewById(R.id.signature_bottom_layout);
        signatureImageBottom = findViewById(R.id.signature_image_bottom);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mSignatureBottom.getLayoutParams();
        // Square of four-fifths of the screen width using integer division, e.g. 1080 / 5 = 216,
        // times 4 = 864 pixels per side.
        linearParams.width = sScreenWidth/5*4;
        linearParams.height = sScreenWidth/5*4;
        mSignatureBottom.setLayoutParams(linearParams);

    }

    @Override
    protected void initEvent() {
        mSignatureBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWindow();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with the three options that need no existing signature; the reply to the request
        // below may replace this array.
        mShowStr = new String[]{"拍照","照片",getString(R.string.act_hand_written_signature)};
        getAuditAgreeSetting();
    }


    private void getAuditAgreeSetting(){
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",(long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        NetworkLayerApi.getAuditAgreeSetting(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null reply is ignored and the UI keeps its current state.
                if(jsonObject != null){
                    // Turns the reply back into a JSON string and parses it into the model with
                    // fastjson.
                    auditItemsModel = JSON.parseObject(jsonObject.toJSONString(),AuditItemsModel.class);
                    setDataToUi(auditItemsModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });


    }

    private void setDataToUi(AuditItemsModel model){
        // Only the first load takes the server's id, so reloads after an upload or removal keep
        // the user's unsaved choice.
        if(currentId == -1){
            currentId = model.getCurrent_id();
        }
        // Rows are cleared before rebuilding so that each reload does not add duplicates.
        signatureLinearLayout.removeAllViews();
        List<AuditItemsModel.ItemModel> itemModelList = model.getItem();
        if(itemModelList != null && itemModelList.size() >0){
            for(final AuditItemsModel.ItemModel itemModel : itemModelList){
                final ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(activity);
                contentRelativeLayout.setLeftTextViewText(itemModel.getName());
                contentRelativeLayout.setRightImageVisibility(false);
                contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs before currentId is updated below, so the event carries the id that
                        // was selected before this click.
                        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + currentId);
                        // Clears every existing tick so that only the clicked row ends up marked.
                        int childCount = signatureLinearLayout.getChildCount();
                        for(int i = 0;i < childCount;i++){
                            ((ContentRelativeLayout)signatureLinearLayout.getChildAt(i)).setRightImageVisibility(false);
                        }
                        currentId = itemModel.getId();
                        contentRelativeLayout.setRightImageView(R.mipmap.ic_member_list_sort_hook);
                        contentRelativeLayout.setRightImageVisibility(true);
                        // Only item id 2 shows the signature panel; every other id hides it.
                        if(currentId == 2){
                            signatureBottomLayout.setVisibility(View.VISIBLE);
                            String pic_url = itemModel.getPic_url();
                            // With a stored picture, the chooser gains the fourth removal option
                            // and the hint below the image is hidden.
                            if(StringUtils.isNotBlank(pic_url)){
                                mShowStr = new String[]{"拍照","照片",getString(R.string.act_hand_written_signature),"移除签章"};
                                signatureImageBottom.setVisibility(View.GONE);
                            }else{
                                mShowStr = new String[]{"拍照","照片",getString(R.string.act_hand_written_signature)};
                                signatureImageBottom.setVisibility(View.VISIBLE);
                            }
                            // Loads the stored picture into the square, showing the placeholder
                            // image while it loads.
                            Glide.with(IworkerApplication.getContext())
                                    .load(pic_url)
                                    .centerCrop()
                                    .placeholder(R.mipmap.electronic_signature_bg)
                                    .into(mSignatureBottom);
                        }else {
                            signatureBottomLayout.setVisibility(View.GONE);
                        }
                    }
                });
                // Clicking before addView runs the listener while the row is not yet in the
                // layout, so the tick reset only touches rows added earlier. E.g. ids 1 and 2 with
                // currentId 2: row 1 is added unticked, then row 2 is clicked, ticked and added.
                if(currentId == itemModel.getId()){
                    contentRelativeLayout.performClick();
                }
                signatureLinearLayout.addView(contentRelativeLayout);
            }
        }
    }

    /*清空签章*/
    private void employSignature(){
        // Sent with no parameters; a non-null reply counts as success.
        Map<String,Object> params = new HashMap<>();
        NetworkLayerApi.postDeleteSignature(params, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject != null){
                    ToastUtils.showShort("清空成功");
                    // Reloads so the row is rebuilt from the new server state; with no picture the
                    // chooser returns to three options.
                    getAuditAgreeSetting();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void showSelectWindow(){
        boolean cancelable = true;
        alertViewLikeIp = new AlertViewLikeIp(mShowStr,
                this, new AlertViewLikeIp.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Position -1 only closes the dialog; any other position is handled as an option.
                if (position != -1) {
                    detailSelectValue(position);
                } else {
                    ((AlertViewLikeIp) object).dismiss();
                }
            }
        }).setCancelable(cancelable);
        alertViewLikeIp.show();

    }

    /**
     * Positions follow the order of mShowStr; case 3 can only be reached when the removal label is
     * shown.
     */
    private void detailSelectValue(int position){
        switch (position){
            case 0:
                getPicFromCapture();
                break;
            case 1:
                getPicFromGalley();
                break;
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, SignatureWriteActivity.class);
                intent.putExtra("title_write",getString(R.string.signature_write_bt_hand));
                startActivityForResult(intent,SIGNATURE_WRITE_ACTIVITY);
                break;
            case 3:
                employSignature();
                break;
        }
    }

    private void getPicFromCapture() {
        TakePhotoUtil.dispatchTakePictureIntent(this, REQUEST_CODE_TAKE_PHOTO);
        // Takes the target path after the camera intent is dispatched; REQUEST_CODE_TAKE_PHOTO
        // reads it in onActivityResult.
        tmpPath = TakePhotoUtil.getPath();
    }
    /*选择照片*/
    private void getPicFromGalley() {
        // Picking from the gallery needs an SD card; without one it shows a message and opens
        // nothing.
        if(!FileUtils.checkSDCardExist()){
            ToastUtils.showShort("没有SD卡");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this,ImageMultChoiceActivity.class);
        // Limits the picker to a single image.
        intent.putExtra("type",ImageMultChoiceActivity.MultipleChoiceType.SINGLE);
        startActivityForResult(intent, REQUEST_CODE_GET_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the previous lPItems in place.
        if (resultCode == RESULT_OK) {
            lPItems = new ArrayList<>();
            switch (requestCode){
                case REQUEST_CODE_GET_PHOTO:
                    // The picker returns its selection through the application instance, not
                    // through the result intent.
                    List<FileItem> selctImages = IworkerApplication.getInstance().getSelctImages();
                    if(selctImages != null && selctImages.size() > 0){
                        lPItems.addAll(selctImages);
                        // Shows the first chosen image in the square straight away, before the
                        // upload finishes.
                        ImageZUtils.getImage(selctImages.get(0).mFilePath,mSignatureBottom);
                    }else {
                        ToastUtils.showShort("选择图片出错,请重新选择");
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    getFilePathToDo();
                    break;
                case SIGNATURE_WRITE_ACTIVITY:
                    // Without result data there is no path, so nothing is added and nothing is
                    // uploaded.
                    if(data != null){
                        tmpPath = data.getStringExtra(SignatureWriteActivity.FILE_PATH);
                        getFilePathToDo();
                    }

                    break;

            }
            // Uploads only when a file was added, e.g. a photo path whose file does not exist
            // leaves the list empty.
            if(CollectionUtils.isNotEmpty(lPItems)){
                updateSignature();
            }
        }
    }
    /**
     * Builds one upload item from tmpPath, only when the path is not blank and names a regular
     * file. The bitmap is rotated only when getBigMapRotation reports a positive angle. If
     * building the item throws, the error is printed and nothing is added.
     */
    private void getFilePathToDo(){
        if(StringUtils.isNotBlank(tmpPath)){
            File file = new File(tmpPath);
            if (file.isFile()) {
                int bigMapRotation = ImageUtils.getBigMapRotation(tmpPath);
                Bitmap thumbnails;
                if(bigMapRotation > 0){
                    thumbnails = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), bigMapRotation);
                }else{
                    thumbnails = ImageUtils.getSuitableBitmap(tmpPath);
                }
                try {
                    FileItem fileItem = new FileItem(ImageUtils.bitmap2Bytes(thumbnails));
                    fileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                    fileItem.setmFilePath(tmpPath);
                    fileItem.setType("image");
                    fileItem.setTypeUpdate(0);
                    lPItems.add(fileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /*保存当前选中的条目*/
    private void saveAuditAgreeSetting(){
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",(long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // Sends the id of the ticked row together with the company id from preferences, which
        // defaults to 0.
        params.put("id", currentId);
        NetworkLayerApi.saveAuditAgreeSetting(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject != null){
                    ToastUtils.showShort("提交成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * Shows a progress dialog that both callbacks dismiss, and reloads the settings after success
     * and after an error so the row and image match the server.
     */
    private void updateSignature(){
        HashMap<String,Object> params = new HashMap<>();
        final MaterialDialog lPromptManager = PromptManager
                .showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.postUpdateSignature(params,lPItems, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(lPromptManager);
                if(jsonObject != null){
                    ToastUtils.showShort("提交成功");
                    getAuditAgreeSetting();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(lPromptManager);
                ToastUtils.showNetErrorToast();
                getAuditAgreeSetting();
            }
        });
    }
}
