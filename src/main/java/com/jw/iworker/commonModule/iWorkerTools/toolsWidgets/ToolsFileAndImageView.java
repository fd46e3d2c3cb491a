/*
 * Combines an image-upload view and a file-upload view into one attachment widget. Each sub-view
 * is shown only while it holds items, and the bottom line stays visible while either one does.
 * Results from the camera, the custom image and file pickers and the Boxing picker come in through
 * onActivityResult. Images are compressed and then handed to the image view, while picked files go
 * straight to the file view. getAttachment and isLoadingUp read back the combined state of both
 * sub-views, and setEditImageAndFile preloads existing attachments when an entry is edited.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.upLoad.UpLoadFileNoAddView;
import com.jw.iworker.widget.upLoad.UpLoadImageNoAddView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ToolsFileAndImageView
 * @Description: 将图片和文件两个组件组合成一个新view
 */

public class ToolsFileAndImageView extends LoadFileAndImageView {

    private static final String TAG = "ToolsFileAndImageView";
    private UpLoadImageNoAddView imageView;
    private UpLoadFileNoAddView fileView;

    /**
     * Each constructor casts its Context to Activity, so the view can only be built with an
     * Activity context; any other context throws ClassCastException.
     */
    public ToolsFileAndImageView(Context context) {
        super(context);
        bindActivity((Activity) context);
    }

