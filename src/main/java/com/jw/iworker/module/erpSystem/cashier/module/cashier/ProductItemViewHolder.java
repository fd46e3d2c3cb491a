/*
 * Binds one product cell (name, SKU number and sale price) for a product grid, and passes taps on
 * a product to an optional click listener.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

public class ProductItemViewHolder extends BaseViewHolder {
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mProductNo;
    private ProductSelectLayout.OnProductItemClickListener mListener;
    private List<ProductBean> mProducts;

    public ProductItemViewHolder(View itemView, List<ProductBean> products) {
        super(itemView);
        this.mProducts = products;
        mProductName = (TextView) itemView.findViewById(R.id.cashier_product_name);
        mProductNo = (TextView) itemView.findViewById(R.id.cashier_product_no);
        mProductPrice = (TextView) itemView.findViewById(R.id.cashier_product_price);
    }

    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onItemClick(View v, int position) {
        if (CollectionUtils.isEmpty(mProducts)) {
            return;
        }
        // Null entries are ignored, so they never reach the listener.
        ProductBean bean = mProducts.get(position);
        if(bean == null){
            return;
        }
        if (mListener != null) {
            mListener.onProductItemClick(mProducts.get(position));
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        // Entries that are not a ProductBean, including null, hide the cell instead of binding it.
        if (!(mProducts.get(position) instanceof ProductBean)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Every fourth cell (positions 3, 7, 11 and so on) gets no right padding, and all other
        // cells get 6 dp. For example, position 3 gives (3 + 1) % 4 == 0.
        if (position != 0 && (position + 1) % 4 == 0) {
            itemView.setPadding(0, ViewUtils.dip2px(14), 0, 0);
        } else {
            itemView.setPadding(0, ViewUtils.dip2px(14), ViewUtils.dip2px(6), 0);
        }
        ProductBean productBean = mProducts.get(position);
        mProductName.setText(productBean.getSku_name());

        // The price comes from ToolsUnitUtil using the sale-bill object key and is shown to two
        // decimal places after a "¥" sign.
        double price = ToolsUnitUtil.getPosCorrectPrice(productBean, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        mProductPrice.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(price, 2));
        mProductNo.setText(mProducts.get(position).getSku_no());
    }


}
