/*
 * Drives the customer-facing second screen of the cashier as an Android Presentation on a given
 * Display. Both constructors run init, which inflates one layout, looks up the five views and
 * keeps them in fields; every public method afterwards acts only through those fields. The screen
 * has two modes: hidePayInfo shows the cart list and the image banner on a dark background, while
 * showPayInfo swaps them for the payment code panel on white. Cart data lives in the
 * CartProductListLayout, so reads, refreshes and member binding all go through it.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.presentation;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierSecondDisplayOrderInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.module.erpSystem.cashier.widget.CartProductListLayout;
import com.jw.iworker.module.erpSystem.cashier.widget.PayCodeLayout;
import com.jw.iworker.util.DeviceUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

/**
 * 收银副屏展示
 */

public class CashierMainPresetation extends Presentation {

    private CartProductListLayout mCartProductListLayout;
    private Banner mBannerLayout;
    private PayCodeLayout mPaycodeLayout;
    /**
     * Outer container of the cart list; the mode switches hide this whole block rather than only
     * the list inside it.
     */
    private LinearLayout mCartProductContainer;
    private LinearLayout mainContainerView;

    public CashierMainPresetation(Context outerContext, Display display) {
        super(outerContext, display);
        init();
    }

    public CashierMainPresetation(Context outerContext, Display display, int theme) {
        super(outerContext, display, theme);
        init();
    }

    /**
     * Runs inside the constructor, so every view field is set before any public method can be
     * called. Each cast assumes the inflated layout holds those ids with those view types; a
     * missing id leaves the field null and the first method that uses it throws.
     */
    private void init(){
        // Set before setContentView so the window is built as a system alert window rather than
        // one tied to an activity.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        int deviceWidth = DeviceUtils.getDeviceWidth(getContext());
        int deviceHeight = DeviceUtils.getDeviceHeight(getContext());
        // The root view is sized to the full width and height that DeviceUtils returns, not to the
        // layout's own size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(deviceWidth,deviceHeight);
        setContentView(View.inflate(getContext(), R.layout.display_cashier_display_front_main,null),layoutParams);
        mainContainerView = (LinearLayout) findViewById(R.id.display_cashier_main_container);
        mCartProductListLayout = (CartProductListLayout) findViewById(R.id.display_cashier_main_cart_goodlist_layout);
        mCartProductContainer = (LinearLayout) findViewById(R.id.display_cashier_main_cart_goodlist_container);
        mBannerLayout = (Banner) findViewById(R.id.display_cashier_main_cart_goodlist_banner);
        mPaycodeLayout = (PayCodeLayout) findViewById(R.id.display_cashier_main_paycode_layout);
        // Runs last because it needs the cart list field assigned by the lookups just above.
        mCartProductListLayout.hideSearchEt();
    }

    /**
     * 设置商品购物车信息
     * @param bean
     */
    public void setCartProductList(CartBean bean) {
        mCartProductListLayout.setCartProductList(bean);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        mCartProductListLayout.refresh();
    }

    /**
     * 设置banner信息
     * @param datas
     */
    public void setBannerData(List<String> datas) {

        //设置banner样式，图片加载器在下方
        mBannerLayout.setBannerStyle(1);
        // A new loader object is made on every call; images are fetched by Glide as described in
        // GlideImageLoader below.
        mBannerLayout.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        mBannerLayout.setImages(datas);
        //设置动画效果
        mBannerLayout.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBannerLayout.isAutoPlay(true);
        //设置轮播时间
        mBannerLayout.setDelayTime(15 * 1000);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerLayout.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBannerLayout.start();
        // Called after start() so auto play begins only once the banner has been built from the
        // settings above.
        mBannerLayout.startAutoPlay();
    }

    /**
     * 获取购物信息
     * @return
     */
    public CartBean getCartBean(){
        return mCartProductListLayout.getCartBean();
    }

    /**
     * Cart mode: the cart block and banner become visible and the pay code panel is removed from
     * layout with GONE, so it takes no space.
     */
    public void hidePayInfo(){
        mainContainerView.setBackgroundColor(getContext().getResources().getColor(R.color.cashier_bg_black));
        mCartProductContainer.setVisibility(View.VISIBLE);
        mBannerLayout.setVisibility(View.VISIBLE);
        mPaycodeLayout.setVisibility(View.GONE);
    }

    /**
     * Pay mode, the mirror image of hidePayInfo: the three visibilities are flipped and the
     * payment details are handed to the pay code panel.
     */
    public void showPayInfo(WaitPayInfoBean bean){
        mainContainerView.setBackgroundColor(Color.WHITE);
        mCartProductContainer.setVisibility(View.GONE);
        mBannerLayout.setVisibility(View.GONE);
        mPaycodeLayout.setVisibility(View.VISIBLE);
        mPaycodeLayout.setPayInfo(bean);
    }

    public void updateSecondDisplayOrderInfo(CashierSecondDisplayOrderInfoBean bean){
        mCartProductListLayout.updateCartLayoutOrderInfo(bean);
    }

    /**
     * Adapter the banner uses to turn each entry of the image list into a view: createImageView
     * supplies a plain ImageView per page and displayImage hands the path to Glide, which loads it
     * into that view.
     */
    private class GlideImageLoader implements ImageLoaderInterface<ImageView> {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    }

    /**
     * The member is written into the cart bean first, and refresh runs after it so the list
     * redraws with the new member.
     */
    public void setBindMember(CashierMemberBean bean){
        mCartProductListLayout.getCartBean().setBindMember(bean);
        mCartProductListLayout.refresh();
    }
}
