/*
 * Hosts a two-tab ViewPager of customer, project or business lists, chosen by the intent's type
 * extra, with a search entry, a create button and a title that opens a type picker. initView reads
 * the intent extras, including the static pick-mode flag the fragments consult. initData then
 * builds the pages and gives each its tab index and check flag. loadCustomerDataFromId and
 * loadProjectDataFromName push a chosen type to every page. onActivityResult relays pick results
 * from child screens to this activity's caller and forwards all results to the pages.
 */
package com.jw.iworker.module.ppc.ui;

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
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class MyProjectActivity extends BaseActivity {

    private List<BaseFragment> mFragmentList;

    TabLayout mTabLayout;

    ViewPager mViewPager;

    RelativeLayout rlSearchLayout;

    int activityType;

    /**
     * Static so CustomerFragment can read it. It is set from the intent's long
     * "extra.param.obj.key", and a nonzero value puts the list in pick mode, where a click returns
     * the item instead of opening it; the fragment resets it to 0 after one pick.
     */
    public static long needToReplay = 0;//表示选择进来的，当值不为0的时候需要返回；

    private boolean mNeedCheckFields = false;

    private TabLayoutPageAdapter tabLayoutPageAdapter;

    @Override
    protected void initView() {
        rlSearchLayout = (RelativeLayout) findViewById(R.id.search);
        if (getIntent() == null) {
            ToastUtils.showShort("数据传递方式有误");
        } else {
            activityType = getIntent().getIntExtra("extra.param.type.key", 0);
            needToReplay = getIntent().getLongExtra("extra.param.obj.key", 0);
            // True only when the "check_field" extra is the string "check_field" itself; it is
            // handed to each fragment in its arguments.
            mNeedCheckFields = getIntent().hasExtra("check_field") && "check_field".equals(getIntent().getStringExtra("check_field"));
            rlSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyProjectActivity.this, SearchActivity.class);
                    intent.putExtra("extra.param.type.key", activityType);
                    // Request code 161; whatever the search screen returns passes through
                    // onActivityResult below.
                    startActivityForResult(intent, 161);
                }
            });
            setLeftDefault();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initData() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Uses rlSearchLayout and activityType set in initView, so initView must have run first
        // with a non-null intent.
        rlSearchLayout.setVisibility(View.VISIBLE);
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5: project, 4: customer, otherwise business opportunity
                Intent intent = new Intent(MyProjectActivity.this,
                        activityType == 5 ?
                                CreateProjectActivity.class :
                                activityType == 4 ?
                                        CreateCustomerActivity.class :
                                        CreateBusinessOpportunityActivity.class);
                MyProjectActivity.this.startActivity(intent);
            }
        });
        // Each fragment's "type" argument is its list index, so the first tab gets 0 and the
        // second 1. CustomerFragment uses that value to choose its cached rows and to drop
        // unfollowed items on tab 1.
        mFragmentList = getUIFragment(activityType);
        for (int i = 0; i < mFragmentList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putBoolean("check_field",mNeedCheckFields);
            mFragmentList.get(i).setArguments(bundle);
        }
        List<String> titles = new ArrayList<>();
        // The same title set is used for every activityType, so titles and fragments line up only
        // by position.
        titles.addAll(Arrays.asList(Constants.CUSTOMER_NEW_CATEGORY_TABLES));

        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    /**
     * Builds two fragments of one kind for activityTypes 4, 5 and 13 and sets the title, with a
     * click handler that opens a type picker for 4 and 5. Any other value returns an empty list.
     */
    private List<BaseFragment> getUIFragment(int activityType) {
        List<BaseFragment> lFragments = new ArrayList<>();
        switch (activityType) {
            case 4:
                setText("客户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker lists the all entry first, then the comma-separated options
                        // of the first customer definition whose key is "customer_type_name";
                        // options "A,B" give three rows.
                        List<String> types = new ArrayList<>();
                        types.add("全部");
                        List<BaseAllCustomerModel> customer = new BaseAllEngine(MyProjectActivity.this).getBaseAllCustomerDef().getCustomer();
                        for (BaseAllCustomerModel baseAllCustomerModel : customer) {
                            if ("customer_type_name".equals(baseAllCustomerModel.getKey())) {
                                StringTokenizer stringTokenizer = new StringTokenizer(baseAllCustomerModel.getOptions(), ",");
                                while (stringTokenizer.hasMoreElements()) {
                                    types.add(stringTokenizer.nextElement().toString());
                                }
                                break;
                            }
                        }
                        PromptManager.showCustomMessage(MyProjectActivity.this, types);
                    }
                });

                CustomerFragment allCustomerFragment = new CustomerFragment();
                lFragments.add(allCustomerFragment);
                CustomerFragment attentionCustomerFragment = new CustomerFragment();
                lFragments.add(attentionCustomerFragment);
                break;
            case 5:
                setText("项目", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ProjectTypeModel> projectTypes = new BaseAllEngine(MyProjectActivity.this).getProjectTypes();
                        PromptManager.showCustomMessage(MyProjectActivity.this, projectTypes);
                    }
                });
                ProjectFragment allProjectFragment = new ProjectFragment();
                lFragments.add(allProjectFragment);
                ProjectFragment attentionFragment = new ProjectFragment();
                lFragments.add(attentionFragment);
                break;
            case 13:
                setText("商机");
                BusinessFragment allBusinessFragment = new BusinessFragment();
                lFragments.add(allBusinessFragment);
                BusinessFragment attendtionBusinessFragment = new BusinessFragment();
                lFragments.add(attendtionBusinessFragment);
                break;
            default:
                break;
        }
        return lFragments;
    }

    /**
     * Sends the chosen customer type name to every page as a String, the case
     * CustomerFragment.refresh acts on. It expects every page to be a CustomerFragment, as built
     * for activityType 4.
     */
    public void loadCustomerDataFromId(String customerTypeName) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((CustomerFragment) mFragmentList.get(i)).refresh(customerTypeName);
        }
    }

    /**
     * The project counterpart passes an int type to every page, expecting each to be a
     * ProjectFragment, as built for activityType 5.
     */
    public void loadProjectDataFromName(int projectType) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((ProjectFragment) mFragmentList.get(i)).refresh(projectType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result codes 10013 and 10011 carry one Parameter, and 10012 carries a list, under
        // "extra.param.obj.key". Each is copied into a fresh intent and returned to this
        // activity's caller, and the activity finishes.
        if (resultCode == 10013) {

            Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putExtra("extra.param.obj.key", parameter);
            setResult(10013, it);

            finish();
        } else if (resultCode == 10011) {
            Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putExtra("extra.param.obj.key", parameter);
            setResult(10011, it);

            finish();
        } else if (resultCode == 10012) {
            ArrayList<Parameter> parameter = data.getParcelableArrayListExtra("extra.param.obj.key");
            Intent it = new Intent();
            it.putParcelableArrayListExtra("extra.param.obj.key", parameter);
            setResult(10012, it);
            finish();
        }

        // finish() doesn't end this method, so every result, picked or not, still reaches each
        // page's onActivityResult, where CustomerFragment handles its "id" and "attend" extras.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
