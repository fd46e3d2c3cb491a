/*
 * A form row that inflates a fixed layout into itself and shows a left label, an optional left
 * icon, a red required mark, a right text with an arrow or another drawable on its right side, a
 * check mark and top and bottom divider lines. The constructor's init reads the styled attributes
 * once, binds the child views and applies the attributes, so every setter afterward only changes
 * those bound children. The fields showArrow and resId are shared by setShowArrow,
 * setRightImageView and setOnClickListener. Several setters also overwrite the right text colour,
 * so the order of calls decides the final colour.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.logWidget.LogImageView;

/**
 * 自定义ContentRelativeLayout 多一个箭头>
 */

public class ContentRelativeShowAllLayout extends RelativeLayout {

	/**
	 * Kept in step with the check mark's visibility, but only setChecked changes it.
	 */
	private boolean isChecked;
	private LinearLayout rightCustomLayout;
	/**
	 * The type value that makes setOnClickListener(l, type) drop the arrow and colour the right
	 * text primary.
	 */
	public static final int formatType_noJump = 1;

	/**
	 * Besides returning the container, this getter makes both it and the right text visible.
	 */
	public LinearLayout getRightCustomLayout() {
		rightCustomLayout.setVisibility(VISIBLE);
		tvRight.setVisibility(VISIBLE);
		return rightCustomLayout;
	}

	/**
	 * Set by init only when a left text attribute exists, and by setLeftRedTvVisible;
	 * setLeftTextViewTextIsRequire leaves it unchanged.
	 */
	private boolean isMustInput;

	public boolean isMustInput() {
		return isMustInput;
	}

	private void setMustInput(boolean mustInput) {
		isMustInput = mustInput;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * The left label colour chosen here replaces any colour given earlier through
	 * setLeftTextColor.
	 */
	public void setChecked(boolean checked) {
		isChecked = checked;
		checkedMarkIv.setVisibility(checked ? VISIBLE : GONE);
		tvLeft.setTextColor(checked ? getResources().getColor(R.color.colorPrimary): getResources().getColor(R.color.text_black_color));
	}

	/**
	 * Changes only the image; the mark's visibility still follows setChecked.
	 */
	public LogImageView setCheckedRes(int resId) {
		checkedMarkIv.setImageResource(resId);
		return checkedMarkIv;
	}

	/** 右侧图片的资源id */
	private int resId = 0;

	/** 是否显示箭头 */
	private boolean showArrow;

	public ContentRelativeShowAllLayout(Context context) {
		this(context, null);
	}

	public ContentRelativeShowAllLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContentRelativeShowAllLayout(Context context, AttributeSet attrs,
										int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * When the row is not clickable, each touch is reported as consumed without the default
	 * handling, so no pressed state or click happens.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isClickable()) {
			return true;
		}
		return super.onTouchEvent(event);
	}
	private LogImageView checkedMarkIv;
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(
				R.layout.widget_content_relative_show_all_layout, this, true);
		// Attributes are read by index from R.styleable.contentLayout, and the array stays in use
		// until recycle, after the right drawable's resource id has been read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.contentLayout);
		// 左文字
		CharSequence leftText = typedArray.getText(4);
		// 右文字
		CharSequence rightText = typedArray.getText(9);
		// 右文字提示 ， 当没有值得时候使用
		CharSequence rightHintText = typedArray
				.getText(7);

		// Defaults to true, so the bottom line shows unless the attribute turns it off.
		boolean isShowBottomLine = typedArray
				.getBoolean(0, true);

		// Missing colours come back as 0, which the colour setters treat as "not set" and skip.
		int lefttextColor = typedArray.getColor(5,0);
		int rightTextColor = typedArray.getColor(10,0);
		int rightTextHintColor = typedArray.getColor(6,0);
		showArrow = typedArray.getBoolean(11, true);
		boolean showMustInput = typedArray.getBoolean(2, false);

		parentsLayout = (RelativeLayout)findViewById(R.id.rl_content);
		tvLeft = (TextView)findViewById(R.id.tv_leftTextView);

		tvRight = (TextView)findViewById(R.id.tv_rightTextView);
		ivLeft = (ImageView)findViewById(R.id.iv_leftImageView);
		rightCustomLayout = (LinearLayout) findViewById(R.id.right_custom_layout);
		mLeftRedTv = (TextView) findViewById(R.id.left_layout_red_tv);
		contentRl = findViewById(R.id.rl_content);
		checkedMarkIv = (LogImageView) findViewById(R.id.check_mark_iv);


