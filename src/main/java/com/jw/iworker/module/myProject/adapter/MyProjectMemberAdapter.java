/*
 * Feeds a ListView of project members. setData takes a user list, keeps an unsorted copy, sorts
 * the shown list by first letter and pinyin, and indexes where each stored first letter first
 * appears. getView inflates or reuses a row through the Holder tag, loads the avatar or a default
 * portrait, and shows a check mark for users in the selected list. It shows a letter header only
 * on the first row of each letter group. The selected list is shared by reference with the caller
 * and replaced through setDataSelect, which redraws the list.
 */
package com.jw.iworker.module.myProject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyProjectMemberAdapter extends BaseAdapter{
	/**
	 * Used to get the LayoutInflater when a new row has to be inflated.
	 */
	private Context mContext;
	/**
	 * Orders users like util.UserNameComparator does for MyUser: by first letter (stored, else from
	 * the name's pinyin), then by the name's pinyin.
	 */
	private static final Comparator<UserModel> USER_NAME_COMPARATOR = new Comparator<UserModel>() {
		@Override
		public int compare(UserModel o1, UserModel o2) {
			// A null on either side counts as equal, so null entries stay wherever the sort leaves
			// them.
			if (o1 == null || o2 == null) {
				return 0;
			}
			StringUtils.ChinesModel c1 = StringUtils.getChinesModel(o1.getName());
			StringUtils.ChinesModel c2 = StringUtils.getChinesModel(o2.getName());
			// A stored first letter wins; only when it is blank is the letter taken from the
			// name's pinyin model, so a user with stored "Z" sorts under Z whatever the name.
			char f1 = StringUtils.isNotBlank(o1.getFirstLetter()) ? o1.getFirstLetter().charAt(0) : c1.getFirstLetter().charAt(0);
			char f2 = StringUtils.isNotBlank(o2.getFirstLetter()) ? o2.getFirstLetter().charAt(0) : c2.getFirstLetter().charAt(0);
			// The same first letter falls back to full pinyin ignoring case, e.g. "li" before
			// "liu"; different letters compare by char code, so 'A' (65) comes before 'B' (66).
			if (f1 == f2) {
				return c1.getPinyin().compareToIgnoreCase(c2.getPinyin());
			}
			return f1 < f2 ? -1 : 1;
		}
	};
	/**
	 * Rows in display order; getView, getCount and the header index all read positions from this
	 * list.
	 */
	private List<UserModel> data = new ArrayList<>();
	/**
	 * Copy of the last setData input in its given order, not sorted.
	 */
	private List<UserModel> mAllData=new ArrayList<>();
	/**
	 * Holder of the most recently bound row; getView reassigns it on every call, so it carries no
	 * state from one row to the next.
	 */
	private Holder holder = null;
	/**
	 * Users whose rows show the check mark, matched with List.contains; when null, every check
	 * mark is hidden.
	 */
	private List<UserModel> mSelectedIds = new ArrayList<>();
	/**
	 * Maps a stored first letter to the position of its first row in the sorted data.
	 */
	private HashMap<String,Integer>  mPinyinFirstLetter = new HashMap<>();
	/**
	 * Last user given to setSelected; setData resets it to null when the new list is not empty.
	 */
	private UserModel mSelectedUser;
	private boolean isVisUserNumber = false;


	/**
	 * Only the context and the selected list are taken here; rows arrive later through setData.
	 */
	public MyProjectMemberAdapter(Context context,List<UserModel> selectedIds) {
		mContext = context;
		if(!CollectionUtils.isEmpty(data)){
			filterVerifyUser(data);
			data.addAll(data);
			Collections.sort(data, USER_NAME_COMPARATOR);
			initPinyinFirstLetters();
		}
		mSelectedIds = selectedIds;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		UserModel user = null;
		// Out-of-range positions, including negative ones, yield null instead of throwing.
		if(position <getCount() && position >= 0){
            user = data.get(position);
		}
		return user;
	}

	@Override
	public long getItemId(int position) {
		UserModel user = (UserModel) getItem(position);
		// A missing user maps to id 0.
		return user != null ? user.getId() : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its Holder as the tag, so views are looked up only when a
		// row is first inflated.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.company_member_item, null);
			holder = new Holder();
			holder.mUserNameTv = (TextView) convertView.findViewById(R.id.company_user_name_tv);
			holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
			holder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
			holder.userVipLogoIv= (ImageView)convertView.findViewById(R.id.user_vip_logo_iv);
			holder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
			holder.mPyTextView = (TextView) holder.mHeader.findViewById(R.id.groupto);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Unlike getItem, this indexes directly, relying on the list asking only for positions
		// below getCount.
		UserModel user = data.get(position);
		holder.mUserNameTv.setText(user.getName());
		String userLogoUrl = user.getProfile_image_url();
		// Without a URL the default portrait is set directly, so a recycled row does not keep the
		// previous user's picture.
		if(StringUtils.isNotBlank(userLogoUrl)){
			ImageLoader.getInstance().displayImage(userLogoUrl,holder.mUserImage, ImageUtils.initUserImageOption());
		}else{
			holder.mUserImage.setImageResource(R.mipmap.icon_jw_portrait);
		}
		// Visibility is set in every branch because a recycled row may still show the previous
		// user's check mark.
		if(mSelectedIds != null){
			if(mSelectedIds.contains(user)){
				holder.mCheckImage.setVisibility(View.VISIBLE);
				holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
			}else{
				holder.mCheckImage.setVisibility(View.GONE);
				holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
			}
		}else{
			holder.mCheckImage.setVisibility(View.GONE);
		}
		String firstLetters = user.getFirstLetter();
		if(mPinyinFirstLetter!= null &&  !mPinyinFirstLetter.isEmpty()){
			// blank first letters are never indexed, so the lookup may miss
			Integer headerPosition = mPinyinFirstLetter.get(firstLetters);
			// A header shows only on the first row of a letter group: with sorted first letters A,
			// A, B the index is {A:0, B:2}, so rows 0 and 2 get headers and row 1 does not.
			if(headerPosition != null && position == headerPosition){
				holder.mHeader.setVisibility(View.VISIBLE);
				holder.mPyTextView.setText(firstLetters);
			}else{
				holder.mHeader.setVisibility(View.GONE);
				holder.mPyTextView.setText("");
			}
		}else{
			holder.mHeader.setVisibility(View.GONE);
			holder.mPyTextView.setText("");
		}
		return convertView;
	}

	/**
	 * Replaces the selected list by reference and redraws, so later changes to the caller's list
	 * appear on the next redraw.
	 */
	public void setDataSelect(List<UserModel> data){
		mSelectedIds = data;
		notifyDataSetChanged();
	}
	public void setVisUserNumber(boolean isVisUserNumber) {
		this.isVisUserNumber = isVisUserNumber;
	}

	/**
	 * Both lists are cleared first, so an empty or null input leaves an empty adapter; this method
	 * does not call notifyDataSetChanged itself.
	 */
	public void setData(List<UserModel> mData){
		mAllData.clear();
		data.clear();
		if(!CollectionUtils.isEmpty(mData)){
			filterVerifyUser(mData);
			mAllData.addAll(mData);
			data.addAll(mData);
			// The header index is built after sorting because it records positions in the sorted
			// order.
			Collections.sort(data, USER_NAME_COMPARATOR);
			mSelectedUser = null;
			initPinyinFirstLetters();
		}
	}

	private void initPinyinFirstLetters(){
		// Rebuilt from scratch; for each non-blank letter only the first index is kept, since the
		// containsKey check stops later rows from overwriting it.
		mPinyinFirstLetter.clear();
		for(int i=0;i<data.size();i++){
			UserModel user = data.get(i);
			String firstLetters = user.getFirstLetter();
			if(StringUtils.isNotBlank(firstLetters) && !mPinyinFirstLetter.containsKey(firstLetters)){
				mPinyinFirstLetter.put(firstLetters, i);
			}
		}
	}
	/**
	 * Null is ignored, and a user with the same id as the current one does not replace it.
	 */
	public void setSelected(UserModel user){
		if(user != null){
			if(mSelectedUser == null || mSelectedUser.getId() !=user.getId()){
				mSelectedUser = user;
			}
		}
	}


	private void filterVerifyUser(List<UserModel> userList){
		if(!CollectionUtils.isEmpty(userList)){
			int size = userList.size();
			for(int i=size - 1;i >=0;i--){
				UserModel user = userList.get(i);
				if(user.getState() < -1){
				}
			}
		}
	}

	/**
	 * Views of one row, stored as that row's tag.
	 */
	private class Holder {
		private TextView mUserNameTv = null;
		private ImageView mCheckImage = null;
		private ImageView mUserImage = null;
        private View mHeader;
        private TextView mPyTextView;
		private ImageView userVipLogoIv;
	}



}
