/*
 * Binds a list of ApplicationModel into grid tiles for a RecyclerView. refreshData replaces the
 * list and setOnItemClickListener sets the callback that receives the tapped position.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.module.homepage.dao.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of the old application grid: icon over title; a click reports the tile's position.
 */
public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ApplicationViewHolder> {

    private List<ApplicationModel> mData = new ArrayList<>();
    private RecyclerItemClick mRecyclerItemClick;

    public void refreshData(List<ApplicationModel> list) {
        // A null list becomes an empty one. This method does not notify the adapter, so the caller
        // must call notifyDataSetChanged for the grid to redraw.
        mData = list == null ? new ArrayList<ApplicationModel>() : list;
    }

    public void setOnItemClickListener(RecyclerItemClick itemClick) {
        mRecyclerItemClick = itemClick;
    }

    @Override
    public ApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_grid_item, parent, false);
        return new ApplicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationViewHolder holder, final int position) {
        ApplicationModel model = mData.get(position);
        holder.mIconIv.setImageResource(model.getDrawableResId());
        holder.mTitleTv.setText(model.getTitle());
        // A new listener is attached on every bind. The listener null check runs at click time, so
        // a callback set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerItemClick != null) {
                    // Reports the position the holder had when it was bound.
                    mRecyclerItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the icon and title views once per holder so onBindViewHolder only sets their
     * contents.
     */
    static class ApplicationViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconIv;
        TextView mTitleTv;

        ApplicationViewHolder(View itemView) {
            super(itemView);
            mIconIv = (ImageView) itemView.findViewById(R.id.application_grid_item_iv);
            mTitleTv = (TextView) itemView.findViewById(R.id.application_grid_item_tv);
        }
    }
}
