/*
 * setProgress clamps the level, stores it and asks for a redraw. onDraw clips to the circle, fills
 * a wavy water shape up to the level, then strokes the ring on top, outside the clip. While the
 * level is strictly between 0 and 100, each draw shifts the wave and schedules another draw 30 ms
 * later, so the wave keeps moving. At 0 or 100 the surface is flat and the redrawing stops.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with a moving wave up to the given percentage (0 - 100; values outside
 * are drawn as the nearest end).
 */
public class WaveProgressView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float progress;
    private float waveOffset;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.parseColor("#4a90e2"));
        wavePaint.setStyle(Paint.Style.FILL);
        // The fill color carries its own alpha, so the water is drawn translucent.
        wavePaint.setColor(Color.parseColor("#804a90e2"));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring's stroke width is subtracted from the radius so the ring fits inside the view.
        float radius = size / 2f - circlePaint.getStrokeWidth();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The level rises from the bottom of the circle. With a radius of 100 and progress of 25,
        // waterTop is cy + 100 - 50, which is 50 px below the center.
        float waterTop = cy + radius - 2 * radius * progress / 100f;
        float waveLength = 2 * radius;
        float amplitude = progress > 0 && progress < 100 ? radius / 12f : 0;
        wavePath.reset();
        // The wave starts one wavelength left of the circle and is shifted by waveOffset, which
        // stays below one wavelength, so the left edge is covered at any offset. Each loop step
        // adds a crest and a trough that together span one wavelength.
        float startX = cx - radius - waveLength + waveOffset;
        wavePath.moveTo(startX, waterTop);
        for (float x = startX; x < cx + radius + waveLength; x += waveLength) {
            wavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            wavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // The shape is closed down to the circle's bottom, so everything below the surface is
        // filled.
        wavePath.lineTo(cx + radius + waveLength, cy + radius);
        wavePath.lineTo(startX, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (amplitude > 0) {
            // Advancing by a sixtieth of a wavelength per frame moves the wave one full length
            // every 60 draws.
            waveOffset = (waveOffset + waveLength / 60f) % waveLength;
            postInvalidateDelayed(30);
        }
    }
}
