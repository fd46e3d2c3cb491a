/*
 * Serializable holder for a multi-select form field: its selectable options, one current value,
 * and upper and lower bounds on how many options may be picked.
 */
package com.jw.iworker.commonModule.form.model;

import java.io.Serializable;
import java.util.List;

public class FormMutilSelectModel implements Serializable{
    /**
     * Uses the option bean nested in FormRadioSelectModel, so radio and multi-select fields share
     * one option type.
     */
    private FormRadioSelectModel.RadioOptionsBean value;
    /**
     * Both counts start at 0; the class enforces no relation between the two bounds or the option
     * list.
     */
    private int max_select_num;
    private List<FormRadioSelectModel.RadioOptionsBean> options;
    private int min_select_num;

    public int getMax_select_num() {
        return max_select_num;
    }

    public void setMax_select_num(int max_select_num) {
        this.max_select_num = max_select_num;
    }

    public int getMin_select_num() {
        return min_select_num;
    }

    public void setMin_select_num(int min_select_num) {
        this.min_select_num = min_select_num;
    }

    public FormRadioSelectModel.RadioOptionsBean getValue() {
        return value;
    }

    public void setValue(FormRadioSelectModel.RadioOptionsBean value) {
        this.value = value;
    }

    public List<FormRadioSelectModel.RadioOptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<FormRadioSelectModel.RadioOptionsBean> options) {
        this.options = options;
    }
}
