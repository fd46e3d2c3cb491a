/*
 * Runs the main cashier screen. The top bar and the controller layout report taps through
 * onAction, and other screens report back through EventBus events handled in onMessageEvent on the
 * main thread. The controller layout owns the current CartBean, and this activity reprices it for
 * members, parks it as a temp order, or sticky-posts it to a promotion or settle screen. When a
 * secondary display exists, a CashierMainPresetation mirrors the cart, banners and pay info. A
 * pooled background loop compares lastActionTime, which touches and onResume refresh, against a
 * 30-minute limit and opens the lock screen once it passes; checkLoadTaskFlag and
 * lockTaskGeneration control how long each loop lives.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.CashierGlobalConfig;
import com.jw.iworker.module.erpSystem.cashier.base.BaseMutilScreenActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.BindMemberAndPayWrapBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierSecondDisplayOrderInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.MutilDisplayUtils;
import com.jw.iworker.module.erpSystem.cashier.module.CashierMemberPromotionUtils;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.module.erpSystem.cashier.module.WeightMeasureUtils;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierCheckMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierExitActivity;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierLockScreenActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.FuzzySearchProductPopupWindow;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.SelectSalesPersonPopupWindow;
import com.jw.iworker.module.erpSystem.cashier.module.member.CashierMemberQueryActivity;
import com.jw.iworker.module.erpSystem.cashier.module.setting.CashierSettingActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.FrontCashierContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.FrontCashierModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.PromotionSelectModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.FrontCashierPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierControllerLayout;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierDataLoadProgress;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTopLayout;
import com.jw.iworker.module.erpSystem.cashier.widget.OnOperatingListener;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.module.erpSystem.cashier.widget.presentation.CashierMainPresetation;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银 APP 首页
 */
