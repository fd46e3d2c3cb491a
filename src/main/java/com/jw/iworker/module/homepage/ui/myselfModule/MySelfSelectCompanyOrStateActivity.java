/*
 * Shows the user's companies from the local Realm cache in a swipe-refresh list and lets them
 * create a new company or switch to an existing one. initData first fills the list from the cache.
 * It then asks the engine for the server list, and when the engine reports back, the cache is read
 * again using the row count the engine passes. Tapping the row whose id is -1 opens a name dialog
 * for creating a company, and tapping any other row asks for confirmation and then switches to
 * that company.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CompanyListModel;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.MySelfSelectCompanyOrStateEngine;
import com.jw.iworker.module.homepage.ui.adapter.CompanyListAdapter;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MySelfSelectCompanyOrStateActivity extends BaseActivity {

    MySelfSelectCompanyOrStateEngine mySelfSelectCompanyOrStateEngine;
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reassigned from DbHandler.getRealm() on every local load, so it always points at the
     * instance used by the latest query.
     */
    private Realm mRealm;
    private CompanyListAdapter companyListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_self_select_company_or_state;
    }

    @Override
    protected void initView() {
        setText(R.string.is_select_company);
        setLeftDefault();
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        // initData binds this adapter and calls this engine, so both must already exist by the
        // time it runs.
        companyListAdapter = new CompanyListAdapter();
        mySelfSelectCompanyOrStateEngine = new MySelfSelectCompanyOrStateEngine(this);
        companyListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Reads the tapped row again by id from the local database, so that the
                // change-company call gets the stored CompanyListModel rather than the adapter's
                // MyCompany row.
                CompanyListModel dataWithPosition = DbHandler.findById(CompanyListModel.class, companyListAdapter.getDataWithPosition(position).getId());
                if (dataWithPosition.getId() == -1) {//创建新的公司
                    PromptManager.showEditTextDialogWithTwoAction(MySelfSelectCompanyOrStateActivity.this, R.string.is_create_company_title, true, new PromptManager.TwoAction() {
                        @Override
                        public void onPositiveInvoke(CharSequence content) {
                            // Checks the create permission again at the moment of confirmation;
                            // when it is not allowed, only a toast is shown and no request is
                            // sent.
                            if(PreferencesUtils.getCanCreateCompany()){
                                mySelfSelectCompanyOrStateEngine.createCompany(content.toString());
                            }else{
                                ToastUtils.showShort("亲,您已经创建过公司了!");
                            }
                            super.onPositiveInvoke(content);
                        }
                    });
                } else {//切换公司其余的动作
                    // The switch runs only after the user confirms, and it uses the model that was
                    // read when the row was tapped.
                    PromptManager.showChangeCompany(MySelfSelectCompanyOrStateActivity.this, new PromptManager.PositiveHandle() {
                        @Override
                        public void clickSure() {
                            mySelfSelectCompanyOrStateEngine.changeCompany(dataWithPosition);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setAdapter(companyListAdapter);
        // Shows up to ten cached rows straight away, before any server data arrives.
        loadDataFromLocal(10);//初始10条数据
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
               loadDataFromNet();
            }

            @Override
            public void refreshMore() {
            }
        }, false);
        // Also fetches from the server once on open, without waiting for a pull-down.
        loadDataFromNet();
    }

    private void loadDataFromLocal(final int size) {
        mRealm = DbHandler.getRealm();
        RealmResults<CompanyListModel> realmResults;
        // When creating a company is allowed, every cached row is shown, including the id -1
        // create row; otherwise only ids above 0 are kept, which hides that row.
        if(PreferencesUtils.getCanCreateCompany()){
            realmResults = mRealm.where(CompanyListModel.class).findAllSorted("mSortAtTime", true);
        }else{
            realmResults = mRealm.where(CompanyListModel.class).greaterThan("id",0).findAllSorted("mSortAtTime", true);
        }

        List<CompanyListModel> copy = new ArrayList<>(realmResults);
        // The adapter shows MyCompany rows: each cached company is handed over as one (id and name).
        List<MyCompany> rows = new ArrayList<>();
        // Keeps the first size rows in mSortAtTime order: with 25 cached and size 10 the list gets
        // 10 rows, and with 4 cached it gets all 4.
        for (CompanyListModel model : copy.size() > size ? copy.subList(0, size) : copy) {
            MyCompany row = new MyCompany();
            row.setId(model.getId());
            row.setName(model.getName());
            rows.add(row);
        }
        // Replaces the whole list, so repeated loads never add duplicate rows.
        companyListAdapter.refreshAfterClear(rows);
    }

    private void loadDataFromNet(){
        mySelfSelectCompanyOrStateEngine.gainCompanyList(swipeRefreshLayout, new OnNetDataBack() {
            @Override
            public void OnNetDataBack(int size) {
                // Reloads from the cache rather than using the network reply directly, taking the
                // row count the engine reports.
                loadDataFromLocal(size);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the refresh callbacks so that a later refresh cannot reach this finished
        // activity.
        swipeRefreshLayout.removeRefreshAction();
    }
}
