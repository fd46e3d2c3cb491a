/*
 * Base holder that ApplicationAdapter binds. It keeps the item view typed as HomeApplicationItem,
 * and subclasses supply the edit-mode flag, long-press permission, and each item's badge icon and
 * click listener.
 */
package com.jw.iworker.module.application.ui.abstractBase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.homepage.ui.HomeApplicationItem;

public abstract class ApplicationHolder extends RecyclerView.ViewHolder {
    /**
     * Same view as the inherited itemView, typed so the adapter can call tile methods directly.
     */
    public HomeApplicationItem itemView;

    public ApplicationHolder(HomeApplicationItem itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public abstract boolean isInterceptEvent();
    public abstract boolean isLongPress();
    public abstract View.OnClickListener topRightOnClick(NewApplicationModel table);
    public abstract int rightImageRes(NewApplicationModel table);
}
