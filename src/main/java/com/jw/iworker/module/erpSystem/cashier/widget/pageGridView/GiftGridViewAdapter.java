/*
 * Shows gift products in a grid and keeps each chosen quantity in giftMap, keyed by row position
 * and checked against a shared remaining amount, canAllocationAmount. When isEditGift is false,
 * each row's quantity is fixed at getAmount() times roofTimes, and the bean is stored in giftMap
 * as free each time the row is bound. In edit mode, the up and down buttons and row taps call
 * addGiftNumber or reduceGiftNumber. These move the remaining amount by the item's getAmount(),
 * report it through RefreshAllocationAmount, and update giftMap. Callers read the selection
 * through getGiftMap, and setAdapterData resets it.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.pageGridView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<CartProductBean> data;
    /**
     * Remaining amount that can still be given away; addGiftNumber lowers it by the item's amount
     * and reduceGiftNumber raises it by the same value.
     */
    private double canAllocationAmount;
    private boolean isEditGift;
    /**
     * Called with the new remaining amount after every add or reduce, so the host can show it.
     */
    public interface  RefreshAllocationAmount{
        void onRefreshAllocationAmount(double canAllocationAmount);
    }

    private RefreshAllocationAmount refreshAllocationAmount;
    /**
     * Multiplier for the fixed quantities in display mode, as in 2 × 3 = 6 for an item amount of
     * 2.
     */
    private int roofTimes;
    /**
     * Maps row position to the selected bean. The beans are the same objects as in data, so setNum
     * here also changes the list items.
     */
    private Map<Integer, CartProductBean> giftMap = new HashMap<>();

    public GiftGridViewAdapter(Context context, RefreshAllocationAmount allocationAmount){
        this.context = context;
        this.refreshAllocationAmount = allocationAmount;
    }

    public void setAdapterData (List<CartProductBean> data, boolean isEditGift, double canAllocationAmount, int roofTimes){
        if (CollectionUtils.isNotEmpty(this.data)) {
            this.data.clear();
        }
        // Selections are keyed by position, so they are dropped whenever the data is replaced,
        // since old positions would point at other products.
        giftMap.clear();
        this.data = data;
        this.canAllocationAmount = canAllocationAmount;
        this.isEditGift = isEditGift;
        this.roofTimes =roofTimes;
    }

    public Map<Integer, CartProductBean> getGiftMap(){
        return giftMap;
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CartProductBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }





    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final GiftGridViewAdapter.GiftHoldView holder;
        if (view == null) {
            view = View.inflate(context, R.layout.gift_select_layout, null);
            holder = new GiftGridViewAdapter.GiftHoldView();
            holder.giftNameTv = (TextView) view.findViewById(R.id.cashier_product_name);
            holder.giftNameTv.setTextColor(context.getResources().getColor(R.color.black_999));
            holder.giftNoTv = (TextView) view.findViewById(R.id.cashier_product_no);
            holder.giftPriceTv = (TextView) view.findViewById(R.id.cashier_product_price);
            holder.giftCountTv = (NumericUpDownLinearLayout) view.findViewById(R.id.gift_count_layout);
            holder.giftCountTv.setInputEnable(false);
            holder.giftCountTv.setNumberFormat(new DecimalFormat("0"));
            view.setTag(holder);
        } else {
            holder = (GiftGridViewAdapter.GiftHoldView) view.getTag();
        }
        final CartProductBean giftBean = data.get(i);
        if (!isEditGift){ // 展示满赠送的商品
            //展示满赠送的商品， 不可点击
            holder.giftCountTv.setClickable(false);
            holder.giftPriceTv.setVisibility(View.GONE);
            // In display mode getAmount() acts as a per-round quantity; for example, amount 2 with
            // roofTimes 3 shows and stores 6.
            holder.giftCountTv.setNumber(giftBean.getAmount() * roofTimes);
            giftBean.setNum(giftBean.getAmount() * roofTimes);
            giftBean.setFree(true);
            giftMap.put(i, giftBean);
        }else{// 选择赠送的商品
            holder.giftCountTv.setClickable(true);
            // Reset to 0 first because a recycled row view would otherwise keep another row's
            // count; a stored selection then overrides it.
            holder.giftCountTv.setNumber(0);
            holder.giftPriceTv.setVisibility(View.VISIBLE);
            // In edit mode the same getAmount() value is shown as the price and is what each step
            // takes from the remaining amount.
            holder.giftPriceTv.setText("¥  " + giftBean.getAmount());
            if(giftMap.containsKey(i)){
                holder.giftCountTv.setNumber(giftMap.get(i).getNum());
            }
        }
        holder.giftNameTv.setText(giftBean.getName());
        holder.giftNoTv.setText(giftBean.getProduct_no());
        holder.giftCountTv.setNumberCoverClick(null);
        // The callbacks are rebound on every bind so they capture this row's bean and position
        // rather than those of the row the view was first made for.
        holder.giftCountTv.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
            @Override
            public void downClick() {
                reduceGiftNumber(giftBean,i);
            }

            @Override
            public void upClick() {
                // Rejected when the remaining amount is below one unit. For example, 5 left
                // against an amount of 8 shows the dialog and steps the displayed number back by
                // one, while the budget and giftMap stay unchanged.
                if (canAllocationAmount < giftBean.getAmount()){
                    PromptManager.showMessageDialog((FragmentActivity) context, "提示", "已经超出可赠送金额了。");
                    holder.giftCountTv.setNumber(holder.giftCountTv.getNumber()-1);
                    return;
                }else{
                    addGiftNumber(giftBean,i);
                }
            }
        });

        // A row tap works like the up button but only in edit mode, and it raises the displayed
        // count itself before recording the gift.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditGift){
                    return;
                }
                if (canAllocationAmount < giftBean.getAmount()){
                    PromptManager.showMessageDialog((FragmentActivity) context, "提示", "已经超出可赠送金额了。");
                    return;
                }else {
                    holder.giftCountTv.setNumber(holder.giftCountTv.getNumber() + 1);
                    addGiftNumber(giftBean,i);
                }

            }
        });
        return view;
    }


    /**
     * The budget is lowered and reported before the count changes; for example, 20 left minus an
     * amount of 8 reports 12. A new entry starts at 1 and is marked free.
     */
    private void addGiftNumber(CartProductBean giftBean, int i){
       canAllocationAmount =  canAllocationAmount - giftBean.getAmount();
        refreshAllocationAmount.onRefreshAllocationAmount(canAllocationAmount);
        if (giftMap.containsKey(i)){
            giftMap.get(i).setNum(giftMap.get(i).getNum()+1);
        }else{
            giftBean.setNum(1);
            giftBean.setFree(true);
            giftMap.put(i,giftBean);
        }
    }

    /**
     * Adds the amount back and reports it, then lowers the stored count. An entry whose count
     * would reach 0 is removed, so giftMap keeps only positive counts; for example, 2 becomes 1,
     * and 1 is removed.
     */
    private void reduceGiftNumber(CartProductBean giftBean, int i){
        canAllocationAmount =  canAllocationAmount + giftBean.getAmount();
        refreshAllocationAmount.onRefreshAllocationAmount(canAllocationAmount);
        if (giftMap.containsKey(i)) {
            double count = giftMap.get(i).getNum() - 1;
            if (count > 0) {
                giftMap.get(i).setNum(giftMap.get(i).getNum() - 1);
            } else {
                giftMap.remove(i);
            }
        }
    }




    /**
     * Holds a row's views in the view tag so findViewById runs only when a row is first inflated.
     */
    class GiftHoldView {
        public TextView giftNameTv;
        public TextView giftNoTv;
        public TextView giftPriceTv;
        public NumericUpDownLinearLayout giftCountTv;
    }
}
