/*
 * Shows products as a swipeable set of pages, each page a four-column GridView holding up to
 * PAGE_NUM items, with a PageIndicator tracking the current page. setData replaces the product
 * list and recomputes totalPage, which the pager adapter reports as its page count. Pages removed
 * by the ViewPager are pooled in gridViewList and reused for new pages. The product list is stored
 * in the fragment arguments when the view is destroyed or state is saved, and it is read back in
 * onActivityCreated.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.PageIndicator;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductGridViewAdapter;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductFragment extends BaseAllFragment implements ViewPager.OnPageChangeListener {
    private ViewPager mVpContainer;
    private List<GridView> gridViewList;
    private ProductViewPagerAdapter productViewPagerAdapter;
    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;

    /**
     * Shared with the grid adapters, which are built with this list, a page index and a page size.
     */
    private List<ProductBean> productListDatas = new ArrayList<>();
    public static final int PAGE_NUM = 20;
    private int totalPage;
    /**
     * Index of the page currently highlighted in the indicator, so that the indicator can be
     * cleared when the page changes.
     */
    private int lastPage;
    private Bundle savedState;

    private PageIndicator pageIndicator;

    @Override
    protected int getFragmentTag() {
        return R.integer.CategoryProductFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_product_gridview_list;
    }

    @Override
    protected void initView(View view) {
        mVpContainer = (ViewPager) findViewById(R.id.cashier_products_page_gridview);
        pageIndicator = (PageIndicator) findViewById(R.id.cashier_products_page_indicator);
    }

    @Override
    public void initData() {
        gridViewList = new ArrayList<>();
        setViewPagerAdapter();
        // totalPage may already have been set by setData before the view existed, so the indicator
        // is built from it here.
        pageIndicator.initIndicatorItems(totalPage);
        pageIndicator.onPageSelected(lastPage);
        mVpContainer.addOnPageChangeListener(this);
    }

    public void setData(List<ProductBean> datas) {
        if (CollectionUtils.isNotEmpty(productListDatas)) {
            productListDatas.clear();
        }
        productListDatas.addAll(datas);
        //获取数据,计算pageCount
        double pageCount = productListDatas.size();
        // Rounds up, so a partial last page still counts. For example, 45 products give ceil(45 /
        // 20) = 3 pages, and 0 products give 0 pages.
        int count = (int) Math.ceil(pageCount * 1.0f / PAGE_NUM);
        totalPage = count;
        // Before initData has created the adapter, only the data and page count are updated, and
        // initData draws them later.
        if (productViewPagerAdapter != null) {
            pageIndicator.initIndicatorItems(totalPage);
            pageIndicator.onPageSelected(0);
            lastPage = 0;
            productViewPagerAdapter.notifyDataSetChanged();
            mVpContainer.setCurrentItem(0, false);
        }
    }

    /**
     * Creates the adapter once and attaches it only if the pager has none, so calling this again
     * just refreshes the pages.
     */
    private void setViewPagerAdapter() {
        if (productViewPagerAdapter == null) {
            productViewPagerAdapter = new ProductViewPagerAdapter();
        }

        if (mVpContainer != null && mVpContainer.getAdapter() == null) {
            mVpContainer.setAdapter(productViewPagerAdapter);
        }

        productViewPagerAdapter.notifyDataSetChanged();
    }

    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener) {
        this.productItemClickListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pageIndicator.onPageUnSelected(lastPage);
        pageIndicator.onPageSelected(position);
        lastPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class ProductViewPagerAdapter extends PagerAdapter {
        public ProductViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return totalPage;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all live pages, so
            // they show the new data and page indexes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView;
            // Builds a new grid only when the pool is empty; otherwise a destroyed page's grid is
            // reused and pointed at this page below.
            if (gridViewList.isEmpty()) {
                gridView = new GridView(getActivity());
                gridView.setNumColumns(4);
                ProductGridViewAdapter gridViewAdapter = new ProductGridViewAdapter(getActivity(), productListDatas, position, PAGE_NUM);
                gridViewAdapter.setOnProductItemClickListener(productItemClickListener);
                gridView.setAdapter(gridViewAdapter);
            } else {
                gridView = gridViewList.remove(0);
            }
            ProductGridViewAdapter productGridViewAdapter = (ProductGridViewAdapter) gridView.getAdapter();
            productGridViewAdapter.setIndexAndPageSize(position, PAGE_NUM);
            // Reused grids keep their old listener, which is set here only if it is missing.
            if (productGridViewAdapter.getProductItemClickListener() == null) {
                productGridViewAdapter.setOnProductItemClickListener(productItemClickListener);
            }
            container.addView(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            GridView view = (GridView) object;
            container.removeView(view);
            // Pools the removed grid for reuse by instantiateItem.
            gridViewList.add(view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreStateFromArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    /**
     * Runs on both onSaveInstanceState and onDestroyView. When the view is gone, the previously
     * built bundle is stored again. Nothing is saved if the fragment has no arguments.
     */
    private void saveStateToArguments() {
        if (getView() != null) {
            savedState = new Bundle();
            ArrayList listArrayList = new ArrayList<>();
            // The product list is wrapped as the single element of a list, and restore reads it
            // back from index 0.
            listArrayList.add(productListDatas);
            savedState.putParcelableArrayList("list", listArrayList);
        }
        if (savedState != null) {
            Bundle b = getArguments();
            if (b == null) {
                return;
            }
            b.putBundle("listdata", savedState);
        }
    }

    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        if (b == null)
            return false;
        savedState = b.getBundle("listdata");
        if (savedState != null) {
            productListDatas = (List<ProductBean>) ((List) savedState.get("list")).get(0);
            // A copy is passed because setData clears productListDatas before adding, which would
            // otherwise empty its own input.
            setData(new ArrayList<>(productListDatas));
            return true;
        }
        return false;
    }

}
