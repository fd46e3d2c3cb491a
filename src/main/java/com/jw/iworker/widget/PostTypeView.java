/*
 * Renders a small rounded grey tag in a centred horizontal row, holding a text label or a text
 * label followed by icons. The text view is created lazily once and reused across calls. Icon
 * views are rebuilt on each call and tracked in a list. Each setter clears the row first, so a
 * call replaces what the previous one showed.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class PostTypeView extends LinearLayout {
	private Context mContext;
	/**
	 * Taken from the item_red_point dimension; used as the text view's right padding and as the
	 * icons' horizontal spacing.
	 */
	private int padding;
	private int paddingLeft;
	private TextView mTypeTextView;
	private ImageView imageView;
	private List<ImageView> imageViews = null;

	public PostTypeView(Context context) {
		this(context, null);
	}

	public PostTypeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PostTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setOrientation(HORIZONTAL);
		padding = context.getResources().getDimensionPixelOffset(R.dimen.item_red_point);
		paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.activity_6dp);
		setBackgroundResource(R.drawable.grey_radius_bg);
		setGravity(Gravity.CENTER);

	}

	public void setText(String text) {
		removeAllViews();
		// Null text leaves the row empty and does not change its visibility.
		if (text == null) {
			return;
		}
		// createTextView reuses the existing text view and updates its text
		mTypeTextView = createTextView(text);
		// Replaces the left padding set at creation with paddingLeft; the reused view keeps this
		// padding in later setTextWithImageRes calls.
		mTypeTextView.setPadding(paddingLeft, 2, padding, 2);
		addView(mTypeTextView);
	}

	private TextView createTextView(String text) {
		if (mTypeTextView == null) {
			mTypeTextView = new LogTextView(mContext);
			// 设置textView最多显示的行数和字符数，多余部分用省略号代替
			mTypeTextView.setSingleLine();
			mTypeTextView.setMaxEms(10);
			mTypeTextView.setEllipsize(TextUtils.TruncateAt.END);
			mTypeTextView.setSingleLine();
			mTypeTextView.setMaxEms(10);
			mTypeTextView.setEllipsize(TextUtils.TruncateAt.END);
			mTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			mTypeTextView.setPadding(padding, 2, padding, 2);
			mTypeTextView.setTextColor(mContext.getResources().getColor(R.color.status_type_text_color));
		}
		mTypeTextView.setText(text);
		return mTypeTextView;
	}

	public void setTextWithImageRes(String text, int... resId) {
		removeAllViews();
		if (imageViews != null) {
			imageViews.clear();
		}
		boolean hasData = false;
		// A call with no ids passes an empty array, not null, so blank text with no ids sets
		// hasData to false and hides the tag.
		if (StringUtils.isNotBlank(text) || resId != null) {
			if (StringUtils.isNotBlank(text)) {
				hasData = true;
				TextView textView = createTextView(text);
				addView(textView);
			}
			if (resId != null  &&  resId.length > 0) {
				for (int i=0; i<resId.length; i++) {
					ImageView imageView = createImageView(resId[i], i, resId.length);
					addView(imageView);
				}
				hasData = true;
			}
		}
		this.setVisibility(hasData ? View.VISIBLE : View.GONE);

	}

	private ImageView createImageView( int resId, int position, int imgCount) {			
		if (imageViews == null) {
			imageViews = new ArrayList<ImageView>();
		} 
		// The field is overwritten each time, so it holds only the most recently built icon.
		imageView = new ImageView(mContext);
		// Only the last icon also gets right padding; with three icons, positions 0 and 1 get left
		// padding only and position 2 gets both.
		if (position == imgCount-1) {
			imageView.setPadding(padding, 0, padding, 0);
		} else {
			imageView.setPadding(padding, 0, 0, 0);
		}
		imageView.setImageResource(resId);
		imageViews.add(imageView);
		return imageView;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mTypeTextView != null) {
			// Dropping the reference makes the next setText after reattachment build a fresh text
			// view with the default styling.
			mTypeTextView = null;
		}
		if (imageViews != null) {
			imageViews.clear();
		}
	}
}
