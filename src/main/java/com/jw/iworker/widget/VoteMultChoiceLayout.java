/*
 * Builds a vertical list of vote options and later fills each option's row with its vote count and
 * percentage. Each option is a CheckBox followed by an inflated progress row. addChoice must run
 * first: it creates the boxes and rows at matching list indices, and every other method walks both
 * lists by that index. In single-choice mode a shared listener keeps one box checked by tracking
 * the last checked index, and getCheckedPosition reads the selection back from the boxes
 * themselves.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyPost;

import java.util.ArrayList;
import java.util.List;

public class VoteMultChoiceLayout extends LinearLayout {
    private Context context;

    private boolean isMultChoice = false;
    private List<CheckBox> checkBoxes;
    private List<LinearLayout> progressLinearLayout;
    /**
     * Index of the box last seen by the single-choice listener, or -1 after addChoice before
     * anything is chosen.
     */
    private int mLastCheckBoxIndex = -1;
    private List<Integer> mCheckedIntegers;

    public VoteMultChoiceLayout(Context context) {
        this(context, null);
    }

    public VoteMultChoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteMultChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        checkBoxes = new ArrayList<>();
        mCheckedIntegers = new ArrayList<>();
        progressLinearLayout = new ArrayList<>();
    }

    /**
     * Rebuilds every option from scratch; a null array returns early and keeps the current views.
     * The mode is stored before the boxes are made because createCheckBox picks the button
     * drawable from it.
     */
    public void addChoice(boolean isMultChoice, String... strings) {
        if (strings == null)
            return;
        this.isMultChoice = isMultChoice;
        removeAllViews();
        progressLinearLayout.clear();
        checkBoxes.clear();
        mLastCheckBoxIndex = -1;
        for (int i = 0; i < strings.length; i++) {
            CheckBox checkBox = createCheckBox(strings[i], i);
            // Row i is paired with box i; updateProgressBarWithText expects child 0 to be a
            // ProgressBar and child 1 a TextView.
            LinearLayout textView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.vote_progress, null);
            progressLinearLayout.add(textView);
            checkBoxes.add(checkBox);
            addView(checkBox);
            addView(textView);
        }
    }

    /**
     * Returns at once when the post has no hits, which also keeps the percentage from dividing by
     * zero. Row i reads option i of getOpt_list, so that list must be at least as long as the
     * rows.
     */
    public void updateProgressBarWithText(MyPost myPost, boolean hasDelete) {
        if (myPost.getAll_hit() == 0) {
            return;
        }
        for (int i = 0; i < progressLinearLayout.size(); i++) {
            progressLinearLayout.get(i).setVisibility(android.view.View.VISIBLE);
            TextView textView = (TextView) progressLinearLayout.get(i).getChildAt(1);
            ProgressBar progressBar = (ProgressBar) progressLinearLayout.get(i).getChildAt(0);
            int total = myPost.getOpt_list().get(i).getNum();
            // With hasDelete, a checked box adds one to its own count, and each checked box adds
            // one to the total. Example: 10 hits and count 3, with this box and one other checked,
            // gives 4 of 12, shown as " 4 (33.33%)" with progress 33; without hasDelete it is " 3
            // (30.00%)".
            if (hasDelete && checkBoxes.get(i).isChecked()) {
                total += 1;
            }
            double percent = getPercentNumber(myPost.getAll_hit() + (hasDelete ? getCheckedPosition().size() : 0), total);
            textView.setText(getPercentString(total, percent));
            progressBar.setIndeterminate(false);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vote_progressbar_style));
            progressBar.setMax(100);
            progressBar.setProgress((int)percent);

        }
    }



    private double getPercentNumber(int totalPeople,int peopleNumber){
        return ((double)peopleNumber/(double)totalPeople)*100;
    }

    private String getPercentString(int totalPeople,double percent){
        return  " " + totalPeople+" ("+String.format("%1$.2f", percent) + "%)";
    }

    private CheckBox createCheckBox(String value, Integer checkBoxIndex) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setTextColor(context.getResources().getColor(R.color.black2_333333));
        if (!isMultChoice)
            checkBox.setButtonDrawable(R.drawable.vote_radio_button_bg);
        else
            checkBox.setButtonDrawable(R.drawable.vote_check_box_bg);
        checkBox.setText("  " + value);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 20;
        checkBox.setLayoutParams(layoutParams);
        // The id is the box's index in checkBoxes, which the listener uses to look boxes up.
        checkBox.setId(checkBoxIndex);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the previous box re-enters this listener for that box, whose index
                // equals mLastCheckBoxIndex, so only the assignment runs there. Example: with box
                // 0 checked, tapping box 2 unchecks 0 and leaves mLastCheckBoxIndex at 2.
                if (!isMultChoice) {
                    if (mLastCheckBoxIndex != -1 && mLastCheckBoxIndex != compoundButton.getId()) {
                        checkBoxes.get(mLastCheckBoxIndex).setChecked(false);
                        checkBoxes.get(compoundButton.getId()).setChecked(true);
                    }
                    mLastCheckBoxIndex = compoundButton.getId();
                } else {
                    if (b) {
                        mCheckedIntegers.add((Integer) compoundButton.getTag());
                    } else {
                        mCheckedIntegers.remove(compoundButton.getTag());
                    }
                }
            }
        });
        return checkBox;
    }

    /**
     * Indices of checked boxes in ascending order, read from the boxes themselves; empty before
     * addChoice or when none is checked.
     */
    public List<Integer> getCheckedPosition() {
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked())
                integers.add(i);
        }
        return integers;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setChoiceEnable(boolean enable) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setEnabled(enable);
        }
    }

    /**
     * Only checks listed indices and never unchecks others. In single-choice mode each check
     * passes through the listener, so of several listed indices only the highest stays checked.
     */
    public void setChecked(List<Integer> myResps) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (myResps.contains(i)) {
                checkBoxes.get(i).setChecked(true);
            }
        }
    }
}
