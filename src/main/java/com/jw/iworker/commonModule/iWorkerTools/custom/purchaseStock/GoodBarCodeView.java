/*
 * Shows a product name above a barcode image built from a GoodBarcodeInfo. Each constructor
 * inflates the same layout into this vertical LinearLayout, and setData then fills the two child
 * views that init looked up.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PurchaseReceiptPrintModel;

public class GoodBarCodeView extends LinearLayout {


    private TextView mTvGoodName;

    private ImageView mIvBarCode;

    public GoodBarCodeView(Context context) {
        super(context);
        init(context);
    }

    public GoodBarCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodBarCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The context parameter is unused; inflation uses getContext(), which is the context the view
     * was constructed with.
     */
    private void init(Context context){
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.widget_good_barcode_view, this);
        mTvGoodName = findViewById(R.id.barcord_good_name_tv);
        mIvBarCode = findViewById(R.id.barcord_good_code_img_iv);
    }

    public void setData(PurchaseReceiptPrintModel.GoodBarcodeInfo data){
        if(data == null){
            return;
        }
        // Blank fields are skipped rather than cleared, so a second setData call keeps the
        // previous name or image when the new value is empty.
        if(!TextUtils.isEmpty(data.getName())){
            mTvGoodName.setText(data.getName());
        }

        if(!TextUtils.isEmpty(data.getData())){
            try {
                // 生成条形码
                Bitmap bitmap= BarcodeCreater.creatBarcode(getContext(),
                        data.getData(), 320, 80, true ,1);
                mIvBarCode.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
