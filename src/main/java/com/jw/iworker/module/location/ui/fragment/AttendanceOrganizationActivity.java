/*
 * Screen for picking a colleague: it builds the company organisation tree from the local Realm
 * database, with its users under their organisations. Tapping an organisation row expands or
 * collapses it, and tapping a user returns that user's OrgNode as "result_select_user" with
 * RESULT_OK. The tree is assembled in initData, and the step that attaches users and hands the
 * root to the adapter runs inside the Realm change listener.
 */
package com.jw.iworker.module.location.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.addressList.help.OrganizationHelp;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.adapter.AttendanceOrganizationAdapter;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.GlobalVariableUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

/**
 * @Title: AttendanceOrganizationActivity
 * @Description: 从我的同事选择
 */
public class AttendanceOrganizationActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AttendanceOrganizationAdapter adapter;
    /**
     * Kept as a field so onDestroy can remove any listener still attached.
     */
    private RealmResults userRealms;
    /**
     * Root of the tree, named after the company and expanded from the start.
     */
    private OrgNode<MyOrganization> companyNode;

    @Override
    protected int getLayoutResId() {
        return R.layout.attendance_org_activity_layout;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView)findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceOrganizationAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        setText("查看同事");
        setLeftDefault();
        adapter.setOnClick(new AttendanceOrganizationAdapter.onClick() {
            @Override
            public void onOrgClick(List<OrgNode<MyUser>> mDatas, int position) {
                // Organisation rows only toggle; they never end the screen.
                adapter.expandOrCollapse(position);
            }

            @Override
            public void onUserClick(List<OrgNode<MyUser>> mDatas, int position) {
                OrgNode<MyUser> myUserOrgNode = mDatas.get(position);
                Intent intent =new Intent();
                // Returns the user's OrgNode to the caller and closes the screen.
                intent.putExtra("result_select_user",myUserOrgNode);
                setResult(RESULT_OK,intent);
                 finish();
            }
        });
    }

    @Override
    protected void initData() {
        //先搭建最基础的树
        companyNode = new OrgNode<>(0L, 0L, GlobalVariableUtils.getCompanyName());
        // Without an organisation of id 0 the method stops here, so no users are queried and the
        // list stays empty.
        MyOrganization managedOrg = (MyOrganization) DbHandler.findById(MyOrganization.class, 0);
        if (null == managedOrg) {
            return;
        }
        // copyFromRealm makes unmanaged in-memory copies, so the tree holds plain objects rather
        // than live Realm rows.
        MyOrganization org = DbHandler.getRealm().copyFromRealm(managedOrg);
        companyNode.setSource(org);
        companyNode.setExpanded(true);
        final List<MyOrganization> orgList = DbHandler.getRealm().copyFromRealm(DbHandler.findAll(MyOrganization.class));
        //组织
        final Map<Long, List<MyOrganization>> orgMap = OrganizationHelp.getOrgMap(orgList);
        //人员
        final Map<Long, List<MyUser>> userMap = OrganizationHelp.getUserMap(orgList);

        //建立 组织和组织的关系
        OrganizationHelp.matchOrgAndOrg(orgMap, orgList);


        // Users filtered on the state and is_external fields.
        userRealms = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);

        //这里的组织是构建好树的组织
        userRealms.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                userRealms.removeChangeListener(this);
                List<MyUser> myUsers = DbHandler.getRealm().copyFromRealm(userRealms);
                //建立 组织和人员的关系
                OrganizationHelp.matchOrgAndUser(userMap, myUsers);

                //根据用户的组织信息  建立树
                OrganizationHelp.buildTreeNode(companyNode, userMap, orgMap);
                adapter.setRoot(companyNode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (userRealms != null) {
            // Removes listeners still registered, e.g. when the screen closes before the first
            // change arrives.
            userRealms.removeChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }
}
