/*
 * Serializable holder that carries a cart's bound member together with an int pay action as one
 * object.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class BindMemberAndPayWrapBean implements Serializable {

    public BindMemberAndPayWrapBean(CashierMemberBean bindMember, int payAction) {
        this.memberBean = bindMember;
        this.payAciton = payAction;
    }

    private CashierMemberBean memberBean;

    /**
     * The -1 initializer is always overwritten, because the only constructor assigns this field.
     */
    private int payAciton = -1;

    public CashierMemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(CashierMemberBean memberBean) {
        this.memberBean = memberBean;
    }

    public int getPayAciton() {
        return payAciton;
    }

    public void setPayAciton(int payAciton) {
        this.payAciton = payAciton;
    }
}
