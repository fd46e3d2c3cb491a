/*
 * Pop-up that shows one goods record during stock taking, lets the user step an extra count up or
 * down, and reports the running total when closed. The constructors inflate the layout, then fill
 * it and show it right away, unless the model is null or the host activity is already gone. The
 * finish and continue buttons both add the typed count to the goods' already-taken quantity. An
 * optional DialogCallBack, if set, takes over from both the plain CallBack and the scanner launch.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.scans.CaptureBillActivity;

import java.math.BigDecimal;

public class WidgetStockTakingDialog extends Dialog {

    private GoodsDetailHeaderView goodsDetailView;
    private ContentRelativeLayout count;
    private ContentRelativeLayout stockedCount;
    private TextView stockUntil;
    private EditText countEdit;
    private View add;
    private View minus;
    private TextView stockFinish;
    private TextView stockContinue;
    private View view;
    /**
     * Host activity, checked for being destroyed or finishing before showing, and used to start
     * the scanner screen.
     */
    private Activity content;
    /**
     * Read only when a button is clicked, so setting it after construction, while the dialog is
     * already visible, still takes effect.
     */
    private DialogCallBack dialogCallBack=null;

    private ErpCommonEnum.BillType billType;

    public WidgetStockTakingDialog(BaseActivity activity, ErpNewGoodsModel stockTaking, CallBack<String> callBack, ErpCommonEnum.BillType billType){
        super(activity, R.style.gt_dialog);
        this.billType = billType;
        init(activity);
        setEntryModel(stockTaking,callBack);
    }

    public WidgetStockTakingDialog(BaseActivity activity,String stockFinishContent,String stockContinueContent, ErpNewGoodsModel stockTaking, ErpCommonEnum.BillType billType){
        this(activity, stockTaking, null, billType);
        this.billType = billType;
        // The delegated constructor passes a null CallBack, so in this path only a DialogCallBack
        // can receive the total; the dialog may already be showing while the button labels and
        // colours are swapped here.
        if (stockFinish != null && stockContinue != null) {
            stockFinish.setText(stockFinishContent);
            stockFinish.setTextColor(activity.getResources().getColor(R.color.grey3_999999));
            stockContinue.setText(stockContinueContent);
            stockContinue.setTextColor(activity.getResources().getColor(R.color.blue1_4a90e2));
        }
    }

    private void init(Activity activity){
        content=activity;
        view=View.inflate(getContext(),R.layout.widget_stock_taking_center,null);
        addContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));
        // The back key and taps outside do not close the dialog, so only the finish and continue
        // buttons dismiss it.
        setCancelable(false);

        goodsDetailView= (GoodsDetailHeaderView) view.findViewById(R.id.goods_detail_view);
        count= (ContentRelativeLayout) view.findViewById(R.id.goods_count);
        stockedCount= (ContentRelativeLayout) view.findViewById(R.id.goods_stocked_count);
        stockUntil= (TextView) view.findViewById(R.id.goods_stock_unit);
        countEdit= (EditText) view.findViewById(R.id.goods_count_edit);
        minus=view.findViewById(R.id.goods_count_minus);
        add=view.findViewById(R.id.goods_count_add);
        stockFinish=(TextView)view.findViewById(R.id.goods_stock_finish);
        stockContinue=(TextView)view.findViewById(R.id.goods_stock_continue);
    }

    /**
     * Fills the views and wires the buttons. It does nothing but close the dialog for a null
     * model, and returns before show() when the host activity can no longer display it.
     */
    private void setEntryModel(final ErpNewGoodsModel stockTaking, final  CallBack<String> callBack){
        //无数据时并退出时
        if (stockTaking==null){
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing.
        if (Build.VERSION.SDK_INT>=17){
            if (content.isDestroyed())return;
        }else {
            if (content.isFinishing())return;
        }
        show();
        goodsDetailView.setEntryModel(stockTaking);
        String fieldName = "";
        if (null != billType) {
            fieldName = billType.getObject_key();
        }
        // This precision sets the input limit on the count field, the format of the taken
        // quantity, and whether the step buttons use BigDecimal or int arithmetic.
        final int unitDecimal = ToolsUnitUtil.getCorrectUnitAccuracy(stockTaking, fieldName);

        count.setVisibility(View.GONE);
        stockedCount.setRightTextViewText(ErpUtils.getStringFormat(stockTaking.getTaking_qty(),unitDecimal));
        stockUntil.setText(stockTaking.getUsually_unit_name());

        ErpUtils.setEditTextAccuracy(countEdit, unitDecimal, null);
        // Every opening starts the extra count at 1 rather than 0.
        countEdit.setText(String.valueOf(1));
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = countEdit.getText().toString();
                if (isNum(count)){
                    double num = Double.parseDouble(count);
                    if (num == 0){
                        return;
                    }
                    // BigDecimal keeps the stored decimals exactly, for example "2.5" becomes
                    // "1.5". With a precision of 0 a plain int step is used, and any other value
                    // leaves the text unchanged.
                    if (unitDecimal > 0){
                        countEdit.setText(new BigDecimal(count).subtract(BigDecimal.ONE).toPlainString());
                    }else if (unitDecimal == 0) {
                        int num1 = Integer.parseInt(count);
                        countEdit.setText(String.valueOf(num1 - 1));
                    }
                }else {
                    // Text that does not parse as a number, such as an empty field, is reset to
                    // "0".
                    countEdit.setText("0");
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = countEdit.getText().toString();
                if (isNum(count)){
                    if (unitDecimal > 0){
                        countEdit.setText(new BigDecimal(count).add(BigDecimal.ONE).toPlainString());
                    }else if (unitDecimal == 0) {
                        int num1 = Integer.parseInt(count);
                        countEdit.setText(String.valueOf(num1 + 1));
                    }

                }else {
                    countEdit.setText("0");
                }
            }
        });
        stockFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogCallBack!=null){
                    dialogCallBack.enCancel();
                    dismiss();
                    return;
                }
                String newCount = countEdit.getText().toString();
                // The typed count is added to the already-taken quantity as doubles, for example
                // taken 5 and typed "2" give "7.0". A field that does not parse counts as 0.
                String countAll = String.valueOf(stockTaking.getTaking_qty() + (isNum(newCount) ? Double.parseDouble(newCount) : 0));
                if(callBack!=null){
                    callBack.callBack(countAll);
                }
                dismiss();
            }
        });

        stockContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newCount=countEdit.getText().toString();
                String countAll = String.valueOf(stockTaking.getTaking_qty() + (isNum(newCount) ? Double.parseDouble(newCount) : 0));
                if(dialogCallBack!=null){
                    dialogCallBack.enSure(countAll);
                    dismiss();
                    return;
                }
                // With no DialogCallBack, the finish handler passes the same total to the CallBack
                // and dismisses the dialog. Then the scanner screen opens for the same bill type
                // so the user can continue with the next item.
                stockFinish.performClick();
                Intent intent=new Intent(content, CaptureBillActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
                content.startActivity(intent);
            }
        });
    }

    /**
     * A null or empty string throws inside the BigDecimal constructor and is caught, so both give
     * false.
     */
    public boolean isNum(String num) {
        try{
            new BigDecimal(num);
            return true;
        } catch (Exception e){
            return false;
        }
    }

    public void  setDialogCallBack(DialogCallBack dialogCallBack){
        this.dialogCallBack=dialogCallBack;
    }

    /**
     * enSure receives the summed total from the continue button, and enCancel is called by the
     * finish button with no value.
     */
    public interface DialogCallBack{
        public void enSure(String t);
        public void enCancel();
    }
}
