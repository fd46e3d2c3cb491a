/*
 * Backs a list of stock-taking goods rows, each showing a product image, name, code and stock
 * quantity plus an editable counted quantity. Rows are bound through setViewHold. The edit
 * callback in getView writes the typed quantity back into the model and updates the running total
 * allAty shown in the taking-number layout. getTakNumber recomputes that total and maxDecimal from
 * scratch and is called by flushAdapter, so later incremental edits start from its result. Deleted
 * rows with a nonzero id are collected for the caller, and the optional RefreshCartMoney listener
 * is notified before each removal.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogListView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>盘点商品的Adapter</p>
 */

public class ErpStockGoodsListAdapter extends ListItemAdapter<ErpNewGoodsModel> {

    /**
     * List view whose visible children updateView maps row positions onto.
     */
    private final LogListView mErpOrderGoodsList;
    private RefreshCartMoney refreshCartMoney;
    private ContentRelativeLayout mErpOrderNoteLayout;
    private ContentRelativeLayout mErpTakNumberLayout;
    /**
     * Largest unit_decimal across all rows, set by getTakNumber and used to format the running
     * total.
     */
    private int maxDecimal;
    /**
     * Running sum of the non-negative counted quantities; a negative taking_qty means the row has
     * no entry yet and is left out.
     */
    private double allAty;
    /**
     * Ids of removed rows, accumulated by deleteItem and addDeleteItemId and never cleared here.
     */
    private List<Long> deleteItemId = new ArrayList<>();

    public ErpStockGoodsListAdapter(Activity context, LogListView mErpOrderGoodsList) {
        super(context);
        this.mErpOrderGoodsList = mErpOrderGoodsList;
    }

    public void addDeleteItemId(List<Long> ids) {
        deleteItemId.addAll(ids);
    }

    public List<Long> getDeleteItemId() {
        return deleteItemId;
    }

    public void setRefreshCartMoney(RefreshCartMoney refreshCartMoney) {
        this.refreshCartMoney = refreshCartMoney;
    }

    public void setmErpOrderNoteLayout(ContentRelativeLayout layout) {
        this.mErpOrderNoteLayout = layout;
    }

    public void setErpTakingNumberLayout(ContentRelativeLayout layout) {
        this.mErpTakNumberLayout = layout;
    }

    /**
     * 刷新Adapter
     */
    @Override
    public void flushAdapter() {
        // Both summary layouts must have been set; otherwise only the list is refreshed and
        // getTakNumber is not run, leaving allAty and maxDecimal at their previous values.
        if (null != mErpOrderNoteLayout && null != mErpTakNumberLayout) {
            mErpOrderNoteLayout.setRightTextViewText(getCount() + "");
            mErpTakNumberLayout.setRightTextViewText(getTakNumber() + "");
        }
        super.flushAdapter();
    }

    /**
     * Sums taking_qty over all rows, skipping negatives, and tracks the widest unit_decimal; e.g.
     * rows of 2.5 (1 decimal), 3 (0 decimals) and -1 give 5.5 with maxDecimal 1. An empty list
     * returns 0 and leaves maxDecimal unchanged.
     */
    public double getTakNumber() {//获得盘点数量
        List<ErpNewGoodsModel> orderGoodsModels = this.getList();
        int decimal;
        double number = 0;
        if (CollectionUtils.isNotEmpty(orderGoodsModels)) {
            maxDecimal = 0;
            for (ErpNewGoodsModel mode : orderGoodsModels) {
                decimal = mode.getUnit_decimal();
                if (maxDecimal < decimal) {
                    maxDecimal = decimal;
                }
                double qty = mode.getTaking_qty();
                if (qty >= 0) {
                    number = number + qty;
                }
            }
            // The sum is passed through ErpUtils.getStringFormat with maxDecimal and parsed back,
            // so the total uses the precision of the finest unit.
            number = Double.parseDouble(ErpUtils.getStringFormat(number, maxDecimal));//格式化
        }
        allAty = number;
        return number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are recycled: a new view gets a ViewHold stored as its tag, and a reused one
        // hands back its existing holder.
        final ViewHold holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.erp_stock_taking_goods_new_item, null);
            holder = new ViewHold(convertView);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // The holder's position is refreshed on every bind so the edit callback, which reads
        // holder.position, targets the row the recycled view currently shows.
        holder.position = position;

        ErpNewGoodsModel setErpGoodsModel = setViewHold(position, holder);

