/*
 * Runs the cashier settle screen. initData reads the pay type and the reserve flag from the
 * launching Intent. A sticky CartBean makes it call the base class's postOrderInfo to create an
 * order on the server; without one, it reuses a TradeOrderBean from a sticky event or an Intent
 * extra. Either way the order ends up in tempBillBean. prePostPay and orderPaySubmit then pay for
 * it: WeChat and Alipay go to a status-query screen, and every other type is posted directly.
 * tempBillBean, curPayType, isReserveOrdrFlag and isSkipInventoryWarn are shared base-class state,
 * so an order must be loaded before any pay or cancel call.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierOrderActionResponseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PrePostPayBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.SecondDisplayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierSettleContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierSettlePresenter extends SettleBasePresenter<CashierSettleContrat.ICashierSettleView> {
    private static final String TAG = "CashierSettlePresenter";

    public CashierSettlePresenter(CashierSettleContrat.ICashierSettleView iView, ICashierOrderModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        Intent intent = getIView().getIntent();
        if (intent != null) {
            // A missing extra gives pay type 0 and a non-reserve order.
            actionPayType = intent.getIntExtra("intent_key_for_action_pay_type", 0);
            isReserveOrdrFlag = intent.getBooleanExtra("intent_key_for_is_reserve_flag", false);
            getIView().setPayType();
            cartBean = EventBus.getDefault().getStickyEvent(CartBean.class);
            // The sticky cart is removed as soon as it is read, so a later launch of this screen
            // cannot create the same order again.
            EventBus.getDefault().removeStickyEvent(CartBean.class);
            if (cartBean != null){
                postOrderInfo();
            }else {
                TradeOrderBean tradeOrderBeanSticky = EventBus.getDefault().getStickyEvent(TradeOrderBean.class);
                // A sticky order takes priority over the serialized Intent extra; the extra is
                // only a fallback.
                TradeOrderBean tradeOrderBean = tradeOrderBeanSticky == null ?
                        (TradeOrderBean) intent.getSerializableExtra("intent_key_for_order_info") : tradeOrderBeanSticky;
                if (tradeOrderBean != null && tradeOrderBean.getHeader() != null) {
                    tempBillBean = tradeOrderBean;
                    // The sticky event is removed only when the order has a header, so an order
                    // without a header stays posted and is not shown.
                    EventBus.getDefault().removeStickyEvent(TradeOrderBean.class);
                    getIView().showTempOrderInfo(tempBillBean);
                    // Seeding curPayType from the saved order lets orderPaySubmit branch correctly
                    // even if prePostPay has not run.
                    curPayType = tempBillBean.getPay_type_code();
                }
            }
        }
    }


    /**
     * 获取预约单暂存对象------------------
     */
    @Override
    protected void postReserveOrderInfo() {
        HashMap<String, Object> update_task_id = getPostOrderParams(ErpCommonEnum.BillType.PRE_SALE_BILL);
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_order_creating),false);
        getIModel().postOrderInfo(update_task_id, new HttpResponseListener<TradeOrderBean>() {

            @Override
            public void onSuccess(TradeOrderBean data) {
                // The order is stored before anything else because autoSubmitPayHandle and later
                // pay calls read it through tempBillBean.
                tempBillBean = data;
                getIView().showTempOrderInfo(tempBillBean);
                getIView().hideLoadDialog();
                updateSecondDisplayOrderInfo(tempBillBean);
                getIView().autoSubmitPayHandle();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toastLong(error.getMessage());
                getIView().hideLoadDialog();
                // Failure closes the screen, since with no created order there is nothing to pay.
                getIView().finish();
            }
        });

    }

    /**
     * 预售，销售单支付相关的方法
     *
     * @param prePostPayBean
     */
    public void prePostPay(PrePostPayBean prePostPayBean) {
        JSONObject params = new JSONObject();
        // curPayType is overwritten with the chosen method; orderPaySubmit branches on this value.
        curPayType = prePostPayBean.getPaytype().getType();
        params.put("pay_type_code", curPayType);
        fillPayParams(curPayType, params);
        // Deposit and donation amounts are sent only for reserve orders; a sale order never
        // carries them.
        if (isReserveOrdrFlag) {
            params.put("deposit_amt", prePostPayBean.getDepositAmount());
            params.put("donation_amount", prePostPayBean.getDepositDonationAmt());
        }
        //补充实际支付金额paid_in_amount
        double paidInAmount = 0.0;
        try {
            // A null or non-numeric amount leaves the header at 0.0, but the raw string is still
            // put into params below; for example, "12.50" sets 12.5 on the header.
            paidInAmount = Double.parseDouble(prePostPayBean.getPaidInAmount());
        }catch (Exception e){
            e.printStackTrace();
        }
        getTempBill().getHeader().setPaid_in_amount(paidInAmount);
        params.put("paid_in_amount", prePostPayBean.getPaidInAmount());
        orderPaySubmit(params);
    }

    /**
     * 获取预售单应支付的定金金额
     */
    private double getPrePayOrderDepositTotal() {
        // Returns the header's deposit, or 0.0 when no order or header is loaded.
        if (getTempBill() != null && getTempBill().getHeader() != null) {
            return getTempBill().getHeader().getDeposit_amt();
        }
        return 0.0;
    }

    /**
     * 订单支付提交，提交之后会返回支付的结果信息
     *
     * @param params
     */
    public void orderPaySubmit(JSONObject params) {
        // tempBillBean and curPayType must already be set, as both are dereferenced here without
        // null checks.
        TradeOrderBean.TradeOrderHeader header = tempBillBean.getHeader();
        // Wallet payments make no pay request here. The bill id, object key and amounts are handed
        // to the query screen, which handles payment status.
        if (curPayType.equals(ErpCommonEnum.PayType.WEIXIN.getType()) || curPayType.equals(ErpCommonEnum.PayType.ALIPAY.getType())) {
            //微信支付,支付宝支付跳转查单页
            CashierPayParamsBean payParamsBean = new CashierPayParamsBean();
            payParamsBean.setPayType(curPayType);
            payParamsBean.setBillId(header.getId());
            payParamsBean.setIsSkipInventoryWarn(isSkipInventoryWarn);
            payParamsBean.setObjectKey(header.getObject_key());
            // paid_in_amount was stored as the raw string, so it is read back here as a double.
            payParamsBean.setPaidInAmount(params.getDoubleValue("paid_in_amount"));
            // Reserve orders pass deposit and donation; sale orders pass the deposit still
            // available on the header instead.
            if (isReserveOrdrFlag) {
                payParamsBean.setDepositAmt(params.getDoubleValue("deposit_amt"));
                payParamsBean.setDepositDonationAmt(params.getDoubleValue("donation_amount"));
            }else {
                payParamsBean.setAvailableDepositAmt(tempBillBean.getHeader().getAvailable_deposit_amt());
            }
            // The bill amount travels as a string kept to two decimals, built from the header's
            // discount total.
            payParamsBean.setBillAmount(ErpNumberHelper.getKeepDecimalNumStr(tempBillBean.getHeader().getDiscount_total_amt(),2));
            payParamsBean.setDiscountAmt(tempBillBean.getHeader().getDiscount_amt());
            getIView().goQueryOrderStatusActivity(null,payParamsBean);
        }else {
            Map<String, Object> map = new HashMap<>();
            // For other pay types, all pay parameters travel as one JSON string under "data",
            // alongside the bill id and object key.
            map.put("data", params.toJSONString());
            map.put("bill_id", header.getId());
            map.put("object_key", header.getObject_key());
            // is_check sends the current skip-inventory-warning choice with a sale payment.
            if (!isReserveOrdrFlag()){
                //如果是预约单支付，不传此参数
                map.put("is_check", isSkipInventoryWarn);
            }
            getIView().showLoadDialog(getIView().getString(R.string.loading_text_order_committing),false);
            getIModel().postOrderPay(map, new HttpResponseListener<OrderPayStatusBean>() {

                @Override
                public void onSuccess(OrderPayStatusBean data) {
                    getIView().hideLoadDialog();
                    if (data != null) {
                        // Only the trade-success status finishes the sale. Any other status shows
                        // the server message if there is one; null data does nothing.
                        if (data.getStatus() == CashierConstans.PAY_STATUS_TRADE_SUCCESS) {
                            paySuccessAction(data);
                        }
                        else {
                            if(!TextUtils.isEmpty(data.getMsg())){
                                getIView().toast(data.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpResponseException error) {
                    getIView().hideLoadDialog();
                    // The number keyboard is refreshed after a failed submit so the cashier can
                    // retry.
                    getIView().refreshNumKeyBoardStatus();
                    int code = error.getErrorCode();
                    String msg = error.getMessage();
                    // 53: 库存不足
                    if (code == 53) {
                        // The low-stock message goes to a dedicated dialog instead of a toast;
                        // every other error code is shown as a long toast.
                        getIView().showInventoryWarningDialog(msg);
                    }
                    else {
                        getIView().toastLong(msg);
                    }
                }
            });
        }
    }

    /**
     * Copies the server's pay way and order number into the loaded order before printing, so the
     * ticket shows them.
     */
    public void paySuccessAction(OrderPayStatusBean data) {
            getIView().toast(getIView().getString(R.string.toast_tip_order_success));
            getTempBill().getHeader().setPay_type_code(data.getPay_way_code());
            getTempBill().getHeader().setBill_no(data.getOrder_no());
            // The deposit is replaced by the result's total amount only when the paid bill's
            // object key is the pre-sale key.
            if (ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(data.getObject_key())){
                getTempBill().getHeader().setDeposit_amt(data.getTotal_amount());
            }
            printTicket("");
    }

    @Override
    public void postSaleOrderInfo(){
        // Same flow as postReserveOrderInfo, but the request is built for a sale bill.
        HashMap<String, Object> update_task_id = getPostOrderParams(ErpCommonEnum.BillType.SALE_BILL);
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_order_creating),false);
        getIModel().postOrderInfo(update_task_id, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean data) {
                tempBillBean = data;
                getIView().showTempOrderInfo(tempBillBean);
                getIView().hideLoadDialog();
                updateSecondDisplayOrderInfo(tempBillBean);
                getIView().autoSubmitPayHandle();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toastLong(error.getMessage());
                getIView().hideLoadDialog();
                getIView().finish();
            }
        });

    }

    /**
     * Builds the create-order request: save_data is a two-item JSON array, serialized to a string,
     * holding a header level and an entry1 level.
     */
    private HashMap<String, Object> getPostOrderParams(ErpCommonEnum.BillType billType) {
        // Every bill type other than PRE_SALE_BILL gets the sale keys. For PRE_SALE_BILL this
        // gives "bill_order_presale_header", "bill_order_presale_entry1" and object key
        // "bill_order_presale".
        String headKey = billType == ErpCommonEnum.BillType.PRE_SALE_BILL ? "bill_order_presale_header" : "bill_order_sale_header";
        String entryKey = billType == ErpCommonEnum.BillType.PRE_SALE_BILL ? "bill_order_presale_entry1" : "bill_order_sale_entry1";
        String objectKey = billType == ErpCommonEnum.BillType.PRE_SALE_BILL ? "bill_order_presale" : "bill_order_sale";
        HashMap<String, Object> params = new HashMap<>();
        JSONArray saveDataArr = new JSONArray();
        JSONObject headerLevel = new JSONObject();
        JSONObject header = getPostOrderReqHeaderParams(billType);
        CashierMemberBean memberBean = CashierConfigManager.getInstance().getBindMember();
        // When a member is bound, their id, name and grade are added to the header so the order is
        // tied to that customer.
        if(memberBean != null){
            header.put("customer_id",memberBean.getId());
            header.put("customer_name",memberBean.getName());
            header.put("customer_grade",memberBean.getLevel_name());
        }
        headerLevel.put("data", header);
        headerLevel.put("object_data_key", headKey);
        headerLevel.put("structure", "header");
        saveDataArr.add(headerLevel);
        JSONObject entryLevel = new JSONObject();
        entryLevel.put("data", getPostOrderReqEntrysParams());
        entryLevel.put("object_data_key", entryKey);
        entryLevel.put("structure", "entry1");
        saveDataArr.add(entryLevel);
        params.put("save_data", saveDataArr.toJSONString());
        params.put("object_key", objectKey);
        return params;
    }

    private void updateSecondDisplayOrderInfo(TradeOrderBean data) {
        // The second display is updated only when an order with a header exists.
        if (data != null && data.getHeader() != null) {
            SecondDisplayUtils.showSecondDisplayOrderInfo(data);
        }
    }

    /**
     * Voids the loaded bill through the erp_cancellation action, with bill_ids holding only this
     * bill's id; tempBillBean must not be null.
     */
    public void cancleOnlinePayOrder() {
        TradeOrderBean.TradeOrderHeader header = tempBillBean.getHeader();
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_key",header.getObject_key());
        params.put("action_id","erp_cancellation");
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(header.getId());
        params.put("bill_ids",jsonArray);

        getIModel().closeOrderRequest(params, new HttpResponseListener<CashierOrderActionResponseBean>() {
            @Override
            public void onSuccess(CashierOrderActionResponseBean data) {
                // Success shows a fixed toast; failure is ignored, and the user gets no feedback.
                ToastUtils.showLong("单据作废成功!");
            }

            @Override
            public void onFailure(HttpResponseException error) {

            }
        });
    }
}
