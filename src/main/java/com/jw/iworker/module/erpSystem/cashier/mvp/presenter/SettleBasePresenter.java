/*
 * Shared base for the checkout presenters. It holds the cart, member, chosen pay type,
 * reserve-order flag and temporary bill, and builds the JSON pieces that subclasses send when they
 * submit an order. postOrderInfo routes to postSaleOrderInfo or postReserveOrderInfo by the
 * reserve flag. Subclasses assemble the request with getPostOrderReqHeaderParams,
 * getPostOrderReqEntrysParams and fillPayParams; the first two read cartBean, so it must be set
 * first. After settlement, printTicket turns tempBillBean into a pre-sale or sale receipt task,
 * and the shared listener closes the dialog and the view whether printing succeeds or fails.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierParamsManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierPreSalePrintBillBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSaleBillSettlePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierBasePrintTask;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierPreSalePrintTask;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierSaleSettlePrintTask;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;

/*
 * function : 结算页面的父类
 */
public abstract class SettleBasePresenter<V extends ILoadViewInterface> extends BasePresenter<V, ICashierOrderModel> {

    /*当前会员*/
    protected CashierMemberBean currentMember;
    /*选择的会员卡次支付项*/
    protected int actionPayType;
    /*临时单*/
    protected TradeOrderBean tempBillBean;
    /**
     * 当前购物车信息
     */
    protected CartBean cartBean;
    /*当前支付项*/
    protected String curPayType;
    /**
     * 单据是否为预订单，默认不是==false
     */
    protected boolean isReserveOrdrFlag;

    /**
     * 是否忽略商品库存警告，默认 不忽略
     * 0:不忽略；1:忽略，默认为0
     */
    protected int isSkipInventoryWarn;

    public SettleBasePresenter(V iView, ICashierOrderModel iModel) {
        super(iView, iModel);
    }

    public String getCurPayType() {
        return curPayType;
    }


    public CashierMemberBean getCurrentMember() {
        return currentMember;
    }


    public TradeOrderBean getTempBillBean() {
        return tempBillBean;
    }


    public CartBean getCartBean() {
        return cartBean;
    }



    /**
     * 提交订单
     */
    protected void postOrderInfo() {
        // The reserve flag alone picks the subclass hook, so it must be set before this call,
        // because it also changes the totals and entry params built for the request.
        if (isReserveOrdrFlag) {
            postReserveOrderInfo();
        } else {
            postSaleOrderInfo();
        }
    }