        int unitDecimal = setErpGoodsModel.getUnit_decimal();
        ErpUtils.setEditTextAccuracy(holder.tv_rightEditText, unitDecimal, new ErpUtils.EditTextCallBack() {
            @Override
            public void callBack(CharSequence s) {
                // Adjusts the total incrementally: the row's old quantity is subtracted, then the
                // typed one added; e.g. allAty 10, old 3 and typed 5 give 12.
                ErpNewGoodsModel model = getList().get(holder.position);
                double qty = model.getTaking_qty();
                if (qty >= 0) {
                    allAty = allAty - qty;
                }
                if (!TextUtils.isEmpty(s)) {
                    SpannableStringBuilder sbs = SpannableStringBuilder.valueOf(s);
                    String format = sbs.toString();
                    //格式化
                    double take = Double.parseDouble(ErpUtils.getStringFormat(format, model.getUnit_decimal()));
                    model.setTaking_qty(take);//更新盘点数量
                    allAty += take;
                    allAty = Double.parseDouble(ErpUtils.getStringFormat(allAty, maxDecimal));
                    mErpTakNumberLayout.setRightTextViewText(allAty + "");
                } else {
                    // Clearing the field marks the row as unentered with -1, so the old value
                    // stays subtracted; e.g. a total of 10 with an old value of 3 becomes 7.
                    model.setTaking_qty(-1);//更新盘点数量
                    allAty = Double.parseDouble(ErpUtils.getStringFormat(allAty, maxDecimal));
                    mErpTakNumberLayout.setRightTextViewText(allAty + "");
                }
            }
        });
        //删除监听
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the position this listener was created with; each bind
                // installs a fresh listener.
                deleteItem(position);
            }
        });
        return convertView;
    }

    @Override
    public void deleteItem(int position) {
        ErpNewGoodsModel model = getList().get(position);
        Long was_order_goods_id = model.getId();
        // A zero id is not recorded in deleteItemId.
        if (was_order_goods_id != 0) deleteItemId.add(was_order_goods_id);
        // The listener runs before the row is removed from the list.
        if (refreshCartMoney != null) refreshCartMoney.refreshCartMoney();
        super.deleteItem(position);
    }

    /**
     * Lets the caller modify the row's model through callBack, then writes it with
     * copyToRealmOrUpdate inside one transaction and releases the instance via
     * DbHandler.closeReadRealm.
     */
    public void setDataToRealm(final int position, CallBack<ErpNewGoodsModel> callBack) {
        Realm realm = DbHandler.getRealm();
        ErpNewGoodsModel goods = getList().get(position);
        callBack.callBack(goods);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(goods);
        realm.commitTransaction();
        DbHandler.closeReadRealm(realm);
    }

    /**
     * 设置数据
     */
    @NonNull
    private ErpNewGoodsModel setViewHold(final int position, ViewHold holder) {
        // A null item leaves the row's views untouched and is returned as null.
        ErpNewGoodsModel goodsModel = getItem(position);
        if (null != goodsModel) {
            Glide.with(IworkerApplication.getContext())
                    .load(goodsModel.getSku_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.order_icon_content);
            holder.order_name_content.setText(goodsModel.getSku_name());//商品名称
            int decimal = goodsModel.getUnit_decimal();
            String qty = ErpUtils.getStringFormat(goodsModel.getStock_qty(), decimal);
            // Stock quantity is formatted to the row's own unit_decimal, with the unit appended
            // when present.
            holder.tv_leftTextView.setText("库存数量：" + qty + (goodsModel.getUnit() != null ? goodsModel.getUnit() : ""));//库存

            holder.tv_rightTextView.setText("盘点数量：");//盘点数量
            //如果当前的盘点数量大于0 等于0 代表用户已经填写
            double taking_qty = goodsModel.getTaking_qty();
            // A negative value shows an empty field instead of the stored number.
            if (taking_qty >= 0) {
                holder.tv_rightEditText.setText(ErpUtils.getStringFormat(goodsModel.getTaking_qty(), decimal));
            } else {
                holder.tv_rightEditText.setText("");
            }

            holder.tv_orderGoodsNoContent.setText(goodsModel.getSku_code());
        }
        return goodsModel;
    }

    /**
     * 更新某一个位置的数据
     */
    public void updateView(int position) {
        // Rebinds only if the row is on screen; the child index is counted from the first visible
        // row, e.g. first visible 5 and position 7 use child 2.
        int firstVisiblePosition = mErpOrderGoodsList.getFirstVisiblePosition();
        int lastVisiblePosition = mErpOrderGoodsList.getLastVisiblePosition();

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = mErpOrderGoodsList.getChildAt(position - firstVisiblePosition);
            ViewHold holder = (ViewHold) view.getTag();
            setViewHold(position, holder);
        }
    }

    /**
     * Holds a row's views and the position it is bound to; the constructor stores it as the view's
     * tag, where getView and updateView read it back.
     */
    class ViewHold {//行视图模型
        EditText tv_rightEditText;
        ImageView order_icon_content;
        TextView order_name_content;
        TextView tv_leftTextView;
        TextView tv_rightTextView;
        TextView tv_orderGoodsNoContent;
        TextView tv_delete;
        RelativeLayout stock_taking_item_rl;//item根布局
        int position;

        public ViewHold(View view) {
            order_icon_content = (ImageView) view.findViewById(R.id.order_icon_content);
            stock_taking_item_rl = (RelativeLayout) view.findViewById(R.id.stock_taking_item_rl);
            order_name_content = (TextView) view.findViewById(R.id.order_name_content);
            tv_leftTextView = (TextView) view.findViewById(R.id.tv_leftTextView);//库存
            tv_rightTextView = (TextView) view.findViewById(R.id.tv_rightTextView);//盘点数量
            tv_rightTextView.setInputType(524288);
            tv_rightEditText = (EditText) view.findViewById(R.id.tv_rightEditText);//盘点数量
            tv_orderGoodsNoContent = (TextView) view.findViewById(R.id.order_goods_no_content);//商品编码
            tv_delete= (TextView) view.findViewById(R.id.tv_delete);//删除
            view.setTag(this);
        }
    }

    /**
     * Callback fired by deleteItem just before a row is removed.
     */
    public interface RefreshCartMoney {//接口 刷新购物车

        void refreshCartMoney();
    }
}
