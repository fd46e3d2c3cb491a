/*
 * Loads a reserve order's conversion detail for the bill id passed in the launching intent, turns
 * the goods of its first entry into editable action beans keyed by list position, and then asks
 * for each product's latest price. The view reads and edits those beans through the getters and
 * setGoodIsSelected. On submit the checked goods are validated, packed with header, store,
 * salesperson, device and source-bill fields into a sales bill save request, and a successful
 * reply opens the pay type selection screen. The detail request must succeed before submitting,
 * since later steps read the loaded order without checking it.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierGoodPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveOrderEditContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierReserveOrderEditPresenter extends BasePresenter<CashierReserveOrderEditContrat.CashierReserveOrderEditView, ICashierReserveOrderModel> {

    /**
     * Read from the intent in initData and sent as bill_id when requesting the order detail.
     */
    private String billId;
    /**
     * Stays null until the detail request succeeds; a failed request leaves the previous value.
     */
    private CashierReserveConverOrderBean converResevreOrderBean;
    /**
     * Holds the data list of the order's first entry only; it is replaced only when that list is
     * non-empty.
     */
    private List<ReserveConverGoodBean> cashierReserveConverGoodList;
    //编辑后的结果
    private Map<Integer, CashierReseverGoodActionBean> operateGoods = new HashMap<>();


    public CashierReserveOrderEditPresenter(CashierReserveOrderEditContrat.CashierReserveOrderEditView iView, ICashierReserveOrderModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        // If the intent is null, no bill id is read and nothing is loaded.
        Intent intent = getIView().getIntent();
        if (intent != null) {
            billId = intent.getStringExtra("intent_key_for_bill_id");
            getReserveConverOrderDetail();
        }
    }

    private void getReserveConverOrderDetail() {
        // The dialog is not cancelable and is hidden in both callbacks.
        getIView().showLoadDialog("读取单据详情中..", false);
        getIModel().getReserveOrderConverDetail(getOrderDetailReqParams(), new HttpResponseListener<CashierReserveConverOrderBean>() {
            @Override
            public void onSuccess(CashierReserveConverOrderBean data) {
                getIView().hideLoadDialog();
                converResevreOrderBean = data;
                // Goods are rebuilt before the view is notified, and this may start the price
                // request, which shows its own dialog.
                initGoodList();
                getIView().notifyDataSetChanged();
                getIView().refreshOrderOtherInfo(converResevreOrderBean);
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // Only the dialog is hidden; no message is shown and the goods map is left as it
                // was.
                getIView().hideLoadDialog();
            }
        });
    }

    private void initGoodList() {
        if (converResevreOrderBean == null) {
            return;
        }
        // Cleared first so goods from an earlier load never mix with the new ones.
        operateGoods.clear();
        List<CashierReserveConverOrderBean.CashierReserveConverOrderEntryBean> entrys = converResevreOrderBean.getEntrys();
        if (CollectionUtils.isNotEmpty(entrys)) {
            //只取第一项
            CashierReserveConverOrderBean.CashierReserveConverOrderEntryBean entryBean = entrys.get(0);
            int index = 0;
            // With an empty data list the map stays empty and no price request is sent.
            if (CollectionUtils.isNotEmpty(entryBean.getData())) {
                cashierReserveConverGoodList = entryBean.getData();
                for (ReserveConverGoodBean goodBean : cashierReserveConverGoodList) {
                    CashierReseverGoodActionBean actionBean = new CashierReseverGoodActionBean();
                    // Product id and sku id are both set from the sku id; updateProductLatestPrice
                    // matches on the sku id.
                    actionBean.setProductId(goodBean.getSku_id());
                    actionBean.setReseverDepositPrice(goodBean.getPrice());
                    actionBean.setReseverQty(goodBean.getQty());
                    actionBean.setSku_id(goodBean.getSku_id());
                    actionBean.setProductName(goodBean.getSku_name());
                    actionBean.setGoodInfo(goodBean);
                    // The good's return_qty becomes the already-out quantity, which
                    // calculateDepositAmount subtracts from the reserved quantity.
                    actionBean.setAlreadyOutQty(goodBean.getReturn_qty());
                    // Post-increment keeps keys equal to list positions: the first good gets key
                    // 0, the second key 1.
                    operateGoods.put(index++, actionBean);
                }
                //最新售价
                getGoodLatestPrice(cashierReserveConverGoodList);
            }
        }
    }

    private void getGoodLatestPrice(List<ReserveConverGoodBean> resverGoodList) {
        getIView().showLoadDialog("正在读取产品最新价格..", false);
        HashMap<String, Object> params = new HashMap<>();
        // The ids go as one JSON array string, not as a list value.
        params.put("sku_ids", getAllProductIdsParams(resverGoodList));
        getIModel().getLatestProductPrice(params, new HttpResponseListener<List<CashierGoodPriceBean>>() {
            @Override
            public void onSuccess(List<CashierGoodPriceBean> data) {
                // An empty or null result leaves current prices untouched and the view is not
                // refreshed.
                if (CollectionUtils.isNotEmpty(data)) {
                    updateProductLatestPrice(data);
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

    /**
     * Builds the JSON array text of the sku ids in list order; an empty list gives an empty
     * string.
     */
    private String getAllProductIdsParams(List<ReserveConverGoodBean> resverGoodList) {
        if (CollectionUtils.isNotEmpty(resverGoodList)) {
            JSONArray idsArray = new JSONArray();
            for (ReserveConverGoodBean good : resverGoodList) {
                idsArray.add(good.getSku_id());
            }
            return idsArray.toJSONString();
        }
        return "";
    }

    /**
     * Each returned price is compared with every edited good, so all goods sharing a sku id get
     * the same current price; goods with no matching price keep their old one.
     */
    private void updateProductLatestPrice(List<CashierGoodPriceBean> priceBeans) {
        for (int i = 0; i < priceBeans.size(); i++) {
            CashierGoodPriceBean priceBean = priceBeans.get(i);
            for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : getOperateGoods().entrySet()) {
                CashierReseverGoodActionBean actionBean = entry.getValue();
                if (actionBean.getSku_id().equals(priceBean.getId())) {
                    actionBean.setCurPrice(priceBean.getPrice());
                }
            }
        }
        getIView().notifyDataSetChanged();
    }

    private Map<String, Object> getOrderDetailReqParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("bill_id", billId);
        return params;
    }

    /**
     * 关联销售单提交
     */
    public void postSalesBill() {
        // An invalid selection returns before any dialog or request; the check shows its own
        // message.
        if (!checkCurInputOutNumIsValid()) {
            return;
        }
        getIView().showLoadDialog("提交单据中..", false);
        Map<String, Object> params = getSalesBillReqParams();
        getIModel().postRelationSalesBill(params, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean data) {
                //进入选择支付方式界面
                if (data != null) {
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

    /**
     * Only checked goods are examined. The first one whose current quantity exceeds its reserved
     * quantity stops the check with a message naming it. Otherwise at least one checked good must
     * have a positive quantity; for example one checked good at 0 and one unchecked at 3 gives
     * matchNum 0 and a rejection.
     */
    private boolean checkCurInputOutNumIsValid() {
        int matchNum = 0;
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : getOperateGoods().entrySet()) {
            CashierReseverGoodActionBean actionBean = entry.getValue();
            //该商品未被勾选
            if (!actionBean.isChecked()) {
                continue;
            }
            //当前提货数大于预订数
            if (actionBean.getCurQty() > actionBean.getReseverQty()) {
                builder.append(actionBean.getProductName()).
                        append("当前提货数量大于预订数量，请修改后重试。");
                getIView().toastLong(builder.toString());
                return false;
            }
            //提货数合法的商品自增1
            if (actionBean.getCurQty() > 0) {
                matchNum++;
            }
        }
        if (matchNum == 0) {
            getIView().toastLong("请至少选择一个有效的提货商品或提货数量。");
            return false;
        }
        return true;
    }

    /**
     * 关联销售单提交参数
     */
    private Map<String, Object> getSalesBillReqParams() {
        Map<String, Object> reqParams = new HashMap<>();
        JSONArray saveDataArray = new JSONArray();
        //主表信息
        JSONObject headerObj = new JSONObject();
        //表头自定义字段
        JSONObject headerDataObj = new JSONObject();
        headerDataObj.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        headerDataObj.put("bill_date", DateUtils.format(DateUtils.getDoubleDateToStringYMD(0), "yyyy年M月d日") / 1000);

        //售货员
        headerDataObj.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
        headerDataObj.put("saler_name", CashierConfigManager.getInstance().getSelectedSaler().getName());

        headerDataObj.put("note", "");
        //设备号
        headerDataObj.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        //设备名称
        headerDataObj.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());
        //是否是POS收银
        headerDataObj.put("is_pos", 1);
        //门店
        headerDataObj.put("store_id", CashierConfigManager.getInstance().getStoreId());
        headerDataObj.put("store_name", CashierConfigManager.getInstance().getStoreName());
        //已收款金额
        headerDataObj.put("paid_in_amount", "0");
        //默认仓库
        StoreBaseInfoBean infoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        //填写仓库相关信息
        if (infoBean != null && infoBean.getStore_info() != null && !TextUtils.isEmpty(infoBean.getStore_info().getDefault_stock_id())) {
            headerDataObj.put("stock_id", infoBean.getStore_info().getDefault_stock_id());
            headerDataObj.put("stock_name", infoBean.getStore_info().getDefault_stock_name());
        }
        //单据关联字段
        if (converResevreOrderBean != null && converResevreOrderBean.getHeader() != null && converResevreOrderBean.getHeader().getData() != null) {
            headerDataObj.put("customer_id", converResevreOrderBean.getHeader().getData().getCustomer_id());
            headerDataObj.put("customer_name", converResevreOrderBean.getHeader().getData().getCustomer_name());
        }

        //转单ID
        CashierReserveConverOrderBean.CashierReserveConverOrderHeaderBean headerBean = converResevreOrderBean.getHeader();
        if (headerBean != null && headerBean.getData() != null) {
            // These source fields link the new sales bill to the reserve order it is converted
            // from.
            headerDataObj.put("source_bill_id", headerBean.getData().getSource_bill_id());
            headerDataObj.put("source_bill_no", headerBean.getData().getSource_bill_no());
            headerDataObj.put("source_rule_key", headerBean.getData().getSource_rule_key());
            headerDataObj.put("source_object_key", headerBean.getData().getSource_object_key());
            headerDataObj.put("source_object_name", headerBean.getData().getSource_object_name());
        }

        //可用订金金额
        headerDataObj.put("available_deposit_amt", calculateDepositAmount());
        headerObj.put("data", headerDataObj);
        headerObj.put("object_data_key", "bill_order_sale_header");
        headerObj.put("structure", "header");
        saveDataArray.add(headerObj);

        //entry1 提货信息内容
        JSONObject entry1Obj = new JSONObject();
        //商品信息
        JSONArray entryArray = new JSONArray();
        // Entry lines use the same filter as the deposit calculation: checked and quantity above
        // zero.
        for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : operateGoods.entrySet()) {
            CashierReseverGoodActionBean actionBean = entry.getValue();
            //该商品未被勾选
            if (!actionBean.isChecked()) {
                continue;
            }
            //当前数量未填写
            if (actionBean.getCurQty() <= 0) {
                continue;
            }
            JSONObject goodObj = new JSONObject();
            goodObj.put("qty", actionBean.getCurQty());
            goodObj.put("sku_id", actionBean.getSku_id());
            goodObj.put("price", actionBean.getCurPrice());
            // Amount uses the latest price, not the deposit price: qty 2 at price 15.5 gives 31.0.
            goodObj.put("amount", actionBean.getCurQty() * actionBean.getCurPrice());
            //关联entry bill id
            goodObj.put("source_entry_id", actionBean.getGoodInfo().getSource_entry_id());
            //填写仓库相关信息
            if (infoBean != null && infoBean.getStore_info() != null && !TextUtils.isEmpty(infoBean.getStore_info().getDefault_stock_id())) {
                goodObj.put("stock_id", infoBean.getStore_info().getDefault_stock_id());
                goodObj.put("stock_name", infoBean.getStore_info().getDefault_stock_name());
            }
            entryArray.add(goodObj);
        }
        entry1Obj.put("data", entryArray);
        entry1Obj.put("object_data_key", "bill_order_sale_entry1");
        entry1Obj.put("structure", "entry1");
        saveDataArray.add(entry1Obj);

        reqParams.put("save_data", saveDataArray.toJSONString());
        reqParams.put("object_key", "bill_order_sale");
        return reqParams;
    }

    /**
     * 计算可用订金,从已收订金中读取
     */
    private String calculateDepositAmount() {
        //已收定金
        double paidAmt = converResevreOrderBean.getHeader().getData().getRemaining_deposit_amt();
        if (operateGoods.size() > 0) {
            //是否全部商品都全部提货
            double allReserveQty = 0;
            double allChooseQty = 0;
            double allChooseAmount = 0;
            for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : operateGoods.entrySet()) {
                CashierReseverGoodActionBean actionBean = entry.getValue();
                // Unchecked goods still count here, so leaving any open good unchosen makes the
                // totals differ.
                allReserveQty += actionBean.getReseverQty() - actionBean.getAlreadyOutQty();
                //统计本次勾选商品上限
                if (actionBean.isChecked() && actionBean.getCurQty() > 0) {
                    allChooseQty += actionBean.getCurQty();
                    allChooseAmount += actionBean.getReseverDepositPrice() * actionBean.getCurQty();
                }
            }
            //全部提货
            if (allReserveQty == allChooseQty) {
                // Both branches pass the value to ErpNumberHelper with 2 as the decimal count.
                return ErpNumberHelper.getKeepDecimalNumStr(paidAmt, 2);
            } else {
                return ErpNumberHelper.getKeepDecimalNumStr(allChooseAmount, 2);
            }
        }
        // An empty goods map yields the string "0" without formatting.
        return "0";
    }

    /**
     * 预订单详情信息
     */
    public CashierReserveConverOrderBean getResevreOrderDetail() {
        return converResevreOrderBean;
    }

    /**
     * 预订单详情之商品列表
     */
    public List<ReserveConverGoodBean> getResevreOrderGoodList() {
        return cashierReserveConverGoodList;
    }

    /**
     * 编辑后的预订单商品列表
     */
    public Map<Integer, CashierReseverGoodActionBean> getOperateGoods() {
        // Returns the live map, not a copy, so changes made by callers are what validation and
        // submit read.
        return operateGoods;
    }

    /**
     * 设置商品勾选状态
     */
    public void setGoodIsSelected(int adapterPosition, boolean isSelected) {
        Map<Integer, CashierReseverGoodActionBean> keyValues = getOperateGoods();
        for (int i = 0; i < keyValues.size(); i++) {
            CashierReseverGoodActionBean actionBean = keyValues.get(i);
            if (adapterPosition == i) {
                actionBean.setChecked(isSelected);
            }
        }
    }
}
