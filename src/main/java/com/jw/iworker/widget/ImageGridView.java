/*
 * A grid of square thumbnails, three columns by default, loaded with Glide. Tapping one opens
 * ImageShowActivity with the full url array and the tapped index. setStatusImage hides the grid
 * for an empty picture list. Otherwise it clears it and splits the pictures into thumbnail and
 * original arrays for addImages. Cell size and margins are read when each cell is created, so
 * setters affect only later cells.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridView extends GridLayout {

    private Context context;

    /**
     * One entry per thumbnail url, including nulls, so list positions match view tags and bigUrls
     * indices.
     */
    private List<ImageView> imageViews;

    /**
     * Kept equal to the GridLayout column count by setDefaultColumbCount; getViewHeight divides by
     * it, so it must stay positive.
     */
    private int defaultColumbCount = 3;

    /**
     * Cell side in pixels, computed in init; the setWidth overloads replace it.
     */
    private int width = -1;

    /**
     * Right margin in pixels after every cell.
     */
    private int span = 20;

    private int bottomMargin = 2;

    /**
     * The array handed to the viewer: originals when given, thumbnails otherwise.
     */
    private String[] bigUrls;

    public ImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setColumnCount(defaultColumbCount);
        // Screen width / 3, minus list_two_lines_height, plus twice activity_horizontal_margin.
        // sScreenWidth is read once here, so later changes to it do not resize this grid.
        width = (BaseActivity.sScreenWidth / 3) - context.getResources().getDimensionPixelOffset(R.dimen.list_two_lines_height) + context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidth(int width, int span, int bottomMargin) {
        this.width = width;
        this.span = span;
        this.bottomMargin = bottomMargin;
    }

    /**
     * Updates both the field used by getViewHeight and the actual GridLayout column count.
     */
    public void setDefaultColumbCount(int defaultColumbCount) {
        this.defaultColumbCount = defaultColumbCount;
        setColumnCount(defaultColumbCount);
    }

    /**
     * 获取视图的高度
     */
    public int getViewHeight() {
        if (null == imageViews) {
            return 0;
        }
        // Rows are counted as size divided by the column count, rounded up. For example, with three
        // columns 2 or 3 images give 1 row, while 4 give 2. Null entries count toward size.
        return width * ((imageViews.size() + defaultColumbCount - 1) / defaultColumbCount) + getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2;
    }

    /**
     * Appends cells to whatever children exist; setStatusImage removes them first. A null
     * thumbnail adds no view but still takes an index, so tags stay aligned with bigUrls.
     */
    public void addImages(String[] url_thumbnails, String[] url_pictures) {
        if (url_thumbnails == null) {
            return;
        }
        if (url_thumbnails.length == 0) {
            return;
        }
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.activity_16dp);
        // Applied on every call, replacing any earlier padding.
        setPadding(padding, padding, padding, padding);
        //有原图的地址,就点原图,否则点击缩略图
        bigUrls = url_pictures == null ? url_thumbnails : url_pictures;
        imageViews = new ArrayList<>();
        for (int i = 0; i < url_thumbnails.length; i++) {
            ImageView image = createImageView(url_thumbnails[i]);
            imageViews.add(image);
            if (image != null) {
                image.setTag(i);
                addView(image);
            }
        }

    }

    /**
     * Returns null for a null url; addImages then adds no view for that slot.
     */
    private ImageView createImageView(String url) {
        if (url == null) {
            return null;
        }
        ImageView image = new ImageView(context);
        image.setClickable(true);
        image.setEnabled(true);
        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
        param.width = width;
        param.height = width;
        param.rightMargin = span;
        param.bottomMargin = bottomMargin;
        image.setLayoutParams(param);
        // Loads through the application context, so the request is tied to the application's
        // lifecycle, not an activity's.
        Glide.with(IworkerApplication.getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                .into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_pic = new Intent(context, ImageShowActivity.class);
                intent_pic.putExtra("url", bigUrls);
                // NEW_TASK lets startActivity succeed even when context is not an Activity.
                intent_pic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The tag is the position in the url array, so the viewer opens at the tapped
                // image even when null entries were skipped.
                intent_pic.putExtra("position", ((Integer) view.getTag()).intValue());
                context.startActivity(intent_pic);
            }
        });
        return image;
    }

    /**
     * Only the tracking list is emptied; cells stay in the grid.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageViews != null) {
            imageViews.clear();
        }
    }

    public static void setStatusImage(ImageGridView mPostIconContainer, List<PostPicture> pictures) {
        if (CollectionUtils.isNotEmpty(pictures)) {
            mPostIconContainer.setVisibility(VISIBLE);
            mPostIconContainer.removeAllViews();
            // Parallel arrays of equal length, indexed the same as the picture list.
            String[] url_thumbnails = new String[pictures.size()];
            String[] url_pictures = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                url_thumbnails[i] = pictures.get(i).getThumbnail_pic();
                url_pictures[i] = pictures.get(i).getOriginal_pic();
            }
            mPostIconContainer.addImages(url_thumbnails, url_pictures);
        }else{
            mPostIconContainer.setVisibility(GONE);
        }
    }
}
