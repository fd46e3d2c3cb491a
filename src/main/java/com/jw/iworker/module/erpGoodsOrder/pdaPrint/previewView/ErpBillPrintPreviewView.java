/*
 * Shows a sales, order, customer-order or transfer bill as a paper-style preview by inflating one
 * shared template and revealing only the rows that bill type uses. initView inflates the template
 * and caches its views. initData first runs showOrHideView to switch rows on or off by the model's
 * bill object key. It then writes label-prefixed text into every row, visible or not, and appends
 * one generated row per product item.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.ErpBillPrintModel;

import java.util.List;

public class ErpBillPrintPreviewView extends BasePrintPreviewView<ErpBillPrintModel> {
    private TextView mTvTitle;
    private TextView mTvOrderNo ;
    private TextView mTvBillTime ;
    private TextView mTvDeliveryTime ;
    private TextView mTvBuildTime ;
    private TextView mTvDeptNameIn ;
    private TextView mTvDeptNameOut ;
    private TextView mTvSupplyCompany ;
    private TextView mTvOrderCompany;
    private LinearLayout mLlProductList ;
    private TextView mTvTotal ;
    private TextView mTvSalerName ;
    private TextView mTvMemberName ;
    private TextView mTvPayType ;
    private TextView mTvPayStatus  ;
    private TextView mTvDiscount ;
    private TextView mTvDiscountTotal ;
    
    public ErpBillPrintPreviewView(Context context) {
        super(context);
    }

    public ErpBillPrintPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErpBillPrintPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The template is inflated with no parent, so its root's layout attributes are dropped.
        // addView then gives it this LinearLayout's default wrap-content params.
        View contentView = View.inflate(getContext(), R.layout.pda_print_preview_bill_sale_template, null);
        mTvTitle = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_title) ;
        mTvOrderNo = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_orderno);
        mTvBillTime = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_bill_time);
        mTvDeliveryTime = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_delivery_time);
        mTvBuildTime = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_build_time);
        mTvDeptNameIn = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_dept_name_in);
        mTvDeptNameOut = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_dept_name_out);
        mTvSupplyCompany = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_supply_company );
        mTvOrderCompany = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_order_company);
        mLlProductList = (LinearLayout) contentView.findViewById(R.id.pda_print_preview_product_list_container);
        mTvTotal = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_total);
        mTvSalerName = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_saler_name);
        mTvMemberName = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_member_name);
        mTvPayType = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_order_pay_type);
        mTvPayStatus = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_order_pay_status);
        mTvDiscount = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_discount) ;
        mTvDiscountTotal = (TextView) contentView.findViewById(R.id.pda_print_preview_tv_discount_total) ;
        
        addView(contentView);
    }

    @Override
    public void initData(ErpBillPrintModel erpBillPrintModel) {

        // Visibility is settled before any text is written. Only the rows listed for the matched
        // bill type change; every other row keeps the visibility set in the template.
        showOrHideView(erpBillPrintModel);
        
        mTvTitle.setText(erpBillPrintModel.getTopTitle());
        // An empty order number shows as "-". The other fields below are concatenated exactly as
        // the model returns them.
        mTvOrderNo.setText("订单编号: " + (TextUtils.isEmpty(erpBillPrintModel.getOrderNo())?"-":erpBillPrintModel.getOrderNo()));
        mTvBillTime.setText("单据日期: " + erpBillPrintModel.getBillTime());
        mTvBuildTime.setText("制单时间: " +erpBillPrintModel.getBuildTime());
        mTvDeptNameIn.setText("调入仓库: " +erpBillPrintModel.getDeptNameIn());
        mTvDeptNameOut.setText("调出仓库: " +erpBillPrintModel.getDeptNameOut());
        mTvDeliveryTime.setText("交货日期: " +erpBillPrintModel.getDeliveryTime());
        mTvSupplyCompany.setText("供货单位: " +erpBillPrintModel.getSupplyCompany());
        mTvOrderCompany.setText("订货单位: " +erpBillPrintModel.getOrderCompany());
        // The model's key is passed as the argument to equals, so a null key from the model
        // compares false instead of throwing. Sale bills get the first salesperson label, and all
        // other bills get the second.
        String salerTitle = ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(erpBillPrintModel.getBillObjectKey())?"营业员: ":"业务员: ";
        mTvSalerName.setText( salerTitle + erpBillPrintModel.getSalerName());
        mTvMemberName.setText("会员: " +erpBillPrintModel.getMemberName());
       
        // The same conditions as in showOrHideView apply here. Pay status text is only written
        // when a pay type name is also present, so the text matches the rows that were made
        // visible.
        if(!TextUtils.isEmpty(erpBillPrintModel.getPayTypeName())){
            mTvPayType.setText("支付方式: " +erpBillPrintModel.getPayTypeName());
            if(!TextUtils.isEmpty(erpBillPrintModel.getPayStatusDesc())){
                mTvPayStatus.setText("支付状态: " +erpBillPrintModel.getPayStatusDesc());
            }
        }
        
        mTvTotal.setText("总计: " + ErpUtils.getStringFormat(erpBillPrintModel.getOrderTotal()));
        
        // The discount rows are shown only for sale bills and are never hidden here, so for other
        // bills they keep the template's visibility. Unlike the total, both amounts are
        // concatenated unformatted.
        if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(erpBillPrintModel.getBillObjectKey())){
            mTvDiscount.setVisibility(VISIBLE);
            mTvDiscount.setText("优惠: "+erpBillPrintModel.getDiscountAmount());
            mTvDiscountTotal.setVisibility(VISIBLE);
            mTvDiscountTotal.setText("实收: "+erpBillPrintModel.getDiscountTotalAmount());
        }

        List<ErpBillPrintModel.ProductItem> productItem = erpBillPrintModel.getProductItem();

        // A null or empty list adds nothing. Rows are appended to whatever the container already
        // holds, so a second call adds a second set of rows.
        if(null != productItem && productItem.size() > 0){
            for (ErpBillPrintModel.ProductItem item : productItem){
                View child = generateProductItemView(item) ;
                mLlProductList.addView(child);
            }
        }
    }

    /**
     * An empty key, or a key that matches none of the four bill types, leaves every view
     * untouched. Each branch only sets VISIBLE or GONE on the rows it names. For example, a
     * transfer bill reveals bill time and both warehouse rows and hides build time.
     */
    private void showOrHideView(ErpBillPrintModel erpBillPrintModel) {
        String billObjectKey = erpBillPrintModel.getBillObjectKey();
        if(!TextUtils.isEmpty(billObjectKey)){
            if(billObjectKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())){
                mTvSupplyCompany.setVisibility(VISIBLE);
                mTvBillTime.setVisibility(GONE);
                mTvSalerName.setVisibility(VISIBLE);
                mTvMemberName.setVisibility(VISIBLE);
                // The pay rows nest: the status row is revealed only when both the pay type name
                // and the status text are non-empty.
                if(!TextUtils.isEmpty(erpBillPrintModel.getPayTypeName())){
                    mTvPayType.setVisibility(VISIBLE);
                    if(!TextUtils.isEmpty(erpBillPrintModel.getPayStatusDesc())){
                        mTvPayStatus.setVisibility(VISIBLE);
                    }
                }
            } else if(billObjectKey.equals(ErpCommonEnum.BillType.ORDER_BILL.getObject_key())){
                mTvBillTime.setVisibility(VISIBLE);
                mTvDeliveryTime.setVisibility(VISIBLE);
                mTvOrderCompany.setVisibility(VISIBLE);
                mTvBuildTime.setVisibility(GONE);
            } else if(billObjectKey.equals(ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key())){
                mTvBillTime.setVisibility(VISIBLE);
                mTvDeliveryTime.setVisibility(VISIBLE);
                mTvOrderCompany.setVisibility(VISIBLE);
                mTvBuildTime.setVisibility(GONE);
                mTvSupplyCompany.setVisibility(VISIBLE);
                mTvSalerName.setVisibility(VISIBLE);
            } else if(billObjectKey.equals(ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key())){
                mTvBillTime.setVisibility(VISIBLE);
                mTvDeptNameIn.setVisibility(VISIBLE);
                mTvDeptNameOut.setVisibility(VISIBLE);
                mTvBuildTime.setVisibility(GONE);
                
            }
        }
    }

    /**
     * Builds one product entry as a vertical stack. The product name sits in its own TextView on
     * top, and below it is the inflated price, quantity and total row.
     */
    private View generateProductItemView(ErpBillPrintModel.ProductItem productItem) {
        final  TextView tv = new TextView(getContext()) ;
        tv.setText(productItem.getName());
        // The enum lookup by name resolves to TruncateAt.END, so overflowing names end in an
        // ellipsis.
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv.setTextColor(getContext().getResources().getColor(R.color.black_333));
        View contentView = View.inflate(getContext(), R.layout.item_pda_print_preview_product, null);
        TextView mTvProductName  = (TextView) contentView.findViewById(R.id.pda_print_preview_item_product_name);
        TextView mTvProductPrice = (TextView) contentView.findViewById(R.id.pda_print_preview_item_product_price);
        TextView mTvProductNum   = (TextView) contentView.findViewById(R.id.pda_print_preview_item_product_num);
        TextView mTvProductTotal = (TextView) contentView.findViewById(R.id.pda_print_preview_item_product_total);
        
        // The name field in the inflated row is blanked because the name is already shown in the
        // TextView above it.
        mTvProductName.setText("");
        mTvProductPrice.setText(ErpUtils.getStringFormat(productItem.getPrice()));
        // The quantity is formatted with 0 as the extra argument and prefixed with "x", giving
        // text such as "x3".
        mTvProductNum.setText("x" +ErpUtils.getStringFormat(productItem.getQty(),0));
        mTvProductTotal.setText(ErpUtils.getStringFormat(productItem.getTotal()));

        LinearLayout container = new LinearLayout(getContext()) ;
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(tv);
        container.addView(contentView);
        return container ;
    }
}
