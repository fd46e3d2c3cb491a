/*
 * Submits a presale return bill for one reserve order. initData reads the order from the launching
 * intent and shows it. reserveRefundAction then builds a return-bill header from the order's
 * header plus the entered amounts and sends it under object key "bill_return_presale"; on success
 * it closes the screen. initData must run first, otherwise order is null and the action returns
 * without a request.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveRefundContact;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierReserveOrderModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;

public class CashierReserveRefundPresenter extends BasePresenter<CashierReserveRefundContact.CashierReserveRefundIView, CashierReserveOrderModel> {

    //必传参数
    private CashierReserveOrderBean order;

    public CashierReserveRefundPresenter(CashierReserveRefundContact.CashierReserveRefundIView iView, CashierReserveOrderModel model) {
        super(iView, model);
    }

    @Override
    public void initData() {
        // If the extra is missing, order becomes null and the view is asked to show null.
        order = (CashierReserveOrderBean) getIView().getIntent().getSerializableExtra("intent_key_for_order_info");
        getIView().showReserveOrderInfo(order);
    }

    /**
     * Sends no request when the order or its header is missing. bill_amount is the sum of the two
     * inputs: a deposit of 100 and a donation of 20 give 120. The source_bill_no, source_bill_id
     * and source_rule_key fields tie the new return bill to the original presale order.
     */
    public void reserveRefundAction(double depositAmount, double donationAmount){
        if(order == null){return;}
        TradeOrderBean.TradeOrderHeader head = order.getHeader();
        if(head == null) {return;}
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("company_id", GlobalVariableUtils.getCompanyId());
        requestMap.put("object_key", "bill_return_presale");

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deposit_amt", depositAmount);
        jsonObject.put("donation_amount", donationAmount);
        jsonObject.put("bill_amount", depositAmount + donationAmount);
        jsonObject.put("bill_date", DateUtils.getDateOnZeroClock());//当天零点

        //其它参数
        jsonObject.put("source_bill_no", head.getBill_no());//订单序号
        jsonObject.put("store_name", head.getStore_name());//门店
        jsonObject.put("saler_name", head.getSaler_name());//销售
        jsonObject.put("customer_name", head.getCustomer_name());
        jsonObject.put("remaining_deposit_amt", head.getRemaining_deposit_amt());//剩余押金
        jsonObject.put("note", head.getNote());//备注
        jsonObject.put("company_name", head.getCompany_name());
        jsonObject.put("company_id", head.getCompany_id());
        jsonObject.put("source_bill_id", head.getId());//源单id
        jsonObject.put("source_object_name", head.getBill_type_name());//源单类型
        jsonObject.put("source_rule_id", "");//转单规则
        jsonObject.put("source_object_key", head.getObject_key());//源单对象
        jsonObject.put("source_rule_key", "bill_order_presale_to_bill_return_presale");//转单规则
        jsonObject.put("stock_name", head.getStock_name());//仓库
        jsonObject.put("stock_id", head.getStock_id());//出库仓库
        jsonObject.put("store_id", head.getStore_id());//门店
        jsonObject.put("saler_id", head.getSaler_id());//销售员
        jsonObject.put("customer_id", head.getCustomer_id());
        jsonObject.put("sale_rule_id", head.getSale_rule_id());//会员价格规则
        jsonObject.put("sale_rule_name", head.getSale_rule_name());
        jsonObject.put("sale_rule_content", head.getSale_rule_content());
        jsonObject.put("discount_amt", head.getDiscount_amt());//折让
        jsonObject.put("pay_type_code", head.getPay_type_code());
        jsonObject.put("pay_type_name", head.getPay_type_name());
        jsonObject.put("customer_balance", "");//会员余额
        jsonObject.put("record_type_id", head.getRecord_type_id());
        jsonObject.put("record_type_name", head.getRecord_type_name());

        // No payment lines are sent; the empty list is passed as a JSON string, not as an array.
        jsonObject.put("pay_detail_json", "[]");

        //会员属性
        jsonObject.put("customer_grade", head.getCustomer_grade());
        jsonObject.put("link_phone", head.getLink_phone());
        jsonObject.put("currency_accuracy", "");//货币精度

        jsonObject.put("currency_id", "");
        jsonObject.put("currency_name", "人民币");

        jsonObject.put("link_address", head.getLink_address());
        jsonObject.put("link_person", head.getLink_person());
        jsonObject.put("con_dept_id", head.getCon_dept_id());
        jsonObject.put("con_dept_name", head.getCon_dept_name());
        jsonObject.put("customer_type", head.getCustomer_type());

        jsonObject.put("con_dept_type_id", head.getCon_dept_type_id());
        //表头结构
        JSONObject orgObject = new JSONObject();
        orgObject.put("structure", "header");
        orgObject.put("data", jsonObject);
        orgObject.put("object_data_key", "bill_return_presale_header");
        jsonArray.add(orgObject);

        requestMap.put("save_data", jsonArray);

        getIView().showLoadDialog("正在请求...");
        // The loading dialog is hidden on both outcomes. Success finishes the screen, while
        // failure keeps it open with the entered amounts so the user can try again.
        getIModel().reserveRefundAction(requestMap, new HttpResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject responseObj) {
                getIView().hideLoadDialog();
                ToastUtils.showShort("提交成功");
                getIView().finish();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().hideLoadDialog();
                ToastUtils.showShort(error.getMessage());
            }
        });


    }
}
