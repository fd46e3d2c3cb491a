/*
 * Shows a searchable list of users and returns the choice through result-intent extras. The source
 * list depends on the "type" extra: active internal users from Realm, users of the stored
 * "backsection" send-back configs, or users whose ids are passed in "ids". In mode 225 a tap
 * returns one user at once, with name, id, phone and image URL. In mode 226 taps add or remove
 * users in mSelectUsers, and the confirm button joins their ids and names with commas. Every data
 * load goes through notifyDataSetChanged, which applies the current search text again so the
 * filter stays in place when data changes.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectPeopleAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择人员activiy
 */
public class SelectAtPeopleActivity extends BaseActivity {
	private ListView mUserLv = null;
	/**
	 * Stays USE_LIST when the intent has no "type" extra.
	 */
	private DataSourceType mDataSourceType = DataSourceType.USE_LIST;
	private RealmResults realmResults;
	private SelectPeopleAdapter selectUserHasImageAdatper;
	private EditText mSearchEt;
	/**
	 * Users chosen in mode 226, kept in tap order; getUserFormation reads this order when it
	 * builds the result.
	 */
	private List<MyUser> mSelectUsers = Collections.synchronizedList(new ArrayList<MyUser>());

	/**
	 * 225 selects single-pick mode and 226 selects toggle mode; an "extra.param.type.key" in the
	 * intent replaces the 225 default.
	 */
	private int mTodoType = 225;
	private String mTodoUserId = "";
	private String mUserName = "";
	private String mUserPhones = "";

	public enum DataSourceType {
		LOCAL_AUDITS, USE_LIST, MYSELF_USERS;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.select_at_people;
	}

