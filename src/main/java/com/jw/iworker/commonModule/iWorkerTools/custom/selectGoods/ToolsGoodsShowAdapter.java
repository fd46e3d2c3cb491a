/*
 * Binds ErpGoodsModel rows into a goods-picker list: image, number and name, spec text, price,
 * optional stock, an add button and, when a list template with entries is set, a quantity stepper.
 * chooseErpGoodsModels holds the ids of goods with a nonzero custom quantity. bindData shows the
 * stepper only for ids in that set whose stored quantity is above zero, and otherwise clears the
 * stored quantity. The set is changed by the stepper callback, replaceSelectDataQty and
 * showItemViewAt; the last two then rebind the affected rows. Quantity edits reach the owner
 * through the two callback interfaces, and taps on the add button through erpGoodsAddBack.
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

public class ToolsGoodsShowAdapter extends BaseRecyclerViewAdapter<ErpGoodsModel> {

    private ErpGoodsShowAdapter.ErpGoodsAddBack erpGoodsAddBack;
    /**
     * Set only through the constructor. It turns on the stock row in bindData.
     */
    private boolean isShowGoodStockNumFlag;
    private EditTextChangedBack qtyEditTextChange;
    /**
     * Controls the promotion label, not the stock row.
     */
    private boolean showStock;
    private boolean showPrice = true;
    /**
     * Ids of goods shown in stepper mode, added only after a contains check so each id appears
     * once. remove with a long id boxes it to Long, so it removes by value, not by index.
     */
    private ArrayList<Long> chooseErpGoodsModels = new ArrayList<>();
    /**
     * The stepper logic in bindData runs only when this is non-null and has at least one template.
     */
    private SimpleListTemplate simpleListTemplate;
    /**
     * Passed to the price and stock helpers, so both depend on the bill type.
     */
    private String objectKey;
    private EditTextChangedBackTwo qtyEditTextChangeTwo;

    public ToolsGoodsShowAdapter() {
    }

    public ToolsGoodsShowAdapter(boolean isShowGoodsStockNum) {
        this.isShowGoodStockNumFlag = isShowGoodsStockNum;
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_goods_item_show_layout2;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        // Gives each row full width and content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolsGoodsItemViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final ToolsGoodsItemViewHolder itemHolder = (ToolsGoodsItemViewHolder) holder;
        final ErpGoodsModel erpGoodsModel = mData.get(position);

        Glide.with(IworkerApplication.getContext()).load(erpGoodsModel.getThumbnail_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(itemHolder.mErpGoodsIv);
        // Reset on every bind because a recycled holder may have hidden it while in stepper mode.
        itemHolder.mErpAddIv.setVisibility(View.VISIBLE);
        // For example, number "A01" and name "Pen" show as "A01 Pen"; a blank number shows just
        // the name.
        if (StringUtils.isBlank(erpGoodsModel.getNumber())) {
            itemHolder.mGoodsDescribeTv.setText(erpGoodsModel.getName());
        } else {
            itemHolder.mGoodsDescribeTv.setText(erpGoodsModel.getNumber() + " " + erpGoodsModel.getName());
        }

        itemHolder.mGoodsProductDetail.setText("规格型号:" + StringUtils.checkString(erpGoodsModel.getProduct_detail()));
        itemHolder.mGoodsPriceTv.setMoneyText(ErpUtils.getPriceString(erpGoodsModel, objectKey));
        // Both hidden by default. They become visible only when the stock value is computed
        // without an exception.
        itemHolder.mGoodsUnventoryFieldTv.setVisibility(View.GONE);
        itemHolder.mGoodsUnventory.setVisibility(View.GONE);
        if (isShowGoodStockNumFlag) {
            erpGoodsModel.getStock_num();
            try {

                double buyQty = ToolsUnitUtil.getCorrectStockNum(erpGoodsModel, objectKey);
                itemHolder.mGoodsUnventoryFieldTv.setVisibility(View.VISIBLE);
                itemHolder.mGoodsUnventory.setVisibility(View.VISIBLE);
                itemHolder.mGoodsUnventory.setText(" " + ErpUtils.getStringFormat(buyQty, erpGoodsModel.getUnit_decimal()) + erpGoodsModel.getUnit());
            } catch (Exception e) {
            }
        }

        // The listener captures the position from bind time, passes a quantity of 1, and acts only
        // while the button is visible.
        itemHolder.mErpAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != erpGoodsAddBack && v.getVisibility() == View.VISIBLE) {
                    erpGoodsAddBack.addGoodsToBack(itemHolder.mErpAddIv, position, 1);
                }
            }
        });
        // Reset on every bind; the promotion label is shown again below only when the showStock
        // conditions hold.
        itemHolder.mGoodsOldPriceTv.setVisibility(View.GONE);
        itemHolder.goodsTypeView.setVisibility(View.GONE);
        if (null != simpleListTemplate) {
            if (CollectionUtils.isNotEmpty(simpleListTemplate.getSimpleTemplates())) {
                // Stepper mode needs both the id in the chosen set and a stored quantity above
                // zero. Otherwise the else branch also clears the stored quantity, so a model
                // whose id has left the set loses its quantity on its next bind.
                if (chooseErpGoodsModels.contains(erpGoodsModel.getId()) && ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel) > 0) {
                    itemHolder.goodsNumericLayout.setVisibility(View.VISIBLE);
                    itemHolder.mErpAddIv.setVisibility(View.INVISIBLE);
                    // Each bind passes a listener tied to this row's model, together with the
                    // goods' unit decimals.
                    itemHolder.goodsNumericLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                        @Override
                        public void onChanged(NumericUpDownLinearLayout numericLayout) {
                            double number = numericLayout.getNumber();
                            // Only a number that differs from the stored quantity counts as a
                            // change. The stored quantity is not updated here; the callbacks
                            // receive the new number.
                            if(number != ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel)){
                                // Zero removes the id and switches back to the add button. A
                                // nonzero value adds the id once and keeps the stepper.
                                if (number == 0) {
                                    chooseErpGoodsModels.remove(erpGoodsModel.getId());
                                    itemHolder.mErpAddIv.setVisibility(View.VISIBLE);
                                    itemHolder.goodsNumericLayout.setVisibility(View.GONE);
                                } else {
                                    if (!chooseErpGoodsModels.contains(erpGoodsModel.getId())) {
                                        chooseErpGoodsModels.add(erpGoodsModel.getId());
                                    }
                                }
                                // Both callbacks fire when set; the second also receives the
                                // stepper layout.
                                if (null != qtyEditTextChange) {
                                    qtyEditTextChange.onChanged(erpGoodsModel, number);
                                }
                                if (null != qtyEditTextChangeTwo) {
                                    qtyEditTextChangeTwo.onChanged(erpGoodsModel,number,numericLayout);
                                }
                            }
                        }
                    }, erpGoodsModel.getUnit_decimal());
                    itemHolder.goodsNumericLayout.setNumber(ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel));
                } else {
                    // Clearing the quantity here keeps models outside the chosen set from carrying
                    // a stale count.
                    ErpGoodsDetailHelper.removeGoodsCustomQty(erpGoodsModel);
                    itemHolder.mErpAddIv.setVisibility(View.VISIBLE);
                    itemHolder.goodsNumericLayout.setVisibility(View.GONE);
                }
            }
        }

        if (!showPrice) {
            itemHolder.mGoodsPriceTv.setVisibility(View.GONE);
        } else {
            itemHolder.mGoodsPriceTv.setVisibility(View.VISIBLE);
        }
        if (showStock) {
            // The label needs is_sale to be a non-blank JSON array with at least one element. A
            // blank or empty value returns early, which leaves the label hidden by the reset
            // above.
            String is_sale=erpGoodsModel.getIs_sale();
            if(StringUtils.isBlank(is_sale)){
                return;
            }
            JSONArray jsonArray=JSONArray.parseArray(is_sale);
            if(CollectionUtils.isEmpty(jsonArray)){
                return;
            }
            itemHolder.goodsTypeView.setVisibility(View.VISIBLE);
            itemHolder.goodsTypeView.setSalesText("促销");
            itemHolder.goodsTypeView.setRedBackgroundBackFont(true);
        }

    }

    /**
     * Looks up the row views once per holder. The sale-number layout is always hidden, and the
     * stepper's cover layout is hidden at creation.
     */
    public class ToolsGoodsItemViewHolder extends BaseViewHolder {
        //商品图片
        private ImageView mErpGoodsIv;
        //商品描述
        private TextView mGoodsDescribeTv;
        //商品附加属性
        private TextView mGoodsProductDetail;
        //商品价格
        private final MoneyTextView mGoodsPriceTv;
        //加号按钮
        private ImageView mErpAddIv;
        //商品库存
        private TextView mGoodsUnventory;
        //促销商品标签
        private GoodsSalesPromotionLayout goodsTypeView;
        //商品促销价格
        private final MoneyTextView mGoodsOldPriceTv;
        /**
         * Label shown beside the stock value, hidden and shown together with it.
         */
        private TextView mGoodsUnventoryFieldTv;
        /**
         * Stepper shown in place of the add button for chosen goods.
         */
        private NumericUpDownLinearLayout goodsNumericLayout;
        //输入订货箱数的UI
        private LinearLayout saleNumberLayout;

        public ToolsGoodsItemViewHolder(View view) {
            super(view);
            mErpGoodsIv = (ImageView) view.findViewById(R.id.erp_goods_describe_image);
            mGoodsDescribeTv = (TextView) view.findViewById(R.id.erp_goods_describe_tv);
            mGoodsProductDetail = (TextView) view.findViewById(R.id.erp_goods_product_detail_tv);
            mGoodsPriceTv = (MoneyTextView) view.findViewById(R.id.erp_goods_price);
            mErpAddIv = (ImageView) view.findViewById(R.id.erp_add_goods_iv);
            mGoodsUnventory = (TextView) view.findViewById(R.id.erp_goods_item_inventory);
            goodsTypeView = (GoodsSalesPromotionLayout) view.findViewById(R.id.goods_sales_type_tv);
            mGoodsOldPriceTv = (MoneyTextView) view.findViewById(R.id.erp_goods_old_price);
            mGoodsUnventoryFieldTv = (TextView) view.findViewById(R.id.erp_goods_item_inventory_field_tv);
            goodsNumericLayout = (NumericUpDownLinearLayout) view.findViewById(R.id.goods_numeric_layout);
            goodsNumericLayout.hiddenCoverLayout();
            saleNumberLayout = (LinearLayout) view.findViewById(R.id.sale_number_layout);
            saleNumberLayout.setVisibility(View.GONE);
        }
    }

    public void setErpGoodsAddBack(ErpGoodsShowAdapter.ErpGoodsAddBack erpGoodsAddBack) {
        this.erpGoodsAddBack = erpGoodsAddBack;
    }

    /**
     * Finds the first row with the same id and copies the given model's custom quantity onto the
     * adapter's own model. It then updates the chosen set (zero removes, nonzero adds once) and
     * rebinds that row. An empty list or an unknown id does nothing. Example: quantity 3 for id 42
     * found at row 5 adds 42 to the set, and row 5 rebinds in stepper mode.
     */
    public void replaceSelectDataQty(ErpGoodsModel erpGoodsModel) {
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }

        long id = erpGoodsModel.getId();
        int position = -1;
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            if (mData.get(i).getId() == id) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        double qty = ErpGoodsDetailHelper.getGoodsCustomQty(erpGoodsModel);
        if (qty == 0) {
            chooseErpGoodsModels.remove(id);
        } else {
            if (!chooseErpGoodsModels.contains(id)) {
                chooseErpGoodsModels.add(id);
            }

        }
        ErpGoodsModel goodsModel = mData.get(position);
        ErpGoodsDetailHelper.setGoodsCustomQty(goodsModel, qty);
        notifyItemChanged(position);
    }

    /**
     * 显示 加或减的view
     */
    public void showItemViewAt(int position, ErpGoodsModel goodsModel) {
        long id = goodsModel.getId();
        // A non-negative position syncs the id with the model's current quantity and rebinds that
        // row. A negative position removes the id and rebinds every row. Unlike
        // replaceSelectDataQty, it does not copy the quantity onto the list's model.
        if (position >= 0) {
            double goodsCustomQty = ErpGoodsDetailHelper.getGoodsCustomQty(goodsModel);
            if (goodsCustomQty == 0) {
                chooseErpGoodsModels.remove(id);
            } else {
                if (!chooseErpGoodsModels.contains(id)) {
                    chooseErpGoodsModels.add(id);
                }
            }
            notifyItemChanged(position);
        } else {
            chooseErpGoodsModels.remove(id);
            notifyDataSetChanged();
        }
    }

    //加减数量
    public interface EditTextChangedBack {
        /**
         * Receives the row's model and the new stepper number, which is not yet stored on the
         * model.
         */
        void onChanged(ErpGoodsModel erpGoodsModel, double currentQty);
    }

    //加减数量带view
    public interface EditTextChangedBackTwo{
        /**
         * Same as EditTextChangedBack, with the stepper layout added so the receiver can adjust
         * it.
         */
        void onChanged(ErpGoodsModel erpGoodsModel, double currentQty,NumericUpDownLinearLayout numericUpDownLinearLayout);
    }

    public void setQtyEditTextChange(EditTextChangedBack qtyEditTextChange) {
        this.qtyEditTextChange = qtyEditTextChange;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setSimpleListTemplate(SimpleListTemplate simpleListTemplate) {
        this.simpleListTemplate = simpleListTemplate;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setEditTextChangedBackTwo(EditTextChangedBackTwo editTextChangedBackTwo) {
        qtyEditTextChangeTwo = editTextChangedBackTwo;
    }
}
