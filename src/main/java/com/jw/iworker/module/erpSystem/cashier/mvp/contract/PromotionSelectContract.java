/*
 * Pairs a promotion selection view and model: the model fetches a store's PromotionRuleBean list
 * by store ID through a listener, and the view shows rules, gifts with a discount, and conflict
 * warnings, and closes or saves the selection.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionRuleBean;

import java.util.List;

public interface PromotionSelectContract {

    interface IPromotionSelectView extends IView{
        void bindPromotionSpinner(List<PromotionRuleBean> promotionRuleList);

        /**
         * isOutsideTouch tells the view whether the close came from a touch outside the board.
         */
        void closeBoardAction(boolean isOutsideTouch);

        void savePromotionSelected();

        void showGiftList(List<CartProductBean> giftList, double promotionDiscount, boolean isNeedDiscount);

        void showPromotionList(List<PromotionRuleBean> promotionBeanList);

        void warnPromotionConflict(String conflictMessage);
    }

    interface IPromotionSelectModel{
        void getStorePromotionInfo(String storeId, HttpResponseListener<List<PromotionRuleBean>> responseListener);
    }
}