		bottomLine = findViewById(R.id.layout_bottom_line);

		bottomLine.setVisibility(isShowBottomLine?VISIBLE:GONE);
		// setShowArrow also sets the right text colour; a colour attribute applied further down
		// overrides it.
		setShowArrow(showArrow);
		// The grey hint applies only with the arrow, and a hint colour attribute replaces it
		// below.
		if(showArrow)
			tvRight.setHintTextColor(getResources().getColor(R.color.grey3_999999));

		if (leftText != null) {
			if (showMustInput) {
				tvLeft.setText(leftText);
				setLeftRedTvVisible(true);
			}else{
				tvLeft.setText(leftText);
			}
			// The must-input flag is recorded only when a left text exists; without one it stays
			// false even if the attribute is true.
			setMustInput(showMustInput);
		}

		setLeftTextColor(lefttextColor);
		if (rightText != null) {
			tvRight.setText(rightText);
		}
		setRightTextColor(rightTextColor);
		if (rightTextColor != 0)
			tvRight.setTextColor(rightTextColor);
		if (rightTextHintColor != 0)
			tvRight.setHintTextColor(rightTextHintColor);
		if (rightHintText != null) {
			tvRight.setHint(rightHintText);
		}

		Drawable leftDrawable = typedArray
				.getDrawable(3);
		if (leftDrawable != null) {
			ivLeft.setImageDrawable(leftDrawable);
			ivLeft.setVisibility(VISIBLE);
		}

		Drawable rightDrawable = typedArray
				.getDrawable(8);
		// A right drawable replaces the arrow set above, and its resource id goes into resId so a
		// later setOnClickListener does not put the arrow back.
		if (rightDrawable != null) {
			resId = typedArray.getResourceId(8, 0);
			setRightImageView(rightDrawable);
		}

