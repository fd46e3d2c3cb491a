// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which no served artifact provides.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

/** A RecyclerView adapter whose rows are SwipeLayouts, found in each row by the id it gives. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);
}
