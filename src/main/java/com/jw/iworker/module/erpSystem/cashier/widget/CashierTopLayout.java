/*
 * Top bar of the cashier screen, showing the shop, the cashier account, the sales person and a
 * live clock, with four buttons that report actions to one listener. On construction init inflates
 * the layout and starts a background thread that wakes every second and posts a message to a
 * handler. The handler writes the formatted current time into the clock view on its own thread.
 * Detaching from the window clears the shared flag that keeps that thread looping, and button
 * clicks are turned into action constants for the listener set with setOnOperatingListener.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;

public class CashierTopLayout extends FrameLayout implements View.OnClickListener{

    private TextView mTvShopName;//门店名称
    private TextView mTvCashierAccountName;//收银员帐号
    private TextView mTvSalesName;//营业员
    private TextView mTvCurTime;//当前系统时间
    private CashierColorButton mBtnSelectSales;
    private CashierColorButton mBtnOpenCashbox;
    private CashierColorButton mBtnLockScreen;
    private CashierColorButton mBtnExit;
    private TextView mTvTestShowWeight;
    private OnOperatingListener listener;
    /**
     * Shared between the UI side, which sets it, and TimeThread, which reads it after each sleep
     * to decide whether to loop again.
     */
    private boolean syncTimeFlag;
    private TimeThread timeThread;

    public CashierTopLayout(Context context) {
        super(context);
        init();
    }

    public CashierTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CashierTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.widget_cashier_top_layout,this);
        mTvShopName = findViewById(R.id.cashier_top_layout_shop_name_tv);
        mTvCashierAccountName = findViewById(R.id.cashier_top_layout_account_name_tv);
        mTvSalesName = findViewById(R.id.cashier_top_layout_sales_name_tv);
        mTvCurTime = findViewById(R.id.act_cashier_home_cur_time_tv);
        mBtnSelectSales = findViewById(R.id.act_cashier_home_select_shop_sales_btn);
        mBtnOpenCashbox = findViewById(R.id.act_cashier_home_open_cashbox_btn);
        mBtnLockScreen = findViewById(R.id.act_cashier_home_lock_action_btn);
        mBtnExit = findViewById(R.id.act_cashier_home_exit_btn);
        mTvTestShowWeight = findViewById(R.id.cashier_top_test_weight_show_tv);
        // The clock starts before the click listeners are wired. mHandler already exists here
        // because field initializers run before the constructor body calls init.
        startSyncTime();
        initEvent();
    }

    private void initEvent(){
        mBtnSelectSales.setOnClickListener(this);
        mBtnOpenCashbox.setOnClickListener(this);
        mBtnLockScreen.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);
    }

    private void startSyncTime() {
        syncTimeFlag = true;
        timeThread = new TimeThread();
        timeThread.start();
    }

    /** 更新系统时间 */
    class TimeThread extends Thread {
        @Override
        public void run() {
            // This is a do-while, so even after the flag is cleared the thread finishes its
            // current one-second sleep and posts one more tick before leaving.
            do {
                try {
                    Thread.sleep(1000);
                    // Only the message code 1 is sent. The time itself is read on the handler's
                    // side, so the text is set from the handler's thread rather than from this
                    // background one.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (syncTimeFlag);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, and
     * that is the thread where the clock TextView is updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Formats the moment the message is handled, not the moment it was sent, as a
                    // 24-hour date and time.
                    CharSequence curTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                    mTvCurTime.setText(curTime);
                    break;
            }
        }
    };

    public void setOnOperatingListener(OnOperatingListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the buttons do nothing.
        if (listener == null){
            return;
        }
        switch (v.getId()){
            case R.id.act_cashier_home_select_shop_sales_btn:
                listener.onAction(CashierConstans.ACTION_SELECT_SALES_ACCOUNT);//选择营业员
                break;
            case R.id.act_cashier_home_open_cashbox_btn:
                listener.onAction(CashierConstans.ACTION_OPTN_CASHBOX);//打开钱箱
                break;
            case R.id.act_cashier_home_lock_action_btn:
                listener.onAction(CashierConstans.ACTION_LOCK_SCREEN);//锁屏
                break;
            case R.id.act_cashier_home_exit_btn:
                listener.onAction(CashierConstans.ACTION_EXIT);//退出
                break;
            default:
                break;
        }
    }

    public void setSalesPerson(SalesPersonBean salesPerson){
        // A null bean leaves the previous sales name on screen.
        if (salesPerson == null){
            return;
        }
        mTvSalesName.setText("营业员: " + salesPerson.getName());
    }

    public void setShopName(String shopName){
        // Null or empty names are ignored so the previous text stays.
        if (!TextUtils.isEmpty(shopName)){
            mTvShopName.setText(shopName);
        }
    }

    public void setCashierName(String cashierName){
        if (!TextUtils.isEmpty(cashierName)){
            mTvCashierAccountName.setText("收银员: " +  cashierName);
        }
    }

    public void showWeightInfo(boolean flag){
        mTvTestShowWeight.setVisibility(flag?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the clock loop; the thread ends after at most one more tick.
        syncTimeFlag = false;
    }

    public void showTestWeight(String weight){
        mTvTestShowWeight.setText(weight);
    }
}
