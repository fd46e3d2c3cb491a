/*
 * Supplies the tab titles and drop-down panels of a member list filter menu: an optional
 * select-all checkbox tab, a single-choice sort list and a filter form. getDropViewType maps each
 * tab position to one of these kinds, and getTitleView and getDropView build the matching views.
 * The panels are kept in fields so updateOrderRule, updateFilterRule and the reset methods can
 * refresh them later; those calls only take effect once getDropView has built the matching panel.
 * Choices reach the host through mFilterDoneListener and the checked-change listener set here.
 */
package com.jw.iworker.module.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.member.model.FilterRuleModel;
import com.jw.iworker.module.member.model.OrderRuleModel;
import com.jw.iworker.module.member.ui.view.MemberListFilterLayout;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.filterDropMenu.adapter.BaseFilterMenuAdapter;
import com.jw.iworker.widget.filterDropMenu.adapter.IFilterMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberFilterMenuAdapter extends BaseFilterMenuAdapter implements IFilterMenuAdapter {
	public static final int TYPE_ALL_SELECT = 1;
	public static final int TYPE_SORT = 2;
	public static final int TYPE_FILTER = 3;

	/**
	 * When false there is no select-all tab, and sort and filter each move up one position.
	 */
	private boolean isShowAllBtn=true;
	public MemberFilterMenuAdapter(Context context, List<String> menus) {
		super(context, menus);
	}

	public MemberFilterMenuAdapter(Context context, String... menus) {
		super(context, menus);
	}
	public MemberFilterMenuAdapter(Context context,boolean isShowAllBtn, String... menus) {
		super(context, menus);
		this.isShowAllBtn = isShowAllBtn;
	}
	@Override
	public View getTitleView(int position) {
		RelativeLayout rl;
		rl = new RelativeLayout(mContext);
		// The select-all tab is a full-width checkbox instead of a centered label with an arrow.
		if (getDropViewType(position) == TYPE_ALL_SELECT) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			final CheckBox ckSelectAll = new CheckBox(mContext);
			ckSelectAll.setBackgroundColor(Color.WHITE);
			ckSelectAll.setTextColor(Color.parseColor("#999999"));
			ckSelectAll.setText(getTitle(position));
			ckSelectAll.setButtonDrawable(R.drawable.member_selected_icon);
			ckSelectAll.setPadding(ViewUtils.dip2px(30), 0, 0, 0);
			rl.setPadding(ViewUtils.dip2px(12), 0, 0, 0);
			rl.addView(ckSelectAll, params);
			ckSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The toggle is first forwarded as a click on the tab container; then the text
                    // turns dark when checked and grey when not, and the host listener, if set,
                    // gets the new state.
                    rl.performClick();
                    ckSelectAll.setTextColor(isChecked ? Color.parseColor("#333333") : Color.parseColor("#999999"));
                    if (mCheckedChangeListener != null) {
                        mCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView textView = new TextView(mContext);
			textView.setText(getTitle(position));
			// Text color and arrow come from state-aware resources, so the title's look follows
			// the view's state.
			textView.setTextColor(mContext.getResources().getColorStateList(R.color.color_member_tab_title));
			textView.setGravity(Gravity.CENTER);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.text_member_tab_title, 0);
			textView.setCompoundDrawablePadding(ViewUtils.dip2px(5));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.addView(textView, params);
		}
		return rl;
	}

	private MemberListFilterLayout memberListFilterLayout;
	@Override
	public View getDropView(final int position) {
		// Each call builds a fresh panel and stores it in the fields, so later updates and resets
		// act on the most recently built one.
		if (getDropViewType(position) == TYPE_SORT) {
			return generateSortListview(position);
		} else if (getDropViewType(position) == TYPE_FILTER) {
			View filterView = View.inflate(mContext, R.layout.member_list_filter_layout, null);
			// Kept in a field so updateFilterRule and resetFilterView can reach the form after the
			// panel is built.
			memberListFilterLayout = (MemberListFilterLayout) filterView.findViewById(R.id.member_filter_type);
			Button reset = (Button) filterView.findViewById(R.id.member_filter_reset_btn);
			Button submit = (Button) filterView.findViewById(R.id.member_filter_submit_btn);

			reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					memberListFilterLayout.resetFilterView();
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					memberListFilterLayout.submit();
					// The form's submit is called before its rules are read, and the rules go to
					// the listener together with this tab's position.
					mFilterDoneListener.onFilterDone(filterView,position,memberListFilterLayout.getFilterRuleModels());
				}
			});
			return filterView;
		} else {
			// Positions with no panel get an empty, hidden view.
			View view = new View(mContext);
			view.setVisibility(View.GONE);
			return view;
		}
	}

	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
	private ArrayList<OrderRuleModel> mSortModels;
	private BaseAdapter mSortAdapter;
	private ListView mSortListview;

	private View generateSortListview(final int position) {
		mSortListview = new ListView(mContext);
		// Starts empty; rows appear only after updateOrderRule fills this list.
		mSortModels = new ArrayList<OrderRuleModel>();
		mSortAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return mSortModels.size();
			}

			@Override
			public Object getItem(int index) {
				return mSortModels.get(index);
			}

			@Override
			public long getItemId(int index) {
				return index;
			}

			// Each row is inflated anew, ignoring convertView; the tick and blue text mark the
			// checked rule.
			@Override
			public View getView(int postion, View convertView, ViewGroup parent) {
				View rootView = View.inflate(mContext, R.layout.item_member_list_sort_view, null);

				TextView name = (TextView) rootView.findViewById(R.id.item_member_list_sort_name_tv);
				ImageView isSelected = (ImageView) rootView.findViewById(R.id.item_member_list_sort_is_selected_iv);
				OrderRuleModel sortItem = mSortModels.get(postion);
				name.setText(sortItem.getName());
				isSelected.setVisibility(sortItem.isChecked() ? View.VISIBLE : View.GONE);
				name.setTextColor(Color.parseColor(sortItem.isChecked()?"#4A90E2":"#999999"));
				return rootView;
			}
		};
		mSortListview.setAdapter(mSortAdapter);
		mSortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Single choice: only the tapped rule stays checked. Example: with three rules,
				// tapping index 1 leaves 0 and 2 unchecked.
				for (int i = 0; i < mSortModels.size(); i++) {
					OrderRuleModel obj = mSortModels.get(i);
					if (i == pos) {
						obj.setChecked(true);
					} else {
						obj.setChecked(false);
					}
				}
				mSortAdapter.notifyDataSetChanged();

				// Sort choices carry an empty payload; the choice itself lives in the checked
				// flags of the models passed to updateOrderRule.
				mFilterDoneListener.onFilterDone(mSortListview, position, "");
			}
		});
		mSortListview.setBackgroundColor(Color.WHITE);
		return mSortListview;
	}

	@Override
	public boolean dropViewAllowPop(int position) {
		// The select-all tab never opens a drop panel; its checkbox acts in place.
		if (getDropViewType(position) == TYPE_ALL_SELECT) {
			return false;
		}
		return true;
	}

	@Override
	public int getDropViewType(int position) {
		// With the all button: 0 is select-all, 1 sort, 2 filter. Without it: 0 is sort, 1 filter,
		// and 2 is still filter. Other positions defer to the base class.
		switch (position) {
		case 0:
			return isShowAllBtn ? TYPE_ALL_SELECT:TYPE_SORT;
		case 1:
			return isShowAllBtn ? TYPE_SORT:TYPE_FILTER;
		case 2:
			return TYPE_FILTER;
		default:
			return super.getDropViewType(position);
		}
	}

	/**
	 * 设置 会员全选(全部成员)的选中监听
	 * @param checkedChangeListener
	 */
	public void setAllMemberCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		mCheckedChangeListener = checkedChangeListener;
	}

	/**
	 * 更新过滤数据
	 * @param filterRuleModels 过滤器规则集合
	 */
	public void updateFilterRule(List<FilterRuleModel> filterRuleModels) {
		// Ignored until the filter panel exists; an empty list keeps the form's current data.
		if (null != this.memberListFilterLayout && null != filterRuleModels) {
			if (filterRuleModels.size() > 0) {
				this.memberListFilterLayout.setData(filterRuleModels);
			}
		}
	}
	/**
	 * 更新排序数据
	 * @param orderRuleModels 排序规则集合
	 */
	public void updateOrderRule(List<OrderRuleModel> orderRuleModels) {
		if (null != orderRuleModels) {
			if (orderRuleModels != null && orderRuleModels.size() > 0) {
				// The model objects are shared, not copied, so checking a rule in the panel also
				// flips it in the caller's models; nothing happens before the sort panel has been
				// built.
				if (null != this.mSortModels) {
					this.mSortModels.clear();
					this.mSortModels.addAll(orderRuleModels);
					this.mSortAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Clears the form and submits the cleared state; the filter panel must have been built first,
	 * or memberListFilterLayout is null.
	 */
	public void resetFilterView() {
		memberListFilterLayout.resetFilterView();
		memberListFilterLayout.submit();
	}

	public void resetOrderRuleView() {
		if (null != mSortListview) {
			// Every model is unchecked, and each laid out row is refreshed from the model it
			// shows.
			int childCount = mSortListview.getChildCount();
			for (OrderRuleModel model : mSortModels) {
				model.setChecked(false);
			}
			for (int i = 0; i < childCount; i++) {
				// Child index plus the first visible position gives the adapter position. Example:
				// with row 3 at the top, child 0 shows model 3.
				OrderRuleModel obj = mSortModels.get(mSortListview.getFirstVisiblePosition() + i);
				obj.setChecked(false);
				View rootView = mSortListview.getChildAt(i);
				View isSelected = rootView.findViewById(R.id.item_member_list_sort_is_selected_iv);
				TextView nameTV = (TextView) rootView.findViewById(R.id.item_member_list_sort_name_tv);
				if (null != isSelected) {
					isSelected.setVisibility(View.GONE);
					// The model was just unchecked, so this always sets the grey #999999.
					nameTV.setTextColor(Color.parseColor(obj.isChecked()?"#4A90E2":"#999999"));
				}
			}
		}
	}
}
