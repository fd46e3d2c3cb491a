/*
 * Lists the team members of a project stored in the local database, and tapping one opens that
 * user's profile. initView reads the project id from the intent and puts the member ListView
 * inside ListStatusLayout, hiding the swipe-refresh view. initData loads the project through
 * DbHandler, fills the adapter and passes the list to the status layout. The click handler uses
 * the adapter that initData creates.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.ppc.adapter.MyProjectMemberAdapter;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.AbstractList;
import java.util.ArrayList;

public class ProjectMemberListActivity extends BaseActivity {
    private long postId;
    private ListView lvMember;
    private MyProjectMemberAdapter adapter;
    private MySwipeRefreshLayout recyclerView;
    private ListStatusLayout mListStatusLayout ;

    @Override
    protected void initView() {
        setText(R.string.is_member);
        setLeftDefault();
        // A missing extra gives 0, and that id is passed to findById unchanged.
        postId = getIntent().getLongExtra("extra.param.obj.key" , 0);
        recyclerView = (MySwipeRefreshLayout )findViewById(R.id.swipeRefreshLayout);
        lvMember = (ListView)findViewById(R.id.company_members_lv);
        recyclerView.setVisibility(View.GONE);
        lvMember.setVisibility(View.VISIBLE);
        mListStatusLayout = (ListStatusLayout)findViewById(R.id.list_status_layout);
        mListStatusLayout.removeAllViews();
        // The ListView must be detached from its current parent before addView, because Android
        // rejects a child that already has a parent.
        ViewUtils.removeParentView(lvMember);
        mListStatusLayout.addView(lvMember, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected void initEvent() {
        lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProjectMemberListActivity.this, UserViewActivity.class);
                intent.putExtra("is_to_change", true);
                // The adapter's item id at the tapped position is sent as user_id.
                intent.putExtra("user_id", adapter.getItemId(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        MyProject myProject = (MyProject) DbHandler.findById(MyProject.class, postId);
        // If the project isn't found, an empty list is used for the adapter and the status check.
        AbstractList list = new ArrayList<>();
        if (myProject != null) {
            list = myProject.getTeam_users();
        }
        adapter = new MyProjectMemberAdapter(this, null);
        adapter.setData(list);
        lvMember.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mListStatusLayout.checkListDataSetStatus(list, 1);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProjectMemberListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }
}
