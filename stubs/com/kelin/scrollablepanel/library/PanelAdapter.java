// Stand-in for ScrollablePanel 1.x (com.kelin.scrollablepanel), which no served artifact provides.
package com.kelin.scrollablepanel.library;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Gives a ScrollablePanel its table: row 0 is the header row, column 0 the fixed first column. */
public abstract class PanelAdapter {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
