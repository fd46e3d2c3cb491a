/*
 * Shows a QR code for the customer to scan and polls for the payment result. initData reads the
 * PayParam extra, shows the amount and submits it. On success it stores the order number and bill
 * id, renders the returned code as a bitmap, and starts two MainHandler loops: a one-second
 * countdown from 60 and a result query every three seconds. The loops share isOver, which the
 * countdown sets at zero and the query loop reads to stop and show the retry and finish buttons.
 * isStopped, set in onDestroy, ends both loops. A paid result or the finish button opens
 * PayResultActivity and closes this screen and any live ActiveScanActivity.
 */
package com.jw.iworker.util.payManager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.widget.BottomLongButton;

/**
 * <p>
 * 被扫支付界面
 */
public class PassiveScanActivity extends BaseActivity {

    @Override
    protected int getActivityTag() {
        return R.integer.PassiveScanActivity;
    }

    /**
     * The countdown ticks once per 1000 ms, starting from this many seconds.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    /**
     * Milliseconds waited before each result query.
     */
    private static final long QUERY_PERIOD = 3000L;
    private ImageView jumpActiveImageView;
    private TextView amountTextView;
    private TextView countDownTextView;

    private LinearLayout resultLinearL;
    private BottomLongButton retryButton;
    private BottomLongButton finishButton;
    private ImageView qrCodeImageView;

    private PayParam payParam;
    private MaterialDialog mTipsDialog;
    /**
     * Set by the countdown when it reaches zero and read by the next query tick. The retry button
     * resets it.
     */
    private boolean isOver;
    /**
     * Remaining seconds. The countdown resets it to 60 when it ends, so a retry starts again from
     * the full count.
     */
    private int count = COUNT_DOWN_SECONDS;
    /**
     * Set when this screen is destroyed, so the countdown and query ticks stop re-posting.
     */
    private boolean isStopped;

    @Override
    protected void onDestroy() {
        isStopped = true;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.passive_scan_layout;
    }


    @Override
    protected void initView() {
        jumpActiveImageView = (ImageView) findViewById(R.id.jump_to_active_scan_img);
        amountTextView = (TextView) findViewById(R.id.amount_tv);
        countDownTextView = (TextView) findViewById(R.id.count_down_tv);
        jumpActiveImageView.setColorFilter(Color.BLACK);
        qrCodeImageView = (ImageView) findViewById(R.id.qr_code_iv);

        resultLinearL = (LinearLayout) findViewById(R.id.result_action_rl);
        retryButton = (BottomLongButton) findViewById(R.id.retry_btn);
        finishButton = (BottomLongButton) findViewById(R.id.finish_btn);

    }

