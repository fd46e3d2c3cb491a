/*
 * Shows a dialog that cannot be cancelled and lists data-loading steps; each step's status decides
 * whether a spinner, a result icon or a retry prompt is shown. Callers pass the list through show
 * or setItemDatas, then report progress by index or by tag through setStatus. Each update redraws
 * the list and checks whether every item has succeeded. When all have, the dialog is dismissed 300
 * ms later and onFinish runs, at most once per list. Tapping a failed row puts it back to loading
 * and asks the listener to retry that step by position and tag.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jw.iworker.R;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CashierDataLoadProgress {
    private final Context mContext;
    private MaterialDialog loadDataDialog;
    private BaseListAdapter adapter;
    //加载状态
    public static final int ITEM_STATUS_DEFAULT = 0;
    public static final int ITEM_STATUS_LOADING = 1;
    public static final int ITEM_STATUS_SUCCESS = 2;
    public static final int ITEM_STATUS_FIALURE = 3;
    private RecyclerView mRvItems;
    private List<LoadDataItemBean> itemDatas;
    private OnDataLoadListener mListener;
    /**
     * Keeps the finish runnable from being posted twice for one list; it is cleared only when a
     * new list is set.
     */
    private boolean finishPosted;

    public CashierDataLoadProgress(Context context) {
        mContext = context;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title("数据初始化")
                .autoDismiss(false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.widget_cashier_data_load_dialog, true);
        loadDataDialog = builder.build();
        initLayout();
    }

    private void initLayout() {
        mRvItems = (RecyclerView) loadDataDialog.getCustomView().findViewById(R.id.widget_load_data_item_lv);
        mRvItems.setLayoutManager(new LinearLayoutManager(mContext));
        // The row count comes from itemDatas, which is null until the first list arrives, giving
        // zero rows.
        adapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(mContext, R.layout.item_cashier_load_status, null);
                return new DataItemViewHolder(view);
            }

            @Override
            protected int getDataCount() {
                return itemDatas != null ? itemDatas.size() : 0;
            }
        };
        mRvItems.setAdapter(adapter);
    }

    /**
     * 按加载状态显示图标和进度条
     */
    private void showProcessView(ImageView ivState, ProgressBar pbLoad, TextView tvName, int status) {
        // DEFAULT hides both indicators, LOADING shows only the spinner, and SUCCESS and FAILURE
        // show only the icon; any other value leaves the views untouched.
        switch (status) {
            case ITEM_STATUS_DEFAULT:
                ivState.setVisibility(View.INVISIBLE);
                pbLoad.setVisibility(View.INVISIBLE);
                break;
            case ITEM_STATUS_LOADING:
                ivState.setVisibility(View.INVISIBLE);
                pbLoad.setVisibility(View.VISIBLE);
                break;
            case ITEM_STATUS_SUCCESS:
                ivState.setVisibility(View.VISIBLE);
                pbLoad.setVisibility(View.INVISIBLE);
                ivState.setImageResource(R.mipmap.icon_jw_load_home_success);
                tvName.setTextColor(mContext.getResources().getColor(R.color.load_home_color));
                break;
            case ITEM_STATUS_FIALURE:
                ivState.setVisibility(View.VISIBLE);
                pbLoad.setVisibility(View.INVISIBLE);
                ivState.setImageResource(R.mipmap.icon_jw_load_home_fail);
                // A failed row's name is replaced by the reload prompt; onBindViewHolder restores
                // the name and default color on every bind, because row holders are reused.
                tvName.setText(mContext.getResources().getString(R.string.is_click_again_load));
                tvName.setTextColor(mContext.getResources().getColor(R.color.load_home_fail));
                break;
        }
    }

    /**
     * 数据变化监听
     */
    public void setDataLoadListener(OnDataLoadListener listener) {
        mListener = listener;
    }

    /**
     * A null list is ignored and the current items stay; otherwise the entries are copied into
     * this object's own list, so the caller's list object is not kept.
     */
    public void setItemDatas(List<LoadDataItemBean> itemDatas) {
        if (itemDatas == null) {
            return;
        }
        if (this.itemDatas == null) {
            this.itemDatas = new ArrayList<>();
        } else {
            this.itemDatas.clear();
        }
        this.itemDatas.addAll(itemDatas);
        finishPosted = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置集合itembean的值
     */
    public void setStatus(int position, int status) {
        // A position past the end skips the update, but the completion check below still runs.
        if (itemDatas != null && position < itemDatas.size()) {
            itemDatas.get(position).status = status;
            adapter.notifyDataSetChanged();
        }
        // Runs even when nothing changed, so a list that is already all successful triggers the
        // finish here.
        checkIsAllSuccess();
    }

    /**
     * 设置指定itembean的状态
     */
    public void setStatus(String tag, int status) {
        // Only the first item whose tag matches is updated; an empty tag updates nothing.
        if (itemDatas != null && !TextUtils.isEmpty(tag)) {
            for (LoadDataItemBean itemBean : itemDatas) {
                if (!TextUtils.isEmpty(itemBean.tag) && itemBean.tag.equals(tag)) {
                    itemBean.status = status;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        checkIsAllSuccess();
    }

    /**
     * 验证是否成功
     */
    private void checkIsAllSuccess() {
        //所有项都加载成功后关闭dialog
        boolean allLoadSuccess = true;
        // A null list leaves allLoadSuccess true, and so does an empty list, so either one leads
        // to dismissal.
        if(itemDatas != null){
            for (LoadDataItemBean itemBean : itemDatas) {
                if (itemBean.status != ITEM_STATUS_SUCCESS) {
                    allLoadSuccess = false;
                    break;
                }
            }
        }
        //表示全部加载完成
        if (allLoadSuccess && !finishPosted) {
            finishPosted = true;
            // A Handler built without arguments uses the calling thread's looper, so status
            // updates must come from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before onFinish, so the listener runs with the
                    // dialog already closed.
                    dismiss();
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            }, 300);
        }
    }

    /**
     * 展示dialog
     */
    public void show(List<LoadDataItemBean> itemDatas) {
        setItemDatas(itemDatas);
        loadDataDialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        if (loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * dialog是否显示
     */
    public boolean isShowing() {
        return loadDataDialog.isShowing();
    }

    /**
     * Inner rather than static so rows can read the outer itemDatas, adapter and listener.
     */
    class DataItemViewHolder extends BaseViewHolder {

        private final ImageView ivLoadState;
        private final ProgressBar pbLoad;
        private final TextView tvLoadItemName;
        private final ColorStateList defaultNameColors;

        public DataItemViewHolder(View itemView) {
            super(itemView);
            ivLoadState = (ImageView) itemView.findViewById(R.id.item_cashier_load_state_iv);
            pbLoad = (ProgressBar) itemView.findViewById(R.id.item_cashier_load_state_pb);
            tvLoadItemName = (TextView) itemView.findViewById(R.id.item_cashier_load_state_name_tv);
            // Saved once when the row is created, so a rebind can undo the failure color on a
            // reused row.
            defaultNameColors = tvLoadItemName.getTextColors();
        }

        @Override
        protected void onItemClick(View v, int position) {
            //点击事件 重新加载数据

            LoadDataItemBean itemBean = itemDatas.get(position);
            // Only failed rows react to a tap. The status becomes loading before onReTry, so a
            // result the listener reports synchronously through setStatus is not overwritten.
            if(itemBean.status == ITEM_STATUS_FIALURE){
                itemBean.status = ITEM_STATUS_LOADING;

                if (mListener != null) {
                    mListener.onReTry(position, itemBean.tag);
                }

                adapter.notifyDataSetChanged();
            }


        }

        @Override
        protected void onBindViewHolder(final int position) {
            LoadDataItemBean itemBean = itemDatas.get(position);
            tvLoadItemName.setText(itemBean.name);
            tvLoadItemName.setTextColor(defaultNameColors);
            showProcessView(ivLoadState, pbLoad, tvLoadItemName, itemBean.status);
        }
    }

    public static class LoadDataItemBean {
        public String name;
        public int status;
        public String tag;
        public boolean requireFlag;

        public LoadDataItemBean(String name, int status, String tag, boolean requireFlag) {
            this.name = name;
            this.status = status;
            this.tag = tag;
            this.requireFlag = requireFlag;
        }

        public LoadDataItemBean() {
        }
    }

    /**
     * onReTry gets the tapped row's position and tag; onFinish fires after all items succeed and
     * the dialog has closed.
     */
    public interface OnDataLoadListener {

        void onReTry(int position, String tag);

        void onFinish();
    }
}
