/*
 * Shows the company's internal contacts in a searchable list with a letter side bar, and on a row
 * tap either opens that user's profile or toggles the user in a selection. onCreate reads the
 * "whether" flag, initView finds the views, initEvent builds the adapter and wires the search box
 * and side bar, and initData starts a Realm query whose change listener copies, sorts and pushes
 * the users into the adapter. mUserData holds the sorted list that both the adapter and the side
 * bar lookup use. Selections live in mHaseSelectUser and are mirrored to the host activity when it
 * implements OnAddUserModelListener.
 */
package com.jw.iworker.module.addressList.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.addressList.adapter.ContactNumberAdapter;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.chat.listener.OnAddUserModelListener;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;
import com.jw.iworker.widget.MySideBar;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener, MySideBar
        .OnTouchingLetterChangedListener{

    private ListView mComPanyMembersLv;
    private EditText mSearchEt;
    private ImageView mSearchClearIv;
    private ContactNumberAdapter mContactNumberAdapter;

    private List<MyUser> mUserData = new ArrayList<>();
    /**
     * Kept as a field so onStop can detach the change listener added in loadDataFromLocal.
     */
    private RealmResults realmResults;
    private MySideBar mSidebar;
    private OnAddUserModelListener mOnAddUserModelListener;

    /**
     * When true, a row tap toggles the user in the selection instead of opening the profile; set
     * only through setIsCanSelect.
     */
    private boolean is_can_select = false;
    /**
     * When true, the current user is handed to the host listener at load and tapping the current
     * user's own row does nothing.
     */
    private boolean isWhetherShowAHost = false;

    /**
     * Users selected so far; contains and remove decide the toggle, so MyUser equality decides
     * whether a second tap deselects.
     */
    private List<MyUser> mHaseSelectUser = new ArrayList<>();

    /**
     * Only the whether flag is stored, under the key "whether" that onCreate reads back into
     * isWhetherShowAHost.
     */
    public static MyContactsFragment getInstance(boolean whether,boolean isLazy){
        MyContactsFragment myContactsFragment = new MyContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("whether",whether);
        myContactsFragment.setArguments(bundle);
        return myContactsFragment;
    }

    @Override
    protected void initView() {
        mComPanyMembersLv = (ListView)mView.findViewById(R.id.company_members_lv);
        mSearchEt = (EditText)mView.findViewById(R.id.search_et);
        mSearchEt.setHint(getActivity().getResources().getString(R.string.please_input_name_or_phone));
        mSidebar = (MySideBar)mView.findViewById(R.id.Invite_MySideBar);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            isWhetherShowAHost = getArguments().getBoolean("whether");
        }
    }

    @Override
    protected void initEvent() {
        // initEvent relies on the views found in initView, and notifyDataChanged returns early
        // until this adapter exists.
        mContactNumberAdapter = new ContactNumberAdapter(getActivity());
        mContactNumberAdapter.setIsWhether(isWhetherShowAHost);
        mComPanyMembersLv.setAdapter(mContactNumberAdapter);
        mComPanyMembersLv.setOnItemClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is passed to the adapter as typed; null or empty text resets the
                // filter to "" so the full list shows again.
                if (mContactNumberAdapter!=null && s!=null && s.length()>0){
                    mContactNumberAdapter.setFilter(s.toString());
                }else {
                    mContactNumberAdapter.setFilter("");
                }
            }
        });
        mSidebar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void initData() {
        if (isWhetherShowAHost){
            if (mOnAddUserModelListener != null){
                // The current user's id is read from preferences under "iworker.userid",
                // defaulting to 0, looked up in the database and added to the host's selection.
                MyUser myUser = (MyUser) DbHandler.findById(MyUser.class,(long)PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
                mOnAddUserModelListener.add(myUser);
            }
        }
        loadDataFromLocal();
    }


    public void loadDataFromLocal(){
        // The query filters on state -1 and is_external false; nothing is shown until its change
        // listener fires, and each later change rebuilds the whole list.
        realmResults = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);
        realmResults.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                // Copying into an ArrayList gives Collections.sort a mutable list and leaves the
                // live RealmResults untouched.
                List<MyUser> originalData = new ArrayList<>(realmResults);
                sortDataBeforeShowing(originalData);
                notifyDataChanged(originalData);

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isValid check skips removal once the results are no longer usable; after this the
        // list stops following database changes until loadDataFromLocal runs again.
        if (realmResults != null && realmResults.isValid()){
            realmResults.removeChangeListeners();
        }
    }

    /* 展示前数据的排序 */
    private void sortDataBeforeShowing(List<MyUser> data){
        // This order becomes the adapter's row order and the order the side bar scan walks.
        Collections.sort(data,new UserNameComparator());
    }

    public void notifyDataChanged(List<MyUser> data){
        if (data == null || mContactNumberAdapter == null){
            return;
        }
        this.mUserData.clear();
        mUserData.addAll(data);
        // Both pinyin index tables are built from the same sorted list; false here is the flag
        // MyOutSideUsersFragment sets to true.
        mContactNumberAdapter.setDataSet(mUserData, false,ContactNumberAdapter.initPinyinFirstLetters(mUserData), ContactNumberAdapter.initPinyinLastIndex(mUserData));
        mContactNumberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getCount();
        // A negative position or one equal to the row count is ignored before getItem is called.
        if(position < 0 || position == count){
            return;
        }
        MyUser myUser = (MyUser)mContactNumberAdapter.getItem(position);
        // In host mode the current user's own row is not clickable, so the user can neither open
        // it nor deselect themselves.
        if(isWhetherShowAHost && myUser.getId() == (long)PreferencesUtils.getPreferenceValue("iworker.userid",(long)0)){
            return;
        }
        showUserView(myUser);
    }

    private void showUserView(MyUser user){
        if(user == null){
            return;
        }
        if(is_can_select){
            addSelectUser(user);
        }else {
            Intent intent = new Intent(getActivity().getApplicationContext(), UserViewActivity.class);
            intent.putExtra("user_id",user.getId());
            // The activity is started through the host activity with request code 193, so the
            // result is delivered to that activity.
            getActivity().startActivityForResult(intent, 193);
        }
    }

    public void setIsCanSelect(Boolean state){
        is_can_select = state;
    }

    /**
     * Toggles membership and tells the host each time: tapping user A adds A and calls add,
     * tapping A again removes A and calls remove; then the adapter gets the whole current
     * selection to redraw.
     */
    private void addSelectUser(MyUser model){
        if (model == null){
            return;
        }
        if (mHaseSelectUser != null){
            if (mHaseSelectUser.contains(model)) {
                mHaseSelectUser.remove(model);
                if (mOnAddUserModelListener != null){
                    mOnAddUserModelListener.remove(model);
                }

            }else {
                mHaseSelectUser.add(model);
                if (mOnAddUserModelListener != null){
                    mOnAddUserModelListener.add(model);
                }
            }
            if (mContactNumberAdapter != null){
                mContactNumberAdapter.setDataSelect(mHaseSelectUser);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the host activity implements the interface; otherwise
        // selections stay inside this fragment.
        if (activity instanceof OnAddUserModelListener){
            mOnAddUserModelListener = (OnAddUserModelListener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so selection changes no longer call into the detached activity.
        if (mOnAddUserModelListener != null){
            mOnAddUserModelListener = null;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mUserData != null){
            int lastIndex = -1;
            for (int i = 0; i < mUserData.size(); i++) {
                String pinyin = mUserData.get(i).getFirstLetter();
                if(StringUtils.isNotBlank(pinyin)){
                    pinyin = pinyin.substring(0,1);
                    if(pinyin.equalsIgnoreCase(s)){
                        lastIndex = i;
                        break;
                    }
                }


            }
            if(lastIndex > -1){
                mComPanyMembersLv.setSelection(lastIndex);
            }
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MyContactsFragment;
    }

    @Override
    protected int getResourceId() {

        return R.layout.fra_contact_layout;
    }
}
