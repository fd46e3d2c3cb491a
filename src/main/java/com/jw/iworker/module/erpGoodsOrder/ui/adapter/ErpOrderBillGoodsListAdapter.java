/*
 * Binds each cart line of an order bill to a row showing the picture, name, unit price, line total
 * and an SKU/barcode caption, and lets the user change the quantity or remove the line. Every
 * quantity change, whether from the up/down buttons or from typing, writes the new count into the
 * row's ErpGoodsModel. The row's total is then redrawn and RefreshCartMoney is called so the owner
 * can recompute the cart sum. Removing a line first records its entry id in deleteIds when it has
 * one, so the owner can read it through getDeleteIds, then drops the line from the list. An
 * optional ViewSetBack receives the position when a row's detail area is tapped.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ErpOrderBillGoodsListAdapter extends ListItemAdapter<ErpGoodsModel> {

    /**
     * The click and text callbacks call this without a null check, so setRefreshCartMoney must be
     * called before the user can touch a row.
     */
    private RefreshCartMoney refreshCartMoney;

    /**
     * Entry ids of removed lines, collected across deletions and never cleared in this class;
     * lines whose entry id is zero or less are not added.
     */
    private List<Long> deleteIds = new ArrayList<>();

    /**
     * Returns the field itself rather than a copy, so the caller sees later deletions and shares
     * any changes it makes.
     */
    public List<Long> getDeleteIds() {
        return deleteIds;
    }

    public interface RefreshCartMoney{
        void refreshCartMoney();
    }
    public interface ViewSetBack{
        void setOnBack(int position);
    }
    private ViewSetBack viewSetBack;

    public void setRefreshCartMoney(RefreshCartMoney refreshCartMoney) {
        this.refreshCartMoney = refreshCartMoney;
    }

    public void setViewSetBack(ViewSetBack viewSetBack) {
        this.viewSetBack = viewSetBack;
    }

    public ErpOrderBillGoodsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder.position is rewritten on every bind, and the typed-quantity callback looks its
        // model up through it; the button and delete listeners instead use the item and position
        // captured here.
        final ErpGoodsModel item = getItem(position);
        final GoodsListViewHold holder;
        // View-holder reuse: a new row is inflated and its holder tags it in the constructor,
        // while a recycled row gives back that tagged holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.erp_send_goods_item_layout, null);
            holder = new GoodsListViewHold(convertView);
        } else {
            holder = (GoodsListViewHold) convertView.getTag();
        }
        holder.position = position;

        Glide.with(IworkerApplication.getContext()).load(item.getThumbnail_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(holder.goodsIv);
        holder.goodsNameTv.setText(item.getName());
        holder.priceTv.setText("¥  " + ErpUtils.getPriceString(item));
        holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
        // The caption is reset first because recycled rows keep the previous item's text. It is
        // built from the SKU number and barcode, with '|' between them only when both are present,
        // and stays hidden when both are blank.
        holder.goodsTextContent.setVisibility(View.GONE);
        holder.goodsTextContent.setText("");
        if(StringUtils.isNotBlank(item.getNumber())){
            holder.goodsTextContent.append("SKU编码：" + item.getNumber());
        }
        if(StringUtils.isNotBlank(item.getStripe_code())){
            if(StringUtils.isNotBlank(holder.goodsTextContent.getText().toString())){
                holder.goodsTextContent.append("|");
            }
            holder.goodsTextContent.append("条码：" + item.getStripe_code());
        }

        if(StringUtils.isNotBlank(holder.goodsTextContent.getText().toString())){
            holder.goodsTextContent.setVisibility(View.VISIBLE);
        }
        // Any exception here is swallowed, and the counter keeps the format it already had, which
        // on a recycled row is the previous item's.
        try {
            holder.mCountLayout.setNumberFormat(ErpUtils.getDecimalFormat(item.getUnit_decimal()));
        }catch (Exception e){
            // keep the current number format when the unit decimal can't be applied
        }
        holder.mCountLayout.setNumber(item.getCartnNumber());
        // Each button press moves the model's cart count by exactly 1, e.g. 2.5 becomes 1.5 on
        // down; no lower bound is applied in this listener.
        holder.mCountLayout.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
            @Override
            public void downClick() {
                double number = item.getCartnNumber();
                item.setCartnNumber(number - 1);
                holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                refreshCartMoney.refreshCartMoney();
            }

            @Override
            public void upClick() {
                double number = item.getCartnNumber();
                item.setCartnNumber(number + 1);
                holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                refreshCartMoney.refreshCartMoney();
            }
        });
        // Only lines with a positive entry id are recorded for deletion. The row is then removed
        // by its bound position and the cart total is refreshed.
        holder.goodsDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getEntry_id() > 0){
                    deleteIds.add(item.getEntry_id());
                }
                deleteItem(position);
                refreshCartMoney.refreshCartMoney();
            }
        });

        holder.billDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewSetBack != null){
                    viewSetBack.setOnBack(position);
                }
            }
        });

        // The callback parses the field as a double and stores it as the count. Empty text stores
        // 0, so clearing the field zeroes the line total before the cart sum is refreshed.
        ErpUtils.setEditTextAccuracy(holder.mCountLayout.getNumberText(), item.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
            @Override
            public void callBack(CharSequence s) {
                if(!TextUtils.isEmpty(s)){
                    double count = Double.parseDouble(SpannableStringBuilder.valueOf(s).toString());
                    ErpOrderBillGoodsListAdapter.this.getItem(holder.position).setCartnNumber(count);
                    holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }else {
                    ErpOrderBillGoodsListAdapter.this.getItem(holder.position).setCartnNumber(0);
                    holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's views. The constructor tags the row with this holder, which getView relies on
     * to recover it on reuse, and position records which item the row currently shows.
     */
    class GoodsListViewHold {
        ImageView goodsIv;
        TextView goodsNameTv,goodsDeleteTv,totalPriceTv,priceTv;
        RelativeLayout billDetailLayout;
        TextView goodsTextContent;
        int position;
        public GoodsListViewHold(View base) {
            this.goodsIv = (ImageView)base.findViewById(R.id.erp_goods_describe_image);
            this.goodsNameTv = (TextView)base.findViewById(R.id.erp_goods_describe_tv);
            this.priceTv = (TextView)base.findViewById(R.id.erp_goods_price);
            this.mCountLayout = (NumericUpDownLinearLayout)base.findViewById(R.id.erp_goods_counter_layout);
            this.goodsDeleteTv = (TextView)base.findViewById(R.id.tv_delete);
            this.totalPriceTv = (TextView)base.findViewById(R.id.erp_goods_total_price);
            this.billDetailLayout = (RelativeLayout)base.findViewById(R.id.erp_bill_detail_layout);
            this.goodsTextContent = (TextView) base.findViewById(R.id.goods_text_content);
            base.setTag(this);
        }
        NumericUpDownLinearLayout mCountLayout;
    }

}
