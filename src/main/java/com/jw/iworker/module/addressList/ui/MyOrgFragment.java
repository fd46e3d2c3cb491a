/*
 * Shows the company's organization tree, with departments that expand or collapse and users as
 * leaves that open a profile, inside a swipe-refresh list. initData asks the server for the full
 * user list, stores it in the database, and then checkUserChange builds the tree from stored
 * organizations and a Realm user query. The tree reaches the adapter only when that query's change
 * listener fires. A pull to refresh asks the server whether the organization changed and, when the
 * response carries data, repeats the whole load with is_ref true so the list keeps its scroll
 * position. userRealms and userRealmsListener are replaced on each rebuild and detached in
 * onDestroy.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.MyOrgNewAdapter;
import com.jw.iworker.module.addressList.help.OrganizationHelp;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.OrgSwipeRefreshLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrgFragment extends BaseFragment {

    private OrgSwipeRefreshLayout swipeRefreshLayout;
    private MyOrgNewAdapter mMyOrgAdapter;
    private OrgSwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * The user query whose listener builds the tree; replaced on each rebuild.
     */
    private RealmResults userRealms;
    private RealmChangeListener userRealmsListener;

    private OrgNode<MyUser> orgTree;
    /**
     * Root of the tree, rebuilt on each call to checkUserChange.
     */
    private OrgNode<MyOrganization> companyNode;
    private List<Long> mUpOrgId = new ArrayList<>();

    private void initRefresh() {
        // Created during initEvent and handed to the layout in initData, so initEvent has to run
        // first or the layout receives null.
        refreshInterface = new OrgSwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Only pulling for new data does anything; refreshMore is left empty.
                loadNetData();
            }

            @Override
            public void refreshMore() {

            }
        };
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (OrgSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        mMyOrgAdapter = new MyOrgNewAdapter();
        swipeRefreshLayout.setAdapter(mMyOrgAdapter);
    }

    @Override
    public void initEvent() {
        initRefresh();
        mMyOrgAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each position is read as a user node; a branch toggles open or closed, and a
                // leaf with a user opens that profile with is_to_change set.
                OrgNode<MyUser> newOrgNode = (OrgNode<MyUser>) mMyOrgAdapter.getDataAtPosition(position);
                if (newOrgNode != null) {
                    if (!newOrgNode.isLeaf()) {
                        mMyOrgAdapter.expandOrCollapse(position);
                    } else {
                        if (newOrgNode.getSource() != null) {
                            MyUser myUser = newOrgNode.getSource();
                            Intent intent = new Intent(getActivity().getApplicationContext(), UserViewActivity.class);
                            intent.putExtra("user_id", myUser.getId());
                            intent.putExtra("is_to_change", true);
                            getActivity().startActivityForResult(intent, 193);
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshAction(refreshInterface, false);
        loadDataFromLocal(false);
    }

    /**
     * Despite its name, this requests the user list from the server. When ret is true and data is
     * present, each item is converted and added to the database. checkUserChange then runs even
     * when ret is false, building the tree from whatever is already stored; on a network error
     * only a toast is shown and no tree is built.
     */
    public void loadDataFromLocal(final boolean is_ref) {
        NetworkLayerApi.requestUserList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.getBoolean("ret")) {
                    if (response.get("data") != null) {
                        JSONArray data = response.getJSONArray("data");
                        List<MyUser> result = new ArrayList<MyUser>();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            MyUser model = UserHelper.userWithDictionary(item);
                            result.add(model);
                        }
                        //add all new data
                        DbHandler.addAll(result);
                    }
                }
                checkUserChange(is_ref);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void checkUserChange(final boolean is_ref) {
        //初始化公司根节点
        companyNode = new OrgNode<>(0L, 0L, GlobalVariableUtils.getCompanyName());
        MyOrganization rootOrganization = (MyOrganization) DbHandler.findById(MyOrganization.class, 0);
        if (rootOrganization == null) return;
        // copyFromRealm gives unmanaged copies, so the helper maps built below can change them
        // outside a write transaction.
        MyOrganization myOrganization = DbHandler.getRealm().copyFromRealm(rootOrganization);
        companyNode.setSource(myOrganization);
        companyNode.setExpanded(true);
        //初始化组织架构数据
        final List<MyOrganization> orgList = DbHandler.getRealm().copyFromRealm(DbHandler.findAll(MyOrganization.class));
        // The organization and user maps are built from the same copied list, and both are
        // captured by the listener below.
        final Map<Long, List<MyOrganization>> orgMap = OrganizationHelp.getOrgMap(orgList);
        //构建用户模型
        final Map<Long, List<MyUser>> userMap = OrganizationHelp.getUserMap(orgList);
        OrganizationHelp.matchOrgAndOrg(orgMap, orgList);
        // 查询结果结构改变后的监听
        if (userRealms != null && userRealmsListener != null) {
            userRealms.removeChangeListener(userRealmsListener);
        }
        userRealms = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);
        userRealmsListener = new RealmChangeListener() {
            @Override
            public void onChange(Object object) {
                // The listener removes itself on its first call, so the tree is built once per
                // checkUserChange; later user changes show only after another load.
                userRealms.removeChangeListener(this);
                List<MyUser> realmResults = DbHandler.getRealm().copyFromRealm(userRealms);
                //构建组织架构
                OrganizationHelp.matchOrgAndUser(userMap, realmResults);
                OrganizationHelp.buildTreeNode(companyNode, userMap, orgMap);
                // setData turns the root node into the node list that refreshWithLocalData then
                // displays.
                List<OrgNode<MyUser>> data = mMyOrgAdapter.setData(companyNode);
                if (mMyOrgAdapter != null) {
                    mMyOrgAdapter.refreshWithLocalData(data);
                    // Only the first load scrolls, to three rows past the adapter's
                    // getMyPosition(); a refresh keeps the current position.
                    if (!is_ref) {
                        swipeRefreshLayout.smoothScrollToPosition(mMyOrgAdapter.getMyPosition() + 3);
                    }
                }

            }
        };
        userRealms.addChangeListener(userRealmsListener);
    }

    @Override
    public void onDestroy() {
        if (userRealms != null && userRealmsListener != null) {
            userRealms.removeChangeListener(userRealmsListener);
        }
        super.onDestroy();
    }

    private void loadNetData() {
        NetworkLayerApi.checkOrgChange(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner stops on either outcome; a reload runs only when the response holds
                // a non-null "data" entry.
                swipeRefreshLayout.setRefreshing(false);
                if (response != null && response.containsKey("data") && response.get("data") != null) {
                    loadDataFromLocal(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MyOrgFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.contact_org_layout;
    }
}
