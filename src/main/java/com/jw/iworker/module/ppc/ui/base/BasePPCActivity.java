/*
 * Base screen that shows a search bar above a tab strip bound to a ViewPager of fragments supplied
 * by a subclass. initData reads the reply and detail flags and an optional result model from the
 * launching intent, then calls loadFragment, so both flags are set by the time getUIFragment runs
 * and setFragmentTypeBundle copies them into each fragment's arguments. loadFragment needs
 * mViewPager and mTabLayout, which initView binds. Tapping the search bar opens SearchActivity for
 * a result, passing the subclass's type and the reply flag.
 */
package com.jw.iworker.module.ppc.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.ppc.ui.activity.SearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BasePPCActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private RelativeLayout mSearchLayout;
    private ViewPager mViewPager;

    protected List<BaseFragment> mFragmentList;

    /**
     * Request code for the SearchActivity launch; it is protected so subclasses can match it when
     * handling the result.
     */
    protected static final int RQ_CODE_PPC_SEARCH = 101;

    private TabLayoutPageAdapter tabLayoutPageAdapter;

    private BackResultModel backModel;

    /**
     * Intent keys read in initData; the fragment bundle uses different keys for the same flags.
     */
    public final static String NEED_REPLAY = "need_replay";
    public final static String NEED_DETAIL = "need_detail";

    protected boolean needToReplay;
    protected boolean needDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {
        mSearchLayout = (RelativeLayout) findViewById(R.id.search);
        mSearchLayout.setVisibility(View.VISIBLE);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        setMiddleTitle();
        setTitleRightImgRes();

        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasePPCActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BasePPCActivity.this, SearchActivity.class);
                // Same key string that BasePPCListActivity reads its type from.
                intent.putExtra("extra.param.type.key", getPPCActivityType());
                intent.putExtra("need_to_replay", needToReplay);
                startActivityForResult(intent, RQ_CODE_PPC_SEARCH);
            }
        });
    }

    @Override
    protected void initData() {
        //是否需要回复
        needToReplay = getIntent().getBooleanExtra(NEED_REPLAY, false);
        //是否进入二级详情页
        needDetail = getIntent().getBooleanExtra(NEED_DETAIL, false);

        // Without this extra backModel stays null, and getBackModel then returns null.
        if (getIntent().hasExtra(BaseFormView.RETURN_RESULT_MODEL))
            backModel = (BackResultModel) getIntent().getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);


        loadFragment();
    }

    /**
     * init adapter setting .
     */
    private void loadFragment() {
        mFragmentList = getUIFragment();
        List<String> titleList = new ArrayList<>();
        //init tab titles.
        titleList.addAll(Arrays.asList(Constants.CUSTOMER_NEW_CATEGORY_TABLES));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titleList, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
    }

    @Override
    protected abstract int getActivityTag();

    protected abstract void setMiddleTitle();

    protected abstract void setTitleRightImgRes();

    /**
     * 各分类对应的 Fragment
     */
    protected abstract List<BaseFragment> getUIFragment();

    protected abstract int getPPCActivityType();


    /**
     * Builds fragment arguments from the current flags, so it is only meaningful after initData
     * has read them. For example, type 2 with needToReplay true and needDetail false gives {type:
     * 2, need_to_replay: true}. A flag key is written only when its flag is true, so a reader that
     * defaults to false sees the same value either way.
     */
    protected Bundle setFragmentTypeBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (needToReplay)
            bundle.putBoolean("need_to_replay", true);
        Intent intent = getIntent();
        if (intent.hasExtra("other_params")) {
            // Forwarded unchanged, and only when the extra is present and non-null.
            Serializable needBoolean = intent.getSerializableExtra("other_params");
            if (needBoolean != null) {
                bundle.putSerializable("other_params", needBoolean);
            }
        }
        if (needDetail) {
            bundle.putBoolean("need_to_detail", true);
        }
        return bundle;
    }

    public BackResultModel getBackModel() {
        return backModel;
    }
}
