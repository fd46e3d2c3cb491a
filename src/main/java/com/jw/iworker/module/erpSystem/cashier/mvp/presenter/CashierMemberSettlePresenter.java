/*
 * Drives settlement of a cashier order that must carry a bound member before it can be paid.
 * initData takes either a local cart from a sticky EventBus event or an existing online order from
 * a sticky event or intent extra. queryMemberInfo then looks up a member, loads that member's
 * price plan, and either creates the order or edits the existing bill to carry the member.
 * postOrderPay charges the member card for the current bill and, on success, updates the bill
 * header and prints a ticket. The inherited fields cartBean, tempBillBean, currentMember and
 * isReserveOrdrFlag are the shared state, and tempBillBean stays null until an order exists.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PrePostPayBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.module.erpSystem.cashier.module.CashierPayUtils;
import com.jw.iworker.module.erpSystem.cashier.module.SecondDisplayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberSettleContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.FrontCashierModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员订单结算逻辑支持类
 * 在订单创建前必须绑定会员方可结账
 * 支持离线单子-->线上创建单子--->结账
 * 支持线上单子--->结账
 */

public class CashierMemberSettlePresenter extends SettleBasePresenter<CashierMemberSettleContrat.ICashierMemberSettleView> {

    /**
     * Passes the view and model to the base presenter, whose getIView and getIModel accessors this
     * class uses for UI updates and order requests.
     */
    public CashierMemberSettlePresenter(CashierMemberSettleContrat.ICashierMemberSettleView iView, ICashierOrderModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        // Without an intent nothing is loaded.
        Intent intent = getIView().getIntent();
        if(intent != null) {
            //获取本地购物车
            cartBean = EventBus.getDefault().getStickyEvent(CartBean.class);
            // The sticky cart is removed right after it is read, so a later getStickyEvent no
            // longer returns the same cart.
            EventBus.getDefault().removeStickyEvent(CartBean.class);
            //判断是否是预订单
            isReserveOrdrFlag = intent.getBooleanExtra("intent_key_for_is_reserve_flag",false);
            if(cartBean == null ) {
                //不是离线单子则读取线上单子
                TradeOrderBean orderBean = EventBus.getDefault().getStickyEvent(TradeOrderBean.class);
                if(orderBean == null) {
                    orderBean = (TradeOrderBean) intent.getSerializableExtra("intent_key_for_order_info");
                }

                // An order is accepted only with both header and entries; otherwise tempBillBean
                // stays unset and the sticky order is left in place.
                if(orderBean != null && orderBean.getHeader() != null && orderBean.getEntrys() != null) {
                    tempBillBean = orderBean;
                    EventBus.getDefault().removeStickyEvent(TradeOrderBean.class);
                    //显示订单信息
                    getIView().refreshOrderInfo(currentMember,tempBillBean);
                }
            } else {
                //显示订单信息
                getIView().showLocalOrderInfo(cartBean);
                // A cart without a bound member only shows the cart; the order is then created
                // after queryMemberInfo finds a member.
                if(cartBean.getBindMember() != null) {
                    getIView().showNoFindMemberTip(false);
                    currentMember = cartBean.getBindMember();
                    //显示会员信息
                    getIView().showMemberInfo(cartBean.getBindMember());
                    //生成单子
                    postOrderInfo();
                }
            }
        }
    }

    @Override
    public TradeOrderBean getTempBillBean() {
        // Returns the server-side bill, which stays null until an order is created or loaded.
        return tempBillBean;
    }

