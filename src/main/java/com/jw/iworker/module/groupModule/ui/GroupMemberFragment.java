/*
 * Lists a group's members and opens a user's profile when a member is tapped. The host supplies
 * the group through freshMemberList. Because that call can come before or after initView builds
 * the adapter, both paths go through refreshAdapter. refreshAdapter pushes the member list only
 * once both the adapter and the data exist.
 */
package com.jw.iworker.module.groupModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.adapter.GroupNumberAdapter;

import io.realm.RealmList;

/**
 * 群组成员列表
 */

public class GroupMemberFragment extends BaseFragment {


    private ListView mMemberListView;
    private GroupNumberAdapter selectPeopleAdapter;
    private long mGroupId;
    /**
     * Kept so that members delivered before the view exists can be applied in initView.
     */
    private RealmList<MyUser> membersData;

    /**
     * The argument is stored under "groupId" and read back into mGroupId in onCreate.
     */
    public static GroupMemberFragment newInstance(long memberId) {
        GroupMemberFragment groupMemberFragment = new GroupMemberFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", memberId);
        groupMemberFragment.setArguments(args);
        return groupMemberFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGroupId = arguments.getLong("groupId");
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.GroupMemberFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_member;
    }

    @Override
    protected void initView() {
        mMemberListView = (ListView) findViewById(R.id.content_lv);
        // Starts with no data; refreshAdapter fills it later.
        selectPeopleAdapter = new GroupNumberAdapter(getActivity(), null);
        mMemberListView.setAdapter(selectPeopleAdapter);
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Either piece can be missing. The adapter is null before initView, and the data is null
        // before freshMemberList, so whichever call comes second does the update.
        if (selectPeopleAdapter != null && membersData != null) {
            selectPeopleAdapter.setData(membersData);
            selectPeopleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        mMemberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds MyUser items, and that user's id is passed to the profile
                // screen as "user_id".
                MyUser myUser = (MyUser) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), UserViewActivity.class);
                intent.putExtra("user_id", myUser.getId());
                startActivity(intent);
            }

        });
    }

    @Override
    protected void initData() {

    }

    public void freshMemberList(MyGroup myGroup) {
        // A null group or a group with no member list is ignored, so the list keeps whatever it
        // last showed.
        if (myGroup != null && myGroup.getMembers() != null) {
            membersData = myGroup.getMembers();
            refreshAdapter();
        }
    }
}
