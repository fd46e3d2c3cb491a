/*
 * A numeric form field that shows a formatted number, opens a custom number keyboard when tapped,
 * and publishes what the user typed as an EventBus event. That event carries this widget's
 * BackResultModel with event code 2; posted values come back through backAction, which runs
 * initViewValue with a range check and redisplays the value. value holds the stored number and
 * sendValue holds the pending keyboard text. toolsNumberControlModel supplies the precision, range
 * and display formatting. With precision type 3, the number of decimals is read from another field
 * in the template layout each time the value is formatted or the keyboard opens.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ToolsNumberControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.StoreSaleEventModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

/**
 * 数字输入框
 */
public class FormNumberInputView extends NormalFromView<String> implements View.OnClickListener {


    /**
     * Used only for the currency_exchange_rate field: it keeps the first value given to
     * initViewValue, and a later null value falls back to it.
     */
    private String firstValue;
    /**
     * The number as stored and returned by getResultValues. It is already rounded to the unit
     * precision when precision is set, but it has no display formatting; the empty string means no
     * value.
     */
    private String value = "";
    /**
     * Holds the precision, range and formatting settings. Methods other than initWidgetView create
     * it lazily because it only exists once initWidgetView has found a base layout.
     */
    public ToolsNumberControlModel toolsNumberControlModel;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    /**
     * The text that complete() posts. initViewValue syncs it to value, and each non-blank
     * keystroke overwrites it, so finishing the keyboard without typing reposts the current value.
     */
    private String sendValue;

    public FormNumberInputView(Context context) {
        super(context);
    }

