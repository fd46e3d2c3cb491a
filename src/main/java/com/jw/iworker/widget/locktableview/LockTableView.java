/*
 * Builds a grid of text cells from rows of strings and puts it into a container given by the
 * caller. show merges the setter values into a LockTableViewConfig, then measureTable measures
 * every column width and row height once. Cells are then built at those sizes: an optional fixed
 * head row, an optional fixed first column, and a body that scrolls up and down in a ScrollView
 * and sideways in a HorizontalScrollView. Each horizontal scroller is registered in mScrollViews,
 * and scrolling one moves the others to the same x, which keeps the head row lined up with the
 * body. Setters return this for chaining and take effect only at the next show.
 */
package com.jw.iworker.widget.locktableview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A table built from rows of strings into a container. The first row and/or the first column can
 * stay fixed while the rest scrolls. Widths and heights given to the setters are in dp.
 */
public class LockTableView {

    private Context mContext;
    private ViewGroup mContainer;
    private ArrayList<ArrayList<String>> mTableDatas;

    /**
     * A locked first row sits above the vertical ScrollView, so it stays put when the body scrolls
     * up and down. It has its own horizontal scroller that follows the body sideways.
     */
    private boolean lockFristRow = true;
    /**
     * A locked first column sits inside the vertical ScrollView but outside the horizontal one, so
     * it moves up and down with the rows and stays put sideways.
     */
    private boolean lockFristColumn = true;
    /**
     * The four bounds are in dp and are turned into pixels in measureTable; a cell keeps the
     * capped size even when its text needs more.
     */
    private int maxColumnWidth = 100;
    private int minColumnWidth = 50;
    private int maxRowHeight = 60;
    private int minRowHeight = 20;
    private int tableViewMinWidth;
    /**
     * -1 means not set; only values above zero replace the config's text size in show.
     */
    private int textViewSize = -1;
    /**
     * null means not set, so the config keeps its own placeholder for empty cells.
     */
    private String nullableString;
    /**
     * -1 means not set; any other value is a resource id that show resolves to a color.
     */
    private int tableContentTextColor = -1;

