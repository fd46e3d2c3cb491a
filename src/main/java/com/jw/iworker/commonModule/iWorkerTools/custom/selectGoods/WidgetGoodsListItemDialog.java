/*
 * Shows a non-cancelable dialog with a goods header and one editable row per template field, then
 * reports how it was closed. setEntryModel rebuilds the rows from the model and template and shows
 * the dialog only when the model, template list and a live activity are all present; otherwise it
 * dismisses. The confirm button calls back with true and the header's right icon with false, and
 * both dismiss afterwards. The callback can then read getErpGoodsModel, which copies the edited
 * row values back into the model's price and custom_params JSON.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.GoodsListWidgetLayout;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.PurchaseEditWidgetLayout;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

public class WidgetGoodsListItemDialog extends Dialog {
    private View view;
    /**
     * The hosting activity, kept so setEntryModel can check it is still alive before showing.
     */
    private Activity content;
    private ErpGoodsModel erpGoodsModel;
    private LinearLayout contentDetailLayout;
    private GoodsDetailHeaderView goodsDetailView;

    /**
     * Receives this dialog plus true for the confirm button or false for the header close icon.
     */
    private CallBack2<WidgetGoodsListItemDialog, Boolean> callBack;
    /**
     * Its template list decides which rows are built; a null template or list keeps the dialog
     * hidden.
     */
    private SimpleListTemplate stickyEvent;

    public WidgetGoodsListItemDialog(Activity context,
                                     ErpGoodsModel entryModel,
                                     SimpleListTemplate stickyEvent,
                                     CallBack2<WidgetGoodsListItemDialog, Boolean> callBack
    ) {
        super(context, R.style.gt_dialog);
        this.callBack = callBack;
        this.stickyEvent = stickyEvent;
        // init must run first because setEntryModel needs the inflated views.
        init(context);
        setEntryModel(entryModel);
    }


    private void init(Activity context) {
        content = context;
        view = View.inflate(getContext(), R.layout.widget_purchase_sacan_dialog, null);
        setContentView(view);
        // The back key cannot close it, so the two buttons are the only way out, and each one
        // fires the callback.
        setCancelable(false);
        goodsDetailView = (GoodsDetailHeaderView) view.findViewById(R.id.goods_detail_view);
        contentDetailLayout = (LinearLayout) view.findViewById(R.id.content_detail_layout);
        // Keeps the row area at least 60% of the screen height, for example 1152 px on a 1920 px
        // screen.
        contentDetailLayout.setMinimumHeight((int) (DeviceUtils.getDeviceHeight(context) * 0.6d));
        TextView sureTv = (TextView) view.findViewById(R.id.goods_stock_finish);
        sureTv.setText(R.string.is_sure);
        sureTv.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        sureTv.setTextColor(context.getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.goods_stock_continue)).setVisibility(View.GONE);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callBack(WidgetGoodsListItemDialog.this,true);
                }
                // The callback runs before dismissal, so it can still read the row views through
                // getErpGoodsModel.
                dismiss();
            }
        });
        ImageView rightIV = goodsDetailView.getRightIV();
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callBack(WidgetGoodsListItemDialog.this,false);
                }
                dismiss();
            }
        });
    }

    public void setEntryModel(ErpGoodsModel entryModel) {
        erpGoodsModel = entryModel;
        if (null != erpGoodsModel) {
            ErpNewGoodsModel erpNewGoodsModel = ErpGoodsDetailHelper.changeGoodsModel(erpGoodsModel);
            goodsDetailView.setEntryModel(erpNewGoodsModel);
        }
        // Clears old rows so repeated calls with a new model do not stack rows.
        contentDetailLayout.removeAllViews();
        // If any input is missing, the else branch dismisses instead of showing an empty dialog.
        if (null != content &&
                null != erpGoodsModel &&
                null != stickyEvent &&
                null != stickyEvent.getSimpleTemplates()) {
            
            //增加手动判断Activity是否关闭
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if ((content).isDestroyed()) {
                    return;
                }
            } else {
                if ((content).isFinishing()) {
                    return;
                }
            }
            for (TemplateViewItemBean templateViewItemBean : stickyEvent.getSimpleTemplates()) {
                String db_field_name = templateViewItemBean.getDb_field_name();
                // Any field name containing qty, not only an exact match, gets the stepper row.
                if (db_field_name.contains("qty")) {
                    GoodsListWidgetLayout widgetLayout = new GoodsListWidgetLayout(getContext());
                    widgetLayout.setMinimumHeight(ViewUtils.dip2px(56));
                    widgetLayout.setRightTextEnable(true);
                    // Defaults to 1 unless custom_params holds a qty key; for example {"qty":"3"}
                    // shows 3. entryModel and erpGoodsModel are the same object here.
                    String value = "1";
                    if (StringUtils.isNotBlank(entryModel.getCustom_params())) {
                        JSONObject customParams = JSONObject.parseObject(erpGoodsModel.getCustom_params());
                        if (customParams.containsKey("qty")) {
                            value = customParams.getString("qty");
                        }
                    }
                    widgetLayout.setTextContent("qty", "数量", value);
                    NumericUpDownLinearLayout widgetUpDown = widgetLayout.getUpDownLinearLayout();
                    widgetUpDown.setInputEnable(true);
                    // The change listener does nothing; the call is made to pass the model's
                    // unit_decimal to the stepper.
                    widgetUpDown.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                        @Override
                        public void onChanged(NumericUpDownLinearLayout widget) {

                        }
                    }, entryModel.getUnit_decimal());
                    // Inserted at index 0 so the quantity row sits above every other row, whatever
                    // its position in the template.
                    contentDetailLayout.addView(widgetLayout, 0);
                } else {
                    PurchaseEditWidgetLayout widgetLayoutEdit = new PurchaseEditWidgetLayout(getContext());
                    widgetLayoutEdit.setMinimumHeight(ViewUtils.dip2px(56));
                    // Other rows accept numeric input only.
                    widgetLayoutEdit.getTextViewRight().setInputType(InputType.TYPE_CLASS_NUMBER);

                    String value = "";
                    // original_price is filled from the model's price; any other field is read by
                    // reflection on the model using the field name.
                    if ("original_price".equals(db_field_name)) {
                        value = "" + entryModel.getPrice();
                    } else {
                        value = ReflectUtils.getDeclaredFields(entryModel, db_field_name);
                    }
                    widgetLayoutEdit.setTextContent(db_field_name, templateViewItemBean.getName(), value);
                    contentDetailLayout.addView(widgetLayoutEdit);
                }

            }
            show();
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Returns null untouched when no model is set. Rows are read in display order, and a later
     * row's result overwrites an earlier one that has the same key. The merged JSON replaces
     * custom_params entirely, and an original_price row also updates price from its text.
     */
    public ErpGoodsModel getErpGoodsModel() {
        if (null != erpGoodsModel) {
            int childCount = contentDetailLayout.getChildCount();
            JSONObject allValues = new JSONObject();
            for (int i = 0; i < childCount; i++) {
                PurchaseEditWidgetLayout childAt = (PurchaseEditWidgetLayout) contentDetailLayout.getChildAt(i);
                if ("original_price".equals(childAt.getDbFiledName())) {
                    String text = childAt.getTextViewRight().getText().toString();
                    erpGoodsModel.setPrice(ErpNumberHelper.converDouble(text));
                }
                allValues.putAll(childAt.getResult());
            }
            erpGoodsModel.setCustom_params(allValues.toJSONString());
        }
        return erpGoodsModel;
    }
}
