/*
 * Multi-choice filter built on SelectFilterView. refreshView adds one titled MemberCheckParamUtil
 * group with a box for each option, and the group's listener keeps the inherited selectedIds in
 * step with the boxes. Submission, the required check, reset and the layout all come from the
 * parent, which reads selectedIds. An optional max_count caps how many ids can be held.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.MutilSelectModel;
import com.jw.iworker.module.filter.model.SelectOptionModel;
import com.jw.iworker.module.member.ui.view.MemberCheckParamUtil;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MultiLineRadioGroup;
import com.jw.iworker.widget.logWidget.LogCheckBox;

public class MutilSelectFilterView extends SelectFilterView<MutilSelectModel> {
    public MutilSelectFilterView(Context context) {
        super(context);
    }

    public MutilSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutilSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refreshView(MutilSelectModel mutilSelectModel) {
        LinearLayout mLlConditionContainer = (LinearLayout) findViewById(R.id.widget_radio_filter_condition_container);
        // Horizontal padding comes from the activity margin dimension in pixels; there is no
        // vertical padding.
        int paddingHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        mLlConditionContainer.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        // With no options nothing is added, so selectedIds stays empty and a required item fails
        // the parent's check.
        if (!CollectionUtils.isEmpty(mutilSelectModel.getOptions())) {
            MemberCheckParamUtil checkParamUtil = new MemberCheckParamUtil(getContext());
            checkParamUtil.setParamNameLeft(0);
            checkParamUtil.setParamName(getFilterItemModel().getTitle());
            checkParamUtil.setBackgroundColor(Color.WHITE);
            // false selects multi-choice mode. The listener reads the option back from the tag of
            // the box that changed.
            checkParamUtil.setIsSingle(false, new MultiLineRadioGroup.OnMultiCheckedChangedListener() {
                @Override
                public void onItemsChecked(MultiLineRadioGroup paramsItemGroup, LogCheckBox tempItem, int state) {
                    SelectOptionModel optionModel = (SelectOptionModel) tempItem.getTag();
                    if (optionModel != null) {
                        // A max_count of 0 or less means no limit. Once max_count ids are held,
                        // a box being checked is forced back to state 1 and its id removed. For
                        // example, with a max of 3 and three picked, a fourth tap is undone with a
                        // toast.
                        if (state == 0 && mutilSelectModel.getMax_count() > 0 && selectedIds.size() >= mutilSelectModel.getMax_count()){
                            selectedIds.remove(optionModel.getId());
                            ToastUtils.showShort("最大限制选择数目:"+mutilSelectModel.getMax_count());
                            tempItem.setState(1);
                            return;
                        }
                        // State 0 adds the id and any other state removes it. Because selectedIds
                        // is a set, repeated events for the same box keep a single copy.
                        if (state == 0) {
                            selectedIds.add(optionModel.getId());
                        } else {
                            selectedIds.remove(optionModel.getId());
                        }
                    }
                }
            });

            for (SelectOptionModel item : mutilSelectModel.getOptions()) {
                // Every box starts in state 1, the same state the parent's reset restores.
                checkParamUtil.addParam(item.getName(), item, 1);
            }
            mLlConditionContainer.addView(checkParamUtil, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkParamUtil.setIsAllowCheckBoxLeftMargin(false);
        }
    }
}
