package com.jw.iworker.module.ShopSales.pay;

import java.io.Serializable;

/**
 * EventBus message that a sale bill was paid: its object key, bill number and the pay result status.
 */
public class SalesBillBoardPostBean implements Serializable {

    private String objectKey;
    private String billNo;
    private int status;

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
