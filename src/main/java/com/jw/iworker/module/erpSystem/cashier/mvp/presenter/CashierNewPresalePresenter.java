/*
 * Drives the screen that turns a presale order into a pickup sales bill. initData reads the bill
 * id from the launching Intent and loads the order detail. On success the presenter resolves a
 * member, either by a remote lookup of the customer id or from the member bound in
 * CashierConfigManager, and then builds operateGoods, one action bean per good keyed by list
 * position. The view toggles selection through setGoodIsSelected and setAllItemSelected, which
 * fill in default pickup quantities. submitOrder validates the cart, caps the deposit deduction,
 * packs a save_data payload of goods entries plus a header, and posts it, handing the returned
 * trade order to the pay type screen.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierParamsManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierNewPresaleActionContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 新预售提货管理实现类
 */

public class CashierNewPresalePresenter extends BasePresenter<CashierNewPresaleActionContrat.ICashierNewReserveView,
        CashierNewPresaleActionContrat.ICashierNewReserveModel>{

    /**
     * 关联的预售详情实体
     */
    private CashierReserveConverOrderBean converResevreOrderBean ;
    /**
     * Goods of the first entry group of the loaded detail; it is replaced only when that group has
     * data, so an empty reload keeps the previous list.
     */
    private List<ReserveConverGoodBean> cashierReserveConverGoodList;
    /**
     * 操作提货商品
     */
    private Map<Integer, CashierReseverGoodActionBean> operateGoods = new HashMap<>();
    /**
     * 预售提货订单编号
     */
    private String billId;
    /**
     * Only stored and read back through its getter and setter; nothing in this presenter's own
     * flow reads it.
     */
    private boolean isHandlePromotionsFlag;

    /**
     * Member attached to the bill; set through setCashierMember so the view is bound at the same
     * time, and copied into the header as customer_id and customer_name on submit.
     */
    private CashierMemberBean memberBean;

    public CashierNewPresalePresenter(CashierNewPresaleActionContrat.ICashierNewReserveView view,
                                      CashierNewPresaleActionContrat.ICashierNewReserveModel model) {
        super(view, model);
    }


    @Override
    public void initData() {
        // Without an Intent nothing is loaded and billId stays null, so the goods map stays empty.
        Intent intent = getIView().getIntent();
        if (intent != null){
            billId = intent.getStringExtra("intent_key_for_bill_id");
            getReserveConverOrderDetail();
        }
    }
    /**
     * 获取预售单转化提货单详情
     */
    private void  getReserveConverOrderDetail() {
        getIView().showLoadDialog("读取单据详情中..",false);
        // The loading dialog opened above stays visible after success until initGoodList hides it,
        // which may be after the asynchronous member lookup finishes.
        getIModel().getReserveOrderConverDetail(getOrderDetailReqParams(), new HttpResponseListener<CashierReserveConverOrderBean>() {
            @Override
            public void onSuccess(CashierReserveConverOrderBean data) {
                converResevreOrderBean = data;
                // queryMemberInfo always ends in initGoodList, either directly or from the member
                // request callback, so the goods map is built only after the member step.
                queryMemberInfo(converResevreOrderBean);
                getIView().notifyDataSetChanged();
                getIView().refreshOrderOtherInfo(converResevreOrderBean);
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * A customer id that is empty or "0" means no member, and the goods list is built at once.
     * When the detail or its header is missing, the member bound in CashierConfigManager is used
     * instead. When the header exists but its data or customer id is empty, no member is set.
     */
    private void queryMemberInfo(CashierReserveConverOrderBean converResevreOrderBean) {
        if (converResevreOrderBean != null && converResevreOrderBean.getHeader() != null){
            CashierReserveConverOrderBean.CashierReserveConverOrderHeaderDataBean bean = converResevreOrderBean.getHeader().getData();
            if (bean != null){
                String memberId = bean.getCustomer_id();
                if (!TextUtils.isEmpty(memberId) && !"0".equals(memberId)){
                    requestMemberInfo(memberId);
                    return;
                }
            }
        }else{
            if (CashierConfigManager.getInstance().getBindMember() != null && CashierConfigManager.getInstance().getBindMember() != null){
                setCashierMember(CashierConfigManager.getInstance().getBindMember());
            }
        }
        initGoodList();
    }

    /**
     * Looks up the member by the company id and the customer id taken from the presale header.
     */
    private void requestMemberInfo(String id){
        HashMap<String, Object> values = new HashMap<>();
        values.put("company_id", GlobalVariableUtils.getCompanyId());
        values.put("id", id);
        CashierMemberModel.getInstance().queryMemberDetail(values, new HttpResponseListener<CashierMemberBean>(){

            @Override
            public void onFailure(HttpResponseException exception) {
                // A failed lookup still builds the goods list, so the screen continues without a
                // member and the dialog is still hidden.
                ToastUtils.showShort(exception.toString());
                initGoodList();
            }

            @Override
            public void onSuccess(CashierMemberBean bean) {
                setCashierMember(bean);
                initGoodList();
            }
        });

    }

    private void setCashierMember(CashierMemberBean cashierMember){
        this.memberBean = cashierMember;
        getIView().bindMember(this.memberBean);
    }

    /**
     * 获取当前单据请求参数
     * @return
     */
    private Map<String,Object> getOrderDetailReqParams(){
        Map<String,Object> values = new HashMap<>();
        // The detail request carries only the bill id read in initData.
        values.put("bill_id",billId);
        return values;
    }


    /**
     * Rebuilds operateGoods from scratch. Keys run 0..n-1 in list order, and setGoodIsSelected
     * depends on that to find beans by position. Only the first entry group is read.
     */
    private void initGoodList(){
        if (converResevreOrderBean != null){
            operateGoods.clear();
            List<CashierReserveConverOrderBean.CashierReserveConverOrderEntryBean> tempEntryList = converResevreOrderBean.getEntrys();
            if (CollectionUtils.isNotEmpty(tempEntryList)){
                CashierReserveConverOrderBean.CashierReserveConverOrderEntryBean tempEntryBean = tempEntryList.get(0);
                if (CollectionUtils.isNotEmpty((Collection) tempEntryBean.getData())){
                    cashierReserveConverGoodList = tempEntryBean.getData();
                    int i = 0;
                    for (ReserveConverGoodBean bean:cashierReserveConverGoodList) {
                        CashierReseverGoodActionBean tempOperationBean = new CashierReseverGoodActionBean();
                        tempOperationBean.setProductId(bean.getSku_id());
                        tempOperationBean.setReseverDepositPrice(bean.getPrice());
                        // The reserved quantity is normalised by ToolsUnitUtil for the sale bill
                        // object key, not taken raw from the good.
                        tempOperationBean.setReseverQty(ToolsUnitUtil.getPostCorrectQty(bean, ErpCommonEnum.BillType.SALE_BILL.getObject_key()));
                        tempOperationBean.setSku_id(bean.getSku_id());
                        tempOperationBean.setProductName(bean.getSku_name());
                        tempOperationBean.setGoodInfo(bean);
                        // The already-out quantity is filled from the good's return_qty.
                        tempOperationBean.setAlreadyOutQty(bean.getReturn_qty());
                        // Free goods are priced at 0 for pickup. Other goods keep the presale
                        // price, so a good priced 25 starts with a current price of 25.
                        if (bean.isFreeProduct()){
                            tempOperationBean.setCurPrice(0);
                        }else{
                            tempOperationBean.setCurPrice(bean.getPrice());
                        }
                        operateGoods.put(i,tempOperationBean);
                        i++;
                    }
                }
            }
        }
        // The dialog is hidden here even when the detail was null or had no goods, so the loading
        // state always ends.
        getIView().hideLoadDialog();
        getIView().notifyDataSetChanged();
        getIView().syncOperateGoods(getOperateGoods());
    }

    public List<ReserveConverGoodBean> getResevreOrderGoodList() {
        return cashierReserveConverGoodList;
    }

    public Map<Integer, CashierReseverGoodActionBean> getOperateGoods(){
        return operateGoods;
    }

    /**
     * 设置商品是否选中
     * @param position
     * @param isSelect
     */
    public void setGoodIsSelected(int position,boolean isSelect){
        // Walks positions 0..size-1 and uses get(i), which matches the contiguous keys built by
        // initGoodList.
        Map<Integer, CashierReseverGoodActionBean> operationGoods = getOperateGoods();
        CashierReseverGoodActionBean bean;
        for (int i = 0;i < operationGoods.size();i++){
            bean = operationGoods.get(i);
            if (position == i){
                // Only an unchecked good being selected gets a default quantity. For example, a
                // current quantity of 0 with a reserved quantity of 3 becomes 3, while an existing
                // 2 is kept. Deselecting keeps the quantity.
                if (isSelect && !bean.isChecked()){
                    bean.setCurQty(bean.getCurQty() == 0 ? bean.getReseverQty() : bean.getCurQty());
                }
                bean.setChecked(isSelect);
                break;
            }
        }
    }

    /**
     * 提交提货订单进行网络请求.
     * @param cartBean
     */
    public void submitOrder(CartBean cartBean){
        // Stops with a toast when no cart product has a positive quantity.
        if (!checkCurInputOutNumIsValid(cartBean)) return;

        double curOrderTotalPrice = cartBean.getTotal();
        double discountAmt = cartBean.getDiscount_amt();
        double promotionDiscountTotalAmt = cartBean.getDiscount_total_amt();
        double deductionAmount = cartBean.getUseDepositAmt();
        // The deposit cap applies only when there is no promotion discount total. For example, a
        // total of 100, a discount of 10 and a deposit of 120 give a deduction of 90, which is
        // written back to the cart so the header's available_deposit_amt sends 90.
        if (promotionDiscountTotalAmt == 0){
            double realTotalPrice = curOrderTotalPrice - discountAmt;
            if (deductionAmount > realTotalPrice){
                deductionAmount = realTotalPrice;
                cartBean.setUseDepositAmt(deductionAmount);
            }
        }
        getIView().showLoadDialog("提交单据中..",false);
        Map<String,Object> values = getSalesBillReqParams(cartBean);
        getIModel().postRelationSalesBill(values, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean data) {
               // A null trade order hides the dialog without navigating. Both outcomes hide the
               // dialog.
               if (data != null){
                   getIView().toSelectedPayTypeActivity(data);
               }
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().toast(exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    // 销售单参数包括header和entry1两部分
    private Map<String, Object> getSalesBillReqParams(CartBean cartBean){
        // save_data is a JSON array holding the goods entry object first and the header object
        // second, and is sent with object_key bill_order_sale.
        Map<String, Object> values = new HashMap<>();
        //data
        JSONArray data = new JSONArray();
        //用于存储默认仓库
        String stockId = "",stockName = "";
        // A default stock is used only when the store info has a non-empty default stock id. It is
        // then added to each good and to the header, but only if the name is also non-empty.
        StoreBaseInfoBean storeBaseInfo = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        if (storeBaseInfo != null && storeBaseInfo.getStore_info() != null
                && !TextUtils.isEmpty(storeBaseInfo.getStore_info().getDefault_stock_id())) {
            stockId = storeBaseInfo.getStore_info().getDefault_stock_id();
            stockName = storeBaseInfo.getStore_info().getDefault_stock_name();
        }

        // ********************* 商品 部分 ********************

        //商品部分数组
        JSONObject entry2Data = new JSONObject();
        JSONArray goods = new JSONArray();
        List<CartProductBean> products = cartBean.getProducts();
        // A weighing product counts by weight and others count by quantity. A value of 0 or less
        // drops the product from the payload entirely.
        for (CartProductBean productEntity : products) {
            boolean sumIllegal = productEntity.isWeighingProduct() ? productEntity.getWeight() > 0
                    : productEntity.getNum() > 0;
            if (!sumIllegal) continue; // 商品数量<=0的情况下是无效商品
            JSONObject entryPd = new JSONObject();
            CashierParamsManager.pullCartGoodEntryParam(entryPd, productEntity, false);
            String sourceEntryId = productEntity.getSourceEntryId();
            // Goods without a source entry id send the number 0 rather than an empty string.
            Object sourceEntryValue = TextUtils.isEmpty(sourceEntryId) ? (Object) 0 : sourceEntryId;
            entryPd.put("source_entry_id", sourceEntryValue); // 预售订单中的对应商品entry_id，空字段传0
            entryPd.put("is_weighing", productEntity.isWeighingProduct() ? 1 : 0);
            entryPd.put("is_free", productEntity.isFree() ? 1: 0);
            if (!TextUtils.isEmpty(stockId) && !TextUtils.isEmpty(stockName)) {
                entryPd.put("stock_id", stockId);
                entryPd.put("stock_name", stockName);
            }
            goods.add(entryPd);
        }
        // The goods go under the entry1 structure with the sale entry object key.
        entry2Data.put("data", goods);
        entry2Data.put("object_data_key", "bill_order_sale_entry1");
        entry2Data.put("structure", "entry1");
        data.add(entry2Data);

        // ********************* header ********************
        JSONObject headerPd = new JSONObject();
        JSONObject headerData = new JSONObject();
        headerData.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0L)));
        headerData.put("bill_date", DateUtils.format(DateUtils.getDoubleDateToStringYMD(0), "yyyy年M月d日") / 1000);
        //导购(收银员)部分
        headerData.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
        headerData.put("saler_name", CashierConfigManager.getInstance().getSelectedSaler().getName());
        headerData.put("note", "");
        // 设备和门店的部分 start.
        headerData.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        String deviceInfo = CashierConfigManager.getInstance().getDeviceInfo();
        headerData.put("device_info", deviceInfo);
        headerData.put("is_pos", 1);
        headerData.put("store_id", CashierConfigManager.getInstance().getStoreId());
        headerData.put("store_name", CashierConfigManager.getInstance().getStoreName());
        // 设备和门店的部分 end.
        if (!TextUtils.isEmpty(stockId) && !TextUtils.isEmpty(stockName)) {
            headerData.put("stock_id", stockId);
            headerData.put("stock_name", stockName);
        }
        // The record type is sent only when the store pay config exists, and a null name is sent
        // as an empty string.
        StoreBaseInfoBean.StorePayConfig storeRecordTypeInfo = CashierConfigManager.getInstance().getStorePayInfo();
        if (storeRecordTypeInfo != null){
            headerData.put("record_type_id", storeRecordTypeInfo.getRecord_type_id());
            headerData.put("record_type_name", storeRecordTypeInfo.getRecord_type_name() != null ? storeRecordTypeInfo.getRecord_type_name() : "");
        }

        //存在会员就传递会员信息
        if (memberBean != null){
            headerData.put("customer_id",memberBean.getId());
            headerData.put("customer_name",memberBean.getName());
        }

        // ----------------- 其他销售单逻辑相关参数 ------------------
        // ----------来源单据相关属性根据预售单详情赋值------------
        CashierReserveConverOrderBean.CashierReserveConverOrderHeaderBean wholeHeader = converResevreOrderBean.getHeader();
        if (wholeHeader != null && wholeHeader.getData() != null){
            headerData.put("source_bill_id", wholeHeader.getData().getSource_bill_id());
            headerData.put("source_bill_no", wholeHeader.getData().getSource_bill_no());
            headerData.put("source_rule_key", wholeHeader.getData().getSource_rule_key());
            headerData.put("source_object_key", wholeHeader.getData().getSource_object_key());
            headerData.put("source_object_name", wholeHeader.getData().getSource_object_name());
        }

        // The sale rule fields are sent only when the cart carries a sale rule id.
        if (!TextUtils.isEmpty(cartBean.getSale_rule_id())){
            headerData.put("sale_rule_id", cartBean.getSale_rule_id());
            headerData.put("sale_rule_name", cartBean.getSale_rule_name());
            headerData.put("sale_rule_content", cartBean.getSale_rule_content());
        }
        // ----------优惠活动部分------------
        headerData.put("available_deposit_amt", cartBean.getUseDepositAmt()); // 预交金额
        headerData.put("bill_amount", cartBean.getTotal());
        headerData.put("discount_amt", cartBean.getDiscount_amt());   //减免金额
        headerData.put("discount_total_amt",cartBean.getDiscount_total_amt());   //减免总金额
        headerPd.put("data", headerData);
        headerPd.put("object_data_key", "bill_order_sale_header");
        headerPd.put("structure", "header");
        data.add(headerPd);

        //添加data到values
        values.put("save_data",data.toJSONString());
        values.put("object_key","bill_order_sale");
        return values;
    }

    /**
     * 检查当前输入的操作数量是否有效
     * @param cartBean
     * @return
     */
    private boolean checkCurInputOutNumIsValid(CartBean cartBean){
        CartProductBean cartProductBean;
        double curQty;
        int operathCount = 0;
        // Weighing products are checked by weight divided by 1000 and others by count. Only the
        // sign matters, so a weight of 500 gives 0.5 and counts as valid.
        for(int i=0;i< cartBean.getProducts().size();i++){
            cartProductBean= cartBean.getProducts().get(i);
            curQty = cartProductBean.isWeighingProduct() ? cartProductBean.getWeight() / 1000
                    : cartProductBean.getNum();

                if (curQty > 0 && curQty > 0){
                    operathCount++;
                }
        }

            // A cart with no positive quantity, including an empty cart, is rejected here.
            if (operathCount == 0){
                getIView().toastLong("请至少选择一个有效的提货商品或提货数量。");
                return false;
            }
            return true;
    }


    /**
     * 设置全选或全不选
     * @param isSelectAll
     */
    public void setAllItemSelected(boolean isSelectAll) {
        // Each key goes through setGoodIsSelected, so selecting all also fills default quantities.
        // The list and the product layout are refreshed once after the loop.
        if (operateGoods != null){
            for (Map.Entry<Integer, CashierReseverGoodActionBean> map : operateGoods.entrySet()) {
               setGoodIsSelected(map.getKey(), isSelectAll);
            }
            getIView().notifyDataSetChanged();
            getIView().refreshProductListLayout();
        }

    }

    public boolean isHandlePromotionsFlag() {
        return isHandlePromotionsFlag;
    }

    public void setHandlePromotionsFlag(boolean handlePromotionsFlag) {
        isHandlePromotionsFlag = handlePromotionsFlag;
    }
}
