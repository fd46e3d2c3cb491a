/*
 * Shows already-uploaded images as a read-only grid of thumbnails inside this vertical layout.
 * initItemView runs initView, which builds the grid and its adapter, so that must happen before
 * setEditPhotos is called. setEditPhotos wraps each URL as a finished upload in showList, which
 * the adapter reads for its count and its bindings, then resizes the grid to fit its rows. Tapping
 * a thumbnail opens ImageShowActivity with every URL in showList and the tapped position.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.commons.GridSpacingItemDecoration;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.LogRecyclerView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.upLoad.UpLoadImage;
import com.jw.iworker.widget.upLoad.UpLoadImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowUpLoadImageView extends UpLoadImageView{
    private static final String TAG = "ShowUpLoadImageView";
    protected String tmpPath;
    /**
     * Single source for both the adapter's item count and the URLs passed to the preview, so grid
     * positions and preview indexes line up.
     */
    private List<IUpLoadModel> showList = new ArrayList<>();

    private int useWidth;

    /**
     * 控件
     */
    private LogRecyclerView recyclerView;
    private ShowUpLoadItemAdapter upLoadItemAdapter;
    private List<String> editPhotos;

    public ShowUpLoadImageView(Context context) {
        super(context);
    }

    public ShowUpLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowUpLoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets vertical orientation; the other two leave the superclass's
        // orientation.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initItemView() {
        initView();
    }

    @Override
    public void initView() {
        // Column count is the usable width (device width less 24 dp) divided by a 58 dp cell,
        // using integer division; e.g. if that gives 1008 px of width and a 174 px cell, rowNumber
        // = 5 columns.
        useWidth = DeviceUtils.getDeviceWidth(getContext()) - ViewUtils.dip2px(24);
        rowNumber = useWidth / ViewUtils.dip2px(58);
        // Inflating with this as the root attaches the layout directly to this view, so the
        // returned view is this view itself.
        View view = View.inflate(getContext(), R.layout.up_load_recycle_view, this);
        recyclerView = (LogRecyclerView) view.findViewById(R.id.up_load_iv_ry);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params1);
        // rowNumber is used as the span count, so it is the number of columns per row, not the
        // number of rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), rowNumber));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3 , 5, 5, false));
        upLoadItemAdapter = new ShowUpLoadItemAdapter();
        recyclerView.setAdapter(upLoadItemAdapter);
    }
    public class ShowUpLoadItemAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            return new ShowUpLoadViewHolder(new UpLoadImage(getContext()));
        }

        @Override
        protected int getDataCount() {
            return showList.size();
        }
    }
    class ShowUpLoadViewHolder extends BaseViewHolder {
        public UpLoadImage upLoadImage;

        public ShowUpLoadViewHolder(View itemView) {
            super(itemView);
            this.upLoadImage = (UpLoadImage) itemView;
        }

        @Override
        protected void onItemClick(View v, int position) {
            try {
                jumpToLookPhotoActivity(position);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Items whose FileItem is null are skipped, so a recycled holder keeps whatever image
            // and progress it showed before.
            IUpLoadModel iUpLoadModel = showList.get(position);
            FileItem fileItem = iUpLoadModel.getFileItem();
            if(null != fileItem){
                Glide.with(getContext()).load(fileItem.getImageUrl()).centerCrop().placeholder(R.mipmap.icon_jw_chatting_picture_default).into(upLoadImage);
                // Entries added by setEditPhotos carry a progress of 100.
                upLoadImage.setProgress((int)iUpLoadModel.getPrs());
            }
        }
    }

    /**
     * 设置显示图片
     */
    public void setEditPhotos(List<String> editPhotos) {
        // New entries are appended to showList and it is never cleared, so calling this twice
        // shows both lists; an empty list leaves the grid as it is.
        this.editPhotos = editPhotos;
        if(CollectionUtils.isNotEmpty(editPhotos)){
            for (int i = 0; i <editPhotos.size() ; i++) {
                String url=editPhotos.get(i);
                // Each URL is stored as the thumbnail and as the file path, and is marked as
                // coming from the server with type "image".
                FileItem fileItem=new FileItem(0,url);
                fileItem.setThumbnailsUrl(url);
                fileItem.setmFilePath(url);
                fileItem.setIsComeService(true);
                fileItem.setType("image");
                fileItem.setTypeUpdate(0);
                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModel.setPrs(100);
                showList.add(iUpLoadModel);
            }
            upLoadItemAdapter.notifyDataSetChanged();
            resetRecyclerHeight();
        }
    }

    /**
     * Sets the grid height to whole rows of 58 dp, with at least one row: e.g. 7 items in 5
     * columns gives lineCount 1 with a remainder, so 2 rows (116 dp); 10 items gives exactly 2
     * rows; 0 items still gives 58 dp.
     */
    private void resetRecyclerHeight() {
        int count = upLoadItemAdapter.getItemCount();
        int lineCount = count / rowNumber;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (lineCount < 1) {
            params.height = ViewUtils.dip2px(58);

        } else if (count % rowNumber == 0) {
            params.height = ViewUtils.dip2px(58 * lineCount);

        } else {
            params.height = ViewUtils.dip2px(58 * (lineCount + 1));

        }
        recyclerView.setLayoutParams(params);
    }

    /**
     * 跳转照片预览
     */
    private void jumpToLookPhotoActivity(int position) {
        // The array order follows showList, so "position" indexes the tapped image in the "url"
        // extra.
        Intent intent = new Intent(getContext(), ImageShowActivity.class);
        String [] urls = getImageUrls();
        intent.putExtra("url", urls);
        intent.putExtra("position", position);
        getContext().startActivity(intent);
    }

    /**
     * 获得图片URL list
     */
    private String[] getImageUrls(){
        String [] urls = new String[showList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = showList.get(i).getFileItem().getImageUrl();
        }
        return urls;
    }
}
