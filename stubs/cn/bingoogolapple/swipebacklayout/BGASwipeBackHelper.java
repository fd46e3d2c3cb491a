// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout), which no served artifact provides.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back for an activity: dragging its content from the left edge to the right past a third of
 * the width tells the delegate to go back; a shorter drag springs back and cancels.
 */
public class BGASwipeBackHelper {
    private static final List<Class> sProblemViewClasses = new ArrayList<>();

    private final Activity mActivity;
    private final Delegate mDelegate;
    private SwipeBackLayout mSwipeBackLayout;

    /** Views of these classes take horizontal drags themselves, so no swipe-back starts on them. */
    public static void init(Application application, List<Class> problemViewClassList) {
        // The application argument goes unused in this stub; the library's init also registers
        // with the application to follow its activities.
        sProblemViewClasses.clear();
        if (problemViewClassList != null) {
            sProblemViewClasses.addAll(problemViewClassList);
        }
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        if (mDelegate.isSupportSwipeBack()) {
            mSwipeBackLayout = new SwipeBackLayout(activity);
            mSwipeBackLayout.attachToActivity(activity);
        }
    }

    public boolean isSliding() {
        return mSwipeBackLayout != null && mSwipeBackLayout.sliding;
    }

    /** Goes back after a completed swipe: the content has already slid away, so no animation. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    /** Goes back, as the back key does. */
    public void backward() {
        // This stub only finishes, with the window's default transition; the library also plays
        // its own backward slide animation here.
        mActivity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /** Holds the activity's content and moves it with the finger. */
    private class SwipeBackLayout extends FrameLayout {
        private final int edgeSize;
        private final int touchSlop;
        private View content;
        private float downX;
        private float downY;
        private boolean tracking;
        boolean sliding;

        SwipeBackLayout(Context context) {
            super(context);
            edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void attachToActivity(Activity activity) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            content = decorView.getChildAt(0);
            decorView.removeView(content);
            addView(content);
            decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private boolean isOnProblemView(View view, int x, int y) {
            if (view.getVisibility() != VISIBLE) {
                return false;
            }
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                return false;
            }
            for (Class problemClass : sProblemViewClasses) {
                if (problemClass.isInstance(view)) {
                    return true;
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (isOnProblemView(group.getChildAt(i), x, y)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX <= edgeSize && !isOnProblemView(content, (int) ev.getRawX(), (int) ev.getRawY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startsSliding(ev)) {
                        sliding = true;
                        return true;
                    }
                    break;
                default:
                    tracking = false;
                    break;
            }
            return false;
        }

        private boolean startsSliding(MotionEvent ev) {
            float dx = ev.getX() - downX;
            return tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!sliding) {
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSliding(ev)) {
                    sliding = true;
                } else {
                    return tracking;
                }
            }
            float offset = Math.max(0, ev.getX() - downX);
            int width = Math.max(getWidth(), 1);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Only the content moves here, uncovering the window behind it; the library
                    // also draws the previous activity, with a shadow, beneath the sliding
                    // content.
                    content.setTranslationX(offset);
                    mDelegate.onSwipeBackLayoutSlide(Math.min(offset / width, 1f));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    sliding = false;
                    tracking = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset > width / 3f) {
                        content.setTranslationX(width);
                        mDelegate.onSwipeBackLayoutExecuted();
                    } else {
                        content.setTranslationX(0);
                        mDelegate.onSwipeBackLayoutCancel();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
