/*
 * Runs a cashier screen for returning goods from a past sale. An order is seeded from the
 * launching intent or found by a bill-number search, and selecting it loads its returnable lines
 * into a map keyed by row position. The view then checks lines and edits refund quantities.
 * postReturnOrderCheck validates them, getRequestParams builds the save payload,
 * sendOrderReturnRequest posts it, and printReturnTicket optionally prints before the screen
 * closes. tradeResults, currentOrderBean, returnInfoMap and billPostHeader are shared state, and a
 * detail load must finish before a submission so that the header fields and the lines exist.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReturnOrderConverDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderReturnGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierOrderReturnPrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierOrderReturnPrintTask;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.OrderReturnContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter state lives in instance fields and is changed from HTTP callbacks, so each method
 * reads whatever the last completed request left behind.
 */
public class OrderReturnPresenter extends BasePresenter<OrderReturnContrat.IOrderReturnView, ICashierOrderModel> {

    /**
     * Keys are consecutive row positions starting at 0, rebuilt on each detail load. The map is
     * created in initData, so methods that read it need initData to have run first.
     */
    private Map<Integer, OrderReturnGoodBean> returnInfoMap;
    /**
     * Holds the intent order and the search results, and setSelected indexes into it by position.
     */
    private List<TradeOrderBean> tradeResults = new ArrayList<>();
    /**
     * Value sent as start_index. It is reset to 1 by startSearch and incremented after each
     * non-empty result page.
     */
    private int page;
    private String keywords;
    private TradeOrderBean currentOrderBean;
    /**
     * Header of the last detail load that had entries. It supplies customer, store, discount and
     * pay type fields, and the object_data_key used by the line blocks.
     */
    private CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailHeaderBean billPostHeader;
    private String saler_id;

    public OrderReturnPresenter(OrderReturnContrat.IOrderReturnView iView, ICashierOrderModel iModel) {
        super(iView, iModel);
    }


    @Override
    public void initData() {
        // Creating the map before setSelected matters, because the detail callback clears and
        // fills this map.
        returnInfoMap = new HashMap<>();
        Intent intent = getIView().getIntent();
        if (intent != null) {
            saler_id = intent.getStringExtra("intent_key_saler_id");
            // If the extra is missing the cast yields null, and the screen starts with no order
            // and no lines.
            TradeOrderBean tradeOrderBean = (TradeOrderBean) intent.getSerializableExtra("trade_order_info");
            currentOrderBean = tradeOrderBean;
            if (null != currentOrderBean) {
                tradeResults.add(currentOrderBean);
                if (null != currentOrderBean) {
                    // The intent order was just added at index 0, so this selects it and starts
                    // loading its returnable lines.
                    setSelected(0);
                }
            }
        }
    }

