/*
 * Builds a face panel from ParseEmojiMsgUtil.FACES: one cell per entry, in the map's iteration
 * order, then a final delete cell. The grid is wrapped in a horizontal scroll view and replaces
 * whatever the given container held. Taps go to the listener set with setFaceOpreateListener: a
 * face cell passes the span that getExpressionString builds from the entry's key, and the delete
 * cell calls onFaceDeleted. The listener is read at tap time, so it may be set after construction;
 * while none is set, taps do nothing.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.emoji.ParseEmojiMsgUtil;

import java.util.Map;

/**
 * The face panel of the chat screens: a grid of the faces and a delete key, put into the given
 * container view.
 */
public class SelectFaceHelper {

    /**
     * Cells per row. With, for example, 20 faces plus the delete cell, the 21 cells fill exactly
     * three rows of seven.
     */
    private static final int COLUMNS = 7;
    /**
     * Side of each square cell in dp. It is turned into pixels once by ViewUtils.dip2px and shared
     * by every cell.
     */
    private static final int CELL_DP = 44;
    /**
     * Face glyph size, passed to setTextSize, which reads it as sp.
     */
    private static final int FACE_TEXT_SP = 24;
    /**
     * Label of the last cell, whose click calls onFaceDeleted instead of sending a face.
     */
    private static final String DELETE_KEY = "\u232B";

    public interface OnFaceOprateListener {
        void onFaceSelected(SpannableString span);

        void onFaceDeleted();
    }

    /**
     * Null until set; every click handler checks it, so taps before it is set are dropped.
     */
    private OnFaceOprateListener listener;

    public SelectFaceHelper(Context context, View toolView) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int cell = ViewUtils.dip2px(context, CELL_DP);
        // Each cell shows the entry's value, while a tap sends the entry's key to
        // getExpressionString. The key is what becomes the span, not the shown text.
        for (final Map.Entry<String, String> face : ParseEmojiMsgUtil.FACES.entrySet()) {
            TextView item = cell(context, face.getValue(), cell);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFaceSelected(ParseEmojiMsgUtil.getExpressionString(v.getContext(), face.getKey(), 0));
                    }
                }
            });
            grid.addView(item);
        }
        // Added after all faces, so the delete cell always comes last in the grid.
        TextView delete = cell(context, DELETE_KEY, cell);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFaceDeleted();
                }
            }
        });
        grid.addView(delete);
        // When toolView is not a ViewGroup, the grid is built but never attached, and no panel
        // appears.
        if (toolView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) toolView;
            // The container's old children are removed first, so building a second helper on the
            // same container replaces the panel instead of stacking a second one.
            container.removeAllViews();
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.addView(grid);
            container.addView(scroll);
        }
    }

    /**
     * Makes one square, centred text cell of the given pixel size. It is used for both the face
     * cells and the delete cell, so all cells share one size.
     */
    private static TextView cell(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(FACE_TEXT_SP);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return view;
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        this.listener = listener;
    }
}