    private LockTableViewConfig mConfig;
    /**
     * Pixel sizes per column and per row, filled by measureTable before any cell exists;
     * createCell reads them by the cell's absolute row and column.
     */
    private int[] columnWidths;
    private int[] rowHeights;
    /**
     * Holds the horizontal scrollers made by newScrollView. show clears it, so views from an
     * earlier build no longer take part in the sync.
     */
    private final List<SyncHorizontalScrollView> mScrollViews = new ArrayList<>();

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<String>> tableDatas) {
        this.mContext = context;
        this.mContainer = container;
        this.mTableDatas = tableDatas;
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        this.lockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        this.lockFristColumn = lockFristColumn;
        return this;
    }

    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        this.maxColumnWidth = maxColumnWidth;
        return this;
    }

    public LockTableView setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
        return this;
    }

    public LockTableView setMaxRowHeight(int maxRowHeight) {
        this.maxRowHeight = maxRowHeight;
        return this;
    }

    public LockTableView setMinRowHeight(int minRowHeight) {
        this.minRowHeight = minRowHeight;
        return this;
    }

    /**
     * In pixels. Narrower tables get their columns widened to fill it.
     */
    public LockTableView setTableViewMinWidth(int tableViewMinWidth) {
        this.tableViewMinWidth = tableViewMinWidth;
        return this;
    }

    public LockTableView setTextViewSize(int textViewSize) {
        this.textViewSize = textViewSize;
        return this;
    }

    public LockTableView setNullableString(String nullableString) {
        this.nullableString = nullableString;
        return this;
    }

    /**
     * @param colorRes a color resource id
     */
    public LockTableView setTableContentTextColor(int colorRes) {
        this.tableContentTextColor = colorRes;
        return this;
    }

    public void show(LockTableViewConfig config) {
        // A null config gets a default one. The setter values are then written into whichever
        // config is used, so a config passed in is changed in place.
        mConfig = config != null ? config : new LockTableViewConfig();
        if (textViewSize > 0) {
            mConfig.setTextViewSize(textViewSize);
        }
        if (nullableString != null) {
            mConfig.setNullableString(nullableString);
        }
        if (tableContentTextColor != -1) {
            mConfig.setTableContentTextColor(ContextCompat.getColor(mContext, tableContentTextColor));
        }
        // Old views and scrollers are dropped before the empty check, so showing null or empty
        // data leaves the container empty.
        mContainer.removeAllViews();
        mScrollViews.clear();
        if (mTableDatas == null || mTableDatas.isEmpty()) {
            return;
        }
        // Must run before any cell is built, because createCell sizes every cell from columnWidths
        // and rowHeights.
        measureTable();

        int rowCount = mTableDatas.size();
        // These are the indexes where the scrolling block starts. With both locks on, a 4-row,
        // 3-column table scrolls a 3-by-2 block.
        int firstBodyRow = lockFristRow ? 1 : 0;
        int firstBodyColumn = lockFristColumn ? 1 : 0;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        if (lockFristRow) {
            LinearLayout head = new LinearLayout(mContext);
            head.setOrientation(LinearLayout.HORIZONTAL);
            if (lockFristColumn) {
                // The corner cell (0,0) belongs to both locked parts, so it is placed once, to the
                // left of the head scroller.
                head.addView(createCell(0, 0));
            }
            SyncHorizontalScrollView headScroll = newScrollView();
            headScroll.addView(createRow(0, firstBodyColumn));
            head.addView(headScroll);
            root.addView(head);
        }

        ScrollView bodyScroll = new ScrollView(mContext);
        bodyScroll.setVerticalScrollBarEnabled(false);
        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.HORIZONTAL);
        if (lockFristColumn) {
            LinearLayout firstColumn = new LinearLayout(mContext);
            firstColumn.setOrientation(LinearLayout.VERTICAL);
            for (int row = firstBodyRow; row < rowCount; row++) {
                firstColumn.addView(createCell(row, 0));
            }
            body.addView(firstColumn);
        }
        SyncHorizontalScrollView bodyHorizontal = newScrollView();
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int row = firstBodyRow; row < rowCount; row++) {
            rows.addView(createRow(row, firstBodyColumn));
        }
        bodyHorizontal.addView(rows);
        body.addView(bodyHorizontal);
        bodyScroll.addView(body);
        root.addView(bodyScroll);

        mContainer.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The widest row sets the column count and null rows are skipped; rows of sizes 2, 4 and 3
     * give 4.
     */
    private int columnCount() {
        int count = 0;
        for (ArrayList<String> row : mTableDatas) {
            if (row != null && row.size() > count) {
                count = row.size();
            }
        }
        return count;
    }

    /**
     * A null row, a column past the end of its row, and an empty string all show the config's
     * nullable string.
     */
    private String cellText(int row, int column) {
        ArrayList<String> rowData = mTableDatas.get(row);
        String text = rowData != null && column < rowData.size() ? rowData.get(column) : null;
        return TextUtils.isEmpty(text) ? mConfig.getNullableString() : text;
    }

    /**
     * Works in two passes. Widths come from each cell's unbounded natural width; heights are then
     * measured at the now fixed column widths, so text that wraps adds height.
     */
    private void measureTable() {
        int rowCount = mTableDatas.size();
        int columns = columnCount();
        columnWidths = new int[columns];
        rowHeights = new int[rowCount];
        int minWidth = ViewUtils.dip2px(minColumnWidth);
        int maxWidth = ViewUtils.dip2px(maxColumnWidth);
        int total = 0;
        for (int column = 0; column < columns; column++) {
            int width = minWidth;
            for (int row = 0; row < rowCount; row++) {
                TextView textView = createTextView(row, column);
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = Math.max(width, textView.getMeasuredWidth());
            }
            // A column is as wide as its widest cell, held between the min and max widths. With
            // min 50dp, max 100dp and cells of 30dp and 70dp, it gets 70dp.
            columnWidths[column] = Math.min(width, maxWidth);
            total += columnWidths[column];
        }
        if (tableViewMinWidth > total && columns > 0) {
            // Leftover width is shared by integer division, so up to columns-1 pixels stay unused.
            // A 1000 px minimum, a 702 px total and 4 columns add 74 px each and leave 2 px.
            int extra = (tableViewMinWidth - total) / columns;
            for (int column = 0; column < columns; column++) {
                columnWidths[column] += extra;
            }
        }
        int minHeight = ViewUtils.dip2px(minRowHeight);
        int maxHeight = ViewUtils.dip2px(maxRowHeight);
        // Every row is measured across all columns, locked ones included, so a row in the locked
        // column is as tall as the same row in the scrolling block.
        for (int row = 0; row < rowCount; row++) {
            int height = minHeight;
            for (int column = 0; column < columns; column++) {
                TextView textView = createTextView(row, column);
                textView.measure(View.MeasureSpec.makeMeasureSpec(columnWidths[column], View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = Math.max(height, textView.getMeasuredHeight());
            }
            rowHeights[row] = Math.min(height, maxHeight);
        }
    }

    /**
     * The same builder makes the views that are measured and the views that are shown, so the
     * measured sizes match what is displayed. Column 0 and row 0 get their special padding,
     * gravity and color whether or not they are locked. The margin arrays are applied as left,
     * top, right, bottom padding, so they need at least four entries.
     */
    private TextView createTextView(int row, int column) {
        TextView textView = new TextView(mContext);
        textView.setText(cellText(row, column));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.getTextViewSize());
        boolean firstColumn = column == 0;
        int[] margin = firstColumn ? mConfig.getFirstColumnMargin() : mConfig.getOtherColumnMargin();
        textView.setPadding(margin[0], margin[1], margin[2], margin[3]);
        textView.setGravity(firstColumn ? mConfig.getFirstColumnGravity() : mConfig.getOtherColumnGravity());
        textView.setTextColor(row == 0 ? mConfig.getTableHeadTextColor() : mConfig.getTableContentTextColor());
        return textView;
    }

    private View createCell(int row, int column) {
        BorderLinearLayout cell = new BorderLinearLayout(mContext);
        cell.setBorderLineColor(mConfig.getBorderColor());
        cell.setBorderLineWidth(mConfig.getBorderWidth());
        cell.setBorderIsDraw(column == 0, row == 0, true, true);
        // Row 0 gets the head background even when the first row is not locked.
        if (row == 0) {
            cell.setBackgroundColor(mConfig.getFristRowBackGroudColor());
        }
        TextView textView = createTextView(row, column);
        cell.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The cell takes the measured width and height instead of wrapping its text.
        cell.setLayoutParams(new LinearLayout.LayoutParams(columnWidths[column], rowHeights[row]));
        return cell;
    }

    private View createRow(int row, int fromColumn) {
        LinearLayout rowLayout = new LinearLayout(mContext);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Columns run up to the full count from measureTable, so rows shorter than the widest one
        // are filled out with placeholder cells.
        for (int column = fromColumn; column < columnWidths.length; column++) {
            rowLayout.addView(createCell(row, column));
        }
        return rowLayout;
    }

    private SyncHorizontalScrollView newScrollView() {
        SyncHorizontalScrollView scrollView = new SyncHorizontalScrollView(mContext);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // This registration is the only thing that puts a scroller into the sync in
        // onScrollChanged.
        mScrollViews.add(scrollView);
        return scrollView;
    }

    /**
     * The head and body scroll sideways together.
     */
    private class SyncHorizontalScrollView extends HorizontalScrollView {

        SyncHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            for (SyncHorizontalScrollView other : mScrollViews) {
                // Only views not already at offset l are moved. When a moved view's own
                // onScrollChanged runs, it finds the others already at l, so the calls stop
                // instead of bouncing back and forth.
                if (other != this && other.getScrollX() != l) {
                    other.scrollTo(l, 0);
                }
            }
        }
    }
}
