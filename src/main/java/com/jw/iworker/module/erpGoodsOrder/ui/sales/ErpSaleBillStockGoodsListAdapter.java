/*
 * Shows the cart's goods in an expandable list, with one group per stock entry from
 * ErpCartStockGroupManager and one child row per goods model in that group. Every count, group and
 * child is read live from the manager, so after the manager changes the adapter needs
 * notifyDataSetChanged. Row controls write changes back into the manager's models: quantity edits
 * and up/down taps set the cart number, redraw the row total and call refreshCartMoney; delete
 * removes the goods and notifies. The screen plugs in callbacks through setters, and
 * refreshCartMoney is called without a null check, so it must be set before rows can be used.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.sales;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpSaleBillGoodsListAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.NumericGoodsLinearLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are ErpStockGroupModel objects and children are ErpGoodsModel objects, both fetched by
 * index from the shared manager.
 */
public class ErpSaleBillStockGoodsListAdapter extends BaseExpandableListAdapter {
    public Activity activity;

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within their group, which is acceptable because hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // With false, the list view does not keep row identity by id when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The fields and setters below use the same-named interfaces from ErpSaleBillGoodsListAdapter,
     * not this nested one.
     */
    public interface RefreshCartMoney {
        void refreshCartMoney();
    }

    public interface InitdeteleGoods {
        void deleteGoods(int position);
    }

    /**
     * Receives the goods model of the row whose detail area was tapped, read from the manager at
     * click time.
     */
    public interface ViewSetBack {
        void setOnBack(ErpGoodsModel mainValue);
    }

    /**
     * Receives the goods of the row, the chosen batch list and the stock info from the batch
     * dialog's confirm action.
     */
    public interface OnBatchListDialogWrapListener {

        void onSubmit(ErpGoodsModel goodsModel, RealmList<ProductBatchDetailBean> batchList, ErpStockInfoModel stock);
    }


    private ErpCartStockGroupManager erpCartStockGroupManager;

    /**
     * Goods ids that get a full-reduction or discount badge, checked by contains against each
     * row's id. They start empty so rows can bind before the setters run, and the setters store
     * the caller's list reference.
     */
    private List<Long> hasFullReductionIds = new ArrayList<>();
    private List<Long> hasDiscountIds = new ArrayList<>();
    /**
     * Buffer reused by getGoodsIds; each call clears and refills the same instance, so a list
     * returned earlier changes on the next call.
     */
    private List<Long> goodsIds;
    private OnBatchListDialogWrapListener onBatchListDialogWrapListener;
    private ErpSaleBillGoodsListAdapter.RefreshCartMoney refreshCartMoney;

    private ErpSaleBillGoodsListAdapter.InitdeteleGoods initdeteleGoods;

    /**
     * Entry ids of deleted rows, collected only when the entry id is above 0; goods with id 0 or
     * below are removed without a record.
     */
    private ArrayList<Long> deleteIds;
    private ViewSetBack viewSetBack;

    /**
     * Passed to GoodsBatchHelper and to the count layout for batch handling.
     */
    private final ErpCommonEnum.BillType billType;

    public ArrayList<Long> getDeleteIds() {
        return deleteIds;
    }

    /**
     * Rebuilds the id list from the manager's goods in the manager's order, one id per goods
     * model, so duplicates stay if the same id appears in two stock groups.
     */
    public List<Long> getGoodsIds() {
        if (goodsIds == null) {
            goodsIds = new ArrayList<>();
        } else {
            goodsIds.clear();
        }
        for (ErpGoodsModel model : erpCartStockGroupManager.getGoods()) {
            goodsIds.add(model.getId());
        }
        return goodsIds;
    }

    public ErpSaleBillStockGoodsListAdapter(Activity activity, ErpCommonEnum.BillType billType, ErpCartStockGroupManager erpCartStockGroupManager) {
        this.activity = activity;
        deleteIds = new ArrayList<>();
        this.billType = billType;
        this.erpCartStockGroupManager = erpCartStockGroupManager;
    }

    public void setHasFullReduction(List<Long> hasFullReductions) {
        this.hasFullReductionIds = hasFullReductions;
    }

    public void setHasDiscount(List<Long> hasDiscountIds) {
        this.hasDiscountIds = hasDiscountIds;
    }

