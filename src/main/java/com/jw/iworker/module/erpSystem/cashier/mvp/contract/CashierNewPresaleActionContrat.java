/*
 * Pairs a reserve-order model and view for a new presale order: the model adds a source entry ID
 * lookup to ICashierReserveOrderModel, and the view binds a member, refreshes goods and order
 * info, and moves to pay type selection with a TradeOrderBean.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierReserveOrderModel;

import java.util.List;
import java.util.Map;

public class CashierNewPresaleActionContrat {


    /**
     * Adds only getSourceEntryId, and every other model method comes from
     * ICashierReserveOrderModel, so an implementation must supply both sets.
     */
    public interface ICashierNewReserveModel extends ICashierReserveOrderModel {
        /**
         * 获取预定结算订单来源ID - 用来绑定预定单
         */
        String getSourceEntryId(List<ReserveConverGoodBean> goodList, String curPrice);
    }

    public interface ICashierNewReserveView extends ILoadViewInterface{

        void bindMember(CashierMemberBean bean);

        void refreshProductListLayout();

        void notifyDataSetChanged();

        void toSelectedPayTypeActivity(TradeOrderBean data);

        void refreshOrderOtherInfo(CashierReserveConverOrderBean saleOrderBean);

        /**
         * Receives the whole local goods-action set at once, as a map from Integer keys to
         * CashierReseverGoodActionBean.
         */
        void syncOperateGoods(Map<Integer, CashierReseverGoodActionBean> localGoodList);
    }

}
