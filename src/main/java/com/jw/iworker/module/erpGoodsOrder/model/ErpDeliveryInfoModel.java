/*
 * Serializable holder of three String fields with plain getters and setters; no field is checked,
 * trimmed or required.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * Who delivers a customer order: name, phone and address.
 */
public class ErpDeliveryInfoModel implements Serializable {
    private String deliveryManName;
    /**
     * The phone is text, not a number, so leading zeros and a plus sign survive and no format is
     * checked.
     */
    private String deliveryManPhone;
    private String deliveryManAddress;

    public String getDeliveryManName() {
        return deliveryManName;
    }

    public void setDeliveryManName(String deliveryManName) {
        this.deliveryManName = deliveryManName;
    }

    public String getDeliveryManPhone() {
        return deliveryManPhone;
    }

    public void setDeliveryManPhone(String deliveryManPhone) {
        this.deliveryManPhone = deliveryManPhone;
    }

    public String getDeliveryManAddress() {
        return deliveryManAddress;
    }

    public void setDeliveryManAddress(String deliveryManAddress) {
        this.deliveryManAddress = deliveryManAddress;
    }

}
