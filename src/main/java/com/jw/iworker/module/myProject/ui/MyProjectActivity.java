/*
 * Shows a two-tab list screen whose fragments, title action and create button depend on the type
 * read from the launching intent: type 5 shows projects, type 4 customers and type 13 business
 * opportunities. initView reads that type and the static needToReplay flag. initData then builds
 * the fragments, gives each one its tab index and binds them to the pager. When a screen started
 * from here returns a selection with one of the handled result codes, the activity passes it on to
 * its own caller and closes; every result also reaches each fragment.
 */
package com.jw.iworker.module.myProject.ui;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerModel;
import com.jw.iworker.db.model.BaseAll.ProjectTypeModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.myCustomer.ui.CustomerFragment;
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.engine.MyProjectEngine;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class MyProjectActivity extends BaseActivity {
    int activityType;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    RelativeLayout rlSearchLayout;
    MyProjectEngine myProjectEngine;
    // Non-zero when the caller wants a selection returned instead of opening details
    public static long needToReplay;
    private List<BaseFragment> mFragmentList;
    private TabLayoutPageAdapter tabLayoutPageAdapter;

    @Override
    public void initData() {
        // Uses rlSearchLayout and myProjectEngine from initView, so initView must run first. With
        // any type other than 5, 4 or 13, no fragment is added and the pager stays empty.
        mTabLayout = ((TabLayout) findViewById(R.id.tab_layout));
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentList = new ArrayList<BaseFragment>();
        if (activityType == 5) {
            // Both tabs use the same fragment class and differ only by the "type" argument set in
            // the loop below.
            ProjectFragment projectFragment = new ProjectFragment();
            mFragmentList.add(projectFragment);
            ProjectFragment projectFragment1 = new ProjectFragment();
            mFragmentList.add(projectFragment1);
            setText("项目",new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the title shows a chooser of the project types loaded through
                    // BaseAllEngine.
                    List<ProjectTypeModel> projectTypes = new BaseAllEngine(MyProjectActivity.this).getProjectTypes();
                    PromptManager.showCustomMessage(MyProjectActivity.this,projectTypes);
                }
            });
            setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myProjectEngine.jumpToOtherActivity(CreateProjectActivity.class);
                }
            });
            rlSearchLayout.setVisibility(View.VISIBLE);
        } else if (activityType == 4) {
            CustomerFragment projectFragment = new CustomerFragment();
            mFragmentList.add(projectFragment);
            CustomerFragment projectFragment1 = new CustomerFragment();
            mFragmentList.add(projectFragment1);
            setText("客户",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chooser starts with a fixed first entry, then adds the comma-separated
                    // options of the first customer definition whose key is customer_type_name.
                    // For options "A,B" it gets three entries, and StringTokenizer drops empty
                    // pieces, so "A,,B" still adds only A and B.
                    List<String> types=new ArrayList<String>();
                    types.add("全部");
                    List<BaseAllCustomerModel> customer = new BaseAllEngine(MyProjectActivity.this).getBaseAllCustomerDef().getCustomer();
                    for(BaseAllCustomerModel baseAllCustomerModel:customer){
                        if(!"customer_type_name".equals(baseAllCustomerModel.getKey())){
                            continue;
                        }
                        StringTokenizer stringTokenizer=new StringTokenizer(baseAllCustomerModel.getOptions(),",");
                        while(stringTokenizer.hasMoreElements()){
                            types.add(stringTokenizer.nextElement().toString());
                        }
                        break;
                    }

                    PromptManager.showCustomMessage(MyProjectActivity.this,types);
                }
            });
            setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myProjectEngine.jumpToOtherActivity(CreateCustomerActivity.class);
                }
            });
            rlSearchLayout.setVisibility(View.VISIBLE);
        } else if (activityType == 13) {
            rlSearchLayout.setVisibility(View.VISIBLE);
            BussinessFragment bussinessFragment = new BussinessFragment();
            mFragmentList.add(bussinessFragment);
            BussinessFragment bussinessFragment1 = new BussinessFragment();
            mFragmentList.add(bussinessFragment1);
            setText("商机");
            setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myProjectEngine.jumpToOtherActivity(CreateBusinessOpportunityActivity.class);
                }
            });
        }

        // Each tab index becomes that fragment's "type" argument: 0 for the first tab and 1 for
        // the second. ProjectFragment passes this value to each of its loads.
        for (int i = 0; i < mFragmentList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            mFragmentList.get(i).setArguments(bundle);
        }

        List<String> titles = new ArrayList<>();
        // Tab titles come from one shared constant for every activity type, and the adapter pairs
        // titles with fragments by position.
        titles.addAll(Arrays.asList(Constants.CUSTOMER_NEW_CATEGORY_TABLES));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(),
                titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
    }

    /**
     * Casts every fragment to CustomerFragment, so it only fits an activity built with type 4.
     */
    public void loadCustomerDataFromId(String customer_id) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((CustomerFragment) mFragmentList.get(i)).refresh(customer_id);
        }
    }

    /**
     * The same pattern for type 5: ProjectFragment.refresh with an Integer sets that tab's type
     * filter and reloads from an empty list.
     */
    public void loadProjectDataFromName( int project_id) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((ProjectFragment) mFragmentList.get(i)).refresh(project_id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // These codes match what SearchActivity sets. 10013 carries one business Parameter, 10011
        // one customer Parameter, and 10012 a list with a project and, if it has one, its
        // customer. The extra is copied into a new intent under the same key and returned to the
        // caller.
        if (resultCode == 10013) {
            Parameter paramObj = data.getParcelableExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putExtra("extra.param.obj.key", paramObj);
            setResult(10013, it);
            finish();
        }else if (resultCode == 10011) {
            Parameter paramObj = data.getParcelableExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putExtra("extra.param.obj.key", paramObj);
            setResult(10011, it);
            finish();
        }else if (resultCode == 10012) {
            ArrayList<Parameter> objs = data.getParcelableArrayListExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putParcelableArrayListExtra("extra.param.obj.key", objs);
            setResult(10012, it);
            finish();
        }

        // This loop still runs after finish(), so fragments also see the result, for example
        // ProjectFragment removing the row it opened.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {
        myProjectEngine = new MyProjectEngine(this);
        rlSearchLayout = (RelativeLayout) findViewById(R.id.search);
        // With no intent, the type and flag keep their defaults and the search click is never
        // wired.
        if(getIntent() == null){
            ToastUtils.showShort("数据传递方式有误");
            return;
        }
        activityType = getIntent().getIntExtra("extra.param.type.key", 0);
        needToReplay = getIntent().getLongExtra("extra.param.obj.key", 0);
        rlSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current type on, and SearchActivity picks its adapter and result
                // format from it.
                myProjectEngine.jumpToOtherActivity(SearchActivity.class,activityType);
            }
        });
        setLeftDefault();
    }

    @Override
    protected void initEvent() {

    }
}
