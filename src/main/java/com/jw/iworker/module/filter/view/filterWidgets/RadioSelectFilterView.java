/*
 * Single-choice filter built on SelectFilterView. refreshView adds one titled option group, and
 * its listener replaces selectedIds with the one id just picked. Picking option "12" shows a
 * start/end date picker below the group; the picker is created on first use and hidden on any
 * other pick. getSubmitModel sends plain ids, except that "12" is sent as a JSON string carrying
 * the chosen dates. The required check, reset and layout come from the parent.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.filter.model.RadioSelectModel;
import com.jw.iworker.module.filter.model.SelectOptionModel;
import com.jw.iworker.module.member.ui.view.MemberCheckParamUtil;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RadioSelectFilterView extends SelectFilterView<RadioSelectModel> {
    /**
     * Created lazily by addCustomDateSelectView. It is null until option "12" is checked, and
     * after that it is hidden or shown but never removed.
     */
    private StartEndDateSelectView startEndDateSelectView;
    public RadioSelectFilterView(Context context) {
        super(context);
    }

    public RadioSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept as a field because addCustomDateSelectView appends to it after refreshView has
     * returned.
     */
    private LinearLayout mLlConditionContainer;
    @Override
    protected void refreshView(final RadioSelectModel radioSelectModel) {
        mLlConditionContainer = (LinearLayout) findViewById(R.id.widget_radio_filter_condition_container);
        int paddingHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        mLlConditionContainer.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        if (!CollectionUtils.isEmpty(radioSelectModel.getOptions())) {
            MemberCheckParamUtil checkParamUtil = new MemberCheckParamUtil(getContext());
            checkParamUtil.setParamNameLeft(0);
            checkParamUtil.setBackgroundColor(Color.WHITE);
            checkParamUtil.setParamName(getFilterItemModel().getTitle());
            checkParamUtil.setIsSingle(true, true);

            checkParamUtil.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
                @Override
                public void onItemChecked(MultiLineRadioGroup parent, int position, int checkedId) {
                    // Looks the option up by position, which relies on the boxes being added in
                    // getOptions() order, as the loop below does.
                    SelectOptionModel optionModel = radioSelectModel.getOptions().get(position);
                    if (optionModel != null) {
                        // Clearing before adding keeps one id. The date view is hidden on every
                        // pick, so it is visible only after "12".
                        selectedIds.clear();
                        selectedIds.add(optionModel.getId());
                        removeCustomDateSelectView();
                    }

                    // option "12" is the custom date range
                    if ("12".equals(optionModel.getId()) && checkedId == 0){
                        // Shown only when the reported checkedId is 0; picking "12" with any other
                        // checkedId leaves the date view hidden.
                        addCustomDateSelectView();
                    }
                }
            });
            for (SelectOptionModel item : radioSelectModel.getOptions()) {
                checkParamUtil.addParam(item.getName(), item, 1);
            }

            mLlConditionContainer.addView(checkParamUtil, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkParamUtil.setIsAllowCheckBoxLeftMargin(false);
        }
    }

    /**
     * Hides the view rather than removing it, so the view and any dates already picked reappear if
     * "12" is chosen again.
     */
    private void removeCustomDateSelectView() {
        if (startEndDateSelectView != null){
            startEndDateSelectView.setVisibility(GONE);
        }
    }

    private void addCustomDateSelectView() {
        if (startEndDateSelectView == null){
            startEndDateSelectView = new StartEndDateSelectView(getContext());
            // A left inset of 5dp, converted to pixels. The view is added after the option group,
            // so it appears below it.
            startEndDateSelectView.setPadding(ViewUtils.dip2px(5),0,0,0);
            mLlConditionContainer.addView(startEndDateSelectView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        startEndDateSelectView.setVisibility(VISIBLE);
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());

        List<String> list = new ArrayList<>();
        // Ids come out in HashSet order. The shown listener leaves at most one id here.
        for (String id: selectedIds) {
            if ("12".equals(id)){  //自定义
                // For "12" the value is a JSON string with the keys key, start_time and end_time.
                // With no dates picked, start_time and end_time are both "".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key",id);
                String startTime = startEndDateSelectView.getStartTime();
                String endTime = startEndDateSelectView.getEndTime();
                if (TextUtils.isEmpty(startTime)){
                    startTime = "";
                }
                jsonObject.put("start_time",startTime);
                if (TextUtils.isEmpty(endTime)){
                    endTime = "";
                }
                jsonObject.put("end_time",endTime);
                list.add(jsonObject.toJSONString());
            } else {
                list.add(id);
            }
        }
        model.setValues(list);
        // Returns null when nothing is selected, as the parent does.
        return list.size() <= 0 ? null : model;
    }
}
