/*
 * Drives the cashier's list of sale bills. It builds filtered, paged list requests, keeps the
 * loaded bills and one selected bill, and fetches that bill's detail into the same list item. It
 * also runs revoke, void, delete and receipt-print actions on the selection. initData loads page 1
 * and auto-selects the first row, which triggers the detail request. onRefresh(2) appends further
 * pages. The page counter, filter fields and selection are shared state that every request reads
 * when it is built.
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
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSaleBillSettlePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierSaleSettlePrintTask;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.TradesListContract;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 收银台 单据列表页面的presenter
 */
public class TradesListPresenter extends BasePresenter<TradesListContract.ITradesListView, ICashierOrderModel> {
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 当前select Position
     */
    private int lastPosition = -1;


    /**
     * Matched against bill_no with a "like" condition; null or empty adds no condition.
     */
    private String keywords;

    /**
     * Backs the view's list and is created lazily in initData, so reset() and onRefresh(2) expect
     * initData to have run first.
     */
    private List<TradeOrderBean> orderDatas;

    /**
     * Cached selection, checked first by getSelectedOrder and read by the order actions when they
     * are called and again when their responses arrive.
     */
    private TradeOrderBean selectedTradeOrder;

    // 筛选用到的参数
    private long filterMemberId;
    /**
     * Exact-match source_bill_no filter; null or empty adds no condition.
     */
    private String filterSourceBillNo;

    public TradesListPresenter(TradesListContract.ITradesListView baseIView, ICashierOrderModel model) {
        super(baseIView, model);
    }

    @Override
    public void initData() {
        // Because page is set to 1 here, the clear branch below runs whenever the list already
        // exists. That also drops the old selection so setSelected(0) is not ignored as the same
        // position.
        page = 1;
        if (orderDatas == null) {
            orderDatas = new ArrayList<TradeOrderBean>();
        } else if (page == 1) {
            orderDatas.clear();
            lastPosition = -1;
            selectedTradeOrder = null;
        }

        // Shown here and hidden again by setSelected (success with data), by the empty branch, or
        // by onFailure.
        getIView().setLoadProgressLayout(true);

        getIModel().getOrderListData(getRequestParmas(), new HttpResponseListener<List<TradeOrderBean>>() {
            @Override
            public void onSuccess(List<TradeOrderBean> tradeBeans) {
                if(CollectionUtils.isNotEmpty(tradeBeans)){
                    // A non-empty page is appended, row 0 is selected, which loads its detail, and
                    // page moves to 2 so the next load-more asks for the second page.
                    orderDatas.addAll(tradeBeans);
                    // 选择第一条数据
                    setSelected(0);
                    page ++;
                }else{
                    ToastUtils.showShort(StringUtils.getString(R.string.cashier_toast_no_find_bill));
                    getIView().setLoadProgressLayout(false);
                }
                getIView().notifyDataSetChanged();
                getIView().onRefreshComplete();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().setLoadProgressLayout(false);
                getIView().onRefreshComplete();
            }
        });
    }

    /**
     * Builds the list query. other_params is a JSON array string of conditions, each with value,
     * "filed" and where. The store condition is always present and the member, keyword and
     * source-bill conditions are added only when set. With keywords "A1" and no other filters, the
     * array holds two conditions: store_id eq and bill_no like "A1".
     */
    private Map<String, Object> getRequestParmas() {
        Map<String, Object> map = new HashMap<>();
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("value", CashierConfigManager.getInstance().getStoreId());
        jo.put("filed", "store_id");
        jo.put("where", "eq");
        ja.add(jo);
        // 按会员筛选
        if (filterMemberId > 0) {
            jo = new JSONObject();
            jo.put("value", filterMemberId);
            jo.put("filed", "customer_id");
            jo.put("where", "eq");
            ja.add(jo);
        }
        // 查询条件
        if (!TextUtils.isEmpty(keywords)) {
            jo = new JSONObject();
            jo.put("value", keywords);
            jo.put("filed", "bill_no");
            jo.put("where", "like");

            ja.add(jo);
        }
        // 查询 指定来源单据
        if (!TextUtils.isEmpty(filterSourceBillNo)) {
            jo = new JSONObject();
            jo.put("value", filterSourceBillNo);
            jo.put("filed", "source_bill_no");
            jo.put("where", "eq");

            ja.add(jo);
        }

        map.put("other_params", ja.toJSONString());
        // Falls back to 0 when the preference is missing.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        map.put("page_size", 25);
        // start_index carries the page number itself, not a row offset, with 25 rows per page.
        map.put("start_index", page);
        map.put("object_key", "bill_order_sale");

        return map;
    }

