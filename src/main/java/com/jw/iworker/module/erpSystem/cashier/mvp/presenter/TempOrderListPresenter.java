/*
 * Backs the list of parked (temporary) carts. It loads them from the model, tracks one selected
 * cart through the beans' selected flags and a remembered position, and lets the user release a
 * cart back to checkout or delete it. Releasing removes the cart from the list and the model,
 * posts a copy of it on EventBus and finishes the view. Deleting moves the selection to the
 * previous row.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.TempOrderListContrat;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempOrderListPresenter extends BasePresenter<TempOrderListContrat.ITempOrderListView,TempOrderListContrat.ITempOrderListModel> {

    private List<CartBean> tempOrderListData;
    private CartBean selectedCartBean;
    private int lastSelectedPosition;

    public TempOrderListPresenter(TempOrderListContrat.ITempOrderListView iView, TempOrderListContrat.ITempOrderListModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        // Reloading drops the old selection and selects the first row. When the list is empty,
        // setSelected does nothing and no cart stays selected.
        tempOrderListData = getIModel().getTempOrderList();
        selectedCartBean = null;
        setSelected(0);
        getIView().notifyDataSetChanged();
    }

    public void onRefresh(int refreshType){
        // Type 1 reloads from the model; any other value only redraws the current list.
        if(refreshType == 1){
            initData();
        }else {
            getIView().notifyDataSetChanged();
        }
    }
    public List<CartBean> getTempOrderListData() {
        return tempOrderListData;
    }

    public CartBean getSelectedCartBean() {
        // With nothing selected, the first cart stands in as the selection, so releaseOrder still
        // works; null comes back only for an empty list.
        if(selectedCartBean != null){
            return selectedCartBean;
        }
        List<CartBean> tempList = getTempOrderListData();
        if(!CollectionUtils.isEmpty(tempList)){
            return tempList.get(0);
        }
        return null;
    }

    public void setSelected(int position){
        List<CartBean> tempList = getTempOrderListData();
        // A position at or past the end is ignored, leaving every flag and the previous selection
        // unchanged. Otherwise all flags are cleared so that only the row at position stays
        // marked.
        if(!CollectionUtils.isEmpty(tempList) && position < tempList.size() ){
            for(int i=0;i < tempList.size();i++){
                if(tempList.get(i).isSelected()){
                    tempList.get(i).setSelected(false);
                }
                if(i == position){
                    lastSelectedPosition = position;
                    this.selectedCartBean = tempOrderListData.get(i);
                    this.selectedCartBean.setSelected(true);
                }
            }
        }
    }
    public void releaseOrder(){//转到订单
        CartBean selectedBean = getSelectedCartBean();
        if(selectedBean == null){
            return;
        }
        // The copy is taken before the cart is removed and deleted, so the event carries the copy
        // and not the bean being deleted.
        CartBean copyBean = getIModel().copyCartBeanObject(selectedBean);
        getTempOrderListData().remove(selectedBean);
        getIModel().delTempOrder(selectedBean);
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_POST_TEMP_ORDER,copyBean));
        getIView().finish();
    }
    public void removeOrder(){//删除订单
        // Unlike releaseOrder, this needs an explicit selection and does not fall back to the
        // first cart.
        if(CollectionUtils.isEmpty(tempOrderListData) || selectedCartBean == null){
            return;
        }
        getTempOrderListData().remove(selectedCartBean);
        getIModel().delTempOrder(selectedCartBean);
        getIView().notifyDataSetChanged();
        selectedCartBean = null;
        int newPosition = lastSelectedPosition;
        // The selection moves up one row, with the first row as the lowest. Example: deleting row
        // 2 selects row 1, and deleting row 0 selects the new row 0. If the list is now empty,
        // setSelected leaves the selection null.
        if(newPosition-1 >= 0){
            newPosition--;
        }else {
            newPosition = 0;
        }
        setSelected(newPosition);
        getIView().notifyDataSetChanged();
    }
}
