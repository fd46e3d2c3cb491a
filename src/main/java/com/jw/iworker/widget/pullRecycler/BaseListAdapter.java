/*
 * Lays out adapter positions as an optional header, then the data rows, then an optional footer.
 * getItemCount, getItemViewType and both check methods derive this layout from the header
 * reference and the footer flag. Those two values should therefore change only through
 * addHeaderView, removeHeaderView and onLoadMoreStateChanged, which send the matching
 * notifications. Subclasses supply the row holder and the data count; header and footer use
 * FixedViewHolder, which ignores binding and clicks.
 */
package com.jw.iworker.widget.pullRecycler;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;

/**
 * Adapter of a PullRecycler: an optional header view at position 0, the data rows, and a
 * "loading more" footer while the next page is being loaded. Row holders are bound with the data
 * position (adapter position minus the header); getPosition maps an adapter position the same way.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Unless getItemViewType is overridden, all data rows share type 0.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_LOAD_MORE_FOOTER = 2;

    private View mHeaderView;
    /**
     * Subclasses can read this flag; setting it directly skips the insert and remove notifications
     * that onLoadMoreStateChanged sends.
     */
    protected boolean isLoadMoreFooterShown;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header holder gets an empty FrameLayout, and the real header view is put into it
            // at bind time, so the same holder can show a header that is set or replaced later.
            return new FixedViewHolder(wrapHeader(parent));
        }
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            return onCreateLoadMoreFooterViewHolder(parent);
        }
        return onCreateItemView(parent);
    }

    private View wrapHeader(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * The default footer is a 44dp row that centers a 20dp spinner next to the loading text;
     * subclasses may override this method.
     */
    protected BaseViewHolder onCreateLoadMoreFooterViewHolder(ViewGroup parent) {
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dip2px(44)));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        int size = ViewUtils.dip2px(20);
        footer.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(parent.getContext());
        textView.setText(R.string.is_pull_refresh_header_hint_loading);
        textView.setPadding(ViewUtils.dip2px(8), 0, 0, 0);
        footer.addView(textView);
        return new FixedViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (checkIsHeaderView(position)) {
            ViewGroup container = (ViewGroup) holder.itemView;
            // A view can have only one parent, so the header is taken out of any earlier
            // container, such as another holder, before it is added. If it already sits in this
            // container, nothing is done.
            if (mHeaderView != null && mHeaderView.getParent() != container) {
                if (mHeaderView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                }
                container.removeAllViews();
                container.addView(mHeaderView);
            }
            return;
        }
        if (checkIsFootView(position)) {
            return;
        }
        // Data holders get the data index, not the adapter position: with a header, position 3
        // binds data row 2.
        holder.onBindViewHolder(getPosition(position));
    }

    @Override
    public int getItemCount() {
        // A header, 10 rows and the footer give 12 positions: 0 is the header, 1 to 10 are rows
        // and 11 is the footer.
        return getHeaderCount() + getDataCount() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (checkIsHeaderView(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (checkIsFootView(position)) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Position 0 is the header only while a header view is set; otherwise it is the first data
     * row.
     */
    public boolean checkIsHeaderView(int position) {
        return mHeaderView != null && position == 0;
    }

    public boolean checkIsFootView(int position) {
        return isLoadMoreFooterShown && position == getItemCount() - 1;
    }

    /**
     * Maps an adapter position to the index of the data row.
     */
    public int getPosition(int adapterPosition) {
        // The result is -1 for the header and equals the data count for the footer, so callers
        // should rule those positions out first.
        return adapterPosition - getHeaderCount();
    }

    public int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Uses a full refresh, because adding or replacing a header can shift every data position
        // by one.
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (mHeaderView != null) {
            mHeaderView = null;
            notifyDataSetChanged();
        }
    }

    public void onLoadMoreStateChanged(boolean isShown) {
        // A repeated call with the same state returns early and sends no notification.
        if (isLoadMoreFooterShown == isShown) {
            return;
        }
        this.isLoadMoreFooterShown = isShown;
        if (isShown) {
            // The flag is set first, so getItemCount already counts the footer and count-1 is its
            // new position. On hide the count is taken after the flag clears, which gives the
            // position the footer had.
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemRemoved(getItemCount());
        }
    }

    protected abstract BaseViewHolder onCreateItemView(ViewGroup parent);

    protected abstract int getDataCount();

    private static class FixedViewHolder extends BaseViewHolder {

        FixedViewHolder(View itemView) {
            super(itemView);
            // Header and footer views are not clickable, and the overrides below leave binding and
            // click handling empty.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }

        @Override
        protected void onBindViewHolder(int position) {
        }

        @Override
        protected void onItemClick(View view, int position) {
        }
    }
}
