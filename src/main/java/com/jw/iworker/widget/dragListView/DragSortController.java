/*
 * Serves the list's float view callbacks. onCreateFloatView copies the visible row at the given
 * position into a bitmap and wraps it in an ImageView; onDestroyFloatView drops and recycles that
 * bitmap. Only one bitmap is held at a time, so each create should be paired with a destroy before
 * the next one.
 */
package com.jw.iworker.widget.dragListView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes the floating view of a dragged row: a picture of the row over the background color.
 */
public class DragSortController implements DragSortListView.FloatViewManager {

    private DragSortListView mListView;
    private int mFloatBgColor = Color.BLACK;
    private Bitmap mFloatBitmap;

    public DragSortController(DragSortListView listView) {
        this.mListView = listView;
    }

    public void setBackgroundColor(int color) {
        this.mFloatBgColor = color;
    }

    @Override
    public View onCreateFloatView(int position) {
        // The adapter position minus the first visible position gives the child index. A row
        // scrolled off screen, or not yet laid out, yields null.
        View item = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (item == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
            return null;
        }
        mFloatBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(mFloatBitmap));
        ImageView imageView = new ImageView(mListView.getContext());
        imageView.setBackgroundColor(mFloatBgColor);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageBitmap(mFloatBitmap);
        return imageView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        ((ImageView) floatView).setImageDrawable(null);
        // The image is cleared first, so the view never draws a recycled bitmap.
        if (mFloatBitmap != null) {
            mFloatBitmap.recycle();
            mFloatBitmap = null;
        }
    }
}
