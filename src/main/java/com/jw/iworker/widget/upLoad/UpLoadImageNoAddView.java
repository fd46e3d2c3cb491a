/*
 * Shows picked and existing pictures as a grid of square cells, four per row, and starts uploading
 * each newly added local file as soon as it is added. The outer view and its inner adapter and
 * view holder all share showList, whose order matches grid position. After every addition or
 * removal, detailRvHeight resizes the view to the current number of rows. Upload progress arrives
 * through getUpImagePrs and is matched to a cell by attachment tag. Callers then read
 * getImageAttachment for the keys of finished new uploads and getImageDelAttachment for the ids of
 * removed server pictures.
 */
package com.jw.iworker.widget.upLoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.LogRecyclerView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/***************************************************************
 *                     图片上传展示控件
 *      展示传入的图片，并自动上传新加入的图片。
 **************************************************************/
public class UpLoadImageNoAddView extends LogRecyclerView {
    private static final String TAG = "UpLoadImageNoAddView";
    /**
     * Eight dp converted to pixels, applied both around the whole grid and inside every cell.
     */
    int padding = ViewUtils.dip2px(8);

    /**
     * Backing list for the adapter; adapter positions index straight into it, so removals shift
     * every later position down by one.
     */
    private List<IUpLoadModel> showList = new ArrayList<>();
    private int imageWidth;
    /**
     * Shared counter for attachment tags, raised before each use, so the first tag suffix handed
     * out is 2.
     */
    private int pictureNumber = 1;
    private UpLoadItemAdapter upLoadItemAdapter;
    /**
     * Holds the ids, as strings, of server pictures the user removed; removed local uploads are
     * never recorded here.
     */
    private List<String> deletePhotos = new ArrayList<>();
    private ParentControlOnclickListener parentControlOnclickListener;
    private int columns = 4;
    protected String tmpPath;

    public UpLoadImageNoAddView(Context context) {
        this(context, null);
    }

