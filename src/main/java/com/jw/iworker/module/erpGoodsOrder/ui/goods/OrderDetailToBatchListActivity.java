/*
 * Shows one order line's goods header and a read-only list of its batch numbers, parsed from the
 * comma-separated batch_number of the ErpNewGoodsModel passed under "goods_data". The label used
 * for batches comes back through a GoodsBatchHelper callback and sets both the screen title and
 * the column heading. Callers build the launching intent with jumpOrderDetailToPickerListActivity.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.OneBatchLayout;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

public class OrderDetailToBatchListActivity extends BaseActivity {

    private GoodsDetailHeaderView goodsDetailView;
    private LinearLayout pickerListLayout;
    private ErpNewGoodsModel goodsData;
    /**
     * Stays null when no goods model arrives or its batch number is blank, and then the list is
     * left empty.
     */
    private String[] batchSplit;
    private TextView pickerTitleView;

    @Override
    protected int getActivityTag() {
        return R.integer.OrderDetailToBatchListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_picker_list;
    }

    protected void initView() {
        setText("明细");
        setLeftDefault();
        goodsDetailView = (GoodsDetailHeaderView) getViewById(R.id.goods_detail_view);
        pickerListLayout = (LinearLayout) getViewById(R.id.picker_list);
        pickerTitleView = (TextView)getViewById(R.id.tv_leftTextView);
    }

    protected void initEvent() {

    }

    protected void initData() {
        Intent intent = getIntent();
        goodsData = (ErpNewGoodsModel)intent.getSerializableExtra("goods_data");
        goodsDetailView.setEntryModel(goodsData);
        if (goodsData != null) {
            String batch_number = goodsData.getBatch_number();
            if (StringUtils.isNotBlank(batch_number)) {
                // For example "A01,,B02" splits into three parts; the blank middle part is skipped
                // later, leaving two rows.
                batchSplit = batch_number.split(",");
            }
        }

        GoodsBatchHelper pickerHelper = new GoodsBatchHelper(goodsData);

        // The callback may arrive after the list is drawn. With a label such as "批号" the title
        // becomes "批号明细".
        pickerHelper.getBatchFieldName(new CallBack<String>() {
            @Override
            public void callBack(String batchName) {
                setText(batchName + "明细");
                pickerTitleView.setText(batchName);
            }
        });


        // Built right away from the parsed parts, without waiting for the label callback.
        setPickerList(batchSplit);
    }

    private void setPickerList(String[] batchSplit) {
        if (batchSplit == null || batchSplit.length == 0) {
            return;
        }
        for (String string : batchSplit) {
            if(StringUtils.isNotBlank(string)) {
                OneBatchLayout itemLayout = new OneBatchLayout(this);
                // Rows are display-only, so the check button is hidden.
                itemLayout.getCheckButton().setVisibility(View.GONE);
                itemLayout.setLeftText(string);
                pickerListLayout.addView(itemLayout);
            }
        }
    }

    /**
     * Puts the model under "goods_data", the key initData reads back.
     */
    public static Intent jumpOrderDetailToPickerListActivity(Activity activity, ErpNewGoodsModel goodsModel) {
        Intent intent = new Intent(activity, OrderDetailToBatchListActivity.class);
        intent.putExtra("goods_data", goodsModel);
        return intent;
    }
}
