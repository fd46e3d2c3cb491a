/*
 * Builds a vote widget: a vertical list of check boxes, each followed by an inflated progress row
 * that shows the option's vote count and percentage. addChoice must run first, since the update,
 * query and enable methods index the check box and progress lists it fills by position. In
 * single-choice mode the check listener clears the previously checked box; in multi-choice mode it
 * records checked tags instead. updateProgressBarWithText reads counts from StatusDetailsInfo and
 * can add the user's current selection on top.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.dynamicState.dao.StatusDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class MultChoiceLayout extends LinearLayout{

	private List<CheckBox> checkBoxes;
	private List<LinearLayout> progressLinearLayout;
	private Context context;
	
	private List<Integer> mCheckedIntegers;
	
	// 是否是多选
	private boolean isMultChoice = false;

	/**
	 * Index of the last box touched in single-choice mode, or -1 when none; addChoice resets it.
	 */
	private int mLastCheckBoxIndex = -1;
	
	public MultChoiceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public MultChoiceLayout(Context context) {
		this(context, null);
	}
	
	public MultChoiceLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void init(Context context){
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		checkBoxes = new ArrayList<>();
		mCheckedIntegers = new ArrayList<>();
		progressLinearLayout = new ArrayList<>();
	}

	/**
	 * A null array leaves existing options untouched, while an empty array clears them. The loop
	 * index doubles as the check box id, which the listener later uses to index checkBoxes.
	 */
	public void addChoice(boolean isMultChoice, String... choiceTitle){
		if(choiceTitle != null){
			this.isMultChoice = isMultChoice;
			// 重新设置前要清空内容
			removeAllViews();
			progressLinearLayout.clear();
			checkBoxes.clear();
			mLastCheckBoxIndex = -1;
			for(int i = 0; i < choiceTitle.length; i++){
				CheckBox checkBox = createCheckBox(choiceTitle[i], i);
				LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.vote_progress,null);
				progressLinearLayout.add(linearLayout);
				checkBoxes.add(checkBox);
				addView(checkBox);
				addView(linearLayout);
			}
		}
	}
	
	/**
	 * Does nothing when the total hit count is zero, which also keeps the percentage from dividing
	 * by zero. The option list is read by the same index as the progress rows, so it needs at
	 * least as many entries.
	 */
	public void updateProgressBarWithText(StatusDetailsInfo statusDetailsInfo, boolean isVotedUpdate){
		// 获的投票总数
		if (statusDetailsInfo.getAll_hit() != 0) {
			for (int index = 0; index < progressLinearLayout.size(); index++) {
				progressLinearLayout.get(index).setVisibility(View.VISIBLE);
				TextView textView = (TextView) progressLinearLayout.get(index).getChildAt(1);
				ProgressBar bar = (ProgressBar) progressLinearLayout.get(index).getChildAt(0);
				// 获取当前选项的投票数
				int curNum  = statusDetailsInfo.getOpt_list().get(index).getNum() + (isVotedUpdate ? (checkBoxes.get(index).isChecked() ? 1 : 0) : 0);
				int allHit = statusDetailsInfo.getAll_hit() + (isVotedUpdate ?getCheckedPosition().size():0);
				// 获取当前选项在总投票数占的比例
				double percent  = getPercentNumber(allHit,curNum);
				// 设置百分比
				textView.setText(getPercentString(curNum, percent));
				bar.setIndeterminate(false);
				bar.setProgressDrawable(getResources().getDrawable(R.drawable.vote_progressbar_style));
				bar.setMax(100);
				// The bar max is 100 and the percentage is truncated to an int, so 66.67 shows as
				// 66 on the bar while the text keeps two decimals.
				bar.setProgress((int) percent);
			}
		}
	}
	
	private double getPercentNumber(int allNumber, int curNumber) {
		return ((double) curNumber / (double) allNumber) * (double) 100;
	}
	
	/**
	 * For example, curCount 4 and 40.0 give " 4 (40.00%)".
	 */
	private String getPercentString(int curCount, double perscent) {
		return " " + curCount + " (" + String.format("%1$.2f", perscent) + "%)";
	}

	/**
	 * 添加选项
	 */
	private CheckBox createCheckBox(String title,Integer position){
		CheckBox checkBox = new CheckBox(context);
		checkBox.setTextColor(context.getResources().getColor(R.color.black));
		checkBox.setText(title);	
		checkBox.setId(position);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking box 2 while box 0 was last sets box 0 false, which re-enters this
				// listener and only rewrites the index, then records 2 as the last index.
				if(!isMultChoice){
					if(mLastCheckBoxIndex != -1 && mLastCheckBoxIndex != buttonView.getId()){
						checkBoxes.get(mLastCheckBoxIndex).setChecked(false);
						checkBoxes.get(buttonView.getId()).setChecked(true);
					}
					mLastCheckBoxIndex = buttonView.getId();
				}else{
					if(isChecked){
						mCheckedIntegers.add((Integer)((CheckBox)buttonView).getTag());
					}else {
						mCheckedIntegers.remove((Integer)((CheckBox)buttonView).getTag());
					}
				}
			}
		});
		return checkBox;
	}
	
	/**
	 * Rebuilt from the boxes' current state rather than from mCheckedIntegers, in ascending index
	 * order.
	 */
	public List<Integer> getCheckedPosition(){
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < checkBoxes.size(); i++) {
			if(checkBoxes.get(i).isChecked()){
				list.add(i);
			}
		}
		return list;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
    
	public void setChoiceEnable(boolean vote){
		for (int i = 0; i < checkBoxes.size(); i++) {
			checkBoxes.get(i).setEnabled(vote);
		}
	}
	
	/**
	 * Only checks boxes whose index is listed; boxes already checked stay checked. In
	 * single-choice mode each call passes through the check listener.
	 */
	public void setChecked(List<Integer> checkedItem){
		for (int i = 0; i < checkBoxes.size(); i++) {
			if((checkedItem.contains(i))){
				checkBoxes.get(i).setChecked(true);
			}
		}
	}
}
