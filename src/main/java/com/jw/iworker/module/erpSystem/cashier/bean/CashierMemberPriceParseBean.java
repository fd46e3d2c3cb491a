/*
 * Groups parsed member price entries into two lists, org_plan and store_plan, both holding
 * CashierMemberPriceBean items and each null until set.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.util.List;

public class CashierMemberPriceParseBean {
    private List<CashierMemberPriceBean> org_plan;
    private List<CashierMemberPriceBean> store_plan;

    public List<CashierMemberPriceBean> getOrg_plan() {
        return org_plan;
    }

    public void setOrg_plan(List<CashierMemberPriceBean> org_plan) {
        this.org_plan = org_plan;
    }

    public List<CashierMemberPriceBean> getStore_plan() {
        return store_plan;
    }

    public void setStore_plan(List<CashierMemberPriceBean> store_plan) {
        this.store_plan = store_plan;
    }
}