    /**
     * No quantity validation happens here; postReturnOrderCheck is the check that compares refund
     * counts with sold counts. The blocking dialog stays up until the server answers.
     */
    public void sendOrderReturnRequest() {
        List<OrderReturnGoodBean> selectReturnResults = getFilterSelectedReturnResults();
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_refund_order_commiting), false);
        Map<String, Object> requestParams = getRequestParams(selectReturnResults);
        getIModel().postOrderReturnBill(requestParams, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean tradeOrderBean) {
                // The server's saved order is what gets printed, not the local selection. The view
                // is finished just below whether or not printing has completed.
                printReturnTicket(tradeOrderBean);
                getIView().hideLoadDialog();
                getIView().toastLong(getIView().getString(R.string.toast_text_refund_order_submit_success));
                getIView().finish();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // On failure the dialog is hidden and the screen stays open with its selections,
                // so the user can submit again.
                getIView().toast(exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * The view is finished and nothing is printed when the printer flag is off.
     */
    public void printReturnTicket(TradeOrderBean tradeOrderBean) {
        if (!(boolean) PreferencesUtils.getPreferenceValue("printer_is_start_flag", false)) {
            getIView().finish();
            return;
        }
        // With no current printer this method does nothing further, and the caller's own finish
        // closes the screen.
        if (CashierPrinterManager.getInstance().getCurPrinter() != null) {
            getIView().showLoadDialog(getIView().getString(R.string.loading_text_ticket_print), false);
            // The model turns the saved order into the print layout. When it returns null, no
            // print task is started.
            CashierOrderReturnPrintBean returnPrintBean = getIModel().converOrderReturnPrintBean(tradeOrderBean);
            if (returnPrintBean != null) {
                // Both callbacks hide the dialog and finish the view, so the screen closes whether
                // the print worked or failed.
                CashierOrderReturnPrintTask printTask = new CashierOrderReturnPrintTask(returnPrintBean, new CashierPrinterListener() {
                    @Override
                    public void onPrintFinish() {
                        getIView().hideLoadDialog();
                        getIView().finish();
                    }

                    @Override
                    public void onPrintFailure(String error) {
                        ToastUtils.showShort(getIView().getString(R.string.toast_tip_print_failure));
                        getIView().hideLoadDialog();
                        getIView().finish();
                    }
                });
                CashierPrinterManager.getInstance().print(printTask);
            }
        }
    }

    /**
     * Returns null for a position with no loaded line.
     */
    public OrderReturnGoodBean getReturnInfoForMap(Integer position) {
        return returnInfoMap.get(position);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect what is
     * submitted.
     */
    public Map<Integer, OrderReturnGoodBean> getReturnInfo() {
        return returnInfoMap;
    }

    public TradeOrderBean getCurrentOrderBean() {
        return currentOrderBean;
    }


    /**
     * The position must be inside tradeResults, or get throws. Earlier orders keep their selected
     * flag. Making the order current also triggers a network load that replaces returnInfoMap.
     */
    public void setSelected(int position) {
        if (CollectionUtils.isNotEmpty(tradeResults)) {
            TradeOrderBean tradeOrderBean = tradeResults.get(position);
            tradeOrderBean.setSelected(true);
            currentOrderBean = tradeOrderBean;

            getConverOrderReturnDetail(currentOrderBean.getId());
        }
    }


    /**
     * The result has two keys. save_data holds a JSON array string whose first element is the
     * header block, followed by one entry1 block per distinct structure value among checked lines.
     * object_key names the return-sale bill. The returned map is what postOrderReturnBill sends.
     */
    public Map<String, Object> getRequestParams(List<OrderReturnGoodBean> selectReturnResults) {
        // Needs a current order, so it relies on setSelected having run.
        long bill_id = getCurrentOrderBean().getId();
        List<OrderReturnGoodBean> returnInfo = getFilterSelectedReturnResults();
        Map<String, Object> save_data = new HashMap<>();
        JSONArray rawData = new JSONArray();
        JSONObject headerObj = new JSONObject();
        headerObj.put("object_data_key", "bill_return_sale_header");
        headerObj.put("structure", "header");
        JSONObject dataHeader = new JSONObject();
        // The company id comes from preferences, with 0 when it is unset.
        dataHeader.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        dataHeader.put("bill_id", bill_id);
        dataHeader.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        dataHeader.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());
        if (CashierConfigManager.getInstance().getSelectedSaler() != null) {
            dataHeader.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
            dataHeader.put("saler_name", CashierConfigManager.getInstance().getSelectedSaler().getName());
        }
        // bill_date is in seconds since the epoch, not milliseconds.
        dataHeader.put("bill_date", System.currentTimeMillis() / 1000);
        // These fields appear only after a successful detail load. Without one, the header carries
        // only company, bill, device, saler, date and pay type.
        if (billPostHeader != null && billPostHeader.getData() != null) {
            dataHeader.put("customer_id", billPostHeader.getData().getCustomer_id());
            dataHeader.put("customer_name", billPostHeader.getData().getCustomer_name());
            String store_id = billPostHeader.getData().getStore_id();
            // The store from the loaded order is used when present; an empty value falls back to
            // the store configured on this device.
            dataHeader.put("store_id", TextUtils.isEmpty(store_id) ? CashierConfigManager.getInstance().getStoreId() : billPostHeader.getData().getStore_id());
            dataHeader.put("store_name", billPostHeader.getData().getStore_name());
            dataHeader.put("source_bill_no", billPostHeader.getData().getSource_bill_no());
            dataHeader.put("source_bill_id", billPostHeader.getData().getSource_bill_id());
            dataHeader.put("source_rule_id", billPostHeader.getData().getSource_rule_id());
            dataHeader.put("source_rule_key", billPostHeader.getData().getSource_rule_key());
            //优惠方案
            dataHeader.put("sale_rule_id", billPostHeader.getData().getSale_rule_id());
            dataHeader.put("sale_rule_name", billPostHeader.getData().getSale_rule_name());
            dataHeader.put("sale_rule_content", billPostHeader.getData().getSale_rule_content());
            dataHeader.put("discount_amt", billPostHeader.getData().getDiscount_amt());
            dataHeader.put("discount_total_amt", billPostHeader.getData().getDiscount_total_amt());

            dataHeader.put("source_object_key", billPostHeader.getData().getSource_object_key());

            dataHeader.put("pay_type_name", billPostHeader.getData().getPay_type_name());

            //会员相关
            dataHeader.put("record_type_id", billPostHeader.getData().getRecord_type_id());
            dataHeader.put("record_type_name", billPostHeader.getData().getRecord_type_name());
            // A later put with the same key replaces the earlier value in a JSONObject, so
            // customer_name ends up as the current order's name.
            dataHeader.put("customer_name", getCurrentOrderBean().getCustomer_name());
            dataHeader.put("customer_grade", getCurrentOrderBean().getCustomer_grade());
            dataHeader.put("link_phone", getCurrentOrderBean().getLink_phone());

        }

        // pay_type_code is always present in the header and becomes an empty string when the
        // detail has none.
        String pay_type = (billPostHeader != null && billPostHeader.getData() != null) ? billPostHeader.getData().getPay_type_code() : null;
        dataHeader.put("pay_type_code", TextUtils.isEmpty(pay_type) ? "" : pay_type);


        headerObj.put("data", dataHeader);

        rawData.add(headerObj);

        //按structure分类
        Map<String, List<OrderReturnGoodBean>> listMap = new HashMap<>();
        for (OrderReturnGoodBean item : returnInfo) {
            String key = item.getStructure();
            if (!listMap.containsKey(key)) {
                listMap.put(key, new ArrayList<OrderReturnGoodBean>());
            }
            listMap.get(key).add(item);
        }
        Set<Map.Entry<String, List<OrderReturnGoodBean>>> entrySet = listMap.entrySet();
        for (Map.Entry<String, List<OrderReturnGoodBean>> mapEntry : entrySet) {
            JSONObject body = new JSONObject();
            body.put("structure", "entry1");
            List<OrderReturnGoodBean> entryData = mapEntry.getValue();
            if (!CollectionUtils.isEmpty(entryData)) {
                // Lines reach this loop only from a detail load that also set billPostHeader,
                // because the map is filled in that same branch.
                body.put("object_data_key", billPostHeader.getObject_data_key());
                JSONArray data = new JSONArray();
                for (OrderReturnGoodBean returnGoodBean : entryData) {
                    JSONObject obj = new JSONObject();
                    double refundCount = returnGoodBean.getBack_qty();
                    double refundAmount = returnGoodBean.getRefund_amount();
                    // The unit price is derived from the refund. For example, an amount of 25.0
                    // over a quantity of 2 gives 12.5, which is rounded to 12.50 below. A zero
                    // quantity gives Infinity or NaN rather than an exception, since this is
                    // double division.
                    double price = refundAmount / refundCount;
                    double price1;
                    try {
                        // Rounds to two decimals by formatting to a string and parsing it back. If
                        // that throws, the line's usual price is used instead.
                        price1 = Double.valueOf(ErpNumberHelper.getKeepDecimalNumStr(price, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        price1 = returnGoodBean.getUsually_price();
                    }
                    obj.put("amount", refundAmount);
                    obj.put("usually_qty", refundCount);
                    // For multi-unit goods, qty and price are converted to the base unit through
                    // the exchange rate, while usually_qty and usually_price keep the values in
                    // the unit the user entered.
                    if (returnGoodBean.getIs_open_multi_unit() == 1) {
                        obj.put("qty", ToolsUnitUtil.getCommitBaseQty(
                                returnGoodBean.getUsually_unit_exchange_rate(), refundCount, ErpCommonEnum.BillType.SALE_BILL.getObject_key()));
                        obj.put("price", ToolsUnitUtil.getCommitBasePrice(returnGoodBean.getUsually_unit_exchange_rate(), price1, ErpCommonEnum.BillType.SALE_BILL.getObject_key()));
                        obj.put("usually_price", price1);
                    } else {
                        obj.put("qty", refundCount);
                        obj.put("price", price1);
                        obj.put("usually_price", price1);
                    }

                    obj.put("sku_id", returnGoodBean.getSku_id());
                    obj.put("sku_no", returnGoodBean.getSku_no());
                    obj.put("sku_name", returnGoodBean.getSku_name());
                    obj.put("note", returnGoodBean.getNote());
                    obj.put("unit", returnGoodBean.getUnit());
                    obj.put("unit_decimal", returnGoodBean.getUnit_decimal());
                    obj.put("sku_code", returnGoodBean.getSku_code());
                    obj.put("sku_pic", returnGoodBean.getSku_pic());
                    obj.put("company_id", returnGoodBean.getCompany_id());
                    obj.put("description", returnGoodBean.getDescription());
                    obj.put("is_free", returnGoodBean.getIs_free());
                    obj.put("source_bill_id", returnGoodBean.getSource_bill_id());
                    obj.put("source_entry_id", returnGoodBean.getSource_entry_id());
                    obj.put("source_object_key", returnGoodBean.getSource_object_key());
                    obj.put("source_object_name", returnGoodBean.getSource_object_name());
                    // The flag is sent as 1 or 0, not as a boolean.
                    obj.put("is_weighing", returnGoodBean.is_weighing() ? 1 : 0);
                    obj.put("is_open_multi_unit", returnGoodBean.getIs_open_multi_unit());
                    //多计量单位相关
                    obj.put("unit", returnGoodBean.getUnit());
                    obj.put("unit_decimal", returnGoodBean.getUnit_decimal());
                    obj.put("unit_group_id", returnGoodBean.getUnit_group_id());
                    obj.put("unit_group_name", returnGoodBean.getUnit_group_name());
                    obj.put("usually_unit_id", returnGoodBean.getUsually_unit_id());
                    obj.put("usually_unit_name", returnGoodBean.getUsually_unit_name());
                    obj.put("usually_unit_id", returnGoodBean.getUsually_unit_id());
                    obj.put("usually_unit_accuracy", returnGoodBean.getUsually_unit_accuracy());
                    obj.put("usually_unit_exchange_rate", returnGoodBean.getUsually_unit_exchange_rate());

                    // no stock on the item: fall back to the store's default stock
                    if (returnGoodBean.getStock_id() > 0) {
                        obj.put("stock_id", returnGoodBean.getStock_id());
                        obj.put("stock_name", returnGoodBean.getStock_name());
                    } else {
                        StoreBaseInfoBean.StoreInfoBean storeInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean().getStore_info();
                        // When the store also has no default stock id, the line is sent with no
                        // stock fields.
                        if (!TextUtils.isEmpty(storeInfoBean.getDefault_stock_id())) {
                            obj.put("stock_id", storeInfoBean.getDefault_stock_id());
                            obj.put("stock_name", storeInfoBean.getDefault_stock_name());
                        }
                    }

                    data.add(obj);
                }
                body.put("data", data);
            }
            rawData.add(body);
        }
        // The array is sent as a serialized JSON string, not as a nested object.
        save_data.put("save_data", rawData.toJSONString());
        save_data.put("object_key", "bill_return_sale");
        return save_data;
    }


    /**
     * Returns the checked beans themselves, not copies, or an empty list when none is checked.
     */
    public List<OrderReturnGoodBean> getFilterSelectedReturnResults() {
        List<OrderReturnGoodBean> selectResults = new ArrayList<>();
        Map<Integer, OrderReturnGoodBean> returnInfo = getReturnInfo();
        for (Map.Entry<Integer, OrderReturnGoodBean> entry : returnInfo.entrySet()) {
            OrderReturnGoodBean value = entry.getValue();
            if (value.isChecked()) {
                selectResults.add(value);
            }
        }
        return selectResults;
    }

    /**
     * The list is emptied and the view refreshed before the request, so stale rows vanish while
     * the search runs.
     */
    public void startSearch(String keywords) {
        tradeResults.clear();
        currentOrderBean = null;
        getIView().notifyDataSetChanged();
        this.keywords = keywords;
        this.page = 1;
        searchListData();
    }

    /**
     * The keyword and bill_no filter are sent only when keywords is non-empty. Pages hold 25
     * orders, and start_index is the page counter.
     */
    private void searchListData() {
        getIView().showLoadDialog("搜索单据中...");
        HashMap<String, Object> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            requestParams.put("keyword", keywords);
            requestParams.put("filter", "bill_no");
        }
        requestParams.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        requestParams.put("page_size", 25);
        requestParams.put("start_index", page);
        requestParams.put("object_key", "bill_order_sale");
        getIModel().getOrderListData(requestParams, new HttpResponseListener<List<TradeOrderBean>>() {
            @Override
            public void onSuccess(List<TradeOrderBean> tradeOrderBeen) {
                // On results, setSelected starts a detail load whose callback hides the dialog.
                // With no results the dialog is hidden directly.
                if (CollectionUtils.isNotEmpty(tradeOrderBeen)) {
                    tradeResults.addAll(tradeOrderBeen);
                    // Index 0 is the first row of the whole list. Because startSearch cleared the
                    // list, that is the first order returned.
                    setSelected(0);
                    page++;
                } else {
                    ToastUtils.showShort("没有找到相应的单据");
                    getIView().hideLoadDialog();
                }
                getIView().notifyDataSetChanged();
                // The keyword is cleared after each successful response, so it has to be supplied
                // again for the next search.
                keywords = "";
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().setLoadProgressLayout(false);
                getIView().hideLoadDialog();
                getIView().toast(exception.getMessage());
            }
        });
    }

    /**
     * Loads the lines of one sold bill in the form the return bill needs, and rebuilds the row map
     * from them.
     */
    public void getConverOrderReturnDetail(long bill_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bill_id", bill_id);
        getIView().setLoadProgressLayout(true);
        getIView().showLoadDialog("读取单据详情中...");
        getIModel().getConverOrderReturnDetail(params, new HttpResponseListener<CashierReturnOrderConverDetailBean>() {
            @Override
            public void onSuccess(CashierReturnOrderConverDetailBean cashierReturnOrderConverDetailBean) {
                // The map is cleared on every successful response, which drops earlier checks and
                // edited quantities. On an empty response billPostHeader keeps its previous value.
                returnInfoMap.clear();
                if (cashierReturnOrderConverDetailBean != null && CollectionUtils.isNotEmpty(cashierReturnOrderConverDetailBean.getEntrys())) {
                    billPostHeader = cashierReturnOrderConverDetailBean.getHeader();
                    for (CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailEntryBean entryBean : cashierReturnOrderConverDetailBean.getEntrys()) {
                        if (CollectionUtils.isNotEmpty(entryBean.getData())) {
                            for (int index = 0; index < entryBean.getData().size(); index++) {

                                OrderReturnGoodBean returnGoodBean = entryBean.getData().get(index);
                                // Keys run on from 0 across all entries, so every line keeps its
                                // own position. The row selection methods rely on
                                // these integer positions.
                                returnInfoMap.put(returnInfoMap.size(), entryBean.getData().get(index));

                            }
                        }
                    }
                } else {
                    getIView().toast("找不到该单据");
                }
                // The view is refreshed even when the response is null or has no entries, and
                // receives that value as it is.
                getIView().refreshActionView(cashierReturnOrderConverDetailBean);
                getIView().notifyDataSetChanged();
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // On failure the previous lines and header stay in place.
                ToastUtils.showShort(exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }


    /**
     * Returns the live results list, not a copy.
     */
    public List getTransResultList() {
        return tradeResults;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public TradeOrderBean getTransResult(int index) {
        if (index < 0 || index >= tradeResults.size()) {
            return null;
        }
        return tradeResults.get(index);
    }

    /**
     * Walks keys 0 to size-1, which relies on keys being consecutive from 0. Only the row at
     * position changes, and a position outside that range changes nothing.
     */
    public void setReturnGoodIsSelected(int position, boolean checked) {
        Map<Integer, OrderReturnGoodBean> returnInfo = getReturnInfo();
        for (int i = 0; i < returnInfo.size(); i++) {
            OrderReturnGoodBean _orderReturnGoodBean = returnInfo.get(i);
            if (i == position) {
                _orderReturnGoodBean.setChecked(checked);
            }
        }
    }

    public boolean checkIsSelected(int position) {
        return true;
    }

    /**
     * Returns true only when at least one line is checked and no checked line has a refund
     * quantity above its sold quantity. For example, a sold quantity of 3 with a refund quantity
     * of 4 fails. The scan stops at the first such line and toasts it. Amounts are not compared.
     */
    public boolean postReturnOrderCheck() {

        List<OrderReturnGoodBean> selectReturnResults = getFilterSelectedReturnResults();
        if (CollectionUtils.isNotEmpty(selectReturnResults)) {
            boolean success = true;
            for (OrderReturnGoodBean returnGoodBean : selectReturnResults) {
                if (returnGoodBean.isChecked()) {
                    String skuName = returnGoodBean.getSku_name();
                    double count = returnGoodBean.getQty();
                    double amount = returnGoodBean.getAmount();
                    double refundCount = returnGoodBean.getBack_qty();
                    double refundAmount = returnGoodBean.getRefund_amount();
                    if (refundCount > count) {
                        success = false;
                        getIView().toast("商品: " + skuName + " 退货总数量不能大于 " + count);
                        break;
                    }
                }
            }
            if (success) {
                return true;
            }
        } else {
            getIView().toast("请至少选择一项退货产品");
        }
        return false;
    }

    //单据全选
    public void setAllSelectedStatus(boolean isAll) {
        // When selecting all, each line that was not yet checked gets its full sold quantity and
        // amount as the refund. Lines already checked keep their edited values. Deselecting only
        // clears the checks and leaves quantities as they are. An empty map triggers no view
        // refresh.
        Map<Integer, OrderReturnGoodBean> returnInfo = getReturnInfo();
        if (returnInfo != null && returnInfo.size() > 0) {
            for (Map.Entry<Integer, OrderReturnGoodBean> entry : returnInfo.entrySet()) {
                OrderReturnGoodBean bean = entry.getValue();
                if (!bean.isChecked() && isAll) {
                    double currentCount = bean.getQty();
                    double currentAmount = bean.getAmount();
                    bean.setBack_qty(currentCount);
                    bean.setRefund_amount(currentAmount);
                }
                bean.setChecked(isAll);

            }
            getIView().notifyDataSetChanged();
        }
    }
}
