/*
 * Holds three lists of PromotionAreaOrgBean under the names all, bumen and zhiyingdian, each with
 * a getter and setter. Every list stays null until its setter is called and is stored by
 * reference, not copied.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.util.List;

public class PromotionSaleAreaBean {

    private List<PromotionAreaOrgBean> all;

    private List<PromotionAreaOrgBean> bumen;

    private List<PromotionAreaOrgBean> zhiyingdian;

    public List<PromotionAreaOrgBean> getAll() {
        return all;
    }

    public void setAll(List<PromotionAreaOrgBean> all) {
        this.all = all;
    }

    public List<PromotionAreaOrgBean> getBumen() {
        return bumen;
    }

    public void setBumen(List<PromotionAreaOrgBean> bumen) {
        this.bumen = bumen;
    }

    public List<PromotionAreaOrgBean> getZhiyingdian() {
        return zhiyingdian;
    }

    public void setZhiyingdian(List<PromotionAreaOrgBean> zhiyingdian) {
        this.zhiyingdian = zhiyingdian;
    }
}
