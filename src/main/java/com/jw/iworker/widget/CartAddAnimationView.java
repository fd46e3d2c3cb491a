/*
 * Moves this image view along a quadratic curve for DURATION milliseconds, recomputing X and Y
 * from a 0-to-1 animator on every frame. When the flight ends, the view hides itself, bounces the
 * cart view if one was set, and then calls the end listener. Both the cart view and the listener
 * are read only at the end, so they must be set before the flight finishes.
 */
package com.jw.iworker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that flies along a curve from the tapped goods to the cart. The cart icon bounces when it
 * arrives, then the end callback runs.
 */
public class CartAddAnimationView extends AppCompatImageView {

    /**
     * Length of the flight in milliseconds.
     */
    private static final long DURATION = 500;

    private View mCartImageView;
    private AnimationEndInterface mAnimationEndInterface;

    public interface AnimationEndInterface {
        void animationEnd();
    }

    public CartAddAnimationView(Context context) {
        super(context);
    }

    public CartAddAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewBackgroundIm(int resId) {
        setImageResource(resId);
    }

    public void setCartImageView(View cartImageView) {
        this.mCartImageView = cartImageView;
    }

    public void setAnimationEndInterface(AnimationEndInterface animationEndInterface) {
        this.mAnimationEndInterface = animationEndInterface;
    }

    /**
     * Flies from (startX, startY) to (endX, endY), in window coordinates, through a control point
     * above the end point (a quadratic curve).
     */
    public void initAnimation(final int startX, final int startY, final int endX, final int endY) {
        // The control point lies midway horizontally and 200 px above the higher end (smaller y);
        // for example, start (100, 800) and end (500, 300) give a control point of (300, 100).
        final float controlX = (startX + endX) / 2f;
        final float controlY = Math.min(startY, endY) - 200;
        // Places the view at the start before the first frame so it does not jump.
        setX(startX);
        setY(startY);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // t grows slowly and then faster, so the icon speeds up towards the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Bezier point u²·start + 2ut·control + t²·end; with the sample points and t =
                // 0.5, x = 25 + 150 + 125 = 300 and y = 200 + 50 + 75 = 325.
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Nothing in this class makes the view visible again.
                setVisibility(View.GONE);
                if (mCartImageView != null) {
                    // Scales from 1 to 1.2 about the cart view's own centre.
                    ScaleAnimation bounce = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    bounce.setDuration(150);
                    // One reverse repeat makes the cart grow and then shrink back, which takes 300
                    // ms in all.
                    bounce.setRepeatCount(1);
                    bounce.setRepeatMode(ScaleAnimation.REVERSE);
                    mCartImageView.startAnimation(bounce);
                }
                // The callback runs as soon as the bounce starts, not when it ends.
                if (mAnimationEndInterface != null) {
                    mAnimationEndInterface.animationEnd();
                }
            }
        });
        animator.start();
    }
}
