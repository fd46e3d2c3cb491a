/*
 * Declares a view for refunding a member recharge on top of ILoadViewInterface: it shows a
 * CashierMemberBean and refreshes once a submission yields an OrderPayStatusBean.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;

public class CashierMemberRechargeRefundContrat {

    public interface ICashierMemberRechargeRefundView extends ILoadViewInterface{

        void showMemberInfo(CashierMemberBean bean);

        void submitSuccessViewRefresh(OrderPayStatusBean paramsBean);

    }

}
