/*
 * Builds a titled list of checkboxes from a comma-separated option string and reports which
 * options are checked. create seeds the checked state from a comma-separated selection string,
 * inflates the layout and adds one CheckBox per option. Each box's listener then adds or removes
 * its text in mCheckedBoxValues, and getCheckedString turns that list back into a string. Options
 * are tracked by their text, so boxes with the same text share one entry.
 */
package com.jw.iworker.util.creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChoiceCreator {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Holds the current selection by option text; it is seeded in create and then kept in step by
     * each box's listener.
     */
    private List<String> mCheckedBoxValues = new ArrayList<>();

    private static final String MULTI_CHOICE_STRING_PATTERN = ",";

    private List<String> mDefaultSelectValue = new ArrayList<String>();

    private String mTag;

    public MultiChoiceCreator(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static MultiChoiceCreator builder(Context mContext) {
        return new MultiChoiceCreator(mContext);
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    /**
     * @param title         需要显示的标题
     * @param optionValue   选项值
     * @param selectedValue 需要被选中的值
     */
    public View create(String title, String optionValue, String selectedValue) {
        if (selectedValue != null) {
            // Both lists are appended to, not replaced, so calling create again on the same
            // instance keeps the earlier values. Selected values that match no option still stay
            // in the checked list: selectedValue "A,C" with options "A,B" checks A and leaves [A,
            // C] to be reported.
            mDefaultSelectValue.addAll(Arrays.asList(selectedValue.split(MULTI_CHOICE_STRING_PATTERN)));
            mCheckedBoxValues.addAll(mDefaultSelectValue);
        }
        View radioView = mLayoutInflater.inflate(R.layout.act_task_flow_check_box_layout, null);
        TextView radioTitle = (TextView) radioView.findViewById(R.id.task_flow_check_box_title_tv);
        LinearLayout taskFlowRadiogroup = (LinearLayout) radioView.findViewById(R.id.task_flow_check_box_layout);
        radioTitle.setText(title);
        createItem(taskFlowRadiogroup, optionValue);
        return radioView;
    }

    private void createItem(LinearLayout taskFlowRadiogroup, String optionValue) {
        if (StringUtils.isNotBlank(optionValue)) {
            // Without a comma, the whole string is one option. With commas, split drops trailing
            // empty pieces, so "A,B," gives two boxes.
            if (optionValue.contains(MULTI_CHOICE_STRING_PATTERN)) {
                String[] optionTexts = optionValue.split(MULTI_CHOICE_STRING_PATTERN);
                for (int i = 0; i < optionTexts.length; i++) {
                    String optionText = optionTexts[i];
                    CheckBox checkBox = crateCheckBox(optionText);
                    taskFlowRadiogroup.addView(checkBox);
                }
            } else {
                taskFlowRadiogroup.addView(crateCheckBox(optionValue));
            }
        }
    }

    private CheckBox crateCheckBox(String optionText) {
        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setText(optionText);
        checkBox.setId(0);
        if (mDefaultSelectValue.contains(optionText)) {
            // Set before the listener is attached, so no callback fires here; the value is already
            // in mCheckedBoxValues from create.
            checkBox.setChecked(true);
        }
        checkBox.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String checkText = buttonView.getText().toString();
                if (isChecked) {
                    if (!mCheckedBoxValues.contains(checkText)) {
                        mCheckedBoxValues.add(checkText);
                    }
                } else {
                    if (mCheckedBoxValues.contains(checkText)) {
                        mCheckedBoxValues.remove(checkText);
                    }
                }

            }
        });
        return checkBox;
    }


    public String getCheckedString() {
        return StringUtils.getStringValueForList(mCheckedBoxValues);
    }

}
