/*
 * Popup that lists product search results in a grid of four columns, one product card per cell.
 * setData replaces the list held in mProducts, which the adapter reads for its item count and
 * hands to each ProductItemViewHolder. The click listener from setOnProductItemClickListener is
 * given to each view holder when it is created.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.ProductItemViewHolder;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierListStylePopupWindow;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchProductPopupWindow extends CashierListStylePopupWindow {

    /**
     * The same list object is kept for the popup's life and shared with every view holder; setData
     * changes its contents rather than replacing it.
     */
    private List<ProductBean> mProducts = new ArrayList<>();
    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;


    /**
     * datas must not be null, because ArrayList.addAll throws on null. The contents are copied
     * into mProducts before the grid is refreshed.
     */
    public void setData(List<ProductBean> datas) {
        this.mProducts.clear();
        this.mProducts.addAll(datas);
        notifyDataSetChanged();
    }

    public FuzzySearchProductPopupWindow(Context context) {
        super(context);
        setTitle(context.getString(R.string.popup_title_search_result));
        setListMargins(ViewUtils.dip2px(48), 0, ViewUtils.dip2px(48), 0);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 4);
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View itemView = View.inflate(mContext, R.layout.item_cashier_product_info, null);
                // The holder gets the whole product list, not a single item, and looks its product
                // up from that shared list.
                ProductItemViewHolder productItemViewHolder = new ProductItemViewHolder(itemView, mProducts);
                // The listener is read at creation time, so setOnProductItemClickListener has to
                // be called before the grid first builds its cells; holders created earlier keep
                // the old value.
                productItemViewHolder.setOnProductItemClickListener(productItemClickListener);
                return productItemViewHolder;
            }

            @Override
            protected int getDataCount() {
                // mProducts is set at construction and never reassigned here, so the null branch
                // does not occur in this class.
                return mProducts != null ? mProducts.size() : 0;
            }
        };
    }

    @Override
    protected void resetStatus() {

    }

    @Override
    protected int getPopupWidth() {
        return ViewUtils.dip2px(690);
    }

    @Override
    protected int getPopGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupHeight() {
        return ViewUtils.dip2px(600);
    }

    @Override
    protected boolean isShowBottomBtn() {
        return false;
    }

    @Override
    protected int getRecylerViewHeight() {
        // The list area is 550dp inside the 600dp popup; the rest holds the title.
        return ViewUtils.dip2px(550);
    }

    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener) {
        this.productItemClickListener = listener;
    }

}
