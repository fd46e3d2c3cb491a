/*
 * Declares the view for querying a member: it shows one CashierMemberBean and offers two
 * navigation hooks, toward recharge and toward editing.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;

public class CashierMemberQueryContrat {

    public interface ICashierMemberQueryView extends IView{

        void showLoadDialog(String msg);

        void hideLoadDialog();

        void showMemberDetail(CashierMemberBean bean);

        void toMemberRechargePage();

        void toMemberEditPage();

    }
}
