/*
 * Shows the companies of the signed-in user in a pull-to-refresh list, and lets the user switch
 * company or, when the list is empty, create one. requestCompanyList rebuilds myCompanies and the
 * adapter on each load. A switch or a create writes the chosen company id and name to preferences
 * and to SocketConfig, then calls requestVerifyCredentials. That call saves myCompanies to the
 * database and moves on to lock-screen setup, the guide or the home page, always finishing this
 * screen. The quit action in the title bar clears all preferences and returns to login.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.PermissionConfig;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CompanyHelper;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.adapter.CompanyListAdapter;
import com.jw.iworker.module.login.ui.GuideActivity;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.module.more.ui.LockScreenPwdActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserCenterActivity extends BaseActivity {

    private CompanyListAdapter companyListAdapter;
    /**
     * Shared between the callbacks: the list load or createCompany replaces it, and
     * requestVerifyCredentials saves whatever it holds at that moment.
     */
    private ArrayList<MyCompany> myCompanies;
    private MySwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getActivityTag() {
        return R.integer.UserCenterActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_center;
    }

    @Override
    protected void initView() {
        setText(R.string.is_private_center);
        setRightText(R.string.is_btn_text_quit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every stored preference is cleared, not just the login values, before the login
                // screen opens; finish keeps Back from returning here.
                PreferencesUtils.clear();
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        companyListAdapter = new CompanyListAdapter();
        companyListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Only requestCompanyList adds the id -1 entry, and only when the server returns
                // no companies and creating one is still allowed.
                final MyCompany myCompany = companyListAdapter.getDataWithPosition(position);
                // id -1 marks the "create company" placeholder entry
                if(myCompany.getId() == -1L){
                    PromptManager.showEditTextDialogWithTwoAction(UserCenterActivity.this, R.string.is_create_company_title, true, new PromptManager.TwoAction() {
                        @Override
                        public void onPositiveInvoke(CharSequence charSequence) {
                            // The create flag is read again when the user confirms; if it is
                            // false, a toast is shown and no request is sent.
                            if((boolean)PreferencesUtils.getPreferenceValue("key_is_can_create_company_flag",true)){
                                createCompany(charSequence.toString());
                            }else{
                                ToastUtils.showShort("亲,您已经创建过公司了!");
                            }

                            // The base handler runs after either branch, whether or not a company
                            // was created.
                            super.onPositiveInvoke(charSequence);
                        }
                    });
                }else {
                    PromptManager.showChangeCompany(UserCenterActivity.this, new PromptManager.PositiveHandle() {
                        @Override
                        public void clickSure() {
                            // The order is fixed: the read database is closed, the new company id
                            // goes to preferences and SocketConfig, the name is saved, and only
                            // then are credentials verified.
                            DbHandler.closeReadRealm();
                            PreferencesUtils.putPreferenceValue("iworker.company_id", myCompany.getId());
                            SocketConfig.putCompanyId(IworkerApplication.getContext(),myCompany.getId());
                            PreferencesUtils.putPreferenceValue("iworker.company_name", myCompany.getName());
                            requestVerifyCredentials();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This uses the adapter created in initEvent, so it needs initEvent to have run first.
        swipeRefreshLayout.setAdapter(companyListAdapter);
        // A pull-down reloads the whole list through requestCompanyList; refreshMore is empty, so
        // there is no paging.
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                requestCompanyList();
            }

            @Override
            public void refreshMore() {

            }
        },false);

        requestCompanyList();
    }

    private void createCompany(String companyName){
        Map<String,Object> params = new HashMap<>();
        params.put("name",companyName);
        // Only a success listener is passed here. The response replaces myCompanies with a
        // one-item list, so requestVerifyCredentials saves just the new company.
        NetworkLayerApi.createCompany(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                myCompanies = new ArrayList<>();
                MyCompany myCompany = CompanyHelper.companyWithDictionary(response);
                myCompanies.add(myCompany);
                PreferencesUtils.putPreferenceValue("iworker.company_id", myCompany.getId());
                SocketConfig.putCompanyId(IworkerApplication.getContext(),myCompany.getId());
                PreferencesUtils.putPreferenceValue("iworker.company_name", myCompany.getName());
                requestVerifyCredentials();
            }
        });
    }

    private void requestCompanyList(){
        // The request is sent with no parameters. Both callbacks stop the refresh spinner, and a
        // null response leaves the current list unchanged.
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.COMPANY_LIST_URL), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                swipeRefreshLayout.setRefreshing(false);
                if(null != response){
                    myCompanies = new ArrayList<>();
                    if(response.size()!=0) {
                        MyCompany myCompany;
                        for(int i = 0;i<response.size();i++){
                            JSONObject object = response.getJSONObject(i);
                            myCompany = CompanyHelper.companyWithDictionary(object);
                            myCompanies.add(myCompany);
                        }
                        // A non-empty list under mNewUrlFlag 1 turns off company creation for
                        // good. For example, after a load that returns 2 companies, a later empty
                        // load shows an empty list instead of the create entry.
                        if(IworkerApplication.mNewUrlFlag == 1){
                            PreferencesUtils.putPreferenceValue("key_is_can_create_company_flag", false);
                        }

                    }else {
                        if((boolean)PreferencesUtils.getPreferenceValue("key_is_can_create_company_flag",true)){
                            MyCompany myCompany = new MyCompany();
                            myCompany.setName(getString(R.string.is_create_company_title));
                            myCompany.setId(-1L);
                            myCompanies.add(myCompany);
                        }

                    }
                    // The adapter always receives a new list; this list is empty when there are no
                    // companies and creation is turned off.
                    companyListAdapter.refreshWithLocalData(myCompanies);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void requestVerifyCredentials() {
        // On success, the loaded companies are saved first, then navigation runs.
        // isShengHuaPrivate goes to lock-screen setup ahead of everything else. On a first entry
        // (default true), private builds skip the guide. Errors show a network toast, and the user
        // stays on this screen.
        NetworkLayerApi.requestVerifyCredentials(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // myCompanies is still null if no list has loaded and no company has been created,
                // and then nothing is saved.
                if(myCompanies != null){
                    DbHandler.addAll(myCompanies);
                }

                if (PermissionConfig.isShengHuaPrivate()) {
                    navigationToSetLockScreen();
                    return;
                }

                if((boolean) PreferencesUtils.getPreferenceValue("key_is_fist_enter",true)){
                    if(PermissionConfig.isPrivate()){
                        navigationToHome();
                    }else {
                        navigationToGuide();
                    }
                }else{
                    navigationToHome();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        }, null);
    }

    /**
     * Each navigation helper finishes this activity after starting the next one, so Back does not
     * return to the company list.
     */
    private void navigationToGuide(){
        Intent intent = new Intent(this,GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void navigationToHome(){
        Intent intent = new Intent(this,HomePageActivity.class);
        startActivity(intent);
        finish();
    }

    private void navigationToSetLockScreen(){
        Intent intent = new Intent(this, LockScreenPwdActivity.class);
        // The lock-screen screen is opened with "is_back_type" set to true and
        // "extra.param.type.key" set to 0.
        intent.putExtra("is_back_type", true);
        intent.putExtra("extra.param.type.key", 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh callback is detached when the screen is destroyed.
        swipeRefreshLayout.removeRefreshAction();
    }
}
