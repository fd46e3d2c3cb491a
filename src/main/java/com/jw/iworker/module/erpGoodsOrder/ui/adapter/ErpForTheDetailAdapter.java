/*
 * Shows stock movement records for one store in a list, where each row has a bill line, a labelled
 * quantity, the store name and a date header. addList appends records, then rebuilds mHoldMap so
 * that it maps each yyyy-MM-dd date to the first index holding that date, then refreshes the list.
 * bindData shows the date header only on the row whose position equals the mapped index.
 * getOrderStr turns the record's object key into a numeric bill code, and that code picks the
 * quantity label and whether the moved quantity or the remaining balance is shown.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsOutInWareHouseModel;
import com.jw.iworker.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from mData, which is filled by the inherited adapter and appended to by addList, and
 * each row is cast to ErpGoodsOutInWareHouseModel.
 */
public class ErpForTheDetailAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;
    /**
     * Store name given at construction and shown unchanged on every row.
     */
    private String mStroeName;
    /**
     * Maps a formatted date to the smallest index in mData with that date. It is rebuilt only by
     * getDataTheSorting.
     */
    private Map<String,Integer> mHoldMap = new HashMap<>();

    public ErpForTheDetailAdapter(Context context,String stroeName){
        mContext = context;
        mStroeName = stroeName;

    }

    @Override
    protected BaseRecyclerViewAdapter.BaseViewHolder createViewHolder(View view) {
        return new ErpForTheDetailAdapter.ViewHolder(view);
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter.BaseViewHolder holder, final int position) {
        ErpForTheDetailAdapter.ViewHolder  viewHolder = (ErpForTheDetailAdapter.ViewHolder) holder;
        ErpGoodsOutInWareHouseModel model = (ErpGoodsOutInWareHouseModel) mData.get(position);
        if (model != null){
            // strs can be null only when model is null, and that case is already excluded here.
            String [] strs = getOrderStr(model);
            if (strs != null && strs.length == 2){
                viewHolder.mSalesOrderTv.setText(strs[0]);
                viewHolder.mGoodsNumberTv.setText(strs[1]);
            }

            // The date must be formatted with the same pattern as getDataTheSorting, or the lookup
            // never matches.
            String dateString = DateUtils.format(model.getDate(), "yyyy-MM-dd");
            if (mHoldMap != null && mHoldMap.containsKey(dateString)){
                // Example: if dates A, A, B sit at indices 0, 1 and 2, the map holds A→0 and B→2,
                // so headers appear on rows 0 and 2 and row 1 hides its header.
                int getPosition = mHoldMap.get(dateString);
                if ( getPosition == position){
                    viewHolder.mSaleDateTv.setVisibility(View.VISIBLE);
                    viewHolder.mSaleDateTv.setText(dateString);
                }else {
                    viewHolder.mSaleDateTv.setVisibility(View.GONE);
                }
            }
            // The store label comes from a string resource and is prefixed directly to the stored
            // name.
            String sto = mContext.getString(R.string.erp_stock_name);
            viewHolder.mStoreNameTv.setText(sto + mStroeName);

        }
    }

    /**
     * 获取商品数量、销售订单数据
     */
    private String[] getOrderStr(ErpGoodsOutInWareHouseModel model){
        if (model == null)return null;
        String [] strs = new String[2];
        StringBuffer orderNumberStr = new StringBuffer();
        StringBuffer numberStr = new StringBuffer();
        // Stays -1 for an unrecognised key, so neither switch matches, no label is added and isOut
        // stays true.
        int from = -1;
        boolean isOut = true;
        String key = model.getObject_key();
        String name = model.getObject_name();
        // 0-5: outbound bills, 6: stock init, 7-12: inbound bills, 13-14: requisition bills
        switch (key){
            // Only bill_stock_init sets isOut to false, so isOut decides between qty and
            // current_qty and does not decide inbound versus outbound.
            case "bill_order_sale":
                from = 0;
                isOut = true;
                break;
            case "bill_stock_out_other":
                from = 1;
                isOut = true;
                break;
            case "bill_stock_out_invloss":
                from = 2;
                isOut = true;
                break;
            case "bill_stock_out_invloss_store":
                from = 3;
                isOut = true;
                break;
            case "bill_stock_out_other_store":
                from = 4;
                isOut = true;
                break;
            case "bill_stock_out_sale":
                from = 5;
                isOut = true;
                break;
            case "bill_stock_init":
                from = 6;
                isOut = false;
                break;
            case "bill_stock_in_purchase":
                from = 7;
                isOut = true;
                break;
            case "bill_stock_in_overage":
                from = 8;
                isOut = true;
                break;
            case "bill_stock_in_overage_store":
                from = 11;
                isOut = true;
                break;
            case "bill_stock_in_other":
                from = 10;
                isOut = true;
                break;
            case "bill_stock_in_other_store":
                from = 9;
                isOut = true;
                break;
            case "bill_stock_in_produce":
                from = 12;
                isOut = true;
                break;
            case "bill_assgin_normal":
                from = 13;
                isOut = true;
                break;
            case "bill_assign_store":
                from = 14;
                isOut = true;
                break;
        }

        // Codes 7 to 12 share the inventory label, 0 to 5 share the outbound label, and 13 and 14
        // share the requisition label. Code 6 alone shows the balance.
        switch (from){
            case 6:
                numberStr.append(mContext.getString(R.string.erp_balance_quantity));
                isOut = false;
                break;
            case 7:
            case 8:
            case 10:
            case 9:
            case 11:
            case 12:
                numberStr.append(mContext.getString(R.string.erp_inventory_quantity));
                isOut = true;
               break;
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 3:
                numberStr.append(mContext.getString(R.string.erp_inventory_outbound));
                isOut = true;
                break;
            case 13:
            case 14:
                numberStr.append(mContext.getString(R.string.erp_requisition_quantity));
                isOut = true;
                break;
        }
        // A full-width colon separates the bill name from its number, and the stock-init case uses
        // two spaces instead.
        String symbol = "：";
        if (isOut){
            symbol = "：";
        }else {
            symbol = "  ";
        }

        // A null bill number is printed as an empty string.
        orderNumberStr.append(name + symbol).append(model.getBill_number() == null ? "" : model.getBill_number());

        // Example: a sale bill shows getQty, while bill_stock_init shows getCurrent_qty after the
        // balance label.
        double s = isOut ? model.getQty() : model.getCurrent_qty();
        // The number is formatted by ErpUtils.getStringFormat using the model's unit decimal
        // setting, and the unit is appended directly after it.
        numberStr.append(ErpUtils.getStringFormat(s ,model.getUnit_decimal()) + model.getUnit());

        strs[0] = orderNumberStr.toString();
        strs[1] = numberStr.toString();
        return strs;
    }


    @Override
    public void addList(List list){
        mData.addAll(list);
        // The map must be rebuilt before notifyDataSetChanged, because rebinding reads it to place
        // the date headers.
        getDataTheSorting();
        notifyDataSetChanged();
    }

    /**
     * 将相同日期的item在集合中的最小位置保存在集合中，有利于区分日期是否需要显示
     */
    private void getDataTheSorting(){
        if (mData != null){
            mHoldMap.clear();
            int size = mData.size();
            // Because of the containsKey check, only the first occurrence of each date is kept.
            // Null entries are skipped.
            for (int i = 0 ; i < size ; i ++){
                ErpGoodsOutInWareHouseModel goodsOutInWareHouseModel = (ErpGoodsOutInWareHouseModel) mData.get(i);
                if (goodsOutInWareHouseModel != null){
                    String key = DateUtils.format(goodsOutInWareHouseModel.getDate(), "yyyy-MM-dd");
                    if (!mHoldMap.containsKey(key)){
                        mHoldMap.put(key ,i);
                    }
                }
            }
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_for_the_item_detail_layout;
    }

    /**
     * Caches the four text views of erp_for_the_item_detail_layout so that bindData does not look
     * them up on each bind.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        private TextView mSaleDateTv;
        private TextView mSalesOrderTv;
        private TextView mStoreNameTv;
        private TextView mGoodsNumberTv;
        public ViewHolder(View view) {
            super(view);
            mSaleDateTv = (TextView) view.findViewById(R.id.sales_date_tv);
            mSalesOrderTv = (TextView) view.findViewById(R.id.sales_order_tv);
            mStoreNameTv = (TextView) view.findViewById(R.id.store_name_text);
            mGoodsNumberTv = (TextView) view.findViewById(R.id.goods_number_tv);
        }
    }
}
