/*
 * Shows MyUser rows with an avatar, a name, a check mark for users in a caller-supplied selection
 * list, and a letter header above the first user of each first letter. setData sorts the incoming
 * users with UserNameComparator and copies them into data and mAllData. It then rebuilds the
 * letter-to-position index that getView reads. The index matches the rows only because it is built
 * from the same sorted order that getView displays. setDataSelect swaps the selection list and
 * redraws.
 */
package com.jw.iworker.module.addressList.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * User item的适配器
 */
public class UserItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyUser> data = new ArrayList<MyUser>();
	private List<MyUser> mAllData = new ArrayList<MyUser>();
	private MyUser mSelectedUser;
	/**
	 * Kept as a field and reassigned on every getView call, so it only ever refers to the row
	 * currently being bound.
	 */
	private Holder holder = null;
	private List<MyUser> mSelectedIds = new ArrayList<MyUser>();
	/**
	 * Maps each non-blank first letter to the index of its first user in data; with sorted letters
	 * A, A, B it holds {A=0, B=2}.
	 */
	private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();

	private boolean isVisUserNumber = false;

	public UserItemAdapter(Context context, List<MyUser> selectData) {
		mContext = context;
		if (!CollectionUtils.isEmpty(data)) {
			data.addAll(data);
			initPinyinFirstLetters();
		}
		// The caller's list is stored by reference, so later changes to it show up on the next
		// redraw.
		mSelectedIds = selectData;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null, which getItemId turns into id 0.
		if (position < getCount() && position >= 0) {
			return this.data.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		MyUser item = (MyUser) getItem(position);
		if (item != null) {
			return item.getId();
		} else {
			return 0;
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.company_member_item, null);
			holder = new Holder();
			holder.mUserNameTv = (TextView) convertView.findViewById(R.id.company_user_name_tv);
			holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
			holder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
			holder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
			holder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
			holder.mPyTextView = (TextView) holder.mHeader.findViewById(R.id.groupto);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		MyUser user = data.get(position);
		holder.mUserNameTv.setText(user.getName());

		GlideUtils.loadUserCircle(user,holder.mUserImage);


		if (mSelectedIds != null) {
			// Selection is tested with List.contains, so it relies on MyUser's equals.
			if (mSelectedIds.contains(user)) {
				holder.mCheckImage.setVisibility(View.VISIBLE);
				holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
			} else {
				holder.mCheckImage.setVisibility(View.GONE);
				holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
			}
		} else {
			holder.mCheckImage.setVisibility(View.GONE);
		}

		String pinyin = user.getFirstLetter();
		if (mPinyinFirstLetter != null && !mPinyinFirstLetter.isEmpty()) {
			// blank first letters are not indexed, so the lookup may be null
			Integer firstIndex = mPinyinFirstLetter.get(pinyin);
			// With the index {A=0, B=2}, position 2 with letter B shows a "B" header, while
			// position 1 with letter A hides it because A first appears at 0.
			if (firstIndex != null && position == firstIndex) {
				holder.mHeader.setVisibility(View.VISIBLE);
				holder.mPyTextView.setText(pinyin);
			} else {
				holder.mHeader.setVisibility(View.GONE);
				holder.mPyTextView.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Replaces the selection reference and redraws, so the check marks follow the new list.
	 */
	public void setDataSelect( List<MyUser> selecedIds ){
		this.mSelectedIds = selecedIds;
		this.notifyDataSetChanged();
	}
	/**
	 * 设置是否显示用户号码
	 */
	public void setVisUserNumber(boolean isVisUserNumber) {
		this.isVisUserNumber = isVisUserNumber;
	}
	
	/**
	 * 设置列表数据
	 */
	public void setData(List<MyUser> users){
			// Both lists are cleared first, so null or empty input leaves the adapter with no
			// rows.
			mAllData.clear();
			data.clear();
			if (!CollectionUtils.isEmpty(users)) {
				// Sorts the caller's list in place before copying it; the letter index depends on
				// this order.
				Collections.sort(users, new UserNameComparator());
				mAllData.addAll(users);
				data.addAll(users);
				mSelectedUser = null;
				initPinyinFirstLetters();
		}
		
	}

	/**
	 * The first index wins for each letter because existing keys are never overwritten, and equal
	 * letters are assumed to sit next to each other after sorting.
	 */
	private void initPinyinFirstLetters() {

		mPinyinFirstLetter.clear();
		SystemClock.elapsedRealtime();
		for (int i = 0; i < data.size(); i++) {
			String firstLetter = data.get(i).getFirstLetter(); 
			if (StringUtils.isNotBlank(firstLetter)) {
				if (!mPinyinFirstLetter.containsKey(firstLetter)) {
					mPinyinFirstLetter.put(firstLetter, i);
				}
			}
		}
		SystemClock.elapsedRealtime();
	}

	public void setSelected(MyUser myUser) {
		if (myUser != null){
			// A null user is ignored, and a user with the same id as the current selection does
			// not replace it.
			if( mSelectedUser == null || mSelectedUser.getId() != myUser.getId()){
				mSelectedUser = myUser;
			}
		}
	}

	/**
	 * Walks backwards so that removing by index never shifts an element that has not been checked
	 * yet. Users with state zero or below, and external users, are removed from the passed list in
	 * place.
	 */
	private void filterVerifyUser(List<MyUser> myUsers) {
		if( CollectionUtils.isEmpty( myUsers ) ){
			return;
		}
		for (int i = myUsers.size()-1; i >= 0 ; i--) {
			MyUser user = myUsers.get(i);
			if( user.getState() <= 0 || user.getIs_external() ){
				myUsers.remove(i);
			}
		}
	}
	
	private class Holder {
		private TextView mUserNameTv = null;
		private ImageView mCheckImage = null;
		private ImageView mUserImage = null;
        private ImageView userVipLogoIv;
		private TextView mPyTextView; 
		private View mHeader;
	}
}
