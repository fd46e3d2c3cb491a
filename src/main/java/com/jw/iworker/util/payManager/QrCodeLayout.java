/*
 * Shows a scan-to-pay screen and polls the server until the payment succeeds or a 60-second
 * countdown ends. startQueryResult picks the layout, a centred amount when PayParam has a barcode
 * or else the QR code with the amount at the bottom, and calls checkPayResult. checkPayResult
 * resets the state and starts two chains on the main handler: a one-second countdown and a
 * three-second result query. The countdown sets isOver at zero, the next query step then shows a
 * retry button, and a tap on it starts a new round; queryRound tags each round so late responses
 * are dropped. On success jumpPayResult gives the result to a listener or opens the result screen.
 */
package com.jw.iworker.util.payManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesPayResultModel;
import com.jw.iworker.module.ShopSales.pay.SalesBillBoardPostBean;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.activity.PayResultActivity;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

/**
 * 二维码支付布局
 */
public class QrCodeLayout extends LinearLayout {

    /**
     * Must be an Activity: jumpPayResult casts it to check its state, start the result screen and
     * finish it.
     */
    private Context context;
    private PayParam payParam;
    /**
     * 是否主销售页面跳转
     */
    private boolean onlyRegister;
    /**
     * Passed unchanged into the result model or into the result screen's extras.
     */
    private ShopSalesHeaderModel headerInfo;
    private ImageView payStatusImg;
    private TextView payStautsTextv;
    private ImageView qrCodeImg;
    private TextView passiveAmountTextv;
    private RelativeLayout passiveAmountBottomRl;
    private LinearLayout activeAmountCenterLL;
    private TextView activeAmountTextv;
    private TextView countTimeTextv;
    /**
     * With the countdown loop below, a round lasts about 61 seconds, because "60s" is shown at the
     * start and again after the first tick.
     */
    private final int COUNT_DOWN_SECONDS =60;
    private final long QUERY_PERIOD = 3000;
    /**
     * Read and changed only by the countdown runnable and checkPayResult; it is reset to
     * COUNT_DOWN_SECONDS both at the start of a round and when it reaches zero.
     */
    private int count =COUNT_DOWN_SECONDS;
    /**
     * 判断计时是否结束
     */
    private boolean isOver;
    /**
     * Built once and reused, so removeCallbacks on this one object drops any pending post of it.
     */
    private Runnable countTimeRun;
    private Runnable queryResultRun;
    /**
     * Incremented when a round starts, so responses from an earlier round are ignored.
     */
    private int queryRound;

    /**
     * When set, success is delivered through it and no activity is started or finished.
     */
    private OnResultListener resultListener;

    public void setResultListener(OnResultListener listener){
        this.resultListener = listener;
    }

    public interface OnResultListener{
        void setResult(Intent data);
    }

    public QrCodeLayout(Context context) {
        super(context);
        initView(context,null);
    }

