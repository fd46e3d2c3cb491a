/*
 * Lists the user's companies and switches the session to the one the user picks. initData shows
 * companies stored in Realm, then requests the list from the network, which is sorted, shown and
 * saved back to the database; pull-to-refresh repeats the request. A tap asks for confirmation,
 * rejects a null or already active company, and sends a change request whose response supplies the
 * new user. On success the user and company ids are written to preferences and SocketConfig, the
 * push service manager is cleared and restarted, and HomePageActivity replaces this screen.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CompanyHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.globeNetwork.ServiceManager;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.adapter.CompanyListAdapter;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：我的公司列表
 */
public class MyCompanyListActivity extends BaseActivity {

    /**
     * Created in initEvent and read by initData and loadDataFromLocal, so it must exist before
     * initData runs.
     */
    private CompanyListAdapter companyListAdapter;
    private MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * 在子类的该方法中做初始化操作
     */
    @Override
    protected void initView() {
        setText(R.string.is_select_company);
        setLeftDefault();
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 在子类的该方法中做事件监听操作
     */
    @Override
    protected void initEvent() {
        companyListAdapter = new CompanyListAdapter();
        companyListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                //事件分析
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_select_company));
                try {
                    // The lookup of the clicked company sits inside the try, so a bad position is
                    // printed rather than crashing the click; the change runs only after the user
                    // confirms the dialog and checkCanChangeCompany passes.
                    final MyCompany myCompany = companyListAdapter.getDataWithPosition(position);
                    PromptManager.showChangeCompany(MyCompanyListActivity.this, new PromptManager.PositiveHandle() {
                        @Override
                        public void clickSure() {
                            //判断是否可以选择该公司
                            if (checkCanChangeCompany(myCompany)) {
                                //切换公司
                                changeCompany(myCompany);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 在子类的该方法中做数据初始化操作
     */
    @Override
    protected void initData() {
        swipeRefreshLayout.setAdapter(companyListAdapter);               //设置适配器
        loadDataFromLocal();                                            //加载本地的数据
        // Pull-to-refresh reloads from the network; the load-more callback only stops the spinner,
        // because nothing more is fetched for this list.
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                loadDataFromNet();
            }

            @Override
            public void refreshMore() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, false);
        // The local list shows first and is replaced when the network response arrives.
        loadDataFromNet();                                             //加载网络数据
    }

    /**
     * 加载本地的数据
     */
    private void loadDataFromLocal() {
        // Only rows with an id greater than 0 are shown, newest created_at first.
        RealmResults<MyCompany> ds = DbHandler.getRealm().where(MyCompany.class).greaterThan("id", 0).findAllSorted("created_at", Sort.DESCENDING);
        companyListAdapter.refreshWithLocalData(new ArrayList<MyCompany>(ds));
    }

    /**
     * 请求网络数据
     */
    private void loadDataFromNet() {
        NetworkLayerApi.requestMyCompanyList(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The spinner is stopped on both success and error, so a pull-to-refresh never
                // stays spinning.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null response leaves the local list on screen and writes nothing.
                if (response != null) {
                    List<MyCompany> myCompanyList = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject dic = response.getJSONObject(i);
                        MyCompany company = CompanyHelper.companyWithDictionary(dic);
                        myCompanyList.add(company);
                        // The create-company flag is only ever set to false here: when any listed
                        // company has is_creator true, or when mNewUrlFlag is 1; nothing in this
                        // method sets it back to true.
                        if(company.is_creator()){
                            PreferencesUtils.putPreferenceValue("key_is_can_create_company_flag",false);
                        }
                    }
                    if(IworkerApplication.mNewUrlFlag == 1){
                        PreferencesUtils.putPreferenceValue("key_is_can_create_company_flag",false);
                    }
                    // The sorted list is shown first, then stored with DbHandler.addAll so a later
                    // loadDataFromLocal can show it.
                    showCompareCompany(myCompanyList);
                    DbHandler.addAll(myCompanyList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 根据创建时间排序
     *
     * @param companyList 公司集合
     */
    private void showCompareCompany(List<MyCompany> companyList) {
        // An empty list leaves the adapter untouched, so a network reply with no companies keeps
        // whatever the local load showed.
        if (CollectionUtils.isNotEmpty(companyList)) {
            Collections.sort(companyList, new Comparator<MyCompany>() {
                @Override
                public int compare(MyCompany o1, MyCompany o2) {
                    // Sorts ascending by created_at: with values 100 and 250 the difference is
                    // -150, so the company created at 100 comes first.
                    return (int)(o1.getCreated_at() - o2.getCreated_at());
                }
            });
            companyListAdapter.refreshAfterClear(companyList);
        }
    }

    /**
     * 检测要切换的公司是否可以切换
     *
     * @param company 公司
     * @return 是否可以切换
     */
    private boolean checkCanChangeCompany(MyCompany company) {

        //选择的公司不能为空
        if (company == null) {
            ToastUtils.showLong("公司数据错误!");
            return false;
        }

        //判断是否是当前公司不能为当前公司
        long nowCompanyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (nowCompanyId == company.getId()) {
            ToastUtils.showLong("正在使用当前公司!");
            return false;
        }

        return true;
    }

    /**
     * 切换公司
     *
     * @param company 要切换的公司
     */
    private void changeCompany(final MyCompany company) {
        // The progress dialog is dismissed in every outcome, before any response handling.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_change_companying));
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company.getId());
        map.put("api_version",AppUtils.getVersionName(IworkerApplication.getContext()));
        NetworkLayerApi.changeCompany(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    try {
                        // oldCompanyId and oldCompanyName hold the selected company's id and name;
                        // they become the saved current company below.
                        long oldCompanyId = company.getId();
                        String oldCompanyName = company.getName();
                        // The read Realm and UI cache are released before the new ids are written,
                        // so state held for the previous company is dropped first.
                        DbHandler.closeReadRealm();
                        //清除UI缓存数据
                        ErpCacheDataFromUI.clearUICacheData();
                        //保存用户id和公司id
                        PreferencesUtils.putPreferenceValue("iworker.userid", response.getLongValue("id"));
                        SocketConfig.putUserId(IworkerApplication.getContext(),response.getLongValue("id"));
                        PreferencesUtils.putPreferenceValue("iworker.company_id", oldCompanyId);
                        SocketConfig.putCompanyId(IworkerApplication.getContext(),oldCompanyId);
                        PreferencesUtils.putPreferenceValue("iworker.company_name", oldCompanyName);
                        MyUser myUser = UserHelper.userWithDictionary(response);
                        DbHandler.add(myUser);
                        CrashReportUtil.setUserId("公司:" + myUser.getCompany().getName() + ",用户:" + myUser.getName());
                        //重启push服务
                        if (null == IworkerApplication.getInstance().mServiceManager) {
                            // A missing service manager is created first, so clear and
                            // restartService always have an instance to act on.
                            IworkerApplication.getInstance().mServiceManager = new ServiceManager(IworkerApplication.getInstance());
                        }
                        IworkerApplication.getInstance().mServiceManager.clear();
                        IworkerApplication.getInstance().mServiceManager.restartService();
                        // Navigation happens only if every step above succeeded; on an exception
                        // it is printed and the user stays on this list.
                        toHomePageActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                // On a network error the current company is left unchanged and a toast reports the
                // failure.
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * 跳转主页并且关闭当前
     */
    private void toHomePageActivity() {
        startActivity(new Intent(this, HomePageActivity.class));
        // Finishing removes this list from the back stack once the home page opens.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh callbacks, which reference this activity, are detached when it is destroyed.
        swipeRefreshLayout.removeRefreshAction();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MyCompanyListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_self_select_company_or_state;
    }
}
