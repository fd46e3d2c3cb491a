/*
 * Builds a vertical form section for attaching images and documents. Child 0 is a clickable row
 * that, once an Activity is bound, opens the camera, a gallery picker or a document picker. The
 * host activity must forward its onActivityResult here, so that results are compressed and
 * appended. Images go into lPhotoItems and show in a five-column grid, created on first use and
 * inserted at child index 1. Documents go into mFileItems and show in a four-column GridLayout
 * appended below it. Server-loaded items carry the isComeService flag, which splits the output
 * into new local items, kept server ids and deleted server ids.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.module.publicModule.ui.adapter.ImageMultAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadFileAndImageView  extends LinearLayout{
    private static final String TAG = LoadFileAndImageView.class.getSimpleName();
    /**
     * Each code is offset by baseRequest before it is sent and when it is compared, so views with
     * different bases get different codes; for example, base 100 makes the file code 10102.
     */
    public static final int REQUEST_CODE_GET_PHOTO = 10000;
    public static final int REQUEST_CODE_TAKE_PHOTO = 10001;
    public static final int REQUEST_CODE_GET_FILE = 10002;
    /**
     * Used both as the image grid's column count and as the divisor for each cell's width.
     */
    private static final int COLUMNS = 5;
    protected ImageMultAdapter imageMultAdapter;

    public enum FileType{
        ALL_FILE,
        PHOTO_FILE,
        TAKE_PHOTO
    }
    /**
     * Null until bindActivity is called; while it is null, clicks on the add row do nothing.
     */
    protected Activity mFragmentActivity;
    protected Context mContext;
    protected ContentRelativeLayout lContentRelativeLayout;
    protected FixedGridView mGridView;
    /**
     * Path of the last camera capture, read back when the take-photo result arrives.
     */
    protected String tmpPath;
    protected int baseRequest = 0;
     /**
      * Images shown in the grid; delete removes the same position here and from the adapter, so
      * both must keep the same order.
      */
     protected List<FileItem> lPhotoItems = null;
     protected List<FileItem> mFileItems = null;
    /**
     * Ids of server-side items the user removed; local items are never recorded here.
     */
    protected List<Integer> deletedFiles = null;
    /**
     * String-array resource for the add menu; its order must match fileType: ALL_FILE reads 0 as
     * camera, 1 as gallery and anything else as file, while PHOTO_FILE reads 0 as gallery and
     * anything else as file.
     */
    protected int   array =R.array.add_file_list;
    protected GridLayout mGridLayout;
    protected List<View> mTextViews;
    protected int mFileWidth;
    protected int mFileMargin;
    protected int mTextPadding;
    /**
     * Set to 1 when the user picks an add action; it stays 1 until setTheClickType resets it to 0.
     */
    protected int mHasClick = 0;
    protected FileType fileType = FileType.ALL_FILE;
    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public LoadFileAndImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadFileAndImageView(Context context) {
        this(context, null);
    }

    public LoadFileAndImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Narrows the long to an int, so a value outside int range wraps.
     */
    public void setBaseRequest(long baseRequest) {
        this.baseRequest = (int) baseRequest;
    }

    /**
     * Adds the add row as child 0; focusability lets the later requestFocus calls move focus back
     * to this view after items are added.
     */
    protected void init(Context context) {
        this.mContext = context;
        this.setOrientation(VERTICAL);
        mTextPadding = context.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.addView(createAddFileLayout(context));
    }

    public void bindActivity(Activity activity){
        mFragmentActivity = activity;
    }
    /**
     * These setters do nothing once onDetachedFromWindow has cleared the row reference.
     */
    public void setLeftTextViewText(String text){
        if (null != lContentRelativeLayout){
            lContentRelativeLayout.setLeftTextViewText(text);
        }
    }
    public void setLeftImageResource(int resource){
        if (null != lContentRelativeLayout){
            lContentRelativeLayout.setLeftImageResource(resource);
        }
    }
    public void setBottomLineVisible(boolean visible){
        if (null != lContentRelativeLayout){
            lContentRelativeLayout.setVisibleBottomLine(visible);
        }
    }
    /**
     * The new array must keep the option order that the current fileType expects.
     */
    public void setChangeArray(int array){
        this.array = array;
    }

    /**
     * The grid is created first, so imageMultAdapter exists before refresh is called.
     */
    public void add(FileItem fileItems) {
        createGridView(mContext);
        if (lPhotoItems == null) {
            lPhotoItems = new ArrayList<>();
        }
        lPhotoItems.add(fileItems);
        imageMultAdapter.refresh(lPhotoItems, false);
        this.requestFocus();
    }


    /**
     * A null or empty list changes nothing and creates no grid.
     */
    public void addPictures(List<PostPicture> pictures){
        if(CollectionUtils.isNotEmpty(pictures)){
            if (lPhotoItems == null) {
                lPhotoItems = new ArrayList<>();
            }
            lPhotoItems.addAll(pictureModelToChangeFileItem(pictures));
            createGridView(mContext);
            imageMultAdapter.refresh(lPhotoItems, false);
        }
    }

    /**
     * Pictures of the older models (PicturesModel), shown like PostPicture ones.
     */
    public void addPictures(RealmList<PicturesModel> pictures){
        List<PostPicture> postPictures = new ArrayList<>();
        if (pictures != null) {
            for (PicturesModel picture : pictures) {
                PostPicture postPicture = new PostPicture();
                // The long id is cast to int, so ids beyond int range are truncated.
                postPicture.setId((int) picture.getId());
                postPicture.setThumbnail_pic(picture.getThumbnail_pic());
                postPicture.setBmiddle_pic(picture.getBmiddle_pic());
                postPicture.setOriginal_pic(picture.getOriginal_pic());
                postPicture.setFilename(picture.getFilename());
                postPictures.add(postPicture);
            }
        }
        // Null input becomes an empty list, so the delegate call does nothing.
        addPictures(postPictures);
    }

    /**
     * Files of the older models (FilesModel), shown like PostFile ones.
     */
    public void addFiles(RealmList<FilesModel> files){
        List<PostFile> postFiles = new ArrayList<>();
        if (files != null) {
            for (FilesModel file : files) {
                PostFile postFile = new PostFile();
                postFile.setId(file.getId());
                postFile.setFilename(file.getFilename());
                postFile.setFilesize(file.getFilesize());
                postFile.setFile_original(file.getFile_original());
                postFiles.add(postFile);
            }
        }
        // Null input becomes an empty list, so the delegate call does nothing.
        addFiles(postFiles);
    }

    /**
     * Converted items are marked as coming from the service; every file view is then rebuilt from
     * the whole mFileItems list.
     */
    public void addFiles(List<PostFile> postFiles){
        if (CollectionUtils.isNotEmpty(postFiles)){
            if (mFileItems == null) {
                mFileItems = new ArrayList<>();
            }
            mFileItems.addAll(fileModelToChangeFileItem(postFiles));
            createGridLayout(mContext);
            refreshGridLayout(mContext, mFileItems);
        }
    }

    /**
     * Items are kept as given, so each item's own isComeService flag decides whether getFileItems
     * or getServiceFileItems returns it.
     */
    public void addFileItemts(List<FileItem> fileItemts){
        if (CollectionUtils.isNotEmpty(fileItemts)){
            if (mFileItems == null) {
                mFileItems = new ArrayList<>();
            }
            mFileItems.addAll(fileItemts);
            createGridLayout(mContext);
            refreshGridLayout(mContext, mFileItems);
        }
    }

    public void addPictureItemts(List<FileItem> fileItemts){
        if(CollectionUtils.isNotEmpty(fileItemts)){
            if(lPhotoItems == null){
                lPhotoItems = new ArrayList<>();
            }
            lPhotoItems.addAll(fileItemts);
            createGridView(mContext);
            imageMultAdapter.refresh(lPhotoItems, false);
        }
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    /**
     * A click with no bound activity is ignored; TAKE_PHOTO goes straight to the camera, while the
     * other types first show the menu from array.
     */
    protected ContentRelativeLayout createAddFileLayout(Context context) {
        lContentRelativeLayout = new ContentRelativeLayout(context);
        lContentRelativeLayout.setLeftImageResource(R.mipmap.a0x);
        lContentRelativeLayout.setLeftTextViewText("添加附件");
        lContentRelativeLayout.setOnClickListener((View view) -> {
            if (mFragmentActivity == null) {
                return;
            }
            if(fileType == FileType.TAKE_PHOTO){
                mHasClick = 1;
                getPicFromCapture();
            }else{
                // mHasClick is set before dispatching, so it records the choice even if the picker
                // later fails or is cancelled.
                PromptManager.showListNoTitle(mFragmentActivity, array, (MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                 mHasClick = 1;
                if(fileType == FileType.ALL_FILE){
                    if (which == 0) {
                        getPicFromCapture();
                    } else if (which == 1) {
                        getPicFromGalley();
                    } else {
                        getFileFromSd();
                    }
                }else if(fileType == FileType.PHOTO_FILE){
                    if (which == 0) {
                        getPicFromGalley();
                    } else {
                        getFileFromSd();
                    }
                }
            });
            }
        });
        return lContentRelativeLayout;
    }

    /**
     * Returns 1 after any add action is chosen, and 0 initially or after setTheClickType.
     */
    public int getTheClickType(){
        return  mHasClick;
    }
    public void setTheClickType(){
        mHasClick = 0;
    }

    /**
     * Builds the grid and adapter only once; later calls return the existing grid until the last
     * image is deleted.
     */
    protected GridView createGridView(Context context) {

        if (null == mGridView) {
            mGridView = new FixedGridView(context);
            mGridView.setNumColumns(COLUMNS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            mGridView.setLayoutParams(layoutParams);
            imageMultAdapter = new ImageMultAdapter(context);
            // Cell width is (screen width minus 4 gaps of subtitle_margin) / 5; for example, (1080
            // - 4 × 20) / 5 = 200 px.
            imageMultAdapter.setWidth((BaseActivity.sScreenWidth - context.
                    getResources().getDimensionPixelOffset(R.dimen.subtitle_margin) * (COLUMNS - 1)) / COLUMNS);
            imageMultAdapter.setColumCount(COLUMNS);
            mGridView.setAdapter(imageMultAdapter);
            // Tapping an image opens a menu: choice 0 opens the full-screen viewer at that
            // position, and choice 1 deletes the image.
            mGridView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
                PromptManager.showListNoTitle(mFragmentActivity, R.array.image_action, new PromptManager.OnListItemSelectedInvoke() {
                    @Override
                    public void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            if (which == 0) {
                                jumpToLookPhotoActivity(position);
                            } else if (which == 1) {
                                if (CollectionUtils.isEmpty(deletedFiles)) {
                                    deletedFiles = new ArrayList<>();
                                }
                                FileItem fileItem = lPhotoItems.get(position);
                                // Only server images are queued for deletion; local ones are
                                // simply dropped.
                                if (fileItem.isComeService()) {
                                    deletedFiles.add(fileItem.getId());
                                }
                                lPhotoItems.remove(position);
                                int size = imageMultAdapter.removeItem(position);
                                // Once the last image is gone, the grid is removed and nulled, so
                                // the next add recreates it at index 1.
                                if (size == 0) {
                                    removeView(mGridView);
                                    mGridView = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            });
            // Index 1 places the grid directly under the add row and above any file grid.
            this.addView(mGridView, 1);
        }
        return mGridView;
    }

    protected void jumpToLookPhotoActivity(int position){
        Intent intent = new Intent(mFragmentActivity, ImageShowActivity.class);
        // Passes every image URL in adapter order, so the viewer can page from the tapped
        // position.
        intent.putExtra("url", getImageUrls());
        intent.putExtra("position", position);
        mFragmentActivity.startActivity(intent);
    }

    /**
     * Server images use their full URL; local ones use their image URL.
     */
    protected String[] getImageUrls() {
        int length = imageMultAdapter.getCount();
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            FileItem fileItemModel = (FileItem) imageMultAdapter.getItem(i);
            if (fileItemModel.isComeService()) {
                strings[i] = fileItemModel.getUrl();
            } else {
                strings[i] = fileItemModel.getImageUrl();
            }
        }
        return strings;
    }

    /**
     * Builds a new list on each call: local images first, read from the adapter's data, then local
     * files; server items are left out.
     */
    public List<FileItem> getFileItems() {
        List<FileItem> lFileItems = new ArrayList<>();
        if (imageMultAdapter!=null){
            List<FileItem> lPhotoItems = imageMultAdapter.getData();
            if(CollectionUtils.isNotEmpty(lPhotoItems)){
                for (FileItem photoItem:lPhotoItems) {
                    if (!photoItem.isComeService()) {
                        lFileItems.add(photoItem);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(mFileItems)) {
            for (FileItem file : mFileItems){
                if (!file.isComeService()) {
                    lFileItems.add(file);
                }
            }
        }
        return lFileItems;
    }

    /**
     * Mirrors getFileItems, but collects the ids of items that come from the service, that is, the
     * ones the user kept.
     */
    public List<Integer> getServiceFileItems() {
        List<Integer> lFileItems = new ArrayList<>();
        if (imageMultAdapter!=null){
            List<FileItem> lPhotoItems = imageMultAdapter.getData();
            if(CollectionUtils.isNotEmpty(lPhotoItems)){
                for (FileItem fileItem:lPhotoItems) {
                    if (fileItem.isComeService()) {
                        lFileItems.add(fileItem.getId());
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(mFileItems)) {
            for (FileItem file : mFileItems){
                if (file.isComeService()) {
                    lFileItems.add(file.getId());
                }
            }
        }
        return lFileItems;
    }

    /**
     * Never returns null; an empty or missing list is replaced with a new one.
     */
    public List<Integer> getDeletedFileItems() {
        if (CollectionUtils.isEmpty(deletedFiles)) {
            deletedFiles = new ArrayList<>();
        }
        return deletedFiles;
    }

    /**
     * Each file cell is (screen width minus both horizontal margins) / 4; for example, (1080 - 2 ×
     * 32) / 4 = 254 px.
     */
    protected GridLayout createGridLayout(Context context) {
        if (mGridLayout == null) {
            mGridLayout = new GridLayout(context);
            mFileWidth = (BaseActivity.sScreenWidth - context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2) / 4;
            mFileMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_5dp);
            mTextViews = new ArrayList<>();
            mGridLayout.setColumnCount(4);
            mGridLayout.setOrientation(GridLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            // The top margin is added only when no image grid exists at creation time, since that
            // grid already has a bottom margin.
            if(mGridView == null){
                layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            }
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
            mGridLayout.setLayoutParams(layoutParams);
            this.addView(mGridLayout);
        }
        return mGridLayout;
    }

    /**
     * Clears the grid and re-inflates one cell per item, so a refresh after appending redraws the
     * old items too.
     */
    protected void refreshGridLayout(Context context, List<FileItem> datas) {
        mGridLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View textView = View.inflate(context, R.layout.item_attachment_file, null);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(mFileWidth, LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = mFileMargin;
            layoutParams.bottomMargin = mFileMargin;
            TextView contentText = textView.findViewById(R.id.file_name_tv);

            contentText.setText(datas.get(i).getName());
            // The tag lets the delete branch find this cell again with findViewWithTag.
            textView.setTag(datas.get(i));
            ImageView imageView = textView.findViewById(R.id.file_icon);
            imageView.setBackgroundResource(FileUtils.getThumbUrlRes(datas.get(i).getType()));
            textView.setLayoutParams(layoutParams);
            // Each listener captures its own item, so view and delete act on the cell that was
            // tapped.
            final FileItem dta = datas.get(i);
            textView.setOnClickListener((View view) -> PromptManager.showListNoTitle(mFragmentActivity, R.array.attachmentFile, (MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                if (which == 0) {
                    // The file travels to the viewer through the application singleton, not
                    // through intent extras.
                    Intent intent = new Intent(mFragmentActivity, FileViewActivity.class);
                    PostFile postFile = FileUtils.translateFileToPostFile(dta);
                    IworkerApplication.getInstance().setFilesModel(postFile);
                    mFragmentActivity.startActivity(intent);
                } else if (which == 1) {
                    if (CollectionUtils.isEmpty(deletedFiles)) {
                        deletedFiles = new ArrayList<>();
                    }
                    if (dta.isComeService()) {
                        deletedFiles.add(dta.getId());
                    }
                    mGridLayout.removeView(mGridLayout.findViewWithTag(dta));
                    // Removes the entry by object equality with the captured item.
                    mFileItems.remove(dta);
                    // Removing the last file removes and nulls the grid, so the next add appends a
                    // new one at the end.
                    if (mFileItems.size() == 0) {
                        removeView(mGridLayout);
                        mGridLayout = null;
                    }
                }
            }));
            mTextViews.add(textView);
            mGridLayout.addView(textView);
            // Expects the grandparent to be a ScrollView and posts a scroll to the bottom after
            // layout; if it is not one, the exception is printed and ignored.
            try {
                ScrollView sc1 = (ScrollView) this.getParent().getParent();
                new Handler().post(() -> sc1.fullScroll(View.FOCUS_DOWN));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void getPicFromCapture() {
        TakePhotoUtil.dispatchTakePictureIntent(mFragmentActivity, REQUEST_CODE_TAKE_PHOTO + baseRequest);
        // Stores the capture path so onActivityResult can compress the photo once the camera
        // returns.
        tmpPath = TakePhotoUtil.getPath();
    }

    protected void getPicFromGalley() {
        // Shows a toast and stops if FileUtils reports no SD card.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        TakePhotoUtil.getPhotoByBoxing(mFragmentActivity, false,5);
    }

    /**
     * The chosen files come back through the application singleton in the REQUEST_CODE_GET_FILE
     * branch of onActivityResult.
     */
    protected void getFileFromSd() {
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mFragmentActivity, SelectDocActivity.class);
        mFragmentActivity.startActivityForResult(intent,REQUEST_CODE_GET_FILE+baseRequest);
    }

    /**
     * Only RESULT_OK is handled; lPhotoItems is made non-null first, because every image branch
     * appends to it inside a callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (lPhotoItems == null) {
                lPhotoItems = new ArrayList<>();
            }
            // Compresses the captured file into an image item that holds the bitmap bytes, the
            // compressed file's URI as thumbnail and the original path; on failure, a toast asks
            // for a new photo.
            if (requestCode == REQUEST_CODE_TAKE_PHOTO + baseRequest) {
                if (StringUtils.isNotBlank(tmpPath)) {
                    createGridView(mContext);
                    ImageUtils.LuBanCompress(getContext(), tmpPath, (File file, Bitmap bitmap) -> {
                        FileItem localImageDetail = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                        localImageDetail.setThumbnailsUrl(Uri.fromFile(file).toString());
                        localImageDetail.setmFilePath(tmpPath);
                        localImageDetail.setType("image");
                        localImageDetail.setTypeUpdate(0);
                        lPhotoItems.add(localImageDetail);
                        imageMultAdapter.refresh(lPhotoItems, false);
                        LoadFileAndImageView.this.requestFocus();
                    }, throwable -> {
                        LoadFileAndImageView.this.requestFocus();
                        throwable.printStackTrace();
                        ToastUtils.showShort("图片处理出错,请重新拍照");
                    });
                }
            } else if (requestCode == REQUEST_CODE_GET_PHOTO + baseRequest) {
                // Gallery picks are read from the application singleton; if they are missing, only
                // a toast is shown.
                if (IworkerApplication.getInstance().getSelctImages()!=null) {
                    createGridView(mContext);
                    ImageUtils.LuBanCompress(getContext(), IworkerApplication.getInstance().getSelctImages(), new CallBack<FileItem>() {
                        @Override
                        public void callBack(FileItem detail) {
                            lPhotoItems.add(detail);
                            imageMultAdapter.refresh(lPhotoItems, false);
                            LoadFileAndImageView.this.requestFocus();
                        }
                    });
                }else{
                    ToastUtils.showShort("选择图片出错,请重新选择");
                }
            } else if (requestCode == REQUEST_CODE_GET_FILE + baseRequest) {
                // Picked files are appended to mFileItems and the file grid is rebuilt; if none
                // are present, a toast is shown.
                if(IworkerApplication.getInstance().getFileItems()!=null){
                    createGridLayout(mContext);
                    if (mFileItems == null) {
                        mFileItems = new ArrayList<>();
                    }
                    mFileItems.addAll(IworkerApplication.getInstance().getFileItems());
                    refreshGridLayout(mContext, mFileItems);
                }else{
                    ToastUtils.showShort("选择文件出错,请重新选择");
                }

            }else if(requestCode == 1001) {
                List<BaseMedia> medias = Boxing.getResult(data);
                List<FileItem> fileItems = new ArrayList<>();
                for (BaseMedia media : medias) {
                    String path = media.getPath();
                    // Blank paths and paths that are not regular files are skipped; the bitmap is
                    // rotated only when the reported rotation is positive.
                    if (StringUtils.isNotBlank(path)) {
                        File file = new File(path);
                        if(file.isFile()){
                           int degree = ImageUtils.getBigMapRotation(path);
                            Bitmap bitmap = null;
                            if(degree > 0){
                                bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(path),degree);
                            }else{

                                bitmap = ImageUtils.getSuitableBitmap(path);
                            }
                            FileItem localImageDetail = new FileItem(ImageUtils.bitmap2Bytes(bitmap),path);
                            fileItems.add(localImageDetail);
                        }
                    }
                }
                // If no usable image remains, only a toast is shown and no grid is created.
                if(CollectionUtils.isEmpty(fileItems)){
                    ToastUtils.showShort("选择图片出错,请重新选择");
                }else{
                    createGridView(mContext);
                    ImageUtils.LuBanCompress(getContext(), fileItems, new CallBack<FileItem>() {
                        @Override
                        public void callBack(FileItem detail) {
                            lPhotoItems.add(detail);
                            imageMultAdapter.refresh(lPhotoItems, false);
                            LoadFileAndImageView.this.requestFocus();
                        }
                    });
                }

            }
        }
    }

    protected List<FileItem> fileModelToChangeFileItem(List<PostFile> mOldFileItems){
        List<FileItem> fileItems = new ArrayList<>();
        for (PostFile fileModel : mOldFileItems) {
            FileItem FileItem = new FileItem();
            // The id is converted through a string, so parseInt throws if it is outside int range.
            FileItem.setId(Integer.parseInt(fileModel.getId() + ""));
            FileItem.setName(fileModel.getFilename());
            FileItem.setIsComeService(true);
            fileItems.add(FileItem);
        }
        return fileItems;
    }

    /**
     * Maps the thumbnail and original URLs, marking each item as coming from the service so it is
     * reported by id, not uploaded.
     */
    protected List<FileItem> pictureModelToChangeFileItem(List<PostPicture> mOldPictureItems){
        List<FileItem> fileItems = new ArrayList<>();
        for (PostPicture protoPicture : mOldPictureItems) {
            FileItem fileItem = new FileItem();
            fileItem.setId(protoPicture.getId());
            fileItem.setName(protoPicture.getFilename());
            fileItem.setThumbnailsUrl(protoPicture.getThumbnail_pic());
            fileItem.setUrl(protoPicture.getOriginal_pic());
            fileItem.setIsComeService(true);
            fileItems.add(fileItem);
        }
        return  fileItems;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the row reference makes the label setters no-ops afterwards; mTextViews is
        // emptied as well.
        super.onDetachedFromWindow();
        if (null != lContentRelativeLayout){
           lContentRelativeLayout = null;
        }

        if(mTextViews != null){
            mTextViews.clear();
        }
    }
}
