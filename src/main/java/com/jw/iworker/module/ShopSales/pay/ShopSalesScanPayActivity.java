/*
 * Runs the scan-to-pay screen for a shop sale. The cashier can read the customer's payment code,
 * either from the camera or from text typed into the barcode field and ended with Enter, or can
 * switch to showing a payment QR code for the customer to scan. Every path builds a PayParam from
 * the intent extras. When no bill id exists yet, the sale is first saved by recordSubmit, and the
 * returned id is passed on to getQrCodeFromNet, which submits the payment and hands the server
 * reply to QrCodeLayout.startQueryResult. payWay, billId and one shared progress dialog carry
 * state between these steps, and the outcome goes back to the caller through setResult with the
 * pay-success, pay-fail or pay-unknown codes.
 */
package com.jw.iworker.module.ShopSales.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.ShopSales.CartGoodModel;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesPayResultModel;
import com.jw.iworker.module.ShopSales.ShopSalesToolsHelp;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.OnKeyBackEditText;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.PaymentType;
import com.jw.iworker.util.payManager.QrCodeLayout;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.List;

public class ShopSalesScanPayActivity extends SalesOnlinePayInventoryWarnActivity {

    /**
     * Drives the two mode buttons, which only act when switching away from the current value, and
     * tells skipInventoryWarnAction which submit path to repeat.
     */
    private int payWay = 0;//0 主动扫码 1.被动扫码
    private View passiveBackground;
    private TextView passivePayText;
    private ImageView passivePayImg;
    private ImageView activePayImg;
    private RelativeLayout activePayRl;
    private RelativeLayout passivePayRl;
    private LinearLayout payBottomLinearl;
    private TextView activePayText;
    private SurfaceView surfaceView;//扫描预览区域
    private RelativeLayout captureRelativeL;//扫描layout
    private InputMethodManager mInputMethodManager;//软键盘管理器
    private OnKeyBackEditText barcodeEditText;//条形码编辑框

