/*
 * Wraps WheelViewHelper to show a time-picking wheel dialog over a given layout, and turns its
 * selection callback into a simpler string callback.
 */
package com.jw.iworker.help;

import android.app.Activity;
import android.view.View;

import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BaseWidget.CallBack;

public class TimeViewHelper {

	protected Activity activity;
	
	protected View globalLayout;
	
	protected WheelViewHelper wheelViewHelper;
	
	
	public TimeViewHelper(Activity activity, View globalLayout) {
		super();
		this.activity = activity;
		this.globalLayout = globalLayout;
		this.wheelViewHelper = new WheelViewHelper(activity, globalLayout);
		
	}
	public void setSureLayout(View.OnClickListener onClickListener) {
		wheelViewHelper.setSureLayout(onClickListener);
	}
	public void setCallBack(final CallBack<String> callBack) {
		// Only the name of the wheel view is passed on. The int argument and the dismiss
		// notification are dropped.
		WheelViewHelper.SelectCallBack selectCallBack = new WheelViewHelper.SelectCallBack() {
			@Override
			public void callback(String whichWheelView, int callback) {
				callBack.callBack(whichWheelView);
			}

			@Override
			public void dismissCallBack() {

			}
		};
		wheelViewHelper.setCallBack(selectCallBack);
	}

	public void showDocumentDialog(String time) {
		// Any open dialog is closed first, so the new time setting applies before the dialog is
		// shown again. showExpenseDialog does the same with a different second argument to
		// setTime.
		wheelViewHelper.disSelectDialog();
		wheelViewHelper.setTime(time, 3, 1);
		wheelViewHelper.showSelectDialog();
	}
	public void showExpenseDialog(String time){
		wheelViewHelper.disSelectDialog();
		wheelViewHelper.setTime(time, 5, 1);
		wheelViewHelper.showSelectDialog();
		}


	public void showSelectDialog() {
		wheelViewHelper.showSelectDialog();
	}
	public String getSelectCallBackString() {
	return wheelViewHelper.getSelectCallBackString();
	}
	public void disSelectDialog(){
		wheelViewHelper.disSelectDialog();
	}
}
