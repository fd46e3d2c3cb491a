/*
 * Lays out a purchase receipt preview by inflating the receipt layout and stacking one barcode
 * view per barcode entry of the model inside its main container. This class has only a Context
 * constructor, so it can be created from code but not inflated from XML.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.GoodBarCodeView;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PurchaseReceiptPrintModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class PurchaseReceiptPrintPreviewView extends BasePrintPreviewView<PurchaseReceiptPrintModel> {

    private LinearLayout mMainContainer ;

    public PurchaseReceiptPrintPreviewView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        View contentView = View.inflate(getContext(), R.layout.pda_print_preview_purchase_receipt, null);
        addView(contentView);
        // findViewById searches this view's own children, so it only finds the container after
        // contentView has been added.
        mMainContainer = (LinearLayout) findViewById(R.id.preview_main_container);
    }

    @Override
    public void initData(PurchaseReceiptPrintModel model) {
        // A null model or an empty barcode list adds nothing. Views are appended without clearing
        // the container, so a repeated call duplicates them.
        if(model!=null && CollectionUtils.isNotEmpty(model.getBarcodeInfos())){
            List<PurchaseReceiptPrintModel.GoodBarcodeInfo> barcodeInfos = model.getBarcodeInfos();
            for(PurchaseReceiptPrintModel.GoodBarcodeInfo barcodeInfo:barcodeInfos){
                GoodBarCodeView goodBarCodeView = new GoodBarCodeView(getContext());
                goodBarCodeView.setData(barcodeInfo);
                mMainContainer.addView(goodBarCodeView);
            }
        }
    }
}
