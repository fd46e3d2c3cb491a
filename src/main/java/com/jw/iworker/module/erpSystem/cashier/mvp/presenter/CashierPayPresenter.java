/*
 * Drives the cashier payment screen. initData reads the launch intent and takes one of two paths:
 * it rebuilds a pay-status record from the pay parameters for a query-only view, or it takes a
 * ready-made status record; either way it starts status polling. orderPaySubmit builds request
 * parameters from the model plus the store record-type config and posts the order. A success
 * response is shown at once, and any other response starts polling. orderPayStatusBean holds the
 * latest record and is shared by polling, cancellation and the view.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierOrderActionResponseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.SecondDisplayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierPayContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierPayPresenter extends BasePresenter<CashierPayContrat.CashierPayView,ICashierOrderModel> {
    /**
     * Latest payment record. It is replaced by each non-null submit response and read by
     * postCancelOrderRequest and the view.
     */
    private OrderPayStatusBean orderPayStatusBean;

    /**
     * Pay pattern set by the view. The value 1 makes startPayStatusQueryAction skip its immediate
     * query and keep only the delayed one.
     */
    private int curPayPattern = 0;
    /**
     * Built in orderPaySubmit only when a pay code is given or no status record exists yet.
     * Otherwise the map from the previous submit is reused and resent.
     */
    private Map<String,Object> payParams;
    private CashierPayParamsBean payParamsBean;
    /**
     * Copied from the params bean and sent as "is_check" on every submit. It stays 0 when the
     * intent carries no params bean.
     */
    private int isSkipInventoryWarn;
    private TradeOrderBean tempBillBean;
    /**
     * Set only on the query-only path. While true, polling does not update the second display.
     */
    private boolean isOnlyQuery;

    public CashierPayPresenter(CashierPayContrat.CashierPayView iView, ICashierOrderModel iModel) {
        super(iView, iModel);
    }

    public int getCurPayPattern() {
        return curPayPattern;
    }

    public void setCurPayPattern(int curPayPattern) {
        this.curPayPattern = curPayPattern;
    }

    @Override
    public void initData() {
        Intent intent = getIView().getIntent();
        if(intent != null){
            // When the params bean is present but toQuery is false, nothing starts here. The
            // screen waits for orderPaySubmit.
            if(intent.hasExtra("intent_key_pay_params_bean")){
                //支付参数
                payParamsBean = (CashierPayParamsBean) intent.getSerializableExtra("intent_key_pay_params_bean");
                if(payParamsBean != null){
                    isSkipInventoryWarn = payParamsBean.getIsSkipInventoryWarn();

                    if(payParamsBean.getToQuery()){//只查询该单支付情况
                        isOnlyQuery = true;
                        // There is no server response yet, so the status record is assembled from
                        // the pay parameters.
                        orderPayStatusBean = getPayStatusFromPayParamsBean(payParamsBean);
                        startPayStatusQueryAction(orderPayStatusBean);
                        return;
                    }
                }
            } else {
                //获取支付单信息
                orderPayStatusBean = (OrderPayStatusBean) intent.getSerializableExtra("intent_key_for_order_pay_status");
                // On this path payParamsBean stays null, and the record from the extra is polled
                // directly.
                startPayStatusQueryAction(orderPayStatusBean);
            }
        }
    }

    private OrderPayStatusBean getPayStatusFromPayParamsBean(CashierPayParamsBean paramsBean){
        OrderPayStatusBean bean = new OrderPayStatusBean();
        // The bill amount arrives as a string. Double.parseDouble throws if it is null or not
        // numeric, for example "12.50" parses but "" throws.
        bean.setTotal_amount(Double.parseDouble(paramsBean.getBillAmount()));
        bean.setBill_name(paramsBean.getBillTypeName());
        bean.setOrder_no(paramsBean.getBillNo());
        bean.setPay_way_code(paramsBean.getPayType());
        bean.setBill_id(paramsBean.getBillId());
        bean.setObject_key(paramsBean.getObjectKey());
        return bean;
    }

    /**
     * 支付提交
     */
    public void orderPaySubmit(String payCode){
        //获取补充过支付码信息的支付参数
        if(StringUtils.isNotBlank(payCode) || orderPayStatusBean == null) {
            // A blank code after an earlier successful submit skips this rebuild. The old map is
            // then resent, with only the keys below overwritten.
            payParams = getIModel().getParamsFromPayParamsBean(payCode, payParamsBean);
        }
        //获取record_type相关信息
        StoreBaseInfoBean.StorePayConfig storePayInfo = CashierConfigManager.getInstance().getStorePayInfo();
        // The record-type keys are added only once the store pay config has been loaded.
        if(storePayInfo != null){
            payParams.put("record_type_id",storePayInfo.getRecord_type_id());
            payParams.put("record_type_name",storePayInfo.getRecord_type_name() != null ? storePayInfo.getRecord_type_name() : "");//record_type_name为null时传空串
        }
        // Overwritten on every call, so a reused map always carries the current skip flag.
        payParams.put("is_check",isSkipInventoryWarn);
        //提交支付，即创建支付订单
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_order_committing),false);
        // A null response only closes the dialog and leaves the stored record unchanged.
        getIModel().postOrderPay(payParams, new HttpResponseListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean response) {
                getIView().hideLoadDialog();
                if(response != null){
                    orderPayStatusBean = response;
                    //支付成功直接刷新页面，不再查询
                    if(response.getStatus() == CashierConstans.PAY_STATUS_TRADE_SUCCESS){
                        getIView().paySuccessRefreshView(response);
                        return;
                    }
                    //开启支付状态查询
                    startPayStatusQueryAction(response);
                    // The server message is toasted only for non-success responses, after polling
                    // has started.
                    if(!TextUtils.isEmpty(response.getMsg())){
                        getIView().toastLong(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().toastLong(exception.getMessage());
                // Log.d is given exception.getMessage(); if that message is null, the log call
                // throws instead of logging.
                Log.d("exception.getMessage()",exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * The parameter shadows the field. Callers pass either the freshly built record or the submit
     * response.
     */
    private void startPayStatusQueryAction(final OrderPayStatusBean orderPayStatusBean) {
        //开始查询状态的UI刷新
        getIView().startRefreshQueryView(orderPayStatusBean);
        //显示支付二维码/条形码
        getIView().showPayQrcode(orderPayStatusBean);
        //支付信息刷新
        getIView().refreshPayInfo(orderPayStatusBean);
        //二屏显示信息刷新
        if(!isOnlyQuery){
            // The second display takes both the status record and the original pay parameters.
            SecondDisplayUtils.showSecondDisplayPayInfo(orderPayStatusBean,payParamsBean);
        }
        //开始倒计时
        getIView().startCountDownAction();
        //刚进入页面手动查询一次
        if(curPayPattern != 1) {
            // An immediate query gives a first status as soon as the page opens, without waiting
            // for the delay.
            getIView().sendQueryPayStatusRequest(orderPayStatusBean);
        }
        //延时后再查询一次
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A single re-query after PAY_QUERY_LOOP_INTERVALS_TIME milliseconds. Any later
                // repetition is left to the view.
                getIView().sendQueryPayStatusRequest(orderPayStatusBean);
            }
        }, CashierConstans.PAY_QUERY_LOOP_INTERVALS_TIME);
    }

    /**
     * Builds the second-display payload from the status record and posts it on EventBus. Nothing
     * is posted when tempBillBean is null.
     */
    private void refreshSecondDisplay(OrderPayStatusBean orderPayStatusBean) {
        WaitPayInfoBean waitPayInfoBean = new WaitPayInfoBean();
        waitPayInfoBean.setPayType(ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code()));//支付类型名称
        waitPayInfoBean.setQrcodeUrl(orderPayStatusBean.getQr_code());//支付二维码地址
        waitPayInfoBean.setOrderNo(orderPayStatusBean.getOrder_no());
        waitPayInfoBean.setReceivableAmount(ErpNumberHelper.getKeepDecimalNumStr(orderPayStatusBean.getTotal_amount(),2));//应收金额，即单据总金额
        // With no temporary bill, the amount equals the total and the discount is blank. The
        // method then returns before the post.
        if(tempBillBean == null){
            waitPayInfoBean.setAmount(ErpNumberHelper.getKeepDecimalNumStr(orderPayStatusBean.getTotal_amount(),2));
            waitPayInfoBean.setDiscountAmount("");
            return;
        } else {
            // Discount, deposit and actual amount are filled only when the order has an object
            // key. The deposit is filled only when it is above zero, so 0 leaves the field unset.
            if(StringUtils.isNotBlank(payParamsBean.getObjectKey())){
                waitPayInfoBean.setOrderObjectKey(payParamsBean.getObjectKey());
                if(StringUtils.isNotBlank(ErpNumberHelper.getKeepDecimalNumStr(payParamsBean.getDiscountAmt(), 2))){
                    waitPayInfoBean.setDiscountAmount(ErpNumberHelper.getKeepDecimalNumStr(payParamsBean.getDiscountAmt(), 2));//折扣金额
                }
                if(payParamsBean.getAvailableDepositAmt() > 0) {
                    waitPayInfoBean.setDepositAmt(ErpNumberHelper.getKeepDecimalNumStr(payParamsBean.getAvailableDepositAmt(), 2));//余额
                }
                // The actual amount is the raw bill-amount string, not reformatted to two decimals
                // like the receivable amount.
                waitPayInfoBean.setAmount(payParamsBean.getBillAmount());//实收金额
            }

        }
        // Reached only when tempBillBean is set.
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_SET_PAY_QRCODE,waitPayInfoBean));
    }

    /**
     * 支付撤销
     */
    public void postCancelOrderRequest(){
        getIView().showLoadDialog("支付撤销中...", false);
        // Requires a status record from initData or a submit, since its object key and bill id
        // build the request.
        OrderPayStatusBean orderPayStatusBean = getOrderPayStatusBean();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("object_key", orderPayStatusBean.getObject_key());
        // Revoke action for exactly one bill, sent as a one-element JSON array.
        params.put("action_id", "erp_revoke");
        JSONArray bill_ids = new JSONArray();
        bill_ids.add(orderPayStatusBean.getBill_id());
        params.put("bill_ids", bill_ids);
        // Calls the CashierOrderModel singleton directly rather than the injected model.
        CashierOrderModel.getInstance().cancelOrderRequest(params, new HttpResponseListener<CashierOrderActionResponseBean>() {
            @Override
            public void onFailure(HttpResponseException exception) {
                exception.printStackTrace();
                // Failure is shown as a short toast, unlike the long toast the submit path uses.
                ToastUtils.showShort(exception.getMessage());
                getIView().hideLoadDialog();
            }

            @Override
            public void onSuccess(CashierOrderActionResponseBean response) {
                //成功时仅关闭加载框
                getIView().hideLoadDialog();
            }
        });
    }

    public OrderPayStatusBean getOrderPayStatusBean() {
        return orderPayStatusBean;
    }

    public boolean isOnlyQuery() {
        return isOnlyQuery;
    }
}
