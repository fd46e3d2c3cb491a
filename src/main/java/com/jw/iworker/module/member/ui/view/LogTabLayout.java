/*
 * Horizontal tab strip whose tabs share the width equally and can be kept in step with a
 * ViewPager. setTabText inflates one view per label, records it in viewList and attaches a click
 * handler. That handler notifies the caller, moves the highlight and, when a pager is set,
 * switches the pager page. setViewPager links the other direction: a page change performs a click
 * on the matching tab, so both directions run through the same handler.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;

import java.util.ArrayList;
import java.util.List;

public class LogTabLayout extends LinearLayout{

	public static final int DEFAULT=0;

	/**
	 * Tab views in the order added, indexed by page number in onPageSelected. Cleared only when
	 * setTabText gets null.
	 */
	List<View> viewList;
	private ViewPager viewPager;

	public LogTabLayout(Context context) {
		super(context);
		init(context);
	}
	
	public LogTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public LogTabLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		viewList = new ArrayList<>();
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * Passes -1, which matches no index, so no tab is highlighted and the listener is not called
	 * until the user or the pager clicks a tab.
	 */
	public void setTabText(Context context,ArrayList<String> tabs,OnLogTabClickListener onLogTabClickListener){
		setTabText(-1,context,tabs,onLogTabClickListener);
	}

	public void setTabText(int defaultSelect,Context context,ArrayList<String> tabs,OnLogTabClickListener onLogTabClickListener){
		if(tabs ==null){
			this.removeAllViews();
			viewList.clear();
			return;
		}

		for(int i=0;i<tabs.size();i++){
			View view = View.inflate(context, R.layout.log_tab_layout, null);
			// The last tab hides its right divider so the strip ends without a trailing line.
			if(i == tabs.size() -1 ){
				view.findViewById(R.id.text_right_line).setVisibility(View.GONE);
			}
			// Zero width with weight 1 splits the strip equally; for example, four tabs each take
			// a quarter.
			view.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1));
			addView(view);
			viewList.add(view);
			callBack(i,tabs.get(i),view,onLogTabClickListener);
			setChildContent((i == defaultSelect),view);
			if(i == defaultSelect){
				view.performClick();
			}
		}
	}
	private void callBack(final int position, final String text, View view, final OnLogTabClickListener onLogTabClickListener) {

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onLogTabClickListener.onClick(position,text);
					int childCount = getChildCount();
					if(childCount<position){
						return;
					}
					for(int i=0;i<childCount;i++){
						View childAt = getChildAt(i);
						setChildContent((i == position),childAt);
					}
					if(viewPager != null){
						int count=viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
						// The current-item check stops a loop: a swipe clicks the tab, and the tab
						// then finds the pager already on that page. The count check skips tabs
						// that have no page.
						if(position < count && viewPager.getCurrentItem() != position){
							viewPager.setCurrentItem(position);
						}
					}
				}
			});

	}


	private void setChildContent(boolean is, View childAt) {
		TextView text_content  = (TextView) childAt.findViewById(R.id.text_content);
		text_content .setTextColor(getResources().getColor( (is ?R.color.colorPrimary:R.color.text_black_color_4) ));
		childAt.findViewById(R.id.text_content_bottom).setVisibility((is ? View.VISIBLE : View.GONE));
	}


	public void setViewPager(ViewPager viewPager){
		this.viewPager = viewPager;
		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if(position >= 0 && position< viewList.size()){
					viewList.get(position).performClick();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public interface OnLogTabClickListener{
		void onClick(int position,String text);
	}
}