    @Override
    public int getGroupCount() {
        return erpCartStockGroupManager.getStockGroupList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the manager's current group list.
        return erpCartStockGroupManager.getStockGroupList().get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return erpCartStockGroupManager.getStockGroupList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return erpCartStockGroupManager.getStockGroupList().get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CartGroupTitleViewHolder holder;
        // Reuses a recycled group view and its holder when given; otherwise inflates and tags a
        // new one.
        if (null == convertView) {
            convertView = View.inflate(activity,
                    R.layout.erp_send_goods_group_item_layout, null);
            holder = new CartGroupTitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartGroupTitleViewHolder) convertView.getTag();

        }
        ErpStockGroupModel erpStockGroup = (ErpStockGroupModel) getGroup(groupPosition);
        holder.tvTitle.setText(erpStockGroup.getName());
        // The arrow image and bottom divider follow the expanded state, so they are set on every
        // bind, not just when the view is created.
        if (isExpanded) {
            holder.bottomLineView.setVisibility(View.VISIBLE);
            holder.ivStatusArrow.setImageResource(R.mipmap.blue_circle_top_arrow);

        } else {
            holder.bottomLineView.setVisibility(View.GONE);
            holder.ivStatusArrow.setImageResource(R.mipmap.blue_circle_bottom_arrow);

        }

        // The grey spacer block is hidden only above the first group, so gaps appear only between
        // groups.
        holder.topBlockView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        List<ErpGoodsModel> models = erpCartStockGroupManager.getStockGroupList().get(groupPosition).getGoods();
        final ErpGoodsModel erpGoodsModel = models.get(position);
        new GoodsBatchHelper(erpGoodsModel, billType);

        ErpSalesGoodViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(activity,
                    R.layout.erp_send_goods_item_layout, null);
            holder = new ErpSalesGoodViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ErpSalesGoodViewHolder) convertView.getTag();
        }
        // Listeners read these positions at click time, and they are overwritten on every bind
        // because the row view can be recycled for another goods item.
        holder.groupPosition = groupPosition;
        holder.position = position;
        if (null != erpGoodsModel) {
            Glide.with(IworkerApplication.getContext())
                    .load(erpGoodsModel.getThumbnail_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(holder.goodsIv);

            holder.goodsNameTv.setText(erpGoodsModel.getName());
            // Clears text from any earlier binding, then builds the line from SKU code and
            // barcode. With both present it reads "SKU编码：A1|条码：B2"; with only the barcode, no
            // separator is added; with both blank the view stays hidden.
            holder.goodsTextContent.setVisibility(View.GONE);
            holder.goodsTextContent.setText("");
            if (StringUtils.isNotBlank(erpGoodsModel.getNumber())) {
                holder.goodsTextContent.append("SKU编码：" + erpGoodsModel.getNumber());
            }
            if (StringUtils.isNotBlank(erpGoodsModel.getStripe_code())) {
                if (StringUtils.isNotBlank(holder.goodsTextContent.getText().toString())) {
                    holder.goodsTextContent.append("|");
                }
                holder.goodsTextContent.append("条码：" + erpGoodsModel.getStripe_code());
            }
            if (StringUtils.isNotBlank(holder.goodsTextContent.getText().toString())) {
                holder.goodsTextContent.setVisibility(View.VISIBLE);
            }

            // The unit price is formatted with 2 passed as the decimal count, while the total uses
            // the amount formatter.
            holder.priceTv.setText("¥   " + ErpNumberHelper.getKeepDecimalNumStr(erpGoodsModel.getPrice(), 2));
            holder.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(
                    erpGoodsModel.getTotalPrices()));

            // If building the format from unit_decimal throws, the layout keeps whatever format it
            // had before, which on a recycled row is the previous goods' format.
            try {
                holder.mCountLayout.setNumberFormat(ErpUtils.getDecimalFormat(
                        erpGoodsModel.getUnit_decimal()));
            } catch (Exception e) {
            }
            holder.mCountLayout.setNumber(erpGoodsModel.getCartnNumber());
            final ErpSalesGoodViewHolder viewHold = holder;
            // Typed edits write the layout's number into the manager's model at the holder's
            // positions, redraw this row's total and refresh the cart money.
            NumericUpDownLinearLayout.EditTextChangedBack editTextChangedBack = new NumericUpDownLinearLayout.EditTextChangedBack() {

                @Override
                public void onChanged(NumericUpDownLinearLayout view) {
                    erpCartStockGroupManager.getStockGroupList().get(viewHold.groupPosition).getGoods().get(viewHold.position).setCartnNumber(viewHold.mCountLayout.getNumber());
                    viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(
                            erpGoodsModel.getTotalPrices()));

                    refreshCartMoney.refreshCartMoney();
                }
            };
            holder.mCountLayout.setEditTextChangedBack(editTextChangedBack, erpGoodsModel.getUnit_decimal());
            holder.mCountLayout.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {

                @Override
                public void upClick() {
                    // Steps from the model's current number by exactly 1, keeping any fraction, so
                    // 2.5 becomes 3.5.
                    double newNum = erpGoodsModel.getCartnNumber();
                    newNum++;
                    erpCartStockGroupManager.getStockGroupList().get(viewHold.groupPosition).getGoods().get(viewHold.position).setCartnNumber(newNum);
                    viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse
                            (erpGoodsModel.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }

                @Override
                public void downClick() {
                    // Steps down by 1, so 1 becomes 0; nothing in this handler stops the number
                    // going below zero.
                    double newNum = erpGoodsModel.getCartnNumber();
                    newNum--;
                    erpCartStockGroupManager.getStockGroupList().get(viewHold.groupPosition).getGoods().get(viewHold.position).setCartnNumber(newNum);
                    viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse
                            (erpGoodsModel.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }

            });
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry id is recorded before removal so the caller can later read it from
                    // getDeleteIds.
                    if (erpGoodsModel.getEntry_id() > 0) {
                        deleteIds.add(erpGoodsModel.getEntry_id());
                    }
                    erpCartStockGroupManager.remove(erpGoodsModel);
                    // Notifies right after removing, because group and child counts are read live
                    // from the manager.
                    notifyDataSetChanged();
                    if (initdeteleGoods != null) {
                        // The callback always receives 0, not the deleted row's position.
                        initdeteleGoods.deleteGoods(0);
                    }
                    refreshCartMoney.refreshCartMoney();
                }

            });
            holder.mCountLayout.getNumberText();

            holder.billDetailLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewSetBack != null) {
                        // Looks the model up through the holder's current positions, so it follows
                        // the row as it is now bound.
                        ErpGoodsModel e = erpCartStockGroupManager.getStockGroupList().get(viewHold.groupPosition).getGoods().get(viewHold.position);
                        viewSetBack.setOnBack(e);

                    }
                }
            });
            // Badges from a previous binding are removed first, as recycled rows would otherwise
            // keep them. A goods id in both lists shows both badges, and the discount badge gets
            // an 8dp left margin to sit beside the first.
            holder.goodsSaleTypeLayout.removeAllViews();
            if (hasFullReductionIds.contains(erpGoodsModel.getId())) {
                GoodsSalesPromotionLayout salePromotionLayout = new GoodsSalesPromotionLayout(activity);
                salePromotionLayout.setRedBackgroundBackFont(true);
                salePromotionLayout.setSalesText(activity.getResources().getString(R.string.erp_sales_full_reduction));
                holder.goodsSaleTypeLayout.addView(salePromotionLayout);
            }
            if (hasDiscountIds.contains(erpGoodsModel.getId())) {
                GoodsSalesPromotionLayout salePromotionLayout = new GoodsSalesPromotionLayout(activity);
                salePromotionLayout.setSalesText(activity.getResources().getString(R.string.erp_sales_at_discount));
                salePromotionLayout.setRedBackgroundBackFont(true);
                salePromotionLayout.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.activity_8dp), 0, 0, 0);
                holder.goodsSaleTypeLayout.addView(salePromotionLayout);
            }
            // On confirm in the batch dialog, the choice is forwarded with this row's goods, then
            // the list is redrawn so rows reflect any changes the listener made; cancel does
            // nothing.
            holder.mCountLayout.setGoodsModel(erpGoodsModel, billType, new WidgetBatchListDialog.OnDialogActionListener() {
                @Override
                public void enCancel() {
                }

                @Override
                public void enSure(RealmList<ProductBatchDetailBean> list, ErpStockInfoModel stockInfoModel) {
                    if (onBatchListDialogWrapListener != null) {
                        onBatchListDialogWrapListener.onSubmit(erpGoodsModel, list, stockInfoModel);
                    }


                    notifyDataSetChanged();
                }
            });

        }
        // The divider is hidden only on the last child of a group with more than one child. With 3
        // children, position 2 hides it; with a single child, position 0 still shows it.
        holder.viewBottomLine.setVisibility(position == models.size() - 1 && models.size() > 1 ? View.GONE : View.VISIBLE);


        return convertView;
    }

    /**
     * Finds the first cart goods matching both goods id and stock id. A blank batch string removes
     * that goods; otherwise the batch text is stored and the cart number becomes the batch count,
     * so 3 chosen batches give 3. The loop stops after the first match, so it never keeps
     * iterating after a removal.
     */
    private void setGoodsBatchNumber(ErpGoodsModel erpGoodsModel, RealmList<ProductBatchDetailBean> selectedBatchList) {
        List<ErpGoodsModel> models = erpCartStockGroupManager.getGoods();
        String batchNumbers = GoodsBatchHelper.getPickerString(selectedBatchList);
        for (ErpGoodsModel model : models) {
            if (model.getId() == erpGoodsModel.getId() && model.getStock_id() == erpGoodsModel.getStock_id()) {
                if (StringUtils.isBlank(batchNumbers)) {
                    erpCartStockGroupManager.remove(model);
                    notifyDataSetChanged();
                } else {
                    model.setBatch_number(batchNumbers);
                    model.setCartnNumber(selectedBatchList.size());
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }


    /**
     * Finds the group row's views once and applies fixed colours, padding and visibility when the
     * view is created; the expanded state is applied later in getGroupView.
     */
    public static class CartGroupTitleViewHolder {
        public TextView tvTitle;
        public ImageView ivStatusArrow;
        public View bottomLineView;
        public View topBlockView;
        public View mainContainerView;

        public CartGroupTitleViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.erp_send_goods_group_title_tv);
            ivStatusArrow = (ImageView) convertView.findViewById(R.id.erp_send_goods_group_status_arrow_tv);
            bottomLineView = convertView.findViewById(R.id.erp_send_goods_group_divide_line);
            topBlockView = convertView.findViewById(R.id.erp_send_goods_group_top_divide_block);
            mainContainerView = convertView.findViewById(R.id.erp_send_goods_group_main_container);

            topBlockView.setBackgroundColor(Color.parseColor("#eeeeee"));
            tvTitle.setPadding(ViewUtils.dip2px(15), 0, 0, 0);

            bottomLineView.setPadding(ViewUtils.dip2px(15), 0, ViewUtils.dip2px(15), 0);
            bottomLineView.setVisibility(View.VISIBLE);

            ((ViewGroup) tvTitle.getParent()).setBackgroundColor(Color.WHITE);
            // The holder tags its own view, so the tag is already set when getGroupView reads it
            // back.
            convertView.setTag(this);
        }
    }

    /**
     * Inner holder for a goods row; apart from the positions, its fields are found once in the
     * constructor and reused while the view is recycled.
     */
    class ErpSalesGoodViewHolder {
        public ErpSalesGoodViewHolder(View v) {
            goodsIv = v.findViewById(R.id.erp_goods_describe_image);
            goodsNameTv = v.findViewById(R.id.erp_goods_describe_tv);
            priceTv = v.findViewById(R.id.erp_goods_price);
            mCountLayout = v.findViewById(R.id.erp_goods_counter_layout);
            deleteTv = v.findViewById(R.id.tv_delete);
            totalPriceTv = v.findViewById(R.id.erp_goods_total_price);
            billDetailLayout = v.findViewById(R.id.erp_bill_detail_layout);
            goodsSaleTypeLayout = v.findViewById(R.id.goods_sales_salf_type_layout);
            goodsTextContent = v.findViewById(R.id.goods_text_content);
            goodsPickerTv = v.findViewById(R.id.goods_picker_tv);
            goodsPickerLayout = v.findViewById(R.id.goods_picker_layout);
            viewBottomLine = v.findViewById(R.id.erp_send_goods_item_divide_line);
            viewBottomLine.setBackgroundColor(Color.parseColor("#eeeeee"));
            v.setTag(this);
        }

        int groupPosition;
        int position;
        ImageView goodsIv;
        TextView goodsNameTv;
        TextView priceTv;
        NumericGoodsLinearLayout mCountLayout;
        TextView deleteTv;
        TextView totalPriceTv;
        View viewBottomLine;
        RelativeLayout billDetailLayout;
        LinearLayout goodsSaleTypeLayout;
        TextView goodsTextContent;
        TextView goodsPickerTv;
        LinearLayout goodsPickerLayout;
    }

    /**
     * Replaces the data source without notifying; the caller must call notifyDataSetChanged for
     * the list to redraw.
     */
    public void setErpCartStockGroupManager(ErpCartStockGroupManager erpCartStockGroupManager) {
        this.erpCartStockGroupManager = erpCartStockGroupManager;
    }


    /**
     * Must be set before any count change or delete, as those handlers call it without a null
     * check.
     */
    public void setRefreshCartMoney(ErpSaleBillGoodsListAdapter.RefreshCartMoney refreshCartMoney) {
        this.refreshCartMoney = refreshCartMoney;
    }

    /**
     * Optional; the delete handler skips it when null.
     */
    public void setInitdeteleGoods(ErpSaleBillGoodsListAdapter.InitdeteleGoods initdeteleGoods) {
        this.initdeteleGoods = initdeteleGoods;
    }

    /**
     * Optional; taps on the detail area do nothing while it is null.
     */
    public void setViewSetBack(ViewSetBack viewSetBack) {
        this.viewSetBack = viewSetBack;
    }

    /**
     * Optional; when null, confirming the batch dialog only redraws the list.
     */
    public void setOnBatchListDialogWrapListener(OnBatchListDialogWrapListener onBatchListDialogWrapListener) {
        this.onBatchListDialogWrapListener = onBatchListDialogWrapListener;
    }
}
