/*
 * Follows one touch gesture over a fixed 3 x 3 grid. Each touch position is hit-tested against a
 * circle around every dot, and each newly entered cell is appended once to `pattern` and marked in
 * `drawn`. `onDraw` paints the dots and the connecting segments from those two structures alone. A
 * down event wipes the previous pattern before a new one starts, and up or cancel ends the
 * gesture. The listener is always handed a copy of the list, so later changes inside the view do
 * not reach what it received.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 dot grid of the screen lock: the user draws a pattern through the dots and the
 * listener hears its start, each added dot, its end (onPatternDetected) and its clearing.
 * patternToString turns a pattern into the digits of its dots (row * 3 + column).
 */
public class LockPatternView extends View {

    /**
     * Only `Wrong` changes the drawing, by picking a different colour. `Animate` is drawn exactly
     * like `Correct`.
     */
    public enum DisplayMode {
        Correct,
        Animate,
        Wrong
    }

    /**
     * The constructor is private, so the `CELLS` table makes the only nine instances and a cell
     * can be compared by identity.
     */
    public static final class Cell {
        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Indexed `[row][column]`. `hitCell` returns entries from here, so the same object always
     * stands for the same dot.
     */
    private static final Cell[][] CELLS = new Cell[3][3];

    static {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                CELLS[i][j] = new Cell(i, j);
            }
        }
    }

    /**
     * Each cell becomes one digit from 0 to 8. For example, (0,0), (0,1), (0,2), (1,1) gives 0, 1,
     * 2 and 4, so "0124". Both null and an empty list give an empty string.
     */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            builder.append(cell.getRow() * 3 + cell.getColumn());
        }
        return builder.toString();
    }

    /**
     * Cells in the order they were entered. `drawn` mirrors membership by `[row][column]` so
     * repeats are rejected without a list search, and the two must always be cleared together.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from a down event until its up or cancel. Moves and ups are ignored while it is false,
     * and only then is the trailing line to the finger drawn.
     */
    private boolean inProgress;
    /**
     * The last touch position, kept for `onDraw`'s line from the last cell to the finger.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are set in dp and scaled by density, so 3 becomes 6 px on a density-2
        // screen.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(2 * density);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Sends no listener callback and leaves `inProgress` untouched. Callers that need either must
     * handle it themselves.
     */
    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                drawn[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an exact height the view takes the smaller of width and height. Otherwise the
        // height is set to the width, so a wrap-content height becomes square.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            size = getMeasuredWidth();
        }
        setMeasuredDimension(getMeasuredWidth(), size);
    }

    /**
     * A third of the shorter side, so the grid is a square. A 300 x 400 view gets 100 px cells.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        // The first term centres the square horizontally. With width 300 and cell 100 the offset
        // is 0, so column 1 is at 0 + 100 + 50 = 150. For `centerY` with height 400 the offset is
        // 50, so row 0 is at 100.
        return (getWidth() - cellSize() * 3) / 2f + cellSize() * column + cellSize() / 2f;
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2f + cellSize() * row + cellSize() / 2f;
    }

    /**
     * The hit radius is a third of a cell, while centres are a full cell apart, so at most one
     * circle can match. A touch between dots returns null.
     */
    private Cell hitCell(float x, float y) {
        float radius = cellSize() / 3f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j);
                float dy = y - centerY(i);
                if (dx * dx + dy * dy <= radius * radius) {
                    return CELLS[i][j];
                }
            }
        }
        return null;
    }

    /**
     * Null (no dot under the finger) and already visited cells are skipped. A dot crossed between
     * two samples without a hit is not added.
     */
    private void addCell(Cell cell) {
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the events unconsumed.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        // This uses `getAction` rather than the masked action, so extra-pointer events carry index
        // bits, fall to `default` and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // `onPatternStart` fires even when the first touch misses every dot and `cell` is
                // null.
                clearPattern();
                Cell cell = hitCell(touchX, touchY);
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCell(cell);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    addCell(hitCell(touchX, touchY));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    // An up with no cell entered reports `onPatternCleared` instead of
                    // `onPatternDetected`. A non-empty pattern stays on screen after up until the
                    // next down or `clearPattern`.
                    if (pattern.isEmpty()) {
                        if (onPatternListener != null) {
                            onPatternListener.onPatternCleared();
                        }
                    } else if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                    invalidate();
                }
                return true;
            // Cancel wipes the pattern before reporting it cleared, unlike up, which keeps it
            // visible.
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    clearPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same colour is used for visited dots, their rings and every line.
        int color = displayMode == DisplayMode.Wrong ? Color.parseColor("#f05b48") : Color.parseColor("#4a90e2");
        float radius = cellSize() / 4f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Each dot is drawn as an inner circle plus an outer ring. With a 100 px cell the
                // ring radius is 25, a visited dot is filled at about 8.3, and an unvisited one is
                // an outline of 6.25 in the grey.
                dotPaint.setStyle(drawn[i][j] ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                dotPaint.setColor(drawn[i][j] ? color : Color.parseColor("#cccccc"));
                canvas.drawCircle(centerX(j), centerY(i), drawn[i][j] ? radius / 3f : radius / 4f, dotPaint);
                // The style is reset because the inner circle may have set fill. The colour is
                // kept, so the ring matches its dot.
                dotPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX(j), centerY(i), radius, dotPaint);
            }
        }
        linePaint.setColor(color);
        // Starts at k = 1, so a one-cell pattern draws no segment.
        for (int k = 1; k < pattern.size(); k++) {
            Cell from = pattern.get(k - 1);
            Cell to = pattern.get(k);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        // Only during a gesture, from the last entered cell to the current finger position.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
    }
}
