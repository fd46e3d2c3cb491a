/*
 * Displays a stored date value as read-only text in a form row. initWidgetView sets the title and
 * reads an optional "date_precision" setting from the item's JSON config. setViewData then parses
 * the incoming value as a number, formats it at that precision, and writes it to the base style
 * layout with the arrow hidden. A weekday is appended except for the personal-records bill type.
 * backModel keeps the raw incoming string as the result, and backAction hands its value to
 * updateViewData.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.FormBaseStyleLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.DateUtils;

public class FormDetailDateView extends NormalFromView<String> {

    /**
     * Stays null when the config has no such key, so parseDateStr falls through to its default
     * branch.
     */
    private String curDatePercision;//当前选择的时间精度
    private static String DATE_PRECISION_YEAR = "year";//年
    private static String DATE_PRECISION_MONTH = "month";//月
    private static String DATE_PRECISION_DAY = "day";//天
    private static String DATE_PRECISION_HOUR = "hour";//小时
    private static String DATE_PRECISION_MINUTE = "minute";//分钟
    private static String FIELD_DATE_PRECISION = "date_precision";//日期精度
    private String backModel;

    public FormDetailDateView(Context context) {
        super(context);
    }

    public FormDetailDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDetailDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        FormBaseStyleLayout formBaseStyleLayout = getBaseStyleContentLayout();
        if(formBaseStyleLayout != null){
            formBaseStyleLayout.setTitle(templateViewItemBean.getName());
        }
        try{
            // A parse failure is only printed; the precision then keeps its earlier value, which
            // is null on first use.
            JSONObject jsonObject = JSONObject.parseObject(templateViewItemBean.getItem_config());
            if(jsonObject != null && jsonObject.size() > 0){
                if(jsonObject.containsKey(FIELD_DATE_PRECISION)){
                    curDatePercision = jsonObject.getString(FIELD_DATE_PRECISION);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void backAction(String values) {
        updateViewData(values);//统一变更值
    }

    @Override
    protected String getResultValues() {
        return backModel;
    }

    @Override
    public void setViewData(String values) {
        String curTime = "";
        // Null and "0" are both skipped entirely, so backModel and the shown text keep whatever
        // they held before.
        if(values != null && !"0".equals(values)){
            try {
                // Stored before the empty-string check, so an empty input is still what
                // getResultValues returns.
                backModel = values;
                if("".equals(values)){
                    FormBaseStyleLayout emptyLayout = getBaseStyleContentLayout();
                    emptyLayout.setValue("",getResources().getColor(R.color.black1_666666));
                    emptyLayout.setRightArrowIvVisibility(View.GONE);
                    return;
                }
                // A non-numeric string throws here and is caught below, leaving the display
                // unchanged even though backModel was already updated.
                double lVal = Double.parseDouble(values);
                curTime = parseDateStr(lVal);
                FormBaseStyleLayout formBaseStyleLayout = getBaseStyleContentLayout();
                // The weekday is computed from the already formatted string, so it depends on
                // DateUtils accepting that precision's pattern.
                curTime = curTime + " " + DateUtils.dateDATEYMDToWeek(curTime);
                TemplateViewItemBean templateViewItemBean = getFormWidgetModel();
                // For personal records the string is rebuilt from the number, which drops the
                // weekday suffix added just above.
                if(templateViewItemBean != null && ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(templateViewItemBean.getObject_key())){
                    curTime = parseDateStr(lVal);
                }
                formBaseStyleLayout.setValue(curTime,getResources().getColor(R.color.black1_666666));
                formBaseStyleLayout.setRightArrowIvVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 日期格式化
     * @return string
     */
    private String parseDateStr(double lVal){
        // The pattern is chosen by precision; for example "month" gives "yyyy-MM" and "minute"
        // gives "yyyy-MM-dd HH:mm". Any other value, including null, goes to DateUtils.mDetailTime
        // with true.
        String str = "";
        if(DATE_PRECISION_YEAR.equals(curDatePercision)){
            str = DateUtils.format(lVal,"yyyy");
        }else if(DATE_PRECISION_MONTH.equals(curDatePercision)){
            str = DateUtils.format(lVal,"yyyy-MM");
        }else if(DATE_PRECISION_DAY.equals(curDatePercision)){
            str = DateUtils.format(lVal,"yyyy-MM-dd");
        }else if(DATE_PRECISION_HOUR.equals(curDatePercision)){
            str = DateUtils.format(lVal,"yyyy-MM-dd HH");
        }else if(DATE_PRECISION_MINUTE.equals(curDatePercision)){
            str = DateUtils.format(lVal,"yyyy-MM-dd HH:mm");
        }else {
            str = DateUtils.mDetailTime(lVal, true);
        }
        return str;
    }

    @Override
    public boolean validForm() {
        // Returns false unconditionally; this widget only displays a value and takes no input.
        return false;
    }
}
