/*
 * Shows the sales staff in a five-column grid and records the tapped person as the current
 * salesperson. The selection lives in the CashierConfigManager singleton, not in this popup.
 * Tapping a cell stores the person there and refreshes the grid, and each bind reads the selection
 * back to colour the matching name green. setData replaces the local list that the adapter counts
 * and reads. Submitting posts the manager's selection on EventBus under
 * EVENT_CODE_POST_SELECTED_SALES_PERSON and closes the popup.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierListStylePopupWindow;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 销售人员弹框
 */

public class SelectSalesPersonPopupWindow extends CashierListStylePopupWindow {

    /**
     * Backing list for the adapter. setData replaces its contents but never the list object, so
     * the adapter keeps reading the same list.
     */
    private List<SalesPersonBean> salesPersonList = new ArrayList<>();
    private BaseListAdapter listAdapter;

    public SelectSalesPersonPopupWindow(Context context) {
        super(context);
        init();
    }

    public SelectSalesPersonPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectSalesPersonPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SelectSalesPersonPopupWindow(Context context, int width, int height) {
        super(context);
        init();
    }



    @Override
    protected int getPopupWidth() {
        return ViewUtils.dip2px(690);
    }


    @Override
    protected boolean isShowBottomBtn() {
        return true;
    }


    @Override
    protected void resetStatus() {

    }

    private void init() {
        setTitle(mContext.getString(R.string.popup_title_sales_select));
        // pullRecycler comes from the base class; the 30dp side padding insets the grid.
        pullRecycler.setPadding(ViewUtils.dip2px(30), 0, ViewUtils.dip2px(30), 0);
    }


    @Override
    protected BaseListAdapter getAdapter() {
        // Built once and cached, so each call returns the same adapter; its item count follows
        // salesPersonList, or is 0 if the list is null.
        if(listAdapter == null){
            listAdapter = new BaseListAdapter() {
                @Override
                protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                    View view = View.inflate(mContext, R.layout.item_cashier_sales_person, null);
                    return new SalesPersonViewHolder(view);
                }

                @Override
                protected int getDataCount() {
                    return salesPersonList != null ? salesPersonList.size() : 0;
                }
            };
        }
        return listAdapter;
    }

    @Override
    protected int getRecylerViewHeight() {
        return ViewUtils.dip2px(450);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Five columns; the padding rule in onBindViewHolder counts rows of this width.
        return new GridLayoutManager(mContext,5);
    }

    @Override
    protected void submitAction() {
        // super.submitAction runs first, then the selection is broadcast and the popup dismissed.
        super.submitAction();

        // 通知刷新已选销售人员
        EventBusBean eventBusBean =new EventBusBean(CashierConstans.EVENT_CODE_POST_SELECTED_SALES_PERSON, CashierConfigManager.getInstance().getSelectedSaler());
        EventBus.getDefault().post(eventBusBean);
        dismiss();
    }

    @Override
    protected int getPopupHeight() {
        return ViewUtils.dip2px(480);
    }


    /**
     * Copies the given people into the local list; a null or empty list clears the grid.
     */
    public void setData(List<SalesPersonBean> salesPersons){
        salesPersonList.clear();
        if(CollectionUtils.isNotEmpty(salesPersons)){
            salesPersonList.addAll(salesPersons);
        }
        notifyDataSetChanged();
    }

    class SalesPersonViewHolder extends BaseViewHolder{

        private TextView tvPersonName;
        private TextView tvPersonId;

        public SalesPersonViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // position indexes salesPersonList directly. The refresh lets each bind read the new
            // selection again and move the green highlight.
            SalesPersonBean salesPerson = salesPersonList.get(position);
            getAdapter().notifyDataSetChanged();
            CashierConfigManager.getInstance().setSelectedSaler(salesPerson);
        }

        @Override
        protected void onBindViewHolder(int position) {
            tvPersonName = (TextView) itemView.findViewById(R.id.item_cashier_sales_person_name);
            tvPersonId = (TextView) itemView.findViewById(R.id.item_cashier_sales_person_id);

            SalesPersonBean currentPersonBean = salesPersonList.get(position);
            tvPersonName.setText(currentPersonBean.getName());
            tvPersonId.setText(currentPersonBean.getId());
            // (position + 1) % 5 == 0 marks the last cell of each row, for example positions 4 and
            // 9. Both branches set 18dp top and bottom padding.
            if (position != 0 && (position + 1) % 5 == 0) {
                itemView.setPadding(0, ViewUtils.dip2px(18), 0, ViewUtils.dip2px(18));
            } else {
                itemView.setPadding(0, ViewUtils.dip2px(18), 0, ViewUtils.dip2px(18));
            }

            // The highlight compares ids with the manager's selection, so it still matches when
            // setData loads new bean objects for the same person. With no selection, every name
            // stays black.
            SalesPersonBean salesPerson = CashierConfigManager.getInstance().getSelectedSaler();
            if(salesPerson != null && currentPersonBean.getId().equals(salesPerson.getId())){
                tvPersonName.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.green));
            }else{
                tvPersonName.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black_333));
            }
        }
    }
}
