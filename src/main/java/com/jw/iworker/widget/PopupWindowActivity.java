/*
 * Shows a full-screen popup page with a title bar (back icon, title, confirm text) and a content
 * area that callers can replace. The page is hosted in an inner PopupWindow, not in the window
 * this object inherits. The constructor inflates the layout and styles the inner window. Callers
 * then fill it with addViews and setTitle and open it with show(listener) or show(). The back icon
 * calls the back listener and then closes the page, and the confirm text calls the selected
 * listener. dismiss is overridden so that closing acts on the inner window.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.DeviceUtils;

public class PopupWindowActivity extends PopupWindow {
	/**
	 * The window that is actually shown; sizing, content and dismissal all go through it.
	 */
	private PopupWindow popupWindow = null;
	protected Context context = null;
	/**
	 * Anchor passed to showAtLocation; it supplies the window token the popup attaches to.
	 */
	private View parentView = null;
	private View mView = null;
	private TextView mTitlieTv;
	private ImageView mBackIv;
	private TextView mConfirmTv;
	private LinearLayout mContentLayout;
	private OnSelectedListener mSelectedListener;
	private OnBackListener mOnBackListener;

	public PopupWindowActivity(Context context, View v) {
		super();
		this.context = context;
		parentView = v;

		popupWindow = new PopupWindow(context);
		initView();
	}

	@Override
	public void dismiss() {
		popupWindow.dismiss();
	}

	private void initView() {
		mView = LayoutInflater.from(context).inflate(R.layout.popup_window_activity_layout, null);
		mTitlieTv = (TextView) mView.findViewById(R.id.title_tv);
		mBackIv = (ImageView) mView.findViewById(R.id.left_iv);
		mConfirmTv = (TextView) mView.findViewById(R.id.right_text_tv);
		mContentLayout = (LinearLayout) mView.findViewById(R.id.content_layout);
		mBackIv.setVisibility(View.VISIBLE);
		mBackIv.setImageResource(R.drawable.title_back_select);
		mBackIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mOnBackListener != null) {
					mOnBackListener.onBack();
				}
				// Runs after the back listener, so the listener is called while the popup is still
				// showing.
				dismiss();
			}

		});
		mConfirmTv.setVisibility(View.VISIBLE);
		mConfirmTv.setText(context.getString(R.string.is_ensure));
		mConfirmTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirm does not close the popup; closing is left to the listener, through
				// dismiss.
				mSelectedListener.onResult();
			}
		});
		setWindowStyle();
	}

	private void setWindowStyle() {
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		popupWindow.setBackgroundDrawable(dw);
		// Placeholder content until a show method swaps in the inflated layout.
		popupWindow.setContentView(new TextView(context));
		popupWindow.setAnimationStyle(R.style.menu_animation);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public void addViews(View view) {
		// Clears any earlier content, so the area holds one caller view at a time.
		this.mContentLayout.removeAllViews();
		mContentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	}

	public void setTitle(String text) {
		// Because the filter is set before setText, a title longer than 12 characters is cut to
		// its first 12.
		mTitlieTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
		mTitlieTv.setText(text);
	}

	public void show(OnSelectedListener listener) {
		this.mSelectedListener = listener;
		popupWindow.setContentView(mView);
		// With MATCH_PARENT size and FILL gravity, the popup covers the whole screen.
		popupWindow.showAtLocation(parentView, Gravity.FILL, 0, 0);
	}

	public interface OnSelectedListener {
		public void onResult();
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.mSelectedListener = listener;
	}  public void setOnBackListener(OnBackListener onBackListener) {
		this.mOnBackListener = onBackListener;
	} public interface OnBackListener {
		public void onBack();
	}

	public void show() {
		// If the context is not an Activity, r stays empty, so top is 0 and the popup starts at
		// the screen top with full device height.
		Rect r = new Rect();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		}
		int deviceHeight = DeviceUtils.getDeviceHeight(IworkerApplication.getContext());
		// Fits the popup below the visible frame's top; for example, height 1920 and r.top 72 give
		// height 1848, shown at y 72.
		popupWindow.setHeight(deviceHeight - r.top);
		popupWindow.update();
		popupWindow.setContentView(mView);
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, r.top);
	}
}