public class FrontCashierActivity extends BaseMutilScreenActivity<FrontCashierPresenter> implements
        FrontCashierContrat.IFrontCashierView, OnOperatingListener, ProductSelectLayout.OnProductItemClickListener, View.OnTouchListener {

    /**
     * Top bar showing cashier, shop, salesperson and scale weight; it also sends its button taps
     * to onAction.
     */
    private CashierTopLayout mCashierTopView;
    /**
     * Holds the live cart: nearly every cart read or write in this class goes through getCartBean
     * or the setters of this layout.
     */
    private CashierControllerLayout mCashierControllerView;

    private SelectSalesPersonPopupWindow selectSalesPersonPopupWindow;  //选择销售人员PopupWindow
    private CashierDataLoadProgress mInitLoadProgress; //收银台初始化初始化弹窗
    private FuzzySearchProductPopupWindow fuzzySearchProductPopupWindow;  //模糊查询商品结果集

    /**
     * Static, so it holds for the whole process; onCreate sets it false only when the device check
     * fails outside the private-cloud case.
     */
    public static boolean curDeviceSupportCashier = true; //当前设备是否支持收银APP

    //点击解锁操作的过期时间,默认是 30 分钟
    private static final long LOCK_MAX_ALLOW_TIME = 30 * 60 * 1000; //30 分钟
    /**
     * Volatile because onTouch and onResume write it on the UI thread while checkLockEventTask
     * reads it on a pool thread.
     */
    private volatile long lastActionTime = System.currentTimeMillis(); //上次点击或操作时间

    /**
     * Cleared by onPause; a loop that is sleeping sees the change only when it wakes, so it can
     * take up to 30 seconds to stop.
     */
    private volatile boolean checkLoadTaskFlag = false;  //锁检测是否继续的标志

    /**
     * Example: a loop starts while the value is 3; after a pause and resume it becomes 4, so that
     * old loop exits when it wakes even though the flag is true again.
     */
    private volatile int lockTaskGeneration = 0;  //每次 onResume 递增，旧的检测循环据此退出

    /**
     * Stays null when no secondary display is found, so every use below checks for null first.
     */
    private CashierMainPresetation mCashierMainPresetation;

    @Override
    protected FrontCashierPresenter loadPresenter() {
        return new FrontCashierPresenter(this, FrontCashierModel.getInstance());
    }

    @Override
    protected void initView() {
        // Arms the lock-check flag; onResume sets it again and onPause clears it.
        checkLoadTaskFlag = true;
        onPausePresentationHide = false;
        mCashierTopView = (CashierTopLayout) findViewById(R.id.widget_cashier_top_layout);
        mCashierControllerView = (CashierControllerLayout) findViewById(R.id.widget_cashier_controller_layout);

        // initEvent attaches listeners to these popups, so they must already exist before
        // initEvent runs.
        initPopupWindow();
    }

    private void initPopupWindow() {
        selectSalesPersonPopupWindow = new SelectSalesPersonPopupWindow(this);
        fuzzySearchProductPopupWindow = new FuzzySearchProductPopupWindow(this);
        mInitLoadProgress = new CashierDataLoadProgress(this);
    }

    @Override
    public void showInitLoadDialog(List<CashierDataLoadProgress.LoadDataItemBean> loadItems) {
        mInitLoadProgress.show(loadItems);
    }

    @Override
    public void setInitLoadItemStatus(String key, int status) {
        mInitLoadProgress.setStatus(key, status);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        mCashierTopView.setOnOperatingListener(this);
        mCashierControllerView.setOnOperatingListener(this);
        mCashierControllerView.setProductItemClickListener(this);
        getWindow().getDecorView().setOnTouchListener(this);
        // A pick from the fuzzy-search result list closes the popup first, then adds the product
        // exactly as a single-hit search does.
        fuzzySearchProductPopupWindow.setOnProductItemClickListener(new ProductSelectLayout.OnProductItemClickListener() {
            @Override
            public void onProductItemClick(ProductBean productBean) {
                fuzzySearchProductPopupWindow.dismiss();
                searchProductSuccessAction(productBean);
            }
        });

        // Retry requests are routed by the string key of the failed load item; an unknown key does
        // nothing.
        mInitLoadProgress.setDataLoadListener(new CashierDataLoadProgress.OnDataLoadListener() {
            @Override
            public void onReTry(int loadType, String key) {
                if ("store_base_info".equals(key)) {
                    getPresenter().getStroeBaseInfo();
                } else if ("store_category_goods".equals(key)) {
                    getPresenter().getCategoryProductData();

                } else if ("store_config".equals(key)) {
                    getPresenter().getStoreConfigData();

                } else if ("store_member_price".equals(key)) {
                    getPresenter().getStoreMemberPriceData();

                }
            }

            @Override
            public void onFinish() {
                // Once loading ends, the saved lock state (default false) is restored, so a screen
                // left locked opens locked again.
                hideVirtualKeyArea();
                boolean isLock = (boolean) PreferencesUtils.getPreferenceValue("cashier_config_is_lock", false);
                if (isLock) {
                    onAction(CashierConstans.ACTION_LOCK_SCREEN);
                }
            }
        });
    }

    private void searchProductSuccessAction(ProductBean productBean) {
        // A catalogue ProductBean is converted into a cart line before the controller adds it to
        // the cart.
        CartProductBean cartProductBean = ProductBean.convertCartProductObject(productBean);
        mCashierControllerView.addProductToCart(cartProductBean);
    }

    /**
     * Idle watchdog run on a long-running pool thread, checking every 30 seconds. Example: the
     * last touch is at 0 ms and a check at 1,810,000 ms finds more than 1,800,000 ms elapsed, so
     * the lock screen opens. Opening it pauses this activity and stops the loop, and onResume
     * later resets the clock.
     */
    Runnable checkLockEventTask = new Runnable() {
        @Override
        public void run() {
            final int generation = lockTaskGeneration;
            while (checkLoadTaskFlag && generation == lockTaskGeneration) {
                try {
                    if ((System.currentTimeMillis() - lastActionTime) > LOCK_MAX_ALLOW_TIME) {
                        toLockActivity();
                    }
                    // An interrupt is only logged; the loop ends solely through the flag or the
                    // generation change.
                    Thread.sleep(30 * 1000); //30 秒检测一次
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void toLockActivity() {
        Intent intent = new Intent(this, CashierLockScreenActivity.class);
        startActivity(intent);
    }

    @Override
    protected Presentation initPresentation() {
        // Looks up secondary display index 1; with no such display, null is returned and the base
        // class receives no presentation.
        Display displayOutput = MutilDisplayUtils.getDisplay(this, 1);
        if (displayOutput != null) {
            mCashierMainPresetation = new CashierMainPresetation(this, displayOutput);
        }

        return mCashierMainPresetation;
    }

    @Override
    public void setSecondDisplayAdBannerData(List<String> bannerData) {
        Display displayOutput = MutilDisplayUtils.getDisplay(this, 1);
        if (displayOutput == null || mCashierMainPresetation == null) {
            return;
        }
        // A null or empty banner list becomes an empty list, so setBannerData is never handed
        // null. Pay info is then hidden so the banners are what show.
        List<String> pictures = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(bannerData)) {
            pictures = bannerData;
        }

        mCashierMainPresetation.setBannerData(pictures);
        mCashierMainPresetation.hidePayInfo();
    }

    @Override
    public void showTopWeightInfo(boolean visible) {
        mCashierTopView.showWeightInfo(visible);
    }

    @Override
    public void setCategoryProductLayoutData(List<CategoryProductBean> categoryProductBeans) {
        mInitLoadProgress.setStatus(1, 2);
        mCashierControllerView.setCategoryProductData(categoryProductBeans);
    }

    @Override
    public void resetCartProductListLayout() {
        mCashierControllerView.resetCartProductList();
    }

    @Override
    public void setCartData(CartBean cartBean) {
        mCashierControllerView.setCartProductList(cartBean);

    }

    @Override
    public CartBean getCartData() {
        return mCashierControllerView.getCartBean();
    }

    @Override
    public void setWeight(final int weight) {
        // Callers may report weights from any thread; runOnUiThread moves the view update onto the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCashierTopView.showTestWeight(WeightMeasureUtils.getWeightShowStr(weight));
            }
        });
    }

    private int lastHasCode = 0;

    /**
     * 检测只能称是否有新的数据，有则使用
     */
    @Override
    public int checkCurSelectProductHasWeight() {
        // Fills the scale reading in only for a weighing product whose weight is still 0.0, and
        // only when the scale reads non-zero and the product's hashCode differs from lastHasCode.
        // Example: weight 0.0 and scale 350 sets the weight to 350, posts a list refresh and
        // returns the product's hashCode; a product already at 120 is left alone and 0 is
        // returned.
        CartProductBean cartProductBean = mCashierControllerView.getCurSelectProduct();
        int curWeight = getPresenter().getCurWeight();
        if (cartProductBean != null && cartProductBean.isWeighingProduct()) {
            if (cartProductBean.getWeight() == 0.0 && curWeight != 0) {
                //此判断是为了防止存量重量被多次覆盖导致重量计算不准
                if (lastHasCode != cartProductBean.hashCode()) {
                    cartProductBean.setWeight(curWeight);
                    // The weight is already stored, so only the list redraw is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //修改重量直接更新对应数据
                            mCashierControllerView.notifyProductListLayout();
                        }
                    });
                    return cartProductBean.hashCode();
                }
            }
        }

        return 0;
    }

    @Override
    public void reloadCurProductWeight() {
        // Unlike the automatic fill, this overwrites any existing weight with the current reading,
        // even a zero one.
        CartProductBean cartProductBean = mCashierControllerView.getCurSelectProduct();
        if (cartProductBean != null && cartProductBean.isWeighingProduct()) {
            int curWeight = getPresenter().getCurWeight();
            cartProductBean.setWeight(curWeight);
            mCashierControllerView.notifyProductListLayout();
        }
    }

    @Override
    public void onAction(int actionTag) {
        // Single dispatch point for tags from the top bar and the controller; onFinish,
        // bind-and-pay events and this class also call it directly.
        switch (actionTag) {
            case CashierConstans.ACTION_ORDER_PUT_LIST:
                // With items in the cart, this tap parks the cart as a temp order; with an empty
                // cart it opens the temp-order list instead.
                if (mCashierControllerView.getCartBean().getProducts().size() > 0) {
                    CartBean cartBean = mCashierControllerView.getCartBean();
                    if (cartBean != null) {
                        // restoreCartProductPrice runs before the save, the same call that comes
                        // before repricing when a member is bound.
                        CashierMemberPromotionUtils.restoreCartProductPrice(cartBean.getProducts());
                        getPresenter().saveTempOrder(cartBean);
                    }

                    refreshTempOrderNum();
                    // A parked order always drops reserve mode, and the controller view is
                    // switched back to match.
                    getPresenter().setReveserOrderFlag(false);
                    mCashierControllerView.changeOrderTypeView(false);

                } else {
                    Intent intentReserveOrder = new Intent(this, TempOrderListMvpActivity.class);
                    startActivity(intentReserveOrder);
                }
                break;

            case CashierConstans.ACTION_CASHIER_CHECK:
                Intent intent = new Intent(this, CashierCheckMvpActivity.class);
                startActivity(intent);
                break;

            case CashierConstans.ACTION_TRADES_QUERY:
                Intent intentTradesList = new Intent(this, TradesListMvpActivity.class);
                startActivity(intentTradesList);
                break;

            case CashierConstans.ACTION_MEMBER:
                Intent intentMemberQuery = new Intent(this, CashierMemberQueryActivity.class);
                startActivity(intentMemberQuery);
                break;

            // Cash, bank card, Alipay and WeChat share one settle path, differing only in the tag
            // passed on; a prepaid card goes through member settlement.
            case CashierConstans.ACTION_PAY_TYPE_CASH:
                toSettleActivity(CashierConstans.ACTION_PAY_TYPE_CASH);
                break;

            case CashierConstans.ACTION_PAY_TYPE_BANKCARD:
                toSettleActivity(CashierConstans.ACTION_PAY_TYPE_BANKCARD);
                break;

            case CashierConstans.ACTION_PAY_TYPE_ALIPAY:
                toSettleActivity(CashierConstans.ACTION_PAY_TYPE_ALIPAY);
                break;

            case CashierConstans.ACTION_PAY_TYPE_WECHAT:
                toSettleActivity(CashierConstans.ACTION_PAY_TYPE_WECHAT);
                break;

            case CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD:
                toMemberSettleActivity();
                break;

            case CashierConstans.ACTION_CART_CHANGE:
                //同步购物车数据到副屏
                if (mCashierMainPresetation != null) {
                    if (mCashierControllerView.getCartBean() != mCashierMainPresetation.getCartBean()) {
                        mCashierMainPresetation.setCartProductList(mCashierControllerView.getCartBean());
                    }
                    mCashierMainPresetation.refresh();
                }
                break;

            case CashierConstans.ACTION_RESERVE:
                Intent intentReserveOrderList = new Intent(this, CashierReserveOrderListActivity.class);
                startActivity(intentReserveOrderList);
                break;

            case CashierConstans.ACTION_SETTING:
                Intent intentSetting = new Intent(this, CashierSettingActivity.class);
                startActivity(intentSetting);
                break;

            case CashierConstans.ACTION_SELECT_SALES_ACCOUNT:
                //点击更换销售人员按钮
                selectSalesPersonPopupWindow.setData(getPresenter().getSalesPersonListData());
                // The salesperson list is reloaded from the presenter every time, before the popup
                // is shown.
                selectSalesPersonPopupWindow.show(getWindow().getDecorView());
                break;

            case CashierConstans.ACTION_OPTN_CASHBOX:
                //弹出钱箱
                getPresenter().popCashBox();
                break;

            case CashierConstans.ACTION_LOCK_SCREEN:
                //锁定屏幕
                toLockActivity();
                break;

            case CashierConstans.ACTION_ORDER_REFUNDSD:
                //跳转到退货页面
                Intent returnOrderIntent = new Intent(this, CashierOrderReturnMvpActivity.class);
                startActivity(returnOrderIntent);
                break;

            case CashierConstans.ACTION_EXIT:
                //退出收银台
                Intent intentToExit = new Intent(this, CashierExitActivity.class);
                startActivity(intentToExit);
                break;

            case CashierConstans.ACTION_WEIGHING:
                //重新称重
                reloadCurProductWeight();
                break;
        }
    }

    @Override
    public void refreshStoreInfo(StoreBaseInfoBean storeBaseInfoBean) {
        // A null result is ignored, but a non-null bean is expected to carry store_info.
        if (storeBaseInfoBean == null) {
            return;
        }

        StoreBaseInfoBean.StoreInfoBean storeInfoBean = storeBaseInfoBean.getStore_info();
        getPresenter().getStoreStockData();  //刷新商品库存库存
        mCashierTopView.setCashierName(storeInfoBean.getName());
        mCashierTopView.setShopName(storeInfoBean.getStore_name());
        // The cached salesperson for the store user is preferred; failing that, one is built from
        // the store user's id and name.
        SalesPersonBean salesPersonBean = CashierConfigManager.getInstance().querySalesPersonBean(storeBaseInfoBean.getStore_info().getUser_id());
        if (salesPersonBean == null) {
            salesPersonBean = new SalesPersonBean();
            salesPersonBean.setId(storeInfoBean.getUser_id());
            salesPersonBean.setName(storeInfoBean.getName());
        }
        mCashierTopView.setSalesPerson(salesPersonBean);
        selectSalesPersonPopupWindow.setData(storeBaseInfoBean.getStore_assistants());

        //默认填入数据库中缓存的销售人员数据，保证 app 退出重新进入
        mCashierControllerView.getCartBean().setSalerId(salesPersonBean.getId());
        CashierConfigManager.getInstance().setSelectedSaler(salesPersonBean);
    }


    /**
     * 点击不同支付结算按钮跳转到结算页面，且对应触发不同的支付方式
     */
    private void toSettleActivity(int payTag) {
        // Order matters: first validate the cart, then (private cloud only) demand a bound member,
        // then sticky-post the cart, then choose the next screen.
        CartBean cartBean = mCashierControllerView.getCartBean();
        if (!postCheckCartValid()) return;
        if (CashierConfigManager.checkIsNjqPrivateCloud()) {
            if (!bindMemberCheckAction(payTag)) return;
        }
        // The post is sticky, so the promotion or settle activity started afterwards still
        // receives this cart.
        EventBus.getDefault().postSticky(cartBean);
        // Promotion selection applies only to normal sales; reserve orders go straight to
        // settlement. Request code 193 is matched in onActivityResult.
        if (PromotionSelectModel.getInstance().hasPromotionRules() && !getPresenter().isReveserOrderFlag()) {
            Intent intent = new Intent(this, PromotionSelectActivity.class);
            intent.putExtra("intent_key_for_action_pay_type", payTag);
            startActivityForResult(intent, 193);

        } else {
            Intent intent = new Intent(this, CashierSettleActivity.class);
            intent.putExtra("intent_key_for_action_pay_type", payTag);
            intent.putExtra("intent_key_for_is_reserve_flag", getPresenter().isReveserOrderFlag());
            startActivity(intent);
        }

    }

    /**
     * 操作前绑定会员检测提示
     */
    private boolean bindMemberCheckAction(final int actionTag) {
        //检测是否需要绑定会员
        if (CashierGlobalConfig.orderMustBindMemberFlag
                && CashierConfigManager.getInstance().getBindMember() == null) {
            // Returns false and opens member lookup, passing the pay tag, when binding is
            // mandatory and no member is bound yet. Otherwise it returns true.
            Intent intent = new Intent(FrontCashierActivity.this, CashierMemberQueryActivity.class);
            intent.putExtra("intent_key_for_action_pay_type", actionTag);
            startActivity(intent);
            return false;
        }

        return true;
    }

    /**
     * 检测购物车信息是否满足提交条件
     */
    private boolean postCheckCartValid() {
        // Quantity is checked before total. Example: quantity 0 shows the short toast; quantity 2
        // with total 0.0 shows the long toast; both must be above zero to proceed.
        if (getCartData().getAllQty() <= 0.0) {
            toast(getString(R.string.cashier_toast_post_product_num_must_greater_than0_tip));
            return false;
        }

        if (getCartData().getTotal() <= 0.0) {
            toastLong(getString(R.string.cashier_toast_post_product_total_than0_tip));
            return false;
        }

        return true;
    }

    /**
     * 点击会员价结算按钮跳转到会员价格结算页面
     */
    private void toMemberSettleActivity() {
        // Same flow as toSettleActivity but without the member-binding check. On the promotion
        // path the prepaid-card tag lets matchedRulesSubmit route back to member settlement.
        CartBean cartBean = mCashierControllerView.getCartBean();
        if (!postCheckCartValid()) {
            return;
        }

        EventBus.getDefault().postSticky(cartBean);
        if (PromotionSelectModel.getInstance().hasPromotionRules() && !getPresenter().isReveserOrderFlag()) {
            Intent intent = new Intent(this, PromotionSelectActivity.class);
            intent.putExtra("intent_key_for_action_pay_type", CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD);
            startActivityForResult(intent, 193);

        } else {
            Intent intent = new Intent(this, CashierMemberSettleActivity.class);
            intent.putExtra("intent_key_for_is_reserve_flag", getPresenter().isReveserOrderFlag());
            startActivity(intent);
        }


    }

    @Override
    protected void onResume() {
        // Resetting the idle clock keeps a return from the lock screen from relocking at once. The
        // generation bump makes any loop still sleeping exit when it wakes.
        lastActionTime = System.currentTimeMillis();
        lockTaskGeneration++;
        checkLoadTaskFlag = true;
        if (!ThreadPoolManager.getLongRunThreadPool().contains(checkLockEventTask)) {
            ThreadPoolManager.getLongRunThreadPool().execute(checkLockEventTask);  //添加锁屏检测任务
        }

        hideVirtualKeyArea();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Drops a queued watchdog task; a running one ends after its current sleep because the
        // flag is cleared.
        ThreadPoolManager.getLongRunThreadPool().remove(checkLockEventTask);
        checkLoadTaskFlag = false;
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Refreshes the idle clock; returning false leaves the touch unconsumed.
        lastActionTime = System.currentTimeMillis();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On an unsupported device outside the private cloud it toasts and calls finish(), but
        // finish() does not return, so the rest of onCreate still runs.
        if (!CashierUtils.checkCashierSupport(this)) {
            if (!CashierConfigManager.checkIsNjqPrivateCloud()) {
                ToastUtils.showLong(getString(R.string.toast_tip_cur_device_no_support));
                curDeviceSupportCashier = false;
                finish();
            }
        }

        // These run before super.onCreate; Android requires requestWindowFeature to be called
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches the activity while it is being torn down; then the
        // load dialog is dismissed and the presenter is released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        mInitLoadProgress.dismiss();
        getPresenter().onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //Activity不会保存其状态
    }

    private void hideVirtualKeyArea() {
        // Hides the navigation area and gives focus back to the controller's input field.
        ViewUtils.hideVirtualKeyArea(getWindow());
        mCashierControllerView.setInputFocus();
    }

    /**
     * ThreadMode.MAIN delivers every event on the UI thread, so views can be touched directly
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusBean eventBeen) {
        switch (eventBeen.getEventCode()) {
            case CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY:
                //隐藏底部的虚拟点击区域
                hideVirtualKeyArea();
                break;
            case CashierConstans.EVENT_CODE_POST_SELECTED_SALES_PERSON:
                // Focus returns to the input field even when the event carries no salesperson.
                SalesPersonBean selectedSalesPerson = (SalesPersonBean) eventBeen.getData();
                if (selectedSalesPerson != null) {
                    setCurSalesPerson(selectedSalesPerson);
                }
                mCashierControllerView.setInputFocus();
                break;

            case CashierConstans.EVENT_CODE_POST_SEARCH_PRODUCT_KEYWORDER_DATA:
                // Zero hits show a toast, one hit goes straight into the cart, and several open
                // the pick list. In all three cases the search box is cleared and the navigation
                // area hidden.
                final String code = (String) eventBeen.getData();
                List<ProductBean> productBeans = getPresenter().searchProduct(code);
                if (CollectionUtils.isEmpty(productBeans)) {
                    ToastUtils.showShort(getString(R.string.is_nodata));

                } else if (productBeans.size() == 1) {
                    //只有一条记录
                    searchProductSuccessAction(productBeans.get(0));

                } else {
                    fuzzySearchProductPopupWindow.setData(productBeans);
                    fuzzySearchProductPopupWindow.show(getWindow().getDecorView());
                }
                mCashierControllerView.clearCartLayoutSearchEt();
                hideVirtualKeyArea();
                break;

            case CashierConstans.EVENT_CODE_POST_TEMP_ORDER:
                // A restored temp order replaces the current cart, and the temp-order count is
                // refreshed.
                final CartBean cartBean = (CartBean) eventBeen.getData();
                mCashierControllerView.setCartProductList(cartBean);
                mCashierControllerView.notifyProductListLayout();
                refreshTempOrderNum();
                break;

            case CashierConstans.EVENT_CODE_RESET_CART:
                // Full cart reset: unbind the member, empty the cart and put the saved seller on
                // the new cart. An empty order-info bean is posted to blank both screens, which
                // this handler also receives, and reserve mode ends.
                CashierConfigManager.getInstance().setBindMember(null);
                mCashierControllerView.resetCartProductList();
                SalesPersonBean saler = CashierConfigManager.getInstance().getSelectedSaler();
                if (saler != null) {
                    mCashierControllerView.getCartBean().setSalerId(saler.getId());
                }

                EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_UPDATE_SECOND_ORDER_INFO, new CashierSecondDisplayOrderInfoBean()));
                getPresenter().setReveserOrderFlag(false);
                mCashierControllerView.changeOrderTypeView(getPresenter().isReveserOrderFlag());
                break;

            case CashierConstans.EVENT_CODE_BIND_MEMBER:
                // The member is stored both globally and on the cart. Only normal sales are
                // repriced (restore, then apply member prices); a reserve order keeps its prices.
                CashierMemberBean memberBean = (CashierMemberBean) eventBeen.getData();
                CashierConfigManager.getInstance().setBindMember(memberBean);
                getCartData().setBindMember(memberBean);
                if (!getPresenter().isReveserOrderFlag()) {
                    CashierMemberPromotionUtils.restoreCartProductPrice(getCartData().getProducts());
                    CashierMemberPromotionUtils.handleMemberPromotionPrice(getCartData().getProducts(), memberBean);
                }
                mCashierControllerView.notifyProductListLayout();

                if (mCashierMainPresetation != null) {
                    mCashierMainPresetation.setBindMember(memberBean);
                }
                break;

            case CashierConstans.EVENT_CODE_RESTART_STEELYARD:
                getPresenter().initSteelyard();
                break;

            case CashierConstans.EVENT_CODE_REFRESH_TEMP_ORDER_NUM:
                refreshTempOrderNum();
                break;

            case CashierConstans.EVENT_CODE_SECOND_DISPLAY_SET_PAY_QRCODE:
                //付款信息二维码展示
                WaitPayInfoBean waitPayInfoBean = (WaitPayInfoBean) eventBeen.getData();
                secondDisplaySetPayQrcode(waitPayInfoBean);
                break;
            case CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER:
                secondDisplayChangeAdBanner();
                break;

            case CashierConstans.EVENT_CODE_UPDATE_SECOND_ORDER_INFO:
                // The same order info goes to the cart layout and, when present, the secondary
                // display.
                CashierSecondDisplayOrderInfoBean orderInfoBean = (CashierSecondDisplayOrderInfoBean) eventBeen.getData();
                mCashierControllerView.updateCartLayoutOrderInfo(orderInfoBean);
                if (mCashierMainPresetation != null) {
                    mCashierMainPresetation.updateSecondDisplayOrderInfo(orderInfoBean);
                }
                break;

            case CashierConstans.EVENT_CODE_RESTART_PRINTER:
                getPresenter().initPrinter();
                break;

            case CashierConstans.EVENT_CODE_NOTIFY_IS_REVESER_ORDER:
                //切换订单类型【正常销售 - 预约下单】
                boolean newFlag = !getPresenter().isReveserOrderFlag();
                getPresenter().setReveserOrderFlag(newFlag);
                mCashierControllerView.changeOrderTypeView(newFlag);
                break;

            case CashierConstans.EVENT_CODE_NOTIFY_PROMOTION_SELECTED:
                // Carries the chosen pay action from promotion selection; it reaches
                // matchedRulesSubmit just as the activity-result path does.
                Integer itemAction = (Integer) eventBeen.getData();
                if (itemAction != null) {
                    matchedRulesSubmit(itemAction);
                }
                break;
            case CashierConstans.EVENT_CODE_BIND_MEMBER_AND_PAY:
                // Unlike EVENT_CODE_BIND_MEMBER, this reprices whatever the reserve flag is, then
                // runs the carried pay action through onAction when it is positive.
                BindMemberAndPayWrapBean memberAndPayWrapBean = (BindMemberAndPayWrapBean) eventBeen.getData();
                memberBean = memberAndPayWrapBean.getMemberBean();
                CashierConfigManager.getInstance().setBindMember(memberBean);
                getCartData().setBindMember(memberBean);
                CashierMemberPromotionUtils.restoreCartProductPrice(getCartData().getProducts());
                CashierMemberPromotionUtils.handleMemberPromotionPrice(getCartData().getProducts(), memberBean);
                mCashierControllerView.notifyProductListLayout();

                if (mCashierMainPresetation != null) {
                    mCashierMainPresetation.setBindMember(memberBean);
                }

                if (memberAndPayWrapBean.getPayAciton() > 0) {
                    onAction(memberAndPayWrapBean.getPayAciton());
                }
                break;
            case CashierConstans.EVENT_CODE_STOP_WEIGHT:
                // Blanks the weight text in the top bar.
                mCashierTopView.showTestWeight("");
                break;
        }
    }

    /**
     * The list is always redrawn. Only a positive action re-posts the cart as sticky and opens a
     * settle screen: member settlement for a prepaid card, the normal one otherwise. Null or
     * non-positive values stop after the redraw.
     */
    private void matchedRulesSubmit(Integer aciton) {
        mCashierControllerView.notifyProductListLayout();

        if (aciton != null && aciton > 0) {
            EventBus.getDefault().postSticky(mCashierControllerView.getCartBean());
            Class cla;
            if (aciton == CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD) {
                cla = CashierMemberSettleActivity.class;
            } else { //其他普通结算
                cla = CashierSettleActivity.class;
            }

            Intent intent = new Intent(this, cla);
            intent.putExtra("intent_key_for_action_pay_type", aciton.intValue());
            intent.putExtra("intent_key_for_is_reserve_flag", getPresenter().isReveserOrderFlag());
            startActivity(intent);
        }
    }

    /**
     * 二屏展示付款收钱信息
     */
    private void secondDisplaySetPayQrcode(WaitPayInfoBean waitPayInfoBean) {
        // Pay info is shown only when both the presentation and the bean exist.
        if (mCashierMainPresetation != null && waitPayInfoBean != null) {
            mCashierMainPresetation.showPayInfo(waitPayInfoBean);
        }
    }

    /**
     * 二屏广告切换
     */
    private void secondDisplayChangeAdBanner() {
        if (mCashierMainPresetation != null) {
            mCashierMainPresetation.hidePayInfo();
        }
    }

    @Override
    public void refreshTempOrderNum() {
        // The count is read on the main handler after a 100 ms delay rather than right away.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                long tempOrderNct = getPresenter().getTempOrderNum();
                mCashierControllerView.setTempOrderNum(tempOrderNct);
            }
        }, 100);
    }

    @Override
    public void onProductItemClick(ProductBean productBean) {

    }

    /**
     * 设置当前销售人员
     */
    private void setCurSalesPerson(SalesPersonBean salesPersonBean) {
        // Updates the top bar and the saved seller but not the current cart's seller id; carts
        // created after EVENT_CODE_RESET_CART pick it up.
        mCashierTopView.setSalesPerson(salesPersonBean);
        CashierConfigManager.getInstance().setSelectedSaler(salesPersonBean);
    }

    @Override
    public void initPayBtn(List<StoreBaseInfoBean.StoreItemPayConfig> payConfigs) {
        // Adds one pay button per configured pay type, by name; a null or empty list adds none.
        if (CollectionUtils.isNotEmpty(payConfigs)) {
            for (StoreBaseInfoBean.StoreItemPayConfig payConfig : payConfigs) {
                mCashierControllerView.showPayBtn(payConfig.getName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 193 with result 9001015 and a pay-type extra other than -1 goes on to
        // settlement; any other result does nothing.
        if (requestCode == 193) {
            if (resultCode == 9001015) {
                if (data != null) {
                    int itemAction = data.getIntExtra("intent_key_for_action_pay_type", -1);
                    if (itemAction != -1) {
                        //跳转到支付页面
                        matchedRulesSubmit(itemAction);
                    }
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FrontCashierActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cashier_home;
    }

}
