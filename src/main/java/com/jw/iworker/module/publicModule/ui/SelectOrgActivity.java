/*
 * Shows the company's departments as an expandable tree and lets the user pick departments, then
 * returns the choice to the calling activity. initData reads two intent extras and loads users and
 * departments from the local database. notifdata then calls buildOrgData, which starts at the
 * department with id 0 and recursively attaches user leaves and child department nodes through
 * getSubOrg and getSubOrgUsers. The adapter's click callback either returns one department id at
 * once (only-lower mode) or toggles the node in mHasSelectOrg. In multi-select mode the confirm
 * button sends each selected department back as parcelables, together with the ids and names of
 * the users beneath it.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectOrgAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class SelectOrgActivity extends BaseActivity {

    /**
     * Intent extra holding a List<Long> of department ids; matching nodes start expanded, and in
     * only-lower mode the adapter's SelectLowerOrg is also given this list.
     */
    public static final String IS_SELECT_LOWER_ORG = "is_select_lower_org";
    /**
     * Intent extra flag; when true no confirm button is added and a single tap returns that
     * department at once.
     */
    public static final String IS_SELECT_LOWER_ORG_BOOLEAN = "is_select_lower_org_boolean";

    private ListView mOrgListView;
    /**
     * Root of the displayed tree; buildOrgData replaces it with the node for department 0 once
     * departments are loaded.
     */
    private OrgNode<MyUser> orgTree;
    /**
     * Users kept after the database filter and toFilterOutData; getSubOrgUsers scans this list to
     * place members under their department.
     */
    private List<MyUser> mData = new ArrayList<>();
    private List<DepartmentModel> mOrgData = new ArrayList<>();
    /**
     * Ids of the current user's department and each of its ancestors, filled by getMyUpOrgIds.
     */
    private List<Long> mMyUpOrgIds = new ArrayList<>();
    /**
     * Departments the user has toggled on, in the order they were picked; sendSelect reads this
     * list.
     */
    private List<OrgNode<MyUser>> mHasSelectOrg = new ArrayList<>();
    private List<Long> mSelectId = new ArrayList<>();
    private HashMap<Long, String> mSelectName = new HashMap<>();
    private SelectOrgAdapter mMyOrgAdapter;
    private SelectOrgAdapter.SelectOrgBack mSelectOrgBack;
    private MyUser myUser;

    private long mUserId;
    private List<Long> mLowerOrg = new ArrayList<>();
    private boolean mOnlyLowOrg = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.select_org_layout;
    }

    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_select_department));
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOrgListView = (ListView) findViewById(R.id.org_List);
        // The adapter is created with whatever orgTree holds at this point. initData later
        // dereferences mMyOrgAdapter and calls setData with the built tree, so it depends on this
        // method having run first.
        mMyOrgAdapter = new SelectOrgAdapter(getBaseContext(), orgTree);
        mOrgListView.setAdapter(mMyOrgAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(IS_SELECT_LOWER_ORG)) {
                mLowerOrg = (List<Long>) intent.getExtras().get(IS_SELECT_LOWER_ORG);
            }
            if (intent.hasExtra(IS_SELECT_LOWER_ORG_BOOLEAN)) {
                mOnlyLowOrg = (boolean) intent.getExtras().get(IS_SELECT_LOWER_ORG_BOOLEAN);
            }
        }
        // The confirm button exists only in multi-select mode; in only-lower mode the click
        // callback ends the screen instead.
        if (!mOnlyLowOrg) {
            setRightText(R.string.is_sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSelect();
                }
            });
        }
        // Placeholder root labelled with the company name; if no departments are stored,
        // buildOrgData returns early and this node stays as the tree.
        orgTree = new OrgNode<>(0, 0, PreferencesUtils.getCompanyName(getBaseContext()));

        mUserId = IntegerUtils.parse(PreferencesUtils.getUserID(getBaseContext()));
        myUser = UserManager.findById(mUserId);
        List<Integer> mParam = new ArrayList<>();
        mParam.add(1);
        mParam.add(2);
        // The database filter is followed by toFilterOutData, which removes in place every
        // external user and every user with state -1 from the returned list.
        List<MyUser> users = DbHandler.findResultWithFilterUserList(MyUser.class, "state", 0, "is_external", false);
        toFilterOutData(users);
        List<DepartmentModel> orgs = (List<DepartmentModel>) DbHandler
                .findAll(DepartmentModel.class);

        mData.clear();
        mData.addAll(users);

        // A null result leaves mOrgData empty, so buildOrgData returns early.
        if (orgs != null) {
            mOrgData.clear();
            mOrgData.addAll(orgs);
        }

        mSelectOrgBack = new SelectOrgAdapter.SelectOrgBack() {

            @Override
            public void convertViewClick(int position, View v) {
                OrgNode<MyUser> mIrgNode = (OrgNode) mMyOrgAdapter.getItem(position);
                // Only-lower mode: returns the tapped node's id under "resout_orgID" with
                // "is_select_resout" set to true and closes, without touching the selection list.
                if(mOnlyLowOrg){
                    Intent intent = new Intent();
                    intent.putExtra("resout_orgID",mIrgNode.getId());
                    intent.putExtra("is_select_resout",true);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // Otherwise the node is toggled and the whole selection list is handed to the
                    // adapter so it can redraw the marks.
                    setOrgSelect(mIrgNode);
                    PermissionUtils.getLowerDepartmentIds(mIrgNode.getId());
                    mMyOrgAdapter.setHasSelectData(mHasSelectOrg);
                    if(mOnlyLowOrg){
                        mMyOrgAdapter.SelectLowerOrg(mLowerOrg);
                    }
                    mMyOrgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void openArrowIvClick(int position, View v) {
                mMyOrgAdapter.expandOrCollapse(position);
            }
        };
        mMyOrgAdapter.setSelectOrgBacl(mSelectOrgBack);
        notifdata();
    }

    private void toFilterOutData(List<MyUser> mAllUser) {
        if (mAllUser != null && CollectionUtils.isNotEmpty(mAllUser)) {
            // Iterates backwards so that removing index i does not shift the elements still to be
            // checked.
            for (int i = mAllUser.size() - 1; i >= 0; i--) {
                if (mAllUser.get(i).getIs_external() || mAllUser.get(i).getState() == -1 ) {
                    mAllUser.remove(i);
                }
            }
        }

    }

    private void notifdata() {
        buildOrgData();
        if (mMyOrgAdapter != null) {
            mMyOrgAdapter.setData(orgTree);
            if (mOnlyLowOrg) {
                mMyOrgAdapter.SelectLowerOrg(mLowerOrg);
            }
            mMyOrgAdapter.notifyDataSetChanged();
            // Scrolls to the position the adapter reports after the new tree is set.
            mOrgListView.setSelection(mMyOrgAdapter.getMyPosition());

        }
    }

    /**
     * 构建部门树
     */
    private void buildOrgData() {
        if (CollectionUtils.isEmpty(mOrgData)) {
            return;
        }
        DepartmentModel rootOrg = null;
        int orglen = mOrgData.size();
        // The department with id 0 is taken as the root; the loop stops at the first match.
        for (int i = 0; i < orglen; i++) {
            if (mOrgData.get(i).getId() == 0) {
                rootOrg = mOrgData.get(i);
                break;
            }
        }

        if (myUser != null) {
            try {
                // Exceptions while collecting the ancestor chain are printed and ignored, so the
                // tree is still built.
                getMyUpOrgIds(myUser.getOrg_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        orgTree = new OrgNode<>(rootOrg.getId(), rootOrg.getParent(),
                rootOrg.getName());
        orgTree.setLeaf(false);
        // Users directly in the root department hang off the root; the set is null because the
        // root keeps no id set or child count.
        List<OrgNode<MyUser>> userNodes = getSubOrgUsers(rootOrg, null);
        orgTree.addShowAllchildren(userNodes);

        List<OrgNode<MyUser>> orgNodes = new ArrayList<>();
        // getSubOrg fills orgNodes with the root's child departments, recursively, each level
        // sorted by order.
        getSubOrg(orgNodes, rootOrg, orgTree);
        orgTree.addShowAllchildren(orgNodes);

    }

    /**
     * Walks upward from orgId: a department with that id is recorded once, then its parent is
     * looked up the same way until a parent of 0 is reached. Example: the user is in 7, whose
     * parent is 3, whose parent is 0, giving [7, 3].
     */
    private void getMyUpOrgIds(long orgId) {
        int orglen = mOrgData.size();
        for (int i = 0; i < orglen; i++) {
            DepartmentModel childOrg = mOrgData.get(i);
            if (childOrg != null && childOrg.getId() == orgId) {
                if (!mMyUpOrgIds.contains(orgId))
                    mMyUpOrgIds.add(orgId);
                long parentId = childOrg.getParent();
                if (0 != parentId) {
                    getMyUpOrgIds(parentId);
                }
            }
        }
    }


    /**
     * Unions the user-id sets of the given child department nodes into mUserSet; the count it
     * returns stays 0, so its only effect is that merge.
     */
    private int getCurrentOrgUserNum(List<OrgNode<MyUser>> childrens, Set<Long> mUserSet) {
        int currentNodeUserNum = 0;
        if (CollectionUtils.isEmpty(childrens)) {
            return currentNodeUserNum;
        }

        int childSize = childrens.size();
        for (int i = 0; i < childSize; i++) {
            OrgNode<MyUser> currentOrg = childrens.get(i);
            if (currentOrg != null && currentOrg.getIds() != null) {
                mUserSet.addAll(currentOrg.getIds());
            }
        }
        return currentNodeUserNum;
    }

    private List<OrgNode<MyUser>> getSubOrgUsers(DepartmentModel parentOrg, Set<Long> mUserSet) {
        List<OrgNode<MyUser>> subOrgUsers = new ArrayList<>();
        try {
            // A manager_id of 0 means no main manager. Managers are skipped when external or in
            // state -1, -3 or 0.
            if (0 != parentOrg.getManager_id()) {
                MyUser mMainManager = UserManager.findById(parentOrg.getManager_id());
                if (mMainManager != null && !mMainManager.getIs_external() && mMainManager.getState() != -1 && mMainManager.getState() != -3 && mMainManager.getState() != 0) {
                    // Sort value 2 marks the main manager, 1 other managers and 0 plain members.
                    addUserNode(subOrgUsers, mMainManager, parentOrg.getId(), 2, mUserSet);
                }
            }
            // getOtherManager holds comma-separated user ids; a token that is not a number throws,
            // and the empty catch below then returns the nodes added so far.
            StringTokenizer stringTokenizer = new StringTokenizer(parentOrg.getOtherManager(), ",");
            while (stringTokenizer.hasMoreTokens()) {
                MyUser mOtherManager = UserManager.findById(Long.parseLong(stringTokenizer.nextToken()));
                if (mOtherManager != null && !mOtherManager.getIs_external() && mOtherManager.getState() != -1 && mOtherManager.getState() != -3 && mOtherManager.getState() != 0) {
                    addUserNode(subOrgUsers, mOtherManager, parentOrg.getId(), 1, mUserSet);
                }
            }

            // Members are all filtered users whose org_id equals this department; a manager who is
            // also a member gets a second node, but the id set counts them once.
            int userLen = mData.size();
            for (int i = 0; i < userLen; i++) {
                MyUser childUser = mData.get(i);
                if (childUser != null) {
                    if (childUser.getOrg_id() == parentOrg.getId()) {
                        addUserNode(subOrgUsers, childUser, parentOrg.getId(), 0, mUserSet);
                    }
                }
            }

        } catch (Exception e) {

        }

        return subOrgUsers;
    }

    /**
     * Builds a leaf node for one user under department id, labelled with the name plus
     * UserManager's state text, and records the user id in mUserSet when a set is given.
     */
    private void addUserNode(List<OrgNode<MyUser>> subOrgUsers, MyUser childUser, long id, int userType, Set<Long> mUserSet) {
        OrgNode<MyUser> node = new OrgNode<>(
                childUser.getId(), id, childUser.getName() + UserManager.getUserStateString(childUser));
        node.setSource(childUser);
        node.setExpanded(false);
        node.setLeaf(true);
        node.setSort(userType);

        subOrgUsers.add(node);
        node.setPy(childUser.getFirstLetter());

        if (mUserSet != null) {
            mUserSet.add(childUser.getId());
        }
    }

    private void getSubOrg(List<OrgNode<MyUser>> subOrgs,
                           DepartmentModel parentOrg, OrgNode<MyUser> parentNode) {
        if (parentOrg == null) {
            return;
        }
        try {

            int orglen = mOrgData.size();
            for (int i = 0; i < orglen; i++) {
                DepartmentModel childOrg = mOrgData.get(i);
                // Department 0 is the root and is never added as a child, even if its parent field
                // matches.
                if (childOrg != null && childOrg.getId() != 0) {
                    if (childOrg.getParent() == parentOrg.getId()) {

                        OrgNode<MyUser> node = new OrgNode<>(
                                childOrg.getId(), childOrg.getParent(),
                                childOrg.getName()
                        );

                        node.setExpanded(false);
                        // Departments listed in the IS_SELECT_LOWER_ORG extra start expanded.
                        if (CollectionUtils.isNotEmpty(mLowerOrg) && mLowerOrg.contains(node.getId())) {
                            node.setExpanded(true);
                        }
                        node.setLeaf(false);
                        node.setSort(childOrg.getOrder());
                        node.setParent(parentNode);

                        // idsSet collects distinct user ids for this department and, after the
                        // recursive call, for all its descendants. Example: A has users {1, 2} and
                        // child B has {2, 3}, so A's child size is 3.
                        Set<Long> idsSet = new HashSet<>();
                        List<OrgNode<MyUser>> userNodes = getSubOrgUsers(childOrg, idsSet);
                        node.setIds(idsSet);
                        node.addShowAllchildren(userNodes);

                        List<OrgNode<MyUser>> childOrgNodes = new ArrayList<>();
                        getSubOrg(childOrgNodes, childOrg, node);
                        if (CollectionUtils.isNotEmpty(childOrgNodes)) {
                            getCurrentOrgUserNum(childOrgNodes, idsSet);
                        }
                        node.setChildSize(idsSet.size());
                        node.addShowAllchildren(childOrgNodes);
                        node.setName(node.getName()
                        );
                        subOrgs.add(node);
                    }
                }
            }

            // Sibling departments are ordered by their stored order, ascending.
            Collections.sort(subOrgs, new Comparator<OrgNode<MyUser>>() {
                @Override
                public int compare(OrgNode<MyUser> lhs,
                                   OrgNode<MyUser> rhs) {
                    // The long difference is reduced to its sign, so large sort values cannot
                    // overflow an int result.
                    long ret = lhs.getSort() - rhs.getSort();

                    return ret > 0 ? 1 : ret < 0 ? -1 : 0;
                }

            });

        } catch (Exception e) {
        }

    }

    /**
     * 发送选择的值
     */
    private void sendSelect() {
        if (CollectionUtils.isNotEmpty(mHasSelectOrg)) {
            ArrayList<SelectDepartmentData> mHasSelectData = new ArrayList<>();
            for (OrgNode<MyUser> mOrgNode : mHasSelectOrg) {
                SelectDepartmentData mSelectDepartmentData = new SelectDepartmentData();
                mSelectDepartmentData.setId(mOrgNode.getId());
                mSelectDepartmentData.setName(mOrgNode.getName());
                // Only nodes with children get type 1 and the user lists; a node without children
                // is sent with just its id and name.
                if (CollectionUtils.isNotEmpty(mOrgNode.getShowAllchildren())) {
                    List<Long> mOrgIds = new ArrayList<>();
                    List<String> mOrgNames = new ArrayList<>();
                    Map<Long, String> mLowOrgId = getLowOrgUser(mOrgNode);
                    if (mLowOrgId != null && mLowOrgId.size() > 0) {
                        Set<Long> mUserIds = mLowOrgId.keySet();
                        Iterator<Long> key = mUserIds.iterator();
                        // Ids and names are appended in the same key order, so index i of both
                        // lists refers to the same user.
                        while (key.hasNext()) {
                            Long id = key.next();
                            mOrgIds.add(id);
                            mOrgNames.add(mLowOrgId.get(id));
                        }
                    }
                    mSelectDepartmentData.setType(1);
                    mSelectDepartmentData.setmHasUserUserList(mOrgNames);
                    mSelectDepartmentData.setmHasUserIdList(mOrgIds);
                }
                mHasSelectData.add(mSelectDepartmentData);
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra.param.type.key", mHasSelectData);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With nothing selected, a toast asks for a department and the screen stays open.
            ToastUtils.showShort("请选择部门");
        }


    }

    /**
     * 设置选择
     *
     * @param mIrgNode
     */
    private void setOrgSelect(OrgNode<MyUser> mIrgNode) {
        if (mIrgNode == null)
            return;
        if (CollectionUtils.isEmpty(mHasSelectOrg)) {
            mHasSelectOrg.add(mIrgNode);

        } else {
            // Tapping a selected node removes it, tapping any other adds it; the check relies on
            // how OrgNode defines equality.
            if (mHasSelectOrg.contains(mIrgNode)) {
                mHasSelectOrg.remove(mIrgNode);

            } else {

                mHasSelectOrg.add(mIrgNode);

            }
        }

    }

    /**
     * 得到当前部门及下级部门用户的ID与名称
     */
    private Map<Long, String> getLowOrgUser(OrgNode<MyUser> mOrgNode) {
        Map<Long, String> mLowOrgId = new HashMap<>();
        if (mOrgNode != null) {
            // A null node yields an empty map; a null result from PermissionUtils is handled by
            // the null check in sendSelect.
            mLowOrgId = PermissionUtils.getLowerDepartmentUsersIDAndNames(mOrgNode.getId());
        }
        return mLowOrgId;
    }


}
