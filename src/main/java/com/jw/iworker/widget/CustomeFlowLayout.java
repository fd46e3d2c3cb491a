/*
 * Wraps an inflated row layout holding a left label, a right value text, a right arrow image and a
 * required-marker text, and exposes setters and a getter over them. The views are looked up once
 * in init, so every setter expects the inflated layout to contain those ids.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class CustomeFlowLayout extends RelativeLayout {

	private ImageView ivRight;
	private TextView mLeftView;
	private TextView mRightView;
	private ImageView mLeftIv;
	private TextView mLeftRedTv;
	
	public CustomeFlowLayout(Context context) {
		this(context, null);
	}

	public CustomeFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomeFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_custome_flow_layout, this, true);
		mLeftView = (TextView) findViewById(R.id.tv_leftTextView);
		mRightView = (TextView) findViewById(R.id.tv_rightTextView);
		ivRight = (ImageView) findViewById(R.id.iv_arrow);
		mLeftRedTv = (TextView) findViewById(R.id.required_textview);
	}

	public void setRightImageView(int id) {
		ivRight.setImageResource(id);
	}
	
	public void setLeftText(String text) {
		mLeftView.setText(text);
	}
	
	public void setRightTextHint(String text) {
		mRightView.setHint(text);
	}
	
	public void setRightText(String text) {
		mRightView.setText(text);
	}
	
	/**
	 * Returns the displayed text only. A hint set through setRightTextHint is not part of it, so
	 * an empty field gives an empty string.
	 */
	public String getRightText() {
		return mRightView.getText().toString();
	}
	
	/**
	 * GONE rather than INVISIBLE, so the marker takes no space when hidden.
	 */
	public void setLeftRedTvVisible(boolean b) {
		if (b)
			mLeftRedTv.setVisibility(View.VISIBLE);
		else
			mLeftRedTv.setVisibility(View.GONE);
	}
	
}
