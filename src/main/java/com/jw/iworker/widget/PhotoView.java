/*
 * Draws through one matrix built from two parts. `mBaseMatrix` fits the drawable to the padded
 * view by the remembered scale type, and `mSuppMatrix` collects the user's zoom, pan and rotation.
 * `applyMatrix` joins them and installs the result. After `enable()` the real scale type is always
 * `MATRIX`, and any change of drawable, size or requested scale type rebuilds the base and
 * discards the user transform. `mScale` tracks only the zoom factor and keeps pinches between 1
 * and `mMaxScale`.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that, once enabled, zooms with two fingers (up to the max scale), pans when
 * zoomed and, with rotation enabled, turns with two fingers. The image starts laid out by the
 * scale type given.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Nothing turns it off again once set.
     */
    private boolean mEnabled;
    private boolean mRotateEnabled;
    /**
     * The product of all pinch factors applied to `mSuppMatrix`. Rotation and pan leave it
     * unchanged.
     */
    private float mMaxScale = 2.5f;
    private float mScale = 1f;

    /**
     * The scale type the caller asked for. Once enabled, the view itself runs in `MATRIX`.
     */
    private ScaleType mUserScaleType;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();

    private ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    private float mLastAngle;
    private boolean mHasLastAngle;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Records the type in effect after the image view's own construction.
        mUserScaleType = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinches are clamped. At `mScale` 2 with max 2.5, a factor of 1.5 would reach 3,
                // so the factor becomes 1.25 and `mScale` becomes 2.5. Shrinking below 1 snaps
                // back to exactly 1.
                float factor = detector.getScaleFactor();
                float target = mScale * factor;
                if (target > mMaxScale) {
                    factor = mMaxScale / mScale;
                } else if (target < 1f) {
                    factor = 1f / mScale;
                }
                mScale *= factor;
                // Post-multiplied, so the zoom is about the pinch focus in view coordinates, after
                // earlier user transforms.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void enable() {
        mEnabled = true;
        // Before layout the width is 0, so the base stays identity until `onSizeChanged` rebuilds
        // it.
        resetMatrix();
    }

    public void enableRotate() {
        mRotateEnabled = true;
    }

    public void setMaxScale(float maxScale) {
        // Only later pinches are limited. A current zoom above the new max is left as it is.
        mMaxScale = maxScale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        mUserScaleType = scaleType;
        // While enabled, `resetMatrix` switches the view back to `MATRIX` instead of applying the
        // requested type directly.
        if (mEnabled) {
            resetMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            resetMatrix();
        }
    }

    /**
     * Always drops the user transform. When there is no drawable, no intrinsic size or no laid-out
     * space, the base stays identity.
     */
    private void resetMatrix() {
        mSuppMatrix.reset();
        mScale = 1f;
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            switch (mUserScaleType) {
                case CENTER:
                    // No scaling: the image is centred at its own size and may be cropped or leave
                    // margins.
                    mBaseMatrix.postTranslate((viewWidth - src.width()) / 2f, (viewHeight - src.height()) / 2f);
                    break;
                case CENTER_CROP: {
                    // For a 200 x 100 image in a 400 x 400 space, s = max(2, 4) = 4, giving 800 x
                    // 400 shifted by (-200, 0).
                    float s = Math.max(viewWidth / src.width(), viewHeight / src.height());
                    mBaseMatrix.postScale(s, s);
                    mBaseMatrix.postTranslate((viewWidth - src.width() * s) / 2f, (viewHeight - src.height() * s) / 2f);
                    break;
                }
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                // Every other type, including `FIT_CENTER`, `CENTER_INSIDE` and `MATRIX`, is
                // fitted centred, so even small images are scaled up.
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        super.setScaleType(ScaleType.MATRIX);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // The base fit is applied first, then the user transforms on top in view coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
     */
    private float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so a pinch updates `mScale` before the move
        // handling below.
        mScaleDetector.onTouchEvent(event);
        int pointers = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // A new finger invalidates the stored angle, so the first two-finger move only
                // records one.
                mHasLastAngle = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mHasLastAngle = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointers >= 2) {
                    if (mRotateEnabled) {
                        float angle = angle(event);
                        if (mHasLastAngle) {
                            // Rotates by the change since the last move, about the view centre
                            // rather than the fingers' midpoint.
                            mSuppMatrix.postRotate(angle - mLastAngle, getWidth() / 2f, getHeight() / 2f);
                            applyMatrix();
                        }
                        mLastAngle = angle;
                        mHasLastAngle = true;
                    }
                } else if (mScale > 1f && !mScaleDetector.isInProgress()) {
                    mSuppMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                // Updated on every move, so going from two fingers to one does not make the pan
                // jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mHasLastAngle = false;
                // If pointer 0 lifted, pointer 1 is followed, otherwise pointer 0, so panning
                // continues from a finger still down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHasLastAngle = false;
                break;
        }
        // While zoomed or using two fingers the pager must not take the gesture.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || pointers >= 2);
        }
        // Always consumed while enabled, and `super.onTouchEvent` is not called, so the image
        // view's own click handling is not reached.
        return true;
    }
}
