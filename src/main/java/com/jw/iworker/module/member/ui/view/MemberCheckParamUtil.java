/*
 * Compound view that pairs an optional label with a MultiLineRadioGroup and mostly forwards calls
 * to that group. The layout is inflated into this view during construction, so the label and group
 * exist before any public method runs. Callers pick single or multiple choice with setIsSingle,
 * add options with addParam and listen through the group's listeners.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.widget.MultiLineRadioGroup;

public class MemberCheckParamUtil  extends LinearLayout  {

	private View mView;
	private Context context;
	private MultiLineRadioGroup multiLineGroup;
	private TextView paramName;

	public MemberCheckParamUtil(Context context) {
		// The shorter constructors chain to the three-argument one, so init runs exactly once
		// whichever constructor is used.
		this(context,null);
	}
	public MemberCheckParamUtil(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MemberCheckParamUtil(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	public void setIsSingle(boolean isSingle, MultiLineRadioGroup.OnMultiCheckedChangedListener onMultiCheckedChangedListener){
		// In multiple-choice mode the change listener is passed to the group. In single-choice
		// mode it is not used.
		if(!isSingle){
			multiLineGroup.setChoiceMode(isSingle,onMultiCheckedChangedListener);
		}else{
			multiLineGroup.setChoiceMode(isSingle);
		}
	}
	public void setIsSingle(boolean isSingle, boolean isClear){
		// Only single-choice mode is handled here; with isSingle false the group is left
		// unchanged.
		if(isSingle){
			multiLineGroup.setChoiceMode(isSingle);
			multiLineGroup.setSingleChoiceIsClear(isClear);
		}
	}
	private void init() {
		mView = LayoutInflater.from(context).inflate(R.layout.member_check_param,this,true);
		paramName = (TextView) mView.findViewById(R.id.paramName);
		multiLineGroup = (MultiLineRadioGroup) mView.findViewById(R.id.multiLineRadioGroup);
	}

	public void setOnCheckChangedListener(MultiLineRadioGroup.OnCheckedChangedListener onCheckChangedListener){
		multiLineGroup.setOnCheckChangedListener(onCheckChangedListener);
	}
	public void setParamName(String text){
		// Null or empty text hides the label. A later non-empty call sets the text and shows the
		// label again.
		if(TextUtils.isEmpty(text)){
			paramName.setVisibility(View.GONE);
			return;
		}
		paramName.setVisibility(View.VISIBLE);
		paramName.setText(text);
	}
	public void setMultiLineGroupTag(Object obj){
		multiLineGroup.setTag(obj);
	}
	public String getMultiLineGroupTag(){
		// A missing tag yields an empty string rather than null. Any other tag is turned into text
		// with toString.
		return multiLineGroup.getTag()!=null?multiLineGroup.getTag().toString():"";
	}
	public void addParam(String text, Object obj){
		multiLineGroup.append(text,obj);
	}
	public void addParam(String text, Object obj,int id) {
		multiLineGroup.append(text,obj,id);
	}
	public void addParam(String text, int index, boolean isChecked) {
		multiLineGroup.append(text,index,isChecked);
	}

	public MultiLineRadioGroup getMultiLineGroup(){
		return multiLineGroup;
	}
	public void setParamNameLeft(int paramNameLeft) {
		// LayoutParams here resolves to LinearLayout.LayoutParams, so the label's parent in the
		// inflated layout must give it that type.
		LayoutParams layoutParams = (LayoutParams) paramName.getLayoutParams();
		layoutParams.leftMargin = paramNameLeft;
		paramName.setLayoutParams(layoutParams);
	}


	public void setIsAllowCheckBoxLeftMargin(boolean is){
		if(multiLineGroup != null) {
			multiLineGroup.setAllowLeftMargin(is);
		}
	}

}
