// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no served artifact provides.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** Puts an ImageWatcher over an activity's content and opens it on a list of images. */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int statusBarOffset;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnStateChangedListener stateChangedListener;
    private View otherView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** The height of a translucent status bar over the viewer, kept clear at its top. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarOffset) {
        this.statusBarOffset = statusBarOffset;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.stateChangedListener = listener;
        return this;
    }

    /** A view shown over the viewer while it is open (e.g. page number and buttons). */
    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** Opens the images, starting at the one whose thumbnail was tapped. */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        // Only the tapped thumbnail's key in imageGroup is used, as the start position. The
        // library also uses the thumbnail views for its opening animation, which this stub does
        // not play.
        int index = imageGroup.indexOfValue(clicked);
        show(urlList, index < 0 ? 0 : imageGroup.keyAt(index));
    }

    public void show(List<Uri> urlList, int initPos) {
        ensureWatcher();
        watcher.show(urlList, initPos);
        if (otherView != null) {
            otherView.setVisibility(View.VISIBLE);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(initPos);
        }
    }

    /** Closes the viewer when it is open; returns whether it was. */
    public boolean handleBackPressed() {
        if (watcher == null || !watcher.handleBackPressed()) {
            return false;
        }
        if (otherView != null) {
            otherView.setVisibility(View.GONE);
        }
        return true;
    }

    private void ensureWatcher() {
        if (watcher != null) {
            return;
        }
        watcher = new ImageWatcher(activity);
        watcher.setLoader(loader);
        watcher.setErrorImageRes(errorImageRes);
        watcher.setPadding(0, statusBarOffset, 0, 0);
        if (longPressListener != null) {
            watcher.setOnPictureLongPressListener(longPressListener);
        }
        if (stateChangedListener != null) {
            watcher.addOnStateChangedListener(stateChangedListener);
        }
        if (pageChangeListener != null) {
            watcher.addOnPageChangeListener(pageChangeListener);
        }
        watcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                            float animatedValue, int actionFlag) {
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag) {
                if (actionFlag == ImageWatcher.STATE_EXIT_HIDING && otherView != null) {
                    otherView.setVisibility(View.GONE);
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(watcher, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (otherView != null) {
            if (otherView.getParent() instanceof ViewGroup) {
                ((ViewGroup) otherView.getParent()).removeView(otherView);
            }
            content.addView(otherView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
