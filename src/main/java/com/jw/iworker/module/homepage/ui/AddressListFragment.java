/*
 * Contacts screen that holds two or three tabbed child lists: company members, organization
 * structure and, when allowed, external members. initEvent builds the tabs, the ViewPager adapter
 * and a TaskReceiver, then sets up the toolbar invite button. While the fragment is resumed the
 * receiver is registered, and each task result reloads every child list from the local database on
 * the UI thread. When the fragment is shown again after being hidden, it fetches the user list
 * from the server, writes it to the database and reloads the contacts and organization lists. A
 * stored "org_change" flag also triggers an organization reload.
 */
package com.jw.iworker.module.homepage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.ui.MyContactsFragment;
import com.jw.iworker.module.addressList.ui.MyOrgFragment;
import com.jw.iworker.module.addressList.ui.MyOutSideUsersFragment;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.invite.ui.InviteShenhuaActivity;
import com.jw.iworker.module.invite.ui.InviteTableActivity;
import com.jw.iworker.receiver.TaskReceiver;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressListFragment extends BaseFragment implements TaskReceiver.OnTaskResultBackListener {
    /**
     * Tab titles in page order: company members, organization structure, external members. The
     * third is used only when the external tab is added.
     */
    private static final String[] CONTACT_OUTSIDE_CATEGORY_TABLES = {"公司成员", "组织架构", "外部成员"};
    /**
     * Pages given to the adapter, in tab order. The list is cleared before filling so a repeated
     * initEvent does not duplicate pages.
     */
    private List<BaseFragment> mFragmentCollection = new ArrayList<>();
    private MyContactsFragment mMyContacts;
    private MyOrgFragment mMyOrgFragment;
    private MyOutSideUsersFragment mMyOutSideUsers;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Created in initEvent, so onResume and onPause skip it until then.
     */
    private TaskReceiver mTaskReceiver;

    public static AddressListFragment newInstance() {
        return new AddressListFragment();
    }
    @Override
    protected int getFragmentTag() {
        return R.integer.AddressListFragment;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.search).setVisibility(View.GONE);
        setText(getString(R.string.is_company_contacts));
    }

    @Override
    public void initEvent() {
        // The two boolean arguments are passed as false.
        mMyContacts = MyContactsFragment.getInstance(false,false);
        mMyOrgFragment = new MyOrgFragment();
        mFragmentCollection.clear();
        mFragmentCollection.add(mMyContacts);
        mFragmentCollection.add(mMyOrgFragment);
        mTabLayout.addTab(mTabLayout.newTab().setText(CONTACT_OUTSIDE_CATEGORY_TABLES[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(CONTACT_OUTSIDE_CATEGORY_TABLES[1]));
        // Keeps both pages alive off-screen so switching tabs does not recreate them. This is
        // raised to 3 when the external tab exists.
        mViewPager.setOffscreenPageLimit(2);
        //权限 or 外部成员团队
        if (PermissionUtils.canInviteExternal()
                || StringUtils.isNotBlank((String) PreferencesUtils.getPreferenceValue("outside_user_ids_modle_json_key", ""))) {
            // The external tab is shown when the user may invite external members, or when a
            // non-blank outside-user JSON string is stored in preferences.
            mTabLayout.addTab(mTabLayout.newTab().setText(CONTACT_OUTSIDE_CATEGORY_TABLES[2]));
            mMyOutSideUsers = new MyOutSideUsersFragment();
            mFragmentCollection.add(mMyOutSideUsers);
            mViewPager.setOffscreenPageLimit(3);
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        TabLayoutPageAdapter tabLayoutPageAdapter = new TabLayoutPageAdapter(getChildFragmentManager(), Arrays.asList(CONTACT_OUTSIDE_CATEGORY_TABLES), mFragmentCollection);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tabs are linked to the pager both by the page-change listener above and by
        // setupWithViewPager. The titles come from the adapter.
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
        // This fragment is the listener, so onTaskResultBack runs for each result once the
        // receiver is registered in onResume.
        mTaskReceiver = new TaskReceiver(this);
        updateUIWithUserCanInvite();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTaskReceiver != null) {
            // Registers with the application context, the same context used to unregister in
            // onPause, so both calls act on one registration.
            mTaskReceiver.registerTaskReceiver(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTaskReceiver != null) {
            mTaskReceiver.unRegisterTaskReceiver(getActivity().getApplicationContext());
        }
    }

    /**
     * Posts a local reload of the contacts list to the UI thread. It does nothing if the fragment
     * is detached (no activity) or the child was never created. The two methods below follow the
     * same pattern.
     */
    private void loadUsersFromLocal() {
        Activity context = getActivity();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMyContacts != null) {
                        mMyContacts.loadDataFromLocal();
                    }
                }
            });
        }
    }

    private void loadOrgFromLocal() {
        Activity context = getActivity();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMyOrgFragment != null) {
                        // Passes false here, while the hidden-change paths pass true after a data
                        // change.
                        mMyOrgFragment.loadDataFromLocal(false);
                    }
                }
            });
        }
    }

    private void loadOutUserFromLocal() {
        Activity context = getActivity();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMyOutSideUsers != null) {
                        mMyOutSideUsers.loadDataFromLocal();
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible; hiding it triggers no reload.
        if (!hidden) {
            checkUserChanged();
            checkOrgChanged();
        }
    }

    /**
     * One-shot check: the flag is reset to false before reloading, so a later show does not reload
     * again until something sets the flag back to true.
     */
    private void checkOrgChanged() {
        Boolean userChanged = (Boolean) PreferencesUtils.getPreferenceValue("org_change", false);
        if (userChanged) {
            PreferencesUtils.putPreferenceValue("org_change", false);
            if (mMyOrgFragment != null) {
                mMyOrgFragment.loadDataFromLocal(true);
            }
        }
    }

    /**
     * Asks the server for the full user list on every show. On success with a non-null "data"
     * array, each entry is turned into a user object, all are saved through DbHandler.addAll, and
     * both lists reload from the database. A failed request or "ret" false leaves the local lists
     * unchanged.
     */
    private void checkUserChanged() {
        NetworkLayerApi.requestUserList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject.getBoolean("ret") && jsonObject.get("data") !=null) {
                    JSONArray dataArr = jsonObject.getJSONArray("data");
                    List users = new ArrayList<>();
                    for (int i = 0; i < dataArr.size(); i++) {
                        Object user = UserHelper.userWithDictionary(dataArr.getJSONObject(i));
                        users.add(user);
                    }
                    DbHandler.addAll(users);
                    if (mMyContacts != null) {
                        mMyContacts.loadDataFromLocal();
                    }
                    if (mMyOrgFragment != null) {
                        mMyOrgFragment.loadDataFromLocal(true);
                    }

                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, and the lists keep whatever is already in the database.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }

    @Override
    public void onTaskResultBack() {
        loadUsersFromLocal();
        loadOrgFromLocal();
        loadOutUserFromLocal();
    }

    /**
     * Chooses the toolbar's right-side button from two application flags. When mNewUrlFlag is not
     * 1, admins or external inviters get "邀请", which opens InviteTableActivity. When mNewUrlFlag
     * is 1, only mShenhuaFlag == 1 together with external-invite permission gives "邀请外部成员", which
     * opens InviteShenhuaActivity. Any other combination sets no button.
     */
    private void updateUIWithUserCanInvite() {
        // The current user id is read from preferences, with 0 as the default when none is stored.
        boolean isAdmin = PermissionUtils.isCompanyAdmin((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        boolean isInviteExternal = PermissionUtils.canInviteExternal();

        if (IworkerApplication.mNewUrlFlag != 1) {
            if (isAdmin || isInviteExternal) {
                setRightText("邀请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InviteTableActivity.class);
                        // Permission is checked again at click time, so the "out" extra reflects
                        // the permission at that moment, not at setup.
                        if (PermissionUtils.canInviteExternal()) {
                            intent.putExtra("out", true);
                        }
                        getActivity().startActivity(intent);
                    }
                });
            }
        }else{
            if(IworkerApplication.mShenhuaFlag !=1){
                return;
            }else {
                if (isInviteExternal) {
                    setRightText("邀请外部成员", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), InviteShenhuaActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        }

    }

    @Override
    protected int getResourceId() {
        return R.layout.address_list_fragment_tab_layout;
    }

    @Override
    protected void initData() {

    }

}
