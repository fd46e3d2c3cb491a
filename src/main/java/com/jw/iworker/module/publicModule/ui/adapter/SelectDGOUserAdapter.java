/*
 * Backs a selectable user list with alphabetical section headers, an optional block of frequent
 * contacts at the top, and a text search. setData sorts the users with UserNameComparator and
 * keeps a full copy in mAllData. When the send type is 1 it then puts up to five frequent contacts
 * from the database in front of the rows, so setSendType must be called before setData. It then
 * records where each first letter's group starts, and getView shows a letter header only on that
 * row. setFilter rebuilds the rows from mAllData, adding external users when allowed, drops the
 * frequent block and recomputes the header positions.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.CommonlyUsedModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SelectDGOUserAdapter extends BaseAdapter {
	/**
	 * Maps each first letter to the mData index of the first row in its group; getView shows a
	 * header only on the row whose position equals that index.
	 */
	private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();
	/**
	 * Users put at the front of mData by setData; while it is non-empty, rows 0 up to its size
	 * minus one are that block.
	 */
	private List<MyUser> mFrequentContacts = new ArrayList<>();
	/**
	 * Working pool for setFilter: external users, if any, followed by every user from mAllData.
	 */
	private List<MyUser> mSearchAllData = new ArrayList<>();
	private Context mContext;

	/**
	 * Rows currently shown; setData and setFilter change its contents in place rather than
	 * replacing the list.
	 */
	private List<MyUser> mData ;
	/**
	 * Sorted copy of the last setData input, taken before frequent contacts are added, so searches
	 * never see that block.
	 */
	private List<MyUser> mAllData = new ArrayList<>();
	/**
	 * The caller's list is stored by reference, so changes the caller makes to it show up on the
	 * next bind.
	 */
	private List<Long> mSelectedIds = new ArrayList<>();
	/**
	 * Loaded once in the constructor and only with the external-invite permission; otherwise, or
	 * when the database has none, it stays null.
	 */
	private List<MyUser> mOutUser;
	/**
	 * Only the value 1 turns on the frequent-contacts block in setData.
	 */
	private int mSendTye = 0;


	public SelectDGOUserAdapter(Context context) {
		this.mContext = context;
		mData = new ArrayList<>();
		// The permission is read only here, so if it is granted later, setFilter passes its own
		// check but has no external users to add.
		if (PermissionUtils.canInviteExternal()){
			mOutUser = findOutSideForDB();
		}
	}

	@Override
	public int getCount() {

		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When true, each name is followed by the text from UserManager.getUserStateString.
	 */
	private boolean showState = false;

	public void setShowState(boolean showState) {
		this.showState = showState;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.company_member_item, null);
			holder.mUserNameTv = (TextView) convertView.findViewById(R.id.company_user_name_tv);
			holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
			holder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
			holder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
			holder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
			holder.mPyTextView = (TextView) convertView.findViewById(R.id.groupto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Skips binding for an empty list and leaves the recycled row as it was.
		if (CollectionUtils.isNotEmpty(mData)&&mData.size()>0){
			MyUser user=mData.get(position);
		if (null != user) {
			String name =user.getName();
			String mobile = user.getEmployee_number();
			String userStateString = (showState) ? UserManager.getUserStateString(user) : "";
			// Any blank state text is replaced by "", so nothing but the name is shown.
			if(!StringUtils.isNotBlank(userStateString)){
				userStateString="";
			}
			// Example: name "Li" with employee number "007" shows "Li(007)", followed by any state
			// text.
			if (StringUtils.isBlank(mobile)) {
				holder.mUserNameTv.setText(name+userStateString);
			} else {
				holder.mUserNameTv.setText(name + "(" + mobile + ")"+userStateString);
			}
				GlideUtils.loadUserCircle(user,holder.mUserImage);
				// Both branches set the badge's visibility because recycled rows may still show it
				// from an earlier user.
				if (user.getIs_external()){
					holder.userVipLogoIv.setVisibility(View.VISIBLE);
					holder.userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
				}else {
					holder.userVipLogoIv.setVisibility(View.GONE);
				}

				// Every branch sets the check mark, for the same reason of reused rows.
				if (mSelectedIds != null) {
					if (mSelectedIds.contains(user.getId())) {
						holder.mCheckImage.setVisibility(View.VISIBLE);
					} else {
						holder.mCheckImage.setVisibility(View.GONE);
					}
				} else {
					holder.mCheckImage.setVisibility(View.GONE);
				}
			String firstLetter = user.getFirstLetter();
			if (null != mPinyinFirstLetter && !mPinyinFirstLetter.isEmpty()) {
				// Uses the same name-based fallback as initPinyinFirstLetters, so the lookup key
				// matches the key that was stored.
				if ((firstLetter == null || firstLetter.length() == 0) && StringUtils.isNotBlank(UserManager.getName(user))) {
					firstLetter = StringUtils.getChinesModel(UserManager.getName(user)).getFirstLetter();
				}
				Integer letterPosition = mPinyinFirstLetter.get(firstLetter);
				// Example: if the "B" group starts at index 3, row 3 shows header "B" and row 4,
				// also "B", hides it.
				if (letterPosition != null && position == letterPosition) {

					holder.mHeader.setVisibility(View.VISIBLE);
					holder.mPyTextView.setText(firstLetter);
				} else {

					holder.mHeader.setVisibility(View.GONE);
					holder.mPyTextView.setText("");
				}
			}
			// This runs after the letter check, so at position 0 the fixed frequent-contacts label
			// replaces any letter header.
			if(CollectionUtils.isNotEmpty(mFrequentContacts)&&position==0){
				holder.mHeader.setVisibility(View.VISIBLE);
				holder.mPyTextView.setText("常用联系人");
			}
		}}
		return convertView;
	}

	private class ViewHolder {
		private TextView mUserNameTv;
		private ImageView mUserImage;
		private ImageView mCheckImage;
		private View mHeader;
		private TextView mPyTextView;
		private ImageView userVipLogoIv;
	}

	/**
	 * Scanning begins after the frequent block, so those rows never claim a letter. With 2
	 * frequent contacts it starts at index 2. Only the first index for each letter is kept, which
	 * gives whole groups because mData is sorted.
	 */
	private void initPinyinFirstLetters() {
		mPinyinFirstLetter.clear();

		int start= 0;
		if (CollectionUtils.isNotEmpty(mFrequentContacts)){
			start += mFrequentContacts.size();
		}
		for (int i = start; i < mData.size(); i++) {
			MyUser user = mData.get(i);
			if (user != null) {
				String firstLetter =user.getFirstLetter();
				//如果这个拼音的第一个字母为空，则根据名字计算
				if (firstLetter == null || firstLetter.length() == 0) {
					firstLetter = StringUtils.getChinesModel(UserManager.getName(mData.get(i))).getFirstLetter();
				}
				if (StringUtils.isNotBlank(firstLetter) && !mPinyinFirstLetter.containsKey(firstLetter)) {
					mPinyinFirstLetter.put(firstLetter, i);
				}
			}
		}
	}

	public void setDataSelect(List<Long> ids) {
		mSelectedIds = ids;
	}

	/**
	 * The sort reorders the caller's list in place, and a failing sort is ignored so the order is
	 * kept as given. An empty or null input only clears mData. No notifyDataSetChanged is called
	 * here, so the caller must refresh the view.
	 */
	public void setData(List<MyUser> users) {
		mAllData.clear();
		mFrequentContacts.clear();
		if (CollectionUtils.isNotEmpty(users)) {
			try {
				Collections.sort(users, new UserNameComparator());
			} catch (Exception ignored) {
			}
			mData.clear();
			mData.addAll(users);
			mAllData.addAll(users);
			if (mSendTye == 1) {
				getFrequentContacts();
			}
			initPinyinFirstLetters();
		}else{
			mData.clear();
		}
	}

	private void getFrequentContacts() {
		// Asks the database for at most five frequent-contact records of type "1".
		List<CommonlyUsedModel> list= DbHandler.findTopElementsByEqualFields(CommonlyUsedModel.class,"number","type","1",5);
		if (CollectionUtils.isNotEmpty(list)){
			for (CommonlyUsedModel item:list){
				String id=item.getId_type();
				if (StringUtils.isNotBlank(id)){
					try {
						// The user id is the text before the first "_1" in id_type, so "42_1"
						// gives 42. A parse or lookup error is printed and that record is skipped.
						MyUser user = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(id.split("_1")[0]));
						mFrequentContacts.add(user);
					}catch (Exception e){
						e.printStackTrace();
					}
				}

			}
			if (CollectionUtils.isNotEmpty(mFrequentContacts)&&mData!=null) {
				// Inserted at index 0, so every sorted user moves down by the block's size.
				mData.addAll(0, mFrequentContacts);
			}
		}
	}
	public void setSendType(int type) {
		mSendTye = type;
	}

	/**
	 * External users go first in the pool, so they come first among the matches. The check with
	 * List.contains keeps a user found in both sources to one row.
	 */
	public void setFilter(String filter) {
		mSearchAllData.clear();
		if (PermissionUtils.canInviteExternal() && StringUtils.isNotBlank(filter) &&
				CollectionUtils.isNotEmpty(mOutUser)) {
			mSearchAllData.addAll(mOutUser);
		}

		mSearchAllData.addAll(mAllData);
		mData.clear();
		// The filter and the joined fields are both lowercased.
		filter = filter.toLowerCase(Locale.getDefault());

		for (MyUser user : mSearchAllData) {
			if (user == null) {
				continue;
			}
			// The "|" prefixes keep phone, work number and email from running into the text before
			// them, unless the filter itself contains "|".
			String phone = "|" + getDisplayPhoneNumber(user);
			String workNumber = "|" + getWorkNumber(user);
			// Email joins the match text only when it is non-blank; the fields are then joined in
			// a different order.
			if (StringUtils.isNotBlank(user.getEmail())) {
				String email = "|" + user.getEmail().toLowerCase(Locale.getDefault());
				// A null getFirstLetter() counts as empty. The fields are joined into one string,
				// so a match may span two adjacent fields.
				if (StringUtils.checkString(user.getFirstLetter()).toLowerCase().concat(StringUtils.checkString(user.getFirstLetter()).toLowerCase()).concat(user.getName()).
						concat(phone).concat(StringUtils.checkString(user.getFirst_char())).concat(StringUtils.checkString(user.getFullname())).concat(email).concat(workNumber).toLowerCase(Locale.getDefault()).contains(filter)) {
					if (!mData.contains(user)) {
						mData.add(user);
					}
				}
			} else {
				if (StringUtils.checkString(user.getFirstLetter()).toLowerCase().concat(StringUtils.checkString(user.getFirstLetter()).toLowerCase()).concat(user.getName()).
						concat(StringUtils.checkString(user.getFirst_char())).concat(StringUtils.checkString(user.getFullname())).concat(phone).concat(workNumber).toLowerCase(Locale.getDefault()).contains(filter)) {

					if (!mData.contains(user)) {
						mData.add(user);
					}
				}
			}
		}
		// Clearing the block makes header scanning start at 0 and removes the label at position 0;
		// the block returns only on the next setData.
		mFrequentContacts.clear();
		initPinyinFirstLetters();
		// Unlike setData, a search refreshes the list by itself.
		notifyDataSetChanged();
	}

	/**
	 * Returns null for an out-of-range index, where getItem would throw.
	 */
	public MyUser getonItem(int id) {
		if (CollectionUtils.isNotEmpty(mData) && id >= 0 && id < mData.size()) {
			return mData.get(id);
		}
		return null;
	}

	/**
	 * Falls back to the work email when there is no work mobile, so the search can still match it
	 * when getEmail is blank.
	 */
	private String getDisplayPhoneNumber(MyUser contact) {
		if (contact == null) {
			return "";
		}
		if (StringUtils.isNotBlank(contact.getWork_mobile())) {
			return contact.getWork_mobile();
		} else if (StringUtils.isNotBlank(contact.getWork_email())) {
			return contact.getWork_email();
		} else {
			return "";
		}
	}

	/**
	 * Returns "" instead of null, so the string join in setFilter never adds the text "null".
	 */
	private String getWorkNumber(MyUser user) {
		if (user != null) {
			String workNumber = user.getEmployee_number();
			if (StringUtils.isNotBlank(workNumber)) {
				return workNumber;
			}
		}
		return "";
	}

	/*
        从数据库读取外部联系人，没有时返回 null
         */
	private List<MyUser>findOutSideForDB(){
		List<MyUser> userList;
		userList =UserHelper.throughOutSideGetData();
		if (!userList.isEmpty()){
			return userList;
		}
		return null;
	}

}
