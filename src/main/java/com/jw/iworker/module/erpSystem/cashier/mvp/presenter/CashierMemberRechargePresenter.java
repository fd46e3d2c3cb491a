/*
 * Drives the member top-up screen, from reading the member in the launching Intent through
 * submitting the recharge to handling the pay result. initData must run first, because the request
 * builder and the ticket printer both read the member it stores. payAction builds the request
 * through getRequestParamsMap. WEIXIN and ALIPAY payments skip the model and open the query screen
 * with a CashierPayParamsBean, while other pay types are submitted through the model. A success
 * status goes through paySuccessAction to printTicket, whose printer callbacks close the screen; a
 * pending wallet status posts QR details on the default EventBus and opens the query screen.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierMemberRechargePrintTask;
import com.jw.iworker.module.erpSystem.cashier.module.CashierPayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberRechargeContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierMemberModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashierMemberRechargePresenter extends BasePresenter<CashierMemberRechargeContrat.ICashierMemberRechargeView,ICashierMemberModel> {

    /**
     * Member being topped up. It is assigned only in initData from the Intent extra, and
     * getRequestParamsMap dereferences it without a null check, so payAction relies on initData
     * having found it.
     */
    private CashierMemberBean memberInfo;
    public CashierMemberRechargePresenter(CashierMemberRechargeContrat.ICashierMemberRechargeView view, ICashierMemberModel iModel) {
        super(view, iModel);
    }

    /**
     * With no Intent nothing is loaded and the screen stays open. With an Intent but no member
     * extra, the user is told and the screen is closed, since a recharge needs a member.
     */
    @Override
    public void initData() {
        //接收外部传递的会员信息
        if (getIView().getIntent() != null){
            Serializable bean = getIView().getIntent().getSerializableExtra("intent_key_for_cashier_member");
            if (bean != null){
                memberInfo = (CashierMemberBean)bean;
                getIView().showCurrentMemberBalance(memberInfo);
                List<StoreBaseInfoBean.StoreItemPayConfig> payConfigList = CashierConfigManager.getInstance().getSupportPayConfigList();
                getIView().initPayBtn(payConfigList);
            }else {
                getIView().toastLong(getIView().getString(R.string.toast_tip_member_info_error));
                //无关联会员无法充值，关闭当前界面
                getIView().finish();
            }
        }
    }

    //收款请求
    public void payAction(ErpCommonEnum.PayType payType,String rechargeAmountStr,String returnAmountStr,String curAvailableAmountStr,String authCode){
        // One call fills both the request map and the params bean. The bean is only handed on in
        // the WEIXIN/ALIPAY branch below, and the map is only sent in the other branch.
        CashierPayParamsBean payParamsBean = new CashierPayParamsBean();
        HashMap<String, Object> paramsMap = getRequestParamsMap(payType, rechargeAmountStr, returnAmountStr, authCode,payParamsBean);
        //扫码支付直接拉起支付界面
        if (payType.getType().equals(ErpCommonEnum.PayType.WEIXIN.getType())
                || payType.getType().equals(ErpCommonEnum.PayType.ALIPAY.getType())){
            // Scan-code payments do not call submitRechargePay here; instead the query screen
            // receives a null status together with the filled bean.
            getIView().goQueryOrderActivity(null,payParamsBean);
            return;
        }
        // Each callback hides this dialog, so it is closed whatever the response.
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_rechange_request_submit));
        getIModel().submitRechargePay(paramsMap, new HttpResponseListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean payStatus) {
                getIView().hideLoadDialog();
                // A null status only hides the dialog: no message is shown and the screen stays as
                // it was.
                if (payStatus != null){
                    if (CashierPayUtils.checkPayStatusIsSuccess(payStatus.getStatus())){
                        // The build date is stamped locally in yyyy-MM-dd HH:mm:ss form, so the
                        // view refresh and the ticket both carry it.
                        payStatus.setBuild_date(DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                        paySuccessAction(payStatus,rechargeAmountStr,returnAmountStr,curAvailableAmountStr);
                        return;
                    }
                    //待支付 扫码拉起二维码
                    String payCode = payStatus.getPay_way_code();
                    // Any non-success status is handled as pending. The QR details are posted only
                    // when the server reports a WEIXIN or ALIPAY pay way with pay_pattern 1.
                    if (
                            (ErpCommonEnum.PayType.WEIXIN.getType().equals(payCode) || ErpCommonEnum.PayType.ALIPAY.getType().equals(payCode))
                            && payStatus.getPay_pattern() == 1){
                        showBeScanedPayQrCode(payStatus);
                    }
                    // The server message, if any, is shown, and then the query screen opens with
                    // the status and a null bean, the reverse of the early scan-code branch.
                    if (!TextUtils.isEmpty(payStatus.getMsg())){
                        getIView().toast(payStatus.getMsg());
                    }
                    //跳转付款界面
                    getIView().goQueryOrderActivity(payStatus,null);
                }
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toast(error.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }


    /**
     * 展示待收款的二维码
     * @param payStatus
     */
    private void showBeScanedPayQrCode(OrderPayStatusBean payStatus) {
        // The total amount is formatted once with two decimal places and reused as both the amount
        // and the receivable amount, with an empty discount.
        String totalPrice = ErpNumberHelper.getKeepDecimalNumStr(payStatus.getTotal_amount(),2);
        WaitPayInfoBean waitPayInfo = new WaitPayInfoBean();
        waitPayInfo.setPayType(ErpCommonEnum.getPayTypeForCode(payStatus.getPay_way_code()));
        waitPayInfo.setQrcodeUrl(payStatus.getQr_code());
        waitPayInfo.setAmount(totalPrice);
        waitPayInfo.setDiscountAmount("");
        waitPayInfo.setOrderNo(payStatus.getOrder_no());
        waitPayInfo.setReceivableAmount(totalPrice);
        // This is delivered on the default EventBus under the second-display QR event code, so it
        // reaches whichever subscriber handles that code.
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_SET_PAY_QRCODE,waitPayInfo));
    }

    //收款成功逻辑
    private void paySuccessAction(OrderPayStatusBean payStatus, String rechargeAmountStr, String returnAmountStr, String curAvailableAmountStr) {
        // The toast and the view refresh come before printing, so they appear even when printing
        // is off or fails.
        getIView().toast(getIView().getString(R.string.toast_text_tip_rechange_success));
        getIView().rechargeSuccessViewRefresh(payStatus);
        printTicket(rechargeAmountStr,returnAmountStr,curAvailableAmountStr,payStatus);
    }

    //充值成功 打印小票
    public void printTicket(String rechargeAmountStr, String returnAmountStr, String curAvailableAmountStr, OrderPayStatusBean payStatus) {
        // With printing disabled this returns at once, without showing a dialog or finishing the
        // screen.
        if (!CashierConfigManager.getInstance().isStartPrinter()){
            return;
        }
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_ticket_print),false);
        // The model builds the ticket from the entered amount strings, the stored member and the
        // status. A null result is treated like a print failure.
        CashierMemberRechargePrintBean printBean = getIModel().converMemberRechargePrintBean(rechargeAmountStr, returnAmountStr, curAvailableAmountStr, this.memberInfo,payStatus);
        if (printBean != null){
            // Both printer callbacks hide the dialog and finish the screen, so the screen closes
            // whether or not the ticket prints. Only the failure path toasts, through the
            // main-thread helper.
            CashierMemberRechargePrintTask printTask = new CashierMemberRechargePrintTask(printBean, new CashierPrinterListener() {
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
        }else {
            // Without a print bean, the failure toast is shown and the screen closes, as after a
            // printer failure.
            getIView().toast(getIView().getString(R.string.toast_tip_print_failure));
            getIView().hideLoadDialog();
            getIView().finish();
        }
    }

    public CashierMemberBean getMemberInfo() {
        return memberInfo;
    }

    /**
     * 构建会员充值请求参数，同时填充扫码收款所需的信息
     */
    private HashMap<String, Object> getRequestParamsMap(ErpCommonEnum.PayType payType,String rechargeAmountStr,String returnAmountStr,String authCode,CashierPayParamsBean payParamsBean){
        // The server receives the bill as a JSON string under data, plus an object_key.
        HashMap<String, Object> paramsMap = new HashMap<>();
        JSONObject data = new JSONObject();

        //门店信息
        data.put("store_id",CashierConfigManager.getInstance().getStoreId());
        data.put("store_name",CashierConfigManager.getInstance().getStoreName());
        //销售员信息
        SalesPersonBean saler = CashierConfigManager.getInstance().getSelectedSaler();
        // When no salesperson is selected, the salesperson fields are left out, both here and in
        // the bean below.
        if (saler != null){
            data.put("saler_id",saler.getId());
            data.put("saler_name",saler.getName());
        }
        data.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        data.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());

        //会员信息
        data.put("member_id",memberInfo.getId());
        data.put("member_name",memberInfo.getName());
        data.put("card_no",memberInfo.getCard_no());
        data.put("phone",memberInfo.getPhone());
        //充值、赠送、储值信息
        data.put("bill_amount",rechargeAmountStr);//充值
        // A blank gift amount is sent as the number 0 and any other value as the raw string. For
        // example, "" gives 0 and "5.00" gives "5.00"; the bean below uses the string "0" instead.
        data.put("donation_amount",TextUtils.isEmpty(returnAmountStr) ? 0 : returnAmountStr);//赠送
        // Only wallet payments carry auth_code and the configured pay_pattern. Only cash carries
        // paid_in_amount, which equals the recharge amount; other pay types send neither.
        if (payType == ErpCommonEnum.PayType.ALIPAY || payType == ErpCommonEnum.PayType.WEIXIN){
            data.put("auth_code",authCode);
            //收款码类型
            data.put("pay_pattern",CashierConfigManager.getInstance().getPayConfigPattern(payType));
        }else if (payType == ErpCommonEnum.PayType.CASH){
            //现金需要填写实际收款
            data.put("paid_in_amount",rechargeAmountStr);//储值，储值=充值
        }
        //付款方式
        String payTypeStr = payType.getType();
        data.put("pay_type_code",payTypeStr);
        //秘钥密码
        StoreBaseInfoBean.StoreItemPayConfig payConfig = CashierConfigManager.getInstance().getPayConfig(payTypeStr);
        // The key and secret are added only when the store has a config for this pay type code.
        if (payConfig != null){
            data.put("pay_key",payConfig.getPay_key());
            data.put("pay_secret",payConfig.getPay_secret());
        }
        paramsMap.put("data",data.toJSONString());
        //单据类型
        paramsMap.put("object_key","bill_membership_recharge");

        //请求扫码充值收款的信息
        payParamsBean.setStoreId(CashierConfigManager.getInstance().getStoreId());
        // The bean receives store, salesperson, member, amounts, pay type and bill type, but no
        // phone, device fields, auth code or pay keys.
        payParamsBean.setStoreName(CashierConfigManager.getInstance().getStoreName());

        if (saler != null){
            payParamsBean.setSalerId(saler.getId());
            payParamsBean.setSalerName(saler.getName());
        }

        //会员信息
        payParamsBean.setMemberId(memberInfo.getId());
        payParamsBean.setMemberName(memberInfo.getName());
        payParamsBean.setCardNo(memberInfo.getCard_no());
        //充值、赠送、储值信
        payParamsBean.setBillAmount(rechargeAmountStr);
        payParamsBean.setDonationAmount(TextUtils.isEmpty(returnAmountStr) ? "0" : returnAmountStr);
        //付款方式
        payParamsBean.setPayType(payTypeStr);
        //单据类型
        payParamsBean.setObjectKey("bill_membership_recharge");
        return paramsMap;
    }

}
