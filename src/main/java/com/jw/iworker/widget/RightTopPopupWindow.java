/*
 * A popup that lists operation items in a RecyclerView and dims the activity while it is open. The
 * constructor builds the content view, which creates the RecyclerView and its adapter;
 * setOperateItems and setOperateListener write straight into these. Both show methods lower the
 * activity layout alpha to 0.3, and dismiss brings it back to 1.0. showBlowTitle drops the popup
 * below the view with id title, shifted right by the screen width minus 110dp.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.VoucherListTopAdapter;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.util.List;

public class RightTopPopupWindow extends PopupWindow {


	private Activity activity;
	private VoucherListTopAdapter adapter;
	private List<VoucherListTopAdapter.OperateItem> operateItems;
	private RecyclerView recyclerView;
	/**
	 * Screen width in pixels, read once at construction and used for the horizontal offset in
	 * showBlowTitle.
	 */
	private int width;
	private VoucherListTopAdapter.OperateListener operateListener;

	public RightTopPopupWindow(Activity activity){
		this.activity = activity;
		initPopupWindow();
	}

	private void initPopupWindow() {
		// Must run first, because it creates the RecyclerView and adapter that the setters below
		// use.
		setContentView(getRightnTopView());
		getWindowWidth();
		// Focusable and touchable outside with a background set, so a tap outside closes the popup
		// through the overridden dismiss, which restores the alpha.
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		setAnimationStyle(R.style.TopRightPopWindowAnimation);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}



	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		PopWindowViewHelper.setLayoutAlpha(activity, (float) 0.3);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		PopWindowViewHelper.setLayoutAlpha(activity, (float) 0.3);
	}

	public void showBlowTitle(){
		// With no items, a short toast is shown instead of an empty popup; if the activity has no
		// title view, nothing happens.
		if (CollectionUtils.isEmpty(operateItems)){
			ToastUtils.showShort(activity.getString(R.string.base_voucher_no_operate_option));
			return;
		}
		if(activity.findViewById(R.id.title) == null){
			return;
		}
		// For example, a 1080px screen where 110dp is 330px (density 3) puts the popup 750px to
		// the right of the title's left edge.
		showAsDropDown(activity.findViewById(R.id.title),width - ViewUtils.dip2px(110),0);
	}

	private void getWindowWidth() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = dm.widthPixels;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		PopWindowViewHelper.setLayoutAlpha(activity, (float) 1.0);
	}
	public int getOperateCount(){
		if (CollectionUtils.isEmpty(operateItems)){
			return 0;
		}
		return operateItems.size();
	}
	public void setOperateItems(List<VoucherListTopAdapter.OperateItem> operateItems) {
		// An empty list is ignored, leaving the earlier items in place.
		if (CollectionUtils.isEmpty(operateItems)){
			return;
		}
		this.operateItems = operateItems;
		int size = operateItems.size();
		// The list height is capped at four 40dp rows, so longer lists scroll inside it. For
		// example, 6 items give 160dp and 2 items give 80dp.
		int itemCount = size > 4 ? 4:size;
		//通过线性布局设置recyclerView的高度
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				itemCount * ViewUtils.dip2px(40));

		recyclerView.setLayoutParams(params);
		adapter.setOperateItems(this.operateItems);
	}

	public void setOperateListener(VoucherListTopAdapter.OperateListener operateListener) {
		this.operateListener = operateListener;
		// Also passed to the adapter, which is the object that reacts to item taps.
		adapter.setOperateListener(operateListener);
	}

	private View getRightnTopView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.righ_top_more_recycler, null);

		recyclerView = (RecyclerView) view.findViewById(R.id.top_right_more_recycler);

		recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new VoucherListTopAdapter(activity);

		recyclerView.setAdapter(adapter);
		return view;
	}

}
