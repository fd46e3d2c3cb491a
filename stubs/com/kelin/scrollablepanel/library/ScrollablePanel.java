// Stand-in for ScrollablePanel 1.x (com.kelin.scrollablepanel), which no served artifact provides.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A table whose header row (row 0) stays on top while the rows scroll vertically, and whose first
 * column (column 0) stays on the left while the other columns scroll horizontally, all rows
 * together with the header. The cells come from a PanelAdapter.
 */
public class ScrollablePanel extends FrameLayout {
    protected RecyclerView recyclerView;
    protected RecyclerView headerRecyclerView;
    protected PanelLineAdapter panelLineAdapter;
    protected PanelAdapter panelAdapter;
    protected FrameLayout firstItemView;
    private CellSlot firstItemSlot;
    private boolean syncing;

    public ScrollablePanel(Context context, PanelAdapter panelAdapter) {
        super(context);
        this.panelAdapter = panelAdapter;
        initView();
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstItemView = new FrameLayout(context);
        header.addView(firstItemView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        firstItemSlot = new CellSlot(firstItemView);
        headerRecyclerView = createLineRecyclerView(context);
        header.addView(headerRecyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        root.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        if (panelAdapter != null) {
            setPanelAdapter(panelAdapter);
        }
    }

    private RecyclerView createLineRecyclerView(Context context) {
        RecyclerView line = new RecyclerView(context);
        line.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        line.setNestedScrollingEnabled(false);
        line.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView scrolled, int dx, int dy) {
                if (syncing || dx == 0) {
                    return;
                }
                syncing = true;
                if (scrolled != headerRecyclerView) {
                    headerRecyclerView.scrollBy(dx, 0);
                }
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder instanceof PanelLineAdapter.LineViewHolder
                            && ((PanelLineAdapter.LineViewHolder) holder).line != scrolled) {
                        ((PanelLineAdapter.LineViewHolder) holder).line.scrollBy(dx, 0);
                    }
                }
                syncing = false;
            }
        });
        return line;
    }

    /** Puts a row's cells at the header's horizontal scroll position. */
    private void alignWithHeader(RecyclerView line) {
        LinearLayoutManager headerManager = (LinearLayoutManager) headerRecyclerView.getLayoutManager();
        int first = headerManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        View firstView = headerManager.findViewByPosition(first);
        int offset = firstView == null ? 0 : headerManager.getDecoratedLeft(firstView);
        ((LinearLayoutManager) line.getLayoutManager()).scrollToPositionWithOffset(first, offset);
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        panelLineAdapter = new PanelLineAdapter();
        recyclerView.setAdapter(panelLineAdapter);
        headerRecyclerView.setAdapter(new PanelLineItemAdapter(0));
        bindFirstItem();
    }

    public void notifyDataSetChanged() {
        if (panelAdapter == null) {
            return;
        }
        bindFirstItem();
        if (headerRecyclerView.getAdapter() != null) {
            headerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (panelLineAdapter != null) {
            panelLineAdapter.notifyDataSetChanged();
        }
    }

    private void bindFirstItem() {
        if (panelAdapter.getRowCount() == 0 || panelAdapter.getColumnCount() == 0) {
            firstItemView.removeAllViews();
            firstItemSlot.holder = null;
            return;
        }
        firstItemSlot.bind(0);
    }

    /** A frame showing cell (row, 0), keeping its view holder while the view type stays the same. */
    private class CellSlot {
        final FrameLayout frame;
        RecyclerView.ViewHolder holder;
        int viewType;

        CellSlot(FrameLayout frame) {
            this.frame = frame;
        }

        void bind(int row) {
            int type = panelAdapter.getItemViewType(row, 0);
            if (holder == null || viewType != type) {
                holder = panelAdapter.onCreateViewHolder(frame, type);
                viewType = type;
                frame.removeAllViews();
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                frame.addView(holder.itemView);
            }
            panelAdapter.onBindViewHolder(holder, row, 0);
        }
    }

    /** The cells of one row after its first column. */
    private class PanelLineItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int row;

        PanelLineItemAdapter(int row) {
            this.row = row;
        }

        void setRow(int row) {
            this.row = row;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return panelAdapter.getItemViewType(row, position + 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return panelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            panelAdapter.onBindViewHolder(holder, row, position + 1);
        }

        @Override
        public int getItemCount() {
            if (panelAdapter == null || panelAdapter.getRowCount() <= row) {
                return 0;
            }
            return Math.max(panelAdapter.getColumnCount() - 1, 0);
        }
    }

    /** The rows after the header row: each its first-column cell and a line of the other cells. */
    protected class PanelLineAdapter extends RecyclerView.Adapter<PanelLineAdapter.LineViewHolder> {
        class LineViewHolder extends RecyclerView.ViewHolder {
            final CellSlot firstColumn;
            final RecyclerView line;

            LineViewHolder(LinearLayout rowView, FrameLayout firstColumn, RecyclerView line) {
                super(rowView);
                this.firstColumn = new CellSlot(firstColumn);
                this.line = line;
            }
        }

        @Override
        public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            FrameLayout firstColumn = new FrameLayout(context);
            rowView.addView(firstColumn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            RecyclerView line = createLineRecyclerView(context);
            line.setAdapter(new PanelLineItemAdapter(1));
            rowView.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new LineViewHolder(rowView, firstColumn, line);
        }

        @Override
        public void onBindViewHolder(LineViewHolder holder, int position) {
            int row = position + 1;
            holder.firstColumn.bind(row);
            ((PanelLineItemAdapter) holder.line.getAdapter()).setRow(row);
            alignWithHeader(holder.line);
        }

        @Override
        public int getItemCount() {
            return panelAdapter == null ? 0 : Math.max(panelAdapter.getRowCount() - 1, 0);
        }
    }
}
