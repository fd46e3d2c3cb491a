/*
 * Drives the member top-up refund screen. initData reads a member id and a member from the
 * launching Intent, and submitRefundAction builds a JSON refund request and submits it through the
 * model. A success status is date-stamped, reported to the view and passed to printTicket, whose
 * printer callbacks finish the screen; any other status only shows the server message. The request
 * builder reads currentMember without a null check, so it depends on initData having loaded it.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRefundRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierMemberRefundRechargePrintTask;
import com.jw.iworker.module.erpSystem.cashier.module.CashierPayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberRechargeRefundContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierMemberModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;

public class CashierMemberRechargeRefundPresenter extends BasePresenter<CashierMemberRechargeRefundContrat.ICashierMemberRechargeRefundView,ICashierMemberModel> {

    /**
     * Id taken from the Intent extra, where 0 (the extra's default) counts as missing. It is only
     * checked in initData; the request uses the member bean's own id.
     */
    private long memberId;
    private CashierMemberBean currentMember;

    public CashierMemberRechargeRefundPresenter(CashierMemberRechargeRefundContrat.ICashierMemberRechargeRefundView view, ICashierMemberModel iModel) {
        super(view, iModel);
    }

    @Override
    public void initData() {
        Intent intent = getIView().getIntent();
        if (intent != null){
            memberId = intent.getLongExtra("intent_key_for_member_id",0L);
            currentMember = (CashierMemberBean)intent.getSerializableExtra("intent_key_for_cashier_member");
        }

        // finish() does not return from initData, so when only the id is 0 the member is still
        // shown below while the screen closes.
        if (memberId == 0 || currentMember == null){
            ToastUtils.showLong(IworkerApplication.getContext().getString(R.string.member_recharge_info_error));
            getIView().finish();
        }

        if (currentMember != null){
            getIView().showMemberInfo(currentMember);
        }
    }

    public CashierMemberBean getCurrentMember() {
        return currentMember;
    }

    //退款提交
    public void submitRefundAction(ErpCommonEnum.PayType payType,final double refundAmount, final double refundGiftAmount, final double curAvailableAmount){
        // Amounts arrive as doubles and go into the JSON as numbers, unlike the recharge screen's
        // strings.
        HashMap<String,Object> paramsMap = getRequestParamsMap(payType,refundAmount,refundGiftAmount);
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_data_uploading));
        getIModel().submitNoRelatedRechargeRefund(paramsMap, new HttpResponseListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean payStatus) {
                getIView().hideLoadDialog();
                // A null status, or a failed one with no message, ends with the dialog hidden and
                // nothing shown.
                if (payStatus != null){
                    if (CashierPayUtils.checkPayStatusIsSuccess(payStatus.getStatus())){
                        // The date is stamped locally before success handling, so the refreshed
                        // view and the ticket both carry a build date.
                        payStatus.setBuild_date(DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                        paySuccessAction(payStatus,refundAmount,refundGiftAmount,curAvailableAmount);
                    } else if (!TextUtils.isEmpty(payStatus.getMsg())){
                        getIView().toast(payStatus.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toast(error.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    //退款成功逻辑
    private void paySuccessAction(OrderPayStatusBean payStatus, double refundAmount, double refundGiftAmount, double curAvailableAmount) {
        // The toast and the view refresh happen before printing, so they appear even when printing
        // is off.
        getIView().toast(getIView().getString(R.string.toast_text_tip_rechange_refund_success));
        getIView().submitSuccessViewRefresh(payStatus);
        printTicket(refundAmount,refundGiftAmount,curAvailableAmount,payStatus);
    }

    private void printTicket(double refundAmount, double refundGiftAmount, double curAvailableAmount, OrderPayStatusBean payStatus) {
        // With printing off this returns without finishing the screen; every other path below
        // finishes it.
        if (!CashierConfigManager.getInstance().isStartPrinter()){
            return;
        }
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_ticket_print),false);
        // The model builds the ticket from the three amounts, currentMember and the status.
        CashierMemberRefundRechargePrintBean printBean = getIModel().converMemberRefundRechargePrintBean(refundAmount,refundGiftAmount,curAvailableAmount, getCurrentMember(),payStatus);
        if (printBean != null){
            // Each printer callback hides the dialog and finishes the screen; only a failure also
            // toasts, through the main-thread helper.
            CashierMemberRefundRechargePrintTask printTask = new CashierMemberRefundRechargePrintTask(printBean, new CashierPrinterListener() {
                @Override
                public void onPrintFinish() {
                    getIView().hideLoadDialog();
                    getIView().finish();
                }

                @Override
                public void onPrintFailure(String errorMsg) {
                    ToastUtils.showShortMainThread(getIView().getString(R.string.toast_tip_print_failure));
                    getIView().hideLoadDialog();
                    getIView().finish();
                }
            });
            CashierPrinterManager.getInstance().print(printTask);
        } else {
            // A null print bean closes the screen with no failure toast.
            getIView().hideLoadDialog();
            getIView().finish();
        }
    }

    /**
     * currentMember must not be null here, because it is dereferenced directly. initData closes
     * the screen when the id is 0 or when the member is missing.
     */
    private HashMap<String, Object> getRequestParamsMap(ErpCommonEnum.PayType payType, double refundAmount, double refundGiftAmount){
        HashMap<String, Object> paramsMap = new HashMap<>();
        JSONObject data = new JSONObject();

        //门店信息
        data.put("store_id",CashierConfigManager.getInstance().getStoreId());
        data.put("store_name",CashierConfigManager.getInstance().getStoreName());
        //销售员信息
        SalesPersonBean saler = CashierConfigManager.getInstance().getSelectedSaler();
        if (saler != null){
            data.put("saler_id",saler.getId());
            data.put("saler_name",saler.getName());
        }
        data.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        data.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());

        //会员信息
        data.put("member_id",currentMember.getId());
        data.put("member_name",currentMember.getName());
        data.put("card_no",currentMember.getCard_no());
        data.put("phone",currentMember.getPhone());
        //退款、赠送信息
        data.put("bill_amount",refundAmount);//退款
        // Both amounts go in as numbers with no blank default. For example, a refund of 50.0 with
        // a 5.0 gift gives bill_amount 50.0 and refund_donation_amount 5.0.
        data.put("refund_donation_amount",refundGiftAmount);//赠送

        //退款方式
        if (payType != null ){
            if (payType == ErpCommonEnum.PayType.CASH){
                data.put("paid_in_amount",refundAmount);//现金实退
            }
            //付款方式
            String payTypeStr = payType.getType();
            data.put("pay_type_code",payTypeStr);
            //秘钥密码
            StoreBaseInfoBean.StoreItemPayConfig payConfig = CashierConfigManager.getInstance().getPayConfig(payTypeStr);
            // The key and secret are sent only when the store has a config for this pay type code.
            if (payConfig != null){
                data.put("pay_key",payConfig.getPay_key());
                data.put("pay_secret",payConfig.getPay_secret());
            }
        }

        paramsMap.put("data",data.toJSONString());
        //单据类型
        paramsMap.put("object_key",ErpCommonEnum.BillType.MEMBER_RECHARGE_REFUND.getObject_key());
        return paramsMap;
    }
}
