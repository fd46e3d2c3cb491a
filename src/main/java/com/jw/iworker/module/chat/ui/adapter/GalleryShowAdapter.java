/*
 * Grid adapter that shows image thumbnails from FileItem entries, each with a selected or
 * unselected mark, with the thumbnail width set to a quarter of the screen. onBindViewHolder
 * stores each row's position in the item layout's tag. The click handler reads that tag back and
 * passes it to the RecyclerItemClick listener. setData replaces the list reference without
 * notifying, so the caller must refresh the adapter afterwards.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片演示适配器，一行显示4个
 */
public class GalleryShowAdapter extends RecyclerView.Adapter<GalleryShowAdapter.ViewHolder> {
    /**
     * Starts empty so the count is 0 before setData is called.
     */
    private List<FileItem> mFileData = new ArrayList<>();
    private RecyclerItemClick mRecyclerItemClick;
    private Context context;


    public GalleryShowAdapter(Context context){
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_detail_picture_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView mItemPicIv;
        public RelativeLayout itemLayout;
        private ImageView mChooseIv;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            mItemPicIv = (ImageView) itemView.findViewById(R.id.chat_detail_item_iv);
            // A width of BaseActivity.sScreenWidth / 4 puts four thumbnails per row; the height is
            // a fixed dimension, so thumbnails are not square in general.
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(BaseActivity.sScreenWidth / 4, context.getResources().getDimensionPixelOffset(R.dimen.list_item_swipe_length));

            mItemPicIv.setLayoutParams(params);
            mChooseIv = (ImageView) itemView.findViewById(R.id.Image_choose_state_iv);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the tag set at bind time. The listener is read at
                    // tap time, so it must be set through setOnItemClickListener before any tap.
                    mRecyclerItemClick.onItemClick((int)view.getTag());
                }
            });
        }
    }



    @Override
    public void onBindViewHolder(final GalleryShowAdapter.ViewHolder holder, int position) {
        // The tag is refreshed on every bind, so a recycled holder reports its current position.
        holder.itemLayout.setTag(position);
        FileItem item = mFileData.get(position);
        if (item != null) {
            String url = item.getImageUrl();
            if(StringUtils.isNotBlank(url)){
                Glide.with(context).load(url).into(holder.mItemPicIv);
            } else {
                // Clearing cancels an earlier load into this recycled view, so an old picture does
                // not replace the blank state.
                Glide.with(context).clear(holder.mItemPicIv);
                holder.mItemPicIv.setImageDrawable(null);
            }
            // The selection icon follows the item's isSelect flag on each bind.
            if (item.isSelect()) {
                holder.mChooseIv.setImageResource(R.mipmap.chat_grallery_image_yes_select);
            } else {
                holder.mChooseIv.setImageResource(R.mipmap.chat_grallery_image_no_select);
            }

        }
    }

    /*
    获取数据的数量
     */
    @Override
    public int getItemCount() {
        // Guards against setData having been passed null.
        return mFileData == null ? 0 : mFileData.size();
    }

    //   对外面的提供设置监听

    public void setOnItemClickListener(RecyclerItemClick listener) {
        mRecyclerItemClick = listener;
    }

    /**
     * 设置数据源
     * @param fileItems
     */
    public void setData(List<FileItem> fileItems) {
        // The caller's list is used as-is, so later changes to it appear after the next refresh.
        mFileData = fileItems;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
