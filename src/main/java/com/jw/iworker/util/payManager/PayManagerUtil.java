/*
 * Routes payment requests and checks them first. submitPay picks a payment implementation from the
 * config's name and passes the call to it. Cancel, query and close validate the PayParam, reduce
 * it to a map of company id, bill id and object key, and hand that map to PayModel. Each failed
 * check reports through IPayCallBack.onError and returns before any request is made.
 * Implementations are created on first use and kept in static fields, so later calls for the same
 * type reuse one instance; two helpers turn a list of PayConfig into payment-detail JSON and a
 * summed paid amount.
 */
package com.jw.iworker.util.payManager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.payManager.bean.MemberRechargeModel;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.util.payManager.payInterface.IPaymentMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManagerUtil {
    private static IPaymentMethod aliPay;
    private static IPaymentMethod wechatPay;
    private static IPaymentMethod bankCardPay;
    private static IPaymentMethod cashPay;
    private static IPaymentMethod memberPay;

    /**
     * 根据支付方式获取对应的实例对象
     * @param config
     * @return
     */
    private static IPaymentMethod getInstance(PayConfig config){
        // A null config yields null, which checkPayType reports as an unsupported payment type.
        if(config==null){
            return null;
        }
        // The config name is compared, ignoring case, against each PaymentType code in turn; a
        // name matching none of them falls through to the final return null.
        if(config.getName().equalsIgnoreCase(PaymentType.CASH.getCode())){
            // Each type is built once and cached in its field; the synchronized block wraps only
            // the assignment.
            if(cashPay ==null){
                synchronized(CashPay.class){
                    cashPay = new CashPay();
                }
            }
            return cashPay;
        }else if(config.getName().equalsIgnoreCase(PaymentType.BANKCARD.getCode())){
            if(bankCardPay ==null){
                synchronized(BankCardPay.class){
                    bankCardPay = new BankCardPay();
                }
            }
            return bankCardPay;
        }else if(config.getName().equalsIgnoreCase(PaymentType.MEMBER.getCode())){
            if(memberPay ==null){
                synchronized(MemberCardPay.class){
                    memberPay = new MemberCardPay();
                }
            }
            return memberPay;
        }else if(config.getName().equalsIgnoreCase(PaymentType.ALIPAY.getCode())){
            if(aliPay ==null){
                synchronized(AlipayPay.class){
                    aliPay = new AlipayPay();
                }
            }
            return aliPay;
        }else if(config.getName().equalsIgnoreCase(PaymentType.WECHAT.getCode())){
            if(wechatPay ==null){
                synchronized(WechatPay.class){
                    wechatPay = new WechatPay();
                }
            }
            return wechatPay;
        }
        return null;
    }

    /**
     * Reports "该支付方式暂不支持" and returns false when no implementation matches, so the caller only has
     * to return.
     */
    private static boolean checkPayType(PayConfig config,IPayCallBack callBack){
        if(getInstance(config)==null){
            callBack.onError("该支付方式暂不支持");
            return  false;
        }
        return true;
    }
    public static void submitPay(PayParam payParam,IPayCallBack callBack){
        PayConfig payConfig = payParam.getPayConfig();
        // Order: the type check runs first, the recharge fields are checked only when
        // isMemberRecharge is set, then the call is sent on; the second getInstance returns the
        // instance the check already cached.
        if(!checkPayType(payConfig,callBack)){
            return;
        }
        if(payParam.isMemberRecharge()&&!checkMemberRechargeParam(payParam.getRechargeModel(),callBack)){
            return ;
        }
        IPaymentMethod method = getInstance(payConfig);
        method.submitPay(payParam,callBack);
    }

    /**
     * 关闭二维码支付页面,取消本次支付
     * @param payParam
     * @param callBack
     */
    public static void cancelPay(PayParam payParam,IPayCallBack callBack){
        // A null map means fixPayMapParam has already called onError, so no request is sent.
        Map<String, Object> params = fixPayMapParam(payParam, callBack);
        if(params!=null){
            PayModel.cancelPay(params, callBack);
        }
    }

    /**
     * 二维码支付时长时间主动请求支付结果
     * @param payParam
     * @param callBack
     */
    public static void queryPayResult(PayParam payParam, IPayCallBack callBack){
        Map<String, Object> params = fixPayMapParam(payParam, callBack);
        if(params!=null){
            PayModel.queryPayResult(params, callBack);
        }
    }

    /**
     * 退出当前支付页面,不再主动请求支付结果
     * @param payParam
     * @param callBack
     */
    public static void closePay(PayParam payParam, IPayCallBack callBack){
        Map<String, Object> params = fixPayMapParam(payParam, callBack);
        if(params!=null){
            PayModel.closePay(params, callBack);
        }
    }

    /**
     * 请求接口获取公司的支付参数
     * @param params
     * @param callBack
     */
    public static void getPayBasicInfo(Map<String,Object> params,IPayCallBack callBack){
        PayModel.getPayBasicInfo(params,callBack);
    }

    /**
     * Validates with checkParam, then builds the map the PayModel calls take; the order number is
     * checked, but only company id, bill id and object key go into the map.
     */
    private static Map<String,Object> fixPayMapParam(PayParam payParam,IPayCallBack callBack){
        String errorMessage = checkParam(payParam);
        // checkParam returns an empty string when all checks pass, so both null and empty count as
        // a pass; any other text goes to onError.
        if(errorMessage!=null&&errorMessage.length()>0){
            callBack.onError(errorMessage);
            return null;
        }
        Map<String,Object> params = new HashMap<>();
        params.put(PayConst.PAY_COMPANY_ID, payParam.getCompanyId());
        params.put(PayConst.PAY_BILL_ID,payParam.getBillId());
        params.put(PayConst.PAY_OBJECT_KEY,payParam.getObjectKey());
        return params;
    }

    private static String checkParam(PayParam payParam){
        // Example: companyId 0 returns "无公司编号" at once, and the order number is never looked at.
        if(payParam.getCompanyId()<=0){
            return "无公司编号";
        }
        if(payParam.getOrderNo()==null||payParam.getOrderNo().length()==0){
            return "无订单编号";
        }
        return "";
    }

    private static boolean checkMemberRechargeParam(MemberRechargeModel model,IPayCallBack callBack){
        // Checks run in a fixed order and only the first failure is reported; for example memberId
        // 8 with billAmount 0 stops at "会员充值金额须大于0", even if salesmanId is also 0.
        if(model==null){
            callBack.onError("缺少会员充值相关参数");
            return false;
        }else if(model.getMemberId()<=0){
            callBack.onError("缺少会员编号");
            return false;
        }else if(model.getBillAmount()<=0){
            callBack.onError("会员充值金额须大于0");
            return false;
        }else if(model.getPaidInAmount()<=0){
            callBack.onError("会员实际金额须大于0");
            return false;
        }else if(model.getSalesmanId()<=0){
            callBack.onError("未选择业务员");
            return false;
        }
        return true;
    }



    /**
     * 获取支付明细参数
     * @param payConfigs
     * @param payAmount
     * @return
     */
    public static String getPayDetailJsonParamsStr(List<PayConfig> payConfigs,double payAmount){
        JSONArray array = new JSONArray();
        if(CollectionUtils.isNotEmpty(payConfigs)){
            for(PayConfig config : payConfigs){
                JSONObject json = new JSONObject();
                String code = config.getName();
                // A blank pay_type_name falls back to the name of the ErpCommonEnum pay type found
                // by the code; if no enum entry matches, the name stays null.
                String name = (!TextUtils.isEmpty(config.getPay_type_name()) ? config.getPay_type_name() : null);
                if(name ==null){
                    ErpCommonEnum.PayType payEnum = ErpCommonEnum.getPayTypeForCode(code);
                    if(payEnum!=null){
                        name = payEnum.getName();
                    }
                }
                json.put("id", code);
                json.put("name",name);
                // A single config carries the whole payAmount, and with several configs each uses
                // its own amount. One config with payAmount 50 gives value 50 whatever its own
                // amount is; two configs of 20 and 30 give values 20 and 30.
                double value = payConfigs.size()==1? payAmount:config.getAmount();
                json.put("value",value);
                array.add(json);
            }
        }
        // A null or empty list gives an empty string rather than "[]".
        return array.size()>0?array.toJSONString():"";
    }

    /**
     * 获取实收金额
     * @param payConfigs
     * @param payAmount
     * @return
     */
    public static double getPayAmountJsonParamsStr(List<PayConfig> payConfigs,double payAmount){
        JSONArray array = new JSONArray();
        double amount = 0.0;
        if(CollectionUtils.isNotEmpty(payConfigs)){
            for(PayConfig config : payConfigs){
                // Same rule, summed: one config returns payAmount; configs of 20 and 30 return
                // 50.0; a null or empty list returns 0.0.
                amount += (payConfigs.size()==1)? payAmount: config.getAmount();
            }
        }
        return amount;
    }

}
