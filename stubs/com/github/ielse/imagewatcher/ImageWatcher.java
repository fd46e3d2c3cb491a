// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no served artifact provides.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer paging through images. Each image is loaded through the Loader; a tap
 * closes the viewer, a long press goes to the long-press listener.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ViewPager pager;
    private final List<Uri> urls = new ArrayList<>();
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    void addOnStateChangedListener(OnStateChangedListener listener) {
        stateListeners.add(listener);
    }

    void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /**
     * The viewer appears at once and onStateChangeUpdate is never called. The library instead
     * animates the viewer out of the tapped thumbnail and reports that animation's progress
     * through onStateChangeUpdate.
     */
    void show(List<Uri> list, int initPos) {
        urls.clear();
        urls.addAll(list);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(initPos, false);
        setVisibility(View.VISIBLE);
        for (OnStateChangedListener listener : stateListeners) {
            listener.onStateChanged(this, initPos, urls.isEmpty() ? null : urls.get(initPos), STATE_ENTER_DISPLAYING);
        }
    }

    /** Closes the viewer when it is showing; returns whether it was. */
    boolean handleBackPressed() {
        // The viewer hides at once, with no exit animation back to the thumbnail as the library
        // plays.
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        int position = pager.getCurrentItem();
        setVisibility(View.GONE);
        for (OnStateChangedListener listener : stateListeners) {
            listener.onStateChanged(this, position, position < urls.size() ? urls.get(position) : null, STATE_EXIT_HIDING);
        }
        return true;
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // This is a plain ImageView, so pictures here cannot be pinched or double-tapped to
            // zoom as they can in the library.
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(imageView, urls.get(position), position);
                    }
                    return true;
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(container.getContext(), urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorImageRes != 0) {
                            imageView.setImageResource(errorImageRes);
                        } else {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Loads the image at a uri and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag);
    }
}
