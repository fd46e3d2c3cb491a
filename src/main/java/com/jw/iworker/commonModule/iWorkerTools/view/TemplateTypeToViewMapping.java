/*
 * Maps a template field's numeric input_type to the form widget class that displays it. The table
 * is filled once in a static initializer, and both mapping overloads look up the class by number.
 * They return null for type 0, for an unregistered type, or for a null bean.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormAssociatedOrderView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormAttachUploadView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDateSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailDateView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailMultiView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailSingleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormErpBatchEntryView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormErpPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormMultiInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNumberInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormPositiveNumberInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSelectUserView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSingleInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormStatusSwitchView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTimeSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormUnitPrecisionView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

import java.util.HashMap;

/**
 * 字段类型到View类的映射
 */
public class TemplateTypeToViewMapping {





    /**
     * Static and shared by all callers. It is filled only in the static block below and keyed by
     * input_type.
     */
    private static HashMap<Integer, Class<? extends BaseFormView>> mViewMap = new HashMap<Integer, Class<? extends BaseFormView>>();


    static {

        // 字符
        mViewMap.put(1, FormSingleInputView.class);
        // 数字
        mViewMap.put(2, FormNumberInputView.class);
        // Type 22 uses a positive-number input, while type 2 uses the general number input.
        mViewMap.put(22, FormPositiveNumberInputView.class);
        // 日期
        mViewMap.put(3, FormDateSelectView.class);
        //时间选择
        mViewMap.put(7,FormTimeSelectView.class);
        // 开关
        mViewMap.put(9, FormStatusSwitchView.class);
        // Type 10 maps to the multi-line input widget.
        mViewMap.put(10,FormMultiInputView.class);
        // 附件
        mViewMap.put(20, FormAttachUploadView.class);
        //erp货品选择器
        mViewMap.put(16,FormGoodPickerView.class);
        //人员选择
        mViewMap.put(107,FormSelectUserView.class);
        //erp批量录入
        mViewMap.put(13, FormErpBatchEntryView.class);
        //lk_layout_header
        mViewMap.put(65,FormEntryTitleView.class);
        //单位精度Percision
        mViewMap.put(108,FormUnitPrecisionView.class);
        //订单关联用户
        mViewMap.put(109,FormAssociatedOrderView.class);
        //Erp单据多选器
        mViewMap.put(33, FormErpPickerView.class);

        // 详情类型
        mViewMap.put(14, FormDetailSingleView.class);
        // Types 100 and 110 are also detail widgets, listed under the detail-types group.
        mViewMap.put(100, FormDetailDateView.class);

        mViewMap.put(110, FormDetailMultiView.class);
    }



    /**
     * Type 0 returns null before the lookup, and an unregistered type returns null from
     * HashMap.get. For example, 65 gives FormEntryTitleView.class and 4 gives null.
     */
    public static Class mapping(int inputType){
        if(inputType==0){
            return null;
        }
        return mViewMap.get(inputType);
    }


    /**
     * Returns null for a null bean or an input_type of 0. Otherwise it delegates to the int
     * overload.
     */
    public static Class mapping(TemplateViewItemBean templateViewItemBean){
        if(templateViewItemBean==null){
            return null;
        }
        int inputType = templateViewItemBean.getInput_type();
        if(inputType==0){
            return null;
        }
        return mapping(templateViewItemBean.getInput_type());
    }

}
