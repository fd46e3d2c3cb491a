/*
 * A RecyclerView holder base that routes taps on the whole item view to onItemClick with the
 * holder's current adapter position.
 */
package com.jw.iworker.widget.pullRecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder{

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(mClickCallback);
    }

    protected abstract void onBindViewHolder(int position);

    protected abstract void onItemClick(View view, int position);

    /**
     * Field initialisers run before the constructor body, so this listener exists when the
     * constructor installs it; the position may be NO_POSITION while the item is being removed.
     */
    private View.OnClickListener mClickCallback = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onItemClick(view, getAdapterPosition());
        }
    };

    protected void  resetClickCallback(){
        itemView.setOnClickListener(mClickCallback);
    }
}
