/*
 * Shows popup menus, share sheets and dropdowns over the current activity. Most entries reuse one
 * static PopupWindow configured by show(contentView, gravity, view). backgroundAlpha dims the
 * screen to 0.6 while it is open and restores 1 on dismiss, using the static mFragmentActivity.
 * That activity must therefore be set, as the activity-taking entry points do, before any path
 * reaching backgroundAlpha, or it throws. createDialog builds a paged grid menu with indicator
 * dots, and showNewDetailMoreOperateLayout toggles one reused NewDetailMoreOperateLayout. The
 * remaining helpers build or drive PopupWindows the caller owns.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.commons.MyViewPagerGridViewAdapter;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.widget.NewDetailMoreOperateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupWindowUtils {
    /**
     * Single window shared by show, showInfo, createShareDialog and createDialog, so each of them
     * replaces the content and dismiss listener of the previous use.
     */
    private static PopupWindow mPopupWindow = new PopupWindow();
    /**
     * Last activity handed in. backgroundAlpha dims this activity, and the reference is held until
     * the next entry point replaces it.
     */
    private static FragmentActivity mFragmentActivity;


    /**
     * Pages hold 9 items each.
     */
    public static void showGridViewPopupWindowWithOwns(FragmentActivity fragmentActivity, View view, List<Map<String, Object>> datas, boolean owns) {
        mFragmentActivity = fragmentActivity;
        createDialog(datas, 9, view, owns);
    }

    public static void showNewDetailMoreOperateLayout(FragmentActivity fragmentActivity, View view, List<Map<String, Object>> datas) {
        showNewDetailMoreOperateLayout(fragmentActivity, view, datas, 12, 4);
    }

    /**
     * Created once with the first activity. Later calls only rebind the activity through
     * setActivity.
     */
    private static NewDetailMoreOperateLayout operateLayout;

    /**
     * Acts as a toggle: a call while the layout is showing dismisses it and returns without
     * showing the new datas.
     */
    public static void showNewDetailMoreOperateLayout(final FragmentActivity fragmentActivity, View view, List<Map<String, Object>> datas, final int itemOfGrid, final int numColumns) {
        mFragmentActivity = fragmentActivity;
        if (operateLayout == null)
            operateLayout = new NewDetailMoreOperateLayout(fragmentActivity);
        operateLayout.setActivity(mFragmentActivity);

        if (operateLayout.isShowing()) {
            operateLayout.dismiss();
            return;
        }

        operateLayout.show(view, datas, itemOfGrid, numColumns);
    }

    /**
     * createShareDialog has already shown the sheet. Here the cancel label is made visible and
     * closes the shared window only if it is still showing.
     */
    public static void showShareGridView(BaseActivity fragmentActivity, View view, final GridViewAdapter.PopupItemClickListener pic) {
        mFragmentActivity = fragmentActivity;
        View contentView = createShareDialog(view, pic);
        TextView cancel = (TextView) contentView.findViewById(R.id.share_tv_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//点击取消时，隐藏掉pop窗口
                PopupWindow mPopWindow = getmPopupWindow();
                if (mPopWindow != null)
                    mPopWindow.dismiss();
            }
        });
    }

    /**
     * Shows contentView at the bottom in the shared window, after binding the activity
     * backgroundAlpha needs.
     */
    public static PopupWindow showGoodsParamLayout(BaseActivity fragmentActivity, View contentView, View anchor) {
        mFragmentActivity = fragmentActivity;
        return show(contentView, anchor);
    }

    /**
     * 一般pop
     *
     * @param fragmentActivity
     * @param view
     * @param gravity
     * @param heightResId
     * @return
     */
    public static PopupWindow showSimplePopupWindow(final BaseActivity fragmentActivity, View view, View contentView, int gravity, int heightResId) {
        // Builds a new, caller-owned window as wide as the display. heightResId is passed
        // unchanged as the height in pixels. Dimming goes through backgroundAlpha on the activity
        // set just above, and the dismiss listener restores full opacity on that same activity.
        mFragmentActivity = fragmentActivity;

        int height = mFragmentActivity.getWindowManager().getDefaultDisplay().getHeight();
        int width = mFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();

        PopupWindow popupWindow = new PopupWindow(contentView, width, heightResId);

        //需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopWindowViewHelper.setLayoutAlpha(fragmentActivity, 1f);
            }
        });

        //设置此参数获得焦点，否则无法点击
        popupWindow.setAnimationStyle(R.style.menu_animation);
        popupWindow.setFocusable(true);

        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);
        //显示窗口
        popupWindow.showAtLocation(view, gravity, 0, 0);


        return popupWindow;

    }

    /** Actions on a comment: reply (the listener, position 0) and copy its text. */
    public static void showListItemClickPopupWindow(final Activity activity, final View view, final GridViewAdapter.PopupItemClickListener pic, final String text) {
        PromptManager.showListNoTitle(activity, new String[]{"回复", "复制"}, new PromptManager.OnListItemSelectedInvoke() {
            @Override
            public void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence label) {
                // Index 0 forwards to pic with position 0 and does nothing when pic is null. Every
                // other index copies text.
                if (which == 0) {
                    if (pic != null) {
                        pic.onClick(view, 0);
                    }
                } else {
                    KeyBoardUtils.copyContent(activity, text);
                }
            }
        });
    }

    /**
     * Each direct child of share_content reports its child index to pic, so pic must be non-null
     * before any click. i is copied into a final local for the listener. The sheet is shown at the
     * bottom in the shared window, so mFragmentActivity must already be set.
     */
    public static View createShareDialog(View view, final GridViewAdapter.PopupItemClickListener pic) {
        View contentView = View.inflate(IworkerApplication.getContext(), R.layout.share_popwindow, null);
        LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.share_content);
        contentLayout.getChildCount();
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            final int x = i;
            contentLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pic.onClick(v, x);
                }
            });
        }
        show(contentView, view);
        return contentView;
    }

    public static PopupWindow show(View contentView, View view) {
        // Defaults to bottom gravity.
        return show(contentView, Gravity.BOTTOM, view);
    }

    /**
     * 显示底部弹出选择框，传入的Activity为普通的Activity基类
     *
     * @param fragmentActivity
     * @param contentView
     * @param gravity
     * @param view
     */
    public static PopupWindow show(FragmentActivity fragmentActivity, View contentView, int gravity, View view) {
        mFragmentActivity = fragmentActivity;
        return show(contentView, gravity, view);
    }


    /**
     * Unlike show, the shared window wraps its content, takes no focus and ignores outside
     * touches. It therefore stays open until code dismisses it, and the listener then restores the
     * background.
     */
    public static PopupWindow showInfo(FragmentActivity fragmentActivity, View contentView, int gravity, View view) {
        mFragmentActivity = fragmentActivity;
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.6f);
        mPopupWindow.setAnimationStyle(R.style.menu_animation);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAtLocation(view, gravity, 0, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {

                backgroundAlpha(1f);

            }

        });
        return mPopupWindow;
    }

    /**
     * 显示底部弹出选择框
     *
     * @param contentView
     * @param gravity
     * @param view
     */
    public static PopupWindow show(View contentView, int gravity, View view) {
        // Full-width, content-height, focusable window that outside touches dismiss. The screen is
        // dimmed before showing, and the listener replaced here restores opacity when it closes.
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.6f);
        mPopupWindow.setAnimationStyle(R.style.menu_animation);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, gravity, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {

                backgroundAlpha(1f);

            }

        });
        return mPopupWindow;
    }

    /**
     * 首页底部menu显示
     *
     * @param type
     * @param fragmentActivity
     * @param view
     */
    public static void showHomePageGridView(int type, FragmentActivity fragmentActivity, View view) {
        // Nothing is shown when the menu for type is empty. Otherwise the layout anchors on the
        // root view, with 9 items per page in 3 columns.
        List<Map<String, Object>> datas = CreateItemUtils.fixCreateItemIntentParam(fragmentActivity, CreateItemUtils.initCreateItemMenu(type, fragmentActivity));
        if (CollectionUtils.isNotEmpty(datas)) {
            mFragmentActivity = fragmentActivity;
            View conView = view.getRootView();
            showNewDetailMoreOperateLayout(fragmentActivity, conView, datas, 9, 3);
        }
    }


    /**
     * Rows: 1–3 items give 1, 4–6 give 2, 7 or more give 3. An empty list throws.
     */
    public static void createDialog(List<Map<String, Object>> datas, final int itemOfGrid, View view, boolean owns) {
        List<ImageView> dotViews = new ArrayList<ImageView>();
        RelativeLayout contentView = (RelativeLayout) View.inflate(IworkerApplication.getContext(), R.layout.menu_popwindow, null);

        ViewPager menuViewPager = (ViewPager) contentView.findViewById(R.id.pop_viewPager);
        menuViewPager.removeAllViews();
        int rows = 0;
        if (datas.size() > 0) {
            if (datas.size() <= 3) rows = 1;
            else if (datas.size() <= 6) rows = 2;
            else rows = 3;
        } else throw new RuntimeException("the res size must bigger than zero ,it shouldn't shown when size equals zero.");

        // 每行占屏幕高度的六分之一
        int heightWithM = BaseActivity.sScreenHeight * rows / 6 + 20;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightWithM);
        menuViewPager.setLayoutParams(layoutParams);

        final LinearLayout moreLayout = (LinearLayout) contentView.findViewById(R.id.dot_viewPager);

        // One dot per page of itemOfGrid items. The dot at each page index marks that page below.
        addDotView(moreLayout, datas, itemOfGrid, dotViews);

        MyViewPagerGridViewAdapter viewPagerAdapter = new MyViewPagerGridViewAdapter(datas, IworkerApplication.getContext(), owns);
        menuViewPager.setAdapter(viewPagerAdapter);
        menuViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are disabled first so that only the selected page's dot ends up
                // enabled.
                for (int i = 0; i < dotViews.size(); i++) {
                    dotViews.get(i).setEnabled(false);
                }
                dotViews.get(position).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        show(contentView, view);

    }


    /**
     * Page count is size/len rounded up: 20 items with len 9 gives 2 remainder 2, so 3 dots. A len
     * of 0 throws ArithmeticException. Only the first dot starts enabled.
     */
    private static void addDotView(LinearLayout dotLayout, List<Map<String, Object>> resIds, int len, List<ImageView> dotViews) {
        int x = resIds.size() % len;
        int y = resIds.size() / len;
        if (x != 0) {
            y += 1;
        }
        for (int i = 0; i < y; i++) {
            ImageView imageView = new ImageView(IworkerApplication.getContext().getApplicationContext());
            imageView.setImageResource(R.drawable.dot_viewpager_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            dotViews.add(imageView);
            dotLayout.addView(imageView);
        }
    }

    /**
     * Returns the shared window only while it is showing, else null, so callers can null-check
     * before dismissing.
     */
    public static PopupWindow getmPopupWindow() {
        if (mPopupWindow.isShowing()) return mPopupWindow;
        else return null;
    }

    /**
     * Falls back to the application context only if it is itself a FragmentActivity. Otherwise a
     * missing activity throws.
     */
    public static void backgroundAlpha(float bgAlpha) {
        if (mFragmentActivity == null && IworkerApplication.getContext().getApplicationContext() instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) IworkerApplication.getContext().getApplicationContext();
        }
        if (mFragmentActivity == null) {
            throw new RuntimeException("没有初始化activity，没有调用init方法");
        }

        PopWindowViewHelper.setLayoutAlpha(mFragmentActivity, bgAlpha);
    }

    /**
     * Caller-owned window that takes no focus, keeps outside touches from dismissing it, and does
     * nothing on dismiss. Show it with showPopupWindowDropDown or showPWindAndAlpha.
     */
    public static PopupWindow initViewPopupWindow(View contentView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(width, height);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(R.style.menu_animation);
        popupWindow.setFocusable(false);

        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        return popupWindow;

    }

    /**
     * 以下拉方式显示窗口
     *
     * @param view
     */
    public static void showPopupWindowDropDown(PopupWindow popupWindow, View view) {
        // A null window, or one already showing, is left as is.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * 以下拉方式显示窗口并调暗背景
     *
     * @param view
     */
    public static void showPWindAndAlpha(Activity mActivity, PopupWindow popupWindow, View view) {
        // Dims the given activity, not mFragmentActivity. This window's dismiss listener restores
        // nothing, so pair it with dissPWindAndAlpha.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
            PopWindowViewHelper.setLayoutAlpha(mActivity, 0.6f);
        }
    }


    /**
     * 消失窗口方法并恢复背景透明度
     *
     * @param activity
     * @param popupWindow
     */
    public static void dissPWindAndAlpha(Activity activity, PopupWindow popupWindow) {
        // Restores opacity only when the window was actually showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            PopWindowViewHelper.setLayoutAlpha(activity, 1.0f);
        }
    }

    /**
     * 消失窗口方法
     *
     * @param popupWindow
     */
    public static void dissPWind(PopupWindow popupWindow) {
        // A null window, or one already hidden, is ignored.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }



}
