/*
 * Pairs a paused-order list view and model: the view exposes left and right table headers, their
 * view holders and a progress layout, and the model lists, deletes and copies CartBean orders.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import android.widget.LinearLayout;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

public class TempOrderListContrat {

    public interface ITempOrderListView extends IView{
        LinearLayout getLeftTableHeader();

        LinearLayout getRightTableHeader();

        void setLoadProgressLayout(boolean isShow);

        void notifyDataSetChanged();

        BaseViewHolder getRightDetailedViewHolder();

        BaseViewHolder getLeftOrderViewHolder();
    }

    public interface ITempOrderListModel{
        List<CartBean> getTempOrderList();

        /**
         * Reports as a boolean whether deleting the given CartBean succeeded.
         */
        boolean delTempOrder(CartBean curSelectCartBean);

        CartBean copyCartBeanObject(CartBean cartBean);

    }
}
