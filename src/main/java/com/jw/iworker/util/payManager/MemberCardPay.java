/*
 * Pays from a member's stored balance. checkPayParam refuses member recharges outright, then
 * requires a company id and a bill id. When the checks pass, submitPay sends PayModel a request
 * map with member and store at the top level and the getPayParam JSON as the "data" string. The
 * JSON carries the pay key and secret, store, member id and amount paid.
 */
package com.jw.iworker.util.payManager;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.util.payManager.payInterface.IPaymentMethod;

import java.util.HashMap;
import java.util.Map;

/** 会员余额
 *
 */

public class MemberCardPay implements IPaymentMethod{

    @Override
    public void submitPay(PayParam payParam, IPayCallBack callBack) {
        // An empty or null message lets the payment proceed. Anything else is passed to onError,
        // and the method returns.
        String errorMsg=checkPayParam(payParam);
        if (errorMsg!=null&&errorMsg.length()>0){
            callBack.onError(errorMsg);
            return;
        }
        Map<String,Object> param=new HashMap<>();
        param.put("is_pos",0);
        param.put("company_id",payParam.getCompanyId());
        param.put("bill_id",payParam.getBillId());
        param.put("object_key",payParam.getObjectKey());
        param.put("device_info",payParam.getDeviceInfo());
        // Unlike the other payment classes here, member and store are always sent at the top
        // level, so member_id goes out even when it is 0.
        param.put("member_id",payParam.getMemberId());
        param.put("store_id",payParam.getStoreId());
        param.put("store_name",payParam.getStoreName());
        int isCheck=payParam.isSkipInventoryWarn()?1:0;
        param.put("is_check",isCheck);
        param.put("data",getPayParam(payParam).toString());
        if (payParam.getMemberId()!=0){
            param.put("member_id",payParam.getMemberId());
        }
        PayModel.submitPay(param,callBack);
    }

    @Override
    public JSONObject getPayParam(PayParam payParam) {
        JSONObject object=new JSONObject();
        object.put("pay_type_code",payParam.getPayConfig().getName());
        object.put("pay_key",payParam.getPayKey());
        object.put("pay_secret",payParam.getPaySecret());

        object.put("store_id",payParam.getStoreId());
        object.put("store_name",payParam.getStoreName());
        if (payParam.getMemberId()!=0){
            object.put("member_id",payParam.getMemberId());
        }
        // This branch is always taken when called from submitPay, because checkPayParam already
        // refuses recharges, so paid_in_amount is always present there.
        if (!payParam.isMemberRecharge()){
            object.put("paid_in_amount",payParam.getPayAmount());
        }
        return object;
    }

    @Override
    public String checkPayParam(PayParam payParam) {
        // The recharge check runs first, so a recharge gets this message even when the company id
        // is also missing.
        if (payParam.isMemberRecharge()){
            return "会员充值不可用会员余额支付";
        }
        if (payParam.getCompanyId()<=0){
            return "无公司编号";
        }
        if (payParam.getBillId()<=0){
            return "无单据编号";
        }
        return "";
    }

}
