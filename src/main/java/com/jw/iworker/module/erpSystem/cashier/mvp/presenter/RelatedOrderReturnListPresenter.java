/*
 * Pages through the return orders linked to one sale bill, marks one of them as selected, and
 * loads the goods of the selected order on demand. initData reads the bill id from the launching
 * intent and requests page 1. Each page that returns rows is appended and moves the page counter
 * forward, and the first such page after a reset selects row 0. Selecting a row whose goods list
 * is empty starts a detail request that fills those goods. Every result reaches the screen through
 * the view's notifyDataSetChanged.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.RelatedReturnOrderDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReturnOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.RelatedOrderReturnListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedOrderReturnListPresenter extends
        BasePresenter<RelatedOrderReturnListContrat.RelatedOrderReturnListView, CashierOrderModel> {
    /**
     * Created in initData, so getOrderReturnListForBillId must not be called before initData has
     * run.
     */
    private List<ReturnOrderBean> returnOrderBeanList;
    private ReturnOrderBean curOrderReturnBean;//self order
    private long billId;
    /**
     * 1-based page number sent as start_index. It only grows after a page that returned rows, so
     * an empty page is requested again the next time.
     */
    private int page = 1;

    public RelatedOrderReturnListPresenter(RelatedOrderReturnListContrat.RelatedOrderReturnListView iView, CashierOrderModel iModel) {
        super(iView, iModel);
    }


    @Override
    public void initData() {
        returnOrderBeanList = new ArrayList<>();
        Intent intent = getIView().getIntent();
        if (null != intent) {
            billId = intent.getLongExtra("intent_key_for_bill_id", 0L);
            // A bill id of 0 means none was passed, so no dialog is shown and the request below
            // returns without loading anything.
            if (0 != billId) {
                getIView().showLoadDialog(getIView().getString(R.string.loading_text_load_refund_order_list));
            }
            getOrderReturnListForBillId(1);
        }
    }

    public void getOrderReturnListForBillId(int startPage) {
        if (0 == billId) {
            return;
        }
        // Page 1 starts over: the rows, the selection and the counter are all reset, so the first
        // page of results selects row 0 again.
        if (1 == startPage) {
            returnOrderBeanList.clear();
            curOrderReturnBean = null;
            page = 1;
        }
        getIModel().getOrderReturnListData(getRequestParams(), new HttpResponseListener<List<ReturnOrderBean>>() {
            @Override
            public void onSuccess(List<ReturnOrderBean> response) {
                if (!CollectionUtils.isEmpty(response)) {
                    returnOrderBeanList.addAll(response);
                    page++;
                    // Only the first non-empty load after a reset selects row 0 automatically. Later pages keep
                    // the existing selection.
                    if (null == curOrderReturnBean) {
                        setSelected(0);
                    }
                }
                getIView().notifyDataSetChanged();
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().toast(exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    private Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", "bill_order_sale");
        params.put("to_object_key", "bill_return_sale");
        params.put("bill_id", billId);
        // The page size is fixed at 25, and start_index carries the page counter rather than a
        // count of rows.
        params.put("page_size", 25);
        params.put("start_index", page);
        return params;
    }

    public List<ReturnOrderBean> getOrderReturnResultList() {
        return returnOrderBeanList;
    }

    public ReturnOrderBean getCurrentOrderBean() {
        return curOrderReturnBean;
    }

    public void setSelected(int position) {
        // Clears every row's flag and sets only the one at position. A position out of range
        // leaves every row unselected, while curOrderReturnBean keeps its old value.
        List<ReturnOrderBean> returnOrderList = this.getOrderReturnResultList();
        if (CollectionUtils.isNotEmpty(returnOrderList)) {
            for (int i = 0; i < returnOrderList.size(); i++) {
                ReturnOrderBean orderReturnBean = returnOrderList.get(i);
                orderReturnBean.setSelected(false);
                if (position == i) {
                    orderReturnBean.setSelected(true);
                    curOrderReturnBean = orderReturnBean;
                    // An order whose goods list is already filled is not requested again; only an
                    // empty list starts the detail load.
                    if (CollectionUtils.isEmpty(curOrderReturnBean.getGoods())) {
                        getReturnOrderDetail();
                    }
                    getIView().notifyDataSetChanged();
                }
            }
        }
    }

    public boolean checkIsSelected(int position) {
        List<ReturnOrderBean> orderReturnList = getOrderReturnResultList();
        // A position at or past the end of the list reports false instead of being looked up.
        if (CollectionUtils.isNotEmpty(orderReturnList) && position < orderReturnList.size()) {
            ReturnOrderBean orderReturnBean = orderReturnList.get(position);
            return orderReturnBean.isSelected();
        }
        return false;
    }

    /**
     * Needs curOrderReturnBean to be set, because its id is read before the request is sent. The
     * request goes through CashierOrderModel.getInstance() rather than getIModel().
     */
    public void getReturnOrderDetail() {
        getIView().showLoadDialog(getIView().getString(R.string.loading_text_refund_order_detail));
        final ReturnOrderBean requestOrderBean = curOrderReturnBean;
        String orderId = requestOrderBean.getId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_id", orderId);
        CashierOrderModel.getInstance().getOrderReturnDetail(params, new HttpResponseListener<RelatedReturnOrderDetailBean>() {
            @Override
            public void onSuccess(RelatedReturnOrderDetailBean orderReturnDetail) {
                // The result goes to the order that was selected when the request was sent. Its goods
                // are replaced by the data of entries named "entry1" only.
                if (null != orderReturnDetail && null != requestOrderBean) {
                    List goods;
                    goods = requestOrderBean.getGoods();
                    // The order's goods list is cleared and refilled in place, so anything holding
                    // that list sees the new rows.
                    goods.clear();
                    List<RelatedReturnOrderDetailBean.RelatedReturnOrderDetailEntryBean> entryBeanList;
                    entryBeanList = orderReturnDetail.getEntrys();
                    if (CollectionUtils.isNotEmpty(entryBeanList)) {
                        int size = entryBeanList.size();
                        for (int i = 0; i < size; i++) {
                            RelatedReturnOrderDetailBean.RelatedReturnOrderDetailEntryBean orderReturnDetailEntryBean = entryBeanList.get(i);
                            if ("entry1".equals(orderReturnDetailEntryBean.getName())) {
                                List<RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean> goodsList;
                                goodsList = (List) orderReturnDetailEntryBean.getData();
                                if (CollectionUtils.isNotEmpty(goodsList)) {
                                    goods.addAll(goodsList);
                                }
                            }
                        }
                    }
                }
                getIView().notifyDataSetChanged();
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // Uses getDetailMessage here, while the list request shows getMessage in its
                // toast.
                getIView().toast(exception.getDetailMessage());
                getIView().hideLoadDialog();
            }
        });
    }
}
