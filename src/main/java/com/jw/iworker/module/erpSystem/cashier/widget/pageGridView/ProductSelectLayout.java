/*
 * Shows products by category as tabs over a ViewPager whose swiping is turned off, so pages change
 * only through the tabs. setData makes one title and one CategoryProductFragment per category and
 * hands each fragment its product list and the click listener. It then installs a new
 * TabLayoutFragmentAdapter and ties the tabs to it. When initAdapter(FragmentManager) has stored a
 * manager, that manager builds the adapters; otherwise the hosting FragmentActivity's support
 * fragment manager is used.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.pageGridView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CategoryProductFragment;
import com.jw.iworker.module.erpSystem.dashBoard.adapter.TabLayoutFragmentAdapter;
import com.jw.iworker.widget.logWidget.LogViewPager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private LogViewPager mVpProductContainer;
    private ArrayList<BaseAllFragment> fragments;
    private ArrayList<String> titles;
    private OnProductItemClickListener productItemClickListener;
    private TabLayoutFragmentAdapter fragmentAdapter;
    private FragmentManager mFragmentManager;


    public ProductSelectLayout(Context context) {
        super(context);
        init();
    }

    public ProductSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.widget_cashier_product_select_layout, this);
        mTabLayout= (TabLayout) findViewById(R.id.widget_cashier_product_select_tab_tl);
        mVpProductContainer= (LogViewPager) findViewById(R.id.widget_cashier_product_select_container_vp);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //默认模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Unselected tabs use the grey color and the selected tab uses white.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_666), Color.WHITE);
        // This later call replaces MODE_FIXED, so the tab strip scrolls when the categories do not
        // fit.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The layout registers itself for page changes, but its callbacks below do nothing.
        mVpProductContainer.addOnPageChangeListener(this);
        //禁止ViewPager滑动
        mVpProductContainer.setNoScroll(true);

    }

    private void initAdapter(List<String> titles,List<BaseAllFragment> fragments) {
        Activity activity = (Activity)getContext();
        // When the context is not a FragmentActivity, no adapter is set and the pager stays empty.
        if(activity!=null &&activity instanceof FragmentActivity) {
            FragmentActivity activity1 = (FragmentActivity) activity;
            fragmentAdapter = newFragmentAdapter(activity1.getSupportFragmentManager(),
                    titles, fragments);
            mVpProductContainer.setAdapter(fragmentAdapter);
            mTabLayout.setupWithViewPager(mVpProductContainer);
        }
    }

    /**
     * Each fragment gets its own item id, so a new adapter does not reattach the fragments of an
     * earlier setData that the fragment manager still holds under the same position tag.
     */
    private TabLayoutFragmentAdapter newFragmentAdapter(FragmentManager fragmentManager, List<String> titles, List<BaseAllFragment> fragments) {
        return new TabLayoutFragmentAdapter(fragmentManager, titles, fragments) {
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(getItem(position));
            }
        };
    }

    /**
     * The fragment manager given here is kept, and setData builds its adapters with it.
     */
    public void  initAdapter(FragmentManager fragmentManager){
        if(fragmentManager!=null){
            mFragmentManager = fragmentManager;
            // Installs an adapter with null titles and fragments, which setData later replaces.
            fragmentAdapter = new TabLayoutFragmentAdapter(fragmentManager,null,null);
            mVpProductContainer.setAdapter(fragmentAdapter);
            mTabLayout.setupWithViewPager(mVpProductContainer);
        }
    }

    /**
     * Null or empty input is ignored. Each call builds a new adapter from its own fragments, and the
     * tabs follow that adapter. The listener must be set before this call, because it is handed
     * to each fragment when the fragment is created.
     */
    public void setData(List<CategoryProductBean> datas){
        if(datas!=null&&datas.size()>0){
            // New lists are made on each call, so fragments from an earlier call are never reused.
            titles=new ArrayList<>();
            fragments=new ArrayList<>();
            for (CategoryProductBean data:datas){
                String categoryName = data.getCategory_name();
                RealmList<ProductBean> list = data.getSkus();
                // An empty or null category name becomes an empty title in both the title list and
                // the tab, keeping them aligned by index.
                titles.add(TextUtils.isEmpty(categoryName)?"":categoryName);
                mTabLayout.addTab(mTabLayout.newTab().setText(TextUtils.isEmpty(categoryName)?"":categoryName));
                CategoryProductFragment fragment=new CategoryProductFragment();
                fragment.setArguments(new Bundle());
                fragment.enableLazyLoad();
                fragments.add(fragment);
                fragment.setOnProductItemClickListener(productItemClickListener);
                fragment.setData(list);

            }
            // A stored manager takes precedence; otherwise the activity's manager is looked up.
            if(mFragmentManager == null){
                initAdapter(titles,fragments);
            }else{
                fragmentAdapter = newFragmentAdapter(mFragmentManager,titles,fragments);
                mVpProductContainer.setAdapter(fragmentAdapter);
                mTabLayout.setupWithViewPager(mVpProductContainer);
            }

        }
    }

    /**
     * Affects only fragments created by later setData calls, since existing fragments keep the
     * listener they were given.
     */
    public void setProductItemClickListener(OnProductItemClickListener productItemClickListener){
        this.productItemClickListener =productItemClickListener;
    }



    /**
     * The page callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Receives the product of a tapped grid cell; ProductGridViewAdapter calls it with the item at
     * the tapped absolute index.
     */
    public interface  OnProductItemClickListener{
         void onProductItemClick(ProductBean productBean);
    }
}
