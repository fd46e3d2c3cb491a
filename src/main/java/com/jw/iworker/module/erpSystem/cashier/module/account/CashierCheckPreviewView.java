/*
 * Renders a reconciliation result as a printable preview inside the check popup. initView inflates
 * the layout into this view and keeps its text views. showInitialTip shows only the tip. initData
 * fills the header lines from a CashierCheckPrintBean, builds one section per transaction type,
 * and then swaps the tip for the content. The type sections are rebuilt from scratch on each
 * initData call, so a second result replaces the first instead of stacking under it.
 */
package com.jw.iworker.module.erpSystem.cashier.module.account;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView.BasePrintPreviewView;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class CashierCheckPreviewView extends BasePrintPreviewView<CashierCheckPrintBean> {
    private LinearLayout mLlMainContainer;
    private TextView mTvPreviewTip;
    private LinearLayout mLlContentContainer;
    private TextView mTvTitle;
    private TextView mTvShopName;
    private TextView mTvCashierName;
    private TextView mTvCheckTime;
    private TextView mTvFirstTime;
    private TextView mTvLastTime;
    private TextView mTvAllTransNum;
    private TextView mTvTotalAmount;
    private LinearLayout mLlTypeContainer;


    public CashierCheckPreviewView(Context context) {
        super(context);
    }

    public CashierCheckPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashierCheckPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        View.inflate(getContext(), R.layout.widget_cashier_preview_view,this);
        mLlMainContainer = (LinearLayout) findViewById(R.id.cashier_print_preview_main_container);
        mTvPreviewTip = (TextView) findViewById(R.id.cashier_print_preview_tip_tv);
        mLlContentContainer = (LinearLayout) findViewById(R.id.cashier_preview_print_content_container);
        mTvTitle = (TextView) findViewById(R.id.cashier_print_preview_title_tv);
        mTvShopName = (TextView) findViewById(R.id.cashier_print_shop_name_tv);
        mTvCashierName = (TextView) findViewById(R.id.cashier_print_cashier_name_tv);
        mTvCheckTime = (TextView) findViewById(R.id.cashier_print_check_time_tv);
        mTvFirstTime = (TextView) findViewById(R.id.cashier_print_first_trans_time_tv);
        mTvLastTime = (TextView) findViewById(R.id.cashier_print_last_trans_time_tv);
        mTvAllTransNum = (TextView) findViewById(R.id.cashier_print_all_trans_num_tv);
        mTvTotalAmount = (TextView) findViewById(R.id.cashier_print_preview_total_amount_tv);
        // The overall total line is hidden when the view is built and never shown again here; each
        // type section shows its own total instead.
        mTvTotalAmount.setVisibility(GONE);
        mLlTypeContainer = (LinearLayout) findViewById(R.id.cashier_preview_pay_type_container);

    }

    @Override
    public void initData(CashierCheckPrintBean data) {
        // A null bean leaves the preview as it was, including the initial tip.
        if(data != null ){
            // Each header line fills a string-resource format with one bean value through
            // String.format.
            mTvCashierName.setText(String.format(getContext().getString(R.string.cashier_cashier_name),data.getCashierAccountName()));
            mTvCheckTime.setText(String.format(getContext().getString(R.string.cashier_check_time_name),data.getCheckTime()));
            mTvFirstTime.setText(String.format(getContext().getString(R.string.cashier_first_trans),data.getStart_date()));
            mTvLastTime.setText(String.format(getContext().getString(R.string.cashier_last_trans),data.getEnd_date()));
            mTvAllTransNum.setText(String.format(getContext().getString(R.string.cashier_trans_num),data.getAll_count()));
            mTvShopName.setText(String.format(getContext().getString(R.string.cashier_check_shop_name),data.getShopName()));
            // Sections are built before the content container becomes visible, so it first appears
            // fully filled.
            genrateTransTypeDatas(data);
            mTvPreviewTip.setVisibility(GONE);
            mLlContentContainer.setVisibility(VISIBLE);
        }
    }

    private void genrateTransTypeDatas(CashierCheckPrintBean mCheckPrintBean){
        // Clearing first keeps old sections from piling up when another result is shown.
        mLlTypeContainer.removeAllViews();
        if(CollectionUtils.isNotEmpty(mCheckPrintBean.getList())) {
            List<CashierCheckPrintBean.CheckItemBean> beans = mCheckPrintBean.getList();
            for(int i = 0 ; i < beans.size(); i ++){
                CashierCheckPrintBean.CheckItemBean checkItemBean = beans.get(i);
                // Null items and items without pay-type rows are skipped, header and all; with two
                // items where only the first has three rows, one section with three rows is added.
                if (checkItemBean != null  && CollectionUtils.isNotEmpty(checkItemBean.getItem_data())) {
                    View view = View.inflate(getContext(),R.layout.item_cashier_check_print_trans_type_container,null);
                    TextView mTvTransTypeName = (TextView)view.findViewById(R.id.cashier_check_item_trans_type_title);
                    TextView mTvTypeAllTransCount = (TextView) view.findViewById(R.id.cashier_check_item_trans_type_count);
                    TextView mTvTypeAllTransTotal = (TextView) view.findViewById(R.id.cashier_check_item_trans_type_total);
                    LinearLayout mLlTypeDataContainer = (LinearLayout) view.findViewById(R.id.cashier_check_item_trans_type_container);
                    mTvTransTypeName.setText(checkItemBean.getItem_name());
                    // These labels are fixed literals, with the item count and amount appended
                    // exactly as the bean returns them.
                    mTvTypeAllTransCount.setText("总笔数: " + checkItemBean.getItem_all_count());
                    mTvTypeAllTransTotal.setText("总金额: " + checkItemBean.getItem_all_Amount());

                    for(CashierCheckPrintBean.TransactionTypeBean bean : checkItemBean.getItem_data()){
                        View itemView = View.inflate(getContext(),R.layout.item_cashier_check_print_trans_type_data,null);
                        TextView mTvPayName = (TextView) itemView.findViewById(R.id.cashier_print_preview_trans_type_name_tv);
                        TextView mTvTransCount = (TextView) itemView.findViewById(R.id.cashier_print_preview_trans_num_tv);
                        TextView mTvTransTotal = (TextView) itemView.findViewById(R.id.cashier_print_preview_trans_total_tv);
                        mTvPayName.setText(bean.getPay_type_name());
                        mTvTransCount.setText(String.format(getContext().getString(R.string.cashier_safe_num),bean.getCount()));
                        mTvTransTotal.setText(String.format(getContext().getString(R.string.cashier_sales_total),bean.getAmount()));
                        // Each pay-type row is added at full width and a fixed height of 50dp,
                        // converted to pixels by ViewUtils.dip2px.
                        mLlTypeDataContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(50));
                    }
                    // The section wraps its content, so its height grows with the number of rows
                    // added above.
                    mLlTypeContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        }

    }

    /**
     * Reverses the swap done in initData; the check activity calls it right after building its
     * layout.
     */
    public void showInitialTip(){
        mTvPreviewTip.setVisibility(VISIBLE);
        mLlContentContainer.setVisibility(GONE);
    }

    private class OutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // The outline starts at the view's top-left corner and reaches 30px past its width and
            // 40px past its height, so a 200 by 100 view gives a 230 by 140 rectangle.
            outline.setRect(0, 0, view.getWidth()+30, view.getHeight() + 40);
        }
    }
}