    public FormNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        if (getBaseStyleContentLayout() != null) {
            // The order here matters: the model must exist before getUnitPrecision fills in its
            // precision settings, and those settings must be in place before the default value is
            // formatted.
            toolsNumberControlModel = new ToolsNumberControlModel();
            getBaseStyleContentLayout().setOnClickListener(this);
            getBaseStyleContentLayout().setTitle(templateViewItemBean.getName());
            getBaseStyleContentLayout().setValueMaxLength(30);
            setSpecialData(templateViewItemBean.getItem_config());
            String defaultValue = templateViewItemBean.getDefault_value();
            ToolsControlsConfigCenter.getUnitPrecision(this,getTemplateLayout(),toolsNumberControlModel,templateViewItemBean);
            if (StringUtils.isNotBlank(defaultValue)) {
                // The default value is formatted without a range check, so it is never shown in
                // the out-of-range colour.
                initViewValue(defaultValue, false);
            }
            // This runs even without a default, so the field shows the model's formatting of the
            // empty value.
            getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value));
        }
    }

    @Override
    protected void backRefreshView(BackResultModel<String> backResultModel) {
        if (backResultModel != null) {
            if (toolsNumberControlModel == null) {
                toolsNumberControlModel = new ToolsNumberControlModel();
            }
            String postValue = backResultModel.getPostValues();
            // Values refreshed this way skip the range check, unlike those arriving through
            // backAction.
            initViewValue(postValue, false);
            getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value));
        }
    }

    @Override
    protected void backAction(String postValue) {
        // A null post leaves the current value and display untouched.
        if (postValue == null)
            return;
        if (toolsNumberControlModel == null) {
            toolsNumberControlModel = new ToolsNumberControlModel();
        }
        initViewValue(postValue, true);
        getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value));
        String dbFieldName = getFormWidgetModel().getDb_field_name();
        // Only the field whose db name is "amount" also posts a StoreSaleEventModel after its
        // value changes.
        if (StringUtils.isNotBlank(dbFieldName) && dbFieldName.equals("amount")) {
            EventBus.getDefault().post(new StoreSaleEventModel());
        }
    }

    @Override
    protected String getResultValues() {
        if (value == null) {
            return value;
        }
        try {
            // Fractions longer than 10 digits are cut to 10 decimals, and value itself is
            // overwritten. For example, "1.123456789012" has 12 fraction digits and becomes a
            // 10-decimal string; BigDecimal.toPlainString keeps it out of exponent notation.
            if (value.contains(".")) {
                String[] temp = value.split("\\.");
                String decimal = temp[1];
                if (decimal != null && decimal.length() > 10) {
                    value = BigDecimal.valueOf(ErpNumberHelper.getKeepDecimalNumDouble(value, 10)).toPlainString();
                }
            }
        } catch (Exception e) {
            // A value such as "1." splits into a single part, so reading temp[1] throws. The
            // exception lands here and the value is returned unchanged.
            e.printStackTrace();
        }
        return value;
    }

    /*
   *
   * 初始化展示金额
   * */
    private void initViewValue(String newValue, boolean isMaxOrMin) {
        // The first call pins firstValue, even when the default value formats to something else
        // later.
        if ("currency_exchange_rate".equals(getDbFieldName()) && firstValue == null) {
            firstValue = newValue;
        }
        if ("currency_exchange_rate".equals(getDbFieldName()) && newValue == null && firstValue != null) {
            newValue = firstValue;
        }
        try {
            // Without a unit precision, the input is stored as given. With one, it is reformatted
            // through ErpUtils.getStringFormat to that many decimals.
            if (toolsNumberControlModel.isSetUnitPrecision()) {
                int unitPrecision = 0;
                int precisionType = toolsNumberControlModel.getPrecisionType();
                unitPrecision = toolsNumberControlModel.getUnitPrecision();
                value = ErpUtils.getStringFormat(newValue, unitPrecision);
                // Precision type 3 follows another field: the value of the item keyed by
                // getPrecisionDecimal becomes the decimal count and is saved back into the model.
                // If that field is blank, the raw input is kept with no rounding.
                if (precisionType == 3) {
                    String decimalPoint = toolsNumberControlModel.getPrecisionDecimal();
                    String itemValue = getTemplateLayout().getToolsViewValForItemKey(getTemplateLayout().getTagNumModel(),decimalPoint);
                    if (StringUtils.isNotBlank(itemValue)) {
                        // A non-integer here throws into the catch below. value keeps the line-132
                        // formatting, and sendValue and the colour are not updated.
                        int decimal = Integer.parseInt(itemValue);
                        toolsNumberControlModel.setUnitPrecision(decimal);
                        unitPrecision = decimal;
                        value = ErpUtils.getStringFormat(newValue, unitPrecision);
                    } else {
                        value = newValue;
                    }
                }
            } else {
                value = newValue;
            }

            boolean isOutRange = false;
            // Only backAction asks for the range check. An out-of-range value is still stored but
            // drawn in the overtime colour, and judgeValueRange shows a toast.
            if (isMaxOrMin) {
                isOutRange = !judgeValueRange(value);
            }
            if (isOutRange) {
                getBaseStyleContentLayout().setValueColor(getResources().getColor(R.color.schedule_overtime_text_color));
            } else {
                getBaseStyleContentLayout().setValueColor(getResources().getColor(R.color.black1_666666));
            }
            sendValue = value;
        } catch (Exception e) {
            // formatting errors are ignored
        }
    }

    @Override
    public boolean validForm() {
        // A required field fails with a toast naming the field when value is null or empty.
        if (getFormWidgetModel().isNeed_data()) {
            if (TextUtils.isEmpty(value)) {

                ToastUtils.showShort(new StringBuilder().append(getFormWidgetModel().getName())

                        .append(": ")
                        .append("不能为空!")
                        .toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        //隐藏原有键盘
        KeyBoardUtils.closeNewKeybord(this, getContext());
        // With no unit precision set, the keyboard is opened with 0 as its decimal argument.
        int decimal = 0;
        if (toolsNumberControlModel.isSetUnitPrecision()) {
            int unitPrecision = toolsNumberControlModel.getUnitPrecision();
            int precisionTypeFollow = toolsNumberControlModel.getPrecisionType();
            if (precisionTypeFollow == 3) {
                String decimalPoint = toolsNumberControlModel.getPrecisionDecimal();
                // This repeats the precision type 3 lookup from initViewValue so that the keyboard
                // uses the current decimals of the followed field. A non-integer is logged and the
                // stored precision is used instead.
                String itemValue = getTemplateLayout().getToolsViewValForItemKey(getTemplateLayout().getTagNumModel(),decimalPoint);
                if (StringUtils.isNotBlank(itemValue)) {
                    try {
                        int followUnit = Integer.parseInt(itemValue);
                        toolsNumberControlModel.setUnitPrecision(followUnit);
                        unitPrecision = followUnit;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            decimal = unitPrecision;
        }

        // The context must be an Activity, because the keyboard is attached to its window decor
        // view; any other context makes the cast throw.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper((Activity) getContext(), ((Activity) getContext()).getWindow().getDecorView(), true, 0, decimal, numberKeyBoardCallBack);
        // The minus button is hidden, so negative numbers cannot be typed.
        mNumberKeyBoardHelper.setMinusBtnShow(false);
        mNumberKeyBoardHelper.showKeyBoardMenu();
    }

    /**
     * This turns precision handling on with the given decimal count. It takes effect on the next
     * initViewValue or keyboard open, and requires toolsNumberControlModel to exist already.
     */
    public void initViewUnitPrecision(int unit) {
        toolsNumberControlModel.setSetUnitPrecision(true);
        toolsNumberControlModel.setUnitPrecision(unit);
    }

    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String s) {
            // Blank keyboard text leaves sendValue as it was, but the display is still refreshed
            // from it. Only the display changes while typing; value is left alone.
            if (!StringUtils.isBlank(s)) {
                if (s.contains("¥  ")) {
                    sendValue = s.substring(1);
                } else {
                    sendValue = s;
                }
            }
            getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(sendValue));
        }

        @Override
        public void complete() {
            // Finishing posts sendValue inside this widget's BackResultModel as event code 2 on
            // the default EventBus.
            BackResultModel backResultModel = getBackResultModel();
            backResultModel.setPostValues(sendValue);
            ToolsEventBusModel model = new ToolsEventBusModel();
            model.setEventCode(2);
            model.setEventObject(backResultModel);
            EventBus.getDefault().post(model);
        }
    };

    @Override
    public void setViewData(String content) {

        if (toolsNumberControlModel == null) {
            toolsNumberControlModel = new ToolsNumberControlModel();
        }
        // null becomes empty, and grouping commas are stripped before formatting, so "1,234.5" is
        // handled as "1234.5".
        String showCount = content;
        if (content == null) {
            showCount = "";
        }
        if (showCount.contains(",")) {
            showCount = showCount.replace(",", "");
        }
        boolean isMaxOrMin = false;
        // Data set programmatically skips the range check.
        initViewValue(showCount, isMaxOrMin);
        getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value));
        TemplateViewItemBean formWidgetModel = getFormWidgetModel();
        if (formWidgetModel != null) {
            String dbFieldName = formWidgetModel.getDb_field_name();
            if (StringUtils.isNotBlank(dbFieldName)) {
                // The amount field posts a StoreSaleEventModel instead of recording show_value.
                // Any other named field stores the cleaned text, without commas, as its show
                // value.
                if (dbFieldName.equals("amount")) {
                    EventBus.getDefault().post(new StoreSaleEventModel());
                } else {
                    formWidgetModel.setShow_value(showCount);
                }
            }
        }
        // The value listener is notified after every setViewData call, whether or not the value
        // changed.
        if (onValueListener != null) {
            onValueListener.onValueChange();
        }
    }

    private void setSpecialData(String config) {
        if (StringUtils.isNotBlank(config)) {
            // item_config must be JSON. A "unit" entry is shown as the unit label, and a parse
            // failure is not caught here.
            JSONObject jsonObject = JSONObject.parseObject(config);
            if (jsonObject.containsKey("unit")) {
                String unit = jsonObject.getString("unit");
                getBaseStyleContentLayout().setUnitTvData(unit);
            }
        }
    }

    /**
     * Returns false only when a range is configured and the parsed input breaks a bound; a toast
     * naming the field and the bound is shown before returning. A missing model, blank input, no
     * range, or unparsable numbers all count as in range.
     */
    private boolean judgeValueRange(String inputValue) {
        if (toolsNumberControlModel == null) {
            return true;
        }
        if (StringUtils.isBlank(inputValue)) {
            return true;
        }
        //是否设置了数值范围
        if (toolsNumberControlModel.isHasRange()) {
            String minValue = toolsNumberControlModel.getMinValue();
            boolean isMinContain = toolsNumberControlModel.isMinContain();
            String maxValue = toolsNumberControlModel.getMaxValue();
            boolean isMaxContain = toolsNumberControlModel.isMaxContain();
            try {
                double doubleValue = Double.parseDouble(inputValue);
                if (StringUtils.isNotBlank(minValue)) {
                    double min = Double.parseDouble(minValue);
                    boolean isMinStep = false;
                    // With min 10 and isMinContain set, 10 passes and 9.9 fails. Without it, 10
                    // fails too.
                    if (isMinContain) {
                        isMinStep = doubleValue < min;
                    } else {
                        isMinStep = doubleValue <= min;
                    }
                    if (isMinStep) {
                        //提示最小值
                        String showText = "[" + getFormWidgetModel().getName() + "]" + StringUtils.getString(R.string.tools_number_range_reminder) + StringUtils.getString(R.string.tools_less_than_reminder) + "[" + minValue + "]";
                        ToastUtils.showShort(showText);
                        return false;
                    }
                }
                if (StringUtils.isNotBlank(maxValue)) {
                    double max = Double.parseDouble(maxValue);
                    boolean isMaxStep = false;
                    // The max bound works the same way: when isMaxContain is false, a value equal
                    // to the max is rejected.
                    if (isMaxContain) {
                        isMaxStep = doubleValue > max;
                    } else {
                        isMaxStep = doubleValue >= max;
                    }
                    if (isMaxStep) {
                        //提示最大值
                        String showText = "[" + getFormWidgetModel().getName() + "]" + StringUtils.getString(R.string.tools_number_range_reminder) + StringUtils.getString(R.string.tools_greater_than_reminder) + "[" + maxValue + "]";
                        ToastUtils.showShort(showText);
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An input or bound that is not a number is treated as in range.
                return true;
            }
        }
        return true;
    }

    /**
     * Updates the decimal count and redraws through setViewData. Rounding only changes if unit
     * precision was already enabled, because this method does not set that flag.
     */
    public void setDecimalForLayout(int decimal, String home_currency_amount) {
        toolsNumberControlModel.setUnitPrecision(decimal);
        setViewData(home_currency_amount);
    }
}
