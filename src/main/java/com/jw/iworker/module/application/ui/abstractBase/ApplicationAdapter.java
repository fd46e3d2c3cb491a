/*
 * RecyclerView adapter that shows application tiles in a grid and handles clicks, long presses and
 * drag reordering. Holders come from the injected ApplicationHolderView. The holder's
 * isInterceptEvent flag switches tiles between normal mode and edit mode. In normal mode a click
 * opens the app. In edit mode a click is ignored, the top-right badge and a translucent background
 * show, and a long press can enable dragging. The list in mTables is replaced through setTopTables
 * or addTopTables and reordered in place by onItemMove. H5 apps (type 2) go through a lazily
 * created HybridAppManager, which releaseHybridApp destroys.
 */
package com.jw.iworker.module.application.ui.abstractBase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.module.application.ui.view.ItemDragHelperCallback;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationHolder>
implements ItemDragHelperCallback.OnItemMoveListener {

    private final Context context;
    private ApplicationHolderView holderView;
    /**
     * Kept non-null by the constructor and setters; getAdapterData returns this same list, so
     * callers that modify it change what the adapter shows.
     */
    private List<NewApplicationModel> mTables;
    private ItemDragHelperCallback mItemDragHelperCallback;
    private CallBack<Boolean> onLongClick;

    private HybridAppManager hybridAppManager; // 初始为空，用的时候才初始化

    /**
     * Supplies a new holder on each onCreateViewHolder call; viewType is ignored, so one holder
     * kind serves every row, including the placeholder row.
     */
    public interface ApplicationHolderView{
        ApplicationHolder getHolder();
    }

    public ApplicationAdapter(Context context,ApplicationHolderView holderView) {
        this.context = context;
        mTables = new ArrayList<>();
        this.holderView = holderView;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback callback) {
        mItemDragHelperCallback = callback;
    }

    @Override
    public ApplicationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderView.getHolder();
    }

    @Override
    public void onBindViewHolder(final ApplicationHolder holder, int position) {
        // When the list is empty getItemCount still reports 1, so this guard leaves that single
        // placeholder row unbound instead of reading index 0 of an empty list.
        if (CollectionUtils.isNotEmpty(mTables)) {
            final NewApplicationModel table = mTables.get(position);
            if (table != null) {
                holder.itemView.setApplicationModel(table);
            }
            holder.itemView.getApplicationItemLayout().setBackgroundResource(R.drawable.application_background);
            // An alpha of 100 out of 255 shows the background faintly in edit mode; 0 hides it
            // while the resource stays set.
            holder.itemView.getApplicationItemLayout().getBackground().setAlpha(holder.isInterceptEvent()?100:0);
            holder.itemView.setRightTopVisibility(holder.isInterceptEvent());
            // Holder subclasses decide the badge icon and its click action for each item.
            holder.itemView.setRightImageRes(holder.rightImageRes(table));
            holder.itemView.setOnRightTopClickListener(holder.topRightOnClick(table));
            handleOnClick(holder, table);
            holder.itemView.setRedNum(table.getNum());
        }

    }

    private void handleOnClick(final ApplicationHolder holder, final NewApplicationModel table) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode taps do nothing, so tiles being arranged cannot launch apps.
                if (holder.isInterceptEvent()) {
                    return;
                }

                if (table != null) {
                    // A true flag blocks launching and shows the model's error message instead.
                    if (table.isIf_can_click_app()) {
                        ToastUtils.showShort(table.getClick_app_error_msg());
                        return;
                    }
                }

                // The event name joins the hosting context's class name and the app name, for
                // example "MainActivity-Tasks".
                AppAnalyticsUtil.eventAnalytics(context, context.getClass().getSimpleName() + "-" + table.getName());
                if (table.getType() == 2) { // 如果是H5应用
                    startHybridApp(table);
                } else {
                    // Non-H5 apps launch through an Intent built by NewApplicationHelper; a null
                    // intent skips the launch, but the red count is still cleared.
                    Intent intent = NewApplicationHelper.getApplicationIntent(context, table);
                    if (intent != null) {
                        context.startActivity(intent);
                    }

                    holder.itemView.clearRedNum();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The callback fires only from normal mode, so the value it receives is always
                // false.
                if (onLongClick!=null) {
                    if (!holder.isInterceptEvent()) {
                        onLongClick.callBack(holder.isInterceptEvent());
                    }
                }
                if (mItemDragHelperCallback != null) {
                    // Dragging is enabled only when the holder is already in edit mode, allows
                    // long press, and the item has a non-blank id.
                    mItemDragHelperCallback.setLongPressEnabled(holder.isInterceptEvent()&&holder.isLongPress()&&StringUtils.isNotBlank(table.getId()));
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // With no data the placeholder row reports view type -1; otherwise the default type is
        // used.
        if (mTables.size()> 0) {
            return super.getItemViewType(position);
        } else {
            return -1;
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still counts as one item. That gives the placeholder row, and
        // ApplicationLayout's height calculation therefore reserves one row.
        return CollectionUtils.isEmpty(mTables) ?1:mTables.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        List<NewApplicationModel> datas = getAdapterData();
        // Adjacent swaps shift the items in between by one. Moving from 1 to 3 runs swap(1,2) then
        // swap(2,3): the item lands at 3 and the old items at 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(datas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(datas, i, i - 1);
            }
        }

        // Notifying with the original endpoints matches the shifted list, so only the dragged view
        // is animated.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void setTopTables(List<NewApplicationModel> list) {

        // The existing list is cleared in place rather than replaced, so a list obtained from
        // getAdapterData stays the live list.
        if (mTables == null) {
            mTables = new ArrayList<>();
        } else {
            mTables.clear();
        }

        addTopTables(list);
    }

    public void addTopTables(List<NewApplicationModel> list) {
        if (mTables == null) {
            mTables = new ArrayList<>();
        }

        // A null list adds nothing and triggers no refresh.
        if (list == null) {
            return;
        }

        mTables.addAll(list);
       notifyDataSetChanged();
    }

    public List<NewApplicationModel> getAdapterData() {
        return mTables;
    }

    public void setOnLongClick(CallBack<Boolean> onLongClick) {
        this.onLongClick = onLongClick;
    }

    /**
     * 启动H5应用
     */
    private void startHybridApp(NewApplicationModel applicationModel) {
        // The manager is created on the first H5 launch and reused after that.
        if (hybridAppManager == null) {
            hybridAppManager = new HybridAppManager(context);
        }
        hybridAppManager.startApp(applicationModel);
        HybridAppManager.clearAppRedNum(applicationModel); // 刷新当前控件
        // A full refresh is used because the tapped item's position is not known here.
        notifyDataSetChanged();
    }

    /**
     * 释放H5应用管理器
     */
    public void releaseHybridApp() {
        // Nulling the field afterwards lets a later H5 launch create a fresh manager.
        if (hybridAppManager != null) {
            hybridAppManager.destroy();
        }
        hybridAppManager = null;
    }

}