    private List<CartGoodModel> cartGoods;
    private StorePaySettingInfo payInfo;
    private PayConfig payConfig;
    private ShopSalesHeaderModel headerInfo;
    private boolean onlyRegister;
    private TextView title;
    private QrCodeLayout qrCodeLayout;
    /**
     * Zero means no saved bill yet. Every submit path checks billId > 0 to choose between saving
     * first (recordSubmit) and paying directly (getQrCodeFromNet).
     */
    private long billId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setActiveScanView looks up views and reads intent data, so it runs after super.onCreate.
        // The event wiring after it needs barcodeEditText and the two mode buttons that
        // setActiveScanView found.
        super.onCreate(savedInstanceState);
        setActiveScanView();
        setActiveScanViewEvent();
    }

    /**
     * 设置主动扫码控件
     */
    protected void setActiveScanView() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        barcodeEditText = (OnKeyBackEditText) findViewById(R.id.barcode_edittext);
        barcodeEditText.setVisibility(View.VISIBLE);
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

        // Must run before initData, because initData passes the header info and the register flag
        // into qrCodeLayout.
        initQrCodeLayout();
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        passiveBackground = findViewById(R.id.passive_scan_backgroung);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(ShopSalesPayActivity.PAY_INFO)) {
            payInfo = (StorePaySettingInfo) intent.getSerializableExtra(ShopSalesPayActivity.PAY_INFO);
        }
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
            qrCodeLayout.setHeaderInfo(headerInfo);
        }
        if (intent.hasExtra(ShopSalesPayActivity.PAY_CONFIG)) {
            payConfig = (PayConfig) intent.getSerializableExtra(ShopSalesPayActivity.PAY_CONFIG);
        }
        if (intent.hasExtra("has_selected_goods")) {
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        if (intent.hasExtra(ShopSalesPayActivity.ONLY_REGISTER)) {
            onlyRegister = intent.getBooleanExtra(ShopSalesPayActivity.ONLY_REGISTER, false);
        }
        // Set again here because initQrCodeLayout ran before the extra was read, when onlyRegister
        // still held its old value.
        qrCodeLayout.setOnlyRegister(onlyRegister);
        // In register-only mode the bill already exists, so its header id becomes billId and the
        // submit paths skip recordSubmit. This needs the header_info extra to be present.
        if (onlyRegister) {
            billId = headerInfo.getId();
        }
        // Only the Alipay code gets the Alipay title; any other config name is labelled as WeChat.
        if (PaymentType.ALIPAY.getCode().equals(payConfig.getName())) {
            title.setText("支付宝");
        } else {
            title.setText("微信");
        }
    }

    private void initQrCodeLayout() {
        captureRelativeL = (RelativeLayout) findViewById(R.id.capture_activity_relative_layout);
        // The QR layout is built in code, centred and hidden until a submit succeeds. Its result
        // listener returns pay-success with the given intent and closes this screen.
        qrCodeLayout = new QrCodeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        qrCodeLayout.setLayoutParams(layoutParams);
        qrCodeLayout.setBackgroundResource(R.drawable.qrcode_layout_bg);
        qrCodeLayout.setVisibility(View.GONE);
        // At this point onlyRegister still holds the field's current value, which is false on
        // first creation; initData sets it properly afterwards.
        qrCodeLayout.setOnlyRegister(onlyRegister);
        qrCodeLayout.setResultListener(new QrCodeLayout.OnResultListener() {
            @Override
            public void setResult(Intent intent) {
                ShopSalesScanPayActivity.this.setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS, intent);
                ShopSalesScanPayActivity.this.finish();
            }
        });

        captureRelativeL.addView(qrCodeLayout);
    }

    /**
     * Switches mode: it records payWay, swaps camera preview against QR layout, and gives the
     * selected button the purple icon and blue text while the other turns white. Example:
     * doScanOperate(false) sets payWay 1, hides the camera and shows the QR layout.
     */
    private void doScanOperate(boolean isActive) {
        payWay = isActive ? 0 : 1;
        showQRcodeOperate(isActive);
        activePayImg.setImageResource(isActive ? R.mipmap.active_scan_img_purple : R.mipmap.active_scan_img_white);
        activePayText.setTextColor(isActive ? Color.parseColor("#4a90e2") : Color.parseColor("#ffffff"));
        passivePayImg.setImageResource(isActive ? R.mipmap.passive_scan_img_white : R.mipmap.passive_scan_img_purple);
        passivePayText.setTextColor(isActive ? Color.parseColor("#ffffff") : Color.parseColor("#4a90e2"));
    }

    /**
     * 设置主动扫描条码枪事件
     */
    private void setActiveScanViewEvent() {
        //监听编辑框回车事件
        barcodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车业务处理
                if (keyCode == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_UP)){
                    // Fires only on the key-up of Enter, so one press submits once. Returning
                    // false still lets the field handle the key.
                    barcodePaySubmitAction();
                }
                return false;
            }
        });
        //监听EditText的焦点
        barcodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Camera capture stops while the field has focus. The back key on the field clears
                // focus and restarts capture.
                if (hasFocus){
                    stopCaptureQRcode();
                }
            }
        });
        barcodeEditText.setBackListener(new OnKeyBackEditText.BackListener() {
            @Override
            public void back(TextView tv) {
                if (barcodeEditText.isFocused()) {
                    barcodeEditText.clearFocus();
                    startCaptureQRcode();
                }
            }
        });
        activePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts in QR mode. It restarts capture and stops the QR layout's timer and
                // query before switching back to scan mode.
                if (payWay == 1){
                    startCaptureQRcode();
                    qrCodeLayout.removeCountTimeAndQueryRun();
                    doScanOperate(true);
                }
            }
        });
        passivePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts in scan mode. It submits with a null barcode so the server reply is
                // shown as a QR code, and it saves the bill first if billId is still 0.
                if (payWay == 0){//加保护
                    if (billId > 0){
                        getQrCodeFromNet(prePareParam(null));
                    }else {
                        recordSubmit(prePareParam(null));
                    }
                }
            }
        });
    }

    /**
     * 条形码编辑框点击回车事件处理
     */
    private void barcodePaySubmitAction(){
        // Blank input shows a toast, drops focus, hides the keyboard and resumes the camera. Any
        // other input follows the same bill-id branch as a camera decode.
        String barcode = barcodeEditText.getText().toString();
        if (!StringUtils.isNotBlank(barcode)){
            ToastUtils.showShort("输入付款码不能为空");
            barcodeEditText.clearFocus();   //取消焦点
            //收起软键盘
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(barcodeEditText.getWindowToken(), 0);
            }
            startCaptureQRcode();
        }else {
            if (billId > 0){
                getQrCodeFromNet(prePareParam(barcode));
            }else {
                recordSubmit(prePareParam(barcode));
            }
        }
    }

    @Override
    protected void onResume() {
        // Together with doScanOperate(true) below, every return to this screen reopens in scan
        // mode with the field unfocused.
        barcodeEditText.clearFocus();
        super.onResume();
        doScanOperate(true);
        viewfinderView.setMsg_default("将付款码放入框内，即可自动扫描");
    }

    @Override
    protected void handleDecodeInternally(Result rawResult, ParsedResult result) {
        // Only non-null decoded text is submitted.
        String barcode = getDisplayContents(rawResult);
        if (barcode != null) {
            if (billId > 0){
                getQrCodeFromNet(prePareParam(barcode));
            }else {
                recordSubmit(prePareParam(barcode));
            }
        }
    }

    /**
     * A null barCode marks QR mode; getQrCodeFromNet later tests the barcode for blankness to tell
     * the modes apart. billId is whatever the field holds now, 0 until a bill is saved.
     */
    private PayParam prePareParam(String barCode){
        PayParam payParam = new PayParam();
        payParam.setCompanyId(GlobalVariableUtils.getCompanyId());
        payParam.setBillId(billId);
        payParam.setObjectKey("bill_order_sale");
        payParam.setDeviceInfo("");
        payParam.setPayConfig(payConfig);
        payParam.setPaySecret(payConfig.getPay_secret());
        payParam.setPayKey(payConfig.getPay_key());
        payParam.setBarCode(barCode);
        payParam.setSkipInventoryWarn(payConfig.isSkipInventoryWarn());
        payParam.setStoreId(headerInfo.getStoreId());
        payParam.setStoreName(headerInfo.getStoreName());
        // The total goes through a string into a Float, e.g. 12.5 becomes "12.5" and then 12.5f.
        payParam.setPayAmount(Float.valueOf(headerInfo.getTotalPrice()+""));
        if (headerInfo.getMember() != null){
            payParam.setMemberId(headerInfo.getMember().getId());
        }
        return payParam;
    }

    /**
     * Shared by recordSubmit and getQrCodeFromNet. It is created once, later calls only replace
     * its text, and onDestroy dismisses and releases it.
     */
    private MaterialDialog materialDialog;
    private void recordSubmit(final PayParam payParam){
        if (materialDialog == null){
            materialDialog = PromptManager.showIndeterminateProgressDialog(this,"正在暂存...");
        }
        if (!materialDialog.isShowing()){
            materialDialog.show();
        }
        // The total is copied into payConfig before the save request is built from it.
        payConfig.setAmount(headerInfo.getTotalPrice());
        NetworkLayerApi.sendHandlerSaveData(ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods,payInfo,payConfig), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                materialDialog.dismiss();
                if (response == null){return;}
                // If the response has no id and billId is still 0, the flow stops silently with
                // the dialog already dismissed.
                if (response.containsKey("id")){
                    billId = response.getLongValue("id");
                }
                if (billId == 0){
                    return;
                }
                // From here a bill exists, so leaving now reports pay-unknown. The new id goes
                // into the header and into payParam before paying.
                ShopSalesScanPayActivity.this.setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                headerInfo.setId(billId);
                payParam.setBillId(billId);
                getQrCodeFromNet(payParam);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                materialDialog.dismiss();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void getQrCodeFromNet(final PayParam payParam){
        // Stopping capture first means no further camera decode can trigger another submit while
        // this one runs.
        stopCaptureQRcode();
        if (materialDialog == null) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在提交...");
        }
        // The text is reset because recordSubmit may have created the dialog with its saving text.
        materialDialog.setContent("正在提交...");
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
        PayManagerUtil.submitPay(payParam, new IPayCallBack<PayBackBean,String>() {
            @Override
            public void onSuccess(PayBackBean successInfo) {
                materialDialog.dismiss();
                if (successInfo != null) {
                    // A non-blank barcode means the customer's code was scanned; the preview is
                    // hidden and the QR layout shown without changing payWay. A null barcode means
                    // QR mode, so the full switch sets payWay to 1.
                    if (StringUtils.isNotBlank(payParam.getBarCode())){
                        //主动扫码
                        showQRcodeOperate(false);
                    }else {
                        //被动扫码
                        doScanOperate(false);
                    }

                    // The server's order number and bill id are copied into payParam so the
                    // following query uses them.
                    payParam.setOrderNo(successInfo.getOrder_no());
                    payParam.setBillId(successInfo.getBill_id());
                    Log.v("pay", "提交结果S：" + successInfo.toString());
                    // Any earlier timer, query and QR image are cleared before a new query starts,
                    // so only one runs.
                    qrCodeLayout.removeCountTimeAndQueryRun();
                    qrCodeLayout.clearQRImgBitMap();
                    qrCodeLayout.startQueryResult(payParam,successInfo);
                    // In register-only mode a started payment still reports pay-unknown until
                    // QrCodeLayout returns a result.
                    if (onlyRegister){
                        ShopSalesScanPayActivity.this.setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                    }
                } else {
                    ToastUtils.showLong("返回successInfo为null");
                }
            }

            @Override
            public void onError(String errorInfo) {
                materialDialog.dismiss();
                // The code and message come from ResponseCodeHandler, not from errorInfo. Code 53
                // opens the inventory warning and keeps the screen open so skipInventoryWarnAction
                // can retry.
                int errorCode = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                if (53 == errorCode) {
                    //商品库存小于预警警戒线
                    showInventoryWarnDialog(message);
                    return;
                }
                // Any other error builds a failed result model with the sale total, returns
                // pay-fail and closes the screen.
                ToastUtils.showShort(errorInfo);
                ShopSalesPayResultModel model = new ShopSalesPayResultModel(false,Float.valueOf(headerInfo.getTotalPrice()+""),"",payConfig,onlyRegister,headerInfo,"");
                Intent intent = new Intent();
                intent.putExtra("result_model", model);
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL,intent);
                finish();
            }
        });
    }

    /**
     * When show is true, the camera preview, viewfinder, light toggle and barcode field are
     * visible. When false, the passive background and QR layout replace them.
     */
    private void showQRcodeOperate(boolean show){
        surfaceView.setVisibility(show? View.VISIBLE:View.GONE);
        viewfinderView.setVisibility(show? View.VISIBLE:View.GONE);
        openLight.setVisibility(show? View.VISIBLE:View.GONE);
        barcodeEditText.setVisibility(show? View.VISIBLE:View.GONE);
        passiveBackground.setVisibility(show? View.GONE:View.VISIBLE);
        qrCodeLayout.setVisibility(show? View.GONE:View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The QR layout's timer and query are stopped once the back press has been handled.
        qrCodeLayout.removeCountTimeAndQueryRun();
    }

    @Override
    protected void skipInventoryWarnAction() {
        // prePareParam copies this flag into the next PayParam. payWay 1 resubmits in QR mode;
        // otherwise barcodePaySubmitAction reads the barcode field again.
        payConfig.setSkipInventoryWarn(true);
        if (payWay == 1){
            if (billId>0){
                getQrCodeFromNet(prePareParam(null));
            }else {
                recordSubmit(prePareParam(null));
            }
        }else {
            barcodePaySubmitAction();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initData read the new extras. The fields are reset first so values from
        // the previous sale don't carry over, for example a non-zero billId skipping recordSubmit.
        setIntent(intent);
        payWay = 0;
        headerInfo = null;
        cartGoods = null;
        payInfo = null;
        payConfig = null;
        payConfig = null;
        billId = 0;
        onlyRegister = false;
        initData();
    }

    @Override
    protected void onDestroy() {
        // The shared dialog is dismissed and dropped before the activity goes away. The QR
        // layout's timer is stopped after super.onDestroy.
        if (materialDialog != null){
            materialDialog.dismiss();
            materialDialog = null;
        }
        super.onDestroy();
        qrCodeLayout.removeCountTimeAndQueryRun();
    }
}
