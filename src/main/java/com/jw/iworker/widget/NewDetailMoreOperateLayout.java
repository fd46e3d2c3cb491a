/*
 * Displays a full-screen popup of operation items laid out as swipeable pages of a grid. Each item
 * is a map with "text", "pic" and "click" entries. show splits the list into pages of
 * ONE_PAGE_LIMIT items, the adapter builds each page as rows of up to ONE_LINE_LIMIT labelled
 * icons, and a row of dots marks the current page when there is more than one. Tapping the
 * backdrop closes the popup, while tapping an item closes it and then calls that item's listener.
 * The adapter and limits persist between shows, so a later show reuses them with the new list.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.module.ShopSales.ShopSalesWindow;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;
import java.util.Map;

public class NewDetailMoreOperateLayout extends ShopSalesWindow {
    private Context context;
    private ViewPagerAdapter adapter;

    private int ONE_PAGE_LIMIT = 12; //每页默认12个
    private int ONE_LINE_LIMIT = 4;  //每行最多放4个
    private FrameLayout rootLayout;
    private WrapContentViewPager viewPager;
    private LinearLayout indexLayout;


    public NewDetailMoreOperateLayout(Context context) {
        // The context is cast to Activity because the parent window class takes one, so this popup
        // must be built from an Activity context.
        super((Activity) context);
        this.context = context;
        init();
    }

    private void init() {
        View view = initContentView();
        setContentView(view);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.menu_animation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    private View initContentView(){
        View view = LayoutInflater.from(context).inflate(R.layout.new_detail_more_operate_layout,null);
        rootLayout = (FrameLayout) view.findViewById(R.id.root_layout);
        viewPager = (WrapContentViewPager) view.findViewById(R.id.view_pager);
        indexLayout = (LinearLayout) view.findViewById(R.id.current_index_layout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });
        // The empty listener consumes taps on the dot row so they do not reach rootLayout and
        // close the popup.
        indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // Highlights the dot whose index matches the selected page and dims the rest; with a
            // single page the dot row is empty and the loop does nothing.
            @Override
            public void onPageSelected(int position) {
                int sum = indexLayout.getChildCount();
                for(int i = 0 ; i < sum ; i++){
                    View sbView = indexLayout.getChildAt(i);
                    if(sbView != null){
                        if(i == position){
                            sbView.setBackgroundResource(R.drawable.new_detail_more_operate_index_current_bg);
                        }else{
                            sbView.setBackgroundResource(R.drawable.new_detail_more_operate_index_not_current_bg);
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }
    public void show(View parentView,List<Map<String,Object>> list){
        // The first call creates the adapter; later calls only swap in the new list, and the
        // notifyDataSetChanged below rebuilds the pages.
        if(adapter == null ){
            adapter = getViewPagerAdapter(list);
            viewPager.setAdapter(adapter);
        }else{
            adapter.setItems(list);
        }
        // pageNum is the item count, not the page count. At most ONE_PAGE_LIMIT items means one
        // page, so the dot row shrinks to 30 dp and is emptied. With the default of 12, twelve
        // items take this branch, and thirteen make two pages and get dots.
        int pageNum = list.size();
        FrameLayout.LayoutParams indexLP = (FrameLayout.LayoutParams) indexLayout.getLayoutParams();
        FrameLayout.LayoutParams viewPagerLP = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        if(pageNum <= ONE_PAGE_LIMIT){
            indexLP.height = ViewUtils.dip2px(30);
            indexLayout.setLayoutParams(indexLP);

            viewPagerLP.bottomMargin = ViewUtils.dip2px(40);
            viewPager.setLayoutParams(viewPagerLP);

            indexLayout.removeAllViews();

        }else{

            indexLP.height = ViewUtils.dip2px(40);
            indexLayout.setLayoutParams(indexLP);

            viewPagerLP.bottomMargin = ViewUtils.dip2px(50);   //指示点的view 比正常的view多出了10个dp
            viewPager.setLayoutParams(viewPagerLP);

            // Dots are built from adapter.getCount(), which is computed from the list just set, so
            // there is one dot per page.
            initIndexLayout();
        }
        // Returns to the first page, matching the dot initIndexLayout marks as current, then
        // rebuilds the pages and shows the popup centred in parentView's window.
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        showAtLocation(parentView,Gravity.CENTER,0,0);
    }

    /**
     * Limits set here stay in effect for later two-argument show calls too.
     */
    public void show(View parentView,List<Map<String,Object>> list,int ONE_PAGE_LIMIT,int ONE_LINE_LIMIT){
        this.ONE_PAGE_LIMIT = ONE_PAGE_LIMIT;
        this.ONE_LINE_LIMIT = ONE_LINE_LIMIT;
        show(parentView,list);
    }
    /**
     * Adds one 8 dp dot per page with 8 dp margins on each side; the first starts highlighted
     * because show always opens on page 0.
     */
    private void initIndexLayout(){
        indexLayout.removeAllViews();
        int size = adapter.getCount();
        for(int i = 0 ; i < size ; i++){
            View view = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dip2px(8),
                    ViewUtils.dip2px(8));
            lp.setMargins(ViewUtils.dip2px(8),0,ViewUtils.dip2px(8),0);
            view.setLayoutParams(lp);
            if( i == 0){
                view.setBackgroundResource(R.drawable.new_detail_more_operate_index_current_bg);
            }else{
                view.setBackgroundResource(R.drawable.new_detail_more_operate_index_not_current_bg);
            }
            indexLayout.addView(view);
        }

    }
    private ViewPagerAdapter getViewPagerAdapter(List<Map<String, Object>> itemList) {
        return new ViewPagerAdapter(itemList);
    }
    public class ViewPagerAdapter extends PagerAdapter {
        private List<Map<String, Object>> items;
        public ViewPagerAdapter(List<Map<String, Object>> items) {
            this.items = items;
        }

        public void setItems(List<Map<String,Object>> items){
            this.items = items;
        }
        @Override
        public int getCount() {
            if (CollectionUtils.isNotEmpty(items)) {
                // Rounds up so a partial last page still counts. For example, 14 items with 12 per
                // page give ceil(14 / 12) = 2 pages, and an empty list gives 0.
                return (int) Math.ceil((double) items.size() / (double) ONE_PAGE_LIMIT);
            }
            return 0;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int itemSize = items.size();
            // start and end bound this page's slice. end is start plus a full page when more than
            // a page remains, and otherwise start plus what is left. With 14 items and a limit of
            // 12, page 0 covers 0 to 12 and page 1 covers 12 to 12 + 2 = 14.
            int start = position * ONE_PAGE_LIMIT;
            int end = itemSize - (position * ONE_PAGE_LIMIT) > ONE_PAGE_LIMIT ? start + ONE_PAGE_LIMIT : start + (itemSize - position * ONE_PAGE_LIMIT);
            List<Map<String, Object>> items = this.items.subList(start, end);
            View view = getEachPage(items);
            container.addView(view);
            return view;
        }
        /**
         * Builds a vertical column of rows. Item i goes to row i / ONE_LINE_LIMIT, and a row is
         * added when that index reaches the current row count, so with a limit of 4, items 0 to 3
         * fill row 0 and item 4 opens row 1. A null map is skipped but keeps its index, so later
         * items stay in their rows.
         */
        private View getEachPage( List<Map<String, Object>> itemList) {
            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);
            int itemListSize = itemList.size();
            for(int i = 0 ; i < itemListSize;i++){
                Map<String, Object> map = itemList.get(i);
                if(map !=  null){
                    int nowLineSize = layout.getChildCount();
                    if(i / ONE_LINE_LIMIT >= nowLineSize){
                        addLine(layout);
                    }
                    addItemView(map,i,layout);
                }
            }
            // The empty listener consumes taps on a page's blank space so they do not fall through
            // to rootLayout and dismiss the popup.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return layout;
        }
    }
    /**
     * Every row after the first gets a weight sum of ONE_LINE_LIMIT, so a short row keeps each
     * item at the width it would have in a full row: with a limit of 4, two items each take a
     * quarter. The first row has no weight sum, so its items split the whole width among
     * themselves. The 30 dp top padding spaces the rows apart.
     */
    private void addLine(LinearLayout layout){     //添加一行
        LinearLayout lineLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        int childCount = layout.getChildCount();
        if(childCount >= 1){
            lineLayout.setWeightSum(ONE_LINE_LIMIT);
        }
        lineLayout.setLayoutParams(lineLayoutParams);
        lineLayout.setPadding(0,ViewUtils.dip2px(30),0,0);
        layout.addView(lineLayout);
    }
    /**
     * Appends to the last row, which getEachPage has just ensured exists. The map must hold a
     * CharSequence under "text", an Integer drawable resource under "pic" and a listener under
     * "click". position is the index within the page, so the first item of page 1 reports 0.
     */
    private void addItemView(final Map<String,Object> map,final int position, final LinearLayout layout){
        int nowLineSize = layout.getChildCount();
        LinearLayout subLinearLayout = (LinearLayout) layout.getChildAt(nowLineSize - 1);
        CharSequence name = (CharSequence) map.get("text");
        int pic = (Integer) map.get("pic");
        final GridViewAdapter.PopupItemClickListener onClick = (GridViewAdapter.PopupItemClickListener) map.get("click");
        TextView itemTV = new TextView(context);
        itemTV.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1));
        itemTV.setGravity(Gravity.CENTER);
        itemTV.setText(name);
        Drawable drawable = ContextCompat.getDrawable(context,pic);
        // Compound drawables need explicit bounds; the drawable's minimum size draws the icon at
        // its natural size above the label.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        itemTV.setCompoundDrawables(null,drawable,null,null);
        itemTV.setCompoundDrawablePadding(ViewUtils.dip2px(4));
        itemTV.setTextColor(Color.parseColor("#333333"));
        itemTV.setTextSize(12f);
        itemTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then the item's listener receives the tapped view
                // and its in-page position.
                if(isShowing()){
                    dismiss();
                }
                onClick.onClick(v,position);
            }
        });
        subLinearLayout.addView(itemTV);
    }
}