    @Override
    protected void initEvent() {

        setText("扫码");
        setLeftImageRes(R.drawable.iworker_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelActiveAndPassivePay();

            }
        });

        jumpActiveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActiveScanActivity();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryQuerytPayResult();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPayResult(false);
            }
        });
    }

    private void jumpActiveScanActivity() {
        Intent intent = new Intent(this, ActiveScanActivity.class);
        // The same PayParam is passed on, including any order number and bill id set by a
        // successful submission. This screen then finishes.
        intent.putExtra("pay_passive_scan_param", payParam);
        startActivity(intent);
        overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
        finish();
    }

    private void retryQuerytPayResult() {
        // Hides the retry and finish buttons, clears the timeout flag and restarts both the
        // countdown and the query loops.
        resultLinearL.setVisibility(View.GONE);
        isOver = false;
        checkPayResult();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("pay_passive_scan_param")) {
            payParam = (PayParam) intent.getSerializableExtra("pay_passive_scan_param");
        }
        // Without the extra nothing is submitted and the screen stays without a QR code.
        if (payParam != null) {
            // The amount is shown rounded to two decimals.
            amountTextView.setText(ErpNumberHelper.getKeepDecimalNumStr(payParam.getPayAmount(), 2));
            getQrCodeFromNet();
        }

    }


    /**
     * 提交支付，网络请求
     */
    private void getQrCodeFromNet() {

        // The dialog is built once and is not cancelable, so the user waits until the submission
        // answers.
        if (mTipsDialog == null) {
            mTipsDialog = new MaterialDialog.Builder(this)
                    .cancelable(false).build();
            mTipsDialog.setMessage("正在获取二维码...");
        }
        mTipsDialog.show();
        PayManagerUtil.submitPay(payParam, new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean payBackBean) {
                mTipsDialog.dismiss();
                payParam.setOrderNo(payBackBean.getOrder_no());
                payParam.setBillId(payBackBean.getBill_id());
                Log.v("pay", "提交结果S：" + payBackBean.toString());
                // A null QR string shows no code and starts no polling.
                if (payBackBean.getQr_code() != null) {
                    showQrCodeFromString(payBackBean.getQr_code());
                    checkPayResult();
                }
            }

            @Override
            public void onError(String s) {
                mTipsDialog.dismiss();
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * 根据解析的url生成二维码显示
     *
     * @param qrCode
     */
    private void showQrCodeFromString(String qrCode) {
        // The code is drawn as a square bitmap 400 dp on each side.
        Bitmap bitmap = ViewUtils.createQRImage(qrCode, ViewUtils.dip2px(400), ViewUtils.dip2px(400));
        qrCodeImageView.setImageBitmap(bitmap);
    }

    /**
     * 显示倒计时并查询支付结果
     */
    private void checkPayResult() {
        showCountDown();
        queryPayResult();
    }

    private void cancelActiveAndPassivePay() {

        // Any live active-scan screen is finished before this one.
        if (ActiveScanActivity.activeScanActivity != null) {
            ActiveScanActivity.activeScanActivity.finish();
        }
        finish();
    }

    /**
     * 显示倒计时显示
     */
    private void showCountDown() {

        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked first so no view is touched and no tick re-posts after the screen is
                // destroyed.
                if (isStopped) {
                    return;
                }
                // The value is shown before it is decremented. Ticks at 1 s, 2 s… show 60, 59…,
                // and the tick at about 61 s shows 0 and sets isOver.
                countDownTextView.setText(count + "");

                if (count <= 0) {
                    isOver = true;
                    count = COUNT_DOWN_SECONDS;
                    return;
                }
                count -= 1;
                showCountDown();
            }
        }, 1000);

    }

    /**
     * 查询收款结果  每3秒查询一次 倒计时结束时显示重试和完成按钮
     */
    private void queryPayResult() {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStopped) {
                    return;
                }

                // On timeout the loop is not re-posted. On API 17+ nothing is shown if the screen
                // is already destroyed; otherwise a toast appears and the retry and finish buttons
                // are revealed.
                if (isOver) {
                    Log.v("pay", "查询超时，取消支付");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed() ) {
                        return;
                    }
                    ToastUtils.showShort("请求支付结果超时");
                    resultLinearL.setVisibility(View.VISIBLE);
                    return;
                }
                // The next query is posted only after a response, so queries run three seconds
                // after the previous answer rather than at a fixed rate.
                PayManagerUtil.queryPayResult(payParam, new IPayCallBack<PayBackBean, String>() {
                    @Override
                    public void onSuccess(PayBackBean payBackBean) {
                        Log.v("pay", "查询结果S：" + payBackBean.toString());
                        // Only a status equal to the string 10000 leads to the success result. Any
                        // other status or an error schedules another query.
                        if ("10000".equals(payBackBean.getStatus())) {
                            jumpPayResult(true);
                        } else {
                            queryPayResult();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        Log.v("pay", "查询结果E：" + s.toString());
                        queryPayResult();
                    }
                });

            }
        }, QUERY_PERIOD);


    }

    private void jumpPayResult(boolean isSuccess) {
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing to avoid
        // starting the result screen from a closing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(PassiveScanActivity.this, PayResultActivity.class);
        // The result screen receives the outcome, amount, order number and pay config.
        intent.putExtra("pay_result", isSuccess);
        intent.putExtra("pay_amount", payParam.getPayAmount());
        intent.putExtra("order_no", payParam.getOrderNo());
        intent.putExtra("payment_name", payParam.getPayConfig());
        startActivity(intent);
        // Both scan screens are closed after the result screen starts.
        cancelActiveAndPassivePay();
    }
}