    public QrCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public QrCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public QrCodeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.passive_scan_qrcode_layout, this);
        payStatusImg = (ImageView) findViewById(R.id.passive_scan_status_tips_img);
        payStautsTextv = (TextView) findViewById(R.id.passive_scan_status_tips_textv);
        qrCodeImg = (ImageView) findViewById(R.id.passive_scan_qrcode_img);
        passiveAmountTextv = (TextView) findViewById(R.id.passive_scan_pay_amount_textv);
        countTimeTextv = (TextView) findViewById(R.id.passive_scan_status_count_time);
        passiveAmountBottomRl = (RelativeLayout) findViewById(R.id.passive_pay_amount_bottom);
        activeAmountCenterLL=(LinearLayout)findViewById(R.id.active_pay_amount_ll);
        activeAmountTextv=(TextView) findViewById(R.id.active_pay_amount_text);
        // A tap does something only after a timeout, when the view shows "重试"; during a countdown
        // it is ignored.
        countTimeTextv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOver){
                    checkPayResult();
                }
            }
        });
    }

    public void startQueryResult(PayParam payParam, PayBackBean bean) {
        this.payParam = payParam;
        // A barcode means the device read the customer's code, so no QR image is shown and the
        // amount sits in the centre.
        if(payParam.getBarCode()!=null){
            passiveAmountBottomRl.setVisibility(GONE);
            qrCodeImg.setVisibility(GONE);
            activeAmountCenterLL.setVisibility(VISIBLE);
            activeAmountTextv.setText("￥"+bean.getTotal_amount());
        }else{
            passiveAmountBottomRl.setVisibility(VISIBLE);
            // A blank QR string leaves the image view's visibility as it was.
            if(StringUtils.isNotBlank(bean.getQr_code())){
                qrCodeImg.setVisibility(VISIBLE);
                showQrCodeFromString(bean.getQr_code());
            }
            activeAmountCenterLL.setVisibility(GONE);
            passiveAmountTextv.setText("支付金额：￥"+bean.getTotal_amount());
        }
        // Polling starts in both layouts.
        checkPayResult();
    }


    private void showQrCodeFromString(final String qrCodeString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encoding runs off the main thread, and only setImageBitmap is posted back,
                // because views may only be touched on the main thread.
                final Bitmap bitmap = ViewUtils.createQRImage(qrCodeString, ViewUtils.dip2px(400), ViewUtils.dip2px(400));
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        qrCodeImg.setImageBitmap(bitmap);
                    }
                });

            }
        }).start();
    }

    public void clearQRImgBitMap(){
        qrCodeImg.setImageBitmap(null);
    }

    private void checkPayResult(){
        // Order matters: isOver must be cleared and queryRound raised before the chains start, so
        // the first query step schedules itself instead of timing out, and replies from the
        // previous round are ignored.
        isOver = false;
        queryRound++;
        payStautsTextv.setText("正在查询支付结果...");
        count=COUNT_DOWN_SECONDS;
        countTimeTextv.setTextColor(Color.parseColor("#999999"));
        countTimeTextv.setBackgroundResource(0);
        countTimeTextv.setText(COUNT_DOWN_SECONDS +"s");
        showCountDown();
        queryPayResult();
    }

    private void showCountDown(){
        if(countTimeRun==null){
            countTimeRun =new Runnable() {
                @Override
                public void run() {
                    // Trace: count 60 shows "60s" and drops to 59, and so on down; count 0 shows
                    // "0s", sets isOver and restores 60 without reposting, which ends the chain.
                    countTimeTextv.setText(count+"s");
                    if(count<=0){
                        isOver = true;
                        count = COUNT_DOWN_SECONDS;
                    }else{
                        count--;
                        showCountDown();
                    }
                }
            };
        }
        // No new tick is posted once isOver is set.
        if(!isOver){
            MainHandler.getInstance().postDelayed(countTimeRun,1000);
        }

    }


    private void queryPayResult(){
        if(queryResultRun==null){
             queryResultRun = new Runnable() {
                @Override
                public void run() {
                    if(isOver){
                        Log.v("pay","查询超时，取消支付");
                        changeToReTryBtn();
                        ToastUtils.showShort("请求支付结果超时");
                    }else{
                        // Captures the round at send time so both callbacks can compare it with
                        // queryRound.
                        final int round = queryRound;
                        PayManagerUtil.queryPayResult(payParam,new IPayCallBack<PayBackBean,String>() {
                            @Override
                            public void onSuccess(PayBackBean backBean) {
                                Log.v("pay","查询结果S："+backBean.toString());
                                if(round!=queryRound){
                                    return;
                                }
                                // The status is compared as a string; any other status, like an
                                // error, just schedules the next poll.
                                if(PayConst.PAT_RESULT_CODE_PAY_SUCCESS.equals(backBean.getStatus())){
                                    jumpPayResult(true);
                                }else{
                                    queryPayResult();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                Log.v("pay","查询结果E："+msg.toString());
                                if(round!=queryRound){
                                    return;
                                }
                                queryPayResult();
                            }
                        });
                    }
                }
            };
        }
        // Once isOver is set, the next poll runs at once and reports the timeout, and the chain of
        // queries ends.
        if(!isOver){
            MainHandler.getInstance().postDelayed(queryResultRun,QUERY_PERIOD);
        }else{
            MainHandler.getInstance().post(queryResultRun);
        }
    }

    private void sendPaySuccessBoard(PayBackBean bean) {
        SalesBillBoardPostBean boardBean = new SalesBillBoardPostBean();
        if(bean!=null){
            boardBean.setObjectKey(bean.getObject_key());
            boardBean.setBillNo(bean.getOrder_no());
            boardBean.setStatus(Integer.parseInt(PayConst.PAT_RESULT_CODE_PAY_SUCCESS));
        }
        EventBusUtils.post(boardBean);
    }


    private void changeToReTryBtn(){
        // isOver stays true here, which is what lets the click listener start a new round.
        payStautsTextv.setText("查询支付结果超时");
        countTimeTextv.setText("重试");
        countTimeTextv.setBackgroundResource(R.drawable.scan_status_count_textview_bg);
        countTimeTextv.setTextColor(Color.parseColor("#4a90e2"));
    }

    /**
     * Removes pending ticks and polls only; a query already sent is not cancelled, and its
     * callback still runs.
     */
    public void removeCountTimeAndQueryRun(){
        if(countTimeRun!=null){
            MainHandler.getInstance().removeCallbacks(countTimeRun);
        }
        if(queryResultRun!=null){
            MainHandler.getInstance().removeCallbacks(queryResultRun);
        }
    }

    private void jumpPayResult(boolean result) {
        // isDestroyed exists only from JELLY_BEAN_MR1, so older versions check isFinishing
        // instead; either way a screen that is gone gets no result.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }else{
            if(((Activity)context).isFinishing()){
                return;
            }
        }
        if(resultListener!=null){
            // The pay amount is turned into a Float through its string form.
            ShopSalesPayResultModel shopSalesPayResultModel = new ShopSalesPayResultModel(true, Float.valueOf(""+payParam.getPayAmount()),payParam.getOrderNo(),payParam.getPayConfig(),onlyRegister,headerInfo,"");
            Intent data = new Intent();
            data.putExtra("result_model",shopSalesPayResultModel);
            resultListener.setResult(data);
        }else{
            // With no listener, the result screen is opened with the PayConst extras, and the
            // current activity is finished.
            Intent intent =  new Intent();
            intent.setClass(context, PayResultActivity.class);
            intent.putExtra(PayConst.PAY_RESULT,result);
            intent.putExtra(PayConst.PAY_AMOUNT,payParam.getPayAmount());
            intent.putExtra(PayConst.PAY_ORDER_NO,payParam.getOrderNo());
            intent.putExtra(PayConst.PAYMENT_NAME,payParam.getPayConfig());
            intent.putExtra(ShopSalesPayActivity.ONLY_REGISTER,onlyRegister);
            intent.putExtra(PayConst.PAY_OBJECT_KEY,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            intent.putExtra("header_info",headerInfo);
            ((Activity)context).startActivity(intent);
            ((Activity)context).finish();
        }
    }

    public void setOnlyRegister(boolean onlyRegister) {
        this.onlyRegister = onlyRegister;
    }

    public void setHeaderInfo(ShopSalesHeaderModel headerInfo) {
        this.headerInfo = headerInfo;
    }
}
