/*
 * Shows image attachments as one horizontal row of 72dp thumbnails, each backed by an IUpLoadModel
 * in showList. New local files get numbered tags and are handed to IUploadAttachmentServer;
 * progress comes back through getUpImagePrs, which matches by tag and redraws that row. Pictures
 * already on the server enter through setEditPhotos as finished. Tapping a thumbnail offers view
 * or delete, and deleted server pictures are collected for getImageDelAttachment. Callers check
 * isLoadingImage and read finished uploads with getImageAttachment; because the adapter's addList
 * only changes showList, each caller notifies afterwards.
 */
package com.jw.iworker.widget.upLoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.LogRecyclerView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ToolsUpLoadImageOnlyLineView extends LogRecyclerView {
    /**
     * Eight dp in pixels, used as the row's left and right padding and as each thumbnail's inner
     * padding.
     */
    int padding = ViewUtils.dip2px(8);
    /**
     * Shared backing list for the adapter, the view holders and every public query; a row position
     * is an index into it.
     */
    private List<IUpLoadModel> showList = new ArrayList<>();
    private UpLoadImageNoAddView.ParentControlOnclickListener parentControlOnclickListener;
    /**
     * Set by setLoadImageType; the value 20 turns the tap menu into a view-only list.
     */
    private int loadViewType;
    /**
     * Per-view counter for attachment tags; it is incremented before use, so the first new file
     * gets 2.
     */
    private int pictureNumber = 1;
    private UpLoadItemAdapter upLoadItemAdapter;
    /**
     * Ids of server pictures the user removed, as strings, returned as the live list by
     * getImageDelAttachment.
     */
    private List<String> deletePhotos = new ArrayList<>();
    protected String tmpPath;
    public ToolsUpLoadImageOnlyLineView(Context context) {
        this(context, null);
    }

    public ToolsUpLoadImageOnlyLineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public ToolsUpLoadImageOnlyLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers run after super returns and before this body, so padding already
        // holds its pixel value here.
        setPadding(padding,0,padding,0);
        initItemView();
    }

    public void initItemView(){
        int itemHeight = ViewUtils.dip2px(72);
        // Fixes the row height at 72dp, the same as each square thumbnail.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        upLoadItemAdapter = new UpLoadItemAdapter();
        setAdapter(upLoadItemAdapter);
    }

    /**
     * Loads pictures already stored on the server as finished entries with tag -1, state 2 and
     * progress 100. This means isLoadingImage skips them and getImageAttachment reports their
     * mongo id rather than an upload key. One notify covers the whole batch, and an empty or null
     * list changes nothing.
     */
    public void setEditPhotos(ArrayList<PostPicture> postPictures) {
        if (CollectionUtils.isNotEmpty(postPictures)) {
            for (PostPicture postPicture : postPictures) {
                String url = getPostPictureUrl(postPicture);
                FileItem fileItem = new FileItem(0, url);
                fileItem.setId(postPicture.getId());
                fileItem.setThumbnailsUrl(url);
                fileItem.setmFilePath(url);
                fileItem.setIsComeService(true);
                fileItem.setType("image");
                fileItem.setTypeUpdate(0);
                fileItem.setId(postPicture.getId());
                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setAttachmentTag(-1);
                iUpLoadModel.setCallback(true);
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModel.setMongoId(postPicture.getMongoId());
                iUpLoadModel.setState(2);
                iUpLoadModel.setPrs(100);
                upLoadItemAdapter.addList(iUpLoadModel);
            }
            upLoadItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the first non-blank of the thumbnail, medium and original URL, in that order, or an
     * empty string when all three are blank.
     */
    private String getPostPictureUrl(PostPicture postPicture) {
        if (StringUtils.isNotBlank(postPicture.getThumbnail_pic())) {
            return postPicture.getThumbnail_pic();
        } else if (StringUtils.isNotBlank(postPicture.getBmiddle_pic())) {
            return postPicture.getBmiddle_pic();
        } else if (StringUtils.isNotBlank(postPicture.getOriginal_pic())) {
            return postPicture.getOriginal_pic();
        }
        return "";
    }

    /**
     * True as soon as one entry has a file item and a state other than 2; entries without a file
     * never count. Example: states [2, 1] give true, [2, 2] give false, and an empty list gives
     * false.
     */
    public boolean isLoadingImage() {
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).getState() == 2 || showList.get(i).getFileItem() == null) {
                continue;
            }
            return true;
        }
        return false;
    }


    public int getImageCount() {
        return upLoadItemAdapter.getDataCount();
    }

    /**
     * Builds the id list for submission from entries in state 2 that have a file. A local upload
     * contributes the key set by the server callback, and a server picture contributes its mongo
     * id. Unfinished entries are left out.
     */
    public JSONArray getImageAttachment() {
        JSONArray array = new JSONArray();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel iUpLoadModel : showList) {
                if (iUpLoadModel.getState() == 2 && iUpLoadModel.getFileItem() != null) {
                    if (!iUpLoadModel.getFileItem().isComeService()) {
                        array.add(iUpLoadModel.getKey());
                        continue;
                    }
                    array.add(iUpLoadModel.getMongoId());
                }
            }
        }
        return array;
    }

    /**
     * Returns the live list itself, so later deletions also show up in a reference returned
     * earlier.
     */
    public Collection<String> getImageDelAttachment() {
        return deletePhotos;
    }

    public void setParentControlOnclickListener(UpLoadImageNoAddView.ParentControlOnclickListener parentControlOnclickListener) {
        this.parentControlOnclickListener = parentControlOnclickListener;
    }

    /**
     * 更新服务器返回的状态.
     *
     * @param iUpLoadStateModel
     */
    public void getUpImagePrs(IUpLoadStateModel iUpLoadStateModel) {
        // Updates only the first entry whose attachment tag equals the callback tag and redraws
        // only that row. A null model, an empty list or an unmatched tag does nothing.
        if (upLoadItemAdapter == null) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(showList) || iUpLoadStateModel == null) {
            return;
        }
        for (int i = 0, size = showList.size(); i < size; i++) {
            IUpLoadModel iUpLoadModel = showList.get(i);
            if (iUpLoadModel.getAttachmentTag() == iUpLoadStateModel.getTag()) {
                iUpLoadModel.setState(iUpLoadStateModel.getState());
                // Progress 100 while the state is not yet 2 is stored as 99, so a full bar appears
                // only with the finished state. Example: state 1 with prs 100 stores 99; state 2
                // with prs 100 stores 100.
                if (iUpLoadStateModel.getState() != 2 && iUpLoadStateModel.getPrs() == 100) {
                    iUpLoadModel.setPrs(99);
                } else {
                    iUpLoadModel.setPrs(iUpLoadStateModel.getPrs());
                }
                // The key stored here is what getImageAttachment later sends for a local upload.
                iUpLoadModel.setKey(iUpLoadStateModel.getKey());
                upLoadItemAdapter.notifyItemChanged(i);
                return;
            }
        }

    }

    /**
     * Wraps each file in a new model with a fresh tag and starts the uploads as one batch.
     * Example: with pictureNumber at 1 and mTag 3, two files get the tags 302 and 303. An empty or
     * null list does nothing.
     */
    public void initIUpLoadModelDataList(int mTag, List<FileItem> fileItems) {

        if (CollectionUtils.isNotEmpty(fileItems)) {
            ArrayList<IUpLoadModel> iUpLoadModels = new ArrayList<>();
            for (FileItem fileItem : fileItems) {
                pictureNumber = pictureNumber + 1;
                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setAttachmentTag(mTag * 100 + pictureNumber);
                iUpLoadModel.setCallback(true);
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModels.add(iUpLoadModel);
            }
            // Models join showList before the upload starts, so tag-matched progress callbacks in
            // getUpImagePrs can find them.
            upLoadItemAdapter.addList(iUpLoadModels);
            IUploadAttachmentServer.startServer(getContext(), iUpLoadModels);
            if(upLoadItemAdapter!=null){
                upLoadItemAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Single-file form of initIUpLoadModelDataList; it shares the same counter, so tags keep
     * rising across both methods.
     */
    public void initIUpLoadModelData(int mTag, FileItem fileItem) {
        pictureNumber = pictureNumber + 1;
        IUpLoadModel iUpLoadModel = new IUpLoadModel();
        iUpLoadModel.setAttachmentTag(mTag * 100 + pictureNumber);
        iUpLoadModel.setCallback(true);
        iUpLoadModel.setFileItem(fileItem);
        upLoadItemAdapter.addList(iUpLoadModel);
        IUploadAttachmentServer.startServer(getContext(), iUpLoadModel);
        if(upLoadItemAdapter!=null){
            upLoadItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the value 20 is checked, in the tap menu; any other value gives the full
     * view-and-delete menu.
     */
    public void setLoadImageType(int loadImageType) {
        this.loadViewType = loadImageType;
    }

    public interface ParentControlOnclickListener {
        void onClick();
    }


    /**
     * Holder for one UpLoadImage thumbnail. It reads showList and the outer fields directly, so
     * positions refer to the current list.
     */
    class UpLoadViewHolder extends BaseViewHolder {

        private static final String TAG = "UpLoadViewHolder";
        public UpLoadImage upLoadImage;

        public UpLoadViewHolder(View itemView) {
            super(itemView);
            // The item view is the UpLoadImage itself, created by onCreateItemView, so the cast
            // holds.
            this.upLoadImage = (UpLoadImage) itemView;
        }

        @Override
        protected void onItemClick(View view, int adapterPosition) {
            // type 20 only allows viewing, not deleting
            Boolean isLook = loadViewType == 20;
            // Menu index 0 opens the full-screen viewer and index 1 deletes. Any exception from
            // either path is caught and printed inside the dialog callback.
            PromptManager.showListNoTitle((Activity) getContext(), isLook ? R.array.look_image_action : R.array.image_action, new PromptManager.OnListItemSelectedInvoke() {
                @Override
                public void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    try {
                        if (which == 0) {
                            jumpToLookPhotoActivity(adapterPosition);
                        } else if (which == 1) {
                            IUpLoadModel iUpLoadModel = showList.get(adapterPosition);
                            FileItem fileItem = iUpLoadModel.getFileItem();
                            // Only pictures that came from the server are recorded for deletion;
                            // local uploads are simply dropped from the list.
                            if (fileItem != null && fileItem.isComeService()) {
                                deletePhotos.add("" + fileItem.getId());
                            }
                            // The entry at the clicked position is removed and the whole list
                            // redrawn, and then the parent listener is told.
                            upLoadItemAdapter.remove(adapterPosition);
                            upLoadItemAdapter.notifyDataSetChanged();
                            if (parentControlOnclickListener != null) {
                                parentControlOnclickListener.onClick();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }

            });
        }

        /**
         * Passes every entry's image URL and the tapped index to ImageShowActivity under the
         * extras url and position.
         */
        private void jumpToLookPhotoActivity(int position) {
            Intent intent = new Intent(getContext(), ImageShowActivity.class);
            intent.putExtra("url", getImageUrls());
            intent.putExtra("position", position);
            getContext().startActivity(intent);
        }

        /**
         * Builds one URL per showList entry in list order, so the index passed alongside matches
         * the tapped thumbnail.
         */
        private String[] getImageUrls() {
            String[] urls = new String[showList.size()];
            for (int i = 0, size = showList.size(); i < size; i++) {
                urls[i] = showList.get(i).getFileItem().getImageUrl();
            }
            return urls;
        }

        /**
         * Server pictures load by URL through Glide, and local files load as a bitmap from disk.
         * Both are center-cropped and show the default picture while loading. Entries without a
         * file item are left unbound.
         */
        @Override
        protected void onBindViewHolder(int position) {
            IUpLoadModel iUpLoadModel = showList.get(position);
            FileItem fileItem = iUpLoadModel.getFileItem();
            if (fileItem != null) {
                if (fileItem.isComeService()) {
                    RequestBuilder xxxBuilder = Glide.with(getContext()).load(fileItem.getImageUrl()).centerCrop().placeholder(R.mipmap.icon_jw_chatting_picture_default);
                    xxxBuilder.into(upLoadImage);
                } else {
                    RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(getContext()).asBitmap();
                    boolean startsWithFile = fileItem.getImageUrl().startsWith("file://");
                    String impPath = fileItem.getImageUrl();
                    if (startsWithFile){
                        impPath  = fileItem.getImageUrl().substring(6);
                    }
                    bitmapRequestBuilder.load(new File(impPath))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_jw_chatting_picture_default).into(upLoadImage);
                }
                // Progress is read from the model, which getUpImagePrs updates before calling
                // notifyItemChanged.
                upLoadImage.setProgress((int) iUpLoadModel.getPrs());
            }
        }
    }

    /**
     * Adapter over the shared showList. Its add and remove methods change only the list, so
     * callers must notify afterwards.
     */
    public class UpLoadItemAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup itemParent) {
            // Each item is a fixed 72dp square with 8dp padding on all sides.
            UpLoadImage upLoadImage = new UpLoadImage(getContext());
            upLoadImage.setLayoutParams(new RecyclerView.LayoutParams(ViewUtils.dip2px(72),
                    ViewUtils.dip2px(72)));
            upLoadImage.setPadding(padding, padding, padding, padding);
            return new UpLoadViewHolder(upLoadImage);
        }

        @Override
        protected int getDataCount() {
            return showList.size();
        }


        /**
         * Appends the models in their given order, without notifying.
         */
        public void addList(List<IUpLoadModel> iUpLoadModels) {
            if (showList == null) {
                showList = new ArrayList<>();
            }
            showList.addAll(iUpLoadModels);

        }

        public void addList(IUpLoadModel iUpLoadModel) {
            List<IUpLoadModel> list = new ArrayList<>();
            list.add(iUpLoadModel);
            addList(list);
        }

        /**
         * Positions outside the list are ignored.
         */
        public void remove(int adapterPosition) {
            if (adapterPosition >= 0 && adapterPosition < showList.size()) {
                showList.remove(adapterPosition);
            }
        }
    }
}
