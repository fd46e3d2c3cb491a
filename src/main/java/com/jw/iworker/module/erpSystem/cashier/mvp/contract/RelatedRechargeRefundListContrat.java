/*
 * Declares a related recharge refund list view that adds only a data-changed notification to
 * ILoadViewInterface.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;

public class RelatedRechargeRefundListContrat {

    public interface RelatedRechargeRefundListView extends ILoadViewInterface{
        void notifyDataSetChanged();

    }
}
