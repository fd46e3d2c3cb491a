/*
 * Shows up to 20 local images in a horizontal strip and tracks which ones the user picks. A tap
 * flips the FileItem's select flag and adds it to or removes it from mHasSelectFile. After each
 * change the whole selection list goes to the GallerySendBack callback. The images load once at
 * construction and again on reFlshLoadImage. clearGallerySelectList resets every flag and reports
 * the emptied list.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.chat.ui.ChatDetailsActivity;
import com.jw.iworker.module.chat.ui.adapter.GalleryShowAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.LocalImageObtain;

import java.util.ArrayList;
import java.util.List;

/**
 * ChatGalleryView 会话界面图片选择器
 */
public class ChatGalleryView extends LinearLayout {

    private LinearLayoutManager manager;
    private GalleryShowAdapter galleryShowAdapter;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * 加载到的本地图片
     */
    private List<FileItem> mDataValue;
    /**
     * 已经选择的图片
     */
    private List<FileItem> mHasSelectFile;

    /**
     * Receives the current selection list after every tap and after a clear; with none set,
     * changes go unreported.
     */
    private ChatDetailsActivity.GallerySendBack gallerySendBack;

    public ChatGalleryView(Context context) {
        this(context, null);
    }

    public ChatGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        initData(context);
        initEven();
    }


    /**
     * The strip's height comes from list_item_swipe_length, and the adapter is attached before
     * images load so results can be shown at once.
     */
    private void initData(Context context) {
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,context.getResources().getDimensionPixelOffset(R.dimen.list_item_swipe_length));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        galleryShowAdapter = new GalleryShowAdapter(context);
        recyclerView.setAdapter(galleryShowAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.activity_8dp)));
        addView(recyclerView);
        loadImage();
    }


    private void loadImage() {
        // The result arrives through a callback; an empty result keeps whatever was shown before.
        LocalImageObtain.getInstance(context).getImage(new LocalImageObtain.ResultInvoke() {
            @Override
            public void invoke(List<FileItem> list) {

                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // Keeps only the first 20 items; subList is a view over the loaded list, not a
                // copy.
                if(list.size()>20){
                    list=list.subList(0,20);
                }
                ChatGalleryView.this.mDataValue=list;
                galleryShowAdapter.setData(list);
                galleryShowAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Reloading replaces mDataValue but leaves mHasSelectFile as it is.
     */
    public void reFlshLoadImage(){
        loadImage();
    }

    private void initEven() {
        galleryShowAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the loaded list are ignored, so taps before loading finishes
                // do nothing.
                if(CollectionUtils.isNotEmpty(mDataValue) &&position<mDataValue.size()){
                    FileItem item = mDataValue.get(position);
                    if (item != null) {
                        boolean select = item.isSelect();
                        if(mHasSelectFile==null){
                            mHasSelectFile=new ArrayList<FileItem>();
                        }
                        // The list and the item's flag change together; removal relies on FileItem
                        // equality to find the entry.
                        if (select) {//取消选择
                            mHasSelectFile.remove(item);
                        } else {//选择新的文件
                            mHasSelectFile.add(item);
                        }
                        item.setSelect(!select);
                    }
                    galleryShowAdapter.notifyItemChanged(position);
                    addSendLayout();
                }
            }
        });
    }

    public void setGalleryBack(ChatDetailsActivity.GallerySendBack gallerySendBack){
        this.gallerySendBack =gallerySendBack;
    }

    private void addSendLayout() {
        if(gallerySendBack !=null){
            gallerySendBack.gallerySendMessage(mHasSelectFile);
        }
    }

    /**
     * Adds the gap to the left of every item except the first, so with 8dp spacing the gaps fall
     * only between images.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    /**
     * Acts only when something is selected: it empties the list, clears every loaded item's flag,
     * rebinds the adapter and sends the empty list to the callback.
     */
    public void clearGallerySelectList(){
        if(CollectionUtils.isNotEmpty(mHasSelectFile)&&galleryShowAdapter!=null&&mDataValue!=null){
            mHasSelectFile.clear();
            for(FileItem item:mDataValue){
                item.setSelect(false);
            }
            galleryShowAdapter.setData(mDataValue);
            galleryShowAdapter.notifyDataSetChanged();
            addSendLayout();
        }
    }
}
