/*
 * Runs the online-payment popup of the cashier flow: a QR code for the customer to scan (pattern
 * 1) or an input for the customer's pay code (pattern 0), then polling of the order's pay status.
 * The presenter drives it through the CashierPayView methods, and each status query goes through
 * CashierOrderModel.queryOrderStatus. A background CountDownTask counts down from MAX_TIME while
 * the main thread re-queries until success, cancel or close, the attempt limit, or the countdown
 * running out. The two paths share currentDownNum and queryAllowFlag. On success or cancel the
 * activity returns the last status bean as the result and finishes.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.module.CashierPayUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierPayContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierPayPresenter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CashierPayActivity extends BasePopupStyleMvpActivity<CashierPayPresenter> implements CashierPayContrat.CashierPayView, View.OnClickListener {

    /**
     * Upper bound on status requests in one polling round; curQueryNum is compared against it
     * before each retry.
     */
    private static final int MAX_QUERY_NUM = 12;
    /**
     * Seconds the countdown starts from, and so the time budget for one polling round.
     */
    private static final int MAX_TIME = 60;
    private TextView mTvPayAmount;
    private TextView mTvPayType;
    private TextView mTvCountDownTime;
    private TextView mTvBillName;
    private TextView mTvBillNo;
    private TextView mTvResultTv;
    private TextView mTvCurStatus;

    private ImageView ivQrcode;

    /**
     * Gate read by pending retry runnables and by the countdown loop; once false, the next check
     * in either stops polling and the timer.
     */
    private boolean queryAllowFlag = true;

    private Button mBtnRequery;
    private Button mBtnCancelPay;

    /**
     * Seconds left, written by the countdown thread and the main thread; volatile so each sees the
     * other's writes. It also gates retries, so setting it to zero or below ends polling.
     */
    private volatile int currentDownNum;
    /**
     * Number of status requests sent in this round; sendQueryPayStatusRequest raises it and
     * reQuery or the switch to scan mode resets it.
     */
    private int curQueryNum;

    private CountDownTask mCountDownTask;
    private Button mChangeScannBtn;//转扫码
    private Button mChangeBeScannedBtn;//转被扫码
    private Button mPostPayCodeBt;
    private EditText mScanEdittext;
    private LinearLayout mScanLinearL;
    private LinearLayout mPayResultLinearL;
    private TextView mTvKeyboardAction;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void showPayQrcode(OrderPayStatusBean orderPayStatusBean) {
        // A QR code is only shown while the presenter is in pattern 1; in scan mode the call is
        // ignored.
        if(orderPayStatusBean == null ||getPresenter().getCurPayPattern() != 1){
            return;
        }
       ivQrcode.setVisibility(View.VISIBLE);
        // Clears the previous bitmap so an old code is never shown while the new one is built.
        ivQrcode.setImageBitmap(null);
        if(!TextUtils.isEmpty(orderPayStatusBean.getQr_code())){
            String qrCode = orderPayStatusBean.getQr_code();
            // Posting to the view defers the bitmap until after layout, so getWidth and getHeight
            // are measured; the image is rendered at 1.5 times the view size.
            ivQrcode.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap imageBmp =ViewUtils.createQRImage(qrCode, (int) (1.5 * ivQrcode.getWidth()),(int)(1.5 * ivQrcode.getHeight()));
                    ivQrcode.setImageBitmap(imageBmp);
                }
            });
        }else {
            ivQrcode.setVisibility(View.GONE);
        }

    }

    @Override
    protected View getContentView() {
        // Centres the popup at 690dp wide with wrapping height, then binds every view this
        // activity uses.
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.popup_cashier_query_pay_status, null);
        mTvPayAmount = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_payamount_tv);
        mTvPayType = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_paytype_tv);
        mTvCountDownTime = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_countdown_tv);
        mTvBillName = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_bill_name_tv);
        mTvBillNo = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_bill_no_tv);
        mTvResultTv = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_result_tip_tv);
        mTvCurStatus = (TextView) view.findViewById(R.id.popup_cashier_query_pay_status_cur_result_tip_tv);
        ivQrcode = (ImageView) view.findViewById(R.id.popup_cashier_settle_qr_code_iv);
        mBtnRequery = (Button) view.findViewById(R.id.popup_cashier_settle_requery_btn);
        mBtnCancelPay = (Button) view.findViewById(R.id.popup_cashier_settle_cancel_pay_btn);
        // The cancel button starts hidden; reQuery makes it INVISIBLE rather than VISIBLE.
        mBtnCancelPay.setVisibility(View.GONE);

        mScanLinearL = (LinearLayout) view.findViewById(R.id.popup_cashier_settle_scan_linearl);
        mScanEdittext = (EditText) view.findViewById(R.id.popup_cashier_settle_paycode_et);
        mPostPayCodeBt = (Button) view.findViewById(R.id.popup_cashier_settle_assure_post_paycode);
        mChangeBeScannedBtn = (Button) view.findViewById(R.id.popup_cashier_settle_change_to_bescaned_bt);
        mChangeScannBtn = (Button) view.findViewById(R.id.popup_cashier_settle_change_to_scan_button);
        mPayResultLinearL = (LinearLayout) view.findViewById(R.id.popup_cashier_settle_pay_result_statue_ll);
        mTvKeyboardAction = (TextView)view.findViewById(R.id.popup_cashier_settle_paycode_keyboard_tv);
        return view;
    }


    @Override
    protected CashierPayPresenter loadPresenter() {
        return new CashierPayPresenter(this, CashierOrderModel.getInstance());
    }


    @Override
    protected void initEvent() {
        mBtnRequery.setOnClickListener(this);
        mBtnCancelPay.setOnClickListener(this);
        mChangeScannBtn.setOnClickListener(this);
        mChangeBeScannedBtn.setOnClickListener(this);
        mPostPayCodeBt.setOnClickListener(this);
        mScanEdittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-up submits the code as if the confirm button were pressed;
                // returning false lets the key event continue to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mPostPayCodeBt.performClick();
                }
                return false;
            }
        });
        mTvKeyboardAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.openKeybord(mScanEdittext,CashierPayActivity.this);
                ViewUtils.setEditTextGetFoucs(mScanEdittext);
            }
        });
    // Focuses the pay-code field at start so the first code entered lands in it.
    ViewUtils.setEditTextGetFoucs(mScanEdittext);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void refreshPayInfo(OrderPayStatusBean orderPayStatusBean) {
        if(orderPayStatusBean != null){
            // Amount is shown with two decimals; an unknown pay-way code shows "-" instead of a
            // name.
            mTvPayAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(orderPayStatusBean.getTotal_amount(), 2));
            mTvBillName.setText(orderPayStatusBean.getBill_name());
            mTvBillNo.setText(orderPayStatusBean.getOrder_no());
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code());
            mTvPayType.setText(payType != null ? payType.getName() : "-");
        }
    }

    @Override
    public void setChangeScanBtnVisible() {
        mChangeScannBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void sendQueryPayStatusRequest(final OrderPayStatusBean orderPayStatusBean) {
        // Counts the attempt before sending, so the first request of a round makes curQueryNum 1.
        curQueryNum++;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bill_id", orderPayStatusBean.getBill_id());
        hashMap.put("object_key", orderPayStatusBean.getObject_key());
        CashierOrderModel.getInstance().queryOrderStatus(hashMap, new HttpResponseListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean responseObj) {
                if (responseObj != null) {
                    // Success ends polling; a cancelled or closed status returns the bean with
                    // RESULT_PAY_CANCEL_ORDER; any other status shows the server message and
                    // schedules the next attempt.
                    if (responseObj.getStatus() == CashierConstans.PAY_STATUS_TRADE_SUCCESS) {
                        paySuccessRefreshView(responseObj);
                    } else if (CashierPayUtils.checkPayStatusIsCancelOrClose(responseObj.getStatus())) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_for_order_pay_status", responseObj);
                        setResult(CashierConstans.RESULT_PAY_CANCEL_ORDER,intent);
                        finish();
                    } else {
                        mTvCurStatus.setText(responseObj.getMsg());
                        retryQueryOrder();
                    }
                } else {
                    // A null body or a failed request counts as an attempt and goes through the
                    // same retry limit.
                    retryQueryOrder();
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                exception.printStackTrace();
                retryQueryOrder();
            }
        });
    }

    @Override
    public void paySuccessRefreshView(final  OrderPayStatusBean orderPayStatusBean) {
        // Clears the status texts and shows the success tip before finishing.
        mTvCurStatus.setText("");
        mTvResultTv.setText(R.string.toast_pay_success_tip);
        mTvCountDownTime.setText("");
        synchronized (this) {
            // Zero stops the countdown loop on its next tick and makes pending retry runnables
            // skip their request.
            currentDownNum = 0;
        }
        // The 1500 ms delay leaves the success tip visible before the result is set and the popup
        // closes.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("intent_key_for_order_pay_status", orderPayStatusBean);
                setResult(CashierConstans.RESULT_PAY_SUCCESS,intent);
                finish();
            }
        }, 1500);
    }

    @Override
    public void startRefreshQueryView(OrderPayStatusBean orderPayStatusBean) {
        // Cancels any earlier countdown: remove drops it if it has not started, and the cancelled
        // flag ends a running loop after its current sleep.
        ThreadPoolManager.getLongRunThreadPool().remove(mCountDownTask);
        if (mCountDownTask != null) {
            mCountDownTask.cancelled = true;
        }
        mCountDownTask = null;
        int payType = getPresenter().getCurPayPattern();
        mScanLinearL.setVisibility(View.GONE);
        mPayResultLinearL.setVisibility(View.VISIBLE);
        // The QR image and the switch-to-scan button belong to pattern 1 only, and query-only mode
        // hides both.
        mChangeScannBtn.setVisibility(payType == 1 ? View.VISIBLE : View.INVISIBLE);
        ivQrcode.setVisibility(payType == 1 ? View.VISIBLE : View.GONE);
        if(getPresenter().isOnlyQuery()){
            ivQrcode.setVisibility(View.GONE);
            mChangeScannBtn.setVisibility(View.GONE);
        }
        mTvResultTv.setText(R.string.loading_pay_status_quer);
        mBtnRequery.setVisibility(View.GONE);
    }

    private void retryQueryOrder() {
        // Retries only while 0 < curQueryNum < MAX_QUERY_NUM. Example: after the 12th request
        // curQueryNum is 12, so polling ends. The zero case covers a late response after the
        // switch to scan mode reset the count.
        if (curQueryNum < MAX_QUERY_NUM && curQueryNum > 0) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the delay fires, not when it was scheduled, so a countdown that
                    // ran out or a flag cleared in between ends the round instead of sending.
                    if (currentDownNum > 0 && queryAllowFlag) {
                        OrderPayStatusBean orderPayStatusBean = getPresenter().getOrderPayStatusBean();
                        sendQueryPayStatusRequest(orderPayStatusBean);
                    } else {
                        queryEndRefreshView();
                    }
                }
            }, CashierConstans.PAY_QUERY_LOOP_INTERVALS_TIME);
        } else {
            queryEndRefreshView();
        }
    }


    @Override
    public void queryEndRefreshView() {
        // Clearing the flag also makes the countdown loop hide the timer and exit on its next
        // tick, and it shows the re-query button.
        queryAllowFlag = false;
        mTvResultTv.setText(R.string.text_long_time_query_no_result_tip);
        mBtnRequery.setVisibility(View.VISIBLE);
        ThreadPoolManager.getLongRunThreadPool().remove(mCountDownTask);
    }

    @Override
    public void startCountDownAction() {
        ThreadPoolManager.getLongRunThreadPool().remove(mCountDownTask);
        if (mCountDownTask != null) {
            mCountDownTask.cancelled = true;
        }
        // Resets the gate and the seconds before starting a fresh task, so the new loop does not
        // exit on its first tick.
        queryAllowFlag = true;
        currentDownNum = MAX_TIME;
        mCountDownTask = new CountDownTask();
        ThreadPoolManager.getLongRunThreadPool().execute(mCountDownTask);
    }


    /**
     * Runs on the long-running thread pool and touches views only through MainHandler posts.
     */
    class CountDownTask implements Runnable {

        volatile boolean cancelled;

        @Override
        public void run() {
            while (true) {
                SystemClock.sleep(1000);
                // Checked right after each sleep, so a cancelled task stops within about one
                // second without another decrement.
                if (cancelled) {
                    break;
                }
                synchronized (CashierPayActivity.this) {
                    // Locks on the activity, matching the writes in paySuccessRefreshView and
                    // onDestroy.
                    currentDownNum--;
                }
                if (currentDownNum <= 0) {
                    // views may only be touched on the main thread
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            mTvCountDownTime.setText("");
                        }
                    });
                    break;
                } else if (!queryAllowFlag) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            mTvCountDownTime.setText("");
                            mTvCountDownTime.setVisibility(View.GONE);
                        }
                    });
                    break;
                }
                // The posted runnable reads currentDownNum when it runs, so it shows the latest
                // value. Starting from 60, the first tick shows (59).
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCountDownTime.setText("(" + currentDownNum + ")");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_cashier_settle_requery_btn:
                reQuery();
                break;
            case R.id.popup_cashier_settle_cancel_pay_btn:
                PromptManager.showSimpleSubmitDialog(this, getString(R.string.text_tip), getString(R.string.text_is_cancel_pay), new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Stops polling before the presenter sends the cancel request, so pending
                        // retries do not run after the cancel.
                        queryAllowFlag = false;
                            getPresenter().postCancelOrderRequest();
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.popup_cashier_settle_change_to_bescaned_bt://重新获取二维码
                // An empty pay code with pattern 1 asks the presenter to submit again and fetch a
                // new QR code.
                getPresenter().setCurPayPattern(1);
                getPresenter().orderPaySubmit("");
                break;
            case R.id.popup_cashier_settle_change_to_scan_button:
                getPresenter().setCurPayPattern(0);
                ivQrcode.setVisibility(View.GONE);
                mScanLinearL.setVisibility(View.VISIBLE);
                mPayResultLinearL.setVisibility(View.GONE);
                // Switching to scan mode tells the second display to show its ad banner again.
                EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
                // Resetting the count to zero makes any late response end polling instead of
                // retrying; queryEndRefreshView then clears the gate.
                curQueryNum = 0;
                queryEndRefreshView();
                break;
            case R.id.popup_cashier_settle_assure_post_paycode:
                // Blank input only shows a toast; nothing is sent.
                if(StringUtils.isNotBlank(mScanEdittext.getText().toString())){
                    getPresenter().orderPaySubmit(mScanEdittext.getText().toString());
                }else {
                    ToastUtils.showShort("请扫描或输入用户付款码");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierPayActivity;
    }

    @Override
    protected String getPopupTitle() {
        return "在线支付";
    }

    @Override
    protected Presentation initPresentation() {
        // No Presentation is built here; the second display is reached only through the EventBus
        // events.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the popup closes, drops a queued countdown task. Minus one makes a running loop
        // exit on its next tick and stops pending retries from sending.
        ThreadPoolManager.getLongRunThreadPool().remove(mCountDownTask);
        synchronized (this) {
            currentDownNum = -1;
        }
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SECOND_DISPLAY_CHANGE_AD_BANNER));
    }

    /**
     * Starts a new polling round: clears the tips, resets the counters, restarts the countdown and
     * sends the first query at once. The count is reset before sending, so this request counts as
     * 1 and up to 11 retries may follow.
     */
    public void reQuery() {
        mTvResultTv.setText(R.string.loading_pay_status_quer);
        mTvCurStatus.setText("");
        mTvCurStatus.setVisibility(View.VISIBLE);
        currentDownNum = MAX_TIME;
        queryAllowFlag = true;
        curQueryNum = 0;
        startCountDownAction();
        OrderPayStatusBean bean = getPresenter().getOrderPayStatusBean();
        sendQueryPayStatusRequest(bean);
        mBtnRequery.setVisibility(View.GONE);
        mBtnCancelPay.setVisibility(View.INVISIBLE);
    }

}
