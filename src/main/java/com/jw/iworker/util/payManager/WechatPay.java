/*
 * Builds and submits a scan-payment request. submitPay first runs checkPayParam, which returns an
 * empty string when the parameters pass or a message when they fail; a message goes to the
 * callback's onError and nothing is sent. Otherwise it wraps company, bill, device and inventory
 * flags around a JSON string built by getPayParam and passes it with the callback to
 * PayModel.submitPay. getPayParam picks the pay pattern from whether a customer barcode is
 * present, and it picks member recharge fields or a plain paid amount.
 */
package com.jw.iworker.util.payManager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.payManager.bean.MemberRechargeModel;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.util.payManager.payInterface.IPaymentMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信
 */

public class WechatPay implements IPaymentMethod {

    @Override
    public void submitPay(PayParam payParam, IPayCallBack iPayCallBack) {
        // An empty result means every check passed; any non-empty text is a user-facing reason and
        // stops the submission.
        String checkResult = checkPayParam(payParam);
        if (checkResult != null && checkResult.length() > 0) {
            iPayCallBack.onError(checkResult);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("is_pos", 0);
        params.put("company_id", payParam.getCompanyId());
        params.put("bill_id", payParam.getBillId());
        params.put("object_key", payParam.getObjectKey());
        params.put("device_info", payParam.getDeviceInfo());
        // Sent as 1 when the caller chose to skip the inventory warning, otherwise 0.
        params.put("is_check", payParam.isSkipInventoryWarn() ? 1 : 0);
        // The payment details travel as a serialized JSON string nested inside the outer form map.
        params.put("data", getPayParam(payParam).toString());
        // A member id of 0 means no member, so the key is left out.
        if (payParam.getMemberId() != 0L) {
            params.put("member_id", payParam.getMemberId());
        }
        PayModel.submitPay(params, iPayCallBack);
    }

    @Override
    public JSONObject getPayParam(PayParam payParam) {
        JSONObject payParams = new JSONObject();
        // The payment type code comes from the pay config's name, so getPayConfig must not be null
        // here.
        payParams.put("pay_type_code", payParam.getPayConfig().getName());
        payParams.put("pay_key", payParam.getPayKey());
        payParams.put("pay_secret", payParam.getPaySecret());
        payParams.put("store_id", payParam.getStoreId());
        payParams.put("store_name", payParam.getStoreName());
        if (payParam.getMemberId() != 0L) {
            payParams.put("member_id", payParam.getMemberId());
        }
        // With a barcode such as a scanned customer code, the request carries auth_code and
        // pay_pattern 0; with null or empty text it carries only pay_pattern 1.
        if (!TextUtils.isEmpty(payParam.getBarCode())) {
            payParams.put("auth_code", payParam.getBarCode());
            payParams.put("pay_pattern", 0);
        } else {
            payParams.put("pay_pattern", 1);
        }
        // For a recharge, member_id from the recharge model overwrites any member_id put above. A
        // recharge with no model adds neither recharge fields nor paid_in_amount.
        if (payParam.isMemberRecharge()) {
            MemberRechargeModel memberRechargeModel = payParam.getRechargeModel();
            if (memberRechargeModel != null) {
                payParams.put("member_id", memberRechargeModel.getMemberId());
                payParams.put("member_name", memberRechargeModel.getMemberName());
                payParams.put("member_psd", memberRechargeModel.getMemberPsd());
                payParams.put("card_no", memberRechargeModel.getCardNo());
                payParams.put("phone", memberRechargeModel.getPhone());
                payParams.put("bill_amount", memberRechargeModel.getBillAmount());
                payParams.put("donation_amount", memberRechargeModel.getDonationAmount());
                payParams.put("saler_id", memberRechargeModel.getSalesmanId());
                payParams.put("saler_name", memberRechargeModel.getSalesmanName());
                payParams.put("note", memberRechargeModel.getNote());
            }
        } else {
            payParams.put("paid_in_amount", payParam.getPayAmount());
        }
        return payParams;
    }

    /**
     * 参数校验
     */
    @Override
    public String checkPayParam(PayParam payParam) {
        // Checks run in order and the first failure's message is returned.
        if (payParam.getCompanyId() <= 0)
            return "无公司编号";
        // A bill id is only required when the payment is not a member recharge.
        if (!payParam.isMemberRecharge() && payParam.getBillId() <= 0)
            return "无单据编号";
        if (payParam.isActiveScan() && (payParam.getBarCode() == null || payParam.getBarCode().length() == 0))
            return "无用户支付条码";
        return "";
    }
}
