/*
 * Shows the company organization as an expandable tree of departments and their members, built
 * from the local database, and opens a member's profile when one is tapped. On first load and on
 * pull-to-refresh it fetches the user list from the server, stores each user locally, and then
 * rebuilds the tree. The refresh path first asks the server whether the organization changed and
 * reloads only when data comes back. The tree is built recursively from organization 0 downward,
 * with each department's direct members placed before its sub-departments. Those sub-departments
 * are sorted by their order value.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.MyOrgNewAdapter;
import com.jw.iworker.module.addressList.adapter.MyOrgUserAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.OrgSwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * 成员组织
 */

public class OrganizationActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG=OrganizationActivity.class.getSimpleName();

    /**
     * Pull-to-refresh container that also hosts the tree adapter; its refresh callback is the one
     * set up in initEvent.
     */
    private OrgSwipeRefreshLayout swipeRefreshLayout;
    private OrgSwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * Turns the org tree into the visible row list and handles expanding and collapsing; rebuilt
     * trees are passed to it in checkUserChange.
     */
    private MyOrgNewAdapter mMyOrgAdapter;
    /**
     * 要展开的组织的父ID（例如从个人跳转到组织界面，要展开本部门），需显示的list
     */
    private List<Long> mUpOrgId = new ArrayList<>();

    /**
     * Root of the current tree; it is replaced with a fresh node on every checkUserChange.
     */
    private OrgNode<MyUser> orgTree;

    @BindView(R.id.search_list)
    RecyclerView searchList;
    /**
     * Holds member search results; it starts empty, and tapping a row opens that member's profile
     * like a leaf tap in the tree does.
     */
    private MyOrgUserAdapter mSearchAdapter;
    int index = 0;

    @Override
    protected void initView() {
        swipeRefreshLayout = (OrgSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mMyOrgAdapter = new MyOrgNewAdapter();
        // The adapter must be created here because initEvent attaches its click listener and
        // checkUserChange fills it.
        swipeRefreshLayout.setAdapter(mMyOrgAdapter);
        setText("公司组织架构");
        setLeftDefault();
        initSeaarchView();
    }

    /**
     * 初始化搜索结果页面
     */
    private void initSeaarchView() {
        initSearchRecylerView();
        // The search list stays hidden until results are shown, so the tree is what appears first.
        searchList.setVisibility(View.GONE);
    }

    /**
     * 初始化搜索结果列表
     */
    private void initSearchRecylerView() {
        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchAdapter = new MyOrgUserAdapter(R.layout.fra_org_item_layout, new ArrayList<MyUser>());
        searchList.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyUser user = (MyUser) adapter.getData().get(position);
                Intent intent = new Intent(OrganizationActivity.this, UserViewActivity.class);
                intent.putExtra("user_id", user.getId());
                intent.putExtra("is_to_change", true);
                // Uses the same request code 193 as the tree's leaf click, so both paths return
                // through one result code.
                startActivityForResult(intent, 193);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }

    @Override
    public void initEvent() {
        // Only the pull-down refresh does work; refreshMore is empty because the tree is loaded in
        // one piece, not by pages.
        refreshInterface = new OrgSwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                loadNetData();
            }

            @Override
            public void refreshMore() {

            }
        };
        mMyOrgAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Leaf nodes are members and open the profile only when they carry a source user;
                // other nodes are departments and toggle open or closed in place.
                OrgNode<MyUser> node = (OrgNode<MyUser>) mMyOrgAdapter.getDataAtPosition(position);
                if (node != null) {
                    if (node.isLeaf()) {
                        if (node.getSource() != null) {
                            MyUser user = node.getSource();
                            Intent intent = new Intent(OrganizationActivity.this, UserViewActivity.class);
                            intent.putExtra("user_id", user.getId());
                            intent.putExtra("is_to_change", true);
                            startActivityForResult(intent, 193);
                            overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        }
                    } else {
                        mMyOrgAdapter.expandOrCollapse(position);
                    }
                }
            }
        });


    }

    @Override
    protected void initData() {
        // Uses refreshInterface, which is only set in initEvent, so initEvent has to have run
        // before this or a null callback is registered.
        swipeRefreshLayout.setRefreshAction(refreshInterface, false);
        loadDataFromLocal(false);
    }

    /**
     * Fetches every user from the server, converts each JSON entry with UserHelper, and writes the
     * whole batch to the database in one addAll call; the tree is then rebuilt from local data on
     * success, on a false "ret", and on a network error alike.
     */
    public void loadDataFromLocal(final boolean hadCheckChange) {
        NetworkLayerApi.requestUserList(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result.getBoolean("ret")) {
                    if (result != null && result.get("data") != null) {
                        JSONArray userJaArray = result.getJSONArray("data");
                        List<MyUser> userList = new ArrayList<MyUser>();
                        MyUser user;
                        JSONObject userJson;
                        for (int i = 0; i < userJaArray.size(); i++) {
                            userJson = userJaArray.getJSONObject(i);
                            user = UserHelper.userWithDictionary(userJson);
                            userList.add(user);
                        }
                        DbHandler.addAll(userList);
                    }
                }
                checkUserChange(hadCheckChange);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkUserChange(hadCheckChange);
            }
        });
    }

    //检查设否有用户新加入组织或成员变动
    private void checkUserChange(boolean isRefresh) {
        // Placeholder root with id 0 that carries the stored company name; it stays as the root
        // only when buildOrgData finds no organization 0 in the database.
        orgTree = new OrgNode<MyUser>((long) 0, (long) 0
                , (String) PreferencesUtils.getPreferenceValue("iworker.company_name", ""));
        buildOrgData();
        if (mMyOrgAdapter != null) {
            // setData flattens the tree into the rows that should be visible, and those rows are
            // then handed back to the adapter as its displayed list.
            List<OrgNode<MyUser>> showOrgNodeList = mMyOrgAdapter.setData(orgTree);
            mMyOrgAdapter.refreshWithLocalData(showOrgNodeList);
            mMyOrgAdapter.notifyDataSetChanged();
        }
    }

    private void buildOrgData() {
        // Organization id 0 is treated as the top of the hierarchy; without it the tree is left as
        // the bare placeholder.
        MyOrganization firstOrg = (MyOrganization) DbHandler.findById(MyOrganization.class, 0);
        if (firstOrg == null) {
            return;
        }
        orgTree = new OrgNode<MyUser>(firstOrg.getId(), firstOrg.getParent(), firstOrg.getName());
        getSubOrg(firstOrg, orgTree);
    }

    /**
     * 递归获取子组织
     *
     * @param model
     */
    private void getSubOrg(MyOrganization model, OrgNode<MyUser> node) {
        try {
            List<MyOrganization> orgs = new ArrayList<>();
            List<OrgNode<MyUser>> subOrgNodes = new ArrayList<>();
            // Only child organizations with status 1 are loaded, so departments with any other
            // status are left out of the tree together with their members and sub-departments.
            orgs = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent", model.getId(), "status", 1);

            if (CollectionUtils.isNotEmpty(mUpOrgId) && mUpOrgId.contains(node.getId())) {//点击有子结点的子部门，展开其父部门
                node.setExpanded(true);
            }
            node.setLeaf(false);
            node.setDepartmentModel(model);
            // Direct members are added to the node before any sub-department, so they come ahead
            // of the departments in its children.
            node.addShowAllchildren(getSubOrgUsers(model, null));
            node.setSort(model.getOrder());

            if (model != null) {
                for (MyOrganization org : orgs) {
                    // Skips a row that lists itself as its own child, for example a root with id 0
                    // and parent 0, which would otherwise recurse forever.
                    if (org.getId() == model.getId()) {
                        continue;
                    }
                    OrgNode<MyUser> subOrgNode = new OrgNode<MyUser>(org.getId(), model.getId(), org.getName());
                    subOrgNode.setParent(node);
                    subOrgNodes.add(subOrgNode);
                    // Recurses depth-first, so each sub-node is fully built, with its sort value
                    // set from the organization's order, before the siblings are sorted.
                    getSubOrg(org, subOrgNode);
                }
                Collections.sort(subOrgNodes, new Comparator<OrgNode<MyUser>>() {
                    @Override
                    public int compare(OrgNode<MyUser> o1, OrgNode<MyUser> o2) {
                        // Compares by sign only, so the long difference is never cut down to an
                        // int; for sort values 3 and 5 the difference is -2, which gives -1 and
                        // puts the first node ahead.
                        long order = o1.getSort() - o2.getSort();
                        if (order > 0) {
                            return 1;
                        } else if (order < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
            node.addShowAllchildren(subOrgNodes);

        } catch (Exception e) {
            // Any failure, such as a bad database row, is printed and swallowed, so the node keeps
            // whatever children were added before the error.
            e.printStackTrace();
        }

    }

    /**
     * 获取此组织直属人员
     *
     * @param model
     */
    private List<OrgNode<MyUser>> getSubOrgUsers(MyOrganization model, Set<Long> addUserIds) {

        List<OrgNode<MyUser>> users = new ArrayList<>();
        List<Long> managerIds = new ArrayList<>();
        try {
            // A manager id of 0 means there is no primary manager; otherwise that manager is added
            // with sort value 2, but only if internal and not in state -1, -3 or 0.
            if (0L != model.getManager_id()) {
                MyUser user = (MyUser) DbHandler.findById(MyUser.class, model.getManager_id());
                if (user != null && !user.getIs_external() && user.getState() != -1
                        && user.getState() != -3
                        && user.getState() != 0) {
                    addUserNode(users, user, model.getId(), 2, addUserIds);
                    managerIds.add(Long.valueOf(user.getId()));
                }
            }

            // The other managers are a comma-separated list of user ids; each valid one is added
            // with sort value 1. A token that is not a number throws, the catch below absorbs it,
            // and only the nodes added up to that point are returned.
            if (StringUtils.isNotBlank(model.getOtherManager())) {//副经理序列化列表非空
                StringTokenizer st = new StringTokenizer(model.getOtherManager(), ",");
                while (st.hasMoreTokens()) {
                    MyUser user = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(st.nextToken()));
                    if (user != null && !user.getIs_external() && user.getState() != -1
                            && user.getState() != -3
                            && user.getState() != 0) {
                        addUserNode(users, user, model.getId(), 1, addUserIds);
                        managerIds.add(Long.valueOf(user.getId()));
                    }
                }
            }
            RealmResults<MyUser> mysUser = (RealmResults<MyUser>) DbHandler.findResultByOrgID(MyUser.class, model.getId());
            for (MyUser user : mysUser) {
                // Members already added as managers are skipped so nobody appears twice. Unlike
                // managers, ordinary members are not filtered by state, only by being external.
                if (!managerIds.contains(user.getId()) && !user.getIs_external()) {
                    addUserNode(users, user, model.getId(), 0, addUserIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return users;
    }

    /**
     * @param path 获取从此部门到根部门的完整路径
     */
    private void getUpOrgId(List<Long> path, long orgId) {
        // Walks from orgId up through its parents, adding each id once. It stops at a missing
        // organization, at id 0, or at a parent of 0; for org 7 with parent 3, and org 3 with
        // parent 0, the path becomes [7, 3].
        MyOrganization org = (MyOrganization) DbHandler.findById(MyOrganization.class, orgId);
        if (org == null) {
            return;
        }
        if (!path.contains(org.getId())) {
            path.add(org.getId());
        }
        if (org.getId() != 0L && org.getParent() != 0L) {
            getUpOrgId(path, org.getParent());
        }
    }

    /**
     * 添加人员到组织结构中
     *
     * @param users
     * @param user
     */
    private void addUserNode(List<OrgNode<MyUser>> users, MyUser user, long orgId, int isMeger, Set<Long> addUserIds) {
        // The label is the user's name with their state text appended, and the position goes in as
        // the subtitle; the isMeger value (2, 1 or 0) becomes the node's sort value.
        OrgNode<MyUser> node = new OrgNode<MyUser>(user.getId(), orgId, user.getName() + UserManager.getUserStateString(user), user.getPosition());
        node.setSource(user);
        node.setExpanded(false);
        node.setLeaf(true);
        node.setSort(isMeger);
        users.add(node);
        // addUserIds may be null, and getSubOrg always passes null, so ids are only recorded when
        // a caller supplies a set.
        if (addUserIds != null) {
            addUserIds.add(Long.valueOf(user.getId()));
        }
    }

    private int getCurrentOrgUserNum(List<OrgNode<MyUser>> orgNodes) {
        // Adds up getChildSize over the non-null nodes; a null or empty list counts as 0.
        if (!CollectionUtils.isEmpty(orgNodes)) {
            int size = 0;
            for (int i = 0, len = orgNodes.size(); i < len; i++) {
                OrgNode<MyUser> node = orgNodes.get(i);
                if (node != null) {
                    size = size + node.getChildSize();
                }
            }
            return size;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected int getActivityTag() {
        return R.integer.OrganizationActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organization;
    }

    public void refreshOrg(List<MyUser> users) {
        // A null list means there is nothing to apply, so no refresh is triggered.
        if (users != null) {
            refresh();
        }
    }

    public void onResumeFragment() {
        // The replacement users are read from the application and then cleared, so each batch is
        // applied only once.
        if (IworkerApplication.getInstance().getReplaceUserModel() != null) {
            List<MyUser> users = IworkerApplication.getInstance().getReplaceUserModel();
            refreshOrg(users);
            IworkerApplication.getInstance().setReplaceUserModel(null);
        }
    }

    private void loadNetData() {
        NetworkLayerApi.checkOrgChange(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // The spinner is stopped before the result is checked, so it ends whether or not a
                // reload follows.
                swipeRefreshLayout.setRefreshing(false);
                if (result != null) {
                    // A reload only happens when the server sends a non-null "data" value;
                    // otherwise the tree on screen is kept.
                    if (result.containsKey("data") && result.get("data") != null) {
                        loadDataFromLocal(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