    public UpLoadImageNoAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpLoadImageNoAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int deviceWidth = DeviceUtils.getDeviceWidth(getContext());
        setPadding(padding, padding, padding, padding);
        // Side of one square cell, for example 1080 px / 4 = 270 px; detailRvHeight reuses it as
        // the height of each row.
        imageWidth = deviceWidth / columns;
        initItemView();
    }

    public void initItemView() {
        setLayoutManager(new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false));
        upLoadItemAdapter = new UpLoadItemAdapter();
        setAdapter(upLoadItemAdapter);
    }

    /**
     * 已经选择好的图片需要修改，不能替换掉
     * @param editPhotos
     */
    public void setEditPhotos(ArrayList<PostPicture> editPhotos) {
        // A null or empty list adds nothing and leaves the height unchanged. Each picture is
        // wrapped as a server file with state 2 and progress 100, so it counts as finished and
        // never as a new attachment. Its tag is -1, unlike the id * 100 + n tags given to uploads.
        if (CollectionUtils.isNotEmpty(editPhotos)) {
            for (PostPicture item : editPhotos) {
                String imageUrl = getPostPictureUrl(item);
                FileItem fileItem = new FileItem(0, imageUrl);
                fileItem.setId(item.getId());
                fileItem.setThumbnailsUrl(imageUrl);
                fileItem.setmFilePath(imageUrl);
                fileItem.setIsComeService(Boolean.TRUE);
                fileItem.setType("image");
                fileItem.setTypeUpdate(0);
                fileItem.setId(item.getId());

                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setAttachmentTag(-1);
                iUpLoadModel.setCallback(true);
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModel.setState(2);
                iUpLoadModel.setPrs(100);

                upLoadItemAdapter.addList(iUpLoadModel);
            }
            upLoadItemAdapter.notifyDataSetChanged();
            detailRvHeight();
        }
    }

    /**
     * Picks the first non-blank of thumbnail, middle and original URL, falling back to an empty
     * string when all three are blank.
     */
    private String getPostPictureUrl(PostPicture editPhoto) {
        if (StringUtils.isNotBlank(editPhoto.getThumbnail_pic())) {
            return editPhoto.getThumbnail_pic();
        } else if (StringUtils.isNotBlank(editPhoto.getBmiddle_pic())) {
            return editPhoto.getBmiddle_pic();
        } else if (StringUtils.isNotBlank(editPhoto.getOriginal_pic())) {
            return editPhoto.getOriginal_pic();
        }

        return "";
    }

    /**
     * Reports true while any cell that has a file is not yet in state 2; cells without a file are
     * ignored, and an empty grid gives false.
     */
    public boolean isLoadingImage() {
        for (int i = 0; i < showList.size(); ++i) {
            if(showList.get(i).getState() != 2 && showList.get(i).getFileItem() != null){
                return true;
            }
        }
        return false;
    }

    public int getImageCount(){
        return upLoadItemAdapter.getDataCount();
    }

    /**
     * 获得附件keyList
     */
    public JSONArray getImageAttachment(){
        // Only cells in state 2 whose file did not come from the server contribute their key, in
        // grid order; pictures loaded through setEditPhotos are left out.
        JSONArray upLoadAttachmentList = new JSONArray();
        if(CollectionUtils.isNotEmpty(showList)){
            for (IUpLoadModel upLoadModel: showList) {
                if (upLoadModel.getState() == 2 && upLoadModel.getFileItem() != null && !upLoadModel.getFileItem().isComeService()) {
                    upLoadAttachmentList.add(upLoadModel.getKey());
                }
            }
        }
        return upLoadAttachmentList;
    }

    // 删除图片的id list
    public Collection<String> getImageDelAttachment(){
        // Returns the list itself, so deletions made after this call also appear in it.
        return deletePhotos;
    }

    //删除图片后通知父级
    public void setParentControlOnclickListener(ParentControlOnclickListener parentControlOnclickListener){
        this.parentControlOnclickListener = parentControlOnclickListener;
    }

    /**
     * Does nothing without an adapter, with no cells, or with a null state.
     */
    public void getUpImagePrs(IUpLoadStateModel iUpLoadStateModel){
        if(upLoadItemAdapter == null || !CollectionUtils.isNotEmpty(showList) || iUpLoadStateModel == null){
            return;
        }

        int count = showList.size();

        for (int i = 0; i < count; i++) {
            IUpLoadModel iUpLoadModel = showList.get(i);
            // Only the first cell whose tag matches is updated; the method returns right after
            // refreshing that single row.
            if(iUpLoadModel.getAttachmentTag() == iUpLoadStateModel.getTag()){
                iUpLoadModel.setState(iUpLoadStateModel.getState());

                // A report of 100 while the state is not yet 2 is shown as 99, so the bar reaches
                // full only on completion: state 1 with prs 100 gives 99, and state 2 with prs 100
                // gives 100.
                if(iUpLoadStateModel.getState() != 2 && iUpLoadStateModel.getPrs() == 100){
                    iUpLoadModel.setPrs(99);
                }else {
                    iUpLoadModel.setPrs(iUpLoadStateModel.getPrs());
                }

                // The key is overwritten on every report, so getImageAttachment reads whatever the
                // latest report carried.
                iUpLoadModel.setKey(iUpLoadStateModel.getKey());

                //adapter需要刷新的是当前item
                upLoadItemAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Each file gets tag id * 100 + counter; with id 5 and a fresh counter, two files get 502 and
     * 503.
     */
    public void initIUpLoadModelDataList(int id, List<FileItem> fileItems) {
        if(CollectionUtils.isNotEmpty(fileItems)){
            ArrayList<IUpLoadModel> iUpLoadModels = new ArrayList<>();
            for (FileItem fileItem: fileItems) {
                pictureNumber++;
                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setAttachmentTag(id * 100 + pictureNumber);
                iUpLoadModel.setCallback(true);
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModels.add(iUpLoadModel);
            }

            // The cells are added to showList before the upload starts, so progress reports can
            // find them by tag.
            upLoadItemAdapter.addList(iUpLoadModels);

            // The whole batch is handed to the upload service in one call.
            IUploadAttachmentServer.startServer(getContext(), iUpLoadModels);

            if (upLoadItemAdapter != null) {
                upLoadItemAdapter.notifyDataSetChanged();
            }
            detailRvHeight();
        }
    }

    /**
     * Single-file form of the batch method; it shares the same counter, so its tags continue the
     * same sequence.
     */
    public void initIUpLoadModelData(int id, FileItem fileItem) {
        pictureNumber++;
        IUpLoadModel iUpLoadModel = new IUpLoadModel();
        iUpLoadModel.setAttachmentTag(id * 100 + pictureNumber);
        iUpLoadModel.setCallback(true);
        iUpLoadModel.setFileItem(fileItem);
        upLoadItemAdapter.addList(iUpLoadModel);
        IUploadAttachmentServer.startServer(getContext(), iUpLoadModel);

        if (upLoadItemAdapter != null) {
            upLoadItemAdapter.notifyDataSetChanged();
        }
        detailRvHeight();
    }

    private void detailRvHeight(){
        if(showList != null){
            int size = showList.size();

            // Row count is size divided by columns, rounded up: 5 images give 1 + 1 = 2 rows and a
            // height of 2 * imageWidth, while 0 images give height 0.
            int row = (size / columns) + (size % columns == 0 ? 0 : 1);
            //现在是高度是按照宽度比例来的，并不是按照imageView高度来计算的
            int rvHeight = imageWidth * row;
            // Replaces any existing layout params with full-width LinearLayout params at the
            // computed height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight);
            setLayoutParams(params);
        }
    }

    public class UpLoadItemAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            // Each cell is a square of imageWidth on each side, with the same inner padding as the
            // grid.
            UpLoadImage upLoadImage = new UpLoadImage(getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(imageWidth, imageWidth);
            upLoadImage.setLayoutParams(params);
            upLoadImage.setPadding(padding, padding, padding, padding);
            return new UpLoadViewHolder(upLoadImage);
        }

        @Override
        protected int getDataCount() {
            return showList.size();
        }

        /**
         * Appends after the current cells, creating the list first if it is null.
         */
        public void addList(List<IUpLoadModel> list) {
            if (showList == null) {
                showList = new ArrayList<>();
            }
            showList.addAll(list);
        }

        public void addList(IUpLoadModel iUpLoadModel) {
            List<IUpLoadModel> list = new ArrayList<>();
            list.add(iUpLoadModel);
            addList(list);
        }

        /**
         * Positions outside the list are ignored and nothing is removed.
         */
        public void remove(int position) {
            if (position >= 0 && position < showList.size()) {
                showList.remove(position);
            }
        }
    }

    class UpLoadViewHolder extends BaseViewHolder {
        private static final String TAG = "UpLoadViewHolder";
        public UpLoadImage upLoadImage;

        public UpLoadViewHolder(View itemView) {
            super(itemView);
            upLoadImage = (UpLoadImage) itemView;
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Opens a list dialog from R.array.image_action, where choice 0 opens the large-image
            // viewer and choice 1 deletes the tapped cell.
            PromptManager.showListNoTitle((Activity) getContext(), R.array.image_action,
                    new PromptManager.OnListItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            try {
                                if (i == 0) {
                                    jumpToLookPhotoActivity(position);
                                } else if (i == 1) {
                                    //获取fileItem
                                    FileItem upLoadFileItem = showList.get(position).getFileItem();
                                    // Only server pictures record their id for deletion; a local
                                    // upload is simply dropped from the grid.
                                    if(upLoadFileItem != null && upLoadFileItem.isComeService()){
                                        deletePhotos.add(upLoadFileItem.getId() + "");
                                    }
                                    // The cell is removed first, then the whole grid is redrawn
                                    // and resized, and only then is the parent told.
                                    upLoadItemAdapter.remove(position);
                                    upLoadItemAdapter.notifyDataSetChanged();
                                    detailRvHeight();

                                    if(parentControlOnclickListener != null){
                                        parentControlOnclickListener.onClick();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception thrown by either action is printed and swallowed,
                                // and the dialog choice has no further effect.
                                e.printStackTrace();
                            }
                        }
                    });
        }
        /**
         * 启动显示大图界面
         *
         * @param position
         */
        private void jumpToLookPhotoActivity(int position) {
            Intent intent = new Intent(getContext(), ImageShowActivity.class);
            // Passes every URL along with the tapped position, so the viewer opens on that same
            // picture.
            intent.putExtra("url", getImageUrls());
            intent.putExtra("position", position);
            getContext().startActivity(intent);
        }

        private String[] getImageUrls() {
            int length = showList.size();
            String[] result = new String[length];
            for (int i = 0; i < length; i++) {
                result[i] = showList.get(i).getFileItem().getImageUrl();
            }
            return result;
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Loads the picture with Glide, center-cropped with a placeholder, then shows progress
            // truncated to an int; a cell without a file is left as is.
            IUpLoadModel iUpLoadModel = showList.get(position);
            FileItem fileItem = iUpLoadModel.getFileItem();
            if (fileItem != null) {
                if(fileItem.isComeService()){
                    Glide.with(getContext())
                            .load(fileItem.getImageUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                            .into(upLoadImage);
                }else {
                    Glide.with(getContext())
                            .load(fileItem.getImageUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                            .into(upLoadImage);
                }

                upLoadImage.setProgress((int)iUpLoadModel.getPrs());
            }
        }
    }

    /**
     * Called after the user deletes a picture, once the grid has been updated.
     */
    public interface ParentControlOnclickListener {
        void onClick();
    }
}
