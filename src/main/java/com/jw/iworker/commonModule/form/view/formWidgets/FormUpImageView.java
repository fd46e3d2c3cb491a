/*
 * Provides a form row for picking or capturing images and uploading them through a
 * ToolsUpLoadImageOnlyLineView strip placed under a title bar. With input type 12 the title opens
 * a capture-or-gallery dialog. That click builds request codes for this widget from the form tag
 * number and tagCode. The host must forward onActivityResult, whose matching branch compresses the
 * images and hands them to the strip. setViewData redisplays saved images from parallel fields in
 * the template's current value JSON, and getResultValues returns the strip's attachments joined
 * with commas.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.upLoad.ToolsUpLoadImageOnlyLineView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FormUpImageView extends BaseFormView {

    private static final String TAG = "FormUpImageView";
    public static final int REQUEST_CODE_GET_PHOTO = 10000;
    public static final int REQUEST_CODE_TAKE_PHOTO = 10001;
    /**
     * These start as the bare base codes. Each dialog choice overwrites both before launching, so
     * onActivityResult matches against the codes from the latest choice.
     */
    private int galleyRequestCode = REQUEST_CODE_GET_PHOTO;
    private int getPHOTORequestCode = REQUEST_CODE_TAKE_PHOTO;
    private ToolsUpLoadImageOnlyLineView upLoadImageOnlyLineView;
    private ContentRelativeLayout titleLayout;
    private LinearLayout putImageLayout;
    /**
     * Per-widget part of the request codes, set through setRequestLastCode; it is 0 until set.
     */
    private int tagCode;
    private View bottomLine;

    /**
     * Photo path from the last camera launch, read by the capture branch of onActivityResult.
     */
    protected String tmpPath;

    public FormUpImageView(Context context) {
        super(context);
    }

    public FormUpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormUpImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean model) {
        View view = View.inflate(getContext(), R.layout.up_load_iamge_layout,null);
        int inputType = model.getInput_type();
        upLoadImageOnlyLineView = new ToolsUpLoadImageOnlyLineView(getContext());
        upLoadImageOnlyLineView.setLoadImageType(inputType);
        titleLayout = (ContentRelativeLayout) view.findViewById(R.id.view_title_layout);
        titleLayout.setLeftTextViewText(model.getName());
        putImageLayout = (LinearLayout) view.findViewById(R.id.put_image_linearLayout);
        bottomLine = view.findViewById(R.id.layout_bottom_line);

        if(inputType == 12){//上传图片
            titleLayout.setRightImageView(R.mipmap.i_tools_add_iamge);
            titleLayout.setOnClickListener(clickListener);
        }else if(inputType == 20){//仅展示图片
            titleLayout.setShowArrow(false);
        }
        // The strip height is one fifth of the screen width after subtracting four 4dp gaps. For
        // example, a 1080 px wide screen at density 3 gives (1080 − 4×12) / 5 = 206 px.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth - ViewUtils.dip2px(4.0F) * 4) / 5);
        putImageLayout.setLayoutParams(layoutParams);
        putImageLayout.addView(upLoadImageOnlyLineView);

        addView(view);
    }


    /**
     * Does nothing; images reach this widget through onActivityResult instead.
     */
    @Override
    protected void backAction(Object model) {

    }

    // 以逗号拼接图片附件
    @Override
    protected String getResultValues() {
        // Each attachment's toString is appended with a trailing comma that is cut off at the end,
        // so ["a","b"] gives "a,b". A missing strip, a null array or an empty array yields null
        // rather than "".
        if(upLoadImageOnlyLineView!=null){
            JSONArray jsonArray = upLoadImageOnlyLineView.getImageAttachment();
            if(jsonArray!=null){
                StringBuffer sb = new StringBuffer();
                int arrayLength = jsonArray.size();
                for (int i = 0; i < arrayLength; i++) {
                    String path = jsonArray.get(i).toString();
                    sb.append(path);
                    sb.append(",");
                }
                if(sb.length()>0)
                    return sb.substring(0,sb.length() - 1);
            }
        }
        return null;
    }

    /**
     * The passed text only decides whether to load anything; the picture data is read from the
     * template's current value JSON in handlePostPicture.
     */
    @Override
    public void setViewData(String model) {
        if(StringUtils.isNotBlank(model)){
            handlePostPicture();
        }
    }

    @Override
    public boolean validForm() {
        return false;
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.e(TAG, "onClick: " + TAG);
            // The dialog's first entry launches the camera and every other entry the gallery.
            PromptManager.showListNoTitle((Activity) getContext(), R.array.get_image_list, new PromptManager.OnListItemSelectedInvoke() {
                @Override
                public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                    int tagNum = getBackResultModel().getTagNumModel().getTagNum();
                    // Codes are ((tagNum × 20) + tagCode) × 10 plus the base. For example, tagNum
                    // 1 and tagCode 3 give 230 + 10000 = 10230 for the gallery and 10231 for the
                    // camera.
                    galleyRequestCode = ((tagNum * 20) + tagCode) * 10 + REQUEST_CODE_GET_PHOTO;
                    getPHOTORequestCode = ((tagNum * 20) + tagCode) * 10 + REQUEST_CODE_TAKE_PHOTO;
                    if (which == 0) {
                        getPicFromCapture();
                    } else {
                        getPicFromGalley();
                    }
                }
            });
        }
    };

    protected void getPicFromGalley() {
        // Without an SD card only a toast is shown and no picker is launched.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ImageMultChoiceActivity.class);
        // Up to five images may be chosen. onActivityResult reads the selection from
        // IworkerApplication, not from the result Intent.
        intent.putExtra("max_count",5);
        ((Activity)getContext()).startActivityForResult(intent, galleyRequestCode);
    }

    protected void getPicFromCapture() {
        TakePhotoUtil.dispatchTakePictureIntent((Activity) getContext(), getPHOTORequestCode);
        // The path is read from TakePhotoUtil after the capture intent is dispatched and kept for
        // onActivityResult.
        tmpPath = TakePhotoUtil.getPath();
    }

    /**
     * Must be called before the user taps the title, or tagCode stays 0 in the request codes.
     */
    public void setRequestLastCode(int tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * Only requestCode selects the branch; resultCode and the result Intent are not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == getPHOTORequestCode){
            if (StringUtils.isNotBlank(tmpPath)) {
                // The compressed file supplies the thumbnail URI and the bitmap supplies the
                // upload bytes, while the original capture path is kept as the file path. Focus is
                // requested on both success and failure.
                ImageUtils.LuBanCompress(getContext(), tmpPath, new CallBack2<File, Bitmap>() {
                            @Override
                            public void callBack(File data1, Bitmap bitmap) {
                                FileItem fileItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                                fileItem.setThumbnailsUrl(Uri.fromFile(data1).toString());
                                fileItem.setmFilePath(tmpPath);
                                fileItem.setType("image");
                                fileItem.setTypeUpdate(0);
                                upLoadImageOnlyLineView.initIUpLoadModelData(getPHOTORequestCode, fileItem);
                                requestFocus();
                            }
                        }, new CallBack<Throwable>() {
                            @Override
                            public void callBack(Throwable data) {
                                requestFocus();
                                data.printStackTrace();
                                ToastUtils.showShort("图片处理出错,请重新拍照");
                            }
                        }
                );
            }
        }else if(requestCode == galleyRequestCode){
            // A null shared selection skips compression and shows an error toast.
            if(IworkerApplication.getInstance().getSelctImages() != null){
                List<FileItem> fileItems = IworkerApplication.getInstance().getSelctImages();
                // The shared selection is cleared right after it is taken, so a later gallery
                // result cannot pick up the same images.
                IworkerApplication.getInstance().setSelectImages(null);
                if(CollectionUtils.isNotEmpty(fileItems)){
                    ImageUtils.LuBanCompresses(getContext(), fileItems, new CallBack<List<FileItem>>() {
                        @Override
                        public void callBack(List<FileItem> responseData) {
                            // Gallery items are handed to the strip with getPHOTORequestCode, the
                            // same code the capture branch uses.
                            upLoadImageOnlyLineView.initIUpLoadModelDataList(getPHOTORequestCode, responseData);
                            requestFocus();
                        }
                    });
                }
            }else{
                ToastUtils.showShort("选择图片出错,请重新选择");
            }
        }

    }


    /**
     * 从当前表单值中读取图片地址及mongoId，回显已上传的图片
     */
    private void handlePostPicture(){
        // For field "pic" this reads pic, pic_bmiddle, pic_original, pic_thumbnail and
        // pic_img_mongo_id. The list from the field itself sets the picture count and is not
        // otherwise used. Each picture takes the entry at the same position from the four
        // companion lists, so those lists must be at least as long.
        String fieldName = getDbFieldName();
        JSONObject val = getTemplateLayout().getCurrentValueJson();
        if(fieldName != null && val != null && upLoadImageOnlyLineView != null){
            String mongoId = val.getString(fieldName);

                    String imgBasePath = val.getString(fieldName + "_bmiddle");
                    String imgOriginalPath = val.getString(fieldName + "_original");
                    String imgThumbnailsPath = val.getString(fieldName + "_thumbnail");
                    String mongoIds = val.getString(fieldName + "_img_mongo_id");
            if(StringUtils.isNotBlank(mongoId)){
                List list = StringUtils.converStrToList(mongoId);
                List img_basePath_list = StringUtils.converStrToList(imgBasePath);
                List img_Original_path_List = StringUtils.converStrToList(imgOriginalPath);
                List img_thumbnails_path_list = StringUtils.converStrToList(imgThumbnailsPath);
                List mongoId_list = StringUtils.converStrToList(mongoIds);
                ArrayList<PostPicture> postPictureList = new ArrayList<>();
                for(int i=0, length = list.size(); i<length; i++){
                    PostPicture postPicture = new PostPicture();
                    postPicture.setBmiddle_pic((String) img_basePath_list.get(i));
                    postPicture.setOriginal_pic((String) img_Original_path_List.get(i));
                    postPicture.setThumbnail_pic((String) img_thumbnails_path_list.get(i));
                    postPicture.setMongoId((String) mongoId_list.get(i));
                    postPictureList.add(postPicture);
                }
                upLoadImageOnlyLineView.setEditPhotos(postPictureList);
            }
        }
    }


    /**
     * Forwards an upload state model to the strip; it has no effect before initWidgetView has
     * created the strip.
     */
    public void setUpImageAndFilePrs(IUpLoadStateModel iUpLoadStateModel){
        if(upLoadImageOnlyLineView != null){
            upLoadImageOnlyLineView.getUpImagePrs(iUpLoadStateModel);
        }
    }

    @Override
    public void setBottomLineVisible(boolean visible){
        // bottomLine is null until initWidgetView inflates the layout, so calls made before then
        // do nothing.
        if(bottomLine == null){
            return;
        }
        if(visible){
            bottomLine.setVisibility(View.VISIBLE);
        }else{
            bottomLine.setVisibility(View.GONE);
        }
    }
}