    /**
     * 填充支付项的参数
     *
     * @param type
     * @param params
     */
    protected void fillPayParams(String type, JSONObject params) {
        // Pay key, secret and pattern are added only when the store has a config for this pay
        // type. The device number and device info are written either way, into the caller's params
        // object.
        StoreBaseInfoBean.StoreItemPayConfig config = CashierConfigManager.getInstance().getPayConfig(type);
        if (config != null) {
            params.put("pay_key", config.getPay_key());
            params.put("pay_secret", config.getPay_secret());
            params.put("pay_pattern", config.getPay_pattern());
        }
        /*为 提交单据添加设备编号*/
        params.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        /*为 提交单据添加设备标识信息*/
        params.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());
    }


    /**
     * 提交销售单信息
     */
    protected abstract void postSaleOrderInfo();

    /**
     * 提交预订单信息
     */
    protected abstract void postReserveOrderInfo();

    /**
     * getProductTotal and getPostOrderReqEntrysParams read this flag too, so a reserve order is
     * totalled and itemised differently from a sale.
     */
    public boolean isReserveOrdrFlag() {
        return isReserveOrdrFlag;
    }


    /**
     * Success and failure end the same way: the dialog opened by printTicket is hidden and the
     * view is finished. Failure also shows a toast, so checkout closes even when no receipt comes
     * out.
     */
    CashierPrinterListener cashierPrinterListener = new CashierPrinterListener(){

        @Override
        public void onPrintFinish() {
            getIView().hideLoadDialog();
            getIView().finish();
        }

        @Override
        public void onPrintFailure(String failureReason) {
            ToastUtils.showShortMainThread(getIView().getString(R.string.toast_tip_print_failure));
            getIView().hideLoadDialog();
            getIView().finish();
        }
    };

    /**
     * 判断当前支付方式是否 开启扫码支付
     * <p>
     * 1000008：支付宝，1000009：微信
     */
    public boolean checkCurPayTypeIsOpenScanCodePay(int actionType) {
        StoreBaseInfoBean.StoreItemPayConfig payConfig = null;
        // Only the Alipay and WeChat action types are looked up. Any other action type leaves
        // payConfig null and returns false, as does a store that has no config for that channel.
        if (actionType == CashierConstans.ACTION_PAY_TYPE_ALIPAY) {
            payConfig = CashierConfigManager.getInstance().getPayConfig(ErpCommonEnum.PayType.ALIPAY.getType());
        } else if (actionType == CashierConstans.ACTION_PAY_TYPE_WECHAT) {
            payConfig = CashierConfigManager.getInstance().getPayConfig(ErpCommonEnum.PayType.WEIXIN.getType());
        }
        return payConfig != null;
    }

    /**
     * Returns the same field as getTempBillBean; printTicket reads the bill through this method.
     */
    public TradeOrderBean getTempBill() {
        return tempBillBean;
    }


    public void setCurPayType(String curPayType) {
        this.curPayType = curPayType;
    }

    public int getActionPayType() {
        return actionPayType;
    }



    /**
     * 打印小票
     */
    public void printTicket(String memberBlance) {
        // With the printer turned off, the view finishes at once and no dialog is shown.
        if (!CashierConfigManager.getInstance().isStartPrinter()) {
            getIView().finish();
            return;
        }
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_ticket_print), false);
        CashierBasePrintTask task = null;
        TradeOrderBean tempBill = getTempBill();
        // Without a bill or bill header there is nothing to print, so the dialog just opened is
        // closed and the view finishes.
        if (tempBill == null || tempBill.getHeader() == null) {
            getIView().hideLoadDialog();
            getIView().finish();
            return;
        }
        String objectKey = tempBill.getHeader().getObject_key();
        // The object key in the header picks the receipt layout: pre-sale bill or sale bill. Any
        // other key leaves task null and falls through to the close-and-finish branch below.
        if (ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(objectKey)) {//如果是预订单
            CashierPreSalePrintBillBean preSalePrintBillBean = CashierOrderModel.getInstance().converPreSaleOrderSettlePrintBean(tempBillBean);
            if (preSalePrintBillBean != null) {
                // For member card payment the receipt is flagged and carries the caller's balance
                // text; other pay types print without it.
                if (ErpCommonEnum.PayType.MEMBERCARD.getType().equalsIgnoreCase(tempBillBean.getHeader().getPay_type_code())) {
                    preSalePrintBillBean.setMemberPayType(true);
                    preSalePrintBillBean.setMemberBlance(memberBlance);
                }
                task = new CashierPreSalePrintTask(preSalePrintBillBean, cashierPrinterListener);
            }
        } else if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)) {//销售单
            CashierSaleBillSettlePrintBean saleBillSettlePrintBean = CashierOrderModel.getInstance().converSaleOrderSettlePrintBean(tempBillBean);
            if (saleBillSettlePrintBean != null && ErpCommonEnum.PayType.MEMBERCARD.getType().equalsIgnoreCase(tempBillBean.getHeader().getPay_type_code())) {
                saleBillSettlePrintBean.setMemberPayType(true);
                saleBillSettlePrintBean.setMemberBlance(memberBlance);
            }
            if (saleBillSettlePrintBean != null) {
                task = new CashierSaleSettlePrintTask(saleBillSettlePrintBean, cashierPrinterListener);
            }
        }

        // Once a task is queued, the dialog and the view are closed only through
        // cashierPrinterListener.
        if (task != null) {
            CashierPrinterManager.getInstance().print(task);
        } else {
            getIView().hideLoadDialog();
            getIView().finish();
        }
    }


    /**
     * 获取提交订单接口的头部信息参数
     *
     * @param type 单据类型
     */
    protected JSONObject getPostOrderReqHeaderParams(ErpCommonEnum.BillType type) {
        JSONObject params = new JSONObject();
        // The company id comes from preferences with a default of 0 when none is stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        /*单据日期*/
        params.put("bill_date", DateUtils.format(DateUtils.getDoubleDateToStringYMD(0), "yyyy\u5e74M\u6708d\u65e5") / 1000);
        /*单据备注*/
        String billNote = "";
        // The note is always sent empty, as are the cash amount "0" and the pay detail, which
        // fastjson serialises as "[]". Subclasses can overwrite these keys after this method
        // returns.
        params.put("note", billNote);
        /*为 提交单据添加设备编号*/
        params.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        /*为 提交单据添加设备标识信息*/
        params.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());
        /*是pos单标记*/
        params.put("is_pos", 1);
        params.put("store_id", CashierConfigManager.getInstance().getStoreId());
        params.put("store_name", CashierConfigManager.getInstance().getStoreName());
        /*现金付*/
        params.put("paid_in_amount", "0");
        /*支付项明细*/
        String payDetailJson = new JSONArray().toJSONString();
        params.put("pay_detail_json", payDetailJson);
        /*销售价格总计*/
        params.put("bill_amount", getProductTotal(cartBean.getProducts()));

        StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        if (storeBaseInfoBean != null && storeBaseInfoBean.getStore_info() != null) {
            // Stock fields are sent only when the store has a non-empty default stock id.
            if (!TextUtils.isEmpty(storeBaseInfoBean.getStore_info().getDefault_stock_id())) {
                params.put("stock_id", storeBaseInfoBean.getStore_info().getDefault_stock_id());
                params.put("stock_name", storeBaseInfoBean.getStore_info().getDefault_stock_name());
            }
        }
        if (CashierConfigManager.getInstance().getSelectedSaler() != null) {
            params.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
            params.put("saler_name", CashierConfigManager.getInstance().getSelectedSaler().getName());
        }

        /*雨点规则相关数据*/
        if (!TextUtils.isEmpty(cartBean.getSale_rule_id())) {
            params.put("sale_rule_id", cartBean.getSale_rule_id());
            params.put("sale_rule_name", cartBean.getSale_rule_name());
            params.put("sale_rule_content", cartBean.getSale_rule_content());
            params.put("discount_total_amt", cartBean.getDiscount_total_amt());
            params.put("discount_amt", cartBean.getDiscount_amt());
        }

        /**
         * 只对 销售单起作用，暂时不考虑非销售单传递信息
         */
        StoreBaseInfoBean.StorePayConfig mStorePayConfig = CashierConfigManager.getInstance().getStorePayInfo();
        // The record type is added only for sale bills, and a null name is sent as an empty
        // string. Reserve bills never get these keys, even when a store pay config exists.
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(type.getObject_key())) {

            if (mStorePayConfig != null) {
                params.put("record_type_id", mStorePayConfig.getRecord_type_id());
                params.put("record_type_name", mStorePayConfig.getRecord_type_name() != null ? mStorePayConfig.getRecord_type_name() : "");

            }
        }
        return params;
    }


    /**
     * Sums line totals for a sale and skips free items. Example: lines of 10.5, 4.0 and a free 3.0
     * give 14.5. For a reserve order each pass resets amt to 0, so the result is 0. An empty or
     * null list also gives 0.
     */
    private double getProductTotal(RealmList<CartProductBean> list) {
        double amt = 0.0;
        if (CollectionUtils.isNotEmpty(list)) {
            for (CartProductBean bean : list) {
                if (!isReserveOrdrFlag()) {
                    if (!bean.isFree()) {// （免费的商品库存为0，不可以合计为零）
                        amt += bean.getTotal();
                    }
                } else {
                    /*预订单，为零*/
                    amt = 0.0;
                }
            }
        }
        return amt;
    }

    /**
     * 获取提交订单接口的 订单商品项参数
     */
    protected JSONArray getPostOrderReqEntrysParams() {
        // Builds one JSON object per cart product, in cart order. CashierParamsManager fills each
        // one, with the reserve flag passed through. The cart and its product list must be
        // non-null.
        JSONArray params = new JSONArray();
        RealmList<CartProductBean> mProducts = cartBean.getProducts();
        for (int i = 0; i < mProducts.size(); i++) {
            CartProductBean bean = mProducts.get(i);
            JSONObject itemParams = new JSONObject();
            CashierParamsManager.pullCartGoodEntryParam(itemParams, bean, isReserveOrdrFlag());
            params.add(itemParams);
        }
        return params;
    }


    /**
     * @param isSkip true 跳过库存校验，否则不跳过
     */
    public void setIsSkipInventoryWarn(boolean isSkip) {
        // Stored as 0 or 1, not as a boolean, because that is the form the 0/1 convention on the
        // field describes.
        this.isSkipInventoryWarn = isSkip ? 1 : 0;
    }
}