		typedArray.recycle();

	}

	private View contentRl;

	public void setRlContentEnable(boolean enable){
		contentRl.setEnabled(enable);
	}

	public ImageView setLeftImageResource(int resid) {
		ivLeft.setImageResource(resid);
		ivLeft.setVisibility(View.VISIBLE);
		return ivLeft;
	}
	/**
	 * The icon is made visible at once; loading the url is left to GlideUtils with the given
	 * resource id.
	 */
	public ImageView setLeftImageUrl(String url, int resId) {
		GlideUtils.load(url, resId, ivLeft);
		ivLeft.setVisibility(View.VISIBLE);
		return ivLeft;
	}
	public void setLeftImageView(int imgResource) {
		Resources resources = getResources();
		Drawable drawa = resources.getDrawable(imgResource);
		setLeftImageView(drawa);
	}

	public void setLeftImageView(Drawable leftDrawable) {
		if (leftDrawable == null) {
			return;
		}
		ivLeft.setImageDrawable(leftDrawable);
		ivLeft.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置左边必填项显示与隐藏
	 * @param isVisible true 为显示  false 隐藏
     */
	public void setLeftRedTvVisible(boolean isVisible){
		// The red mark's visibility and the must-input flag always change together here.
		if(isVisible) {
			mLeftRedTv.setVisibility(View.VISIBLE);
		}else {
			mLeftRedTv.setVisibility(View.GONE);
		}
		setMustInput(isVisible);
	}

	public TextView setLeftTextViewText(String text){
		tvLeft.setText(text);;
		return tvLeft;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		onClick = l;
		super.setOnClickListener(l);
		// The arrow is restored only if arrow display is still on and no right image resource id
		// was recorded; a drawable passed to setRightImageView(Drawable) sets no resId, so it
		// would be replaced.
		if (showArrow && resId == 0) {
			setShowArrow(true);
		}
		// Runs after setShowArrow, so the right text always ends up grey 666666 whichever branch
		// ran.
		setRightTextColor(getResources().getColor(R.color.black1_666666));
	}

	private OnClickListener onClick;
	public void setOnClickListener(OnClickListener l,int type) {
		onClick = l;
		super.setOnClickListener(l);

		// Any other type only sets the listener and leaves the arrow and colour as they were.
		if (type == formatType_noJump) {
			setShowArrow(false);
			setRightTextColor(getResources().getColor(R.color.colorPrimary));
			}
	}
	/**
	 * 设置左边文字，并加上红色的必填标记
	 */
	public void setLeftTextViewTextIsRequire(String textViewText){
		// Adds a red asterisk through HTML markup; unlike setLeftRedTvVisible, it neither shows
		// mLeftRedTv nor sets the must-input flag.
		CharSequence text = textViewText + "<font color='red'>*</font>";
		tvLeft.setText(Utils.fromHtml(text.toString()));
	}


	public TextView tvLeft;
	public TextView tvRight;
	public void setRightTextViewText(String text) {
		tvRight.setText(text);
	}

	public void setRightTextViewText(CharSequence text) {
		tvRight.setText(text);
	}
	public void setRightTextViewText(Spanned text) {
		tvRight.setText(text);
	}

	public void setRightTextViewText(String text, boolean singleLine) {
		setRightTextViewText(text);
		tvRight.setSingleLine(singleLine);
	}

	public void setRightTextViewText(String text, boolean isSingleLine,
			int maxLine) {
		setRightTextViewText(text);
		tvRight.setSingleLine(isSingleLine);
		tvRight.setMaxLines(maxLine);
	}

	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
		// Clearing also removes any other right drawable, such as a right image.
		if (!showArrow) {
			tvRight.setCompoundDrawables(null, null, null, null);
		} else {
			tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jw_triangle_select, 0);
		}
		setRightTextColor(getResources().getColor(
				showArrow ? R.color.colorPrimary : R.color.black1_666666));
	}

	public void setLeftTextColor(int color) {

		// A colour of 0 is ignored, so fully transparent black cannot be set through this method.
		if (color != 0) {
			tvLeft.setTextColor(color);
		}

	}

	public void setLeftTextSize(int size) {
		// TextView.setTextSize(float) takes sp; zero or negative sizes are ignored.
		if (size > 0) {
			tvLeft.setTextSize(size);
		}
	}

	public TextView mLeftRedTv;
	private ImageView ivLeft;
	public RelativeLayout parentsLayout;
	private View bottomLine;

	public void setRightTextColor(int color) {
		if (color != 0) {
			tvRight.setTextColor(color);
		}
	}

	public void setRightTextSize(int size) {
		if (size != 0) {
			// Turns the current pixel size back into sp and adds size: 42px at scaledDensity 3 is
			// 14sp, so size 2 gives 16sp and -2 gives 12sp.
			float curSize = tvRight.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
			tvRight.setTextSize(curSize + size);
		}
	}

	public String getText() {
		return tvRight.getText().toString();
	}
	
	public String getLeftText() {
		return tvLeft.getText().toString();
	}

	public void setRightImageView(int rightImageResId) {
		// Recording the id keeps setOnClickListener from putting the arrow back over this image.
		resId = rightImageResId;
		Drawable rightDrawable = getResources().getDrawable(
				resId);

		setRightImageView(rightDrawable);

	}

	public void setRightImageView(Drawable drawable) {
		if (drawable == null) {
			return;
		}

		// setCompoundDrawables draws nothing without bounds, so the drawable gets its intrinsic
		// size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		tvRight.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 给顶部加一条线
	 */
	public void setTopLineIsShow() {
		View topLine = findViewById(R.id.top_line);
		topLine.setVisibility(VISIBLE);
	}
	/**
	 * 给顶部加一条线
	 */
	public void setTopLineIsShow(boolean isShow) {
		View topLine = findViewById(R.id.top_line);
		topLine.setVisibility(isShow ? VISIBLE :GONE);
	}

	public void setRightHintText(String text) {
		tvRight.setHint(text);
	}

	public void setRightImageVisibility(boolean visiable){
		// Hides the whole right text view, including its text, not only the drawable.
		tvRight.setVisibility(visiable ? VISIBLE:GONE);
	}

	public void setVisibleBottomLine(boolean visible){
		bottomLine.setVisibility(visible ? VISIBLE:GONE);
	}
	public void setLayoutBackgroud(int background){
		// Takes a colour value, not a colour resource id.
		parentsLayout.setBackgroundColor(background);
	}
	public void setBottomLineLong(){
		// Clearing the margins lets the line span the full width; the cast needs the child to sit
		// in a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.rightMargin = 0;
		bottomLine.setLayoutParams(layoutParams);
	}
	public void clearLeftRightMargin(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLeft.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.rightMargin = 0;
		tvLeft.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams layoutRightParams = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
		layoutRightParams.leftMargin = 0;
		layoutRightParams.rightMargin = 0;
		tvRight.setLayoutParams(layoutRightParams);
	}

	public void setRightCompoundDrawablePadding(int padding){
		tvRight.setCompoundDrawablePadding(padding);
	}

}
