/*
 * Shows a grid of image attachments, lets the user add more from the camera or a gallery picker,
 * starts their upload and tracks upload progress. Every entry lives in showList, which the inner
 * adapter reads directly. While fewer than five images are listed, an add-image entry with no file
 * item sits at index 0. The host activity must pass its onActivityResult calls here, and upload
 * progress must be fed to getUpImagePrs, which matches each entry by its attachment tag.
 * setEditPhotos preloads server images, and getCommitData then reports which of them were removed
 * and which new uploads were added.
 */
package com.jw.iworker.widget.upLoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.BaseWidget.LogRecyclerView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadImageView extends LinearLayout {

    /**
     * Image limit used by addList, remove, the gallery picker count and onActivityResult.
     */
    private final int MAX_COUNT = 5;

    /**
     * Toast text shown when the image limit is reached.
     */
    private final String MAX_COUNT_STRING = "最多上传5张图片";

    /**
     * Despite the name, this is the column (span) count of the grid, computed in initItemView.
     */
    protected int rowNumber = 1;

    private LogRecyclerView recyclerView;

    private List<IUpLoadModel> showList = new ArrayList<>();

    private UpLoadItemAdapter upLoadItemAdapter;

    /**
     * Counter added to each new attachment tag. It is incremented before use, so the first new
     * image gets 2, and tags stay distinct within this view.
     */
    private int pictureNumber = 1;

    /**
     * Pixel width the grid may use: the device width minus 24dp.
     */
    private int useWidth;

    /**
     * Records whether showList holds the add-image entry at index 0, so the entry is inserted or
     * removed at most once.
     */
    private boolean hasAddImageChoose = false;

    /**
     * Server URLs given to the String-key setEditPhotos. getAllImageKey and getCommitData compare
     * entry URLs with this list to tell original images from new uploads.
     */
    private List<String> editPhotos;
    //需要删除的照片
    private List<String> deletePhotos;

    /**
     * Base for activity request codes: parentTag*10+1 for the camera and +2 for the gallery, e.g.
     * 1234 gives 12341 and 12342. onActivityResult reads the digits after the fourth, so for a
     * positive tag only a four-digit value yields 1 or 2.
     */
    private int parentTag;

    public UpLoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        useWidth = DeviceUtils.getDeviceWidth(getContext()) - ViewUtils.dip2px(24);
        initItemView();
    }

    public UpLoadImageView(Context context) {
        this(context, null);
    }

    public UpLoadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setViewTag(int tag){
        this.parentTag = tag;
    }

    public void initItemView(){

        // Number of 64dp cells that fit across useWidth, truncated. For example 336dp / 64dp gives
        // 5 columns.
        rowNumber = useWidth/(ViewUtils.dip2px(64));

        // rowNumber must be set before initView, which passes it to the GridLayoutManager.
        initView();
    }

    public void initView(){
        View childView = View.inflate(getContext(), R.layout.up_load_recycle_view, this);
        recyclerView = (LogRecyclerView) childView.findViewById(R.id.up_load_iv_ry);
        // Starts at one row high; detailRvHeight makes it taller once entries wrap onto further
        // rows.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(58));
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),rowNumber));
        upLoadItemAdapter = new UpLoadItemAdapter();
        recyclerView.setAdapter(upLoadItemAdapter);
        // The adapter must exist before this call, because addImageChoosePosition notifies it.
        addImageChoosePosition();
    }

    private void addImageChoosePosition(){
        if (!hasAddImageChoose){
            IUpLoadModel model = new IUpLoadModel();
            // Tag -1 never equals an upload tag built from a positive request code
            // (requestCode*100 + n), so getUpImagePrs skips this entry.
            model.setAttachmentTag(-1);
            model.setCallback(true);
            model.setFileItem(null);
            model.setChooseImg(true);
            // The add-image entry always sits at index 0. isLoadingImage, jumpToLookPhotoActivity
            // and getImageUrls leave it out because it has no file item.
            this.showList.add(0,model);
            upLoadItemAdapter.notifyDataSetChanged();
            hasAddImageChoose = true;
        }
    }

    private void deleteImageChoosePosition(){
        if (hasAddImageChoose){
            // Index 0 is valid here only because the add entry is always inserted at the front.
            this.showList.remove(0);
            upLoadItemAdapter.notifyDataSetChanged();
            hasAddImageChoose = false;
        }
    }

    public void setEditPhotos(List<String> editPhotos,String key){
        // A blank key loads nothing and leaves editPhotos unchanged.
        if (StringUtils.isNotBlank(key)) {
            this.editPhotos = editPhotos;
            // The keys drive the loop and URLs are paired by index. For example, "k1,k2" with one
            // URL gives the second entry an empty URL.
            String[] keys = key.split(",");
            for (int i = 0; i < keys.length; i++) {
                String url = "";
                if (CollectionUtils.isNotEmpty(editPhotos) && i < editPhotos.size())
                    url = editPhotos.get(i);
                FileItem fileItem = new FileItem(0, url);
                fileItem.setThumbnailsUrl(url);
                fileItem.setmFilePath(url);
                // Marked as a server image, so onBindViewHolder loads it by URL. State 2 and
                // progress 100 make it count as a finished upload for the getters and
                // isLoadingImage.
                fileItem.setIsComeService(true);
                fileItem.setType("image");
                fileItem.setTypeUpdate(0);
                IUpLoadModel model = new IUpLoadModel();
                model.setAttachmentTag(-1);
                model.setCallback(true);
                model.setKey(keys[i]);
                model.setFileItem(fileItem);
                model.setState(2);
                model.setPrs(100);
                // addList drops the add entry once five images are listed; the notify call below
                // redraws the grid.
                upLoadItemAdapter.addList(model);
            }
            upLoadItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as the overload above, but editPhotos is left as it was. These entries therefore count
     * as new in getCommitData unless editPhotos already holds their URLs.
     */
    public void setEditPhotos(List<String> editPhotos,List<String> key){
        if (CollectionUtils.isNotEmpty(key)) {
            for (int i = 0; i < key.size(); i++) {
                String url = "";
                if (CollectionUtils.isNotEmpty(editPhotos) && i < editPhotos.size())
                    url = editPhotos.get(i);
                FileItem fileItem = new FileItem(0, url);
                fileItem.setThumbnailsUrl(url);
                fileItem.setmFilePath(url);
                fileItem.setIsComeService(true);
                fileItem.setType("image");
                fileItem.setTypeUpdate(0);
                IUpLoadModel model = new IUpLoadModel();
                model.setAttachmentTag(-1);
                model.setCallback(true);
                model.setKey(key.get(i));
                model.setFileItem(fileItem);
                model.setState(2);
                model.setPrs(100);
                upLoadItemAdapter.addList(model);
            }
            upLoadItemAdapter.notifyDataSetChanged();
        }
    }

    public boolean hasImageChoose(){
        // The add entry is absent only when five images are listed, so more than one entry means
        // at least one image.
        return showList!=null&&showList.size()>1;
    }

    public boolean isLoadingImage(){
        for (int i=0;i<showList.size();i++) {
            IUpLoadModel model = showList.get(i);
            // State 2 means finished. Entries without a file item (the add entry) are skipped, and
            // any other entry means an upload is still in progress.
            if (model.getState()==2||model.getFileItem()==null){
                continue;
            }else {
                return true;
            }
        }
        return false;
    }

    private void detailTaskPhone() {
        PromptManager.showListNoTitle(
                (Activity) getContext(),
                R.array.get_image_list,
                new PromptManager.OnListItemSelectedInvoke() {

                    @Override
                    public void onListItemSelected(MaterialDialog mMaterialDialog, View view, int position, CharSequence text) {
                        // Item 0 of the dialog list opens the camera and item 1 opens the gallery.
                        if (position == 0) {
                            getPicFromCapture();
                        } else if (position == 1) {
                            getPicFromGalley();
                        }
                    }
                });
    }

//打开相机
    protected void getPicFromCapture() {
        int requestCode  = parentTag*10+1;
        TakePhotoUtil.dispatchTakePictureIntent((Activity)getContext(), requestCode);
        // Kept so that onActivityResult can compress the photo the camera writes to this path.
        tmpPath = TakePhotoUtil.getPath();
    }

//打开相册
    protected void getPicFromGalley() {
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        Intent openphoto = new Intent();
        int requestCode  = parentTag*10+2;
        openphoto.setClass(getContext(),ImageMultChoiceActivity.class);
        // Remaining slots. With the add entry and two images, the size is 3, so 5 - 3 + 1 = 3 more
        // may be picked.
        openphoto.putExtra("max_count",MAX_COUNT-showList.size()+1);
        ((Activity)getContext()).startActivityForResult(openphoto, requestCode);
    }

    public class UpLoadItemAdapter extends BaseListAdapter{

        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            // Each cell is an UpLoadImage, which UpLoadViewHolder casts back.
            return new UpLoadViewHolder(new UpLoadImage(getContext()));
        }

        @Override
        protected int getDataCount() {
            // Reads the outer list directly, so every change to showList needs a notify call to
            // show up.
            return UpLoadImageView.this.showList.size();
        }

        public void addList(List<IUpLoadModel> list){
            if (UpLoadImageView.this.showList==null){
                UpLoadImageView.this.showList = new ArrayList<>();
            }
            // New items are appended after the add entry, which stays at index 0.
            UpLoadImageView.this.showList.addAll(list);
            // Example: the add entry plus four images, then one more added, gives size 6, so the
            // add entry is removed and five images remain.
            if (UpLoadImageView.this.showList.size()<MAX_COUNT+1){
                addImageChoosePosition();
            }else {
                deleteImageChoosePosition();
            }
        }

        public void addList(IUpLoadModel model){
            List<IUpLoadModel> list = new ArrayList<>();
            list.add(model);
            addList(list);

        }

        /**
         * An out-of-range position removes nothing but still runs the add-entry check.
         */
        public void remove(int position){
            if (position>=0 && position<UpLoadImageView.this.showList.size()) {
                UpLoadImageView.this.showList.remove(position);
            }
            // Removing one of five images leaves size 4, so the add entry is inserted again at
            // index 0 and every later position shifts by one.
            if (UpLoadImageView.this.showList.size()<MAX_COUNT+1){
                addImageChoosePosition();
            }else {
                deleteImageChoosePosition();
            }
        }
    }

    class UpLoadViewHolder extends BaseViewHolder{

        public UpLoadImage upLoadImage;

        public UpLoadViewHolder(View itemView) {
            super(itemView);
            this.upLoadImage = (UpLoadImage) itemView;
        }

        @Override
        protected void onItemClick(View rootView, final int adapterPosition) {
            if (UpLoadImageView.this.showList.get(adapterPosition).isChooseImg()){
                // A second guard on the limit, using the base adapter's item count.
                if (upLoadItemAdapter.getItemCount()<=MAX_COUNT){
                    detailTaskPhone();
                }else {
                    ToastUtils.showShort(MAX_COUNT_STRING);
                }
            }else {
                PromptManager.showListNoTitle(
                        (Activity) getContext(),
                        R.array.image_action,
                        new PromptManager.OnListItemSelectedInvoke() {

                            @Override
                            public void onListItemSelected(MaterialDialog mMaterialDialog, View view, int position, CharSequence text) {
                                try {
                                    if (position == 0) {
                                        jumpToLookPhotoActivity(adapterPosition);
                                    } else if (position == 1) {
                                        FileItem fileItem = showList.get(adapterPosition).getFileItem();
                                        String url = fileItem.getImageUrl();
                                        // Only images that came from editPhotos are recorded for
                                        // deletion; getCommitData sends them as delete_attach.
                                        if (CollectionUtils.isNotEmpty(editPhotos) && editPhotos.contains(url)) {
                                            if (CollectionUtils.isEmpty(deletePhotos))
                                                deletePhotos = new ArrayList<>();
                                            deletePhotos.add(url);
                                        }
                                        // remove may insert the add entry again and shift
                                        // positions, so the height is recomputed and the whole
                                        // list is redrawn.
                                        upLoadItemAdapter.remove(adapterPosition);
                                        detailRvHeight();
                                        upLoadItemAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

        private void jumpToLookPhotoActivity(int adapterPosition) {
            // entries without a file (the add-image entry) are not shown, so shift the position past them
            int position = adapterPosition;
            // Example: with the add entry at 0, tapping adapter index 3 opens the viewer at index
            // 2 of the URL array.
            for (int i = 0; i < adapterPosition; i++) {
                if (UpLoadImageView.this.showList.get(i).getFileItem() == null)
                    position--;
            }
            Intent intent = new Intent(getContext(), ImageShowActivity.class);
            intent.putExtra("url", getImageUrls());
            intent.putExtra("position", position);
            getContext().startActivity(intent);
        }

        private String[] getImageUrls(){
            List<String> images = new ArrayList<>();
            for (IUpLoadModel model : UpLoadImageView.this.showList){
                FileItem fileItem = model.getFileItem();
                if (fileItem != null) {
                    String imageUrl = fileItem.getImageUrl();
                    images.add(imageUrl);
                }
            }
            return images.toArray(new String[0]);
        }

        @Override
        protected void onBindViewHolder(int position) {
            IUpLoadModel uploadModel = UpLoadImageView.this.showList.get(position);
            // The add entry shows the camera icon and is drawn with full progress.
            if (uploadModel.isChooseImg()){
                this.upLoadImage.setImageResource(R.mipmap.photo_graph);
                this.upLoadImage.setProgress(100);
            }else {
                FileItem fileItem = uploadModel.getFileItem();
                if (fileItem!=null){
                    // Server images load by URL with a placeholder. Local images load from a File
                    // path.
                    if (fileItem.isComeService()) {
                        Glide.with(getContext())
                                .load(fileItem.getImageUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                                .into(this.upLoadImage);
                    }else {
                        RequestBuilder<Bitmap> bitMaprequest = Glide.with(getContext()).asBitmap();
                        String filePath = null;
                        if (fileItem.getImageUrl().startsWith("file://")){
                            filePath = fileItem.getImageUrl().substring(6);
                        }else {
                            filePath = fileItem.getImageUrl();
                        }
                        bitMaprequest.load(new File(filePath)).centerCrop().into(this.upLoadImage);
                    }
                // Progress comes from the model, which getUpImagePrs updates.
                this.upLoadImage.setProgress((int) uploadModel.getPrs());
            }
        }
    }
    }

    public void getUpImagePrs(IUpLoadStateModel uploadingModel){
        if (upLoadItemAdapter!=null&&CollectionUtils.isNotEmpty(showList)&&uploadingModel!=null){
            int length = showList.size();
            for (int i=0;i<length;i++) {
                IUpLoadModel model = showList.get(i);
                // Only the first entry whose tag matches is updated; the loop then stops.
                if (model.getAttachmentTag() == uploadingModel.getTag()) {
                    model.setState(uploadingModel.getState());
                    // A report of 100 before the state reaches 2 is shown as 99, so a full bar
                    // appears only once the upload is finished.
                    if (uploadingModel.getState() != 2 && uploadingModel.getPrs() == 100) {
                        model.setPrs(99);
                    } else {
                        model.setPrs(uploadingModel.getPrs());
                    }
                    // The key set here is what getAllImagePathKey, getAllImageKey and
                    // getCommitData later return.
                    model.setKey(uploadingModel.getKey());
                    // Only this one cell is redrawn.
                    upLoadItemAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public JSONArray getAllImagePathValue(){
        JSONArray array = new JSONArray();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel model : showList) {
                // Only finished entries with a file are included, which leaves out the add entry
                // and uploads still in progress.
                if (model.getState() == 2 && model.getFileItem() != null) {
                    String path = model.getFileItem().getImageUrl();
                    array.add(path);
                }
            }
        }
        return array;
    }

    public JSONArray getAllImagePathKey(){
        JSONArray array = new JSONArray();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel model : showList) {
                if (model.getState() == 2 && model.getFileItem() != null) {
                    String key = model.getKey();
                    array.add(key);
                }
            }
        }
        return array;
    }

    public String getAllImageKey(){
        StringBuffer keys = new StringBuffer();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel model : showList) {
                // Keeps finished entries whose URL is in editPhotos, i.e. the original images
                // still present.
                if (model.getState() == 2  &&CollectionUtils.isNotEmpty(editPhotos)
                        &&editPhotos.contains(model.getFileItem().getImageUrl())) {
                    String path = model.getKey();
                    keys.append(path);
                    keys.append(",");
                }
            }
        }
        // Drops the trailing comma, e.g. "k1,k2," becomes "k1,k2"; with no match the result is
        // empty.
        if (keys.length()>0)
            return keys.substring(0,keys.length()-1).toString();
        return "";
    }

    public JSONObject getCommitData(){
        JSONObject object = new JSONObject();

        JSONArray array = new JSONArray();
        // delete_attach is written only when something was deleted.
        if (CollectionUtils.isNotEmpty(deletePhotos)) {
            array.addAll(deletePhotos);
            object.put("delete_attach",array);
        }

        JSONArray array2 = new JSONArray();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel model : showList) {
                // Finished entries whose URL is not in editPhotos are the new uploads. Example:
                // editPhotos [a,b] and finished entries a and c give add_attach [key of c].
                if (model.getState() == 2 && model.getFileItem() != null && (
                        CollectionUtils.isEmpty(editPhotos) || (CollectionUtils.isNotEmpty(editPhotos)
                                && !editPhotos.contains(model.getFileItem().getImageUrl())))) {
                    String path = model.getKey();
                    array2.add(path);
                }
            }
        }
            // add_attach is always present, even when it is empty.
            object.put("add_attach",array2);
        return object;
    }

    /**
     * Set by getPicFromCapture and read when the camera result arrives.
     */
    protected String tmpPath;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
                String code = String.valueOf(requestCode);
                // Takes the digits after the fourth, e.g. 12341 gives 1 (camera) and 12342 gives 2
                // (gallery).
                int result = Integer.parseInt(code.substring(4, code.length()));
                if (result == 1) {
                    if (StringUtils.isNotBlank(tmpPath)) {
                        // The photo is compressed asynchronously. On success the callback builds a
                        // FileItem from the bitmap bytes, uses the compressed file's URI as the
                        // thumbnail and keeps tmpPath as the file path.
                        ImageUtils.LuBanCompress(
                                getContext(),
                                tmpPath,
                                new CallBack2<File, Bitmap>() {
                                    @Override
                                    public void callBack(File type1, Bitmap type2) {
                                        FileItem item = new FileItem(ImageUtils.bitmap2Bytes(type2));
                                        Uri uri = Uri.fromFile(type1);
                                        item.setThumbnailsUrl(uri.toString());
                                        item.setmFilePath(tmpPath);
                                        item.setType("image");
                                        item.setTypeUpdate(0);
                                        // Adds the entry and starts its upload; see
                                        // initIUpLoadModelData.
                                        initIUpLoadModelData(requestCode,item);
                                        requestFocus();
                                    }
                                },
                                new CallBack<Throwable>() {
                                    @Override
                                    public void callBack(Throwable type) {
                                        requestFocus();
                                        type.printStackTrace();
                                        ToastUtils.showShort("图片处理出错,请重新拍照");
                                    }
                                });
                    }
                } else if (result == 2) {
                    if (IworkerApplication.getInstance().getSelctImages()!=null) {

                        // The gallery picker hands over its selection through the application
                        // instance, not through the result Intent.
                        List<FileItem> list = IworkerApplication.getInstance().getSelctImages();
                        List<FileItem> l1 = new ArrayList<>();
                        // Remaining slots based on the adapter count. If that count equals
                        // showList's size, two images plus the add entry give 5 - 3 = 2.
                        int totalCount = MAX_COUNT - upLoadItemAdapter.getItemCount();
                        // The selection is cut to totalCount + 1 items. With totalCount 2 and four
                        // picked, 4 - 2 > 1, so the first three are kept and the limit toast is
                        // shown.
                        if (list.size() - totalCount > 1) {
                            l1 = list.subList(0, totalCount + 1);
                            ToastUtils.showShort(MAX_COUNT_STRING);
                        } else {
                            l1.clear();
                            l1.addAll(list);
                        }
                        // The picked images are compressed before any entries are created; the
                        // callback adds them and starts their uploads.
                        ImageUtils.LuBanCompresses(getContext(),l1,new CallBack<List<FileItem>>() {
                            @Override
                            public void callBack(List<FileItem> fileItems) {
                                initIUpLoadModelDataList(requestCode,fileItems);
                                requestFocus();
                            }
                        });
                    }else {
                        ToastUtils.showShort("选择图片出错,请重新选择");
                    }
                }
        }
    }

    private void initIUpLoadModelDataList(int requestCode,List<FileItem> list){
        if (CollectionUtils.isNotEmpty(list)) {
            List<IUpLoadModel> morelist = new ArrayList<>();
            for (FileItem item : list) {
                // Each image gets its own tag so that progress reports reach the right entry.
                pictureNumber++;
                IUpLoadModel model = new IUpLoadModel();
                // Example: request code 12342 and counter 3 give tag 1234203.
                model.setAttachmentTag(requestCode*100 + pictureNumber);
                model.setCallback(true);
                model.setFileItem(item);
                morelist.add(model);
            }
            upLoadItemAdapter.addList(morelist);
            // Upload starts only after the models are in showList, so progress reports can find
            // them.
            IUploadAttachmentServer.startServer(getContext(), morelist);
            detailRvHeight();
            if (upLoadItemAdapter!=null){
                upLoadItemAdapter.notifyDataSetChanged();
            }
        }
    }
    private void initIUpLoadModelData(int requestCode,FileItem item){
        // Same tag scheme as the list version, for a single camera photo.
        pictureNumber++;
        IUpLoadModel model = new IUpLoadModel();
        model.setAttachmentTag(requestCode*100 + pictureNumber);
        model.setCallback(true);
        model.setFileItem(item);
        // addList may drop the add entry if this photo reaches the limit.
        upLoadItemAdapter.addList(model);
        detailRvHeight();
        IUploadAttachmentServer.startServer(getContext(),model);
        if (upLoadItemAdapter!=null){
            upLoadItemAdapter.notifyDataSetChanged();
        }
    }

    private void detailRvHeight(){
        if (showList!=null){
            int count = showList.size();
            // Full rows of rowNumber entries. The height changes only when there is at least one
            // full row and a partial row.
            int c = count/rowNumber;
            if (c>=1 && count%rowNumber!=0){
                c++;
            }else {
                return;
            }
            // Example: rowNumber 5 and 6 entries give c = 1, then 2, so the height is (1 + 2) * 60
            // = 180dp. With 5 or 3 entries the method returns first and the height stays as it
            // was.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px((1 + c) * 60));
            recyclerView.setLayoutParams(params);
        }
    }

}
