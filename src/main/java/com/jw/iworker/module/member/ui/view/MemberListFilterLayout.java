/*
 * Builds a vertical stack of option groups, one per filter rule, and keeps the rules' checked
 * flags in step with the user's taps. setData keeps the given list as the source and builds the
 * views from a clone, the working list. The group listeners write only into that working list, and
 * getFilterRuleModels returns it. resetFilterView unchecks every checkbox view and every option
 * flag together. submit saves a copy of the working list as the new source, and refreshView
 * rebuilds all groups from the source.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jw.iworker.module.member.model.FilterRuleModel;
import com.jw.iworker.util.BeanCloneUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.MultiLineRadioGroup;
import com.jw.iworker.widget.logWidget.LogCheckBox;

import java.util.List;

/**
 * 成员列表筛选布局
 */
public class MemberListFilterLayout extends LinearLayout{

    /**
     * Working list: the rules the views are built from and that the check listeners update.
     */
    private List<FilterRuleModel> mFilterRuleModels;

    /**
     * Source list: what refreshView rebuilds from; setData sets it and submit replaces it.
     */
    private List<FilterRuleModel> srcFilterRuleModels;

    public MemberListFilterLayout(Context context) {
        super(context);
        init();
    }

    public MemberListFilterLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init();
    }

    public MemberListFilterLayout(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        init();
    }


    private void init(){
        setOrientation(VERTICAL);
    }

    public void setData(List<FilterRuleModel> filterRuleModels){
        // The source keeps the caller's list itself, while the views below are bound to the clone.
        this.srcFilterRuleModels = filterRuleModels;
        this.mFilterRuleModels = BeanCloneUtils.cloneTo(filterRuleModels);
        // Old groups are removed before the empty check, so a null or empty list leaves the layout
        // blank.
        removeAllViews();
        if (mFilterRuleModels == null || mFilterRuleModels.size() <= 0) {
            return;
        }
        for (int i = 0; i < mFilterRuleModels.size(); i++) {
            final FilterRuleModel filterRuleModel = mFilterRuleModels.get(i);
            // One group view per rule, added in rule order.
            MemberCheckParamUtil checkParamUtil = new MemberCheckParamUtil(getContext());
            if (filterRuleModel.isIs_mutli()) {
                // Multi-choice rule: the flag passed is false, and each tick or untick changes
                // only the option stored as that checkbox's tag, leaving the rule's other options
                // alone.
                checkParamUtil.setIsSingle(!filterRuleModel.isIs_mutli(),
                        new MultiLineRadioGroup.OnMultiCheckedChangedListener() {
                            @Override
                            public void onItemsChecked(MultiLineRadioGroup paramsRadioGroup, LogCheckBox logCheckbox, int checkState) {

                                FilterRuleModel.RuleOptionModel ruleOptionModel = (FilterRuleModel.RuleOptionModel) logCheckbox.getTag();
                                if (ruleOptionModel != null) {
                                    // State 0 means checked and 1 unchecked, matching the states
                                    // the options are added with below.
                                    if (checkState == 0) {
                                        ruleOptionModel.setChecked(true);
                                    }
                                    if (checkState == 1) {
                                        ruleOptionModel.setChecked(false);
                                    }
                                }

                            }
                        });
            } else {
                // Single-choice rule: the tapped option becomes the only checked one, or none is
                // when the tap unchecks it (state 1).
                checkParamUtil.setIsSingle(true, true);
                checkParamUtil.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
                    @Override
                    public void onItemChecked(MultiLineRadioGroup paramsRadioGroup, int position, int state) {
                        if (state == 1) {
                            resetSingleFilterRuleDataStatus(filterRuleModel);
                        } else {
                            // position indexes getData() directly, which holds because the options
                            // are added below in getData() order; e.g. tapping the third option
                            // clears all flags and then sets index 2.
                            FilterRuleModel.RuleOptionModel ruleOptionModel = filterRuleModel.getData().get(position);
                            if (ruleOptionModel != null) {
                                resetSingleFilterRuleDataStatus(filterRuleModel);
                                ruleOptionModel.setChecked(true);
                            }
                        }
                    }
                });
            }
            checkParamUtil.setParamName(filterRuleModel.getName());
            for (FilterRuleModel.RuleOptionModel ruleOptionModel : filterRuleModel.getData()) {
                // Each option's starting state comes from its flag: checked gives 0 and unchecked
                // gives 1. The option object itself is passed along as the item's payload.
                checkParamUtil.addParam(ruleOptionModel.getName(), ruleOptionModel,
                        ruleOptionModel.isChecked() ? 0 : 1);
            }

            addView(checkParamUtil);
        }
    }

    /**
     * 重置单选项的状态信息
     * @param filterRuleModel
     */
    private void resetSingleFilterRuleDataStatus(FilterRuleModel filterRuleModel){
        // Clears every option of one rule; used before a single-choice selection and by a full
        // reset.
        for (int index = 0; index < filterRuleModel.getData().size(); index++){
            filterRuleModel.getData().get(index).setChecked(false);
        }
    }

    private void resetParamState(MultiLineRadioGroup multiLineRadioGroup) {
        List<LogCheckBox> logCheckBoxList = multiLineRadioGroup.getViewList();
        for (LogCheckBox logCheckBox : logCheckBoxList) {
            if (logCheckBox.getState() == 0) {
                continue;
            }
            logCheckBox.setState(1);
        }
    }

    /**
     * 重置筛选视图控件的状态值
     */
    public void resetFilterView(){
        // Both the checkbox views and the working list's flags are reset; the source list is left
        // as it was.
        resetCheckBoxView(this);
        resetAllFilterRuleStatus();
    }

    /**
     * 重置所有FilterRule的状态值
     */
    private void resetAllFilterRuleStatus(){
        // A null or empty working list means there is nothing to reset; null entries are skipped.
        if(!CollectionUtils.isEmpty(mFilterRuleModels)){
            for (int index = 0; index < mFilterRuleModels.size(); index++){
                FilterRuleModel filterRuleModel = mFilterRuleModels.get(index);
                if(filterRuleModel == null){
                    continue;
                }
                resetSingleFilterRuleDataStatus(filterRuleModel);
            }
        }
    }

    /**
     * Walks the view tree depth-first and puts every LogCheckBox found, at any depth, into state 1
     * (unchecked).
     */
    private void resetCheckBoxView(View view){
        if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)view;
            int childCount = viewGroup.getChildCount();
            if(childCount == 0){
                return;
            }
            for (int index = 0; index < childCount; index++){
                resetCheckBoxView(viewGroup.getChildAt(index));
            }
        } else if(view instanceof  LogCheckBox){
            ((LogCheckBox) view).setState(1);
        }
    }

    public void refreshView(){
        // Does nothing before the first setData; otherwise passes the source back through setData,
        // which clones it again and rebuilds every group.
        if(srcFilterRuleModels != null){
            setData(srcFilterRuleModels);
        }
    }

    /**
     * Commits a copy of the working list. A later refreshView() passes it back through
     * setData.
     */
    public void submit() {
        srcFilterRuleModels = BeanCloneUtils.cloneTo(mFilterRuleModels);
    }
    /**
     * Returns the working list itself, so callers see the current flags, including ones not yet
     * submitted.
     */
    public List<FilterRuleModel> getFilterRuleModels(){
        return mFilterRuleModels;
    }


}
