/*
 * Keeps each stroke as its own `Path` in `mPaths`, in drawing order. A down event starts a new
 * path, moves extend only the path in progress, and up or cancel ends it. `onDraw` and
 * `saveBitmap` replay the same list with the same paint, so the saved image matches the strokes on
 * screen. `saveBitmap` first fills its off-screen bitmap with white.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jw.iworker.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A signature pad: the finger draws black strokes on a white ground.
 */
public class PaintView extends View {

    private final Paint mPaint = new Paint();
    private final List<Path> mPaths = new ArrayList<>();
    /**
     * Null between strokes, so moves that arrive without a preceding down are dropped.
     */
    private Path mCurrentPath;

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 6 raw pixels, not scaled by density.
        mPaint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentPath = new Path();
                mCurrentPath.moveTo(x, y);
                // The path is added on down, so a tap without movement already makes `isPaint`
                // true.
                mPaths.add(mCurrentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPath != null) {
                    mCurrentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentPath = null;
                break;
        }
        // Every event redraws, including ones with no effect.
        invalidate();
        return true;
    }

    /**
     * Whether anything has been drawn.
     */
    public boolean isPaint() {
        return !mPaths.isEmpty();
    }

    public void removeAllPaint() {
        mPaths.clear();
        mCurrentPath = null;
        invalidate();
    }

    /**
     * Saves the drawing as a PNG in the app's image folder and returns its path, or null when it
     * could not be written.
     */
    public String saveBitmap() {
        // `createBitmap` rejects a zero size, so a view not yet laid out still yields a 1 x 1
        // white image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        File dir = new File(FileUtils.BASE_DISK_IMAGE_DIR);
        if (!dir.exists()) {
            // The result of `mkdirs` is not checked. If the folder cannot be made, opening the
            // file fails and the method returns null.
            dir.mkdirs();
        }
        // The name carries the current time in milliseconds, so each save writes a new file.
        File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success and the failure path, after the return value is chosen. The
            // bitmap is unusable after `recycle`.
            FileUtils.closeQuietly(out);
            bitmap.recycle();
        }
    }
}
