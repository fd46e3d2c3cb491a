/*
 * Packs order and payment data into display beans and posts them on the default EventBus, wrapped
 * in EventBusBean with a cashier event code, for subscribers to show on the second screen. The
 * order-info method sends the header's discount and discounted total. The two pay-info methods
 * send the pay way, QR code, order number, amount due and object key from the pay status. They add
 * discount, bill amount and any positive deposit from either the cashier pay parameters or the
 * order header. Money values are formatted to two decimals with ErpNumberHelper, except the bill
 * amount from the pay parameters, which is passed as given.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierSecondDisplayOrderInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理收银第二显示屏
 */
public class SecondDisplayUtils {


    /**显示订单信息，第二屏为当前没有支付的订单信息
     * @param tradeOrderBean
     */
    public static void showSecondDisplayOrderInfo(TradeOrderBean tradeOrderBean){
        // A missing order or header means no event is posted at all.
        if(tradeOrderBean == null || tradeOrderBean.getHeader() == null){
            return;
        }
        TradeOrderBean.TradeOrderHeader tradeOrderHeader = tradeOrderBean.getHeader();
        CashierSecondDisplayOrderInfoBean cashierSecondDisplayOrderInfoBean = new CashierSecondDisplayOrderInfoBean();
        cashierSecondDisplayOrderInfoBean.setDiscountAmount(ErpNumberHelper.getKeepDecimalNumStr(tradeOrderHeader.getDiscount_amt(),2));
        // The total shown is the header's discounted total, not its bill amount.
        cashierSecondDisplayOrderInfoBean.setTotal(ErpNumberHelper.getKeepDecimalNumStr(tradeOrderHeader.getDiscount_total_amt(),2));
        cashierSecondDisplayOrderInfoBean.setOrderObjectKey(tradeOrderBean.getHeader().getObject_key());
        //第二屏显示订单信息事件
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_UPDATE_SECOND_ORDER_INFO,cashierSecondDisplayOrderInfoBean));
    }


    /**显示当前支付单的支付信息
     * @param orderPayStatusBean
     * @param cashierPayParamsBean
     */
    public static void  showSecondDisplayPayInfo(OrderPayStatusBean orderPayStatusBean,CashierPayParamsBean cashierPayParamsBean){
        // The pay status is dereferenced without a check, so callers must pass a non-null one; the
        // pay parameters may be null.
        WaitPayInfoBean waitPayInfoBean = new WaitPayInfoBean();
        ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code());
        waitPayInfoBean.setPayType(payType);
        waitPayInfoBean.setQrcodeUrl(orderPayStatusBean.getQr_code());
        waitPayInfoBean.setOrderNo(orderPayStatusBean.getOrder_no());
        waitPayInfoBean.setReceivableAmount(ErpNumberHelper.getKeepDecimalNumStr(orderPayStatusBean.getTotal_amount(),2));
        waitPayInfoBean.setOrderObjectKey(orderPayStatusBean.getObject_key());

        // Without pay parameters, the discount, amount and deposit keep whatever the new bean
        // holds.
        if(cashierPayParamsBean!=null){
            waitPayInfoBean.setDiscountAmount(ErpNumberHelper.getKeepDecimalNumStr(cashierPayParamsBean.getDiscountAmt(),2));
            //任意商品交易金额
            waitPayInfoBean.setAmount(cashierPayParamsBean.getBillAmount());
            // The deposit is set only when it is positive, so a zero deposit is never sent as
            // "0.00".
            if(cashierPayParamsBean.getAvailableDepositAmt() > 0){
                waitPayInfoBean.setDepositAmt(ErpNumberHelper.getKeepDecimalNumStr(cashierPayParamsBean.getAvailableDepositAmt(),2));
            }
        }
        //第二屏显示支付信息事件
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_SET_PAY_QRCODE,waitPayInfoBean));
    }

    /**
     * Posts the same event with the same pay-status fields as the overload above. Here the
     * discount, bill amount and deposit come from the order header, and the bill amount is also
     * formatted to two decimals.
     */
    public static void  showSecondDisplayPayInfo(OrderPayStatusBean orderPayStatusBean , TradeOrderBean.TradeOrderHeader tradeOrderHeader){
        WaitPayInfoBean waitPayInfoBean = new WaitPayInfoBean();
        ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code());
        waitPayInfoBean.setPayType(payType);
        waitPayInfoBean.setQrcodeUrl(orderPayStatusBean.getQr_code());
        waitPayInfoBean.setOrderNo(orderPayStatusBean.getOrder_no());
        waitPayInfoBean.setReceivableAmount(ErpNumberHelper.getKeepDecimalNumStr(orderPayStatusBean.getTotal_amount(),2));
        waitPayInfoBean.setOrderObjectKey(orderPayStatusBean.getObject_key());

        // A null header leaves those three fields unset.
        if(tradeOrderHeader!=null){
            waitPayInfoBean.setDiscountAmount(ErpNumberHelper.getKeepDecimalNumStr(tradeOrderHeader.getDiscount_amt(),2));
            //任意商品交易金额
            waitPayInfoBean.setAmount(ErpNumberHelper.getKeepDecimalNumStr(tradeOrderHeader.getBill_amount(),2));
            if(tradeOrderHeader.getAvailable_deposit_amt() > 0){
                waitPayInfoBean.setDepositAmt(ErpNumberHelper.getKeepDecimalNumStr(tradeOrderHeader.getAvailable_deposit_amt(),2));
            }
        }
        //第二屏显示支付信息事件
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_SET_PAY_QRCODE,waitPayInfoBean));
    }

}
