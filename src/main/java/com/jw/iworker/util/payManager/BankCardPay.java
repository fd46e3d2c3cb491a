/*
 * Submits a bank card payment. submitPay validates with checkPayParam, reports any message through
 * the callback and stops; otherwise it sends PayModel a request map whose "data" entry is the JSON
 * built by getPayParam. That JSON holds the pay key and secret and the store, then either recharge
 * details from the recharge model or the amount paid. No barcode is involved.
 */
package com.jw.iworker.util.payManager;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.payManager.bean.MemberRechargeModel;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.util.payManager.payInterface.IPaymentMethod;

import java.util.HashMap;
import java.util.Map;

public class BankCardPay implements IPaymentMethod{
    @Override
    public void submitPay(PayParam payParam, IPayCallBack callBack) {
        // An empty or null message means validation passed. Any other text goes to onError, and no
        // request is made.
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
        // is_check carries the skip-inventory-warning flag as 1 or 0.
        int isCheck=payParam.isSkipInventoryWarn()?1:0;
        param.put("is_check",isCheck);
        // The whole payment JSON is sent as a string under the single key "data".
        param.put("data",getPayParam(payParam).toString());
        // A zero member id leaves member_id out of the top-level request.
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
        // member_id is written only for a non-zero id. For a recharge, the model's id below
        // replaces it.
        if (payParam.getMemberId()!=0){
            object.put("member_id",payParam.getMemberId());
        }
        // Recharges take their member, amount and salesman fields from the recharge model. If the
        // model is null, neither those fields nor paid_in_amount are sent.
        if (payParam.isMemberRecharge()){
            MemberRechargeModel model=payParam.getRechargeModel();
            if (model!=null){
                object.put("member_id",model.getMemberId());
                object.put("member_name",model.getMemberName());
                object.put("member_psd",model.getMemberPsd());
                object.put("card_no",model.getCardNo());
                object.put("phone",model.getPhone());
                object.put("bill_amount",model.getBillAmount());
                object.put("donation_amount",model.getDonationAmount());
                object.put("saler_id",model.getSalesmanId());
                object.put("saler_name",model.getSalesmanName());
                object.put("note",model.getNote());
            }
        }else {
            object.put("paid_in_amount",payParam.getPayAmount());
        }
        return object;
    }
    @Override
    public String checkPayParam(PayParam payParam) {
        if (payParam.getCompanyId()<=0){
            return "无公司编号";
        }
        // The bill id must be positive except for a member recharge. The company id is always
        // required.
        if (!payParam.isMemberRecharge()&&payParam.getBillId()<=0){
            return "无单据编号";
        }
        return "";
    }
}
