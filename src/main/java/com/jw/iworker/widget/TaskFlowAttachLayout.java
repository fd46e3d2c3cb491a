/*
 * Shows a vertical list of attachment rows for a task-flow entry: an optional check-in location
 * row first, then one row per file, then one row per picture, all inflated from the same item
 * layout. Each call to add removes the previous rows before building new ones. Tapping a row
 * starts a detail screen from the activity given to bindActivity, so bindActivity has to be called
 * before any row is tapped. A picture tap sends every picture's original URL together with the
 * index of the tapped picture.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowAttachLayout extends LinearLayout{

    private LayoutInflater mLayoutInflater;
    private FragmentActivity mFragmentActivity;
    /**
     * The icon and label views of every row built are collected in these two lists, and both lists
     * are emptied when the layout is detached from its window.
     */
    private List<TextView> mTextViews = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();
    private List<PostFile> mFileList;
    private List<PostPicture> mPictures;
    private Context mContext;

    public TaskFlowAttachLayout(Context context) {
        this(context, null);
    }

    public TaskFlowAttachLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFlowAttachLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    public void add(List<PostFile> fileList,List<PostPicture> pictures,
                    MySignInfo attendRecord){
        // Clearing first means a second call to add replaces the rows from the first call instead
        // of appending to them.
        removeAllViews();

        if (attendRecord != null) {//有打卡记录
            View view = createLocationItem(attendRecord);
            if (view != null) {
                addView(view);
            }
        }

        if (fileList!= null && fileList.size() != 0){
            for (PostFile file : fileList){
                View view = createFileItem(file);
                if (view != null){
                    addView(view);
                }
            }

            mFileList = fileList;
        }

        if (pictures != null && pictures.size() != 0){

            for (int i = 0; i < pictures.size(); i++){

                View view = createPhotoItem(i,pictures.get(i));
                if (view != null){
                    addView(view);
                }
            }
            // The click listeners read mPictures later through getImageUrls, so a row's captured
            // index has to match its position in this list. For example, with 3 pictures a tap on
            // the second row opens the viewer at position 1 over a 3-element URL array.
            mPictures = pictures;
        }
    }

    private View createLocationItem(final MySignInfo attendRecord){

        if (attendRecord == null) return null;

        // The row is inflated with no parent, so the layout parameters of the XML root are dropped
        // and addView gives it this LinearLayout's default parameters.
        View fileItem = mLayoutInflater.inflate(R.layout.task_flow_file_item, null);
        ImageView imageLogo = (ImageView) fileItem.findViewById(R.id.image);
        TextView text = (TextView) fileItem.findViewById(R.id.text);
        mTextViews.add(text);
        mImageViews.add(imageLogo);

        imageLogo.setImageResource(R.mipmap.attend);

        text.setText(attendRecord.getAddress());

        fileItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check-in address, latitude, longitude and date are copied into a
                // LocationOneModel, which is passed to the attendance detail screen as the "data"
                // extra.
                Intent intent = new Intent(mFragmentActivity, AttendDetailActivity.class);
                LocationOneModel locationOneModel = new LocationOneModel();
                locationOneModel.setAddress(attendRecord.getAddress());
                locationOneModel.setLat(attendRecord.getLat());
                locationOneModel.setLng(attendRecord.getLng());
                locationOneModel.setDate(attendRecord.getDate());
                attendRecord.getPicture();
                intent.putExtra("data", locationOneModel);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                mFragmentActivity.startActivity(intent);
            }
        });
        return fileItem;
    }

    private View createPhotoItem(final int index,PostPicture picture) {
        if (picture == null) return null;

        View fileItem = mLayoutInflater.inflate(R.layout.task_flow_file_item, null);
        ImageView imageLogo = (ImageView) fileItem.findViewById(R.id.image);
        TextView text = (TextView) fileItem.findViewById(R.id.text);
        mTextViews.add(text);
        mImageViews.add(imageLogo);

        try {
            // The thumbnail is loaded as a center-cropped bitmap. If the call throws, the
            // exception is only printed and the row is still added with its file name.
            Glide.with(mContext).asBitmap().load(picture.getThumbnail_pic()).centerCrop().into(imageLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A file name starting with "photo_" gets a suffix that marks the picture as taken with
        // the phone camera. Any other name is shown unchanged.
        if (picture.getFilename().startsWith("photo_")){
            text.setText(picture.getFilename()+"(手机拍照)");
        }else {
            text.setText(picture.getFilename());
        }


        fileItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index was captured when the row was built, so it points into the list that
                // was stored in mPictures by that same add call.
                jumpToLookPhotoActivity(index);
            }
        });
        return fileItem;
    }

    public void bindActivity(FragmentActivity activity){
        mFragmentActivity = activity;

    }

    /**
     * Nothing happens when no activity has been bound.
     */
    private void jumpToLookPhotoActivity(int index){
        // 查看附件
        if (mFragmentActivity != null) {
            Intent intent = new Intent(mFragmentActivity, ImageShowActivity.class);
            intent.putExtra("url", getImageUrls());
            intent.putExtra("position", index);
            mFragmentActivity.startActivity(intent);
        }

    }

    /**
     * Builds the URL array from the original-size pictures rather than the thumbnails, in the same
     * order as mPictures, so the index passed alongside it selects the tapped picture.
     */
    private String[] getImageUrls(){
        String[] urls = new String[mPictures.size()];

        for (int i = 0; i < urls.length; i++){
            urls[i] = mPictures.get(i).getOriginal_pic();
        }

        return urls;
    }

    private View createFileItem(PostFile file) {

        if (file == null ) return null;

        // The row icon is looked up from the file name through TitleImageLayout.getFileResId.
        int imageReourceId = TitleImageLayout.getFileResId(file.getFilename());
        View fileItem = mLayoutInflater.inflate(R.layout.task_flow_file_item, null);
        ImageView imageLogo = (ImageView) fileItem.findViewById(R.id.image);
        TextView text = (TextView) fileItem.findViewById(R.id.text);
        mTextViews.add(text);
        mImageViews.add(imageLogo);
        text.setText(file.getFilename());
        imageLogo.setImageResource(imageReourceId);

        fileItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mFragmentActivity, FileViewActivity.class);
                IworkerApplication application = IworkerApplication.getInstance();
                // The file is handed to FileViewActivity through the application singleton instead
                // of an intent extra, so it has to be stored before startActivity is called.
                application.setFilesModel(file);

                mFragmentActivity.startActivity(intent);
            }
        });

        return fileItem;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the tracking lists are emptied here; the row views themselves stay as children of
        // this layout.
        super.onDetachedFromWindow();

        if (mTextViews != null) {
            mTextViews.clear();
        }

        if (mImageViews != null) {
            mImageViews.clear();
        }
    }
}
