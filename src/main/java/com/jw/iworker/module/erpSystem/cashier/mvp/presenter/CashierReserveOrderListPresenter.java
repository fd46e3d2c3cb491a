/*
 * Drives a paged list of presale reserve orders for the cashier's current store. initData reloads
 * from page 1, and onRefresh(2) appends the next page. Both build their query from shared state
 * (page, keywords, filterMemberId) through getRequestParmas. After a successful first load,
 * setSelected marks the first order, and each selection fetches that order's detail and merges it
 * into the same list item. The cancel and print actions work on whichever order is currently
 * selected. The page counter advances only after a non-empty response, so an empty or failed fetch
 * leaves the next request on the same page.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierOrderActionResponseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierPreSalePrintBillBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierPreSalePrintTask;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveOrderListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierReserveOrderModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierReserveOrderListPresenter extends BasePresenter<CashierReserveOrderListContrat.ICashierReserveOrderListView,
        ICashierReserveOrderModel> {

    /**
     * Null until the first initData, then reused: cleared on every reload and appended to on each
     * further page. getOrderList hands out this same instance, so the view reads the presenter's
     * live data.
     */
    private List<CashierReserveOrderBean> orderDatas;
    /** 上次选中的位置 */
    private int lastPosition = -1;
    /**当前选中的订单*/
    private CashierReserveOrderBean selectedTradeOrder;
    /** 请求数据页 */
    private int page = 1;
    /**关键字查询*/
    private String keywords;
    /**会员专属查询*/
    private long filterMemberId;


    public CashierReserveOrderListPresenter(CashierReserveOrderListContrat.ICashierReserveOrderListView iView, ICashierReserveOrderModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        // Because page is reset just above, the page == 1 test always holds here, so every call
        // after the first clears the list and drops the selection.
        page = 1;
        if(orderDatas == null){
            orderDatas = new ArrayList<>();
        }else  if(page == 1){
            orderDatas.clear();
            lastPosition = -1;
            selectedTradeOrder = null;
        }
        // The spinner is hidden by setSelected on a non-empty result, or directly on an empty
        // result or a failure.
        getIView().setLoadProgressLayout(true);
        getIModel().getReserveOrderList(getRequestParmas(), new HttpResponseListener<List<CashierReserveOrderBean>>() {
            @Override
            public void onSuccess(List<CashierReserveOrderBean> responseObj) {
                if(CollectionUtils.isNotEmpty(responseObj)){
                    orderDatas.addAll(responseObj);
                    // lastPosition was reset to -1 on reload, so selecting 0 always goes through:
                    // it marks the first row, refreshes the side panel and requests that order's
                    // detail.
                    setSelected(0);
                    page++;
                }else {
                    ToastUtils.showShort(StringUtils.getString(R.string.cashier_toast_no_find_bill));
                    getIView().setLoadProgressLayout(false);

                }
                getIView().notifyDataSetChanged();
                // The keyword stays set, so later pages are filtered the same way. A reload through
                // onRefresh(1) clears it.
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getDetailMessage());
                getIView().setLoadProgressLayout(false);
                // onRefreshComplete is only called on this failure path, not after a successful
                // load.
                getIView().onRefreshComplete();
            }
        });
    }


    /**
     * Fetches the full order by its list id and copies header, entries and combined entries onto
     * the same bean the list holds, so the row updates in place. orderId and bill_no are taken
     * from the header only when one came back. The side panel is refreshed only if this bean is
     * still the selected one, because the user may have picked another row while the request was
     * pending.
     */
    public void getOrderDetail(CashierReserveOrderBean tradeOrderBean){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("data_id", tradeOrderBean.getId());
        getIView().setLoadProgressLayout(true);
        getIModel().getReserveOrderDetail(stringObjectHashMap, new HttpResponseListener<CashierReserveOrderBean>() {
            @Override
            public void onSuccess(CashierReserveOrderBean responseObj) {
                tradeOrderBean.setHeader(responseObj.getHeader());
                tradeOrderBean.setEntrys(responseObj.getEntrys());
                if(responseObj.getHeader() != null){
                    tradeOrderBean.setOrderId(responseObj.getHeader().getId());
                    tradeOrderBean.setBill_no(responseObj.getHeader().getBill_no());
                }
                /**合并列表*/
                List<TradeOrderBean.TradeOrderEntryGoodBean> combinEntrys = responseObj.getCombinEntrys();
                tradeOrderBean.setCombinEntrys(combinEntrys);
                getIModel().markResevreStatus(tradeOrderBean);
                if(tradeOrderBean == selectedTradeOrder){
                    getIView().refreshSelectedOrderAttachInfo(tradeOrderBean);
                }
                getIView().notifyDataSetChanged();
                getIView().setLoadProgressLayout(false);
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().setLoadProgressLayout(false);
                getIView().toastLong(error.getMessage());
                getIView().onRefreshComplete();
            }
        });
    }

    /**
     * Type 1 clears the keyword and reloads from page 1. Type 2 loads more with the current page
     * and filters; for example, after a first load page is 2, so it requests start_index 2 and, on
     * rows returned, moves page to 3. Any other type does nothing.
     */
    public void onRefresh(int type){
        if(type == 1){
            keywords = "";
            initData();
        }else if(type == 2){
            getIModel().getReserveOrderList(getRequestParmas(), new HttpResponseListener<List<CashierReserveOrderBean>>() {
                @Override
                public void onSuccess(List<CashierReserveOrderBean> responseObj) {
                    // An empty page leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    if(CollectionUtils.isEmpty(responseObj)){
                        getIView().toast(StringUtils.getString(R.string.cashier_toast_no_more_data));
                    }else {
                        orderDatas.addAll(responseObj);
                        page++;
                    }

                    getIView().notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpResponseException error) {
                    getIView().toast(error.getDetailMessage());
                    getIView().onRefreshComplete();
                }
            });
        }
    }


    public CashierReserveOrderBean getSelectedOrder(){
        return selectedTradeOrder;
    }

    public List<CashierReserveOrderBean> getOrderList(){
        return orderDatas;
    }

    /**
     * The keyword applies to this reload and its later pages, until onRefresh(1) clears it.
     */
    public void searchReserveOrder(String key){
        this.keywords = key;

        this.initData();
    }

    /**
     * 订单作废
     */
    public void cancelledOrder(){
        // Without a selected order there is nothing to cancel, so no request is sent.
        if(selectedTradeOrder == null){return;}
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("object_key", "bill_order_presale");
        requestMap.put("action_id", "erp_cancellation");

        JSONArray jsonArray = new JSONArray();
        // bill_ids is a JSON array carrying only the selected order's id.
        jsonArray.add(selectedTradeOrder.getId());
        requestMap.put("bill_ids", jsonArray);

        CashierOrderModel.getInstance().closeOrderRequest(requestMap, new HttpResponseListener<CashierOrderActionResponseBean>() {
            @Override
            public void onSuccess(CashierOrderActionResponseBean responseObj) {
                // The selection can be cleared by a reload while the request is pending.
                if(selectedTradeOrder == null){return;}
                TradeOrderBean.TradeOrderHeader orderHead = selectedTradeOrder.getHeader();
                // The returned status is applied only if its bill_no matches the selected order's
                // header, so a response for an order that is no longer selected does not overwrite
                // another one.
                if(responseObj != null && orderHead != null && orderHead.getBill_no() != null && orderHead.getBill_no().equals(responseObj.getBill_no())){
                    orderHead.setBill_status(responseObj.getBill_status());
                    orderHead.setBill_status_name(responseObj.getBill_status_name());
                    getIView().refreshSelectedOrderAttachInfo(selectedTradeOrder);
                }
            }

            @Override
            public void onFailure(HttpResponseException error) {
                error.printStackTrace();
                getIView().toast(error.getMessage());
            }
        });
    }

    /**
     * Converts the selected order into a print bean; when the conversion yields null, nothing is
     * printed and no message is shown. The print task runs on the long-running thread pool rather
     * than the caller's thread, and a missing current printer only produces a toast.
     */
    public void printReserveOrder(){
        CashierReserveOrderBean tradeOrder = getSelectedOrder();
        CashierPreSalePrintBillBean billBean = CashierOrderModel.getInstance().converPreSaleOrderSettlePrintBean(tradeOrder);
        if(billBean != null){
            IPrinter printer = CashierPrinterManager.getInstance().getCurPrinter();
            if(printer != null) {
                CashierPreSalePrintTask printTask = new CashierPreSalePrintTask();
                printTask.setPrinter(printer);
                printTask.setData(billBean);
                ThreadPoolManager.getLongRunThreadPool().execute(printTask);
            }else {
                getIView().toast(getIView().getString(R.string.toast_text_cur_printer_not_open_or_exception));
            }

        }
    }


    /**
     * Returns false only when position equals lastPosition, and then does nothing else. Otherwise
     * it records the position and returns true, even when the position is past the end of the
     * list; in that case flags and selectedTradeOrder stay as they were. Example with 3 rows and
     * lastPosition 0: setSelected(2) clears all flags, flags row 2, refreshes the panel with the
     * summary data and requests its detail. A second setSelected(2) returns false with no request.
     */
    public boolean setSelected(int position){
        // The spinner is hidden before the early returns, so it is cleared even when the selection
        // does not change.
        getIView().setLoadProgressLayout(false);
        if(lastPosition == position) {
            return false;
        }
        lastPosition = position;
        List<CashierReserveOrderBean> orderList = getOrderList();
        if(CollectionUtils.isEmpty(orderList) || position >= orderList.size()) return true;
        // Clearing every flag before setting one leaves exactly one row marked selected.
        for(int i = 0; i< orderList.size(); i++){
            if(orderList.get(i).isSelected()){
                orderList.get(i).setSelected(false);
            }
        }
        CashierReserveOrderBean cashierTradeOrderBean = orderList.get(lastPosition);
        cashierTradeOrderBean.setSelected(true);
        selectedTradeOrder = cashierTradeOrderBean;

        getIView().refreshSelectedOrderAttachInfo(selectedTradeOrder);
        getIView().notifyDataSetChanged();

        getOrderDetail(cashierTradeOrderBean);
        return true;
    }

    /**
     * Returns false for an empty list or an index at or beyond its size.
     */
    public boolean checkIsSelected(int position){
        List<CashierReserveOrderBean> orderList = getOrderList();
        if(CollectionUtils.isEmpty(orderList) || position >= orderList.size()) return false;
        return orderList.get(position).isSelected();
    }

    /**
     * other_params is a JSON string array of filters, each with value, filed and where keys. The
     * store filter is always added, a customer filter is added when filterMemberId > 0, and a
     * bill_no "like" filter is added when keywords is non-empty. For example, with member 0 and
     * keywords "A1" it holds two filters. Pages are 25 rows, and company_id falls back to 0 when
     * the preference is missing.
     */
    private Map<String, Object> getRequestParmas(){
        HashMap<String, Object> requestMap = new HashMap<>();
        JSONArray searchLTypes = new JSONArray();
        JSONObject storeLType = new JSONObject();
        storeLType.put("value", CashierConfigManager.getInstance().getStoreId());
        storeLType.put("filed", "store_id");
        storeLType.put("where", "eq");
        searchLTypes.add(storeLType);

        if(filterMemberId > 0){
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("value", filterMemberId);
            jsonObject1.put("filed", "customer_id");
            jsonObject1.put("where", "eq");
            searchLTypes.add(jsonObject1);
        }

        if(!TextUtils.isEmpty(keywords)){
            JSONObject objectLike = new JSONObject();
            objectLike.put("value", keywords);
            objectLike.put("filed", "bill_no");
            objectLike.put("where", "like");
            searchLTypes.add(objectLike);
        }

        requestMap.put("other_params", searchLTypes.toJSONString());
        requestMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        requestMap.put("page_size", 25);
        requestMap.put("start_index", page);
        requestMap.put("object_key", "bill_order_presale");
        return requestMap;
    }

    /**
     * Takes effect on the next request built; it does not reload the list itself.
     */
    public void setFilterMemberId(long filterMemberId) {
        this.filterMemberId = filterMemberId;
    }
}
