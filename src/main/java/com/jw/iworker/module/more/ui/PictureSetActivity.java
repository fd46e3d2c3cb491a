/*
 * Lets the user pick one of four compression quality levels for uploaded images. initData reads
 * the saved level under "picture_type", defaulting to automatic, and shows the check image for it.
 * A tap sets the level in ImageUtils, moves the check mark, saves the level, returns it to the
 * caller as a result extra and closes the screen.
 */
package com.jw.iworker.module.more.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;

public class PictureSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These strings are both the labels and the stored values that ImageShow compares, so changing
	 * one makes earlier saved choices match nothing.
	 */
	public static final String PIC_LEAVE_AUTO = "自动";
	public static final String PIC_LEAVE_H = "高";
	public static final String PIC_LEAVE_M = "中";
	public static final String PIC_LEAVE_L = "低";

	private RelativeLayout picAutomationLay;
	private RelativeLayout picAdvancedLay;
	private RelativeLayout picMediumLay;
	private RelativeLayout picLowLay;
	private String pirtureType;
	private ImageView picAuImg;
	private ImageView picAdImg;
	private ImageView picImg;
	private ImageView lowImg;
	@Override
	protected int getActivityTag() {
		return R.integer.PictureSetActivity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_picture_set;
	}

	@Override
	protected void initView() {
		picAutomationLay = (RelativeLayout) findViewById(R.id.picAutomationLay);
		picAdvancedLay = (RelativeLayout) findViewById(R.id.picAdvancedLay);
		picMediumLay = (RelativeLayout) findViewById(R.id.picMediumLay);
		picLowLay = (RelativeLayout) findViewById(R.id.picLowLay);
		picAuImg = (ImageView) findViewById(R.id.picAuImg);
		picAdImg = (ImageView) findViewById(R.id.picAdImg);
		picImg = (ImageView) findViewById(R.id.picImg);
		lowImg = (ImageView) findViewById(R.id.lowImg);
	}

	@Override
	protected void initEvent() {
		picAutomationLay.setOnClickListener(this);
		picAdvancedLay.setOnClickListener(this);
		picMediumLay.setOnClickListener(this);
		picLowLay.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		pirtureType = (String) PreferencesUtils.getPreferenceValue("picture_type",
				PictureSetActivity.PIC_LEAVE_AUTO);
		setText(R.string.is_uploadingImageQulity);
		setLeftDefault();
		ImageShow();
	}
	/**
	 * Makes at most one check mark visible; a stored value that matches no constant leaves all
	 * four untouched.
	 */
	private void ImageShow(){
		if (pirtureType.equals(PIC_LEAVE_AUTO)) {
			picAuImg.setVisibility(View.VISIBLE);
		} else if (pirtureType.equals(PIC_LEAVE_H)) {
			picAdImg.setVisibility(View.VISIBLE);
		} else if (pirtureType.equals(PIC_LEAVE_M)) {
			picImg.setVisibility(View.VISIBLE);
		}else if (pirtureType.equals(PIC_LEAVE_L)) {
			lowImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.picAutomationLay:
				ImageUtils.setCompressQualityType(PIC_LEAVE_AUTO);
				showDraw((RelativeLayout)view,PIC_LEAVE_AUTO);
				break;
			case R.id.picAdvancedLay:
				ImageUtils.setCompressQualityType(PIC_LEAVE_H);
				showDraw((RelativeLayout)view,PIC_LEAVE_H);
				break;
			case R.id.picMediumLay:
				ImageUtils.setCompressQualityType(PIC_LEAVE_M);
				showDraw((RelativeLayout)view, PIC_LEAVE_M);
				break;
			case R.id.picLowLay:
				ImageUtils.setCompressQualityType(PIC_LEAVE_L);
				showDraw((RelativeLayout)view,PIC_LEAVE_L);
				break;

		}

	}
	/**
	 * Hides every check mark, so that only the row just tapped shows one after showDraw.
	 */
	private void VisibleSet(){
		picAuImg.setVisibility(View.GONE);
		picAdImg.setVisibility(View.GONE);
		picImg.setVisibility(View.GONE);
		lowImg.setVisibility(View.GONE);
	}



	/**
	 * Expects the row's third child (index 2) to be its check image; getChildAt returns null if
	 * the row has fewer children.
	 */
	public void showDraw(RelativeLayout view,String type){
		VisibleSet();
		view.getChildAt(2).setVisibility(View.VISIBLE);
		pirtureType = type;
		PreferencesUtils.putPreferenceValue("picture_type", pirtureType);
		Intent intent = new Intent();
		intent.putExtra("extra.param.type.key", pirtureType);
		// The caller receives the chosen level under "extra.param.type.key" with RESULT_OK, and
		// finish then closes the page at once.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