    /**
     * 启动页面筛选，清空数据
     */
    public void setKeywords(String keywords) {
        // Only clears the selection, the view and the page counter; the new keyword applies to the
        // next request built by getRequestParmas.
        selectedTradeOrder = null;
        getIView().clearAllData();
        this.keywords = keywords;
        page = 1;
    }

    /**
     * 获取单据详情
     */
    public void getOrderDetail(final TradeOrderBean tradeOrderBean) {
        // The detail is requested by the list item's id, and the response is copied into that same
        // item. The list row and the selection therefore see the detail without being replaced.
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", tradeOrderBean.getId());

        getIView().setLoadProgressLayout(true);

        getIModel().getOrderDetail(map, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean tradeOrderBeans) {
                tradeOrderBean.setHeader(tradeOrderBeans.getHeader());
                // Only entries named entry1 are kept, so the entry list set on the item is never
                // null even when the response has none.
                tradeOrderBean.setEntrys(filterEntrys(tradeOrderBeans.getEntrys()));
                if (tradeOrderBeans.getHeader() != null) {
                    // orderId and bill_no are taken from the detail header and change only when a
                    // header came back.
                    tradeOrderBean.setOrderId(tradeOrderBeans.getHeader().getId());
                    tradeOrderBean.setBill_no(tradeOrderBeans.getHeader().getBill_no());
                }
                // 添加组合产品详情
                List<TradeOrderBean.TradeOrderEntryGoodBean> combinGoodList = tradeOrderBeans.getCombinEntrys();
                tradeOrderBean.setCombinEntrys(combinGoodList);

                getIView().refreshSelectedOrderAttachInfo(tradeOrderBean);

                getIView().notifyDataSetChanged();
                getIView().setLoadProgressLayout(false);
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().setLoadProgressLayout(false);
                getIView().toastLong(e.getMessage());
                getIView().onRefreshComplete();
            }
        });
    }

    // 过滤明细，只保留 name 为 entry1 的数据
    private List<TradeOrderBean.TradeOrderEntry> filterEntrys(List<TradeOrderBean.TradeOrderEntry> entrysList) {
        // Returns a new list and leaves the input untouched. Null or empty input gives an empty
        // list, and names [entry1, entry2, entry1] give two entries.
        List<TradeOrderBean.TradeOrderEntry> filterEntrysList = new ArrayList<>();
        if (CollectionUtils.isEmpty(entrysList)) {
            return filterEntrysList;
        }
        int size = entrysList.size();

        for (int i = 0; i < size; i++) {
            TradeOrderBean.TradeOrderEntry curEntry = entrysList.get(i);

            // 正常产品的 name 标记为 entry1
            if ("entry1".equals(curEntry.getName())) {
                filterEntrysList.add(curEntry);
            }
        }

        return filterEntrysList;
    }

    /**
     * 设置选中位置
     */
    public boolean setSelected(int position) {
        // Hides the progress from initData before any early return; the detail request below shows
        // it again.
        getIView().setLoadProgressLayout(false);
        // Re-selecting the current row returns false and triggers no new detail request.
        if (lastPosition == position) {
            //不作处理
            return false;
        }
        // Recorded before the range checks. A negative position stores that value and returns
        // false, while a position at or past the list size is stored and returns true with nothing
        // selected.
        lastPosition = position;
        if(position < 0){
            return false;
        }
        List<TradeOrderBean> tradeOrderBeans = getOrderList();
        if (!CollectionUtils.isEmpty(tradeOrderBeans) && position < tradeOrderBeans.size()) {
            //遍历集合中是否有选中数据
            for (int i = 0; i < tradeOrderBeans.size(); i++) {
                if (tradeOrderBeans.get(i).isSelected()) {
                    tradeOrderBeans.get(i).setSelected(false);
                }
            }
            TradeOrderBean selectedOrder = tradeOrderBeans.get(lastPosition);
            //记录选中状态
            selectedOrder.setSelected(true);
            selectedTradeOrder = selectedOrder;

            // 刷新附属信息区域
            getIView().refreshSelectedOrderAttachInfo(selectedTradeOrder);
            getIView().notifyDataSetChanged();

            //查询单据详情
            getOrderDetail(selectedOrder);
        }
        return true;
    }

    /**
     * 返回指定位置是否选中
     */
    public boolean checkIsSelected(int position) {
        // Returns the item's flag when the position is below the list size, and false for an empty
        // list or a larger position.
        List<TradeOrderBean> tradeOrderBeans = getOrderList();
        if (!CollectionUtils.isEmpty(tradeOrderBeans) && position < tradeOrderBeans.size()) {
            return tradeOrderBeans.get(position).isSelected();
        }
        return false;
    }


    public List<TradeOrderBean> getOrderList() {
        return orderDatas;
    }

    /**
     * Falls back to scanning the isSelected flags when the cached field is null, and returns null
     * when no item is flagged.
     */
    public TradeOrderBean getSelectedOrder() {
        if (selectedTradeOrder != null) {
            return selectedTradeOrder;
        }

        List<TradeOrderBean> tradeOrderBeans = getOrderList();

        if (!CollectionUtils.isEmpty(tradeOrderBeans)) {
            for (int i = 0; i < tradeOrderBeans.size(); i++) {
                if (tradeOrderBeans.get(i).isSelected()) {
                    return tradeOrderBeans.get(i);
                }
            }
        }

        return selectedTradeOrder;
    }


    /**
     * index 1 reloads from page 1 through initData; index 2 appends the page held in page; any
     * other value does nothing.
     */
    public void onRefresh(int index) {
        if (index == 1) {
            //下拉刷新
            initData();
        } else if (index == 2) {
            //上拉加载更多
            getIModel().getOrderListData(getRequestParmas(), new HttpResponseListener<List<TradeOrderBean>>() {
                @Override
                public void onSuccess(List<TradeOrderBean> followUpDatas) {
                    if (CollectionUtils.isEmpty(followUpDatas)) {
                        getIView().toast(StringUtils.getString(R.string.cashier_toast_no_more_data));
                    } else {
                        // page advances only on a non-empty page, so after an empty or failed load
                        // the next load-more asks for the same page again.
                        orderDatas.addAll(followUpDatas);
                        page++;
                    }
                    getIView().notifyDataSetChanged();
                    getIView().onRefreshComplete();
                }

                @Override
                public void onFailure(HttpResponseException exception) {
                    getIView().onRefreshComplete();
                }
            });
        }
    }

    //打印小票
    public void printTicket() {
        TradeOrderBean selectedTradeOrderBean = getSelectedOrder();

        // The model builds the print data from the selected bill; a null result means nothing is
        // printed and no message is shown.
        CashierSaleBillSettlePrintBean printBean = getIModel().converSaleOrderSettlePrintBean(selectedTradeOrderBean);

        if (printBean != null) {
            IPrinter printer = CashierPrinterManager.getInstance().getCurPrinter();
            if (printer != null) {
                CashierSaleSettlePrintTask task = new CashierSaleSettlePrintTask();
                task.setPrinter(printer);
                task.setData(printBean);
                // 将任务添加到线程池
                ThreadPoolManager.getLongRunThreadPool().execute(task);
            } else {
                getIView().toast(getIView().getString(R.string.toast_text_cur_printer_not_open_or_exception));
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Requires orderDatas to exist. lastPosition keeps its value here; initData resets it on
        // the next load.
        page = 1;
        orderDatas.clear();
        selectedTradeOrder = null;
    }

    // 撤消
    public void cancelOrderAction() {

        // Every order action works on the cached selection only and does nothing when none is set.
        if (selectedTradeOrder == null) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("object_key", "bill_order_sale");
        // erp_revoke sent with a one-element id array under bill_ids.
        paramMap.put("action_id", "erp_revoke");

        JSONArray idsJa = new JSONArray();
        idsJa.add(selectedTradeOrder.getId());
        paramMap.put("bill_ids", idsJa);

        getIModel().cancelOrderRequest(paramMap, new HttpResponseListener<CashierOrderActionResponseBean>() {
            @Override
            public void onSuccess(CashierOrderActionResponseBean bean) {
                // selectedTradeOrder is read when the response arrives, so it may be a different
                // bill than the one sent. The bill_no check only updates the header when the two
                // match.
                TradeOrderBean.TradeOrderHeader headerBean = selectedTradeOrder.getHeader();
                // 需要找到对应的单据，应对快速切换单据的问题
                if (bean != null && headerBean != null
                        && headerBean.getBill_no().equals(bean.getBill_no())) {

                    headerBean.setBill_status(bean.getBill_status());
                    headerBean.setBill_status_name(bean.getBill_status_name());

                    getIView().refreshSelectedOrderAttachInfo(selectedTradeOrder);
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                exception.printStackTrace();
                getIView().toast(exception.getMessage());
            }
        });
    }

    // 作废
    public void closeOrderAction() {
        if (selectedTradeOrder == null) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("object_key", "bill_order_sale");
        // Same request shape as cancelOrderAction, but with the erp_cancellation action sent
        // through closeOrderRequest.
        paramMap.put("action_id", "erp_cancellation");

        JSONArray idsJa = new JSONArray();
        idsJa.add(selectedTradeOrder.getId());
        paramMap.put("bill_ids", idsJa);

        getIModel().closeOrderRequest(paramMap, new HttpResponseListener<CashierOrderActionResponseBean>() {
            @Override
            public void onSuccess(CashierOrderActionResponseBean bean) {
                // As with revoke, only a header whose bill_no matches the response has its status
                // fields updated.
                TradeOrderBean.TradeOrderHeader headerBean = selectedTradeOrder.getHeader();
                // 需要找到对应的单据，应对快速切换单据的问题
                if (bean != null && headerBean != null
                        && headerBean.getBill_no().equals(bean.getBill_no())) {

                    headerBean.setBill_status(bean.getBill_status());
                    headerBean.setBill_status_name(bean.getBill_status_name());

                    getIView().refreshSelectedOrderAttachInfo(selectedTradeOrder);
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                exception.printStackTrace();
                getIView().toast(exception.getMessage());
            }
        });
    }

    // 删除
    public void delOrderAction() {
        if (selectedTradeOrder == null) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("object_key", "bill_order_sale");

        JSONArray idsJa = new JSONArray();
        idsJa.add(selectedTradeOrder.getId());
        // Deletion uses the delete_ids key and sends no action_id.
        paramMap.put("delete_ids", idsJa);

        getIModel().delOrderRequest(paramMap, new HttpResponseListener<Boolean>() {


            @Override
            public void onSuccess(Boolean bean) {
                // 删除成功后，重新获取列表
                onRefresh(1);
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                exception.printStackTrace();
                getIView().toast(exception.getMessage());
            }
        });
    }

    // 设置筛选条件
    public void setFilterMemberId(long filterMemberId) {
        // Takes effect on the next list request; zero or a negative id adds no member condition.
        this.filterMemberId = filterMemberId;
    }

    /**
     * Takes effect on the next list request built by getRequestParmas.
     */
    public void setFilterSourceBillNo(String filterSourceBillNo) {
        this.filterSourceBillNo = filterSourceBillNo;
    }

    public String getFilterSourceBillNo() {
        return filterSourceBillNo;
    }
}
