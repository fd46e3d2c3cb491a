/*
 * Prints one barcode label per goods entry of a PurchaseReceiptPrintModel, running on the task
 * thread. For each entry with barcode data it strips line breaks, renders a 320 by 80 barcode
 * bitmap, and prints the name, the image and some blank spacing. It then calls allOutPrint and
 * reports success. A PdaPrintException triggers onPrintFail, while any other exception ends the
 * task with neither callback.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.BarcodeCreater;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PurchaseReceiptPrintModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class PurchaseReceiptPrintTask extends BaseTemplatePrintTask<PurchaseReceiptPrintModel> {

    @Override
    public void run() {
        try {
            if (mCallback != null) {
                mCallback.onStartPrint();
            }
            List<PurchaseReceiptPrintModel.GoodBarcodeInfo> goodBarcodeInfos = data.getBarcodeInfos();
            if (CollectionUtils.isNotEmpty(goodBarcodeInfos)) {
                for (PurchaseReceiptPrintModel.GoodBarcodeInfo goodBarcodeInfo : goodBarcodeInfos) {
                    // Entries with empty barcode data are skipped, so neither their name nor a
                    // barcode is printed.
                    if (TextUtils.isEmpty(goodBarcodeInfo.getData())) {
                        continue;
                    }
                    // The filtered value is written back into the model entry, so the caller's
                    // data loses its line breaks too.
                    goodBarcodeInfo.setData(filterBarData(goodBarcodeInfo.getData()));
                    Bitmap bitmap = BarcodeCreater.creatBarcode(IworkerApplication.getContext(), goodBarcodeInfo.getData(), 320, 80, true, 1);
                    StringBuffer nameStringBuilder = new StringBuffer().append("      " + goodBarcodeInfo.getName()).append(" \n");
                    printMoudle.printText(nameStringBuilder.toString()); //打印商品名称
                    printMoudle.printNewLine();
                    printMoudle.printImg(bitmap, bitmap.getWidth(), bitmap.getHeight());//打印图片
                    // Five newlines separate one label from the next.
                    StringBuffer speSBffer = new StringBuffer("\n\n\n\n\n");
                    printMoudle.printText(speSBffer.toString());//打印空行
                }
            }
            // This runs even when the list is null or empty, and success is still reported in that
            // case.
            printMoudle.allOutPrint();
            if (mCallback != null) {
                mCallback.onPrintSuccess();
            }
        } catch (PdaPrintException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onPrintFail(e);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 过滤掉条码数据中的回车换行符
     */
    private String filterBarData(String barCodeData) {
        // For example "AB12\r\n" becomes "AB12", while null or empty input comes back unchanged.
        return !TextUtils.isEmpty(barCodeData) ? barCodeData.replaceAll("\\r", "").replaceAll("\\n", "") : barCodeData;
    }
}
