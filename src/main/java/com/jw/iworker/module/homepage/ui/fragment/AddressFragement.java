/*
 * Shows users from a local Realm query as a searchable, letter-indexed list with a clickable
 * header. loadDataFromLocal registers a change listener on the query. Each change copies the
 * results, sorts them by user name and passes them through notifyDataChanged into the shared data
 * list and the adapter, re-applying the search text. Side-bar letter taps scroll to the first
 * matching member, header rows and list items open other screens, and company admins get an invite
 * button. The data list is the same object handed to the adapter, so later initView calls clear it
 * rather than replace it.
 */
package com.jw.iworker.module.homepage.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.addressList.ui.OrganizationActivity;
import com.jw.iworker.module.addressList.ui.OutsiderMemberActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.chat.ui.ConversationListActivity;
import com.jw.iworker.module.homepage.ui.adapter.AddressListAdapter;
import com.jw.iworker.module.invite.ui.InviteTableActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;
import com.jw.iworker.util.VersionUtils;
import com.jw.iworker.widget.MySideBar;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressFragement extends BaseFragment implements MySideBar.OnTouchingLetterChangedListener, View.OnClickListener {

    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.Invite_MySideBar)
    MySideBar InviteMySideBar;
    @BindView(R.id.search_et)
    EditText searchEt;

    private List<MyUser> data;
    private AddressListAdapter mAdapter;

    /**
     * Single shared instance returned by newInstance; being static, it keeps the fragment and its
     * fields alive between calls.
     */
    private static AddressFragement addressFragement;
    private RealmResults realmResults;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static AddressFragement newInstance() {
        if (null == addressFragement) {
            addressFragement = new AddressFragement();
        }
        return addressFragement;
    }

    @Override
    protected void initView() {
        // Clears in place instead of allocating, so the list the adapter already wraps stays the
        // same object.
        if (null == data) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
    }

    @Override
    protected void initEvent() {
        setText(StringUtils.getString(R.string.iworker_tab_address));
        initRecyclerView(R.layout.item_address_member_layout);
        InviteMySideBar.setOnTouchingLetterChangedListener(this);
        //邀请成员权限控制，企业管理员可以邀请
        boolean isCompanyAdmin = PermissionUtils.isCompanyAdmin((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        // The invite button appears only for company admins and only when VersionUtils.isPrivate()
        // is false; inivte checks admin status again when tapped.
        if (!VersionUtils.isPrivate()&&isCompanyAdmin) {
            setRightImageRes(R.drawable.selector_address_invite, view -> inivte());
        }
    }

    @Override
    protected void initData() {
        loadDataFromLocal();
    }

    public void loadDataFromLocal() {
        // Drops listeners from any earlier query first, so a repeated call does not leave several
        // listeners each pushing the same updates.
        if (null != realmResults) {
            realmResults.removeChangeListeners();
        }
        realmResults = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);
        realmResults.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                // Copies the live results into a plain list, so sorting never touches the Realm
                // results themselves.
                List<MyUser> users = new ArrayList<>(realmResults);
                sortDataBeforeShowing(users);
                notifyDataChanged(users);
            }
        });
    }

    /**
     * 对收到的结果进行排序，有顺序地显示
     */
    private void sortDataBeforeShowing(List<MyUser> members) {
        Collections.sort(members, new UserNameComparator());
    }

    private void notifyDataChanged(List<MyUser> orderedMembers) {
        // Updates that arrive before initRecyclerView has created the adapter are dropped, not
        // queued.
        if (null == orderedMembers || null == mAdapter) {
            return;
        }
        data.clear();
        data.addAll(orderedMembers);
        // The adapter receives the sorted list together with the first-letter and last-index
        // tables built from that same list, so all three stay in step.
        mAdapter.setDataSet(orderedMembers, AddressListAdapter.initPinyinFirstLetters(orderedMembers),
                AddressListAdapter.initPinyinLastIndex(orderedMembers));
        // Re-applies the current search box text, so a data refresh does not clear an active
        // filter.
        mAdapter.setFilter(searchEt.getText().toString());
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(int layoutId) {
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AddressListAdapter(layoutId, data);
        View headerView = View.inflate(getActivity(), R.layout.item_address_header, null);
        searchEt.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text resets the filter to the empty string.
                if (null != mAdapter && null != s && s.length() > 0) {
                    mAdapter.setFilter(s.toString());
                } else {
                    mAdapter.setFilter("");
                }
            }
        });
        ((RelativeLayout) headerView.findViewById(R.id.rl_top)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.rl_outside)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.rl_my_group)).setOnClickListener(this);
        // The header holds the three rows wired above; because it sits before the members, list
        // positions are shifted by one, as onTouchingLetterChanged allows for.
        mAdapter.addHeaderView(headerView);
        recylerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyUser member = data.get(position);
                showUserView(member);
            }
        });
    }

    private void showUserView(MyUser member) {
        Intent intent = new Intent(getActivity().getApplicationContext(), UserViewActivity.class);
        intent.putExtra("user_id", member.getId());
        // Started through the host Activity, so the result for this request goes to the Activity
        // rather than to this fragment.
        getActivity().startActivityForResult(intent, 193);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if(data!=null) {
            // Linear scan for the first member whose first letter matches s ignoring case,
            // skipping blank letters. For example, with first letters A, B, B and s = "b",
            // position becomes 1, and the list scrolls to adapter position 2.
            int position = -1;
            for (int i = 0; i < data.size(); i++) {
                String firstLetterString = data.get(i).getFirstLetter();
                if (StringUtils.isNotBlank(firstLetterString) && firstLetterString.substring(0, 1).equalsIgnoreCase(s)) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                // +1 skips the list header view
                recylerView.scrollToPosition(position + 1);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recylerView.getLayoutManager();
                // An offset of 0 pins the matched item to the top edge, which scrollToPosition
                // alone does not ensure.
                mLayoutManager.scrollToPositionWithOffset(position + 1, 0);
            }
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.AddressFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_address;
    }

    @Override
    public void onClick(View v) {
        // Each id is one of the three header rows registered in initRecyclerView; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_outside:
                Intent intent = new Intent(getActivity(), OutsiderMemberActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_top:
                Intent intent1 = new Intent(getActivity(), OrganizationActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_my_group:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), ConversationListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void inivte() {
        boolean isAdmin = PermissionUtils.isCompanyAdmin((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        if (!isAdmin) {
            return;
        }
        Intent intent = new Intent(getActivity(), InviteTableActivity.class);
        // The out extra is added only when external invites are allowed; otherwise the intent
        // carries no extra.
        boolean flag = PermissionUtils.canInviteExternal();
        if (flag) {
            intent.putExtra("out", true);
        }
        getActivity().startActivity(intent);
    }

}
