/*
 * Shows one shared bottom popup over the activity registered through init, dimming the window
 * while it is open and restoring it on dismiss. init must run before any display call, because
 * backgroundAlpha and showTask need the stored activity. On the first init with a non-null
 * activity it also registers lifecycle callbacks, which dismiss the popup and drop the reference
 * when that activity is destroyed. showTask builds a paged ViewPager menu with one indicator dot
 * per page and hands it to showPop, which places it through showPopAtPosition. Every call reuses
 * and reconfigures the same PopupWindow instance.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.graphics.drawable.BitmapDrawable;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.MyViewPagerGridViewAdapter;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.module.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tool {
    /**
     * Activity from the latest init call; set back to null when that same activity is destroyed.
     */
    private static Activity activity;
    /**
     * Single popup reused by every show call; each call replaces its content view, settings and
     * dismiss listener.
     */
    private static PopupWindow mPopupWindow = new PopupWindow();
    private static Application.ActivityLifecycleCallbacks sLifecycleCallbacks;

    public static void init(Activity currentActivity){
        activity = currentActivity;
        // Callbacks are created and registered only on the first init with a non-null activity;
        // later calls just swap the stored activity that the callback compares against.
        if (sLifecycleCallbacks == null && currentActivity != null) {
            sLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Only the activity from the latest init counts; destroying an older one
                    // changes nothing here.
                    if (a == activity) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            // Dismiss must come before clearing activity because the dismiss
                            // listener calls backgroundAlpha, which throws once activity is null.
                            mPopupWindow.dismiss();
                        }
                        activity = null;
                    }
                }
            };
            currentActivity.getApplication().registerActivityLifecycleCallbacks(sLifecycleCallbacks);
        }
    }
    /**
     *
     * 设置窗口的透明度
     *
     * @param bgAlpha
     *            透明度
     */
    public static void backgroundAlpha(float bgAlpha) {
        // Needs init to have run; the dismiss listener set in showPopAtPosition also lands here,
        // so it needs the activity too.
        if(activity == null){
            throw new RuntimeException("没有初始化activity，没有调用init方法");
        } else {
            PopWindowViewHelper.setLayoutAlpha(activity, bgAlpha);
        }
    }

    public static PopupWindow getmPopupWindow(){
        // Returns the popup only while it is on screen, so a null result tells callers that none
        // is open.
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            return mPopupWindow;
        } else {
            return null;
        }
    }
    public static PopupWindow showPopAtPosition(View contentView,View anchorView,int location){
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the window to 0.6 before showing; the dismiss listener below restores it to 1.
        backgroundAlpha(0.6f);
        mPopupWindow.setAnimationStyle(R.style.menu_animation);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Offsets are zero, so the Gravity value in location alone decides placement in the window
        // of anchorView.
        mPopupWindow.showAtLocation(anchorView, location, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        return mPopupWindow;
    }
    public static void showPop(View contentView,View anchorView){
        // Fixes placement to the bottom edge.
        Tool.showPopAtPosition(contentView,anchorView, Gravity.BOTTOM);
    }

    /**
     * pageSize sets how many entries make one indicator page; it must be positive, because zero
     * throws ArithmeticException at the modulo below.
     */
    public static void showTask(final List<Map<String,Object>> maps,int pageSize,View showView) {
        Logger.d("此时的id向为：%d项",maps.size());
        // A fresh layout is inflated on each call, so dots from an earlier popup never carry over.
        final RelativeLayout popView = (RelativeLayout) View.inflate(activity,R.layout.menu_popwindow,null);
        final ViewPager viewPager = (ViewPager) popView.findViewById(R.id.pop_viewPager);
        viewPager.removeAllViews();
        int viewPagerHeight;
        // Height grows in three tiers plus 20 px: with a screen height of 1920, 3 entries give
        // 1920/2/3+20 = 340, 5 give 660, and 7 or more give 980; an empty list throws instead.
        if(maps.size()>0) {
            if (maps.size()<=3) {
                viewPagerHeight = (BaseActivity.sScreenHeight / 2 / 3) +20;
            } else if (maps.size() <= 6) {
                viewPagerHeight =( BaseActivity.sScreenHeight / 3) +20;
            } else {
                viewPagerHeight =( BaseActivity.sScreenHeight / 2) +20;
            }
        }else{
            throw  new RuntimeException("弹框必须要有数据才可以，要不然不可以哦");
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,viewPagerHeight);
        viewPager.setLayoutParams(layoutParams);
        int localIndex = 0;
        final List<ImageView> dotViews =new ArrayList<ImageView>();
        LinearLayout dotLayout = (LinearLayout) popView.findViewById(R.id.dot_viewPager);
        // Page count is the ceiling of size over pageSize: with pageSize 6, both 7 and 12 entries
        // give 2 pages.
        if(maps.size()%pageSize == 0){
            localIndex = maps.size()/pageSize;
        }else{
            localIndex = maps.size()/pageSize+1;
        }
        for (int i = 0; i < localIndex; i++) {
            ImageView dotView = new ImageView(activity);
            dotView.setImageResource(R.drawable.dot_viewpager_selector);
            LinearLayout.LayoutParams layoutPs = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPs.gravity = Gravity.CENTER_HORIZONTAL;
            layoutPs.rightMargin = 10;
            dotView.setLayoutParams(layoutPs);
            // Only the first dot starts enabled, which matches the ViewPager's initial page.
            if(i==0){
                dotView.setEnabled(true);
            }else {
                dotView.setEnabled(false);
            }
            dotViews.add(dotView);
            dotLayout.addView(dotView);
        }
        MyViewPagerGridViewAdapter adapter = new MyViewPagerGridViewAdapter(maps, activity, true);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Disables every dot, then enables the one at the new page index, so exactly one
                // stays lit.
                for (int i = 0;i<dotViews.size();i++){
                    dotViews.get(i).setEnabled(false);
                }
                dotViews.get(position).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Tool.showPop(popView, showView);
    }
}
