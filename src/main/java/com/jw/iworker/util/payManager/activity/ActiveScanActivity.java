/*
 * Camera capture screen for collecting a payment in two modes: active, where the customer's
 * payment code is decoded by the camera or typed into an edit text, and passive, where a QR code
 * is requested and shown in a QrCodeLayout. payWay records the mode, and doScanOperate switches it
 * together with the tab visuals and the views that are shown. The camera-decode and Enter-key
 * paths both store the barcode in payParam and call getQrCodeFromNet. That method pauses capture,
 * submits through PayManagerUtil, and on success hands the order to qrCodeLayout for result
 * polling. The static activeScanActivity exposes the live screen so another screen can finish it.
 * The layout's pending runnables are cleared on tab switch, back and destroy.
 */
package com.jw.iworker.util.payManager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jw.iworker.R;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.OnKeyBackEditText;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.PaymentType;
import com.jw.iworker.util.payManager.QrCodeLayout;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.widget.scans.CaptureActivity;

/**
 * <p>
 * 主动扫码页面
 */
public class ActiveScanActivity extends CaptureActivity {

    /**
     * Set in setActiveScanView and cleared in onDestroy only when it still points at this
     * instance, so an older instance being destroyed does not clear a newer one.
     * PassiveScanActivity reads it to finish this screen.
     */
    public static ActiveScanActivity activeScanActivity;
    private ImageView activePayImg;
    private TextView activePayText;
    private ImageView passivePayImg;
    private TextView passivePayText;
    private RelativeLayout activePayRl;
    private RelativeLayout passivePayRl;
    private RelativeLayout captureRelativeL;
    private SurfaceView surfaceView;
    private QrCodeLayout qrCodeLayout;
    private PayParam payParam;

    private LinearLayout payBottomLinearl;

    private TextView title;

    private View passiveBackground;

    /**
     * The tab click handlers compare against this value to ignore taps on the mode already
     * selected.
     */
    private int payWay = 0; //0：主动扫码  1：被扫模式

    private InputMethodManager mInputMethodManager;

    private OnKeyBackEditText barcodeEditText;