    public ToolsFileAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity((Activity) context);
    }

    public ToolsFileAndImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindActivity((Activity) context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Only the image view gets these MATCH_PARENT params; the file view keeps the defaults it
        // gets from addView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 初始化ImageView
        imageView = new UpLoadImageNoAddView(context);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // 初始化 FileView
        fileView = new UpLoadFileNoAddView(context);
        fileView.setBackgroundColor(getResources().getColor(R.color.white));
        addView(fileView);

        // Runs after both sub-views exist, so an empty widget starts with both hidden.
        refreshView();
        initEvent();
    }

    /**
     * After a child reports a click (for example a removal), visibility is recomputed so a view
     * that has just become empty disappears.
     */
    private void initEvent() {
        imageView.setParentControlOnclickListener(new UpLoadImageNoAddView.ParentControlOnclickListener() {
            @Override
            public void onClick() {
                refreshView();
            }
        });
        fileView.setParentControlOnclickListener(new UpLoadFileNoAddView.ParentControlOnclickListener() {
            @Override
            public void onClick() {
                refreshView();
            }
        });
    }

    // 当count==0的时候就隐藏对应的view
    private void refreshView(){
        boolean isFile = false;
        if (fileView != null){
            if (fileView.getFileCount() > 0){
                fileView.setVisibility(VISIBLE);
                setBottomLineVisible(true);
                isFile = true;
            }else {
                fileView.setVisibility(GONE);
                setBottomLineVisible(false);
            }
        }
        if (imageView != null){
            if (imageView.getImageCount() > 0){
                imageView.setVisibility(VISIBLE);
                setBottomLineVisible(true);
            }else {
                imageView.setVisibility(GONE);
                if (!isFile) {
                    setBottomLineVisible(false);
                }
            }
        }
    }
    //设置进度条
    public void setUpImageAndFilePrs(IUpLoadStateModel iUpLoadStateModel){
        imageView.getUpImagePrs(iUpLoadStateModel);
        fileView.getUpImagePrs(iUpLoadStateModel);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (lPhotoItems == null) {
                lPhotoItems = new ArrayList<FileItem>();
            }
            if (requestCode == baseRequest + 10001) {// 拍照
                // The photo is compressed asynchronously, so the item is added to the image view
                // only inside the success callback and not by the time this method returns.
                if (StringUtils.isNotBlank(tmpPath)) {
                    ImageUtils.LuBanCompress(getContext(), tmpPath, new CallBack2<File, Bitmap>() {
                        @Override
                        public void callBack(File file, Bitmap bitmap) {
                            byte[] bytes = ImageUtils.bitmap2Bytes(bitmap);
                            FileItem item = new FileItem(bytes);
                            item.setThumbnailsUrl(Uri.fromFile(file).toString());
                            // The thumbnail points to the compressed file, while mFilePath keeps
                            // the original capture path.
                            item.setmFilePath(tmpPath);
                            item.setType("image");
                            item.setTypeUpdate(0);
                            imageView.initIUpLoadModelData(requestCode, item);
                            requestFocus();
                            refreshView();
                        }
                    }, new CallBack<Throwable>() {
                        @Override
                        public void callBack(Throwable throwable) {
                            // On a compression failure no item is added; focus is restored and
                            // the user is told.
                            requestFocus();
                            throwable.printStackTrace();
                            ToastUtils.showShort("图片处理出错,请重新拍照");
                        }
                    });

                }
            } else if (requestCode == baseRequest + 10000) { // 自定义的图片选择

                // Picked images are not taken from the Intent; they are read from the list the
                // custom picker stores on the application object.
                if (IworkerApplication.getInstance().getSelctImages() != null) {
                    List<FileItem> fileItems = IworkerApplication.getInstance().getSelctImages();
                    ImageUtils.LuBanCompresses(getContext(), fileItems, new CallBack<List<FileItem>>() {
                        @Override
                        public void callBack(List<FileItem> fileItemList) {
                            imageView.initIUpLoadModelDataList(requestCode, fileItemList);
                            requestFocus();
                            refreshView();
                        }
                    });
                } else {
                    ToastUtils.showShort("选择图片出错,请重新选择");
                }
            } else if (requestCode == baseRequest + 10002) { // 自定义的文件选择

                // Selected files skip compression and go straight to the file view; visibility is
                // refreshed by the call after this chain.
                if (IworkerApplication.getInstance().getFileItems() != null) {
                    List<FileItem> fileItems = IworkerApplication.getInstance().getFileItems();
                    fileView.initIUpLoadModelDataList(requestCode, fileItems);
                    requestFocus();
                } else {
                    ToastUtils.showShort("选择文件出错,请重新选择");
                }
            } else if (requestCode == 1001){
                List<BaseMedia> medias = Boxing.getResult(data);
                List<FileItem> fileItemList = new ArrayList<>();
                // Blank paths and paths that are not regular files are skipped. Each image is
                // decoded at a suitable size and rotated by its stored rotation when that is above
                // 0, then encoded to bytes.
                for (BaseMedia baseMedia : medias) {
                    String path = baseMedia.getPath();
                    if (StringUtils.isNotBlank(path) && new File(path).isFile()) {
                        int mapRotation = ImageUtils.getBigMapRotation(path);
                        Bitmap bitmap = mapRotation > 0 ? ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(path), mapRotation) :
                                ImageUtils.getSuitableBitmap(path);
                        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap);
                        FileItem item = new FileItem(bytes,path);
                        fileItemList.add(item);
                    }
                }

                ImageUtils.LuBanCompresses(getContext(), fileItemList, new CallBack<List<FileItem>>() {
                    @Override
                    public void callBack(List<FileItem> fileItemList) {
                        imageView.initIUpLoadModelDataList(requestCode, fileItemList);
                        requestFocus();
                        refreshView();
                    }
                });
            }
            // This refresh runs at once, before any asynchronous compression finishes, which is
            // why each compression callback calls refreshView again.
            refreshView();

        }
    }

    /**
     * The template id becomes the base offset for the request codes that onActivityResult matches.
     */
    public void setTemplateId(long template_id) {
        setBaseRequest(template_id);
    }

    /**
     * File entries come before image entries in both arrays. The same removed list is put under
     * both "removed_attaches" and "del_attachment_ids".
     */
    public JSONObject getAttachment() {
        JSONObject jsonObject =new JSONObject();
        JSONArray attach_keys = new JSONArray();
        attach_keys.addAll(fileView.getFileAttachment());
        attach_keys.addAll(imageView.getImageAttachment());
        JSONArray removed_attaches = new JSONArray();
        removed_attaches.addAll(fileView.getFileDelAttachment());
        removed_attaches.addAll(imageView.getImageDelAttachment());
        jsonObject.put("attach_keys",attach_keys);
        jsonObject.put("removed_attaches",removed_attaches);
        jsonObject.put("del_attachment_ids",removed_attaches);
        return jsonObject;
    }

    /**
     * 验证是否有图片或文件正在加载
     */
    public boolean isLoadingUp(){
        if (imageView.getImageCount() == 0){

        }else {
            if (imageView.isLoadingImage()){
                return true;
            }
        }
        if (fileView.getFileCount() == 0){

        }else{
            if (fileView.isLoadingImage()){
                return true;
            }
        }
        return false;
    }

    /**
     * A blank or null JSON string gives an empty list, so that sub-view is set with no existing
     * items.
     */
    public void setEditImageAndFile(String files,String pictures) {
        ArrayList<PostPicture> editPhotos = new ArrayList<>();
        if(StringUtils.isNotBlank(pictures)){
            editPhotos.addAll(JSON.parseArray(pictures,PostPicture.class));
        }
        imageView.setEditPhotos(editPhotos);

        ArrayList<PostFile> editFiles = new ArrayList<>();
        if (StringUtils.isNotBlank(files)){
            editFiles.addAll(JSON.parseArray(files,PostFile.class));
        }
        fileView.setEditFiles(editFiles);
        refreshView();
    }
    public void setEditImageAndFile(ArrayList<PostPicture> editPhotos,ArrayList<PostFile> editFiles) {
        imageView.setEditPhotos(editPhotos);
        fileView.setEditFiles(editFiles);
        refreshView();
    }
}
