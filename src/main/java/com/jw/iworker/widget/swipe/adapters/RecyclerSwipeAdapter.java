/*
 * Tracks openness two ways: openPositions holds the adapter positions counted as open, and
 * shownLayouts holds every SwipeLayout that has been given a listener. When a row attaches, its
 * SwipeLayout gets one listener. That listener keeps openPositions in step and, in Single mode,
 * closes the other layouts. A row whose position is not in openPositions is snapped shut on
 * attach. openItem and closeItem only edit the set and ask for the row to be rebound; subclasses
 * supply the layout id.
 */
package com.jw.iworker.widget.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.widget.swipe.SwipeLayout;
import com.jw.iworker.widget.swipe.interfaces.SwipeAdapterInterface;
import com.jw.iworker.widget.swipe.interfaces.SwipeItemMangerInterface;
import com.jw.iworker.widget.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter whose rows hold a SwipeLayout (found by getSwipeLayoutResourceId). It
 * keeps track of the open rows; in Single mode (the default) opening a row closes the others.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    /**
     * Layouts leave this set only through removeShownLayouts, so recycled rows stay in it and are
     * closed again by closeAllExcept and closeAllItems.
     */
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        View view = holder.itemView.findViewById(getSwipeLayoutResourceId(position));
        if (!(view instanceof SwipeLayout)) {
            return;
        }
        final SwipeLayout swipeLayout = (SwipeLayout) view;
        // add returns false for a layout already seen, so a recycled row does not get a second
        // listener.
        if (shownLayouts.add(swipeLayout)) {
            // The listener keeps this first holder, and its getAdapterPosition gives the row's
            // position at the time each callback fires.
            final RecyclerView.ViewHolder viewHolder = holder;
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(layout);
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(layout);
                        openPositions.clear();
                    }
                    openPositions.add(viewHolder.getAdapterPosition());
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    openPositions.remove(viewHolder.getAdapterPosition());
                }
            });
        }
        // A recycled layout may still be open from its old row, so it is shut without animation
        // unless this position is open.
        if (!openPositions.contains(position)) {
            swipeLayout.close(false);
        }
    }

    @Override
    public void notifyDatasetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        // Only edits the set and rebinds the row; this method does not move any SwipeLayout
        // itself.
        notifyItemChanged(position);
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        notifyItemChanged(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout closeLayout) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != closeLayout) {
                layout.close();
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        // Clears the open positions, but layouts that are already open are not closed.
        openPositions.clear();
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> layouts = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts) {
            if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
                layouts.add(layout);
            }
        }
        return layouts;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }
}
