/*
 * Lists a group's members and opens a member's profile on tap. initView binds the list to an
 * adapter that has no data yet. freshList later fills it from a MyGroupModel by looking up each
 * member among the stored MyUser records.
 */
package com.jw.iworker.module.groupModule.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.MyGroupModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.groupModule.ui.GroupDetailActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.adapter.GroupNumberAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberFragment extends BaseFragment {

    GroupNumberAdapter selectPeopleAdapter;
    ListView content;
    private long groupId;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_member;
    }

    @Override
    protected void initView() {
        content = (ListView) findViewById(R.id.content_lv);
        // Assumes the host activity is a GroupDetailActivity; any other host throws
        // ClassCastException.
        groupId=((GroupDetailActivity)getActivity()).getGroupId();

        MyGroupModel model=DbHandler.findById(MyGroupModel.class,groupId);

        // The adapter starts with null data until freshList supplies the members.
        selectPeopleAdapter = new GroupNumberAdapter(getActivity(),null);
        content.setAdapter(selectPeopleAdapter);
    }

    @Override
    protected void initEvent() {
        content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are MyUser instances.
                MyUser lUserModel = (MyUser) parent.getItemAtPosition(position);
                // Opens the tapped member's profile with the same extras the detail screen uses
                // for the admin row.
                Intent lIntent = new Intent(getActivity(), UserViewActivity.class);
                lIntent.putExtra("is_to_change", true);
                lIntent.putExtra("user_id", lUserModel.getId());
                startActivity(lIntent);
            }
        });
    }



    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    protected void initData() {

    }

    public void freshList(MyGroupModel pGroupModel){

        // The adapter shows MyUser rows: each member is taken from the stored users by id.
        List<MyUser> members = new ArrayList<>();
        // A member whose id has no stored MyUser is skipped, so the list can be shorter than
        // getMembers. For example, three members with one missing record give two rows.
        for (UserModel member : pGroupModel.getMembers()) {
            MyUser user = DbHandler.findById(MyUser.class, member.getId());
            if (user != null) {
                members.add(user);
            }
        }
        selectPeopleAdapter.setData(members);
        // Redraws the list after the adapter's data has been replaced.
        selectPeopleAdapter.notifyDataSetChanged();
    }
}