    /**
     * 根据输入内容查询单位的会员信息
     * @param key
     */
    public void queryMemberInfo(String key) {
        // The dialog is hidden on failure or when no member matches; on a match, the price-plan
        // request shows its own dialog and hides it when done.
        getIView().showLoadDialog(IworkerApplication.getContext().getString(R.string.cashier_loading_title_member_query));
        HashMap<String,Object> params = new HashMap<>();
        params.put("search",key);
        // The company id comes from preferences and is 0 when none is stored.
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
         CashierMemberModel.getInstance().getMemberDetail(params, new HttpResponseListener<CashierMemberBean>() {
            @Override
            public void onSuccess(CashierMemberBean bean) {
                // A null result counts as no member found and shows the tip instead of an error.
                if(bean != null) {
                    //查询到对应的会员
                    getIView().showNoFindMemberTip(false);
                    // The member is stored before its price plan loads, so currentMember stays set
                    // even if that request fails.
                    currentMember = bean;
                    toGetMemberPricePlan(currentMember);
                } else {
                    //查询不到对应的会员
                    getIView().hideLoadDialog();
                    getIView().showNoFindMemberTip(true);
                }
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * 获取当前会员的折扣方案
     * @param memberBean
     */
    private void toGetMemberPricePlan(CashierMemberBean memberBean) {
        getIView().showLoadDialog(IworkerApplication.getContext().getString(R.string.cashier_loading_member_price_plan));
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // The timestamp is in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
        params.put("timestamp",System.currentTimeMillis()/1000);
        params.put("store_id", CashierConfigManager.getInstance().getStoreId());
        params.put("all_plan",1);
        params.put("customer_id",memberBean.getId());
        params.put("customer_grade",memberBean.getLevel_seq());
        params.put("customer_name",memberBean.getLevel_name());


        FrontCashierModel.getInstance().getStoreMemberPrice(params, new HttpResponseListener<CashierMemberPriceParseBean>() {
            @Override
            public void onSuccess(CashierMemberPriceParseBean bean) {
                getIView().hideLoadDialog();
                // The fetched plan is installed in MemberPriceManager before the bind event is
                // posted, so it is in place when the event goes out.
                MemberPriceManager.getInstance().initMemberPriceProgram(bean);
                // The bind event carries currentMember, which queryMemberInfo set to the same bean
                // that was passed in here.
                EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_BIND_MEMBER, currentMember));
                getIView().showMemberInfo(memberBean);

                // Creates the order when none exists yet; otherwise it edits the existing bill so
                // that it carries the member.
                if(tempBillBean == null) {
                    //如果订单不存在
                    postOrderInfo();
                } else {
                    //如果订单存在
                    editPostOrderInfo();
                }
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().hideLoadDialog();
                getIView().toast(e.getMessage());
            }
        });
    }

    /**
     * 编辑订单请求
     */
    private void editPostOrderInfo() {
        // Edits only an existing bill; without a non-empty header id, the dialog is hidden and
        // nothing is sent.
        String data_id = null;
        if(tempBillBean != null && !TextUtils.isEmpty(tempBillBean.getHeader().getId())) {
            data_id = tempBillBean.getHeader().getId();
        }
        if(data_id == null) {
            getIView().hideLoadDialog();
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        JSONObject headerJson = new JSONObject();
        JSONObject headerDataJson = new JSONObject();
        headerDataJson.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // bill_date is sent in seconds: the formatted date is turned back into a millisecond value
        // and divided by 1000.
        headerDataJson.put("bill_date",(DateUtils.format(DateUtils.getDoubleDateToStringYMD(0),"yyyy年M月d日").longValue())/1000);
        headerDataJson.put("device_no",CashierConfigManager.getInstance().getDeviceNo());
        headerDataJson.put("device_info",CashierConfigManager.getInstance().getDeviceInfo());
        headerDataJson.put("is_pos",1);
        headerDataJson.put("store_id", CashierConfigManager.getInstance().getStoreId());
        headerDataJson.put("store_name",CashierConfigManager.getInstance().getStoreName());
        // The edit request carries only a header section with no entry section, and paid_in_amount
        // is fixed at "0".
        headerDataJson.put("paid_in_amount","0");
        headerDataJson.put("data_id",data_id);
        // Member fields are added only when a member is bound, and customer_grade takes the level
        // name.
        if(currentMember != null) {
            headerDataJson.put("customer_id",Long.valueOf(currentMember.getId()));
            headerDataJson.put("customer_name",currentMember.getName());
            headerDataJson.put("customer_grade",currentMember.getLevel_name());
        }
        headerJson.put("object_data_key","bill_order_sale_header");
        headerJson.put("structure","header");
        headerJson.put("data",headerDataJson);
        jsonArray.add(headerJson);
        params.put("save_data",jsonArray.toJSONString());
        // bill_id and object_key both come from the existing header, so the edit targets that same
        // bill.
        params.put("bill_id",data_id);
        params.put("object_key",tempBillBean.getHeader().getObject_key());

        getIModel().postOrderInfo(params, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean bean) {
                //刷新单据信息
                tempBillBean.setHeader(bean.getHeader());
                // tempBillBean keeps its own entries and takes only the returned header, while the
                // view is refreshed with the response itself.
                getIView().refreshOrderInfo(currentMember,bean);
                getIView().hideLoadDialog();
                //更新二屏数据
                updateSecondDisplayOrderInfo(bean);
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }



    @Override
    public void postSaleOrderInfo() {
        // Creates or updates a sale bill from the current cart and member, and the response
        // replaces tempBillBean.
        HashMap<String,Object> params = getPostOrderReqParams(ErpCommonEnum.BillType.SALE_BILL);
        getIModel().postOrderInfo(params, new HttpResponseListener<TradeOrderBean>() {

            @Override
            public void onSuccess(TradeOrderBean bean) {
                // From now on getPostOrderReqParams adds this bill's id as bill_id, so a later
                // submission refers to it.
                tempBillBean = bean;
                // The customer name in the returned header is overwritten with the bound member's
                // name; the reserve path does not do this.
                if(bean != null && bean.getHeader() != null && currentMember != null) {
                    bean.getHeader().setCustomer_name(currentMember.getName());
                }
                getIView().refreshOrderInfo(currentMember,bean);
                getIView().hideLoadDialog();
                //更新二屏数据
                updateSecondDisplayOrderInfo(bean);
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });

    }

    /**
     * 提交预订单信息
     */
    @Override
    protected void postReserveOrderInfo() {
        // Same flow as the sale path, but it uses the presale keys and keeps the returned customer
        // name.
        HashMap<String,Object> params = getPostOrderReqParams(ErpCommonEnum.BillType.PRE_SALE_BILL);
        getIModel().postOrderInfo(params, new HttpResponseListener<TradeOrderBean>() {

            @Override
            public void onSuccess(TradeOrderBean bean) {
                tempBillBean = bean;
                getIView().refreshOrderInfo(currentMember,bean);
                getIView().hideLoadDialog();
                //更新二屏数据
                updateSecondDisplayOrderInfo(bean);
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * 获取订单提交基本数据
     * @param type
     * @return
     */
    private HashMap<String, Object> getPostOrderReqParams(ErpCommonEnum.BillType type) {
        // PRE_SALE_BILL gives bill_order_presale_header, bill_order_presale_entry1 and
        // bill_order_presale; any other type gives the matching sale keys.
        String headerObjectKey = (type == ErpCommonEnum.BillType.PRE_SALE_BILL)?"bill_order_presale_header":"bill_order_sale_header";
        String entryObjectKey = (type == ErpCommonEnum.BillType.PRE_SALE_BILL)?"bill_order_presale_entry1":"bill_order_sale_entry1";
        String objectKey = (type == ErpCommonEnum.BillType.PRE_SALE_BILL)?"bill_order_presale":"bill_order_sale";

        HashMap<String,Object> resultParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        JSONObject headerJsonObject = new JSONObject();
        // Base header fields come from the inherited getPostOrderReqHeaderParams, and member and
        // saler fields are added on top.
        JSONObject headerDataJsonObject = getPostOrderReqHeaderParams(type);
        if (currentMember != null) {
            headerDataJsonObject.put("customer_id", Long.valueOf(currentMember.getId()));
            headerDataJsonObject.put("customer_name", currentMember.getName());
            headerDataJsonObject.put("customer_grade",currentMember.getLevel_name());
        }

        headerJsonObject.put("object_data_key",headerObjectKey);
        headerJsonObject.put("structure","header");
        headerJsonObject.put("data",headerDataJsonObject);
        // The saler fields are put after the data object is attached, yet they still reach the
        // request, because headerJsonObject holds that same object until toJSONString runs.
        if(CashierConfigManager.getInstance().getSelectedSaler() != null) {
            headerDataJsonObject.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
            headerDataJsonObject.put("saler_name",CashierConfigManager.getInstance().getSelectedSaler().getName());
        }
        jsonArray.add(headerJsonObject);
        JSONObject entryJsonObject = new JSONObject();
        // Entry rows come from the inherited getPostOrderReqEntrysParams.
        entryJsonObject.put("data",getPostOrderReqEntrysParams());
        entryJsonObject.put("object_data_key",entryObjectKey);
        entryJsonObject.put("structure","entry1");
        jsonArray.add(entryJsonObject);
        // save_data is a two-element array, header then entry1, serialized as one JSON string.
        resultParams.put("save_data",jsonArray.toJSONString());
        resultParams.put("object_key",objectKey);
        // bill_id is added only when tempBillBean has a non-empty header id.
        if(tempBillBean != null &&!TextUtils.isEmpty(tempBillBean.getHeader().getId())) {
            resultParams.put("bill_id",tempBillBean.getHeader().getId());
        }
        return resultParams;
    }

    /**
     * 会员卡支付订单
     * 预订单提交定金与赠送金额，销售单提交库存校验标识
     * @param memberPayPwd
     * @param payBean
     */
    public void postOrderPay(final String memberPayPwd,final PrePostPayBean payBean) {
        // Without a bill, this call only starts order creation and returns; the password and
        // payBean go unused, so payment must be requested again.
        if(tempBillBean == null) {
            postOrderInfo();
            return;
        }

        final JSONObject payParmas = new JSONObject();
        // Requires a bound member, because member_id is read from currentMember directly.
        payParmas.put("member_id",Long.valueOf(currentMember.getId()));
        payParmas.put("is_pos",1);
        // The pay password is sent only when it is non-empty.
        if(!TextUtils.isEmpty(memberPayPwd)) {
            payParmas.put("member_pay_pwd",memberPayPwd);
        }
        String payCode = ErpCommonEnum.PayType.MEMBERCARD.getType();
        payParmas.put("pay_type_code",payCode);
        // Pay key and secret come from the store config for the member-card pay type and are left
        // out when none is configured.
        StoreBaseInfoBean.StoreItemPayConfig storeItemPayConfig =  CashierConfigManager.getInstance().getPayConfig(payCode);
        if(storeItemPayConfig != null) {
            payParmas.put("pay_key",storeItemPayConfig.getPay_key());
            payParmas.put("pay_secret",storeItemPayConfig.getPay_secret());
        }
        payParmas.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        payParmas.put("device_info",CashierConfigManager.getInstance().getDeviceInfo());
        HashMap<String,Object> params = new HashMap<>();
        params.put("bill_id",tempBillBean.getHeader().getId());
        // Presale bills send deposit and donation inside the payload, while sale bills send
        // isSkipInventoryWarn as is_check in the outer params.
        if(isReserveOrdrFlag) {
            payParmas.put("deposit_amt", payBean.getDepositAmount());
            payParmas.put("donation_amount",payBean.getDepositDonationAmt());
        } else {
            params.put("is_check",isSkipInventoryWarn);
        }
        payParmas.put("paid_in_amount",payBean.getPaidInAmount());
        // The outer params carry bill_id, object_key, the optional is_check and the payload as a
        // JSON string under data.
        params.put("data",payParmas.toJSONString());
        params.put("object_key", (isReserveOrdrFlag)?"bill_order_presale":"bill_order_sale");

        getIView().showLoadDialog(IworkerApplication.getContext().getString(R.string.cashier_loading_title_order_submit),false);
        getIModel().postOrderPay(params, new HttpResponseListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean bean) {
                getIView().hideLoadDialog();
                // A null response only hides the dialog, and a non-success status shows the server
                // message.
                if(bean != null) {
                    if( CashierPayUtils.checkPayStatusIsSuccess(bean.getStatus())) {
                        paySuccessAction(bean,payParmas);
                    } else {
                        getIView().toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().hideLoadDialog();
                int errorCode = e.getErrorCode();
                String errorMsg = e.getMessage();
                // Error code 53 opens the inventory warning dialog instead of a toast; the next
                // sale payment sends whatever isSkipInventoryWarn then holds.
                if(errorCode == 53) {
                    //库存预警
                    getIView().showInventoryWarningDialog(errorMsg);
                } else {
                    getIView().toastLong(errorMsg);
                }
            }
        });
    }

    /**
     * Runs only after a success status; payParmas is the payload that was sent, and the deposit
     * and donation are read back from it.
     */
    private void paySuccessAction(OrderPayStatusBean bean,JSONObject payParmas) {
        getIView().toast(getIView().getString(R.string.toast_tip_order_success));
        // The header takes the pay way code and order number from the payment response before
        // printTicket runs.
        tempBillBean.getHeader().setPay_type_code(bean.getPay_way_code());
        tempBillBean.getHeader().setBill_no(bean.getOrder_no());
        //预订单
        if(isReserveOrdrFlag() &&payParmas != null) {
            // The paid deposit and donation are stored only when the header still holds 0 for
            // them; otherwise the header values are kept. For example, header deposit 0 with 50
            // paid gives 50, and header deposit 30 stays 30.
            double depositAmt = (tempBillBean.getHeader().getDeposit_amt() == 0) ? payParmas.getDoubleValue("deposit_amt") : tempBillBean.getHeader().getDeposit_amt();
            double donationAmt = (tempBillBean.getHeader().getDonation_amount() == 0) ? payParmas.getDoubleValue("donation_amount") : tempBillBean.getHeader().getDonation_amount();
            tempBillBean.getHeader().setDeposit_amt(depositAmt);
            tempBillBean.getHeader().setDonation_amount(donationAmt);
        }
        // Printing gets the balance returned by the payment response.
        printTicket(bean.getBalance());
    }


    /**
     * 更新二屏订单数据
     */
    private void updateSecondDisplayOrderInfo(TradeOrderBean bean) {
        // Mirrors the bill on the second display after each successful create or edit.
        SecondDisplayUtils.showSecondDisplayOrderInfo(bean);
    }

    /**
     * Clears the member both here and in CashierConfigManager; tempBillBean and the cart are left
     * as they are, so the local bill keeps its customer fields until the next edit.
     */
    public void clearCurMember() {
        currentMember = null;
        CashierConfigManager.getInstance().setBindMember(null);
    }
}