    private MaterialDialog materialDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before events are wired, because the listeners use the fields
        // set here.
        setActiveScanView();
        setActiveScanViewEvent();
    }

    protected void setActiveScanView() {
        activeScanActivity = this;
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        barcodeEditText = (OnKeyBackEditText) findViewById(R.id.barcode_edittext);
        barcodeEditText.setVisibility(View.VISIBLE);
        // The base capture screen's bottom bar is hidden and replaced by the active/passive tab
        // bar shown below.
        scansBottomView.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.title);


        payBottomLinearl = (LinearLayout) findViewById(R.id.active_pay_bottom_ll);
        payBottomLinearl.setVisibility(View.VISIBLE);
        activePayImg = (ImageView) findViewById(R.id.active_pay_button_img);
        passivePayImg = (ImageView) findViewById(R.id.passive_pay_button_img);
        activePayText = (TextView) findViewById(R.id.active_pay_button_text);
        passivePayText = (TextView) findViewById(R.id.passive_pay_button_text);
        openLight = (ImageView) findViewById(R.id.open_light);
        openLight.setBackgroundResource(R.drawable.active_scans_close_light_bg);
        activePayRl = (RelativeLayout) findViewById(R.id.active_pay_Rl);
        passivePayRl = (RelativeLayout) findViewById(R.id.passive_pay_Rl);
        initQrCodeLayout();
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);

        passiveBackground = findViewById(R.id.passive_scan_backgroung);

        // The title is chosen by matching the pay config name case-insensitively against the
        // WeChat and Alipay codes; any other name leaves the title unchanged.
        if (intent.hasExtra("pay_passive_scan_param")) {
            payParam = (PayParam) intent.getSerializableExtra("pay_passive_scan_param");
            if (PaymentType.WECHAT.getCode().equalsIgnoreCase(payParam.getPayConfig().getName())) {
                title.setText("微信");
            } else if (PaymentType.ALIPAY.getCode().equalsIgnoreCase(payParam.getPayConfig().getName())) {
                title.setText("支付宝");
            }
        }

    }

    /**
     * The QR layout is created in code, centered in the capture layout, and stays hidden until
     * passive mode or a successful submission reveals it.
     */
    private void initQrCodeLayout() {
        captureRelativeL = (RelativeLayout) findViewById(R.id.capture_activity_relative_layout);
        qrCodeLayout = new QrCodeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        qrCodeLayout.setLayoutParams(params);
        qrCodeLayout.setBackgroundResource(R.drawable.qrcode_layout_bg);
        qrCodeLayout.setVisibility(View.GONE);
        captureRelativeL.addView(qrCodeLayout);

    }

    /**
     * isActiveScan true sets payWay 0 and shows the camera views; false sets payWay 1 and shows
     * the QR layout.
     */
    private void doScanOperate(boolean isActiveScan) {
        payWay = isActiveScan ? 0 : 1;
        showQRcodeOperate(isActiveScan);
        activePayImg.setImageResource(isActiveScan ? R.mipmap.active_scan_img_purple : R.mipmap.active_scan_img_white);
        // The selected tab's icon and text get the highlight colour and the other tab's become
        // white.
        activePayText.setTextColor(isActiveScan ? Color.parseColor("#4a90e2") : Color.WHITE);
        passivePayImg.setImageResource(isActiveScan ? R.mipmap.passive_scan_img_white : R.mipmap.passive_scan_img_purple);
        passivePayText.setTextColor(!isActiveScan ? Color.parseColor("#4a90e2") : Color.WHITE);
    }

    private void setActiveScanViewEvent() {

        barcodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on the key-up of Enter submits once per press. Returning false
                // leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String barcode = barcodeEditText.getText().toString();

                    // Blank input is rejected: the screen drops focus, hides the keyboard and
                    // resumes camera capture instead of submitting.
                    if (StringUtils.isNotBlank(barcode)) {
                        payParam.setBarCode(barcode);
                        getQrCodeFromNet(payParam);
                    } else {
                        ToastUtils.showShort("输入付款码不能为空");
                        barcodeEditText.clearFocus();
                        if (mInputMethodManager.isActive()) {
                            mInputMethodManager.hideSoftInputFromWindow(barcodeEditText.getWindowToken(), 0);
                        }
                        startCaptureQRcode();
                    }
                }
                return false;
            }
        });

        // Focusing the input stops camera capture. Capture restarts when focus is dropped by the
        // back key or by a blank Enter.
        barcodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    stopCaptureQRcode();
                }
            }
        });
        //点击back键时输入框失去焦点
        barcodeEditText.setBackListener(new OnKeyBackEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                // Back only restarts capture when the input held focus, so a back press without
                // focus does not start capture again.
                if (barcodeEditText.isFocused()) {
                    barcodeEditText.clearFocus();
                    startCaptureQRcode();
                }

            }
        });

        //主动扫码Tab
        activePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in passive mode: it resumes capture, cancels the layout's countdown
                // and query runnables, and switches back to active.
                if (payWay == 1) {
                    startCaptureQRcode();
                    qrCodeLayout.removeCountTimeAndQueryRun();
                    doScanOperate(true);
                }
            }
        });


        //被扫码Tab
        passivePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payParam == null) {
                    ToastUtils.showShort("支付参数不能为空");
                    return;
                }
                // Clearing the barcode means the submission carries none, so on success the
                // handler takes the doScanOperate(false) branch and switches to passive mode.
                if (payWay == 0) {
                    payParam.setBarCode(null);
                    getQrCodeFromNet(payParam);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Each resume resets the screen to active mode with the input unfocused, even if passive
        // mode was showing before.
        barcodeEditText.clearFocus();
        super.onResume();
        doScanOperate(true);
        viewfinderView.setMsg_default("将付款码放入框内，即可自动扫描");
    }


    @Override
    protected void handleDecodeInternally(Result rawResult, ParsedResult parsedResult) {
        // A null decode result is ignored and capture state is left as it is; any other text is
        // submitted immediately.
        String barcode = getDisplayContents(rawResult);
        if (barcode != null) {
            payParam.setBarCode(barcode);
            getQrCodeFromNet(payParam);
        }
    }

    /**
     * 提交收款，网络请求
     *
     * @param payParam
     */
    private void getQrCodeFromNet(PayParam payParam) {
        // Capture stops first so further decodes cannot start a second submission while this one
        // runs.
        stopCaptureQRcode();
        // The progress dialog is built once and reused on later submissions.
        if (materialDialog == null)
            materialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在提交...");
        if (!materialDialog.isShowing())
            materialDialog.show();
        PayManagerUtil.submitPay(payParam, new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean payBackBean) {
                materialDialog.dismiss();
                if (payBackBean != null) {
                    // With a barcode (active mode) only the views switch to the QR layout and
                    // payWay stays 0. Without one (passive mode) doScanOperate(false) also sets
                    // payWay 1 and updates the tabs.
                    if (StringUtils.isNotBlank(payParam.getBarCode())) {
                        showQRcodeOperate(false);
                    } else {
                        doScanOperate(false);
                    }
                    // The order number and bill id returned by the server are copied into payParam
                    // before the result query starts with it.
                    payParam.setOrderNo(payBackBean.getOrder_no());
                    payParam.setBillId(payBackBean.getBill_id());
                    Log.v("pay", "提交结果S：" + payBackBean.toString());
                    // Runnables from an earlier query are removed and the old image cleared before
                    // a new query starts.
                    qrCodeLayout.removeCountTimeAndQueryRun();
                    qrCodeLayout.clearQRImgBitMap();
                    qrCodeLayout.startQueryResult(payParam, payBackBean);
                } else {
                    ToastUtils.showLong("返回successInfo为null");
                }

            }

            @Override
            public void onError(String s) {
                materialDialog.dismiss();
                ToastUtils.showLong(s);
            }
        });
    }

    /**
     * 显示二维码界面布局
     *
     * @param show
     */
    private void showQRcodeOperate(boolean show) {
        // show true is the camera view (preview, viewfinder, light, input); false hides these and
        // shows the passive background and QR layout.
        surfaceView.setVisibility(show ? View.VISIBLE : View.GONE);
        viewfinderView.setVisibility(show ? View.VISIBLE : View.GONE);
        openLight.setVisibility(show ? View.VISIBLE : View.GONE);
        barcodeEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        passiveBackground.setVisibility(show ? View.GONE : View.VISIBLE);
        qrCodeLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending countdown and query runnables are removed when the user leaves with back.
        qrCodeLayout.removeCountTimeAndQueryRun();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除界面上主线程中发出的关于倒计时界面显示和查询支付结果的runnable
        qrCodeLayout.removeCountTimeAndQueryRun();
        // The static reference is released only if no newer instance has replaced it.
        if (activeScanActivity == this) {
            activeScanActivity = null;
        }
    }

}
