/*
 * Extends the quantity stepper so that, when GoodsBatchHelper reports batch handling is on for a
 * goods model and bill type, the cover view numberLayoutCover is made visible and a tap on it
 * opens a batch list dialog or runs a caller's listener. Each setGoodsModel overload builds a
 * fresh GoodsBatchHelper into pickerHelper and then either shows the cover with a click listener
 * or calls hiddenCoverLayout to hide it and drop its listener. The overloads differ in which model
 * reaches the dialog (a cached selection or the passed model), whether a stock id is passed, and
 * whether results come back through a DialogCallBack, an OnDialogActionListener or a
 * caller-supplied click listener.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;

/**
 * 页面显示一个自动加减数量的小控件
 * 数量,批次加减布局
 */

public class NumericGoodsLinearLayout extends NumericUpDownLinearLayout {

    /**
     * Rebuilt by every setGoodsModel call; only its isOpenBatch answer is read here, so it
     * reflects the last model and bill type set.
     */
    private GoodsBatchHelper pickerHelper;

    public NumericGoodsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumericGoodsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public NumericGoodsLinearLayout(Context context) {
        super(context);
    }
    public void setGoodsModel(final ErpGoodsModel goodsModel, final ErpCommonEnum.BillType billType, final WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog> callBack) {
        // Prefers the model cached for this bill type and goods, and falls back to goodsModel when
        // the cache returns null, so this step never hands the dialog a null model of its own
        // making.
        ErpGoodsModel finalCacheSelectGoodsList = ErpCacheDataFromUI.getCacheSelectGoodsList(billType, goodsModel);
        if (finalCacheSelectGoodsList == null) {
            finalCacheSelectGoodsList = goodsModel;
        }
        // The helper is built from the passed goodsModel, not the cached one, so the show-or-hide
        // decision follows the caller's model.
        pickerHelper = new GoodsBatchHelper(goodsModel, billType);
        if (pickerHelper.isOpenBatch()) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            // Captured in a final local for the anonymous listener, so the model is fixed when
            // setGoodsModel runs, not when the cover is tapped.
            final ErpGoodsModel finalAllModel = finalCacheSelectGoodsList;
            numberLayoutCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is created on every tap, and its result goes to callBack.
                    new WidgetBatchListDialog(v.getContext(), billType, finalAllModel, callBack);
                }
            });
        } else {
            // Hides the cover and clears its listener, so a view reused for goods without batches
            // does not keep a dialog listener from an earlier call.
            hiddenCoverLayout();
        }
    }
    public void setGoodsModel(final ErpGoodsModel goodsModel, final ErpCommonEnum.BillType billType, final WidgetBatchListDialog.OnDialogActionListener listener) {
        ErpGoodsModel finalCacheSelectGoodsList = ErpCacheDataFromUI.getCacheSelectGoodsList(billType, goodsModel);
        if (finalCacheSelectGoodsList == null) {
            finalCacheSelectGoodsList = goodsModel;
        }
        pickerHelper = new GoodsBatchHelper(goodsModel, billType);
        if (pickerHelper.isOpenBatch()) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            final ErpGoodsModel finalAllModel = finalCacheSelectGoodsList;
            numberLayoutCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets a null DialogCallBack and reports through the action
                    // listener set right after it is built.
                    new WidgetBatchListDialog(v.getContext(), billType, finalAllModel, null).setOnDialogActionListener(listener);
                }
            });
        } else {
            hiddenCoverLayout();
        }
    }
    public void setGoodsModel(final ErpGoodsModel goodsModel, final long stockId, final ErpCommonEnum.BillType billType, final WidgetBatchListDialog.OnDialogActionListener listener) {
        ErpGoodsModel finalCacheSelectGoodsList = ErpCacheDataFromUI.getCacheSelectGoodsList(billType, goodsModel);
        if (finalCacheSelectGoodsList == null) {
            finalCacheSelectGoodsList = goodsModel;
        }
        pickerHelper = new GoodsBatchHelper(goodsModel, billType);
        if (pickerHelper.isOpenBatch()) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            final ErpGoodsModel finalAllModel = finalCacheSelectGoodsList;
            numberLayoutCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the overload above, with the stock id also passed to the
                    // dialog.
                    new WidgetBatchListDialog(v.getContext(), stockId, billType, finalAllModel, null).setOnDialogActionListener(listener);
                }
            });
        } else {
            hiddenCoverLayout();
        }
    }
    /**
     * No cache lookup here: the caller's listener alone decides what a tap on the cover does.
     */
    public void setGoodsModel(final ErpGoodsModel goodsModel, final ErpCommonEnum.BillType billType, OnClickListener coverClickListener) {
        pickerHelper = new GoodsBatchHelper(goodsModel, billType);
        if (pickerHelper.isOpenBatch()) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            numberLayoutCover.setOnClickListener(coverClickListener);
        } else {
            hiddenCoverLayout();
        }
    }
    public void setGoodsModel(final ErpGoodsModel goodsModel,final long stock_id, final ErpCommonEnum.BillType billType, final WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog> callBack) {
        pickerHelper = new GoodsBatchHelper(goodsModel, billType);
        if (pickerHelper.isOpenBatch()) {
            numberLayoutCover.setVisibility(View.VISIBLE);
            numberLayoutCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other dialog overloads, this one skips the cache lookup and hands
                    // the dialog the passed goodsModel itself.
                    new WidgetBatchListDialog(v.getContext(), stock_id, billType, goodsModel, callBack);
                }
            });
        } else {
            hiddenCoverLayout();
        }
    }
}
