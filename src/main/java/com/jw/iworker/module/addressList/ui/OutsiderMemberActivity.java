/*
 * Lists the company's external members in a name-sorted, searchable list, and opens a member's
 * profile when a row is tapped. Each network load replaces every locally stored external user with
 * the server's list, then reads them back from the database, drops those in state -3 or -1, sorts
 * by name and hands the result to the adapter along with pinyin index data. Pull-to-refresh
 * repeats the same load; users with invite permission also get a button that opens the invite
 * screen for external members.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.ContactNumberAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.invite.ui.InviteTableActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.UserNameComparator;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutsiderMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	private SwipeRefreshLayout mSwipeRefresh;
	private ListView mOutMembersLv;
	private ContactNumberAdapter mContactNumberAdapter;
	private List<MyUser> mOutSideUserData = new ArrayList<MyUser>();
	private EditText mSearchEt;
	private ImageView mSearchClearIv;

	@Override
	protected void initView() {
		mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		mSwipeRefresh.setOnRefreshListener(this);
		mOutMembersLv = (ListView) findViewById(R.id.company_outsidemembers_lv);
		mSearchEt = (EditText) findViewById(R.id.search_et);
		mContactNumberAdapter = new ContactNumberAdapter(this);
		mOutMembersLv.setAdapter(mContactNumberAdapter);
		setText("外部成员");
		// The invite button is only added when the user has permission, and inivte checks again
		// before opening the screen.
		if (PermissionUtils.canInviteExternal()) {
			setRightImageRes(R.drawable.selector_address_invite, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					inivte();
				}
			});
		}
		setLeftDefault();
	}

	private void inivte() {
		if (PermissionUtils.canInviteExternal()) {
			Intent intent = new Intent(this, InviteTableActivity.class);
			intent.putExtra("out", true);
			startActivity(intent);
		}
	}

	@Override
	protected void initEvent() {
		mOutMembersLv.setOnItemClickListener(this);
		mSearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Each edit passes the whole current text to the adapter's filter, so the filter
				// always works from the full data set and not from the previous result.
				if (mContactNumberAdapter != null && editable != null) {
					mContactNumberAdapter.setFilter(editable.toString());
				}
			}

		});
	}


	@Override
	protected void initData() {
		loadDataFromNet();
	}

	

	public void loadDataFromNet() {
		// The spinner is shown before the request and is cleared in both the success and the error
		// callback.
		mSwipeRefresh.setRefreshing(true);
		NetworkLayerApi.requestOutUserList(new com.android.volley.Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray result) {
				if (result != null) {
					List<MyUser> data = new ArrayList<MyUser>();
					// Clears the list shown on screen before the stored external users are
					// deleted, so the adapter no longer shows rows for records that are about to
					// be removed.
					notifyDataChanged(data);
					// Every stored external user is deleted first, so users dropped by the server
					// disappear locally; the returned entries are then added back one at a time,
					// skipping null items.
					DbHandler.delete(MyUser.class, "is_external", true);
					for (int i = 0; i < result.size(); i++) {
						JSONObject json = result.getJSONObject(i);
						if (json != null) {
							DbHandler.add(UserHelper.userWithDictionary(result.getJSONObject(i)));
						}

					}
					loadDataFromLocal();
				}
				mSwipeRefresh.setRefreshing(false);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network failure the existing list and database rows are left unchanged.
				mSwipeRefresh.setRefreshing(false);
			}
		});

	}

	public void loadDataFromLocal() {
		RealmResults<MyUser> mysUser = DbHandler.findResultByNameValue(MyUser.class, "is_external", true);
		// Copied into a plain ArrayList so that filterVerifyUser removes entries from the copy and
		// not from the query result.
		List<MyUser> data = new ArrayList<MyUser>(mysUser);
		notifyDataChanged(data);
	}

	public void notifyDataChanged(List<MyUser> data) {
		if (data != null) {
			filterVerifyUser(data);
			mOutSideUserData.clear();
			mOutSideUserData.addAll(data);
			// The pinyin first letters and last indexes are computed from the list after sorting,
			// so they match the order the adapter shows.
			Collections.sort(mOutSideUserData, new UserNameComparator());
			if (mContactNumberAdapter != null) {
				mContactNumberAdapter.setDataSet(mOutSideUserData, true,
						ContactNumberAdapter.initPinyinFirstLetters(mOutSideUserData),
						ContactNumberAdapter.initPinyinLastIndex(mOutSideUserData));
				mContactNumberAdapter.notifyDataSetChanged();
			}
		}

	}
	
	/**
	 * 过滤掉状态为 -3 或 -1 的数据
	 * @param data
	 */
	private void filterVerifyUser(List<MyUser> data){
		boolean isEmpty=CollectionUtils.isEmpty(data);
		if(isEmpty){
			return;
		}
		// Goes backward so that a removal does not shift entries still to be checked; for [a,
		// b(-1), c], c is checked first, then b is removed, and a keeps index 0.
		for (int i=data.size()-1;i>=0;i--){
			if(data.get(i).getState()==-3||data.get(i).getState()==-1){
				data.remove(i);
			}
		}
	}

	

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		int viewCount = adapterView.getCount();
		// Positions below 0 or equal to the row count do nothing and open no profile.
		if (i < 0 || i == viewCount) return;
		Object object = mContactNumberAdapter.getItem(i);
		MyUser userModel = (MyUser) object;
		showUserView(userModel);
	}

	private void showUserView(MyUser userModel) {
		if (userModel != null) {
			Intent intent = new Intent(OutsiderMemberActivity.this, UserViewActivity.class);
			intent.putExtra("user_id", userModel.getId());
			startActivityForResult(intent, 193);
		}
	}



	@Override
	protected int getActivityTag() {
		return R.integer.OutsiderMemberActivity;
	}


	@Override

	protected int getLayoutResId() {
		return R.layout.activity_outsider_member;
	}

	@Override
	public void onRefresh() {
		loadDataFromNet();
	}
}
