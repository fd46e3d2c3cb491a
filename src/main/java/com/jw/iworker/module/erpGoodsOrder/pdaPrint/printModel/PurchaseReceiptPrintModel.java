package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the purchase receipt label print: one barcode label per goods.
 */
public class PurchaseReceiptPrintModel extends BasePrintModel {
    private List<GoodBarcodeInfo> barcodeInfos;

    public List<GoodBarcodeInfo> getBarcodeInfos() {
        return barcodeInfos;
    }

    public void setBarcodeInfos(List<GoodBarcodeInfo> barcodeInfos) {
        this.barcodeInfos = barcodeInfos;
    }

    /**
     * One goods label: the goods name and the data its barcode encodes.
     */
    public static class GoodBarcodeInfo implements Serializable {
        private String name;
        private String data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
