/*
 * Adapts one page of a paged product grid, with mIndex as the page number and mPargerSize as the
 * page size. Each grid position maps to list index mIndex * mPargerSize + position, and
 * setIndexAndPageSize moves that window and redraws. Each cell shows name, number and a
 * two-decimal sale price. A tap passes the product to the
 * ProductSelectLayout.OnProductItemClickListener, if one is set.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.pageGridView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

//重写GridView的适配器，我用的是BaseAdapter，也可以继承其它适配器。
public class ProductGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so later changes by the owner of the list appear on the next refresh.
     */
    private final List<ProductBean> productListDatas;
    private int mIndex;
    private int mPargerSize;
    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;

    /**
     * The third argument is stored as mIndex, the page number, and the fourth as mPargerSize.
     */
    public ProductGridViewAdapter(Context context, final List<ProductBean> data, int pagerSize, int mPargerSize) {
        productListDatas = data;
        this.context = context;
        this.mIndex = pagerSize;
        this.mPargerSize = mPargerSize;
    }

    public void setIndexAndPageSize(int pagerSize, int pageSize) {
        mIndex = pagerSize;
        mPargerSize = pageSize;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A full page unless this is the last one. For example, with 50 products and size 16, page
        // 0 gives 16, and page 3 gives 50 - 48 = 2 because 50 <= 64.
        return productListDatas.size() <= mPargerSize * (mIndex + 1) ? productListDatas.size() - mIndex * mPargerSize : mPargerSize;
    }

    @Override
    public String getItem(int position) {

        return "";
    }

    @Override
    public long getItemId(int position) {

        // The id is the item's absolute index in the whole list, not its position on the page.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ProductViewHolder holder;
        if (view == null) {
            holder = new ProductViewHolder();
            view = View.inflate(context, R.layout.item_cashier_product_info, null);
            holder.tvProductName = (TextView) view.findViewById(R.id.cashier_product_name);
            holder.tvProductNo = (TextView) view.findViewById(R.id.cashier_product_no);
            holder.tvProductPrice = (TextView) view.findViewById(R.id.cashier_product_price);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }
        final int pos = mIndex * mPargerSize + position;
        //底部marin的处理
        int bottomMargin = 0;
        // Rows of the first 16 positions get 16dp of bottom spacing and later ones get none; this
        // is done with padding on the cell view.
        if (position > 15) {
            bottomMargin = 0;
        } else {
            bottomMargin = ViewUtils.dip2px(16);
        }
        //最后一个不需要marin(4个一行)
        if (position == 0 || (position + 1) % 4 != 0) {
            // Cells not closing a row of four get 6dp on the right. For example, position 3 gives
            // 4 % 4 == 0 and gets no right padding, while position 4 gets it.
            view.setPadding(0, 0, ViewUtils.dip2px(6), bottomMargin);

        } else {
            view.setPadding(0, 0, 0, bottomMargin);
        }

        holder.tvProductName.setText(productListDatas.get(pos).getSku_name());
        holder.tvProductNo.setText(productListDatas.get(pos).getSku_no() + "");
        // The price is chosen for the sale bill type and shown with two decimals.
        double price = ToolsUnitUtil.getPosCorrectPrice(productListDatas.get(pos), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        holder.tvProductPrice.setText("¥" + ErpNumberHelper.getKeepDecimalNumStr(price, 2));
        // The listener is reset on each bind so a recycled view reports this cell's product, at
        // absolute index pos.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productItemClickListener != null) {
                    productItemClickListener.onProductItemClick(productListDatas.get(pos));
                }
            }
        });
        return view;
    }

    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener productItemClickListener) {

        this.productItemClickListener = productItemClickListener;
    }

    public ProductSelectLayout.OnProductItemClickListener getProductItemClickListener() {
        return productItemClickListener;
    }

    static class ProductViewHolder {
        public TextView tvProductName;
        public TextView tvProductNo;
        public TextView tvProductPrice;
    }
}
