/*
 * RecyclerView adapter that renders ErpGoodsModel rows for goods selection. Each row shows a
 * thumbnail, number and name, price, stock position, optional stock and sales quantities, and
 * either an add icon or a quantity stepper. Setter flags and objectKey drive the display, and the
 * unit and price helpers use objectKey to pick unit, accuracy and price. A tap on the add icon
 * reports the row to ErpGoodsAddBack. Once IsContainsGoodListener reports a goods as chosen, its
 * row shows a NumericUpDownLinearLayout whose edits keep chooseErpGoodsModels in step and reach
 * the EditTextChangedBack listeners. replaceSelectDataQty and showItemViewAt push quantities
 * changed elsewhere back into rows.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpGoodsShowAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TabGoodsListAdapter extends BaseRecyclerViewAdapter<ErpGoodsModel> {


    /**
     * Receives add-icon taps; while it is null, taps on the icon do nothing.
     */
    private ErpGoodsShowAdapter.ErpGoodsAddBack erpGoodsAddBack;
    private Map<Long, Double> hasChooseMap = new HashMap<Long, Double>();
    private EditTextChangedBack qtyEditTextChange;
    private EditTextChangedBackTwo qtyEditTextChangeTwo;
    private boolean showStock;
    private boolean showSale;
    /**
     * Price is shown by default; setShowPrice(false) hides the price view.
     */
    private boolean showPrice = true;

    /**
     * Asked during binding whether a goods is already chosen, which decides between the stepper
     * and the add icon.
     */
    public interface IsContainsGoodListener {
        boolean isContainsGood(ErpGoodsModel model);
    }

    private boolean isShowGoodStockNumFlag;//是否显示库存数量

    private IsContainsGoodListener isContainsGoodListener;
    /**
     * Stepper mode applies only when this template is set and has a non-empty list of simple
     * templates.
     */
    private SimpleListTemplate simpleListTemplate;
    /**
     * Passed to ErpUtils and ToolsUnitUtil to choose the price, unit, accuracy and quantities
     * shown for each row.
     */
    private String objectKey;

    public TabGoodsListAdapter() {
    }

    /**
     * With true, rows show the stock quantity line.
     */
    public TabGoodsListAdapter(boolean isShowGoodStockNumFlag) {
        this.isShowGoodStockNumFlag = isShowGoodStockNumFlag;
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_goods_item_show_layout2;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        // Inflated rows get match-parent width and wrap-content height as RecyclerView layout
        // params.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolsGoodsItemViewHolder(view);
    }

    /**
     * Rows are recycled, so each bind first resets the visibility of the stock views, old price,
     * promotion tag and add icon, then sets them from the current goods.
     */
    @Override
    protected void bindData(BaseViewHolder holder, final int sposition) {
        final ToolsGoodsItemViewHolder lTaskFlowListViewHolder = (ToolsGoodsItemViewHolder) holder;
        final ErpGoodsModel erpGoodsModel = mData.get(sposition);

        Glide.with(IworkerApplication.getContext()).load(erpGoodsModel.getThumbnail_pic())
                .centerCrop().placeholder(R.mipmap.erp_default_graph).into(lTaskFlowListViewHolder.mErpGoodsIv);
        lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
        // A blank number shows the name only; otherwise number "A01" and name "Pen" show as "A01
        // Pen".
        if (StringUtils.isBlank(erpGoodsModel.getNumber())) {
            lTaskFlowListViewHolder.mGoodsDescribeTv.setText(erpGoodsModel.getName());
        } else {
            lTaskFlowListViewHolder.mGoodsDescribeTv.setText(erpGoodsModel.getNumber() + " " + erpGoodsModel.getName());
        }
        // retailPrice picks between the retail price and the regular price string, both resolved
        // with objectKey.
        if (retailPrice) {
            lTaskFlowListViewHolder.mGoodsPriceTv.setMoneyText(ErpUtils.getRetailPrice(erpGoodsModel, objectKey));
        } else {
            lTaskFlowListViewHolder.mGoodsPriceTv.setMoneyText(ErpUtils.getPriceString(erpGoodsModel, objectKey));
        }
        if (!showPrice) {
            lTaskFlowListViewHolder.mGoodsPriceTv.setVisibility(View.GONE);
        }

        // 仓位
        String position_name = erpGoodsModel.getPosition_name();
        if (StringUtils.isBlank(position_name)) {
            lTaskFlowListViewHolder.stockPositionLayout.setVisibility(View.GONE);
        } else {
            lTaskFlowListViewHolder.stockPositionLayout.setVisibility(View.VISIBLE);
            lTaskFlowListViewHolder.stockPositionNameText.setText(position_name);
        }

        // Unit and decimal accuracy are computed once and shared by the stock and sales quantity
        // texts.
        String correctUnit = ToolsUnitUtil.getCorrectUnit(erpGoodsModel, objectKey);
        int correctUnitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(erpGoodsModel, objectKey);

        lTaskFlowListViewHolder.mGoodsUnventoryFieldTv.setVisibility(View.GONE);
        lTaskFlowListViewHolder.mGoodsUnventory.setVisibility(View.GONE);

        // useStockQty chooses which stock figure is read. If reading that figure fails, the error
        // is printed and both stock views stay hidden from the reset above.
        if (isShowGoodStockNumFlag) {
            try {
                double stockNum;
                if (useStockQty) {
                    stockNum = ToolsUnitUtil.getCorrectStockQty(erpGoodsModel, objectKey);
                } else {
                    stockNum = ToolsUnitUtil.getCorrectStockNum(erpGoodsModel, objectKey);
                }

                lTaskFlowListViewHolder.mGoodsUnventoryFieldTv.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.mGoodsUnventory.setVisibility(View.VISIBLE);
                // The text is a leading space, the quantity formatted to the unit's accuracy, then
                // the unit.
                lTaskFlowListViewHolder.mGoodsUnventory.setText(" " + ErpUtils.getStringFormat(stockNum, correctUnitAccuracy) + correctUnit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (showSale) {
            lTaskFlowListViewHolder.saleLayout.setVisibility(View.VISIBLE);
            double saleQty = ToolsUnitUtil.getCorrectSaleQty(erpGoodsModel, objectKey);


            lTaskFlowListViewHolder.saleNumbertv.setText(" " + ErpUtils.getStringFormat(saleQty, correctUnitAccuracy) + correctUnit);
        } else {
            lTaskFlowListViewHolder.saleLayout.setVisibility(View.GONE);
        }

        // The listener captures this bind's position and always reports a quantity of 1. It fires
        // only while the icon is visible, so the invisible icon in stepper mode ignores taps.
        lTaskFlowListViewHolder.mErpAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (erpGoodsAddBack != null && v.getVisibility() == View.VISIBLE) {
                    erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, 1);
                }
            }
        });
        // Old price and promotion tag start hidden on every bind; the tag is shown again at the
        // end only for goods with promotion data.
        lTaskFlowListViewHolder.mGoodsOldPriceTv.setVisibility(View.GONE);
        lTaskFlowListViewHolder.goodsTypeView.setVisibility(View.GONE);
        if (simpleListTemplate != null && CollectionUtils.isNotEmpty(simpleListTemplate.getSimpleTemplates())) {
             // Chosen goods get the stepper instead of the add icon; INVISIBLE keeps the icon's
             // space in the row.
             if (isContainsGoodListener.isContainsGood(erpGoodsModel)) {
                lTaskFlowListViewHolder.goodsNumericLayout.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.INVISIBLE);
                // The handler acts only when the stepper value differs from the quantity stored on
                // the goods, so putting the stored value into the stepper below does not count as
                // an edit; the goods' unit decimal places are passed along with it.
                lTaskFlowListViewHolder.goodsNumericLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                    @Override
                    public void onChanged(NumericUpDownLinearLayout layout) {
                        double numberVal = layout.getNumber();
                        double val = ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel);
                        if (numberVal != val) {
                            // Stepping down to 0 drops the id from the chosen list and swaps back
                            // to the add icon; any other value adds the id only if absent, so the
                            // list holds no duplicates.
                            if (numberVal == 0) {
                                chooseErpGoodsModels.remove(erpGoodsModel.getId());
                                lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
                                lTaskFlowListViewHolder.goodsNumericLayout.setVisibility(View.GONE);
                            } else if (!chooseErpGoodsModels.contains(erpGoodsModel.getId())) {
                                chooseErpGoodsModels.add(erpGoodsModel.getId());
                            }
                            // Each listener that is set receives every changed value, including 0;
                            // the second one also gets the stepper itself.
                            if (qtyEditTextChange != null) {
                                qtyEditTextChange.onChanged(erpGoodsModel, numberVal);
                            }
                            if (qtyEditTextChangeTwo != null) {
                                qtyEditTextChangeTwo.onChanged(erpGoodsModel, numberVal, layout);
                            }
                        }
                    }
                }, erpGoodsModel.getUnit_decimal());
                lTaskFlowListViewHolder.goodsNumericLayout.setNumber(ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel));
            } else {
                // Goods not in the selection have their stored custom quantity removed and show
                // the add icon again.
                ErpGoodsDetailHelper.removeGoodsCustomQty(erpGoodsModel);
                lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.goodsNumericLayout.setVisibility(View.GONE);
            }
        }
        // With showStock, a non-empty JSON array in is_sale shows a red-background promotion tag.
        // A blank string or an empty array returns early, which skips nothing because this is the
        // last step.
        if (showStock) {
            String is_sale = erpGoodsModel.getIs_sale();
            if (StringUtils.isBlank(is_sale)) {
                return;
            }
            JSONArray jsonArray = JSONArray.parseArray(is_sale);
            if (CollectionUtils.isEmpty(jsonArray)) {
                return;
            }
            lTaskFlowListViewHolder.goodsTypeView.setVisibility(View.VISIBLE);
            lTaskFlowListViewHolder.goodsTypeView.setSalesText("促销");
            lTaskFlowListViewHolder.goodsTypeView.setRedBackgroundBackFont(true);
        }
    }

    /**
     * Ids of goods with a non-zero chosen quantity. The stepper handler, replaceSelectDataQty and
     * showItemViewAt keep it in step, and each adds an id only when it is absent.
     */
    private ArrayList<Long> chooseErpGoodsModels = new ArrayList<>();

    /**
     * When true, rows show the stock qty figure from ToolsUnitUtil instead of the stock num
     * figure.
     */
    private boolean useStockQty = false;
    private boolean retailPrice;

    /**
     * Looks up the row's views once per inflated row and hides the stepper's cover layout.
     */
    public class ToolsGoodsItemViewHolder extends BaseViewHolder {
        private ImageView mErpGoodsIv;
        private TextView mGoodsDescribeTv;
        private final MoneyTextView mGoodsPriceTv;
        private ImageView mErpAddIv;
        private TextView mGoodsUnventory;
        private final MoneyTextView mGoodsOldPriceTv;
        private TextView mGoodsUnventoryFieldTv;
        private GoodsSalesPromotionLayout goodsTypeView;
        private NumericUpDownLinearLayout goodsNumericLayout;
        private LinearLayout saleLayout;
        private TextView saleNumbertv;

        // 仓库仓位相关
        private LinearLayout stockPositionLayout;
        private TextView stockPositionNameText;

        public ToolsGoodsItemViewHolder(View view) {
            super(view);
            mErpGoodsIv = (ImageView) view.findViewById(R.id.erp_goods_describe_image);
            mGoodsDescribeTv = (TextView) view.findViewById(R.id.erp_goods_describe_tv);
            mGoodsPriceTv = (MoneyTextView) view.findViewById(R.id.erp_goods_price);
            mErpAddIv = (ImageView) view.findViewById(R.id.erp_add_goods_iv);
            mGoodsUnventory = (TextView) view.findViewById(R.id.erp_goods_item_inventory);
            goodsTypeView = (GoodsSalesPromotionLayout) view.findViewById(R.id.goods_sales_type_tv);
            mGoodsOldPriceTv = (MoneyTextView) view.findViewById(R.id.erp_goods_old_price);
            mGoodsUnventoryFieldTv = (TextView) view.findViewById(R.id.erp_goods_item_inventory_field_tv);
            goodsNumericLayout = (NumericUpDownLinearLayout) view.findViewById(R.id.goods_numeric_layout);
            saleLayout = (LinearLayout) view.findViewById(R.id.sale_number_layout);
            saleNumbertv = (TextView) view.findViewById(R.id.erp_goods_item_sale_tv);
            goodsNumericLayout.hiddenCoverLayout();

            // 仓库仓位相关
            stockPositionLayout = (LinearLayout) view.findViewById(R.id.stock_position_layout);
            stockPositionNameText = (TextView) view.findViewById(R.id.stock_position_name);

        }
    }

    public void setErpGoodsAddBack(ErpGoodsShowAdapter.ErpGoodsAddBack erpGoodsAddBack) {
        this.erpGoodsAddBack = erpGoodsAddBack;
    }

    /**
     * Copies a goods' custom quantity from a model built elsewhere onto the row with the same id,
     * updates the chosen ids and redraws only that row. An empty list or an unknown id does
     * nothing. For example, a model with id 7 and quantity 0 removes 7 from the chosen ids and
     * sets 0 on that row.
     */
    public void replaceSelectDataQty(final ErpGoodsModel resultModel) {

        if (CollectionUtils.isEmpty(mData)) {
            return;
        }
        long id = resultModel.getId();
        int selectIndex = 0;
        boolean hasChange = false;
        // Linear scan; the first row with a matching id is used.
        for (int i = 0, size = mData.size(); i < size; i++) {
            if (mData.get(i).getId() == id) {
                hasChange = true;
                selectIndex = i;
                break;
            }
        }
        if (!hasChange) {
            return;
        }
        double goodsCustomQty = ErpGoodsDetailHelper.getGoodsCustomQty(resultModel);
        if (goodsCustomQty == 0) {
            chooseErpGoodsModels.remove(id);
        } else if (!chooseErpGoodsModels.contains(id)) {
            chooseErpGoodsModels.add(id);
        }
        ErpGoodsDetailHelper.setGoodsCustomQty(mData.get(selectIndex), goodsCustomQty);
        notifyItemChanged(selectIndex);
    }


    /**
     * Reads the quantity from the given model without writing it onto a row. For a position of 0
     * or more, it updates the chosen ids and redraws that row; a negative position drops the id
     * and redraws the whole list.
     */
    public void showItemViewAt(int currentItem, ErpGoodsModel model) {
        long goodsId = model.getId();
        if (currentItem >= 0) {
            double goodsCustomQty = ErpGoodsDetailHelper.getGoodsCustomQty(model);

            if (goodsCustomQty == 0) {
                chooseErpGoodsModels.remove(goodsId);
            } else if (!chooseErpGoodsModels.contains(goodsId)) {
                chooseErpGoodsModels.add(goodsId);
            }
            notifyItemChanged(currentItem);
        } else {
            chooseErpGoodsModels.remove(goodsId);
            notifyDataSetChanged();
        }
    }

    public void setQtyEditTextChange(EditTextChangedBack qtyEditTextChange) {
        this.qtyEditTextChange = qtyEditTextChange;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setShowItemSale(boolean showItemSale) {
        this.showSale = showItemSale;
    }

    public void setIsContainsGoodListener(IsContainsGoodListener listener) {
        isContainsGoodListener = listener;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setSimpleListTemplate(SimpleListTemplate simpleListTemplate) {
        this.simpleListTemplate = simpleListTemplate;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * Receives the goods and the new stepper value after each change that differs from the stored
     * quantity.
     */
    public interface EditTextChangedBack {
        void onChanged(ErpGoodsModel erpGoodsModel, double number);
    }

    /**
     * Same callback with the changed stepper added.
     */
    public interface EditTextChangedBackTwo {
        void onChanged(ErpGoodsModel erpGoodsModel, double number, NumericUpDownLinearLayout layout);
    }

    public void setEditTextChangedBackTwo(EditTextChangedBackTwo editTextChangedBackTwo) {
        this.qtyEditTextChangeTwo = editTextChangedBackTwo;
    }

    public void setUserStockQty(boolean stockQty) {
        this.useStockQty = stockQty;
    }

    public void setRetailPrice(boolean retailPrice) {
        this.retailPrice = retailPrice;
    }
}