	@Override
	protected void initView() {
		setText("选择人员");
		setLeftText(R.string.is_cancel, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		setRightText(R.string.is_sure, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Confirm builds the id and name strings from mSelectUsers; if no id
						// results, a toast is shown and the screen stays open.
						getUserFormation();
						if (mTodoUserId == null
								|| mTodoUserId.length() == 0) {
							ToastUtils.showShort("请选择人员");
						} else {
							Intent intent = new Intent();
							intent.putExtra(
									"extra.param.user.name.key",
									mUserName);
							intent.putExtra(
									"extra.param.user.id.key",
									mTodoUserId);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});

		mUserLv = (ListView) findViewById(R.id.select_user_gridview);
		mSearchEt = (EditText) findViewById(R.id.search_et);
		KeyBoardUtils.closeKeybord(mSearchEt, this);
		// The adapter starts with no data; notifyDataSetChanged fills it later from initData.
		selectUserHasImageAdatper = new SelectPeopleAdapter(this, null);
		mUserLv.setAdapter(selectUserHasImageAdatper);
	}

	@Override
	protected void initEvent() {
		// initData chooses its data source from the mDataSourceType set here.
		if(getIntent().hasExtra("type")){
			mDataSourceType = (DataSourceType)getIntent().getSerializableExtra("type");
		}
		if(getIntent().hasExtra("extra.param.type.key")){
			mTodoType = getIntent().getIntExtra("extra.param.type.key",
					226);
		}
		mSearchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (selectUserHasImageAdatper != null) {
					// Every keystroke reapplies the filter to the adapter's current data and
					// redraws the list.
					selectUserHasImageAdatper.setFilter(s.toString());
					selectUserHasImageAdatper.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mUserLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 225: pick a single user and return at once; 226: toggle users in a batch selection
                if (mTodoType == 225) {
					MyUser mUser = (MyUser)selectUserHasImageAdatper.getItem(position);
					if (mUser != null) {
						mUserName = String.valueOf(mUser.getName());
						mTodoUserId = String.valueOf(mUser.getId());
						// The phone comes from the personal phone if it is not blank, otherwise
						// from the work mobile.
						if (StringUtils.isNotBlank(mUser.getPhone())) {
							mUserPhones = String.valueOf(mUser.getPhone());
						} else if (StringUtils.isNotBlank(mUser.getWork_mobile())) {
							mUserPhones = String.valueOf(mUser.getWork_mobile());
						} else {
							mUserPhones = String.valueOf(mUser.getPhone());
						}
						Intent intent = new Intent();
						getUserFormation();
						intent.putExtra("extra.param.user.name.key", mUserName);
						intent.putExtra("extra.param.user.id.key", mTodoUserId);
						// The phone is returned under "extra.param.id.key", next to the name and
						// id keys.
						intent.putExtra("extra.param.id.key", mUserPhones);
						intent.putExtra("url", mUser.getProfile_image_url());
						setResult(RESULT_OK, intent);
						finish();
					}
                } else if (mTodoType == 226) {
					MyUser mUser = (MyUser)selectUserHasImageAdatper.getItem(position);
					if (mUser != null) {
						setUserSelect(mUser);
					}
                }
				// After each tap the adapter gets the selection list again so it can redraw which
				// rows are checked.
				selectUserHasImageAdatper.setDataSelect(mSelectUsers);
            }
        });
	}

	/**
	 * Toggles a user: contains decides whether the user is present, and the removal matches by id.
	 * For example, with [A, B] selected, tapping A leaves [B], and tapping C then gives [B, C].
	 */
	private void setUserSelect(MyUser user){
		int size=mSelectUsers.size();
		if(mSelectUsers.contains(user)){
			for (int i = 0; i < size; i++) {
				if(mSelectUsers.get(i).getId()==user.getId()){
					mSelectUsers.remove(i);
					return;
				}
			}
		}else{
			mSelectUsers.add(user);
		}
	}

	@Override
	protected void initData() {
		if (mDataSourceType == DataSourceType.USE_LIST) {
			// Only users with state 0 who are not external; the list reaches the adapter through
			// the change listener, which copies the live results into an ArrayList.
			realmResults = DbHandler.findResultWithFilterUserList(MyUser.class, "state", 0, "is_external", false);
			realmResults.addChangeListener(new RealmChangeListener() {
				@Override
				public void onChange(Object o) {
					RealmResults users = realmResults;
					List<MyUser> mUsers = new ArrayList<>(users);
					SelectAtPeopleActivity.this.notifyDataSetChanged(mUsers);
				}
			});

		} else if (mDataSourceType == DataSourceType.LOCAL_AUDITS) {
			initBaseAllConfig();
		} else if(mDataSourceType == DataSourceType.MYSELF_USERS) {
			// With a null or empty "ids" array the method returns early and the list stays empty.
			long[] idArray = getIntent().getLongArrayExtra("ids");
			if(idArray == null || idArray.length == 0) {
				return;
			}
			List<MyUser> users = new ArrayList<>();
			for (long id : idArray) {
				// An id is used only if a MyUser with that id has state 1.
				if (DbHandler.findByIdWithState(MyUser.class, id, "state", 1) != null) {
					users.add(DbHandler.findById(MyUser.class, id));
				}
			}
			// make sure the current user is always in the list
			boolean isExist = false;
			for (int i = 0; i < users.size(); i++) {
				MyUser userInUsersList = users.get(i);
				// The current user's id is read from the "iworker.userid" preference, with 0 as
				// the default.
				if (userInUsersList != null && userInUsersList.getId() == (long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0)) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				// If the current user is missing, they are added at the end of the list.
				users.add(DbHandler.findById(MyUser.class, (long) PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0)));
			}

			try {
				if (users.size() > 0) {
					notifyDataSetChanged(users);
				}
			} catch (Exception e) {
			}
		}
	}

	private void initBaseAllConfig() {
		List<MyBaseAll> mUsers = DbHandler.findAll(MyBaseAll.class);
		if (CollectionUtils.isEmpty(mUsers)) {
			return;
		}
		// Only the first MyBaseAll row is read, and each "backsection" entry replaces the adapter
		// data, so the last matching entry is the one shown.
		MyBaseAll baseAll = mUsers.get(0);
		SendBackConfig mUser = null;
		if (baseAll != null) {
			RealmList<SendBackConfig> section = baseAll.getBack_section();
			for (int i = 0; i < section.size(); i++) {
				mUser = section.get(i);
				if (mUser != null && mUser.getType().equals("backsection")) {
					notifyDataSetChanged(mUser.getUsers());
				}
			}
		}
	}

	/**
	 * Replaces the adapter data and applies the current search text, so a search typed before the
	 * data arrives still applies.
	 */
	public synchronized void notifyDataSetChanged(List<MyUser> mUsers) {
		selectUserHasImageAdatper.setData(mUsers);
		selectUserHasImageAdatper.setFilter(mSearchEt.getText().toString());
		selectUserHasImageAdatper.notifyDataSetChanged();
	}



	/**
	 * 获得已选人的信息
	 */
	private void getUserFormation() {
		// Example: selected users with ids 3 and 7 named Ann and Bo give "3,7" and "Ann,Bo" once
		// the trailing comma is cut; an empty selection leaves mTodoUserId and mUserName as they
		// were.
		StringBuffer mSb = new StringBuffer();
		StringBuffer mNameSb = new StringBuffer();
		int size = mSelectUsers.size();
		for (int i = 0; i < size; i++) {
			MyUser mUser = mSelectUsers.get(i);
				mSb.append(mUser.getId());
				mSb.append(",");
				mNameSb.append(mUser.getName());
				mNameSb.append(",");
		}
		if (mSb.length() > 0) {
			mTodoUserId = mSb.substring(0, mSb.length() - 1);
			mUserName = mNameSb.substring(0,
					mNameSb.length() - 1);
		}
	}

	@Override
	protected void onDestroy() {
		if (realmResults != null) {
			// Removing the Realm listener here stops change callbacks from reaching the adapter
			// after the activity is destroyed.
			realmResults.removeChangeListeners();
		}
		super.onDestroy();
	}

	@Override
	protected int getActivityTag() {
		return R.integer.SelectAtPeopleActivity;
	}
}
