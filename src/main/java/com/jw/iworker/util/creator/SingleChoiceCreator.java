/*
 * Builds a titled radio group from a comma-separated option string and records which option the
 * user picks. Calls must come in order: builder, then init to inflate the layout and store the
 * options, then createRadioGroup and optionally createDefaultText. Both of those log and return
 * without doing anything if init has not run. The chosen text is captured only from clicks, so a
 * value preselected by createRadioGroup is not returned by getCheckedString until the user clicks
 * an option.
 */
package com.jw.iworker.util.creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;

public class SingleChoiceCreator {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Stored by init and read by createRadioGroup, which has no options parameter of its own.
     */
    private String mOptionValue = null;
    private View mView = null;
    private TextView mShownChoiceText = null;
    private RadioGroup mRadioGroup = null;
    private String mSelectedString = null;

    private static final String SINGLE_CHOICE_STRING_PATTERN = ",";



    private SingleChoiceCreator(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static SingleChoiceCreator builder(Context context) {
        return new SingleChoiceCreator(context);
    }


    /**
     * @param title       需要显示的标题
     * @param optionValue 选项值
     */
    public View init(String title, String optionValue) {
        this.mOptionValue = optionValue;
        View radioView = mLayoutInflater.inflate(R.layout.act_radio_layout, null);
        this.mView = radioView;
        TextView radioTitle = (TextView) radioView.findViewById(R.id.radio_title_name_tv);
        radioTitle.setText(title);
        return radioView;
    }

    /**
     * 生成 RadioGroup 与 RadioItem
     *
     * @param selectedValue
     */
    public void createRadioGroup(String selectedValue) {
        if (mView == null) {
            Logger.v("mView == null , you should invoke init method before you want to create RadioGroup");
            return;
        }
        RadioGroup radioGroup = (RadioGroup) mView.findViewById(R.id.task_flow_radiogroup);
        mRadioGroup = radioGroup;
        // Clears earlier buttons, so calling createRadioGroup again rebuilds the group instead of
        // appending a second set.
        radioGroup.removeAllViews();
        createViewGroupItem(mOptionValue, selectedValue);

    }

    private void createViewGroupItem(String optionValue, String selectedValue) {
        if (StringUtils.isNotBlank(optionValue)) {
            if (optionValue.contains(SINGLE_CHOICE_STRING_PATTERN)) {
                String[] optionTexts = optionValue.split(SINGLE_CHOICE_STRING_PATTERN);
                for (int i = 0; i < optionTexts.length; i++) {
                    String optionText = optionTexts[i];
                    RadioButton radioButton = createRadioButton(optionText);
                    // Ids are option indexes. For example, options "Low,High" with selectedValue
                    // "High" give ids 0 and 1 and check id 1. The match is exact and
                    // case-sensitive, so an option written as " High" would check nothing.
                    radioButton.setId(i);
                    mRadioGroup.addView(radioButton);
                    if (optionText.equals(selectedValue)) {
                        mRadioGroup.check(radioButton.getId());
                    }
                }
            } else {
                RadioButton radioButton = createRadioButton(optionValue);
                // A single option gets id 0, the same as the first index in the multi-option
                // branch.
                radioButton.setId(0);
                mRadioGroup.addView(radioButton);
                if (optionValue.equals(selectedValue)) {
                    mRadioGroup.check(radioButton.getId());
                }
            }
        }

    }

    private RadioButton createRadioButton(String optionText) {
        RadioButton radio = new RadioButton(mContext);
        radio.setText(optionText);
        radio.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already selected button stores the same text again, so repeated
                // clicks leave the result unchanged.
                mSelectedString = ((RadioButton) v).getText().toString();
            }
        });
        return radio;
    }


    /**
     * @return 选中的字符串
     */
    public String getCheckedString() {
        return mSelectedString;
    }

    /**
     * 选择完 single choice item之后，显示的最终选项文本
     * @param isVisible
     * @param isUnsetFirst
     * @param defaultText
     */
    public void createDefaultText(boolean isVisible,boolean isUnsetFirst ,String defaultText) {
        if (mView == null) {
            Logger.v("mView == null , you should invoke init method before you want to create shownChoiceText");
            return;
        }
        TextView selectedText = (TextView) mView.findViewById(R.id.radio_default);
        mShownChoiceText = selectedText;
        // The view is shown whatever isVisible is; that flag only decides whether a click listener
        // is attached.
        selectedText.setVisibility(View.VISIBLE);
        // isUnsetFirst takes precedence: when it is true, the is_unSet string is shown and
        // defaultText is ignored.
        selectedText.setText(isUnsetFirst?mContext.getResources().getText(R.string.is_unSet):defaultText);
        if (isVisible) {
            selectedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }
    }


}
